package SydeFen;

/**
 * Raised when a business object has no attribute of the given name.
 */
public final class IInvalidAttributeNameException extends org.omg.CORBA.UserException implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Defaults to empty so an instance built without arguments still has a non-null message.
   */
  public String IerrorMessage = "";

  public IInvalidAttributeNameException ()
  {
    // Without a reason the detail message is just the repository id.
    super (IInvalidAttributeNameExceptionHelper.id ());
  }

  public IInvalidAttributeNameException (String _IerrorMessage)
  {
    super (IInvalidAttributeNameExceptionHelper.id ());
    IerrorMessage = _IerrorMessage;
  }

  /**
   * The detail message is the repository id, two spaces, then the reason.
   */
  public IInvalidAttributeNameException (String $reason, String _IerrorMessage)
  {
    super (IInvalidAttributeNameExceptionHelper.id () + "  " + $reason);
    IerrorMessage = _IerrorMessage;
  }
} // class IInvalidAttributeNameException
