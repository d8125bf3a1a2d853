/*
 * Tab screen that picks a player for the activity at the received url. A tap first writes the
 * player into that activity's discovery filter through saveData, then opens ViewActivity with the
 * url. Only the url is read from the extras; it is the key both for loading the team and for
 * finding the activity inside it. Filling the list is left to setData, which runs on create and on
 * each resume.
 */
package edu.branovex.tec.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import edu.branovex.tec.R;
import edu.branovex.tec.editor.types.ActivityImpl;
import edu.branovex.tec.editor.types.DiscoveryParamsImpl;
import edu.branovex.tec.editor.types.TeamDesignImpl;
import edu.branovex.tec.editor.types.util.TypeConstants;
import edu.branovex.tec.model.ActivityType;
import edu.branovex.tec.model.Dossier;
import edu.branovex.tec.model.FilterImpl;
import edu.branovex.tec.model.atl.ActivityTypeLookup;

import java.util.Collection;
import java.util.Iterator;

/**
 * Activity to select a player to add to the current activity's discovery filter.
 *
 */
public class ActivitySearchPlayers
extends Activity
{
	// Constants
	private static final String TAG = "tec.ActivitySearch";
	// Views
	private ListView mPlayerList;
	// Members
	private String mUrl;
	@Override public void onCreate(Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		//Read the extras passed by the caller
		final Bundle myBundle = this.getIntent().getExtras();
		mUrl = myBundle.getString(getString(R.string.bundle_url));
		Log.d(TAG, "Url:"+mUrl);
		setContentView(R.layout.activity_search_players);
		mPlayerList = findViewById(R.id.list);
		mPlayerList.setTextFilterEnabled(true);
		mPlayerList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override public void onItemClick(AdapterView<?> pParent,
											  View pView,
											  int pPosition,
											  long pId)
			{
				// saveData runs before ViewActivity is started, so the filter change is made on
				// the team object before the next screen opens.
				saveData(pPosition);
				final Intent i = new Intent();
				final Bundle b = new Bundle();
				b.putString(getString(R.string.bundle_url), mUrl);
				i.putExtras(b);
				i.setClass(getApplicationContext(), ViewActivity.class);
				startActivity(i);
			} // method
		}); // listener
		setData();
	} // method

	/**
	 * Placeholder for filling the list; currently does nothing.
	 */
	private void setData()
	{
	} // method
	
	/**
	 * Saves changes made back into the team document
	 * @param pPosition The position of the item selected that should be added to the document.
	 */
	private void saveData(int pPosition)
	{
		Log.d(TAG,"Starting Save Data");
		final TeamDesignImpl team = TeamStorageManager.getInstance().getTeam(this.getFilesDir(), mUrl);
		final ActivityImpl activity = (ActivityImpl)team.getChildByUrl(mUrl, TypeConstants.ETypes.ACTIVITY);
		final Dossier player = (Dossier)mPlayerList.getItemAtPosition(pPosition);
		final DiscoveryParamsImpl params = activity.getDiscoveryParamsImpl();
		FilterImpl filter = params.getFilter();
		// addIdentity and setActivityType each return a filter that is reassigned here, and only
		// the last one is stored by setFilter below.
		filter = filter.addIdentity(player.getIdentity());
		final Collection<String> activities = player.activityTypes();
		Log.d(TAG,"Looking up activity");
		// Only the first name the iterator yields is used. A player with no activity types leaves
		// the filter's activity type unchanged.
		if(activities != null && activities.size() > 0)
		{
			Iterator<String> itr = activities.iterator();
			String activityTypeName = itr.next();
			Log.d(TAG,"AT Name:"+activityTypeName);
			final ActivityType activityType = ActivityTypeLookup.getInstance().getActivityTypeByName(activityTypeName);
			Log.d(TAG,"AT Name Lookup:"+activityType.getName());
			// The filter gets the name of the type found by ActivityTypeLookup, not the raw string
			// from the player.
			filter = filter.setActivityType(activityType.getName());
			Log.d(TAG,"AT:"+filter.getActivityType());
		}
		else
			Log.d(TAG,"No activity types found.");
		params.setFilter(filter);
		// An activity with an empty name takes the player's identity as its name; an activity that
		// already has a name keeps it.
		if("".equals(activity.getName()))
			activity.setName(player.getIdentity());
	} // method

	@Override protected void onResume()
	{
		super.onResume();
		setData();
	}
	
} // class
