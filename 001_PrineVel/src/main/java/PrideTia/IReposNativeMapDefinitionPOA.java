/*
 * Serves IReposNativeMapDefinition on the server side. The static _methods table turns each
 * operation name into a number, and _invoke switches on that number. Each case unmarshals the
 * arguments from the request stream in declaration order, calls the abstract operation a subclass
 * implements, and marshals the result or a declared user exception through the ResponseHandler.
 * _this narrows the servant's reference through IReposNativeMapDefinitionHelper, and
 * _all_interfaces reports the repository id in __ids. Nothing is kept per request: both tables are
 * static and, after class initialisation, only read.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposNativeMapDefinition requests into calls on the subclass's own
 * operation methods.
 */
public abstract class IReposNativeMapDefinitionPOA extends org.omg.PortableServer.Servant
 implements IReposNativeMapDefinitionOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Narrowing through the helper gives callers a typed reference; the helper throws BAD_PARAM if
   * the object does not report this repository id.
   */
  public IReposNativeMapDefinition _this()
  {
    return IReposNativeMapDefinitionHelper.narrow(
    super._this_object());
  }

  /**
   * Same narrowing as _this(), but the underlying reference comes from _this_object with the given
   * ORB.
   */
  public IReposNativeMapDefinition _this(org.omg.CORBA.ORB orb)
  {
    return IReposNativeMapDefinitionHelper.narrow(
    super._this_object(orb));
  }

  /**
   * poa and objectId are ignored, so every servant reports the same ids; the clone keeps callers
   * from changing the shared static array.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

/**
 * Holds one repository id, the same string the helper's narrow check tests with _is_a.
 */
