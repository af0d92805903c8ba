/*
 * Checked parent of several exceptions here, forwarding a plain string or a message object to
 * InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class MonitorException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public MonitorException(String msg)
	{
		super(msg);
	}
	public MonitorException(CxExceptionObject msg)
	{
		super(msg);
	}
}
