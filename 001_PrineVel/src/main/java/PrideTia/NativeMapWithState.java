package PrideTia;

/**
 * Map with its run-time state and a message about it.
 */
public final class NativeMapWithState implements org.omg.CORBA.portable.IDLEntity
{
  public NativeMapId id = null;
  public int state = (int)0;
  public String message = null;

  public NativeMapWithState ()
  {
  }

  /**
   * state is a plain int carried as a 32-bit CORBA long. Its values are not defined here.
   */
  public NativeMapWithState (NativeMapId _id, int _state, String _message)
  {
    id = _id;
    state = _state;
    message = _message;
  }
} // class NativeMapWithState
