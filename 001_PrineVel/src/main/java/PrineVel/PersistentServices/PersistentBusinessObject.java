package PrineVel.PersistentServices;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxListBuffer;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.DelimBasedStringMessage;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.DuplicateAccessorException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentBlobException;
import PrineVel.Exceptions.PersistentBusObjStateException;
import PrineVel.Exceptions.PersistentBusinessObjectException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.Exceptions.TempPersistentEntityException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.RecoveryData;
import PrineVel.StringMessage;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPKey;

import GalnoBex.ISQLException;
import GalnoBex.Iconnection;

import Server.TransactionServices.TransactionContext;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class PersistentBusinessObject extends TemporaryPersistentEntity
{
    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004." ;

    // file scoped variables.
    // user data.
    private String busObjName;
    private String connectorName = "";
    private String collaborationName = "";
    private String scenarioName = "";
    private byte [] messageContext;
    private String stringifiedBusObj;
    private int queueIndex;

    // management data.
    private long blobID;
    private int busObjType;
    private int sessionPool;
    private int eventSeqKey;

    // getters.
	public static int getBUSOBJ_TYPE_ACTION_OBJECT_STATE() {
		return BUSOBJ_TYPE_ACTION_OBJECT_STATE;
	}

	public static int getBUSOBJ_TYPE_COMPENSATION_MEM_STATE_UPDATE() {
		return BUSOBJ_TYPE_COMPENSATION_MEM_STATE_UPDATE;
	}

	public static int getBUSOBJ_TYPE_COMPENSATION_OBJECT() {
		return BUSOBJ_TYPE_COMPENSATION_OBJECT;
	}

	public static int getBUSOBJ_TYPE_COMPENSATION_OBJECT_STATE() {
		return BUSOBJ_TYPE_COMPENSATION_OBJECT_STATE;
	}

	public static int getBUSOBJ_TYPE_WIP_OBJECT() {
		return BUSOBJ_TYPE_WIP_OBJECT;
	}

	public static String getCONTENT_TO_BLOBID_STR() {
		return CONTENT_TO_BLOBID_STR;
	}

	public static String getCOPYRIGHT() {
		return COPYRIGHT;
	}

	public static String getDELIM() {
		return DELIM;
	}

	public static String getGET_BUSOBJ() {
		return GET_BUSOBJ;
	}

	public static String getGET_BUSOBJ_ACCESSOR() {
		return GET_BUSOBJ_ACCESSOR;
	}

	public static int getMESSAGE_CONTENT_INDEX() {
		return MESSAGE_CONTENT_INDEX;
	}

	public static String getNULL_COLLAB_NAME() {
		return NULL_COLLAB_NAME;
	}

	public static String getNULL_SCENARIO_NAME() {
		return NULL_SCENARIO_NAME;
	}

	public static String getSubSystem() {
		return subSystem;
	}

	public static String getTEMP_DBMS_MAX_LONG_NAME_ATTRIBUTE() {
		return TEMP_DBMS_MAX_LONG_NAME_ATTRIBUTE;
	}

	public static String getTEMP_DBMS_MAX_LONG_NAME_ATTRIBUTE_SQL_SERVER() {
		return TEMP_DBMS_MAX_LONG_NAME_ATTRIBUTE_SQL_SERVER;
	}

	public static String getTRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_INDEX() {
		return TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_INDEX;
	}

	public static String getTRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_TABLE() {
		return TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_TABLE;
	}

	public static CxVersion getTRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_VERSION_NUMBER() {
		return TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_VERSION_NUMBER;
	}

	public static String getTRAN_DB_PERSISTENT_BUSOBJS_INDEX() {
		return TRAN_DB_PERSISTENT_BUSOBJS_INDEX;
	}

	public static String getTRAN_DB_PERSISTENT_BUSOBJS_TABLE() {
		return TRAN_DB_PERSISTENT_BUSOBJS_TABLE;
	}

	public static String getTRAN_DB_PERSISTENT_COMP_BUSOBJS_INDEX() {
		return TRAN_DB_PERSISTENT_COMP_BUSOBJS_INDEX;
	}

	public static String getTRAN_DB_PERSISTENT_COMP_BUSOBJS_TABLE() {
		return TRAN_DB_PERSISTENT_COMP_BUSOBJS_TABLE;
	}

	public static CxVersion getTRAN_DB_PERSISTENT_COMP_BUSOBJS_VERSION_NUMBER() {
		return TRAN_DB_PERSISTENT_COMP_BUSOBJS_VERSION_NUMBER;
	}

	public static String getTRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_INDEX() {
		return TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_INDEX;
	}

	public static String getTRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_TABLE() {
		return TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_TABLE;
	}

	public static CxVersion getTRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_VERSION_NUMBER() {
		return TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_VERSION_NUMBER;
	}

	public static String getUpgradeNoVerbStr() {
		return upgradeNoVerbStr;
	}

	public static String getWIP_MSG_CONTEXT_NAME() {
		return WIP_MSG_CONTEXT_NAME;
	}

	public static String getWIPS_DB_PERSISTENT_BUSOBJS_INDEX() {
		return WIPS_DB_PERSISTENT_BUSOBJS_INDEX;
	}

	public static String getWIPS_DB_PERSISTENT_BUSOBJS_INDEX2() {
		return WIPS_DB_PERSISTENT_BUSOBJS_INDEX2;
	}

	public static String getWIPS_DB_PERSISTENT_BUSOBJS_TABLE() {
		return WIPS_DB_PERSISTENT_BUSOBJS_TABLE;
	}

	public static CxVersion getWIPS_DB_PERSISTENT_BUSOBJS_VERSION_NUMBER() {
		return WIPS_DB_PERSISTENT_BUSOBJS_VERSION_NUMBER;
	}

    public long getBlobID() {
		return blobID;
	}

	public String getBlobTableName() {
		return blobTableName;
	}

	public String getBusinessObjectString() {
		return businessObjectString;
	}

	public String getBusObjName() {
		return busObjName;
	}

	public String getBusobjVerb() {
		return busobjVerb;
	}

	public String getCollaborationName() {
		return collaborationName;
	}

	public String getCOUNT_ALL_BUSOBJ() {
		return COUNT_ALL_BUSOBJ;
	}

	public String getCOUNT_ALL_BUSOBJ_ACCESSOR() {
		return COUNT_ALL_BUSOBJ_ACCESSOR;
	}

	public String getDEL_ALL_BUSOBJS_FOR_COLLAB() {
		return DEL_ALL_BUSOBJS_FOR_COLLAB;
	}

	public String getDEL_ALL_BUSOBJS_FOR_COLLAB_ACCESSOR() {
		return DEL_ALL_BUSOBJS_FOR_COLLAB_ACCESSOR;
	}

	public String getDEL_ALL_BUSOBJS_FOR_COMPEN() {
		return DEL_ALL_BUSOBJS_FOR_COMPEN;
	}

	public String getDEL_ALL_BUSOBJS_FOR_COMPEN_ACCESSOR() {
		return DEL_ALL_BUSOBJS_FOR_COMPEN_ACCESSOR;
	}

	public String getDEL_ALL_BUSOBJS_FOR_SCENARIO() {
		return DEL_ALL_BUSOBJS_FOR_SCENARIO;
	}

	public String getDEL_ALL_BUSOBJS_FOR_SCENARIO_ACCESSOR() {
		return DEL_ALL_BUSOBJS_FOR_SCENARIO_ACCESSOR;
	}

	public String getDEL_THIS_BUSOBJ() {
		return DEL_THIS_BUSOBJ;
	}

	public String getDEL_THIS_BUSOBJ_ACCESSOR() {
		return DEL_THIS_BUSOBJ_ACCESSOR;
	}

	public String getFIND_BUSOBJS_FOR_CONNECTOR() {
		return FIND_BUSOBJS_FOR_CONNECTOR;
	}

	public String getFIND_BUSOBJS_FOR_CONNECTOR_ACCESSOR() {
		return FIND_BUSOBJS_FOR_CONNECTOR_ACCESSOR;
	}

	public String getFIND_QIDXS_FOR_CONNECTOR() {
		return FIND_QIDXS_FOR_CONNECTOR;
	}

	public String getFIND_QIDXS_FOR_CONNECTOR_ACCESSOR() {
		return FIND_QIDXS_FOR_CONNECTOR_ACCESSOR;
	}

	public String getGET_RECOVERY_DATA() {
		return GET_RECOVERY_DATA;
	}

	public String getGET_RECOVERY_DATA_ACCESSOR() {
		return GET_RECOVERY_DATA_ACCESSOR;
	}

	public String getGET_THIS_BUSOBJ() {
		return GET_THIS_BUSOBJ;
	}

	public String getGET_THIS_BUSOBJ_ACCESSOR() {
		return GET_THIS_BUSOBJ_ACCESSOR;
	}

	public String getHIGHEST_QUALIFIED_QUEUE_INDEX_FOR_CONNECTOR() {
		return HIGHEST_QUALIFIED_QUEUE_INDEX_FOR_CONNECTOR;
	}

	public String getHIGHEST_QUALIFIED_QUEUE_INDEX_FOR_CONNECTOR_ACCESSOR() {
		return HIGHEST_QUALIFIED_QUEUE_INDEX_FOR_CONNECTOR_ACCESSOR;
	}

	public String getHIGHEST_QUEUE_INDEX_FOR_COLLAB() {
		return HIGHEST_QUEUE_INDEX_FOR_COLLAB;
	}

	public String getHIGHEST_QUEUE_INDEX_FOR_COLLAB_ACCESSOR() {
		return HIGHEST_QUEUE_INDEX_FOR_COLLAB_ACCESSOR;
	}

	public String getHIGHEST_QUEUE_INDEX_FOR_CONNECTOR() {
		return HIGHEST_QUEUE_INDEX_FOR_CONNECTOR;
	}

	public String getHIGHEST_QUEUE_INDEX_FOR_CONNECTOR_ACCESSOR() {
		return HIGHEST_QUEUE_INDEX_FOR_CONNECTOR_ACCESSOR;
	}

	public byte[] getMessageContext() {
		return messageContext;
	}

	public int getNumChunks() {
		return numChunks;
	}

	public String getOldColumnList() {
		return oldColumnList;
	}

	public String getRETRIEVE_BUSOBJS_FOR_SCENARIO() {
		return RETRIEVE_BUSOBJS_FOR_SCENARIO;
	}

	public String getRETRIEVE_BUSOBJS_FOR_SCENARIO_ACCESSOR() {
		return RETRIEVE_BUSOBJS_FOR_SCENARIO_ACCESSOR;
	}

	public String getRETRIEVE_STATES() {
		return RETRIEVE_STATES;
	}

	public String getRETRIEVE_STATES_ACCESSOR() {
		return RETRIEVE_STATES_ACCESSOR;
	}

	public String getScenarioName() {
		return scenarioName;
	}

	public int getSessionPool() {
		return sessionPool;
	}

	public String getSQUERY_ALL_BUSOBJS_FOR_COLLAB() {
		return SQUERY_ALL_BUSOBJS_FOR_COLLAB;
	}

	public String getSQUERY_ALL_BUSOBJS_FOR_COMPEN() {
		return SQUERY_ALL_BUSOBJS_FOR_COMPEN;
	}

	public String getSQUERY_ALL_BUSOBJS_FOR_SCENARIO() {
		return SQUERY_ALL_BUSOBJS_FOR_SCENARIO;
	}

	public String getSQUERY_BUSOBJS_FOR_CONNECTOR_AND_SCENARIO() {
		return SQUERY_BUSOBJS_FOR_CONNECTOR_AND_SCENARIO;
	}

	public String getSQUERY_THIS_BUSOBJ() {
		return SQUERY_THIS_BUSOBJ;
	}

	public String getStringifiedBusObj() {
		return stringifiedBusObj;
	}

	public boolean isSubQueriesInitialized() {
		return subQueriesInitialized;
	}

	public String getUPDATE_FAILED_EVENT() {
		return UPDATE_FAILED_EVENT;
	}

	public String getUPDATE_FAILED_EVENT_ACCESSOR() {
		return UPDATE_FAILED_EVENT_ACCESSOR;
	}

	public String getWRITE_WIPOBJECTS() {
		return WRITE_WIPOBJECTS;
	}

	public String getWRITE_WIPOBJECTS_ACCESSOR() {
		return WRITE_WIPOBJECTS_ACCESSOR;
	}

	private int    numChunks = 0;
    private String busobjVerb = null;

    // versioning info.
    private final String oldColumnList =
                   " busObjName, busObjType, connectorName, collaborationName, scenarioName, queueIndex, chunkIndex, chunkContent, msgContext ";

    public static final String TRAN_DB_PERSISTENT_BUSOBJS_TABLE     = "CxPersistBusObjs";
    public static final String TRAN_DB_PERSISTENT_BUSOBJS_INDEX     = "PersistBusObjIndex";

    public static final String TRAN_DB_PERSISTENT_COMP_BUSOBJS_TABLE = "CxCompBusObjs";
    public static final String TRAN_DB_PERSISTENT_COMP_BUSOBJS_INDEX = "CompBusObjIndex";

    public static final String TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_TABLE = "CxCStateBusObjs";
    public static final String TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_INDEX = "CStateBusObjIndex";

    public static final String TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_TABLE  = "CxAStateBusObjs";
    public static final String TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_INDEX  = "AStateBusObjIndex";

    public static final CxVersion TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_VERSION_NUMBER  = new CxVersion(4,2,0);
    public static final CxVersion TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_VERSION_NUMBER = new CxVersion(4,2,0);
    public static final CxVersion TRAN_DB_PERSISTENT_COMP_BUSOBJS_VERSION_NUMBER       = new CxVersion(4,2,0);

    public static final String WIPS_DB_PERSISTENT_BUSOBJS_TABLE     = "CxWIPObjects";
    public static final String WIPS_DB_PERSISTENT_BUSOBJS_INDEX     = "WIPObjectIndex";
    public static final String WIPS_DB_PERSISTENT_BUSOBJS_INDEX2 	= "WIPObjectIndex2";
    
    public static final CxVersion WIPS_DB_PERSISTENT_BUSOBJS_VERSION_NUMBER    = new CxVersion(4,2,0);

    // verb stored for rows migrated from tables without a verb column.
    private static final String upgradeNoVerbStr = "upgraded_noverb";

    private static final String TEMP_DBMS_MAX_LONG_NAME_ATTRIBUTE = "varchar(255)";
    private static final String TEMP_DBMS_MAX_LONG_NAME_ATTRIBUTE_SQL_SERVER = "nvarchar(255)";
    // currently, it is only necessary to store 1 blob.
    private String blobTableName;
    private static final String DELIM = "\u0005";

    // sub query strings, built on first use by initSubQueryStrings().
    private String SQUERY_THIS_BUSOBJ,
        SQUERY_ALL_BUSOBJS_FOR_COMPEN,
        SQUERY_ALL_BUSOBJS_FOR_COLLAB,
        SQUERY_ALL_BUSOBJS_FOR_SCENARIO,
        SQUERY_BUSOBJS_FOR_CONNECTOR_AND_SCENARIO;

    private boolean subQueriesInitialized = false;
    private static String CONTENT_TO_BLOBID_STR;

    private static String subSystem;

    public static final String WIP_MSG_CONTEXT_NAME = "WIPMsgContext";

    public static final int BUSOBJ_TYPE_ACTION_OBJECT_STATE = 1;
    public static final int BUSOBJ_TYPE_COMPENSATION_OBJECT_STATE = 2;
    public static final int BUSOBJ_TYPE_COMPENSATION_OBJECT = 3;
    public static final int BUSOBJ_TYPE_COMPENSATION_MEM_STATE_UPDATE = 4;
    public static final int BUSOBJ_TYPE_WIP_OBJECT = 5;

    public static final String NULL_COLLAB_NAME = " ";
    public static final String NULL_SCENARIO_NAME = " ";

    private static final int MESSAGE_CONTENT_INDEX = 7;

    // service names and sql of the special accessors.
    private String DEL_ALL_BUSOBJS_FOR_COLLAB;
    private String DEL_ALL_BUSOBJS_FOR_COLLAB_ACCESSOR;
    private String DEL_ALL_BUSOBJS_FOR_SCENARIO;
    private String DEL_ALL_BUSOBJS_FOR_SCENARIO_ACCESSOR;
    private String FIND_BUSOBJS_FOR_CONNECTOR;
    private String FIND_BUSOBJS_FOR_CONNECTOR_ACCESSOR;
    private String HIGHEST_QUEUE_INDEX_FOR_CONNECTOR;
    private String HIGHEST_QUEUE_INDEX_FOR_CONNECTOR_ACCESSOR;
    private String HIGHEST_QUALIFIED_QUEUE_INDEX_FOR_CONNECTOR;
    private String HIGHEST_QUALIFIED_QUEUE_INDEX_FOR_CONNECTOR_ACCESSOR;
    private String HIGHEST_QUEUE_INDEX_FOR_COLLAB;
    private String HIGHEST_QUEUE_INDEX_FOR_COLLAB_ACCESSOR;
    private String GET_THIS_BUSOBJ;
    private String GET_THIS_BUSOBJ_ACCESSOR;
    private String DEL_THIS_BUSOBJ;
    private String DEL_THIS_BUSOBJ_ACCESSOR;
    private String RETRIEVE_BUSOBJS_FOR_SCENARIO;
    private String RETRIEVE_BUSOBJS_FOR_SCENARIO_ACCESSOR;
    private String DEL_ALL_BUSOBJS_FOR_COMPEN;
    private String DEL_ALL_BUSOBJS_FOR_COMPEN_ACCESSOR;
    private String UPDATE_FAILED_EVENT;
    private String UPDATE_FAILED_EVENT_ACCESSOR;
    private String FIND_QIDXS_FOR_CONNECTOR;
    private String FIND_QIDXS_FOR_CONNECTOR_ACCESSOR;
    private String COUNT_ALL_BUSOBJ;
    private String COUNT_ALL_BUSOBJ_ACCESSOR;
    private String GET_RECOVERY_DATA;
    private String GET_RECOVERY_DATA_ACCESSOR;
    private String RETRIEVE_STATES;
    private String RETRIEVE_STATES_ACCESSOR;
    private String WRITE_WIPOBJECTS;
    private String WRITE_WIPOBJECTS_ACCESSOR;

    private String businessObjectString;
    
    // used when hot deploy is enabled.
	private static final String GET_BUSOBJ="Does a specific BO exist";
	private static final String GET_BUSOBJ_ACCESSOR="select '1' from CxWIPObjects where busObjName = ?";
	
    /**
     * Instantiate the PersistentBusinessObject to use the passed table name.
     */
    public PersistentBusinessObject(String myTableName)
    {
        // the transaction tables use the transaction pool and blob table,
        // the WIP table uses the event management pool and blob table;
        // any other table name is reported as unsupported.
        if ( !(myTableName.equals(TRAN_DB_PERSISTENT_BUSOBJS_TABLE))
            && !(myTableName.equals(TRAN_DB_PERSISTENT_COMP_BUSOBJS_TABLE))
            && !(myTableName.equals(TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_TABLE))
			&& !(myTableName.equals(TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_TABLE)))
        {
            if (myTableName.equals(WIPS_DB_PERSISTENT_BUSOBJS_TABLE))
            {
				sessionPool = 0;
				blobTableName = "CxWipBlobs";
				subSystem = "event management";
            }
            else
            {
                System.out.println(" ***** Unsupported table name: "+myTableName);
            }
        }
		else
		{
			sessionPool = 1;
			blobTableName = "CxTransBlobs";
			subSystem = "transaction";
		}

        this.myTableName = myTableName;
        initAccessors(true);
        initSpecialAccessors(true);
    }

    /**
     * Instantiate the PersistentBusinessObject to use the passed table name,
     * using the passed busObj and associated attributes.
     */
    public PersistentBusinessObject(String tableName, BusinessObject busObj, int objType,
         String connector, String collaboration, String scenario, boolean doWrite)
        throws PersistentBusinessObjectException
    {
        this(tableName);

        // is the busObjType valid?
        if (!TransactionContext.isValidBusObjType(objType))
        {
            PersistentBusinessObjectException pboe = new PersistentBusinessObjectException(
                msg.generateMsg(7035,	
                				6,
                				Integer.toString(objType)));
            pboe.printStackTrace();
            throw pboe;
        }

        init(busObj,objType,connector,collaboration,scenario,0);
        if (doWrite)
        {
            write();
        }
    }
    
    /**
     * Instantiate the PersistentBusinessObject to use the passed table name,
     * using the passed busObj and associated attributes.
     */
    public PersistentBusinessObject(String tableName, BusinessObject busObj, int objType,
         String connector, String collaboration, String scenario, int queueIdx)
        throws PersistentBusinessObjectException
    {
        this(tableName);

        init(busObj,objType,connector,collaboration,scenario,queueIdx);
        write();
    }

    /**
     * Instantiate the PersistentBusinessObject to use the passed table name,
     * using the passed busObj and associated attributes.
     */
    public PersistentBusinessObject(String tableName, BusinessObject busObj, int objType,
         String connector, String collaboration, String scenario, int queueIdx, PersistentSession session)
        throws PersistentBusinessObjectException
    {
        this(tableName);

        init(busObj,objType,connector,collaboration,scenario,queueIdx);
        write(session);
    }

    private PersistentBusinessObject(
        String tableName, CxVector vector)
        throws PersistentBusinessObjectException
    {
        this(tableName);
        mapChunksFromVector(vector);
    }

    public void init(
        BusinessObject object, int busObjType,
        String connectorName, String collaborationName,
        String scenarioName, int queueIndex)
    {
        this.busObjName = object.getName();
        this.busObjType = busObjType;
        businessObjectString = object.toStringMessage().toString();

        this.connectorName = connectorName;
        this.collaborationName = collaborationName;
        this.scenarioName = scenarioName;
        this.queueIndex = queueIndex;
    }

    /**
     * Initialize the accessors used in transaction database services.
     */
    public void initAccessors()
    {
        initAccessors(false);
    }

    // --------------------------------------------------------------------------
    // these accessors must be initialized at construction time to mimic the
    // behaviour of accessors in other persistent objects.
    // --------------------------------------------------------------------------
    private void initAccessors(boolean justServiceNames)
    {
        // determine the subsystem name.
        if ((myTableName.equals(      TRAN_DB_PERSISTENT_COMP_BUSOBJS_TABLE))
            || (myTableName.equals(      TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_TABLE))
            || (myTableName.equals(      TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_TABLE)))
		{
			subsystemDbms = "DBMS_NAME";
			subsystemName = "TRANSACTIONS";
		}
        else if (myTableName.equals(WIPS_DB_PERSISTENT_BUSOBJS_TABLE))
        {
			subsystemDbms = "DBMS_NAME";
			subsystemName = "EVENT_MANAGEMENT";
        }

        // create service names.
		UPDATE = "PUpdate"+myTableName;
		DELETE = "PDelete"+myTableName;
        WRITE = "PWrite"+myTableName;
		RETRIEVE = "PRetrieve"+myTableName;
		PREDICATE_RETRIEVE = "PredRet"+myTableName;

        // don't construct the SQL yet unless necessary.
        if(justServiceNames)
        {
            return;
        }

        // create the sql statement strings for this object.
        //
        // the delete accessor should delete all chunks that pertain to any one
        // business object.
        UPDATE_ACCESSOR = "update "+ myTableName
            +" set chunkContent = ? where busObjName = ? and busObjType = ? and connectorName = ? "
            + "and collaborationName = ? and scenarioName = ? and queueIndex = ? ";
        DELETE_ACCESSOR = "delete from "+ myTableName
            +" where busObjName = ? and connectorName = ? and scenarioName = ?";

        // the write and retrieve accessors are simple standard forms.
        WRITE_ACCESSOR = "insert into "+ myTableName
            + " values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
        RETRIEVE_ACCESSOR = "select * from "+myTableName + 
            " where busObjType = ? and collaborationName = ? "
            + " order by scenarioName, queueIndex";
        RETRIEVE_ACCESSOR_WITH_PREDICATE = "select * from "+myTableName + 
            " where busObjName = ? and busObjType = ? and connectorName = ? "
            + "and collaborationName = ? "
            + "and scenarioName = ? order by queueIndex";
    }

    /**
     */
    public void initSpecialAccessors()
    {
        initSpecialAccessors(false);
    }

	/**
	 * Uses a similar technique to tell the accessors to create their
	 * SQL statements only during "real" calls, or to just use the
	 * query name during metadata initialization.
	 * 
	 * @param justServiceNames
	 * 				means do not construct any sql statements to submit
	 * 				with the query (used during initialization calls)
	 */
	private void initSpecialAccessors(boolean justServiceNames)
	{
		DEL_ALL_BUSOBJS_FOR_COLLAB = "PDelAllCollab"+myTableName;
		DEL_ALL_BUSOBJS_FOR_SCENARIO = "PDelAllScen"+myTableName;
		GET_THIS_BUSOBJ = "PGetBusObj"+myTableName;
		DEL_THIS_BUSOBJ = "PDelBusObj"+myTableName;
		HIGHEST_QUEUE_INDEX_FOR_CONNECTOR = "PHQIC"+myTableName;
		HIGHEST_QUALIFIED_QUEUE_INDEX_FOR_CONNECTOR = "PHQQIC"+myTableName;
		HIGHEST_QUEUE_INDEX_FOR_COLLAB = "PBusObjHQIL";
		RETRIEVE_BUSOBJS_FOR_SCENARIO = "PRetBusObjScen"+myTableName;
		FIND_BUSOBJS_FOR_CONNECTOR = "PGetForConn"+myTableName;
		DEL_ALL_BUSOBJS_FOR_COMPEN = "PDelAllCompen"+myTableName;
		UPDATE_FAILED_EVENT = "PUpdFailedEvent"+myTableName;
		FIND_QIDXS_FOR_CONNECTOR = "PGetQidx"+myTableName;
		COUNT_ALL_BUSOBJ = "PCountAllBusObj"+myTableName;
		GET_RECOVERY_DATA = "PRecoveryData";
		WRITE_WIPOBJECTS = "PWriteWIP";

		if(justServiceNames)
		{
			return;
		}

		DEL_ALL_BUSOBJS_FOR_COLLAB_ACCESSOR =
			"delete from "+myTableName+" where collaborationName = ?";
		DEL_ALL_BUSOBJS_FOR_SCENARIO_ACCESSOR =
			"delete from "+myTableName+" where scenarioName = ? and "
			+"collaborationName = ?";
		GET_THIS_BUSOBJ_ACCESSOR =
			"select * from "+myTableName+" where "
			+"connectorName = ? and queueIndex = ?";
		FIND_BUSOBJS_FOR_CONNECTOR_ACCESSOR =
			"select * from "+myTableName+" where "
			+ "connectorName = ? order by queueIndex";
		DEL_THIS_BUSOBJ_ACCESSOR =
			"delete from "+myTableName+" where "
			+ "connectorName = ? and queueIndex = ?";
		HIGHEST_QUEUE_INDEX_FOR_CONNECTOR_ACCESSOR =
			"select max(queueIndex) from "+myTableName+" "
			+ "where connectorName = ?";
		HIGHEST_QUALIFIED_QUEUE_INDEX_FOR_CONNECTOR_ACCESSOR =
			"select max(queueIndex) from "+myTableName+" "
			+ "where connectorName = ? and "
			+ "queueIndex < ?";
		HIGHEST_QUEUE_INDEX_FOR_COLLAB_ACCESSOR =
			"select max(queueIndex) from "+myTableName+" where "
			+"collaborationName = ? and "
			+ "scenarioName = ?";
		RETRIEVE_BUSOBJS_FOR_SCENARIO_ACCESSOR =
			"select * from "+myTableName+" where busObjType = ? and "
			+"collaborationName = ? and "
			+ "scenarioName = ? order by queueIndex";
		DEL_ALL_BUSOBJS_FOR_COMPEN_ACCESSOR =
			"delete from "+myTableName+" where collaborationName = ? and "
			+"scenarioName = ? and queueIndex = ?";
		UPDATE_FAILED_EVENT_ACCESSOR =
			"update "+myTableName+" set busObjName = ? , busObjVerb = ? where " +
			"connectorName = ? and " + 
			"queueIndex = ?";
		FIND_QIDXS_FOR_CONNECTOR_ACCESSOR =
			"select queueIndex from "+myTableName + " where "
			+"connectorName = ? order by queueIndex";
		COUNT_ALL_BUSOBJ_ACCESSOR =
			"select count(*) from "+myTableName;
			
			GET_RECOVERY_DATA_ACCESSOR =
			"select queueIndex, msgContext, eventSeqKey from CxWIPObjects where " +
				"connectorName = ? order by queueIndex";
			
			WRITE_WIPOBJECTS_ACCESSOR =
			"insert into CxWIPObjects values(" +
							"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		}


	
	/**
	 * Register all the special accessors used by this class
	 * (against the specified connection).
	 * 
	 * @param session
	 * 				connection to which perform registration.
	 * @throws PersistentBusinessObjectException
	 * 				registration failed.
	 */
	public void registerSpecialAccessors(PersistentSession session)
		throws PersistentBusinessObjectException
	{
		try
		{
			session.registerAccessor(
				HIGHEST_QUEUE_INDEX_FOR_CONNECTOR, 
				HIGHEST_QUEUE_INDEX_FOR_CONNECTOR_ACCESSOR);
			session.registerAccessor(
				HIGHEST_QUALIFIED_QUEUE_INDEX_FOR_CONNECTOR, 
				HIGHEST_QUALIFIED_QUEUE_INDEX_FOR_CONNECTOR_ACCESSOR);
			session.registerAccessor(
				FIND_BUSOBJS_FOR_CONNECTOR, 
				FIND_BUSOBJS_FOR_CONNECTOR_ACCESSOR);
			session.registerAccessor(
				DEL_ALL_BUSOBJS_FOR_COLLAB, 
				DEL_ALL_BUSOBJS_FOR_COLLAB_ACCESSOR);
			session.registerAccessor(
				DEL_ALL_BUSOBJS_FOR_SCENARIO, 
				DEL_ALL_BUSOBJS_FOR_SCENARIO_ACCESSOR);
			session.registerAccessor(
				GET_THIS_BUSOBJ,
				GET_THIS_BUSOBJ_ACCESSOR);
			session.registerAccessor(
				DEL_THIS_BUSOBJ,
				DEL_THIS_BUSOBJ_ACCESSOR);
			session.registerAccessor(
				RETRIEVE_BUSOBJS_FOR_SCENARIO,
				RETRIEVE_BUSOBJS_FOR_SCENARIO_ACCESSOR);
			session.registerAccessor(
				DEL_ALL_BUSOBJS_FOR_COMPEN, 
				DEL_ALL_BUSOBJS_FOR_COMPEN_ACCESSOR);
			session.registerAccessor(
				UPDATE_FAILED_EVENT, 
				UPDATE_FAILED_EVENT_ACCESSOR);
			session.registerAccessor(
				FIND_QIDXS_FOR_CONNECTOR,
				FIND_QIDXS_FOR_CONNECTOR_ACCESSOR);
			session.registerAccessor(
				COUNT_ALL_BUSOBJ,
				COUNT_ALL_BUSOBJ_ACCESSOR);
				session.registerAccessor(
				GET_RECOVERY_DATA,
				GET_RECOVERY_DATA_ACCESSOR);
				session.registerAccessor(
		        WRITE_WIPOBJECTS,
				WRITE_WIPOBJECTS_ACCESSOR);
			session.registerAccessor(
				HIGHEST_QUEUE_INDEX_FOR_COLLAB,
				HIGHEST_QUEUE_INDEX_FOR_COLLAB_ACCESSOR);
		}
		catch (DuplicateAccessorException dae)
		{
			// swallow and do nothing.
		}
		catch (PersistentSessionException pse)
		{
			throw new PersistentBusinessObjectException (pse.getExceptionObject());
		}
	}

    /**
     * Build the special sub query string forms if not already done.
     * Note that this is only needed by this class because it still uses sql forms
     * for some statements.
     */
    private void initSubQueryStrings()
    {
        if (!subQueriesInitialized)
        {
            int dbmsType = getConfiguredDbms();
            
            if (dbmsType == ConnectionCache.DB_SQL_SERVER)
            {
                CONTENT_TO_BLOBID_STR = "CONVERT(numeric, chunkContent)";
            }
            else if (dbmsType == ConnectionCache.DB_ORACLE)
            {
                CONTENT_TO_BLOBID_STR = "TO_NUMBER(chunkContent)";
            }
			else if (dbmsType == ConnectionCache.DB_INFORMIX)
			{
				CONTENT_TO_BLOBID_STR = "CAST(chunkContent as SERIAL8) ";
			}
			else if (dbmsType == ConnectionCache.DB_DB2) // DB2
			{
				CONTENT_TO_BLOBID_STR = "INT(chunkContent) ";
			}

            SQUERY_THIS_BUSOBJ =
                " = (select "+CONTENT_TO_BLOBID_STR+" from "+ myTableName
                +" where connectorName = ? and queueIndex = ?)";

            SQUERY_ALL_BUSOBJS_FOR_COMPEN =
                " in (select "+CONTENT_TO_BLOBID_STR+" from "+ myTableName
                +" where collaborationName = ? and scenarioName = ? and queueIndex = ?)";

            SQUERY_ALL_BUSOBJS_FOR_COLLAB =
                " in (select "+CONTENT_TO_BLOBID_STR+" from "+ myTableName
                +" where collaborationName = ?)";

            SQUERY_ALL_BUSOBJS_FOR_SCENARIO =
                " in (select "+CONTENT_TO_BLOBID_STR+" from "+ myTableName
                +" where scenarioName = ? and collaborationName = ?)";

            SQUERY_BUSOBJS_FOR_CONNECTOR_AND_SCENARIO =
                " in (select "+CONTENT_TO_BLOBID_STR+" from "+myTableName
                +" where busObjName = ? and connectorName = ? and scenarioName = ?)";


            subQueriesInitialized = true;
        }
    }

    private void dropExistingIndices(PersistentSession session)
        throws PersistentBusinessObjectException
    {
        String indexName = null;

        try
        {
            // which index name?
            if (myTableName.equals(TRAN_DB_PERSISTENT_COMP_BUSOBJS_TABLE))
            {
                indexName = TRAN_DB_PERSISTENT_COMP_BUSOBJS_INDEX;
            }
            else if (myTableName.equals(TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_TABLE))
            {
                indexName = TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_INDEX;
            }
			else if (myTableName.equals(TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_TABLE))
			{
				indexName = TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_INDEX;
			}
            else if (myTableName.equals(WIPS_DB_PERSISTENT_BUSOBJS_TABLE))
            {
                indexName = WIPS_DB_PERSISTENT_BUSOBJS_INDEX;
            }

			// do it.
            if (getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER)
            {
				// does the index exist?
				if (myTableName.equals(WIPS_DB_PERSISTENT_BUSOBJS_TABLE))
				{
					if (session.existsIndex(null,myTableName,WIPS_DB_PERSISTENT_BUSOBJS_INDEX2))
					{
						session.executeImmediate(
							"drop index "+myTableName+"."+WIPS_DB_PERSISTENT_BUSOBJS_INDEX2); 
					}
				}

				if (session.existsIndex(null,myTableName,indexName))
				{
					session.executeImmediate(
						"drop index "+myTableName+"."+indexName); 
				}
            }
        }
        catch(PersistentSessionException pse)
        {
            throw new PersistentBusinessObjectException(
                msg.generateMsg(
				2139,
				6,
				pse.getMessage()));
        }
    }

    private void addNewIndices(PersistentSession session)
        throws PersistentBusinessObjectException
    {
        String indexName = null;
       try
        {
// which index name?
            if (myTableName.equals(TRAN_DB_PERSISTENT_COMP_BUSOBJS_TABLE))
            {
                indexName = TRAN_DB_PERSISTENT_COMP_BUSOBJS_INDEX;
            }
            else if (myTableName.equals(TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_TABLE))
            {
                indexName = TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_INDEX;
            }
			else if (myTableName.equals(TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_TABLE))
			{
				indexName = TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_INDEX;
			}
            else if (myTableName.equals(WIPS_DB_PERSISTENT_BUSOBJS_TABLE))
            {
                indexName = WIPS_DB_PERSISTENT_BUSOBJS_INDEX;
            }
// do it.
			if (myTableName.equals(WIPS_DB_PERSISTENT_BUSOBJS_TABLE))
			{
				if (!session.existsIndex(null,myTableName,WIPS_DB_PERSISTENT_BUSOBJS_INDEX2))
		    	{
					session.executeImmediate(
						"create unique index "+
						WIPS_DB_PERSISTENT_BUSOBJS_INDEX2+" "+
						"on "+myTableName+
						" (connectorName, queueIndex)");
				}
			}
			if (!session.existsIndex(null,myTableName,indexName))
			{
				if (getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER)
				{
					session.executeImmediate(
						"create unique clustered index "+
						indexName+" "+
						"on "+myTableName+
						"(busObjName, busObjType, "+
						" connectorName, scenarioName, queueIndex)");
				}
				else if (getConfiguredDbms() == ConnectionCache.DB_ORACLE || getConfiguredDbms() == ConnectionCache.DB_DB2)
				{
					session.executeImmediate(
						"create unique index "+
						indexName+" "+
						"on "+myTableName+
						"(busObjName, busObjType, "+
						" connectorName, scenarioName, queueIndex)");
				}
			}
        }
        catch(PersistentSessionException pse)
        {
            throw new PersistentBusinessObjectException(
                msg.generateMsg(
				2139,
				6,
				pse.getMessage()));
        }
    }

	public void createSchema(PersistentSession session)
		throws PersistentBusinessObjectException,
                        TempPersistentEntityException
	{
		try
        {
            // which index name and which version once we have created?
            String indexName = null;
            CxVersion thisVersion = null;
            CxContext.log.logMsg(CxContext.msgs.generateMsg(5029, 2, subSystem, myTableName));
            if (myTableName.equals(TRAN_DB_PERSISTENT_COMP_BUSOBJS_TABLE))
            {
                indexName = TRAN_DB_PERSISTENT_COMP_BUSOBJS_INDEX;
                thisVersion = TRAN_DB_PERSISTENT_COMP_BUSOBJS_VERSION_NUMBER;
            }
            else if (myTableName.equals(TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_TABLE))
            {
                indexName = TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_INDEX;
                thisVersion = TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_VERSION_NUMBER;
            }
			else if (myTableName.equals(TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_TABLE))
			{
				indexName = TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_INDEX;
				thisVersion = TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_VERSION_NUMBER;
			}
            else if (myTableName.equals(WIPS_DB_PERSISTENT_BUSOBJS_TABLE))
            {
                indexName = WIPS_DB_PERSISTENT_BUSOBJS_INDEX;
                thisVersion = WIPS_DB_PERSISTENT_BUSOBJS_VERSION_NUMBER;
            }
            // insert version after making the table.

            //
            // do the create.
			// busObjName is in the clustered index so that 
			// a search for a busobjname will use the index.
			//
            if (!myTableName.equals(WIPS_DB_PERSISTENT_BUSOBJS_TABLE))
			{
				if ((getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER) ||
					(getConfiguredDbms() == ConnectionCache.DB_SQL_ANYWHERE))					
				{
					if (myTableName.equals(TRAN_DB_PERSISTENT_COMP_BUSOBJS_TABLE))
					{
						session.executeImmediate(
							"create table "+myTableName+
							" (busObjName varchar(80), busObjType int, connectorName varchar(80)"+
							", collaborationName varchar(80)"+
							", scenarioName "+TEMP_DBMS_MAX_LONG_NAME_ATTRIBUTE_SQL_SERVER+", queueIndex int" +
							", chunkIndex int, chunkContent nvarchar(255) null, msgContext varbinary(255), busobjVerb nvarchar(255) null)");

					}
					else
					{
						session.executeImmediate(
						"create table "+myTableName+
						" (busObjName varchar(80), busObjType int, connectorName varchar(80)"+
						", collaborationName varchar(80)"+
						", scenarioName "+TEMP_DBMS_MAX_LONG_NAME_ATTRIBUTE_SQL_SERVER+", queueIndex int" +
						", chunkIndex int, chunkContent nvarchar(255) null, msgContext varbinary(255), busobjVerb nvarchar(255) null)");
					}
				}
				else if (getConfiguredDbms() == ConnectionCache.DB_ORACLE) // Oracle
				{
					session.executeImmediate(
						"create table "+myTableName+
						" (busObjName varchar(80), busObjType int, connectorName varchar(80)"+
						", collaborationName varchar(80)"+
						", scenarioName "+TEMP_DBMS_MAX_LONG_NAME_ATTRIBUTE+", queueIndex int" +
						", chunkIndex int, chunkContent varchar(255) null, msgContext raw(255), busobjVerb varchar(255) null)");
				}
				else if (getConfiguredDbms() == ConnectionCache.DB_INFORMIX)
				{
					session.executeImmediate(
						"create table "+myTableName+
						" (busObjName varchar(80), busObjType int, connectorName varchar(80)"+
						", collaborationName varchar(80)"+
						", scenarioName "+TEMP_DBMS_MAX_LONG_NAME_ATTRIBUTE+", queueIndex int" +
						", chunkIndex int, chunkContent varchar(255), msgContext varbinary(255), busobjVerb varchar(255))");
				}
				else if (getConfiguredDbms() == ConnectionCache.DB_DB2) // DB2
				{
					session.executeImmediate(
						"create table "+myTableName+
						" (busObjName varchar(80), busObjType int, connectorName varchar(80)"+
						", collaborationName varchar(80)"+
						", ScenarioName "+TEMP_DBMS_MAX_LONG_NAME_ATTRIBUTE+", queueIndex int" +
						", chunkIndex int, chunkContent varchar(255), msgContext varchar(255) for bit data, busobjVerb varchar(255))");
				}
				else
				{
					throw new PersistentBusinessObjectException(
						msg.generateMsg(
						2139,
						6));
				}
			}
			else
			{
				createWIPTable(session, indexName);
			}
		
            addNewIndices(session);
            insertVersion(myTableName,thisVersion);
        }
        catch(PersistentSessionException pse)
        {
            CxVector v = new CxVector(2);
            v.addElement(myTableName);
            v.addElement(pse.getMessage());
            CxExceptionObject exceptionObject = msg.generateMsg(2004, 8, v);
            exceptionObject.setExceptionStackString(pse);
            throw new PersistentBusinessObjectException(exceptionObject);
        }
    }

	public void dropSchema(PersistentSession session)
		throws PersistentBusinessObjectException,
                        TempPersistentEntityException
	{
		try
		{
			if (session.existsTable(null,myTableName))
            {
		 		session.executeImmediate("drop table "+myTableName);
			}
		}
		catch(PersistentSessionException pse)
		{
            CxVector v = new CxVector(2);
            v.addElement(myTableName);
            v.addElement(pse.getMessage());
            CxExceptionObject exceptionObject = msg.generateMsg(2004, 8, v);
            exceptionObject.setExceptionStackString(pse);
            throw new PersistentBusinessObjectException(exceptionObject);
		}
	}


	/**
	 * Create WIP Table, as well as the indices.
	 * 
	 * @param session			session to use to create objects
	 * @param indexName			name to use for index.
	 * @throws PersistentBusinessObjectException
	 */
	private void createWIPTable(
		PersistentSession session,
		String indexName)
		throws PersistentBusinessObjectException
	{
		try
		{
			// busObjName is in the clustered index so that 
			// a search for a busobjname will use the index.
			if ((getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER) ||
				(getConfiguredDbms() == ConnectionCache.DB_SQL_ANYWHERE))
			{
                                  session.executeImmediate(
					 "create table "+myTableName+
					 " (BusObjName varchar(80), BusObjType int, ConnectorName varchar(80)"+
					 ", CollaborationName varchar(80)"+
					 ", ScenarioName "+TEMP_DBMS_MAX_LONG_NAME_ATTRIBUTE_SQL_SERVER+", QueueIndex int" +
					 ", ChunkIndex int, ChunkContent nvarchar(255) null, msgContext varbinary(255), busobjVerb nvarchar(255) null, EventSeqKey int)");
				session.executeImmediate(
					"create unique clustered index "+
					indexName+" "+
					"on "+myTableName+
					"(BusObjName, BusObjType, ConnectorName, ScenarioName, QueueIndex)");
			}
			else if (getConfiguredDbms() == ConnectionCache.DB_ORACLE) // Oracle
			{
				session.executeImmediate(
					 "create table "+myTableName+
					 " (BusObjName varchar(80), BusObjType int, ConnectorName varchar(80)"+
					 ", CollaborationName varchar(80)"+
					 ", ScenarioName "+TEMP_DBMS_MAX_LONG_NAME_ATTRIBUTE+", QueueIndex int" +
					 ", ChunkIndex int, ChunkContent varchar(255) null, msgContext raw(255), busobjVerb varchar(255) null, EventSeqKey int)");
	
				session.executeImmediate(
					"create unique index "+
					indexName+" "+
					"on "+myTableName+
					"(BusObjName, BusObjType,ConnectorName, ScenarioName, QueueIndex)");
			}
			else if (getConfiguredDbms() == ConnectionCache.DB_INFORMIX)
			{
				session.executeImmediate(
					 "create table "+myTableName+
					 " (BusObjName varchar(80), BusObjType int, ConnectorName varchar(80)"+
					 ", CollaborationName varchar(80)"+
					 ", ScenarioName "+TEMP_DBMS_MAX_LONG_NAME_ATTRIBUTE+", QueueIndex int" +
					 ", ChunkIndex int, ChunkContent varchar(255), msgContext varbinary(255), busobjVerb varchar(255), EventSeqKey int)");

				session.executeImmediate(
					"create unique cluster index "+
					indexName+" "+
					"on "+myTableName+
					"(BusObjName, BusObjType, ConnectorName, ScenarioName, QueueIndex)");
			}
			else if (getConfiguredDbms() == ConnectionCache.DB_DB2) // DB2
			{
				session.executeImmediate(
					"create table "+myTableName+
					" (BusObjName varchar(80), BusObjType int, ConnectorName varchar(80)"+
					", CollaborationName varchar(80)"+
					", ScenarioName "+TEMP_DBMS_MAX_LONG_NAME_ATTRIBUTE+", QueueIndex int" +
					", ChunkIndex int, ChunkContent varchar(255), msgContext varchar(255) for bit data, busobjVerb varchar(255), EventSeqKey int)");
	
				session.executeImmediate(
					"create unique index "+
					indexName+" "+
					"on "+myTableName+
					"(BusObjName, BusObjType,ConnectorName, ScenarioName, QueueIndex)");
			}
			else
			{
				throw new PersistentBusinessObjectException(
					msg.generateMsg(
					2139,
					6));
			}

		}
		catch (PersistentSessionException pse)
		{
			CxVector pv = new CxVector(2);
			pv.addElement(myTableName);
			pv.addElement(pse.getMessage());
            CxExceptionObject exceptionObject = msg.generateMsg(2004, 8, pv);
            exceptionObject.setExceptionStackString(pse);
            throw new PersistentBusinessObjectException(exceptionObject);
		}
	}


    /**
        check for, and perform if necessary, upgrades.
    */
    public boolean upgrade(PersistentSession _conn)
        throws PersistentBusinessObjectException
    {
        boolean ranUpgrades = false;
        CxVersion thisVersion = null;

        try
        {
            CxVersion lastVersion = getVersion(myTableName);

            if (myTableName.equals(TRAN_DB_PERSISTENT_BUSOBJS_TABLE))
            {
                // auto-migrate these.
                CxContext.log.logMsg(CxContext.msgs.generateMsg(5030, 2, subSystem, myTableName));
                _conn.executeImmediate(
                    "insert into CxCompBusObjs select "+oldColumnList+
                    ",'"+upgradeNoVerbStr+"'"+
                    " from CxPersistBusObjs where busObjType =3");
                _conn.executeImmediate(
                    "insert into CxAStateBusObjs select "+oldColumnList+
                    ",'"+upgradeNoVerbStr+"'"+
                    " from CxPersistBusObjs where busObjType =1");
                _conn.executeImmediate(
                    "insert into CxCStateBusObjs select "+oldColumnList+
                    ",'"+upgradeNoVerbStr+"'"+
                    " from CxPersistBusObjs where busObjType =2");

                upgradeToBlobs(_conn, TRAN_DB_PERSISTENT_COMP_BUSOBJS_TABLE);
                upgradeToBlobs(_conn, TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_TABLE);
                upgradeToBlobs(_conn, TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_TABLE);
                deleteVersion(TRAN_DB_PERSISTENT_BUSOBJS_TABLE);

                ranUpgrades = true;
            }
            else
            {
                // what version do we have to check for?
                if (myTableName.equals(TRAN_DB_PERSISTENT_COMP_BUSOBJS_TABLE))
                {
                    thisVersion = TRAN_DB_PERSISTENT_COMP_BUSOBJS_VERSION_NUMBER;
                }
                else if (myTableName.equals(TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_TABLE))
                {
                    thisVersion = TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_VERSION_NUMBER;
                }
				else if (myTableName.equals(TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_TABLE))
				{
					thisVersion = TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_VERSION_NUMBER;
				}
                else if (myTableName.equals(WIPS_DB_PERSISTENT_BUSOBJS_TABLE))
                {
                    thisVersion = WIPS_DB_PERSISTENT_BUSOBJS_VERSION_NUMBER;
                }

                if ((lastVersion!=null) && (lastVersion.compareTo(thisVersion)<0))
                {
                    // indices must be dropped before the migrations, as these
                    // involve some manipulation.
                    dropExistingIndices(_conn);

                    if (lastVersion.compareTo("2.0.0") < 0)
                    {
                        // blob required!
                        CxContext.log.logMsg(CxContext.msgs.generateMsg(5030, 2, subSystem, myTableName));
                        upgradeToBlobs(_conn, myTableName);
                    }

                    if ((lastVersion.compareTo("1.3.2") < 0) || (lastVersion.compareTo("2.0.0")==0))
                    {
						if ((getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER) ||
							(getConfiguredDbms() == ConnectionCache.DB_SQL_ANYWHERE))						
						{
							_conn.executeImmediate(
                            	"alter table "+myTableName+" add busobjVerb nvarchar(255) null "+
								"default '"+upgradeNoVerbStr+"'");
						}
						else if (getConfiguredDbms() == ConnectionCache.DB_ORACLE)
						{
							_conn.executeImmediate(
                            	"alter table "+myTableName+" add (busObjVerb varchar(255) default '"+upgradeNoVerbStr+"')");
						}
						else if (getConfiguredDbms() == ConnectionCache.DB_INFORMIX)
						{
							_conn.executeImmediate(
                            	"alter table "+myTableName+" add busObjVerb varchar(255) null "+
								"default '"+upgradeNoVerbStr+"'");							
						}
						else
						{
                    		throw new PersistentBusObjStateException(
                        		msg.generateMsg(2139,6));						
						}
                    }
					if (lastVersion.compareTo("3.1.1") <= 0)
					{
						if (getConfiguredDbms() == ConnectionCache.DB_ORACLE)
						{
							_conn.executeImmediate(
                            	"alter table "+myTableName
                            	+" modify (scenarioName varchar2(255))");
						}
						else if (getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER)
						{
							_conn.executeImmediate(
							"alter table "+myTableName+
							" alter column scenarioName nvarchar (255)");
							_conn.executeImmediate(
							"alter table "+myTableName+																												
							" alter column ChunkContent nvarchar (255)");
							_conn.executeImmediate(
							"alter table "+myTableName+																												
							" alter column busobjVerb nvarchar (255)");
						}
						else if (getConfiguredDbms() == ConnectionCache.DB_DB2) 
						{
							// DB2 columns are already 255 wide.
						}
						else
						{
                    		throw new PersistentBusObjStateException(
                        		msg.generateMsg(2139,6));						
						}
					}
                    if (myTableName.equals(WIPS_DB_PERSISTENT_BUSOBJS_TABLE))
                    {
						// the EventSeqKey column is added only if no transaction is
						// in process: a WIP object with no matching connector state
						// row means the upgrade cannot continue.
						if (lastVersion.compareTo("4.2.0") < 0 && 
							WIPS_DB_PERSISTENT_BUSOBJS_VERSION_NUMBER.equals(new CxVersion(4,2,0)))
						{
							this.setupRetrieveAccessor(_conn);

  							_conn.doService(RETRIEVE_STATES);  		
  							int numRows = 0;
					  		if (_conn.hasMoreElements())
  							{
  								numRows = ((Number)(((CxVector)_conn.nextElement()).firstElement())).intValue();
  							}
							if (numRows > 0)
							{	
								CxVector errorArgs2 = new CxVector(1);
								errorArgs2.addElement("CxWIPObjects");														
								throw new PersistentBusinessObjectException(
									msg.generateMsg(2256,8,errorArgs2));
							}


							if ((getConfiguredDbms() == ConnectionCache.DB_SQL_SERVER) ||
								(getConfiguredDbms() == ConnectionCache.DB_SQL_ANYWHERE))						
							{
								_conn.executeImmediate(
									"alter table "+myTableName+
									" add EventSeqKey int not null default 0");
							}
							else if (getConfiguredDbms() == ConnectionCache.DB_ORACLE)
							{
								_conn.executeImmediate(
									"alter table "+myTableName+
									" add EventSeqKey int default 0 not null");
							}
							else if (getConfiguredDbms() == ConnectionCache.DB_INFORMIX)
							{
								_conn.executeImmediate(
									"alter table "+myTableName+
									" add EventSeqKey int default 0");
							}
							else if (getConfiguredDbms() == ConnectionCache.DB_DB2)
							{
								_conn.executeImmediate(
									"alter table "+myTableName+
									" add EventSeqKey int default 0");
							}
							else
							{
								throw new PersistentBusObjStateException(
									msg.generateMsg(2139,6));			
							}
						}
						
						ranUpgrades = true;
					}
                    // re-create the indices dropped above.
                    addNewIndices(_conn);

                    ranUpgrades = true;
                }

                insertVersion(myTableName, thisVersion);
            }
        }
        catch(InterchangeExceptions ie)
        {
            CxVector v = new CxVector(2);
            v.addElement(myTableName);
            v.addElement(ie.getMessage());

            CxExceptionObject exceptionObject = msg.generateMsg(
                2003,
                8,
                v);
            exceptionObject.setExceptionStackString(ie);
            throw new PersistentBusinessObjectException(exceptionObject);
        }
        return ranUpgrades;
    }

	/**
	 * Registers the accessor counting WIP objects that have no matching
	 * connector state row.
	 */
	private void setupRetrieveAccessor(PersistentSession session)
		throws PersistentBusinessObjectException
	{
		RETRIEVE_STATES = "PGetConnectorState";
		RETRIEVE_STATES_ACCESSOR = "select count(*) from CxWIPObjects WHERE (NOT EXISTS (SELECT  CxPBusObjState.Connectorname, CxPBusObjState.QueueIndex FROM    CxPBusObjState WHERE   CxPBusObjState.connectorname = CxWIPobjects.Connectorname AND CxPBusObjState.QueueIndex = CxWIPObjects.QueueIndex)) ";
		try
		{
			session.registerAccessor(RETRIEVE_STATES, RETRIEVE_STATES_ACCESSOR);
		}
		catch (PersistentSessionException pse)
		{
			throw new PersistentBusinessObjectException(pse.getExceptionObject());
		}
	}

    // upgrade to blobs.
    private void upgradeToBlobs(PersistentSession session, String table)
        throws PersistentBusinessObjectException
    {
        int dbmsType = getConfiguredDbms();
        CxVector paramVec = new CxVector();
		CxVector businessObjects = new CxVector();
        byte[] byteArray = new byte[1];
        String selectQuery = null;
        String nullCheckStr = null;
        String emptyCheckStr = null;
		try
		{

			// build the query.
			if (dbmsType == ConnectionCache.DB_SQL_SERVER)
			{
				nullCheckStr = " chunkContent != '' ";
				emptyCheckStr = " chunkContent = '' ";
			}
			else if (dbmsType == ConnectionCache.DB_ORACLE)
			{
				nullCheckStr = " chunkContent is not null ";
				emptyCheckStr = " chunkContent is null ";
			}
			else if (dbmsType == ConnectionCache.DB_DB2) // DB2
			{
				nullCheckStr = " chunkContent is not null ";
				emptyCheckStr = " chunkContent is null ";
			}

			selectQuery = "select * from "+table+
						  " where "+nullCheckStr
						  +" order by busObjName,"+
						  " connectorName, collaborationName,"+
						  " scenarioName, queueIndex, chunkIndex";

			session.executeImmediate(selectQuery);
			reconstituteChunks(session, businessObjects);
			if(businessObjects.size() > 0)
			{
				PersistentBlob oneCreator = new PersistentBlob(blobTableName);
				// initialize and register a setup.
				oneCreator.initAccessors();
				oneCreator.registerAccessors(session);
				
				PersistentBusinessObject po = (PersistentBusinessObject)businessObjects.firstElement();
				po.initAccessors();
				po.registerAccessors(session);
				po.registerSpecialAccessors(session);

				Enumeration i = businessObjects.elements();

				for(;i.hasMoreElements();)
				{
					po = (PersistentBusinessObject)i.nextElement();
					// 2 operations are performed on each object: first, delete
					// its chunk rows.
					po.businessObjectString = po.stringifiedBusObj;
					paramVec.removeAllElements();
					paramVec.addElement(po.busObjName);
					paramVec.addElement(po.connectorName);
					paramVec.addElement(po.collaborationName);
					paramVec.addElement(po.scenarioName);
					paramVec.addElement(new Integer(po.queueIndex));
						
					session.executeImmediate(
						"delete from "+table+" where busObjName = ?"+
						" and connectorName = ?"+
						" and collaborationName = ?"+
						" and scenarioName = ?"+
						" and queueIndex = ?", paramVec);
					// then create the blob and write one row referencing it.
					po.blobID =
						oneCreator.createBLOB(session, po.businessObjectString);
					paramVec.removeAllElements();
					paramVec.addElement(po.busObjName);
					paramVec.addElement(new Integer(po.busObjType));
					paramVec.addElement(po.connectorName);
					paramVec.addElement(po.collaborationName);
					paramVec.addElement(po.scenarioName);
					paramVec.addElement(new Integer(po.queueIndex));
					paramVec.addElement(new Integer(0));
					paramVec.addElement( Long.toString(po.blobID));
					paramVec.addElement(byteArray);

					if(!myTableName.equals(WIPS_DB_PERSISTENT_BUSOBJS_TABLE))
					{
						session.doService(WRITE, paramVec);
					}
					else
					{
						session.doService(WRITE_WIPOBJECTS, paramVec);
					}
				}
			}

			// rows without content get a blob id of 0.
			session.executeImmediate("update "+table+" set chunkContent = '0'"+
				" where "+emptyCheckStr);
		}
		catch(InterchangeExceptions ie)
		{
			 CxVector v = new CxVector(3);
			v.addElement("Persistent Business Objects");
			v.addElement(ie.getMessage());
			throw new PersistentBusinessObjectException (
				CxContext.msgs.generateMsg(
				2113,
				6,
				v));
		}
    }

	private void reconstituteChunks (
		PersistentSession session, CxVector map)
		throws PersistentBusinessObjectException
	{
		CxVector aVector=null;
        PersistentBusinessObject po = null;

		try
		{
			while (session.hasMoreElements())
			{
				aVector = (CxVector)session.nextElement();
 
				if (po == null)
				{
					po = new PersistentBusinessObject(myTableName, aVector);
					map.addElement(po);
				}
				else
				{
					// check that the row belongs to this object, and if so,
					// map the chunks.
					if(rowIsForObject(po, aVector))
					{
						po.mapChunksFromVector(aVector);
					}
					else
					{
						po = new PersistentBusinessObject(myTableName, aVector);
						map.addElement(po);
					}
				}
			}
		}
		catch(PersistentSessionException pse)
		{
            CxVector v = new CxVector(3);
			v.addElement("Persistent Business Objects");
			v.addElement(pse.getMessage());
			throw new PersistentBusinessObjectException (
				CxContext.msgs.generateMsg(2113,
				6,
				v));
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			StringBuffer errMsg = new StringBuffer("Collaboration ");
			errMsg.append("\"");
			errMsg.append(collaborationName);
			errMsg.append("\"");
			errMsg.append(": ");
			errMsg.append("Scenario ");
			errMsg.append("\"");
			errMsg.append(scenarioName);
			errMsg.append("\"");
			errMsg.append(": ");
			CxVector v = new CxVector(3);
			v.addElement(errMsg.toString());
			v.addElement("persistent business objects");
			v.addElement(ae.getMessage());
			CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(7005, 8, v);
			exceptionObject.setExceptionStackString(ae);
  			throw new PersistentBusinessObjectException(exceptionObject);
		}
	}

	private void mapChunksFromVector(CxVector aVector)
		throws PersistentBusinessObjectException
	{
		int nextAttribute=0;

		StringBuffer buff;
		int size;

		try
		{
			if(busObjName == null) // if the busobjname wasn't stored, nothing else was.
			{
				busObjName = (String)aVector.elementAt(nextAttribute++);
				busObjType = ((Integer)aVector.elementAt(nextAttribute++)).intValue();
				connectorName = (String)aVector.elementAt(nextAttribute++);
				collaborationName = (String)aVector.elementAt(nextAttribute++);
				scenarioName = (String)aVector.elementAt(nextAttribute++);
				queueIndex = ((Integer)aVector.elementAt(nextAttribute++)).intValue();
			}
			else
			{
				// all data was already stored; skip to the chunk content.
				nextAttribute = MESSAGE_CONTENT_INDEX-1;
			}
			if(stringifiedBusObj == null)
			{
				buff = new StringBuffer(((String)aVector.elementAt(nextAttribute++)));
				size = buff.length();
				// Scrap the extra DELIM that was added by the MessageContainer. 
				if (buff.charAt(size-1) == DELIM.charAt(0))
				{			
					buff.deleteCharAt(size-1);
				}	
				stringifiedBusObj = buff.toString();
			}
			else
			{
				buff = new StringBuffer(((String)aVector.elementAt(nextAttribute++)));
				size = buff.length();
				// Scrap the extra DELIM that was added by the MessageContainer. 
				if (buff.charAt(size-1) == DELIM.charAt(0))
				{			
					buff.deleteCharAt(size-1);
				}	
				stringifiedBusObj = buff.insert(0,stringifiedBusObj).toString();
			}
			numChunks ++;
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(7005,8,
				"persistent business object",
				busObjName == null ? " ": busObjName,
				ae.toString()
				);
			exceptionObject.setExceptionStackString(ae);
  			throw new PersistentBusinessObjectException(exceptionObject);
		}
	}

	private boolean rowIsForObject(
		PersistentBusinessObject po,
		CxVector aVector)
		throws PersistentBusinessObjectException
	{
		int i = 0;
		String testBusObjName = null;
		int testBusObjType = 0;
		String testConnectorName = null;
		String testCollaborationName = null;
		String testScenarioName = null;
		int testQueueIndex = 0;
		try
		{
			testBusObjName = (String) aVector.elementAt(i++);
			testBusObjType = ((Integer) aVector.elementAt(i++)).intValue();
			testConnectorName = (String) aVector.elementAt(i++);
			testCollaborationName = (String) aVector.elementAt(i++);
			testScenarioName = (String) aVector.elementAt(i++);
			testQueueIndex = ((Integer) aVector.elementAt(i++)).intValue();
			if (testBusObjName.equals(po.busObjName)
				&& testBusObjType == po.busObjType
				&& testConnectorName.equals(po.connectorName)
				&& testCollaborationName.equals(po.collaborationName)
				&& testScenarioName.equals(po.scenarioName)
				&& testQueueIndex == po.getQueueIndex())
			{
				return true;
			}
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			CxVector aV = new CxVector(4);
			aV.addElement("business object");
			// in case the name failed to map...
			if (testBusObjName != null)
			{
				aV.addElement(testBusObjName);
			}
			else
			{
				aV.addElement("name is unmappable");
			}			
			aV.addElement(ae.toString());
			CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(7005, 8, aV);
			exceptionObject.setExceptionStackString(ae);
 			throw new PersistentBusinessObjectException(exceptionObject);
		}
		return false;
	}

    /**
     * Load one event state's set of business objects & msgcontexts from database to given vector.
     *
     * @param vec object to append from collection to.
     * @param collaborationName collaboration whose objects are to be loaded.
     * @param queueIndex event state index.
     */
    public void load(Vector vec, String collaborationName, int queueIndex)
        throws PersistentBusinessObjectException
    {
        CxVector cxVec = new CxVector();
        cxVec.addElement(new Integer(queueIndex));
        cxVec.addElement(collaborationName);
        PersistentSession auxPS = null;
        try
        {
            auxPS = getConnection(this.sessionPool);
        }
        catch (InterchangeExceptions ie)
        {
            throw new PersistentBusinessObjectException(ie.getExceptionObject());
        }
        try
        {
            auxPS.doService(RETRIEVE, cxVec);
            reconstituteBusinessObjects(auxPS, vec);
            auxPS.release();
        }
        catch (PersistentBusinessObjectException ie2)
        {
            auxPS.release();
            throw ie2;
        }
        catch (PersistentSessionException pse)
        {
            CxVector v = new CxVector(3);
            v.addElement("Persistent Business Objects");
            v.addElement(pse.getMessage());
            throw new PersistentBusinessObjectException (
                CxContext.msgs.generateMsg(
                    2113,
                    6,
                    v));
        }
    }

    /**
     * Return all business objects in the specified scenario.
     * (also works for state object table)
     *
     * @param vec filled with loaded objects.
     */
    public void loadObjectsForScenario(Vector vec, String collaborationName, String scenarioName, int queueIndex)
        throws PersistentBusinessObjectException
    {
        CxVector cxVec = new CxVector();
        cxVec.addElement(new Integer(queueIndex));
        cxVec.addElement(collaborationName);
        cxVec.addElement(scenarioName);
        PersistentSession auxPS = null;
        try
        {
            auxPS = getConnection(this.sessionPool);

        }
        catch (InterchangeExceptions ie)
        {
            throw new PersistentBusinessObjectException(ie.getExceptionObject());
        }

        try
        {
            auxPS.doService(RETRIEVE_BUSOBJS_FOR_SCENARIO, cxVec);
            reconstituteBusinessObjects(auxPS, vec);
            auxPS.release();
        }
        catch (PersistentBusinessObjectException ie2)
        {
            auxPS.release();
            throw ie2;
        }
        catch (PersistentSessionException pse)
        {
            CxVector v = new CxVector(3);
            v.addElement("Persistent Business Objects");
            v.addElement(pse.getMessage());
            throw new PersistentBusinessObjectException (
                CxContext.msgs.generateMsg(
                    2113,
                    6,
                    v));
        }
    }
    
    /**
     * Return all state objects in the specified scenario.
     * (also works for state object table)
     *
     * @param vec filled with loaded objects.
     */
    public void loadStateObjectsForScenario(Vector vec, String collaborationName, String scenarioName, int queueIndex)
        throws PersistentBusinessObjectException
    {
        CxVector cxVec = new CxVector();
        cxVec.addElement(new Integer(queueIndex));
        cxVec.addElement(collaborationName);
        cxVec.addElement(scenarioName);
        PersistentSession auxPS = null;
        try
        {
            auxPS = getConnection(this.sessionPool);

        }
        catch (InterchangeExceptions ie)
        {
            throw new PersistentBusinessObjectException(ie.getExceptionObject());
        }

        try
        {
            auxPS.doService(RETRIEVE_BUSOBJS_FOR_SCENARIO, cxVec);
            reconstituteBusinessObjects(auxPS, vec);
            auxPS.release();
        }
        catch (PersistentBusinessObjectException ie2)
        {
            auxPS.release();
            throw ie2;
        }
        catch (PersistentSessionException pse)
        {
            CxVector v = new CxVector(3);
            v.addElement("Persistent Business Objects");
            v.addElement(pse.getMessage());
            throw new PersistentBusinessObjectException (
                CxContext.msgs.generateMsg(
                    2113,
                    6,
                    v));
        }
    }    

	/**
	 * Load one event state's set of state business objects from database to given vector.
	 *
	 * @param vec vector to be filled.
	 * @param collaborationName collaboration whose objects are to be loaded.
	 * @param queueIndex event state index.
	 */
    public void loadStateObjects(Vector vec, String collaborationName, int queueIndex)
        throws PersistentBusinessObjectException
    {
        CxVector cxVec = new CxVector();
        cxVec.addElement(new Integer(queueIndex));
        cxVec.addElement(collaborationName);
        PersistentSession auxPS = null;
        try
        {
            auxPS = getConnection(this.sessionPool);
        }
        catch (InterchangeExceptions ie)
        {
            throw new PersistentBusinessObjectException(ie.getExceptionObject());
        }
        try
        {
            auxPS.doService(RETRIEVE, cxVec);
            reconstituteBusinessObjects(auxPS, vec);
            auxPS.release();
        }
        catch (PersistentBusinessObjectException ie2)
        {
            auxPS.release();
            throw ie2;
        }
        catch (PersistentSessionException pse)
        {
            CxVector v = new CxVector(3);
            v.addElement("Persistent Business Objects");
            v.addElement(pse.getMessage());
            throw new PersistentBusinessObjectException (
                CxContext.msgs.generateMsg(
                    2113,
                    6,
                    v));
        }
    }

    /**
     * Returns specific business object.
     *
     * @param connectorName connector.
     * @param queueIndex event state.
     * @return the business object- NULL if not found.
     */
    public Object getThisBusObj(String connectorName, int queueIndex, boolean returnBOMsgObjectType)
        throws PersistentBusinessObjectException
    {
        CxVector cxVec = new CxVector(2);
        cxVec.addElement(connectorName);
        cxVec.addElement(new Integer(queueIndex));
        PersistentSession auxPS = null;
        try
        {
            auxPS = getConnection(this.sessionPool);
        }
        catch (InterchangeExceptions ie)
        {
            throw new PersistentBusinessObjectException(ie.getExceptionObject());
        }
        try
        {
            auxPS.doService(GET_THIS_BUSOBJ, cxVec);

            Vector pbos = new Vector();
            reconstituteBusinessObjects(auxPS, pbos);

            auxPS.release();

            if (pbos.isEmpty())
            {
                return null;
            }
            PersistentBusinessObject thisOne = (PersistentBusinessObject)pbos.firstElement();
            Object bo=null;
            if(returnBOMsgObjectType)
            {
                try
                {
                    bo = thisOne.getBusObjMsgObject();
                }
                catch (Exception e)
                {
                    bo = thisOne.getBusinessObject();
                }
            }
            else
                bo = thisOne.getBusinessObject();
            return bo;
        }
        catch (PersistentSessionException pse)
        {
            auxPS.release();
            CxVector v = new CxVector(3);
            v.addElement("Persistent Business Objects");
            v.addElement(Integer.toString(queueIndex));
            v.addElement(pse.getMessage());
            throw new PersistentBusinessObjectException (
                CxContext.msgs.generateMsg(
                    2113,
                    6,
                    v));
        }
    }

	/**
	 * Used when hot deploy is enabled.
	 * 
	 * Takes a HashMap of busObjNames against a vector of queue indices
	 * that need to be exported, and the Hashtable containing all the WIPKeys,
	 * and sets the name, verb and message context of those WIPKeys from
	 * the CxWIPObjects table.
	 */
	public void setBusObjAttributes(HashMap busObjsHash,Hashtable WIPKeyTable)
	throws PersistentBusinessObjectException
	{
		CxVector cxVec = new CxVector(1);
		Object[] boNames = busObjsHash.keySet().toArray();
		//To fetch data from CxWIPObjects table
		PersistentSession auxPS;
		Integer wipKeyIndex = null;
		try
		{
			auxPS = getConnection(this.sessionPool);
		}
		catch (InterchangeExceptions ie)
		{
			throw new PersistentBusinessObjectException(ie.getExceptionObject());
		}
		//Processing all the BO names..
		for (int boNameNum=0; boNameNum<boNames.length; boNameNum++)
		{
			try{	cxVec.addElement(boNames[boNameNum].toString());
					CxVector qIndexList = (CxVector)busObjsHash.get(boNames[boNameNum]);
					//Executing the query to get the WIP Objects from the WIP Table
					auxPS.doService(FIND_BUSOBJS_FOR_CONNECTOR,cxVec);
					//Processing all the records..
					while(auxPS.hasMoreElements())
					{
						CxVector anItem = (CxVector)auxPS.nextElement();
						//Only the requested queue indices are needed.
						wipKeyIndex = (Integer)anItem.elementAt(5);
						if(qIndexList.contains(wipKeyIndex))
						{
							//Map the CxWIPObjects Data to the PersistentBusinessObject Object..
							mapFromVector(anItem);
							//Get the WIP Keys data..
							WIPKey wipKeyTemp = 
								(WIPKey)WIPKeyTable.get(boNames[boNameNum].toString()+wipKeyIndex);
							wipKeyTemp.setBusObjName(busObjName);
							wipKeyTemp.setBusObjVerb(busobjVerb);
							if (messageContext!=null)
								wipKeyTemp.setMsgContext(new MsgContext(messageContext , wipKeyTemp));
						}
					}
					cxVec.removeAllElements();
			}//try
			catch(PersistentSessionException pse)
			{
				auxPS.release();
				CxVector v = new CxVector(3);
				v.addElement("Persistent Business Objects");
				v.addElement(String.valueOf(wipKeyIndex));
				v.addElement(pse.getMessage());
				throw new PersistentBusinessObjectException (
					CxContext.msgs.generateMsg(
						2113,
						6,
						v));
			}	
			
		}//for 
		auxPS.release();
	}


	
	/**
	 * Retrieves the message context of the wip object.
	 * 
	 * @param connectorName
	 * 				connector name
	 * @param queueIndex
	 * 				queue index of known item.
	 * @return
	 * 				copy of message content.
	 * @throws PersistentBusinessObjectException
	 * 				retrieval failed.
	 */
	public byte[] getThisMsgContext(
		String connectorName,
		int queueIndex)
		throws PersistentBusinessObjectException
	{
		messageContext = null;

		PersistentSession auxPS;

		try
		{
			auxPS = getConnection(this.sessionPool);
		}
		catch (InterchangeExceptions ie)
		{
			throw new PersistentBusinessObjectException(ie.getExceptionObject());
		}

		try
		{
			CxVector cxVec = new CxVector(2);
			cxVec.addElement(connectorName);
			cxVec.addElement(new Integer(queueIndex));
			auxPS.doService(GET_THIS_BUSOBJ, cxVec);
			while (auxPS.hasMoreElements())
			{
				this.mapFromVector(
					(CxVector)auxPS.nextElement());
			}
			auxPS.release();
		}
		catch (PersistentSessionException pse)
		{
			auxPS.release();
			CxVector cxVec = new CxVector(3);
			cxVec.addElement("Persistent Business Objects");
			cxVec.addElement(Integer.toString(queueIndex));
			cxVec.addElement(pse.getMessage());
			throw new PersistentBusinessObjectException (
				CxContext.msgs.generateMsg(
					2113, 6, cxVec));
		}
		return messageContext;
	}

	/**
	 * Returns the name of the business object.
	 * 
	 * @param connectorName
	 * 				connector name
	 * @param queueIndex
	 * 				queue index of known item.
	 * @return
	 * 				name of object.
	 * @throws PersistentBusinessObjectException
	 * 				retrieval failed.
	 */
	public String getThisBusObjName(
		String connectorName,
		int queueIndex)
		throws PersistentBusinessObjectException
	{
		PersistentSession auxPS;
		try
		{
			auxPS = getConnection(this.sessionPool);
		}
		catch (InterchangeExceptions ie)
		{
			throw new PersistentBusinessObjectException(ie.getExceptionObject());
		}
		try
		{
			CxVector cxVec = new CxVector(2);
			cxVec.addElement(connectorName);
			cxVec.addElement(new Integer(queueIndex));
			auxPS.doService(GET_THIS_BUSOBJ, cxVec);
			while (auxPS.hasMoreElements())
			{
				this.mapFromVector(
					(CxVector)auxPS.nextElement());
			}
			auxPS.release();
			return busObjName;
		}
		catch (PersistentSessionException pse)
		{
				auxPS.release();
				CxVector cxVec = new CxVector(3);
				cxVec.addElement("Persistent Business Objects");
				cxVec.addElement(Integer.toString(queueIndex));
				cxVec.addElement(pse.getMessage());
				throw new PersistentBusinessObjectException (
					CxContext.msgs.generateMsg(
					2113, 6, cxVec));
		}
	}


	/**
	 * Retrieves the verb of the wip object.
	 * 
	 * @return
	 * 				object verb
	 */
	public String getThisBusObjVerb()
	{
		return busobjVerb;
	}

    public void deletePersistentObject(
        PersistentSession _conn,
        String connectorName, int queueIndex, boolean deleteComplex)
        throws PersistentBusinessObjectException

    {
        CxVector vec = new CxVector(2);
        initSubQueryStrings();

        vec.addElement(connectorName);
        vec.addElement(new Integer(queueIndex));
        try
        {
            // the blob is deleted only on request; the row is always deleted.
            if (deleteComplex)
            {
                new PersistentBlob(this.blobTableName).deleteBLOB(_conn,
                    _conn.replaceParms(SQUERY_THIS_BUSOBJ, vec));
            }
            _conn.doService(DEL_THIS_BUSOBJ, vec);
        }
        catch(InterchangeExceptions ie)
        {
            throw new PersistentBusinessObjectException(
                CxContext.msgs.generateMsg(
                                2147,
                                6,
                    ie.getMessage()));
        }
    }

    public void deleteObjectsForCompensation
    (
        PersistentSession _conn,
        String collaborationName, String scenarioName, int queueIndex)
        throws PersistentBusinessObjectException
    {
        CxVector vec = new CxVector(3);
        initSubQueryStrings();
        vec.addElement(collaborationName);
        vec.addElement(scenarioName);
        vec.addElement(new Integer(queueIndex));
        try
        {
            new PersistentBlob(this.blobTableName).deleteBLOB(_conn,
                _conn.replaceParms(SQUERY_ALL_BUSOBJS_FOR_COMPEN, vec));
            _conn.doService(DEL_ALL_BUSOBJS_FOR_COMPEN, vec);
        }
        catch (InterchangeExceptions ie)
        {
            throw new PersistentBusinessObjectException(
					CxContext.msgs.generateMsg(
                                2147,
                                6,
						ie.getMessage()));
        }
    }

	/**
	 * Returns all the business objects for the input connectorName.
	 * @param connectorName  a String
	 * @return CxVector
	 */

	public CxVector getBusObjsForConnector(String connectorName) 
        throws PersistentBusinessObjectException
    {
        return getBusObjsForConnector(connectorName, null, true);
    }
    
    public CxVector getBusObjsForConnector(String connectorName, PersistentSession ps, boolean releaseFlag) 
	throws PersistentBusinessObjectException
    {

		PersistentSession auxPS = ps;
        CxVector cxVec = new CxVector(1);
        cxVec.addElement(connectorName);
        if(auxPS == null)
        {
            try
            {
                auxPS = getConnection(this.sessionPool);
            }
            catch (InterchangeExceptions ie)
            {
                throw new PersistentBusinessObjectException(ie.getExceptionObject());
            }
        }
        try
        {
            auxPS.doService(FIND_BUSOBJS_FOR_CONNECTOR, cxVec);
            CxVector returnVec = new CxVector();
            reconstituteBusinessObjects(auxPS, returnVec);
            // only a connection obtained here is released.
            if(ps == null)
                auxPS.release();
            return returnVec;
        }
        catch (PersistentSessionException pse)
        {
            if(ps == null)
                auxPS.release();
            CxVector v = new CxVector(3);
            v.addElement("Persistent Business Objects");
            v.addElement(pse.getMessage());
            throw new PersistentBusinessObjectException (
                CxContext.msgs.generateMsg(
                    2113,
                    6,
                    v));
        }

	}

	/**
	 * Returns the message contents of at most 100 objects for the input connectorName.
	 * @param connectorName  a String
	 * @return CxVector
	 */

	public CxVector getMsgContextsForConnector
		(String connectorName) throws PersistentBusinessObjectException
	{
		CxVector cxVec = new CxVector(1);
		cxVec.addElement(connectorName);
		PersistentSession auxPS;
		try
		{
			auxPS = getConnection(this.sessionPool);
		}
		catch (InterchangeExceptions ie)
		{
			throw new PersistentBusinessObjectException(ie.getExceptionObject());
		}
		try
		{
			auxPS.setMaxRowCount(FIND_BUSOBJS_FOR_CONNECTOR,100);
			auxPS.doService(FIND_BUSOBJS_FOR_CONNECTOR, cxVec);
			CxVector returnVec = reconstituteMessageContexts(auxPS);
			auxPS.release();
			return returnVec;
		}
		catch (PersistentSessionException pse)
		{
			auxPS.release();
			CxVector v = new CxVector(3);
			v.addElement("Persistent Business Objects");
			v.addElement(pse.getMessage());
			throw new PersistentBusinessObjectException (
				CxContext.msgs.generateMsg(
				2113,
				6,
				v));
		}
	}

    /**
     * Return count of all business objects in this object's table.
     */
    public int getCount() throws PersistentBusinessObjectException
    {
        PersistentSession auxPS = null;
        try
        {
            auxPS = getConnection(this.sessionPool);
        }
        catch(InterchangeExceptions ie)
        {
			throw new PersistentBusinessObjectException(ie.getExceptionObject());
        }

        try
        {
			auxPS.doService(COUNT_ALL_BUSOBJ);
			int returnCount = 0;
			if (auxPS.hasMoreElements())
			{
				CxVector v = (CxVector)auxPS.nextElement();
				Number aI = (Number)v.elementAt(0);
				returnCount = aI.intValue();
			}
			else
			{
				auxPS.release();
                CxVector v = new CxVector(3);
                v.addElement("Persistent Business Objects: Count Business Objects");
                throw new PersistentBusinessObjectException (
                    CxContext.msgs.generateMsg(
					2113,
					6,
                    v));
			}
            auxPS.release();
			return returnCount;
        }
        catch (PersistentSessionException pse)
        {
            auxPS.release();
            CxVector v = new CxVector(3);
            v.addElement("Persistent Business Objects: Count Business Objects");
            v.addElement(pse.getMessage());
            throw new PersistentBusinessObjectException (
                CxContext.msgs.generateMsg(
                    2113,
                    6,
                    v));
        }
    }

	public CxVector getRecoveryData(String connectorName) 
		throws PersistentBusinessObjectException
	{
        CxVector cxVec = new CxVector(1);
        cxVec.addElement(connectorName);
    
        PersistentSession auxPS = null;
        try
        {
            auxPS = getConnection(this.sessionPool);
        }
        catch(InterchangeExceptions ie)
        {
			throw new PersistentBusinessObjectException(ie.getExceptionObject());
        }
        try
        {
            auxPS.doService(GET_RECOVERY_DATA, cxVec);
            CxVector returnVec = reconstituteRecoveryData(auxPS);
            auxPS.release();
            return returnVec;
        }
        catch (PersistentSessionException pse)
        {
            auxPS.release();
            CxVector v = new CxVector(3);
            v.addElement("Persistent Business Objects: Queue Indices.");
            v.addElement(pse.getMessage());
			throw new PersistentBusinessObjectException (
                CxContext.msgs.generateMsg(
				2113,
                    6,
                    v));
        }
	}

	/**
	 * Returns all the queue index for the input connectorName.
	 * @param connectorName  a String
	 * @return CxVector
	 */

	public CxVector getQIndicesForConnector
		(String connectorName) throws PersistentBusinessObjectException
	{
		CxVector cxVec = new CxVector(1);
		cxVec.addElement(connectorName);

		PersistentSession auxPS;
		try
		{
			auxPS = getConnection(this.sessionPool);
		}
		catch (InterchangeExceptions ie)
		{
			throw new PersistentBusinessObjectException(ie.getExceptionObject());
		}


		try
		{
			auxPS.doService(FIND_QIDXS_FOR_CONNECTOR, cxVec);
			CxVector returnVec = reconstituteQIdxs(auxPS);
			auxPS.release();
			return returnVec;
		}
		catch (PersistentSessionException pse)
		{
			auxPS.release();
			CxVector v = new CxVector(3);
			v.addElement("Persistent Business Objects: Queue Indices.");
			v.addElement(pse.getMessage());

			throw new PersistentBusinessObjectException (
				CxContext.msgs.generateMsg(
				2113,
				6,
				v));
		}
	}


	/**
	 * Loads all event states for the given connector and queue indices.
	 * <p>
	 * Useful during recovery: this uses a single SQL query instead of
	 * serially loading each event.
	 *
	 * @param connectorName
	 * 			name of connector involved.
	 * @param queueIdxs
	 * 			queue indices of all events to load.
	 * @return
	 * 			vector of recovery data objects.
	 * @throws PersistentBusinessObjectException
	 * 			an error occurred while loading state.
	 */
	public CxVector loadEventSet(String connectorName, int[] queueIdxs)
		throws PersistentBusinessObjectException
	{
		// are we being called with valid parameters?
		if((connectorName == null)
			|| (connectorName.length() == 0)
			|| (queueIdxs == null)
			|| (queueIdxs.length == 0))
		{
			throw new PersistentBusinessObjectException (
				msg.generateMsg(
				7029,
				6,
				connectorName,
					"("+queueIdxs+")"));
		}

		PersistentSession connection = null;

		// get the connection object.
		try
		{
			connection = getConnection(0);
		}
		catch (InterchangeExceptions ie)
		{
			throw new PersistentBusinessObjectException(ie.getExceptionObject());
		}

		try
		{
			// generate the query; it targets the table of this object directly.
			String firstHalfOfQuery =
				"select QueueIndex, msgContext, EventSeqKey"+
				" from "+myTableName+" where ConnectorName = '"+connectorName.replace("'", "''")+
				"' and QueueIndex in (";

			String secondHalfOfQuery = ") order by QueueIndex";

			StringBuffer sboBuff = new StringBuffer(2000);

			sboBuff.insert(0,firstHalfOfQuery);

			// iterate through, inserting all values followed by a comma.
			for(int i = 0; i<(queueIdxs.length-1); i++)
			{
				sboBuff.insert(sboBuff.length(), queueIdxs[i]);
				sboBuff.insert(sboBuff.length(), ',');
			}

			// append the last queueindex and the second half of the query.
			sboBuff.insert(sboBuff.length(), queueIdxs[queueIdxs.length-1]);
			sboBuff.insert(sboBuff.length(), secondHalfOfQuery);

			connection.executeImmediate(sboBuff.toString());

			CxVector returnVec = reconstituteRecoveryData(connection);

			connection.release();
			return returnVec;
		}
		catch (PersistentSessionException pse)
		{
			connection.release();
			throw new PersistentBusinessObjectException (
				msg.generateMsg(
				7029,
				6,
				((connectorName == null) ? " " : connectorName), pse.getMessage()));
		}
	}


private void reconstituteBusinessObjects(PersistentSession auxPS, Vector map)
		throws PersistentBusinessObjectException
	{
		reconstituteBusinessObjects(auxPS, map, true);
	}

private void reconstituteBusinessObjects(PersistentSession auxPS, Vector map, boolean doCompleteExtraction)
		throws PersistentBusinessObjectException
	{
		CxVector aVector=null;
        PersistentBusinessObject po = null;
		try
		{
			while (auxPS.hasMoreElements())
			{
				// extract one object per row.
                aVector = (CxVector)auxPS.nextElement();
                po = new PersistentBusinessObject(this.myTableName);
                if (doCompleteExtraction)
                {
                	po.mapFromVector(aVector);
                }
                else
                {
                    
                    po.mapFromVector(aVector, false);
                }
                map.addElement(po);
			}
            
            {
                PersistentBusinessObject pbo = null;
                
                Enumeration enumMap  = map.elements();
                while (enumMap.hasMoreElements())
                {
                    pbo = (PersistentBusinessObject)enumMap.nextElement();
                    pbo.businessObjectString = pbo.stringifiedBusObj;
                }
            }
        }
		catch(PersistentSessionException pse)
		{
            CxVector v = new CxVector(3);
            v.addElement("Persistent Business Objects");
			v.addElement(pse.getMessage());
			throw new PersistentBusinessObjectException (
                CxContext.msgs.generateMsg(
					2113,
                    6,
                    v));
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			StringBuffer errMsg = new StringBuffer("Collaboration \"");
			errMsg.append(collaborationName).append("\"");
			errMsg.append(": ");
			errMsg.append("Scenario ");
			errMsg.append("\"").append(scenarioName).append("\": ");
			CxVector v = new CxVector(3);
			v.addElement(errMsg.toString());
            v.addElement("persistent business objects");
            v.addElement(ae.getMessage());
            CxExceptionObject exceptionObject = msg.generateMsg(7005, 8, v);
            exceptionObject.setExceptionStackString(ae);
  			throw new PersistentBusinessObjectException(exceptionObject);
		}
	}

private void reconstituteBusinessObjects(
	PersistentSession auxPS, CxVector map)
	throws PersistentBusinessObjectException
		{
			reconstituteBusinessObjects(auxPS, map, true);
		}

	private void reconstituteBusinessObjects(
		PersistentSession auxPS, CxVector map, boolean doCompleteExtraction)
		throws PersistentBusinessObjectException
	{
		CxVector aVector=null;
		PersistentBusinessObject po = null;
		try
		{
			while (auxPS.hasMoreElements())
			{
				// extract one object per row.
                aVector = (CxVector)auxPS.nextElement();
                po = new PersistentBusinessObject(this.myTableName);
                if (doCompleteExtraction)
                {
                    po.mapFromVector(aVector);
                }
                else
                {
                    po.mapFromVector(aVector, false);
                }
                map.addElement(po);
			}
            
            {
                PersistentBusinessObject pbo = null;
                
                Enumeration enumMap  = map.elements();
                while (enumMap.hasMoreElements())
                {
                    pbo = (PersistentBusinessObject)enumMap.nextElement();
                    pbo.businessObjectString = pbo.stringifiedBusObj;
                }
            }
		}
		catch(PersistentSessionException pse)
		{
            CxVector v = new CxVector(3);
            v.addElement("Persistent Business Objects");
			v.addElement(pse.getMessage());
			throw new PersistentBusinessObjectException (
                CxContext.msgs.generateMsg(
					2113,
                    6,
                    v));
		}
		catch(ArrayIndexOutOfBoundsException ae)
		{
			StringBuffer buf = new StringBuffer("Collaboration \"");
			buf.append(collaborationName).append("\"");
			buf.append(": ");
			buf.append("Scenario ");
			buf.append("\"").append(scenarioName).append("\": ");

			CxVector v = new CxVector(3);
			v.addElement(buf.toString());
            v.addElement("persistent business objects");
            v.addElement(ae.getMessage());
            CxExceptionObject exceptionObject = msg.generateMsg(7005, 8, v);
            exceptionObject.setExceptionStackString(ae);
  			throw new PersistentBusinessObjectException(exceptionObject);
		}
	}

	private CxVector reconstituteMessageContexts
		(PersistentSession auxPS) throws PersistentBusinessObjectException
	{
		CxVector aVector=null;
		CxVector returnVec = new CxVector();

		try
		{
			while (auxPS.hasMoreElements())
			{
				aVector = (CxVector)auxPS.nextElement();
				returnVec.addElement(
				(String)aVector.elementAt(MESSAGE_CONTENT_INDEX));
			}
		}
		catch(PersistentSessionException pse)
		{
			CxVector v = new CxVector(3);
			v.addElement("Persistent Business Objects");
			v.addElement(pse.getMessage());
			throw new PersistentBusinessObjectException (
				CxContext.msgs.generateMsg(
					2113,
					6,
					v));
		}
		return returnVec;
	}

	private CxVector reconstituteQIdxs
		(PersistentSession auxPS) throws PersistentBusinessObjectException
	{
		CxVector aVector=null;
		CxVector returnVec = new CxVector();

		try
		{
			while (auxPS.hasMoreElements())
			{
				aVector = (CxVector)auxPS.nextElement();
				returnVec.addElement(
				(Integer)aVector.elementAt(0));
			}
		}
		catch(PersistentSessionException pse)
		{
			CxVector v = new CxVector(3);
			v.addElement("Persistent Business Objects");
			v.addElement(pse.getMessage());
			throw new PersistentBusinessObjectException (
				CxContext.msgs.generateMsg(
					2113,
					6,
					v));
		}
		return returnVec;
	}

    /**
     * @return Vector of RecoveryData (queue index, event sequence key, raw message context).
     */
    private CxVector reconstituteRecoveryData
        (PersistentSession auxPS) throws PersistentBusinessObjectException
    {
        CxVector aVector=null;
        CxVector returnVec = new CxVector();
        int vecIndex = 0;
        byte[] msgContext = null;
        Integer qIdx = null;
        Integer eventSeqKey =null;

        try
        {
            while (auxPS.hasMoreElements())
            {
    			aVector = (CxVector)auxPS.nextElement();

                qIdx = (Integer)aVector.elementAt(vecIndex++);
                // a context of at most one byte is treated as no context.
                msgContext = (byte[])aVector.elementAt(vecIndex++);
                if ( (msgContext != null) && (msgContext.length <= 1) )
                {
                    msgContext = null;
                }
                eventSeqKey = (Integer)aVector.elementAt(vecIndex++);
                //reset for the loop
                vecIndex = 0;
    			returnVec.addElement(new RecoveryData(qIdx, eventSeqKey,msgContext));
            }
        }
        catch(PersistentSessionException pse)
        {
            CxVector v = new CxVector(3);
            v.addElement("Persistent Business Objects");
            v.addElement(pse.getMessage());
            throw new PersistentBusinessObjectException (
                CxContext.msgs.generateMsg(
					2113,
                    6,
                    v));
        }
        return returnVec;
    }

    /**
        Update business object.
    */
    public void update(BusinessObject bo)
        throws PersistentBusinessObjectException
    {
		PersistentSession session = null;
		try
		{
			session = getConnection(sessionPool);
		}
		catch (InterchangeExceptions ie)
		{
			throw new PersistentBusinessObjectException(ie.getExceptionObject());
		}
		try
		{
			session.beginWork();
			update(bo, session);
			session.commit();
			session.release();
		}
		catch(InterchangeExceptions ie)
        {
			try
			{
				CxVector v = new CxVector(5);
	            v.addElement("persistent business object");
		        v.addElement(bo.getName());
		        v.addElement("transaction context");
		        v.addElement(collaborationName);
				v.addElement(ie.getMessage());

				session.rollback();
				session.release();
				throw new PersistentBusinessObjectException (
				CxContext.msgs.generateMsg(
					2119,
					6,
					v));
			}
			catch(PersistentSessionException pse)
			{
				session.release();
				CxExceptionObject eo = CxContext.msgs.generateMsg(2003,8,ie.getMessage());
				eo.setExceptionStackString(pse);
				throw new PersistentBusinessObjectException(eo);
			}
		}
	}

    /**
        Update business object.
    */
    public void update(BusinessObject bo, PersistentSession _session)
        throws PersistentBusinessObjectException
    {
        try
        {
			// the blob holding the object is replaced with its new content.
			String stringedBo = bo.toStringMessage().toString();

			PersistentBlob blahBlob = new PersistentBlob(blobTableName);
			blahBlob.updateBLOB(_session, blobID,stringedBo);

			this.businessObjectString = stringedBo;
        }
        catch(PersistentBlobException pbe)
        {
            CxVector v = new CxVector(5);
            v.addElement("persistent business object");
            v.addElement(bo.getName());
            v.addElement(this.collaborationName);
            v.addElement(pbe.getMessage());
            CxExceptionObject eo = CxContext.msgs.generateMsg(2119, 6, v);
            throw new PersistentBusinessObjectException(eo, pbe.getPersistentSessionExceptionObject());
        }
        catch(InterchangeExceptions ie)
        {
            CxVector v = new CxVector(5);
            v.addElement("persistent business object");
            v.addElement(bo.getName());
            v.addElement(this.collaborationName);
            v.addElement(ie.getMessage());

            throw new PersistentBusinessObjectException(
                CxContext.msgs.generateMsg(
                    2119,
                    6,
                    v));
        }
    }

    /**
     * Sets the name and verb of the failed event identified by this
     * object's connector name and queue index.
     */
    public void updateFailedEvent(PersistentSession _conn, String objName, String verb)
        throws PersistentBusinessObjectException
    {
        CxVector vec = new CxVector();
        vec.addElement(objName);
        vec.addElement(verb);
        vec.addElement(connectorName);
        vec.addElement(new Integer(queueIndex));
        try
        {
            _conn.doService(UPDATE_FAILED_EVENT, vec);
        }
        catch(PersistentSessionException pse)
        {
            throw new PersistentBusinessObjectException(pse.getExceptionObject(), pse);
        }
        catch(InterchangeExceptions ie)
        {
            CxVector v = new CxVector(5);
            v.addElement("persistent business object");
            v.addElement("BusObjName : "+objName);
            v.addElement("BusObjVerb : "+verb);
            v.addElement("ConnectorName : "+connectorName);
            v.addElement("wipIndex : "+Integer.toString(queueIndex));
            throw new PersistentBusinessObjectException(
                CxContext.msgs.generateMsg(
                    2119,
                    6,
                    v));
        }
    }

    /**
        Write business object in its own unit of work.
    */
    public void write()
        throws PersistentBusinessObjectException
    {
		PersistentSession session = null;
		try
		{
			session = getConnection(sessionPool);
		}
		catch (InterchangeExceptions ie)
		{
			throw new PersistentBusinessObjectException(ie.getExceptionObject());
		}
		try
		{
			session.beginWork();
			doTheWrite(businessObjectString, session);
			session.commit();
			session.release();
		}
		catch(InterchangeExceptions ie)
		{
			try
			{
				session.rollback();
				session.release();
				throw new PersistentBusinessObjectException(ie.getExceptionObject());
			}
			catch(PersistentSessionException pse)
			{
				CxExceptionObject eo = msg.generateMsg(2003,8,pse.getMessage());
				eo.setExceptionStackString(ie);
				throw new PersistentBusinessObjectException(eo);
			}
		}
	}

    /**
        Write business object, or the message context if one is set,
        using the given session.
    */
    public void write(PersistentSession _session)
        throws PersistentBusinessObjectException
    {
        if (null != messageContext)
        {
            doTheWrite(messageContext, _session);
        }
        else
        {
            doTheWrite(businessObjectString, _session);
        }
    }

    private void doTheWrite(String content, PersistentSession _session)
        throws PersistentBusinessObjectException
    {
        if (null == content)
        {
            throw new PersistentBusinessObjectException(
                CxContext.msgs.generateMsg(7032, 6));
        }
        try
        {
            blobID = new PersistentBlob(blobTableName).createBLOB(_session, content);
            CxVector aVector = mapToVector();
            if (!myTableName.equals(WIPS_DB_PERSISTENT_BUSOBJS_TABLE))
            {
                _session.doService(WRITE, aVector);
            }
            else
            {
                _session.doService(WRITE_WIPOBJECTS, aVector);
            }
        }
        catch(PersistentSessionException pse)
        {
            throw new PersistentBusinessObjectException(pse.getExceptionObject(), pse);
        }
        catch(PersistentBlobException pbe)
        {
            throw new PersistentBusinessObjectException(pbe.getExceptionObject(), pbe.getPersistentSessionExceptionObject());
        }
        catch(InterchangeExceptions ie)
        {
            StringMessage stringMessage = new StringMessage(businessObjectString, true);
            try
            {
                stringMessage.nextToken();
                stringMessage.nextToken();
                String boName = stringMessage.nextToken();
                CxVector v = new CxVector(5);
                v.addElement("persistent business object");
                v.addElement(boName);
                v.addElement("transaction context");
                v.addElement(collaborationName);
                v.addElement(ie.getMessage());
                throw new PersistentBusinessObjectException(
                    CxContext.msgs.generateMsg(
                        2121,
                        6,
                        v));
            }
            catch(SerializationVersionFormatException sfe)
            {
                // the object name cannot be read; the original failure is reported.
                throw new PersistentBusinessObjectException(ie.getExceptionObject());
            }
        }
    }

    private void doTheWrite(byte[] content, PersistentSession _session)
        throws PersistentBusinessObjectException
    {
        if (null == content)
        {
            throw new PersistentBusinessObjectException(
                CxContext.msgs.generateMsg(7032, 6));
        }
        CxVector aVector = mapToVector(content);
        try
        {
            if (!myTableName.equals(WIPS_DB_PERSISTENT_BUSOBJS_TABLE))
            {
                _session.doService(WRITE, aVector);
            }
            else
            {
                _session.doService(WRITE_WIPOBJECTS, aVector);
            }
        }
        catch(InterchangeExceptions ie)
        {
            CxVector v = new CxVector(2);
            v.addElement(connectorName);
            v.addElement(Integer.toString(queueIndex));
            throw new PersistentBusinessObjectException(
                CxContext.msgs.generateMsg(
                    2157,
                    6,
                    v,
                    ie.getMessage()));
        }
    }

    /**
        Delete business object (and its blob, unless it holds a message context).
    */
    public void delete(PersistentSession _session)
        throws PersistentBusinessObjectException
    {
        initSubQueryStrings();
        try
        {
            CxVector vec = new CxVector();
            vec.addElement(busObjName);
            vec.addElement(connectorName);
            vec.addElement(scenarioName);
            if (null == messageContext)
            {
                new PersistentBlob(blobTableName).deleteBLOB(_session,
                    _session.replaceParms(SQUERY_BUSOBJS_FOR_CONNECTOR_AND_SCENARIO, vec));
            }
            _session.doService(DELETE, vec);
        }
        catch(PersistentSessionException pse)
        {
            StringMessage stringMessage = new StringMessage(businessObjectString, true);
            try
            {
                stringMessage.nextToken();
                stringMessage.nextToken();
                String boName = stringMessage.nextToken();
                CxVector v = new CxVector(5);
                v.addElement("persistent business object");
                v.addElement(boName);
                v.addElement("transaction context");
                v.addElement(collaborationName);
                CxExceptionObject eo = CxContext.msgs.generateMsg(2120, 6, v);
                throw new PersistentBusinessObjectException(eo, pse);
            }
            catch(SerializationVersionFormatException sfe)
            {
                // the object name cannot be read; the failure is not reported.
            }
        }
        catch(PersistentBlobException pbe)
        {
            StringMessage stringMessage = new StringMessage(businessObjectString, true);
            try
            {
                stringMessage.nextToken();
                stringMessage.nextToken();
                String boName = stringMessage.nextToken();
                CxVector v = new CxVector(5);
                v.addElement("persistent business object");
                v.addElement(boName);
                v.addElement("transaction context");
                v.addElement(collaborationName);
                CxExceptionObject eo = CxContext.msgs.generateMsg(2120, 6, v);
                throw new PersistentBusinessObjectException(eo, pbe.getPersistentSessionExceptionObject());
            }
            catch(SerializationVersionFormatException sfe)
            {
                // the object name cannot be read; the failure is not reported.
            }
        }
        catch(InterchangeExceptions ie)
        {
            StringMessage stringMessage = new StringMessage(businessObjectString, true);
            try
            {
                stringMessage.nextToken();
                stringMessage.nextToken();
                String boName = stringMessage.nextToken();
                CxVector v = new CxVector(5);
                v.addElement("persistent business object");
                v.addElement(boName);
                v.addElement("transaction context");
                v.addElement(collaborationName);
                throw new PersistentBusinessObjectException(
                    CxContext.msgs.generateMsg(
                        2120,
                        6,
                        v));
            }
            catch(SerializationVersionFormatException sfe)
            {
                // the object name cannot be read; the failure is not reported.
            }
        }
    }

    /**
     * Returns the highest queue index for the connector, 0 if none.
     */
    public int getHighestQueueIndex(String connectorName)
        throws PersistentBusinessObjectException
    {
        PersistentSession auxPS;
        try
        {
            auxPS = getConnection(this.sessionPool);
        }
        catch (InterchangeExceptions ie)
        {
            throw new PersistentBusinessObjectException(ie.getExceptionObject());
        }
        try
        {
            CxVector cxVec = new CxVector(1);
            cxVec.addElement(connectorName);
            auxPS.doService(HIGHEST_QUEUE_INDEX_FOR_CONNECTOR, cxVec);
            if (auxPS.hasMoreElements())
            {
                Integer maxIdx = (Integer)((CxVector)auxPS.nextElement()).firstElement();
                auxPS.flush();
                auxPS.release();
                if (null == maxIdx)
                {
                    return 0;
                }
                return maxIdx.intValue();
            }
            auxPS.release();
            return 0;
        }
        catch (PersistentSessionException pse)
        {
            auxPS.release();
            throw new PersistentBusinessObjectException(pse.getExceptionObject());
        }
    }

    /**
     * Returns the highest queue index below the given one for the connector, 0 if none.
     */
    public int getHighestQueueIndex(String connectorName, int queueIndex)
        throws PersistentBusinessObjectException
    {
        PersistentSession auxPS;
        try
        {
            auxPS = getConnection(this.sessionPool);
        }
        catch (InterchangeExceptions ie)
        {
            throw new PersistentBusinessObjectException(ie.getExceptionObject());
        }
        try
        {
            CxVector cxVec = new CxVector(2);
            cxVec.addElement(connectorName);
            cxVec.addElement(new Integer(queueIndex));
            auxPS.doService(HIGHEST_QUALIFIED_QUEUE_INDEX_FOR_CONNECTOR, cxVec);
            if (auxPS.hasMoreElements())
            {
                Integer maxIdx = (Integer)((CxVector)auxPS.nextElement()).firstElement();
                auxPS.flush();
                auxPS.release();
                if (null == maxIdx)
                {
                    return 0;
                }
                return maxIdx.intValue();
            }
            auxPS.release();
            return 0;
        }
        catch (PersistentSessionException pse)
        {
            auxPS.release();
            throw new PersistentBusinessObjectException(pse.getExceptionObject());
        }
    }

    /**
     * Returns the highest queue index for the collaboration and scenario, 0 if none.
     */
    public int getHighestQueueIndex(String collaborationName, String scenarioName)
        throws PersistentBusinessObjectException
    {
        PersistentSession auxPS;
        try
        {
            auxPS = getConnection(this.sessionPool);
        }
        catch (InterchangeExceptions ie)
        {
            throw new PersistentBusinessObjectException(ie.getExceptionObject());
        }
        try
        {
            CxVector cxVec = new CxVector(2);
            cxVec.addElement(collaborationName);
            cxVec.addElement(scenarioName);
            auxPS.doService(HIGHEST_QUEUE_INDEX_FOR_COLLAB, cxVec);
            if (auxPS.hasMoreElements())
            {
                Integer maxIdx = (Integer)((CxVector)auxPS.nextElement()).firstElement();
                auxPS.release();
                if (null == maxIdx)
                {
                    return 0;
                }
                return maxIdx.intValue();
            }
            auxPS.release();
            return 0;
        }
        catch (PersistentSessionException pse)
        {
            throw new PersistentBusinessObjectException(pse.getExceptionObject());
        }
    }

    /**
     * Deletes all objects (and blobs) of a collaboration's scenario.
     */
    public void deleteAllCollabsBusObjs(PersistentSession _conn, String scenarioName, String collaborationName)
        throws PersistentBusinessObjectException
    {
        initSubQueryStrings();
        try
        {
            CxVector vec = new CxVector(2);
            vec.addElement(scenarioName);
            vec.addElement(collaborationName);
            new PersistentBlob(this.blobTableName).deleteBLOB(_conn,
                _conn.replaceParms(SQUERY_ALL_BUSOBJS_FOR_SCENARIO, vec));
            _conn.doService(DEL_ALL_BUSOBJS_FOR_SCENARIO, vec);
        }
        catch (InterchangeExceptions ie)
        {
            throw new PersistentBusinessObjectException(
                CxContext.msgs.generateMsg(
                    7030,
                    6,
                    ie.getMessage()));
        }
    }

    /**
     * Deletes all objects (and blobs) of a collaboration.
     */
    public void deleteAllCollabsBusObjs(PersistentSession _conn, String collaborationName)
        throws PersistentBusinessObjectException
    {
        initSubQueryStrings();
        try
        {
            CxVector vec = new CxVector(2);
            vec.addElement(collaborationName);
            new PersistentBlob(this.blobTableName).deleteBLOB(_conn,
                _conn.replaceParms(SQUERY_ALL_BUSOBJS_FOR_COLLAB, vec));
            _conn.doService(DEL_ALL_BUSOBJS_FOR_COLLAB, vec);
        }
        catch (InterchangeExceptions ie)
        {
            throw new PersistentBusinessObjectException(
                CxContext.msgs.generateMsg(
                    7030,
                    6,
                    ie.getMessage()));
        }
    }


	/**
	 * Updates this business object but does not copy to disk.
	 * To copy to disk, call PersistentBusinessObject.write()
	 */
	public void updateMemoryState(BusinessObject bo)
		throws PersistentBusinessObjectException
	{
		this.businessObjectString = bo.toStringMessage().toString();
	}


    /**
        get object data from current scroll position.
    */
    private void mapFromVector(CxVector aVector)
        throws PersistentBusinessObjectException
    {
        mapFromVector(aVector, true);
	}
	
    private void mapFromVector(CxVector aVector, boolean doCompleteExtraction)
        throws PersistentBusinessObjectException
    {
        int x = 0;

        try
        {
    		busObjName = (String)aVector.elementAt(x++);
    		busObjType = ((Integer)aVector.elementAt(x++)).intValue();
    		connectorName = (String)aVector.elementAt(x++);
    		collaborationName = (String)aVector.elementAt(x++);
    		scenarioName = (String)aVector.elementAt(x++);
    		queueIndex = ((Integer)aVector.elementAt(x++)).intValue();
    		x++; // chunkIndex is not needed.
    		blobID = Long.parseLong((String)aVector.elementAt(x++));
			
            if ( doCompleteExtraction && blobID != 0 )
    		{
				PersistentSession session;
        		try
        		{
        		    session = getConnection(sessionPool);
            	}
        		catch (InterchangeExceptions ie)
        		{
            		throw new PersistentBusinessObjectException(ie.getExceptionObject());
        		}

				PersistentBlob blahBlob = new PersistentBlob(blobTableName);
		    	String content = blahBlob.retrieveBLOB(session, blobID);
				session.release();

                if (content != null)
                {
                    stringifiedBusObj = content;
                }
			}

			messageContext = (byte[])aVector.elementAt(x++);
            if ((messageContext != null) && (messageContext.length <= 1))
            {
                messageContext = null;
            }
		}
		catch(InterchangeExceptions ie)
		{
            CxExceptionObject eo = CxContext.msgs.generateMsg(7005, 8, "persistent business object",
                       busObjName == null ? " " : busObjName, ie.toString());
            eo.setExceptionStackString(ie);
  			throw new PersistentBusinessObjectException(eo);
        }

		busobjVerb = (String)aVector.elementAt(x++);
		if (myTableName.equals(PersistentBusinessObject.WIPS_DB_PERSISTENT_BUSOBJS_TABLE))
		{
			// only the WIP table has the event sequence key column.
			eventSeqKey = (Integer)aVector.elementAt(x++);
		}
    }

    /**
        Map to vector for database handler.
    */
    private CxVector mapToVector()
        throws PersistentBusinessObjectException
    {
        byte[] msgContext = {0};

        CxVector aVector = new CxVector();
        if (businessObjectString != null)
        {
            try
            {
		        StringMessage stringMessage = new StringMessage(businessObjectString, true);	  

                stringMessage.nextToken();
                stringMessage.nextToken();
                aVector.addElement(stringMessage.nextToken()); //BONAME

                if (myTableName.equals(PersistentBusinessObject.WIPS_DB_PERSISTENT_BUSOBJS_TABLE))
                {
                    stringMessage.nextToken();
                    stringMessage.nextToken();
                    busobjVerb = stringMessage.nextToken(); //BUSOBJVERB
                }
            }
            catch(SerializationVersionFormatException sfe)
            {
                throw new PersistentBusinessObjectException(sfe.getExceptionObject());     
            }
        }
		else
		{
			aVector.addElement(PersistentBusinessObject.WIP_MSG_CONTEXT_NAME);
			busobjVerb = PersistentBusinessObject.WIP_MSG_CONTEXT_NAME;
		}

        aVector.addElement(new Integer(busObjType));
        aVector.addElement(connectorName);
        aVector.addElement(collaborationName);
		aVector.addElement(scenarioName);
		aVector.addElement(new Integer(queueIndex));
		aVector.addElement(new Integer(0));
        aVector.addElement(Long.toString(blobID));
		aVector.addElement(msgContext);

        if (busobjVerb != null)
        {
            aVector.addElement(busobjVerb);
        }
        else
        {
            aVector.addElement(PersistentBusinessObject.WIP_MSG_CONTEXT_NAME);
        }

        if (myTableName.equals(PersistentBusinessObject.WIPS_DB_PERSISTENT_BUSOBJS_TABLE))
        {
            aVector.addElement(new Integer(eventSeqKey));
        }
		return aVector;
	}

    /**
        Map to vector for database handler; the row holds this object's message context.
    */
    private CxVector mapToVector(byte[] msgContext)
        throws PersistentBusinessObjectException
    {
        CxVector aVector = new CxVector(9);
    
        if (busObjName != null)
        {
            aVector.addElement(busObjName);
        }
		else
		{
			aVector.addElement(PersistentBusinessObject.WIP_MSG_CONTEXT_NAME);
		}
	
		aVector.addElement(new Integer(BUSOBJ_TYPE_WIP_OBJECT));
		aVector.addElement(connectorName);
		aVector.addElement(collaborationName);
		aVector.addElement(scenarioName);
        aVector.addElement(new Integer(queueIndex));
        aVector.addElement(new Integer(0));
        aVector.addElement("0");
        aVector.addElement(messageContext);

        if (busobjVerb != null)
        {
            aVector.addElement(busobjVerb);
        }
        else
        {
            aVector.addElement(PersistentBusinessObject.WIP_MSG_CONTEXT_NAME);
        }
		if (myTableName.equals(PersistentBusinessObject.WIPS_DB_PERSISTENT_BUSOBJS_TABLE))
		{
			aVector.addElement(new Integer(eventSeqKey));
		}

        return aVector;
	}

	/**
	 * Sets the key information for this object.
	 * (this is only generally applicable to the event management
	 * table)
	 * 
	 * @param _connectorName				name of connector
	 * @param _queueIndex					name of queueIndex
	 */
	public void setKey(
		String _connectorName,
		int _queueIndex)
	{
		connectorName = _connectorName;
		queueIndex = _queueIndex;

		collaborationName = NULL_COLLAB_NAME;
		scenarioName = NULL_SCENARIO_NAME;
	}

	/**
	 * Returns the table being used to manage access to this
	 * object.
	 * 
	 * @return table name
	 */
	public String getMyTableName()
	{
		return myTableName;
	}

	/**
	 * Returns the event sequence key.
	 * 
	 * @return current event sequence key.
	 */
	public int getEventSeqKey()
	{
		return eventSeqKey;
	}

	/**
	 * Sets the event sequence key for this object; it is written
	 * with the object to the WIP table.
	 * 
	 * @param _eventSeqKey			next available sequence key.
	 */
	public void setEventSeqKey(int _eventSeqKey)
	{
		eventSeqKey = _eventSeqKey;
	}

    public BusinessObject getBusinessObject()
    {
        try
        {
            return new BusinessObject(new StringMessage(businessObjectString, true));
        }
        catch(SerializationVersionFormatException svfe)
        {
            try
            {
                return new BusinessObject(new DelimBasedStringMessage(businessObjectString, true));
            }
            catch(BusObjSpecNameNotFoundException bosnnfe)
            {
                return null;
            }
            catch(CxObjectInvalidAttrException coiae)
            {
                return null;
            }
        }
        catch(BusObjSpecNameNotFoundException bosnnfe)
        {
            return null;
        }
        catch(CxObjectInvalidAttrException coiae)
        {
            return null;
        }
    }

	public BusObjMsgObject getBusObjMsgObject()
	{
		return BusObjMsgObject.convertStringToBO(businessObjectString);
	}

    public void setContent(BusinessObject bo)
    {
        businessObjectString = bo.toStringMessage().toString();
    }

    public void setContent(String stringObj) throws PersistentBusinessObjectException    {
        businessObjectString = stringObj;
    }
    
    public void setContent(Object obj) {
        if (obj instanceof String) {
            businessObjectString = (String) obj;
        } else if (obj instanceof MsgContext) {
            messageContext = ((MsgContext)obj).getMsgContext();            
        } else if (obj instanceof BusinessObject) {
            businessObjectString = ((BusinessObject)obj).toStringMessage().toString();            
        }
        else if (obj instanceof CxListBuffer) {
            businessObjectString = ((CxListBuffer)obj).toString();            
        }        
    }    

    public void setContent(byte[] bCont) throws PersistentBusinessObjectException    {
        this.messageContext = bCont;
    }    

	public String getConnectorName()
	{
		return this.connectorName;
	}

	public void setBusObjType(int busObjType)
	{
		this.busObjType = busObjType;
	}

	public int getBusObjType()
	{
		return busObjType;
	}

	public int getQueueIndex()
	{
		return this.queueIndex;
	}

	// checks that scenario names longer than 80 characters can be stored.
	public static void testUpgradeTo_3_1_2(Iconnection iCon)
										throws ISQLException
	{
		String tempStr =	"Testing inserting attribute name of more than 80 chars"
										+"Testing inserting attribute name of more than 80 chars"
										+"Testing inserting attribute name of more than 80 chars";

		try
		{
			iCon.IexecuteSQL("insert into CxCompBusObjs (scenarioName) values ('"
								+tempStr+"')");
			iCon.IexecuteSQL("delete from CxCompBusObjs where scenarioName = ('"
								+tempStr+"')");
			iCon.IexecuteSQL("insert into CxAStateBusObjs (scenarioName) values ('"
								+tempStr+"')");
			iCon.IexecuteSQL("delete from CxAStateBusObjs where scenarioName = ('"
								+tempStr+"')");
			iCon.IexecuteSQL("insert into CxCStateBusObjs (scenarioName) values ('"
								+tempStr+"')");
			iCon.IexecuteSQL("delete from CxCStateBusObjs where scenarioName = ('"
								+tempStr+"')");
			iCon.Irelease();
		}
		catch (Exception e)
		{
			iCon.Irelease();
			System.out.println(e.toString());

			if (e instanceof InterchangeExceptions)
			{
				throw new ISQLException(((InterchangeExceptions)e).getMessage());
			}
			else
			{
				throw new ISQLException(e.toString());
			}
		}
	}

	public void setBusObjName(String objName)
	{
		this.busObjName = objName;
	}


	// sets the verb for the buobj
	public void setBusObjVerb(String verb)
	{
		this.busobjVerb = verb;
	}
	
	/**
	 * Register accessors required for load of data for hot slice deploy.
	 * 
	 * @param _connection		connection to use to perform registration.
	 * @throws PersistentSessionException
	 * 			could not be registered.
	 */
	public void registerSpecialAccessorsForHotDeploy(
		PersistentSession _connection)
		throws PersistentSessionException
	{
		try
		{
			_connection.registerAccessor(GET_BUSOBJ,GET_BUSOBJ_ACCESSOR);
		}
		catch (DuplicateAccessorException dae)
		{
			// if the registration exists, no need to register
			// during use.  continue.
		}
	}
	
	/**
	 * Returns true if the object exists in the queue,
	 * false if it doesn't.
	 * 
	 * @param _busObjName	name of busobj to check existence of.
	 * @throws PersistentSessionException
	 * 				adapter cannot be accessed for search.
	 */
	public boolean doesBusObjExist(
		String _busObjName,
		PersistentSession _connection)
		throws PersistentSessionException
	{
		CxVector cxVec = new CxVector(1);
		cxVec.addElement(_busObjName);
		_connection.doService(GET_BUSOBJ, cxVec);
		return _connection.hasMoreElements();
	}

}
