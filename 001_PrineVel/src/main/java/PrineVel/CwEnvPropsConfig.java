package PrineVel;

import PrineVel.Exceptions.CxUpgradeFailureException;

import java.util.Enumeration;

/**
 * Class for setting environment properties in 
 * java.lang.System based on (initial) profile
 * values.
 */
public class CwEnvPropsConfig implements Configurable
{
  public final static String COPYRIGHT =
    "(C) Copyright Sample Vendor Inc. 1997, 2003.";

  public final static String SUBSYSTEM_NAME = "ENVIRONMENT_PROPERTIES";
  
  public CwEnvPropsConfig()
  { }

  /**
   * Upgrades the configuration; there is nothing to upgrade here.
   * 
   * @param fromver  Version from which configuration is being upgraded.
   * @param tover    Version to which the configuration is being upgraded.
   * @exception CxUpgradeFailureException  thrown if upgrade fails.
   */
  public final void upgradeConfig(CxVersion fromver, CxVersion tover) 
                 throws CxUpgradeFailureException
  {
    // nothing to upgrade
  }

  /**
   * Main method of this class, setting the Environment Properties.
   */
  public static final void setEnvProps()
  {
    Enumeration e = null;
    // If the subsystem section is missing or fails to load, no properties are set.
    try
    {
      e = CxContext.config.getAttrs(SUBSYSTEM_NAME);
    }
    catch (CxConfigException config)
    {
      return;
    }

    while (e.hasMoreElements())
    {
      String attrname = (String) e.nextElement();
      String value = null;
      try
      {
        value = CxContext.config.getAttrValue(SUBSYSTEM_NAME, attrname);
      }
      catch (CxConfigException config)
      {
        // An attribute whose value cannot be read is skipped, and the remaining ones are still
        // applied.
        continue;
      }
      String s = System.getProperty (attrname);
      if (s == null)
      {
        // don't overrule values already set by command-line and/or by the
        // Java Virtual Machine.
        System.setProperty (attrname,value);
      }
    }
  }


}
