package Server;

import PrineVel.CwDBConnection.CwDBConnection;
import PrineVel.CwDBConnection.CwDBConnectionFactoryException;
import PrineVel.CwDBConnection.CwDBConnectionLogin;
import PrineVel.CwDBConnection.CwDBConnectionPoolInfo;
import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.ConnectionCache;
import PrineVel.PersistentServices.ConnectionCacheException;
import PrineVel.PersistentServices.PersistentSession;

import Server.RepositoryServices.ReposDBConnectionPoolAllocation;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
   Factory for producing connections (<code>CwDBConnection</code> instances)
   and managing the pooling characteristics of the connections that are
   produced.  Ensures as well that the connection pool capacity for the engine
   is not exceeded
 */
public class CwDBConnectionFactory {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    /**
       The sole instance of this class.  It is assumed that this class will
       maintain in its internal structures the live connection pool
       information at all times.

       @see CwDBConnectionFactory#getInstance
     */
    private static CwDBConnectionFactory m_cf = null;

    /**
       Map of connection pool names to connection pool info objects.
     */
    private HashMap m_connectionPoolInfo  = new HashMap();

    /**
       Default initializer class for session pool.  Used when creating
       interactive pools.
     */
    private static final String DEFAULT_INITIALIZER_CLASS_NAME =
        "PrineVel.CwDBConnection.CwDBConnectionInitializer";


    /**
     * Private so that getInstance is the only way to obtain an instance, which keeps a single
     * pool-info map for the engine.
     */
    private CwDBConnectionFactory() {
    }


    /** Return the singleton instance of this class */
    public static synchronized CwDBConnectionFactory getInstance() {
        // Lazy creation is guarded by the synchronized method, so concurrent first callers still
        // get the same instance.
        if (m_cf == null) {
            m_cf = new CwDBConnectionFactory();
        }
        return m_cf;
    }


    /**
       Engine initialization - set up pool info for all allocations.
     */
    public synchronized void initialize(Map connLogins, Map allocs)
        throws CwDBConnectionFactoryException
    {
        // CwDBConnection is initialized with the logins before the pool info is built from them.
        CwDBConnection.initialize(connLogins);
        initPoolInfo(connLogins, allocs);
    }

    /**
       Remove all pool info entries.

       @see #initPoolInfo
     */
    public synchronized void clear()
    {
        m_connectionPoolInfo.clear();
    }


    /**
       Clear the pool info, then call <code>updatePoolInfo</code> to fill it up
       again with the data in the given maps.

       @param connLogins Map of <code>CwDBConnectionLogin</code> objects to Sets
       of Strings (connection pool names).

       @param allocs A Map of <code>ReposDBConnectionPoolAllocation</code>
       objects keyed by pool names.

       @see #clear
       @see #updatePoolInfo(Set, Set, Map, Map)
     */
    public synchronized void initPoolInfo(Map connLogins, Map allocs)
        throws CwDBConnectionFactoryException
    {
        clear();
        // Every allocation key is treated as a target pool and every login key is recalculated, so
        // a full rebuild touches every pool and login.
        updatePoolInfo(allocs.keySet(), connLogins.keySet(), connLogins, allocs);
    }


