/*
 * MonitorException subtype built from a message object that is forwarded unchanged to its parent.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class InvalidMonitorTypeException extends MonitorException
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public InvalidMonitorTypeException(CxExceptionObject msg)
	{
		super(msg);
	}
}
