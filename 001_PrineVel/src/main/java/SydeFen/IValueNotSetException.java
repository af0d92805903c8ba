package SydeFen;

/**
 * Raised when a value that is read was never set.
 */
public final class IValueNotSetException extends org.omg.CORBA.UserException implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Starts as an empty string, so an exception built with the no-argument constructor still has a
   * message to marshal.
   */
  public String IerrorMessage = "";

  public IValueNotSetException ()
  {
    super (IValueNotSetExceptionHelper.id ());
  }

  public IValueNotSetException (String _IerrorMessage)
  {
    super (IValueNotSetExceptionHelper.id ());
    IerrorMessage = _IerrorMessage;
  }

  /**
   * The detail message is the repository id, two spaces, then the reason.
   */
  public IValueNotSetException (String $reason, String _IerrorMessage)
  {
    super (IValueNotSetExceptionHelper.id () + "  " + $reason);
    IerrorMessage = _IerrorMessage;
  }
} // class IValueNotSetException
