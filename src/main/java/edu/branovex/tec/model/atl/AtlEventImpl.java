/*
 * A plain name and type pair used for the catalogue's activity type events; toString returns just
 * the name.
 */
package edu.branovex.tec.model.atl;

import edu.branovex.tec.model.ASEvent;
import edu.branovex.tec.model.EEventType;

public class AtlEventImpl implements ASEvent {

	private String mName;
	private EEventType mType;
	
	/**
	 * Default constructor
	 */
	public AtlEventImpl() {
		//nothing to do
	}
	
	/**
	 * Package-private, so only classes in this package, such as the lookup and AtlOutputEventImpl,
	 * build events with values.
	 */
	AtlEventImpl(String pName, EEventType pType) {
		mName = pName;
		mType = pType;
	}

	@Override
	public String toString() {
		return mName;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public EEventType getType() {
		return mType;
	}
	
}
