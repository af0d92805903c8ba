/*
 * RunTimeEntityException subtype whose two constructors hand a message object or a plain string
 * unchanged to the parent class.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

public class DtpDateException extends RunTimeEntityException
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public DtpDateException( CxExceptionObject msg)
	{
		super(msg);
	}
	public DtpDateException( String msg)
	{
		super(msg);
	}
}
