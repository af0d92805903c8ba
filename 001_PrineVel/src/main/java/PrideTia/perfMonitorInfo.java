package PrideTia;

/**
 * Name of one performance monitor that a connector agent offers.
 */
public final class perfMonitorInfo implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Null until set.
   */
  public String agentMonitor = null;

  public perfMonitorInfo ()
  {
  }

  /**
   * Stores the name as given.
   */
  public perfMonitorInfo (String _agentMonitor)
  {
    agentMonitor = _agentMonitor;
  }
} // class perfMonitorInfo
