package TorvoTec;

/**
 * Operations that an TclListImpl servant implements and that its stub forwards.
 */
public interface TclListImplOperations
{
  String I_getItem (int n);
  int I_getCount ();
  /**
   * Methods declaring ITclException report their failures to a remote caller as a CORBA user
   * exception.
   */
  void I_setString (String s) throws TorvoTec.ITclException;
  java.lang.String I_getCollabNames ();
  String I_getBOFromFile (java.lang.String s) throws TorvoTec.ITclException;
  String I_getFileFromBO (java.lang.String s) throws TorvoTec.ITclException;
} // interface TclListImplOperations
