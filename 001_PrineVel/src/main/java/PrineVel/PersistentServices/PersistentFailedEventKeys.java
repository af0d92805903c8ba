/*
 * Keeps, in one repository table, the key name and value pairs of failed events, one row per key,
 * found by connector name and queue index. initAccessors fills the inherited statement names and
 * SQL text, and the session runs the statements by name through doService. createSchema builds the
 * table with DBMS-specific SQL and records its version. If the upgrade constructor found the
 * older-named table, createSchema copies that table's rows into the new one and drops it. upgrade
 * alters an existing table by its stored version. The write overloads first delete a key's rows
 * and then insert one row per key pair, and the read methods take a pooled connection that they
 * release themselves.
 */
package PrineVel.PersistentServices;

import PrineVel.CxAttrNameValueString;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.EngineGlobals;
import PrineVel.EngineInterface;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentFailedEventKeysException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPObject;

import Server.RepositoryServices.ReposVersion;
import Server.SubmissionServices.SubmissionManager;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This class provides an abstraction to working with keys that failed for an event.
 **/
public class PersistentFailedEventKeys extends TemporaryPersistentEntity
{
    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";

    private final String connectorName          = null;
    private final int queueIndex                = 0;

    /**
     * Set only by checkIfOldTableExistsForUpgrade and read by createSchema to decide whether to
     * migrate; it stays false unless the constructor was called with upgrade true.
     */
    private boolean oldTableExists = false;

    private static final String OLD_FAILED_EVENT_KEYS_TABLE_NAME = "CxReposFailedEventKeys";
    public static final String FAILED_EVENT_KEYS_TABLE_NAME = "CxFailedEventKeys";
    /**
     * Stored as the table version by createSchema; upgrade also moves older tables to this
     * version.
     */
    private static final String FAILED_EVENT_KEYS_TABLE_VERSION_NUMBER = "4.2.0";
    
    /**
     * Column type for keyName and keyValue on SQL Server and SQL Anywhere, used both when the
     * table is created and in alterSQLTableSchema.
     */
    private static final String REPOS_DBMS_LONG_NAME_ATTRIBUTE_SQL_SERVER     = "nvarchar(255)";

    /**
     * Set only by the String constructor; under the other constructors it is null, so messages
     * built from it begin with "null:".
     */
    private String msgPrefix;

    public PersistentFailedEventKeys()
    {
        super();
        // Passing true registers only the statement names, so the SQL text fields are not built
        // here.
        initAccessors(true);
    }

    public PersistentFailedEventKeys(boolean upgrade) throws PersistentFailedEventKeysException
    {
        super();
        initAccessors(true);
        // The probe opens its own session and throws if the existence check fails, so construction
        // fails with it.
        if (upgrade)
            checkIfOldTableExistsForUpgrade();
    }

    public PersistentFailedEventKeys(String msgPrefix) throws PersistentFailedEventKeysException
    {
        super();
        this.msgPrefix = msgPrefix;
        // Like the default constructor, only the statement names are set here.
        initAccessors(true);
    }
    
 

    public void initAccessors()
    {
        // Builds both the statement names and the SQL text.
        initAccessors(false);
    }

    public void initAccessors(boolean useNamesOnly)
    {
        // The old-table variant uses the same statement names, so whichever of the two methods ran
        // last decides what SQL those names map to when registerAccessors is called.
        myTableName = FAILED_EVENT_KEYS_TABLE_NAME;

        WRITE                                   = "FEKWrite";
        UPDATE                                  = "FEKUpdate";
        RETRIEVE                                = "FEKRetrieve";
        DELETE                                  = "FEKDelete";
        PREDICATE_RETRIEVE                      = "FEKPredRetrieve";
        FIND_QIDS_FAILED_EVENTS_SORTED          = "FEKQIdSort";
        // Returning early leaves every SQL text field with whatever value it held before.
        if (useNamesOnly)
            return;

        RETRIEVE_ACCESSOR                       = new StringBuffer().append("select * from ").append(myTableName).toString();
        // Returns keyName then keyValue, the column order that mapToCxAttrNameValueString reads by
        // position.
        RETRIEVE_ACCESSOR_WITH_PREDICATE        = new StringBuffer().append("select keyName, keyValue from ").append(myTableName).append(" where connectorName = ? and queueIndex = ?").toString();
        DELETE_ACCESSOR                         = new StringBuffer().append("delete from ").append(myTableName).append(" where connectorName = ? and queueIndex = ?").toString();
        UPDATE_ACCESSOR                         = new StringBuffer().append("select * from ").append(myTableName).toString();
        // The four parameters follow the column order connectorName, queueIndex, keyName,
        // keyValue, which is the order the write methods build their records in.
        WRITE_ACCESSOR                          = new StringBuffer().append("insert into ").append(myTableName).append(" values (?, ?, ?, ?)").toString();
        // Ordering by queueIndex puts equal indexes next to each other, and setNumKeys counts
        // those runs.
        FIND_QIDS_FAILED_EVENTS_SORTED_ACCESSOR = new StringBuffer().append("select queueIndex from ").append(myTableName).append(" where connectorName = ? order by queueIndex").toString();;
    }
    
