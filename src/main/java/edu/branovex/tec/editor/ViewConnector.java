/*
 * Edits which activity and event send a connector's message and which activity and event receive
 * it, using four linked spinners. The team is read from a team file when one exists for the url,
 * otherwise from the database by connector id and team id; setData, updateEventSpinners and
 * saveData each make that choice with the same getTeam test. setData fills the two activity
 * spinners, selects the connector's current activities, then fills and selects the two event
 * spinners. Picking another activity calls updateEventSpinners, which refills the event lists.
 * onPause saves the four selections and onResume loads them again.
 */
package edu.branovex.tec.editor;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import edu.branovex.tec.R;
import edu.branovex.tec.editor.types.ActivityConnectorImpl;
import edu.branovex.tec.editor.types.ActivityImpl;
import edu.branovex.tec.editor.types.TeamDesignImpl;
import edu.branovex.tec.editor.types.util.TypeConstants;
import edu.branovex.tec.model.ASEvent;
import edu.branovex.tec.model.ActivityType;
import edu.branovex.tec.model.OutputEvent;
import edu.branovex.tec.model.atl.ActivityTypeLookup;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Edit the sender and receiver events of an activity connector
 */
public class ViewConnector extends Activity {
	private static final String TAG = "tec.Connector";

	/**
	 * Picks the team file through TeamStorageManager, and the connector inside that team when the
	 * file exists.
	 */
	private String mUrl;
	private String teamName;
	
	/**
	 * Database id of the connector. saveData replaces it with the id returned by
	 * saveActivityConnector, so the next save passes that id instead.
	 */
	private String connectorID;
	/**
	 * Used only on the database path, to load the team's activities.
	 */
	private String teamid;
	
	private TextView mTeamName;

	private Spinner mFromActivitySpinner;
	private Spinner mFromEventSpinner;
	
	private Spinner mToActivitySpinner;
	private Spinner mToEventSpinner;

	private ArrayList<ActivityImpl> mFromActivities;
	/**
	 * On the file path this holds the sheet events followed by the type events, and setData finds
	 * the connector's event in it with indexOf. On the database path it is written only when the
	 * list is empty.
	 */
	private ArrayList<OutputEvent> mFromEvents;
	private ArrayList<ActivityImpl> mToActivities;
	private ArrayList<ASEvent> mToEvents;

	public static final int MENU_ITEM_DEPLOY = 1;
	public static final int MENU_ITEM_DELETE = 2;
	
	/**
	 * The activities whose events fill the event spinners. updateEventSpinners compares them by
	 * identity with the current selections, and setData sets them only at its end.
	 */
	private ActivityImpl senderActivity = null;
	private ActivityImpl receiverActivity = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both storage paths depend on these extras, so the spinners can only be filled after they
		// are read.
		Bundle myBundle = this.getIntent().getExtras();
		mUrl = myBundle.getString(getString(R.string.bundle_url));
		connectorID = myBundle.getString("connectorID");
		teamName = myBundle.getString("teamname");
		teamid = myBundle.getString("teamid");

		Log.d(TAG, "Url:" + mUrl);

		// Inflate our UI from its XML layout description.
		setContentView(R.layout.view_connection);	
		
		mTeamName = findViewById(R.id.teamName);
		
