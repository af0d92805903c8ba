/*
 * Exposes the server's connection cache to remote CORBA clients. Each request names a pool, which
 * is mapped to a fixed slot index and forwarded to the single ConnectionCache object fetched from
 * the engine when this object is built. A connection request wraps a pooled connection in an
 * IdlConnection, registers it with the ORB activator and returns the narrowed remote reference.
 * Errors from the cache reach the client as IConnCacheException. Two further calls stop the
 * workflow manager before connection-manager tests and start it again afterwards, so they are
 * meant to be used as a pair around a test run.
 */
package PrineVel.PersistentServices;

import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.workflow.WorkflowManager;

import GalnoBex.IConnCacheException;
import GalnoBex.Iconnection;
import GalnoBex.IconnectionCachePOA;
import GalnoBex.IconnectionHelper;

import Server.OrbObjActivator;

public class IdlConnectionCache extends IconnectionCachePOA {
    public static final String COPYRIGHT = "(C) Copyright Acme Ltd 1997, 2003.";
    private ConnectionCache theServersConnCache;

    public IdlConnectionCache() {
        // A fresh PersistentSession is passed as the lookup key, and the returned cache is cast to
        // ConnectionCache, so a cache of another type fails here with ClassCastException.
        theServersConnCache = (ConnectionCache) EngineGlobals.getEngine().findCache(new PersistentSession());
    }

    public Iconnection IgetConnection(String desiredPoolName) throws IConnCacheException {
        // Pool names map to slots 0 to 3 in this order; for example "REPOSITORY" gives 2. Matching
        // is case-sensitive, and a null name throws NullPointerException from equals rather than
        // IConnCacheException.
        int idx = -1;
        if (desiredPoolName.equals("EVENT_MANAGEMENT")) {
            idx = 0;
        } else if (desiredPoolName.equals("TRANSACTIONS")) {
            idx = 1;
        } else if (desiredPoolName.equals("REPOSITORY")) {
            idx = 2;
        } else if (desiredPoolName.equals("FLOW_MONITORING")) {
            idx = 3;
        } else {
            throw new IConnCacheException("Invalid pool name \"" + desiredPoolName + "\" encountered");
        }
        try {
            // Activate the wrapped connection as an ORB object
            Iconnection connReturn;
            // The connection is taken from slot idx first, then wrapped and registered as an
            // active ORB object, and only the narrowed ORB reference is handed back to the client.
            connReturn = IconnectionHelper.narrow(OrbObjActivator.registerObject(new IdlConnection(theServersConnCache.getAvail(idx, 0))));
            return (connReturn);

        } catch (CorbaActiveObjException exc) {
            throw new IConnCacheException(exc.getMessage());
        } catch (Exception exc) {
            // InterchangeExceptions keep just their message, while any other exception uses
            // toString so that its class name stays in the text the client sees.
            if (exc instanceof InterchangeExceptions)
                throw new IConnCacheException(((InterchangeExceptions) exc).getMessage());
            else
                throw new IConnCacheException(exc.toString());
        }
    }

    /**
     * These accessors pass straight through to the shared cache with no conversion or checking, so
     * limits and timeouts set here are those the cache itself holds.
     */
    public int IgetOpenConnections() {
        return (theServersConnCache.getOpenConnections());
    }

    public int IgetAvailConnections() {
        return (theServersConnCache.getAvailConnections());
    }

    public int IgetInUseConnections() {
        return (theServersConnCache.getInUseConnections());
    }

    public int IgetScavengedConnections() {
        return (theServersConnCache.getScavengedConnections());
    }

    public long IgetIdleTimeOut() {
        return (theServersConnCache.getIdleTimeout());
    }

    public void IsetIdleTimeOut(long idleTime) {
        theServersConnCache.setIdleTimeout(idleTime);
    }

    public double IgetScavengeRate() {
        return (theServersConnCache.getScavengeRate());
    }

    public void IsetScavengeRate(double scavRate) {
        theServersConnCache.setScavengeRate(scavRate);
    }

    public int IgetMaxConnections() {
        return (theServersConnCache.getMaxConnections());
    }

    public void IsetMaxConnections(int maxConnections) {
        theServersConnCache.setMaxConnections(maxConnections);
    }

