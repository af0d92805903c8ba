/*
 * Dispatches remote calls for an IReposConnector servant. The ORB passes _invoke the operation
 * name, an input stream holding the arguments and a reply handler. _invoke turns the name into a
 * case number with the static _methods table, reads each argument in declaration order and calls
 * the subclass's implementation. It then writes either the result into a normal reply or a
 * declared user exception into an exception reply, using the helper that matches that exception
 * type.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposConnector requests into calls on the subclass's own operation
 * methods.
 */
public abstract class IReposConnectorPOA extends org.omg.PortableServer.Servant
 implements IReposConnectorOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * _this_object() yields the reference the POA holds for this servant;
   * IReposConnectorHelper.narrow then wraps it as a typed IReposConnector, throwing BAD_PARAM if
   * the reference does not report the IReposConnector id.
   */
  public IReposConnector _this()
  {
    return IReposConnectorHelper.narrow(
    super._this_object());
  }

  /**
   * Same as _this(), but the reference is obtained through the given ORB.
   */
  public IReposConnector _this(org.omg.CORBA.ORB orb)
  {
    return IReposConnectorHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Ignores both arguments and clones __ids, so a caller that edits the returned array leaves the
   * static list untouched.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

/**
 * The single repository id; it has to match IReposConnectorHelper.id(), since narrow checks _is_a
 * against that id.
 */
private static String[] __ids =
	{
		"IDL:PrideTia/IReposConnector:1.0"
	};

  /**
   * Maps wire operation names to switch case numbers in _invoke; reads and writes of an attribute
   * arrive with _get_ and _set_ prefixes, so setting the send queue arrives as "_set_IsendQueue"
   * and runs case 8.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  /**
   * Runs once at class load, before any request; each number from 0 to 36 appears once and must
   * keep matching its case label.
   */
  static
  {
    // Iname is read-only: only _get_Iname is listed, so a "_set_Iname" request finds no entry and
    // fails with BAD_OPERATION.
    _methods.put ("_get_Iname", 0);
    _methods.put ("_get_Iversion", 1);
    _methods.put ("_set_Iversion", 2);
    _methods.put ("_get_IConfiguredStatus", 3);
    _methods.put ("_set_IConfiguredStatus", 4);
    _methods.put ("_get_IlistenQueue", 5);
    _methods.put ("_set_IlistenQueue", 6);
    _methods.put ("_get_IsendQueue", 7);
    _methods.put ("_set_IsendQueue", 8);
    _methods.put ("_get_ImaxTranLevelSupported", 9);
    _methods.put ("_set_ImaxTranLevelSupported", 10);
    _methods.put ("IinitFromXML", 11);
    _methods.put ("ItoXML", 12);
    _methods.put ("IcompareVersionTo", 13);
    _methods.put ("Isave", 14);
    _methods.put ("IsaveInsert", 15);
    _methods.put ("IaddSupportedSpec", 16);
    _methods.put ("IdeleteSupportedSpec", 17);
    _methods.put ("IisMapped", 18);
    _methods.put ("IgetAllSupportedBusObjSpecs", 19);
    _methods.put ("IaddDeltaSupport", 20);
    _methods.put ("IisDeltaSupported", 21);
    _methods.put ("IgetAllBusObjDeltaSupports", 22);
    _methods.put ("IcreateEmptyProperty", 23);
    _methods.put ("IgetAppEndConfigInfo", 24);
    _methods.put ("IgetProperty", 25);
    _methods.put ("IaddProperty", 26);
    _methods.put ("IdeleteProperty", 27);
    _methods.put ("IcreateEmptyMap", 28);
    _methods.put ("IaddMapping", 29);
    _methods.put ("IdeleteMapping", 30);
    _methods.put ("IgetAllProperties", 31);
    _methods.put ("IgetAllMappings", 32);
    _methods.put ("IgetAllResources", 33);
    _methods.put ("IupdateResources", 34);
    _methods.put ("IgetResource", 35);
    _methods.put ("IgetEmptyResource", 36);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // Exact, case-sensitive lookup; the table stores autoboxed Integers, and null means the name
    // was never registered.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // An unregistered name aborts with BAD_OPERATION, minor code 0, before the input stream is
    // touched.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IReposConnector/_get_Iname
       {
         String $result = null;
         $result = this.Iname ();
         // The servant is called before the reply is created, so if it throws, no reply stream has
         // been started.
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 1:  // PrideTia/IReposConnector/_get_Iversion
       {
         String $result = null;
         $result = this.Iversion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 2:  // PrideTia/IReposConnector/_set_Iversion
       {
         // A setter's argument is read, handed to the servant, and answered with an empty reply.
         String _val = in.read_string ();
         this.Iversion (_val);
         out = $rh.createReply();
         break;
       }

       case 3:  // PrideTia/IReposConnector/_get_IConfiguredStatus
       {
         String $result = null;
         $result = this.IConfiguredStatus ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 4:  // PrideTia/IReposConnector/_set_IConfiguredStatus
       {
         String _val = in.read_string ();
         this.IConfiguredStatus (_val);
         out = $rh.createReply();
         break;
       }

       case 5:  // PrideTia/IReposConnector/_get_IlistenQueue
       {
         String $result = null;
         $result = this.IlistenQueue ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 6:  // PrideTia/IReposConnector/_set_IlistenQueue
       {
         String _val = in.read_string ();
         this.IlistenQueue (_val);
         out = $rh.createReply();
         break;
       }

       case 7:  // PrideTia/IReposConnector/_get_IsendQueue
       {
         String $result = null;
         $result = this.IsendQueue ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 8:  // PrideTia/IReposConnector/_set_IsendQueue
       {
         String _val = in.read_string ();
         this.IsendQueue (_val);
         out = $rh.createReply();
         break;
       }

       case 9:  // PrideTia/IReposConnector/_get_ImaxTranLevelSupported
       {
         int $result = 0;
         $result = this.ImaxTranLevelSupported ();
         out = $rh.createReply();
         // Sent with write_long because a CORBA long is 32 bits, the same width as a Java int; the
         // setter below reads it back with read_long.
         out.write_long ($result);
         break;
       }

       case 10:  // PrideTia/IReposConnector/_set_ImaxTranLevelSupported
       {
         int _val = in.read_long ();
         this.ImaxTranLevelSupported (_val);
         out = $rh.createReply();
         break;
       }

       case 11:  // PrideTia/IReposConnector/IinitFromXML
       {
         // Calls that declare a user exception wrap argument reads, the servant call and the reply
         // in one try, so only that declared type becomes an exception reply; anything else leaves
         // _invoke for the ORB to handle.
         try {
           String _configXML = in.read_string ();
           // Arguments are read in the order the operation declares them, here the XML text and
           // then the flag; the caller must have written them in that same order or the values are
           // misread.
           boolean _isConfigXMLAFile = in.read_boolean ();
           this.IinitFromXML (_configXML, _isConfigXMLAFile);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           // ICwServerExceptionHelper writes the exception into the stream that
           // createExceptionReply just opened.
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 12:  // PrideTia/IReposConnector/ItoXML
       {
         try {
           String $result = null;
           $result = this.ItoXML ();
           out = $rh.createReply();
           out.write_string ($result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 13:  // PrideTia/IReposConnector/IcompareVersionTo
       {
         // IcompareVersionTo declares no exception, so it has no try block, and its int result
         // goes out as a CORBA long.
         String _version = in.read_string ();
         int $result = 0;
         $result = this.IcompareVersionTo (_version);
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 14:  // PrideTia/IReposConnector/Isave
       {
         try {
           // Isave reads and writes nothing on success; it declares ICxServerError while
           // IsaveInsert below declares ICwServerException, so the two save calls report failures
           // through different helpers.
           this.Isave ();
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 15:  // PrideTia/IReposConnector/IsaveInsert
       {
         try {
           boolean _saveAsNew = in.read_boolean ();
           this.IsaveInsert (_saveAsNew);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 16:  // PrideTia/IReposConnector/IaddSupportedSpec
       {
         try {
           // Spec name first, then the send flag, matching the parameter order of
           // IaddSupportedSpec.
           String _busObjSpecName = in.read_string ();
           boolean _isSendSupported = in.read_boolean ();
           this.IaddSupportedSpec (_busObjSpecName, _isSendSupported);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 17:  // PrideTia/IReposConnector/IdeleteSupportedSpec
       {
         try {
           String _busObjSpecName = in.read_string ();
           this.IdeleteSupportedSpec (_busObjSpecName);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 18:  // PrideTia/IReposConnector/IisMapped
       {
         try {
           String _busObjSpecName = in.read_string ();
           boolean $result = false;
           $result = this.IisMapped (_busObjSpecName);
           out = $rh.createReply();
           out.write_boolean ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 19:  // PrideTia/IReposConnector/IgetAllSupportedBusObjSpecs
       {
         try {
           IReposStringEnum $result = null;
           $result = this.IgetAllSupportedBusObjSpecs ();
           out = $rh.createReply();
           // The spec names come back as an IReposStringEnum object reference, written by
           // IReposStringEnumHelper, rather than as an array.
           IReposStringEnumHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 20:  // PrideTia/IReposConnector/IaddDeltaSupport
       {
         try {
           String _busObjSpecName = in.read_string ();
           // Spec name, then the delta flag, in the order IaddDeltaSupport declares them.
           boolean _isSendDelta = in.read_boolean ();
           this.IaddDeltaSupport (_busObjSpecName, _isSendDelta);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 21:  // PrideTia/IReposConnector/IisDeltaSupported
       {
         try {
           String _busObjSpecName = in.read_string ();
           boolean $result = false;
           $result = this.IisDeltaSupported (_busObjSpecName);
           out = $rh.createReply();
           out.write_boolean ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 22:  // PrideTia/IReposConnector/IgetAllBusObjDeltaSupports
       {
         try {
           IReposStringEnum $result = null;
           $result = this.IgetAllBusObjDeltaSupports ();
           out = $rh.createReply();
           IReposStringEnumHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 23:  // PrideTia/IReposConnector/IcreateEmptyProperty
       {
         try {
           String _propName = in.read_string ();
           IReposProperty $result = null;
           $result = this.IcreateEmptyProperty (_propName);
           out = $rh.createReply();
           IReposPropertyHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 24:  // PrideTia/IReposConnector/IgetAppEndConfigInfo
       {
         try {
           String $result = null;
           $result = this.IgetAppEndConfigInfo ();
           out = $rh.createReply();
           // This result is written with write_wstring, unlike every other string in this
           // skeleton, which uses write_string or read_string; the caller must read it as a wide
           // string.
           out.write_wstring ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 25:  // PrideTia/IReposConnector/IgetProperty
       {
         try {
           String _propName = in.read_string ();
           IReposProperty $result = null;
           $result = this.IgetProperty (_propName);
           out = $rh.createReply();
           IReposPropertyHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 26:  // PrideTia/IReposConnector/IaddProperty
       {
         try {
           // IReposPropertyHelper.read narrows the incoming object reference to IReposProperty
           // before the servant sees it.
           IReposProperty _reposProp = IReposPropertyHelper.read (in);
           this.IaddProperty (_reposProp);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 27:  // PrideTia/IReposConnector/IdeleteProperty
       {
         try {
           String _propName = in.read_string ();
           this.IdeleteProperty (_propName);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 28:  // PrideTia/IReposConnector/IcreateEmptyMap
       {
         try {
           String _busObjSpec = in.read_string ();
           IReposConnMapping $result = null;
           $result = this.IcreateEmptyMap (_busObjSpec);
           out = $rh.createReply();
           // The new mapping is returned as an IReposConnMapping object reference through
           // IReposConnMappingHelper.
           IReposConnMappingHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 29:  // PrideTia/IReposConnector/IaddMapping
       {
         try {
           // IReposConnMappingHelper.read narrows the argument; a reference that does not report
           // the IReposConnMapping id throws BAD_PARAM, which passes out of this try because only
           // ICxServerError is caught.
           IReposConnMapping _reposConnMap = IReposConnMappingHelper.read (in);
           this.IaddMapping (_reposConnMap);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 30:  // PrideTia/IReposConnector/IdeleteMapping
       {
         try {
           String _mappingName = in.read_string ();
           this.IdeleteMapping (_mappingName);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 31:  // PrideTia/IReposConnector/IgetAllProperties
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

       case 32:  // PrideTia/IReposConnector/IgetAllMappings
       {
         try {
           IReposConnMappingEnum $result = null;
           $result = this.IgetAllMappings ();
           out = $rh.createReply();
           IReposConnMappingEnumHelper.write (out, $result);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 33:  // PrideTia/IReposConnector/IgetAllResources
       {
         try {
           IResource[] $result = null;
           $result = this.IgetAllResources ();
           out = $rh.createReply();
           // The whole IResource array is written in one step by IResourceArrayHelper.
           IResourceArrayHelper.write (out, $result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 34:  // PrideTia/IReposConnector/IupdateResources
       {
         try {
           // IResourceArrayHelper.read rebuilds the array from the stream before IupdateResources
           // receives it.
           IResource[] _toChange = IResourceArrayHelper.read (in);
           this.IupdateResources (_toChange);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 35:  // PrideTia/IReposConnector/IgetResource
       {
         try {
           String _resourceName = in.read_string ();
           IReposResource $result = null;
           // IgetResource and IgetEmptyResource read the same single name argument and write their
           // result the same way; they differ only in which servant method runs.
           $result = this.IgetResource (_resourceName);
           out = $rh.createReply();
           IReposResourceHelper.write (out, $result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 36:  // PrideTia/IReposConnector/IgetEmptyResource
       {
         try {
           String _resourceName = in.read_string ();
           IReposResource $result = null;
           $result = this.IgetEmptyResource (_resourceName);
           out = $rh.createReply();
           IReposResourceHelper.write (out, $result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Reached only if _methods holds a number with no case label here; it raises the same
       // BAD_OPERATION as an unknown name.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Returns the reply stream from whichever case ran, normal or exception reply, for the ORB to
    // send back.
    return out;
  } // _invoke

} // class IReposConnectorPOA
