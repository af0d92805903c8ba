/*
 * Stores native map definitions as rows of one table, and keeps the loaded definitions in a static
 * pool keyed by name and version. The static lookups fill that pool lazily on first use by reading
 * every row, together with its properties and, when one is named, its DLM. A map in the XML format
 * keeps its document in a separate blob. writeAndPopulate writes that blob, parses it in populate
 * to rebuild the DLM and properties, and then writes the row again. compile runs javac in a
 * subprocess on the generated source and maps each error line back to the generated-code marker
 * that encloses it. Methods that take a PersistentSession leave commit and release to the caller;
 * write, delete(), writeAndPopulate() and updateState() open, commit and release their own
 * session.
 */
package Server.RepositoryServices;

import PrineVel.Base64;
import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxConstant;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CompileFailedException;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.ZipIO;

import DLM.DLMManager;

import Model.ModelConstant;
import Model.ModelDLMMethod;

import Server.Engine;
import Server.MapMetaData;
import Server.metadata.components.Compilable;
import Server.metadata.components.CwRunnable;

import JallaLin.XMLProcessorFactoryException;
import JallaLin.XMLReposEntities.XMLDLMProcessor;
import JallaLin.XMLReposEntities.XMLDLMPropertyProcessor;

import com.ibm.btools.entity.CWTypeLibrary.PropAttribute;
import com.ibm.btools.entity.CWTypeLibrary.mapProperty;
import com.ibm.btools.entity.CWTypeLibrary.state;
import com.ibm.btools.entity.NativeMap.NativeMap;
import com.ibm.btools.entity.NativeMap2.NativeMap2;
import com.ibm.btools.orion.NoNameSpaceXmlSerializer;
import com.ibm.btools.orion.XmlObjectVector;
import com.ibm.btools.orion.XmlSerializer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import org.xml.sax.SAXException;

/**
 * One object serves as the repository row, the compile target and the runnable component. Instance
 * accessors mostly synchronize on the object, while every change to the shared pool happens under
 * a lock on m_objectPool.
 */
