package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class InvalidRecordingContextException extends InterchangeExceptions
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

    /**
     * Constructor for this exception, without a message.
     */
	public InvalidRecordingContextException()
	{
		super();
	}

	/**
	 * Constructor for this exception, with a message.
	 */
	public InvalidRecordingContextException(String msg)
	{
		super(msg);
	}

    /**
     * Constructor for this exception.
     */
	public InvalidRecordingContextException(CxExceptionObject msg)
	{
		super(msg);
	}
}
