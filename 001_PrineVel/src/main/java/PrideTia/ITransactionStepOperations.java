package PrideTia;

/**
 * Operations that an ITransactionStep servant implements and that its stub forwards.
 */
public interface ITransactionStepOperations
{
  String IgetConnectorName ();
  String IgetTransactionName ();
  int IgetSequenceNumber ();
  String IgetBusinessObject (int boNumber) throws ICxServerError;
  /**
   * format travels as a wide string and value as a narrow one.
   */
  void IsetBusinessObject (int boNumber, String format, String value) throws ICxServerError;
} // interface ITransactionStepOperations
