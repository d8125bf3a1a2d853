/*
 * Lists the stored activity types. When one is tapped, it opens ViewActivity with that type's name
 * and id, plus the url and team id this screen received in its extras. The list is filled from
 * TeamDBStorageManager in onCreate and again in each onResume, so types saved while another screen
 * was open appear on return.
 */
package edu.branovex.tec.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import edu.branovex.tec.R;
import edu.branovex.tec.model.ActivityType;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity to select the activity type to search for.
 *
 */
public class ActivitySearchActivityTypes
extends Activity
{
	// Constants
	private static final String TAG = "tec.ActivitySearch";
	
	// Views
	private ListView mActivityTypeList;
	// Members
	private String mUrl;
	private String teamId;

	private String activity_type_name = "";

	@Override public void onCreate(Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		//Read the extras passed by the caller
		Bundle myBundle = this.getIntent().getExtras();
		mUrl = myBundle.getString(getString(R.string.bundle_url));
		// Read under the lower-case key "teamid", the same key used when it is passed on to
		// ViewActivity.
		teamId = myBundle.getString("teamid");
		Log.d(TAG, "Url:"+mUrl);
		setContentView(R.layout.activity_search_activity_types);
		mActivityTypeList = findViewById(R.id.list);
		mActivityTypeList.setTextFilterEnabled(true);
		mActivityTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override public void onItemClick(AdapterView<?> pParent,
											  View pView,
											  int pPosition,
											  long pId)
			{
				// The rows are the ActivityType objects that setData put in the adapter, so the
				// cast holds for every position.
				ActivityType activityType = (ActivityType)mActivityTypeList.getItemAtPosition(pPosition);
				final Intent i = new Intent();
				final Bundle b = new Bundle();
				b.putString(getString(R.string.bundle_url), mUrl);
				b.putString("activity_type_name", activityType.getName());
				b.putString("activity_type_id", activityType.getId());
				b.putString("teamid", teamId);
				i.putExtras(b);
				i.setClass(getApplicationContext(), ViewActivity.class);
				startActivity(i);
			} // method
		}); // listener
		setData();
	} // method

	/**
	 * Sets the data in the views
	 */
	private void setData()
	{
		// A null result leaves whatever adapter was set before. The list is copied into a new
		// ArrayList, so the adapter does not share the storage manager's list. Each row shows the
		// item's toString.
		List<ActivityType> activityTypes = TeamDBStorageManager.getInstance().getAllActivityTypes(this);
		if(activityTypes != null)
		{
			mActivityTypeList.setAdapter(new ArrayAdapter<Object>(this, R.layout.list_item, new ArrayList(activityTypes)));
		}
	} // method
	
	/**
	 * Currently only logs the start of a save.
	 * @param pPosition 
	 */
	private void saveData(int pPosition)
	{
		Log.d(TAG,"Starting Save Data");
	}

	@Override protected void onResume()
	{
		super.onResume();
		setData();
	}

	@Override protected void onPause()
	{
		super.onPause();
	}
	
} // class
