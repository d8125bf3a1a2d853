/*
 * Read-only view of an event: its name and its default or stream type.
 */
package edu.branovex.tec.model;

public interface ASEvent {

	public abstract String getName();

	public abstract EEventType getType();

}
