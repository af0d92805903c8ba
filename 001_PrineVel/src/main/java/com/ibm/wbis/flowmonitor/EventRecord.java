package com.ibm.wbis.flowmonitor;

import com.ibm.wbis.flowmonitor.components.ComponentKey;

/**
 * Interface that defines an event in a business process flow. Used by the FlowMonitor object to communicate event information to the
 * persistent store.
 */
public interface EventRecord extends ComponentKey {

    final String COPYRIGHT = "(C) Copyright Example Vendor Inc. 1997, 2003.";

    /**
     * Sequence number of the event, shown as the first column of a display row.
     */
    long getSequenceNumber();

    MonitorEvent getEvent();

    String getMonitorFlowId();

    String getOutboundFlowId();

    long getTimestamp();
}
