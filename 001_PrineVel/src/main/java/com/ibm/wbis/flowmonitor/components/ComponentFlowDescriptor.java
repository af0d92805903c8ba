package com.ibm.wbis.flowmonitor.components;

import com.ibm.wbis.flowmonitor.FlowMonitorException;

/**
 * A ComponentFlowDescriptor is returned when MonitorAdmin is asked
 * for a list of collaboration components. 
 */
public interface ComponentFlowDescriptor extends ComponentKey {
    /**
     * A descriptor records the monitoring state at the moment it was built, so isFlowMonitored can
     * disagree with the service after setIsFlowMonitored or any later change. Callers fetch a
     * fresh descriptor set to see the current state.
     */
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    /**
    * Determines if the current component is flow monitored. Note that
    * since this is a description object, the result does not reflect a direct
    * enquiry as to the current state, rather the state at creation. 
    * 
    * @return true if flow monitored.
    */
    public boolean isFlowMonitored();

    /**
	 * Call to enable or disable monitoring on behalf of this descriptor.
	 * @param shouldMonitor - boolean if we should enable/disable 
	 * @throws FlowMonitorException thrown for any problem. Typically this is thrown
	 * if interaction with the database causes problems. 
	 */
    public void setIsFlowMonitored(boolean shouldMonitor) throws FlowMonitorException;
}
