package PrineVel;

import Collaboration.CollaborationManager;

import Connector.BusObjManager;

import PrineVel.CachingServices.Cacheable;
import PrineVel.CachingServices.ObjectCache;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MetaDataNotFoundException;
import PrineVel.Exceptions.UnloadCollaborationException;
import PrineVel.PersistentServices.PersistentSession;

import Server.MapMetaData;

import java.util.Enumeration;

/**
 * Interface encapsulating methods implemented by the running Interchange engine
 */

public interface EngineInterface
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";
    public static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * id takes the EngineGlobals PERSISTENT_SESSION_* values, for example 0 for WIPs or 4 for
     * security.
     */
    public PersistentSession getPersistentSession(int id) throws InterchangeExceptions;

    /**
     * connectionType takes the EngineGlobals PERSISTENT_SESSION_TYPE_* values: -1 for boot, 0 for
     * normal, 1 for restrained.
     */
    public PersistentSession getPersistentSession(int id, int connectionType) throws InterchangeExceptions;

    /**
     * Get an enumeration of loaded collaborations.
     * @return Enumeration - the loaded collaborations
     */
    public Enumeration getCollaborations();


    /**
     * Find a loaded collaboration manager given the name
     */
    public CollaborationManager getCollaboration(String name) throws CxEngineObjectNotFound;

    /**
     * Get an enumeration of loaded connectors.
     */
    public Enumeration getAllConnectors();

    public BusObjManager getConnector(String name) throws CxEngineObjectNotFound;

    /**
     * Get the submission manager for this engine.
     */
    public SubmissionManagerInterface getSubmissionManager() throws CxEngineObjectNotFound;

    /**
     * deleteConfig and stopRequestQ let the caller choose whether configuration is removed and the
     * request queue stopped.
     */
    public void unloadCollaboration(CollaborationManager cm, boolean deleteConfig, boolean stopRequestQ)
        throws CxEngineObjectNotFound, UnloadCollaborationException;

    public void unloadConnector(BusObjManager bom) throws CxEngineObjectNotFound;

    public void setStatus(int status);

    /**
     * Utility method to be called to close all connections to the persistent data store.
     * Use only during shutdown to ensure that all data on RequestQueues is committed properly.
     */
    public void closePersistentConnections();

    /**
     *
     * @return Maps to Deploy
     */
   public Enumeration getAllMaps() throws MetaDataNotFoundException;

   /**
    * type takes the EngineGlobals MAP_TYPE_* values. MAP_TYPE_NONE (3) asks for both map kinds.
    */
   public MapMetaData getMap(String mapName, int type) throws MetaDataNotFoundException;

    /**
     * Performs an immediate shutdown of the Interchange engine
     */
    public void shutdownImmediate();

    /**
     * Utility method to find the required cache.
     * @param cacheable Object which contains the information to generate
     * the fully qualified name for the cache.
     * @return ObjectCache that corresponds to the input cacheable object.
     */
    public ObjectCache findCache(Cacheable cacheable);

    /**
     * Retrieves the version for the Interchange Server
     */
    public String getICSVersion();

    /**
     * Retrieves object with the specified key from interchange engine.
     */
    public Object getInterchangeObject(String key) throws CxEngineObjectNotFound;
}
