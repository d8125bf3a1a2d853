/*
 * Two entry points for a device: one takes an InputEvent, the other a raw message string.
 */
package edu.branovex.tec.model;

import edu.branovex.tec.model.comms.InputEvent;

public interface DeviceWrapper {

	public void inputEventReceived(InputEvent event);

	public void processReceivedMessage(String string);

}
