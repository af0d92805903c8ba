package PrineVel.util.concurrent;

import java.util.LinkedList;

/**
 * An unbounded blocking queue kept in a linked list; put never waits,
 * take and poll wait for an element.
 */
public class LinkedQueue implements Queue
{
    private final LinkedList items = new LinkedList();

    public synchronized void put(Object x) throws InterruptedException
    {
        if (x == null)
            throw new IllegalArgumentException();
        // Refuses the element and clears the interrupt flag when the calling thread was
        // interrupted.
        if (Thread.interrupted())
            throw new InterruptedException();
        items.addLast(x);
        // One element added, so one waiting taker is woken.
        notify();
    }

    /** Adds the element at once; the queue is never full. */
    public boolean offer(Object x, long msecs) throws InterruptedException
    {
        put(x);
        return true;
    }

    public synchronized Object take() throws InterruptedException
    {
        while (items.isEmpty())
            wait();
        return items.removeFirst();
    }

    /** Waits up to msecs for an element; returns null if none came. */
    public synchronized Object poll(long msecs) throws InterruptedException
    {
        long end = System.currentTimeMillis() + msecs;
        // left is recomputed after each wake, so an early wakeup waits only for the remaining
        // time. When the queue is empty, msecs of 0 or less returns null at once.
        for (long left = msecs; items.isEmpty(); left = end - System.currentTimeMillis()) {
            if (left <= 0)
                return null;
            wait(left);
        }
        return items.removeFirst();
    }

    public synchronized Object peek()
    {
        return items.isEmpty() ? null : items.getFirst();
    }
}
