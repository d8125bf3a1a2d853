/*
 * Team controls screen with five buttons. Each one passes the team id from the launching intent to
 * the shared editor: deploy (the returned text is shown as a toast), retire, delete the design,
 * query player status, or discover devices again.
 */
package edu.branovex.tec.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import edu.branovex.cs.team.Config;
import edu.branovex.tec.R;

/**
 * Controls tab of a team: deploy, remove from the devices, delete the design, show the players
 * and discover the devices again.
 */
public class ViewTeamControls extends Activity {
	private static final String TAG = "tec.ViewTeamControls";

	private String mTeamID;
	private AndroidTecEditor mEditor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry extras with a teamid. Without extras, getExtras returns null and
		// this line throws.
		mTeamID = getIntent().getExtras().getString("teamid");
		// Config.editor must already hold an AndroidTecEditor, or this cast fails.
		mEditor = (AndroidTecEditor) Config.editor;
		Log.d(TAG, "Team:" + mTeamID);

		setContentView(R.layout.view_team_controls);

		findViewById(R.id.DeployButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View pV) {
				Toast.makeText(ViewTeamControls.this, mEditor.deploy(mTeamID), Toast.LENGTH_LONG).show();
			}
		});
		findViewById(R.id.RemoveButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View pV) {
				mEditor.retire(mTeamID);
			}
		});
		findViewById(R.id.DeleteButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View pV) {
				// When this screen is hosted in a tab, the parent is finished instead of this
				// screen.
				mEditor.removeTeamDesign(mTeamID);
				// The team screen closes with its design gone
				(getParent() != null ? getParent() : ViewTeamControls.this).finish();
			}
		});
		findViewById(R.id.TeamStatus).setOnClickListener(new View.OnClickListener() {
			public void onClick(View pV) {
				// The status query is sent before the player list opens, so the list can show this
				// team's players.
				mEditor.queryPlayerStatus(mTeamID);
				startActivity(new Intent(getApplicationContext(), PlayerListActivity.class));
			}
		});
		findViewById(R.id.RefreshButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View pV) {
				mEditor.discover();
			}
		});
	}
}
