package PrineVel.flowmonitor;

import PrineVel.CxVector;
import PrineVel.Exceptions.FlowMonitorDequeueException;
import PrineVel.Exceptions.FlowMonitorEnqueueException;
import PrineVel.common.ExtendedObject;

/**
 *
 * This is a multi threaded implementation where multiple threads
 * can be blocked on the dequeue and there is a max queue depth
 */


public class WBIMonitorEventQueue extends ExtendedObject implements FMEventQueue, Messages {

    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

/*
 *   private attributes
 */

    private int       maxQueueDepth;
    /**
     * Counts events held in theQueue; enqueue raises it and dequeue lowers it, both under this
     * object's lock, and it never exceeds maxQueueDepth.
     */
    private int currentQueueDepth;
    private CxVector  theQueue;

    /**
     *  Constructor for WBIMonitorEventQueue.
     *  @param depth The desired max queue depth.
     *  @throws IllegalArgumentException Will be thrown if the input depth is <= 0
     */
    public WBIMonitorEventQueue(int depth) {
        super(9);

        // A depth of zero or less would make every enqueue wait forever, so it is rejected here.
        if ( depth <= 0 )
            throw new IllegalArgumentException(getMessage(4012, 2));

        maxQueueDepth = depth;
        initialize();
    }

    protected void initialize() {
        theQueue = new CxVector();
        currentQueueDepth = 0;
        if ( isTraceEnabled(1) )
            trace("WBI flow monitor queue : initialized queue structure and set depth to " + maxQueueDepth);
    }


    /**
     *  This method will block the calling threads until the queue is non-full,
     *  then it will add the input event to the back of the queue.
     */

    public synchronized void enqueue( MinimalEventRecord in_rec )
        throws FlowMonitorEnqueueException {

            /*
             *  If the queue depth has been reached, block the calling thread
             */
            while ( currentQueueDepth >= maxQueueDepth ) {

                // An interrupt is swallowed and the loop re-checks the depth, so enqueue returns
                // only after the event is added.
                try {
                    writeTrace("WBI Monitor queue : reached max queue depth of : " + maxQueueDepth + ". Waiting for dequeue ... ", 4);
                    // Releases the lock so a dequeuing thread can make room; the while loop
                    // re-checks because wakeups can be spurious.
                    wait();
                }
                catch (InterruptedException ie ) {
                    // keep waiting for room in the queue
                }
            }

            if ( !theQueue.add(in_rec) )
                throw new FlowMonitorEnqueueException(getMessageDetail(4103, 2));

            currentQueueDepth += 1;
            // Wakes every thread waiting on this monitor. Producers and consumers share the
            // monitor, so waking only one could wake another blocked producer and leave a
            // consumer waiting.
            notifyAll();

            writeTrace("WBI Monitor Queue : Added a new event to the queue. Current Depth is : " +
                       currentQueueDepth, 3);

            writeTrace("WBI Monitor Queue :  newly enqueued event is : " + in_rec.toString(), 4);
    }


    /**
     *   This method will return the first event in the queue. If the queue is empty, then
     *   the calling thread will block. Every waiting thread is notified (using notifyAll())
     *   when the queue becomes non-blocking, and each checks the queue again
     */

    public synchronized MinimalEventRecord dequeue()
        throws FlowMonitorDequeueException {

            // Keeps retrying an untimed wait after interrupts and after a wakeup that finds the
            // queue empty, so this never returns null the way dequeue(long) can.
            while (true){
                try{
                    MinimalEventRecord rec = dequeue(0);
                    if (rec != null)
                        return rec;
                }catch(InterruptedException ie){
                    // interrupted while waiting: try again
                }
            }
    }


    /**
     * Returns the first event in the queue, waiting up to the given timeout
     * if the queue is empty. Returns null if the queue is still empty.
     */

    public synchronized MinimalEventRecord dequeue(long timeout)
        throws FlowMonitorDequeueException, InterruptedException {

        MinimalEventRecord return_rec = null;

        /*
         *  If the queue is empty, then block this thread until events are available.
         */
        if ( dequeueWillBlock() ){
            writeTrace("WBIMonitor Queue : blocking because there are no events in the queue",2);
            // A timeout of 0 waits until notified. A single wait is done, not a loop, so a
            // spurious or stolen wakeup with an empty queue also returns null.
            wait(timeout);
            if(dequeueWillBlock())
                return(null);  //this means that the wait quit because of the timeout and no events are available.
        }

        try {
            return_rec = (MinimalEventRecord) theQueue.remove(0);
            if ( return_rec == null )
                throw new FlowMonitorDequeueException(getMessageDetail(4059, 2));
        }
            catch ( Exception e ) {
                // Also catches the "null record" exception thrown just above and wraps it again,
                // so callers always see message 4055.
                throw new FlowMonitorDequeueException(getMessageDetail(4055, 2, e.getMessage()));
            }

            // Lowered only after a successful remove, so a failed dequeue leaves the depth
            // unchanged.
            currentQueueDepth -= 1;

        writeTrace("WBI Monitor queue : dequeued an event from queue. Current depth is : " + currentQueueDepth, 3);
        writeTrace("WBI Monitor Queue : newly dequeued entry is : " + return_rec.toString(), 4);
        writeTrace("WBI Monitor queue : notifiying any threads waiting on enqueue", 2);

        // Wakes every waiter, so a producer blocked on a full queue is woken even when a
        // consumer also waits on this monitor.
        notifyAll();

        return return_rec;
    }


    /**
     *  This method will return true if the dequeue call will result in the calling
     *  thread being blocked because the target queue is empty. Otherwise return false.
     */

    public synchronized boolean dequeueWillBlock() {

        return (currentQueueDepth <= 0);
    }


    /**
     *  Returns the value of the queue's max queue depth.
     */
    public int getMaxQueueDepth() {

        return maxQueueDepth;
    }


    /**
     *  get the queue depth
     */
    public int getCurrentQueueDepth() {

        // Synchronized so a thread that did not take the lock still sees the latest depth.
        synchronized ( this ) {

            return currentQueueDepth;
        }
    }

    /**
     * Reusable trace method
     */
    protected void writeTrace(String msg, int level) {

        if ( isTraceEnabled(level) )
            trace(msg);
    }

}
