/*
 * Turns incoming IConnAgentApplicationSession requests into calls on a subclass's three command
 * operations. The name is mapped to a case through _methods. Each case reads its one argument,
 * either a command string or a block flag, then calls the operation. On success it writes any
 * string result into a normal reply. Every case catches the declared ICxServerError and sends it
 * back through ICxServerErrorHelper in an exception reply.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IConnAgentApplicationSession requests into calls on the subclass's
 * own operation methods.
 */
public abstract class IConnAgentApplicationSessionPOA extends org.omg.PortableServer.Servant
 implements IConnAgentApplicationSessionOperations, org.omg.CORBA.portable.InvokeHandler
{

  public IConnAgentApplicationSession _this()
  {
    return IConnAgentApplicationSessionHelper.narrow(
    super._this_object());
  }

  public IConnAgentApplicationSession _this(org.omg.CORBA.ORB orb)
  {
    return IConnAgentApplicationSessionHelper.narrow(
    super._this_object(orb));
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Every object reports the same single id, whatever poa and objectId are. The clone protects
    // the static array.
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IConnAgentApplicationSession:1.0"
	};

  /**
   * Case numbers 0 to 2 here must match the switch labels in _invoke.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("IsendCommand", 0);
    _methods.put ("IrecvCommandResult", 1);
    _methods.put ("IexecuteCommand", 2);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // An unknown name throws BAD_OPERATION with minor code 0 and COMPLETED_MAYBE.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IConnAgentApplicationSession/IsendCommand
       {
         // The argument is read inside the try, so only an ICxServerError from the call itself
         // turns into an exception reply. Other exceptions propagate to the ORB.
         try {
           String command = in.read_string ();
           this.IsendCommand (command);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // PrideTia/IConnAgentApplicationSession/IrecvCommandResult
       {
         try {
           // The block flag is passed to IrecvCommandResult exactly as it was received.
           boolean block = in.read_boolean ();
           String $result = null;
           $result = this.IrecvCommandResult (block);
           out = $rh.createReply();
           // The result is written only after the call returns, so a failed call never leaves a
           // half-written normal reply.
           out.write_string ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // PrideTia/IConnAgentApplicationSession/IexecuteCommand
       {
         try {
           String command = in.read_string ();
           String $result = null;
           $result = this.IexecuteCommand (command);
           out = $rh.createReply();
           // The command's result string goes into the normal reply.
           out.write_string ($result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       default:
         // This is reached only if _methods holds a number with no case.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

} // class IConnAgentApplicationSessionPOA
