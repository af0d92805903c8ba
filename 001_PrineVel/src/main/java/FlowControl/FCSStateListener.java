package FlowControl;

/**
 * Told of each state change of a flow controlled queue, with the names of the old and the new
 * state and the queue's descriptor.
 */
public interface FCSStateListener {

    /**
     * The lowercase "s" is part of the name; implementations must match it exactly.
     */
    void flowControlstateChange(String oldState, String newState, Object data);
}
