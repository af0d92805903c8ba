/*
 * Dispatches each incoming request for the relationship-definition interface to the matching
 * abstract operation that a concrete servant subclass supplies. The ORB calls _invoke with the
 * operation name, the argument stream and a response handler. The name is turned into an index
 * through the static _methods table, and the switch on that index unmarshals the arguments, calls
 * the operation and marshals the result into a reply. Each case catches the user exceptions its
 * operation declares and writes them into an exception reply. The _this methods and
 * _all_interfaces expose the typed reference and the repository id.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposRelationshipDefinition requests into calls on the subclass's
 * own operation methods.
 */
public abstract class IReposRelationshipDefinitionPOA extends org.omg.PortableServer.Servant
 implements IReposRelationshipDefinitionOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Gets this servant's reference from the servant base class and narrows it through the helper,
   * so callers receive an IReposRelationshipDefinition; the helper's narrow throws BAD_PARAM if
   * the reference fails its _is_a check.
   */
  public IReposRelationshipDefinition _this()
  {
    return IReposRelationshipDefinitionHelper.narrow(
    super._this_object());
  }

  /**
   * Same as the no-argument form, but the base-class lookup is made against the given ORB.
   */
  public IReposRelationshipDefinition _this(org.omg.CORBA.ORB orb)
  {
    return IReposRelationshipDefinitionHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Returns a copy of the id list, so a caller that edits the array cannot change the shared
   * static __ids; poa and objectId are ignored, so the same single id is reported for every object
   * this servant serves.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

/**
 * Holds the same repository id string that IReposRelationshipDefinitionHelper.id() returns.
 */
private static String[] __ids =
	{
		"IDL:PrideTia/IReposRelationshipDefinition:1.0"
	};

  /**
   * Maps each operation name to the case number used in _invoke's switch; it is filled once in the
   * static block below and only read afterwards, so renumbering an entry means moving the matching
   * case too. The raw Hashtable stores autoboxed Integer values, which _invoke casts back.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("IsetInstanceAttributes", 0);
    _methods.put ("IgetInstanceAttributes", 1);
    _methods.put ("IsetName", 2);
    _methods.put ("IgetName", 3);
    _methods.put ("IsetVersionInfo", 4);
    _methods.put ("IgetVersionInfo", 5);
    _methods.put ("IsetIsIdentity", 6);
    _methods.put ("IgetIsIdentity", 7);
    _methods.put ("IsetIsStatic", 8);
    _methods.put ("IgetIsStatic", 9);
    _methods.put ("IsetIsCached", 10);
    _methods.put ("IgetIsCached", 11);
    _methods.put ("IsetDataSource", 12);
    _methods.put ("IgetDataSource", 13);
    _methods.put ("IsetRoleList", 14);
    _methods.put ("IcreateEmptyRelationshipRole", 15);
    _methods.put ("IcreateRelationshipRole", 16);
    _methods.put ("IaddRole", 17);
    _methods.put ("IaddRoles", 18);
    _methods.put ("IremoveRole", 19);
    _methods.put ("IremoveRoles", 20);
    _methods.put ("IgetRole", 21);
    _methods.put ("IgetRoles", 22);
    _methods.put ("Isave", 23);
    _methods.put ("IsaveInsert", 24);
    _methods.put ("IsaveIgnore", 25);
    _methods.put ("IhasCompatibleRuntimeSchema", 26);
    _methods.put ("Istart", 27);
    _methods.put ("Istop", 28);
    _methods.put ("IsetState", 29);
    _methods.put ("IgetState", 30);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    org.omg.CORBA.portable.OutputStream out = null;
    // Lookup is by the exact, case-sensitive operation name sent by the client; for example
    // "IgetName" yields 3 and so runs case 3.
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // An unknown name stops here with BAD_OPERATION, before any argument is read or any servant
    // method runs.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    switch (__method.intValue ())
    {
       // Setter cases follow one pattern: unmarshal the argument, call the servant, and only after
       // it returns create the normal reply, so a declared exception from the servant never meets
       // a half-built reply. This case catches two exception types because IsetInstanceAttributes
       // declares both.
       case 0:  // PrideTia/IReposRelationshipDefinition/IsetInstanceAttributes
       {
         try {
           // The attribute struct is read through its own helper before the servant is called;
           // exceptions raised while reading, other than the two caught below, are not handled in
           // this case and propagate out of _invoke.
           PrideTia.RelationshipDefinitionInstanceAttributes attributes = PrideTia.RelationshipDefinitionInstanceAttributesHelper.read (in);
           this.IsetInstanceAttributes (attributes);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // The result is written only after IgetInstanceAttributes returns.
       case 1:  // PrideTia/IReposRelationshipDefinition/IgetInstanceAttributes
       {
         try {
           PrideTia.RelationshipDefinitionInstanceAttributes $result = null;
           $result = this.IgetInstanceAttributes ();
           out = $rh.createReply();
           PrideTia.RelationshipDefinitionInstanceAttributesHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         } catch (PrideTia.ICwServerNullException $ex) {
           // ICwServerNullException is marshalled with its own helper, so the client receives that
           // exact exception type rather than ICxServerError.
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 2:  // PrideTia/IReposRelationshipDefinition/IsetName
       {
         try {
           String name = in.read_string ();
           this.IsetName (name);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Getters that declare no exception run without a try block: the reply is created, then the
       // returned value is written into it.
       case 3:  // PrideTia/IReposRelationshipDefinition/IgetName
       {
         String $result = null;
         $result = this.IgetName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       // VersionRelatedInformation is read here and written in the getter below through its own
       // helper as a single value.
       case 4:  // PrideTia/IReposRelationshipDefinition/IsetVersionInfo
       {
         try {
           PrideTia.VersionRelatedInformation versionInfo = PrideTia.VersionRelatedInformationHelper.read (in);
           this.IsetVersionInfo (versionInfo);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 5:  // PrideTia/IReposRelationshipDefinition/IgetVersionInfo
       {
         PrideTia.VersionRelatedInformation $result = null;
         $result = this.IgetVersionInfo ();
         out = $rh.createReply();
         PrideTia.VersionRelatedInformationHelper.write (out, $result);
         break;
       }

       // Cases 6 to 11 handle the three boolean flags: each setter reads one boolean and each
       // getter writes one, and they differ only in which servant method they call.
       case 6:  // PrideTia/IReposRelationshipDefinition/IsetIsIdentity
       {
         try {
           boolean isIdentity = in.read_boolean ();
           this.IsetIsIdentity (isIdentity);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 7:  // PrideTia/IReposRelationshipDefinition/IgetIsIdentity
       {
         boolean $result = false;
         $result = this.IgetIsIdentity ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 8:  // PrideTia/IReposRelationshipDefinition/IsetIsStatic
       {
         try {
           boolean isStatic = in.read_boolean ();
           this.IsetIsStatic (isStatic);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 9:  // PrideTia/IReposRelationshipDefinition/IgetIsStatic
       {
         boolean $result = false;
         $result = this.IgetIsStatic ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       case 10:  // PrideTia/IReposRelationshipDefinition/IsetIsCached
       {
         try {
           boolean isCached = in.read_boolean ();
           this.IsetIsCached (isCached);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 11:  // PrideTia/IReposRelationshipDefinition/IgetIsCached
       {
         boolean $result = false;
         $result = this.IgetIsCached ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // The data source follows the same struct-through-helper pattern as the version data.
       case 12:  // PrideTia/IReposRelationshipDefinition/IsetDataSource
       {
         try {
           PrideTia.DataSourceDef dataSource = PrideTia.DataSourceDefHelper.read (in);
           this.IsetDataSource (dataSource);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 13:  // PrideTia/IReposRelationshipDefinition/IgetDataSource
       {
         PrideTia.DataSourceDef $result = null;
         $result = this.IgetDataSource ();
         out = $rh.createReply();
         PrideTia.DataSourceDefHelper.write (out, $result);
         break;
       }

       case 14:  // PrideTia/IReposRelationshipDefinition/IsetRoleList
       {
         try {
           // The whole sequence is read before IsetRoleList runs, so the servant receives a
           // complete array.
           PrideTia.RelationshipRoleInstanceAttributes[] attributes = PrideTia.RelationshipRoleInstanceAttributeArrayHelper.read (in);
           this.IsetRoleList (attributes);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // IReposRelationshipRole is a CORBA object type, so both role-creation cases reply with a
       // reference to the role the servant returns.
       case 15:  // PrideTia/IReposRelationshipDefinition/IcreateEmptyRelationshipRole
       {
         try {
           String name = in.read_string ();
           PrideTia.IReposRelationshipRole $result = null;
           $result = this.IcreateEmptyRelationshipRole (name);
           out = $rh.createReply();
           PrideTia.IReposRelationshipRoleHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 16:  // PrideTia/IReposRelationshipDefinition/IcreateRelationshipRole
       {
         try {
           PrideTia.RelationshipRoleInstanceAttributes attributes = PrideTia.RelationshipRoleInstanceAttributesHelper.read (in);
           PrideTia.IReposRelationshipRole $result = null;
           $result = this.IcreateRelationshipRole (attributes);
           out = $rh.createReply();
           PrideTia.IReposRelationshipRoleHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // IaddRole receives the unmarshalled role reference, which may refer to an object served
       // elsewhere.
       case 17:  // PrideTia/IReposRelationshipDefinition/IaddRole
       {
         try {
           PrideTia.IReposRelationshipRole role = PrideTia.IReposRelationshipRoleHelper.read (in);
           this.IaddRole (role);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 18:  // PrideTia/IReposRelationshipDefinition/IaddRoles
       {
         try {
           // The array helper reads a count and then one role reference per element; a count of 0
           // gives an empty array, which is still passed to IaddRoles.
           PrideTia.IReposRelationshipRole[] roles = PrideTia.IReposRelationshipRoleArrayHelper.read (in);
           this.IaddRoles (roles);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 19:  // PrideTia/IReposRelationshipDefinition/IremoveRole
       {
         try {
           String roleName = in.read_string ();
           this.IremoveRole (roleName);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 20:  // PrideTia/IReposRelationshipDefinition/IremoveRoles
       {
         try {
           // The role names arrive as a string sequence that is read in full before IremoveRoles
           // is called.
           String[] roleNames = PrideTia.StringArrayHelper.read (in);
           this.IremoveRoles (roleNames);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 21:  // PrideTia/IReposRelationshipDefinition/IgetRole
       {
         try {
           String name = in.read_string ();
           PrideTia.IReposRelationshipRole $result = null;
           $result = this.IgetRole (name);
           out = $rh.createReply();
           PrideTia.IReposRelationshipRoleHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 22:  // PrideTia/IReposRelationshipDefinition/IgetRoles
       {
         PrideTia.IReposRelationshipRole[] $result = null;
         $result = this.IgetRoles ();
         out = $rh.createReply();
         // The servant must return a non-null array, because the array helper reads value.length
         // before writing each reference.
         PrideTia.IReposRelationshipRoleArrayHelper.write (out, $result);
         break;
       }

       // Isave takes one boolean and declares only ICxServerError, while IsaveInsert below
       // declares only ICwServerException; each case catches exactly the type its operation
       // declares.
       case 23:  // PrideTia/IReposRelationshipDefinition/Isave
       {
         try {
           boolean phonyL = in.read_boolean ();
           this.Isave (phonyL);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 24:  // PrideTia/IReposRelationshipDefinition/IsaveInsert
       {
         try {
           // The three flags are read in declaration order. The caller must write them in that
           // same order, because the stream carries no names and swapping two would swap their
           // meanings.
           boolean groupTransaction = in.read_boolean ();
           boolean saveOptional = in.read_boolean ();
           boolean phonyFlag = in.read_boolean ();
           this.IsaveInsert (groupTransaction, saveOptional, phonyFlag);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 25:  // PrideTia/IReposRelationshipDefinition/IsaveIgnore
       {
         try {
           boolean phonyQ = in.read_boolean ();
           boolean phonyR = in.read_boolean ();
           int $result = 0;
           $result = this.IsaveIgnore (phonyQ, phonyR);
           out = $rh.createReply();
           // The int result goes out with write_long, the 32-bit IDL long, and only after both
           // flags have been read and the call has returned.
           out.write_long ($result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 26:  // PrideTia/IReposRelationshipDefinition/IhasCompatibleRuntimeSchema
       {
         boolean $result = false;
         $result = this.IhasCompatibleRuntimeSchema ();
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Istart and Istop take no arguments; a declared ICwServerException becomes an exception
       // reply, and any other exception propagates out of _invoke.
       case 27:  // PrideTia/IReposRelationshipDefinition/Istart
       {
         try {
           this.Istart ();
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 28:  // PrideTia/IReposRelationshipDefinition/Istop
       {
         try {
           this.Istop ();
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 29:  // PrideTia/IReposRelationshipDefinition/IsetState
       {
         // IsetState declares no exception, so there is no try block: the reply is created after
         // the call and carries no body.
         int newState = in.read_long ();
         this.IsetState (newState);
         out = $rh.createReply();
         break;
       }

       case 30:  // PrideTia/IReposRelationshipDefinition/IgetState
       {
         int $result = 0;
         $result = this.IgetState ();
         out = $rh.createReply();
         out.write_long ($result);
         break;
       }

       // Reached only if _methods holds an index with no case here; it raises the same
       // BAD_OPERATION as an unknown name.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Returns either the normal reply or the exception reply built by the chosen case, for the ORB
    // to send back to the client.
    return out;
  } // _invoke

} // class IReposRelationshipDefinitionPOA
