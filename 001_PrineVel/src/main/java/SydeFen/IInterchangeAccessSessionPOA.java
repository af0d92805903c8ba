/*
 * Server-side skeleton for IInterchangeAccessSession. _invoke maps the incoming operation name to
 * a case through _methods and decodes the arguments in the order the client wrote them. It calls
 * the abstract operation, which a subclass or the tie supplies, and marshals the result or a
 * declared exception into the reply. Arguments use narrow or wide strings per parameter, and both
 * sides of the connection must agree on that choice.
 */
package SydeFen;

public abstract class IInterchangeAccessSessionPOA extends org.omg.PortableServer.Servant
 implements SydeFen.IInterchangeAccessSessionOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Narrows the servant's generic object reference to the typed session interface through the
   * helper.
   */
  public SydeFen.IInterchangeAccessSession _this()
  {
    return SydeFen.IInterchangeAccessSessionHelper.narrow(
    super._this_object());
  }

  public SydeFen.IInterchangeAccessSession _this(org.omg.CORBA.ORB orb)
  {
    return SydeFen.IInterchangeAccessSessionHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Hands back a clone of the single repository id, so the static array cannot be changed through
   * the result.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone();
  }

  private static String[] __ids = {
    "IDL:SydeFen/IInterchangeAccessSession:1.0"};

  /**
   * The eleven names map to the case labels of _invoke. The numbering follows this table, not the
   * declaration order in the operations interface, so an entry and its case must change together.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put("setLocale", java.lang.Integer.valueOf(0));
    _methods.put("IexecuteCollaboration", java.lang.Integer.valueOf(1));
    _methods.put("IexecuteCollaborationExtFmt", java.lang.Integer.valueOf(2));
    _methods.put("IcreateBusinessObjectWithVerb", java.lang.Integer.valueOf(3));
    _methods.put("IcreateBusinessObjectArray", java.lang.Integer.valueOf(4));
    _methods.put("IcreateBusinessObject", java.lang.Integer.valueOf(5));
    _methods.put("IcreateBusinessObjectFrom", java.lang.Integer.valueOf(6));
    _methods.put("IreleaseBusinessObject", java.lang.Integer.valueOf(7));
    _methods.put("IreleaseBusinessObjectArray", java.lang.Integer.valueOf(8));
    _methods.put("IgetICSVersion", java.lang.Integer.valueOf(9));
    _methods.put("logout", java.lang.Integer.valueOf(10));
  }

  public org.omg.CORBA.portable.OutputStream _invoke(String $method, 
                                final org.omg.CORBA.portable.InputStream in, 
                                final org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // An unknown operation name gives null and is rejected as BAD_OPERATION before any argument is
    // read.
    final java.lang.Integer __method = (java.lang.Integer)_methods.get($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue())
    {

       case 0:  // SydeFen/IInterchangeAccessSession/setLocale
       {
         String IlocaleIn = null;
         // The locale travels as a narrow string, and setLocale declares no exceptions, so this
         // case has no try block.
         IlocaleIn = in.read_string();
         setLocale(IlocaleIn);
         out = $rh.createReply();
         break;
       }


       case 1:  // SydeFen/IInterchangeAccessSession/IexecuteCollaboration
       {
         try
         {
           String ICollaborationNameIn = null;
           // Collaboration name, verb and root object are read in exactly this order, matching the
           // parameter list.
           ICollaborationNameIn = in.read_string();
           String IVerbActionIn = null;
           IVerbActionIn = in.read_string();
           SydeFen.IBusinessObject RootIn = null;
           RootIn = SydeFen.IBusinessObjectHelper.read(in);
           SydeFen.IBusinessObject IreturnValue = null;
           IreturnValue = IexecuteCollaboration(ICollaborationNameIn, IVerbActionIn, RootIn);
           // The reply is created only after the operation returns, so an
           // IExecuteCollaborationError thrown by it leads to an exception reply through the catch
           // below.
           out = $rh.createReply();
           SydeFen.IBusinessObjectHelper.write(out, IreturnValue);
         }
         catch (SydeFen.IExecuteCollaborationError $ex)
         {
           out = $rh.createExceptionReply();
           SydeFen.IExecuteCollaborationErrorHelper.write(out, $ex);
         }
         break;
       }


       case 2:  // SydeFen/IInterchangeAccessSession/IexecuteCollaborationExtFmt
       {
         try
         {
           String ICollaborationNameIn = null;
           ICollaborationNameIn = in.read_string();
           String IVerbActionIn = null;
           IVerbActionIn = in.read_string();
           String ExternalBO = null;
           // ExternalBO is read as a wide string while the other four arguments are narrow
           // strings; changing the encoding on one side alone would misread the stream.
           ExternalBO = in.read_wstring();
           String ByteEncoding = null;
           ByteEncoding = in.read_string();
           String Format = null;
           Format = in.read_string();
           String IreturnValue = null;
           IreturnValue = IexecuteCollaborationExtFmt(ICollaborationNameIn, IVerbActionIn, ExternalBO, ByteEncoding, Format);
           out = $rh.createReply();
           // The result of IexecuteCollaborationExtFmt goes back as a wide string, matching the
           // wide ExternalBO input.
           out.write_wstring(IreturnValue);
         }
         catch (SydeFen.IExecuteCollaborationError $ex)
         {
           out = $rh.createExceptionReply();
           SydeFen.IExecuteCollaborationErrorHelper.write(out, $ex);
         }
         break;
       }


       case 3:  // SydeFen/IInterchangeAccessSession/IcreateBusinessObjectWithVerb
       {
         try
         {
           String ObjectTypeIn = null;
           // Object type, then verb, both as narrow strings, in parameter order.
           ObjectTypeIn = in.read_string();
           String IACTIn = null;
           IACTIn = in.read_string();
           SydeFen.IBusinessObject IreturnValue = null;
           IreturnValue = IcreateBusinessObjectWithVerb(ObjectTypeIn, IACTIn);
           out = $rh.createReply();
           SydeFen.IBusinessObjectHelper.write(out, IreturnValue);
         }
         catch (SydeFen.ICxAccessError $ex)
         {
           out = $rh.createExceptionReply();
           // All create operations report failure as ICxAccessError, written by its helper into an
           // exception reply.
           SydeFen.ICxAccessErrorHelper.write(out, $ex);
         }
         break;
       }


       case 4:  // SydeFen/IInterchangeAccessSession/IcreateBusinessObjectArray
       {
         try
         {
           String ObjTypeIn = null;
           // The element type is a narrow string; the created array is returned as an object
           // reference through the array helper.
           ObjTypeIn = in.read_string();
           SydeFen.IBusinessObjectArray IreturnValue = null;
           IreturnValue = IcreateBusinessObjectArray(ObjTypeIn);
           out = $rh.createReply();
           SydeFen.IBusinessObjectArrayHelper.write(out, IreturnValue);
         }
         catch (SydeFen.ICxAccessError $ex)
         {
           out = $rh.createExceptionReply();
           SydeFen.ICxAccessErrorHelper.write(out, $ex);
         }
         break;
       }


       case 5:  // SydeFen/IInterchangeAccessSession/IcreateBusinessObject
       {
         try
         {
           String IobjectTypeIn = null;
           IobjectTypeIn = in.read_string();
           SydeFen.IBusinessObject IreturnValue = null;
           IreturnValue = IcreateBusinessObject(IobjectTypeIn);
           out = $rh.createReply();
           SydeFen.IBusinessObjectHelper.write(out, IreturnValue);
         }
         catch (SydeFen.ICxAccessError $ex)
         {
           out = $rh.createExceptionReply();
           SydeFen.ICxAccessErrorHelper.write(out, $ex);
         }
         break;
       }


       case 6:  // SydeFen/IInterchangeAccessSession/IcreateBusinessObjectFrom
       {
         try
         {
           String IobjectNameIn = null;
           // The object name is a wide string and the object type is a narrow string, read in that
           // order.
           IobjectNameIn = in.read_wstring();
           String IobjectTypeIn = null;
           IobjectTypeIn = in.read_string();
           SydeFen.IBusinessObject IreturnValue = null;
           IreturnValue = IcreateBusinessObjectFrom(IobjectNameIn, IobjectTypeIn);
           out = $rh.createReply();
           SydeFen.IBusinessObjectHelper.write(out, IreturnValue);
         }
         catch (SydeFen.ICxAccessError $ex)
         {
           out = $rh.createExceptionReply();
           SydeFen.ICxAccessErrorHelper.write(out, $ex);
         }
         break;
       }


       case 7:  // SydeFen/IInterchangeAccessSession/IreleaseBusinessObject
       {
         SydeFen.IBusinessObject ObjectIn = null;
         // Release operations declare no exceptions; the reference is decoded and passed on, and
         // an empty reply is sent.
         ObjectIn = SydeFen.IBusinessObjectHelper.read(in);
         IreleaseBusinessObject(ObjectIn);
         out = $rh.createReply();
         break;
       }


       case 8:  // SydeFen/IInterchangeAccessSession/IreleaseBusinessObjectArray
       {
         SydeFen.IBusinessObjectArray ObjectArrayIn = null;
         ObjectArrayIn = SydeFen.IBusinessObjectArrayHelper.read(in);
         IreleaseBusinessObjectArray(ObjectArrayIn);
         out = $rh.createReply();
         break;
       }


       case 9:  // SydeFen/IInterchangeAccessSession/IgetICSVersion
       {
         String IreturnValue = IgetICSVersion();
         out = $rh.createReply();
         // The version string is written as a narrow string, unlike the wide result of
         // IexecuteCollaborationExtFmt.
         out.write_string(IreturnValue);
         break;
       }


       case 10:  // SydeFen/IInterchangeAccessSession/logout
       {
         // logout takes no arguments and returns nothing; the reply only confirms that it
         // completed.
         logout();
         out = $rh.createReply();
         break;
       }


       // Reached only if the table holds a value with no case here.
       default:
         throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  }



} // class IInterchangeAccessSessionPOA
