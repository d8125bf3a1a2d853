package edu.branovex.tec.editor;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TabHost;

import edu.branovex.tec.R;
import edu.branovex.tec.editor.types.TeamDesignImpl;

/**
 * Edit an existing Team
 * 
 */
public class ViewTeam extends TabActivity {
	private static final String TAG = "tec.ViewTeam";

	/** URL of the team being edited */
	private String mUrl;

	/** User interface elements */
	private EditText mNameField;

	// Tab heights
	private static final int TAB_HEIGHT = 35; // In PX

	/**
	 * This is taken from the extras. When it is null or blank, setData does not read the database.
	 * saveData replaces it with the id returned by updateOrInsertTeamName.
	 */
	String teamID = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle myBundle = this.getIntent().getExtras();
		mUrl = myBundle.getString(getString(R.string.bundle_url));
		String teamName = myBundle.getString("teamname");
		teamID = myBundle.getString("teamid");

		Log.d(TAG, "Url:" + mUrl);

		// Inflate our UI from its XML layout description
		setContentView(R.layout.view_team);

		mNameField = findViewById(R.id.name);
		// Shows the URL until setData finds a stored name for teamID.
		mNameField.setText(mUrl);
		// A new team is saved first, so the tabs get its id.
		if (teamID == null || teamID.trim().equals("")) {
			saveData();
		}

		// Set up tabs

		TabHost tabHost = getTabHost();
		TabHost.TabSpec spec;
		Intent intent;
		// One Bundle is shared by all three tabs. putExtras copies its current entries, so
		// Connectors and Controls also receive the teamname and teamid put for the Activities tab.
		Bundle bundle = new Bundle();

		// Tab for Activities
		intent = new Intent().setClass(this, ViewTeamActivities.class);
		bundle.putString(getString(R.string.bundle_url), mUrl);
		bundle.putString("teamname", teamName);
		bundle.putString("teamid", teamID);
		intent.putExtras(bundle);
		spec = tabHost
				.newTabSpec("Activities")
				.setIndicator(
						"Activities")
				.setContent(intent);
		tabHost.addTab(spec);

		// Tab for Connectors
		intent = new Intent().setClass(this, ViewTeamConnectors.class);
		bundle.putString(getString(R.string.bundle_url), mUrl);
		intent.putExtras(bundle);
		spec = tabHost.newTabSpec("Connectors")
				.setIndicator("Connectors")
				.setContent(intent);
		tabHost.addTab(spec);

		// Tab for Controls
		intent = new Intent().setClass(this, ViewTeamControls.class);
		bundle.putString(getString(R.string.bundle_url), mUrl);
		intent.putExtras(bundle);
		spec = tabHost.newTabSpec("Controls")
				.setIndicator(
						"Controls")
				.setContent(intent);
		tabHost.addTab(spec);

		// Set tab heights
		tabHost.getTabWidget().getChildAt(0).getLayoutParams().height = TAB_HEIGHT;
		tabHost.getTabWidget().getChildAt(1).getLayoutParams().height = TAB_HEIGHT;
		tabHost.getTabWidget().getChildAt(2).getLayoutParams().height = TAB_HEIGHT;

		tabHost.setCurrentTab(0);

		// Set values
		this.setData();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed finishes the activity, and onPause then saves again.
		this.saveData();
	}

	@Override
	public void onPause() {
		Log.d(TAG, "Pausing...");
		this.saveData();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.setData();
	}

	/**
	 * Sets the data to be shown on the screen
	 */
	private void setData() {
		if (teamID != null && !teamID.trim().equals("")) {
			TeamDesignImpl teamimpl = TeamDBStorageManager.getInstance()
					.getTeamFromDB(this, teamID);
			mNameField.setText(teamimpl.getName());
		}

	}

	/**
	 * Save the data as it has been edited
	 */
	private void saveData() {
		Log.d(TAG, "Starting Save Data");
		boolean success = false;
		try {
			// On any exception, teamID keeps its previous value and the error is only printed.
			teamID = String.valueOf(TeamDBStorageManager.getInstance()
					.updateOrInsertTeamName(this, teamID,
							mNameField.getText().toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (success) {
			Log.d(TAG, "Team Saved");
		} else {
			Log.d(TAG, "Team Not Saved");
		}
	}
}
