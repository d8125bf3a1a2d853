/*
 * A link from an event of a sender activity to an event of a receiver activity, stored through
 * Simple XML as the connector id and new flag as attributes plus two optional event elements. The
 * setters replace either end; getChildByUrl picks one of them by the connection type read from a
 * URL.
 */
package edu.branovex.tec.editor.types;

import edu.branovex.tec.editor.types.util.TypeConstants;
import edu.branovex.tec.editor.types.util.TypeUtilities;
import edu.branovex.tec.model.ActivityConnector;
import edu.branovex.tec.model.ConnectorEvent;
import edu.branovex.tec.model.EEventType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

/**
 * A connector represents a connection from the output event of a Sender
 * activity to the input event of a Receiver activity.
 */
public class ActivityConnectorImpl implements ActivityConnector {
	@Attribute
	private int mConnectorId;
	/**
	 * Both ends are optional in the XML, so either may be null after loading.
	 */
	@Element(required=false)
	private ConnectorEventImpl mSender;
	@Element(required=false)
	private ConnectorEventImpl mReceiver;
	
	/**
	 * Required attribute, so it is always written and must be present when read.
	 */
	@Attribute
	private boolean mNew;
	
	public ActivityConnectorImpl() { }

	public ActivityConnectorImpl(final int pConnectorId, 
			final ConnectorEventImpl pSender,
			final ConnectorEventImpl pReceiver,
			final boolean pNew) {
		mConnectorId = pConnectorId;
		mSender = pSender;
		mReceiver = pReceiver;
		mNew = pNew;
	}

	public int getConnectorId() { return mConnectorId; }

	public ConnectorEventImpl getSenderImpl() { return mSender; }
	
	public boolean isNew(){ return mNew; }

	public ConnectorEventImpl getReceiverImpl() { return mReceiver; }
	
	
	public String constructObjectURL(final String pParentURL) {
		return pParentURL + "." + TypeConstants.ETypes.ACTIVITY_CONNECTOR + "." +
		mConnectorId;
	}
	
	/**
	 * Only the EVENT type is resolved: the key taken from the URL is turned into a connection
	 * type, SENDER gives the sender and any other value gives the receiver. A key that names no
	 * constant makes valueOf throw IllegalArgumentException.
	 */
	public Object getChildByUrl(final String pUrl, final TypeConstants.ETypes pType) {
		Object child = null;
		if (pUrl != null && pType == TypeConstants.ETypes.EVENT) {
			TypeConstants.EConnectionType type = TypeConstants.EConnectionType.valueOf(
					TypeUtilities.getTypeKeyFromUrl(pUrl, pType));
			if (type == TypeConstants.EConnectionType.SENDER) { child = mSender; }
			else { child = mReceiver; }
		}
		
		return child;
	}
	
	public String toString() {
		return mSender + " => " + mReceiver;
	}
	
	/**
	 * Builds a new event tagged SENDER, replacing any previous sender.
	 */
	public ConnectorEventImpl setSenderEvent(final int pActivityId,
			final String pEventName, final EEventType pType) {
		mSender = new ConnectorEventImpl(TypeConstants.EConnectionType.SENDER,
				pActivityId, pEventName, pType);
		return mSender;
	}
	
	/**
	 * Stores the given event as it is, without setting its connection type.
	 */
	public ConnectorEventImpl setSenderEvent(final ConnectorEventImpl pEvent) {
		mSender = pEvent;
		return mSender;
	}
	
	/**
	 * Builds a new event tagged RECEIVER, replacing any previous receiver.
	 */
	public ConnectorEventImpl setReceiverEvent(final int pActivityId,
			final String pEventName, final EEventType pType) {
		mReceiver = new ConnectorEventImpl(TypeConstants.EConnectionType.RECEIVER,
			pActivityId, pEventName, pType);
		return mReceiver;
	}
	
	public ConnectorEventImpl setReceiverEvent(final ConnectorEventImpl pEvent) {
		mReceiver = pEvent;
		return mReceiver;
	}
	
	public void setNew(boolean pNew){
		mNew = pNew;
	}

	@Override
	public ConnectorEvent getSender() {
		return getSenderImpl();
	}

	@Override
	public ConnectorEvent getReceiver() {
		return getReceiverImpl();
	}
}
