/*
 * Checks the team controls and the player list against a device record with id 7. It covers
 * deploying, listing players, retiring, deleting the design and discovering devices again. Deploy
 * results are read from the latest toast, and the test waits for player rows because the list
 * fills in the background.
 */
package edu.branovex.tec.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import edu.branovex.cs.data.DeviceRecord;
import edu.branovex.cs.data.TecDB;
import edu.branovex.cs.team.Config;
import edu.branovex.tec.R;
import edu.branovex.tec.TecTestBase;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 and 10: a team's controls, and the player list. */
public class ControlsTest extends TecTestBase {

	@Test
	public void controlsDeployShowPlayersRemoveAndDelete() throws Exception {
		String team = teamOnDevice();
		ViewTeam viewTeam = start(ViewTeam.class, extras(mStart.getString(R.string.bundle_url), "Alpha", "teamname", "Alpha", "teamid", team));
		// Tab 2 is Controls. Switching to it makes LocalActivityManagerShadow build that tab's
		// screen, so the screen can be fetched by id.
		viewTeam.getTabHost().setCurrentTab(2);
		Activity controls = viewTeam.getLocalActivityManager().getActivity("Controls");

		controls.findViewById(R.id.DeployButton).performClick();
		// One sheet on the one known device gives 1 activities on 1 devices.
		assertEquals("Team Alpha deployed: 1 activities on 1 devices", ShadowToast.getTextOfLatestToast());
		controls.findViewById(R.id.TeamStatus).performClick();
		ActivityController<PlayerListActivity> players = Robolectric.buildActivity(PlayerListActivity.class, nextIntent()).setup();
		// A player row is the team id, the sheet name and the device id.
		assertEquals(Arrays.asList(team + ",cam,7"), waitForItems(players.get().<ListView>findViewById(R.id.playerListView), 1));
		players.pause().stop().destroy();

		controls.findViewById(R.id.RemoveButton).performClick();
		mEditor.queryPlayerStatus(team);
		// After retiring, a new status query brings back no players.
		assertTrue(mEditor.getPlayerQueue().isEmpty());

		controls.findViewById(R.id.DeleteButton).performClick();
		assertNull(db().getTeamFromDB(Config.context, team));
		// Delete finishes the ViewTeam screen because the shadow made ViewTeam the tab's parent.
		assertTrue(viewTeam.isFinishing());
	}

	@Test
	public void refreshDiscoversSavedDevices() {
		String team = newTeam("Alpha");
		newSheet(team, "Camera", "cam");
		// Saved without the editor, so its team manager does not know the device yet
		new TecDB(Config.context).saveDevice(device());
		Activity controls = start(ViewTeamControls.class, extras("teamid", team));
		controls.findViewById(R.id.DeployButton).performClick();
		// Deploy fails while the editor has not yet learned of the device.
		assertEquals("Deploy Failed!", ShadowToast.getTextOfLatestToast());

		// Discovery picks up the device saved in the database, and after that deploy succeeds.
		controls.findViewById(R.id.RefreshButton).performClick();
		controls.findViewById(R.id.DeployButton).performClick();
		assertEquals("Team Alpha deployed: 1 activities on 1 devices", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void playerDeleteRetiresItAndTheListWorksWhenReopened() throws Exception {
		String team = teamOnDevice();
		mEditor.deploy(team);
		mEditor.queryPlayerStatus(team);
		// Opened directly without an intent; the earlier query already gave the list something to
		// show.
		ActivityController<PlayerListActivity> controller = Robolectric.buildActivity(PlayerListActivity.class).setup();
		ListView list = controller.get().findViewById(R.id.playerListView);
		assertEquals(Arrays.asList(team + ",cam,7"), waitForItems(list, 1));

		// Item id 0 on row 0 retires that player, which empties the list and leaves the next query
		// with no players.
		controller.get().onContextItemSelected(contextItem(0, 0));
		assertEquals(Collections.emptyList(), items(list));
		mEditor.queryPlayerStatus(team);
		assertTrue(mEditor.getPlayerQueue().isEmpty());
		controller.pause().stop().destroy();

		mEditor.deploy(team);
		mEditor.queryPlayerStatus(team);
		// A second list screen still fills after the first one was destroyed.
		controller = Robolectric.buildActivity(PlayerListActivity.class).setup();
		assertEquals(Arrays.asList(team + ",cam,7"), waitForItems(controller.get().<ListView>findViewById(R.id.playerListView), 1));
		controller.pause().stop().destroy();
	}

	/** Team Alpha with one sheet, and device 7 known to the editor. */
	private String teamOnDevice() {
		// Saved through the editor, unlike in refreshDiscoversSavedDevices, so deploy works
		// without a refresh.
		mEditor.saveDevice(device());
		String team = newTeam("Alpha");
		newSheet(team, "Camera", "cam");
		return team;
	}

	private static DeviceRecord device() {
		DeviceRecord device = new DeviceRecord();
		// Id 7 is the value that player rows end with.
		device.setId("7");
		device.setName("Tab");
		device.setKey("k3y");
		device.setLocation("Lab");
		return device;
	}
}
