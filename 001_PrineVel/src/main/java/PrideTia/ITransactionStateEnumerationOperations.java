package PrideTia;

/**
 * Operations that an ITransactionStateEnumeration servant implements and that its stub forwards.
 */
public interface ITransactionStateEnumerationOperations
{
  boolean IhasMoreElements ();
  /**
   * ICxServerError is sent back to the caller as an exception reply.
   */
  ITransactionState InextElement () throws ICxServerError;
} // interface ITransactionStateEnumerationOperations
