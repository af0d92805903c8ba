package PrineVel.ThreadingServices;

import PrineVel.CxContext;
import PrineVel.SystemManagement.IntMonitor;
import PrineVel.SystemManagement.LongMonitor;
import PrineVel.SystemManagement.Monitor;

import java.util.Date;
import java.util.Vector;

/**
 * The ThreadPool class extends ThreadGroup to create a pool of threads which share an
 * associated Mailbox.  Each thread can catch ThreadCallback interface
 * implementers placed in the ThreadPool's associated Mailbox object.  The callback is
 * posted via ThreadPool.callFromOtherThread(ThreadCallback).
 */

public class ThreadPool extends ThreadGroup implements ThreadPoolMonitorConstants
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
    private int minThreads, maxThreads;
    /**
     * curThreads and activeThreadsMonitor.value change together under this; idle threads =
     * curThreads - active.
     */
    private int curThreads;
    private int activeThreads;
    private int threadID = 0;                     // my own thread counter for ThreadName's
    private long maxQueueDepth;
    private int groupState;                    // 1 = running, 0 = suspended
    private Mailbox mbox;                      // our Mailbox
    private int totalNumCallbacks = 0;      // total number get ThreadCallback requests
    private int numCompletedCallbacks;      // number of ThreadCallback requests completed
    /**
     * A constant; the live queued count is kept in numQueuedCallbacksMonitor.
     */
    private final int numQueuedCallbacks = 0;      // number of ThreadCallback's not yet executed
    private Date poolStartTime;             // date the pool created
    private final long executionTime = 0;         // total time at processing at ThreadCallback's
    private final long idleTime = 0;              // total time spent waiting for ThreadCallback's
    private Object statsSync;               // criticial section monitor
    private Object callerSync;

    public static final int SUSPENDED = 0;
    public static final int RUNNING = 1;
    public static final boolean TRANSIENT = true;
    public static final boolean NONTRANSIENT = false;
    public static final int NO_MAXIMUM = -1;
    public static final int DEFAULT_MIN_SIZE = 1;
    public static final int NO_FLOW_CONTROL = -1;
    public static final String DEFAULT_POOL_NAME = "InterchangeThreadPool";

    // state monitors
    private IntMonitor numQueuedCallbacksMonitor;
    private IntMonitor activeThreadsMonitor;
    private LongMonitor executionTimeMonitor;
    private LongMonitor idleTimeMonitor;
    private IntMonitor numCompletedCallbacksMonitor;
    private Vector threads;
    private long lingeringTime = 0;             // lingering time for transient threads.

    // wait modes for suspend() and stop()
    public static final int DOWAIT = 0;
    public static final int DONTWAIT = 1;
    public static final int IGNOREWAIT = 2;

    /**
     * Create a new thread pool.  The default size is 1.  The flow control
     * value is NO_FLOW_CONTROL - which implies that the maximum number of
     * callbacks that the ThreadPool will accept to execute is Long.MAX_VALUE.
     * Also, the minimum number of threads is 1;
     */
    public ThreadPool()
    {
        this(DEFAULT_MIN_SIZE);
    }

    /**
     * Create a new thread pool.  The flow control
     * value is NO_FLOW_CONTROL - which implies that the maximum number of
     * callbacks that the ThreadPool will accept to execute is Long.MAX_VALUE.
     * @param minSize the minimum number of threads
     */
    public ThreadPool(int minSize)
    {
        this(DEFAULT_POOL_NAME, minSize, NO_MAXIMUM, NO_FLOW_CONTROL);
    }

    /**
     * Create a new thread pool.  The default size is 1.  The flow control
     * value is NO_FLOW_CONTROL - which implies that the maximum number of
     * callbacks that the ThreadPool will accept to execute is Long.MAX_VALUE.
     * @param name the string name for this pool.
     */
    public ThreadPool(String name)
    {
        this(name, DEFAULT_MIN_SIZE, NO_MAXIMUM, NO_FLOW_CONTROL);
    }

    /**
     * Create a new thread pool.  The flow control
     * value is NO_FLOW_CONTROL - which implies that the maximum number of
     * callbacks that the ThreadPool will accept to execute is Long.MAX_VALUE.
     * @param name the string name for this pool.
     * @param minSize the minimum number of threads
     */
    public ThreadPool(String name, int minSize)
    {
        this(name, minSize, NO_MAXIMUM, NO_FLOW_CONTROL);
    }

    /**
     * Create a new thread pool.  The flow control
     * value is NO_FLOW_CONTROL - which implies that the maximum number of
     * callbacks that the ThreadPool will accept to execute is Long.MAX_VALUE.
     * @param name the string name for this pool.
     * @param minSize the minimum number of threads
     * @param maxSize the maximum number of threads
     */
    public ThreadPool(String name, int minSize, int maxSize)
    {
        this(name, minSize, maxSize, NO_FLOW_CONTROL);
    }

    /**
     * Create a new thread pool.  An ThreadCallback posting with
     * callFromOtherThread(ThreadCallback) will not throw a MaxQueueDepthException
     * until maxQueueSize is hit.  Once hit, the program is responsible for
     * handling requests if the ThreadCallback posting is desired anyway.
     * @param name the string name for this pool.
     * @param minPoolSize the minimum number of threads.
     * @param maxThreadPoolSize the maximum number of threads.
     * @param maxQueueSize the maximum number of callbacks which can be queued by
     * this pool - exceeding it results in callFromOtherThread(ThreadCallback)
     * blowing exception.
     */
    public ThreadPool(String name, int minPoolSize, int maxThreadPoolSize, long maxQueueSize)
    {
        this(name, minPoolSize, maxThreadPoolSize, maxQueueSize, 0);
    }

    /**
     * Create a new thread pool.  An ThreadCallback posting with
     * callFromOtherThread(ThreadCallback) will not throw a MaxQueueDepthException
     * until maxQueueSize is hit.  Once hit, the program is responsible for
     * handling requests if the ThreadCallback posting is desired anyway.
     * @param name the string name for this pool.
     * @param minPoolSize the minimum number of threads.
     * @param maxThreadPoolSize the maximum number of threads.
     * @param maxQueueSize the maximum number of callbacks which can be queued by
     * this pool - exceeding it results in callFromOtherThread(ThreadCallback)
     * blowing exception.
     * @param lingeringTime the total time that transient threads should wait
     *     for a new callback to arrive.  if after this time no new callbacks arrive,
     *     then the thread may exit as a way to reduce the total number of threads.
     */
    public ThreadPool(String name, int minPoolSize, int maxThreadPoolSize, long maxQueueSize, long lingeringTime)
    {
        super(name);

        // set minimum number of threads to be kept alive.
        minThreads = (minPoolSize > 0) ? minPoolSize : 0;

        // set maximum number of threads.
        maxThreads = maxThreadPoolSize;

        // if the caller has indicated that there is no maximum number
        // of threads, then set our internal maximum number of Threads
        // to be Integer.MAX_VALUE.
        if(maxThreads == NO_MAXIMUM)
            maxThreads = Integer.MAX_VALUE;

        this.lingeringTime = lingeringTime;

        maxQueueDepth = maxQueueSize;
        initMonitors();
        // New threads are counted as active before they start; each one subtracts itself when it
        // first waits for work.
        activeThreadsMonitor.value = 0;
        curThreads = 0;

        // -1 means an unbounded mailbox; any other value, including 0, becomes the depth limit,
        // and a depth of 0 is never hit by the == check.
        if(maxQueueSize == NO_FLOW_CONTROL)
            mbox = new Mailbox();
        else
            mbox = new Mailbox(maxQueueSize);

        statsSync = new Object();
        callerSync = new Object();
        poolStartTime = new Date();

        groupState = RUNNING;

        // Startup threads are non-transient and block on the mailbox for good.
        while (curThreads < minThreads)
        {
            curThreads++;
            activeThreadsMonitor.value++;
            addThread(NONTRANSIENT);
        }
    }

    /**
     * Method to set up links to Monitors for ThreadPool hosted within a manageable context (ie. inside a
     * Managable object).
     */
    private void initMonitors()
    {
        numQueuedCallbacksMonitor = new IntMonitor(NUM_QUEUED_CALLBACKS_MONITOR,0);
        activeThreadsMonitor = new IntMonitor(NUM_ACTIVE_THREADS,0);
        executionTimeMonitor = new LongMonitor(EXECUTION_TIME,0L);
        idleTimeMonitor = new LongMonitor(IDLE_TIME,0L);
        numCompletedCallbacksMonitor = new IntMonitor(NUM_COMPLETED_CALLBACKS,0);
    }

    /**
     * Method to get particular monitor by name.  Returns null if no monitor is found.
     * @param monitorName The monitorID of the requested monitor.
     * @return Monitor which is requested or null.
     */
    public Monitor getMonitor(String monitorName)
    {
        Monitor tmp = null;

        // Matches only the ThreadPoolMonitorConstants names; throws NullPointerException for a
        // null name.
        if (monitorName.equals(NUM_QUEUED_CALLBACKS_MONITOR) == true){
            tmp = numQueuedCallbacksMonitor;
        }else if (monitorName.equals(NUM_ACTIVE_THREADS) == true){
            tmp = activeThreadsMonitor;
        }else if (monitorName.equals(EXECUTION_TIME) == true){
            tmp = executionTimeMonitor;
        }else if (monitorName.equals(IDLE_TIME) == true){
            tmp = idleTimeMonitor;
        }else if (monitorName.equals(NUM_COMPLETED_CALLBACKS) == true){
            tmp = numCompletedCallbacksMonitor;
        }

        return tmp;
    }

    /**
     * Called by the ThreadPool's master to set a ThreadCallback onto the
     * mailbox.  Various stats are updated and a new transient thread may
     * be added to the group.
     * @param callback the object implements the ThreadCallback interface
     * containing the callback() method.
     */
    public void callFromOtherThread(ThreadCallback callback) throws MaxQueueDepthException
    {
        // we will check to see if we need more threads
        if(groupState == RUNNING) // test for synch
        {
            synchronized(this)// could relax this a tad
            {
                // add a thread if no thread is waiting on the mailbox,
                // or exactly one idle thread is left.
                if((mbox.isMailboxCurrentlyBlocking() == false) ||
                    ((curThreads - activeThreadsMonitor.value) == 1))
                {
                    if(curThreads < maxThreads)
                    {
                        curThreads++;
                        activeThreadsMonitor.value++;
                        addThread(TRANSIENT);  // add in a transient
                    }
                }
            }
        }

        // update stats params and add callback to Mailbox
        synchronized(statsSync)
        {
            totalNumCallbacks++;
            // Counted before enqueue, so a rejected callback still raises both counts and a
            // transient thread may already have been added.
            numQueuedCallbacksMonitor.value++;
        }

        if(mbox.enqueue(callback) == Mailbox.ENQUEUE_FAIL)
            throw new MaxQueueDepthException(CxContext.msgs.generateMsg(109, 6, getName(), String.valueOf(mbox.getMaxQueueDepth())));
    }

    /**
     * Same method as callFromOtherThread(ThreadCallback) but with the ability
     * to block a caller when no thread is free to take the callback.
     * @param callback the object implements the ThreadCallback interface
     * containing the callback() method.
     * @param waitForCapacity false if we should throw an exception (ie. same as
     * callFromOtherThread(ThreadCallback) - and true if we should block until
     * the pool has capacity to accept new elements.
     */
    public void callFromOtherThread(ThreadCallback callback, boolean waitForCapacity) throws MaxQueueDepthException
    {
        boolean addedToMailbox = false;  // flag set if callback added to mailbox.

        if(waitForCapacity == false)
        {
            // they do not want us to wait for another caller to leave
            // if queue full, just go with the regular call from other thread.
            // note - this call will throw an exception if the queue is full.
            callFromOtherThread(callback);
        }
        else    // block position.
        {
            while(addedToMailbox == false)
            {
                if(groupState == RUNNING)
                {
                    synchronized(this)
                    {
                        // Same test as callFromOtherThread, inverted, so the inner call is not
                        // expected to add a thread.
                        if(mbox.isMailboxCurrentlyBlocking() &&
                            ((curThreads - activeThreadsMonitor.value) != 1))
                        {
                            // a thread is waiting on the mailbox and more than one
                            // is idle, so hand the callback over now.
                            addedToMailbox = true;
                            callFromOtherThread(callback);

                        } // end if mailbox blocking
                        else
                        {
                            // see if we can throw in a new thread and finish in 1 shot,
                            // or, at the maximum, hand the callback to the waiting thread.
                            if((curThreads < maxThreads) || mbox.isMailboxCurrentlyBlocking())
                            {
                                addedToMailbox = true;
                                callFromOtherThread(callback);
                            } // end if we can throw in another thread and finish in one shot.
                            else
                            {
                                try
                                {
                                    // Polls every 100 ms, as suspend(DOWAIT) does; the wait
                                    // releases the pool monitor, so the threads can update the
                                    // counts meanwhile.
                                    wait(100);
                                }
                                catch(InterruptedException e)
                                {
                                    // for now, just keep goin.
                                }
                            }

                        } // end else
                    }
                }// end if
                else
                {
                    try
                    {
                        synchronized(callerSync)
                        {
                            callerSync.wait(100);
                        }
                    }
                    catch(InterruptedException e)
                    {
                      // for now, just keep goin.
                    }
                }
            }
        }
    }

    /**
     * Used by ThreadPoolThread objects to get ThreadCallbacks in order to run
     * them based upon being transient or non transient.
     * @param mayWait true if the caller may block on this call.
     * @return a ThreadCallback object or null.
     */
    protected ThreadCallback getCallback(boolean mayWait) throws InterruptedException
    {
        ThreadCallback tmp = (ThreadCallback)mbox.dequeue(mayWait);

        // Holds the fetched callback until the pool resumes; the state is tested and the wait
        // begun under the pool monitor, so poolResume's notifyAll cannot come in between.
        synchronized(this)
        {
            while(groupState == SUSPENDED)
            {
                try
                {
                    wait();
                }
                catch(InterruptedException e)
                {
                    // keep holding the callback until the pool resumes.
                }
            }
        }
        return tmp;
    }

    /**
     * blocks a calling thread until there is an element in the mailbox
     * or the timeout expires.
     */
    protected ThreadCallback getCallback(long timeout) throws InterruptedException
    {
        Object tmp = mbox.dequeue(timeout);
        // A null means the wait timed out or the mailbox was empty with a negative timeout.
        if (tmp == null) { return null; }
        ThreadCallback tmpCallback = (ThreadCallback)tmp;

        synchronized(this)
        {
            while(groupState == SUSPENDED)
            {
                try
                {
                    wait();
                }
                catch(InterruptedException e)
                {
                    // keep holding the callback until the pool resumes.
                }
            }
        }
        return tmpCallback;
    }

    /**
     * Called by ThreadPoolThread's in order to increment the number of completed callbacks.
     */
    protected void updateCompletedCallbacks()
    {
        synchronized(statsSync)
        {
            numCompletedCallbacksMonitor.value++;
        }
    }

    /**
     * Method to create a new thread for this group.
     */
    private synchronized void addThread(boolean transientState)
    {
        // Wraps the name counter before overflow, so names can repeat after Integer.MAX_VALUE
        // threads.
        if(threadID == Integer.MAX_VALUE)
            threadID = 0;
        threadID++;

        ThreadPoolThread t = new ThreadPoolThread(this, transientState, getName() +".thread" +
                                                  threadID, lingeringTime);
        t.start();
    }

    /**
     * Suspend all ThreadPoolThread's immediately (mode 1) or wait until completion of their current
     * executing ThreadCallback interface objects (mode 0).  All of the ThreadPoolThread's in the
     * pool will be suspended (they are not killed), thus allowing a subsequent restart through
     * ThreadPool.poolResume() if desired.
     * @param mode the desired suspension mode: 0 - wait until completion, 1 - interrupt immediatly.
     */
    public final synchronized void suspend(int mode)
    {
        groupState = SUSPENDED;

        if(mode == DOWAIT)
        {
            // Polls every 100 ms while holding the pool lock; threads that must take this lock to
            // lower the active count cannot do so meanwhile.
            while(activeThreadsMonitor.value > 0)
            {
                try
                {
                    wait(100);
                }catch(InterruptedException e){}
            }
        }else if(mode == DONTWAIT)
        {
            // ThreadGroup.interrupt wakes every thread in the group, including ones blocked in the
            // mailbox.
            interrupt();
        }
    }

    /**
     * Allow the pool to continue to execute (proceed) ThreadPoolThread's which have been suspended after a
     * previous call to ThreadPool.suspend(int).
     */
    public final synchronized void poolResume()
    {
        groupState = RUNNING;
        notifyAll();
    }

    /**
     * Stop all of the ThreadPoolThread's in a ThreadGroup object - any subsequent attempts to restart them
     * will fail.
     */
    public final synchronized void stop(boolean waitForCallbacks)
    {
        stop(waitForCallbacks ? ThreadPool.DOWAIT : ThreadPool.IGNOREWAIT);
    }

    public final synchronized void stop(int waitMode)
    {
        suspend(waitMode);

        // activeCount is an estimate; threads started after this are not enumerated.
        Thread []ta = new Thread[this.activeCount()];
        int i = enumerate(ta);

        for (int j = 0; j < i; ++j)
        {
            if (ta[j] instanceof ThreadPoolThread)
            {
                ((ThreadPoolThread)ta[j]).stopThread();
                // DOWAIT lets a thread leave through its stop flag; the other modes call the
                // deprecated Thread.stop, which raises ThreadDeath inside it.
                if(waitMode == ThreadPool.DOWAIT){
                    ta[j].interrupt();
                } else{
                    ta[j].stop();
                }
            }
            else // not one of our threads; log it
            {
                CxContext.log.logMsg(CxContext.msgs.generateMsg(190, 6, super.getName(), ta[j].getName()));
            }
        }

        if(waitMode == ThreadPool.DONTWAIT)
        {
            suspend(ThreadPool.DOWAIT); // cleans up any halted thread
        }
        // The counts are forced to zero regardless of how many threads actually ended.
        activeThreadsMonitor.value = 0;
        curThreads = 0;
    }

    /**
     * Method to see if a specified thread is under the control of this ThreadPool.
     * @param   t The thread in question
     * @return  True if ThreadPoolThread is under this ThreadPool - false otherwise.
     */
    public boolean contains(Thread t)
    {
        if((t instanceof ThreadPoolThread) &&
            (((ThreadPoolThread)t).threadPool == this))
        {
            return true;
        }
        return false;
    }

    /**
     * override finalize for a clean shutdown.
     */
    protected void finalize() throws Throwable
    {
        super.finalize();
        // Runs the stop with DONTWAIT when the pool is collected.
        stop(ThreadPool.DONTWAIT);
    }

    /**
     * Method responsible for decrementing threadcount for pool - only called internally.
     */
    protected void decThreadCounts()
    {
        // Called once by each exiting thread; keeps the idle count (curThreads - active)
        // unchanged.
        synchronized(this)
        {
            activeThreadsMonitor.value--;
            curThreads--;
        }

    }

    /**
     * Get the current number of threads in pool - includes active and inactive threads.
     * @return int the number of pool threads.
     */
    public int getThreadCount()
    {
        return curThreads;
    }

    /**
     * Get the currently set maximum number of threads in pool.
     * @return int the maximum number of pool threads.
     */
    public int getMaxThreadNum()
    {
        return maxThreads;
    }

    /**
     * Set the max number of threads desired.  If a value of -1 is
     * passed in, it will result in us setting the maxThreads to be
     * Integer.MAX_VALUE internally.
     * @param maxThreads An int holding the number of the maximum
     * number if threads desired for the thread pool.
     */
    public void setMaxThreadNum(int maxThreads)
    {
        // since we do not set the number threads here, it is possible that the
        // caller can set the maxThreads lower than our minThreads netting us
        // a meaningless scenario (ie. min threads lower than max).  we could check
        // for this scenario and reset minThreads to maxThreads but we're not going
        // to do that...
        if(maxThreads == NO_MAXIMUM)
            this.maxThreads = Integer.MAX_VALUE;
        else
            this.maxThreads = maxThreads;
    }

    /**
     * Set the minimum number of threads desired.  If a value less than 0 is
     * passed in, it will result in us setting the min to 0.  The minimum is
     * never allowed to exceed the maximum number of threads.  If the current
     * thread count is below the new minimum, non-transient threads are added
     * until it is reached.
     * @param minSize The number of the minumum
     * number of the threads to execute in the thread pool.
     */
    public void setMinThreadNum(int minSize)
    {
        minThreads = (minSize > 0) ? minSize : 0;
        // Clamps the minimum to maxThreads; for example min 5 with max 3 gives 3.
        minThreads = (maxThreads > minThreads) ? minThreads : maxThreads;

        // Not synchronized, unlike the constructor path under callFromOtherThread, so concurrent
        // calls can race on curThreads.
        while (curThreads < minThreads)
        {
            curThreads++;
            activeThreadsMonitor.value++;
            addThread(NONTRANSIENT);  // add in a NONTRANSIENT
        }
    }

    /**
     * Get the current number of ThreadCallback's queued in the
     * ThreadPool and not yet taken by a thread.
     * @return the callback count
     */
    public int getCurrentQueued()
    {
        synchronized(statsSync)
        {
            return numQueuedCallbacksMonitor.value;
        }
    }

    /**
     * Decrement the number of callbacks in the mailbox to be executed.
     */
    protected void decQueuedCount()
    {
        synchronized(statsSync)
        {
            numQueuedCallbacksMonitor.value--;
        }
    }

    /**
     * Increment the number of active threads in the pool.
     */
    protected void addActiveThreads()
    {
        synchronized(this)
        {
            activeThreadsMonitor.value++;
        }
    }

    /**
     * Subtrace the number of active threads in the pool.
     */
    protected void subtractActiveThreads()
    {
        synchronized(this)
        {
            activeThreadsMonitor.value--;
        }
    }

    /**
     * Get the current number of threads concurrently working on tasks.
     * @return the int number of concurrently executing threads.
     */
    public int getActiveThreadCount()
    {
        synchronized(this)
        {
            return activeThreadsMonitor.value;
        }
    }

    /**
     * Get the total number of tasks added to be executed in this obj.
     * @return the int number of tasks added to be executed.
     */
    public int getCallbackCount()
    {
        synchronized(statsSync)
        {
            return totalNumCallbacks;
        }
    }

    /**
     * Get the total number of tasks completed in this ThreadPool.
     * @return the int number of completed tasks.
     */
    public int getCompletedCallbackCount()
    {
        synchronized(statsSync)
        {
            return numCompletedCallbacksMonitor.value;
        }
    }

    /**
     * Method used by testing programs only - returns the work count.
     * @return the calback counter.
     */
    public int benchSampleWorkCount()
    {
        // Reads the counter without statsSync.
        return numCompletedCallbacksMonitor.value;
    }
    /**
     * Method used by testing programs only - clears the count.
     */
    public void benchClearWorkCount()
    {
        numCompletedCallbacksMonitor.value = 0;
    }

    /**
     * Get the current number of ThreadCallback objects to be executed.  This
     * includes those ThreadCallback objects currently being executed and those
     * waiting to be executed in this ThreadPool.
     * @return The number of tasks waiting execution.
     */
    public int getPendingCallbackCount()
    {
        synchronized(statsSync)
        {
            // Includes callbacks still running as well as those queued, since only completion
            // lowers it.
            return (totalNumCallbacks - numCompletedCallbacksMonitor.value);
        }
    }

    /**
     * Get the date from time of pool construction.
     * @return a Date object representing when this ThreadPool was created.
     */
    public Date getStartTime()
    {
        return poolStartTime;
    }

    /**
     * Get the total amount of time (in milliseconds) spent in executing
     * ThreadCallback's from this ThreadPool.
     * @return the total time executing ThreadCallback's
     */
    public long getExecutionTime()
    {
        return executionTimeMonitor.value;
    }

    /**
     * Get the total amount of time (in milliseconds) spent by the ThreadPool
     * waiting for ThreadCallback's to get put into it's mailbox.
     * @return the total time spent waiting for ThreadCallback's
     */
    public long getIdleTime()
    {
        return idleTimeMonitor.value;
    }

    /**
     * Get the state of the ThreadPool as to whether or not it is running
     * or is suspended.
     * @return state of pool - 0 = suspended, 1 = running.
     */
    public int getState()
    {
        return groupState;
    }

    /**
     * Method to update the idle time monitor.  This method should only be called internally by the
     * ThreadPool or it's subcomponents, ThreadPoolThreads.
     */
    protected void updateIdleTime(long startTime)
    {
        synchronized(statsSync)
        {
            // Elapsed milliseconds since startTime, added under statsSync; e.g. start 1000, now
            // 1250 adds 250.
            idleTimeMonitor.value += (System.currentTimeMillis() - startTime);
        }
    }

    /**
     * Method to update the execution time monitor.
     */
    protected void updateExecutionTime(long startTime)
    {
        synchronized(statsSync)
        {
            executionTimeMonitor.value += (System.currentTimeMillis() - startTime);
        }
    }

    /**
     * Not under statsSync, and totalNumCallbacks is left alone, so pending counts can go negative
     * after a reset.
     */
    public void resetMonitors()
    {
        executionTimeMonitor.value = 0L;
        numCompletedCallbacksMonitor.value = 0;
        numQueuedCallbacksMonitor.value = 0;
        idleTimeMonitor.value = 0L;
    }
}
