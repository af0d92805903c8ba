/*
 * Tie servant that passes every IAccessEngine operation straight to a delegate object, so an
 * implementation need not extend the skeleton; results and ICxAccessError come back from the
 * delegate unchanged.
 */
package SydeFen;

public class IAccessEnginePOATie extends IAccessEnginePOA
{

  /**
   * Read on each call and replaceable through _delegate(delegate); a call made while it is null
   * fails with NullPointerException.
   */
  private IAccessEngineOperations _delegate;

  private org.omg.PortableServer.POA _poa;
  /**
   * Leaves _poa null, so _default_POA falls back to the superclass.
   */
  public IAccessEnginePOATie(IAccessEngineOperations delegate)
  {
    _delegate = delegate;
  }
  public IAccessEnginePOATie(IAccessEngineOperations delegate, org.omg.PortableServer.POA poa)
  {
    _delegate = delegate;
    _poa = poa;
  }
  public IAccessEngineOperations _delegate()
  {
    return _delegate;
  }
  public void _delegate(IAccessEngineOperations delegate)
  {
    _delegate = delegate;
  }
  public org.omg.PortableServer.POA _default_POA()
  {
    // A POA given at construction takes precedence over the superclass default.
    if (_poa != null)
      return _poa;
    else
      return super._default_POA();
  }

  public IInterchangeAccessSession IgetInterchangeAccessSession (String IuserId, String IuserPassword) throws ICxAccessError
  {
    return _delegate.IgetInterchangeAccessSession (IuserId, IuserPassword);
  } // IgetInterchangeAccessSession

  public void IcloseSession (IInterchangeAccessSession session)
  {
    _delegate.IcloseSession (session);
  } // IcloseSession

  public IInterchangeAccessSession login (String IuserId, String IuserPassword) throws ICxAccessError
  {
    return _delegate.login (IuserId, IuserPassword);
  } // login

  public IInterchangeAccessSession securelogin (String IuserId, String IuserPassword) throws ICxAccessError
  {
    return _delegate.securelogin (IuserId, IuserPassword);
  } // securelogin

  public void logout (IInterchangeAccessSession newSession) throws ICxAccessError
  {
    _delegate.logout (newSession);
  } // logout

  public IInterchangeAccessSession encryptedLogin (String IuserId, byte[] inEncryptedPassword, byte[] inEncryptedKey) throws ICxAccessError
  {
    return _delegate.encryptedLogin (IuserId, inEncryptedPassword, inEncryptedKey);
  } // encryptedLogin

  public String getUserRegistry ()
  {
    return _delegate.getUserRegistry ();
  } // getUserRegistry

  public byte[] getPublicKey () throws ICxAccessError
  {
    return _delegate.getPublicKey ();
  } // getPublicKey

  public String getPublicKeyAlgorithm () throws ICxAccessError
  {
    return _delegate.getPublicKeyAlgorithm ();
  } // getPublicKeyAlgorithm

} // class IAccessEnginePOATie
