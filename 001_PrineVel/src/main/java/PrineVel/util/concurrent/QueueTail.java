package PrineVel.util.concurrent;

/**
 * Removal operations of a blocking queue.
 **/
public interface QueueTail 
{
	public static final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";
    /**
     * Both removal methods may block, hence InterruptedException.
     */
    public Object take() throws InterruptedException;

    public Object poll(long msecs) throws InterruptedException;

}
