/*
 * Receives requests for IReposNativeMapDLMInfo and routes each one to the abstract operation a
 * concrete subclass implements. _invoke maps the operation name to an index through the static
 * _methods table and switches on it. It then unmarshals the arguments from the input stream in
 * declaration order, calls the operation on this servant, and marshals the result or a declared
 * user exception into the reply. Cases 0 to 21 are attribute setters and getters; the rest create,
 * add, fetch and delete properties and input or output parameters. The name table and the switch
 * must stay in step.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposNativeMapDLMInfo requests into calls on the subclass's own
 * operation methods.
 */
public abstract class IReposNativeMapDLMInfoPOA extends org.omg.PortableServer.Servant
 implements IReposNativeMapDLMInfoOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Asks the Servant base class for this servant's object reference and narrows it to the typed
   * interface with IReposNativeMapDLMInfoHelper.
   */
  public IReposNativeMapDLMInfo _this()
  {
    return IReposNativeMapDLMInfoHelper.narrow(
    super._this_object());
  }

  /**
   * Works like _this(), except that the given ORB is passed to _this_object when obtaining the
   * reference.
   */
  public IReposNativeMapDLMInfo _this(org.omg.CORBA.ORB orb)
  {
    return IReposNativeMapDLMInfoHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Both arguments are ignored, and a clone of __ids is returned so the caller cannot change the
   * shared static array.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

/**
 * Holds the single repository id, the same string that IReposNativeMapDLMInfoHelper.id() returns.
 */
private static String[] __ids =
	{
		"IDL:PrideTia/IReposNativeMapDLMInfo:1.0"
	};

  /**
   * Maps each operation name to its switch index; it is filled once in the static block below and
   * only read by _invoke.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    // The int values autobox to Integer, matching the cast in _invoke. Indexes 0 to 36 cover the
    // 37 operations, and indexes 0 to 21 alternate setter and getter for each attribute.
    _methods.put ("IsetInstanceAttributes", 0);
    _methods.put ("IgetInstanceAttributes", 1);
    _methods.put ("IsetName", 2);
    _methods.put ("IgetName", 3);
    _methods.put ("IsetVersion", 4);
    _methods.put ("IgetVersion", 5);
    _methods.put ("IsetIsFrozen", 6);
    _methods.put ("IgetIsFrozen", 7);
    _methods.put ("IsetDescription", 8);
    _methods.put ("IgetDescription", 9);
    _methods.put ("IsetOwnerType", 10);
    _methods.put ("IgetOwnerType", 11);
    _methods.put ("IsetCreationDate", 12);
    _methods.put ("IgetCreationDate", 13);
    _methods.put ("IsetLastModified", 14);
    _methods.put ("IgetLastModified", 15);
    _methods.put ("IsetTraceLevel", 16);
    _methods.put ("IgetTraceLevel", 17);
    _methods.put ("IsetIsCompiled", 18);
    _methods.put ("IgetIsCompiled", 19);
    _methods.put ("IsetClassPath", 20);
    _methods.put ("IgetClassPath", 21);
    // From index 22 on, the entries are property and parameter operations rather than attribute
    // pairs.
    _methods.put ("IcreateEmptyProperty", 22);
    _methods.put ("IaddProperty", 23);
    _methods.put ("IdeleteProperty", 24);
    _methods.put ("IgetProperty", 25);
    _methods.put ("IgetAllProperties", 26);
    _methods.put ("IgetInputParmInfo", 27);
    _methods.put ("IgetOutputParmInfo", 28);
    _methods.put ("IcreateEmptyParm", 29);
    _methods.put ("IgetInputParm", 30);
    _methods.put ("IgetOutputParm", 31);
    _methods.put ("IaddInputParm", 32);
    _methods.put ("IaddOutputParm", 33);
    _methods.put ("IdeleteInputParm", 34);
    _methods.put ("IdeleteOutputParm", 35);
    _methods.put ("IdeleteAllParms", 36);
  }

  /**
   * The ORB calls this entry point for each request with the operation name, the argument stream
   * and a handler for building the reply; it returns the reply stream it filled.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // An operation name absent from _methods is rejected with BAD_OPERATION, minor code 0 and
    // COMPLETED_MAYBE, before any argument is read.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Each case number must equal the value stored for its name in _methods, or a request would
    // run a different operation on arguments of the wrong shape.
    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IReposNativeMapDLMInfo/IsetInstanceAttributes
       {
         try {
           // The struct is unmarshalled by its helper, and the stub must have written it with the
           // matching helper for the bytes to line up.
           PrideTia.NativeMapDLMInfo value = PrideTia.NativeMapDLMInfoHelper.read (in);
           this.IsetInstanceAttributes (value);
           // The reply is created only once the setter returns normally; a thrown ICxServerError
           // skips this line and builds an exception reply instead.
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // PrideTia/IReposNativeMapDLMInfo/IgetInstanceAttributes
       {
         try {
           // This getter takes an element name argument, which must be read from the stream before
           // the operation is called.
           String elemName = in.read_string ();
           PrideTia.NativeMapDLMInfo $result = null;
           $result = this.IgetInstanceAttributes (elemName);
           out = $rh.createReply();
           PrideTia.NativeMapDLMInfoHelper.write (out, $result);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       // The even cases from 2 to 20 follow one pattern: read a single value, call the setter,
       // then create an empty reply, or send an ICxServerError exception reply.
       case 2:  // PrideTia/IReposNativeMapDLMInfo/IsetName
       {
         try {
           String value = in.read_string ();
           this.IsetName (value);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // The odd cases from 3 to 21 call a getter that takes no arguments and declares no
       // exception, then write its value with the writer that matches the setter's reader.
       case 3:  // PrideTia/IReposNativeMapDLMInfo/IgetName
       {
         String $result = null;
         $result = this.IgetName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 4:  // PrideTia/IReposNativeMapDLMInfo/IsetVersion
       {
         try {
           String value = in.read_string ();
           this.IsetVersion (value);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // PrideTia/IReposNativeMapDLMInfo/IgetVersion
       {
         String $result = null;
         $result = this.IgetVersion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 6:  // PrideTia/IReposNativeMapDLMInfo/IsetIsFrozen
       {
         try {
           // read_boolean takes one IDL boolean from the stream, and the getter in case 7 writes
           // the value back with write_boolean.
           boolean value = in.read_boolean ();
           this.IsetIsFrozen (value);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // PrideTia/IReposNativeMapDLMInfo/IgetIsFrozen
       {
         boolean $result = false;
         $result = this.IgetIsFrozen ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 8:  // PrideTia/IReposNativeMapDLMInfo/IsetDescription
       {
         try {
           // The description travels as an IDL wide string, so it is read with read_wstring; a
           // stub that writes it with write_string would not match.
           String value = in.read_wstring ();
           this.IsetDescription (value);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 9:  // PrideTia/IReposNativeMapDLMInfo/IgetDescription
       {
         String $result = null;
         $result = this.IgetDescription ();
         out = $rh.createReply();
         // The value is written with write_wstring to mirror the setter in case 8, while every
         // other string attribute here uses write_string.
         out.write_wstring ($result);
         break;
       }

       case 10:  // PrideTia/IReposNativeMapDLMInfo/IsetOwnerType
       {
         try {
           // The owner type is a 32-bit IDL long, read into a Java int.
           int value = in.read_long ();
           this.IsetOwnerType (value);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 11:  // PrideTia/IReposNativeMapDLMInfo/IgetOwnerType
       {
         int $result = 0;
         $result = this.IgetOwnerType ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 12:  // PrideTia/IReposNativeMapDLMInfo/IsetCreationDate
       {
         try {
           String value = in.read_string ();
           this.IsetCreationDate (value);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 13:  // PrideTia/IReposNativeMapDLMInfo/IgetCreationDate
       {
         String $result = null;
         $result = this.IgetCreationDate ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 14:  // PrideTia/IReposNativeMapDLMInfo/IsetLastModified
       {
         try {
           String value = in.read_string ();
           this.IsetLastModified (value);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 15:  // PrideTia/IReposNativeMapDLMInfo/IgetLastModified
       {
         String $result = null;
         $result = this.IgetLastModified ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 16:  // PrideTia/IReposNativeMapDLMInfo/IsetTraceLevel
       {
         try {
           // The trace level is read as a 32-bit IDL long, like the owner type in case 10.
           int value = in.read_long ();
           this.IsetTraceLevel (value);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 17:  // PrideTia/IReposNativeMapDLMInfo/IgetTraceLevel
       {
         int $result = 0;
         $result = this.IgetTraceLevel ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 18:  // PrideTia/IReposNativeMapDLMInfo/IsetIsCompiled
       {
         try {
           boolean value = in.read_boolean ();
           this.IsetIsCompiled (value);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 19:  // PrideTia/IReposNativeMapDLMInfo/IgetIsCompiled
       {
         boolean $result = false;
         $result = this.IgetIsCompiled ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 20:  // PrideTia/IReposNativeMapDLMInfo/IsetClassPath
       {
         try {
           String value = in.read_string ();
           this.IsetClassPath (value);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 21:  // PrideTia/IReposNativeMapDLMInfo/IgetClassPath
       {
         String $result = null;
         $result = this.IgetClassPath ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 22:  // PrideTia/IReposNativeMapDLMInfo/IcreateEmptyProperty
       {
         try {
           String name = in.read_string ();
           PrideTia.IReposProperty $result = null;
           // Returns an IReposProperty for the given name, and the helper then marshals that value
           // into the reply.
           $result = this.IcreateEmptyProperty (name);
           out = $rh.createReply();
           PrideTia.IReposPropertyHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           // A failure while creating the property comes back as an ICxServerError exception
           // reply, with no IReposProperty written.
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 23:  // PrideTia/IReposNativeMapDLMInfo/IaddProperty
       {
         try {
           // The argument is read with IReposPropertyHelper.read, the same helper that cases 22
           // and 25 use to write property results.
           PrideTia.IReposProperty PropEnum = PrideTia.IReposPropertyHelper.read (in);
           this.IaddProperty (PropEnum);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 24:  // PrideTia/IReposNativeMapDLMInfo/IdeleteProperty
       {
         try {
           String nameOfProperty = in.read_string ();
           // Deletes by name only; nothing is returned, so a successful call leads to an empty
           // reply.
           this.IdeleteProperty (nameOfProperty);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 25:  // PrideTia/IReposNativeMapDLMInfo/IgetProperty
       {
         try {
           String nameOfProperty = in.read_string ();
           PrideTia.IReposProperty $result = null;
           // The caller gets whatever IReposProperty the operation returns, marshalled the same
           // way as the result of IcreateEmptyProperty.
           $result = this.IgetProperty (nameOfProperty);
           out = $rh.createReply();
           PrideTia.IReposPropertyHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Takes no arguments and declares only ICwServerNullException; the enumeration is
       // marshalled by IReposPropEnumHelper.
       case 26:  // PrideTia/IReposNativeMapDLMInfo/IgetAllProperties
       {
         try {
           PrideTia.IReposPropEnum $result = null;
           $result = this.IgetAllProperties ();
           out = $rh.createReply();
           PrideTia.IReposPropEnumHelper.write (out, $result);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 27:  // PrideTia/IReposNativeMapDLMInfo/IgetInputParmInfo
       {
         try {
           // Two strings are read in order, name first and parmName second; a stub that swapped
           // them would pass the values to the wrong parameters.
           String name = in.read_string ();
           String parmName = in.read_string ();
           PrideTia.NativeMapDLMParmInfo $result = null;
           // Cases 27 and 28 differ only in calling the input or the output variant, and both
           // declare ICxServerError and ICwServerNullException.
           $result = this.IgetInputParmInfo (name, parmName);
           out = $rh.createReply();
           PrideTia.NativeMapDLMParmInfoHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           // Each declared exception type gets its own catch so that its own helper marshals it
           // into the exception reply.
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 28:  // PrideTia/IReposNativeMapDLMInfo/IgetOutputParmInfo
       {
         try {
           String name = in.read_string ();
           String parmName = in.read_string ();
           PrideTia.NativeMapDLMParmInfo $result = null;
           $result = this.IgetOutputParmInfo (name, parmName);
           out = $rh.createReply();
           PrideTia.NativeMapDLMParmInfoHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 29:  // PrideTia/IReposNativeMapDLMInfo/IcreateEmptyParm
       {
         try {
           String name = in.read_string ();
           String parmName = in.read_string ();
           // Four arguments are read in declaration order: two strings, a 32-bit long for parmType
           // and a boolean for isComplex.
           int parmType = in.read_long ();
           boolean isComplex = in.read_boolean ();
           PrideTia.IReposNativeMapDLMParm $result = null;
           // IcreateEmptyParm declares only ICwServerNullException, so this case has a single
           // catch.
           $result = this.IcreateEmptyParm (name, parmName, parmType, isComplex);
           out = $rh.createReply();
           PrideTia.IReposNativeMapDLMParmHelper.write (out, $result);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 30:  // PrideTia/IReposNativeMapDLMInfo/IgetInputParm
       {
         try {
           String nameOfProperty = in.read_string ();
           String nameOfParm = in.read_string ();
           PrideTia.IReposNativeMapDLMParm $result = null;
           // Fetches an input parameter by property name and parameter name, and case 31 does the
           // same for output parameters.
           $result = this.IgetInputParm (nameOfProperty, nameOfParm);
           out = $rh.createReply();
           PrideTia.IReposNativeMapDLMParmHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 31:  // PrideTia/IReposNativeMapDLMInfo/IgetOutputParm
       {
         try {
           String nameOfProperty = in.read_string ();
           String nameOfParm = in.read_string ();
           PrideTia.IReposNativeMapDLMParm $result = null;
           // Uses the same two-string lookup as case 30 but calls IgetOutputParm.
           $result = this.IgetOutputParm (nameOfProperty, nameOfParm);
           out = $rh.createReply();
           PrideTia.IReposNativeMapDLMParmHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 32:  // PrideTia/IReposNativeMapDLMInfo/IaddInputParm
       {
         try {
           String name = in.read_string ();
           // A string is read first, then a parameter object through IReposNativeMapDLMParmHelper,
           // the same helper used to write parameters in cases 29 to 31.
           PrideTia.IReposNativeMapDLMParm parm = PrideTia.IReposNativeMapDLMParmHelper.read (in);
           this.IaddInputParm (name, parm);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 33:  // PrideTia/IReposNativeMapDLMInfo/IaddOutputParm
       {
         try {
           String name = in.read_string ();
           PrideTia.IReposNativeMapDLMParm parm = PrideTia.IReposNativeMapDLMParmHelper.read (in);
           // Mirrors case 32 for output parameters.
           this.IaddOutputParm (name, parm);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 34:  // PrideTia/IReposNativeMapDLMInfo/IdeleteInputParm
       {
         try {
           String nameOfProperty = in.read_string ();
           String parmName = in.read_string ();
           // Both names must arrive in this order, property first and parameter second; the
           // operation returns nothing, so the reply is empty.
           this.IdeleteInputParm (nameOfProperty, parmName);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 35:  // PrideTia/IReposNativeMapDLMInfo/IdeleteOutputParm
       {
         try {
           String nameOfProperty = in.read_string ();
           String parmName = in.read_string ();
           // Output counterpart of case 34, reading the same two strings in the same order.
           this.IdeleteOutputParm (nameOfProperty, parmName);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 36:  // PrideTia/IReposNativeMapDLMInfo/IdeleteAllParms
       {
         try {
           String nameOfProperty = in.read_string ();
           // Takes only the property name, whereas cases 34 and 35 take a parameter name as well.
           this.IdeleteAllParms (nameOfProperty);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       default:
         // This is reached only if _methods held an index without a case; the table above maps
         // names to 0 through 36, and all of those have cases.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Every case that breaks has set out to a reply or an exception reply, so the return value is
    // never null here.
    return out;
  } // _invoke

} // class IReposNativeMapDLMInfoPOA
