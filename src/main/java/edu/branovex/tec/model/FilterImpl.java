/*
 * A device filter that Simple XML reads and writes under the root element marco. The add, remove
 * and set methods never change the receiver: each copies the current lists, applies its change and
 * returns a new FilterImpl. Getters return fresh list copies, so changes to a returned list never
 * reach the filter.
 */
package edu.branovex.tec.model;

import edu.branovex.tec.model.location.Location;

import java.util.ArrayList;
import java.util.Collection;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 
 * Parameters for determining who is a correct set of participants for the
 * activity, based on their activity type, identity, and/or location
 * 
 * 
 */
@Root(name = "marco")
public class FilterImpl implements Filter {

	@Element(required = false)
	private String activityType;

	@ElementList(empty = false, required = false)
	private Collection<String> identityList;

	@ElementList(empty = false, required = false)
	private Collection<Location> dstLocList = null;

	/**
	 * Both lists start empty, as the other constructor leaves null ones, so the modifiers can copy
	 * them.
	 */
	public FilterImpl() {
		this(null, null, null);
	}

	public FilterImpl(String activityType, Collection<Location> dstLocList,
			Collection<String> identityList) {
		this.activityType = activityType;
		// A null argument becomes an empty list, so a constructed instance never holds null lists
		// for the modifiers to copy.
		if (dstLocList != null) {
			this.dstLocList = new ArrayList<Location>(dstLocList);
		} else {
			this.dstLocList = new ArrayList<Location>();
		}
		// Each remove call drops one empty-string identity from the caller's own collection before
		// it is copied, so an argument of ["", cam1, ""] becomes [cam1] for both the caller and
		// the filter; null entries are kept.
		if (identityList != null) {
			// strip all empty identities
			while (identityList.remove("")) {
			}
			this.identityList = new ArrayList<String>(identityList);
		} else {
			this.identityList = new ArrayList<String>();
		}
	}

	@Override
	public String getActivityType() {
		return this.activityType;
	}

	@Override
	public Collection<String> getIdentities() {
		return this.identityList != null ? new ArrayList<String>(
				identityList) : null;
	}

	@Override
	public Collection<Location> getDstLocations() {
		return this.dstLocList != null ? new ArrayList<Location>(dstLocList)
				: null;
	}

	public FilterImpl setActivityType(String pActivityType) {
		return new FilterImpl(pActivityType, dstLocList, identityList);
	}

	/**
	 * Duplicates are allowed: adding the same location twice keeps both.
	 */
	public FilterImpl addLocation(Location pLoc) {
		Collection<Location> newLocationList = new ArrayList<Location>(
				dstLocList);
		newLocationList.add(pLoc);
		return new FilterImpl(activityType, newLocationList, identityList);
	}

	public FilterImpl removeLocation(Location pLoc) {
		Collection<Location> newLocationList = new ArrayList<Location>(
				dstLocList);
		// Collection.remove drops only the first equal element, so one of two duplicates survives.
		newLocationList.remove(pLoc);
		return new FilterImpl(activityType, newLocationList, identityList);
	}

	/**
	 * An empty-string identity is accepted here but stripped again by the constructor, so
	 * addIdentity("") returns a filter with the same identities.
	 */
	public FilterImpl addIdentity(String pIdentity) {
		Collection<String> newIdentityList = new ArrayList<String>(
				identityList);
		newIdentityList.add(pIdentity);
		return new FilterImpl(activityType, dstLocList, newIdentityList);
	}

	public FilterImpl removeIdentity(String pIdentity) {
		Collection<String> newIdentityList = new ArrayList<String>(
				identityList);
		newIdentityList.remove(pIdentity);
		return new FilterImpl(activityType, dstLocList, newIdentityList);
	}

}
