package PrideTia;

/**
 * Logged-in user with the session and the time of login.
 */
public final class UserRunTimeInfo implements org.omg.CORBA.portable.IDLEntity
{
  public String UserName = null;
  /**
   * SessionId is a CORBA long on the wire, so it fits Java int exactly.
   */
  public int SessionId = (int)0;
  /**
   * Marshalled through DateDefHelper.
   */
  public DateDef TimeLoggedIn = null;

  public UserRunTimeInfo ()
  {
  }

  public UserRunTimeInfo (String _UserName, int _SessionId, DateDef _TimeLoggedIn)
  {
    UserName = _UserName;
    SessionId = _SessionId;
    TimeLoggedIn = _TimeLoggedIn;
  }
} // class UserRunTimeInfo
