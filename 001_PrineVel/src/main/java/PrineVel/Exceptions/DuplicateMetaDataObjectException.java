package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * duplicateMDO exception is used to indicate to the cxmanager that an attempt was made to add an existing mdo
 * back to the metaObjects hashtable with the intent of overwriting the first mdo
 */
public class DuplicateMetaDataObjectException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	/**
	 * A non-null msg is required because the base reads its text.
	 */
	public DuplicateMetaDataObjectException(CxExceptionObject msg)
	{
		super(msg);
	}
}
