package PrideTia;

/**
 * Outcome of one item of a bulk operation.
 */
public final class ResultState implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public boolean success = false;
  /**
   * message is marshaled as a wide string, unlike name.
   */
  public String message = null;

  public ResultState ()
  {
  }

  public ResultState (String _name, boolean _success, String _message)
  {
    name = _name;
    success = _success;
    message = _message;
  }
} // class ResultState
