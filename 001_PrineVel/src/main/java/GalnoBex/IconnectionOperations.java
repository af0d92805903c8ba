package GalnoBex;

/**
 * Operations that an Iconnection servant implements and that its stub forwards.
 */
public interface IconnectionOperations
{
  /**
   * Irelease is the only operation that raises no ISQLException.
   */
  void IexecuteSQL (String query) throws ISQLException;
  void Irelease ();
  String[] IgetNext () throws ISQLException;
  boolean ImoreElements () throws ISQLException;
} // interface IconnectionOperations
