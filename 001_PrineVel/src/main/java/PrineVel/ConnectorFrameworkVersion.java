package PrineVel;

public class ConnectorFrameworkVersion
{
  public final static String COPYRIGHT =
  "(C) Copyright Sample Vendor Inc. 1997, 2004.";

  private static final CxVersion version = new CxVersion(4,2,2);
  public static CxVersion getVersion()
  {
    return version;
  }
  /**
   * Compatible when the major numbers are equal and this framework's minor is at most v's minor;
   * the fix-pack level is ignored. For example, 4.2.2 accepts 4.3.0 but not 4.1.0.
   */
  public static boolean compatibleVersion(CxVersion v)
  {
    boolean iscompatible = false;
    // Compares only the Major and Minor number, not the Fp number.
    if (version.compareMajor(v) == 0)
    {
      if (version.compareMinor(v) <= 0)
      {
        iscompatible = true;
      }
    }
    return iscompatible;
  }
}
