/*
 * Checks the launcher and the device list screen under Robolectric, on the mStart activity,
 * mEditor and database that TecTestBase supplies. A scan is simulated by clicking the scan button,
 * taking the activity started for a result and answering it with a SCAN_RESULT extra. The scanned
 * device then shows in the list, in the editor's saved devices and in a deploy. Removing it
 * through the context menu empties both the list and the database.
 */
package edu.branovex.tec.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import edu.branovex.cs.team.Config;
import edu.branovex.tec.R;
import edu.branovex.tec.TecTestBase;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 and 2: the launcher and the device list. */
public class StartAndDevicesTest extends TecTestBase {

	@Test
	public void launcherSetsContextAndEditorAndOpensBothScreens() {
		assertSame(mStart, Config.context);
		assertTrue(Config.editor instanceof AndroidTecEditor);
		mStart.findViewById(R.id.device_button).performClick();
		// The intent checks follow click order, the device button before the team button.
		assertEquals(DeviceListActivity.class.getName(), nextIntent().getComponent().getClassName());
		mStart.findViewById(R.id.team_button).performClick();
		assertEquals(TeamComputing.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void scannedDeviceIsSavedSentItsKeyListedAndDeleted() {
		DeviceListActivity devices = Robolectric.setupActivity(DeviceListActivity.class);
		ListView list = devices.findViewById(R.id.deviceListView);
		// The code "Tab:7:k3y:Lab:tablet" has five colon-separated fields, and the list item
		// "Tab[7]@Lab" and description "tablet" show the name, id, location and description read
		// from the first, second, fourth and fifth fields.
		ShadowActivity.IntentForResult scan = scan(devices, "Tab:7:k3y:Lab:tablet");

		assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
		assertEquals(Arrays.asList("Tab[7]@Lab"), items(list));
		assertEquals("tablet", mEditor.getSavedDevices().get(0).getDescription());
		// The device is known to the team manager, so a team deploys onto it
		String team = newTeam("Alpha");
		newSheet(team, "Camera", "cam");
		// TeamManager.deploy builds this text from one sheet and one known device, so it shows the
		// scanned device reached the team manager.
		assertEquals("Team Alpha deployed: 1 activities on 1 devices", mEditor.deploy(team));

		// The context action on the list's first entry removes the device from both the list and
		// the database.
		devices.onContextItemSelected(contextItem(0, 0));
		assertEquals(Collections.emptyList(), items(list));
		assertEquals(0, mEditor.getSavedDevices().size());
		// A new list reads the devices back from the database
		assertEquals(Collections.emptyList(), items(Robolectric.setupActivity(DeviceListActivity.class).<ListView>findViewById(R.id.deviceListView)));
	}

	@Test
	public void badBarcodeAndCancelledScanSaveNothing() {
		DeviceListActivity devices = Robolectric.setupActivity(DeviceListActivity.class);
		// This code has three fields, not the five of a good scan, so it is refused with a toast.
		scan(devices, "Tab:7:k3y");
		assertEquals("oops, sorry the barcode seems not correct.", ShadowToast.getTextOfLatestToast());

		devices.findViewById(R.id.button1).performClick();
		// A cancelled scan comes back with RESULT_CANCELED and no data, and its toast differs from
		// the one for a malformed code.
		shadowOf(devices).receiveResult(shadowOf(devices).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals("oops, sorry can't scan barcode for some reason.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, mEditor.getSavedDevices().size());
	}

	/**
	 * Clicks the scan button, then answers the started request with RESULT_OK and the code as
	 * SCAN_RESULT. It returns the request so callers can check its action.
	 */
	private static ShadowActivity.IntentForResult scan(DeviceListActivity pDevices, String pCode) {
		pDevices.findViewById(R.id.button1).performClick();
		ShadowActivity.IntentForResult scan = shadowOf(pDevices).getNextStartedActivityForResult();
		shadowOf(pDevices).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", pCode));
		return scan;
	}
}
