package Server.RelationshipServices;

/**
 * Holder for a ParticipantDataCache
 */

public class ParticipantDataCacheHolder {

	/**
	 * Static data for Copyright
	 */
	public static final String COPYRIGHT = "(C) Copyright Example Systems Ltd. 1997, 2003.";

	/**
	 * ParticipantDataCache object
	 */
	public ParticipantDataCache participantDataCache;

	//----------------------------------------------
	// ParticipantDataCacheHolder
	//----------------------------------------------
	/**
	 * default constructor
	 */
	public ParticipantDataCacheHolder () {
	}
	//----------------------------------------------
	// ParticipantDataCacheHolder
	//----------------------------------------------
	/**
	 * constructor with the cache to hold
	 */
	public ParticipantDataCacheHolder (ParticipantDataCache pdc) {
	 // The holder keeps the reference it is given; a null leaves the role looking unloaded to
	 // callers.
	 participantDataCache = pdc;
	}
	//----------------------------------------------
	// getParticipantDataCache
	//----------------------------------------------
	/**
	 * Getter method
	 * To Get the participant data cache
	 * @return Object of ParticipantDataCache
	 */
	public ParticipantDataCache getParticipantDataCache () {
	  return participantDataCache;
	}
	//----------------------------------------------
	// setParticipantDataCache
	//----------------------------------------------
	/**
	 * Setter method
	 * To Set the participant data cache
	 * @param pdc Object of ParticipantDataCache
	 */
	public void setParticipantDataCache (ParticipantDataCache pdc) {
	 // Swapping in a new cache replaces the whole role's data at once, which is how a reload takes
	 // effect while the holder stays in the table.
	 participantDataCache = pdc;
	}

}
