package FlowControl;

/**
 * Key of an event that passes a flow controlled queue; the id finds the event in the store.
 */
public interface FCSEventKey {

    /**
     * The id by which a stored event is read back.
     */
    int getEventId();
}
