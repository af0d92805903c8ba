package com.ibm.mq;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the message-queue client library's MQException (not served by any registry): the completion
 * code and reason code of a failed queue call. Each new exception is logged to {@link #log}
 * unless its reason code was excluded with {@link #logExclude}.
 */
public class MQException extends Exception implements MQC
{
    /** Where new exceptions are logged; null logs nothing. */
    public static java.io.PrintStream log = System.err;
    private static final Set<Integer> excluded = new HashSet<Integer>();

    public int completionCode;
    public int reasonCode;

    public MQException(int completionCode, int reasonCode, Object source)
    {
        // This differs from the real MQJE001 message text, so read reasonCode rather than parsing
        // it.
        super("Completion Code " + completionCode + ", Reason " + reasonCode);
        this.completionCode = completionCode;
        this.reasonCode = reasonCode;
        synchronized (excluded) {
            if (log != null && !excluded.contains(reasonCode))
                log.println("MQException: " + getMessage() + (source == null ? "" : " (" + source + ")"));
        }
    }

    /** Stops exceptions with this reason code from being logged. */
    public static void logExclude(Integer reason)
    {
        synchronized (excluded) {
            excluded.add(reason);
        }
    }
}
