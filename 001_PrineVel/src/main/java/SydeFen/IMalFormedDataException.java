package SydeFen;

/**
 * Raised when serialized business object data cannot be parsed.
 */
public final class IMalFormedDataException extends org.omg.CORBA.UserException implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Starts as an empty string, so an exception built with the no-argument constructor still has a
   * message to marshal.
   */
  public String IerrorMessage = "";

  public IMalFormedDataException ()
  {
    super (IMalFormedDataExceptionHelper.id ());
  }

  public IMalFormedDataException (String _IerrorMessage)
  {
    super (IMalFormedDataExceptionHelper.id ());
    IerrorMessage = _IerrorMessage;
  }

  /**
   * The detail message is the repository id, two spaces, then the reason.
   */
  public IMalFormedDataException (String $reason, String _IerrorMessage)
  {
    super (IMalFormedDataExceptionHelper.id () + "  " + $reason);
    IerrorMessage = _IerrorMessage;
  }
} // class IMalFormedDataException
