package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Runtime failure during an access benchmark; each constructor forwards its argument unchanged to
 * BenchmarkRuntimeException.
 */
public class AccessBenchmarkRuntimeException extends BenchmarkRuntimeException {
		public AccessBenchmarkRuntimeException()
	{
		super();
	}

		public AccessBenchmarkRuntimeException(String errorMessage)
	{
		super(errorMessage);
	}

		public AccessBenchmarkRuntimeException(CxExceptionObject exceptionObj)
	{
		super(exceptionObj);
	}	

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
