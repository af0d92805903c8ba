package PrineVel.ThreadingServices;

import PrineVel.CxContext;

/**
 * The ThreadPoolThread takes ThreadCallback objects out of its pool's Mailbox
 * and executes the callback() method.  ThreadPoolThread's are created and placed
 * into ThreadPool's.  A ThreadPoolThread is either transient or non-transient.
 * A non-transient thread sits blocking on the Mailbox
 * until a callback becomes available, whereas a transient thread will stop
 * executing once no callback arrives within its lingering time (or at once
 * when it has no lingering time and the Mailbox is empty).
 *
 * @see ThreadCallback
 */

public class ThreadPoolThread extends Thread
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
    /**
     * A transient thread leaves as soon as a fetch returns no callback.
     */
    private boolean isTransient;        // if true, exit when no more requests
    protected ThreadPool threadPool;    // The ThreadPool parent
    private volatile boolean stopYourself = false; // our internal check
    private final long startTime = 0L;
    private String threadName = null; // my name - returned by toString().
    private long lingeringTime = 0;   // max time transient is to wait for new callbacks.

    // internal defines to set lingering time for get next calls.
    private static final int LINGERING_TIME_NON_BLOCKING = -1;
    private static final int LINGERING_TIME_BLOCKING = 0;

    // allows synchronous handoffs to be told apart from asynchronous ones,
    // so that sync-type calls are kept out of the completed callback stats.
    public boolean isConnectorCall = false;

    public ThreadPoolThread(ThreadPool group, boolean isTransient, String name)
    {
        // cascade to the other constructor with no lingering time.
        this(group, isTransient, name, 0);
    }

    public ThreadPoolThread(ThreadPool group, boolean isTransient, String name, long lingeringTime)
    {
        super(group, name);
        threadPool = group;
        this.isTransient = isTransient;
        threadName = name;
        this.lingeringTime = lingeringTime;
    }

    /**
     * Returns the thread name for a specific thread.
     * @return The Thread as a String
     */
    public String toString()
    {
        return threadName;
    }

    /**
     * Stop the thread from looping and therefore exiting once the current
     * callback has been executed.
     */
    public synchronized void stopThread()
    {
        stopYourself = true;
    }

    /**
     * Go out and grab the next callback.  Blocking versus non blocking is
     * dependent upon if the thread is transient or not.
     */
    public void run()
    {
        ThreadCallback callback = null;
        boolean iLeave = false;

        try
        {
            while(iLeave == false && stopYourself == false)
            {
                long startIdleTime = System.currentTimeMillis();
                try
                {
                    // The thread counts itself idle while it waits, and active again once the
                    // fetch returns.
                    threadPool.subtractActiveThreads();

                    // a transient thread with a lingering time waits that long
                    // for a new element before giving up; without one it does
                    // not wait at all.  a non-transient thread blocks.
                    if (isTransient == true && lingeringTime > 0)
                    {
                        callback = threadPool.getCallback(lingeringTime);
                    }
                    else if(isTransient == true)
                    {
                        // -1 means no wait: an empty mailbox returns null and the transient thread
                        // exits.
                        callback = threadPool.getCallback(LINGERING_TIME_NON_BLOCKING);
                    }
                    else
                    {
                        // 0 blocks until a callback arrives.
                        callback = threadPool.getCallback(LINGERING_TIME_BLOCKING);
                    }

                    threadPool.addActiveThreads();
                }
                catch(InterruptedException e)
                {
                    // ignored; the loop checks whether to go on.
                }
                catch (ThreadDeath e)
                {
                    // A ThreadDeath raised while waiting is swallowed only during stop, and the
                    // loop then ends through stopYourself.
                    if (!stopYourself)
                    {
                        throw e;
                    }
                }

                // the time spent fetching the next callback counts as idle time.
                threadPool.updateIdleTime(startIdleTime);

                long startExecTime = System.currentTimeMillis();

                if(callback != null)
                {
                    // The callback has left the mailbox, so the queued count drops before it runs.
                    threadPool.decQueuedCount();
                    try
                    {
                        callback.callback();
                        // update ThreadPool params
                        threadPool.updateExecutionTime(startExecTime);
                        callback = null;
                    }
                    catch(ThreadDeath e)
                    {
                        // a ThreadDeath while this thread is being stopped ends
                        // it quietly; any other ThreadDeath is passed on.
                        if (stopYourself)
                        {
                            // Lowers the counts for this exiting thread; the loop condition then
                            // ends it.
                            threadPool.decThreadCounts();
                            continue;
                        }
                        else
                        {
                            throw e;
                        }
                    }
                    catch(Exception e)
                    {
                        // log an exception from the callback and keep the thread running.
                        CxContext.log.logMsg(e);
                        // callback is still set here, since it is cleared after a normal
                        // return or once it has been logged below.
                        CxContext.log.logMsg(CxContext.msgs.generateMsg(11037, 6, callback.toString()).getMsg());
                        callback = null;
                    }

                    // we don't update completed callback stats if this is a connector-based call.
                    if (!isConnectorCall)
                    {
                        threadPool.updateCompletedCallbacks();
                    }
                }
                else if(isTransient == true)
                {
                    // A transient thread with nothing to do leaves and takes itself off the pool
                    // counts.
                    iLeave = true;
                    threadPool.decThreadCounts();
                }
            }   // end while loop
        }
        catch (OutOfMemoryError oom)
        {
            try
            {
                CxContext.log.logMsg(oom);
            }
            catch(OutOfMemoryError e) { }

            // Logging may fail again while memory is short; the loop makes sure the exit is never
            // skipped.
            while(true)
            {
                System.exit(-1);
            }
        }
        catch (Throwable anything)
        {
            CxContext.log.logMsg(anything);
        }
    }
}
