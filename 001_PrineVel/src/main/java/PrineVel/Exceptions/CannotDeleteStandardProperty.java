package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**                              
 * Cannot delete a standard property
 */
public class CannotDeleteStandardProperty extends InterchangeExceptions
{
	//	----------------------------- constructors ------------------------

	/**
	 * Constructs an CannotDeleteStandardProperty object with a message object.
	 */
	public CannotDeleteStandardProperty(CxExceptionObject msgObj)
	{
		// Message object names the standard property that cannot be deleted.
		super(msgObj);
	}

	//	----------------------------- statics ------------------------

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
