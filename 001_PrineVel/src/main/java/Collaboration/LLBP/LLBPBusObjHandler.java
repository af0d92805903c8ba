package Collaboration.LLBP;

import PrineVel.CxContext;
import PrineVel.DeliveryItem;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.workflow.WorkflowHandler;
import PrineVel.workflow.WorkflowNode;
import PrineVel.workflow.WorkflowTask;

/**
 * Workflow handler of the business object consumer nodes: delivers the stored request of a
 * long-lived business process to the consumer of its service call. The reply comes back to the
 * caller the way any asynchronous reply does.
 */
public class LLBPBusObjHandler implements WorkflowHandler
{
    /**
     * Created once when the class loads; getInstance hands out this same object.
     */
    private static final LLBPBusObjHandler theFactory = new LLBPBusObjHandler();

    /**
     * The handler the workflow handler factory registers for these nodes.
     */
    public static WorkflowHandler getFactory()
    {
        return theFactory;
    }

    /**
     * The handler keeps no state, so one instance serves every task.
     */
    public WorkflowHandler getInstance(WorkflowTask task)
    {
        return this;
    }

    public void release()
    {
    }

    public String getNodeKey()
    {
        // Keyed by the same node type that LLBPBusObjConsumer nodes are created with.
        return WorkflowNode.getNodeKey(WorkflowNode.WORKFLOW_NODE_BUSOBJ_CONSUMER, null);
    }

    public void process(WorkflowTask task) throws InterchangeExceptions
    {
        // Only tasks whose destination is an LLBPBusObjConsumer may come here; any other fails the
        // cast.
        LLBPBusObjConsumer node = (LLBPBusObjConsumer)task.getDestination();
        // Calls the real consumer's Consume, not the node's, which would post the request to the
        // workflow again.
        node.getServiceCallContext().getConsumer().Consume((DeliveryItem)task.getContent());
    }

    /**
     * The failure is logged; the call's timer then ends the waiting flow.
     */
    public void onError(WorkflowTask task, Exception e)
    {
        // Nothing is rethrown, so the task ends here.
        CxContext.log.logMsg(e);
    }
}
