/*
 * One daemon thread, shared through getSatStateMgr, reads back stored events for every registered
 * queue. Queues join through addQue and leave through removeQue. Each pass snapshots the list and
 * calls replayDbEvents on each queue, then waits up to a second when no queue did work, unless
 * addQue or wakeUp notifies it sooner. stop clears the thread field, and the thread exits at its
 * next check.
 */
package FlowControl;

import PrineVel.CxContext;

import java.util.Vector;

/**
 * Service thread of the flow control factory that reads the events a queue left in the store
 * back into the queue, as far as the queue has room, for every queue registered with it.
 */
final class SatStateMgr implements Runnable {

    private static final SatStateMgr theMgr = new SatStateMgr();
    private static final long IDLE_WAIT_MILLIS = 1000;

    private final Vector m_Queues = new Vector();
    private Thread m_Thread;

    static SatStateMgr getSatStateMgr() {
        return theMgr;
    }

    /**
     * A second start while a thread is set does nothing; after stop, a new thread can be started.
     */
    synchronized void start() {
        if (m_Thread != null)
            return;
        m_Thread = new Thread(this, "FlowControlSatStateMgr");
        m_Thread.setDaemon(true);
        m_Thread.start();
        if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_1))
            TraceMsgsOut.traceMsg("SatStateMgr", TraceMsgsOut.SATSTMGR_START_SERVICE_L1, null);
    }

    synchronized void stop() {
        // The thread is not interrupted; clearing the field and notifying makes run return at its
        // next check.
        m_Thread = null;
        notifyAll();
        if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_1))
            TraceMsgsOut.traceMsg("SatStateMgr", TraceMsgsOut.SATSTMGR_STOP_SERVICE_L1, null);
    }

    synchronized void addQue(FCSQueController que) {
        if (!m_Queues.contains(que)) {
            m_Queues.add(que);
            if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_2))
                TraceMsgsOut.traceMsg(que.getQueDesc().getName(), TraceMsgsOut.ADD_QUE_TO_SATSERVICE_L2,
                                      new String[] {String.valueOf(que.getQueState())});
        }
        // The notify runs even for a queue already listed, so the thread resumes promptly.
        notifyAll();
    }

    synchronized void removeQue(FCSQueController que) {
        if (m_Queues.remove(que) && TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_2))
            TraceMsgsOut.traceMsg(que.getQueDesc().getName(), TraceMsgsOut.REM_QUE_FROM_SATSERVICE_L2,
                                  new String[] {String.valueOf(que.getQueState())});
    }

    /**
     * Wakes the service when a queue got room.
     */
    synchronized void wakeUp() {
        if (!m_Queues.isEmpty())
            notifyAll();
    }

    /**
     * Drained means no event keys are left to read; the queue data synchronizes itself, so no
     * manager lock is taken.
     */
    boolean isDrainedDbEvents(FCSQueController que) {
        return !que.getQueState().getQueData().isEventsInDb();
    }

    public void run() {
        Thread me = Thread.currentThread();
        try {
            while (true) {
                Object[] queues;
                synchronized (this) {
                    if (m_Thread != me)
                        return;
                    // Replay runs on a copy outside the lock, so queues can join or leave during a
                    // pass.
                    queues = m_Queues.toArray();
                }
                boolean worked = false;
                for (int i = 0; i < queues.length; i++) {
                    try {
                        // One queue's FCSException is logged and the remaining queues still get
                        // their turn.
                        worked |= ((FCSQueController) queues[i]).replayDbEvents();
                    } catch (FCSException e) {
                        CxContext.log.logMsg(e.getExceptionObject());
                    }
                }
                if (!worked) {
                    synchronized (this) {
                        // Checked again under the lock, so a stop between passes does not cost a
                        // full wait.
                        if (m_Thread == me)
                            wait(IDLE_WAIT_MILLIS);
                    }
                }
            }
        } catch (InterruptedException ie) {
            // asked to stop
        } catch (Throwable t) {
            CxContext.log.logMsg(t);
        }
    }
}
