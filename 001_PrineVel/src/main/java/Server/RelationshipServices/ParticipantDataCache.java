package Server.RelationshipServices;

import PrineVel.CxContext;
import PrineVel.CxHashMap;
import PrineVel.CxVector;
import PrineVel.Exceptions.RelationshipRuntimeException;
import PrineVel.Tracing.TraceObject;

/**
 * Holds two indexes over one role's participants: instance id to the participants stored under it,
 * and participant to its instance ids. Lookups hand back the shared empty arrays when a key is
 * absent.
 */
public class ParticipantDataCache {

  /**
   * Static data for Copyright
   */
  public static final String COPYRIGHT = "(C) Copyright Example Systems Ltd. 1997, 2004.";

  /**
   * relationship entity name
   */
  private String relnName;
  /**
   * role name
   */
  private String partName;
  /**
   * status
   */
  private int status;
  /**
   * relationship type
   */
  private String relationshipType;

  /**
   * dataObjectCache
   */
  private CxHashMap dataObjectCache;

  /**
   * instanceIdCache
   */
  private CxHashMap instanceIdCache;

  /**
   * Variable to indicate if cache is loaded
   */
  public boolean isCached = false; 


    //----------------------------------------------------------------------
    //
    //   P A R T I C I P A N T   D A T A   C A C H E
    //
    //----------------------------------------------------------------------
    //
    // This is a helper class to group participant/instanceID tuples.
    // It also provides fast access to groups of instanceID's.
    //

  public ParticipantDataCache () {
  }


  /**
   * Both maps are created here, so only instances built with this constructor can be loaded or
   * queried; the no-argument constructor leaves them null.
   */
  public ParticipantDataCache (String relationshipName, String roleName)
  throws RelationshipRuntimeException
  {
    this.relnName        = relationshipName;
    this.partName    = roleName;
    this.isCached  = false;
    this.dataObjectCache = new CxHashMap();
    this.instanceIdCache = new CxHashMap();
  }

  //----------------------------------------------
  // loadParticipants
  //----------------------------------------------
  public void loadParticipants (String relationshipName, String roleName)
  throws RelationshipRuntimeException
  {
    // The loaded role is the roleName argument, but the lookup uses the relnName field set by the
    // constructor rather than the relationshipName argument.
    Participant[] participants = null;
    try
    {
        // A RelationshipRuntimeException from the retrieval goes straight to the caller, and the
        // cache is then left unloaded with isCached unchanged.
        participants = Relationship.retrieveParticipants ( 
            relnName, roleName);
    }
    catch (RelationshipRuntimeException rre)
    {
      throw rre;
    }
    this.loadParticipantDataCache(relationshipName, roleName, participants);
  }


  //----------------------------------------------
	// loadParticipantDataCache
	//----------------------------------------------
  /**
   * Method to load participant tuple into cache
   *
   * @param relationshipName relationship name 
   * @param roleName role name 
   * @param participants Participants array
   */
  public void loadParticipantDataCache (String relationshipName, String roleName, Participant[] participants)
  throws RelationshipRuntimeException
  {

			// Traces use the relnName field, so a cache built with the no-argument constructor
			// traces "null" as the relationship name.
			if (isTraceEnabled(TRACE_CACHE)){
				trace("loading Participant Data into Cache : relationship " + 
								relnName + ", Role " + roleName);
			}


    //------------------------------------
    // Sort it first....
    //------------------------------------
    participants = Relationship.sortParticipantsByInstanceId(participants);

    // No participants in the relationship
    if (participants == null || participants.length == 0) {

        // An empty or null result still counts as loaded, so callers that check isCached do not
        // reload a role that has no participants.
        this.isCached = true;
			  if (isTraceEnabled(TRACE_CACHE)){
          trace("Participant Data is Empty for this relationship " + 
                relnName + ", Role " + roleName);
        }
        return;
    }

		//------------------------------------
		// Process list to insert entries into Participant Data Cache
		//------------------------------------
		for (int i = 0; i < participants.length; i++) {

			//------------------------------------
			// Id|participant  - DataObject Cache
			//------------------------------------
			int instanceId = participants[i].getInstanceId();
			// Participants sharing an instance id are grouped under one key. Because the input is
			// sorted by instance id first, each group's vector keeps its members in the order the
			// sort left them.
			Integer instanceIdKey = new Integer(instanceId);
			CxVector tmpVector = (CxVector)instanceIdCache.get(instanceIdKey);
			if (tmpVector == null) {
				tmpVector = new CxVector();
				tmpVector.addElement(participants[i]);
			} else {
				tmpVector.addElement(participants[i]);
			}
			// The put is repeated even when the vector already existed; it only replaces the
			// mapping with the same vector.
			instanceIdCache.put(instanceIdKey, tmpVector);


		  //------------------------------------
			// Part|instanceId - Participant Data Cache
   	  //------------------------------------
			CxVector tmpVectorInt = (CxVector)dataObjectCache.get(participants[i]);
			if (tmpVectorInt == null) {
				tmpVectorInt = new CxVector();
				tmpVectorInt.addElement(new Integer(participants[i].getInstanceId()));
			} else {
				tmpVectorInt.addElement(new Integer(participants[i].getInstanceId()));
			}
			dataObjectCache.put(participants[i], tmpVectorInt);

			if (isTraceEnabled(TRACE_CACHE_DETAIL)){
				trace("Loading Participant Data into Cache: Participant Instance id " + 
								participants[i].getInstanceId());
			}
		}

  	if (isTraceEnabled(TRACE_CACHE)){
			trace("Successfully loaded Participants into cache.");
		}
    // Only set after every participant is indexed; an exception part way through leaves isCached
    // false, so the next lookup reloads.
    this.isCached = true;

  }

