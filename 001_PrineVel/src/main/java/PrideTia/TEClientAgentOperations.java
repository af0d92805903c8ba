package PrideTia;

/**
 * Operations that an TEClientAgent servant implements and that its stub forwards.
 */
public interface TEClientAgentOperations
{
  /**
   * Parameter order is wire order; stubs and servants must keep all six strings in this sequence.
   */
  void notifyTraceEvent (String cubeName, String instanceName, String subInstance, String eventType, String returnStatus, String cubeCommand);
  void sendServerLogging (String serverLoggingString);
} // interface TEClientAgentOperations
