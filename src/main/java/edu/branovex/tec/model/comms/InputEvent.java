/*
 * Stores a named event together with its payload attributes, keyed by attribute name for lookup.
 * The constructor copies the given array into a map, and the remaining methods only read that map.
 */
package edu.branovex.tec.model.comms;

import java.util.HashMap;
import java.util.Set;

public class InputEvent {
	private String mName = null;
	private HashMap<String, PayloadAttribute> mPayload = null;

	/**
	 * Each attribute is keyed by its own name, so when two share a name the later one in the array
	 * replaces the earlier.
	 */
	public InputEvent(final String pName, final PayloadAttribute[] pPayload) {
		mName = pName;
		// Costruct the hash map from the array
		mPayload = new HashMap<String, PayloadAttribute>(pPayload.length);
		for (final PayloadAttribute att : pPayload) {
			mPayload.put(att.getName(), att);
		}
	}

	public boolean containsAttribute(final String pName) {
		return mPayload.containsKey(pName);
	}

	public PayloadAttribute getAttribute(final String pName) {
		return mPayload.get(pName);
	}

	public Set<String> getAttributeList() {
		// keySet is a live view, so removing a name from the returned set also removes that
		// attribute from the event.
		return mPayload.keySet();
	}

	public String getName() {
		return mName;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("InputEvent [");
		sb.append(mName).append(", ").append(mPayload).append("]");
		return sb.toString();
	}
}
