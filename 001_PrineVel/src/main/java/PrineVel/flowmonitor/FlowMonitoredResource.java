/*
 * Contract between the monitoring service and each monitored component. The service calls prepare
 * with its queue depth on activation or active registration, and shutdown on deactivation or
 * unregistration. enqueueMonitorEvent takes one event record.
 */
package PrineVel.flowmonitor;

import PrineVel.Exceptions.FlowMonitorEnqueueException;
import PrineVel.Exceptions.InterchangeExceptions;

import com.ibm.wbis.flowmonitor.FlowMonitorConstants;
import com.ibm.wbis.flowmonitor.components.ComponentFlowDescriptor;

public interface FlowMonitoredResource extends 
		ComponentFlowDescriptor, FlowMonitorConstants {
	public static final String COPYRIGHT = //
		"(C) Copyright Acme Systems 1997, 2004.";
		
	public static final String IS_FLOW_MONITORED = "IsFlowMonitored";

	public void prepareFlowMonitorResources(int maxExecuteQueueDepth)
		throws InterchangeExceptions;
		
	public void shutdownFlowMonitorResources() 
		throws InterchangeExceptions;
		
	public void enqueueMonitorEvent(MinimalEventRecord event) 
		throws FlowMonitorEnqueueException;
}
