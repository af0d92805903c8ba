/*
 * Receives command requests for a controller application session over CORBA and dispatches them to
 * subclass methods. _invoke resolves the operation name through _methods, reads the string or
 * boolean argument, and calls IsendCommand, IrecvCommandResult or IexecuteCommand. It then writes
 * any string result into the reply. Each of the three cases maps ICxServerError to an exception
 * reply, and any other name raises BAD_OPERATION.
 */
package PrideTia;

public abstract class IConnControllerApplicationSessionPOA extends org.omg.PortableServer.Servant
 implements PrideTia.IConnControllerApplicationSessionOperations, org.omg.CORBA.portable.InvokeHandler
{

  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("IsendCommand", new java.lang.Integer (0));
    _methods.put ("IrecvCommandResult", new java.lang.Integer (1));
    _methods.put ("IexecuteCommand", new java.lang.Integer (2));
  }

  private static String[] __ids = {
    "IDL:PrideTia/IConnControllerApplicationSession:1.0"};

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
       case 0: // PrideTia/IConnControllerApplicationSession/IsendCommand
       {
         // The reply carries no value; it only signals success or the ICxServerError.
         try {
           String cmd = in.read_string ();
           this.IsendCommand (cmd);
           out = $rh.createReply();
         }
         catch (PrideTia.ICxServerError $ex)
         {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 1: // PrideTia/IConnControllerApplicationSession/IrecvCommandResult
       {
         try {
           // block is passed to the subclass as read, and whether the call waits is decided there.
           boolean block = in.read_boolean ();
           String $result = null;
           $result = this.IrecvCommandResult (block);
           out = $rh.createReply();
           out.write_string ($result);
         }
         catch (PrideTia.ICxServerError $ex)
         {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 2: // PrideTia/IConnControllerApplicationSession/IexecuteCommand
       {
         // Takes a command string and returns a string in one request, combining IsendCommand's
         // kind of argument with IrecvCommandResult's kind of result.
         try {
           String cmd = in.read_string ();
           String $result = null;
           $result = this.IexecuteCommand (cmd);
           out = $rh.createReply();
           out.write_string ($result);
         }
         catch (PrideTia.ICxServerError $ex)
         {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Cannot be reached for the three registered names, since each one maps to a case here.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Only reached after a case has assigned out, so it is never null here.
    return out;
  } // _invoke

  // Type-specific CORBA::Object operations
  public IConnControllerApplicationSession _this() {
    return IConnControllerApplicationSessionHelper.narrow(super._this_object());
  }

  public IConnControllerApplicationSession _this(org.omg.CORBA.ORB orb) {
    return IConnControllerApplicationSessionHelper.narrow(super._this_object(orb));
  }
 
   public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objid) {
      return (String[]) __ids.clone();
    }

} // class IConnControllerApplicationSessionPOA
