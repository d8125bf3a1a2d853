package edu.branovex.tec.editor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import edu.branovex.cs.data.ActivitySheet;
import edu.branovex.cs.data.DeviceRecord;
import edu.branovex.cs.data.TeamDesign;
import edu.branovex.cs.data.TecDB;
import edu.branovex.cs.security.Encryption;
import edu.branovex.cs.team.Config;
import edu.branovex.cs.team.TeamManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

/**
 * Holds the editor's device list, the team manager and a per-team cache of activity sheets. It
 * forwards discovery, deploy, retire and status requests to TeamManager and TecDB. The constructor
 * opens the database and starts a background looper thread whose handler shows toasts for
 * handleUIRequest. Devices added through saveDevice are stored, sent the session key and then
 * discovered. relink sends a fresh key to every saved device.
 */
public class AndroidTecEditor {
	
	private TecDB tecDB = new TecDB(Config.context);
	private List<DeviceRecord> deviceRecords;
	private TeamManager teamManager;
	private Map<TeamDesign, List<ActivitySheet>> teamSheets;
	private String id;
	private HandlerThread uiThread;
	/**
	 * Static, so each new instance replaces the handler used by every instance's handleUIRequest.
	 */
	private static UIHandler uiHandler;
	
	
	public AndroidTecEditor() {
		// init db
		tecDB.initDB();
		// The handler is created before the try block because the failure path below calls
		// handleUIRequest.
		uiThread = new HandlerThread("UIHandler");
		uiThread.start();
    	uiHandler = new UIHandler(uiThread.getLooper());

		try {
			deviceRecords = new ArrayList<DeviceRecord>();
			teamSheets = new HashMap<TeamDesign, List<ActivitySheet>>();

			// create a TeamManager instance
			teamManager = new TeamManager(tecDB);
			
			id = Config.uuid;
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the toast is queued, the thread waits 2 s so it can appear, and then the
			// whole process exits with status 1.
			handleUIRequest("Error: you may have to start the TecNetwork first!");
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}		
			System.exit(1);
		}
	}
	//adds a device to the device relation
	public boolean addDevice(DeviceRecord drecord) {
		deviceRecords.add(drecord);
		
		this.teamManager.sendSessionKeyToDevice(drecord.getId(), drecord.getKey());
		Log.i("TeC", "Accepted Device ["+drecord.getId()+"]");
		return true;
	}
	
	public void relink() {
		// read all saved devices then remove them first in case they are
		// included in current running devices
		List<DeviceRecord> savedDevices = tecDB.getSavedDevices();
		// One new key is generated per call, and that same key is sent to every saved device.
		String newSessionKey = teamManager.genNewSessionKey();
		if(savedDevices != null) {
			for (DeviceRecord dev : savedDevices) {
				// Removing before adding means a saved record equal to one already held is not
				// listed twice.
				deviceRecords.remove(dev);
				deviceRecords.add(dev);
				teamManager.sendSessionKey(newSessionKey, dev);
				Log.i("TeC", "Relinked Device ["+dev.getId()+"]");
			}
		}
	}
	
	public List<DeviceRecord> getSavedDevices() {
		return tecDB.getSavedDevices();
	}
	
	public void saveDevice(DeviceRecord devrec) {
		tecDB.saveDevice(devrec);
		addDevice(devrec);
		teamManager.discoverDevice(devrec);
	}
	
	public void removeDevice(DeviceRecord devrec) {
		tecDB.removeDevice(devrec);
	}
	
	public void removeDevice(String deviceId) {
		tecDB.removeDevice(deviceId);
	}
	
	public void discover(String... conds) {
		teamManager.discoverDevices(conds);
	}
	
	public String deploy(String teamId) {
		TeamDesign team = getTeamDesign(teamId);
		// Sheets are loaded from the database once per team object and then cached. A load that
		// throws still caches whatever was collected, which may be an empty list.
		List<ActivitySheet> aslist = teamSheets.get(team);
		if(aslist == null) {
			aslist = new ArrayList<ActivitySheet>();
			try {
				tecDB.getAllActivitySheets(team, aslist);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			teamSheets.put(team, aslist);
		}
		
		String ret;
		// A failed deploy is retried once after 1 s. If the retry also throws, the text "Deploy
		// Failed!" is returned in place of the manager's result.
		try {
			ret = teamManager.deploy(team, aslist);
		} catch (Exception e) {
			//retry once before giving up
			try {
				Thread.sleep(1000); //wait 1s before retrying
				ret = teamManager.deploy(team, aslist);
			} catch (Exception e1) {
				ret = "Deploy Failed!";
				e.printStackTrace();
			}
		}
		
		return ret;
	}
	
	public void retire(String teamId) {
		teamManager.retire(teamId);
	}
	
	public void retire(String teamId, String targetDevice) {
		teamManager.retire(teamId, targetDevice);
	}
	
	public void removeTeamDesign(String teamId) {
		tecDB.removeTeamDesign(teamId);
	}
	
	public TeamDesign getTeamDesign(String teamId) {
		TeamDesign tmpTeam = null;
		try {
			// A non-numeric id such as "abc" fails the parse; the method then logs and returns
			// null, as it does for a missing team.
			tmpTeam = this.tecDB.getTeamDesign(Integer.parseInt(teamId));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if(tmpTeam == null) {
			Log.e("TeC", "Error: can't find team design");
		}
		else {
			//set key
			try {
				// Each successful lookup gives the team a newly generated key.
				tmpTeam.setKey(Encryption.generateKey());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return tmpTeam;
	}
	
	public String getId() {
		return this.id;
	}
	
	public void queryPlayerStatus(String teamId) {
		teamManager.queryStatus(teamId);
	}
	
	public BlockingQueue<String> getPlayerQueue() {
		return teamManager.getPlayerQueue();
	}
	
	public void handleUIRequest(String message) {
        // The toast is built on the handler's looper thread, not on the caller's thread.
        Message msg = uiHandler.obtainMessage(UIHandler.DISPLAY_UI_TOAST);
        msg.obj = message;
        uiHandler.sendMessage(msg);
	}
	
	/* ---------------------------------
	 * 
	 *       UIHandler implementation
	 *
	 * --------------------------------*/
	private static final class UIHandler extends Handler {
		public static final int DISPLAY_UI_DIALOG = 1;
		public static final int DISPLAY_UI_TOAST = 0;

		public UIHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DISPLAY_UI_DIALOG:
				break;
			case DISPLAY_UI_TOAST:
				Toast.makeText(Config.context, (String)msg.obj, Toast.LENGTH_LONG).show();
				break;
			}
		}
	}
}
