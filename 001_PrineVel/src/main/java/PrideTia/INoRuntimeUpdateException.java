package PrideTia;

/**
 * Raised when a property cannot be changed while the component runs.
 */
public final class INoRuntimeUpdateException extends org.omg.CORBA.UserException implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * The defaults keep the fields non-null after the no-argument constructor, which read uses
   * before filling them.
   */
  public String IerrorMessage = "";
  public int IerrorNumber = (int)0;

  public INoRuntimeUpdateException ()
  {
    // The repository id alone becomes the detail message.
    super (INoRuntimeUpdateExceptionHelper.id ());
  }

  public INoRuntimeUpdateException (String _IerrorMessage, int _IerrorNumber)
  {
    super (INoRuntimeUpdateExceptionHelper.id ());
    IerrorMessage = _IerrorMessage;
    IerrorNumber = _IerrorNumber;
  }

  /**
   * The detail message is the repository id, two spaces, then the reason.
   */
  public INoRuntimeUpdateException (String $reason, String _IerrorMessage, int _IerrorNumber)
  {
    super (INoRuntimeUpdateExceptionHelper.id () + "  " + $reason);
    IerrorMessage = _IerrorMessage;
    IerrorNumber = _IerrorNumber;
  }
} // class INoRuntimeUpdateException
