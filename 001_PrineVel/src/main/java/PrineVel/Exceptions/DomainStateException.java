/*
 * Checked exception that only forwards its message object to the InterchangeExceptions base
 * unchanged.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class DomainStateException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public DomainStateException(CxExceptionObject msg)
	{
		super(msg);
	}
}
