/*
 * Working replacement for the TeC network library's TecDB (edu.branovex.cs, served by no
 * registry): keeps the saved devices in the app's tec.db, and reads and removes the team designs
 * and activity sheets that the editor stores there.
 */
package edu.branovex.cs.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class TecDB {
	private final Context mContext;

	public TecDB(Context pContext) {
		mContext = pContext;
	}

	private SQLiteDatabase open() {
		return mContext.openOrCreateDatabase("tec.db", Context.MODE_PRIVATE, null);
	}

	/**
	 * Creates the device table if absent. The database version is left as it is, so TeCDBHelper
	 * still creates the TeC tables.
	 */
	public void initDB() {
		SQLiteDatabase db = open();
		db.execSQL("CREATE TABLE IF NOT EXISTS DEVICE (ID TEXT primary key, NAME TEXT, KEY TEXT, INIT_KEY TEXT, LOCATION TEXT, DESCRIPTION TEXT);");
		db.close();
	}

	public List<DeviceRecord> getSavedDevices() {
		List<DeviceRecord> devices = new ArrayList<DeviceRecord>();
		SQLiteDatabase db = open();
		Cursor cursor = db.rawQuery("select ID, NAME, KEY, INIT_KEY, LOCATION, DESCRIPTION from DEVICE", null);
		while (cursor.moveToNext()) {
			DeviceRecord rec = new DeviceRecord();
			rec.setId(cursor.getString(0));
			rec.setName(cursor.getString(1));
			rec.setKey(cursor.getString(2));
			rec.setInitKey(cursor.getString(3));
			rec.setLocation(cursor.getString(4));
			rec.setDescription(cursor.getString(5));
			devices.add(rec);
		}
		cursor.close();
		db.close();
		return devices;
	}

	/** A device saved again under the same id replaces the earlier record. */
	public void saveDevice(DeviceRecord pRecord) {
		ContentValues values = new ContentValues();
		values.put("ID", pRecord.getId());
		values.put("NAME", pRecord.getName());
		values.put("KEY", pRecord.getKey());
		values.put("INIT_KEY", pRecord.getInitKey());
		values.put("LOCATION", pRecord.getLocation());
		values.put("DESCRIPTION", pRecord.getDescription());
		SQLiteDatabase db = open();
		db.insertWithOnConflict("DEVICE", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		db.close();
	}

	public void removeDevice(DeviceRecord pRecord) {
		removeDevice(pRecord.getId());
	}

	public void removeDevice(String pDeviceId) {
		SQLiteDatabase db = open();
		db.delete("DEVICE", "ID=?", new String[] { pDeviceId });
		db.close();
	}

	/** Null when no team design has that id. */
	public TeamDesign getTeamDesign(int pTeamId) {
		TeamDesign team = null;
		SQLiteDatabase db = open();
		Cursor cursor = db.rawQuery("select ID, NAME from TEAM_DESIGN where ID=?", new String[] { String.valueOf(pTeamId) });
		if (cursor.moveToNext()) {
			team = new TeamDesign(cursor.getString(0), cursor.getString(1));
		}
		cursor.close();
		db.close();
		return team;
	}

	/** Adds the team's activity sheets to pSheets. */
	public void getAllActivitySheets(TeamDesign pTeam, List<ActivitySheet> pSheets) {
		SQLiteDatabase db = open();
		Cursor cursor = db.rawQuery("select ID, NAME from ACTIVITY_SHEET where TEAM_ID=?", new String[] { pTeam.getId() });
		while (cursor.moveToNext()) {
			pSheets.add(new ActivitySheet(cursor.getString(0), cursor.getString(1)));
		}
		cursor.close();
		db.close();
	}

	/** Deletes the team design and its activity sheets. */
	public void removeTeamDesign(String pTeamId) {
		SQLiteDatabase db = open();
		db.delete("ACTIVITY_SHEET", "TEAM_ID=?", new String[] { pTeamId });
		db.delete("TEAM_DESIGN", "ID=?", new String[] { pTeamId });
		db.close();
	}
}
