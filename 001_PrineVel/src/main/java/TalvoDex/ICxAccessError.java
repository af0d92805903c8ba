package TalvoDex;

/**
 * Error that the performance monitor interface reports to its clients.
 */
public final class ICxAccessError extends org.omg.CORBA.UserException implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * Starts as an empty string, so an error built with the no-argument constructor still has a
   * message to marshal.
   */
  public String IerrorMessage = "";

  public ICxAccessError ()
  {
    super (ICxAccessErrorHelper.id ());
  }

  public ICxAccessError (String _IerrorMessage)
  {
    super (ICxAccessErrorHelper.id ());
    IerrorMessage = _IerrorMessage;
  }

  /**
   * The detail message is the repository id, two spaces, then the reason.
   */
  public ICxAccessError (String $reason, String _IerrorMessage)
  {
    super (ICxAccessErrorHelper.id () + "  " + $reason);
    IerrorMessage = _IerrorMessage;
  }
} // class ICxAccessError
