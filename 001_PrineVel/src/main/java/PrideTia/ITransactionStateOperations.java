package PrideTia;

/**
 * Operations that an ITransactionState servant implements and that its stub forwards.
 */
public interface ITransactionStateOperations
{
  String IgetTransactionName ();
  int IgetTotalSteps ();
  /**
   * Only these three can raise ICxServerError; name and step count cannot.
   */
  ITransactionStepEnumeration IgetTransactionSteps () throws ICxServerError;
  void IremoveStep (String stepName) throws ICxServerError;
  void IexecuteStep (String stepName) throws ICxServerError;
} // interface ITransactionStateOperations
