/*
 * Checked exception whose String constructor sets errorMessage directly, leaving no message
 * object: getMessage returns that text, getFormattedMessage null.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class InvalidBenchBOException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public InvalidBenchBOException()
	{
	}

	public InvalidBenchBOException( String msg )
	{
		super();
		errorMessage = msg;
	}

	public InvalidBenchBOException(CxExceptionObject msg)
	{
		super(msg);
	}
}
