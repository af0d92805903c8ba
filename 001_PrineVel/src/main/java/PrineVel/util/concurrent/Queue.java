package PrineVel.util.concurrent;

/**
 * Blocking queue combining the insertion operations of
 * <code>QueueHead</code> and the removal operations of
 * <code>QueueTail</code>.
 **/
public interface Queue extends QueueHead, QueueTail
{
	public static final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";
    /**
     * Redeclares the methods of both parent interfaces, so one implementation satisfies all three
     * types.
     */
    public void put(Object x) throws InterruptedException;

    public boolean offer(Object x, long msecs) 
		throws InterruptedException;

    public Object take() throws InterruptedException;

    public Object poll(long msecs) throws InterruptedException;

    public Object peek(); 

}
