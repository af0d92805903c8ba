package PrineVel.PersistentServices;

import PrineVel.CachingServices.ObjectCache;
import PrineVel.CachingServices.ObjectPool;
import PrineVel.CachingServices.OperationFailedException;
import PrineVel.CachingServices.Referenceable;
import PrineVel.CachingServices.Scavengeable;
import PrineVel.CxConfigDecryptionFailureException;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.DomainStateException;
import PrineVel.SystemManagement.GroupMonitor;
import PrineVel.SystemManagement.IntMonitor;
import PrineVel.SystemManagement.StringMonitor;

import Server.InterchangeServerMain;

import com.ibm.wbis.flowmonitor.admin.DataSource;

/**
 * The SessionPool organizes Sessions.
 */
public class SessionPool extends ObjectPool implements DataSource {
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

    // Monitors
    private GroupMonitor objectPoolMonitor;

    private StringMonitor poolNameMonitor;

    private int minSessionsInPool = 0;

    private IntMonitor maxSessionsInPoolMonitor;

    private IntMonitor currOpenConnectionsMonitor;

    private IntMonitor inUseConnMonitor;

    private IntMonitor highWaterMarkMonitor;

    private boolean m_isNonScavenging;

    private int databaseType;

    private AuthenticationInfo authenticationObj;

    private int currScavengedConnections;

    private ConnectionInitializer initializer;

    private String schemaName;

    public static final String MAX_CONNECTIONS_CONFIG_OPTION = "MAX_CONNECTIONS";

    public static final String MIN_CONNECTIONS_CONFIG_OPTION = "MIN_CONNECTIONS";

    public static final String DBMS_CONNECTION_NAME = "DATA_SOURCE_NAME";

    public static final String DBMS_USER_NAME = "USER_NAME";

    public static final String DBMS_PASSWORD = "PASSWORD";

    public static final String DBMS_SCHEMA_NAME = "SCHEMA_NAME";

    public static final String DBMS_CONNECT_RETRIES = "DB_CONNECT_RETRIES";

    public static final String DBMS_CONNECT_INTERVAL = "DB_CONNECT_INTERVAL";

    private int dbConnectRetries; // Number of times to retry DB connection

                                  // during recovery

    private int dbConnectInterval; // Interval in seconds between DB connect

                                   // retries

    private int driverType;

    public static final int DRIVER_TYPE_THIN = 0;

    public static final int DRIVER_TYPE_OTHER = 1;

    public static final int DRIVER_TYPE_MERANT_ORACLE = 2;

    public static final int DRIVER_TYPE_MERANT_SS = 3;

    public static final int DRIVER_DB2 = 4;

    public SessionPool() {
    }

