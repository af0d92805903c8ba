package PrineVel.Messaging;

import JalvoDor.Agent;
import JalvoDor.AgentBusinessObjectManager;
import JalvoDor.AppEndConfig;
import JalvoDor.EventMsgInterface;

import PrineVel.BenchMark.BenchAdminProxy;
import PrineVel.Connectors.ConnectorConstants;
import PrineVel.Connectors.ConnectorManager;
import PrineVel.CxContext;
import PrineVel.CxLogging;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.IIOP.BaseIDLControllerProxy;
import PrineVel.Messaging.IIOP.IDLAgentServer;
import PrineVel.Messaging.IIOP.IDLControllerProxy;
import PrineVel.Messaging.IIOP.IDLMasterControllerProxy;
import PrineVel.Messaging.jms.CMEProxy;

/**
 * An ClientTransportManager takes care of tasks that must be supported by the multiple
 * messaging transports.
 *
 */
public class ClientTransportManager 
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";
    /**
	 * Constructs the client side message transport layer
	 * @param deliveryTransport int, one of the constants defined in ConnectorConstants
	 *  indicating the transport for message delivery
	 * @throws TransportException
	 */
	public ClientTransportManager(Agent owner, int deliveryTransport)
		throws TransportException
	{
	    // Defaults to carrying message delivery and to not running as an agent slave.
	    this(owner, deliveryTransport, true, false);
	}
	public ClientTransportManager(Agent owner, int deliveryTransport, boolean isMessageDelivery,
	boolean isAgentSlave)
		throws TransportException
	{
		this.owner=owner;
		this.deliveryTransport=deliveryTransport;
		this.isAgentSlave=isAgentSlave;

		//start the client
		if (AppEndConfig.traceLevel>=5 && owner!=null) {
		    owner.trace("Creating ClientTransportManger for connector "
				+ owner.getName()
				+ " for delivery transport "
				+ ConnectorConstants.getTransportString(this.deliveryTransport)
				+ ". And isAgentSlave = " + isAgentSlave);
		}
		// Each transport code wires the same set of proxies differently; codes other than 0, 1 and
		// 4 leave every proxy null, so the getters return null for them.
		switch (this.deliveryTransport){
			case 0:
				accessRequestProxy = new IDLControllerProxy( (Agent)this.owner);
				// In slave mode the server proxy is a separate master-controller proxy, while
				// access requests still go through the agent's own controller proxy.
				if (true==isAgentSlave) {
					serverProxy = new IDLMasterControllerProxy( (Agent)this.owner );
				} else {
					serverProxy = (IDLControllerProxy) accessRequestProxy;
				}
				if (isMessageDelivery) {
					deliveryProxy = new EventMsgInterface((AgentBusinessObjectManager)this.owner);
				}
				// This cast assumes serverProxy is an IDLControllerProxy; in slave mode it holds
				// an IDLMasterControllerProxy, so the cast only succeeds if that type extends
				// IDLControllerProxy.
				metadataProxy = (IDLControllerProxy) serverProxy;
				benchmarkCmdObject = (BaseIDLControllerProxy) serverProxy;
				break;
			case 1:
				accessRequestProxy = new IDLControllerProxy( (Agent)this.owner);
				if (true==isAgentSlave) {
					serverProxy = new IDLMasterControllerProxy( (Agent)this.owner );
				} else {
					serverProxy = (IDLControllerProxy) accessRequestProxy;
				}
				if (isMessageDelivery) {
					if (true==isAgentSlave) {
						// A slave gets its own delivery proxy because serverProxy is the master
						// proxy, not one that can deliver events.
						deliveryProxy = new IDLControllerProxy((Agent)this.owner);
					} else {
						deliveryProxy = (IDLControllerProxy)serverProxy ;
					}
				}
				benchmarkCmdObject = (BaseIDLControllerProxy) serverProxy;
				metadataProxy = (IDLControllerProxy) serverProxy;
				break;
			case 4:
					// In slave mode under transport 4, control traffic goes over the controller
					// proxies and only delivery uses the packet formatter; the break skips the
					// non-slave wiring below.
					if (true==isAgentSlave) {
							accessRequestProxy = new IDLControllerProxy( (Agent)this.owner);
							serverProxy = new IDLMasterControllerProxy( (Agent)this.owner);
							benchmarkCmdObject = (BaseIDLControllerProxy) serverProxy;
							metadataProxy = (IDLControllerProxy) serverProxy;
							if (isMessageDelivery) {
								deliveryProxy= new ClientPacketSyncDrvFormatter ((Agent)this.owner,
									this.deliveryTransport);
								cmeProxy = (ClientPacketSyncDrvFormatter)deliveryProxy;
							}
							break;
					}
					// Without slave mode one formatter instance serves as server, delivery, CME,
					// metadata, access-request and benchmark proxy.
					serverProxy = new ClientPacketSyncDrvFormatter((Agent)this.owner, this.deliveryTransport);
					if (isMessageDelivery) {
						deliveryProxy = (ClientPacketSyncDrvFormatter) serverProxy;
						cmeProxy = (ClientPacketSyncDrvFormatter) serverProxy;
					}
					metadataProxy = (ClientPacketSyncDrvFormatter) serverProxy;
					accessRequestProxy = (ClientPacketSyncDrvFormatter) serverProxy;
					benchmarkCmdObject = (BaseClientPacketSyncDrvFormatter) serverProxy;
					break;
			default:
				break;
		}
	}
	public CMEProxy getCMEProxy() {
	  return(cmeProxy);
	}

	public ServerProxy getServerProxy(){
		return(serverProxy);
	}
	public AccessRequestProxy getAccessRequestProxy(){
		return(accessRequestProxy);
	}
	public DeliveryProxy getDeliveryProxy()	{
		return(deliveryProxy);
	}
	public MetaDataProxy getMetaDataProxy() {
		return(metadataProxy);
	}
	/**
	 * returns one of the integer codes for defining the transport type
	 * @return int
	 */
	public int getTypeForDeliveryTransport() {
		return deliveryTransport;
	}
	/**
	 * returns the connector manager that owns this transport manager
	 * @return ConnectorManager
	 */
	public ConnectorManager getOwner() {
		return owner;
	}


	/**
	 * starts the server connection for listening to messages from the server side,
	 * creating the listener if none exists yet.
	 * @return Object always null
	 */
	public Object startAcceptConnections()
		throws TransportException
	{
		// owner is dereferenced without a null check here, unlike in the constructor trace, so a
		// null owner fails once tracing is at level 5 or higher.
		if (AppEndConfig.traceLevel>=5)
			owner.trace("Processing startAcceptConnections");
		try
		{
			    // Start only one listener; later calls reuse the running one and return null
			    // either way.
			    if (listener==null) {
			    	listener = new IDLAgentServer((Agent) owner);
    				((IDLAgentServer) listener).start();
			    }

		} catch (Throwable e)
		{
			// Any failure, including errors, is rethrown as a TransportException carrying the
			// exception text without a stack trace.
			String exceptionString =
				CxLogging.getExceptionStringWithoutStackTrace(e);
			throw new TransportException(
				CxContext.msgs.generateMsg(
					17300,
					6,
					exceptionString));
		}
		return null;
	}
	/**
	 * ends message listening from the server side for performing message delivery to
	 * the agent
	 * @throws TransportException
	 */
	public void stopAcceptConnections() throws TransportException
	{
		if (AppEndConfig.traceLevel>=5)
			owner.trace("Processing stopAcceptConnections");
		switch (deliveryTransport)
		{
		// For codes 4 and 5 the packet formatter session is also stopped after the listener is
		// deactivated, on whichever proxy holds the formatter, if any.
		case 4:
		case 5:
			if (listener != null)	//cannot assume listener being not null to close a connection.
				((IDLAgentServer)listener).agentDeactivate();
			if (serverProxy instanceof ClientPacketSyncDrvFormatter)
				((ClientPacketSyncDrvFormatter)serverProxy).stopSession();
			else if (deliveryProxy instanceof ClientPacketSyncDrvFormatter)
				((ClientPacketSyncDrvFormatter)deliveryProxy).stopSession();
			break;
		default:
			if (listener != null)	//cannot assume listener being not null to close a connection.
				((IDLAgentServer)listener).agentDeactivate();
			break;
		}
	}
	/**
	 * returns an object representing the delivery listener.  Any object returned by the
	 * call to startAcceptConnections should be one of these.
	 * @return Object
	 */
	public Object getListener()	{
		return(listener);	
	}
	
    /*
     * Performance Monitoring
     */
	private BenchAdminProxy benchmarkCmdObject;
    public BenchAdminProxy getBenchAdminProxy(){

    	BenchAdminProxy proxorigin=null;

    	// The bench-admin reference is fetched through the metadata proxy, whose type depends on
    	// the transport; if it matches neither type, proxorigin stays null and the call below
    	// throws.
    	if ( metadataProxy instanceof IDLControllerProxy) 
			proxorigin = (IDLControllerProxy) metadataProxy;
    	else if (metadataProxy instanceof ClientPacketSyncDrvFormatter )
			proxorigin = (BaseClientPacketSyncDrvFormatter) metadataProxy;
		
	    try{

	    	// The returned reference is discarded; this call only checks that the server side is
	    	// reachable before the stored benchmark object is handed out.
	    	proxorigin.getServerBenchAdminObjReference();
	    	
	    }catch (TransportException e){

			// A failed lookup is logged and reported as null rather than thrown.
			CxContext.log.logMsg(e);
			return null;
	    	
	    }
	    
	    return benchmarkCmdObject; 

    }

    private ServerProxy serverProxy;
	private DeliveryProxy deliveryProxy;
	private CMEProxy cmeProxy;
	private AccessRequestProxy accessRequestProxy;
	private MetaDataProxy metadataProxy;
	private int deliveryTransport;
	private ConnectorManager owner;
	private Object listener;
	private boolean isAgentSlave=false;
}
