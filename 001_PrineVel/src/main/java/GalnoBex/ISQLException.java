package GalnoBex;

/**
 * Raised when a statement on a pooled connection fails.
 */
public final class ISQLException extends org.omg.CORBA.UserException implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Empty, not null, when built without a message.
   */
  public String IerrorMessage = "";

  public ISQLException ()
  {
    // The detail message is the repository id alone.
    super (ISQLExceptionHelper.id ());
  }

  public ISQLException (String _IerrorMessage)
  {
    super (ISQLExceptionHelper.id ());
    IerrorMessage = _IerrorMessage;
  }

  /**
   * The detail message is the repository id, two spaces, then the reason.
   */
  public ISQLException (String $reason, String _IerrorMessage)
  {
    super (ISQLExceptionHelper.id () + "  " + $reason);
    IerrorMessage = _IerrorMessage;
  }
} // class ISQLException
