package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Raised when a business object spec name is already used.
 */
public class BusObjDuplicateSpecNameException extends InterchangeExceptions
{ 	
	/**
	 * Constructs an BusObjDuplicateSpecNameException object with a message object.
	 */
	public BusObjDuplicateSpecNameException(CxExceptionObject msgObj)
	{
		super(msgObj);
	}

       public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
