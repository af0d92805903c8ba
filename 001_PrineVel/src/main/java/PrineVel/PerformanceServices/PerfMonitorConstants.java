package PrineVel.PerformanceServices;

/**
 * This holds all string constants used in Performance Monitoring
 *
 */
public class PerfMonitorConstants
{

	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	/**
	 * The string values, not the field names, are the names carried at run time. Renaming a field
	 * is local, but changing a value changes every name built from it.
	 */
	public static final String Connector_totaltime = "ConnectorTotalServiceTime";

	// Mapping service time
	public static final String Mapping_ServiceTime_subscriptiondelivery = "MappingServiceTimeonsubscriptiondelivery";

	public static final String Mapping_ServiceTime_consume = "MappingServiceTimeonConsume";

	public static final String Mapping_ServiceTime_deliverBusobj = "MappingServiceTimeondeliverBusobj";

	public static final String Mapping_ServiceTime_acessReturnRequest = "MappingServiceTimeonAccess_Return_Request";

	// Database service time (relationship)
	public static final String Database_IO = "RelationshipDatabaseAcessTime";

	// Wip data access
	public static final String Database_IO_WIP = "WipDataseAccessTime";

	// Relationship Service Time
	public static final String Relation_ServiceTime = "RelationshipServiceTime";

	// AddParticipant
	public static final String Relation_addParticipant = "RelationshipAddParticipantTime";

	// UpdateParticipant
	public static final String Relation_updateParticipant = "RelationshipUpdateParticipantTime";

	//RetrieveParticipant
	public static final String Relation_retrieveParticipant = "RelationshipRetrieveParticipantTime";

	// Delete Participant 
	public static final String Relation_deleteParticipant = "RelationshipDeleteParticipantTime";

	// get New Id Time
	public static final String Relation_getNewID = "RelationshipgetNewIdTime";

	// retrieved time
	public static final String Relation_retrieve = "RelationshipRetrieveTime";

	// WIP queue wait time
	public static final String WIPQueue_WaitTime = "WipQueueWaitTime";

	// event sequencing queue wait time
	public static final String EventSequencing_WaitTime = "EventSequencingWaitTime";

	// Service call time
	public static final String ServiceCall_Time = "ServiceCallTime";

	/**
	 * Values are kept exactly as spelled; anything matching on them must use the same text.
	 */
	public static final String Transport_Time = "IIOPplusAGENT";

	public static final String Number_Threads = "NumberOfThreads";

	public static final String Number_Maps = "NumberofMaps";

	public static final String Number_Collabs = "NumberofCollabInstances";

}
