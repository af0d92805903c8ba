/*
 * Server skeleton for the IAccessEngine CORBA interface. The ORB passes each request to _invoke by
 * operation name; _invoke finds the case number in _methods, reads the arguments from the request
 * stream, calls the matching abstract operation a subclass supplies, and writes either the result
 * into a normal reply or an ICxAccessError into an exception reply. Names it does not know raise
 * BAD_OPERATION. _this and _all_interfaces give the typed object reference and the single
 * repository id this servant serves.
 */
package SydeFen;

import org.omg.CORBA.portable.InvokeHandler;
import org.omg.PortableServer.Servant;

public abstract class IAccessEnginePOA extends Servant implements IAccessEngineOperations, InvokeHandler
{

  public IAccessEngine _this() 
  {
    // Narrows the generic reference for this servant to the IAccessEngine type through its helper.
    return IAccessEngineHelper.narrow(super._this_object());
  }

  public IAccessEngine _this(org.omg.CORBA.ORB orb) 
  {
    return IAccessEngineHelper.narrow(super._this_object(orb));
  }

  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    try {
    // A clone, so callers cannot change the shared __ids array; poa and objectId play no part.
    return (String[])__ids.clone();
    } catch (Throwable tExcn) { throw rethrow (tExcn); }
  }

  private static java.lang.String[] __ids = {
    "IDL:SydeFen/IAccessEngine:1.0"};

  /**
   * Operation name to case number in _invoke; keys must match the operation names exactly, and
   * each number needs a case.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  static
  {
    _methods.put ("IgetInterchangeAccessSession", new java.lang.Integer (0));
    _methods.put ("IcloseSession", new java.lang.Integer (1));
    _methods.put ("login", new java.lang.Integer (2));
    _methods.put ("securelogin", new java.lang.Integer (3));
    _methods.put ("logout", new java.lang.Integer (4));
    _methods.put ("encryptedLogin", new java.lang.Integer (5));
    _methods.put ("getUserRegistry", new java.lang.Integer (6));
    _methods.put ("getPublicKey", new java.lang.Integer (7));
    _methods.put ("getPublicKeyAlgorithm", new java.lang.Integer (8));
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream _in, org.omg.CORBA.portable.ResponseHandler _rh)
  {
    org.omg.CORBA.portable.OutputStream _out = null;
    // Check whether method name is from this interface
    java.lang.Integer __method = (java.lang.Integer)_methods.get (method);
    // An operation this interface does not declare.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    switch (__method.intValue ())
    {
       // IDL:SydeFen/IAccessEngine/IgetInterchangeAccessSession:1.0
       case 0:
       {
         try {
           // Arguments are read in declared order, user id then password, each as a wide string.
           String IuserId = (String)_in.read_wstring ();
           String IuserPassword = (String)_in.read_wstring ();

// Start Invoke
           IInterchangeAccessSession _result = IgetInterchangeAccessSession (IuserId, IuserPassword);

// End Invoke
           _out = _rh.createReply();
           // The reply is created only after the operation returns, so a thrown ICxAccessError can
           // still get an exception reply instead.
           IInterchangeAccessSessionHelper.write (_out, _result);
           break;
						} catch (ICxAccessError ICxAccessErrorInstance) {
						  // Only ICxAccessError becomes a reply here; any other exception leaves
						  // _invoke.
						  _out = _rh.createExceptionReply();
						  ICxAccessErrorHelper.write (_out, ICxAccessErrorInstance);
						  break;
						}
       }

       // IDL:SydeFen/IAccessEngine/IcloseSession:1.0
       case 1:
       {
         // No try here: IcloseSession declares no user exception, so there is no exception reply
         // to build.
         IInterchangeAccessSession session = (IInterchangeAccessSession)IInterchangeAccessSessionHelper.read (_in);

// Start Invoke
         IcloseSession (session);

// End Invoke
         _out = _rh.createReply();
         break;
       }

       // IDL:SydeFen/IAccessEngine/login:1.0
       case 2:
       {
         try {
           String IuserId = (String)_in.read_wstring ();
           String IuserPassword = (String)_in.read_wstring ();

// Start Invoke
           IInterchangeAccessSession _result = login (IuserId, IuserPassword);

// End Invoke
           _out = _rh.createReply();
           IInterchangeAccessSessionHelper.write (_out, _result);
           break;
						} catch (ICxAccessError ICxAccessErrorInstance) {
						  _out = _rh.createExceptionReply();
						  ICxAccessErrorHelper.write (_out, ICxAccessErrorInstance);
						  break;
						}
       }

       // IDL:SydeFen/IAccessEngine/securelogin:1.0
       case 3:
       {
         try {
           String IuserId = (String)_in.read_wstring ();
           String IuserPassword = (String)_in.read_wstring ();

// Start Invoke
           IInterchangeAccessSession _result = securelogin (IuserId, IuserPassword);

// End Invoke
           _out = _rh.createReply();
           IInterchangeAccessSessionHelper.write (_out, _result);
           break;
						} catch (ICxAccessError ICxAccessErrorInstance) {
						  _out = _rh.createExceptionReply();
						  ICxAccessErrorHelper.write (_out, ICxAccessErrorInstance);
						  break;
						}
       }

       // IDL:SydeFen/IAccessEngine/logout:1.0
       case 4:
       {
         try {
           IInterchangeAccessSession newSession = (IInterchangeAccessSession)IInterchangeAccessSessionHelper.read (_in);

// Start Invoke
           logout (newSession);

// End Invoke
           _out = _rh.createReply();
           break;
						} catch (ICxAccessError ICxAccessErrorInstance) {
						  _out = _rh.createExceptionReply();
						  ICxAccessErrorHelper.write (_out, ICxAccessErrorInstance);
						  break;
						}
       }

       // IDL:SydeFen/IAccessEngine/encryptedLogin:1.0
       case 5:
       {
         try {
           String IuserId = (String)_in.read_wstring ();
           // After the wide-string user id come the password and then the key, each a byte
           // sequence read through IByteArrayHelper.
           byte[] inEncryptedPassword = (byte[])IByteArrayHelper.read(_in);
					byte[] inEncryptedKey = (byte[])IByteArrayHelper.read(_in);

// Start Invoke
           IInterchangeAccessSession _result = encryptedLogin (IuserId, inEncryptedPassword, inEncryptedKey);

// End Invoke
           _out = _rh.createReply();
           IInterchangeAccessSessionHelper.write (_out, _result);
           break;
						} catch (ICxAccessError ICxAccessErrorInstance) {
						  _out = _rh.createExceptionReply();
						  ICxAccessErrorHelper.write (_out, ICxAccessErrorInstance);
						  break;
						}
       }

       // IDL:SydeFen/IAccessEngine/getUserRegistry:1.0
       case 6:
       {
// Start Invoke
         String _result = getUserRegistry ();

// End Invoke
         _out = _rh.createReply();
         // getUserRegistry declares no exception, so this case has no exception reply path.
         _out.write_wstring (_result);
         break;
       }

       // IDL:SydeFen/IAccessEngine/getPublicKey:1.0
       case 7:
       {
         try {
// Start Invoke
           byte[] _result = getPublicKey ();

// End Invoke
           _out = _rh.createReply();
           IByteArrayHelper.write (_out, _result);
           break;
						} catch (ICxAccessError ICxAccessErrorInstance) {
						  _out = _rh.createExceptionReply();
						  ICxAccessErrorHelper.write (_out, ICxAccessErrorInstance);
						  break;
						}
       }

       // IDL:SydeFen/IAccessEngine/getPublicKeyAlgorithm:1.0
       case 8:
       {
         try {
// Start Invoke
           String _result = getPublicKeyAlgorithm ();

// End Invoke
           _out = _rh.createReply();
           _out.write_wstring (_result);
           break;
						} catch (ICxAccessError ICxAccessErrorInstance) {
						  _out = _rh.createExceptionReply();
						  ICxAccessErrorHelper.write (_out, ICxAccessErrorInstance);
						  break;
						}
       }

       default:
         // Reached only if _methods maps a name to a number with no case; answered like an unknown
         // name.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    } // switch
    // Each case sets _out before break, so a handled operation never returns null here.
    return _out;
  } // _invoke

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
      throw (T) x;
  }
} // class IAccessEnginePOA
