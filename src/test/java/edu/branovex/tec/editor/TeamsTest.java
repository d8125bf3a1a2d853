/*
 * Drives the team list (TeamComputing) and the team editor (ViewTeam) under Robolectric. The list
 * shows designs from the database, and its context menu deploys, stops and deletes the team at a
 * position. The effect on players is read back as lines in the editor's player queue. ViewTeam is
 * started with extras for a new team (empty name, null id) or an existing one. The tests check
 * that leaving it writes the typed name to the database exactly once.
 */
package edu.branovex.tec.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import edu.branovex.cs.data.DeviceRecord;
import edu.branovex.cs.team.Config;
import edu.branovex.tec.R;
import edu.branovex.tec.TecTestBase;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 4: the team list and the team editor. */
public class TeamsTest extends TecTestBase {

	@Test
	public void teamListShowsDesignsAndAddTeamOpensAnEmptyEditor() {
		newTeam("Alpha");
		TeamComputing teams = Robolectric.setupActivity(TeamComputing.class);
		assertEquals(Arrays.asList("Alpha"), items(teams.<ListView>findViewById(R.id.list)));

		shadowOf(teams).clickMenuItem(R.id.menu_add_team);
		Intent intent = nextIntent();
		assertEquals(ViewTeam.class.getName(), intent.getComponent().getClassName());
		// An added team starts with an empty name and no id.
		assertEquals("", intent.getStringExtra("teamname"));
		assertNull(intent.getStringExtra("teamid"));
	}

	@Test
	public void longPressDeployStopAndDeleteActOnTheTeam() {
		saveDevice("7");
		String team = newTeam("Alpha");
		newSheet(team, "Camera", "cam");
		TeamComputing teams = Robolectric.setupActivity(TeamComputing.class);

		teams.onContextItemSelected(contextItem(TeamComputing.MENU_ITEM_DEPLOY, 0));
		// One saved device and one sheet give the "1 activities on 1 devices" text that
		// TeamManager.deploy builds.
		assertEquals("Team Alpha deployed: 1 activities on 1 devices", ShadowToast.getTextOfLatestToast());
		mEditor.queryPlayerStatus(team);
		// Each status line has the form teamId,activity,deviceId. Here a single line shows the cam
		// sheet placed on device 7.
		assertEquals(team + ",cam,7", mEditor.getPlayerQueue().poll());

		teams.onContextItemSelected(contextItem(TeamComputing.MENU_ITEM_STOP, 0));
		mEditor.queryPlayerStatus(team);
		// Stopping retires the team's players, so the status query adds no line.
		assertTrue(mEditor.getPlayerQueue().isEmpty());

		teams.onContextItemSelected(contextItem(TeamComputing.MENU_ITEM_DELETE, 0));
		assertEquals(Collections.emptyList(), items(teams.<ListView>findViewById(R.id.list)));
		// Deletion removes the design from the database as well as from the list.
		assertNull(db().getTeamFromDB(Config.context, team));
	}

	@Test
	public void deployWithNoDeviceShowsDeployFailed() {
		newTeam("Alpha");
		TeamComputing teams = Robolectric.setupActivity(TeamComputing.class);
		teams.onContextItemSelected(contextItem(TeamComputing.MENU_ITEM_DEPLOY, 0));
		// With no saved device there is nothing to deploy onto, so the list reports failure.
		assertEquals("Deploy Failed!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newTeamIsInsertedOnceAndItsTabsActOnItsId() {
		ActivityController<ViewTeam> controller = Robolectric.buildActivity(ViewTeam.class,
				new Intent().putExtras(extras(mStart.getString(R.string.bundle_url), "", "teamname", "", "teamid", null))).setup();
		ViewTeam viewTeam = controller.get();
		((EditText) viewTeam.findViewById(R.id.name)).setText("Beta");

		// The Activities tab adds activities to the new team
		shadowOf(viewTeam.getLocalActivityManager().getActivity("Activities")).clickMenuItem(R.id.menu_add_activity);
		// The intent started by adding an activity carries the new team's id, and the checks below
		// find the team under that id with the typed name.
		String team = nextIntent().getStringExtra("teamid");
		controller.pause().stop().destroy();
		assertEquals("Beta", db().getTeamFromDB(Config.context, team).getName());
		// Only one design remains after pause, stop and destroy, so the team is inserted once
		// rather than on each lifecycle step.
		assertEquals(1, db().getAllTeamDesignsFromDB(Config.context).size());
	}

	@Test
	public void existingTeamIsRenamedOnLeaving() {
		String team = newTeam("Alpha");
		ActivityController<ViewTeam> controller = Robolectric.buildActivity(ViewTeam.class,
				new Intent().putExtras(extras(mStart.getString(R.string.bundle_url), "Alpha", "teamname", "Alpha", "teamid", team))).setup();
		EditText name = controller.get().findViewById(R.id.name);
		assertEquals("Alpha", name.getText().toString());
		name.setText("Gamma");
		// Pausing alone saves the new name, and it renames the existing row instead of adding a
		// second one.
		controller.pause();
		assertEquals("Gamma", db().getTeamFromDB(Config.context, team).getName());
		assertEquals(1, db().getAllTeamDesignsFromDB(Config.context).size());
	}

	/**
	 * Saves, through the editor, a device with a fixed name, key and location under the given id.
	 */
	private void saveDevice(String pId) {
		DeviceRecord device = new DeviceRecord();
		device.setId(pId);
		device.setName("Tab");
		device.setKey("k3y");
		device.setLocation("Lab");
		mEditor.saveDevice(device);
	}
}