    public void initAccessorsForOldTable()
    {
        // Used only while createSchema reads the old table; no sorted queue index statement is set
        // for it.
        myTableName = OLD_FAILED_EVENT_KEYS_TABLE_NAME;

        WRITE                                   = "FEKWrite";
        UPDATE                                  = "FEKUpdate";
        RETRIEVE                                = "FEKRetrieve";
        DELETE                                  = "FEKDelete";
        PREDICATE_RETRIEVE                      = "FEKPredRetrieve";

        // Statements are fixed strings here because the old table name is a constant.
        RETRIEVE_ACCESSOR                       = "select * from CxReposFailedEventKeys";
        RETRIEVE_ACCESSOR_WITH_PREDICATE        = "select keyName, keyValue from CxReposFailedEventKeys where connectorName = ? and queueIndex = ?";
        DELETE_ACCESSOR                         = "delete from CxReposFailedEventKeys where connectorName = ? and queueIndex = ?";
        UPDATE_ACCESSOR                         = "select * from CxReposFailedEventKeys";
        WRITE_ACCESSOR                          = "insert into CxReposFailedEventKeys values (?, ?, ?, ?)";
    }
    
    /*
     * Determines whether the old failed event keys table exists.
     * This flag is used in createSchema to migrate the data under the old table into the new table.
     */
    private void checkIfOldTableExistsForUpgrade() throws PersistentFailedEventKeysException
    {
        // first check if the table exists
        PersistentSession ses = null;
        try
        {
            // The session is released on both the success and the failure path.
            ses = EngineGlobals.getPersistentSession(2);
            if (ses.existsTable(null, OLD_FAILED_EVENT_KEYS_TABLE_NAME) == true)            
                oldTableExists = true;
            else
                oldTableExists = false;
        }
        catch (InterchangeExceptions e)
        {
            if (ses != null)
                ses.release();

            // At this point myTableName already holds the new table name, because initAccessors
            // ran in the constructor before this probe.
            CxVector vec = new CxVector(2);
            vec.addElement( myTableName );
            vec.addElement( e.getMessage() );
            CxExceptionObject excep = msg.generateMsg(2164, 8, vec );
            excep.setExceptionStackString( e );

            throw new PersistentFailedEventKeysException( excep );
        }
        ses.release();        
    }
    
    /**
     * Creates the failed event keys table for the configured DBMS and, if the
     * old table exists, moves its rows into the new table.
     * @param ses The persistent session to do the work over.
     **/

