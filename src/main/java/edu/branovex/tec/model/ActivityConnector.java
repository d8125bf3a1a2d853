/*
 * Pairs a sender and a receiver event, each carrying its own activity id.
 */
package edu.branovex.tec.model;

public interface ActivityConnector {

	public abstract ConnectorEvent getReceiver();

	public abstract ConnectorEvent getSender();

}
