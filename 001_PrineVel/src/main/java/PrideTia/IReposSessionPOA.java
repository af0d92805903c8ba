/*
 * Server-side skeleton for IReposSession, the largest dispatcher in this package. The ORB hands
 * _invoke an operation name, and the static _methods table turns it into a number from 0 to 101.
 * The matching case reads the arguments from in in the order the caller wrote them, calls the
 * abstract method a subclass supplies, and writes either the result into a normal reply or a
 * declared user exception into an exception reply, both taken from $rh. Apart from the two static
 * tables, the skeleton keeps no state between requests, so the one ordering rule is the argument
 * order inside each case.
 */
package PrideTia;

/**
 * Skeleton that turns incoming IReposSession requests into calls on the subclass's own operation
 * methods.
 */
public abstract class IReposSessionPOA extends org.omg.PortableServer.Servant
 implements IReposSessionOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * Returns this servant's own object reference narrowed to IReposSession, so it can be handed to
   * clients or written into replies as a typed reference.
   */
  public IReposSession _this()
  {
    return IReposSessionHelper.narrow(
    super._this_object());
  }

  /**
   * Same as the no-argument form, except that the supplied ORB is passed on when the reference is
   * obtained.
   */
  public IReposSession _this(org.omg.CORBA.ORB orb)
  {
    return IReposSessionHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Clones __ids so each caller gets its own array. With one entry, the servant reports only the
   * IReposSession repository id.
   */
  public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone ();
  }

