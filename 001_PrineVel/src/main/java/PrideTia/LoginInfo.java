package PrideTia;

/**
 * Database login of a relationship, each value with a flag telling whether it came from the defaults.
 */
public final class LoginInfo implements org.omg.CORBA.portable.IDLEntity
{
  public String loginName = null;
  public boolean loginNameFromDefault = false;
  public String password = null;
  public boolean passwordFromDefault = false;

  public LoginInfo ()
  {
  }

  public LoginInfo (String _loginName, boolean _loginNameFromDefault, String _password, boolean _passwordFromDefault)
  {
    loginName = _loginName;
    loginNameFromDefault = _loginNameFromDefault;
    password = _password;
    passwordFromDefault = _passwordFromDefault;
  }
} // class LoginInfo
