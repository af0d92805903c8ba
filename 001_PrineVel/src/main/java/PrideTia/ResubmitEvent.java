package PrideTia;

/**
 * Failed event to resubmit, with the resubmit options, status and flow trace level.
 */
public final class ResubmitEvent implements org.omg.CORBA.portable.IDLEntity
{
  public String ownerName = null;
  public String connectorName = null;
  /**
   * The four int fields each travel as a 32-bit IDL long, in declaration order.
   */
  public int index = (int)0;
  public int options = (int)0;
  public int status = (int)0;
  public int flowTraceLevel = (int)0;

  public ResubmitEvent ()
  {
  }

  public ResubmitEvent (String _ownerName, String _connectorName, int _index, int _options, int _status, int _flowTraceLevel)
  {
    ownerName = _ownerName;
    connectorName = _connectorName;
    index = _index;
    options = _options;
    status = _status;
    flowTraceLevel = _flowTraceLevel;
  }
} // class ResubmitEvent
