/*
 * Signals that a benchmark sync step failed, with a message object, a plain message string or no
 * detail passed straight to InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class BenchMarkSyncFailedException
	extends InterchangeExceptions
{
	//	----------------------------- constructors ------------------------

	public BenchMarkSyncFailedException()
	{
		super();
	}

	public BenchMarkSyncFailedException(String errorMessage)
	{
		super(errorMessage);
	}

	public BenchMarkSyncFailedException(CxExceptionObject exceptionObj)
	{
		super(exceptionObj);
	}
	//	----------------------------- statics ------------------------

	public static final String COPYRIGHT =
		"(C) Copyright Example Vendor 1997, 2003.";
}
