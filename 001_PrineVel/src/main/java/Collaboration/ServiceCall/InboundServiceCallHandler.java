/*
 * Handles a service call that waits for an inbound business object instead of sending one. receive
 * accepts only LLBP runs that use a BusObjManager consumer, remembers the matching attributes, and
 * reuses the parent send path with the destination object and connector name. Outbound send is
 * always refused. getDeliveryItem adds the remembered attributes to the parent's item, so receive
 * must store them before sending.
 */
package Collaboration.ServiceCall;

import Collaboration.BaseCollaboration;
import Collaboration.BusObj;
import Collaboration.CollaborationException;
import Collaboration.ContinuationContext;

import Connector.BusObjManager;

import PrineVel.BusObjConsumer;
import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.DeliveryItem;

import Server.TransactionServices.TransactionContext;

public class InboundServiceCallHandler extends ServiceCallHandler
{
	static public final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";

	private String [] m_matchingAttributes;

	public InboundServiceCallHandler(BaseCollaboration collab, 
									 BusinessObject event,
									 boolean llbp,
									 TransactionContext tc)
	{
		super(collab, event, llbp, tc);
	}

	public BusObj receive(BusObjConsumer consumer, BusObj boDest, String connName, String[] matchingAttributes, int sequence, ContinuationContext cc) throws CollaborationException
	{
		// Message 38008 is chosen when the run is not LLBP; otherwise 38006 reports that the
		// consumer has the wrong type.
		if (!isLLBP() || !(consumer instanceof BusObjManager))
		{
			throw new CollaborationException(
			"ConsumerException",
			CxContext.msgs.generateMsg(
				!isLLBP()
					? 38008
					: 38006,
				6,
				m_cmgr.getName()));
		}
		// Kept in a field because getDeliveryItem reads it later instead of taking it as an
		// argument.
		m_matchingAttributes = matchingAttributes;

		//throws CollaborationException on error
		super.send(consumer, boDest, connName, cc, sequence);
		
		// Returns the same boDest instance that was passed in, not a new object.
		return boDest;
	}

	public void send(BusObjConsumer consumer, BusObj boSrc, String verbSrc, ContinuationContext cc, int sequence) throws CollaborationException
	{
			throw new CollaborationException(
			"ConsumerException",
			CxContext.msgs.generateMsg(
				38007,
				6,
				boSrc.getName(), verbSrc, m_cmgr.getName()));
	}
	/**
	 * Creates a DeliveryItem object from the BO and sets the inbound matching attributes on it
	 * @param consumer
	 * @param target
	 * @param busObjOut
	 * @param cc
	 * @return deliveryItem
	 * @throws CollaborationException
	 */
		protected DeliveryItem getDeliveryItem(BusObjConsumer consumer,
											   BusObj target,
											   BusinessObject busObjOut,
											    ContinuationContext cc) throws CollaborationException
		{
			DeliveryItem deliveryItem = super.getDeliveryItem(consumer,target,busObjOut,cc);
			deliveryItem.setRecieveInboundMatchingAttributes(m_matchingAttributes);
			return deliveryItem;
		}


}
