package SydeFen;

/**
 * Raised when a collaboration run from the access interface fails; status tells how it failed.
 */
public final class IExecuteCollaborationError extends org.omg.CORBA.UserException implements org.omg.CORBA.portable.IDLEntity
{
  /**
   * With the no-argument constructor the message stays empty and status stays 0.
   */
  public String IerrorMessage = "";
  public int status = (int)0;

  public IExecuteCollaborationError ()
  {
    // The detail message is only the repository id; the three-argument form appends a reason.
    super (IExecuteCollaborationErrorHelper.id ());
  }

  public IExecuteCollaborationError (String _IerrorMessage, int _status)
  {
    super (IExecuteCollaborationErrorHelper.id ());
    IerrorMessage = _IerrorMessage;
    status = _status;
  }

  /**
   * The detail message is the repository id, two spaces, then the reason.
   */
  public IExecuteCollaborationError (String $reason, String _IerrorMessage, int _status)
  {
    super (IExecuteCollaborationErrorHelper.id () + "  " + $reason);
    IerrorMessage = _IerrorMessage;
    status = _status;
  }
} // class IExecuteCollaborationError
