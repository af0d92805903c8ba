/*
 * Sends a business object to a consumer as an outbound service call. Consumers that are not
 * BusObjManager instances go through the parent's send and delivery-item logic. For a
 * BusObjManager, send builds the outgoing object and a delivery item that carries the flow's WIP
 * key. It then saves transit state, delivers the item and enqueues the continuation context. The
 * service-call context is set first because the LLBP consumer is built from it.
 */
package Collaboration.ServiceCall;

import Collaboration.BaseCollaboration;
import Collaboration.BusObj;
import Collaboration.CollaborationException;
import Collaboration.ContinuationContext;
import Collaboration.LLBP.LLBPBusObjConsumer;

import Connector.BusObjManager;

import PrineVel.BusObjConsumer;
import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.DeliveryItem;
import PrineVel.Exceptions.InterchangeExceptions;

import Server.TransactionServices.TransactionContext;

public class OutboundServiceCallHandler extends ServiceCallHandler
{
	static public final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";

	public OutboundServiceCallHandler(BaseCollaboration collab,
									  BusinessObject event,
									  boolean llbp,
									  TransactionContext tc)
	{
		super(collab, event, llbp, tc);
	}

	public void send(BusObjConsumer consumer, BusObj boSrc, String verbSrc, ContinuationContext cc) throws CollaborationException
	{
		// Sequence defaults to 0 when the caller gives none.
		send(consumer, boSrc, verbSrc, cc, 0);
	}

	public void send(BusObjConsumer consumer, BusObj boSrc, String verbSrc, ContinuationContext cc, int sequence) throws CollaborationException
	{
		setServiceCallContext(consumer, boSrc, verbSrc, cc, sequence);
		if (!(consumer instanceof BusObjManager))
		{
			super.send(consumer, boSrc, verbSrc, cc, sequence);
		}
		else
		{
			m_event.getFlowContext().setDestinationConsumer(consumer);
			BusinessObject bofOut = getBusObjContent(consumer, boSrc, verbSrc);
			
			tracePreSend(consumer, bofOut, cc);

			DeliveryItem di = null;
			try
			{
				// When checkAccessFlow reports an access-flow run, transit state is not saved.
				boolean unitTestRun = checkAccessFlow(bofOut);
				di = getDeliveryItem(consumer, boSrc, bofOut, cc);
				if (!unitTestRun)
				{
					m_collab._saveTransitState(di);
				}
				// Only LLBP calls outside an access flow go through the LLBP consumer.
				if (unitTestRun || !m_llbp)
				{
					consumer.Consume(di);
				}
				else
				{
					new LLBPBusObjConsumer(m_svcCtx).ConsumeSync(di);
					// Only the synchronous LLBP delivery resets requestStatus to 0; the direct
					// Consume path leaves it as it was.
					cc.requestStatus = 0;
				}
			}
			catch (InterchangeExceptions e)
			{
				// Interchange failures are wrapped together with the delivery item, which is still
				// null if the failure came before the item was built.
				throw getServiceCallException(e, di);
			}
			
			tracePostSend(consumer, bofOut);
			// Reached only when delivery did not throw, so a failed call never enqueues its
			// continuation context.
			m_collab._enqueueCC(cc);
		}
	}

	public void send(BusObjConsumer consumer,
					 BusObj source,
					 String verb,
					 BusObjConsumer compensatingConsumer,
					 BusObj compensationSource,
					 String compensationVerb,
					 ContinuationContext cc) throws CollaborationException
	{
		// The compensating variant always passes sequence 0 to the parent.
		super.send(
			consumer,
			source,
			verb,
			compensatingConsumer,
			compensationSource,
			compensationVerb,
			cc,
			0);
	}

	protected DeliveryItem getDeliveryItem(BusObjConsumer consumer,
										   BusObj target,
										   BusinessObject busObjOut,
										   ContinuationContext cc) throws CollaborationException
	{
		DeliveryItem deliveryItem;
		if (!(consumer instanceof BusObjManager))
		{
			deliveryItem = super.getDeliveryItem(consumer, target, busObjOut, cc);
		}
		else
		{
			// For a BusObjManager, the item takes its WIP key from the current flow context and
			// its status from the collaboration's start event, and it is marked as asynchronous
			// outbound.
			deliveryItem = new DeliveryItem(m_cmgr, busObjOut, m_transactionContext, m_collab);
			deliveryItem.setWIPKey(CxContext.getFlowContext().getWIPKey());
			deliveryItem.setStatus(this.m_collab.getStartEvent().getStatus());
			deliveryItem.setStateOwnerName(this.m_collab.getStateOwnerName());
			deliveryItem.setAsyncOutbound();
		}
		return deliveryItem;
	}
}
