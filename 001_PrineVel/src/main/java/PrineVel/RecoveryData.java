/*
 * Holds a queue index, an event sequence key and message context bytes, all fixed at construction
 * and exposed only through getters.
 */
package PrineVel;

public class RecoveryData
{
    public static final String COPYRIGHT   = "(C) Copyright IBM Corporation 1997, 2003.";

    private int queueIndex;
    private int eventSeqKey;
    private byte[] msgContext;
    
    public RecoveryData(int queueIndex,
                        int eventSeqKey,
                        byte[] msgContext)
    {
        this.queueIndex = queueIndex;
        this.eventSeqKey = eventSeqKey;
        this.msgContext = msgContext;
    }
    
    public int getQueueIndex()
    {
        return queueIndex;
    }
    
    public int getEventSeqKey()
    {
        return eventSeqKey;
    }
    
    /**
     * Returns the array passed to the constructor itself, so any edits to its contents show up
     * here.
     */
    public byte[] getMsgContext()
    {
        return msgContext;
    }
}
