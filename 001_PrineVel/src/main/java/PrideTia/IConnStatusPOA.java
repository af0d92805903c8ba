/*
 * Dispatches the one IConnStatus request, the attribute read _get_Status, to the subclass's
 * Status(). The returned int goes out as a CORBA long in a normal reply, and any other name gets
 * BAD_OPERATION.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IConnStatus requests into calls on the subclass's own operation
 * methods.
 */
public abstract class IConnStatusPOA extends org.omg.PortableServer.Servant
 implements IConnStatusOperations, org.omg.CORBA.portable.InvokeHandler
{

  public IConnStatus _this()
  {
    return IConnStatusHelper.narrow(
    super._this_object());
  }

  public IConnStatus _this(org.omg.CORBA.ORB orb)
  {
    return IConnStatusHelper.narrow(
    super._this_object(orb));
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy, so the shared id array cannot be changed through the result.
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IConnStatus:1.0"
	};

  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    // The only key. The _get_ prefix marks an attribute read, while the Java getter is named
    // Status.
    _methods.put ("_get_Status", 0);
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
       case 0:  // PrideTia/IConnStatus/_get_Status
       {
         int $result = 0;
         $result = this.Status ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       default:
         // Reached only if _methods holds a number that has no case here.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

} // class IConnStatusPOA
