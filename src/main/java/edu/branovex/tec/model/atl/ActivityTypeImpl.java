/*
 * Plain value holder for an activity type. It is filled either by the full constructor or by the
 * no-arg constructor and the setters. toString gives the name, which is the text that lists of
 * types display.
 */
package edu.branovex.tec.model.atl;

import edu.branovex.tec.model.ASEvent;
import edu.branovex.tec.model.ActivityType;
import edu.branovex.tec.model.OutputEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * An activity type: its events and descriptions, listed and filtered by its name.
 */
public class ActivityTypeImpl implements ActivityType {

	private String mId;
	private String mName;
	/**
	 * Empty by default, so a type built with the no-arg constructor reports no events rather than
	 * null.
	 */
	private Collection<? extends ASEvent> mInputEvents = Collections.emptyList();
	private Collection<? extends OutputEvent> mOutputEvents = Collections.emptyList();
	private String mShortDescription;
	private String mFullDescription;

	public ActivityTypeImpl() { }

	public ActivityTypeImpl(String pName, Collection<? extends ASEvent> pInputEvents,
			Collection<? extends OutputEvent> pOutputEvents, String pShortDescription,
			String pFullDescription) {
		mName = pName;
		// Both collections are copied, so later changes to the caller's lists do not show here. A
		// null argument throws.
		mInputEvents = new ArrayList<ASEvent>(pInputEvents);
		mOutputEvents = new ArrayList<OutputEvent>(pOutputEvents);
		mShortDescription = pShortDescription;
		mFullDescription = pFullDescription;
	}

	/**
	 * The constructor never sets the id, so it stays null until setId is called.
	 */
	@Override
	public String getId() { return mId; }

	public void setId(String pId) { mId = pId; }

	@Override
	public String getName() { return mName; }

	public void setName(String pName) { mName = pName; }

	@Override
	public Collection<? extends ASEvent> getInputEvents() { return mInputEvents; }

	@Override
	public Collection<? extends OutputEvent> getOutputEvents() { return mOutputEvents; }

	@Override
	public String getShortDescription() { return mShortDescription; }

	@Override
	public String getFullDescription() { return mFullDescription; }

	@Override
	public String toString() { return mName; }
}
