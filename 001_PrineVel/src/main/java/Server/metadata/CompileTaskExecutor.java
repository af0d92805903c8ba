/*
 * Runs one compile request against the repository: it checks the caller's server-level access,
 * reads the request's artifact elements, compiles native maps and collaboration templates, and
 * records the results as Artifact objects in the run report attached to a ProgressInfoRecord. Both
 * run and callback lead into runTask, where the first artifact element selects every map, every
 * template, both, or just the listed objects. The compile helpers add their results to the shared
 * listOfArtifacts and move the progress record on one item at a time. Production mode and the
 * ignorewarnings tag are set in runTask before any compiling, and they decide which output lines
 * count as problems and whether a compiled object is flagged sync-compiled. The compile right held
 * in MMSManager is released when the task ends, whether it succeeds or throws.
 */
package Server.metadata;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.DeployHaltException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.ThreadingServices.ThreadCallback;
import PrineVel.metadata.CompileException;
import PrineVel.metadata.model.Artifact;

import Server.Engine;
import Server.RepositoryServices.ReposCollaborationTemplate;
import Server.RepositoryServices.ReposNativeMapDefinition;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSessionContext;
import Server.metadata.progress.MMSManager;
import Server.metadata.progress.ProgressInfoRecord;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CompileTaskExecutor implements Runnable, ThreadCallback
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 2004.";

    /**
     * The request body; runTask casts it to Element, so it must be one.
     */
    private Node requestBodyNode;
    private DeployHaltException deployex;
    /**
     * Both flags start false and are set only in runTask before compiling; parseCompileOutput and
     * setSyncCompiled read them.
     */
    private boolean isProductionMode;
    private boolean ignoreWarnings;
    /**
     * Every artifact this task produces is added here, whether successful, failed or not found. It
     * is the list obtained from the run report in the constructor.
     */
    private List listOfArtifacts;

    /**
     * Progress record shared with the caller; it carries the report, the item counts and the final
     * status.
     */
    private ProgressInfoRecord record;

    private CwSessionContext sessionContext;


    /**
     * The report is attached to the record before anything runs, so the caller can read results
     * from the record once the task ends.
     */
    public CompileTaskExecutor(Node requestBodyNode, ProgressInfoRecord record, CwSessionContext sessionContext)
    {
        this.requestBodyNode = requestBodyNode;
        this.record = record;

        this.sessionContext = sessionContext;

        CompileRunReport report = new CompileRunReport();
        this.record.setReport(report);
        listOfArtifacts = report.getResults();
    }

    // *******************************************
    // Methods to implement the Runnable interface
    // *******************************************


    // Implement the run method of the Runnable interface.
    public void run()
    {
        // The finally gives the compile right back even when runTask throws.
        try {
            runTask();  // This is the core task to execute compilation
        }
        finally {
            releaseCompileRight();
        }
    }


    // *****************************************************
    // Methods to implement the ThreadCallback interface
    // *****************************************************


    // Implement the callback method of the ThreadCallback interface.
    public void callback()
    {
        // Same sequence as run, for tasks started through the ThreadCallback route.
        try {
            runTask();  // This is the core task to execute compilation
        }
        finally {
            releaseCompileRight();
        }
    }


    /**
     * The release is logged as its own progress item. Setting status 2 is the last step, after all
     * report content is in place.
     */
    private void releaseCompileRight()
    {
        record.beginNextItem("ReleaseCompileRight", "Release compilation right");
        MMSManager.getManager().endCompile();
        record.finishCurItem();

        record.setStatus(2);
    }


    private void runTask()
    {
        // Stays empty when there is no session, so the denial message then carries an empty user
        // name.
        String userName = "";
        try {
            CwAuthService authservice = CxContext.getAuthService();
            Engine engine = EngineGlobals.getEngine();
            if (sessionContext != null) {
                userName = sessionContext.getUserName();
            }
            // checkAccess signals a denial by throwing CwSecurityException; nothing below runs
            // unless it returns normally.
            authservice.checkAccess(sessionContext, 1, engine.getServerName(), 15);
        }
        catch (CwSecurityException secex) {
            // Log security exception.
            CxContext.log.logMsg(secex.getMessage());
            // On a denial the report gets a security error with message 81019 instead of
            // artifacts. The finally in run or callback still releases the compile right.
            String errMsg = CxContext.msgs.generateMsg(81019, 6, userName, "Compile", "Server",
                            EngineGlobals.getEngine().getServerName()).getMsg();
            CompileRunReport secerrreport = (CompileRunReport)record.getReport();
            secerrreport.setSecurityError(EngineGlobals.getEngine().getServerName(), 
                                        "Server",
                                        "4.3.0.3", 
                                        81019, 
                                        errMsg);
            // For security specific exceptions, just process them and return
            return;
        }

        // Parse request and perform the compilation operation.
        record.setCurItemInfo("ParseRequest", "Parse compilation request");

        // Must run before processCompile, because parsing the compile output and setting the sync
        // flag depend on isProductionMode.
        getServerMode();

        Element requestBody = (Element)requestBodyNode;

        // Parse if ignoreWarnings tag is specified.
        NodeList igntagList = requestBody.getElementsByTagName("ignorewarnings");
        // The tag only has to be present; its content is never read.
        if (igntagList.getLength() > 0) {
            ignoreWarnings = true;
        }

        NodeList artifactListNode = requestBody.getElementsByTagName("artifact");
        // Only the first artifact element decides the scope. For example, name "*n" with type
        // "NativeMap" compiles every map, while a concrete name makes processCompile compile every
        // listed artifact element, this one included.
        Node compileArtifactNode = artifactListNode.item(0);
        NamedNodeMap compileMap = compileArtifactNode.getAttributes();

        // Parse artifact name and type first
        String artifactName = compileMap.getNamedItem("name").getNodeValue();
        String artifactType = compileMap.getNamedItem("type").getNodeValue();

        processCompile(artifactListNode, artifactName, artifactType);

        // Wrap the collected compile problems in a DeployHaltException.
        record.beginNextItem("ProcessResult", "Process compliation results");
        // The only condition is a non-empty list, so a CompileSuccess artifact counts as much as a
        // failed one. Error code 3002 is the same code populateArtifact sets on failed artifacts.
        if (listOfArtifacts.size() > 0)
        {
            deployex = new DeployHaltException(0, listOfArtifacts);
            deployex.setErrorCode(3002);
        }
        record.finishCurItem();

        return;
    }


    private void getServerMode()
    {
        try
        {
            Engine engineInstance = EngineGlobals.getEngine();

            // A server mode string containing "Production" (case-sensitive) selects production
            // rules. Any exception from the engine lookup leaves the flag false.
            if(engineInstance.getServerMode().indexOf("Production") != -1)
            {
                isProductionMode = true;
            }
        }
        catch(Exception ex)
        {
            // Stay in non-production mode.
        }
    }


    /**
     * Returns null when the output had lines but none of them counted as a problem, and then
     * nothing is recorded for the map. A map is loaded into the engine only after a separate
     * access check on that map.
     */
    private Artifact compileMap(ReposNativeMapDefinition map, String mapname) throws InterchangeExceptions
    {
        Artifact mapartifact = null;

        Enumeration compileOutput = map.compile();

        // Compile messages come back in the form:
        //  "MapName: error/warning: Message"
        //

        if (compileOutput.hasMoreElements() == true)
        {
            // Non-empty output goes through the parser, which also decides whether to set the
            // sync-compiled flag; output with no lines creates a success artifact without touching
            // that flag.
            mapartifact = parseCompileOutputForMap(compileOutput, map, mapname);
        }
        else
        {
            // First create a new artifact object..

            mapartifact = new Artifact(mapname, "NativeMap", "*v", "*v",
                                        5061,
                                        "CompileSuccess");


        }

        // Loading depends on the map's own success flag, not on whether an artifact with problems
        // was recorded.
        if (map.getCompileSucceeded() == true)
        {
            try
            {
                // Security check
                CwAuthService authservice = CxContext.getAuthService();
                authservice.checkAccess(sessionContext, 6, mapname, 5);

                // Load the map with its version into the engine.
                EngineGlobals.getEngine().loadMap(mapname, map.getVersion());
            }
            catch (InterchangeExceptions ex)
            {
                // An InterchangeExceptions from the access check or the load is only logged; the
                // artifact already built is still returned.
                CxContext.log.logMsg(ex.getExceptionObject());
            }

        }

        return mapartifact;

    }


    /**
     * Works like compileMap but has no engine load step, and returns null when the output holds no
     * problem lines.
     */
    private Artifact compileCollab(ReposCollaborationTemplate collab, String collabName) throws InterchangeExceptions
    {
        Artifact collabartifact = null;

        Enumeration compileOutput = collab.compile();

        if (compileOutput.hasMoreElements() == true)
        {
            collabartifact = parseCompileOutputForCollab(compileOutput, collab, collabName);
        }
        else
        {
            // First create a new artifact object..

            collabartifact = new Artifact(collabName, "CollaborationTemplate", "*v", "*v",
                                        5061,
                                        "CompileSuccess");


        }

        return collabartifact;
    }


    /**
     * A null list means every template. The total is only reset in that case, so the total set by
     * compileAll stays when it passes its list in.
     */
    private void compileCollabs(CxVector collabList) throws InterchangeExceptions
    {
        boolean isAll = false;

        if (collabList == null)
        {
            isAll = true;
            // Get all collaboration templates.
            record.setCurItemInfo("GetAllCollabs", "Get all collaboration templates from repository");
            // getAllCollabs logs a repository error and returns an empty list.
            collabList = getAllCollabs();
        }

        Enumeration listIterator = collabList.elements();
        ReposCollaborationTemplate curcollab = null;

        if (isAll == true)
        {
            // Add 2 here to the total items, because the 'GetAllCollabs' task will be taken into account.
            record.setTotalItem(collabList.size() + 2);
        }

        while (listIterator.hasMoreElements() == true)
        {
            curcollab = (ReposCollaborationTemplate)listIterator.nextElement();
            String itemName = curcollab.getEntityName();

            // Start compiling current item.
            record.beginNextItem(itemName, "CollaborationTemplate");

            // The listed entry supplies only its name; a fresh template is retrieved by that name
            // and compiled.
            Artifact collabart = compileCollab(new ReposCollaborationTemplate().retrieve(itemName), itemName);

            if (collabart != null)
            {
                listOfArtifacts.add(collabart);
            }

            // Finish the processing on current item.
            record.finishCurItem();
        }

    }


    private void compileAll() throws InterchangeExceptions
    {
        // Get maps.
        record.setCurItemInfo("GetAllMaps", "Get all maps from repository");
        CxVector mapnames = getAllMaps();

        // Get collaboration templates.
        record.setCurItemInfo("GetAllCollabs", "Get all collaboration templates from repository");
        CxVector collabnames = getAllCollabs();

        // For example, 3 maps and 4 templates give a total of 9: one item per object plus two
        // more.
        record.setTotalItem(mapnames.size() + collabnames.size() + 2);

        // Both lists are non-null here, so neither compileMaps nor compileCollabs overwrites the
        // total set above.
        compileMaps(mapnames);

        compileCollabs(collabnames);
    }


    private CxVector getAllMaps()
    {
        CxVector nmdvect = null;
        int i = 0;

        int size = 0;
        CxVector justList = new CxVector();

        String temp = null;

        try
        {
            nmdvect = ReposNativeMapDefinition.getAllNames();

            size = nmdvect.size();

            // Add each map name to the output list
            for (i = 0; i < size; i++)
            {
                // Each entry's string form is cut to the text between the first '[' and the first
                // comma; for example, "[OrderMap,1.0.0]" becomes "OrderMap". An entry without a
                // comma makes substring throw, and that exception is not caught here.
                temp = nmdvect.elementAt(i).toString();
                temp = temp.substring(0, temp.indexOf(","));
                temp = temp.substring(temp.indexOf("[")+1, temp.length());
                justList.add(temp);
            }
        }
        catch (RepositoryException rex)
        {
            // The list collected so far is still returned, and it is empty if getAllNames failed,
            // so the callers then compile no maps.
            rex.printStackTrace();
        }

        return justList;
    }


    /**
     * Returns the template objects themselves rather than names; compileCollabs reads each entry's
     * entity name. On a repository error it logs and returns an empty vector.
     */
    private CxVector getAllCollabs()
    {
        ReposCollaborationTemplate collabinst = new ReposCollaborationTemplate();

        CxVector justList = null;

        try
        {
            // Use the retrieveAsVector() method
            justList = collabinst.retrieveAsVector();
        }
        catch (RepositoryException rex)
        {
            CxContext.log.logMsg(rex.getExceptionObject());
            justList = new CxVector();
        }

        return justList;
    }


    /**
     * A map that cannot be retrieved is recorded as a not-found artifact with error 2818, and null
     * is returned for the caller to skip.
     */
    private ReposNativeMapDefinition getMap(String mapname)
    {
        ReposNativeMapDefinition mapinst = new ReposNativeMapDefinition();
        ReposNativeMapDefinition outmap = null;

        try
        {
            outmap = mapinst.retrieve(mapname);
        }
        catch (RepositoryException rex)
        {
            createNotFoundArtifact(mapname, "NativeMap");
        }

        return outmap;
    }


    private void compileIndividualObjects(NodeList objlist) throws InterchangeExceptions
    {
        Node arnode = null;
        NamedNodeMap anmap = null;

        int arlen = objlist.getLength();
        int i = 0;

        // Add 2 here to the total items, because the 2 operations: 'ParseRequest' and 'ProcessResult' will be taken into account.
        record.setTotalItem(arlen + 2);

        // Each element needs both a name and a type attribute; getNamedItem gives null for a
        // missing one, and getNodeValue then fails.
        for (; i < arlen; i++)
        {
            arnode = objlist.item(i);
            anmap = arnode.getAttributes();

            String artifactName = anmap.getNamedItem("name").getNodeValue();
            String artifactType = anmap.getNamedItem("type").getNodeValue();

            // Start compiling current item.
            record.beginNextItem(artifactName, artifactType);

            // Types match ignoring case. Any other type still gets a progress item, but nothing is
            // compiled or recorded for it.
            if (artifactType.compareToIgnoreCase("NativeMap") == 0)
            {
                ReposNativeMapDefinition map = getMap(artifactName);

                if (map != null)
                {
                    compileIndividualMapObject(map, artifactName);
                }
            }
            else if (artifactType.compareToIgnoreCase("CollaborationTemplate") == 0)
            {
                ReposCollaborationTemplate collab = getCollab(artifactName);

                if (collab != null)
                {
                    compileIndividualCollab(collab, artifactName);
                }
            }

            // Finish the processing on current item.
            record.finishCurItem();
        }

        return;
    }


    /**
     * Only a non-null artifact is added, so a map whose output had no problem lines leaves no
     * entry.
     */
    private Artifact compileIndividualMapObject(ReposNativeMapDefinition map, String mapname) throws InterchangeExceptions
    {
        Artifact artifact = null;


        artifact = compileMap(map, mapname);

        if (artifact != null)
            listOfArtifacts.add(artifact);

        return artifact;

    }


    private Artifact compileIndividualCollab(ReposCollaborationTemplate docmodel, String collabname) throws InterchangeExceptions
    {
        Artifact artifact = null;

        artifact = compileCollab(docmodel, collabname);

        if (artifact != null)
            listOfArtifacts.add(artifact);

        return artifact;
    }


    /**
     * A null list means every map, and only then is the total reset; compileAll passes its own
     * list so its combined total stays.
     */
    private void compileMaps(CxVector mapnamelist) throws InterchangeExceptions
    {
        boolean isAll = false;

        if (mapnamelist == null)
        {
            isAll = true;
            // Get all maps.
            record.setCurItemInfo("GetAllMaps", "Get all maps from repository");
            mapnamelist = getAllMaps();
        }

        int size = mapnamelist.size();
        String mapname = null;

        if (isAll == true)
        {
            // Add 2 here to the total items, because the 'GetAllMaps' task will be taken into account.
            record.setTotalItem(size + 2);
        }


            // Compile all the maps that match the criteria
            for (int i = 0; i < size; i++)
            {
                mapname = mapnamelist.elementAt(i).toString();

                // Start compiling current item.
                record.beginNextItem(mapname, "NativeMap");

                // A map that was not found is returned as null after its not-found artifact is
                // recorded, and is then skipped.
                ReposNativeMapDefinition curmap = getMap(mapname);
                // The ternary skips compiling when getMap has already recorded a not-found
                // artifact.
                Artifact mapart = (curmap != null) ? compileMap(curmap, mapname) : null;

                if (mapart != null)
                    listOfArtifacts.add(mapart);

                // Finish the processing on current item.
                record.finishCurItem();
            }

            return;
    }


    /**
     * The wildcard name must equal "*n" exactly, while the type is compared ignoring case. An
     * InterchangeExceptions stops that branch's loop and is logged as message 3002; items compiled
     * before it stay in the list.
     */
    private void processCompile(NodeList listOfCompiles, String artifactName, String artifactType)
    {
        if ((artifactName.equals("*n") == true) && (artifactType.compareToIgnoreCase("NativeMap") == 0))
        {
            // Compile all map definitions...
            try
            {
                compileMaps(null);
            }
            catch (InterchangeExceptions ice)
            {
                // Log the compile failure.
                CxContext.log.logMsg(CxContext.msgs.generateMsg(3002, 2));
            }
        }
        else if ((artifactName.equals("*n") == true) && (artifactType.compareToIgnoreCase("CollaborationTemplate") == 0))
        {
            // Compile all collaboration templates...
            try
            {
                compileCollabs(null);
            }
            catch (InterchangeExceptions ice)
            {
                // Log the compile failure.
                CxContext.log.logMsg(CxContext.msgs.generateMsg(3002, 2));
            }
        }
        else if ((artifactName.equals("*n") == true) && (artifactType.compareToIgnoreCase("*t") == 0))
        {
            try
            {
                compileAll();
            }
            catch (InterchangeExceptions ice)
            {
                // Log the compile failure.
                CxContext.log.logMsg(CxContext.msgs.generateMsg(3002, 2));
            }
        }
        else
        {
            // Only compile a particular set of objects in the list.
            try
            {
                compileIndividualObjects(listOfCompiles);
            }
            catch (InterchangeExceptions ice)
            {
                // Log the compile failure.
                CxContext.log.logMsg(CxContext.msgs.generateMsg(3002, 2));
            }
        }

        return;
    }


    private Artifact parseCompileOutputForMap(Enumeration compileOutput, ReposNativeMapDefinition map, String mapname)
    {
        // The map is flagged sync-compiled only when the parser found no problem lines and the
        // mode allows it.
        Artifact mapArtifact = parseCompileOutput(compileOutput, mapname, "NativeMap");

        setSyncCompiledMap(mapArtifact, map);

        return mapArtifact;
    }


    private Artifact parseCompileOutputForCollab(Enumeration compileOutput, ReposCollaborationTemplate collab, String collabname)
    {
        Artifact collabArtifact = parseCompileOutput(compileOutput, collabname, "CollaborationTemplate");

        setSyncCompiledCollab(collabArtifact, collab);

        return collabArtifact;
    }


    private void setSyncCompiledMap(Artifact mapArtifact, ReposNativeMapDefinition map)
    {
        // Set the compiled flag.
        if (setSyncCompiled(mapArtifact) == true)
            map.setSyncCompiled();
    }


    private void setSyncCompiledCollab(Artifact collabArtifact, ReposCollaborationTemplate collab)
    {
        // Set the compiled flag.
        if (setSyncCompiled(collabArtifact) == true)
            collab.setSyncCompiled();
    }


    /**
     * True only for a null artifact outside strict production. For example, production mode
     * without ignorewarnings always gives false, while development mode with a null artifact gives
     * true.
     */
    private boolean setSyncCompiled(Artifact artifact)
    {
        boolean setCompiled = false;

        if ( ((isProductionMode == false) || ((isProductionMode == true) && (ignoreWarnings == true)))
                && (artifact == null) )
        {
            // Set the compiled flag.
            setCompiled = true;
        }

        return setCompiled;
    }


    /**
     * The artifact is created on the first problem line and reused for later ones. Each line
     * becomes one CompileException, and error code 3002 is set again on every call.
     */
    private Artifact populateArtifact(Artifact mapArtifact, String mapname, String rtype, String compileLine, List errList, boolean problems)
    {
        if (mapArtifact == null)
        {
            mapArtifact = new Artifact(mapname, rtype);
        }

        CompileException ex = new CompileException(compileLine, 0, problems);

        errList.add(ex);

        mapArtifact.setErrorCode(3002);

        return mapArtifact;
    }


    /**
     * Returns null when no line matches, which callers treat as "no problems". The match uses
     * indexOf, so it is case-sensitive: "Error" does not match "error".
     */
    private Artifact parseCompileOutput(Enumeration compileOutput, String mapname, String rtype)
    {
        String compileLine = "";

        String targetErrStringOne = "error";
        String targetErrStringTwo = "warning";

        Artifact mapArtifact = null;

        List errList = new ArrayList();

        // Let's go to the output and just look for "error" and "warning" strings.
        while(compileOutput.hasMoreElements())
        {
            compileLine = (String)compileOutput.nextElement();

            // Blank lines are skipped before matching.
            if(compileLine.equalsIgnoreCase(""))
                continue;

            // In production mode warnings count as problems unless they are ignored.
            if ((isProductionMode == true) && (ignoreWarnings == false))
            {
                // In strict production a warning line such as "OrderMap: warning: unused field"
                // counts as a problem, just as an error line does.
                if ( (compileLine.indexOf(targetErrStringOne) != -1) || (compileLine.indexOf(targetErrStringTwo) != -1) )
                {
                    mapArtifact = populateArtifact(mapArtifact, mapname, rtype, compileLine, errList, true);
                }
            }
            else if ((isProductionMode == true) && (ignoreWarnings == true))
            {
                // With ignorewarnings set, and likewise outside production below, only lines
                // containing "error" count.
                if ( compileLine.indexOf(targetErrStringOne) != -1 )
                {
                    mapArtifact = populateArtifact(mapArtifact, mapname, rtype, compileLine, errList, true);
                }
            }
            else
            {
                if ( compileLine.indexOf(targetErrStringOne) != -1 )
                {
                    mapArtifact = populateArtifact(mapArtifact, mapname, rtype, compileLine, errList, true);
                }
            }

        }

        // Put together the errors with the map.
        if (mapArtifact != null)
        {
            // The collected problems are attached once, after all output lines have been read.
            mapArtifact.setCompileProblems(errList);
        }

        return mapArtifact;
    }


    private ReposCollaborationTemplate getCollab(String collabname)
    {
        ReposCollaborationTemplate collabinst = new ReposCollaborationTemplate();
        ReposCollaborationTemplate outcollab = null;

        try
        {
            outcollab = collabinst.retrieve(collabname);
        }
        catch (RepositoryException rex)
        {
            createNotFoundArtifact(collabname, "CollaborationTemplate");
        }

        return outcollab;
    }


    /**
     * Used by getMap and getCollab. It adds the artifact with error 2818 and a single fixed
     * problem line directly to listOfArtifacts, so callers must not add it again.
     */
    private void createNotFoundArtifact(String objname, String objtype)
    {
        Artifact templateArtifact = new Artifact(objname, objtype);
        String compileLine = "The object was not found in the repository";
        boolean problems = true;
        List errList = new ArrayList();

        CompileException ex = new CompileException(compileLine, 0, problems);

        errList.add(ex);

        // Record it as a not-found error.
        templateArtifact.setErrorCode(2818);
        templateArtifact.setCompileProblems(errList);

        listOfArtifacts.add(templateArtifact);
    }

}
