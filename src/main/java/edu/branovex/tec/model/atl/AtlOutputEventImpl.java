/*
 * An output event that keeps its payloads in a map under ids it assigns itself and exposes them
 * read-only through getPayload.
 */
package edu.branovex.tec.model.atl;

import edu.branovex.tec.model.ASEvent;
import edu.branovex.tec.model.EEventType;
import edu.branovex.tec.model.OutputEvent;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AtlOutputEventImpl extends AtlEventImpl implements OutputEvent, ASEvent{

	private String mTrigger;

	private Map<Integer, AtlPayloadImpl> mPayloads;

	/**
	 * Last id handed out; it starts at -1, so the first addPayload on an empty map yields 0.
	 */
	private int mLastPayloadId=-1;

	public AtlOutputEventImpl() {
		super();
	}

	public AtlOutputEventImpl(String pName, EEventType pType, String pTrigger, Map<Integer, AtlPayloadImpl> pPayload) {
		super(pName, pType);
		mTrigger = pTrigger;
		// The map is copied, so the caller's map, such as Collections.emptyMap(), is never written
		// to.
		mPayloads = new HashMap<>(pPayload);
	}

	public AtlPayloadImpl addPayload(String pName, String pType, String pValue)
	{
		// Ids grow from the last one issued and skip taken keys: with keys 0 and 1 passed in, the
		// first call gives 2. The counter never goes back, so removed ids are not reused.
		while(mPayloads.containsKey(++mLastPayloadId)) {
			//advance until an unused id is found
		}
		AtlPayloadImpl newPayload = new AtlPayloadImpl(mLastPayloadId, pName, pType, pValue);
		mPayloads.put(mLastPayloadId, newPayload);
		return newPayload;
	}
	
	public AtlPayloadImpl removePayload(int pPayloadId) {
		return mPayloads.remove(pPayloadId);
	}

	public String setTrigger(String pTrigger)
	{
		mTrigger = pTrigger;
		return mTrigger;
	}

	@Override
	public String getTrigger() {
		return mTrigger;
	}

	@Override
	public Collection<AtlPayloadImpl> getPayload() {
		// The view reflects later adds and removes; its iteration order is HashMap's, not id
		// order.
		return Collections.unmodifiableCollection(mPayloads.values());
	}
}
