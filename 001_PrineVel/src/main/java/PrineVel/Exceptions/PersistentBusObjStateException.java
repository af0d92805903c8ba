/*
 * Checked exception built from a plain string or a message object, optionally also holding a
 * PersistentSessionException that the two-argument constructor sets after chaining to the
 * message-object constructor.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class PersistentBusObjStateException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	PersistentSessionException psExceptionObject;
	public PersistentBusObjStateException (String msg)
	{
		super( msg );
	}
	public PersistentBusObjStateException(CxExceptionObject msg)
	{
		super(msg);
	}

	public PersistentBusObjStateException(
		CxExceptionObject msg,
		PersistentSessionException e)
	{
		this(msg);
		this.psExceptionObject = e;
	}

	/**
	 * Stays null after either one-argument constructor.
	 */
	public PersistentSessionException getPersistentSessionExceptionObject()
	{
		return psExceptionObject;
	}

}
