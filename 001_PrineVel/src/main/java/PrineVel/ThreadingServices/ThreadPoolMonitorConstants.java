/*
 * Names under which ThreadPool creates its five monitors and by which getMonitor looks them up,
 * returning null for any other name.
 */
package PrineVel.ThreadingServices;

/**
 * Constants used to recognize Monitors created by ThreadPool.
 */
public interface ThreadPoolMonitorConstants
{
    static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
    public static final String NUM_COMPLETED_CALLBACKS = "NumCompletedCallbacks";
    public static final String NUM_QUEUED_CALLBACKS_MONITOR = "NumQueuedCallbacks";
    public static final String EXECUTION_TIME = "ExecutionTime";
    /**
     * Keys the monitor counting threads busy with a callback.
     */
    public static final String NUM_ACTIVE_THREADS = "NumOfConcurrentEvents";
    public static final String IDLE_TIME = "IdleTime";
}
