package Collaboration.LLBP;

import PrineVel.BusObjConsumer;
import PrineVel.BusObjSpec;
import PrineVel.DeliveryItem;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.workflow.WorkflowNode;

/**
 * The destination of a service call of a long-lived business process, as a workflow node. An
 * asynchronous request is stored with its context and handed to the workflow manager (whose
 * LLBPBusObjHandler delivers it); a synchronous one goes straight to the consumer.
 */
public class LLBPBusObjConsumer extends WorkflowNode implements BusObjConsumer
{
    private final LLBPServiceCallContext m_serviceCallContext;

    public LLBPBusObjConsumer(LLBPServiceCallContext serviceCallContext)
    {
        // The node takes the consumer's name, so the call context must already hold a consumer.
        super(WORKFLOW_NODE_BUSOBJ_CONSUMER, serviceCallContext.getConsumer().getName());
        m_serviceCallContext = serviceCallContext;
    }

    public LLBPServiceCallContext getServiceCallContext()
    {
        return m_serviceCallContext;
    }

    public void Consume(DeliveryItem item) throws InterchangeExceptions
    {
        // Only posts the request; the consumer receives it when LLBPBusObjHandler processes the
        // task.
        LLBPContextManager.getInstance().postWorkflowMessage(item, m_serviceCallContext, true, false);
    }

    public void ConsumeSync(DeliveryItem item) throws InterchangeExceptions
    {
        // Synchronous calls bypass the workflow and reach the consumer directly.
        m_serviceCallContext.getConsumer().ConsumeSync(item);
    }

    public void receiveAcknowledge(DeliveryItem item)
    {
        m_serviceCallContext.getConsumer().receiveAcknowledge(item);
    }

    public boolean canConsume(BusObjSpec spec)
    {
        return m_serviceCallContext.getConsumer().canConsume(spec);
    }
}
