/*
 * Receives ICollaboration requests from the ORB and turns each into a call on the abstract
 * operation methods that a concrete subclass supplies. _invoke looks up the operation name in a
 * static name-to-index table, reads the arguments from the request stream in the order the client
 * wrote them, calls the operation, then writes either a normal reply with the result or an
 * exception reply with a declared user exception. The table indices and the switch case labels
 * must stay in step, since the index alone picks the case. _this and _all_interfaces give the
 * servant its typed reference and repository id.
 */
package PrideTia;

/**
 * Skeleton that turns incoming ICollaboration requests into calls on the subclass's own operation
 * methods.
 */
public abstract class ICollaborationPOA extends org.omg.PortableServer.Servant
 implements ICollaborationOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Gets the reference for this servant from the base Servant and narrows it through
   * ICollaborationHelper, which returns it unchanged if it is already an ICollaboration or wraps
   * its delegate in a new stub.
   */
  public ICollaboration _this()
  {
    return ICollaborationHelper.narrow(
    super._this_object());
  }

  /**
   * Same as _this(), but binds the servant to the given ORB before obtaining the reference, so the
   * caller chooses which ORB serves it.
   */
  public ICollaboration _this(org.omg.CORBA.ORB orb)
  {
    return ICollaborationHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Ignores both arguments and returns a copy of __ids, so a caller changing the returned array
   * cannot alter the shared static list.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

/**
 * The single repository id matches the one in ICollaborationHelper, so narrow's _is_a check
 * accepts references to this servant.
 */
private static String[] __ids =
	{
		"IDL:PrideTia/ICollaboration:1.0"
	};

  /**
   * Maps each operation name to the case index used in _invoke; names are case-sensitive, so a
   * request spelled differently is treated as unknown.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  /**
   * Each index here must equal the case label that handles that operation; for example
   * "IsetProperty" maps to 10, and case 10 reads a name then a value. Renumbering one side alone
   * would send requests to the wrong method.
   */
  static
  {
    _methods.put ("Iactivate", 0);
    _methods.put ("Isuspend", 1);
    _methods.put ("Iresume", 2);
    _methods.put ("Ideactivate", 3);
    _methods.put ("IgetState", 4);
    _methods.put ("IgetName", 5);
    _methods.put ("IgetVersion", 6);
    _methods.put ("IgetScenarioStates", 7);
    _methods.put ("IgetScenarioState", 8);
    _methods.put ("IgetProperty", 9);
    _methods.put ("IsetProperty", 10);
    _methods.put ("IgetMaxNumThreadsUpperLimit", 11);
    _methods.put ("IsetMinTranLevelRequired", 12);
    _methods.put ("IgetSystemProperty", 13);
    _methods.put ("IsetSystemProperty", 14);
    _methods.put ("IgetInstanceQueueEnum", 15);
    _methods.put ("IRunTimeDdlkChk", 16);
    _methods.put ("IRunDiagnostics", 17);
    _methods.put ("Iabort", 18);
    _methods.put ("IgetTransactionStates", 19);
    _methods.put ("IremoveTran", 20);
    _methods.put ("IexecuteTran", 21);
    _methods.put ("IopenSession", 22);
    _methods.put ("IcloseSession", 23);
    _methods.put ("IdebugAttach", 24);
    _methods.put ("IdebugDetach", 25);
    _methods.put ("IdebugIsAttached", 26);
    _methods.put ("IdebugSetBreakpoint", 27);
    _methods.put ("IdebugClearBreakpoint", 28);
    _methods.put ("IdebugSetBreakpoints", 29);
    _methods.put ("IdebugClearBreakpoints", 30);
    _methods.put ("IdebugGetAllBreakpoints", 31);
    _methods.put ("IdebugGo", 32);
    _methods.put ("IdebugStepInto", 33);
    _methods.put ("IdebugStepOver", 34);
    _methods.put ("IdebugStepOut", 35);
    _methods.put ("IdebugRunTo", 36);
    _methods.put ("IdebugClearAllBreakpoints", 37);
    _methods.put ("IdebugGetAllVariables", 38);
    _methods.put ("IdebugGetVariable", 39);
    _methods.put ("IdebugSetVariable", 40);
    _methods.put ("IsetInTransitPersistence", 41);
    _methods.put ("IgetInTransitPersistence", 42);
    _methods.put ("IgetMessageRecipient", 43);
  }

  /**
   * Handles one request: the ORB supplies the operation name, the argument stream and a handler
   * that creates the reply stream. The returned stream holds either the normal reply or the
   * exception reply. Only the user exception declared by the chosen operation is caught; any other
   * exception, including failures while reading arguments, leaves _invoke uncaught and is left to
   * the ORB.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    // Stays null until a case creates a reply, and every case that completes assigns it before
    // breaking.
    org.omg.CORBA.portable.OutputStream out = null;
    // Autoboxed Integer values come back from the raw Hashtable, so the cast is needed; an unknown
    // name gives null rather than an exception.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // An operation name missing from the table is rejected with BAD_OPERATION, minor code 0,
    // marked COMPLETED_MAYBE.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Switches on the table index; cases with no declared exception skip the try block entirely.
    switch (__method.intValue ())
    {
       case 0:  // PrideTia/ICollaboration/Iactivate
       {
         // The try covers the call so that ICxServerError, the exception Iactivate declares,
         // becomes an exception reply instead of escaping to the ORB.
         try {
           this.Iactivate ();
           // createReply is called only after the operation returns, so a thrown exception never
           // leaves a half-built normal reply behind.
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           // The exception reply stream is created first and the exception is then written into it
           // with its helper, which the client stub reads back to rethrow it.
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // PrideTia/ICollaboration/Isuspend
       {
         try {
           // The single boolean argument is read before the call; the stream must be consumed in
           // exactly the order the stub wrote it.
           boolean bSync = in.read_boolean ();
           this.Isuspend (bSync);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // PrideTia/ICollaboration/Iresume
       {
         try {
           this.Iresume ();
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // PrideTia/ICollaboration/Ideactivate
       {
         try {
           this.Ideactivate ();
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 4:  // PrideTia/ICollaboration/IgetState
       {
         try {
           ICollaborationState $result = null;
           // The state is obtained before any reply exists, so an ICwServerNullException here
           // produces only the exception reply.
           $result = this.IgetState ();
           out = $rh.createReply();
           // The result can be written only after createReply, because the reply stream does not
           // exist before that call.
           ICollaborationStateHelper.write (out, $result);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // PrideTia/ICollaboration/IgetName
       {
         String $result = null;
         // IgetName declares no exception, so no try is needed; its result is written as a narrow
         // string.
         $result = this.IgetName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 6:  // PrideTia/ICollaboration/IgetVersion
       {
         String $result = null;
         $result = this.IgetVersion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 7:  // PrideTia/ICollaboration/IgetScenarioStates
       {
         try {
           IScenarioStateEnumeration $result = null;
           $result = this.IgetScenarioStates ();
           out = $rh.createReply();
           // The enumeration is written as an object reference, so the client gets a remote
           // enumeration rather than a copy of its elements.
           IScenarioStateEnumerationHelper.write (out, $result);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 8:  // PrideTia/ICollaboration/IgetScenarioState
       {
         try {
           // The scenario name arrives as a narrow string.
           String strName = in.read_string ();
           IScenarioState $result = null;
           $result = this.IgetScenarioState (strName);
           out = $rh.createReply();
           IScenarioStateHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 9:  // PrideTia/ICollaboration/IgetProperty
       {
         try {
           String strName = in.read_string ();
           String $result = null;
           $result = this.IgetProperty (strName);
           out = $rh.createReply();
           // The property value goes back as a wide string even though its name arrived as a
           // narrow one.
           out.write_wstring ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 10:  // PrideTia/ICollaboration/IsetProperty
       {
         try {
           // The name is read as a narrow string and the value that follows as a wide string,
           // matching the layout the stub writes.
           String strName = in.read_string ();
           String strValue = in.read_wstring ();
           this.IsetProperty (strName, strValue);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 11:  // PrideTia/ICollaboration/IgetMaxNumThreadsUpperLimit
       {
         int $result = 0;
         // The int result travels as a CORBA long, which is 32 bits and so holds any Java int.
         $result = this.IgetMaxNumThreadsUpperLimit ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 12:  // PrideTia/ICollaboration/IsetMinTranLevelRequired
       {
         // Reads the level as a long and calls the setter with no try, since
         // IsetMinTranLevelRequired declares no exception.
         int lTranLevel = in.read_long ();
         this.IsetMinTranLevelRequired (lTranLevel);
         out = $rh.createReply();
         break;
       }

       case 13:  // PrideTia/ICollaboration/IgetSystemProperty
       {
         try {
           // Same string layout as the ordinary property calls: narrow name, wide value.
           String strPropertyName = in.read_string ();
           String $result = null;
           $result = this.IgetSystemProperty (strPropertyName);
           out = $rh.createReply();
           out.write_wstring ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 14:  // PrideTia/ICollaboration/IsetSystemProperty
       {
         try {
           String strPropertyName = in.read_string ();
           String strPropertyValue = in.read_wstring ();
           this.IsetSystemProperty (strPropertyName, strPropertyValue);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 15:  // PrideTia/ICollaboration/IgetInstanceQueueEnum
       {
         try {
           IInstanceQueueEnumeration $result = null;
           $result = this.IgetInstanceQueueEnum ();
           out = $rh.createReply();
           IInstanceQueueEnumerationHelper.write (out, $result);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 16:  // PrideTia/ICollaboration/IRunTimeDdlkChk
       {
         try {
           this.IRunTimeDdlkChk ();
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 17:  // PrideTia/ICollaboration/IRunDiagnostics
       {
         try {
           String $result = null;
           // The diagnostics text is returned as a wide string.
           $result = this.IRunDiagnostics ();
           out = $rh.createReply();
           out.write_wstring ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 18:  // PrideTia/ICollaboration/Iabort
       {
         try {
           this.Iabort ();
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 19:  // PrideTia/ICollaboration/IgetTransactionStates
       {
         try {
           ITransactionStateEnumeration $result = null;
           $result = this.IgetTransactionStates ();
           out = $rh.createReply();
           ITransactionStateEnumerationHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 20:  // PrideTia/ICollaboration/IremoveTran
       {
         try {
           // The session is read before the transaction; swapping these reads would pass each
           // value in the other's place.
           String session = in.read_string ();
           String tran = in.read_string ();
           this.IremoveTran (session, tran);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 21:  // PrideTia/ICollaboration/IexecuteTran
       {
         try {
           // Same session-then-transaction order as IremoveTran.
           String session = in.read_string ();
           String tran = in.read_string ();
           this.IexecuteTran (session, tran);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 22:  // PrideTia/ICollaboration/IopenSession
       {
         try {
           // The session name comes first, then the boolean flag.
           String name = in.read_string ();
           boolean sync = in.read_boolean ();
           this.IopenSession (name, sync);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 23:  // PrideTia/ICollaboration/IcloseSession
       {
         try {
           String session = in.read_string ();
           this.IcloseSession (session);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 24:  // PrideTia/ICollaboration/IdebugAttach
       {
         try {
           String id = in.read_string ();
           // The callback is read as an object reference and narrowed by its helper, so the
           // servant can call back into the debugger client through it.
           IDebuggerCallback debugClient = IDebuggerCallbackHelper.read (in);
           this.IdebugAttach (id, debugClient);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 25:  // PrideTia/ICollaboration/IdebugDetach
       {
         // No arguments and no declared exception, so the reply is created as soon as the call
         // returns.
         this.IdebugDetach ();
         out = $rh.createReply();
         break;
       }

       case 26:  // PrideTia/ICollaboration/IdebugIsAttached
       {
         boolean $result = false;
         $result = this.IdebugIsAttached ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 27:  // PrideTia/ICollaboration/IdebugSetBreakpoint
       {
         // The breakpoint struct is read by IBreakPointHelper, and the boolean result is the only
         // report of success.
         IBreakPoint breakPoint = IBreakPointHelper.read (in);
         boolean $result = false;
         $result = this.IdebugSetBreakpoint (breakPoint);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 28:  // PrideTia/ICollaboration/IdebugClearBreakpoint
       {
         IBreakPoint breakPoint = IBreakPointHelper.read (in);
         boolean $result = false;
         $result = this.IdebugClearBreakpoint (breakPoint);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 29:  // PrideTia/ICollaboration/IdebugSetBreakpoints
       {
         // The array is read as a count followed by that many breakpoint structs; a count of 0
         // passes an empty array to the operation.
         IBreakPoint[] breakPoints = IBreakPointArrayHelper.read (in);
         boolean $result = false;
         $result = this.IdebugSetBreakpoints (breakPoints);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 30:  // PrideTia/ICollaboration/IdebugClearBreakpoints
       {
         IBreakPoint[] breakPoints = IBreakPointArrayHelper.read (in);
         boolean $result = false;
         $result = this.IdebugClearBreakpoints (breakPoints);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 31:  // PrideTia/ICollaboration/IdebugGetAllBreakpoints
       {
         try {
           IBreakPointEnumeration $result = null;
           $result = this.IdebugGetAllBreakpoints ();
           out = $rh.createReply();
           // The enumeration goes back as an object reference, as with the scenario and
           // transaction enumerations.
           IBreakPointEnumerationHelper.write (out, $result);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 32:  // PrideTia/ICollaboration/IdebugGo
       {
         try {
           String id = in.read_string ();
           this.IdebugGo (id);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 33:  // PrideTia/ICollaboration/IdebugStepInto
       {
         try {
           String id = in.read_string ();
           this.IdebugStepInto (id);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 34:  // PrideTia/ICollaboration/IdebugStepOver
       {
         try {
           String id = in.read_string ();
           this.IdebugStepOver (id);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 35:  // PrideTia/ICollaboration/IdebugStepOut
       {
         try {
           String id = in.read_string ();
           this.IdebugStepOut (id);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 36:  // PrideTia/ICollaboration/IdebugRunTo
       {
         try {
           // The id is read before the breakpoint struct, in the order the stub writes them.
           String id = in.read_string ();
           IBreakPoint bkPoint = IBreakPointHelper.read (in);
           this.IdebugRunTo (id, bkPoint);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 37:  // PrideTia/ICollaboration/IdebugClearAllBreakpoints
       {
         boolean $result = false;
         // No argument and no declared exception; the boolean result is written straight into the
         // normal reply.
         $result = this.IdebugClearAllBreakpoints ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 38:  // PrideTia/ICollaboration/IdebugGetAllVariables
       {
         try {
           String id = in.read_string ();
           IVariable[] $result = null;
           $result = this.IdebugGetAllVariables (id);
           out = $rh.createReply();
           // The variables go back as a whole array through IVariableArrayHelper, in one reply.
           IVariableArrayHelper.write (out, $result);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 39:  // PrideTia/ICollaboration/IdebugGetVariable
       {
         try {
           // Scope is read before name, both as narrow strings, and the variable's value is
           // returned as a wide string.
           String scope = in.read_string ();
           String name = in.read_string ();
           String $result = null;
           $result = this.IdebugGetVariable (scope, name);
           out = $rh.createReply();
           out.write_wstring ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 40:  // PrideTia/ICollaboration/IdebugSetVariable
       {
         try {
           String scope = in.read_string ();
           String name = in.read_string ();
           // Only the value is a wide string; scope and name, read first, are narrow.
           String value = in.read_wstring ();
           this.IdebugSetVariable (scope, name, value);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 41:  // PrideTia/ICollaboration/IsetInTransitPersistence
       {
         // The flag is read and passed on with no try, since the setter declares no exception.
         boolean persistent = in.read_boolean ();
         this.IsetInTransitPersistence (persistent);
         out = $rh.createReply();
         break;
       }

       case 42:  // PrideTia/ICollaboration/IgetInTransitPersistence
       {
         boolean $result = false;
         $result = this.IgetInTransitPersistence ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 43:  // PrideTia/ICollaboration/IgetMessageRecipient
       {
         try {
           String $result = null;
           $result = this.IgetMessageRecipient ();
           out = $rh.createReply();
           // The recipient is written as a narrow string, unlike the property and variable values,
           // which go out as wide strings.
           out.write_string ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Reached only if the table holds an index with no matching case; it rejects the request
       // the same way as an unknown name.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // out holds the normal or exception reply built by the chosen case; every path that reaches
    // this return has assigned it.
    return out;
  } // _invoke

} // class ICollaborationPOA
