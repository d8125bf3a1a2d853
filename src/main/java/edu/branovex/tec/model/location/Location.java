/*
 * Models a named region as a point, a sphere (a centre plus a radius) or an axis-aligned box given
 * by two opposite corners. It is persisted both as XML, through Simple's annotations, and as a
 * delimited text string. Every constructor routes through one of three private create helpers,
 * which set the shape and points and reset the type to fixed; constructors that take a type assign
 * it afterwards. isContained tests this location against another using per-axis range checks and
 * Point distances. toString and the string constructor share the same ';' and '=' delimiters for a
 * round trip.
 */
package edu.branovex.tec.model.location;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.Root;

/**
 * A persistence class for data about a location, be it point sphere, or a
 * cuboid, and the name of the location.
 */
@Root
public class Location {
	/**
	 * The shape decides how many entries points holds: one for point and sphere, two corners for
	 * cuboid.
	 */
	enum ELocationShape {
		point, sphere, cuboid
	}

	@Element(name = "shape")
	private ELocationShape locationShape;

	@ElementArray
	private Point[] points;

	/**
	 * Set only on the sphere path; it is null for points and cuboids and optional in XML.
	 */
	@Element(required = false)
	private Float radius;

	@Element(required = false)
	private String name = "";

	/**
	 * These fields carry no annotation, so the delimiters stay out of the XML; toString and the
	 * string constructor must use the same values for parsing to match.
	 */
	private final String toStringArgDelimiter = ";";
	private final String toStringNameValueDelimiter = "=";

	@Element(name = "type", required = false)
	private ELocationType locationType;

	/**
	 * Leaves shape, points and type null and the name empty.
	 */
	public Location() {
	}

	public Location(double lat, double lon, double alt) {
		Point point = new Point(lat, lon, alt);
		createPoint(point);
	}

	public Location(double lat1, double lon1, double alt1, double lat2,
			double lon2, double alt2) {
		Point corner1 = new Point(lat1, lon1, alt1);
		Point corner2 = new Point(lat2, lon2, alt2);
		createCuboid(corner1, corner2);
	}

	/**
	 * A radius of 0 yields a point rather than a sphere; see createSphere.
	 */
	public Location(double lat, double lon, double alt, float radialDisplacement) {
		Point center = new Point(lat, lon, alt);
		createSphere(center, radialDisplacement);
	}

	public Location(Point center) {
		createPoint(center);
	}

	public Location(Point center, float radialDisplacement) {
		createSphere(center, radialDisplacement);
	}

	public Location(Point corner1, Point corner2) {
		createCuboid(corner1, corner2);
	}

	/**
	 * The type is assigned after createCuboid because the helper resets it to fixed.
	 */
	public Location(String name, double lat1, double lon1, double alt1, double lat2,
			double lon2, double alt2, ELocationType locType) {
		Point corner1 = new Point(lat1, lon1, alt1);
		Point corner2 = new Point(lat2, lon2, alt2);

		createCuboid(corner1, corner2);

		this.name = name;
		locationType = locType;
	}

	public Location(String name, double lat, double lon, double alt, float radialDisplacement, ELocationType locType) {
		Point center = new Point(lat, lon, alt);
		createSphere(center, radialDisplacement);

		this.name = name;
		locationType = locType;
	}

	public Location(String name, double lat, double lon, double alt, ELocationType locType) {
		Point point = new Point(lat, lon, alt);
		createPoint(point);

		this.name = name;
		locationType = locType;
	}

	public Location(String name, Point center, float radialDisplacement, ELocationType locationType) {
		createSphere(center, radialDisplacement);
		this.name = name;
		this.locationType = locationType;
	}

	public Location(String name, Point point, ELocationType locationType) {
		createPoint(point);
		this.name = name;
		this.locationType = locationType;
	}

	public Location(String name, Point corner1, Point corner2, ELocationType locationType) {
		createCuboid(corner1, corner2);
		this.name = name;
		this.locationType = locationType;
	}

