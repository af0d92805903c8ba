/*
 * Stores one database connection pool as two linked repository records: a resource-pool allocation
 * holding the min and max sizes, and a child property holding connection name, JDBC URL, username,
 * password, retry count and retry interval. An object is either built from an already loaded
 * allocation and property, with its cached values empty, or built from explicit values, which are
 * written as property attributes at once. Getters fill each cached field from its attribute the
 * first time it is asked for. The update methods write only what changed, the allocation record
 * and the property record each at most once. Insert writes the allocation before the property, and
 * delete removes them in the reverse order.
 */
package Server.RepositoryServices;

import PrineVel.CwDBConnection.CwDBUserConnection;
import PrineVel.CxContext;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.ConnectionCache;
import PrineVel.PersistentServices.PersistentSession;

public class ReposDBConnectionPoolAllocation
        extends ReposResourcePoolAllocation {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

    public static final String RESOURCE_NAME_DB_CONNECTION_POOL = "ConnectionCache";
    public static final String OWNER_NAME_DB_CONNECTION_POOL = "Server";
    public static final String PROPERTY_ID_DB_CONNECTION_POOL = "ConnectionPoolInfo";
    /**
     * Owner-type strings are the inherited system and user pool codes turned into decimal text,
     * for places that store the owner type as a string.
     */
    public static final String OWNER_TYPE_SYSTEM_DB_CONNECTION_POOL = Integer.toString(REPOS_RESOURCE_SYSTEM_DB_CONNECTION_POOL);
    public static final String OWNER_TYPE_USER_DB_CONNECTION_POOL = Integer.toString(REPOS_RESOURCE_USER_DB_CONNECTION_POOL);

    // attribute names of the connection pool property
    public static final String REPOS_ATTRIB_CONN_NAME = "ConnectionName";
    public static final String REPOS_ATTRIB_JDBC_URL = "JdbcUrl";
    public static final String REPOS_ATTRIB_USERNAME = "Username";
    public static final String REPOS_ATTRIB_PASSWORD = "Password";
    public static final String REPOS_ATTRIB_MAX_CONNECT_RETRIES = "MaxConnectRetries";
    public static final String REPOS_ATTRIB_CONNECT_RETRY_INTERVAL = "ConnectRetryInterval";

    /**
     * Child property that persists every connection attribute; the fields below cache its values
     * so later reads need no repository access.
     */
    private ReposProperty m_property;
    /**
     * Null in any of these string caches means the value has not been read from m_property yet.
     */
    private String m_connName;
    private String m_jdbcURL;
    private String m_username;
    private String m_password;
    /**
     * -1 means not loaded yet, so a getter reads the attribute whenever the cached value is
     * negative. The constructors and update never store a negative value, because negative inputs
     * are replaced by defaults.
     */
    private int m_maxConnectRetries = -1;
    private int m_connectRetryInterval = -1;

    /**
     * Wraps an existing allocation and its property without copying any attribute. Every getter
     * therefore goes to m_property on its first call.
     */
    public ReposDBConnectionPoolAllocation(ReposResourcePoolAllocation basePoolAlloc,
                                           ReposProperty property) {
        super(basePoolAlloc);
        m_property = property;
    }

    public ReposDBConnectionPoolAllocation(PersistentSession session,
                                           int ownerType, String ownerId,
                                           String resourceName, String connName, String jdbcURL,
                                           String username, String password,
                                           int maxConnectRetries, int connectRetryInterval,
                                           int minAllocValue, int maxAllocValue)
            throws RepositoryException {
        // The pool is registered under a fixed resource and owner name, and its allocation name is
        // the resource name with "_CP_" in front. For example, resourceName "Orders" gives
        // "_CP_Orders", and connName "conn1" gives the property key "conn1:Orders".
        super(RESOURCE_NAME_DB_CONNECTION_POOL,
                OWNER_NAME_DB_CONNECTION_POOL,
                ownerId, "_CP_" + resourceName, minAllocValue, maxAllocValue);
        m_property = new ReposProperty(resourceName, PROPERTY_ID_DB_CONNECTION_POOL,
                ownerType, connName + ":" + resourceName);
        // Unlike the attributes that follow, the connection name is added without the session.
        m_property.addAttribute(REPOS_ATTRIB_CONN_NAME,
                5, connName);
        m_connName = connName;
        m_property.addAttribute(session, REPOS_ATTRIB_JDBC_URL,
                5, jdbcURL);
        m_jdbcURL = jdbcURL;
        m_property.addAttribute(session, REPOS_ATTRIB_USERNAME,
                5, username);
        m_username = username;
        m_property.addAttribute(session, REPOS_ATTRIB_PASSWORD,
                8, password);
        m_password = password;
        // A negative retry count is logged together with the ConnectionCache default and replaced
        // by that default, so the stored attribute is never negative. For example, -1 with a
        // default of 3 stores "3".
        if(maxConnectRetries < 0) {
            CxContext.log.logMsg(
                    CxContext.msgs.generateMsg(
                            5058,
                            6,
                            String.valueOf(maxConnectRetries),
                            String.valueOf(ConnectionCache.getDBConnectRetries())));
            maxConnectRetries = ConnectionCache.getDBConnectRetries();
        }
        m_property.addAttribute(session, REPOS_ATTRIB_MAX_CONNECT_RETRIES,
                2,
                String.valueOf(maxConnectRetries));
        m_maxConnectRetries = maxConnectRetries;
        // Same defaulting as for retries, using the ConnectionCache connect interval.
        if(connectRetryInterval < 0) {
            CxContext.log.logMsg(
                    CxContext.msgs.generateMsg(
                            5060,
                            6,
                            String.valueOf(connectRetryInterval),
                            String.valueOf(ConnectionCache.getDBConnectInterval())));
            connectRetryInterval = ConnectionCache.getDBConnectInterval();
        }
        m_property.addAttribute(session, REPOS_ATTRIB_CONNECT_RETRY_INTERVAL,
                2,
                String.valueOf(connectRetryInterval));
        m_connectRetryInterval = connectRetryInterval;
    }

    public String getConnName()
            throws RepositoryException {
        // Each no-argument getter passes a null session through to the session-taking overload.
        return getConnName(null);
    }

    public String getConnName(PersistentSession session)
            throws RepositoryException {
        // When the property has no connection name attribute, a default name is built from the
        // JDBC URL and username. Those two getters may load their own attributes first, and the
        // derived name is cached but not written back to the property.
        if(m_connName == null) {
            if(m_property.attributeExists(REPOS_ATTRIB_CONN_NAME)) {
                m_connName = m_property.findAttribute(REPOS_ATTRIB_CONN_NAME).
                        getAttributeValue(session);
            } else {
                m_connName = CwDBUserConnection.getDefaultConnectionName(
                        getJdbcURL(session), getUsername(session));
            }
        }
        return m_connName;
    }

    public String getJdbcURL()
            throws RepositoryException {
        return getJdbcURL(null);
    }

    public String getJdbcURL(PersistentSession session)
            throws RepositoryException {
        if(m_jdbcURL == null) {
            // findAttribute is called without an existence check, unlike getConnName, so this
            // attribute is expected to be on every pool property.
            m_jdbcURL = m_property.findAttribute(REPOS_ATTRIB_JDBC_URL).
                    getAttributeValue(session);
        }
        return m_jdbcURL;
    }

    public String getUsername()
            throws RepositoryException {
        return getUsername(null);
    }

    public String getUsername(PersistentSession session)
            throws RepositoryException {
        if(m_username == null) {
            m_username = m_property.findAttribute(REPOS_ATTRIB_USERNAME).
                    getAttributeValue(session);
        }
        return m_username;
    }

    public String getPassword()
            throws RepositoryException {
        return getPassword(null);
    }

    public String getPassword(PersistentSession session)
            throws RepositoryException {
        if(m_password == null) {
            m_password = m_property.findAttribute(REPOS_ATTRIB_PASSWORD).
                    getAttributeValue(session);
        }
        return m_password;
    }

    public int getMaxConnectRetries()
            throws RepositoryException {
        return getMaxConnectRetries(null);
    }

    public int getMaxConnectRetries(PersistentSession session)
            throws RepositoryException {
        if(m_maxConnectRetries < 0) {
            // The stored text goes through Integer.parseInt, so a value that is not an integer
            // makes it throw NumberFormatException. A correctly stored value is never negative, so
            // it is parsed once and then served from the cache.
            m_maxConnectRetries = Integer.parseInt(
                    m_property.findAttribute(REPOS_ATTRIB_MAX_CONNECT_RETRIES).
                            getAttributeValue(session));
        }
        return m_maxConnectRetries;
    }

    public int getConnectRetryInterval()
            throws RepositoryException {
        return getConnectRetryInterval(null);
    }

    public int getConnectRetryInterval(PersistentSession session)
            throws RepositoryException {
        if(m_connectRetryInterval < 0) {
            m_connectRetryInterval = Integer.parseInt(
                    m_property.findAttribute(REPOS_ATTRIB_CONNECT_RETRY_INTERVAL).
                            getAttributeValue(session));
        }
        return m_connectRetryInterval;
    }

    // return true if the specified username and jdbcURL matches the current login
    public boolean equalsLogin(PersistentSession session,
                               String jdbcURL, String username)
            throws RepositoryException {
        // The comparison reads both stored values, possibly loading them, and calls equals on
        // them, so null arguments give false.
        return (getJdbcURL(session).equals(jdbcURL)) &&
                (getUsername(session).equals(username));
    }

    // update this system object
    public void update(PersistentSession session,
                       String connName, String jdbcURL, String username, String password,
                       int maxConnectRetries, int connectRetryInterval,
                       int minAllocValue, int maxAllocValue)
            throws RepositoryException {

        // The allocation record is rewritten only when either bound differs from its current
        // value. This happens apart from the property writes below.
        if((super.getMinAllocValue() != minAllocValue) ||
                (super.getMaxAllocValue() != maxAllocValue)) {
            super.setMinAllocValue(minAllocValue);
            super.setMaxAllocValue(maxAllocValue);
            super.update(session);
        }

        // Set by any changed attribute, so that the property record is written once at the end
        // rather than once for each attribute.
        boolean repositoryUpdateNeeded = false;

        // The getter may have derived the current name instead of reading an attribute. That is
        // why the attribute is set when it exists and added otherwise.
        if(!getConnName(session).equals(connName)) {
            if(m_property.attributeExists(REPOS_ATTRIB_CONN_NAME)) {
                m_property.findAttribute(REPOS_ATTRIB_CONN_NAME).
                        setAttributeValue(session, connName);
            } else {
                m_property.addAttribute(REPOS_ATTRIB_CONN_NAME,
                        5, connName);
            }
            m_connName = connName;
            repositoryUpdateNeeded = true;
        }

        if(!getJdbcURL(session).equals(jdbcURL)) {
            m_property.findAttribute(REPOS_ATTRIB_JDBC_URL).
                    setAttributeValue(session, jdbcURL);
            m_jdbcURL = jdbcURL;
            repositoryUpdateNeeded = true;
        }

        if(!getUsername(session).equals(username)) {
            m_property.findAttribute(REPOS_ATTRIB_USERNAME).
                    setAttributeValue(session, username);
            m_username = username;
            repositoryUpdateNeeded = true;
        }

        if(!getPassword(session).equals(password)) {
            m_property.findAttribute(REPOS_ATTRIB_PASSWORD).
                    setAttributeValue(session, password);
            m_password = password;
            repositoryUpdateNeeded = true;
        }

        // The requested value is defaulted before the comparison, so that a negative request equal
        // to the stored default causes no write. For example, with stored 3 and default 3, passing
        // -1 becomes 3 and repositoryUpdateNeeded stays unchanged.
        if(maxConnectRetries < 0) {
            CxContext.log.logMsg(
                    CxContext.msgs.generateMsg(
                            5058,
                            6,
                            String.valueOf(maxConnectRetries),
                            String.valueOf(ConnectionCache.getDBConnectRetries())));
            maxConnectRetries = ConnectionCache.getDBConnectRetries();
        }
        // The getter loads the stored value first if it is not cached, so the comparison is always
        // against the persisted number.
        if(getMaxConnectRetries(session) != maxConnectRetries) {
            m_property.findAttribute(REPOS_ATTRIB_MAX_CONNECT_RETRIES).
                    setAttributeValue(session, String.valueOf(maxConnectRetries));
            m_maxConnectRetries = maxConnectRetries;
            repositoryUpdateNeeded = true;
        }

        // Same defaulting and comparison as for the retry count, using the connect interval
        // default.
        if(connectRetryInterval < 0) {
            CxContext.log.logMsg(
                    CxContext.msgs.generateMsg(
                            5060,
                            6,
                            String.valueOf(connectRetryInterval),
                            String.valueOf(ConnectionCache.getDBConnectInterval())));
            connectRetryInterval = ConnectionCache.getDBConnectInterval();
        }
        if(getConnectRetryInterval(session) != connectRetryInterval) {
            m_property.findAttribute(REPOS_ATTRIB_CONNECT_RETRY_INTERVAL).
                    setAttributeValue(session, String.valueOf(connectRetryInterval));
            m_connectRetryInterval = connectRetryInterval;
            repositoryUpdateNeeded = true;
        }

        // Attribute changes are persisted only here, so any earlier exception leaves the property
        // record unwritten, although some cached fields may already hold the new values.
        if(repositoryUpdateNeeded) {
            m_property.update(session);
        }
    }

    // update the pool's max allocation
    public void upateMaxAllocation(PersistentSession session, int maxAllocValue)
            throws RepositoryException {

        // Changes only the upper bound and writes the allocation record; the property is left
        // untouched.
        if(super.getMaxAllocValue() != maxAllocValue) {
            super.setMaxAllocValue(maxAllocValue);
            super.update(session);
        }
    }

    // insert a new ReposDBConnectionPoolAllocation object
    public void insert(PersistentSession session)
            throws RepositoryException {

        // insert the allocation record first
        super.update(session);

        // now insert child property record
        m_property.update(session);
    }

    // delete this object
    public void delete(PersistentSession session)
            throws RepositoryException {
        // The child property is removed before its allocation record, the reverse of the order
        // insert uses.
        m_property.delete(session);
        super.delete(session);
    }
}
