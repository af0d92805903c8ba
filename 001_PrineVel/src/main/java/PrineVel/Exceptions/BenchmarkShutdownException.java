/*
 * Error raised while a benchmark shuts down, accepting a string, a message object or no detail.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Error during Benchmark Shutdown
 */

public class BenchmarkShutdownException extends InterchangeExceptions
{
	public BenchmarkShutdownException()
	{
		super();
	}

	public BenchmarkShutdownException(String errorMessage)
	{
		super(errorMessage);
	}

	public BenchmarkShutdownException(CxExceptionObject exceptionObj)
	{
		super(exceptionObj);
	}


	public static final String COPYRIGHT =
		"(C) Copyright Example Vendor 1997, 2003.";
}
