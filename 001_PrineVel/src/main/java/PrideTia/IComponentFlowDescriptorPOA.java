/*
 * Turns incoming IComponentFlowDescriptor requests into calls on a subclass's four operations. A
 * name is looked up in _methods to get a case number, the switch reads any argument from the input
 * stream, and the call's result goes into a reply from the ResponseHandler. Only the setter
 * declares a user exception. When it throws one, an exception reply is sent instead of a normal
 * reply.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IComponentFlowDescriptor requests into calls on the subclass's own
 * operation methods.
 */
public abstract class IComponentFlowDescriptorPOA extends org.omg.PortableServer.Servant
 implements IComponentFlowDescriptorOperations, org.omg.CORBA.portable.InvokeHandler
{

  public IComponentFlowDescriptor _this()
  {
    return IComponentFlowDescriptorHelper.narrow(
    super._this_object());
  }

  public IComponentFlowDescriptor _this(org.omg.CORBA.ORB orb)
  {
    return IComponentFlowDescriptorHelper.narrow(
    super._this_object(orb));
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy, so the shared static id array stays unchanged.
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IComponentFlowDescriptor:1.0"
	};

  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("IisFlowMonitored", 0);
    _methods.put ("IsetIsFlowMonitored", 1);
    _methods.put ("IgetComponentName", 2);
    _methods.put ("IgetComponentType", 3);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // Unknown names come back as null and are rejected with BAD_OPERATION.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IComponentFlowDescriptor/IisFlowMonitored
       {
         boolean $result = false;
         $result = this.IisFlowMonitored ();
         out = $rh.createReply();
         // The boolean is sent as an IDL boolean.
         out.write_boolean ($result);
         break;
       }

       case 1:  // PrideTia/IComponentFlowDescriptor/IsetIsFlowMonitored
       {
         // The flag is read from the request before the call. On success the reply carries no
         // body, because the operation is void.
         try {
           boolean isFlowMonitored = in.read_boolean ();
           this.IsetIsFlowMonitored (isFlowMonitored);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           // ICwServerException is written through its helper into an exception reply. The
           // caller's stub receives it as a user exception, not as a normal return.
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // PrideTia/IComponentFlowDescriptor/IgetComponentName
       {
         String $result = null;
         $result = this.IgetComponentName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 3:  // PrideTia/IComponentFlowDescriptor/IgetComponentType
       {
         int $result = 0;
         $result = this.IgetComponentType ();
         out = $rh.createReply();
         // The int component type is sent as an IDL long.
         out.write_long ($result);
         break;
       }

       // This is reached only if the table and the case labels disagree.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

} // class IComponentFlowDescriptorPOA
