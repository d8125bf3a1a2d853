package edu.branovex.tec.editor.types;

import edu.branovex.tec.editor.types.util.TypeConstants;
import edu.branovex.tec.editor.types.util.TypeUtilities;
import edu.branovex.tec.model.ActivitySheet;
import edu.branovex.tec.model.EEventType;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.ElementMap;

public class ActivitySheetImpl implements ActivitySheet {

	/**
	 * Both maps are keyed by event name, with the key held in a "key" attribute on each entry.
	 */
	@ElementMap(entry="inputEvents", key="key", attribute=true, inline=true, empty=false, required=false)
	private Map<String, ASEventImpl> mInputEvents;
	
	@ElementMap(entry="outputEvents", key="key", attribute=true, inline=true, empty=false, required=false)
	private Map<String, OutputEventImpl> mOutputEvents;
	
	/**
	 * Both maps start empty and mutable.
	 */
	ActivitySheetImpl() {
		this(Collections.<String, ASEventImpl>emptyMap(),
			Collections.<String, OutputEventImpl>emptyMap());
	}
	
	ActivitySheetImpl(final Map<String, ASEventImpl> pInputEvents,
			final Map<String, OutputEventImpl> pOutputEvents) {
		// Copying into HashMaps keeps caller maps, including immutable empty ones, unshared, so
		// the add and remove calls below work.
		mInputEvents = new HashMap<String, ASEventImpl>(pInputEvents);
		mOutputEvents = new HashMap<String, OutputEventImpl>(pOutputEvents);
	}
	
	public String constructObjectURL(final String pParentURL) {
		return pParentURL + "." + TypeConstants.ETypes.ACTIVITY_SHEET;
	}
	
	
	public Object getChildByUrl(final String pUrl, final TypeConstants.ETypes pType) {
		Object child = null;
		if (pUrl != null && pType == TypeConstants.ETypes.OUTPUT_EVENT) {
			// Only OUTPUT_EVENT is resolved. Any other type, including PAYLOAD, yields null.
			String name = TypeUtilities.getTypeKeyFromUrl(pUrl, pType);				
			child = mOutputEvents.get(name);
		}
			
		return child;
	}
	
	/**
	 * Add a new Output event to this Activity
	 * @param pName - The name of the event
	 * @param pType - the type of event
	 * @param pTrigger - the condition when the event is triggered
	 * @param pPayload - The payload for this event
	 * @return the new output event
	 */
	public OutputEventImpl addOutputEvent(final String pName, 
			final EEventType pType, final String pTrigger, 
			final Map<Integer, PayloadImpl> pPayload) {
		OutputEventImpl output = new OutputEventImpl(pName, pType,
				pTrigger, pPayload);
		// The name is the key, so adding an existing name replaces that event.
		mOutputEvents.put(pName, output);
		return output;
	}
	
	public OutputEventImpl addOutputEvent(String name) {
		// Defaults are DEFAULT type, an empty trigger and no payload.
		return addOutputEvent(name, EEventType.DEFAULT, 
				"", Collections.<Integer, PayloadImpl>emptyMap());
	}
	
	public OutputEventImpl removeOutputEvent(String name) {
		return mOutputEvents.remove(name);
	}
	
	/**
	 * Add a new Input event to this Activity
	 * @param pName - The name of the event
	 * @param pType - the type of event
	 * @return the new input event
	 */
	public ASEventImpl addInputEvent(final String pName, 
			final EEventType pType) {
		ASEventImpl input = new ASEventImpl(pName, pType);
		// The name is the key, so adding an existing name replaces that event.
		mInputEvents.put(pName, input);
		return input;
	}
	
	/**
	 * The given name is returned whether or not an event with that name existed.
	 */
	public String removeInputEvent(String name) {
		mInputEvents.remove(name);
		return name;
	}
	
	@Override
	public Collection<ASEventImpl> getInputEvents() { 
		// The view is read-only but backed by the map, so later adds and removes show through it.
		return Collections.unmodifiableCollection(mInputEvents.values());
	}

	@Override
	public ASEventImpl getInputEvent(final String pName) { return mInputEvents.get(pName); }
	
	@Override
	public Collection<OutputEventImpl> getOutputEvents() {
		return Collections.unmodifiableCollection(mOutputEvents.values());
	}

	@Override
	public OutputEventImpl getOutputEvent(String pName) {
		return mOutputEvents.get(pName);
	}
}
