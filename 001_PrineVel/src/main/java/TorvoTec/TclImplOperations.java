package TorvoTec;

/**
 * Operations that an TclImpl servant implements and that its stub forwards.
 */
public interface TclImplOperations
{
  /**
   * A failing script comes back as ITclException, which reaches a remote caller as a CORBA user
   * exception.
   */
  void IExecute (String Tcl_stream) throws ITclException;
} // interface TclImplOperations
