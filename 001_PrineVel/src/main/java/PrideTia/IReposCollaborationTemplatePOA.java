/*
 * Receives requests for one remote collaboration-template object and dispatches them by operation
 * name to the abstract operation methods a subclass supplies. _invoke looks the name up in the
 * static _methods table and reads each argument from the request stream in wire order. It then
 * calls the matching method and writes either the result into a normal reply, or a declared user
 * exception into an exception reply. IDL attributes arrive as _get_ and _set_ operations, so one
 * Java name serves as both the getter and the setter overload. _this and _all_interfaces give the
 * ORB and callers a typed reference and the single repository id this servant supports.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposCollaborationTemplate requests into calls on the subclass's
 * own operation methods.
 */
public abstract class IReposCollaborationTemplatePOA extends org.omg.PortableServer.Servant
 implements IReposCollaborationTemplateOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Asks the servant base for the object reference of this servant and passes it through
   * IReposCollaborationTemplateHelper.narrow to obtain it as an IReposCollaborationTemplate.
   */
  public IReposCollaborationTemplate _this()
  {
    return IReposCollaborationTemplateHelper.narrow(
    super._this_object());
  }

  /**
   * Same as the no-argument form, except that the reference is obtained with respect to the ORB
   * passed in.
   */
  public IReposCollaborationTemplate _this(org.omg.CORBA.ORB orb)
  {
    return IReposCollaborationTemplateHelper.narrow(
    super._this_object(orb));
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy, so a caller that edits the array cannot change the static __ids shared by
    // every instance. poa and objectId are ignored because the answer is the same single interface
    // for any object id.
    return (String[])__ids.clone ();
  }

/**
 * Holds only one repository id, so _all_interfaces reports no base IDL interfaces.
 */
