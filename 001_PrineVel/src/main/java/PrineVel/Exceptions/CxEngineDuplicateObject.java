package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Raised when the object already exists.
 */
public class CxEngineDuplicateObject extends InterchangeExceptions
{
	//	----------------------------- constructors ------------------------

	/**
	 * Constructs an CxEngineDuplicateObject object with a message object.
	 */
	public CxEngineDuplicateObject(CxExceptionObject msgObj)
	{
		super(msgObj);
	}


	//	----------------------------- statics ------------------------
	public static final String COPYRIGHT =
		"(C) Copyright Example Vendor 1997, 2003.";
}
