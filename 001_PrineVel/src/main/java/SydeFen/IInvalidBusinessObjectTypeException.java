package SydeFen;

/**
 * Raised when a business object is not of the type the array holds.
 */
public final class IInvalidBusinessObjectTypeException extends org.omg.CORBA.UserException implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Non-null empty default, kept by the no-argument constructor.
   */
  public String IerrorMessage = "";

  public IInvalidBusinessObjectTypeException ()
  {
    // The detail message is the repository id only.
    super (IInvalidBusinessObjectTypeExceptionHelper.id ());
  }

  public IInvalidBusinessObjectTypeException (String _IerrorMessage)
  {
    super (IInvalidBusinessObjectTypeExceptionHelper.id ());
    IerrorMessage = _IerrorMessage;
  }

  /**
   * The detail message is the repository id, two spaces, then the reason.
   */
  public IInvalidBusinessObjectTypeException (String $reason, String _IerrorMessage)
  {
    // Example: reason "Order" yields "IDL:SydeFen/IInvalidBusinessObjectTypeException:1.0  Order"
    // as the detail message.
    super (IInvalidBusinessObjectTypeExceptionHelper.id () + "  " + $reason);
    IerrorMessage = _IerrorMessage;
  }
} // class IInvalidBusinessObjectTypeException
