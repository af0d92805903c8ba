/*
 * Dispatches requests for IConnController. _invoke looks up the operation name in the static
 * _methods table and reads the arguments from the request stream in declared order. It then calls
 * the subclass's implementation and writes the result, the holder values or a declared exception
 * into a reply from the response handler. _this types the servant's reference through
 * IConnControllerHelper, and _all_interfaces reports the one repository id. The name table and the
 * switch must stay in step, with each name mapped to one case number.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IConnController requests into calls on the subclass's own operation
 * methods.
 */
public abstract class IConnControllerPOA extends org.omg.PortableServer.Servant
 implements IConnControllerOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Returns this servant's own object reference, typed through IConnControllerHelper.narrow.
   */
  public IConnController _this()
  {
    return IConnControllerHelper.narrow(
    super._this_object());
  }

  /**
   * Same as _this(), but passes the given ORB to the base class when it obtains the reference.
   */
  public IConnController _this(org.omg.CORBA.ORB orb)
  {
    return IConnControllerHelper.narrow(
    super._this_object(orb));
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy, so a caller that changes the result cannot alter the ids reported on later
    // calls.
    return (String[])__ids.clone ();
  }

/**
 * Single repository id that _all_interfaces reports.
 */
private static String[] __ids =
	{
		"IDL:PrideTia/IConnController:1.0"
	};

  /**
   * Maps each operation name as it arrives in a request to the case number that _invoke switches
   * on. The values are autoboxed Integers, which the cast in _invoke depends on. A new operation
   * needs both an entry here and a matching case.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("IlogMsg", 0);
    _methods.put ("IlogMsgWithSeverity", 1);
    _methods.put ("IdeliverBusObj", 2);
    _methods.put ("IgetStatus", 3);
    _methods.put ("IconsumeSync", 4);
    _methods.put ("IgetCollabNames", 5);
    _methods.put ("IsetAgentDomainState", 6);
    _methods.put ("IsetAppDomainState", 7);
    _methods.put ("IgetAllSubscriptions", 8);
    _methods.put ("ImaintainControllerConnection", 9);
    _methods.put ("IkeepAliveConnection", 10);
    _methods.put ("IpostPassPhrase", 11);
    _methods.put ("IgetAllSerializedSpecs", 12);
    _methods.put ("IgetAllProperties", 13);
    _methods.put ("IgetDeltaSupportForAgentBOs", 14);
    _methods.put ("IgetAllResourceInfo", 15);
    _methods.put ("IgetBenchAdmin", 16);
    _methods.put ("IgetBenchProperties", 17);
    _methods.put ("ItraceInMaster", 18);
    _methods.put ("IgetMasterConnStatus", 19);
    _methods.put ("IgetAllConfiguration", 20);
  }

  /**
   * Arguments are read from the stream strictly in declared order and with the encodings the
   * caller writes them in, because the stream is sequential. The reply is created only after the
   * implementation returns, so a declared exception can still get an exception reply instead.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // Unknown names, such as a misspelt operation, never reach the switch. COMPLETED_MAYBE leaves
    // open whether any work was done.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IConnController/IlogMsg
       {
         // IlogMsg's text travels as a wide string, so the caller's side has to write it with
         // write_wstring.
         String s = in.read_wstring ();
         this.IlogMsg (s);
         out = $rh.createReply();
         break;
       }

       case 1:  // PrideTia/IConnController/IlogMsgWithSeverity
       {
         String s = in.read_wstring ();
         int n = in.read_long ();
         this.IlogMsgWithSeverity (s, n);
         out = $rh.createReply();
         break;
       }

       case 2:  // PrideTia/IConnController/IdeliverBusObj
       {
         // The byte sequence comes first, then a narrow string, and the int result is sent back as
         // a CORBA long.
         byte[] array = byteArrayHelper.read (in);
         String s = in.read_string ();
         int $result = 0;
         $result = this.IdeliverBusObj (array, s);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 3:  // PrideTia/IConnController/IgetStatus
       {
         // No input is read for IgetStatus. The holder starts at 0, and whatever value the
         // implementation stores in it becomes the reply.
         org.omg.CORBA.IntHolder intHolder = new org.omg.CORBA.IntHolder ();
         this.IgetStatus (intHolder);
         out = $rh.createReply();
         out.write_long (intHolder.value);
         break;
       }

       case 4:  // PrideTia/IConnController/IconsumeSync
       {
         // The holders are in-out. Both are filled from the request before the call and written
         // back after it, byte sequence first and then the wide string.
         String s = in.read_string ();
         byteArrayHolder byteArrayHolder = new byteArrayHolder ();
         byteArrayHolder.value = byteArrayHelper.read (in);
         org.omg.CORBA.StringHolder stringHolder = new org.omg.CORBA.StringHolder ();
         stringHolder.value = in.read_wstring ();
         this.IconsumeSync (s, byteArrayHolder, stringHolder);
         out = $rh.createReply();
         byteArrayHelper.write (out, byteArrayHolder.value);
         out.write_wstring (stringHolder.value);
         break;
       }

       case 5:  // PrideTia/IConnController/IgetCollabNames
       {
         String[] $result = null;
         $result = this.IgetCollabNames ();
         out = $rh.createReply();
         stringSeqHelper.write (out, $result);
         break;
       }

       case 6:  // PrideTia/IConnController/IsetAgentDomainState
       {
         int n = in.read_long ();
         this.IsetAgentDomainState (n);
         out = $rh.createReply();
         break;
       }

       case 7:  // PrideTia/IConnController/IsetAppDomainState
       {
         int n = in.read_long ();
         this.IsetAppDomainState (n);
         out = $rh.createReply();
         break;
       }

       case 8:  // PrideTia/IConnController/IgetAllSubscriptions
       {
         ConnectorSubInfo[] $result = null;
         $result = this.IgetAllSubscriptions ();
         out = $rh.createReply();
         ConnectorSubInfoArrayHelper.write (out, $result);
         break;
       }

       case 9:  // PrideTia/IConnController/ImaintainControllerConnection
       {
         // The try also covers the argument read, but only ICxServerError becomes an exception
         // reply. CORBA system exceptions raised while reading pass out of _invoke to the ORB.
         try {
           int n = in.read_long ();
           this.ImaintainControllerConnection (n);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 10:  // PrideTia/IConnController/IkeepAliveConnection
       {
         this.IkeepAliveConnection ();
         out = $rh.createReply();
         break;
       }

       case 11:  // PrideTia/IConnController/IpostPassPhrase
       {
         try {
           String s = in.read_string ();
           this.IpostPassPhrase (s);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 12:  // PrideTia/IConnController/IgetAllSerializedSpecs
       {
         try {
           String[] $result = null;
           $result = this.IgetAllSerializedSpecs ();
           out = $rh.createReply();
           WStringArrayHelper.write (out, $result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 13:  // PrideTia/IConnController/IgetAllProperties
       {
         try {
           // The property name is read as a narrow string, while the result is written as a wide
           // string.
           String s = in.read_string ();
           String $result = null;
           $result = this.IgetAllProperties (s);
           out = $rh.createReply();
           out.write_wstring ($result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 14:  // PrideTia/IConnController/IgetDeltaSupportForAgentBOs
       {
         ConnectorPropsDef[] $result = null;
         $result = this.IgetDeltaSupportForAgentBOs ();
         out = $rh.createReply();
         ConnectorPropsDefArrayHelper.write (out, $result);
         break;
       }

       case 15:  // PrideTia/IConnController/IgetAllResourceInfo
       {
         try {
           IResource[] $result = null;
           $result = this.IgetAllResourceInfo ();
           out = $rh.createReply();
           IResourceArrayHelper.write (out, $result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 16:  // PrideTia/IConnController/IgetBenchAdmin
       {
         try {
           IBenchAdmin $result = null;
           $result = this.IgetBenchAdmin ();
           out = $rh.createReply();
           IBenchAdminHelper.write (out, $result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 17:  // PrideTia/IConnController/IgetBenchProperties
       {
         try {
           BenchProperty[] $result = null;
           $result = this.IgetBenchProperties ();
           out = $rh.createReply();
           BenchPropertySeqHelper.write (out, $result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 18:  // PrideTia/IConnController/ItraceInMaster
       {
         // Three strings arrive in mixed encodings: narrow, wide, then narrow. Swapping any of
         // these reads would misread the rest of the stream.
         String s = in.read_string ();
         String s2 = in.read_wstring ();
         String s3 = in.read_string ();
         this.ItraceInMaster (s, s2, s3);
         out = $rh.createReply();
         break;
       }

       case 19:  // PrideTia/IConnController/IgetMasterConnStatus
       {
         int $result = 0;
         $result = this.IgetMasterConnStatus ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 20:  // PrideTia/IConnController/IgetAllConfiguration
       {
         try {
           String $result = null;
           $result = this.IgetAllConfiguration ();
           out = $rh.createReply();
           // Unlike IgetAllProperties, this result goes out as a narrow string.
           out.write_string ($result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Reached only if _methods holds a number that has no case here.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

} // class IConnControllerPOA
