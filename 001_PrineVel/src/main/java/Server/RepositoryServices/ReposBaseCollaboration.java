package Server.RepositoryServices;

import Collaboration.CollaborationGroup;

import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.Range;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ReposBaseCollaboration extends ReposEntityWithProperties {

    /** Constants */
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

    /**
     * Textual description of the collaboration.
     */
    protected String description = "";

    /**
     * The version that the Collab Repository is now thought to be
     */
    protected static final String REPOSITORY_VERSION_NUMBER = "4.3.0";

    /**
     * Table name for Collaboration repository entity
     */
    protected static final String MY_TABLE_NAME = "CxReposCollabs";

    protected String installDate = "";
    protected int maxTranLevel;

    /**
     * The time this entity was created.
     */
    protected String creationTime = "";

    /**
     * The last time this collaboration was modified.
     */
    protected String lastModified = "";

    /**
     * The recurring time when this collaboration is executed.
     */
    protected String startExecutionTime = "";

    /**
     * The endExecutionTime property cannot be used for a collaboration that is based on a  template.
     */
    protected String endExecutionTime = "";

    /**
     * The recurrence factor specifies the recurring time when this collaboration can be executed.
     */
    protected String recurrenceFactor = "";

    /**
     * The name of the package (if any) to which the collaboration belongs.
     */
    protected String packageName = "";

    /**
     * The default value for the Repository implicit transaction level delegation RepositoryTransactionLevel property
     */
    protected static final String REPOS_DEFAULT_TRAN_DELEGATION = "false";

    /**
     * Whether the transaction level is delegated.
     */
    protected boolean isDelegatedTransaction = true;

    /**
     * An object configured for a template.
     */
    protected String parent = "";

    /**
     * The version of the object configured for the template.
     */
    protected CxVersion parentVersion;

    /**
     * The Native Trace level.
     */
    protected int traceLevel;

    /**
     * An email address that the collaborations send their errors,
     * warning, or tracing messages to.
     */
    protected String messageRecipient = "";

    /**
     * Sync state bits of the collaboration: populated and/or compiled.
     * Default is out of sync.
     */
    private static final int OUT_OF_SYNC = 0;
    /**
     * POPULATED and COMPILED are independent bits in m_inSync. Setting both gives 1 | 2 = 3, and
     * then isPopulated() and isCompiled() are both true.
     */
    private static final int POPULATED = 1;
    private static final int COMPILED = 2;
    /**
     * Zero (OUT_OF_SYNC) means no bit is set. setSyncPopulated and setSyncCompiled only OR bits
     * in, so setSyncOut is the only way to clear them.
     */
    protected int m_inSync;

    /**
     * The notification information -- Business object references
     */
    protected Hashtable businessObjects;
    /**
     * This will be true if the property's description parameter was escaped.
     */
    protected boolean hasDescBeenEscaped = false;
    private boolean isClone = false;

    /**
     * The SCENARIO information.
     */
    protected Hashtable scenarios;
    /**
     * These constants are compared as versions against the stored repository version in upgrade().
     * CURRENT_STRUCTURE_VERSION is the one stamped on new instances.
     */
    protected static final String STRUCTURE_VERSION_3_0_0 = "1.0.0";
    protected static final String STRUCTURE_VERSION_4_0_0 = "2.0.0";
    protected static final String STRUCTURE_VERSION_4_2_0 = "4.2.0";
    protected static final String CURRENT_STRUCTURE_VERSION = STRUCTURE_VERSION_4_2_0;
    //  Name and Parameter fields for Retrieve Naming SQL
    private String NAME_RETRIEVAL;
    protected String NAME_RETRIEVAL_ON_TEMPLATENAME;
    protected CxVersion m_structureVersion;
    private String NAME_RETRIEVAL_ACCESSOR;
    protected String NAME_RETRIEVAL_ON_TEMPLATENAME_ACCESSOR;
    /**
     * These four tables are lazily built caches used by the equals*Subscription methods. Once
     * built, they are returned as they are and never rebuilt from businessObjects.
     */
    private Hashtable simpleBbusObjRefInfo = null;
    private Hashtable busObjRefInfo = null;
    private Hashtable reposVerbsInfo = null;
    private Hashtable simpleReposVerbsInfo = null;

    /**
     * Sets the table name and stamps the current structure version. If the version string fails to
     * parse, m_structureVersion stays null and getStructureVersion() falls back to the superclass
     * value.
     */
    public ReposBaseCollaboration() {
        super();
        myTableName = this.MY_TABLE_NAME;
        try {
            m_structureVersion = new CxVersion(CURRENT_STRUCTURE_VERSION);
        } catch (CxVersionFormatException cvfe) {
            // eat this.  We are to too far in the weeds now.
        }
    }

    /**
     * Constructor
     *
     * @param entityName java.lang.String
     */
    public ReposBaseCollaboration(String entityName) {
        // Runs the no-argument constructor first so the structure version is set. A null name is
        // stored as "" so later getEntityName() calls and message prefixes never see null.
        this();
        myTableName = this.MY_TABLE_NAME;
        if (entityName == null) {
            this.setEntityName("");
        } else {
            this.setEntityName(entityName);
        }
    }

    /**
     * Sets up the accessors to register on the server. Nothing to set up here;
     * the SQL used by this entity is set up in initSpecialAccessors.
     *
     * @see ReposEntityWithProperties.initAccessors()
     */
    public void initAccessors() {
        // All SQL for this entity is registered through
        // initSpecialAccessors/registerSpecialAccessors instead.
        return;
    }

    /**
     * The "special" accessors: these are set to be compiled on
     * the server as part of the repository start.
     */
    public void initSpecialAccessors() {

        // These fields stay null until this method runs. It must precede registerSpecialAccessors
        // and every doService call that uses the accessor names.
        NAME_RETRIEVAL = "CollabRetrieveName";
        NAME_RETRIEVAL_ACCESSOR = "select name, version, structureVersion, description from CxReposCollabs where isTemplate = ?";

        NAME_RETRIEVAL_ON_TEMPLATENAME = "CollabRetrieveNameOnTemplate";
        NAME_RETRIEVAL_ON_TEMPLATENAME_ACCESSOR = "select name, description from CxReposCollabs where fromTemplate = ? and isTemplate = ?";
    }

    /**
     * The compiler for the special accessors for table CxReposCollabs.
     *
     * @exception RepositoryException if an accessor could not be registered.
     */
    public void registerSpecialAccessors(PersistentSession connection) throws RepositoryException {
        try {
            // Each accessor name is bound to its SQL text on the session. Later doService calls
            // refer to the name, not the SQL.
            connection.registerAccessor(NAME_RETRIEVAL, NAME_RETRIEVAL_ACCESSOR);

            connection.registerAccessor(NAME_RETRIEVAL_ON_TEMPLATENAME,
                          NAME_RETRIEVAL_ON_TEMPLATENAME_ACCESSOR);
        } catch (PersistentSessionException e) {
            // A registration failure is reported as message 2004, with the class name and cause as
            // parameters and the original stack attached.
            CxVector parameters = new CxVector(2);
            parameters.addElement("ReposBaseCollaboration");
            parameters.addElement(e.getMessage());
            CxExceptionObject report = msg.generateMsg(2004, 8, parameters);
            report.setExceptionStackString(e);
            throw new RepositoryException(report);
        }
    }

    /**
     * returns a vector of the name, version, structure version and
     * description of all collaborations or templates.
     *
     * @return CxVector of column vectors
     * @exception RepositoryException if could not read names from table
     */
    public CxVector getAllNames()
            throws RepositoryException {
        PersistentSession cs = getConnection();
        try {

            CxVector params = new CxVector(1);
            // The isTemplate column holds the strings "true"/"false", so the query parameter is
            // chosen from the runtime subclass. Templates list templates; everything else lists
            // collaborations.
            if (this instanceof ReposCollaborationTemplate) {
                params.addElement("true");
            } else {
                params.addElement("false");
            }
            cs.doService(NAME_RETRIEVAL, params);
            CxVector rc = new CxVector();
            // All rows are drained into rc before the session is released. Each element is the
            // full column vector: name, version, structureVersion, description.
            while (cs.hasMoreElements()) {
                CxVector columns = (CxVector) cs.nextElement();
                rc.addElement(columns);
            }
            cs.release();
            return rc;
        } catch (Exception e) {
            /**
             * All Persistent Session Exceptions should be converted to
             * IBM WBI Framework Rep Exceptions.
             */
             cs.release();
            CxVector parameters = new CxVector(2);
            parameters.addElement("Collaborations");
            // InterchangeExceptions contribute only their message text. Any other exception
            // contributes its toString(), which includes the class name.
            if (e instanceof InterchangeExceptions) {
                parameters.addElement(((InterchangeExceptions) e).getMessage());
            } else {
                parameters.addElement(e.toString());
            }
            throw new RepositoryException(msg.generateMsg(2100, 6, parameters));
        }
    }

    /**
     * Retrieves the list of collaboration or template names and puts them into a vector,
     * in contrast to getAllNames which returns the full columns for each one.
     *
     * @return CxVector containing the names
     * @exception RepositoryException if could not read names from table
     */
    public CxVector getAllNamesInVector()
            throws RepositoryException {
        PersistentSession cs = getConnection();
        try {

            CxVector params = new CxVector(1);
            if (this instanceof ReposCollaborationTemplate) {
                params.addElement("true");
            } else {
                params.addElement("false");
            }

            cs.doService(NAME_RETRIEVAL, params);

            CxVector rc = new CxVector();
            while (cs.hasMoreElements()) {
                CxVector columns = (CxVector) cs.nextElement();
                // Only the first column, the name, is kept from each row.
                rc.addElement(columns.firstElement());
            }
            cs.release();
            return rc;

        } catch (Exception e) {
            /**
             * All Persistent Session Exceptions should be converted to
             * PrineVel.Exceptions.
             */
            cs.release();
            CxVector parameters = new CxVector(2);
            parameters.addElement("Collaborations");
            if (e instanceof InterchangeExceptions) {
                parameters.addElement(((InterchangeExceptions) e).getMessage());
            } else {
                parameters.addElement(e.toString());
            }
            throw new RepositoryException(msg.generateMsg(2100, 6, parameters));
        }
    }

    /**
     * returns an enumeration of all the names of collaborations or templates.
     *
     * @return java.util.Enumeration
     * @exception RepositoryException if could not read names from table
     */
    public Enumeration getAllNamesOnly()
            throws RepositoryException {
        Enumeration rc = null;
        try {
            // An empty table gives an empty enumeration, not null.
            CxVector v = getAllNamesInVector();
            rc = v.elements();
        } catch (RepositoryException e) {
            throw e;
        }
        return rc;
    }

    /**
     * Returns the name and description of the first entity found
     * in the database for the specified template.
     *
     * @param templateName          java.lang.String
     * @exception RepositoryException
     * @return                      the name and description columns, or null if none found
     */
    public CxVector getInfo(String templateName)
            throws RepositoryException {
        CxVector sumvector = null;
        CxVector columns = null;
        PersistentSession cs = getConnection();
        try {

            // There are two parameters in query order: fromTemplate, then isTemplate.
            CxVector params = new CxVector(2);
            params.addElement(templateName);
            if (this instanceof ReposCollaborationTemplate) {
                params.addElement("true");
            } else {
                params.addElement("false");
            }

            cs.doService(NAME_RETRIEVAL_ON_TEMPLATENAME, params);
            // Only the first matching row is read. The method returns null when no row matches.
            if (cs.hasMoreElements()) {
                columns = (CxVector) cs.nextElement();
                sumvector = columns;
            }
            cs.release();
        } catch (Exception e) {
            /**
             * All Persistent Session Exceptions should be converted to
             * PrineVel.Exceptions.
             */
            cs.release();
            CxVector parameters = new CxVector(2);
            parameters.addElement("Collaborations");
            if (e instanceof InterchangeExceptions) {
                parameters.addElement(((InterchangeExceptions) e).getMessage());
            } else {
                parameters.addElement(e.toString());
            }
            throw new RepositoryException(msg.generateMsg(2100, 6, parameters));
        }
        return sumvector;
    }
    
    /**
     * The key is name + type concatenated with no separator. For example, name "Order" with type
     * "In" gives "OrderIn". Two references whose concatenations coincide share one entry.
     * businessObjects must be non-null before this is called.
     */
    protected Hashtable buildSimpleBusObjRefInfo(){
	Enumeration busObjectRefsInfo;
	ReposBusinessObjectReference busObjRef;
	String busObjRefInfo;
	if(simpleBbusObjRefInfo != null)
	    return simpleBbusObjRefInfo;

	simpleBbusObjRefInfo = new Hashtable();
	busObjectRefsInfo = businessObjects.elements();
	while(busObjectRefsInfo.hasMoreElements()){
	    busObjRef = (ReposBusinessObjectReference)busObjectRefsInfo.nextElement();
	    busObjRefInfo = busObjRef.getBusObjName() + busObjRef.getBusObjType();
	    simpleBbusObjRefInfo.put(busObjRefInfo,busObjRef);
	}

	return simpleBbusObjRefInfo;
    }

    
    /**
     * Same as buildSimpleBusObjRefInfo, but the key also includes connector name and binding rule.
     * References that differ only in connector or binding are therefore kept apart.
     */
    protected Hashtable buildBusObjRefInfo(){
	Enumeration busObjectRefsInfo;
	ReposBusinessObjectReference busObjRef;
	String busObjRefKey;
	if(busObjRefInfo != null)
	    return busObjRefInfo;

	busObjRefInfo = new Hashtable();
	busObjectRefsInfo = businessObjects.elements();
	while(busObjectRefsInfo.hasMoreElements()){
	    busObjRef = (ReposBusinessObjectReference)busObjectRefsInfo.nextElement();
	    busObjRefKey = busObjRef.getBusObjName() + busObjRef.getBusObjType() + 
		busObjRef.getConnectorName() + busObjRef.getBindingRule();	
	    busObjRefInfo.put(busObjRefKey,busObjRef);
	}

	return busObjRefInfo;
    }
    
    /**
     * Keys each verb by entity name + join key + scenario name across all business object
     * references. This can throw, because getAllVerbs is declared to.
     */
    protected Hashtable buildreposVerbsInfo() throws RepositoryException{
	Enumeration busObjectRefsInfo;
	ReposBusinessObjectReference busObjRef;
	Enumeration resposVerbs;
	ReposVerb  reposVerb;
	String reposVerbInfo;
	if(reposVerbsInfo != null)
	    return reposVerbsInfo;

	reposVerbsInfo = new Hashtable();
	busObjectRefsInfo = businessObjects.elements();
	while(busObjectRefsInfo.hasMoreElements()){
	    busObjRef = (ReposBusinessObjectReference)busObjectRefsInfo.nextElement();
	    resposVerbs = busObjRef.getAllVerbs();
	    while (resposVerbs.hasMoreElements()) {
		reposVerb = (ReposVerb) resposVerbs.nextElement();
		reposVerbInfo  =  reposVerb.getEntityName() + reposVerb.getJoinKey()+ reposVerb.getScenarioName(); 
		reposVerbsInfo.put(reposVerbInfo,reposVerb);
	    }
	}

	return reposVerbsInfo;
    }

    /**
     * Keys each verb by entity name + join key only, so verbs differing only in scenario share one
     * key.
     */
    protected Hashtable buildSimpleReposVerbsInfo() throws RepositoryException{
	Enumeration busObjectRefsInfo;
	ReposBusinessObjectReference busObjRef;
	Enumeration resposVerbs;
	ReposVerb  reposVerb;
	String reposVerbInfo;
	if(simpleReposVerbsInfo != null)
	    return simpleReposVerbsInfo;

	simpleReposVerbsInfo = new Hashtable();
	busObjectRefsInfo = businessObjects.elements();
	while(busObjectRefsInfo.hasMoreElements()){
	    busObjRef = (ReposBusinessObjectReference)busObjectRefsInfo.nextElement();
	    resposVerbs = busObjRef.getAllVerbs();
	    while (resposVerbs.hasMoreElements()) {
		reposVerb = (ReposVerb) resposVerbs.nextElement();
		reposVerbInfo  =  reposVerb.getEntityName() + reposVerb.getJoinKey(); 
		simpleReposVerbsInfo.put(reposVerbInfo,reposVerb);
	    }
	}

	return simpleReposVerbsInfo;
    }

    /**
     * Compares only the key sets of the "PropertyValues" attributes, never their values. Both
     * collaborations must have a "PropertyValues" property, or the attribute lookup fails.
     */
    public boolean equalsUserProperties (ReposBaseCollaboration aCollaboration){

	Hashtable myProperties = this.getProperties();
	Hashtable hisProperties = aCollaboration.getProperties();
	ReposProperty reposProperty = (ReposProperty)myProperties.get("PropertyValues");
	ReposProperty AreposProperty = (ReposProperty)hisProperties.get("PropertyValues");
	Hashtable attr = reposProperty.getAttributes();
	Hashtable Aattr = AreposProperty.getAttributes();

	if (equalsSize(attr, Aattr)){
	    if (equalsKeys(attr,Aattr)){
		return true;
	    } else {
		return false;
	    }
	} else {
	    return false;
	}
    }

    /**
     * Size equality is checked first. Together with equalsKeys, it means the two key sets are
     * identical.
     */
    protected boolean equalsSize (Hashtable attr, Hashtable Aattr){
	Set s   = attr.entrySet();
	Set As  = Aattr.entrySet();
	if (s.size() == As.size()){ 
	    return true;
	} else {
	    return false;
	}

    }

    /**
     * This is a one-way subset check. It proves equality only when the sizes have already been
     * found equal.
     */
    protected boolean equalsKeys (Hashtable attr, Hashtable Aattr){
	Map.Entry entry;
	Set s   = attr.entrySet();
	Iterator fields = s.iterator();
	while(fields.hasNext()){
	    entry =(Map.Entry)fields.next();
	    if (!Aattr.containsKey(entry.getKey())){
		return false;
	    } 
	}

	return true;
    }

    public boolean equalsSimpleSubscription(ReposBaseCollaboration aCollaboration){
	
	// Both sides build and cache their tables on first use. Changes made to businessObjects
	// afterwards are not seen by later comparisons.
	Hashtable myInfo = buildSimpleBusObjRefInfo();
	Hashtable HisInfo = aCollaboration.buildSimpleBusObjRefInfo();

	if (equalsSize (myInfo, HisInfo)){
	    if (equalsKeys(myInfo, HisInfo)){
		return true;
	    } else {
		return false;
	    }
	} else {
	    return false;
	}
    }


    public boolean equalsCollabSubscription(ReposBaseCollaboration aCollaboration){
	
	Hashtable myInfo = buildBusObjRefInfo();
	Hashtable HisInfo = aCollaboration.buildBusObjRefInfo();

	if (equalsSize (myInfo, HisInfo)){
	    if (equalsKeys(myInfo, HisInfo)){
		return true;
	    } else {
		return false;
	    }
	} else {
	    return false;
	}
    }


    public boolean equalsTemplateSubscription(ReposBaseCollaboration aCollaboration)throws RepositoryException{
	Hashtable myInfo;
	Hashtable HisInfo;

	// The reference comparison runs first so that verb tables are only built when the references
	// already match.
	if (!equalsCollabSubscription(aCollaboration)){	
	    return false;
	} 

	myInfo = buildreposVerbsInfo();
	HisInfo = aCollaboration.buildreposVerbsInfo();

	if (equalsSize (myInfo, HisInfo)){
	    if (equalsKeys(myInfo, HisInfo)){
		return true;
	    } else {
		return false;
	    }
	} else {
	    return false;
	}
    }

    public boolean equalsSimpleTemplateSubscription(ReposBaseCollaboration aCollaboration)throws RepositoryException{
	Hashtable myInfo = buildSimpleReposVerbsInfo();
	Hashtable HisInfo = aCollaboration.buildSimpleReposVerbsInfo();

	if (equalsSize (myInfo, HisInfo)){
	    if (equalsKeys(myInfo, HisInfo)){
		return true;
	    } else {
		return false;
	    }
	} else {
	    return false;
	}
    }

    /**
     * Resets the business object reference table and creates the
     * business object reference that loads the others, with the message
     * prefix of this collaboration or template.
     * @return ReposBusinessObjectReference prepared bus obj ref
     */
    private ReposBusinessObjectReference loadBusObjRefsSetup() throws RepositoryException {
        // This discards any previously held references. The load that follows fills a fresh table.
        businessObjects = new Hashtable(REPOS_DEFAULT_HASH_TABLE_SIZE);
        String prefix;
        if (this instanceof ReposCollaboration) {
            prefix = "Collaboration ";
        } else {
            prefix = "Collaboration template ";
        }
        prefix = prefix.concat("\"" + this.getEntityName() + "\"");

        // Create the business object reference that will load the others.
        ReposBusinessObjectReference busObjRef;

        // This reference object is only a loader. It fills businessObjects and is not itself
        // added.
        busObjRef = new ReposBusinessObjectReference(prefix);

        return busObjRef;
    }

    /**
     * Loads the business object references of this collaboration or template.
     * @exception RepositoryException
     */
    protected void loadBusObjReferences()
            throws RepositoryException {
        ReposBusinessObjectReference busObjRef = loadBusObjRefsSetup();

        // A collaboration loads with its template name plus its own name. A template passes its
        // own name for both.
        if (this instanceof ReposCollaboration) {
            // get template name
            busObjRef.load(((ReposCollaboration) this).getFromTemplate(),
                           this.getEntityName(), businessObjects);
        } else {
            // this must be a template
            busObjRef.load(this.getEntityName(), this.getEntityName(), businessObjects);
        }
    }

    /**
     * Loads the business object references of this collaboration or template
     * using the given persistent session.
     * @param connection the persistent session
     * @exception RepositoryException
     */
    protected void loadBusObjReferences(PersistentSession connection)
            throws RepositoryException, PersistentSessionException {
        ReposBusinessObjectReference busObjRef = loadBusObjRefsSetup();

        if (this instanceof ReposCollaboration) {
            // get template name
            busObjRef.load(connection, ((ReposCollaboration) this).getFromTemplate(),
                           this.getEntityName(), businessObjects);
        } else {
            // this must be a template
            busObjRef.load(connection, this.getEntityName(), this.getEntityName(), businessObjects);
        }
    }

    /**
     * loads the scenario information from the repository WITH verbs
     * initializes the verb hashtable so later addVerb or existence checks
     * will work properly.
     * @return void
     * @exception RepositoryException
     */
    protected void loadScenarios()
            throws RepositoryException {
        // A null session is passed through. ReposScenario.load is left to obtain its own
        // connection.
        loadScenarios((PersistentSession) null, true);
    }

    /**
     * loads the scenario information from the repository
     * initializes the verb hashtable so later addVerb or existence checks
     * will work properly.
     * @param loadVerbs to load verbs or not
     * @return void
     * @exception RepositoryException
     */
    protected void loadScenarios(boolean loadVerbs)
            throws RepositoryException {
        loadScenarios((PersistentSession) null, loadVerbs);
    }

    /**
     * loads the scenario information from the repository WITH verbs
     * initializes the verb hashtable so later addVerb or existence checks
     * will work properly.
     * @param connection the persistent session
     * @return void
     * @exception RepositoryException
     */
    protected void loadScenarios(PersistentSession connection)
            throws RepositoryException {
        loadScenarios(connection, true);
    }

    /**
     * loads the scenario information from the repository
     * initializes the verb hashtable so later addVerb or existence checks
     * will work properly.
     * @param connection the persistent session
     * @param loadVerbs to load verbs or not
     * @return void
     * @exception RepositoryException
     */
    protected void loadScenarios(PersistentSession connection, boolean loadVerbs)
            throws RepositoryException {

        // initialize the scenario hashtable and load properties
        scenarios = new Hashtable(REPOS_DEFAULT_HASH_TABLE_SIZE);
        // The prefix appears in scenario messages, for example: Collaboration "Orders".
        String prefix;
        if (this instanceof ReposCollaboration) {
            prefix = "Collaboration ";
        } else {
            prefix = "Collaboration template ";
        }
        prefix = prefix.concat("\"" + this.getEntityName() + "\"");
        ReposScenario scenario = new ReposScenario(prefix);
        // The scenarios table is replaced before loading, so scenarios held earlier are dropped.
        scenario.load(connection, this.getEntityName(), scenarios, loadVerbs);
    }

    /**
     * Updates the database table CxReposCollabs. Does nothing here.
     */
    protected void update(PersistentSession connection) throws RepositoryException {
    }

    /**
     * Delete all properties, schedules, scenarios, and business objects for this collaboration
     * and when finished delete this collaboration.
     * @exception RepositoryException if some of the components could not be deleted.
     */
    public void delete()
            throws RepositoryException {
        // Pass to function which deletes everything.
        delete(true);
    }

    /**
     * Delete all properties, schedules, scenarios, and business objects for this collaboration
     * and when finished delete this collaboration, in its own transaction.
     * @exception RepositoryException if some of the components could not be deleted.
     */
    public void delete(boolean bCommit)
            throws RepositoryException {
        // Runs the cascade delete in one transaction on a fresh connection and commits only if
        // every step succeeds.
        PersistentSession connection = null;

        connection = getConnection();

        try {
            connection.beginWork();
            delete(connection);
            connection.commit();

        } catch (InterchangeExceptions e) {
            // Rollback is attempted only when a transaction is open. A rollback failure is
            // swallowed so the original error is the one reported.
            if (connection.inTransaction()) {
                try {
                    connection.rollback();
                } catch (PersistentSessionException rollbackFailure) {
                    // ignore -- already in bad shape
                }
            }
            if (e instanceof RepositoryException) {
                throw (RepositoryException) e;
            } else {
                CxVector parameters = new CxVector(4);
                parameters.addElement("");
                if (this instanceof ReposCollaboration) {
                    parameters.addElement("collaboration");
                } else {
                    parameters.addElement("collaboration template");
                }
                parameters.addElement(this.getEntityName());
                parameters.addElement(e.getMessage());
                throw new RepositoryException(msg.generateMsg(2117, 6, parameters));
            }

        } finally {
            // This runs on success and on failure. The connection is released, and the in-memory
            // properties and business objects are cleared either way.
            connection.release();
            connection = null;
            properties = null;
            businessObjects = null;
        }
    }

    /**
     * Delete all properties, scenarios, and business objects for this collaboration
     * and when finished delete this collaboration.
     * @param cs          the persistent session
     * @exception RepositoryException if some of the components could not be deleted.
     */
    public void delete(PersistentSession cs)
            throws RepositoryException {

        // Children are deleted before the collaboration row. Order: business object references,
        // properties, scenarios, schedules, then the row itself.
        if (isTraceEnabled(4)) {
            printTrace("Deleting " + this.getEntityName());
        }
        try {
            if (businessObjects != null) {
                Enumeration objects = businessObjects.elements();
                ReposBusinessObjectReference businessObjectRef;
                while (objects.hasMoreElements()) {
                    businessObjectRef = (ReposBusinessObjectReference) objects.nextElement();
                    // Collaborations delete their references with _delete, templates with delete.
                    if (this instanceof ReposCollaboration) {
                        businessObjectRef._delete(cs);
                    } else {
                        businessObjectRef.delete(cs);
                    }
                }
            }
            deleteAllProperties(cs);
            deleteAllScenarios(cs);
            deleteAllSchedules(cs);

            // then delete rest of the of the info
            CxVector v = new CxVector();
            v.addElement(this.getEntityName());
            // the isTemplate parameter of the delete query
            if (this instanceof ReposCollaboration) {
                v.add("false");
            } else {
                v.add("true");
            }
            cs.executeImmediate(deleteQuery, v);

            // Exactly one row is expected. Zero updated rows is reported as message 2137, and this
            // RepositoryException passes through the catch unchanged.
            if (cs.getUpdateCount() <= 0) {
                // then an error occurred -- should have deleted one row
                CxVector parameters = new CxVector(3);
                if (this instanceof ReposCollaboration) {
                    parameters.addElement("Collaboration ");
                } else {
                    parameters.addElement("Collaboration template ");
                }
                parameters.addElement(this.getEntityName());
                throw new RepositoryException(msg.generateMsg(2137, 6, parameters));
            }
            // In-memory children are cleared only after the row delete succeeded.
            properties = null;
            businessObjects = null;

        } catch (InterchangeExceptions ie) {
            // RepositoryExceptions are rethrown as they are. Other interchange errors become
            // message 2117, with kind, name and cause.
            if (ie instanceof RepositoryException) {
                throw (RepositoryException) ie;
            } else {
                CxVector parameters = new CxVector(4);
                parameters.addElement("");
                if (this instanceof ReposCollaboration) {
                    parameters.addElement("collaboration");
                } else {
                    parameters.addElement("collaboration template");
                }
                parameters.addElement(this.getEntityName());
                parameters.addElement(ie.getMessage());
                throw new RepositoryException(msg.generateMsg(2117, 6, parameters));
            }
        }
    }

    /**
     * deletes all the collaborations and templates, together with the
     * collaboration template blobs.
     * @param connection the persistent session
     * @exception RepositoryException if some of the components could not be deleted.
     */
    public void deleteAll(PersistentSession connection)
            throws RepositoryException {
        if (isTraceEnabled(4)) {
            printTrace("Deleting all collaborations and templates");
        }
        try {
            // This removes every row, collaborations and templates alike, followed by all
            // "CollabTemplate" blobs.
            String sql = "delete from " + MY_TABLE_NAME;
            connection.executeImmediate(sql);

            ReposBlob b = new ReposBlob("CollabTemplate");
            b.deletebyType(connection);

        } catch (InterchangeExceptions ie) {
            throw new RepositoryException(msg.generateMsg(2117, 6,
                                                          "collaborations", ie.getMessage()));
        }
    }

    /**
     * Creates a new index after creating a table of CxReposCollabs.
     * @exception RepositoryException  When creating index fails.
     * @param cs The persistent session.
     */
    private void addNewIndices(PersistentSession cs) throws RepositoryException {
        try {
            // Creation is skipped when the index exists, so calling this more than once has no
            // effect after the first time.
            if (!cs.existsIndex(null, MY_TABLE_NAME, "CollabIndex2")) {
                String sql = "create unique index CollabIndex2 on " + MY_TABLE_NAME + "(isTemplate, name)";
                cs.executeImmediate(sql);
            }

        } catch (PersistentSessionException e) {
            CxExceptionObject report = msg.generateMsg(2006,
                                                       8,
                                                       e.getMessage());
            report.setExceptionStackString(e);
        }
    }

    /**
     * Create database tables for Repository.
     *  @return none
     */
    public void createSchema(PersistentSession cs)
            throws RepositoryException {

        String sql = null;

        if (isTraceEnabled(6)) {
            printTrace("Creating schema for " + MY_TABLE_NAME);
        }

        // the table layout depends on the configured database
        if (getConfiguredDbms() == REPOS_DB_SQL_SERVER || getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE) {
            try {
                sql = "create table " + MY_TABLE_NAME + "(" +
                      "name nvarchar(160)not null" +
                      ", isTemplate nvarchar(6) not null" +
                      ", version nvarchar(30) not null" +
                      ", description nvarchar(255) null" +
                      ", configuredStatus nvarchar(6) null" +
                      ", installDate nvarchar(30) null" +
                      ", creationTime nvarchar(30) null" +
                      ", lastModified nvarchar(30) null" +
                      ", startExecutionTime nvarchar(30) null" +
                      ", endExecutionTime nvarchar(30) null" +
                      ", recurrenceFactor nvarchar(255) null" +
                      ", maxTranLevel integer null" +
                      ", isDelTransaction nvarchar(6) null" +
                      ", packageName nvarchar(255) null" +
                      ", parent nvarchar(255) null" +
                      ", parentVersion nvarchar(30) null" +
                      ", fromTemplate nvarchar(255) not null" +
                      ", traceLevel int" +
                      ", messageRecipient nvarchar(255) null" +
                      ", structureVersion nvarchar(30)not null" +
                      ", inSync int null" +
                      ")";
                // The table is created first, then its unique index on name.
                cs.executeImmediate(sql);

                sql = "create unique clustered index CollabIndex on " +
                      MY_TABLE_NAME + "(name)";
                cs.executeImmediate(sql);
            } catch (InterchangeExceptions ie) {
                CxExceptionObject report = msg.generateMsg(2006,
                                                           8,
                                                           ie.getMessage());
                report.setExceptionStackString(ie);
                throw new RepositoryException(report);
            }
        } else if (getConfiguredDbms() == REPOS_DB_ORACLE) {
            try {
                sql = "create table " + MY_TABLE_NAME + "(" +
                      "name varchar(160)not null" +
                      ", isTemplate varchar(6) not null" +
                      ", version varchar(30) not null" +
                      ", description varchar(255) null" +
                      ", configuredStatus varchar(6) null" +
                      ", installDate varchar(30) null" +
                      ", creationTime varchar(30) null" +
                      ", lastModified varchar(30) null" +
                      ", startExecutionTime varchar(30) null" +
                      ", endExecutionTime varchar(30) null" +
                      ", recurrenceFactor varchar(255) null" +
                      ", maxTranLevel integer null" +
                      ", isDelTransaction varchar(6) null" +
                      ", packageName varchar(255) null" +
                      ", parent varchar(255) null" +
                      ", parentVersion varchar(30) null" +
                      ", fromTemplate varchar(255) not null" +
                      ", traceLevel int" +
                      ", messageRecipient varchar(255) null" +
                      ", structureVersion varchar(30)not null" +
                      ", inSync int null" +
                      ")";
                cs.executeImmediate(sql);

                sql = "create unique index CollabIndex on " +
                      MY_TABLE_NAME + "(name)";
                cs.executeImmediate(sql);
            } catch (InterchangeExceptions ie) {
                CxExceptionObject report = msg.generateMsg(2006,
                                                           8,
                                                           ie.getMessage());
                report.setExceptionStackString(ie);
                throw new RepositoryException(report);
            }
        } else if (getConfiguredDbms() == REPOS_DB_DB2) {
            try {
                sql = "create table " + MY_TABLE_NAME + "(" +
                      "name varchar(160)not null" +
                      ", isTemplate varchar(6) not null" +
                      ", version varchar(30) not null" +
                      ", description varchar(255) " +
                      ", configuredStatus varchar(6) " +
                      ", installDate varchar(30) " +
                      ", creationTime varchar(30) " +
                      ", lastModified varchar(30) " +
                      ", startExecutionTime varchar(30) " +
                      ", endExecutionTime varchar(30) " +
                      ", recurrenceFactor varchar(255) " +
                      ", maxTranLevel integer " +
                      ", isDelTransaction varchar(6) " +
                      ", packageName varchar(255) " +
                      ", parent varchar(255) " +
                      ", parentVersion varchar(30) " +
                      ", fromTemplate varchar(255) not null" +
                      ", traceLevel int" +
                      ", messageRecipient varchar(255) " +
                      ", structureVersion varchar(30)not null" +
                      ", inSync int " +
                      ")";
                cs.executeImmediate(sql);

                sql = "create unique index CollabIndex on " +
                      MY_TABLE_NAME + "(name) cluster allow reverse scans";
                cs.executeImmediate(sql);
            } catch (InterchangeExceptions ie) {
                CxExceptionObject report = msg.generateMsg(2006,
                                                           8,
                                                           ie.getMessage());
                report.setExceptionStackString(ie);
                throw new RepositoryException(report);
            }
        } else if (getConfiguredDbms() == REPOS_DB_INFORMIX) {
            try {
                sql = "create table " + MY_TABLE_NAME + "(" +
                      "name varchar(160)not null" +
                      ", isTemplate varchar(6) not null" +
                      ", version varchar(30) not null" +
                      ", description varchar(255) null" +
                      ", configuredStatus varchar(6) null" +
                      ", installDate varchar(30) null" +
                      ", creationTime varchar(30) null" +
                      ", lastModified varchar(30) null" +
                      ", startExecutionTime varchar(30) null" +
                      ", endExecutionTime varchar(30) null" +
                      ", recurrenceFactor varchar(255) null" +
                      ", maxTranLevel integer null" +
                      ", isDelTransaction varchar(6) null" +
                      ", packageName varchar(255) null" +
                      ", parent varchar(255) null" +
                      ", parentVersion varchar(30) null" +
                      ", fromTemplate varchar(255) not null" +
                      ", traceLevel int" +
                      ", messageRecipient varchar(255) null" +
                      ", structureVersion varchar(30)not null" +
                      ", inSync int null" +
                      ")";
                cs.executeImmediate(sql);

                sql = "create unique cluster index CollabIndex on " +
                      MY_TABLE_NAME + "(name)";
                cs.executeImmediate(sql);
            } catch (InterchangeExceptions ie) {
                CxExceptionObject report = msg.generateMsg(2006,
                                                           8,
                                                           ie.getMessage());
                report.setExceptionStackString(ie);
                throw new RepositoryException(report);
            }
        } else {
            throw new RepositoryException(msg.generateMsg(2139, 6));
        }

        // The (isTemplate, name) unique index is added after the table exists.
        addNewIndices(cs);

        // finally update the version information
        ReposVersion v = new ReposVersion("CxReposCollaborations",REPOSITORY_VERSION_NUMBER);

        // Accessors must be registered before retrieve/write can run their services.
        v.registerAccessors(cs);

        try {
            ReposVersion stored = v.retrieve(cs, "CxReposCollaborations");
            // The stored version is rewritten only when it differs from REPOSITORY_VERSION_NUMBER.
            // If none is stored yet, the current one is written.
            if (stored.getVersion().compareTo(REPOSITORY_VERSION_NUMBER) != 0) {
                // get rid of old one and write the new one
                stored.delete(cs);
                v.write(cs);
            }
        } catch (ReposEntityNotFoundException e) {
            // no version stored yet
            v.write(cs);
        }
    }

    /*
    * Upgrades the table CxReposCollabs to the current repository version
    * using the given persistent session, which is released when done.
    */
    public void upgrade(PersistentSession cs)
            throws RepositoryException {
        String sql = null;

//Find relevant information and compare for processing sql statements.
        addNewIndices(cs);
        // The stored version is read before any change. Nothing is altered unless it is older than
        // REPOSITORY_VERSION_NUMBER.
        ReposVersion v = new ReposVersion().retrieve(
                "CxReposCollaborations");
        CxVersion storedVersion = v.getVersion();

        try {

            if (storedVersion.compareTo(REPOSITORY_VERSION_NUMBER) < 0) {

//If we are going to process updates then begin work to control sql.
                if (cs.inTransaction() == false) {
                    cs.beginWork();
                }
                // structure older than 4.2.0
                if (storedVersion.compareTo(STRUCTURE_VERSION_4_2_0) < 0) {
                    if (getConfiguredDbms() == REPOS_DB_ORACLE) {
                        sql = "alter table " + MY_TABLE_NAME + " modify name varchar(160)";
                        cs.executeImmediate(sql);
                    }

                    if (getConfiguredDbms() == REPOS_DB_SQL_SERVER || getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE || getConfiguredDbms() == REPOS_DB_INFORMIX) {
                        alterSQLTableSchema(cs);
                    }

                    if (getConfiguredDbms() == REPOS_DB_DB2) {
                        sql = "alter table " + MY_TABLE_NAME + " alter name set data type varchar(160)";
                        cs.executeImmediate(sql);
                    }
                }

                // The version record is advanced only after the schema changes, so an interrupted
                // upgrade is retried on the next run.
                v.setEntityVersion(new CxVersion(REPOSITORY_VERSION_NUMBER));
                v.update(cs);
                if (cs.inTransaction()) {
                    cs.commit();
                }
                cs.release();
            }
        } catch (InterchangeExceptions IE) {
            CxExceptionObject report = msg.generateMsg(2006,
                                                       8,
                                                       MY_TABLE_NAME);
            report.setExceptionStackString(IE);
            throw new RepositoryException(report);
        }
    
        finally {
            if (cs != null) {
                cs.release();
                cs = null;
            }
        }
         

    }

    public void upgrade()
            throws RepositoryException {
        // Uses a fresh connection, which upgrade(PersistentSession) releases.
        upgrade(getConnection());

    }


    private void alterSQLTableSchema(PersistentSession cs)
            throws RepositoryException {
        String sql = null;

        try {
            sql = "alter table " + MY_TABLE_NAME
                  + " alter column version nvarchar(30)not null";
            cs.executeImmediate(sql);

            sql = "alter table " + MY_TABLE_NAME
                  + " alter column description nvarchar(255)";
            cs.executeImmediate(sql);

            sql = "alter table " + MY_TABLE_NAME
                  + " alter column configuredStatus nvarchar(6)";
            cs.executeImmediate(sql);

            sql = "alter table " + MY_TABLE_NAME
                  + " alter column installDate nvarchar(30)";
            cs.executeImmediate(sql);

            sql = "alter table " + MY_TABLE_NAME
                  + " alter column creationTime nvarchar(30)";
            cs.executeImmediate(sql);

            sql = "alter table " + MY_TABLE_NAME
                  + " alter column lastModified nvarchar(30)";
            cs.executeImmediate(sql);

            sql = "alter table " + MY_TABLE_NAME
                  + " alter column startExecutionTime nvarchar(30)";
            cs.executeImmediate(sql);

            sql = "alter table " + MY_TABLE_NAME
                  + " alter column endExecutionTime nvarchar(30)";
            cs.executeImmediate(sql);

            sql = "alter table " + MY_TABLE_NAME
                  + " alter column recurrenceFactor nvarchar(255)";
            cs.executeImmediate(sql);

            sql = "alter table " + MY_TABLE_NAME
                  + " alter column isDelTransaction nvarchar(6)";
            cs.executeImmediate(sql);

            sql = "alter table " + MY_TABLE_NAME
                  + " alter column packageName nvarchar(255)";
            cs.executeImmediate(sql);

            sql = "alter table " + MY_TABLE_NAME
                  + " alter column parent nvarchar(255)";
            cs.executeImmediate(sql);

            sql = "alter table " + MY_TABLE_NAME
                  + " alter column parentVersion nvarchar(30)";
            cs.executeImmediate(sql);

            sql = "alter table " + MY_TABLE_NAME
                  + " alter column fromTemplate nvarchar(255)";
            cs.executeImmediate(sql);

            sql = "alter table " + MY_TABLE_NAME
                  + " alter column messageRecipient nvarchar(255)";
            cs.executeImmediate(sql);

            sql = "alter table " + MY_TABLE_NAME
                  + " alter column structureVersion nvarchar(30)not null";
            cs.executeImmediate(sql);

            // Both indexes covering name are dropped before the name and isTemplate columns are
            // altered, then recreated afterwards.
            if (cs.existsIndex(null, MY_TABLE_NAME, "CollabIndex") == true) {
                sql = "Drop Index " + MY_TABLE_NAME + ".CollabIndex";
                cs.executeImmediate(sql);
            }

            if (cs.existsIndex(null, MY_TABLE_NAME, "CollabIndex2") == true) {
                sql = "Drop Index " + MY_TABLE_NAME + ".CollabIndex2";
                cs.executeImmediate(sql);
            }

            sql = "alter table " + MY_TABLE_NAME
                  + " alter column name nvarchar(160)not null";
            cs.executeImmediate(sql);

            sql = "alter table " + MY_TABLE_NAME
                  + " alter column isTemplate nvarchar(6) not null";
            cs.executeImmediate(sql);

            // Recreates the same two indexes that createSchema builds for DBMS codes 1 and 2.
            sql = "create unique clustered index CollabIndex on " +
                  MY_TABLE_NAME + "(name)";
            cs.executeImmediate(sql);

            sql = "create unique index CollabIndex2 on " +
                  MY_TABLE_NAME + "(isTemplate, name)";
            cs.executeImmediate(sql);
        } catch (Exception IE) {
            CxExceptionObject report = msg.generateMsg(2260,
                                                       8, MY_TABLE_NAME, IE.toString());
            report.setExceptionStackString(IE);
            throw new RepositoryException(report);
        }
    }

    /**
     * Returns a pointer to the enumeration of all the
     * ReposBusinessObjectReferences associated with this collaboration or
     * template entity.
     *
     * @return   Enumeration of Repository business object references
     */
    public Enumeration getAllBusinessObjects() {
        // When no references are loaded, this returns an empty enumeration rather than null, so
        // callers can iterate without a check.
        if (businessObjects == null) {
            CxVector v = new CxVector(1);
            return v.elements();
        } else {
            return businessObjects.elements();
        }
    }

    /**
     * Gets the specific business object reference information for the
     * repositoryBusob specified by the objectName.
     *
     * @param objectName  The name of the business object to search for
     * @return The Repository business object reference that corresponds to the name passed in.
     * @exception RepositoryException if the specific business object reference could not be found
     */
    public ReposBusinessObjectReference getSpecificBusinessObject(String objectName)
            throws RepositoryException {
        ReposBusinessObjectReference ret = null;
        String prefix;

        if (isTraceEnabled()) {
            printTrace("Finding business object reference " + objectName);
        }
        if (businessObjects == null) {
            CxVector parameters = new CxVector(5);
            parameters.addElement("");
            parameters.addElement("business object reference");
            parameters.addElement(objectName);
            if (this instanceof ReposCollaboration) {
                parameters.addElement("collaboration");
            } else {
                parameters.addElement("collaboration template");
            }
            parameters.addElement(this.getEntityName());
            throw new ReposEntityNotFoundException(msg.generateMsg(2101, 6, parameters));
        } else {

            if (this instanceof ReposCollaboration) {
                prefix = "Collaboration ";
            } else {
                prefix = "Collaboration template ";
            }

            prefix = prefix.concat("\"" + this.getEntityName() + "\": ");

            // create the simple bus obj ref
            ReposBusinessObjectReference lookfor = new ReposBusinessObjectReference(this.getEntityName(),
                                                               objectName, prefix);

            // look it up in the hashtable
            ret = (ReposBusinessObjectReference) businessObjects.get(lookfor.getBusObjRefHashKey());
            // A missing table and a missing entry both raise ReposEntityNotFoundException with
            // message 2101.
            if (ret == null) {
                CxVector parameters = new CxVector(5);
                parameters.addElement("");
                parameters.addElement("business object reference");
                parameters.addElement(objectName);
                if (this instanceof ReposCollaboration) {
                    parameters.addElement("collaboration");
                } else {
                    parameters.addElement("collaboration template");
                }
                parameters.addElement(this.getEntityName());
                throw new ReposEntityNotFoundException(msg.generateMsg(2101, 6, parameters));
            }
        }

        return ret;
    }

    /**
     * Creates an empty Repository business object reference
     * associated with this collaboration or template entity
     * with the message prefixed with the name of this collaboration or template.
     */
    public ReposBusinessObjectReference createEmptyBusObjRef(String objectName)
            throws RepositoryException {
        String prefix;
        if (this instanceof ReposCollaboration) {
            prefix = "Collaboration ";
        } else {
            prefix = "Collaboration template ";
        }
        prefix = prefix.concat("\"" + this.getEntityName() + "\": ");
        ReposBusinessObjectReference busObjRef = new ReposBusinessObjectReference(this.getEntityName(),
                                                             objectName, prefix);
        // a port of a collaboration takes its verbs from the collaboration's template
        if (this instanceof ReposCollaboration && ((ReposCollaboration) this).getFromTemplate() != null)
            busObjRef.setTemplateName(((ReposCollaboration) this).getFromTemplate());

        return busObjRef;
    }

    /**
     * Adds a business object reference to the collaboration or template.
     *
     * @param busObj                  obj reference that was created earlier
     * @exception RepositoryException when add busobj fails
     */
    public void addBusObjReference(ReposBusinessObjectReference busObj)
            throws RepositoryException {
        if (isTraceEnabled(2)) {
            printTrace("Adding business object reference " + busObj.getEntityName() +
                       " to " + this.getEntityName());
        }
        // A reference without a type is rejected with message 2105 before anything is stored.
        if (busObj.getBusObjType() == null) {
            CxVector parameters = new CxVector(4);
            parameters.addElement(busObj.getEntityName());
            if (this instanceof ReposCollaboration) {
                parameters.addElement("collaboration");
            } else {
                parameters.addElement("collaboration template");
            }
            parameters.addElement(this.getEntityName());
            throw new RepositoryException(msg.generateMsg(2105, 6, parameters));
        }
        // The table is created on first add, so adding works even if nothing was loaded.
        if (businessObjects == null) {
            businessObjects = new Hashtable(REPOS_DEFAULT_HASH_TABLE_SIZE);
        }
        // A duplicate hash key is rejected with message 2108. The existing entry is kept.
        if (businessObjects.containsKey(busObj.getBusObjRefHashKey())) {
            CxVector parameters = new CxVector(4);
            parameters.addElement("");

            if (this instanceof ReposCollaboration) {
                parameters.addElement("collaboration");
            } else {
                parameters.addElement("collaboration template");
            }

            parameters.addElement(this.getEntityName());
            parameters.addElement("business object reference");
            parameters.addElement(busObj.getBusObjName());
            throw new RepositoryException(msg.generateMsg(2108, 6, parameters));
        }

        businessObjects.put(busObj.getBusObjRefHashKey(), busObj);
    }

    /**
     * Deletes the specified business object from the collaboration, collaboration template.
     *
     * @param objectName The name of the business object to delete
     * @exception RepositoryException if not able to delete business object
     */
    public void deleteBusObjReference(String connectorName, String objectName)
            throws RepositoryException {
        ReposBusinessObjectReference lookfor = null;
        ReposBusinessObjectReference ret = null;
        String prefix;

        if (isTraceEnabled(4)) {
            printTrace("Deleting business object reference " + objectName + " from " +
                       this.getEntityName());
        }

        if (businessObjects == null) {
            CxVector parameters = new CxVector(4);
            parameters.addElement("");
            parameters.addElement("business object reference");
            parameters.addElement(objectName);
            if (this instanceof ReposCollaboration) {
                parameters.addElement("collaboration");
            } else {
                parameters.addElement("collaboration template");
            }
            parameters.addElement(this.getEntityName());
            throw new ReposEntityNotFoundException(msg.generateMsg(2106, 6, parameters));
        } else {
            if (this instanceof ReposCollaboration) {
                prefix = "Collaboration ";
            } else {
                prefix = "Collaboration template ";
            }
            prefix = prefix.concat("\"" + this.getEntityName() + "\": ");

            // create the simple bus obj ref
            lookfor = new ReposBusinessObjectReference(this.getEntityName(),
                                                       objectName, prefix);

            // look it up in the hashtable and remove it
            ret = (ReposBusinessObjectReference) businessObjects.remove(lookfor.getBusObjRefHashKey());
            if (ret == null) {
                CxVector parameters = new CxVector(4);
                parameters.addElement("");
                parameters.addElement("business object reference");
                parameters.addElement(objectName);
                if (this instanceof ReposCollaboration) {
                    parameters.addElement("collaboration");
                } else {
                    parameters.addElement("collaboration template");
                }
                parameters.addElement(this.getEntityName());
                throw new ReposEntityNotFoundException(msg.generateMsg(2106, 6, parameters));
            } else {
                // delete it from the repository -- need to delete from the
                // persistent storage
                PersistentSession connection = getConnection();
                try {
                    ret.delete(connection);
                } catch (RepositoryException re) {
                    throw re;
                } catch (Exception e) {
                    CxVector parameters = new CxVector(4);
                    parameters.addElement("");
                    parameters.addElement("business object reference");
                    parameters.addElement(objectName);
                    if (this instanceof ReposCollaboration) {
                        parameters.addElement("collaboration");
                    } else {
                        parameters.addElement("collaboration template");
                    }
                    parameters.addElement(this.getEntityName());
                    throw new RepositoryException(msg.generateMsg(2120, 6, parameters));
                } finally {
                    connection.release();
                    connection = null;
                }
            }
        }
    }

    /**
     * Writes the business object references for the collaboration or template
     * to the repository database.
     * @return Nothing.
     * @exception RepositoryException
     */
    protected void writeBusObjReferences(PersistentSession connection)
            throws RepositoryException {
        if (businessObjects == null) {
            return;
        } else {
            Enumeration objects = businessObjects.elements();
            ReposBusinessObjectReference busobj;
            while (objects.hasMoreElements()) {
                busobj = (ReposBusinessObjectReference) objects.nextElement();
                // Templates write with write(connection). Collaborations call write(connection,
                // false). Other subclasses write nothing.
                if (this instanceof ReposCollaborationTemplate) {
                    busobj.write(connection);
                } else if (this instanceof ReposCollaboration) {
                    busobj.write(connection, false);
                }
            }
        }
    }

    /**
     * Gets a specific scenario.
     *
     * @param scenarioName The name of the scenario to retrieve
     * @return ReposScenario The scenario information
     * @exception RepositoryException  if could not retrieve specific scenario
     */
    public ReposScenario getScenario(String scenarioName)
            throws RepositoryException {
        ReposScenario aScenario = null;

        // A missing table and a missing name both raise message 2102.
        if (scenarios == null) {
            // not found
            String prefix = this.getEntityName() + ": ";

            throw new ReposEntityNotFoundException(msg.generateMsg(2102, 6,
                                                                   prefix, "scenario", scenarioName));
        } else {
            aScenario = (ReposScenario) scenarios.get(scenarioName);
            if (aScenario == null) {
                // not found
                String prefix = this.getEntityName() + ": ";

                throw new ReposEntityNotFoundException(msg.generateMsg(2102, 6,
                                                                       prefix, "scenario", scenarioName));
            }
        }
        return aScenario;
    }

    /**
     * Gets all scenarios.
     *
     * @return java.util.Enumeration of the scenarios
     */
    public Enumeration getAllScenarios() {
        if (scenarios == null) {
            CxVector v = new CxVector(1);
            return v.elements();
        } else {
            return scenarios.elements();
        }
    }

    /**
     * Gets all collaboration names belong to specified template name.
     *
     * @return java.util.Enumeration of the collaboration names
     */
    public Enumeration getCollabNamesByTemplate(String tempName)
            throws RepositoryException {
        PersistentSession cs = getConnection();
        CxVector rc = new CxVector();
        try {
            CxVector params = new CxVector(2);
            params.addElement(tempName); // set templatename

            // The second parameter is isTemplate. "false" restricts results to collaborations
            // created from tempName.
            params.addElement("false"); // select collaborations, not templates
            cs.doService(NAME_RETRIEVAL_ON_TEMPLATENAME, params);
            while (cs.hasMoreElements()) {
                CxVector columns = (CxVector) cs.nextElement();
                // Column 0 is the collaboration name.
                rc.add(columns.elementAt(0));
            }
        } catch (Exception e) {
            /**
             * All Persistent Session Exceptions should be converted to
             * PrineVel.Exceptions.
             */
            CxVector parameters = new CxVector(2);
            parameters.addElement("Collaborations");
            if (e instanceof InterchangeExceptions) {
                parameters.addElement(((InterchangeExceptions) e).getMessage());
            } else {
                parameters.addElement(e.toString());
            }
            throw new RepositoryException(msg.generateMsg(2100, 6, parameters));
        } finally {
            cs.release();
            cs = null;
        }

        return rc.elements();
    }

    /**
     * Writes the scenario information to the repository database.
     * @param connection the persistent session
     * @return Nothing.
     * @exception RepositoryException
     */
    protected void writeScenarios(PersistentSession connection)
            throws RepositoryException {
        if (scenarios == null) {
            return;
        } else {
            ReposScenario aScenario;
            Enumeration allScenarios = scenarios.elements();
            while (allScenarios.hasMoreElements()) {
                aScenario = (ReposScenario) allScenarios.nextElement();
                aScenario.update(connection);
                // A cloned object also copies each scenario's model under this entity's name after
                // the scenario is updated.
                if (isClone == true) {
                    aScenario.copyModel(getEntityName());
                }
            }
        }
    }

    /**
     * Creates the specified scenario but does not add it since it should be modified
     * before being added to the collaboration.
     *
     * @param scenarioName The name of the scenario to create and add
     * @return ReposScenario the scenario that was created
     */
    public ReposScenario createEmptyScenario(String scenarioName) throws RepositoryException {
        ReposScenario scenario = null;

        String prefix;
        if (this instanceof ReposCollaboration) {
            prefix = "Collaboration ";
        } else {
            prefix = "Collaboration template ";
        }
        prefix = prefix + this.getEntityName() + ": ";

        // The scenario is not stored in scenarios. The caller must pass it to addScenario.
        scenario = new ReposScenario(this.getEntityName(), scenarioName, prefix);
        return scenario;
    }

    /**
     * Adds the specified scenario to the collaboration.
     *
     * @param scenario The scenario to add
     * @exception RepositoryException
     */
    public void addScenario(ReposScenario scenario)
            throws RepositoryException {
        if (scenarios == null) {
            scenarios = new Hashtable(REPOS_DEFAULT_HASH_TABLE_SIZE);
        }
        // Scenarios are keyed by their entity name, and a duplicate name is rejected with message
        // 2107.
        if (scenarios.containsKey(scenario.getEntityName())) {
            throw new RepositoryException(msg.generateMsg(2107, 6,
                                                          this.getEntityName() + ": ",
                                                          "scenario", scenario.getEntityName()));
        } else {
            scenarios.put(scenario.getEntityName(), scenario);
        }
    }

    /**
     * Deletes the specified scenario from the collaboration.
     *
     * @param scenarioName The name of the scenario to delete
     * @exception RepositoryException  if could not delete scenario
     */
    public void deleteScenario(String scenarioName)
            throws RepositoryException {
        ReposScenario aScenario = null;
        if (scenarios == null) {
            // not found
            String prefix = this.getEntityName() + ": ";
            throw new ReposEntityNotFoundException(msg.generateMsg(2109, 6,
                                                                   prefix, "scenario", scenarioName));
        }

        // The scenario is removed from memory first. A failed database delete leaves it removed.
        aScenario = (ReposScenario) scenarios.remove(scenarioName);
        if (aScenario == null) {
            // not found
            String prefix = this.getEntityName() + ": ";

            throw new ReposEntityNotFoundException(msg.generateMsg(2109, 6,
                                                                   prefix, "scenario", scenarioName));
        } else {
            // delete from the database
            PersistentSession connection = getConnection();
            try {
                aScenario.delete(connection);
            } catch (RepositoryException re) {
                connection.release();
                throw re;
            } catch (Exception e) {
                CxVector parameters = new CxVector(4);
                connection.release();
                connection = null;
                parameters.addElement(scenarioName);
                String prefix;
                if (this instanceof ReposCollaboration) {
                    prefix = "Collaboration ";
                } else {
                    prefix = "Collaboration template ";
                }
                parameters.addElement(prefix);
                parameters.addElement(this.getEntityName());
                parameters.addElement(e.toString());
                throw new RepositoryException(msg.generateMsg(2159, 6, parameters));
            }
            connection.release();
            connection = null;
        }
    }

    /**
     * Delete the scenario information from the repository database.
     * @param connection the persistent session
     * @return Nothing.
     * @exception RepositoryException
     */
    public void deleteAllScenarios(PersistentSession connection)
            throws RepositoryException {

        // Without loaded scenarios this is a no-op, so unloaded scenarios are not deleted from the
        // database here.
        if (scenarios == null) {
            return;
        } else {
            ReposScenario aScenario;
            Enumeration allScenarios = scenarios.elements();
            while (allScenarios.hasMoreElements()) {
                aScenario = (ReposScenario) allScenarios.nextElement();
                aScenario.delete(connection);
            }
        }
    }

    /**
     * Resets the ownership of this scenario/business object reference/properties to be the newCollabEntity.
     * @param  newOwner  The entityName of the collaboration or template object that will become the new
     *                   owner of these scenarios/business objects or properties of this ReposBusinessObjectReference,
     *                   Scenario, or property.
     * @exception RepositoryException if not able to set owner
     */
    protected final void changeEmbeddedObjectOwnership(String newOwner)
            throws RepositoryException {

        ReposProperty aProperty = null;
        ReposScenario aScenario = null;
        ReposBusinessObjectReference aBusObjRef = null;
        Enumeration set;
        String msgPrefix = "Collaboration ";

        // use that same msg prefix for business object and scenarios as individuals
        if (this instanceof ReposCollaborationTemplate) {
            msgPrefix = "Collaboration template ";
            msgPrefix = msgPrefix.concat("\"" + this.getEntityName() + "\"");
        } else {
            msgPrefix = msgPrefix.concat("\"" + this.getEntityName() + "\"");

        }

        // first deal with business object references
        set = this.getBusinessObjects().elements();
        while (set.hasMoreElements()) {
            aBusObjRef = (ReposBusinessObjectReference) set.nextElement();
            if (isTraceEnabled(7)) {
                printTrace("Changing business object reference ownership on " + aBusObjRef.getEntityName() +
                           " to " + this.getEntityName());
            }
            // Marking the reference new and rekeying it to newOwner means the next write stores it
            // under the new owner. Its verbs move along with it.
            aBusObjRef.setIsNewObject(true);
            aBusObjRef.setKey(newOwner);

            // Now change verb ownership to new collaboration.
            aBusObjRef.transferVerbOwnership(newOwner);

            if (this instanceof ReposCollaborationTemplate) {
                aBusObjRef.setMsgPrefix(msgPrefix);

            } else {
                aBusObjRef.setMsgPrefix(msgPrefix);
            }

        }

        // then with scenarios
        set = this.getScenarios().elements();
        while (set.hasMoreElements()) {
            aScenario = (ReposScenario) set.nextElement();
            if (isTraceEnabled(7)) {
                printTrace("Changing scenario object reference ownership on " + aScenario.getEntityName() +
                           " to " + newOwner);
            }

            aScenario.setIsNewObject(true);
            aScenario.setKey(newOwner);

            // Scenarios are marked as having a blob, and their properties are moved to newOwner as
            // well.
            aScenario.setBlobExists(true);
            aScenario.transferProperties(newOwner);
            aScenario.setMsgPrefix(msgPrefix);
        }

        // then with properties
        set = this.getProperties().elements();
        while (set.hasMoreElements()) {
            aProperty = (ReposProperty) set.nextElement();
            if (isTraceEnabled(7)) {
                printTrace("Changing property ownership on " + aProperty.getEntityName() +
                           " to " + newOwner);
            }
            // 1 marks a collaboration property, 2 a template property
            if (this instanceof ReposCollaboration) {
                aProperty.changeOwnerShip(newOwner, 1);
            } else // is a template so do the template list
            {
                aProperty.changeOwnerShip(newOwner, 2);
            }
        }
    }

    /**
     * Removes this collaboration from the schedule list.
     *
     * @param  connection  persistent session needed to access database.
     *
     * @exception RepositoryException if could not delete schedule entry record
     */
    private void deleteAllSchedules(PersistentSession connection) throws RepositoryException {
        (new ReposScheduleEntry()).deleteAll(connection, 1, this.getEntityName(), this.getEntityVersion().toString());
    }

    // Getters and setters -- some of the getters always return
    // a non-null value since the values are all initialized to ""
    // or 0 or false.
    public String getDescription() {
        if (description == null) {
            return "";
        }
        return description;
    }

    /**
     * Unlike most setters, null is stored as given. getDescription still returns "" for it.
     */
    public void setDescription(String aDescription) {
        description = aDescription;
        dirty = true;
    }

    public String getInstallDate() {
        if (installDate == null) {
            return "";
        }
        return installDate;
    }

    public void setInstallDate(String aInstallDate) {
        if (aInstallDate == null) {
            installDate = "";
        } else {
            installDate = aInstallDate;
        }
        dirty = true;
    }

    public int getMaxTranLevel() {
        return maxTranLevel;
    }

    public void setMaxTranLevel(int aMaxTranLevel) {
        maxTranLevel = aMaxTranLevel;
        dirty = true;
    }

    public String getCreationTime() {
        if (creationTime == null) {
            return "";
        }
        return creationTime;
    }

    public void setCreationTime(String aCreationTime) {
        if (aCreationTime == null) {
            creationTime = "";
        } else {
            creationTime = aCreationTime;
        }
        dirty = true;
    }

    public String getLastModified() {
        if (lastModified == null) {
            return "";
        }
        return lastModified;
    }

    public void setLastModified(String aLastModified) {
        if (aLastModified == null) {
            lastModified = "";
        } else {
            lastModified = aLastModified;
        }
        dirty = true;
    }

    public String getStartExecutionTime() {
        if (startExecutionTime == null) {
            return "";
        }
        return startExecutionTime;
    }

    public void setStartExecutionTime(String aStartExecutionTime) {
        if (aStartExecutionTime == null) {
            startExecutionTime = "";
        } else {
            startExecutionTime = aStartExecutionTime;
        }
        dirty = true;
    }

    public String getEndExecutionTime() {
        if (endExecutionTime == null) {
            return "";
        }
        return endExecutionTime;
    }

    public void setEndExecutionTime(String aEndExecutionTime) {
        if (aEndExecutionTime == null) {
            endExecutionTime = "";
        } else {
            endExecutionTime = aEndExecutionTime;
        }
        dirty = true;
    }

    public String getRecurrenceFactor() {
        if (recurrenceFactor == null) {
            return "";
        }
        return recurrenceFactor;
    }

    /**
     * Null is stored as given. getRecurrenceFactor returns "" for it.
     */
    public void setRecurrenceFactor(String aRecurrenceFactor) {
        recurrenceFactor = aRecurrenceFactor;
        dirty = true;
    }

    public boolean getIsDelegatedTransaction() {
        return isDelegatedTransaction;
    }

    public void setIsDelegatedTransaction(boolean aIsDelegatedTransaction) {
        isDelegatedTransaction = aIsDelegatedTransaction;
        dirty = true;
    }

    public String getPackageName() {
        if (packageName == null) {
            return "";
        }
        return packageName;
    }

    public void setPackageName(String aPackageName) {
        if (aPackageName == null) {
            packageName = "";
        } else {
            packageName = aPackageName;
        }
        dirty = true;
    }

    public String getParent() {
        if (parent == null) {
            return "";
        }
        return parent;
    }

    public void setParent(String aParent) {
        if (aParent == null) {
            parent = "";
        } else {
            parent = aParent;
        }
        dirty = true;
    }

    public int getTraceLevel() {
        return traceLevel;
    }

    public void setTraceLevel(int aTraceLevel) {
        traceLevel = aTraceLevel;
        dirty = true;
    }


    /**
     * Returns the sync state bits of the collaboration object.
     *
     * @return int  the sync value
     */
    public int getSyncValue() {
        return m_inSync;
    }

    /**
     * @return boolean  is out of the sync
     */
    protected boolean isOutOfSync() {
        // True only when no sync bit is set.
        return (m_inSync == OUT_OF_SYNC);
    }

    protected void setSyncOut() {
        m_inSync = OUT_OF_SYNC;
        dirty = true;
    }

    /**
     * @return boolean  is populated the sync
     */
    protected boolean isPopulated() {
        return ((m_inSync & POPULATED) == POPULATED);
    }

    protected void setSyncPopulated() {
        m_inSync = m_inSync | POPULATED;
        dirty = true;
    }
    /**
     * @return boolean  is compiled the sync
     */

    protected boolean isCompiled() {
        return ((m_inSync & COMPILED) == COMPILED);
    }

    public void setSyncCompiled() {
        m_inSync = m_inSync | COMPILED;
        dirty = true;
    }

    public String getMessageRecipient() {
        if (messageRecipient == null) {
            return "";
        }
        return messageRecipient;
    }

    public void setMessageRecipient(String aMessageRecipient) {
        if (aMessageRecipient == null) {
            messageRecipient = "";
        } else {
            messageRecipient = aMessageRecipient;
        }
        dirty = true;
    }

    public String getParentVersion() {
        if (parentVersion == null) {
            return "";
        } else {
            return parentVersion.toString();
        }
    }

    public void setParentVersion(String aParentVersion) {
        try {
            // Null is ignored. An unparsable string leaves the previous version and the dirty flag
            // unchanged.
            if (aParentVersion != null) {
                parentVersion = new CxVersion(aParentVersion);
                dirty = true;
            }
        } catch (CxVersionFormatException e) {
            // ignore here
        }
    }

    protected Hashtable getProperties() {
        return properties;
    }

    protected void setProperties(Hashtable aProperties) {
        properties = aProperties;
    }

    protected Hashtable getBusinessObjects() {
        return businessObjects;
    }

    protected void setBusinessObjects(Hashtable aBusinessObjects) {
        businessObjects = aBusinessObjects;
    }

    protected Hashtable getScenarios() {
        return scenarios;
    }

    protected void setScenarios(Hashtable aScenarios) {
        scenarios = aScenarios;
    }

    /**
     * Sets the repository object as a "cloned" object.
     *
     * @param aIsClone boolean  is clone flag
     */
    protected void setIsClone(boolean aIsClone) {
        isClone = aIsClone;
    }

    /**
     * Returns whether or not the repository object is a "cloned" object.
     *
     * @return b whether or the repository object is clone or not
     */
    protected boolean getIsClone() {
        return isClone;
    }

    /**
     * This will return the range of transaction levels that the collaboration group
     * is running at.
     *
     * @exception RepositoryException if there is a problem retrieving the information
     */
    public Range getTranRange()
            throws RepositoryException {
        return CollaborationGroup.getGroupTranRange(this.getEntityName());
    }

    /**
     * This will return the range of transaction levels that the collaboration group
     * can run at with its connectors .
     *
     * @exception RepositoryException if there is a problem retrieving the information
     */
    public Range negotiateTranRangeWithConn(String aConnectorName)
            throws RepositoryException {
        // get the connector and its range information
        ReposConnector aConnector = new ReposConnector();
        aConnector = aConnector.retrieve(aConnectorName);
        // The connector side allows levels 0 through its maximum supported level.
        Range cRange = new Range(0, aConnector.getMaxTranLevelSupported());

        // negotiate the range with the collaboration
        Range cRange2 = getTranRange();

        // Combines the group's range with the connector's range into a single Range.
        cRange = new Range(cRange2, cRange);
        return cRange;
    }

    /**
     * This will return the range of transaction levels supported by a
     * collaboration group of two collaborations.
     *
     * @exception RepositoryException if there is a problem retrieving the information
     */
    public Range negotiateTranRangeWithCollab(String aCollaborationName)
            throws RepositoryException {
        // this will actually be hitting the persistent storage for
        // both collabs -- could optimize later.
        Range myRange = getTranRange();
        Range thatOne = CollaborationGroup.getGroupTranRange(aCollaborationName);
        // Combines the ranges of both collaboration groups into a single Range.
        myRange = new Range(myRange, thatOne);
        return myRange;
    }

    /**
     *  Forwards to getMsgFileContent.
     */
    public final String getMsgFile() {
        return this.getMsgFileContent();
    }

    /**
     * This will convert ths collaboration to XML format.
     *
     * @return the XML string
     * @throws RepositoryException
     */
    public String toXML() throws RepositoryException {
        return "";
    }
    
    public CxVersion getStructureVersion(){
    	// Falls back to the superclass value when the constructor could not parse
    	// CURRENT_STRUCTURE_VERSION.
    	if(m_structureVersion == null)
    		return super.getStructureVersion();
    	else
    		return m_structureVersion;
    }

}
