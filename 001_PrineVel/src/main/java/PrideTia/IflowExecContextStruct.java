package PrideTia;

/**
 * Traced flow of one object event with the status of each component it passed.
 */
public final class IflowExecContextStruct implements org.omg.CORBA.portable.IDLEntity
{
  public String objectEventId = null;
  public IflowExecStatusStruct[] flowStatusTable = null;

  /**
   * Leaves both fields null; the helper's read fills them, but write needs flowStatusTable
   * non-null.
   */
  public IflowExecContextStruct ()
  {
  }

  public IflowExecContextStruct (String _objectEventId, IflowExecStatusStruct[] _flowStatusTable)
  {
    objectEventId = _objectEventId;
    flowStatusTable = _flowStatusTable;
  }
} // class IflowExecContextStruct
