/*
 * Server-side skeleton for IReposResource. The ORB calls _invoke with an operation name, and the
 * static _methods table maps that name to a case number. The matching case reads any arguments
 * from in, calls the abstract operation that a subclass implements, and writes either the result
 * or a declared ICwServerException into a stream taken from $rh. Attribute reads and writes arrive
 * under _get_ and _set_ names, so Ivalue takes two entries while the read-only names take one
 * each. The table and the switch labels must stay in step.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposResource requests into calls on the subclass's own operation
 * methods.
 */
public abstract class IReposResourcePOA extends org.omg.PortableServer.Servant
 implements IReposResourceOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Gets a reference for this servant through the Servant support and narrows it with
   * IReposResourceHelper, so callers receive the typed interface rather than a bare CORBA object.
   */
  public IReposResource _this()
  {
    return IReposResourceHelper.narrow(
    super._this_object());
  }

  public IReposResource _this(org.omg.CORBA.ORB orb)
  {
    return IReposResourceHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Returns a copy of __ids, so a caller that changes the array cannot alter the shared static
   * list that every servant of this class reports.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IReposResource:1.0"
	};

  /**
   * Maps each operation name to its switch label. For example, a request named _set_Ivalue looks
   * up 4 and runs the setter case. A name added here without a matching case falls to the default
   * and throws.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("_get_Iname", 0);
    _methods.put ("_get_IownerName", 1);
    _methods.put ("_get_IownerType", 2);
    _methods.put ("_get_Ivalue", 3);
    _methods.put ("_set_Ivalue", 4);
    _methods.put ("IgetResourcePoolAllocation", 5);
    _methods.put ("IsetResourcePoolAllocation", 6);
    _methods.put ("Isave", 7);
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
       case 0:  // PrideTia/IReposResource/_get_Iname
       {
         java.lang.String $result = null;
         $result = this.Iname ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 1:  // PrideTia/IReposResource/_get_IownerName
       {
         java.lang.String $result = null;
         $result = this.IownerName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 2:  // PrideTia/IReposResource/_get_IownerType
       {
         java.lang.String $result = null;
         $result = this.IownerType ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 3:  // PrideTia/IReposResource/_get_Ivalue
       {
         int $result = 0;
         $result = this.Ivalue ();
         out = $rh.createReply();
         // The int result goes out as a CORBA long, which is 32 bits, so the whole Java int range
         // passes through unchanged.
         out.write_long ($result);
         break;
       }

       case 4:  // PrideTia/IReposResource/_set_Ivalue
       {
         int _slot_Ivalue = in.read_long ();
         this.Ivalue (_slot_Ivalue);
         out = $rh.createReply();
         break;
       }

       case 5:  // PrideTia/IReposResource/IgetResourcePoolAllocation
       {
         try {
           PrideTia.IResourcePoolAllocation[] $result = null;
           $result = this.IgetResourcePoolAllocation ();
           out = $rh.createReply();
           PrideTia.IResourcePoolAllocationArrayHelper.write (out, $result);
         } catch (PrideTia.ICwServerException $ex) {
           // A declared failure produces an exception reply instead. The normal reply is only
           // created after the servant call returns, so when the call throws, no half-written
           // normal reply exists.
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 6:  // PrideTia/IReposResource/IsetResourcePoolAllocation
       {
         try {
           PrideTia.IResourcePoolAllocation[] allocations = PrideTia.IResourcePoolAllocationArrayHelper.read (in);
           this.IsetResourcePoolAllocation (allocations);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // PrideTia/IReposResource/Isave
       {
         try {
           this.Isave ();
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

} // class IReposResourcePOA
