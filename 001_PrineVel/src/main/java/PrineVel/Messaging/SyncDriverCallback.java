/*
 * Callback a sync driver invokes to hand over received messages: business-object messages,
 * connector command messages, and transactional batches with their message handle and lock
 * requestor. Each returns an int and may throw TransportException.
 */
package PrineVel.Messaging;

import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.MQSeries.LockRequestor;

import java.util.List;

public interface SyncDriverCallback {

	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2004.";

	public int receiverCallback(BusObjMsgObject msg) throws TransportException; 
	public int receiverCallback(UntypedMsgObject msg) throws TransportException;// For Connector Command messages
	public int receiverCallback(OWIPMsgHandle msgHandle, LockRequestor lockRequestor, List transcationBOs) throws TransportException;// For processing transactional messages

}
