/*
 * Holds one end of a connector: the activity id, event name, event type and an optional connection
 * type, each saved as a Simple XML attribute except activity_name. toString and constructObjectURL
 * only read these fields.
 */
package edu.branovex.tec.editor.types;

import edu.branovex.tec.editor.types.util.TypeConstants.EConnectionType;
import edu.branovex.tec.model.ConnectorEvent;
import edu.branovex.tec.model.EEventType;

import org.simpleframework.xml.Attribute;

public class ConnectorEventImpl implements ConnectorEvent {
	/**
	 * Has no Simple XML annotation, so it is not written to XML and stays null unless
	 * setActivity_name is called.
	 */
	private String activity_name;
	
	@Attribute (required = false)
	private EConnectionType mConnectionType;
	@Attribute
	private int mActivityId;
	@Attribute
	private String mName;
	@Attribute
	private EEventType mType;
		
	public ConnectorEventImpl(){}
	/**
	 * Leaves the connection type null; that attribute is also optional in saved XML.
	 */
	public ConnectorEventImpl(int pActivityId, String pName, EEventType pType) {
		this(null, pActivityId, pName, pType);
	}
	
	public ConnectorEventImpl(EConnectionType pConnectionType, int pActivityId, String pName, EEventType pType){
		mConnectionType = pConnectionType;
		mActivityId = pActivityId;
		mName = pName;
		mType = pType;
	}
	
	public EConnectionType getConnectionType(){
		return mConnectionType;
	}
	
	public String constructObjectURL(String pParentURL){
		return pParentURL + "." + mConnectionType; 
	}
	
	@Override
	public String toString() { 
		if(activity_name != null)
			return activity_name + ":" + mName;
		else
			return mActivityId + ":" + mName; 
	}
	@Override
	public int getActivityId() { return mActivityId; }
	@Override
	public String getName() { return mName; }
	public void setConnectionType(EConnectionType pConnectionType) {
		this.mConnectionType = pConnectionType;
	}
	public void setActivityId(int pActivityId) {
		this.mActivityId = pActivityId;
	}
	public void setName(String pName) {
		this.mName = pName;
	}
	public void setType(EEventType pType) {
		this.mType = pType;
	}
	@Override
	public EEventType getType() {
		return mType;
	}
	public String getActivity_name() {
		return activity_name;
	}
	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}	
}
