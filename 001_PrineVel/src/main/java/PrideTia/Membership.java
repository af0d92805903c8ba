package PrideTia;

/**
 * Membership of a user in a role.
 */
public final class Membership implements org.omg.CORBA.portable.IDLEntity
{
  public String RoleName = null;
  /**
   * Both names travel as narrow strings, RoleName first.
   */
  public String UserName = null;

  public Membership ()
  {
  }

  public Membership (String _RoleName, String _UserName)
  {
    RoleName = _RoleName;
    UserName = _UserName;
  }
} // class Membership
