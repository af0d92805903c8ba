/*
 * Presents a CollaborationState snapshot to CORBA clients as ICollaborationState by reading its
 * public fields on every call. Durations stored in milliseconds are split by paired methods into
 * whole seconds and remaining milliseconds. Elapsed time is measured from startTime to the current
 * clock.
 */
package Collaboration;

import PrideTia.ICollaborationStatePOA;

import java.util.Date;

public class IdlCollaborationState extends ICollaborationStatePOA {
    
    public static final String COPYRIGHT =
        "(C) Copyright Example Vendor 1997, 2003." ;
    
    /**
     * Read on every call, so a replacement through setCollaborationState takes effect on the next
     * call.
     */
    private CollaborationState state;
    
    
    public IdlCollaborationState(CollaborationState state) {
        this.state = state;
    }
    
    public void setCollaborationState(CollaborationState state) {
        this.state = state;
    }
    
    public int IcollaborationStateValue() {
        int retVal = -1;
        
        // Bit 2 is tested before bit 1, so state 3 gives 0, state 1 gives 2, and state 0 gives -1.
        if ((state.state & 2) != 0) {
            retVal = 0;
        }
        else if ((state.state & 1) != 0) {
            retVal = 2;
        }
        
        return retVal;
    }
    
    public String IstartTime() {
        String strVal = state.startTime.toString();
        
        if (strVal == null) {
            strVal = "";
        }
        
        return strVal;
    }
    
    public int IworkerCount() {
        return state.workerCount;
    }
    
    public int IqueuedCount() {
        return state.currentQueuedCount;
    }
    
    public int IactiveWorkerCount() {
        return state.activeWorkerCount;
    }
    
    public int IworkCount() {
        return state.workCount;
    }
    
    public int IcompletedWorkCount() {
        return state.completedWorkCount;
    }
    
    public int IexecutionTimeSeconds() {
        // The cast follows the division. For example, 12345 ms gives 12 here and 345 from the
        // millisecond method.
        return (int) (state.executionTime / 1000);
    }
    
    public int IexecutionTimeMSeconds() {
        return (int) (state.executionTime % 1000);
    }
    
    public int IidleTimeSeconds() {
        return (int) (state.idleTime / 1000);
    }
    
    public int IidleTimeMSeconds() {
        return (int) (state.idleTime % 1000);
    }
    
    public int IelapsedTimeSeconds() {
        // Each elapsed method reads the clock on its own. For example, a start at 10:00:00.000 and
        // a now of 10:00:05.250 give 5 and 250.
        Date rightNow = new Date();
        long startMs = state.startTime.getTime();
        long now = rightNow.getTime();
        return (int)((now - startMs)/1000);
    }
    
    public int IelapsedTimeMSeconds() {
        Date rightNow = new Date();
        long startMs = state.startTime.getTime();
        long now = rightNow.getTime();
        return (int)((now - startMs)%1000);
    }
}
