package PrideTia;

/**
 * Operations that an IControllerWrapper servant implements and its stub forwards.
 */
public interface IControllerWrapperOperations
{
  /**
   * This is the only operation here, and its one declared user exception is
   * ICwServerNullException.
   */
  PrideTia.IConnController IgetIdlController () throws PrideTia.ICwServerNullException;
} // interface IControllerWrapperOperations
