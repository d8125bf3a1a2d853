/*
 * Shows the connectors of one team and lets the user open, add or delete them. Each call to
 * setData, on create, on resume and after a delete, asks TeamStorageManager for a locally stored
 * team at mUrl and falls back to TeamDBStorageManager by mTeamID when there is none. The add and
 * delete handlers repeat that lookup, so every action goes to whichever store holds the team at
 * that moment. Opening or adding a connector hands a URL and ids to ViewConnector through Intent
 * extras.
 */
package edu.branovex.tec.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import edu.branovex.tec.R;
import edu.branovex.tec.editor.types.ActivityConnectorImpl;
import edu.branovex.tec.editor.types.TeamDesignImpl;

import java.util.ArrayList;

/**
 * Team Connector list view
 */
public class ViewTeamConnectors extends Activity {
	private static final String TAG = "tec.ViewTeam";

	/** List view of all the team connectors. */
	private ListView mConnectorList;
	/** The adapter underlying the ListView */
	private ArrayAdapter<ActivityConnectorImpl> mAdapter;

	/** The URL of the team being viewed */
	private String mUrl;
	private String mTeamName;
	private String mTeamID;

	/**
	 * Setup the connector list view.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extras must carry the team URL, name and id: the id picks the database rows when no
		// local team exists, and the name is only passed on to ViewConnector.
		Bundle myBundle = getIntent().getExtras();
		mUrl = myBundle.getString(getString(R.string.bundle_url));
		mTeamName = myBundle.getString("teamname");
		mTeamID = myBundle.getString("teamid");

		Log.d(TAG, "Url:" + mUrl);

		setContentView(R.layout.view_team_connectors);

		mConnectorList = findViewById(R.id.list);
		mConnectorList.setTextFilterEnabled(true);

		mConnectorList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The item is taken from the adapter at the clicked position, so it is the
						// connector from the most recent setData.
						ActivityConnectorImpl con = (ActivityConnectorImpl) mConnectorList
								.getItemAtPosition(position);
						// For mUrl "team" and connector id 3, this yields "team.", then the
						// ACTIVITY_CONNECTOR constant, then ".3".
						String activityUrl = con.constructObjectURL(mUrl);

						Intent i = new Intent();
						Bundle b = new Bundle();
						b.putString(getString(R.string.bundle_url), activityUrl);
						// Bundle values here are all strings, so the int id is converted;
						// ViewConnector receives it as text.
						b.putString("connectorID", String.valueOf(con
								.getConnectorId()));
						b.putString("teamname", mTeamName);
						b.putString("teamid", mTeamID);
						i.putExtras(b);
						i
								.setClass(getApplicationContext(),
										ViewConnector.class);
						startActivity(i);
					}
				});
		// onResume also calls setData, so on first start the list is built twice; the context menu
		// is hooked to the same ListView whose adapter setData replaces.
		setData();
		registerForContextMenu(mConnectorList);
	}

	/**
	 * Builds a fresh adapter on every call. A local team wins; only when none is found are the
	 * connectors read from the database by team id. Both lists are copied into a new ArrayList, so
	 * the adapter never holds the team's own collection.
	 */
	private void setData() {
		TeamDesignImpl team = TeamStorageManager.getInstance().getTeam(
				getFilesDir(), mUrl);
		if (team != null) {
			mAdapter = new ArrayAdapter<ActivityConnectorImpl>(this, R.layout.list_item,
					new ArrayList<ActivityConnectorImpl>(team
							.getActivityConnectors()));
		} else {
			ArrayList<ActivityConnectorImpl> connectors = 
					TeamDBStorageManager.getInstance()
					.getTeamActivityConnectors(this, mTeamID);
			mAdapter = new ArrayAdapter<ActivityConnectorImpl>(this, R.layout.list_item,
					new ArrayList<ActivityConnectorImpl>(connectors));
		}
		mConnectorList.setAdapter(mAdapter);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here makes edits saved in ViewConnector appear once the user returns to this
		// list.
		setData();
	}

	/**
	 * Create the options menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.team_connectors_options_menu, menu);
		return true;
	}

	/**
	 * Handle option menu selecitons.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
		case R.id.menu_add_connector:
			// The team is looked up again at click time instead of reusing the one behind the
			// list, so a local team created meanwhile is used.
			TeamDesignImpl team = TeamStorageManager.getInstance().getTeam(
					getFilesDir(), mUrl);
			Intent i = new Intent();
			Bundle b = new Bundle();
			// A team kept in the database gets its new connector when ViewConnector saves it.
			if (team == null) {
				b.putString(getString(R.string.bundle_url), mUrl);
				b.putString("teamname", mTeamName);
				b.putString("teamid", mTeamID);
			} else {
				// The new connector is added to the local team and saved at once, so ViewConnector
				// can load it from storage through its URL.
				ActivityConnectorImpl con = team.addConnector();

				TeamStorageManager.getInstance().saveTeam(getFilesDir(), team);

				// and move to edit screen
				// Only the URL is passed here, whereas an item click also passes connectorID,
				// teamname and teamid.
				b.putString(getString(R.string.bundle_url), con
						.constructObjectURL(mUrl));
			}
			i.putExtras(b);
			i.setClass(getApplicationContext(), ViewConnector.class);
			startActivity(i);
			handled = true;
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

	/** ID used in {@link #onCreateContextMenu} for the delete menu item. */
	public static final int MENU_ITEM_DELETE = Menu.FIRST;

	/**
	 * Handle context menu
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info;
		try {
			// A menuInfo that is not adapter info is logged and no menu is built.
			info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		} catch (ClassCastException e) {
			Log.e(TAG, "bad menuInfo", e);
			return;
		}

		// The header uses the connector's toString, which reads "sender => receiver".
		ActivityConnectorImpl con = mAdapter.getItem(info.position);
		if (con != null) {
			menu.setHeaderTitle(con.toString());
			menu.add(Menu.NONE, MENU_ITEM_DELETE, Menu.NONE, R.string.menu_delete);
		}
	}

	/**
	 * Handle context menu selection.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled = false;
		try {
			AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			switch (item.getItemId()) {
			case MENU_ITEM_DELETE:
				Log.d(TAG, "Delete Clicked");
				// After the delete, setData rebuilds the adapter from storage, so the removed row
				// disappears.
				ActivityConnectorImpl con = mAdapter.getItem(info.position);
				deleteConnector(con);
				setData();

				handled = true;
				break;
			default:
				// Any other menu id is left to the superclass, which decides the return value.
				handled = super.onContextItemSelected(item);
			}
		} catch (ClassCastException e) {
			Log.e(TAG, "bad menuInfo", e);
		}
		return handled;
	}

	/**
	 * Remove the specified connector from the team and save it.
	 * 
	 * @param pConnector
	 */
	private void deleteConnector(ActivityConnectorImpl pConnector) {
		// Uses the same local-or-database choice as setData: the database deletes by the id as
		// text, while a local team drops the connector and the whole team is saved back.
		TeamDesignImpl team = TeamStorageManager.getInstance().getTeam(
				getFilesDir(), mUrl);
		if (team == null) {
			TeamDBStorageManager.getInstance().deleteActivityConnector(this,
					String.valueOf(pConnector.getConnectorId()));
			return;
		}

		team.removeConnector(pConnector.getConnectorId());

		TeamStorageManager.getInstance().saveTeam(getFilesDir(), team);
	}
}
