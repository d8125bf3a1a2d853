/*
 * Drives the activity-sheet screens the way a user would, and checks both what they show and what
 * reaches the database. Teams and sheets are mostly created directly through the storage manager.
 * Each screen is started from the intent the previous screen fired, and a sheet's edits are saved
 * when its screen pauses.
 */
package edu.branovex.tec.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import edu.branovex.cs.team.Config;
import edu.branovex.tec.R;
import edu.branovex.tec.TecTestBase;
import edu.branovex.tec.editor.types.ActivityImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 5, 6 and 7: a team's activity sheets, adding one, and a sheet's events. */
public class ActivitiesTest extends TecTestBase {

	@Test
	public void activitiesTabListsSheetsThatOpenAndRename() {
		String team = newTeam("Alpha");
		newSheet(team, "Camera", "cam");
		ViewTeamActivities activities = activitiesTab(team);
		ListView list = activities.findViewById(R.id.list);
		assertEquals(Arrays.asList("cam"), items(list));

		// A null view is enough for the click. The intent the tab starts is then taken with
		// nextIntent.
		list.performItemClick(null, 0, 0);
		ActivityController<ViewActivity> controller = Robolectric.buildActivity(ViewActivity.class, nextIntent()).setup();
		ViewActivity sheet = controller.get();
		assertEquals("cam", text(sheet, R.id.name));
		assertEquals("Activity Type: Camera", text(sheet, R.id.main_text));
		// input_text holds the input names joined by commas. They are sorted so the check does not
		// depend on their order.
		assertEquals(Arrays.asList("off", "on"), sorted(text(sheet, R.id.input_text)));
		((EditText) sheet.findViewById(R.id.name)).setText("cam2");
		// The rename reaches the database only on pause, which is when the sheet screen saves.
		controller.pause();
		assertEquals("cam2", db().getTeamActivitiesFromDB(Config.context, team).get(0).getName());
	}

	@Test
	public void longPressDeleteRemovesTheSheetOfADatabaseTeam() {
		String team = newTeam("Alpha");
		newSheet(team, "Camera", "cam");
		ViewTeamActivities activities = activitiesTab(team);
		// contextItem supplies position 0 as the menu info, which the delete handler reads to pick
		// the row.
		activities.onContextItemSelected(contextItem(ViewTeamActivities.MENU_ITEM_DELETE, 0));
		assertEquals(Collections.emptyList(), items(activities.<ListView>findViewById(R.id.list)));
		assertEquals(0, db().getTeamActivitiesFromDB(Config.context, team).size());
	}

	@Test
	public void addActivityRunsFromTheTabThroughTheTypesToOneNewSheet() {
		String team = newTeam("Alpha");
		// clickMenuItem goes through the options menu handler, which starts AddActivity.
		shadowOf(activitiesTab(team)).clickMenuItem(R.id.menu_add_activity);
		AddActivity add = startNext(AddActivity.class);
		add.findViewById(R.id.activity_type).performClick();
		ActivitySearch search = startNext(ActivitySearch.class);
		// ActivitySearch is tabbed. Its ActivityTypes tab activity exists because
		// LocalActivityManagerShadow built it when the tab opened.
		ListView types = search.getLocalActivityManager().getActivity("ActivityTypes").findViewById(R.id.list);
		List<String> typeNames = items(types);
		assertTrue(typeNames.containsAll(Arrays.asList("Camera", "Motion", "printer")));

		types.performItemClick(null, typeNames.indexOf("Camera"), 0);
		Intent opened = nextIntent();
		// The team's URL travels through the search to the new sheet
		assertEquals("Alpha", opened.getStringExtra(mStart.getString(R.string.bundle_url)));
		ActivityController<ViewActivity> controller = Robolectric.buildActivity(ViewActivity.class, opened).setup();
		ViewActivity sheet = controller.get();
		assertEquals("Activity Type: Camera", text(sheet, R.id.main_text));
		assertEquals(Arrays.asList("off", "on"), sorted(text(sheet, R.id.input_text)));
		((EditText) sheet.findViewById(R.id.name)).setText("cam9");
		// Back from another screen, the screen still shows the sheet it created
		controller.pause().resume();
		assertEquals("cam9", text(sheet, R.id.name));
		controller.pause();

		List<ActivityImpl> sheets = db().getTeamActivitiesFromDB(Config.context, team);
		// Exactly one sheet: the pause before resume saved the new sheet, and the later pause
		// updated it instead of adding a second one.
		assertEquals(1, sheets.size());
		assertEquals("cam9", sheets.get(0).getName());
		// The sheet received the two inputs of the Camera type, off and on.
		assertEquals(2, db().getActivityInputEvents(Config.context, sheets.get(0).getActivity_id()).size());
	}

	@Test
	public void newSheetWithAnEmptyNameSavesNothing() {
		String team = newTeam("Alpha");
		// The type extras are given, but there is no activitysheetid and no name is typed, so
		// pausing must not create a sheet.
		Robolectric.buildActivity(ViewActivity.class, new Intent().putExtras(extras("teamid", team,
				"activity_type_id", typeId("Camera"), "activity_type_name", "Camera"))).setup().pause();
		assertEquals(0, db().getTeamActivitiesFromDB(Config.context, team).size());
	}

	@Test
	public void addOutputAndAddInputStoreNamedEvents() {
		String team = newTeam("Alpha");
		String sheetId = newSheet(team, "Motion", "motion");
		// An existing sheet is opened by its id alone.
		ViewActivity sheet = start(ViewActivity.class, extras("activitysheetid", sheetId));

		addEvent(sheet, R.id.menu_add_output, "detected");
		assertEquals("detected", text(sheet, R.id.output_text));
		// Each event is checked both on screen and in the stored output or input list.
		assertEquals("detected", db().getActivityOutputEvents(Config.context, sheetId).get(0).getName());

		addEvent(sheet, R.id.menu_add_input, "reset");
		assertEquals("reset", text(sheet, R.id.input_text));
		assertEquals("reset", db().getActivityInputEvents(Config.context, sheetId).get(0).getName());
	}

	/**
	 * The menu item opens a dialog whose view is a single EditText, and the positive button stores
	 * the event. idle then runs the work queued on the main looper before the caller reads the
	 * screen.
	 */
	private static void addEvent(ViewActivity pSheet, int pMenuItem, String pName) {
		shadowOf(pSheet).clickMenuItem(pMenuItem);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(pName);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	private ViewTeamActivities activitiesTab(String pTeam) {
		// The bundle_url entry carries the team name, while teamid carries its database id.
		return start(ViewTeamActivities.class, extras(mStart.getString(R.string.bundle_url), "Alpha", "teamname", "Alpha", "teamid", pTeam));
	}

	private static String text(android.app.Activity pActivity, int pId) {
		return ((TextView) pActivity.findViewById(pId)).getText().toString();
	}

	private static List<String> sorted(String pList) {
		// Splits on commas only, without trimming: on,off becomes [off, on] after sorting.
		List<String> names = Arrays.asList(pList.split(","));
		Collections.sort(names);
		return names;
	}
}
