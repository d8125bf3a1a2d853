/*
 * An activity in a team, with an integer id, a name, an activity sheet of input and output events,
 * and discovery parameters, mapped to XML by Simple XML annotations. getChildByUrl routes a URL
 * lookup either to one of its parts or down into the sheet or discovery parameters, and the
 * setters replace those parts wholesale.
 */
package edu.branovex.tec.editor.types;

import edu.branovex.tec.editor.types.util.TypeConstants;
import edu.branovex.tec.model.Activity;
import edu.branovex.tec.model.ActivitySheet;
import edu.branovex.tec.model.DiscoveryParams;
import edu.branovex.tec.model.FilterImpl;

import java.util.Collections;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class ActivityImpl implements Activity { 

	@Attribute
	private int mActivityId;
	@Attribute
	private String mName;
	@Element(required=false)
	private ActivitySheetImpl mActivitySheet;
	@Element(required=false)
	private DiscoveryParamsImpl mDiscoveryParams;
	
	/**
	 * Carries no Simple XML annotation, so the annotated mapping does not write it; the activity
	 * list uses it as the database sheet id to open or delete.
	 */
	private String activity_id;
	
	//no-arg constructor for serialization
	public ActivityImpl() { }
	
	ActivityImpl(final int pActivityId, final String pName,
			final ActivitySheetImpl pActivitySheet,
			final DiscoveryParamsImpl pDiscoveryParams) {
		mName = pName;
		mActivityId = pActivityId;
		mActivitySheet = pActivitySheet;
		mDiscoveryParams = pDiscoveryParams;
	}

	public String getName() { return mName; }
	
	public String toString() {
		return mName;
	}
	
	public ActivitySheetImpl getActivitySheetImpl() { return mActivitySheet; }
	
	public DiscoveryParamsImpl getDiscoveryParamsImpl() {
		return mDiscoveryParams;
	}
	
	/**
	 * For parent "team" and id 7 this gives "team.", the ACTIVITY constant, then ".7".
	 */
	public String constructObjectURL(final String pParentURL) {
		return pParentURL + "." + TypeConstants.ETypes.ACTIVITY
		+ "." + mActivityId;
	}
	
	/**
	 * Sheet and discovery params are returned directly; output events and payloads are looked up
	 * inside the sheet, filters inside the discovery params, and any other type gives null. The
	 * delegating cases need the matching part to be set.
	 */
	public Object getChildByUrl(final String pUrl, final TypeConstants.ETypes pType) { 
		Object child = null;
		if (pUrl != null) {
			if (pType == TypeConstants.ETypes.ACTIVITY_SHEET) { 
				child = mActivitySheet; 
			} else if (pType == TypeConstants.ETypes.DISCOVERY_PARAMS) {
				child = mDiscoveryParams;
			} else if (pType == TypeConstants.ETypes.OUTPUT_EVENT ||
					   pType == TypeConstants.ETypes.PAYLOAD) { 
				child = mActivitySheet.getChildByUrl(pUrl, pType);
			} else if (pType == TypeConstants.ETypes.FILTER) {
				child = mDiscoveryParams.getChildByUrl(pUrl, pType);
			}
		}
		
		return child;
	}
	
	
	public ActivitySheetImpl setActivitySheet(final ActivitySheetImpl pActivitySheet) {
		mActivitySheet = pActivitySheet;
		return mActivitySheet;
	}
	
	/**
	 * The sheet copies both maps into new HashMaps, so later changes to the caller's maps do not
	 * reach it.
	 */
	public ActivitySheetImpl setActivitySheet(final Map<String, ASEventImpl> pInputEvents,
			final Map<String, OutputEventImpl> pOutputEvents) {
		mActivitySheet = new ActivitySheetImpl(pInputEvents, pOutputEvents);
		return mActivitySheet;
	}
	
	/**
	 * Replaces any existing sheet with an empty one that can still be added to, since the
	 * constructor copies the empty maps.
	 */
	public ActivitySheetImpl setActivitySheet() {
		return setActivitySheet(Collections.<String, ASEventImpl>emptyMap(),
				Collections.<String, OutputEventImpl>emptyMap());
	}
	
	public DiscoveryParamsImpl setDiscoveryParams(final DiscoveryParamsImpl pDiscoveryParams) {
		mDiscoveryParams = pDiscoveryParams;
		return mDiscoveryParams;
	}
	
	/**
	 * Replaces the discovery params with a new object built from the filter and the minimum and
	 * maximum counts.
	 */
	public DiscoveryParamsImpl setDiscoveryParams(final FilterImpl pFilter,
			final int pMinNumber, final int pMaxNumber) {
		mDiscoveryParams = new DiscoveryParamsImpl(pFilter,
				pMinNumber, pMaxNumber);
		return mDiscoveryParams;
	}
	
	public void setName(String name) {
		this.mName = name;
	}
	
	@Override
	public int getActivityId() { return mActivityId; }

	@Override
	public ActivitySheet getActivitySheet() {
		return getActivitySheetImpl();
	}

	@Override
	public DiscoveryParams getDiscoveryParams() {
		return getDiscoveryParamsImpl();
	}

	/**
	 * Changing the id changes the URL from constructObjectURL and the id used to match this
	 * activity's connectors.
	 */
	public void setActivityId(int pActivityId) {
		this.mActivityId = pActivityId;
	}
	
	public String getActivity_id() {
		return activity_id;
	}

	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}
}
