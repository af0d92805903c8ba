/*
 * Declares twenty-one operations that IConnControllerPOA looks up by name and calls on its
 * subclass. The holder parameters carry values back to the caller, and only the checked exceptions
 * declared here become exception replies.
 */
package PrideTia;

/**
 * Operations of a connector controller, which the connector agent calls to deliver business
 * objects, report its state and fetch its configuration.
 */
public interface IConnControllerOperations
{
  void IlogMsg (String s);
  void IlogMsgWithSeverity (String s, int n);
  int IdeliverBusObj (byte[] array, String s);
  /**
   * The skeleton passes in a fresh IntHolder and sends back whatever the implementation stores in
   * it, so the holder is an output only.
   */
  void IgetStatus (org.omg.CORBA.IntHolder intHolder);
  /**
   * Both holders arrive filled from the request and are written back after the call, so the
   * implementation may read and replace their values.
   */
  void IconsumeSync (String s, byteArrayHolder byteArrayHolder, org.omg.CORBA.StringHolder stringHolder);
  String[] IgetCollabNames ();
  void IsetAgentDomainState (int n);
  void IsetAppDomainState (int n);
  ConnectorSubInfo[] IgetAllSubscriptions ();
  void ImaintainControllerConnection (int n) throws ICxServerError;
  void IkeepAliveConnection ();
  void IpostPassPhrase (String s) throws ICwServerException;
  String[] IgetAllSerializedSpecs () throws ICwServerException, ICwServerNullException;
  String IgetAllProperties (String s) throws ICwServerException;
  ConnectorPropsDef[] IgetDeltaSupportForAgentBOs ();
  IResource[] IgetAllResourceInfo () throws ICwServerException;
  IBenchAdmin IgetBenchAdmin () throws ICwServerException;
  BenchProperty[] IgetBenchProperties () throws ICwServerException;
  void ItraceInMaster (String s, String s2, String s3);
  int IgetMasterConnStatus ();
  String IgetAllConfiguration () throws ICwServerException;
} // interface IConnControllerOperations
