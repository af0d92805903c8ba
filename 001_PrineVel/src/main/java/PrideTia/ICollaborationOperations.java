/*
 * Declares the calls that a collaboration servant implements and a client stub forwards: lifecycle
 * control, property access, sessions and transactions, and debugger attach, breakpoint and
 * stepping control. ICollaborationPOA dispatches each incoming request to one of these methods by
 * operation name. Methods that declare ICxServerError or ICwServerNullException report failure
 * through those exceptions; the rest can report only through their return value.
 */
package PrideTia;

/**
 * Operations of a running collaboration: its state, scenarios, transactions, breakpoints and
 * debugger callback.
 */
public interface ICollaborationOperations
{
  void Iactivate () throws ICxServerError;
  void Isuspend (boolean bSync) throws ICxServerError;
  void Iresume () throws ICxServerError;
  void Ideactivate () throws ICxServerError;
  /**
   * The getters that return enumerations hand back remote enumeration objects rather than arrays,
   * so the caller walks them with further remote calls.
   */
  ICollaborationState IgetState () throws ICwServerNullException;
  String IgetName ();
  String IgetVersion ();
  IScenarioStateEnumeration IgetScenarioStates () throws ICwServerNullException;
  IScenarioState IgetScenarioState (String strName) throws ICxServerError;
  /**
   * In the skeleton, property names travel as narrow strings while property values, read or
   * written, travel as wide strings.
   */
  String IgetProperty (String strName) throws ICxServerError;
  void IsetProperty (String strName, String strValue) throws ICxServerError;
  int IgetMaxNumThreadsUpperLimit ();
  void IsetMinTranLevelRequired (int lTranLevel);
  String IgetSystemProperty (String strPropertyName) throws ICxServerError;
  void IsetSystemProperty (String strPropertyName, String strPropertyValue) throws ICxServerError;
  IInstanceQueueEnumeration IgetInstanceQueueEnum () throws ICwServerNullException;
  void IRunTimeDdlkChk () throws ICxServerError;
  String IRunDiagnostics () throws ICxServerError;
  void Iabort () throws ICxServerError;
  ITransactionStateEnumeration IgetTransactionStates () throws ICxServerError;
  void IremoveTran (String session, String tran) throws ICxServerError;
  void IexecuteTran (String session, String tran) throws ICxServerError;
  void IopenSession (String name, boolean sync) throws ICxServerError;
  void IcloseSession (String session) throws ICxServerError;
  /**
   * debugClient is a remote callback reference; the skeleton reads it with IDebuggerCallbackHelper
   * before this method runs.
   */
  void IdebugAttach (String id, IDebuggerCallback debugClient) throws ICxServerError;
  void IdebugDetach ();
  boolean IdebugIsAttached ();
  /**
   * The breakpoint setters and clearers declare no exception, so a false result is their only way
   * to report that the request was not carried out.
   */
  boolean IdebugSetBreakpoint (IBreakPoint breakPoint);
  boolean IdebugClearBreakpoint (IBreakPoint breakPoint);
  boolean IdebugSetBreakpoints (IBreakPoint[] breakPoints);
  boolean IdebugClearBreakpoints (IBreakPoint[] breakPoints);
  IBreakPointEnumeration IdebugGetAllBreakpoints () throws ICwServerNullException;
  void IdebugGo (String id) throws ICxServerError;
  void IdebugStepInto (String id) throws ICxServerError;
  void IdebugStepOver (String id) throws ICxServerError;
  void IdebugStepOut (String id) throws ICxServerError;
  void IdebugRunTo (String id, IBreakPoint bkPoint) throws ICxServerError;
  boolean IdebugClearAllBreakpoints ();
  /**
   * Unlike the breakpoint listing, variables come back as a complete array in one reply.
   */
  IVariable[] IdebugGetAllVariables (String id) throws ICwServerNullException;
  String IdebugGetVariable (String scope, String name) throws ICxServerError;
  void IdebugSetVariable (String scope, String name, String value) throws ICxServerError;
  void IsetInTransitPersistence (boolean persistent);
  boolean IgetInTransitPersistence ();
  String IgetMessageRecipient () throws ICxServerError;
} // interface ICollaborationOperations
