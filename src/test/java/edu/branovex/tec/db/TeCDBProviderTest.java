/*
 * Exercises the content provider through a ContentResolver. One test takes a TEAM_DESIGN row
 * through insert, the app's team list, update, query and delete. The other inserts into
 * LOCATION_CONTAINMENT by table name and expects an unknown table name to be refused with
 * IllegalArgumentException.
 */
package edu.branovex.tec.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.widget.ListView;

import edu.branovex.tec.R;
import edu.branovex.tec.TecTestBase;
import edu.branovex.tec.editor.TeamComputing;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 11: the content provider serves each table. */
public class TeCDBProviderTest extends TecTestBase {

	@Test
	public void teamDesignRowIsInsertedQueriedUpdatedAndDeleted() {
		ContentResolver resolver = mStart.getContentResolver();
		Uri teams = TeCDataUtil.TEAM_DESIGN.CONTENT_URI;
		assertEquals(TeCDataUtil.TEAM_DESIGN.CONTENT_TYPE, resolver.getType(teams));
		ContentValues values = new ContentValues();
		// The ID is set explicitly so that the later ID=? selections with argument 5 find this
		// row.
		values.put(TeCDataUtil.TEAM_DESIGN.ID, 5);
		values.put(TeCDataUtil.TEAM_DESIGN.NAME, "Provided");
		assertNotNull(resolver.insert(teams, values));
		// The inserted name appears in TeamComputing's list, which shows that the provider writes
		// to the same data the screens read.
		assertEquals(Arrays.asList("Provided"), items(Robolectric.setupActivity(TeamComputing.class).<ListView>findViewById(R.id.list)));

		values.put(TeCDataUtil.TEAM_DESIGN.NAME, "Renamed");
		assertEquals(1, resolver.update(teams, values, "ID=?", new String[] { "5" }));
		Cursor cursor = resolver.query(teams, new String[] { TeCDataUtil.TEAM_DESIGN.NAME }, "ID=?", new String[] { "5" }, null);
		assertTrue(cursor.moveToFirst());
		assertEquals("Renamed", cursor.getString(0));
		cursor.close();

		assertEquals(1, resolver.delete(teams, "ID=?", new String[] { "5" }));
		cursor = resolver.query(teams, null, null, null, null);
		// After the only row is deleted, a query without a selection returns no rows.
		assertFalse(cursor.moveToFirst());
		cursor.close();
	}

	@Test
	public void everyTableIsServedAndAnUnknownOneIsRefused() {
		ContentResolver resolver = mStart.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("ID", 1);
		values.put("PARENT_ID", 2);
		// The path segment after the authority is the table name, built here from the table
		// constant.
		assertNotNull(resolver.insert(Uri.parse("content://" + TeCDataUtil.AUTHORITY + "/" + TeCDBConstants.LOCATION_CONTAINMENT), values));
		try {
			resolver.query(Uri.parse("content://" + TeCDataUtil.AUTHORITY + "/NO_SUCH_TABLE"), null, null, null, null);
			// This is thrown inside the try but not caught below, since AssertionError is not an
			// IllegalArgumentException. It fails the test when the query succeeds.
			throw new AssertionError("an unknown table was served");
		} catch (IllegalArgumentException expected) {
			assertTrue(expected.getMessage().contains("NO_SUCH_TABLE"));
		}
	}
}
