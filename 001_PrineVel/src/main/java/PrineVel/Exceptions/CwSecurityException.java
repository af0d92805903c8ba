package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Raised for a security failure, carrying a message object.
 */
public class CwSecurityException
	extends InterchangeExceptions
{
	//	----------------------------- constructors ------------------------

	/**
	 * Constructs an CwSecurityException object with a message object.
	 */
	public CwSecurityException(CxExceptionObject msgObj)

	{
		super(msgObj);
	}

	//	----------------------------- statics ------------------------

	public static final String COPYRIGHT =
		"(C) Copyright Example Vendor 2004.";
}
