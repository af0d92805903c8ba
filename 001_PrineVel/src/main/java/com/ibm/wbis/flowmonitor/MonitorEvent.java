package com.ibm.wbis.flowmonitor;

/**
 * An class that defines one of the possible ICS monitor events. One of these objects is associated with an EventRecord object.
 */
public class MonitorEvent {

    public static final String COPYRIGHT = "(C) Copyright Example Vendor Inc. 1997, 2003.";

    private String description;

    /**
     * Package-private, so new event types can be created only inside this package, such as in
     * FlowMonitorConstants.
     */
    MonitorEvent(String eventName) {
        this.description = eventName;
    }

    /**
     * This constructor leaves the description null, so toString would return null.
     */
    private MonitorEvent() {
        this(null);
    }

    public String getDescription() {
        return description;
    }

    public String toString() {
        return getDescription();
    }
}
