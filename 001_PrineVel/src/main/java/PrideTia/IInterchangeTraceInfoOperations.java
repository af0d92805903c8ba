package PrideTia;

/**
 * Operations that an IInterchangeTraceInfo servant implements and its stub forwards.
 */
public interface IInterchangeTraceInfoOperations
{
  /**
   * level travels as a CORBA long, a 32-bit signed value.
   */
  void IsetTraceFor (int level);
  void IsetFilter (String filter);
  void IremoveFilter (String filter);
  boolean IisEnabled ();
  String IgetName ();
  String IgetType ();
  int IgetLevel ();
  ITracingFilterEnum IgetAllFilters ();
} // interface IInterchangeTraceInfoOperations
