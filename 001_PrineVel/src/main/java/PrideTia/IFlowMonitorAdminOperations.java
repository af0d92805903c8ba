/*
 * Declares the remote operations of a monitor: an availability check, an active flag, a data
 * source, a maximum queue depth, an error log, and a list of collaborations added and removed by a
 * string.
 */
package PrideTia;

/**
 * Operations that an IFlowMonitorAdmin servant implements and its stub forwards.
 */
public interface IFlowMonitorAdminOperations
{
  boolean IisAvailable ();
  boolean IisActive () throws ICwServerException;
  void IsetIsActive (boolean bIsActive) throws ICwServerException;
  DataSource IgetDataSource ();
  int IgetMaxMonitorQueueDepth ();
  /**
   * IisAvailable and the plain getters declare no user exception; the setters and the
   * collaboration calls may raise ICwServerException.
   */
  void IsetMaxMonitorQueueDepth (int nMax) throws ICwServerException;
  String IgetErrorLog ();
  void IaddCollaboration (String wsDN) throws ICwServerException;
  void IremoveCollaboration (String wsDN) throws ICwServerException;
  String[] IlistMonitoredCollaborations () throws ICwServerException;
  IComponentFlowDescriptor[] IgetCollaborationFlowDescriptors () throws ICwServerException;
} // interface IFlowMonitorAdminOperations
