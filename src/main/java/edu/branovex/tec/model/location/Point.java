package edu.branovex.tec.model.location;

import org.simpleframework.xml.Attribute;

/**
 * A point given by latitude, longitude and altitude. Location treats the three as one unit, so
 * distances are straight lines across all three.
 */
public class Point {
	@Attribute
	private double latitude;
	@Attribute
	private double longitude;
	@Attribute
	private double altitude;

	//no-arg constructor for serialization
	public Point() { }

	public Point(double pLatitude, double pLongitude, double pAltitude) {
		latitude = pLatitude;
		longitude = pLongitude;
		altitude = pAltitude;
	}

	public double getLatitude() { return latitude; }

	public double getLongitude() { return longitude; }

	public double getAltitude() { return altitude; }

	public float getDistance(Point pOther) {
		double lat = latitude - pOther.latitude;
		double lon = longitude - pOther.longitude;
		double alt = altitude - pOther.altitude;
		return (float) Math.sqrt(lat * lat + lon * lon + alt * alt);
	}

	@Override
	public Point clone() {
		return new Point(latitude, longitude, altitude);
	}

	/**
	 * Location(String) reads this back as point=lat,lon,alt.
	 */
	@Override
	public String toString() {
		return "point=" + latitude + "," + longitude + "," + altitude;
	}
}
