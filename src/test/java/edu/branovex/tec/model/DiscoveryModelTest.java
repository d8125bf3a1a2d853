/*
 * Tests the discovery model. FilterImpl is written by Simple XML as a "marco" element and Dossier
 * as a "polo" element, and a read-back dossier is matched against a read-back filter. Matching is
 * then checked one field at a time: identity, location and activity type. Location is tested for
 * containment of points, spheres and boxes, and for a text form that parses back to itself.
 */
package edu.branovex.tec.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.branovex.tec.model.location.ELocationType;
import edu.branovex.tec.model.location.Location;
import edu.branovex.tec.model.location.Point;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

/** Job 12: the discovery filter ("marco"), the dossier ("polo") and locations. */
public class DiscoveryModelTest {

	/**
	 * A fixed box named "lab" spanning 0 to 10 on every axis, reused as a filter location and as a
	 * container.
	 */
	private static final Location LAB = new Location("lab", 0, 0, 0, 10, 10, 10, ELocationType.fixed);

	@Test
	public void filterAndDossierTravelAsXml() throws Exception {
		FilterImpl filter = new FilterImpl("Camera", Arrays.asList(LAB), new ArrayList<String>(Arrays.asList("cam1", "")));
		StringWriter xml = new StringWriter();
		new Persister().write(filter, xml);
		assertTrue(xml.toString().startsWith("<marco>"));
		FilterImpl read = new Persister().read(FilterImpl.class, xml.toString());
		assertEquals("Camera", read.getActivityType());
		// The empty identity is dropped in the round trip, leaving only "cam1".
		assertEquals(Arrays.asList("cam1"), read.getIdentities());
		assertEquals(LAB.toString(), read.getDstLocations().iterator().next().toString());

		Dossier dossier = new Dossier("cam1", new Location(5, 5, 5), new ArrayList<String>(Arrays.asList("Camera")), 1, 2, 3);
		xml = new StringWriter();
		new Persister().write(dossier, xml);
		assertTrue(xml.toString().startsWith("<polo>"));
		Dossier polo = new Persister().read(Dossier.class, xml.toString());
		assertEquals("cam1:Camera", polo.toString());
		// Identity cam1, point (5,5,5) inside LAB and type Camera each satisfy the filter.
		assertTrue(polo.isMatchingFilter(read));

		// Built by the no-argument constructor, a filter still takes identities and locations
		assertEquals(Arrays.asList("cam1"), new FilterImpl().addIdentity("cam1").getIdentities());
		assertEquals(1, new FilterImpl().addLocation(LAB).getDstLocations().size());
		// and a dossier without an identity still prints
		assertEquals("null:", new Dossier().toString());
	}

	@Test
	public void dossierMatchesByIdentityLocationAndActivityType() throws Exception {
		Dossier dossier = new Dossier("cam1", new Location(5, 5, 5), Arrays.asList("Camera"), 1, 2, 3);
		// Null filter fields impose no condition, so the dossier matches.
		assertTrue(dossier.isMatchingFilter(new FilterImpl(null, null, null)));
		assertFalse(dossier.isMatchingFilter(new FilterImpl(null, null, Arrays.asList("cam2"))));
		assertFalse(dossier.isMatchingFilter(new FilterImpl(null, Arrays.asList(new Location(20, 20, 20, 30, 30, 30)), null)));
		// The activity type differs, which alone fails the match even with an empty identity list.
		assertFalse(dossier.isMatchingFilter(new FilterImpl("Motion", null, Collections.<String>emptyList())));
		// A dossier with no location fails a filter that names locations.
		assertFalse(new Dossier().isMatchingFilter(new FilterImpl(null, Arrays.asList(LAB), null)));
	}

	@Test
	public void locationContainmentByShape() {
		Location point = new Location(5, 5, 5);
		assertTrue(point.isContained(new Location(5, 5, 5)));
		assertFalse(point.isContained(new Location(5, 5, 6)));
		// Within a sphere the distance is a straight line over lat, lon and alt
		assertTrue(new Location(1, 2, 2).isContained(new Location(0, 0, 0, 3.1f)));
		assertFalse(new Location(1, 2, 2).isContained(new Location(0, 0, 0, 2.9f)));
		// Spheres of radius 2 with centres 3 apart overlap (3 < 2 + 2), and the test expects this
		// to count as contained.
		assertTrue(new Location(0, 0, 0, 2f).isContained(new Location(3, 0, 0, 2f)));
		assertTrue(new Location(5, 5, 5, 2f).isContained(LAB));
		// Radius 2 around (5,5,5) stays within 0..10, while radius 6 reaches 5 + 6 = 11, past
		// LAB's edge.
		assertFalse(new Location(5, 5, 5, 6f).isContained(LAB));
		assertTrue(new Location(1, 1, 1, 9, 9, 9).isContained(LAB));
		// An upper corner of 11 on the first axis passes LAB's bound of 10.
		assertFalse(new Location(1, 1, 1, 11, 9, 9).isContained(LAB));
		// The distance from (0,0,0) to (3,4,0) is sqrt(9 + 16) = 5.
		assertEquals(5f, new Point(0, 0, 0).getDistance(new Point(3, 4, 0)), 0f);
	}

	@Test
	public void locationTextFormReadsBack() {
		for (Location location : Arrays.asList(LAB, new Location(1.5, 2, 3),
				new Location("ball", 1, 2, 3, 4f, ELocationType.mobile))) {
			// The String constructor parses the text form, so each location must print the same
			// after one round trip.
			assertEquals(location.toString(), new Location(location.toString()).toString());
		}
		assertEquals("name=ball;shape=sphere;point=1.0,2.0,3.0;radius=4.0;type=mobile",
				new Location("ball", 1, 2, 3, 4f, ELocationType.mobile).toString());
	}
}
