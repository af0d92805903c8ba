package PrideTia;

/**
 * Operations that an IConnStatus servant implements and its stub forwards.
 */
public interface IConnStatusOperations
{
  /**
   * A read-only attribute; requests reach it under the name _get_Status.
   */
  int Status ();
} // interface IConnStatusOperations
