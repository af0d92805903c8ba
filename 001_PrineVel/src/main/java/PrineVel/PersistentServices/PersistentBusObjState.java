package PrineVel.PersistentServices;

import PrineVel.CxConfig;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.DuplicateAccessorException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentBlobException;
import PrineVel.Exceptions.PersistentBusObjStateException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.TempPersistentEntityException;
import PrineVel.WIPServices.WIPKey;

import Server.RepositoryServices.RepositoryEntity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Represents business object state information that is stored in the database.
 *
 * @see PersistentSession
 */
public class PersistentBusObjState extends TemporaryPersistentEntity {
	public static final String COPYRIGHT = "(C) Copyright Example Software Inc. 1997, 2004.";
	private String stateOwnerName;
	private String connectorName;
	private int queueIndex;
	private int stateStatus;
	private String stateMessage;
	private String failureDateTime;			//Holds date and time when specific business object failed
	private String expirationDateTime;
	private String scenarioName;
	private int scenarioState;
	private String uuid; 	//Holds the request UUID or the response UUID for parked events
	private String callingCollabName;
	private long blobID;
	private int eventSeqKey;

	//temporary variables required for loading
	private String busObjName;	//Holds Busobj name for an event
	private String busObjVerb;	//Holds BusObj verb for an event
	private boolean subQueriesInitialized;

	private String COUNTSTATES;
	private String COUNTSTATES_ACCESSOR;
	private String COUNT_PRED_STATES;
	private String COUNT_PRED_STATES_ACCESSOR;
	private String RETRIEVE_STATES_FOR_CONNECTOR;
	private String RETRIEVE_STATES_FOR_CONNECTOR_ACCESSOR;
	private String RETRIEVE_STATES;
	private String RETRIEVE_STATES_ACCESSOR;

	private String DELETE_STATE_MESSAGE;
	private String DELETE_STATE_MESSAGE_ACCESSOR;

	private String INSERT_STATE_MESSAGE;
	private String INSERT_STATE_MESSAGE_ACCESSOR;

	private String GET_STATE_MESSAGE;
	private String GET_STATE_MESSAGE_ACCESSOR;

	private String GET_STATE_MESSAGE_BLOB_ID;
	private String GET_STATE_MESSAGE_BLOB_ID_ACCESSOR;

	private String UPDATE_RESUBMISSION_STATES_FOR_STATE_OWNER;
	private String UPDATE_RESUBMISSION_STATES_FOR_STATE_OWNER_ACCESSOR;

	private String UPDATE_RESUBMISSION_STATES_FOR_CONNECTOR;
	private String UPDATE_RESUBMISSION_STATES_FOR_CONNECTOR_ACCESSOR;

	private String SET_WORKFLOW_EXPIRATION_DATETIME;
	private String SET_WORKFLOW_EXPIRATION_DATETIME_ACCESSOR;

	private String SET_WAITING_WORKFLOW_EVENT_STATUS;
	private String SET_WAITING_WORKFLOW_EVENT_STATUS_ACCESSOR;

	private String GET_WAITING_WORKFLOW_EVENT_COUNT;
	private String GET_WAITING_WORKFLOW_EVENT_COUNT_ACCESSOR;

	private String SET_INBOUND_WORKFLOW_EVENT_STATUS;
	private String SET_INBOUND_WORKFLOW_EVENT_STATUS_ACCESSOR;

	private String GET_INBOUND_WORKFLOW_EVENT_COUNT;
	private String GET_INBOUND_WORKFLOW_EVENT_COUNT_ACCESSOR;

	private String RETRIEVE_EXPIRED_WORKFLOW_EVENTS;
	private String RETRIEVE_EXPIRED_WORKFLOW_EVENTS_ACCESSOR;

	private String RESET_WORKFLOW_EXPIRATION_DATETIME;
	private String RESET_WORKFLOW_EXPIRATION_DATETIME_ACCESSOR;

	private String RETRIEVE_WORKFLOW_RESPONSE;
	private String RETRIEVE_WORKFLOW_RESPONSE_ACCESSOR;

	private String RETRIEVE_WAITING_WORKFLOW_UUID;
	private String RETRIEVE_WAITING_WORKFLOW_UUID_ACCESSOR;

	private String RETRIEVE_WIP_REF_COUNT;
	private String RETRIEVE_WIP_REF_COUNT_ACCESSOR;

	private String JOIN_LOAD_FAILED_STATES_WITH_MESSAGE;
	private String JOIN_LOAD_FAILED_STATES_WITH_MESSAGE_ACCESSOR;

	/* 	Strings for upgrade
	 */
	private String UPGRADE_TIME_OF_FAILED_STATES;
	private String UPGRADE_TIME_OF_FAILED_STATES_ACCESSOR;

	private String GET_LAST_QUEUE_INDEX_FOR_CONNECTOR;
	private String GET_LAST_QUEUE_INDEX_FOR_CONNECTOR_ACCESSOR;

	private String GET_STATE_FOR_CONNECTOR_AND_QUEUE_INDEX;
	private String GET_STATE_FOR_CONNECTOR_AND_QUEUE_INDEX_ACCESSOR;

	private String ALL_DISTINCT_STATE_OWNER_NAMES;
	private String ALL_DISTINCT_STATE_OWNER_NAMES_ACCESSOR;

	private String ALL_DISTINCT_CALLING_COLLAB_NAMES;
	private String ALL_DISTINCT_CALLING_COLLAB_NAMES_ACCESSOR;

	/* These strings are to be used for recovery. These are for criteria sensitive event loading */
	private String RETRIEVE_ALL_EVENTS_SORTED_ACCESSOR;
	//Statics
	private static String MESSAGE_CHUNK_TO_BLOBID_STR;	// varies by database
	private static String SQUERY_STATE_MESSAGE_FOR_OWNER_AND_CONNECTOR;	// delete blobs
	/**
	 * Strings for failed state tables MODIFY these for new join load statements
	 */
	private String UNRESOLVED_EVENTS_FOR_CONNECTOR_AND_QUEUE_INDEX;
	private String UNRESOLVED_EVENTS_FOR_CONNECTOR_AND_QUEUE_INDEX_ACCESSOR;
	private String INTRANSIT_RUNTIME_EVENTS_FOR_CONNECTOR_AND_QUEUE_INDEX;
	private String INTRANSIT_RUNTIME_EVENTS_FOR_CONNECTOR_AND_QUEUE_INDEX_ACCESSOR;
	private String COUNT_EVENTS_BY_OWNER;
	private String COUNT_EVENTS_BY_OWNER_ACCESSOR;
	private String COUNT_EVENTS_BY_OWNERSTATE;
	private String COUNT_EVENTS_BY_OWNERSTATE_ACCESSOR;
	private String RETRIEVE_BY_OWNER;
	private String RETRIEVE_BY_OWNER_ACCESSOR;
	/* Strings to recover upstream events */
	private String UPDATE_STATUS_BY_KEYS;
	private String UPDATE_STATUS_BY_KEYS_ACCESSOR;
	private String RETRIEVE_ALL_EVENTS_SORTED;
	private String COUNT_ANY_UNRESOLVED_EVENTS_BY_OWNER;
	private String COUNT_ANY_UNRESOLVED_EVENTS_BY_OWNER_ACCESSOR;

	public static final String JOIN_LOAD_FAILED_STATES_RESULT_SET =
		" s.stateOwnerName, s.connectorName, s.queueIndex, s.objectStatus, m.messageChunk, " +
		"o.busObjName, o.busObjVerb, s.failureDateTime, s.expirationDateTime, s.scenarioName, " +
		"s.scenarioState, s.UUID,  s.callingCollabName";

	public static final String JOIN_LOAD_FAILED_STATES_WITH_CLAUSE =
		" order by s.connectorName, s.stateOwnerName, s.queueIndex ";

	public static final String STATE_TABLE_NAME = "CxPBusObjState";
	public static final CxVersion STATE_TABLE_VERSION_NUMBER = new CxVersion(4, 2, 0);
	public static final String MESSAGE_TABLE_NAME = "CxPBusObjMessage";
	public static final CxVersion MESSAGE_TABLE_VERSION_NUMBER = new CxVersion(4, 2, 0);
	public static final String SUBSYSTEM_DBMS = "WIP_DBMS";
	public static final String SUBSYSTEM_NAME = "WIP_SERVICE";

	public static final int MESSAGE_CHUNK_LENGTH = 254;

	// Scope of the update done by updateWIPState
	public static final short BY_CONNECTOR = 1;
	public static final short BY_OWNER = 2;
	private static final String DELIM = "\u0005";

	public PersistentBusObjState() {
		super();

		initAccessors(true);
		initSpecialAccessors(false);
		initSubQueryStrings();
	}

	private PersistentBusObjState(CxVector values)
		throws PersistentBusObjStateException {
		super();
		initAccessors(true);
		initSpecialAccessors(true);
		initSubQueryStrings();
		mapFromVector(values);
	}

	private PersistentBusObjState(CxVector values, boolean messageOnly)
		throws PersistentBusObjStateException {
		super();
		mapMsgFromVector(values);
	}
	/**
	 * Initialize the Tables' names and the Accessors' names
	 **/
	public void initAccessors() {
		initAccessors(false);
	}

	/**
	 * Initialize the Tables' names and the Accessors' names
	 *@param namesOnly, forces for accessor names only, without any queries on the table level
	 *
	 **/
	public void initAccessors(boolean namesOnly) {
		myTableName = STATE_TABLE_NAME;
		subsystemName = SUBSYSTEM_NAME;
		subsystemDbms = SUBSYSTEM_DBMS;
		DELETE = "PBOSDelete";
		WRITE = "PBOSWrite";
		RETRIEVE = "PBOSRetrieve";
		UPDATE = "PBOSUpdate";
		PREDICATE_RETRIEVE = "PBOSPredRetrieve";
		if (namesOnly)
			return;
		RETRIEVE_ACCESSOR =
			"select * from CxPBusObjState order by queueIndex";
		RETRIEVE_ACCESSOR_WITH_PREDICATE =
			"select * from CxPBusObjState where stateOwnerName = ? and objectStatus = ? order by queueIndex";
		WRITE_ACCESSOR = "insert into CxPBusObjState values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		DELETE_ACCESSOR =
			"delete from CxPBusObjState where stateOwnerName = ? and connectorName = ? and queueIndex = ?";
		UPDATE_ACCESSOR =
			"update CxPBusObjState set objectStatus = ?, failureDateTime = ? where stateOwnerName = ? and connectorName = ? and queueIndex = ?";
	}

	/**
	 * Initialize the accessor names for object specific functions
	 */
	public void initSpecialAccessors() {
		initSpecialAccessors(false);
	}

