/*
 * Stand-in for the TeC network library's TeamDesign (edu.branovex.cs, served by no registry):
 * a team read from the TEAM_DESIGN table, with the key it is deployed under.
 */
package edu.branovex.cs.data;

public class TeamDesign {
	private final String mId;
	private final String mName;
	private String mKey;

	public TeamDesign(String pId, String pName) {
		mId = pId;
		mName = pName;
	}

	public String getId() { return mId; }
	public String getName() { return mName; }
	public String getKey() { return mKey; }
	public void setKey(String pKey) { mKey = pKey; }
}
