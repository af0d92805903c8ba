package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * The BOM is already in recovery mode. 
 */

public class BOMInRecoveryException extends InterchangeExceptions
{
	/**
	 * Raised when recovery is requested while already in progress.
	 */
	public BOMInRecoveryException(CxExceptionObject msgObj) {
		super(msgObj);
	}

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
