/*
 * Checked InterchangeExceptions subtype; its one constructor requires a non-null message object,
 * since the base reads it immediately.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class EventSequencingException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	/**
	 * Constructor
		 */
	public EventSequencingException(CxExceptionObject msg)
	{
		super(msg);
	}
}
