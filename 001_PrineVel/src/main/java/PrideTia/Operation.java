package PrideTia;

/**
 * Operation that a role may be granted on a component.
 */
public final class Operation implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Both fields stay zero and null until set; read fills them in this declaration order.
   */
  public int OperationId = (int)0;
  public String OperationName = null;

  public Operation ()
  {
  }

  public Operation (int _OperationId, String _OperationName)
  {
    OperationId = _OperationId;
    OperationName = _OperationName;
  }
} // class Operation
