package SydeFen;

/**
 * Raised when a business object has no verb set.
 */
public final class IVerbNotSetException extends org.omg.CORBA.UserException implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Starts as an empty string, so an exception built with the no-argument constructor still has a
   * message to marshal.
   */
  public String IerrorMessage = "";

  public IVerbNotSetException ()
  {
    super (IVerbNotSetExceptionHelper.id ());
  }

  public IVerbNotSetException (String _IerrorMessage)
  {
    super (IVerbNotSetExceptionHelper.id ());
    IerrorMessage = _IerrorMessage;
  }

  /**
   * The detail message is the repository id, two spaces, then the reason.
   */
  public IVerbNotSetException (String $reason, String _IerrorMessage)
  {
    super (IVerbNotSetExceptionHelper.id () + "  " + $reason);
    IerrorMessage = _IerrorMessage;
  }
} // class IVerbNotSetException
