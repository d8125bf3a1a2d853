package edu.branovex.tec.model;

public interface Payload {

	public abstract String getName();

	public abstract String getValue();

	public abstract String getType();

}
