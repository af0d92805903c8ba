/*
 * Dispatches incoming IFlowMonitorAdmin requests on the server side. _invoke looks up the
 * operation name in a static table to get an index, reads any argument from the request stream,
 * calls the matching abstract operation on the subclass, and writes the result, or a caught
 * ICwServerException, into the reply. The _this methods get the servant's object reference and
 * narrow it through the helper. Every index in the table must have a matching case label in
 * _invoke.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IFlowMonitorAdmin requests into calls on the subclass's own
 * operation methods.
 */
public abstract class IFlowMonitorAdminPOA extends org.omg.PortableServer.Servant
 implements IFlowMonitorAdminOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * The helper's narrow turns the generic reference from _this_object into the typed interface; if
   * the check fails it throws BAD_PARAM.
   */
  public IFlowMonitorAdmin _this()
  {
    return IFlowMonitorAdminHelper.narrow(
    super._this_object());
  }

  public IFlowMonitorAdmin _this(org.omg.CORBA.ORB orb)
  {
    return IFlowMonitorAdminHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Returns a clone, so callers cannot change the shared static id array; poa and objectId are not
   * used.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IFlowMonitorAdmin:1.0"
	};

  /**
   * Maps each operation name to its case label in _invoke, stored as autoboxed Integers that
   * _invoke casts back. When adding an operation, put it both here and in the switch.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("IisAvailable", 0);
    _methods.put ("IisActive", 1);
    _methods.put ("IsetIsActive", 2);
    _methods.put ("IgetDataSource", 3);
    _methods.put ("IgetMaxMonitorQueueDepth", 4);
    _methods.put ("IsetMaxMonitorQueueDepth", 5);
    _methods.put ("IgetErrorLog", 6);
    _methods.put ("IaddCollaboration", 7);
    _methods.put ("IremoveCollaboration", 8);
    _methods.put ("IlistMonitoredCollaborations", 9);
    _methods.put ("IgetCollaborationFlowDescriptors", 10);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // An unknown name raises BAD_OPERATION before any argument is read or any operation is called.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IFlowMonitorAdmin/IisAvailable
       {
         boolean $result = false;
         $result = this.IisAvailable ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 1:  // PrideTia/IFlowMonitorAdmin/IisActive
       {
         // The reply is created only after the call returns. If ICwServerException is thrown, an
         // exception reply is created instead and the exception is marshalled into it, so a partly
         // written normal reply is never sent.
         try {
           boolean $result = false;
           $result = this.IisActive ();
           out = $rh.createReply();
           out.write_boolean ($result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // PrideTia/IFlowMonitorAdmin/IsetIsActive
       {
         try {
           // Arguments are read inside the try, in the order the stub writes them.
           boolean bIsActive = in.read_boolean ();
           this.IsetIsActive (bIsActive);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // PrideTia/IFlowMonitorAdmin/IgetDataSource
       {
         DataSource $result = null;
         $result = this.IgetDataSource ();
         out = $rh.createReply();
         DataSourceHelper.write (out, $result);
         break;
       }

       case 4:  // PrideTia/IFlowMonitorAdmin/IgetMaxMonitorQueueDepth
       {
         int $result = 0;
         $result = this.IgetMaxMonitorQueueDepth ();
         out = $rh.createReply();
         // IDL long is 32 bits, which matches Java int, so int values use write_long and
         // read_long.
         out.write_long ($result);
         break;
       }

       case 5:  // PrideTia/IFlowMonitorAdmin/IsetMaxMonitorQueueDepth
       {
         try {
           int nMax = in.read_long ();
           this.IsetMaxMonitorQueueDepth (nMax);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 6:  // PrideTia/IFlowMonitorAdmin/IgetErrorLog
       {
         String $result = null;
         $result = this.IgetErrorLog ();
         out = $rh.createReply();
         // The log is sent as a wide string, while IaddCollaboration and IremoveCollaboration read
         // a narrow string. The client side must use the matching stream calls.
         out.write_wstring ($result);
         break;
       }

       case 7:  // PrideTia/IFlowMonitorAdmin/IaddCollaboration
       {
         try {
           String wsDN = in.read_string ();
           this.IaddCollaboration (wsDN);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 8:  // PrideTia/IFlowMonitorAdmin/IremoveCollaboration
       {
         try {
           String wsDN = in.read_string ();
           this.IremoveCollaboration (wsDN);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 9:  // PrideTia/IFlowMonitorAdmin/IlistMonitoredCollaborations
       {
         try {
           String[] $result = null;
           $result = this.IlistMonitoredCollaborations ();
           out = $rh.createReply();
           // String arrays are marshalled through StringArrayHelper, and descriptor arrays through
           // FlowDescriptorArrayHelper.
           StringArrayHelper.write (out, $result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 10:  // PrideTia/IFlowMonitorAdmin/IgetCollaborationFlowDescriptors
       {
         try {
           IComponentFlowDescriptor[] $result = null;
           $result = this.IgetCollaborationFlowDescriptors ();
           out = $rh.createReply();
           FlowDescriptorArrayHelper.write (out, $result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // This is reached only if a name in _methods has no case here.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Each case assigns out before break, so a completed dispatch never returns null.
    return out;
  } // _invoke

} // class IFlowMonitorAdminPOA
