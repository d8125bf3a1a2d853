package edu.branovex.tec.model;

/**
 * Enumeration describing an event type: a default event or a stream.
 */
public enum EEventType {
	DEFAULT, STREAM
}
