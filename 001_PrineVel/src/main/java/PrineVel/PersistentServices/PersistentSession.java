package PrineVel.PersistentServices;

import PrineVel.CachingServices.ObjectPool;
import PrineVel.CachingServices.OperationFailedException;
import PrineVel.CachingServices.Referenceable;
import PrineVel.CachingServices.Scavengeable;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.Exceptions.DBAccessorObjectException;
import PrineVel.Exceptions.DuplicateAccessorException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.PersistentSessionPermanentException;
import PrineVel.Exceptions.PersistentSessionTransientException;
import PrineVel.LinkObj;
import PrineVel.Tracing.TraceObject;

import com.merant.datadirect.jdbc.extensions.ExtEmbeddedConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * <p> Maintains an active connection to a given data store and is used
 * as the primary means of communicating with it: registered accessors,
 * ad hoc queries, BLOB reads and writes and metadata lookups all run
 * through this class.  After a lost connection the session can reconnect
 * and replay the operations it has logged.
 */

public class PersistentSession
        implements Scavengeable, Referenceable {
    public static final String COPYRIGHT =
            "(C) Copyright Acme Labs 1997, 2004.";

    // the name of the session, assigned by the pool
    private String sessionName;
    // the session type -- -1 marks a transient session that is dropped on release
    private int sessionType;
    // the link object returned by getLink()
    private LinkObj link;
    // the active Connection object -- this is the connection to the data store
    private Connection conHdl;
    // a non-bound query (used by executeImmediate())
    private Statement nonPreparedQuery;
    // the current resultSet
    private ResultSet currentResultSet;
    // the current dbaccessor object
    private DBAccessorObject currentAccessor;
    // the last query built by executeImmediate()
    private String currentQuery;
    // the pool that created this session object
    private SessionPool sessionPool;
    // the status of the session
    private int status;
    // the reference bit -- needed for scavenging
    private boolean referenced;
    // the trace object for DB Connectivity traces
    private TraceObject myTrace;
    // the flag that indicates if this session is currently in a transaction
    private boolean inTransaction;
    // the flag that indicates if this session is currently servicing a request.
    private boolean inService;
    // the update count of the last executed operation
    private int updateCount;
    // storage for BLOB IDs in case they are needed later
    private long blobId;
    // the delimeter that this session will use when building queries
    private String quoteDelimeter;
    private final boolean closeStatementOnLastRow = true;
    /**
     * Flag that is used to maintain status of pooled PersistentSession objects during scavenging.
     */
    private boolean scavengedBit;
    // the data store URL of the pool
    private String dataStoreName;

    // ======================================================================
    // data members for tracking executed SQL (for auto-reconnect)
    // and reconnect-controlling flags
    // ======================================================================

    private OperationsLog execlog = null;

    /**
     * Flag that shows whether or not reconnect is available.
     */
    private boolean autoReconnect = true;

    /**
     * Flag that shows whether or not operation will be re-executed after a reconnet.
     */
    private boolean autoReexecute = false;

    /**
    * Flag that shows whether this session is user level or internal level.
    */
    private boolean userConnection = false;


    // initialized to SEM_AVAIL on construction
    private int semaphore;
    private static final int SEM_AVAIL = 0;

    // registered accessors by name
    private Hashtable accessorDir;

    // initial capacity of accessorDir
    private static final int DEFAULT_ACCESSOR_HASH_SIZE = 20;

    // the character used in JDBC for parameter replacement
    private static final char JDBC_DELIM = '?';

    // the index adder necessary to reconcile the fact that JDBC defines
    // the first parameter index as being 1, not 0
    public static final int PARAMETER_INDEX_OFFSET = 1;

    /**
     * SQL STATE associated with failure to connect to a database.
     * Used by init() to decide whether a reconnect should be tried.
     */
    private static final String CONNECTION_FAILURE_EXCEPTION_SQLSTATE = "08001";

    //Semaphore used to guarantee single thread BLOB writes.
    private static Object blobSemaphore = new Object();

    private int JDBCdriverType; // JDBC driver type of the pool

    // Save database type
    private int dbmsType;

    // unlock code for branded DataDirect connections
    private static final String BRAND_UNLOCK_CODE = "UNLOCK-CODE-PLACEHOLDER";

    /**
     * The default PersistentSession constructor.
     */
    public PersistentSession() {
    }


    /**
     * All initial setup is done here and no connect is made until <code>init()</code> is called.
     *
     * @see #init()
     * @param String the session name
     * @param SessionPool the pool from which the session was created
     * @param int the session type
     */
    public PersistentSession(String sessionName, SessionPool sessionPool, int sessionType) throws PersistentSessionException
    {
        // The session starts with status 2, in which release() does not return it to the pool,
        // until setStatus(1) is called.
        this.sessionType = sessionType;
        semaphore = SEM_AVAIL;
        this.sessionName = sessionName;
        this.sessionPool = sessionPool;
        this.status = 2;
        this.accessorDir = new Hashtable( DEFAULT_ACCESSOR_HASH_SIZE );
        myTrace = CxContext.trace.getMyTraceObject( "DB_CONNECTIVITY" );
        this.link = new LinkObj(sessionName);
        this.quoteDelimeter = "\'";
        // The driver type and database type are copied from the pool here. The database type
        // decides how isConnectionBroken() works for the life of the session.
        this.JDBCdriverType = this.sessionPool.getDriverType();
        this.dbmsType = this.sessionPool.getDBType();

        this.dataStoreName = this.sessionPool.getDataStoreName();

        // The log holds this session so that it can replay operations through it after a
        // reconnect.
        execlog = new OperationsLog(this);

        autoReconnect = true;
        autoReexecute = false;
        userConnection = false;

    }

    /**
     * Obsolete; always throws.
     *
     * @exception OperationFailedException always
     * @deprecated method is no longer used
     */
    public final void lock()
                    throws OperationFailedException{

        CxExceptionObject exceptionObj =
                CxContext.msgs.generateMsg(2254, 6, "Method has been obsoleted.");

        throw new OperationFailedException(exceptionObj);
    }


    /**
     * Obsolete; always throws.
     *
     * @exception OperationFailedException always
     * @deprecated method is no longer used
     * @see #lock()
     */
    public final void unlock()
                    throws OperationFailedException {

        CxExceptionObject exceptionObj =
                CxContext.msgs.generateMsg(2254, 6, "Method has been obsoleted.");

        throw new  OperationFailedException(exceptionObj );
    }


    /**
     * Retrieve the status of the session.
     *
     * @return int
     */
    public final synchronized int getStatus() throws OperationFailedException{
       return this.status;
    }


    /**
     * Used to set the status of the Session.  Only the values 1 and 2 are accepted.
     *
     * @param status int
     * @exception OperationFailedException if an unrecognized status is set.
     */
    public final void setStatus( int status ) throws OperationFailedException
    {
        // Only 1 and 2 are accepted. The assignment is locked so that it pairs with the
        // synchronized getStatus().
        if(status == 2 || status == 1)
        {
            synchronized(this)
            {
                this.status = status;
            }
        }
        else
            throw new OperationFailedException( CxContext.msgs.generateMsg(
                    5017, 6, Integer.toString(status) ) );
    }


    /**
     * Retrieve the link for this session.
     *
     * @return Object the LinkObj in use by this session.
     */
    public Object getLink()  {
        return link;
    }


    /**
     * Method that releases a single PreparedStatement.
     *
     * @param String The name of the accessor whose PreparedStatement is released.
     * @exception PersistentSessionException
     */
    public final void releasePreparedSql( String accessorName ) throws PersistentSessionException
    {
        if ( accessorDir.containsKey( accessorName ) )
        {
            PreparedStatement tmpStmt    = null;
            try
            {
                // The statement is closed first, and the accessor is removed whether or not the
                // close succeeds.
                tmpStmt = ( ( DBAccessorObject ) accessorDir.get( accessorName ) ).getStmtHandle();
                if ( tmpStmt != null )
                    tmpStmt.close();

                tmpStmt = null;

                accessorDir.remove( accessorName );
            }
            catch(SQLException sqlEx)
            {
                accessorDir.remove( accessorName );
                if ( myTrace.isEnabled() )
                {
                    CxExceptionObject ceo = CxContext.msgs.generateMsg( 5507, 4, accessorName );
                    CxContext.trace.write(  this.sessionPool.getName(), "   ", ceo.getMsg() );
                }
            }
        }
    }

    /**
     * Method that releases all PreparedStatements.
     *
     * @exception PersistentSessionException
     */
    private final void releasePreparedSql() throws PersistentSessionException
    {
       // A close failure on one accessor is traced and the loop goes on, so every accessor is
       // still attempted before the directory is cleared.
       Enumeration e  = accessorDir.elements();
       DBAccessorObject tmpAccessor = null;
       PreparedStatement tmpStmt    = null;

       if ( e != null )
       {
             while (e.hasMoreElements())
             {
                   tmpAccessor = ( DBAccessorObject) e.nextElement();
                   try
                   {
                        tmpStmt = tmpAccessor.getStmtHandle( );

                        if ( tmpStmt != null )
                            tmpStmt.close();

                        tmpStmt = null;
                   }
                   catch (SQLException ex)
                   {
                        if ( myTrace.isEnabled() )
                        {
                            CxExceptionObject ceo = CxContext.msgs.generateMsg( 5507, 4, tmpAccessor.getName() );
                            CxContext.trace.write(  this.sessionPool.getName(), "   ", ceo.getMsg() );
                        }
                   }
             }
            accessorDir.clear();
       }
    }


    /**
     * Releases the statements and resources held by this session.  Cannot be used
     * while a transaction is underway.
     *
     * @exception OperationFailedException if closing fails or a transaction is underway.
     */
    public final void releaseResources() throws OperationFailedException{
        // Releasing resources during a transaction is refused, because it would drop statements of
        // uncommitted work.
        if (inTransaction)
            throw new OperationFailedException(CxContext.msgs.generateMsg(5021, 6, sessionName ));

        try {
            try {
                releasePreparedSql();
            } catch (PersistentSessionException pse) {
                throw new OperationFailedException(pse.getExceptionObject());
            }

            if( this.nonPreparedQuery != null )
                this.nonPreparedQuery.close();
            this.nonPreparedQuery = null;
            this.currentResultSet = null;
            this.currentQuery = null;

            this.inTransaction = false;
            // The name and pool are cleared, so the session cannot be used again after this call.
            this.sessionName = null;
            this.currentAccessor = null;
            this.sessionPool = null;
        }catch ( SQLException sqlEx)
        {
            throw new OperationFailedException(JdbcException.getException(
                                                sqlEx,
                                                8,
                                                5507,
                                                null));
        }
    }


    /**
     * Destroys a connection.
     */
    public final void destroy() throws OperationFailedException
    {
          try
          {
             // The log is cleared before disconnecting, so nothing from this session is replayed
             // later.
             if(null != execlog)
             {
                execlog.clearContent();
             }
              dropConnection();
          }
          catch (PersistentSessionException pse)
          {
               throw new OperationFailedException(pse.getExceptionObject());
          }
    }


    /**
     * Establishes a JDBC connection to a back-end data store, using the configured DBMS type.
     *
     * @param String the data store connectivity URL
     * @param String the user id
     * @param String the password for the user
     * @return Connection the JDBC Connection to the data store
     * @exception SQLException if the connection fails
     */
    public static Connection getJdbcConnection( String dataStore, String user, String pwd )
            throws SQLException {
        Connection aConnection = null;
        String dbType = null;
        try{
            // A missing DBMS setting defaults to "SQLSERVER".
            dbType = CxContext.config.getAttrValue("DB_CONNECTIVITY", "DBMS");
        }catch(CxConfigException cce){
            // DBMS not configured; default to SQL Server
            dbType = "SQLSERVER";
        }
        aConnection = getJdbcConnection(dataStore, user, pwd, dbType);
        return aConnection;
    }

    /**
     * Establishes a JDBC connection to a back-end data store.  The driver is chosen by the URL prefix.
     *
     * @param String the data store connectivity URL
     * @param String the user id
     * @param String the password for the user
     * @param String the database type
     * @return Connection the JDBC Connection to the data store
     * @exception SQLException if the connection fails or the driver is not supported
     */
    public static Connection getJdbcConnection( String dataStore, String user, String pwd, String dbType )
            throws SQLException {
        Connection aConnection = null;
        Properties props = new Properties();
        // A null user or password is reported before any driver is tried; the password message
        // points to decryption of the config file.
        if( user == null )
            throw new SQLException("Userid for jdbcURL '" + dataStore + "' is null." +
                                 "  Please  check the config file");
        if (pwd == null)
        {
                throw new SQLException("password for jdbcURL '" + dataStore + "' is null." +
                                 "  This is possibly caused by server not able to decrypt the password " +
                                 "from the config file");
        }
        props.put("user", user);
        props.put("password", pwd);

        // These SQL Server style URLs get SelectMethod=cursor.
        if( dataStore.startsWith("jdbc:ibm-valredor:sqlserver") || dataStore.startsWith("jdbc:spy") )
        {
                props.put("SelectMethod", "cursor");
        }
        // The driver is chosen by URL prefix; any other URL goes to the drivers registered with
        // DriverManager, such as the DRIVER of the config that ConnectionCache registers.
        if( dataStore.startsWith("jdbc:oracle:thin") )
        {
            aConnection = CxContext.oracleThinDriver.connect(dataStore, props);
        }
        else if( dataStore.startsWith("jdbc:ibm-valredor:sqlserver") )
        {
            aConnection = CxContext.merantSQLDriver.connect(dataStore, props);
        }
        else if( dataStore.startsWith("jdbc:spy") )
        {
            aConnection = CxContext.merantSPYDriver.connect(dataStore, props);
        }
        else if( dataStore.startsWith("jdbc:db2"))
        {
            aConnection = CxContext.db2Driver.connect(dataStore, props);
        }
        else if( dataStore.startsWith("jdbc:ibm-valredor:oracle") )
        {
            aConnection = CxContext.merantOracleDriver.connect(dataStore, props);
        }
        else
        {
            aConnection = DriverManager.getConnection(dataStore, props);
        }


        // branded connections must be unlocked before use
        if (aConnection instanceof ExtEmbeddedConnection)
        {
            boolean unlocked = ((ExtEmbeddedConnection) aConnection).unlock(BRAND_UNLOCK_CODE);
            if (!unlocked)
            {
               throw new SQLException("Unable to unlock branded JDBC driver");
            }
        }

        return aConnection;
   }


    /**
     * Disconnects and removes this session from its pool.
     *
     * @exception PersistentSessionException if the disconnect fails
     * @see #disconnect()
     */
    private final void dropConnection() throws PersistentSessionException
    {
          this.disconnect();
          // The pool's open-connection count goes down by one to match the increment in init().
          sessionPool.decCurrOpenConnections(1);
          sessionPool.removeObject(this);
    }


    /**
     * Connects the session to the data store of its pool and registers the
     * pool's accessors (unless the session is transient).
     *
     * @exception OperationFailedException if the connection cannot be established
     * or the accessors cannot be registered
     */
    public final void init() throws OperationFailedException
    {
        try{
            this.conHdl= PersistentSession.getJdbcConnection( sessionPool.getDataStoreName(), sessionPool.getUserId(), sessionPool.getUserPassword(), ConnectionCache.convertDBType(sessionPool.getDBType()));
            if(null != execlog)
            {
                execlog.clearContent();
            }
            if ( myTrace.isEnabled() )
            {
                CxExceptionObject ceo = CxContext.msgs.generateMsg( 6253, 1, sessionPool.getDataStoreName() );
                CxContext.trace.write( "DB_CONNECTIVITY", "   ", ceo.getMsg() );
            }
        }
        catch ( SQLException sqlEx ) {
            OperationFailedException ofe = new OperationFailedException(JdbcException.getException(
                                                sqlEx,
                                                8,
                                                5502,
                                                sessionPool.getDataStoreName()));
            // Check for connection failure exception.
            if (CONNECTION_FAILURE_EXCEPTION_SQLSTATE.equals(sqlEx.getSQLState()) )
            {
              if (isAutoReconnect() )
              {
                CxContext.log.logMsg(JdbcException.getException(sqlEx,
                                                4,
                                                5502,
                                                sessionPool.getDataStoreName()));

                if (!reconnect() )
                {
                  throw ofe;
                }

              } else
                throw ofe;
            }
            else
                throw ofe;
        }catch (Exception ex)
        {
            CxVector v = new CxVector(1);
            v.addElement(sessionPool.getDataStoreName());
            CxExceptionObject eo = CxContext.msgs.generateMsg(5514, 8, v);
            eo.setExceptionStackString(ex);
            throw new OperationFailedException(eo);
        }

        // Transient sessions, type -1, get no accessors registered.
        if ( sessionType != -1 )
            try {
                sessionPool.getInitializer().registerDBAccessors( this );
            } catch (AccessorRegistrationException are ) {
                throw new OperationFailedException(are.getExceptionObject());
            }

        // A successful connect raises the pool's open-connection count and clears its
        // scavenged-connection counter.
        sessionPool.incCurrOpenConnections(1);
        // "CLEAR" the scavenging notation.
        sessionPool.setCurrScavengedConnections(0);
    }
    /**
     * Initializes the session with a name, pool and type and registers the pool's accessors.
     * @param sessionName
     * @param pool
     * @param sessionType
     * @throws OperationFailedException
     */
    public final void init( String sessionName, ObjectPool pool, int sessionType) throws OperationFailedException{
        // This overload does not connect. It assumes the connection already exists and only
        // rebinds the name, pool and type, then registers the accessors.
        this.sessionName=sessionName;
        this.sessionPool= (SessionPool) pool;
        this.sessionType=sessionType;
        if(null!=execlog)
            execlog.clearContent();
        try {
            sessionPool.getInitializer().registerDBAccessors( this );
        } catch (AccessorRegistrationException are ) {
            throw new OperationFailedException(are.getExceptionObject());
        }

    }

    /**
     * Obsolete; always throws.
     *
     * @deprecated method is no longer used
     * @see #lock()
     */
    public final String getLockOwner()
    {

        CxExceptionObject exceptionObj =
                CxContext.msgs.generateMsg(2254, 6, "Method has been obsoleted");

        throw new UnsupportedOperationException (exceptionObj.toString());
    }


    /**
     * Return the session's type
     *
     * @return int the session type
     */
    public final int getObjectType()
    {
       return this.sessionType;
    }


    /**
     * Tells whether this session may be scavenged for <code>pool</code>, which is the
     * case when the pool authenticates against this session's own pool.
     *
     * @param pool the pool to authenticate against
     * @return boolean true if this session can be scavenged, false otherwise
     * @exception OperationFailedException if a null pool is passed
     */
    public final boolean canScavenge( ObjectPool pool ) throws OperationFailedException {
        if (pool == null)
            throw new OperationFailedException(CxContext.msgs.generateMsg(5018, 6));
        // Scavenging is only allowed when the given pool authenticates against this session's own
        // pool. A null pool is rejected before that check.
        return sessionPool.authenticate((SessionPool)pool);
    }


    /**
     * Sets the session reference bit -- needed by the scavenging process
     *
     * @param bit the new value for the bit
     */
    public final synchronized void setReferenceBit(boolean bit) throws OperationFailedException{
         this.referenced = bit;
    }


    /**
     * Retrieves the session's reference bit
     *
     * @return boolean true if session is marked, false otherwise
     */
    public final synchronized boolean getReferenceBit() throws OperationFailedException{
          return this.referenced;
    }


    /**
     * Retrieves the session's defining pool -- needed by the scavenging thread.
     *
     * @return SessionPool the object pool that this session is defined from
     */
    public final SessionPool getSessionPool()
    {
       return sessionPool;
    }


    /**
     * Closes the JDBC connection of the session.  A failure to close is logged, not thrown.
     */
    public final void disconnect() throws PersistentSessionException{
        try {
            if(null != execlog)
            {
                execlog.clearContent();
            }
            // A failure to close is logged and swallowed, so dropConnection() still updates the
            // pool counters.
            if ( this.conHdl != null )
                this.conHdl.close();
            if ( myTrace.isEnabled() )
                {
                    String msg = "Closed connection to datasource " + sessionPool.getDataStoreName() + " : "+ sessionName;
                    CxContext.trace.write( "DB_CONNECTIVITY", "   ", msg  );
                }
        }catch ( SQLException sqlex ) {
            CxContext.log.logMsg(JdbcException.getException(sqlex,
                                    6,
                                    5503,
                                    sessionPool.getDataStoreName()).getMsg());
        }
    }

    /**
     * Executes a registered accessor without parameters.
     *
     * @param String the name of the accessor to be executed
     * @exception PersistentSessionException
     */
    public final void doService( String accessorName ) throws PersistentSessionException
    {
        this.doService( accessorName, (CxVector) null );
    }


    /**
     * Executes a registered accessor with parameters.
     *
     * @param String the name of the accessor to be executed
     * @param CxVector the Vector of parameters to be used
     * @exception PersistentSessionException
     */
    public final void doService( String accessorName, CxVector params ) throws PersistentSessionException
    {
        this.doService( accessorName, params, (CxVector) null, (CxVector) null );
    }


    /**
     * Executes a registered accessor.
     *
     * @param String the name of the accessor to be executed
     * @param CxVector the Vector of parameters to be used
     * @param CxVector the Vector of parameters to be returned by a StoredProcedure (if applicable)
     * @param CxVector the Vector of indices for the parameters contained in params
     * @exception PersistentSessionException
     */
    public final void doService( String accessorName, CxVector params, CxVector outParams, CxVector paramIndices ) throws PersistentSessionException
    {
        // inService is set here but never cleared by this method; release() clears it.
        inService = true;
        DBAccessorObject tmpAccessor = null;
        PreparedStatement tmpStmt    = null;
        boolean twoWays = false;

        // The update count is reset first, so a query or a failure does not leave the previous
        // operation's count behind.
        updateCount = 0;

        tmpAccessor = (DBAccessorObject) accessorDir.get(accessorName);
        if (null == tmpAccessor)
            throw new PersistentSessionException(JdbcException.getException(  null, 9, 5504, accessorName));

        // DB trace, if enabled.
        if ( myTrace.isEnabled() )
        {
            CxVector v = new CxVector(2);
            v.addElement(accessorName);
            v.addElement(tmpAccessor.getAccessor());
            CxExceptionObject ceo = CxContext.msgs.generateMsg( 6250, 1, v);
            CxContext.trace.write( sessionPool.getName(), "   ", ceo.getMsg() );
        }

        // output parameters make this a two-way operation
        if (outParams != null && outParams.size() != 0)
            twoWays = true;

        // The call is logged before it runs, so that it can be replayed after a reconnect.
        // logSuccessFlag marks the entry once it has completed.
        execlog.logDoService( accessorName, params, outParams, paramIndices );

        try
        {
            tmpStmt = tmpAccessor.getStmtHandle();
            // An accessor without a prepared statement is run as a plain update on a fresh
            // statement. Parameters and output parameters are not applied on this path.
            if ( tmpStmt == null )
            {
                // no prepared statement -- run the accessor text as a plain update
                Statement plainStmt = this.conHdl.createStatement();
                try
                {
                    updateCount = plainStmt.executeUpdate( tmpAccessor.getAccessor() );
                }
                finally
                {
                    plainStmt.close();
                }
                currentAccessor = tmpAccessor;
                execlog.logSuccessFlag();
            }
            else
            {
                if ( params != null )
                    this.setParameters( tmpStmt, params, paramIndices );

                // Handle StoredProcedure OutParams, if provided...
                if ( twoWays )
                {
                    // Output parameters are only allowed for stored procedure calls. Any other
                    // accessor with a non-empty outParams is rejected before it executes.
                    if (tmpAccessor.isStoredProcedureCall() )
                    {
                        registerOutputParameters( tmpAccessor, outParams );
                    } else
                    {
                        throw new PersistentSessionException(CxContext.msgs.generateMsg (
                                         5028, 7, tmpAccessor.getAccessor() ) );
                    }
                }

                if ( tmpAccessor.isUpdate() )
                {
                    updateCount = tmpStmt.executeUpdate();

                    currentAccessor = tmpAccessor;
                    execlog.logSuccessFlag();
                }
                else
                {
                    boolean result = tmpStmt.execute();

                    if ( result )
                    {
                        if (tmpAccessor.isStoredProcedureCall() )
                        {
                            // For a stored procedure that returns rows, every result is consumed
                            // and the current result set is dropped. After such a call,
                            // getResultSet() returns null.
                            clearResultSets( tmpStmt );
                            if ( null != currentResultSet )
                            {
                                try
                                {
                                    currentResultSet.close();
                                }
                                catch(SQLException sqlex)
                                {
                                }
                                currentResultSet = null;
                            }
                            execlog.logStoredProcedureFlag();
                        } else
                        {
                            // A plain query keeps its result set open as the current one, for
                            // hasMoreElements() and nextElement() to read.
                            ResultSet tmpResultSet = tmpStmt.getResultSet();
                            if (tmpResultSet != null)
                            {
                                currentResultSet = tmpResultSet;
                                updateCount = 0;
                            } else
                            {
                                // we're supposed to have a result set but we don't
                                throw new PersistentSessionException(
                                        JdbcException.getException(  null,
                                                            9,
                                                            5506, null));
                            }
                        }
                    } else
                    {
                        // no result set -- check update count
                        if (tmpAccessor.isStoredProcedureCall() )
                        {
                            // For a stored procedure without rows, the update count comes from the
                            // driver. For a plain non-update query without rows, it stays 0.
                            updateCount = tmpStmt.getUpdateCount();
                            if ( null != currentResultSet )
                            {
                                try
                                {
                                    currentResultSet.close();
                                }
                                catch(SQLException sqlex)
                                {
                                }
                                currentResultSet = null;
                            }
                        }
                    }
                    currentAccessor = tmpAccessor;
                    execlog.logSuccessFlag();

                    // output parameters can only be read after the statement has been executed
                    if ( twoWays )
                    {
                        // The output values are read after execution. On the SQL Server style
                        // URLs, fetchOutputParameters first drains the remaining results.
                        fetchOutputParameters( tmpAccessor, outParams );
                        execlog.logTwoWayFlag();
                    }
                }
            }
        }catch (SQLException sqlE) {
            PersistentSessionException persEx = new PersistentSessionException(JdbcException.getException(
                                                    sqlE,
                                                    8,
                                                    5507,
                                                    accessorName), sqlE);
            CxContext.log.logMsg("calling handlePossibleConnction Exception ");

            // This call either throws, or returns after a reconnect whose replay has already
            // re-run this call from the log. That is why the call is then marked as successful
            // here.
            handlePossibleConnectException(sqlE, persEx );

            execlog.logSuccessFlag();
            if ( twoWays )
            {
                execlog.logTwoWayFlag();
            }
        } catch(Exception e) {
            String errorDetail = e.getMessage();
            throw new PersistentSessionException(errorDetail);
        }
    }

    /**
     * Executes a registered accessor and reads an ID or count from the first column
     * of its first row.  Normally used for BLOB processing.
     *
     * @param String the name of the accessor to be executed
     * @param CxVector the Vector of parameters to be used
     * @return long the ID/count, or -1 if none could be read
     * @exception PersistentSessionException
     */
   public final long retrieveIdOrCount(String accessorName, CxVector params )
                                 throws PersistentSessionException
    {
        DBAccessorObject tmpAccessor = null;
        PreparedStatement tmpStmt  = null;
        String msgText       = null;
        ResultSet rs             =  null;
        int type = 0;

        // blobId starts at -1 so that every path without a readable value reports -1. That
        // includes a missing prepared statement, an empty result, an unparsable string and an
        // unknown column type.
        blobId = -1L;
        tmpAccessor = (DBAccessorObject) accessorDir.get(accessorName);
        if (null == tmpAccessor)
            throw new PersistentSessionException(JdbcException.getException(  null,
                                                        9,
                                                        5504,
                                                        accessorName));
        // DB trace, if enabled.
        if ( myTrace.isEnabled() )
        {
            CxVector v = new CxVector(2);
            v.addElement(accessorName);
            v.addElement(tmpAccessor.getAccessor());
            CxExceptionObject ceo = CxContext.msgs.generateMsg( 6250, 1, v);
            CxContext.trace.write( this.sessionPool.getName(), "   ", ceo.getMsg() );
        }

        execlog.logRetrieveId( accessorName, params);

        try
        {
            tmpStmt = tmpAccessor.getStmtHandle( );
            if ( tmpStmt == null )
            {
                execlog.logSuccessFlag();
                execlog.logBLOBId(blobId);
                return blobId;
            }
            else
            {
                if ( params != null )
                    this.setParameters( tmpStmt, params, (CxVector) null );

                rs = tmpStmt.executeQuery();

                if (null != rs)
                {
                    ResultSetMetaData rsmd = rs.getMetaData();
                    // The column type is read before next() so that the first column of the first
                    // row can be converted by its JDBC type. For example, a VARCHAR "42" gives 42,
                    // while "4x" gives -1.
                    type = rsmd.getColumnType( 1 );

                    if ( rs.next() )
                    {
                        switch ( type )
                        {
                        case Types.LONGVARCHAR:
                        case Types.VARCHAR:
                        case Types.CHAR:
                            // Numerals parsed as Strings from JDBC.
                            try {
                                msgText = rs.getString( 1 );
                                blobId = (Long.parseLong(msgText));
                            } catch (NumberFormatException nfe)
                            {
                                blobId = -1L;
                            }
                            break;

                        case Types.DECIMAL:
                        case Types.NUMERIC:
                            // A DECIMAL or NUMERIC value is truncated to a long. 12.9 gives 12.
                            blobId = ((BigDecimal)rs.getObject( 1 )).longValue();
                            break;

                        case Types.INTEGER:
                        case Types.TINYINT:
                        case Types.SMALLINT:
                            blobId = rs.getInt( 1 );
                            break;

                        case Types.BIGINT:
                            blobId = rs.getLong( 1 );
                            break;

                        default:
                            // Some other type we don't know how to handle.
                            blobId = -1L;
                        }
                    }
                    else
                    {
                        // No rows.
                        blobId = -1L;
                    }
                    // Clean up the ResultSet.
                    try
                    {
                        rs.close();
                    }
                    catch(SQLException sqlex)
                    {
                    }
                }

                execlog.logSuccessFlag();
                execlog.logBLOBId(blobId);
                return blobId;
            }
        }
        catch (SQLException sqlE)
        {
            PersistentSessionException persEx = new PersistentSessionException(JdbcException.getException(
                                                sqlE,
                                                8,
                                                5507,
                                                accessorName), sqlE);
            // After a reconnect with replay, the replayed call has set blobId again, and that
            // value is returned.
            handlePossibleConnectException(sqlE,  persEx);

            execlog.logSuccessFlag();
            execlog.logBLOBId(blobId);
            return blobId;
        }
        catch( Exception e )
        {
            msgText = e.getMessage();
            throw new PersistentSessionException(msgText);

        }
    }

    /**
     * Replaces the "?"s of a JDBC SQL query with the given parameters.
     *
     * @param String a JDBC SQL query with "?"s instead of actual parameters
     * @param CxVector the Vector of parameters to be used
     * @return String the query with the parameters in place of the "?"s
     * @exception PersistentSessionException if a parameter has an unsupported type
     */
    public final String replaceParms( String jdbcQuery, CxVector params ) throws PersistentSessionException
    {
        // Each "?" takes the next element of params in order. A literal "?" inside a quoted string
        // is replaced as well. Fewer parameters than "?" makes elementAt throw.
        char[] ct = new char[jdbcQuery.length()];
        CxStringBuffer bfr = new CxStringBuffer( jdbcQuery.length() );
        int count = 0;      // index of the next parameter

        // Without parameters the query is returned unchanged, "?"s included.
        if ( params == null )
            return jdbcQuery;

        jdbcQuery.getChars( 0, jdbcQuery.length(), ct, 0 );

        for ( int i = 0, len = jdbcQuery.length(); i < len; i++ )
        {
           if ( ct[i] == JDBC_DELIM )
           {
               Object param = params.elementAt( count++ );
               if (param instanceof String)
               {
                    // Driver type 3 gets string parameters with an N prefix, which makes them
                    // national-character literals: "ab" becomes N'ab'.
                    if(JDBCdriverType == 3){
                        // Embedded quotes are doubled, so O'Brien becomes 'O''Brien'.
                        bfr.append( "N" + this.quoteDelimeter + escapeQuotes((String) param) + this.quoteDelimeter );
                    }
                    else
                    {
                        bfr.append( this.quoteDelimeter + escapeQuotes((String) param) + this.quoteDelimeter );
                    }
               }
               else if ( param instanceof Integer )
                   bfr.append( ((Integer) param).intValue() );
               else if ( param instanceof Long )
                   bfr.append( ((Long) param).longValue() );
               else if ( param instanceof Double )
                   bfr.append( ((Double) param).doubleValue() );
               else if ( param instanceof Float )
                   bfr.append( ((Float) param).floatValue() );
               else if ( param instanceof CxSqlNull )
               {
                   // Both a CxSqlNull and a plain Java null are written as the SQL keyword null.
                   bfr.append("null");
               }
               else if ( param != null )
               {
                   // an unknown parameter type cannot be turned into SQL safely
                   throw new PersistentSessionException( CxContext.msgs.generateMsg( 5020, 6, Integer.toString(count - 1), jdbcQuery ) );
               }
               else
               {
                   bfr.append("null");
               }
           }
           else bfr.append( ct[i] );
        }

        return bfr.toString();
    }


    /**
     * Runs an SQL query immediately, outside of a registered accessor.
     *
     * @param String an SQL query with actual parameters
     * @exception PersistentSessionException
     * @see #replaceParms(String, CxVector)
     */
    public final void executeImmediate( String query ) throws PersistentSessionException {
        this.executeImmediate( query, (CxVector) null );
    }

    public final void executeImmediate( String query, CxVector params ) throws PersistentSessionException {
        this.executeImmediate( query, params, 0 );
    }

    /**
     * Runs an SQL query immediately, outside of a registered accessor.
     *
     * @param String an SQL query with "?"s where parameters should be replaced
     * @param CxVector the parameters to replace as necessary
     * @param rowCount the maximum number of rows to return in the result (0 for all).
     * @exception PersistentSessionException
     * @see #replaceParms(String, CxVector)
     */
    public final void executeImmediate( String query, CxVector params, int rowCount ) throws PersistentSessionException {

        CxStringBuffer bfr = new CxStringBuffer( query.length() );
        bfr.append( query );

        // reset the update count, in case this execute results in no results
        updateCount = 0;

        // The expanded text, not the template, is logged, so a replay runs the same literal SQL.
        currentQuery = this.replaceParms( query, params );

        if ( myTrace.isEnabled() )
            CxContext.trace.write( sessionPool.getName(), "   ", "Executing add hoc query: " + currentQuery );

        execlog.logExecuteImmediate( currentQuery, rowCount );

        try
        {
            // One plain statement is reused for all ad hoc queries. Running a new query closes
            // that statement's previous result set under JDBC rules.
            if ( nonPreparedQuery == null )
                nonPreparedQuery = this.conHdl.createStatement();
            // setMaxRows(0) means no limit. The value stays on the reused statement until the next
            // call sets it again.
            nonPreparedQuery.setMaxRows(rowCount);
            boolean result = nonPreparedQuery.execute( currentQuery );

            if ( result )
            {
                currentResultSet = nonPreparedQuery.getResultSet();
                if ( currentResultSet == null )
                {
                    // we're supposed to have a result set but we don't
                    throw new PersistentSessionException( JdbcException.getException(  null,
                                                                9,
                                                                5506, currentQuery ) );
                }
            }
            else
                // no result set, so set the update count to whatever it actually is
                 updateCount = nonPreparedQuery.getUpdateCount();

            execlog.logSuccessFlag();

        }catch (SQLException se ) {
            PersistentSessionException pse = new PersistentSessionException(JdbcException.getException(se,
                                                                       8,
                                                                       5518,
                                                                       currentQuery), se);

            // As in doService, a return from here means a replay ran after a reconnect.
            handlePossibleConnectException(se,  pse);

            execlog.logSuccessFlag();

        }
    }


    /**
     * Runs an SQL query immediately, outside of a registered accessor.
     *
     * @param String an SQL query with "?"s where parameters should be replaced
     * @param Vector the parameters to replace as necessary
     * @exception PersistentSessionException
     * @see #replaceParms(String, CxVector)
     */
    public final void executeImmediate( String jdbcQuery, Vector params )
            throws PersistentSessionException {
        // A null or empty Vector runs the query without parameters, so its "?"s are left
        // unchanged.
        if (params == null || params.size() == 0)
            this.executeImmediate( jdbcQuery );
        else {
            CxVector pbds = new CxVector( params.size() );
            int size = params.size();
            for (int i = 0; i< size; i++)
                pbds.addElement(params.elementAt(i));
            this.executeImmediate( jdbcQuery, pbds );
            pbds.removeAllElements();
            pbds = null;
        }
    }


    /**
     * Runs one or more queries immediately, outside of registered accessors.
     *
     * @param CxVector containing the queries to be run against the data store
     * @exception PersistentSessionException
     * @see #replaceParms(String, CxVector)
     */
    public final void executeImmediate( CxVector queries ) throws PersistentSessionException {
       this.executeImmediate( queries, (CxVector) null );
    }


    /**
     * Runs one or more queries immediately, outside of registered accessors.
     *
     * @param CxVector containing the queries to be run against the data store
     * @param CxVector containing one CxVector of parameters per query
     * @exception PersistentSessionException if the two vectors differ in size or a query fails
     * @see #replaceParms(String, CxVector)
     */
    public final void executeImmediate( CxVector queries, CxVector params) throws PersistentSessionException {

        // queries and parameter lists must pair up
        if ( params != null && queries.size() != params.size() )
            throw new PersistentSessionException( CxContext.msgs.generateMsg( 5031, 6 ) );

        int size = queries.size();

        for ( int i = 0; i < size; i++ )
            this.executeImmediate( (String) queries.elementAt(i), (params != null) ? (CxVector) params.elementAt(i) : (CxVector) null );

    }


    /**
     * Returns the result of the executed query/stored procedure.
     *
     * @return ResultSet - the current ResultSet (null if not applicable)
     */
    public final ResultSet getResultSet()
    {
      // Asking for the result set is itself recorded in the operations log.
      if (null != currentResultSet)
        execlog.logQueryStatementFlag();
      return currentResultSet;
    }


    /**
     * Reads a BLOB from the database and extracts the data into a String.
     *
     * @param String the accessor that reads the BLOB
     * @param CxVector the parameters; the first element is the BLOB ID as a Long
     * @return String the text that has been extracted from the BLOB
     * @exception PersistentSessionException if BLOB reading fails
     */
    public final String readBLOB(String accessorName, CxVector params) throws PersistentSessionException
    {
        CxStringBuffer      sb = new CxStringBuffer();
        DBAccessorObject    d = null;
        PreparedStatement   p = null;
        String              b = "";
        ResultSet           r = null;
        InputStreamReader   isr = null;
        char buf[]          = null;
        int                 i = 0;

        // BLOBs are only supported for database types 3, 1 and 5. Any other type is rejected by
        // name; the name is left empty if it cannot be converted.
        if ((3 != sessionPool.getDBType()) &&
                                (1 != sessionPool.getDBType()) &&
                                        (5 != sessionPool.getDBType()))
        {
            // only the three supported database types can hold BLOBs
            String dbType = "";
            try
            {
                dbType = ConnectionCache.convertDBType(sessionPool.getDBType());
            } catch (ConnectionCacheException ex) {}

            throw new PersistentSessionException( CxContext.msgs.generateMsg( 187, 6, dbType ) );
        }
        else
        {
            d = (DBAccessorObject) accessorDir.get(accessorName);
            if (null == d)
                throw new PersistentSessionException(JdbcException.getException(  null,
                                                          9,
                                                          5504,
                                                          accessorName));

            // DB trace, if enabled.
            if ( myTrace.isEnabled() )
            {
                CxVector v = new CxVector(2);
                v.addElement(accessorName);
                v.addElement(d.getAccessor());
                CxExceptionObject ceo = CxContext.msgs.generateMsg( 6250, 1, v);
                CxContext.trace.write( this.sessionPool.getName(), "   ", ceo.getMsg() );
            }

            // BLOB reads are marked as unlogged, so a replay does not repeat them. Instead the
            // read is tried once more directly after a reconnect.
            execlog.logUnloggedOperation();

            try {
                p = d.getStmtHandle();
                if (p == null)
                    throw new PersistentSessionException(CxContext.msgs.generateMsg(5507, 8, "readBLOB"));
                p.clearParameters( );
                // The first parameter must be the BLOB ID as a Long. Other parameters are ignored.
                p.setLong( 1, ((Long) params.firstElement()).longValue() );
                r = p.executeQuery( );
                while ( r.next() )
                {
                    // Type 5 reads the column as bytes. The other types stream it as UTF-8 through
                    // a 32768-character buffer. All rows are joined into one string.
                    if (5 != sessionPool.getDBType())
                    {
                        isr = new InputStreamReader(r.getBinaryStream(1), "UTF8");

                        if(null == buf)
                            buf = new char[32768];
                        i = 0;

                        while ((i = isr.read(buf, 0, 32768)) != -1)
                        {
                            sb.append(buf, 0, i);
                        }
                        buf = null;

                    }
                    else
                    {
                       byte[] buffer = r.getBytes(1);
                       sb.append(new String(buffer, "UTF8"));
                    }
                }

                r.close();
                b = sb.toString();
                execlog.logSuccessFlag();
                return b;

            } catch (SQLException sqle ) {

                PersistentSessionException psex = new PersistentSessionException(JdbcException.getException(  sqle,
                                                      8,
                                                      5518,
                                                      "reading BLOB"), sqle);

                handlePossibleConnectException(sqle, psex);

                // the read is retried after a successful reconnect
                try
                {
                    p = d.getStmtHandle();
                    if (p == null)
                        throw new PersistentSessionException(CxContext.msgs.generateMsg(5507, 8, "readBLOB"));
                    p.clearParameters( );
                    p.setLong( 1, ((Long) params.firstElement()).longValue() );
                    r = p.executeQuery( );
                    while ( r.next() )
                    {
                        if (5 != sessionPool.getDBType())
                        {
                            isr = new InputStreamReader(r.getBinaryStream(1), "UTF8");
                            if(null == buf)
                                buf = new char[32768];
                            i = 0;
                            while ((i = isr.read(buf, 0, 32768)) != -1)
                            {
                                sb.append(buf, 0, i);
                            }
                            buf = null;
                        }
                        else
                        {
                           byte[] buffer = r.getBytes(1);
                           sb.append(new String(buffer, "UTF8"));
                        }
                    }

                    r.close();
                    b = sb.toString();
                    execlog.logSuccessFlag();
                    return b;

                } catch (SQLException sqle2 ) {

                    psex = new PersistentSessionException(JdbcException.getException(  sqle2,
                                                                  8,
                                                                  5518,
                                                                  "reading BLOB"), sqle2);

                    throw psex;

                } catch (Exception e)  {
                    CxExceptionObject ceo = CxContext.msgs.generateMsg( 5518, 8, d.getAccessor() );
                    ceo.setExceptionStackString(e);
                    throw new PersistentSessionException( ceo );
                }

            } catch (Exception e2) {

                CxExceptionObject ceo = CxContext.msgs.generateMsg( 5518, 8, d.getAccessor() );
                ceo.setExceptionStackString(e2);
                throw new PersistentSessionException( ceo );

            }
        }
    }

  /**
   * Writes to the database as a BLOB object.
   *
   * @param CxVector
   *                   the accessor name, the InputStream with the data and, for a new
   *                   BLOB, the query that returns the new ID
   * @param long
   *                   the BLOB ID of this object - negative numbers tell this method that the ID is new
   * @param int
   *                   the flags recorded in the operations log
   * @return long
   *                   the BLOB ID, or -1 if it could not be written
   * @exception PersistentSessionException
   *                   if BLOB writing fails
   */
  public final long writeBLOB( CxVector args, long ID, int Oflags )
          throws PersistentSessionException {
    // A negative ID asks for a new BLOB: its ID comes from the query in args[2], and the statement
    // binds only the data. A given ID is bound as the second parameter of an update.
    boolean  blobIdProvided     = (ID >= 0);
    DBAccessorObject aDBAccessorObject = null;
    PreparedStatement aPreparedStatement = null;

    // the query that returns a new BLOB ID
    String sqlStmt = null;

    this.blobId = -1;
    if ( (3 != sessionPool.getDBType())
      && (1 != sessionPool.getDBType())
      && (5 != sessionPool.getDBType())) {

      // only the three supported database types can hold BLOBs
      String dbType = "";

      try {
        dbType = ConnectionCache.convertDBType(sessionPool.getDBType());
      } catch (ConnectionCacheException ex) {
      }

      throw new PersistentSessionException(CxContext.msgs.generateMsg(
          187, 6,
          dbType));
    } else {
      aDBAccessorObject = (DBAccessorObject) accessorDir.get((String) args
          .firstElement());

      if (null == aDBAccessorObject)
        throw new PersistentSessionException(JdbcException.getException(null,
            9, 5504,
            (String) args.firstElement()));

      // DB trace, if enabled.
      if (myTrace.isEnabled()) {
        CxVector v = new CxVector(2);
        v.addElement((String) args.firstElement());
        v.addElement(aDBAccessorObject.getAccessor());

        CxExceptionObject ceo = CxContext.msgs.generateMsg(
            6250, 1, v);
        CxContext.trace.write(this.sessionPool.getName(),
            "   ", ceo.getMsg());
      }

      InputStream aInputStream = null;
      int intCxBytesArrayLength  = 0;

      // Get the data stream from the CxVector and rewind it.
      aInputStream = (InputStream) args.elementAt(1);
      try {
        // The stream is rewound before use, so the same stream can be written again on replay. The
        // stream must support mark/reset, and available() must give the full length, because that
        // value is passed as the byte count.
        aInputStream.reset();
        intCxBytesArrayLength = aInputStream.available();
      } catch (IOException ioe) {
        throw new PersistentSessionException(ioe.getMessage());
      }

      // Retrieve the query for a new ID.
      if (!blobIdProvided)
        sqlStmt = (String) args.elementAt(2);
      execlog.logWriteBLOB( args, ID, Oflags );
      try {
        if (blobIdProvided) {

          aPreparedStatement = aDBAccessorObject.getStmtHandle();
          if( aPreparedStatement == null )
                throw new PersistentSessionException(CxContext.msgs.generateMsg (  5507 , 8, "writeBLOB" ) );

          aPreparedStatement.clearParameters();
          aPreparedStatement.setBinaryStream(1, aInputStream, intCxBytesArrayLength);
          aPreparedStatement.setLong(2, ID );
          aPreparedStatement.execute();
        } else {
          // fetching the new ID and writing must not interleave between threads
          synchronized (blobSemaphore) {
            Statement aStatement = this.conHdl.createStatement();
            ResultSet aResultSet = aStatement.executeQuery(sqlStmt);

            if (aResultSet.next()) {
              // If the ID query returns no row, ID stays negative and is still returned.
              ID = aResultSet.getLong(1);
            }

            aResultSet.close();
            aStatement.close();

            aPreparedStatement = aDBAccessorObject.getStmtHandle();
            if (aPreparedStatement == null)
                throw new PersistentSessionException(CxContext.msgs.generateMsg(
                    5507, 8,
                    "writeBLOB"));
            aPreparedStatement.clearParameters();
            aPreparedStatement.setBinaryStream(1, aInputStream, intCxBytesArrayLength);
            aPreparedStatement.execute();

          }

        }

        if (null != this.currentResultSet) {
            try
            {
                this.currentResultSet.close();
            }
            catch(SQLException sqlex)
            {
            }
            this.currentResultSet = null;
        }
        currentAccessor = aDBAccessorObject;
        this.blobId = ID;
        execlog.logSuccessFlag();
        execlog.logBLOBId(this.blobId);

      } catch (SQLException se) {

        PersistentSessionException pse = new PersistentSessionException(
          JdbcException.getException(se, 8,
            5507, "writeBLOB"), se);

        // On failure without a reconnect an exception is thrown. After a replay, blobId holds
        // whatever the replay stored.
        handlePossibleConnectException(se, pse);

        execlog.logSuccessFlag();
        execlog.logBLOBId(this.blobId);
      }

      return this.blobId;
    }
  }

    // Runs a DB2 catalog query and adds the first column of every row to v (if given).
    // Returns true if at least one row was found.
    private boolean getDB2MetaInfo(String qry, CxVector v) throws SQLException
    {
        Statement stmt = null;
        ResultSet rs = null;
        boolean rc = false;

        stmt = conHdl.createStatement();
        rs = stmt.executeQuery(qry);
        // The first next() decides the return value. The remaining rows are only collected when v
        // is given, so passing null turns this into an existence test.
        rc = rs.next();
        if (rc && (v != null)) {
            v.addElement(rs.getString(1));
            while(rs.next()) {
                v.addElement(rs.getString(1));
            }
        }
        rs.close();
        stmt.close();
        return rc;
    }

    // Doubles single quotes so that a value can be placed inside a quoted SQL literal.
    private static String escapeQuotes(String value)
    {
        // Only single quotes are doubled; a null value stays null. All catalog queries below build
        // their literals through this method.
        return (value == null) ? null : value.replace("'", "''");
    }

    // Upper-cases SQL text, leaving single-quoted literals as they are.
    private static String upperCaseOutsideLiterals(String sql)
    {
        StringBuffer out = new StringBuffer(sql.length());
        boolean inLiteral = false;
        for (int i = 0; i < sql.length(); i++)
        {
            char ch = sql.charAt(i);
            if (ch == '\'')
                inLiteral = !inLiteral;
            out.append(inLiteral ? ch : Character.toUpperCase(ch));
        }
        return out.toString();
    }

  /**
   * Returns the names of the tables that match <code>pattern</code>.
   *
   * @param String a LIKE pattern for the table names
   * @return CxVector the matching table names
   * @exception PersistentSessionException if the lookup fails
   */
    public final CxVector getSchemaInfo( String pattern ) throws PersistentSessionException
    {
        DatabaseMetaData dbmdt      = null;
        ResultSet        trs        = null;
        CxVector ret          = new CxVector();
        String userName       = null;

        // Oracle and DB2 keep names in upper case
        if (3 == sessionPool.getDBType() ||
            5 == sessionPool.getDBType())
            pattern = pattern.toUpperCase();

        try
        {
            dbmdt = this.conHdl.getMetaData();

           // Type 1 looks names up without a schema filter. Other types filter on the connected
           // user's name in upper case.
           if (sessionPool.getDBType() == ConnectionCache.DB_SQL_SERVER)
               userName = null;
           else
              userName = dbmdt.getUserName().toUpperCase();

          // For DB2 use the system Catalog for getting the meta-information
          if (sessionPool.getDBType() == ConnectionCache.DB_DB2)
          {
            String qry = "SELECT TABNAME FROM SYSCAT.TABLES WHERE TABSCHEMA = '";
            qry += escapeQuotes(userName);
            qry += "'";
            qry +=" AND TABNAME LIKE " + "'" + escapeQuotes(pattern) + "'";
            getDB2MetaInfo(qry, ret);
          }
          else{
            // Column 3 of DatabaseMetaData.getTables is TABLE_NAME.
            trs = dbmdt.getTables (null, userName, pattern, null);
            while( trs.next() )
            {
                ret.addElement( trs.getString( 3 ) );
            }
            trs.close();
          }

          return ret;

        }catch (SQLException sqle )
        {
            // A failed lookup either throws or returns after a reconnect. The partial list is then
            // cleared and the lookup runs once more on the new connection. A second failure is
            // thrown.
            handlePossibleConnectException(sqle,
                  new PersistentSessionException(JdbcException.getException(
                                                        sqle,
                                                        6,
                                                        5515,
                                                        null),
                                                        sqle) );

            // the lookup is retried after a successful reconnect

            ret.removeAllElements();

            try
            {
                dbmdt = this.conHdl.getMetaData();

               if (sessionPool.getDBType() == ConnectionCache.DB_SQL_SERVER)
                   userName = null;
               else
                  userName = dbmdt.getUserName().toUpperCase();

               if (sessionPool.getDBType() == ConnectionCache.DB_DB2)
               {
                 String qry = "SELECT TABNAME FROM SYSCAT.TABLES WHERE TABSCHEMA = '";
                 qry += escapeQuotes(userName);
                 qry += "'";
                 qry +=" AND TABNAME LIKE " + "'" + escapeQuotes(pattern) + "'";
                 getDB2MetaInfo(qry, ret);
               }
               else
               {
                trs = dbmdt.getTables (null, userName, pattern, null);
                while( trs.next() )
                {
                    ret.addElement( trs.getString( 3 ) );
                }
                trs.close();
               }
               return ret;


            }catch (SQLException sqle2 )
            {
                ret.removeAllElements();
                throw new PersistentSessionException(JdbcException.getException(  sqle2,
                                                      6,
                                                      5515,
                                                      null), sqle2);

            }

        }
    }


  /**
   * Returns the names of the stored procedures that match <code>pattern</code>.
   *
   * @param String a LIKE pattern for the procedure names
   * @return CxVector the matching procedure names
   * @exception PersistentSessionException if the lookup fails
   */
    public final CxVector getSPInfo( String pattern ) throws PersistentSessionException
    {
        CxVector ret            = new CxVector();
        DatabaseMetaData dbmdt    = null;
        ResultSet        srs      = null;   // stored procedures
        String userName       = null;

        // Oracle and DB2 keep names in upper case
        if (3 == sessionPool.getDBType() ||
            5 == sessionPool.getDBType()       )
            pattern = pattern.toUpperCase();

        try
        {
            dbmdt = this.conHdl.getMetaData();

           if (1 == sessionPool.getDBType())
               userName = null;
           else
                userName = dbmdt.getUserName().toUpperCase();
           // For DB2 use the system Catalog for getting the meta-information
           if (sessionPool.getDBType() == ConnectionCache.DB_DB2)
           {
            String qry = "SELECT ROUTINENAME FROM SYSCAT.ROUTINES WHERE ROUTINESCHEMA = '";
            qry += escapeQuotes(userName) ;
            qry += "'";
            qry +=" AND ROUTINENAME LIKE " + "'"+ escapeQuotes(pattern) + "'";
            // ROUTINETYPE 'P' limits the DB2 catalog to procedures.
            qry +=" AND ROUTINETYPE = 'P'";

            getDB2MetaInfo(qry, ret);

           }
           else
           {
            srs = dbmdt.getProcedures(null, userName, pattern );
            while( srs.next() )
            {
                // Column 3 of getProcedures is PROCEDURE_NAME.
                ret.addElement( srs.getString( 3 ) );
            }

            srs.close();
           }


            return ret;
        }catch (SQLException sqle )
        {
            handlePossibleConnectException(sqle,
                  new PersistentSessionException(JdbcException.getException(
                                            sqle,
                                            6,
                                            5515,
                                            null),
                                            sqle) );

            // the lookup is retried after a successful reconnect

            ret.removeAllElements();

            try
            {
                dbmdt = this.conHdl.getMetaData();

               if (1 == sessionPool.getDBType())
                   userName = null;
               else
                    userName = dbmdt.getUserName().toUpperCase();
                if (sessionPool.getDBType() == ConnectionCache.DB_DB2)
                {
                    String qry = "SELECT ROUTINENAME FROM SYSCAT.ROUTINES WHERE ROUTINESCHEMA = '";
                    qry += escapeQuotes(userName) ;
                    qry += "'";
                    qry +=" AND ROUTINENAME LIKE " + "'"+ escapeQuotes(pattern) + "'";
                    qry +=" AND ROUTINETYPE = 'P'";

                    getDB2MetaInfo(qry, ret);
                }
                else
                {
                    srs = dbmdt.getProcedures(null, userName, pattern );
                    while( srs.next() )
                    {
                        ret.addElement( srs.getString( 3 ) );
                    }

                    srs.close();
                }
                return ret;


            }catch (SQLException sqle2 )
            {
                ret.removeAllElements();
                throw new PersistentSessionException(JdbcException.getException(
                                            sqle2,
                                            6,
                                            5515,
                                            null),
                                            sqle2) ;

            }
        }

    }

  /**
   * Makes the column metadata of the matching tables the current result set.
   *
   * @param tablePattern the table name pattern
   */
    public final void getColumns(String tablePattern)
            throws PersistentSessionException {
        getColumns(null, tablePattern);
    }

  /**
   * Makes the column metadata of the matching tables the current result set.
   *
   * @param schemaPattern the schema; null for the connected user's schema
   * @param tablePattern the table name pattern
   */
    public final void getColumns(String schemaPattern, String tablePattern)
            throws PersistentSessionException {

        DatabaseMetaData dbMetaData = null;

        this.updateCount = 0;

        // Owner names differ between Oracle and SQL Server.
        String owner = null;

        // Oracle and DB2 keep names in upper case
        if (3 == sessionPool.getDBType() ||
            5 == sessionPool.getDBType())
            tablePattern = tablePattern.toUpperCase();

        // The column lookup is not logged for replay. After a reconnect it is simply run once
        // more.
        this.execlog.logUnloggedOperation();
        try {
            dbMetaData = conHdl.getMetaData();

          if (sessionPool.getDBType() == ConnectionCache.DB_SQL_SERVER)
              owner = null;
          else { if (null == schemaPattern)
                    owner = dbMetaData.getUserName().toUpperCase();
            else {
                owner = schemaPattern.toUpperCase();
             }
            }

            // The result becomes the current result set and is read with hasMoreElements() and
            // nextElement(). The "%" pattern matches every column.
            currentResultSet = dbMetaData.getColumns( null, owner, tablePattern, "%" );
            execlog.logSuccessFlag();
        }
        catch (SQLException se) {
            handlePossibleConnectException(
                    se,
                    new PersistentSessionException(JdbcException.getException(
                                                se,
                                                6,
                                                5515,
                                                null),
                                                se) );
            // the lookup is retried after a successful reconnect
            try {
                dbMetaData = conHdl.getMetaData();

              if (sessionPool.getDBType() == ConnectionCache.DB_SQL_SERVER)
                  owner = null;
              else
                {
                  if (null == schemaPattern)
                        owner = dbMetaData.getUserName().toUpperCase();
                    else {
                        owner = schemaPattern.toUpperCase();
                    }
                }

                currentResultSet = dbMetaData.getColumns( null, owner, tablePattern, "%" );
                execlog.logSuccessFlag();

            } catch (SQLException se2) {
                throw new PersistentSessionException(JdbcException.getException(
                                                    se2,
                                                    6,
                                                    5515,
                                                    null),
                                                    se2);
            }
        }
    }

  /**
   * Returns the names of the columns of <code>tablePattern</code> that match
   * <code>columnPattern</code>.
   *
   * @return CxVector list of the column names
   */
    public final CxVector getColumnInfo( String tablePattern,
        String columnPattern) throws PersistentSessionException {

        String owner = null;
        CxVector rets = new CxVector();
        DatabaseMetaData dbmdt = null;
        ResultSet cols = null;

        // Oracle and DB2 keep names in upper case
        if (3 == sessionPool.getDBType() ||
                5 == sessionPool.getDBType())
        {
            tablePattern = tablePattern.toUpperCase();
            columnPattern = columnPattern.toUpperCase();
        }

        try {
            dbmdt = conHdl.getMetaData();

            if (1 == sessionPool.getDBType())
                owner = null;
            else
                owner = dbmdt.getUserName().toUpperCase();

            // For DB2 use the system Catalog for getting the meta-information
            if (sessionPool.getDBType() == ConnectionCache.DB_DB2)
            {
                String qry = "SELECT COLNAME FROM SYSCAT.COLUMNS WHERE TABSCHEMA = '";
                qry += escapeQuotes(owner) ;
                qry += "'";
                qry +=" AND TABNAME = " + "'"+ escapeQuotes(tablePattern) + "'";
                qry +=" AND COLNAME LIKE " + "'"+ escapeQuotes(columnPattern) + "'";
                getDB2MetaInfo(qry, rets);
            }
            else
            {
              cols = dbmdt.getColumns(null, owner, tablePattern, columnPattern);
              while (cols.next()) {
                // Column 4 of getColumns is COLUMN_NAME.
                rets.addElement(cols.getString(4));
              }
              cols.close();
            }

            return rets;
        } catch (SQLException e) {
            handlePossibleConnectException(
                    e,
                    new PersistentSessionException(JdbcException.getException(
                            e, 6,
                            5515, null), e));

            // the lookup is retried after a successful reconnect
            rets.removeAllElements();
            try {
                dbmdt = conHdl.getMetaData();

                if (1 == sessionPool.getDBType())
                    owner = null;
                else
                    owner = dbmdt.getUserName().toUpperCase();

               if (sessionPool.getDBType() == ConnectionCache.DB_DB2)
               {
                String qry = "SELECT COLNAME FROM SYSCAT.COLUMNS WHERE TABSCHEMA = '";
                qry += escapeQuotes(owner) ;
                qry += "'";
                qry +=" AND TABNAME = " + "'"+ escapeQuotes(tablePattern) + "'";
                qry +=" AND COLNAME LIKE " + "'"+ escapeQuotes(columnPattern) + "'";

                getDB2MetaInfo(qry, rets);
               }
               else
               {
                cols = dbmdt.getColumns (null, owner, tablePattern, columnPattern);
                while( cols.next() )
                {
                    rets.addElement( cols.getString( 4 ) );
                }
                cols.close();
               }
               return rets;
            } catch (SQLException e2) {
                rets.removeAllElements();
                throw new PersistentSessionException(JdbcException.getException(
                        e2, 6,
                        5515, null), e2);
            }

       }
    }


  /**
   * Returns the names of the sequences that match <code>pattern</code>.
   * Only Oracle and DB2 are supported; other databases return null.
   *
   * @param String a LIKE pattern for the sequence names
   * @return CxVector the matching sequence names
   * @exception PersistentSessionException if the lookup fails
   */
    public final CxVector getSequenceInfo( String pattern ) throws PersistentSessionException
    {
        CxVector ret            = new CxVector();
        Statement stmt         = null;
        ResultSet rs            = null;
        String query            = null;
        DatabaseMetaData dbmdt = null;
        String userName = null;

        // Sequences are only looked up for types 3 and 5; any other type gets null rather than an
        // empty list.
        if( 3 == sessionPool.getDBType() || 5 == sessionPool.getDBType() ) {
            pattern = pattern.toUpperCase();
        }
        else
            return null;

        try
        {
            dbmdt = this.conHdl.getMetaData();
            userName = dbmdt.getUserName();

            userName = userName.toUpperCase();


          if (5 == sessionPool.getDBType()){
                query = "select SEQNAME from syscat.sequences s where s.SEQNAME like '" + escapeQuotes(pattern) + "'" + " AND s.SEQSCHEMA = '" + escapeQuotes(userName) +"'";
          } else{
                // USER_SEQUENCES already limits the result to the connected user, so no schema
                // filter is added for type 3.
                query = "select SEQUENCE_NAME from USER_SEQUENCES where SEQUENCE_NAME like '" + escapeQuotes(pattern) + "'";
          }
            stmt = this.conHdl.createStatement();
            rs = stmt.executeQuery(query);
            while( rs.next() )
              {
                  ret.addElement( rs.getString( 1 ) );
              }
            rs.close();
            stmt.close();
            return ret;
        }catch (SQLException sqle ) {
            handlePossibleConnectException(sqle, new PersistentSessionException(JdbcException.getException( sqle, 6, 5515, null), sqle) );

            // the lookup is retried after a successful reconnect
            ret.removeAllElements();

            try {
                dbmdt = this.conHdl.getMetaData();
                userName = dbmdt.getUserName();
                userName = userName.toUpperCase();

                if (5 == sessionPool.getDBType())
                    query = "select SEQNAME from syscat.sequences s where s.SEQNAME like '"
                        + escapeQuotes(pattern) + "'" + "AND s.SEQSCHEMA = '" + escapeQuotes(userName) +"'";
                else
                    query = "select SEQUENCE_NAME from USER_SEQUENCES where SEQUENCE_NAME like '" + escapeQuotes(pattern) + "'";

                stmt = this.conHdl.createStatement();
                rs = stmt.executeQuery(query);
                while( rs.next() )
                {
                      ret.addElement( rs.getString( 1 ) );
                }
                rs.close();
                stmt.close();
                return ret;
            } catch (SQLException sqle2 ) {
                ret.removeAllElements();
                throw new PersistentSessionException(JdbcException.getException(  sqle2,
                                                6,
                                                5515,
                                                null), sqle2);
            }
        }
    }

  /**
   * Returns the names of the indexes defined on a table.
   *
   * @param String the table name
   * @return CxVector the index names
   * @exception PersistentSessionException if the lookup fails
   */
    public final CxVector getIndexInfo( String table ) throws PersistentSessionException
    {
        CxVector ret            = new CxVector();
        DatabaseMetaData dbmdt = null;
        ResultSet rs           = null;
        String userName        = null;

        // Oracle and DB2 keep names in upper case
        if (3 == sessionPool.getDBType() || 5 == sessionPool.getDBType())
            table = table.toUpperCase();

        try
        {
            dbmdt = this.conHdl.getMetaData();

           if (1 == sessionPool.getDBType())
               userName = null;
           else
                userName = dbmdt.getUserName().toUpperCase();

           // For DB2 use the system Catalog for getting the meta-information
           if (sessionPool.getDBType() == ConnectionCache.DB_DB2)
           {
            String qry = "SELECT INDNAME FROM SYSCAT.INDEXES WHERE TABSCHEMA = '";
            qry += escapeQuotes(userName) ;
            qry += "'";
            qry +=" AND TABNAME = " + "'"+ escapeQuotes(table) + "'";
            getDB2MetaInfo(qry, ret);

           }
           else
           {
            // With unique=false and approximate=true, all indexes are listed from possibly cached
            // statistics. Column 6 is INDEX_NAME; statistics rows can report it as null.
            rs = dbmdt.getIndexInfo(null, userName, table, false, true );
            while( rs.next() )
            {
                ret.addElement( rs.getString( 6 ) );
            }
            rs.close();
           }

            return ret;
        }catch (SQLException sqle )
        {
            handlePossibleConnectException(sqle,new PersistentSessionException(
                                            JdbcException.getException(
                                                    sqle,
                                                    6,
                                                    5515,
                                                    null),sqle) );
            // the lookup is retried after a successful reconnect

            ret.removeAllElements();

            try
            {
                dbmdt = this.conHdl.getMetaData();

               if (1 == sessionPool.getDBType())
                   userName = null;
               else
                    userName = dbmdt.getUserName().toUpperCase();

                if (sessionPool.getDBType() == ConnectionCache.DB_DB2)
                {
                    String qry = "SELECT INDNAME FROM SYSCAT.INDEXES WHERE TABSCHEMA = '";
                    qry += escapeQuotes(userName) ;
                    qry += "'";
                    qry +=" AND TABNAME = " + "'"+ escapeQuotes(table) + "'";

                    getDB2MetaInfo(qry, ret);
                }
                else
                {
                    rs = dbmdt.getIndexInfo (null, userName, table, false, true );
                    while( rs.next() )
                    {
                        ret.addElement( rs.getString( 6 ) );
                    }
                    rs.close();
                }
                return ret;


            }catch (SQLException sqle2 )
            {
                ret.removeAllElements();
                throw new PersistentSessionException(JdbcException.getException(
                                                                   sqle2,
                                                                   6,
                                                                   5515,
                                                                   null),
                                                                   sqle2) ;

            }
        }

    }
  /**
   * Checks the database metadata to determine if a stored procedure exists.
   *
   * @param String the owner of the procedure; null for the connected user
   * @param String the procedure name to check
   * @return boolean true if the procedure was found, false otherwise
   * @exception PersistentSessionException if the lookup fails
   */
    public final boolean existsStoredProcedure( String owner, String storedProcName ) throws PersistentSessionException
    {
        DatabaseMetaData dbMetaData = null;
        ResultSet rs            = null;
        boolean ret            = false;

        // Oracle and DB2 keep names in upper case
        if (3 == sessionPool.getDBType() || 5 == sessionPool.getDBType())
            storedProcName = storedProcName.toUpperCase();

        try
        {
            dbMetaData = conHdl.getMetaData();

          if (sessionPool.getDBType() == ConnectionCache.DB_SQL_SERVER)
              owner = null;
          else
          {
             if (null == owner)
                 owner = dbMetaData.getUserName().toUpperCase();
             else {
                 owner = owner.toUpperCase();
             }
          }

           // For DB2 use the system Catalog for getting the meta-information
           if (sessionPool.getDBType() == ConnectionCache.DB_DB2)
           {
            String qry = "SELECT ROUTINENAME FROM SYSCAT.ROUTINES WHERE ROUTINESCHEMA = '";
            qry += escapeQuotes(owner) ;
            qry += "'";
            qry +=" AND ROUTINENAME = " + "'"+ escapeQuotes(storedProcName) + "'";
            qry +=" AND ROUTINETYPE = 'P'";
            // For type 5, any matching catalog row means the procedure exists.
            ret = getDB2MetaInfo(qry, null);
           }
           else
           {
            rs = dbMetaData.getProcedures( null, owner, storedProcName);
            ret = rs.next();
            rs.close();
           }

        }catch (SQLException sqle )
        {
            handlePossibleConnectException(sqle, new PersistentSessionException(JdbcException.getException(
                                                            sqle,
                                                            6,
                                                            5515, null),sqle) );

            // the lookup is retried after a successful reconnect
            try
            {
                dbMetaData = conHdl.getMetaData();

              if (sessionPool.getDBType() == ConnectionCache.DB_SQL_SERVER)
                  owner = null;
              else
              {
                 if (null == owner)
                     owner = dbMetaData.getUserName().toUpperCase();
                 else {
                     owner = owner.toUpperCase();
                 }
              }

                if (sessionPool.getDBType() == ConnectionCache.DB_DB2) {
                    String qry = "SELECT ROUTINENAME FROM SYSCAT.ROUTINES WHERE ROUTINESCHEMA = '";
                    qry += escapeQuotes(owner) ;
                    qry += "'";
                    qry +=" AND ROUTINENAME = " + "'"+ escapeQuotes(storedProcName) + "'";
                    qry +=" AND ROUTINETYPE = 'P'";

                    ret = getDB2MetaInfo(qry, null);
                }
                else
                {
                    rs = dbMetaData.getProcedures( null, owner, storedProcName);
                    ret = rs.next();
                    rs.close();
                }

            } catch (SQLException sqle2 )
            {
                throw new PersistentSessionException(JdbcException.getException(sqle2,6,5515,null), sqle2 );
            }
        }
        return ret;
    }

  /**
   * Checks the database metadata to determine if a table exists.
   *
   * @param String the owner of the table; null for the connected user
   * @param String the table name to check
   * @return boolean true if the table was found, false otherwise
   * @exception PersistentSessionException if the lookup fails
   */
    public final boolean existsTable( String owner, String table ) throws PersistentSessionException
    {
        DatabaseMetaData dbMetaData = null;
        ResultSet rs            = null;
        boolean ret            = false;

        // Oracle and DB2 keep names in upper case
        if (3 == sessionPool.getDBType() || 5 == sessionPool.getDBType())
            table = (null != table) ? table.toUpperCase() : null;

        try
        {
            dbMetaData = conHdl.getMetaData();

          if (sessionPool.getDBType() == ConnectionCache.DB_SQL_SERVER)
              owner = null;
          else
          {
             if (null == owner)
                 owner = dbMetaData.getUserName().toUpperCase();
             else {
                 owner = owner.toUpperCase();
             }
          }

            // For DB2 use the system Catalog for getting the meta-information
            if (sessionPool.getDBType() == ConnectionCache.DB_DB2)
            {
                String qry = "SELECT TABNAME FROM SYSCAT.TABLES WHERE TABSCHEMA = '";
                qry += escapeQuotes(owner) ;
                qry += "'";
                qry +=" AND TABNAME = " + "'"+ escapeQuotes(table) + "'";

                ret = getDB2MetaInfo(qry, null);
            }
            else
            {
                rs = dbMetaData.getTables(null, owner, table, null );
                ret = rs.next();
                rs.close();
            }
          }catch (SQLException sqle )
          {
            handlePossibleConnectException(sqle, new PersistentSessionException(JdbcException.getException( sqle, 6,5515,null),sqle) );

            // the lookup is retried after a successful reconnect
            try
            {
                dbMetaData = conHdl.getMetaData();

              if (sessionPool.getDBType() == ConnectionCache.DB_SQL_SERVER)
                  owner = null;
              else
              {
                 if (null == owner)
                     owner = dbMetaData.getUserName().toUpperCase();
                 else {
                     owner = owner.toUpperCase();
                 }
              }

                if (sessionPool.getDBType() == ConnectionCache.DB_DB2){
                    String qry = "SELECT TABNAME FROM SYSCAT.TABLES WHERE TABSCHEMA = '";
                    qry += escapeQuotes(owner) ;
                    qry += "'";
                    qry +=" AND TABNAME = " + "'"+ escapeQuotes(table) + "'";
                    ret  = getDB2MetaInfo(qry, null);
                }
                else
                {
                    rs = dbMetaData.getTables(null, owner, table, null );
                    ret = rs.next();
                    rs.close();
                }

            } catch (SQLException sqle2 ){
                throw new PersistentSessionException(JdbcException.getException(sqle2,6,5515, null),sqle2);
            }
        }
        return ret;
    }

  /**
   * Checks if a sequence exists in the schema of the session pool.
   * @param String the sequence name to check
   * @return boolean true if the sequence was found, false otherwise
   * @exception PersistentSessionException if the lookup fails
   */
    public final boolean existsSequence( String table ) throws PersistentSessionException
    {
        // The owner comes from the pool's configured schema, which may be null; null means the
        // connected user.
        String owner = sessionPool.getSchemaName();
        return existsSequence(owner ,table);
    }
  /**
   * Checks if a sequence exists.  Only Oracle and DB2 are supported; other
   * databases return false.
   * @param String the owner of the sequence; null for the connected user
   * @param String the sequence name to check
   * @return boolean true if the sequence was found, false otherwise
   * @exception PersistentSessionException if the lookup fails
   */
    public final boolean existsSequence( String owner, String table ) throws PersistentSessionException
    {
        DatabaseMetaData dbMetaData = null;
        String sqlCmd          = null;
        Statement stmt         = null;
        ResultSet rs            = null;

        boolean ret            = false;

        // Only types 5 and 3 have sequences. Other types answer false without a query.
        if ( (5 != sessionPool.getDBType())   &&
                (3 != sessionPool.getDBType()) ) {
            return ret;
        }

        // The sequence name is upper-cased for both supported types and is used as a LIKE pattern,
        // so "%" or "_" in it act as wildcards.
        table = (null != table) ? table.toUpperCase() : null;

        try
        {
           dbMetaData = conHdl.getMetaData();

           if (null == owner)
               owner = dbMetaData.getUserName().toUpperCase();
           else
               owner = owner.toUpperCase();

            if (5 == sessionPool.getDBType())
                sqlCmd = "select SEQNAME from syscat.sequences s where s.SEQNAME like '" + escapeQuotes(table) + "'" + "AND s.SEQSCHEMA = '" + escapeQuotes(owner) + "'";
            else
                sqlCmd = "select SEQUENCE_NAME from USER_SEQUENCES where SEQUENCE_NAME like '" + escapeQuotes(table) + "'";

            stmt = conHdl.createStatement();
            rs = stmt.executeQuery(sqlCmd);

            ret = rs.next();
            rs.close();
            stmt.close();
        } catch (SQLException sqle )
        {
            handlePossibleConnectException(sqle,
                    new PersistentSessionException(JdbcException.getException(
                                            sqle,
                                            6,
                                            5515,
                                            null), sqle) );

            // the lookup is retried after a successful reconnect
            try
            {
               dbMetaData = conHdl.getMetaData();

               if (null == owner)
                   owner = dbMetaData.getUserName().toUpperCase();
               else
                   owner = owner.toUpperCase();

                if (5 == sessionPool.getDBType())
                    sqlCmd = "select SEQNAME from syscat.sequences s where s.SEQNAME like '" + escapeQuotes(table) + "'" + "AND s.SEQSCHEMA = '" + escapeQuotes(owner) + "'";
                else
                    sqlCmd = "select SEQUENCE_NAME from USER_SEQUENCES where SEQUENCE_NAME like '" + escapeQuotes(table) + "'";
                stmt = conHdl.createStatement();
                rs = stmt.executeQuery(sqlCmd);

                ret = rs.next();
                rs.close();
                stmt.close();
            } catch (SQLException sqle2)
            {
                throw new PersistentSessionException(
                    JdbcException.getException(sqle2,
                                                6,
                                                5515,
                                                null), sqle2);

            }
        }
        return ret;
    }

  /**
   * Checks a table to determine if a particular column is part of the table.
   *
   * @param String the owner of the table; null for the connected user
   * @param String the table name
   * @param String the column name to check
   * @return boolean
   * @exception PersistentSessionException if the lookup fails
   */
    public final boolean existsColumn( String owner, String table, String col ) throws PersistentSessionException
    {
        DatabaseMetaData dbMetaData = null;
        ResultSet rs            = null;
        boolean ret            = false;

        // Oracle and DB2 keep names in upper case
        if (5 == sessionPool.getDBType() || 3 == sessionPool.getDBType())
        {
            table = table.toUpperCase();
            col = col.toUpperCase();
        }

        try
        {
            dbMetaData = conHdl.getMetaData();
            if (sessionPool.getDBType() == ConnectionCache.DB_SQL_SERVER)
                owner = null;
            else
            {
                if (null == owner)
                    owner = dbMetaData.getUserName().toUpperCase();
                else
                    owner = owner.toUpperCase();
            }

            // For DB2 use the system Catalog for getting the meta-information
            if (sessionPool.getDBType() == ConnectionCache.DB_DB2)
            {
            String qry = "SELECT \tCOLNAME FROM SYSCAT.COLUMNS WHERE TABSCHEMA = '";
            qry += escapeQuotes(owner) ;
            qry += "'";
            qry +=" AND TABNAME = " + "'"+ escapeQuotes(table) + "'";
            qry +=" AND COLNAME = " + "'"+ escapeQuotes(col) + "'";
            ret = getDB2MetaInfo(qry, null);
            }
            else
            {
            rs = dbMetaData.getColumns(null, owner, table, col );
            ret = rs.next();

            rs.close();
            }
        }

        catch (SQLException sqle )
        {
            handlePossibleConnectException(sqle, new PersistentSessionException(JdbcException.getException(
                                                            sqle,
                                                            6,
                                                            5515,
                                                            null),
                                                            sqle) );

            // the lookup is retried after a successful reconnect

            try
            {
                dbMetaData = conHdl.getMetaData();
                if (sessionPool.getDBType() == ConnectionCache.DB_SQL_SERVER)
                    owner = null;
                else
                {
                    if (null == owner)
                        owner = dbMetaData.getUserName().toUpperCase();
                    else
                        owner = owner.toUpperCase();
                }

                if (sessionPool.getDBType() == ConnectionCache.DB_DB2)
                {
                    String qry = "SELECT \tCOLNAME FROM SYSCAT.COLUMNS WHERE TABSCHEMA = '";
                    qry += escapeQuotes(owner) ;
                    qry += "'";
                    qry +=" AND TABNAME = " + "'"+ escapeQuotes(table) + "'";
                    qry +=" AND COLNAME = " + "'"+ escapeQuotes(col) + "'";
                    ret = getDB2MetaInfo(qry, null);
                }
                else
                {
                    rs = dbMetaData.getColumns(null, owner, table, col );
                    ret = rs.next();
                    rs.close();
                }

            } catch (SQLException sqle2 )
            {
                throw new PersistentSessionException(JdbcException.getException(
                                                      sqle2,
                                                      6,
                                                      5515,
                                                      null),
                                                      sqle2);
            }
        }

        return ret;
    }

  /**
   * Determines if an index exists on a table.  The index name is compared
   * without regard to case.
   *
   * @param String the owner of the table; null for the connected user
   * @param String the table name to check
   * @param String the name of the index
   * @return boolean true if the index is found, false otherwise
   */
    public final boolean existsIndex(String owner, String table, String indexName) throws PersistentSessionException
    {
        ResultSet rs = null;
        String comp = null;
        DatabaseMetaData dbMetaData = null;
        boolean ret = false;

        // Oracle and DB2 keep names in upper case
        if (3 == sessionPool.getDBType() || 5 == sessionPool.getDBType())
        {
            table = table.toUpperCase();
            indexName = indexName.toUpperCase();
        }

        try
        {
            dbMetaData = conHdl.getMetaData();

            if (sessionPool.getDBType() == ConnectionCache.DB_SQL_SERVER)
                owner = null;
            else
            {
                if (null == owner)
                    owner = dbMetaData.getUserName().toUpperCase();
                else {
                    owner = owner.toUpperCase();
                }
            }

             // For DB2 use the system Catalog for getting the meta-information
             if (sessionPool.getDBType() == ConnectionCache.DB_DB2)
             {
                String qry = "SELECT INDNAME FROM SYSCAT.INDEXES WHERE TABSCHEMA = '";
                qry += escapeQuotes(owner) ;
                qry += "'";
                qry +=" AND TABNAME = " + "'"+ escapeQuotes(table) + "'";
                qry +=" AND INDNAME = " + "'"+ escapeQuotes(indexName) + "'";

                ret = getDB2MetaInfo(qry, null);
             }
             else
             {
                rs = dbMetaData.getIndexInfo( null, owner, table, false, true );

                while( rs.next() )
                {
                    // Index names are compared case-insensitively. Rows with a null INDEX_NAME are
                    // skipped.
                    if(null != (comp = rs.getString( 6 )) && comp.equalsIgnoreCase(indexName) )
                    {
                        ret = true;
                        break;
                    }
                }
                rs.close();
             }

            }catch( SQLException e )
            {
                handlePossibleConnectException(e, new PersistentSessionException(
                                                        JdbcException.getException(
                                                                    e,
                                                                    6,
                                                                    5515,
                                                                    null),
                                                                    e) );

                // the lookup is retried after a successful reconnect

                ret = false;
                try
                {
                    dbMetaData = conHdl.getMetaData();

                    if (sessionPool.getDBType() == ConnectionCache.DB_SQL_SERVER)
                        owner = null;
                    else
                    {
                        if (null == owner)
                            owner = dbMetaData.getUserName().toUpperCase();
                        else {
                            owner = owner.toUpperCase();
                        }
                    }

                    if (sessionPool.getDBType() == ConnectionCache.DB_DB2)
                    {
                        String qry = "SELECT INDNAME FROM SYSCAT.INDEXES WHERE TABSCHEMA = '";
                        qry += escapeQuotes(owner) ;
                        qry += "'";
                        qry +=" AND TABNAME = " + "'"+ escapeQuotes(table) + "'";
                        qry +=" AND INDNAME = " + "'"+ escapeQuotes(indexName) + "'";

                        ret = getDB2MetaInfo(qry, null);
                    }
                    else
                    {
                        rs = dbMetaData.getIndexInfo( null, owner, table, false, true );
                        while( rs.next() )
                        {
                            if( null != (comp = rs.getString( 6 )) &&
                                comp.equalsIgnoreCase(indexName) )
                            {
                                ret = true;
                                break;
                            }
                        }
                        rs.close();
                    }

               }catch( SQLException e2 )
               {
                    throw new PersistentSessionException( JdbcException.getException( e2,
                                                        6,
                                                        5515,
                                                        null),
                                                        e2) ;
               }
            }

        return ret;
    }


    /**
     * Get the current row of the ResultSet without converting numbers.
     * @return the row as a list of column values.
     */
    public final Object nextRow() throws PersistentSessionException
    {
        return nextElement(false);
    }

    /**
     * Get the current row of the ResultSet; Oracle NUMERIC/DECIMAL values become Integers.
     * @return the row as a list of column values.
     */
    public final Object nextElement() throws PersistentSessionException
    {
       return nextElement(true);
    }

    /**
     * Reads the current row of the ResultSet as a list of column values.
     * @param convertNumbers whether Oracle NUMERIC/DECIMAL values are turned into Integers
     * @return Object - the list of column values.
     * @exception PersistentSessionException if there is no result set or reading fails
     */
    private final Object nextElement(boolean convertNumbers) throws PersistentSessionException
    {
        // Each call reads the row the cursor is on. The caller must have moved it with
        // hasMoreElements() first.
        List temp = new CxVector(); // where to store objects
        int i             = 1;      // column counter

        if ( currentResultSet == null ) {
                throw new PersistentSessionException(JdbcException.getException(  null, 9, 5508, null));
        }

        try
        {
            ResultSetMetaData rsmd = currentResultSet.getMetaData();
            int numCols = rsmd.getColumnCount();

            int ut          = 0;
            String op1      = null;
            for (i = 1; i <= numCols; i++) {
                ut = rsmd.getColumnType(i);

                // LONGVARBINARY columns are returned as streams that stay tied to the open result
                // set. They must be read before the cursor moves.
                if (ut == Types.LONGVARBINARY) {
                    InputStream iData = this.currentResultSet
                        .getBinaryStream(i);
                    temp.add(iData);
                }
                else if ((ut == Types.CHAR) || (ut == Types.VARCHAR)) {
                    op1 = this.currentResultSet.getString(i);
                    temp.add(op1);
                } else {
                    Object aJDBCObject = currentResultSet.getObject(i);
                    // wasNull() maps SQL NULL to a Java null for every type except the stream and
                    // string columns, whose getters already return null.
                    if (currentResultSet.wasNull())
                    {
                        temp.add(null);
                    } else
                    {
                        if ((ut == Types.NUMERIC) || (ut == Types.DECIMAL))
                        {
                            // Only type 3 NUMERIC/DECIMAL values are truncated to Integer, and
                            // only when called through nextElement(). For example, 7.9 becomes 7.
                            // nextRow() keeps the BigDecimal.
                            boolean convert = sessionPool.getDBType() == ConnectionCache.DB_ORACLE;
                            if(convertNumbers && convert)
                                temp.add(new Integer(((BigDecimal) aJDBCObject).intValue()));
                            else
                                temp.add(aJDBCObject);
                        } else
                        {
                            temp.add(aJDBCObject);
                        }
                    }
                }
            }

            // Reading a row is logged, so the read position can be tracked for replay.
            execlog.logTwoWayFlag();
            return temp;
        } catch (SQLException e) {
            PersistentSessionException persEx = new PersistentSessionException( JdbcException
                .getException(e, 6,
                    5507,
                    (currentAccessor != null)? currentAccessor.getName():currentQuery), e);
            handlePossibleConnectException(e, persEx );

            // the read is retried after a successful reconnect
            try {
                ResultSetMetaData rsmd = currentResultSet.getMetaData();
                int numCols = rsmd.getColumnCount();

                int ut = 0;
                String op1 = null;
                for (i = 1; i <= numCols; i++) {
                    ut = rsmd.getColumnType(i);

                    if (ut == Types.LONGVARBINARY) {
                        InputStream iData = this.currentResultSet
                            .getBinaryStream(i);
                        temp.add(iData);
                    }
                    else if ((ut == Types.CHAR) || (ut == Types.VARCHAR)) {
                        op1 = this.currentResultSet.getString(i);
                        temp.add(op1);
                    } else {
                        Object aJDBCObject = currentResultSet.getObject(i);
                        if (currentResultSet.wasNull())
                            temp.add(null);
                        else
                        {
                            if ((ut == Types.NUMERIC) || (ut == Types.DECIMAL))
                            {
                               boolean convert = sessionPool.getDBType() == ConnectionCache.DB_ORACLE;
                               if(convertNumbers && convert)
                                   temp.add(new Integer(((BigDecimal) aJDBCObject).intValue()));
                               else
                                   temp.add(aJDBCObject);
                            }
                            else
                            {
                                temp.add(aJDBCObject);
                            }
                        }
                    }
                }
                execlog.logTwoWayFlag();
                return temp;
            } catch (SQLException e2) {
                throw new PersistentSessionException( JdbcException.getException(e2,
                                                    6,
                                                    5507,
                                                    (currentAccessor != null)? currentAccessor.getName():currentQuery), e2);
            }
        }
    }

    /**
     * Moves the current result set to its next row.  The result set is closed
     * once it is exhausted.
     * @return boolean true if there is a current row, false otherwise
     */
    public final boolean hasMoreElements() throws PersistentSessionException
    {
        if ( currentResultSet == null )
            return false;
        else
        {
            boolean ret = false;

            execlog.logQueryStatementFlag();
            try
            {
                // The result set is closed and dropped as soon as next() returns false. A further
                // call returns false without touching the database.
                ret = this.currentResultSet.next();
                if ( !ret )
                {
                  // no more rows -- close the result set
                  try
                  {
                      currentResultSet.close();
                  }
                  catch(SQLException sqlex)
                  {
                  }
                  currentResultSet = null;
                }
            } catch ( SQLException se ) {

                handlePossibleConnectException(se, new PersistentSessionException(JdbcException.getException(
                                                               se,
                                                               6,
                                                               5507,
                                                               (currentAccessor != null)? currentAccessor.getName():currentQuery), se) ) ;

                try
                {
                    ret = this.currentResultSet.next();
                    if ( !ret )
                    {
                      try
                      {
                          currentResultSet.close();
                      }
                      catch(SQLException sqlex)
                      {
                      }
                      currentResultSet = null;
                    }
                } catch ( SQLException e2 ) {
                    throw new PersistentSessionException( JdbcException.getException(e2,
                                                               6,
                                                               5507,
                                                               (currentAccessor != null)? currentAccessor.getName():currentQuery), e2) ;
                }
            }

            return ret;
        }
    }
    /**
     * flush - flushes the result set by closing it
     */
    public final void flush() throws PersistentSessionException
    {
        // Closing is best effort; a failure is only traced. The reference is dropped either way.
        if ( currentResultSet != null )
        {
            try
            {
                currentResultSet.close();
            } catch ( SQLException se )
            {
                if (this.myTrace.isEnabled())
                {
                    CxExceptionObject ceo = CxContext.msgs.generateMsg( 5046, 4, this.sessionName );
                    CxContext.trace.write( this.sessionPool.getName(), "   ", ceo.getMsg() );
                }

            }
        }
        currentResultSet = null;
    }


  /**
   * Returns the update count of the last executed operation.
   *
   * @return int the update count
   */
  public int getUpdateCount()
  {
      // Reading the count is recorded in the operations log as well.
      execlog.logUpdateCount( updateCount );
      return updateCount;
  }

  /**
  * Returns the BLOB ID of the last retrieveIdOrCount or writeBLOB call.
  *
  * @return The BLOB ID (can be -1).
  */
  public long getBlobId()
  {
    return blobId;
  }

  /**
  * Sets the maximum number of rows returned by a registered accessor.
  * @param accessorName
  * @param max
  * @throws PersistentSessionException
  */
    public final void setMaxRowCount(String accessorName, int max) throws PersistentSessionException
    {
        // An unknown accessor name, or an accessor without a prepared statement, is silently
        // ignored.
        if (this.accessorDir.containsKey(accessorName))
        {
            DBAccessorObject tmpAccessor = null;
            PreparedStatement tmpStmt    = null;

            tmpAccessor = (DBAccessorObject) this.accessorDir.get(accessorName);
            try
            {
                tmpStmt = tmpAccessor.getStmtHandle( );
                if ( tmpStmt != null )
                    tmpStmt.setMaxRows(max);
            }
            catch(SQLException sqlEx)
            {
                if ( myTrace.isEnabled())
                {
                    CxVector v = new CxVector(2);
                    v.addElement(tmpAccessor.getName());
                    v.addElement(this.sessionName);

                    CxExceptionObject ceo = JdbcException.getException( v, sqlEx,
                        4, 5047);
                    CxContext.trace.write(this.sessionPool.getName(),"   ", ceo.getMsg() );
                }
            }

        }
    }

  /**
   * Registers an accessor with this session.
   *
   * @param String the name of the accessor
   * @param String the JDBC SQL String that represents this accessor
   * @exception PersistentSessionException
   */
    public final void registerAccessor( String accessorName, String accessor) throws PersistentSessionException
    {
        registerAccessor(accessorName, accessor, false, null);
    }

    /**
    * Registers an accessor with this session.
    *
    * @param accessorName
    * @param accessor
    * @param reRegister
    * @throws PersistentSessionException
    */
    public final void registerAccessor( String accessorName, String accessor, boolean reRegister) throws PersistentSessionException
    {
        registerAccessor(accessorName, accessor, reRegister, null);
    }


  /**
   * Registers an accessor with this session.
   *
   * @param String the name of the accessor
   * @param String the JDBC SQL String that represents this accessor
   * @param boolean whether an accessor of the same name is replaced instead of rejected
   * @param Date the registration date of this accessor (may be null)
   * @exception PersistentSessionException
   */
   public final void registerAccessor( String accessorName, String accessor, boolean reRegister, Date registrationDate) throws PersistentSessionException
   {

      if (this.myTrace.isEnabled())
      {
          CxVector vTmp = new CxVector(2);
          vTmp.addElement(accessorName);
          vTmp.addElement(accessor);
          CxExceptionObject ceo = CxContext.msgs.generateMsg( 6251, 1, vTmp );
          CxContext.trace.write( sessionPool.getName(), "   ", ceo.getMsg() );
      }

      // Re-registering closes and removes the old statement first. Without that flag, a duplicate
      // name is rejected.
      if (reRegister)
      {
          this.releasePreparedSql( accessorName );
      }
      else
      {
        if ( this.accessorDir.containsKey( accessorName ) )
            throw new DuplicateAccessorException( CxContext.msgs.generateMsg(5511, 8, accessorName) );
      }

      DBAccessorObject accessorObject = null;

      // Oracle and DB2 keep names in upper case
      if (3 == sessionPool.getDBType() ||
          5 == sessionPool.getDBType())
       accessor = upperCaseOutsideLiterals(accessor);

      try
      {
             // The accessor is bound to the current connection. reconnectAttempt() rebinds it when
             // the connection changes.
             accessorObject = new DBAccessorObject(accessorName, accessor, this.conHdl, registrationDate );
      }catch (DBAccessorObjectException daoe )
      {
        throw new PersistentSessionException( daoe.getExceptionObject() );
      }
      this.accessorDir.put( accessorName, accessorObject );
    }


    /**
      * beginWork - Start a new transaction by disabling autocommit.
      */
    public final void beginWork() throws PersistentSessionException
    {
        if(inTransaction)
            throw new PersistentSessionException(CxContext.msgs.generateMsg(5026, 8));

        // tran is being started, no previous operations
        execlog.clearContent();

        try
        {
            this.conHdl.setAutoCommit(false);

        } catch ( SQLException se ) {

            handlePossibleConnectException(se, new PersistentSessionException(JdbcException.getException(
                                                                   se,
                                                                   8,
                                                                   5516,
                                                                   null), se) );

            // the operation is retried after a successful reconnect

            try
            {
                conHdl.setAutoCommit(false);
            } catch ( SQLException se2 ) {
               throw new PersistentSessionException( JdbcException.getException(
                                                             se2,
                                                             8,
                                                             5516,
                                                             null), se2);
            }
        }

        // The flag is set only after autocommit is off, so a failure leaves the session outside a
        // transaction.
        inTransaction = true;
        execlog.setInTransaction(inTransaction);
    }


    /**
     * commit - Commits the current transaction and re-enables autocommit.
     */
    public final void commit() throws PersistentSessionException
    {
        if( !inTransaction ) {
            // not an error case - just log and leave.
            CxContext.log.logMsg(CxContext.msgs.generateMsg(5048, 6, this.sessionName).getMsg());
            return;
        }
        try {
            this.conHdl.commit();
        } catch ( SQLException se ){

            handlePossibleConnectException(se, new PersistentSessionException(JdbcException.getException(
                                                                    se,
                                                                    8,
                                                                    5049,
                                                                    this.sessionName), se) );

            // the operation is retried after a successful reconnect

            try
            {
                conHdl.commit();
            } catch ( SQLException se2 ) {
               throw new PersistentSessionException(JdbcException.getException(
                                                                     se2,
                                                                     8,
                                                                     5049,
                                                                     this.sessionName), se2);
            }
        }
        // When Tran committed, log is thrown away
        inTransaction = false;
        execlog.clearContent();
        execlog.setInTransaction(inTransaction);

        try {
            // A failure to switch autocommit back on comes after the commit and does not undo it.
            this.conHdl.setAutoCommit(true);
        } catch ( SQLException se3 ) {

            handlePossibleConnectException(se3,
                                        new PersistentSessionException( JdbcException.getException(
                                                                     se3,
                                                                     8,
                                                                     5051,
                                                                     this.sessionName), se3));
        }
    }

    /**
     * rollback - Rolls back the current transaction and re-enables autocommit.
     */
    public final void rollback() throws PersistentSessionException
    {
        if( !inTransaction )
        {
           // not an error case - just log and leave.
           CxContext.log.logMsg(CxContext.msgs.generateMsg(5048, 6, this.sessionName).getMsg());
           return;
        }

        // unset the flag and clear the log regardless of the outcome of the rollback
        inTransaction = false;
        execlog.clearContent();
        execlog.setInTransaction(inTransaction);

        try {
            this.conHdl.rollback();
        } catch ( SQLException rollbackEx ) {

         handlePossibleConnectException(rollbackEx,
                                        new PersistentSessionException(JdbcException.getException(
                                                                   rollbackEx,
                                                                   8,
                                                                   5050,
                                                                   this.sessionName), rollbackEx));
        }

        try
        {
            this.conHdl.setAutoCommit(true);

        } catch ( SQLException se ) {
           handlePossibleConnectException(se, new PersistentSessionException(JdbcException.getException(
                                                                    se,
                                                                    8,
                                                                    5051,
                                                                    this.sessionName),
                                                                    se));
        }

     }


  /**
   * Sets the parameters of a PreparedStatement.  The <code>paramIndeces</code>
   * CxVector, if given, holds the 0-based position of each parameter, so that
   * parameters can be passed in a different order than they appear in the statement.
   *
   * @param PreparedStatement
   *          the object to set the parameters in
   * @param CxVector
   *          the list of parameters
   * @param CxVector
   *          the list of Integer positions for the parameters (may be null or empty)
   * @exception Exception
   */
    private final void setParameters(PreparedStatement p,
        CxVector parameters, CxVector paramIndeces)
        throws Exception {

        int tmpparamindex = 0;
        Object parameter  = null;
        int i             = 0;
        // parameters must not be null. Each index in paramIndeces is 0-based and paired with the
        // parameter at the same position: indices [2,0] with values [a,b] bind a to ? number 3 and
        // b to ? number 1.
        int paramCount    = parameters.size();
        p.clearParameters();

        for (i = 0; i < paramCount; i++) {
          if (paramIndeces != null && paramIndeces.size() != 0)
            tmpparamindex = ((Integer) (paramIndeces.elementAt(i))).intValue();
          else
            {
                tmpparamindex = i;
            }

          parameter = parameters.elementAt(i);

          // JDBC parameter indexes are 1-based
          if( parameter != null ) {
            if (parameter instanceof CxSqlNull) {
                int dataSqlType = getSQLType(((CxSqlNull) parameter).getTypeNum());
                p.setNull((tmpparamindex + PARAMETER_INDEX_OFFSET), dataSqlType);
            } else if (parameter instanceof InputStream) {
              InputStream jdbcInputStream = ((InputStream) parameter);

              // Stream parameters are rewound so that a replayed call sends the same bytes.
              // available() is taken as the length.
              jdbcInputStream.reset();

              p.setBinaryStream((tmpparamindex + PARAMETER_INDEX_OFFSET),
                  jdbcInputStream, jdbcInputStream.available());
            } else {
              p.setObject(tmpparamindex + PARAMETER_INDEX_OFFSET, parameter);
            }
          }
        }
  }


    /**
     * Register the Output parameters for a stored procedure
     *
     * @param DBAccessorObject the accessor holding the CallableStatement
     * @param CxVector the output parameters
     * @exception Exception if the output parameters have an unsupported type
     */

    private final void registerOutputParameters(DBAccessorObject dbaObject, CxVector outParams) throws Exception
    {
        Object obj      = null;
        CallableStatement c = (CallableStatement)dbaObject.getStmtHandle();

        // Get First Non-Null Parameter
        for (Enumeration e = outParams.elements() ; e.hasMoreElements() ;)
        {
            obj = e.nextElement();
            if( obj != null  ) break;
        }

        // nothing to register if all elements are null
        if (obj == null )
            return;

        if( obj instanceof StoredProcedureParam )
        {
            int lenParam = outParams.size();
            for(int i=0; i < lenParam; i++)
            {
                StoredProcedureParam param = (StoredProcedureParam)outParams.elementAt(i);
                if(param == null) continue;
                //register OUT parameter
                c.registerOutParameter(param.getParamIndex(), param.getParamDataTypeJDBC() );
            }
        }
        else if (obj instanceof StoredProcedureOutParam)
        {
           int lenParam = outParams.size();
           // For StoredProcedureOutParam lists, every element is registered, as the fetch below
           // reads every element.
           for(int i=0; i < lenParam; i++)
           {
                StoredProcedureOutParam param = (StoredProcedureOutParam)outParams.elementAt(i);
                if(param == null) continue;
                //register OUT parameter
                c.registerOutParameter(param.getParameterIndex(), getSQLTypeFromSQLStringDataType(param.getDataType() ));
           }
        }
        else
            throw new Exception ("Output parmeter for stored procedure is not in right format.");
    }


    /**
     * Fetches the values of the output parameters of a stored procedure and sets them in outParams
     * @param dbaObject
     * @param outParams
     * @throws Exception
     */
    private final void fetchOutputParameters(DBAccessorObject dbaObject, CxVector outParams) throws Exception
    {
        Object obj      = null;
        CallableStatement c = (CallableStatement)dbaObject.getStmtHandle();

        // for these drivers all results must be consumed before the OUT parameters can be read
        if( this.dataStoreName.startsWith( "jdbc:ibm-valredor:sqlserver" ) || dataStoreName.startsWith( "jdbc:spy" ) )
        {
            clearResultSets(c);
            while (c.getMoreResults());
            c.getUpdateCount();
        }

        // Get First Non-Null Parameter
        for (Enumeration e = outParams.elements() ; e.hasMoreElements() ;)
        {
            obj = e.nextElement();
            if( obj != null  ) break;
        }

        // nothing to fetch if all elements are null
        if (obj == null )
            return;

        if (obj instanceof StoredProcedureParam )
        {
            int lenParam = outParams.size();
            for(int i=0; i < lenParam; i++)
            {
                StoredProcedureParam param =  (StoredProcedureParam)outParams.elementAt(i);
                if(param == null) continue;

                Object objTmp = c.getObject(param.getParamIndex());
                // A value declared INTEGER but returned as BigDecimal is truncated to Integer: 5.0
                // becomes 5.
                if(param.getParamDataTypeJDBC() == Types.INTEGER && objTmp instanceof BigDecimal)
                {
                    objTmp = new Integer(((BigDecimal)objTmp).intValue());
                }

                param.setParamValue( objTmp );
            }
        }
        else if (obj instanceof StoredProcedureOutParam)
        {
            int lenParam = outParams.size();
             for(int i=0; i < lenParam; i++)
             {
                StoredProcedureOutParam param = (StoredProcedureOutParam)outParams.elementAt(i);
                if(param == null) continue;

                param.setValue(c.getObject(param.getParameterIndex()));
             }
        }
        else
            throw new Exception ("Output parmeter for stored procedure is not in right format.");
    }

  /**
   * Ends the current use of the session: rolls back an open transaction, closes
   * the current result set and returns the session to its pool.  A transient
   * session is disconnected instead.
   */
  public final void release( ) {
    // clear the recorded operations and reset the reconnect flags
    this.inService = false;

    // A released session always goes back with an empty log, reconnect on, reexecute off and the
    // user connection flag cleared.
    execlog.clearContent();

    autoReconnect = true;
    autoReexecute = false;
    userConnection = false;

    // roll back if the session is released while still in a transaction
    if (inTransaction) {
        inTransaction = false;
        execlog.setInTransaction(inTransaction);

        if (conHdl != null) {
            try
            {
                try
                {
                    CxContext.log.logMsg(CxContext.msgs.generateMsg(5033, 4));
                }
                catch ( Exception ignoreCxEx )
                {
                }

                conHdl.rollback();
            }
            catch (Exception rbe)
            {
                try
                {
                    CxContext.log.logMsg(CxContext.msgs.generateMsg(5034, 4));
                }
                catch ( Exception ignoreCxEx )
                {
                }
            }
            try
            {
                conHdl.setAutoCommit(true);
            }
            catch (Exception ue)
            {
                CxContext.log.logMsg(JdbcException.getException(ue, 8, 5051, this.sessionName ));
            }
        }
    }

    // Without a connection there is nothing to clean up. A pooled session is removed from its
    // pool, and a transient one is simply dropped.
    if (null == conHdl) {
        // just remove the Session from the pool as no cleanup can be done
        if (this.sessionType != -1)
            this.sessionPool.removeSession( this );
        return;
    }

    try
    {
        // A transient session, type -1, is never pooled again. Its connection is closed and the
        // session is removed.
        if ( this.sessionType == -1 )
        {
            // transient sessions are disconnected
            if (null != this.currentResultSet)
            {
                try
                {
                    currentResultSet.close();
                }
                catch(SQLException sqlex)
                {
                }
                this.currentResultSet = null;
            }

            this.dropConnection();   // removes object from pool
        }
        else if (this.status != 1)
        {
            return;
        }
        else
        {
            this.currentAccessor = null;

            if (null != this.currentResultSet)
            {
                try
                {
                    currentResultSet.close();
                }
                catch(SQLException sqlex)
                {
                }
                currentResultSet = null;
            }

            if( null != this.currentResultSet )
            {
                try
                {
                    currentResultSet.close();
                }
                catch(SQLException sqlex)
                {
                }

                this.currentResultSet = null;
            }
          // return to the pool
          sessionPool.freeSession( this );

          if ( this.myTrace.isEnabled( 2 ) )
          {
              CxContext.trace.write( this.sessionPool.getName(), "   ", "Released session " + this.sessionName );
          }
        }
    }catch ( Exception cx)
    {
    }

}

/**
*   Converts a BigDecimal returned by ResultSet.getObject() to a Java number.
* @param bigVal  Object returned from ResultSet.getObject() to be converted
* @param fieldSQLType  the SQL type name of the field
* @return Object Java representation of the value.
*
*/

    public static Object convertBigDecimal( Object bigVal, String fieldSQLType )
    {
        Object op1 = null;
        if(bigVal instanceof BigDecimal)
        {
            if(fieldSQLType.equalsIgnoreCase("NUMBER"))
            {
                    op1 = new Double(((BigDecimal)bigVal).doubleValue());
            }
            else if(fieldSQLType.equalsIgnoreCase("NUMBER"))
            {
                    op1 = new Float(((BigDecimal)bigVal).floatValue());
            }
            else
            {
                    op1 = new Integer(((BigDecimal)bigVal).intValue());
            }
        }
        else
        {
            op1 = ((Integer)bigVal);
        }

        return op1;
    }


    /**
     * Consumes the remaining results of a statement and closes its last result set.
     */
    private void clearResultSets(PreparedStatement pstmt) throws SQLException {

        // Loop until getMoreResults() returns false. This closes each intermediate result set as
        // the driver moves on.
        while (pstmt.getMoreResults()) {
        }

        ResultSet r = pstmt.getResultSet(); //r should be null at this point.
        if (r == null) return;

        r.close();
    }

    // marks this session as scavenged
    public void setScavengedBit()
    {
        this.scavengedBit = true;
    }

    /**
     * method - resetScavengedBit() - to unset the scavenged bit.
     */
    public void resetScavengedBit()
    {
        this.scavengedBit = false;
    }

    /**
     * isScavenged - returns the status of the scavenged bit.
     */
    public boolean isScavenged()
    {
        return this.scavengedBit;
    }



    /**
     * Maps a CxSqlNull type number to the JDBC type used for setNull().
     *
     * @param typeNum the type number of the CxSqlNull
     * @return the JDBC type
     * @exception Exception if the type number is unknown
     */
    private final int getSQLType(int typeNum) throws Exception
    {
        // CxSqlNull type numbers 0 to 10 map to JDBC types. Any other number throws, so that
        // parameter cannot be bound.
        int returnVal = 0;

        switch (typeNum)
        {
            case 0 :
                returnVal = Types.OTHER;
                break;
            case 1 :
                returnVal = Types.OTHER;
                break;
            case 2:
                returnVal = Types.INTEGER;
                break;
            case 3:
                returnVal = Types.FLOAT;
                break;
            case 4:
                returnVal = Types.DOUBLE;
                break;
            case 5:
                returnVal = Types.VARCHAR;
                break;
            case 6:
                returnVal = Types.DATE;
                break;
            case 7:
                returnVal = Types.VARCHAR;
                break;
            case 8:
                returnVal = Types.LONGVARCHAR;
                break;
            case 9:
                returnVal = Types.LONGVARBINARY;
                break;
            case 10:
                returnVal = Types.BLOB;
                break;
            default:
                throw new Exception();
        }

        return returnVal;
    }



    /**
     * Maps a database data type name to the JDBC type used to register an output parameter.
     */
   private final int getSQLTypeFromSQLStringDataType(String dataType)
    {
       // Type names that match none of the groups below register as Types.OTHER. VARCHAR2,
       // NVARCHAR and VARCHAR are matched by prefix, so "VARCHAR(20)" also counts as VARCHAR.
       int retCode = Types.OTHER;
        if( dataType.equalsIgnoreCase("NUMBER") ||
                        dataType.equalsIgnoreCase("float") ||
                        dataType.equalsIgnoreCase("DECIMAL") )
        {
            // NUMBER, FLOAT and DECIMAL are all registered as FLOAT.
            retCode = Types.FLOAT;
        }
        else if( dataType.equalsIgnoreCase("INTEGER") ||
                    dataType.equalsIgnoreCase("integer") ||
                    dataType.equalsIgnoreCase("INTEGER") )
        {
            retCode = Types.INTEGER;
        }
        else if( dataType.equalsIgnoreCase("NUMBER") ||
                    dataType.equalsIgnoreCase("double") ||
                    dataType.equalsIgnoreCase("double") )
        {
            retCode = Types.DOUBLE;
        }
        // Varchar Type
        else if( dataType.toLowerCase().startsWith("VARCHAR2".toLowerCase()) ||
                    dataType.toLowerCase().startsWith("nvarchar".toLowerCase()) ||
                    dataType.toLowerCase().startsWith("VARCHAR".toLowerCase()) )
        {
            retCode = Types.VARCHAR;
        }
        else if( dataType.toLowerCase().startsWith("VARCHAR2".toLowerCase()) ||
                    dataType.toLowerCase().startsWith("nvarchar".toLowerCase()) ||
                    dataType.toLowerCase().startsWith("varchar".toLowerCase()) )
        {
            retCode = Types.VARCHAR;
        }
        else if( dataType.equalsIgnoreCase("DATE") ||
                    dataType.equalsIgnoreCase("date") ||
                    dataType.equalsIgnoreCase("date")
                  )
        {
            retCode = Types.DATE;
        }

        return retCode;
    }

    public boolean isAccessorRegistered(String name){
        if(accessorDir==null)
                return false;
        else{
            if (accessorDir.get(name) ==null)
                return false;
        }
        return true;
    }

    public Date getAccessorRegistrationDate(String name){
        Date date=null;
        if(accessorDir!=null){
            DBAccessorObject dbAobj=(DBAccessorObject)accessorDir.get(name);
            if(dbAobj!=null)
                date=dbAobj.getAccessorRegistrationDate();
        }
        return date;
    }
    public final String getSessionName(){
        // This returns the pool's name; the session's own name comes from getName().
        return this.sessionPool.getName();
    }
    public final String getName(){
        return sessionName;
    }
    public final int getDBType(){
        return sessionPool.getDBType();
    }
    public final boolean inTransaction(){
        return inTransaction;
    }




    public String getOwner(){

        CxExceptionObject exceptionObj =
                CxContext.msgs.generateMsg(2254, 6, "Method has been obsoleted.");
        throw new UnsupportedOperationException(exceptionObj.getFormattedMsg());
    }


     /**
       * Sets the user connection flag.
       * @param userConn
       */
      public void setUserConnection(boolean userConn){
         userConnection = userConn;
      }


// ======================================================================
// Auto-reconnect and auto-reexecute support
// ======================================================================



      /**
       * Returns whether or not auto reconnect is available
       *
       * @return Indicates whether or not auto reconnect is enabled
       */
      public final boolean getAutoReconnect() {
          return autoReconnect;
      }

      /**
       * Sets whether or not an auto reconnect will be attempted after connectivity to the DB is lost.
       * Ignored while a transaction is underway.
       *
       * @param reconnect indicates whether or not auto reconnect is available.
       */
      public final void setAutoReconnect(boolean reconnect) {
           // The reconnect mode cannot change during a transaction, so a replay always sees the
           // mode the transaction started with.
           if (inTransaction) {
               if (myTrace.isEnabled())
               {
                   CxExceptionObject Trace = CxContext.msgs.generateMsg(5063, 1, sessionName);
                   CxContext.trace.write(sessionPool.getName(), "   ", Trace.getMsg() );

               }
               return;
           }

           // Logging follows the flag. With reconnect off, nothing is recorded, so nothing could
           // be replayed.
           autoReconnect = reconnect;

           // operations are only logged while auto reconnect is enabled
           if (autoReconnect) {
               execlog.enableLogging();
               if (myTrace.isEnabled())
               {
                   CxExceptionObject Trace = CxContext.msgs.generateMsg(5039, 1, this.sessionName);
                   CxContext.trace.write(sessionPool.getName(), "   ", Trace.getMsg() );
               }
           }else{
               execlog.disableLogging();
               if (myTrace.isEnabled())
               {
                   CxExceptionObject Trace = CxContext.msgs.generateMsg(5040, 1, this.sessionName);
                   CxContext.trace.write(sessionPool.getName(), "   ", Trace.getMsg() );
               }
           }
      }


      /**
       * Returns whether logged operations are re-executed after a reconnect.
       *
       * @return Indicates whether or not auto-reexecute is enabled
       */
      public final boolean getAutoReexecute() {
          return autoReexecute;
      }


      /**
       * Sets whether logged operations are re-executed after a reconnect.
       * Ignored while a transaction is underway.
       *
       * @param reexecute indicates if the operations should be re-executed.
       */
      public final void setAutoReexecute(boolean reexecute) {

          // The reexecute mode is also frozen while a transaction is open.
          if (inTransaction) {
              if (myTrace.isEnabled())
              {
                  CxExceptionObject Trace = CxContext.msgs.generateMsg(5038, 1, sessionName);
                  CxContext.trace.write(sessionPool.getName(), "   ", Trace.getMsg() );


              }
              return;
          }

          autoReexecute = reexecute;
      }


      /**
       * @return true where autoReconnect is true and the pool allows at least one reconnect retry.
       */
      private final boolean isAutoReconnect(){
          // If auto reconnect is not set, just return an unavailable
          if (false==autoReconnect)
                return false;

          // If number of reconnection retries is 0, still there is no auto reconnect available
          if (0==sessionPool.getDBConnectRetries()){
              return false;
         }

         return true;

      }



    /**
     * Determines whether the given SQLException comes from a broken connection.
     * The decision is made on the SQL state; for some states a ping query is
     * run to check the connection.
     *
     * @param sqlE SQLException to check.
     */
    private final boolean isConnectionBroken(SQLException sqlE) {

        // Any SQL state of class 08 counts as a broken connection for every database type. Other
        // states count only for the per-type states listed below, and only after a ping on the
        // current handle confirms the failure.
        Statement s = null;

        if (null == sqlE) {
            return false;
        }

      // SQL state is used instead of the message, which is localized
      String SQLstate=sqlE.getSQLState();

      if (null == SQLstate) {
          return false;
      }

      if (SQLstate.startsWith("08")) {
          // SQL states of class 08 report a connection exception
          return true;
      }
      // The switch uses dbmsType, which is captured from the pool when the session is built, not
      // looked up on every call.
      switch (dbmsType) {
      case 1:
          // For type 1, state HY000 is ambiguous. A statement is created and the pool's ping query
          // is run. Failing to create or close the statement, or a ping that fails again with
          // HY000, means the connection is gone.
          if ("HY000".equals(SQLstate)) {
              // if a statement cannot be created, the connection is broken
              try {
                  s = conHdl.createStatement();
              } catch (SQLException se)
              {
                  return true;

              }
              try {
                  s.execute(ConnectionCache.getPingQueryFor(dbmsType));
              }
              catch (SQLException se2)
              {
                  if ("HY000".equals(se2.getSQLState()))
                      return true;
              }
              try {
                  s.close();
              } catch (SQLException se)
              {
                      return true;
              }

          }
          // some other error -- the connection is valid
          return false;

      case 3:
          // Type 3 treats both 08S01 and HY000 as suspect. The ping must fail with one of those
          // same states to count as broken.
          if ("08S01".equals(SQLstate) ||
              "HY000".equals(SQLstate)) {
              try {
                  s = conHdl.createStatement();
              } catch (SQLException se)
              {
                  return true;

              }
              try {
                  s.execute(ConnectionCache.getPingQueryFor(dbmsType));
              }
              catch (SQLException se2)
              {
                  SQLstate=se2.getSQLState();
                  if ("08S01".equals(SQLstate)
                      || "HY000".equals(SQLstate))
                      return true;
              }
              try {
                  s.close();
              } catch (SQLException se)
              {
                      return true;
              }

          }
          return false;

      case 5:
          // Type 5 treats 40003 and 08007 as suspect, and confirms them with a ping in the same
          // way.
          if ("40003".equals(SQLstate) ||
              "08007".equals(SQLstate)) {
              try {
                  s = conHdl.createStatement();
              } catch (SQLException se)
              {
                  return true;

              }
              try {
                  s.execute(ConnectionCache.getPingQueryFor(dbmsType));
              }
              catch (SQLException se2)
              {
                  SQLstate=se2.getSQLState();
                  if ("40003".equals(SQLstate)
                      || "08007".equals(SQLstate))
                      return true;
              }

              try {
                  s.close();
              } catch (SQLException se)
              {
                      return true;
              }

          }
          return false;

      default:
          return false;
      }
    }

    // Checks whether the exception leaves it unknown if the statement completed.
    private final boolean isStatementCompletionUnknown(SQLException sqle) {

      // Only the listed states mean the statement's completion is unknown. Any other state is
      // treated as a known failure, which allows the operation to be replayed.
      String msg = null;

      if (null == sqle)
          return false;

      String SQLstate=sqle.getSQLState();

      switch (dbmsType) {
      case 1:
      case 3:
          if ("08007".equals(SQLstate) ||
                  "40003".equals(SQLstate))
              return true;
          else
              return false;

      // Type 5 is checked through the exception message text rather than getSQLState(). The "> 0"
      // test needs the marker to appear after the first character of the message.
      case 5:
          msg = sqle.getMessage();
          if (null == msg)
          {
              return false;
          }
          if (msg.lastIndexOf("SQLState=40003") > 0)
          {
            return true;
          }
          if (msg.lastIndexOf("SQLState=08007") > 0)
          {
              return true;
          }
          return false;
      default:
          return false;
       }
    }

    /**
     * Before it connects, this method tears down every handle tied to the old connection. That
     * covers the ad hoc statement, the current result set and each accessor's prepared statement.
     * Close failures are ignored because the connection is assumed dead.
     */
    private final boolean reconnect(){

      boolean connected = false;
      int connectRetry = 0;
      int retryLimit   = sessionPool.getDBConnectRetries();
      int retryInterval = sessionPool.getDBConnectInterval();

      // clean up
      if( null != nonPreparedQuery )
      {
          try
          {
              nonPreparedQuery.close();
          }catch( SQLException sqle ) { /* ignore */ }
          nonPreparedQuery = null;
      }
      if( null != currentResultSet )
      {
          try
          {
              currentResultSet.close();
          }catch( SQLException sqle ) { /* ignore */ }
          currentResultSet = null;
      }
      // drop all prepared statements - they are prepared again on the new connection
      Iterator iter = accessorDir.keySet().iterator();
      DBAccessorObject dba = null;
      PreparedStatement temp = null;
      while( iter.hasNext() )
      {
          dba = (DBAccessorObject) accessorDir.get( ((String) iter.next()) );
          try
          {
              temp = dba.getStmtHandle( );
              if( null != temp )
              {
                  temp.close();
              }
          }catch( SQLException sqle )
          {
              // ignore
          }
          // Setting the handle to null keeps later code from using a statement of the closed
          // connection. The statement is expected to be prepared again on the new one.
          dba.setStmtHandle( null );
      }
      // Clean connection handle completely prior to connect attempt
      if( null != conHdl )
      {
        try
        {
            conHdl.close();
        }catch( SQLException sqle ) { /* ignore */ }
        conHdl = null;
      }

      // One attempt is made right away, then up to retryLimit more with retryInterval seconds
      // between them. With a limit of 3 and an interval of 10, that is at most 4 attempts over at
      // least 30 seconds.
      if (reconnectAttempt()) {
          connected = true;
          CxExceptionObject messageFormat = CxContext.msgs.generateMsg(
                          5045, 2, this.sessionName, sessionPool.getDataStoreName(), String.valueOf(connectRetry));
          CxContext.log.logMsg( messageFormat);
      }

      while ((!connected) && (connectRetry++ < retryLimit)) {
        CxExceptionObject messageFormat = CxContext.msgs.generateMsg(
                          5042, 2, String.valueOf(retryInterval), String.valueOf(connectRetry), this.sessionName);
        CxContext.log.logMsg( messageFormat);

        try {
          // The interval is given in seconds. An interrupt only cuts the wait short; the next
          // attempt still runs.
          Thread.sleep(retryInterval * 1000);
        } catch (InterruptedException te) {
          // ignore
        }

        if (reconnectAttempt()) {
            connected = true;
            CxExceptionObject messageFormat1 = CxContext.msgs.generateMsg(
                          5045, 2, this.sessionName, sessionPool.getDataStoreName(), String.valueOf(connectRetry));
            CxContext.log.logMsg( messageFormat1);
            break;
        }else
        {
          CxExceptionObject messageFormat2 = CxContext.msgs.generateMsg(
                          5043, 4, String.valueOf(connectRetry), this.sessionName);
          CxContext.log.logMsg( messageFormat2);
        }

      }
      if( !connected ) {
        CxExceptionObject messageFormat2 = CxContext.msgs.generateMsg(
                          5044, 6, this.sessionName, sessionPool.getDataStoreName(), String.valueOf(retryLimit));
        CxContext.log.logMsg( messageFormat2);
      }
      return connected;
    }


    /**
     * On success, each registered accessor is pointed at the new connection. Connection failures
     * and database type conversion failures both just count as a failed attempt.
     */
    private final boolean reconnectAttempt(){

      try {
          conHdl= PersistentSession.getJdbcConnection( sessionPool.getDataStoreName(), sessionPool.getUserId(), sessionPool.getUserPassword(), ConnectionCache.convertDBType(sessionPool.getDBType()));
      } catch (SQLException sqe) {
          return false;
      } catch (ConnectionCacheException e) {
          return false;
      }

      // point the accessors to the new connection
      Iterator iter = accessorDir.keySet().iterator();
      DBAccessorObject dba = null;
      while( iter.hasNext() )
      {
          dba = (DBAccessorObject) accessorDir.get( ((String) iter.next()) );
          dba.setConnection( this.conHdl );

      }

      return true;

    }


   /**
   * Handle possible failure caused by connectivity problems. Logs problems with connectivity,
   * attempts reconnect and if allowed re-executes the logged operations.
   *
   * @param sqlE SQLException that might have been caused by loss of connectivity.
   * @param pEx PersistentSessionException to throw if the error was not caused by
   * loss of connectivity or no reconnect is allowed.
   */
  private final void handlePossibleConnectException(SQLException sqlE,
      PersistentSessionException pEx) throws PersistentSessionException {

    // The completion check runs before any reconnect, because it only reads the SQL state or
    // message of the original exception. The flag is then carried on whichever exception leaves
    // this method.
    boolean unknownCompletion = false;

    // Check if statement completion of this operation is known or not...
    if (isStatementCompletionUnknown(sqlE)) {
      unknownCompletion = true;
    }

    // a reconnect needs auto reconnect to be enabled and a broken connection
    if (!isAutoReconnect())
      throw pEx;

    if (false == isConnectionBroken(sqlE))
      throw pEx;

    // SQL state 08006 drops the handle so that reconnect() does not try to close it. Only the
    // thread named "ConnectionCacheSweeper" also destroys the session, which removes it from its
    // pool.
    if (isConnectionBroken(sqlE) && sqlE.getSQLState() != null && sqlE.getSQLState().equalsIgnoreCase("08006")) {
      if (Thread.currentThread().getName().equalsIgnoreCase("ConnectionCacheSweeper")) {
        this.destroy();
      }
      conHdl = null;
    }

    CxVector messageArgs = new CxVector(2);
    messageArgs.addElement(this.sessionName);
    messageArgs.addElement(sessionPool.getDataStoreName());
    CxExceptionObject Trace = JdbcException.getException(messageArgs, sqlE, 4, 5041);
    CxContext.log.logMsg(Trace );

    // reconnect() closes every statement and result set before it reconnects, so no handle from
    // before the failure is valid once it returns.
    if (!reconnect()) {
      // Reconnect has failed, throw a permanent exception
      PersistentSessionPermanentException pspErr = new
          PersistentSessionPermanentException(sqlE);
      pspErr.setStatementCompletionUnknown(unknownCompletion);
      throw pspErr;
    }

    CxContext.log.logMsg( "PersistentSession.handlePossibleConnectException(): Reconnect succeeded - about to execute retry logic");

    // When it is unknown whether the failed statement took effect, replaying could run it twice.
    // The caller gets a transient exception and decides what to do.
    if (unknownCompletion)
    {
      // completion status of the sql command was unknown so nothing is re-executed
      PersistentSessionTransientException pstErr = new
          PersistentSessionTransientException(sqlE);
      pstErr.setStatementCompletionUnknown(unknownCompletion);
      throw pstErr;
    }

    if (!inTransaction) {
      // A user connection without auto-reexecute gets the new connection but no replay. It must
      // redo its own work.
      if ( (!autoReexecute) && (userConnection) ) {
        // user connections re-execute their operations themselves
        throw new PersistentSessionTransientException(CxContext.msgs.generateMsg(5062, 6, this.sessionName), sqlE);
      }
      // Outside a transaction the log holds the operations since it was last cleared, and they are
      // replayed one by one. The replay runs through this session, so reconnect is switched off to
      // keep a second failure from recursing into this method. The finally block always switches
      // it back on.
      execlog.setInTransaction(false);
      // no logging while the logged operations are replayed
      autoReconnect = false;
      try {
        execlog.executeAllOperations( );
      } finally  {
        autoReconnect = true;
      }
      return;
    }

    // In a transaction, the logged work is replayed only when auto-reexecute is on. Without it,
    // replay also needs the log to report a single incomplete operation and the session must not
    // be a user connection. Otherwise a fresh transaction is opened on the new connection and the
    // caller must repeat the whole unit of work.
    if (!getAutoReexecute() && (!execlog.onlyOneIncompletedOpInTran() || userConnection)) {
      // start a new transaction and let the caller redo its work
      try {
        conHdl.setAutoCommit(false);
        CxContext.log.logMsg( "PersistentSession.handlePossibleConnectException(): Starting a new transaction ");
      } catch (SQLException tse) {
        // If the new transaction cannot be started, the session and the log are both marked as
        // outside a transaction, so that later commit() or rollback() calls only log a message.
        inTransaction = false;
        execlog.setInTransaction(false);
        throw new PersistentSessionTransientException(JdbcException.getException(tse, 8, 5061, this.sessionName), tse);
      }
      inTransaction = true;
      execlog.setInTransaction(true);
      throw new PersistentSessionTransientException(JdbcException.getException(sqlE, 4, 5062, sessionName), sqlE);
    }

    // re-execute the logged transaction on the new connection
    try {
      // The replayed statements must run in one transaction again, because the rolled-back work
      // was uncommitted on the old connection.
      conHdl.setAutoCommit(false);
    } catch (SQLException tse) {
      inTransaction = false;
      execlog.setInTransaction(false);
      throw new PersistentSessionException(JdbcException.getException(tse, 8, 5061, this.sessionName), tse);
    }
    inTransaction = true;
    execlog.setInTransaction(true);
    // Logging stays off during replay, for the same reason as the non-transactional branch.
    autoReconnect = false;

    try {
      execlog.executeAllOperations( );
    } finally {
      autoReconnect = true;
    }
  }

}
