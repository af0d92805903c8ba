package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**                              
 * CxUpgrader: version format incorrect
 */
public class CxVersionFormatException
	extends InterchangeExceptions
{
	/**
	 * Constructs an CxVersionFormatException object with a msgObj object.
	 */
	public CxVersionFormatException(CxExceptionObject msgObj )
	{
		// Message object shows the incorrect version format.
		super(msgObj);
	}

        public static final String COPYRIGHT =
                "(C) Copyright Example Vendor 1997, 2003.";

}
