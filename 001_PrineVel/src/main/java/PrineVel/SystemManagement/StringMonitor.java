/*
 * Monitor holding a string value, tagged MONITOR_VALUE_STRING; the one-argument constructor treats
 * its argument as the name with a null value, and the shorter constructors default to enabled.
 */
package PrineVel.SystemManagement;

public class StringMonitor extends Monitor
{

  public static final String COPYRIGHT = "(C) Copyright Sample Systems 1997, 2003.";


  public String value;

  public StringMonitor(String s)
  {
    this(s, null);
  }

  public StringMonitor(String name, String s)
  {
    this(name, s, true);
  }

  public StringMonitor(String name, String s, boolean flag)
  {
    super();
    value = null;
    isEnabled = flag;
    this.name = name;
    valueType = MONITOR_VALUE_STRING;
    value = s;
  }
}
