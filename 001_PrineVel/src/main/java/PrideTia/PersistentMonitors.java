package PrideTia;

/**
 * Value of a monitor as stored at one time.
 */
public final class PersistentMonitors implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * All three start null; the helper writes them as monitorName, monitorValue, then time.
   */
  public String monitorName = null;
  public String monitorValue = null;
  public DateDef time = null;

  public PersistentMonitors ()
  {
  }

  public PersistentMonitors (String _monitorName, String _monitorValue, DateDef _time)
  {
    monitorName = _monitorName;
    monitorValue = _monitorValue;
    time = _time;
  }
} // class PersistentMonitors
