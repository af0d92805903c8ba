package PrideTia;

/**
 * Operations that an TESupportAgent servant implements and that its stub forwards.
 */
public interface TESupportAgentOperations
{
  void startTrace ();
  void stopTrace ();
  /**
   * iLimit travels as a CORBA long, a 32-bit signed value.
   */
  void setTraceTimeLimit (int iLimit);
  boolean isTraceing ();
  String getServerName ();
  /**
   * The TEClientAgent passed here is the callback target that the servant receives through
   * TEClientAgentHelper.read.
   */
  boolean startTest (TEClientAgent client);
  boolean stopTest (TEClientAgent client);
  String getBOTraceFile (String boName);
  String getServerLogFilePath ();
  void enableServerLogMirror ();
  void disableServerLogMirror ();
  void clearUpBOTrace ();
} // interface TESupportAgentOperations
