/*
 * Exception in the InterchangeExceptions family; its constructor only hands a CxExceptionObject to
 * the superclass.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class SubNoSuchSubscriberException extends InterchangeExceptions
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	public SubNoSuchSubscriberException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
