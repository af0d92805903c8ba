/*
 * Checked exception that can also carry a PersistentSessionException alongside its message object;
 * the two-argument constructor chains to the one-argument one, then stores it.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class PersistentBlobException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	PersistentSessionException psExceptionObject;

	public PersistentBlobException(CxExceptionObject msg)
	{
		super(msg);
	}

	public PersistentBlobException(
		CxExceptionObject msg,
		PersistentSessionException e)
	{
		this(msg);
		this.psExceptionObject = e;
	}

	/**
	 * Returns null if the one-argument constructor was used.
	 */
	public PersistentSessionException getPersistentSessionExceptionObject()
	{
		return psExceptionObject;
	}
}