private static String[] __ids =
	{
		"IDL:PrideTia/IReposSession:1.0"
	};

  /**
   * Operation name to case number. The numbers run from 0 to 101 without gaps, and each must equal
   * a case label below. For example, Iopen is 13, so a request for Iopen runs the case that reads
   * two strings and calls Iopen. Keys are exact, case-sensitive strings.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable();
  static
  {
    _methods.put ("IsubscribeUpdate", 0);
    _methods.put ("IunSubscribeUpdate", 1);
    _methods.put ("IsaveBO", 2);
    _methods.put ("IsaveCollab", 3);
    _methods.put ("IsaveConn", 4);
    _methods.put ("IsaveMap", 5);
    _methods.put ("IsaveMapProperties", 6);
    _methods.put ("IsavePrj", 7);
    _methods.put ("IsaveRel", 8);
    _methods.put ("IsaveTemplate", 9);
    _methods.put ("IcompileTemplate", 10);
    _methods.put ("IcompileMap", 11);
    _methods.put ("InotifyDropRepository", 12);
    _methods.put ("Iopen", 13);
    _methods.put ("Iclose", 14);
    _methods.put ("IgetRepositoryVersion", 15);
    _methods.put ("IcreateProject", 16);
    _methods.put ("IgetProject", 17);
    _methods.put ("IdeleteProject", 18);
    _methods.put ("IgetAllProjectNames", 19);
    _methods.put ("IgetCollaborationTemplateInfo", 20);
    _methods.put ("IgetTemplateInfo", 21);
    _methods.put ("IgetAllCollaborationDescriptions", 22);
    _methods.put ("IcreateCollaborationTemplate", 23);
    // Numbers follow the order of the entries, not the names: IcreateCollaboration2 is 24 while
    // IcreateCollaboration is 30, so renumbering an entry means changing its case label as well.
    _methods.put ("IcreateCollaboration2", 24);
    _methods.put ("IgetCollaborationTemplate", 25);
    _methods.put ("IdeleteCollaborationTemplate", 26);
    _methods.put ("IdeleteCollaborationTemplateClmOption", 27);
    _methods.put ("IgetAllCollaborationTemplates", 28);
    _methods.put ("IgetCollaborationTemplates", 29);
    _methods.put ("IcreateCollaboration", 30);
    _methods.put ("IgetCollaboration", 31);
    _methods.put ("IdeleteCollaboration", 32);
    _methods.put ("IgetAllCollaborations", 33);
    _methods.put ("IcreateEmptyBusObjSpec", 34);
    _methods.put ("IaddBusObjSpec", 35);
    _methods.put ("IdeleteBusObjSpec", 36);
    _methods.put ("IdeleteBusObjSpecWithRefs", 37);
    _methods.put ("IdeleteBusObjSpecNoDirUpdate", 38);
    _methods.put ("IgetBusObjSpec", 39);
    _methods.put ("IgetAllBusObjSpecs", 40);
    _methods.put ("IisSpecialBusObjSpec", 41);
    _methods.put ("IgetEventAttributesNames", 42);
    _methods.put ("IgetBusinessObjectSchema", 43);
    _methods.put ("IsaveBusinessObjectSchema", 44);
    _methods.put ("IcreateConnector", 45);
    _methods.put ("IgetConnector", 46);
    _methods.put ("IdeleteConnector", 47);
    _methods.put ("IgetAllConnectors", 48);
    _methods.put ("IgetDefaultConnectorResources", 49);
    _methods.put ("IcreateNativeMapDefinition", 50);
    _methods.put ("IcreateEmptyNativeMapDefinition", 51);
    _methods.put ("IgetNativeMapDefinition", 52);
    _methods.put ("IgetNativeMapDescription", 53);
    _methods.put ("IgetNativeMapDescriptions", 54);
    _methods.put ("IdeleteNativeMap", 55);
    _methods.put ("IcreateMercatorMapDefinition", 56);
    _methods.put ("IgetMercatorMapDefinition", 57);
    _methods.put ("IcreateEmptyMercatorMapDefinition", 58);
    _methods.put ("IgetBaseMercatorMapDefinition", 59);
    _methods.put ("IgetMercatorMapDescription", 60);
    _methods.put ("IgetMercatorMapDescriptions", 61);
    _methods.put ("IdeleteMercatorMap", 62);
    _methods.put ("IgetMercBaseMapName", 63);
    _methods.put ("IcreateEmptyRelationshipDefinition", 64);
    _methods.put ("IcreateRelationshipDefinition", 65);
    _methods.put ("IgetRelationshipDefinition", 66);
    _methods.put ("IgetRelationshipDefinitionDescription", 67);
    _methods.put ("IgetRelationshipDefinitionState", 68);
    _methods.put ("IgetRelationshipDefinitionDescriptions", 69);
    _methods.put ("IdeleteRelationshipDefinition", 70);
    _methods.put ("IgetRelationshipDefinitionGlobalDefaults", 71);
    _methods.put ("IgetExistingRelationshipGlobalDefaults", 72);
    _methods.put ("IcreateUser", 73);
    _methods.put ("IdeleteUser", 74);
    _methods.put ("IchangePassword", 75);
    // The capital C in ICreateRepository and the capital D in IDeleteRepository are part of the
    // keys, so callers must send exactly these spellings.
    _methods.put ("ICreateRepository", 76);
    _methods.put ("IDeleteRepository", 77);
    _methods.put ("IgetAllCollabTemplateNames", 78);
    _methods.put ("IgetAllCollaborationNames", 79);
    _methods.put ("IgetAllCollabTemplateNamesOnly", 80);
    _methods.put ("IgetAllCollaborationNamesOnly", 81);
    _methods.put ("IgetAllConnectorNames", 82);
    _methods.put ("IgetAllBusObjSpecNames", 83);
    _methods.put ("IgetAllMercatorMapNames", 84);
    _methods.put ("IgetAllNativeMapNames", 85);
    _methods.put ("IgetAllNativeMapsWithState", 86);
    _methods.put ("IgetRelatedMapNames", 87);
    _methods.put ("IgetConnsThatSupportSpec", 88);
    _methods.put ("IgetCollabsThatSupportSpec", 89);
    _methods.put ("IgetCollabsAndPortsForSpec", 90);
    _methods.put ("IgetModelVersion", 91);
    _methods.put ("IgetJobScheduler", 92);
    _methods.put ("IgetBenchmark", 93);
    _methods.put ("IcreateReposBlob", 94);
    _methods.put ("IretrieveReposBlob", 95);
    _methods.put ("IcreateDependencyGeneration", 96);
    _methods.put ("IgetRuntimeEntityConfig", 97);
    _methods.put ("IsetRuntimeEntityConfig", 98);
    _methods.put ("IgetReposCopyRuntimeEntityConfig", 99);
    _methods.put ("IsetReposCopyRuntimeEntityConfig", 100);
    // IloadConnector at 101 is the last entry; a new operation would take the next number and need
    // a case with that label.
    _methods.put ("IloadConnector", 101);
  }

  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    // Each case assigns this from createReply or createExceptionReply before it breaks, so it is
    // never returned still null.
    org.omg.CORBA.portable.OutputStream out = null;
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // A null lookup means the name is not in the table. BAD_OPERATION with minor code 0 is thrown
    // before any argument is read, and COMPLETED_MAYBE tells the caller it cannot be sure whether
    // anything ran.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Every case ends with break, so none falls through into the next; the boxed Integer is
    // unwrapped for the switch.
    switch (__method.intValue ())
    {
       // Reads the id string first and the callback second, and the client stub must write them in
       // that order. No user exception is declared, so nothing is caught and the reply is empty.
       case 0:  // PrideTia/IReposSession/IsubscribeUpdate
       {
         String strId = in.read_string ();
         PrideTia.IobjectUpdateCallback callback = PrideTia.IobjectUpdateCallbackHelper.read (in);
         this.IsubscribeUpdate (strId, callback);
         out = $rh.createReply();
         break;
       }

       // Only the callback is passed when unsubscribing, so whatever the servant does to end the
       // earlier subscription can rely on that reference alone.
       case 1:  // PrideTia/IReposSession/IunSubscribeUpdate
       {
         PrideTia.IobjectUpdateCallback callback = PrideTia.IobjectUpdateCallbackHelper.read (in);
         this.IunSubscribeUpdate (callback);
         out = $rh.createReply();
         break;
       }

       // The business object spec is read through its helper and handed to IsaveBO. If IsaveBO
       // throws ICxServerError, no normal reply is made and the error goes back in an exception
       // reply.
       case 2:  // PrideTia/IReposSession/IsaveBO
       {
         try {
           PrideTia.IReposBusObjSpec busObjSpec = PrideTia.IReposBusObjSpecHelper.read (in);
           this.IsaveBO (busObjSpec);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // The save operations differ in their declared exception: this one and the map,
       // map-properties, project and template saves use ICwServerException, while IsaveBO,
       // IsaveConn and IsaveRel use ICxServerError. The catch in each case follows that split.
       case 3:  // PrideTia/IReposSession/IsaveCollab
       {
         try {
           PrideTia.IReposCollaboration collaboration = PrideTia.IReposCollaborationHelper.read (in);
           this.IsaveCollab (collaboration);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 4:  // PrideTia/IReposSession/IsaveConn
       {
         try {
           PrideTia.IReposConnector connector = PrideTia.IReposConnectorHelper.read (in);
           this.IsaveConn (connector);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // The map definition is read by IReposNativeMapDefinitionHelper. IsaveMap,
       // IsaveMapProperties and IcompileMap all take this same single argument, so their requests
       // look alike on the wire.
       case 5:  // PrideTia/IReposSession/IsaveMap
       {
         try {
           PrideTia.IReposNativeMapDefinition mapDef = PrideTia.IReposNativeMapDefinitionHelper.read (in);
           this.IsaveMap (mapDef);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Same wire shape and exception as IsaveMap; only the servant method that runs is
       // different.
       case 6:  // PrideTia/IReposSession/IsaveMapProperties
       {
         try {
           PrideTia.IReposNativeMapDefinition mapDef = PrideTia.IReposNativeMapDefinitionHelper.read (in);
           this.IsaveMapProperties (mapDef);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // One project reference in, an empty reply out, and ICwServerException as the only declared
       // failure.
       case 7:  // PrideTia/IReposSession/IsavePrj
       {
         try {
           PrideTia.IReposProject prj = PrideTia.IReposProjectHelper.read (in);
           this.IsavePrj (prj);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Two arguments are read in this order: the relationship definition reference, then the
       // bForce boolean. The caller must write them in the same order, or the values end up in the
       // wrong parameters.
       case 8:  // PrideTia/IReposSession/IsaveRel
       {
         try {
           PrideTia.IReposRelationshipDefinition relationshipDef = PrideTia.IReposRelationshipDefinitionHelper.read (in);
           boolean bForce = in.read_boolean ();
           this.IsaveRel (relationshipDef, bForce);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // IsaveTemplate and IcompileTemplate both take one collaboration template reference and
       // both report ICwServerException.
       case 9:  // PrideTia/IReposSession/IsaveTemplate
       {
         try {
           PrideTia.IReposCollaborationTemplate coll = PrideTia.IReposCollaborationTemplateHelper.read (in);
           this.IsaveTemplate (coll);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // The IStringEnumeration result is written only after IcompileTemplate returns. If it
       // throws, the exception reply replaces the normal one, and no enumeration is sent.
       case 10:  // PrideTia/IReposSession/IcompileTemplate
       {
         try {
           PrideTia.IReposCollaborationTemplate templ = PrideTia.IReposCollaborationTemplateHelper.read (in);
           PrideTia.IStringEnumeration $result = null;
           $result = this.IcompileTemplate (templ);
           out = $rh.createReply();
           PrideTia.IStringEnumerationHelper.write (out, $result);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Compiling a map follows the same pattern as compiling a template: one definition in, an
       // IStringEnumeration reference out.
       case 11:  // PrideTia/IReposSession/IcompileMap
       {
         try {
           PrideTia.IReposNativeMapDefinition mapDef = PrideTia.IReposNativeMapDefinitionHelper.read (in);
           PrideTia.IStringEnumeration $result = null;
           $result = this.IcompileMap (mapDef);
           out = $rh.createReply();
           PrideTia.IStringEnumerationHelper.write (out, $result);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // No arguments, no result and no declared exception, so the reply is empty and any
       // exception the servant throws leaves _invoke uncaught.
       case 12:  // PrideTia/IReposSession/InotifyDropRepository
       {
         this.InotifyDropRepository ();
         out = $rh.createReply();
         break;
       }

       // Reads IDBprocedure and then IDBargs, both as narrow strings, before it calls Iopen;
       // ICxServerError from opening becomes an exception reply.
       case 13:  // PrideTia/IReposSession/Iopen
       {
         try {
           String IDBprocedure = in.read_string ();
           String IDBargs = in.read_string ();
           this.Iopen (IDBprocedure, IDBargs);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Like InotifyDropRepository, this closes with an empty reply and catches nothing.
       case 14:  // PrideTia/IReposSession/Iclose
       {
         this.Iclose ();
         out = $rh.createReply();
         break;
       }

       // The repository version comes back as a narrow string. ICxServerError is the only failure
       // sent as a user exception.
       case 15:  // PrideTia/IReposSession/IgetRepositoryVersion
       {
         try {
           String $result = null;
           $result = this.IgetRepositoryVersion ();
           out = $rh.createReply();
           out.write_string ($result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Creating, getting and deleting a project each take one projectName string and declare
       // only ICwServerException; create and get both return a project reference.
       case 16:  // PrideTia/IReposSession/IcreateProject
       {
         try {
           String projectName = in.read_string ();
           PrideTia.IReposProject $result = null;
           $result = this.IcreateProject (projectName);
           out = $rh.createReply();
           PrideTia.IReposProjectHelper.write (out, $result);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Same argument and exception as IcreateProject; only the servant method differs.
       case 17:  // PrideTia/IReposSession/IgetProject
       {
         try {
           String projectName = in.read_string ();
           PrideTia.IReposProject $result = null;
           $result = this.IgetProject (projectName);
           out = $rh.createReply();
           PrideTia.IReposProjectHelper.write (out, $result);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 18:  // PrideTia/IReposSession/IdeleteProject
       {
         try {
           String projectName = in.read_string ();
           this.IdeleteProject (projectName);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // The names come back as a String[] value through stringSeqHelper, so the whole list
       // travels in this one reply rather than behind an enumeration reference.
       case 19:  // PrideTia/IReposSession/IgetAllProjectNames
       {
         try {
           String[] $result = null;
           $result = this.IgetAllProjectNames ();
           out = $rh.createReply();
           PrideTia.stringSeqHelper.write (out, $result);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Returns an array of CollabAndDescription values written by its array helper. With no user
       // exception, even an empty array goes back as a normal reply.
       case 20:  // PrideTia/IReposSession/IgetCollaborationTemplateInfo
       {
         try {
           PrideTia.CollabAndDescription[] $result = null;
           $result = this.IgetCollaborationTemplateInfo ();
           out = $rh.createReply();
           PrideTia.CollabAndDescriptionArrayHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Same value type as IgetCollaborationTemplateInfo, but a single entry for one nsPathName,
       // and it reports ICwServerException rather than ICxServerError.
       case 21:  // PrideTia/IReposSession/IgetTemplateInfo
       {
         try {
           String nsPathName = in.read_string ();
           PrideTia.CollabAndDescription $result = null;
           $result = this.IgetTemplateInfo (nsPathName);
           out = $rh.createReply();
           PrideTia.CollabAndDescriptionHelper.write (out, $result);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Returns detailed descriptions of all collaborations as one array of values; the operation
       // takes no argument.
       case 22:  // PrideTia/IReposSession/IgetAllCollaborationDescriptions
       {
         try {
           PrideTia.CollaborationDetailedDescription[] $result = null;
           $result = this.IgetAllCollaborationDescriptions ();
           out = $rh.createReply();
           PrideTia.CollaborationDetailedDescriptionArrayHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Takes the new template's nsPathName and returns a reference to the created template
       // through IReposCollaborationTemplateHelper.
       case 23:  // PrideTia/IReposSession/IcreateCollaborationTemplate
       {
         try {
           String nsPathName = in.read_string ();
           PrideTia.IReposCollaborationTemplate $result = null;
           $result = this.IcreateCollaborationTemplate (nsPathName);
           out = $rh.createReply();
           PrideTia.IReposCollaborationTemplateHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Takes only the new name and returns nothing. IcreateCollaboration, by contrast, also
       // reads a template name and returns a reference to the new collaboration.
       case 24:  // PrideTia/IReposSession/IcreateCollaboration2
       {
         try {
           String nspnNew = in.read_string ();
           this.IcreateCollaboration2 (nspnNew);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // The two exception types each have their own catch and helper, so the client can tell them
       // apart. IgetBusinessObjectSchema lists these two catches in the opposite order, and both
       // forms compile, so neither type extends the other and the order does not change which
       // clause runs.
       case 25:  // PrideTia/IReposSession/IgetCollaborationTemplate
       {
         try {
           String nsPathName = in.read_string ();
           PrideTia.IReposCollaborationTemplate $result = null;
           $result = this.IgetCollaborationTemplate (nsPathName);
           out = $rh.createReply();
           PrideTia.IReposCollaborationTemplateHelper.write (out, $result);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // A single nsPathName is read; the ClmOption form below adds a boolean after the name.
       case 26:  // PrideTia/IReposSession/IdeleteCollaborationTemplate
       {
         try {
           String nsPathName = in.read_string ();
           this.IdeleteCollaborationTemplate (nsPathName);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Reads the template name, then checkHierarchy, and passes both to the servant.
       case 27:  // PrideTia/IReposSession/IdeleteCollaborationTemplateClmOption
       {
         try {
           String nspnTemplate = in.read_string ();
           boolean checkHierarchy = in.read_boolean ();
           this.IdeleteCollaborationTemplateClmOption (nspnTemplate, checkHierarchy);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Returns an IReposCollTemplateEnum reference and takes no argument.
       // IgetCollaborationTemplates below returns the same type but first reads a needClmScenario
       // flag.
       case 28:  // PrideTia/IReposSession/IgetAllCollaborationTemplates
       {
         try {
           PrideTia.IReposCollTemplateEnum $result = null;
           $result = this.IgetAllCollaborationTemplates ();
           out = $rh.createReply();
           PrideTia.IReposCollTemplateEnumHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 29:  // PrideTia/IReposSession/IgetCollaborationTemplates
       {
         try {
           boolean needClmScenario = in.read_boolean ();
           PrideTia.IReposCollTemplateEnum $result = null;
           $result = this.IgetCollaborationTemplates (needClmScenario);
           out = $rh.createReply();
           PrideTia.IReposCollTemplateEnumHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // nspnTemplate is read before nspnNew, so a caller that wrote them the other way round
       // would pass each name to the wrong parameter.
       case 30:  // PrideTia/IReposSession/IcreateCollaboration
       {
         try {
           String nspnTemplate = in.read_string ();
           String nspnNew = in.read_string ();
           PrideTia.IReposCollaboration $result = null;
           $result = this.IcreateCollaboration (nspnTemplate, nspnNew);
           out = $rh.createReply();
           PrideTia.IReposCollaborationHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Looking up and deleting a collaboration both take one narrow string name and declare
       // ICxServerError.
       case 31:  // PrideTia/IReposSession/IgetCollaboration
       {
         try {
           String nspnCollaboration = in.read_string ();
           PrideTia.IReposCollaboration $result = null;
           $result = this.IgetCollaboration (nspnCollaboration);
           out = $rh.createReply();
           PrideTia.IReposCollaborationHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 32:  // PrideTia/IReposSession/IdeleteCollaboration
       {
         try {
           String nspnCollaboration = in.read_string ();
           this.IdeleteCollaboration (nspnCollaboration);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Returns an IReposCollabEnum reference rather than an array, so the result is written as a
       // reference through its helper.
       case 33:  // PrideTia/IReposSession/IgetAllCollaborations
       {
         try {
           PrideTia.IReposCollabEnum $result = null;
           $result = this.IgetAllCollaborations ();
           out = $rh.createReply();
           PrideTia.IReposCollabEnumHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Takes a name and returns a reference to a new spec. IaddBusObjSpec below works the other
       // way: it takes a spec reference and returns nothing.
       case 34:  // PrideTia/IReposSession/IcreateEmptyBusObjSpec
       {
         try {
           String strName = in.read_string ();
           PrideTia.IReposBusObjSpec $result = null;
           $result = this.IcreateEmptyBusObjSpec (strName);
           out = $rh.createReply();
           PrideTia.IReposBusObjSpecHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 35:  // PrideTia/IReposSession/IaddBusObjSpec
       {
         try {
           PrideTia.IReposBusObjSpec busObjSpec = PrideTia.IReposBusObjSpecHelper.read (in);
           this.IaddBusObjSpec (busObjSpec);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Three ways to delete a business object spec share one wire shape: a single strName and
       // ICwServerException. They differ only in which servant method runs.
       case 36:  // PrideTia/IReposSession/IdeleteBusObjSpec
       {
         try {
           String strName = in.read_string ();
           this.IdeleteBusObjSpec (strName);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 37:  // PrideTia/IReposSession/IdeleteBusObjSpecWithRefs
       {
         try {
           String strName = in.read_string ();
           this.IdeleteBusObjSpecWithRefs (strName);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 38:  // PrideTia/IReposSession/IdeleteBusObjSpecNoDirUpdate
       {
         try {
           String strName = in.read_string ();
           this.IdeleteBusObjSpecNoDirUpdate (strName);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Looking up a spec declares ICxServerError, unlike the three deletes above, which declare
       // ICwServerException.
       case 39:  // PrideTia/IReposSession/IgetBusObjSpec
       {
         try {
           String strName = in.read_string ();
           PrideTia.IReposBusObjSpec $result = null;
           $result = this.IgetBusObjSpec (strName);
           out = $rh.createReply();
           PrideTia.IReposBusObjSpecHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Returns every spec as an IReposBusObjSpecEnum reference and takes no argument.
       case 40:  // PrideTia/IReposSession/IgetAllBusObjSpecs
       {
         try {
           PrideTia.IReposBusObjSpecEnum $result = null;
           $result = this.IgetAllBusObjSpecs ();
           out = $rh.createReply();
           PrideTia.IReposBusObjSpecEnumHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // The operation declares no exception, so there is no try. The name is read and the boolean
       // answer is written straight into a normal reply.
       case 41:  // PrideTia/IReposSession/IisSpecialBusObjSpec
       {
         String strName = in.read_string ();
         boolean $result = false;
         $result = this.IisSpecialBusObjSpec (strName);
         out = $rh.createReply();
         out.write_boolean ($result);
         break;
       }

       // Takes an array of names read by StringArrayHelper rather than a single string, and
       // returns the attribute names as an IStringEnumeration reference.
       case 42:  // PrideTia/IReposSession/IgetEventAttributesNames
       {
         try {
           String[] strBOname = PrideTia.StringArrayHelper.read (in);
           PrideTia.IStringEnumeration $result = null;
           $result = this.IgetEventAttributesNames (strBOname);
           out = $rh.createReply();
           PrideTia.IStringEnumerationHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // nsPathName is read before the isSpec_bo_or_rel flag, and IsaveBusinessObjectSchema reads
       // the same pair in the same order. This is one of the cases with two catches, each writing
       // its own exception type.
       case 43:  // PrideTia/IReposSession/IgetBusinessObjectSchema
       {
         try {
           String nsPathName = in.read_string ();
           boolean isSpec_bo_or_rel = in.read_boolean ();
           PrideTia.IReposStringEnum $result = null;
           $result = this.IgetBusinessObjectSchema (nsPathName, isSpec_bo_or_rel);
           out = $rh.createReply();
           PrideTia.IReposStringEnumHelper.write (out, $result);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Same two arguments as the schema getter, but no result and only ICwServerException
       // caught.
       case 44:  // PrideTia/IReposSession/IsaveBusinessObjectSchema
       {
         try {
           String nsPathName = in.read_string ();
           boolean isSpec_bo_or_rel = in.read_boolean ();
           this.IsaveBusinessObjectSchema (nsPathName, isSpec_bo_or_rel);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Creating a connector takes an nsPathName, while getting and deleting one take a strName;
       // all three declare ICxServerError.
       case 45:  // PrideTia/IReposSession/IcreateConnector
       {
         try {
           String nsPathName = in.read_string ();
           PrideTia.IReposConnector $result = null;
           $result = this.IcreateConnector (nsPathName);
           out = $rh.createReply();
           PrideTia.IReposConnectorHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 46:  // PrideTia/IReposSession/IgetConnector
       {
         try {
           String strName = in.read_string ();
           PrideTia.IReposConnector $result = null;
           $result = this.IgetConnector (strName);
           out = $rh.createReply();
           PrideTia.IReposConnectorHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 47:  // PrideTia/IReposSession/IdeleteConnector
       {
         try {
           String strName = in.read_string ();
           this.IdeleteConnector (strName);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Returns all connectors as an IReposConnectorEnum reference, while IgetAllConnectorNames
       // further down returns only their names.
       case 48:  // PrideTia/IReposSession/IgetAllConnectors
       {
         try {
           PrideTia.IReposConnectorEnum $result = null;
           $result = this.IgetAllConnectors ();
           out = $rh.createReply();
           PrideTia.IReposConnectorEnumHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Takes no argument and returns the default resources as an IResource array through
       // IResourceArrayHelper; failures are ICwServerException.
       case 49:  // PrideTia/IReposSession/IgetDefaultConnectorResources
       {
         try {
           PrideTia.IResource[] $result = null;
           $result = this.IgetDefaultConnectorResources ();
           out = $rh.createReply();
           PrideTia.IResourceArrayHelper.write (out, $result);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // The new native map is described by one NativeMapInstanceAttributes value read whole from
       // the stream. IcreateEmptyNativeMapDefinition below instead takes a name and a connector
       // name.
       case 50:  // PrideTia/IReposSession/IcreateNativeMapDefinition
       {
         try {
           PrideTia.NativeMapInstanceAttributes nativeMapAttrs = PrideTia.NativeMapInstanceAttributesHelper.read (in);
           PrideTia.IReposNativeMapDefinition $result = null;
           $result = this.IcreateNativeMapDefinition (nativeMapAttrs);
           out = $rh.createReply();
           PrideTia.IReposNativeMapDefinitionHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Reads bstrName and then bstrConnectorName. Two exception types are caught, and each is
       // written with its own helper.
       case 51:  // PrideTia/IReposSession/IcreateEmptyNativeMapDefinition
       {
         try {
           String bstrName = in.read_string ();
           String bstrConnectorName = in.read_string ();
           PrideTia.IReposNativeMapDefinition $result = null;
           $result = this.IcreateEmptyNativeMapDefinition (bstrName, bstrConnectorName);
           out = $rh.createReply();
           PrideTia.IReposNativeMapDefinitionHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Native maps are addressed by a NativeMapId value rather than a string; the same id type
       // is read for fetching, describing and deleting a map.
       case 52:  // PrideTia/IReposSession/IgetNativeMapDefinition
       {
         try {
           PrideTia.NativeMapId nativeMapId = PrideTia.NativeMapIdHelper.read (in);
           PrideTia.IReposNativeMapDefinition $result = null;
           $result = this.IgetNativeMapDefinition (nativeMapId);
           out = $rh.createReply();
           PrideTia.IReposNativeMapDefinitionHelper.write (out, $result);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Returns the attributes value for one map id rather than a definition reference; two
       // exception types are caught.
       case 53:  // PrideTia/IReposSession/IgetNativeMapDescription
       {
         try {
           PrideTia.NativeMapId nativeMapId = PrideTia.NativeMapIdHelper.read (in);
           PrideTia.NativeMapInstanceAttributes $result = null;
           $result = this.IgetNativeMapDescription (nativeMapId);
           out = $rh.createReply();
           PrideTia.NativeMapInstanceAttributesHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Returns attribute values for every native map as one array, with the same two catches as
       // the single-map description.
       case 54:  // PrideTia/IReposSession/IgetNativeMapDescriptions
       {
         try {
           PrideTia.NativeMapInstanceAttributes[] $result = null;
           $result = this.IgetNativeMapDescriptions ();
           out = $rh.createReply();
           PrideTia.NativeMapInstanceAttributeArrayHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Deleting by NativeMapId reports only ICxServerError and sends back an empty reply.
       case 55:  // PrideTia/IReposSession/IdeleteNativeMap
       {
         try {
           PrideTia.NativeMapId nativeMapId = PrideTia.NativeMapIdHelper.read (in);
           this.IdeleteNativeMap (nativeMapId);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Creates a definition from an attributes value, like IcreateNativeMapDefinition, but maps
       // of this kind are later addressed by a plain name string, bstrName or bstrMapName, rather
       // than an id value.
       case 56:  // PrideTia/IReposSession/IcreateMercatorMapDefinition
       {
         try {
           PrideTia.MercatorMapInstanceAttributes mercatorMapAttrs = PrideTia.MercatorMapInstanceAttributesHelper.read (in);
           PrideTia.IReposMercatorMapDefinition $result = null;
           $result = this.IcreateMercatorMapDefinition (mercatorMapAttrs);
           out = $rh.createReply();
           PrideTia.IReposMercatorMapDefinitionHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Fetching and creating an empty definition both read one bstrName and return a definition
       // reference through the same helper.
       case 57:  // PrideTia/IReposSession/IgetMercatorMapDefinition
       {
         try {
           String bstrName = in.read_string ();
           PrideTia.IReposMercatorMapDefinition $result = null;
           $result = this.IgetMercatorMapDefinition (bstrName);
           out = $rh.createReply();
           PrideTia.IReposMercatorMapDefinitionHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 58:  // PrideTia/IReposSession/IcreateEmptyMercatorMapDefinition
       {
         try {
           String bstrName = in.read_string ();
           PrideTia.IReposMercatorMapDefinition $result = null;
           $result = this.IcreateEmptyMercatorMapDefinition (bstrName);
           out = $rh.createReply();
           PrideTia.IReposMercatorMapDefinitionHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Takes no argument and returns a base definition reference; ICxServerError is the only
       // declared failure.
       case 59:  // PrideTia/IReposSession/IgetBaseMercatorMapDefinition
       {
         try {
           PrideTia.IReposMercatorMapDefinition $result = null;
           $result = this.IgetBaseMercatorMapDefinition ();
           out = $rh.createReply();
           PrideTia.IReposMercatorMapDefinitionHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Three exception types are caught here, as many as in
       // IgetRelationshipDefinitionDescription and more than in any other case. Each one has its
       // own exception reply.
       case 60:  // PrideTia/IReposSession/IgetMercatorMapDescription
       {
         try {
           String bstrMapName = in.read_string ();
           PrideTia.MercatorMapInstanceAttributes $result = null;
           $result = this.IgetMercatorMapDescription (bstrMapName);
           out = $rh.createReply();
           PrideTia.MercatorMapInstanceAttributesHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Returns attribute values for every map of this kind as one array; unlike the native-map
       // list, only ICxServerError is caught.
       case 61:  // PrideTia/IReposSession/IgetMercatorMapDescriptions
       {
         try {
           PrideTia.MercatorMapInstanceAttributes[] $result = null;
           $result = this.IgetMercatorMapDescriptions ();
           out = $rh.createReply();
           PrideTia.MercatorMapInstanceAttributeArrayHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Deletion by bstrMapName sends back an empty reply, or an exception reply on
       // ICxServerError.
       case 62:  // PrideTia/IReposSession/IdeleteMercatorMap
       {
         try {
           String bstrMapName = in.read_string ();
           this.IdeleteMercatorMap (bstrMapName);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // The operation declares no exception, so the base map name is written as a narrow string
       // with no try.
       case 63:  // PrideTia/IReposSession/IgetMercBaseMapName
       {
         String $result = null;
         $result = this.IgetMercBaseMapName ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       // Relationship definitions are keyed by a RelationshipDefinitionId value, read through its
       // helper for empty creation, fetch, description, state and deletion.
       case 64:  // PrideTia/IReposSession/IcreateEmptyRelationshipDefinition
       {
         try {
           PrideTia.RelationshipDefinitionId relationshipDefId = PrideTia.RelationshipDefinitionIdHelper.read (in);
           PrideTia.IReposRelationshipDefinition $result = null;
           $result = this.IcreateEmptyRelationshipDefinition (relationshipDefId);
           out = $rh.createReply();
           PrideTia.IReposRelationshipDefinitionHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // The full creation form reads a RelationshipDefinitionInstanceAttributes value instead of
       // an id and returns the new definition reference.
       case 65:  // PrideTia/IReposSession/IcreateRelationshipDefinition
       {
         try {
           PrideTia.RelationshipDefinitionInstanceAttributes relationshipDefInst = PrideTia.RelationshipDefinitionInstanceAttributesHelper.read (in);
           PrideTia.IReposRelationshipDefinition $result = null;
           $result = this.IcreateRelationshipDefinition (relationshipDefInst);
           out = $rh.createReply();
           PrideTia.IReposRelationshipDefinitionHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 66:  // PrideTia/IReposSession/IgetRelationshipDefinition
       {
         try {
           PrideTia.RelationshipDefinitionId relationshipDefId = PrideTia.RelationshipDefinitionIdHelper.read (in);
           PrideTia.IReposRelationshipDefinition $result = null;
           $result = this.IgetRelationshipDefinition (relationshipDefId);
           out = $rh.createReply();
           PrideTia.IReposRelationshipDefinitionHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Returns the attributes value for one definition id. Three separate catches map each
       // declared failure to its own exception reply.
       case 67:  // PrideTia/IReposSession/IgetRelationshipDefinitionDescription
       {
         try {
           PrideTia.RelationshipDefinitionId relationshipDefId = PrideTia.RelationshipDefinitionIdHelper.read (in);
           PrideTia.RelationshipDefinitionInstanceAttributes $result = null;
           $result = this.IgetRelationshipDefinitionDescription (relationshipDefId);
           out = $rh.createReply();
           PrideTia.RelationshipDefinitionInstanceAttributesHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       // The state is written as a 32-bit CORBA long. The skeleton passes the int through and
       // gives it no meaning.
       case 68:  // PrideTia/IReposSession/IgetRelationshipDefinitionState
       {
         try {
           PrideTia.RelationshipDefinitionId relationshipDefId = PrideTia.RelationshipDefinitionIdHelper.read (in);
           int $result = 0;
           $result = this.IgetRelationshipDefinitionState (relationshipDefId);
           out = $rh.createReply();
           out.write_long ($result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Returns the attributes of every definition as one array, with ICxServerError and
       // ICwServerNullException caught separately.
       case 69:  // PrideTia/IReposSession/IgetRelationshipDefinitionDescriptions
       {
         try {
           PrideTia.RelationshipDefinitionInstanceAttributes[] $result = null;
           $result = this.IgetRelationshipDefinitionDescriptions ();
           out = $rh.createReply();
           PrideTia.RelationshipDefinitionInstanceAttributeArrayHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Deletion by RelationshipDefinitionId sends back an empty reply when it succeeds.
       case 70:  // PrideTia/IReposSession/IdeleteRelationshipDefinition
       {
         try {
           PrideTia.RelationshipDefinitionId relationshipDefId = PrideTia.RelationshipDefinitionIdHelper.read (in);
           this.IdeleteRelationshipDefinition (relationshipDefId);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // IgetExistingRelationshipGlobalDefaults below adds a retrieveLongDescription flag that
       // this operation lacks. Both return the same global-defaults interface type.
       case 71:  // PrideTia/IReposSession/IgetRelationshipDefinitionGlobalDefaults
       {
         try {
           PrideTia.IReposRelationshipDefinitionGlobalDefaults $result = null;
           $result = this.IgetRelationshipDefinitionGlobalDefaults ();
           out = $rh.createReply();
           PrideTia.IReposRelationshipDefinitionGlobalDefaultsHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 72:  // PrideTia/IReposSession/IgetExistingRelationshipGlobalDefaults
       {
         try {
           boolean retrieveLongDescription = in.read_boolean ();
           PrideTia.IReposRelationshipDefinitionGlobalDefaults $result = null;
           $result = this.IgetExistingRelationshipGlobalDefaults (retrieveLongDescription);
           out = $rh.createReply();
           PrideTia.IReposRelationshipDefinitionGlobalDefaultsHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // userName is read before userId, both as narrow strings. IdeleteUser below takes only
       // userId.
       case 73:  // PrideTia/IReposSession/IcreateUser
       {
         try {
           String userName = in.read_string ();
           String userId = in.read_string ();
           this.IcreateUser (userName, userId);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 74:  // PrideTia/IReposSession/IdeleteUser
       {
         try {
           String userId = in.read_string ();
           this.IdeleteUser (userId);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // All three values are read with read_wstring, the wide string type, while the user names
       // and ids in IcreateUser and IdeleteUser use narrow strings, so a client must send wide
       // strings here. The third value is named _new because new is a Java keyword.
       case 75:  // PrideTia/IReposSession/IchangePassword
       {
         try {
           String Id = in.read_wstring ();
           String old = in.read_wstring ();
           String _new = in.read_wstring ();
           this.IchangePassword (Id, old, _new);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Creating and deleting the repository take no arguments and return no value;
       // ICxServerError is the only failure reported.
       case 76:  // PrideTia/IReposSession/ICreateRepository
       {
         try {
           this.ICreateRepository ();
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 77:  // PrideTia/IReposSession/IDeleteRepository
       {
         try {
           this.IDeleteRepository ();
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Returns CollabId values as an array. The NamesOnly variants below return an
       // IReposStringEnum reference instead.
       case 78:  // PrideTia/IReposSession/IgetAllCollabTemplateNames
       {
         try {
           PrideTia.CollabId[] $result = null;
           $result = this.IgetAllCollabTemplateNames ();
           out = $rh.createReply();
           PrideTia.CollabIdArrayHelper.write (out, $result);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 79:  // PrideTia/IReposSession/IgetAllCollaborationNames
       {
         try {
           PrideTia.CollabId[] $result = null;
           $result = this.IgetAllCollaborationNames ();
           out = $rh.createReply();
           PrideTia.CollabIdArrayHelper.write (out, $result);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Also catches ICwServerNullException, which IgetAllCollaborationNamesOnly below does not.
       case 80:  // PrideTia/IReposSession/IgetAllCollabTemplateNamesOnly
       {
         try {
           PrideTia.IReposStringEnum $result = null;
           $result = this.IgetAllCollabTemplateNamesOnly ();
           out = $rh.createReply();
           PrideTia.IReposStringEnumHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 81:  // PrideTia/IReposSession/IgetAllCollaborationNamesOnly
       {
         try {
           PrideTia.IReposStringEnum $result = null;
           $result = this.IgetAllCollaborationNamesOnly ();
           out = $rh.createReply();
           PrideTia.IReposStringEnumHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // The connector and spec name lists come back as IReposStringEnum references, with
       // ICxServerError as their only failure.
       case 82:  // PrideTia/IReposSession/IgetAllConnectorNames
       {
         try {
           PrideTia.IReposStringEnum $result = null;
           $result = this.IgetAllConnectorNames ();
           out = $rh.createReply();
           PrideTia.IReposStringEnumHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 83:  // PrideTia/IReposSession/IgetAllBusObjSpecNames
       {
         try {
           PrideTia.IReposStringEnum $result = null;
           $result = this.IgetAllBusObjSpecNames ();
           out = $rh.createReply();
           PrideTia.IReposStringEnumHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Unlike the name lists just above, these map names come back as a plain String[] through
       // stringSeqHelper.
       case 84:  // PrideTia/IReposSession/IgetAllMercatorMapNames
       {
         try {
           String[] $result = null;
           $result = this.IgetAllMercatorMapNames ();
           out = $rh.createReply();
           PrideTia.stringSeqHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Native map names come back as NativeMapId values; IgetAllNativeMapsWithState returns
       // NativeMapWithState values instead.
       case 85:  // PrideTia/IReposSession/IgetAllNativeMapNames
       {
         try {
           PrideTia.NativeMapId[] $result = null;
           $result = this.IgetAllNativeMapNames ();
           out = $rh.createReply();
           PrideTia.NativeMapIdArrayHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 86:  // PrideTia/IReposSession/IgetAllNativeMapsWithState
       {
         try {
           PrideTia.NativeMapWithState[] $result = null;
           $result = this.IgetAllNativeMapsWithState ();
           out = $rh.createReply();
           PrideTia.NativeMapWithStateArrayHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // nFlag is read as a CORBA long after strName and passed through unchanged; the skeleton
       // gives it no meaning.
       case 87:  // PrideTia/IReposSession/IgetRelatedMapNames
       {
         try {
           String strName = in.read_string ();
           int nFlag = in.read_long ();
           PrideTia.NativeMapId[] $result = null;
           $result = this.IgetRelatedMapNames (strName, nFlag);
           out = $rh.createReply();
           PrideTia.NativeMapIdArrayHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // IgetConnsThatSupportSpec and IgetCollabsThatSupportSpec each take a spec name and return
       // a String[]; they differ only in which servant method fills it.
       case 88:  // PrideTia/IReposSession/IgetConnsThatSupportSpec
       {
         try {
           String strName = in.read_string ();
           String[] $result = null;
           $result = this.IgetConnsThatSupportSpec (strName);
           out = $rh.createReply();
           PrideTia.stringSeqHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       case 89:  // PrideTia/IReposSession/IgetCollabsThatSupportSpec
       {
         try {
           String strName = in.read_string ();
           String[] $result = null;
           $result = this.IgetCollabsThatSupportSpec (strName);
           out = $rh.createReply();
           PrideTia.stringSeqHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Takes a spec name and returns CollabAndPortForSpec values through
       // CollabAndPortArrayHelper.
       case 90:  // PrideTia/IReposSession/IgetCollabsAndPortsForSpec
       {
         try {
           String strName = in.read_string ();
           PrideTia.CollabAndPortForSpec[] $result = null;
           $result = this.IgetCollabsAndPortsForSpec (strName);
           out = $rh.createReply();
           PrideTia.CollabAndPortArrayHelper.write (out, $result);
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // The operation declares no exception, so the model version string is written with no try.
       case 91:  // PrideTia/IReposSession/IgetModelVersion
       {
         String $result = null;
         $result = this.IgetModelVersion ();
         out = $rh.createReply();
         out.write_string ($result);
         break;
       }

       // Returns a scheduler reference through IPersistentSchedulerHelper, with ICwServerException
       // as the only declared failure.
       case 92:  // PrideTia/IReposSession/IgetJobScheduler
       {
         try {
           PrideTia.IPersistentScheduler $result = null;
           $result = this.IgetJobScheduler ();
           out = $rh.createReply();
           PrideTia.IPersistentSchedulerHelper.write (out, $result);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // ICwServerNullException is caught before ICwServerException, as in
       // IgetCollaborationTemplate, and each is written by its own helper.
       case 93:  // PrideTia/IReposSession/IgetBenchmark
       {
         try {
           PrideTia.IReposBenchmark $result = null;
           $result = this.IgetBenchmark ();
           out = $rh.createReply();
           PrideTia.IReposBenchmarkHelper.write (out, $result);
         } catch (PrideTia.ICwServerNullException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerNullExceptionHelper.write (out, $ex);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Takes a node name and returns a new blob reference. IretrieveReposBlob below looks one up
       // by nsPathName and propertyId, read in that order.
       case 94:  // PrideTia/IReposSession/IcreateReposBlob
       {
         try {
           String nodeName = in.read_string ();
           PrideTia.IReposBlob $result = null;
           $result = this.IcreateReposBlob (nodeName);
           out = $rh.createReply();
           PrideTia.IReposBlobHelper.write (out, $result);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       case 95:  // PrideTia/IReposSession/IretrieveReposBlob
       {
         try {
           String nsPathName = in.read_string ();
           String propertyId = in.read_string ();
           PrideTia.IReposBlob $result = null;
           $result = this.IretrieveReposBlob (nsPathName, propertyId);
           out = $rh.createReply();
           PrideTia.IReposBlobHelper.write (out, $result);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Takes no argument and returns an IDependencyGeneration reference through its helper.
       case 96:  // PrideTia/IReposSession/IcreateDependencyGeneration
       {
         try {
           PrideTia.IDependencyGeneration $result = null;
           $result = this.IcreateDependencyGeneration ();
           out = $rh.createReply();
           PrideTia.IDependencyGenerationHelper.write (out, $result);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // The configuration travels as a narrow string in both directions. The get form reads only
       // nsPathName, and the set form below reads the path and then the value.
       case 97:  // PrideTia/IReposSession/IgetRuntimeEntityConfig
       {
         try {
           String nsPathName = in.read_string ();
           String $result = null;
           $result = this.IgetRuntimeEntityConfig (nsPathName);
           out = $rh.createReply();
           out.write_string ($result);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Sends back an empty reply when it succeeds; ICwServerException becomes an exception
       // reply.
       case 98:  // PrideTia/IReposSession/IsetRuntimeEntityConfig
       {
         try {
           String nsPathName = in.read_string ();
           String value = in.read_string ();
           this.IsetRuntimeEntityConfig (nsPathName, value);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // The repository-copy form reads nsPathName and then the toWorkFlow flag, and returns a
       // narrow string.
       case 99:  // PrideTia/IReposSession/IgetReposCopyRuntimeEntityConfig
       {
         try {
           String nsPathName = in.read_string ();
           boolean toWorkFlow = in.read_boolean ();
           String $result = null;
           $result = this.IgetReposCopyRuntimeEntityConfig (nsPathName, toWorkFlow);
           out = $rh.createReply();
           out.write_string ($result);
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Three arguments are read in order: nsPathName, value, then toWorkFlow. The flag comes
       // last here but second in the get form above.
       case 100:  // PrideTia/IReposSession/IsetReposCopyRuntimeEntityConfig
       {
         try {
           String nsPathName = in.read_string ();
           String value = in.read_string ();
           boolean toWorkFlow = in.read_boolean ();
           this.IsetReposCopyRuntimeEntityConfig (nsPathName, value, toWorkFlow);
           out = $rh.createReply();
         } catch (PrideTia.ICwServerException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwServerExceptionHelper.write (out, $ex);
         }
         break;
       }

       // One connectorName in and an empty reply out; ICxServerError is the only declared failure.
       case 101:  // PrideTia/IReposSession/IloadConnector
       {
         try {
           String connectorName = in.read_string ();
           this.IloadConnector (connectorName);
           out = $rh.createReply();
         } catch (PrideTia.ICxServerError $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICxServerErrorHelper.write (out, $ex);
         }
         break;
       }

       // Reached only by a table number with no case label. The table holds 0 to 101 and each has
       // a case, so a new entry needs its label as well.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // Returns the normal or exception reply built by the chosen case for the ORB to send back.
    return out;
  } // _invoke

} // class IReposSessionPOA
