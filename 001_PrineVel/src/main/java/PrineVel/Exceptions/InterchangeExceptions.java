/*
 * Base checked exception keeping a message object plus a plain errorMessage string; nothing is
 * passed to Exception's constructors, so getMessage is overridden to supply the text.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class InterchangeExceptions extends Exception
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	private CxExceptionObject msg;
	public String errorMessage;

	public InterchangeExceptions(CxExceptionObject msg)
	{
		this.msg = msg;
		// Dereferences msg immediately, so a null message object throws NullPointerException here.
		this.errorMessage = msg.getMsg();
	}

	public InterchangeExceptions()
	{
		super();
	}

	public InterchangeExceptions(String msg)
	{
		this.errorMessage = msg;

		// Wraps the text in a message object too, so getExceptionObject and getFormattedMessage
		// have an object to use.
		this.msg = new CxExceptionObject("",0,0,msg);
	}

	public String getMessage()
	{
		// exceptions built without a message object fall back to the plain text
		if (msg == null)
			return errorMessage;
		return msg.getMsg();
	}

	public CxExceptionObject getExceptionObject()
	{
		return msg;
	}

	/**
	 * Returns null for exceptions built without a message object.
	 */
	public String getFormattedMessage()
	{
		if (msg == null)
			return null;
		return msg.getFormattedMsg();
	}
}
