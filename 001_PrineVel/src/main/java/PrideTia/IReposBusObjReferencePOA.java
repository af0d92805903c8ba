/*
 * Receives remote requests for a business-object reference and runs them on the concrete subclass,
 * which supplies every IReposBusObjReferenceOperations method. The ORB calls _invoke with the
 * operation name, and a static table turns that name into a case number. The case reads the
 * arguments from the request stream, calls the matching method, and writes the result or a
 * declared user exception into the reply stream that it returns. _this gives callers a typed
 * reference to the servant by narrowing through IReposBusObjReferenceHelper, and _all_interfaces
 * reports the single repository id the servant supports.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposBusObjReference requests into calls on the subclass's own
 * operation methods.
 */
public abstract class IReposBusObjReferencePOA extends org.omg.PortableServer.Servant
 implements IReposBusObjReferenceOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Returns a typed self-reference: Servant._this_object supplies the object, and the helper's
   * narrow either returns it unchanged when it already implements IReposBusObjReference, or checks
   * its type and wraps its delegate in a new stub.
   */
  public IReposBusObjReference _this()
  {
    return IReposBusObjReferenceHelper.narrow(
    super._this_object());
  }

  /**
   * Same as _this() but passes the ORB on to Servant._this_object, which uses it when the servant
   * is not yet associated with one.
   */
  public IReposBusObjReference _this(org.omg.CORBA.ORB orb)
  {
    return IReposBusObjReferenceHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Returns a copy so that a caller who edits the array cannot change the shared static list; poa
   * and objectId are not consulted, so every object served by this class reports the same id.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

/**
 * Holds the one repository id, the same string IReposBusObjReferenceHelper uses as its id.
 */
private static String[] __ids =
	{
		"IDL:PrideTia/IReposBusObjReference:1.0"
	};

  /**
   * Maps each operation name to a case number; it is a raw Hashtable whose int values are
   * autoboxed to Integer, which _invoke casts back. It is filled once in the static block and only
   * read afterwards.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  /**
   * Attribute accessors appear under the CORBA names _get_<attr> and _set_<attr>, so the two
   * directions of one attribute share a Java method name but get two numbers. Each number here
   * must equal the case label in _invoke that handles it; for example, _set_IisRequired is 9, and
   * case 9 reads a boolean.
   */
  static
  {
    _methods.put ("_get_IbusObjName", 0);
    _methods.put ("_set_IbusObjName", 1);
    _methods.put ("_get_IconnectorName", 2);
    _methods.put ("_set_IconnectorName", 3);
    _methods.put ("_get_IbusObjType", 4);
    _methods.put ("_set_IbusObjType", 5);
    _methods.put ("_get_IbindingRule", 6);
    _methods.put ("_set_IbindingRule", 7);
    _methods.put ("_get_IisRequired", 8);
    _methods.put ("_set_IisRequired", 9);
    _methods.put ("_get_IisConfigured", 10);
    _methods.put ("_set_IisConfigured", 11);
    _methods.put ("_get_IremotePortName", 12);
    _methods.put ("_set_IremotePortName", 13);
    _methods.put ("IcreateEmptyProperty", 14);
    _methods.put ("IaddProperty", 15);
    _methods.put ("IgetProperty", 16);
    _methods.put ("IgetAllProperties", 17);
    _methods.put ("IdeleteProperty", 18);
    _methods.put ("IcreateEmptyVerb", 19);
    _methods.put ("IgetVerb", 20);
    _methods.put ("IcreateVerb", 21);
    _methods.put ("IaddVerb", 22);
    _methods.put ("IdeleteVerb", 23);
    _methods.put ("IgetAllVerbs", 24);
    _methods.put ("IaddMaps", 25);
    _methods.put ("IdeleteMaps", 26);
    _methods.put ("IgetMaps", 27);
    _methods.put ("IdeleteAllMaps", 28);
  }

  /**
   * Dispatches one request: $method names the operation, in holds its marshalled arguments, and
   * $rh creates the reply stream. Runtime exceptions thrown by the subclass are not caught here
   * and propagate out of this method.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    // Every case assigns this, through createReply on success or createExceptionReply for a
    // declared user exception.
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // An operation this interface does not define is refused with BAD_OPERATION, with
    // COMPLETED_MAYBE passed as the completion status.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       // Getter cases take no arguments: they call the subclass, open a normal reply, then marshal
       // the value; a String goes out with write_string.
       case 0:  // PrideTia/IReposBusObjReference/_get_IbusObjName
       {
         java.lang.String $result = null;
         $result = this.IbusObjName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       // Setter cases read their one argument first, call the subclass and send an empty reply;
       // nothing is written after createReply because the setter returns void.
       case 1:  // PrideTia/IReposBusObjReference/_set_IbusObjName
       {
         java.lang.String data = in.read_string ();
         this.IbusObjName (data);
         out = $rh.createReply();
         break;
       }

       case 2:  // PrideTia/IReposBusObjReference/_get_IconnectorName
       {
         java.lang.String $result = null;
         $result = this.IconnectorName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 3:  // PrideTia/IReposBusObjReference/_set_IconnectorName
       {
         java.lang.String data = in.read_string ();
         this.IconnectorName (data);
         out = $rh.createReply();
         break;
       }

       case 4:  // PrideTia/IReposBusObjReference/_get_IbusObjType
       {
         java.lang.String $result = null;
         $result = this.IbusObjType ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 5:  // PrideTia/IReposBusObjReference/_set_IbusObjType
       {
         java.lang.String data = in.read_string ();
         this.IbusObjType (data);
         out = $rh.createReply();
         break;
       }

       case 6:  // PrideTia/IReposBusObjReference/_get_IbindingRule
       {
         java.lang.String $result = null;
         $result = this.IbindingRule ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 7:  // PrideTia/IReposBusObjReference/_set_IbindingRule
       {
         java.lang.String data = in.read_string ();
         this.IbindingRule (data);
         out = $rh.createReply();
         break;
       }

       // Boolean attributes use read_boolean and write_boolean; the call overwrites the local
       // default of false before anything is written.
       case 8:  // PrideTia/IReposBusObjReference/_get_IisRequired
       {
         boolean $result = false;
         $result = this.IisRequired ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 9:  // PrideTia/IReposBusObjReference/_set_IisRequired
       {
         boolean data = in.read_boolean ();
         this.IisRequired (data);
         out = $rh.createReply();
         break;
       }

       case 10:  // PrideTia/IReposBusObjReference/_get_IisConfigured
       {
         boolean $result = false;
         $result = this.IisConfigured ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 11:  // PrideTia/IReposBusObjReference/_set_IisConfigured
       {
         boolean data = in.read_boolean ();
         this.IisConfigured (data);
         out = $rh.createReply();
         break;
       }

       case 12:  // PrideTia/IReposBusObjReference/_get_IremotePortName
       {
         java.lang.String $result = null;
         $result = this.IremotePortName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 13:  // PrideTia/IReposBusObjReference/_set_IremotePortName
       {
         java.lang.String data = in.read_string ();
         this.IremotePortName (data);
         out = $rh.createReply();
         break;
       }

       // From here on the operations declare ICxServerError. The reply is created only after the
       // call returns, so when the subclass throws, no normal reply has been started; the catch
       // opens an exception reply instead and marshals the error with its helper.
       case 14:  // PrideTia/IReposBusObjReference/IcreateEmptyProperty
       {
         try {
           java.lang.String data = in.read_string ();
           PrideTia.IReposProperty $result = null;
           $result = this.IcreateEmptyProperty (data);
           out = $rh.createReply();
           PrideTia.IReposPropertyHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 15:  // PrideTia/IReposBusObjReference/IaddProperty
       {
         try {
           // Unlike the string-keyed cases, the argument is a property reference read through
           // IReposPropertyHelper. The read sits inside the try, but only an ICxServerError thrown
           // by the subclass is caught.
           PrideTia.IReposProperty data = PrideTia.IReposPropertyHelper.read (in);
           this.IaddProperty (data);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 16:  // PrideTia/IReposBusObjReference/IgetProperty
       {
         try {
           java.lang.String data = in.read_string ();
           PrideTia.IReposProperty $result = null;
           $result = this.IgetProperty (data);
           out = $rh.createReply();
           PrideTia.IReposPropertyHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // The only case with two catch clauses: ICxServerError and ICwServerNullException each get
       // an exception reply written by their own helper, so a client can tell them apart.
       case 17:  // PrideTia/IReposBusObjReference/IgetAllProperties
       {
         try {
           PrideTia.IReposPropEnum $result = null;
           $result = this.IgetAllProperties ();
           out = $rh.createReply();
           PrideTia.IReposPropEnumHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 18:  // PrideTia/IReposBusObjReference/IdeleteProperty
       {
         try {
           java.lang.String data = in.read_string ();
           this.IdeleteProperty (data);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 19:  // PrideTia/IReposBusObjReference/IcreateEmptyVerb
       {
         try {
           java.lang.String data = in.read_string ();
           PrideTia.IReposBusObjSpecVerb $result = null;
           $result = this.IcreateEmptyVerb (data);
           out = $rh.createReply();
           PrideTia.IReposBusObjSpecVerbHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 20:  // PrideTia/IReposBusObjReference/IgetVerb
       {
         try {
           java.lang.String data = in.read_string ();
           PrideTia.IReposBusObjSpecVerb $result = null;
           $result = this.IgetVerb (data);
           out = $rh.createReply();
           PrideTia.IReposBusObjSpecVerbHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Takes just a name and sends an empty reply, unlike case 19, which replies with an
       // IReposBusObjSpecVerb reference.
       case 21:  // PrideTia/IReposBusObjReference/IcreateVerb
       {
         try {
           java.lang.String data = in.read_string ();
           this.IcreateVerb (data);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 22:  // PrideTia/IReposBusObjReference/IaddVerb
       {
         try {
           PrideTia.IReposBusObjSpecVerb data = PrideTia.IReposBusObjSpecVerbHelper.read (in);
           this.IaddVerb (data);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 23:  // PrideTia/IReposBusObjReference/IdeleteVerb
       {
         try {
           java.lang.String data = in.read_string ();
           this.IdeleteVerb (data);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 24:  // PrideTia/IReposBusObjReference/IgetAllVerbs
       {
         try {
           PrideTia.IReposVerbEnum $result = null;
           $result = this.IgetAllVerbs ();
           out = $rh.createReply();
           PrideTia.IReposVerbEnumHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Map batches arrive as an array decoded by MapsAssociatedArrayHelper; IaddMaps and
       // IdeleteMaps read the same shape.
       case 25:  // PrideTia/IReposBusObjReference/IaddMaps
       {
         try {
           PrideTia.MapsAssociated[] data = PrideTia.MapsAssociatedArrayHelper.read (in);
           this.IaddMaps (data);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 26:  // PrideTia/IReposBusObjReference/IdeleteMaps
       {
         try {
           PrideTia.MapsAssociated[] data = PrideTia.MapsAssociatedArrayHelper.read (in);
           this.IdeleteMaps (data);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // The returned MapsAssociated array is written back with MapsAssociatedArrayHelper.write,
       // the counterpart of the read used in cases 25 and 26.
       case 27:  // PrideTia/IReposBusObjReference/IgetMaps
       {
         try {
           MapsAssociated[] $result = null;
           $result = this.IgetMaps ();
           out = $rh.createReply();
           PrideTia.MapsAssociatedArrayHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Takes no arguments and returns no result: a success reply is empty, and only an
       // ICxServerError turns it into an exception reply.
       case 28:  // PrideTia/IReposBusObjReference/IdeleteAllMaps
       {
         try {
           this.IdeleteAllMaps ();
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Reached only if the table holds a number with no case; it fails the same way as an
       // unknown name.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Handed back to the ORB, which sends it as the response.
    return out;
  } // _invoke

} // class IReposBusObjReferencePOA
