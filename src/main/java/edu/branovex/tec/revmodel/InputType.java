/*
 * Holds one input's data as a mutable bean whose getters and setters store and return values
 * without checks.
 */
package edu.branovex.tec.revmodel;

public class InputType {

	/**
	 * Fields have package access, so classes in this package can read or change them without the
	 * accessors.
	 */
	int id;
	int activity_type_id;
	String name; //name of input
	String stream_or_event;
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getActivity_type_id() {
		return activity_type_id;
	}
	public void setActivity_type_id(int activity_type_id) {
		this.activity_type_id = activity_type_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStream_or_event() {
		return stream_or_event;
	}
	public void setStream_or_event(String stream_or_event) {
		this.stream_or_event = stream_or_event;
	}

}
