/*
 * Dispatches IConnectorAgent requests. _invoke maps the operation name through _methods to a case
 * and calls the subclass's matching no-argument method. It answers with an empty reply, an object
 * reference or an exception reply. Only Iactivate, Iterminate, Irestart and IgetStatus declare
 * exceptions, so only their cases catch anything.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IConnectorAgent requests into calls on the subclass's own operation
 * methods.
 */
public abstract class IConnectorAgentPOA extends org.omg.PortableServer.Servant
 implements IConnectorAgentOperations, org.omg.CORBA.portable.InvokeHandler
{

  public IConnectorAgent _this()
  {
    // Returns this servant's own reference, typed through IConnectorAgentHelper.
    return IConnectorAgentHelper.narrow(
    super._this_object());
  }

  public IConnectorAgent _this(org.omg.CORBA.ORB orb)
  {
    return IConnectorAgentHelper.narrow(
    super._this_object(orb));
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // Returns a copy, so callers cannot change the shared id array.
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IConnectorAgent:1.0"
	};

  /**
   * Table from name to case. IgetStatus here is this interface's own operation, separate from
   * IConnController's operation of the same name.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("Iactivate", 0);
    _methods.put ("Isuspend", 1);
    _methods.put ("Iresume", 2);
    _methods.put ("Ideactivate", 3);
    _methods.put ("Iterminate", 4);
    _methods.put ("Irestart", 5);
    _methods.put ("IgetStatus", 6);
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
       // No case reads any request arguments. A caught ICxServerError is marshalled into an
       // exception reply instead of a normal reply.
       case 0:  // PrideTia/IConnectorAgent/Iactivate
       {
         try {
           this.Iactivate ();
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Isuspend, Iresume and Ideactivate declare no exceptions, so any unchecked exception they
       // throw passes out of _invoke to the ORB.
       case 1:  // PrideTia/IConnectorAgent/Isuspend
       {
         this.Isuspend ();
         out = $rh.createReply();
         break;
       }

       case 2:  // PrideTia/IConnectorAgent/Iresume
       {
         this.Iresume ();
         out = $rh.createReply();
         break;
       }

       case 3:  // PrideTia/IConnectorAgent/Ideactivate
       {
         this.Ideactivate ();
         out = $rh.createReply();
         break;
       }

       case 4:  // PrideTia/IConnectorAgent/Iterminate
       {
         try {
           this.Iterminate ();
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // PrideTia/IConnectorAgent/Irestart
       {
         try {
           this.Irestart ();
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // The result is an object reference, written through IConnStatusHelper. An
       // ICwServerNullException gets its own exception reply.
       case 6:  // PrideTia/IConnectorAgent/IgetStatus
       {
         try {
           PrideTia.IConnStatus $result = null;
           $result = this.IgetStatus ();
           out = $rh.createReply();
           IConnStatusHelper.write (out, $result);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       default:
         // Reached only if _methods holds a number that has no case here.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

} // class IConnectorAgentPOA
