package PrideTia;

/**
 * Grant of an operation on a component to a role.
 */
public final class SecuredComponents implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Field order matches the helper's wire order: type, name, operation id, role name. Both strings
   * start null.
   */
  public int ComponentType = (int)0;
  public String ComponentName = null;
  public int OperationId = (int)0;
  public String RoleName = null;

  public SecuredComponents ()
  {
  }

  public SecuredComponents (int _ComponentType, String _ComponentName, int _OperationId, String _RoleName)
  {
    ComponentType = _ComponentType;
    ComponentName = _ComponentName;
    OperationId = _OperationId;
    RoleName = _RoleName;
  }
} // class SecuredComponents