	/**
	 * Each create helper replaces points outright and resets locationType to fixed.
	 */
	private void createPoint(Point point) {
		locationShape = ELocationShape.point;
		points = new Point[] {
				point
		};
		locationType = ELocationType.fixed;
	}

	/**
	 * Example: radius 2.5 gives a sphere and 0 gives a point, while a negative radius matches
	 * neither branch and changes no field.
	 */
	private void createSphere(Point center, float radialDisplacement) {
		if (radialDisplacement > 0) {
			locationShape = ELocationShape.sphere;
			points = new Point[] {
					center
			};
			this.radius = radialDisplacement;
			locationType = ELocationType.fixed;
		} else if (radialDisplacement == 0) {
			createPoint(center);
		}
	}

	private void createCuboid(Point corner1, Point corner2) {
		locationShape = ELocationShape.cuboid;
		points = new Point[] {
				corner1, corner2
		};
		locationType = ELocationType.fixed;
	}

	public ELocationType getLocationType() {
		return locationType;
	}

	public ELocationShape getLocationShape() {
		return locationShape;
	}

	public String getName() { return name; }

	/**
	 * Returns a fresh list of clones, so adding or removing entries never touches the stored
	 * array.
	 */
	public Collection<Point> getPoints() {
		Collection<Point> tempPoints = new ArrayList<Point>();
		for (Point point : points) {
			tempPoints.add(point.clone());
		}
		return tempPoints;
	}

	public float getRadius() {
		return radius;
	}

	/**
	 * Builds six axis-aligned points one radius from the centre by shifting alt, lat and lon each
	 * by ±rad. Example: centre (lat 10, lon 20, alt 0) with radius 1 gives alt 1 and -1, lat 11
	 * and 9, and lon 21 and 19. The radius is added directly to each coordinate.
	 */
	private Point[] getSphereExtremes(Location sphere) {
		Point center = sphere.getPoints().iterator().next();

		double alt = center.getAltitude();
		double lat = center.getLatitude();
		double lon = center.getLongitude();
		double rad = sphere.getRadius();

		Point[] extremes = new Point[6];
		extremes[0] = new Point(lat, lon, alt + rad);
		extremes[1] = new Point(lat, lon, alt - rad);
		extremes[2] = new Point(lat + rad, lon, alt);
		extremes[3] = new Point(lat - rad, lon, alt);
		extremes[4] = new Point(lat, lon + rad, alt);
		extremes[5] = new Point(lat, lon - rad, alt);
		return extremes;
	}

	/**
	 * Dispatches first on loc's shape and then on this location's shape, testing whether this lies
	 * within loc. Combinations not handled below (loc a point with this a sphere or cuboid, or loc
	 * a sphere with this a cuboid) reach the final return false.
	 */
	public boolean isContained(Location loc) {
		ELocationShape locShape = loc.getLocationShape();
		Iterator<Point> thisPointsIterator = getPoints().iterator();
		Iterator<Point> locPointsIterator = loc.getPoints().iterator();

		switch (locShape) {
		// For a point in a point, the result is true only when all three coordinates are exactly
		// equal. Otherwise control runs through the empty sphere and cuboid labels to the break
		// and returns false.
		case point: {
			Point locPoint = locPointsIterator.next();
			switch (locationShape) {
			case point: {
				Point thisPoint = thisPointsIterator.next();
				if (thisPoint.getLatitude() == locPoint.getLatitude()
						&& thisPoint.getLongitude() == locPoint.getLongitude()
						&& thisPoint.getAltitude() == locPoint.getAltitude()) {
					return true;
				}
			}
			case sphere:
			case cuboid:
			}
			break;
		}
		case sphere:
			switch (locationShape) {
			case point: {
				// True when this point is strictly closer to loc's centre than loc's radius, so a
				// point exactly on the surface is outside.
				Point centerPoint = locPointsIterator.next();
				Point point = thisPointsIterator.next();
				if (centerPoint.getDistance(point) < loc.getRadius()) {
					return true;
				}
				break;
			}
			case sphere:
				// True when the distance between centres is below the sum of both radii. Example:
				// radii 2 and 3 with centres 4 apart give 4 < 5, so true.
				float centerpointToCenterpoint = points[0].getDistance(loc.points[0]);
				float radiiLength = this.getRadius() + loc.getRadius();
				if (centerpointToCenterpoint < radiiLength) return true;
				else break;
			case cuboid:
			}
			break;
		case cuboid: {
			switch (locationShape) {
			// loc's two corners are taken in iterator order and must bound this point on every
			// axis, inclusive of the faces.
			case point:
				if (isBetween(thisPointsIterator.next(),
						locPointsIterator.next(), locPointsIterator.next())) {
					return true;
				}
				break;
			case sphere:
				// Argument order: the first is the sphere (this) and the second is the enclosing
				// cuboid (loc).
				return isContainedSphereWithinCuboid(this, loc);
			case cuboid:
				// Both of this box's corners must lie inside loc's box, and for axis-aligned boxes
				// that places the whole box inside.
				return isContainedCuboidWithinCuboid(this, loc);
			}

		}
		}
		return false;
	}

