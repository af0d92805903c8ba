/*
 * Exception in the InterchangeExceptions family that adds no state and forwards its
 * CxExceptionObject to the superclass.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class UnableToShutdownException extends InterchangeExceptions
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	public UnableToShutdownException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
