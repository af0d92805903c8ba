/*
 * InterchangeExceptions subtype whose single constructor passes the CxExceptionObject straight to
 * the superclass.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class SetDefaultFailedException extends InterchangeExceptions
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	public SetDefaultFailedException( CxExceptionObject ceo )
	{
		super(ceo);
	}
}
