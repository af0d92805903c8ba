package PrineVel.Messaging;

/**
* <h1>Overview</h1>
 * Callback used by messaging drivers to deliver received messages.
**/
public interface ReceiverCallback
{
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Used by messaging drivers to indicate that a message has been received.
	 *
	 * @param request The <CODE>BusObjMsgObject</CODE> that was received.
	 */
	public void receiverCallback(BusObjMsgObject request);

	/**
	 * Used by messaging drivers to indicate that a message has been received.
	 *
	 * @param request The <CODE>UntypedMsgObject</CODE> that was received.
	 */
	public void receiverCallback(UntypedMsgObject request);
}
