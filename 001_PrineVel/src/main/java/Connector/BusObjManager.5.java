package Connector;

import Collaboration.CollaborationManager;
import Collaboration.LLBP.LLBPContextManager;
import PrineVel.BenchMark.BenchAdminProxy;
import PrineVel.BenchMark.BenchParticipant;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExecutionContext;
import PrineVel.DeliveryItem;
import PrineVel.Dtp.DtpMapService;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.Exceptions.BusObjInvalidVerbException;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxMissingIDException;
import PrineVel.Exceptions.FlowExecContextException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MapFailureException;
import PrineVel.Exceptions.MapNotFoundException;
import PrineVel.Exceptions.ServiceCallUncompletedException;
import PrineVel.Exceptions.VerbNotSetOnBusinessObject;
import PrineVel.FFDC.Diagnosable;
import PrineVel.FlowExecContext;
import PrineVel.Messaging.MsgCookieContext;
import PrineVel.PerformanceServices.CwPerfObjectFactory;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.Subscription;
import PrineVel.SubscriptionItem;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.TransactionBusinessObject;
import PrineVel.WIPServices.WIPException;
import PrineVel.WIPServices.WIPTran;
import FlowControl.FCSStateListener;
import Server.RepositoryServices.ReposConnector;
import java.util.Enumeration;

/**
 * The connector controller delivers responses, it delivers subscriptions by origin, and it deliveres
 * subscriptions by destination.
 *
 */
