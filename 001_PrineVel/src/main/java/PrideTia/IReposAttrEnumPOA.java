/*
 * Dispatches enumeration requests to a servant. The ORB calls _invoke with an operation name, the
 * static _methods table turns that name into 0 or 1, and the switch calls IhasMoreElements or
 * InextElement and marshals the result into a reply. Only InextElement can end in ICxServerError,
 * which is written as an exception reply.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposAttrEnum requests into calls on the subclass's own operation
 * methods.
 */
public abstract class IReposAttrEnumPOA extends org.omg.PortableServer.Servant
 implements IReposAttrEnumOperations, org.omg.CORBA.portable.InvokeHandler
{

  public IReposAttrEnum _this()
  {
    return IReposAttrEnumHelper.narrow(
    super._this_object());
  }

  public IReposAttrEnum _this(org.omg.CORBA.ORB orb)
  {
    return IReposAttrEnumHelper.narrow(
    super._this_object(orb));
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IReposAttrEnum:1.0"
	};

  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    // The int literals are autoboxed to Integer, which is the type _invoke casts each looked-up
    // value to.
    _methods.put ("IhasMoreElements", 0);
    _methods.put ("InextElement", 1);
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
       case 0:  // PrideTia/IReposAttrEnum/IhasMoreElements
       {
         // IhasMoreElements takes no arguments, so nothing is read from in. No checked exception
         // is caught here, so a normal return always gives a boolean reply.
         boolean $result = false;
         $result = this.IhasMoreElements ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 1:  // PrideTia/IReposAttrEnum/InextElement
       {
         try {
           PrideTia.IReposAttribute $result = null;
           $result = this.InextElement ();
           out = $rh.createReply();
           // IReposAttributeHelper writes the attribute as an object reference, so the client
           // receives a remote reference rather than the attribute's values.
           PrideTia.IReposAttributeHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       default:
         // Reached only if the table holds a number other than 0 or 1.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

} // class IReposAttrEnumPOA
