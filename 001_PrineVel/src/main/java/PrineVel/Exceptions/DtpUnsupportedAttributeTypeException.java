/*
 * Thin RunTimeEntityException subtype: whichever constructor is used, the message object or plain
 * string goes directly to the parent, and no fields are added.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

public class DtpUnsupportedAttributeTypeException extends RunTimeEntityException
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public DtpUnsupportedAttributeTypeException( CxExceptionObject msg)
	{
		super(msg);
	}
	public DtpUnsupportedAttributeTypeException(String msg)
	{
		super(msg);
	}
}
