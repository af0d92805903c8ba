package PrideTia;

/**
 * Operations that an ICxFlowTracing servant implements and its stub forwards.
 */
public interface ICxFlowTracingOperations
{
  /**
   * Trace levels are set and read by Func name, and every operation can raise ICwServerException.
   */
  void IsetBusObjFlowTraceLevel (String Func, int TraceType) throws ICwServerException;
  int IgetBusObjFlowTraceLevel (String Func) throws ICwServerException;
  IflowExecContextStruct[] IgetAllFlowExecStatusesArray () throws ICwServerException;
} // interface ICxFlowTracingOperations