    /**
     * Constructor for config file mode. MIN/MAX connections, Data Source,
     * Username and Password will be taken from the configuration file or set
     * via setter methods.
     * 
     * @param cRef
     *            Reference to the cache that owns the newly created pool
     * @param name
     *            unique name used to identify the pool. If configuration file
     *            mode, this must match a connection configuration section in
     *            the configuration.
     * @param initializerClassName
     *            Fully qualified class name for a class implementing the
     *            ConnectionInitializer interface
     * @param mode
     *            Cache mode (we only care about config file mode here)
     */
    public SessionPool(ObjectCache cRef, String name, String initializerClassName, int mode) throws SessionPoolException {
        super.init(cRef, name);
        // Must run before any monitor field is touched, because it creates the monitors, including
        // the max monitor that MAX_CONNECTIONS overwrites below.
        initMonitors();

        // initMonitors always creates the monitors, even when the domain group lookup failed.
        currOpenConnectionsMonitor.value = 0;

        String uName = null;
        String passwd = null;
        this.databaseType = 0; // Make getDBType() call connection cache's
                               // static db type method.

        try {
            this.initializer = (ConnectionInitializer) Class.forName(initializerClassName).newInstance();
        } catch (Exception e) {
            throw new SessionPoolException(CxContext.msgs.generateMsg(5014, 6, initializerClassName, e.toString()));
        }

        // Configuration file mode: options are read per pool
        if (mode == 1) {
            // MAX_CONNECTIONS
            try {
                String val = CxContext.config.getAttrValue(name, MAX_CONNECTIONS_CONFIG_OPTION);

                // A missing or non-numeric MAX_CONNECTIONS is swallowed, so the limit stays at
                // Integer.MAX_VALUE as set in initMonitors.
                maxSessionsInPoolMonitor.value = new Integer(val).intValue();
            } catch (Exception e) {
                // Do nothing
            }

            // MIN_CONNECTIONS
            try {
                String val = CxContext.config.getAttrValue(name, MIN_CONNECTIONS_CONFIG_OPTION);

                // A missing or non-numeric MIN_CONNECTIONS leaves the minimum at 0, so every open
                // connection above zero makes the pool a scavenge candidate.
                minSessionsInPool = new Integer(val).intValue();
            } catch (Exception e) {
                // Do nothing
            }

            // DATA_SOURCE_NAME
            String dsName;
            try {
                dsName = CxContext.config.getAttrValue(name, DBMS_CONNECTION_NAME);
            } catch (CxConfigException cce) {
                // Unlike the other options, a data source name is required; a config error here
                // aborts construction.
                throw new SessionPoolException(cce.getExceptionObject());
            }

            // Set driverType per connection data source name
            driverType = getDriverType(dsName, getDBType());

            // USER_NAME
            try {
                uName = CxContext.config.getAttrValue(name, DBMS_USER_NAME);
            } catch (CxConfigException  cce ) {
                CxExceptionObject eo = CxContext.msgs.generateMsg(71, 8);
                eo.setExceptionStackString(cce);
                throw new SessionPoolException(eo);
            }
            if( uName == null ) {
                throw new SessionPoolException(CxContext.msgs.generateMsg(71, 8));
            }
            // SCHEMA_NAME, defaulting to the user name
            try {
                this.schemaName = CxContext.config.getAttrValue(name, DBMS_SCHEMA_NAME);
                // An empty SCHEMA_NAME counts as absent, so the schema falls back to the user
                // name, as it does when the option is missing.
                if ("".equals(this.schemaName))
                    this.schemaName = uName;
            } catch (CxConfigException cce) {
                this.schemaName = uName;
            }

            // PASSWORD
            try {
                passwd = CxContext.config.getAttrValue(name, DBMS_PASSWORD);
            } catch (CxConfigException cce) {
                // Only a decryption failure is reported as itself; any other config error leaves
                // passwd null and is caught by the null check below with the same message as a
                // missing user name.
                if (cce instanceof CxConfigDecryptionFailureException) {
                    throw new SessionPoolException(cce.getExceptionObject());
                }
            }
            if( passwd == null ) {
                throw new SessionPoolException(CxContext.msgs.generateMsg(71, 8));
            }
            // Create the authentication object
            authenticationObj = new AuthenticationInfo(dsName, uName, passwd);

            // DB_CONNECT_RETRIES
            String val = null;
            CxExceptionObject eObj = null;
            try {
                // Each bad case for DB_CONNECT_RETRIES (non-numeric, negative, empty or missing)
                // is logged, replaced by the ConnectionCache global and written back to the
                // config. Failures to write back are ignored.
                val = CxContext.config.getAttrValue(name, DBMS_CONNECT_RETRIES);
                if( val != null && val.length() > 0 ) {
                    try {
                        this.dbConnectRetries = Integer.parseInt(val);
                    } catch (NumberFormatException nfe) {
                        eObj = CxContext.msgs.generateMsg(5058, 6, val, Integer.toString(ConnectionCache.getDBConnectRetries()));
                        CxContext.log.logMsg(eObj);
                        this.dbConnectRetries = ConnectionCache.getDBConnectRetries();
                        try {
                            CxContext.config.setAttrValue(name, DBMS_CONNECT_RETRIES, Integer.toString(this.dbConnectRetries));
                        } catch (CxConfigException exc) {
                            // no op
                        }
                    }
                    // Also reached after a NumberFormatException, but by then the field already
                    // holds the non-negative global value, so it is not logged twice.
                    if( this.dbConnectRetries < 0 ) {
                        eObj = CxContext.msgs.generateMsg(5058, 6, val, Integer.toString(ConnectionCache.getDBConnectRetries()));
                        CxContext.log.logMsg(eObj);
                        this.dbConnectRetries = ConnectionCache.getDBConnectRetries();
                        try {
                            CxContext.config.setAttrValue(name, DBMS_CONNECT_RETRIES, Integer.toString(this.dbConnectRetries));
                        } catch (CxConfigException exc) {
                            // no op
                        }
                    }
                } else {
                    eObj = CxContext.msgs.generateMsg(5057, 2, Integer.toString(ConnectionCache.getDBConnectRetries()));
                    CxContext.log.logMsg(eObj);
                    this.dbConnectRetries = ConnectionCache.getDBConnectRetries();
                    try {
                        CxContext.config.setAttrValue(name, DBMS_CONNECT_RETRIES, Integer.toString(this.dbConnectRetries));
                    } catch (CxConfigException exc) {
                        // no op
                    }
                }
            } catch (CxConfigException e) {
                // If there's no value in the config, we get the global value
                // from ConnectionCache and write it to the config, and log a WAR to that effect
                eObj = CxContext.msgs.generateMsg(5057, 2, Integer.toString(ConnectionCache.getDBConnectRetries()));
                CxContext.log.logMsg(eObj);
                this.dbConnectRetries = ConnectionCache.getDBConnectRetries();
                try {
                    // The extra true argument is used only when the option is absent from the
                    // config, unlike the write-backs for a bad or empty value.
                    CxContext.config.setAttrValue(name, DBMS_CONNECT_RETRIES, Integer.toString(this.dbConnectRetries), true);
                } catch (CxConfigException exc) {
                    // no op
                }
            }

            // DB_CONNECT_INTERVAL
            try {
                // Same recovery as DB_CONNECT_RETRIES. Here too 0 passes the negative check, while
                // setDBConnectInterval rejects 0.
                val = CxContext.config.getAttrValue(name, DBMS_CONNECT_INTERVAL);
                if( val != null && val.length() > 0 ) {
                    try {
                        this.dbConnectInterval = Integer.parseInt(val);
                    } catch (NumberFormatException nfe) {
                        eObj = CxContext.msgs.generateMsg(5060, 6, val, Integer.toString(ConnectionCache.getDBConnectInterval()));
                        CxContext.log.logMsg(eObj);
                        this.dbConnectInterval = ConnectionCache.getDBConnectInterval();
                        try {
                            CxContext.config.setAttrValue(name, DBMS_CONNECT_INTERVAL, Integer.toString(this.dbConnectInterval));
                        } catch (CxConfigException exc) {
                            // no op
                        }
                    }
                    if( this.dbConnectInterval < 0 ) {
                        eObj = CxContext.msgs.generateMsg(5060, 6, val, Integer.toString(ConnectionCache.getDBConnectInterval()));
                        CxContext.log.logMsg(eObj);
                        this.dbConnectInterval = ConnectionCache.getDBConnectInterval();
                        try {
                            CxContext.config.setAttrValue(name, DBMS_CONNECT_INTERVAL, Integer.toString(this.dbConnectInterval));
                        } catch (CxConfigException exc) {
                            // no op
                        }
                    }
                } else {
                    eObj = CxContext.msgs.generateMsg(5059, 2, Integer.toString(ConnectionCache.getDBConnectInterval()));
                    CxContext.log.logMsg(eObj);
                    this.dbConnectInterval = ConnectionCache.getDBConnectInterval();
                    try {
                        CxContext.config.setAttrValue(name, DBMS_CONNECT_INTERVAL, Integer.toString(this.dbConnectInterval));
                    } catch (CxConfigException exc) {
                        // no op
                    }
                }
            } catch (CxConfigException e) {
                // If there's no value in the config, we get the global value
                // from ConnectionCache and write it to the config, and log a WAR to that effect
                eObj = CxContext.msgs.generateMsg(5059, 2, Integer.toString(ConnectionCache.getDBConnectInterval()));
                CxContext.log.logMsg(eObj);
                this.dbConnectInterval = ConnectionCache.getDBConnectInterval();
                try {
                    CxContext.config.setAttrValue(name, DBMS_CONNECT_INTERVAL, Integer.toString(this.dbConnectInterval), true);
                } catch (CxConfigException exc) {
                    // no op
                }
            }
        }
    }