    public void createSchema(PersistentSession ses) throws PersistentFailedEventKeysException
    {
        // Acquired only on the migration path, so the catch releases it only when it is non-null.
        PersistentSession retrieveSes = null;

        CxContext.log.logMsg(CxContext.msgs.generateMsg(5029, 2, "event management", FAILED_EVENT_KEYS_TABLE_NAME));
        try
        {
                // different repository types will need different sql
                if (getConfiguredDbms() == ConnectionCache.DB_ORACLE)
                {
                    // The Oracle, DB2 and Informix branches create the same four columns and
                    // differ only in their index clauses.
                    ses.executeImmediate("create table " + FAILED_EVENT_KEYS_TABLE_NAME + " (" +
                                             "connectorName varchar(255), " + 
                                             "queueIndex int, " +
                                             "keyName varchar(255), " + 
                                             "keyValue varchar(255))");
                    // The unique index on connectorName, queueIndex and keyName allows only one
                    // row per key name for each event, so a repeated key name makes the insert
                    // fail.
                    ses.executeImmediate("create unique index FailedEventKeyIndex on " + FAILED_EVENT_KEYS_TABLE_NAME + "(connectorName, queueIndex, keyName)");
                }
                else if (getConfiguredDbms() == ConnectionCache.DB_DB2)
                {
                    ses.executeImmediate("create table " + FAILED_EVENT_KEYS_TABLE_NAME + " (" +
                                             "connectorName varchar(255), " + 
                                             "queueIndex int, " +
                                             "keyName varchar(255), " + 
                                             "keyValue varchar(255))");
                    // DB2 index is also clustered and allows reverse scans.
                    ses.executeImmediate("create unique index FailedEventKeyIdx on " + FAILED_EVENT_KEYS_TABLE_NAME + "(connectorName, queueIndex, keyName) cluster allow reverse scans");
                }
                else if (getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER || getConfiguredDbms() == ConnectionCache.DB_SQL_ANYWHERE)
                {
                    // key name and key value columns are nvarchar(255) here
                    ses.executeImmediate("create table " + FAILED_EVENT_KEYS_TABLE_NAME + " (" +
                                             "connectorName varchar(255), " + 
                                             "queueIndex int, " +
                                             "keyName "+ REPOS_DBMS_LONG_NAME_ATTRIBUTE_SQL_SERVER +", " + 
                                             "keyValue "+ REPOS_DBMS_LONG_NAME_ATTRIBUTE_SQL_SERVER +")");
                    // Index column names are written with capitals here; the same form is used by
                    // upgrade and alterSQLTableSchema when they recreate this index.
                    ses.executeImmediate("create unique clustered index FailedEventKeyIndex on " + FAILED_EVENT_KEYS_TABLE_NAME + "(ConnectorName, QueueIndex, KeyName)");
                }
                else if (getConfiguredDbms() == ConnectionCache.DB_INFORMIX)
                { 
                    ses.executeImmediate("create table " + FAILED_EVENT_KEYS_TABLE_NAME + " (" +
                                             "connectorName varchar(255), " + 
                                             "queueIndex int, " +
                                             "keyName varchar(255), " + 
                                             "keyValue varchar(255))");
                    // Informix gets a clustered unique index on the same three columns.
                    ses.executeImmediate("create unique cluster index FailedEventKeyIndex on " + FAILED_EVENT_KEYS_TABLE_NAME + "(connectorName, queueIndex, keyName)");
                }
            else
                    throw new PersistentFailedEventKeysException(msg.generateMsg(2139, 6));
            // everything was successful, so save the version
            insertVersion( FAILED_EVENT_KEYS_TABLE_NAME, new CxVersion( FAILED_EVENT_KEYS_TABLE_VERSION_NUMBER ) );
            

            // Reached only after the new table is created and its version inserted, so the
            // migrated rows have a table to land in.
            if (oldTableExists == true)
            {
                CxVector failedKeys;
                CxVector failedKeysRecord;

                // retrieve the failed event keys from the old failed event keys table and copy them
                // into the new one
                retrieveSes = EngineGlobals.getPersistentSession(2);
                // When the pools match, the caller's session does all the work and retrieveSes is
                // only released at the end.
                boolean shared = false;
                // reuse the caller's session when both sessions belong to the same pool
                if (retrieveSes.getSessionPool().authenticate(ses.getSessionPool()) == true)
                    shared = true;

                // Collects every row of the old table, each as a CxVector of its four column
                // values.
                failedKeys = new CxVector();

                // init the accessors for the old failed event keys table
                initAccessorsForOldTable();
                // Old-table SQL is bound under the shared statement names on whichever session
                // will run the read.
                registerAccessors(shared ? ses : retrieveSes, true);
                // Reads the whole old table with the unfiltered RETRIEVE statement.
                retrieve(shared ? ses : retrieveSes, failedKeys);

                // next reinitialize the accessors for the new failed event keys table
                if (shared == true)
                {
                    // With a shared session the statement names still point at the old table, so
                    // the new-table SQL is rebuilt and registered before any write; with separate
                    // sessions ses is not registered again here.
                    initAccessors(false);
                    registerAccessors(ses, true);
                }

                // A failing write ends the loop by throwing, so the old table is dropped only
                // after every row was copied.
                for (Iterator it = failedKeys.iterator(); it.hasNext();)
                {
                    // The fourth element is keyValue; a null there is replaced before the insert.
                    failedKeysRecord = (CxVector) it.next();
                    // if the record contains a last element that is null, convert to a SQL NULL
                    if (failedKeysRecord.lastElement() == null)
                        failedKeysRecord.setElementAt(new CxSqlNull(5), 3);

                    // Rows are inserted on the caller's session, into whichever table its WRITE
                    // name is registered for.
                    write(ses, failedKeysRecord);
                }
                
                // need to drop the table and delete the version if everything was successful

                // drop the old table
                (shared ? ses : retrieveSes).executeImmediate("drop table " + OLD_FAILED_EVENT_KEYS_TABLE_NAME);
                // delete old table version stored in the repository
                deleteVersion(OLD_FAILED_EVENT_KEYS_TABLE_NAME);

                // Reached only on the success path; the catch below releases it if an exception
                // escapes earlier.
                retrieveSes.release();
            }
        }
        catch (InterchangeExceptions ex)
        {
            // Any failure in creation, version insert, migration or drop is reported with the
            // table name and cause.
            if (retrieveSes != null)
                retrieveSes.release();

            CxVector vec = new CxVector(2);
            vec.addElement( myTableName );
            vec.addElement( ex.getMessage() );
            CxExceptionObject excep = msg.generateMsg(2164, 8, vec );
            excep.setExceptionStackString( ex );

            throw new PersistentFailedEventKeysException( excep );
        }
    }



