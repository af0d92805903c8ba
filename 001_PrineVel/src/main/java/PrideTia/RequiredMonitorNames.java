package PrideTia;

/**
 * Name of a monitor whose value is asked for.
 */
public final class RequiredMonitorNames implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Single-field struct; on the wire it is one string.
   */
  public String monitorName = null;

  public RequiredMonitorNames ()
  {
  }

  public RequiredMonitorNames (String _monitorName)
  {
    monitorName = _monitorName;
  }
} // class RequiredMonitorNames
