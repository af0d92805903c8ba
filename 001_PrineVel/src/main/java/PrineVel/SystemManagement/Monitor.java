/*
 * Abstract base for the monitor value types. It holds the public name, enabled flag and valueType
 * tag read through the getters, plus a private reset offset that starts at zero and changes only
 * through setResetOffset.
 */
package PrineVel.SystemManagement;

import java.io.Serializable;

public abstract class Monitor implements MonitorConstants, Serializable
{

  public static final String COPYRIGHT = "(C) Copyright Sample Systems 1997, 2003.";



  public String name;

  public boolean isEnabled;

  public int valueType;
  
  private long resetOffset = 0;

  public Monitor()
  {
  }

  public String getMonitorName()
  {
    return name;
  }

  public int getMonitorType()
  {
    return valueType;
  }

  public boolean getIfEnabled()
  {
    return isEnabled;
  }

  public void setResetOffset(long resetOffset) {
	  this.resetOffset = resetOffset;
  }
  
  public long getResetOffset() {
	  return resetOffset;
  }
}
