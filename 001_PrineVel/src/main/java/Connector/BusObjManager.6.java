package Connector;
import PrineVel.BenchMark.BenchAdminProxy;
import PrineVel.BenchMark.BenchParticipant;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MapFailureException;
import PrineVel.Exceptions.SubNoSuchSubscriberException;
import PrineVel.FFDC.Diagnosable;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.MsgCookieContext;
import PrineVel.Messaging.OWIPMsgHandle;
import PrineVel.Messaging.ServerTransportManager;
import PrineVel.PerformanceServices.CwPerfObjectFactory;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.SubscriptionItem;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.ThreadingServices.MaxQueueDepthException;
import PrineVel.ThreadingServices.ThreadCallback;
import PrineVel.ThreadingServices.ThreadPool;
import PrineVel.WIPServices.WIPException;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPObject;
import PrineVel.WIPServices.WIPQueue;
import PrineVel.WIPServices.WIPTran;
import PrineVel.WIPServices.WIPUtility;
import FlowControl.FCSStateListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * This class manages the communication between the ControllerConnector and its subscribers.
 * It gets data from the ControllerConnector and sends it to its interested subscribers.
 */
public class BusObjManager implements BusObjConsumer, BusObjPublisher, AgentProxyConsumer, EventManagementClientInterface, IQClient, Controller, SchedulerCallback, BenchAdminProxy, MonitorConstants, EventSequencingDestination, BenchParticipant, FCSStateListener, Diagnosable
{
	private String connectorName;                           // name of the ControllerConnector
	protected ConnStatistics theStats;                      // delivery statistics

	private ControllerEndConfig connEndConfig;

	private Hashtable pendList;                            // pending requests awaiting a response
	private InstanceQueue instanceQueue;                  // sequences delivery of business object instances

	private ThreadPool threadPool;                         // thread pool used for event delivery
	private ReceiveInboundManager rcvMgr;                  // class that is delegated all work related to receive inbound events after sends

	/**
	 * Is this a benchmark load test
	 */
	protected boolean bench_botm;

	private double benchNumObjectsProcessed;

	/**
	 * Whether business objects are still delivered during a benchmark run
	 */
	private boolean benchMappingRequired;

	/**
	 * Retry settings if connector cannot send a BO to its registered subscribers
	 */
	private int LLBP_MAX_RETRY_COUNT = 3;
	private int LLBP_RETRY_INTERVAL = 10; // in seconds

