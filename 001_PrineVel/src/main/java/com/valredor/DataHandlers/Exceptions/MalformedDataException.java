package com.valredor.DataHandlers.Exceptions;

/**
 * Thrown when data cannot be read as a business object.
 */
public class MalformedDataException extends Exception
{
	/**
	 * The message is the only detail; no cause is kept.
	 */
	public MalformedDataException(String message)
	{
		super(message);
	}
}
