package Server.RelationshipServices;

import PrineVel.CxContext;
import PrineVel.Exceptions.RelationshipRuntimeException;
import PrineVel.Tracing.TraceObject;

import Server.RepositoryServices.ReposRelnDefinition;

import java.util.Hashtable;

/**
 * Per relationship, maps each role name to a holder of its ParticipantDataCache and loads a role's
 * data the first time it is asked for.
 */
public class RelationshipEntry {


  /**
   * Static data for Copyright
   */
  public static final String COPYRIGHT =
		  	"(C) Copyright Example Systems Ltd. 1997, 2003.";

  /**
	* Reference to ReposRelnDefinition object
	*/
	private ReposRelnDefinition reposRelnDefinition;
  /**
	* Status.
	*/
	private int status;

  /**
	* writeObject. Used for synchronization
	*/
	private Object writeObject;

    // For each participant/role ->ParticipantDataCacheHolder
    
  /**
	* participant Data. HashTable of (role, participantDataHolder)
	*/
	private Hashtable participantData;

    /**
     * The default size of a hash table.
     */
	public static final int DEFAULT_HASH_TABLE_SIZE = 11;

  //**********************************************************************
  //
  //   Tracing
  //
  //**********************************************************************

	//----------------------------------------------------------------------
	 /**
	  * Trace indentation string
	  */
	  private static final String TRACE_INDENT = "";
	  /**
	   * Main trace subsystem name. 
	   */
	  public static final String TRACE_SUBSYSTEM_NAME = "RELATIONSHIP.CACHING";
	  /**
	   * Trace Configuration
	   */
	  public static final int TRACE_NONE = 0;
	  /**
	   * Trace Configuration
	   */
	  public static final int TRACE_CONFIG = 1;
	  /**
	   * Trace Configuration
	   */
	  public static final int TRACE_INFO = 2;
	  /**
	   * Trace Configuration
	   */
	  public static final int TRACE_WORK = 3;

    /**
     * Trace CACHING Configuration
     */
    public static final int TRACE_CACHE = 5;

    //----------------------------------------------------------------------

	  private static TraceObject trace = null;
	  /**
	   * One flag for the whole class; when the trace subsystem is missing it turns false and
	   * tracing stays off thereafter.
	   */
	  private static boolean traceConfigured = true;

	//----------------------------------------------
	// RelationshipEntry : constructor
	//----------------------------------------------

	 public RelationshipEntry (ReposRelnDefinition rreldef) {
		this.reposRelnDefinition = rreldef;
		   // Lock used for loading and for replacing the table; the read paths look up
		   // participantData without it.
		   writeObject = new Object();
	      participantData = new Hashtable(DEFAULT_HASH_TABLE_SIZE);
	   }

	//----------------------------------------------
	// initTables
	//----------------------------------------------
	  /**
	   * Method to initialise the hashtable entities to safe defaults
	   */
	  public void initTables () {
		synchronized (writeObject) {
			// A new table is swapped in rather than cleared, so every role reads as not cached and
			// reloads on its next lookup.
			participantData = new Hashtable(DEFAULT_HASH_TABLE_SIZE);
		 }
		 if (isTraceEnabled(TRACE_CACHE)){
			 trace("Relationship Data unloaded from Cache for relationship "
			 +reposRelnDefinition.getEntityName());
		}
	  }

	//----------------------------------------------
	// loadParticipants
	//----------------------------------------------
   /**
	* Method to load the ParticipantData Cache of a role
	* @param relationshipName relationship name
	* @param role role name
	*/
   public void loadParticipants (String relationshipName, String role)
   throws RelationshipRuntimeException
   {
		
	   try
	   {
			// The cache is filled before it is stored in the holder, so a failed retrieval leaves
			// any earlier cache for the role in place.
			synchronized (writeObject) {
				ParticipantDataCache pdc = new ParticipantDataCache(relationshipName, role);
				String roles[] = new String[1];
				roles[0] = role;
				pdc.loadParticipantDataCache (relationshipName, role, 
					Relationship.retrieveParticipants(relationshipName, roles, true));
				ParticipantDataCacheHolder pdch =
					(ParticipantDataCacheHolder)participantData.get(role);
				if (pdch == null) {
					pdch = new ParticipantDataCacheHolder();
					participantData.put(role, pdch);
				}
				pdch.setParticipantDataCache(pdc);
			}
		}
		catch (RelationshipRuntimeException rre)
		{
		   throw rre;
		}						
   }


  //----------------------------------------------
  // retrieveParticipants
  //----------------------------------------------

  /*
  * Retrieve Participants based on relationship name
  * role name and instance id
   */

  public Participant[] retrieveParticipants (String relationshipName, String relRole, int instanceIdUse)
  throws RelationshipRuntimeException
  {
		ParticipantDataCache pdc = null;
		Integer instanceId = new Integer(instanceIdUse);
		Participant participants[] = null;
		try 
		{
			// The check, the load and the lookup run under writeObject, as in retrieveInstances.
			synchronized (writeObject)
			{
				if (fromCache(relRole) == false)
				{
					this.loadParticipants(relationshipName, relRole);
				}
				// After a successful load the role has a holder with a cache, so pdc is not null here.
				pdc = getParticipantDataCache(relRole);
			}
			participants = pdc.retrieveParticipants (instanceId);
		} catch (RelationshipRuntimeException rre) {
			throw rre;
		}
		return participants;

  }

