package Server.RepositoryServices;
import PrineVel.CxEncryptJavaInterface;
import PrineVel.CxVersion;
import PrineVel.Exceptions.EncryptionException;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposAttribute;
import PrideTia.IReposNativeMapDefinition;
import PrideTia.IReposRelationshipDefinitionGlobalDefaults;
import PrideTia.IReposSession;
import PrideTia.NativeMapDLMInfo;
import PrideTia.NativeMapDLMParmInfo;
import PrideTia.NativeMapInstanceAttributes;
import PrideTia.NativeMapWithState;
import PrideTia.RelationshipDefinitionId;
import PrideTia.RelationshipDefinitionInstanceAttributes;
import PrideTia.RelationshipRoleInstanceAttributes;
import PrideTia.RoleBOAttr;

import Utilities.UIConsole.Console;
import Utilities.UIConsole.GenericUIConsole;
import java.io.PrintWriter;

/**
 * Writes repository definitions as text sections. Each opens with a bracketed header, holds "Key =
 * value" lines and closes with [End]. Nested sections are indented with tabs.
 */
public class UpgradeTool{


    /**
     * Used only to report a line number in console messages.
     */
    private int currentLineNumber = 1;
    private IReposSession session;
    private static Console GenericUIConsole = new GenericUIConsole();
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Reused across calls to the blob-writing printNativeMap.
     */
    private StringBuffer nativeMapHolder = new StringBuffer();

    /**
     * Static, so it applies to every instance. It selects compressed or plain XML for native map
     * blobs.
     */
    private static boolean m_compress = true;
    /**
     * Static value passed to every password encryption.
     */
    private static String repositoryID = null;


    /**
     * Writes one [Role] block per role with nested [Attribute] blocks. Tab depth marks nesting.
     * Optional storage and stored-procedure values are omitted rather than written empty.
     */
    private void printRelationshipRoles(RelationshipDefinitionInstanceAttributes relAttribs, PrintWriter out){
        RelationshipRoleInstanceAttributes roleAttribs[] = relAttribs.roleList;

        for(int i = 0; i < roleAttribs.length; i++){
            RelationshipRoleInstanceAttributes aRole = roleAttribs[i];
            out.print("\t[Role]" + LINE_SEPARATOR);
            out.print("\tName = " + aRole.name + LINE_SEPARATOR);
            out.print("\tCwManagedIds = " + aRole.type.isCwManaged + LINE_SEPARATOR);
            out.print("\tBusinessObject = " + aRole.type.busObjDef.name + LINE_SEPARATOR);
            if (!isNull(aRole.storage.storageTable.owner)) {
                out.print("\tTableOwner = " + aRole.storage.storageTable.owner + LINE_SEPARATOR);
            }
            if (!isNull(aRole.storage.storageTable.name)) {
                out.print("\tTableName = " + aRole.storage.storageTable.name + LINE_SEPARATOR);
            }
            if (!isNull(aRole.storage.relInstIdColumn)) {
                out.print("\tInstanceIDColumn = " + aRole.storage.relInstIdColumn + LINE_SEPARATOR);
            }
            if (!isNull(aRole.storage.statusColumn)) {
                out.print("\tStatusColumn = " + aRole.storage.statusColumn + LINE_SEPARATOR);
            }
            if (!isNull(aRole.sproc.owner)) {
                out.print("\tStoredProcedureOwner = " + aRole.sproc.owner + LINE_SEPARATOR);
            }
            if (!isNull(aRole.sproc.name)) {
                out.print("\tStoredProcedureName = " + aRole.sproc.name + LINE_SEPARATOR);
            }

            RoleBOAttr busObjAttrs[] = aRole.type.busObjAttrs;

            for (int j = 0; j < busObjAttrs.length; j++) {
                RoleBOAttr aBOA = busObjAttrs[j];
                out.print("\t\t[Attribute]" + LINE_SEPARATOR);
                out.print("\t\tName = " + aBOA.attributeName + LINE_SEPARATOR);
                out.print("\t\tIsKey = " + aBOA.isKey + LINE_SEPARATOR);
                if(!isNull(aBOA.columnInfo.name)) {
                    out.print("\t\tColumnName = " + aBOA.columnInfo.name + LINE_SEPARATOR);
                }
                out.print("\t\t[End]" + LINE_SEPARATOR);
            }
            out.print("\t[End]" + LINE_SEPARATOR);
        }
    }