    /**
     * Constructs a non-scavengeable pool.
     * 
     * @param cRef
     *            Reference to the cache that owns the newly created pool
     * @param name
     *            Name used to identify the pool
     * @param databaseType
     *            Type of database (oracle, sybase ...)
     * @param iClassName
     *            Fully qualified class name for a class implementing the
     *            ConnectionInitializer interface
     * @param dbName
     *            data source name (JDBC URL)
     * @param userId
     *            database user
     * @param passwd
     *            database password
     */
    public SessionPool(ObjectCache cRef,
            String name,
            int databaseType,
            String iClassName,
            String dbName,
            String userId,
            String passwd) throws SessionPoolException {
        // This constructor reads no MAX_CONNECTIONS from config, so the limit stays at
        // Integer.MAX_VALUE unless setMaxConnections is called.
        super.init(cRef, name);
        driverType = getDriverType(dbName, databaseType);
        try {
            minSessionsInPool = Integer.parseInt(CxContext.config.getAttrValue(name, MIN_CONNECTIONS_CONFIG_OPTION));
        } catch (Exception e) {
            // Do nothing
        }

        // Create the appropriate initializer
        try {
            // The initializer is created before initMonitors here, the reverse of the config-file
            // constructor. A bad class name therefore throws before any monitor is registered with
            // the domain.
            initializer = (ConnectionInitializer) Class.forName(iClassName).newInstance();
        } catch (Exception e) {
            throw new SessionPoolException(CxContext.msgs.generateMsg(5014, 6, iClassName, e.toString()));
        }

        initMonitors();
        currOpenConnectionsMonitor.value = 0;

        // A non-zero type overrides the cache's global type in getDBType(); passing 0 keeps the
        // global type.
        this.databaseType = databaseType;

        // Create the authentication object
        authenticationObj = new AuthenticationInfo(dbName, userId, passwd);

        // Initialize retry data
        this.dbConnectRetries = ConnectionCache.getDBConnectRetries();
        // Retry settings come straight from the ConnectionCache globals, and no per-pool config
        // values are read.
        this.dbConnectInterval = ConnectionCache.getDBConnectInterval();
    }