	/**
	 * Dequeues the event, hands it to subscribers and matching receive-inbound requests, and
	 * commits, all in one WIP transaction. It throws SubNoSuchSubscriberException when nothing
	 * matches after the retries.
	 */
	private void deliverSubscription(String magicId, BusinessObject bo, DeliveryItem item, BusObjMsgObject busObjItem, boolean isPersistent) throws InterchangeExceptions
	{
		if (connEndConfig.isTraceEnabled())
		{
			trace("Received SubscriptionDelivery BusinessObject BusObjName: " + bo.getName());
		}
		theStats.totalSubDevFromConnector++;
		updateEventsMonitor(bo);

		// Benchmark runs without mapping are still counted in the stats and monitor, but they
		// never open a transaction or reach subscribers.
		if (bench_botm && !benchMappingRequired)
		{
			benchNumObjectsProcessed = benchNumObjectsProcessed + 1;
			return;
		}

		List returnObjList = null;
		
		WIPTran trans = new WIPTran();
		boolean catchFatalException = false;
		try
		{
			trans.beginWIPTran();
			if (isPersistent)
			{
				//Dequeue an item that carries the status of the given item.
				DeliveryItem delItem = new DeliveryItem(this, bo, 4, item.getWIPKey());
				delItem.setWIPObjectStatus(item.getWIPObjectStatus());
				trans.dequeue(delItem);
			}
			else if (busObjItem.getWIPKey().getMsgContext() == null)
			{
				//This object has NOT been dequeued
				trans.dequeue(busObjItem);
			}

			//Look for matching subscriptions
			boolean busObjSubscriberExists = deliverToAppSpecificBOSubscribers(trans, bo, item);
			boolean genericSubscriberExists = deliverToGenericBOSubscribers(trans, bo, item);
			boolean noSubscriber = !busObjSubscriberExists && !genericSubscriberExists;
			//Look for a matching msgCookie
			returnObjList = rcvMgr.deliverReceiveInboundEvents(trans, bo, item);

			// do error checking
			if ((returnObjList == null || returnObjList.isEmpty()) && noSubscriber)
			{
				// no subscriber matched/matching receive-inbound for the business object fired
				// retry for a couple of times
				// if still after retries no subscriber matched/matching receive-inbound, fail the delivery
				boolean success = false;
				// Up to LLBP_MAX_RETRY_COUNT attempts look again for receive-inbound matches only;
				// subscriber delivery is not retried. Every empty attempt sleeps, including the
				// last, so with 3 and 10 the thread blocks about 30 seconds inside the open WIP
				// transaction before failing.
				for (int i = 1; i <= LLBP_MAX_RETRY_COUNT; i++)
				{
					CxContext.log.logMsg(CxContext.msgs.generateMsg(14331, 2, connectorName, i + "", LLBP_RETRY_INTERVAL + ""));
					returnObjList = rcvMgr.deliverReceiveInboundEvents(trans, bo, item);
					if (returnObjList == null || returnObjList.isEmpty())
					{
						try
						{
							Thread.sleep(LLBP_RETRY_INTERVAL * 1000);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
							// An interrupt during the wait ends the retries at once with the same
							// no-subscriber failure.
							throw new SubNoSuchSubscriberException(CxContext.msgs.generateMsg(14014, 6, bo.getName()));
						}
					}
					else
					{
						success = true;
						break;
					}
				}
				if (!success) // unable to deliver after retries
				{
					CxContext.log.logMsg(CxContext.msgs.generateMsg(14332, 6, connectorName, LLBP_MAX_RETRY_COUNT + "", LLBP_RETRY_INTERVAL + ""));
					if (connEndConfig.isTraceEnabled())
					{
						trace("Delivering Business Object failed: unsubscribed event " + bo.getName());
					}
					throw new SubNoSuchSubscriberException(CxContext.msgs.generateMsg(14014, 6, bo.getName()));
				}
			}

			// delete the dequeued message object if this is not a resubmit case
			// and we have not found any subscribers for it
			if (!isPersistent && noSubscriber)
			{
				trans.delete(busObjItem);
			}

			// A "ConnectorController" trace level of 6661 or above makes every non-persistent
			// subscription fail with MapFailureException before commit.
			if (!isPersistent && magicId != null && magicId.equals("SubscriptionDelivery")
					&& CxContext.trace.getMyTraceObject(connectorName, "ConnectorController").getLevel() >= 6661)
			{
				throw new MapFailureException("Testing for connector failure 6661");
			}

			if (isPersistent)
			{
				checkResubmitAllowed(item, trans.getWIPQueues());
			}

			// in the OWIP case the reference count is incremented before the commit
			// if there is a subscriber for the bo and received inbound for the bo
			if (!noSubscriber && ((ServerTransportManager)getTransportManager()).isOWip() && item.getWIPKey() != null)
			{
				item.getWIPKey().incMsgRefCount();
			}
			if (returnObjList != null && ((ServerTransportManager)getTransportManager()).isOWip() && item.getWIPKey() != null)
			{
				item.getWIPKey().incMsgRefCount();
			}

			trans.commitWIPTran();
			// After commit the receive-inbound share is released. When the count reaches zero the
			// message context is dequeued from the session. A non-null but empty list still takes
			// and releases a share.
			if (returnObjList != null && ((ServerTransportManager)getTransportManager()).isOWip() && item.getWIPKey().decMsgRefCount() <= 0)
			{
				getSessionHdl().dequeueMsg(item.getWIPKey().getMsgContext());
			}
		}
		catch (WIPException exception)
		{
			catchFatalException = true;
			CxExceptionObject errObj = CxContext.msgs.generateMsg(14301, 8, exception.getMessage());
			errObj.setExceptionStackString(exception);
			logMsg(errObj);
		}
		catch (MapFailureException mfe)
		{
			CxExceptionObject errObj = CxContext.msgs.generateMsg(15013, 8, mfe.getMessage());
			errObj.setExceptionStackString(mfe);
			logMsg(errObj);
			throw mfe;
		}
		finally
		{
			// A WIPException does not propagate. It shuts the engine down immediately, and the
			// method then goes on to the response loop.
			if (catchFatalException)
			{
				// shutdown server with no graceful shutdown
				EngineGlobals.getEngine().IshutdownImmediate();
			}
		}
		// Responses are sent only after the transaction has committed. Each one carries the
		// delivered business object under the magic id "ConsumeAsyncRequest" plus its UUID. A
		// failure for one item is logged and the loop moves on to the rest.
		if (returnObjList != null)
		{
			Iterator it = returnObjList.listIterator();
			while (it.hasNext())
			{
				DeliveryItem di = (DeliveryItem)it.next();
				di.setContent(bo);
				try
				{
					deliverResponseBusinessObject("ConsumeAsyncRequest" + di.getUUID(), di);
				}
				catch (InterchangeExceptions ie)
				{
					logMsg(CxContext.msgs.generateMsg(14328, 6, getName(), di.getUUID(), ie.toString()));
				}
			}
		}
	}

