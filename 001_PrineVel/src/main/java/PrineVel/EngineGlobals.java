/*
 * Holds process-wide static references to the running engine, a separate engine proxy, the
 * persistent scheduler, and the WIP and listener settings, so components can reach them without
 * passing them around. Most methods forward straight to the running engine, so setEngine must be
 * called first or they throw NullPointerException. WIP settings are read by setWIPConfiguration
 * and then served from static fields. The scheduler exists only after setJobSchedulingManager has
 * run. The int constants give the persistent session ids, connection types and map types used by
 * the forwarding calls.
 */
package PrineVel;

import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MetaDataNotFoundException;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.PersistentServices.SessionPool;
import PrineVel.Scheduling.PersistentScheduler;
import PrineVel.WIPServices.WIPHelper;

import Server.Engine;
import Server.MapMetaData;
import Server.SecurityServices.CwLogout;
import Server.SecurityServices.CwSessionContext;

import java.util.Enumeration;

/**
 * This class exposes methods from the engine that are required by various components in the interchange
 * engine.
 */

public final class EngineGlobals
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

    /**
     * Set by setEngine. Every forwarding method below dereferences it.
     */
    private static Engine runningEngine;
    /**
     * Independent of runningEngine. getEngineProxy returns whatever setEngineProxy stored, or null
     * if it was never called.
     */
    private static EngineInterface engineProxy;
    public static final int PERSISTENT_SESSION_NONE = -1;
    private static PersistentScheduler persistentScheduler;
    /**
     * The number of milliseconds for listeners to sleep between polling data source
     */
    public static volatile long SLEEP_TIME_LISTENER_THREAD = 0;

    /**
     * Ids passed to getPersistentSession. PERSISTENT_SESSION_NONE (-1) lies outside this range of
     * 0 to 4.
     */
    public static final int PERSISTENT_SESSION_WIPS = 0;
    public static final int PERSISTENT_SESSION_BUSOBJS = 1;
    public static final int PERSISTENT_SESSION_REPOSITORY = 2;
    public static final int PERSISTENT_SESSION_FLOW_MONITORING = 3;
    public static final int PERSISTENT_SESSION_SECURITY = 4;

    /**
     * Values for the connectionType argument of the two-argument getPersistentSession.
     */
    public static final int PERSISTENT_SESSION_TYPE_BOOT_CONNECTION = -1;
    public static final int PERSISTENT_SESSION_TYPE_NORMAL_CONNECTION = 0;
    public static final int PERSISTENT_SESSION_TYPE_RESTRAINED_CONNECTION = 1;

    /**
     * Values for the type argument of getMap.
     */
    public static final int MAP_TYPE_MERC_MAPS = 1;
    public static final int MAP_TYPE_NATIVE_MAPS = 2;
    //to get both types of mapmetadata, use this
    public static final int MAP_TYPE_NONE = 3;

    public static boolean wipEnabled = false;
    /**
     * Assigned only when WIP is enabled. When WIP is disabled this keeps its previous value, which
     * is false until it is first set.
     */
    public static boolean optimizedWIP;

    public static EngineInterface getEngineProxy()
    {
    	return engineProxy;
    }

    public static void setEngineProxy(EngineInterface engineProxy)
    {
    	EngineGlobals.engineProxy = engineProxy;
    }

    public static CwLogout getEngine(CwSessionContext sessionContext)
    {
        // Reads the engine interface from the session context rather than from runningEngine, so
        // it does not need setEngine but does need a non-null context.
        return sessionContext.getEngineInterface();
    }

    public static Engine getEngine()
    {
        return runningEngine;
    }

    public static void setEngine(Engine engine)
    {
        EngineGlobals.runningEngine = engine;
    }

    public static PersistentSession getPersistentSession(int id) throws InterchangeExceptions
    {
        return runningEngine.getPersistentSession(id);
    }

    public static PersistentSession getPersistentSession(int id, int connectionType) throws InterchangeExceptions
    {
        return runningEngine.getPersistentSession(id, connectionType);
    }

    public static int createDynamicSessionPool(String driverClass, String connectionURL, String username, String password, String jndiName, String additionalProperties) throws InterchangeExceptions
    {
        return runningEngine.createDynamicSessionPool(driverClass, connectionURL, username, password, jndiName, additionalProperties);
    }

    public static int createDynamicSessionPool(String driverClass, String connectionURL, String username, String password, String jndiName) throws InterchangeExceptions
    {
        return runningEngine.createDynamicSessionPool(driverClass, connectionURL, username, password, jndiName);
    }

    /**
     * This method gets all maps for deployment purposes only and should not be used for normal map lookup.
     * @return enumeration of all maps
     * @throws MetaDataNotFoundException
     */
    public static Enumeration getAllMaps() throws MetaDataNotFoundException
    {
        return runningEngine.getAllMaps();
    }

   public static MapMetaData getMap(String mapName, int type) throws MetaDataNotFoundException
	{
	   return runningEngine.getMap(mapName, type);
	}

    /**
     * This method checks if user has enabled WIP and the engine recovered successfully
     */
    public static void setWIPConfiguration()
    {
        // Both values are read from WIPHelper on each call, so getWIPEnabled and getWIPType report
        // the defaults or older values until this runs.
        wipEnabled = WIPHelper.isWIPEnabled();
        if(wipEnabled)
            optimizedWIP = WIPHelper.getWIPStorageType();
    }

    public static boolean getWIPEnabled()
    {
        return wipEnabled;
    }

    public static boolean getWIPType()
    {
        return optimizedWIP;
    }

    public static PersistentScheduler getJobSchedulingManager() {
    	return persistentScheduler;
    }

    public static void setJobSchedulingManager()
    {
    	// Each call creates a new scheduler and drops the reference to the previous one.
    	persistentScheduler = new PersistentScheduler();
    }

    public static long getListenerTime() {
    	return SLEEP_TIME_LISTENER_THREAD;
    }

    public static void setListenerTime(long time) {
		// The field is volatile, so listener threads see the new value on their next read.
		SLEEP_TIME_LISTENER_THREAD = time;
	}

    public static SessionPool getSessionPoolInfo(int poolIndex) throws InterchangeExceptions
    {
        return runningEngine.getSessionPool(poolIndex);
    }

}
