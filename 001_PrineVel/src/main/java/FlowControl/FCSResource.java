package FlowControl;

/**
 * A queue whose admission the flow control service controls.
 */
public abstract class FCSResource {

    public abstract FCSDescriptor getFCSDescriptor();

    /**
     * Declared to throw, so an implementation can refuse a descriptor it cannot apply.
     */
    public abstract void update(FCSDescriptor fcsDesc) throws FCSException;

    /**
     * The queue's figures: depth, max depth, events left in the store, threshold depth, blocked
     * and saturated (1 for true).
     */
    public abstract Object stats() throws FCSException;
}