	/**
	 * Magic ids starting with "ConsumeAsyncRequest" are responses and "SubscriptionDelivery" marks
	 * subscriptions. Both are handed to the thread pool and return 0 whatever happens later. Any
	 * other id is delivered on this thread, and its result is returned.
	 */
	public int deliverBusObj(BusObjMsgObject originalBusObjMsgObj)
	{
		int retCode = 0;
		if (connEndConfig.isTraceEnabled())
		{
			trace("deliverBusObj");
		}
		String magicId = originalBusObjMsgObj.getMagicId();
		//Handle message objects that have orphan recovery items.
		boolean isPersistent = originalBusObjMsgObj.isRecoveredObj();
		//Subscribed event?
		boolean isSubscription = false;
		boolean isResponse = false;

		if (magicId != null)
		{
			if (magicId.startsWith("ConsumeAsyncRequest"))
			{
				isResponse = true;
			}
			else if (magicId.equals("SubscriptionDelivery"))
			{
				isSubscription = true;
			}
			else
			{
				isSubscription = false;
			}
		}
		else if (originalBusObjMsgObj.isEmptyElement())
		{
			//No magic id on an empty element - treat it as a subscription.
			isSubscription = true;
		}

		if (isResponse)
		{
			PersistentBusObjState pbosImpl = new PersistentBusObjState();
			MsgCookieContext msgCookie = new MsgCookieContext(magicId);
			// For example, "ConsumeAsyncRequestX1" gives "X1". It is used only in the failure
			// message.
			String fullEventName = magicId.substring("ConsumeAsyncRequest".length());

			try
			{
				// Only live responses record workflow arrival. Recovered ones were already
				// recorded.
				if (!isPersistent)
				{
					if (!pbosImpl.setWorkflowResponseArrival(msgCookie.getUUID(), msgCookie.getCollabName(), msgCookie.getScenarioName(), msgCookie.getScenarioState()))
					{
					   retCode = -1;
					}
				}
			}
			catch (InterchangeExceptions ie)
			{
				logMsg(ie.getExceptionObject());
				retCode = -1;
			}

			// An unrecorded arrival is written to the failed inbound tables and is not delivered,
			// so it can be resubmitted.
			if (retCode == -1)
			{
				CxExceptionObject errObj = CxContext.msgs.generateMsg(38004, 6, fullEventName);
				logMsg(errObj);
				try
				{
					//Write the event to the failed inbound table so that the user can resubmit it.
					WIPUtility.writeFailedEventToTables(originalBusObjMsgObj.getWIPKey(), errObj.getMsg(), connectorName);
				}
				catch (WIPException wipEx)
				{
					logMsg(wipEx.getExceptionObject());
				}
				return retCode;
			}
		}

		if (isSubscription)
		{
			// On delivery transport type 1, every subscription first waits the listener time in
			// milliseconds when it is positive. An interrupt lowers the thread priority to 5 and
			// delivery continues.
			if (getDeliveryTransportType() == 1)
			{
				long startupSleepTime = EngineGlobals.getListenerTime();
				if (startupSleepTime > 0)
				{
					CxContext.log.logMsg(CxContext.msgs.generateMsg(190, 2, "IIOP Listener", Long.toString(startupSleepTime)));
					try
					{
						Thread.sleep(startupSleepTime);
					}
					catch (InterruptedException ien)
					{
						Thread.currentThread().setPriority(5);
					}
				}
			}

			// True means an earlier instance of the same business object is still in progress. The
			// event is then held, and finishRequest in actualDeliverBusObj later passes it to
			// doWorkForDeliveryOfEvents.
			if (!enqueueOnIQAsync(originalBusObjMsgObj))
			{
				doWorkForDeliveryOfEvents(originalBusObjMsgObj);
			}
		}

		else if (isResponse)
		{
			if (!enqueueOnIQAsync(originalBusObjMsgObj))
			{
				doWorkForDeliveryOfEvents(originalBusObjMsgObj);
			}
		}
		else
		{
			// Call actualDeliverBusObj(originalBusObjMsgObj) directly.
			retCode = actualDeliverBusObj(originalBusObjMsgObj);
		}

		return retCode;
	}

