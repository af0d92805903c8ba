package PrineVel.flowmonitor;

import PrineVel.Exceptions.FlowMonitorEnqueueException;

/**
 * QueueEventRecorder is an implementation of FlowEventRecorder which
 * enqueues events on an FMEventQueue.
 */
public class QueueEventRecorder implements FlowEventRecorder {
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	
	public QueueEventRecorder() {
	}
	
	/**
	 * Queue the supplied event to the queue for later recording
	 * to its destination in the repository.
	 * 
	 * @param queue  The queue to put the event on.
	 * @param event  The event to be recorded.
	 */
	public void record(FMEventQueue queue, MinimalEventRecord event)
		throws FlowMonitorEnqueueException {
		   // Any enqueue failure is passed to the caller; nothing is stored here.
		   queue.enqueue(event); 
	}
		
	/**
	 * Always returns true.
	 * 
	 * @return boolean
	 */
	public boolean isFlowMonitoringEnabled() {
		// Recording through a queue is always treated as enabled, with no configuration check.
		return true;
	}
}
