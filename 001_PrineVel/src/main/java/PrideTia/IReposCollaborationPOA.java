/*
 * Serves a collaboration object. The ORB hands _invoke an operation name, and the static _methods
 * table turns it into a case number. Each case reads its arguments from the request stream, calls
 * the matching method a subclass implements, and writes the result or a declared exception to a
 * reply from the response handler. Cases 0 to 19 reach the collaboration's own operations and
 * cases 20 to 83 reach those inherited from the template interface, so one servant answers for
 * both types. The two static tables are shared by every instance; each request works only on local
 * variables.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposCollaboration requests into calls on the subclass's own
 * operation methods.
 */
public abstract class IReposCollaborationPOA extends org.omg.PortableServer.Servant
 implements IReposCollaborationOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Asks the servant base class for this servant's object reference and types it with
   * IReposCollaborationHelper.narrow. Narrowing throws BAD_PARAM if the reference's _is_a check
   * for the collaboration id fails.
   */
  public IReposCollaboration _this()
  {
    return IReposCollaborationHelper.narrow(
    super._this_object());
  }

  /**
   * Same as _this(), except that the servant is first associated with the given ORB before its
   * reference is taken.
   */
  public IReposCollaboration _this(org.omg.CORBA.ORB orb)
  {
    return IReposCollaborationHelper.narrow(
    super._this_object(orb));
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy, so callers cannot rewrite the static id list that every instance shares.
    return (String[])__ids.clone ();
  }

/**
 * Both this interface's id and the template's id are listed, so an _is_a check for either type
 * succeeds on this servant. The collaboration id comes first as the most derived type.
 */
