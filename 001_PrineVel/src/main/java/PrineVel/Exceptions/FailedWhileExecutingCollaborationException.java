/*
 * InterchangeExceptions subtype adding no fields; the message object given to the constructor is
 * stored and supplies getMessage.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class FailedWhileExecutingCollaborationException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	/**
	 * Constructor
		 */
	public FailedWhileExecutingCollaborationException(CxExceptionObject msg)
	{
		super(msg);
	}
}
