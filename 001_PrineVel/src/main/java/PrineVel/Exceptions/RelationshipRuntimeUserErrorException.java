package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * This exception implies that a user mis-request has occurred.
 */
public class RelationshipRuntimeUserErrorException extends RelationshipRuntimeException
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	/**
	 * Separate branch from data access, so catching one does not catch the other.
	 */
	public RelationshipRuntimeUserErrorException(String msg)
	{
		super(msg);
	}

	public RelationshipRuntimeUserErrorException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