public class ReposNativeMapDefinition extends ReposEntityWithProperties implements ReposStorable, MapMetaData,
		ModelConstant, Compilable, CwRunnable {

	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

	/**
	 * Holds the internal value ACTIVE, INACTIVE or UNKNOWN. getStatus and setStatus translate it
	 * to the external codes 4, 6 and 11. mapToVector stores UNKNOWN as INACTIVE.
	 */
	private int status = UNKNOWN;

	/**
	 * Sentinel meaning that no DLM has been assigned. Retrieval loads a DLM only when dlmName
	 * differs from this value.
	 */
	private static final String m_dummyName = "_CW_UnKNOWN_";

	// keep a reference to the name and version of its associated DLM

	private String dlmName = m_dummyName;

	/**
	 * Stays 0.0.0 until createDLMInfo, setDLMVersion or a loaded row replaces it.
	 */
	private CxVersion dlmVersion = new CxVersion(0, 0, 0);

	private boolean isFrozenVersion = false;

	private String dlmMethod = m_dummyName;

	private static final int OUT_OF_SYNC = 0x0; // out of sync with blob

	private static final int POPULATED = 0x1; // properties are synced

	private static final int COMPILED = 0x2; // just marked compiled

	/**
	 * Bit set built from the constants above. Because OUT_OF_SYNC is 0, setSyncOut clears every
	 * bit. For example, POPULATED followed by COMPILED gives 0x1 | 0x2 = 3.
	 */
	private int m_inSync; // sync state, a combination of the constants above

	/**
	 * Connector names queued by bindConns. The next insert or update applies them through
	 * bindConnsActual and then sets this back to null.
	 */
	private Vector boundConns;

	// when we do a retrieve we set this to false
	// when we create an object and we want to write it we set this to true
	// and a subsequent write will insert versus update

	private boolean m_isNewObject = false;

	// version of this MAP when repository structure was upgraded

	private static final String REPOSITORY_VERSION_NUMBER = "4.2.0";

	/**
	 * The same name is the table name in every query and the key of this entity's ReposVersion
	 * record.
	 */
	protected static final String MY_TABLE_NAME = "CxReposNativeMaps";

	// repository versions, for internal reference

	private static final String STRUCTURE_VERSION_3_0_0 = "1.0.0";

	/**
	 * The constant names and their values differ: the 3_0_0 constant holds "1.0.0" and this one
	 * holds "2.0.0". isPreXML treats any structure version below "2.0.0" as the older format
	 * without an XML blob, so a "1.0.0" row is pre-XML and a "4.2.0" row is not.
	 */
	private static final String STRUCTURE_VERSION_4_0_0 = "2.0.0";

	private static final String STRUCTURE_VERSION_4_2_0 = "4.2.0";

	/**
	 * Has the same value as REPOSITORY_VERSION_NUMBER. compileJava and populateProps refuse maps
	 * whose structure version is below it.
	 */
	public static final String CURRENT_STRUCTURE_VERSION = STRUCTURE_VERSION_4_2_0;

	// version of this repository entity and its components

	private CxVersion m_structureVersion;

	// accessors

	private String NAME_RETRIEVAL;

	/**
	 * Accessor keys and their SQL are set in initSpecialAccessors and registered with a session by
	 * registerSpecialAccessors. doService runs them by key.
	 */
	private String NAME_RETRIEVAL_ACCESSOR;

	private String RETRIEVE_BY_NAME_ONLY;

	private String RETRIEVE_BY_NAME_ONLY_ACCESSOR;
	
	/**
	 * The sync query is built here. updateState(session) uses the state query, which binds status,
	 * name and version in that order.
	 */
	private String updateSyncQuery;

	private String updateStateQuery;	

	// property name constants

	public final String DATA_VALIDATION_LEVEL = "DATA_VALIDATION_LEVEL";

	public final String FAIL_ON_INVALID_DATA = "FAIL_ON_INVALID_DATA";

	public final String MAPPING_DIRECTION = "MAPPING_DIRECTION";

	public final String IMPLICIT_DB_TRANSACTION = "ImplicitDBTransactionBracketing";

	public final String RT_ENTITY_POOL_SIZE = "RT_ENTITY_POOL_SIZE";

	public final String INSTANCE_REUSE = "INSTANCE_REUSE";
	
	public final String PROPERTY_VALUES = "PropertyValues";

	public final String SYSTEM_PROPERTIES = "SystemProperty";
	
	public final String IMPORTS = "Imports";

	/**
	 * populate sets this when it deletes an existing row to replace it. writeAndPopulate restores
	 * the saved structure version only when neither this flag nor overWrite2 is set.
	 */
	private boolean overWrite = false;

	/**
	 * Set only through setOverwrite. When true, it stops writeAndPopulate from restoring the
	 * structure version it saved before populate.
	 */
	private boolean overWrite2 = false;

	/**
	 * Attribute names under the PropertyValues property that populateProps pushes to a loaded DLM
	 * manager. Each one is applied only when the update document contains it.
	 */
	public final String[] PROPVALS = { DATA_VALIDATION_LEVEL, FAIL_ON_INVALID_DATA, RT_ENTITY_POOL_SIZE,
			INSTANCE_REUSE, MAPPING_DIRECTION };

	/**
	 * May be null, for example for a map with no DLM or while populate is parsing. getSrcBOs,
	 * getDestBOs, getJavaDirName and createEmptyModelDLMMethod need it to be set.
	 */
	private ReposDLM theMapDlm;

	public static final int ACTIVE = 0;

	public static final int INACTIVE = 1;

	public static final int UNKNOWN = 2;

	/**
	 * Document waiting to be written. While it is null, readers fetch the text from the blob
	 * through retrieveXML. writeXML sets it back to null after storing it.
	 */
	private String m_xmlDoc = null;

	/**
	 * Stops writeXML from storing the same document twice. setXMLDoc clears it, and retrieveXML
	 * and writeXML set it.
	 */
	private boolean m_xmlWritten = false;
	
	private boolean m_newXMLBlob = true;
	
	/**
	 * Set by setXMLDoc when a pre-XML map first receives a document, and cleared once writeXML
	 * stores a document.
	 */
	private boolean m_preXML = false;
	
	/**
	 * When true, populate returns at once. setXMLDoc clears it so that a new document is parsed
	 * again.
	 */
	private boolean m_populated = false;
	
	/**
	 * Bit within m_xmlCompressed. It is saved as the blob's client flags and tells readers to
	 * Base64-decode and unzip the text.
	 */
	public final static int COMPRESSED_CONTENT = 0x0001;

	private int m_xmlCompressed;

	// use this constant to identify objects in the object pool

	private static final String MAP_KEY_DELIMITER = "\04";

	/**
	 * Static and shared by all instances, and also the lock for every pool read and write here.
	 * m_objectPoolLoaded becomes true only after retrieve() has read every row without error.
	 */
	private static HashMap m_objectPool = new HashMap();

	private static boolean m_objectPoolLoaded = false;

	// compiler messages, keyed for sorting

	private SortedMap mKeyedErrors = new TreeMap();

	/**
	 * compile resets this to true. Each error path in compileJava and handleCompileErrorString
	 * sets it to false. Messages are grouped in mKeyedErrors by key, and the TreeMap returns the
	 * groups in key order, so code-id groups sort against the "z" group used by addReturnMessage.
	 */
	private boolean compileSucceeded = true;

	private static final String DISPLAY_NAME = "NativeMap";

	/**
	 * Passed as the message origin, not as the sort key, for the old-format compile message.
	 */
	private static final String COMPILE_ERROR_KEY = "error  ";

	/**
	 * Centralized object pool management
	 */
	public static ReposNativeMapDefinition createInstance(String aMapName, String aMapVersion)
			throws RepositoryException {
		// getMapKey throws when the name is null, before any lock is taken.
		String key = getMapKey(aMapName, aMapVersion);

		synchronized (m_objectPool) {
			// Loads the pool first so that the duplicate check also sees stored maps that have not
			// been fetched yet.
			if (!m_objectPoolLoaded) {
				retrieveAll();
			}

			// if a MAP with the same name and version exists, throw an error
			validateUniqueInstance(m_objectPool, key, aMapName, "Native Map Definition");

			// The new object is not put in the pool here. insert adds it when it is first written.
			return new ReposNativeMapDefinition(aMapName, aMapVersion);
		}

	}

	/**
	 * Disposes local object pool and reloads it.
	 * 
	 * Note: If an exception occurs while trying to reload the repository, the exception
	 * is not re-thrown.
	 */
	public final static void resetObjectPool() {
		synchronized (m_objectPool) {
			try {
				// The flag is cleared before the pool is emptied so that retrieveAll really
				// reloads. If the reload fails, the flag stays false and the next lookup tries
				// loading again.
				m_objectPoolLoaded = false;
				m_objectPool.clear();

				retrieveAll();
			} catch (RepositoryException repEx) {
			}
		}
	}

	/**
	 * This method retrieves the specified map from the local pool of loaded maps.
	 * 
	 * @param name
	 *            the name of the map to search
	 * @param version
	 *            the version of the map to search
	 * @return a ReposNativeMapDefinition retrieved either from the loaded objects pool, or
	 *         from the repository
	 */
	public final static ReposNativeMapDefinition findInstance(String name, String version) throws RepositoryException {
		String mapKey = getMapKey(name, version);

		synchronized (m_objectPool) {
			if (!m_objectPoolLoaded) {
				retrieveAll();
			}

			// If the key is not cached, one row is read and cached. retrieve throws when the row
			// is absent or duplicated, so the put is reached only with a loaded map.
			ReposNativeMapDefinition aMap = (ReposNativeMapDefinition) m_objectPool.get(mapKey);
			if (aMap == null) {
				aMap = new ReposNativeMapDefinition().retrieve(name, version);

				m_objectPool.put(mapKey, aMap);
			}

			return aMap;
		}

	}

	/**
	 * Returns all the repository native maps.
	 * 
	 * @return an enumeration of the map definitions retrieved
	 * @throws RepositoryException
	 */
	public final static Enumeration retrieveAll() throws RepositoryException {

		// just load it; we'll refer to the pool in the future
		return new ReposNativeMapDefinition().retrieve();
	}

	/**
	 * Example: name "Orders" and version "1.0.0" give "Orders" + MAP_KEY_DELIMITER + "1.0.0". Only
	 * an exact key match counts, so the same name with another version is a different key.
	 */
	private static String getMapKey(String aMapName, String aMapVersion) throws RepositoryException {
		if (aMapName == null) {
			// throw an exception
			throw new RepositoryException(CxContext.msgs.generateMsg(2500, 6));
		}

		return new StringBuffer().append(aMapName).append(MAP_KEY_DELIMITER).append(aMapVersion).toString();
	}

	private static void validateUniqueInstance(Map theMap, String key, String aMapName, String aMapType)
			throws RepositoryException {
		// Only an exact name-and-version key is rejected, so creating "Orders" 2.0.0 while
		// "Orders" 1.0.0 exists passes.
		if (theMap.containsKey(key)) {
			throw new RepositoryException(CxContext.msgs.generateMsg(2107, 6, "", aMapType, aMapName));
		}
	}

	/**
	 * Every constructor passes through here, so each instance starts at the current structure
	 * version. mapFromVector later overwrites that version with the stored value for retrieved
	 * rows.
	 */
	private void init() {
		setReposObjType(19);
		try {
			setStructureVersion(REPOSITORY_VERSION_NUMBER);
		} catch (RepositoryException e) {
		}

		// initAccessors must run first because initSpecialAccessors builds its SQL from the
		// myTableName it sets.
		initAccessors();
		initSpecialAccessors();

	}

	/**
	 * Constructor to create an empty Repository Native Map Definition with no name
	 */
	public ReposNativeMapDefinition() {
		super();
		init();
	}

	/**
	 * Constructor to create an empty Repository Native Map Definition with a name
	 * 
	 * @param aName
	 *            Name of the Native Map
	 */
	public ReposNativeMapDefinition(String aName) {
		this();
		String name = "";
		if (isTraceEnabled(5)) {
			printTrace("Create new native map definition " + aName);
		}
		// A null name becomes an empty string.
		if (aName != null) {
			name = aName;
		}

		// A new object makes write insert rather than update, and makes writeXML write rather than
		// update the blob.
		m_isNewObject = true;
		setNewXMLBlob(true);
		setEntityName(name);
	}

	/**
	 * Used by createInstance. A badly formed version string becomes a RepositoryException.
	 */
	private ReposNativeMapDefinition(String aName, String aVersion) throws RepositoryException {
		this(aName);
		try {
			this.entityVersion = new CxVersion(aVersion);
		} catch (CxVersionFormatException e) {
			throw new RepositoryException(e.getExceptionObject());
		}
	}

	/**
	 * Constructor used by retrieval
	 */
	private ReposNativeMapDefinition(CxVector aReposDef) throws RepositoryException {
		// Fills the object from one result row, which also marks it as not new.
		this();
		mapFromVector(aReposDef);
	}

	public String getComponentName() {
		return getEntityName();
	}

	public String getComponentType() {
		return DISPLAY_NAME;
	}

	/**
	 * The nine placeholders of writeQuery follow the order mapToVector builds: name, version,
	 * status, dlmName, dlmVersion, dlmMethod, isFrozenVersion, structureVersion, inSync.
	 * updateQuery sets the last seven and takes name and version in its where clause, which update
	 * arranges.
	 */
	public final void initAccessors() {
		myTableName = MY_TABLE_NAME;

		// query all rows
		RETRIEVE = "NMRet";
		// query by name and version
		PREDICATE_RETRIEVE = "NMPredRet";

		RETRIEVE_ACCESSOR = "select * from " + myTableName;
		RETRIEVE_ACCESSOR_WITH_PREDICATE = "select * from " + myTableName + " where name = ? and version = ?";

		writeQuery = "insert into " + myTableName + " values (?, ?, ?, ?, ?, ?, ?, ?, ?)";
		updateQuery = "update "
				+ myTableName
				+ " set status = ?, dlmName = ?, dlmVersion = ?, dlmMethod = ?, isFrozenVersion = ?, structureVersion = ?, inSync = ? where name = ? and version = ?";
		deleteQuery = "delete from " + myTableName + " where name = ? and version = ?";
		
		updateSyncQuery = "update " + myTableName + " set inSync = ? where name = ? and version = ?";
		updateStateQuery = "update " + myTableName + " set status = ? where name = ? and version = ?";

	}

	/**
	 * NAME_RETRIEVAL returns only name, version and structureVersion for each row.
	 * RETRIEVE_BY_NAME_ONLY returns every version stored under one name.
	 */
	public final void initSpecialAccessors() {
		NAME_RETRIEVAL = "NMName";
		NAME_RETRIEVAL_ACCESSOR = "select name, version, structureVersion from "
				+ myTableName;
		RETRIEVE_BY_NAME_ONLY = "RetriveByNameOnly";
		RETRIEVE_BY_NAME_ONLY_ACCESSOR = "select * from " + myTableName + " where name = ? ";

	}

    /**
     * Registers the special accessors of this entity with the given session.
     **/
    public final void registerSpecialAccessors(PersistentSession aSession)
                                               throws RepositoryException {
        // Both accessors must be registered on a session before getAllNames or retrieve(String)
        // run them by key.
        try {
            aSession.registerAccessor(NAME_RETRIEVAL,
                             NAME_RETRIEVAL_ACCESSOR);
            aSession.registerAccessor(RETRIEVE_BY_NAME_ONLY, RETRIEVE_BY_NAME_ONLY_ACCESSOR);
        } catch (PersistentSessionException persistentSessionException) {
            throw new RepositoryException(persistentSessionException.getExceptionObject());
        }
    }


	/**
	 * Build the repository table for this entity
	 */
	public final void createSchema(PersistentSession session) throws RepositoryException {
		// After the table is created, the ReposVersion record is made to hold
		// REPOSITORY_VERSION_NUMBER so that upgrade finds nothing to do on a fresh schema.
		ReposVersion repos = null;
		ReposVersion retrievedRepos = null;
		
		if (isTraceEnabled(6)) {
			printTrace("Create schema for " + myTableName);
		}
		
		// Each database type gets its own column types and index syntax, and unknown types are
		// rejected.
		if (getConfiguredDbms() == REPOS_DB_SQL_SERVER || getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE) {
			
			try {
				session.executeImmediate("create table "+ myTableName +" (" 
									   + "name nvarchar(80)not null, "
									   + "version nvarchar(30) not null, "
								       + "status integer, "
									   + " dlmName nvarchar(80)not null, "
									   + "dlmVersion nvarchar(30) not null, "
									   + "dlmMethod nvarchar(80)not null, "
									   + "isFrozenVersion nvarchar(6) not null, "
									   + "structureVersion nvarchar(30)not null, "
									   + "inSync int null)");
				session.executeImmediate("create unique clustered index NMIndex on " + myTableName + "(name, version)");
			} catch (InterchangeExceptions e) {
				throw new RepositoryException(e.getExceptionObject());
			}
		} else if (getConfiguredDbms() == REPOS_DB_ORACLE) {
			try {
				session.executeImmediate(
				"create table "+ myTableName +" (" 
									   + "name varchar(80)not null, "
									   + "version varchar(30) not null, "
					                   + "status integer, "
									   + " dlmName varchar(80)not null, "
									   + "dlmVersion varchar(30) not null, "
									   + "dlmMethod varchar(80)not null, "
									   + "isFrozenVersion varchar(6) not null, "
									   + "structureVersion varchar(30)not null, "
									   + "inSync int null)");
				session.executeImmediate("create unique index NMIndex on "+ myTableName +"(name, version)");
			} catch (InterchangeExceptions e) {
				throw new RepositoryException(e.getExceptionObject());
			}		
		} else if (getConfiguredDbms() == REPOS_DB_DB2) {
			try {
				session.executeImmediate("create table "+ myTableName +"(" 
									   + "name varchar(80)not null, "
									   + "version varchar(30) not null, "
									   + "status integer , "
									   + "dlmName varchar(80)not null, "
									   + "dlmVersion varchar(30) not null, "
									   + "dlmMethod varchar(80)not null, "
									   + "isFrozenVersion varchar(6) not null, "
									   + "structureVersion varchar(30)not null, "
									   + "inSync int )");
				session.executeImmediate("create unique index NMIndex on " + myTableName + "(name, version) cluster allow reverse scans");
			} catch (InterchangeExceptions e) {
				throw new RepositoryException(msg.generateMsg(2006, 8, e.getMessage()));
			}
		} else if (getConfiguredDbms() == REPOS_DB_INFORMIX) {
			try {
				session.executeImmediate(
				"create table "+ myTableName +" (" 
									   + "name varchar(80)not null, "
									   + "version varchar(30) not null, "
									   + "status integer, "
									   + " dlmName varchar(80)not null, "
									   + "dlmVersion varchar(30) not null, "
									   + "dlmMethod varchar(80)not null, "
									   + "isFrozenVersion varchar(6) not null, "
									   + "structureVersion varchar(30)not null, "
									   + "inSync integer )");
				session.executeImmediate("create unique cluster index NMIndex on "+ myTableName +"(name, version)");
			} catch (InterchangeExceptions e) {
				throw new RepositoryException(e.getExceptionObject());
			}		
		} else {
			throw new RepositoryException(msg.generateMsg(2139, 6));
		}

		// A stored record with a different version is replaced, and a missing record is written
		// new.
		repos = new ReposVersion(MY_TABLE_NAME, REPOSITORY_VERSION_NUMBER);
		repos.registerAccessors(session);
		try {
			retrievedRepos = repos.retrieve(session, MY_TABLE_NAME);
			if (retrievedRepos.getVersion().compareTo(REPOSITORY_VERSION_NUMBER) != 0) {
				retrievedRepos.delete(session);
				repos.write(session);
			}			
		} catch (ReposEntityNotFoundException e) {
			repos.write(session);
		}
	}

	private final String retrieveXML() throws RepositoryException {
		return retrieveXML(null);
	}
	
	/**
	 * With a null session the blob reads itself through retrieveIt. Otherwise it reads through the
	 * caller's session.
	 */
	private final String retrieveXML(PersistentSession session) throws RepositoryException {
		
		byte [] bytXML;
		String strXML = "";
		ReposBlob xmlBlob = new ReposBlob("Map", this.getEntityName());
		
		if (session == null) {
			xmlBlob.retrieveIt();
		}else {
			xmlBlob.retrieve(session);
		}

		// A data type of 0 is treated as "no blob" and raises message 2243. An existing but empty
		// blob raises message 70 instead.
		if (xmlBlob.getDataType() != 0) {

			// The compression bit comes from the blob's client flags, so later reads of
			// m_xmlCompressed match the stored text.
			m_xmlCompressed = xmlBlob.getClientFlags();
			bytXML = xmlBlob.getBlob();
			if (bytXML != null && bytXML.length != 0) {
				try {
					strXML = new String(bytXML, "UTF8");
				} catch (Exception ex) {
				}
			} else {
				throw new RepositoryException(CxContext.msgs.generateMsg(70, 6, this.getEntityName()));
			}
			// Marks the stored text as already written so that writeXML does not store it again
			// until setXMLDoc supplies a new document.
			setXMLWritten(true);
			setNewXMLBlob(false);
		}
		else {
			throw new RepositoryException(msg.generateMsg(2243, 6, "Map definition"));		
		}		
		return strXML;
	}

	/**
	 * Retrieve all data for all map definitions
	 */
	protected final Enumeration retrieve() throws RepositoryException {
		// Reads every row through one connection and caches each map, then returns an enumeration
		// over a copy of the pool values. When the pool is already loaded, no query runs.
		Enumeration ret = null;
		if (isTraceEnabled(1)) {
			printTrace("Retrieving all repository native maps definitions...");
		}

		PersistentSession session = null;

		try {
			synchronized (m_objectPool) {
				if (!m_objectPoolLoaded) { // runs only while the pool is not loaded
					session = getConnection(); // only need one connection for all reads
					session.doService(RETRIEVE, null);
					ReposNativeMapDefinition repos;
					String aMapName, aMapVersion;
					String aMapKey;
					while (session.hasMoreElements()) {

						CxVector myResults = (CxVector) session.nextElement();
						aMapName = myResults.elementAt(0).toString();
						aMapVersion = myResults.elementAt(1).toString();

						aMapKey = getMapKey(aMapName, aMapVersion);

						repos = new ReposNativeMapDefinition(myResults);

						if (isTraceEnabled(1)) {
							printTrace(repos.getEntityName());
						}

						// Each cached map gets its properties and, when it names one, its DLM.
						// Callers can therefore use pooled maps without loading more.
						repos.loadProperties("Native map definition " + "\"" + repos.getEntityName() + "\"", repos
								.getEntityName());
						if (!repos.dlmName.equals(m_dummyName))
							repos.theMapDlm = new ReposDLM("Native Map " + repos.getEntityName()).retrieve(
									repos.dlmName, repos.dlmVersion.toString(), repos.isPreXML());
						m_objectPool.put(aMapKey, repos);
					}

					m_objectPoolLoaded = true;
				}

				// The copy lets callers walk the result while other threads change the pool.
				CxVector reposVector = new CxVector();
				Iterator iter = m_objectPool.values().iterator();
				while (iter.hasNext()) {
					reposVector.addElement(iter.next());
				}
				ret = reposVector.elements();
			}
		} catch (Exception e) {
			if (e instanceof RepositoryException) {
				throw (RepositoryException) e;
			} else {
				throw new RepositoryException(msg.generateMsg(2113, 6, "native map definitions"));
			}
		} finally {
			if (session != null) {
				session.release();
				session = null;
			}

		}
		return ret;
	}

	/**
	 * Reads exactly one row for the given name and version. Zero rows raises a not-found error,
	 * and a second row raises message 2103 after the first row has been loaded.
	 */
	private final ReposNativeMapDefinition retrieve(String mapName, String version) throws RepositoryException {
		ReposNativeMapDefinition aMap = null;

		if (isTraceEnabled(1)) {
			printTrace("Retrieving " + "repository native map definition " + mapName);
		}
		// ------------------------------------
		// Retrieve data from persistent store
		// ------------------------------------
		PersistentSession session = getConnection();
		try {
			CxVector whereClause = new CxVector(2);
			whereClause.addElement(mapName);
			whereClause.addElement(version);
			session.doService(PREDICATE_RETRIEVE, whereClause);
			if (!session.hasMoreElements()) {
				throw new ReposEntityNotFoundException(msg.generateMsg(2102, 6, "", version
						+ " native map definition ", mapName));
			}
			aMap = new ReposNativeMapDefinition((CxVector) session.nextElement());
			aMap.loadProperties("Native map definition " + "\"" + aMap.getEntityName() + "\"", aMap.getEntityName());
			if (session.hasMoreElements()) {
				throw new RepositoryException(msg.generateMsg(2103, 6, "", version + "native map definition ",
						mapName));
			}
			// Pre-XML maps have no blob. For other maps the call sets the compression flag and the
			// written state; getXMLDoc reads the text again when it needs it.
			boolean preXML = aMap.isPreXML();
			if (!preXML) {
				aMap.retrieveXML();
			}
			// The DLM is read in the same format as the map, pre-XML or XML.
			if (!aMap.dlmName.equals(m_dummyName)) {
				aMap.theMapDlm = new ReposDLM("Native Map " + aMap.getEntityName()).retrieve(aMap.dlmName, aMap.dlmVersion
						.toString(), preXML);
			}
		} catch (PersistentSessionException pEx) {
			throw new RepositoryException(msg.generateMsg(2111, 6, "", version + " native map definition ", mapName, pEx
					.getMessage()));
		} catch (Exception e) {
			if (e instanceof RepositoryException) {
				throw (RepositoryException) e;
			} else {
				CxVector args = new CxVector(4);
				args.addElement("");
				args.addElement(version + " native map definition ");
				args.addElement(mapName);
				if (e instanceof InterchangeExceptions) {
					args.addElement(e.getMessage());
				} else {
					args.addElement(e.toString());
				}
				throw new RepositoryException(msg.generateMsg(2111, 6, args));
			}
		} finally {
			if (session != null) {
				session.release();
				session = null;
			}
		}
		return aMap;
	}
	
    /**
     * The argument is bound as the map name of RETRIEVE_BY_NAME_ONLY. The method returns the
     * highest stored version of that name through a session it opens and releases.
     */
    public final ReposNativeMapDefinition retrieve(String curr_version)
	 throws RepositoryException {
		ReposNativeMapDefinition repRep = null;
		PersistentSession curr_session = getConnection();

		try {
			repRep = retrieve(curr_version, curr_session);
		} catch (Exception e) {
			if (e instanceof RepositoryException) {
				throw (RepositoryException)e;
			} else {
				CxVector args = new CxVector(4);
				args.addElement("");
				args.addElement(" native map definition ");
				args.addElement(curr_version);
				if (e instanceof InterchangeExceptions) {
					args.addElement(e.getMessage());
				} else {
					args.addElement(e.toString());
				}
				throw new RepositoryException(msg.generateMsg(2111, 6, args));
			}
		}  finally {
			if (curr_session != null) {
				curr_session.release();
				curr_session = null;
			}
		}
		return repRep;
    }    	

    /**
     * Picks the highest version among the rows stored under the given name. When the pool is
     * loaded and already holds that version, the pooled object is returned so that callers share
     * it. Otherwise the properties, the XML state and the DLM are loaded through the caller's
     * session.
     */
    public final ReposNativeMapDefinition retrieve(String curr_version,
            PersistentSession curr_session)
            throws RepositoryException, PersistentSessionException {
		CxVector args = null;
		ReposNativeMapDefinition aMap = null;
		
		if (isTraceEnabled(1)) {
			printTrace("Retrieving " + "repository native map definition " + curr_version);
		}
		// ------------------------------------
		// Retrieve data from persistent store
		// ------------------------------------

		String curr_arg = curr_version;
		args = new CxVector(2);
		args.addElement(curr_arg);

		curr_session.doService(RETRIEVE_BY_NAME_ONLY, args);
		CxVersion tempVersion = new CxVersion(0, 0, 0);

		// keep the highest version found
		while (curr_session.hasMoreElements()) {
			ReposNativeMapDefinition repRep = new ReposNativeMapDefinition(
					(CxVector) curr_session.nextElement());
			// Because the comparison is >=, any valid version beats the initial 0.0.0, and a later
			// row with an equal version replaces an earlier one. Versions 1.0.0, 2.0.0 and 1.5.0
			// select 2.0.0.
			if (repRep.getEntityVersion().compareTo(tempVersion) >= 0) {
				aMap = repRep;
				tempVersion = repRep.getEntityVersion();
			}
		}

		if (aMap == null) {
			throw new ReposEntityNotFoundException(msg.generateMsg(2102, 6, "", " native map definition ", curr_version));
		}

		boolean preXML = true;
		Object key;
		ReposNativeMapDefinition value = null;
		
		// A cached instance is returned, and the freshly read one is dropped without loading its
		// properties.
		if (m_objectPoolLoaded) {
			key = getMapKey(aMap.getEntityName(), aMap.getEntityVersion().toString());
			value = (ReposNativeMapDefinition) m_objectPool.get(key);
			if (value != null) {
				return value;
			}
			
		}
		
		aMap.loadProperties(curr_session, "Native map definition " + "\"" + aMap.getEntityName() + "\"", aMap.getEntityName());
		
		preXML = aMap.isPreXML();
		if (!preXML) {
			aMap.retrieveXML(curr_session);
		}
		if (!aMap.dlmName.equals(m_dummyName)) {
			aMap.theMapDlm = new ReposDLM("Native Map " + aMap.getEntityName()).retrieve(aMap.dlmName,
						aMap.dlmVersion.toString(), preXML, curr_session);
		}
		
		return aMap;
	}	

	/**
	 * Retrieve all names for all native map definitions
	 */
	public final static CxVector getAllNames() throws RepositoryException {
		PersistentSession session = null;
		try {
			ReposNativeMapDefinition aMap = new ReposNativeMapDefinition();
			session = aMap.getConnection();
			return aMap.getAllNames(session);
		} catch (Exception e) {
			if (e instanceof RepositoryException) {
				throw (RepositoryException) e;
			} else {
				String m;
				if (e instanceof InterchangeExceptions) {
					m = ((InterchangeExceptions) e).getMessage();
				} else {
					m = e.toString();
				}
				throw new RepositoryException(CxContext.msgs.generateMsg(2100, 6, "native map definitions", m));
			}
		} finally {
			if (session != null) {
				session.release();
				session = null;
			}
		}
	}

	/**
	 * Retrieve all names for all native map definitions.
	 */
	private final CxVector getAllNames(PersistentSession session) throws RepositoryException {
		CxVector aNameMatrix = new CxVector();
		try {
			session.doService(NAME_RETRIEVAL, null);
			while (session.hasMoreElements()) {
				aNameMatrix.addElement((CxVector) session.nextElement());
			}
		} catch (Exception e) {
			if (e instanceof RepositoryException) {
				throw (RepositoryException) e;
			} else {
				String m;
				if (e instanceof InterchangeExceptions) {
					m = ((InterchangeExceptions) e).getMessage();
				} else {
					m = e.toString();
				}
				throw new RepositoryException(msg.generateMsg(2100, 6, "native map definitions", m));
			}
		}
		return aNameMatrix;
	}

	/**
	 * Fill this object from a vector read from storage
	 * 
	 * @param aReposDef
	 *            Vector containing data to replace in this object
	 */
	private final void mapFromVector(CxVector aReposDef) throws RepositoryException {

		// Columns are read in table order through aPos. Status and inSync may come back as
		// BigDecimal or Integer, depending on the database driver, and both are accepted.
		int aPos = 0;

		try {
			this.setEntityName((String) aReposDef.elementAt(aPos++));
			this.entityVersion = new CxVersion((String) aReposDef.elementAt(aPos++));
			this.setIsNewObject(false);

			Object o;
			Boolean b;

			o = aReposDef.elementAt(aPos++);
			if (o instanceof BigDecimal) {
				status = ((BigDecimal) o).intValue();
			} else {
				status = ((Integer) o).intValue();
			}

			dlmName = (String) aReposDef.elementAt(aPos++);

			dlmVersion = new CxVersion((String) aReposDef.elementAt(aPos++));

			dlmMethod = (String) aReposDef.elementAt(aPos++);

			// new Boolean(String) yields true only for "true" in any letter case. Any other text,
			// including null, gives false.
			b = new Boolean((String) aReposDef.elementAt(aPos++));
			isFrozenVersion = (b == null ? false : b.booleanValue());
			
			// handle older repositories
			if (aReposDef.elementAt(aPos) != null) {
				// A null structureVersion marks a row written before the column existed. It is
				// read as "1.0.0", which isPreXML treats as pre-XML.
				this.setStructureVersion((String) aReposDef.elementAt(aPos++));
			} else {
				this.setStructureVersion(STRUCTURE_VERSION_3_0_0);
				// The position is still advanced on a null value so that the next column is read
				// from the right slot.
				aPos++;
			}
			
			if (aReposDef.elementAt(aPos) != null) {
				o = aReposDef.elementAt(aPos++);
				if (o instanceof BigDecimal) {
					m_inSync = ((BigDecimal) o).intValue();
				} else {
					m_inSync = ((Integer) o).intValue();
				}
			} else {
				// A null inSync, as on a row added before the column existed, is read as out of
				// sync.
				m_inSync = OUT_OF_SYNC;
				aPos++;
			}			

		} catch (ArrayIndexOutOfBoundsException aioob) {
			CxVector cv = new CxVector(2);
			if (this.getEntityName() == null) {
				cv.addElement("Native map definition");
			} else {
				cv.addElement(this.getEntityName());
			}
			cv.addElement(aioob.toString());
			throw new RepositoryException(msg.generateMsg(2001, 8, cv));
		} catch (CxVersionFormatException e1) {
			CxVector cv = new CxVector(2);
			if (this.getEntityName() == null) {
				cv.addElement("Native map definition");
			} else {
				cv.addElement(this.getEntityName());
			}
			cv.addElement(e1.getMessage());
			throw new RepositoryException(msg.generateMsg(2001, 8, cv));
		}

	}

	/**
	 * Take the data in this object and place it into a vector in preparation of a write
	 * call
	 * 
	 * @return Vector containing data to be stored in persistent storage
	 */
	private final CxVector mapToVector() throws RepositoryException {
		// Validates the object first, then builds the nine values in writeQuery order.
		CxVector b = new CxVector();
		validateObjectAttributes();
		b.addElement(this.getEntityName());
		b.addElement(this.getEntityVersion().toString());
		int thisStatus;
		// UNKNOWN is stored as INACTIVE, so a map saved while UNKNOWN reads back as INACTIVE.
		if (status == UNKNOWN) {
			thisStatus = INACTIVE;
		} else {
			thisStatus = status;
		}
		b.addElement(new Integer(thisStatus));
		b.addElement(dlmName);
		b.addElement(dlmVersion.toString());
		b.addElement(dlmMethod);
		// Stored as "true" or "false", the text mapFromVector parses back.
		b.addElement(String.valueOf(isFrozenVersion));
		// A null structure version is stored as the current one.
		b.addElement(m_structureVersion == null ? REPOSITORY_VERSION_NUMBER : m_structureVersion.toString());
		b.addElement(new Integer(getSyncValue()));	
		return b;
	}

	private void validateObjectAttributes() throws RepositoryException {

		// 80 matches the width of the name column in every createSchema branch.
		if (this.getEntityName().length() > 80) {
			CxVector args = new CxVector();
			args.addElement("");
			args.addElement(this.getEntityVersion().toString() + " native map definition");
			args.addElement(this.getEntityName());
			args.addElement(new Integer(80));
			throw new RepositoryException(msg.generateMsg(2154, 6, args));
		}

		if (this.entityVersion == null) {
			throw new RepositoryException(msg.generateMsg(2123, 6, "", "native map definition", this.getEntityName()));
		}
		if (this.dlmName == null) {
			throw new RepositoryException(msg.generateMsg(2172, 6, this.getEntityName(), "native map definition",
					"DLM Name"));
		}
		if (this.dlmVersion == null) {
			throw new RepositoryException(msg.generateMsg(2172, 6, this.getEntityName(), "native map definition",
					"DLM Version"));
		}
		if (this.dlmMethod == null) {
			throw new RepositoryException(msg.generateMsg(2172, 6, this.getEntityName(), "native map definition",
					"DLM Method"));
		}
	}
	
	/**
	 * Does nothing when there is no document or when it is already written. Otherwise it stores
	 * the UTF-8 text together with the compression flag, inserting or updating the blob according
	 * to m_isNewObject.
	 */
	private final void writeXML(PersistentSession session) throws RepositoryException {
		if (m_xmlDoc == null || m_xmlDoc.length() == 0) {
			return;
		}
		
		if (isXMLWritten()) {
			return;
		}
		
		ReposBlob b = new ReposBlob("Map", this.getEntityName());
		
		try {
			b.setBlob(m_xmlDoc.getBytes("UTF8"));
		} catch (Exception ex) {
		}
		
		b.setClientFlags(m_xmlCompressed);
		
		// Insert and update are chosen by m_isNewObject. For this reason insert writes the XML
		// before it clears the new flag.
		if (session == null) {
			if (m_isNewObject) {
				b.write();
			} else {
				b.update();
			}
		} else {
			if (m_isNewObject) {
				b.write(session);
			} else {
				b.update(session);
			}
		}
		
		// The text is released from memory once stored, and later reads fetch it from the blob.
		m_xmlDoc = null;
		m_preXML = false;
		setXMLWritten(true);
		setNewXMLBlob(false);

	}
	
	/**
	 * Without a DLM the full writeAndPopulate runs. With a DLM the map must already be stored. Its
	 * DLM properties are then deleted and rebuilt from the document by the property processor, and
	 * the DLM and XML are written in one transaction.
	 */
	public final synchronized void writeProperties() throws RepositoryException {
		if (theMapDlm == null) {
			writeAndPopulate();
		} else {	
			if (m_isNewObject) {
				throw new RepositoryException(CxContext.msgs.generateMsg(70, 6, getEntityName()));
			}

			Hashtable origProps = theMapDlm.properties;
			PersistentSession session = null;
			try {
				session = getConnection();
				session.beginWork();
				
				theMapDlm.deleteAllProperties(session);
				theMapDlm.properties = null;
	
				// The second argument tells getReposInputStream whether the text is Base64 zipped
				// content.
				InputStream strm = getReposInputStream(m_xmlDoc != null ? m_xmlDoc : retrieveXML(session), ((m_xmlCompressed & COMPRESSED_CONTENT) == COMPRESSED_CONTENT));
				parseRepositoryDocument(strm, XMLDLMPropertyProcessor.createInstance(this));
				strm.close();
	
				theMapDlm.write(session);
	
				writeXML(session);
	
				session.commit();
			} catch (Throwable t2) {
				// Restores the in-memory property table that was cleared above, so the object
				// matches the rolled-back repository.
				theMapDlm.properties = origProps;
				handlePersistentException(session, t2);
			} finally {
				if (session != null) {
					session.release();
				}
	
			}
		}
	}

	/**
	 * Write this object&#039;s data into the repository, inserting a new row or updating
	 * the existing one
	 */
	public final synchronized void write() throws RepositoryException {
		// A new object is inserted with a uniqueness check; any other object is updated. Any
		// failure rolls back through handlePersistentException, which always throws.
		if (isTraceEnabled(2)) {
			printTrace("Writing " + "native map definition " + getEntityName());
		}

		PersistentSession session = null;
		try {
			session = getConnection();
			session.beginWork();
			if (!m_isNewObject) {
				update(session);
			} else {
				insert(session, true);
			}
			session.commit();
		} catch (Exception e) {
			handlePersistentException(session, e);
		} finally {
			if (session != null) {
				session.release();
				session = null;
			}
		}
	}

	/**
	 * Insert a new row containing this object&#039;s data into the repository
	 */
	private final void insert(PersistentSession session, boolean uniqueCheck) throws RepositoryException {
		// The pool lock is held across all the database writes so that no other thread can insert
		// or cache the same key in between. The row goes first, then the XML blob, connector
		// bindings, DLM and properties. Only then is the object marked not new and cached.
		synchronized (m_objectPool) {
			String key = getMapKey(getMapName(), getVersion());

			// populate passes false because it has just deleted the row and removed the pool entry
			// it replaces.
			if (uniqueCheck) {
				validateUniqueInstance(m_objectPool, key, getMapName(), "Native Map Definition");
			}
			try {
				session.executeImmediate(writeQuery, mapToVector());

				if (!isPreXML()) {
					writeXML(session);
				}

				bindConnsActual(session);

				if (theMapDlm != null) {
					theMapDlm.write(session);
				}

				writeAllProperties(session);
				setIsNewObject(false);
				m_objectPool.put(key, this);

			} catch (PersistentSessionException pEx) {
				CxVector args = new CxVector(4);
				args.addElement("");
				args.addElement("native map definition");
				args.addElement(this.getEntityName());
				args.addElement(pEx.getMessage());
				throw new RepositoryException(msg.generateMsg(2118, 6, args));
			}
		}
	}

	/** Update this map&#039;s data in the repository */
	protected final void update(PersistentSession session) throws RepositoryException {
		// The dependent records are written on every call, but the map row only when dirty is set.
		// That flag is set by status, version and sync changes.
		try {
			if (!isPreXML()) {
				writeXML(session);
			}

			bindConnsActual(session);

			writeAllProperties(session);

			if (theMapDlm != null) {
				theMapDlm.write(session);
			}

			if (dirty) {
				CxVector b = mapToVector();
				// move name and version to the end for the where clause
				String oldName = (String) b.firstElement();
				b.removeElementAt(0);
				String oldVersion = (String) b.firstElement();
				b.removeElementAt(0);
				// Example: [name, version, status, dlmName, dlmVersion, dlmMethod,
				// isFrozenVersion, structureVersion, inSync] becomes [status, …, inSync, name,
				// version], which matches the seven set columns and then the where clause of
				// updateQuery.
				b.addElement(oldName);
				b.addElement(oldVersion);
				if (isTraceEnabled(3)) {
					printTrace("Updating native map definition " + this.getEntityName());
				}
				session.executeImmediate(updateQuery, b);
				// If no row was updated, the row no longer exists, and the update is reported as
				// message 2114.
				if (session.getUpdateCount() <= 0) {
					throw new RepositoryException(msg.generateMsg(2114, 6, "", "native map definition ",
							oldName));
				}
			}
		} catch (Exception e) {
			if (e instanceof RepositoryException) {
				throw (RepositoryException) e;
			} else if (e instanceof InterchangeExceptions) {
				throw new RepositoryException(msg.generateMsg(2117, 6, "", "native map definition ", this
						.getEntityName(), e.getMessage()));
			} else {
				throw new RepositoryException(msg.generateMsg(2117, 6, "", "native map definition ", this
						.getEntityName(), e.toString()));
			}
		}
	}

	/**
	 * Delete a row from the repository for this object instance
	 */
	protected final void delete() throws RepositoryException {
		// Runs delete(session, true) in its own transaction, so connector associations are removed
		// too. A failure rolls back before it is reported.
		PersistentSession session = null;
		try {
			session = getConnection();
			session.beginWork();
			delete(session, true);
			session.commit();
		} catch (Exception e) {
			try {
				if (session != null && session.inTransaction()) {
					session.rollback();
				}
			} catch (PersistentSessionException pe) {
			}
			if (e instanceof RepositoryException) {
				throw (RepositoryException) e;
			} else {
				CxVector args = new CxVector(4);
				args.addElement("");
				args.addElement("native map definition");
				args.addElement(this.getEntityName());
				if (e instanceof InterchangeExceptions) {
					args.addElement(e.getMessage());
				} else {
					args.addElement(e.toString());
				}
				throw new RepositoryException(msg.generateMsg(2117, 6, args));
			}
		} finally {
			if (session != null) {
				session.release();
				session = null;
			}
		}
	}

	/**
	 * Delete a row from the repository for this object instance using the passed session.
	 * Don't call release or commit on this session in this or related calls.
	 */
	public final void delete(PersistentSession session, boolean deleteAssociations) throws RepositoryException {
		CxVector b = new CxVector();
		if (isTraceEnabled(4)) {
			printTrace("Deleting " + "native map definition " + this.getEntityName());
		}
		String key = getMapKey(getMapName(), getVersion());
		synchronized (m_objectPool) {
			
			// Dependencies are removed first and then the engine is asked to unload the map. After
			// that come connector links, the DLM, properties, the row, the blob and finally the
			// pool entry. deleteAssociations also serves as the unload flag passed to the engine.
			new ReposMapDependency().deleteDependencies(getEntityName(), session);

			try {
				Engine engine = EngineGlobals.getEngine(); 
				engine.unloadMap(dlmName, dlmVersion.toString(),deleteAssociations, session);
			} catch (Exception ex) {
			}
			
			b.addElement(this.getEntityName());
			b.addElement(this.getEntityVersion().toString());

			try {
				if (deleteAssociations) {
					// populate passes false, so connector associations survive when a map is
					// deleted and reinserted during population.
					deleteAssocWithConnectors(session);
				}
				if (theMapDlm != null) {
					theMapDlm.delete(session);
				}
				deleteAllProperties(session);
				session.executeImmediate(deleteQuery, b);
				if (!isPreXML()) {
					(new ReposBlob("Map", getEntityName())).delete(session);
				}
				m_objectPool.remove(key);
				
			} catch (Exception e) {
				if (e instanceof RepositoryException) {
					throw (RepositoryException) e;
				} else {
					CxVector args = new CxVector(4);
					args.addElement("");
					args.addElement("native map definition");
					args.addElement(this.getEntityName());
					if (e instanceof InterchangeExceptions) {
						args.addElement(e.getMessage());
					} else {
						args.addElement(e.toString());
					}
					throw new RepositoryException(msg.generateMsg(2117, 6, args));
				}
			}
		}
	}

	/**
	 * Delete all native map definitions
	 */
	public final void deleteAll(PersistentSession session) throws RepositoryException {
		// Deletes every row, every "Map" blob and every pooled entry in the caller's transaction.
		if (isTraceEnabled(4))
			printTrace("Deleting all native map definitions");
		try {
			synchronized (m_objectPool) {
				session.executeImmediate("delete from " + myTableName);
				new ReposBlob("Map").deletebyType(session);
				m_objectPool.clear();
			}
		} catch (InterchangeExceptions pEx) {
			throw new RepositoryException(msg.generateMsg(2142, 6, "native map definitions", pEx.getMessage()));
		}
	}

	/**
	 * Upgrade native map definitions to the current version
	 */
	public final synchronized void upgrade() throws RepositoryException {
		// Reads the stored structure version of the table and runs only the steps whose threshold
		// it is below: a status reset below 2.1.0, the added columns below 4.0.0, and nvarchar
		// columns below 4.1.1 for the REPOS_DB_SQL_SERVER and REPOS_DB_SQL_ANYWHERE types. The
		// version record is then set to current, and a commit happens only if a transaction was
		// begun.
		PersistentSession session = null;
		CxVector whereClause = new CxVector();
		CxVersion reposVersion;
		ReposVersion repos = null;
		try {
			repos = new ReposVersion().retrieve(MY_TABLE_NAME);
			reposVersion = repos.getVersion();
			session = getConnection();
			if (reposVersion.compareTo(REPOSITORY_VERSION_NUMBER) < 0) {
				// a transaction is only started if a schema change is needed
				if (reposVersion.compareTo("2.1.0") < 0) {
					upgradeStatus();
				}
				
				if (reposVersion.compareTo("4.0.0") < 0) {
					if (!session.inTransaction()) {
						session.beginWork();
					}
					// The existsColumn checks let a partly upgraded table skip columns it already
					// has.
					if (!session.existsColumn(null, MY_TABLE_NAME, "structureVersion")) {
						session.executeImmediate("alter table " + MY_TABLE_NAME + " add structureVersion varchar(30)null");
						// Existing rows get "1.0.0", the value that isPreXML treats as pre-XML.
						whereClause.addElement("1.0.0");
						session.executeImmediate("update " + MY_TABLE_NAME + " set structureVersion = ?", whereClause);
					}
					if (!session.existsColumn(null, MY_TABLE_NAME, "inSync")) {
						session.executeImmediate("alter table " + MY_TABLE_NAME + " add inSync int null");
					}
				}
				
				if ((reposVersion.compareTo("4.1.1") < 0) && (getConfiguredDbms() == REPOS_DB_SQL_SERVER || getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE))  {
					if (!session.inTransaction()) {
						session.beginWork();
					}
					
					// The unique index on name and version is dropped before those columns are
					// altered, and created again afterwards.
					if (session.existsIndex(null, MY_TABLE_NAME, "NMIndex")) {
						session.executeImmediate("Drop Index " + MY_TABLE_NAME + ".NMIndex");
					}
					
					session.executeImmediate("alter table " + MY_TABLE_NAME + " alter column name nvarchar(80)not null");
					session.executeImmediate("alter table " + MY_TABLE_NAME + " alter column version nvarchar(30) not null");
					session.executeImmediate("alter table " + MY_TABLE_NAME + " alter column dlmName nvarchar(80)not null");
					session.executeImmediate("alter table " + MY_TABLE_NAME + " alter column dlmVersion nvarchar(30) not null");
					session.executeImmediate("alter table " + MY_TABLE_NAME + " alter column dlmMethod nvarchar(80)not null");
					session.executeImmediate("alter table " + MY_TABLE_NAME + " alter column isFrozenVersion nvarchar(6) not null");
					session.executeImmediate("alter table " + MY_TABLE_NAME + " alter column structureVersion nvarchar(30)not null");
					if (!session.existsIndex(null, MY_TABLE_NAME, "NMIndex")) {
						session.executeImmediate("create unique clustered index NMIndex on " + MY_TABLE_NAME + "(name, version)");	
					}
				}				
			}
						
			// The version record is set to current even when no step ran.
			repos.setEntityVersion(new CxVersion(REPOSITORY_VERSION_NUMBER));
			repos.update(session);
			if (session.inTransaction()) {
				session.commit();
			}
		} catch (InterchangeExceptions ex) {
			throw new RepositoryException(ex.getExceptionObject());
		} finally {
			if (session != null) {
				session.release();
				session = null;
			}
		}
	}

	private void upgradeStatus() throws RepositoryException {
		// retrieve() also loads the pool. Each map with an uncompiled DLM that is not already
		// UNKNOWN is written back in its own transaction.
		Enumeration allMaps = (new ReposNativeMapDefinition()).retrieve();
		ReposNativeMapDefinition aMap;
		while (allMaps.hasMoreElements()) {
			aMap = (ReposNativeMapDefinition) allMaps.nextElement();
			ReposDLM dlm = aMap.getDLM();
			if (dlm != null) {
				if (!dlm.getIsCompiled()) {
					// Each uncompiled map is marked unknown and written.
					if (aMap.status != UNKNOWN) {
						aMap.status = UNKNOWN;
						aMap.dirty = true;
						try {
							aMap.write();
						} catch (RepositoryException ex) {
						}
					}
				} // end of not compiled
			}
		} // end of while

	}

	/* ------------------------------------------------------------------- */
	/* The following methods are for accessing DLM */
	/* ------------------------------------------------------------------- */
	public synchronized ModelDLMMethod createEmptyModelDLMMethod(String methodName) throws RepositoryException {
		// Needs a DLM to be set, for example through createDLMInfo.
		return theMapDlm.createEmptyModelDLMMethod(methodName);
	}

	public synchronized ModelDLMMethod getModelDLMMethod(String methodName) throws RepositoryException {
		// The second argument is true for a structure version below "2.0.0", which is the pre-XML
		// format.
		return theMapDlm.getModelDLMMethod(methodName, getStructureVersion().compareTo(STRUCTURE_VERSION_4_0_0) < 0);
	}

	/* ------------------------------------------------------------------- */
	/* The following are new methods for the XML native map definition document */

	public final synchronized void setNewXMLBlob(boolean newXMLBlob) {
		m_newXMLBlob = newXMLBlob;
	}
	
	private final void setXMLWritten (boolean xmlWritten) {
		m_xmlWritten = xmlWritten;
	}
	
	private final boolean isXMLWritten() {
		return m_xmlWritten;
	}
	
	public final synchronized void updateState() throws RepositoryException {
		// A new object has no row yet, so there is no state to update.
		if (m_isNewObject) {
			return;
		}
		
		PersistentSession session = getConnection();
		try {
			session.beginWork();
			updateState(session);
			session.commit();
			
		} catch(InterchangeExceptions e) {
			try {
				if (session.inTransaction()) {
					session.rollback();
				}
			} catch (PersistentSessionException pe) {}
			
            if (e instanceof RepositoryException) {
            	throw (RepositoryException)e;
            } else {
            	throw new RepositoryException(e.getExceptionObject());
            }
        } 
		finally {
			if (session != null) {
				session.release();
				session = null;
			}
		}		
	}	
	
	private final void updateState(PersistentSession session) throws RepositoryException {
		if (m_isNewObject) {
			return;
		}
		
		CxVector b = new CxVector();
		// Parameters follow updateStateQuery: status, then name and version for the where clause.
		b.addElement(new Integer(getStatus()));

		b.addElement(getEntityName());
		b.addElement(getEntityVersion().toString());
		
	    try {
	        session.executeImmediate(updateStateQuery, b);	        
	    } catch (PersistentSessionException pe) {
	    	throw new RepositoryException(pe.getExceptionObject());
	    }
	}	

	/**
	 * A pre-XML map that receives a document is moved to structure version "2.0.0", and m_preXML
	 * is set. A null document becomes "", which writeXML skips.
	 */
	public synchronized void setXMLDoc(String xml, boolean compress) {
		if (isPreXML()) {
			try {
				m_preXML = true;
				setStructureVersion(STRUCTURE_VERSION_4_0_0);
			} catch (RepositoryException re) {}
		}		

		m_xmlDoc = (xml != null ? xml : "");
		// Clearing these flags makes the next writeAndPopulate store the text again and parse it
		// again. setSyncOut also marks the row dirty.
		m_populated = false;
		setSyncOut();
		setXMLWritten(false);
		
		// Only the COMPRESSED_CONTENT bit changes. Example: flags 0 with compress true become 1,
		// and 1 with compress false become 0.
		if (compress) {
			this.m_xmlCompressed = this.m_xmlCompressed | COMPRESSED_CONTENT;
		} else {
			this.m_xmlCompressed = this.m_xmlCompressed & ~COMPRESSED_CONTENT;
		}
	}
	
	public String toXml() throws RepositoryException {
		return getXMLDoc(false);
	}
	
	/**
	 * Retrieve the XML Document
	 * If compressed is false then the XML returned will be uncompressed.
	 * If compressed is true, the XML returned will be compressed; a document that is
	 * already stored compressed is returned as it is.
	 */		
	public synchronized String getXMLDoc(boolean compressed) throws RepositoryException {
		// Uses the in-memory document when there is one, and otherwise the stored blob.
		String xml;
		xml = m_xmlDoc != null ? m_xmlDoc : retrieveXML();

		// The branch is chosen by equality with COMPRESSED_CONTENT, not by a bit test.
		if (compressed && this.m_xmlCompressed == COMPRESSED_CONTENT) {
			if (xml == null) {
				return "";
			}
			
			// already compressed
			return xml;
		} else if (compressed && this.m_xmlCompressed != COMPRESSED_CONTENT) {
			if (xml == null) {
				return "";
			}
			
			// The current status is written into the document before compression, so the
			// compressed form carries it.
			xml = setStatusInXML(xml);
			
			byte [] bytXML;
			try {
				// The text is zipped under the entity name and returned as Base64 text. If zipping
				// fails, the uncompressed text with its status already set is returned.
				bytXML = ZipIO.compressData(getEntityName(), xml.getBytes("UTF8"));
			} catch (IOException io) {
				return xml;
			}

			return Base64.encode(bytXML, true);
		} else if (!compressed && this.m_xmlCompressed == COMPRESSED_CONTENT) {
			byte[] uncompressed;
			byte[] bytXML;
			
			// Stored compressed text is Base64-decoded and unzipped as UTF-8. If that fails, the
			// still-encoded text is returned unchanged.
			bytXML = Base64.decode(xml, false);
			try {
				uncompressed = ZipIO.unCompress(bytXML);
				xml = new String(uncompressed, "UTF8");
			} catch (IOException io) {
				return xml;
			}
		}
		// Uncompressed results always get the current status written into them.
		xml = setStatusInXML(xml);
		return xml;
	}

	public void setOverwrite(boolean f) {
		overWrite2 = f;
	}
	
	// Indicates whether the properties and attributes in the repository are in synch.
	public synchronized int getSyncValue() {
		return m_inSync;
	}
		
	/**
	 * Clears every sync bit and marks the row dirty, so the next update writes inSync = 0.
	 */
	public void setSyncOut() {
		m_inSync = OUT_OF_SYNC;
		dirty = true;
	}
	
	/**
	 * Adds the populated bit without setting dirty. populate follows it with an insert, which
	 * writes the value.
	 */
	private void setSyncPopulated() {
		m_inSync |= POPULATED;
	}	
	
	/**
	 * Example: 0 becomes 1 after population, then 1 | 2 = 3 after compile. The dirty flag makes
	 * compile's write store it.
	 */
	public void setSyncCompiled() {
		m_inSync |= COMPILED;
		dirty = true;
	}	
	/**
	 * Write and populate this map in its own transaction
	 */
	public final synchronized void writeAndPopulate() throws RepositoryException {
		PersistentSession session = null;
		// The new flag, the DLM and the property table are saved so that a failure leaves the
		// object as it was before the call, apart from being marked out of sync.
		boolean origIsNew = m_isNewObject;
		ReposDLM origTheMapDlm = theMapDlm;
		Hashtable origProps = properties;

		try {
			session = getConnection();
			session.beginWork();

			if (theMapDlm != null && origTheMapDlm != null) {
				theMapDlm.setIsFrozen(origTheMapDlm.getIsFrozen());
				theMapDlm.setIsCompiled(origTheMapDlm.getIsCompiled());
				theMapDlm.setClassPath(origTheMapDlm.getClassPath());
			}

			writeAndPopulate(session, true);

			session.commit();
		} catch (Exception ex) {
			m_isNewObject = origIsNew;
			theMapDlm = origTheMapDlm;
			properties = origProps;
			setSyncOut();
			handlePersistentException(session, ex);
		} finally {
			if (null != session)
				session.release();
		}
	}

	/**
	 * Scans rows whose element 0 is a map name. An exact match returns quietly, and a match only
	 * when letter case is ignored throws message 2254. Order matters: for "Orders" with rows
	 * [ORDERS, Orders], the first row throws before the exact match is reached.
	 */
	public void isSame(String s1, CxVector list) throws RepositoryException {
		CxExceptionObject obj = CxContext.msgs.generateMsg(2254, 6, "Duplicate map name,please redeploy new map.");
		for (int i = 0; i < list.size(); i++) {
			if (s1.equals((String) ((CxVector) list.elementAt(i)).elementAt(0))) {
				return;
			} else if (s1.toUpperCase().equals(((String) ((CxVector) list.elementAt(i)).elementAt(0)).toUpperCase())) {
				throw new RepositoryException(obj);
			}
		}
	}

	/**
	 * Write this map to the repository using the given session, populating it unless it
	 * is in the pre-XML format.
	 */
	public final synchronized void writeAndPopulate(PersistentSession session, boolean newVersion) throws Exception {
		// Pre-XML maps are simply inserted or updated. Other maps have their XML written and are
		// populated. The structure version saved before populate is put back unless populate
		// replaced an existing row or an overwrite was requested, and the row is then updated.
		if (isPreXML()) {
			if (m_isNewObject) {
				insert(session, true);
			} else {
				update(session);
			}
		} else {
			writeXML(session);
			
			overWrite = false;						
			// m_structureVersion is non-null here because isPreXML returned false. Reparsing its
			// text gives an independent copy.
			CxVersion ver = new CxVersion(m_structureVersion.toString());  

			populate(session, newVersion);

			if (!overWrite && !overWrite2) {

				m_structureVersion = ver;
			}
			
			update(session);			
		}
	}
	
	/**
	 * Populate this map from its XML document and insert it into the repository.
	 * If the map is already populated, nothing is done.
	 */
	protected final void populate(PersistentSession session, boolean parse)
			throws IOException, XMLProcessorFactoryException, RepositoryException, ClassNotFoundException,
			IllegalAccessException, InstantiationException, RunTimeEntityException, SAXException,
			DependencyAnalysisException {
		if (m_populated) {
			return;
		}
		
		// An existing row is deleted without touching connector associations. The object is then
		// treated as new so that insert recreates the row, and overWrite records the replacement.
		if (!m_isNewObject) {
			delete(session, false);
			overWrite = true;
			setIsNewObject(true);
		}
		
		// The old DLM is kept so that its frozen, compiled and class-path settings carry over, and
		// so its trace level can be compared.
		final ReposDLM origDLM = theMapDlm;
        // With parse false, the current DLM and properties are inserted as they are.
        if (parse) {
			theMapDlm = null;
			properties = null;
			parseDocument(session);
			// retain compile and frozen settings
			if (theMapDlm != null && origDLM != null) {
				theMapDlm.setIsFrozen(origDLM.getIsFrozen());
				theMapDlm.setIsCompiled(origDLM.getIsCompiled());
				theMapDlm.setClassPath(origDLM.getClassPath());	
			}
		}

		setSyncPopulated();
		insert(session, false);

		saveMsgFileContent();
		
		m_populated = true;
		
		// A changed trace level is pushed to the loaded DLM manager. Example: old level 0 and new
		// level 3 give setTraceLevel(3). If the map is not loaded in the engine, that step is
		// skipped.
		if (theMapDlm != null) {
			int incomingTraceLevel = theMapDlm.getTraceLevel();
			if (origDLM != null && incomingTraceLevel != origDLM.getTraceLevel()) {
				Engine engine = EngineGlobals.getEngine();
				try {
					DLMManager mgr = engine.getDlmManager(dlmName);
					if (mgr != null) {
						mgr.setTraceLevel(incomingTraceLevel);
					}
				} catch (CxEngineObjectNotFound confe) {
				}
			}
		}
	}

	/**
	 * Bridges to the real parsing call: parseRepositoryDocument
	 */
	public void parseDocument(PersistentSession session)
			throws RepositoryException, IOException, XMLProcessorFactoryException, ClassNotFoundException,
			IllegalAccessException, InstantiationException, SAXException, DependencyAnalysisException {
		// The document comes from memory or the blob, is parsed into this map's DLM, and then map
		// dependency analysis runs on the caller's session.
		InputStream strm = getReposInputStream(m_xmlDoc != null ? m_xmlDoc : retrieveXML(session), ((m_xmlCompressed & COMPRESSED_CONTENT) == COMPRESSED_CONTENT));
		parseRepositoryDocument(strm, XMLDLMProcessor.createInstance(this));
		strm.close();

		new MapDependencyTraversal(this).process(new MapDAParser(), session);
	}	
	/**
	 * Handle exceptions at the database level by calling rollback if necessary
	 * 
	 */
	private final void handlePersistentException(PersistentSession session, Throwable t1) throws RepositoryException {
		// Rolls back only when a transaction is open. It always throws: a RepositoryException as
		// is, and anything else wrapped as message 2118.
		try {
			if (session != null && session.inTransaction()) {
				session.rollback();
			}
		} catch (PersistentSessionException pe) {
		}
		if (t1 instanceof RepositoryException) {
			throw (RepositoryException) t1;
		} else {
			CxVector args = new CxVector(4);
			args.addElement("");
			args.addElement("native map definition");
			args.addElement(this.getEntityName());
			if (t1 instanceof InterchangeExceptions) {
				args.addElement(((InterchangeExceptions) t1).getMessage());
			} else {
				args.addElement(t1.toString());
			}
			throw new RepositoryException(msg.generateMsg(2118, 6, args));
		}
	}

	/**
	 * Every return message goes to the "z" group, so it sorts after the code-id groups that sort
	 * before "z".
	 */
	private void addReturnMessage(String msgFrom, int msgType, String msgText) {
		addSortedMessage("z", msgFrom, msgType, msgText);
	}

	private void addSortedMessage(String msgKey, String msgFrom, int msgType, String msgText) {
		String msg = null;

		// Every caller in this class passes -2, which formats the message as origin, a tab, then
		// the text.
		if (msgType == -2) {
			msg = msgFrom + "	" + msgText;
		}

		Vector msgVec = null;
		if (mKeyedErrors.containsKey(msgKey)) {
			msgVec = (Vector) mKeyedErrors.get(msgKey);
		} else {
			msgVec = new Vector();
			mKeyedErrors.put(msgKey, msgVec);
		}
		msgVec.add(msg);
	}

	/**
	 * Return the messages from the compiler, one at a time
	 */
	public Enumeration getCompileMessages() {
		// Concatenates the message groups in TreeMap key order, keeping insertion order within
		// each group.
		Vector allErrors = new Vector();
		Iterator it = mKeyedErrors.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			allErrors.addAll((Vector) entry.getValue());
		}
		return allErrors.elements();
	}

	public boolean getCompileSucceeded() {
		return compileSucceeded;
	}

	/**
	 * Compile a map.
	 * 
	 * A map is compiled by compiling its Java code. Then the Map-Dependency
	 * Analysis is performed.
	 * 
	 * @return true if the map was compiled, false otherwise
	 */
	private boolean compileMap() throws CompileFailedException {
		// A javac launch failure is logged, and dependency analysis still runs. The result comes
		// only from compileSucceeded, which dependency analysis does not change.
		try {
			compileJava();
		} catch (CompileFailedException epk) { 
			CxContext.log.logMsg(CxContext.msgs.generateMsg(3002, 2));
		}

		try {
			new MapDependencyTraversal(this).process(new MapDAParser());
		} catch (DependencyAnalysisException dae) {
			addReturnMessage("NativeMap", -2, "Code generation succeeded.");
			addReturnMessage("NativeMap", -2, " But Map Dependency Analysis FAILED.");
		}

		if (compileSucceeded == false) {
			addReturnMessage("NativeMap", -2, "Code generation failed.");
		}

		return compileSucceeded;
	}

	/**
	 * Returns the directory holding the Java file of this map.
	 * 
	 * The value of the "classPath" property of the DLM prefaces the file path, replacing
	 * any periods in the classPath with separators.
	 */
	private String getJavaDirName() {
		// Example: a user.home of "/home/u" becomes "/home/u/", then DLM_CLASS_DIRECTORY is added,
		// and a class path "a.b.c" adds "/a/b/c". An empty class path adds "/NativeMaps" instead.
		String userDir = System.getProperty("user.home");
		String tmpString = new String(userDir);
		if (tmpString.charAt(tmpString.length() - 1) != File.separatorChar) {
			userDir = userDir + File.separatorChar;
		} // Add slash to directory if necessary

		String tempStr = userDir + CxConstant.DLM_CLASS_DIRECTORY;

		// We can specify a directory below "tempStr" in which to place the Java code.
		String classPath = theMapDlm.getClassPath();
		if (classPath == null) {
			classPath = "";
		}
		classPath = classPath.trim();

		String dir = "";
		if (classPath.length() > 0) {
			dir = classPath;
		} else {
			dir = "NativeMaps";
		}

		String mapName2 = this.getEntityName();
		mapName2 = mapName2.replace(' ', '_');

		tempStr = tempStr + File.separatorChar + dir.replace('.', File.separatorChar);

		return tempStr;
	}

	/**
	 * Constructs the name (including path) to the Java file. Launches a subprocess for the
	 * Compilation
	 */
	private void compileJava() throws CompileFailedException {
		// Maps below the current structure version are rejected before javac runs.
		if (m_structureVersion.compareTo(REPOSITORY_VERSION_NUMBER) < 0) {
			compileSucceeded = false;
			String m = "The Map \"" + getEntityName() + "\" is in an old format. It cannot be compiled";
			addReturnMessage(COMPILE_ERROR_KEY, -2, m);
			CxContext.log.logMsg(CxContext.msgs.generateMsg(3003, 6, m));
			return;
		}

		String localName = getJavaDirName() + File.separatorChar + getEntityName();
		String srcFilename = localName + ".java";
		String tarFilename = localName + ".class";
		Runtime rt = Runtime.getRuntime();

		// Use the system class path
		String path = System.getProperty("java.class.path");

		// The command runs as an argument array without a shell, using the class path of the
		// running JVM and UTF-8 source encoding.
		String command[] = { "javac", "-encoding", "UTF8", "-deprecation", "-classpath", path,
				srcFilename };

		if (isTraceEnabled(3)) {
			StringBuffer buf = new StringBuffer(256);
			for (int i = 0; i < command.length; i++) {
				buf.append(command[i]);
				buf.append(" ");
			}
			printTrace(buf.toString());
		}

		Process proc;
		try {
			proc = rt.exec(command);
		} catch (Exception e) {
			compileSucceeded = false;
			addReturnMessage("Compilation error", -2, "Failed to create a subprocess to run the Java compiler.  "
					+ e.toString());
			throw new CompileFailedException(e.getMessage());
		}

		// Read the error stream until it ends
		try {
			// Read stderr from subprocess
			InputStreamReader isr = new InputStreamReader(proc.getErrorStream());
			BufferedReader br = new BufferedReader(isr);

			String UTLEFile = srcFilename + ":";
			String errorLine = null;
			String javacFile = srcFilename + "(";

			String errorDesc = null;
			String javacLine = null;
			while ((errorLine = br.readLine()) != null) {
				if (isTraceEnabled(3)) {
					printTrace(errorLine);
				}
				int separatesLineNumberFromErrorString;
				int justAfterFilename;
				// Two formats are accepted. Example: "/p/M.java:12: cannot find symbol" matches
				// "file:", javacLine becomes "12", and errorDesc becomes "cannot find symbol",
				// taken two characters after the closing colon. Lines matching neither "file:" nor
				// "file(" are skipped.
				int beginningOfErrorString = errorLine.indexOf(UTLEFile);
				if (beginningOfErrorString == -1) { // If didn't find UTLEFile
					beginningOfErrorString = errorLine.indexOf(javacFile);
					if (beginningOfErrorString == -1) {
						continue;
					}
					justAfterFilename = javacFile.length();
					separatesLineNumberFromErrorString = errorLine.indexOf(")", 1 + justAfterFilename);
					javacLine = errorLine.substring(justAfterFilename, separatesLineNumberFromErrorString);
					// add 2 for javac because it is separated by ")<space>"
					errorDesc = errorLine.substring(2 + separatesLineNumberFromErrorString);
				} else {
					justAfterFilename = UTLEFile.length();
					separatesLineNumberFromErrorString = errorLine.indexOf(":", 1 + justAfterFilename);
					javacLine = errorLine.substring(justAfterFilename, separatesLineNumberFromErrorString);
					errorDesc = errorLine.substring(2 + separatesLineNumberFromErrorString);
				}

				// Deprecation warnings are only recorded. Any other matched line is reported as an
				// error and mapped to its generated-code location.
				if ((errorLine.indexOf("warning") != -1) && (errorLine.indexOf("deprecated") != -1)) {
					addReturnMessage("warning", -2, errorLine);
				} else {
					addReturnMessage(
							"error",
							-2,
							"Failed to compile.  "
									+ errorLine);
					handleCompileErrorString(srcFilename, javacLine, errorDesc);
				}
			}

			br.close();
			isr.close();
		} catch (IOException e) {
			compileSucceeded = false;
			addReturnMessage("Compilation error", -2, "Failed to get Java compile result.");
			throw new CompileFailedException(e.getMessage());
		}

		// Wait for the process to terminate
		try {
			// stderr is drained fully before waiting, so javac cannot block on a full pipe.
			proc.waitFor();
		} catch (InterruptedException e) {
			compileSucceeded = false;
			addReturnMessage("Compilation error", -2, "The compiling subprocess was interrupted.");
			throw new CompileFailedException(e.getMessage());
		}

		if (compileSucceeded) {
			File classFile = new File(tarFilename);
			if (classFile == null) {
				compileSucceeded = false;
				addReturnMessage("Compilation error", -2, CxContext.msgs.generateMsg(11078, 6).getFormattedMsg());
				return;
			}
			File javaFile = new File(srcFilename);
			if (javaFile == null) {
				compileSucceeded = false;
				addReturnMessage("Compilation error", -2, CxContext.msgs.generateMsg(11079, 6).getFormattedMsg());
				return;
			}

			// If the time stamp on the .class file is older than the .java file,
			// compilation has failed.
			if (classFile.lastModified() < javaFile.lastModified()) {
				compileSucceeded = false;
				addReturnMessage("Compilation error", -2, CxContext.msgs.generateMsg(11078, 6).getFormattedMsg());
				return;
			}
		}

	}

	/**
	 * Every compile message marks the compile as failed and prefixes the origin with a tab.
	 */
	private void addCompileMessage(String msgKey, String msgFrom, int msgType, String msgText) {
		compileSucceeded = false;
		addSortedMessage(msgKey, "	" + msgFrom, msgType, msgText);

	}

	private void addCompileMessage(String msgFrom, int msgType, String msgText) {
		addCompileMessage("z", msgFrom, msgType, msgText);
	}

	private String formatError(String location, int lineNum, String msg) {
		return location + "	" + "line " + lineNum + ", " + msg;
	}

	// Maps a javac error line back to the generated code marker that encloses it
	// and records a message describing where the error occurred.
	private void handleCompileErrorString(String srcFilename, String lineNumber, String error) {
		int javacIntLineNumber = Integer.valueOf(lineNumber).intValue();

		int currentLine = 0;
		int generatedBeginLineNumber = 0;

		// A Stack containing the generated code markers (there may be
		// a nested chain of markers starting and ending.
		Stack generatedBegins = new Stack();
		Stack generatedBeginLineNumbers = new Stack();
		String currentString, explanation;

		try {
			File srcFile = new File(srcFilename);
			InputStreamReader isr;
			BufferedReader br;

			isr = new InputStreamReader(new FileInputStream(srcFile));
			br = new BufferedReader(isr);

			while (((currentString = br.readLine()) != null) && (++currentLine < javacIntLineNumber)) {

				if ((currentString.indexOf("//**+**+** gencode marker: begin")) > -1) {
					generatedBegins.push(currentString);
					generatedBeginLineNumbers.push(new Integer(currentLine));
				}
				if ((currentString.indexOf("//**+**+** gencode marker: end")) > -1) {
					try {
						generatedBegins.pop();
						generatedBeginLineNumbers.pop();
					} catch (EmptyStackException ese) {
						// Eat it
					}
				}
			}
			br.close();
			isr.close();
		} catch (java.io.IOException e) {
			return;
		}

		try {
			// No enclosing marker means the error cannot be placed in the generated code.
			currentString = (String) generatedBegins.pop();
			if (null == currentString) {
				compileSucceeded = false;
				addReturnMessage("Compilation", -2, "Malformed generated code at line " + lineNumber + ", " + error);
				return;
			}
			generatedBeginLineNumber = ((Integer) generatedBeginLineNumbers.pop()).intValue();
		} catch (EmptyStackException ese) {
			compileSucceeded = false;
			addReturnMessage("Compilation", -2, "Malformed generated code at line " + lineNumber + ", " + error);
			return;
		}

		currentString = currentString.trim();
		StringTokenizer lex = new StringTokenizer(currentString, " ");
		try {
			// skip the leading marker tokens
			lex.nextToken();
			lex.nextToken();
			lex.nextToken();
			lex.nextToken();
			String whatKindOfCode = lex.nextToken();

			int distFromGeneratedCodeLine = javacIntLineNumber - generatedBeginLineNumber;

			// Output all the information for generated code
			if ("CODE".equals(whatKindOfCode)) {
				// This is user code or a port mapping.
				String sysTableDotField = lex.nextToken("	").trim(); // skip the white
																	// space
				String codeId = lex.nextToken().trim();

				String key = sysTableDotField + "	" + codeId;
				String className = lex.nextToken(".").trim();

				explanation = formatError(key + "	" + className, distFromGeneratedCodeLine, error);

				// The code id is the sort key, so messages for the same code are grouped together.
				addCompileMessage(codeId, "NativeMap", -2, explanation);
			} else if ("USER-IMPORTS".equals(whatKindOfCode)) {
				// This may be user code in the IMPORTS section of the map
				addCompileMessage("User Import", -2, formatError("", distFromGeneratedCodeLine, error));
			} else if ("USER-DECLARATION-DLM".equals(whatKindOfCode)) {
				// This may be user code in the DECLARATION section of the map
				addCompileMessage("NativeMap", -2, formatError("", distFromGeneratedCodeLine, error));
			} else if ("USER-DECLARATION-METHOD".equals(whatKindOfCode)) {
				// This may be user code in the DECLARATION section of the method
				addCompileMessage("Method Declaration", -2, formatError("", distFromGeneratedCodeLine, error));
			} else if ("SERVICE-PORT".equals(whatKindOfCode)) {
				// This may be user code in a service
				String serviceNode = lex.nextToken(".");
				addCompileMessage("Service Node", -2, formatError(serviceNode, distFromGeneratedCodeLine, error));
			} else if ("BRANCH".equals(whatKindOfCode)) {
				// This may be user code in a transition
				String transition = lex.nextToken(".");
				addCompileMessage("Transition Evaluation", -2, formatError(transition, distFromGeneratedCodeLine, error));
			} else {
				compileSucceeded = false;
				addReturnMessage("Compilation", -2, "Internal error at line " + lineNumber + ", " + error);
			}
		} catch (NoSuchElementException nsee) {
			compileSucceeded = false;
			addReturnMessage("Compilation", -2,
					"Internal error: unable to parse code location. Original error at line " + lineNumber + ", "
							+ error);
		}
	}

	/* ------------------------------------------------------------------- */
	/* The following methods are part of the Compilable interface set */

	/**
	 * Compiles this map. The map is unloaded first.
	 * 
	 * @return This function returns an enumeration containing all the messages from the
	 *         compiler, one at a time
	 */
	public final synchronized Enumeration compile() throws InterchangeExceptions {
		// The map is unloaded and set to code 11, which is UNKNOWN, before compiling. Only success
		// marks the DLM compiled, sets code 6, which is INACTIVE, marks XML maps compiled and
		// writes the row. A failure writes nothing.
		EngineGlobals.getEngine().unloadMap(getMapName(),getVersion(),true);
		setStatus(11);
		// each compile reports its own messages
		mKeyedErrors.clear();
		compileSucceeded = true;
		if (compileMap()) {
			if (theMapDlm != null) {
				theMapDlm.setIsCompiled(true);
			}
			
			setStatus(6);
			
			if (!isPreXML()) {
				setSyncCompiled();
			}
			write();
		}
		return getCompileMessages();
	}

	
    /* ------------------------------------------------------------------- */
    /*            Methods provided from the CwRunnable interface           */
    /* ------------------------------------------------------------------- */
    /**
    * Returns the name of the Map 
    * @return Name of the Map
    */
    public synchronized String getMapName() {
       return getEntityName();
    } // getMapName

    /**
    * Returns the version of the Map
    * @return Version of the Map
    */
    public synchronized String getVersion() {
        String version = getEntityVersion().toString();

        if (version == null) {
            return "";
        }
        return version;
    } // getVersion


     /**
      * Uses only the first DLM method. Each input type is placed at its seqNo, so sequence numbers
      * 0 and 1 give [type0, type1].
      */
     public synchronized String []getSrcBOs()
     {
         String [] srcBOs; 
         
         Enumeration methods  = theMapDlm.getAllDLMMethods();
         
         ReposDLMMethod dlmMethod = (ReposDLMMethod) methods.nextElement();
         srcBOs = new String[dlmMethod.getNumInputParms() ];
         
         Enumeration enu = dlmMethod.getInputParms();
          

       
         while(enu.hasMoreElements()){
         
         ReposDLMParmReference dlmParmRef =  (ReposDLMParmReference)enu.nextElement();
         srcBOs[dlmParmRef.getseqNo()] = dlmParmRef.getParmObjType();         
         }
         
         return srcBOs;

     }

     /**
      * Same scheme as getSrcBOs, for output parameters.
      */
     public synchronized String []getDestBOs()
     {
          String [] destBOs; 
         
         Enumeration methods  = theMapDlm.getAllDLMMethods();
         
         ReposDLMMethod dlmMethod = (ReposDLMMethod) methods.nextElement();
         destBOs = new String[dlmMethod.getNumOutputParms() ];
         
         Enumeration enu = dlmMethod.getOutputParms();
         

         while(enu.hasMoreElements())
         {
         ReposDLMParmReference dlmParmRef =  (ReposDLMParmReference)enu.nextElement();
         destBOs[dlmParmRef.getseqNo()] = dlmParmRef.getParmObjType();
         }
         
         return destBOs;

     }
     
	//
	// Define accessor functions
	// since this class is a critical resource
	//
	public final synchronized int getStatus() {
		// Example: ACTIVE gives 4, INACTIVE gives 6, and UNKNOWN or any other stored value gives
		// 11.
		int thisStatus;
		switch (status) {
		case ACTIVE:
			thisStatus = 4;
			break;
		case INACTIVE:
			thisStatus = 6;
			break;
		default:
			thisStatus = 11;
			break;
		}
		return thisStatus;
	}

	/**
	 * Inverse of getStatus. Any code other than 4 or 6, such as 11, becomes UNKNOWN, and the row
	 * is marked dirty.
	 */
	public final synchronized void setStatus(int in) {
		switch (in) {
		case 4:
			status = ACTIVE;
			break;
		case 6:
			status = INACTIVE;
			break;
		default:
			status = UNKNOWN;
			break;
		}
		dirty = true;
	}

	// DLM name
	public final synchronized void setDLMName(String in) {
		dlmName = in;
	}

	public final synchronized void setDLMMethodName(String in) {
		dlmMethod = in;
	}

	public final synchronized String getDLMMethodName() {
		return dlmMethod;
	}

	// DLM name
	public final synchronized String getDLMName() {
		return dlmName;
	}

	public final synchronized String getDLMVersion() {
		return dlmVersion.toString();
	}

	/**
	 * Set the version of the DLM
	 * 
	 * @param in
	 *            version of the DLM
	 */
	public final synchronized void setDLMVersion(String in) throws RepositoryException {
		// A badly formed version becomes a RepositoryException and leaves the old version in
		// place.
		try {
			dlmVersion = new CxVersion(in);
			dirty = true;
		} catch (CxVersionFormatException e) {
			throw new RepositoryException(e.getExceptionObject());
		}
	}

	/**
	 * Defines DLMInfo in this object
	 */
	public synchronized void addDLMInfo(ReposDLM d) {
		theMapDlm = d;
	}

	/**
	 * Create an empty DLM object for this map, with an empty method of the given name
	 */
	public synchronized ReposDLM createDLMInfo(String dlmName, String versionAsString, String methodName)
			throws RepositoryException {
		// Also adds an empty method with the given name and records it as this map's DLM method.
		theMapDlm = this.createDLMInfo(dlmName, versionAsString);
		this.dlmMethod = methodName;
		// create an empty ReposMethod of the same name
		ReposDLMMethod reposdlmMethod = theMapDlm.createEmptyDLMMethod(methodName);
		theMapDlm.addDLMMethod(reposdlmMethod);
		return theMapDlm;
	}

	/**
	 * Create an empty DLM object for this map
	 */
	public synchronized ReposDLM createDLMInfo(String dlmName, String versionAsString) throws RepositoryException {
		// The DLM takes the map's name, and dlmName is stored separately. The map's DLM version is
		// the version of the new DLM.
		theMapDlm = new ReposDLM(getEntityName(), versionAsString, "Native Map " + getEntityName());
		theMapDlm.setOwnerType(0);
		this.dlmName = dlmName;
		this.dlmVersion = theMapDlm.getEntityVersion();
		// a map read from its document takes the version of its DLM
		if (entityVersion == null)
			entityVersion = dlmVersion;

		return theMapDlm;
	}

	/**
	 * Returns contained DLM object
	 * 
	 * @return ReposDLM - the DLM repository object
	 */
	public synchronized ReposDLM getDLM() {
		return theMapDlm;
	}

	protected void setDLM(ReposDLM dlm) {
		theMapDlm = dlm;
	}

	/**
	 * Deletes the DLM
	 * 
	 */
	public synchronized void deleteDLM() throws RepositoryException {
		// Delegates to the DLM's own delete, which does not use the caller's session.
		if (theMapDlm != null) {
			theMapDlm.delete();
		}
	}

	public final synchronized void setIsFrozenVersion(boolean flag) {
		isFrozenVersion = flag;
	}

	public final synchronized boolean getIsFrozenVersion() {
		return isFrozenVersion;
	}

	public final synchronized void setIsNewObject(boolean flag) {
		m_isNewObject = flag;
	}

	// === Additional utility methods

	public final boolean getIsNewObject() {
		return m_isNewObject;
	}

	public final synchronized Enumeration getInputParms(String methodName) throws RepositoryException {
		// Without a DLM, an empty enumeration is returned. Otherwise the named method's parameters
		// are returned.
		if (theMapDlm == null) {
			// If there is no DLM, then return an empty list of input params
			CxVector v = new CxVector(1);
			return v.elements(); // there are no input parms
		}

		ReposDLMMethod method = theMapDlm.getDLMMethod(methodName);
		return method.getInputParms();
	}

	public final synchronized Enumeration getOutputParms(String methodName) throws RepositoryException {
		if (theMapDlm == null) {
			// If there is no DLM, then return an empty list of output params
			CxVector v = new CxVector(1);
			return v.elements(); // there are no output parms
		}

		ReposDLMMethod method = theMapDlm.getDLMMethod(methodName);
		return method.getOutputParms();
	}

	public final synchronized void setNativeMapName(String s) throws RepositoryException {
		this.setEntityName(s);
	}

	/**
	 * Delete all associated native map names from the ReposConnector repository. This operation
	 * must be performed from within an open session.
	 */
	public synchronized void deleteAssocWithConnectors(PersistentSession session) throws RepositoryException {
		// Each connector owning an AssociatedMaps entry for this map drops that link within the
		// caller's session.
		try {
			ReposConnector connector = new ReposConnector();
			String[] boundConnectors = getBoundConns(session);
			for (int i = 0; i < boundConnectors.length; i++) {
				connector.retrieve(session, boundConnectors[i]).deleteAssociatedMap(getMapName(), session);
			}
		} catch (InterchangeExceptions ie) {
			throw new RepositoryException(ie.getExceptionObject());
		}
	}

	/**
	 * Gathers the owners of "AssociatedMaps" attributes whose value is this map's name. With no
	 * owners, the array is empty.
	 */
	public synchronized String[] getBoundConns(PersistentSession session) throws RepositoryException {
		ReposAttribute conn = new ReposAttribute();
		Enumeration curr_enum = conn.getOwnerNames(3, "AssociatedMaps", this.getEntityName(), "CwMap",
				session);
		CxVector cVec = new CxVector();
		while (curr_enum.hasMoreElements()) {
			cVec.addElement(curr_enum.nextElement());
		}
		String[] boundConns = new String[cVec.size()];
		cVec.copyInto(boundConns);
		return boundConns;
	}

	/**
	 * Names are appended, duplicates included, and applied on the next insert or update.
	 */
	public synchronized void bindConns(String[] connNames) throws RepositoryException {
		if (boundConns == null) {
			boundConns = new Vector();
		}
		int t_len = connNames.length;
		for (int counter = 0; counter < t_len; counter++) {
			boundConns.addElement(connNames[counter]);
		}
	}

	/**
	 * Each queued connector is read and then written through the session with this map added. The
	 * queue is cleared only after every connector succeeds, so a failure leaves it queued.
	 */
	private void bindConnsActual(PersistentSession session) throws RepositoryException {
		if (boundConns != null) {
			ReposConnector connector = new ReposConnector();
			ReposConnector curr;
			int connCnt = boundConns.size();
			for (int counter = 0; counter < connCnt; counter++) {
				curr = connector.retrieve((String) boundConns.elementAt(counter));
				curr.addAssociatedMapWithDescription(getEntityName(), "CwMap", null);
				curr.write(session);
			}
			boundConns = null;
		}
	}

	/**
	 * Mode 0 compares the first map's inputs with the second map's outputs, and mode 1 the
	 * reverse. Lengths must match and every first-side type must appear on the other side, so
	 * [A,B] against [B,A] is true.
	 */
	public static boolean compareSrcDestBOs(ReposNativeMapDefinition theSrcMap, ReposNativeMapDefinition theDestMap,
			int srcOrDest) {
		String[] srcBOs = null, destBOs = null;

		if (srcOrDest == 0) {
			srcBOs = theSrcMap.getSrcBOs();
			destBOs = theDestMap.getDestBOs();
		} else if (srcOrDest == 1) {
			srcBOs = theSrcMap.getDestBOs();
			destBOs = theDestMap.getSrcBOs();
		}

		if (srcBOs.length != destBOs.length) {
			return false;
		}

		boolean foundit = false;
		for (int srcCount = 0; srcCount < srcBOs.length; srcCount++) {
			for (int destCount = 0; destCount < destBOs.length; destCount++) {
				if (srcBOs[srcCount].equals(destBOs[destCount])) {
					foundit = true;
					break;
				}
			}
			if (!foundit) {
				return false;
			}
			foundit = false;
		}

		return true;
	}

	/**
	 * Example: a null version or "1.0.0" is pre-XML, and "2.0.0" or "4.2.0" is not.
	 */
	public synchronized boolean isPreXML() {
		if (m_structureVersion == null) {
			return true;
		} else {
			return (m_structureVersion.compareTo(STRUCTURE_VERSION_4_0_0) < 0);
		}
	}

	public synchronized CxVersion getStructureVersion() {
		return m_structureVersion;
	}
	
	/**
	 * A badly formed version becomes a RepositoryException and leaves the old value in place.
	 */
	public synchronized void setStructureVersion(String version) throws RepositoryException {
		try {
			m_structureVersion = new CxVersion(version);
		} catch (CxVersionFormatException cve) {
			throw new RepositoryException(cve.getExceptionObject());
		}
	}	
	
	public final synchronized String getMsgFile() {
		return getMsgFileContent();
	}

	/**
	 * Collects the collaborations and connectors that use this map, and the maps recorded as
	 * parents of this one. The Class objects are looked up once and cached in static fields.
	 */
	public Set getDirectDependentKeys() throws RepositoryException {
		final Set result = new HashSet();
		Enumeration enumeration;

		// Collaborations that use this map
		enumeration = new ReposAssociatedMaps().getOwnerNamesByMap(getComponentName(), 1);
		result.addAll(createComponentDescriptorKeys(reposCollaborationClass == null ? (reposCollaborationClass = classForName("Server.RepositoryServices.ReposCollaboration")) : reposCollaborationClass, enumeration));

		// Connectors that use this map
		enumeration = new ReposAttribute().getOwnerNames(3, "AssociatedMaps", getComponentName());
		result.addAll(createComponentDescriptorKeys(reposConnectorClass == null ? (reposConnectorClass = classForName("Server.RepositoryServices.ReposConnector")) : reposConnectorClass, enumeration));

		final ReposDependency reposDependency = new ReposDependency();	
		String entityType = String.valueOf(6);
		enumeration = reposDependency.retrieveParents(entityType, getComponentName());
		while (enumeration.hasMoreElements()) {
			final ReposDependency dependencyEntry = (ReposDependency) enumeration.nextElement();
			if (entityType.equals(dependencyEntry.getChildType())) {
				result.add(new ReposComponentKey(reposNativeMapDefinitionClass == null ? (reposNativeMapDefinitionClass = classForName("Server.RepositoryServices.ReposNativeMapDefinition")) : reposNativeMapDefinitionClass, dependencyEntry.getParentName()));
			}
		}

		return result;
	}
	
	/**
	 * Collects the business objects used as DLM parameter types, and the maps recorded as this
	 * map's "NativeMap" children.
	 */
	public Set getDirectPrerequisiteKeys() throws RepositoryException {
		// Retrieve the business objects used as parameters of this map
		final Set result = new HashSet();
		Enumeration enumeration;
		enumeration = new ReposDLMParmReference().retrieveParmObjTypesForDLM(getComponentName());
		while (enumeration.hasMoreElements()) {
			final String parmObjType = (String) enumeration.nextElement();
			result.add(new ReposComponentKey(reposBusObjSpecificationClass == null ? (reposBusObjSpecificationClass = classForName("Server.RepositoryServices.ReposBusObjSpecification")) : reposBusObjSpecificationClass, parmObjType));
		}

		// Retrieve all the maps on which this map depends
		final ReposDependency reposDependency = new ReposDependency();
		String entityType = "NativeMap";
		enumeration = reposDependency.retrieve(entityType, getComponentName());
		while (enumeration.hasMoreElements()) {
			final ReposDependency dependencyEntry = (ReposDependency) enumeration.nextElement();
			if ("NativeMap".equals(dependencyEntry.getChildType())) {
				result.add(new ReposComponentKey(reposNativeMapDefinitionClass == null ? (reposNativeMapDefinitionClass = classForName("Server.RepositoryServices.ReposNativeMapDefinition")) : reposNativeMapDefinitionClass, dependencyEntry.getChildName()));
			}
		}
		
		return result;
	}
	
	public ComponentDescriptor getAComponentDescriptor(String curr_entity_name) throws RepositoryException{
		
		// Takes a map name and returns its highest stored version.
		return retrieve(curr_entity_name);
	}		
	
	/**
	 * Any failure to merge the property update is reported as message 2119.
	 */
	protected final void updateProperties(String xml, PersistentSession session) throws RepositoryException {
		try {
			populateProps(session, xml); 
		} catch (Exception t2) {
			CxVector args = new CxVector(4);
			args.addElement("");
			args.addElement("native map definition");
			args.addElement(this.getEntityName());
			if (t2 instanceof InterchangeExceptions) {
				args.addElement(((InterchangeExceptions) t2).getMessage());
			} else {
				args.addElement(t2.toString());
			}
			throw new RepositoryException(msg.generateMsg(2119, 6, args));
		}
	}	
	
	/**
	 * Converts an XML property into a repository property. Negative attribute types are clamped to
	 * 0, so -1 becomes 0.
	 */
	private final ReposProperty toReposProperty(PersistentSession session, mapProperty p) throws RepositoryException {
		ReposProperty p2 = new ReposProperty(getEntityName(), p.Name.getValue(), getReposObjType(), msgPrefix);
		Iterator it2 = p.Attributes.Attribute.iterator();
		PropAttribute a;
		int type;
		while (it2.hasNext()) {
			a = (PropAttribute) it2.next();
			type = a.Type.getIntValue();
			type = type < 0 ? 0 : type;
			p2.addAttribute(session, a.Name.getValue(), type, a.Value.getValue(), a.Desc.getValue());
		}
		return p2;
	}
	
	private final void populateProps(PersistentSession session, String xml) throws XMLProcessorFactoryException,
	RepositoryException, RunTimeEntityException {
		
		// Only maps at the current structure version are updated. Older ones raise message 2795.
		if (m_structureVersion == null || m_structureVersion.compareTo(REPOSITORY_VERSION_NUMBER) < 0) {
			throw new RepositoryException(msg.generateMsg(2795, 6, getEntityName()));
		}
		
		PropAttribute oldAtt;

		NativeMap updNM = new NativeMap();
		NativeMap oldNM = new NativeMap();

		XmlSerializer ser = new XmlSerializer();
		XmlSerializer oldSer = new XmlSerializer();

		String xmlOldNM = (m_xmlDoc == null ? retrieveXML() : m_xmlDoc);

		try {
			// A stored document that cannot be read stops the update, so it is not overwritten.
			ser.deserialize(new ByteArrayInputStream(xmlOldNM.getBytes("UTF8")), oldNM);
		} catch (IOException ex1) {
			CxVector args = new CxVector(4);
			args.addElement("");
			args.addElement("native map definition");
			args.addElement(this.getEntityName());
			args.addElement(ex1.toString());
			throw new RepositoryException(msg.generateMsg(2119, 6, args));
		}
		
		try {
			oldSer.deserialize(new ByteArrayInputStream(xml.getBytes("UTF8")), updNM);
		} catch (IOException ex1) {
		}
		
		// The property groups and trace level from the update document replace those in the stored
		// document. The DLM's repository properties are then updated to match.
		transferXmlProperties(updNM, oldNM);
		
		transferReposProperties(session, updNM);
		
		StringWriter sw = new StringWriter();
		NoNameSpaceXmlSerializer nns = new NoNameSpaceXmlSerializer();
		nns.serialize(oldNM, sw);
		
		// Compression is off, so the merged document is stored uncompressed. Clearing the new flag
		// makes writeXML update the existing blob.
		this.setXMLDoc(sw.toString(), false);
		setIsNewObject(false);
		writeXML(session);
		
		theMapDlm.setIsNewObject(false);
		theMapDlm.update(session);
		writeAllProperties(session);
		m_populated = true;

		setSyncPopulated();
		
		String key = getMapKey(getMapName(), getVersion());
		
		m_objectPool.put(key, this);
		
		Engine e = EngineGlobals.getEngine();
		
		int traceLevel = updNM.DLMInfo.TraceLevel.getIntValue();
		
		CxVector args = new CxVector();
		
		// apply the new settings to a loaded map
		try {
			DLMManager dm = e.getDlmManager(dlmName);
			
			// Only attributes present in the update document are pushed. Example: if it holds just
			// INSTANCE_REUSE, only that property is set and logged.
			for (int i = 0; i < PROPVALS.length; i++) {
				args.clear();
				args.addElement(getMapName());
				args.addElement(PROPVALS[i]);
				oldAtt = findAttribute(PROPERTY_VALUES, PROPVALS[i], updNM);
				if (oldAtt != null) {
					try {
						args.addElement(oldAtt.Value.getValue());
						dm.setProperty(PROPVALS[i], oldAtt.Value.getValue());
						CxContext.log.logMsg(CxContext.msgs.generateMsg(2262, 2, args));
					} catch (RunTimeEntityException aemEx) {
					}
				}
			}
			
			args.clear();
			args.addElement(getMapName());
			args.addElement(IMPLICIT_DB_TRANSACTION);
			
			if ((oldAtt = findAttribute(SYSTEM_PROPERTIES, IMPLICIT_DB_TRANSACTION, updNM)) != null) {
				args.addElement(oldAtt.Value.getValue());
				dm.setSystemProperty(IMPLICIT_DB_TRANSACTION, oldAtt.Value.getValue());
				CxContext.log.logMsg(CxContext.msgs.generateMsg(2265, 2, args));
			}

			args.clear();
			args.addElement(getMapName());
			args.addElement(Integer.toString(traceLevel));
			// Whenever the manager is found, the trace level is pushed. If the map is not loaded,
			// the engine raises CxEngineObjectNotFound, and only the repository is updated.
			dm.setTraceLevel(traceLevel);
			CxContext.log.logMsg(CxContext.msgs.generateMsg(2264, 2, args));
			
		} catch (CxEngineObjectNotFound confe) {
		}
	}
	
	/**
	 * An existing property has each attribute updated, or added when it is missing. A property the
	 * DLM lacks is converted whole and added. The argument vector is cleared after each log
	 * message so it can be reused.
	 */
	private void transferReposProperties(PersistentSession session, NativeMap updNM) throws RepositoryException {
		
		ReposProperty p1;
		ReposAttribute a1;

		Iterator it;

		PropAttribute propAttr;

		mapProperty tmpProp;
		XmlObjectVector xmlProperties = updNM.DLMInfo.Properties.Property;
		CxVector args = new CxVector();
		int type;
		for (it = xmlProperties.iterator(); it.hasNext();) {
			tmpProp = (mapProperty) it.next();
			try {
				p1 = theMapDlm.getProperty(tmpProp.Name.getValue());
				Iterator it2 = tmpProp.Attributes.Attribute.iterator();
				while (it2.hasNext()) {
					propAttr = (PropAttribute) it2.next();
					try {
						a1 = p1.findAttribute(propAttr.Name.getValue());
						a1.setAttributeValue(session, propAttr.Value.getValue());
						type = propAttr.Type.getIntValue();
						a1.setAttrType(type < 0 ? 0 : type);
						a1.setDescription(propAttr.Desc.getValue());
						args.addElement(this.getMapName());
						args.addElement(tmpProp.Name.getValue());
						args.addElement(propAttr.Name.getValue());
						args.addElement(propAttr.Value.getValue());
						CxContext.log.logMsg(CxContext.msgs.generateMsg(2261, 2, args));
						args.clear();
					} catch (ReposEntityNotFoundException renfe) {
						p1.addAttribute(session, propAttr.Name.getValue(), getReposObjType(), propAttr.Value.getValue(), propAttr.Desc.getValue());
					}
				}
			} catch (ReposEntityNotFoundException renfe) {
				p1 = toReposProperty(session, tmpProp);
				theMapDlm.addProperty(p1);
			}
		}
		
		int traceLevel = updNM.DLMInfo.TraceLevel.getIntValue();
		theMapDlm.setTraceLevel(traceLevel);
	}	

	/**
	 * Replaces the PropertyValues and SystemProperty groups and copies the trace level into the
	 * stored document.
	 */
	private void transferXmlProperties(NativeMap updNM, NativeMap oldNM) {
		transferMapProperty(PROPERTY_VALUES, updNM, oldNM);
		transferMapProperty(SYSTEM_PROPERTIES, updNM, oldNM);
		
		int traceLevel = updNM.DLMInfo.TraceLevel.getIntValue();
		
		CxVector args = new CxVector();
		args.addElement(this.getMapName());
		args.addElement(Integer.toString(traceLevel));
		CxContext.log.logMsg(CxContext.msgs.generateMsg(2263, 2, args));
	
		oldNM.DLMInfo.TraceLevel.setIntValue(traceLevel);
	}

	/**
	 * The destination group is removed and the source group added. If the source has no such
	 * group, the destination ends up without one.
	 */
	private void transferMapProperty(String name, NativeMap sourceNM, NativeMap destNM) {
		mapProperty updProp = findProperty(name, sourceNM);
		mapProperty oldProp = findProperty(name, destNM);
		if (oldProp != null) {
			destNM.DLMInfo.Properties.Property.remove(oldProp);
		}
		if (updProp != null) {
			destNM.DLMInfo.Properties.Property.add(updProp);
		}
	}
	
	/**
	 * Returns the first property with the name, or null.
	 */
	private mapProperty findProperty(String name, NativeMap nm) {
		mapProperty p;
		Iterator it = nm.DLMInfo.Properties.Property.iterator();
		while (it.hasNext()) {
			p = (mapProperty) it.next();
			if (name.equals(p.Name.getValue())) {
				return p;
			}
		}
		return null;
	}
	
	/**
	 * Searches every property with the given name and returns the first attribute that matches, or
	 * null.
	 */
	private PropAttribute findAttribute(String propName, String attName, NativeMap nm) {
		mapProperty p;
		PropAttribute a;
		Iterator it = nm.DLMInfo.Properties.Property.iterator();
		while (it.hasNext()) {
			p = (mapProperty) it.next();
			if (propName.equals(p.Name.getValue())) {
				Iterator it2 = p.Attributes.Attribute.iterator();
				while (it2.hasNext()) {
					a = (PropAttribute) it2.next();
					if (attName.equals(a.Name.getValue())) {
						return a;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Null gives "", and text of length 0 or 1, or a map below the current structure, is returned
	 * unchanged. Codes 6 and 11 write "inactive"; others, such as 4, write "active". The document
	 * is then serialized without namespaces.
	 */
	public String setStatusInXML(String xml) {
		String ret = "";
		if (xml == null) {
			return ret;
		}
		
		if (xml.length() <= 1) {
			return xml;
		}
		
		if (getStructureVersion().compareTo(REPOSITORY_VERSION_NUMBER) < 0) {
			return xml;
		}

		NativeMap2 nm = new NativeMap2();
		XmlSerializer ser = new XmlSerializer();

		try {
			String st = "active";
			if (getStatus() == 6) {
				st = "inactive";
			}

			if (getStatus() == 11) {
				st = "inactive";
			}

			ser.deserialize(new ByteArrayInputStream(xml.getBytes("UTF8")), nm);
			
			if (nm.ConfigurationState == null) {
				nm.ConfigurationState = new state();
			}

			nm.ConfigurationState.setValue(st);
		} catch (UnsupportedEncodingException e) {
			CxContext.log.logMsg(e.getMessage());
		} catch (Exception e) {
			CxContext.log.logMsg(e.getMessage());
		}

		StringWriter sw = new StringWriter();
		NoNameSpaceXmlSerializer nns = new NoNameSpaceXmlSerializer();
		nns.serialize(nm, sw);
		ret = sw.toString();
		return ret;
	}	
	
	
    /**
     * Loads or unloads this name and version in the engine. stop passes false as the unload flag.
     */
    public void start() throws InterchangeExceptions {
        
    	Engine engine = EngineGlobals.getEngine();
	    engine.loadMap(getComponentName() , getVersion());
    }

    public void stop() throws InterchangeExceptions {
        
       Engine engine = EngineGlobals.getEngine();
       engine.unloadMap(getComponentName(), getVersion(), false);
    }

	/**
	 * Same steps as delete(session, deleteAssociations), but the engine unload flag and connector
	 * removal are chosen separately.
	 */
	public final void delete(PersistentSession session, boolean doUnload, boolean deleteAssociations) throws RepositoryException {
		CxVector b = new CxVector();
		if (isTraceEnabled(4)) {
			printTrace("Deleting " + "native map definition " + this.getEntityName());
		}
		String key = getMapKey(getMapName(), getVersion());
		synchronized (m_objectPool) {
			
			new ReposMapDependency().deleteDependencies(getEntityName(), session);

			try {
				Engine engine = EngineGlobals.getEngine(); 
				engine.unloadMap(dlmName, dlmVersion.toString(), doUnload, session);
			} catch (Exception ex) {
			}
			
			b.addElement(this.getEntityName());
			b.addElement(this.getEntityVersion().toString());

			try {
				if (deleteAssociations) {
					deleteAssocWithConnectors(session);
				}
				if (theMapDlm != null) {
					theMapDlm.delete(session);
				}
				deleteAllProperties(session);
				session.executeImmediate(deleteQuery, b);
				if (!isPreXML()) {
					(new ReposBlob("Map", getEntityName())).delete(session);
				}
				m_objectPool.remove(key);
				
			} catch (Exception e) {
				if (e instanceof RepositoryException) {
					throw (RepositoryException) e;
				} else {
					CxVector args = new CxVector(4);
					args.addElement("");
					args.addElement("native map definition");
					args.addElement(this.getEntityName());
					if (e instanceof InterchangeExceptions) {
						args.addElement(e.getMessage());
					} else {
						args.addElement(e.toString());
					}
					throw new RepositoryException(msg.generateMsg(2117, 6, args));
				}
			}
		}
	}
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
	 * in field initializers need no try block.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException _ex) {
			throw new NoClassDefFoundError(_ex.getMessage());
		}
	}
	
	/**
	 * These Class fields are filled on first use by getDirectDependentKeys and
	 * getDirectPrerequisiteKeys.
	 */
	private static Class reposCollaborationClass; 
	private static Class reposConnectorClass; 
	private static Class reposNativeMapDefinitionClass; 
	private static Class reposBusObjSpecificationClass; 
}
