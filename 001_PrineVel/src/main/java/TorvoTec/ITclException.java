package TorvoTec;

/**
 * Raised when a script command fails.
 */
public final class ITclException extends org.omg.CORBA.UserException implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Both fields are public and set directly by the constructors; the no-argument form leaves an
   * empty message and number 0.
   */
  public String IerrorMessage = "";
  public int IerrorNumber = (int)0;

  public ITclException ()
  {
    super (ITclExceptionHelper.id ());
  }

  /**
   * The detail message is the repository id alone.
   */
  public ITclException (String _IerrorMessage, int _IerrorNumber)
  {
    super (ITclExceptionHelper.id ());
    IerrorMessage = _IerrorMessage;
    IerrorNumber = _IerrorNumber;
  }

  /**
   * The detail message is the repository id, two spaces, then the reason.
   */
  public ITclException (String $reason, String _IerrorMessage, int _IerrorNumber)
  {
    super (ITclExceptionHelper.id () + "  " + $reason);
    IerrorMessage = _IerrorMessage;
    IerrorNumber = _IerrorNumber;
  }
} // class ITclException
