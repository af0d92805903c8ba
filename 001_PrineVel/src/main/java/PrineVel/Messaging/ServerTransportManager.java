package PrineVel.Messaging;

import Collaboration.LLBP.LLBPContextManager;

import Connector.AgentProxyConsumer;
import Connector.Controller;
import Connector.ControllerEndConfig;
import Connector.MsgDrvInterface;
import Connector.NonOptimizedWIPRecovery;
import Connector.OptimizedWIPRecovery;
import Connector.RecoveryProxy;

import PrineVel.Connectors.ConnectorConstants;
import PrineVel.Connectors.ConnectorManager;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxLogging;
import PrineVel.Exceptions.ConnectorLoadFailure;
import PrineVel.Exceptions.ConnectorPropertyNotFound;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.IIOP.IDLAgentProxy;
import PrineVel.Messaging.IIOP.IDLController;
import PrineVel.Messaging.IIOP.IDLSlaveAgentProxy;
import PrineVel.Tracing.TraceLevelChecker;

/**
 * Builds the agent-facing proxy for one controller connector and, once connections are accepted,
 * the recovery proxy and exported objects that match its delivery transport.
 */
public class ServerTransportManager {

	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

	private int		deliveryTransport;
	private ClientProxy	clientProxy;
	private RequestProxy	requestProxy;
	private RecoveryProxy	recoveryProxy;
	private ConnectorManager	owner;
	private AgentProxyConsumer agentProxyConsumer;
	private IDLController	idlController;
	private MsgDrvInterface msgDrvInterface;
	private TraceLevelChecker config;
	private OWIPMsgHandle oWipMsghdl = null;
	private boolean isOptimizedWIP = false;
	boolean isAgentMaster = false;

	/**
	 * constructor for server transport manager
	 * @param owner Controller connector in which this transport manager will belong
	 * @param agentProxyConsumer whatever object exists at the other end of the requestProxy/agentProxy
	 * @param deliveryTransport transport type (as defined in ConnectorConstants
	 */

	public ServerTransportManager(Controller owner, AgentProxyConsumer agentProxyConsumer, int deliveryTransport, boolean isAgentMaster) throws TransportException {
		// master/slave communication is only available over IIOP (transport 1)
		if (isAgentMaster && deliveryTransport != 1) {
	    	// Rejected before any field is set, so no proxy is built for a master agent on a
	    	// non-IIOP transport.
	    	throw new TransportException(CxContext.msgs.generateMsg("Agent master/slave communication only supports IIOP transport", 6));
		}
		this.owner = owner;
		config = (TraceLevelChecker)this.owner.getConfig();
		this.agentProxyConsumer = agentProxyConsumer;
		this.deliveryTransport = deliveryTransport;
		this.isAgentMaster = isAgentMaster;
		
		try {
			String optimizedWIP = ((ControllerEndConfig)this.owner.getConfig()).getProperty("jms.TransportOptimized");
			// A missing or "false" property turns optimized WIP off; any other value, not just
			// "true", turns it on.
			if ((optimizedWIP == null) || (optimizedWIP.equalsIgnoreCase("false"))) {		
					isOptimizedWIP = false;
			} else {
				isOptimizedWIP = true;	
				
				String factoryClassName = ((ControllerEndConfig)this.owner.getConfig()).getProperty("jms.FactoryClassName");		
				// Optimized WIP requires the MQ Series JMS factory; any other factory fails
				// construction with a TransportException built by the Throwable handler below.
				if ( (factoryClassName == null) || (!factoryClassName.equalsIgnoreCase("PrineVel.Messaging.jms.IBMMQSeriesFactory")) ) { 
				    throw new ConnectorLoadFailure(new CxExceptionObject ("Error", 0, 0,
																		 "JMS Optimize WIP can not support non-MQ JMS provider."));
				}
			} 
		} catch (ConnectorPropertyNotFound err){
			// A property that is absent from the config is logged and treated as non-optimized
			// rather than failing construction.
			isOptimizedWIP = false;
			CxExceptionObject xObj = err.getExceptionObject();
			xObj.setExceptionStackString(err);
			CxContext.log.logMsg(xObj);
		} catch (Throwable err) {
			String errMsg = CxLogging.getExceptionStringWithoutStackTrace(err);
			throw new TransportException(CxContext.msgs.generateMsg(14315, 6, errMsg));
		}
			
		if (config.isTraceEnabled())
			trace("Creating ServerTransportManager for connector " + this.owner.getName() + " with delivery transport = " + ConnectorConstants.getTransportString(this.deliveryTransport));

		try {
			switch (this.deliveryTransport) {
				case 4:
					// Transport 4 uses one formatter object as both the client proxy and the
					// request proxy; later methods cast clientProxy back to
					// ServerPacketSyncDrvFormatter when the transport is 4.
					clientProxy = new ServerPacketSyncDrvFormatter((Controller) this.owner, this.agentProxyConsumer,this.deliveryTransport);
					requestProxy = (RequestProxy) clientProxy;
					break;
				default:
					// Every transport other than 4 gets an IIOP agent proxy; the slave variant is
					// used when this side is the agent master.
					if (this.isAgentMaster) {
						clientProxy = new IDLSlaveAgentProxy((Controller) this.owner, this.agentProxyConsumer);
					} else {
						clientProxy = new IDLAgentProxy((Controller) this.owner, this.agentProxyConsumer);
					}
					requestProxy = (RequestProxy) clientProxy;
					break;
			}
		} catch (Throwable err) {
			String errMsg = CxLogging.getExceptionStringWithoutStackTrace(err);
			throw new TransportException(CxContext.msgs.generateMsg(14315, 6, errMsg));
		}
	}