    /**
     * Writes nothing when relAttribs is null. The header keys come first, then a blank line, then
     * the role blocks, then [End].
     */
    private void printRelationship(RelationshipDefinitionInstanceAttributes relAttribs, PrintWriter out) {

         String relState = "Active";
         String relVersion = CxVersion.LATESTVERSION_STRING;
         if(relAttribs == null)
             return;
        out.print("[RelationshipDefinition]" + LINE_SEPARATOR);
        out.print("Name = " + relAttribs.name + LINE_SEPARATOR);
        // Without a version object the relationship is written with
        // CxVersion.LATESTVERSION_STRING.
        if(relAttribs.version != null)
             relVersion = relAttribs.version.version;
        out.print("Version = " + relVersion + LINE_SEPARATOR);
        String relName = relAttribs.name;
        // Null name or version become empty strings only for the id used in the state lookup. The
        // lines already written are unaffected.
        if(relName == null)
            relName = "";
        if(relVersion == null)
            relVersion = "";
        RelationshipDefinitionId relDefId = new RelationshipDefinitionId(relName, relVersion);
        // Codes 6 and 4 map to InActive and Active, and any other code to Unknown. If the server
        // call fails, relState keeps its initial "Active".
        try {
            int stateId = session.IgetRelationshipDefinitionState(relDefId);
            if(stateId == 6)
                relState = "InActive";
            else if(stateId == 4)
                relState = "Active";
            else
                relState = "Unknown";
            if(stateId == 6)
                relState = "InActive";
        } catch (ICxServerError ex){
       }
        out.print("State = " + relState + LINE_SEPARATOR);

        out.print("Identity = " + relAttribs.isIdentity + LINE_SEPARATOR);
        out.print("Static = " + relAttribs.isStatic + LINE_SEPARATOR);
        out.print("Cached = " + relAttribs.isCached + LINE_SEPARATOR);

        // A value is written only when it is not inherited from the global defaults, so inherited
        // settings stay out of the definition.
        if(relAttribs.dataSource != null){
            if (!isNull(relAttribs.dataSource.databaseURL) && relAttribs.dataSource.databaseURLFromDefault == false) {
                out.print("DatabaseURL = " + relAttribs.dataSource.databaseURL+ LINE_SEPARATOR);
            }
            if (relAttribs.dataSource.databaseTypeFromDefault == false) {
                out.print("DatabaseType = " + relAttribs.dataSource.databaseType+ LINE_SEPARATOR);
            }
            if(relAttribs.dataSource.loginInformation != null) {
                if (!isNull(relAttribs.dataSource.loginInformation.loginName) && relAttribs.dataSource.loginInformation.loginNameFromDefault == false) {
                    out.print("LoginName = " + relAttribs.dataSource.loginInformation.loginName+ LINE_SEPARATOR);
                }
                if(!isNull(relAttribs.dataSource.loginInformation.loginPassword) && relAttribs.dataSource.loginInformation.loginPasswordFromDefault == false) {
                    String encryptedPwd = encryptRelationshipPassword(relAttribs.dataSource.loginInformation.loginPassword);
                    out.print("LoginPassword = " + encryptedPwd + LINE_SEPARATOR);
                }
            }
        }

        out.print(LINE_SEPARATOR);
        printRelationshipRoles(relAttribs,out);
        out.print("[End]" + LINE_SEPARATOR);
    }



    /**
     * Unlike per-relationship settings, every default is written unconditionally, with the
     * password encrypted. Server errors propagate to the caller.
     */
    private void printRelationshipGlobalDefaults(IReposRelationshipDefinitionGlobalDefaults gd, PrintWriter out) throws ICxServerError {
        out.print("[RelationshipGlobalSystemDefaults]" + LINE_SEPARATOR);
        out.print("DatabaseURL = " + gd.IgetDbmsURL() + LINE_SEPARATOR);
        out.print("DatabaseType = " + gd.IgetDbmsType() + LINE_SEPARATOR);
        out.print("LoginName = " + gd.IgetDbmsLoginName() + LINE_SEPARATOR);

        String encryptedPwd = encryptRelationshipPassword(gd.IgetDbmsPassword());
        out.print("LoginPassword = " + encryptedPwd + LINE_SEPARATOR);

        out.print("[End]" + LINE_SEPARATOR);

    }

