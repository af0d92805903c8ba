package GalnoBex;

/**
 * Raised when the connection cache cannot hand out or take back a connection.
 */
public final class IConnCacheException extends org.omg.CORBA.UserException implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Empty, not null, when built without a message.
   */
  public String IerrorMessage = "";

  public IConnCacheException ()
  {
    // The detail message is the repository id alone.
    super (IConnCacheExceptionHelper.id ());
  }

  public IConnCacheException (String _IerrorMessage)
  {
    super (IConnCacheExceptionHelper.id ());
    IerrorMessage = _IerrorMessage;
  }

  /**
   * The detail message is the repository id, two spaces, then the reason.
   */
  public IConnCacheException (String $reason, String _IerrorMessage)
  {
    super (IConnCacheExceptionHelper.id () + "  " + $reason);
    IerrorMessage = _IerrorMessage;
  }
} // class IConnCacheException
