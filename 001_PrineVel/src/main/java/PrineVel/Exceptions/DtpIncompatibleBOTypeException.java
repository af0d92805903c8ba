/*
 * RunTimeEntityException subtype; both constructors add nothing of their own, forwarding a message
 * object or a plain string to the parent class.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

public class DtpIncompatibleBOTypeException extends RunTimeEntityException
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public DtpIncompatibleBOTypeException( CxExceptionObject msg)
	{
		super(msg);
	}
	public DtpIncompatibleBOTypeException(String msg)
	{
		super(msg);
	}
}
