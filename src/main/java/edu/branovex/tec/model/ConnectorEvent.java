/*
 * Names an event at one end of a connector by activity id, event name and event type.
 */
package edu.branovex.tec.model;

public interface ConnectorEvent {

	public abstract int getActivityId();

	public abstract String getName();

	public abstract EEventType getType();

}
