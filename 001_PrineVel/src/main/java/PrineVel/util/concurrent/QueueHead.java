/*
 * Both insertion calls may throw InterruptedException; offer also takes a wait limit in
 * milliseconds and returns a boolean.
 */
package PrineVel.util.concurrent;

/**
 * Insertion operations of a blocking queue.
 **/
public interface QueueHead
{
	public static final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";
    public void put(Object x) throws InterruptedException;

    public boolean offer(Object x, long msecs) 
		throws InterruptedException;
}
