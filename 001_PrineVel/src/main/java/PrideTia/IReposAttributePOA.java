/*
 * Receives remote requests for a repository attribute and routes each one to the subclass's
 * accessor methods. _invoke looks up the operation name in the static _methods table, reads any
 * argument from the request stream, calls the matching getter or setter, and writes the result
 * into a reply from the response handler. The names follow the CORBA _get_/_set_ attribute
 * convention; the name attribute has only a getter, while type, value and description each have
 * both.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposAttribute requests into calls on the subclass's own operation
 * methods.
 */
public abstract class IReposAttributePOA extends org.omg.PortableServer.Servant
 implements IReposAttributeOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Narrows the servant's own reference to IReposAttribute; the overload that takes an ORB ties
   * the servant to that ORB first.
   */
  public IReposAttribute _this()
  {
    return IReposAttributeHelper.narrow(
    super._this_object());
  }

  public IReposAttribute _this(org.omg.CORBA.ORB orb)
  {
    return IReposAttributeHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Returns a copy of __ids, so callers cannot alter the static array; the POA and object id
   * arguments are not used.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IReposAttribute:1.0"
	};

  /**
   * Filled once in the static block and only read afterwards; the int values are autoboxed to
   * Integer, which is the type _invoke casts them back to.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    // There is no _set_Iname entry, so a request to set the name fails with BAD_OPERATION.
    _methods.put ("_get_Iname", 0);
    _methods.put ("_get_IattrType", 1);
    _methods.put ("_set_IattrType", 2);
    _methods.put ("_get_Ivalue", 3);
    _methods.put ("_set_Ivalue", 4);
    _methods.put ("_get_Idescription", 5);
    _methods.put ("_set_Idescription", 6);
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
       case 0:  // PrideTia/IReposAttribute/_get_Iname
       {
         String $result = null;
         $result = this.Iname ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 1:  // PrideTia/IReposAttribute/_get_IattrType
       {
         int $result = 0;
         $result = this.IattrType ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 2:  // PrideTia/IReposAttribute/_set_IattrType
       {
         // An IDL long arrives as a 32-bit Java int.
         int arg = in.read_long ();
         this.IattrType (arg);
         out = $rh.createReply();
         break;
       }

       case 3:  // PrideTia/IReposAttribute/_get_Ivalue
       {
         String $result = null;
         $result = this.Ivalue ();
         out = $rh.createReply();
         // Value and description travel as wide strings through write_wstring, while the name in
         // case 0 uses write_string; the client must read each with the same string kind.
         out.write_wstring ($result);
         break;
       }

       case 4:  // PrideTia/IReposAttribute/_set_Ivalue
       {
         String arg = in.read_wstring ();
         this.Ivalue (arg);
         out = $rh.createReply();
         break;
       }

       case 5:  // PrideTia/IReposAttribute/_get_Idescription
       {
         String $result = null;
         $result = this.Idescription ();
         out = $rh.createReply();
         out.write_wstring ($result);
         break;
       }

       case 6:  // PrideTia/IReposAttribute/_set_Idescription
       {
         String arg = in.read_wstring ();
         this.Idescription (arg);
         out = $rh.createReply();
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

} // class IReposAttributePOA
