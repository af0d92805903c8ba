/*
 * The skeleton base for IEngineSession servants. The ORB passes each incoming request to _invoke,
 * which looks up the operation name in _methods and switches on the index. Each case unmarshals
 * the arguments in declared order, calls the abstract operation that a subclass or
 * IEngineSessionPOATie provides, and writes either a normal reply or, for ICxServerError, an
 * exception reply. _this turns the servant into a narrowed IEngineSession reference.
 */
package PrideTia;

public abstract class IEngineSessionPOA extends org.omg.PortableServer.Servant
 implements IEngineSessionOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Takes the servant's object reference from the Servant base and narrows it through the helper
   * into a typed IEngineSession.
   */
  public IEngineSession _this()
  {
    return IEngineSessionHelper.narrow(
    super._this_object());
  }

  public IEngineSession _this(org.omg.CORBA.ORB orb)
  {
    return IEngineSessionHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Returns a clone so that callers cannot alter the shared id array. Any Throwable is rethrown
   * unchecked.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    try {
      return (String[])__ids.clone ();
    } catch (Throwable t) {
      throw rethrowUnchecked (t);
    }
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IEngineSession:1.0"
	};

  /**
   * Maps each operation name to its switch index, 0 through 8. The names must match exactly the
   * names the ORB passes to _invoke, and each index must match a case label.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("login", 0);
    _methods.put ("securelogin", 1);
    _methods.put ("encryptedLogin", 2);
    _methods.put ("logout", 3);
    _methods.put ("testAlive", 4);
    _methods.put ("getUserRegistry", 5);
    _methods.put ("getPublicKey", 6);
    _methods.put ("getPublicKeyAlgorithm", 7);
    _methods.put ("getSecurity", 8);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // A name missing from the table, whether misspelled or wrong in case, raises BAD_OPERATION
    // with COMPLETED_MAYBE before any argument is read.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IEngineSession/login
       {
         try {
           // The arguments are read as wide strings in the order uid, then passw; a client that
           // sends them in any other order or encoding would be misread.
           String uid = in.read_wstring ();
           String passw = in.read_wstring ();
           IEngine $result = null;
           $result = this.login (uid, passw);
           // The reply is created only after the operation returns. If ICxServerError is thrown,
           // control skips to the catch, which builds an exception reply instead.
           out = $rh.createReply();
           IEngineHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // PrideTia/IEngineSession/securelogin
       {
         try {
           String uid = in.read_wstring ();
           String passw = in.read_wstring ();
           IEngine $result = null;
           $result = this.securelogin (uid, passw);
           out = $rh.createReply();
           IEngineHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // PrideTia/IEngineSession/encryptedLogin
       {
         try {
           String uid = in.read_wstring ();
           // The user id arrives as a wide string, while the password and key arrive as byte
           // sequences read in that order through IByteArrayHelper.
           byte passw[] = IByteArrayHelper.read (in);
           byte key[] = IByteArrayHelper.read (in);
           IEngine $result = null;
           $result = this.encryptedLogin (uid, passw, key);
           out = $rh.createReply();
           IEngineHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // PrideTia/IEngineSession/logout
       {
         try {
           // logout reads an engine reference instead of strings and replies with no body on
           // success.
           IEngine ie = IEngineHelper.read (in);
           this.logout (ie);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 4:  // PrideTia/IEngineSession/testAlive
       {
         // No exception is caught here, so a runtime failure in testAlive leaves the method
         // without writing a reply.
         this.testAlive ();
         out = $rh.createReply();
         break;
       }

       case 5:  // PrideTia/IEngineSession/getUserRegistry
       {
         String $result = null;
         $result = this.getUserRegistry ();
         out = $rh.createReply();
         // The registry name goes back as a wide string, and getPublicKeyAlgorithm below uses
         // write_string for a narrow string, so each result must be read back with the matching
         // call.
         out.write_wstring ($result);
         break;
       }

       case 6:  // PrideTia/IEngineSession/getPublicKey
       {
         try {
           byte $result[] = null;
           $result = this.getPublicKey ();
           out = $rh.createReply();
           IByteArrayHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // PrideTia/IEngineSession/getPublicKeyAlgorithm
       {
         try {
           String $result = null;
           $result = this.getPublicKeyAlgorithm ();
           out = $rh.createReply();
           out.write_string ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 8:  // PrideTia/IEngineSession/getSecurity
       {
         boolean $result = false;
         $result = this.getSecurity ();
         out = $rh.createReply();
         // getSecurity declares no exceptions, so the boolean is written directly after the reply
         // is created.
         out.write_boolean ($result);
         break;
       }

       // Reached only if a table index has no case; with the entries 0 through 8 as listed, every
       // index has a case.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // On every path that reaches here, out holds either a normal reply or an exception reply.
    return out;
  } // _invoke

  // Rethrows any throwable without declaring it as checked
  private static <T extends Throwable> RuntimeException rethrowUnchecked( Throwable t ) throws T 	{
	  // Because of erasure the cast does nothing at run time, so the original throwable is thrown
	  // unchanged. The RuntimeException return type lets callers write throw rethrowUnchecked(t).
	  throw (T)t;
  }
  
} // class IEngineSessionPOA