	/**
	 * @param originalBusObjMsgObj
	 * @return boolean - true if onRequest of this event needs to be blocked pending another
	 */
	private boolean enqueueOnIQAsync(BusObjMsgObject originalBusObjMsgObj)
	{
		boolean enqueue = false;
		boolean traceFlag = connEndConfig.isTraceEnabled();
		// The destination must be set before sequenceRequest so that a held event can be routed
		// back to this manager.
		originalBusObjMsgObj.setEventSequencingDestination(this);

		try
		{
			if (traceFlag && !originalBusObjMsgObj.isEmptyElement())
			{
				trace("Connector:" + connectorName + ". enqueueOnIQAsync: Sequencing business object" + originalBusObjMsgObj.convertMsgObjtoBO().getName());
			}
		}
		catch (BusObjSpecNameNotFoundException e)
		{
			logMsg(CxContext.msgs.generateMsg(63, 6, e.getMessage()).getFormattedMsg(), 6);
		}
		catch (CxObjectInvalidAttrException invalidattr)
		{
			logMsg(invalidattr.getMessage());
		}

		try
		{
			// if event sequencing enabled, event will be guaranteed to be in sequence
			enqueue = instanceQueue.sequenceRequest(originalBusObjMsgObj, false, connEndConfig.isEventSequencingEnabled());
		}
		catch (InterchangeExceptions ie)
		{
		}

		if (traceFlag)
		{
			if (enqueue)
			{
				trace("Connector:" + connectorName + ". enqueueOnIQAsync: event delivery must block on an identical prior instance of the business object being processed.");
			}
			else
			{
				trace("Connector:" + connectorName + ". enqueueOnIQAsync: event delivery can proceed without blocking since there are no prior instances of the business object being processed.");
			}
		}
		return enqueue;
	}

