package PrideTia;

/**
 * Operations that an IConnectorAgent servant implements and its stub forwards.
 */
public interface IConnectorAgentOperations
{
  void Iactivate () throws PrideTia.ICxServerError;
  void Isuspend ();
  void Iresume ();
  void Ideactivate ();
  void Iterminate () throws PrideTia.ICxServerError;
  void Irestart () throws PrideTia.ICxServerError;
  /**
   * Returns a remote IConnStatus reference, not a status value. ICwServerNullException is its only
   * declared failure.
   */
  PrideTia.IConnStatus IgetStatus () throws PrideTia.ICwServerNullException;
} // interface IConnectorAgentOperations
