package PrineVel.Messaging;

import JalvoDor.StringBucket;

import PrineVel.BusinessObject;
import PrineVel.Exceptions.TransportException;

/**
* <h1>Overview</h1>
* Proxy used to post business objects.
*
**/
public interface RequestProxy extends ProxySession
{
	/**
	 * The three postBusObj overloads differ in payload: a BusinessObject, a cookie string with no
	 * object, or a StringBucket with optional checksum.
	 */
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Posts the business object.
	 *
	 * @param busObj The business object to be posted
	 * @param collaborationName The name of the collaboration.
	 * @param asiName The asynchronous request identifier.
	 * @param scenario Integer for the scenario.
	 * @throws TransportException if an error occurs in communications
	 */
	void postBusObj(BusinessObject busObj, String collaborationName, String asiName, int scenario)
		throws TransportException;

	/**
	 * Posts without a business object.
	 *
	 * @param collaborationName The name of the collaboration.
	 * @param asiName The asynchronous request identifier.
	 * @param cookie The cookie.
	 * @param scenario Integer for the scenario.
	 * @throws TransportException if an error occurs in communications
	 */
	void postBusObj(String collaborationName, String asiName, String cookie, int scenario)
		throws TransportException;

	/**
	 * Posts a business object held in a string bucket.
	 *
	 * @param parmBusObj The business object to be posted.
	 * @param collaborationName The name of the collaboration.
	 * @param applyBOChecksum Whether a business object checksum is applied.
	 * @param asiName The asynchronous request identifier.
	 * @param scenario Integer for the scenario.
	 * @throws TransportException if an error occurs in communications
	 */
	int postBusObj(StringBucket parmBusObj, String collaborationName,
              boolean applyBOChecksum, String asiName, int scenario)
		throws TransportException;

}
