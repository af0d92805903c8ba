package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * InterchangeExceptions subtype whose one constructor passes a CxExceptionObject unchanged to the
 * superclass.
 */
public class TransitionFailureException extends InterchangeExceptions
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	public TransitionFailureException(CxExceptionObject ceo)
	{
		super(ceo);
	}
	
}
