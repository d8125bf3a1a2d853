/*
 * Lists the team designs read through TeamDBStorageManager and turns taps and menu choices into
 * team actions. A tap opens ViewTeam for that team, and the add item in the options menu opens
 * ViewTeam with no team so a new one can be created. The long-press menu deploys, stops or deletes
 * a team through the shared editor held in Config.editor. The list is rebuilt from the database in
 * onCreate, in onResume and after each delete, so it shows rows changed while another screen was
 * in front.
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
import android.widget.Toast;

import edu.branovex.cs.team.Config;
import edu.branovex.tec.R;
import edu.branovex.tec.editor.types.TeamDesignImpl;

import java.util.ArrayList;

public class TeamComputing extends Activity {

	private static final String TAG = "tec."
			+ TeamComputing.class.getSimpleName();

	/**
	 * Holds the options menu last built by onCreateOptionsMenu so other code can reach it
	 * statically; it stays null until that menu is first created.
	 */
	public static Menu menu;

	public static final int MENU_ITEM_DEPLOY = 1;
	public static final int MENU_ITEM_STOP = 2;
	public static final int MENU_ITEM_DELETE = 3;

	/**
	 * Static, so it refers to the list view set by the most recently created instance.
	 */
	private static ListView mList;
	private ArrayList<TeamDesignImpl> mTeamList;

	/**
	 * Used by the context menu to look up the team at a row position; each setData call replaces
	 * it.
	 */
	private ArrayAdapter<TeamDesignImpl> mAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setDefaultKeyMode(Activity.DEFAULT_KEYS_SHORTCUT);
		Log.d(TAG, "Start");

		setContentView(R.layout.main);
		mList = findViewById(R.id.list);
		mList.setTextFilterEnabled(true);
		mList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> arg0, View view,
					int index, long id) {
				Log.d(TAG, "test1");
			}

			public void onNothingSelected(AdapterView<?> arg0) {
				Log.d(TAG, "test2");
			}
		});

		// The team's object URL is passed as the first argument of goToEditTeam, so ViewTeam
		// receives that URL under both name keys, together with the team id.
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int index, long id) {
				TeamDesignImpl team = (TeamDesignImpl) mList
						.getItemAtPosition(index);
				String teamUrl = team.constructObjectURL();
				goToEditTeam(teamUrl, team.getTeam_id());
			}
		});

		setData();
		registerForContextMenu(mList);
		// The shared editor is relinked only when one has already been set.
		if (Config.editor != null) {
			((AndroidTecEditor) Config.editor).relink();
		}
	}

	/**
	 * Replaces the list contents with every team_design row, and the adapter gets its own copy of
	 * mTeamList. If reading fails, the exception is printed and the list view keeps whatever
	 * adapter it already had.
	 */
	private void setData() {
		mTeamList = new ArrayList<TeamDesignImpl>();
		try {
			mTeamList
					.addAll(TeamDBStorageManager.getInstance().getAllTeamDesignsFromDB(
							TeamComputing.this));
			mAdapter = new ArrayAdapter<TeamDesignImpl>(TeamComputing.this,
					R.layout.list_item, new ArrayList<TeamDesignImpl>(
							mTeamList));
			mList.setAdapter(mAdapter);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info;

		// A menu whose info is not adapter row info is left empty.
		try {
			info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		} catch (ClassCastException e) {
			Log.e(TAG, "bad menuInfo", e);
			return;
		}
		TeamDesignImpl team = mAdapter.getItem(info.position);
		// Only a row that maps to a team gets the deploy, stop and delete items, under a header
		// showing the team name.
		if (team != null) {
			menu.setHeaderTitle(team.getName());
			menu.add(Menu.NONE, MENU_ITEM_DEPLOY, Menu.NONE, R.string.menu_deploy);
			menu.add(Menu.NONE, MENU_ITEM_STOP, Menu.NONE, R.string.menu_stop);
			menu.add(Menu.NONE, MENU_ITEM_DELETE, Menu.NONE, R.string.menu_delete);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		TeamComputing.menu = menu;
		inflater.inflate(R.menu.team_list_options_menu, menu);
		return true;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Stays false when the menu info is not adapter row info, so the item is reported as
		// unhandled.
		boolean result = false;

		try {
			AdapterView.AdapterContextMenuInfo adaptInfo = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			switch (item.getItemId()) {
			case MENU_ITEM_DEPLOY: {
				TeamDesignImpl team = (TeamDesignImpl) mList
						.getItemAtPosition(adaptInfo.position);

				Log.d(TAG, "Deploy Clicked:" + team.constructObjectURL());
				// Shows whatever message the editor's deploy returns for this team id.
				Toast.makeText(this, ((AndroidTecEditor) Config.editor).deploy(team.getTeam_id()), Toast.LENGTH_LONG).show();
				result = true;
				break;
			}

			case MENU_ITEM_STOP: {
				TeamDesignImpl team = (TeamDesignImpl) mList
						.getItemAtPosition(adaptInfo.position);
				Log.d(TAG, "Stop Clicked:" + team.constructObjectURL());
				((AndroidTecEditor) Config.editor).retire(team.getTeam_id());
				result = true;
				break;
			}

			case MENU_ITEM_DELETE: {
				Log.d(TAG, "Delete Clicked");
				// Deleting removes the team's stored files and its editor entry, then setData
				// reloads the list so the row disappears.
				TeamDesignImpl team = mAdapter.getItem(adaptInfo.position);
				deleteTeam(team);
				setData();
				result = true;
				break;
			}

			default:
				result = super.onContextItemSelected(item);
				break;
			}

		} catch (ClassCastException e) {
			Log.e(TAG, "bad menuInfo", e);
		}
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_add_team:
			goToAddTeam();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	protected void onResume() {
		super.onResume();
		// Reloading on every resume picks up teams added or renamed while ViewTeam was in front.
		setData();
	}

	private void goToAddTeam() {
		try {
			// An empty name and a null id; updateOrInsertTeamName inserts a new row when it gets a
			// null or blank id.
			goToEditTeam("", null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Packs the team into the extras for ViewTeam. pTeamName goes under both the bundle_url string
	 * resource key and "teamname", and pTeamID goes under "teamid", where a null id is stored as
	 * null.
	 */
	private void goToEditTeam(String pTeamName, String pTeamID) {
		Intent i = new Intent();
		Bundle b = new Bundle();

		b.putString(getString(R.string.bundle_url), pTeamName);
		b.putString("teamname", pTeamName);
		b.putString("teamid", pTeamID);
		i.putExtras(b);
		i.setClass(getApplicationContext(), ViewTeam.class);
		startActivity(i);
	}

	/**
	 * Storage files are matched by team name, while the editor entry is removed by team id.
	 */
	private void deleteTeam(TeamDesignImpl pTeam) {
		TeamStorageManager.getInstance().deleteTeam(getFilesDir(),
				pTeam.getName());
		((AndroidTecEditor) Config.editor).removeTeamDesign(pTeam.getTeam_id());
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return true;
	}
}