    /**
       Retrieve a connection from the specified pool - either returns a
       usable connection or fails and signals an exception.  In the event
       of failure during this call, will signal exceptions of its own.

       @param poolName The name of the pool from which the request for a
       connection is being made.

       @param platform The name of the BO spec or interchange that
       is in progress and which needs the connection

       @param getAndLockMap If this is true, this is executing within a
       getAndLock method of a concurrent collaboration and should not be
       allowed to acquiure a connection from the system owned portion
       of the pool.
     */
    public synchronized CwDBConnection getDBConnection(String poolName, String platform, boolean getAndLockMap)
        throws CwDBConnectionFactoryException
    {
        CwDBConnectionPoolInfo pi =
            (CwDBConnectionPoolInfo)m_connectionPoolInfo.get(poolName);
        if (pi == null) {
            throw new CwDBConnectionFactoryException(
                CxContext.msgs.generateMsg(37004,
                                  6,
                                  poolName));
        }

        CwDBConnection cwcon = null;

        try {
            ConnectionCache cc = EngineGlobals.getEngine().getConnectionCache();

            // A negative index means no session-layer pool has been created yet for this pool
            // info. updatePoolLogins resets it to -1 when the login changes.
            int cachePoolNumber = pi.getSessionPoolIndex();

            if (cachePoolNumber < 0) { // the pool num is not yet set
                String url = pi.getJdbcURL();
                String username = pi.getUsername();
                String password = pi.getPassword();

                String connName = "User Connection Pool for url "+ url +", user name " + username;
                // The session pool is created lazily on first request, using the pool's current
                // URL and credentials.
                cachePoolNumber = cc.createPool(connName,
                                                DEFAULT_INITIALIZER_CLASS_NAME,
                                                url,
                                                ConnectionCache.getDBTypeFromJdbcConnName(url),
                                                username,
                                                password);
                // The session pool gets the shared maximum for the login, while the logical
                // maximum checked below limits this one pool.
                cc.setNonScavengingPoolMaxAllocation(cachePoolNumber, pi.getSessionPoolMaxAllocation());
                cc.updateDBResilienceProp(cachePoolNumber, pi.getMaxConnectRetries(), pi.getConnectRetryInterval());
                pi.setSessionPoolIndex(cachePoolNumber);
            }

            // This is capped by the logical maximum, which already excludes minimums reserved for
            // sibling pools on the same login. If the pool is full, cwcon stays null and the
            // capacity error below is raised.
            if (cc.getCurrOpenConnsOnPool(cachePoolNumber) < pi.getLogicalPoolMaxAllocation()) {
                // There is capacity on the pool, so allocate a connection from
                // the session layer pool for use in this connection pool

                PersistentSession psession = cc.getAvailUserConnection(cachePoolNumber);
                cwcon = new CwDBConnection(psession, pi, platform, getAndLockMap);
            }
        } catch (InterchangeExceptions ex0) {
            throw new CwDBConnectionFactoryException(ex0.getExceptionObject());
        }

        // Reached only when the pool had no spare capacity, because lookup and cache failures
        // throw earlier.
        if (cwcon == null) {
            throw new CwDBConnectionFactoryException(
                CxContext.msgs.generateMsg(
                    37014, 6,
                    platform, pi.getPoolName()));
        }

        if (cwcon.isTraceEnabled(3)) {
            cwcon.trace("Successfully acquired a database connection from pool");
        }

        return cwcon;
    }


    /**
       Returns a <code>boolean</code> indicating whether a database connection
       operation (specifically, an "update" or "alter" operation) can be allowed
       on the connection pools specified, using the connection info specified.

       @param poolNames Set of names (Strings) of existing pools which would be
       affected if the operation is allowed to continue.

       @param jdbcURL New JDBC URL.

       @param username New user name.

       @param password New password.

       @return <code>true</code> if the new connection properties are the same
       as the existing pool.  If they are different, then return whether the
       pool is un-used and can be deleted.

       @see #allowModification
       @see #allowDelete
     */
    public synchronized boolean allowUpdate(Set poolNames,
                                 String jdbcURL, String username, String password)
    {
        return allowModification(poolNames, jdbcURL, username, password, true);
    }


    /**
       Returns a <code>boolean</code> indicating whether this database
       connection operation (specifically, a "delete" operation) can be
       allowed on the connection pools specified, using the connection info
       specified.

       @param poolNames Set of names (Strings) of existing pools which would be
       affected if the delete is allowed to continue.

       @return <code>true</code> if the pools are un-used and can be deleted;
       <code>false</code> otherwise.

       @see #allowModification
       @see #allowUpdate
     */
    public synchronized boolean allowDelete(Set poolNames)
    {
        return allowModification(poolNames, null, null, null, false);
    }


