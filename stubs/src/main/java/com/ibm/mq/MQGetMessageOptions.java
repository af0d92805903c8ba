package com.ibm.mq;

/**
 * Stand-in for the message-queue client library's MQGetMessageOptions (not served by any registry): how a
 * get waits, browses and matches. By default it does not wait and matches the message id and
 * correlation id that the message carries.
 */
public class MQGetMessageOptions
{
    public int options = 0;
    /** Milliseconds to wait when MQGMO_WAIT is set; MQWI_UNLIMITED waits for ever. */
    public int waitInterval = 0;
    public int matchOptions = MQC.MQMO_MATCH_MSG_ID | MQC.MQMO_MATCH_CORREL_ID;
}
