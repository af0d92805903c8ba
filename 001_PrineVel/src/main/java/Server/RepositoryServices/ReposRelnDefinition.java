package Server.RepositoryServices;

import PrineVel.CxConfig;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxEncryptJavaInterface;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.EngineGlobals;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.DuplicateAccessorException;
import PrineVel.Exceptions.EncryptionException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MetaDataNotFoundException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.ConnectionCache;
import PrineVel.PersistentServices.ConnectionCacheException;
import PrineVel.PersistentServices.CxSqlNull;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.PersistentServices.StoredProcedureOutParam;
import PrineVel.SystemManagement.CommonSystemManagement;
import PrineVel.SystemManagement.DomainMember;
import PrineVel.SystemManagement.MemberStatus;

import Server.metadata.components.CwRunnable;

import com.ibm.btools.entity.CWTypeLibrary.property;
import com.ibm.btools.entity.ObjectProperties.ObjectProperties;
import com.ibm.btools.entity.ObjectProperties.object;
import com.ibm.btools.entity.Relationship.Relationship;
import com.ibm.btools.entity.Relationship.relationshipConfig;
import com.ibm.btools.entity.Relationship.role;
import com.ibm.btools.orion.XmlSerializer;

import java.io.StringWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Several operations come in two forms. One opens its own repository connection, usually with its
 * own transaction, and releases it. The other takes a PersistentSession from the caller and leaves
 * commit and release to that caller. The getName, start and stop methods near the end serve the
 * runnable interface.
 */
