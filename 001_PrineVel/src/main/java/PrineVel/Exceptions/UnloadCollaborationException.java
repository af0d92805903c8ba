/*
 * Exception in the InterchangeExceptions family whose constructor passes a CxExceptionObject
 * straight to the superclass.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class UnloadCollaborationException extends InterchangeExceptions
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	public UnloadCollaborationException( CxExceptionObject ceo )
	{
		super(ceo);
	}

}