    /**
       Returns a <code>boolean</code> indicating whether this database
       connection operation (specifically, an "update" or "delete" operation)
       can be allowed on the connection pools specified, using the connection
       info specified.

       @param poolNames Set of names (Strings) of existing pools which would be
       affected if the delete is allowed to continue.

       @param jdbcURL New JDBC URL (only for "update" ops)

       @param username New user name (only for "update" ops)

       @param password New password (only for "update" ops)

       @param lookAtLogin If <code>true</code>, then the new connection
       properties are compared to the existing pool's, and the status of
       the connection pool (allow "delete" vs. allow "update") is applied
       based on this information.  If <code>false</code>, then this is a
       "delete" operation, in which the pool will either be deleted or the
       operation will be disallowed because it is in use.

       @return <code>false</code> if an existing pool that would be affected
       is in use; <code>true</code> otherwise.

       @see #allowUpdate
       @see #allowDelete
     */
    private boolean allowModification(Set poolNames,
                                      String jdbcURL,
                                      String username,
                                      String password,
                                      boolean lookAtLogin)
    {
        // Pool names with no pool info are ignored, so an empty or unknown set always allows the
        // operation.
        Iterator iter = poolNames.iterator();
        while(iter.hasNext()) {
            String poolName = (String)iter.next();
            CwDBConnectionPoolInfo pi =
                (CwDBConnectionPoolInfo)m_connectionPoolInfo.get(poolName);
            if (pi != null) { // look at all existing pools
                // Once one existing pool's login differs, lookAtLogin stays false for the rest of
                // the loop. From then on, every later existing pool must be unused.
                if (lookAtLogin) {
                    lookAtLogin =
                        pi.equalsLogin(jdbcURL, username, password);
                }
                // A matching login allows even an in-use pool. A changed login, or a delete, is
                // refused while the pool is in use.
                if (!lookAtLogin && pi.inUse()) {
                    return false; // return false on first bad singleton
                }
            }
        }

        return true;
    }


    /** Test whether a connection can be opened with the given login. */
    public static void testConnectionURL(CwDBConnectionLogin cl)
        throws CwDBConnectionFactoryException
    {
        testConnectionURL(
            cl.getJdbcURL(),
            cl.getUsername(),
            cl.getPassword(), true);
    }


    /** Test whether a connection can be opened with the given JDBC URL and credentials. */
    public static void testConnectionURL(String jdbcURL,
                                         String username, String password,
                                         boolean raiseError)
        throws CwDBConnectionFactoryException
    {
        // Starts at -1 so that only a status of exactly 1 from driver initialization leads to the
        // error raised after the try block.
        int jdbcStatus = -1;

        try {
            String dbTypeFromJdbcConnName = ConnectionCache.getDBTypeFromJdbcConnName(jdbcURL);
            jdbcStatus = InterchangeServerMain.initJdbcDriver(dbTypeFromJdbcConnName, jdbcURL);
            // The connection is opened only to prove the login works and is closed right away.
            if (jdbcStatus != 1) {
                // now actually open a connection - this will raise an exception if unsuccessful
                PersistentSession.getJdbcConnection(jdbcURL, username, password, dbTypeFromJdbcConnName).close();
            }
        } catch (InterchangeExceptions iex0) {
            throw new CwDBConnectionFactoryException(iex0.getExceptionObject());
        } catch (SQLException ex) {
            throw new CwDBConnectionFactoryException(
                CxContext.msgs.generateMsg(37025,
                                  (raiseError ? 6 : 2),
                                  jdbcURL,
                                  ex.getMessage()));
        }

        // a status of 1 means the JDBC driver could not be initialized
        if (jdbcStatus == 1) {
            throw new CwDBConnectionFactoryException(
                CxContext.msgs.generateMsg(
                    186, (raiseError ? 6 : 2),
                    jdbcURL)
                );
        }
    }


    /**
       Build and return a Set of all pools that are currently in use.

       @return Set of Strings which are the names of existing connection pools
       which are currently in use.
     */
    public synchronized Set getInUsePools()
    {
        // This returns a new set, so callers can change it without touching the pool info map.
        Set inUsePools = new HashSet();

        Collection piColl = m_connectionPoolInfo.values();
        Iterator iter = piColl.iterator();

        while(iter.hasNext()) {
            CwDBConnectionPoolInfo pi =
                (CwDBConnectionPoolInfo)iter.next();
            if (pi.inUse()) {
                inUsePools.add(pi.getPoolName());
            }
        }

        return inUsePools;
    }


