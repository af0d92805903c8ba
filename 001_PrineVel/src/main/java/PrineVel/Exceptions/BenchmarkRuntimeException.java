/*
 * Runtime error during a benchmark scenario and the base of AccessBenchmarkRuntimeException,
 * accepting a string, a message object or nothing.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Runtime error during Benchmark scenario
 */

public class BenchmarkRuntimeException
	extends InterchangeExceptions
{
	public BenchmarkRuntimeException()
	{
		super();
	}

	public BenchmarkRuntimeException(String errorMessage)
	{
		super(errorMessage);
	}

	public BenchmarkRuntimeException(CxExceptionObject exceptionObj)
	{
		super(exceptionObj);
	}	
	

	public static final String COPYRIGHT =
		"(C) Copyright Example Vendor 1997, 2003.";

}
