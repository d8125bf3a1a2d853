package edu.branovex.tec.model;

import edu.branovex.tec.model.location.Location;

import java.util.Collection;

/**
* 
* Parameters for determining who is a correct set of participants for the activity, based on their activity type, identity, and/or location
* 
* 
*/
public interface Filter {

	/**
	 * Returns a simple string representing an activity type.
	 */
	public abstract String getActivityType();

	/**
	 * Returns a list of specific device identities that must be matched. If
	 * this is null or empty, then no identities need to be met. If populated,
	 * then at least one of the identities must match.
	 */
	public abstract Collection<String> getIdentities();

	/**
	 * Returns a list of destination locations. This can be null or empty, then
	 * no location needs to be met. If populated, then at least one location
	 * needs to be met.
	 */
	public abstract Collection<? extends Location> getDstLocations();

}
