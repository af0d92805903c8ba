package PrideTia;

/**
 * Operations that an ICollaborationState servant implements and its stub forwards.
 */
public interface ICollaborationStateOperations
{
  /**
   * Each name here must match a key in the POA's _methods table, or requests for it get
   * BAD_OPERATION.
   */
  int IcollaborationStateValue ();
  String IstartTime ();
  int IworkerCount ();
  int IqueuedCount ();
  int IactiveWorkerCount ();
  int IworkCount ();
  int IcompletedWorkCount ();
  int IexecutionTimeSeconds ();
  int IexecutionTimeMSeconds ();
  int IidleTimeSeconds ();
  int IidleTimeMSeconds ();
  int IelapsedTimeSeconds ();
  int IelapsedTimeMSeconds ();
} // interface ICollaborationStateOperations
