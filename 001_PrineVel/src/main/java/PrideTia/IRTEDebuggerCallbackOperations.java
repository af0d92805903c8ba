package PrideTia;

/**
 * Operations that an IRTEDebuggerCallback servant implements and that its stub forwards.
 */
public interface IRTEDebuggerCallbackOperations
{
  void IexceptionEvent (java.lang.String p_execId, java.lang.String p_className, java.lang.String p_methodName);
  void IprintToConsole (java.lang.String p_execId, java.lang.String p_className, java.lang.String p_txt);
  /**
   * Seven strings and then an int; the line number is passed as a string, not a number.
   */
  void IbreakpointEvent (java.lang.String p_execId, java.lang.String p_className, java.lang.String p_methodName, java.lang.String p_file, java.lang.String p_line, java.lang.String p_name, java.lang.String p_value, int to);
} // interface IRTEDebuggerCallbackOperations
