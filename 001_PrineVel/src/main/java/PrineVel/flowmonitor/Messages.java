package PrineVel.flowmonitor;

/**
 * Numeric message ids for the flow monitor. It also inherits the constants of the two parent
 * Messages interfaces, so a new id must not clash with theirs.
 */
public interface Messages
  extends com.ibm.wbis.flowmonitor.Messages, Server.RepositoryServices.Messages {
    /**
     * Javadoc above each constant gives the message text; $1, $2 and $3 mark where arguments are
     * substituted, in order.
     */
    public static final String COPYRIGHT  = "(C) Copyright IBM Corporation 1997, 2004.";
    /**
     * using default value = $1 for property = $2 subsystem = $3
     */
    public static final int USING_DEFAULT_VALUE$1_FOR$2_SUBSYSTEM$3 = 159;

    /**
     * unable to Encrypt : reason $1
     */
    public static final int UNABLE_TO_ENCRYPT_REASON$1 = 13204;

    /**
     * Flow Event DB configuration: jdbcURL = $1 schema = $2, userId = $3
     */
    public static final int TRACE_DB_CONFIG_DB$1_SCHEMEA$2_USER$3 = 4043;

    /**
     * Configuration of Flow Monitor DB: property = $1 value = $2
     */
    public static final int INFO_CONFIG_$1_EQ_$2 = 4043+1;

    /**
     * Flow Monitor Service: Database schema is invalid
     */
    public static final int INVALID_SCHEMA = 4043+3;

    /**
     * Flow Monitor Service: Database schema has too many columns
     */
    public static final int TOO_MANY_COLUMNS = 4043+4;

    /**
     * Flow Monitor Service: Database schema has invalid column name = $1
     */
    public static final int INVALID_COLUMN_NAME$1 = 4043+5;

    /**
     * Flow Monitor Service: Database schema has invalid column type = $1 should be = $2
     */
    public static final int COLUMN_TYPE_MISMATCH_NAME$1_FOUND$2_EXPECT$3 = 4043+6;

    /**
     * Flow Monitor Service: Database schema has too few columns
     */
    public static final int TOO_FEW_COLUMNS = 4043+7;

    /**
     * Flow Monitor Service: Database schema has invalid column size = $1 should be = $2
     */
    public static final int COLUMN_SIZE_MISMATCH_NAME$1_FOUND$2_EXPECT$3 = 4043+8;

    /**
     * Flow Monitor Service: Database schema has invalid nullability = $1 should be = $2
     */
    public static final int COLUMN_NULLABLE_MISMATCH_NAME$1_FOUND$2_EXPECT$3 = 4043+9;

    /**
     * Flow Monitor Service: Database schema validated OK
     */
    public static final int SCHEMA_VALIDATED_OK = 4043+10;

    /**
     * Flow Monitor Service: Service is deactivated
     */
    public static final int SEVICE_DEACTIVATED = 4043+11;

    /**
     * Flow Monitor Service: Unexpected error in dequeue thread, reason = $1
     */
    public static final int UNEXPECTED_DEQUEUE_ERROR$1 = 4043+12;

    /**
     * Flow Monitor Service: Unable to write to database, reason = $1
     */
    public static final int DATABASE_WRITE_FAILED$1 = 4043+13;

    /**
     * Flow Monitor Service: Retrying database write, reason = $1
     */
    public static final int RETRYING_DB_WRITE_AFTER_FAILURE$1 = 4043+14;

    /**
     * Flow Monitor Service: Unsupported database $1
     */
    public static final int UNSUPPORTED_DB$1 = 4043+15;

    /**
     * Flow Monitor Service: Monitor Event dequeuing failed, shutting dequeuing thread down
     */
    public static final int DEQUEUE_FAILED = 4043+16;

    /**
     * Flow Monitor Service: Unable to retrieve database connection pool. DataSourceClient may have not initialized successfully
     */
    public static final int MISSING_CONNECTION_POOL = 4043+17;

    /**
     * Flow Monitor Service:  Service is deactivated or available
     */
    public static final int SERVICE_IS_NOT_CONFIGURED = 4043+18;

    /**
     * Flow Monitor Service:  Unable to query database count of flow events, reason = $1
     */
    public static final int COUNT_QUERY_FAILED = 4043+19;

    /**
     * Flow Monitor Service:  Created database item type = $1  name = $2
     */
    public static final int CREATED_DATABASE_ITEM$1_NAME$2 = 4043+20;

    /**
     * Flow Monitor Service:  Type = $1 name = $2 is inactive or not found
     */
    public static final int TYPE$1_NAME$2_INACTIVE_OR_NOT_FOUND = 4043+21;

    /**
     * Flow Monitor Service: Successfully Registered flow monitoring for type = $1 name = $2
     */
    public static final int SUCCESSFULLY_REGISTERED_TYPE$1_NAME$2 = 4043+22;

    /**
     * Flow Monitor Service: Successfully Unregistered flow monitoring for type = $1 name = $2
     */
    public static final int SUCCESSFULLY_UNREGISTERED_TYPE$1_NAME$2 = 4043+23;

    /**
     * Flow Monitor Service: Database schema has invalid column
     */
    public static final int INVALID_COLUMN = 4043+24;

    /**
     * Flow Monitor Service: Dropping Table $1 failed, reason = $2
     */
    public static final int DELETE_FAILED_TABLE$1_REASON$2 = 4043+25;

    /**
     * Flow Monitor Service: Unacceptable permissions of destination Table(s)
     */
    public static final int UNACCEPTABLE_DB_PERMISSIONS = 4043+26;

    /**
     * Flow Monitor Service: Unable to write flow monitor event
     */
    public static final int FLOW_MONITOR_EVENT_WRITE_FAILED = 4043+57;

    /**
     * Flow Monitor Service: Invalid Event in Flow Event Queue
     */
    public static final int INVALID_EVENT_IN_QUEUE = 4043+58;

    /**
     * Flow Monitor Service : Flow Event queue not empty, count = $1
     */
	public static final int FLOW_EVENT_QUEUE_NOT_EMPTY = 4043+59;

	/**
	 * Flow Monitor Client: Unable to enqueue flow event
	 */
	public static final int UNEXPECTED_ENQUEUE_ERROR = 4043+60;

	/**
	 * These three ids have no message text in this interface; new ids should continue after +63.
	 */
	public static final int INVALID_COLLABORATION_NAME = 4043+61;
	public static final int UNEXPECTED_FLOWCONTEXT_EXCEPTION = 4043+62;
	public static final int INVALID_RECORDING_CONTEXT = 4043+63;
}
