/*
 * Exception in the InterchangeExceptions family that only wraps a CxExceptionObject through its
 * superclass.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class SubmissionServicesException extends InterchangeExceptions
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	public SubmissionServicesException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
