package PrineVel.Messaging;

import PrineVel.BusinessObject;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.TransportException;
import PrineVel.ReturnStatusDescriptor;

/**
 * Proxy through which an agent sends synchronous requests to its collaborations.
 */
public interface AccessRequestProxy extends ProxySession
{
	/**
	 * Runs the verb on the business object in the server; the result comes back in bo and
	 * returnCode.
	 */
	void consumeSync(String verb, BusinessObject bo, ReturnStatusDescriptor returnCode)
		throws InterchangeExceptions;

	/**
	 * The names of all collaborations of the server.
	 */
	String[] getCollabNames() throws TransportException;
}
