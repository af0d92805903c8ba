/*
 * Receives IReposProperty requests through _invoke. It looks up the operation name in _methods,
 * reads the arguments from the request stream in the order the client wrote them and calls the
 * matching abstract method. It then writes either the result or an ICxServerError into a reply
 * from the response handler. The name and the attribute count arrive as attribute reads named
 * _get_Iname and _get_InumAttributes, while the other five operations arrive under their own
 * names. The _this methods return the servant's reference narrowed through IReposPropertyHelper.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposProperty requests into calls on the subclass's own operation
 * methods.
 */
public abstract class IReposPropertyPOA extends org.omg.PortableServer.Servant
 implements IReposPropertyOperations, org.omg.CORBA.portable.InvokeHandler
{

  public IReposProperty _this()
  {
    return IReposPropertyHelper.narrow(
    super._this_object());
  }

  public IReposProperty _this(org.omg.CORBA.ORB orb)
  {
    return IReposPropertyHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Returns a clone so callers cannot change the static id array.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IReposProperty:1.0"
	};

  /**
   * The two _get_ keys are the wire names for reading the Iname and InumAttributes attributes; any
   * key that differs from the name a client sends makes that request fail with BAD_OPERATION.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("_get_Iname", 0);
    _methods.put ("_get_InumAttributes", 1);
    _methods.put ("IaddAttribute", 2);
    _methods.put ("IaddAttrWithDescription", 3);
    _methods.put ("IdeleteAttribute", 4);
    _methods.put ("IfindAttribute", 5);
    _methods.put ("IgetAllAttributes", 6);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IReposProperty/_get_Iname
       {
         String $result = null;
         $result = this.Iname ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 1:  // PrideTia/IReposProperty/_get_InumAttributes
       {
         int $result = 0;
         // The Java int goes out with write_long because the CORBA long type is 32 bits wide.
         $result = this.InumAttributes ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 2:  // PrideTia/IReposProperty/IaddAttribute
       {
         try {
           // Reads follow the argument order: the property name as a narrow string, the id as a
           // 32-bit long, then the value as a wide string; reading in another order or type would
           // misparse the request.
           String propName = in.read_string ();
           int attrId = in.read_long ();
           String attrVal = in.read_wstring ();
           this.IaddAttribute (propName, attrId, attrVal);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // PrideTia/IReposProperty/IaddAttrWithDescription
       {
         try {
           String propName = in.read_string ();
           int attrId = in.read_long ();
           String attrVal = in.read_wstring ();
           // The description is a fourth wide string, read after the same three fields that
           // IaddAttribute takes.
           String descr = in.read_wstring ();
           this.IaddAttrWithDescription (propName, attrId, attrVal, descr);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 4:  // PrideTia/IReposProperty/IdeleteAttribute
       {
         try {
           String attrName = in.read_string ();
           this.IdeleteAttribute (attrName);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // PrideTia/IReposProperty/IfindAttribute
       {
         try {
           String attrName = in.read_string ();
           IReposAttribute $result = null;
           $result = this.IfindAttribute (attrName);
           out = $rh.createReply();
           // The attribute found is written as an object reference through its helper, and an
           // ICxServerError from the lookup becomes an exception reply instead.
           IReposAttributeHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 6:  // PrideTia/IReposProperty/IgetAllAttributes
       {
         try {
           // The sorted flag is passed straight through, and the returned attribute enumeration
           // goes back as an object reference.
           boolean sorted = in.read_boolean ();
           IReposAttrEnum $result = null;
           $result = this.IgetAllAttributes (sorted);
           out = $rh.createReply();
           IReposAttrEnumHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

} // class IReposPropertyPOA
