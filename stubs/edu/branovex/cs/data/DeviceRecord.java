/*
 * Stand-in for the TeC network library's DeviceRecord (edu.branovex.cs, served by no registry):
 * a device known to the editor, equal to another by its id.
 */
package edu.branovex.cs.data;

public class DeviceRecord {
	private String mName;
	private String mId;
	private String mKey;
	private String mInitKey;
	private String mLocation;
	private String mDescription;

	public String getName() { return mName; }
	public void setName(String pName) { mName = pName; }
	public String getId() { return mId; }
	public void setId(String pId) { mId = pId; }
	public String getKey() { return mKey; }
	public void setKey(String pKey) { mKey = pKey; }
	public String getInitKey() { return mInitKey; }
	public void setInitKey(String pInitKey) { mInitKey = pInitKey; }
	public String getLocation() { return mLocation; }
	public void setLocation(String pLocation) { mLocation = pLocation; }
	public String getDescription() { return mDescription; }
	public void setDescription(String pDescription) { mDescription = pDescription; }

	@Override
	public boolean equals(Object pOther) {
		return pOther instanceof DeviceRecord && String.valueOf(mId).equals(String.valueOf(((DeviceRecord) pOther).mId));
	}

	@Override
	public int hashCode() {
		return String.valueOf(mId).hashCode();
	}
}