	private void doWorkForDeliveryOfEvents(BusObjMsgObject originalBusObjMsgObj)
	{
		// Deliver the event on a thread of the thread pool.
		final BusObjMsgObject msgObj = originalBusObjMsgObj;
		try
		{
			threadPool.callFromOtherThread(new ThreadCallback()
			{
				public void callback()
				{
					BusObjMsgObject bObj = msgObj;
					//If this is from lightweight guaranteed delivery,
					//it is currently just an "empty" object.
					//So, restore it.
					if (msgObj.isEmptyElement())
					{
						bObj = restoreRecoveredBO(msgObj);
						if (bObj == null)
						{
							return;
						}
					}
					actualDeliverBusObj(bObj);
				}
			});
		}
		catch (MaxQueueDepthException e)
		{
			//The event is not delivered when the pool queue is full.
		}
	}

	// Restore all state for this event that we need to call onRequest().
	public BusObjMsgObject restoreRecoveredBO(BusObjMsgObject lightWeightBO)
	{
		BusObjMsgObject busObjMsgObj = null;

		WIPKey key = lightWeightBO.getWIPKey();
		OWIPMsgHandle sessionHdl = key.getOWIPMsgHandle();
		lightWeightBO.getMagicId();
		try
		{
			if (key.getMsgContext() != null && key.getMsgContext().getMsgContext() != null)
			{
				busObjMsgObj = (BusObjMsgObject)sessionHdl.readThisWIPObject(key.getMsgContext());
				if (busObjMsgObj != null && busObjMsgObj.getBusinessObject() == null)
				{
					//No BO could be found
					return null;
				}
			}
			else
			{
				busObjMsgObj = readBusObjMsgObject(lightWeightBO);
			}
			if (busObjMsgObj != null)
			{
				//Make sure the msg obj has its persistence fields into it.
				busObjMsgObj.setWIPKey(key);
			}
		}
		catch (Exception e)
		{
			String errorMsg = e.getMessage();
			busObjMsgObj = null;
			try
			{
				//Write the event to the failed inbound table so that the user can resubmit it.
				WIPUtility.writeFailedEventToTables(key, errorMsg, connectorName);
			}
			catch (WIPException wipEx)
			{
				CxContext.log.logMsg(wipEx.getMessage());
			}
		}

		return busObjMsgObj;
	}

