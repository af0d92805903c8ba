/*
 * Stores, restores and recovers LLBP workflow contexts through a single shared instance.
 * postWorkflowMessage turns a delivery item and its service call context into gzip-compressed
 * multipart text, and sendWorkflow persists that text with its queue work in one WIP transaction.
 * Only after the commit does sendWorkflow hand the item to the consumer or the workflow manager.
 * getLLBPContext reads a stored context back by UUID, and deleteLLBPContext removes it. The
 * recovery methods pick a path from each recovered item's event state or from its stored response
 * record. WIP keys and OWIP message handles are cached in instance maps, so equal keys and
 * connector names resolve to the same objects.
 */
package Collaboration.LLBP;

import Collaboration.BaseCollaboration;
import Collaboration.CollaborationException;
import Collaboration.CollaborationManager;
import Collaboration.ServiceCall.ServiceCallHandler;

import Connector.BusObjManager;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Messaging.OWIPMsgHandle;
import PrineVel.Messaging.RecoveringBusObjMsgObject;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.PersistentServices.PersistentWorkflowContext;
import PrineVel.RecoveringDeliveryItem;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPQueue;
import PrineVel.WIPServices.WIPTran;
import PrineVel.workflow.WorkflowManager;
import PrineVel.workflow.WorkflowMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * LLBP Framework API for LLBP Context management
 */
public class LLBPContextManager implements LLBPConstants {
    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";

    /**
     * Eagerly created singleton, paired with the private constructor, so every caller of
     * getInstance shares the same key and handle caches.
     */
    private static final LLBPContextManager m_instance = new LLBPContextManager();

    /**
     * Initial capacity of the compression buffer; the byte array stream grows past it when a
     * context is larger.
     */
    private static final int DEF_CONTEXT_BUFLEN = 16384;

    /**
     * Maps each WIP key to itself, so any equal key can fetch the cached instance that carries the
     * loaded state. Every access that is shown, except the reference-count check in deleteWipKey,
     * synchronizes on this map.
     */
    private final Map m_wipKeys = new HashMap();

    // OWIP message handles keyed by connector name
    private HashMap oWipMsgHandleMaps = null;

    private LLBPContextManager() {
    }

    public static LLBPContextManager getInstance() {
        return m_instance;
    }

