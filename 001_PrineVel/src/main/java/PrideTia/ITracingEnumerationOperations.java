package PrideTia;

/**
 * Operations that an ITracingEnumeration servant implements and that its stub forwards.
 */
public interface ITracingEnumerationOperations
{
  /**
   * Through a stub, each call is a separate remote request.
   */
  boolean IhasMoreElements ();
  IInterchangeTraceInfo InextElement ();
} // interface ITracingEnumerationOperations
