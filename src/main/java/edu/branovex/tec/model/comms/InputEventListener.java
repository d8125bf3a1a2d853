/*
 * Callback interface through which InputEvent objects are handed to a receiver.
 */
package edu.branovex.tec.model.comms;

public interface InputEventListener {
	public void inputEventReceived(InputEvent event);
}
