package Collaboration.ServiceCall;

import Collaboration.BaseCollaboration;
import Collaboration.BusObj;
import Collaboration.CollaborationException;
import Collaboration.CollaborationManager;
import Collaboration.ContinuationContext;
import Collaboration.LLBP.LLBPBusObjConsumer;
import Collaboration.LLBP.LLBPServiceCallContext;
import Collaboration.RequestCallback;

import Connector.BusObjManager;

import PrineVel.BusObjConsumer;
import PrineVel.BusObjSpec;
import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxMsgFormat;
import PrineVel.DeliveryItem;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MapFailureException;
import PrineVel.Exceptions.TransactionServicesException;
import PrineVel.FlowExecContext;
import PrineVel.SystemManagement.GroupMonitor;
import PrineVel.SystemManagement.LongMonitor;
import PrineVel.SystemManagement.StringMonitor;

import Server.TransactionServices.TransactionContext;

/**
 * Abstract service call handler
 *
 * This class is used by the collaboration engine to send an event
 * to an application.
 */
public abstract class ServiceCallHandler
{
public static final String COPYRIGHT =
    "(C) Copyright Sample Vendor 1997, 2004.";

protected final BaseCollaboration m_collab;
protected final CollaborationManager m_cmgr;
protected final BusinessObject m_event;
protected final TransactionContext m_transactionContext;
protected final boolean m_llbp;
protected LLBPServiceCallContext m_svcCtx;

private boolean m_llbpConsume;
/**
 * True only when a transaction context is present and LLBP is off; it forces every send through
 * the synchronous branch of _send.
 */
private final boolean m_waitedSend;

/**
 * Creates a new ServiceCallHandler instance
 *
 * @param collab The collaboration
 * @param event The business object that is the subject of the collaboration
 * @param llbpRequested True if LLBP requested
 * @param transactionContext Transaction context if participating, null
 * otherwise
 */
protected ServiceCallHandler(BaseCollaboration collab, BusinessObject event,
                             boolean llbpRequested,
                             TransactionContext transactionContext)
{
    m_collab = collab;
    m_cmgr = m_collab.getCollaborationManager();
    m_event = event;
    // keep the transaction context (null if not participating)
    m_transactionContext = transactionContext;

    // LLBP is never used while the collaboration is rolling back, even if requested, so
    // compensating sends always take the ordinary path.
    m_llbp = llbpRequested && !m_collab.inRollback();

    // set m_waitedSend if participating and not LLBP
    m_waitedSend = !(transactionContext == null || m_llbp);
}

protected boolean isLLBP() { return m_llbp; }

/**
 * Sends an object to a business object consumer.
 *
 * @param consumer Business object consumer
 * @param obj Business object
 * @param verb Verb
 * @param cc Current continuation context
 * @param nextNodeKey Indicates the new node
 *
 * @exception CollaborationException Exception during process
 */
protected void send(BusObjConsumer consumer, BusObj obj, String verb,
                    ContinuationContext cc, int nextNodeKey)
                             throws CollaborationException
{
    send(consumer, obj, verb, cc, nextNodeKey, false, null);
}

/**
 * Sends an object to a business object consumer.
 *
 * @param consumer Business object consumer
 * @param obj Business object
 * @param verb Verb
 * @param cc Current continuation context
 * @param nextNodeKey Indicates the new node
 * @param useSync If true, then send synchronously through the collaboration manager
 * @param connectorName Connector name used for synchronous send if a connector
 *                      must be notified. If not, then ignored or can be null.
 *
 * @exception CollaborationException Exception during process
 */
protected void send(BusObjConsumer consumer, BusObj obj, String verb,
                    ContinuationContext cc, int nextNodeKey,
                    boolean useSync, String connectorName)
                             throws CollaborationException
{
  // The service call context is captured before sending because LLBPConsume reads it; only the
  // first call per handler records it.
  setServiceCallContext(consumer, obj, verb, cc, nextNodeKey);
  if (useSync)
  {
    // The continuation context is queued only when the send completed synchronously; an
    // asynchronous send resumes through its callback instead.
    if (_send(consumer, obj, verb, cc, nextNodeKey, false, useSync, connectorName))
    {
      m_collab._enqueueCC(cc);
    }
  }
  else
  {
    if(_send(consumer, obj, verb, cc, nextNodeKey, false))
    m_collab._enqueueCC(cc);
  }
}

/**
 * Sends a business object to a business object consumer. If the Collaboration
 * is under transactional control, then the step is initiated.
 *
 * @param consumer Business object consumer
 * @param obj Business object
 * @param verb Verb
 * @param replyCon Reply business object consumer
 * @param replyObj Reply business object
 * @param replyVerb Reply verb
 * @param cc Current continuation context
 * @param nextNodeKey Current node key
 *
 * @return A business object replica that was sent to the consumer
 *
 * @exception CollaborationException
 */
protected BusObj send(BusObjConsumer consumer, BusObj obj, String verb,
                      BusObjConsumer replyCon, BusObj replyObj,
                      String replyVerb, ContinuationContext cc,
                      int nextNodeKey)
                             throws CollaborationException
{
    setServiceCallContext(consumer, obj, verb, replyCon, replyObj, replyVerb,
                          cc, nextNodeKey);
    // The Collaboration may modify this object prior to the send call.  We
    // need to make a duplicate to be sent to the application connector.
    BusObj copy = isLLBP() ? obj : obj.duplicate();

    boolean doingTransaction = false;
    // begin the transaction step if one is required
    if (m_transactionContext != null && (consumer instanceof BusObjManager))
    {
        // duplicate the reply object if the event object and the reply object
        // are the same object
        copy = beginTransactionStep(consumer, copy, replyCon,
                                    (replyObj == obj) ? replyObj.duplicate()
                                                      : replyObj,
                                    replyVerb, cc, nextNodeKey);
        doingTransaction = true;
    }
    send(consumer, copy, verb, cc, nextNodeKey);
    // The step is closed only after send returns; if send throws, endTransactionStep is not
    // reached.
    if (doingTransaction)
    {
        endTransactionStep();
    }
    return copy;
}

/**
 * This method is responsible for sending the Business object
 * to the appropriate application, based on the Flow data.
 *
 * @param consumer Business Object Consumer (application, flow)
 * @param obj Business Object
 * @param verb Business Object verb
 * @param cc Continuation context
 * @param nextNode Indicates the next node (coded number)
 * @param isAutoSend true if autosending an object to generate attribute map
 * for a reply object
 *
 * @return true if the object was delivered synchronously
 *
 * @exception CollaborationException Exception during process
 */
protected boolean _send(BusObjConsumer consumer, BusObj obj,
                        String verb, ContinuationContext cc,
                        int nextNode, boolean isAutoSend)
                             throws CollaborationException
{
    return _send(consumer, obj, verb, cc, nextNode, isAutoSend, false, null);
}

/**
 * This method is responsible for sending the Business object
 * to the appropriate application, based on the Flow data.
 *
 * @param consumer Business Object Consumer (application, flow)
 * @param obj Business Object
 * @param verb Business Object verb
 * @param cc Continuation context
 * @param nextNode Indicates the next node (coded number)
 * @param isAutoSend true if autosending an object to generate attribute map
 * for a reply object
 * @param useSync If true, then send synchronously through the collaboration manager
 * @param connectorName Connector name used for synchronous send if a connector
 *                      must be notified. If not, then ignored or can be null.
 * @return true if the object was delivered synchronously
 *
 * @exception CollaborationException Exception during process
 */
protected boolean _send(BusObjConsumer consumer, BusObj obj,
                        String verb, ContinuationContext cc,
                        int nextNode, boolean isAutoSend,
                        boolean useSync, String connectorName)
                             throws CollaborationException
{
    // A negative node key cannot name a continuation node, so the send is rejected before any
    // state is changed.
    if (nextNode < 0)
    {
        CxExceptionObject cxe = CxContext.msgs.generateMsg(12104, 6,
                                                   Integer.toString(nextNode),
                                                   m_cmgr.getName());

        throw new CollaborationException("ConsumerException", cxe);
    }

    // The destination is recorded on the event's flow context before the content check, so it is
    // set even if the check then fails.
    m_event.getFlowContext().setDestinationConsumer(consumer);

    BusinessObject content = getBusObjContent(consumer, obj, verb);

    // Conditionally trace the pre-send information
    tracePreSend(consumer, content, cc);

    // The monitor entry is removed only after a normal return; an exception in the consume leaves
    // it in place.
    addTheRequestToMonitor(consumer, content);

    DeliveryItem di = null;
    boolean doSync;
    try
    {
        final boolean isAccess = checkAccessFlow(content);

        // determine whether send must be sync/waited
        final boolean isApp = (consumer instanceof BusObjManager);

        // Sync is forced for auto-sends such as the prior-state fetch, for waited transactional
        // sends, for sends that request it, and for access flows to non-application consumers.
        doSync = isAutoSend || m_waitedSend || useSync || (isAccess && !isApp);
        if (doSync)
        {
            di = new DeliveryItem(m_cmgr, content, m_transactionContext, m_collab);

            // useSync assumes the consumer is a CollaborationManager; any other consumer fails the
            // cast.
            if (useSync)
            {
                ((CollaborationManager) consumer).actualConsumeSync(di, useSync, connectorName);
            }
            else
            {
                consumer.ConsumeSync(di);
            }

            // The reply content replaces the sent object's content before the status check, so the
            // object holds the reply even when the call failed.
            obj._setContent(di.getContent());
            int sts = di.getStatus();
            // Any negative status means failure; the status also picks the error subtype.
            if (sts <= -1)
            {
                throw new CollaborationException("ConsumerException",
                                             BaseCollaboration.getErrorSubType(sts),
                                             CxContext.msgs.generateMsg(11106,
                                                       6,
                                                       content.getName(),
                                                       content.getVerb(),
                                                       consumer.getName(),
                                                       di.getExceptionMsg()));
            }
        }
        else
        {
            di = getDeliveryItem(consumer, obj, content, cc);
            // State is saved only for non-access sends to applications, whose reply comes back
            // later through the request callback.
            if (!isAccess && isApp)
                m_collab._saveTransitState(di); // save Collaboration's current state, for context switch
            // LLBP consumption is used only for non-access sends to applications while LLBP is on.
            if (isAccess || (!m_llbp) || (!isApp))
                consumer.Consume(di);
            else
                LLBPConsume(di);
        }
    }
    catch (InterchangeExceptions ex)
    {
        throw getServiceCallException(ex, di);
    }

    deleteTheRequestFromMonitor(content);

    tracePostSend(consumer, content);
    // The return value reports only whether this call completed synchronously, not whether
    // delivery succeeded.
    return doSync;
}

/**
 * Build the delivery item.
 *
 * @param consumer Destination object consumer
 * @param obj Business object
 * @param content Business object's content
 * @param cc Current continuation context
 *
 * @return Created delivery item
 *
 * @exception CollaborationException Exception during process
 */
protected DeliveryItem getDeliveryItem(BusObjConsumer consumer, BusObj obj,
                                       BusinessObject content,
                                       ContinuationContext cc)
                                            throws CollaborationException
{
    // Save Request Event for asynchronous callback
    RequestCallback cbObj = new RequestCallback(m_collab, cc, obj, consumer);

    // The callback keeps the collaboration, continuation context, object and consumer so the
    // asynchronous reply can resume at the right node.
    DeliveryItem di = new DeliveryItem(cbObj, content, m_transactionContext, m_collab);
    di.setWIPKey(CxContext.getFlowContext().getWIPKey());

    // Set the Request's status
    di.setStatus(m_collab.getStartEvent().getStatus());

    di.setStateOwnerName(m_collab.getStateOwnerName());
    di.setUUID(m_collab._getEventUUID());

    return di;
}

/**
 * Forwards the request to the application through LLBP and completes the
 * Collaboration until the reply arrives
 *
 * @param di The event
 *
 * @exception InterchangeExceptions
 */
protected void LLBPConsume(DeliveryItem di) throws InterchangeExceptions
{
   // hand the item to the LLBP consumer
   new LLBPBusObjConsumer(m_svcCtx).Consume(di);

   // interrupt the processing and wait for the reply
   m_collab._setAsyncRequest();

   // m_svcCtx was set by setServiceCallContext before the send, so it is not null when LLBP is on.
   ContinuationContext cc = m_svcCtx.getContinuationContext();

   // queue the continuation context for continuation later
   m_collab._enqueueCC(cc);

   // exit collaboration now (Forget_changes)
   m_collab._exitNow(true);
   // Marks that the collaboration exited mid-step, which makes endTransactionStep leave the step
   // open.
   m_llbpConsume = true;
}

/**
 * Initiate a transaction step
 *
 * @param consumer Business object consumer
 * @param obj Business object
 * @param replyCon Reply business object consumer
 * @param replyObj Reply business object
 * @param replyVerb Reply verb
 * @param cc Current continuation context
 * @param nextNodeKey Current node key
 *
 * @return A business object replica that was sent to the consumer
 *
 * @throws CollaborationException
 */
private BusObj beginTransactionStep(BusObjConsumer consumer, BusObj obj,
                                    BusObjConsumer replyCon, BusObj replyObj,
                                    String replyVerb, ContinuationContext cc,
                                    int nextNodeKey)
                                      throws CollaborationException
{
    try
    {
        // The reply verb is set on the reply object so the prior-state fetch and the saved
        // requested object carry it.
        replyObj.setVerb(replyVerb); // set the reply verb

        BusinessObject event = obj._getContent();
        BusinessObject requestedObject = replyObj._getContent();

        BusinessObject priorState = null;
        // The prior state is fetched only when the transaction context asks for it; otherwise null
        // is saved as the prior state.
        if (m_transactionContext.compStateFetchNeeded(requestedObject,
                                                      replyCon.getName(),
                                                      event,
                                                      consumer.getName()))
        {
            // fetch the prior state into a copy of the reply object
            BusObj fetchObj = replyObj.duplicate();
            // isAutoSend makes this fetch synchronous, so fetchObj holds the retrieved content
            // when it returns.
            _send(replyCon, fetchObj, VERB_RETRIEVE, cc, nextNodeKey, true);
            priorState = fetchObj.getContent();
        }

        // Transactions :
        // This is the business object that is ultimately used
        // to prepare the Connector call.
        BusinessObject newEvent = m_transactionContext.getTransactionObject(event,
                                                                            consumer.getName());

        // Transactions :
        // save the requested object, the event object and the prior state
        m_transactionContext.startStep();
        // startStep must come before saveAllObjects so the objects are recorded under the new
        // step.
        m_transactionContext.saveAllObjects(requestedObject, event, priorState,
                                          consumer.getName(), replyCon.getName(),
                                          m_transactionContext.getNextSequenceNumber());

        // The object sent is the one built by the transaction context, not the caller's copy, and
        // it is what send returns.
        return new BusObj(newEvent);
    }
    catch (TransactionServicesException tse)
    {
        Object[] args = CxMsgFormat.createParamList(obj.getName(),
                                                    consumer.getName(),
                                                    tse.getMessage()).toArray();
        throw new CollaborationException("TransactionException",
                                    CxContext.msgs.generateMsg(11100,
                                                        6,
                                                        args));
    }
}

/**
 * Finish a transaction step
 *
 * @throws CollaborationException
 */
private void endTransactionStep() throws CollaborationException
{
    // After an LLBP consume the step stays open because the reply has not arrived yet.
    if (m_transactionContext != null && !m_llbpConsume)
    {
        m_transactionContext.endStep();
    }
}

/**
 * Get the business object content
 *
 * @param consumer Business object consumer
 * @param obj Business object
 * @param verb Business object verb
 *
 * @return Business object content
 *
 * @throws CollaborationException If obj is null or the consumer cannot
 * consume its content
 */
protected BusinessObject getBusObjContent(BusObjConsumer consumer,
                                          BusObj obj, String verb)
                                            throws CollaborationException
{
    if (obj == null)
    {
        throw new CollaborationException("OperationException",
                                   CxContext.msgs.generateMsg(11129,
                                                         6,
                                                         m_collab.getName(),
                                                         consumer.getName()));
    }

    BusinessObject content = obj._getContent();

    // The consumer must accept the content's spec; the verb is set only after this check passes.
    if (!consumer.canConsume((BusObjSpec) content.getSpecFor()))
    {
        Object[] args = CxMsgFormat.createParamList(consumer.getName(),
                                                    content.getName(),
                                                    content.getVerb()).toArray();
        throw new CollaborationException("OperationException",
                                    CxContext.msgs.generateMsg(11023,
                                                        6,
                                                        args));
    }

    // set the verb for this object
    obj._setVerb(verb);

    return content;
}

/**
 * Check for access flow
 *
 * @param content Business object
 *
 * @return true if Access flow
 */
protected boolean checkAccessFlow(BusinessObject content)
{
    FlowExecContext fec = content.getFlowContext();
    // check to see if we are doing an 'access' flow
    return (fec.getFlowType().equalsIgnoreCase("Access"));
}

/**
 * Conditionally trace the pre send operation
 *
 * @param consumer Business object consumer
 * @param content Business object
 * @param cxCC Current continuation context
 */
protected void tracePreSend(BusObjConsumer consumer, BusinessObject content,
                            ContinuationContext cxCC)
{
    FlowExecContext flw = content.getFlowContext();
    int traceLevel = flw.getTraceLevel();
    boolean sysTrace = m_cmgr.isCollaborationSystemTraceEnabled(4);
    boolean detailSysTrace = m_cmgr.isCollaborationSystemTraceEnabled(5);
    // Level 2 writes a one-line trace; levels above 2 also dump the whole object.
    if (traceLevel >= 2 || sysTrace || detailSysTrace)
    {
        String objName = content.getName();
        String objVerb = content.getVerb();
        String nameVerb = objName + '.' + objVerb;
        String cName = m_cmgr.getName();
        String destination = consumer.getName();
        String infoTrace = null;
        if (traceLevel >= 2)
        {
            infoTrace = "Sending " + nameVerb + " (Key(s) " + flw.getKey() +
                        ") " + " to " + destination;
        }
        if (traceLevel == 2)
        {
            CxContext.trace.write(objName, 1, cName, infoTrace);
        }
        else if (traceLevel > 2)
        {
            // send traceLevel > 2 dumps the object
            CxContext.trace.write(objName, 1, cName,
                                  (infoTrace + " & Business Object dump "),
                                  content.dump());
        }
        if (sysTrace)
        {
            m_cmgr.printTrace("Sending Item: " + nameVerb +
                              ", DestinationName:" + destination +
                              ", State " + cxCC.nextNode);
        }
        if (detailSysTrace)
        {
            m_cmgr.printTrace("Detail for " + nameVerb + ": " + content.dump());
        }
    }
}

/**
 * Conditionally trace the post send operation
 *
 * @param consumer Business object consumer
 * @param content Business object
 */
protected void tracePostSend(BusObjConsumer consumer,
                             BusinessObject content)
{
    if (m_cmgr.isCollaborationSystemTraceEnabled(4))
    {
        m_cmgr.printTrace("Send completed for event " + content.getName() + "." +
                          content.getVerb() + " to " + consumer.getName());
    }
}

/**
 * Add a group monitor so Run-Time Monitor can retrieve the status
 *
 * @param consumer Business object consumer
 * @param content Business object
 */
protected void addTheRequestToMonitor(BusObjConsumer consumer,
                                      BusinessObject content)
{
    // 1. See if the parent event key exists
    // If the parent event key does not exist then exit.
    String pKey = content.getFlowContext().getObjectEventId();
    // Each step returns quietly when a lookup finds nothing, so monitoring never stops a send.
    if (pKey == null)
        return;

    // 2. Lookup the parent monitor object
    // If the parent monitor object can't be found then exit.
    GroupMonitor parentMonitor = m_cmgr.getConcurrentEventsMonitor(pKey);
    if (parentMonitor == null)
        return;

    // 3. Lookup the "Event Outstanding Requests" monitor object
    // If the child objects can't be found in the parent monitor object
    GroupMonitor requests =
        (GroupMonitor) parentMonitor.value.get("CollabEventOutstandingRequests");
    // then exit.
    if (requests == null)
        return;

    // 4. Create a new child of the monitor object
    // If the new monitor object can't be created then exit.
    GroupMonitor mon = new GroupMonitor(pKey);
    // new never yields null, so this branch is never taken.
    if (mon == null)
        return;

    // 5. Populate and add the monitor data to the monitor object.
    // Add the populated monitor object to the "Event Outstanding Requests"
    // object.
    requests.value.put(pKey, mon);
    mon.value.put("CollabRequestStartTime",
                  new LongMonitor("CollabRequestStartTime",
                                  System.currentTimeMillis()));
    mon.value.put("CollabRequestBusObjName",
                  new StringMonitor("CollabRequestBusObjName",
                                    content.getName()));
    mon.value.put("CollabRequestVerb",
                  new StringMonitor("CollabRequestVerb",
                                    content.getVerb()));
    mon.value.put("CollabRequestDestination",
                  new StringMonitor("CollabRequestDestination",
                                    consumer.getName()));
    if (consumer instanceof BusObjManager)
    {
        mon.value.put("CollabRequestAppName",
                      new StringMonitor("CollabRequestAppName",
                                        ((BusObjManager) consumer).getApplicationName()));
    }
    // Use the parent key as the child key.
    mon.value.put("CollabRequestInstanceId",
                  new StringMonitor("CollabRequestInstanceId", pKey));
}

/**
 * Remove the group monitor
 *
 * @param content Business object
 */
protected void deleteTheRequestFromMonitor(BusinessObject content)
{
    // If the parent key does not exist then exit.
    String pKey = content.getFlowContext().getObjectEventId();
    if (pKey == null)
        return;

    // If the parent monitor object can't be found then exit.
    GroupMonitor parentMonitor = m_cmgr.getConcurrentEventsMonitor(pKey);
    if (parentMonitor == null)
        return;

    // If the child objects can't be found in the parent monitor object
    GroupMonitor requests =
        (GroupMonitor) parentMonitor.value.get("CollabEventOutstandingRequests");
    // then exit.
    if (requests == null)
        return;

    // Removal uses the same parent key that addTheRequestToMonitor used.
    requests.value.remove(pKey);
}

/**
 * Initialize the service call context
 *
 * @param consumer Business object consumer
 * @param obj Business object
 * @param verb Verb
 * @param cc Current continuation context
 * @param nextNodeKey Current node key
 *
 * @throws CollaborationException
 */
protected void setServiceCallContext(BusObjConsumer consumer, BusObj obj,
                                     String verb, ContinuationContext cc,
                                     int nextNodeKey)
                                      throws CollaborationException
{
    setServiceCallContext(consumer, obj, verb, null, null, null, cc, nextNodeKey);
}

/**
 * Initialize the service call context
 *
 * @param consumer Business object consumer
 * @param obj Business object
 * @param verb Verb
 * @param replyCon Reply business object consumer
 * @param replyObj Reply business object
 * @param replyVerb Reply verb
 * @param cc Current continuation context
 * @param nextNodeKey Current node key
 *
 * @throws CollaborationException
 */
protected void setServiceCallContext(BusObjConsumer consumer, BusObj obj,
                                     String verb,
                                     BusObjConsumer replyCon, BusObj replyObj,
                                     String replyVerb,
                                     ContinuationContext cc, int nextNodeKey)
                                      throws CollaborationException
{
    if (!m_llbp)
        return;
    // Only the first call creates the context; later sends through the same handler keep the
    // original request's data.
    if (m_svcCtx == null)
    {
        m_svcCtx = new LLBPServiceCallContext(consumer, obj, verb, replyCon,
                                              replyObj, replyVerb, cc,nextNodeKey);
    }
}

/**
 * Converts the exception from the consume to a Collaboration Exception
 *
 * @param ex The interchange exception thrown during the consume
 * @param di The delivery item that was being consumed, may be null
 *
 * @return The converted exception
 */
public static CollaborationException getServiceCallException(
        InterchangeExceptions ex, DeliveryItem di)
{
    String subType;
    // Attribute mapping failures always get subtype AppUnknown, whatever the delivery status.
    if (ex instanceof MapFailureException &&
            "AttributeException".equals(((MapFailureException) ex).getType()))
    {
        subType = "AppUnknown";
        return new CollaborationException("AttributeException", subType,
                                          ex.getExceptionObject());
    }
    else
    {
        // Without a delivery item there is no status to map, so AppUnknown is used.
        subType = (di != null) ?
                BaseCollaboration.getErrorSubType(di.getStatus()) :
                "AppUnknown";

        return new CollaborationException("ConsumerException",
                                          subType,
                                          ex.getExceptionObject());
    }
}

private static final String VERB_RETRIEVE = "Retrieve";
}
