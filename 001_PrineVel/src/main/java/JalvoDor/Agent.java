/*
 * Adds to ConnectorManager what the connector agent offers: its name, config and transport
 * manager, the admin state changes from activate through shutDown, connection events, business
 * object dispatch through DoVerbFor, subscribing and cancelling, monitor data, resource updates
 * and logging.
 */
package JalvoDor;

import PrineVel.Connectors.ConnectorManager;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.CwConnectorMonitorInfo;
import PrineVel.ReturnStatusDescriptor;

/**
 * What the transports and the IDL servants of the connector agent see of its business object
 * manager: the admin state changes, subscriptions, request dispatch, logging and tracing.
 */
public interface Agent extends ConnectorManager
{
    public String getName();

    public Object getConfig();

    public Object getTransportManager();

    public ConnectorInterface getAppConnector();

    public int getAppState();

    public int getConnState();

    public void initDone(int state);

    public void activate();

    public void suspend();

    public void resume();

    public void deactivate();

    public void terminate();

    /**
     * Unlike the other state changes here, shutDown declares a checked failure,
     * ActionFailedException.
     */
    public void shutDown() throws ActionFailedException;

    public void connectionEstablished();

    public void connectionDropped();

    public int DoVerbFor(StringBucket busObjBucket, String appid, boolean contFlag,
                         String cookie, ReturnStatusDescriptor returnObjStatus);

    public int SubscribeTo(String boName, String verb, int trace);

    public int updateSubscription(String boName, String verb, int traceFlag, int traceLevel);

    public int CancelSub(String bo, String cookie, String verbName);

    /**
     * Monitor data come in two forms: typed performance monitor entries, which may fail with
     * AgentMasterException, and a serialized byte array, which may fail with TransportException.
     */
    public CwConnectorMonitorInfo[] getSerializedAgentPerfMonitors() throws AgentMasterException;

    public byte[] getSerializedAgentMonitors() throws TransportException;

    public void updateResources(byte[] fileContent) throws TransportException;

    public void logMsg(String logmsg, int traceLevel);

    public void trace(String msg);
}
