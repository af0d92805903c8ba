package com.ibm.mq;

/**
 * Stand-in for the message-queue client library's MQPutMessageOptions (not served by any registry): the
 * options of a put.
 */
public class MQPutMessageOptions
{
    public int options = 0;
}
