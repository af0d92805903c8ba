/*
 * Dispatches incoming CORBA requests for the IConnAgent interface to abstract operations that a
 * subclass supplies. The ORB calls _invoke with an operation name and a request stream. The name
 * is mapped through the static _methods table to a case number, and that case reads the arguments
 * from the stream in declared order and calls the matching operation on this. The return value and
 * any out or inout holder values are then written into the reply. Declared user exceptions become
 * exception replies written by their helpers, and names not in the table are rejected with
 * BAD_OPERATION.
 */
package PrideTia;

import GalnoBex.ItIProcessTestDriver;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

public abstract class IConnAgentPOA extends org.omg.PortableServer.Servant
 implements PrideTia.IConnAgentOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Maps each wire operation name to its case label in _invoke, and the two must stay in step. A
   * name added here without a matching case falls to the default branch, and a case without an
   * entry here can never be reached. Keys are compared exactly, so "IPoll" and "Ipoll" would be
   * different operations.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  /**
   * Filled once when the class loads, before any request can reach _invoke, and shared by every
   * servant instance of this class.
   */
  static
  {
    _methods.put ("testAlive", new java.lang.Integer (0));
    _methods.put ("IinitDone", new java.lang.Integer (1));
    _methods.put ("Isuspend", new java.lang.Integer (2));
    _methods.put ("Iresume", new java.lang.Integer (3));
    _methods.put ("Ideactivate", new java.lang.Integer (4));
    _methods.put ("Iactivate", new java.lang.Integer (5));
    _methods.put ("IshutdownImmediate", new java.lang.Integer (6));
    _methods.put ("Iterminate", new java.lang.Integer (7));
    _methods.put ("IpostNewSubBOSpec", new java.lang.Integer (8));
    _methods.put ("IpostNewSub", new java.lang.Integer (9));
    _methods.put ("IpostUpdateSub", new java.lang.Integer (10));
    _methods.put ("IcancelSub", new java.lang.Integer (11));
    _methods.put ("InewpostBusObj", new java.lang.Integer (12));
    _methods.put ("IpostBusObj", new java.lang.Integer (13));
    _methods.put ("IgetStatus", new java.lang.Integer (14));
    _methods.put ("IgetApplicationSession", new java.lang.Integer (15));
    _methods.put ("IupdateConfigProp", new java.lang.Integer (16));
    _methods.put ("IupdateConfigProperty", new java.lang.Integer (17));
    _methods.put ("IgetConfigProp", new java.lang.Integer (18));
    _methods.put ("IdeleteConfigProp", new java.lang.Integer (19));
    _methods.put ("ImaintainAgentConnection", new java.lang.Integer (20));
    _methods.put ("IgetAllSubscriptions", new java.lang.Integer (21));
    _methods.put ("IPoll", new java.lang.Integer (22));
    _methods.put ("IgetSlaveController", new java.lang.Integer (23));
    _methods.put ("IsendPollKey", new java.lang.Integer (24));
    _methods.put ("IgetSerializedAgentMonitors", new java.lang.Integer (25));
    _methods.put ("IgetSerializedAgentPerfMonitors", new java.lang.Integer (26));
    _methods.put ("IupdateResources", new java.lang.Integer (27));
    _methods.put ("ItIgetProcessTestDriver", new java.lang.Integer (28));
    _methods.put ("IgetAgentSlaveName", new java.lang.Integer (29));
    _methods.put ("IgetResourceClassName", new java.lang.Integer (30));
    _methods.put ("IgetCurrentRestartRetryNumber", new java.lang.Integer (31));
    _methods.put ("IcheckIfAnySubscriptionsWereObtained", new java.lang.Integer (32));
    _methods.put ("IcheckIfRequestProcessedDuringMetadataSync", new java.lang.Integer (33));
  }

  /**
   * The repository id this servant reports as its interface; _all_interfaces hands out copies of
   * this array.
   */
  private static String[] __ids = {
    "IDL:PrideTia/IConnAgent:1.0"};

  /**
   * Runs once per request: $method is the operation name from the request, in holds its marshalled
   * arguments, and $rh builds the reply stream. The ORB sends back whatever stream this method
   * returns.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // An unknown name throws BAD_OPERATION with minor code 0 before any argument is read or any
    // operation runs.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
        throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Each case reads its arguments in the exact order and wire type the caller wrote them.
    // Reading out of order or with a different type would misparse the rest of the stream.
    switch (__method.intValue ())
    {
       case 0: // PrideTia/IConnAgent/testAlive
       {
         this.testAlive ();
         out = $rh.createReply();
         break;
       }

       case 1: // PrideTia/IConnAgent/IinitDone
       {
         // An IDL long is 32 bits, so read_long yields a Java int.
         int parent = in.read_long ();
         this.IinitDone (parent);
         out = $rh.createReply();
         break;
       }

       case 2: // PrideTia/IConnAgent/Isuspend
       {
         this.Isuspend ();
         out = $rh.createReply();
         break;
       }

       case 3: // PrideTia/IConnAgent/Iresume
       {
         this.Iresume ();
         out = $rh.createReply();
         break;
       }

       case 4: // PrideTia/IConnAgent/Ideactivate
       {
         this.Ideactivate ();
         out = $rh.createReply();
         break;
       }

       case 5: // PrideTia/IConnAgent/Iactivate
       {
         this.Iactivate ();
         out = $rh.createReply();
         break;
       }

       case 6: // PrideTia/IConnAgent/IshutdownImmediate
       {
         this.IshutdownImmediate ();
         out = $rh.createReply();
         break;
       }

       case 7: // PrideTia/IConnAgent/Iterminate
       {
         // Only ICwServerException is turned into an exception reply here; any other exception
         // thrown by Iterminate propagates out of _invoke.
         try {
           this.Iterminate ();
           out = $rh.createReply();
         }
         catch (PrideTia.ICwServerException $ex)
         {
           // createExceptionReply takes the place of the normal reply. createReply is never
           // reached on this path, so the client receives only the exception.
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 8: // PrideTia/IConnAgent/IpostNewSubBOSpec
       {
         String BOSpec = in.read_string ();
         this.IpostNewSubBOSpec (BOSpec);
         out = $rh.createReply();
         break;
       }

       case 9: // PrideTia/IConnAgent/IpostNewSub
       {
         String BOSpec = in.read_string ();
         String token = in.read_string ();
         // typesel is read last, after the two strings, matching the declared parameter order.
         int typesel = in.read_long ();
         this.IpostNewSub (BOSpec, token, typesel);
         out = $rh.createReply();
         break;
       }

       case 10: // PrideTia/IConnAgent/IpostUpdateSub
       {
         String BOSpec = in.read_string ();
         String xiAgentToken = in.read_string ();
         int typesel = in.read_long ();
         int operation = in.read_long ();
         this.IpostUpdateSub (BOSpec, xiAgentToken, typesel, operation);
         out = $rh.createReply();
         break;
       }

       case 11: // PrideTia/IConnAgent/IcancelSub
       {
         String BOSpec = in.read_string ();
         String xiAgentToken = in.read_string ();
         String xiPartition = in.read_string ();
         this.IcancelSub (BOSpec, xiAgentToken, xiPartition);
         out = $rh.createReply();
         break;
       }

       case 12: // PrideTia/IConnAgent/InewpostBusObj
       {
         // MUSPs and msgbrdgid are inout. Their incoming values are read into holders, the
         // operation may replace holder.value, and the possibly changed values are written back
         // after the result.
         listByteArrayHolder MUSPs = new listByteArrayHolder ();
         MUSPs.value = listByteArrayHelper.read (in);
         String agentName = in.read_string ();
         boolean rt_only = in.read_boolean ();
         String sub_pos = in.read_string ();
         StringHolder msgbrdgid = new StringHolder ();
         // msgbrdgid travels as a wide string in both directions, unlike the narrow-string
         // arguments around it.
         msgbrdgid.value = in.read_wstring ();
         int $result = (int)0;
         $result = this.InewpostBusObj (MUSPs, agentName, rt_only, sub_pos, msgbrdgid);
         out = $rh.createReply();
         // The reply layout is the int result first, then the inout values in parameter order, and
         // the client reads them back in that same order.
         out.write_long ($result);
         listByteArrayHelper.write (out, MUSPs.value);
         out.write_wstring (msgbrdgid.value);
         break;
       }

       case 13: // PrideTia/IConnAgent/IpostBusObj
       {
         // Same inout pattern as InewpostBusObj, but with a single byte array instead of a list of
         // them.
         byteArrayHolder MUSP = new byteArrayHolder ();
         MUSP.value = byteArrayHelper.read (in);
         String sub_agentName = in.read_string ();
         boolean rt_only = in.read_boolean ();
         String sub_pos = in.read_string ();
         StringHolder msgbrdgid = new StringHolder ();
         msgbrdgid.value = in.read_wstring ();
         int $result = (int)0;
         $result = this.IpostBusObj (MUSP, sub_agentName, rt_only, sub_pos, msgbrdgid);
         out = $rh.createReply();
         out.write_long ($result);
         byteArrayHelper.write (out, MUSP.value);
         out.write_wstring (msgbrdgid.value);
         break;
       }

       case 14: // PrideTia/IConnAgent/IgetStatus
       {
         // Both holders are pure out parameters, so nothing is read from in. They start at
         // IntHolder's default of 0, which means 0 is sent back for any holder the operation
         // leaves unset.
         IntHolder status = new IntHolder ();
         IntHolder serverToReboot = new IntHolder ();
         this.IgetStatus (status, serverToReboot);
         out = $rh.createReply();
         out.write_long (status.value);
         out.write_long (serverToReboot.value);
         break;
       }

       case 15: // PrideTia/IConnAgent/IgetApplicationSession
       {
         try {
           // The result is written only after the call returns, so a thrown ICwServerException
           // never leaves a half-built normal reply.
           IConnAgentApplicationSession $result = null;
           $result = this.IgetApplicationSession ();
           out = $rh.createReply();
           IConnAgentApplicationSessionHelper.write (out, $result);
         }
         catch (PrideTia.ICwServerException $ex)
         {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 16: // PrideTia/IConnAgent/IupdateConfigProp
       {
         String PropertyName = in.read_string ();
         String PropertyValue = in.read_string ();
         this.IupdateConfigProp (PropertyName, PropertyValue);
         out = $rh.createReply();
         break;
       }

       case 17: // PrideTia/IConnAgent/IupdateConfigProperty
       {
         String PropertyName = in.read_string ();
         // The property value here is read as a wide string, while case 16 reads it as a narrow
         // one. A caller must marshal it with write_wstring, or the stream is misread.
         String PropertyValue = in.read_wstring ();
         this.IupdateConfigProperty (PropertyName, PropertyValue);
         out = $rh.createReply();
         break;
       }

       case 18: // PrideTia/IConnAgent/IgetConfigProp
       {
         String PropertyName = in.read_string ();
         String $result = null;
         $result = this.IgetConfigProp (PropertyName);
         out = $rh.createReply();
         // The result goes back as a wide string even though the property name came in as a narrow
         // one.
         out.write_wstring ($result);
         break;
       }

       case 19: // PrideTia/IConnAgent/IdeleteConfigProp
       {
         String itsWhat = in.read_string ();
         this.IdeleteConfigProp (itsWhat);
         out = $rh.createReply();
         break;
       }

       case 20: // PrideTia/IConnAgent/ImaintainAgentConnection
       {
         try {
           this.ImaintainAgentConnection ();
           out = $rh.createReply();
         }
         catch (PrideTia.ICwServerException $ex)
         {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 21: // PrideTia/IConnAgent/IgetAllSubscriptions
       {
         try {
           // The whole array is marshalled by AgentSubInfoArrayHelper, after the call has
           // completed.
           AgentSubInfo $result[] = null;
           $result = this.IgetAllSubscriptions ();
           out = $rh.createReply();
           AgentSubInfoArrayHelper.write (out, $result);
         }
         catch (PrideTia.ICwServerException $ex)
         {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 22: // PrideTia/IConnAgent/IPoll
       {
         int $result = (int)0;
         $result = this.IPoll ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 23: // PrideTia/IConnAgent/IgetSlaveController
       {
         try {
           // This operation declares ICwServerNullException instead of ICwServerException, so that
           // is the only exception mapped to a reply here.
           String slave = in.read_string ();
           IControllerWrapper $result = null;
           $result = this.IgetSlaveController (slave);
           out = $rh.createReply();
           IControllerWrapperHelper.write (out, $result);
         }
         catch (PrideTia.ICwServerNullException $ex)
         {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 24: // PrideTia/IConnAgent/IsendPollKey
       {
         // An IDL char is a single narrow character on the wire.
         char key = in.read_char ();
         this.IsendPollKey (key);
         out = $rh.createReply();
         break;
       }

       case 25: // PrideTia/IConnAgent/IgetSerializedAgentMonitors
       {
         try {
           byte $result[] = null;
           $result = this.IgetSerializedAgentMonitors ();
           out = $rh.createReply();
           // The byte array result is written through IByteArrayHelper, the same helper that case
           // 27 uses to read its argument.
           IByteArrayHelper.write (out, $result);
         }
         catch (PrideTia.ICwServerException $ex)
         {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 26: // PrideTia/IConnAgent/IgetSerializedAgentPerfMonitors
       {
         try {
           perfMonitorInfo $result[] = null;
           $result = this.IgetSerializedAgentPerfMonitors ();
           out = $rh.createReply();
           // AgentSubMonitorInfoArrayHelper.write takes perfMonitorInfo[], which is the element
           // type it marshals.
           AgentSubMonitorInfoArrayHelper.write (out, $result);
         }
         catch (PrideTia.ICwServerException $ex)
         {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 27: // PrideTia/IConnAgent/IupdateResources
       {
         try {
           // The byte array is read with IByteArrayHelper, which pairs with the write in case 25.
           byte resources[] = IByteArrayHelper.read (in);
           this.IupdateResources (resources);
           out = $rh.createReply();
         }
         catch (PrideTia.ICwServerException $ex)
         {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 28: // PrideTia/IConnAgent/ItIgetProcessTestDriver
       {
         try {
           ItIProcessTestDriver $result = null;
           $result = this.ItIgetProcessTestDriver ();
           out = $rh.createReply();
           // The test driver type comes from package GalnoBex, so its helper is called with its
           // full package name.
           GalnoBex.ItIProcessTestDriverHelper.write (out, $result);
         }
         catch (PrideTia.ICwServerNullException $ex)
         {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 29: // PrideTia/IConnAgent/IgetAgentSlaveName
       {
         try {
           String $result = null;
           $result = this.IgetAgentSlaveName ();
           out = $rh.createReply();
           out.write_string ($result);
         }
         catch (PrideTia.ICwServerException $ex)
         {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 30: // PrideTia/IConnAgent/IgetResourceClassName
       {
         try {
           String controller = in.read_string ();
           String $result = null;
           $result = this.IgetResourceClassName (controller);
           out = $rh.createReply();
           out.write_string ($result);
         }
         catch (PrideTia.ICwServerException $ex)
         {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 31: // PrideTia/IConnAgent/IgetCurrentRestartRetryNumber
       {
         try {
           // Two user exceptions are declared here, and each has its own catch and its own helper,
           // so the client can tell them apart.
           String controller = in.read_string ();
           int $result = (int)0;
           $result = this.IgetCurrentRestartRetryNumber (controller);
           out = $rh.createReply();
           out.write_long ($result);
         }
         catch (PrideTia.ICwServerNullException $ex)
         {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         catch (PrideTia.ICwServerException $ex)
         {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 32: // PrideTia/IConnAgent/IcheckIfAnySubscriptionsWereObtained
       {
         boolean $result = false;
         $result = this.IcheckIfAnySubscriptionsWereObtained ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 33: // PrideTia/IConnAgent/IcheckIfRequestProcessedDuringMetadataSync
       {
         try {
           boolean $result = false;
           $result = this.IcheckIfRequestProcessedDuringMetadataSync ();
           out = $rh.createReply();
           out.write_boolean ($result);
         }
         catch (PrideTia.ICwServerException $ex)
         {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Reached only if _methods holds a number with no case here; at present every entry from 0
       // to 33 has a case.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Every case that does not throw assigns out, so a normal return never yields null.
    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  public IConnAgent _this() {
    // Narrows the reference for this servant to the typed IConnAgent interface through
    // IConnAgentHelper.
    return IConnAgentHelper.narrow(super._this_object());
  }

  public IConnAgent _this(org.omg.CORBA.ORB orb) {
    // Same as _this(), but obtains the reference through the given ORB.
    return IConnAgentHelper.narrow(super._this_object(orb));
  }
 
   public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objid) {
      // Returns a copy, so a caller cannot alter the shared static array.
      return (String[]) __ids.clone();
    }

} // class IConnAgentPOA