	/**
	 * A sphere counts as inside when all six extremes from getSphereExtremes lie in the box, faces
	 * included.
	 */
	private boolean isContainedSphereWithinCuboid(Location sphere,
			Location cuboid) {
		Iterator<Point> cuboidPointIterator = cuboid.getPoints().iterator();
		Point[] points = {
				cuboidPointIterator.next(), cuboidPointIterator.next()
		};
		Point[] extremes = getSphereExtremes(sphere);
		for (Point extreme : extremes) {
			if (!isBetween(extreme, points[0], points[1])) {
				return false;
			}
		}
		return true;
	}

	private boolean isContainedCuboidWithinCuboid(Location toCheck,
			Location toCheckParent) {
		Iterator<Point> toCheckParentIterator = toCheckParent.getPoints()
				.iterator();
		Iterator<Point> toCheckIterator = toCheck.getPoints().iterator();
		Point[] points = {
				toCheckParentIterator.next(), toCheckParentIterator.next()
		};
		return isBetween(toCheckIterator.next(), points[0], points[1]) && isBetween(toCheckIterator.next(), points[0], points[1]);
	}

	/**
	 * Inclusive range test that accepts its bounds in either order. Example: start 1, end 5 and
	 * toCheck 3 give 3 <= 5, true; toCheck 0 gives 0 >= 5, false; start 5, end 1 and toCheck 3
	 * give 3 >= 1, true.
	 */
	private boolean isBetween(double toCheck, double start, double end) {
		if (toCheck >= start) {
			return toCheck <= end;
		} else {
			return toCheck >= end;
		}
	}

	/**
	 * Orders each axis's bounds so that start is the smaller corner value, then checks latitude,
	 * longitude and altitude in turn, returning false at the first axis that misses. Only
	 * corners[0] and corners[1] are read.
	 */
	private boolean isBetween(Point point2Check, Point... corners) {
		double toCheck, start, end;

		toCheck = point2Check.getLatitude();
		if (corners[0].getLatitude() < corners[1].getLatitude()) {
			start = corners[0].getLatitude();
			end = corners[1].getLatitude();
		} else {
			start = corners[1].getLatitude();
			end = corners[0].getLatitude();
		}
		if (!isBetween(toCheck, start, end))
			return false;

		toCheck = point2Check.getLongitude();
		if (corners[0].getLongitude() < corners[1].getLongitude()) {
			start = corners[0].getLongitude();
			end = corners[1].getLongitude();
		} else {
			start = corners[1].getLongitude();
			end = corners[0].getLongitude();
		}
		if (!isBetween(toCheck, start, end))
			return false;

		toCheck = point2Check.getAltitude();
		if (corners[0].getAltitude() < corners[1].getAltitude()) {
			start = corners[0].getAltitude();
			end = corners[1].getAltitude();
		} else {
			start = corners[1].getAltitude();
			end = corners[0].getAltitude();
		}
		if (!isBetween(toCheck, start, end))
			return false;

		return true;
	}

