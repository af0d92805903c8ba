package SydeFen;

/**
 * Raised when an attribute value is of the wrong type.
 */
public final class IInvalidAttributeTypeException extends org.omg.CORBA.UserException implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Empty by default, and the no-argument constructor keeps it so.
   */
  public String IerrorMessage = "";

  public IInvalidAttributeTypeException ()
  {
    // The detail message is the bare repository id.
    super (IInvalidAttributeTypeExceptionHelper.id ());
  }

  public IInvalidAttributeTypeException (String _IerrorMessage)
  {
    super (IInvalidAttributeTypeExceptionHelper.id ());
    IerrorMessage = _IerrorMessage;
  }

  /**
   * The detail message is the repository id, two spaces, then the reason.
   */
  public IInvalidAttributeTypeException (String $reason, String _IerrorMessage)
  {
    // Example: reason "int" gives "IDL:SydeFen/IInvalidAttributeTypeException:1.0  int".
    super (IInvalidAttributeTypeExceptionHelper.id () + "  " + $reason);
    IerrorMessage = _IerrorMessage;
  }
} // class IInvalidAttributeTypeException