  /**
   * Method to retrieve instances using relationship name,
   * role name and object
   */
  public int[] retrieveInstances (String relationshipName, String role, Object object)
  throws RelationshipRuntimeException
  {
		int[] retVal = null;
		try
		{
			// The check, the load and the cache lookup are locked; the search after it runs outside the lock.
			ParticipantDataCache pdc;
			synchronized(writeObject)
			{
				if (this.fromCache(role) == false)
				{
					this.loadParticipants(relationshipName, role);
				}
				pdc = getParticipantDataCache(role);
			}
			// A temporary Participant built from the object is the lookup key, so matching uses
			// Participant's equals and hashCode against the cached entries.
			Participant participant = new Participant (relationshipName, role, object );
			retVal = pdc.retrieveInstances (participant);

		} catch (RelationshipRuntimeException rre) {
			throw rre;
		}
		return retVal;
  }

  //----------------------------------------------
  // retrieveParticipantsByValue
  //----------------------------------------------
  /**
   * Method to retrieve participants given relationship name, role name ad an object
   *
   */
  public Participant[] retrieveParticipantsByValue (String relationshipName, String role, Object object)
  throws RelationshipRuntimeException
  {
		Participant[] retVal = null;
		try {
			if (this.fromCache(role) == false)
			{
				this.loadParticipants(relationshipName, role);
			}
			ParticipantDataCache pdc = getParticipantDataCache(role);
			Participant participant = new Participant 
						(relationshipName, role, object);
			retVal = pdc.retrieveParticipantsByValue(participant);
		}
			catch (RelationshipRuntimeException rre)
			{
				throw rre;
			}
			return retVal;
  }


  //----------------------------------------------
	// retrieve
  //----------------------------------------------
   /**
	* Method to retrieve participants for a cacheentity
	*
	*/

  public Participant[] retrieve (String relationshipName, String role, int instanceId, Object object)
  throws RelationshipRuntimeException
  {
		Participant[] retVal = null;
		try {
			if (this.fromCache(role) == false)
			{
				this.loadParticipants(relationshipName, role);
			}
			ParticipantDataCache pdc = getParticipantDataCache(role);
			Participant participant = new Participant 
						(relationshipName, role, object);
			// Returns only the participants under that instance id that equal the one built from
			// the object; none gives a zero-length array.
			retVal = pdc.retrieve(participant, instanceId);
		}
			catch (RelationshipRuntimeException rre)
			{
				throw rre;
			}
			return retVal;
  }


  /**
   * Method to check on cache status
   * @param role role name
   */
  public boolean fromCache ( String role)
  throws RelationshipRuntimeException
  {
		// False both when no cache exists and when the cache is present but not finished loading.
		boolean returnv =false;
		ParticipantDataCache pdc = null;

		try {
			pdc = getParticipantDataCache(role);
			if (pdc == null)
				return false;
			else returnv = pdc.isCached;
		}
		catch (RelationshipRuntimeException rre)
		{
			throw rre;
		}
		return returnv;
  }


	//----------------------------------------------
	// getRelationshipDefinition
	//----------------------------------------------
   /**
	* Method to get relnDefinition
	* @return Object of ReposReldef
	*/
   public ReposRelnDefinition getRelationshipDefinition () {
	   return reposRelnDefinition;
  }

	//----------------------------------------------
	// getParticipantDataCache
	//----------------------------------------------
   /**
	* Method to get the ParticipantData Cache of a role
	* @param role role name
	* @return Object of ParticipantDataCache, or null if none is loaded
	*/
   public ParticipantDataCache getParticipantDataCache (String role)
	throws RelationshipRuntimeException 
   {
		ParticipantDataCache pdc = null;
		ParticipantDataCacheHolder pdch =
				(ParticipantDataCacheHolder)participantData.get(role);
		// A role that was never loaded, or was dropped by initTables, has no holder, and null is
		// returned.
		if (pdch != null)
		{
		    pdc =  pdch.getParticipantDataCache();
		}
		return pdc;
  }


    //------------------------------------------------
    // isTraceEnabled
    //------------------------------------------------
  private boolean isTraceEnabled (int TRACE_LEVEL) {
    if (CxContext.trace == null) return false;

    boolean returnValue = false;
    if (traceConfigured) {
      if (this.trace == null) {
        try {
          trace = CxContext.trace.getMyTraceObject(TRACE_SUBSYSTEM_NAME);
        }  catch (NullPointerException npe) {
          trace = null;
          return returnValue;
        }
      }

      if (trace != null) {
        returnValue = trace.isEnabled(TRACE_LEVEL);
      } else {
        // Tracing is disabled for good only when the lookup returned null without throwing.
        traceConfigured = false;
      }
    }
    return returnValue;
  }

	//------------------------------------------------
   // trace
   //------------------------------------------------
  private void trace (String s) {
      if (CxContext.trace != null)
        CxContext.trace.write(TRACE_SUBSYSTEM_NAME,
                              TRACE_INDENT,
                              s);
  }

}
