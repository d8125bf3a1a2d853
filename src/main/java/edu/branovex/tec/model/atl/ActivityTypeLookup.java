/*
 * Builds a fixed in-memory catalogue of six activity types and serves them by name. The single
 * instance comes from a holder class, so it is created the first time getInstance is called. Each
 * type is keyed by its name, so lookups are case-sensitive and a repeated name would replace the
 * earlier entry.
 */
package edu.branovex.tec.model.atl;

import edu.branovex.tec.model.ActivityType;
import edu.branovex.tec.model.EEventType;
import edu.branovex.tec.model.location.Location;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public class ActivityTypeLookup {
	
	
	/**
	 * Keyed by ActivityTypeImpl.getName(); filled once in the constructor and not changed by any
	 * other method here.
	 */
	private HashMap<String, ActivityTypeImpl> mActivityTypes;
	
	public static ActivityTypeLookup getInstance() {
		return INSTANCE_HOLDER.sInstance;
	}
	
	/**
	 * Returns null for an unknown name; for example camera finds nothing because the key is
	 * Camera.
	 */
	public ActivityType getActivityTypeByName(String name) {
		return mActivityTypes.get(name);
	}
	/**
	 * The result is the map's live values view, not a copy, in HashMap's unspecified order, so
	 * removing from it would also remove from the catalogue.
	 */
	public Collection<? extends ActivityType> getAvailableActivityTypes(Collection<Location> searchLocations){
		// searchLocations is ignored; every known activity type is returned
		return mActivityTypes.values();
	}
	private ActivityTypeLookup() {
		mActivityTypes = new HashMap<>();
		
		populateTypeMap();
	}
	private void populateTypeMap() {
		//Camera
		ArrayList<AtlOutputEventImpl> cameraOutputEvents = new ArrayList<>();
		// Camera's only output is a STREAM event named stream with trigger stream, and its inputs
		// are on and off. AtlOutputEventImpl copies Collections.emptyMap() into a HashMap, so
		// payloads can still be added to these events later.
		cameraOutputEvents.add(new AtlOutputEventImpl("stream",
				EEventType.STREAM, "stream", Collections.emptyMap()));
		ArrayList<AtlEventImpl> cameraInputEvents = new ArrayList<>();
		cameraInputEvents.add(new AtlEventImpl("on", EEventType.DEFAULT));
		cameraInputEvents.add(new AtlEventImpl("off", EEventType.DEFAULT));
		ActivityTypeImpl camera = new ActivityTypeImpl("Camera", cameraInputEvents, cameraOutputEvents,
				"This is some description text", 
				"<html><body>This is a long description"
				+ "<ul><li>item1</li></ul><body></html>");
		mActivityTypes.put(camera.getName(), camera);
		
		//Printer
		ArrayList<AtlOutputEventImpl> printerOutputEvents = new ArrayList<>();
		ArrayList<AtlEventImpl> printerInputEvents = new ArrayList<>();
		// Printer and scanner have no events at all, and both are keyed in lower case, unlike
		// Camera, Motion, Light and Touch.
		ActivityTypeImpl printer = new ActivityTypeImpl("printer", printerInputEvents, printerOutputEvents,
				"This is some description text", 
				"<html><body>This is a long description"
				+ "<ul><li>item1</li></ul><body></html>");
		mActivityTypes.put(printer.getName(), printer);
		
		//Scanner
		ActivityTypeImpl scanner = new ActivityTypeImpl("scanner", Collections.emptyList(), Collections.emptyList(),
				"This is some description text", 
				"<html><body>This is a long description"
				+ "<ul><li>item1</li></ul><body></html>");
		mActivityTypes.put(scanner.getName(), scanner);
		
		//Motion
		ArrayList<AtlOutputEventImpl> motionOutputEvents = new ArrayList<>();
		// Motion, Light and Touch each have one DEFAULT output event, whose name and trigger are
		// the type's name in lower case, and no input events.
		motionOutputEvents.add(new AtlOutputEventImpl("motion", EEventType.DEFAULT, "motion", Collections.emptyMap()));
		ArrayList<AtlEventImpl> motionInputEvents = new ArrayList<>();
		ActivityTypeImpl motion = new ActivityTypeImpl("Motion", motionInputEvents, motionOutputEvents,
				"This is some description text", 
				"<html><body>This is a long description"
				+ "<ul><li>item1</li></ul><body></html>");
		mActivityTypes.put(motion.getName(), motion);
		
		//Light
		ArrayList<AtlOutputEventImpl> lightOutputEvents = new ArrayList<>();
		lightOutputEvents.add(new AtlOutputEventImpl("light", EEventType.DEFAULT, "light", Collections.emptyMap()));
		ArrayList<AtlEventImpl> lightInputEvents = new ArrayList<>();
		ActivityTypeImpl light = new ActivityTypeImpl("Light", lightInputEvents, lightOutputEvents,
				"This is some description text", 
				"<html><body>This is a long description"
				+ "<ul><li>item1</li></ul><body></html>");
		mActivityTypes.put(light.getName(), light);
		
		//Touch
		ArrayList<AtlOutputEventImpl> touchOutputEvents = new ArrayList<>();
		touchOutputEvents.add(new AtlOutputEventImpl("touch", EEventType.DEFAULT, "touch", Collections.emptyMap()));
		ArrayList<AtlEventImpl> touchInputEvents = new ArrayList<>();
		ActivityTypeImpl touch = new ActivityTypeImpl("Touch", touchInputEvents, touchOutputEvents,
				"This is some description text", 
				"<html><body>This is a long description"
				+ "<ul><li>item1</li></ul><body></html>");
		mActivityTypes.put(touch.getName(), touch);
	}

	
	/**
	 * sInstance is built when this class is first initialised, which only getInstance triggers,
	 * and the JVM runs class initialisation once, even across threads.
	 */
	private static class INSTANCE_HOLDER {
		private static ActivityTypeLookup sInstance = new ActivityTypeLookup();
	}

}