    /* perform the upgrade of the failed event keys
     */
    public boolean upgrade(PersistentSession repositorySes, CxVector upgradeVec) throws PersistentFailedEventKeysException
    {
        // Stays false when no schema change ran, even if the stored version is raised.
        boolean upgradeOccurred = false;
        
        CxVersion currentTableVersion;
        // Records the table version; it is only written to the repository in the second block.
        ReposVersion entity = new ReposVersion(FAILED_EVENT_KEYS_TABLE_NAME, FAILED_EVENT_KEYS_TABLE_VERSION_NUMBER);
        
        try
        {
            // A null version skips both blocks, so the method returns false and nothing is
            // changed.
            currentTableVersion = getVersion(FAILED_EVENT_KEYS_TABLE_NAME);

            // tables older than 4.1.1 get their indexes rebuilt and the connector name column altered
            if ( currentTableVersion != null && 
                 currentTableVersion.compareTo(new CxVersion(4,1,1)) < 0 && 
                 getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER )
            {
                // Leftover indexes are dropped only if they exist, and the unique index is created
                // only if it is missing, so running this block again does not fail on the indexes.
                if( repositorySes.existsIndex( null, FAILED_EVENT_KEYS_TABLE_NAME, "FailedEventKeyIndex11" ) )
                    repositorySes.executeImmediate( "drop index " + FAILED_EVENT_KEYS_TABLE_NAME + ".FailedEventKeyIndex11" );
                if( repositorySes.existsIndex( null, FAILED_EVENT_KEYS_TABLE_NAME, "FailedEventKeyIndex12" ) )
                    repositorySes.executeImmediate( "drop index " + FAILED_EVENT_KEYS_TABLE_NAME + ".FailedEventKeyIndex12" );

                // Changes the connectorName column type before the unique index is recreated on
                // it.
                repositorySes.executeImmediate("alter table "+FAILED_EVENT_KEYS_TABLE_NAME+" alter column ConnectorName varchar(255)");

                if( !repositorySes.existsIndex( null, FAILED_EVENT_KEYS_TABLE_NAME, "FailedEventKeyIndex" ) )
                    repositorySes.executeImmediate("create unique clustered index FailedEventKeyIndex on " + FAILED_EVENT_KEYS_TABLE_NAME + "(ConnectorName, QueueIndex, KeyName)");
                upgradeOccurred = true;
            }
			
            // Example: a SQL Server table at 4.1.0 runs the first block and then this one, ending
            // with nvarchar key columns and version 4.2.0; an Oracle table at 4.1.0 skips the
            // first block, only gets its version raised here, and the method returns false.
            if( currentTableVersion != null && currentTableVersion.compareTo(new CxVersion("4.2.0")) < 0 )
            {
                if( getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER ||
                    getConfiguredDbms() == ConnectionCache.DB_SQL_ANYWHERE)
                {
                   // Only the SQL Server family gets the nvarchar change.
                   alterSQLTableSchema(repositorySes);
                   upgradeOccurred = true;
                }
                    
                // The version is raised for every DBMS, whether or not a schema change ran.
                entity.setEntityVersion(new CxVersion("4.2.0"));
                entity.update(EngineGlobals.getPersistentSession(2, -1));
            }
        }
        catch( PrineVel.Exceptions.InterchangeExceptions e )
        {
            // Wraps the original exception object instead of building a new message.
            throw new PersistentFailedEventKeysException( e.getExceptionObject() );
        }
 
        return upgradeOccurred;
    }
    