  //----------------------------------------------
  // retrieveParticipants
  //----------------------------------------------
  public Participant[] retrieveParticipants(Integer instanceId)
  throws RelationshipRuntimeException
  {
    // An unknown instance id returns the shared zero-length array, never null.
    Participant[]  staticArrayEmptyParticipant = emptyParticipant;

    if (isTraceEnabled(TRACE_CACHE)){
				trace("retrieveParticipants using instanceId Relationship " + 
								relnName + ", Role " + partName + ", Instancce id " +instanceId.toString());
		}

		CxVector tmpVector = (CxVector)instanceIdCache.get(instanceId);
		if (tmpVector == null) {

      staticArrayEmptyParticipant = emptyParticipant;
    	if (isTraceEnabled(TRACE_CACHE)){
				trace("retrieveParticipants using instanceId returns Empty participant : relationship " + 
						  relnName + ", Role " + partName + ", Instancce id " +instanceId.toString());
			}
			
		} else {
      // The copy is a new array, so callers can change it without touching the cached vector.
      staticArrayEmptyParticipant = new Participant[tmpVector.size()];
      tmpVector.copyInto(staticArrayEmptyParticipant);
		}
    // This trace is written on both paths, including the empty result.
    if (isTraceEnabled(TRACE_CACHE)){
				trace("retrieveParticipants using instanceId retrieved successfully , Instancce id " +instanceId.toString());
		}
		return staticArrayEmptyParticipant;
  }


  //----------------------------------------------
	// retrieveInstances - get data from DataObjectCache
	//----------------------------------------------


  /***
  * Retrieve data from cache.
  * Method to obtain the cached instance ids of a participant.
  * @param participant the participant to look up
	*/

  public int[] retrieveInstances (Participant participant)
  throws RelationshipRuntimeException
  {
    int[] tmpSeq = emptyInstanceId;
		if (isTraceEnabled(TRACE_CACHE)){
			  trace("retrieveInstances using Participant keys " + 
					     participant.getKeyStr() );
    }

		// instanceId must not be null; it is dereferenced by toString when tracing is on.
		CxVector tmpVectorInt = (CxVector)dataObjectCache.get(participant);

		if (tmpVectorInt == null) {

      tmpSeq = emptyInstanceId;
    	if (isTraceEnabled(TRACE_CACHE)){
				trace("retrieveInstances using participant keys returns Empty ");
			}
			
		} else {
			// Ids come back in load order, with a repeat for each equal participant loaded under
			// the same id.
			int size = tmpVectorInt.size();
      tmpSeq = new int[size];
			for (int j = 0; j < size; j++) {
				tmpSeq[j] = ((Integer)tmpVectorInt.elementAt(j)).intValue();
			}
		}
    if (isTraceEnabled(TRACE_CACHE)){
        trace("retrieveInstances using Participant keys retrieved successfully " + 
            participant.getKeyStr() );
    }
    return tmpSeq;
  }

  //----------------------------------------------
	// retrieveParticipantsByValue
	//----------------------------------------------
  /*
  * Retrieve the participants
   */
  public Participant[] retrieveParticipantsByValue(Participant participant)
  throws RelationshipRuntimeException
  {

    int[] tmpSeq = emptyInstanceId;
    Participant[] staticArrayEmptyParticipant = emptyParticipant;

    if (isTraceEnabled(TRACE_CACHE)){
			  trace("retrieveParticipantsByValue using participant keys " + 
					     participant.getKeyStr() );
    }

		// Each instance id recorded for the participant is looked up again in the id index, and
		// only the members equal to the participant are kept.
		CxVector tmpVectorInt = (CxVector)dataObjectCache.get(participant);

		if (tmpVectorInt == null) {

      tmpSeq = emptyInstanceId;
      staticArrayEmptyParticipant = emptyParticipant;

    	if (isTraceEnabled(TRACE_CACHE)){
				trace("retrieveParticipantsByValue using participant keys returns Empty ");
			}
			
		} else {
				CxVector tmpVector = new CxVector();
				int size = tmpVectorInt.size();
				for (int j = 0; j < size; j++) {
					Integer currentInstanceId = (Integer)
						tmpVectorInt.elementAt(j);
					CxVector instanceIdContent = (CxVector)instanceIdCache.get
						(currentInstanceId);
					// An id listed here without an instanceIdCache entry is skipped instead of
					// failing.
					if (instanceIdContent != null) {
						int instanceIdSize = instanceIdContent.size();
						for (int k = 0; k < instanceIdSize; k++) {
							Participant participantObj = (Participant)
								instanceIdContent.elementAt(k);
							// An id that appears twice in the list is scanned twice, so its
							// matches are added again.
							if (participantObj.equals(participant)) {
								tmpVector.addElement(participantObj);
								if (isTraceEnabled(TRACE_CACHE)){
									trace("retrieveParticipantsByValue using participant keys :" +
												participantObj.getKeyStr() + " and instance id : " + 
												participantObj.getInstanceId());
								}
							}
						}// Inner for loop
					}
				}
        staticArrayEmptyParticipant = new Participant[tmpVector.size()];
        tmpVector.copyInto(staticArrayEmptyParticipant);
			}

			return staticArrayEmptyParticipant;
  }


