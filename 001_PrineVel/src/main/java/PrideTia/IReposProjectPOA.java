/*
 * Receives IReposProject requests from the ORB through _invoke. It finds the operation name in the
 * static _methods table, reads the arguments from the request stream in wire order and calls the
 * matching abstract operation. It then writes the result, or a declared exception, into a reply
 * stream obtained from the response handler. The two _this methods hand back a typed remote
 * reference for the servant through IReposProjectHelper.narrow, and _all_interfaces reports the
 * one repository id the servant supports.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposProject requests into calls on the subclass's own operation
 * methods.
 */
public abstract class IReposProjectPOA extends org.omg.PortableServer.Servant
 implements IReposProjectOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Narrows the reference the base servant produces for itself, so callers get an IReposProject
   * rather than a plain CORBA object.
   */
  public IReposProject _this()
  {
    return IReposProjectHelper.narrow(
    super._this_object());
  }

  public IReposProject _this(org.omg.CORBA.ORB orb)
  {
    return IReposProjectHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Returns a copy so no caller can change the shared static id array.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IReposProject:1.0"
	};

  /**
   * Keys must match the operation names clients send exactly, and each value is the switch case
   * that handles that name.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("IsetContent", 0);
    _methods.put ("IgetContent", 1);
    _methods.put ("Isave", 2);
    _methods.put ("IgetName", 3);
    _methods.put ("IgetStructureVersion", 4);
    _methods.put ("IsetStructureVersion", 5);
    _methods.put ("IgetElementsInfo", 6);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // A name missing from the table, such as "isave" in lower case, gets null here and is rejected
    // with BAD_OPERATION before any argument is read or any reply is created.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IReposProject/IsetContent
       {
         // Content travels as a wide string, while IgetName, IgetStructureVersion and
         // IsetStructureVersion use narrow strings, so each read and write here must use the same
         // type the client uses for that field.
         String content = in.read_wstring ();
         this.IsetContent (content);
         out = $rh.createReply();
         break;
       }

       case 1:  // PrideTia/IReposProject/IgetContent
       {
         java.lang.String $result = null;
         $result = this.IgetContent ();
         // The reply stream exists only after createReply, so the result can be written only after
         // this call.
         out = $rh.createReply();
         out.write_wstring ($result);
         break;
       }

       case 2:  // PrideTia/IReposProject/Isave
       {
         // Only ICwServerException becomes an exception reply carrying the helper-written
         // exception; any other exception from Isave leaves this method without returning a reply
         // stream.
         try {
           this.Isave ();
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // PrideTia/IReposProject/IgetName
       {
         String $result = null;
         $result = this.IgetName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 4:  // PrideTia/IReposProject/IgetStructureVersion
       {
         String $result = null;
         $result = this.IgetStructureVersion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 5:  // PrideTia/IReposProject/IsetStructureVersion
       {
         try {
           java.lang.String version = in.read_string ();
           this.IsetStructureVersion (version);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 6:  // PrideTia/IReposProject/IgetElementsInfo
       {
         PrideTia.ProjElementId[] $result = null;
         $result = this.IgetElementsInfo ();
         out = $rh.createReply();
         ProjElementIdArrayHelper.write (out, $result);
         break;
       }

       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

} // class IReposProjectPOA
