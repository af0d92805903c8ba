/*
 * Holds the same four user strings as User plus a fifth field, password, all starting as null;
 * UserWithPasswordHelper marshals the five fields in their declared order.
 */
package PrideTia;

/**
 * User with a password, as given when users are created.
 */
public final class UserWithPassword implements org.omg.CORBA.portable.IDLEntity
{
  public String UserName = null;
  public String DistinguishedName = null;
  public String CommonName = null;
  public String SurName = null;
  public String password = null;

  public UserWithPassword ()
  {
  }

  public UserWithPassword (String _UserName, String _DistinguishedName, String _CommonName, String _SurName, String _password)
  {
    UserName = _UserName;
    DistinguishedName = _DistinguishedName;
    CommonName = _CommonName;
    SurName = _SurName;
    password = _password;
  }
} // class UserWithPassword