	/**
	 * Initialize the Accessors for object specific functions
	 * @param namesOnly, forces for accessor names only, without any queries on the table level
	 */
	public void initSpecialAccessors(boolean namesOnly) {
		COUNTSTATES = "PBOSCountStates";
		COUNT_PRED_STATES = "PBOSCountFailedStates";
		RETRIEVE_STATES_FOR_CONNECTOR = "PBOSGetConnectorStates";
		RETRIEVE_STATES = "PBOSGetWorkingStates";
		GET_STATE_FOR_CONNECTOR_AND_QUEUE_INDEX = "PBOSGetConnectorStateForQueueIndex";
		UNRESOLVED_EVENTS_FOR_CONNECTOR_AND_QUEUE_INDEX =
			"PBOSUnresolvedEventsForConnectorStateForQueueIndex";
		INTRANSIT_RUNTIME_EVENTS_FOR_CONNECTOR_AND_QUEUE_INDEX =
			"PBOSInTransitRuntimeEventsForConnectorStateForQueueIndex";

		// message table accessor name spaces
		DELETE_STATE_MESSAGE = "PBOSDeleteMessage";
		INSERT_STATE_MESSAGE = "PBOSInsertMessage";
		GET_STATE_MESSAGE = "PBOSGetMessage";
		GET_STATE_MESSAGE_BLOB_ID= "PBOSGetMessageBlobId";

		//other accessor name spaces
		GET_LAST_QUEUE_INDEX_FOR_CONNECTOR = "PBOSLastQIndexForConn";
		UPDATE_RESUBMISSION_STATES_FOR_CONNECTOR = "PBOSGetReubmissionInprogress";
		UPDATE_RESUBMISSION_STATES_FOR_STATE_OWNER = "PBOSUpdateReubmissionInprogress";
		SET_WORKFLOW_EXPIRATION_DATETIME = "PBOSSetWorkflowExpirationDateTime";
		SET_WAITING_WORKFLOW_EVENT_STATUS = "PBOSSetWaitingWorkflowEventStatus";
		GET_WAITING_WORKFLOW_EVENT_COUNT = "PBOSGetWaitingWorkflowEventCount";
		SET_INBOUND_WORKFLOW_EVENT_STATUS = "PBOSSetInboundWorkflowEventStatus";
		GET_INBOUND_WORKFLOW_EVENT_COUNT = "PBOSGetInboundWorkflowEventCount";
		RETRIEVE_EXPIRED_WORKFLOW_EVENTS = "PBOSRetrieveExpiredWorkflowEvents";
		RESET_WORKFLOW_EXPIRATION_DATETIME = "PBOSResetWorkflowExpirationDateTime";
		RETRIEVE_WORKFLOW_RESPONSE = "PBOSRetrieveWorkflowResponse";
		RETRIEVE_WAITING_WORKFLOW_UUID = "PBOSRetrieveWaitingWorkflowUUID";
		RETRIEVE_WIP_REF_COUNT = "PBOSRetrieveWIPRefCount";
		ALL_DISTINCT_STATE_OWNER_NAMES = "PBOSGetStateOwnerNames";
		ALL_DISTINCT_CALLING_COLLAB_NAMES = "PBOSGetCallingCollabNames";

		//failed event table accessor name spaces:
		COUNT_EVENTS_BY_OWNERSTATE = "PBOSGetCountForAOwnerSpecificStatus";
		COUNT_EVENTS_BY_OWNER = "PBOSGetCountForAOwner";

		RETRIEVE_BY_OWNER = "PBOSGetRecoveryStateForAOwner";

		// Accessors to recover upstream events
		UPDATE_STATUS_BY_KEYS = "PBOSUpdateStatusByKeys";
		RETRIEVE_ALL_EVENTS_SORTED = "PBOSRetrieveAllEventsSorted";

		COUNT_ANY_UNRESOLVED_EVENTS_BY_OWNER = "PBOSGetCountForAOwnerRegardlessStatus";

		if (namesOnly)
			return;
		COUNTSTATES_ACCESSOR =
			"select count(*) from CxPBusObjState where connectorName = ? and queueIndex = ?";
		COUNT_PRED_STATES_ACCESSOR =
			"select count(*) from CxPBusObjState where connectorName = ? and queueIndex = ? and objectStatus = ?";
		RETRIEVE_STATES_FOR_CONNECTOR_ACCESSOR =
			"select * from CxPBusObjState where connectorName = ? and objectStatus = ? order by queueIndex";
		RETRIEVE_STATES_ACCESSOR =
			"select * from CxPBusObjState where objectStatus = ? order by queueIndex";

		GET_STATE_FOR_CONNECTOR_AND_QUEUE_INDEX_ACCESSOR =
			"select * from CxPBusObjState where connectorName = ? and queueIndex = ? and objectStatus = ?";
		// message accessor name strings
		DELETE_STATE_MESSAGE_ACCESSOR =
			"delete from CxPBusObjMessage where stateOwnerName = ? and connectorName = ? and queueIndex = ?";
		INSERT_STATE_MESSAGE_ACCESSOR = "insert into CxPBusObjMessage values(?,?,?,?,?)";
		GET_STATE_MESSAGE_ACCESSOR =
			"select * from CxPBusObjMessage where stateOwnerName = ? and connectorName = ? and queueIndex = ? ";
		// message accessor name strings
        GET_STATE_MESSAGE_BLOB_ID_ACCESSOR =
		"select messageChunk from CxPBusObjMessage where stateOwnerName = ? and connectorName = ? and queueIndex = ? ";

		//other accessor statement strings
		UPDATE_RESUBMISSION_STATES_FOR_CONNECTOR_ACCESSOR =
			"update CxPBusObjState set objectStatus = ? where connectorName = ? and objectStatus = ?";
		UPDATE_RESUBMISSION_STATES_FOR_STATE_OWNER_ACCESSOR =
			"update CxPBusObjState set objectStatus = ? where stateOwnerName = ? and objectStatus = ?";
		GET_LAST_QUEUE_INDEX_FOR_CONNECTOR_ACCESSOR =
			"select max(queueIndex) from CxPBusObjState where connectorName = ?";

		COUNT_EVENTS_BY_OWNER_ACCESSOR =
        "select count(*) from CxPBusObjState where stateOwnerName = ? and objectStatus != 2";

		COUNT_EVENTS_BY_OWNERSTATE_ACCESSOR =
			"select count(*) from CxPBusObjState where stateOwnerName = ? and objectStatus = ?";
		RETRIEVE_BY_OWNER_ACCESSOR =
			"select * from CxPBusObjState where ((stateOwnerName = ? and callingCollabName is NULL) or callingCollabName = ? ) and objectStatus != 2 order by queueIndex";
		COUNT_ANY_UNRESOLVED_EVENTS_BY_OWNER_ACCESSOR =
			"select count(*) from CxPBusObjState where stateOwnerName = ?";

		UPDATE_STATUS_BY_KEYS_ACCESSOR =
			"update CxPBusObjState set objectStatus = ?, UUID = ?  where connectorName = ? and queueIndex = ?  and stateOwnerName = ?";
		SET_WORKFLOW_EXPIRATION_DATETIME_ACCESSOR =
			"update CxPBusObjState set objectStatus = ?, failureDateTime = ?, expirationDateTime = ?,  " +
			"scenarioName = ?, scenarioState = ?, UUID = ?,  callingCollabName = ?  " +
			"where connectorName = ? and queueIndex = ?  and stateOwnerName = ?";

		SET_WAITING_WORKFLOW_EVENT_STATUS_ACCESSOR =
			"update CxPBusObjState set objectStatus = ?, failureDateTime = ? " +
			"where objectStatus = 11 and uuid = ? and callingCollabName = ? and scenarioName = ? and scenarioState = ?";

		GET_WAITING_WORKFLOW_EVENT_COUNT_ACCESSOR =
			"select count(*) from CxPBusObjState " +
			"where objectStatus = 11 and uuid = ? and callingCollabName = ? and scenarioName = ? and scenarioState = ?";

		SET_INBOUND_WORKFLOW_EVENT_STATUS_ACCESSOR =
			"update CxPBusObjState set objectStatus = ?, failureDateTime = ? " +
			"where objectStatus = 11 and uuid = ?";

		GET_INBOUND_WORKFLOW_EVENT_COUNT_ACCESSOR =
			"select count(*) from CxPBusObjState " +
			"where objectStatus = 11 and uuid = ?";

		RETRIEVE_EXPIRED_WORKFLOW_EVENTS_ACCESSOR =
			"select * from CxPBusObjState a " +
			" where a.objectStatus = 11 and a.expirationDateTime is not null and a.expirationDateTime < ?";

		RESET_WORKFLOW_EXPIRATION_DATETIME_ACCESSOR =
			"update CxPBusObjState set expirationDateTime = ? " +
			" where objectStatus = 11 and expirationDateTime is not null and expirationDateTime < ?";

		RETRIEVE_WORKFLOW_RESPONSE_ACCESSOR =
			"select * from CxPBusObjState where objectStatus = 12 and uuid = ?";

		RETRIEVE_WAITING_WORKFLOW_UUID_ACCESSOR =
			"select * from CxPBusObjState where objectStatus = 11 and stateOwnerName = ? and connectorName = ? and queueIndex = ?";

		RETRIEVE_WIP_REF_COUNT_ACCESSOR =
			"select count(*) from CxPBusObjState where connectorName = ? and queueIndex = ?";

		GET_LAST_QUEUE_INDEX_FOR_CONNECTOR_ACCESSOR =
			"select max(queueIndex) from CxPBusObjState where connectorName = ?";

		UNRESOLVED_EVENTS_FOR_CONNECTOR_AND_QUEUE_INDEX_ACCESSOR =
			"select * from CxPBusObjState where connectorName = ? and queueIndex = ?  and objectStatus in (?, ?, ?, ?, ?, ?) ";

		INTRANSIT_RUNTIME_EVENTS_FOR_CONNECTOR_AND_QUEUE_INDEX_ACCESSOR =
			"select * from CxPBusObjState where connectorName = ? and queueIndex = ?  and objectStatus = ? ";

		ALL_DISTINCT_STATE_OWNER_NAMES_ACCESSOR =
			"select distinct stateOwnerName from CxPBusObjState";

		ALL_DISTINCT_CALLING_COLLAB_NAMES_ACCESSOR =
			"select distinct callingCollabName from CxPBusObjState";

		RETRIEVE_ALL_EVENTS_SORTED_ACCESSOR =
			"select queueIndex from CxPBusObjState where connectorName = ? and objectStatus != 1 order by queueIndex";

	}

	// register the above statements (for failed states)
	public void registerSpecialAccessors(PersistentSession ps) throws PersistentBusObjStateException {
		try {
			if (!ps.isAccessorRegistered(COUNTSTATES))
				ps.registerAccessor(COUNTSTATES, COUNTSTATES_ACCESSOR);
			if (!ps.isAccessorRegistered(COUNT_PRED_STATES))
				ps.registerAccessor(COUNT_PRED_STATES, COUNT_PRED_STATES_ACCESSOR);
			if (!ps.isAccessorRegistered(RETRIEVE_STATES_FOR_CONNECTOR))
				ps.registerAccessor(RETRIEVE_STATES_FOR_CONNECTOR, RETRIEVE_STATES_FOR_CONNECTOR_ACCESSOR);
			if (!ps.isAccessorRegistered(RETRIEVE_STATES))
				ps.registerAccessor(RETRIEVE_STATES, RETRIEVE_STATES_ACCESSOR);
			if (!ps.isAccessorRegistered(DELETE_STATE_MESSAGE))
				ps.registerAccessor(DELETE_STATE_MESSAGE, DELETE_STATE_MESSAGE_ACCESSOR);
			if (!ps.isAccessorRegistered(INSERT_STATE_MESSAGE))
				ps.registerAccessor(INSERT_STATE_MESSAGE, INSERT_STATE_MESSAGE_ACCESSOR);
			if (!ps.isAccessorRegistered(GET_STATE_MESSAGE))
				ps.registerAccessor(GET_STATE_MESSAGE, GET_STATE_MESSAGE_ACCESSOR);
			if (!ps.isAccessorRegistered(GET_STATE_MESSAGE_BLOB_ID))
				ps.registerAccessor(GET_STATE_MESSAGE_BLOB_ID, GET_STATE_MESSAGE_BLOB_ID_ACCESSOR);
			if (!ps.isAccessorRegistered(GET_LAST_QUEUE_INDEX_FOR_CONNECTOR))
				ps.registerAccessor(GET_LAST_QUEUE_INDEX_FOR_CONNECTOR, GET_LAST_QUEUE_INDEX_FOR_CONNECTOR_ACCESSOR);
			if (!ps.isAccessorRegistered(GET_STATE_FOR_CONNECTOR_AND_QUEUE_INDEX))
				ps.registerAccessor(
					GET_STATE_FOR_CONNECTOR_AND_QUEUE_INDEX,
					GET_STATE_FOR_CONNECTOR_AND_QUEUE_INDEX_ACCESSOR);
			if (!ps.isAccessorRegistered(UNRESOLVED_EVENTS_FOR_CONNECTOR_AND_QUEUE_INDEX))
				ps.registerAccessor(
					UNRESOLVED_EVENTS_FOR_CONNECTOR_AND_QUEUE_INDEX,
					UNRESOLVED_EVENTS_FOR_CONNECTOR_AND_QUEUE_INDEX_ACCESSOR);
			if (!ps.isAccessorRegistered(INTRANSIT_RUNTIME_EVENTS_FOR_CONNECTOR_AND_QUEUE_INDEX))
				ps.registerAccessor(
					INTRANSIT_RUNTIME_EVENTS_FOR_CONNECTOR_AND_QUEUE_INDEX,
					INTRANSIT_RUNTIME_EVENTS_FOR_CONNECTOR_AND_QUEUE_INDEX_ACCESSOR);
			if (!ps.isAccessorRegistered(UPDATE_RESUBMISSION_STATES_FOR_CONNECTOR))
				ps.registerAccessor(
					UPDATE_RESUBMISSION_STATES_FOR_CONNECTOR,
					UPDATE_RESUBMISSION_STATES_FOR_CONNECTOR_ACCESSOR);
			if (!ps.isAccessorRegistered(UPDATE_RESUBMISSION_STATES_FOR_STATE_OWNER))
				ps.registerAccessor(
					UPDATE_RESUBMISSION_STATES_FOR_STATE_OWNER,
					UPDATE_RESUBMISSION_STATES_FOR_STATE_OWNER_ACCESSOR);
			if (!ps.isAccessorRegistered(SET_WORKFLOW_EXPIRATION_DATETIME))
				ps.registerAccessor(SET_WORKFLOW_EXPIRATION_DATETIME, SET_WORKFLOW_EXPIRATION_DATETIME_ACCESSOR);
			if (!ps.isAccessorRegistered(SET_WAITING_WORKFLOW_EVENT_STATUS))
				ps.registerAccessor(
					SET_WAITING_WORKFLOW_EVENT_STATUS,
					SET_WAITING_WORKFLOW_EVENT_STATUS_ACCESSOR);
			if (!ps.isAccessorRegistered(GET_WAITING_WORKFLOW_EVENT_COUNT))
				ps.registerAccessor(
					GET_WAITING_WORKFLOW_EVENT_COUNT,
					GET_WAITING_WORKFLOW_EVENT_COUNT_ACCESSOR);
			if (!ps.isAccessorRegistered(SET_INBOUND_WORKFLOW_EVENT_STATUS))
				ps.registerAccessor(
					SET_INBOUND_WORKFLOW_EVENT_STATUS,
					SET_INBOUND_WORKFLOW_EVENT_STATUS_ACCESSOR);
			if (!ps.isAccessorRegistered(GET_INBOUND_WORKFLOW_EVENT_COUNT))
				ps.registerAccessor(
					GET_INBOUND_WORKFLOW_EVENT_COUNT,
					GET_INBOUND_WORKFLOW_EVENT_COUNT_ACCESSOR);
			if (!ps.isAccessorRegistered(RETRIEVE_EXPIRED_WORKFLOW_EVENTS))
				ps.registerAccessor(
					RETRIEVE_EXPIRED_WORKFLOW_EVENTS,
					RETRIEVE_EXPIRED_WORKFLOW_EVENTS_ACCESSOR);
			if (!ps.isAccessorRegistered(RESET_WORKFLOW_EXPIRATION_DATETIME))
				ps.registerAccessor(
					RESET_WORKFLOW_EXPIRATION_DATETIME,
					RESET_WORKFLOW_EXPIRATION_DATETIME_ACCESSOR);
			if (!ps.isAccessorRegistered(RETRIEVE_WORKFLOW_RESPONSE))
				ps.registerAccessor(RETRIEVE_WORKFLOW_RESPONSE, RETRIEVE_WORKFLOW_RESPONSE_ACCESSOR);
			if (!ps.isAccessorRegistered(RETRIEVE_WAITING_WORKFLOW_UUID))
				ps.registerAccessor(
					RETRIEVE_WAITING_WORKFLOW_UUID,
					RETRIEVE_WAITING_WORKFLOW_UUID_ACCESSOR);
			if (!ps.isAccessorRegistered(RETRIEVE_WIP_REF_COUNT))
				ps.registerAccessor(RETRIEVE_WIP_REF_COUNT, RETRIEVE_WIP_REF_COUNT_ACCESSOR);
			if (!ps.isAccessorRegistered(ALL_DISTINCT_STATE_OWNER_NAMES))
				ps.registerAccessor(
					ALL_DISTINCT_STATE_OWNER_NAMES,
					ALL_DISTINCT_STATE_OWNER_NAMES_ACCESSOR);
			if (!ps.isAccessorRegistered(ALL_DISTINCT_CALLING_COLLAB_NAMES))
				ps.registerAccessor(
					ALL_DISTINCT_CALLING_COLLAB_NAMES,
					ALL_DISTINCT_CALLING_COLLAB_NAMES_ACCESSOR);

			if (!ps.isAccessorRegistered(COUNT_EVENTS_BY_OWNER))
				ps.registerAccessor(COUNT_EVENTS_BY_OWNER, COUNT_EVENTS_BY_OWNER_ACCESSOR);

			if (!ps.isAccessorRegistered(COUNT_EVENTS_BY_OWNERSTATE))
				ps.registerAccessor(COUNT_EVENTS_BY_OWNERSTATE, COUNT_EVENTS_BY_OWNERSTATE_ACCESSOR);

			if (!ps.isAccessorRegistered(RETRIEVE_BY_OWNER))
				ps.registerAccessor(RETRIEVE_BY_OWNER, RETRIEVE_BY_OWNER_ACCESSOR);

			if (!ps.isAccessorRegistered(UPDATE_STATUS_BY_KEYS))
				ps.registerAccessor(UPDATE_STATUS_BY_KEYS, UPDATE_STATUS_BY_KEYS_ACCESSOR);

			if (!ps.isAccessorRegistered(RETRIEVE_ALL_EVENTS_SORTED))
				ps.registerAccessor(RETRIEVE_ALL_EVENTS_SORTED, RETRIEVE_ALL_EVENTS_SORTED_ACCESSOR);

			if (!ps.isAccessorRegistered(COUNT_ANY_UNRESOLVED_EVENTS_BY_OWNER))
				ps.registerAccessor(
					COUNT_ANY_UNRESOLVED_EVENTS_BY_OWNER,
					COUNT_ANY_UNRESOLVED_EVENTS_BY_OWNER_ACCESSOR);

		} catch (DuplicateAccessorException dae) {
		} catch (PersistentSessionException pse) {
			CxExceptionObject ceo = msg.generateMsg(2004, 8, getMyTableName(), pse.getMessage());
			ceo.setExceptionStackString(pse);
			throw new PersistentBusObjStateException(ceo);
		}
	}

