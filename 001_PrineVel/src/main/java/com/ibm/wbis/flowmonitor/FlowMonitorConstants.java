/*
 * Gathers the shared flow monitor constants: event name strings, the MonitorEvent instances built
 * from them, component type codes with their display names, and the event table and column names.
 * Fields of an interface are implicitly public static final, so each MonitorEvent here is created
 * once and shared by every user of these constants. columnNames lists the seven columns in the
 * same order as the fields that EventRecordImpl.toLine prints.
 */
package com.ibm.wbis.flowmonitor;

/**
 * Define all constants here for the Flow Monitor product.
 */
public interface FlowMonitorConstants {
    public static final String COPYRIGHT = "(C) Copyright Example Vendor Inc. 1997, 2004.";

    // monitor event types
    public static final String EVENT_ENTER_COLLABORATION = "ENTER_COLLABORATION";
    public static final String EVENT_START_OUTBOUND_SERVICE_CALL = "START_OUTBOUND_SERVICE_CALL";
    public static final String EVENT_EXECUTE_ASYNC_SERVICE_CALL = "EXECUTE_ASYNC_SERVICE_CALL";
    public static final String EVENT_EXIT_COLLABORATION = "EXIT_COLLABORATION";
    public static final String EVENT_EXIT_COLLABORATION_SYSTEM_FAILURE = "EXIT_COLLABORATION_SYSTEM_FAILURE";
    public static final String EVENT_SERVER_CRASH = "SERVER_CRASH";
    /**
     * Special event for test records.
     */
    public static final String EVENT_TEST_RECORD = "TEST_RECORD";

    /**
     * Special picked monitor flow id used to record the server crash events.
     */
    public static final String SERVER_CRASH_MONITORFLOWID = "ICS Server";

    /**
     * Special picked flow id for test records.
     */
    public static final String TEST_FLOWID = "test flow id";

    // flow event table name
    public static final String FLOW_EVENT_TABLE_NAME = "CXFLOWEVENTRECORDS";

    // component types
    public static final int ICS_SERVER = 0;
    public static final int ICS_COLLABORATION = 1;
    /**
     * Indexed by component type code, so ICS_SERVER (0) maps to "Server" and ICS_COLLABORATION (1)
     * to "Collaboration"; a code of 2 or more has no entry here.
     */
    public static final String[] componentTypeDescriptions = {"Server", "Collaboration"};

    // event types
    public static final MonitorEvent ENTERED_COLLABORATION = new MonitorEvent(EVENT_ENTER_COLLABORATION);
    public static final MonitorEvent START_OUTBOUND_SERVICE_CALL = new MonitorEvent(EVENT_START_OUTBOUND_SERVICE_CALL);
    public static final MonitorEvent EXECUTE_ASYNC_SERVICE_CALL = new MonitorEvent(EVENT_EXECUTE_ASYNC_SERVICE_CALL);
    public static final MonitorEvent EXIT_COLLABORATION = new MonitorEvent(EVENT_EXIT_COLLABORATION);
    public static final MonitorEvent EXIT_COLLABORATION_SYSTEM_FAILURE = new MonitorEvent(EVENT_EXIT_COLLABORATION_SYSTEM_FAILURE);
    public static final MonitorEvent SERVER_CRASH = new MonitorEvent(EVENT_SERVER_CRASH);
    public static final MonitorEvent TEST_RECORD = new MonitorEvent(EVENT_TEST_RECORD);

    /**
     * Lists six of the seven events defined above; TEST_RECORD is left out.
     */
    public static final MonitorEvent eventTypes[] = {
            ENTERED_COLLABORATION,
            START_OUTBOUND_SERVICE_CALL,
            EXECUTE_ASYNC_SERVICE_CALL,
            EXIT_COLLABORATION,
            EXIT_COLLABORATION_SYSTEM_FAILURE,
            SERVER_CRASH
    };

    // flow event column names
    public static final String columnNames[] = {
            "SEQUENCENUMBER",
            "EVENT",
            "MONITORFLOWID",
            "OUTBOUNDFLOWID",
            "TIMESTAMP",
            "COMPONENTNAME",
            "COMPONENTTYPE"
    };
}
