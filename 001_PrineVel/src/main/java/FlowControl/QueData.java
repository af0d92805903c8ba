package FlowControl;

import PrineVel.CxVector;

/**
 * The figures of one flow controlled queue: how many events it buffers, how many it may buffer,
 * the depth to which a full queue must drain before it takes events again, and the keys of the
 * events left in the store to be read back later.
 */
class QueData {

    private int m_Depth = 0;
    private int m_MaxDepth;
    private double m_Thresh;
    private int m_ThreshDepth;
    private final EventVector m_EventsToRead = new EventVector(16, 0);

    QueData(FCSQueDescriptor desc) {
        m_MaxDepth = desc.getMaxDepth();
        m_Thresh = desc.getThresh();
        reCalcThreshLimit();
    }

    synchronized int getDepth() { return m_Depth; }

    synchronized void incDepth() { m_Depth++; }

    synchronized void decDepth() {
        // Never drops below zero, so an extra release leaves the depth at 0.
        if (m_Depth > 0)
            m_Depth--;
    }

    synchronized int getMaxDepth() { return m_MaxDepth; }

    /**
     * Leaves the threshold depth as it was; callers follow with reCalcThreshLimit.
     */
    synchronized void setMaxDepth(int maxDepth) { m_MaxDepth = maxDepth; }

    synchronized void setThresh(double thresh) {
        m_Thresh = thresh;
        reCalcThreshLimit();
    }

    synchronized int getThreshDepth() { return m_ThreshDepth; }

    /**
     * Truncates: a max depth of 10 with threshold 0.75 gives 7, not 8.
     */
    synchronized void reCalcThreshLimit() { m_ThreshDepth = (int) (m_MaxDepth * m_Thresh); }

    /**
     * Negative when the max depth was lowered below the current depth.
     */
    synchronized int getAvailable() { return m_MaxDepth - m_Depth; }

    /**
     * Inclusive: with threshold depth 80, a depth of exactly 80 counts as reached.
     */
    synchronized boolean isThreshReached() { return m_Depth <= m_ThreshDepth; }

    synchronized int getEventCntToRead() { return m_EventsToRead.size(); }

    synchronized boolean isEventsInDb() { return m_EventsToRead.size() > 0; }

    /**
     * Takes the keys of the events found unprocessed in the store at start-up.
     */
    synchronized void initWIPIndexToRead(CxVector unprocessedEvents) {
        // Replaces any keys already queued rather than adding to them.
        m_EventsToRead.clean();
        for (int i = 0; i < unprocessedEvents.size(); i++)
            m_EventsToRead.add(unprocessedEvents.elementAt(i));
    }

    synchronized void addEventToRead(FCSEventKey key) { m_EventsToRead.add(key); }

    /**
     * Removes and returns the keys of up to count events to read back, oldest first.
     */
    synchronized CxVector takeEventsToRead(int count) {
        Object[] keys = m_EventsToRead.remove(count);
        CxVector v = new CxVector();
        for (int i = 0; i < keys.length; i++)
            v.addElement(keys[i]);
        return v;
    }

    public synchronized String toString() {
        return "depth " + m_Depth + ", max depth " + m_MaxDepth + ", threshold depth " + m_ThreshDepth
            + ", events in store " + m_EventsToRead.size();
    }
}
