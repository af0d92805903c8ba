/*
 * Non-specific database failure of the relationship runtime, reached through
 * RelationshipRuntimeDataAccessException.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * This exception implies that a non-specific DB error has occurred.
 */
public class RelationshipRuntimeGeneralDBAccessException extends RelationshipRuntimeDataAccessException
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	public RelationshipRuntimeGeneralDBAccessException(String msg)
	{
		super(msg);
	}

	public RelationshipRuntimeGeneralDBAccessException(CxExceptionObject ceo)
	{
		super(ceo);
	}

	public RelationshipRuntimeGeneralDBAccessException(CxExceptionObject ceo,PersistentSessionException pse)
	{
		// Chains to this(ceo) and then sets the inherited protected pse field, because the direct
		// superclass has no constructor taking both arguments.
		this(ceo);
		this.pse=pse;
	}
}