    /**
     * Returns the password as given when it is empty or null, or when encryption fails. Either
     * failure is only reported on the console. The repositoryID field is passed to every
     * encryption.
     */
    private String encryptRelationshipPassword(String conPassword) {

        String encryptedPwd = conPassword;
        if ((encryptedPwd != "") && (!isNull(encryptedPwd))) {
            try {
                encryptedPwd = (new CxEncryptJavaInterface()).encrypt(conPassword, repositoryID);
            } catch (java.lang.NullPointerException ex)
            {
                // The reported line is currentLineNumber minus one.
                GenericUIConsole.printMessage(2,LINE_SEPARATOR+"Line "+(currentLineNumber-1)+": "+" Unable to encrypt Relationship Passwords. Encrypted relationship passwords are wrong in the server." +
                        " Please reenter all Relationship passwords through CSM before running UpgradeTool out command." +
                        " The current reposcopy output file may contain wrong encrypted relationship passwords.");

            } catch (EncryptionException ex) {
                GenericUIConsole.printMessage(2, "Encryption Error Using Repository ID: " + ((EncryptionException)ex).errorMessage);
            }

        }
        return encryptedPwd;
    }

    /**
     * Writes a native map from its instance attributes rather than its XML document. A null
     * nativeState gives state Unknown.
     */
    private void printNativeMap(NativeMapInstanceAttributes nativeMapAttribs, NativeMapWithState nativeState, PrintWriter out) {
        String stateString;

        if( nativeState == null)
            stateString = "Unknown";
        else if(nativeState.state == 6)
                stateString = "InActive";
            else if(nativeState.state == 4)
                    stateString = "Active";
            else
                stateString = "Unknown";


        out.print("[NativeMapDefinition]" + LINE_SEPARATOR);
        out.print("Name = " + nativeMapAttribs.name + LINE_SEPARATOR);
        if(!isNull(nativeMapAttribs.versionInfo.version)) {
            out.print("Version = " + nativeMapAttribs.versionInfo.version+ LINE_SEPARATOR);
        }
        if(nativeState.id.structureVersion!=null)
        {
            // The key is spelled StrucutureVersion, the same as in the other printNativeMap, so
            // both overloads produce the same key.
            out.print("StrucutureVersion = " + nativeState.id.structureVersion+ LINE_SEPARATOR);
        }

        out.print("IsFrozen = " + nativeMapAttribs.versionInfo.isFrozen + LINE_SEPARATOR);
        out.print("State = " + stateString + LINE_SEPARATOR);

        if (!isNull(nativeMapAttribs.dlmInfo.dlm.name)) {
            out.print("DLMName = " + nativeMapAttribs.dlmInfo.dlm.name + LINE_SEPARATOR);
        }
        if (!isNull(nativeMapAttribs.dlmInfo.dlm.version)) {
            out.print("DLMVersion = " + nativeMapAttribs.dlmInfo.dlm.version + LINE_SEPARATOR);
        }
        out.print("DLMIsFrozen = " + nativeMapAttribs.dlmInfo.isFrozen + LINE_SEPARATOR);
        String description = nativeMapAttribs.dlmInfo.description;
        if (description == null) {
            description = "";
        } else {
            // keep a multi-line description on one output line
            description = replaceSubstring(description, LINE_SEPARATOR, "\036");
        }
        if (!isNull(description)) {
            out.print("DLMDescription = " + description + LINE_SEPARATOR);
        }
        out.print("DLMOwnerType = " + nativeMapAttribs.dlmInfo.ownerType + LINE_SEPARATOR);
        if (!isNull(nativeMapAttribs.dlmInfo.creationDate)) {
            out.print("DLMCreationDate = " + nativeMapAttribs.dlmInfo.creationDate + LINE_SEPARATOR);
        }
        if (!isNull(nativeMapAttribs.dlmInfo.lastModified)) {
            out.print("DLMLastModified = " + nativeMapAttribs.dlmInfo.lastModified + LINE_SEPARATOR);
        }
        out.print("DLMTraceLevel = " + nativeMapAttribs.dlmInfo.traceLevel + LINE_SEPARATOR);
        out.print("DLMIsCompiled = " + nativeMapAttribs.dlmInfo.isCompiled + LINE_SEPARATOR);
        if (!isNull(nativeMapAttribs.dlmInfo.classPath)) {
            out.print("DLMClassPath = " + nativeMapAttribs.dlmInfo.classPath + LINE_SEPARATOR);
        }
        if (!isNull(nativeMapAttribs.dlmInfo.methodName)) {
            out.print("MethodName = " + nativeMapAttribs.dlmInfo.methodName + LINE_SEPARATOR);
        }

         NativeMapDLMParmInfo inputParms[] = nativeMapAttribs.dlmInfo.inputParms;

        // Both parameter sections are always written, even when empty, so a definition always has
        // the same section layout.
        out.print("\t[InputParameters]"+LINE_SEPARATOR);
 
        for (int i = 0; i < inputParms.length; i++) {
            printDlmParm(inputParms[i], out);
        }

        out.print("\t[End]"+LINE_SEPARATOR);

        NativeMapDLMParmInfo outputParms[] = nativeMapAttribs.dlmInfo.outputParms;

        out.print("\t[OutputParameters]"+LINE_SEPARATOR);

        for (int i = 0; i < outputParms.length; i++) {
            printDlmParm(outputParms[i], out);
        } 

        out.print("\t[End]"+LINE_SEPARATOR);

        // The INSTANCE_REUSE property block is written only when the whole lookup chain succeeds.
        // Any server exception drops the block silently, and the definition's [End] is still
        // written.
        IReposAttribute IReposAttr = null;
        try {
          IReposAttr = session.IgetNativeMapDefinition(nativeState.id).IgetDLMInterface().IgetProperty("PropertyValues").IfindAttribute("INSTANCE_REUSE");

          out.print("\t[Property]" + LINE_SEPARATOR);
          out.print("\tName = " + "PropertyValues" + LINE_SEPARATOR);
          out.print("\tAttrName = " + "INSTANCE_REUSE" + LINE_SEPARATOR);
          out.print("\tAttrValue = " + IReposAttr.Ivalue() + LINE_SEPARATOR);
          out.print("\tAttrType = " + IReposAttr.IattrType() + LINE_SEPARATOR);
          out.print("\tAttrDescription = " + IReposAttr.Idescription() + LINE_SEPARATOR);
          out.print("\t[End]" + LINE_SEPARATOR);
        }
        catch(ICwServerNullException exp1){}
        catch(ICwServerException exp2){}
        catch(ICxServerError exp3){}
       
        out.print("[End]" + LINE_SEPARATOR);
    }

