package FlowControl;

import PrineVel.CxVector;

/**
 * Admission control of one queue: each event must be acquired before it enters the queue and
 * released when it leaves. The current state (see AbsQueState) decides whether an event is
 * taken, makes the caller wait (blocking mode) or is left in the store to be read back later
 * (non blocking mode).
 */
public class FCSQueController {

    private FCSQueDescriptor m_QueDesc;
    /**
     * Volatile so the unsynchronized readers (getQueState, isAvailable, stats) see the latest
     * state.
     */
    private volatile AbsQueState m_QueState;

    public FCSQueController(FCSQueDescriptor queDesc) {
        // Kept as its own instance. update swaps in a new one rather than editing it.
        m_QueDesc = new FCSQueDescriptor(queDesc);
        // Every queue starts in UnavailableState.
        m_QueState = new UnavailableState(this, m_QueDesc);
    }

    public FCSQueDescriptor getQueDesc() {
        return m_QueDesc;
    }

    public AbsQueState getQueState() {
        return m_QueState;
    }

    /**
     * Makes the new state the current one and tells the queue's listener.
     */
    synchronized void doStateChange(AbsQueState newState) {
        AbsQueState old = m_QueState;
        m_QueState = newState;
        if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_1))
            TraceMsgsOut.traceMsg(m_QueDesc.getName(), TraceMsgsOut.STATE_CHANGE_L1,
                                  new String[] {old.stateName(), newState.stateName()});
        // The new state is activated before the listener hears of the change.
        newState.setAsActiveState();
        FCSStateListener l = m_QueDesc.getStateListener();
        if (l != null)
            l.flowControlstateChange(old.stateName(), newState.stateName(), m_QueDesc);
    }

    /**
     * True when the event may enter the queue. In blocking mode the caller waits until the queue
     * has room; in non blocking mode false means the event stays in the store.
     */
    public synchronized boolean acquire(FCSEventKey key) throws FCSException, InterruptedException {
        while (true) {
            // Read again on each pass, since the state may have been replaced meanwhile. Only the
            // two blocking states retry; a refusal from any other state returns false at once.
            AbsQueState st = m_QueState;
            if (st.acquire(key))
                return true;
            if (!(st instanceof BlkModeOpenState || st instanceof BlockedState))
                return false;
        }
    }

    public synchronized void release(FCSEventKey key) throws FCSException {
        m_QueState.release(key);
        // SatStateMgr is woken after every release.
        SatStateMgr.getSatStateMgr().wakeUp();
    }

    public boolean isAvailable(FCSEventKey key) throws FCSException, InterruptedException {
        // Not synchronized, and the key is not used; the answer comes from whatever state is
        // current.
        return m_QueState.isAvailable();
    }

    /**
     * Takes the new capacity, mode and threshold of the descriptor.
     */
    public synchronized void update(FCSDescriptor desc) throws FCSException {
        FCSQueDescriptor nd = (FCSQueDescriptor) desc;
        FCSQueDescriptor old = m_QueDesc;
        // A new descriptor is built, so anyone holding the old one from getQueDesc keeps its old
        // values.
        m_QueDesc = new FCSQueDescriptor(old);
        m_QueDesc.setThresh(nd.getThresh());
        m_QueDesc.setMaxDepth(nd.getMaxDepth());
        m_QueDesc.setMode(nd.getMode());
        // Only changed values are pushed to the state.
        if (nd.getThresh() != old.getThresh())
            m_QueState.getQueData().setThresh(nd.getThresh());
        if (nd.getMaxDepth() != old.getMaxDepth()) {
            if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_1))
                TraceMsgsOut.traceMsg(m_QueDesc.getName(), TraceMsgsOut.SET_QUE_CAPACITY_L1,
                                      new String[] {String.valueOf(nd.getMaxDepth())});
            m_QueState.setMaxDepth(nd.getMaxDepth());
        }
        if (nd.getMode() != old.getMode()) {
            if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_1))
                TraceMsgsOut.traceMsg(m_QueDesc.getName(), TraceMsgsOut.SET_QUE_MODE_L1,
                                      new String[] {nd.getMode()});
            m_QueState.setMode(nd.getMode());
        }
        // Wakes threads waiting on this controller so they check again against the new settings.
        notifyAll();
    }

    public Object stats() throws FCSException {
        return m_QueState.stats();
    }

    public synchronized void beginQueInit() throws FCSException {
        if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_1))
            TraceMsgsOut.traceMsg(m_QueDesc.getName(), TraceMsgsOut.QUE_INIT_BEGIN_L1,
                                  new String[] {String.valueOf(m_QueState)});
        m_QueState.beginQueInit();
    }

    /**
     * Takes the keys of the events found unprocessed in the store at start-up.
     */
    public synchronized void endQueInit(CxVector unprocessedEvents) throws FCSException {
        m_QueState.endQueInit(unprocessedEvents);
        if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_1))
            TraceMsgsOut.traceMsg(m_QueDesc.getName(), TraceMsgsOut.QUE_INIT_END_L1,
                                  new String[] {String.valueOf(m_QueState)});
    }

    public synchronized void notifyWaiters() {
        notifyAll();
    }

    /**
     * Reads as many events left in the store back into the queue as it has room for; false when
     * there was nothing to do.
     */
    boolean replayDbEvents() throws FCSException {
        CxVector keys;
        // Keys are taken under the lock. Reading and enqueuing run outside it, so store reads do
        // not hold up acquire and release.
        synchronized (this) {
            QueData d = m_QueState.getQueData();
            // Limited by both free room and events waiting in the store. For example, 3 free and
            // 10 stored reads 3.
            int n = Math.min(d.getAvailable(), d.getEventCntToRead());
            if (n <= 0)
                return false;
            keys = d.takeEventsToRead(n);
        }
        if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_1))
            TraceMsgsOut.traceMsg(m_QueDesc.getName(), TraceMsgsOut.SATSTMGR_PROCESS_BATCH_L1,
                                  new String[] {String.valueOf(keys.size()), m_QueDesc.getName()});
        FCSEventReader rdr = m_QueDesc.getEventRdr();
        CxVector events = rdr.readPersistedEvents(keys);
        // endEnqueDbEvents runs even when an enqueue throws.
        m_QueState.beginEnqueDbEvents();
        try {
            for (int i = 0; i < events.size(); i++)
                rdr.enquePersistedEvent(events.elementAt(i));
        } finally {
            synchronized (this) {
                m_QueState.endEnqueDbEvents();
            }
        }
        return true;
    }

    public String toString() {
        return m_QueDesc.getName() + ": " + m_QueState;
    }
}
