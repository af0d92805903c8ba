/*
 * Checked exception constructed solely from a message object, which must be non-null for
 * InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class DtpNoElementAtPositionException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public DtpNoElementAtPositionException( CxExceptionObject msg)
	{
		super(msg);
	}
}