	public void initJoinAccessors() {
		JOIN_LOAD_FAILED_STATES_WITH_MESSAGE = "PBOSLoadFailedStatesWithMessage";

		int dd = getConfiguredDbms();
		if ((dd == ConnectionCache.DB_SQL_SERVER) || (dd == ConnectionCache.DB_SQL_ANYWHERE)) {
			JOIN_LOAD_FAILED_STATES_WITH_MESSAGE_ACCESSOR =
				" from CxWIPObjects o, CxPBusObjState s, CxPBusObjMessage m "
					+ "where  s.StateOwnerName *= m.StateOwnerName "
					+ "and s.ConnectorName = o.ConnectorName "
					+ "and  s.QueueIndex = o.QueueIndex "
					+ "and s.ConnectorName *= m.ConnectorName "
					+ "and s.QueueIndex *= m.QueueIndex ";
		} else if (dd == ConnectionCache.DB_ORACLE) {
			JOIN_LOAD_FAILED_STATES_WITH_MESSAGE_ACCESSOR =
				" from CxWIPObjects o, CxPBusObjState s, CxPBusObjMessage m "
					+ "where  m.StateOwnerName (+)= s.StateOwnerName "
					+ "and s.ConnectorName = o.ConnectorName "
					+ "and  s.QueueIndex = o.QueueIndex "
					+ "and m.ConnectorName (+)= s.ConnectorName "
					+ "and m.QueueIndex (+)= s.QueueIndex ";
		} else if (dd == ConnectionCache.DB_DB2) {
			JOIN_LOAD_FAILED_STATES_WITH_MESSAGE_ACCESSOR =
				" from CxPBusObjState s left outer join CxPBusObjMessage m "
					+ "on  s.StateOwnerName = m.StateOwnerName "
					+ "and s.ConnectorName = m.ConnectorName "
					+ "and s.QueueIndex = m.QueueIndex  "
					+ "inner join CxWIPObjects o "
					+ "on  s.ConnectorName = o.ConnectorName "
					+ "and  s.QueueIndex = o.QueueIndex ";
		}
	}

	private void initSubQueryStrings() {
		if (!subQueriesInitialized) {
			int dd = getConfiguredDbms();
			if (dd == ConnectionCache.DB_SQL_SERVER) {
				MESSAGE_CHUNK_TO_BLOBID_STR = "CONVERT(numeric, messageChunk)";
			} else if (dd == ConnectionCache.DB_ORACLE) {
				MESSAGE_CHUNK_TO_BLOBID_STR = "TO_NUMBER(messageChunk)";
			} else if (dd == ConnectionCache.DB_INFORMIX) {
				MESSAGE_CHUNK_TO_BLOBID_STR = "CAST(messageChunk as SERIAL8) ";
			} else if (dd == ConnectionCache.DB_DB2) {
				MESSAGE_CHUNK_TO_BLOBID_STR = "INT(messageChunk)";
			}

			SQUERY_STATE_MESSAGE_FOR_OWNER_AND_CONNECTOR =
				new StringBuffer()
					.append(" = (select ")
					.append( MESSAGE_CHUNK_TO_BLOBID_STR)
					.append(" from ")
					.append( MESSAGE_TABLE_NAME)
					.append(" where stateOwnerName = ? ")
					.append("and connectorName = ? and queueIndex = ?)")
					.toString();
			subQueriesInitialized = true;
		}
	}
	/*
	 * Registers the accessor that stamps the failure time of failed states during an upgrade
	 */
	public void setupTempUpgrdAccessor(PersistentSession ps) throws PersistentBusObjStateException {
		UPGRADE_TIME_OF_FAILED_STATES = "PBOSUpgradeFailureTime";

		UPGRADE_TIME_OF_FAILED_STATES_ACCESSOR =
			"update CxPBusObjState set failureDateTime = ? where objectStatus = 2";
		try {
			ps.registerAccessor(UPGRADE_TIME_OF_FAILED_STATES, UPGRADE_TIME_OF_FAILED_STATES_ACCESSOR);
		} catch (DuplicateAccessorException dae) {
		} catch (PersistentSessionException pse) {
			CxExceptionObject ceo = msg.generateMsg(2004, 8, getMyTableName(), pse.getMessage());
			ceo.setExceptionStackString(pse);
			throw new PersistentBusObjStateException(ceo);
		}
	}

	/**
	 * Create indices
	 *
	 */
	private void addNewIndices(PersistentSession ps) throws PersistentBusObjStateException {
		addNewStateTableIndices(ps);
		addNewMessageTableIndices(ps);
	}

	private void addNewMessageTableIndices(PersistentSession ps) throws PersistentBusObjStateException {
		try {
			final String PBOSMI2 = "PBusObjMessageIndex2";

			if (getConfiguredDbms() == ConnectionCache.DB_DB2
				&& !ps.existsIndex(null,"CxPBusObjMessage","PBusObjMessageIdx2")
				||!ps.existsIndex(null,"CxPBusObjMessage", PBOSMI2)&& getConfiguredDbms()!= ConnectionCache.DB_DB2) {

				if (getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER) {
					ps.executeImmediate(
						"create unique clustered index "
							+ PBOSMI2
							+ " on "
							+ MESSAGE_TABLE_NAME
							+ "(stateOwnerName, connectorName, queueIndex)");
				} else if (getConfiguredDbms() == ConnectionCache.DB_ORACLE) {
					ps.executeImmediate(
						"create unique index "
							+ PBOSMI2
							+ " on "
							+ MESSAGE_TABLE_NAME
							+ "(stateOwnerName, connectorName, queueIndex)");
				} else if (getConfiguredDbms() == ConnectionCache.DB_DB2) {
					ps.executeImmediate(
						"create unique index PBusObjMessageIdx2 on "
							+ MESSAGE_TABLE_NAME
							+ "(stateOwnerName, connectorName, queueIndex) cluster allow reverse scans");
				}
			}
		} catch (PersistentSessionException pse) {
			CxExceptionObject ceo = msg.generateMsg(2004, 8, getMyTableName(), pse.getMessage());
			ceo.setExceptionStackString(pse);
			throw new PersistentBusObjStateException(ceo);
		}
	}

	private void addNewStateTableIndices(PersistentSession ps) throws PersistentBusObjStateException {
		try {
			final String PBOSI2 = "PBusObjStateIndex2";
			final String PBOSI3 = "PBusObjStateIndex3";
			final String PBOSI4 = "PBusObjStateIndex4";

			if (!ps.existsIndex(null,"CxPBusObjState", PBOSI2)) {
				ps.executeImmediate(
					"create unique index "
						+ PBOSI2
						+ " on "
						+ STATE_TABLE_NAME
						+ "(objectStatus, stateOwnerName, connectorName, queueIndex, failureDateTime)");
			}
			if (!ps.existsIndex(null,"CxPBusObjState", PBOSI3)) {
				ps.executeImmediate(
					"create index "
						+ PBOSI3
						+ " on "
						+ STATE_TABLE_NAME
						+ "(connectorName, objectStatus)");
			}
			if (!ps.existsIndex(null,"CxPBusObjState", PBOSI4)){
				ps.executeImmediate(
					"create index "
						+ PBOSI4
						+ " on "
						+ STATE_TABLE_NAME
						+ "(connectorName, queueIndex, objectStatus)");
			}
		} catch (PersistentSessionException pse) {
			CxExceptionObject ceo = msg.generateMsg(2004, 8, getMyTableName(), pse.getMessage());
			ceo.setExceptionStackString(pse);
			throw new PersistentBusObjStateException(ceo);
		}
	}

	/**
	 * This method creates the persistent tables that represent a persistent business
	 * object state.
	 *
	 * @param ps The <code>PersistentSession</code> instance that is to connect to the data source.
	 * @exception PersistentBusObjStateException Thrown if the creation operation fails.
	 */
	public void createSchema(PersistentSession ps) throws PersistentBusObjStateException {
		createStateTable(ps);
		createMessageTable(ps);
		addNewIndices(ps);
	}
	/**
	 *	creates the state table
	 *  @param PersistentSession
	 */
	private void createStateTable(PersistentSession ps) throws PersistentBusObjStateException {
		try {
			// log table creation
			CxContext.log.logMsg(
				CxContext.msgs.generateMsg(
					5029,
					2,
					"event management",
					STATE_TABLE_NAME));

			if ((getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER)
				|| (getConfiguredDbms() == ConnectionCache.DB_SQL_ANYWHERE)) {

				ps.executeImmediate(
					"create table "
						+ STATE_TABLE_NAME
						+ " (stateOwnerName varchar(255), "
						+ "connectorName varchar(255), "
						+ "queueIndex int, "
						+ "objectStatus int, "
						+ "failureDateTime datetime null, "
						+ "expirationDateTime datetime null, "
						+ "scenarioName nvarchar(255) null, "
						+ "scenarioState int, "
						+ "UUID nvarchar(80) null, "
						+ "eventSeqKey  int not null default 0, "
						+ "callingCollabName nvarchar(255) null)");

				ps.executeImmediate(
					"create unique clustered index "
						+ "PBusObjStateIndex on "
						+ STATE_TABLE_NAME
						+ "(stateOwnerName, connectorName, queueIndex)");
			} else if (getConfiguredDbms() == ConnectionCache.DB_ORACLE) {
				ps.executeImmediate(
					"create table "
						+ STATE_TABLE_NAME
						+ " (stateOwnerName varchar(255), "
						+ "connectorName varchar(255), "
						+ "queueIndex int, "
						+ "objectStatus int, "
						+ "failureDateTime date null, "
						+ "expirationDateTime date null, "
						+ "scenarioName varchar(255) null, "
						+ "scenarioState int, UUID varchar(80) null, "
						+ "eventSeqKey  int default 0 not null,  "
						+ "callingCollabName varchar(255) null)");

				ps.executeImmediate(
					"create unique index "
						+ "PBusObjStateIndex on "
						+ STATE_TABLE_NAME
						+ "(stateOwnerName, connectorName, queueIndex)");

			} else if (getConfiguredDbms() == ConnectionCache.DB_DB2) {
				ps.executeImmediate(
					"create table "
						+ STATE_TABLE_NAME
						+ " (stateOwnerName varchar(255), "
						+ "connectorName varchar(255), "
						+ "queueIndex int, "
						+ "objectStatus int, "
						+ "failureDateTime timestamp default null, "
						+ "expirationDateTime timestamp default null, "
						+ "scenarioName varchar(255) default null, "
						+ "scenarioState int, "
						+ "UUID varchar(80) default null, "
						+ "eventSeqKey  int not null default 0,  "
						+ "callingCollabName varchar(255) default null)");

				ps.executeImmediate(
					"create unique index "
						+ "PBusObjStateIndex on "
						+ STATE_TABLE_NAME
						+ "(stateOwnerName, connectorName, queueIndex) cluster allow reverse scans");
			} else {
				throw new PersistentBusObjStateException(msg.generateMsg(2139, 6));
			}
			insertVersion(STATE_TABLE_NAME, STATE_TABLE_VERSION_NUMBER);
		} catch (InterchangeExceptions pee) {
			CxVector argsV = new CxVector(2);
			argsV.addElement(myTableName);
			argsV.addElement(pee.getMessage());
			CxExceptionObject ceo = msg.generateMsg(2004, 8, argsV);
			ceo.setExceptionStackString(pee);
			throw new PersistentBusObjStateException(ceo);
		}
	}

	/**
	 *@param PersistentSession
	 *	Creates the persistent message table
	 * */
	private void createMessageTable(PersistentSession ps) throws PersistentBusObjStateException {
		try {
			CxContext.log.logMsg(
				CxContext.msgs.generateMsg(
					5029,
					2,
					"event management",
					MESSAGE_TABLE_NAME));

			if ((getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER)
				|| (getConfiguredDbms() == ConnectionCache.DB_SQL_ANYWHERE)) {

				ps.executeImmediate(
					"create table "
						+ MESSAGE_TABLE_NAME
						+ " (messageIndex int, "
						+ "messageChunk nvarchar(255), "
						+ "stateOwnerName varchar(255), "
						+ "connectorName varchar(255), "
						+ "queueIndex int)");

			} else if (getConfiguredDbms() == ConnectionCache.DB_DB2) {
				ps.executeImmediate(
					"create table "
						+ MESSAGE_TABLE_NAME
						+ " (messageIndex int, "
						+ "messageChunk varchar(255), "
						+ "stateOwnerName varchar(255), "
						+ "connectorName varchar(255), "
						+ "queueIndex int)");
			} else if (getConfiguredDbms() == ConnectionCache.DB_ORACLE) {
				ps.executeImmediate(
					"create table "
						+ MESSAGE_TABLE_NAME
						+ " (messageIndex int, "
						+ "messageChunk varchar(255), "
						+ "stateOwnerName varchar(255), "
						+ "connectorName varchar(255), "
						+ "queueIndex int)");
			} else if (getConfiguredDbms() == ConnectionCache.DB_INFORMIX) {
				ps.executeImmediate(
					"create table "
						+ MESSAGE_TABLE_NAME
						+ " (messageIndex int, "
						+ "messageChunk varchar(255), "
						+ "stateOwnerName varchar(255), "
						+ "connectorName varchar(255),  "
						+ "queueIndex int)");
			} else {
				throw new PersistentBusObjStateException(msg.generateMsg(2139, 6));
			}
			insertVersion(MESSAGE_TABLE_NAME, MESSAGE_TABLE_VERSION_NUMBER);

		} catch (InterchangeExceptions ie) {
			CxVector argsV = new CxVector(2);
			argsV.addElement(myTableName);
			argsV.addElement(ie.getMessage());
			CxExceptionObject ceo = msg.generateMsg(2004, 8, argsV);
			ceo.setExceptionStackString(ie);
			throw new PersistentBusObjStateException(ceo);
		}
	}

