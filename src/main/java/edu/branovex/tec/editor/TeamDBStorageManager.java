/*
 * Reads and writes the team-design SQLite tables (team_design, activity_sheet, activity_type,
 * input_type, input, output and activity_connector) and turns their rows into editor model
 * objects. One lazily created instance owns a TeCDBHelper. Most methods open a database from it,
 * run a query or statement with bound values, close the cursor and database, and return plain
 * lists or objects. New rows get the id max(id)+1, either read first and written into the
 * statement or computed inside the insert itself. close() releases the helper and drops the
 * instance, so the next getInstance builds a fresh one.
 */
package edu.branovex.tec.editor;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import edu.branovex.cs.team.Config;
import edu.branovex.tec.db.TeCDBHelper;
import edu.branovex.tec.editor.types.ASEventImpl;
import edu.branovex.tec.editor.types.ActivityConnectorImpl;
import edu.branovex.tec.editor.types.ActivityImpl;
import edu.branovex.tec.editor.types.ConnectorEventImpl;
import edu.branovex.tec.editor.types.DiscoveryParamsImpl;
import edu.branovex.tec.editor.types.OutputEventImpl;
import edu.branovex.tec.editor.types.TeamDesignImpl;
import edu.branovex.tec.editor.types.util.TypeConstants;
import edu.branovex.tec.model.ASEvent;
import edu.branovex.tec.model.ActivityType;
import edu.branovex.tec.model.EEventType;
import edu.branovex.tec.model.FilterImpl;
import edu.branovex.tec.model.OutputEvent;
import edu.branovex.tec.model.atl.ActivityTypeImpl;
import edu.branovex.tec.revmodel.InputType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TeamDBStorageManager {

	/**
	 * The shared instance; it is null until the first getInstance call and again after close.
	 */
	private static TeamDBStorageManager tdsm = null;

	/**
	 * Opens the connections every method uses. createActivitySheet can replace it with a helper
	 * built from its ctx argument.
	 */
	private TeCDBHelper dbhelper;

	/**
	 * Creates the instance on the first call and returns that same one until close is called.
	 */
	public static TeamDBStorageManager getInstance() {
		if (tdsm == null)
			tdsm = new TeamDBStorageManager();
		return tdsm;
	}

	private TeamDBStorageManager() {
		// Config.context must be set before the first getInstance, since the helper is built from
		// it.
		dbhelper = new TeCDBHelper(Config.context);
	}

	/**
	 * Returns one TeamDesignImpl per team_design row, holding only the name and the integer id
	 * turned into a string; an empty table gives an empty list.
	 */
	public ArrayList<TeamDesignImpl> getAllTeamDesignsFromDB(final Context ctx) {

		ArrayList<TeamDesignImpl> list = new ArrayList<TeamDesignImpl>();
		String query = "Select ID, NAME from team_design";

		SQLiteDatabase db = dbhelper.getReadableDatabase();
		Cursor mCursor = db.rawQuery(query, null);

		if (mCursor != null) {
			while (mCursor.moveToNext()) {
				int team_id = mCursor.getInt(0);
				String team_name = mCursor.getString(1);
				TeamDesignImpl team = new TeamDesignImpl();
				team.setName(team_name);
				team.setTeam_id(String.valueOf(team_id));
				list.add(team);
			}
		}
		mCursor.close();
		db.close();
		return list;
	}
	
	/**
	 * Looks a team up by exact NAME. If several rows share the name, the loop keeps overwriting
	 * team, so the last row read is returned; with no match the result is null.
	 */
	public TeamDesignImpl getTeamNameFromDB(final Context ctx,String pName) {
		TeamDesignImpl team = null;
		String query = "Select ID, NAME from team_design where NAME = ?";
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		Cursor mCursor = db.rawQuery(query, new String[] { String.valueOf(pName) });
		if (mCursor != null) {
			while (mCursor.moveToNext()) {
				int team_id = mCursor.getInt(0);
				String team_name = mCursor.getString(1);
				team = new TeamDesignImpl();
				team.setName(team_name);
				team.setTeam_id(String.valueOf(team_id));
			}
		}
		mCursor.close();
		db.close();
		return team;
	}

	/**
	 * Works like getTeamNameFromDB but matches on ID, returning null when no row has that id.
	 */
	public TeamDesignImpl getTeamFromDB(final Context ctx, final String teamId) {
		TeamDesignImpl team = null;
		String query = "Select ID, NAME from team_design where id = ?";
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		Cursor mCursor = db.rawQuery(query, new String[] { String.valueOf(teamId) });
		if (mCursor != null) {
			while (mCursor.moveToNext()) {
				int team_id = mCursor.getInt(0);
				String team_name = mCursor.getString(1);
				team = new TeamDesignImpl();
				team.setName(team_name);
				team.setTeam_id(String.valueOf(team_id));
			}
		}
		mCursor.close();
		db.close();
		return team;
	}

	public ArrayList<ActivityImpl> getTeamActivitiesFromDB(
			final Context ctx, final String teamid) {

		// The join keeps only sheets whose team_id equals teamid, and each ActivityImpl carries
		// just the sheet name and id.
		String query = "Select activity_sheet.ID, activity_sheet.NAME from activity_sheet, team_design where activity_sheet.team_id = team_design.id and team_design.id=?";
		ArrayList<ActivityImpl> activityList = new ArrayList<ActivityImpl>();

		SQLiteDatabase db = dbhelper.getReadableDatabase();
		Cursor mCursor = db.rawQuery(query, new String[] { String.valueOf(teamid) });
		if (mCursor != null) {
			while (mCursor.moveToNext()) {

				ActivityImpl activity = new ActivityImpl();

				int activity_id = mCursor.getInt(0);
				String activity_name = mCursor.getString(1);

				activity.setName(activity_name);
				activity.setActivity_id(String.valueOf(activity_id));
				activityList.add(activity);

			}
		}
		mCursor.close();
		db.close();
		return activityList;
	}

	public ActivityImpl getActivitySheetFromDB(final Context ctx,
			final String activityid) {

		// Loads one sheet along with the name of its activity type. Because of the inner join, the
		// result is also null when the sheet's ACTIVITY_TYPE_ID matches no activity_type row.
		String query = "Select activity_sheet.ID, activity_sheet.NAME,  activity_type.NAME from activity_sheet, activity_type where activity_sheet.ACTIVITY_TYPE_ID = activity_type.id and activity_sheet.id= ?";
		ActivityImpl activity = null;

		SQLiteDatabase db = dbhelper.getReadableDatabase();

		Cursor mCursor = db.rawQuery(query, new String[] { String.valueOf(activityid) });

		if (mCursor != null) {
			while (mCursor.moveToNext()) {

				activity = new ActivityImpl();

				int activity_id = mCursor.getInt(0);
				String activity_name = mCursor.getString(1);

				activity.setName(activity_name);
				activity.setActivity_id(String.valueOf(activity_id));
				String activity_type_name = mCursor.getString(2);
				DiscoveryParamsImpl dp = new DiscoveryParamsImpl();
				FilterImpl impl = new FilterImpl();
				// setActivityType returns the filter to use, so its result is assigned back before
				// it goes into the discovery params.
				impl = impl.setActivityType(activity_type_name);
				dp.setFilter(impl);
				activity.setDiscoveryParams(dp);

			}
		}
		mCursor.close();
		db.close();
		return activity;
	}
	public ActivityImpl getActivityTypeFromDB(final Context ctx, final String activityid) {

		// Runs the same query as getActivitySheetFromDB but fills only the name and the type
		// filter, leaving the activity id unset.
		String query = "Select activity_sheet.ID, activity_sheet.NAME,  activity_type.NAME from activity_sheet, activity_type where activity_sheet.ACTIVITY_TYPE_ID = activity_type.id and activity_sheet.id= ?";
		ActivityImpl activity = null;

		SQLiteDatabase db = dbhelper.getReadableDatabase();

		Cursor mCursor = db.rawQuery(query, new String[] { String.valueOf(activityid) });

		if (mCursor != null) {
			while (mCursor.moveToNext()) {

				activity = new ActivityImpl();
				String activity_name = mCursor.getString(1);
				activity.setName(activity_name);
				String activity_type_name = mCursor.getString(2);
				DiscoveryParamsImpl dp = new DiscoveryParamsImpl();
				FilterImpl impl = new FilterImpl();
				impl = impl.setActivityType(activity_type_name);
				dp.setFilter(impl);
				activity.setDiscoveryParams(dp);

			}
		}
		mCursor.close();
		db.close();
		return activity;
	}
	
	

	public ArrayList<ActivityConnectorImpl> getTeamActivityConnectors(
			final Context ctx, final String teamid) {
		// Builds every connector whose input-side sheet, aliased activity_sheet, belongs to
		// teamid. The output side is joined through the alias as2, which the query does not
		// restrict to the team.
		String query = "select activity_connector.id,activity_sheet.name, input.name, input.stream_or_event, as2.name, output.name, output.stream_or_event from activity_connector, input, output, activity_sheet, activity_sheet as as2 where activity_connector.input_id=input.id and activity_connector.output_id=output.id and activity_sheet.id in (select id from activity_sheet where activity_sheet.team_id=?"
				+ ") and (activity_sheet.id = input.activity_sheet_id and as2.id = output.activity_sheet_id)";

		ArrayList<ActivityConnectorImpl> acilist = new ArrayList<ActivityConnectorImpl>();

		SQLiteDatabase db = dbhelper.getReadableDatabase();

		Cursor mCursor = db.rawQuery(query, new String[] { String.valueOf(teamid) });

		if (mCursor != null) {
			while (mCursor.moveToNext()) {
				// activity_connector.id, activity_sheet.name, input.name,
				// input.stream_or_event, as2.name, output.name,
				// output.stream_or_event
				int connectorId = mCursor.getInt(0);
				ConnectorEventImpl sender = new ConnectorEventImpl();
				ConnectorEventImpl receiver = new ConnectorEventImpl();
				boolean isNew = false;

				// The input-side event goes into receiver flagged SENDER, and the output side
				// goes into sender flagged RECEIVER; ActivityConnectorImpl takes them in (sender,
				// receiver) order.
				receiver.setConnectionType(TypeConstants.EConnectionType.SENDER);
				receiver.setActivity_name(mCursor.getString(1));
				receiver.setName(mCursor.getString(2));
				// A stream_or_event value of EVENT in any letter case maps to DEFAULT; any other
				// value maps to STREAM.
				if (mCursor.getString(3).equalsIgnoreCase("EVENT"))
					receiver.setType(EEventType.DEFAULT);
				else
					receiver.setType(EEventType.STREAM);

				sender.setConnectionType(TypeConstants.EConnectionType.RECEIVER);
				sender.setActivity_name(mCursor.getString(4));
				sender.setName(mCursor.getString(5));

				if (mCursor.getString(6).equalsIgnoreCase("EVENT"))
					sender.setType(EEventType.DEFAULT);
				else
					sender.setType(EEventType.STREAM);

				// isNew is false because the connector already exists in the database.
				ActivityConnectorImpl aci = new ActivityConnectorImpl(
						connectorId, sender, receiver, isNew);

				acilist.add(aci);
			}
		}
		mCursor.close();
		db.close();
		return acilist;
	}

	public ActivityConnectorImpl getTeamActivityConnector(
			final Context ctx, final String connectorid) {
		// Loads one connector by id and also fills the sheet ids of both sides from columns 7 and
		// 8. The result is null when no connector row joins fully with its input, output and
		// sheets.
		String query = "select activity_connector.id,activity_sheet.name, input.name, input.stream_or_event, as2.name, output.name, output.stream_or_event, activity_sheet.id, as2.id from activity_connector, input, output, activity_sheet, activity_sheet as as2 where activity_connector.input_id=input.id and activity_connector.output_id=output.id and activity_connector.id= ?"
				+ " and (activity_sheet.id = input.activity_sheet_id and as2.id = output.activity_sheet_id)";

		ActivityConnectorImpl aci = null;
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		Cursor mCursor = db.rawQuery(query, new String[] { String.valueOf(connectorid) });

		if (mCursor != null) {
			while (mCursor.moveToNext()) {
				// activity_connector.id, activity_sheet.name, input.name,
				// input.stream_or_event, as2.name, output.name,
				// output.stream_or_event, activity_sheet.id, as2.id
				int connectorId = mCursor.getInt(0);
				ConnectorEventImpl sender = new ConnectorEventImpl();
				ConnectorEventImpl receiver = new ConnectorEventImpl();
				boolean isNew = false;

				receiver.setConnectionType(TypeConstants.EConnectionType.SENDER);
				receiver.setActivity_name(mCursor.getString(1));
				receiver.setName(mCursor.getString(2));
				receiver.setActivityId(mCursor.getInt(7));
				if (mCursor.getString(3).equalsIgnoreCase("EVENT"))
					receiver.setType(EEventType.DEFAULT);
				else
					receiver.setType(EEventType.STREAM);

				sender.setConnectionType(TypeConstants.EConnectionType.RECEIVER);
				sender.setActivity_name(mCursor.getString(4));
				sender.setName(mCursor.getString(5));
				sender.setActivityId(mCursor.getInt(8));
				if (mCursor.getString(6).equalsIgnoreCase("EVENT"))
					sender.setType(EEventType.DEFAULT);
				else
					sender.setType(EEventType.STREAM);

				aci = new ActivityConnectorImpl(connectorId, sender, receiver,
						isNew);

			}
		}
		mCursor.close();
		db.close();
		return aci;
	}

	public void updateActivitySheet(Context ctx, String activityid,
			String activityName) {

		// Renames one sheet by id; other columns are left as they are.
		String update = "update activity_sheet set NAME=? where ID=?";
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		db.execSQL(update, new Object[] { activityName, activityid });
		db.close();

	}

	/**
	 * Adds a sheet with id max(id)+1 and returns that id; for example, with ids 1 to 7 present the
	 * new sheet gets 8.
	 * One input row is then copied into input from each input_type row of the activity type. The
	 * id read and the inserts run on separate connections.
	 */
	public int createActivitySheet(Context ctx, String team_id,
			String activity_type_id, String activityName) {
		int newactivitysheetid = 0;
		String select = "select max(id) from activity_sheet";
		SQLiteDatabase db = dbhelper.getReadableDatabase();
		Cursor mCursor = dbhelper.getReadableDatabase().rawQuery(select,
				null);
		if (mCursor != null) {
			while (mCursor.moveToNext()) {

				newactivitysheetid = mCursor.getInt(0)+1;
			}
		}
		mCursor.close();
		db.close();
		// The computed sheet id is written into the SQL text, while the team, name and type are
		// bound values.
		String create = "insert into activity_sheet (id, TEAM_ID, NAME, ACTIVITY_TYPE_ID) values ("
				+ newactivitysheetid
				+ ",?,?,?)";
		db = dbhelper.getWritableDatabase();
		db.execSQL(create, new Object[] { team_id, activityName, activity_type_id });
		db.close();
		
		// Get inputs from input_type table

		ArrayList<InputType> inputTypeList = new ArrayList<InputType>();
		// Reads the input_type templates of the chosen type; each one becomes a row in input for
		// the new sheet.
		String select_inputs = "Select ID, ACTIVITY_TYPE_ID, NAME, STREAM_OR_EVENT from INPUT_TYPE where ACTIVITY_TYPE_ID=?";
		db = dbhelper.getReadableDatabase();
		mCursor = dbhelper.getReadableDatabase().rawQuery(select_inputs, new String[] { String.valueOf(activity_type_id) });
		if (mCursor != null) 
		{	while (mCursor.moveToNext())
			{InputType input_type = new InputType();
			 input_type.setId(mCursor.getInt(0));
		     input_type.setActivity_type_id(mCursor.getInt(1));
		     input_type.setName(mCursor.getString(2));
		     input_type.setStream_or_event(mCursor.getString(3));
		     inputTypeList.add(input_type);
			}
		}
		mCursor.close();
		db.close();
		
		// Input ids continue from the current maximum. For example, with max(id) 12 and three
		// input types, the new rows get 13, 14 and 15, each tied to the new sheet id.
		int inputmax = 0;
		select = "select max(id) from input";
		db = dbhelper.getReadableDatabase();
		mCursor = dbhelper.getReadableDatabase().rawQuery(select,
				null);
		if (mCursor != null) {
			while (mCursor.moveToNext()) {

				inputmax = mCursor.getInt(0)+1;
			}
		mCursor.close();
		db.close();
	}
		Iterator<InputType> inputsitr = inputTypeList.iterator();
		while(inputsitr.hasNext())
		{InputType it = inputsitr.next();
		 String create1 = "insert into input (id, ACTIVITY_SHEET_ID, NAME, STREAM_OR_EVENT) values ("
		 + inputmax
		 + ","
		 + newactivitysheetid
		 + ",?,?)";
		 // Every loop pass replaces the shared dbhelper with a new helper built from ctx, so later
		 // calls on this instance use that helper instead of the one from Config.context.
		 dbhelper = new TeCDBHelper(ctx);
		 db = dbhelper.getWritableDatabase();
         db.execSQL(create1, new Object[] { it.getName(), it.getStream_or_event() });
		 db.close();
		 inputmax=inputmax+1;
		} 
		return newactivitysheetid;
	}
	
	
	//get output events from table

	public ArrayList<OutputEvent> getActivityOutputEvents(Context ctx,
			String activityid) {
		// Returns one OutputEventImpl per output row of the sheet, filled only with the name from
		// column 1; only the cursor is closed here.
		String query = "select output.id, output.name, output.name, activity_sheet.id from output, activity_sheet where output.activity_sheet_id=activity_sheet.id and activity_sheet.id=?";
		ArrayList<OutputEvent> events = new ArrayList<OutputEvent>();
		Cursor mCursor = dbhelper.getReadableDatabase().rawQuery(query, new String[] { String.valueOf(activityid) });
		if (mCursor != null) {
			while (mCursor.moveToNext()) {
				String name = mCursor.getString(1);
				OutputEventImpl event = new OutputEventImpl();
				event.setName(name);
				events.add(event);
			}
		}
		mCursor.close();
		return events;
	}

	//get input events from input table
	public ArrayList<ASEvent> getActivityInputEvents(Context ctx,
			String activityid) {
		// Mirrors getActivityOutputEvents for the input table, building ASEventImpl objects that
		// carry just the input name.
		String query = "select input.id, input.name, input.name, activity_sheet.id from input, activity_sheet where input.activity_sheet_id=activity_sheet.id and activity_sheet.id=?";
		ArrayList<ASEvent> events = new ArrayList<ASEvent>();
		Cursor mCursor = dbhelper.getReadableDatabase().rawQuery(query, new String[] { String.valueOf(activityid) });
		if (mCursor != null) {
			while (mCursor.moveToNext()) {
				String name = mCursor.getString(1);
				ASEventImpl event = new ASEventImpl();
				event.setName(name);
				events.add(event);
                
			}
		}
		mCursor.close();
		return events;
	}
	
	// Get activity input events for activity type

	public ArrayList<String> getActivityTypeInputEvents(Context ctx, String activitytypeid)
	{
		// Returns the input_type names defined for one activity type, the same templates
		// createActivitySheet copies into input.
		String query = "select input_type.name from input_type, activity_type where input_type.activity_type_id=activity_type.id and activity_type.id=?";
		ArrayList<String> events = new ArrayList();
		Cursor mCursor = dbhelper.getReadableDatabase().rawQuery(query, new String[] { String.valueOf(activitytypeid) });
		if (mCursor != null) 
		{	while (mCursor.moveToNext())
		{String name = mCursor.getString(0);
		events.add(name);	
		 
		}
		}
		mCursor.close();
		return events;
		}

	public int updateOrInsertTeamName(Context ctx, String teamid,
			String name) {
		int newteamid = 0;
		// A null or blank teamid inserts a new team with id max(id)+1 and returns it; for example,
		// with ids 1 to 4 present the new team gets 5. Any other teamid renames that row and is
		// returned parsed as an int, so it must be numeric.
		if (teamid == null || teamid.trim().equalsIgnoreCase("")) {

			String select = "select max(id) from team_design";
			SQLiteDatabase db = dbhelper.getReadableDatabase();
			Cursor mCursor = dbhelper.getReadableDatabase().rawQuery(select,
					null);
			if (mCursor != null) {
				while (mCursor.moveToNext()) {

					newteamid = mCursor.getInt(0) + 1;
				}
				mCursor.close();
				db.close();
			}
			String insert = "insert into team_design (id, name) values ("
					+ newteamid + ",?)";
			db = dbhelper.getWritableDatabase();
			db.execSQL(insert, new Object[] { name });
			db.close();

		} else {

			String update = "update team_design set NAME=? where ID=?";
			SQLiteDatabase db = dbhelper.getWritableDatabase();
			db.execSQL(update, new Object[] { name, teamid });
			db.close();
			newteamid = Integer.parseInt(teamid);
		}
		return newteamid;
	}

	public List<ActivityType> getAllActivityTypes(Context ctx) {
		// Each ActivityTypeImpl gets its id read as a string, alongside its name.
		String query = "select id, name from activity_type";
		List<ActivityType> arrayList = new ArrayList<ActivityType>();
		Cursor mCursor = dbhelper.getReadableDatabase().rawQuery(query, null);
		if (mCursor != null) {
			while (mCursor.moveToNext()) {
				String name = mCursor.getString(1);
				String id = mCursor.getString(0);
				ActivityTypeImpl activityType = new ActivityTypeImpl();
				activityType.setName(name);
				activityType.setId(id);
				arrayList.add(activityType);
			}
		}
		mCursor.close();
		return arrayList;
	}

	public void deleteActivitySheet(Context ctx, String activityid) {
		// Removes only the activity_sheet row; this method issues no statement on input, output or
		// activity_connector.
		String delete = "delete from activity_sheet where ID=?";
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		db.execSQL(delete, new Object[] { activityid });
		db.close();
	}

	/**
	 * Adds a named EVENT to the sheet in table, INPUT or OUTPUT, with id max(id)+1 as
	 * createActivitySheet gives.
	 */
	public void addActivitySheetEvent(Context ctx, String table,
			String activityid, String name) {
		// The table name is placed into the SQL text, so table must name an existing table with
		// these four columns. The ifnull makes the first row of an empty table get id 1.
		String insert = "insert into " + table
				+ " (ID, ACTIVITY_SHEET_ID, NAME, STREAM_OR_EVENT) select ifnull(max(ID), 0)+1, ?, ?, ? from "
				+ table;
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		db.execSQL(insert, new Object[] { activityid, name, "EVENT" });
		db.close();
	}

	/**
	 * Joins the named output of one sheet to the named input of another. A null connectorid adds
	 * a connector with id max(id)+1; any other sets that connector's events. Returns the id.
	 */
	public int saveActivityConnector(Context ctx, String connectorid,
			String outputsheetid, String outputname, String inputsheetid,
			String inputname) {
		// Scalar subqueries resolve the input and output row ids from a sheet id and an event
		// name; when no row matches, the column is set to NULL.
		String input = "(select ID from input where ACTIVITY_SHEET_ID=? and NAME=?)";
		String output = "(select ID from output where ACTIVITY_SHEET_ID=? and NAME=?)";
		int connectorId;
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		if (connectorid == null) {
			// The new id is read on the same writable connection that then runs the insert.
			Cursor mCursor = db.rawQuery("select ifnull(max(id), 0)+1 from activity_connector", null);
			mCursor.moveToNext();
			connectorId = mCursor.getInt(0);
			mCursor.close();
			// Bound values follow the placeholders in order: the connector id, then the input
			// sheet and name, then the output sheet and name.
			db.execSQL("insert into activity_connector (ID, INPUT_ID, OUTPUT_ID) values (?,"
					+ input + "," + output + ")", new Object[] { connectorId, inputsheetid,
					inputname, outputsheetid, outputname });
		} else {
			connectorId = Integer.parseInt(connectorid);
			// Here the connector id is bound last, after the input and output pairs, to match the
			// trailing where clause.
			db.execSQL("update activity_connector set INPUT_ID=" + input + ", OUTPUT_ID="
					+ output + " where ID=?", new Object[] { inputsheetid, inputname,
					outputsheetid, outputname, connectorId });
		}
		db.close();
		return connectorId;
	}

	public void deleteActivityConnector(Context ctx, String connectorid) {
		// Deletes the connector row by id; the input and output rows it joined stay in place.
		String delete = "delete from activity_connector where ID=?";
		SQLiteDatabase db = dbhelper.getWritableDatabase();
		db.execSQL(delete, new Object[] { connectorid });
		db.close();
	}

	public void close() {
		// Closes the current helper and clears the instance, so the next getInstance builds a new
		// helper from Config.context.
		dbhelper.close();
		tdsm = null;
	}
}