public class BusObjManager
    implements BusObjConsumer, BusObjPublisher, AgentProxyConsumer, EventManagementClientInterface, IQClient,
    Controller, SchedulerCallback, BenchAdminProxy, MonitorConstants, EventSequencingDestination, BenchParticipant,
    FCSStateListener, Diagnosable
{
    /** Name of the controller. */
    private String connectorName;

    protected ConnStatistics theStats;
    private ControllerEndConfig connEndConfig;
    private CxExecutionContext defaultCtx;

    public int requestTransport = 1;

    private ReposConnector myConfig;

    // Bench/Performance testing [start]
    protected boolean bench_botm; // turns bench/performance testing on true
    private double benchNumObjectsProcessed; // benchmark results
    private boolean benchMappingRequired;

    // Bench/Performance testing [finish]

    private void synchronizedWait(DeliveryItem item, BusinessObject userBO, String cookieID)
    throws InterchangeExceptions
    {
        if (connEndConfig.isTraceEnabled())
            trace("synchronizedWait");

        try {
            // The item stays locked from posting until wait(), so a response cannot reach the
            // notify() in deliverOriginalItemToSubscriber before this thread is waiting for it.
            synchronized (item) {
                try {
                    if (item.isReceiveInbound()) {
                        addRecieveInboundSubscription(item, userBO);
                    }
                    else {
                        postingBusObj(userBO, cookieID, item.getDeliveryProtocol());
                    }
                }
                catch (ServiceCallUncompletedException scue) {
                    // On a failed post the cookie is taken off the pending list, so a late
                    // response for it finds no original item and is ignored. The item is marked
                    // with status -9.
                    removePendList(cookieID);
                    item.setStatus(-9);
                    item.setExceptionMsg(CxContext.msgs.generateMsg(14239, 6).getFormattedMsg());
                    throw scue;
                } // catch

                // Only transport 0 blocks here. For other transports the call returns right after
                // posting, and the response is correlated later through the pending list.
                if (requestTransport == 0) {
                    item.wait();
                } // if
            } // synchronized

            // Status -6 after waking means the request did not complete. The pending entry is
            // dropped before reporting it.
            if (item.getStatus() == -6) {
                removePendList(cookieID);
                throw new ServiceCallUncompletedException(CxContext.msgs.generateMsg(14201, 6, item.getContent().getName(), item.getContent().getVerb(), getObjectEventId(item.getContent())));
            } // if
        } // try
        catch (InterruptedException ie) {
            // An interrupted wait is treated like status -6. The item is marked with that status
            // and the cookie is removed, so a response that arrives afterwards is discarded.
            removePendList(cookieID);
            item.setStatus(-6);
            throw new ServiceCallUncompletedException(CxContext.msgs.generateMsg(14201, 6, item.getContent().getName(), item.getContent().getVerb(), getObjectEventId(item.getContent())));
        }

    }

    // mapBO
    public BusinessObject mapBO(DeliveryItem dlvItem, BusinessObject renderBO, String destBOName, String mapType)
    throws MapFailureException, MapNotFoundException, CxMissingIDException, VerbNotSetOnBusinessObject
    {
        BusinessObject superiorBO = null;
        BusinessObject mappedBO = null;
        boolean traceOn = false;
        int traceLevel = -1;
        BusinessObject refBO = null;
        BusinessObject renderRefBO = null;

        // 1. getting tracing/logging details [start]
        traceOn = connEndConfig.isTraceEnabled();
        traceLevel = connEndConfig.getControllerTraceLevel();
        // 1. getting tracing/logging details [finish]

        // 2. getting the DeliveryItem's superior [start]
        if (dlvItem != null) {
            superiorBO = dlvItem.getContent();
        }
        // 2. getting the DeliveryItem's superior [finish]

        if (traceOn && (traceLevel >= 3)) {
            if (renderBO != null)
                trace("Passing the following business object into the map:\n" + renderBO.dump());
            else
                trace("The business object being passed into the map is null.");
        }

        if (renderBO.getFlowContext().getperfTraceLevel() > 0) {
            MonitorMapping(mapType, true);
        }

        // 3. mapping renderBO from supBO to destBO [start]
        mappedBO = DtpMapService.mapBO(connectorName, superiorBO, renderBO, destBOName, mapType);
        // 3. mapping renderBO from supBO to destBO [finish]

        // 4. mapping of refBO of tranBO from supBO to destBO [start]
        if (null != mappedBO) // only when the destBO mapping succeeded
        {
            // The reference BO is mapped against the superior's reference only when both are
            // transaction BOs. Otherwise it is mapped against the superior itself.
            BusinessObject supBO = superiorBO;
            if (renderBO instanceof TransactionBusinessObject) {
                refBO = ((TransactionBusinessObject) renderBO).getRefBusObj();
                if (supBO instanceof TransactionBusinessObject) {
                    supBO = ((TransactionBusinessObject) supBO).getRefBusObj();
                }
            }

            // The reference BO is mapped only when the main mapping returned a BO. A failed wrap
            // falls back to the plain mapped BO rather than failing the whole mapping.
            if (null != refBO) {
                renderRefBO = DtpMapService.mapBO(connectorName, supBO, refBO, destBOName, mapType);
                if (null != renderRefBO) // only when the refBO mapping succeeded
                {
                    try {
                        mappedBO = new TransactionBusinessObject(mappedBO, renderRefBO);
                    }
                    catch (Exception e) {
                        // keep the mapped BO without its reference BO
                    }
                }
            }
        }
        // 4. mapping of refBO of tranBO from supBO to destBO [finish]

        if (renderBO.getFlowContext().getperfTraceLevel() > 0) {
            MonitorMapping(mapType, false);
        }

        if (traceLevel >= 3) {
            if (mappedBO != null)
                trace("Getting the following business object from the map:\n" + mappedBO.dump());
            else
                trace("Getting null business object from the map.");
        } // TRACE

        return mappedBO;
    } // mapBO

    private void notifyMapOfConsumeStatus(BusinessObject renderBO, int status)
    throws MapFailureException, MapNotFoundException, CxMissingIDException {
        // Only a consume that failed (status -1) with a verb other than Retrieve or Delete runs
        // the CONSUME_FAILED map. Its result is not used, and map errors are swallowed.
        Subscription subscription = getSubscription(renderBO.getName());
        // Nothing to notify when the application end supports the subscription
        if (subscription.getAppEndSupports())
          return;

        if (status == -1 && (!(renderBO.getVerb().equalsIgnoreCase( "Retrieve") || renderBO.getVerb().equalsIgnoreCase("Delete"))))
        {
            try {
                // we need to initiate map operations
                mapBO(null, renderBO, null, "CONSUME_FAILED");
            }
            catch (InterchangeExceptions iex) {
                return; // just ignore it
            }
        }
    }

    private void deliverOriginalItemToSubscriber(DeliveryItem originalDlvItem)
    throws InterchangeExceptions
    {
        // A synchronous caller is blocked in synchronizedWait, so it is woken under the item's
        // lock. An async response is instead requeued on the calling collaboration's WIP queue
        // after its resubmitted flag is reset. Any other item gets no action.
        if (originalDlvItem.getSynchronous() == true)
            synchronized (originalDlvItem) {
                originalDlvItem.notify();
            }
        else if (originalDlvItem.isAsyncResponse())
        {
            CollaborationManager mgr = originalDlvItem.getCallingCollaboration().getCollaborationManager();
            originalDlvItem.getWIPKey().resetReSubmitted();
            mgr.getWipQ().enqueue(originalDlvItem);
            return;
        }
    }

    private void correlateResponse(DeliveryItem originalDlvItem, DeliveryItem responseDlvItem)
    throws InterchangeExceptions
    {
        BusinessObject responseBObj = responseDlvItem.getContent();
        String collabName = "";
        BusinessObject originalBObj = originalDlvItem.getContent();
        String responseBOName = responseBObj.getName();
    	int traceLevel = originalBObj.getFlowContext().getTraceLevel();

        if (originalDlvItem.getSource() != null)
            collabName = originalDlvItem.getSource().getName();

        if ((traceLevel == 2))
            CxContext.trace.write(responseBOName, 4, getName(), "Connector Controller sending " + responseBOName + " to Collaboration " + collabName + " and Original BO " + originalBObj.getName() + "." + originalBObj.getVerb() + " (Key(s) " + originalBObj.getFlowContext().getKey() + ")"); // TRACE
        else if (traceLevel >= 3)
            CxContext.trace.write(responseBOName, 4, getName(), "Connector Controller sending " + responseBOName + " to Collaboration " + collabName + " and Original BO " + originalBObj.getName() + "." + originalBObj.getVerb() + " (Key(s) " + originalBObj.getFlowContext().getKey() + ")" + " & Business Object Dump ", responseBObj.dump()); // TRACE

        // Check originalDlvItem
        if (originalDlvItem.getSynchronous()) {
            // For a synchronous request the status is carried over and the contents are copied
            // between the response and the original BO before the waiting caller is notified.
            // Otherwise the source collaboration is acknowledged directly.
            originalDlvItem.setStatus(responseDlvItem.getStatus());
            responseBObj.copy(originalDlvItem.getContent());
        }
        else
            originalDlvItem.getSource().receiveAcknowledge(responseDlvItem);
    }

    private DeliveryItem getMappedItem(DeliveryItem originalDlvItem, DeliveryItem responseDlvItem)
    {
        String originalBOName = originalDlvItem.getContent().getName();
        BusinessObject responseBObj = responseDlvItem.getContent();
        String responseBOName = responseBObj.getName();
        MapFailureException mfe = null;
        boolean isExceptionBO = false;
        BusinessObject mappedBObj = null;

        // Names are compared case-insensitively. When they match, the response is delivered
        // unmapped.
        if (responseBOName.equalsIgnoreCase(originalBOName))
            return responseDlvItem;

        try {
            mappedBObj = mapBO(originalDlvItem, responseBObj, originalBOName, "DELIVERBUSOBJ");
        }
        catch (MapNotFoundException mnfe) {
            CxContext.finishTimeStamping(getName(), "MappingServiceTimeondeliverBusobj", false, 1);
            logMsg(mnfe.getMessage());
            logMsg(CxContext.msgs.generateMsg(14030, 6, responseBObj.getName(), originalBOName, originalDlvItem.getSource().getName(), null));
            mappedBObj = null;
        }
        catch (InterchangeExceptions iex) {
            if (iex instanceof MapFailureException)
                mfe = (MapFailureException)iex;
            CxContext.finishTimeStamping(getName(), "MappingServiceTimeondeliverBusobj", false, 1);
            logMsg(iex.getMessage());
            logMsg(CxContext.msgs.generateMsg(14021, 6, responseBOName, originalBOName));
            mappedBObj = null;
        }

        if (mappedBObj != null)
            if (connEndConfig.isTraceEnabled()) {
                trace("Mapped Business Object: " + mappedBObj.getName());
            }
        // BENCH logging [start]
        if (connEndConfig.isTraceEnabled(3)) {
            if (mappedBObj != null)
                trace("AfterMapping: " + mappedBObj.dump());
            else
                trace("Mapping failed for " + responseBObj.getName() + " Verb " + responseBObj.getVerb());
        }
        // BENCH logging [finish]

        if (null == mappedBObj)
        {
            // When mapping fails, an empty BO with the original name and the response's verb
            // stands in, and the item carries status -1. If that BO cannot be built either, the
            // delivery item holds null.
            isExceptionBO = true;

            try
            {
                mappedBObj = new BusinessObject(originalBOName);
                mappedBObj.setVerb(responseBObj.getVerb());
            }
            catch (BusObjInvalidVerbException bive) { mappedBObj = null; }
            catch (BusObjSpecNameNotFoundException bnfe) { mappedBObj = null; }
        }

        DeliveryItem mappedDelItem = new DeliveryItem(this, mappedBObj, responseDlvItem.getStatus());

        if (isExceptionBO)
        {
            // A map failure's own message is preferred. Otherwise the generic message 14021 is
            // used.
            mappedDelItem.setExceptionMsg(mfe != null ? mfe.getFormattedMessage() : CxContext.msgs.generateMsg(14021, 6, responseBOName, originalBOName).getFormattedMsg());
            mappedDelItem.setStatus(-1);
        }
        else
            mappedDelItem.setExceptionMsg(responseDlvItem.getExceptionMsg());

        return mappedDelItem;
    }

    private void deliverResponseBusinessObject(String cookieID, DeliveryItem responseDlvItem)
    throws InterchangeExceptions
    {
        boolean traceOn = connEndConfig.isTraceEnabled();
        BusinessObject recievedBObj = responseDlvItem.getBusinessObject();
        DeliveryItem origDelItem = getOriginalItem(cookieID, responseDlvItem);
        FlowExecContext flexec = null;
        // getOriginalItem returns null before it adds any flow status entry, so returning here
        // leaves nothing to undo.
        if (origDelItem == null)
        {
            if (traceOn) {
                trace("Failed to find the delivery item in the pending list while " + "recieving an non-subscription delivery; item ignored");
            }
            return;
        }

        try {
        // Any delivery error is only traced. The response is dropped, but the flow context is
        // still restored.
        try {
            origDelItem.setExceptionMsg(responseDlvItem.getExceptionMsg());
            correlateResponse(origDelItem, getMappedItem(origDelItem, responseDlvItem));
            deliverOriginalItemToSubscriber(origDelItem);

                }
        catch (Exception ex)
                {
            if (traceOn)
            trace("Unable to deliver BusinessObject: " + recievedBObj.getName() + ". Discarding response to asynchronous consume. Exception: " + ex.getMessage()); // TRACE
        }
        } finally { // always restore the flow context
            // This removes the "DeliverBusObj" entry that getOriginalItem added and attached to
            // the response BO. It must run on every path after a non-null original item.
            try {
                flexec = recievedBObj.getFlowContext();
                flexec.removeLastFlowExecStatusEntry();
                CxContext.setFlowContext(flexec);
            } catch (FlowExecContextException fece) {
                    CxContext.log.logMsg(fece.getExceptionObject());
                } // catch
        } // finally
    }

    private DeliveryItem getOriginalItem (String cookieID, DeliveryItem responseDlvItem)
    throws InterchangeExceptions
    {
        boolean traceOn = connEndConfig.isTraceEnabled();
        BusinessObject responseBObj = responseDlvItem.getContent();
        if (traceOn)
            trace("Received response BusinessObject. BusObjName: " + responseBObj.getName() + " Cookie: " + cookieID); // TRACE

        DeliveryItem origDelItem = null;
        // Async consume cookies are not kept in the pending list. The original item is looked up
        // by the UUID in the cookie and switched to async-response handling.
        if (cookieID.startsWith("ConsumeAsyncRequest")) {
            MsgCookieContext mcc = new MsgCookieContext(cookieID);
            String uuid = mcc.getUUID();

            origDelItem = LLBPContextManager.getInstance().getLLBPContext(uuid);
            origDelItem.setSynchronous(false);
            origDelItem.setAsyncResponse();
        }
        else {
            // The entry is removed on first lookup, so a duplicate response for the same cookie
            // finds nothing and is ignored.
            origDelItem = getPendList(cookieID);
            if (null != origDelItem) //we need to remove only if entry exists in pendList
                removePendList(cookieID);
        }

        // no pending entry for this cookie
        if (null == origDelItem)
            return null;

        origDelItem.setExceptionMsg(responseDlvItem.getExceptionMsg());

        String originalBOName = origDelItem.getContent().getName();
        BusinessObject originalBObj = origDelItem.getContent();
        int traceLevel = originalBObj.getFlowContext().getTraceLevel();

        String responseBOName = responseBObj.getName();

        try {
            // The original item's flow context, with a new status entry, becomes both the thread's
            // context and the response's context. deliverResponseBusinessObject later removes that
            // last entry.
            FlowExecContext flexec = origDelItem.getFlowExecContext();
            flexec.addFlowExecStatusEntry(this.connectorName, "Connector",
                "DeliverBusObj");
            CxContext.setFlowContext(flexec);
            responseBObj.setFlowContext(flexec);
        } catch (FlowExecContextException fece) {
            CxContext.log.logMsg(fece.getExceptionObject());
        }

        if ((traceLevel == 2))
            CxContext.trace.write(responseBOName, 4, getName(), "Connector Controller recieved " + responseBOName + " from Connector Agent and Original BO is " + originalBOName + "." + originalBObj.getVerb() + " (Key(s) " + originalBObj.getFlowContext().getKey() + ")"); // TRACE
        else if (traceLevel >= 3)
            CxContext.trace.write(responseBOName, 4, getName(), "Connector Controller received " + responseBOName + " from Connector Agent and Original BO is  " + originalBOName + "." + originalBObj.getVerb() + " (Key(s) " + originalBObj.getFlowContext().getKey() + ")" + " and Business Object Dump ", responseBObj.dump()); // TRACE

        return origDelItem;
    }

    private boolean deliverToAppSpecificBOSubscribers(WIPTran tran, BusinessObject dataBO, DeliveryItem originalDI)
        throws InterchangeExceptions
    {
        boolean traceOn = connEndConfig.isTraceEnabled();

        // Bench/Performance testing [start]
        if (bench_botm && !benchMappingRequired) {
            // Looks like it processed an object
            benchNumObjectsProcessed += 1.0;
            return true;
        } // if
        // Bench/Performance testing [finish]

        if (traceOn)
            trace("deliverToAppSpecificBOSubscribers");

        // BENCH logging [start]
        if (connEndConfig.isTraceEnabled(3))
            trace("Delivering business object to" + "subscribers " + dataBO.dump());
        // BENCH logging [finish]

        Subscription subscription = getSubscription(dataBO.getName());

        return postBOSubscribers(tran, subscription.getSubscriptionItemList(new SubscriptionItem(null, dataBO)), dataBO, originalDI);
    } // deliverToAppSpecificBOSubscribers

    private boolean deliverToGenericBOSubscribers(WIPTran tran, BusinessObject dataBO, DeliveryItem originalDI)
        throws InterchangeExceptions
    {
        boolean traceOn = connEndConfig.isTraceEnabled();
        boolean benchOn = connEndConfig.isTraceEnabled(3);

        // BENCH logging [start]
        if (traceOn)
            trace("deliverToGenericBOSubscribers");
        // BENCH logging [finish]

        String nativeBONames[] = DtpMapService.getDestBONames(dataBO.getName(), defaultCtx);
        // A null name list means the BO has no generic counterparts, so nothing is delivered.
        if (nativeBONames == null) {
            // There are no subscribers for dataBO
            if (traceOn)
                trace("Unable to determine generic business object names associated with the application specific business object " + dataBO.getName());
            return false;
        } // if

        // 2. Check if an accepting collaboration exists for the Generic BO
        boolean found = false;
        int boCtr = 0;
        // Mapping is attempted only if at least one generic BO name has a subscription with
        // subscribers.
        for (; boCtr < nativeBONames.length; boCtr++) {
            Subscription subscription = getSubscription(nativeBONames[boCtr]);
            if (subscription != null) {
                if (subscription.subscriptionCount() > 0) {
                    found = true;
                    break;
                } // if
            } // if
        } // for

        if (found == false) {
            if (traceOn)
                trace("Unable to determine native Subscribers for bo: " + dataBO.getName());
            return false;
        } // if

        if (benchOn)
            trace("Before Mapping " + dataBO.dump());

        // Map it [start]
        BusinessObject mappedBO = null;

        try {
            mappedBO = mapBO(originalDI, dataBO, null, "SUBSCRIPTION_DELIVERY");
        }
        catch (MapNotFoundException mnfe) {
            CxContext.finishTimeStamping(getName(), "MappingServiceTimeonsubscriptiondelivery", true, 1);
            logMsg(CxContext.msgs.generateMsg(80203, 2, dataBO.getName()));
            return false;
        }
        catch (InterchangeExceptions iex) {
            CxContext.finishTimeStamping(getName(), "MappingServiceTimeonsubscriptiondelivery", true, 1);
            throw new MapFailureException(iex.getExceptionObject());
        }

        // Bench/Performance testing [start]
        if (bench_botm) {
            // Looks like it processed an object & mapped it to a generic BO
            benchNumObjectsProcessed += 1.0;
            return true;
        } // if
        // Bench/Performance testing [finish]

        // Recreate DeliveryItem using newly mapped BO [start]
        DeliveryItem mappedDI = new DeliveryItem(this, mappedBO, 4, originalDI.getWIPKey());
        mappedDI.setExceptionMsg(originalDI.getExceptionMsg());
        // Recreate DeliveryItem using newly mapped BO [finish]

        SubscriptionItem subscriptionItem = new SubscriptionItem(null, dataBO);
        // Subscribers are selected on the mapped BO as subject, while the item is built from the
        // application-specific BO.
        subscriptionItem.setSubject(mappedBO);

        Subscription subscription = getSubscription(mappedBO.getName());

        if ((subscription != null) && (subscription.subscriptionCount() > 0)) {

            // BENCH logging [start]
            if (benchOn)
                trace("After mapping " + mappedBO.dump());
            // BENCH logging [finish]

            return postBOSubscribers(tran, getSubscription(mappedBO.getName()).getSubscriptionItemList(subscriptionItem), mappedBO, mappedDI);
        }
        else {
            // There are no subscribers for mappedBO
            logMsg(CxContext.msgs.generateMsg(80204, 2, mappedBO.getName()));
            return false;
        }

    } // deliverToGenericBOSubscribers

    public String getBOfromAssocMap(String assocName)
    {
        return myConfig.getBOfromAssocMap(assocName);
    }

    private boolean postBOSubscribers(WIPTran tran, Enumeration subList, BusinessObject subject, DeliveryItem deliverableItem)
        throws WIPException
    {
        boolean delivered = false;
        int count = 0;

        // An empty list returns false. Otherwise the result is true once any subscriber is
        // enqueued.
        if (!subList.hasMoreElements())
            return delivered;
        while (subList.hasMoreElements()) {
            SubscriptionItem subscriptionItem = (SubscriptionItem)subList.nextElement();
            if (connEndConfig.isTraceEnabled())
                trace("Delivering Business Object: " + subject.getName() + " to " + subscriptionItem.getSubscriber().getName());
            theStats.totalSubDevToCollabs++;
            FlowExecContext flow = deliverableItem.getFlowExecContext();
            // The originator collaboration name is set on the shared flow context just before each
            // subscriber's item is enqueued.
            flow.setOriginatorCollabName(subscriptionItem.getSubscriber().getName());
			if(flow.getperfTraceLevel() > 0)
			{
				CwPerfObjectFactory.getInstance()
											.getHandleToMyObjectPool(flow.getObjectEventId())
 				.setBusinessProcessName(subscriptionItem.getSubscriber().getName());
			}
            // The first subscriber gets the original item and each later one gets a clone. For
            // example, three subscribers receive the original plus two clones.
            tran.enqueue(subscriptionItem.getWIPQ(), count++ == 0 ? deliverableItem : (DeliveryItem)deliverableItem.clone());
            delivered = true;
        }

        return delivered;
    }

}
