/*
 * MonitorException subtype whose constructor passes its message object up the chain to
 * InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class MethodNotImplementedException extends MonitorException
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public MethodNotImplementedException(CxExceptionObject msg)
	{
		super(msg);
	}
}
