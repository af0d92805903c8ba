package PrineVel.Messaging.jms;

import PrineVel.Messaging.SyncDriverCallback;

/**
 * Lets an asynchronous receiver be stopped and given a sync driver callback.
 */
public interface IReceiveAsync {
    public static final String COPYRIGHT	= "(C) Copyright IBM Corporation 2004.";
    	
    /**
     * Stop receiving
     *
     * @throws Exception
     */
    public void stop() throws Exception;

    /**
     * Set sync driver callback
     *
     * @param syncDrv
     *
     */
	public void setSyncDrvCallback(SyncDriverCallback syncDrv);
	
}
