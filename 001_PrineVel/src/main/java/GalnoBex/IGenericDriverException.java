package GalnoBex;

/**
 * Raised by the process test driver.
 */
public final class IGenericDriverException extends org.omg.CORBA.UserException implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Empty, not null, when built without a message.
   */
  public String IerrorMessage = "";

  public IGenericDriverException ()
  {
    // The detail message is the repository id alone.
    super (IGenericDriverExceptionHelper.id ());
  }

  public IGenericDriverException (String _IerrorMessage)
  {
    super (IGenericDriverExceptionHelper.id ());
    IerrorMessage = _IerrorMessage;
  }

  /**
   * The detail message is the repository id, two spaces, then the reason.
   */
  public IGenericDriverException (String $reason, String _IerrorMessage)
  {
    super (IGenericDriverExceptionHelper.id () + "  " + $reason);
    IerrorMessage = _IerrorMessage;
  }
} // class IGenericDriverException
