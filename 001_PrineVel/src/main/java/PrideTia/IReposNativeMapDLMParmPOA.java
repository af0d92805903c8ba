/*
 * Dispatches incoming IReposNativeMapDLMParm requests to a subclass. _invoke looks the operation
 * name up in the static _methods table and switches on the number found; it reads any argument
 * from the request stream, calls the matching abstract operation, and writes the result or a
 * declared exception into a reply from the ResponseHandler. _this narrows the servant's own
 * reference through IReposNativeMapDLMParmHelper.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposNativeMapDLMParm requests into calls on the subclass's own
 * operation methods.
 */
public abstract class IReposNativeMapDLMParmPOA extends org.omg.PortableServer.Servant
 implements IReposNativeMapDLMParmOperations, org.omg.CORBA.portable.InvokeHandler
{

  public IReposNativeMapDLMParm _this()
  {
    return IReposNativeMapDLMParmHelper.narrow(
    super._this_object());
  }

  public IReposNativeMapDLMParm _this(org.omg.CORBA.ORB orb)
  {
    return IReposNativeMapDLMParmHelper.narrow(
    super._this_object(orb));
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    // A clone is returned so no caller can change the shared static array; poa and objectId are
    // not used.
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IReposNativeMapDLMParm:1.0"
	};

  /**
   * Filled once in the static block below. Each number must equal a case label in _invoke, so a
   * new operation needs both an entry here and a case there.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("IsetInstanceAttributes", 0);
    _methods.put ("IgetInstanceAttributes", 1);
    _methods.put ("IgetName", 2);
    _methods.put ("IgetBOId", 3);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // An unknown name gives null and is rejected with BAD_OPERATION before anything is read from
    // the stream.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IReposNativeMapDLMParm/IsetInstanceAttributes
       {
         try {
           PrideTia.NativeMapDLMParmInfo info = PrideTia.NativeMapDLMParmInfoHelper.read (in);
           this.IsetInstanceAttributes (info);
           // The reply is created only after the call returns, so an ICxServerError thrown by the
           // call can still switch it to an exception reply.
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // PrideTia/IReposNativeMapDLMParm/IgetInstanceAttributes
       {
         try {
           PrideTia.NativeMapDLMParmInfo $result = null;
           $result = this.IgetInstanceAttributes ();
           out = $rh.createReply();
           PrideTia.NativeMapDLMParmInfoHelper.write (out, $result);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // PrideTia/IReposNativeMapDLMParm/IgetName
       {
         // IgetName and IgetBOId declare no exception, so these cases have no try block and write
         // their result straight after the call.
         String $result = null;
         $result = this.IgetName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 3:  // PrideTia/IReposNativeMapDLMParm/IgetBOId
       {
         BusinessObjectDefinitionId $result = null;
         $result = this.IgetBOId ();
         out = $rh.createReply();
         PrideTia.BusinessObjectDefinitionIdHelper.write (out, $result);
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

} // class IReposNativeMapDLMParmPOA