private static String[] __ids =
	{
		"IDL:PrideTia/IReposNativeMapDefinition:1.0"
	};

  /**
   * Raw Hashtable whose values are autoboxed Integers, cast back in _invoke; after the static
   * block fills it, it is only read.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    // Numbers 0 to 38 follow the declaration order of the operations interface and must equal the
    // case labels in _invoke. A name missing here is rejected as BAD_OPERATION even if a case
    // exists for it.
    _methods.put ("IsetInstanceAttributes", 0);
    _methods.put ("IgetInstanceAttributes", 1);
    _methods.put ("IsetName", 2);
    _methods.put ("IgetName", 3);
    _methods.put ("IgetVersion", 4);
    _methods.put ("IgetStructureVersion", 5);
    _methods.put ("IsetStructureVersion", 6);
    _methods.put ("IsetStatus", 7);
    _methods.put ("IgetStatus", 8);
    _methods.put ("IgetSyncValue", 9);
    _methods.put ("IcreateEmptyProperty", 10);
    _methods.put ("IaddProperty", 11);
    _methods.put ("IdeleteProperty", 12);
    _methods.put ("IgetProperty", 13);
    _methods.put ("IgetAllProperties", 14);
    _methods.put ("IsetVersionInfo", 15);
    _methods.put ("IgetVersionInfo", 16);
    _methods.put ("IsetDLMInfo", 17);
    _methods.put ("IgetDLMInfo", 18);
    _methods.put ("IcreateEmptyDLMInfo", 19);
    _methods.put ("IaddNativeMapDLMInfo", 20);
    _methods.put ("IgetDLMInterface", 21);
    _methods.put ("IdeleteDLMInfo", 22);
    _methods.put ("IcreateEmptyModelDLMMethod", 23);
    _methods.put ("IgetModelDLMMethod", 24);
    _methods.put ("Icompile", 25);
    _methods.put ("IloadMap", 26);
    _methods.put ("IunloadMap", 27);
    _methods.put ("IgetBoundConns", 28);
    _methods.put ("IbindConns", 29);
    _methods.put ("IsaveInsert", 30);
    _methods.put ("Isave", 31);
    _methods.put ("IsaveProperties", 32);
    _methods.put ("IsetXMLDoc", 33);
    _methods.put ("IgetXMLDoc", 34);
    _methods.put ("Ipopulate", 35);
    _methods.put ("IsaveAndCompile", 36);
    _methods.put ("IgetMessageFile", 37);
    _methods.put ("IdeleteDLMFile", 38);
  }

  /**
   * $method is the operation name from the request, and in is positioned at its first argument.
   * The returned stream is whichever reply the ResponseHandler created, normal or exception.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // A name not in the table, for example a misspelt operation, gives null and fails with
    // COMPLETED_MAYBE before any argument is read.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Each case reads its arguments, calls the operation, and only then creates the reply. Because
    // of that order, a declared exception thrown by the call can still be sent as an exception
    // reply instead.
    switch (__method.intValue ())
    {
       case 0:  // PrideTia/IReposNativeMapDefinition/IsetInstanceAttributes
       {
         try {
           // The argument read sits inside the try, but only ICxServerError is caught. Any other
           // exception from reading or from the call leaves _invoke without a reply being built
           // here.
           NativeMapInstanceAttributes instance = NativeMapInstanceAttributesHelper.read (in);
           this.IsetInstanceAttributes (instance);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 1:  // PrideTia/IReposNativeMapDefinition/IgetInstanceAttributes
       {
         try {
           // $result is written only after the call returns, so a thrown exception never sends a
           // partial result.
           NativeMapInstanceAttributes $result = null;
           $result = this.IgetInstanceAttributes ();
           out = $rh.createReply();
           NativeMapInstanceAttributesHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // PrideTia/IReposNativeMapDefinition/IsetName
       {
         try {
           // The new name is read with read_string before IsetName runs; an ICxServerError from
           // the call becomes an exception reply.
           String Name = in.read_string ();
           this.IsetName (Name);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 3:  // PrideTia/IReposNativeMapDefinition/IgetName
       {
         // Getters that declare no exception have no try block; whatever they return goes straight
         // into a normal reply.
         String $result = null;
         $result = this.IgetName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 4:  // PrideTia/IReposNativeMapDefinition/IgetVersion
       {
         String $result = null;
         $result = this.IgetVersion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 5:  // PrideTia/IReposNativeMapDefinition/IgetStructureVersion
       {
         String $result = null;
         $result = this.IgetStructureVersion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 6:  // PrideTia/IReposNativeMapDefinition/IsetStructureVersion
       {
         try {
           // This setter declares ICwServerException rather than ICxServerError, so that is the
           // type caught and written.
           String StructureVersion = in.read_string ();
           this.IsetStructureVersion (StructureVersion);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // PrideTia/IReposNativeMapDefinition/IsetStatus
       {
         // An IDL long is 32 bits, so read_long fills a Java int directly; IsetStatus declares no
         // exception and has no try.
         int Status = in.read_long ();
         this.IsetStatus (Status);
         out = $rh.createReply();
         break;
       }

       case 8:  // PrideTia/IReposNativeMapDefinition/IgetStatus
       {
         // Primitive results start at 0 rather than null, but the call always overwrites the value
         // before it is written.
         int $result = 0;
         $result = this.IgetStatus ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 9:  // PrideTia/IReposNativeMapDefinition/IgetSyncValue
       {
         // Same pattern as case 8: a 32-bit int result written with write_long and no exception
         // handling.
         int $result = 0;
         $result = this.IgetSyncValue ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       case 10:  // PrideTia/IReposNativeMapDefinition/IcreateEmptyProperty
       {
         try {
           // Name is read first, then passed to IcreateEmptyProperty; the returned IReposProperty
           // is marshalled by its helper.
           String Name = in.read_string ();
           IReposProperty $result = null;
           $result = this.IcreateEmptyProperty (Name);
           out = $rh.createReply();
           IReposPropertyHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 11:  // PrideTia/IReposNativeMapDefinition/IaddProperty
       {
         try {
           // The property argument is unmarshalled by its helper before IaddProperty runs, so a
           // failure while reading happens before the operation is called.
           IReposProperty Property = IReposPropertyHelper.read (in);
           this.IaddProperty (Property);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 12:  // PrideTia/IReposNativeMapDefinition/IdeleteProperty
       {
         try {
           // Only a name crosses the wire for deletion; a successful reply carries no body.
           String Name = in.read_string ();
           this.IdeleteProperty (Name);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 13:  // PrideTia/IReposNativeMapDefinition/IgetProperty
       {
         try {
           // Same argument and result handling as case 10, but the call is IgetProperty.
           String Name = in.read_string ();
           IReposProperty $result = null;
           $result = this.IgetProperty (Name);
           out = $rh.createReply();
           IReposPropertyHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 14:  // PrideTia/IReposNativeMapDefinition/IgetAllProperties
       {
         try {
           // IgetAllProperties declares only ICwServerNullException, so that is the one exception
           // turned into a reply.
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

       case 15:  // PrideTia/IReposNativeMapDefinition/IsetVersionInfo
       {
         try {
           // VersionRelatedInformation is read through its helper before the call.
           VersionRelatedInformation VersionInfo = VersionRelatedInformationHelper.read (in);
           this.IsetVersionInfo (VersionInfo);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 16:  // PrideTia/IReposNativeMapDefinition/IgetVersionInfo
       {
         // IgetVersionInfo declares no exception, so unlike its setter in case 15 it runs without
         // a try block.
         VersionRelatedInformation $result = null;
         $result = this.IgetVersionInfo ();
         out = $rh.createReply();
         VersionRelatedInformationHelper.write (out, $result);
         break;
       }

       case 17:  // PrideTia/IReposNativeMapDefinition/IsetDLMInfo
       {
         try {
           // DLM info comes in through NativeMapDLMInfoHelper; its getter in case 18 writes it
           // with the same helper.
           NativeMapDLMInfo DlmInfo = NativeMapDLMInfoHelper.read (in);
           this.IsetDLMInfo (DlmInfo);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 18:  // PrideTia/IReposNativeMapDefinition/IgetDLMInfo
       {
         try {
           NativeMapDLMInfo $result = null;
           // Only ICwServerNullException is declared here, whereas IsetDLMInfo in case 17 declares
           // ICxServerError.
           $result = this.IgetDLMInfo ();
           out = $rh.createReply();
           NativeMapDLMInfoHelper.write (out, $result);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 19:  // PrideTia/IReposNativeMapDefinition/IcreateEmptyDLMInfo
       {
         try {
           // ClassName is read first; the resulting reference and both exception types are handled
           // as in case 21.
           String ClassName = in.read_string ();
           IReposNativeMapDLMInfo $result = null;
           $result = this.IcreateEmptyDLMInfo (ClassName);
           out = $rh.createReply();
           IReposNativeMapDLMInfoHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 20:  // PrideTia/IReposNativeMapDefinition/IaddNativeMapDLMInfo
       {
         try {
           // The DLM info argument is an IReposNativeMapDLMInfo read by its helper, not the
           // NativeMapDLMInfo used in case 17.
           IReposNativeMapDLMInfo DLMInfo = IReposNativeMapDLMInfoHelper.read (in);
           this.IaddNativeMapDLMInfo (DLMInfo);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 21:  // PrideTia/IReposNativeMapDefinition/IgetDLMInterface
       {
         try {
           IReposNativeMapDLMInfo $result = null;
           // No arguments are read; the reference returned by IgetDLMInterface is written with
           // IReposNativeMapDLMInfoHelper.
           $result = this.IgetDLMInterface ();
           out = $rh.createReply();
           IReposNativeMapDLMInfoHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 22:  // PrideTia/IReposNativeMapDefinition/IdeleteDLMInfo
       {
         try {
           // No arguments to read, and a successful reply carries nothing.
           this.IdeleteDLMInfo ();
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 23:  // PrideTia/IReposNativeMapDefinition/IcreateEmptyModelDLMMethod
       {
         try {
           // ModelClassName is the only argument, and both declared exceptions are caught
           // separately.
           String ModelClassName = in.read_string ();
           IModelDLMMethod $result = null;
           $result = this.IcreateEmptyModelDLMMethod (ModelClassName);
           out = $rh.createReply();
           IModelDLMMethodHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 24:  // PrideTia/IReposNativeMapDefinition/IgetModelDLMMethod
       {
         try {
           // Identical marshalling to case 23; only the operation called differs.
           String ModelClassName = in.read_string ();
           IModelDLMMethod $result = null;
           $result = this.IgetModelDLMMethod (ModelClassName);
           out = $rh.createReply();
           IModelDLMMethodHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         } catch (ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 25:  // PrideTia/IReposNativeMapDefinition/Icompile
       {
         try {
           IStringEnumeration $result = null;
           // The result is an IStringEnumeration written by its helper; ICwServerException is the
           // only exception caught.
           $result = this.Icompile ();
           out = $rh.createReply();
           IStringEnumerationHelper.write (out, $result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 26:  // PrideTia/IReposNativeMapDefinition/IloadMap
       {
         try {
           // IloadMap and IunloadMap in case 27 read the same NativeMapId type with the same
           // helper.
           NativeMapId ToLoad = NativeMapIdHelper.read (in);
           this.IloadMap (ToLoad);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 27:  // PrideTia/IReposNativeMapDefinition/IunloadMap
       {
         try {
           NativeMapId ToUnload = NativeMapIdHelper.read (in);
           this.IunloadMap (ToUnload);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 28:  // PrideTia/IReposNativeMapDefinition/IgetBoundConns
       {
         try {
           String[] $result = null;
           $result = this.IgetBoundConns ();
           out = $rh.createReply();
           // StringArrayHelper writes the bound-connection names; the same helper reads them back
           // in case 29.
           StringArrayHelper.write (out, $result);
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 29:  // PrideTia/IReposNativeMapDefinition/IbindConns
       {
         try {
           // The whole array is unmarshalled before IbindConns runs.
           String[] Bindings = StringArrayHelper.read (in);
           this.IbindConns (Bindings);
           out = $rh.createReply();
         } catch (ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 30:  // PrideTia/IReposNativeMapDefinition/IsaveInsert
       {
         try {
           // The boolean flag is read and passed straight to IsaveInsert.
           boolean IsInsert = in.read_boolean ();
           this.IsaveInsert (IsInsert);
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 31:  // PrideTia/IReposNativeMapDefinition/Isave
       {
         try {
           // Isave, IsaveProperties, Ipopulate and IsaveAndCompile take no arguments and declare
           // only ICwServerException.
           this.Isave ();
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 32:  // PrideTia/IReposNativeMapDefinition/IsaveProperties
       {
         try {
           this.IsaveProperties ();
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 33:  // PrideTia/IReposNativeMapDefinition/IsetXMLDoc
       {
         // Document is read as a wide string and must be read before IsSaved, because the
         // arguments sit on the stream in declaration order. No exception is declared, so there is
         // no try block.
         String Document = in.read_wstring ();
         boolean IsSaved = in.read_boolean ();
         this.IsetXMLDoc (Document, IsSaved);
         out = $rh.createReply();
         break;
       }

       case 34:  // PrideTia/IReposNativeMapDefinition/IgetXMLDoc
       {
         try {
           // InRaw is read before the call; the result goes out with write_wstring, matching the
           // wide string read in case 33.
           boolean InRaw = in.read_boolean ();
           String $result = null;
           $result = this.IgetXMLDoc (InRaw);
           out = $rh.createReply();
           out.write_wstring ($result);
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 35:  // PrideTia/IReposNativeMapDefinition/Ipopulate
       {
         try {
           // On success the reply is empty; an ICwServerException becomes an exception reply.
           this.Ipopulate ();
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 36:  // PrideTia/IReposNativeMapDefinition/IsaveAndCompile
       {
         try {
           // Handled like Isave in case 31.
           this.IsaveAndCompile ();
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 37:  // PrideTia/IReposNativeMapDefinition/IgetMessageFile
       {
         // IgetMessageFile declares no exception, so its string goes out with write_string and no
         // try block.
         String $result = null;
         $result = this.IgetMessageFile ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       case 38:  // PrideTia/IReposNativeMapDefinition/IdeleteDLMFile
       {
         try {
           // Like the other no-argument ICwServerException operations, it sends an empty reply on
           // success.
           this.IdeleteDLMFile ();
           out = $rh.createReply();
         } catch (ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // No stored number reaches this branch, since 0 to 38 each have a case; it only matters if
       // a table entry is added without a matching case.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // out is non-null here, because every case assigns it in either the normal path or the catch
    // before it breaks.
    return out;
  } // _invoke

} // class IReposNativeMapDefinitionPOA
