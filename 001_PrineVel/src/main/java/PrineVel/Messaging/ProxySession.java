package PrineVel.Messaging;

import PrineVel.Exceptions.TransportException;

/**
* <h1>Overview</h1>
* Defines functions shared by the server proxy and the request proxy.
**/
public interface ProxySession
{
	/**
	 * Lifecycle shared by RequestProxy and ServerProxy: createSession must come before any
	 * request, and stopSession ends it.
	 */
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Creates the session.
	 *
	 * @throws TransportException if an error occurs while creating the session
	 */
	void createSession()
	throws TransportException;

	/**
	 * Stops the session.
	 *
	 * @throws TransportException if an error occurs during disconnect
	 */
	void stopSession()
	throws TransportException;
}