	/**
	 * Builds "name=..;shape=..;", then each point's own toString, then the radius for spheres, and
	 * "type=.." last with no trailing delimiter. The name entry is skipped when the name is empty.
	 */
	@Override
	public String toString() {
		String toString = "";
		if (!name.equals("")) {
			toString += "name" + toStringNameValueDelimiter + name
					+ toStringArgDelimiter;
		}
		toString += "shape" + toStringNameValueDelimiter + locationShape
				+ toStringArgDelimiter;
		switch (locationShape) {
		case point:
			for (Point point : points) {
				toString += point.toString() + toStringArgDelimiter;
			}
			break;
		case sphere:
			for (Point point : points) {
				toString += point.toString() + toStringArgDelimiter;
			}
			toString += "radius" + toStringNameValueDelimiter + radius
					+ toStringArgDelimiter;
			break;
		case cuboid:
			for (Point point : points) {
				toString += point.toString() + toStringArgDelimiter;
			}
			// A cuboid's radius is written only if it is present and is a number.
			if (radius != null && !radius.isNaN()) {
				toString += "radius" + toStringNameValueDelimiter + radius
						+ toStringArgDelimiter;
			}
			break;
		default:
			System.err.println("Location shape not properly set for toString");
		}
		if (locationType != null) {
			toString += "type" + toStringNameValueDelimiter + locationType;
		}
		return toString;
	}

	/**
	 * Parses the toString format by splitting on ';' into entries and each entry on '=' into a
	 * name and a value. So every entry needs '=', and no value may contain ';' or '='. Entries
	 * with unknown names are ignored.
	 */
	public Location(String locString) {
		String[] args = locString.split(toStringArgDelimiter);
		LinkedList<Point> pointsList = new LinkedList<Point>();
		// Defaults to 0, so a sphere string with no radius entry is built as a point by
		// createSphere.
		float locRadius = 0;
		ELocationShape locShape = null;

		for (String arg : args) {
			String temp[];
			temp = arg.split(toStringNameValueDelimiter);

			String argName = temp[0];
			String argValue = temp[1];

			if (argName.equals("name")) {
				name = argValue;
			} else if (argName.equals("shape")) {
				if (argValue.equals(ELocationShape.point.toString())) {
					locShape = ELocationShape.point;
				} else if (argValue.equals(ELocationShape.sphere.toString())) {
					locShape = ELocationShape.sphere;
				} else if (argValue.equals(ELocationShape.cuboid.toString())) {
					locShape = ELocationShape.cuboid;
				} else {
					System.err.println("Reading a malformed toString shape");
				}
			} else if (argName.equals("point")) {
				// A point value must be three comma-separated numbers, read in order as latitude,
				// longitude and altitude.
				temp = argValue.split(",");
				pointsList.add(new Point(Double.parseDouble(temp[0]), Double
						.parseDouble(temp[1]), Double.parseDouble(temp[2])));
			} else if (argName.equals("radius")) {
				locRadius = Float.parseFloat(argValue);
			} else if (argName.equals("type")) {
				if (argValue.equals(ELocationType.fixed.toString())) {
					locationType = ELocationType.fixed;
				} else if (argValue.equals(ELocationType.mobile.toString())) {
					locationType = ELocationType.mobile;
				} else {
					System.err.println("Reading a malformed toString type");
				}
			}
		}

		// The create helpers force fixed, so the type read above is put back after them.
		ELocationType readType = locationType;
		// With no recognised shape entry, shape and points stay null and only the name and type
		// may be set.
		if (locShape != null) {
			switch (locShape) {
			case point:
				// Point and sphere use the first parsed point and cuboid uses the first two; any
				// extra points are ignored.
				createPoint(pointsList.getFirst());
				break;
			case sphere:
				createSphere(pointsList.getFirst(), locRadius);
				break;
			case cuboid:
				createCuboid(pointsList.getFirst(), pointsList.get(1));
				break;
			default:
				System.err.println("Reading a malformed toString shape");
			}
		}
		if (readType != null) {
			locationType = readType;
		}
	}
}
