/*
 * Integer message codes, starting at 4000, that the flow monitor exceptions carry as their error
 * code; classes implementing this interface can use the names unqualified.
 */
package com.ibm.wbis.flowmonitor;

/**
 * This interface defines the constants for all the the Flow Monitor messages.
 */
public interface Messages {
    static final public String COPYRIGHT = "(C) Copyright Example Vendor Inc. 1997, 2004.";

    // message codes start at an offset of 4000

    final static public int SERVICE_IS_UNAVAILABLE$1 = 4000;
    final static public int UNABLE_TO_ACTIVATE_SERVICE$1 = 4001;
    final static public int FLOW_DESCRIPTOR_QUERY_FAILED$1 = 4002;
    final static public int UNEXPECTED_FAILURE$1 = 4003;
    final static public int UNABLE_TO_REGISTER_COMPONENT$3 = 4004;
    final static public int UNABLE_TO_REMOVE_COMPONENT$3 = 4005;
    final static public int COMPONENT_SHUTDOWN_FAILED = 4006;
    final static public int DEACTIVATE_FAILED = 4007;
    final static public int ACTIVATE_FAILED = 4008;
    final static public int UNABLE_TO_ACTIVATE_REASON$1 = 4009;
    final static public int COMPONENT_TYPE$1_NOT_SUPPORTED = 4010;
    /**
     * Same value as the errorCode start value in FlowMonitorException.
     */
    final static public int UNKNOWN_ERROR = 4011;
    final static public int INVALID_MAX_QUEUE_DEPTH = 4012;
    final static public int UNABLE_TO_SET_CONFIG_VALUE$3 = 4013;
    /**
     * Numbering jumps here; 4014 to 4039 have no constant in this interface.
     */
    final static public int SERVICE_ACTIVE = 4040;
    final static public int SERVICE_NOT_ACTIVE = 4041;
    final static public int INVALID_VALUE$1_FOR$2_REASON$3_DEFAULT$4 = 4042;
    /**
     * 4043 and 4044 have no constant here.
     */
    final static public int UNABLE_TO_FIND_TABLE$1_DB$2_SCHEMA$3_USER$4 = 4045;
}
