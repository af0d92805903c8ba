package PrideTia;

/**
 * Subscription of a connector: business object name, verb and performance trace level.
 */
public final class ConnectorSubInfo implements org.omg.CORBA.portable.IDLEntity
{
  public String boname = null;
  public String verb = null;
  /**
   * Sent as a 32-bit long after boname and verb; no range is enforced here.
   */
  public int perfTraceLevel = (int)0;

  public ConnectorSubInfo ()
  {
  }

  public ConnectorSubInfo (String _boname, String _verb, int _perfTraceLevel)
  {
    boname = _boname;
    verb = _verb;
    perfTraceLevel = _perfTraceLevel;
  }
} // class ConnectorSubInfo