    /**
     * Initialize IntMonitors for this SessionPool. They will all be created in
     * a group under a GroupMonitor. The new GroupMonitor is added to the
     * connection pools group monitor of this server's domain member.
     */
    private void initMonitors() {
        objectPoolMonitor = new GroupMonitor(name);

        String monitorName = null;

        monitorName = "ServerPoolName";
        String poolNameStr = monitorName;

        monitorName = "ServerPoolMaxNumOfConnections";
        String maxConnectionStr = monitorName;
        monitorName = "ServerPoolNumOfOpenConnections";
        String openConnectionStr = monitorName;
        monitorName = "ServerPoolNumOfInUseConnections";
        String inUseConnectionStr = monitorName;

        monitorName = "ServerPoolHighWaterMark";
        String highWaterMarkStr = monitorName;

        GroupMonitor netConResource = null;

        try {
            // Member index 0 of the domain entry for this server holds the connection pools group.
            // Each pool registers its group under its own name, so a second pool with the same
            // name replaces the first.
            netConResource = (GroupMonitor) CxContext.domainStateManager.getMember(InterchangeServerMain.getServerName(), 0).getMonitor(
                    "ServerDatabaseConnectionPools");
        } catch (DomainStateException e) {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(26014, 2, this.name, e.getMessage()));
            // The monitors are still created below, but they are not registered with the domain.
        }
        if (netConResource != null) {
            netConResource.value.put(this.name, objectPoolMonitor);
        }

        poolNameMonitor = new StringMonitor(poolNameStr, name);
        maxSessionsInPoolMonitor = new IntMonitor(
                maxConnectionStr,
                0);
        // With no configured maximum, the pool is unbounded, so canOpenNewConnection stays true
        // until a real limit is set.
        maxSessionsInPoolMonitor.value = Integer.MAX_VALUE;
        currOpenConnectionsMonitor = new IntMonitor(
                openConnectionStr,
                0);
        inUseConnMonitor = new IntMonitor(
                inUseConnectionStr,
                0);

        highWaterMarkMonitor = new IntMonitor(
                highWaterMarkStr,
                0);

