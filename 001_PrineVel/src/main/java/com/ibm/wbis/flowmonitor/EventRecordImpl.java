/*
 * Holds one flow monitor event record as plain mutable fields, read through the EventRecord
 * getters and written through matching setters. A record is either built empty and filled by
 * setters, or copied in one step from any other EventRecord. toLine renders the seven values as
 * one fixed-width, bar-separated display row that ends in the platform line separator.
 */
package com.ibm.wbis.flowmonitor;

import com.ibm.wbis.flowmonitor.util.FieldFormatter;

/**
 * This class is an implementation of the EventRecord interface.
 */
public class EventRecordImpl implements EventRecord {

    public static final String COPYRIGHT = "(C) Copyright Example Vendor Inc. 1997, 2004.";

    // the system dependent EOL character
    private static final String lineSeparator = System.getProperty("line.separator");

    /**
     * All seven fields start as 0 or null until a setter or the copy constructor sets them.
     */
    private long sequenceNumber;
    private MonitorEvent event;
    private String monitorFlowId;
    private String outboundFlowId;
    private long timestamp;
    private String componentName;
    private int componentType;

    public EventRecordImpl() {
        super();
    }

    // copy constructor from another EventRecord
    public EventRecordImpl(EventRecord eventRecord) {
        // Copies each of the seven values; the MonitorEvent and the strings end up as references
        // shared with the source, not new objects.
        super();
        sequenceNumber = eventRecord.getSequenceNumber();
        event = eventRecord.getEvent();
        monitorFlowId = eventRecord.getMonitorFlowId();
        outboundFlowId = eventRecord.getOutboundFlowId();
        timestamp = eventRecord.getTimestamp();
        componentName = eventRecord.getComponentName();
        componentType = eventRecord.getComponentType();
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public int getComponentType() {
        return componentType;
    }

    public void setComponentType(int componentType) {
        this.componentType = componentType;
    }

    public long getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(long num) {
        sequenceNumber = num;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long milliseconds) {
        timestamp = milliseconds;
    }

    public String getOutboundFlowId() {
        return outboundFlowId;
    }

    public void setOutboundFlowId(String flowId) {
        outboundFlowId = flowId;
    }

    public String getMonitorFlowId() {
        return monitorFlowId;
    }

    public void setMonitorFlowId(String flowId) {
        monitorFlowId = flowId;
    }

    public MonitorEvent getEvent() {
        return event;
    }

    public void setEvent(MonitorEvent event) {
        this.event = event;
    }

    // these are hardcoded column widths per result display row
    public String toLine() {
        // The seven widths sum to 124 characters, and two brackets and six bars bring that to 132,
        // so the initial capacity of 150 leaves room for the separator; the buffer grows anyway if
        // a field comes back longer.
        StringBuffer sb = new StringBuffer(150);
        FieldFormatter ff = new FieldFormatter();
        sb.append('[');
        // The third argument is true only for the three numeric fields (sequence number,
        // timestamp, component type) and false for the four text fields.
        sb.append(ff.truncateField("" + sequenceNumber, 5, true));
        sb.append('|');
        // event must be set before toLine is called, since its description is read here.
        sb.append(ff.truncateField(event.getDescription(), 32, false));
        sb.append('|');
        sb.append(ff.truncateField(monitorFlowId, 25, false));
        sb.append('|');
        sb.append(ff.truncateField(outboundFlowId, 30, false));
        sb.append('|');
        sb.append(ff.truncateField("" + timestamp, 14, true));
        sb.append('|');
        sb.append(ff.truncateField(this.componentName, 16, false));
        sb.append('|');
        sb.append(ff.truncateField("" + componentType, 2, true));
        sb.append(']');
        sb.append(lineSeparator);
        return (sb.toString());
    }
}