    // alter the CxFailedEventKeys table schema
    private void alterSQLTableSchema(PersistentSession repositorySes) throws PersistentFailedEventKeysException
    {
        // KeyValue is altered first; the index is dropped before KeyName is altered and recreated
        // after it, because KeyName is one of its columns.
        try
        {
            // change the KeyValue column to nvarchar(255)
            repositorySes.executeImmediate("alter table " + FAILED_EVENT_KEYS_TABLE_NAME + " alter column KeyValue "+REPOS_DBMS_LONG_NAME_ATTRIBUTE_SQL_SERVER);
            // drop the current index on the table  
            if( repositorySes.existsIndex(null, FAILED_EVENT_KEYS_TABLE_NAME, "FailedEventKeyIndex") )
                repositorySes.executeImmediate("Drop Index " + FAILED_EVENT_KEYS_TABLE_NAME + ".FailedEventKeyIndex");
            // change the KeyName column to nvarchar(255)
            repositorySes.executeImmediate("alter table " + FAILED_EVENT_KEYS_TABLE_NAME + " alter column KeyName "+REPOS_DBMS_LONG_NAME_ATTRIBUTE_SQL_SERVER);
            // recreate the index
            repositorySes.executeImmediate("create unique clustered index FailedEventKeyIndex on " + FAILED_EVENT_KEYS_TABLE_NAME + "(ConnectorName, QueueIndex, KeyName)");
        }
        catch( Exception e )
        {
            // Catches any Exception, not only repository ones, and reports the table name and the
            // exception text.
            CxExceptionObject excep = msg.generateMsg( 2260, 8, FAILED_EVENT_KEYS_TABLE_NAME, e.toString() );
            excep.setExceptionStackString( e );
            throw new PersistentFailedEventKeysException( excep );
        }
    }

    /**
     * Inserts one migrated row as given, with no prior delete.
     */
    private void write(PersistentSession ses, CxVector v) throws PersistentFailedEventKeysException
    {
        try
        {
            ses.doService(WRITE, v);
        }
        catch (PersistentSessionException ex)
        {
            // On failure the row values are joined with ':' for the message, e.g. ["c1", 5, "id",
            // "42"] becomes "c1:5:id:42".
            CxStringBuffer str=new CxStringBuffer();
            Object obj;
            CxVector excepVec = new CxVector(4);
            excepVec.add("");
            excepVec.add("row");  // Append the word "row" to the key name in the message string model
            for( Iterator it = v.iterator(); it.hasNext(); )
            {
                obj = it.next();
                str.append(obj);
                if(it.hasNext())
                    str.append(':');
            }
           excepVec.add(str.toString());
           excepVec.add(ex.getMessage());
           throw new PersistentFailedEventKeysException( msg.generateMsg(2118, 6, excepVec));
        }
    }

    /**
     * Replaces the stored keys of one event with the application keys that the submission manager
     * gives for it.
     */
    public void write(PersistentSession ses, WIPKey key) throws PersistentFailedEventKeysException
    {
        // get the connector keys for the event and write one record per key
        String connectorName = key.getConnectorName();
        int     queueIndex = key.getIndex();

	    try
	    {
	        // delete also throws when no rows matched, so swallowing its exception lets a first
	        // write for an event proceed.
	        delete(ses, key);	// make sure that there are no key records in the database for this queueIndex and connectorName
	    }
	    catch (PersistentFailedEventKeysException pfe) 	{ }

        CxVector connectorKeys = null;
        EngineInterface engineRef = EngineGlobals.getEngine();
        SubmissionManager subManRef = null;
        try 
        { 
            // The engine's submission manager is cast to SubmissionManager to get the keys for
            // this event.
            subManRef = (SubmissionManager) engineRef.getSubmissionManager(); 
            connectorKeys = subManRef.getAppSpecificKeysForEvent(key);
        }
        catch (InterchangeExceptions e)
        {
            CxVector excepVec = new CxVector(4);
            excepVec.addElement(msgPrefix + ":");
            excepVec.addElement("queueIndex : " + Integer.toString(queueIndex));
            excepVec.addElement("connectorName: " + connectorName);
            excepVec.addElement(e.getMessage());
            throw new PersistentFailedEventKeysException( msg.generateMsg(2118, 6, excepVec));
        }
           
        // Each key is inserted separately, so a failure partway leaves the earlier rows of this
        // call written in the session.
        for(int cntr = 0; cntr < connectorKeys.size(); cntr++)
        {
            // Built in the column order expected by WRITE_ACCESSOR.
            CxVector record = new CxVector();
            record.addElement(connectorName);
            record.addElement(new Integer(queueIndex));
            record.addElement(((CxAttrNameValueString) connectorKeys.elementAt(cntr)).keyName);
            record.addElement(((CxAttrNameValueString) connectorKeys.elementAt(cntr)).keyValue);
            try
            {
                ses.doService(WRITE, record);
            }
            catch (PersistentSessionException pse)
            {
                CxVector excepVec = new CxVector(4);
                excepVec.addElement(msgPrefix + ":");
                excepVec.addElement("KeyName : " + ((CxAttrNameValueString) connectorKeys.elementAt(cntr)).keyName + ", KeyValue : " + ((CxAttrNameValueString) connectorKeys.elementAt(cntr)).keyValue);
                excepVec.addElement("queueIndex : " + Integer.toString(queueIndex) + ", connectorName: " + connectorName);
                // A duplicate key name for the same connector and queue index breaks the unique
                // index and lands here.
                excepVec.addElement(pse.getMessage() + " (Ignore this exception in the case of multiple instances of the same collaboration triggerred by the same incoming event)");
                throw new PersistentFailedEventKeysException( msg.generateMsg(2118, 6, excepVec));
            }
        }
    }

