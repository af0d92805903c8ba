package FlowControl;

import PrineVel.CxVector;

/**
 * Reads the events a queue could not buffer back from the persistent store and hands them to the
 * queue's owner.
 */
public interface FCSEventReader {

    /**
     * Returns the events of the given FCSEventKeys, ready to be enqueued.
     */
    CxVector readPersistedEvents(CxVector eventKeys) throws FCSException;

    /**
     * Called for each event that readPersistedEvents returned, between beginEnqueDbEvents and
     * endEnqueDbEvents.
     */
    void enquePersistedEvent(Object event);
}
