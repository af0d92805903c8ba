package com.ibm.mq;

/**
 * Stand-in for the message-queue client library's MQC interface (not served by any registry): the option,
 * reason and default values of the message queue interface that the callers use.
 */
public interface MQC
{
    /**
     * Only these constants exist here; the real MQC defines many more.
     */
    int MQOO_INPUT_AS_Q_DEF = 0x0001;
    int MQOO_OUTPUT = 0x0010;
    int MQOO_BROWSE = 0x0008;
    int MQOO_INQUIRE = 0x0020;
    int MQOO_FAIL_IF_QUIESCING = 0x2000;

    int MQGMO_WAIT = 0x0001;
    int MQGMO_BROWSE_FIRST = 0x0010;
    int MQGMO_BROWSE_NEXT = 0x0020;
    int MQGMO_ACCEPT_TRUNCATED_MSG = 0x0040;

    int MQMO_NONE = 0;
    int MQMO_MATCH_MSG_ID = 1;
    int MQMO_MATCH_CORREL_ID = 2;

    int MQCO_DELETE = 1;
    int MQCO_DELETE_PURGE = 2;

    int MQPER_NOT_PERSISTENT = 0;
    int MQPER_PERSISTENT = 1;

    int MQEI_UNLIMITED = -1;
    int MQWI_UNLIMITED = -1;

    int MQCC_OK = 0;
    int MQCC_WARNING = 1;
    int MQCC_FAILED = 2;

    int MQRC_CONNECTION_BROKEN = 2009;
    int MQRC_NO_MSG_AVAILABLE = 2033;
    int MQRC_Q_MGR_NOT_AVAILABLE = 2059;
    int MQRC_TRUNCATED_MSG_ACCEPTED = 2079;
    int MQRC_TRUNCATED_MSG_FAILED = 2080;
    int MQRC_UNKNOWN_OBJECT_NAME = 2085;

    /** The empty message id and correlation id: match any message. */
    byte[] MQMI_NONE = new byte[24];
    byte[] MQCI_NONE = new byte[24];
}
