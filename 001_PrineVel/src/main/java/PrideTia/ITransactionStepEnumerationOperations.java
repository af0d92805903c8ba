package PrideTia;

/**
 * Operations that an ITransactionStepEnumeration servant implements and that its stub forwards.
 */
public interface ITransactionStepEnumerationOperations
{
  boolean IhasMoreElements ();
  /**
   * Only InextElement can raise ICxServerError; IhasMoreElements cannot.
   */
  ITransactionStep InextElement () throws ICxServerError;
} // interface ITransactionStepEnumerationOperations
