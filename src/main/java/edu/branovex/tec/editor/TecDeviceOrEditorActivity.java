/*
 * Entry screen that offers device management or team management. On creation it stores itself and
 * a new AndroidTecEditor in the shared Config fields, and each button handler starts
 * DeviceListActivity or TeamComputing.
 */
package edu.branovex.tec.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import edu.branovex.cs.team.Config;
import edu.branovex.tec.R;

public class TecDeviceOrEditorActivity extends Activity {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_or_team);
		Config.context = this;
		Config.editor = new AndroidTecEditor();
	}
	// onClick handler
	public void deviceManagement(final View view) {
		Intent intent = new Intent(this,DeviceListActivity.class);
		startActivity(intent);
	}
	// onClick handler
	public void teamManagement(final View view) {
		Intent intent = new Intent(this,TeamComputing.class);
		startActivity(intent);
	}
}
