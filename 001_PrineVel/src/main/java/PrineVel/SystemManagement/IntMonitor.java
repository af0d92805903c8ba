/*
 * Monitor holding an int value, tagged MONITOR_VALUE_INT; the two-argument constructor delegates
 * to the three-argument one with enabled set to true.
 */
package PrineVel.SystemManagement;

public class IntMonitor extends Monitor
{

  public static final String COPYRIGHT = "(C) Copyright Sample Systems 1997, 2003.";


  public int value;

  public IntMonitor(String name, int i)
  {
    this(name, i, true);
  }

  public IntMonitor(String name, int i, boolean flag)
  {
    super();
    this.name = name;
    isEnabled = flag;
    valueType = MONITOR_VALUE_INT;
    value = i;
  }
}
