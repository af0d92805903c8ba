package Connector;
import PrineVel.BenchMark.BenchAdminProxy;
import PrineVel.BenchMark.BenchParticipant;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxExecutionContext;
import PrineVel.CxHashMap;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.Dtp.DtpMapService;
import PrineVel.EngineGlobals;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.ConnectorPropertyNotFound;
import PrineVel.Exceptions.CxMissingIDException;
import PrineVel.Exceptions.EventManagementException;
import PrineVel.Exceptions.FlowExecContextException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.InvalidMsgDriverHandleException;
import PrineVel.Exceptions.MapFailureException;
import PrineVel.Exceptions.MapNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Exceptions.SubmissionClientException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Exceptions.VerbNotSetOnBusinessObject;
import PrineVel.FFDC.Diagnosable;
import PrineVel.FlowExecContext;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.MsgCookieContext;
import PrineVel.Messaging.ServerTransportManager;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.Subscription;
import PrineVel.SubscriptionItem;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.WIPServices.WIPDanglingMessageContextException;
import PrineVel.WIPServices.WIPException;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPObject;
import PrineVel.WIPServices.WIPQueue;
import PrineVel.WIPServices.WIPTran;
import FlowControl.FCSErrList;
import FlowControl.FCSException;
import FlowControl.FCSStateListener;
import Server.RepositoryServices.ReposConnector;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class BusObjManager implements BusObjConsumer, BusObjPublisher, AgentProxyConsumer, EventManagementClientInterface, IQClient, Controller,
                                      SchedulerCallback, BenchAdminProxy, MonitorConstants, EventSequencingDestination, BenchParticipant,FCSStateListener,Diagnosable {

	   private String connectorName;
	   private RecoveryProxy recoveryProxy;
	   private ServerTransportManager srvTransportManager;
	   private String ListenQ;
	   private ControllerEndConfig connEndConfig;
	   private Hashtable subscriptionList;
	   private Hashtable pendList;
	   private CxExecutionContext defaultCtx;
	   private Hashtable deltaSupport;
	   private int subscribersInRecoveryCount = 0;
	   private InstanceQueue instanceQueue;
	   /**
	    * A zero-length array used only as the monitor shared by recoverEvents and
	    * decSubscribersInRecovery.
	    */
	   private final byte[] waitForRecoveringSubscribersSemaphore = new byte[0];
	   /**
	    * Holds the WIP queues taken for the resubmit in progress. resubmitEvent releases them on
	    * failure and always clears the list.
	    */
	   CxVector m_ResubmittedWIPQueues = new CxVector();
	   protected boolean bench_botm;
    private double benchNumObjectsProcessed;
    private String SERVER_START_TIME = null;
    private String deliveryTransport = null;

    private void specialDeliveryMappedBO(String receiverName, BusinessObject businessObj, WIPKey wipKey, BusinessObject mapBusObj) {

        if (connEndConfig.isTraceEnabled()) {
            trace("specialDeliveryMappedBO");
        }

        // Create a DeliveryItem
        DeliveryItem item = new DeliveryItem(this, businessObj, 4, wipKey);
        
        item.setContent(mapBusObj);

        // Get the WIP Queue associated with this event
        SubscriptionItem matchSubs = new SubscriptionItem(null, businessObj);
        
        matchSubs.setSubject(mapBusObj);

        // Subscribers are looked up under the mapped object's name, not the source name.
        Subscription busObjSubscription = getSubscription(mapBusObj.getName());

        // Get the Subscriptionitems for the event triggered from LL
        Enumeration subItemList = busObjSubscription.getSubscriptionItemList(matchSubs);
        while (subItemList.hasMoreElements()) {
            SubscriptionItem subItem = (SubscriptionItem) subItemList.nextElement();

            // Check to see if the Subscriber name set in the System Trigger
            // matches any of the subscribers
            if (subItem.getSubscriber().getName().equals(receiverName)) {
                try {
                    subItem.getWIPQ().enqueue(item);
                }
                catch (WIPException e) {
                    logMsg(e.getMessage());
                    return;
                }
            }
        }
    }

    //****************************************************************************
    // The following are class specific accessor methods
    //****************************************************************************
    public String getListenQ() {
        return ListenQ;
    }

    public boolean doesDeliveryTransportNeedSessionHdl() {
		// Transport type 0 always needs a session handle. Other types need one only for OWIP.
		if (getDeliveryTransportType() == 0) {
            return true;
        }
        else {
            return srvTransportManager.isOWip();
        }
    }

    /*
     * Returns the Message Driver releated info
     */
    public boolean isOWip() {
        if (srvTransportManager != null) {
            return srvTransportManager.isOWip();
        } else {
            return false;
        }

    }

    /*
     * Return the delivery transport string
     */
    public String getDeliveryTransportString() throws ConnectorPropertyNotFound {
        // The property is read once and then cached. If the lookup throws, nothing is cached and
        // the next call tries again.
        if (deliveryTransport == null) {
			deliveryTransport = connEndConfig.getProperty("DeliveryTransport");
        }
        return deliveryTransport;
    }

    /**
     * Starts (or resumes) recovery of event objects, first waiting
     * while any subscriber is still being recovered.
     */
    public void recoverEvents() throws TransportException {
				// This waits once on the semaphore until decSubscribersInRecovery reaches zero and
				// calls notify. An interrupt also ends the wait, and recovery then goes ahead.
				synchronized(waitForRecoveringSubscribersSemaphore) {
					if (subscribersInRecoveryCount > 0) {
						// at least one subscriber still being recovered,
						// wait until all subscribers have been recovered
						CxContext.log.logMsg( CxContext.msgs.generateMsg(14317, 2, getName()) );
						try {
							waitForRecoveringSubscribersSemaphore.wait();
						} catch (InterruptedException e) {
						}
					}
				}
        if (srvTransportManager == null) {
            srvTransportManager = new ServerTransportManager(this, this, getDeliveryTransportType(), false);
        }

        // attempt recovery
        recoveryProxy = srvTransportManager.getRecoveryProxy();
        recoveryProxy.recoverEvents();
        CxContext.log.logMsg( CxContext.msgs.generateMsg(14318, 2, getName()) );
    }


    /**
     * Keeps a count of all subscribers that are enabled but have not yet completed recovery.
     */
    public void incSubscribersInRecovery() {
        subscribersInRecoveryCount++;
    }

    /**
     * Decrements the count of subscribers in recovery.
     * Notifys the recoverEvents() method when the last subscriber finishes
     * recovering so that processing can begin.
     */
    public void decSubscribersInRecovery() {
        synchronized(waitForRecoveringSubscribersSemaphore) {
            // The count never drops below zero. Notify fires whenever it is zero, even if no
            // subscriber was counted.
            if (subscribersInRecoveryCount > 0)
                --subscribersInRecoveryCount;
            if (subscribersInRecoveryCount == 0) {
				waitForRecoveringSubscribersSemaphore.notify();
            }
        }
    }

    /**
     * specialDelivery()
     * 
     * When this method invoked, fire the event by placing an entry on a WIP Queue.
     * This is done by getting the SubscriptionItem list from
     * the LL through the getSubscriptionItemList().
     *
     * Subscription-List ===> Subscription ===> SubscriptionItem
     *
     * The event will be subsequently processed by EventDelivery using the entry on the WIP Queue.
     */
    public void specialDelivery(String receiverName, BusinessObject business_obj, WIPKey wip_key) {
        if (connEndConfig.isTraceEnabled()) {
            trace("specialDelivery Receiver: " + receiverName + " BOName: " + business_obj.getName() + " BOVerb: " + business_obj.getVerb());
        }

        // The unmapped object is always enqueued first. A mapping failure below only logs, and the
        // unmapped delivery stands.
        specialDeliveryUnmappedBO(receiverName, business_obj, wip_key);

        BusinessObject mapBusObj;

        // Check if there is Map set up for the given event
        try {
            mapBusObj = mapBO((DeliveryItem) null, business_obj, (String) null, "SUBSCRIPTION_DELIVERY");

            //Log an exception if there is problem with the map.

        } catch (MapNotFoundException e1) {
            logMsg(e1.getMessage());
            return;
        } catch (MapFailureException e1) {
            logMsg(e1.getMessage());
            return;
        } catch (CxMissingIDException e2) {
            logMsg(e2.getMessage());
            return;
        } catch (VerbNotSetOnBusinessObject e3) {
            logMsg(e3.getMessage());
            return;
        }

        specialDeliveryMappedBO(receiverName, business_obj, wip_key, mapBusObj);
    }

    /**
     * Retry a request to the application
     */
    public void retryRequest(BusinessObject request, String listenTopic, int version) throws TransportException {
        postingBusObj(request, listenTopic, version);
    }

    /**
     * This method is invoked on receipt of an acknowledgement
     * @param status -
     *            application acknowledgement return code
     * @param dcookie -
     *            message cookie to identify which pub/sub message
     * @return an integer status code
     */
    public int deliverAcknowledge(String status, String dcookie, ReturnStatusDescriptor rtnObj) {
        int retCode = 0;

        // track special pub/sub service calls
        if (connEndConfig.isTraceEnabled())
            trace("[9543] deliverAcknowledge status=" + status + " cookie=" + dcookie + " rtnObj.status=" + rtnObj.getStatus() + " rtnObj.message="
                + rtnObj.getErrorString());

        if (connEndConfig.isTraceEnabled()) {
            trace("Received Ack response in lieu of BusObj. Status: " + status + " Cookie: " + dcookie);
        }

        String msg = null;

        if (rtnObj != null)
            msg = rtnObj.getErrorString();

        // An unknown cookie is logged and the acknowledgement is dropped with return code 0.
        DeliveryItem pendItem = getPendList(dcookie);
        if (pendItem == null) {
            if (connEndConfig.isTraceEnabled())
                trace("Fail to find the delivery item from the pending list while recieving an achnowledgement. Ignore the acknowledgement and return.");
            CxContext.log.logMsg(CxContext.msgs.generateMsg(80200, 2, dcookie));
            return retCode;
        }
        BusinessObject business_obj = pendItem.getContent();
        String subName = business_obj.getName();
        DeliveryItem item = new DeliveryItem(this, null, 4);
        item.setContent(business_obj);

        FlowExecContext flowExecContext;
        
        // Status and exception message are set on item first, and then
        // copied to the pendItem object.
        
        int status_new = -1;
        // A non-numeric status leaves status_new at -1. The return code is -1, but the item is
        // still passed back with status -1.
        try {
            status_new = Integer.parseInt(status);
        } catch (NumberFormatException numEx) {
            logMsg(CxContext.msgs.generateMsg(14106, 7, status));

             // Pop the status descriptor that was put on the stack when we invoked the application.
             try {
                 flowExecContext = pendItem.getFlowExecContext();
                 flowExecContext.removeLastFlowExecStatusEntry();
                 CxContext.setFlowContext(flowExecContext);
             }
             catch (FlowExecContextException flowTmpEx) {
                 CxContext.log.logMsg(flowTmpEx.getExceptionObject());
             }    

            retCode = -1;
        }

        item.setStatus(status_new);

        if (connEndConfig.isTraceEnabled()) {
            if (pendItem.getSource() != null) {
                trace("Delivering Acknowledgement for Business Object: " + subName + " to " + pendItem.getSource().getName());
            } else {
                trace("Delivering Acknowledgement for Business Object: " + subName);
            }
        }

        pendItem.setExceptionMsg(msg);
        item.setExceptionMsg(msg);

        if (connEndConfig.isTraceEnabled() && msg != null) {
            trace("Connector:" + connectorName + "received message from application" + msg);
        }

        // In bench mode the acknowledgement is only counted and 0 is returned. No one is notified
        // and the pending entry is not removed.
        if (bench_botm == false) {

            try {
                notifyMapOfConsumeStatus(business_obj, status_new);
            } catch (InterchangeExceptions e) {
                logMsg( e.getMessage() );
                retCode = -1;
            }
            // A synchronous sender is blocked on pendItem. Status and content are copied in before
            // notify, so the woken thread sees them.
            if (pendItem.getSynchronous() == true) {
                pendItem.setStatus(item.getStatus());
                pendItem.setContent(item.getContent());

                synchronized (pendItem) {
                    pendItem.notify();
                }
	            
            } else {
                (pendItem.getSource()).receiveAcknowledge(item);
            }
            // The entry is removed only after the sender has been notified or handed the
            // acknowledgement.
            removePendList(dcookie);

            // Pop the status descriptor that was put on the stack when we invoked the application.
            try {
                flowExecContext = pendItem.getFlowExecContext();
                flowExecContext.removeLastFlowExecStatusEntry();
                CxContext.setFlowContext(flowExecContext);
            }
            catch (FlowExecContextException flowTmpEx) {
               logMsg( flowTmpEx.getExceptionObject() );
            }

        } else {
            benchNumObjectsProcessed++;
            return 0;
        }
        return retCode;

    }

    /**
     *  Traces an acknowledgement sent back from the collaboration.
     *  @param item - Delivery item sent back from the collaboration.
     */
    public void receiveAcknowledge(DeliveryItem item) {
        // Level 5 or above dumps the whole item. Lower enabled levels trace only the name and
        // event id.
        if (connEndConfig.getControllerTraceLevel() >= 5)
            trace("Connector" + connectorName + ": receiveAcknowledge called with DeliveryItem: " + item.dump());
        else if (connEndConfig.isTraceEnabled()) {
            trace("Connector" + connectorName + ": receiveAcknowledge called with DeliveryItem: " + item.getContent().getName()
                    + " with objecteventid " + getObjectEventId(item.getContent()));
        }
    }

    public Enumeration getConsumableSpecs() {
        return subscriptionList.keys();
    }

    public BusinessObject getBusObj(WIPKey key) throws WIPDanglingMessageContextException {
		return (BusinessObject)readBusObj(key);
    }

    private BusObjMsgObject  readBusObjMsgObject(BusObjMsgObject botm) throws WIPDanglingMessageContextException
    {
        BusObjMsgObject result = null;
		WIPKey key = botm.getWIPKey();
		Object obj = readBusObj(key);
		if (obj != null) {
			// An OWIP message is reused as is. Its current status is copied to the return object,
			// and the cookie context is rebuilt from its magic ID.
			if (obj instanceof PrineVel.Messaging.BusObjMsgObject) {
				// found in OWIP
				result = (BusObjMsgObject) obj;
                int curStatus = result.getStatus();
                String magicID = result.getMagicId();  // save
                result.getReturnObj().setStatus(curStatus);
                result.setCookieContext(new MsgCookieContext(magicID));
				result.setWIPObjectStatus(12);
			}
			else {
				// cWIP, legacy DeliveryItem
				BusinessObject subjects = (BusinessObject) readBusObj(key);
				String magicID = botm.getMagicId();
	            // A null or empty magic ID becomes "SubscriptionDelivery".
	            if (magicID == null || magicID.length() == 0) {
					magicID = "SubscriptionDelivery";
				}
				result = new BusObjMsgObject (subjects.toStringMessage().toString(),
					                             magicID);
				// create an empty ReturnObj
            	result.setReturnObj(new ReturnStatusDescriptor());
				result.setLockObject(subjects);
			}
		}
        // The result is null when nothing could be read for the key.
        return result;
    }

    private Object readBusObj(WIPKey key) throws WIPDanglingMessageContextException {
		try {
			WIPTran trans = new WIPTran();
			if (connEndConfig.isTraceEnabled()) {
				if (key.getOWIPMsgHandle() == null) {
					// This is traced only when optimized WIP is on, the delivery transport type is
					// 0, and the key has no OWIP handle.
					if (EngineGlobals.optimizedWIP && getDeliveryTransportType() == 0) {
						trace("Connector:" + connectorName + "getBusObjMsgObject(): key has no session hdl");
					}
	            }
			}
			return trans.getBusObj(key);
		}
		catch (WIPException e) {
            // Dangling-context errors reach the caller. Any other WIP error is traced and gives
            // null.
            if( e instanceof WIPDanglingMessageContextException )
                throw (WIPDanglingMessageContextException)e;

			if (connEndConfig.isTraceEnabled()) {
				trace("Connector:" + connectorName + "fail to get bus obj in getBusObjMsgObject()");
			}
		}
		return null;
    }

    public BusinessObject mapBusObj(String senderName, BusinessObject source_bo) throws MapFailureException {

        boolean isSourceVerbFound = false;

        try {
            // A null source maps to null. A source with no destination names, or no subscriber
            // with a matching name and verb, comes back unchanged.
            if (source_bo == null) {
                return null;
            }

            String[] result = DtpMapService.getDestBONames(source_bo.getName(), defaultCtx);
            if ((result == null) || (result.length == 0)) {
                // Same collaboration instance not subscribed for this sourceBO.
                return source_bo;
            }

            // Check whether map exist for this source businessobject
            Subscription subsList_obj = null;
            int i = 0;

            for (i = 0; i < result.length; i++) {
                subsList_obj = getSubscription(result[i]);

                // Some collaboration subscribed. Check for collaboration
                // instantiation.
                if ((subsList_obj != null) && (subsList_obj.subscriptionCount() > 0)) {
                    Enumeration subsItemList = subsList_obj.getSubscriptionItemList();
                    SubscriptionItem subObj;

                    while (subsItemList.hasMoreElements()) {
                        subObj = (SubscriptionItem) subsItemList.nextElement();
                        // Check whether the specific instance of collaboration
                        // is subscribed.
                        if (subObj.getSubscriber().getName().equals(senderName)) {

                            // If subscribed for specific verb, then check
                            // whether
                            // the specific source object verb and specific
                            // collaboration verb
                            // are matching.
                            // If subscribed for any verb, match with any verb,
                            // and continue
                            // for collaboration delivery.
                            if (subObj.getSubjectVerb() != null) {
                                if (source_bo.getVerb().equals(subObj.getSubjectVerb())) {
                                    isSourceVerbFound = true;
                                }
                            } else {
                                isSourceVerbFound = true;
                            }
                            if (isSourceVerbFound) {
                                return mapBO((DeliveryItem) null, source_bo, (String) null, "SUBSCRIPTION_DELIVERY");
                            }
                        } // if subscribed by name.
                    } // for all collaborations
                } // if subscribed?
            } // For all source objects
        } catch (Exception e) {
            trace("Connector:" + connectorName + "fail to map bus obj in mapBusObj()");
            throw new MapFailureException(e.getMessage());
        }

        return source_bo;
    }

    public BusinessObject getAndMapBusObj(String senderName, WIPKey key) throws WIPDanglingMessageContextException, MapFailureException {
		return mapBusObj(senderName, getBusObj(key));
	}

    public void dropEvent(WIPObject obj) throws EventManagementException {
        try {
            // Set state_ref_counter to zero - to guard having
            // incremented the counter during the delivery of the
            // business object.
            obj.getWIPKey().setStateRefCount(0);

            WIPQueue.delete(null, obj);

        } catch (WIPException wipEx) {
            throw new EventManagementException(wipEx.getExceptionObject());
        }
    }

    public void resubmitEvent(WIPObject pWIPObject, int phase) throws EventManagementException {

        WIPTran trans = null;
        
        try 
        {         
        	// At controller trace level 6664 or above, this fails on purpose before any WIP state
        	// changes, which drives the failure path below.
        	if (CxContext.trace.getMyTraceObject(connectorName, "ConnectorController").getLevel() >= 6664)
        	   throw new InterchangeExceptions("Testing for connector failure 6664");

            // Set state_ref_counter to zero - to guard having
            // incremented the counter during the delivery of the
            // business object.
            pWIPObject.getWIPKey().setStateRefCount(0);

            trans = new WIPTran();
            trans.beginWIPTran();

            // Each accepted phase maps to the status that follows it: 2 to 3, 4 to 5, 6 to 8, 9 to
            // 10, 16 to 17. Any other phase is rejected before the object is updated.
            switch (phase) {
                case 2: {
                    pWIPObject.setWIPObjectStatus(3);
                    break;
                }
                case 4: {
                    pWIPObject.setWIPObjectStatus(5);
                    break;
                }
                case 6: {
                    pWIPObject.setWIPObjectStatus(8);
                    break;
                }
                case 9: {
                    pWIPObject.setWIPObjectStatus(10);
                    break;
                }
                case 16: {
                    pWIPObject.setWIPObjectStatus(17);
                    break;
                }
                default: {
                    throw new SubmissionClientException(CxContext.msgs.generateMsg(11059, 7, Integer.toString(phase), getName()));
                }
            }

            // The new status is committed in its own transaction before delivery starts. trans is
            // set to null afterwards, so a later failure does not reuse a committed transaction.
            trans.update(null, pWIPObject);
            
            trans.commitWIPTran();
            trans = null;

            BusinessObject subjects = (BusinessObject) pWIPObject.getWIPObject();

            // Set the RESUBMITTED flag so that the Facilitator knows not to remove this
            // from WIP when it finishes with it.
            
            pWIPObject.getWIPKey().setReSubmitted();

            deliverSubscription(null, subjects, (DeliveryItem) pWIPObject, (BusObjMsgObject) null, true);
        } // try
        catch (InterchangeExceptions ex) 
        {
        	// Every failure undoes the resubmit: the flag is cleared, held queues are released,
        	// the status goes back to the original phase, and that phase is saved in a fresh
        	// transaction. The error is then rethrown as an EventManagementException.
        	pWIPObject.getWIPKey().resetReSubmitted();
        	
        	// Release all the WIP queues that were acquired earlier for the resubmit
        	for (Iterator iter = m_ResubmittedWIPQueues.iterator(); iter.hasNext();) 
        	{
        		WIPQueue fifoWIPQ = (WIPQueue) iter.next();
        		try 
				{
					fifoWIPQ.release(1,pWIPObject);       	  
				}
				catch (FCSException fcse)
				{
					CxContext.log.logMsg(FCSErrList.GetEx.getErr(46022, new String[]{getName(), fcse.getMessage()}));				    
				}
        	}

            // This restores the phase the caller passed in, not any status set in the switch.
            pWIPObject.setWIPObjectStatus(phase);

            CxContext.log.logMsg( ex.getExceptionObject() );

			// Queue-policy rejections are logged but do not overwrite the object's stored message.
			if (!( ex instanceof FCSException )) {
			    pWIPObject.setWIPObjectMessage(ex.getMessage());
			}
            
            try 
            {
				trans = new WIPTran();
				trans.beginWIPTran();
				trans.update(null, pWIPObject);				
				trans.commitWIPTran();
				trans = null;
            }
            catch(WIPException wpe)
            {
            	CxContext.log.logMsg(wpe.getExceptionObject());
            }
            
            throw new EventManagementException(ex.getExceptionObject());
        }
        finally 
        {
        	// The list is cleared on success too, so the next resubmit starts with no held queues.
        	m_ResubmittedWIPQueues.clear();
        }
    } // resubmitEvent

    /**
     * 
     * For correct processing of the QueuePolicy during a payload resubmit, before  
     * the WIPObject is resubmitted for processing, attempt to get() each WIPQueue.
     * A successful get confirms that there is space available in the QueuePolicy as now
     * this WIPObject is the only object in the WIPQueue.
     * 
     * @param wipObject
     * @param queueHash
     */
    private void checkResubmitAllowed( WIPObject wipObject, CxHashMap queueHash )
    	throws FCSException
    {
   		for (Iterator iter = queueHash.values().iterator(); iter.hasNext();) 
    	{
    		WIPQueue fifoWIPQ = (WIPQueue) iter.next();

			// Queues that pass are recorded before the next one is checked. If a later queue is
			// unavailable, the earlier ones stay in m_ResubmittedWIPQueues for resubmitEvent to
			// release.
			if (fifoWIPQ.isAvailable( wipObject ))
				m_ResubmittedWIPQueues.add(fifoWIPQ);
			else
			{
				String resubmitRes = fifoWIPQ.getName();				
				CxExceptionObject cxex = CxContext.msgs.generateMsg(46018,7,resubmitRes);
				throw new FCSException(cxex);
			}    			
    	}   		
	 }
    
    public String getName() {
        return connectorName;
    }

    private Subscription getSubscriptionList(String busObjName) {
        Object retObj = subscriptionList.get(busObjName);
        if (retObj != null)
            return (Subscription) retObj;
        return null;
    }

    /**
     * Sets the subscription for this receiver.
     * By the time this method is called, the subscription should
     * contain everything needed to execute the subscription.
     */
    private void addSubscriptionList(String busObjName, Subscription subscription) {

        // A null subscription is ignored and leaves any existing entry in place.
        if (subscription == null) {
            return;
        }
        subscriptionList.put(busObjName, subscription);
    }

    private void removeSubscriptionList(String busObjName) {
        // Removing a name that has no subscription does nothing.
        if (subscriptionList.get(busObjName) == null) {
            return;
        }
        subscriptionList.remove(busObjName);
    }

    private DeliveryItem getPendList(String cookie) {
        Object retObj = pendList.get(cookie);
        if (retObj != null)
            return (DeliveryItem) retObj;
        return null;
    }

    private String addPendList(String cookie, DeliveryItem item) {
        if (connEndConfig.isTraceEnabled())
            trace("addPendList Cookie: " + cookie);

        // A null item is never registered, and the cookie comes back without the start-time
        // suffix.
        if (item == null) {
            return cookie;
        }

        // The caller's cookie gets the server start time appended, then one 'A' at a time until no
        // pending entry has that key. For example "c1" becomes "c1S" for start time S, or "c1SA"
        // or "c1SAA" if those are taken. The check and the put share the pendList lock, so two
        // callers cannot claim the same key. Callers must use the returned cookie, not the one
        // they passed in.
        StringBuffer sb = new StringBuffer(cookie);
		// make sure the cookie is unique
		synchronized (pendList) {
    		sb.append(SERVER_START_TIME);
			for (cookie = sb.toString();
		         pendList.containsKey(cookie);
			     cookie = sb.toString()) {
				sb.append('A');
			}
    		pendList.put(cookie, item);
		}

        if (connEndConfig.isTraceEnabled())
            trace("addPendList Cookie: " + cookie);

        return cookie;
    }

    private void removePendList(String cookie) {
        if (connEndConfig.isTraceEnabled())
            trace("removePendList Cookie: " + cookie);

        // Removing an unknown cookie does nothing, but it is still traced.
        if (pendList.get(cookie) == null)
            return;

        pendList.remove(cookie);
    }

    /*
     * This method returns if delta protocol is supported for the given BO.
     * "true" indicates protocol is supported. "false" indicates protocol is
     * not supported. "null" means BO is not found.
     */
    public String getDeltaSupport(String busObjName) {
        String value = "false"; // Default is false - For all objects.

        // A null name gives null. A name with no recorded value gives "false".
        if (busObjName == null)
            return null;

        value = (String) deltaSupport.get(busObjName);
        if (value != null) {
            return value;
        } else {
            return "false";
        }
    }

    /**
     * Returns the resource adapter service object
     */
    public MsgDrvInterface getMsgDrv() throws InvalidMsgDriverHandleException {
        MsgDrvInterface msgDrvIfc = (MsgDrvInterface) srvTransportManager.getDeliveryExportedObject();

        // This throws instead of returning null when no delivery object has been exported.
        if (msgDrvIfc == null) {
            throw new InvalidMsgDriverHandleException(CxContext.msgs.generateMsg(14110, 6));
        }

        return msgDrvIfc;
    }

    /**
     * Methods to log messages 
     */
    public void logMsg(String msg) {
        // Severity -1 is used when the caller gives none.
        logMsg(msg, -1);
    }

    public void logMsg(String msg, int severity) {        
        CxExceptionObject ex = new CxExceptionObject((String) null, 0, severity, msg);
        logMsg(ex);
    }

    public void logMsg(CxExceptionObject ex) {
        CxContext.log.logMsg(2, connectorName, ex);
    }

    public void logAgentMsg(String msg) {
        CxContext.log.logMsg(3, connectorName, msg, false);
    }

    public void logAgentMsgWithSeverity(String msg, int severity) {
        CxExceptionObject ex = new CxExceptionObject((String) null, 0, severity, msg);
        CxContext.log.logMsg(3, connectorName, ex, false, false);
    }
    
    
    public String getConfigProp(String attrName) {
    	String attrValue = null;
    	try {
    	  attrValue = new ReposConnector(connectorName).retrieve(connectorName).getProperty("AppEndConfInfo")
    	          .findAttribute(attrName).getAttributeValue();
    	}
    	catch (RepositoryException ex)  	{
          if(connEndConfig.isTraceEnabled()) {
              trace("Couldn't find attribute for connector " + connectorName + " attribute "+attrName);
          }
    	}
    return attrValue;
    }

    TestCollabInterface getTestCollab() 
    {
    	return ConfigureTestCollab.getTestCollab();
    }

    public InstanceQueue getInstanceQueue() {
        return instanceQueue;
    }

}
