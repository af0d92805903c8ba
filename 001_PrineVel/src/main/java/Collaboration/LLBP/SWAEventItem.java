package Collaboration.LLBP;

import PrineVel.DeliveryItem;

/**
 * The event of a long-lived business process as restored from its stored context, with the
 * service call it was waiting on.
 */
public class SWAEventItem extends DeliveryItem
{
    /**
     * Fixed at construction. The reader builds the call context first and then the item from it.
     */
    private final LLBPServiceCallContext m_serviceCallContext;

    public SWAEventItem(LLBPServiceCallContext serviceCallContext)
    {
        m_serviceCallContext = serviceCallContext;
    }

    public LLBPServiceCallContext getServiceCallContext()
    {
        return m_serviceCallContext;
    }
}
