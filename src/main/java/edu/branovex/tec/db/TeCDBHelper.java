/*
 * Builds and seeds the SQLite database behind the editor. SQLiteOpenHelper calls onCreate when
 * tec.db does not exist yet; it runs the sixteen create statements and then fills ACTIVITY_TYPE
 * and INPUT_TYPE from the activity types that ActivityTypeLookup reports. onUpgrade runs only when
 * the stored version is below DB_VERSION. It drops the tables and runs onCreate again, so every
 * stored row is lost on an upgrade.
 */
package edu.branovex.tec.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import edu.branovex.tec.model.ASEvent;
import edu.branovex.tec.model.ActivityType;
import edu.branovex.tec.model.EEventType;
import edu.branovex.tec.model.atl.ActivityTypeLookup;

/**
 * Opens tec.db. A new database gets the TeC tables, and the activity types of
 * ActivityTypeLookup with their inputs.
 */
public class TeCDBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "tec.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on an existing database the next time it
	 * is opened.
	 */
	private static final int DB_VERSION = 1;

	public TeCDBHelper(Context pContext) {
		super(pContext, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase pDb) {
		// Every table is created before any row is inserted, because the inserts below need
		// ACTIVITY_TYPE and INPUT_TYPE to exist.
		for (String create : new String[] { TeCDBConstants.CREATE_ACTIVITY_TYPE,
				TeCDBConstants.CREATE_INPUT_TYPE, TeCDBConstants.CREATE_PAYLOAD_TYPE,
				TeCDBConstants.CREATE_ACTIVITY_TYPE_PROPERTIES, TeCDBConstants.CREATE_ACTIVITY_TYPE_PARAMETER,
				TeCDBConstants.CREATE_TEAM_DESIGN_ACTIVATION_CONNECTOR, TeCDBConstants.CREATE_TEAM_DESIGN_CONTAINMENT,
				TeCDBConstants.CREATE_TEAM_DESIGN, TeCDBConstants.CREATE_LOCATION_CONTAINMENT,
				TeCDBConstants.CREATE_LOCATION, TeCDBConstants.CREATE_ACTIVITY_SHEET, TeCDBConstants.CREATE_INPUT,
				TeCDBConstants.CREATE_OUTPUT, TeCDBConstants.CREATE_ACTIVITY_PARAMETER,
				TeCDBConstants.CREATE_ACTIVITY_CONNECTOR, TeCDBConstants.CREATE_PAYLOAD }) {
			pDb.execSQL(create);
		}
		// Activity types and their inputs, numbered from 1; an input is an EVENT or a STREAM
		int typeId = 0;
		// Input IDs keep counting across types instead of restarting. If the first type has two
		// inputs and the second has one, they get IDs 1, 2 and 3, and the last has
		// ACTIVITY_TYPE_ID 2.
		int inputId = 0;
		for (ActivityType type : ActivityTypeLookup.getInstance().getAvailableActivityTypes(null)) {
			typeId++;
			pDb.execSQL("insert into ACTIVITY_TYPE (ID, NAME, SHORT_DESCRIPTION, LONG_DESCRIPTION) values (?,?,?,?)",
					new Object[] { typeId, type.getName(), type.getShortDescription(), type.getFullDescription() });
			for (ASEvent input : type.getInputEvents()) {
				inputId++;
				// Any event type other than STREAM is stored as EVENT.
				pDb.execSQL("insert into INPUT_TYPE (ID, ACTIVITY_TYPE_ID, NAME, STREAM_OR_EVENT) values (?,?,?,?)",
						new Object[] { inputId, typeId, input.getName(),
								input.getType() == EEventType.STREAM ? "STREAM" : "EVENT" });
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase pDb, int pOldVersion, int pNewVersion) {
		// Children before the tables they reference
		for (String drop : new String[] { "DROP TABLE IF EXISTS PAYLOAD;", TeCDBConstants.DROP_ACTIVITY_CONNECTOR,
				TeCDBConstants.DROP_ACTIVITY_PARAMETER, TeCDBConstants.DROP_OUTPUT, TeCDBConstants.DROP_INPUT,
				TeCDBConstants.DROP_ACTIVITY_SHEET, TeCDBConstants.DROP_LOCATION_CONTAINMENT,
				TeCDBConstants.DROP_TEAM_DESIGN_CONTAINMENT, TeCDBConstants.DROP_TEAM_DESIGN_ACTIVATION_CONNECTOR,
				TeCDBConstants.DROP_TEAM_DESIGN, TeCDBConstants.DROP_LOCATION, TeCDBConstants.DROP_ACTIVITY_TYPE_PARAMETER,
				TeCDBConstants.DROP_ACTIVITY_TYPE_PROPERTIES, TeCDBConstants.DROP_PAYLOAD_TYPE,
				TeCDBConstants.DROP_INPUT_TYPE, TeCDBConstants.DROP_ACTIVITY_TYPE }) {
			pDb.execSQL(drop);
		}
		// Rebuilding reseeds the types from ActivityTypeLookup, so type and input IDs are numbered
		// afresh from 1.
		onCreate(pDb);
	}
}
