/*
 * Records one pool of a database connection as a name, a minimum allocation and an in-use flag,
 * all fixed in the constructor and only readable afterwards; CwDBUserConnection.add creates these
 * and keys them by name.
 */
package PrineVel.CwDBConnection;

/**
 * CwDBUserConnectionPool describes one connection pool
 * of a database connection.
 */

public class CwDBUserConnectionPool {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    private final String m_poolName;
    private final int m_minAllocation;
    private final boolean m_inUse;

    public CwDBUserConnectionPool(String poolName, int minAlloc, boolean inUse) {
        m_poolName = poolName;
        m_minAllocation = minAlloc;
        m_inUse = inUse;
    }

    public String getName() {
        return m_poolName;
    }

    public int getMinAllocation() {
        return m_minAllocation;
    }

    public boolean getInUse() {
        return m_inUse;
    }
}
