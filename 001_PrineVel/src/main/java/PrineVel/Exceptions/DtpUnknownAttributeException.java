/*
 * RunTimeEntityException subtype with one constructor for a message object and one for a plain
 * string, neither adding state of its own.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

public class DtpUnknownAttributeException extends RunTimeEntityException
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public DtpUnknownAttributeException( CxExceptionObject msg)
	{
		super(msg);
	}
	public DtpUnknownAttributeException( String msg)
	{
		super(msg);
	}
}
