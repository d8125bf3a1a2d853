/*
 * Plain stand-in for the TeC network library's TeamManager (edu.branovex.cs, served by no
 * registry), which runs teams on a network of devices. This one sends nothing: it keeps the
 * devices it is handed and the players that a deploy places on them, and reports those players.
 */
package edu.branovex.cs.team;

import edu.branovex.cs.data.ActivitySheet;
import edu.branovex.cs.data.DeviceRecord;
import edu.branovex.cs.data.TeamDesign;
import edu.branovex.cs.data.TecDB;
import edu.branovex.cs.security.Encryption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class TeamManager {
	private final TecDB mTecDB;
	/** Known devices: id to session key. */
	private final Map<String, String> mDevices = new LinkedHashMap<String, String>();
	/** Deployed players: team id, activity, device id. */
	private final List<String[]> mPlayers = new ArrayList<String[]>();
	private final BlockingQueue<String> mPlayerQueue = new LinkedBlockingQueue<String>();

	public TeamManager(TecDB pTecDB) {
		mTecDB = pTecDB;
	}

	public String genNewSessionKey() {
		try {
			return Encryption.generateKey();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void sendSessionKeyToDevice(String pDeviceId, String pKey) {
		mDevices.put(pDeviceId, pKey);
	}

	public void sendSessionKey(String pKey, DeviceRecord pDevice) {
		mDevices.put(pDevice.getId(), pKey);
	}

	public void discoverDevice(DeviceRecord pDevice) {
		if (!mDevices.containsKey(pDevice.getId())) {
			mDevices.put(pDevice.getId(), pDevice.getKey());
		}
	}

	/** Every saved device answers; the conditions are not read. */
	public void discoverDevices(String... pConditions) {
		for (DeviceRecord device : mTecDB.getSavedDevices()) {
			discoverDevice(device);
		}
	}

	/** Places each sheet on the known devices in turn; throws when no device is known. */
	public String deploy(TeamDesign pTeam, List<ActivitySheet> pSheets) throws Exception {
		if (mDevices.isEmpty()) {
			throw new IllegalStateException("No device known");
		}
		retire(pTeam.getId());
		List<String> devices = new ArrayList<String>(mDevices.keySet());
		for (int i = 0; i < pSheets.size(); i++) {
			mPlayers.add(new String[] { pTeam.getId(), pSheets.get(i).getName(), devices.get(i % devices.size()) });
		}
		return "Team " + pTeam.getName() + " deployed: " + pSheets.size() + " activities on " + devices.size() + " devices";
	}

	public void retire(String pTeamId) {
		retire(pTeamId, null);
	}

	/** A null device retires the team's players on every device. */
	public void retire(String pTeamId, String pDeviceId) {
		for (Iterator<String[]> itr = mPlayers.iterator(); itr.hasNext();) {
			String[] player = itr.next();
			if (player[0].equals(pTeamId) && (pDeviceId == null || player[2].equals(pDeviceId))) {
				itr.remove();
			}
		}
	}

	/** Puts one line per player of the team, "teamId,activity,deviceId", into the player queue. */
	public void queryStatus(String pTeamId) {
		for (String[] player : mPlayers) {
			if (player[0].equals(pTeamId)) {
				mPlayerQueue.add(player[0] + "," + player[1] + "," + player[2]);
			}
		}
	}

	public BlockingQueue<String> getPlayerQueue() {
		return mPlayerQueue;
	}
}
