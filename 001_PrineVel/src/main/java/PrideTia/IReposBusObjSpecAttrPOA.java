/*
 * Dispatches remote requests for one attribute specification to the concrete subclass. _invoke
 * looks up the operation name in a static table. The matching case reads any argument, calls the
 * subclass's getter, setter or IisSimpleType, and writes the result into a reply from the response
 * handler. None of these operations declares a user exception, so no case catches one. _this
 * narrows the servant's own reference through IReposBusObjSpecAttrHelper.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposBusObjSpecAttr requests into calls on the subclass's own
 * operation methods.
 */
public abstract class IReposBusObjSpecAttrPOA extends org.omg.PortableServer.Servant
 implements IReposBusObjSpecAttrOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Returns a typed self-reference: Servant._this_object supplies the object, and the helper's
   * narrow returns it as is or wraps its delegate in a stub.
   */
  public IReposBusObjSpecAttr _this()
  {
    return IReposBusObjSpecAttrHelper.narrow(
    super._this_object());
  }

  public IReposBusObjSpecAttr _this(org.omg.CORBA.ORB orb)
  {
    return IReposBusObjSpecAttrHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Returns a fresh copy on each call so callers cannot alter the static array; the arguments are
   * not used.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IReposBusObjSpecAttr:1.0"
	};

  /**
   * Maps each wire operation name to its case number; it is filled once by the static block and
   * only read by _invoke.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  /**
   * Numbers 0 and 1 are getters with no _set_ entry, so a set request for Iname or
   * IordinalPosition gets BAD_OPERATION. IisSimpleType has no _get_ prefix because it is an
   * operation rather than an attribute.
   */
  static
  {
    _methods.put ("_get_Iname", 0);
    _methods.put ("_get_IordinalPosition", 1);
    _methods.put ("_get_IattrType", 2);
    _methods.put ("_set_IattrType", 3);
    _methods.put ("_get_IbusObjRefVersion", 4);
    _methods.put ("_set_IbusObjRefVersion", 5);
    _methods.put ("_get_Icardinality", 6);
    _methods.put ("_set_Icardinality", 7);
    _methods.put ("_get_IrelationshipType", 8);
    _methods.put ("_set_IrelationshipType", 9);
    _methods.put ("_get_ImaxLength", 10);
    _methods.put ("_set_ImaxLength", 11);
    _methods.put ("_get_IisKey", 12);
    _methods.put ("_set_IisKey", 13);
    _methods.put ("_get_IisForeignKey", 14);
    _methods.put ("_set_IisForeignKey", 15);
    _methods.put ("_get_IisRequired", 16);
    _methods.put ("_set_IisRequired", 17);
    _methods.put ("_get_IappSpecificInfo", 18);
    _methods.put ("_set_IappSpecificInfo", 19);
    _methods.put ("_get_IdefaultValue", 20);
    _methods.put ("_set_IdefaultValue", 21);
    _methods.put ("_get_IisRequiredServerBound", 22);
    _methods.put ("_set_IisRequiredServerBound", 23);
    _methods.put ("_get_Icomments", 24);
    _methods.put ("_set_Icomments", 25);
    _methods.put ("IisSimpleType", 26);
  }

  /**
   * Runs one request; every case that returns normally sends a reply, empty for setters and
   * carrying the value for getters. Exceptions thrown by the subclass are not caught here.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // A null lookup means the name is not in the table, so the request is rejected with
    // BAD_OPERATION and COMPLETED_MAYBE before any argument is read.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IReposBusObjSpecAttr/_get_Iname
       {
         String $result = null;
         $result = this.Iname ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       // int values use write_long and read_long, the 32-bit CORBA long; no range check is done,
       // so any int passes through.
       case 1:  // PrideTia/IReposBusObjSpecAttr/_get_IordinalPosition
       {
         int $result = 0;
         $result = this.IordinalPosition ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 2:  // PrideTia/IReposBusObjSpecAttr/_get_IattrType
       {
         String $result = null;
         $result = this.IattrType ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       // The argument is read before the setter runs, and the reply is created only afterwards, so
       // it carries no body.
       case 3:  // PrideTia/IReposBusObjSpecAttr/_set_IattrType
       {
         String arg = in.read_string ();
         this.IattrType (arg);
         out = $rh.createReply();
         break;
       }

       case 4:  // PrideTia/IReposBusObjSpecAttr/_get_IbusObjRefVersion
       {
         String $result = null;
         $result = this.IbusObjRefVersion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 5:  // PrideTia/IReposBusObjSpecAttr/_set_IbusObjRefVersion
       {
         String arg = in.read_string ();
         this.IbusObjRefVersion (arg);
         out = $rh.createReply();
         break;
       }

       case 6:  // PrideTia/IReposBusObjSpecAttr/_get_Icardinality
       {
         String $result = null;
         $result = this.Icardinality ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 7:  // PrideTia/IReposBusObjSpecAttr/_set_Icardinality
       {
         String arg = in.read_string ();
         this.Icardinality (arg);
         out = $rh.createReply();
         break;
       }

       case 8:  // PrideTia/IReposBusObjSpecAttr/_get_IrelationshipType
       {
         String $result = null;
         $result = this.IrelationshipType ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 9:  // PrideTia/IReposBusObjSpecAttr/_set_IrelationshipType
       {
         String arg = in.read_string ();
         this.IrelationshipType (arg);
         out = $rh.createReply();
         break;
       }

       // ImaxLength is a plain int; a zero or negative value reaches the subclass unchanged.
       case 10:  // PrideTia/IReposBusObjSpecAttr/_get_ImaxLength
       {
         int $result = 0;
         $result = this.ImaxLength ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 11:  // PrideTia/IReposBusObjSpecAttr/_set_ImaxLength
       {
         int arg = in.read_long ();
         this.ImaxLength (arg);
         out = $rh.createReply();
         break;
       }

       case 12:  // PrideTia/IReposBusObjSpecAttr/_get_IisKey
       {
         boolean $result = false;
         $result = this.IisKey ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 13:  // PrideTia/IReposBusObjSpecAttr/_set_IisKey
       {
         boolean arg = in.read_boolean ();
         this.IisKey (arg);
         out = $rh.createReply();
         break;
       }

       case 14:  // PrideTia/IReposBusObjSpecAttr/_get_IisForeignKey
       {
         boolean $result = false;
         $result = this.IisForeignKey ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 15:  // PrideTia/IReposBusObjSpecAttr/_set_IisForeignKey
       {
         boolean arg = in.read_boolean ();
         this.IisForeignKey (arg);
         out = $rh.createReply();
         break;
       }

       case 16:  // PrideTia/IReposBusObjSpecAttr/_get_IisRequired
       {
         boolean $result = false;
         $result = this.IisRequired ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 17:  // PrideTia/IReposBusObjSpecAttr/_set_IisRequired
       {
         boolean arg = in.read_boolean ();
         this.IisRequired (arg);
         out = $rh.createReply();
         break;
       }

       // IappSpecificInfo, IdefaultValue and Icomments travel as wstring through read_wstring and
       // write_wstring, while the other text attributes use string. Client and server must use the
       // same kind for each attribute, since the two are encoded differently on the wire.
       case 18:  // PrideTia/IReposBusObjSpecAttr/_get_IappSpecificInfo
       {
         String $result = null;
         $result = this.IappSpecificInfo ();
         out = $rh.createReply();
         out.write_wstring ($result);
         break;
       }

       case 19:  // PrideTia/IReposBusObjSpecAttr/_set_IappSpecificInfo
       {
         String arg = in.read_wstring ();
         this.IappSpecificInfo (arg);
         out = $rh.createReply();
         break;
       }

       case 20:  // PrideTia/IReposBusObjSpecAttr/_get_IdefaultValue
       {
         String $result = null;
         $result = this.IdefaultValue ();
         out = $rh.createReply();
         out.write_wstring ($result);
         break;
       }

       case 21:  // PrideTia/IReposBusObjSpecAttr/_set_IdefaultValue
       {
         String arg = in.read_wstring ();
         this.IdefaultValue (arg);
         out = $rh.createReply();
         break;
       }

       // Boolean results start at false, and the subclass's answer replaces that value before it
       // is written.
       case 22:  // PrideTia/IReposBusObjSpecAttr/_get_IisRequiredServerBound
       {
         boolean $result = false;
         $result = this.IisRequiredServerBound ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 23:  // PrideTia/IReposBusObjSpecAttr/_set_IisRequiredServerBound
       {
         boolean arg = in.read_boolean ();
         this.IisRequiredServerBound (arg);
         out = $rh.createReply();
         break;
       }

       case 24:  // PrideTia/IReposBusObjSpecAttr/_get_Icomments
       {
         String $result = null;
         $result = this.Icomments ();
         out = $rh.createReply();
         out.write_wstring ($result);
         break;
       }

       case 25:  // PrideTia/IReposBusObjSpecAttr/_set_Icomments
       {
         String arg = in.read_wstring ();
         this.Icomments (arg);
         out = $rh.createReply();
         break;
       }

       // Called as IisSimpleType, not _get_IisSimpleType; like the getters, it takes no argument
       // and replies with a boolean.
       case 26:  // PrideTia/IReposBusObjSpecAttr/IisSimpleType
       {
         boolean $result = false;
         $result = this.IisSimpleType ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Reached only if the table holds a number without a case; it is handled like an unknown
       // name.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // The reply stream built by the case is returned for the ORB to send.
    return out;
  } // _invoke

} // class IReposBusObjSpecAttrPOA
