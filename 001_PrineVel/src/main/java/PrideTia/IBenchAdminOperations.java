package PrideTia;

/**
 * Operations that an IBenchAdmin servant implements and its stub forwards.
 */
public interface IBenchAdminOperations
{
  /**
   * Both operations report failure only through ICwServerException, never ICxServerError.
   */
  void Isync (boolean syncValue) throws ICwServerException;
  void Iunsync (double[] values) throws ICwServerException;
} // interface IBenchAdminOperations
