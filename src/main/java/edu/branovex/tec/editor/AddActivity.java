package edu.branovex.tec.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import edu.branovex.tec.R;

/**
 * Activity that lets the user choose how to start a new activity: by activity type or by player.
 *
 */
public class AddActivity
extends Activity
{
	/**
	 * Start points offered on this screen's two buttons.
	 */
	public enum ACTIVITY_START_POINT {ACTIVITY_TYPE, PLAYER};
	// Constants
	private static final String TAG = "tec.ViewActivity";
		
	// Members
	protected String mUrl;
	
	public String teamid;

    
    
	@Override public void onCreate(Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		// The caller must supply extras holding the url and "teamid".
		final Bundle myBundle = this.getIntent().getExtras();
		mUrl = myBundle.getString(getString(R.string.bundle_url));
		teamid = myBundle.getString("teamid");
		setContentView(R.layout.new_activity);
		Button lActivityType = findViewById(R.id.activity_type);
		lActivityType.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View pV)
			{
				Log.d(TAG,"ActivityType Button");
				goToChoice(ACTIVITY_START_POINT.ACTIVITY_TYPE);
			} // method
		});
		Button lActivity = findViewById(R.id.player);
		lActivity.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View pV)
			{
				Log.d(TAG,"Player Button");
				goToChoice(ACTIVITY_START_POINT.PLAYER);
			} // method
		});
	} // method
	
	/**
	 * Both start points open the same tabbed search, whose tabs cover activity types and players.
	 */
	private void goToChoice(ACTIVITY_START_POINT pStartPoint)
	{
		final Intent i = new Intent();
		final Bundle b = new Bundle();
		// The url and the team id are passed on; ActivitySearch reads the id under "teamid".
		b.putString(getString(R.string.bundle_url), mUrl);
		b.putString("teamid", teamid);
		i.putExtras(b);
		i.setClass(getApplicationContext(), ActivitySearch.class);
		startActivity(i);
	} // method
     
} // class