  /**
       Update the interactive connection pool state to accommodate:<br>
       (1) addition of a new connection pool; or<br>
       (2) alteration of one or more properties of an existing connection pool.
       <br>
       In either case, the login info of the affected pools is updated and the
       logical allocations of the pools using the given login are
       recalculated.

       @param targetPools Set containing only the name of the pool to be
       modified.

       @param jc Connection info for the existing (if known) or new
       connection.
     */
    public synchronized void updatePoolInfo(Set targetPools,
                                            CwDBConnectionLogin jc,
                                            Map jcMap,
                                            Map allocMap)
        throws CwDBConnectionFactoryException
    {
        try {
            // targetPools should contain only the name of the pool in question
            updatePoolLogins(targetPools, allocMap);
            recalcLogicalAllocations(jc, jcMap, allocMap);
        } catch (InterchangeExceptions ex0) {
            throw new CwDBConnectionFactoryException(ex0.getExceptionObject());
        }
    }


    /**
       Update the interactive connection pool state for addition of
       one or more new connection pools to the engine.
     */
    public synchronized void updatePoolInfo(Set targetPools,
                                            Set connectionsToUpate,
                                            Map jcMap,
                                            Map allocMap)
        throws CwDBConnectionFactoryException
    {
        try {
            updatePoolLogins(targetPools, allocMap);
            Iterator iter = connectionsToUpate.iterator();
            while(iter.hasNext()) {
                CwDBConnectionLogin jc = (CwDBConnectionLogin)iter.next();
                recalcLogicalAllocations(jc, jcMap, allocMap);
            }
        } catch (InterchangeExceptions ex0) {
            throw new CwDBConnectionFactoryException(ex0.getExceptionObject());
        }
    }


    /**
       Update the interactive connection pool state to reflect deletion
       of pools from the engine.

     */
    public synchronized void deletePoolInfo(Set targetPools,
                                            Set connectionsToUpate,
                                            Map jcMap,
                                            Map allocMap)
        throws CwDBConnectionFactoryException
    {
        try {
            Iterator iter = targetPools.iterator();
            while(iter.hasNext()) {
                // Entries are removed before recalculation, so deleted pools are not updated.
                // Their allocation records in allocMap can still count toward minSum.
                m_connectionPoolInfo.remove(iter.next());
            }
            iter = connectionsToUpate.iterator();
            while(iter.hasNext()) {
                CwDBConnectionLogin jc = (CwDBConnectionLogin)iter.next();
                recalcLogicalAllocations(jc, jcMap, allocMap);
            }
        } catch (InterchangeExceptions ex0) {
            throw new CwDBConnectionFactoryException(ex0.getExceptionObject());
        }
    }


    /**
       Update the login and resilience info of the given pools from their
       allocation records, creating pool info entries where none exist yet.


       @param targetPools Set of (String) names of the pools to be updated.

       @param map Maps db connection pool name to objects of class
       <code>ReposDBConnectionPoolAllocation</code>.  Pools without an entry
       in <code>map</code> are skipped.
     */
    private void updatePoolLogins(Set targetPools, Map map)
        throws RepositoryException
    {
        Iterator iter;

        iter = targetPools.iterator();
        while(iter.hasNext()) {
            String name = (String)iter.next();
            ReposDBConnectionPoolAllocation dbcpa = (ReposDBConnectionPoolAllocation)map.get(name);
            if (dbcpa != null) {
                String connName = dbcpa.getConnName();
                String jdbcURL = dbcpa.getJdbcURL();
                String username = dbcpa.getUsername();
                String password = dbcpa.getPassword();

                // update login for the pool name key
                CwDBConnectionPoolInfo pi =
                    (CwDBConnectionPoolInfo)m_connectionPoolInfo.get(name);
                // New entries start with whatever session pool index CwDBConnectionPoolInfo
                // assigns. Existing entries keep their index unless the login changed.
                if (pi == null) {
                    pi = new CwDBConnectionPoolInfo(
                            name, connName, jdbcURL, username, password);
                    m_connectionPoolInfo.put(name, pi);
                } else if (!pi.equalsLogin(jdbcURL, username, password)) { // update login info for existing entry
                    pi.setJdbcURL(jdbcURL);
                    pi.setUsername(username);
                    pi.setPassword(password);
                    // Only a login change forces a new session pool. Retry settings alone are
                    // pushed to the existing pool below.
                    pi.setSessionPoolIndex(-1); // this will trigger re-creation of connection pool on next use
                } // else: login info not updated

                int maxConnectRetries = dbcpa.getMaxConnectRetries();
                int connectRetryInterval = dbcpa.getConnectRetryInterval();

                pi.setMaxConnectRetries(maxConnectRetries);
                pi.setConnectRetryInterval(connectRetryInterval);

                int sessionPoolIndex = pi.getSessionPoolIndex();
                // Only -1 is treated as having no session pool here, unlike the checks for < 0 and
                // > 0 elsewhere.
                if (sessionPoolIndex != -1) {
                    ConnectionCache cc = EngineGlobals.getEngine().getConnectionCache();
                    cc.updateDBResilienceProp(sessionPoolIndex, maxConnectRetries, connectRetryInterval);
                }
            }
        }
    }