	/**
	 * Creates or upgrades the state and message tables.
	 */
	public boolean upgrade(PersistentSession ps, CxVector existing) throws PersistentBusObjStateException {
		boolean upgraded = false;

		try {
			if (!RepositoryEntity.containsIgnoreCase(existing, STATE_TABLE_NAME))
				createSchema(ps);
			else {
				CxVersion vzn = getVersion(STATE_TABLE_NAME);
				if (vzn == null) {
					insertVersion(STATE_TABLE_NAME, STATE_TABLE_VERSION_NUMBER);
					if (!RepositoryEntity.containsIgnoreCase(existing, MESSAGE_TABLE_NAME)) {
						upgraded |= upgradeStateTable(ps, vzn);
					}
				} else if (vzn.compareTo(STATE_TABLE_VERSION_NUMBER) < 0) {
					//We have a (pre-4.2) version
					upgraded |= upgradeStateTable(ps, vzn);
				}
			}
		} catch (InterchangeExceptions pee) {
			CxVector v = new CxVector(2);
			v.addElement(STATE_TABLE_NAME);
			v.addElement(pee.getMessage());
			CxExceptionObject ceo = msg.generateMsg(2164, 8, v);
			ceo.setExceptionStackString(pee);
			throw new PersistentBusObjStateException(ceo);
		}

		try {
			if (!RepositoryEntity.containsIgnoreCase(existing, MESSAGE_TABLE_NAME))
				createMessageTable(ps);
			else {
				CxVersion vzn = getVersion(MESSAGE_TABLE_NAME);
				if (vzn == null)
					insertVersion(MESSAGE_TABLE_NAME, MESSAGE_TABLE_VERSION_NUMBER);
				else if (vzn.compareTo(MESSAGE_TABLE_VERSION_NUMBER) < 0)
					upgraded |= upgradeMessageTable(ps, vzn);
			}
		} catch (InterchangeExceptions pee) {
			CxVector v = new CxVector(2);
			v.addElement(MESSAGE_TABLE_NAME);
			v.addElement(pee.getMessage());
			CxExceptionObject ceo = msg.generateMsg(2164, 8, v);
			ceo.setExceptionStackString(pee);
			throw new PersistentBusObjStateException(ceo);
		}

		addNewIndices(ps);

		try {
			insertVersion(MESSAGE_TABLE_NAME, MESSAGE_TABLE_VERSION_NUMBER);
			insertVersion(STATE_TABLE_NAME, STATE_TABLE_VERSION_NUMBER);
		} catch (InterchangeExceptions pee) {
			throw new PersistentBusObjStateException(pee.getExceptionObject());
		}
		return (upgraded);
	}
	/**
	 *@return boolean
	 *
	 *  Upgrade the persistent state table from last version
	 * */
	private boolean upgradeStateTable(PersistentSession ps, CxVersion vzn) throws InterchangeExceptions {
		boolean upgraded = false;

		// Tables older than v1.2.0 lack the objectStatus column
		if (vzn == null
			|| (vzn.compareTo(new CxVersion(1, 2, 0)) < 0
				&& STATE_TABLE_VERSION_NUMBER.compareTo(new CxVersion(1, 2, 0)) >= 0)) {
			if ((getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER)
				|| (getConfiguredDbms() == ConnectionCache.DB_SQL_ANYWHERE)) {
				ps.executeImmediate(
					"alter table "
						+ STATE_TABLE_NAME
						+ " add objectStatus int null default "
						+ Integer.toString(1));
			} else if (getConfiguredDbms() == ConnectionCache.DB_ORACLE) {
				ps.executeImmediate(
					"alter table "
						+ STATE_TABLE_NAME
						+ " add (objectStatus int default "
						+ Integer.toString(1)
						+ ")");
			} else if (getConfiguredDbms() == ConnectionCache.DB_INFORMIX) {
				ps.executeImmediate(
					"alter table "
						+ STATE_TABLE_NAME
						+ " add objectStatus int default "
						+ Integer.toString(1));
			} else {
				throw new PersistentBusObjStateException(msg.generateMsg(2139, 6));
			}
			upgraded |= true;
		}

		if (vzn == null
			|| (vzn.compareTo(new CxVersion(1, 3, 2)) < 0
				&& STATE_TABLE_VERSION_NUMBER.compareTo(new CxVersion(1, 3, 2)) >= 0)) {

			try {
				if ((getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER)
					|| (getConfiguredDbms() == ConnectionCache.DB_SQL_ANYWHERE)) {
					ps.executeImmediate("alter table " + STATE_TABLE_NAME + " add failureDateTime datetime null");
				} else if (getConfiguredDbms() == ConnectionCache.DB_ORACLE) {
					ps.executeImmediate("alter table " + STATE_TABLE_NAME + " add (failureDateTime date)");
				} else if (getConfiguredDbms() == ConnectionCache.DB_INFORMIX) {
					ps.executeImmediate("alter table " + STATE_TABLE_NAME + " add failureDateTime datetime");
				} else {
					throw new PersistentBusObjStateException(msg.generateMsg(2139, 6));
				}
				setupTempUpgrdAccessor(ps);
				CxVector argsV = new CxVector(1);
				argsV.addElement(new Timestamp(System.currentTimeMillis()));
				ps.doService(UPGRADE_TIME_OF_FAILED_STATES, argsV);

				upgraded |= true;
			} catch (InterchangeExceptions ie) {
				throw ie;
			}
		}
		if (vzn == null
			|| (vzn.compareTo(new CxVersion(4, 2, 0)) < 0
				&& STATE_TABLE_VERSION_NUMBER.equals(new CxVersion(4, 2, 0)))) {
			// The table may only be upgraded to 4.2 when no working states are left in it

			CxVector args = new CxVector();
			args.addElement(new Integer(1));
			ps.registerAccessor(RETRIEVE_STATES, RETRIEVE_STATES_ACCESSOR);
			ps.doService(RETRIEVE_STATES, args);

			if (ps.hasMoreElements()) {
				int n = 0;
				//Working states are still present
				CxVector v = new CxVector(1);
				v.addElement(STATE_TABLE_NAME);
				throw new PersistentBusObjStateException(msg.generateMsg(2256, 8, v));

			}
			if (getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER
				|| getConfiguredDbms() == ConnectionCache.DB_SQL_ANYWHERE) {
				ps.executeImmediate(
					"alter table " + STATE_TABLE_NAME + " add ExpirationDateTime datetime null");
				ps.executeImmediate(
					"alter table " + STATE_TABLE_NAME + " add ScenarioName nvarchar(255) null");
				ps.executeImmediate(
					"alter table " + STATE_TABLE_NAME + " add ScenarioState int not null default 0");
				ps.executeImmediate(
					"alter table " + STATE_TABLE_NAME + " add UUID nvarchar(80) null");
				ps.executeImmediate(
					"alter table "+ STATE_TABLE_NAME +" add EventSeqKey int not null default 0");
				ps.executeImmediate(
					"alter table " + STATE_TABLE_NAME + " add callingCollabName nvarchar(255) null");
			} else if (getConfiguredDbms() == ConnectionCache.DB_ORACLE) {
				ps.executeImmediate(
					"alter table " + STATE_TABLE_NAME + " add ExpirationDateTime date null");
				ps.executeImmediate(
					"alter table " + STATE_TABLE_NAME + " add ScenarioName varchar(255) null");
				ps.executeImmediate(
					"alter table " + STATE_TABLE_NAME + " add ScenarioState int default 0");
				ps.executeImmediate(
					"alter table " + STATE_TABLE_NAME + " add UUID varchar(80) null");
				ps.executeImmediate(
					"alter table "+ STATE_TABLE_NAME +" add EventSeqKey int default 0");
				ps.executeImmediate(
					"alter table " + STATE_TABLE_NAME + " add callingCollabName varchar(255) null");

			} else if (getConfiguredDbms() == ConnectionCache.DB_DB2) {
				ps.executeImmediate(
					"alter table " + STATE_TABLE_NAME + " add ExpirationDateTime timestamp default null");
				ps.executeImmediate(
					"alter table " + STATE_TABLE_NAME + " add ScenarioName varchar(255) default null");
				ps.executeImmediate(
					"alter table " + STATE_TABLE_NAME + " add ScenarioState int default 0");
				ps.executeImmediate(
					"alter table " + STATE_TABLE_NAME + " add UUID varchar(80) default null");
				ps.executeImmediate(
					"alter table "+ STATE_TABLE_NAME +" add EventSeqKey int default 0");
				ps.executeImmediate(
					"alter table " + STATE_TABLE_NAME + " add callingCollabName varchar(255) default null");
			} else {
				throw new PersistentBusObjStateException(msg.generateMsg(2139, 6));
			}

			upgraded |= true;
		}
		
		  if (vzn != null && vzn.compareTo(new CxVersion(4, 1, 1)) < 0) {
					if(getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER){
						// Drop the indexes on the name columns before widening them, then recreate them
						if (ps.existsIndex(null,"CxPBusObjState", "PBusObjStateIndex11")){
							ps.executeImmediate("drop index " + STATE_TABLE_NAME + ".PBusObjStateIndex11");
						}
						if (ps.existsIndex(null,"CxPBusObjState", "PBusObjStateIndex12"))
						{
							ps.executeImmediate("drop index " + STATE_TABLE_NAME + ".PBusObjStateIndex12");
						}
						if (ps.existsIndex(null,"CxPBusObjState", "PBusObjStateIndex21"))
						{
							ps.executeImmediate("drop index " + STATE_TABLE_NAME + ".PBusObjStateIndex21");
						}
						if (ps.existsIndex(null,"CxPBusObjState", "PBusObjStateIndex22"))
						{
							ps.executeImmediate("drop index " + STATE_TABLE_NAME + ".PBusObjStateIndex22");
						}
						if (ps.existsIndex(null,"CxPBusObjState", "PBusObjStateIndex"))
						{
							ps.executeImmediate("drop index " + STATE_TABLE_NAME + ".PBusObjStateIndex");
						}							
						if (ps.existsIndex(null,"CxPBusObjState", "PBusObjStateIndex2"))
						{
							ps.executeImmediate("drop index " + STATE_TABLE_NAME + ".PBusObjStateIndex2");
						}
						if (ps.existsIndex(null,"CxPBusObjState", "PBusObjStateIndex3"))
						{
							ps.executeImmediate("drop index " + STATE_TABLE_NAME + ".PBusObjStateIndex3");
						}
						if (ps.existsIndex(null,"CxPBusObjState", "PBusObjStateIndex4"))
						{
							ps.executeImmediate("drop index " + STATE_TABLE_NAME + ".PBusObjStateIndex4");
						}
						
						ps.executeImmediate("alter table " + STATE_TABLE_NAME + " alter column connectorName varchar(255)");
						ps.executeImmediate("alter table " + STATE_TABLE_NAME + " alter column stateOwnerName varchar(255)");
					    
						if (!ps.existsIndex(null,"CxPBusObjState", "PBusObjStateIndex"))
						{
							ps.executeImmediate(
								"create unique clustered index "
									+ "PBusObjStateIndex on "
									+ STATE_TABLE_NAME
									+ "(stateOwnerName, connectorName, queueIndex)");
						}
						if (!ps.existsIndex(null,"CxPBusObjState", "PBusObjStateIndex2"))
						{
							ps.executeImmediate(
								"create unique index "
									+ "PBusObjStateIndex2 on "
									+ STATE_TABLE_NAME
									+ "(objectStatus, stateOwnerName, connectorName, queueIndex, failureDateTime)");
						}
						if (!ps.existsIndex(null,"CxPBusObjState", "PBusObjStateIndex3"))
						{
							ps.executeImmediate(
								"create index "
									+ "PBusObjStateIndex3 on "
									+ STATE_TABLE_NAME
									+ "(connectorName, objectStatus)");
						}
						if (!ps.existsIndex(null,"CxPBusObjState", "PBusObjStateIndex4"))
						{
							ps.executeImmediate(
								"create index "
									+ "PBusObjStateIndex4 on "
									+ STATE_TABLE_NAME
									+ "(connectorName, queueIndex, objectStatus)");
						}
						upgraded |= true;
					}

		      }

		if (upgraded) {
			insertVersion(STATE_TABLE_NAME, STATE_TABLE_VERSION_NUMBER);
			return upgraded;
		} else {
			CxVector v = new CxVector(1);
			v.addElement(STATE_TABLE_NAME);
			v.addElement(vzn.toString());
			v.addElement(STATE_TABLE_VERSION_NUMBER.toString());
			CxExceptionObject ceo = msg.generateMsg(2166, 8, v);
			throw new PersistentBusObjStateException(ceo);
		}
	}
	/**
	 * Upgrade the message table to the latest version
	 *@param PersistentSession
	 *@return boolean
	 */
	private boolean upgradeMessageTable(PersistentSession ps, CxVersion vzn) throws InterchangeExceptions {
		boolean upgraded = false;
		// tables older than v4.0 hold chunked messages; move them into blobs
		if (vzn.compareTo(new CxVersion(4, 0, 0)) < 0) {
			CxContext.log.logMsg(
				CxContext.msgs.generateMsg(
					5030,
					2,
					"event management",
					MESSAGE_TABLE_NAME));

			upgradeToBlobs(ps);

			// drop the old message table indices and create new ones
			String mti = null;
			if (getConfiguredDbms() == ConnectionCache.DB_ORACLE)
				mti = "PBusObjMessageIndex";
			else if (getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER)
				mti = MESSAGE_TABLE_NAME + ".PBusObjMessageIndex";
			ps.executeImmediate("drop index " + mti);

			if (vzn.compareTo(new CxVersion(2, 0, 3)) > 0)
				ps.executeImmediate("drop index " + mti + "2");

			addNewMessageTableIndices(ps);

			insertVersion(MESSAGE_TABLE_NAME, MESSAGE_TABLE_VERSION_NUMBER);
			upgraded = true;
		}
		
		if (vzn.compareTo(new CxVersion(4, 1, 1)) < 0) {
			if(getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER){
				if (ps.existsIndex(null,"CxPBusObjMessage", "PBusObjMessageIndex21"))
				{
				 ps.executeImmediate("drop index " + MESSAGE_TABLE_NAME + ".PBusObjMessageIndex21");	
				}
				if (ps.existsIndex(null,"CxPBusObjMessage", "PBusObjMessageIndex22"))
				{
				ps.executeImmediate("drop index " + MESSAGE_TABLE_NAME + ".PBusObjMessageIndex22");				
				}
				if (ps.existsIndex(null,"CxPBusObjMessage", "PBusObjMessageIndex2"))
				{
				ps.executeImmediate("drop index " + MESSAGE_TABLE_NAME + ".PBusObjMessageIndex2");
				}
				
				// Widen the name and message columns
				ps.executeImmediate("alter table " + MESSAGE_TABLE_NAME + " alter column connectorName varchar(255)");
				ps.executeImmediate("alter table " + MESSAGE_TABLE_NAME + " alter column stateOwnerName varchar(255)");
				ps.executeImmediate("alter table " + MESSAGE_TABLE_NAME + " alter column messageChunk nvarchar(255)");
				if (!ps.existsIndex(null,"CxPBusObjMessage", "PBusObjMessageIndex2"))
				{
				ps.executeImmediate(
				"create unique clustered index "
				+ "PBusObjMessageIndex2 on "
				+ MESSAGE_TABLE_NAME
				+ "(stateOwnerName, connectorName, queueIndex)");
				}
				upgraded |= true;
			}
			
		}
		
		return upgraded;
	}

	//-------------------------------------------------------------------------
	// Statement Executors
	//-------------------------------------------------------------------------

	/**
	 * Loads the working state instances, optionally only those of one state owner.
	 * @param objects receives the loaded states
	 * @param ownerName the state owner, or null for all owners
	 *
	 * @exception PersistentBusObjStateException the states could not be loaded
	 */
	public void load(CxVector objects, String ownerName) throws PersistentBusObjStateException {
		load(objects, ownerName, false);
	}

