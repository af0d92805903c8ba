package PrideTia;

/**
 * Operations that an IInterchangeObject servant implements and its stub forwards.
 */
public interface IInterchangeObjectOperations
{
  /**
   * The skeleton returns this result to the caller with write_string.
   */
  String IgetName ();
  boolean IreadyToStop ();
} // interface IInterchangeObjectOperations
