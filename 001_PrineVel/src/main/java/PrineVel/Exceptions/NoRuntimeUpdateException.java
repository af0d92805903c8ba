package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/** This exception is thrown when no runtime object is returned from the Metadata handler.
 * Clients of this exception need to end a connection or destroy the connection pool and
 * then recreate the connection pool so that the updated metadata for the runtime can be
 * loaded into the application.
 */
public class NoRuntimeUpdateException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	/**
	 * Requires a non-null message object; its text is read at once.
	 */
	public NoRuntimeUpdateException(CxExceptionObject msg)
	{
		super(msg);
	}
}
