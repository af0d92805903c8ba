/*
 * Missing-ID error in attribute mapping, reported through RunTimeEntityException.
 */
package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

/**                              
 * A required ID is missing during attribute mapping.
 */
public class CxMissingIDException extends RunTimeEntityException
{

	//	----------------------------- Constructors ------------------------

	public CxMissingIDException(CxExceptionObject exceptionObj)	{
		// Every instance passes the fixed label "MapException" together with the message object.
		super("MapException", exceptionObj);
	}

	//	----------------------------- statics ------------------------

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
