/*
 * Checked exception holding only a message object, retrievable later through getExceptionObject on
 * the InterchangeExceptions base.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class FailedBeforeExecutingCollaborationException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	/**
	 * Constructor
		 */
	public FailedBeforeExecutingCollaborationException(CxExceptionObject msg)
	{
		super(msg);
	}
}
