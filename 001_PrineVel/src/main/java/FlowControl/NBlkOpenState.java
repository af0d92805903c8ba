package FlowControl;

import PrineVel.CxVector;

/**
 * Non blocking mode with room in the buffer: events are taken as they come. When the buffer is
 * full, the event is left in the store and the queue becomes saturated.
 */
class NBlkOpenState extends AbsQueState {

    NBlkOpenState(FCSQueController queController, QueData queData) {
        super(queController, queData);
    }

    String stateName() {
        return "NonBlkMode_Open";
    }

    boolean isBlocked() {
        return false;
    }

    boolean isSaturated() {
        return false;
    }

    boolean acquire(FCSEventKey eventKey) {
        // Also catches a negative count, left when max depth was lowered below the current depth.
        if (m_QueData.getAvailable() <= 0) {
            if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_2))
                TraceMsgsOut.traceMsg(m_StateOwner.getQueDesc().getName(),
                                      TraceMsgsOut.QUE_CAPACITY_REACHED_L2, new String[] {toString()});
            // The key is queued before the state changes, so the event is read back ahead of any
            // later arrivals.
            m_QueData.addEventToRead(eventKey);
            m_StateOwner.doStateChange(createNewState("NonBlkMode_Saturated"));
            return false;
        }
        m_QueData.incDepth();
        return true;
    }

    void release(FCSEventKey eventKey) {
        m_QueData.decDepth();
    }

    void setMaxDepth(int maxDepth) {
        m_QueData.setMaxDepth(maxDepth);
        m_QueData.reCalcThreshLimit();
    }

    void setMode(String mode) {
        // A reference compare: only an interned "Blocking" matches. With no room left, blocking
        // mode starts closed.
        if (mode == "Blocking")
            m_StateOwner.doStateChange(createNewState(m_QueData.getAvailable() > 0 ? "BlkMode_Open" : "BlkMode_Close"));
    }

    /**
     * Events left unprocessed in the store are read back before new ones are taken.
     */
    void endQueInit(CxVector unProcessedEvents) {
        // Any keys queued earlier are dropped in favour of this list.
        m_QueData.initWIPIndexToRead(unProcessedEvents);
        if (unProcessedEvents.size() > 0)
            m_StateOwner.doStateChange(createNewState("NonBlkMode_Saturated"));
    }
}