    /**
     * Same as the WIPKey overload, but the keys come from the business object's key attribute
     * pairs and no submission manager is used.
     */
    public void write(PersistentSession ses, WIPObject wipObj) throws PersistentFailedEventKeysException
    {
        CxVector connectorKeys = null;
        // Requires the work-in-progress object to be a BusObjMsgObject, or the cast throws before
        // anything is deleted.
        connectorKeys = ((BusObjMsgObject)wipObj).getBusinessObject().getKeyAttrPairs();
        WIPKey key = wipObj.getWIPKey();

        // Runs after the keys are read, so a failed cast leaves the stored rows untouched.
        try
        { delete(ses, key); }
        catch (PersistentFailedEventKeysException pfe) {}	// make sure that there are no key records 
								// in the database for this wipObj
        String connectorName = key.getConnectorName();
        int queueIndex = key.getIndex();
        
        // An empty key list leaves the event with no rows after the delete.
        for(int cntr = 0; cntr < connectorKeys.size(); cntr++)
        {
            CxVector record = new CxVector();
            record.addElement(connectorName);
            record.addElement(new Integer(queueIndex));
            record.addElement(((CxAttrNameValueString) connectorKeys.elementAt(cntr)).keyName);
            record.addElement(((CxAttrNameValueString) connectorKeys.elementAt(cntr)).keyValue);
            try
            {
                ses.doService(WRITE, record);
            }
            catch (PersistentSessionException pse)
            {
                CxVector excepVec = new CxVector(4);
                excepVec.addElement(msgPrefix + ":");
                excepVec.addElement("KeyName : " + ((CxAttrNameValueString) connectorKeys.elementAt(cntr)).keyName + ", KeyValue : " + ((CxAttrNameValueString) connectorKeys.elementAt(cntr)).keyValue);
                excepVec.addElement("queueIndex : " + Integer.toString(queueIndex) + ", connectorName: " + connectorName);
                excepVec.addElement(pse.getMessage() + " (Ignore this exception in the case of multiple instances of the same collaboration triggerred by the same incoming event)");
                throw new PersistentFailedEventKeysException( msg.generateMsg(2118, 6, excepVec));
            }
        }
    }


    /**
     * Runs a direct statement on the new table name instead of a registered accessor, and clears
     * the rows of every connector.
     */
    public final void deleteAll(PersistentSession ses) throws PersistentFailedEventKeysException
    {
        try
        { ses.executeImmediate("delete from " + FAILED_EVENT_KEYS_TABLE_NAME); }
        catch (InterchangeExceptions e)
        {
            throw new PersistentFailedEventKeysException( msg.generateMsg(2117, 6,
                                                                          "failed event keys", e.getMessage()));
        }
    }

    /**
     * Removes all key rows for one connector and queue index, and treats zero deleted rows as an
     * error.
     */
    public void delete(PersistentSession ses, WIPKey key) throws PersistentFailedEventKeysException
    {
        String connectorName = key.getConnectorName();
        int queueIndex = key.getIndex();
        CxVector excepVec = null;
        
        try
        {
            CxVector v = new CxVector();
            v.addElement(connectorName);
            v.addElement(new Integer(queueIndex));
            ses.doService(DELETE, v);
            // Callers for whom "nothing to delete" is fine must catch this, as both write
            // overloads do.
            if (ses.getUpdateCount() <= 0)
            {
                excepVec = new CxVector(5);
                excepVec.addElement(msgPrefix + ":");
                excepVec.addElement("queueIndex");
                excepVec.addElement(Integer.toString(queueIndex));
                excepVec.addElement("connector");
                excepVec.addElement(connectorName);
                throw new PersistentFailedEventKeysException( msg.generateMsg(2106, 6, excepVec));
            }
        }
        catch (InterchangeExceptions e)
        {
            excepVec = new CxVector(5);
            excepVec.addElement(msgPrefix + ":");
            excepVec.addElement("queueIndex");
            excepVec.addElement(Integer.toString(queueIndex));
            excepVec.addElement("connector");
            excepVec.addElement(connectorName);
            throw new PersistentFailedEventKeysException(msg.generateMsg(2120, 6, excepVec));
        }
        
    }

