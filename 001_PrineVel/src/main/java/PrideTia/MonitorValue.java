/*
 * Public mutable pair of a monitor name and its value, both strings, marshalled in that order by
 * MonitorValueHelper.
 */
package PrideTia;

/**
 * Current value of one monitor.
 */
public final class MonitorValue implements org.omg.CORBA.portable.IDLEntity
{
  public String monitorName = null;
  public String monitorValue = null;

  public MonitorValue ()
  {
  }

  public MonitorValue (String _monitorName, String _monitorValue)
  {
    monitorName = _monitorName;
    monitorValue = _monitorValue;
  }
} // class MonitorValue
