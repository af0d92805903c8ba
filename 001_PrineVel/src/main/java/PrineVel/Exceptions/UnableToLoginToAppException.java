package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Exception occurs when unable to log in to the application
 */
public class UnableToLoginToAppException extends TransportException
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	/**
	 * Handlers for TransportException receive this too, since it extends that class.
	 */
	public UnableToLoginToAppException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