	protected int actualDeliverBusObj(BusObjMsgObject originalBusObjMsgObj)
	{
		int retCode = 0;
		String magicId = originalBusObjMsgObj.getMagicId();
		BusinessObject bo = null;
		DeliveryItem item = null;
		boolean flowContextUpdated = false;


		item = getDeliveryItem(originalBusObjMsgObj);
		bo = (item != null ? item.getContent() : null);

		if (bo == null)
		{
			if (magicId.equals("SubscriptionDelivery"))
			{
				//This is leftover persistent object that needs to be cleaned up as it will never deliver.
				try
				{
					String msg = CxContext.msgs.generateMsg(14204, 7).getFormattedMsg();
					//This just updates the persistent object state field.
					originalBusObjMsgObj.setWIPObjectStatus(2);
					originalBusObjMsgObj.setWIPObjectMessage(msg);
					WIPQueue.delete(null, originalBusObjMsgObj);
				}
				catch (Exception ignore)
				{
				}
			}
			return -1;
		}

		//Are we tracing flows?
		int perfTraceLevel = 0;

		try
		{
			if (magicId.equals("SubscriptionDelivery"))
			{
				perfTraceLevel = getBOPerftracelevel(bo.getName());

				//Add connector to the list of things that this event went through
				bo.updateFlowExecContext(this.getName(), "Connector", "Subscription_Delivery");
				if (perfTraceLevel > 0)
				{
					CwPerfObjectFactory.getInstance().createPool(bo.getFlowContext().getObjectEventId());
					bo.getFlowContext().setperfTraceLevel(perfTraceLevel);
					bo.getFlowContext().setOriginatorConnector(this.getName());
					CxContext.startTimeStamping(bo.getFlowContext(), this.getName(), "ConnectorTotalServiceTime", true, 1);
				}
				// This is set only after the connector entry was added, so finally removes exactly
				// the entry this call added.
				flowContextUpdated = true;

				int bo_trace_level = bo.getFlowContext().getTraceLevel();
				if (bo_trace_level == 2)
				{
					CxContext.trace.write(bo.getName(), 4, this.getName(), "Connector Controller picked up " + bo.getName() + "." + bo.getVerb() + " (Key(s) " + bo.getFlowContext().getKey() + ")" + " to route to subscribed collaborations ");
				}
				else if (bo_trace_level >= 3)
				{
					CxContext.trace.write(bo.getName(), 4, this.getName(), "Connector Controller picked up  " + bo.getName() + "." + bo.getVerb() + " (Key(s) " + bo.getFlowContext().getKey() + ")" + " to route to subscribed collaborations  & Business Object Dump ", bo.dump());
				}

				deliverSubscription(magicId, bo, item, originalBusObjMsgObj, false);
			}
			else
			{
				deliverResponseBusinessObject(magicId, item);
			}
		}
		catch (Exception e)
		{
			if (e instanceof MapFailureException || e instanceof SubNoSuchSubscriberException)
			{
				logMsg(e.toString(), 6);
			}

			// A failed subscription is marked failed (status 2), its state reference count is
			// forced to 0, and it is deleted, so it is never retried.
			if (magicId.equals("SubscriptionDelivery"))
			{
				// Mark the persistent event as failed and delete it.
				WIPObject deletableObj = item;
				if (deletableObj == null)
				{
					deletableObj = originalBusObjMsgObj;
				}

				if (connEndConfig.isTraceEnabled())
				{
					trace("wip key reference count is " + Integer.toString(item.getWIPKey().getStateRefCount()));
				}

				try
				{
					deletableObj.setWIPObjectStatus(2);
					if (e instanceof InterchangeExceptions)
					{
						logMsg(((InterchangeExceptions)e).getMessage());
						deletableObj.setWIPObjectMessage(e.getMessage());
					}
					else
					{
						deletableObj.setWIPObjectMessage(e.toString());
					}
					item.getWIPKey().setStateRefCount(0);
					WIPQueue.delete(null, item);
					return -1;
				}
				catch (Exception ig1)
				{
					retCode = -1;
					return retCode;
				}
			}
			else
			{
				try
				{
					if (connEndConfig.isTraceEnabled())
					{
						trace("Error occurred in controller while processing consume response; notifying consumer of failure. Error:" + e.toString());
					}
					// For a synchronous request the pending caller is still answered with a status
					// -6 response correlated to its request. The request is then removed from the
					// pending list.
					if (!magicId.startsWith("ConsumeAsyncRequest"))
					{
						DeliveryItem pendingDi = getPendList(magicId);
						DeliveryItem diResp = new DeliveryItem(this, bo, -6);
						correlateResponse(pendingDi, diResp);
						deliverOriginalItemToSubscriber(pendingDi);
						removePendList(magicId);
					}
					retCode = -1;
					return retCode;
				}
				catch (Exception e1)
				{
					logMsg(CxContext.msgs.generateMsg(80205, 6, e.toString()));
					retCode = -1;
					return retCode;
				}
			}
		}
		finally
		{
			// This finally block also runs after the returns in the catch blocks. Only the two
			// asynchronous kinds passed through sequencing, so only they release the next held
			// instance here.
			if (magicId.equals("SubscriptionDelivery") || magicId.startsWith("ConsumeAsyncRequest"))
			{
				CxContext.finishTimeStamping(bo.getFlowContext(), this.getName(), "ConnectorTotalServiceTime", true, 1);
			}

			if (magicId.equals("SubscriptionDelivery") || magicId.startsWith("ConsumeAsyncRequest"))
			{
				BusObjMsgObject msgObj = (BusObjMsgObject)instanceQueue.finishRequest(originalBusObjMsgObj);
				if (msgObj != null)
				{
					doWorkForDeliveryOfEvents(msgObj);
				}
			}

			if (flowContextUpdated)
			{
				//Remove connector from flow info
				bo.getFlowContext().removeLastFlowExecStatusEntry();
				CxContext.unsetFlowContext();
			}
		}
		return retCode;
	}

