package Collaboration;

import PrineVel.BusObjConsumer;
import PrineVel.BusObjSpec;
import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.Exceptions.InterchangeExceptions;

import java.util.Enumeration;

/**
 * Callback that receives the reply to a request sent by a collaboration,
 * records the outcome in the waiting ContinuationContext and queues that
 * context back to the calling collaboration.
 */


public class RequestCallback implements BusObjConsumer
{
   public final static String COPYRIGHT
      = "(C) Copyright Sample Vendor 1997, 2003.";

   private BaseCollaboration callingCollaboration;

   private ContinuationContext currentCC;
   private BusObj srcBOW;
   private BusObjConsumer destination;

   /**
    * The context, source object and destination are fixed for this one request. The reply mutates
    * the context and the source object.
    */
   public RequestCallback(BaseCollaboration rhs,
                          ContinuationContext cc,
                          BusObj srcBOW,
                          BusObjConsumer destination)
   {
      this.callingCollaboration = rhs;
      this.currentCC = cc;
      this.srcBOW = srcBOW;
      this.destination = destination;

   }

   /**
    * indicates all messages can be consumed and received
    */
   public final boolean canConsume(BusObjSpec spec)
   {
      // Accepts every spec and name, because the reply comes back through receiveAcknowledge
      // rather than subscription matching.
      return true;
   }

   /**
    * indicates all messages can be consumed and received
    */
   public final boolean canConsume(String name)
   {
      return true;
   }

   /**
    * No consumable specs are listed; always returns null.
    */
   public final Enumeration getConsumableSpecs()
   {
      return null;
   }


   /**
    * getName will return the name of the calling collaboration
    * @return String
    */
   public final   String getName()
   {
      return  this.callingCollaboration.getName();
   }

   /**
    * Retrieve the calling collaboration reference
    * @return BaseCollaboration
    */
   public final   BaseCollaboration getCallingCollaboration()
   {
      return  callingCollaboration;
   }


   /**
    * Not used; replies arrive through receiveAcknowledge.
    */
   public final   void Consume(DeliveryItem reply) throws InterchangeExceptions
   {
   }

   /**
    * Not used; replies arrive through receiveAcknowledge.
    */
   public final   void ConsumeSync(DeliveryItem reply) throws InterchangeExceptions
   {
   }

   /**
    * Handles the reply of an outbound delivery: on success copies the
    * reply content into the source business object, otherwise records
    * the error in the current context.
    */
   public final void receiveAcknowledge(DeliveryItem reply)
   {
      callingCollaboration.printReplyTrace(reply);
      // A status of 0 or more means success; a negative status means failure. requestStatus is set
      // to 0 for success and 1 for failure.
      int retVal = reply.getStatus();
      if (retVal >= 0)
      {
         this.currentCC.requestStatus = 0;
         try
         {
            // Even when the reply status is success, a failed content copy is recorded as a
            // ConsumerException with requestStatus 1.
            this.srcBOW._setContent(reply.getContent());
         }
         catch(CollaborationException ce)
         {
            this.currentCC.exceptionType  = "ConsumerException";
            this.currentCC.exceptionMsg   = ce.getMessage();
            this.currentCC.requestStatus  = 1;
         }
      }
      else
      {
         // pick up the exception information
         this.currentCC.requestStatus = 1;

         //deal with the exceptionObject
         CollaborationException e = reply.getExceptionObject();
         // If the reply carries no exception object, one is built from message 11065. Its
         // parameters are source type, verb, destination name, status and the reply message, and
         // its subtype comes from the status.
         if (e==null)
         {
            CxVector parms = new CxVector();
            parms.add(this.srcBOW.getType());
            parms.add(this.srcBOW.getVerb());
            parms.add(destination.getName());
            parms.add(String.valueOf(reply.getStatus()));
            parms.add(reply.getExceptionMsg());
            String msg = CxContext.msgs.generateMsg(11065, 6, parms).getMsg();
            this.currentCC.exceptionObject = new CollaborationException(
                  "ConsumerException",
                   BaseCollaboration.getErrorSubType(retVal), msg);
            this.currentCC.exceptionType = "ConsumerException";
            this.currentCC.exceptionMsg = this.currentCC.exceptionObject.getMessage();
         }
         else
         {
            this.currentCC.exceptionType = e.getType();
            this.currentCC.exceptionMsg = e.getMessage();
            this.currentCC.exceptionObject = e;
         }
      }

      //place the ContinuationContext in the input queue
      callingCollaboration._enqueueCC(currentCC);
      return;
   }

    /**
     * Returns the previous context which generated this request callback.
     */
    public final ContinuationContext getCurrCC()
    {
		return currentCC;
	}


    /**
     * getSourceBO  returns a reference to the business object
     * which originated  this callback
     */
    public final BusObj getSourceBO()
    {
      return this.srcBOW;
    }

	/**
	 * getDestination returns a reference to the the business object consumer
	 * port ref
	 */
    public final BusObjConsumer getDestination()
    {
      return this.destination;
    }

} // end of RequestCallback
