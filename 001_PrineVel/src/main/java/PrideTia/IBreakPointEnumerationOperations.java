package PrideTia;

/**
 * Operations of a remote enumeration of IBreakPoint values, walked with IhasMoreElements and
 * InextElement.
 */
public interface IBreakPointEnumerationOperations
{
  boolean IhasMoreElements ();
  /**
   * Only InextElement declares ICxServerError. IhasMoreElements can fail only with a CORBA system
   * exception.
   */
  PrideTia.IBreakPoint InextElement () throws PrideTia.ICxServerError;
} // interface IBreakPointEnumerationOperations
