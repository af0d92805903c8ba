package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**                              
 * Client did not receive a response within the specified time limit.
 */
public class AppResponseTimeoutException extends TransportException
{
	//	----------------------------- constructors ------------------------

	/**
	 * Constructs an AppResponseTimeoutException object with a message object.
	 */
	public AppResponseTimeoutException(CxExceptionObject excepDetail)
	{
		// Detail object carries the message describing the missed response time limit.
		super(excepDetail);
	}


	//	----------------------------- statics ------------------------

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

}