	public void load(CxVector objects, String ownerName, boolean includeFailed)
		throws PersistentBusObjStateException {
		PersistentSession ps = null;

		try {
			ps = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}
		try {
			CxVector args;
			if (ownerName != null) {
				args = new CxVector(2);
				args.addElement(ownerName);
				args.addElement(new Integer(1));
				ps.doService(PREDICATE_RETRIEVE, args);
			} else {
				args = new CxVector(1);
				args.addElement(new Integer(1));
				ps.doService(RETRIEVE_STATES, args);
			}
			while (ps.hasMoreElements()) {
				try {
					objects.addElement(new PersistentBusObjState((CxVector) ps.nextElement()));
				} catch (PersistentBusObjStateException pbose) {
					ps.release();
					throw pbose;
				}
			}
			if (includeFailed) {
				// also load the states in status 6
				if (ownerName != null) {
					args.setElementAt(new Integer(6), 1);
					ps.doService(PREDICATE_RETRIEVE, args);
				} else {
					args.setElementAt(new Integer(6), 0);
					ps.doService(RETRIEVE_STATES, args);
				}
				while (ps.hasMoreElements()) {
					try {
						objects.addElement(new PersistentBusObjState((CxVector) ps.nextElement()));
					} catch (PersistentBusObjStateException pbose) {
						ps.release();
						throw pbose;
					}
				}
			}
			ps.release();
		} catch (PersistentSessionException pse) {
			ps.release();
			CxExceptionObject ceo =
				msg.generateMsg(7029, 6, (ownerName == null ? " " : ownerName), pse.getMessage());
			throw new PersistentBusObjStateException(ceo);
		}
	}
	/**
	 * Loads the recovery states of a state owner or calling collaboration.
	 */
	public void loadRecoveryEventsByOwner(CxVector objects, String ownerName)
		throws PersistentBusObjStateException {
		PersistentSession ps = null;

		try {
			ps = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}
		try {
			CxVector args;
			args = new CxVector(1);
			args.addElement(ownerName);
			args.addElement(ownerName);
			ps.doService(RETRIEVE_BY_OWNER, args);

			while (ps.hasMoreElements()) {
				try {
					objects.addElement(new PersistentBusObjState((CxVector) ps.nextElement()));
				} catch (PersistentBusObjStateException pbose) {
					throw pbose;
				}
			}
		} catch (PersistentSessionException pse) {
			CxExceptionObject ceo =
				msg.generateMsg(7029, 6, (ownerName == null ? " " : ownerName), pse.getMessage());
			throw new PersistentBusObjStateException(ceo);
		} finally {
			ps.release();
		}
	}
	/**
	 * Loads the states of a state owner for the given queue indices.
	 * @param ownerName the state owner
	 * @param indices the queue indices to load
	 *
	 * @exception PersistentBusObjStateException the arguments are empty or the states could not be loaded
	 */
	public CxVector loadEventSet(String ownerName, int[] indices)
		throws PersistentBusObjStateException {
		CxVector objs = new CxVector();
		if ((ownerName == null) || (ownerName.length() == 0) || (indices == null) || (indices.length == 0))
			throw new PersistentBusObjStateException(
				msg.generateMsg(7029, 6, ownerName, "(" + indices + ")"));

		PersistentSession ps = null;

		try {
			ps = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}
		try {
			String prefix = "select * from CxPBusObjState where StateOwnerName = ? and QueueIndex in (";
			String suffix = ") order by QueueIndex";
			StringBuffer bf = new StringBuffer(2000);

			bf.insert(0, prefix);
			for (int i = 0; i < indices.length - 1; i++) {
				bf.insert(bf.length(), indices[i]);
				bf.insert(bf.length(), ',');
			}
			bf.insert(bf.length(), indices[indices.length - 1]);
			bf.insert(bf.length(), suffix);

			CxVector args = new CxVector(1);
			args.addElement(ownerName);
			ps.executeImmediate(bf.toString(), args);

			while (ps.hasMoreElements()) {
				try {
					objs.addElement(new PersistentBusObjState((CxVector) ps.nextElement()));
				} catch (PersistentBusObjStateException pbose) {
					ps.release();
					throw pbose;
				}
			}

			ps.release();
		} catch (PersistentSessionException pse) {
			ps.release();
			CxExceptionObject ceo =
				msg.generateMsg(7029, 6, (ownerName == null ? " " : ownerName), pse.getMessage());
			throw new PersistentBusObjStateException(ceo);
		}
		return objs;
	}

	/**
	 * Returns the highest queue index of a connector, or -1 if there is none.
	 */
	public int maxQueueIndexForConnector(String connectorName) throws PersistentBusObjStateException {
		PersistentSession ps = null;

		try {
			ps = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}

		try {
			CxVector v = new CxVector(1);
			v.addElement(connectorName);
			ps.doService(GET_LAST_QUEUE_INDEX_FOR_CONNECTOR, v);
			int retVal = -1;
			if (ps.hasMoreElements()) {
				CxVector vector = (CxVector) ps.nextElement();
				if (vector.elementAt(0) != null)
					retVal = ((Integer) vector.elementAt(0)).intValue();
			}
			ps.release();
			return retVal;

		} catch (PersistentSessionException e) {
			ps.release();
			CxExceptionObject ceo = msg.generateMsg(7029, 6, " ", e.getMessage());
			throw new PersistentBusObjStateException(ceo);
		}
	}

	/**
	 * Counts the joined state/message records matching the status and criteria.
	 */
	public int countUnresolvedEvents(int statusCriteria, String criteria) throws PersistentBusObjStateException {
		PersistentSession ps = null;

		try {
			ps = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}
		try {

			CxVector v = null;
			String clause = null;
			String join = null;
			if (statusCriteria == 0) {
				if (getConfiguredDbms() == ConnectionCache.DB_DB2)
					clause = " and rtrim(char(s.objectStatus)) in (?, ?, ?, ?, ?, ?) ";
				else
					clause = " and s.objectStatus in (?, ?, ?, ?, ?, ?) ";

				v = new CxVector(6);
				v.addElement(Integer.toString(2));
				v.addElement(Integer.toString(6));
				v.addElement(Integer.toString(4));
				v.addElement(Integer.toString(11));
				v.addElement(Integer.toString(9));
				v.addElement(Integer.toString(16));
			} else {
				// to access the logical database engine's objectStatus field we'll have
				// to convert it to a non-null character column
				if (getConfiguredDbms() == ConnectionCache.DB_DB2)
					clause = " and rtrim(char(s.objectStatus)) = ? ";
				else
					clause = " and s.objectStatus = ? ";

				v = new CxVector(1);
				v.addElement(Integer.toString(statusCriteria));
			}
			// init the state & message table join accessors
			initJoinAccessors();
			if (criteria.indexOf(" OR ") == -1) {
				ps.executeImmediate(
					new StringBuffer()
						.append(" select count(*) ")
						.append(JOIN_LOAD_FAILED_STATES_WITH_MESSAGE_ACCESSOR)
						.append(clause)
						.append(criteria)
						.toString(),
					v);
			} else {
				ps.executeImmediate(
					new StringBuffer()
						.append(" select distinct count(*) ")
						.append(JOIN_LOAD_FAILED_STATES_WITH_MESSAGE_ACCESSOR)
						.append(clause)
						.append(criteria)
						.toString(),
					v);
			}
			if (ps.hasMoreElements()) {
				Number n = (Number) ((CxVector) ps.nextElement()).firstElement();
				ps.release();
				return n.intValue();
			} else {
				ps.release();
				return 0;
			}
		} catch (PersistentSessionException pse) {
			ps.release();
			CxExceptionObject ceo = msg.generateMsg(7029, 6, " ", pse.getMessage());
			throw new PersistentBusObjStateException(ceo);
		}
	}

	/**
	 * Counts the state records matching the status and criteria.
	 */
	public int countEventsInStatus(int statusCriteria, String criteria)
		throws PersistentBusObjStateException {
		PersistentSession ps = null;

		try {
			ps = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}
		try {

			CxVector v = null;
			String clause = null;
			String join = null;
			if (statusCriteria == 0) {
				if (getConfiguredDbms() == ConnectionCache.DB_DB2)
					clause = " rtrim(char(s.objectStatus)) in (?, ?, ?, ?, ?, ?) ";
				else
					clause = " s.objectStatus in (?, ?, ?, ?, ?, ?) ";

				v = new CxVector(6);
				v.addElement(Integer.toString(2));
				v.addElement(Integer.toString(6));
				v.addElement(Integer.toString(9));
				v.addElement(Integer.toString(4));
				v.addElement(Integer.toString(11));
				v.addElement(Integer.toString(16));
			} else {
				// to access the logical database engine's objectStatus field we'll have
				// to convert it to a non-null character column
				if (getConfiguredDbms() == ConnectionCache.DB_DB2)
					clause = " rtrim(char(s.objectStatus)) = ? ";
				else
					clause = " s.objectStatus = ? ";

				v = new CxVector(1);
				v.addElement(Integer.toString(statusCriteria));
			}
			if (criteria.indexOf(" OR ") == -1) {
				ps.executeImmediate(
					new StringBuffer()
						.append(" select count(*) ")
						.append(" from CxPBusObjState s ")
						.append("where ")
						.append(clause)
						.append(criteria)
						.toString(),
					v);
			} else {
				ps.executeImmediate(
					new StringBuffer()
						.append(" select distinct count(*) ")
						.append(" from CxPBusObjState s ")
						.append("where ")
						.append(clause)
						.append(criteria)
						.toString(),
					v);
			}
			if (ps.hasMoreElements()) {
				Number n = (Number) ((CxVector) ps.nextElement()).firstElement();
				ps.release();
				return n.intValue();
			} else {
				ps.release();
				return 0;
			}
		} catch (PersistentSessionException pse) {
			ps.release();
			CxExceptionObject ceo = msg.generateMsg(7029, 6, " ", pse.getMessage());
			throw new PersistentBusObjStateException(ceo);
		}
	}

	/**
	* This is a join load on state table and message table
	* It creates new state objects,  populates them & adds to the vector
	*/
	public void loadWithMessage(
		int statusCriteria,
		CxVector objects,
		String criteria)
		throws PersistentBusObjStateException {
		loadWithMessage(statusCriteria, objects, criteria, 0);
	}
	public void loadWithMessage(
		int statusCriteria,
		CxVector objects,
		String criteria,
		int rowLimit)
		throws PersistentBusObjStateException {
		PersistentSession ps = null;
		PersistentSession psBlob = null ;

		try {
			ps = getConnection(0);
			psBlob = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}
		try {
			CxVector v = null;
			String clause = null;
			String join = null;
			if (statusCriteria == 0) {
				if (getConfiguredDbms() == ConnectionCache.DB_DB2)
					clause = " and rtrim(char(s.objectStatus)) in (?, ?, ?, ?, ?, ?) ";
				else
					clause = " and s.objectStatus in (?, ?, ?, ?, ?, ?) ";

				v = new CxVector(6);
				v.addElement(Integer.toString(2));
				v.addElement(Integer.toString(6));
				v.addElement(Integer.toString(9));
				v.addElement(Integer.toString(4));
				v.addElement(Integer.toString(11));
				v.addElement(Integer.toString(16));

			} else {
				// to access the logical database engine's objectStatus field we'll have
				// to convert it to a non-null character column
				if (getConfiguredDbms() == ConnectionCache.DB_DB2)
					clause = " and s.objectStatus = INT(?) ";
				else
					clause = " and s.objectStatus = ? ";

				v = new CxVector(1);
				v.addElement(Integer.toString(statusCriteria));
			}
			// init the state & message table join accessors
			initJoinAccessors();
			if (criteria.indexOf(" OR ") == -1) {
				ps.executeImmediate(
					new StringBuffer()
						.append(" select " + JOIN_LOAD_FAILED_STATES_RESULT_SET)
						.append(JOIN_LOAD_FAILED_STATES_WITH_MESSAGE_ACCESSOR)
						.append(clause)
						.append(criteria)
						.append(JOIN_LOAD_FAILED_STATES_WITH_CLAUSE)
						.toString(),
					v,rowLimit);
			} else {
				ps.executeImmediate(
					new StringBuffer()
						.append(" select distinct " + JOIN_LOAD_FAILED_STATES_RESULT_SET)
						.append(JOIN_LOAD_FAILED_STATES_WITH_MESSAGE_ACCESSOR)
						.append(clause)
						.append(criteria)
						.append(JOIN_LOAD_FAILED_STATES_WITH_CLAUSE)
						.toString(),
					v,rowLimit);
			}

			while (ps.hasMoreElements()) {
				PersistentBusObjState pbos = new PersistentBusObjState();
				try {
					pbos.mapFromVectorWithMessageAndFailure((CxVector) ps.nextElement(),psBlob);
					objects.addElement(pbos);
				} catch (PersistentBusObjStateException pbose) {
					psBlob.release();
					ps.release();
					throw pbose;
				}
			}
			ps.release();
			psBlob.release();
		} catch (PersistentSessionException pse) {
			ps.release();
			psBlob.release();
			CxExceptionObject ceo = CxContext.msgs.generateMsg(7029, 6, " ", pse.getMessage());
			throw new PersistentBusObjStateException(ceo, pse);
		}
	}

	/**
		 * Loads all working state instances from the database.
		 *
		 * @param objects receives the loaded states
		 * @exception PersistentBusObjStateException the states could not be loaded
		 */
	public void load(CxVector objects) throws PersistentBusObjStateException {
		load(objects, null);
	}

	/**
		 * Writes this state and its message using a new connection.
		 *
		 * @exception PersistentBusObjStateException Thrown if the write operation fails.
		 */
	public void write() throws PersistentBusObjStateException {
		PersistentSession ps = null;

		try {
			ps = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}

		try {
			write(ps);
			ps.release();
		} catch (PersistentBusObjStateException pe) {
			if (ps != null)
				ps.release();
			throw pe;
		} catch (InterchangeExceptions pe) {
			ps.release();
			throw new PersistentBusObjStateException(pe.getExceptionObject());
		}
	}

	/**
		 * Writes this state and its message using the given session.
		 *
		 * @param ps the session to write with
		 *
		 * @exception PersistentBusObjStateException Thrown if the write operation fails.
		 */
	public void write(PersistentSession ps) throws PersistentBusObjStateException {
		try {
			ps.doService(WRITE, mapToVector());
			writeStateMessage(ps);
		} catch (PersistentSessionException pse) {
			throw new PersistentBusObjStateException(pse.getExceptionObject(), pse);
		}
	}
	/**
	 * Writes the message of the object to the datasource.
	 *
	 * @exception PersistentBusObjStateException Thrown if the write operation fails.
	 */
	private void writeStateMessage(PersistentSession ps) throws PersistentBusObjStateException {
		PersistentBlob blb = null;

		try {
			if (stateMessage != null) {
				blb = new PersistentBlob("CxWipBlobs");
				blobID = blb.createBLOB(ps, stateMessage);
				ps.doService(INSERT_STATE_MESSAGE, mapToMessageVector());
			}
		} catch (java.lang.StringIndexOutOfBoundsException aiobe) {}
		catch (PersistentSessionException pse) {
			throw new PersistentBusObjStateException(pse.getExceptionObject(), pse);
		} catch (PersistentBlobException pbe) {
			throw new PersistentBusObjStateException(pbe.getExceptionObject(), pbe.getPersistentSessionExceptionObject());
		} catch (InterchangeExceptions pse) {
			throw new PersistentBusObjStateException(pse.getExceptionObject());
		}
	}


