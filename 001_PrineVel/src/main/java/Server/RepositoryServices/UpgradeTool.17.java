package Server.RepositoryServices;
import PrineVel.CxVector;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposBusObjSpec;
import PrideTia.IReposCollaboration;
import PrideTia.IReposCollaborationTemplate;
import PrideTia.IReposConnector;
import PrideTia.IReposNativeMapDefinition;
import PrideTia.IReposRelationshipDefinition;
import PrideTia.IReposRelationshipDefinitionGlobalDefaults;
import PrideTia.IReposSession;
import PrideTia.NativeMapId;
import PrideTia.RelationshipDefinitionId;
import PrideTia.ScheduleEntryDef;

import Utilities.UIConsole.Console;
import Utilities.UIConsole.GenericUIConsole;
import Utilities.UIConsole.UIExitException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.omg.CORBA.SystemException;

public class UpgradeTool{
    /**
     * The field is named like the class it holds, and Java resolves a bare name to a variable
     * before a type, so every GenericUIConsole.printMessage or exitSystem call in this file goes
     * through this one shared instance.
     */
    private static Console GenericUIConsole = new GenericUIConsole();
    private IReposSession session;
    private String inFileVersion=null;
    /**
     * This is set on each readFromInput call, and undo() reads it; while converting, nothing is
     * written to the repository, so undo() has nothing to roll back.
     */
    private boolean converting=false;
    private String characterEncoding;
    /**
     * This is static, so one setting applies to every UpgradeTool in the process; when true,
     * Mercator map sections are skipped with a warning instead of aborting the load.
     */
    private static boolean skipMercatorMaps = false;

    private CxVector objectsAdded = new CxVector();
    private CxVector businessObjectsAdded = new CxVector();
    /**
     * These business objects are saved only after the whole file is read; undo() rolls them back
     * too, whether or not their save was reached.
     */
    private CxVector busobjsSavedToAddAtTheEnd = new CxVector();

    private PrintWriter conversionOutStream;

    /**
     * This class class is used to undo the ConnectionPools info
     * when the undo of the upgrade is necessary
     */
    class ConnectionPoolInfo {
        /**
         * These hold exactly what undo() needs to replay the pool setting as a "delete" call.
         */
        String definition;
        boolean isCompressed;
        public ConnectionPoolInfo(String definition, boolean isCompressed) {
            this.definition = definition;
            this.isCompressed = isCompressed;
        }

        public String getDefinition() {
            return definition;
        }

        public boolean isCompressed() {
            return isCompressed;
        }
    }

    /**
     * This class is used to undo the Benchmarks info
     * when the undo of the upgrade is necessary
     */
    private class BenchmarkInfo {
        private String name;
        public BenchmarkInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** Read business object definitions in the ASCII format and call server
     *  methods to store them in the repository
     *  @param fileName is the name of the ASCII file containing the
     *         business object definitions.
     * @param converting
     */
    public void readFromInput(String fileName, boolean converting) throws UIExitException {
        // A file that cannot be opened is only reported here; the tool does not exit and nothing
        // is loaded.
        InputStream stream=null;
        try{
            stream = new FileInputStream(fileName);
            readFromInput(fileName,stream,converting);
        }catch(IOException eIOExc){
            GenericUIConsole.printMessage(2,
                "Unable to open input file \"" + fileName + "\",  reason: " + eIOExc.toString());
        }
    }


