/*
 * Models a team as activities and connectors held in two id-keyed maps, each with a counter that
 * hands out new ids and is saved with the team through Simple XML. getChildByUrl reads the
 * activity or connector key from a typed URL and either returns that entry or passes the URL on to
 * it for nested types. The team name is both its root URL and the base of its .team file name.
 */
package edu.branovex.tec.editor.types;

import static edu.branovex.tec.editor.types.util.TypeUtilities.getTypeKeyFromUrl;

import edu.branovex.tec.editor.types.util.TypeConstants.ETypes;
import edu.branovex.tec.model.Activity;
import edu.branovex.tec.model.FilterImpl;
import edu.branovex.tec.model.TeamDesign;
import edu.branovex.tec.model.location.Location;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementMap;

public class TeamDesignImpl implements TeamDesign {
	@Attribute
	private int mLastActivityId = -1;
	@Attribute
	private int mLastConnectorId = -1;
	
	/**
	 * Has no annotation, so it is not written to XML.
	 */
	private String team_id = null;
	
	@ElementMap (attribute = true, empty = false, entry = "activity", inline = true, key = "key", required = false)
	private Map<Integer, ActivityImpl> mActivities;
	@ElementMap (attribute = true, empty = false, entry = "connector", inline = true, key = "key", required = false)
	private Map<Integer, ActivityConnectorImpl> mActivityConnectors;
	
	@Attribute
	private String mName;
	
	public TeamDesignImpl(){
		// Empty and mutable, as the named constructor leaves them.
		this(null);
	}
	public TeamDesignImpl(String pName){
		this(Collections.<Integer, ActivityImpl>emptyMap(), Collections.<Integer, ActivityConnectorImpl>emptyMap(), pName);
	}
	/**
	 * Copies both maps into new HashMaps, so the team can add and remove entries without touching
	 * the caller's maps.
	 */
	public TeamDesignImpl(Map<Integer, ActivityImpl> pActivities, Map<Integer, ActivityConnectorImpl> pActivityConnectors, String pName) {
		mActivities = new HashMap<>(pActivities);
		mActivityConnectors = new HashMap<>(pActivityConnectors);
		mName = pName;
	}
	
	public ActivityImpl getActivityImpl(int pId){
		return mActivities.get(pId);
	}
	
	public ActivityConnectorImpl getConnectorImpl(int pId){
		return mActivityConnectors.get(pId);
	}
	
	public String constructObjectURL() {
		return mName;
	}
	
	/**
	 * URL keys must be numeric for Integer.valueOf. Nested types go through their owner: a payload
	 * URL is first looked up under its ACTIVITY key, and that activity resolves the rest, so the
	 * owner's id must be present in the map.
	 */
	public Object getChildByUrl(String pUrl, ETypes pType){
		Object child = null;
		if(pUrl == null){ return child; }

		if(pType == ETypes.ACTIVITY){
			Integer id = Integer.valueOf(getTypeKeyFromUrl(pUrl, pType));
			child  = mActivities.get(id);
		} else if(pType == ETypes.ACTIVITY_CONNECTOR){
			Integer id = Integer.valueOf(getTypeKeyFromUrl(pUrl, pType));
			child  = mActivityConnectors.get(id);
		} else if(
				pType == ETypes.FILTER ||
				pType == ETypes.ACTIVITY_SHEET ||
				pType == ETypes.DISCOVERY_PARAMS ||
				pType == ETypes.OUTPUT_EVENT ||
				pType == ETypes.PAYLOAD
		){
			// children of an activity are resolved by the owning activity
			Integer id = Integer.valueOf(getTypeKeyFromUrl(pUrl, ETypes.ACTIVITY));
			child = mActivities.get(id).getChildByUrl(pUrl, pType);
		} else if(pType == ETypes.EVENT){
			Integer id = Integer.valueOf(getTypeKeyFromUrl(pUrl, ETypes.ACTIVITY_CONNECTOR));
			child = mActivityConnectors.get(id).getChildByUrl(pUrl, pType);
		}
		return child;
	}
	
	public File getTeamFile(String pFolderPath){
		// With folder teams and name Alpha, this gives teams/Alpha.team.
		return new File(pFolderPath + "/" + getName() + ".team");
	}
	
	@Override
	public String toString() { return getName(); }
	
	/**
	 * Needs no instance: it takes the TEAM_DESIGN key from the URL and appends .team.
	 */
	public static String getTeamFileName(String pUrl){
		String teamName = getTypeKeyFromUrl(pUrl, ETypes.TEAM_DESIGN);
		return teamName + ".team";
	}

	public void setName(String pName){
		this.mName = pName;
	}
	
	public ActivityImpl addActivity(String pName,
			ActivitySheetImpl pActivitySheet,
			DiscoveryParamsImpl pDiscoveryParams){
		// advance to the next unused activity id
		while(mActivities.containsKey(++mLastActivityId)){}
		ActivityImpl newActivity = new ActivityImpl(
				mLastActivityId,
				pName,
				pActivitySheet,
				pDiscoveryParams);
		mActivities.put(mLastActivityId, newActivity);
		return newActivity;
	}
	
	/**
	 * Uses the same id allocation as the overload above, but fills in defaults: an empty sheet,
	 * and discovery params with a minimum and maximum of 1 whose filter gets an empty location
	 * list and nulls for its other two arguments.
	 */
	public ActivityImpl addActivity(String pName){
		Collection<Location> dstLocations = new ArrayList<Location>();
		FilterImpl filter = new FilterImpl(null, dstLocations, null);
		while(mActivities.containsKey(++mLastActivityId)){}
		ActivityImpl newActivity = new ActivityImpl(
				mLastActivityId,
				pName,
				new ActivitySheetImpl(),
				new DiscoveryParamsImpl(filter, 1, 1));
		mActivities.put(mLastActivityId, newActivity);
		return newActivity;
	}
	
	public ActivityImpl removeActivity(int pActivityId){
		return mActivities.remove(pActivityId);
	}
	
	public ActivityConnectorImpl addConnector(ConnectorEventImpl pSender, ConnectorEventImpl pReceiver){
		// advance to the next unused connector id
		while(mActivityConnectors.containsKey(++mLastConnectorId)){}
		ActivityConnectorImpl newActivityConnector = new ActivityConnectorImpl(
				mLastConnectorId,
				pSender,
				pReceiver,
				true);
		mActivityConnectors.put(mLastConnectorId, newActivityConnector);
		return newActivityConnector;
	}
	
	/**
	 * Creates a connector with no sender or receiver; it still uses up the next connector id.
	 */
	public ActivityConnectorImpl addConnector(){
		return addConnector(null, null);
	}
	
	public ActivityConnectorImpl removeConnector(int pConId){
		return mActivityConnectors.remove(pConId);
	}

	@Override
	public Collection<ActivityImpl> getActivities() {
		// Returns null only when the activity map is null; otherwise returns a read-only view that
		// reflects later adds and removes.
		if (mActivities != null && mActivities.values() != null) {
			return Collections.unmodifiableCollection(mActivities.values());
		} else return null;
	}
	
	@Override
	public Activity getActivity(int pID){
		return getActivityImpl(pID);
	}
	@Override
	public Collection<ActivityConnectorImpl> getActivityConnectors() {
		return Collections.unmodifiableCollection(mActivityConnectors.values());
	}
	@Override
	public String getName() { return mName; }
	public String getTeam_id() {
		return team_id;
	}
	public void setTeam_id(String team_id) {
		this.team_id = team_id;
	}
}
