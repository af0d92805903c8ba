/*
 * Holds the four string fields of a user that UserHelper marshals; every field starts as null, and
 * the full constructor sets all four.
 */
package PrideTia;

/**
 * User of the server.
 */
public final class User implements org.omg.CORBA.portable.IDLEntity
{
  public String UserName = null;
  public String DistinguishedName = null;
  public String CommonName = null;
  public String SurName = null;

  public User ()
  {
  }

  public User (String _UserName, String _DistinguishedName, String _CommonName, String _SurName)
  {
    UserName = _UserName;
    DistinguishedName = _DistinguishedName;
    CommonName = _CommonName;
    SurName = _SurName;
  }
} // class User
