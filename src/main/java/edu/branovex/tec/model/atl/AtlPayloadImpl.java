/*
 * Holds one payload's name, type and value, plus the id it was created with; all are set only by
 * the full constructor, and there are no setters.
 */
package edu.branovex.tec.model.atl;

import edu.branovex.tec.model.Payload;

public class AtlPayloadImpl implements Payload {
	/**
	 * No getter returns this id; it matches the key under which AtlOutputEventImpl.addPayload
	 * stores the payload.
	 */
	private int mPayloadId;
	private String mName;
	private String mType;
	private String mValue;
	/**
	 * Default constructor
	 */
	public AtlPayloadImpl() { /*NOP*/ }
	
	public AtlPayloadImpl(int pPayloadId, String pName, String pType, String pValue) {
		mPayloadId = pPayloadId;
		mName = pName;
		mType = pType;
		mValue = pValue;
	}
	
	/* (non-Javadoc)
	 * @see edu.branovex.tec.model.Payload#getName()
	 */
	@Override
	public String getName() {
		return mName;
	}
	/* (non-Javadoc)
	 * @see edu.branovex.tec.model.Payload#getType()
	 */
	@Override
	public String getType() {
		return mType;
	}
	/* (non-Javadoc)
	 * @see edu.branovex.tec.model.Payload#getValue()
	 */
	@Override
	public String getValue() {
		return mValue;
	}
}
