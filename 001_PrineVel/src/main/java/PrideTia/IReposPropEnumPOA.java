/*
 * Receives IReposPropEnum requests through _invoke, which maps the operation name to a switch case
 * with _methods. It calls IhasMoreElements or InextElement on the subclass and places the answer
 * in a reply from the response handler. The _this methods narrow the servant's own reference
 * through IReposPropEnumHelper.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposPropEnum requests into calls on the subclass's own operation
 * methods.
 */
public abstract class IReposPropEnumPOA extends org.omg.PortableServer.Servant
 implements IReposPropEnumOperations, org.omg.CORBA.portable.InvokeHandler
{

  public IReposPropEnum _this()
  {
    return IReposPropEnumHelper.narrow(
    super._this_object());
  }

  public IReposPropEnum _this(org.omg.CORBA.ORB orb)
  {
    return IReposPropEnumHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Hands out a copy of __ids so the shared static array stays unchanged.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IReposPropEnum:1.0"
	};

  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("IhasMoreElements", 0);
    _methods.put ("InextElement", 1);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // Names outside the table return null here and end in BAD_OPERATION before any reply exists.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IReposPropEnum/IhasMoreElements
       {
         boolean $result = false;
         $result = this.IhasMoreElements ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 1:  // PrideTia/IReposPropEnum/InextElement
       {
         try {
           IReposProperty $result = null;
           // Unlike the project enumeration, this operation declares ICxServerError, so that is
           // the exception caught and written with ICxServerErrorHelper; the property itself goes
           // out as an object reference.
           $result = this.InextElement ();
           out = $rh.createReply();
           IReposPropertyHelper.write (out, $result);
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

} // class IReposPropEnumPOA