	/**
	 * Accessor for ClientProxy created and initialized by this ServerTransportManager
	 * @return ClientProxy generated by this ServerTransportManager
	 */

	public ClientProxy getClientProxy() {
		return clientProxy;
	}

	/**
	 * Accessor for RequestProxy  created and initialized by this ServerTransportMangager
	 * @return RequestProxy  generated by this ServerTransportMangager
	 */

	public RequestProxy getRequestProxy() {
		return requestProxy;
	}

	/**
	 * Returns delivery transport type (as defined in ConnectorConstants) which was used to create this ServerTransportManager
	 * @return delivery transport type (as defined in ConnectorConstants)
	 */

	public int getTypeForDeliveryTransport() {
		return deliveryTransport;
	}

	/**
	 * Does nothing; no transport needs to be stopped here
	 */
	public void stopAcceptConnections() throws TransportException {
		return;
	}

	/**
	 * Accessor method for RecoveryProxy created and maintained by this ServerTransportManager
	 * @return RecoveryProxy
	 */
	public RecoveryProxy getRecoveryProxy() {
		return recoveryProxy;
	}

	/**
	 * Starts the transport accepting connections from whatever is on the other end of the RequestProxy/AgentProxy
	 */
	public void startAcceptConnections() throws TransportException {
		try {
			if (config.isTraceEnabled())
				trace("Processing startAcceptConnection");
			// The recovery proxy and the exported objects are null until this method has run, so
			// it must be called before getRecoveryProxy, getDeliveryExportedObject or
			// getAdminExportedObject.
			switch (deliveryTransport) {
				case 1 :
					idlController = new IDLController((Controller) owner);
					msgDrvInterface = null;
					recoveryProxy = new NonOptimizedWIPRecovery((Controller) owner);
					break;
				case 4 :
					idlController = new IDLController((Controller) owner);
					msgDrvInterface = null;
					((ServerPacketSyncDrvFormatter) clientProxy).startAcceptConnections();
					// The OWIP handle exists only after the formatter has started accepting
					// connections, so this step must follow that call. It is also registered under
					// the connector name so that code outside this class can look it up.
					if (isOptimizedWIP) {
						oWipMsghdl = ((ServerPacketSyncDrvFormatter) clientProxy).getOWIPMsgHandle();
						LLBPContextManager.getInstance().setOWipMsgHandle(owner.getName(), oWipMsghdl);		
						recoveryProxy = new OptimizedWIPRecovery((Controller) owner, oWipMsghdl);
					} else {
						recoveryProxy = new NonOptimizedWIPRecovery((Controller) owner);
					}
					break;
				default :
					// On the default path the message driver interface serves as the recovery
					// proxy and also supplies the OWIP handle.
					idlController = new IDLController((Controller) owner);
					msgDrvInterface = new MsgDrvInterface((Controller) owner, agentProxyConsumer);
					recoveryProxy = (RecoveryProxy)msgDrvInterface;
					oWipMsghdl = ((MsgDrvInterface) recoveryProxy).getSessionHdl();
					
					break;
			}
		} catch (InterchangeExceptions err) {
			throw new TransportException(err.getExceptionObject());
		}
	}

	public OWIPMsgHandle getOWIPHandle() {
		return oWipMsghdl;
	}

	/**
	 * Notifies the transport that event flow for the agent can be started (for notification based transports, this means start producing new events
	 */
	public void initDone() {
		// Only transports 0 and 4 need an explicit start of event flow; for other transports this
		// method does nothing. Transport 0 relies on startAcceptConnections having created
		// msgDrvInterface.
		switch (deliveryTransport) {
			case 0 :
				msgDrvInterface.initDone();
				break;
			case 4 :
				((ServerPacketSyncDrvFormatter) clientProxy).initEventFlow();
				break;
		}
	}

	/**
	 * Returns the exported object for the delivery transport associated with this agent
	 * @return the exported object for the delivery transport associated with this agent
	 */

	public Object getDeliveryExportedObject() {
		Object delExpObj = null;
		if (config.isTraceEnabled())
			trace("Processing getDeliveryExportedObject");
		switch (deliveryTransport) {
			// Transports 1 and 4 export the IDL controller; every other transport exports the
			// message driver interface, which is null on 1 and 4.
			case 1 :
			case 4 :
				delExpObj = idlController;
				break;
			default :
				delExpObj = msgDrvInterface;
				break;
		}
		return delExpObj;
	}

	/**
	 * Returns the IDLController exported object for this agent, regardless of the delivery transport associated with this agent
	 * @return the IDLController exported object for this agent, regardless of the delivery transport associated with this agent
	 */

	public Object getAdminExportedObject() {
		if (config.isTraceEnabled())
			trace("Processing getAdminExportedObject");
		return idlController;
	}

	private void trace(String msg) {
		((Controller) owner).trace(msg);
	}

	/**
	 * Returns true only when the agent's transport equals the one this manager was built with.
	 */
	public boolean verifyAgentAndControllerDeliveryTransports(int deliveryTransport) {
		if (deliveryTransport == this.deliveryTransport) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isOWip() {
		return isOptimizedWIP;
	}
}