    /**
     * Reads the whole table with the unfiltered RETRIEVE statement and leaves the session open for
     * the caller.
     */
    private void retrieve(PersistentSession ses, CxVector results) throws PersistentFailedEventKeysException
    {
        try {
            // Each row is added to results as the CxVector the session returns.
            ses.doService(RETRIEVE);
            while (ses.hasMoreElements()) {
                try {
                    results.addElement((CxVector)ses.nextElement());
                } catch (InterchangeExceptions e2) {
                    throw new PersistentFailedEventKeysException(e2.getExceptionObject()); 
                }
            }
        } catch (PersistentSessionException e) {
            throw new PersistentFailedEventKeysException(msg.generateMsg(2112, 6, e.getMessage()));
        }
    }

    /**
     * Adds one CxAttrNameValueString per stored key of the given event to results, so an event
     * with no rows adds nothing.
     */
    public void retrieve(CxVector results, String connectorName, int queueIndex) throws PersistentFailedEventKeysException
    {
        CxVector excepVec = null;
        PersistentSession ses = null;

        // Takes its own pooled connection and releases it on the success path and on each failure
        // it catches.
        try
        { ses = getConnection(0); }
        catch (InterchangeExceptions e)
        { throw new PersistentFailedEventKeysException(e.getExceptionObject()); }

        try 
        { 
            CxVector v = new CxVector(2);
            v.addElement( connectorName );
            v.addElement( new Integer( queueIndex ) );
            ses.doService(PREDICATE_RETRIEVE, v);
            CxVector element;
            CxAttrNameValueString attr;

            while (ses.hasMoreElements()) 
            {
                try 
                {
                   //Get the next vector from the persistent entity, convert it to
                   //a CxAttrNameValueString and add it to the list of results
                   attr = new CxAttrNameValueString();
                   element = (CxVector)ses.nextElement();
                   // Converts one two-column row into a name and value pair.
                   mapToCxAttrNameValueString(element, attr);
                   results.addElement(attr);
                } 
                catch (InterchangeExceptions e2) 
                {
                    ses.release();
                    throw new PersistentFailedEventKeysException(e2.getExceptionObject());
                }
            }
            ses.release();
        } 
        catch (PersistentSessionException e) 
        {
            ses.release(); 
            excepVec = new CxVector(5);
            excepVec.addElement(msgPrefix + ":");
            excepVec.addElement("queueIndex : " + Integer.toString(queueIndex));
            excepVec.addElement("connectorName");
            excepVec.addElement(connectorName);
            excepVec.addElement(e.getMessage());
            throw new PersistentFailedEventKeysException(msg.generateMsg(2112, 6, excepVec));
        } 
    }

    /**
     * Reads by position, so the statement behind PREDICATE_RETRIEVE must return keyName first and
     * keyValue second.
     */
    private void mapToCxAttrNameValueString(CxVector record, CxAttrNameValueString attr)
    {
       int i = 0;

       attr.keyName = (String)record.elementAt(i++);
       attr.keyValue = (String)record.elementAt(i++);
    }


    /**
     * Counts an event's key rows by stepping through the result set; the answer is zero when none
     * exist.
     */
    public int getNumKeys(String connectorName, int queueIndex) throws PersistentFailedEventKeysException
    {
        int numKeys = 0;
        PersistentSession ses;

        try
        { ses = getConnection(0); }
        catch (InterchangeExceptions e)
        { throw new PersistentFailedEventKeysException(e.getExceptionObject()); }

        try
        {
            CxVector v = new CxVector(2);
            v.addElement(connectorName);
            v.addElement(new Integer(queueIndex));
            ses.doService(PREDICATE_RETRIEVE, v);

            while (ses.hasMoreElements())
            { 
                // The count is raised before the row is read, so a row that then fails to read
                // throws and no count is returned.
                numKeys += 1;
                try
                {
                    ses.nextElement();
                }
                catch (InterchangeExceptions e)
                {
                    ses.release();
                    throw new PersistentFailedEventKeysException(e.getExceptionObject()); 
                }
            }
            ses.release();
        }
        catch (PersistentSessionException e)
        {
            ses.release();
            CxVector excepVec = new CxVector(5);
            excepVec.addElement(msgPrefix + ":");
            excepVec.addElement("queueIndex : " + Integer.toString(queueIndex));
            excepVec.addElement("connectorName");
            excepVec.addElement(connectorName);
            excepVec.addElement(e.getMessage());
            throw new PersistentFailedEventKeysException( msg.generateMsg(2112, 6, excepVec));
        }
        
        return numKeys;
    }