    /**
       Accepts as its first parameter a connection properties descriptor which
       will either have been newly added or have had one or more of its
       properties edited.  It will then enumerate the existing pools using
       this connection info and perform the proper allocations based on the
       existing collection of connection pool entries.
     */
    private void recalcLogicalAllocations(CwDBConnectionLogin jc,
                                          Map jcMap, Map allocMap)
        throws ConnectionCacheException
    {
        // get Set of pool names upon which to operate

        Set keyset = (Set)jcMap.get(jc);

        // A login with no pools mapped to it has nothing to recalculate.
        if (keyset == null || keyset.isEmpty())
            return;

        // calculate the max value to use for all pools on this
        // logical connect descriptor: find the first non-0 value
        // in all of the alloc records this applies to and use that

        int maxVal = 0;

        Iterator iter = keyset.iterator();
        // The loop stops at the first nonzero maximum, so the result depends on set iteration
        // order when records disagree. If every maximum is 0, maxVal stays 0. Like the later
        // loops, this lookup skips a missing allocation record.
        while(iter.hasNext() && maxVal == 0) {
            String poolKeyStr = (String)iter.next();
            ReposDBConnectionPoolAllocation dbcpa =
                (ReposDBConnectionPoolAllocation)allocMap.get(poolKeyStr);
            if (dbcpa != null)
                maxVal = dbcpa.getMaxAllocValue();
        }

        // first find total of min values -- used for determining
        // whether pool allocations can be bumed up on infinite sets

        int minSum = 0;
        iter = keyset.iterator();
        while(iter.hasNext()) {
            String poolKeyStr = (String)iter.next();
            ReposDBConnectionPoolAllocation dbcpa =
                (ReposDBConnectionPoolAllocation)allocMap.get(poolKeyStr);
            if (dbcpa != null)
                minSum += dbcpa.getMinAllocValue();
        }

        ConnectionCache cc = EngineGlobals.getEngine().getConnectionCache();

        iter = keyset.iterator();
        while(iter.hasNext()) {

            String poolKeyStr = (String)iter.next();
            ReposDBConnectionPoolAllocation dbcpa =
                (ReposDBConnectionPoolAllocation)allocMap.get(poolKeyStr);

            if (dbcpa != null) {

                // Integer.MAX_VALUE means unlimited and is passed through unchanged to every pool.
                int logicalMaxVal = maxVal;

                // Unless the allocation is unlimited, reduce this pool's
                // logical maximum by the minimums reserved for the other
                // pools that share this login.
                if (maxVal != Integer.MAX_VALUE) {
                    // For example, with maxVal 10 and minimums 2, 3 and 1, the pool whose minimum
                    // is 3 gets a logical max of 10 - (6 - 3) = 7. The result can go to zero or
                    // below if the minimums exceed maxVal.
                    int xtra = minSum - dbcpa.getMinAllocValue();
                    logicalMaxVal = maxVal - xtra;
                }

                CwDBConnectionPoolInfo pi = (CwDBConnectionPoolInfo)m_connectionPoolInfo.get(poolKeyStr);
                // Entry may have not be created if this is an old record - this is OK
                if (pi != null) {
                    pi.setLogicalPoolMaxAllocation(logicalMaxVal);
                    pi.setSessionPoolMaxAllocation(maxVal);

                    int sessionPoolIndex = pi.getSessionPoolIndex();
                    // Index 0 is skipped here, although getDBConnection treats 0 as an existing
                    // pool.
                    if (sessionPoolIndex > 0) {
                        cc.setNonScavengingPoolMaxAllocation(sessionPoolIndex, maxVal);
                    }
                }
            }
        }

    }


}
