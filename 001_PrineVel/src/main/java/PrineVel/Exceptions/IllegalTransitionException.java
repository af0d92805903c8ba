/*
 * Checked InterchangeExceptions subtype constructed only from a message object, with no state of
 * its own.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class IllegalTransitionException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public IllegalTransitionException(CxExceptionObject msg)
	{
		super(msg);
	}
}