		// Create from activity spinner
		mFromActivitySpinner = findViewById(R.id.spinnerFromActivity);
		// The From and To listeners do the same thing: any change of activity, or losing the
		// selection, goes through updateEventSpinners.
		mFromActivitySpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						updateEventSpinners();
					}

					public void onNothingSelected(AdapterView<?> parent) {
						updateEventSpinners();
					}
				});
		// Create from event spinner
		mFromEventSpinner = findViewById(R.id.spinnerFromEvent);
		
		mToActivitySpinner = findViewById(R.id.spinnerToActivity);
		mToActivitySpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						updateEventSpinners();
					}

					public void onNothingSelected(AdapterView<?> parent) {
						updateEventSpinners();
					}
				});
		
		mToEventSpinner = findViewById(R.id.spinnerToEvent);

		// Set values
		setData();
	}

	/**
	 * Sets the data to be shown on the screen
	 */
	private void setData() {
		// A null team selects the database path; the same test in updateEventSpinners and saveData
		// keeps all three methods on one path.
		TeamDesignImpl team = TeamStorageManager.getInstance().getTeam(
				getFilesDir(), mUrl);

		if (team == null) {
	    	// Null when no connector has this id, which leaves both activity spinners at index 0.
	    	ActivityConnectorImpl con = TeamDBStorageManager.getInstance().getTeamActivityConnector(this, connectorID);
			mTeamName.setText("Team: " + teamName);
			
			// Each spinner gets its own copy of the activity list, so its adapter owns a separate
			// list.
			ArrayList<ActivityImpl> team_activities = new ArrayList<ActivityImpl>(TeamDBStorageManager.getInstance().getTeamActivitiesFromDB(this, teamid));
			mFromActivities = new ArrayList<ActivityImpl>(
					team_activities);
			// These locals hide the fields of the same name; the fields are written only at the
			// end of setData.
			ActivityImpl senderActivity = null;
			ActivityImpl receiverActivity = null;
			int senderIndex = 0;
			int receiverIndex = 0;
			int index = 0;
			// Ids are compared as ints, so getActivity_id must hold a number or parseInt throws.
			// An activity that is both sender and receiver sets both indexes. With ids [4, 7, 9],
			// sender 7 and receiver 9, senderIndex is 1 and receiverIndex is 2. A side with no
			// match keeps index 0.
			// A new connector (no connectorID) matches no activity.
			for(Iterator<ActivityImpl> itr= mFromActivities.iterator();con != null && itr.hasNext();){
				ActivityImpl ai = itr.next();
				int aid = Integer.parseInt(ai.getActivity_id());
				if(aid == con.getSender().getActivityId())
				{
						senderIndex = index;
						senderActivity = ai;
				}
				if(aid == con.getReceiverImpl().getActivityId())
				{
						receiverIndex = index;
						receiverActivity = ai;
				}
				
				index = index +1;
			}
			ArrayAdapter<ActivityImpl> fromActivityAdapter = new ArrayAdapter<ActivityImpl>(
					this, android.R.layout.simple_spinner_item,
					mFromActivities);
			fromActivityAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mFromActivitySpinner.setAdapter(fromActivityAdapter);
			// The selection must be set before setEvents, which reads getSelectedItem to decide
			// which events to load.
			mFromActivitySpinner.setSelection(senderIndex);
			
			mToActivities = new ArrayList<ActivityImpl>(
					team_activities);
			ArrayAdapter<ActivityImpl> toActivityAdapter = new ArrayAdapter<ActivityImpl>(
					this, android.R.layout.simple_spinner_item,
					mToActivities);
			toActivityAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			mToActivitySpinner.setAdapter(toActivityAdapter);
			mToActivitySpinner.setSelection(receiverIndex);

			setEvents();
	    	// senderActivity is set only inside the loop, and the loop runs only when con is
	    	// non-null, so con is non-null in this branch.
	    	if (senderActivity != null) {
		    	// The index is counted in a list fetched with the same call that setEvents used
		    	// for the adapter, so the positions line up while that call returns events in a
		    	// stable order.
		    	ArrayList<OutputEvent>  outputevents = TeamDBStorageManager.getInstance().getActivityOutputEvents(this,senderActivity.getActivity_id());
		    	int outputindex = 0;
		    	int counter = 0;
		    	for(Iterator<OutputEvent> outputiterator= outputevents.iterator();outputiterator.hasNext();){
		    		OutputEvent out = outputiterator.next();
		    		// The last match wins and no match keeps 0. With event names [x, y, x] and
		    		// connector event x, outputindex is 2.
		    		if(out.getName().equals(con.getSenderImpl().getName())){
		    			outputindex = counter;
		    		}
		    		counter++;
		    	}
	            
				
					mFromEventSpinner.setSelection(outputindex);
	    		
			} else {
				mFromEventSpinner.setSelection(0);
			}
			
	    	if (receiverActivity != null) {
		    	ArrayList<ASEvent>  inputevents = TeamDBStorageManager.getInstance().getActivityInputEvents(this,receiverActivity.getActivity_id());
		    	int inputindex = 0;
		    	int counter = 0;
		    	for(Iterator<ASEvent> inputiterator= inputevents.iterator();inputiterator.hasNext();){
		    		ASEvent inp = inputiterator.next();
		    		// Same rule as for output events: the last name match wins, and with no match
		    		// the first event is selected.
		    		if(inp.getName().equals(con.getReceiverImpl().getName())){
		    			inputindex = counter;
		    		}
		    		counter++;
		    	}
					mToEventSpinner.setSelection(inputindex);
	    		
			} else {
				mToEventSpinner.setSelection(0);
			}
			
	    	
		} else {


		ActivityConnectorImpl con = (ActivityConnectorImpl) team
				.getChildByUrl(mUrl, TypeConstants.ETypes.ACTIVITY_CONNECTOR);

		// File path: the team and connector come from the team file, and activities are matched by
		// object through indexOf instead of by parsed id.
		mTeamName.setText("Team: " + team.getName());
		
		mFromActivities = new ArrayList<ActivityImpl>(
				team.getActivities());
		ArrayAdapter<ActivityImpl> fromActivityAdapter = new ArrayAdapter<ActivityImpl>(
				this, android.R.layout.simple_spinner_item,
				mFromActivities);
		fromActivityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mFromActivitySpinner.setAdapter(fromActivityAdapter);
		
		ActivityImpl senderActivity = null;
    	// A connector with no sender event selects the first activity.
    	if (con.getSenderImpl() != null) {
    		senderActivity = team.getActivityImpl(con.getSenderImpl().getActivityId());
			mFromActivitySpinner.setSelection(mFromActivities.indexOf(senderActivity));
		} else {
			mFromActivitySpinner.setSelection(0);
		}
		
		mToActivities = new ArrayList<ActivityImpl>(
				team.getActivities());
		ArrayAdapter<ActivityImpl> toActivityAdapter = new ArrayAdapter<ActivityImpl>(
				this, android.R.layout.simple_spinner_item,
				mToActivities);
		toActivityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mToActivitySpinner.setAdapter(toActivityAdapter);

		ActivityImpl receiverActivity = null;
    	if (con.getReceiverImpl() != null) {
    		receiverActivity = team.getActivityImpl(con.getReceiverImpl().getActivityId());
			mToActivitySpinner.setSelection(mToActivities.indexOf(receiverActivity));
		}
		
    	// Runs after both activity spinners have their selections, because it reads
    	// getSelectedItem on each.
    	setSheetAndTypeEvents();
    	if (senderActivity != null) {
    		// The sheet is searched first. If the event is not there, the activity type found by
    		// the activity's own name is searched, and the first output event with the connector's
    		// event name is used.
    		OutputEvent outputEvent = senderActivity.getActivitySheetImpl().getOutputEvent(con.getSenderImpl().getName());
			if(outputEvent==null){
				ActivityType actType =  ActivityTypeLookup.getInstance().getActivityTypeByName(senderActivity.getName());
				if(actType!=null){
					for(OutputEvent out:actType.getOutputEvents()){
						if(out.getName().equals(con.getSenderImpl().getName())){
							outputEvent = out;
							break;
						}
					}
					
				}
				
			}
			// mFromEvents holds sheet events then type events. With sheet [a, b] and type [c], an
			// event found as c selects position 2.
			mFromEventSpinner.setSelection(mFromEvents.indexOf(outputEvent));
		} else {
			mFromEventSpinner.setSelection(0);
		}
		
		if (receiverActivity != null) {
			// The receiver side uses the same sheet-then-type search as the sender side, over
			// input events.
			ASEvent inputEvent = receiverActivity.getActivitySheetImpl().getInputEvent(con.getReceiverImpl().getName());
			if(inputEvent==null){
				ActivityType actType =  ActivityTypeLookup.getInstance().getActivityTypeByName(receiverActivity.getName());
				if(actType!=null){
					for(ASEvent in:actType.getInputEvents()){
						if(in.getName().equals(con.getReceiverImpl().getName())){
							inputEvent = in;
							break;
						}
					}
				}
				
			}
 			mToEventSpinner.setSelection(mToEvents.indexOf(inputEvent));
		} else {
			mToEventSpinner.setSelection(0);
		}
			
	}
		
		// The activities whose events are shown; updateEventSpinners reloads only on a change.
		this.senderActivity = (ActivityImpl) mFromActivitySpinner.getSelectedItem();
		this.receiverActivity = (ActivityImpl) mToActivitySpinner.getSelectedItem();
	}
	
	/**
	 * Database path. Loads the events of each selected activity from the database. An activity
	 * with events gets an enabled spinner over the fetched list, while no activity or no events
	 * gives an empty, disabled spinner.
	 */
	private void setEvents() {
		ActivityImpl fromActivity = (ActivityImpl) mFromActivitySpinner
				.getSelectedItem();
		ArrayList<OutputEvent>  outputevents = null;
		
		if (fromActivity != null) {
			outputevents = TeamDBStorageManager.getInstance().getActivityOutputEvents(this,fromActivity.getActivity_id());
			
		}
		
		if (fromActivity != null
				&& outputevents != null
				&& (outputevents.size() > 0))	{
			ArrayAdapter<OutputEvent> fromEventAdapter = new ArrayAdapter<OutputEvent>(
					this, android.R.layout.simple_spinner_item,
					outputevents);
			mFromEventSpinner.setAdapter(fromEventAdapter);
			mFromEventSpinner.setEnabled(true);
		} else {
			// Only this branch writes mFromEvents. When events exist, the adapter holds the
			// fetched list directly.
			mFromEvents = new ArrayList<OutputEvent>();
			ArrayAdapter<OutputEvent> fromEventAdapter = new ArrayAdapter<OutputEvent>(
					this, android.R.layout.simple_spinner_item,
					mFromEvents);
			mFromEventSpinner.setAdapter(fromEventAdapter);
			mFromEventSpinner.setEnabled(false);
		}

		ActivityImpl toActivity = (ActivityImpl) mToActivitySpinner
				.getSelectedItem();
		ArrayList<ASEvent>  inputevents = null;
				
		if (toActivity != null) {
			inputevents = TeamDBStorageManager.getInstance().getActivityInputEvents(this,toActivity.getActivity_id());
			
		}

		if (toActivity != null
				&& inputevents != null
				&& (inputevents.size() > 0)) {
			ArrayAdapter<ASEvent> toEventAdapter = new ArrayAdapter<ASEvent>(
					this, android.R.layout.simple_spinner_item,
					inputevents);
			mToEventSpinner.setAdapter(toEventAdapter);
			mToEventSpinner.setEnabled(true);
		} else {
			// Only this branch writes mToEvents. When events exist, the adapter holds the fetched
			// list directly.
			mToEvents = new ArrayList<ASEvent>();
			ArrayAdapter<ASEvent> toEventAdapter = new ArrayAdapter<ASEvent>(
					this, android.R.layout.simple_spinner_item,
					mToEvents);
			mToEventSpinner.setAdapter(toEventAdapter);
			mToEventSpinner.setEnabled(false);
		}
		
	}
	
	/**
	 * Fills the event spinners from the activity sheets and activity types
	 * of the selected activities
	 */
	private void setSheetAndTypeEvents() {
		ActivityImpl fromActivity = (ActivityImpl) mFromActivitySpinner
				.getSelectedItem();
		ActivityType fromActivityType = null;

		if (fromActivity != null) {
			// The type name comes from the activity's discovery filter, not from the activity's
			// name.
			String activityTypeName = fromActivity.getDiscoveryParamsImpl().getFilter()
			.getActivityType();
			fromActivityType = ActivityTypeLookup.getInstance().getActivityTypeByName(activityTypeName);
		}
		
		// Both the activity and a known type are required. If the type lookup returns null, even
		// an activity whose sheet has 2 output events gets an empty, disabled spinner.
		if (fromActivity != null
				&& fromActivityType != null
				&& (fromActivity.getActivitySheetImpl().getOutputEvents().size() > 0 || fromActivityType.getOutputEvents().size() > 0))	{
			mFromEvents = new ArrayList<OutputEvent>(
					fromActivity.getActivitySheetImpl().getOutputEvents());
			// Sheet events come first, then the type's events, with no removal of duplicates.
			mFromEvents.addAll(fromActivityType.getOutputEvents());
			
			ArrayAdapter<OutputEvent> fromEventAdapter = new ArrayAdapter<OutputEvent>(
					this, android.R.layout.simple_spinner_item,
					mFromEvents);
			mFromEventSpinner.setAdapter(fromEventAdapter);
			mFromEventSpinner.setEnabled(true);
		} else {
			mFromEvents = new ArrayList<OutputEvent>();
			ArrayAdapter<OutputEvent> fromEventAdapter = new ArrayAdapter<OutputEvent>(
					this, android.R.layout.simple_spinner_item,
					mFromEvents);
			mFromEventSpinner.setAdapter(fromEventAdapter);
			mFromEventSpinner.setEnabled(false);
		}

		
		ActivityImpl toActivity = (ActivityImpl) mToActivitySpinner
				.getSelectedItem();
		ActivityType toActivityType = null;

		if (toActivity != null) {
			String activityTypeName = toActivity.getDiscoveryParamsImpl().getFilter()
			.getActivityType();
			toActivityType = ActivityTypeLookup.getInstance().getActivityTypeByName(activityTypeName);
		}

		if (toActivity != null
				&& toActivityType != null
				&& (toActivity.getActivitySheetImpl().getInputEvents().size() > 0 || toActivityType.getInputEvents().size() > 0)) {
			mToEvents = new ArrayList<ASEvent>(
					toActivity.getActivitySheetImpl().getInputEvents());
			mToEvents.addAll(toActivityType.getInputEvents());
			
			ArrayAdapter<ASEvent> toEventAdapter = new ArrayAdapter<ASEvent>(
					this, android.R.layout.simple_spinner_item,
					mToEvents);
			mToEventSpinner.setAdapter(toEventAdapter);
			mToEventSpinner.setEnabled(true);
		} else {
			mToEvents = new ArrayList<ASEvent>();
			ArrayAdapter<ASEvent> toEventAdapter = new ArrayAdapter<ASEvent>(
					this, android.R.layout.simple_spinner_item,
					mToEvents);
			mToEventSpinner.setAdapter(toEventAdapter);
			mToEventSpinner.setEnabled(false);
		}
		
		
	}

	/**
	 * After another From or To activity is picked, the event spinner beside it offers that
	 * activity's events; the other side keeps its event.
	 */
	private void updateEventSpinners() {
		ActivityImpl fromActivity = (ActivityImpl) mFromActivitySpinner.getSelectedItem();
		ActivityImpl toActivity = (ActivityImpl) mToActivitySpinner.getSelectedItem();
		// The check compares object identity. Since setData records its selections at the end, a
		// later callback with the same selections returns here and keeps the event choices setData
		// made.
		if (fromActivity == senderActivity && toActivity == receiverActivity) {
			return;
		}
		// A side whose activity is unchanged keeps its event position, and a changed side starts
		// at 0. With From changed and To unchanged at position 2, the result is fromEvent 0 and
		// toEvent 2.
		int fromEvent = fromActivity == senderActivity ? mFromEventSpinner.getSelectedItemPosition() : 0;
		int toEvent = toActivity == receiverActivity ? mToEventSpinner.getSelectedItemPosition() : 0;
		// The fields are updated before the refill, so the next callback for these selections
		// returns at once.
		senderActivity = fromActivity;
		receiverActivity = toActivity;
		if (TeamStorageManager.getInstance().getTeam(getFilesDir(), mUrl) == null) {
			setEvents();
		} else {
			setSheetAndTypeEvents();
		}
		// Setting new adapters resets the spinner selections, so the positions saved above are
		// applied only after the refill.
		mFromEventSpinner.setSelection(fromEvent);
		mToEventSpinner.setSelection(toEvent);
	}

	/**
	 * If modified, save the changes
	 */
	private void saveData() {

		Log.d(TAG, "Starting Save Data");

		ActivityImpl fromActivity = (ActivityImpl) mFromActivitySpinner
			.getSelectedItem();
		OutputEvent outEvent = (OutputEvent) mFromEventSpinner
			.getSelectedItem();
		ActivityImpl toActivity = (ActivityImpl) mToActivitySpinner
			.getSelectedItem();
		ASEvent inEvent = (ASEvent) mToEventSpinner.getSelectedItem();
		TeamDesignImpl team = TeamStorageManager.getInstance().getTeam(
				getFilesDir(), mUrl);
		// Without a team file the connector is kept in the database: with all four selections
		// it is stored there, as a new connector or with new events for this one.
		if (team == null) {
			// When any of the four selections is missing, nothing is written and connectorID stays
			// as it was.
			if (fromActivity != null && outEvent != null
					&& toActivity != null && inEvent != null) {
				connectorID = String.valueOf(TeamDBStorageManager.getInstance().saveActivityConnector(this,
						connectorID, fromActivity.getActivity_id(), outEvent.getName(),
						toActivity.getActivity_id(), inEvent.getName()));
			}
		} else {
			ActivityConnectorImpl con = (ActivityConnectorImpl) team
					.getChildByUrl(mUrl, TypeConstants.ETypes.ACTIVITY_CONNECTOR);
			// With a connector and all four selections, both events are replaced and the connector
			// is marked as no longer new. With a selection missing, a new connector is removed
			// from the team, while an already saved connector keeps its old events.
			if (con != null) {
				if (fromActivity != null && outEvent != null
						&& toActivity != null && inEvent != null) {
					con.setSenderEvent(fromActivity.getActivityId(),
							outEvent.getName(), outEvent.getType());
					con.setReceiverEvent(toActivity.getActivityId(),
							inEvent.getName(), inEvent.getType());
					con.setNew(false);
				} else {
					if (con.isNew()) {
						team.removeConnector(con.getConnectorId());
					}
				}
			
				// The team file is written in both cases, including after a new, incomplete
				// connector has been removed.
				if (TeamStorageManager.getInstance().saveTeam(getFilesDir(),
						team)) {
					Log.d(TAG, "Connector saved");
				} else {
					Log.d(TAG, "Connector changes aborted");
				}
			} else {
				Log.e(TAG, "Couldn't find connector to update");
			}
		}
	}

	@Override
	public void onPause() {
		// The selections are saved before the platform pause runs, while the spinners still hold
		// the user's choices.
		this.saveData();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from storage, so the screen shows what saveData stored at the last pause.
		this.setData();
	}
}
