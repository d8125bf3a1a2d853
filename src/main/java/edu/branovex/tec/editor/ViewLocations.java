package edu.branovex.tec.editor;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import edu.branovex.tec.R;

public class ViewLocations extends Activity {
	private static final String TAG = "tec.ViewLocations";

	private String mUrl;
	private ListView mActivityTypeList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle myBundle = this.getIntent().getExtras();
		// getExtras returns null when the intent carries no extras, so this activity must be
		// started with the bundle_url extra.
		mUrl = myBundle.getString(getString(R.string.bundle_url));

		Log.d(TAG, "Url:" + mUrl);

		// Set values
		this.setData();
	}

	/**
	 * Sets the data to be shown on the screen
	 */
	private void setData() {
	}

	/**
	 * Save the data as it has been edited
	 */
	private void saveData() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.setData();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.saveData();
	}
}
