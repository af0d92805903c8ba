/*
 * Signals a benchmark results file error, built from a string, a message object or nothing.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Results file error
 */

public class BenchResultsException
	extends InterchangeExceptions
{
	public BenchResultsException()
	{
		super();
	}

	public BenchResultsException(String errorMessage)
	{
		super(errorMessage);
	}

	public BenchResultsException(CxExceptionObject exceptionObj)
	{
		super(exceptionObj);
	}	
	

	public static final String COPYRIGHT =
		"(C) Copyright Example Vendor 1997, 2003.";
}
