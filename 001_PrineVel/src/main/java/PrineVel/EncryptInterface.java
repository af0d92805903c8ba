/*
 * Declares one operation, encryptAttribute, which may fail with an upgrade-failure exception.
 */
package PrineVel;

import PrineVel.Exceptions.CxUpgradeFailureException;

public interface EncryptInterface
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
	
	public void encryptAttribute() throws CxUpgradeFailureException;
	
}
