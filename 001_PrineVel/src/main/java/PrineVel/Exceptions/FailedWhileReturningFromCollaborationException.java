/*
 * Checked exception that forwards one message object to InterchangeExceptions, which caches its
 * text in errorMessage and keeps the object.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class FailedWhileReturningFromCollaborationException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	/**
	 * Constructor
		 */
	public FailedWhileReturningFromCollaborationException(CxExceptionObject msg)
	{
		super(msg);
	}
}
