package PrineVel.flowmonitor;

import PrineVel.Exceptions.FlowMonitorEnqueueException;

/**
 * This class is the general methods supported by the recorders
 * 
 *  
 */
public interface FlowEventRecorder
{
	String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003."; //$NON-NLS-1$
	
	/**
	 * The queue is passed in on every call; implementations decide whether to enqueue event.
	 */
	public void record(FMEventQueue queue, MinimalEventRecord event) throws FlowMonitorEnqueueException;
	public boolean isFlowMonitoringEnabled();
}
