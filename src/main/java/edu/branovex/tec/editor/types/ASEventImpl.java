/*
 * An input or output event on an activity sheet, identified by its name and event type and written
 * by Simple XML as attributes. The connection type is optional and set only by the package
 * constructor; the public two-argument constructor leaves it null.
 */
package edu.branovex.tec.editor.types;

import edu.branovex.tec.editor.types.util.TypeConstants;
import edu.branovex.tec.model.ASEvent;
import edu.branovex.tec.model.EEventType;

import org.simpleframework.xml.Attribute;

public class ASEventImpl implements ASEvent {
	
	@Attribute(required=false)
	private TypeConstants.EConnectionType mConnectionType;
	
	@Attribute
	private String mName;
	
	@Attribute
	private EEventType mType;
	
	//no-arg constructor for serialization
	public ASEventImpl() { }
	
	public ASEventImpl(final String pName,
			final EEventType pType){
		this(null, pName, pType);
	}
	
	ASEventImpl(final TypeConstants.EConnectionType pConnectionType, final String pName,
			final EEventType pType) {
		mConnectionType = pConnectionType;
		mName = pName;
		mType = pType;
	}
	
	public TypeConstants.EConnectionType getConnectionType() { return mConnectionType; }
	
	/**
	 * Appends the connection type's string form to the parent URL.
	 */
	public String constructObjectURL(final String pParentURL) {
		return pParentURL + "." + mConnectionType;
	}
	
	/**
	 * List widgets show the event by its name.
	 */
	public String toString() {
		return mName;
	}

	@Override
	public String getName() {
		return mName;
	}
	
	public void setName(String name) {
		this.mName = name;
	}
	
	@Override
	public EEventType getType() { return mType; }
}
