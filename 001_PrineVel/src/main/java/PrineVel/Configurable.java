/*
 * Declares one hook through which a component moves its configuration from one CxVersion to
 * another.
 */
package PrineVel;

import PrineVel.Exceptions.CxUpgradeFailureException;

public interface Configurable
{
  public final String COPYRIGHT =
  "(C) Copyright Sample Vendor Inc. 1997, 2003.";
  public void upgradeConfig (CxVersion fromver, CxVersion tover)
                              throws CxUpgradeFailureException;

}