        objectPoolMonitor.value.put(poolNameStr, poolNameMonitor);
        objectPoolMonitor.value.put(maxConnectionStr, maxSessionsInPoolMonitor);
        objectPoolMonitor.value.put(openConnectionStr, currOpenConnectionsMonitor);
        objectPoolMonitor.value.put(inUseConnectionStr, inUseConnMonitor);
        objectPoolMonitor.value.put(highWaterMarkStr, highWaterMarkMonitor);
    }

    public int getHighWaterMark() {
        return highWaterMarkMonitor.value;
    }

    /**
     * Removes an object from the pool and updates the available connection
     * statistics.
     * 
     * @param scavengeable
     *            handle to the Session
     */
    protected final void removeObject(Scavengeable scavengeable) {
        super.removeObject(scavengeable);
        // Must run after the superclass removal so that the in-use count is recomputed from the
        // smaller MRU list.
        updateAvailConnStats(scavengeable);        
    }

    /**
     * Returns a session to this pool and makes it available for allocation
     * again.
     * 
     * @param scavengeable
     *            scavengeable object to be freed
     */
    public final void freeSession(Scavengeable scavengeable) throws OperationFailedException {

        ((Referenceable) scavengeable).setReferenceBit(true);

        ((ConnectionCache) cacheRef).removeFromInUseList(scavengeable);

        updateInUseConnections();
        ((ConnectionCache) cacheRef).incCurrAvailConnections(1);

        // The status change and the MRU insert happen together under the session's own lock.
        // Another thread locking the same session never sees it freed but not yet in the list.
        synchronized (scavengeable) {
            // Allow the scavengeable to be usable once again
            scavengeable.setStatus(2);
            putMRU(scavengeable);
        }
        // Wakes threads waiting on this pool's monitor for a free session; notifyAll is used
        // because several may be waiting.
        synchronized (this) {
            notifyAll();
        }
    }

    public final void removeSession(Scavengeable scavengeable) {
        ((ConnectionCache) cacheRef).removeFromInUseList(scavengeable);
        // removeObject recomputes in-use from the shrunken list before the open count drops. The
        // in-use monitor is briefly one too low until decCurrOpenConnections recomputes it.
        removeObject(scavengeable);
        decCurrOpenConnections(1);
    }

    /**
     * Determine if this pool can have more open connections.
     * 
     * @return true if the pool can allocate one more connection
     */
    protected final synchronized boolean canOpenNewConnection() 
    {
        // Strict less-than: with max 5 and 5 open, no new connection is allowed. A max of 0
        // forbids all connections.
        if (currOpenConnectionsMonitor.value < maxSessionsInPoolMonitor.value) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * A pool is a scavenge candidate if it is not non-scavenging and has more
     * open connections than its minimum.
     */
    protected final boolean isScavengeCandidate() {
        if (m_isNonScavenging) {
            return false;
        }
        else {
            synchronized (this) {
                // Only connections above the minimum may be scavenged. For example, with min 2 and
                // 3 open the pool is a candidate, and with 2 open it is not.
                return (currOpenConnectionsMonitor.value > minSessionsInPool);
            }
        }
    }

    /**
     * Increments the number of open connections in the pool.
     * 
     * @param openConnections
     *            number of connections
     */
    protected final void incCurrOpenConnections(int openConnections) {
            synchronized (this) {
	        currOpenConnectionsMonitor.value += openConnections;
	        // The high-water mark only rises; closing connections never lowers it.
	        if (currOpenConnectionsMonitor.value > highWaterMarkMonitor.value) {
	            highWaterMarkMonitor.value = currOpenConnectionsMonitor.value;
	        }
	        updateInUseConnections();
            }
            ((ConnectionCache) cacheRef).incCurrOpenConnections(openConnections);
    }

    /**
     * Decrements number of open connections in the pool.
     * 
     * @param closedConnections
     *            number of connections
     */
    protected final void decCurrOpenConnections(int closedConnections) {
            synchronized (this) {
                currOpenConnectionsMonitor.value -= closedConnections;
                updateInUseConnections();
            }            
            ((ConnectionCache) cacheRef).decCurrOpenConnections(closedConnections);
    }

    /**
     * Increments the number of connections that have been scavenged in this
     * pool.
     * 
     * @param scavengedConnections
     *            number of connections
     */
    protected final synchronized void incCurrScavengedConnections(int scavengedConnections) {
        currScavengedConnections += scavengedConnections;
    }

    /**
     * Set the total number of connections that this pool has scavenged.
     * 
     * @param scavengedConnections
     *            the latest total
     */
    protected final synchronized void setCurrScavengedConnections(int scavengedConnections) {
        if (cacheRef instanceof ConnectionCache) {
            ((ConnectionCache) cacheRef).decScavengedConnections(currScavengedConnections - scavengedConnections);
        }
        currScavengedConnections = scavengedConnections;
    }

    /**
     * Returns the number of connections opened by this pool
     * 
     * @return int containing the number of connections opened by this pool
     */
    public final synchronized int getCurrOpenConnections() {
        return currOpenConnectionsMonitor.value;
    }

    /**
     * Returns the name of this SessionPool
     * 
     * @return String containing name of this SessionPool
     */
    public final String getName() {
        return this.name;
    }

    /**
     * Returns the name of the db that owns this SessionPool
     * 
     * @return String containing name of the database owning this SessionPool
     */
    public final String getDataStoreName() {
        return authenticationObj.getDataStoreName();
    }

    public final String getUserId() {
        return authenticationObj.getUserId();
    }

    public final String getUserPassword() {
        return authenticationObj.getPassword();
    }

    public final ConnectionInitializer getInitializer() {
        return this.initializer;
    }

    /**
     * Authenticates this SessionPool with respect to another pool SessionPool
     * 
     * @param anotherPool
     *            SessionPool to check for authentication compatibility.
     * @return true if another pool is authenticated to get this pool's
     *         connections, otherwise false.
     */
    public final boolean authenticate(SessionPool anotherPool) {
        return authenticationObj.authenticate(anotherPool.authenticationObj);
    }

    /**
     * Returns the type of the database
     * 
     * @return int value for specifiying database type. Look in Constants class
     *         for all supported types.
     */
    public final int getDBType() {
        // A pool type of 0 defers to the global database type held by ConnectionCache.
        return (databaseType == 0) ? ConnectionCache.getDBType() : databaseType;
    }

    /**
     * Figures out the driver type. Checks databaseType and "URL" to figure out
     * if an Oracle thin, DB2, Merant, or straight jdbc driver should be used.
     * Returns one of DRIVER_TYPE_THIN, DRIVER_DB2, DRIVER_TYPE_OTHER,
     * DRIVER_TYPE_MERANT_ORACLE, or DRIVER_TYPE_MERANT_SS to indicate that
     * type. Defaults to DRIVER_TYPE_OTHER
     * 
     * @return int indicating driver type based on databaseType
     */
    public int getDriverType(String dsName, int databaseType) {
        int driverType = DRIVER_TYPE_OTHER;
        // Defaults to this, in the case of Oracle, we're going to see if we can use the thin driver here first
        if (dsName.startsWith("jdbc:oracle:thin")) {
            driverType = DRIVER_TYPE_THIN;
        }
        else if (dsName.startsWith("jdbc:db2")) {
            driverType = DRIVER_DB2;
        }
        else if ((dsName.startsWith("jdbc:spy") && databaseType == 3 ) || dsName.startsWith("jdbc:ibm-valredor:oracle")) {
            driverType = DRIVER_TYPE_MERANT_ORACLE;
        }
        else if ((dsName.startsWith("jdbc:spy") && databaseType == 1 ) || dsName.startsWith("jdbc:ibm-valredor:sqlserver")) {
            driverType = DRIVER_TYPE_MERANT_SS;
        }

        return driverType;
    }

    public final int getDriverType() {
        return driverType;
    }

    /**
     * Returns the number of available connections for this pool
     * 
     * @return int containing current number of available connections
     */
    public final synchronized int getAvailConnections() {
        return getMRUListSize();
    }

    private final synchronized void updateInUseConnections() {
        // In use means open minus idle in the MRU list. For example, 7 open with 3 idle gives 4 in
        // use.
        inUseConnMonitor.value =  currOpenConnectionsMonitor.value - getMRUListSize();
    }

    /**
     * Returns the number of connections in use for this pool.
     * 
     * @return int containing current number of connections in use
     */
    public final synchronized int getInUseConnections() {
        return inUseConnMonitor.value;
    }

    /**
     * Returns number of connections scavenged
     * 
     * @return int containing the number of connections scavenged
     */
    public final synchronized int getScavengedConnections() {
        return currScavengedConnections;
    }

    /**
     * Sets the minimum number of connections
     * 
     * @param minSessionsInPool
     *            New value
     */
    public final synchronized void setMinConnections(int minSessionsInPool) {
        this.minSessionsInPool = minSessionsInPool;
    }

    /**
     * Sets the maximum number of connections
     * 
     * @param value New value
     */
    public final synchronized void setMaxConnections(int value) {
        maxSessionsInPoolMonitor.value = value;
        return;
    }

    /**
     * Returns the minimum number of connections that can be allocated for this
     * pool.
     * 
     * @return int containing the minimum number of connections for this pool.
     */
    public final synchronized int getMinConnections() {
        return this.minSessionsInPool;
    }

    /**
     * Returns the maximum number of connections that can be allocated for this
     * pool.
     * 
     * @return int containing the maximum number of connections for this pool.
     */
    public final synchronized int getMaxConnections() {
        return this.maxSessionsInPoolMonitor.value;
    }

    public final synchronized void setNonScavengingPoolMaxAllocation(int maxAskForAllocation) {
        // A non-scavenging pool has min equal to max, so isScavengeCandidate always returns false
        // and the pool stays at its full size.
        m_isNonScavenging = true;
        int maxAllocation = maxAskForAllocation;
        setMinConnections(maxAllocation);
        setMaxConnections(maxAllocation);
    }

    public String toString() {
        StringBuffer strBuf = new StringBuffer(256);

        strBuf.append("SessionPool[");
        strBuf.append("name= " + getName());
        strBuf.append(", JDBC URL= " + authenticationObj.getDataStoreName());
        strBuf.append(", schema name= " + this.schemaName);
        strBuf.append(", username= " + authenticationObj.getUserId());
        // The password is masked so that log output from toString never shows it.
        strBuf.append(", password= ******]");

        return strBuf.toString();
    }

    public String getURL() {
        return getDataStoreName();
    }

    public String getSchemaName() {
        return this.schemaName;
    }

    public String getUserName() {
        return getUserId();
    }

    public String getPassword() {
        return getUserPassword();
    }

    /**
     * Returns the number of retries attempted against the DB, specific to this
     * SessionPool. The interval between such attempts is the value returned
     * by <code>getDBConnectInterval()</code>.
     * 
     * @return int holding the number of times the server will attempt to
     *         initiate a connection to the database, if it fails to connect. */
    public int getDBConnectRetries() {
        return this.dbConnectRetries;
    }

    /**
     * Sets the number of times the database handler will attempt to connection
     * to the DBMS, if it cannot establish a connection initially. This will be
     * specific to this SessionPool.
     * 
     * @param cr
     *            the number of retry attempts to make if any connection fails.
     *            Valid values are 0 or greater; attempting to set a value
     *            less than 0 will result in the global value of
     *            ConnectionCache being used. Attempts to set an invalid value
     *            will be logged.
     * 
     */
    public void setDBConnectRetries(int cr) {
        // Zero retries is valid here, while the interval setter rejects 0.
        if (cr >= 0) {
            this.dbConnectRetries = cr;
        }
        else {
            CxExceptionObject eo = CxContext.msgs.generateMsg(5058, 2, Integer.toString(cr), Integer.toString(ConnectionCache.getDBConnectRetries()));
            CxContext.log.logMsg(eo);
            this.dbConnectRetries = ConnectionCache.getDBConnectRetries();
        }
    }

    /**
     * Returns the amount of time that the server waits between attempts to
     * establish a connection, specific to this SessionPool.
     * 
     * @return interval between connection attempts, in seconds
     */
    public int getDBConnectInterval() {
        return this.dbConnectInterval;
    }

    /**
     * Sets the amount of time that the server waits between attempts to
     * establish a connection, in seconds.
     * 
     * @param ci
     *            interval between connection attempts in seconds; must be
     *            greater than zero or the global value of ConnectionCache
     *            will be substituted.
     */
    public void setDBConnectInterval(int ci) {
        if (ci > 0) {
            this.dbConnectInterval = ci;
        }
        else {
            CxExceptionObject eo = CxContext.msgs.generateMsg(5060, 2, Integer.toString(ci), Integer.toString(ConnectionCache.getDBConnectInterval()));
            CxContext.log.logMsg(eo);
            this.dbConnectInterval = ConnectionCache.getDBConnectInterval();
        }
    }

    protected final void updateAvailConnStats(Scavengeable scavengeable) 
    {
        // Objects of type -1 were never counted as available in the cache, so only other types
        // lower the cache total.
        if (scavengeable.getObjectType() != -1) 
        {
            ((ConnectionCache) cacheRef).decCurrAvailConnections(1);
        }
        updateInUseConnections();
    }
    
}
