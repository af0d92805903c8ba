package PrineVel;

import PrineVel.Exceptions.InterchangeExceptions;

/**
 * A component that business objects are delivered to.
 */
public interface BusObjConsumer
{
    /**
     * Identifies the consumer; this interface puts no rule on whether names are unique.
     */
    public String getName();

    /** Takes a business object for asynchronous processing. */
    public void Consume(DeliveryItem item) throws InterchangeExceptions;

    /** Processes a business object while the sender waits. */
    public void ConsumeSync(DeliveryItem item) throws InterchangeExceptions;

    /** Takes the reply to a request this consumer made. */
    public void receiveAcknowledge(DeliveryItem item);

    /** Tells whether business objects of the spec can be delivered here. */
    public boolean canConsume(BusObjSpec spec);
}
