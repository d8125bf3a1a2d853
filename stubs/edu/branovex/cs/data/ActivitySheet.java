/*
 * Stand-in for the TeC network library's ActivitySheet (edu.branovex.cs, served by no registry):
 * one row of the ACTIVITY_SHEET table, as it is deployed.
 */
package edu.branovex.cs.data;

public class ActivitySheet {
	private final String mId;
	private final String mName;

	public ActivitySheet(String pId, String pName) {
		mId = pId;
		mName = pName;
	}

	public String getId() { return mId; }
	public String getName() { return mName; }
}
