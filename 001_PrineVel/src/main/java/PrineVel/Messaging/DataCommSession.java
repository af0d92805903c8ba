package PrineVel.Messaging;

import PrineVel.Exceptions.MsgDrvException;

/**
 * This interface must be implemented by all Data Communications Session 
 * objects.  
 */
public interface DataCommSession extends OWIPMsgHandle
{
	/**
	 * CommonListener receives an implementation as its owning session and passes it into every
	 * WIPKey it builds, including keys for recovered events.
	 */
	public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";	
     /**
      * Create a new session
      * @param sessionName the name of the session to create
      * @throws MsgDrvException
      */
    public void createSession(String sessionName, boolean Transacted, int msgMode) throws MsgDrvException;
     /**
       * Create a new session
       * @param sessionName the name of the session to create
      * @throws MsgDrvException
      */
    public void createSession(String sessionName) throws MsgDrvException;

     /**
      * Emit messages to a PUB/SUB topic
      * @param topicName the name of the topic to publish to
      * @throws MsgDrvException
      */
    public void publish(String topicName) throws MsgDrvException;

     /**
      * Subscribe to a PUB/SUB topic
      * @param topicName the name of the topic to subscribe to
      * @param aCallback the Receiver Callback object
      * @throws MsgDrvException
      */
    public void subscribe(String topicName, ReceiverCallback aCallback) throws MsgDrvException;

     /**
      * Send a typed Business Object to a subscriber
      * @param BOMsgObj the busObj to be send
      * @throws MsgDrvException
      */
    public void send(BusObjMsgObject BOMsgObj) throws MsgDrvException;

     /**
      * Send a untyped  Business Object to a subscriber
      * @param UntypedMsgObj the busObj to be send
      * @throws MsgDrvException
      */
    public void send(UntypedMsgObject UntypedMsgObj) throws MsgDrvException;

     /**
      * Returns flag indicating if the messaging system supports peek method
      */
    public boolean supportsPeek();

     /**
      * Returns flag indicating a persistent messaging mode
      */
    public boolean isPersistent();
 
     /**
      * Returns the thread object associated with listener
      */
    public Thread getListenerThread();
 
    /**
     * Suspends messaging until resumeMessaging() is called. stopMessaging() ends delivery instead,
     * and this interface offers no call that resumes after it.
     */
    public void suspendMessaging();

	 /**
	 * Resumes messaging after a call to suspendMessaging().
	 */
    public void resumeMessaging();

	 /**
	 * Method called to get the initialisation status
     * @return boolean indicating initilization status
	 */
    public boolean getInitStatus();	
	/**
		Method to stop receiving messages; beyond this point expect no msgs from messaging system
	*/
	public void stopMessaging();

 }
