package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Exception representing a locale that does not match any of the ValreDor'
 * defined locales
 */
public class IllegalLocaleException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public IllegalLocaleException(CxExceptionObject msg)
	{
		super(msg);
	}

	/**
	 * Constructor without a message.
	 */
	public IllegalLocaleException()
	{}


}
