/*
 * Declares six void callback operations for reporting flow execution events. Most carry the
 * interface, flow and node names, a command id, type, description and a line number.
 * IprintToConsole and InewEvent take only a few strings.
 */
package PrideTia;

/**
 * Operations that an IDebuggerCallback servant implements and its stub forwards.
 */
public interface IDebuggerCallbackOperations
{
  /**
   * Unlike the other node events, this one has no InnerIdentifier; it puts Line before the Error
   * and Backtrace texts.
   */
  void IexceptionEvent (String InterfaceName, String FlowName, String NodeName, String CommandId, String Type, String Description, int Line, String Error, String Backtrace);
  void IendOfFlowEvent (String InterfaceName, String FlowName, String NodeName, String CommandId, String Type, String Description, String InnerIdentifier, int Line);
  void IexecutingNode (String InterfaceName, String FlowName, String NodeName, String CommandId, String Type, String Description, String InnerIdentifier, int Line);
  void IprintToConsole (String PluginName, String FlowName, String NodeName);
  void IbreakpointEvent (String InterfaceName, String FlowName, String NodeName, String CommandId, String Type, String Description, String InnerIdentifier, int Line);
  void InewEvent (String InterfaceName, String Parameters);
} // interface IDebuggerCallbackOperations
