package edu.branovex.tec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;

import edu.branovex.cs.team.Config;
import edu.branovex.tec.editor.AndroidTecEditor;
import edu.branovex.tec.editor.TeamDBStorageManager;
import edu.branovex.tec.editor.TecDeviceOrEditorActivity;
import edu.branovex.tec.model.ActivityType;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Starts the editor as the launcher does before each test, and closes the database after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TecTestBase {
	protected TecDeviceOrEditorActivity mStart;
	protected AndroidTecEditor mEditor;

	@Before
	public void startEditor() {
		mStart = Robolectric.setupActivity(TecDeviceOrEditorActivity.class);
		mEditor = (AndroidTecEditor) Config.editor;
	}

	@After
	public void closeDatabase() {
		TeamDBStorageManager.getInstance().close();
	}

	protected static TeamDBStorageManager db() {
		return TeamDBStorageManager.getInstance();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static Bundle extras(String... pKeysAndValues) {
		Bundle bundle = new Bundle();
		for (int i = 0; i < pKeysAndValues.length; i += 2) {
			bundle.putString(pKeysAndValues[i], pKeysAndValues[i + 1]);
		}
		return bundle;
	}

	protected static <T extends Activity> T start(Class<T> pType, Bundle pExtras) {
		return Robolectric.buildActivity(pType, new Intent().putExtras(pExtras)).setup().get();
	}

	/** The next activity started anywhere, checked to be of pType and then built from its intent. */
	protected static <T extends Activity> T startNext(Class<T> pType) {
		Intent intent = nextIntent();
		org.junit.Assert.assertEquals(pType.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(pType, intent).setup().get();
	}

	protected static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** A context menu choice on row pPosition of a list. */
	protected static MenuItem contextItem(int pId, final int pPosition) {
		return new RoboMenuItem(pId) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, pPosition, 0);
			}
		};
	}

	protected static List<String> items(AdapterView<?> pList) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; pList.getAdapter() != null && i < pList.getAdapter().getCount(); i++) {
			texts.add(String.valueOf(pList.getAdapter().getItem(i)));
		}
		return texts;
	}

	protected static String typeId(String pName) {
		for (ActivityType type : db().getAllActivityTypes(Config.context)) {
			if (type.getName().equals(pName)) {
				return type.getId();
			}
		}
		return null;
	}

	/** A team kept in the database, and its id. */
	protected static String newTeam(String pName) {
		return String.valueOf(db().updateOrInsertTeamName(Config.context, null, pName));
	}

	/** A sheet of the team, of the named activity type, and its id. */
	protected static String newSheet(String pTeamId, String pType, String pName) {
		return String.valueOf(db().createActivitySheet(Config.context, pTeamId, typeId(pType), pName));
	}

	/** Waits for a background task to fill the list. */
	protected static List<String> waitForItems(ListView pList, int pCount) throws InterruptedException {
		for (int i = 0; i < 200 && items(pList).size() < pCount; i++) {
			Thread.sleep(10);
			idle();
		}
		return items(pList);
	}
}
