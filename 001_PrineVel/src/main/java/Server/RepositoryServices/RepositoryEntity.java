package Server.RepositoryServices;

import PrineVel.Base64;
import PrineVel.Configurable;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxMsgFormat;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.EncryptInterface;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxUpgradeFailureException;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.DuplicateAccessorException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.AccessorRegistrationException;
import PrineVel.PersistentServices.ConnectionCache;
import PrineVel.PersistentServices.ConnectionInitializer;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.Tracing.Trace;
import PrineVel.Tracing.TraceObject;
import PrineVel.ZipIO;

import Server.Engine;
import Server.metadata.components.Compilable;
import Server.metadata.components.CwRunnable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.sql.Driver;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class RepositoryEntity implements Cloneable, ReposStorable, ConnectionInitializer, Configurable, EncryptInterface, ComponentDescriptor, ComponentDescriptorHelper, Compilable, CwRunnable {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

    private String entityName;
    private int reposObjectType;

    // index of the dynamic session pool, -1 until one has been created
    private int sessionPoolIndex = -1;

    protected boolean dirty = false;
    protected CxMsgFormat msg = CxContext.msgs;
    protected String msgPrefix;

    // parameterized retrieval methods
    protected String RETRIEVE_ACCESSOR;
    protected String RETRIEVE_ACCESSOR_WITH_PREDICATE;
    protected String RETRIEVE;
    protected String PREDICATE_RETRIEVE;
    protected String updateQuery, writeQuery, deleteQuery, myTableName;

    /**
       Entity prefix -
       The abbreviation of the table name serves as a table prefix.
       These strings are used in the creation of the primary keys, as
       well as the column names for the tables.

       Entity field sizes.  Since we want to allow all the db's on any platform, we're
       trying to use the lowest common denominator, to make our lives easy when dealing
       with creation of the repository.  These are the macro definitions of the ODBC standard
       allocation sizes
    */
    public static final String REPOS_TABLE_PREFIX = "CxRepos";
    public static final String REPOS_NULL_STRING = "";
    public static final char QUOTE_DELIMITER = '\'';

    /**
       Subsystem and attribute definitions for the config file for all repository related entities
       are done here, to use in case we change the names & values later on.  Also, these are
       global symbols
    */
    public static final String SUBSYSTEM_NAME = "REPOSITORY";
    public static final String REPOS_DBMS = "DBMS_NAME";
    public static final String REPOS_NUM_CONNECTIONS = "NUM_CONNECTIONS";
    public static final String REPOS_CONNECTION_NAME = "DATA_SOURCE_NAME";

    /**
       ReposObjType Enumerations, and hash prefixes.
       These prefixes are a hash mechanism used to insure that we are
       returning the correct REPOS_ENTITY from the cache. One problem
       we get is that collaborationTemplates, and Collaborations are of
       the same name, and this hash table is of strings only, so we
       need to create unique names, hence, the different prefixes
    */
    public static final int REPOS_COLLABORATIONS = 1;  //in memory only, will never map to a repos Obj
    protected static final int REPOS_COLLAB_TEMPLATES = 2;
    public static final int REPOS_CONNECTORS = 3;// in memory only, will never map to a repos object
    public static final int REPOS_BUSOBJ_SPEC = 4;
    protected static final int REPOS_BUSOBJ_SPEC_ATTR = 5;
    protected static final int REPOS_BUSOBJREFS = 6;
    protected static final int REPOS_PROPERTIES = 7;
    protected static final int REPOS_ATTRIBUTES = 8;
    protected static final int REPOS_VERBS = 9;
    protected static final int REPOS_MERC_MAPINFO = 10;
    protected static final int REPOS_SPECATTRIBUTES = 11;
    protected static final int REPOS_SCENARIOS = 12;
    protected static final int REPOS_BLOBS = 13;
    protected static final int REPOS_SYSINFO = 14;
    protected static final int REPOS_SCHEDULE = 15;
    protected static final int REPOS_RELATIONSHIP = 16;
    protected static final int REPOS_RELATIONSHIP_ROLE = 17;
    protected static final int REPOS_RELATIONSHIP_ROLE_BOATTR = 18;
    protected static final int REPOS_NATIVE_MAPS = 19;
    protected static final int REPOS_DLM = 20;
    protected static final int REPOS_DLMMETHODS = 21;
    protected static final int REPOS_DLMPARMREFS = 22;
    protected static final int REPOS_RESOURCE = 23;
    protected static final int REPOS_ASSOCIATED_MAPS = 24;
    protected static final int REPOS_RESOURCE_CLASS = 25;
    protected static final int REPOS_RESOURCE_POOL_ALLOCATION = 26;
    protected static final int REPOS_PROJECTS = 27;
    protected static final int REPOS_PROJELEMENTS = 28;
    protected static final int REPOS_DEPENDENCY = 29;
    protected static final int REPOS_BENCHMARK = 30;
    protected static final int REPOS_BENCHCOMPONENT = 31;
    protected static final int REPOS_BENCHBUSOBJ = 32;
    protected static final int REPOS_RESOURCE_SYSTEM_DB_CONNECTION_POOL = 33;
    protected static final int REPOS_RESOURCE_USER_DB_CONNECTION_POOL = 34;
    protected static final int REPOS_USER = 35;
    protected static final int REPOS_ACL = 36;
    protected static final int REPOS_ROLE = 37;
    protected static final int REPOS_MEMBERSHIP = 38;
    /**
     * This shares the value 10 with REPOS_MERC_MAPINFO, so the two cannot be told apart by type
     * code.
     */
    protected static final int REPOS_CONN_MAPPING = 10;

    /**
       Default size of the repository persistent session pool, used when the
       number of connections is not configured.
    */
    public static final int REPOS_PERSISTENT_SESSION_DEFAULT_POOL_SIZE = 5;

    /**
       A list of the supported DBMS's.
    */
    public static final int REPOS_DB_SQL_SERVER = 1;
    public static final int REPOS_DB_SQL_ANYWHERE = 2;
    public static final int REPOS_DB_ORACLE = 3;
    public static final int REPOS_DB_INFORMIX = 4;
    public static final int REPOS_DB_DB2 = 5;

    /**
       Repository database allowable and non-allowable nulls.
    */
    public static final String REPOS_DBMS_ALLOW_NULLS = "null";
    public static final String REPOS_DBMS_DISALLOW_NULLS = "not null";

    /**
        Repository entities variable length attributes.
    */
    public static final String REPOS_DBMS_NAME_ATTRIBUTE = "varchar(80)";
    public static final String REPOS_DBMS_LONG_NAME_ATTRIBUTE = "varchar(160)";
    public static final String REPOS_DBMS_SUPER_LONG_NAME_ATTRIBUTE = "varchar(1024)";
    public static final String REPOS_DBMS_CONNECTION_ATTRIBUTE = "varchar(1024)";
    public static final String REPOS_DBMS_LONG_NAME_ATTRIBUTE_SQL_SERVER = "nvarchar(160)";
    public static final String REPOS_DBMS_CONNECTION_ATTRIBUTE_SQL_SERVER = "nvarchar(1024)";
    public static final String REPOS_DBMS_VERSION_ATTRIBUTE = "varchar(30)";
    public static final String REPOS_DBMS_COMMENTS_ATTRIBUTE = "varchar(2000)";
    public static final String REPOS_DBMS_ID_ATTRIBUTE = "varchar(160)";
    public static final String REPOS_DBMS_CONN_ATTRIBUTE = "varchar(450)";

    // max long data for db2 blob column
    public static final String REPOS_DBMS_DB2_BLOB_ATTRIBUTE = "1G";

    public static final String REPOS_DBMS_PW_ATTRIBUTE = "varchar(255)";
    public static final String REPOS_DBMS_ROLE_ATTRIBUTE = "varchar(30)";
    public static final int REPOS_MAX_DN_SIZE = 1024;
    public static final int REPOS_MAX_PW_SIZE = 20;
    public static final int REPOS_MAX_ROLE_SIZE = 30;

    public static final String REPOS_DBMS_NAME_ATTRIBUTE_SQL_SERVER = "nvarchar(80)";
    public static final String REPOS_DBMS_VERSION_ATTRIBUTE_SQL_SERVER = "nvarchar(30)";
    public static final String REPOS_DBMS_COMMENTS_ATTRIBUTE_SQL_SERVER = "nvarchar(2000)";
    public static final String REPOS_DBMS_ID_ATTRIBUTE_SQL_SERVER = "nvarchar(160)";
    public static final String REPOS_DBMS_CONN_ATTRIBUTE_SQL_SERVER = "nvarchar(450)";
    public static final String REPOS_DBMS_PW_ATTRIBUTE_SQL_SERVER = "nvarchar(255)";
    public static final String REPOS_DBMS_SUPER_LONG_NAME_ATTRIBUTE_SQL_SERVER = "nvarchar(1024)";
    public static final String REPOS_DBMS_ROLE_ATTRIBUTE_SQL_SERVER = "nvarchar(30)";

    public static final int REPOS_MAX_NAME_SIZE = 80;
    public static final int REPOS_MAX_COMMENTS_SIZE = 2000;


    // DEFAULT DBMS.                                                             //
    // this is used as default when column-based types are generated.            //
    // within a single db column, for example,  cannot mix and match different   //
    // types.                                                                    //

    public static final int REPOS_DB_DEFAULT_DBMS = REPOS_DB_SQL_SERVER;


    /**
       Repository operation type.  Used to create or upgrade a repository
    */
    private static final int REPOS_OPERATION_CREATE = 1;
    private static final int REPOS_OPERATION_UPGRADE = 3;

    /**
       HashTable Default starting size. other properties exist in derived classes
       (aka Collaboration, BusObjSpecification, etc.)
    */
    protected static int REPOS_DEFAULT_HASH_TABLE_SIZE = 10;

    /**
       Global variables concerning types.  These types are used as part of the CREATE TABLE statement,
       which is being designed to work on all platforms.  TYPE_VARCHAR_LENGTH must be forced to be used
       by all assignments of strings, UNLESS the maximum length is smaller, in which case, use that.
    */
    public static final String TYPE_VARCHAR_DB2 = "VARCHAR";
    public static final String TYPE_VARCHAR_ORACLE = "VARCHAR2";
    public static final int TYPE_VARCHAR_LENGTH = 255;
    public static final String TYPE_VARCHAR_SQL_SERVER = "nvarchar";

    public static final String TYPE_INTEGER_DB2 = "INTEGER";
    public static final String TYPE_INTEGER_ORACLE = "INTEGER";
    public static final String TYPE_INTEGER_SQL_SERVER = "integer";

    public static final String TYPE_FLOAT_DB2 = "DECIMAL";
    // * 31 preceision is maximum value for DB2
    public static final String PRECISION_FLOAT_DB2 = "(31,6)";
    public static final String TYPE_FLOAT_ORACLE = "NUMBER";
    public static final String PRECISION_FLOAT_ORACLE = "(*,6)";
    public static final String TYPE_FLOAT_SQL_SERVER = "float";

    public static final String TYPE_DOUBLE_DB2 = "double";
    public static final String TYPE_DOUBLE_ORACLE = "NUMBER";
    public static final String TYPE_DOUBLE_SQL_SERVER = "double";

    public static final String TYPE_BOOLEAN_DB2 = "varchar";
    public static final String TYPE_BOOLEAN_ORACLE = "VARCHAR2";
    public static final String TYPE_BOOLEAN_SQL_SERVER = "nvarchar";
    // This is the length of the "TRUE" string for the boolean.
    // The "FALSE" string gets padded to this length.
    public static final int TYPE_BOOLEAN_LENGTH = 6;

    public static final String TYPE_DATE_ORACLE = "DATE";
    public static final String TYPE_DATE_SQL_SERVER = "date";
    public static final String TYPE_DATE_DB2= "date";

    public static final String DBMS_PASSWORD = "PASSWORD";



    /**
     *  PLEASE make sure you update this if you create any new Repository Object
     */
    private static final String[] storables =
    {
        "Server.RepositoryServices.ReposVersion",
        "Server.RepositoryServices.ReposSysInfo",
        "Server.RepositoryServices.ReposAttribute",
        "Server.RepositoryServices.ReposProperty",
        "Server.RepositoryServices.ReposVerb",
        "Server.RepositoryServices.ReposBlob",
        "Server.RepositoryServices.ReposBusinessObjectReference",
        "Server.RepositoryServices.ReposCollaboration",
        "Server.RepositoryServices.ReposCollaborationTemplate",
        "Server.RepositoryServices.ReposBusObjSpecAttr",
        "Server.RepositoryServices.ReposBusObjSpecification",
        "Server.RepositoryServices.ReposConnector",
        "Server.RepositoryServices.ReposMercMap",
        "Server.RepositoryServices.ReposScenario",
        "Server.RepositoryServices.ReposScheduleEntry",
        "Server.RepositoryServices.ReposRelnDefinition",
        "Server.RepositoryServices.ReposRelnRole",
        "Server.RepositoryServices.ReposRelnRoleBOAttr",
        "Server.RepositoryServices.ReposNativeMapDefinition",

        /** DLM comes after ReposNativeMapDefinition because it depends on that table */
        "Server.RepositoryServices.ReposDLM",
        "Server.RepositoryServices.ReposDLMMethod",
        "Server.RepositoryServices.ReposDLMParmReference",

        "Server.RepositoryServices.ReposAssociatedMaps",
        "Server.RepositoryServices.ReposResource",
        "Server.RepositoryServices.ReposResourceClass",
        "Server.RepositoryServices.ReposResourcePoolAllocation",
        "Server.RepositoryServices.ReposProject",
        "Server.RepositoryServices.ReposProjElement",
        "Server.RepositoryServices.ReposDependency",
        "Server.RepositoryServices.ReposBenchMark",
        "Server.RepositoryServices.ReposBenchComponent",
        "Server.RepositoryServices.ReposBenchBusObj",
        "Server.RepositoryServices.ReposACL",
        "Server.RepositoryServices.ReposRole",
        "Server.RepositoryServices.ReposMembership"
    };

    /**
     * The parser class is named explicitly; if it is not on the classpath, parsing fails with a
     * SAXException.
     */
    private final static String DEFAULT_XML_READER = "org.apache.xerces.parsers.SAXParser";

    /**
       Cached XMLReader used to parse repository documents.
    */
    private static WeakReference m_reposReaderRef;


    protected CxVersion entityVersion;
    private Trace trace;

    protected TraceObject traceObject;


    /**
       Looks up the repository trace object from the engine, if one is running.
    */
    public RepositoryEntity() {

        // Without a running engine the trace fields stay null, and the trace checks then report
        // tracing as disabled.
        try {
            Engine engine = EngineGlobals.getEngine();
            if ( engine != null ) {
                trace = (Trace)engine.getInterchangeObject("TraceHandle");
                traceObject = trace.getMyTraceObject(SUBSYSTEM_NAME);
            }

        }
        catch(InterchangeExceptions ie) {
            CxContext.log.logMsg(msg.generateMsg(2153,4,ie.getMessage()));
        }
    }


    protected Enumeration retrieve() throws RepositoryException {
        throw new RepositoryException(CxContext.msgs.generateMsg(2005,6,"retrieve"));
    }


    /**
       Not supported by this class; subclasses override it.
    */
    protected void update(PersistentSession connection) throws RepositoryException {
        throw new RepositoryException(CxContext.msgs.generateMsg(2005,6,"update"));
    }


    protected void delete() throws RepositoryException {
        throw new RepositoryException(CxContext.msgs.generateMsg(2005,6,"delete"));
    }

    protected void write() throws RepositoryException {
        throw new RepositoryException(CxContext.msgs.generateMsg(2005,6,"write"));
    }


    /**
       Upgrades this entity; subclasses override it.
    */
    public void upgrade() throws RepositoryException {
        // nothing - meant to be overridden
    }


    protected PersistentSession getConnection() throws RepositoryException {

        // Sessions come from the engine's repository pool, index 2; the caller owns the returned
        // session and must release it.
        try {
            // 2 is the repository session pool
            return(EngineGlobals.getPersistentSession(2));
        }
        catch(InterchangeExceptions ie) {
            throw new RepositoryException(ie.getExceptionObject());
        }
    }

    protected PersistentSession getConnection(String rawDsn, String user, String passwd, String dbms)
            throws RepositoryException {

        // the dynamic session pool is created on first use and reused afterwards
        try {

            // -1 means no dynamic pool exists yet; after the first call every later call reuses
            // the same pool, whatever arguments are passed.
            if (sessionPoolIndex != -1) {
                return (EngineGlobals.getPersistentSession(sessionPoolIndex));
            }
            else {

            // The pool index is stored only if creation succeeds, so a failed creation is tried
            // again on the next call.
            sessionPoolIndex = EngineGlobals.createDynamicSessionPool(rawDsn, user, passwd, dbms,
                    "Server.RepositoryServices.RepositoryEntity");

                return (EngineGlobals.getPersistentSession(sessionPoolIndex));
            }
        }
        catch(InterchangeExceptions ie) {
            throw new RepositoryException(ie.getExceptionObject());
        }
    }

    protected PersistentSession getConnectionFromPool() throws RepositoryException {

        // This never creates a pool; it needs an earlier call to getConnection(rawDsn, user,
        // passwd, dbms) on this instance.
        if (sessionPoolIndex != -1) {
            try {
                return (EngineGlobals.getPersistentSession(sessionPoolIndex));
            }
            catch (InterchangeExceptions ie) {
                throw new RepositoryException(ie.getExceptionObject());
            }
        }
        else {

            RepositoryException e2 = new RepositoryException(CxContext.msgs.generateMsg(2259,6,""));

            throw e2;
        }
    }

    /**
       * Re-saves the configured repository password in encrypted form, so that
       * a password still stored in plain text in the config file gets encrypted.
       */

    public void encryptAttribute() throws CxUpgradeFailureException {

        // The current value is read and written straight back through setEncryptedAttrValue. A
        // config error is only logged, never thrown as CxUpgradeFailureException.
        try {
            (CxContext.config).setEncryptedAttrValue(SUBSYSTEM_NAME,
                                         DBMS_PASSWORD,
                                         (CxContext.config).getAttrValue(SUBSYSTEM_NAME,DBMS_PASSWORD));
        }
        catch(CxConfigException e) {
            // must get the value successfully or else its not good
            (CxContext.log).logMsg(
                CxContext.msgs.generateMsg(13204,
                                           6,
                                           e.getMessage()));
        }
    }

    /*
     * to upgrade the engine config file with new attribues/subsystem
     * add-ons
     */
    public final void upgradeConfig(CxVersion s, CxVersion t)
            throws CxUpgradeFailureException {

        (CxContext.config).upgradeConfig(s,
                                         t,
                                         SUBSYSTEM_NAME,
                                         REPOS_CONNECTION_NAME,
                                         REPOS_DBMS,
                                         REPOS_NUM_CONNECTIONS);
    }

    /**
     * This function registers Database accesors
     *
     * param con the persistent session to be used to register DB accessors
     */

    public void registerDBAccessors(PersistentSession con)
            throws AccessorRegistrationException {

        try {
            /**
             * Following lines try to register all the Repository Objects and one special.
             */
            for (int i = 0; i < storables.length; i++) {
                ReposStorableInitializer rsi;

                rsi = (ReposStorableInitializer) Class.forName(storables[i]).newInstance();
                rsi.initAccessors();
                rsi.registerAccessors(con);
                rsi.initSpecialAccessors();
                rsi.registerSpecialAccessors(con);
            }

            /**
             * The following lines try to register the repository ReposQuery Object
             */

            ReposQuery rq = new ReposQuery();

            rq.initAccessors();
            rq.registerAccessors(con);

        } catch (InterchangeExceptions ie) {
            // Interchange exceptions keep their original exception object; any other failure,
            // including a class-load failure, is turned into message 2004.
            throw new AccessorRegistrationException(ie.getExceptionObject());
        } catch (Exception e) {
            throw new AccessorRegistrationException(
                    msg.generateMsg(2004, 6, e.toString()));
        }
    }

    /**
       Register accessors
       @param connection the connection that will be used to register the accessor strings
       @exception RepositoryException registering the accessor went wrong
    */
    public void registerAccessors(PersistentSession connection)
            throws RepositoryException {

        // connection is used for tracing before the try block, so a null connection fails here
        // with a NullPointerException.
        if ( isTraceEnabled( 3 ) )
            printTrace("Registering accessors for "+ myTableName +" on persistent session " + connection.getSessionName());

        try {
            // The retrieval name and the accessor string fields must be set by the subclass before
            // registration.
            connection.registerAccessor(RETRIEVE, RETRIEVE_ACCESSOR);
            connection.registerAccessor(PREDICATE_RETRIEVE, RETRIEVE_ACCESSOR_WITH_PREDICATE);
        } catch (DuplicateAccessorException dae) {
            // already registered
        }
        catch(PersistentSessionException pse) {
            throw new RepositoryException(msg.generateMsg(2004,6,getMyTableName(),pse.getMessage()));
        }
    }

    /**
       Returns the DBMS that the repository is configured for, or -1 if unknown.
       The connection cache database type codes equal the REPOS_DB_* values.
    */
    protected int getConfiguredDbms() {

        // The cache codes match the REPOS_DB_* values one to one; an unknown code gives -1.
        int connectionCacheDbType = ConnectionCache.getDBType();
        if (connectionCacheDbType == ConnectionCache.DB_SQL_SERVER)
            return REPOS_DB_SQL_SERVER;
        else if (connectionCacheDbType == ConnectionCache.DB_SQL_ANYWHERE)
            return REPOS_DB_SQL_ANYWHERE;
        else if (connectionCacheDbType == ConnectionCache.DB_ORACLE)
            return REPOS_DB_ORACLE;
        else if (connectionCacheDbType == ConnectionCache.DB_DB2)
            return REPOS_DB_DB2;
        else if (connectionCacheDbType == ConnectionCache.DB_INFORMIX)
            return REPOS_DB_INFORMIX;
        else
            return -1;
    }


    /**
     * Deletes the repository data. It iterates through storables table
     * invokes deleteAll on each storable.
     *
     * @exception RepositoryException if the repository table cannot be deleted.
     *
     */

    private static void deleteRepos() throws RepositoryException {

        PersistentSession ps = null;

        try {
            ps = EngineGlobals.getPersistentSession(2);
        }

        catch(InterchangeExceptions ie) {
            throw new RepositoryException(CxContext.msgs.generateMsg(2000,8,ie.getMessage()));
        }

        try {
            for (int i = 0; i < storables.length; i++) {

                // Templates are skipped before instantiation, so ReposCollaborationTemplate is
                // never constructed during a delete.
                if ("Server.RepositoryServices.ReposCollaborationTemplate".equals
                    (storables[i])) continue;

                ReposStorable rs =
                    (ReposStorable) Class.forName(storables[i]).newInstance();

                // ReposVersion, ReposRole and ReposMembership data is not deleted
                if ("Server.RepositoryServices.ReposVersion".equals
                    (storables[i])) continue;

                if ("Server.RepositoryServices.ReposRole".equals
                    (storables[i])) continue;

                if ("Server.RepositoryServices.ReposMembership".equals
                    (storables[i])) continue;

                // ReposACL gets a special call
                if ("Server.RepositoryServices.ReposACL".equals
                    (storables[i])) {
                    ((ReposACL)rs).deleteComponentACLs(ps);
                    continue;
                }

                // ReposScheduleEntry gets a special call, to delete transient
                if ("Server.RepositoryServices.ReposScheduleEntry".equals
                    (storables[i])) {
                    ((ReposScheduleEntry)rs).deleteAllTx(ps);
                    continue;
                }

                // Every other storable, in storables order, has all of its rows deleted on the
                // shared session.
                rs.deleteAll(ps);
            }
        }
        catch (Exception e) {
            throw new RepositoryException(CxContext.msgs.generateMsg(2266,8,e.toString()));
        }
        finally {
            // The session is released on both success and failure; when getting the session fails,
            // the exception is thrown before this block is entered.
            if ( ps != null ) ps.release();
        }
    } // deleteRepos


    /**
     * Creates or upgrades the repository tables.
     *
     * @param operation one of the following:
     *
     * REPOS_OPERATION_CREATE
     * REPOS_OPERATION_UPGRADE
     *
     * @exception RepositoryException if the operation is unknown or fails.
     *
     */

    private static void repositoryOperation(int operation) throws RepositoryException {

        PersistentSession ps = null;
        try {
            // Only a create needs a session; for an upgrade ps stays null, and each storable's
            // upgrade() runs on its own.
            switch (operation) {
            case REPOS_OPERATION_CREATE:
                ps = EngineGlobals.getPersistentSession(
                        2,
                        -1);
                break;

            case REPOS_OPERATION_UPGRADE:
                // no session is needed for upgrades
                break;

            default:
                throw new RepositoryException(
                        CxContext.msgs.generateMsg(2168, 6,
                                                   Integer.toString(operation)));

            }
        }

        catch(InterchangeExceptions ie) {
            throw new RepositoryException(CxContext.msgs.generateMsg(2000,
                    8, ie.getMessage()));
        }

        CxVector schemaInfo = null;

        try {
            // schemaInfo is only filled in for a create; the loop below reads it only on that
            // path.
            if (operation == REPOS_OPERATION_CREATE) {
                // prefix is: 'CxRepos%'
                schemaInfo = ps.getSchemaInfo(REPOS_TABLE_PREFIX + "%");

                if (schemaInfo.size() == 0) {
                    (CxContext.log).logMsg(CxContext.msgs.generateMsg(33,2));
                }
            }
        } catch (PersistentSessionException pse) {
            // If we couldn't get the schema info, we can't continue.
            ps.release();
            throw new RepositoryException(CxContext.msgs.generateMsg(
                    2144,6,pse.getMessage()));
        }

        try {
            ReposStorable rs;

            // Tables are handled in storables order, so a table that another depends on, like
            // native maps before DLM, is created first.
            for (int i = 0; i < storables.length; i++) {

                if ("Server.RepositoryServices.ReposCollaborationTemplate".equals
                    (storables[i])) continue;

                rs = (ReposStorable) Class.forName(storables[i]).newInstance();

                if (operation == REPOS_OPERATION_CREATE) {
                    // If the table is already there, we don't need to create it
                    //  again, just leave it be...
                    if ( ! containsIgnoreCase(schemaInfo, rs.getMyTableName())) {
                        (CxContext.log).logMsg(CxContext.msgs.generateMsg(2145,
                                2, rs.getMyTableName()));
                        // create table schema
                        rs.createSchema(ps);
                    }
                }
                else {
                    // upgrade the table, then reload the SQL Server driver if needed
                    rs.upgrade();
                    // Runs after every storable's upgrade, not once per operation; it returns at
                    // once unless pool 2 is on SQL Server.
                    sqlServerDriverHack();
                }
            }
        } catch (Exception uoe) {
            throw new RepositoryException(CxContext.msgs.generateMsg(2006,
                    8, uoe.toString()));
        } finally {
            if ( ps != null ) ps.release();
        }

    } // repositoryOperation


    /**
       For a repository on SQL Server, reloads the SQL Server JDBC driver
       and resets the engine's connection cache.
    */
    private static void sqlServerDriverHack() throws InterchangeExceptions {

        // only do this for MS SQL Server
        if( EngineGlobals.getSessionPoolInfo(2).getDBType() != REPOS_DB_SQL_SERVER ) return;

        CxContext.merantSQLDriver = null;

        String jdbcDriverClassName = "com.ibm.valredor.jdbc.sqlserver.SQLServerDriver";

        try  {
            // The driver instance replaces CxContext.merantSQLDriver; a load failure is turned
            // into an unchecked IllegalStateException.
            CxContext.merantSQLDriver = (Driver) Class.forName(jdbcDriverClassName).newInstance();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new IllegalStateException(e.toString());
        }

        // simplest way to force engine to reset the Connection Cache database type
        EngineGlobals.getEngine().getConnectionCache().reset();
    }


    /**
       Make sure any special records are inserted for the BusObjSpec table, like the
       "Base" businessobject  extended property fields.
    */
    private static void ensureTheBaseBusObj() throws RepositoryException {

        ReposBusObjSpecification boSpec = new ReposBusObjSpecification();

        boSpec.ensureBaseBusinessObject();
    }


    /**
       Clears the cache of the DB connection pool manager, so that pools are
       rebuilt from the current repository contents.  Errors are ignored.
    */

    private static void clearDBConnectionPoolManager() {

        try  {
            ReposDBConnectionPoolManager.getInstance().clear();
        }
        catch (RepositoryException re)  {}
    }


    /**
       Checks to see if a collection contains an element, ignoring case
    */
    public static boolean containsIgnoreCase( CxVector l, String s) {

        // The vector must hold only Strings. A null element throws NullPointerException, and an
        // empty vector returns false.
        Enumeration e = l.elements();
        boolean bStringFound = false;

        while (!bStringFound && e.hasMoreElements())
            if (( (String) e.nextElement()).equalsIgnoreCase(s))
                bStringFound = true;

        return bStringFound;
    }


    /**
       Creates the repository.  Calls create scheme, which checks tables to see which ones
       exist, and if they don't, creates them.  These functions can be used to add new tables
       to existing repositories as well as creating the repository from the ground up
    */
    public static void createRepository() throws RepositoryException {

        // The order is create missing tables, reload the driver, upgrade all tables, then insert
        // the base business object row; that row needs the upgraded schema.
        repositoryOperation(REPOS_OPERATION_CREATE);

        try {
            sqlServerDriverHack();
        } catch (InterchangeExceptions e) {
            throw new RepositoryException(e.getExceptionObject());
        }

        // upgrade the tables, then insert the base business object entries
        repositoryOperation(REPOS_OPERATION_UPGRADE);
        ensureTheBaseBusObj();
    }


    /**
     * This method deletes the repository data and resets the related caches
     * and configuration.
     *
     * @exception RepositoryException if the repository table cannot be deleted.
     */

    public static void deleteRepository() throws RepositoryException {

        // The repository cache is cleared after the data delete so no deleted entries remain to be
        // compiled. The base business object is then inserted again, because deleteRepos removed
        // it along with the other spec rows.
        deleteRepos();
        (EngineGlobals.getEngine()).setReposCache(null);  //clear the cache as no entries to be compiled
        ensureTheBaseBusObj();
        clearDBConnectionPoolManager();
        // Recovery-mode settings in the config refer to repository data that has just been
        // deleted; a config failure is only logged.
        removeRecoveryModeSubsystemFromConfig();
    }


    private static void removeRecoveryModeSubsystemFromConfig() {
        try {
            CxContext.config.removeSubsystem("RECOVERY_MODE");
            CxContext.config.update();
        }
        catch(CxConfigException cce) {
            CxContext.log.logMsg(cce);
        }
    }


    /**
     * This method returns the maximum number of connections allows to the database.
     * @return int - the maximum allowed connections
     */
    public static int getNumConnections() {
        try {
            // A value that is not an integer throws NumberFormatException to the caller; only a
            // config error falls back to the default of 5.
            return (new Integer((CxContext.config).getAttrValue(SUBSYSTEM_NAME,REPOS_NUM_CONNECTIONS))).intValue();
        }
        catch(CxConfigException cxe) {
            // fall back to the default pool size
        }
        return REPOS_PERSISTENT_SESSION_DEFAULT_POOL_SIZE;
    }

    /**
     * This method returns the connection name used to connect through JDBC.
     * @return String - the JDBC connection name
     */
    public static String getJdbcConnectionName() {
        try {
            return (CxContext.config).getAttrValue(SUBSYSTEM_NAME,REPOS_CONNECTION_NAME);
        }
        catch(CxConfigException cxe) {
            // Used when the data source name cannot be read from the config.
            return "jdbc:odbc:InterchangeRepository";
        }
    }


    /**
     * This function takes a string and escapes all of it's single quotes
     * by replacing all single quotes in the string with a set of pairs of
     * quotes.  This is required for SQL access to the repository
     *
     * @param String the string to escape.
     * @return the string with quotes escaped correctly
     */

    public final String escapeQuotes(String source)
    {
        // A null source throws NullPointerException here.
        int srcLength = source.length();
        char sourceChars[] = new char[srcLength];
        CxStringBuffer stringBuffer = new CxStringBuffer(srcLength);
        source.getChars(0, srcLength, sourceChars, 0);
        for (int i = 0; i < srcLength; i++)
        {
            // Each quote is doubled, so "it's" becomes "it''s" and the output grows by one
            // character per quote.
            if (sourceChars[i] == QUOTE_DELIMITER)
                stringBuffer.append(QUOTE_DELIMITER);
            stringBuffer.append(sourceChars[i]);
        }
        return stringBuffer.toString();
    }

    /**
     * This function takes a string and unescapes all of it's quotes.  This function is used
     * to convert a string with all quotes represented as a pair, to single set of quotes
     *
     * @param String the string to unescape.
     * @return the string with quotes unescaped
     */

    public final String unEscapeQuotes(String source)
    {
        // A null source throws NullPointerException here.
        int srcLength = source.length();
        char sourceChars[] = new char[srcLength];
        StringBuffer stringBuffer = new StringBuffer(srcLength);
        source.getChars(0, srcLength, sourceChars, 0);
        int i = 0;


        try
        {
            for (i = 0; i < srcLength; i++)
            {
                // A trailing lone quote makes sourceChars[i+1] read past the end; the catch below
                // handles that case instead of a bounds check.
                if ((sourceChars[i] == QUOTE_DELIMITER) &&
                    (sourceChars[i+1] == QUOTE_DELIMITER))
                    i++;
                stringBuffer.append(sourceChars[i]);
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        //
        // If we fail with an out of bounds exception when i points to the last
        // character, this is not an error
        //
        {
            // Only a quote in the last position is appended here; any other out-of-bounds index
            // leaves the buffer as built so far. Example: "ab'" reaches i = 2, throws, and returns
            // "ab'".
            if (i == srcLength - 1)
                stringBuffer.append(sourceChars[i]);
        }
        return stringBuffer.toString();
    }
    /**
     * Write of tracing information
     * @param String traceString - the string to perform the trace on
     * @return none
     */
    protected void printTrace(String traceString) {
        // trace is set only when an engine is running, so calling this without one throws
        // NullPointerException; callers check isTraceEnabled first, which is false when there is
        // no trace object.
        trace.write(SUBSYSTEM_NAME,"",traceString);
    } // printTrace

    /**
     * @return String entity name
     */
    public String getEntityName() {
        return entityName;
    }

    /**
     * @param s entity name
     */
    public void setEntityName(String s) {
        entityName = s;
    }

    /**
     * @return CxVersion version of entity
     */
    public CxVersion getEntityVersion() {
        return entityVersion;
    }

    /**
     * return msg prefix
     */
    public String getMsgPrefix() {
        return msgPrefix;
    }

    /**
     * @param s entity version
     */
    public void setEntityVersion(CxVersion s) {
        entityVersion = s;
        // Changing the version marks the entity as modified.
        dirty = true;
    }

    /*
     * getMyTableName
     * gets the name of the table.
     * @returns
     * String name of table
     */
    public String getMyTableName()
    {
        return myTableName;
    }

    /*
     * getReposType
     * returns this objects repository type (from the defintion above)
     */
    public int getReposObjType()
    {
        return reposObjectType;
    }

    /*
     * Sets this objects repository type (from the definition above)
     * used when creating new objects to be inserted into the repository
     */
    public void setReposObjType(int rot)
    {
        reposObjectType = rot;
    }

    /**
     * Checks the trace object for the repos to see if the level
     * has been enabled.
     * Default is level 1.
     * @return boolean True if this trace level or higher has
     * been enabled on the repos entity false otherwise.
     */
    protected boolean isTraceEnabled() {
      if (traceObject != null && traceObject.isEnabled(1))
        return true;

      return false;
    }

    /**
     * Checks the trace object for the repos to see if the level
     * has been enabled.
     * @param int level is the level to check
     * @return boolean True if this trace level or higher has
     * been enabled on the repos entity false otherwise.
     */
    protected boolean isTraceEnabled(int level) {
      if (traceObject != null && traceObject.isEnabled(level))
        return true;

      return false;
    }

    /**
     * Returns null for every repository type except native maps and collaborations or
     * collaboration templates.
     */
    protected final String getSubSystemName() {
       int reposObj = getReposObjType();
       String sub = (String) null;

       switch (reposObj) {

         case REPOS_NATIVE_MAPS:{
           sub = "DLM";
           break;
         }
         case REPOS_COLLABORATIONS:
         case REPOS_COLLAB_TEMPLATES:{
           sub = "collaboration";
           break;
         }
       }
       return sub;
    }
    /*********************************************************
     *********************************************************
     *                                                       *
     * Implementation of ReposStorableInitializer Interface  *
     *                                                       *
     *            THESE ARE OVERRIDDEN METHODS               *
     *********************************************************/

    /**
     * Creates the table, and any subsequent tables owned by this entity
     *   (In the case of a BOSpec, ExtendedFields and others will be created)
     *
     * @param connection the connection to the repository
     * @exception RepositoryException
     */
    public void createSchema(PersistentSession con) throws RepositoryException {

    }

    public void deleteAll(PersistentSession con) throws RepositoryException {

    }

    public void initAccessors() {}

    public void initSpecialAccessors() {
    }

      public void registerSpecialAccessors(PersistentSession ps) throws RepositoryException {}


  /**
   * Insert the Repository version information into the db
   * @param con    the PersistentSession in case the initial writes are
   *               being performed by another class
   * @param reposType   the repository type, which indicates major repos version
   * @param reposVersionString  the repository version:  major.service
   * @exception RepositoryException if an insert statement cannot be performed by the persistent session
   */
  protected void insertVersion(PersistentSession con, /*input string*/
                               String reposType, /*input string*/
                               String reposVersionString)
      throws RepositoryException
  {
    SystemTableManager staMgr = new SystemTableManager();
    staMgr.insertVersion(con,reposType,reposVersionString);
  }

  /**
   * Utility routine to construct an InputStream from a String.
   * A string needs to be distinguished between a plain string
   * and a zipped and then base64 encoded string.
   *
   */
  public static InputStream getReposInputStream(String s, boolean zipEncoded) throws IOException {

      if( !zipEncoded ) {
          return (new ByteArrayInputStream((s).getBytes("UTF8")));
      }

      // The zipped form is Base64 text that is decoded and then uncompressed; the plain form is
      // encoded as UTF-8 bytes.
      byte[] uncomp = ZipIO.unCompress(Base64.decode(s, true));
      return (new ByteArrayInputStream(uncomp));
  }


  /**
   * Utility method that parses a repository document, using the passed in content handler.
   *
   */
  public static synchronized void parseRepositoryDocument(InputStream is, ContentHandler handler) throws IOException, SAXException
  {
    XMLReader reader = null;

    // The reader is held only weakly, so it can be collected between calls and is then created
    // again here.
    if( m_reposReaderRef != null )
      reader = (XMLReader) m_reposReaderRef.get();

    if ( reader == null )
    {
      reader = XMLReaderFactory.createXMLReader(DEFAULT_XML_READER);
      // repository documents are parsed without resolving external entities
      reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      m_reposReaderRef = new WeakReference(reader);
    }

    // The handler is set on each call because the reader is reused across documents.
    reader.setContentHandler(handler);
    reader.parse(new InputSource(is));
  }

  //this is a helper function used by hashcode
  public static boolean equal(String a, String b){
    // Two nulls are equal. A null a with a non-null b is false. A non-null a with a null b is
    // false through equals.
    if( a == b ) return true;
    if( a == null && b != null ) return false;
    return a.equals(b);
  }

  //this is a helper function used by getDirectDependents
  //and getDirectPrerequisites
  public static void addEnumToASet(Set set, Enumeration en){
    while( en.hasMoreElements() ){
       set.add( en.nextElement() );
    }
  }

 /**
  * Duplicate names give a single key, provided ReposComponentKey defines equality; an empty
  * enumeration gives an empty set.
  */
 public static Set createComponentDescriptorKeys(Class componentClass,
                                                 Enumeration componentNames){
    Set<ReposComponentKey> keys = new HashSet<ReposComponentKey>();

    while( componentNames.hasMoreElements() ){
      ReposComponentKey key = new ReposComponentKey(componentClass,
                                                (String)componentNames.nextElement());
      keys.add(key);
    }

    return keys;
  }

  /*****************************************
   *     Implementation of ComponentDescriptor interface
   *****************************************/

   //implementation of ComponentDescriptor interface
   public String getComponentName(){
     return getEntityName();
   }

   //implementation of ComponentDescriptor interface
   public String getComponentType(){
     return "";
   }

   //implementation of ComponentDescriptor interface
   public String getComponentVersion(){
     CxVersion cxver = getEntityVersion();
     // An entity without a version reports an empty string instead of null.
     if( cxver == null ) return "";
     else return cxver.toString();
   }

   //implementation of ComponentDescriptor interface
   public Class getComponentClass(){
     return this.getClass();
   }

   //implementation of ComponentDescriptor interface
   public Set getDirectDependents() throws RepositoryException {
     // Throws UnsupportedOperationException unless a subclass overrides getDirectDependentKeys.
     Set keys = getDirectDependentKeys();
     return ComponentDescriptor.home.getComponentDescriptorsByKeys(keys);

   }

   //implementation of ComponentDescriptor interface
   public Set getDirectPrerequisites() throws RepositoryException {
     // Throws UnsupportedOperationException unless a subclass overrides getDirectPrerequisiteKeys.
     Set keys = getDirectPrerequisiteKeys();
     return ComponentDescriptor.home.getComponentDescriptorsByKeys(keys);
   }

   //implementation of ComponentDescriptor interface
   public Set getDirectDependentKeys() throws RepositoryException {
     throw new UnsupportedOperationException("getDirectDependents() " +
                                             "is not supported by this class " +
                                             this.getClass().getName());
   }

   //implementation of ComponentDescriptor interface
   public Set getDirectPrerequisiteKeys() throws RepositoryException {
     throw new UnsupportedOperationException
       ("getDirectPrerequisites() " +
        "is not supported by this class " +
        this.getClass().getName());
    }




  /***********************************************************************
   * ComponentDescriptorHelper interface
   *********************************************************************/

   //implementation of ComponentDescriptorHelper
   public Enumeration getAllComponentDescriptors() throws RepositoryException{
     // Inherits retrieve(), which throws RepositoryException here unless a subclass overrides it.
     return retrieve();
   }

   //implementation of ComponentDescriptorHelper
   public ComponentDescriptor getAComponentDescriptor(String componentName)
     throws RepositoryException {
      throw new RepositoryException(CxContext.msgs.generateMsg(2005,6,"retrieve"));
   }

   //implementation of ComponentDescriptorHelper interface
   public CxVersion getStructureVersion(){
     try{
       // A version built from null is expected to parse; a format error is turned into an
       // unchecked IllegalStateException.
       return new CxVersion(null);
     }
     catch(CxVersionFormatException e){
       e.printStackTrace();
       throw new IllegalStateException();
     }
   }

   public Boolean isInUse()
     throws RepositoryException{
     // A null result means the use state is not known for this class.
     return null;
   }

  /*****************************************
   *     Implementation of Compilable interface
   *****************************************/
  /**
   * Not supported by this class; subclasses override it.
   */
  public Enumeration compile()
          throws InterchangeExceptions{

      throw new RepositoryException(CxContext.msgs.generateMsg(2005,6,"compile"));
  }

  /**
   * This always returns an empty enumeration, since compile() is not supported here.
   */
  public Enumeration getCompileMessages(){
    return new Vector(0).elements();
  }

  public boolean getCompileSucceeded(){
    return false;
  }


  /*****************************************
   *     Implementation of CwRunnable interface
   *****************************************/
  public void start() throws InterchangeExceptions{
      throw new RepositoryException(CxContext.msgs.generateMsg(2005,6,"start"));
  }

  public void stop() throws InterchangeExceptions{
      throw new RepositoryException(CxContext.msgs.generateMsg(2005,6,"stop"));
  }

} // RepositoryEntity
