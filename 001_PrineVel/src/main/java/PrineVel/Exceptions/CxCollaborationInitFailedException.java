package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Thrown when collaboration initialization fails, carrying only a message object to
 * InterchangeExceptions.
 */
public class CxCollaborationInitFailedException
	extends InterchangeExceptions
{
	//	----------------------------- constructors ------------------------

	/**
	 * Constructs an CxCollaborationInitFailedException object with a message object.
	 */
	public CxCollaborationInitFailedException(CxExceptionObject msgObj)
	{
		super(msgObj);
	}

	//	----------------------------- statics ------------------------

	public static final String COPYRIGHT =
		"(C) Copyright Example Vendor 1997, 2003.";
}