	/**
	 * Converts the message to a delivery item. It returns null when no business object can be
	 * built, after deleting a leftover subscription entry.
	 */
	protected DeliveryItem getDeliveryItem(BusObjMsgObject originalBusObjMsgObj)
	{
		// Without a return object the status stays 4.
		int deliveryStatus = 4;

		BusinessObject bo = null;
		DeliveryItem item = null;



		if (connEndConfig.isTraceEnabled())
		{
			trace("actualdeliverBusObj");
		}

		String magicId = originalBusObjMsgObj.getMagicId();
		try
		{
			bo = originalBusObjMsgObj.convertMsgObjtoBO();
		}
		catch (BusObjSpecNameNotFoundException e)
		{
			logMsg(CxContext.msgs.generateMsg(63, 6, e.getMessage()).getFormattedMsg());
		}
		catch (CxObjectInvalidAttrException invalidattr)
		{
			logMsg(invalidattr.getMessage());
		}

		if (connEndConfig.isTraceEnabled())
		{
			if (!magicId.equals("SubscriptionDelivery"))
			{
				trace("[9543] actualDeliverBusObj" + " status=" + originalBusObjMsgObj.getStatus() + " cookie=" + magicId + " rtnObj.status=" + originalBusObjMsgObj.getReturnObj().getStatus() + " rtnObj.message=" + originalBusObjMsgObj.getReturnObj().getErrorString());
			}
		}

		if (bo == null)
		{
			if (magicId.equals("SubscriptionDelivery"))
			{
				//This is leftover persistent object that needs to be cleaned up as it will never deliver.
				try
				{
					String msg = CxContext.msgs.generateMsg(14204, 7).getFormattedMsg();
					//This just updates the persistent object state field.
					originalBusObjMsgObj.setWIPObjectStatus(2);
					originalBusObjMsgObj.setWIPObjectMessage(msg);
					WIPQueue.delete(null, originalBusObjMsgObj);
				}
				catch (Exception ignore)
				{
				}
			}
			return null;
		}

		if (originalBusObjMsgObj.getReturnObj() != null)
		{
			deliveryStatus = originalBusObjMsgObj.getReturnObj().getStatus();
		}

		// Return statuses 1 and -5 are both delivered as 0, for example -5 becomes 0. All other
		// statuses pass through unchanged.
		if (deliveryStatus == 1 || deliveryStatus == -5)
		{
			deliveryStatus = 0;
		}

		item = new DeliveryItem(this, bo, deliveryStatus, originalBusObjMsgObj.getWIPKey());
		String errstr = originalBusObjMsgObj.getReturnObj().getErrorString();
		item.setExceptionMsg(errstr);

		return item;
	}

	/**
	 * Enqueues a delivery item for the given business object on the WIP queue
	 * of the named subscriber.
	 * @param subscriberName
	 * @param bo
	 * @param key
	 */
	private void specialDeliveryUnmappedBO(String subscriberName, BusinessObject bo, WIPKey key)
	{
		if (connEndConfig.isTraceEnabled())
		{
			trace("specialDeliveryUnmappedBO");
		}
		DeliveryItem di = new DeliveryItem(this, bo, 4, key);
		SubscriptionItem subItem = new SubscriptionItem(null, bo);
		Subscription sub = getSubscription(bo.getName());
		Enumeration subItems = sub.getSubscriptionItemList(subItem);
		while (subItems.hasMoreElements())
		{
			subItem = (SubscriptionItem)subItems.nextElement();
			//Only the named subscriber gets the item
			if (!subItem.getSubscriber().getName().equals(subscriberName))
				continue;
			try
			{
				subItem.getWIPQ().enqueue(di);
			}
			catch (WIPException e)
			{
				logMsg(e.getMessage());
				return;
			}
		}
	}
}
