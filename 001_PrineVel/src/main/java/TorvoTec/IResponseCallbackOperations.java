package TorvoTec;

/**
 * Operations that an IResponseCallback servant implements and that its stub forwards.
 */
public interface IResponseCallbackOperations
{
  /**
   * The stub forwards each of these calls to the servant that implements them.
   */
  void IResponseRecvd (String R);
  void IConnectorStarted ();
  void ISetState (int i);
} // interface IResponseCallbackOperations