    /**
     * Writes a native map with its XML document as a checksummed blob. Only this overload writes
     * the Compressed line.
     */
    private void printNativeMap(IReposNativeMapDefinition nativeMapDef, NativeMapWithState nativeState, PrintWriter out) throws ICwServerException {

        // The holder is an instance field shared by every call, so it is cleared first. The whole
        // definition is buffered and printed at the end, so if IgetXMLDoc throws, nothing of this
        // map reaches out.
        nativeMapHolder.setLength(0);
        String stateString =null;
        if( nativeState == null)
            stateString = "Unknown";
        else if(nativeState.state == 6)
                stateString = "InActive";
            else if(nativeState.state == 4)
                    stateString = "Active";
               else
                    stateString = "Unknown";

        nativeMapHolder.append("[NativeMapDefinition]" + LINE_SEPARATOR);
        nativeMapHolder.append("Name = " + nativeMapDef.IgetName() + LINE_SEPARATOR);
        nativeMapHolder.append("Version = " + nativeMapDef.IgetVersion()+ LINE_SEPARATOR);
        nativeMapHolder.append("StrucutureVersion = " + nativeMapDef.IgetStructureVersion()+ LINE_SEPARATOR);
        nativeMapHolder.append("State = " + stateString + LINE_SEPARATOR);

        NativeMapDLMInfo dlmInfo=null;

        // A missing DLM is reported as ICwServerNullException. It leaves dlmInfo null so the DLM
        // lines are skipped. Other server exceptions propagate to the caller.
        try{
         dlmInfo = nativeMapDef.IgetDLMInfo();
        }
        catch(ICwServerNullException exp1){}

        if(dlmInfo!=null)
        {
            if (!isNull(dlmInfo.dlm.name)) {
                nativeMapHolder.append("DLMName = " + dlmInfo.dlm.name + LINE_SEPARATOR);
            }
            if (!isNull(dlmInfo.dlm.version)) {
                nativeMapHolder.append("DLMVersion = " + dlmInfo.dlm.version + LINE_SEPARATOR);
            }

            nativeMapHolder.append("DLMIsFrozen = " + dlmInfo.isFrozen + LINE_SEPARATOR);
            nativeMapHolder.append("DLMOwnerType = " + dlmInfo.ownerType + LINE_SEPARATOR);
            if (!isNull(dlmInfo.creationDate)) {
                nativeMapHolder.append("DLMCreationDate = " + dlmInfo.creationDate + LINE_SEPARATOR);
            }
            if (!isNull(dlmInfo.lastModified)) {
                nativeMapHolder.append("DLMLastModified = " + dlmInfo.lastModified + LINE_SEPARATOR);
            }
            nativeMapHolder.append("DLMTraceLevel = " + dlmInfo.traceLevel + LINE_SEPARATOR);
            nativeMapHolder.append("DLMIsCompiled = " + dlmInfo.isCompiled + LINE_SEPARATOR);
            if (!isNull(dlmInfo.classPath)) {
                nativeMapHolder.append("DLMClassPath = " + dlmInfo.classPath + LINE_SEPARATOR);
            }
            if (!isNull(dlmInfo.methodName)) {
                nativeMapHolder.append("MethodName = " + dlmInfo.methodName + LINE_SEPARATOR);
            }
        }
        
        if(m_compress)
        {
           nativeMapHolder.append("Compressed = TRUE"+LINE_SEPARATOR);
        }
        else
        {
           nativeMapHolder.append("Compressed = FALSE"+LINE_SEPARATOR);
        }
        // The same m_compress value picks the Compressed line and the XML form, so the flag always
        // describes the blob. The checksum is computed over exactly the text written between
        // [BeginBlob] and [EndBlob].
        String doc = nativeMapDef.IgetXMLDoc(m_compress);
        if(!isNull(doc)) {
        nativeMapHolder.append("Checksum = " + Long.toString(computeCheckSum(doc)) + LINE_SEPARATOR);
        nativeMapHolder.append("[BeginBlob]" + LINE_SEPARATOR);
        nativeMapHolder.append(doc);
        // The leading separator puts [EndBlob] on its own line even when the document does not end
        // with a newline.
        nativeMapHolder.append(LINE_SEPARATOR+"[EndBlob]"+LINE_SEPARATOR);
        }
       
        nativeMapHolder.append("[End]" + LINE_SEPARATOR);

        out.print(nativeMapHolder.toString());
    }



    /**
     * IsInput and Position are always written. Name, BODName and BODVersion appear only when
     * present.
     */
    private void printDlmParm(NativeMapDLMParmInfo parmInfo, PrintWriter out) {
        out.print("\t\t[Parameter]" + LINE_SEPARATOR);
        if (!isNull(parmInfo.parmName)) {
            out.print("\t\tName = " + parmInfo.parmName + LINE_SEPARATOR);
        }
        out.print("\t\tIsInput = " + parmInfo.isInput + LINE_SEPARATOR);
        out.print("\t\tPosition = " + parmInfo.position + LINE_SEPARATOR);
        if (!isNull(parmInfo.parmType.name)) {
            out.print("\t\tBODName = " + parmInfo.parmType.name + LINE_SEPARATOR);
        }
        if (!isNull(parmInfo.parmType.version)) {
            out.print("\t\tBODVersion = " + parmInfo.parmType.version + LINE_SEPARATOR);
        }
        out.print("\t\t[End]" + LINE_SEPARATOR);
    }


   
}
