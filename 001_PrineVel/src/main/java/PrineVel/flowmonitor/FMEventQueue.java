/*
 * Declares an event queue that reports its current and maximum depth. Enqueue and dequeue can fail
 * with flow monitor exceptions, and dequeueWillBlock reports whether a dequeue would wait.
 */
package PrineVel.flowmonitor;

import PrineVel.Exceptions.FlowMonitorDequeueException;
import PrineVel.Exceptions.FlowMonitorEnqueueException;

public interface FMEventQueue
{
	String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003."; //$NON-NLS-1$
	
	public int getCurrentQueueDepth();
	public int getMaxQueueDepth();
	public void enqueue(MinimalEventRecord eventRecord) throws FlowMonitorEnqueueException;
	public MinimalEventRecord dequeue(long block) throws FlowMonitorDequeueException, InterruptedException;
	public boolean dequeueWillBlock();
}
