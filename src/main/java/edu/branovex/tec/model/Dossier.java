/*
 * Describes one device for XML exchange under the root element polo through Simple XML: its IP,
 * optional ports, identity, location and supported activity types. The full constructor fills the
 * IP from the local host's address, so a dossier built that way describes the machine that built
 * it. isMatchingFilter checks the dossier against a Filter's identities, then locations, then
 * activity type, and returns false at the first check that fails, printing the reason for any
 * failure except missing dossier data.
 */
package edu.branovex.tec.model;

import edu.branovex.tec.model.location.Location;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "polo")
public class Dossier {

	/**
	 * The only element Simple XML requires when reading; every other field may be absent and then
	 * stays null.
	 */
	@Element
	private String Ip;
	@Element(required = false)
	private Integer briefingPort;
	@Element(required = false)
	private Integer eventPort;
	@Element(required = false)
	private Integer outputEventPort;
	@Element(required = false)
	private Integer streamPort;
	@Element(required = false)
	private String identity;
	@Element(required = false)
	private Location loc;

	@ElementList(required = false)
	private Collection<String> activityTypes;

	public Dossier() {
	}

	/**
	 * Throws UnknownHostException when the local host cannot be resolved. The activityTypes list
	 * is stored as given, not copied, so later changes to it show through activityTypes().
	 */
	public Dossier(String identity, Location loc, List<String> activityTypes,
			Integer briefingPort, Integer eventPort, Integer streamPort) throws UnknownHostException {
		this.identity = identity;
		this.loc = loc;
		this.activityTypes = activityTypes;
		this.Ip = InetAddress.getLocalHost().getHostAddress();
		this.briefingPort = briefingPort;
		this.eventPort = eventPort;
		this.streamPort = streamPort;
	}

	public String getIdentity() {
		return this.identity;
	}

	public Location getLoc() {
		return this.loc;
	}

	public Collection<String> activityTypes() {
		return this.activityTypes;
	}

	public String getIp() {
		return this.Ip;
	}

	public Integer getBriefingPort() {
		return this.briefingPort;
	}

	public Integer getEventPort() {
		return this.eventPort;
	}

	public Integer getStreamPort() {
		return this.streamPort;
	}

	/**
	 * A null or empty collection, or a null activity type, in the filter skips that check; a
	 * populated one fails if the dossier lacks the matching field. For example, a filter with
	 * identities [cam1, cam2], no locations and activity type Camera passes a dossier with
	 * identity cam2, no location and types [Camera]: the identity matches, the location check is
	 * skipped and Camera is found.
	 */
	public boolean isMatchingFilter(Filter filter) {
		boolean result = false;

		// TEST IDENTITIES
		Collection<String> identities = filter.getIdentities();
		if (identities != null && identities.size() > 0) {
			// A filter that names identities never matches a dossier without one, and nothing is
			// printed for this case.
			if (this.identity == null) {
				return result;
			} else {
				boolean match = false;
				for (String filterIdentity : identities) {
					if (this.identity.equals(filterIdentity)) {
						match = true;
						break;
					}
				}
				if (!match) {
					String comment = "";
					comment += "My identity: " + this.identity
							+ "\nFilter identities: \n";
					for (String filterIdentity : identities) {
						comment += filterIdentity + "\n";
					}
					System.out.println(comment);
					return result;
				}
			}
		}

		// TEST LOCATIONS
		if (filter.getDstLocations() != null
				&& filter.getDstLocations().size() > 0) {
			if (this.loc == null) {
				return result;
			} else {
				boolean match = false;
				for (Location filterLoc : filter.getDstLocations()) {
					// Matching uses this.loc.isContained(filterLoc), not equality, and one
					// contained location is enough.
					if (this.loc.isContained(filterLoc)) {
						match = true;
						break;
					}
				}
				if (!match) {
					String comment = "";
					comment += "My location: " + this.getLoc().getName()
							+ "\nFilter Locations: \n";
					for (Location filterLoc : filter.getDstLocations()) {
						comment += filterLoc.getName() + "\n";
					}
					System.out.println(comment);
					return result;
				}
			}
		}

		// TEST ACTIVITIES
		if (filter.getActivityType() != null) {
			if (this.activityTypes == null || this.activityTypes.size() < 1) {
				return result;
			} else {
				boolean match = false;
				for (String dossierActivityType : this.activityTypes) {
					// Exact, case-sensitive string comparison, so camera does not match Camera.
					if (filter.getActivityType().equals(dossierActivityType)) {
						match = true;
						break;
					}
				}
				if (!match) {
					String comment = "";
					comment += "My activity types: \n";
					for (String dossierActivity : this.activityTypes) {
						comment += dossierActivity + "\n";
					}
					comment += "\nFilter activity type: "
							+ filter.getActivityType() + "\n";
					System.out.println(comment);
					return result;
				}
			}
		}

		// if we get to this point before returning true, then we passed all
		// validations
		return true;
	}

	@Override()
	public String toString() {
		// The format is identity, a colon, then comma-separated types, for example
		// "cam1:Camera,Motion". Null activityTypes leaves just "cam1:", and a null identity
		// shows as "null".
		StringBuilder name = new StringBuilder().append(this.identity).append(":");
		if (activityTypes != null) {
			boolean first = true;
			for (String activity : this.activityTypes) {
				if (!first) {
					name.append(",");
				} else {
					first = false;
				}
				name.append(activity);
			}
		}
		return name.toString();
	}
}
