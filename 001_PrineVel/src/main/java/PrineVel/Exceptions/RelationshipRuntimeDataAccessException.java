package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * This exception implies that the relationship runtime failed to access data.
 */
public class RelationshipRuntimeDataAccessException extends RelationshipRuntimeException
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	/**
	 * Neither constructor sets the inherited pse, so its getter returns null unless a subclass
	 * assigns it.
	 */
	public RelationshipRuntimeDataAccessException(String msg)
	{
		super(msg);
	}

	public RelationshipRuntimeDataAccessException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
