/*
 * Describes a kind of activity: its id, name, input and output events, and a short and a full
 * description.
 */
package edu.branovex.tec.model;

import java.util.Collection;

public interface ActivityType {

	public abstract String getId();

	public abstract String getName();

	public abstract Collection<? extends ASEvent> getInputEvents();

	public abstract Collection<? extends OutputEvent> getOutputEvents();

	public abstract String getShortDescription();

	public abstract String getFullDescription();

}
