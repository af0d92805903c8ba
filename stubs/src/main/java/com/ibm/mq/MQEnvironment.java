package com.ibm.mq;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Stand-in for the message-queue client library's MQEnvironment (not served by any registry): the
 * process-wide client settings. The host and port name the message broker that stands in for
 * the queue manager (see standin.Broker); they default to this machine.
 */
public class MQEnvironment
{
    /**
     * The real default is null, for bindings mode; here null also means localhost.
     */
    public static String hostname = "localhost";
    public static int port = 1414;
    public static String channel;

    private static PrintStream trace;

    /** The broker URL that hostname and port name, this machine when no host is set. */
    public static String brokerURL()
    {
        String host = (hostname == null || hostname.trim().length() == 0) ? "localhost" : hostname.trim();
        return "tcp://" + host + ":" + port;
    }

    /** Writes a line for each connect, open, put, get and close to the stream. */
    public static synchronized void enableTracing(int level, OutputStream out)
    {
        trace = new PrintStream(out, true);
    }

    public static synchronized void disableTracing()
    {
        if (trace != null)
            trace.flush();
        trace = null;
    }

    static synchronized void trace(String line)
    {
        if (trace != null)
            trace.println(System.currentTimeMillis() + " " + Thread.currentThread().getName() + " " + line);
    }
}
