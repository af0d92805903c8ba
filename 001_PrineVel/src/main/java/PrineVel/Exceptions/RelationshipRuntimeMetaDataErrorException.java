package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * This exception implies that metadata is in a bad state.
 */
public class RelationshipRuntimeMetaDataErrorException extends RelationshipRuntimeUserErrorException
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	/**
	 * Belongs to the user-error branch, not the data-access branch.
	 */
	public RelationshipRuntimeMetaDataErrorException(String msg)
	{
		super(msg);
	}

	public RelationshipRuntimeMetaDataErrorException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
