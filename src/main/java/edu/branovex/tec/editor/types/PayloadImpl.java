/*
 * Stores one named, typed string value of an output event along with its id, all as Simple XML
 * attributes; the URL appends only the payload type, not the id.
 */
package edu.branovex.tec.editor.types;

import edu.branovex.tec.editor.types.util.TypeConstants.ETypes;
import edu.branovex.tec.model.Payload;

import org.simpleframework.xml.Attribute;

public class PayloadImpl implements Payload{
	@Attribute
	private int mPayloadId;
	@Attribute
	private String mName;
	@Attribute
	private String mType;
	@Attribute
	private String mValue;
	
	public PayloadImpl(){}
	public PayloadImpl (int pPayloadId, String pName, String pType, String pValue) {
		mPayloadId = pPayloadId;
		mName = pName;
		mType = pType;
		mValue = pValue;
	}
	
	public String constructObjectURL(String pParentURL){
		return pParentURL + "." + ETypes.PAYLOAD;
	}

	@Override
	public String getName() { return mName; }
	@Override
	public String getType() { return mType; }
	@Override
	public String getValue() { return mValue; }
}
