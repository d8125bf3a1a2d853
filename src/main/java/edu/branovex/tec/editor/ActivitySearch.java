package edu.branovex.tec.editor;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import edu.branovex.tec.R;

/**
 * Tabbed activity for searching by activity type or by player.
 *
 */
public class ActivitySearch
extends TabActivity
{
	// Constants
	private static final String TAG = "tec.ActivitySearch";
	/**
	 * Height in raw pixels, since LayoutParams.height is not scaled for screen density.
	 */
	private static final int TAB_HEIGHT = 35;
	// Views
	private TextView mLocationText;
	// Members
	private String mUrl;
	
	private String teamId;
	
	@Override public void onCreate(Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		//Read the team id and url passed by the caller
		teamId = this.getIntent().getExtras().getString("teamid");
		mUrl = this.getIntent().getExtras().getString(getString(R.string.bundle_url));
		setContentView(R.layout.activity_search);
		mLocationText = findViewById(R.id.location);
		mLocationText.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View pV)
			{
				final Intent i = new Intent();
				final Bundle b = new Bundle();
				b.putString(getString(R.string.bundle_url), mUrl);
				i.putExtras(b);
				i.setClass(getApplicationContext(), ViewLocations.class);
				startActivity(i);
			} // method
		}); // listener
		final TabHost tabHost = getTabHost();
		Intent intent;
		final Bundle bundle = new Bundle();
		bundle.putString(getString(R.string.bundle_url), mUrl);
		//Add the activity type tab
		intent = new Intent()
			.setClass(this, ActivitySearchActivityTypes.class);
		// The activity types tab reads this lower-case "teamid" key.
		bundle.putString("teamid", teamId);
		intent.putExtras(bundle);
		TabHost.TabSpec spec = tabHost
			.newTabSpec("ActivityTypes")
			.setIndicator("Activity Types")
			.setContent(intent);
		tabHost.addTab(spec);
		//Add the players tab
		intent = new Intent()
			.setClass(this, ActivitySearchPlayers.class);
		// The same bundle is reused, so this tab also gets "teamid"; this key is spelled "teamId".
		bundle.putString("teamId",teamId);
		intent.putExtras(bundle);
		spec = tabHost
			.newTabSpec("Players")
			.setIndicator("Players")
			.setContent(intent);
		tabHost.addTab(spec);
		// Children 0 and 1 follow the order of addTab above, so this must run after both tabs are
		// added.
		tabHost.getTabWidget().getChildAt(0).getLayoutParams().height = TAB_HEIGHT;
		tabHost.getTabWidget().getChildAt(1).getLayoutParams().height = TAB_HEIGHT;
		setData();
	} // method

	/**
	 * Placeholder for filling the views; currently does nothing.
	 */
	private void setData()
	{
	} // method
}