    /**
     * Compresses the context into memory and passes a stream over those bytes to sendWorkflow.
     * Every failure, including the InterchangeExceptions that sendWorkflow throws, is rethrown as
     * a new InterchangeExceptions that carries only the original's toString text.
     */
    public void postWorkflowMessage(DeliveryItem item, LLBPServiceCallContext serviceCallContext, boolean newEvent,
                                    boolean routingCollab) throws InterchangeExceptions {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream(DEF_CONTEXT_BUFLEN);
            GZIPOutputStream gzos = new GZIPOutputStream(bos);

            Writer contextWriter = new OutputStreamWriter(gzos);
            // The writer uses the platform default charset, and retrieveLLBPContext decodes with
            // the same default, so a context must be read back under the same default charset it
            // was written with.
            LLBPDependency oEngageItem = writeLLBPContext(item, serviceCallContext, contextWriter);

            sendWorkflow(item, serviceCallContext, oEngageItem, new ByteArrayInputStream(bos.toByteArray()), newEvent,
                    routingCollab);
        } catch(Exception oException) {
            throw new InterchangeExceptions(oException.toString());
        }
    }

    /**
     * Builds a writer for the item, context and business object schema, writes all parts, and
     * returns the dependency the writer collected. The writer is closed in the finally block
     * whether writing succeeds or fails.
     */
    private LLBPDependency writeLLBPContext(DeliveryItem item, LLBPServiceCallContext serviceCallContext, Writer writer) throws InterchangeExceptions, IOException {
        LLBPContextWriter oWriter = null;

        try {
            oWriter = LLBPContextWriter.createInstance(item, serviceCallContext, CxContext.getBusObjSchema(), writer);
            if(oWriter != null) oWriter.writeMultipart();
            return oWriter.getDependency();
        } finally {
            if (oWriter != null){
                oWriter.close();
                oWriter = null;
            }
        }
    }

    /**
     * Runs in a fixed order: cache the key for new work, open the transaction, dequeue and delete
     * any earlier response record for the UUID, enqueue the database work, and commit. Only after
     * the commit is the item delivered, so the stored context and queue entries are in place
     * before any consumer sees the item.
     */
    private void sendWorkflow(DeliveryItem item, LLBPServiceCallContext serviceCallContext, LLBPDependency oDependency, InputStream responseStream, boolean newWork, boolean routingCollab) throws InterchangeExceptions {
        WIPTran tran = new WIPTran();

        try {
            // Only new work registers its key. Re-posted work is expected to already have its key
            // cached from the first post.
            if(newWork)
                addWipKey(item.getWIPKey());

            tran.beginWIPTran();

            String sUUID = item.getUUID();

            PersistentBusObjState destroyer = new PersistentBusObjState();
            // When work is re-posted, a response record for this UUID may exist; it is dequeued
            // and deleted inside the same transaction, so the record's removal and the new enqueue
            // are committed together.
            if (!newWork) {
                // Retrieve wip data
                if (destroyer.retrieveWorkflowResponse(sUUID)) {
                    WIPKey key = new WIPKey(destroyer.getConnectorName(), 
                                            destroyer.getQueueIndex(), 
                                            null);
                    DeliveryItem processedItem = new DeliveryItem();
                    processedItem.setWIPKey(key);                        
                    tran.dequeue(processedItem);
                    // remove the WIP
                    tran.delete(processedItem);
                }
            }            
            // The work code depends only on the routing flag: 8 for routing collaborations and 9
            // for all others.
            if(routingCollab)
                tran.enqueuePureDBWork(8, item);
            else	
                tran.enqueuePureDBWork(9, item);
            int iRetryLimit =
                    serviceCallContext.getTimeout();

            // The blob vector carries the compressed context stream first and the timeout second.
            // Work code 10 is used for new work and 11 for a re-post.
            CxVector vcPartBlobs = new CxVector(2);
            vcPartBlobs.addElement(responseStream);
            vcPartBlobs.addElement(new Integer(iRetryLimit));

            if(newWork) {
                tran.enqueuePureDBWork(10, item, vcPartBlobs);
            } else {
                tran.enqueuePureDBWork(11, item, vcPartBlobs);
            }

            tran.commitWIPTran();

            // The vector is cleared only once the commit has returned.
            vcPartBlobs.removeAllElements();
            // routing collaborations consume the item directly; others go through the workflow manager
            if(routingCollab)
                serviceCallContext.getConsumer().Consume(item);
            else {
            	// The workflow message receives a clone rather than the caller's item instance.
            	// Its consumer wraps the same service call context, and the message is keyed by
            	// the item's UUID.
            	DeliveryItem clonedItem = (DeliveryItem)(item.clone()) ;
                WorkflowMessage oMessage =
                        new WorkflowMessage(new LLBPBusObjConsumer(serviceCallContext), clonedItem, serviceCallContext.getTimeout(), item.getUUID()) ;
                WorkflowManager.getInstance().process(oMessage);
            }


        } catch (InterchangeExceptions e) {
            // Interchange failures are converted through the service call handler for this item.
            // Any other exception becomes an InterchangeExceptions built from its text.
            throw ServiceCallHandler.getServiceCallException(e, item);
        } catch(Exception oException) {
            throw new InterchangeExceptions(oException.toString());
        } finally {
            if (tran != null)
                tran = null;
        }
    }

    // methods for WIP keys
    private void addWipKey(WIPKey key) {
        synchronized (m_wipKeys) {
            if (!m_wipKeys.containsKey(key))
                m_wipKeys.put(key, key);
        }
    }

    /**
     * The key is evicted only when its state reference count is zero; with any other count it
     * stays cached.
     */
    private void deleteWipKey(WIPKey key) {
        if ( key.getStateRefCount() == 0) {
            synchronized (m_wipKeys){m_wipKeys.remove(key);}
        }
    }

    /**
     * On a cache hit, returns the already cached equal instance and ignores the passed object. On
     * a miss, fills the passed key with its persisted reference count, its stored message context
     * (null when no bytes are stored) and the connector's OWIP handle (null if none is
     * registered), then caches it. The lock is held during these database reads, so concurrent
     * lookups wait for each other.
     */
    public WIPKey getLLBPWipKey(WIPKey key) throws InterchangeExceptions {

        synchronized (m_wipKeys) {
            WIPKey oKey = (WIPKey) m_wipKeys.get(key);
            if (oKey != null)
                return oKey;

            key.setStateRefCount(new PersistentBusObjState().getWipRefCount(key.getConnectorName(),key.getIndex()));

            byte[] msgContextByteArray = new PersistentBusinessObject("CxWIPObjects").getThisMsgContext(key.getConnectorName(), key.getIndex());
            MsgContext msgContext = null;
            if (msgContextByteArray  != null)
                msgContext= new MsgContext(msgContextByteArray,key);
            key.setMsgContext(msgContext);

            key.setOWipMsgHdl(getOWipMsgHandle(key.getConnectorName()));
            // save the WIPKey in the map for reuse
            m_wipKeys.put(key, key);

            return key;
        }
    }

    /**
     * Wraps the UUID in a persistent workflow context and converts read failures into
     * InterchangeExceptions.
     */
    public SWAEventItem getLLBPContext(String sUUID) throws InterchangeExceptions {
        try {
            return retrieveLLBPContext(new PersistentWorkflowContext(sUUID));
        } catch(IOException oException) {
            throw new InterchangeExceptions(oException.toString());
        }
    }

    /**
     * Reads the compressed context through persistent session 0, decompresses it, parses the
     * multipart content against the business object schema, and returns the rebuilt event item.
     * The session, the parser and the stream reader are released or closed in the finally block,
     * whether or not parsing succeeds.
     */
    private SWAEventItem retrieveLLBPContext(PersistentWorkflowContext workflowContext) throws InterchangeExceptions, IOException {
        PersistentSession m_session = null;
        LLBPContextReader oReader = null;
        InputStreamReader contextReader = null;

        try {
            m_session = EngineGlobals.getPersistentSession(0);

            GZIPInputStream gzis = new GZIPInputStream(workflowContext.retrieve(m_session));
            contextReader = new InputStreamReader(gzis);

            oReader = LLBPContextReader.createInstance(CxContext.getBusObjSchema(), contextReader);

            oReader.readMultipart();

            return oReader.getCollabWorkflow();
        } finally {
            if(m_session != null) {
                m_session.release();
                m_session = null;
            }
            if(oReader != null) {
                oReader.close();
                oReader = null;
            }
            if(contextReader != null) {
            	contextReader.close();
            	contextReader = null;
            }
        }
    }

    /**
     * Within one transaction, removes any stored response record for the item's UUID and enqueues
     * work code 5 for the item. Only after the commit is the item's key offered for eviction from
     * the cache.
     */
    public void deleteLLBPContext(DeliveryItem item) throws InterchangeExceptions {
        WIPTran tran = new WIPTran();

        try {
            PersistentBusObjState destroyer = new PersistentBusObjState();

            String sUUID = item.getUUID();

            tran.beginWIPTran();

            // Retrieve wip data
            if (destroyer.retrieveWorkflowResponse(sUUID)) {
                WIPKey key = new WIPKey(destroyer.getConnectorName(), 
                                     destroyer.getQueueIndex(), 
                                     null);
                DeliveryItem processedItem = new DeliveryItem();
                processedItem.setWIPKey(key);                        
                tran.dequeue(processedItem);
                // remove the WIP
                tran.delete(processedItem);
            }

            tran.enqueuePureDBWork(5, item);
            tran.commitWIPTran();
            // Because the reference is cleared once the commit succeeds, the finally block's check
            // finds null on the normal path.
            tran = null;
	        deleteWipKey(item.getWIPKey());

        } catch(InterchangeExceptions oException) {
            throw oException;
        } catch(Exception oException) {
            throw new InterchangeExceptions(oException.toString());
        } finally {
            if(tran != null)
                tran = null;
        }
    }

    /**
     * Method activateWorkflowException
     * Enqueues a workflow response (exception) to the originating thread's
     * wip queue.
     *
     * @param aUUID                  - unique cookie identifying this event
     * @param aExceptionClassName    - exception to deliver
     * @param aMsgBrokerKey          - key value for this exception
     *
     * @throws PrineVel.Exceptions.InterchangeExceptions
     *
     */
    public void activateWorkflowException(String aUUID,
                                          String aExceptionClassName,
                                          int aMsgBrokerKey) throws InterchangeExceptions {
        // Rebuilds the item from its stored context and attaches a CollaborationException whose
        // message is generated from the broker key, the collaboration name and the UUID. The
        // status is set to -1 while the source acknowledges the item, then to 1, and the item is
        // placed on the collaboration manager's WIP queue.
        DeliveryItem item = getLLBPContext(aUUID);

        BaseCollaboration callingCollaboration = item.getCallingCollaboration();
        CollaborationManager oCm = callingCollaboration.getCollaborationManager();
        String collaborationName = oCm.getName();

        CxExceptionObject lneItem  = CxContext.msgs.generateMsg(aMsgBrokerKey, 6,
                                                     collaborationName, aUUID);
        CollaborationException filExc = new CollaborationException(aExceptionClassName,
                                                     lneItem ,
                                                     true);
        item.setExceptionObject(filExc);
        item.setAsyncResponse();
        item.setStatus(-1);
        item.getSource().receiveAcknowledge(item);
        item.setStatus(1);
        item.getWIPKey().resetReSubmitted();
        oCm.getWipQ().enqueue(item);
    }

    /**
     * Method recoveryConsume
     * Hands a recovered inbound context directly to the workflow manager
     * instead of activating the collaboration again.
     */
    private void recoveryConsume(String aUUID)
        throws InterchangeExceptions {
        // The rebuilt item takes its delivery mode from the stored service call context. When it
        // is a receive-inbound item, it also takes the stored matching attributes.
        SWAEventItem di = getLLBPContext(aUUID);
        LLBPServiceCallContext llbpsc = di.getServiceCallContext();
        di.updateCookieContext();
        di.setDeliveryMode(llbpsc.getDeliveryMode());
        if (di.isReceiveInbound()) {
            di.setRecieveInboundMatchingAttributes(llbpsc.getMatchingAttributes());
        }

        WorkflowMessage oMessage =
        new  WorkflowMessage(new LLBPBusObjConsumer( llbpsc), di, llbpsc.getTimeout(), aUUID);

        WorkflowManager.getInstance().process(oMessage);

    }
    /**
     * Method deliverRecoveredItem - delivers a recovered item according to its event state
     *
     * @param aRecoveringDeliveryItem
     */
    public void deliverRecoveredItem(RecoveringDeliveryItem aRecoveringDeliveryItem, boolean async_stop, WIPQueue wipQ)
            throws InterchangeExceptions {

        // Event state 1 checks the response record. The item is enqueued unless a response exists
        // and async_stop is set; for example, a found response with async_stop false is enqueued,
        // while a found response with async_stop true is not. States 13 and 14 deliver timeout and
        // cancellation exceptions, state 15 goes to recoveryConsume, and any other state is
        // ignored.
        String sUUID = aRecoveringDeliveryItem.getUUID();
        int iRelevantEvent = aRecoveringDeliveryItem.getEventState();

        switch(iRelevantEvent) {
            case 1:
                PersistentBusObjState respData = getResponseRecord(aRecoveringDeliveryItem) ;
                boolean bResponse = (respData != null);	// yes, response available
                if ( bResponse && !async_stop ) {
                    wipQ.enqueue( aRecoveringDeliveryItem );
                    break;
                }

                if ( !bResponse )
                    wipQ.enqueue( aRecoveringDeliveryItem );
                break;

            case 13:
                activateWorkflowException(sUUID, "TimeoutException", 38003);
                break;

            case 14:
                activateWorkflowException(sUUID, "CancellationException", 38009);
                break;

            case 15:
                recoveryConsume(sUUID);
                break;

            default: ;
        }
    }

    /**
     * Looks up the stored response for the item's UUID through persistent session 0. When none is
     * found, it logs message 38005 and returns null; otherwise it returns the populated state
     * object. The session is released in both cases.
     */
    private PersistentBusObjState getResponseRecord(RecoveringDeliveryItem aRecoveringDeliveryItem)
            throws InterchangeExceptions {
        String sUUID = aRecoveringDeliveryItem.getUUID();
        PersistentBusObjState destroyer = new PersistentBusObjState();
        PersistentSession m_session = null;
        try {
            m_session = EngineGlobals.getPersistentSession(0);
            if (!destroyer.retrieveWorkflowResponse(m_session, sUUID)) {
                CxExceptionObject msg = CxContext.msgs.generateMsg(38005, 2, sUUID);
                CxContext.log.logMsg(msg);
                return null;
            }
            return destroyer;
        } finally {
            if(m_session != null) { m_session.release(); m_session = null; }
        }
    }

    /**
     * Used when no response record exists: rebuilds the item, sets its status to 1, flags it as
     * LLBP recovery, and enqueues its continuation context on the calling collaboration.
     */
    private DeliveryItem recoveryEvent(RecoveringDeliveryItem aRecoveringDeliveryItem) throws InterchangeExceptions
    {
        SWAEventItem item = getLLBPContext(aRecoveringDeliveryItem.getUUID());
        LLBPServiceCallContext serviceCallContext = item.getServiceCallContext();
        BaseCollaboration collaboration = item.getCallingCollaboration();

        item.setStatus(1);
        item.setLLBPRecovery(true);
        collaboration._enqueueCC(serviceCallContext.getContinuationContext());
        return item;
    }

    /**
     * Without a response record, the item is rebuilt from its stored context. With one, a key is
     * built from the record's connector, queue index and event sequence key, and the connector is
     * asked for the original item. An InterchangeExceptions is logged and makes the method return
     * null.
     */
    public DeliveryItem recoverDeliveryItem(RecoveringDeliveryItem aRecoveringDeliveryItem) {
        DeliveryItem item = null;
        try {

            // Get response data
            PersistentBusObjState respData = getResponseRecord( aRecoveringDeliveryItem ) ;

            // In this case, the response record doesn't exist in the database.
            if(respData == null) {
                item = recoveryEvent(aRecoveringDeliveryItem);
                return item;
            }

            String sConnectorName = respData.getConnectorName();
            WIPKey key = new WIPKey(sConnectorName, respData.getQueueIndex(), null);
            key.setEventSeqKey(respData.getEventSeqKey());
            key.setBomo(true);

            BusObjManager bsm = EngineGlobals.getEngine().getConnector(sConnectorName);
            RecoveringBusObjMsgObject recoverObj = new RecoveringBusObjMsgObject(key);
            // Only records with status 12 get a magic id, formed from a fixed prefix followed by
            // the record's UUID.
            if (respData.getStatus() == 12) {
                recoverObj.setMagicId("ConsumeAsyncRequest" + respData.getUUID());
            }
            item = bsm.getOriginalItemForLLBPResponse(recoverObj);
        } catch(InterchangeExceptions oException) {
            CxContext.log.logMsg(oException);
        }

        return item;
    }
    /**
     * The handle map is created lazily by setOWipMsgHandle, so this returns null until a handle is
     * set, and also for any connector without one.
     */
    public OWIPMsgHandle getOWipMsgHandle(String connectorName) {
        if (oWipMsgHandleMaps == null ) return null;
        else
            return (OWIPMsgHandle) oWipMsgHandleMaps.get(connectorName);
    }
    /**
     * A later call for the same connector name replaces the earlier handle.
     */
    public void setOWipMsgHandle(String connectorName, OWIPMsgHandle handle ) {
        if (oWipMsgHandleMaps == null ) oWipMsgHandleMaps = new HashMap();
        oWipMsgHandleMaps.put(connectorName, handle);
    }
    /**
     * Same flow as the other overload, except that the multipart context is parsed with the given
     * session. The compressed data is still fetched through session 0.
     */
    public void activateWorkflowException(String aUUID,
                                          String aExceptionClassName,
                                          int aMsgBrokerKey,
                                          PersistentSession aPersistentSession) throws InterchangeExceptions {
        DeliveryItem item = getLLBPContext(aUUID,aPersistentSession);

        BaseCollaboration callingCollaboration = item.getCallingCollaboration();
        CollaborationManager oCm = callingCollaboration.getCollaborationManager();
        String collaborationName = oCm.getName();

        CxExceptionObject lneItem  = CxContext.msgs.generateMsg(aMsgBrokerKey, 6,
                                                     collaborationName, aUUID);
        CollaborationException filExc = new CollaborationException(aExceptionClassName,
                                                     lneItem ,
                                                     true);
        item.setExceptionObject(filExc);
        item.setAsyncResponse();
        item.setStatus(-1);
        item.getSource().receiveAcknowledge(item);
        item.setStatus(1);
        item.getWIPKey().resetReSubmitted();

        oCm.getWipQ().enqueue(item);
    }
    private DeliveryItem getLLBPContext(String sUUID, PersistentSession aPersistentSession) throws InterchangeExceptions {
        try {
            return retrieveLLBPContext(new PersistentWorkflowContext(sUUID),aPersistentSession);
        } catch(IOException oException) {
            throw new InterchangeExceptions(oException.toString());
        }
    }
    /**
     * Differs from the single-argument version only in passing the caller's session to
     * readMultipart. Session 0 is still acquired and released here for the raw read.
     */
    private DeliveryItem retrieveLLBPContext(PersistentWorkflowContext workflowContext,PersistentSession aPersistentSession) throws InterchangeExceptions, IOException {
        PersistentSession m_session = null;
        LLBPContextReader oReader = null;
        InputStreamReader contextReader = null;

        try {
            m_session = EngineGlobals.getPersistentSession(0);

            GZIPInputStream gzis = new GZIPInputStream(workflowContext.retrieve(m_session));
            contextReader = new InputStreamReader(gzis);

            oReader = LLBPContextReader.createInstance(CxContext.getBusObjSchema(), contextReader);

            oReader.readMultipart(aPersistentSession);

            return oReader.getCollabWorkflow();
        } finally {
            if(m_session != null) {
                m_session.release();
                m_session = null;
            }
            if(oReader != null) {
                oReader.close();
                oReader = null;
            }
            if(contextReader != null) {
            	contextReader.close();
            	contextReader = null;
            }
        }
    }
	/**
	 * On a cache miss, sets only the reference count, read through the given session, and does not
	 * load a message context or OWIP handle. A key cached by this overload is later returned as it
	 * is by the other getLLBPWipKey.
	 */
	public Object getLLBPWipKey(WIPKey key, PersistentSession persistentSession) throws InterchangeExceptions {
		
		synchronized (m_wipKeys) {
            WIPKey oKey = (WIPKey) m_wipKeys.get(key);
            if (oKey != null)
                return oKey;

            key.setStateRefCount(new PersistentBusObjState().getWipRefCount(key.getConnectorName(),key.getIndex(),persistentSession));
            
            // save the WIPKey in the map for reuse
            m_wipKeys.put(key, key);

            return key;
        }		
	}
}
