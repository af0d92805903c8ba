/*
 * A recorder that does nothing: record drops each event without touching the queue, and
 * isFlowMonitoringEnabled always returns false.
 */
package PrineVel.flowmonitor;

import PrineVel.Exceptions.FlowMonitorEnqueueException;

public class EmptyEventRecorder implements FlowEventRecorder
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003."; //$NON-NLS-1$
	
	public void record(FMEventQueue queue, MinimalEventRecord event) throws FlowMonitorEnqueueException
	{
	}

	public boolean isFlowMonitoringEnabled()
	{
		return false;
	}
}
