package PrineVel.Messaging;

import PrineVel.Exceptions.TransportException;

/**
 * <h1>Overview</h1>
 * This interface provides the generic methods for sending messages
 * through a messaging driver.
 *
 * The interface supports synchronous messaging, asynchronous messaging
 * (request/response) and asynchronous one-way messaging.
 **/
public interface PacketSyncDrvInterface
{
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Persistence codes passed to MsgDriver.createSession. The one-argument overload uses the
	 * synchronous value, 0.
	 */
	public static final int PROTOOL_SEND_SYNCHRONOUS	 = 0;
	public static final int PROTOOL_SEND_ASYNC_REQUEST = 1;
	public static final int PROTOOL_SEND_ASYNC_OUTBOUND = 2;

	/**
	 * Stops the session.
   */
  public void stopSession() throws TransportException;

	/**
	 * Sends an asynchronous request.
	 *
	 * @param request The request <CODE>BusObjMsgObject</CODE>.
   * @param expectResponse A boolean flag representing the expected response.
	 */
	public void sendAsyncRequest(BusObjMsgObject request, boolean expectResponse) throws TransportException;

	/**
	 * Asynchronous send.  This method is used to send messages asynchronously.
	 *
	 * @param msg The <CODE>MsgObject</CODE> to send.
	 */
	public void sendAsync(MsgObject msg) throws TransportException;

	/**
	 * Synchronous send of a business object message.
	 *
	 * @param request The request <CODE>BusObjMsgObject</CODE> that contains the request.
	 */
	public void send(BusObjMsgObject request) throws TransportException;

	/**
	 * Synchronous send of an untyped message.
	 *
	 * @param replyMsg The <CODE>UntypedMsgObject</CODE> to send.
	 */
	public void send(UntypedMsgObject replyMsg) throws TransportException;

	/**
	 * Sends a message to maintain the connection.
	 *
	 * @param request The request <CODE>UntypedMsgObject</CODE> to send.
	 */
	public void maintainConnection(UntypedMsgObject request) throws TransportException;

  /**
   * Opens the connection after the session has been created.
   */
  public void startConnection() throws TransportException;
}
