package SydeFen;

/**
 * Raised when a business object attribute has no value set.
 */
public final class IAttributeNotSetException extends org.omg.CORBA.UserException implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Defaults to empty, so the no-argument constructor never leaves it null. It is separate from
   * the detail message passed to super.
   */
  public String IerrorMessage = "";

  public IAttributeNotSetException ()
  {
    super (IAttributeNotSetExceptionHelper.id ());
  }

  public IAttributeNotSetException (String _IerrorMessage)
  {
    super (IAttributeNotSetExceptionHelper.id ());
    IerrorMessage = _IerrorMessage;
  }

  /**
   * The detail message is the repository id, two spaces, then the reason.
   */
  public IAttributeNotSetException (String $reason, String _IerrorMessage)
  {
    // For example, reason "x" gives a message of the repository id followed by two spaces and "x".
    super (IAttributeNotSetExceptionHelper.id () + "  " + $reason);
    IerrorMessage = _IerrorMessage;
  }
} // class IAttributeNotSetException
