package PrideTia;

/**
 * Failed event to drop, named by owner, connector and queue index.
 */
public final class FailedFlowEvent implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Field order matches FailedFlowEventHelper; index defaults to 0.
   */
  public String ownerName = null;
  public String connectorName = null;
  public int index = (int)0;

  public FailedFlowEvent ()
  {
  }

  public FailedFlowEvent (String _ownerName, String _connectorName, int _index)
  {
    ownerName = _ownerName;
    connectorName = _connectorName;
    index = _index;
  }
} // class FailedFlowEvent
