/*
 * Receives remote IInterchangeObject requests and dispatches IgetName and IreadyToStop to a
 * subclass. _invoke finds the operation's index in _methods and calls the method. It then writes
 * the string or boolean result into a reply from the ResponseHandler. _this narrows the servant's
 * reference through IInterchangeObjectHelper.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IInterchangeObject requests into calls on the subclass's own
 * operation methods.
 */
public abstract class IInterchangeObjectPOA extends org.omg.PortableServer.Servant
 implements IInterchangeObjectOperations, org.omg.CORBA.portable.InvokeHandler
{

  public IInterchangeObject _this()
  {
    return IInterchangeObjectHelper.narrow(
    super._this_object());
  }

  public IInterchangeObject _this(org.omg.CORBA.ORB orb)
  {
    return IInterchangeObjectHelper.narrow(
    super._this_object(orb));
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // A copy is returned so that callers cannot change the static id list.
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IInterchangeObject:1.0"
	};

  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    // Neither operation takes arguments, so no case reads from the request stream.
    _methods.put ("IgetName", 0);
    _methods.put ("IreadyToStop", 1);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // An unknown operation name yields null and is rejected with BAD_OPERATION, marked
    // COMPLETED_MAYBE.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IInterchangeObject/IgetName
       {
         String $result = null;
         $result = this.IgetName ();
         // The reply is created only after IgetName returns, so an exception from it leaves no
         // half-written reply.
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 1:  // PrideTia/IInterchangeObject/IreadyToStop
       {
         boolean $result = false;
         $result = this.IreadyToStop ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

} // class IInterchangeObjectPOA