public class ReposRelnDefinition extends ReposEntityWithProperties
   implements ReposStorable, EventSequencingDestination, CwRunnable {

  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

  /**
   * Layout version of the stored row. It is one of the STRUCTURE_VERSION constants, and
   * upgradeInstance compares it against the older ones to decide which upgrade steps to run. It
   * must be non-null before mapToVector, because validateObjectAttributes rejects a missing value.
   */
  private CxVersion structureVersion;

  /**
   * Whole bitmask as laid out in the comment block further down. It is written as one integer to
   * the status column, and the state accessors read it through STATE_MASK.
   */
  private int status;

  /**
   * Holds RELN_TYPE_IDENTITY or RELN_TYPE_NON_IDENTITY once set through setRelationshipType, and
   * an empty string when the stored column is null. For identity relationships, start and
   * registerRuntimeAccessors skip roles of type Generic.
   */
  private String relationshipType = "";
  /**
   * The four connection fields hold only what was set on this definition, and an empty or blank
   * value means "unspecified". Their getters then fall back to globalDefaults and to the
   * repository configuration. The password field always holds the encrypted text produced by
   * encryptDbmsPassword.
   */
  private String dbmsURL = "";
  private String dbms = "";
  private String dbmsLogin = "";
  private String dbmsPassword = "";
  /**
   * Fallback source for the connection getters. The name/version constructor creates one, except
   * for the global default definition itself. Among the readers, only the retrieve() that lists
   * all definitions attaches one. Definitions built by the other retrieve methods keep null, so
   * their getters go straight to the repository settings.
   */
  private RelnDefinitionGlobalDefaults globalDefaults;
  /**
   * Replaced on each call of retrieve(); the Enumeration that call returns walks this vector.
   */
  private Vector retrievalVector;

  /**
   * Stored in the isFrozenVersion column as the string "true" or "false". mapFromVector reads it
   * back through Boolean, which yields false for anything other than "true" in any case.
   */
  private boolean isFrozenVersion = false;
  /**
   * Chooses between insert and update in write(PersistentSession, ...). The name/version
   * constructor and initFromXml set it to true. The self-committing write clears it only after its
   * commit succeeds, so a failed first write can be retried as an insert.
   */
  private boolean isNewObject = false;

  private static final String REPOSITORY_VERSION_NUMBER = "4.2.0";
  protected static final String MY_TABLE_NAME = "CxReposRelns";
  private static final String IDENTITY_TABLE = "CxReposSequence";
  /**
   * Install id used as the encryption key for the stored password. getDbmsPassword fills it on
   * first decrypt from CxContext.DBInstallID, loading that shared value from ReposSysInfo when it
   * is still null. encryptDbmsPassword overwrites it with a freshly read value on every call.
   */
  private String DBInstallID = null;

  /**
   * Upper bound enforced by validateName, so a valid relationship name has between one and eight
   * letters or digits. The global default name is exempt.
   */
  private static final int MAX_NAME_SIZE = 8;

  /**
   * Passed to every role when its runtime accessors are registered. start refreshes it as its last
   * step.
   */
  private Date lastStartDate = new Date();
  /**
   * Counts outstanding uses of the engine's snapshot copy of a definition. The static helpers near
   * the end change it only while synchronized on that copy, and stop polls it until it reaches
   * zero.
   */
  private int inUseCount = 0;

  public static final String REL_HEADER = "Relationship ";

  public static final String DBMS_USER_NAME_CONFIG_PROP = "USER_NAME";
  public static final String DBMS_PASSWORD_CONFIG_PROP = "PASSWORD";

  public static final int INVALID_DBMS_TYPE = -1;

  public static final String RELN_DBMS_TYPE_ORACLE = "Oracle";
  public static final String RELN_DBMS_TYPE_SQL_SERVER = "SqlServer";
  public static final String RELN_DBMS_TYPE_INFORMIX = "Informix";
  public static final String RELN_DBMS_TYPE_SQL_ANYWHERE = "SQLAnywhere";
  public static final String RELN_DBMS_TYPE_DB2 = "DB2";

  // Structure versions of the CxReposRelns rows.
  public static final String STRUCTURE_VERSION_2_0_3 =  "1.0.0";
  /**
   * A new or imported definition gets CURRENT_STRUCTURE_VERSION, and updateStructureVersion writes
   * the same value. upgradeInstance compares a stored value against STRUCTURE_VERSION_2_1_0 and
   * STRUCTURE_VERSION_3_0_1.
   */
  public static final String STRUCTURE_VERSION_2_1_0 =  "1.0.1";
  public static final String STRUCTURE_VERSION_3_0_1 =  "1.0.2";
  public static final String CURRENT_STRUCTURE_VERSION = STRUCTURE_VERSION_3_0_1;

  //---- Logical DeleteSequence Name -----
  public static final String LOGICAL_DELETE_SEQUENCE_BEG = "CxDelSeq_";
  /**
   * Set only in initializeAndSetDefaultsPriorToWrite to the prefix plus the runtime sequence name,
   * and null until then. createRunTimeIdentityObjects and registerRuntimeAccessors read it, so
   * that step must run first. Example: relationship Cust, version 1.2.0 on Oracle gives
   * "CxDelSeq_Cust_1_2_0".
   */
  public String LOGICAL_DELETE_SEQUENCE_NAME;

  /*
   * Bits of 'status':
   *   bit 0      runtime schema compatible
   *   bits 1-4   state (active, inactive, paused, unavailable)
   *   bit 5      static
   *   bit 6      cached
   */

  public static final int STATUS_RUNTIME_SCHEMA_COMPATIBLE = (1 << 0);
  /**
   * setState clears all four state bits and then ORs in its argument, so exactly one of them is
   * set whenever callers pass one of these constants.
   */
  public static final int STATUS_ACTIVE_STATE              = (1 << 1);
  public static final int STATUS_DE_ACTIVE_STATE           = (1 << 2);
  public static final int STATUS_PAUSE_STATE               = (1 << 3);
  public static final int STATUS_UNAVAILABLE_STATE         = (1 << 4);
  /**
   * Evaluates to binary 11110, or 30. Example: a status of 1000011 (cached, active, compatible)
   * masked with it leaves 10, the active bit.
   */
  public static final int STATE_MASK = STATUS_ACTIVE_STATE | STATUS_DE_ACTIVE_STATE
       | STATUS_PAUSE_STATE | STATUS_UNAVAILABLE_STATE;

  /**
   * These two flags sit outside STATE_MASK, so state changes leave them alone. setIsCached refuses
   * to set the cached bit unless the static bit is already set.
   */
  public static final int STATUS_STATIC = (1 << 5);
  public static final int STATUS_CACHED = (1 << 6);

  // --- To retrieve by name ---
  private String NAME_RETRIEVAL;
  /**
   * The accessor name and its SQL are paired. initSpecialAccessors fills both, and
   * registerSpecialAccessors registers the pair on a session under the name.
   */
  private String NAME_RETRIEVAL_ACCESSOR;

  // --- To retrieve by name only ---
  private String RETRIEV_BY_NAME_ONLY;
  private String RETRIEV_BY_NAME_ONLY_ACCESSOR;

  public static final int ALL_PARTICIPANTS_PRESENT = 0;  // All roles assigned
  public static final int SOME_PARTICIPANTS_MISSING = 1;  // Some roles assigned
  public static final int ALL_PARTICIPANTS_MISSING  = 2;  // No roles assigned

  // ---- Relationship-specific accessors ----
  public String ID_GENERATOR;
  /**
   * initRelationshipSpecificAccessors builds a per-relationship accessor name, for example "Id
   * Generator for relationship Cust, version 1.2.0". The accessor SQL is set later by
   * setIdGenAccessors, because the procedure name depends on the resolved DBMS.
   */
  public String ID_GENERATOR_ACCESSOR;
  /**
   * Position of the stored procedure's output parameter in the vector built by
   * getIdGenOutputVector; slot 0 of that vector stays null.
   */
  public static final int ID_GENERATOR_SPROC_ID_INDEX = 1;

  // Role wrappers keyed by role name.
  private Hashtable roles;

  public static final String RELN_TYPE_IDENTITY     = "Identity";
  public static final String RELN_TYPE_NON_IDENTITY = "NonIdentity";

  /**
   * Used inside the generated stored procedure bodies so each statement of the procedure starts on
   * its own line.
   */
  public static final String lineSeparator = "\n";

  /**
   * All of these are built in initAccessors. Each binds its new value(s) first and the name and
   * contentVersion keys last, except the four meta-info queries, which bind two status values
   * instead of keys.
   */
  private String updateStateQuery;
  private String updateDbmsMetaInfoDbmsUrlQuery;
  private String updateDbmsMetaInfoDbmsTypeQuery;
  private String updateDbmsMetaInfoDbmsLoginNameQuery;
  private String updateDbmsMetaInfoDbmsLoginPasswordQuery;
  private String updatePasswordQuery;
  private String updateDbmsURLQuery;
  private String updateStructureVersionQuery;

  /**
   * Tells getRelConnection whether the four-argument getConnection has already been called with
   * this definition's settings. Every connection setter resets it, so the next call uses the new
   * URL, login, password or type.
   */
  private boolean poolInitialized = false;

  /**
   * Passed to the encryption helper constructor in init. The helper built with it is kept for
   * decryption, and getDbmsPassword synchronizes on it because instances may share the engine's
   * copy.
   */
  private final boolean cachedCipherInstance = true;
  /**
   * Left null when its construction throws EncryptionException; that failure is only logged.
   */
  private CxEncryptJavaInterface cachedEncrypthelper;
  /**
   * Initial capacity for the role table in addRole. initFromXml sets it from the number of roles
   * in the XML; otherwise it is 0.
   */
  private int totalNumberOfRoles = 0;

  public ReposRelnDefinition() {
    init();
  }

  /**
   * Shared setup for every constructor, and for initFromXml, which reuses an existing object. It
   * sets the object type, builds all accessor SQL, sets the inactive state and creates the cached
   * decrypt helper. It does not clear the flags that sit outside STATE_MASK.
   */
  private void init() {
    setReposObjType(16);

    initAccessors();
    initSpecialAccessors();

    // Local initializations
    setState(STATUS_DE_ACTIVE_STATE);

    try {
       cachedEncrypthelper = new CxEncryptJavaInterface(cachedCipherInstance);
    }
    catch (EncryptionException e) {
        CxContext.log.logMsg(e.getMessage());
    }
  }

  //-----------------------------------------------------
  // Creates a new relationship definition with the given name and version.
  //-----------------------------------------------------

  public ReposRelnDefinition(String name, String version)
        throws RepositoryException {

    this();

    if (isTraceEnabled(5)) {
      printTrace(
          "Create new repository relationship definition "
        + name + ", " + version);
    }

    // New objects are inserted rather than updated when first written.
    isNewObject = true;

    // The name is validated first, through validateName, so a bad name raises RepositoryException
    // before the version is parsed.
    setRelationshipDefinitionName(name);

    try {
      structureVersion = new CxVersion(CURRENT_STRUCTURE_VERSION);
    }
    catch (CxVersionFormatException e) {
      ;  // constant version; cannot happen
    }

    try {
      // A malformed version string is turned into RepositoryException carrying the parse error's
      // exception object.
      entityVersion = new CxVersion(version);
    }
    catch (CxVersionFormatException e) {
      throw new RepositoryException(e.getExceptionObject());
    }

    // The global default relationship definition has no defaults object.
    if (!isGlobalDefault()) {
      // Only the name decides this. isGlobalDefault compares with "System Global Defaults"
      // ignoring case.
      setGlobalDefaults(new RelnDefinitionGlobalDefaults());
    }

    // Must follow the name and version assignments because the accessor name embeds both.
    initRelationshipSpecificAccessors();
  }

  //-----------------------------------------------------
  // Builds a definition from a row read from the repository.
  //-----------------------------------------------------

  private ReposRelnDefinition(CxVector vector)
        throws RepositoryException {

    this();

    // Get all saved fields from vector
    mapFromVector(vector);

    // Runs after mapFromVector so the accessor name uses the stored name and version. No global
    // defaults are attached here.
    initRelationshipSpecificAccessors();
  }

  // Maps the relationship state to a domain member state.
  public final int mapState2DomainState() {
     // The integers are the codes used by the domain member status. They also index
     // CommonSystemManagement.STATUS_STRINGS in the two domain-member methods. Unavailable and any
     // unmatched state keep the initial value.
     int state = 11;

     switch(getState()) {
        case STATUS_ACTIVE_STATE :
           state = 4;
           break;
        case STATUS_DE_ACTIVE_STATE :
           state = 6;
           break;
        case STATUS_PAUSE_STATE :
           state = 8;
           break;
        default:
           break;
     }
     return state;
  }


/**
 * Serializes this relationship definition to XML.
 * @return the XML text
 */
public String toXml() {
  // Builds the header (name, version, install id), the configuration block and one element per
  // non-deleted role, then serializes the tree to text.
  Relationship rel = new Relationship();

  rel.header.name.setValue(getEntityName());
  rel.header.version.setValue(getEntityVersion().toString());
  try {
    // The install id is written to the header so that initFromXml can decrypt the exported
    // password with the same key. A failure to read it only leaves the field unset.
    ReposSysInfo si = new ReposSysInfo();
    si = si.retrieve("DBInstallId");
    rel.header.installID.setValue(si.getValue());
  }
  catch (RepositoryException e) {
    // install id is left unset
  }
  fillConfiguration(rel);

  // getAllRoles returns a Hashtable enumeration, so role order in the XML is not guaranteed to
  // follow the order in which roles were added.
  Enumeration roles = getAllRoles();
  while (roles.hasMoreElements()) {
    // Serialize the role...
    ReposRelnRole relnRole = (ReposRelnRole) roles.nextElement();

    role roleXML = relnRole.toXml();
    rel.role.add(roleXML);
  }

  // Marshal
  XmlSerializer serializer = new XmlSerializer();
  // 2048 is only the initial buffer size of the StringWriter; it grows as needed.
  StringWriter writer = new StringWriter(2048);
  serializer.serialize(rel, writer);
  return writer.toString();
}

  //-----------------------------------------------------
  // Initialize this object from the castor Relationship object.
  //-----------------------------------------------------
  public void initFromXml(PersistentSession session, Relationship rel)
    throws RepositoryException {
    // init resets the accessor SQL and sets the inactive state, which stays in effect when the XML
    // carries no configuration block.
    init();

    rel.initializeBranch("header", "name");
    rel.initializeBranch("header", "installID");
    rel.initializeBranch("header", "version");

    setRelationshipDefinitionName(rel.header.name.getValue());
    // Kept for populateRelnConfig, where it is the key for decrypting a password flagged as
    // encrypted.
    String installID = rel.header.installID.getValue();
    try{
    entityVersion = new CxVersion(rel.header.version.getValue());
    // Imported definitions always get the current structure version, whatever the exporting
    // repository had.
    structureVersion = new CxVersion(CURRENT_STRUCTURE_VERSION);
    }
    catch (CxVersionFormatException e) {
      throw new RepositoryException(e.getExceptionObject());
    }
    // Needs the name and version set just above.
    initRelationshipSpecificAccessors();
    if ( isTraceEnabled(5)) {
      printTrace("Create new repository relationship definition ["
        + getName() + "]");
    }
    // An imported definition is inserted on its next write.
    isNewObject = true;

    if (rel.configuration != null)
      populateRelnConfig(session, rel.configuration,  installID);
    if (rel.role != null) {
      // Sizes the role table that addRole creates. Two roles with the same name in the XML make
      // addRole throw RepositoryException.
      totalNumberOfRoles = rel.role.size();
      Enumeration list = rel.role.elements();
      while (list.hasMoreElements()){
        role roledef = (role)list.nextElement();
        ReposRelnRole relnRole = new ReposRelnRole(roledef
                  , getEntityName(), getEntityVersion());
        addRole(relnRole);
      }
    }

  }

  /**
   * The inverse of the state and flag handling in populateRelnConfig. The words active, inactive,
   * paused and unknown are the ones populateRelnConfig maps back, and any other word comes back as
   * unavailable.
   */
  private void fillConfiguration(Relationship relationship) {
    // Copy state info to config object
    switch (getState()) {
      case STATUS_ACTIVE_STATE :{
      relationship.configuration.state.setValue("active");
        break;
    }
      case STATUS_DE_ACTIVE_STATE :{
      relationship.configuration.state.setValue("inactive");
        break;
    }
      case STATUS_PAUSE_STATE :{
      relationship.configuration.state.setValue("paused");
                                break;
    }
      case STATUS_UNAVAILABLE_STATE: {
         relationship.configuration.state.setValue("unknown");
         break;
    }

      default :
    }

    // Copy "is identity" and "is static" to config object
    if(relationshipType.equals(RELN_TYPE_IDENTITY)) {
      relationship.configuration.isIdentity.setBoolValue(true);
    }
    else{
      relationship.configuration.isIdentity.setBoolValue(false);
    }

    relationship.configuration.isCached.setBoolValue(getIsCached());
    relationship.configuration.isStatic.setBoolValue(getIsStatic());


    // Initialize the database block
    relationship.configuration.initializeScalar("database");

    // Writes the resolved URL, so a URL that comes from global defaults or configuration is
    // exported as if it were set on the definition.
    relationship.configuration.database.jdbcUrl.setValue(getDbmsURL());

    // Uses the resolved type. Example: REPOS_DB_SQL_SERVER becomes "SqlServer" and then
    // "sqlserver". Any unknown int also maps to SqlServer.
    relationship.configuration.database.setType(dbmsIntTypeToStringType(getDBMS()).toLowerCase());
    relationship.configuration.database.login.setValue(getDbmsLoginName());
    // password is exported in encrypted form
    relationship.configuration.database.setPassword(getDbmsPassword(true), true);
  }


/**
 * Applies an imported configuration block. The static flag is applied before the cached flag, and
 * cached is read only when static is set, because setIsCached throws when asked to cache a
 * non-static definition.
 */
protected void populateRelnConfig(PersistentSession session, relationshipConfig config,
                                  String installId)
        throws RepositoryException {

  if (config.isStatic != null)
    setIsStatic(config.isStatic.getBoolValue());
  if (getIsStatic() && config.isCached != null)
    setIsCached(config.isCached.getBoolValue());

  //Copy configuration info to object
  String state = config.state.getValue();
  // Any word other than active, inactive or paused, including the "unknown" written by
  // fillConfiguration, sets the unavailable state.
  if(state.equals("active"))
    setState(STATUS_ACTIVE_STATE);
    else if(state.equals("inactive"))
    setState(STATUS_DE_ACTIVE_STATE);
    else if(state.equals("paused"))
    setState(STATUS_PAUSE_STATE);
    else setState(STATUS_UNAVAILABLE_STATE);


  // When the flag is absent the type keeps its current value, which is an empty string on a fresh
  // object.
  if (config.isIdentity != null) {
      if(config.isIdentity.getBoolValue())
        setRelationshipType(RELN_TYPE_IDENTITY);
      else setRelationshipType(RELN_TYPE_NON_IDENTITY);
    }

    // Database information
  if (config.database != null) {
      if (config.database.login != null)
        setDbmsLoginName(config.database.login.getValue());

    if (config.database.password != null){
        if ((config.database.password.encrypted != null) && (config.database.password.encrypted.getBoolValue())) {
            //decrypt password only when its flagged as encrypted
          try {
            // A new helper is used here rather than the cached one, and the key is the install id
            // from the exporting repository's header, not this repository's.
            CxEncryptJavaInterface helper = new CxEncryptJavaInterface();
            // setDbmsPassword encrypts the clear text again with this repository's install id
            // before storing it.
            setDbmsPassword(session, helper.decrypt(config.database.password.getValue(), installId));
          } catch (EncryptionException e) {
             throw new RepositoryException(e.getExceptionObject());
          }
          }else setDbmsPassword(session, config.database.password.getValue());
      }

    // Without a jdbcUrl element, the currently resolved URL, possibly from defaults or
    // configuration, is stored explicitly on the definition.
    if (config.database.jdbcUrl == null)
        setDbmsURL(getDbmsURL());
    else setDbmsURL(config.database.jdbcUrl.getValue());

    String dbType = null;
    try {
        // The database type comes from the JDBC URL, not from the type attribute in the XML. A
        // lookup failure leaves dbType null.
        dbType = ConnectionCache.getDBTypeFromJdbcConnName(getDbmsURL());
    }
    catch (ConnectionCacheException ce) {
        // type stays unknown
    }
       // A null or unrecognized type maps to INVALID_DBMS_TYPE, and setDBMS accepts only the
       // Oracle, SQL Server and DB2 codes. Any other type therefore ends the import with
       // RepositoryException.
       setDBMS (dbmsStringTypeToIntType(dbType));

    }

  }

  //------------------------End XML methods-----------------------------------

  //-----------------------------------------------------------------------
  // Keep the domain state manager informed of this relationship's state.
  //-----------------------------------------------------------------------
  public void initDomainMemberIdentities() {
    // Registers this definition with the domain state manager under its name, version and member
    // kind 7. The status message is built from the mapped state. updateDomainMemberIdentities
    // later looks the member up with the same three keys.
    String       name    = getEntityName();
    String       version = getEntityVersion().toString();

    int state   = mapState2DomainState();

    CxExceptionObject exObj = CxContext.msgs.generateMsg(2215, 2, name, version, CommonSystemManagement.STATUS_STRINGS[state]);

    MemberStatus memStatus = new MemberStatus(state, exObj);

    DomainMember member = new DomainMember(name, version, 7, memStatus);

    CxContext.domainStateManager.addMember(member);
  }

  private void updateDomainMemberIdentities() {
     // Does nothing when no member with this name, version and kind is registered. Otherwise it
     // replaces the member's status with one built from the current state.
     String       eventName = getEntityName();
     String       version   = getEntityVersion().toString();
     DomainMember member    = CxContext.domainStateManager.getMember(eventName, version, 7);

     if (member == null)
        return;

     int state = mapState2DomainState();

     CxExceptionObject exObj = CxContext.msgs.generateMsg(2214, 2, eventName, version, CommonSystemManagement.STATUS_STRINGS[state]);

     member.update(new MemberStatus(state, exObj));
  }

  //-----------------------------------------------------------------------
  // Methods that can be called without an instance of this object; e.g.
  // retrieve(), delete(), etc.
  //-----------------------------------------------------------------------

  public final void initAccessors() {
    // Fills the superclass accessor fields and this class's update statements. Every statement
    // that targets one row ends with "name = ? and contentVersion = ?", which is why
    // getUpdateVector moves the two key columns to the end.
    myTableName = MY_TABLE_NAME;
    RETRIEVE = "RelnRet";                // get all relations
    PREDICATE_RETRIEVE = "RelnPredRet";  //get 1 relation by name + version

    // The column order of select * must match both the table created in createSchema and the field
    // order read by mapFromVector.
    RETRIEVE_ACCESSOR =  "select * from " + MY_TABLE_NAME;

    RETRIEVE_ACCESSOR_WITH_PREDICATE =  "select * from " + MY_TABLE_NAME
       + " where name = ? and contentVersion = ?";

    // The ten placeholders take the ten elements of mapToVector in table column order.
    writeQuery = "insert into " + myTableName
      + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

    // Eight SET columns followed by the two keys: the same ten values as mapToVector, in the order
    // produced by getUpdateVector.
    updateQuery = "update " + myTableName
      + " set structureVersion = ?, status = ?, isFrozenVersion = ?, relnType = ?, "
      + "dbmsURL = ?, dbms = ?, dbmsLogin = ?, dbmsPassword = ? "
      + "where name = ? and contentVersion = ?";

    deleteQuery = "delete from " + myTableName
            + " where name = ? and contentVersion = ?";

    updateStateQuery = "update " + myTableName
          +  " set status = ? where name = ? and contentVersion = ?";

    updatePasswordQuery = "update " + myTableName
          +  " set dbmsPassword = ? where name = ? and contentVersion = ?";

    updateDbmsURLQuery = "update " + myTableName
          +  " set dbmsURL = ? where name = ? and contentVersion = ?";

    updateStructureVersionQuery = "update " + myTableName
          +  " set structureVersion = ? where name = ? and contentVersion = ?";

    // Fill in database meta info for rows that lack it
    updateDbmsMetaInfoDbmsUrlQuery = "update " + myTableName
         + " set dbmsURL = ? where  status = ? or status = ? and dbmsURL IS NULL ";

    updateDbmsMetaInfoDbmsTypeQuery = "update " + myTableName
          +  " set dbms = ? where status = ? or status = ? and dbms IS NULL";

    updateDbmsMetaInfoDbmsLoginNameQuery = "update " + myTableName
         + " set dbmsLogin = ? where status = ? or status = ? and dbmsLogin IS NULL";

    updateDbmsMetaInfoDbmsLoginPasswordQuery = "update " + myTableName
         + " set dbmsPassword = ? where status = ? or status = ? and dbmsPassword IS NULL";
  }

/**
 * Initializes the member fields used to get access to PersistentDb
 * accessors.
 */
public final void initSpecialAccessors() {
    // --- To retrieve by name ---
    NAME_RETRIEVAL = "RRRetName";
    // Rows from this query hold the name as their only column, which getAllNames reads with
    // firstElement.
    NAME_RETRIEVAL_ACCESSOR = "select name from " + MY_TABLE_NAME;

    // --- To retrieve by name only ---
    RETRIEV_BY_NAME_ONLY = "RetrieveByNameOnly";
    // Returns every content version stored under a name; retrieve(PersistentSession, String) keeps
    // the highest.
    RETRIEV_BY_NAME_ONLY_ACCESSOR = "select * from " + MY_TABLE_NAME + " where name = ? ";
}

        /**
         * Initializes the member fields used to get access to PersistentDb
         * accessors.
         */
public final void initRelationshipSpecificAccessors() {
        // Only the id-generator accessor name depends on the relationship. Its SQL is set by
        // setIdGenAccessors when runtime accessors are registered.
        String suffix = " for relationship "
                  + getEntityName()
                  + ", version "
                  + getEntityVersion().toString();

        ID_GENERATOR = "Id Generator" + suffix;
}


        /**
         * Registers the accessors for retrieval by name.
         * @param c the session to register the accessors with
         */
public final void registerSpecialAccessors(PersistentSession c)
          throws RepositoryException{

  // getAllNames and retrieve(PersistentSession, String) run these accessor names through
  // doService, so the session they use needs them registered.
  try {
    c.registerAccessor(NAME_RETRIEVAL, NAME_RETRIEVAL_ACCESSOR);
    c.registerAccessor(RETRIEV_BY_NAME_ONLY, RETRIEV_BY_NAME_ONLY_ACCESSOR);
    }
  catch (PersistentSessionException e) {
    throw new RepositoryException(e.getExceptionObject());
  }
}

  //-----------------------------------------------------
  // Creates the table holding relationship definitions.
  //-----------------------------------------------------
  public final void createSchema(PersistentSession session)
        throws RepositoryException {

    // Creates the definitions table with DBMS-specific column types and a unique index on (name,
    // contentVersion), then records REPOSITORY_VERSION_NUMBER for the table. The unique index is
    // what lets retrieve(name, version) treat a second matching row as an error.
    if (isTraceEnabled(6)) {
      printTrace("Create schema for " + MY_TABLE_NAME);
    }

    // SQL Server and SQL Anywhere get nvarchar columns and a clustered index. Oracle and Informix
    // get varchar, Informix with a cluster index, and DB2 gets a clustered index that allows
    // reverse scans.
    if (getConfiguredDbms() == REPOS_DB_SQL_SERVER ||
        getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE) {
      try {
      session.executeImmediate(
          "create table " + MY_TABLE_NAME +
              " (name nvarchar(80)not null" +
          ", contentVersion nvarchar(30) not null" +
          ", structureVersion nvarchar(30) not null" +
          ", status integer" +
          ", isFrozenVersion nvarchar(6) null" +
          ", relnType nvarchar(30) null" +
          ", dbmsURL nvarchar(255) null" +
          ", dbms nvarchar(30) null" +
          ", dbmsLogin nvarchar(255) null" +
          ", dbmsPassword nvarchar(255) null)"
           );

        session.executeImmediate("create unique "
                  + "clustered index RelnIndex on "
                  + MY_TABLE_NAME
                  + "(name, contentVersion)");
      }
      catch (InterchangeExceptions e) {
          throw new RepositoryException(e.getExceptionObject());
      }
    }
    else if (getConfiguredDbms() == REPOS_DB_ORACLE) {
      try {
      session.executeImmediate(
          "create table " + MY_TABLE_NAME +
              " (name varchar(80)not null" +
          ", contentVersion varchar(30) not null" +
          ", structureVersion varchar(30) not null" +
          ", status integer" +
          ", isFrozenVersion varchar(6) null" +
          ", relnType varchar(30) null" +
          ", dbmsURL varchar(255) null" +
          ", dbms varchar(30) null" +
          ", dbmsLogin varchar(255) null" +
          ", dbmsPassword varchar(255) null)"
           );

        session.executeImmediate("create unique "
                  + "index RelnIndex on "
                  + MY_TABLE_NAME
                  + "(name, contentVersion)");
      }
      catch (InterchangeExceptions e) {
          throw new RepositoryException(e.getExceptionObject());
      }
    } else if (getConfiguredDbms() == REPOS_DB_INFORMIX) {
        try {
      session.executeImmediate(
          "create table " + MY_TABLE_NAME +
              " (name varchar(80)not null" +
          ", contentVersion varchar(30) not null" +
          ", structureVersion varchar(30) not null" +
          ", status integer" +
          ", isFrozenVersion varchar(6) null" +
          ", relnType varchar(30) null" +
          ", dbmsURL varchar(255) null" +
          ", dbms varchar(30) null" +
          ", dbmsLogin varchar(255) null" +
          ", dbmsPassword varchar(255) null)"
           );

        session.executeImmediate("create unique cluster "
                  + "index RelnIndex on "
                  + MY_TABLE_NAME
                  + "(name, contentVersion)");
      }
      catch (InterchangeExceptions e) {
          throw new RepositoryException(e.getExceptionObject());
      }
    } else if (getConfiguredDbms() == REPOS_DB_DB2) {
        try {
      session.executeImmediate(
          "create table " + MY_TABLE_NAME +
              " (name varchar(80)not null" +
          ", contentVersion varchar(30) not null" +
          ", structureVersion varchar(30) not null" +
          ", status integer" +
          ", isFrozenVersion varchar(6) " +
          ", relnType varchar(30) " +
          ", dbmsURL varchar(255) " +
           ", dbms varchar(30) " +
           ", dbmsLogin varchar(255) " +
           ", dbmsPassword varchar(255) )"
            );

        session.executeImmediate("create unique "
                   + "index RelnIndex on "
                   + MY_TABLE_NAME
                   + "(name, contentVersion) cluster allow reverse scans");
       }
       catch (InterchangeExceptions e) {
           throw new RepositoryException(e.getExceptionObject());
       }
    }
    else {
      // Any other configured DBMS fails before the version row is touched.
      throw new RepositoryException(
          msg.generateMsg(2139, 6));
    }

    // Register transactional repository version
    ReposVersion v = new ReposVersion(
       MY_TABLE_NAME,
      REPOSITORY_VERSION_NUMBER);

    // A stored version different from REPOSITORY_VERSION_NUMBER is replaced by the current one,
    // and a missing row is written fresh. Other RepositoryExceptions from the version lookup
    // propagate to the caller.
    v.registerAccessors(session);
    try {
      ReposVersion existing = v.retrieve(session, MY_TABLE_NAME);
      if (existing.getVersion().compareTo(REPOSITORY_VERSION_NUMBER) != 0) {
        // Version row out of date; delete it and store new version
        existing.delete(session);
        v.write(session);
      }
    }
    catch (ReposEntityNotFoundException enfe) {
      // This is first time so write it.
      v.write(session);
    }
  }

  //-----------------------------------------------------
  // Retrieve all relationships
  //-----------------------------------------------------
  public final Enumeration retrieve()
        throws RepositoryException {

      // Returns every stored definition except the global default row. Each comes with its roles
      // and properties loaded and shares one global-defaults object. The connection is released on
      // success and on every failure path.
      PersistentSession c = null;

      if (isTraceEnabled(1)) {
        printTrace(
            "Retrieving all repository relationship definitions...");
      }

      c = getConnection();

            try {
              RelnDefinitionGlobalDefaults gd = new RelnDefinitionGlobalDefaults();
              // RETRIEVE is passed null parameters because its SQL has no placeholders.
              c.doService(RETRIEVE, null);

              retrievalVector = new Vector();
              while (c.hasMoreElements())
              {
                // The global-default row is skipped, judged by the name in its first column.
                CxVector row = (CxVector) c.nextElement();
                if (isGlobalDefault((String) row.firstElement()))
                  continue;

                // Each row becomes a full object through the private row constructor; roles and
                // properties are loaded next through separate reads.
                ReposRelnDefinition r = new ReposRelnDefinition(row);

                // Explicitly set global defaults.
                r.setGlobalDefaults(gd);

                if (isTraceEnabled(1)) {
                  printTrace(r.getEntityName());
                }

                // This overload opens and releases its own connection rather than reusing c.
                r.loadRoles();

                // Load properties
                r.loadProperties(
                        "Relationship definition \"" + getEntityName() + "\"",
                        r.getEntityName());

                retrievalVector.addElement(r);
        }

        c.release();
        return retrievalVector.elements();
      }
      catch (RepositoryException e) {
        c.release();
        // Repository errors keep their own message; any other exception is replaced by a generic
        // retrieval-failure message that does not carry the cause.
        throw e;
      }
      catch (Exception e) {
        c.release();
        throw new RepositoryException(
           msg.generateMsg(2113, 6, "relationship definitions"));
      }
        }

  //-----------------------------------------------------
  // Retrieve the specified relationship
  //-----------------------------------------------------
  public final ReposRelnDefinition retrieve(String name, String contentVersion)
        throws RepositoryException {

    PersistentSession c = null;
    // Looks up exactly one row by name and content version. No row raises
    // ReposEntityNotFoundException, and a second row raises RepositoryException. Roles and
    // properties are loaded before the duplicate check.
    CxVector parms = new CxVector(2);

    parms.addElement(name);
    parms.addElement(contentVersion);
    if (isTraceEnabled(1)) {
      printTrace(
          "Retrieving repository relationship definition " + name);
    }

    c = getConnection();
    try {
      c.doService(PREDICATE_RETRIEVE, parms);

      if (!c.hasMoreElements()) {
        throw new ReposEntityNotFoundException(
           msg.generateMsg(2102, 6,
                 "", contentVersion + " relationship definition ", name));
      }

      ReposRelnDefinition returnObj =
                new ReposRelnDefinition(
                   (CxVector) c.nextElement());
            // Load participant roles
            returnObj.loadRoles();

            returnObj.loadProperties("Relationship definition \"" + getEntityName() + "\"", returnObj.getEntityName());

      if (c.hasMoreElements()) {
        throw new RepositoryException(
           msg.generateMsg(
                 2103, 6,
                 "",
                 contentVersion + "relationship definition ",
                 name));
      }
      c.release();
            return returnObj;
    }
    catch (PersistentSessionException e) {
        // A session failure is reported with its message; the session is not released in this
        // branch.
        throw new RepositoryException(
               msg.generateMsg(2111, 6, "",
          contentVersion
          + " relationship definition ", name, e.getMessage()));
    }
    catch (RepositoryException e) {
      c.release();
      throw e;
    }
    catch (Exception e) {
        // The four message arguments are an empty prefix, the version and kind, the name, and the
        // cause text. InterchangeExceptions supply their message; other exceptions supply
        // toString.
        CxVector errMsgVector = new CxVector(4);
        c.release();
        errMsgVector.addElement("");
            errMsgVector.addElement(
                contentVersion + " relationship definition ");
        errMsgVector.addElement(name);
        if ( e instanceof InterchangeExceptions) {
          errMsgVector.addElement(e.getMessage());
        }
        else {
        errMsgVector.addElement(e.toString());
        }
        throw new RepositoryException(
              msg.generateMsg(2111, 6,
           errMsgVector));
    }

  }

  //-----------------------------------------------------
  // Retrieve (most recent version of) specified relationship.
  //-----------------------------------------------------

  public final ReposRelnDefinition retrieve(String name)
      throws RepositoryException {

    PersistentSession c = null;
    if (isTraceEnabled(1)) {
      printTrace(
          "Retrieving repository relationship definition " + name);
    }

    c = getConnection();

    try {
      // Delegates to the session-taking overload; the finally block releases the connection on
      // every outcome.
      return retrieve(c, name);
    }
    catch (RepositoryException e) {
        throw e;
    }
    catch (Exception e) {
        CxVector errMsgVector = new CxVector(4);
        errMsgVector.addElement("");
            errMsgVector.addElement(" relationship definition ");
        errMsgVector.addElement(name);
        if ( e instanceof InterchangeExceptions) {
          errMsgVector.addElement(e.getMessage());
        }
        else {
        errMsgVector.addElement(e.toString());
        }
        throw new RepositoryException(
              msg.generateMsg(2111, 6,
           errMsgVector));
    } finally {
    	if (c != null)
    		c.release();
    }
  }

  //-----------------------------------------------------
  // Retrieve (most recent version of) specified relationship.
  //-----------------------------------------------------
  public final ReposRelnDefinition retrieve(PersistentSession c, String name)
        throws RepositoryException, PersistentSessionException {

    // Reads every version of a name and keeps the highest, without releasing c. Rows are not
    // filtered by isGlobalDefault here.
    ReposRelnDefinition retReln = null;
    CxVector        parms   = new CxVector(1);
    // Retrieve highest numbered content version
    CxVersion highestVersion = new CxVersion(0,0,0);

    parms.addElement(name);
    c.doService(RETRIEV_BY_NAME_ONLY, parms);

    // Find reln with highest version number
    while (c.hasMoreElements()) {
          ReposRelnDefinition returnObj = new ReposRelnDefinition((CxVector)c.nextElement());

      // Example: rows in order 1.0.0, 2.0.0, 1.5.0. Roles and properties load for 1.0.0 and then
      // again for 2.0.0; 1.5.0 is skipped and 2.0.0 is returned.
      if (returnObj.getEntityVersion().compareTo(highestVersion) >= 0) {
        retReln = returnObj;
        highestVersion = returnObj.getEntityVersion();
        // Load participant roles
        retReln.loadRoles(c);
        retReln.loadProperties(c, "Relationship definition \""+ getEntityName() +"\"", retReln.getEntityName());
      }
    }
    // No rows at all, for instance an unknown name, leave retReln null.
    if (retReln == null) {
       throw new ReposEntityNotFoundException(
          msg.generateMsg(2102, 6, "", " relationship definition ", name));
    }
    return retReln;
  }


  //-----------------------------------------------------
  // Retrieve names of all relationships (no other attributes).
  //-----------------------------------------------------

  public final Enumeration getAllNames()
        throws RepositoryException {

    PersistentSession c = null;
    // Collects names without building objects; the global default name is dropped.
    // InterchangeExceptions report getMessage and other exceptions report toString; the connection
    // is released on every path.
    CxVector        retVector = new CxVector();

    c = getConnection();
    try {
    c.doService(NAME_RETRIEVAL, null);
    while (c.hasMoreElements())  {
        // Each row is a vector holding a single name.
        CxVector v = (CxVector) c.nextElement();
        if (!isGlobalDefault((String) v.firstElement()))
          retVector.addElement(v.firstElement());
      }
      c.release();
      return retVector.elements();
    }
       catch (InterchangeExceptions e) {
        c.release();
      throw new RepositoryException(
          msg.generateMsg(2100, 6, "relationship definitions", e.getMessage()));
    }
    catch(Exception e) {
        c.release();
      throw new RepositoryException(
          msg.generateMsg(2100, 6, "relationship definitions", e.toString()));
    }
    }

  //-----------------------------------------------------
  // Load all participant roles for this relationship.
  // Used to initialize roles hash table from persistent store.
  //-----------------------------------------------------

  private void loadRoles()
        throws RepositoryException, PersistentSessionException {

    // Opens its own repository connection just for the role read and releases it in finally.
    PersistentSession c = getConnection();
    try {
          loadRoles(c);
      } finally {
      	if (c != null)
      		c.release();
      }
  }
        private final void loadRoles(PersistentSession c)
          throws RepositoryException, PersistentSessionException {

    // The table is created only when absent. Any wrapper already under the same role name is
    // replaced by a fresh one holding the stored role with status 1.
    if (roles == null) {
      roles = new Hashtable(REPOS_DEFAULT_HASH_TABLE_SIZE);
    }

    // Roles are looked up by owner name and content version string, so each content version of a
    // relationship has its own role set.
    Vector roleVector =
                  new ReposRelnRole().retrieve(c,
                getEntityName(),
                getEntityVersion().toString());

    for (ReposRelnRole element : (Vector<ReposRelnRole>)roleVector) {
      SubEntityWrapper wrapper = new SubEntityWrapper(element, 1);
      roles.put(element.getEntityName(), wrapper);
    }
  }

  //-----------------------------------------------------
  // "Get all fields" from vector.
  //-----------------------------------------------------

  private final void mapFromVector(CxVector myVector)
              throws RepositoryException {

    // Columns are read in table order, and fieldIndex advances by exactly one per column,
    // including for nulls. From relnType onward, a null column becomes an empty string, which the
    // getters treat as unspecified.
    int fieldIndex = 0;
    try {
      setEntityName((String)myVector.elementAt(fieldIndex++));
      entityVersion = new CxVersion((String)myVector.elementAt(fieldIndex++));
      structureVersion = new CxVersion(
                     (String)myVector.elementAt(fieldIndex++));
      // The status column must arrive as an Integer; another type ends in ClassCastException,
      // which is not caught here.
      status = ((Integer)myVector.elementAt(fieldIndex++)).intValue();

      // Boolean(String) is true only for "true" ignoring case, so any other text, or a null
      // column, gives false.
      Boolean nextBool = new Boolean(((String)myVector.elementAt(fieldIndex++)));
      isFrozenVersion =
          ((nextBool == null) ? false : nextBool.booleanValue());

      if (myVector.elementAt(fieldIndex) == null) {
        relationshipType = "";
        fieldIndex++;
      }
      else {
        relationshipType = (String)myVector.elementAt(fieldIndex++);
      }

       if (myVector.elementAt(fieldIndex) == null) {
        dbmsURL = "";
          fieldIndex++;
      }
      else {
        dbmsURL = (String)myVector.elementAt(fieldIndex++);
      }

      if (myVector.elementAt(fieldIndex) == null) {
        dbms = "";
          fieldIndex++;
      }
      else {
        dbms = (String)myVector.elementAt(fieldIndex++);
      }

      if (myVector.elementAt(fieldIndex) == null) {
        dbmsLogin = "";
          fieldIndex++;
      }
      else {
        dbmsLogin = (String)myVector.elementAt(fieldIndex++);
      }

      if (myVector.elementAt(fieldIndex) == null) {
        dbmsPassword = "";
          fieldIndex++;
      }
      else {
        dbmsPassword = (String)myVector.elementAt(fieldIndex++);
      }
    }
    catch (ArrayIndexOutOfBoundsException e) {
        CxVector errMsgVector = new CxVector(2);
        if ( getEntityName() == null ) {
          errMsgVector.addElement("Relationship definition");
        }
        else {
          errMsgVector.addElement(getEntityName());
        }
        errMsgVector.addElement(e.toString());
       throw new RepositoryException(
              msg.generateMsg(2001,
                 6, errMsgVector));
    }
    catch (CxVersionFormatException e) {
        CxVector errMsgVector = new CxVector(2);
        if ( getEntityName() == null ) {
          errMsgVector.addElement("Relationship definition");
        }
        else {
          errMsgVector.addElement(getEntityName());
        }
        errMsgVector.addElement(e.getMessage());
       throw new RepositoryException(
              msg.generateMsg(2001,
                 8, errMsgVector));
    }
  }

  //-----------------------------------------------------
  // "Set all fields" in vector.
  //-----------------------------------------------------

  public final CxVector mapToVector()
        throws RepositoryException {

    CxVector retVector = new CxVector();
    // Validation runs first, so a too-long name or a missing version fails before any value is
    // read.
    validateObjectAttributes();

    // Make objects from all fields
    retVector.addElement(getEntityName());
    retVector.addElement(getEntityVersion().toString());
    retVector.addElement(structureVersion.toString());
    retVector.addElement(new Integer(status));
    retVector.addElement(String.valueOf(isFrozenVersion));

    // Null fields are sent as SQL nulls. The fields are normally empty strings rather than null,
    // because mapFromVector and the setters store "" for unspecified values.
    if(relationshipType == null)
      retVector.addElement(new CxSqlNull(5));
    else retVector.addElement(relationshipType);

    if(dbmsURL == null)
      retVector.addElement(new CxSqlNull(5));
    else retVector.addElement(dbmsURL);

    if(dbms == null)
      retVector.addElement(new CxSqlNull(5));
    else retVector.addElement(dbms);

    if(dbmsLogin == null)
      retVector.addElement(new CxSqlNull(5));
    else retVector.addElement(dbmsLogin);

    if(dbmsPassword == null)
      retVector.addElement(new CxSqlNull(5));
    else retVector.addElement(dbmsPassword);

    return retVector;
  }

  private void validateObjectAttributes() throws RepositoryException {
        // the name column holds at most 80 characters
        if (getEntityName().length() > 80) {
          CxVector errMsgVector = new CxVector();
          errMsgVector.addElement("");
          errMsgVector.addElement(getEntityVersion().toString() +
                  " relationship definition");
          errMsgVector.addElement(getEntityName());
          errMsgVector.addElement(String.valueOf(80));
          throw new RepositoryException(
            msg.generateMsg(2154, 6, errMsgVector));
        }

    // Reached only after the length check above, which already calls getEntityVersion for its
    // message.
    if (entityVersion == null) {
        throw new RepositoryException(
              msg.generateMsg(2123, 6, "", "relationship definition",
        getEntityName()));
    }

    if (structureVersion == null) {
      throw new RepositoryException(
              msg.generateMsg(2195, 6, getEntityName()));
    }
  }

  private void initializeAndSetDefaultsPriorToWrite()
                     throws RepositoryException {

    // Opens its own connection for the role preparation and releases it whatever happens.
    PersistentSession c = getConnection();
    try {
          initializeAndSetDefaultsPriorToWrite(c);
      } finally {
        c.release();
      }
  }
  private void initializeAndSetDefaultsPriorToWrite(PersistentSession c)
                     throws RepositoryException {
    // Example: on DB2, relationship Cust version 1.2.0 gives CxDelSeq_Cust_1_2_0. On other DBMS
    // types the suffix is the shared table name, giving CxDelSeq_CxReposSequence.
    LOGICAL_DELETE_SEQUENCE_NAME = LOGICAL_DELETE_SEQUENCE_BEG + getRuntimeSequenceName();
    // Specify a DBMS for the roles.
    Enumeration enumeration = getAllRoles();
    ReposRelnRole r;
    while (enumeration.hasMoreElements()) {
      r = (ReposRelnRole) enumeration.nextElement();
      r.setRuntimeDBMS(getDBMS());
      r.setLogicalDeleteSeqName(LOGICAL_DELETE_SEQUENCE_NAME);
      r.initializeAndSetDefaultsPriorToWrite(c);
    }
  }
  //-----------------------------------------------------
  // Verifies the relationship type, the runtime connection, the name
  // and all roles; called by 'write' when DDL is requested.
  //-----------------------------------------------------

  public void validateSchemaInfo()
        throws RepositoryException {

    // Checks, in order, that a type is set, that the runtime database can be reached, that the
    // name conforms, and that there is at least one role, each of which validates itself.
    if (relationshipType == null) {
        throw new RepositoryException(
              msg.generateMsg(2193, 6, "",
             getEntityName(), "Relationship Type"));
    }

    // First, validate that the runtime database can be reached.
    try {
      // A minimal connection registers no accessors, so this only proves that login and URL work;
      // it is released at once.
      getRelationshipConnection(true).release();
    }
    catch (RepositoryException e) {
        // The message carries the name, the resolved URL, the login, the DBMS type name and the
        // cause. It does not include the password.
        CxVector errMsgVector = new CxVector(5);
        errMsgVector.addElement(getEntityName());
        errMsgVector.addElement(getDbmsURL());
        errMsgVector.addElement(getDbmsLoginName());
        errMsgVector.addElement(dbmsIntTypeToStringType(getDBMS()));
        errMsgVector.addElement(e.getMessage());
        throw new RepositoryException(
                 msg.generateMsg(2007, 6,
               errMsgVector));
    }

    // Relationship names must conform to restrictions.
    validateName(getEntityName());

    // The flag is set inside the loop, so it stays false only when getAllRoles is empty; roles
    // marked for deletion do not count.
    boolean hadRoles = false;

    Enumeration rolesList = getAllRoles();

    while (rolesList.hasMoreElements())  {
      hadRoles = true;
      ((ReposRelnRole) rolesList.nextElement()).validateSchemaInfo();
    }
    if (!hadRoles) {
        throw new RepositoryException(
              msg.generateMsg(2193, 6, msgPrefix, "Roles"));
    }
  }

  // Creates the sequence (or sequence table) and stored procedure used to
  // generate IDs. The transaction is managed by the caller.
  public String createRunTimeIdentityObjects(PersistentSession c)
        throws RepositoryException {

    // Creates, when missing, the sequence objects that hand out ids for this relationship and
    // returns the sequence name passed to the role procedures. Each object is checked before it is
    // created, so calling again skips what already exists. Outside the Oracle, DB2 and SQL Server
    // branches, nothing is created and only the name is returned.
    if (isTraceEnabled(1)) {
        printTrace(
            "Creating identity objects for " + getEntityName());
    }

    // Example: Cust, version 1.2.0 gives Cust_1_2_0 on Oracle and DB2, and CxReposSequence on SQL
    // Server.
    String sequenceName = getRuntimeSequenceName();
    String statement = null;

    try {

        if (c.getDBType() == REPOS_DB_ORACLE) {
            // sequence names are stored in upper case
            c.executeImmediate("SELECT SEQUENCE_NAME FROM USER_SEQUENCES WHERE SEQUENCE_NAME = UPPER('" + sequenceName +"')", (CxVector) null);
            // The procedure is created together with the sequence, so an existing sequence means
            // the procedure is not recreated here.
            if (!c.hasMoreElements()) {
                statement = "CREATE SEQUENCE " + sequenceName;
                if (isTraceEnabled(1)) {
                    printTrace(statement);
                }
                c.executeImmediate(statement);
                // The procedure returns the next sequence value through its single OUT parameter,
                // matching the one output slot in getIdGenOutputVector.
                c.executeImmediate("CREATE OR REPLACE PROCEDURE " + getRuntimeSequenceSP() + " (newID OUT NUMBER) as " + lineSeparator + " BEGIN " + lineSeparator + "   select " + getRuntimeSequenceName() + ".nextval into newId from dual;" + lineSeparator + " END;");
            }
            // The logical-delete sequence is created only on Oracle; its name comes from
            // initializeAndSetDefaultsPriorToWrite, which must run first.
            c.executeImmediate("SELECT SEQUENCE_NAME FROM USER_SEQUENCES WHERE SEQUENCE_NAME = UPPER('" + LOGICAL_DELETE_SEQUENCE_NAME +"')", (CxVector) null);
            if (!c.hasMoreElements()) {
                statement = "CREATE SEQUENCE " + LOGICAL_DELETE_SEQUENCE_NAME;
                if (isTraceEnabled(1)) {
                    printTrace(statement);
                }
                c.executeImmediate(statement);
            }
        }
        if (c.getDBType() == REPOS_DB_DB2) {
            c.executeImmediate("SELECT SEQNAME FROM SYSCAT.SEQUENCES WHERE SEQNAME = UPPER('" + sequenceName + "')", (CxVector) null);
            if (!c.hasMoreElements()) {
                // A DB2 integer sequence stepping by one without cycling or caching; ORDER asks
                // for values in request order.
                statement = "CREATE SEQUENCE " + sequenceName + " AS INTEGER " +
                " INCREMENT BY 1 " + "  NO CYCLE " + "NO CACHE " + "ORDER";
                if (isTraceEnabled(1)) {
                    printTrace(statement);
                }
                c.executeImmediate(statement);
                c.executeImmediate("CREATE PROCEDURE " + getRuntimeSequenceSP() + " (OUT newID INT) " + lineSeparator + "LANGUAGE SQL " + lineSeparator + "BEGIN " + lineSeparator + " VALUES (NEXTVAL FOR " + getRuntimeSequenceName() + ") INTO newId;" + "END");
            }
        } else if (c.getDBType() == REPOS_DB_SQL_SERVER) {
        // On SQL Server, all relationships share one sequence table, with one row per relationship
        // name. The table and procedure are created only when the table does not yet exist.
        if (!c.existsTable(null, IDENTITY_TABLE))        // table
            {
                    statement =
                      "CREATE TABLE " + sequenceName + " (Name nvarchar(255) " +
                           "not null" +
                           ", Value integer " +
                   "not null" + ")";
                    if (isTraceEnabled(1)) {
                      printTrace(statement);
                    }
                    c.executeImmediate(statement);

            if (!c.existsStoredProcedure(null, getRuntimeSequenceSP()))        // seq sproc
                  {
                   // The procedure adds 1 to this relationship's row and then reads it, inside its
                   // own transaction. Because the row is inserted with 1, the first id handed out
                   // is 2.
                   c.executeImmediate(
                            "CREATE PROCEDURE " +
                             getRuntimeSequenceSP() + " @newID int out" + lineSeparator +
                             " as" + lineSeparator +
                             " begin tran" + lineSeparator +
                             "   update " + getRuntimeSequenceName() +
                             " set value = value + 1" + lineSeparator +
                   "     WHERE name='" + getEntityName() + "'" + lineSeparator +
                    "   select @newID = value from " + getRuntimeSequenceName() + lineSeparator +
               "     WHERE name='" + getEntityName() + "'" + lineSeparator +
                            " commit tran");
            }
        }

            c.flush();

        // The unique index on name keeps one counter row per relationship in the shared table.
        if (!c.existsIndex(null, IDENTITY_TABLE, IDENTITY_TABLE))        // index
            {
                statement = "CREATE UNIQUE INDEX " + IDENTITY_TABLE + " ON " +
                  sequenceName + " (name)";
                if (isTraceEnabled(1)) {
                  printTrace(statement);
                }
               c.executeImmediate(statement);   // index
            }

      c.flush();

            // The relationship's counter row is added only if no row with its name exists, so
            // re-running keeps the current counter.
            c.executeImmediate(
           " SELECT name FROM " + sequenceName +
          " WHERE name = " + "'" + getEntityName() + "'");  // entry
        if (!c.hasMoreElements()) {
                    statement = " INSERT INTO "
               + sequenceName
                     + " VALUES ( "
               + "'"
                         + getEntityName()
               + "'"
                         + ", 1)";
            if (isTraceEnabled(1)) {
                      printTrace(statement);
                    }
                    c.executeImmediate(statement);
                }
        c.flush();

            } // end if MSSQL
        }
        catch (PersistentSessionException e) {
          throw new RepositoryException(e.getExceptionObject());
        }

    return sequenceName;
  }


  private void doDDL()
        throws RepositoryException {

      // Builds the runtime objects on the relationship's own database, not the repository
      // connection. The identity objects are committed first, then each non-deleted role's tables
      // and procedures, each in a separate transaction. Work committed before a failure stays in
      // place.
      PersistentSession           rtc = null;
      SubEntityWrapper        roleStruct;
      ReposRelnRole         rl;

      if (isGlobalDefault())
        return;

      if (isTraceEnabled(1)) {
        printTrace(
            "Creating run time tables and Stored procedures for "
          + getEntityName());
      }

      // Throws before any flag is set, so a connection failure needs no cleanup here.
      rtc = getRelationshipConnection(true);

     // txPending: connection not yet released; txComplete: no open transaction
     boolean txPending  = false;
     boolean txComplete = true;


      try {
                txPending  = true;
                rtc.beginWork();
                txComplete = false;

         String seqName =
             createRunTimeIdentityObjects(rtc);

         rtc.commit();

                txComplete = true;

        // Recreate runtime tables and SP's for all involved roles.
        if (roles != null) {
          for (Enumeration e = roles.elements();
               e.hasMoreElements(); ) {
            roleStruct = (SubEntityWrapper) e.nextElement();

            // Roles marked for deletion get no runtime objects.
            if (roleStruct.getStatus() == 3) {
                continue;
            }

            rl = getRoleFromTableEntry(roleStruct);

            rtc.beginWork();
            txComplete = false;
            rl.createRuntimeTables(rtc, relationshipType);
            rl.createRuntimeStoredProcedures(
                rtc, relationshipType, getEntityName(), seqName);

                rtc.commit();

            txComplete = true;
          }  // end for
        }  // endif

        rtc.release();
        txPending = false;
        txComplete = true;

        if (isTraceEnabled(1)) {
           printTrace(
              "Finished creating run time tables and Stored procedures for "
              + getEntityName());
        }
      }
      catch (RepositoryException re) {
        // Rolls back only an open transaction and releases only a held connection. A failure
        // during that cleanup is reported with its own message in place of the original error.
        try {
          if (!txComplete) {
             rtc.rollback();
          }

          if (txPending) {
             rtc.release();
          }

           throw re;
        }
        catch (PersistentSessionException pse) {
           txPending = false;
           rtc.release();
           throw new RepositoryException(
                      msg.generateMsg(2003, 6, pse.getMessage()));
        }
      }
      catch (Exception e) {
        try {
            CxVector errMsgVector = new CxVector(4);
          if (!txComplete) {
             rtc.rollback();
          }

          if (txPending) {
             rtc.release();
          }

           txPending = false;

          errMsgVector.addElement("");
          errMsgVector.addElement("relationship definition");
          errMsgVector.addElement(getEntityName());
          if ( e instanceof InterchangeExceptions) {
            errMsgVector.addElement(e.getMessage());
          }
          else {
          errMsgVector.addElement(e.toString());
          }
          throw new RepositoryException(
            msg.generateMsg(2118, 6,
             errMsgVector));
        }
        catch (PersistentSessionException pse) {
           if (txPending) {
              rtc.release();
           }
           throw new RepositoryException(
                      msg.generateMsg(2003, 6, pse.getMessage()));
        }
      }
    }

  //-----------------------------------------------------
  // Write this object and "everything below it" to persistent store.
  //-----------------------------------------------------
  public final void write(boolean doDDL)
        throws RepositoryException {
    // The int result of the overload is dropped.
    write(doDDL, false);
  }

  //-----------------------------------------------------
  // Write this object and "everything below it" to persistent store.
  //-----------------------------------------------------
  public final int write(boolean doDDL, boolean ignoreFromStationSetUp)
        throws RepositoryException {
  // Wraps the session-taking write in one repository transaction. If anything fails before the
  // commit, the finally block rolls back; it always releases the connection. Runtime objects
  // created by doDDL are committed on their own connection and are not undone by that rollback.
  int result;
  boolean committed = false;
  PersistentSession c = null;

      try {
        c = getConnection();
        c.beginWork();
        result = write(c, doDDL, ignoreFromStationSetUp);
        c.commit();
        committed = true;
        // Cleared only after a successful commit, so a failed first write is retried as an insert.
        isNewObject = false;
    }
        catch (InterchangeExceptions e) {
            // RepositoryException passes through unchanged, other InterchangeExceptions are
            // rewrapped, and any other exception becomes a generic write-failure message naming
            // the definition.
            if (e instanceof RepositoryException)
            {
              throw (RepositoryException) e;
            }
            throw new RepositoryException(e.getExceptionObject());
        }
    catch (Exception e) {
        CxVector errMsgVector = new CxVector(4);
        errMsgVector.addElement("");
        errMsgVector.addElement("relationship definition");
        errMsgVector.addElement(getEntityName());
        throw new RepositoryException(
              msg.generateMsg(2118, 6,
           errMsgVector));
    }finally {
            try {
              if (!committed && c != null) {
                c.rollback();
              }
            }catch(PersistentSessionException pse) {
                throw new RepositoryException(
                      msg.generateMsg(2003, 8, pse.getMessage()));
            }
            finally {
              if (c != null) {
                c.release();
              }
            }
      }
  return result;
  }

  //-----------------------------------------------------
  // Write this object and "everything below it" to persistent store.
  //-----------------------------------------------------
  public final int write(PersistentSession p, boolean doDDL, boolean ignoreFromStationSetUp)
       throws RepositoryException, PersistentSessionException {
  // Returns 0 on every path.
  int result = 0;

  // Runs for new and existing objects alike, so the delete sequence name and each role's DBMS are
  // set before validation, DDL or role writes.
  initializeAndSetDefaultsPriorToWrite(p);

  if (doDDL) {
      validateSchemaInfo();
  }

  // Existing objects go to update, which does its own flag handling and snapshot check.
  if (!isNewObject) {
      update(doDDL, p);
      return result;
  }

  if (isTraceEnabled(2)) {
        printTrace(
            "Writing relationship definition " + getEntityName());
   }

      // Mark the runtime schema as not in sync before any persistent changes occur.
     status &= (~STATUS_RUNTIME_SCHEMA_COMPATIBLE); // "delete" this bit in status
          setState(STATUS_UNAVAILABLE_STATE);
      // The row must exist before the roles and properties that refer to it are written.
      p.executeImmediate(writeQuery, mapToVector());

      // Persist the roles
      writeAllRoles(p);

      // Persist the properties
      writeAllProperties(p);


      if (doDDL) {
        doDDL();
      }

     // Mark the runtime schema as in sync with the relationship definition.
     status |= STATUS_RUNTIME_SCHEMA_COMPATIBLE; //Make this bit to be set
     setState(STATUS_DE_ACTIVE_STATE);


     // Any connection field left unspecified is filled with its resolved value, so the stored row
     // keeps explicit settings even if the defaults change later.
     if ((dbmsURL == null ||
          dbmsURL.trim().length() == 0)) {
           dbmsURL = getDbmsURL();
     }
     if ((dbms == null ||
          dbms.trim().length() == 0)) {
        dbms = dbmsIntTypeToStringType(getDBMS());
     }
     if ((dbmsLogin == null ||
          dbmsLogin.trim().length() == 0)) {
           dbmsLogin = getDbmsLoginName();
     }
     if ((dbmsPassword == null ||
          dbmsPassword.trim().length() == 0)) {
          // The fallback password comes back in clear text from defaults or configuration and is
          // encrypted with the install id read through p.
          dbmsPassword = encryptDbmsPassword(p, getDbmsPassword(false));
     }

      // The second statement stores the compatible flag, the new state and the filled connection
      // fields. If it updates no row, the row inserted above was not found under this name and
      // version.
      p.executeImmediate(updateQuery, getUpdateVector());
      if (p.getUpdateCount() <= 0) {
             throw new RepositoryException(
               msg.generateMsg(2114, 6, "",
             "relationship definition ", getEntityName()));
      }

     // Refresh the engine's copy of this definition.
     EngineGlobals.getEngine().
           updateRelationshipDefinitionTable(this);
     return result;
  }
  //-----------------------------------------------------
  // Update this object and "everything below it" in persistent store.
  //-----------------------------------------------------
  public final void update(boolean doDDL, PersistentSession c)
        throws RepositoryException {

      // A definition whose engine copy is active cannot be changed; stop it first.
      if (isSnapshotActive()) {
        throw new RepositoryException(
              msg.generateMsg(2009, 6, "updating",
         getEntityName()));
      }

      try {
         // Roles and properties are written before the row itself; a failure in either leaves the
         // row statement unrun.
         writeAllRoles(c);
         writeAllProperties(c);

         if (!dirty) {
         // Mark the runtime schema as not in sync before any persistent changes occur.
         status &= (~STATUS_RUNTIME_SCHEMA_COMPATIBLE); // "delete" this bit in status
      // When doDDL is false, the row is saved with the compatible flag off and the unavailable
      // state. start then refuses to run the definition until a write with DDL.
      setState(STATUS_UNAVAILABLE_STATE);

            if (isTraceEnabled(3)) {
                   printTrace(
                     "Updating relationship definition "
                      + getEntityName());
            }

         c.executeImmediate(updateQuery,  getUpdateVector());

         if (c.getUpdateCount() <= 0) {
                   throw new RepositoryException(
                     msg.generateMsg(2114, 6,
                       "",
                                "relationship definition ",
                  getEntityName()));
         }

              if (doDDL) {
                // DDL runs only after the row update has succeeded inside the caller's
                // transaction.
                doDDL();

                // Mark the runtime schema as in sync with the relationship definition.
                status |= STATUS_RUNTIME_SCHEMA_COMPATIBLE;//Make this bit to be set
                setState(STATUS_DE_ACTIVE_STATE);

                c.executeImmediate(updateQuery, getUpdateVector());
                  if (c.getUpdateCount() <= 0) {
                         throw new RepositoryException(
                           msg.generateMsg(2114, 6,
                       "",
                                    "relationship definition ",
                             getEntityName()));
                  }
              }

              return;
            }
       // Mark the runtime schema as not in sync before any persistent changes occur.
       status &= (~STATUS_RUNTIME_SCHEMA_COMPATIBLE); // "delete" this bit in status
       setState(STATUS_UNAVAILABLE_STATE);

       if (isTraceEnabled(3)) {
            printTrace(
              "Updating relationship definition "
               + getEntityName());
        }

        c.executeImmediate(updateQuery, getUpdateVector());
            if (c.getUpdateCount() <= 0) {
                  throw new RepositoryException(
                       msg.generateMsg(2114, 6,
                       "",
                        "relationship definition ",
                    getEntityName()));
              }

      if (doDDL) {
              doDDL();

             // Mark the runtime schema as in sync with the relationship definition.
             status |= STATUS_RUNTIME_SCHEMA_COMPATIBLE; // Make this bit to be set
             setState(STATUS_DE_ACTIVE_STATE);

             c.executeImmediate(updateQuery, getUpdateVector());
                 if (c.getUpdateCount() <= 0) {
                         throw new RepositoryException(
                               msg.generateMsg(2114, 6,
                       "",
                                 "relationship definition ",
                             getEntityName()));
             }
        }
      }
      catch (RepositoryException e) {
          throw e;
      }
      catch (PersistentSessionException e) {
          throw new RepositoryException(
                msg.generateMsg(2117, 6, "", "relationship definition ",
                   getEntityName(), e.getMessage()));
      }
      finally {
        // Runs even when the update failed, so the domain member then shows the in-memory state,
        // which may already be unavailable.
        updateDomainMemberIdentities();
      }
  }

  //-----------------------------------------------------
  // Delete this object and "everything below it".
  // Automatically commits changes to database by itself.
  //-----------------------------------------------------
  public final void delete()
      throws RepositoryException {
      // One repository transaction covers the properties, roles and header row. Any failure rolls
      // back and releases, and a failure during rollback is reported with its own message.
      PersistentSession c = null;

      c = getConnection();

      try {
        c.beginWork();
        delete(c);
        c.commit();
        c.release();
      }
      catch (RepositoryException e) {
        try {
        c.rollback();
        c.release();
        throw e;
        }
        catch (PersistentSessionException e1) {
          c.release();
          throw new RepositoryException(
              msg.generateMsg(2004, 6, e1.getMessage()));
        }
      }
      catch (Exception e) {
        try {
        CxVector errMsgVector = new CxVector(4);
          c.rollback();
          c.release();
        errMsgVector.addElement("");
        errMsgVector.addElement("relationship definition");
        errMsgVector.addElement(getEntityName());
        if ( e instanceof InterchangeExceptions) {
          errMsgVector.addElement(e.getMessage());
        }
        else {
        errMsgVector.addElement(e.toString());
        }
        throw new RepositoryException(
              msg.generateMsg(2117, 6,
             errMsgVector));
        }
        catch(PersistentSessionException pse) {
          c.release();
          throw new RepositoryException(
              msg.generateMsg(2004, 6, pse.getMessage()));
        }
    }
  }
  //-----------------------------------------------------
  // Delete this object and "everything below it".
  //-----------------------------------------------------
  public final void delete(PersistentSession c)
        throws RepositoryException {

      CxVector parms = new CxVector();

    // Refuses while the engine copy is active. Nothing is deleted from the runtime database here;
    // only repository rows go.
    if (isSnapshotActive()) {
      throw new RepositoryException(
              msg.generateMsg(2009, 6, "dropping", getEntityName()));
    }

    if (isTraceEnabled(4)) {
      printTrace(
         "Deleting relationship definition " + getEntityName());
    }

    parms.addElement(getEntityName());
    parms.addElement(getEntityVersion().toString());

      // Properties and roles go before the header row. All three run in the caller's transaction,
      // so the caller's rollback undoes a partial delete.
      try {
        // Delete all properties
        deleteAllProperties(c);

            // Delete all roles
            deleteAllRoles(c);

        // Delete the relationship definition header
        c.executeImmediate(deleteQuery, parms);
        }
        catch (RepositoryException e) {
          throw e;
        }
        catch (Exception e) {
            CxVector errMsgVector = new CxVector(4);
            errMsgVector.addElement("");
            errMsgVector.addElement("relationship definition");
            errMsgVector.addElement(getEntityName());
            if ( e instanceof InterchangeExceptions) {
              errMsgVector.addElement(e.getMessage());
            }
            else {
            errMsgVector.addElement(e.toString());
            }
            throw new RepositoryException(
                  msg.generateMsg(2117, 6,
                  errMsgVector));
        }

  }

  //-----------------------------------------------------
  // Delete all relationship definitions.
  //-----------------------------------------------------
    public final void deleteAll(PersistentSession c)
          throws RepositoryException {

      if (isTraceEnabled(4)) {
        printTrace("Deleting all repository relationship definitions");
      }

      try {
          // Removes every definition row, including the global default, in one statement without
          // touching roles or properties. The engine's relationship table is dropped afterwards,
          // only if the statement succeeded.
          c.executeImmediate("delete from " + MY_TABLE_NAME);
      }
        catch (InterchangeExceptions e) {
        throw new RepositoryException(
             msg.generateMsg(2142, 6,
              "relationship definitions", e.getMessage()));
    }

		EngineGlobals.getEngine().removeRelationshipDefinitionTable();
	}

  /**
   * Takes the stored column value as is, encrypts it again through setDbmsPassword, and writes
   * only the password column. upgrade calls it for repositories older than 3.1.0. Any
   * RepositoryException is swallowed, so one failing definition does not stop the upgrade.
   */
  public void encryptRelnPassword() {
    try {
      setDbmsPassword(getDbmsPassword(true));
      updatePassword();
    }
    catch (RepositoryException e)
    {
      //no-op
    }
  }

  /**
   * Brings every stored definition and the table itself up to REPOSITORY_VERSION_NUMBER.
   * Per-definition steps depend on the version recorded for the table. The table version is
   * written as current whether or not any step ran.
   */
  public final void upgrade() throws RepositoryException {
     PersistentSession connection = null;
     ReposVersion version = new ReposVersion();

     version = version.retrieve(MY_TABLE_NAME);
     Enumeration iter = null;

     try {
       // Loads every definition except the global default; this happens before the version
       // comparison.
       iter = retrieve();
       connection = getConnection();

       if (version.getVersion().compareTo(REPOSITORY_VERSION_NUMBER) < 0) {

         while (iter.hasMoreElements()) {
           ReposRelnDefinition reln = (ReposRelnDefinition)iter.nextElement();

           // The version thresholds are checked from oldest to newest, so a very old repository
           // runs every step for each definition in that order.
           if (version.getVersion().compareTo("3.1.0") < 0) {
             reln.encryptRelnPassword();
           }

           if (version.getVersion().compareTo("4.0.1") < 0) {
             try {
                 // A null result from the URL upgrade leaves the stored URL alone; a configuration
                 // error aborts the whole upgrade.
                 String newURL = CxConfig.upgradeJdbcURL(reln.getDbmsURL());

                if(newURL != null){
                 reln.setDbmsURL(newURL);
                 reln.updateDbmsURL();
               }

             }
             catch (CxConfigException e) {
                 throw new RepositoryException(e.getExceptionObject());
             }
           }

           if (!reln.isGlobalDefault()) {
             reln.upgradeInstance();
           }
         }

         // Only SQL Server and SQL Anywhere tables get this column change. The unique index is
         // dropped first, and recreated afterwards only if it is still missing.
         if (version.getVersion().compareTo("4.1.1") < 0 &&
               (getConfiguredDbms() == REPOS_DB_SQL_SERVER ||
                getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE ) ) {

           if (!connection.inTransaction()) {
             connection.beginWork();
           }

           if (connection.existsIndex(null, MY_TABLE_NAME, "RelnIndex")) {
             connection.executeImmediate(
                 "Drop Index " + MY_TABLE_NAME + ".RelnIndex");

           }

           connection.executeImmediate(
               "alter table " + MY_TABLE_NAME + " alter column name nvarchar(80)not null");
           connection.executeImmediate(
               "alter table " + MY_TABLE_NAME + " alter column contentVersion nvarchar(30) not null");
           connection.executeImmediate(
               "alter table " + MY_TABLE_NAME + " alter column structureVersion nvarchar(30) not null");
           connection.executeImmediate(
               "alter table " + MY_TABLE_NAME + " alter column isFrozenVersion nvarchar(6) null");
           connection.executeImmediate(
               "alter table " + MY_TABLE_NAME + " alter column relnType nvarchar(30) null");
           connection.executeImmediate(
               "alter table " + MY_TABLE_NAME + " alter column dbmsURL nvarchar(255) null");
           connection.executeImmediate(
               "alter table " + MY_TABLE_NAME + " alter column dbms nvarchar(30) null");
           connection.executeImmediate(
               "alter table " + MY_TABLE_NAME + " alter column dbmsLogin nvarchar(255) null");
           connection.executeImmediate(
               "alter table " + MY_TABLE_NAME + " alter column dbmsPassword nvarchar(255) null");

           if (!connection.existsIndex(null, MY_TABLE_NAME, "RelnIndex")) {
             connection.executeImmediate(
                 "create unique clustered index RelnIndex on " + MY_TABLE_NAME + "(name, contentVersion)");
           }

         }
       }
       // A transaction is open here only if the column change began one; the version update
       // otherwise runs without an explicit transaction.
       version.setEntityVersion(new CxVersion(REPOSITORY_VERSION_NUMBER));
       version.update(connection);
       if (connection.inTransaction()) {
         connection.commit();
       }
     }
     catch (InterchangeExceptions e) {
       throw new RepositoryException(e.getExceptionObject());
     }
     finally {
       if (connection != null)
         connection.release();
     }
   }

  public final void upgradeInstance() throws RepositoryException {
    // Brings one stored row up to the current structure. A structure older than
    // STRUCTURE_VERSION_2_1_0 has its role stored procedures rebuilt. Anything older than
    // STRUCTURE_VERSION_3_0_1 then gets the structure column and the connection meta-info columns
    // rewritten.
    boolean txPending = false;
    boolean txComplete = true;
    boolean rebuildSprocs = false;

    if( structureVersion.compareTo(STRUCTURE_VERSION_2_1_0) < 0 ) {

      rebuildSprocs = true;
    }

    if (rebuildSprocs) {
      txPending  = true;

      // Recreate runtime SP's for all roles.
      if (isTraceEnabled(1)) {
        printTrace( "Upgrading stored procedure for "
          + getEntityName());
      }

      PersistentSession rtc = getRelationshipConnection(true);

      try {
        if (roles != null) {
           // Runs on its own repository connection so the delete sequence name and each role's
           // DBMS are set before the procedures are regenerated.
           initializeAndSetDefaultsPriorToWrite();

           Enumeration       e;
           SubEntityWrapper  roleStruct;
           ReposRelnRole rl;

           // Unlike doDDL, this loop includes roles marked for deletion.
           for (e = roles.elements(); e.hasMoreElements();) {
             roleStruct = (SubEntityWrapper) e.nextElement();
             rl = getRoleFromTableEntry(roleStruct);

             rtc.beginWork();
             txComplete = false;
             // Only the role procedures are recreated; the role tables and identity sequence are
             // left as they are.
             rl.createRuntimeStoredProcedures( rtc,
                                               relationshipType,
                                               getEntityName(),
                                               getRuntimeSequenceName());
             rtc.commit();
             txComplete = true;
          }  // end for

        }  // end if roles != null

        rtc.release();
        txPending = false;
        txComplete = true;

        if (isTraceEnabled(1)) {
          printTrace(
            "Finished upgrading Stored procedures for "
            + getEntityName());
        }
      }
      catch (RepositoryException re) {
        try {
          if (!txComplete) {
            rtc.rollback();
          }

          if (txPending) {
            rtc.release();
          }

          throw re;
         }
         catch (PersistentSessionException pse) {
            txPending = false;
            rtc.release();
            throw new RepositoryException(
              msg.generateMsg(2003, 6, pse.getMessage())
            );
         }
       }
       catch (Exception e) {
         try {
           CxVector errMsgVector = new CxVector(4);
           if (!txComplete) {
              rtc.rollback();
           }

           if (txPending) {
              rtc.release();
           }

           txPending = false;
           errMsgVector.addElement("");
           errMsgVector.addElement("relationship definition");
           errMsgVector.addElement(getEntityName());
           if ( e instanceof InterchangeExceptions) {
             errMsgVector.addElement(e.getMessage());
           }
           else {
             errMsgVector.addElement(e.toString());
           }
           throw new RepositoryException(
                 msg.generateMsg(2118, 6,
                 errMsgVector));
         }
         catch (PersistentSessionException pse) {
             if (txPending) {
               rtc.release();
             }
             throw new RepositoryException(
               msg.generateMsg(2003, 6, pse.getMessage())
             );
         }
       }
       if (rebuildSprocs) {
         if (isTraceEnabled(1)) {
           printTrace("Upgrading Structure version for " + getEntityName());
         }

         // Writes the current structure version to the row but leaves the in-memory field
         // unchanged. So the check below still sees the old value. Example: stored 1.0.0 rebuilds
         // procedures, writes 1.0.2, then also passes the next check.
         updateStructureVersion();

         if (isTraceEnabled(1)) {
           printTrace(
              "Finished upgrading Structure version for " + getEntityName());
         }
      }
    }

    try {
      // Example: a row at 1.0.1 skips the rebuild and gets only this block; a row at 1.0.2 gets
      // neither.
      if (structureVersion.compareTo(new CxVersion(STRUCTURE_VERSION_3_0_1)) < 0) {
        if (isTraceEnabled(1)) {
          printTrace("Upgrading Structure version for " + getEntityName());
        }

        updateStructureVersion();

        if (isTraceEnabled(1)) {
            printTrace("Finished upgrading Structure version for " + getEntityName());
        }

        if (isTraceEnabled(1)) {
            printTrace("Upgrading Meta DataBase info for Relation " + getEntityName());
        }

        updateDbmsMetaDataInfo();

        if (isTraceEnabled(1)) {
            printTrace("Upgraded Meta DataBase info for Relation" + getEntityName());
        }
      }
    }
    catch (CxVersionFormatException cve) {
       throw new RepositoryException(
         msg.generateMsg(2170, 6, cve.getMessage())
       );
    }
  }

  private final CxVector getUpdateDatabaseMetaInfoVector(String metaInfoField) throws RepositoryException {
     // The first element depends on the field name, matched ignoring case; an unknown name leaves
     // it out. The two Integer values fill the two status placeholders of the meta-info queries.
     CxVector updateVec   = new CxVector();

     if("dbmsUrl".equalsIgnoreCase(metaInfoField) ){
        updateVec.addElement(getDbmsURL());
     }
     else if ("dbms".equalsIgnoreCase(metaInfoField)) {
        updateVec.addElement(dbmsIntTypeToStringType(getDBMS()));
     }
     else if ("DbmsLogin".equalsIgnoreCase(metaInfoField)) {
        updateVec.addElement(getDbmsLoginName());
     }
     else if ("DbmsPassword".equalsIgnoreCase(metaInfoField)) {
        // The fallback password is resolved in clear text and then encrypted with the install id
        // before it is stored.
        updateVec.addElement(encryptDbmsPassword(getDbmsPassword(false)));
     }

     updateVec.addElement(new Integer(3));
     updateVec.addElement(new Integer(5));

     return updateVec;
  }

  private final CxVector getUpdateStructureVersionVector() throws RepositoryException {
    // Binds CURRENT_STRUCTURE_VERSION and the two keys in the order updateStructureVersionQuery
    // expects.
    CxVector updateVec = new CxVector();
    validateObjectAttributes();
    updateVec.addElement(CURRENT_STRUCTURE_VERSION);
    updateVec.addElement(getEntityName());
    updateVec.addElement(getEntityVersion().toString());

    return updateVec;
  }

  private final void updateDbmsMetaDataInfo() throws RepositoryException {
     PersistentSession   connection = null;
     boolean             txPending  = false;
    // Runs the four meta-info updates in one repository transaction; a session failure rolls them
    // all back, ignoring rollback errors, and rethrows.
    connection = getConnection();

     try {
       connection.beginWork();
              txPending = true;

        connection.executeImmediate(updateDbmsMetaInfoDbmsUrlQuery, getUpdateDatabaseMetaInfoVector("DbmsUrl"));

        connection.executeImmediate(updateDbmsMetaInfoDbmsTypeQuery, getUpdateDatabaseMetaInfoVector("Dbms"));

        connection.executeImmediate(updateDbmsMetaInfoDbmsLoginNameQuery, getUpdateDatabaseMetaInfoVector("DbmsLogin"));

        connection.executeImmediate(updateDbmsMetaInfoDbmsLoginPasswordQuery, getUpdateDatabaseMetaInfoVector("DbmsPassword"));

        connection.commit();
        txPending = false;
        connection.release();
     }
      catch (PersistentSessionException pse) {
        if (txPending) {
            try{
        connection.rollback();
             }catch (PersistentSessionException pe){;}
        }
       connection.release();
          throw new RepositoryException(pse.getExceptionObject());
     }
  }

   private final void updateStructureVersion() throws RepositoryException {
      PersistentSession   connection = null;
      boolean             txPending  = false;
      // Rewrites only the structure column of this row in its own transaction. Zero rows updated
      // means the row is missing: the empty transaction is committed and RepositoryException is
      // raised.
      connection = getConnection();

      try {
            connection.beginWork();

        txPending = true;
        connection.executeImmediate(updateStructureVersionQuery, getUpdateStructureVersionVector());
        if (connection.getUpdateCount() <= 0) {
            connection.commit();
            txPending = false;
            connection.release();
            throw new RepositoryException(
                       msg.generateMsg(2114, 6,
                    "", "relationship definition ", getEntityName())
                    );
         }

         connection.commit();
         txPending = false;
         connection.release();
      }
      catch (PersistentSessionException pse) {
          if (txPending) {
            try{
              connection.rollback();
            }catch (PersistentSessionException pe){;}
          }
          connection.release();
          throw new RepositoryException(pse.getExceptionObject());
      }
  }

  //------------------------------------------------------------------------
  // Updates only the password column of this definition's row.
  //------------------------------------------------------------------------

  private final void updatePassword()
      throws RepositoryException {
      PersistentSession   connection = null;
      boolean             txPending = false;
      // Writes the stored encrypted password to this row only. Zero rows updated commits the empty
      // transaction and raises RepositoryException, as in updateStructureVersion.
      connection = getConnection();

      try {
            connection.beginWork();

        txPending = true;
        connection.executeImmediate(updatePasswordQuery, getUpdatePasswordVector());
        if (connection.getUpdateCount() <= 0) {
            connection.commit();
            txPending = false;
            connection.release();
            throw new RepositoryException(
                       msg.generateMsg(2114, 6,
                    "", "relationship definition ", getEntityName()));
         }

         connection.commit();
         txPending = false;
         connection.release();

      }
      catch (PersistentSessionException pse) {
          if (txPending) {
            try{
        connection.rollback();
          }catch (PersistentSessionException pe){;}
          }
       connection.release();
          throw new RepositoryException(pse.getExceptionObject());
      }
  }

  //------------------------------------------------------------------------
  // Updates only the dbmsURL column of this definition's row.
  //------------------------------------------------------------------------

  private final void updateDbmsURL() throws RepositoryException {
      PersistentSession   connection = null;
      boolean             txPending = false;
      // Writes the resolved URL, which may come from defaults, to this row only, in its own
      // transaction.
      connection = getConnection();

      try {
            connection.beginWork();

        txPending = true;
        connection.executeImmediate(updateDbmsURLQuery, getUpdateDbmsURLVector());
        if (connection.getUpdateCount() <= 0) {
            connection.commit();
            txPending = false;
            connection.release();
            throw new RepositoryException(
                       msg.generateMsg(2114, 6,
                    "", "relationship definition ", getEntityName()));
         }

         connection.commit();
         txPending = false;
         connection.release();

      }
      catch (PersistentSessionException pse) {
          if (txPending) {
            try{
        connection.rollback();
          }catch (PersistentSessionException pe){;}
          }
       connection.release();
          throw new RepositoryException(pse.getExceptionObject());
      }
  }



  //  ====  Begin Role Methods  ====

  //-----------------------------------------------------
  // Add a role to the relation definition. This method does not
  // write the role to persistent store; this will be done as
  // needed when the relation definition is written.
  //-----------------------------------------------------
  public final void addRole(ReposRelnRole rl)
        throws RepositoryException {

    // Works on memory only; the role reaches the store when the definition is next written.
    if (isTraceEnabled(2)) {
      printTrace("Adding role " + rl.getEntityName() + " to " + getEntityName());
    }

    if (roles == null) {
      // Sized from totalNumberOfRoles, which is 0 unless initFromXml set it; a Hashtable grows as
      // needed.
      roles = new Hashtable(totalNumberOfRoles);
    }

    SubEntityWrapper roleStruct =
                (SubEntityWrapper) roles.get(rl.getEntityName());

    // A live role of the same name is rejected. A role marked for deletion is replaced by the new
    // one, marked as not yet stored.
    if ((roleStruct != null) &&
      (roleStruct.getStatus() != 3)) {
      // Name is being used for non-deleted role
      throw new RepositoryException(
             msg.generateMsg(2103, 6,
         getEntityVersion().toString() + " " + getEntityName() + ": ",
         "role", rl.getEntityName()));
    }
    else if (roleStruct != null) {
      roleStruct.setDelegate(rl);
      roleStruct.setStatus(2);
    }
    else {
    	 roleStruct = new SubEntityWrapper(
                rl, 2);

      roles.put(rl.getEntityName(), roleStruct);

    }
  }

  //-----------------------------------------------------
  // Delete a role from the relationship definition. This removes the
  // role from persistent store and from memory.
  //-----------------------------------------------------
  public final void deleteRole(String roleName)
        throws RepositoryException {

      // Removes the role from memory at once. Unless it was never stored, it is also deleted from
      // the repository on its own connection, outside any transaction of this class. Raises
      // ReposEntityNotFoundException when there is no role table or no such role.
      PersistentSession c = null;
      SubEntityWrapper roleStruct;
      ReposRelnRole rl;

    if (isSnapshotActive()) {
      throw new RepositoryException(
             msg.generateMsg(2009, 6,
                 getEntityName() + "." + roleName));
    }

    if (isTraceEnabled(4)) {
      printTrace(
         "Deleting role " + roleName + " from " + getEntityName());
    }

    if (roles == null) {
      throw new ReposEntityNotFoundException(
      msg.generateMsg(2109, 6,
         getEntityVersion().toString() + " " + getEntityName(),
         "role", roleName));
    }

    roleStruct = (SubEntityWrapper) roles.remove(roleName);

    if (roleStruct == null) {
      throw new ReposEntityNotFoundException(
      msg.generateMsg(2109, 6,
         getEntityVersion().toString() + " " + getEntityName(),
         "role", roleName));
    }

    // A role that was never saved has nothing to delete on disk.
    if (roleStruct.getStatus() == 2) {
      return;
    }

    rl = getRoleFromTableEntry(roleStruct);

    c = getConnection();

    try {
        rl.delete(c);
        c.release();
    }
    catch (Exception e) {
      // InterchangeExceptions keep their exception object; any other exception is reported with
      // the role and definition names and its toString.
      c.release();

      if (e instanceof InterchangeExceptions) {
          throw new RepositoryException(
             ((InterchangeExceptions) e).getExceptionObject());
        }
        else {
            CxVector errMsgVector = new CxVector(5);
            errMsgVector.addElement("");
            errMsgVector.addElement("role");
            errMsgVector.addElement("name");
            errMsgVector.addElement("relationship definition");
            errMsgVector.addElement(getEntityName());
            errMsgVector.addElement(e.toString());
            throw new RepositoryException(
                   msg.generateMsg(2120, 6,
                 errMsgVector));
        }
    }
  }

  //------------------------------------------------------------------------
  // Remove a role from the relationship definition. Unlike the
  // 'deleteRole' method, this method does not actually remove the role
  // from persistent store; this will be done as needed when the relationship
  // definition is written.
  //------------------------------------------------------------------------
  public final void deleteRoleSoft(String roleName)
        throws ReposEntityNotFoundException {

    // Defers deletion to the next write. A stored role is marked with status 3, while an unstored
    // one is dropped from memory at once: its newest version if several exist, otherwise the whole
    // entry.
    SubEntityWrapper roleStruct;

    if (isTraceEnabled(4)) {
      printTrace(
          "Deleting (in-memory) role " + roleName + " from " + getEntityName());
    }

    if (roles == null) {
            throw new ReposEntityNotFoundException(
        msg.generateMsg(2109, 6,
           getEntityVersion().toString() + " " + getEntityName(),
           "role", roleName));
    }

    roleStruct = (SubEntityWrapper) roles.get(roleName);

    if (roleStruct == null) {
        throw new ReposEntityNotFoundException(
           msg.generateMsg(2109, 6,
              getEntityVersion().toString() + " " + getEntityName(),
              "role", roleName));
    }

    if (roleStruct.getStatus() == 2) {
      // Remove the newest role version
      if (roleStruct.size() > 1)
   	roleStruct.remove(roleStruct.size()-1);
      else roles.remove(roleName);
    }
    else {
      roleStruct.setStatus(3);
    }
  }

  //-----------------------------------------------------
  // Return enumerated list containing all non-deleted roles
  // associated with this relationship. This retrieves
  // roles from memory, not persistent store.
  //-----------------------------------------------------
  public final Enumeration getAllRoles() {

    // Copies the newest version of every role not marked for deletion into a fresh table keyed by
    // role name. Callers can change the role table while they iterate. With no role table, an
    // empty enumeration is returned.
    Enumeration       e;
    SubEntityWrapper  roleStruct;
    ReposRelnRole     rl;

    if (roles == null) {
      return (new CxVector(1)).elements();
    }

    Hashtable roleTable = new Hashtable();

    for (e = roles.elements(); e.hasMoreElements();) {
      roleStruct = (SubEntityWrapper) e.nextElement();

      // Return only roles that haven't been marked as "to be deleted"
      if (roleStruct.getStatus() != 3) {
        rl = getRoleFromTableEntry(roleStruct);

        roleTable.put(rl.getEntityName(), rl);
      }
    }

    return roleTable.elements();
  }

  //-----------------------------------------------------
  // Write to persistent store all roles that have been created
  // in memory.
  //-----------------------------------------------------
  private final void writeAllRoles(PersistentSession c)
        throws RepositoryException {

    // Entries marked with status 3 are deleted from the store and removed from the wrapper, or the
    // whole role is removed when only one entry remains. Every other entry is written and given
    // status 1. Each pass reads the wrapper's first delegate.
    if (roles != null) {
      Enumeration rolesList = roles.elements();

      while (rolesList.hasMoreElements()) {
            SubEntityWrapper roleWrapper = (SubEntityWrapper) rolesList.nextElement();
            int parmsLength = roleWrapper.size();

            for (int parmsIndex = 0; parmsIndex < parmsLength; parmsIndex++) {
                ReposRelnRole rl = getRoleFromTableEntry(roleWrapper, 0);
                if (roleWrapper.getStatus(parmsIndex) == 3) // delete a possible version
                {
                    if (roleWrapper.size() == 1)
                        // remove entire role = last version
                        roles.remove(rl.getEntityName());
                          else roleWrapper.remove(0);
                    rl.delete(c);
                                }
            else {
          roleWrapper.setStatus(1,0);
          rl.write(c);
        }
            }
      }
    }  // endif non-null roles
  }

  //-----------------------------------------------------
  // Delete all roles from this relationship's in-memory role table
  // and delete the corresponding entries from the relationship
  // tables.
  //-----------------------------------------------------
  private final void deleteAllRoles(PersistentSession c)
        throws RepositoryException {

    // Empties the role table and deletes each stored role through c. Roles with status 2 were
    // never stored, so they are only dropped from memory.
    Enumeration       e;
    SubEntityWrapper  roleStruct;
    ReposRelnRole     rl;

    if (isSnapshotActive()) {
        throw new RepositoryException(
              msg.generateMsg(2009, 6, getEntityName()));
    }
    if (roles != null) {
      for (e = roles.elements(); e.hasMoreElements();) {
        roleStruct = (SubEntityWrapper) e.nextElement();
        rl = getRoleFromTableEntry(roleStruct, 0);
        roles.remove(rl.getEntityName());
        if (roleStruct.getStatus(0) == 2) {
		 continue;
        }
        rl.delete(c);
      }
    }
  }

  //-----------------------------------------------------
  // Retrieve a role from the in-memory relationship role table.
  //-----------------------------------------------------
  public final ReposRelnRole findRole(String roleName)
        throws RepositoryException {

    // Reads the first version held by the wrapper, whereas getAllRoles reads the newest. A missing
    // role or one marked for deletion raises RepositoryException rather than returning null.
    ReposRelnRole   rl = null;
    SubEntityWrapper  roleStruct;

    if (roles != null) {
      roleStruct = (SubEntityWrapper) roles.get(roleName);

      if ((roleStruct == null) ||
          (roleStruct.getStatus(0) == 3)) {
        // Role not present or has been tagged as "to be deleted".
        roleStruct = null;
      }
      else {
        rl = getRoleFromTableEntry(roleStruct, 0);
      }
    }
    if (rl == null) {
      throw new RepositoryException(
             msg.generateMsg(2219, 6,
                  roleName, getEntityName()));
    }
    return rl;
  }

  //------------------------------------------------------------------------
  // Create an empty role object owned by this relationship. The role is
  // not added to the role table or to persistent store.
  //------------------------------------------------------------------------

  public final ReposRelnRole createEmptyRole(String nam)
          throws RepositoryException {

    // The role gets this definition's name and version as owner, but it is not added to the role
    // table; call addRole for that.
    return new ReposRelnRole(nam, getEntityName(),
         getEntityVersion(), "Relationship definition \"" +
      getEntityName() + "\"");
  }

  // ====  End Role Methods  ====

  public final CxVersion getStructureVersion() {
    return structureVersion;
  }

  public final void setStructureVersion (CxVersion ver) {
    // Every setter that changes persisted data sets dirty; update reads the flag.
    structureVersion = ver;
    dirty = true;
  }

  public final int getStatus() {
    return status;
  }

  public final void setStatus(int status)
  {
      this.status = status;
          dirty = true;
  }

  public final String getDbmsURL() {
    // Resolution order: own value, then global defaults, then the JDBC connection name, then "".
    // Blank or whitespace-only values count as unspecified at each step, except the last fallback,
    // which is returned whenever it is non-null.
    if (!isUnspecified(dbmsURL)) {
      return dbmsURL;
    }
    else if (globalDefaults != null) {
      String result = globalDefaults.getDbmsURL();
      if (!isUnspecified(result)) {
          return (result != null) ? result : "";
      }
    }
    String result = getJdbcConnectionName();
    if (result != null)
        return result;
    return "";
  }

  public final void setDbmsURL(String name)
      throws RepositoryException {
    // Blank input is normalized to "", which makes isDbmsURLFromDefault report true and the getter
    // fall back.
    if (isUnspecified(name)) {
      dbmsURL = "";
    }
    else {
      dbmsURL = name;
    }
    dirty = true;
    poolInitialized = false;
  }

  public final boolean isDbmsURLFromDefault() {
    return isUnspecified(dbmsURL);
  }

  public final String getDbmsLoginName() {
    // Same chain as the URL, but the last fallback is the repository login from configuration, or
    // the current user id when the attribute is missing.
    if (!isUnspecified(dbmsLogin)) {
      return dbmsLogin;
    }
    else if (globalDefaults != null) {
      String result = globalDefaults.getDbmsLoginName();
      if (!isUnspecified(result)) {
          return result;
      }
    }

    String result = getRepositoryDbmsLoginName();
    if (result != null)
        return result;
    return "";
  }

  public final void setDbmsLoginName(String name)
      throws RepositoryException {
    if (isUnspecified(name)) {
      dbmsLogin = "";
    }
    else {
      dbmsLogin = name;
    }
    dirty = true;
    poolInitialized = false;
  }

  public final boolean isDbmsLoginNameFromDefault() {
    return isUnspecified(dbmsLogin);
  }

  /**
   * With getEncryptedFormat true, the stored cipher text is returned unchanged. With false, it is
   * decrypted with the install id, and an EncryptionException returns the stored text as is. The
   * flag only affects the definition's own value; defaults and configuration passwords are
   * returned as stored there.
   */
  public final String getDbmsPassword(boolean getEncryptedFormat) {
    String decryptedPassword = "";

    if (!isUnspecified(dbmsPassword)) {
      if (getEncryptedFormat) {
        return dbmsPassword;
      }
      else{
        decryptedPassword = dbmsPassword;
      try {
        // The install id is read from the repository at most once per process when the shared
        // value is null, and cached on this instance afterwards; a failed read is only logged.
        if (DBInstallID == null) {
            if (CxContext.DBInstallID == null) {
                ReposSysInfo repSysInfo = null;
                try {
                    repSysInfo = new ReposSysInfo();
                    CxContext.DBInstallID = repSysInfo.retrieve("DBInstallId").getValue();
                }
                catch (RepositoryException re) {
                    CxContext.log.logMsg(re.getMessage());
                }
            }
            DBInstallID = CxContext.DBInstallID;
        }
        // The cached helper may be shared by several threads working on the same object, so
        // decryption is serialized on it.
        synchronized (cachedEncrypthelper) {
          String clear = cachedEncrypthelper.decrypt(decryptedPassword, DBInstallID);
          // A null result yields "", not the cipher text.
          if (clear != null) {
            return (clear);
          }
        }
          return "";
      }
      catch (EncryptionException e) {
          CxContext.log.logMsg(e.getMessage());
        if (dbmsPassword != null)
            return dbmsPassword;
        return "";
      }
    }
    }

    // Reached only when the definition has no password of its own.
    if (globalDefaults != null) {
      String result = globalDefaults.getDbmsPassword();
      if (!isUnspecified(result)) {
          return result;
      }
    }

    String result = getRepositoryDbmsPassword();
    if (result != null)
        return result;
    return "";
  }

  public final void setDbmsPassword(String gotPassword)
      throws RepositoryException {
    setDbmsPassword(null, gotPassword);
  }

  /**
   * Blank input clears the stored password to "", so getDbmsPassword falls back to defaults.
   * Anything else is encrypted through c before it is stored.
   */
  public final void setDbmsPassword(PersistentSession c, String gotPassword)
      throws RepositoryException {
    if (isUnspecified(gotPassword)) {
      dbmsPassword = "";
    }
    else {
        dbmsPassword = encryptDbmsPassword(c, gotPassword);
    }
    dirty = true;
    poolInitialized = false;

  }

  public final String encryptDbmsPassword(String password)
      throws RepositoryException {
      return encryptDbmsPassword(null, password);
  }

  /**
   * Reads the install id through p on every call, caches it in DBInstallID and encrypts with a new
   * helper. On EncryptionException the clear text is returned, so the caller stores it
   * unencrypted. Blank input returns "".
   */
  public final String encryptDbmsPassword(PersistentSession p, String plainText)
      throws RepositoryException {
    String dbPassword = "";
    if (!isUnspecified(plainText)) {
       try {
       // The install id of the repository is the encryption key.
       ReposSysInfo repSysInfo = null;
       repSysInfo = new ReposSysInfo();
       repSysInfo = repSysInfo.retrieve(p, "DBInstallId");

       DBInstallID = repSysInfo.getValue();

       CxEncryptJavaInterface helper = new CxEncryptJavaInterface();
       dbPassword = helper.encrypt(plainText, DBInstallID);
       }
       catch (EncryptionException e) {
         CxContext.log.logMsg(e.getMessage());
         dbPassword = plainText;
         }
      }
    return dbPassword;
  }

  public final boolean isDbmsPasswordFromDefault() {
    return isUnspecified(dbmsPassword);
  }

  public final String getRelationshipType() {
    // Callers never see null; mapFromVector and the field initializer already store "".
    if (relationshipType == null)
    {
      return "";
    }
     return relationshipType;
  }

  public final void setRelationshipType(String relType)
        throws RepositoryException {

    // Accepts either type name in any case and stores it exactly as given. Anything else raises
    // RepositoryException and leaves the field alone.
    if (!(relType.equalsIgnoreCase(RELN_TYPE_IDENTITY))
       && !(relType.equalsIgnoreCase(RELN_TYPE_NON_IDENTITY))) {
            throw new RepositoryException(
                 msg.generateMsg(2109, 6, "", relType, getEntityName()));
    }
    else {
        dirty = true;
      relationshipType = relType;
    }
  }

  public final int getDBMS() {
    // Resolution order: own type string, then the global-defaults type, then the configured
    // repository DBMS. An unrecognized own string gives INVALID_DBMS_TYPE and so also falls
    // through to the repository DBMS.
    int result = INVALID_DBMS_TYPE;

    if (!isUnspecified(dbms)) {
        result = dbmsStringTypeToIntType(dbms);
    }
    else if (globalDefaults != null) {
      result = globalDefaults.getDbmsType();
    }
    if (result == INVALID_DBMS_TYPE) {
      result = getConfiguredDbms();
    }
    return result;
  }

  public final boolean isDbmsTypeFromDefault() {
    return isUnspecified(dbms);
  }

  /**
   * Maps a DBMS type name to its numeric type.
   *
   * @param dbmsType the type name
   *
   * @return the numeric type, or INVALID_DBMS_TYPE
   *
   */
  public static int dbmsStringTypeToIntType(String dbmsType)
  {
    // Matching ignores case, so "oracle" and "ORACLE" both give REPOS_DB_ORACLE. Blank or unknown
    // names give INVALID_DBMS_TYPE.
    int result = INVALID_DBMS_TYPE;

    if (!isUnspecified(dbmsType)) {
       if (dbmsType.equalsIgnoreCase(RELN_DBMS_TYPE_ORACLE)) {
          result = REPOS_DB_ORACLE;
            }
           else if (dbmsType.equalsIgnoreCase(RELN_DBMS_TYPE_SQL_SERVER)){
          result = REPOS_DB_SQL_SERVER;
            }
        else if (dbmsType.equalsIgnoreCase(RELN_DBMS_TYPE_DB2)){
        result = REPOS_DB_DB2;
        }
       else if (dbmsType.equalsIgnoreCase(RELN_DBMS_TYPE_INFORMIX)){
          result = REPOS_DB_INFORMIX;
            }
           else if (dbmsType.equalsIgnoreCase(RELN_DBMS_TYPE_SQL_ANYWHERE)){
          result = REPOS_DB_SQL_ANYWHERE;
       }
    }

    return result;
  }

  /**
   * Maps a numeric DBMS type to its name.
   *
   * @param dbmsType the numeric type
   *
   * @return the type name; SqlServer for unknown types
   *
   */
  private String dbmsIntTypeToStringType (int dbmsType)
  {
    // SqlServer is also the result for INVALID_DBMS_TYPE and any unmatched code.
    String result = RELN_DBMS_TYPE_SQL_SERVER;

       if (dbmsType == REPOS_DB_ORACLE) {
          result = RELN_DBMS_TYPE_ORACLE;
       }
       else if (dbmsType == REPOS_DB_DB2) {
           result = RELN_DBMS_TYPE_DB2;
       }
       else if (dbmsType == REPOS_DB_INFORMIX) {
           result = RELN_DBMS_TYPE_INFORMIX;
       }
       else if (dbmsType == REPOS_DB_SQL_ANYWHERE) {
           result = RELN_DBMS_TYPE_SQL_ANYWHERE;
    }

    return result;
  }


  public final void setDBMS(int dbmsType)
      throws RepositoryException {
         // Accepts only the Oracle, SQL Server and DB2 codes; any other code, including Informix
         // and SQL Anywhere, raises RepositoryException with the code and the definition name.
         if (dbmsType == REPOS_DB_ORACLE) {
            dbms = RELN_DBMS_TYPE_ORACLE;
         }
        else if (dbmsType == REPOS_DB_SQL_SERVER) {
            dbms = RELN_DBMS_TYPE_SQL_SERVER;
        } else if (dbmsType == REPOS_DB_DB2) {
            dbms = RELN_DBMS_TYPE_DB2;
        }
         else {
            throw new RepositoryException(msg.generateMsg(2174, 6, String.valueOf(dbmsType), getEntityName()));
      }
      dirty = true;
      poolInitialized = false;
   }
  public final boolean getIsFrozenVersion() {
    return isFrozenVersion;
  }

  public final void setIsFrozenVersion(boolean isFrozen) {
    isFrozenVersion = isFrozen;
    dirty = true;
  }

  public final void setIsNewObject(boolean isNew) {
    isNewObject = isNew;
  }

    public final boolean getIsNewObject() {
    return isNewObject;
  }

  public final void setGlobalDefaults(RelnDefinitionGlobalDefaults defaults) {
    globalDefaults = defaults;
  }

  public final RelnDefinitionGlobalDefaults getGlobalDefaults() {
    return globalDefaults;
  }

  public boolean isGlobalDefault() {
    return isGlobalDefault(getEntityName());
  }

  public static boolean isGlobalDefault(String relName) {
    // Matching ignores case and null is never the global default; the name contains spaces, which
    // is why validateName exempts it.
    return relName != null &&
        relName.equalsIgnoreCase("System Global Defaults");
  }

  public final void setRelationshipDefinitionName(String name)
      throws RepositoryException {
    // The new name is validated before anything changes; on success, the newest version of each
    // role takes the new owner name.
    validateName(name);
    setEntityName(name);

    if (roles != null) {
      for (Enumeration e = roles.elements(); e.hasMoreElements();) {
        getRoleFromTableEntry((SubEntityWrapper) e.nextElement()).setOwnerName(name);
      }
    }
  }

  private ReposRelnRole getRoleFromTableEntry(SubEntityWrapper roleStruct) {
    // Picks the newest version held by the wrapper.
    return getRoleFromTableEntry(roleStruct, roleStruct.size()-1);
  }

  private ReposRelnRole getRoleFromTableEntry(SubEntityWrapper roleStruct, int iteration) {
    if (roleStruct != null) {
    return (ReposRelnRole) roleStruct.getDelegate(iteration);
    }
    return (ReposRelnRole) null;
  }

  /**
   * Null, empty and whitespace-only strings all count as unspecified.
   */
  private static boolean isUnspecified(String s) {
    if (s == null)
      return true;
    s = s.trim();
    return s.equalsIgnoreCase("");
  }

  // Get repository user and password from the configuration
  public static String getRepositoryDbmsLoginName() {
    // Reads the REPOSITORY section of the configuration; a missing attribute falls back to
    // CxContext.userId, which may be null.
    String result;
    try {
      result = CxContext.config.getAttrValue(
                             "REPOSITORY",
           DBMS_USER_NAME_CONFIG_PROP);
    }
    catch (CxConfigException ce) {
      result = CxContext.userId;
    }
    return result;
  }

  public static String getRepositoryDbmsPassword() {
    String result;
    try {
      result = CxContext.config.getAttrValue(
                              "REPOSITORY",
            DBMS_PASSWORD_CONFIG_PROP);
    }
    catch (CxConfigException ce) {
      // A missing attribute falls back to CxContext.password; null becomes "".
      result = CxContext.password;
    }
    return (result != null) ? result : "";
  }

  //----------------------------------------------------------------
  // Return a connection to this relationship's runtime database;
  // unless 'minimal', the runtime accessors are registered on it.
  //----------------------------------------------------------------

  public PersistentSession getRelationshipConnection(boolean minimal)
      throws RepositoryException {

      // With minimal false, the id generator and every eligible role's runtime accessors are
      // registered on the connection before it is returned.
      PersistentSession rc = getRelConnection();
    if (!minimal) {
      registerRuntimeAccessors(rc);
    }

    return rc;
  }

/**
 * Tells whether the runtime schema is in sync with this definition.
 * @return boolean
 */
 public boolean hasCompatibleRuntimeSchema (){
   // Bit 0 is cleared by write and update before persisting and set again only after DDL has run.
   return ((status & STATUS_RUNTIME_SCHEMA_COMPATIBLE) == STATUS_RUNTIME_SCHEMA_COMPATIBLE);
 }

 /**
 * Get a connection with the runtime accessors registered
 * @return PersistentSession the connection
 */
public PersistentSession getRelationshipConnection() throws RepositoryException
{
  return getRelationshipConnection(false);
}


  public PersistentSession getRelConnection()
       throws RepositoryException {
  PersistentSession connection = null;
    // The first call passes the resolved URL, login, clear password and type name to
    // getConnection; later calls take a connection from the pool until a connection setter resets
    // the flag.
    if (!poolInitialized) {
      connection = getConnection(getDbmsURL(),
                 getDbmsLoginName(),
                                             getDbmsPassword(false),
                               dbmsIntTypeToStringType(getDBMS()));
      poolInitialized = true;
    }
      else {
        connection = getConnectionFromPool();
      }
    return connection;
  }

  private CxVector getUpdateVector()
      throws RepositoryException {

    // Example: [name, version, structure, status, frozen, type, url, dbms, login, password]
    // becomes [structure, status, frozen, type, url, dbms, login, password, name, version], the
    // order updateQuery binds.
    CxVector updateVec = mapToVector();

    // Move key columns to end of list
    String name = (String)updateVec.firstElement();
    updateVec.removeElementAt(0);

    String version =  (String)updateVec.firstElement();
    updateVec.removeElementAt(0);

    updateVec.addElement(name);
    updateVec.addElement(version);
    return updateVec;
  }

  private final CxVector getUpdateStateVector()
        throws RepositoryException {

    CxVector updateVec = new CxVector();
    validateObjectAttributes();

    // Writes the whole bitmask, so the static and cached flags are saved along with the state.
    updateVec.addElement(new Integer(status));
    updateVec.addElement(getEntityName());
    updateVec.addElement(getEntityVersion().toString());
    return updateVec;
  }

  private final CxVector getUpdatePasswordVector()
      throws RepositoryException {

        CxVector updateVec = new CxVector();
    validateObjectAttributes();

    // The stored cipher text is written as is; when the definition has no own password, the
    // fallback value is returned by getDbmsPassword instead.
    updateVec.addElement(getDbmsPassword(true));
    updateVec.addElement(getEntityName());
    updateVec.addElement(getEntityVersion().toString());

    return updateVec;
    }

  private final CxVector getUpdateDbmsURLVector()
      throws RepositoryException {

        CxVector updateVec = new CxVector();
    validateObjectAttributes();

    updateVec.addElement(getDbmsURL());
    updateVec.addElement(getEntityName());
    updateVec.addElement(getEntityVersion().toString());

    return updateVec;
    }

  private void registerRuntimeAccessors(PersistentSession c)
      throws RepositoryException {

    // The id generator is registered once per session, judged by its accessor name. The roles are
    // handled on every call.
    if (!runtimeAccessorsAlreadyRegistered(c)) {
      setIdGenAccessors();
      registerRuntimeSQLAccessors(c);
    }
    if (roles != null) {
      Enumeration rolesList = roles.elements();
      while (rolesList.hasMoreElements()) {
              ReposRelnRole rl = getRoleFromTableEntry((SubEntityWrapper)rolesList.nextElement());
              // Each role gets the resolved DBMS and the delete sequence name before it registers
              // its accessors. Generic roles of identity relationships are skipped, as in start.
              rl.setRuntimeDBMS(getDBMS());
              rl.setLogicalDeleteSeqName(LOGICAL_DELETE_SEQUENCE_NAME);

              // generic roles of identity relationships have no runtime accessors
       	      if (relationshipType.equals(RELN_TYPE_IDENTITY) && rl.getRoleType().equals("Generic"))
                  continue;

              rl.registerRuntimeAccessors(c, lastStartDate);

      } // endwhile
    }  // endif non-null roles

  }

  private boolean runtimeAccessorsAlreadyRegistered(PersistentSession c) {
    return c.isAccessorRegistered(ID_GENERATOR);
  }

  private void setIdGenAccessors() {
    // Example: on SQL Server this gives "{call CxReposSequence_SP (?) }"; on Oracle for Cust
    // 1.2.0, "{call Cust_1_2_0_SP (?) }".
    ID_GENERATOR_ACCESSOR =
      "{call " + getRuntimeSequenceSP() + " (?) }";
  }

  private void registerRuntimeSQLAccessors(PersistentSession c)
        throws RepositoryException {

    try {
      c.registerAccessor(ID_GENERATOR, ID_GENERATOR_ACCESSOR);
    }
    catch (DuplicateAccessorException e) {
      // accessor is already registered
      ;
    }
    catch (PersistentSessionException e) {
          throw new RepositoryException(e.getExceptionObject());
    }
  }

  private String getRuntimeSequenceName() {
    StringTokenizer st = null;
    String sequenceName = null;

    // The version's dots and whitespace act as separators and their parts are joined with "_".
    // Example: Cust with version 1.2.0 gives Cust_1_2_0. Other DBMS types use the one shared table
    // name.
    if (getDBMS() == REPOS_DB_ORACLE || getDBMS() == REPOS_DB_DB2){
      st = new StringTokenizer(getEntityVersion().toString(), ". \t\n\r");
      String verDigits = "";
      while (st.hasMoreTokens()) {
        verDigits += st.nextToken();
        if (st.hasMoreTokens()){
            verDigits += "_";
      }
    }
      sequenceName = getEntityName() + "_" + verDigits;
    } else {
      sequenceName = IDENTITY_TABLE; // normal case for MSSQL
    }
    return (sequenceName);
  }

  private String getRuntimeSequenceSP() {
    return (getRuntimeSequenceName() + "_SP");
  }

  public CxVector getIdGenInputVector() {
    // The generated procedures take no input parameters, so no input vector is built.
    return (CxVector)null;
  }


  public CxVector getIdGenOutputVector() {
    // Slot 0 stays null and slot 1 holds the output parameter, matching
    // ID_GENERATOR_SPROC_ID_INDEX. Oracle and DB2 get the type in upper case.
    CxVector outputVec = new CxVector(2); // set starting size to 2

    StoredProcedureOutParam out;
    String idType;

    if ((getDBMS() == REPOS_DB_ORACLE) || (getDBMS() == REPOS_DB_DB2)) {
      idType = "INTEGER";
    }
    else {
      idType = "integer";
    }
    out = new StoredProcedureOutParam(
              ID_GENERATOR_SPROC_ID_INDEX, idType);
    outputVec.setSize(2);
    outputVec.setElementAt(out, ID_GENERATOR_SPROC_ID_INDEX);
    return outputVec;
  }

  public static boolean stringIsLettersAndDigitsWithFirstCharacterALetter(String s) {

    // Uses Character.isLetter and isLetterOrDigit, so non-ASCII letters and digits also pass.
    // Example: "Cust1" is accepted, while "1Cust", "Cust_1" and "" are rejected.
    if (s == null) {
      return false;
    }

    if (s.length() == 0) {
      return false;
    }

    char[] text = s.toCharArray();

    if (!Character.isLetter(text[0])) {
     return false;
    }

    for (char a : text) {
      if (!Character.isLetterOrDigit(a)) {
        return false;

      }

    }
    return true;

  }

public void validateName(String name) throws RepositoryException {
  // The format is checked before the length. Example: "Customer9" passes the format check but has
  // nine characters and fails the length check.
  if (isGlobalDefault(name))
  {
    return;
  }

  if ((name == null) || (!stringIsLettersAndDigitsWithFirstCharacterALetter(name))) {
      throw new RepositoryException(
                  msg.generateMsg(2205, 6, name));
  }

  if (name.length() > MAX_NAME_SIZE) {
      throw new RepositoryException(
           msg.generateMsg(2206, 6, name, String.valueOf(MAX_NAME_SIZE)) );
  }
}

  public int getState() {
    // A status with no state bit, for example 1 (compatible only), is reported as active.
    int state = getStatus() & STATE_MASK;

    if (state == 0) {
      state = STATUS_ACTIVE_STATE;
    }

    return state;
  }

  // Tells whether the engine's copy of the named relationship is active.
  public boolean isSnapshotActive(String entityName) {

    // Looks at the engine's copy, not this object; a name the engine does not know counts as not
    // active.
    ReposRelnDefinition snapshot = null;

    try {
      snapshot = EngineGlobals.getEngine().getRelationship(entityName);
    }
    catch (MetaDataNotFoundException e) {
        return false;
    }
    return snapshot.isActive();
  }

  public boolean isSnapshotActive() {
    return isSnapshotActive(getEntityName());
  }

  public boolean isActive() {
    // Needs both an active (or empty) state and the compatible bit. Example: status 10 binary
    // (active) is false, and 11 binary is true.
    int state = getStatus() & STATE_MASK;
    if ((state == STATUS_ACTIVE_STATE || (state == 0)) && hasCompatibleRuntimeSchema())
       return true;
    return false;
  }

  public boolean isDeActive() {
    int state = getStatus() & STATE_MASK;
    if (state == STATUS_DE_ACTIVE_STATE)
       return true;
    return false;

  }

  public boolean isUnAvailable() {
    int state = getStatus() & STATE_MASK;
    if (state == STATUS_UNAVAILABLE_STATE)
       return true;
    return false;
  }

  public boolean isPause() {
    int state = getStatus() & STATE_MASK;
    if (state == STATUS_PAUSE_STATE)
       return true;
    return false;
  }

  public void setState(int state)
  {
      // A state bit is required (cannot change only schema compatibility)
      if ((state & STATE_MASK) == 0)
        return;

      //clear all state bits
      status &= ~(STATE_MASK);
      //Set new state bit
      status |= state;
  }

/**
 * Tells whether this is a static relationship.
 * @return boolean true if the static bit is set
 */
public boolean getIsStatic() {
  // Clearing the static bit does not clear the cached bit.
  return ((status & STATUS_STATIC) == STATUS_STATIC);
}


public void setIsStatic(boolean statc){
  // dirty is set only when the bit is turned on.
  status &= ~(STATUS_STATIC);
  if(statc)
  {
     status |= STATUS_STATIC;
         dirty = true;
  }
}


/**
* Tells whether this is a cached relationship.
*
* @return boolean true if the cached bit is set
*/
public boolean getIsCached() {
  return ((status & STATUS_CACHED) == STATUS_CACHED);
}

public void setIsCached(boolean cached) throws RepositoryException {

  // Turning caching off always succeeds; turning it on requires the static bit, and otherwise
  // raises RepositoryException after the bit has been cleared.
  status &= ~(STATUS_CACHED);

  if (cached)
  {
     //only setOn if its static
     if (getIsStatic())
     {
        status |= STATUS_CACHED;
     }
     else
     {
         throw new RepositoryException(msg.generateMsg(2252, 6, getEntityName()));
     }
  }

  dirty = true;
  // if on disk copy has compatible runtime schema update it
  if (hasCompatibleRuntimeSchema()) {
    try {
      updateStateInfo();
      EngineGlobals.getEngine().updateRelationshipDefinitionTable(this);
   }
  catch (RepositoryException e) {
     throw e;
    }
  }

  //Check if there's an active cached copy of this Defn.
  if (isSnapshotActive() && isActive()) {
  // Route change to cache
  EngineGlobals.getEngine().updateRelationshipDefinitionTable(this);
  }

}

  //-----------------------------------------------------
  // CwRunnable interface
  //-----------------------------------------------------

  public String getName() {
    // Example: relationship Cust gives "Relationship Cust".
    return REL_HEADER + getEntityName();
  }

   // Checks the runtime tables and stored procedures, then marks this
   // relationship active on disk and in the engine.
   public void start()
       throws RepositoryException {
     // Does nothing when the engine copy is already active and refuses an unavailable definition.
     // It checks that each eligible role's runtime table and stored procedure exist, then writes
     // the active state to the repository and refreshes the engine copy and domain member.
     PersistentSession c = null;
     boolean txPending = false;

     if (isSnapshotActive()) {
        return;
     }

     if (this.isUnAvailable()) {
        throw new RepositoryException(
            msg.generateMsg(2217, 6));
     }
        // No accessors are registered on this connection; it is used only for the existence checks
        // and is released in the finally block.
        c = getRelConnection();//create connection
      txPending = false;
      try {
       //Search Sprocs and tables in UserID connection.
       Enumeration   list = getAllRoles();
       ReposRelnRole role;
       String        tableName;
       String        tableOwner;
       String        procName;
       String        procOwner;

       while (list.hasMoreElements()) {
          role = (ReposRelnRole) list.nextElement();
          String roleType = role.getRoleType();

   	      if (relationshipType.equals(RELN_TYPE_IDENTITY) && roleType.equals("Generic"))
              continue;

        role.setRuntimeDBMS(getDBMS());
        tableName = role.getFullyFormedRunTimeTableName();
        tableOwner = role.getRunTimeTableOwner();
        procName = role.getFullyFormedRunTimeSprocName();
        procOwner = role.getRunTimeSprocOwner();

        // Empty owners become null so the check uses the connection's own schema.
        if("".equals(tableOwner)){
          tableOwner = null;
        }

        if("".equals(procOwner)){
           procOwner = null;  //takes current connection's owner
        }

        // Roles whose table or procedure name comes back null are not checked.
        if (tableName != null && procName != null) {
            boolean isTableExists = c.existsTable(null, tableName);
            boolean isSProcExists = c.existsStoredProcedure(procOwner, procName);

            if(!(isTableExists && isSProcExists))
                throw new RepositoryException(
                    msg.generateMsg(2217, 6));
        }

       } //endwhile

      }
      catch (PersistentSessionException pse) {
         throw new RepositoryException(pse.getExceptionObject());
      }
      finally {
      	if (c != null)
      		c.release();
      }

     c = getConnection();

     // The previous state is kept so it can be restored when the state write fails.
     int currState = getState();

     setState(STATUS_ACTIVE_STATE);
     txPending = true;
     try {
        txPending = false;
        c.beginWork();
        txPending = true;
        c.executeImmediate(updateStateQuery, getUpdateStateVector());
        // Zero rows updated means this definition has no stored row: the state is restored, the
        // empty transaction is committed and RepositoryException is raised.
        if (c.getUpdateCount() <= 0) {
           setState(currState);
               c.commit();
               c.release();
               throw new RepositoryException(
                     msg.generateMsg(2114, 6, "",
             "relationship definition ", getEntityName()));
           }

           c.commit();
           txPending = false;
           c.release();
     }
     catch (PersistentSessionException pse) {
        if (txPending) {
           try {
             setState(currState);
             c.rollback();
           }
           catch (PersistentSessionException pse1)
           {
              //no-op: from if (txPending)
          }
        }
            c.release();
            throw new RepositoryException(pse.getExceptionObject());
     }

   // Runs only after the state commit, so the engine sees the active state that is on disk.
   EngineGlobals.getEngine().updateRelationshipDefinitionTable(this);
    updateDomainMemberIdentities();
    // Recorded after a successful start and handed to roles on the next accessor registration.
    lastStartDate = new Date();
   }

public void stop() throws RepositoryException {

    // Acts only when the engine copy is active. The copy is made inactive first, so
    // incrementSnapshotUseCount stops counting new uses while the loop waits for existing ones to
    // be released.
    if (isSnapshotActive()) {
       deactivateSnapshot(getEntityName());
       // Wait until the engine's copy is no longer in use
       while (snapshotInUse(getEntityName())) {
          try {
              Thread.sleep(100);
          }
          catch(InterruptedException ioe) {
             // if interrupted then we continue
          }
       }

       // Queued entries belonging to the engine copy are dropped before the stored state changes.
       CxContext.getGlobalInstanceQueue().deleteEntriesOfCaller(
                           getSnapshotCopy(getEntityName()), false);
       try {
          deactivateOnDiskImage();
       }
       catch (RepositoryException e) {
          // reset state
          setState(STATUS_ACTIVE_STATE);
          activateSnapshot(getEntityName());
          throw e;
       }

       // Bring the engine's copy in sync with the on-disk copy.
       EngineGlobals.getEngine().updateRelationshipDefinitionTable(this);
       updateDomainMemberIdentities();
    }
}


    // Tells whether the engine's copy of the named relationship is in use.
    public static boolean snapshotInUse(String entityName) {
        // Reads the count under the copy's lock; a name the engine does not know is never in use.
        boolean inUse = false;

        ReposRelnDefinition entry = getSnapshotCopy(entityName);

        if (entry != null) {
          synchronized(entry) {
            inUse = entry.inUse();
          }
        }
        return inUse;
    }

    // Counts a use of the engine's copy if it is active.
     public static boolean incrementSnapshotUseCount(String entityName)
     {
       // Counts a use only while the copy is active and reports whether it did. A caller that gets
       // true should later call decrementSnapshotUseCount.
       boolean inUse = false;

       ReposRelnDefinition entry = getSnapshotCopy(entityName);

       if (entry != null) {
        synchronized(entry) {
          if (entry.isActive()) {
            entry.incrementUseCount();
            inUse = true;
          }
        }
       }

       return inUse;
  }

    // Releases a use of the engine's copy.
    public static void decrementSnapshotUseCount(String entityName) {
        // Never lets the count drop below zero, because decrementUseCount itself checks for a
        // positive count.
        ReposRelnDefinition entry = getSnapshotCopy(entityName);
        if (entry != null) {
            synchronized(entry) {
                if (entry.inUse()) {
                    entry.decrementUseCount();
                }
            }
        }
    }

	public static void clearSnapshotUseCount(String entityName) {
	   // Resets the count regardless of outstanding uses, which releases a waiting stop at once.
	   ReposRelnDefinition entry = getSnapshotCopy(entityName);
       if (entry != null) {
    	   synchronized(entry) {
	           entry.setUseCount(0);
	       }
	   }
	}

    /**
     * These change only the engine copy's in-memory state, under its lock, and write nothing to
     * the repository.
     */
    public static void deactivateSnapshot(String entityName) {
         ReposRelnDefinition entry = getSnapshotCopy(entityName);
         if (entry != null) {
             synchronized(entry) {
                 entry.setState(STATUS_DE_ACTIVE_STATE);
	          }
	     }
    }

    public static void activateSnapshot(String entityName) {
         ReposRelnDefinition entry = getSnapshotCopy(entityName);
         if (entry != null) {
             synchronized(entry) {
                 entry.setState(STATUS_ACTIVE_STATE);
	          }
	     }
    }

    private static ReposRelnDefinition getSnapshotCopy(String entityName) {
       // Returns null rather than throwing when the engine has no such relationship, so the static
       // helpers can skip it.
       ReposRelnDefinition entry = null;

       try {
          entry = EngineGlobals.getEngine().getRelationship(entityName);
       }
       catch (MetaDataNotFoundException e) {
          entry = null;
       }
       return entry;
   }

	// True if this relationship is active and has outstanding uses.
	protected boolean inUse() {
       // Counted uses still count after the copy is deactivated, so stopping waits on them.
       return (inUseCount > 0);
   }


     /**
      * These helpers are called while synchronized on the instance by the static snapshot methods
      * above.
      */
     protected void setUseCount(int count) {
       inUseCount = count;
   }

   protected void incrementUseCount(){
       inUseCount++;
   }

   protected void decrementUseCount(){
       // An extra decrement at zero is ignored.
       if (inUseCount > 0) {
           inUseCount--;
       }
   }


     public void deactivateOnDiskImage()
        throws RepositoryException {

        // Sets the inactive state in memory first; if the write fails the memory state stays
        // inactive, and stop resets it.
        boolean txPending = false;
        // Change state
        setState(STATUS_DE_ACTIVE_STATE);
        PersistentSession c = getConnection();

       try {
          c.beginWork();
          txPending = true;
          c.executeImmediate(updateStateQuery, getUpdateStateVector());
           // Zero rows updated commits the empty transaction and raises RepositoryException.
           if (c.getUpdateCount() <= 0) {
                   c.commit();
                   txPending = false;
                   c.release();
                   throw new RepositoryException(
                        msg.generateMsg(2114, 6, "",
             "relationship definition ", getEntityName()));
                   }
                    c.commit();
            txPending = false;
            c.release();
        }
        catch(PersistentSessionException pse) {
        if (txPending) {
                 try {
                     c.rollback();
                  }
                 catch(PersistentSessionException pse1) {
                     // no-op : from if (txPending)
                  }
                }
               c.release();
               throw new RepositoryException(pse.getExceptionObject());
              }
     }

   /**
    * Writes the current status to the repository.
    * @throws RepositoryException
    */
   public void updateStateInfo()
       throws RepositoryException {
       // Writes the whole status bitmask, state and flags together, in its own repository
       // transaction. setIsCached calls it when the compatible flag is set.
       boolean txPending = false;

    PersistentSession c = getConnection();
       try {
          c.beginWork();
          txPending = true;
          c.executeImmediate(updateStateQuery, getUpdateStateVector());
           if (c.getUpdateCount() <= 0) {
                   c.commit();
                   txPending = false;
                   c.release();
                   throw new RepositoryException(
                        msg.generateMsg(2114, 6, "",
             "relationship definition ", getEntityName()));
                  }
                  c.commit();
            txPending = false;
            c.release();
        }
        catch(PersistentSessionException pse) {
        if (txPending) {
                 try {
                     c.rollback();
               }
                catch(PersistentSessionException pse1) {
                     // no-op : from if (txPending)
                 }
              }
          c.release();
          throw new RepositoryException(pse.getExceptionObject());
          }

    }

public Set getDirectDependentKeys()
    throws RepositoryException {

    // Reports no dependents.
    Set results = new HashSet();
    return(results);
}

public Set getDirectPrerequisiteKeys()
    throws RepositoryException {
    // Each business object named by this relationship's roles becomes a prerequisite key of the
    // business object specification kind.
    Set results = new HashSet();
    Enumeration objnames = new ReposRelnRole().retrieveBusObjForOwner(getEntityName());

    while (objnames.hasMoreElements()) {
       String name = (String) objnames.nextElement();
       results.add(new ReposComponentKey(ReposBusObjSpecification.class, name));
    }

    return(results);
}


    public ComponentDescriptor getAComponentDescriptor(String name)
          throws RepositoryException
    {
       // Returns the highest stored content version of the name.
       return retrieve(name);
    }

	public void getAllRelnsProperties(ObjectProperties objProperties)
			throws RepositoryException {
		try {
			// Adds one object per stored definition, with the global default excluded by
			// retrieve(), carrying a single IsStatic property. Errors are logged and rethrown.
			Enumeration allRelnDefs = this.retrieve();
			ReposRelnDefinition relnDef;
			String relnName;
			boolean isStatic;

			while (allRelnDefs.hasMoreElements()) {
				relnDef = (ReposRelnDefinition) allRelnDefs.nextElement();
				relnName = relnDef.getEntityName();
				isStatic = relnDef.getIsStatic();

				object tempObj = new object();
				tempObj.name.setValue(relnName);
				tempObj.type.setValue("Relationship");
				property tempProp = new property();
				tempProp.name.setValue("IsStatic");
				tempProp.value.setBoolValue(isStatic);
				tempObj.property.add(tempProp);
				objProperties.object.add(tempObj);
			}
		}
		catch (RepositoryException e) {
			CxContext.log.logMsg(e.getLocalizedMessage());
			throw e;
		}
	}

	public void getRelnProperties(ObjectProperties objProperties, String relnName)
			throws RepositoryException {
		try {
			// Uses the highest stored version of the name; an unknown name raises
			// ReposEntityNotFoundException, which is logged and rethrown.
			ReposRelnDefinition reln = retrieve(relnName);
			boolean isStatic = reln.getIsStatic();

			object tempObj = new object();
			tempObj.name.setValue(relnName);
			tempObj.type.setValue("Relationship");
			property tempProp = new property();
			tempProp.name.setValue("IsStatic");
			tempProp.value.setBoolValue(isStatic);
			tempObj.property.add(tempProp);
			objProperties.object.add(tempObj);
		}
		catch (RepositoryException re) {
			CxContext.log.logMsg(re.getLocalizedMessage());
			throw re;
		}
	}

	public String getComponentType() {
      return "Relationship";
   }
}
