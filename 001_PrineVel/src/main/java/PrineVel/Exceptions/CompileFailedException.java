/*
 * Compilation failure carrying either a message object or a single string, both handed unchanged
 * to InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**                              
 * A compilation failure has occurred.
 */
public class CompileFailedException extends InterchangeExceptions
{
	//	----------------------------- constructors ------------------------

	public CompileFailedException(CxExceptionObject msgObj)
	{
		super(msgObj);
	}

	public CompileFailedException(String exceptionId)
	{
		super(exceptionId);
	}

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