private static String[] __ids =
	{
		"IDL:PrideTia/IReposCollaborationTemplate:1.0"
	};

  /**
   * Maps each wire operation name to the case number _invoke switches on. Autoboxing stores the
   * ints as Integer, which _invoke casts back. Adding an operation needs both an entry here and a
   * case with the same number; otherwise the request ends in BAD_OPERATION.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  /**
   * Runs once when the class loads, so the table is complete before any request is dispatched and
   * is only read afterwards.
   */
  static
  {
    // Attribute accessors travel as _get_ and _set_ names. Iname has only a getter entry, so a
    // _set_Iname request is not found and is rejected.
    _methods.put ("_get_Iname", 0);
    _methods.put ("_get_Iversion", 1);
    _methods.put ("_set_Iversion", 2);
    _methods.put ("_get_Idescription", 3);
    _methods.put ("_set_Idescription", 4);
    _methods.put ("_get_IinstallDate", 5);
    _methods.put ("_set_IinstallDate", 6);
    _methods.put ("_get_ImaxTranLevel", 7);
    _methods.put ("_set_ImaxTranLevel", 8);
    _methods.put ("_get_IcreationTime", 9);
    _methods.put ("_set_IcreationTime", 10);
    _methods.put ("_get_IlastModified", 11);
    _methods.put ("_set_IlastModified", 12);
    _methods.put ("_get_IstartExecutionTime", 13);
    _methods.put ("_set_IstartExecutionTime", 14);
    _methods.put ("_get_IendExecutionTime", 15);
    _methods.put ("_set_IendExecutionTime", 16);
    _methods.put ("_get_IrecurrenceFactor", 17);
    _methods.put ("_set_IrecurrenceFactor", 18);
    _methods.put ("_get_IpackageName", 19);
    _methods.put ("_set_IpackageName", 20);
    _methods.put ("_get_Iparent", 21);
    _methods.put ("_set_Iparent", 22);
    _methods.put ("_get_IparentVersion", 23);
    _methods.put ("_set_IparentVersion", 24);
    _methods.put ("_get_ItraceLevel", 25);
    _methods.put ("_set_ItraceLevel", 26);
    _methods.put ("_get_ImessageRecipient", 27);
    _methods.put ("_set_ImessageRecipient", 28);
    // From here on the entries are plain operations whose wire name equals the Java method name.
    _methods.put ("IinitFromXML", 29);
    _methods.put ("IcompareVersionTo", 30);
    _methods.put ("IsaveAll", 31);
    _methods.put ("IsaveInsert", 32);
    _methods.put ("IcreateEmptyBusObjRef", 33);
    _methods.put ("IaddBusObjRef", 34);
    _methods.put ("IgetBusObjRef", 35);
    _methods.put ("IdeleteBusObjRef", 36);
    _methods.put ("IgetAllBusObjRefs", 37);
    _methods.put ("IcreateEmptyProperty", 38);
    _methods.put ("IaddProperty", 39);
    _methods.put ("IdeleteProperty", 40);
    _methods.put ("IgetProperty", 41);
    _methods.put ("IgetAllProperties", 42);
    _methods.put ("IcreateEmptyScenario", 43);
    _methods.put ("IaddScenario", 44);
    _methods.put ("IdeleteScenario", 45);
    _methods.put ("IgetScenario", 46);
    _methods.put ("IgetAllScenarios", 47);
    _methods.put ("InegotiateTranRangeWithConn", 48);
    _methods.put ("InegotiateTranRangeWithCollab", 49);
    _methods.put ("Iclone", 50);
    _methods.put ("IgetMessageFile", 51);
    _methods.put ("Isave", 52);
    _methods.put ("IsetXMLTemplate", 53);
    _methods.put ("IgetXMLTemplate", 54);
    _methods.put ("Ipopulate", 55);
    _methods.put ("Icompile", 56);
    _methods.put ("IdeleteCLMFile", 57);
    _methods.put ("IgenBusObjReference", 58);
    _methods.put ("Icheck", 59);
    _methods.put ("IgetStructureVersion", 60);
    _methods.put ("IsetStructureVersion", 61);
    _methods.put ("IgetSyncValue", 62);
    _methods.put ("ItoXML", 63);
  }

  /**
   * The ORB calls this once per incoming request. It passes the operation name, the stream
   * positioned at the first argument, and a handler that creates the reply stream. The returned
   * stream carries either the normal reply or a user exception reply.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // A name missing from the table yields null, for example a misspelled operation or a setter
    // for a read-only attribute.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // Unknown operations raise BAD_OPERATION with minor code 0 and COMPLETED_MAYBE, before any
    // argument is read or any method is called.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Each case reads its arguments before calling the method and creates the reply only after the
    // call returns. This way a declared exception thrown by the method can still get an exception
    // reply instead; a reply created before the call would leave no way to switch.
    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IReposCollaborationTemplate/_get_Iname
       {
         String $result = null;
         $result = this.Iname ();
         // Getter pattern: the reply is created once the value is in hand, and the value becomes
         // the reply body.
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 1:  // PrideTia/IReposCollaborationTemplate/_get_Iversion
       {
         String $result = null;
         $result = this.Iversion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       // Setter pattern, for example: a _set_Iversion request carrying "2.1" maps to case 2, reads
       // that string, calls Iversion("2.1") and sends an empty reply.
       case 2:  // PrideTia/IReposCollaborationTemplate/_set_Iversion
       {
         String newIversion = in.read_string ();
         this.Iversion (newIversion);
         out = $rh.createReply();
         break;
       }

       case 3:  // PrideTia/IReposCollaborationTemplate/_get_Idescription
       {
         String $result = null;
         $result = this.Idescription ();
         out = $rh.createReply();
         // Idescription travels as a wide string in both directions, unlike the other text
         // attributes. Reading or writing it with read_string or write_string would misparse the
         // stream.
         out.write_wstring ($result);
         break;
       }

       case 4:  // PrideTia/IReposCollaborationTemplate/_set_Idescription
       {
         String newIdescription = in.read_wstring ();
         this.Idescription (newIdescription);
         out = $rh.createReply();
         break;
       }

       case 5:  // PrideTia/IReposCollaborationTemplate/_get_IinstallDate
       {
         String $result = null;
         $result = this.IinstallDate ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 6:  // PrideTia/IReposCollaborationTemplate/_set_IinstallDate
       {
         String newIinstallDate = in.read_string ();
         this.IinstallDate (newIinstallDate);
         out = $rh.createReply();
         break;
       }

       case 7:  // PrideTia/IReposCollaborationTemplate/_get_ImaxTranLevel
       {
         // IDL long maps to a 32-bit Java int, written with write_long. The zero default is
         // overwritten whenever the call returns normally.
         int $result = 0;
         $result = this.ImaxTranLevel ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 8:  // PrideTia/IReposCollaborationTemplate/_set_ImaxTranLevel
       {
         int newImaxTranLevel = in.read_long ();
         this.ImaxTranLevel (newImaxTranLevel);
         out = $rh.createReply();
         break;
       }

       case 9:  // PrideTia/IReposCollaborationTemplate/_get_IcreationTime
       {
         String $result = null;
         $result = this.IcreationTime ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 10:  // PrideTia/IReposCollaborationTemplate/_set_IcreationTime
       {
         String newIcreationTime = in.read_string ();
         this.IcreationTime (newIcreationTime);
         out = $rh.createReply();
         break;
       }

       case 11:  // PrideTia/IReposCollaborationTemplate/_get_IlastModified
       {
         String $result = null;
         $result = this.IlastModified ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 12:  // PrideTia/IReposCollaborationTemplate/_set_IlastModified
       {
         String newIlastModified = in.read_string ();
         this.IlastModified (newIlastModified);
         out = $rh.createReply();
         break;
       }

       case 13:  // PrideTia/IReposCollaborationTemplate/_get_IstartExecutionTime
       {
         String $result = null;
         $result = this.IstartExecutionTime ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 14:  // PrideTia/IReposCollaborationTemplate/_set_IstartExecutionTime
       {
         String newIstartExecutionTime = in.read_string ();
         this.IstartExecutionTime (newIstartExecutionTime);
         out = $rh.createReply();
         break;
       }

       case 15:  // PrideTia/IReposCollaborationTemplate/_get_IendExecutionTime
       {
         String $result = null;
         $result = this.IendExecutionTime ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 16:  // PrideTia/IReposCollaborationTemplate/_set_IendExecutionTime
       {
         String newIendExecutionTime = in.read_string ();
         this.IendExecutionTime (newIendExecutionTime);
         out = $rh.createReply();
         break;
       }

       case 17:  // PrideTia/IReposCollaborationTemplate/_get_IrecurrenceFactor
       {
         String $result = null;
         $result = this.IrecurrenceFactor ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 18:  // PrideTia/IReposCollaborationTemplate/_set_IrecurrenceFactor
       {
         String newIrecurrenceFactor = in.read_string ();
         this.IrecurrenceFactor (newIrecurrenceFactor);
         out = $rh.createReply();
         break;
       }

       case 19:  // PrideTia/IReposCollaborationTemplate/_get_IpackageName
       {
         String $result = null;
         $result = this.IpackageName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 20:  // PrideTia/IReposCollaborationTemplate/_set_IpackageName
       {
         String newIpackageName = in.read_string ();
         this.IpackageName (newIpackageName);
         out = $rh.createReply();
         break;
       }

       case 21:  // PrideTia/IReposCollaborationTemplate/_get_Iparent
       {
         String $result = null;
         $result = this.Iparent ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 22:  // PrideTia/IReposCollaborationTemplate/_set_Iparent
       {
         String newIparent = in.read_string ();
         this.Iparent (newIparent);
         out = $rh.createReply();
         break;
       }

       case 23:  // PrideTia/IReposCollaborationTemplate/_get_IparentVersion
       {
         String $result = null;
         $result = this.IparentVersion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 24:  // PrideTia/IReposCollaborationTemplate/_set_IparentVersion
       {
         String newIparentVersion = in.read_string ();
         this.IparentVersion (newIparentVersion);
         out = $rh.createReply();
         break;
       }

       case 25:  // PrideTia/IReposCollaborationTemplate/_get_ItraceLevel
       {
         int $result = 0;
         $result = this.ItraceLevel ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 26:  // PrideTia/IReposCollaborationTemplate/_set_ItraceLevel
       {
         // The trace level is read as a 32-bit int, mirroring how the getter writes it.
         int newItraceLevel = in.read_long ();
         this.ItraceLevel (newItraceLevel);
         out = $rh.createReply();
         break;
       }

       case 27:  // PrideTia/IReposCollaborationTemplate/_get_ImessageRecipient
       {
         String $result = null;
         $result = this.ImessageRecipient ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 28:  // PrideTia/IReposCollaborationTemplate/_set_ImessageRecipient
       {
         String newImessageRecipient = in.read_string ();
         this.ImessageRecipient (newImessageRecipient);
         out = $rh.createReply();
         break;
       }

       case 29:  // PrideTia/IReposCollaborationTemplate/IinitFromXML
       {
         // The argument reads and the call share the try, but only ICwServerException is caught;
         // any other exception propagates to the ORB.
         try {
           // Arguments are read in the order the caller wrote them: the XML string first, then the
           // update flag. Swapping the reads would misinterpret the stream.
           String xml = in.read_string ();
           boolean update = in.read_boolean ();
           this.IinitFromXML (xml, update);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           // The exception reply replaces the normal one, and ICwServerExceptionHelper writes the
           // caught exception into it as the reply body.
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 30:  // PrideTia/IReposCollaborationTemplate/IcompareVersionTo
       {
         // There is no try here because IcompareVersionTo declares no user exception, so its int
         // result goes straight into the reply.
         String version = in.read_string ();
         int $result = 0;
         $result = this.IcompareVersionTo (version);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 31:  // PrideTia/IReposCollaborationTemplate/IsaveAll
       {
         try {
           // Takes no arguments, so nothing is read from the stream, and the reply body stays
           // empty on success.
           this.IsaveAll ();
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 32:  // PrideTia/IReposCollaborationTemplate/IsaveInsert
       {
         try {
           // The single boolean is the only argument, read before the call so the method sees the
           // caller's choice.
           boolean insert = in.read_boolean ();
           this.IsaveInsert (insert);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 33:  // PrideTia/IReposCollaborationTemplate/IcreateEmptyBusObjRef
       {
         try {
           String aName = in.read_string ();
           IReposBusObjReference $result = null;
           // The returned reference is marshaled by IReposBusObjReferenceHelper, and only after
           // the normal reply exists.
           $result = this.IcreateEmptyBusObjRef (aName);
           out = $rh.createReply();
           IReposBusObjReferenceHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 34:  // PrideTia/IReposCollaborationTemplate/IaddBusObjRef
       {
         try {
           // An object-reference argument is read through its helper rather than a primitive read
           // call.
           IReposBusObjReference aBusObjRef = IReposBusObjReferenceHelper.read (in);
           this.IaddBusObjRef (aBusObjRef);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 35:  // PrideTia/IReposCollaborationTemplate/IgetBusObjRef
       {
         try {
           String aName = in.read_string ();
           IReposBusObjReference $result = null;
           $result = this.IgetBusObjRef (aName);
           out = $rh.createReply();
           IReposBusObjReferenceHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 36:  // PrideTia/IReposCollaborationTemplate/IdeleteBusObjRef
       {
         try {
           String aName = in.read_string ();
           // Two strings are read in order, name then otherColl. Swapping these reads would pass
           // each value in the other's place.
           String otherColl = in.read_string ();
           this.IdeleteBusObjRef (aName, otherColl);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 37:  // PrideTia/IReposCollaborationTemplate/IgetAllBusObjRefs
       {
         try {
           IReposBusObjRefEnum $result = null;
           // The enumeration-returning operations catch ICwServerNullException rather than
           // ICxServerError.
           $result = this.IgetAllBusObjRefs ();
           out = $rh.createReply();
           IReposBusObjRefEnumHelper.write (out, $result);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 38:  // PrideTia/IReposCollaborationTemplate/IcreateEmptyProperty
       {
         try {
           String aName = in.read_string ();
           IReposProperty $result = null;
           // Property creation follows the same shape as the business-object-reference case: a
           // name in, a helper-written result out.
           $result = this.IcreateEmptyProperty (aName);
           out = $rh.createReply();
           IReposPropertyHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 39:  // PrideTia/IReposCollaborationTemplate/IaddProperty
       {
         try {
           IReposProperty aProperty = IReposPropertyHelper.read (in);
           this.IaddProperty (aProperty);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 40:  // PrideTia/IReposCollaborationTemplate/IdeleteProperty
       {
         try {
           String aName = in.read_string ();
           this.IdeleteProperty (aName);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 41:  // PrideTia/IReposCollaborationTemplate/IgetProperty
       {
         try {
           String aName = in.read_string ();
           IReposProperty $result = null;
           $result = this.IgetProperty (aName);
           out = $rh.createReply();
           IReposPropertyHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 42:  // PrideTia/IReposCollaborationTemplate/IgetAllProperties
       {
         try {
           IReposPropEnum $result = null;
           $result = this.IgetAllProperties ();
           out = $rh.createReply();
           IReposPropEnumHelper.write (out, $result);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 43:  // PrideTia/IReposCollaborationTemplate/IcreateEmptyScenario
       {
         try {
           String aName = in.read_string ();
           IReposScenario $result = null;
           // Both declared exception types get an exception reply, each written by its own helper.
           $result = this.IcreateEmptyScenario (aName);
           out = $rh.createReply();
           IReposScenarioHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 44:  // PrideTia/IReposCollaborationTemplate/IaddScenario
       {
         try {
           IReposScenario aScenario = IReposScenarioHelper.read (in);
           this.IaddScenario (aScenario);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 45:  // PrideTia/IReposCollaborationTemplate/IdeleteScenario
       {
         try {
           String aName = in.read_string ();
           this.IdeleteScenario (aName);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 46:  // PrideTia/IReposCollaborationTemplate/IgetScenario
       {
         try {
           String aName = in.read_string ();
           IReposScenario $result = null;
           $result = this.IgetScenario (aName);
           out = $rh.createReply();
           IReposScenarioHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 47:  // PrideTia/IReposCollaborationTemplate/IgetAllScenarios
       {
         try {
           IReposScenarioEnum $result = null;
           $result = this.IgetAllScenarios ();
           out = $rh.createReply();
           IReposScenarioEnumHelper.write (out, $result);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 48:  // PrideTia/IReposCollaborationTemplate/InegotiateTranRangeWithConn
       {
         try {
           String aConnector = in.read_string ();
           IRange $result = null;
           // Returns an IRange marshaled by IRangeHelper; the connector name is the only argument.
           $result = this.InegotiateTranRangeWithConn (aConnector);
           out = $rh.createReply();
           IRangeHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 49:  // PrideTia/IReposCollaborationTemplate/InegotiateTranRangeWithCollab
       {
         try {
           String aCollab = in.read_string ();
           IRange $result = null;
           $result = this.InegotiateTranRangeWithCollab (aCollab);
           out = $rh.createReply();
           IRangeHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 50:  // PrideTia/IReposCollaborationTemplate/Iclone
       {
         try {
           String newName = in.read_string ();
           IReposCollaborationTemplate $result = null;
           // The new template is returned as a reference of this same interface, written with
           // IReposCollaborationTemplateHelper.
           $result = this.Iclone (newName);
           out = $rh.createReply();
           IReposCollaborationTemplateHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 51:  // PrideTia/IReposCollaborationTemplate/IgetMessageFile
       {
         String $result = null;
         // No arguments and no declared exception, so the string result is written directly.
         $result = this.IgetMessageFile ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 52:  // PrideTia/IReposCollaborationTemplate/Isave
       {
         try {
           this.Isave ();
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 53:  // PrideTia/IReposCollaborationTemplate/IsetXMLTemplate
       {
         // xmlText is read as a wide string and runLoader as a boolean, in that order. No
         // exception is caught, so any failure escapes to the ORB.
         String xmlText = in.read_wstring ();
         boolean runLoader = in.read_boolean ();
         this.IsetXMLTemplate (xmlText, runLoader);
         out = $rh.createReply();
         break;
       }

       case 54:  // PrideTia/IReposCollaborationTemplate/IgetXMLTemplate
       {
         try {
           // The flag is read inside the try. The result goes back as a wide string, matching how
           // IsetXMLTemplate receives the text.
           boolean runSaver = in.read_boolean ();
           String $result = null;
           $result = this.IgetXMLTemplate (runSaver);
           out = $rh.createReply();
           out.write_wstring ($result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 55:  // PrideTia/IReposCollaborationTemplate/Ipopulate
       {
         try {
           // Takes no arguments and returns nothing; success is signalled only by the empty normal
           // reply.
           this.Ipopulate ();
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 56:  // PrideTia/IReposCollaborationTemplate/Icompile
       {
         try {
           IStringEnumeration $result = null;
           // The result is an IStringEnumeration written through IStringEnumerationHelper; failure
           // produces an ICwServerException reply instead.
           $result = this.Icompile ();
           out = $rh.createReply();
           IStringEnumerationHelper.write (out, $result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 57:  // PrideTia/IReposCollaborationTemplate/IdeleteCLMFile
       {
         try {
           // Like Ipopulate, this case has no arguments and no result, and catches only
           // ICwServerException.
           this.IdeleteCLMFile ();
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 58:  // PrideTia/IReposCollaborationTemplate/IgenBusObjReference
       {
         // Same argument order as IdeleteBusObjRef, but the result is a plain string and no
         // exception is caught.
         String aName = in.read_string ();
         String otherColl = in.read_string ();
         String $result = null;
         $result = this.IgenBusObjReference (aName, otherColl);
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 59:  // PrideTia/IReposCollaborationTemplate/Icheck
       {
         try {
           IStringEnumeration $result = null;
           // Catches both ICxServerError and ICwServerNullException, and each leads to an
           // exception reply written by the matching helper.
           $result = this.Icheck ();
           out = $rh.createReply();
           IStringEnumerationHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 60:  // PrideTia/IReposCollaborationTemplate/IgetStructureVersion
       {
         String $result = null;
         $result = this.IgetStructureVersion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 61:  // PrideTia/IReposCollaborationTemplate/IsetStructureVersion
       {
         try {
           String version = in.read_string ();
           // Setting the structure version can fail with ICwServerException, while getting it
           // declares no exception.
           this.IsetStructureVersion (version);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 62:  // PrideTia/IReposCollaborationTemplate/IgetSyncValue
       {
         int $result = 0;
         // An integer result with no arguments and no declared exception.
         $result = this.IgetSyncValue ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 63:  // PrideTia/IReposCollaborationTemplate/ItoXML
       {
         try {
           String $result = null;
           // The XML text returns as a narrow string, unlike IgetXMLTemplate, which uses a wide
           // string.
           $result = this.ItoXML ();
           out = $rh.createReply();
           out.write_string ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Reached only if _methods holds a number that has no case. It raises the same
       // BAD_OPERATION as an unknown name.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // out is non-null here: every case assigns it in either its normal or its exception path
    // before break, and every other path throws.
    return out;
  } // _invoke

} // class IReposCollaborationTemplatePOA
