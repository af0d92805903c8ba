/*
 * Server-side skeleton for IReposScenario. _invoke looks up the operation name in _methods and
 * runs the case with that number, which reads any arguments from in, calls the subclass's method,
 * and writes the result or a declared exception into a stream from $rh. Attributes arrive as _get_
 * and _set_ names, so Iname has one entry and Iversion, Idescription and Icontent have two each.
 * The string attributes do not all use one wire type, so any change to a case must keep its reads
 * and writes matching the client stub.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposScenario requests into calls on the subclass's own operation
 * methods.
 */
public abstract class IReposScenarioPOA extends org.omg.PortableServer.Servant
 implements IReposScenarioOperations, org.omg.CORBA.portable.InvokeHandler
{

  public IReposScenario _this()
  {
    return IReposScenarioHelper.narrow(
    super._this_object());
  }

  public IReposScenario _this(org.omg.CORBA.ORB orb)
  {
    return IReposScenarioHelper.narrow(
    super._this_object(orb));
  }

  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IReposScenario:1.0"
	};

  /**
   * Fourteen names map to 0 through 13, and each number matches a case label. For example,
   * _set_Icontent maps to 6, which reads a wide string and passes it to Icontent.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("_get_Iname", 0);
    _methods.put ("_get_Iversion", 1);
    _methods.put ("_set_Iversion", 2);
    _methods.put ("_get_Idescription", 3);
    _methods.put ("_set_Idescription", 4);
    _methods.put ("_get_Icontent", 5);
    _methods.put ("_set_Icontent", 6);
    _methods.put ("IcreateEmptyProperty", 7);
    _methods.put ("IaddProperty", 8);
    _methods.put ("IdeleteProperty", 9);
    _methods.put ("IgetProperty", 10);
    _methods.put ("IgetAllProperties", 11);
    _methods.put ("IcreateEmptyModelScenario", 12);
    _methods.put ("IgetModelScenario", 13);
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
       case 0:  // PrideTia/IReposScenario/_get_Iname
       {
         String $result = null;
         $result = this.Iname ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 1:  // PrideTia/IReposScenario/_get_Iversion
       {
         String $result = null;
         $result = this.Iversion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       // Iversion travels as a narrow string through read_string and write_string, while
       // Idescription and Icontent below use the wide-string calls. Mixing the two kinds for one
       // attribute would break the exchange with the client stub.
       case 2:  // PrideTia/IReposScenario/_set_Iversion
       {
         String _value = in.read_string ();
         this.Iversion (_value);
         out = $rh.createReply();
         break;
       }

       case 3:  // PrideTia/IReposScenario/_get_Idescription
       {
         String $result = null;
         $result = this.Idescription ();
         out = $rh.createReply();
         out.write_wstring ($result);
         break;
       }

       // The setter reads exactly one wide string and sends back an empty reply. The attribute
       // declares no exception, so there is no try.
       case 4:  // PrideTia/IReposScenario/_set_Idescription
       {
         String _value = in.read_wstring ();
         this.Idescription (_value);
         out = $rh.createReply();
         break;
       }

       case 5:  // PrideTia/IReposScenario/_get_Icontent
       {
         String $result = null;
         $result = this.Icontent ();
         out = $rh.createReply();
         out.write_wstring ($result);
         break;
       }

       case 6:  // PrideTia/IReposScenario/_set_Icontent
       {
         String _value = in.read_wstring ();
         this.Icontent (_value);
         out = $rh.createReply();
         break;
       }

       // The one case in this skeleton that catches two exception types. Each gets its own
       // exception reply written by its own helper, so the client can tell them apart. The name is
       // read inside the try, but reading raises neither of these types.
       case 7:  // PrideTia/IReposScenario/IcreateEmptyProperty
       {
         try {
           String _name = in.read_string ();
           IReposProperty $result = null;
           $result = this.IcreateEmptyProperty (_name);
           out = $rh.createReply();
           IReposPropertyHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 8:  // PrideTia/IReposScenario/IaddProperty
       {
         try {
           // The property is read through IReposPropertyHelper and passed as it is to
           // IaddProperty; on success the reply carries no value.
           IReposProperty _property = IReposPropertyHelper.read (in);
           this.IaddProperty (_property);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Deleting and looking up a property are both keyed by one narrow string name read from in.
       case 9:  // PrideTia/IReposScenario/IdeleteProperty
       {
         try {
           String _name = in.read_string ();
           this.IdeleteProperty (_name);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 10:  // PrideTia/IReposScenario/IgetProperty
       {
         try {
           String _name = in.read_string ();
           IReposProperty $result = null;
           $result = this.IgetProperty (_name);
           out = $rh.createReply();
           IReposPropertyHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Returns an IReposPropEnum reference for the whole property set. The operation declares
       // ICwServerNullException rather than ICxServerError, so that is the only type caught.
       case 11:  // PrideTia/IReposScenario/IgetAllProperties
       {
         try {
           IReposPropEnum $result = null;
           $result = this.IgetAllProperties ();
           out = $rh.createReply();
           IReposPropEnumHelper.write (out, $result);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       // IcreateEmptyModelScenario and IgetModelScenario return the same type but declare
       // different exceptions, so their catch clauses differ.
       case 12:  // PrideTia/IReposScenario/IcreateEmptyModelScenario
       {
         try {
           IModelScenario $result = null;
           $result = this.IcreateEmptyModelScenario ();
           out = $rh.createReply();
           IModelScenarioHelper.write (out, $result);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 13:  // PrideTia/IReposScenario/IgetModelScenario
       {
         try {
           IModelScenario $result = null;
           $result = this.IgetModelScenario ();
           out = $rh.createReply();
           IModelScenarioHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // A number without a label ends here. Labels 0 to 13 are all present, so only a table entry
       // beyond them could reach this branch.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Every case sets out before its break, so the stream returned is the normal or exception
    // reply made for this request.
    return out;
  } // _invoke

} // class IReposScenarioPOA
