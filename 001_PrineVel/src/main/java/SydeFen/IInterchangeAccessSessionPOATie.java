/*
 * Tie servant for the session interface. Instead of subclassing the skeleton, a caller wraps any
 * IInterchangeAccessSessionOperations object, and each operation dispatched by
 * IInterchangeAccessSessionPOA is forwarded unchanged to that delegate. Return values and declared
 * exceptions pass straight back to the skeleton for marshalling. A POA given at construction
 * overrides the default POA.
 */
package SydeFen;

import org.omg.PortableServer.POA;

public class IInterchangeAccessSessionPOATie extends IInterchangeAccessSessionPOA
{

  /**
   * Target of every forwarded call; it may be swapped through _delegate(...), and a null delegate
   * makes the first forwarded call throw NullPointerException.
   */
  private IInterchangeAccessSessionOperations _delegate;

  /**
   * Stays null unless the two-argument constructor sets it, which makes _default_POA fall back to
   * the inherited default.
   */
  private POA _poa;
  public IInterchangeAccessSessionPOATie(IInterchangeAccessSessionOperations delegate)
  {
    this._delegate = delegate;
  }
  public IInterchangeAccessSessionPOATie(IInterchangeAccessSessionOperations delegate, POA poa)
  {
    this._delegate = delegate;
    this._poa = poa;
  }

  public IInterchangeAccessSessionOperations _delegate()
  {
    return this._delegate;
  }

  /**
   * Replaces the target; later requests go to the new delegate without reactivating the servant.
   */
  public void _delegate(IInterchangeAccessSessionOperations delegate)
  {
    this._delegate = delegate;
  }

  public POA _default_POA()
  {
    // Prefers the POA given at construction and otherwise uses the one chosen by the Servant base
    // class.
    return _poa != null ? _poa : super._default_POA();
  }

  public void setLocale(String IlocaleIn)
  {
    _delegate.setLocale( IlocaleIn);
  }

  public SydeFen.IBusinessObject IexecuteCollaboration(String ICollaborationNameIn, String IVerbActionIn, SydeFen.IBusinessObject RootIn) throws SydeFen.IExecuteCollaborationError
  {
    // Any IExecuteCollaborationError thrown by the delegate propagates unchanged, so the skeleton
    // can turn it into an exception reply.
    return _delegate.IexecuteCollaboration( ICollaborationNameIn,  IVerbActionIn,  RootIn)
;

  }

  public String IexecuteCollaborationExtFmt(String ICollaborationNameIn, String IVerbActionIn, String ExternalBO, String ByteEncoding, String Format) throws SydeFen.IExecuteCollaborationError
  {
    return _delegate.IexecuteCollaborationExtFmt( ICollaborationNameIn,  IVerbActionIn,  ExternalBO,  ByteEncoding,  Format)
;

  }

  public SydeFen.IBusinessObject IcreateBusinessObjectWithVerb(String ObjectTypeIn, String IACTIn) throws SydeFen.ICxAccessError
  {
    // Creation calls pass through as they are; an ICxAccessError thrown by the delegate reaches
    // the skeleton's catch block.
    return _delegate.IcreateBusinessObjectWithVerb( ObjectTypeIn,  IACTIn)
;

  }

  public SydeFen.IBusinessObjectArray IcreateBusinessObjectArray(String ObjTypeIn) throws SydeFen.ICxAccessError
  {
    return _delegate.IcreateBusinessObjectArray( ObjTypeIn)
;

  }

  public SydeFen.IBusinessObject IcreateBusinessObject(String IobjectTypeIn) throws SydeFen.ICxAccessError
  {
    return _delegate.IcreateBusinessObject( IobjectTypeIn)
;

  }

  public SydeFen.IBusinessObject IcreateBusinessObjectFrom(String IobjectNameIn, String IobjectTypeIn) throws SydeFen.ICxAccessError
  {
    return _delegate.IcreateBusinessObjectFrom( IobjectNameIn,  IobjectTypeIn)
;

  }

  public void IreleaseBusinessObject(SydeFen.IBusinessObject ObjectIn)
  {
    // Release and logout have no result, so the tie only forwards the argument.
    _delegate.IreleaseBusinessObject( ObjectIn);
  }

  public void IreleaseBusinessObjectArray(SydeFen.IBusinessObjectArray ObjectArrayIn)
  {
    _delegate.IreleaseBusinessObjectArray( ObjectArrayIn);
  }

  public String IgetICSVersion()
  {
    return _delegate.IgetICSVersion(
    );
  }

  public void logout()
  {
    _delegate.logout(
    );
  }

} // class IInterchangeAccessSessionPOATie
