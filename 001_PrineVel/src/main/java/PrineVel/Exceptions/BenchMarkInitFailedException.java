/*
 * Signals that benchmark initialization failed. It is built from a message object, a plain string
 * or nothing, and AccessBenchmarkInitFailedException extends it by forwarding each of these three
 * forms here.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**                              
 * Throw in Benchmark initialization.
 */
public class BenchMarkInitFailedException
	extends InterchangeExceptions
{
	//	----------------------------- constructors ------------------------

	public BenchMarkInitFailedException()
	{
		super();
	}

	public BenchMarkInitFailedException(CxExceptionObject exceptionObj)
	{
		super(exceptionObj);
	}

	public BenchMarkInitFailedException(String errorMessage)
	{
		super(errorMessage);
	}

	//	----------------------------- statics ------------------------

	public static final String COPYRIGHT =
		"(C) Copyright Example Vendor 1997, 2003.";
}
