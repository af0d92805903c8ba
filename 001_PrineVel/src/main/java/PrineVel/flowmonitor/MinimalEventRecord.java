/*
 * Holds one flow monitor event in memory as an EventRecord. The constructor checks and stores the
 * source component key, the flow ids, the timestamp and the event, and the accessors read them
 * back, with component name and type taken from the key. The flow ids, timestamp and event can be
 * replaced later; the component key cannot, and no sequence number is kept.
 */
package PrineVel.flowmonitor;

import com.ibm.wbis.flowmonitor.EventRecord;
import com.ibm.wbis.flowmonitor.FlowMonitorConstants;
import com.ibm.wbis.flowmonitor.MonitorEvent;
import com.ibm.wbis.flowmonitor.components.ComponentKey;

/**
 *  MinimalEventRecord is used to represent an event in memory.
 */
public class MinimalEventRecord implements EventRecord {

    public static final String COPYRIGHT  = "(C) Copyright IBM Corporation 1997, 2004.";

    /**
     * Final, so the record stays tied to one component for its whole life; getComponentName and
     * getComponentType both read through it.
     */
    protected final ComponentKey sourceComponent;
	protected String monitorflowId;
	protected String outboundFlowId;
	protected long timestamp;
	protected MonitorEvent event;

    /**
     * Never called; it assigns null only because every constructor must set the final field.
     */
    @SuppressWarnings("unused")
    private MinimalEventRecord(){
        sourceComponent=null;
    }

	public MinimalEventRecord(ComponentKey componentKey, String monitorId, String outboundId, long time, MonitorEvent evt)
	{
        // monitorId, evt and componentKey must be non-null and time must be positive, so a time of
        // 0 or -1 is rejected; only outboundId may be null.
        if ((monitorId == null) || (evt == null) || (time <= 0L) || (componentKey == null)) {
            throw new IllegalArgumentException(" Invalid arguments encountered in constructor of MinimalEventRecord");
        }

        this.sourceComponent = componentKey;
		monitorflowId = monitorId;
		outboundFlowId = outboundId;
		timestamp = time;

		event = evt;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(256);
		sb.append("In-Memory MonitorEvent: ");
		sb.append(" MonitorFlowId= ");
		sb.append(getMonitorFlowId());
		sb.append(", OutboundFlowId= ");
		sb.append(getOutboundFlowId());
		sb.append(", Timestamp= ");
		sb.append(getTimestamp());
		sb.append(", Event= ");
		sb.append(getEvent());
        sb.append(", ComponentName= ");
        sb.append(getComponentName());
        sb.append(", ComponentType= ");
        // The component type is used as an index into componentTypeDescriptions, so a type outside
        // that array's range throws here.
        sb.append(FlowMonitorConstants.componentTypeDescriptions[getComponentType()]);

		return sb.toString();
	}

	public String getMonitorFlowId() {
		return monitorflowId;
	}

	public void setMonitorFlowId(String monitorFlowId) {
		this.monitorflowId=monitorFlowId;
	}

	public String getOutboundFlowId() {
		return this.outboundFlowId;
	}

	public void setOutboundFlowId(String outboundFlowId) {
		this.outboundFlowId=outboundFlowId;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public MonitorEvent getEvent() {
		return event;
	}

	public void setEvent(MonitorEvent event) {
        // Keeps the constructor's rule that event is never null.
        if (event == null) {
            throw new IllegalArgumentException("MinimalEventRecord.setEvent invalid argument for event");
        }
		this.event = event;
    }

	/**
	 * Not supported by the in-memory record.
	 */
	public long getSequenceNumber() {
		throw new UnsupportedOperationException();
	}

    public String getComponentName() {
        return sourceComponent.getComponentName();
    }

    public int getComponentType() {
        return sourceComponent.getComponentType();
    }

}
