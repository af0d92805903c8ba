/*
 * InterchangeExceptions subtype with no fields; the given CxExceptionObject is passed unchanged to
 * the superclass.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class SubmissionClientException extends InterchangeExceptions
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	
	public SubmissionClientException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
