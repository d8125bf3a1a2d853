/*
 * Exposes the tables named in the constants class through a content provider, mapping each
 * single-segment URI under its authority to the table of the same name. onCreate builds the
 * database helper and stores it in a public static field that every other method reads, so no
 * query, insert, update or delete can run before it. Each operation resolves the table through
 * getTable and passes the caller's selection, arguments and values straight to SQLite.
 */
package edu.branovex.tec.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class TeCDBProvider extends ContentProvider {
	
	 private static final String AUTHORITY = "edu.branovex.provider.TeCDB";
	 private static String DB_NAME = "tec.db";
	 public final static Uri CONTENT_URI_TEAM_DESIGN = Uri.parse("content://" + AUTHORITY + "/" + TeCDBConstants.TEAM_DESIGN);
	 private SQLiteDatabase myDataBase;
	 private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	 public static TeCDBHelper mOpenHelper;
	 
	/**
	* Initializing all the URIs
	*/
	static {
		sURIMatcher.addURI(  AUTHORITY, TeCDBConstants.ACTIVITY_TYPE,
				TeCDBConstants.ACTIVITY_TYPE_NUM);
		sURIMatcher.addURI(  AUTHORITY, TeCDBConstants.INPUT_TYPE,
				TeCDBConstants.INPUT_TYPE_NUM);
		sURIMatcher.addURI(  AUTHORITY, TeCDBConstants.PAYLOAD_TYPE,
				TeCDBConstants.PAYLOAD_TYPE_NUM);
		sURIMatcher.addURI(  AUTHORITY, TeCDBConstants.ACTIVITY_TYPE_PROPERTIES,
				TeCDBConstants.ACTIVITY_TYPE_PROPERTIES_NUM);
		sURIMatcher.addURI(  AUTHORITY, TeCDBConstants.ACTIVITY_TYPE_PARAMETER,
				TeCDBConstants.ACTIVITY_TYPE_PARAMETER_NUM);
		sURIMatcher.addURI(  AUTHORITY, TeCDBConstants.TEAM_DESIGN_ACTIVATION_CONNECTOR,
				TeCDBConstants.TEAM_DESIGN_ACTIVATION_CONNECTOR_NUM);
		sURIMatcher.addURI(  AUTHORITY, TeCDBConstants.TEAM_DESIGN_CONTAINMENT,
				TeCDBConstants.TEAM_DESIGN_CONTAINMENT_NUM);
		sURIMatcher.addURI(  AUTHORITY, TeCDBConstants.TEAM_DESIGN,
				TeCDBConstants.TEAM_DESIGN_NUM);
		sURIMatcher.addURI(  AUTHORITY, TeCDBConstants.LOCATION_CONTAINMENT,
				TeCDBConstants.LOCATION_CONTAINMENT_NUM);
		sURIMatcher.addURI(  AUTHORITY, TeCDBConstants.LOCATION,
				TeCDBConstants.LOCATION_NUM);
		sURIMatcher.addURI(  AUTHORITY, TeCDBConstants.ACTIVITY_SHEET,
				TeCDBConstants.ACTIVITY_SHEET_NUM);
		sURIMatcher.addURI(  AUTHORITY, TeCDBConstants.INPUT,
				TeCDBConstants.INPUT_NUM);
		sURIMatcher.addURI(  AUTHORITY, TeCDBConstants.OUTPUT,
				TeCDBConstants.OUTPUT_NUM);
		sURIMatcher.addURI(  AUTHORITY, TeCDBConstants.ACTIVITY_PARAMETER,
				TeCDBConstants.ACTIVITY_PARAMETER_NUM);
		sURIMatcher.addURI(  AUTHORITY, TeCDBConstants.ACTIVITY_CONNECTOR,
				TeCDBConstants.ACTIVITY_CONNECTOR_NUM);
	}
	
	/**
	 * The table that the URI names; a URI that names no table throws.
	 */
	private String getTable(Uri uri) {
		if (sURIMatcher.match(uri) == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// After a match the path has a single segment, so the last segment is the whole path and
		// equals the table name.
		return uri.getLastPathSegment();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return mOpenHelper.getWritableDatabase().delete(getTable(uri), selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		// Called only to reject unknown URIs; every known table reports the same directory MIME
		// type.
		getTable(uri);
		return TeCDataUtil.TEAM_DESIGN.CONTENT_TYPE;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// insertOrThrow raises SQLException on failure instead of returning -1, so the returned
		// URI carries a real rowid, e.g. .../INPUT/7 for rowid 7; that is SQLite's rowid, not the
		// NUMERIC ID column, and the longer URI would itself fail getTable.
		long rowId = mOpenHelper.getWritableDatabase().insertOrThrow(getTable(uri), null, values);
		return ContentUris.withAppendedId(uri, rowId);
	}

	@Override
	public boolean onCreate() {
		mOpenHelper = new TeCDBHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		return mOpenHelper.getReadableDatabase().query(getTable(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return mOpenHelper.getWritableDatabase().update(getTable(uri), values, selection, selectionArgs);
	}

}
