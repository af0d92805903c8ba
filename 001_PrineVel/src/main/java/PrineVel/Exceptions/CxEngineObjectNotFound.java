package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Raised when the requested object is not found.
 */
public class CxEngineObjectNotFound extends InterchangeExceptions
{
	//	----------------------------- constructors ------------------------

	/**
	 * Constructs an CxEngineObjectNotFound object with a message object.
	 */
	public CxEngineObjectNotFound(CxExceptionObject msgObj)
	{
		super(msgObj);
	}


	//	----------------------------- statics ------------------------

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
