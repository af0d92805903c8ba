package PrineVel.Messaging;

import PrineVel.Exceptions.TransportException;

/**
* <h1>Overview</h1>
* Proxy for server-side requests.
*
**/
public interface ServerProxy extends ProxySession
{
	/**
	 * Calls from the connector to the server; each one may fail with TransportException.
	 */
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Requests that the message be logged.
	 *
	 * @param logMsg the message to be logged.
	 * @param severity the severity of the message
	 * @throws TransportException if an error occurs in communications
	 */
	void logMsg(String logMsg, int severity)
		throws TransportException;

	/**
	 * Sends the application-side state information.
	 *
	 * @param state the current state of the application side
	 * @throws TransportException if an error occurs in communications
	 */
	void setAppDomainState(int state)
		throws TransportException;

	/**
	 * Sends the client-side state information.
	 *
	 * @param state the state of the client side
	 * @throws TransportException if an error occurs in communications
	 */
	void setClientDomainState(int state)
		throws TransportException;

	/**
	 * Requests information about the subscriptions
	 *
	 * @throws TransportException if an error occurs in communications
	 */
	CwConnectorSubInfo[] getAllSubscriptions()
		throws TransportException;

	/**
	 * Unlike the other methods, this one declares no TransportException, so failures cannot be
	 * reported to the caller as checked exceptions.
	 */
	public void maintainConnection (int port_num);

	/**
	 * Keeps the agent connection alive and reports communication failures as TransportException.
	 */
	public void maintainAgentConnection() throws TransportException;
}
