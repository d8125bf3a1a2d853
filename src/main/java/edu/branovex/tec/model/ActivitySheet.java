/*
 * Gives an activity's input and output events, either as whole collections or looked up one at a
 * time by event name.
 */
package edu.branovex.tec.model;

import java.util.Collection;

public interface ActivitySheet {

	public abstract Collection<? extends ASEvent> getInputEvents();

	public abstract Collection<? extends OutputEvent> getOutputEvents();

	public abstract OutputEvent getOutputEvent(String pEventName);

	public abstract ASEvent getInputEvent(String pEventName);

}
