package PrineVel.flowmonitor;

import com.ibm.wbis.flowmonitor.FlowMonitorException;
import com.ibm.wbis.flowmonitor.admin.MonitorAdmin;

/**
 * ServiceControl is an extension of the com.ibm.wbis.flowmonitor.admin.MonitorAdmin interface to support ICS-specific behavior for the FlowMonitor Service.
 */
public interface ServiceControl extends MonitorAdmin {
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	
	/**
	 * Shared factory; getInstance on this gives the service instance.
	 */
	public static final Home home = new FlowMonitorService.Factory();
	
	void registerComponent(FlowMonitoredResource component) 
	 throws FlowMonitorException;
	 
	void unregisterComponent(FlowMonitoredResource component)
	 throws FlowMonitorException;

	boolean isMonitoring(FlowMonitoredResource component);	
		 
	/**
	 * Timestamp from the service, in whatever units it defines.
	 */
	long getCurrentTimestamp();
	
	public static interface Home {
		public ServiceControl getInstance();
	}
}
