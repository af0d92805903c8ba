/*
 * Data-access exception of the relationship runtime under RelationshipRuntimeDataAccessException;
 * it adds no state and only forwards a message or a CxExceptionObject to the superclass.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class RelationshipRuntimeOutputParamWasNullException extends RelationshipRuntimeDataAccessException
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	public RelationshipRuntimeOutputParamWasNullException(String msg)
	{
		super(msg);
	}

	public RelationshipRuntimeOutputParamWasNullException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
