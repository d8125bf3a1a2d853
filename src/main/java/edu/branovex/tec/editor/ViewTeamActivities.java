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
import edu.branovex.tec.editor.types.ActivityImpl;
import edu.branovex.tec.editor.types.TeamDesignImpl;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Activity list view filtered to a single team.
 */
public class ViewTeamActivities extends Activity {
	private static final String TAG = "tec.ViewTeam";

	/** List view of all the team activities. */
	private ListView mActivityList;
	/** The adapter underlying the ListView */
	private ArrayAdapter<ActivityImpl> mAdapter;

	/** The URL of the team being shown */
	private String mUrl;
	private String mTeamName;
	private String mTeamID;

	/**
	 * Initialize the screen with a list of all the activities for a team.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The caller must supply extras. Without them getExtras() returns null and this line
		// throws.
		Bundle myBundle = getIntent().getExtras();
		mUrl = myBundle.getString(getString(R.string.bundle_url));
		mTeamName = myBundle.getString("teamname");
		mTeamID = myBundle.getString("teamid");

		Log.d(TAG, "Url:" + mUrl);

		setContentView(R.layout.view_team_activities);

		mActivityList = findViewById(R.id.list);
		mActivityList.setTextFilterEnabled(true);

		mActivityList
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						ActivityImpl activity = (ActivityImpl) mActivityList
								.getItemAtPosition(position);
						String activityUrl = activity
								.constructObjectURL(mUrl);
						// The sheet id is sent as its own extra, because the activity URL carries
						// only the numeric activity id.
						String activityid = activity.getActivity_id();

						Intent i = new Intent();
						Bundle b = new Bundle();
						b.putString(getString(R.string.bundle_url), activityUrl);
						b.putString("activitysheetid", activityid);
						i.putExtras(b);

						i.setClass(getApplicationContext(),
								ViewActivity.class);
						startActivity(i);
					}
				});

		// setup the form from data
		setData();
		registerForContextMenu(mActivityList);
	}

	/**
	 *  Fill the list with the activities of the locally stored team,
	 *  falling back to the database when none are found.
	 */
	private void setData() {
		// This starts as an empty list, so the check below still triggers the database lookup when
		// no local team exists.
		Collection<ActivityImpl> arraylist = new ArrayList<ActivityImpl>();
		TeamDesignImpl team = TeamStorageManager.getInstance().getTeam(
				getFilesDir(), mUrl);
		if (team != null) {
			arraylist = team.getActivities();
		}

		// Not found locally - try the database
		if (arraylist == null || arraylist.isEmpty()) {
			arraylist = TeamDBStorageManager.getInstance()
					.getTeamActivitiesFromDB(this, mTeamID);
		}

		// The adapter gets its own copy, so its changes and filtering never touch the team's
		// collection.
		mAdapter = new ArrayAdapter<ActivityImpl>(this, R.layout.list_item,
				new ArrayList<ActivityImpl>(arraylist));

		mActivityList.setAdapter(mAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is rebuilt on every resume so that activities added through ActivitySearch
		// appear. On first start it runs after the build in onCreate.
		setData();
	}

	/**
	 * Create the options menu for the Activity list view.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.team_activities_options_menu, menu);
		return true;
	}

	/**
	 * Handle item selections on the options menu.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled;
		switch (item.getItemId()) {
		case R.id.menu_add_activity:
			Intent i = new Intent();
			Bundle b = new Bundle();
			b.putString(getString(R.string.bundle_url), mUrl);
			b.putString("teamid", mTeamID);
			i.putExtras(b);
			i.setClass(getApplicationContext(), AddActivity.class);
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
	 * Create the context menu for the Activity list.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		AdapterView.AdapterContextMenuInfo info;
		try {
			// If the menu comes from a view other than an AdapterView, the cast fails and no menu
			// is shown.
			info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		} catch (ClassCastException e) {
			Log.e(TAG, "bad menuInfo", e);
			return;
		}

		// The position indexes mAdapter, which backs mActivityList.
		ActivityImpl activity = mAdapter.getItem(info.position);
		if (activity != null) {
			menu.setHeaderTitle(activity.getName());
			menu.add(Menu.NONE, MENU_ITEM_DELETE, Menu.NONE, R.string.menu_delete);
		}
	}

	/**
	 * Handle selection of the context menu.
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
				ActivityImpl activity = mAdapter.getItem(info.position);
				deleteActivity(activity);

				// The list is reloaded from storage after the save so the deleted row disappears.
				setData();
				handled = true;
				break;
			default:
				handled = super.onContextItemSelected(item);
			}
		} catch (ClassCastException e) {
			Log.e(TAG, "bad menuInfo", e);
		}
		return handled;
	}

	/**
	 * Update this team by removing the activity.
	 * 
	 * @param pActivity
	 */
	private void deleteActivity(ActivityImpl pActivity) {
		TeamDesignImpl team = TeamStorageManager.getInstance().getTeam(
				getFilesDir(), mUrl);
		// A team kept in the database loses the sheet there.
		if (team == null) {
			TeamDBStorageManager.getInstance().deleteActivitySheet(this, pActivity.getActivity_id());
			return;
		}

		team.removeActivity(pActivity.getActivityId());

		// remove any connectors
		ArrayList<ActivityConnectorImpl> toRemove = new ArrayList<ActivityConnectorImpl>();
		for (ActivityConnectorImpl con : team.getActivityConnectors()) {
			// A connector is dropped if either its sender end or its receiver end points at the
			// removed activity. The int ids are compared by value.
			if (con.getSenderImpl().getActivityId() == pActivity
					.getActivityId()
					|| con.getReceiverImpl().getActivityId() == pActivity
							.getActivityId()) {
				toRemove.add(con);
			}
		}
		for (ActivityConnectorImpl con : toRemove) {
			team.removeConnector(con.getConnectorId());
		}

		// One save writes the team after both the activity and its connectors are gone.
		TeamStorageManager.getInstance().saveTeam(getFilesDir(), team);
	}
}
