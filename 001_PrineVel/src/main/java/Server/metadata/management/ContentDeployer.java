/*
 * Deploys the contents of a deployment package into the repository and then brings the running
 * server up to date with them. process() first builds a referential integrity analysis from the
 * package summary and runs validation and duplicate checks. It then opens one transaction on m_ps
 * and sends every zip entry through deploy() and tryToInsert() to an insert method for its type.
 * Each insert method files a DeployRecord in m_deployRecords under an integer type key. After
 * commit, updateRuntime(), the structure-version fill-in and the access-control grants read those
 * records back. release() always runs last: it rolls back whatever is uncommitted and, on failure,
 * restores overwritten files, maps and cached connections.
 */
package Server.metadata.management;

import Collaboration.CollaborationManager;

import Connector.BusObjManager;

import PrineVel.ConstantDispenser;
import PrineVel.CorbaServices.IdlCache;
import PrineVel.CxConfig;
import PrineVel.CxConfigException;
import PrineVel.CxConstant;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxHashMap;
import PrineVel.CxLogging;
import PrineVel.CxProperty;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.ConnectorLoadFailure;
import PrineVel.Exceptions.ConnectorPropertyNotFound;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MetaDataNotFoundException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.SystemManagement.DomainMember;
import PrineVel.SystemManagement.DomainStateManager;
import PrineVel.SystemManagement.MemberStatus;
import PrineVel.metadata.client.ConstantMaps;
import PrineVel.metadata.client.ErrorMessages;
import PrineVel.metadata.client.MMSConstants;
import PrineVel.metadata.client.ProcessingInstructions;
import PrineVel.metadata.model.Artifact;
import PrineVel.metadata.model.ComponentInfo;
import PrineVel.xbom.BusObjDocumentException;

import Server.Engine;
import Server.RepositoryServices.RelnDefinitionGlobalDefaults;
import Server.RepositoryServices.ReposBenchMark;
import Server.RepositoryServices.ReposBusObjSpecification;
import Server.RepositoryServices.ReposCollaboration;
import Server.RepositoryServices.ReposCollaborationTemplate;
import Server.RepositoryServices.ReposConnector;
import Server.RepositoryServices.ReposDBConnectionPoolManager;
import Server.RepositoryServices.ReposMapDependency;
import Server.RepositoryServices.ReposNativeMapDefinition;
import Server.RepositoryServices.ReposRelnDefinition;
import Server.RepositoryServices.ReposScheduleEntry;
import Server.RepositoryServices.RepositoryEntity;
import Server.SecurityServices.CwAdminService;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwConstants;
import Server.SecurityServices.CwSessionContext;
import Server.metadata.Messages;
import Server.metadata.XmlZipEntry;
import Server.metadata.analysis.ReferentialIntegrityAnalysis;
import Server.metadata.components.Compilable;
import Server.metadata.components.Component;
import Server.metadata.components.ComponentInSetInfo;
import Server.metadata.components.ComponentSet;
import Server.metadata.components.CwRunnable;
import Server.metadata.progress.ProgressInfoRecord;

import com.ibm.btools.entity.Benchmark.Benchmark;
import com.ibm.btools.entity.CWTypeLibrary.TypeConstants;
import com.ibm.btools.entity.CWTypeLibrary.property;
import com.ibm.btools.entity.Collaboration.Collaboration_2;
import com.ibm.btools.entity.Connector.ContainerConfig;
import com.ibm.btools.entity.ObjectProperties.ObjectProperties;
import com.ibm.btools.entity.ObjectProperties.object;
import com.ibm.btools.entity.Relationship.Relationship;
import com.ibm.btools.entity.RepositoryAPI.RepositorySummary;
import com.ibm.btools.entity.RoleMemberShip.RolesForMembership;
import com.ibm.btools.entity.Schedule.Schedule;
import com.ibm.btools.entity.Security.Security;
import com.ibm.btools.orion.SerializationException;
import com.ibm.btools.orion.XmlObjectVector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

