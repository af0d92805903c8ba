package com.ibm.crossworlds.util;

/**
 * Failure inside the driver utilities, such as a broken stream or an unknown character set.
 */
public class UtilException extends Exception {

	public UtilException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure, such as an IOException, as the cause.
	 */
	public UtilException(String message, Throwable cause) {
		super(message, cause);
	}
}
