package SydeFen;

/**
 * Raised when a verb is not valid for a business object.
 */
public final class IInvalidVerbException extends org.omg.CORBA.UserException implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Initialised to empty, so the message is non-null unless set to null.
   */
  public String IerrorMessage = "";

  public IInvalidVerbException ()
  {
    super (IInvalidVerbExceptionHelper.id ());
  }

  public IInvalidVerbException (String _IerrorMessage)
  {
    super (IInvalidVerbExceptionHelper.id ());
    IerrorMessage = _IerrorMessage;
  }

  /**
   * The detail message is the repository id, two spaces, then the reason.
   */
  public IInvalidVerbException (String $reason, String _IerrorMessage)
  {
    // Example: reason "x" gives "IDL:SydeFen/IInvalidVerbException:1.0  x".
    super (IInvalidVerbExceptionHelper.id () + "  " + $reason);
    IerrorMessage = _IerrorMessage;
  }
} // class IInvalidVerbException
