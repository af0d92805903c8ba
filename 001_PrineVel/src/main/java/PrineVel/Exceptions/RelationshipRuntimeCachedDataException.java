package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * This exception implies that the relationship runtime failed to retrieve cached data.
 */
public class RelationshipRuntimeCachedDataException extends RelationshipRuntimeDataAccessException
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	/**
	 * Neither constructor attaches a PersistentSessionException, so the inherited getter returns
	 * null.
	 */
	public RelationshipRuntimeCachedDataException(String msg)
	{
		super(msg);
	}

	public RelationshipRuntimeCachedDataException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
