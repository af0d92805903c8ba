package PrineVel.WIPServices;

/**
 * The WIPQueueable interface is used for enqueueing the work-in-progress objects
 * that should be included in the WIP process.
 */

public abstract interface WIPQueueable
{
    static final String COPYRIGHT = "(C) Copyright Northwind Labs 1997, 2003.";

    /**
     * Enters the WIP object into the WIP service.
     *
     * @param        obj  the work-in-progress object.
     */
    public abstract boolean enqueue(WIPObject obj) throws WIPException;
    
      /**
     * delete the work-in-progress object from the WIP queue.
     *
     * @param      obj  the work-in-progress object.
     */
    public abstract void dequeue(WIPObject obj) throws WIPException;


    /**
     * Obtains the next unprocessed object in the WIPQueue; this object is not
     * removed from the queue, although it will not be available for subsequent calls
     * to peek.
     *
     * @return  the work-in-progress object.
     */
    public abstract WIPObject peek(boolean b) throws WIPException;

    /**
     * Deletes the WIP object from all WIPQueues and WIP databases.
     *
     * @param      obj  the work-in-progress object.
     */
    public abstract void delete(WIPObject obj) throws WIPException;

    /**
     * Recovers all WIP objects in a persisted data store that are to be included in the WIP process.
     */
    public abstract void loadWIPQueue() throws WIPException;

    /**
     * Recovers all WIP objects in a persisted data store that are to be included in the WIP process.
     */
    public abstract void loadWIPQueue(boolean boolRecover) throws WIPException;
}
