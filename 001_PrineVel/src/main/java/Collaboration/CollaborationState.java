/*
 * Plain holder of a collaboration's state codes, worker and work counts, start time, and execution
 * and idle times, all in public fields.
 */
package Collaboration;

import java.util.Date;

public class CollaborationState {
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	public int state;
	public int executionState;
	public int workerCount;
	public int activeWorkerCount;
	public int workCount;
	public int currentQueuedCount;
	public int completedWorkCount;
	public Date startTime;
	public long executionTime;
	public long idleTime;
}
