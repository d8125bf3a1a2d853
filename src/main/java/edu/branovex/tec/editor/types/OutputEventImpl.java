/*
 * Extends the shared event base with a trigger string and integer-keyed payloads, all persisted
 * through Simple XML. addPayload takes ids from a counter that is saved with the event, and
 * getChildByUrl finds a payload again from the key in a URL.
 */
package edu.branovex.tec.editor.types;

import static edu.branovex.tec.editor.types.util.TypeUtilities.getTypeKeyFromUrl;

import edu.branovex.tec.editor.types.util.TypeConstants.ETypes;
import edu.branovex.tec.model.ASEvent;
import edu.branovex.tec.model.EEventType;
import edu.branovex.tec.model.OutputEvent;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementMap;

public class OutputEventImpl extends ASEventImpl implements OutputEvent, ASEvent {
	@Attribute
	private int mLastPayloadId = -1;
	@Attribute
	private String mTrigger;
	@ElementMap (attribute = true, empty = false, entry = "activity", inline = true, key = "key", required = false)
	private Map<Integer, PayloadImpl> mPayloads;

	public OutputEventImpl(){
		mPayloads = new HashMap<>();
	}
	public OutputEventImpl(String pName, EEventType pType, String pTrigger, Map<Integer, PayloadImpl> pPayload){
		super(pName, pType);
		mTrigger = pTrigger;
		// Copies the caller's map, so later adds and removes leave it unchanged.
		mPayloads = new HashMap<>(pPayload);
	}

	@Override
	public String constructObjectURL(String pParentURL){
		return pParentURL + "." + ETypes.OUTPUT_EVENT;
	}

	public Object getChildByUrl(String pUrl, ETypes pType){
		Object child = null;
		if(pUrl == null){ return child; }
		
		if(pType == ETypes.PAYLOAD){
			// The key read from the URL must be numeric, or Integer.valueOf throws
			// NumberFormatException.
			Integer id = Integer.valueOf(getTypeKeyFromUrl(pUrl, pType));
			child  = mPayloads.get(id);
		}
		return child;
	}

	/**
	 * Ids only move forward: with ids 0 and 1 taken and the counter at -1, the loop tries 0 and 1
	 * and settles on 2; removing 0 afterwards makes the next id 3, not 0.
	 */
	public PayloadImpl addPayload(String pName, String pType, String pValue){
		// advance to the next unused payload id
		while(mPayloads.containsKey(++mLastPayloadId)){}
		PayloadImpl newPayload = new PayloadImpl(mLastPayloadId, pName, pType, pValue);
		mPayloads.put(mLastPayloadId, newPayload);
		return newPayload;
	}

	public PayloadImpl removePayload(int pPayloadId){
		return mPayloads.remove(pPayloadId);
	}

	public String setTrigger(String pTrigger){
		mTrigger = pTrigger;
		return mTrigger;
	}
	
	@Override
	public String getTrigger(){ return mTrigger; }
	@Override
	public Collection<PayloadImpl> getPayload(){
		return Collections.unmodifiableCollection(mPayloads.values());
	}
}
