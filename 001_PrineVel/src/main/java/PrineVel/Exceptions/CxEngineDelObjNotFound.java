package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Raised when the object to delete is not found.
 */
public class CxEngineDelObjNotFound extends InterchangeExceptions
{	
	//	----------------------------- constructors ------------------------

	/**
	 * Constructs an CxEngineDelObjNotFound object with a message object.
	 */
	public CxEngineDelObjNotFound(CxExceptionObject msgObj)
	{
		super(msgObj);
	}

	//	----------------------------- statics ------------------------

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

}
