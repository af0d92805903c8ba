package PrideTia;

/**
 * Operations that an ITracingFilterEnum servant implements and that its stub forwards.
 */
public interface ITracingFilterEnumOperations
{
  /**
   * Each call is its own remote request when made through a stub.
   */
  boolean IhasMoreElements ();
  String InextElement ();
} // interface ITracingFilterEnumOperations
