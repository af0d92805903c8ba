package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Raised on a business object directory failure.
 */
public class BusObjDirFailureException extends InterchangeExceptions
{ 
	/**
	 * Constructs an BusObjDirFailureException object with a message object.
	 */
	public BusObjDirFailureException (CxExceptionObject msgObj)
	{
		super(msgObj);
	}
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
