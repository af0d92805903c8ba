package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**                              
 * The Client side exception.
 */
public class ClientException
	extends TransportException
{
	//	----------------------------- constructors ------------------------

	/**
	 * Constructs an ClientException object with a message object.
	 */
	public ClientException(CxExceptionObject excepDetail)
	{
		// Detail object describes the client side transport failure.
		super(excepDetail);
	}


	//	----------------------------- statics ------------------------

	public static final String COPYRIGHT =
		"(C) Copyright Example Vendor 1997, 2003.";
}
