package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**                              
 * Business Object is not active
 */
public class BOMInactiveException extends InterchangeExceptions
{
	//	----------------------------- constructors ------------------------

	/**
	 * Constructs an BOMInactiveException object with a message object.
	 */
	public BOMInactiveException(CxExceptionObject msgObj)

	{
		// Message object explains which business object is inactive and why.
		super(msgObj);
	}

	//	----------------------------- statics ------------------------

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
