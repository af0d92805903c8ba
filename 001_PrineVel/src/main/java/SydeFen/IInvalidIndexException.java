package SydeFen;

/**
 * Raised when an index lies outside a business object array.
 */
public final class IInvalidIndexException extends org.omg.CORBA.UserException implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Empty by default; the no-argument constructor leaves it that way.
   */
  public String IerrorMessage = "";

  public IInvalidIndexException ()
  {
    super (IInvalidIndexExceptionHelper.id ());
  }

  public IInvalidIndexException (String _IerrorMessage)
  {
    super (IInvalidIndexExceptionHelper.id ());
    IerrorMessage = _IerrorMessage;
  }

  /**
   * The detail message is the repository id, two spaces, then the reason.
   */
  public IInvalidIndexException (String $reason, String _IerrorMessage)
  {
    // Example: reason "5" gives "IDL:SydeFen/IInvalidIndexException:1.0  5".
    super (IInvalidIndexExceptionHelper.id () + "  " + $reason);
    IerrorMessage = _IerrorMessage;
  }
} // class IInvalidIndexException
