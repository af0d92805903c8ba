/*
 * Dispatches remote calls for an IReposConnMapping servant. The ORB hands _invoke an operation
 * name, an argument stream and a reply handler. _invoke maps the name to a case number through the
 * static _methods table, reads the arguments in declared order and calls the matching abstract
 * operation on this object. It then writes either a normal reply or an exception reply. _this and
 * _all_interfaces give out the servant's typed reference and its one repository id.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposConnMapping requests into calls on the subclass's own
 * operation methods.
 */
public abstract class IReposConnMappingPOA extends org.omg.PortableServer.Servant
 implements IReposConnMappingOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * _this_object() gets the reference the POA holds for this servant, and
   * IReposConnMappingHelper.narrow turns it into a typed IReposConnMapping, throwing BAD_PARAM if
   * the reference does not report that id.
   */
  public IReposConnMapping _this()
  {
    return IReposConnMappingHelper.narrow(
    super._this_object());
  }

  public IReposConnMapping _this(org.omg.CORBA.ORB orb)
  {
    return IReposConnMappingHelper.narrow(
    super._this_object(orb));
  }

  /**
   * The POA and object id are not consulted; each caller gets its own copy of __ids, so editing
   * the returned array cannot alter the shared static list.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

/**
 * The one repository id this servant supports; it must equal IReposConnMappingHelper.id(), because
 * narrow checks _is_a against that id.
 */
private static String[] __ids =
	{
		"IDL:PrideTia/IReposConnMapping:1.0"
	};

  /**
   * Maps each operation name as it arrives on the wire to a case number in _invoke's switch;
   * attributes arrive with _get_ and _set_ prefixes, so a read of Iname arrives as "_get_Iname"
   * and runs case 0, and the numbers here must stay in step with the case labels.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("_get_Iname", 0);
    _methods.put ("_set_Iname", 1);
    _methods.put ("_get_IjavaClassName", 2);
    _methods.put ("_set_IjavaClassName", 3);
    _methods.put ("_get_IjavaClassFileName", 4);
    _methods.put ("_set_IjavaClassFileName", 5);
    _methods.put ("_get_Iversion", 6);
    _methods.put ("_set_Iversion", 7);
    _methods.put ("IcreateEmptyProperty", 8);
    _methods.put ("IgetProperty", 9);
    _methods.put ("IaddProperty", 10);
    _methods.put ("IdeleteProperty", 11);
    _methods.put ("IgetAllProperties", 12);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // Lookup is by exact, case-sensitive name; the table holds autoboxed Integers, and null means
    // the name was never registered.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // An unregistered name ends the request with BAD_OPERATION, minor code 0, before any argument
    // is read.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       // The servant's value is fetched before the reply is created, so a failure in the servant
       // happens before any reply stream exists.
       case 0:  // PrideTia/IReposConnMapping/_get_Iname
       {
         String $result = null;
         $result = this.Iname ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 1:  // PrideTia/IReposConnMapping/_set_Iname
       {
         // A setter reads its one argument, passes it to the servant and answers with an empty
         // reply.
         String _newval = in.read_string ();
         this.Iname (_newval);
         out = $rh.createReply();
         break;
       }

       case 2:  // PrideTia/IReposConnMapping/_get_IjavaClassName
       {
         String $result = null;
         $result = this.IjavaClassName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 3:  // PrideTia/IReposConnMapping/_set_IjavaClassName
       {
         String _newval = in.read_string ();
         this.IjavaClassName (_newval);
         out = $rh.createReply();
         break;
       }

       case 4:  // PrideTia/IReposConnMapping/_get_IjavaClassFileName
       {
         String $result = null;
         $result = this.IjavaClassFileName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 5:  // PrideTia/IReposConnMapping/_set_IjavaClassFileName
       {
         String _newval = in.read_string ();
         this.IjavaClassFileName (_newval);
         out = $rh.createReply();
         break;
       }

       case 6:  // PrideTia/IReposConnMapping/_get_Iversion
       {
         String $result = null;
         $result = this.Iversion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 7:  // PrideTia/IReposConnMapping/_set_Iversion
       {
         String _newval = in.read_string ();
         this.Iversion (_newval);
         out = $rh.createReply();
         break;
       }

       case 8:  // PrideTia/IReposConnMapping/IcreateEmptyProperty
       {
         // Calls that declare ICxServerError wrap argument reading, the servant call and result
         // writing in one try; that error switches to an exception reply written by
         // ICxServerErrorHelper, while other exceptions leave _invoke for the ORB.
         try {
           String Iname = in.read_string ();
           IReposProperty $result = null;
           $result = this.IcreateEmptyProperty (Iname);
           out = $rh.createReply();
           IReposPropertyHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 9:  // PrideTia/IReposConnMapping/IgetProperty
       {
         try {
           String Iname = in.read_string ();
           IReposProperty $result = null;
           $result = this.IgetProperty (Iname);
           out = $rh.createReply();
           IReposPropertyHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 10:  // PrideTia/IReposConnMapping/IaddProperty
       {
         try {
           // IReposPropertyHelper.read narrows the incoming object reference before the servant
           // sees it.
           IReposProperty newProperty = IReposPropertyHelper.read (in);
           this.IaddProperty (newProperty);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 11:  // PrideTia/IReposConnMapping/IdeleteProperty
       {
         try {
           String iName = in.read_string ();
           this.IdeleteProperty (iName);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 12:  // PrideTia/IReposConnMapping/IgetAllProperties
       {
         try {
           IReposPropEnum $result = null;
           $result = this.IgetAllProperties ();
           out = $rh.createReply();
           IReposPropEnumHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Reached only if _methods holds a number with no case label here; it raises the same
       // BAD_OPERATION as an unknown name.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    return out;
  } // _invoke

} // class IReposConnMappingPOA
