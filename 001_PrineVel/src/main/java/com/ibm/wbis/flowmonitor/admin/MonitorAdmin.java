package com.ibm.wbis.flowmonitor.admin;

import com.ibm.wbis.flowmonitor.FlowMonitorException;
import com.ibm.wbis.flowmonitor.FlowMonitorUnavailableException;

import java.util.Set;

/**
 * MonitorAdmin defines the interface for the WebSphere Business Integration FlowMonitor administrative service. 
 */
public interface MonitorAdmin {
	/**
	 * The query methods that declare FlowMonitorUnavailableException can fail when isAvailable
	 * returns false, so callers check availability first instead of handling that exception on
	 * every call.
	 */
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * determine if FlowMonitor facility is available in this WebSphere WBI server. Note 
	 * that this should be called before any other API methods to ensure FlowMonitor 
	 * is available prior to accessing the rest of the API.
	 * 
	 * @return true if the FlowMonitor facility is available. 
	 */
	public boolean isAvailable();
		
	/**
	 * Test if the FlowMonitor is active.
	 * 
	 * @return true if the FlowMonitor is active.
	 */
	public boolean isActive() throws FlowMonitorUnavailableException; 
	
	/**
	 * Activate the flow monitor.
	 * 
	 * @throws FlowMonitorException
	 */
	public void activate() throws FlowMonitorException; 
	
	/**
	 * Deactivate the flow monitor. 
	 * 
	 */
	public void deactivate() throws FlowMonitorException; 
	
	
	/**
	 * Return the corresponding Datasource instance.
	 */
	public DataSource getDataSource();

	/**
	 * Get the maximum queue depth.
	 */
	public int getMaxQueueDepth();

	/**
	 * Set the maximum queue depth for asynchronous threaded logging before forcing logging to block.
	 */
	public void setMaxQueueDepth(int depth_multiplier) throws FlowMonitorException;
	

	/**
	 * Return the log of runtime errors raised by the FlowMonitorService.
	 * 
	 * @return the error log.
	 */
	public String getErrorLog();

    /**
     * Add a collaboration to list of types to monitor.
     */
    public void addCollaboration(String collab_type) throws FlowMonitorException; 
    	
    /**
     * Remove a collaboration from the list of types to monitor.
     */
    public void removeCollaboration(String collab_type) throws FlowMonitorException; 

    /**
     * List all collaborations that are enabled for flow monitoring.
     */
    public String[] listMonitoredCollaborations() throws FlowMonitorUnavailableException; 

    /**
     * Get a Set of CollaborationFlowDescriptor objects, which describe each collaboration that is registered
     * with Flowmonitor, and whether or not the collaboration is enabled for monitoring.
     * 
     * @return  a Set of CollaborationFlowDescriptor objects.
     */
    public Set getCollaborationFlowDescriptors() throws FlowMonitorException;
    
    /**
     * Get a Set of ComponentFlowDescriptors of a given type.
     * 
     */
    public Set getComponentFlowDescriptors(int componentType) throws FlowMonitorException;

}