  //----------------------------------------------
	// retrieve 
  // Retrieve participants from Cache. The cache is hit based
  // on the instanceId provided; the participants stored under it
  // that equal the given participant are returned.
	//----------------------------------------------
  public Participant[] retrieve(Participant participant, int otherSideInstanceId)
  throws RelationshipRuntimeException
  {
    // Only the group under otherSideInstanceId is scanned; a missing id or no equal member gives a
    // zero-length array.
    Participant[] tmpListParticipant = emptyParticipant;
    CxVector tmpList = new CxVector();
		Integer instanceIdKey = new Integer(otherSideInstanceId);

   	if (isTraceEnabled(TRACE_CACHE)){
				trace("retrieve using participant keys " + 
								participant.getKeyStr()+ " and instance id : " +String.valueOf(otherSideInstanceId));
		}

		CxVector tmpVector = (CxVector)instanceIdCache.get(instanceIdKey);
		if (tmpVector == null) {

      tmpListParticipant = emptyParticipant;
    	if (isTraceEnabled(TRACE_CACHE)){
				trace("retrieve using instanceId returns Empty participants : relationship " + 
						  relnName + ", Instance id " +instanceIdKey.toString());
			}
			
		} else {

			// Compares one side of the relationship from the participant data cache
			int size = tmpVector.size();
			for (int j = 0; j < size; j++) {
				Participant participantObj = (Participant)tmpVector.elementAt(j);
				if (participantObj.equals(participant)) {
				tmpList.addElement(participantObj);
				if (isTraceEnabled(TRACE_CACHE)){
					trace("retrieve using participant keys & instance id -> keys :"+ 
									participantObj.getKeyStr() +" and instance id : " +
								participantObj.getInstanceId());
			  }
			}
		}
    //---------------------------------
    // tmpList now holds the participants
    // stored under the instance id that
    // match the given participant.
    //---------------------------------
   }
    // A fresh array is built even when tmpList is empty, so this path never returns the shared
    // empty array.
    tmpListParticipant =  new Participant[tmpList.size()];
    tmpList.copyInto(tmpListParticipant);
    return tmpListParticipant;
  }


    //**********************************************************************
    //
    //   Tracing
    //
    //**********************************************************************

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
  /**
   * Trace CACHING Detail Configuration
   */
  public static final int TRACE_CACHE_DETAIL = 6;

  /**
   * Shared by every instance. Once the subsystem lookup yields null, traceConfigured turns false
   * and tracing stays off for the life of the class.
   */
  private static TraceObject trace = null;
  private static boolean traceConfigured = true;

  //----------------------------------------------
  // isTraceEnabled
  //----------------------------------------------
  /**
   * Method to check if this level of tracing is enabled on this thread.
   * Short circuit return on static and instance states.
   */
  private boolean isTraceEnabled (int TRACE_LEVEL) {
    // Checked before anything else, so tracing is off and no trace object is fetched while the
    // context has no trace.
    if (CxContext.trace == null) return false;

    boolean returnValue = false;
    if (traceConfigured) {
      if (this.trace == null) {
        try {
          // A NullPointerException from the lookup returns false but keeps traceConfigured true,
          // so the lookup is tried again on the next call.
          trace = CxContext.trace.getMyTraceObject(TRACE_SUBSYSTEM_NAME);
        }  catch (NullPointerException npe) {
          trace = null;
          return returnValue;
        }
      }

      if (trace != null) {
        returnValue = trace.isEnabled(TRACE_LEVEL);
      } else {
        traceConfigured = false;
      }
    }
    return returnValue;
  }
  //----------------------------------------------
  // trace
  //----------------------------------------------
  private void trace (String s) {
    // Writes straight to the context trace, not the cached trace object, so it works even when
    // isTraceEnabled cached nothing.
    if (CxContext.trace != null)
      CxContext.trace.write(TRACE_SUBSYSTEM_NAME,
                            TRACE_INDENT,
                            s);
  }

    //----------------------------------------------------------------------
    //
    //   S T A T I C   D A T A
    //
    //----------------------------------------------------------------------

  /**
   * Shared empty participant result
   */
  public static final Participant[] emptyParticipant = new Participant[0];

  /**
   * Shared empty instance id result
   */
  public static final int[] emptyInstanceId = new int[0];


}
