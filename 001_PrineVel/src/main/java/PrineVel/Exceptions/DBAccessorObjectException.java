/*
 * Database accessor error carrying only a message object, handed unchanged to
 * InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class DBAccessorObjectException extends InterchangeExceptions 
{
	//	----------------------------- constructors ------------------------
	public DBAccessorObjectException(CxExceptionObject msgObj)
	{
		super(msgObj);
	}

	//	----------------------------- statics ------------------------
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

}
