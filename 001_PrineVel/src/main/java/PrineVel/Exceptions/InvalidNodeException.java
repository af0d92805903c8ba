/*
 * Checked exception that adds nothing beyond passing its message object to InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class InvalidNodeException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public InvalidNodeException(CxExceptionObject msg)
	{
		super(msg);
	}
}
