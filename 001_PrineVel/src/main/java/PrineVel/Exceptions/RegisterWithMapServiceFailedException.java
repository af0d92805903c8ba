/*
 * Map-service registration failure, built on RunTimeEntityException rather than on
 * InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

/** This exception implies that registration with mapping service
  *	failed.
 */
public class RegisterWithMapServiceFailedException extends RunTimeEntityException
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	public RegisterWithMapServiceFailedException(String msg)
	{
		super(msg);
	}

	public RegisterWithMapServiceFailedException(CxExceptionObject ceo)
	{
		// This form always tags the superclass with the fixed label "MapException"; the message
		// form passes no such label.
		super("MapException", ceo);		
	}
}
