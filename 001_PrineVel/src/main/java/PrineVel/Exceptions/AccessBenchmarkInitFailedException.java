/*
 * Signals a failed access benchmark initialization, forwarding a message object, a message string
 * or nothing to BenchMarkInitFailedException.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class AccessBenchmarkInitFailedException extends BenchMarkInitFailedException {
	
	public AccessBenchmarkInitFailedException() {
		super();
	}
	
	public AccessBenchmarkInitFailedException(String errorMessage) {
		super(errorMessage);
	}
	
	public AccessBenchmarkInitFailedException(CxExceptionObject exceptionObj) {
		super(exceptionObj);
	}	
	

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
