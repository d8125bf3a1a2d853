package edu.branovex.tec.model;

import java.util.Collection;

public interface OutputEvent extends ASEvent {

	public abstract String getTrigger();

	public abstract Collection<? extends Payload> getPayload();

}
