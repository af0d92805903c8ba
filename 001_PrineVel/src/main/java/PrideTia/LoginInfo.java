package PrideTia;

/**
 * Database login of a relationship, each value with a flag telling whether it came from the defaults.
 */
public final class LoginInfo implements org.omg.CORBA.portable.IDLEntity
{
  public String loginName = null;
  /**
   * Each FromDefault flag pairs with the value just above it and travels right after it on the
   * wire.
   */
  public boolean loginNameFromDefault = false;
  public String loginPassword = null;
  public boolean loginPasswordFromDefault = false;

  public LoginInfo ()
  {
  }

  public LoginInfo (String _loginName, boolean _loginNameFromDefault, String _loginPassword, boolean _loginPasswordFromDefault)
  {
    loginName = _loginName;
    loginNameFromDefault = _loginNameFromDefault;
    loginPassword = _loginPassword;
    loginPasswordFromDefault = _loginPasswordFromDefault;
  }
} // class LoginInfo
