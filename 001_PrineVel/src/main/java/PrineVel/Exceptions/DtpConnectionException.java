/*
 * RunTimeEntityException subtype taking either plain text or a message object, each passed
 * straight to the matching parent constructor.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

public class DtpConnectionException extends RunTimeEntityException
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public DtpConnectionException(String msg)
	{
		super(msg);
	}
	public DtpConnectionException( CxExceptionObject msg)
	{
		super(msg);
	}
}
