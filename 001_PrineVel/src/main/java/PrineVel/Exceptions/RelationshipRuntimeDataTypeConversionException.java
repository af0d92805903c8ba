package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * This exception implies that the relationship runtime failed to convert data types.
 */
public class RelationshipRuntimeDataTypeConversionException extends RelationshipRuntimeDataAccessException
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	/**
	 * Handlers for RelationshipRuntimeDataAccessException and RelationshipRuntimeException both
	 * catch this.
	 */
	public RelationshipRuntimeDataTypeConversionException(String msg)
	{
		super(msg);
	}

	public RelationshipRuntimeDataTypeConversionException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
