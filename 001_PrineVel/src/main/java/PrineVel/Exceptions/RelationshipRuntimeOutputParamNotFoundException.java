package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * This exception implies that the relationship runtime could not find
 * the entry for the method output parameters.
 */
public class RelationshipRuntimeOutputParamNotFoundException extends RelationshipRuntimeDataAccessException
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	/**
	 * Sits under data access, so a RelationshipRuntimeDataAccessException handler catches it
	 * alongside the null-parameter case.
	 */
	public RelationshipRuntimeOutputParamNotFoundException(String msg)
	{
		super(msg);
	}

	public RelationshipRuntimeOutputParamNotFoundException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
