/*
 * Receives remote requests for a repository business object spec and turns each one into a call on
 * the subclass's IReposBusObjSpecOperations methods. _invoke looks up the operation name in the
 * static _methods table and switches on the index it finds. Each case reads the arguments from the
 * input stream in declared order, calls the method, then asks the ResponseHandler for a reply and
 * writes any result into it. A caught declared exception instead yields an exception reply
 * carrying that exception through its helper. Attributes arrive as _get_ and _set_ operation names
 * and map onto the paired Java getter and setter.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposBusObjSpec requests into calls on the subclass's own operation
 * methods.
 */
public abstract class IReposBusObjSpecPOA extends org.omg.PortableServer.Servant
 implements IReposBusObjSpecOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Narrows the servant's own object reference to the typed interface, so callers get an
   * IReposBusObjSpec rather than a plain CORBA object.
   */
  public IReposBusObjSpec _this()
  {
    return IReposBusObjSpecHelper.narrow(
    super._this_object());
  }

  /**
   * Same as the no-argument form, but obtains the reference through the given ORB.
   */
  public IReposBusObjSpec _this(org.omg.CORBA.ORB orb)
  {
    return IReposBusObjSpecHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Hands back a copy, so changes made by the caller never reach the shared static array.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

/**
 * Holds the single repository id that this servant reports it supports.
 */
private static String[] __ids =
	{
		"IDL:PrideTia/IReposBusObjSpec:1.0"
	};

  /**
   * Filled once when the class loads and only read afterwards. Each key is an operation name and
   * each value is the case label in _invoke.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    // Attribute accessors are listed under their _get_ and _set_ names, which is how they arrive
    // in requests, not under the Java method names.
    _methods.put ("_get_Iname", 0);
    _methods.put ("_get_Iversion", 1);
    _methods.put ("_set_Iversion", 2);
    _methods.put ("_get_IappSpecificInfo", 3);
    _methods.put ("_set_IappSpecificInfo", 4);
    _methods.put ("IcompareVersionTo", 5);
    _methods.put ("Isave", 6);
    _methods.put ("IsaveNoDirUpdate", 7);
    _methods.put ("IsaveInsert", 8);
    _methods.put ("IcreateEmptyAttribute", 9);
    _methods.put ("IaddAttribute", 10);
    _methods.put ("IdeleteAttribute", 11);
    _methods.put ("IgetAttribute", 12);
    _methods.put ("IupdateOrdinalPosition", 13);
    _methods.put ("IcreateEmptyProperty", 14);
    _methods.put ("IaddProperty", 15);
    _methods.put ("IdeleteProperty", 16);
    _methods.put ("IgetProperty", 17);
    _methods.put ("IcreateVerb", 18);
    _methods.put ("IcreateEmptyVerb", 19);
    _methods.put ("IaddVerb", 20);
    _methods.put ("IdeleteVerb", 21);
    _methods.put ("IgetVerb", 22);
    _methods.put ("IgetAllSpecVerbs", 23);
    _methods.put ("IgetAllProperties", 24);
    _methods.put ("IgetAllAttributes", 25);
    _methods.put ("IgetAllAttributesArray", 26);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // The name is looked up in the table instead of being compared against each string. A null
    // result means the operation is unknown.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // Rejects unknown names with COMPLETED_MAYBE before any argument is read.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IReposBusObjSpec/_get_Iname
       {
         String $result = null;
         $result = this.Iname ();
         out = $rh.createReply();
         // The result is written as a narrow string; the caller must decode it the same way.
         out.write_string ($result);
         break;
       }

       case 1:  // PrideTia/IReposBusObjSpec/_get_Iversion
       {
         String $result = null;
         $result = this.Iversion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 2:  // PrideTia/IReposBusObjSpec/_set_Iversion
       {
         // Setters take their single argument from the request and reply with an empty body.
         String value = in.read_string ();
         this.Iversion (value);
         out = $rh.createReply();
         break;
       }

       case 3:  // PrideTia/IReposBusObjSpec/_get_IappSpecificInfo
       {
         String $result = null;
         $result = this.IappSpecificInfo ();
         out = $rh.createReply();
         // IappSpecificInfo travels as a wide string in both directions, unlike the other string
         // attributes. Decoding it as a plain string would misread the bytes.
         out.write_wstring ($result);
         break;
       }

       case 4:  // PrideTia/IReposBusObjSpec/_set_IappSpecificInfo
       {
         String value = in.read_wstring ();
         this.IappSpecificInfo (value);
         out = $rh.createReply();
         break;
       }

       case 5:  // PrideTia/IReposBusObjSpec/IcompareVersionTo
       {
         String Iversion = in.read_string ();
         int $result = 0;
         $result = this.IcompareVersionTo (Iversion);
         out = $rh.createReply();
         // The int result is sent as a CORBA long, which is 32 bits wide like a Java int.
         out.write_long ($result);
         break;
       }

       // From here on every case wraps its work in a try. Only the declared exception type is
       // caught, so any other exception propagates out of _invoke.
       case 6:  // PrideTia/IReposBusObjSpec/Isave
       {
         try {
           this.Isave ();
           // The normal reply is made only after the call returns, so a thrown error never leaves
           // a half-written normal reply.
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // PrideTia/IReposBusObjSpec/IsaveNoDirUpdate
       {
         try {
           this.IsaveNoDirUpdate ();
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 8:  // PrideTia/IReposBusObjSpec/IsaveInsert
       {
         try {
           // Arguments are read inside the try, but a failure while reading is not an
           // ICwServerException and so is not caught here.
           boolean lockAttr = in.read_boolean ();
           this.IsaveInsert (lockAttr);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 9:  // PrideTia/IReposBusObjSpec/IcreateEmptyAttribute
       {
         try {
           String P = in.read_string ();
           // Arguments are read in the order the operation declares them, name first and then the
           // type code. Swapping the reads would shift the stream.
           int P_IReposBusObjSpecAttr_TypeCd = in.read_long ();
           PrideTia.IReposBusObjSpecAttr $result = null;
           $result = this.IcreateEmptyAttribute (P, P_IReposBusObjSpecAttr_TypeCd);
           out = $rh.createReply();
           IReposBusObjSpecAttrHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 10:  // PrideTia/IReposBusObjSpec/IaddAttribute
       {
         try {
           // The argument is an object reference decoded by IReposBusObjSpecAttrHelper.read, not a
           // copy of the attribute's data.
           PrideTia.IReposBusObjSpecAttr specAttr = IReposBusObjSpecAttrHelper.read (in);
           this.IaddAttribute (specAttr);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 11:  // PrideTia/IReposBusObjSpec/IdeleteAttribute
       {
         try {
           String attrName = in.read_string ();
           this.IdeleteAttribute (attrName);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 12:  // PrideTia/IReposBusObjSpec/IgetAttribute
       {
         try {
           String P = in.read_string ();
           PrideTia.IReposBusObjSpecAttr $result = null;
           $result = this.IgetAttribute (P);
           out = $rh.createReply();
           IReposBusObjSpecAttrHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 13:  // PrideTia/IReposBusObjSpec/IupdateOrdinalPosition
       {
         try {
           String name = in.read_string ();
           // The ordinal arrives as a CORBA long and is passed through unchanged.
           int ordi = in.read_long ();
           this.IupdateOrdinalPosition (name, ordi);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 14:  // PrideTia/IReposBusObjSpec/IcreateEmptyProperty
       {
         try {
           String name = in.read_string ();
           PrideTia.IReposProperty $result = null;
           $result = this.IcreateEmptyProperty (name);
           out = $rh.createReply();
           // The new property goes back as a remote reference written by IReposPropertyHelper.
           IReposPropertyHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 15:  // PrideTia/IReposBusObjSpec/IaddProperty
       {
         try {
           PrideTia.IReposProperty specProperty = IReposPropertyHelper.read (in);
           this.IaddProperty (specProperty);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 16:  // PrideTia/IReposBusObjSpec/IdeleteProperty
       {
         try {
           String name = in.read_string ();
           this.IdeleteProperty (name);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 17:  // PrideTia/IReposBusObjSpec/IgetProperty
       {
         try {
           String name = in.read_string ();
           PrideTia.IReposProperty $result = null;
           $result = this.IgetProperty (name);
           out = $rh.createReply();
           IReposPropertyHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 18:  // PrideTia/IReposBusObjSpec/IcreateVerb
       {
         try {
           String verb = in.read_string ();
           this.IcreateVerb (verb);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 19:  // PrideTia/IReposBusObjSpec/IcreateEmptyVerb
       {
         try {
           String P = in.read_string ();
           PrideTia.IReposBusObjSpecVerb $result = null;
           $result = this.IcreateEmptyVerb (P);
           out = $rh.createReply();
           IReposBusObjSpecVerbHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 20:  // PrideTia/IReposBusObjSpec/IaddVerb
       {
         try {
           PrideTia.IReposBusObjSpecVerb specVerb = IReposBusObjSpecVerbHelper.read (in);
           this.IaddVerb (specVerb);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 21:  // PrideTia/IReposBusObjSpec/IdeleteVerb
       {
         try {
           String P = in.read_string ();
           this.IdeleteVerb (P);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           // Like IsaveInsert, this case catches ICwServerException and writes it with that
           // helper, matching the operation's throws clause.
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 22:  // PrideTia/IReposBusObjSpec/IgetVerb
       {
         try {
           String name = in.read_string ();
           PrideTia.IReposBusObjSpecVerb $result = null;
           $result = this.IgetVerb (name);
           out = $rh.createReply();
           IReposBusObjSpecVerbHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 23:  // PrideTia/IReposBusObjSpec/IgetAllSpecVerbs
       {
         try {
           PrideTia.IReposVerbEnum $result = null;
           $result = this.IgetAllSpecVerbs ();
           out = $rh.createReply();
           IReposVerbEnumHelper.write (out, $result);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 24:  // PrideTia/IReposBusObjSpec/IgetAllProperties
       {
         try {
           PrideTia.IReposPropEnum $result = null;
           $result = this.IgetAllProperties ();
           out = $rh.createReply();
           IReposPropEnumHelper.write (out, $result);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 25:  // PrideTia/IReposBusObjSpec/IgetAllAttributes
       {
         try {
           PrideTia.IReposBusObjSpecAttrEnum $result = null;
           $result = this.IgetAllAttributes ();
           out = $rh.createReply();
           IReposBusObjSpecAttrEnumHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 26:  // PrideTia/IReposBusObjSpec/IgetAllAttributesArray
       {
         try {
           PrideTia.IBusObjSpecAttrStruct[] $result = null;
           $result = this.IgetAllAttributesArray ();
           out = $rh.createReply();
           // The array result is marshalled whole by IReposBusObjSpecAttrArrayHelper, unlike
           // IgetAllAttributes, which returns a remote enumeration.
           IReposBusObjSpecAttrArrayHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // This branch runs only if _methods holds an index with no matching case.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Each case that completes assigns out, so a null is never returned from a matched operation.
    return out;
  } // _invoke

} // class IReposBusObjSpecPOA
