/*
 * Monitor holding a long value, tagged MONITOR_VALUE_LONG; the two-argument constructor delegates
 * with enabled true, and the three-argument one takes the flag explicitly.
 */
package PrineVel.SystemManagement;

public class LongMonitor extends Monitor
{

  public static final String COPYRIGHT = "(C) Copyright Sample Systems 1997, 2003.";


  public long value;

  public LongMonitor(String name, long l)
  {
    this(name, l, true);
  }

  public LongMonitor(String name, long l, boolean flag) 
  {
    super();
    value = l;
    this.name = name;
    isEnabled = flag;
    valueType = MONITOR_VALUE_LONG;
  }
}
