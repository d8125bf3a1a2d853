/*
 * Checks the connector editor for both kinds of team. For a database team, it adds a connector by
 * picking activities and events in four spinners, reopens it, changes its target and deletes it.
 * For a team saved as a .team XML file, it picks a connector, reads the file back with Persister,
 * checks the stored sender and receiver, and then reopens it.
 */
package edu.branovex.tec.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.Spinner;

import edu.branovex.cs.team.Config;
import edu.branovex.tec.R;
import edu.branovex.tec.TecTestBase;
import edu.branovex.tec.editor.types.ActivityConnectorImpl;
import edu.branovex.tec.editor.types.ActivityImpl;
import edu.branovex.tec.editor.types.TeamDesignImpl;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.simpleframework.xml.core.Persister;

/** Job 8: connectors of teams kept in the database and of teams kept as .team files. */
public class ConnectorsTest extends TecTestBase {

	@Test
	public void databaseConnectorIsAddedOpenedChangedAndDeleted() {
		String team = newTeam("Alpha");
		newSheet(team, "Camera", "cam");
		String motion = newSheet(team, "Motion", "motion");
		// An output event the Motion sheet can send, added straight to the database.
		db().addActivitySheetEvent(Config.context, "OUTPUT", motion, "detected");
		ViewTeamConnectors connectors = start(ViewTeamConnectors.class,
				extras(mStart.getString(R.string.bundle_url), "Alpha", "teamname", "Alpha", "teamid", team));

		shadowOf(connectors).clickMenuItem(R.id.menu_add_connector);
		ActivityController<ViewConnector> controller = Robolectric.buildActivity(ViewConnector.class, nextIntent()).setup();
		// Choosing the sender sheet fills the event spinner with that sheet's outputs, which here
		// is only detected.
		pick(controller.get(), R.id.spinnerFromActivity, "motion");
		assertEquals(Arrays.asList("detected"), items(spinner(controller.get(), R.id.spinnerFromEvent)));
		pick(controller.get(), R.id.spinnerToActivity, "cam");
		pick(controller.get(), R.id.spinnerToEvent, "off");
		// The connector is saved as the editor screen closes. Calling onResume directly makes the
		// list reload.
		controller.pause().stop().destroy();
		connectors.onResume();
		ListView list = connectors.findViewById(R.id.list);
		// Each row shows the sender's sheet name and event, then the receiver's sheet name and
		// event.
		assertEquals(Arrays.asList("motion:detected => cam:off"), items(list));

		// Opened again, it shows its own activities and events
		list.performItemClick(null, 0, 0);
		controller = Robolectric.buildActivity(ViewConnector.class, nextIntent()).setup();
		// idle lets the selections the editor makes on opening finish before they are read.
		idle();
		assertEquals("motion", selected(controller.get(), R.id.spinnerFromActivity));
		assertEquals("detected", selected(controller.get(), R.id.spinnerFromEvent));
		assertEquals("cam", selected(controller.get(), R.id.spinnerToActivity));
		assertEquals("off", selected(controller.get(), R.id.spinnerToEvent));
		pick(controller.get(), R.id.spinnerToEvent, "on");
		controller.pause();
		connectors.onResume();
		// There is still one row after the change, so reopening edits the connector instead of
		// adding one.
		assertEquals(Arrays.asList("motion:detected => cam:on"), items(list));

		connectors.onContextItemSelected(contextItem(ViewTeamConnectors.MENU_ITEM_DELETE, 0));
		assertEquals(Collections.emptyList(), items(list));
	}

	@Test
	public void fileTeamConnectorIsPickedAndSaved() throws Exception {
		TeamDesignImpl team = new TeamDesignImpl("FileTeam");
		// Named after their types, where a reopened connector looks up its type events
		ActivityImpl cam = team.addActivity("Camera");
		// Each activity gets its type through the discovery filter before the team is written.
		cam.setDiscoveryParams(cam.getDiscoveryParamsImpl().getFilter().setActivityType("Camera"), 1, 1);
		ActivityImpl motion = team.addActivity("Motion");
		motion.setDiscoveryParams(motion.getDiscoveryParamsImpl().getFilter().setActivityType("Motion"), 1, 1);
		// Written to the files directory as FileTeam.team, the name read back below.
		TeamStorageManager.getInstance().saveTeam(mStart.getFilesDir(), team);
		// No teamid extra is passed, only the team name under bundle_url.
		ViewTeamConnectors connectors = start(ViewTeamConnectors.class, extras(mStart.getString(R.string.bundle_url), "FileTeam"));

		shadowOf(connectors).clickMenuItem(R.id.menu_add_connector);
		ActivityController<ViewConnector> controller = Robolectric.buildActivity(ViewConnector.class, nextIntent()).setup();
		pick(controller.get(), R.id.spinnerFromActivity, "Motion");
		// The Motion activity offers an event named motion as its sender event.
		pick(controller.get(), R.id.spinnerFromEvent, "motion");
		pick(controller.get(), R.id.spinnerToActivity, "Camera");
		pick(controller.get(), R.id.spinnerToEvent, "on");
		controller.pause();

		TeamDesignImpl saved = new Persister().read(TeamDesignImpl.class, new File(mStart.getFilesDir(), "FileTeam.team"));
		ActivityConnectorImpl connector = saved.getActivityConnectors().iterator().next();
		// In the file, sender and receiver are written as activity id and event, not as the names
		// the list shows.
		assertEquals(motion.getActivityId() + ":motion", connector.getSenderImpl().toString());
		assertEquals(cam.getActivityId() + ":on", connector.getReceiverImpl().toString());

		// Opened again, it shows its own events
		connectors.onResume();
		connectors.<ListView>findViewById(R.id.list).performItemClick(null, 0, 0);
		controller = Robolectric.buildActivity(ViewConnector.class, nextIntent()).setup();
		idle();
		assertEquals("motion", selected(controller.get(), R.id.spinnerFromEvent));
		assertEquals("on", selected(controller.get(), R.id.spinnerToEvent));
	}

	private static Spinner spinner(ViewConnector pConnector, int pId) {
		return pConnector.findViewById(pId);
	}

	/** Picks the item with that text, as a user does. */
	private static void pick(ViewConnector pConnector, int pId, String pItem) {
		Spinner spinner = spinner(pConnector, pId);
		spinner.setSelection(items(spinner).indexOf(pItem));
		idle();
	}

	private static String selected(ViewConnector pConnector, int pId) {
		// String.valueOf turns a missing selection into the text null instead of throwing.
		return String.valueOf(spinner(pConnector, pId).getSelectedItem());
	}
}
