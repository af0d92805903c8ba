package Server.RepositoryServices;

import PrineVel.CxConfig;
import PrineVel.CxContext;
import PrineVel.CxEncryptJavaInterface;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.EncryptionException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.ConnectionCache;
import PrineVel.PersistentServices.CxSqlNull;
import PrineVel.PersistentServices.PersistentSession;

import com.ibm.btools.entity.CWTypeLibrary.simpleProperty;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Attribute entity.
 * <p>Attribute contains several pieces of id information:
 * <ul>
 * <li>key1 is typically the name of the owner of the attribute.</li>
 * <li>key1Type is the type of the owner of the attribute.</li>
 * <li>key2 distinguishes attributes of the same type and key1 from
 * each other.</li>
 * </ul>
 */
public class ReposAttribute
    extends RepositoryEntity
{

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

    private String OWNER_NAME_RETRIEVAL;
    private String OWNER_NAME_RETRIEVAL_ACCESSOR;
    private String OWNER_NAME_RETRIEVAL_NO_VALUE;
    private String OWNER_NAME_RETRIEVAL_NO_VALUE_ACCESSOR;

    private String DEPENDED_COMPONENT_RETRIEVAL;
    private String DEPENDED_COMPONENT_RETRIEVAL_ACCESSOR;

    private String attributeValue;
    private int attrType;
    private int ordinalPosition;
    private String description;
    private String key1;
    private int key1Type;
    private String key2;
    private boolean isNewObject = false;
    private static final String REPOSITORY_VERSION_NUMBER = "4.3.0";
    private static final String VERSION_2_0_0 = "2.0.0";
    private static final String MY_TABLE_NAME = "CxReposAttributes";

    // Name of the password attributes that get encrypted during upgrade.
    private static final String APPLICATION_PASSWORD = "ApplicationPassword";

    // If description or AttributeValue has quotes in it, need to escape it once
    // only for the life cycle of the object.
    private boolean hasDescBeenEscaped = false;
    private boolean hasAttrValBeenEscaped = false;

    private String DBInstallID = null;

    private String retrive_Passwords;

    private String deleteQueryForTransaction;

    private String retrieveAllJdbcUrls;

    /** Maximum size of the long name of an entity. */
    private static final int REPOS_MAX_LONG_NAME_SIZE = 255;
    /** Data type of the long name attribute in the DBMS. */
    private static final String REPOS_DBMS_MAX_LONG_NAME_ATTRIBUTE =
        "varchar(" + REPOS_MAX_LONG_NAME_SIZE + ")";

    /** Data type of the long name attribute in SQL Server */
    private static final String REPOS_DBMS_MAX_LONG_NAME_ATTRIBUTE_SQL_SERVER =
        "nvarchar(" + REPOS_MAX_LONG_NAME_SIZE + ")";

    /** flag to be used when batching deletes during upgrade/install */
    private boolean deleteFlag = false;

    /**
     * Constructor.
     */
    public ReposAttribute()
    {
        super();
        initAccessors();
        initSpecialAccessors();
    }

    /**
     * Constructor.
     * 
     * @param msgPrefix Prefix to use on any error messages.
     */
    public ReposAttribute(String msgPrefix)
    {
        super();
        // 8 is the repository object type set by every constructor except the no-argument one.
        setReposObjType(8);
        this.msgPrefix = msgPrefix;
        initAccessors();
        initSpecialAccessors();
    }

    /**
     * Constructor.
     * 
     * @param key1 Id for the object to which this object belongs.
     * @param key1Type Id for the object to which this object belongs.
     * @param key2 Id for the object to which this object belongs.
     * @param name Name of this object.
     * @param attrType The datatype of the value of the attribute.
     * @param value Value of this attribute.
     * @param msgPrefix Prefix to use on any error messages.
     */
    public ReposAttribute(String key1, int key1Type, String key2, String name,
                          int attrType, String value, String msgPrefix)
    {
        this(null, key1, key1Type, key2, name, attrType, value, msgPrefix);
    }

    /**
     * Constructor.
     * 
     * @param session Current database session.
     * @param key1 Id for the object to which this object belongs.
     * @param key1Type Id for the object to which this object belongs.
     * @param key2 Id for the object to which this object belongs.
     * @param name Name of this object.
     * @param attrType The datatype of the value of the attribute.
     * @param value Value of this attribute.
     * @param msgPrefix Prefix to use on any error messages.
     */
    public ReposAttribute(PersistentSession session, String key1, int key1Type,
                          String key2, String name, int attrType, String value, String msgPrefix)
    {
        // Type 8 values are masked in the trace, so the plain value passed in never reaches the
        // log.
        if (isTraceEnabled(5))
        {
            // password values are not written to the trace
            printTrace("Attribute " + name + "," + (attrType == 8 ? "********" : value) + " for object " + key1
                       + ", " + key2 + " created");
        }

        // attrType must be assigned before setAttributeValue, because that call decides from
        // getAttrType() whether to encrypt. Reordering these lines would store type 8 values in
        // clear text.
        setReposObjType(8);
        isNewObject = true;
        setEntityName(name);
        this.attrType = attrType;
        setAttributeValue(session, value);
        ordinalPosition = 0;
        this.key1 = key1;
        this.key1Type = key1Type;
        this.key2 = key2;
        this.msgPrefix = msgPrefix;

        initAccessors();
        initSpecialAccessors();
    }

    /**
     * Constructor.
     * 
     * @param key1 Id for the object to which this object belongs.
     * @param key1Type Id for the object to which this object belongs.
     * @param key2 Id for the object to which this object belongs.
     * @param name Name of this object.
     * @param attrType The datatype of the value of the attribute.
     * @param value Value of this attribute.
     * @param ordinalPosition Ordinal position of this object among
     * its siblings.
     * @param msgPrefix Prefix to use on any error messages.
     */
    public ReposAttribute(String key1, int key1Type, String key2, String name,
                          int attrType, String value, int ordinalPosition, String msgPrefix)
    {
        this(null, key1, key1Type, key2, name, attrType, value, ordinalPosition, msgPrefix);
    }

    /**
     * Constructor.
     * 
     * @param session Current database session.
     * @param key1 Id for the object to which this object belongs.
     * @param key1Type Id for the object to which this object belongs.
     * @param key2 Id for the object to which this object belongs.
     * @param name Name of this object.
     * @param attrType The datatype of the value of the attribute.
     * @param value Value of this attribute.
     * @param ordinalPosition Ordinal position of this object among
     * its siblings.
     * @param msgPrefix Prefix to use on any error messages.
     */
    public ReposAttribute(PersistentSession session, String key1, int key1Type,
                          String key2, String name, int attrType, String value,
                          int ordinalPosition, String msgPrefix)
    {
        // Delegates to the constructor that sets the value, so encryption happens there; only the
        // position is applied afterwards.
        this(session, key1, key1Type, key2, name, attrType, value, msgPrefix);
        this.msgPrefix = msgPrefix;
        this.ordinalPosition = ordinalPosition;

        if (isTraceEnabled(5))
        {
            // password values are not written to the trace
            printTrace("Attribute " + name + ", " + (attrType == 8 ? "********" : value) + " for object " + key1
                       + ", " + key2 + " created");
        }
    }

    /**
     * Constructor.
     * 
     * @param vector Vector containing column values for this instance in the
     * order their columns were defined in the configFile.
     * @param msgPrefix Prefix to use on any error messages.
     * @throws RepositoryException if no vector is passed to the constructor
     * and the instance is not properly initialized.
     */
    public ReposAttribute(CxVector vector, String msgPrefix)
        throws RepositoryException
    {
        super();
        setReposObjType(8);
        this.msgPrefix = msgPrefix;
        initAccessors();
        initSpecialAccessors();
        mapFromVector(vector);
    }

    /**
     * Constructor.
     * 
     * @param vector Vector containing column values for this instance in the
     * order their columns were defined in the configFile.
     * @throws RepositoryException if no vector is passed to the constructor
     * and the instance is not properly initialized.
     */
    public ReposAttribute(CxVector vector)
        throws RepositoryException
    {
        super();
        setReposObjType(8);
        initAccessors();
        initSpecialAccessors();
        mapFromVector(vector);
    }

    /**
     * initialize database accessors.
     */
    public final void initAccessors()
    {
        myTableName = MY_TABLE_NAME;
        RETRIEVE = "Attributes Retrieve";
        PREDICATE_RETRIEVE = "Attributes PredRetrieve";

        RETRIEVE_ACCESSOR = "select * from " + MY_TABLE_NAME
                            + " where id1 = ? and id1Type = ? and id2 = ? order by position";
        RETRIEVE_ACCESSOR_WITH_PREDICATE = "select * from "
                                           + MY_TABLE_NAME
                                           + " where id1 = ? and id1Type = ? and id2 = ? order by position";
        updateQuery = "update " + MY_TABLE_NAME
                      + " set value = ?, attrType = ?, position = ?, description = ? "
                      + "where id1 = ? and id1Type = ? and id2 = ? and name = ?";
        // Used by retrieveAll with the ApplicationPassword name as its only parameter.
        retrive_Passwords = "select * from " + MY_TABLE_NAME
                            + " where name = ?";

        // The eight placeholders are filled by mapToVector in column order.
        writeQuery = "insert into " + MY_TABLE_NAME
                     + " values (?, ?, ?, ?, ?, ?, ?, ?)";

        deleteQuery = "delete from " + MY_TABLE_NAME
                      + " where id1 = ? and id1Type = ? and id2 = ? and name = ?";

        // This delete query is for use within transactions.
        // It does not take id1, etc., as params, only the name.
        deleteQueryForTransaction = "delete from " + MY_TABLE_NAME
                                    + " where name = ?";

        // The name and id2 are fixed in the text, so this query takes no parameters.
        retrieveAllJdbcUrls = "select * from " + MY_TABLE_NAME
                              + " where name = 'JdbcUrl' and id2 = 'ConnectionPoolInfo'";
        // used for retrieving all jdbc urls in ConnectionPoolInfo
    }

    /**
     * Set any special accessors needed for Attributes.
     */
    public void initSpecialAccessors()
    {
        OWNER_NAME_RETRIEVAL = "Owner Name Retrieval";

        // Returns each owner id once, even when several rows match.
        OWNER_NAME_RETRIEVAL_ACCESSOR = "select distinct id1 from "
                                        + MY_TABLE_NAME
                                        + " where id1Type = ? and id2 = ? and name = ? and value = ?";

        // Purpose of this is to get away with specifying value of the
        // property, in case its not known
        // at the time we want to get list of owners.

        OWNER_NAME_RETRIEVAL_NO_VALUE =
            "OwnerNameRetrievalWithoutConsideringValue";

        OWNER_NAME_RETRIEVAL_NO_VALUE_ACCESSOR = "select distinct id1 from "
                                                 + MY_TABLE_NAME + " where id1Type = ? and id2 = ? and name = ? ";

        // Purpose of this is to get the names of the
        // depended components of an owner for dependency checking

        DEPENDED_COMPONENT_RETRIEVAL =
            "Retrieve depended comp by a owner";

        // Lists the attribute names stored for one owner key.
        DEPENDED_COMPONENT_RETRIEVAL_ACCESSOR = "select distinct name from "
                                                + MY_TABLE_NAME + " where id1 = ? and id1Type = ? and id2 = ?";
    }

    /**
     * Register any special accessors for this class.
     * 
     * @param reposSession Current database session.
     * @throws RepositoryException if the accessor cannot be registered.
     */
    public void registerSpecialAccessors(PersistentSession reposSession)
        throws RepositoryException
    {
        try
        {
            // All three names must be registered on a session before doService can run them.
            reposSession.registerAccessor(OWNER_NAME_RETRIEVAL,
                OWNER_NAME_RETRIEVAL_ACCESSOR);

            reposSession.registerAccessor(OWNER_NAME_RETRIEVAL_NO_VALUE,
                OWNER_NAME_RETRIEVAL_NO_VALUE_ACCESSOR);

            reposSession.registerAccessor(DEPENDED_COMPONENT_RETRIEVAL,
                DEPENDED_COMPONENT_RETRIEVAL_ACCESSOR);
        }
        catch (PersistentSessionException pse)
        {
            throw new RepositoryException(pse.getExceptionObject());
        }
    }

    /**
     * Create the CxReposAttributes table and its indices in the current
     * database connection.
     * 
     * @param rs the persistent session over which the index/schema is to be
     * created
     * 
     * @throws RepositoryException if there is a problem creating the schema
     */
    public final void createSchema(PersistentSession rs)
        throws RepositoryException
    {
        if (isTraceEnabled(6))
        {
            printTrace("Creating schema for table " + MY_TABLE_NAME);
        }

        // Each supported dbms code gets its own column types and indexes. Codes 1 and 2 use
        // nvarchar with a clustered index on the three key columns, while codes 3 to 5 use a
        // unique index that includes name. Any other code fails with message 2139.
        if ((getConfiguredDbms() == REPOS_DB_SQL_SERVER)
            || (getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE))
        {
            try
            {
                rs.executeImmediate(
                    "create table "
                        + MY_TABLE_NAME
                        + " (id1 nvarchar(160)not null, id1Type integer, id2 nvarchar(80)"
                        + "not null, name nvarchar("
                        + REPOS_MAX_LONG_NAME_SIZE
                        + ")not null, value nvarchar("
                        + REPOS_MAX_LONG_NAME_SIZE
                        + ") null, attrType int, position int, description nvarchar("
                        + REPOS_MAX_LONG_NAME_SIZE + ")null)");
                rs.executeImmediate("create clustered index AttrIndex on "
                                    + MY_TABLE_NAME + "(id1, id1Type, id2)");
                rs.executeImmediate("create index Attr2Index on "
                                    + MY_TABLE_NAME + "(id2, name)");
            }
            catch (InterchangeExceptions uex)
            {
                CxExceptionObject ceo = msg.generateMsg(
                    2006, 8,
                    uex.getMessage());
                ceo.setExceptionStackString(uex);
                throw new RepositoryException(ceo);
            }
        }
        else if (getConfiguredDbms() == REPOS_DB_ORACLE)
        {
            try
            {
                rs.executeImmediate("create table " + MY_TABLE_NAME
                                    + " (id1 varchar(160) not null, id1Type integer, id2 "
                                    + "varchar(80)not null, name varchar("
                                    + REPOS_MAX_LONG_NAME_SIZE
                                    + ")not null, value varchar("
                                    + REPOS_MAX_LONG_NAME_SIZE
                                    + ") null, attrType int, position int, description varchar("
                                    + REPOS_MAX_LONG_NAME_SIZE + ")null)");
                rs
                    .executeImmediate("create unique index AttrIndex on "
                                      + MY_TABLE_NAME
                                      + "(id1, id1Type, id2, name)");
                rs.executeImmediate("create index Attr2Index on "
                                    + MY_TABLE_NAME + "(id1, id1Type, id2)");
            }
            catch (InterchangeExceptions uex)
            {
                CxExceptionObject ceo = msg.generateMsg(
                    2006, 8,
                    uex.getMessage());
                ceo.setExceptionStackString(uex);
                throw new RepositoryException(ceo);
            }
        }
        else if (getConfiguredDbms() == REPOS_DB_INFORMIX)
        {
            try
            {
                rs.executeImmediate("create table " + MY_TABLE_NAME
                                    + " (id1 varchar(160) not null, id1Type integer, id2 varchar(80)"
                                    + "not null, name varchar("
                                    + REPOS_MAX_LONG_NAME_SIZE
                                    + ")not null, value varchar("
                                    + REPOS_MAX_LONG_NAME_SIZE
                                    + ") null, attrType int, position int, description varchar("
                                    + REPOS_MAX_LONG_NAME_SIZE + ")null)");
                rs.executeImmediate("create unique cluster index AttrIndex on "
                                    + MY_TABLE_NAME + "(id1, id1Type, id2, name)");
            }
            catch (InterchangeExceptions uex)
            {
                CxExceptionObject ceo = msg.generateMsg(
                    2006, 8,
                    uex.getMessage());
                ceo.setExceptionStackString(uex);
                throw new RepositoryException(ceo);
            }
        }
        else if (getConfiguredDbms() == REPOS_DB_DB2)
        {
            try
            {
                rs.executeImmediate("create table " + MY_TABLE_NAME
                                    + "(id1 varchar(160) not null, id1Type integer , id2 varchar(80)"
                                    + "not null, name varchar("
                                    + REPOS_MAX_LONG_NAME_SIZE
                                    + ")not null, value varchar("
                                    + REPOS_MAX_LONG_NAME_SIZE
                                    + ") " + ", attrType int "
                                    + ", position int "
                                    + ", description varchar("
                                    + REPOS_MAX_LONG_NAME_SIZE + ") )");
                rs.executeImmediate("create unique index AttrIndex on "
                                    + MY_TABLE_NAME
                                    + "(id1, id1Type, id2, name) cluster"
                                    + " allow reverse scans");
                rs.executeImmediate("create index Attr2Index on "
                                    + MY_TABLE_NAME
                                    + "(id1, id1Type, id2) allow reverse scans");
            }
            catch (InterchangeExceptions uex)
            {
                CxExceptionObject ceo = msg.generateMsg(
                    2006, 8,
                    uex.getMessage());
                ceo.setExceptionStackString(uex);
                throw new RepositoryException(ceo);
            }
        }
        else
        {
            throw new RepositoryException(msg.generateMsg(
                2139, 6));
        }
        // The table's version record is written when missing and replaced when it differs from
        // REPOSITORY_VERSION_NUMBER. Later, upgrade compares against this record.
        ReposVersion currentVersion = new ReposVersion(
            MY_TABLE_NAME, REPOSITORY_VERSION_NUMBER);
        currentVersion.registerAccessors(rs);
        try
        {
            ReposVersion oldVersion = currentVersion.retrieve(rs,
                MY_TABLE_NAME);
            // The existing record is deleted before the new one is written, so at most one version
            // row exists for this table.
            if (oldVersion.getVersion().compareTo(REPOSITORY_VERSION_NUMBER) != 0)
            {
                oldVersion.delete(rs);
                // Now rewrite
                currentVersion.write(rs);
            }
        }
        catch (ReposEntityNotFoundException renfe)
        {
            currentVersion.write(rs);
        }
        return;
    }

    /**
     * Upgrade repository table.
     * 
     * @throws RepositoryException if a repository exception occurs.
     */
    public void upgrade()
        throws RepositoryException
    {
        upgradeDBConnPoolJdbcUrls();
        PersistentSession rs = null;
        try
        {
            ReposVersion ver = new ReposVersion();
            ReposVersion oldVersion = ver.retrieve(MY_TABLE_NAME);
            // Versions are compared as strings, character by character. For example, "4.0.1"
            // compareTo "4.3.0" is negative, so a table at 4.0.1 runs every step gated on a
            // version below 4.3.0.
            if (oldVersion.getVersion().compareTo(REPOSITORY_VERSION_NUMBER) < 0)
            {
                rs = getConnection();
                String column = null;
                // Converts id1 to the current width and type for each dbms code before the
                // version-gated steps run. An unknown code aborts with message 2139.
                if (getConfiguredDbms() == REPOS_DB_ORACLE)
                {

                    CxContext.log
                        .logMsg(msg.generateMsg(97,
                            2, MY_TABLE_NAME));
                    // Alter column id1 to allow unicode
                    rs.executeImmediate("alter table " + MY_TABLE_NAME
                                        + " modify id1 varchar(160)");
                }
                else if ((getConfiguredDbms() == REPOS_DB_SQL_SERVER)
                         || (getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE)
                         || (getConfiguredDbms() == REPOS_DB_INFORMIX))
                {
                    alterSQLTableSchema(rs);
                }
                else if (getConfiguredDbms() == REPOS_DB_DB2)
                {
                    rs.executeImmediate("alter table " + MY_TABLE_NAME
                                        + " alter id1 set data type varchar(160)");
                }
                else
                {
                    throw new RepositoryException(msg.generateMsg(
                        2139, 8,
                        MY_TABLE_NAME));
                }
                // Steps gated on an older version run cumulatively. A table below 2.0.0 goes
                // through every later step as well.
                if (oldVersion.getVersion().compareTo(VERSION_2_0_0) < 0)
                {
                    // Add Description without not null for now
                    column = "description";
                    // The column is added only if absent, so rerunning this step on a partly
                    // upgraded table does not fail on this statement.
                    if (!rs.existsColumn(null, MY_TABLE_NAME, column))
                    {
                        rs.executeImmediate("alter table " + MY_TABLE_NAME
                                            + " add " + column + " varchar("
                                            + REPOS_MAX_LONG_NAME_SIZE
                                            + ") null");
                    }
                    if (getConfiguredDbms() == REPOS_DB_ORACLE)
                    {
                        // Add not null constraints to all columns that don't yet
                        // have them
                        CxContext.log.logMsg(msg.generateMsg(
                            97, 2,
                            MY_TABLE_NAME));
                        rs.executeImmediate("alter table " + MY_TABLE_NAME
                                            + " modify id1 not null");
                        rs.executeImmediate("alter table " + MY_TABLE_NAME
                                            + " modify id2 not null");
                        rs.executeImmediate("alter table " + MY_TABLE_NAME
                                            + " modify name not null");
                    }
                    rs
                        .executeImmediate("create index Attr2Index on "
                                          + MY_TABLE_NAME + "(id1, id1Type, id2)");
                }

                // Tables below 3.1.0 may hold clear-text ApplicationPassword values, and this step
                // encrypts them.
                if (oldVersion.getVersion().compareTo("3.1.0") < 0)
                {
                    encryptAttributePassword();
                }

                // Only dbms codes 3 and 1 have a statement for widening Name. Any other code
                // reaching this step aborts the upgrade with message 2139.
                if (oldVersion.getVersion().compareTo("3.1.1") < 0)
                {
                    if (getConfiguredDbms() == REPOS_DB_ORACLE)
                    {
                        rs.executeImmediate("alter table " + MY_TABLE_NAME
                                            + " modify (Name varchar2 (" + REPOS_MAX_LONG_NAME_SIZE + "))");
                    }
                    else if (getConfiguredDbms() == REPOS_DB_SQL_SERVER)
                    {
                        rs.executeImmediate("alter table " + MY_TABLE_NAME
                                            + " alter column Name varchar (" + REPOS_MAX_LONG_NAME_SIZE + ")");
                    }
                    else
                    {
                        throw new RepositoryException(msg.generateMsg(
                            2139, 6));
                    }
                }
                if (oldVersion.getVersion().compareTo("3.1.1") < 0)
                {
                    if (getConfiguredDbms() == REPOS_DB_ORACLE)
                    {
                        rs.executeImmediate("alter table " + MY_TABLE_NAME
                                            + " modify (Name varchar2 (" + REPOS_MAX_LONG_NAME_SIZE + "))");
                    }
                    else if (getConfiguredDbms() == REPOS_DB_SQL_SERVER)
                    {
                        rs.executeImmediate("alter table " + MY_TABLE_NAME
                                            + " alter column Name varchar (" + REPOS_MAX_LONG_NAME_SIZE + ")");
                    }
                    else
                    {
                        throw new RepositoryException(msg.generateMsg(
                            2139, 6));
                    }
                }

                if (oldVersion.getVersion().compareTo("4.0.1") < 0)
                {
                    upgradeDBConnPoolJdbcUrls();
                }

                if (oldVersion.getVersion().compareTo("4.3.0") < 0)
                {
                    upgradeDBConnPoolResilienceProps(rs);
                }

                // Persist new version number
                oldVersion.setEntityVersion(new CxVersion(
                    REPOSITORY_VERSION_NUMBER));
                oldVersion.update(rs);
                rs.release();
            }
        }
        catch (InterchangeExceptions uex)
        {
            // rs is still null if the failure came from the version lookup, before the session was
            // opened.
            if (rs != null)
            {
                rs.release();
            }
            throw new RepositoryException(uex.getExceptionObject());
        }
        return;
    }

    /**
     * Alters the attribute table schema in the Repository.
     * 
     * @param rs session to use for the upgrade
     */
    private void alterSQLTableSchema(PersistentSession rs)
        throws RepositoryException
    {
        try
        {
            String tableName = MY_TABLE_NAME;
            rs.executeImmediate("alter table " + tableName + " alter column value nvarchar ("
                                + REPOS_MAX_LONG_NAME_SIZE + ")" + "null");
            rs.executeImmediate("alter table " + tableName + " alter column description nvarchar ("
                                + REPOS_MAX_LONG_NAME_SIZE + ")" + "null");
            // Existing indexes are dropped before the indexed columns are altered, and rebuilt
            // afterwards. Each drop is guarded, so a missing index does not fail the step.
            if (rs.existsIndex(null, tableName, "AttrIndex"))
            {
                rs.executeImmediate("Drop Index " + tableName + "." + "AttrIndex");
            }
            if (rs.existsIndex(null, tableName, "Attr2Index"))
            {
                rs.executeImmediate("Drop Index " + tableName + "." + "Attr2Index");
            }
            // alter and set the column to unicode
            rs.executeImmediate("alter table " + tableName
                                + " alter column id1 nvarchar" + "(160)"
                                + "not null");
            rs.executeImmediate("alter table " + tableName
                                + " alter column id2 nvarchar" + "(80)"
                                + "not null");
            rs.executeImmediate("alter table " + tableName
                                + " alter column name nvarchar" + "("
                                + REPOS_MAX_LONG_NAME_SIZE + ")" + "not null");
            // create the index after alter.
            rs.executeImmediate("create clustered index AttrIndex on "
                                + tableName + "(id1, id1Type, id2)");

            rs
                .executeImmediate("create index Attr2Index on "
                                  + tableName + "(id2, name)");
        }
        catch (Exception e)
        {
            CxExceptionObject ceo = this.msg.generateMsg(
                2260, 8,
                MY_TABLE_NAME, e.toString());
            ceo.setExceptionStackString(e);
            throw new RepositoryException(ceo);
        }
    }

    /**
     * Used to replace all JDBC urls with new connection pooling urls in the
     * ConnectionPoolInfo attributes.
     * 
     * @throws RepositoryException on repository errors.
     */
    public void upgradeDBConnPoolJdbcUrls() throws RepositoryException
    {
        PersistentSession rs = null;
        try
        {
            rs = getConnection();
            // Uses a fresh instance only to run the JdbcUrl query. The name and id2 check is
            // repeated case-insensitively on each row.
            Enumeration jrServers = (new ReposAttribute())
                .retrieveAllJdbcUrls();

            while (jrServers.hasMoreElements())
            {
                ReposAttribute reposAttr = (ReposAttribute) jrServers.nextElement();
                if (reposAttr.getKey2().equalsIgnoreCase("ConnectionPoolInfo")
                    && reposAttr.getEntityName().equalsIgnoreCase(
                        "JdbcUrl"))
                {
                    // A null result from upgradeJdbcURL leaves the row untouched. Only changed
                    // URLs are written back.
                    String upgradedUrl = CxConfig.upgradeJdbcURL(reposAttr.attributeValue);
                    if (upgradedUrl != null)
                    {
                        reposAttr.setAttributeValue(upgradedUrl);
                        reposAttr.update(rs);
                    }
                }
            }
        }
        catch (Exception e)
        {
            throw new RepositoryException(msg.generateMsg(
                2113, 6,
                "Repository Attributes"));
        }
        finally
        {
            if (rs != null)
            {
                rs.release();
            }
        }
    }

    /**
     * Adds the connection retry attributes to all ConnectionPoolInfo entries
     * and raises their attribute count in CxReposProperties.
     *
     * @param rs connection to use for upgrade, will NOT be released from here.
     * @throws RepositoryException on repository errors.
     */
    private void upgradeDBConnPoolResilienceProps(PersistentSession rs)
        throws RepositoryException
    {
        // Owners are collected in full before any insert, because the same session's result set is
        // reused by the inserts that follow.
        CxVector ownerNames = new CxVector();
        try
        {

            // retrieve all ConnectionPoolInfo owner ids
            CxVector params = new CxVector();
            // The parameters match the query's placeholders: id1Type 34 and id2
            // "ConnectionPoolInfo".
            params.addElement(new Integer(REPOS_RESOURCE_USER_DB_CONNECTION_POOL));
            params.addElement("ConnectionPoolInfo");
            rs.executeImmediate("select distinct id1 from "
                                + myTableName + " where id1Type = ? and id2 = ?", params);
            while (rs.hasMoreElements())
            {
                ownerNames.addElement(((CxVector) rs.nextElement())
                    .firstElement());
            }

            // This vector holds the missing attributes...
            params = new CxVector(8);
            params.addElement(null); // ownerId
            params.addElement(new Integer(REPOS_RESOURCE_USER_DB_CONNECTION_POOL));
            params.addElement("ConnectionPoolInfo");
            params.addElement(null); // propertyName
            params.addElement(null); // propertyValue
            params.addElement(new Integer(2));
            // propertyType
            params.addElement(new Integer(0));
            params.addElement("");

            // This vector is used for property count
            CxVector params2 = new CxVector();
            params2.addElement(null); // ownerId
            params2.addElement(new Integer(REPOS_RESOURCE_USER_DB_CONNECTION_POOL));
            params2.addElement("ConnectionPoolInfo");

            // Now add the missing attributes for all existing owners
            for (Enumeration names = ownerNames.elements(); names
                .hasMoreElements();)
            {
                Object ownerName = names.nextElement();

                // Maximum number of db connection retries.
                params.setElementAt(ownerName, 0);
                params.setElementAt(
                    "MaxConnectRetries", 3);
                // The retry count and interval stored come from the running ConnectionCache
                // settings, written as decimal strings.
                params.setElementAt(Integer.toString(ConnectionCache
                    .getDBConnectRetries()), 4);
                rs.executeImmediate("insert into "
                                    + myTableName
                                    + " values (?, ?, ?, ?, ?, ?, ?, ?)", params);

                // Interval between db connection retry attempts.
                params.setElementAt(
                    "ConnectRetryInterval", 3);
                params.setElementAt(Integer.toString(ConnectionCache
                    .getDBConnectInterval()), 4);
                rs.executeImmediate("insert into "
                                    + myTableName
                                    + " values (?, ?, ?, ?, ?, ?, ?, ?)", params);

                // Update property count for ConnectionPoolInfo instance
                params2.setElementAt(ownerName, 0);
                // Adds 2 because exactly two attribute rows were inserted for this owner just
                // above. The count must change if the number of inserts changes.
                rs.executeImmediate("update "
                                    + "CxReposProperties"
                                    + " set numAttributes = numAttributes + 2 where id = ? and idType = ?"
                                    + " and propertyName = ?", params2);
            }
        }
        catch (PersistentSessionException pse)
        {
            throw new RepositoryException(pse.getExceptionObject());
        }
    }

    /**
     * Used to encrypt all the clear text ApplicationPassword attributes.
     * 
     * @throws RepositoryException on repository errors.
     */
    public void encryptAttributePassword()
        throws RepositoryException
    {
        PersistentSession rs = null;

        try
        {
            rs = getConnection();
            ReposAttribute tmpAttr = new ReposAttribute();
            Enumeration enumer = tmpAttr.retrieveAll();

            while (enumer.hasMoreElements())
            {
                ReposAttribute reposAttr = (ReposAttribute) enumer.nextElement();
                // Password attributes are identified by name only.
                if (reposAttr.getEntityName().equalsIgnoreCase(APPLICATION_PASSWORD))
                {
                    // The type is switched to 8 first so the stored value is treated as a password
                    // from now on. The raw stored text is read undecrypted and force-encrypted.
                    reposAttr.setAttrType(8);
                    reposAttr.setAttributeValue(reposAttr
                        .getAttributeValue(false), true);
                    reposAttr.update(rs);
                }
            }
        }
        catch (RepositoryException re)
        {
            // The session is released on failure. On success, the session opened here is not
            // released in this method.
            rs.release();
            throw re;
        }
        catch (Exception e)
        {
            rs.release();
            throw new RepositoryException(msg.generateMsg(
                2113, 6,
                "Repository Attributes"));
        }
    }

    /**
     * Retrieve all ConnectionPoolInfo Attributes that have Name JdbcUrl.
     * 
     * @return Enumeration of attributes.
     * @throws RepositoryException on repository errors.
     */
    public final Enumeration retrieveAllJdbcUrls()
        throws RepositoryException
    {
        PersistentSession rs = null;
        CxVector retVector = null;
        if (isTraceEnabled(1))
        {
            printTrace("Retrieving all repository Attributes...");
        }
        rs = getConnection();
        try
        {
            rs.executeImmediate(retrieveAllJdbcUrls);
            retVector = new CxVector();
            while (rs.hasMoreElements())
            {
                // Rows are mapped through the vector constructor, so each attribute gets the
                // column order and null handling of mapFromVector.
                retVector.addElement(new ReposAttribute(
                    (CxVector) rs.nextElement()));
            }
            rs.release();
            return retVector.elements();
        }
        catch (RepositoryException re)
        {
            rs.release();
            throw re;
        }
        catch (Exception e)
        {
            rs.release();
            throw new RepositoryException(msg.generateMsg(
                2113, 6,
                "Repository Attributes"));
        }

    }

    /**
     * Retrieve all ApplicationPassword Attributes to perform upgrade.
     * 
     * @return Enumeration of attributes.
     * @throws RepositoryException on repository errors.
     */
    public final Enumeration retrieveAll()
        throws RepositoryException
    {
        PersistentSession rs = null;
        CxVector retVector = null;

        if (isTraceEnabled(1))
        {
            printTrace("Retrieving all repository Attributes...");
        }
        rs = getConnection();
        CxVector v = new CxVector();
        // The password name is bound as the single parameter of retrive_Passwords, an exact match
        // on name.
        v.addElement(APPLICATION_PASSWORD);
        try
        {
            rs.executeImmediate(retrive_Passwords, v);
            retVector = new CxVector();
            while (rs.hasMoreElements())
            {
                retVector.addElement(new ReposAttribute(
                    (CxVector) rs.nextElement()));
            }
            rs.release();
            return retVector.elements();
        }
        catch (RepositoryException re)
        {
            rs.release();
            throw re;
        }
        catch (Exception e)
        {
            rs.release();
            throw new RepositoryException(msg.generateMsg(
                2113, 6,
                "Repository Attributes"));
        }

    }

    /**
     * Retrieve all Attributes that are associated with one owner.
     * 
     * @param keyOneValue Outer loop ID for the attributes you want to retrieve.
     * @param keyOneType Outer loop object type for the attributes you want to
     * retrieve.
     * @param keyTwoValue Inner loop ID for the attributes you want to retrieve.
     * @param attributeHash Hashtable for attributes which is returned as
     * output.
     * @param newAtrEnum Vector that receives the loaded attributes, may be null.
     * @throws RepositoryException if a database error occurs.
     * @throws PersistentSessionException if there is a problem making a
     * database call.
     */
    public final void load(String keyOneValue, int keyOneType,
                           String keyTwoValue, Hashtable attributeHash, CxVector newAtrEnum)
        throws RepositoryException, PersistentSessionException
    {
        load(null, keyOneValue, keyOneType, keyTwoValue, attributeHash, newAtrEnum);
    }

    /**
     * Retrieve all Attributes that are associated with one owner.
     * 
     * @param session Current database session.
     * @param keyOneValue Outer loop ID for the attributes you want to retrieve.
     * @param keyOneType Outer loop object type for the attributes you want to
     * retrieve.
     * @param keyTwoValue Inner loop ID for the attributes you want to retrieve.
     * @param attributeHash Hashtable for attributes which is returned as
     * output.
     * @param newAtrEnum Vector that receives the loaded attributes, may be null.
     * @throws RepositoryException if a database error occurs.
     * @throws PersistentSessionException if there is a problem making a
     * database call.
     */
    public final void load(PersistentSession session, String keyOneValue, int keyOneType,
                           String keyTwoValue, Hashtable attributeHash, CxVector newAtrEnum)
        throws RepositoryException, PersistentSessionException
    {
        // A session is opened only when none is passed in, and only a session opened here is
        // released in finally. A caller's session stays open.
        boolean closeWhenDone = session == null;

        if (closeWhenDone)
        {
            session = getConnection();
        }
        try
        {
            CxVector v = new CxVector(3);
            ReposAttribute newAttr = null;

            v.addElement(keyOneValue);
            v.addElement(new Integer(keyOneType));
            v.addElement(keyTwoValue);
            // and retrieve them into the hashtable.

            session.doService(RETRIEVE, v);
            while (session.hasMoreElements())
            {

                newAttr = new ReposAttribute(
                    (CxVector) session.nextElement(), msgPrefix);
                if (isTraceEnabled())
                {
                    // password values are not written to the trace
                    printTrace("Loading " + newAttr.getAttributeName() + ","
                               + (newAttr.getAttrType() == 8 ? "********" : newAttr.getAttributeValue()));
                }

                // A second row with the same name for one owner aborts the load with message 2103.
                // Rows read before the duplicate stay in attributeHash and newAtrEnum.
                if (!attributeHash.containsKey(newAttr.getAttributeName()))
                {
                    attributeHash.put(newAttr.getAttributeName(), newAttr);
                    // If a vector is passed in
                    // as a parameter the new attributes are added
                    // to the vector.
                    if (newAtrEnum != null)
                    {
                        newAtrEnum.addElement(newAttr);
                    }
                }
                else     // hashtable has two attributes by the same name. Bad
                         // DB integrity
                {
                    CxVector newVect = new CxVector(4);
                    newVect.addElement(msgPrefix + ": ");
                    newVect.addElement("attribute");
                    newVect.addElement(newAttr.getAttributeName());
                    throw new RepositoryException(msg.generateMsg(
                        2103, 6,
                        newVect));
                }
            }
        }
        finally
        {
            if (closeWhenDone)
            {
                session.release();
            }
        }

    }

    /**
     * Not supported for attributes.
     * 
     * @return <code>null</code>, since this functionality is not supported.
     */

    public final Enumeration retrieve()
        throws RepositoryException
    {
        // Always returns null. Use load to read attributes by owner.
        return null;
    }

    /**
     * Return Owner names as dictated by a value, a property name and a property
     * value.
     * 
     * @param oID owner type.
     * @param ownerType property name.
     * @param propName attribute name.
     * @param propValue attribute value.
     * @param rs Repository session to use throughout
     * one public operation for faster retrieval
     * @return Enumeration of owner names.
     * 
     * @throws RepositoryException on repository errors.
     */
    public Enumeration getOwnerNames(int oID, String ownerType, String propName,
                                     String propValue, PersistentSession rs)
        throws RepositoryException
    {
        CxVector params = new CxVector();
        params.addElement(new Integer(oID));
        params.addElement(ownerType);
        params.addElement(propName);
        params.addElement(propValue);
        if (isTraceEnabled())
        {
            printTrace("Getting owner names of attributes with ownerType =  " + oID + ", propertyName = " + ownerType
                       + ", attributeName = " + propName + ", attributeValue = " + propValue);
        }
        CxVector newVector = new CxVector();
        try
        {

            // The caller owns rs and must release it. Each distinct id1 becomes one element of the
            // result.
            rs.doService(OWNER_NAME_RETRIEVAL, params);
            while (rs.hasMoreElements())
            {
                CxVector tempVect = (CxVector) rs.nextElement();
                newVector.addElement(tempVect.firstElement());
            }
        }

        catch (PersistentSessionException pse)
        {
            CxVector newVect = new CxVector(4);
            newVect.addElement(msgPrefix + ": ");
            newVect.addElement("attributes");
            newVect.addElement(pse.getMessage());
            throw new RepositoryException(msg.generateMsg(
                2135, 6,
                newVect));
        }
        return newVector.elements();

    }

    /**
     * overloaded method to retain backward compatability.
     * 
     * @param oID owner type.
     * @param ownerType property name.
     * @param propName attribute name.
     * @param propValue attribute value.
     * @return Owner names as dictated by a value, a property name and a
     * property value.
     * @throws RepositoryException on repository errors.
     */
    public Enumeration getOwnerNames(int oID, String ownerType, String propName,
                                     String propValue)
        throws RepositoryException
    {
        // This overload opens its own session and always releases it in finally, including on
        // error.
        PersistentSession rs = this.getConnection();
        try
        {
            return this.getOwnerNames(oID, ownerType, propName, propValue, rs);
        }
        catch (InterchangeExceptions iEx)
        {
            CxVector newVect = new CxVector(4);
            newVect.addElement(msgPrefix + ": ");
            newVect.addElement("attributes");
            newVect.addElement(iEx.getMessage());
            throw new RepositoryException(msg.generateMsg(
                2135, 6,
                newVect));
        }
        catch (Exception e)
        {
            CxVector newVect = new CxVector(4);
            newVect.addElement(msgPrefix + ": ");
            newVect.addElement("attributes");
            newVect.addElement(e.getMessage());
            throw new RepositoryException(msg.generateMsg(
                2135, 6,
                newVect));
        }
        finally
        {
            if (rs != null)
            {
                rs.release();
            }
        }

    }

    /**
     * Return Owner names as dictated by a value
     * and a property name.
     * 
     * @param oID owner type.
     * @param ownerType property name.
     * @param propName attribute name.
     * @return Owner names as dictated by a value and a property name.
     * @throws RepositoryException on repository errors.
     */
    public Enumeration getOwnerNames(int oID, String ownerType, String propName)
        throws RepositoryException
    {
        CxVector params = new CxVector();
        params.addElement(new Integer(oID));
        params.addElement(ownerType);
        params.addElement(propName);

        if (isTraceEnabled())
        {
            printTrace("Getting owner names of attributes with ownerType =  "
                       + oID + ", propertyName = " + ownerType
                       + ", attributeName = " + propName);
        }
        CxVector newVector = new CxVector();
        // The session is released on success and in each catch, so no path leaves it open.
        PersistentSession rs = getConnection();
        try
        {
            rs.doService(OWNER_NAME_RETRIEVAL_NO_VALUE, params);
            while (rs.hasMoreElements())
            {
                CxVector tempVect = (CxVector) rs.nextElement();
                newVector.addElement(tempVect.firstElement());
            }
            rs.release();
        }
        catch (InterchangeExceptions uex)
        {
            rs.release();
            CxVector newVect = new CxVector(4);
            newVect.addElement(msgPrefix + ": ");
            newVect.addElement("attributes");
            newVect.addElement(uex.getMessage());
            throw new RepositoryException(msg.generateMsg(
                2135, 6,
                newVect));
        }
        catch (Exception e)
        {
            rs.release();
            CxVector newVect = new CxVector(4);
            newVect.addElement(msgPrefix + ": ");
            newVect.addElement("attributes");
            newVect.addElement(e.getMessage());
            throw new RepositoryException(msg.generateMsg(
                2135, 6,
                newVect));
        }
        return newVector.elements();
    }

    /**
     * Used to return the depended components of a component, for trans.
     * Validation.
     * 
     * @param oName Component name.
     * @param oID Component type.
     * @param oType Property name.
     * @return Depended components of a component.
     * @throws RepositoryException on repository errors.
     */
    public Enumeration getDependedComponentNames(String oName, int oID,
                                                 String oType)
        throws RepositoryException
    {
        CxVector params = new CxVector();
        params.addElement(oName);
        params.addElement(new Integer(oID));
        params.addElement(oType);

        if (isTraceEnabled())
        {
            printTrace("Getting owner names of attributes with ownerName = "
                       + oName + ", ownerType =  " + oID
                       + ", propertyName = " + oType);
        }
        // Released in finally. The query returns the distinct attribute names stored under this
        // owner.
        PersistentSession rs = getConnection();
        CxVector newVector = new CxVector();
        try
        {
            rs.doService(DEPENDED_COMPONENT_RETRIEVAL, params);

            while (rs.hasMoreElements())
            {
                CxVector tempVect = (CxVector) rs.nextElement();
                newVector.addElement(tempVect.firstElement());
            }

        }
        catch (InterchangeExceptions uex)
        {
            CxVector newVect = new CxVector(4);
            newVect.addElement(msgPrefix + ": ");
            newVect.addElement("attributes");
            newVect.addElement(uex.getMessage());
            throw new RepositoryException(msg.generateMsg(
                2135, 6,
                newVect));
        }
        catch (Exception e)
        {
            CxVector newVect = new CxVector(4);
            newVect.addElement(msgPrefix + ": ");
            newVect.addElement("attributes");
            newVect.addElement(e.getMessage());
            throw new RepositoryException(msg.generateMsg(
                2135, 6,
                newVect));
        }
        finally
        {
            rs.release();
        }
        return newVector.elements();
    }

    /**
     * Write this instance to the database.
     * 
     * @param rs Repository session to use throughout
     * one public operation for faster retrieval.
     * @throws RepositoryException on repository errors.
     */
    protected final void write(PersistentSession rs)
        throws RepositoryException
    {
        // A soft-deleted attribute is never inserted. write returns without touching isNewObject
        // or dirty.
        if (deleteFlag)
        {
            return;
        }
        try
        {
            if (isTraceEnabled(2))
            {
                printTrace("Writing " + getEntityName() + "," + attributeValue);
            }

            rs.executeImmediate(writeQuery, mapToVector());
            // After a successful insert, later updates issue an UPDATE instead of another INSERT.
            isNewObject = false;
            dirty = false;
            return;
        }
        catch (InterchangeExceptions uex)
        {
            CxVector newVect = new CxVector(4);
            newVect.addElement(msgPrefix + ": ");
            newVect.addElement("attribute");
            newVect.addElement(getEntityName());
            newVect.addElement(uex.getMessage());
            throw new RepositoryException(msg.generateMsg(
                2118, 6,
                newVect));
        }
    }

    /**
     * Update this instance.
     * 
     * @param rs Repository session to use throughout
     * one public operation for faster retrieval.
     * @throws RepositoryException on repository errors.
     */
    public final void update(PersistentSession rs)
        throws RepositoryException
    {
        // Objects not yet in the table are inserted instead of updated. changeOwnerShip and the
        // value constructors set isNewObject for this reason.
        if (isNewObject)
        {
            write(rs);
            return;
        }
        if (deleteFlag)
        {
            delete(rs);
            return;
        }
        // Update only if the object has been changed.
        if (!dirty)
        {
            return;
        }
        if (isTraceEnabled(3))
        {
            printTrace("Updating " + getEntityName() + "," + attributeValue);
        }
        CxVector params = new CxVector();

        // Parameter order must match updateQuery: the four SET columns first, then id1, id1Type,
        // id2 and name for the WHERE clause.
        if (attributeValue == null)
        {
            params.addElement("");
        }
        else
        {
            if (!hasAttrValBeenEscaped)
            {
                attributeValue = escapeQuotes(attributeValue);
                hasAttrValBeenEscaped = true;
            }
            params.addElement(attributeValue);
        }
        params.addElement(new Integer(attrType));
        params.addElement(new Integer(ordinalPosition));
        if (description == null)
        {
            params.addElement("");
        }
        else
        {
            if (!hasDescBeenEscaped)
            {
                description = escapeQuotes(description);
                hasDescBeenEscaped = true;
            }
            params.addElement(description);
        }
        params.addElement(key1);
        params.addElement(new Integer(key1Type));
        params.addElement(key2);
        params.addElement(getEntityName());

        try
        {
            rs.executeImmediate(updateQuery, params);

            // No row matched the key. The session is rolled back and message 2114 is raised. If
            // the rollback itself fails, message 2003 is raised instead.
            if (rs.getUpdateCount() <= 0)
            {
                try
                {
                    CxVector newVect = new CxVector(4);

                    rs.rollback();
                    newVect.addElement(msgPrefix + ": ");
                    newVect.addElement("attribute");
                    newVect.addElement(getEntityName());
                    throw new RepositoryException(msg.generateMsg(
                        2114, 6,
                        newVect));
                }
                catch (PersistentSessionException pse)
                {
                    CxVector newVect = new CxVector(1);

                    newVect.addElement(pse.getMessage());
                    CxExceptionObject ceo = msg.generateMsg(
                        2003, 8, newVect);
                    ceo.setExceptionStackString(pse);
                    throw new RepositoryException(ceo);
                }
            }
        }
        // Rethrow so the message for a missing attribute is kept.
        catch (RepositoryException e)
        {
            throw e;
        }
        catch (InterchangeExceptions uex)
        {
            CxVector newVect = new CxVector(4);
            newVect.addElement(msgPrefix + ": ");
            newVect.addElement("attribute");
            newVect.addElement(getEntityName());
            newVect.addElement(uex.getMessage());
            throw new RepositoryException(msg.generateMsg(
                2116, 6,
                newVect));
        }

    }

    /**
     * Delete this instance from the repository.
     * 
     * @throws RepositoryException on repository errors.
     */
    public final void delete()
        throws RepositoryException
    {
        PersistentSession rs = getConnection();
        delete(rs);
        rs.release();
    }

    /**
     * Delete this instance from the repository while using an existing
     * connection.
     * 
     * @param rs Repository session to use throughout
     * one public operation for faster retrieval.
     * @throws RepositoryException on repository errors.
     */
    public final void delete(PersistentSession rs)
        throws RepositoryException
    {
        CxVector params = new CxVector(3);

        params.addElement(key1);
        params.addElement(new Integer(key1Type));
        params.addElement(key2);
        params.addElement(getEntityName());
        try
        {
            if (isTraceEnabled(4))
            {
                printTrace("Deleting " + getEntityName() + "," + attributeValue);
            }
            rs.executeImmediate(deleteQuery, params);
            // Zero deleted rows is treated as an error (2136). deleteIgnoreNotExist only logs
            // message 2013 in that case.
            if (rs.getUpdateCount() <= 0)
            {
                CxVector newVect = new CxVector(4);

                newVect.addElement(msgPrefix + ": ");
                newVect.addElement("attribute");
                newVect.addElement(this.getEntityName());
                throw new RepositoryException(msg.generateMsg(
                    2136,
                    6, newVect));
            }
        }
        catch (InterchangeExceptions uex)
        {
            CxVector newVect = new CxVector(5);

            newVect.addElement(msgPrefix + ": ");
            newVect.addElement("attribute");
            newVect.addElement(getEntityName());
            newVect.addElement(uex.getMessage());
            throw new RepositoryException(msg.generateMsg(
                2117, 6,
                newVect));
        }
    }

    /**
     * Delete this instance from the repository while using an existing
     * connection. This method does not throw an exception if the entity does
     * not exist in the repository.
     * 
     * @param rs Repository session to use throughout
     * one public operation for faster retrieval.
     * @throws RepositoryException on repository errors.
     */
    public final void deleteIgnoreNotExist(PersistentSession rs)
        throws RepositoryException
    {
        CxVector params = new CxVector(3);

        params.addElement(key1);
        params.addElement(new Integer(key1Type));
        params.addElement(key2);
        params.addElement(getEntityName());
        try
        {
            if (isTraceEnabled(4))
            {
                printTrace("Deleting " + getEntityName() + "," + attributeValue);
            }
            rs.executeImmediate(deleteQuery, params);
            if (rs.getUpdateCount() <= 0)
            {
                CxContext.log.logMsg(msg.generateMsg(
                    2013, 2,
                    getEntityName()));
            }
        }
        catch (InterchangeExceptions uex)
        {
            CxVector newVect = new CxVector(5);

            newVect.addElement(msgPrefix + ": ");
            newVect.addElement("attribute");
            newVect.addElement(getEntityName());
            newVect.addElement(uex.getMessage());
            throw new RepositoryException(msg.generateMsg(
                2117, 6,
                newVect));
        }
    }

    /**
     * Delete this instance from the repository while using an existing
     * connection. This is used within transactions, and should only be used
     * there.
     * 
     * @param rs Repository session to use throughout
     * one public operation for faster retrieval.
     * @param passVal Key value to be deleted
     * @throws RepositoryException on repository errors.
     */
    public final void delete(PersistentSession rs, String passVal)
        throws RepositoryException
    {
        Vector params = new Vector(1);

        params.addElement(passVal);
        try
        {
            if (isTraceEnabled(4))
            {
                printTrace("Deleting " + getEntityName() + ","
                           + attributeValue);
            }
            // This statement matches by name alone, so every row with that name is deleted across
            // all owners, not only this instance's key.
            rs.executeImmediate(deleteQueryForTransaction, params);
            if (rs.getUpdateCount() <= 0)
            {
                Vector newVect = new Vector(4);

                newVect.addElement(msgPrefix + ": ");
                newVect.addElement("attribute");
                newVect.addElement(this.getEntityName());
                throw new RepositoryException(msg.generateMsg(
                    2136,
                    6, newVect));
            }
        }
        catch (InterchangeExceptions uex)
        {
            Vector newVect = new Vector(5);

            newVect.addElement(msgPrefix + ": ");
            newVect.addElement("attribute");
            newVect.addElement(this.getEntityName());
            newVect.addElement(uex.getMessage());
            throw new RepositoryException(msg.generateMsg(
                2117, 6,
                newVect));
        }
    }

    /**
     * Delete all attribute entries in the attributes Repository table.
     * 
     * @param rs Repository session to use throughout
     * one public operation for faster retrieval.
     * @throws RepositoryException on repository errors.
     */
    public final void deleteAll(PersistentSession rs)
        throws RepositoryException
    {
        try
        {
            if (isTraceEnabled(4))
            {
                printTrace("Deleting all attribute entries.");
            }
            // Deletes every row of the table unconditionally.
            rs.executeImmediate("delete from " + MY_TABLE_NAME);
        }
        catch (InterchangeExceptions uex)
        {
            throw new RepositoryException(msg.generateMsg(
                2117, 6,
                "attributes", uex.getMessage()));
        }
    }

    /**
     * Sets this object's values from a CxVector. This vector has one element
     * for each field in the entity, in the order in which they are defined in
     * the control file.
     * 
     * @param colVector Vector containing column values for this instance in the
     * order their columns were defined in the configFile.
     * @throws RepositoryException on repository errors.
     */
    public final void mapFromVector(CxVector colVector)
        throws RepositoryException
    {
        // Reads the columns in the table's creation order. Any change to the schema or to select *
        // must keep this order.
        int colNumber = 0;
        Object arrayObject;

        try
        {
            key1 = ((String) colVector.elementAt(colNumber++));
            arrayObject = colVector.elementAt(colNumber++);
            // Numeric columns can arrive as BigDecimal or Integer depending on the driver, so both
            // are accepted. Any other type fails the cast with a ClassCastException, which is not
            // caught here.
            if (arrayObject instanceof BigDecimal)
            {
                key1Type = ((BigDecimal) arrayObject).intValue();
            }
            else
            {
                key1Type = ((Integer) arrayObject).intValue();
            }
            key2 = ((String) colVector.elementAt(colNumber++));
            this.setEntityName((String) colVector.elementAt(colNumber++));

            // A null value or description column is loaded as "", so these fields are never null
            // after a load. colNumber is still advanced so the following columns stay aligned.
            if (colVector.elementAt(colNumber) == null)
            {
                attributeValue = "";
                colNumber++;
            }
            else
            {
                attributeValue = ((String) colVector.elementAt(colNumber++));
            }
            arrayObject = colVector.elementAt(colNumber++);

            if (arrayObject instanceof BigDecimal)
            {
                attrType = ((BigDecimal) arrayObject).intValue();
            }
            else
            {
                attrType = ((Integer) arrayObject).intValue();
            }
            arrayObject = colVector.elementAt(colNumber++);
            if (arrayObject instanceof BigDecimal)
            {
                ordinalPosition = ((BigDecimal) arrayObject).intValue();
            }
            else
            {
                ordinalPosition = ((Integer) arrayObject).intValue();
            }
            if (colVector.elementAt(colNumber) == null)
            {
                description = "";
                colNumber++;
            }
            else
            {
                description = ((String) colVector.elementAt(colNumber++));
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            CxVector newVect = new CxVector(1);

            newVect.addElement(msgPrefix + ": ");
            if (getEntityName() != null)
            {
                newVect.addElement(getEntityName());
            }
            else
            {
                newVect.addElement("ReposAttribute");
            }

            CxExceptionObject ceo = msg.generateMsg(
                2002, 8, newVect);
            ceo.setExceptionStackString(e);
            throw new RepositoryException(ceo);
        }
    }

    /**
     * Returns a value for each field defined in the configFile, each in the
     * order that its respective field was defined.
     * 
     * @return CxVector containing all values in this instance.
     * @throws RepositoryException on repository errors.
     */

    public final CxVector mapToVector()
        throws RepositoryException
    {
        // Element order must match writeQuery's eight placeholders and the table's column order:
        // id1, id1Type, id2, name, value, attrType, position, description.
        CxVector aVector;

        aVector = new CxVector();
        aVector.addElement(key1);
        aVector.addElement(new Integer(key1Type));
        aVector.addElement(key2);

        // Names longer than REPOS_MAX_LONG_NAME_SIZE (255) are rejected before the insert,
        // matching the width of the name column. A 256 character name fails here with message 2154
        // instead of in the database.
        if (getEntityName().length() > REPOS_MAX_LONG_NAME_SIZE)
        {
            CxVector errVect = new CxVector(4);

            errVect.addElement(msgPrefix);
            errVect.addElement("attribute");
            errVect.addElement(getEntityName());
            errVect.addElement(new Integer(REPOS_MAX_LONG_NAME_SIZE));
            throw new RepositoryException(msg.generateMsg(
                2154, 6,
                errVect));
        }
        else
        {
            aVector.addElement(getEntityName());
        }

        // if value is null then convert it to SQL null
        if (attributeValue == null)
        {
            // The CxSqlNull makes a null value or description insert as SQL null. By contrast,
            // update sends an empty string for the same case.
            aVector.addElement(new CxSqlNull(5));
        }
        else
        {
            if (!hasAttrValBeenEscaped)
            {
                attributeValue = escapeQuotes(attributeValue);
                hasAttrValBeenEscaped = true;
            }
            aVector.addElement(attributeValue);
        }
        aVector.addElement(new Integer(attrType));
        aVector.addElement(new Integer(ordinalPosition));
        // If description is null convert it to SQLNull
        if (description == null)
        {
            aVector.addElement(new CxSqlNull(5));
        }
        else
        {
            if (!hasDescBeenEscaped)
            {
                description = escapeQuotes(description);
                hasDescBeenEscaped = true;
            }
            aVector.addElement(description);
        }
        return aVector;
    }

    /**
     * Gets the value of this attributes in simple property xml format.
     * 
     * @return the simpleProperty xml object for this repository attribute
     */
    protected simpleProperty toXmlObject()
    {
        // Uses the decrypted, unescaped value and a description that is never null.
        simpleProperty sp = new simpleProperty();

        sp.name.setValue(this.getAttributeName());
        sp.value.setValue(this.getAttributeValue());
        sp.type.setIntValue(this.getAttrType());
        sp.description.setValue(this.getDescription());
        return sp;
    }

    /**
     * Allows one to reuse an attribute for another object, if necessary.
     * 
     * @param newKey1 new ownerId value for this instance.
     * @param newKey1Type New value for key1Type.
     * @param newKey2 new ownerName value for this instance.
     */
    public final void changeOwnerShip(String newKey1, int newKey1Type, String newKey2)
    {
        this.key1 = newKey1;
        this.key1Type = newKey1Type;
        this.key2 = newKey2;
        // Marks the attribute as new so the next update inserts it under the new key instead of
        // updating a row under the old one.
        isNewObject = true;
    }

    /** flag method needed for auto upgrade to batch deletion */
    public void softDelete()
    {
        // Soft deletion only sets a flag. write then skips the insert and update issues the
        // delete.
        deleteFlag = true;
    }

    /** flag method needed for auto upgrade to batch deletion */
    public void undoSoftDelete()
    {
        deleteFlag = false;
    }

    /**
     * Method to check the status of a soft deletion.
     */
    public boolean isSoftDeleted()
    {
        return deleteFlag;
    }

    /**
     * Returns the name of this attribute.
     * 
     * @return Name of this Attribute.
     */
    public final String getAttributeName()
    {
        return getEntityName();
    }

    public final String getKey1()
    {
        return key1;
    }

    public final String getKey2()
    {
        return key2;
    }

    public final void setAttributeName(String newAtrName)
    {
        setEntityName(newAtrName);
        // Renaming changes part of the update's key, so the UPDATE matches on the new name.
        dirty = true;
    }

    public String getAttributeValue()
    {
        return getAttributeValue(null, true);
    }

    //As there are instances where a session is readily
    //available
    public String getAttributeValue(PersistentSession session)
    {
        return getAttributeValue(session, true);
    }

    public final String getAttributeValue(boolean decrypt)
    {
        return getAttributeValue(null, decrypt);
    }

    /**
     * @param decrypt Designates whether to decrypt the returned value.
     */
    public final String getAttributeValue(PersistentSession session, boolean decrypt)
    {
        // A null value is reported as an empty string, never as null.
        if (attributeValue == null)
        {
            return "";
        }
        else
        {

            // Only type 8 values are decrypted, and only when asked. Passing decrypt=false returns
            // the stored ciphertext, which encryptAttributePassword relies on to feed the raw
            // stored text back into encryption.
            if ((getAttrType() == 8) && decrypt)
            {

                String encryptString = attributeValue;
                try
                {
                    // The install id is resolved once per instance and once per process through
                    // CxContext.DBInstallID. If the lookup fails, it is logged and DBInstallID
                    // stays null, which is then passed to decrypt.
                    if (DBInstallID == null)
                    {//Fetching the DBInstallID for reference.
                        if (CxContext.DBInstallID == null)
                        {
                            ReposSysInfo sysInfo = new ReposSysInfo();
                            try
                            {
                                CxContext.DBInstallID = sysInfo.retrieve(session,
                                    "DBInstallId").getValue();
                            }
                            catch (RepositoryException re)
                            {
                                CxContext.log.logMsg(re.getMessage());
                            }
                        }
                        DBInstallID = CxContext.DBInstallID;
                    }

                    CxEncryptJavaInterface cxencrypt = new CxEncryptJavaInterface();

                    return cxencrypt.decrypt(encryptString, DBInstallID);

                }
                catch (EncryptionException e)
                {
                    // If decryption fails, the error is logged and control falls through to return
                    // the stored, still encrypted, text rather than throwing.
                    CxContext.log.logMsg(CxContext.msgs.generateMsg(
                        13205, 6,
                        "Encrypted Attribute value is wrong", e.toString()));
                }
            }
        }

        // The value may have been quote-escaped in place by mapToVector or update. The escape is
        // undone here so callers always see the text as it was set.
        if (hasAttrValBeenEscaped)
        {
            return unEscapeQuotes(this.attributeValue);
        }
        else
        {
            return this.attributeValue;
        }
    }

    public final void setAttributeValue(String attrValue)
    {
        setAttributeValue(null, attrValue);
    }

    public final void setAttributeValue(PersistentSession session, String attrValue)
    {
        setAttributeValue(session, attrValue, false);
    }

    // Set encrypt to true when encrypting the key password
    // Used during migration.
    private final void setAttributeValue(String attrValue, boolean encrypt)
    {
        setAttributeValue(null, attrValue, encrypt);
    }

    /**
     * Encrypts when the stored type is 8 or the caller forces it, and otherwise stores the value
     * as given. If the install id cannot be read or encryption fails, the failure is only logged
     * and attributeValue keeps its previous content, so the new value is silently dropped. The
     * escape flag is always reset, because the stored text has not been through escapeQuotes yet,
     * and dirty is set so the next update writes the row.
     */
    private final void setAttributeValue(PersistentSession session, String attrValue, boolean encrypt)
    {
        if ((getAttrType() == 8) || encrypt)
        {
            String originalString = attrValue;

            //Fetching the DBInstallID for reference.
            ReposSysInfo sysInfo = new ReposSysInfo();
            try
            {
                // The install id is re-read from the repository on every encrypting set. It is
                // also cached in this instance, and getAttributeValue reuses that cached id to
                // decrypt.
                DBInstallID = sysInfo.retrieve(session,
                    "DBInstallId").getValue();

                CxEncryptJavaInterface cxencrypt = new CxEncryptJavaInterface();

                try
                {
                    String converted = cxencrypt.encrypt(originalString,
                        DBInstallID);

                    this.attributeValue = converted;
                } // end of try for encrypt
                catch (EncryptionException e)
                {
                    CxContext.log.logMsg(e.getMessage());
                }
            }
            catch (RepositoryException re)
            {
                CxContext.log.logMsg(re.getMessage());
            }
        }
        else
        {
            this.attributeValue = attrValue;
        }
        hasAttrValBeenEscaped = false;
        dirty = true;
    }

    public final int getAttrType()
    {
        return attrType;
    }

    public final void setAttrType(int newAtrType)
    {
        attrType = newAtrType;
        dirty = true;
    }

    public final int getOrdinalPosition()
    {
        return ordinalPosition;
    }

    public final void setOrdinalPosition(int newOrdinalPosition)
    {
        ordinalPosition = newOrdinalPosition;
        dirty = true;
    }

    public final String getDescription()
    {
        if (description != null)
        {
            return description;
        }
        else
        {
            return "";
        }
    }

    public final void setDescription(String newDescription)
    {
        description = newDescription;
        dirty = true;
    }

    public final boolean getIsNewObject()
    {
        return isNewObject;
    }

    public final void setIsNewObject(boolean _isNewObject)
    {
        // Setting this to true makes the next update insert the row instead of updating it.
        isNewObject = _isNewObject;
    }

}
