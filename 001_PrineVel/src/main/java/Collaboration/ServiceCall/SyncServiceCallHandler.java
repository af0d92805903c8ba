package Collaboration.ServiceCall;

import Collaboration.BaseCollaboration;
import Collaboration.BusObj;
import Collaboration.CollaborationException;
import Collaboration.ContinuationContext;

import PrineVel.BusObjConsumer;
import PrineVel.BusinessObject;
import PrineVel.DeliveryItem;
import PrineVel.Exceptions.InterchangeExceptions;

import Server.TransactionServices.TransactionContext;

/**
 * A synchronous service call handler 
 */
public class SyncServiceCallHandler extends ServiceCallHandler
{
public static final String COPYRIGHT =
    "(C) Copyright Sample Vendor 1997, 2004.";

public SyncServiceCallHandler(BaseCollaboration collab, BusinessObject event,
                              boolean llbpRequested,
                              TransactionContext transactionContext)
{
  super(collab, event, llbpRequested, transactionContext);
}

/**
 * Sends an object to a business object consumer.
 */
public void send(BusObjConsumer consumer, BusObj obj, String verb,
                 ContinuationContext cc, int nextNodeKey)
                                            throws CollaborationException
{
  // Pass-through that makes the protected base send public; the behaviour is unchanged.
  super.send(consumer, obj, verb, cc, nextNodeKey); 
}

/** 
 * Sends an object to a business object consumer, optionally synchronously.
 */
public void send(BusObjConsumer consumer, BusObj obj, String verb,
                 ContinuationContext cc, int nextNodeKey,
                 boolean useSync, String connectorName)
                                            throws CollaborationException
{
  super.send(consumer, obj, verb, cc, nextNodeKey, useSync, connectorName);
}

/**
 * Sends a business object to a business object consumer. If the Collaboration
 * is under transactional control, then the step is initiated. If the rule of
 * retrieving prior state dictates that a pre-fetch take place, this method
 * will initiate that call as well.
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
 * @throws CollaborationException
 */
public BusObj send(BusObjConsumer consumer, BusObj obj, String verb,
                   BusObjConsumer replyCon, BusObj replyObj,
                   String replyVerb, ContinuationContext cc,
                   int nextNodeKey)  throws CollaborationException
{
  // Transaction step handling, including any prior-state fetch, is done in the base class.
  return super.send(consumer, obj, verb, replyCon, replyObj,
                    replyVerb, cc, nextNodeKey);
}

/**
 * The item is marked asynchronous before the base class hands it to the LLBP consumer, so the mark
 * is set when it is consumed.
 */
protected void LLBPConsume(DeliveryItem di) throws InterchangeExceptions
{
    // mark the item as an asynchronous request
    di.setAsyncRequest();
    // The base method queues the continuation and exits the collaboration, so control does not
    // come back to continue this flow.
    super.LLBPConsume(di);
}

}
