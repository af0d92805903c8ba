/*
 * Lets an existing IConnAgentOperations object serve IConnAgent requests without subclassing the
 * skeleton. The inherited _invoke reads a request and calls one of the methods here, and each one
 * forwards the same arguments to the delegate in _impl and returns its result. Holder arguments
 * are passed through as the same objects, so values the delegate stores in them are the ones
 * _invoke writes back. Declared exceptions from the delegate reach the catch blocks in _invoke
 * unchanged. The delegate can be replaced with _delegate, and an optional POA overrides the
 * default one.
 */
package PrideTia;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public class IConnAgentPOATie extends IConnAgentPOA
{
  // Constructors

  //
  // Use for servant without POA
  //
  public IConnAgentPOATie (PrideTia.IConnAgentOperations delegate) {
    // Leaves _poa null, so _default_POA falls back to the superclass choice.
    this._impl = delegate;
  }

  //
  // Use for servant with POA
  //
  public IConnAgentPOATie (PrideTia.IConnAgentOperations delegate, org.omg.PortableServer.POA poa) {
    this._impl = delegate;
    this._poa = poa;
  }

  // Get the delegate
  public PrideTia.IConnAgentOperations _delegate() {
    return _impl;
  }
  // Set the delegate
  public void _delegate(PrideTia.IConnAgentOperations delegate) {
    // Requests handled after this call go to the new delegate. If null is passed, every forwarded
    // call throws NullPointerException.
    this._impl = delegate;
  }

  // Get the POA
  public org.omg.PortableServer.POA _default_POA()
  {
    // A POA given at construction takes precedence; otherwise the Servant's own default is used.
    if (_poa != null) {
      return _poa;
    } else {
      return super._default_POA();
    }
  }

  /**
   * The target of every forwarded call, set by both constructors and by the setter.
   */
  private PrideTia.IConnAgentOperations _impl;
  private org.omg.PortableServer.POA _poa;

  public void testAlive()
    {
      _impl.testAlive();
    } // testAlive

  public void IinitDone(int parent)
    {
      _impl.IinitDone(parent);
    } // IinitDone

  public void Isuspend()
    {
      _impl.Isuspend();
    } // Isuspend

  public void Iresume()
    {
      _impl.Iresume();
    } // Iresume

  public void Ideactivate()
    {
      _impl.Ideactivate();
    } // Ideactivate

  public void Iactivate()
    {
      _impl.Iactivate();
    } // Iactivate

  public void IshutdownImmediate()
    {
      _impl.IshutdownImmediate();
    } // IshutdownImmediate

  public void Iterminate()
    throws PrideTia.ICwServerException
    {
      _impl.Iterminate();
    } // Iterminate

  public void IpostNewSubBOSpec(String BOSpec)
    {
      _impl.IpostNewSubBOSpec(BOSpec);
    } // IpostNewSubBOSpec

  public void IpostNewSub(String BOSpec, String token, int typesel)
    {
      _impl.IpostNewSub(BOSpec, token, typesel);
    } // IpostNewSub

  public void IpostUpdateSub(String BOSpec, String xiAgentToken, int typesel, int operation)
    {
      _impl.IpostUpdateSub(BOSpec, xiAgentToken, typesel, operation);
    } // IpostUpdateSub

  public void IcancelSub(String BOSpec, String xiAgentToken, String xiPartition)
    {
      _impl.IcancelSub(BOSpec, xiAgentToken, xiPartition);
    } // IcancelSub

  public int InewpostBusObj(listByteArrayHolder MUSPs, String agentName, boolean rt_only, String sub_pos, StringHolder msgbrdgid)
    {
      // These holders are the ones _invoke created, so the delegate's changes to MUSPs.value and
      // msgbrdgid.value go back to the caller.
      return _impl.InewpostBusObj(MUSPs, agentName, rt_only, sub_pos, msgbrdgid);
    } // InewpostBusObj

  public int IpostBusObj(byteArrayHolder MUSP, String sub_agentName, boolean rt_only, String sub_pos, StringHolder msgbrdgid)
    {
      return _impl.IpostBusObj(MUSP, sub_agentName, rt_only, sub_pos, msgbrdgid);
    } // IpostBusObj

  public void IgetStatus(IntHolder status, IntHolder serverToReboot)
    {
      // The delegate is expected to fill status and serverToReboot; if it doesn't, the skeleton
      // sends back their initial value of 0.
      _impl.IgetStatus(status, serverToReboot);
    } // IgetStatus

  public IConnAgentApplicationSession IgetApplicationSession()
    throws PrideTia.ICwServerException
    {
      return _impl.IgetApplicationSession();
    } // IgetApplicationSession

  public void IupdateConfigProp(String PropertyName, String PropertyValue)
    {
      _impl.IupdateConfigProp(PropertyName, PropertyValue);
    } // IupdateConfigProp

  public void IupdateConfigProperty(String PropertyName, String PropertyValue)
    {
      _impl.IupdateConfigProperty(PropertyName, PropertyValue);
    } // IupdateConfigProperty

  public String IgetConfigProp(String PropertyName)
    {
      return _impl.IgetConfigProp(PropertyName);
    } // IgetConfigProp

  public void IdeleteConfigProp(String itsWhat)
    {
      _impl.IdeleteConfigProp(itsWhat);
    } // IdeleteConfigProp

  public void ImaintainAgentConnection()
    throws PrideTia.ICwServerException
    {
      _impl.ImaintainAgentConnection();
    } // ImaintainAgentConnection

  public AgentSubInfo[] IgetAllSubscriptions()
    throws PrideTia.ICwServerException
    {
      return _impl.IgetAllSubscriptions();
    } // IgetAllSubscriptions

  public int IPoll()
    {
      return _impl.IPoll();
    } // IPoll

  public IControllerWrapper IgetSlaveController(String slave)
    throws PrideTia.ICwServerNullException
    {
      return _impl.IgetSlaveController(slave);
    } // IgetSlaveController

  public void IsendPollKey(char key)
    {
      _impl.IsendPollKey(key);
    } // IsendPollKey

  public byte[] IgetSerializedAgentMonitors()
    throws PrideTia.ICwServerException
    {
      return _impl.IgetSerializedAgentMonitors();
    } // IgetSerializedAgentMonitors

  public perfMonitorInfo[] IgetSerializedAgentPerfMonitors()
    throws PrideTia.ICwServerException
    {
      return _impl.IgetSerializedAgentPerfMonitors();
    } // IgetSerializedAgentPerfMonitors

  public void IupdateResources(byte[] resources)
    throws PrideTia.ICwServerException
    {
      _impl.IupdateResources(resources);
    } // IupdateResources

  public GalnoBex.ItIProcessTestDriver ItIgetProcessTestDriver()
    throws PrideTia.ICwServerNullException
    {
      return _impl.ItIgetProcessTestDriver();
    } // ItIgetProcessTestDriver

  public String IgetAgentSlaveName()
    throws PrideTia.ICwServerException
    {
      return _impl.IgetAgentSlaveName();
    } // IgetAgentSlaveName

  public String IgetResourceClassName(String controller)
    throws PrideTia.ICwServerException
    {
      return _impl.IgetResourceClassName(controller);
    } // IgetResourceClassName

  public int IgetCurrentRestartRetryNumber(String controller)
    throws PrideTia.ICwServerNullException, PrideTia.ICwServerException
    {
      // Either declared exception from the delegate passes straight through to its own catch in
      // _invoke.
      return _impl.IgetCurrentRestartRetryNumber(controller);
    } // IgetCurrentRestartRetryNumber

  public boolean IcheckIfAnySubscriptionsWereObtained()
    {
      return _impl.IcheckIfAnySubscriptionsWereObtained();
    } // IcheckIfAnySubscriptionsWereObtained

  public boolean IcheckIfRequestProcessedDuringMetadataSync()
    throws PrideTia.ICwServerException
    {
      return _impl.IcheckIfRequestProcessedDuringMetadataSync();
    } // IcheckIfRequestProcessedDuringMetadataSync

} // class IConnAgentPOATie
