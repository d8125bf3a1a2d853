/*
 * Holds one attribute of an InputEvent payload as three strings: name, type and value. They are
 * set once in the constructor and exposed only through getters, and toString prints them as [name,
 * type, value].
 */
package edu.branovex.tec.model.comms;

public class PayloadAttribute {
	private String mName = null;
	private String mType = null;
	private String mValue = null;

	public PayloadAttribute(final String pName, final String pType,
			final String pValue) {
		mName = pName;
		mType = pType;
		mValue = pValue;
	}

	public String getName() {
		return mName;
	}

	public String getType() {
		return mType;
	}

	public String getValue() {
		return mValue;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("[");
		sb.append(mName).append(", ").append(mType).append(", ").append(mValue);
		return sb.append("]").toString();
	}
}
