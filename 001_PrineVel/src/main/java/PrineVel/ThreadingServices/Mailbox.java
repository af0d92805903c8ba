package PrineVel.ThreadingServices;

import PrineVel.CxVector;

/**
 * The Mailbox class wraps a CxVector and is used as a queue of pending work.
 * Each ThreadPool has a Mailbox associated with it upon ThreadPool creation.  Current Mailbox
 * calls are:
 *      enqueue(Object) - put an object in the mailbox (notify any threads).
 *      dequeue(boolean) - remove the next object from the mailbox.
 *      delete(Object) - remove the given element from mailbox.
 *      peek(boolean) - get the next object in the mailbox without removing it.
 *      setMaxQueueDepth(long) - set the max elements allowed in the mailbox.
 *      getMaxQueueDepth() - return the maximum queue depth allowed.
 *      rewind() - reset the nextItem pointer to the first item. Will call CxVector.trimToSize().
 *      drain() - block until all elements currently in the mailbox have been removed.
 *      isMailboxCurrentlyBlocking() - return true if any threads are blocked waiting.
 */
public class Mailbox
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
    private volatile CxVector v;           // backing store of queued elements
    private int status;
    /**
     * Elements before nextItem have already been handed out; getNext waits while size is at or
     * below it.
     */
    private volatile int nextItem;      // index of the next element to hand out
    /**
     * Removed slots are set to null rather than shifted, so nextItem stays valid; rewind() later
     * compacts them. A queued null is also treated as deleted.
     */
    private static final Object DELETED_ITEM = null;
    private long maxQueueDepth;         // limit on the number of queued elements
    /**
     * Changed only while holding the mailbox monitor, so isMailboxCurrentlyBlocking() sees a
     * consistent count.
     */
    private int numBlockers = 0;            // count of dequeue's currently blocking

    // support for drain-type processign.
    // used to block upon until all queued elements have been removed.
    private volatile boolean notifyDrain = false;       // allow drain to block
    /**
     * A separate lock from the mailbox monitor, so drain() can wait without holding the mailbox
     * and blocking enqueue or getNext.
     */
    private final byte [] drainWaitObject = new byte[1];      // synch object used by drain.

    // initial capacity management.  rewind() records the vector's
    // capacity; once a removal finds the capacity has grown beyond
    // it, the vector is rewound (compacted and trimmed) again.
    public static final int MINIMUM_CAPACITY = 10;
    /**
     * Capacity recorded by the last rewind(); a removal that finds the vector grown past it
     * triggers another rewind.
     */
    private int iniCapacity = MINIMUM_CAPACITY;

    /**
     * The following public final ints are return codes.
     */
    public static final int ENQUEUE_SUCCEED = 0;
    public static final int ENQUEUE_FAIL = -1;

    public Mailbox()
    {
        this(Long.MAX_VALUE);
    }

    public Mailbox(CxVector v)
    {
        this(v, Long.MAX_VALUE);
    }

    public Mailbox(CxVector v, long maxQueueDepth)
    {
        this.maxQueueDepth = maxQueueDepth;
        this.v = v;
        // Compacts any nulls already in the supplied vector and sets nextItem to 0 before first
        // use.
        rewind();
    }

    public Mailbox(long maxQueueDepth)
    {
        this.maxQueueDepth = maxQueueDepth;
        this.v = new CxVector();
        this.v.ensureCapacity(MINIMUM_CAPACITY);
        this.nextItem = 0;
    }

    /**
     * enqueue a new element on to the queue.
     * @param newItem  the object to add.
     * @return ENQUEUE_SUCCEED or ENQUEUE_FAIL.
     */
    public synchronized int enqueue(Object newItem)
    {
        // Uses == rather than >=, so a depth lowered below the current size through
        // setMaxQueueDepth no longer rejects anything. The default Long.MAX_VALUE can never be
        // reached.
        if(v.size() - nextItem == maxQueueDepth)
            return ENQUEUE_FAIL;

        v.addElement(newItem);
        // Wakes one waiter only; each enqueue adds one element, so one dequeuer is enough.
        notify();
        return ENQUEUE_SUCCEED;
    }

    /**
     * remove an element from the queue or wait if there is none.
     * @param mayWait true if the caller may be blocked if necessary.
     * @return the removed object.
     */
    public Object dequeue(boolean mayWait) throws InterruptedException
    {
        return getNext(mayWait, true);
    }

    /**
     * remove an element from the queue or wait if there is none.
     * @param timeout a long determining the total number of milliseconds to
     *        wait until aborting.
     * @return the removed object.
     */
    public Object dequeue(long timeout) throws InterruptedException
    {
        return getNext(timeout, true);
    }

    /**
     * remove a specific element from the queue.
     * @param anItem  the object to remove from the mailbox.
     */
    public synchronized void delete(Object anItem)
    {
        // Only the first equal element is cleared; duplicates stay queued. An item already handed
        // out can also be matched and cleared.
        int i = v.indexOf(anItem);
        if (i >= 0)
            v.setElementAt(DELETED_ITEM, i);
    }

    /**
     * see a queue item in the queue.
     * @param mayWait true if the caller may block until an available
     *        element is seen.
     * @return the next object in the queue.
     */
    public Object peek(boolean mayWait) throws InterruptedException
    {
        return getNext(mayWait, false);
    }

    /**
     * Removes deleted items, reset nextItem pointer to beginning and tell the Vector to
     * trim it's size to minimum needed.
     */
    public synchronized void rewind()
    {
        // Walks backwards so removals do not shift the indices still to be checked.
        for(int i = v.size() - 1; i >= 0; i--)
            if(v.elementAt(i) == DELETED_ITEM)
                v.removeElementAt(i);

        v.trimToSize();
        // Valid only because every slot before nextItem was just removed. A peek does not advance
        // nextItem, so no slot that was not nulled lies before it.
        nextItem = 0;

        if (v.capacity() < MINIMUM_CAPACITY)
        {
            if (v.capacity() == 0)
            {
                // a trimmed empty vector has a capacity of 0, so
                // create a new vector so as to keep a minimum capacity
                v = new CxVector();
            }
            v.ensureCapacity(MINIMUM_CAPACITY);
        }

        // record the capacity so getNext() can tell when the vector has
        // grown beyond it.
        iniCapacity = v.capacity();
    }

    /**
     * Return next item in the mailbox and possibly remove it.
     * @param mayWait true if >may< wait for element to arrive.
     * @param remove true if removing element.
     */
    private synchronized Object getNext(boolean mayWait, boolean remove) throws InterruptedException
    {
        Object result;
        int vSize;

        // A loop rather than an if, since another waiter may take the element first after a
        // notify.
        while ((vSize = v.size()) <= nextItem)
        {
            if (mayWait == false)
                return null;

            setMailboxCurrentlyBlocking();
            wait();
            resetMailboxCurrentlyBlocking();
        }

        result = v.elementAt(nextItem);
        // Clears the slot instead of removing it, keeping the vector indices stable until
        // rewind().
        if(remove) v.setElementAt(DELETED_ITEM, nextItem);
        if(remove) nextItem++;

        // see comments on iniCapacity to understand this following check.
        if (remove && (v.capacity() > iniCapacity))
        {
            // the capacity has grown, so compact and trim the vector.
            rewind();
        }

        // this is here to support a drain-type processing.  if remove is
        // true and the last queued element has just been handed out,
        // wake up any drain() caller.
        if (notifyDrain && remove && (v.size() == nextItem))
        {
            synchronized(drainWaitObject)
            {
                drainWaitObject.notifyAll();
            }
        }

        return result;
    }

    /**
     * Return next item in the mailbox and possibly remove it.
     * @param timeout a long value indicating the total number of milliseconds to
     *    wait.  if some value is expired without a new element being added, then
     *    just give up.  a negative value does not wait, 0 waits without limit.
     * @param remove true if removing element.
     */
    private synchronized Object getNext(long timeout, boolean remove) throws InterruptedException
    {
        int vSize;

        while ((vSize = v.size()) <= nextItem)
        {
            // A negative timeout never waits, so a transient thread with no lingering time returns
            // null straight away.
            if (timeout < 0)
                return null;

            setMailboxCurrentlyBlocking();
            wait(timeout);
            resetMailboxCurrentlyBlocking();

            // After a timed wait with nothing new, the call gives up, so a positive timeout waits
            // once rather than looping. A timeout of 0 keeps looping until an element arrives.
            if (timeout > 0 && (vSize = v.size()) <= nextItem)
            {
                return null;
            }
        }

        Object result = v.elementAt(nextItem);
        if(remove) v.setElementAt(DELETED_ITEM, nextItem);
        if(remove) nextItem++;

        // see comments on iniCapacity to understand this following check.
        if (remove && (v.capacity() > iniCapacity))
        {
            // the capacity has grown, so compact and trim the vector.
            rewind();
        }

        // this is here to support a drain-type processing.  if remove is
        // true and the last queued element has just been handed out,
        // wake up any drain() caller.
        if (notifyDrain && remove && (v.size() == nextItem))
        {
            synchronized(drainWaitObject)
            {
                drainWaitObject.notifyAll();
            }
        }

        return result;
    }

    /**
     * private helper routine to increment 'numBlockers'.
     */
    private synchronized void setMailboxCurrentlyBlocking()
    {
        numBlockers++;
    }

    /**
     * private (synchronized) helper routine to decrement 'numBlockers'.
     */
    private synchronized void resetMailboxCurrentlyBlocking()
    {
        numBlockers--;
    }

    /**
     * return true if the mailbox is currently blocking.
     * @return true of false if is blocking.
     */
    public synchronized boolean isMailboxCurrentlyBlocking()
    {
        return (numBlockers > 0) ? true : false;
    }

    /**
     * drain - method used to block a caller until all objects in the queue have
     * been drained (removed).
     */
    public void drain()
    {
        synchronized(drainWaitObject)
        {
            notifyDrain = true; // let getNext() know to worry about a drain.

            int curSize;
            // Reads size and nextItem without the mailbox lock, so both are volatile and the
            // vector that rewind() put in place is the one read; the wake-up comes from getNext
            // through drainWaitObject.
            while ((curSize = v.size()) > nextItem)
            {
                try
                {
                    drainWaitObject.wait();
                }
                catch(InterruptedException e)
                {
                }
            }

            // reset drain indicator back to false now that we've emptied the queue.
            notifyDrain = false;
        }
    }

    /**
     * Get the current setting for max queue depth.
     * @return the current maximum queue depth limit.
     */
    protected synchronized long getMaxQueueDepth()
    {
        return this.maxQueueDepth;
    }

    /**
     * Set the current setting for max queue depth.
     * @param maxQueueDepth the new limit for Max Queue Depth.
     */
    protected synchronized void setMaxQueueDepth(long maxQueueDepth)
    {
        this.maxQueueDepth = maxQueueDepth;
    }

}
