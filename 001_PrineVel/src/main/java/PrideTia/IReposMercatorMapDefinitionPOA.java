/*
 * Receives requests for IReposMercatorMapDefinition and routes each one to the matching abstract
 * operation that a concrete subclass supplies. _invoke looks up the request's operation name in
 * the static _methods table to get an index and switches on that index. It then unmarshals the
 * arguments from the input stream, calls the operation on this servant, and marshals either the
 * result or a declared user exception into the reply stream. The table and the switch must agree:
 * every name needs a table entry and a case with the same index. _this and _all_interfaces give
 * the ORB and callers a typed reference and the repository id.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposMercatorMapDefinition requests into calls on the subclass's
 * own operation methods.
 */
public abstract class IReposMercatorMapDefinitionPOA extends org.omg.PortableServer.Servant
 implements IReposMercatorMapDefinitionOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Gets the object reference for this servant from the ORB through the Servant base class and
   * narrows it with IReposMercatorMapDefinitionHelper, so callers receive the typed interface
   * instead of a plain CORBA object.
   */
  public IReposMercatorMapDefinition _this()
  {
    return IReposMercatorMapDefinitionHelper.narrow(
    super._this_object());
  }

  /**
   * Works like _this(), but passes the given ORB to _this_object so the reference is obtained in
   * the context of that ORB.
   */
  public IReposMercatorMapDefinition _this(org.omg.CORBA.ORB orb)
  {
    return IReposMercatorMapDefinitionHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Ignores both arguments and returns a copy of __ids, so a caller that changes the returned
   * array cannot alter the shared static list.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

/**
 * Lists the repository ids this servant supports; the single entry matches the id used by
 * IReposMercatorMapDefinitionHelper.
 */
private static String[] __ids =
	{
		"IDL:PrideTia/IReposMercatorMapDefinition:1.0"
	};

  /**
   * Maps each operation name to a small index used by the switch in _invoke; it is filled once in
   * the static block and only read afterwards.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    // Each int is autoboxed to an Integer, which is why _invoke casts the lookup result to
    // Integer. Indexes 0 to 35 cover the 36 operations, and up to index 33 each setter sits just
    // before its getter.
    _methods.put ("IsetInstanceAttributes", 0);
    _methods.put ("IgetInstanceAttributes", 1);
    _methods.put ("IsetName", 2);
    _methods.put ("IgetName", 3);
    _methods.put ("IsetPathToMercMap", 4);
    _methods.put ("IgetPathToMercMap", 5);
    _methods.put ("IsetStatus", 6);
    _methods.put ("IgetStatus", 7);
    _methods.put ("IsetAuditOpt", 8);
    _methods.put ("IgetAuditOpt", 9);
    _methods.put ("IsetSrcOverride", 10);
    _methods.put ("IgetSrcOverride", 11);
    _methods.put ("IsetDestOverride", 12);
    _methods.put ("IgetDestOverride", 13);
    _methods.put ("IsetOutputOpt", 14);
    _methods.put ("IgetOutputOpt", 15);
    _methods.put ("IsetInputOpt", 16);
    _methods.put ("IgetInputOpt", 17);
    _methods.put ("IsetTraceOpt", 18);
    _methods.put ("IgetTraceOpt", 19);
    _methods.put ("IsetODBCDataSrc", 20);
    _methods.put ("IgetODBCDataSrc", 21);
    _methods.put ("IsetODBCUserName", 22);
    _methods.put ("IgetODBCUserName", 23);
    _methods.put ("IsetODBCPassword", 24);
    _methods.put ("IgetODBCPassword", 25);
    _methods.put ("IsetSrcBusObj", 26);
    _methods.put ("IgetSrcBusObj", 27);
    _methods.put ("IsetDestBusObj", 28);
    _methods.put ("IgetDestBusObj", 29);
    _methods.put ("IsetConsumeFailSupported", 30);
    _methods.put ("IgetConsumeFailSupported", 31);
    _methods.put ("IsetIsConfigured", 32);
    _methods.put ("IgetIsConfigured", 33);
    _methods.put ("Isave", 34);
    _methods.put ("IsaveInsert", 35);
  }

  /**
   * The ORB calls this for each request: $method is the operation name, in holds the marshalled
   * arguments and $rh creates the reply stream. It returns the stream holding the reply, whether
   * that is a normal result or an exception reply.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // A name that is not in the table, such as a misspelled operation, gives null here rather than
    // an exception.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // Unknown operations are rejected with BAD_OPERATION, minor code 0 and COMPLETED_MAYBE, before
    // any argument is read.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // The case numbers below must equal the values stored in _methods; a mismatch would run the
    // wrong operation on the received arguments.
    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IReposMercatorMapDefinition/IsetInstanceAttributes
       {
         try {
           // Arguments must be read in the same order and with the same types that the client stub
           // wrote them, because the stream carries no field names.
           PrideTia.MercatorMapInstanceAttributes mmia = PrideTia.MercatorMapInstanceAttributesHelper.read (in);
           this.IsetInstanceAttributes (mmia);
           // The reply stream is created only after the operation returns, so a thrown
           // ICxServerError can still produce an exception reply instead.
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           // On a declared user exception the normal reply is abandoned, and an exception reply
           // carries the exception back to the caller, written by its helper.
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // PrideTia/IReposMercatorMapDefinition/IgetInstanceAttributes
       {
         try {
           PrideTia.MercatorMapInstanceAttributes $result = null;
           // If IgetInstanceAttributes throws, the initial null in $result is never marshalled,
           // because control jumps to a catch block.
           $result = this.IgetInstanceAttributes ();
           out = $rh.createReply();
           // The result is marshalled by the struct's helper into the stream that createReply just
           // returned.
           PrideTia.MercatorMapInstanceAttributesHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Setter pattern: read one argument, call the setter, then create an empty reply; if the
       // setter throws ICxServerError, an exception reply is sent instead.
       case 2:  // PrideTia/IReposMercatorMapDefinition/IsetName
       {
         try {
           String name = in.read_string ();
           this.IsetName (name);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // PrideTia/IReposMercatorMapDefinition/IgetName
       {
         // Getters with no declared exceptions have no try block, so any runtime exception they
         // throw propagates out of _invoke.
         String $result = null;
         $result = this.IgetName ();
         out = $rh.createReply();
         // The value is marshalled as an IDL string with write_string, matching read_string on the
         // setter side.
         out.write_string ($result);
         break;
       }

       case 4:  // PrideTia/IReposMercatorMapDefinition/IsetPathToMercMap
       {
         try {
           String pathToMercMap = in.read_string ();
           this.IsetPathToMercMap (pathToMercMap);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // PrideTia/IReposMercatorMapDefinition/IgetPathToMercMap
       {
         String $result = null;
         $result = this.IgetPathToMercMap ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 6:  // PrideTia/IReposMercatorMapDefinition/IsetStatus
       {
         try {
           // read_long reads a 32-bit IDL long into the Java int status, the same type IgetStatus
           // returns through write_long in case 7.
           int status = in.read_long ();
           this.IsetStatus (status);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // PrideTia/IReposMercatorMapDefinition/IgetStatus
       {
         int $result = 0;
         $result = this.IgetStatus ();
         out = $rh.createReply();
         // Writes the int result as a 32-bit IDL long, so the caller's stub must read it with
         // read_long.
         out.write_long ($result);
         break;
       }

       case 8:  // PrideTia/IReposMercatorMapDefinition/IsetAuditOpt
       {
         try {
           String auditOpts = in.read_string ();
           this.IsetAuditOpt (auditOpts);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 9:  // PrideTia/IReposMercatorMapDefinition/IgetAuditOpt
       {
         String $result = null;
         $result = this.IgetAuditOpt ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       // Every even case from 10 to 28 is a string setter that follows the same read, call and
       // reply pattern as case 2, differing only in the operation called.
       case 10:  // PrideTia/IReposMercatorMapDefinition/IsetSrcOverride
       {
         try {
           String options = in.read_string ();
           this.IsetSrcOverride (options);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // The odd cases from 11 to 29 are string getters that write their result the same way as
       // case 3.
       case 11:  // PrideTia/IReposMercatorMapDefinition/IgetSrcOverride
       {
         String $result = null;
         $result = this.IgetSrcOverride ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 12:  // PrideTia/IReposMercatorMapDefinition/IsetDestOverride
       {
         try {
           String options = in.read_string ();
           this.IsetDestOverride (options);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 13:  // PrideTia/IReposMercatorMapDefinition/IgetDestOverride
       {
         String $result = null;
         $result = this.IgetDestOverride ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 14:  // PrideTia/IReposMercatorMapDefinition/IsetOutputOpt
       {
         try {
           String outputOpt = in.read_string ();
           this.IsetOutputOpt (outputOpt);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 15:  // PrideTia/IReposMercatorMapDefinition/IgetOutputOpt
       {
         String $result = null;
         $result = this.IgetOutputOpt ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 16:  // PrideTia/IReposMercatorMapDefinition/IsetInputOpt
       {
         try {
           String inputOpt = in.read_string ();
           this.IsetInputOpt (inputOpt);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 17:  // PrideTia/IReposMercatorMapDefinition/IgetInputOpt
       {
         String $result = null;
         $result = this.IgetInputOpt ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 18:  // PrideTia/IReposMercatorMapDefinition/IsetTraceOpt
       {
         try {
           String traceOpts = in.read_string ();
           this.IsetTraceOpt (traceOpts);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 19:  // PrideTia/IReposMercatorMapDefinition/IgetTraceOpt
       {
         String $result = null;
         $result = this.IgetTraceOpt ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 20:  // PrideTia/IReposMercatorMapDefinition/IsetODBCDataSrc
       {
         try {
           String dataSrc = in.read_string ();
           this.IsetODBCDataSrc (dataSrc);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 21:  // PrideTia/IReposMercatorMapDefinition/IgetODBCDataSrc
       {
         String $result = null;
         $result = this.IgetODBCDataSrc ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 22:  // PrideTia/IReposMercatorMapDefinition/IsetODBCUserName
       {
         try {
           String username = in.read_string ();
           this.IsetODBCUserName (username);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 23:  // PrideTia/IReposMercatorMapDefinition/IgetODBCUserName
       {
         String $result = null;
         $result = this.IgetODBCUserName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 24:  // PrideTia/IReposMercatorMapDefinition/IsetODBCPassword
       {
         try {
           String password = in.read_string ();
           this.IsetODBCPassword (password);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 25:  // PrideTia/IReposMercatorMapDefinition/IgetODBCPassword
       {
         String $result = null;
         $result = this.IgetODBCPassword ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 26:  // PrideTia/IReposMercatorMapDefinition/IsetSrcBusObj
       {
         try {
           String sourceBOpName = in.read_string ();
           this.IsetSrcBusObj (sourceBOpName);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 27:  // PrideTia/IReposMercatorMapDefinition/IgetSrcBusObj
       {
         String $result = null;
         $result = this.IgetSrcBusObj ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 28:  // PrideTia/IReposMercatorMapDefinition/IsetDestBusObj
       {
         try {
           String destinationBOpName = in.read_string ();
           this.IsetDestBusObj (destinationBOpName);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 29:  // PrideTia/IReposMercatorMapDefinition/IgetDestBusObj
       {
         String $result = null;
         $result = this.IgetDestBusObj ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 30:  // PrideTia/IReposMercatorMapDefinition/IsetConsumeFailSupported
       {
         try {
           // The argument is read as one IDL boolean, and the getter in case 31 writes it back
           // with write_boolean.
           boolean isConsumeFailSupported = in.read_boolean ();
           this.IsetConsumeFailSupported (isConsumeFailSupported);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 31:  // PrideTia/IReposMercatorMapDefinition/IgetConsumeFailSupported
       {
         boolean $result = false;
         $result = this.IgetConsumeFailSupported ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // IsetIsConfigured declares no user exception, so this case has no try block and any
       // exception from it propagates out of _invoke.
       case 32:  // PrideTia/IReposMercatorMapDefinition/IsetIsConfigured
       {
         boolean isConfigured = in.read_boolean ();
         this.IsetIsConfigured (isConfigured);
         // The operation returns void, so createReply alone completes the reply and no body is
         // written.
         out = $rh.createReply();
         break;
       }

       case 33:  // PrideTia/IReposMercatorMapDefinition/IgetIsConfigured
       {
         boolean $result = false;
         $result = this.IgetIsConfigured ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Isave takes no arguments, so nothing is read from in before the call.
       case 34:  // PrideTia/IReposMercatorMapDefinition/Isave
       {
         try {
           this.Isave ();
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // IsaveInsert is the only operation of this interface that declares ICwServerException, and
       // this is the only case that catches it.
       case 35:  // PrideTia/IReposMercatorMapDefinition/IsaveInsert
       {
         try {
           // The single boolean flag is read before the call and passed unchanged to IsaveInsert.
           boolean isInsert = in.read_boolean ();
           this.IsaveInsert (isInsert);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // This is reached only if _methods holds an index with no case here; with the table as
       // filled above, indexes 0 to 35 all have cases.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // out is never null when this line is reached, because every case that breaks has assigned
    // either a reply stream or an exception reply stream.
    return out;
  } // _invoke

} // class IReposMercatorMapDefinitionPOA
