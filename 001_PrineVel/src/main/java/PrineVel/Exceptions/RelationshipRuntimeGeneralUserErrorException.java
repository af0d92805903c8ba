/*
 * User mis-request exception one level below RelationshipRuntimeUserErrorException; both
 * constructors forward a message or a CxExceptionObject unchanged and add no state of their own.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * This exception implies that a user mis-request has occurred.
 */
public class RelationshipRuntimeGeneralUserErrorException extends RelationshipRuntimeUserErrorException
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	public RelationshipRuntimeGeneralUserErrorException(String msg)
	{
		super(msg);
	}

	public RelationshipRuntimeGeneralUserErrorException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