    /** Parse input,calling server API's to store attributes
     *
     *  @param fileName  name of the file containing the input specifications
     */
    public void readFromInput(String fileName,InputStream fileStream, boolean converting) throws UIExitException {
        this.converting = converting;

        BufferedReader reader=null;
        FileOutputStream outfile =null;
        OutputStreamWriter out=null;

        String myoutfilename=null;
        String state="";

        CxVector relationshipDefinitions = new CxVector();

        try {
            if(converting){
                state="output ";
                // For example, input "repos.in" is converted into "repos.in.convert", always
                // written as UTF-8 whatever characterEncoding is.
                myoutfilename=fileName+".convert";
                outfile = new FileOutputStream(myoutfilename);
                out = new OutputStreamWriter(outfile,"UTF8");
                conversionOutStream = new PrintWriter(out);
            }else{
                state="input ";
                GenericUIConsole.printMessage(2, "Reading with character encoding: " + characterEncoding);
                // Loading decodes the input with characterEncoding, so it must be set before this
                // call.
                reader = new BufferedReader(new InputStreamReader(fileStream,characterEncoding));
                GenericUIConsole.printMessage(2, "Begin loading repository from \"" + fileName + "\"");
            }
        } catch (IOException eIOExc) {
            GenericUIConsole.exitSystem(-1, "Unable to open " + state + "file \"" + fileName + "\",  reason: " + eIOExc.toString());
        }

        StringTokenizer st = null;
        // read in the file and write the CML definitions to the repos
        while ((st=readLine(reader)) != null) {
            String sTok = getTrimmedToken(st);          // token from input line

            if ( sTok.startsWith("[") )
            {
                // This strips the brackets and spaces, so "[Connector]" gives "Connector"; section
                // names are then matched case-insensitively.
                sTok = new StringTokenizer(sTok, "[] ", false).nextToken();
                /*
                 * Get the information about this reposCopy file
                 */
                if(sTok.equalsIgnoreCase("ReposCopy")){
                    /*
                     * Get information from the input file
                     */
                    if(this.converting){conversionOutStream.print("[ReposCopy]" + LINE_SEPARATOR);}
                    readMyInfo(reader, fileName, myoutfilename);

                    //  If we couldn't find the version of the input file, we don't want
                    //  to continue.
                    if (inFileVersion == null) {
                        GenericUIConsole.printMessage(2, "The version of the input file is unknown");
                        undo();
                        session.Iclose();
                        GenericUIConsole.exitSystem(-1, "The version of the input file is unknown");
                    }
                }else if(sTok.equalsIgnoreCase("collaboration")){
                    if(this.converting){conversionOutStream.print(LINE_SEPARATOR+"[Collaboration]"+LINE_SEPARATOR);}
                    readCollaboration(reader, false);
                }else if (sTok.equalsIgnoreCase("collaborationcontainer")){
                    // Collaboration container sections are accepted only in conversion mode;
                    // loading one aborts the tool without rolling anything back.
                    if(this.converting==false){
                        GenericUIConsole.printMessage(2, "Fatal error!!!!");
                        GenericUIConsole.exitSystem(-1, "Fatal error!!!!");
                    }
                    readCollabContainer(reader);
                }else if(sTok.equalsIgnoreCase("collaborationtemplate")){
                    if(this.converting){conversionOutStream.print(LINE_SEPARATOR+"[CollaborationTemplate]"+LINE_SEPARATOR);}
                    readCollaboration(reader, true);
                }else if(sTok.equalsIgnoreCase("connector")){
                    if(this.converting){conversionOutStream.print(LINE_SEPARATOR+"[Connector]"+LINE_SEPARATOR);}
                    readConnector(reader);
                }else if(sTok.equalsIgnoreCase("businessobjectdefinition")){
                    if(this.converting){conversionOutStream.print(LINE_SEPARATOR+"[BusinessObjectDefinition]"+LINE_SEPARATOR);}
                    readBusObjSpec(reader);
                }else if(sTok.equalsIgnoreCase("ScheduleEntry")){
                    if(this.converting){conversionOutStream.print(LINE_SEPARATOR+"[ScheduleEntry]"+LINE_SEPARATOR);}

                    readScheduleEntries(reader);
                }else if(sTok.equalsIgnoreCase("relationshipdefinition")){
                    // Relationship definitions are only collected here; they are sent after all
                    // other sections and after the deferred business objects.
                    readRelationship(reader, relationshipDefinitions);
                }else if (sTok.equalsIgnoreCase("RelationshipGlobalSystemDefaults")){
                    readRelationshipGlobalDefaults(reader);
                }
                else if(sTok.equalsIgnoreCase("mercatormapdefinition")){
                    String mapName = readComponentName(reader, "Mercator map");
                    // The CxBaseMapInfo map is always skipped
                    if("CxBaseMapInfo".equals(mapName)) {
                        safeSkipObject(reader);
                    }
                    else if( skipMercatorMaps) {
                        GenericUIConsole.printMessage(2, "WARNING: skipping unsupported Mercator map \"" + mapName + "\"");
                        safeSkipObject(reader);
                    } else {
                        GenericUIConsole.printMessage(1, "UpgradeTool is aborting the load operation. Reason: Found a Mercator map \""
                                + mapName + "\". Mercator maps are deprecated; please remove the map from the input file, or use the -k option "
                                + "to skip existing Mercator Maps and continue loading the Repository." + LINE_SEPARATOR);
                        // Rollback must run before exitSystem, because the repository already
                        // holds everything loaded before this map.
                        undo();
                        GenericUIConsole.exitSystem(-1, "UpgradeTool is aborting the load operation. Reason: Found a Mercator map \""
                                + mapName + "\". Mercator maps are deprecated; please remove the map from the input file, or use the -k option "
                                + "to skip existing Mercator Maps and continue loading the Repository." + LINE_SEPARATOR);
                    }
                }
                else if(sTok.equalsIgnoreCase("nativemapdefinition")){
                    readNativeMapDefinition(reader);
                } else if(sTok.equalsIgnoreCase("ProjectDefinition")) {
                    // ProjectDefinition components are not loaded
                    String name = readComponentName(reader, "Project");
                    GenericUIConsole.printMessage(2, "WARNING: skipping unsupported Project Definition \"" + name + "\".");
                    safeSkipObject(reader);
                } else if (sTok.equalsIgnoreCase("ConnectionPool")) {
                    readDBConnectionPools(reader);
                } else if (sTok.equalsIgnoreCase("benchmark")) {
                    readBenchmark(reader);
                }
                else{
                    genSyntaxError(reader);
                }

            } else
                { genSyntaxError(reader); }
        } // end of while

        //  If there were business objects with children whose saving was
        //  deferred ...
        if (busobjsSavedToAddAtTheEnd.size() > 0)
            GenericUIConsole.printMessage(2, "\nLoading deferred business objects that contained child objects.");
        try {
            // Null entries are skipped. The first server or ORB failure rolls back everything and
            // exits, -61 for a server error and -62 for an ORB error.
            for (int i = 0; i < busobjsSavedToAddAtTheEnd.size(); ++i) {
                IReposBusObjSpec bo =
                    (IReposBusObjSpec)busobjsSavedToAddAtTheEnd.elementAt(i);
                if (bo != null) {
                    GenericUIConsole.printMessage(2, "Business Object Definition \"" + bo.Iname() + "\"");
                    session.IsaveBO(bo);
                }
            }
        }
        catch (ICxServerError e) {
            GenericUIConsole.printMessage(2, " Server error: " + e.IerrorMessage);
            undo();
            GenericUIConsole.exitSystem(-61, " Server error: " + e.IerrorMessage);
        }
        catch (SystemException e) {
            GenericUIConsole.printMessage(2, "ORB error: " + e.toString());
            undo();
            GenericUIConsole.exitSystem(-62, "ORB error: " + e.toString());
        }

        sendRelationships(relationshipDefinitions);

        GenericUIConsole.printMessage(2, LINE_SEPARATOR);

        if(converting){
            GenericUIConsole.printMessage(2, "Conversion complete");
            // The conversion writer is flushed and closed only here, so an early exit can leave
            // the .convert file incomplete.
            conversionOutStream.flush();
            conversionOutStream.close();
        }else{
            GenericUIConsole.printMessage(2, "Repository loaded\n");
        }
    }

