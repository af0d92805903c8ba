/*
 * Declares the calls a connector agent accepts, in the Java form of an IDL interface that
 * IConnAgent combines with CORBA object behaviour. Most calls take plain strings, ints and
 * booleans and return nothing. Several return values through CORBA Holder parameters, whose value
 * field the implementation sets for the caller to read. Other calls return arrays or references to
 * further remote objects, such as an application session, a controller wrapper or a test driver. A
 * failure is reported through the declared server exceptions; calls without a throws clause
 * declare none.
 */
package PrideTia;

/**
 * Operations of a connector agent, which its controller calls to post business objects, manage
 * subscriptions and control the agent.
 */
public interface IConnAgentOperations
{
  void testAlive ();
  void IinitDone (int first);
  void Isuspend ();
  void Iresume ();
  void Ideactivate ();
  void Iactivate ();
  void IshutdownImmediate ();
  void Iterminate () throws PrideTia.ICwServerException;
  void IpostNewSubBOSpec (String first);
  void IpostNewSub (String first, String second, int third);
  void IpostUpdateSub (String first, String second, int third, int fourth);
  void IcancelSub (String first, String second, String third);
  /**
   * The first argument is a listByteArrayHolder and the last a StringHolder, so both can carry
   * values back to the caller alongside the int return.
   */
  int InewpostBusObj (PrideTia.listByteArrayHolder first, String second, boolean third, String fourth, org.omg.CORBA.StringHolder fifth);
  /**
   * Same shape as InewpostBusObj, except that the first holder wraps a byteArrayHolder.
   */
  int IpostBusObj (PrideTia.byteArrayHolder first, String second, boolean third, String fourth, org.omg.CORBA.StringHolder fifth);
  /**
   * Returns nothing directly; both results come back through the two IntHolder values.
   */
  void IgetStatus (org.omg.CORBA.IntHolder first, org.omg.CORBA.IntHolder second);
  PrideTia.IConnAgentApplicationSession IgetApplicationSession () throws PrideTia.ICwServerException;
  void IupdateConfigProp (String first, String second);
  void IupdateConfigProperty (String first, String second);
  String IgetConfigProp (String first);
  void IdeleteConfigProp (String first);
  void ImaintainAgentConnection () throws PrideTia.ICwServerException;
  PrideTia.AgentSubInfo[] IgetAllSubscriptions () throws PrideTia.ICwServerException;
  int IPoll ();
  PrideTia.IControllerWrapper IgetSlaveController (String first) throws PrideTia.ICwServerNullException;
  void IsendPollKey (char first);
  byte[] IgetSerializedAgentMonitors () throws PrideTia.ICwServerException;
  PrideTia.perfMonitorInfo[] IgetSerializedAgentPerfMonitors () throws PrideTia.ICwServerException;
  void IupdateResources (byte[] first) throws PrideTia.ICwServerException;
  GalnoBex.ItIProcessTestDriver ItIgetProcessTestDriver () throws PrideTia.ICwServerNullException;
  String IgetAgentSlaveName () throws PrideTia.ICwServerException;
  String IgetResourceClassName (String first) throws PrideTia.ICwServerException;
  /**
   * This operation can throw either ICwServerNullException or ICwServerException.
   */
  int IgetCurrentRestartRetryNumber (String first) throws PrideTia.ICwServerNullException, PrideTia.ICwServerException;
  boolean IcheckIfAnySubscriptionsWereObtained ();
  boolean IcheckIfRequestProcessedDuringMetadataSync () throws PrideTia.ICwServerException;
} // interface IConnAgentOperations
