/*
 * Indirect-get monitor: it stores a string in value and leaves the public reflective Method slot
 * null. The two-argument constructor delegates with the enabled flag set to true.
 */
package PrineVel.SystemManagement;

import java.lang.reflect.Method;

public class IndirectGetMonitor extends Monitor
{

  public static final String COPYRIGHT = "(C) Copyright Sample Systems 1997, 2003.";



  public String value;

  public Method theMethod;

  public IndirectGetMonitor(String name, String s)
  {
    this(name, s, true);
  }

  public IndirectGetMonitor(String name, String s, boolean flag)
  {
    super();
    this.name = name;
    value = s;
    isEnabled = flag;
    valueType = MONITOR_VALUE_INDIRECT_GET;
  }
}
