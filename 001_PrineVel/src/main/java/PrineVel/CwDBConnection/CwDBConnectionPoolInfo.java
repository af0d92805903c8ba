/*
 * Extends a login with the settings of one connection pool: a session pool index, two maximum
 * allocation limits, a connect retry count and interval, and a pool name. Equality and hashing
 * still come from the inherited URL and user name only. Owners register with addRef and unregister
 * with release, each tracked by a per-owner reference count, and inUse reports whether any owner
 * is still registered; these three methods lock on the instance.
 */
package PrineVel.CwDBConnection;

import PrineVel.CxRefCount;

import java.util.HashMap;

/**
 * CwDBConnectionPoolInfo holds the information of one connection pool.
 */

public class CwDBConnectionPoolInfo extends CwDBConnectionLogin {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * Starts at -1 until setSessionPoolIndex assigns a value.
     */
    private int m_sessionPoolIndex = -1;
    private int m_sessionPoolMaxAllocation;
    private int m_logicalPoolMaxAllocation;

    private int m_maxConnectRetries = 0;
    private int m_connectRetryInterval = 0;

    /**
     * Maps each owner string to its CxRefCount; an owner stays in the map until release leaves its
     * count empty.
     */
    private HashMap m_ownerRef = new HashMap();
    private String m_poolName;

    public CwDBConnectionPoolInfo(String poolName, String connName, String jdbcURL, String username, String password) {
        super(connName, jdbcURL, username, password);
        m_poolName = poolName;
    }

    public String getPoolName() {
        return m_poolName;
    }

    public int getSessionPoolIndex() {
        return m_sessionPoolIndex;
    }

    public void setSessionPoolIndex(int index) {
        m_sessionPoolIndex = index;
    }

    public int getSessionPoolMaxAllocation() {
        return m_sessionPoolMaxAllocation;
    }

    public void setSessionPoolMaxAllocation(int maxAlloc) {
        m_sessionPoolMaxAllocation = maxAlloc;
    }

    public int getLogicalPoolMaxAllocation() {
        return m_logicalPoolMaxAllocation;
    }

    public void setLogicalPoolMaxAllocation(int maxAlloc) {
        m_logicalPoolMaxAllocation = maxAlloc;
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

    /**
     * An owner not yet in the map gets a fresh CxRefCount without a call to increment; later calls
     * for the same owner increment the existing count.
     */
    public synchronized void addRef(String owner) {
        CxRefCount ref = (CxRefCount)m_ownerRef.get(owner);
        if (ref != null) {
            ref.increment();
        } else {
            m_ownerRef.put(owner, new CxRefCount());
        }
    }

    /**
     * Owners that were never added are ignored; removing the entry is what lets inUse turn false.
     */
    public synchronized void release(String owner) {
        CxRefCount ref = (CxRefCount)m_ownerRef.get(owner);
        if (ref != null) {
            ref.decrement();
            if (ref.isEmpty()) {
                m_ownerRef.remove(owner);
            }
        }
    }

    public synchronized boolean inUse() {
        return !m_ownerRef.isEmpty();
    }
}