private static String[] __ids =
	{
		"IDL:PrideTia/IReposCollaboration:1.0",
		"IDL:PrideTia/IReposCollaborationTemplate:1.0"
	};

  /**
   * Keys are operation names exactly as they arrive in a request: attributes come as _get_ or
   * _set_ plus the attribute name, plain operations by their own name. Values are autoboxed
   * Integer case numbers.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    // IfromTemplate has only a _get_ entry, so it cannot be set remotely. A _set_IfromTemplate
    // request fails the lookup and gets BAD_OPERATION.
    _methods.put ("_get_IfromTemplate", 0);
    _methods.put ("_get_IConfiguredStatus", 1);
    _methods.put ("_set_IConfiguredStatus", 2);
    _methods.put ("_get_IisDelegatedTransaction", 3);
    _methods.put ("_set_IisDelegatedTransaction", 4);
    _methods.put ("IupdateConnectorNames", 5);
    _methods.put ("IsetTranLevel", 6);
    _methods.put ("IgetTranLevel", 7);
    _methods.put ("IsetEffectiveTranLevel", 8);
    _methods.put ("IsetCollaborationTraceLevel", 9);
    _methods.put ("IgetCollaborationTraceLevel", 10);
    _methods.put ("IsetInTransitPersistence", 11);
    _methods.put ("IgetInTransitPersistence", 12);
    _methods.put ("IsetSystemTraceLevel", 13);
    _methods.put ("IsetMessageRecipient", 14);
    _methods.put ("IgetMessageRecipient", 15);
    _methods.put ("IgetPropertyValue", 16);
    _methods.put ("IgetSystemPropertyValue", 17);
    _methods.put ("IsetProperty", 18);
    _methods.put ("IsetSystemProperty", 19);
    // From here on the names belong to the template interface, but they still land in this class's
    // own switch and call methods this servant must implement.
    _methods.put ("_get_Iname", 20);
    _methods.put ("_get_Iversion", 21);
    _methods.put ("_set_Iversion", 22);
    _methods.put ("_get_Idescription", 23);
    _methods.put ("_set_Idescription", 24);
    _methods.put ("_get_IinstallDate", 25);
    _methods.put ("_set_IinstallDate", 26);
    _methods.put ("_get_ImaxTranLevel", 27);
    _methods.put ("_set_ImaxTranLevel", 28);
    _methods.put ("_get_IcreationTime", 29);
    _methods.put ("_set_IcreationTime", 30);
    _methods.put ("_get_IlastModified", 31);
    _methods.put ("_set_IlastModified", 32);
    _methods.put ("_get_IstartExecutionTime", 33);
    _methods.put ("_set_IstartExecutionTime", 34);
    _methods.put ("_get_IendExecutionTime", 35);
    _methods.put ("_set_IendExecutionTime", 36);
    _methods.put ("_get_IrecurrenceFactor", 37);
    _methods.put ("_set_IrecurrenceFactor", 38);
    _methods.put ("_get_IpackageName", 39);
    _methods.put ("_set_IpackageName", 40);
    _methods.put ("_get_Iparent", 41);
    _methods.put ("_set_Iparent", 42);
    _methods.put ("_get_IparentVersion", 43);
    _methods.put ("_set_IparentVersion", 44);
    _methods.put ("_get_ItraceLevel", 45);
    _methods.put ("_set_ItraceLevel", 46);
    _methods.put ("_get_ImessageRecipient", 47);
    _methods.put ("_set_ImessageRecipient", 48);
    _methods.put ("IinitFromXML", 49);
    _methods.put ("IcompareVersionTo", 50);
    _methods.put ("IsaveAll", 51);
    _methods.put ("IsaveInsert", 52);
    _methods.put ("IcreateEmptyBusObjRef", 53);
    _methods.put ("IaddBusObjRef", 54);
    _methods.put ("IgetBusObjRef", 55);
    _methods.put ("IdeleteBusObjRef", 56);
    _methods.put ("IgetAllBusObjRefs", 57);
    _methods.put ("IcreateEmptyProperty", 58);
    _methods.put ("IaddProperty", 59);
    _methods.put ("IdeleteProperty", 60);
    _methods.put ("IgetProperty", 61);
    _methods.put ("IgetAllProperties", 62);
    _methods.put ("IcreateEmptyScenario", 63);
    _methods.put ("IaddScenario", 64);
    _methods.put ("IdeleteScenario", 65);
    _methods.put ("IgetScenario", 66);
    _methods.put ("IgetAllScenarios", 67);
    _methods.put ("InegotiateTranRangeWithConn", 68);
    _methods.put ("InegotiateTranRangeWithCollab", 69);
    _methods.put ("Iclone", 70);
    _methods.put ("IgetMessageFile", 71);
    _methods.put ("Isave", 72);
    _methods.put ("IsetXMLTemplate", 73);
    _methods.put ("IgetXMLTemplate", 74);
    _methods.put ("Ipopulate", 75);
    _methods.put ("Icompile", 76);
    _methods.put ("IdeleteCLMFile", 77);
    _methods.put ("IgenBusObjReference", 78);
    _methods.put ("Icheck", 79);
    _methods.put ("IgetStructureVersion", 80);
    _methods.put ("IsetStructureVersion", 81);
    _methods.put ("IgetSyncValue", 82);
    // Adding an operation needs a new entry with an unused number and a case with the same label.
    // An entry without a matching case falls to default and throws BAD_OPERATION.
    _methods.put ("ItoXML", 83);
  }

  /**
   * Returns the reply stream, which is either a normal reply or an exception reply. Exceptions
   * other than the user exceptions each case catches propagate out of this method to its caller.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // The match is exact and case-sensitive. A name not in the table yields null rather than an
    // exception.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // An unknown operation is rejected before any argument is read from the stream.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       // Getter cases create the reply only after the call returns. If the getter throws, no
       // partial reply exists.
       case 0:  // PrideTia/IReposCollaboration/_get_IfromTemplate
       {
         String $result = null;
         $result = this.IfromTemplate ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 1:  // PrideTia/IReposCollaboration/_get_IConfiguredStatus
       {
         String $result = null;
         $result = this.IConfiguredStatus ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       // Setter cases read the single new value, call the setter and send a reply that carries no
       // value.
       case 2:  // PrideTia/IReposCollaboration/_set_IConfiguredStatus
       {
         String newIConfiguredStatus = in.read_string ();
         this.IConfiguredStatus (newIConfiguredStatus);
         out = $rh.createReply();
         break;
       }

       case 3:  // PrideTia/IReposCollaboration/_get_IisDelegatedTransaction
       {
         boolean $result = false;
         $result = this.IisDelegatedTransaction ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 4:  // PrideTia/IReposCollaboration/_set_IisDelegatedTransaction
       {
         boolean newIisDelegatedTransaction = in.read_boolean ();
         this.IisDelegatedTransaction (newIisDelegatedTransaction);
         out = $rh.createReply();
         break;
       }

       // Arguments are read in IDL order, connectorName then oldConnectorName. The stream carries
       // no names, so reordering these reads would swap the values the method receives.
       case 5:  // PrideTia/IReposCollaboration/IupdateConnectorNames
       {
         try {
           String connectorName = in.read_string ();
           String oldConnectorName = in.read_string ();
           this.IupdateConnectorNames (connectorName, oldConnectorName);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 6:  // PrideTia/IReposCollaboration/IsetTranLevel
       {
         try {
           // An IDL long is 32 bits and maps to Java int, hence read_long for tranlevel.
           int tranlevel = in.read_long ();
           this.IsetTranLevel (tranlevel);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           // out is still null when this runs, because the throw happened before createReply.
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // PrideTia/IReposCollaboration/IgetTranLevel
       {
         try {
           int $result = 0;
           $result = this.IgetTranLevel ();
           out = $rh.createReply();
           out.write_long ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 8:  // PrideTia/IReposCollaboration/IsetEffectiveTranLevel
       {
         try {
           int tranlevel = in.read_long ();
           this.IsetEffectiveTranLevel (tranlevel);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // The two declared exceptions get separate catch blocks, each written through its own
       // helper, so the client can tell them apart.
       case 9:  // PrideTia/IReposCollaboration/IsetCollaborationTraceLevel
       {
         try {
           int tracelevel = in.read_long ();
           this.IsetCollaborationTraceLevel (tracelevel);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Only ICxServerError is declared for the trace-level getter, unlike its setter in case 9,
       // which also catches ICwServerException.
       case 10:  // PrideTia/IReposCollaboration/IgetCollaborationTraceLevel
       {
         try {
           int $result = 0;
           $result = this.IgetCollaborationTraceLevel ();
           out = $rh.createReply();
           out.write_long ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 11:  // PrideTia/IReposCollaboration/IsetInTransitPersistence
       {
         try {
           boolean persistflag = in.read_boolean ();
           this.IsetInTransitPersistence (persistflag);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 12:  // PrideTia/IReposCollaboration/IgetInTransitPersistence
       {
         try {
           boolean $result = false;
           $result = this.IgetInTransitPersistence ();
           out = $rh.createReply();
           out.write_boolean ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 13:  // PrideTia/IReposCollaboration/IsetSystemTraceLevel
       {
         try {
           int tracelevel = in.read_long ();
           this.IsetSystemTraceLevel (tracelevel);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 14:  // PrideTia/IReposCollaboration/IsetMessageRecipient
       {
         try {
           String recipient = in.read_string ();
           this.IsetMessageRecipient (recipient);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // The getter for the message recipient declares both exception types, so both are caught
       // here.
       case 15:  // PrideTia/IReposCollaboration/IgetMessageRecipient
       {
         try {
           String $result = null;
           $result = this.IgetMessageRecipient ();
           out = $rh.createReply();
           out.write_string ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // The property name is read first, then the method runs, then the string result is written.
       case 16:  // PrideTia/IReposCollaboration/IgetPropertyValue
       {
         try {
           String propname = in.read_string ();
           String $result = null;
           $result = this.IgetPropertyValue (propname);
           out = $rh.createReply();
           out.write_string ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // This case has the same shape as case 16, but it calls IgetSystemPropertyValue.
       case 17:  // PrideTia/IReposCollaboration/IgetSystemPropertyValue
       {
         try {
           String propname = in.read_string ();
           String $result = null;
           $result = this.IgetSystemPropertyValue (propname);
           out = $rh.createReply();
           out.write_string ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 18:  // PrideTia/IReposCollaboration/IsetProperty
       {
         try {
           // name is read before value, so clients must write them in that order.
           String name = in.read_string ();
           String value = in.read_string ();
           this.IsetProperty (name, value);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 19:  // PrideTia/IReposCollaboration/IsetSystemProperty
       {
         try {
           String name = in.read_string ();
           String value = in.read_string ();
           this.IsetSystemProperty (name, value);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Iname has only a _get_ entry, so the name cannot be changed through a remote set.
       case 20:  // PrideTia/IReposCollaboration/_get_Iname
       {
         String $result = null;
         $result = this.Iname ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 21:  // PrideTia/IReposCollaboration/_get_Iversion
       {
         String $result = null;
         $result = this.Iversion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 22:  // PrideTia/IReposCollaboration/_set_Iversion
       {
         String newIversion = in.read_string ();
         this.Iversion (newIversion);
         out = $rh.createReply();
         break;
       }

       // Idescription travels as a wide string (write_wstring here, read_wstring in case 24),
       // unlike the other string attributes. Both ends must use the wide encoding for the value to
       // decode.
       case 23:  // PrideTia/IReposCollaboration/_get_Idescription
       {
         String $result = null;
         $result = this.Idescription ();
         out = $rh.createReply();
         out.write_wstring ($result);
         break;
       }

       case 24:  // PrideTia/IReposCollaboration/_set_Idescription
       {
         String newIdescription = in.read_wstring ();
         this.Idescription (newIdescription);
         out = $rh.createReply();
         break;
       }

       case 25:  // PrideTia/IReposCollaboration/_get_IinstallDate
       {
         String $result = null;
         $result = this.IinstallDate ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 26:  // PrideTia/IReposCollaboration/_set_IinstallDate
       {
         String newIinstallDate = in.read_string ();
         this.IinstallDate (newIinstallDate);
         out = $rh.createReply();
         break;
       }

       // ImaxTranLevel is a 32-bit int sent with write_long, and its setter in case 28 reads it
       // back with read_long.
       case 27:  // PrideTia/IReposCollaboration/_get_ImaxTranLevel
       {
         int $result = 0;
         $result = this.ImaxTranLevel ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 28:  // PrideTia/IReposCollaboration/_set_ImaxTranLevel
       {
         int newImaxTranLevel = in.read_long ();
         this.ImaxTranLevel (newImaxTranLevel);
         out = $rh.createReply();
         break;
       }

       // Time values such as IcreationTime travel as plain strings. This skeleton neither parses
       // nor checks them.
       case 29:  // PrideTia/IReposCollaboration/_get_IcreationTime
       {
         String $result = null;
         $result = this.IcreationTime ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 30:  // PrideTia/IReposCollaboration/_set_IcreationTime
       {
         String newIcreationTime = in.read_string ();
         this.IcreationTime (newIcreationTime);
         out = $rh.createReply();
         break;
       }

       case 31:  // PrideTia/IReposCollaboration/_get_IlastModified
       {
         String $result = null;
         $result = this.IlastModified ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 32:  // PrideTia/IReposCollaboration/_set_IlastModified
       {
         String newIlastModified = in.read_string ();
         this.IlastModified (newIlastModified);
         out = $rh.createReply();
         break;
       }

       case 33:  // PrideTia/IReposCollaboration/_get_IstartExecutionTime
       {
         String $result = null;
         $result = this.IstartExecutionTime ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 34:  // PrideTia/IReposCollaboration/_set_IstartExecutionTime
       {
         String newIstartExecutionTime = in.read_string ();
         this.IstartExecutionTime (newIstartExecutionTime);
         out = $rh.createReply();
         break;
       }

       case 35:  // PrideTia/IReposCollaboration/_get_IendExecutionTime
       {
         String $result = null;
         $result = this.IendExecutionTime ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 36:  // PrideTia/IReposCollaboration/_set_IendExecutionTime
       {
         String newIendExecutionTime = in.read_string ();
         this.IendExecutionTime (newIendExecutionTime);
         out = $rh.createReply();
         break;
       }

       case 37:  // PrideTia/IReposCollaboration/_get_IrecurrenceFactor
       {
         String $result = null;
         $result = this.IrecurrenceFactor ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 38:  // PrideTia/IReposCollaboration/_set_IrecurrenceFactor
       {
         String newIrecurrenceFactor = in.read_string ();
         this.IrecurrenceFactor (newIrecurrenceFactor);
         out = $rh.createReply();
         break;
       }

       case 39:  // PrideTia/IReposCollaboration/_get_IpackageName
       {
         String $result = null;
         $result = this.IpackageName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 40:  // PrideTia/IReposCollaboration/_set_IpackageName
       {
         String newIpackageName = in.read_string ();
         this.IpackageName (newIpackageName);
         out = $rh.createReply();
         break;
       }

       case 41:  // PrideTia/IReposCollaboration/_get_Iparent
       {
         String $result = null;
         $result = this.Iparent ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 42:  // PrideTia/IReposCollaboration/_set_Iparent
       {
         String newIparent = in.read_string ();
         this.Iparent (newIparent);
         out = $rh.createReply();
         break;
       }

       case 43:  // PrideTia/IReposCollaboration/_get_IparentVersion
       {
         String $result = null;
         $result = this.IparentVersion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 44:  // PrideTia/IReposCollaboration/_set_IparentVersion
       {
         String newIparentVersion = in.read_string ();
         this.IparentVersion (newIparentVersion);
         out = $rh.createReply();
         break;
       }

       // This is the template's trace-level attribute, a separate wire name from
       // IgetCollaborationTraceLevel in case 10. It catches no exceptions.
       case 45:  // PrideTia/IReposCollaboration/_get_ItraceLevel
       {
         int $result = 0;
         $result = this.ItraceLevel ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 46:  // PrideTia/IReposCollaboration/_set_ItraceLevel
       {
         int newItraceLevel = in.read_long ();
         this.ItraceLevel (newItraceLevel);
         out = $rh.createReply();
         break;
       }

       // This entry differs from IgetMessageRecipient in case 15: it is the template's attribute
       // getter, reached by its _get_ name, and unlike case 15 it catches no exceptions.
       case 47:  // PrideTia/IReposCollaboration/_get_ImessageRecipient
       {
         String $result = null;
         $result = this.ImessageRecipient ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 48:  // PrideTia/IReposCollaboration/_set_ImessageRecipient
       {
         String newImessageRecipient = in.read_string ();
         this.ImessageRecipient (newImessageRecipient);
         out = $rh.createReply();
         break;
       }

       // IinitFromXML takes the XML as a narrow string plus a validate flag, and only
       // ICwServerException is declared for it.
       case 49:  // PrideTia/IReposCollaboration/IinitFromXML
       {
         try {
           String pCollaborationXML = in.read_string ();
           boolean validate = in.read_boolean ();
           this.IinitFromXML (pCollaborationXML, validate);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // IcompareVersionTo declares no exceptions, so there is no try and its int result is
       // written directly.
       case 50:  // PrideTia/IReposCollaboration/IcompareVersionTo
       {
         String version = in.read_string ();
         int $result = 0;
         $result = this.IcompareVersionTo (version);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // There are no arguments, and the reply is created only after IsaveAll returns.
       case 51:  // PrideTia/IReposCollaboration/IsaveAll
       {
         try {
           this.IsaveAll ();
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 52:  // PrideTia/IReposCollaboration/IsaveInsert
       {
         try {
           // The transaction flag is the only argument and is read before the call.
           boolean transaction = in.read_boolean ();
           this.IsaveInsert (transaction);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 53:  // PrideTia/IReposCollaboration/IcreateEmptyBusObjRef
       {
         try {
           String busobjrefName = in.read_string ();
           IReposBusObjReference $result = null;
           $result = this.IcreateEmptyBusObjRef (busobjrefName);
           out = $rh.createReply();
           // The created reference goes back through IReposBusObjReferenceHelper.write, so the
           // client receives an object reference rather than a copied value.
           IReposBusObjReferenceHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 54:  // PrideTia/IReposCollaboration/IaddBusObjRef
       {
         try {
           // The argument is an object reference that its helper reads from the stream before the
           // call.
           IReposBusObjReference busobjref = IReposBusObjReferenceHelper.read (in);
           this.IaddBusObjRef (busobjref);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 55:  // PrideTia/IReposCollaboration/IgetBusObjRef
       {
         try {
           String busobjrefName = in.read_string ();
           IReposBusObjReference $result = null;
           $result = this.IgetBusObjRef (busobjrefName);
           out = $rh.createReply();
           IReposBusObjReferenceHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 56:  // PrideTia/IReposCollaboration/IdeleteBusObjRef
       {
         try {
           // busobjName is read before busobjRefName.
           String busobjName = in.read_string ();
           String busobjRefName = in.read_string ();
           this.IdeleteBusObjRef (busobjName, busobjRefName);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // The methods in this case and in cases 62 and 67 declare only ICwServerNullException. Each
       // returns an enumeration reference that the client walks with calls of its own.
       case 57:  // PrideTia/IReposCollaboration/IgetAllBusObjRefs
       {
         try {
           IReposBusObjRefEnum $result = null;
           $result = this.IgetAllBusObjRefs ();
           out = $rh.createReply();
           IReposBusObjRefEnumHelper.write (out, $result);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 58:  // PrideTia/IReposCollaboration/IcreateEmptyProperty
       {
         try {
           String name = in.read_string ();
           IReposProperty $result = null;
           $result = this.IcreateEmptyProperty (name);
           out = $rh.createReply();
           IReposPropertyHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 59:  // PrideTia/IReposCollaboration/IaddProperty
       {
         try {
           // The property arrives as an object reference read by IReposPropertyHelper.
           IReposProperty prop = IReposPropertyHelper.read (in);
           this.IaddProperty (prop);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 60:  // PrideTia/IReposCollaboration/IdeleteProperty
       {
         try {
           String propname = in.read_string ();
           this.IdeleteProperty (propname);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 61:  // PrideTia/IReposCollaboration/IgetProperty
       {
         try {
           String propname = in.read_string ();
           IReposProperty $result = null;
           $result = this.IgetProperty (propname);
           out = $rh.createReply();
           IReposPropertyHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 62:  // PrideTia/IReposCollaboration/IgetAllProperties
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

       // Creating a scenario is one of the few template calls that catches both ICxServerError and
       // ICwServerException.
       case 63:  // PrideTia/IReposCollaboration/IcreateEmptyScenario
       {
         try {
           String scenarioname = in.read_string ();
           IReposScenario $result = null;
           $result = this.IcreateEmptyScenario (scenarioname);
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

       case 64:  // PrideTia/IReposCollaboration/IaddScenario
       {
         try {
           IReposScenario scen = IReposScenarioHelper.read (in);
           this.IaddScenario (scen);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 65:  // PrideTia/IReposCollaboration/IdeleteScenario
       {
         try {
           String scenarioname = in.read_string ();
           this.IdeleteScenario (scenarioname);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 66:  // PrideTia/IReposCollaboration/IgetScenario
       {
         try {
           String scenarioname = in.read_string ();
           IReposScenario $result = null;
           $result = this.IgetScenario (scenarioname);
           out = $rh.createReply();
           IReposScenarioHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 67:  // PrideTia/IReposCollaboration/IgetAllScenarios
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

       // The result is an IRange written by IRangeHelper, and connName is the only argument.
       case 68:  // PrideTia/IReposCollaboration/InegotiateTranRangeWithConn
       {
         try {
           String connName = in.read_string ();
           IRange $result = null;
           $result = this.InegotiateTranRangeWithConn (connName);
           out = $rh.createReply();
           IRangeHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 69:  // PrideTia/IReposCollaboration/InegotiateTranRangeWithCollab
       {
         try {
           String collaborationName = in.read_string ();
           IRange $result = null;
           $result = this.InegotiateTranRangeWithCollab (collaborationName);
           out = $rh.createReply();
           IRangeHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Iclone's result is typed and written as IReposCollaborationTemplate, so a client receives
       // a template reference and must narrow it if it needs the collaboration type.
       case 70:  // PrideTia/IReposCollaboration/Iclone
       {
         try {
           String newName = in.read_string ();
           IReposCollaborationTemplate $result = null;
           $result = this.Iclone (newName);
           out = $rh.createReply();
           IReposCollaborationTemplateHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // IgetMessageFile declares no exceptions, so it has no try block.
       case 71:  // PrideTia/IReposCollaboration/IgetMessageFile
       {
         String $result = null;
         $result = this.IgetMessageFile ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 72:  // PrideTia/IReposCollaboration/Isave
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

       // IsetXMLTemplate reads the XML as a wide string, while IinitFromXML in case 49 reads a
       // narrow one. No exceptions are declared, so none becomes a user exception reply.
       case 73:  // PrideTia/IReposCollaboration/IsetXMLTemplate
       {
         String XML = in.read_wstring ();
         boolean validate = in.read_boolean ();
         this.IsetXMLTemplate (XML, validate);
         out = $rh.createReply();
         break;
       }

       case 74:  // PrideTia/IReposCollaboration/IgetXMLTemplate
       {
         try {
           boolean validate = in.read_boolean ();
           String $result = null;
           $result = this.IgetXMLTemplate (validate);
           out = $rh.createReply();
           // The result is written as a wide string, matching how case 73 reads the XML.
           out.write_wstring ($result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 75:  // PrideTia/IReposCollaboration/Ipopulate
       {
         try {
           this.Ipopulate ();
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Icompile returns an IStringEnumeration reference rather than an array, written through
       // its helper.
       case 76:  // PrideTia/IReposCollaboration/Icompile
       {
         try {
           IStringEnumeration $result = null;
           $result = this.Icompile ();
           out = $rh.createReply();
           IStringEnumerationHelper.write (out, $result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 77:  // PrideTia/IReposCollaboration/IdeleteCLMFile
       {
         try {
           this.IdeleteCLMFile ();
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 78:  // PrideTia/IReposCollaboration/IgenBusObjReference
       {
         // elementName is read before AlisasName, and the string result is written with no
         // exception handling.
         String elementName = in.read_string ();
         String AlisasName = in.read_string ();
         String $result = null;
         $result = this.IgenBusObjReference (elementName, AlisasName);
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       // Icheck catches both ICxServerError and ICwServerNullException, each written through its
       // own helper.
       case 79:  // PrideTia/IReposCollaboration/Icheck
       {
         try {
           IStringEnumeration $result = null;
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

       // The structure version is a pair of plain operations, not an attribute, so it is reached
       // by its own names rather than _get_ and _set_.
       case 80:  // PrideTia/IReposCollaboration/IgetStructureVersion
       {
         String $result = null;
         $result = this.IgetStructureVersion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 81:  // PrideTia/IReposCollaboration/IsetStructureVersion
       {
         try {
           String version = in.read_string ();
           this.IsetStructureVersion (version);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // IgetSyncValue returns a 32-bit int written with write_long.
       case 82:  // PrideTia/IReposCollaboration/IgetSyncValue
       {
         int $result = 0;
         $result = this.IgetSyncValue ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 83:  // PrideTia/IReposCollaboration/ItoXML
       {
         try {
           String $result = null;
           $result = this.ItoXML ();
           out = $rh.createReply();
           // ItoXML writes a narrow string, unlike the wide string that IgetXMLTemplate returns in
           // case 74.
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

       // This branch is reached only if a table entry has no matching case label.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // out is non-null here, because every case that breaks has assigned either a normal reply or
    // an exception reply.
    return out;
  } // _invoke

} // class IReposCollaborationPOA