	/**
		 * Updates the status and failure time of this state and stores its message
		 * in a new or existing blob.
		 * @param PersistentSession
		 *
		 * @exception PersistentBusObjStateException Thrown if the update operation fails.
		 */
	public void update(PersistentSession ps) throws PersistentBusObjStateException {
		PersistentBlob stateMessageBlob = null;

		try {
			CxVector vec = new CxVector();
			vec.addElement(new Integer(stateStatus));
			vec.addElement(new java.sql.Timestamp(System.currentTimeMillis()));
			vec.addElement(stateOwnerName);
			vec.addElement(connectorName);
			vec.addElement(new Integer(queueIndex));
			ps.doService(UPDATE, vec);
				
		    //--- Update CxPBusObjMessage
			String sqMessage = null;

			if (stateMessage != null) {
				vec.removeAllElements();
				vec.addElement(stateOwnerName);
				vec.addElement(connectorName);
				vec.addElement(new Integer(queueIndex));
				
				blobID = ps.retrieveIdOrCount(GET_STATE_MESSAGE_BLOB_ID, vec); 
				stateMessageBlob = new PersistentBlob("CxWipBlobs");
				
				if(blobID > 0L) {
					stateMessageBlob.updateBLOB(ps,blobID,stateMessage);
				}
				else {
					blobID = stateMessageBlob.createBLOB(ps, stateMessage);
					ps.doService(INSERT_STATE_MESSAGE, mapToMessageVector());
				}
			}
		} catch (PersistentSessionException pse) {
			throw new PersistentBusObjStateException(pse.getExceptionObject(), pse);
		} catch (PersistentBlobException pbe) {
			throw new PersistentBusObjStateException(pbe.getExceptionObject(), pbe.getPersistentSessionExceptionObject());
		} catch (InterchangeExceptions pse) {
			throw new PersistentBusObjStateException(pse.getExceptionObject());
		}
	}

	/**
		 * updates the state records of a connector or a state owner
		 * in the state table
		 *
		 * @param PersistentSession
		 *
		 * @exception PersistentSessionException Thrown if the update operation fails.
		 */
	public void updateWIPState(PersistentSession ps, CxVector v, short scope)
		throws PersistentSessionException {
		if (scope == BY_CONNECTOR)
			ps.doService(UPDATE_RESUBMISSION_STATES_FOR_CONNECTOR, v);
		if (scope == BY_OWNER)
			ps.doService(UPDATE_RESUBMISSION_STATES_FOR_STATE_OWNER, v);
	}
	public int getWipRefCount(String conn, int qindex)
		throws PersistentSessionException, TempPersistentEntityException {
		PersistentSession ps = null;
		int retVal = 0;

		try {
			ps = getConnection(0);

			CxVector v = new CxVector();
			v.addElement(conn);
			v.addElement(new Integer(qindex));

			ps.doService(RETRIEVE_WIP_REF_COUNT, v);

			if (ps.hasMoreElements()) {
				CxVector tVec = (CxVector) ps.nextElement();
				retVal = ((Number) tVec.get(0)).intValue();
			}
		} finally {
			if (ps != null) {
				ps.release();
				ps = null;
			}
		}
		return retVal;
	}

	/**
		 * updates the status and UUID of the state identified by its keys.
		 *
		 * @param PersistentSession
		 *
		 * @exception PersistentBusObjStateException Thrown if the update operation fails.
		 */
	public void updateStatusByKeys(
		PersistentSession ps,
		int status,
		String connectorName,
		int queueIndex,
		String UUID,
		String stateOwnerName)
		throws PersistentBusObjStateException {
		try {
			CxVector vec = new CxVector();
			vec.addElement(new Integer(status));
			vec.addElement(UUID);
			vec.addElement(connectorName);
			vec.addElement(new Integer(queueIndex));
			vec.addElement(stateOwnerName);
			ps.doService(UPDATE_STATUS_BY_KEYS, vec);
		} catch (PersistentSessionException pse) {
			throw new PersistentBusObjStateException(pse.getExceptionObject(), pse);
		}
	}

	/**
		 * updates the business object level information of parked events.
		 * sets expiration date time
		 *
		 * @param PersistentSession
		 *
		 * @exception PersistentBusObjStateException Thrown if the update operation fails.
		 */
	public void setWorkflowExpirationDateTime(
		PersistentSession ps,
		String UUID,
		String connectorName,
		int queueIndex,
		String scenarioName,
		int scenarioState,
		String callingCollabName,
		String stateOwnerName,
		java.sql.Timestamp expirationDateTime,
		boolean responseWaiting)
		throws PersistentBusObjStateException {
		try {
			CxVector vec = new CxVector();
			vec.addElement(new Integer(responseWaiting ? 1 : 11));
			vec.addElement(new java.sql.Timestamp(System.currentTimeMillis()));
			vec.addElement(getSqlNullable(expirationDateTime));
			vec.addElement(getSqlNullable(scenarioName));
			vec.addElement(new Integer(scenarioState));
			vec.addElement(getSqlNullable(UUID));
			vec.addElement(getSqlNullable(callingCollabName));
			vec.addElement(connectorName);
			vec.addElement(new Integer(queueIndex));
			vec.addElement(stateOwnerName);
			ps.doService(SET_WORKFLOW_EXPIRATION_DATETIME, vec);
		} catch (PersistentSessionException pse) {
			throw new PersistentBusObjStateException(pse.getExceptionObject(), pse);
		}
	}

	/**
	 * Set the status of the waiting business object for the arrived response
	 */
	public boolean setWorkflowResponseArrival(
		String workflowUUID,
		String callingCollabName,
		String scenarioName,
		int scenarioState)
		throws InterchangeExceptions {
		boolean bRet = false;
		PersistentSession ps = null;

		try {
			ps = getConnection(0);
			int status =
				workflowUUID.endsWith("_T") ? 7 : 1;
			bRet =
				setWaitingWorkflowTo(
					ps,
					status,
					workflowUUID,
					callingCollabName,
					scenarioName,
					scenarioState);
		} finally {
			if (ps != null) {
				ps.release();
				ps = null;
			}
		}

		return bRet;
	}

	/**
	 * Set the status of the waiting business object for the arrived response
	 */
	public boolean setWorkflowResponseArrival(
		PersistentSession ps,
		String workflowUUID,
		String callingCollabName,
		String scenarioName,
		int scenarioState)
		throws PersistentBusObjStateException {

		int status =
			workflowUUID.endsWith("_T") ? 7 : 1;
		CxVector vec = new CxVector();
		vec.addElement(new Integer(status));
		vec.addElement(new java.sql.Timestamp(System.currentTimeMillis()));
		vec.addElement(workflowUUID);
		try {
			if (callingCollabName != null) {
				vec.addElement(callingCollabName);
				vec.addElement(scenarioName);
				vec.addElement(new Integer(scenarioState));
				ps.doService(SET_WAITING_WORKFLOW_EVENT_STATUS, vec);
			} else
				ps.doService(SET_INBOUND_WORKFLOW_EVENT_STATUS, vec);
			return ps.getUpdateCount() > 0;
		} catch (PersistentSessionException pse) {
			throw new PersistentBusObjStateException(pse.getExceptionObject(), pse);
		}
	}
	/**
	 * Checks if a particular workflow event with a UUID and associated expiry, awaiting a response exists or not
	 */
	public boolean existsWaitingWorkflowEvent(
		String workflowUUID,
		String callingCollabName,
		String scenarioName,
		int scenarioState)
		throws InterchangeExceptions {
		boolean bRet = false;
		PersistentSession ps = null;

		try {
			ps = getConnection(0);
			bRet =
				(this.getWaitingWorkflowEventCount(
					ps,
					workflowUUID,
					callingCollabName,
					scenarioName,
					scenarioState)
					> 0);
		} finally {
			if (ps != null) {
				ps.release();
				ps = null;
			}
		}

		return bRet;
	}
	/**
	 * returns a count of the waiting invokes waiting for a response
	 */
	private int getWaitingWorkflowEventCount(
		PersistentSession ps,
		String workflowUUID,
		String callingCollabName,
		String scenarioName,
		int scenarioState)
		throws InterchangeExceptions {
		int cnt = 0;
		CxVector vec = new CxVector();
		vec.addElement(workflowUUID);
		if (callingCollabName != null) {
			vec.addElement(callingCollabName);
			vec.addElement(scenarioName);
			vec.addElement(new Integer(scenarioState));
			cnt = (int) ps.retrieveIdOrCount(GET_WAITING_WORKFLOW_EVENT_COUNT, vec);
		} else
			cnt = (int) ps.retrieveIdOrCount(GET_INBOUND_WORKFLOW_EVENT_COUNT, vec);

		return cnt;
	}
	/**
	 * generic utility method to do the state transition
	 */
	private boolean setWaitingWorkflowTo(
		PersistentSession ps,
		int status,
		String workflowUUID,
		String callingCollabName,
		String scenarioName,
		int scenarioState)
		throws PersistentSessionException {
		CxVector vec = new CxVector();
		vec.addElement(new Integer(status));
		vec.addElement(new java.sql.Timestamp(System.currentTimeMillis()));
		vec.addElement(workflowUUID);
		if (callingCollabName != null) {
			vec.addElement(callingCollabName);
			vec.addElement(scenarioName);
			vec.addElement(new Integer(scenarioState));
			ps.doService(SET_WAITING_WORKFLOW_EVENT_STATUS, vec);
		} else
			ps.doService(SET_INBOUND_WORKFLOW_EVENT_STATUS, vec);
		return ps.getUpdateCount() > 0;
	}
	/**
	 * returns a list of the waiting events whose expiration time has passed, or null if there are none
	 */
	public List getExpiredWorkflowEvents() throws InterchangeExceptions {
		List l = null;
		PersistentSession ps = null;

		try {
			ps = getConnection(0);
			java.sql.Timestamp expirationDateTime = new java.sql.Timestamp(System.currentTimeMillis());
			CxVector vec = new CxVector();
			vec.addElement(expirationDateTime);
			ps.doService(RETRIEVE_EXPIRED_WORKFLOW_EVENTS, vec);
			while (ps.hasMoreElements()) {
				if (l == null)
					l = new ArrayList();
				l.add(new PersistentBusObjState((CxVector) ps.nextElement()));
			}
		} finally {
			if (ps != null) {
				ps.release();
				ps = null;
			}
		}

		return l;
	}

	/**
	 * updates all such events with a new expiration window
	 */

	public void resetWorkflowExpirationDateTime(long milliSeconds) throws InterchangeExceptions {
		PersistentSession ps = null;

		try {
			ps = getConnection(0);
			java.sql.Timestamp expirationDateTime = new java.sql.Timestamp(milliSeconds);
			CxVector vec = new CxVector();
			vec.addElement(expirationDateTime);
			vec.addElement(expirationDateTime);
			ps.doService(RESET_WORKFLOW_EXPIRATION_DATETIME, vec);
		} finally {
			if (ps != null) {
				ps.release();
				ps = null;
			}
		}
	}

	/**
		 * retrieves the state information corresponding to the response
		 * workflow uuid provided
		 *
		 * @param PersistentSession
		 *
		 * @exception InterchangeExceptions Thrown if the UUID is null or the retrieval fails.
		 */
	public boolean retrieveWorkflowResponse(PersistentSession ps, String UUID)
		throws InterchangeExceptions {
		if (UUID == null)
			throw new PersistentBusObjStateException(msg.generateMsg(38015, 6));

		boolean bRet = false;

		CxVector vec = new CxVector();
		vec.addElement(UUID);
		ps.doService(RETRIEVE_WORKFLOW_RESPONSE, vec);
		if (ps.hasMoreElements()) {
			mapFromVector((CxVector) ps.nextElement());
			bRet = true;
		}
		return bRet;
	}

	public boolean retrieveWorkflowResponse(String UUID) throws InterchangeExceptions {
		PersistentSession ps = null;
		boolean bRet = false;

		if (UUID == null)
			throw new PersistentBusObjStateException(msg.generateMsg(38015, 6));

		try {
			ps = getConnection(0);

			CxVector vec = new CxVector();
			vec.addElement(UUID);
			ps.doService(RETRIEVE_WORKFLOW_RESPONSE, vec);
			if (ps.hasMoreElements()) {
				mapFromVector((CxVector) ps.nextElement());
				bRet = true;
			}
		} finally {
			if (null != ps) {
				ps.release();
				ps = null;
			}
		}
		return bRet;
	}

	/**
	 * retrieves the waiting state of the given event from the state table
	 */
	public PersistentBusObjState retrieveWaitingWorkflow(
		String stateOwnerName,
		String connectorName,
		int queueIndex)
		throws InterchangeExceptions {
		PersistentSession ps = null;
		PersistentBusObjState pbos = null;

		try {
			ps = getConnection(0);
			CxVector v = new CxVector();
			v.addElement(stateOwnerName);
			v.addElement(connectorName);
			v.addElement(new Integer(queueIndex));
			ps.doService(RETRIEVE_WAITING_WORKFLOW_UUID, v);
			if (ps.hasMoreElements()) {
				CxVector vec = (CxVector) ps.nextElement();
				pbos = new PersistentBusObjState(vec);
			}
		} finally {
			if (ps != null) {
				ps.release();
				ps = null;
			}
		}

		return pbos;
	}

	/**
	 * This method sets the status the waiting workflow to be cancelled
	 */
	public boolean setWaitingWorkflowToCancel(PersistentBusObjState pbos, PersistentSession ps)
		throws InterchangeExceptions {
		int status =
			pbos.getUUID().endsWith("_T") ? 6 : 14;
		return setWaitingWorkflowTo(pbos, ps, status);
	}
	/**
	 * This method sets the status the waiting workflow to be timed out
	 */
	public boolean setWaitingWorkflowToTimeout(PersistentBusObjState pbos, PersistentSession ps)
		throws InterchangeExceptions {
		int status =
			pbos.getUUID().endsWith("_T")
				? 6
				: 13;
		return setWaitingWorkflowTo(pbos, ps, status);
	}
	private boolean setWaitingWorkflowTo(PersistentBusObjState pbos, PersistentSession ps, int status)
		throws InterchangeExceptions {
		if (setWaitingWorkflowTo(
			ps,
			status,
			pbos.getUUID(),
			pbos.getCallingCollabName(),
			pbos.getScenarioName(),
			pbos.getScenarioState())) {

			pbos.setStatus(status);
			return true;
		} else
			return false;
	}
	/**
		 * removes this state record, leaving its message in place
		 *
		 * @param PersistentSession
		 *
		 * @exception PersistentBusObjStateException Thrown if the delete operation fails
		 *   or no record was deleted.
		 */
	public void deleteWithoutMessage(PersistentSession ps) throws PersistentBusObjStateException {
		int upCount = 0;

		try {
			CxVector v = new CxVector();
			v.addElement(stateOwnerName);
			v.addElement(connectorName);
			v.addElement(new Integer(queueIndex));
			ps.doService(DELETE, v);
			upCount = ps.getUpdateCount();
		} catch (PersistentSessionException pse) {
			throw new PersistentBusObjStateException(pse.getExceptionObject(), pse);
		}
		if (upCount <= 0)
			throw new PersistentBusObjStateException(
				msg.generateMsg(
					2117,
					6,
					"persistent business object state",
					stateOwnerName + ":" + connectorName,
					""));
	}
	/**
		 * removes this state record together with its message and message blob
		 *
		 * @param PersistentSession
		 *
		 * @exception PersistentBusObjStateException Thrown if the delete operation fails
		 *   or no record was deleted.
		 */
	public void delete(PersistentSession ps) throws PersistentBusObjStateException {
		try {
			int upCount = 0;
			PersistentBlob stateMessageBlob = null;

			CxVector v = new CxVector();
			v.addElement(stateOwnerName);
			v.addElement(connectorName);
			v.addElement(new Integer(queueIndex));
			ps.doService(DELETE, v);
			upCount = ps.getUpdateCount();
			if (upCount <= 0) {
				throw new PersistentBusObjStateException(
					msg.generateMsg(
						2117,
						6,
						"persistent business object state",
						stateOwnerName + ":" + connectorName,
						""));
			}
			stateMessageBlob = new PersistentBlob("CxWipBlobs");
			String sqMessage =
				ps.replaceParms(SQUERY_STATE_MESSAGE_FOR_OWNER_AND_CONNECTOR, v);
			stateMessageBlob.deleteBLOB(ps, sqMessage);
			ps.doService(DELETE_STATE_MESSAGE, v);
		} catch (InterchangeExceptions pse) {
			throw new PersistentBusObjStateException(
				msg.generateMsg(
					2117,
					6,
					"persistent business object state",
					stateOwnerName + ":" + connectorName,
					pse.getMessage()));
		}
	}

