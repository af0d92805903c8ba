/*
 * Server-side skeleton for the IBusinessObjectArray CORBA interface. The ORB hands each request to
 * _invoke with an operation name, and the static _methods table turns that name into a case
 * number. The matching case reads the arguments from the request stream in parameter order and
 * calls the abstract operation a subclass implements. It then writes either a normal reply or an
 * exception reply through the response handler. _this and _all_interfaces give the POA the
 * servant's typed reference and its single repository id.
 */
package SydeFen;

public abstract class IBusinessObjectArrayPOA extends org.omg.PortableServer.Servant
 implements SydeFen.IBusinessObjectArrayOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Narrows the generic reference returned by _this_object to the typed interface through the
   * helper; the ORB overload resolves the reference against the given ORB.
   */
  public SydeFen.IBusinessObjectArray _this()
  {
    return SydeFen.IBusinessObjectArrayHelper.narrow(
    super._this_object());
  }

  public SydeFen.IBusinessObjectArray _this(org.omg.CORBA.ORB orb)
  {
    return SydeFen.IBusinessObjectArrayHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Returns a clone so callers cannot modify the shared static id array; the poa and objectId
   * arguments are not used.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone();
  }

  private static String[] __ids = {
    "IDL:SydeFen/IBusinessObjectArray:1.0"};

  /**
   * Keys are the operation names exactly as they arrive on the wire, and values are the case
   * labels in _invoke. A new operation needs both an entry here and a matching case, or it is
   * rejected as BAD_OPERATION.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put("IdeleteBusinessObjectAtIndex", java.lang.Integer.valueOf(0));
    _methods.put("IsetBusinessObjectAtIndex", java.lang.Integer.valueOf(1));
    _methods.put("IgetSize", java.lang.Integer.valueOf(2));
    _methods.put("Iduplicate", java.lang.Integer.valueOf(3));
    _methods.put("IsetBusinessObject", java.lang.Integer.valueOf(4));
    _methods.put("IgetBusinessObjectAtIndex", java.lang.Integer.valueOf(5));
    _methods.put("IremoveAllElements", java.lang.Integer.valueOf(6));
  }

  public org.omg.CORBA.portable.OutputStream _invoke(String $method, 
                                final org.omg.CORBA.portable.InputStream in, 
                                final org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // A name missing from the table gives null, which is rejected before the switch with
    // COMPLETED_MAYBE.
    final java.lang.Integer __method = (java.lang.Integer)_methods.get($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue())
    {

       case 0:  // SydeFen/IBusinessObjectArray/IdeleteBusinessObjectAtIndex
       {
         try
         {
           int IindexIn = 0;
           // An IDL long arrives as a 32-bit Java int; arguments must be read in the same order
           // the client stub wrote them.
           IindexIn = in.read_long();
           IdeleteBusinessObjectAtIndex(IindexIn);
           // The reply is created only after the call returns, so an IInvalidIndexException thrown
           // by the operation leaves out unset and the catch builds an exception reply instead.
           out = $rh.createReply();
         }
         catch (SydeFen.IInvalidIndexException $ex)
         {
           out = $rh.createExceptionReply();
           SydeFen.IInvalidIndexExceptionHelper.write(out, $ex);
         }
         break;
       }


       case 1:  // SydeFen/IBusinessObjectArray/IsetBusinessObjectAtIndex
       {
         try
         {
           int IindexIn = 0;
           IindexIn = in.read_long();
           SydeFen.IBusinessObject ObjectIn = null;
           // The index comes before the object on the wire, matching the parameter order of
           // IsetBusinessObjectAtIndex.
           ObjectIn = SydeFen.IBusinessObjectHelper.read(in);
           IsetBusinessObjectAtIndex(IindexIn, ObjectIn);
           out = $rh.createReply();
         }
         catch (SydeFen.IInvalidIndexException $ex)
         {
           // Each declared exception has its own catch so that its fields are marshalled by the
           // matching helper.
           out = $rh.createExceptionReply();
           SydeFen.IInvalidIndexExceptionHelper.write(out, $ex);
         }
         catch (SydeFen.IInvalidBusinessObjectTypeException $ex)
         {
           out = $rh.createExceptionReply();
           SydeFen.IInvalidBusinessObjectTypeExceptionHelper.write(out, $ex);
         }
         break;
       }


       case 2:  // SydeFen/IBusinessObjectArray/IgetSize
       {
         // IgetSize declares no checked exceptions, so this case has no try block, and a runtime
         // exception leaves _invoke unhandled.
         int IreturnValue = IgetSize();
         out = $rh.createReply();
         out.write_long(IreturnValue);
         break;
       }


       case 3:  // SydeFen/IBusinessObjectArray/Iduplicate
       {
         try
         {
           SydeFen.IBusinessObjectArray IreturnValue = null;
           IreturnValue = Iduplicate();
           out = $rh.createReply();
           // The returned array reference is marshalled through the array helper, not as a plain
           // value.
           SydeFen.IBusinessObjectArrayHelper.write(out, IreturnValue);
         }
         catch (SydeFen.ICxAccessError $ex)
         {
           out = $rh.createExceptionReply();
           SydeFen.ICxAccessErrorHelper.write(out, $ex);
         }
         break;
       }


       case 4:  // SydeFen/IBusinessObjectArray/IsetBusinessObject
       {
         try
         {
           SydeFen.IBusinessObject ObjectIn = null;
           ObjectIn = SydeFen.IBusinessObjectHelper.read(in);
           IsetBusinessObject(ObjectIn);
           out = $rh.createReply();
         }
         catch (SydeFen.IInvalidBusinessObjectTypeException $ex)
         {
           out = $rh.createExceptionReply();
           SydeFen.IInvalidBusinessObjectTypeExceptionHelper.write(out, $ex);
         }
         break;
       }


       case 5:  // SydeFen/IBusinessObjectArray/IgetBusinessObjectAtIndex
       {
         try
         {
           int IindexIn = 0;
           IindexIn = in.read_long();
           SydeFen.IBusinessObject IreturnValue = null;
           IreturnValue = IgetBusinessObjectAtIndex(IindexIn);
           out = $rh.createReply();
           SydeFen.IBusinessObjectHelper.write(out, IreturnValue);
         }
         catch (SydeFen.IInvalidIndexException $ex)
         {
           out = $rh.createExceptionReply();
           SydeFen.IInvalidIndexExceptionHelper.write(out, $ex);
         }
         break;
       }


       case 6:  // SydeFen/IBusinessObjectArray/IremoveAllElements
       {
         // No arguments are read and no result is written; the empty reply only signals
         // completion.
         IremoveAllElements();
         out = $rh.createReply();
         break;
       }


       // Reached only if a table value has no matching case, which keeps the table and the switch
       // consistent.
       default:
         throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Every path that gets here has set out, either to a normal reply or to an exception reply.
    return out;
  }



} // class IBusinessObjectArrayPOA