    /**
     * If there is an IOException encountered while calling skipObject(),
     * the changes are rolled back and the tool exits.
     * @param reader input file to read.
     * @throws UIExitException
     */
    private void safeSkipObject(BufferedReader reader) throws UIExitException {
        try {
            skipObject(reader);
        } catch (IOException e) {
            GenericUIConsole.printMessage(2, "IOException encountered:" + e.getMessage());
            undo();
            GenericUIConsole.exitSystem(-1, "IOException encountered:" + e.getMessage());
        }
    }

    /**
     * When an error occurs, call this method to cleanup (remove)
     * any repository entities that we were attempting to add.
     */
    private void undo() throws UIExitException {
        // If we're converting the input file, don't add entities to
        // the repository, so there's nothing else to do.
        if (converting)
            return;

        try {
            // Collaboration templates are collected here and deleted
            // after the other entities.
            List templates = new ArrayList();
            Enumeration e = objectsAdded.elements();
            if (e.hasMoreElements()) {
                GenericUIConsole.printMessage(2, "Rolling back repository changes...");
            }
            while (e.hasMoreElements()) {
                Object obj = e.nextElement();
                if (obj instanceof IReposCollaboration) {
                    String colName = ((IReposCollaboration) obj).Iname();
                    GenericUIConsole.printMessage(2, "Rolling back collaboration \"" + colName + "\"");
                    session.IdeleteCollaboration(colName);
                } else if (obj instanceof IReposCollaborationTemplate) {
                    templates.add(obj);
                } else if (obj instanceof IReposConnector) {
                    String connName = ((IReposConnector) obj).Iname();
                    GenericUIConsole.printMessage(2, "Rolling back connector \"" + connName + "\"");
                    session.IdeleteConnector(connName);
                } else if (obj instanceof ScheduleEntryDef) {
                    String scheduleName = ((ScheduleEntryDef) obj).componentName;
                    GenericUIConsole.printMessage(2, "Rolling back schedule \"" + scheduleName + "\"");
                    try {
                        session.IgetJobScheduler().IremoveScheduleEntry((ScheduleEntryDef)obj);
                    } catch (ICwServerException exc) {
                        GenericUIConsole.printMessage(2, "undo: FATAL INTERNAL ERROR");
                        // Returning here stops the rollback, so later entries and all business
                        // objects are not removed and the session stays open.
                        return;
                    }
                } else if (obj instanceof IReposRelationshipDefinition) {
                    String relName = ((IReposRelationshipDefinition)obj).IgetName();
                    String version = ((IReposRelationshipDefinition)obj).IgetVersionInfo().version;
                    GenericUIConsole.printMessage(2, "Rolling back relationship definition \"" + relName + "\"");
                    deleteRelationship(relName,version);
                } else if (obj instanceof IReposRelationshipDefinitionGlobalDefaults) {
                    GenericUIConsole.printMessage(2, "Rolling back system default relationship definition");
                    // The global defaults are always stored under this fixed name and version, so
                    // they are deleted by that identity.
                    deleteRelationship("System Global Defaults", "1.0.0");
                } else if (obj instanceof IReposNativeMapDefinition) {
                    String mapName = ((IReposNativeMapDefinition)obj).IgetName();
                    if(mapName == null) {
                        // The server cannot take null strings, so a missing name or version is
                        // sent as an empty string; the third id field is always empty.
                        mapName = "";
                    }
                    GenericUIConsole.printMessage(2, "Rolling back native map definition \"" + mapName + "\"");
                    String version = ((IReposNativeMapDefinition)obj).IgetVersionInfo().version;
                    if(version == null) {
                        version = "";
                    }
                    session.IdeleteNativeMap(new NativeMapId(mapName, version, ""));
                }else if (obj instanceof ConnectionPoolInfo) {
                    ConnectionPoolInfo connectionPoolInfo = (ConnectionPoolInfo) obj;
                    session.IsetReposCopyRuntimeEntityConfig("delete", connectionPoolInfo.getDefinition(), connectionPoolInfo.isCompressed());
                } else if (obj instanceof BenchmarkInfo) {
                    BenchmarkInfo benchmarkInfo = (BenchmarkInfo) obj;
                    session.IgetBenchmark().Idelete(benchmarkInfo.getName());
                } else {
                    // An entry of a type not handled above ends the rollback at this point, with
                    // the same partial result as a schedule failure.
                    GenericUIConsole.printMessage(2, "undo: FATAL INTERNAL ERROR");
                    return;
                }
            }

            // Now delete templates
            for (Object obj : templates) {
                if (obj instanceof IReposCollaborationTemplate) {
                    String templateName = ((IReposCollaborationTemplate) obj).Iname();
                    GenericUIConsole.printMessage(2, "Rolling back collaboration template \"" + templateName + "\"");
                    session.IdeleteCollaborationTemplate(templateName);
                } else {
                    GenericUIConsole.printMessage(2, "undo: FATAL INTERNAL ERROR");
                    return;
                }
            }
        } catch (ICxServerError e) {
            GenericUIConsole.printMessage(2, "Server error during undo: " + e.IerrorMessage);
            return;
        } catch (ICwServerNullException e) {
            GenericUIConsole.printMessage(2, "Server  error during undo: " + e.IerrorMessage);
            return;
        } catch (ICwServerException e) {
            GenericUIConsole.printMessage(2, "Server  error during undo: " + e.IerrorMessage);
            return;
        } catch (SystemException e) {
            GenericUIConsole.printMessage(2, "ORB error during undo: " +e.toString());
            return;
        }


        try {
            // the deferred business objects are rolled back as well
            businessObjectsAdded.addAll(busobjsSavedToAddAtTheEnd);
            for (Iterator boit = businessObjectsAdded.iterator(); boit.hasNext();) {
                IReposBusObjSpec bo = (IReposBusObjSpec)boit.next();
                String boName = bo.Iname();
                GenericUIConsole.printMessage(2, "Rolling back business object definition \"" + boName + "\"");
                try {
                    session.IdeleteBusObjSpec(boName);
                } catch (ICwServerException e) {
                    //if there are scenarios that use this BO as a triggering event it cannot be deleted.
                    int errorNumber = e.IerrorNumber;
                    // Error 2011 is tolerated so the remaining objects are still rolled back; any
                    // other error leaves this loop and skips restore() and closing the session.
                    if (errorNumber== 2011) {
                        GenericUIConsole.printMessage(2, "Unable to delete business object definition \"" + boName + "\" "
                                + "since there are scenarios which use the object as a triggering event.");
                    } else {
                        throw e;
                    }
                }
            }

            // restore() runs only after every business object deletion has succeeded or been
            // tolerated.
            restore();

            //disconnect from server
            session.Iclose();
        }catch (ICwServerException e) {
            GenericUIConsole.printMessage(2, "Server error during undo: " + e.IerrorMessage);
        }catch (SystemException e) {
            GenericUIConsole.printMessage(2, "ORB error during undo: " + e.toString());

        }
    }
    /**
     * Helper method for undo
     * @param name
     * @param version
     */
    private void deleteRelationship(String name,String version)throws ICxServerError,UIExitException{
        //Need to handle nulls especially for the string because the server cannot handle them.
        if(name == null) {
            name = "";
        }
        if(version == null) {
            version = "";
        }
        RelationshipDefinitionId iID = new RelationshipDefinitionId(name,version);
        IReposRelationshipDefinition rel = session.IgetRelationshipDefinition(iID);
        try{
            // A failure to stop the relationship is only logged, and the definition is still
            // deleted.
            rel.Istop();
        }catch (ICwServerException e) {
            GenericUIConsole.printMessage(2, "Server error during undo: " + e.IerrorMessage);
        }
       session.IdeleteRelationshipDefinition(iID);
    }
    /*
     *Replaces all occurences of one string with another
     */
    public static String replaceSubstring(String str, String oldstr, String newstr){
        int loc;
        int oldlen=oldstr.length();
        // The search restarts from the start of the string after each replacement. For example,
        // "a.b.c" with "." replaced by "/" becomes "a/b.c", then "a/b/c".
        while((loc=str.indexOf(oldstr))>=0){
            if(loc==0){
                str = newstr+str.substring(oldlen);
            }else{
                str = str.substring(0,loc)+newstr+str.substring(loc+oldlen);
            }
        }
        return str;
    }

    /**
     * This is the platform's separator, so the .convert output uses the line endings of the
     * machine running the tool.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
}