    public void IsetMinConnsOnPool(String desiredPoolName, int minVal) throws IConnCacheException {
        // Only the first three pools are accepted here. "FLOW_MONITORING", which IgetConnection
        // accepts as slot 3, is rejected with IConnCacheException by this method and by the other
        // per-pool min/max methods.
        int idx = -1;
        if (desiredPoolName.equals("EVENT_MANAGEMENT")) {
            idx = 0;
        } else if (desiredPoolName.equals("TRANSACTIONS")) {
            idx = 1;
        } else if (desiredPoolName.equals("REPOSITORY")) {
            idx = 2;
        } else {
            throw new IConnCacheException("Invalid pool name \"" + desiredPoolName + "\" encountered");
        }
        try {
            // Limit errors that the cache reports as ConnectionCacheException reach the client
            // with the same message.
            theServersConnCache.setMinConnsOnPool(idx, minVal);
        } catch (ConnectionCacheException exc) {
            throw new IConnCacheException(exc.getMessage());
        }
    }

    public void IsetMaxConnsOnPool(String desiredPoolName, int maxVal) throws IConnCacheException {
        int idx = -1;
        if (desiredPoolName.equals("EVENT_MANAGEMENT")) {
            idx = 0;
        } else if (desiredPoolName.equals("TRANSACTIONS")) {
            idx = 1;
        } else if (desiredPoolName.equals("REPOSITORY")) {
            idx = 2;
        } else {
            throw new IConnCacheException("Invalid pool name \"" + desiredPoolName + "\" encountered");
        }
        try {
            theServersConnCache.setMaxConnsOnPool(idx, maxVal);
        } catch (ConnectionCacheException exc) {
            throw new IConnCacheException(exc.getMessage());
        }
    }

    public int IgetMaxConnsOnPool(String desiredPoolName) throws IConnCacheException {
        int idx = -1;
        if (desiredPoolName.equals("EVENT_MANAGEMENT")) {
            idx = 0;
        } else if (desiredPoolName.equals("TRANSACTIONS")) {
            idx = 1;
        } else if (desiredPoolName.equals("REPOSITORY")) {
            idx = 2;
        } else {
            throw new IConnCacheException("Invalid pool name \"" + desiredPoolName + "\" encountered");
        }
        try {
            return (theServersConnCache.getMaxConnsOnPool(idx));
        } catch (ConnectionCacheException exc) {
            throw new IConnCacheException(exc.getMessage());
        }
    }

    public int IgetMinConnsOnPool(String desiredPoolName) throws IConnCacheException {
        int idx = -1;
        if (desiredPoolName.equals("EVENT_MANAGEMENT")) {
            idx = 0;
        } else if (desiredPoolName.equals("TRANSACTIONS")) {
            idx = 1;
        } else if (desiredPoolName.equals("REPOSITORY")) {
            idx = 2;
        } else {
            throw new IConnCacheException("Invalid pool name \"" + desiredPoolName + "\" encountered");
        }
        try {
            return (theServersConnCache.getMinConnsOnPool(idx));
        } catch (ConnectionCacheException exc) {
            throw new IConnCacheException(exc.getMessage());
        }
    }

    public void IstartTests() {
        System.out.println("IdlConnectionCache.IstartTests: Preare to Shut down WorkFlowManager before ConnMgr tests..");
        try {
            // The true argument goes to shutdown unchanged. Errors are printed rather than thrown,
            // so the remote caller gets a normal return in every case.
            WorkflowManager.getInstance().shutdown(true);
        } catch (Exception e) {
            System.out.println("IdlConnectionCache.IstartTests: Exception in shutdown of WorkFlowManager: "
                    + e.getMessage());
        }
        System.out.println("IdlConnectionCache.IstartTests: Successfully shutdown WorkFlowManager.");

    }

    public void IendTests() {
        System.out.println("IdlConnectionCache.IendTests: Re-starting WorkFlowManager after ConnMgr tests.");

        try {
            // Restarts the manager stopped by IstartTests; as there, a failure is only printed to
            // standard output.
            WorkflowManager.getInstance().start();
        } catch (Exception e) {
            System.out.println("IdlConnectionCache.IendTests: Exception in start up of WorkFlowManager: "
                    + e.getMessage());
        }
        System.out.println("IdlConnectionCache.IendTests: Successfully started WorkFlowManager.");

    }

}