	/**
	 * Delete the state for the given state owner,connector name and queueindex
	 *@param PersistentSession ps
	 *@param String stateOwnerName
	 *@param String connectorName
	 *@param int queueIndex
	 **/
	public void delete(
		PersistentSession ps,
		String stateOwnerName,
		String connectorName,
		int queueIndex)
		throws PersistentBusObjStateException {
		try {
			int upCount = 0;
			PersistentBlob stateMessageBlob = null;

			CxVector v = new CxVector();
			v.addElement(stateOwnerName);
			v.addElement(connectorName);
			v.addElement(new Integer(queueIndex));
			ps.doService(DELETE, v);
			upCount = ps.getUpdateCount();
			if (upCount <= 0) {
				throw new PersistentBusObjStateException(
					msg.generateMsg(
						2117,
						6,
						"persistent business object state",
						stateOwnerName + ":" + connectorName,
						""));
			}
			stateMessageBlob = new PersistentBlob("CxWipBlobs");
			String sqMessage =
				ps.replaceParms(SQUERY_STATE_MESSAGE_FOR_OWNER_AND_CONNECTOR, v);
			stateMessageBlob.deleteBLOB(ps, sqMessage);
			ps.doService(DELETE_STATE_MESSAGE, v);
		} catch (InterchangeExceptions pse) {
			throw new PersistentBusObjStateException(
				msg.generateMsg(
					2117,
					6,
					"persistent business object state",
					this.stateOwnerName + ":" + this.connectorName,
					pse.getMessage()));
		}
	}

	/**
	 * Returns the number of persistent state records for a particular
	 * connector, queue index and status
	 */
	public int howManyFailedEventRecords(String connector, int queueIndex, int status) throws PersistentBusObjStateException {
		int count = 0;
		PersistentSession ps = null;

		try {
			ps = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}
		CxVector v = new CxVector(3);
		v.addElement(connector);
		v.addElement(new Integer(queueIndex));
		v.addElement(new Integer(status));
		try {
			ps.doService(COUNT_PRED_STATES, v);
			if (ps.hasMoreElements()) {
				Number n = (Number) ((CxVector) ps.nextElement()).firstElement();
				ps.release();
				return n.intValue();
			} else {
				ps.release();
				return 0;
			}
		} catch (PersistentSessionException pse) {
			ps.release();
			throw new PersistentBusObjStateException(pse.getExceptionObject());
		}
	}

	/**
		 * Returns the number of persistent state records for a particular
		 * connector and queue index
		 */
	public int howManyStateRecords(String connector, int queueIndex) throws PersistentBusObjStateException {
		int count = 0;
		PersistentSession ps = null;

		try {
			ps = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}
		CxVector v = new CxVector(2);
		v.addElement(connector);
		v.addElement(new Integer(queueIndex));
		try {
			ps.doService(COUNTSTATES, v);
			if (ps.hasMoreElements()) {
				Number n = (Number) ((CxVector) ps.nextElement()).firstElement();
				ps.release();
				return n.intValue();
			} else {
				ps.release();
				return 0;
			}
		} catch (PersistentSessionException pse) {
			ps.release();
			throw new PersistentBusObjStateException(pse.getExceptionObject());
		}
	}

	/**
	 * retrieves the working states of a given connector
	 */
	public void statesForConnector(CxVector cv, String connector)
		throws PersistentBusObjStateException {
		PersistentSession ps = null;

		try {
			ps = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}
		try {
			CxVector args = new CxVector(1);
			args.addElement(connector);
			args.addElement(new Integer(1));

			ps.doService(RETRIEVE_STATES_FOR_CONNECTOR, args);
			while (ps.hasMoreElements()) {
				try {
					cv.addElement(new PersistentBusObjState((CxVector) ps.nextElement()));
				} catch (PersistentBusObjStateException pbose) {
					ps.release();
					throw pbose;
				}
			}
			ps.release();
		} catch (PersistentSessionException pse) {
			ps.release();
			CxExceptionObject ceo =
				msg.generateMsg(7029, 6, connector, pse.getMessage());
			throw new PersistentBusObjStateException(ceo);
		}
	}

	/**
	 * get count of events for owner, optionally restricted to a status
	 */
	public int getEventCountForOwnerForStatus(int objState, String owner)
		throws PersistentBusObjStateException {
		PersistentSession ps = null;
		int count = 0;

		try {
			ps = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}
		try {
			CxVector args = null;
			args = new CxVector(0);
			args.addElement(owner);
			if (objState == -1)
				ps.doService(COUNT_EVENTS_BY_OWNER, args);
			else if (objState == 0)
				ps.doService(COUNT_ANY_UNRESOLVED_EVENTS_BY_OWNER, args);
			else {
				args.addElement(new Integer(objState));
				ps.doService(COUNT_EVENTS_BY_OWNERSTATE, args);
			}
			if (ps.hasMoreElements()) {
				count = ((Number) ((CxVector) ps.nextElement()).firstElement()).intValue();
				return count;
			} else
				return 0;
		} catch (PersistentSessionException pse) {
			CxExceptionObject ceo = msg.generateMsg(7029, 6, " ", pse.getMessage());
			throw new PersistentBusObjStateException(ceo);
		} finally {
			ps.release();
		}
	}

	/**
		 * returns the business object name for this state
		*/
	public String getBusObjName() {
		return busObjName;
	}
	/**
	 * returns the business object verb for this state
	*/
	public String getBusObjVerb() {
		return busObjVerb;
	}
	/**
		 * returns the failure date time for this state
		*/
	public String getFailureDateTime() {
		return failureDateTime;
	}

	/**
		 * returns the expiration date time for this state
		*/
	public String getExpirationDateTime() {
		return expirationDateTime;
	}
	/**
	 * returns the scenario name for this state
	*/
	public String getScenarioName() {
		return scenarioName;
	}
	/**
		 * returns the scenario state for this state
		*/
	public int getScenarioState() {
		return scenarioState;
	}

	/**
		 * returns the uuid for this state
		*/
	public String getUUID() {
		return uuid;
	}
	/*
		 * sets the uuid for this state
		*/
	public void setUUID(String uuid) {
		this.uuid = uuid;
	}

	/**
		 * Returns the working persistent state records for a particular
		 * connector and queue index
		 */
	public void getStateForConnectorAndQueueIndex(
		CxVector stateV,
		String connector,
		int queueIndex)
		throws PersistentBusObjStateException {
		PersistentSession ps = null;

		try {
			ps = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}
		try {
			CxVector args = new CxVector(3);
			args.addElement(connector);
			args.addElement(new Integer(queueIndex));
			args.addElement(new Integer(1));
			ps.doService(GET_STATE_FOR_CONNECTOR_AND_QUEUE_INDEX, args);
			while (ps.hasMoreElements()) {
				try {
					stateV.addElement(new PersistentBusObjState((CxVector) ps.nextElement()));
				} catch (PersistentBusObjStateException pbose) {
					ps.release();
					throw pbose;
				}
			}
			ps.release();
		} catch (PersistentSessionException pse) {
			ps.release();
			CxExceptionObject ceo =
				msg.generateMsg(7029, 6, connector, pse.getMessage());
			throw new PersistentBusObjStateException(ceo);
		}
	}
	/**
	 * Checks the persistent state for an unresolved record
	 * for a particular connector and queue index
	 */
	public boolean isItAnUnresolvedEvent(String connector, int queueIndex)
		throws PersistentBusObjStateException {
		PersistentSession ps = null;
		boolean retVal = false;

		try {
			ps = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}
		try {
			CxVector v = new CxVector(8);
			v.addElement(connector);
			v.addElement(new Integer(queueIndex));
			v.addElement(new Integer(2));
			v.addElement(new Integer(6));
			v.addElement(new Integer(9));
			v.addElement(new Integer(4));
			v.addElement(new Integer(11));
			v.addElement(new Integer(16));

			ps.doService(UNRESOLVED_EVENTS_FOR_CONNECTOR_AND_QUEUE_INDEX, v);
			if (ps.hasMoreElements()) {
				retVal = true;
			}
		} catch (PersistentSessionException e) {
			CxExceptionObject ceo = msg.generateMsg(7029, 6, connector, e.getMessage());
			throw new PersistentBusObjStateException(ceo);
		} finally {
			ps.release();
		}
		return retVal;
	}

	/**
	 * method will be used to stop the flow of already intransit runtime events
	 */
	public boolean isItAnInTransitRuntimeEvent(String connector, int queueIndex)
		throws PersistentBusObjStateException {
		PersistentSession ps = null;
		boolean retVal = false;

		try {
			ps = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}
		try {
			CxVector v = new CxVector(6);
			v.addElement(connector);
			v.addElement(new Integer(queueIndex));
			v.addElement(new Integer(7));
			ps.doService(INTRANSIT_RUNTIME_EVENTS_FOR_CONNECTOR_AND_QUEUE_INDEX, v);
			if (ps.hasMoreElements()) {
				retVal = true;
			}
			ps.release();
		} catch (PersistentSessionException e) {
			ps.release();
			CxExceptionObject ceo = msg.generateMsg(7029, 6, connector, e.getMessage());
			throw new PersistentBusObjStateException(ceo);
		}
		return retVal;
	}

	//-------------------------------------------------------------------------
	// Mapping
	//-------------------------------------------------------------------------
	/**
	 * Maps a state table row to this object.
	 */
	private void mapFromVector(CxVector values) throws PersistentBusObjStateException {
		int index = 0;

		try {
			stateOwnerName = (String) values.elementAt(index++);
			connectorName = (String) values.elementAt(index++);
			queueIndex = ((Integer) values.elementAt(index++)).intValue();
			Integer i = (Integer) values.elementAt(index++);
			stateStatus = i != null ? i.intValue() : 1;
			java.sql.Timestamp d = (java.sql.Timestamp) values.elementAt(index++);
			failureDateTime = d == null ? null : d.toString();
			java.sql.Timestamp e = (java.sql.Timestamp) values.elementAt(index++);
			expirationDateTime = e == null ? null : e.toString();
			scenarioName = (String) values.elementAt(index++);
			scenarioState = ((Integer)values.elementAt(index++)).intValue();
			uuid = (String)values.elementAt(index++);
			eventSeqKey = ((Integer)values.elementAt(index++)).intValue();
			callingCollabName = (String) values.elementAt(index++);
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			CxExceptionObject ceo = msg.generateMsg(2001, 8, "CxPBusObjState");
			ceo.setExceptionStackString(aioobe);
			throw new PersistentBusObjStateException(ceo);
		}
	}
	/**
	 * Maps message values from a data source representation to a
	 * Java object.
	 *
	 * @param values a message table row, read from its second column on.
	 */
	private void mapMsgFromVector(CxVector values) throws PersistentBusObjStateException {
		int index = 1;

		try {
			stateMessage = (String) values.elementAt(index++);
			stateOwnerName = (String) values.elementAt(index++);
			connectorName = (String) values.elementAt(index++);
			queueIndex = ((Integer) values.elementAt(index++)).intValue();
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			CxExceptionObject ceo = msg.generateMsg(2001, 8, "CxPBusObjState");
			ceo.setExceptionStackString(aioobe);
			throw new PersistentBusObjStateException(ceo);
		}
	}
	/**
	 * Maps values from a data source representation to a
	 * Java object.
	 *
	 * @param values a data source representation of the column values for this object.
	 **/
	private void mapFromVectorWithMessageAndFailure(CxVector values, PersistentSession psBlob)
		throws PersistentBusObjStateException {
		int index = 0;
		long  lBlobId = 0L;

		try {
			stateOwnerName = (String) values.elementAt(index++);
			connectorName = (String) values.elementAt(index++);
			queueIndex = ((Integer) values.elementAt(index++)).intValue();
			stateStatus = ((Integer) values.elementAt(index++)).intValue();
			// message stuff
			String stChunk = (String) values.elementAt(index++);
			if (stChunk != null && stChunk.trim().length() > 0) {
				lBlobId = Long.parseLong(stChunk);
			}
			if (lBlobId != 0) {
				stateMessage = (new PersistentBlob("CxWipBlobs")).retrieveBLOB(psBlob, lBlobId);
			}
			if(stateMessage == null){ //If we cannot find the message for any reason, set statemessage to an empty string
					stateMessage = "";
			}
			// business object stuff
			busObjName = (String) values.elementAt(index++);
			busObjVerb = (String) values.elementAt(index++);
			java.sql.Timestamp d = (java.sql.Timestamp) values.elementAt(index++);
			failureDateTime = d == null ? null : d.toString();
			java.sql.Timestamp e = (java.sql.Timestamp) values.elementAt(index++);
			expirationDateTime = e == null ? null : e.toString();
			scenarioName = (String) values.elementAt(index++);
			scenarioState = ((Integer)values.elementAt(index++)).intValue();
			uuid = (String)values.elementAt(index++);
			callingCollabName = (String) values.elementAt(index++);
		} catch (ArrayIndexOutOfBoundsException aioobe) {
			CxExceptionObject ceo = msg.generateMsg(2001, 8, "CxPBusObjState");
			ceo.setExceptionStackString(aioobe);
			throw new PersistentBusObjStateException(ceo);
		} catch (InterchangeExceptions ie) {
			CxExceptionObject ceo = msg.generateMsg(2001, 8, "CxPBusObjState");
			ceo.setExceptionStackString(ie);
			throw new PersistentBusObjStateException(ceo);
		}
	}

	/**
	 * Maps values from a Java object to a data source
	 * representation.
	 */
	private CxVector mapToVector() {
		CxVector values = new CxVector();
		values.addElement(stateOwnerName);
		values.addElement(connectorName);
		values.addElement(new Integer(queueIndex));
		values.addElement(new Integer(stateStatus));
		values.addElement(new java.sql.Timestamp(System.currentTimeMillis()));
		java.sql.Timestamp t = null;
		try{
			if(expirationDateTime != null){
				t = Timestamp.valueOf(expirationDateTime);
			}
		}
		catch(IllegalArgumentException ile){
			//Ignore & Continue ....
		}

		values.addElement(getSqlNullable(t));
		values.addElement(getSqlNullable(scenarioName));
		values.addElement(new Integer(scenarioState));
		values.addElement(getSqlNullable(uuid));
		values.addElement(new Integer(eventSeqKey));
		values.addElement(getSqlNullable(callingCollabName));
		return values;
	}
	/**
	 * Maps values from a Java object to a data source
	 * representation.
	 */
	private CxVector mapToMessageVector() {
		CxVector values = new CxVector();
		values.addElement(new Integer(0));
		values.addElement(Long.toString(blobID));
		values.addElement(stateOwnerName);
		values.addElement(connectorName);
		values.addElement(new Integer(queueIndex));

		return values;
	}

