/*
 * Holds one protectable component, an int type and a name, which SecureComponentHelper marshals in
 * that order.
 */
package PrideTia;

/**
 * Component that security can protect.
 */
public final class SecureComponent implements org.omg.CORBA.portable.IDLEntity
{
  public int ComponentType = (int)0;
  public String ComponentName = null;

  public SecureComponent ()
  {
  }

  public SecureComponent (int _ComponentType, String _ComponentName)
  {
    ComponentType = _ComponentType;
    ComponentName = _ComponentName;
  }
} // class SecureComponent