final class ContentDeployer extends DeploymentManager implements
        Messages, ErrorMessages, DeploymentContentTypes, MMSConstants, TypeConstants
{

    public static final String COPYRIGHT = "(C) Copyright Example Corporation 1997, 2004.";

    /**
     * Base directory for the map, template and message files written by writeImpl and
     * writeMessages. It ends with the platform separator, so the directory constants are appended
     * to it directly.
     */
    private static final String m_userHome = System.getProperty("user.home")
            + File.separator;

    /**
     * Converts between integer component types and type strings. int2type names the type in every
     * Artifact, and updateStructureVersions uses type2int to go from a type string back to a
     * deploy-record key.
     */
    private static final ConstantDispenser m_typeDispenser = 
        ConstantMaps.deployTypeDispenser;
    
    /**
     * Gives the text used for a component type in log and error messages (insert messages,
     * duplicate messages), as opposed to the type string that m_typeDispenser gives for artifacts.
     */
    private static final ConstantDispenser m_typeDescriptions =
        ConstantMaps.deployTypeDescriptions;
    
    /**
     * Engine and design-mode flag are read once when the object is built. In design mode many
     * checks are skipped or demoted to warnings; examples are validateSchemaInfo,
     * validateCollaborationPortsFullyBound and logComponentError with a String array.
     */
    private final Engine m_engine = EngineGlobals.getEngine();

    private final boolean m_isDesignMode = m_engine.isDesignMode();

    /**
     * Set false by the constructor when pi holds "skip_hd_validation". It gates the binding,
     * transport, collaboration and template checks, and also the business object existence check
     * in insertBO.
     */
    private boolean hd_validate = true;

    /**
     * Set false when pi holds "force_bo_update". Only insertBO reads it, and only together with
     * hd_validate, to decide whether to look for existing business object data before replacing a
     * definition.
     */
    private boolean bo_validate = true;

    /**
     * Session 2 from the engine carries every repository write of the deployment. process() opens
     * a transaction on it, commits after validation, and release() rolls back an unfinished
     * transaction and releases the session.
     */
    private PersistentSession m_ps;

    /**
     * Session 0 from the engine is used only by verifyNoBOinSystem to query existing business
     * object data. It is released at the start of release().
     */
    private PersistentSession event_ps;

    /**
     * Per-type lists of what this run inserted, filled in deployment order. The runtime update,
     * the validation passes, release() and the ACL grants all read from these lists.
     */
    private final DeployRecordHolder m_deployRecords = new DeployRecordHolder();

    /**
     * Stays null until processTableOfContents creates it. The duplicate checks test for null,
     * while the validation and insert paths use it directly, so processTableOfContents must run
     * before them.
     */
    private ReferentialIntegrityAnalysis ria;

    /**
     * Names of all maps in the repository, loaded in process() before the deploy loop. insertMap
     * hands it to isSame for each new map.
     */
    private CxVector allMaps;

    private CwSessionContext mySessionContext = null;

    /**
     * This flag and isAuthorizedToDeployConfigs are computed once in the constructor. tryToInsert
     * consults them for each entry, and on denial throws the matching stored exception.
     */
    private boolean isAuthorizedToDeployComponents = false;

    private boolean isAuthorizedToDeployConfigs = false;

    private CwSecurityException unAuthorizedComponentException = null;

    private CwSecurityException unAuthorizedConfigException = null;

    /**
     * Collaborations outside this package whose template was replaced. validateTemplate fills it,
     * and updateUserCollaborations refreshes each one after commit.
     */
    private final ArrayList arrCollabList = new ArrayList();

    /**
     * Collaborations whose template's subscriptions changed in a way that makes
     * bSimpleSubscriptionChanged true. updateCollaborationSubscriptions reprocesses them after
     * commit.
     */
    private final ArrayList arrSubCollabList = new ArrayList();

    /**
     * Created on first use by verifyNoBOinSystem and kept for later business objects of the same
     * run.
     */
    private PersistentBusinessObject psBO = null;

    private ProgressInfoRecord prgRecord = null;

    /**
     * Becomes true as soon as writeImpl sees a type 21 or 22 entry. From then on shouldCompile
     * follows only pi.shouldCompilePackage(), and validateCompilableComponents checks the class
     * records.
     */
    private boolean classFileInPackage = false;

    /**
     * Each element is the list returned by an overwritten template's getJavaFileInformation.
     * cleanupJavaFiles deletes the path held at index 1 of each list when compiling.
     */
    private ArrayList templateSrcFiles = new ArrayList();

    /**
     * Each element is a two-item list: the path of the newly written file and the path of the
     * renamed original. release(false) uses it to put originals back, and cleanupJavaFiles deletes
     * the backups after commit.
     */
    private ArrayList backupFiles = new ArrayList();

    /**
     * Maps each overwritten map name to the status the old map had before deletion. release(false)
     * reloads those whose old status was 4 into the engine.
     */
    private HashMap OverwrittenMap = new HashMap(); 

    /**
     * Groups deploy records by integer type, keeping the order in which the insert methods added
     * them.
     */
    final class DeployRecordHolder
    {

        private final Map m_records = new CxHashMap();

        /**
         * Creates the list for a type on first use and appends to it. Duplicates are kept, so a
         * type's list holds one entry per add call.
         */
        final void add(int reposType, DeployRecord rec)
        {
            Integer reposTypeObj = new Integer(reposType);
            List recList = (List) m_records.get(reposTypeObj);
            if (recList == null)
            {
                recList = new ArrayList();
                m_records.put(reposTypeObj, recList);
            }
            recList.add(rec);
        }

        /**
         * Never returns null: an unknown type yields an empty list. Every result is a read-only
         * view, so callers can iterate and test contains(), but new records must go through add.
         */
        final List get(int reposType)
        {
            List recList = (List) m_records.get(new Integer(reposType));
            if (recList == null)
                recList = Collections.EMPTY_LIST;
            return Collections.unmodifiableList(recList);
        }
    }

    /**
     * One deployed item: identity taken from the zip entry, the repository object built for it
     * (null for file, benchmark and probe records), the action code that later activation reads,
     * and whether it replaced an existing component.
     */
    final class DeployRecord
            extends XmlZipEntry
    {

        private final RepositoryEntity impl;

        /**
         * activateCollaboration and activateComponent start the component only when this is 0; any
         * other value registers it as inactive. The insert methods pass 0, 1, 3 or 11.
         */
        private final int deployAction;
        
        private final boolean overwrite;

        /**
         * Owner name and type are stored into the inherited fields after the superclass
         * constructor. The null check runs on the inherited m_name once super has set it up, and
         * it rejects the record.
         */
        DeployRecord(String comp_name, int comp_type, String owner_name,
                int owner_type, RepositoryEntity implObj, int deployAction)
        {

            super(comp_name, comp_type);
            m_ownerName = owner_name;
            m_ownerType = owner_type;
            impl = implObj;
            this.deployAction = deployAction;
            this.overwrite = false;

            if (m_name == null)
                throw new IllegalArgumentException("null name specified");
        }

        /**
         * Same as the constructor above, but records whether the insert replaced an existing
         * component. The runtime update uses that flag to remove or unload the old version first.
         */
        DeployRecord(String comp_name, int comp_type, String owner_name,
                int owner_type, RepositoryEntity implObj, int deployAction,
                boolean overwrite)
        {

            super(comp_name, comp_type);
            m_ownerName = owner_name;
            m_ownerType = owner_type;
            impl = implObj;
            this.deployAction = deployAction;
            this.overwrite = overwrite;

            if (m_name == null)
                throw new IllegalArgumentException("null name specified");
        }

        /**
         * Copies component name, type, owner name and owner type from the zip entry, so a record
         * matches the entry it came from under equals.
         */
        DeployRecord(XmlZipEntry zipRec, RepositoryEntity implObj,
                int deployAction)
        {
            this(zipRec.getComponentName(), zipRec.getType(), zipRec
                    .getOwnerName(), zipRec.getOwnerType(), implObj,
                    deployAction);
        }

        DeployRecord(XmlZipEntry zipRec, RepositoryEntity implObj,
                int deployAction, boolean overwrite)
        {
            this(zipRec.getComponentName(), zipRec.getType(), zipRec
                    .getOwnerName(), zipRec.getOwnerType(), implObj,
                    deployAction, overwrite);
        }

        public final RepositoryEntity getImpl()
        {
            return impl;
        }
        
        public final int getDeployAction()
        {
            return deployAction;
        }

        public final boolean isOverwrite()
        {
            return overwrite;
        }
        
        /**
         * Two records are equal when their owner types and names agree; component type,
         * implementation and action are ignored. List.contains relies on this to pair a map record
         * with its file records, and to match the probe record built in insertObjectsProperties.
         */
        public boolean equals(Object obj)
        {
            if (obj == this)
                return true;
            if (obj instanceof DeployRecord == false)
                return false;
            DeployRecord rec = (DeployRecord) obj;
            return (m_ownerType == rec.getOwnerType() && m_name.equals(rec
                    .getComponentName()));
        }

    }

    /**
     * Acquires both persistent sessions, reads the two validation options from pi, and checks the
     * caller's rights 9 and 10 on this server. A denial is not thrown here: it is kept so that
     * only entries needing that right fail later, in tryToInsert.
     */
    public ContentDeployer(DeployContentReader toc, ProcessingInstructions pi, ExecutionReport rpt, CwSessionContext mySessionContext, ProgressInfoRecord pn)
            throws InterchangeExceptions
    {
        super(toc, pi, rpt);
        m_ps = m_engine.getPersistentSession(2);
        event_ps = m_engine
                .getPersistentSession(0);
        this.mySessionContext = mySessionContext;
        prgRecord = pn;

        // With no instructions both validation flags stay true, so every hot-deploy check runs.
        if (pi != null)
        {
            bo_validate = !pi.containsOption("force_bo_update");
            hd_validate = !pi.containsOption("skip_hd_validation");
        }
        prgRecord = pn;

        // Internal roles access control
        String unauthenticated = "";
        CwAuthService service = CxContext.getAuthService();
        Engine engine = EngineGlobals.getEngine();
        if (this.mySessionContext != null)
        {
            String currentUserId = this.mySessionContext.getUserName();
        }
        // checkAccess signals denial by throwing CwSecurityException. The flag is set true only
        // when the call returns normally.
        try
        {    
            service.checkAccess(this.mySessionContext, 1,
                    engine.getServerName(),
                    9);
            isAuthorizedToDeployComponents = true;
        }
        catch (CwSecurityException ex)
        {
            isAuthorizedToDeployComponents = false;
            unAuthorizedComponentException = ex;
        }

        try
        {
            service.checkAccess(this.mySessionContext, 1,
                    engine.getServerName(),
                    10);
            isAuthorizedToDeployConfigs = true;
        }
        catch (CwSecurityException ex)
        {
            isAuthorizedToDeployConfigs = false;
            unAuthorizedConfigException = ex;
        }

    }

    /**
     * Runs only after commit and only when some entry was deployed. Business object definitions
     * and relationships are loaded before maps are compiled and activated, connectors and
     * benchmarks follow, and templates are compiled before clients hear of them. Collaborations
     * are started last, after dependent collaborations have been refreshed.
     */
    private final void updateRuntime()
    {
        CxContext.log.logMsg(CxContext.msgs.generateMsg(
            2787, 2));
        updatePrivacyConfig();
        loadBODefinitions();
        loadRelationships();
        loadMaps();
        loadConnectors();
        loadBenchmarks();
        compile(8);
        notifyClientsForCollabTmpl();
        updateDependentCompsForTemplate();
        activateCollaboration();
    }

    private void updatePrivacyConfig()
    {
        CxContext.getPrivacyService().updateServerPrivacyService();    
    }

    /**
     * For every template in this run, sends an add notification to listeners. When the template
     * replaced an existing one, a delete notification is sent first, so listeners drop the old
     * entry before seeing the new one.
     */
    private void notifyClientsForCollabTmpl()
    {
        List templates = m_deployRecords.get(8);
        Iterator iter = templates.iterator();
        while (iter.hasNext())
        {
            DeployRecord rec = (DeployRecord) iter.next();
            ReposCollaborationTemplate collab = (ReposCollaborationTemplate) rec
                    .getImpl();
            String compName = collab.getComponentName();
            String version = collab.getComponentVersion();

            if (rec.isOverwrite())
            {
                CxContext.domainStateManager.notifyListenerOfDelete(compName,
                        version, 10);
            }
            CxContext.domainStateManager.notifyListenerOfAdd(compName, version,
                    10);
        }
    }

    /**
     * Starts or registers each collaboration deployed in this run. A collaboration that is not
     * fully bound is reported with message 149 and skipped entirely, so it is neither started nor
     * registered.
     */
    private void activateCollaboration()
    {
        List collabs = m_deployRecords.get(6);
        Iterator iter = collabs.iterator();
        while (iter.hasNext())
        {
            DeployRecord rec = (DeployRecord) iter.next();
            ReposCollaboration collab = (ReposCollaboration) rec.getImpl();
            String compName = collab.getComponentName();
            if (!collab.isFullyBound())
            {
                logComponentError(149, compName,
                        6, new String[] { compName });

                continue;
            }
            // For a replaced collaboration, its cached IDL component and its domain member are
            // removed before the new one is started or registered, so the old version's entries do
            // not stay beside the new ones.
            if (rec.isOverwrite())
            {
                IdlCache.removeIdlComponent(IdlCache.COLLAB, compName);
                CxContext.domainStateManager.removeMember(compName, collab
                        .getEntityVersion().toString(),
                        1);
            }

            // Action 0 comes from insertCollaboration when the package marked the collaboration
            // ACTIVE. Start failures are logged per collaboration and the loop goes on; other
            // actions only create the domain member, without the bound check.
            if (rec.getDeployAction() == 0)
            {
                try
                {
                    collab.start();
                }
                catch (InterchangeExceptions ex)
                {
                    logComponentError(rec.getComponentName(), 6, ex
                            .getExceptionObject());
                }
            }
            else
                collab.createDMnoFullyBoundCheck();
        }
    }

    /**
     * Registers every record of compType with the domain state manager under monitorCompType.
     * loadMaps calls it with relationship records (5, 7) and map records (2, 6). Replaced
     * components have their old member removed first.
     */
    private void activateComponent(int compType, int monitorCompType)
    {
        List compRecs = m_deployRecords.get(compType);
        Iterator iter = compRecs.iterator();

        while (iter.hasNext())
        {
            DeployRecord rec = (DeployRecord) iter.next();
            String version = rec.getImpl().getComponentVersion();
            if (rec.isOverwrite())
                CxContext.domainStateManager.removeMember(rec
                        .getComponentName(), version, monitorCompType);

            // Action 0 adds an active member and starts the component; a start failure is logged
            // and the loop continues. Any other action adds a member whose status carries code 6
            // and the text "Inactive", so the member is visible but not running.
            if (rec.getDeployAction() == 0)
            {
                CwRunnable compObj = (CwRunnable) rec.getImpl();
                try
                {
                    DomainMember member = new DomainMember(rec
                            .getComponentName(), version, monitorCompType);
                    CxContext.domainStateManager.addMember(member);
                    compObj.start();
                }
                catch (InterchangeExceptions ex)
                {
                    logComponentError(rec.getComponentName(), compType, ex
                            .getExceptionObject());
                }
            }
            else
            {
                MemberStatus status = new MemberStatus(
                        6,
                        new CxExceptionObject("", 0, 0,
                                "Inactive"));
                DomainMember member = new DomainMember(rec.getComponentName(),
                        version, monitorCompType, status);
                CxContext.domainStateManager.addMember(member);
            }
        }
    }

    private void logRuntimeSuccess()
    {
        CxContext.log.logMsg(CxContext.msgs.generateMsg(
            2793, 2));
    }

    /**
     * For each business object record, refreshes the definition directory with
     * updateBOSpecDir(false) and tells listeners about it. For a replacement a delete notification
     * precedes the add. A failure is logged for that object only.
     */
    private final void loadBODefinitions()
    {
        List busObjRecs = m_deployRecords.get(0);
        Iterator iter = busObjRecs.iterator();
        ReposBusObjSpecification bus_obj;
        String busObjName;
        CxVersion busObjVersion;

        while (iter.hasNext())
        {
            DeployRecord rec = (DeployRecord) iter.next();
            bus_obj = (ReposBusObjSpecification) rec.getImpl();
            busObjName = bus_obj.getEntityName();
            busObjVersion = bus_obj.getEntityVersion();
            try
            {
                bus_obj.updateBOSpecDir(false);

                if (rec.isOverwrite())
                {
                    CxContext.domainStateManager
                            .notifyListenerOfDelete(busObjName, busObjVersion
                                    .toString(),
                                    12);
                }
                CxContext.domainStateManager
                        .notifyListenerOfAdd(busObjName, busObjVersion
                                .toString(),
                                12);

            }
            catch (InterchangeExceptions ex)
            {
                logComponentError(busObjName, 0, ex.getExceptionObject());
            }
        }
    }

    /**
     * Nothing is written when no relationships were deployed or when pi reports that no
     * relationship is to be created. Names listed by getSafeDoNotCreateSchema are skipped. Each
     * remaining relationship is marked as not new and written again after commit, and a write
     * failure is logged per relationship.
     */
    private final void loadRelationships()
    {
        List relRecs = m_deployRecords.get(5);
        if (relRecs.isEmpty())
            return;

        if(pi.doNotCreateRelationshipsForAll())
        	return;

        List doNotCreate = getSafeDoNotCreateSchema();
        DeployRecord rec;
        ReposRelnDefinition obj;
        String name;

        Iterator it = relRecs.iterator();
        while (it.hasNext())
        {
            rec = (DeployRecord) it.next();
            obj = (ReposRelnDefinition) rec.getImpl();
            name = obj.getEntityName();
            try
            {
            	if(doNotCreate.contains(name))
            		continue;
            	obj.setIsNewObject(false);
            	obj.write(true); 
            }
            catch (RepositoryException re)
            {
                logComponentError(name, 5, re.getExceptionObject());
            }
        }
    }
    
    /**
     * Converts an IllegalArgumentException from the do-not-create list into report error 2789 and
     * a ServiceFailedException, which stops the runtime update at this point.
     */
    private List getSafeDoNotCreateSchema()
    {
    	try
    	{
    	    return pi.doNotCreateRelationshipSchema();
    	}
    	catch(IllegalArgumentException e)
    	{
    		report.setError(2789);
    		throw new ServiceFailedException();
    	}
    }

    /**
     * Maps are compiled before anything is activated. Relationships are then registered and
     * started before maps, so maps start after the relationships deployed with them.
     */
    private final void loadMaps()
    {
        compile(2);
        activateComponent(5, 7);
        activateComponent(2, 6);
    }

    private final void updateDependentCompsForTemplate()
    {
        updateCollaborationSubscriptions();
        updateUserCollaborations();
    }
    
    /**
     * Refreshes each collaboration recorded by validateTemplate through the engine. A
     * collaboration the engine does not hold is skipped silently. Other failures are collected
     * into one server error 2851 that names the failed collaborations.
     */
    private final void updateUserCollaborations()
    {
        boolean hadFailure = false;
        StringBuffer compList = new StringBuffer();
        int size = this.arrCollabList.size();
        for (int i=0; i<size; i++)
        {
            String collabName = (String) this.arrCollabList.get(i);
            try
            {
                CollaborationManager collab = (CollaborationManager) EngineGlobals.getEngine()
                        .getInterchangeObject(collabName,
                                "Collaboration");
                collab.updateCollaborationObject();

            }
            catch (CxEngineObjectNotFound ex2)
            {
            }
            catch (InterchangeExceptions ex)
            {
                hadFailure = true;
                compList.append(collabName);
            }
        }

        if (hadFailure)
        {
            String args = compList.toString();
            report.addServerError(2851, args);
        }
        
    }

    /**
     * Asks each collaboration in arrSubCollabList to update its scenario subscriptions. The
     * returned list is logged in full. A failed call, or any CxExceptionObject in the list, adds
     * the name to a single server error 2863.
     */
    private final void updateCollaborationSubscriptions()
    {
        boolean hadFailure = false;
        StringBuffer compList = new StringBuffer();
        int size = this.arrSubCollabList.size();
        for (int i = 0; i < size; i++)
        {
            String collabName = (String) this.arrSubCollabList.get(i);
            ArrayList logArrList = null;
            try
            {
                CollaborationManager collab = (CollaborationManager) EngineGlobals.getEngine()
                        .getInterchangeObject(collabName,
                                "Collaboration");
                logArrList = collab.UpdateScenarioSubscription();
            }
            catch (InterchangeExceptions ex22)
            {
                hadFailure = true;
                compList.append(collabName);
            }
            // A list entry that is an exception object marks the collaboration as failed. The
            // break stops after the first one, so each collaboration's name is appended at most
            // once from this loop.
            if (logArrList != null)
            {
                logScenarioUpdateReport(logArrList);
                int finalSize = logArrList.size();
                for (int k = 0; k < finalSize; k++)
                {
                    if (logArrList.get(k) instanceof CxExceptionObject)
                    {
                        hadFailure = true;
                        compList.append(collabName);
                        break;
                    }
                }
            }

        }
        if (hadFailure)
        {
            String args = compList.toString();
            report.addServerError(2863, args);
        }
    }

    /**
     * Entries may be exception objects or plain strings, and each is logged in list order. Entries
     * of any other type are ignored.
     */
    private void logScenarioUpdateReport(ArrayList logArrList)
    {
        int size = logArrList.size();
        for (int j = 0; j < size; j++)
        {
            Object obj = logArrList.get(j);
            if (obj instanceof CxExceptionObject)
            {
                CxContext.log.logMsg((CxExceptionObject) obj);
            }
            else if (obj instanceof String)
            {
                CxContext.log.logMsg((String) obj);
            }
        }
    }

    /**
     * Compiles every record of one type (2 for maps, 8 for templates). It returns early when
     * shouldCompile is false or the type has no records. Access right 15 is checked on each call;
     * on denial, server error 81072 is added and nothing of that type is compiled. A compile
     * failure is logged for that component and the loop continues.
     */
    private final void compile(int reposType)
    {
        if (!shouldCompile())
            return;

        List compRecs = m_deployRecords.get(reposType);
        if (compRecs.isEmpty())
            return;

        String unauthenticated = "";
        CwAuthService service = CxContext.getAuthService();
        Engine engine = EngineGlobals.getEngine();
        try
        {
            String currentUserId = mySessionContext.getUserName();
            service.checkAccess(mySessionContext, 1,
                    engine.getServerName(), 15);
            isAuthorizedToDeployComponents = true;
        }
        catch (CwSecurityException ex)
        {
            report.addServerError(81072, ex
                    .getExceptionObject());
            return;
        }
        Iterator dit = compRecs.iterator();
        DeployRecord rec;
        Compilable obj = null;

        while (dit.hasNext())
        {
            rec = (DeployRecord) dit.next();
            obj = (Compilable) rec.getImpl();
            try
            {
                obj.compile();
                if (obj.getCompileSucceeded())
                    logCompileMessage(rec);
                if (!pi.shouldIgnoreCompileWarnings())
                    logCompileWarnings(obj, reposType);
            }
            catch (InterchangeExceptions ex)
            {
                logComponentError(obj.getComponentName(), reposType, ex
                        .getExceptionObject());
            }
        }
    }

    /**
     * Logs message 2796 with the component's type and name after a compile that reports success.
     */
    private final void logCompileMessage(XmlZipEntry rec)
    {
        CxExceptionObject msgObj = CxContext.msgs
                .generateMsg(2796, 2,
                        rec.getComponentType(), rec.getComponentName());
        CxContext.log.logMsg(msgObj);
    }

    /**
     * Joins every compile message of one component into a single string and reports it as one
     * warning with code 2813. A component with no messages produces nothing.
     */
    private void logCompileWarnings(Compilable comp, int reposType)
    {
        StringBuffer buffer = new StringBuffer();
        boolean bHasMessages = false;
        Enumeration compile_msgs = comp.getCompileMessages();

        while (compile_msgs.hasMoreElements())
        {
            buffer.append(compile_msgs.nextElement());
            bHasMessages = true;
        }

        if (bHasMessages)
        {
            logComponentError(2813, comp
                    .getComponentName(), reposType, buffer.toString());
        }
    }

    /**
     * With class files in the package, compiling follows pi.shouldCompilePackage() alone. Without
     * them, a runtime server always compiles, and design mode compiles only when asked. For
     * example, design mode with no class files and shouldCompilePackage false gives false.
     */
    private boolean shouldCompile()
    {
        if (classFileInPackage)
            return pi.shouldCompilePackage();
        
        return !m_isDesignMode || pi.shouldCompilePackage();
    }

    /**
     * Collects the collaborations that depend directly on a connector, looked up both as
     * "Connector" and as "Unknown_Type". A missing entry for either lookup is ignored. The merged
     * set is reduced to collaborations outside this deployment and handed to
     * loadIndividualConnector.
     */
    private ArrayList buildCollabsForSubscriptions(String connName)
    {
        Set depSet = null;
        try
        {
            depSet = ria.getDirectDependents(connName, "Connector");
        }
        catch (NoSuchElementException ex)
        {
        }
        try
        {
            if (depSet == null)
                depSet = ria.getDirectDependents(connName, "Unknown_Type");
            else
                depSet.addAll(ria.getDirectDependents(connName, "Unknown_Type"));
        }
        catch (Exception ex1)
        {
        } //Ignore if no dependents

        ComponentSet cs = ria.getIncrementSet();
        ArrayList collabList = removeUnwantedCollabs(depSet, cs);
        return collabList;
    }

    /**
     * Keeps only dependents of type "Collaboration" that the increment set does not list as
     * available. With a null set it returns an empty list instead of failing.
     */
    private ArrayList removeUnwantedCollabs(Set depSet, ComponentSet cs)
    {

        if (depSet == null)
            return new ArrayList(0);

        ArrayList collabs = new ArrayList();
        Iterator iter = depSet.iterator();
        while (iter.hasNext())
        {
            ComponentInfo info = (ComponentInfo) iter.next();
            String compName = info.getComponentName();
            if ("Collaboration".equals(info.getComponentType())
                    && cs.lookupAvailable(compName, "Collaboration") == null)
            {
                collabs.add(info.getComponentName());
            }
        }
        return collabs;
    }

    /**
     * Loads each deployed connector into the engine. A replaced connector is first fetched and
     * unloaded. If the engine cannot find it, that is reported as an internal error, but the load
     * is still attempted. A load failure is logged as message 2870 and the next connector follows.
     */
    private final void loadConnectors()
    {
        List connRecs = m_deployRecords.get(1);
        Iterator dit = connRecs.iterator();

        while (dit.hasNext())
        {
            DeployRecord rec = (DeployRecord) dit.next();
            ReposConnector obj = (ReposConnector) rec.getImpl();
            String name = obj.getEntityName();

            if (rec.isOverwrite())
            {
                // If an overwrite happened, the connector already existed.
                // Unload before loading the new one.
                try
                {
                    BusObjManager connector = m_engine.getConnector(name);
                    m_engine.unloadConnector(connector);
                }
                catch (CxEngineObjectNotFound e)
                {
                    reportInternalError(name, 1, e);
                }
            }

            try
            {
                m_engine.loadIndividualConnector(obj, buildCollabsForSubscriptions(name));
            }
            catch (ConnectorLoadFailure ex)
            {
                String msg = ExecutionReport.getMessage(2870,
                        6, name, ex.getMessage());

                logComponentError(2870, name,
                        1, msg);
            }

        }

    }

    /**
     * Gives each deployed benchmark its coordinator, as the engine does at boot.
     */
    private final void loadBenchmarks()
    {
        // Benchmark records carry no implementation object (insertBenchmark stores null), so only
        // the component name is passed on to the engine.
        Iterator iter = m_deployRecords.get(9).iterator();
        while (iter.hasNext())
        {
            String name = ((DeployRecord) iter.next()).getComponentName();
            try
            {
                m_engine.loadBenchmark(name);
            }
            catch (InterchangeExceptions ex)
            {
                logComponentError(name, 9, ex.getExceptionObject());
            }
        }
    }

    /**
     * Pairs type 2 with 16 and type 8 with 18, which are the file records writeImpl adds, using
     * DeployRecord.equals. Any unmatched definition fails the deployment with error 2791. When
     * class files arrived and the package is not compiled, the class records 21 and 22 are checked
     * in the same way. Maps and templates that have them are marked as already compiled.
     */
    private void validateCompilableComponents()
    {
        List compRecs = m_deployRecords.get(2);
        List compSrcs = m_deployRecords.get(16);
        List compRecsA = m_deployRecords.get(8);
        List compSrcsA = m_deployRecords.get(18);

        
        boolean bFailForNotFullySpecified = validateImpls(compRecs, compSrcs);
        boolean bFailForNotFullySpecifiedA = validateImpls(compRecsA, compSrcsA);
        if (bFailForNotFullySpecified || bFailForNotFullySpecifiedA)
        {
            report.setError(2791);
            throw new ServiceFailedException();
        }
        
        // Check if contains class files in the package
        if (pi.shouldCompilePackage() || classFileInPackage==false)
            return;

        // Only check for missing class files when the package is not compiled
        List clsMap = m_deployRecords.get(21);
        List clsA = m_deployRecords.get(22);
        boolean bFailForNotFullySpecifiedForMapCls = validateClasses(compSrcs, clsMap);
        boolean bFailForNotFullySpecifiedForclsA = validateClasses(compSrcsA, clsA);
        Iterator it;
        DeployRecord record;
        ReposNativeMapDefinition map;
        ReposCollaborationTemplate template;
        it = compRecs.iterator();
        while (it.hasNext())
        {
            record = (DeployRecord) it.next();
            // A map with a matching class record gets its DLM marked compiled. It is marked
            // sync-compiled too unless isPreXML says it is an older form.
            if (clsMap.contains(record))
            {
                map = (ReposNativeMapDefinition) record.getImpl();
                if(null != map)
                {
                    map.getDLM().setIsCompiled(true); //must set isCompiled to true because the package is not compiled
                    if(!map.isPreXML())
                        map.setSyncCompiled();
                }
            }
        }
        it = compRecsA.iterator();
        while (it.hasNext())
        {
            record = (DeployRecord)it.next();
            if (clsA.contains(record))
            {
                template = (ReposCollaborationTemplate)record.getImpl();
                if(null != template)
                    template.setSyncCompiled(); //must set isCompiled to true because the package is not compiled
            }
        }
        // Missing class files are fatal on a runtime server (error 2797). In design mode they only
        // add a server message with level 4 and deployment goes on.
        if(bFailForNotFullySpecifiedForMapCls || bFailForNotFullySpecifiedForclsA)
        {
            if (m_isDesignMode == false)
            {
                report.setError(2797, "Some", "class file");
                throw new ServiceFailedException();
            }
            report.setServerMessage(2797, 4, "Some", "class file");
            return;
        }
        return;
    }

    /**
     * Runtime only, and skipped when no relationship is to be created or none was deployed. Each
     * relationship not on the do-not-create list validates its schema. A failure is logged and
     * added as a server error, but the loop continues; process() fails later on the report's
     * severity.
     */
    private void validateSchemaInfo() throws RepositoryException
    {
        if (m_isDesignMode)
            return;

        if (pi.doNotCreateRelationshipsForAll())
            return;

        List wipRels = m_deployRecords.get(5);
        if (wipRels.isEmpty())
            return;
        List doNotCreate = pi.doNotCreateRelationshipSchema();

        DeployRecord wdr;
        ReposRelnDefinition wip;
        Iterator wit = wipRels.iterator();
        while (wit.hasNext())
        {
            wdr = (DeployRecord) wit.next();
            wip = (ReposRelnDefinition) wdr.getImpl();

            if(doNotCreate.contains(wip.getName()))
            	continue;
            
            try
            {
                wip.validateSchemaInfo();
            }
            catch (RepositoryException ex)
            {
                logComponentError(2813, wdr.getComponentName(), wdr
                        .getType(), ex.getMessage());
                report.setServerError(wip.getComponentName() + ex.getMessage());
            }
        }
    }

    /**
     * Runtime only. Each collaboration that is not fully bound gets a warning and a server message
     * 149, but nothing is thrown here. process() then fails before commit when the report severity
     * is 6.
     */
    private void validateCollaborationPortsFullyBound()
            throws InterchangeExceptions
    {
        if (m_isDesignMode)
            return;

        List list = m_deployRecords.get(6);
        Iterator iter = list.iterator();
        while (iter.hasNext())
        {
            DeployRecord rec = (DeployRecord) iter.next();
            ReposCollaboration collab = (ReposCollaboration) rec.getImpl();
            String name = collab.getEntityName();
            if (!collab.isFullyBound())
            {
                logComponentError(2813, rec.getComponentName(), rec
                        .getType(), ExecutionReport.getMessage(149,
                        6, name));
                report.setServerMessage(149,
                        6, name);
            }
        }
    }

    /**
     * Returns true when some record in compRecs has no equal record in compSrcs, logging message
     * 2784 for it. For example, a map "M" with no file record under the same owner type and name
     * gives true. Results from DeployRecordHolder.get are never null, so from
     * validateCompilableComponents the null branches are not reached.
     */
    private final boolean validateImpls(List compRecs, List compSrcs)
    {
        boolean bFailForNotFullySpecified = false;
        Iterator it;
        DeployRecord record;
        if (compRecs != null)
        {
            it = compRecs.iterator();
            while (it.hasNext())
            {
                record = (DeployRecord) it.next();
                if (compSrcs == null || !compSrcs.contains(record))
                {
                    bFailForNotFullySpecified = true;
                    logComponentError(record.getComponentName(), record
                            .getType(), CxContext.msgs.generateMsg(
                            2784, 6, record
                                    .getComponentType(), record
                                    .getComponentName()));
                }
            }
        }
        if (compSrcs != null)
        {
            if (compRecs == null)
            {
                it = compSrcs.iterator();
                while (it.hasNext())
                {
                    bFailForNotFullySpecified = true;
                    record = (DeployRecord) it.next();
                    logComponentError(record.getComponentName(), record
                            .getType(), CxContext.msgs.generateMsg(
                            2785, 6, record
                                    .getComponentType(), record
                                    .getComponentName()));
                }
            }
            else
            {
                it = compRecs.iterator();
                while (it.hasNext())
                {
                    record = (DeployRecord) it.next();
                    if (!compSrcs.contains(record))
                    {
                        bFailForNotFullySpecified = true;
                        logComponentError(record.getComponentName(), record
                                .getType(), CxContext.msgs.generateMsg(
                                2785, 6, record
                                        .getComponentType(), record
                                        .getComponentName()));
                    }
                }
            }
        }
        return bFailForNotFullySpecified;
    }
    
    /**
     * For each record in compRecs without an equal record in clsData, adds warning 2797 (skipped
     * for type 12) and reports true. The caller decides whether that is fatal.
     */
    private final boolean validateClasses(List compRecs, List clsData)
    {
        boolean bFailForNotFullySpecified = false;
        Iterator it;
        DeployRecord record;
        if (compRecs != null)
        {
            it = compRecs.iterator();
            while (it.hasNext())
            {
                record = (DeployRecord) it.next();
                if (null == clsData || !clsData.contains(record))
                {
                    bFailForNotFullySpecified = true;
                    CxExceptionObject  msg = CxContext.msgs.generateMsg(
                                        2797, 4,
                                        record.getComponentType(), record.getComponentName());

                    //add as a warning
                    if(record.getType() != 12){
                        int errCode = 2797;
                        Artifact failedArt = new Artifact(record.getComponentName(), m_typeDispenser.int2type(record.getType()), "*v", "*v", errCode, msg.getMsg());
                        report.addComponentDeploymentWarning(failedArt);
                    }
                }
            }
        }

        return bFailForNotFullySpecified;    
    }
    
    /**
     * Wraps the exception's full text into message 2871 and records it as a component warning.
     */
    private void reportInternalError(String comp, int compType, Exception ex)
    {
        logComponentError(2871, comp, compType,
                ExecutionReport.getMessage(
                    2871, 6, comp, CxLogging
                        .getExceptionString(ex)));
     
    }
    
    /**
     * The same problem is treated differently by mode: in design mode it becomes a component
     * warning, while on a runtime server it is added to the report as an error artifact.
     */
    private final void logComponentError(int msgNum, String compName,
            int compType, String[] extraInfo)
    {
    	String msg = ExecutionReport.getMessage(msgNum, 6, extraInfo);
        if (m_isDesignMode)
            logComponentError(msgNum, compName, compType, msg);
        else
        {
            Artifact failedArt = new Artifact(compName, m_typeDispenser.int2type(compType), "*v", "*v", msgNum, msg);
            report.addErrorMessage(failedArt);
        }
    }

    /**
     * Records a component deployment warning with the given code and text. Components of type 12
     * are never reported.
     */
    private final void logComponentError(int msgNum, String compName,
            int compType, String msg)
    {
        if (compType != 12)
        {
            Artifact failedArt = new Artifact(compName, m_typeDispenser.int2type(compType), "*v", "*v", msgNum, msg);
            report.addComponentDeploymentWarning(failedArt);
        }
    }

    /**
     * Records a component deployment warning with code 2813 and the exception's message text. Type
     * 12 is skipped, as in the other overload.
     */
    private final void logComponentError(String compName, int compType,
            CxExceptionObject ex)
    {
        if (compType != 12)
        {
            Artifact failedArt = new Artifact(compName, m_typeDispenser.int2type(compType), "*v", "*v", 2813, ex.getMsg());
            report.addComponentDeploymentWarning(failedArt);
        }
    }

    /**
     * Unlike logComponentError, this adds a deployment error, not a warning. It is used for
     * hot-deploy conflicts in collaborations and templates. Type 12 is skipped.
     */
    private final void logHDComponentError(String compName, int compType,
            int msgNum, String[] insertSrgs)
    {
        CxVector args = new CxVector(Arrays.asList(insertSrgs));
        CxExceptionObject msgObj = CxContext.msgs.generateMsg(msgNum, 6,
                args);

        String msg = msgObj.getMsg();
        if (compType != 12)
        {
            Artifact failedArt = new Artifact(compName, m_typeDispenser.int2type(compType), "*v", "*v", msgNum, msg);
            report.addComponentDeploymentError(failedArt);
        }
    }

    /**
     * Looks the entry up in the repository cache by owner name and type. It returns a result only
     * when the cached component exists and is available; a present but unavailable entry is
     * treated as absent, so the entry is deployed as new.
     */
    private final ComponentInSetInfo cacheLookup(XmlZipEntry rec)
    {
        String name = rec.getOwnerName();
        String type = m_typeDispenser.int2type(rec.getOwnerType());
        ComponentInSetInfo cacheRep = m_reposCache.lookup(name, type);
        if (cacheRep == null || cacheRep.isAvailable())
            return cacheRep;

        return null;
    }

    /**
     * Has three outcomes: true when overwriting is allowed; false after logging when duplicates
     * are to be ignored; otherwise error 2107 and a ServiceFailedException that ends the whole
     * deployment.
     */
    private boolean shouldOverwriteComponent(XmlZipEntry rec)
    {
        if (pi.shouldOverwriteComponents())
            return true;

        String name = m_typeDescriptions.int2type(rec.getType());

        // Check the ignore duplicate instruction
        if (pi.shouldIgnoreDuplicateComponents())
        {
            logIgnoringDuplicate(name, rec);
            return false;
        }

        // Else just fail
        report.setError(2107, "", name, rec.getName());
        throw new ServiceFailedException();
    }

    private void logIgnoringDuplicate(String name, XmlZipEntry rec)
    {
        CxExceptionObject msgObj = CxContext.msgs.generateMsg(
                2764, 2, name, rec.getName());
        CxContext.log.logMsg(msgObj);
    }

    /**
     * Returns false only when an existing component is kept, which process() reports as skipped.
     * An existing component being replaced must be neither active nor in use; otherwise deployment
     * fails with 2881 or 2840. Types 24 and 25 skip the repository lookup and take the overwrite
     * flag straight from pi.
     */
    private final boolean deploy(XmlZipEntry rec) throws InterchangeExceptions
    {
        int compType = rec.getType();        
        boolean overwrite = false;

        /*
         * First check if the component already exists in the repository
         */
        if (compType != 24
                && compType != 25)
        {
            ComponentInSetInfo obj = cacheLookup(rec);
            if (obj != null)
            {
                overwrite = shouldOverwriteComponent(rec);
                if (!overwrite)
                {
                    return false;
                }

                if (reportIsActive(obj))
                {
                    report.setError(2881);
                    throw new ServiceFailedException();
                }
                if (reportIsInUse(obj))
                {
                    report.setError(2840);
                    throw new ServiceFailedException();
                }
            }
        }
        else{
            overwrite = pi.shouldOverwriteComponents();            
        }

        try
        {
            tryToInsert(rec, overwrite, compType);
        }
        catch (NullPointerException ex)
        {
            report.setError(2819, rec.getComponentType(), rec
                    .getComponentName(), rec.getFilename());
            throw new ServiceFailedException();
        }
        
        return true;
    }

    /**
     * Logs the insert first, then dispatches on the entry type. Types 13, 24 and 25 need the
     * config right; every other handled type needs the component right, and a denial throws the
     * stored security exception. An unknown type is only logged, and deploy() still counts it as
     * deployed.
     */
    private void tryToInsert(XmlZipEntry rec, boolean overwrite, int compType)
            throws InterchangeExceptions
    {
        
        logInsertMessage(rec, overwrite);
        switch (compType)
        {
        
        case 0:
            if(isAuthorizedToDeployComponents)
                insertBO(rec, overwrite);
            else
                throw unAuthorizedComponentException;
            break;
        case 1:
            if(isAuthorizedToDeployComponents)
                insertConnector(rec, overwrite);
            else
                throw unAuthorizedComponentException;
            break;
        case 2:
            if(isAuthorizedToDeployComponents)
                insertMap(rec, overwrite);
            else
                throw unAuthorizedComponentException;
            break;
        case 5:
            if(isAuthorizedToDeployComponents)
                insertRelationship(rec, overwrite);
            else
                throw unAuthorizedComponentException;
            break;
        case 6:
            if(isAuthorizedToDeployComponents)
                insertCollaboration(rec, overwrite);
            else
                throw unAuthorizedComponentException;
            break;
        case 8:
            if(isAuthorizedToDeployComponents)
                insertCollabTemplate(rec, overwrite);
            else
                throw unAuthorizedComponentException;
            break;
        case 10:
            if(isAuthorizedToDeployComponents)
                insertSchedule(rec);
            else
                throw unAuthorizedComponentException;
            break;
        case 16:
        case 18:
        case 21:
        case 22:
            if(isAuthorizedToDeployComponents)
                writeImpl(rec);
            else
                throw unAuthorizedComponentException;
            break;
        case 9:
            if(isAuthorizedToDeployComponents)
                insertBenchmark(rec, overwrite);
            else
                throw unAuthorizedComponentException;
            break;
        case 13:
            if(isAuthorizedToDeployConfigs)
                insertServerConfig(rec);
            else
                throw unAuthorizedConfigException;
            break;
            
        case 24:
            if (isAuthorizedToDeployConfigs)
                insertSecurityConfig(rec, overwrite);
            else
                throw unAuthorizedConfigException;
            break;
        case 11:
            if(isAuthorizedToDeployComponents)
                insertSystemRelnDefaults(rec);
            else
                throw unAuthorizedComponentException;
            break;
        case 7:
            if(isAuthorizedToDeployComponents)
                insertDBConnection(rec);
            else
                throw unAuthorizedComponentException;
            break;
        case 17:
            if(isAuthorizedToDeployComponents)
                writeMessages(rec);
            else
                throw unAuthorizedComponentException;
            break;
        case 19:
            if(isAuthorizedToDeployComponents)
                writeMessages(rec);
            else
                throw unAuthorizedComponentException;
            break;
        case 25:
            if (isAuthorizedToDeployConfigs)
                insertRoleMembershipConfig(rec, overwrite);
            else
                throw unAuthorizedConfigException;
            break;
        case 23:
            if(isAuthorizedToDeployComponents)
                insertObjectsProperties(rec);
            else
                throw unAuthorizedComponentException;
            break;
        default:
            logUnsupportedComponentType(rec);
            break;
        }
    }
    
    private void logUnsupportedComponentType(XmlZipEntry rec)
    {
        CxExceptionObject msgObj = CxContext.msgs
                .generateMsg(2817, 4, rec
                        .toString());
        CxContext.log.logMsg(msgObj);
    }
    
    /**
     * Uses message 2790 for a replacement and 2761 for a new component. File-bearing types 16 to
     * 22 log their file name with 2782, and type 15 logs the fixed message 2781. For type 12 no
     * message object is built.
     */
    private final void logInsertMessage(XmlZipEntry rec, boolean overwrite)
    {
        CxExceptionObject msgObj = null;

        int type = rec.getType();
        final int MSG_INFO_CODE = overwrite ? 2790
                : 2761;

        switch (type)
        {
        case 12:
            break;
        case 15:
            msgObj = CxContext.msgs.generateMsg(2781, 2);
            break;
        case 16:
        case 17:
        case 18:
        case 19:
        case 21:
        case 22:
            msgObj = CxContext.msgs.generateMsg(2782, 2,
                    rec.getFilename());
            break;
        default:
            msgObj = CxContext.msgs.generateMsg(MSG_INFO_CODE, 2,
                    m_typeDescriptions.int2type(type), rec.getName());
            break;
        }
        CxContext.log.logMsg(msgObj);
    }

    /**
     * Writes a map or template file to disk and records it under its own type with no
     * implementation, so validateCompilableComponents can pair it with its definition. Map files
     * (16, 21) go to the NativeMaps directory. Template files (18, 22) go to the Java directory of
     * the template record already added in this run, or to the UserCollaborations directory when
     * that record holds no template object.
     */
    private final void writeImpl(XmlZipEntry rec) throws InterchangeExceptions
    {
        String writeDir = null;
        int type = rec.getType();
        
        if (type == 21 || type == 22)
            classFileInPackage = true;
        
        // determine which directory
        switch (type)
        {   
        case 16:
        case 21:
            writeDir = m_userHome + CxConstant.DLM_CLASS_DIRECTORY
                    + File.separator + "NativeMaps";
            break;
        case 18:
        case 22:
            DeployRecord dr = getReposObject(8, rec.getName());
            ReposCollaborationTemplate templateObj = (ReposCollaborationTemplate) dr
                    .getImpl();
            if (templateObj == null)
                writeDir = m_userHome + CxConstant.COLLAB_T_CLASS_DIRECTORY
                        + File.separator + "UserCollaborations";
            else
                writeDir = templateObj.getJavaDirName();
            break;
        }

        writeFile(rec, writeDir);

        // must add unique item to deploy records to get it synched out when not
        // compiling on the server
        m_deployRecords.add(type, new DeployRecord(rec, null,
                3));
    }
    
    /**
     * Linear search of one type's records by getName; the first match wins, and null is returned
     * when nothing matches. It only sees records already added in this run.
     */
    public DeployRecord getReposObject(int reposType, String name)
     {
         List rtnList = m_deployRecords.get(reposType);
         Iterator iter = rtnList.iterator();
         while (iter.hasNext())
         {
             DeployRecord obj = (DeployRecord) iter.next();
             if (obj.getName().equals(name))
                     return obj;
         }
         return null;
     }

    /**
     * Type 17 message files go under the map message directory and all others (type 19 from
     * tryToInsert) under the template message directory. No deploy record is added, so these files
     * play no part in the validation passes.
     */
    private final void writeMessages(XmlZipEntry rec)
        throws InterchangeExceptions
    {
        String writeDir = null;
        
        if (rec.getType() == 17)
            writeDir = m_userHome + CxConstant.DLM_MSGS_DIRECTORY;
        else 
            writeDir = m_userHome + CxConstant.COLLAB_T_MSGS_DIRECTORY;
        
        writeFile(rec, writeDir);
    }

    /**
     * Expects the entry data to be a byte array. An IOException is rethrown as a
     * RepositoryException with message 4 that names the absolute path. The stream is closed in
     * every case, and a failure to close is ignored.
     */
    private final void writeFile(XmlZipEntry rec, String writeDir)
            throws InterchangeExceptions
    {
        File file = openFile(writeDir, rec.getFilename());
        FileOutputStream outputStream = null;

        try
        {
            byte[] data = (byte[]) rec.getData();
            outputStream = new FileOutputStream(file);
            outputStream.write(data);
            outputStream.flush();
        }
        // convert to RepositoryException in order to preserve the name of the
        // file where the error occurred
        catch (IOException ex)
        {
            throw new RepositoryException(CxContext.msgs.generateMsg(
                    4, 6,
                    file.getAbsolutePath(), ex.getMessage()));
        }
        finally
        {
            if (outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException ignore)
                {
                }
            }
        }
    }

    /**
     * Creates the directory if needed, with message 7 when that fails, and rejects a file whose
     * canonical path leaves the directory, with message 5. An existing file is renamed to name
     * plus ".backup" and the pair is kept in backupFiles. The new empty file is created last and
     * returned.
     */
    private final File openFile(String writeDir, String filename)
            throws RepositoryException
    {
        File clsDir = new File(writeDir);
        boolean bHasOpened = true;

        try
        {
            if (!clsDir.isDirectory())
                bHasOpened = clsDir.mkdirs();
        }
        catch (SecurityException ex)
        {
                bHasOpened = false;
        }

        if (!bHasOpened)
            throw new RepositoryException(CxContext.msgs.generateMsg(
                    7, 6, clsDir
                            .getAbsolutePath()));
        
        String fileName = writeDir + File.separator + filename;
        File classFile = new File(fileName);
        boolean bInsideDir;
        try
        {
            bInsideDir = isInsideDirectory(clsDir, classFile);
        }
        catch (IOException ex)
        {
            throw new RepositoryException(CxContext.msgs
                    .generateMsg(5, 6,
                            classFile.getAbsolutePath(), ex.getMessage()));
        }
        if (!bInsideDir)
        {
            throw new RepositoryException(CxContext.msgs
                    .generateMsg(5, 6,
                            classFile.getAbsolutePath(),
                            "file name resolves outside of " + clsDir.getAbsolutePath()));
        }
        if (classFile.exists())
        {
            //make a backUP of original file just in case
           String backupName =  writeDir + File.separator + filename + ".backup";
            if (!classFile.renameTo(new File(backupName)))
            {
                throw new RepositoryException(CxContext.msgs
                        .generateMsg(6, 6,
                                        classFile.getAbsolutePath()));
            }
            
            //put filename and backup filename information into object
            ArrayList listTemp = new ArrayList();
            listTemp.add(fileName);
            listTemp.add(backupName);            
            backupFiles.add(listTemp);
        }

        try
        {
            classFile.createNewFile();
        }
        catch (IOException ex)
        {
            throw new RepositoryException(CxContext.msgs
                    .generateMsg(5, 6,
                            classFile.getAbsolutePath(), ex.getMessage()));
        }

        return classFile;
    }

    /**
     * The separator is appended before the prefix test so that a sibling sharing a prefix does not
     * count. For example, with dir "/h/NativeMaps", the file "/h/NativeMapsX/a.class" does not
     * start with "/h/NativeMaps/" and is rejected.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException
    {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator))
            dirPath = dirPath + File.separator;
        return file.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * Looks for existing "CxWIPObjects" data for the business object through event_ps. If any is
     * found, it reports code 2873 as a warning in design mode or 2874 as an error on a runtime
     * server, without stopping the insert. A database failure is only logged.
     */
    private void verifyNoBOinSystem(String boName) 
    {
		try {
			if (psBO == null) {
				psBO = new PersistentBusinessObject("CxWIPObjects");
				psBO.registerSpecialAccessorsForHotDeploy(event_ps);
			}
			if (psBO.doesBusObjExist(boName, event_ps)) 
			{
				if (m_isDesignMode) {
					logComponentError(
							2873,
							boName,
							0,
							ExecutionReport.getMessage(
									2873,
									6,
									boName));
				} 
				else 
				{
					logComponentError(
							2874,
							boName,
							0,
							new String[] { boName});
				}
			}
		} 
		catch (PersistentSessionException e) 
		{
			CxContext.log.logMsg("Cannot access db "+CxLogging.getExceptionString(e));
		}		
	}

    /**
     * On replacement, runs the optional existing-data check and deletes the old definition in the
     * transaction, then saves the new schema from the entry's string data. A null result from the
     * save is fatal with error 2819, and an IOException becomes an IllegalStateException.
     */
    private final void insertBO(XmlZipEntry rec, boolean overwrite)
            throws InterchangeExceptions
    {

        ReposBusObjSpecification busObjSpec = new ReposBusObjSpecification();
        String compName = rec.getName();
        if (overwrite)
        {
            if(hd_validate && bo_validate)
            {
            	verifyNoBOinSystem(compName);
            }
            busObjSpec.retrieve(m_ps,
            		compName).delete(m_ps);
        }

        try
        {
            busObjSpec = busObjSpec.saveBusinessObjectSchema((String)rec.getData(),false, m_ps);
            if (busObjSpec == null)
            {
                report.setError(2819,
                        "Business Object Definition", compName, rec
                                .getFilename());
                throw new ServiceFailedException();
            }
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
            throw new IllegalStateException();
        }

        m_deployRecords.add(0, new DeployRecord(rec, busObjSpec,
                3, overwrite));
    }

	/**
	 * On replacement, stores the old map's status in OverwrittenMap before deleting it, so
	 * release(false) can reload it. A parsed status of 4 sets action 0 and status 6 before the
	 * write, which makes activateComponent start the map after commit. Any failure from parsing to
	 * storing dependencies becomes a RepositoryException with message 2118.
	 */
	private final void insertMap(XmlZipEntry rec, boolean overwritten)
			throws RepositoryException, PersistentSessionException 
	{
		ReposNativeMapDefinition map;

		String name = rec.getName();
		if (overwritten) 
		{
			map = new ReposNativeMapDefinition();
			map = map.retrieve(name,m_ps);
			OverwrittenMap.put(name, new Integer(map.getStatus()));
			map.delete(m_ps, true, false);
		}

		map = new ReposNativeMapDefinition(name);
		map.isSame(name, allMaps);
		map.setXMLDoc((String) rec.getData(), false);

		int deployAction = 1;
		ReposMapDependency dep = new ReposMapDependency();		
		// The submap set is computed before parsing. A map missing from the increment set only
		// adds message 2838 there, and an empty set is stored as its dependencies.
		Set bps = getSubmapsFromDeployment(name);
		try
		{
			map.parseDocument(m_ps);
			int status = map.getStatus();
			if (status == 4) 
			{
				deployAction = 0;
				map.setStatus(6);
			}
			map.writeAndPopulate(m_ps, false);
			if(hd_validate)
				validateMapsConnBinding(name, map);
			dep.storeDependencies(name, bps, m_ps);
		} 
		catch (Exception ex) 
		{
			genRepositoryException(ex, name, "NativeMap");
		}
		map.setSyncOut();
		m_deployRecords.add(2, new DeployRecord(rec, map, deployAction,
				overwritten));
	}

    /**
     * Each connector that depends directly on this map and is not part of this deployment must
     * bind the map to one of the map's source business objects; a mismatch logs code 2872. A
     * connector the engine cannot find is reported as an internal error. Any other exception,
     * including an unknown map, ends the check silently.
     */
    private void validateMapsConnBinding(String mapName, ReposNativeMapDefinition map)
    {
        try{
            Set connSet = ria.getDirectDependents(mapName, "NativeMap");
            for(Iterator iterator = connSet.iterator(); iterator.hasNext();)
            {
                ComponentInfo info = (ComponentInfo)iterator.next();
                if(!"Connector".equals(info.getComponentType()))
                    continue;
    
                String connName = info.getComponentName();

                try
                { 
                    // don't check if connector is being deployed
                    if(ria.getIncrementSet().lookupAvailable(connName, "Connector")!=null)
                    	continue;

	                BusObjManager conn = m_engine.getConnector(connName);
	                String bo = conn.getBOfromAssocMap(mapName);
	                if(!contains(bo, map.getSrcBOs()))
	                {
	                    logComponentError(2872,
	                        mapName,
	                        2,
	                        new String[] { connName, mapName, bo,strArrayToStr(map.getSrcBOs(), " ")});
	                }              
                }
                catch(CxEngineObjectNotFound e)
                {
                	reportInternalError(connName, 1, e);
                }                    	                
            }
        }
        catch(Exception e1)
        {
            // Not a dependent
        }
    }
    
    /**
     * Linear equality test of str against each element; str must be non-null.
     */
    private boolean contains(String str, String array[])
    {
        boolean isSame = false;
    	for(int i=0; i< array.length; i++)
        {
            if(str.equals(array[i]))
            {
            	isSame = true;
            	break;
            }
        }
        return isSame;
    }
    
    /**
     * Returns the sorted names of the map's direct NativeMap prerequisites within this deployment.
     * If the map is not in the increment set, message 2838 is added and an empty set is returned,
     * so deployment continues.
     */
    private Set getSubmapsFromDeployment(String mapName)
    {
        ComponentInSetInfo cisi = ria.getIncrementSet().lookup(
                mapName, "NativeMap");
        if (cisi == null)
        {            
        	Artifact art = new Artifact(mapName, "NativeMap");
            art.setErrorCode(2838);
            String msg = ExecutionReport.getMessage(2838, 6, mapName);
            report.addMessage(art, msg);
            return Collections.EMPTY_SET;
        }
        Set depMRDs = cisi.getDirectPrerequisitesOfType("NativeMap");
        Set bos = new TreeSet();
        Iterator iterator = depMRDs.iterator();
        while (iterator.hasNext())
        {
            ComponentInSetInfo bo = (ComponentInSetInfo) iterator.next();
            bos.add(bo.getComponentName());
        }
        return bos;
    }

    /**
     * Deletes the old connector when replacing, builds the new one from the container
     * configuration, runs the binding checks (and, for a replacement, the transport check) when
     * hd_validate is set, then writes it. The record uses action 3 and keeps the overwrite flag
     * for loadConnectors.
     */
    private final void insertConnector(XmlZipEntry rec, boolean overwrite)
            throws InterchangeExceptions
    {
        String connName = rec.getName();
        ReposConnector connector = new ReposConnector();
        if (overwrite)
            connector.retrieve(m_ps, connName).delete(m_ps);
        connector.initFromXml((ContainerConfig) rec.getData());

        if (hd_validate)
        {
            // hd_validate MRDs for this connector
            validateExplicitBindings(connector);

            if(overwrite) // Check only if an existing one is replaced
                validateTransportSwitch(connName, connector);
        }

        connector.write(m_ps);

        m_deployRecords.add(1, new DeployRecord(rec, connector,
                3, overwrite));
    }

    /**
     * getAssocMapBO returns a flat list of map and business object pairs, read two at a time; for
     * example ["M1","BO1","M2","BO2"] checks M1 against BO1, then M2 against BO2. Source objects
     * come from this run's map record when the map is in the package, otherwise from the engine; a
     * map the engine lacks is skipped. A mismatch logs code 2872.
     */
    private void validateExplicitBindings(ReposConnector connector)
    {
    	ArrayList mapBOAssoc = connector.getAssocMapBO();
    	ComponentSet cs = ria.getIncrementSet();
    	List mapDRs = m_deployRecords.get(2);

    	String mapName,bo;
    	for(int i=0; i<mapBOAssoc.size(); i+=2)
    	{
    	   String[] boList = null;
    	   mapName = (String)mapBOAssoc.get(i);   
    	   if(cs.lookupAvailable(mapName, "NativeMap") != null)
    	   {
    		   	DeployRecord mdr;
        		ReposNativeMapDefinition rnmd=null;
        		Iterator iterator = mapDRs.iterator();
	            while(iterator.hasNext())
	            {
	                mdr = (DeployRecord)iterator.next();
	                if(mapName.equals(mdr.getComponentName()))
	                {
	                    rnmd = (ReposNativeMapDefinition)mdr.getImpl();
	        		    boList = rnmd.getSrcBOs();
	                    break;
	                }      
	            }
    	   }
    	   else
    	   {
    		   try {
				boList = m_engine.getMap(mapName,2).getSrcBOs();
    	   }
    	   catch (MetaDataNotFoundException ex1) 
    	   {
    		   //not found
    		   continue;
    	   }
    	   }
    	   bo = (String)mapBOAssoc.get(i+1);
    	   if(!contains(bo, boList))
    	   {
    	     logComponentError(2872,
                     connector.getEntityName(),
                     1,
                     new String[] { connector.getEntityName(), mapName, bo,strArrayToStr(boList, " ")});    		   
    	   }
    	}
    	
    }
    
    /**
     * Applies only when the loaded connector's transport is not IDL. A change of transport name,
     * or for JMS a change between optimized and non-optimized, is reported with code 2875 only if
     * the old queue still holds events. For example, old JMS with isOWip true and new
     * jms.TransportOptimized "false" gives the optimized/non-optimized message.
     */
    private void validateTransportSwitch(String connName, ReposConnector connector)
    {
    	try{
    		BusObjManager conn = m_engine.getConnector(connName);
    		String oldTransport = conn.getDeliveryTransportString();        
    		if(!"IDL".equalsIgnoreCase(oldTransport))
    		{
                // Verify the WIP is empty if the connector switched transport
                CxProperty cp = connector.getConfigInfo().getProp("DeliveryTransport");
                if(cp != null)
                {
                    String newTransport = cp.getFirstValue();		            
	    			boolean differentTransport = false;
	    			boolean checkOptimized = false;
	    			if(!oldTransport.equalsIgnoreCase(newTransport))
	    			{
	    				// Transport switched
	    				differentTransport = true;
	    			} 
	    			else if("JMS".equalsIgnoreCase(oldTransport)){
	    			    // Check the transport optimized or non-optimized 
	    			    checkOptimized = true;
	                    CxProperty cd = connector.getConfigInfo().getProp("jms.TransportOptimized");
	                    if(!(cd == null)){
	                        String newOptimized = cd.getFirstValue();

	                        boolean oldTransOptimized = conn.isOWip(); 
	                        boolean newTransOptimized = "true".equalsIgnoreCase(newOptimized);
	                        
	                        if(oldTransOptimized != newTransOptimized){
	                            differentTransport = true;
	                        }
	                    }
	    			}
	    			
	    			try
	    			{
	    				if(differentTransport && (!conn.queueIsEmpty(oldTransport))){
	    				    if(checkOptimized){
	    				        logComponentError(2875,
			                            connName,
			                            1,
			                            new String[] { connName, "JMS Optimized WIP", "JMS non-optimized WIP (or vice versa)"});
	     				    }else{
			    				logComponentError(2875,
			                            connName,
			                            1,
			                            new String[] { connName, oldTransport, newTransport});
	    				    }
	    				}
	    			}
	    			catch(Exception e)
	    			{
	    			}
                }
                else
                {
                    logComponentError(12510, connName, 1,
                            new String[] { "failed to get delivery transport from configuration file" });
                }
    		}
    	}
    	catch(ConnectorPropertyNotFound e1)
    	{
            logComponentError(12510, connName, 1,
                    "Could not find connector property DeliveryTransport "
                            + e1.toString());
    	}
    	catch (CxEngineObjectNotFound e2){
    		// ok, since no wip for a new connector
    	}
    }
    
	/**
	 * Each element is followed by the separator, including the last one, so {"A","B"} with " "
	 * gives "A B ".
	 */
	private static String strArrayToStr(String[] strArr, String sep) 
	{
		StringBuffer buf = new StringBuffer();

		for (int i = 0; i < strArr.length; i++)
			buf.append(strArr[i]).append(sep);
		return buf.toString();
	}

    /**
     * Applies the server configuration file to the running CxConfig object and adds no deploy
     * record. When no configuration object exists, the entry is ignored.
     */
    private final void insertServerConfig(XmlZipEntry rec)
            throws InterchangeExceptions
    {
        CxConfig config = CxContext.config;
        if (config == null)
            return;

        com.ibm.btools.entity.ConfigFile.ContainerConfig fileObj = (com.ibm.btools.entity.ConfigFile.ContainerConfig) rec.getData();
        config.initFromXml(fileObj);
    }

    /**
     * Security and role membership entries are handed whole to the admin service together with the
     * overwrite flag. deploy() took that flag from pi without any repository lookup.
     */
    private final void insertSecurityConfig(XmlZipEntry rec, boolean overwrite) throws InterchangeExceptions
    {
    	CxContext.getAdminService().readSecurityXML((Security)rec.getData(), overwrite);
    }

    private final void insertRoleMembershipConfig(XmlZipEntry rec, boolean overwrite) throws InterchangeExceptions
    {
    	CxContext.getAdminService().readRoleMembershipXML((RolesForMembership)rec.getData(), overwrite);
    }

    /**
     * Replaces the old definition when overwriting and writes the new one in the transaction.
     * Action 0, which later starts the relationship, is chosen when mapState2DomainState() returns
     * 4; otherwise 1. loadRelationships writes it again after commit.
     */
    private final void insertRelationship(XmlZipEntry rec, boolean overwrite)
            throws InterchangeExceptions
    {
        ReposRelnDefinition relation = new ReposRelnDefinition();
        if (overwrite)
            relation
                    .retrieve(m_ps, rec.getName())
                    .delete(m_ps);
        relation.initFromXml(m_ps,
                (Relationship) rec.getData());
        int deployAction = relation.mapState2DomainState() == 4 ? 0
                : 1;
        relation.write(m_ps, false,true);

        m_deployRecords.add(5 , new DeployRecord(rec, relation,
                deployAction,overwrite));
    }
    
    /**
     * Writes global relationship defaults but adds no deploy record, so nothing in the runtime
     * update or the rollback cleanup refers to them.
     */
    private final void insertSystemRelnDefaults(XmlZipEntry rec)
            throws InterchangeExceptions
    {
        RelnDefinitionGlobalDefaults relnDefs;
        relnDefs = new RelnDefinitionGlobalDefaults(m_ps, true);
        relnDefs.initFromXml(m_ps,
                (Relationship) rec.getData());
        relnDefs.write(m_ps);
    }

    /**
     * Updates the shared connection pool manager from the entry's string data and records it under
     * type 7 with action 11. release(false) removes these connections from the cache again. Any
     * failure becomes message 2118.
     */
    private final void insertDBConnection(XmlZipEntry rec) throws InterchangeExceptions
    {
        ReposDBConnectionPoolManager DBconInstance = ReposDBConnectionPoolManager.getInstance();
        try
        {
            DBconInstance.updateDBConnection(m_ps, (String)rec.getData());
            m_deployRecords.add(7, new DeployRecord(rec,
                    DBconInstance, 11));
        }
        catch(Exception ex)
        {
            genRepositoryException(ex, rec.getName(), m_typeDescriptions.int2type(rec.getType()));
        }
    }

    /**
     * Every collaboration is written as "INACTV"; one configured "ACTIVE" in the package is
     * remembered as action 0. activateCollaboration starts it only after commit and only if it is
     * fully bound.
     */
    private final void insertCollaboration(XmlZipEntry rec, boolean overwrite)
            throws InterchangeExceptions
    {
        ReposCollaboration collab = new ReposCollaboration();
        if (overwrite)
            collab.retrieve(m_ps, rec.getName()).delete(
                    m_ps);
        collab.initFromXml((Collaboration_2) rec.getData());

        int deployAction = 1;
        // deploy as inactive
        if ("ACTIVE".equals(collab.getConfiguredStatus()))
        {
            deployAction = 0;
            collab.setConfiguredStatus("INACTV");
        }

        if (hd_validate)
            validateCollab(collab, rec.getName());

        collab.write(m_ps);

        m_deployRecords.add(6, new DeployRecord(rec, collab,
                deployAction, overwrite));
    }

    /**
     * Compares the collaboration with its template. A template inserted earlier in this run is
     * used first; otherwise the template is fetched from the repository, and if none exists code
     * 2850 is reported. Subscription and user property differences are reported as deployment
     * errors (2848/2849 and 2860) but do not stop the insert.
     */
    private final void validateCollab(ReposCollaboration collab, String compName)
            throws InterchangeExceptions
    {
        String templateName = collab.getFromTemplate();
        ReposCollaborationTemplate oldTemplate = null;

        List list = m_deployRecords.get(8);
        Iterator iter = list.iterator();
        while (iter.hasNext())
        {
            DeployRecord rec = (DeployRecord) iter.next();
            if (rec.getComponentName().equals(templateName))
            {
                oldTemplate = (ReposCollaborationTemplate) rec.getImpl();
                break;
            }
        }

        if (oldTemplate == null)
        {
            ReposCollaborationTemplate obj = new ReposCollaborationTemplate();
            try
            {
                ReposCollaborationTemplate repTemplate = obj.retrieve(m_ps, templateName);
                boolean hasSubscripionChange = !repTemplate.equalsSimpleSubscription(collab);
                boolean hasUserPropertyChange = !collab.equalsUserProperties(repTemplate);

                if(hasUserPropertyChange){
                    logHDComponentError(compName, 6, 2860,
                        new String[] {compName, repTemplate.getEntityName()});
                }
                if(hasSubscripionChange){
                    logHDComponentError(compName, 6, 2848,
                        new String[] {compName, repTemplate.getEntityName()});
                }
            }
            catch (ReposEntityNotFoundException ex1)
            {
                logHDComponentError(compName, 6,
                        2850, new String[] {
                                compName });
            }
        }
        else
        {
            boolean bSubscriptionChanged = !oldTemplate
                    .equalsSimpleSubscription(collab);
            if (bSubscriptionChanged)
            {
                logHDComponentError(compName, 6,
                        2849, new String[] {
                                compName, oldTemplate
                                        .getEntityName() });

            }

            boolean bPropertyChanged = !oldTemplate
                    .equalsUserProperties(collab);

            if (bPropertyChanged)
            {
                logHDComponentError(compName, 6,
                        2860,
                        new String[] { compName,
                                oldTemplate.getEntityName() });
            }

        }
        return;
    }

    /**
     * The old template is fetched before the new one is built, because validateTemplate compares
     * the two. The old one is deleted only after validation, and its Java file information is kept
     * for cleanup. RepositoryException from populate is ignored, and other failures become message
     * 2118.
     */
    private final void insertCollabTemplate(XmlZipEntry rec, boolean overwrite)
            throws InterchangeExceptions
    {
        ReposCollaborationTemplate collab = new ReposCollaborationTemplate();
        String compName = rec.getName();
        ReposCollaborationTemplate oldCollab = null;
        if (overwrite)
        {
            oldCollab = collab.retrieve(m_ps, compName);
        }

        // build the collab template object
        collab.setEntityName(compName);
        collab.setXMLTemplate((String)rec.getData(), false);
        try
        {
            collab.populate(m_ps);
        }
        catch (RepositoryException ex)
        {
            // ignored
        }
        catch (Exception ex)
        {
            genRepositoryException(ex, compName, "Colaboration template");
        }

        collab.setIsNewObject(true);

        if (hd_validate)
            validateTemplate(oldCollab, overwrite, collab, compName);

        if (overwrite)
        {
            oldCollab.delete(m_ps,false);
            ArrayList listTemp = oldCollab.getJavaFileInformation();
            if (listTemp != null)                
                templateSrcFiles.add(listTemp);
        }

        collab.write(m_ps);
        m_deployRecords.add(8, new DeployRecord(rec,
                collab, 3, overwrite));
    }

    /**
     * For a replacement, detects subscription changes and whether the simple subscriptions changed
     * too. Each dependent collaboration outside this deployment that exists in the repository is
     * then sorted. A user property mismatch goes to the 2861 report. A subscription change that
     * leaves simple subscriptions equal goes to the 2847 report and nowhere else. Otherwise the
     * collaboration is queued for the subscription update (when simple subscriptions changed) and
     * the user update.
     */
    private void validateTemplate(ReposCollaborationTemplate oldCollab, boolean overwrite, ReposCollaborationTemplate collab, String templateName)
            throws InterchangeExceptions
    {
        boolean hasSubscriptionChange = false;
        boolean bSimpleSubscriptionChanged = false;
        boolean bPropertyChanged = false;
        ArrayList arrHDSubscriptionCollabs = new ArrayList();
        ArrayList arrUserPropertyChanged = new ArrayList();
        boolean hasLLBPChange = false;
        
        if(overwrite)
        {
            hasLLBPChange = !oldCollab.equalsLLBP(collab); 
            if(!oldCollab.isLLBP() && collab.isLLBP() && m_isDesignMode==false){
                hasLLBPChange = true;
            }

            hasSubscriptionChange = !oldCollab.equalsTemplateSubscription(collab); 
            if(hasSubscriptionChange){
                if(!oldCollab.equalsSimpleTemplateSubscription(collab)){
                    bSimpleSubscriptionChanged = true;
                }                
            }
        }

        // With no available template entry in the reference set, no collaboration is examined and
        // no report is produced.
        ComponentInSetInfo cisi = ria.getReferenceSet().lookupAvailable(
                templateName, "CollaborationTemplate");
		if (cisi != null) 
		{
			Set templateDepedents = cisi.getDirectDependents();
			Iterator iter = templateDepedents.iterator();
			while (iter.hasNext()) 
			{
				boolean skipSubscription = false;
				ComponentInfo ci = (ComponentInfo) iter.next();
				String cName = ci.getComponentName();
				String cType = ci.getComponentType();
				// only dependents that are not part of this deployment
				if (ria.getIncrementSet().lookupAvailable(cName, cType) == null) 
				{
					ReposCollaboration collabObj = new ReposCollaboration();
					ReposCollaboration collaboration = null;
					boolean deplyCollab=true;
					try 
					{
						collaboration = collabObj.retrieve(m_ps, cName);
					} 
					catch (ReposEntityNotFoundException ex11)
					{
						// Collaboration not deployed in repository 
						deplyCollab = false;
					} 					
					if (deplyCollab) 
					{
						if (!collab.equalsUserProperties(collaboration)) 
						{
							arrUserPropertyChanged.add(cName);
							bPropertyChanged = true;
						} 						
						else
						{
							if (hasSubscriptionChange
									&& !bSimpleSubscriptionChanged) 
							{
								bPropertyChanged = true;
								arrHDSubscriptionCollabs.add(cName);
								continue;
							}
							
							if (hasSubscriptionChange && bSimpleSubscriptionChanged && !skipSubscription) 
							{
								// Change in collaboration template user property
								// subscription
								arrSubCollabList.add(cName);								
							}
							if(!skipSubscription)
							{
								// merge username information
								arrCollabList.add(cName);								
							}
						}	
					}
				}
			}
			createHotDReport(arrHDSubscriptionCollabs,	2847, templateName);
			createHotDReport(arrUserPropertyChanged,	2861, templateName);
			
		}// if there are collaborations referencing template.        
    }

    /**
     * Joins the names with a trailing comma, for example ["C1","C2"] gives "C1,C2,". One
     * deployment error with the given code is then logged against the template. An empty list logs
     * nothing.
     */
    private void createHotDReport(ArrayList arrNames, int errCode, String templateName)
    {
        if(arrNames.size()==0)
            return;
        StringBuffer sBuff = new StringBuffer();
        String sEnd=",";
        int iSize = arrNames.size();
        for(int k=0; k<iSize; k++)
        {
            sBuff.append(arrNames.get(k)+sEnd);
        }
        if(arrNames.size()>0)
        {
            logHDComponentError(templateName, 8,
                    errCode,
                    new String[] { templateName, sBuff.toString() });
              }
    }
    
    /**
     * Deletes the old benchmark when replacing and saves the new one. The record holds no
     * implementation, since loadBenchmarks needs only the name.
     */
    private final void insertBenchmark(XmlZipEntry rec, boolean overwrite)
            throws InterchangeExceptions
    {

        ReposBenchMark benchMark = new ReposBenchMark();
        if (overwrite)
            benchMark.retrieve(m_ps, rec.getName()).deleteBenchmark(
                    m_ps);
        benchMark.initFromXml((Benchmark) rec.getData());
        benchMark.benchSave(m_ps);

        m_deployRecords.add(9, new DeployRecord(rec, null,
                3, overwrite));
    }

    /**
     * Replaces the whole schedule, not a single entry: all scheduler entries in memory are
     * removed, all stored entries are deleted in the transaction, then the entry's schedule is
     * loaded. The in-memory removal is not undone by a rollback.
     */
    private final void insertSchedule(XmlZipEntry rec)
            throws InterchangeExceptions
    {

        ReposScheduleEntry scheduledEntry = new ReposScheduleEntry();

        EngineGlobals.getJobSchedulingManager().removeAllScheduleEntries();

        scheduledEntry.deleteAllTx(m_ps);

        scheduledEntry.initFromXml(m_ps,
                (Schedule) rec.getData());

    }

    /**
     * Returns 2812 when the component is passive both in the monitor and on the server, 2881 when
     * only the monitor sees it as passive, and 2783 otherwise. reportIsActive treats only 2812 as
     * inactive.
     */
    private int getErrorActive(ComponentInSetInfo activeComps)
            throws InterchangeExceptions
    {

        if (isPassiveInMonitor(activeComps))
        {

            if (isPassiveInServer(activeComps))
                return 2812;
            else
                return 2881;
        }
        else
            return 2783;
    }

    /**
     * Fails the check when the component or any dependent is in use, adding message 2876 that
     * lists them under error code 2839.
     */
    private boolean reportIsInUse(ComponentInSetInfo failedComp)
    {
        Set comps = failedComp.getSelfAndDependentsInUse();

        if (comps.isEmpty())
            return false;

        Artifact artifact = new Artifact(failedComp);
        artifact.setErrorCode(2839);
        CxExceptionObject msgObj = CxContext.msgs.generateMsg(
                2876,
                6, componentsPrintstring(comps));
        String msg = msgObj.getMsg();
        report.addMessage(artifact, msg);

        return true;
    }

    /**
     * Formats each entry as type and quoted name, for example {Connector "C1", Collaboration "X"}.
     */
    private static String componentsPrintstring(Set comps)
    {
        StringBuffer buf = new StringBuffer();
        buf.append('{');
        Iterator it = comps.iterator();
        while (it.hasNext())
        {
            ComponentInSetInfo cisi = (ComponentInSetInfo) it.next();
            buf.append(cisi.getComponentType());
            buf.append(" \"");
            buf.append(cisi.getComponentName());
            buf.append('"');
            if (it.hasNext())
                buf.append(", ");
        }
        buf.append('}');

        return buf.toString();
    }

    /**
     * Connectors and collaborations the engine does not hold count as passive, as do all other
     * types. A connector's passivity comes from isStatusPassive. A relationship's comes from its
     * repository definition, whose lookup may throw.
     */
    private boolean isPassiveInServer(ComponentInSetInfo activeCompInfo)
            throws InterchangeExceptions
    {
        String name = activeCompInfo
                .getComponentName();
        String type = activeCompInfo.getComponentType();
        if (type.equals("Connector"))
        {
            try
            {
                BusObjManager connector = m_engine.getConnector(name);
                int status = connector.getStatus().getStatus();
                return isStatusPassive(status);
            }
            catch (CxEngineObjectNotFound ex)
            {
            }
            return true;
        }
        else if (type.equals("Relationship"))
        {
            return new ReposRelnDefinition().retrieve(m_ps, name)
                    .isDeActive();
        }
        else if (type.equals("Collaboration"))
        {
            try
            {
                CollaborationManager collob = m_engine.getCollaboration(name);
                return collob.isDeActive();
            }
            catch (CxEngineObjectNotFound ex)
            {
            }
            return true;
        }
        // other component types are treated as passive
        return true;
    }

    /**
     * Only the statuses 6, 10 and 11 count as passive; every other value counts as active.
     */
    private boolean isStatusPassive(int status)
    {
        switch (status)
        {
        case 6:
        case 10:
        case 11:
            return true;
        }
        return false;
    }

    /**
     * Looks up the domain member with monitor type code 2 for connectors, 7 for relationships and
     * 1 for collaborations, using the version the engine or repository reports. A component the
     * engine lacks, a missing member and other types all count as passive.
     */
    private boolean isPassiveInMonitor(ComponentInSetInfo activeCompInfo)
            throws InterchangeExceptions
    {
        DomainStateManager dsm = CxContext.domainStateManager;
        String name = activeCompInfo
                .getComponentName();
        String type = activeCompInfo.getComponentType();
        DomainMember member;
        if (type.equals("Connector"))
        {
            try
            {
                BusObjManager connector = m_engine.getConnector(name);
                member = dsm.getMember(name, connector.getVersion().toString(),
                        2);
            }
            catch (CxEngineObjectNotFound ex)
            {
                return true;
            }
        }
        else if (type.equals("Relationship"))
        {
            ReposRelnDefinition reln = new ReposRelnDefinition();
            reln = reln.retrieve(m_ps, name);
            member = dsm.getMember(name, reln
                    .getEntityVersion().toString(),
                    7);
        }
        else if (type.equals("Collaboration"))
        {
            try
            {
                CollaborationManager collob = (CollaborationManager) m_engine
                        .getInterchangeObject(name,
                                "Collaboration");
                member = dsm.getMember(name, collob.getVersion().toString(),
                        1);
            }
            catch (CxEngineObjectNotFound ex1)
            {
                return true;
            }
        }
        else
            return true;

        if (member != null)
            return isStatusPassive(member.getMemberStatus().status);

        // Would occur if monitor has no record of
        // passive dependent on server.
        return true;
    }

    /**
     * Always throws: the message 2118 takes an empty first argument, then the type, the component
     * name and the exception's message.
     */
    private final void genRepositoryException(Exception ex, String compName,
            String type)
            throws RepositoryException
    {
        CxVector v = new CxVector(4);
        v.add("");
        v.add(type);
        v.add(compName);
        v.add(ex.getMessage());
        throw new RepositoryException(CxContext.msgs.generateMsg(
                2118, 6, v));
    }

    /**
     * On failure, restores each file backup by deleting the new file and renaming the backup into
     * its place, ignoring errors. Both sessions are then released, with any open transaction
     * rolled back. On failure the map object pool is reset, replaced maps with former status 4 are
     * reloaded, and cached connections for type 7 records are removed.
     */
    private void release(boolean success)
            throws InterchangeExceptions
    {

        if(!success)
        {
            try
            {
                for (int i = 0; i < backupFiles.size(); i++)
                {
                    try
                    {
                        //if operation failed, remove from new directories and put back any old files from backup files
                        ArrayList listTemp = (ArrayList)backupFiles.get(i);
                        String newName = (String)listTemp.get(0);
                        File temp2 = new File(newName);
                        String backupName = (String)listTemp.get(1);
                        File temp1 = new File(backupName);
                        File temp3 = new File(newName);
                        boolean deleteFiles = temp3.delete();
                        temp1.renameTo(temp2);
                    }
                    catch (Exception exc)
                    {}
               }
            }
            catch (Exception exc)
            {}
        }

        if (event_ps != null)
        {
            event_ps.release();
            event_ps = null;
        }

        if (m_ps == null)
            return;

        try
        {
            // After a successful commit no transaction is open, so rollback runs only on the
            // failure paths.
            if (m_ps.inTransaction())
            {
                logRollback();
                m_ps.rollback();
            }
        }
        catch (PersistentSessionException ex)
        {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(2813,
                    6, ex.getExceptionObject().getMsg()));
        }
        finally
        {
            m_ps.release();
            m_ps = null;
            if(!success)
            {
            	// Clean up cache if error
            	List mrdList = m_deployRecords.get(2);
            	if(!mrdList.isEmpty())
            		ReposNativeMapDefinition.resetObjectPool();
            	Set sKeySet = OverwrittenMap.keySet();
            	Iterator itMRDs = sKeySet.iterator();
            	while(itMRDs.hasNext())
            	{                		               		            		
            		String mrdName = (String)itMRDs.next();
            		int status = ((Integer)OverwrittenMap.get(mrdName)).intValue();
            		ReposNativeMapDefinition map = new ReposNativeMapDefinition();
            		map = map.retrieve(mrdName);
            		String compId = map.getVersion();
            		if(status == 4)
            		{
            			try
            			{
            				// put back in the cache
            				EngineGlobals.getEngine().loadMap(mrdName, compId);
            			}
            			catch(Exception ex1)
            			{
            				// map not in the server
            				continue;
            			}
            		}
            	}
            	
            
                List connRecs = m_deployRecords.get(7);
                Iterator dit = connRecs.iterator();
                
                while (dit.hasNext())
                {
                    DeployRecord rec = (DeployRecord) dit.next();
                    ReposDBConnectionPoolManager.getInstance().deleteDBConnectionInCache(rec
                            .getComponentName());
                }
            }
        }
    }

    private void logRollback()
    {
        CxContext.log.logMsg(CxContext.msgs.generateMsg(2786, 2));
    }

    /**
     * A runtime server always analyzes; design mode does so only when pi.shouldValidate() is true.
     */
    private boolean shouldAnalyze()
    {
        return !m_isDesignMode || pi.shouldValidate();
    }

    /**
     * A leading type 12 entry is taken as the repository summary and consumed, so the deploy loop
     * never sees it. The progress total becomes the artifact count plus 11. Without a summary a
     * runtime server fails with a missing dependency graph, while design mode analyzes an empty
     * component list.
     */
    private void processTableOfContents() throws InterchangeExceptions
    {
        Collection deploy_comps = null;
        XmlZipEntry rec = contents.peek();
        if (rec.getType() == 12)
        {
            RepositorySummary summary = (RepositorySummary) rec.getData();
            contents.next();// advance and process remaining records normally
            XmlObjectVector vec = summary.getArtifacts();
            prgRecord.setTotalItem(vec.size() + 11);

            // generate component list
            deploy_comps = getArtifactsFromSummary(summary);
        }

        // in design mode any missing table of contents is ignored.
        if (deploy_comps == null)
        {
            if (!m_isDesignMode)
            {
                report.setMissingDependencyGraph();
                throw new ServiceFailedException();
            }
            deploy_comps = Collections.EMPTY_LIST;
            prgRecord.setTotalItem(11);
        }

        prgRecord.beginNextItem("Process Table of Contents", "Process Table of contents including referential integrity analysis.");
        ComponentSet undeployed_comps = ComponentSet.home
                .newComponentSet(deploy_comps);
        ria = ReferentialIntegrityAnalysis.manager
                .newAnalysis(m_reposCache, undeployed_comps);
        prgRecord.finishCurItem();
    }

    /**
     * Runs in two phases. The analysis and checks come first; a failure there releases resources
     * and rethrows. The transactional deploy loop, validation, commit and runtime update follow,
     * with release() in a finally block that is told whether the commit happened.
     */
    public void process() throws InterchangeExceptions
    {
    	
        try {
            processTableOfContents();
            prgRecord.beginNextItem("ValidateDeployment", "Validate the deployment if required");
            validateDeploymentIfRequired();
            prgRecord.finishCurItem();
            prgRecord.beginNextItem("CheckDuplicates", "Check active or in use or unexpected duplicates");
            // When duplicates are to be ignored, existing components are not checked here;
            // deploy() then skips each one through shouldOverwriteComponent.
            if (!pi.shouldIgnoreDuplicateComponents()) {
                failOnActiveOrInUseDuplicates();
                failOnUnexpectedDuplicates();
            }
            prgRecord.finishCurItem();
      
          }
        catch (ServiceFailedException x) {
            release(false);
            throw x;
        }
        catch (InterchangeExceptions x) {
            release(false);
            throw x;
        }
    
        XmlZipEntry zipRec = null;
        boolean bComplete = false;
    
        try {
            allMaps = new CxVector();
            ReposNativeMapDefinition map = new ReposNativeMapDefinition();
            allMaps = map.getAllNames();
            // Every insert from here until commit shares this one transaction, so a failure before
            // commit discards all repository changes of the package.
            m_ps.beginWork();
        
            boolean bModifiedServer = false;
            boolean bModifiedMonitor = false;
            int activeMsgCode = 2812;
        
            zipRec = null;
            XmlZipEntry prfRec = null;
    
            // now deploy
            while (contents.hasNext()) {
                zipRec = contents.next();
                boolean isImplType = isInTableOfContents(zipRec);
                // The object properties entry is held back until all other entries are in, because
                // insertObjectsProperties only updates business objects already recorded in this
                // run.
                if ("ObjectProperties.xml".equals(zipRec.getFilename())) {
                    prfRec = zipRec;
                    continue;
                }
                if (isImplType)
                    prgRecord.beginNextItem(zipRec.getComponentName(), zipRec.getComponentType());
                
                // A false result means an existing component was kept. It is still reported
                // through addComponentDeploymentSuccess, but with code 5062 instead of 5060.
                if (deploy(zipRec)) {
                    bModifiedServer = true;
                    int msgNum = 5060;
                    String message = "DeploySuccess";
                    Artifact artifact = new Artifact(zipRec.getName(), m_typeDispenser.int2type(zipRec.getType()), "*v", "*v", msgNum, message);
                    report.addComponentDeploymentSuccess(artifact);
                } else {
                    int msgNum = 5062;
                    String message = "DeploySkipForNoOverwrite";
                    Artifact artifact = new Artifact(zipRec.getName(), m_typeDispenser.int2type(zipRec.getType()), "*v", "*v", msgNum, message);
                    report.addComponentDeploymentSuccess(artifact);                    
                }
                
                if (isImplType)
                    prgRecord.finishCurItem();
            }//while
            
            // deploy the object properties file last
            if (prfRec != null) {
                prgRecord.beginNextItem(prfRec.getComponentName(), prfRec.getComponentType());
                
                int msgNum;
                String message;
                if (deploy(prfRec)) {
                    bModifiedServer = true;
                    
                    msgNum = 5060;
                    message = "DeploySuccess";
                } else {
                    msgNum = 5062;
                    message = "DeploySkipForNoOverwrite";
                }
                Artifact artifact = new Artifact(prfRec.getName(), m_typeDispenser.int2type(prfRec.getType()), "*v", "*v", msgNum, message);
                report.addComponentDeploymentSuccess(artifact);
                prgRecord.finishCurItem();                
            }
            
            prgRecord.beginNextItem("ValidateCompilableComponents", "Ensure necessary .java files are sent to server");
            validateCompilableComponents();
            prgRecord.finishCurItem();
            prgRecord.beginNextItem("ValidateSchemaInfo", "Ensure that schema information is valid");
            validateSchemaInfo();
            prgRecord.finishCurItem();
            prgRecord.beginNextItem("ValidateCollaborationPortsFullyBound", "ensure collaboration ports are fully bound");      
            validateCollaborationPortsFullyBound();
            prgRecord.finishCurItem();
            // On a runtime server, any validation problem that raised the report to severity 6
            // aborts here, before commit.
            if(!m_isDesignMode)
            {
	            // something went wrong validate that the report contains
	            // either warning or fatal messages
	            if (report.getSeverity() == 6)
	            	throw new ServiceFailedException();
            }	         

            prgRecord.beginNextItem("CommitOperation", "Commit database operations");
            m_ps.commit();
            prgRecord.finishCurItem();

            // Set only after a successful commit, so release() in the finally block keeps the new
            // files and the repository changes.
            bComplete = true;
            if(m_deployRecords.get(6)!= null && m_deployRecords.get(6).size()>0)
            {
                syncUpRecoveryModeForCollaborationsInConfig();
            }

            // The repository cache is updated with the merged set, and empty structure versions
            // are filled in, whether or not any entry was deployed.
            updateReposCache(ria.getMergedSet());
            // fill in missing structure versions of maps and collaboration templates
            updateStructureVersions(ria.getMergedSet());
            
            // If every entry was skipped, the runtime is left alone and only a warning that all
            // components were ignored is added.
            if (bModifiedServer) {
                logRepositorySuccess();
                prgRecord.beginNextItem("UpdateRuntime", "Update server-side runtime enviroment");	    	
                cleanupJavaFiles();
                updateRuntime();
                prgRecord.finishCurItem();

                logRuntimeSuccess();

                // grant the default root role access to the deployed components
                updateDfACLCtrl();
            }
            else
                report.setWarningIgnoredAllComponents();
        }//try
        catch (SerializationException ex) {
            report.setError(2819, zipRec.getComponentType(),
                zipRec.getComponentName(), zipRec.getFilename());
            throw new ServiceFailedException();
        }
        catch (BusObjDocumentException ex)  {
            report.setError(2819, zipRec.getComponentType(),
                zipRec.getComponentName(), zipRec.getFilename());
            throw new ServiceFailedException();
        }
        catch (InterchangeExceptions ex)
        {
        	report.setErrorDeploymentFailed(ex.getMessage(), 
                    zipRec.getComponentType(), zipRec.getComponentName());
            throw new ServiceFailedException();
        }
        catch (java.util.NoSuchElementException ex) {
            CxContext.log.logMsg(CxLogging.getExceptionString(ex));
            throw new IllegalStateException(ex.getMessage());
        }
        finally {
        	prgRecord.beginNextItem("ReleaseResources", "Release the resources used during deployment");
        	release(bComplete);
        	prgRecord.finishCurItem();
        }
    }//process

    /**
     * Fills in only maps and collaboration templates whose structure version is empty. The value
     * comes from this run's record for the component, or "4.2.0" when there is none.
     */
    public void updateStructureVersions(ComponentSet incSet)
    {
        String typeStr;
        Collection sets = incSet.getComponents();
        Iterator it = sets.iterator();
        while (it.hasNext())
        {
            Component comp = (Component) it.next();
            String version = comp.getStructureVersion();
            typeStr = comp.getComponentType();
            
            if (("NativeMap".equals(typeStr) || "CollaborationTemplate".equals(typeStr))
                && "".equals(version))
            {
                int reposType = m_typeDispenser.type2int(typeStr);
                DeployRecord dr = getReposObject(reposType, comp.getComponentName());
                if(dr == null)
                  	comp.setStructureVersion(new String("4.2.0"));
                else
                	comp.setStructureVersion(dr.getImpl().getStructureVersion().toString());
            }
        }
    }
    
    /**
     * Runs after commit. It deletes every backup made by openFile, then, only when compiling, the
     * old template Java files recorded by insertCollabTemplate. Every delete failure is ignored.
     */
    public void cleanupJavaFiles()
    {
        try
        {
            for (int i=0; i<this.backupFiles.size(); i++){
                try
                {    
                ArrayList listTemp = (ArrayList)this.backupFiles.get(i);
                String oldBackUp = (String)listTemp.get(1);
                File temp= new File(oldBackUp);
                temp.delete();
                }
                catch(Exception ex)
                {
                }
            }
        }
        catch(Exception e1)
        {
        }    
        if (!shouldCompile())
            return;
        
        
        try{    
            for (int i=0; i<this.templateSrcFiles.size(); i++)
            {
                try
                {
                    ArrayList listTemp = (ArrayList)this.templateSrcFiles.get(i);                
                    String back = (String)listTemp.get(1);
                    File temp= new File(back);
                    temp.delete();
                }
                catch(Exception ex)
                {
                }
            }
        }
        catch(Exception e1)
        {
        }
        
        
    }    

    /**
     * Not applied when overwriting is allowed. Otherwise every duplicate in the analysis gets its
     * own message 2107, and then the content is marked invalid and deployment stops.
     */
    private void failOnUnexpectedDuplicates()
    {
        if (pi.shouldOverwriteComponents())
            return;

        if (ria == null)
            return;
        Map dups = ria.getDuplicates();
        Iterator it = dups.values().iterator();
        String msg;
        ComponentInfo dup;
        while (it.hasNext())
        {
            dup = (ComponentInfo) it.next();
            msg = ExecutionReport.getMessage(2107, 6, "",
                    dup.getComponentType(), dup.getComponentName());
            Artifact artifact = new Artifact(dup);
            artifact.setErrorCode(2107);
            report.addMessage(artifact, msg);
        }
        if (dups.isEmpty() == false)
        {
            report.setErrorInvalidContent();
            throw new ServiceFailedException();
        }
    }

    /*
     * checks to see whether a component is active or is being used
     */
    private void failOnActiveOrInUseDuplicates()
            throws InterchangeExceptions
    {
        if (ria == null)
            return;

        Map dup = ria.getDuplicates();
        Iterator it = dup.values().iterator();

        boolean fail = false; // true if a conflicting component is found
        ComponentInSetInfo failCompInfo;
        while (it.hasNext())
        {

            // test for active components
            failCompInfo = (ComponentInSetInfo) it.next();
            if (reportIsActive(failCompInfo) || reportIsInUse(failCompInfo))
                fail = true;
        }
        if (fail) // fail the deployment
        { report.setError(2811); throw new ServiceFailedException(); }
    }

    /**
     * Adds an error artifact with the code from getErrorActive unless that code is 2812, in which
     * case the component counts as inactive and nothing is reported.
     */
    private boolean reportIsActive(ComponentInSetInfo failedComp)
            throws InterchangeExceptions
    {
        int msgCode = getErrorActive(failedComp);
        // the component is inactive
        if (msgCode == 2812)
            return false;

        Artifact artifact = new Artifact(failedComp);
        artifact.setErrorCode(msgCode);
        report.addError(artifact);

        return true;
    }

    /**
     * When analysis is required, the analysis must exist (error 2751 otherwise), the do-not-create
     * list is checked, and validateDeployment gets 6 and true. Otherwise an existing analysis is
     * validated with 4 and false.
     */
    private void validateDeploymentIfRequired()
    {
        if (shouldAnalyze())
        {
            if (ria == null)
            {
                report.setError(2751);
                throw new ServiceFailedException();
            }
            validateDoNotCreateRelationshipSchema();
            validateDeployment(ria, 6, true);
        }
        else if (ria != null)
            validateDeployment(ria, 4, false);
    }

    /**
     * Every name in the do-not-create list must be a Relationship in this package's increment set.
     * All missing names are reported with 2842 before the deployment fails with 2843.
     */
    private void validateDoNotCreateRelationshipSchema()
    {
    	if(pi.doNotCreateRelationshipsForAll())
    		return;
    	
        ComponentSet compSet = ria.getIncrementSet();
        boolean ok = true;
        Artifact artifact;
        Iterator it = pi.doNotCreateRelationshipSchema().iterator();
        while (it.hasNext())
        {
        	String rsn = (String)it.next();
        	
        	// validate the existence of the relationship
        	artifact = new Artifact(rsn,"Relationship");
        	if (compSet.lookup(artifact) == null)
            {
                String msg = ExecutionReport.getMessage(2842, 6, new String[] {rsn});
                report.addMessage(artifact, msg);
                ok = false;
            }
        }
        if(ok==false)
        {
        	report.setError(2843);
        	throw new ServiceFailedException();
        }        
    }
     
    private void logRepositorySuccess()
    {
        CxContext.log.logMsg(CxContext.msgs.generateMsg(
            2757, 2));
    }

    /**
     * Applies properties only to entries of type "BusinessObject" whose name matches a business
     * object recorded in this run. The probe record matches under DeployRecord.equals on owner
     * type 0 and the name.
     */
    private final void insertObjectsProperties(XmlZipEntry rec)
            throws InterchangeExceptions
    {
        ObjectProperties objProps = (ObjectProperties) rec.getData();
        if (objProps.object != null)
        {
            List busObjRecs = m_deployRecords.get(0);
            Enumeration objs = objProps.object.elements();
            while (objs.hasMoreElements())
            {
                object obj = (object) objs.nextElement();
                if ("BusinessObject".equals(obj.type.getValue()))
                {
                    String boName = obj.name.getValue();
                    // only business objects deployed with this package
                    if (busObjRecs.contains(new DeployRecord(boName, 0, boName, 0, null, 3)))
                        setBusinessObjectProperties(obj, boName);
                }
            }
        }
    }

    /**
     * Accepts only the flowTraceLevel property; any other name fails the deployment with error
     * 2880. Each value is read as an integer and stored through m_ps in the open transaction.
     */
    private void setBusinessObjectProperties(object obj, String boName)
            throws InterchangeExceptions
    {
        ReposBusObjSpecification busObjSpec = new ReposBusObjSpecification();
        Enumeration props = obj.property.elements();
        while (props.hasMoreElements())
        {
            property prop = (property) props.nextElement();
            String propName = prop.name.getValue();
            // flowTraceLevel is the only supported property
            if (!"flowTraceLevel".equals(propName))
            {
                report.setError(2880, propName, "Business Object Definition", boName);
                throw new ServiceFailedException();
            }
            int traceLevel = prop.value.getIntValue();
            busObjSpec.setReposBusObjFlowTraceLevel(m_ps, boName, traceLevel);
        }
    }

    /**
     * Types 0, 1, 2, 5, 6, 7, 8 and 9 get their own progress item in process(); every other type,
     * listed or not, is deployed without one.
     */
    private boolean isInTableOfContents(XmlZipEntry zipRec)
    {
        switch (zipRec.getType())
        {
        case 0:
        case 1:
        case 2:
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
            return true;

        case 10:
        case 11:
        case 13:
        case 16:
        case 17:
        case 18:
        case 19:
        case 24:
        case 25:
        case 23:
            return false;
        }
        return false;
    }

    /*
     * after all components are deployed, copy the recovery mode of each
     * deployed collaboration into the server configuration.
     */
    private void syncUpRecoveryModeForCollaborationsInConfig()
    {
        DeployRecord rec;
        String colabName;
        Iterator iter = m_deployRecords.get(6).iterator();
        while(iter.hasNext())
        {
        	rec = (DeployRecord) iter.next();
            ReposCollaboration collab = (ReposCollaboration) rec.getImpl();
            colabName = collab.getComponentName();
            
            String sysPropValue = null;
            String cfgValue = null;
            try
            {
                cfgValue = CxContext.config.getAttrValue("RECOVERY_MODE", colabName);
            }
            catch (CxConfigException ex1)
            {
                //it is ok for this to be thrown, if the value is not there
            }
            try
            {
                sysPropValue = collab.getSystemPropertyValue("RecoveryMode");
                if ("Always".equalsIgnoreCase(sysPropValue) ||
                    "Deferred".equalsIgnoreCase(sysPropValue))
                {
                    if (cfgValue == null)
                    {
                        if ("Deferred"
                                .equalsIgnoreCase(sysPropValue))
                        {
                            CxContext.config.setAttrValue("RECOVERY_MODE", colabName, sysPropValue, true);
                            CxContext.config.update();
                        }
                    }
                    else
                    {
                        if (!cfgValue.equalsIgnoreCase(sysPropValue))
                        {
                            CxContext.config.setAttrValue("RECOVERY_MODE", colabName, sysPropValue);
                            CxContext.config.update();
                        }
                    }
                }
            }
            catch (RepositoryException ex)
            {
                this.logComponentError(colabName, 6, ex.getExceptionObject());
            }
            catch (CxConfigException ex)
            {
                this.logComponentError(colabName, 6, ex.getExceptionObject());
            }
        }
    }
    
    /*
     * Grant the default root role access to the deployed components
     */
    private void updateDfACLCtrl()
    {
        CwAuthService authObj = CxContext.getAuthService();

        if(!(authObj.getSecurity()))
            return;
        
        String sDfACLCtrl = authObj.getDfACLCtrl();
        if( (sDfACLCtrl == null) || !(sDfACLCtrl.equalsIgnoreCase("true")))
            return;

        CwAdminService adminObj = CxContext.getAdminService();
        String sRootRole = authObj.getDfRootRole(); 

        String sDesc = null;
        try
        {
            sDesc = adminObj.getRoleDescription(sRootRole);
        }
        catch(Exception e)
        {
            Vector vec = new Vector(1);
            vec.add(e.getMessage()); 
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81171, 6, vec));
            
            return;
        }

        
        addACLCtrl(adminObj, sRootRole, 6, 3);
        addACLCtrl(adminObj, sRootRole, 1, 4);
        addACLCtrl(adminObj, sRootRole, 5, 7);
        addACLCtrl(adminObj, sRootRole, 2, 6);
        addACLCtrl(adminObj, sRootRole, 9, 8);
    }

    /**
     * For every record of the type, grants each operation whose name in
     * CwConstants.operationList[iPermType] is non-empty, silently. For example, two records and a
     * row with three non-empty names make six grant calls. A failed grant logs 81170, and the
     * remaining grants continue.
     */
    private void addACLCtrl(CwAdminService adminObj, String sRole, int iCompType, int iPermType)
    {
        List comList = m_deployRecords.get(iCompType);

        if(comList.isEmpty())
            return;

        DeployRecord rec = null;
        for(int j=0; j<comList.size(); j++)
        {
            int upperIndex = CwConstants.operationList[iPermType].length;
            for(int i=0; i<upperIndex; i++)
            {
                // Add property permission
                if(CwConstants.operationList[iPermType][i].length()>0)
                {
                    try
                    {
                        rec = (DeployRecord) comList.get(j);
                        adminObj.GrantAccessSilently(iPermType, rec.getComponentName(), i, sRole);
                    }
                    catch(Exception e)
                    {
                        Vector vec = new Vector(1);
                        vec.add(e.getMessage()); 
                        CxContext.log.logMsg(CxContext.msgs.generateMsg(81170, 6, vec));
                    }
                }// end of permission table row exists
            }// end of looping operations
        }// end of looping components of each type
    }

}
