package PrideTia;

/**
 * Security role with its description.
 */
public final class Role implements org.omg.CORBA.portable.IDLEntity
{
  public String RoleName = null;
  public String RoleDescription = null;

  public Role ()
  {
  }

  /**
   * Both strings are stored as given; the no-argument constructor leaves them null.
   */
  public Role (String _RoleName, String _RoleDescription)
  {
    RoleName = _RoleName;
    RoleDescription = _RoleDescription;
  }
} // class Role
