/*
 * Checked exception built from a message object alone; getMessage and getFormattedMessage both
 * read from that object.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class EventManagementException extends InterchangeExceptions
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

	/**
	 * Constructor
	 */
	public EventManagementException( CxExceptionObject msg )
	{
		super( msg );
	}
}