	/**
	 * returns the stateOwnerName attribute.
	 *
	 * @return String The stateOwnerName value
	 */

	public String getStateOwnerName() {
		return stateOwnerName;
	}

	/**
	 * sets the stateOwnerName attribute.
	 *
	 * @param id The stateOwnerName value
	 */
	public void setStateOwnerName(String id) {
		stateOwnerName = id;
	}

	/**
	 * returns the connectorName attribute.
	 *
	 * @return String The connectorName value
	 */

	public String getConnectorName() {
		return connectorName;
	}

	/**
	 * sets the connectorName attribute.
	 *
	 * @param id The connectorName value
	 */

	public void setConnectorName(String id) {
		connectorName = id;
	}

	/**
	 * returns the queueIndex attribute.
	 *
	 * @return int The queueIndex
	 */
	public int getQueueIndex() {
		return queueIndex;
	}
	/**
	 * sets the queueIndex attribute.
	 *
	 * @param i The queueIndex value
	 */

	public void setQueueIndex(int i) {
		queueIndex = i;
	}

	/**
		 * sets the status attribute.
		 *
		 * @param status The status
		 */
	public void setStatus(int status) {
		stateStatus = status;
	}

	/**
		 * returns the status attribute.
		 *
		 * @return int The status
		 */
	public int getStatus() {
		return stateStatus;
	}

	public int getEventSeqKey(){
		return eventSeqKey;
	}

	public void setEventSeqKey(int seq){
		eventSeqKey = seq;
	}

	/**
		 * sets the message attribute.
		 *
		 * @param msg message information
		 */
	public void setMessage(String msg) {
		stateMessage = msg;
	}

	/**
		 * gets BO message attribute.
		 *
		 * @return message information
		 */
	public String getMessage() {
		return stateMessage;
	}
	/**
	 * Gets the calling collaboration name
	 */
	public String getCallingCollabName() {
		return callingCollabName;
	}
	/**
	 * Sets the calling collaboration name
	 */
	public void setCallingCollabName(String name) {
		callingCollabName = name;
	}
	/**
	 * Retrieve all owner names and calling collaboration names from state table
	 */
	public void getAllStateOwnerNames(CxVector cv)
		throws PersistentBusObjStateException {
		PersistentSession ps = null;

		try {
			ps = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}
		try {
			ps.doService(ALL_DISTINCT_STATE_OWNER_NAMES);
			while (ps.hasMoreElements()) {
				CxVector cv1 = (CxVector) ps.nextElement();
				if (cv1.elementAt(0) != null)
					cv.addElement((String) cv1.elementAt(0));
			}
			ps.doService(ALL_DISTINCT_CALLING_COLLAB_NAMES);
			while (ps.hasMoreElements()) {
				CxVector cv1 = (CxVector) ps.nextElement();
				String collabName = (String) cv1.elementAt(0);
				if ((collabName != null) && (!cv.contains(collabName)))
					cv.addElement(collabName);
			}
		} catch (PersistentSessionException pse) {
			CxExceptionObject ceo = msg.generateMsg(7029, 6, " ", pse.getMessage());
			throw new PersistentBusObjStateException(ceo);
		} finally {
			ps.release();
		}
	}

	/**
	 * This method moves previous message chunk data into blobs.
	 */
	private void upgradeToBlobs(PersistentSession ps) throws PersistentBusObjStateException {
		int dd = getConfiguredDbms();

		CxVector args = new CxVector();
		CxVector objects = new CxVector();
		String predMessageNotSet = null; // for message_chunk != '' or message_chunk is not null
		String predMessageIsSet = null; // for message_chunk = '' or message_chunk is null
		PersistentBusObjState tempState = null;
		try {
			if (dd == ConnectionCache.DB_SQL_SERVER) {
				predMessageNotSet = " messageChunk != '' ";
				predMessageIsSet = " messageChunk = '' ";
			} else if (dd == ConnectionCache.DB_ORACLE) {
				predMessageNotSet = " messageChunk is not null ";
				predMessageIsSet = " messageChunk is null ";
			}
			ps.executeImmediate(
				"select * from "
					+ MESSAGE_TABLE_NAME
					+ " where "
					+ predMessageNotSet
					+ " order by stateOwnerName, "
					+ " connectorName, queueIndex, messageIndex");
			reconstituteMsgChunks(ps, objects);

			if (objects.size() > 0) {
				PersistentBlob tMessageBlob = new PersistentBlob("CxWipBlobs");
				tMessageBlob.initAccessors();
				tMessageBlob.registerAccessors(ps);
				tempState = (PersistentBusObjState) objects.firstElement();
				tempState.initAccessors();
				tempState.registerAccessors(ps);
				tempState.initSpecialAccessors(); // for msg table & accessors
				tempState.registerSpecialAccessors(ps);

				Enumeration states = objects.elements();
				while (states.hasMoreElements()) {
					tempState = (PersistentBusObjState) states.nextElement();
					args.removeAllElements();
					args.addElement(tempState.stateOwnerName);
					args.addElement(tempState.connectorName);
					args.addElement(new Integer(tempState.queueIndex));
					ps.executeImmediate(
						"delete from "
							+ MESSAGE_TABLE_NAME
							+ " where stateOwnerName = ? "
							+ " and connectorName = ? and queueIndex = ?",
						args);
					tempState.blobID = tMessageBlob.createBLOB(ps, tempState.stateMessage);
					args.removeAllElements();
					args.addElement(new Integer(0));
					args.addElement(Long.toString(tempState.blobID));
					args.addElement(tempState.stateOwnerName);
					args.addElement(tempState.connectorName);
					args.addElement(new Integer(tempState.queueIndex));
					ps.doService(INSERT_STATE_MESSAGE, args);
					tempState = null;
				}
			}

			ps.executeImmediate(
				"update " + MESSAGE_TABLE_NAME + " set messageChunk = '0' where " + predMessageIsSet);
		} catch (InterchangeExceptions ie) {
			CxVector argo = new CxVector(2);
			argo.addElement(MESSAGE_TABLE_NAME);
			argo.addElement(ie.getMessage());
			throw new PersistentBusObjStateException(CxContext.msgs.generateMsg(2164, 6, argo));
		}
	}

	/**
		 * This method walks through resultset which is ordered by state/connector/queueindex/chunkNo, looking for
		 * state objects with  states, and reconstitutes them from msgChunks
		 */
	private void reconstituteMsgChunks(PersistentSession ps, CxVector objects)
		throws PersistentBusObjStateException {
		PersistentBusObjState tempState = null;

		try {
			while (ps.hasMoreElements()) {
				CxVector vector = (CxVector) ps.nextElement();
				if (tempState == null
					|| (!rowIsForMsgObject(tempState, vector))) { // no match .. so we're positioned at the next state, because ordering is as above!
					tempState = new PersistentBusObjState(vector, true);
					objects.addElement(tempState);
				} else {
					tempState.appendChunkToStateMessage(vector);
				}
			}
		} catch (PersistentSessionException tpe) {
			CxVector argo = new CxVector(2);
			argo.addElement(MESSAGE_TABLE_NAME);
			argo.addElement(tpe.getMessage());
			throw new PersistentBusObjStateException(CxContext.msgs.generateMsg(2164, 6, argo));
		}catch (ArrayIndexOutOfBoundsException aiobe) {
								CxVector argo = new CxVector(2);
								argo.addElement(MESSAGE_TABLE_NAME);
								argo.addElement(aiobe.getMessage());
								throw new PersistentBusObjStateException(msg.generateMsg(2164, 6, argo));
			}
	}

	/**
	 * Append the message chunk to the already constructed stateMessage
	 *@param the resultset returned by querying messages table
	 *
	 */
	private void appendChunkToStateMessage(CxVector vCur1)
		throws PersistentBusObjStateException {
		try {
			String sMsg = (String) vCur1.elementAt(1);
			int sMsgLen = sMsg.length();
			// now remove the DELIM character
			if (sMsg.charAt(sMsgLen - 1) == DELIM.charAt(0))
				sMsg = sMsg.substring(0, sMsgLen -1);
			stateMessage = stateMessage + sMsg;
		} catch (ArrayIndexOutOfBoundsException ae) {
			CxExceptionObject ceo = msg.generateMsg(2164, 8, MESSAGE_TABLE_NAME, ae.toString());
			ceo.setExceptionStackString(ae);
			throw new PersistentBusObjStateException(ceo);
		}
	}

	/**
	* This method compares the state object fields and the fields in the current row
	* and returns true if both are for the same entity
	*/
	private boolean rowIsForMsgObject(PersistentBusObjState tempState, CxVector vCur)
		throws PersistentBusObjStateException {
		int i = 2, rowQueueIndex = 0;
		String connName = null, rowConnName = null;
		String owName = null, rowOwName = null;

		try {
			rowOwName = (String) vCur.elementAt(i++);
			rowConnName = (String) vCur.elementAt(i++);
			rowQueueIndex = ((Integer) vCur.elementAt(i++)).intValue();
		} catch (ArrayIndexOutOfBoundsException ae) {
			CxExceptionObject ceo = msg.generateMsg(2164, 8, MESSAGE_TABLE_NAME, ae.toString());
			ceo.setExceptionStackString(ae);
			throw new PersistentBusObjStateException(ceo);
		}

		if (rowConnName.equals(tempState.connectorName)
			&& rowOwName.equals(tempState.stateOwnerName)
			&& rowQueueIndex == tempState.getQueueIndex())
			return true;
		else
			return false;
	}

	/**
	 * Sets the state reference counts of the WIP keys from the sorted queue indices
	 * of each connector in stateOwnerHash.
	 */

	public void howManyStateRecords(HashMap stateOwnerHash, Hashtable connEventHash)
		throws PersistentBusObjStateException {
		PersistentSession ps = null;

		try {
			ps = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}
		CxVector v = new CxVector(1);
		CxVector temp = null;
		int startqindex = 0, refcount = 0;

		Object[] keys = stateOwnerHash.keySet().toArray();

		try {
			for (int i = 0; i < stateOwnerHash.size(); i++) {
				v.addElement(keys[i].toString());
				temp = (CxVector) stateOwnerHash.get(keys[i]);
				ps.doService(RETRIEVE_ALL_EVENTS_SORTED, v);

				while (ps.hasMoreElements()) {
					CxVector t = (CxVector) ps.nextElement();
					Integer qin = (Integer) t.firstElement();
					if (!temp.contains(qin))
						continue;
					if (startqindex == 0)
						refcount++;
					else if (startqindex == qin.intValue())
						refcount++;
					else {
						WIPKey tkey = (WIPKey) connEventHash.get(keys[i].toString() + startqindex);
						if (tkey != null)
							tkey.setStateRefCount(refcount);
						refcount = 1;
					}
					startqindex = qin.intValue();
				}
				WIPKey tkey = (WIPKey) connEventHash.get(keys[i].toString() + startqindex);
				if (tkey != null)
					tkey.setStateRefCount(refcount);
				refcount = 0;
				v.removeAllElements();
			}
			ps.release();
		} catch (PersistentSessionException pse) {
			ps.release();
			throw new PersistentBusObjStateException(pse.getExceptionObject());
		} catch (Exception e) {
			e.printStackTrace();
			ps.release();
			throw new PersistentBusObjStateException(e.toString());
		}
	}

	/**
	 * Returns the persistent state record in status 12 for a particular
	 * connector and queue index, or null if there is none
	 */
	public PersistentBusObjState getPBStateForLLBPResponse(String connector, int queueIndex)
		throws PersistentBusObjStateException {
		PersistentSession ps = null;
		PersistentBusObjState pbos = null;
		try {
			ps = getConnection(0);
		} catch (InterchangeExceptions ie) {
			throw new PersistentBusObjStateException(ie.getExceptionObject());
		}
		try {
			CxVector args = new CxVector(3);
			args.addElement(connector);
			args.addElement(new Integer(queueIndex));
			args.addElement(new Integer(12));
			ps.doService(GET_STATE_FOR_CONNECTOR_AND_QUEUE_INDEX, args);
			if (ps.hasMoreElements()) {
				try {
					pbos = new PersistentBusObjState((CxVector) ps.nextElement());
				} catch (PersistentBusObjStateException pbose) {
					ps.release();
					throw pbose;
				}
			}
			ps.release();
		} catch (PersistentSessionException e) {
			ps.release();
			CxExceptionObject ceo = msg.generateMsg(7029, 6, connector, e.getMessage());
			throw new PersistentBusObjStateException(ceo);
		}
		return pbos;
	}

	/**
		 * returns the state ref count for this connector and queue index
		*/
	public int getWipRefCount(
		String conn,
		int qindex,
		PersistentSession ps)
		throws PersistentSessionException, TempPersistentEntityException 
	{	
		// Retry parameters
		int deadlockToleranceLimit = CxConfig.getDeadlockRetryCount();
		int retryInterval = CxConfig.getDeadlockRetryInterval();
		int backoffTime = 0;
		int retval = 0;
		int retry=0 ;

		while (retry == 0 || retry < deadlockToleranceLimit)
		{	
		  retry++;
		  backoffTime = retryInterval * retry;

		  try 
		  {
			
			CxVector v = new CxVector();
			v.addElement(conn);
			v.addElement(new Integer(qindex));
	
			ps.doService(RETRIEVE_WIP_REF_COUNT, v);
	
			if (ps.hasMoreElements()) {
				CxVector tVec = (CxVector) ps.nextElement();
				retval = ((Number) tVec.get(0)).intValue();
			}
			return (retval) ;
			
		  }		
		  catch(PersistentSessionException pse) 
		  {
			// Log the exception and rollback.
			try
			{
				CxContext.log.logMsg(
							CxContext.msgs.generateMsg(5537,
							2,
							pse.getMessage()));
				ps.rollback();
			} 
			catch(Throwable t) 
			{
				CxExceptionObject ceo =
							CxContext.msgs.generateMsg(5538,
							8, t.getMessage());
				ceo.setExceptionStackString(t);
				CxContext.log.logMsg(ceo);
				throw pse;
			}	
			
			// Retry only deadlock problems.
			if (pse.isThisADeadlockException())
			{
				// Give up when the retry limit is reached or retrying is turned off.
				if ( (retry == deadlockToleranceLimit) || (deadlockToleranceLimit == 0))
				{	
					CxExceptionObject ceo =
								CxContext.msgs.generateMsg(5532,
								8, pse.getMessage());
					ceo.setExceptionStackString(pse);
					CxContext.log.logMsg(ceo);
					throw pse;
				}
				else 
				{	
					CxContext.log.logMsg(
									CxContext.msgs.generateMsg(5533,
									2,
									pse.getMessage()));

					CxContext.log.logMsg(
										"Sleeping for : " + backoffTime + " ms");
					
					try
					{	
						Thread.currentThread().sleep((long)backoffTime); 
					}	
					catch(InterruptedException ex) {}
					
					continue;
				}					
			}
			else
				throw pse; // It is not a deadlock problem so exit program.

		  }

		}
		return 0;

	}	

}
