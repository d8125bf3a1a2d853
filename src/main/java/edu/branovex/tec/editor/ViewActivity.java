/*
 * Shows one activity sheet, where its name can be edited and its input and output events are
 * listed. Started with a sheet id, it loads the sheet and its events from TeamDBStorageManager.
 * Without one, it builds an unsaved sheet whose filter holds the activity type name and lists that
 * type's input events. onPause writes the name back, creating the sheet and recording its id on
 * the first save, and onResume reloads everything through setData. The options menu adds events
 * through a dialog that saves first and then reloads.
 */
package edu.branovex.tec.editor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import edu.branovex.tec.R;
import edu.branovex.tec.editor.types.ActivityImpl;
import edu.branovex.tec.editor.types.DiscoveryParamsImpl;
import edu.branovex.tec.model.ASEvent;
import edu.branovex.tec.model.FilterImpl;
import edu.branovex.tec.model.OutputEvent;
import edu.branovex.tec.model.location.Location;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class ViewActivity extends Activity {

    private final static String TAG = "tec.ViewActivity";
    
    
    /**
     * Passed unchanged to ViewLocations when the location text is tapped.
     */
    private String mUrl;
    /**
     * team_id and activity_type_id are used only when saveData creates a new sheet, and
     * activity_type_id also picks the input events listed for a new sheet.
     */
    private String team_id;
    private String activity_type_id;
    private String activity_type_name;
    private String activityname;
    /**
     * Null while the sheet is new and unsaved; saveData fills it in once the sheet is created, and
     * later saves update that sheet instead of creating another.
     */
    private String activityid;
    
    private TextView mInputText;
    private TextView mMainText;
    private EditText mNameField;
    private TextView mOutputText;
    private TextView mLocationText;
 
    private ArrayList<String> mInputList;

    private ArrayList<String> mOutputList;
    
      
    @Override
    public void onCreate(final Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        Bundle myBundle = getIntent().getExtras();
        mUrl = myBundle.getString(getString(R.string.bundle_url));
        activityid = myBundle.getString("activitysheetid");
        team_id = myBundle.getString("teamid");
        activity_type_id = myBundle.getString("activity_type_id");
        Log.d(TAG,"TEAM_ID:"+team_id);
        Log.d(TAG,"ACTIVITY_TYPE_ID:"+activity_type_id);
        // Read with the same bundle key as mUrl, so both hold the same string.
        activityname = myBundle.getString(getString(R.string.bundle_url));
        activity_type_name = myBundle.getString("activity_type_name");
                
        Log.d(TAG, "Url:" + mUrl);
        setContentView(R.layout.view_activity);
        
        mNameField = findViewById(R.id.name);
                       
        mMainText = findViewById(R.id.main_text);
               
        mLocationText = findViewById(R.id.loc_text);
        mLocationText.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View pV) 
            {
                Intent i = new Intent();
                Bundle b = new Bundle();
                b.putString(getString(R.string.bundle_url), mUrl);
                i.putExtras(b);
                i.setClass(getApplicationContext(), ViewLocations.class);
                startActivity(i);
            }
        });
        
        mOutputText = findViewById(R.id.output_text);
               
        mInputText = findViewById(R.id.input_text);
       
        setData();
    }
    
    /**
     * Rebuilds the screen from storage on creation, on every resume and after an event is added;
     * it reads activityid, so once saveData has created a sheet, that sheet is loaded rather than
     * a blank one.
     */
    private void setData()
    {
        ActivityImpl activity;
        if (activityid!=null)
        {
         activity = TeamDBStorageManager.getInstance().getActivitySheetFromDB(this,activityid);
         ArrayList<OutputEvent> outputslist =TeamDBStorageManager.getInstance().getActivityOutputEvents(this,activityid);
         ArrayList<ASEvent> inputslist =TeamDBStorageManager.getInstance().getActivityInputEvents(this,activityid);
         
         String inputs = "";
         String outputs = "";
         Iterator<OutputEvent> oitr = outputslist.iterator();
         while(oitr.hasNext())
         {
         OutputEvent oe = oitr.next();
         // Each name goes in front of the text built so far, so events A, B, C come out as
         // "C,B,A"; an empty list leaves the text empty.
         if (outputs.isEmpty())
             outputs = oe.getName();
         else
             outputs = oe.getName() + "," + outputs;
         }
         
         mOutputText.setText(outputs);
         Iterator<ASEvent> iitr = inputslist.iterator();
         while(iitr.hasNext())
         {
         ASEvent ie = iitr.next();
         // Same prepending as for outputs, so the inputs also appear in reverse list order.
         if (inputs.isEmpty())
             inputs = ie.getName();
         else
             inputs = ie.getName() + "," + inputs;
         }
         
         mInputText.setText(inputs);
         }
        else
        {
            // A new sheet exists only on screen until saveData runs in onPause with a non-empty
            // name, which gives it its id.
            activity = new ActivityImpl();

            activity.setName("");
            DiscoveryParamsImpl dp = new DiscoveryParamsImpl();
            FilterImpl impl=new FilterImpl();
            // The filter returned by setActivityType is the one kept; it carries the type name
            // that the main text shows further down.
            impl = impl.setActivityType(activity_type_name);
            dp.setFilter(impl);
            activity.setDiscoveryParams(dp);
            // For a new sheet the listed inputs come from the activity type, and the output text
            // is not set here.
            ArrayList<String>inputslist =TeamDBStorageManager.getInstance().getActivityTypeInputEvents(this,activity_type_id);
            String inputs = "";
                Iterator<String> iitr = inputslist.iterator();
                while(iitr.hasNext())
                {
                String ie = iitr.next();
                if (inputs.isEmpty())
                    inputs = ie;
                else
                    inputs = ie + "," + inputs;
                }
                
                mInputText.setText(inputs);
        }
        
       
                
        // A new sheet shows an empty name, which saveData treats as nothing to save.
        mNameField.setText(activity.getName());
        
        if(activity.getDiscoveryParamsImpl() != null && activity.getDiscoveryParamsImpl().getFilter().getDstLocations() != null)
        {
            Collection<Location> findLocations = activity.getDiscoveryParamsImpl().getFilter().getDstLocations();

            // Only the first destination location is shown.
            if (findLocations != null && !findLocations.isEmpty())
                mLocationText.setText(findLocations.iterator().next().getName());
            else
                Log.e(TAG, "Activity does not have a location");    
        }
                
        // A player identity wins, then "any" when no type is set, else the type name; without
        // discovery params the main text keeps what it had.
        if(activity.getDiscoveryParamsImpl()!=null && activity.getDiscoveryParams().getFilter().getIdentities() != null
                && activity.getDiscoveryParams().getFilter().getIdentities().size() > 0)
            mMainText.setText("Player: " + activity.getDiscoveryParams().getFilter().getIdentities().iterator().next());
        else if (activity.getDiscoveryParamsImpl()!=null && activity.getDiscoveryParams().getFilter().getActivityType() == null)
             mMainText.setText("Activity Type: any");   
        else if(activity.getDiscoveryParamsImpl()!=null)
            mMainText.setText("Activity Type: " + activity.getDiscoveryParams().getFilter().getActivityType());   
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The two menu items differ only in the table name passed to addEvent.
        switch (item.getItemId()){
        case R.id.menu_add_output:
            addEvent("OUTPUT");
            return true;
        case R.id.menu_add_input:
            addEvent("INPUT");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    
    
    /**
     * Asks for a name and adds that event to the sheet, in table OUTPUT or INPUT.
     */
    private void addEvent(final String pTable)
    {
        final EditText nameField = new EditText(this);
        new AlertDialog.Builder(this)
            .setTitle(pTable.equals("OUTPUT") ? "Add output" : "Add input")
            .setView(nameField)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface pDialog, int pWhich)
                {
                    // A new sheet is created first, and a changed name is kept
                    saveData();
                    // The event is attached to activityid as saveData left it; if the name field
                    // is empty, no sheet is created there and the id stays as it was.
                    TeamDBStorageManager.getInstance().addActivitySheetEvent(ViewActivity.this, pTable, activityid, nameField.getText().toString());
                    // Reloads so that the new event appears in the lists.
                    setData();
                }
            })
            .setNegativeButton(android.R.string.cancel, null)
            .show();
    }
    
    private void saveData()
    {
        // Obtain activity sheet name from the name field
        final String newName = mNameField.getText().toString();
                        
        // An empty name saves nothing, neither an update to an existing sheet nor the creation of
        // a new one.
        if (!newName.isEmpty())
        {
          if (this.activityid!=null)
              TeamDBStorageManager.getInstance().updateActivitySheet(this,this.activityid,newName);
          else
              // Once created, the screen edits that sheet.
              this.activityid = String.valueOf(TeamDBStorageManager.getInstance().createActivitySheet(this, team_id, activity_type_id,newName));
        }
                  
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Runs whenever the screen leaves the foreground, such as when ViewLocations opens or back
        // is pressed, so the name is stored before another screen can read it.
        saveData();
        
    }
    
    protected void onResume(){
        super.onResume();
        // This also runs right after onCreate, which has already called setData, so the first
        // display loads twice.
        setData();
    
    }
    

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        
    }
}
