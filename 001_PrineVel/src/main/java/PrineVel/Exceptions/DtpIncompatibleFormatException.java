/*
 * Checked InterchangeExceptions subtype built only from a message object, which the base class
 * stores.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class DtpIncompatibleFormatException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public DtpIncompatibleFormatException( CxExceptionObject msg)
	{
		super(msg);
	}
}
