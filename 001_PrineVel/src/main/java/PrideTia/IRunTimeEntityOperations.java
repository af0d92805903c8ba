/*
 * Declares the remote operations of a run-time entity: name and version, user and system
 * properties, method state lookup, and a debugger session. The session covers attach and detach,
 * breakpoints by file and line, go and step by method, and variable access per method.
 */
package PrideTia;

/**
 * Operations that an IRunTimeEntity servant implements and that its stub forwards.
 */
public interface IRunTimeEntityOperations
{
  String IgetName ();
  String IgetVersion ();
  String IgetProperty (String name) throws ICxServerError;
  void IsetProperty (String name, String value) throws ICxServerError;
  String IgetSystemProperty (String name) throws ICxServerError;
  void IsetSystemProperty (String name, String value) throws ICxServerError;
  IRTEMethodState IgetMethodState (String name) throws ICxServerError;
  void IdebugAttach (String name, IRTEDebuggerCallback debugger) throws ICxServerError;
  /**
   * The session controls from here on declare no checked exceptions, except the two enumeration
   * queries and the variable get and set.
   */
  void IdebugDetach ();
  boolean IdebugIsAttached ();
  boolean IdebugSetBreakpoint (String file_name, int line_number);
  boolean IdebugClearBreakpoint (String file_name, int line_number);
  void IdebugClearAllBreakpoints ();
  /**
   * Both operations that return an enumeration declare ICwServerNullException instead of
   * ICxServerError.
   */
  IStringEnumeration IdebugGetAllBreakpoints () throws ICwServerNullException;
  void IdebugGo (String method_name);
  void IdebugStepInto (String method_name);
  void IdebugStepOver (String method_name);
  IStringEnumeration IdebugGetAllVariables (String method_name) throws ICwServerNullException;
  String IdebugGetVariable (String method_name, String name) throws ICxServerError;
  void IdebugSetVariable (String method_name, String name, String val) throws ICxServerError;
} // interface IRunTimeEntityOperations
