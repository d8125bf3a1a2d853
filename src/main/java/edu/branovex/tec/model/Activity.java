/*
 * Exposes an activity's numeric id, its activity sheet and its discovery parameters.
 */
package edu.branovex.tec.model;

public interface Activity {

	public abstract int getActivityId();

	public abstract ActivitySheet getActivitySheet();

	public abstract DiscoveryParams getDiscoveryParams();

}
