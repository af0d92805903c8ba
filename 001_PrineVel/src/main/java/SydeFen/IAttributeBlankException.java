package SydeFen;

/**
 * Raised when a business object attribute is blank.
 */
public final class IAttributeBlankException extends org.omg.CORBA.UserException implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Defaults to empty, so the no-argument constructor never leaves it null. It is separate from
   * the detail message passed to super.
   */
  public String IerrorMessage = "";

  public IAttributeBlankException ()
  {
    super (IAttributeBlankExceptionHelper.id ());
  }

  public IAttributeBlankException (String _IerrorMessage)
  {
    super (IAttributeBlankExceptionHelper.id ());
    IerrorMessage = _IerrorMessage;
  }

  /**
   * The detail message is the repository id, two spaces, then the reason.
   */
  public IAttributeBlankException (String $reason, String _IerrorMessage)
  {
    // For example, reason "x" gives a message of the repository id followed by two spaces and "x".
    super (IAttributeBlankExceptionHelper.id () + "  " + $reason);
    IerrorMessage = _IerrorMessage;
  }
} // class IAttributeBlankException
