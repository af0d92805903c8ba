/*
 * Exception type for the messaging package that hands its exception object unchanged to the
 * MsgDrvException constructor.
 */
package PrineVel.Messaging;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.MsgDrvException;

public class MsgDanglingMessageContextException extends MsgDrvException
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

	public MsgDanglingMessageContextException(
		CxExceptionObject exceptionObject)
	{
		super(exceptionObject);
	}
}