    /**
     * For each connector in failedKeysHashMap, counts the key rows of each listed queue index and
     * stores that count on the matching WIPKey from wipKeysHashtable, whose keys are the connector
     * name followed by the index.
     */
    public void setNumKeys(HashMap failedKeysHashMap, Hashtable wipKeysHashtable) 
								throws PersistentFailedEventKeysException
    {
        int cntr1 = 0;
	    int count = 0;
        int lastQueueIndex = 0;
        PersistentSession ses = null;	
	    Integer qIndex = null;
	    WIPKey currWipKey;
	    Object[] failedConnectorNames = null;
	    // Holds the single connector-name parameter; it is cleared after each connector so it is
	    // reused for the next query.
	    CxVector queueQueryVec = new CxVector(1);
	    failedConnectorNames = failedKeysHashMap.keySet().toArray();
        try
        { ses = getConnection(0); }
        catch (InterchangeExceptions e)
        { throw new PersistentFailedEventKeysException(e.getExceptionObject()); }

        try
        {

	        while (cntr1 < failedConnectorNames.length)
	        {
		        queueQueryVec.addElement(failedConnectorNames[cntr1].toString());

		        // A vector of Integer queue indexes for this connector; indexes not in it are
		        // skipped.
		        CxVector queueFromKeysTable = (CxVector)failedKeysHashMap.get(failedConnectorNames[cntr1]);
                    
	            // Runs the sorted queue index query, which returns one row per stored key.
	            ses.doService(FIND_QIDS_FAILED_EVENTS_SORTED, queueQueryVec);

                // the queue indexes come back sorted, so count each run of equal indexes
                while (ses.hasMoreElements())
                {
		            qIndex = (Integer)((CxVector)ses.nextElement()).firstElement();

		            if (queueFromKeysTable.contains(qIndex) == false)
		            { continue; }

		            // A zero lastQueueIndex is taken as the start of a run. Example with sorted
		            // rows 3, 3, 5: count goes 1, then 2; at 5 the key "c3" gets 2 and count
		            // restarts at 1.
		            if (lastQueueIndex == 0) count++;
		            else if (lastQueueIndex == qIndex.intValue()) count++;
		            else if (lastQueueIndex != qIndex.intValue())
		            {	
			            // Lookup key is connector name plus index, e.g. "c" and 3 give "c3";
			            // missing entries are skipped.
			            currWipKey = (WIPKey)wipKeysHashtable.get(failedConnectorNames[cntr1].toString()  + lastQueueIndex);

			            if (currWipKey != null) currWipKey.setFailedKeyReferenced(count);
			            count = 1;
		            }

		            lastQueueIndex = qIndex.intValue();
	            }
		        // Stores the last run's count, which the loop above never flushes; in the example,
		        // "c5" gets 1.
		        currWipKey = (WIPKey)wipKeysHashtable.get(failedConnectorNames[cntr1].toString() + lastQueueIndex);
		        if (currWipKey != null) currWipKey.setFailedKeyReferenced(count);

		        // count restarts for the next connector; lastQueueIndex is not reset.
		        count = 0;

		        queueQueryVec.removeAllElements();
		        cntr1++;
	        }
	        ses.release();
        } 
        catch (PersistentSessionException e)
        { 
            ses.release();
            CxVector excepVec = new CxVector(5);
            excepVec.addElement(msgPrefix + ":");
            // Reports the last queue index read and the connector that was being processed when
            // the failure occurred.
            excepVec.addElement("queueIndex : " + qIndex);
            excepVec.addElement("connectorName");
            excepVec.addElement(failedConnectorNames[cntr1]);
            excepVec.addElement(e.getMessage());
            throw new PersistentFailedEventKeysException( msg.generateMsg(2112, 6, excepVec));
        }
    }

}
