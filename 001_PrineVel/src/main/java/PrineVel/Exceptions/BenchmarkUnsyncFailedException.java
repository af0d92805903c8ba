package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Signals that a benchmark unsync step failed, passing a plain message string, a message object or
 * nothing directly to InterchangeExceptions.
 */
public class BenchmarkUnsyncFailedException
	extends InterchangeExceptions
{
	//	----------------------------- constructors ------------------------

	public BenchmarkUnsyncFailedException()
	{
		super();
	}

	public BenchmarkUnsyncFailedException(String errorMessage)
	{
		super(errorMessage);
	}

	public BenchmarkUnsyncFailedException(CxExceptionObject exceptionObj)
	{
		super(exceptionObj);
	}	
	
	public static final String COPYRIGHT =
		"(C) Copyright Example Vendor 1997, 2003.";
}
