/*
 * Describes one database connection: its name, JDBC URL, credentials, retry settings, a maximum
 * allocation and a name-ordered map of CwDBUserConnectionPool entries. The constructor passes the
 * URL through CxConfig.upgradeJdbcURL, keeps the rewritten form when one is returned, and derives
 * a default connection name from the resulting URL when none is given. add(CwDBUserConnection)
 * merges another connection's allocation limit and pools into this one.
 */
package PrineVel.CwDBConnection;

import PrineVel.CxConfig;
import PrineVel.CxConfigException;
import PrineVel.PersistentServices.ConnectionCache;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * CwDBUserConnection contains database connection information.
 * Multiple database connection pools are associated with a
 * database connection.
 */

public class CwDBUserConnection {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2004.";

    // Indicates that there is no limit on the total number of connections.
    public static final int MAX_USER_CONNECTIONS = Integer.MAX_VALUE;

    private final String m_connName;
    private final String m_jdbcUrl;
    private final String m_username;
    private final String m_password;
    private int m_maxConnectRetries;
    private int m_connectRetryInterval;
    private final boolean m_upgraded;
    private int m_maxAllocation;
    /**
     * Keyed by pool name in a TreeMap, so names iterate in sorted order and adding a pool under an
     * existing name replaces the earlier entry.
     */
    private final Map m_pools = new TreeMap();

    public CwDBUserConnection(String conn, String url, String user, String pw) throws CxConfigException {
        String upgradedUrl = CxConfig.upgradeJdbcURL(url);
        m_upgraded = (upgradedUrl != null);

        m_jdbcUrl = (m_upgraded) ? upgradedUrl : url;
        m_connName = (conn != null) ? conn : getDefaultConnectionName(m_jdbcUrl, user);
        m_username = user;
        m_password = pw;
        // Retry count and interval come from ConnectionCache at construction time; the setters can
        // override them per connection.
        m_maxConnectRetries = ConnectionCache.getDBConnectRetries();
        m_connectRetryInterval = ConnectionCache.getDBConnectInterval();
    }

    public String getConnectionName() {
        return m_connName;
    }

    public String getJdbcUrl() {
        return m_jdbcUrl;
    }

    public String getUsername() {
        return m_username;
    }

    public String getPassword() {
        return m_password;
    }

    public int getMaxAllocation() {
        return m_maxAllocation;
    }

    public void setMaxAllocation(int maxAlloc) {
        m_maxAllocation = maxAlloc;
    }

    public boolean isUpgraded() {
        return m_upgraded;
    }

    public CwDBUserConnectionPool add(String poolName, int minAlloc, boolean inUse) {
        CwDBUserConnectionPool pool = new CwDBUserConnectionPool(poolName, minAlloc, inUse);
        m_pools.put(poolName, pool);
        return pool;
    }

    public CwDBUserConnectionPool add(String poolName, int minAlloc) {
        return add(poolName, minAlloc, false);
    }

    /**
     * Example: limits 5 and 7 merge to 12; 5 and MAX_USER_CONNECTIONS merge to
     * MAX_USER_CONNECTIONS, and once this limit is unlimited it stays so. Same-named pools from
     * the other connection overwrite this one's entries, and the pool objects are shared, not
     * copied.
     */
    public void add(CwDBUserConnection o) {
        // sum the maxAllocation, unless one of the connections
        // already has an infinite limit
        if (m_maxAllocation != MAX_USER_CONNECTIONS) {
            if (o.m_maxAllocation == MAX_USER_CONNECTIONS) {
                m_maxAllocation = MAX_USER_CONNECTIONS;
            } else {
                m_maxAllocation += o.m_maxAllocation;
            }
        }
        // copy the other object's pools into this object's pools
        m_pools.putAll(o.m_pools);
    }

    public CwDBUserConnectionPool getPool(String poolName) {
        return (CwDBUserConnectionPool)m_pools.get(poolName);
    }

    /**
     * Returns the map's live key view, and getConnectionPools returns the map itself, so changes
     * through either affect this connection.
     */
    public Set getPoolNames() {
        return m_pools.keySet();
    }

    public Map getConnectionPools() {
        return m_pools;
    }

    /**
     * Joins database type, host, database name and user with no separator. For "jdbc:db2:SAMPLE"
     * and user "app" the host is empty, giving "db2SAMPLEapp"; a null user is appended as the text
     * "null".
     */
    public static String getDefaultConnectionName(String url, String user) {
        CwJdbcUrl jdbc = new CwJdbcUrl(url);
        StringBuffer sb = new StringBuffer();
        sb.append(jdbc.getDBType());
        sb.append(jdbc.getHost());
        sb.append(jdbc.getDBName());
        sb.append(user);
        return sb.toString();
    }

    public int getMaxConnectRetries() {
        return m_maxConnectRetries;
    }

    public void setMaxConnectRetries(int maxRetries) {
        m_maxConnectRetries = maxRetries;
    }

    public int getConnectRetryInterval() {
        return m_connectRetryInterval;
    }

    public void setConnectRetryInterval(int sleepTime) {
        m_connectRetryInterval = sleepTime;
    }
}
