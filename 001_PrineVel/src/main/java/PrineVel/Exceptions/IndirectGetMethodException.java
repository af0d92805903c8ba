/*
 * MonitorException subtype; its constructor hands the message object up through MonitorException
 * to InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class IndirectGetMethodException extends MonitorException
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public IndirectGetMethodException(CxExceptionObject msg)
	{
		super(msg);
	}
}
