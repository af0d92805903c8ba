package FlowControl;

/**
 * Non blocking mode with a full buffer or events left in the store: new events stay in the store
 * and only the saturated state manager puts events into the buffer, reading them back in order.
 * Once the store is drained and the buffer is down to its threshold, the queue opens again.
 */
class NBlkSatState extends AbsQueState {

    NBlkSatState(FCSQueController queController, QueData queData) {
        super(queController, queData);
    }

    String stateName() {
        return "NonBlkMode_Saturated";
    }

    boolean isBlocked() {
        return false;
    }

    boolean isSaturated() {
        return true;
    }

    boolean acquire(FCSEventKey eventKey) {
        // Only the manager's thread may fill the buffer; every other caller's key joins the store
        // list, which keeps read-back in arrival order.
        if (Thread.currentThread() == m_SatStateMgrThread) {
            m_QueData.incDepth();
            if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_3))
                TraceMsgsOut.traceMsg(m_StateOwner.getQueDesc().getName(), TraceMsgsOut.ENQ_SATURATED_EVENT_L3,
                                      new String[] {toString(), String.valueOf(eventKey.getEventId())});
            return true;
        }
        m_QueData.addEventToRead(eventKey);
        return false;
    }

    void release(FCSEventKey eventKey) {
        m_QueData.decDepth();
        // Each freed slot may bring the depth down to the threshold.
        reopenIfDrained();
    }

    void setMaxDepth(int maxDepth) {
        m_QueData.setMaxDepth(maxDepth);
        m_QueData.reCalcThreshLimit();
        // Raising the max depth raises the threshold depth too, which can reopen the queue at
        // once.
        reopenIfDrained();
    }

    void setMode(String mode) {
        // Goes straight to closed, whatever the current depth.
        if (mode == "Blocking")
            m_StateOwner.doStateChange(createNewState("BlkMode_Close"));
    }

    void setAsActiveState() {
        // Becoming active again is harmless: the manager ignores a queue it already holds.
        SatStateMgr.getSatStateMgr().addQue(m_StateOwner);
    }

    void endEnqueDbEvents() {
        super.endEnqueDbEvents();
        reopenIfDrained();
    }

    private void reopenIfDrained() {
        // Needs the depth at or below the threshold and no keys left to read; the queue leaves the
        // manager before it reopens.
        if (m_QueData.isThreshReached() && SatStateMgr.getSatStateMgr().isDrainedDbEvents(m_StateOwner)) {
            if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_2))
                TraceMsgsOut.traceMsg(m_StateOwner.getQueDesc().getName(), TraceMsgsOut.DRAINED_SAT_EVENTS_L2,
                                      new String[] {toString()});
            SatStateMgr.getSatStateMgr().removeQue(m_StateOwner);
            m_StateOwner.doStateChange(createNewState("NonBlkMode_Open"));
        }
    }
}
