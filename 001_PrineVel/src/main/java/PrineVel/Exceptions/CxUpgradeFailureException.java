package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**                              
 * CxUpgrader: upgrade failed
 */
public class CxUpgradeFailureException
	extends InterchangeExceptions
{
	/**
	 * Constructs an CxUpgradeFailureException object with a msgObj object.
	 */
	public CxUpgradeFailureException(CxExceptionObject msgObj )
	{
		// Message object explains why the upgrade failed.
		super(msgObj);
	}

        public static final String COPYRIGHT =
                "(C) Copyright Example Vendor 1997, 2003.";

}
