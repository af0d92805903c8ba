package PrideTia;

/**
 * Operations that an IScenarioState servant implements and that its stub forwards.
 */
public interface IScenarioStateOperations
{
  String IscenarioName ();
  int IscenarioStateValue ();
  String IstartTime ();
  /**
   * Elapsed time comes from two int getters, one for seconds and one named for milliseconds.
   */
  int IelapsedTimeSeconds ();
  int IelapsedTimeMSeconds ();
  String IeventName ();
  String IeventVerb ();
  String IeventSource ();
  String IlastSentName ();
  String IlastSentVerb ();
  String IlastSentDestination ();
  String IlastReceivedName ();
  String IlastReceivedVerb ();
  String IlastReceivedSource ();
} // interface IScenarioStateOperations
