package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Raised when a business object carries an invalid verb.
 */
public class BusObjInvalidVerbException
	extends InterchangeExceptions
{ 	
	/**
	 * Constructs an BusObjInvalidVerbException object with a message object.
	 */
	public BusObjInvalidVerbException(CxExceptionObject msgObj)
	{
		super(msgObj);
	}
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
