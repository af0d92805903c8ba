package PrineVel.Messaging.IIOP;

import JalvoDor.Agent;
import JalvoDor.AppEnd;
import JalvoDor.AppEndConfig;

import PrineVel.BusinessObject;
import PrineVel.Connectors.ConnStatus;
import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxSecurityConfig;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.AccessRequestProxy;
import PrineVel.Messaging.CwConnectorSubInfo;
import PrineVel.Messaging.CwProperty;
import PrineVel.Messaging.DeliveryProxy;
import PrineVel.Messaging.MetaDataProxy;
import PrineVel.Messaging.ServerProxy;
import PrineVel.ResourceManagement.ResourceAllocationInfo;
import PrineVel.ResourceManagement.ResourceInfo;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;
import PrineVel.security.WBIcrypto.SecurityConstants;

import PrideTia.ConnectorPropsDef;
import PrideTia.ConnectorSubInfo;
import PrideTia.IConnAgent;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IEngine;
import PrideTia.IEngineSession;
import PrideTia.IResource;
import PrideTia.byteArrayHolder;

import Server.SecurityServices.LoginClient.SecureLoginUtility;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

public class IDLControllerProxy extends BaseIDLControllerProxy implements ServerProxy, DeliveryProxy, AccessRequestProxy, MetaDataProxy, Runnable 
{

	public final static String COPYRIGHT = "(C) Copyright Example Software 1997, 2004.";

	public final static int NOTCONNECTED = 0;
	public final static int CONNECTED = 1;

	protected final static int LOCAL_BIND_RETRY_INTERVAL = 2* 1000; // 2 seconds
	protected final static int BIND_RETRY_INTERVAL = 15 * 1000; // 15 seconds.

	protected int state = NOTCONNECTED;
	/**
	 * The thread used to establish the UI session.
	 */
	protected Thread initThread;
	private boolean stopInitThread = false;
	protected Agent owner;

	protected Object waitForeverSemaphore = new Object();

	/**
	 * Creates a proxy without an owner.
	 */
	public IDLControllerProxy()
	{
	} //IDLControllerProxy

	/**
	 * Creates a proxy owned by the given agent.
	 * @param owner    Agent who owns this proxy
	 */
	public IDLControllerProxy(Agent owner)
	{
		this.owner = owner;
		initThread = new Thread(this, "IDLControllerProxy");
	}

	/**
	 * Used to establish a Session to the IDL Interchange Interface, and get a reference
	 * to the controller, thus representing the controller.
	 **/

	public void run()
	{
		if (AppEndConfig.traceLevel >= 1)
		{
			trace("IDLControllerProxy thread started");
		}
		try
		{ // This inner try is needed for the thread stop to work correctly,
			// otherwise that exception is trapped by the general exception catching
			// logic below
			while (!stopInitThread)
			{
				try
				{
					if (getConnectedState() == NOTCONNECTED)
					{
						getController(); // Returns only after a successful connection;
						// otherwise it throws after repeated failures.
						if (AppEndConfig.traceLevel >= 1)
						{
							trace("Connected to connector controller successfully");
						}

						if (getConnectedState() == CONNECTED)
						{
							if (AppEndConfig.traceLevel >= 1)
							{
								trace("Connected to connector controller successfully");
							}
							owner.connectionEstablished();
						}
					}
				}
				catch (Exception e)
				{
				}
			}
		}
		catch (ThreadDeath td)
		{
		}
	}

	/**
	 * Binds to the Interchange server and obtains a reference to the connector
	 * controller, retrying after a pause when binding fails.
	 *
	 * @throws TransportException   If a reference to the controller could not be obtained
	 *             even after retrying multiple times
	 * @see				IDLControllerProxy#IDLControllerProxy()
	 **/
	protected void getController() throws TransportException
	{
		if (AppEndConfig.traceLevel >= 1)
		{
			trace("getController called");
		}
		int exceptionCount = 0;

		IEngine tie = null;
		String iGate = null;
		String ctrlName = null;

		iGate = AppEndConfig.getConfig().getConfigProp("InterchangeName");
		if (AppEndConfig.getConfig().isThisASlave())
		{
			ctrlName = AppEndConfig.getConfig().getConfigProp("MasterName");
		}
		else
		{
			ctrlName = AppEndConfig.getConfig().getConfigProp("ConnectorName");
		}

		while (true)
		{ //We will either break out of here when we get a good global name
			try
			{
				if (AppEndConfig.traceLevel >= 1)
				{
					trace("Binding to " + iGate);
				}
				IEngineSession engineSession = null;

				try
				{
					// try to get the new stub that supports security
					engineSession = (IEngineSession) CxCorbaConfig.cxBind("Session" + iGate, engineSessionHelperClass == null ? (engineSessionHelperClass = loadClass("PrideTia.IEngineSessionHelper")) : engineSessionHelperClass); //will throw a ICwServerNullException if gate not active, or other system exeption if gate not fully installed, or corba installed
				}
				catch (SystemException se)
				{
					// engineSession stays null; the engine is then bound directly below
				}

				if (engineSession == null)
				{
					tie = (IEngine) CxCorbaConfig.cxBind(iGate, engineHelperClass == null ? (engineHelperClass = loadClass("PrideTia.IEngineHelper")) : engineHelperClass); //will throw a ICwServerNullException if gate not active, or other system exeption if gate not fully installed, or corba installed
				}
				else
				{
					tie = authenticateAdapter(engineSession); // authenticate the adapter based upon config

				}

				// IgetConnController may throw ICxServerError, caught below.
				connectorController = tie.IgetConnController(ctrlName).IgetIdlController();

				setConnectedState(CONNECTED);
				// we successfully bound and got the object, return
				return;
			}
			catch (ICwServerNullException e)
			{ //Any minute now silly....we almost got the gate
				exceptionCount++;
				CxExceptionObject CxEx = CxContext.msgs.generateMsg(17001, 2 /*SEV_ERROR*/ , iGate, e.toString()); //'gate not active'
				//send it out:
				trace(CxEx.getFormattedMsg());

				if (exceptionCount > 3) //Flag us a dinosaur
				{
					throw new TransportException(CxEx);
				}
				//NOT out of chances give it a rest		
			}
			catch (SystemException e)
			{
				exceptionCount++;
				CxExceptionObject CxEx = CxContext.msgs.generateMsg(17001, 2 /*SEV_ERROR*/ , iGate, e.toString()); //'gate not active'
				//send it out:
				trace(CxEx.getFormattedMsg());

				if (exceptionCount > 3) //Flag us a dinosaur
				{
					throw new TransportException(CxEx);
				}
				//NOT out of chances give it a rest		
			}
			catch (ICxServerError e)
			{ //We got iGate but may not have the controller....
				exceptionCount++;
				CxExceptionObject CxEx = CxContext.msgs.generateMsg(17021, 2 /*SEV_ERROR*/ , ctrlName, e.toString()); //'no such controller'
				//send it out:
				trace(CxEx.getFormattedMsg());

				if (exceptionCount > 3) //Flag us a dinosaur
				{
					throw new TransportException(CxEx);
				}
			}
			//NOT out of chances give it a rest		

			// sleep before retrying
			try
			{
				Thread.sleep(BIND_RETRY_INTERVAL); //Sleep it off
			}
			catch (InterruptedException ie)
			{
			}
		} //while true
	} //getController

	/**
	 * This function is used to authenticate the adapter.
	 * @param tieEngineSession the unauthenticated engine session stub
	 * @return The authenticated engine stub
	 * @throws TransportException if something goes wrong in authentication or upgrading stub to support security.
	 */
	private IEngine authenticateAdapter(IEngineSession tieEngineSession) throws TransportException
	{
		// get the user to authenticate
		// if no user is config'd then use guest user as default
		// overall flow would like:
		// -get config
		//-authenticate
		//-set up an IEnginePtr

		//get user-name and password
		CxSecurityConfig config = CxContext.config.getSecurityConfig();
		String sUser = config.get(SecurityConstants.adapterUser);
		String sPassword = config.get(SecurityConstants.adapterUserPassword);
		if ((sUser == null) || (sUser.trim().length() == 0))
		{
			sUser = SecurityConstants.guestUser;
			sPassword = SecurityConstants.guestUserPwd;
		}

		IEngine tieEngine;
		try
		{
			Properties authenticationInfo = new Properties();
			authenticationInfo.put("username", sUser);
			authenticationInfo.put("password", sPassword);
			tieEngine = SecureLoginUtility.login(tieEngineSession, authenticationInfo);
		} catch (ICxServerError e) // if authentication fails
		{
			throw new TransportException(CxContext.msgs.generateMsg(81143, 6, sUser, e.toString()));
		}
		return tieEngine;
	}
	/**
	 *Returns a flag indicating whether this proxy is actively connected,
	 * or whether it is in NOTCONNECTED state.
	 */
	synchronized public int getConnectedState()
	{
		return state;
	}

	/**
	 *Sets the flag indicating the proxy's connected state
	 */
	synchronized protected void setConnectedState(int newState)
	{
		state = newState;
	}

	/**
	 * Logs the messages passed in to the Interchange Log
	 * @param szMsg   the messge to log
	 * @throws TransportException An unrecoverable exception has occurred
	 */

	public void logMsg(String szMsg, int msgSeverity) throws TransportException
	{
		if (AppEndConfig.traceLevel >= 1)
			trace("Entering logMsgWithSeverity");
		if (getConnectedState() == NOTCONNECTED)
		{
			if (AppEndConfig.traceLevel >= 1)
				trace("logMsg: Not connected");
			return;
		}
		try
		{
			connectorController.IlogMsgWithSeverity(szMsg, msgSeverity);
		}
		catch (SystemException sysex)
		{
			if (AppEndConfig.traceLevel >= 1)
				trace("IDL error encountered when processing logMsg: " + sysex.toString());
			setConnectedState(NOTCONNECTED);
			throw new TransportException(CxContext.msgs.generateMsg(9047, 6, "logMsg", szMsg, sysex.toString()));
		}
	} //logMsg

	/**
	 * Delivers the the serialized Business Object to Interchange
	 * @param bizObjStr   the business object stringified
	 * @throws TransportException An unrecoverable exception has occurred
	 */
	public int deliverBusObj(String bizObjStr) throws TransportException
	{

		if (AppEndConfig.traceLevel >= 1)
		{
			trace("Entering deliverBusObj");
		}
		int returnValue = -1;
		if (getConnectedState() == NOTCONNECTED)
		{
			if (AppEndConfig.traceLevel >= 1)
			{
				trace("deliverBusObj: Not connected");
			}
			return -1;
		}
		try
		{
			connectorController.IdeliverBusObj(bizObjStr.getBytes("UTF8"), "SubscriptionDelivery");
			returnValue = 0; //SUCCESS!
		}
		catch (java.io.UnsupportedEncodingException e)
		{
			CxContext.log.logMsg(e.getMessage());
			returnValue = -1;
		}
		catch (SystemException sysex)
		{
			if (AppEndConfig.traceLevel >= 1)
				trace("IDL error encoutered while processing deliverBusObj: " + sysex.toString());
			setConnectedState(NOTCONNECTED);
			throw new TransportException(CxContext.msgs.generateMsg(9047, 6, "DeliverBusObj", bizObjStr, sysex.toString()));
		}

		return (returnValue);

	} //deliverBusObj

	/**
	 * Delivers the the business object to Interchange
	 * @param bizObj   the business object
	 * @throws TransportException An unrecoverable exception has occurred
        * @return int
	 */
	public int deliverBusObj(BusinessObject bizObj, int check) throws TransportException
	{
		return (deliverBusObj(bizObj.toStringMessage().toString()));
	} //deliverBusObj

	public void consumeSync(String subscriptionName, BusinessObject bizObj, ReturnStatusDescriptor returnDescriptor) throws TransportException
	{
		if (AppEndConfig.traceLevel >= 1)
		{
			trace("consumeSync");
		}

		if (getConnectedState() == NOTCONNECTED)
		{
			returnDescriptor.setStatus(-1);
			if (AppEndConfig.traceLevel >= 1)
			{
				trace("consumeSync: Not connected");
			}
			return;
		}
		returnDescriptor.setStatus(0);
		returnDescriptor.setErrorString("");

		String subName = subscriptionName;
		String bizObjString = bizObj.toStringMessage().toString();

		byteArrayHolder bizObjBytesHolder;
		try
		{
			bizObjBytesHolder = new byteArrayHolder(bizObjString.getBytes("UTF8"));
		}
		catch (UnsupportedEncodingException e)
		{
			returnDescriptor.setStatus(-1);
			returnDescriptor.setErrorString(e.toString());
			throw new TransportException(CxContext.msgs.generateMsg(9047, 6, "consumeSync", subName + "." + bizObjString, e.toString()));
		}

		StringHolder stringHolder = new StringHolder(returnDescriptor.toStringMessage().toString());
		try
		{
			connectorController.IconsumeSync(subName, bizObjBytesHolder, stringHolder);
		}
		catch (SystemException sysex)
		{
			if (AppEndConfig.traceLevel >= 1)
			{
				trace("IDL error processing consumeSync: " + sysex.toString());
			}
			setConnectedState(NOTCONNECTED);
			returnDescriptor.setStatus(-1);
			returnDescriptor.setErrorString(sysex.toString());
			throw new TransportException(CxContext.msgs.generateMsg(9047, 6, "consumeSync", subName + "." + bizObjString, sysex.toString()));
		}
		StringMessage resultBizObj;
		try
		{
			resultBizObj = new StringMessage(new String(bizObjBytesHolder.value, "UTF8"), true);
		}
		catch (UnsupportedEncodingException e)
		{
			returnDescriptor.setStatus(-1);
			returnDescriptor.setErrorString(e.toString());
			throw new TransportException(CxContext.msgs.generateMsg(9047, 6, "consumeSync", subName + "." + bizObjString, e.toString()));
		}

		try
		{
			StringMessage strMsg = new StringMessage(stringHolder.value, "\u0004");
			ReturnStatusDescriptor inRetStatus = new ReturnStatusDescriptor(strMsg);
			returnDescriptor.setStatus(inRetStatus.getStatus());
			returnDescriptor.setErrorString(inRetStatus.getErrorString());
			BusinessObject resultBO = new BusinessObject(resultBizObj);
			resultBO.copy(bizObj);
		}
		catch (Exception e1)
		{
			if (AppEndConfig.traceLevel >= 1)
			{
				trace("Malformed business object string: " + resultBizObj);
			}
			returnDescriptor.setStatus(-1);
			returnDescriptor.setErrorString(e1.toString());
		}
	}

	/**
	 *Tells Interchange to set the ClientDomain state to the passed in value
	 * @param clientDomainState   the value to set the ClientDomain state to
	 * @throws TransportException An unrecoverable exception has occurred
	 */
	public void setClientDomainState(int clientDomainState) throws TransportException
	{
		if (AppEndConfig.traceLevel >= 1)
			trace("setClientDomainState");
		if (connectorController == null)
			throw new TransportException(CxContext.msgs.generateMsg(9046, 6, "setClientDomainState", ConnStatus.getStatusString(clientDomainState)));
		try
		{
			connectorController.IsetAgentDomainState(clientDomainState);
		}
		catch (SystemException sysex)
		{
			setConnectedState(NOTCONNECTED);
			throw new TransportException(CxContext.msgs.generateMsg(9047, 6, "setClientDomainState", ConnStatus.getStatusString(clientDomainState), sysex.toString()));
		}
		catch (java.lang.NullPointerException NPEx)
		{
			setConnectedState(NOTCONNECTED);
			throw new TransportException(CxContext.msgs.generateMsg(9047, 6, "setClientDomainState", ConnStatus.getStatusString(clientDomainState), NPEx.toString()));
		}
	} //setClientDomainState

	/**
	 *Tells Interchange to set the AppDomain state to the passed in value
	 * @param appDomainState   the value to set the AppDomain state to
	 * @throws TransportException An unrecoverable exception has occurred
	 */
	public void setAppDomainState(int appDomainState) throws TransportException
	{
		if (AppEndConfig.traceLevel >= 1)
			trace("setAppDomainState");
		if (connectorController == null)
			throw new TransportException(CxContext.msgs.generateMsg(9046, 6, "setAppDomainState", ConnStatus.getStatusString(appDomainState)));
		try
		{
			connectorController.IsetAppDomainState(appDomainState);
		}
		catch (SystemException sysex)
		{
			setConnectedState(NOTCONNECTED);
			throw new TransportException(CxContext.msgs.generateMsg(9047, 6, "setAppDomainState", ConnStatus.getStatusString(appDomainState), sysex.toString()));
		}
		catch (java.lang.NullPointerException NPEx)
		{
			setConnectedState(NOTCONNECTED);
			throw new TransportException(CxContext.msgs.generateMsg(9047, 6, "setAppomainState", ConnStatus.getStatusString(appDomainState), NPEx.toString()));
		}
	} //setAppDomainState

	protected void trace(String msg)
	{

		if (owner == null)
		{
			CxContext.log.logMsg(3, AppEnd.getTheEnd().getConnectorName(), msg);
		}
		else
			owner.trace(msg);
	}

	public String[] getCollabNames() throws TransportException
	{
		if (AppEndConfig.traceLevel >= 1)
			trace("getCollabNames");
		if (connectorController == null)
			throw new TransportException(CxContext.msgs.generateMsg(9046, 6, "getCollabNames", "none"));
		try
		{
			return connectorController.IgetCollabNames();
		}
		catch (SystemException sysex)
		{
			if (AppEndConfig.traceLevel >= 1)
				trace("IDL error processing getCollabNames: " + sysex.toString());
			setConnectedState(NOTCONNECTED);
			throw new TransportException(CxContext.msgs.generateMsg(9047, 6, "getCollabNames", "none", sysex.toString()));
		}
	} //getCollabNames

	/**
	 * Issues a blocking call on the controller and exits when either the controller exits or the connection breaks
	 */
	public void maintainConnection(int pingInterval)
	{
		boolean ok = false;
		boolean trace = true;

		String iGate = AppEndConfig.getConfig().getConfigProp("InterchangeName");
		String agentObjectName = iGate + owner.getName() + "Agent";
		while (!ok)
		{
			try
			{

				IConnAgent iconnagnt = (IConnAgent) CxCorbaConfig.cxBind(agentObjectName, connAgentHelperClass == null ? (connAgentHelperClass = loadClass("PrideTia.IConnAgentHelper")) : connAgentHelperClass);
				ok = true;
			}
			catch (SystemException e)
			{
				if (trace == true)
				{
					logMyMsg((CxContext.msgs.generateMsg(17126, 4, agentObjectName, null)).getFormattedMsg(), 4);
					trace = false;
				}

				ok = false;

				if (AppEndConfig.traceLevel >= 1)
				{
					trace("IDLControllerProxy waitforControllerExit:  Waiting for AgentServer to be activated ");
				}
				try
				{
					Thread.sleep(LOCAL_BIND_RETRY_INTERVAL);
				}
				catch (InterruptedException ie)
				{
				}
			}
		}
		if (AppEndConfig.traceLevel >= 1)
		{
			trace("Successfully pinged the local exported object. Calling ImaintainControllerConnection");
		}
		try
		{
			while (true)
			{
				connectorController.ImaintainControllerConnection(pingInterval);
			}
		}
		catch (NO_IMPLEMENT noImpl)
		{
			if (AppEndConfig.traceLevel >= 1)
				trace("waitForControllerExit: Controller " + owner.getName() + " Exited");
			if (this instanceof IDLMasterControllerProxy)
			{
				System.exit(0);
			}
		}
		catch (SystemException sysex)
		{
			if (AppEndConfig.traceLevel >= 1)
				trace("waitForControllerExit: IDL error processing waitforControllerExit: " + sysex.toString());
		}
		catch (ICxServerError ipe)
		{
			if (ipe.IerrorNumber == -1)
			{
				logMyMsg(ipe.IerrorMessage, 4);
				System.exit(-1);
			}
			if (AppEndConfig.traceLevel >= 1)
				trace("waitForControllerExit: Restarting the controller-agent handshake. " + ipe.toString());
		}

		setConnectedState(NOTCONNECTED);

		if (AppEndConfig.traceLevel >= 1)
			trace("Informing owner that the connection has been dropped");
		owner.connectionDropped();
		synchronized (waitForeverSemaphore)
		{
			if (AppEndConfig.traceLevel >= 1)
			{
				trace("Waking up the controller corba thread to return");
			}
			waitForeverSemaphore.notify();
		}
	}

	/**
	 * Starts the thread that establishes the connection to Interchange,
	 * unless it is already running.
	 * @throws TransportException An unrecoverable exception has occurred
	 */
	public void createSession() throws TransportException
	{
		if (initThread == null && stopInitThread)
		{
			stopInitThread = false;
			initThread = new Thread(this, "IDLControllerProxy");
		}
		if (!initThread.isAlive())
			initThread.start();
		return;
	}
	/**
	 * Stops the connection thread if it is running and wakes up a thread
	 * waiting in maintainAgentConnection.
	 */
	public void stopSession() throws TransportException
	{
		if (initThread != null && initThread.isAlive())
		{
			stopInitThread = true;

			Thread theThread = initThread;
			initThread = null;
			theThread.interrupt();
		}
		synchronized (waitForeverSemaphore)
		{
			waitForeverSemaphore.notify();
		}
	}

	/**
	 * Brings connection to Interchange up
	 */
	public void connect() throws TransportException
	{
		getController();
	} //connect

	/**
	 * Disconnects the proxy to the Interchange
	 */
	public void disconnect() throws TransportException
	{
		connectorController = null;
	}

	/**
	 * Get all the subscriptions in the interchange
	 * @return subscriptionInfo
	 */
	public CwConnectorSubInfo[] getAllSubscriptions() throws TransportException
	{
		if (getConnectedState() == NOTCONNECTED)
		{
			if (AppEndConfig.traceLevel >= 1)
			{
				trace("getAllSubscriptions: Not connected");
			}
			return null;
		}
		ConnectorSubInfo subInfoArray[] = null;
		try
		{
			subInfoArray = connectorController.IgetAllSubscriptions();
		}
		catch (SystemException sysex)
		{
			setConnectedState(NOTCONNECTED);
			throw new TransportException(CxContext.msgs.generateMsg(9047, 6, "getAllSubscriptions", "none", sysex.toString()));
		}

		if (subInfoArray == null)
			return null;
		CwConnectorSubInfo returnInfo[] = new CwConnectorSubInfo[subInfoArray.length];
		for (int i = 0; i < subInfoArray.length; i++)
		{
			returnInfo[i] = new CwConnectorSubInfo(1, subInfoArray[i]);
		}
		return returnInfo;
	} //getAllSubscriptions

	public String getAllProperties(String filter) throws TransportException
	{
		if (getConnectedState() == NOTCONNECTED)
		{
			if (AppEndConfig.traceLevel >= 1)
			{
				trace("getAllProperties: Not connected");
			}
			return null;
		}
		try
		{
			return (connectorController.IgetAllProperties(filter));
		}
		catch (ICwServerException cwsex)
		{
			trace("IDL error processing getAllProperties: " + cwsex.toString());
			throw new TransportException(CxContext.msgs.generateMsg(9046, 6, "getAllProperties", "none", cwsex.IerrorMessage));
		}
		catch (SystemException sysex)
		{
			trace("IDL error processing getAllProperties: " + sysex.toString());
			throw new TransportException(CxContext.msgs.generateMsg(9046, 6, "getAllProperties", "none", sysex.toString()));
		}
	} //getAllProperties

	public String[] getAllBusObjSpecs() throws TransportException
	{
		if (getConnectedState() == NOTCONNECTED)
		{
			if (AppEndConfig.traceLevel >= 1)
			{
				trace("getAllBusObjSpecs: Not connected");
			}
			return null;
		}
		try
		{
			return (connectorController.IgetAllSerializedSpecs());

		}
		catch (SystemException sysex)
		{
			trace("IDL error processing getbusObjSpecNames: " + sysex.toString());
			CxExceptionObject retExc = CxContext.msgs.generateMsg(9046, 8, "IgetAllSerializesSpecs", "none", sysex.toString());
			retExc.setExceptionStackString(sysex);
			throw new TransportException(retExc);
		}
		catch (ICwServerNullException  ipe)
		{
			trace("IDL error processing getbusObjSpecNames: " + ipe.toString());
			CxExceptionObject retExc = CxContext.msgs.generateMsg(9046, 8, "IgetAllSerializesSpecs", "none", ipe.toString());
			retExc.setExceptionStackString(ipe);
			throw new TransportException(retExc);
		}
		catch (ICwServerException  ipe)
		{
			trace("IDL error processing getbusObjSpecNames: " + ipe.toString());
			CxExceptionObject retExc = CxContext.msgs.generateMsg(9046, 8, "IgetAllSerializesSpecs", "none", ipe.toString());
			retExc.setExceptionStackString(ipe);
			throw new TransportException(retExc);
		}
	} //getAllBusObjSpecs

	public CwProperty[] getDeltaSupportForAgentBOs() throws TransportException
	{
		if (getConnectedState() == NOTCONNECTED)
		{
			trace("getDeltaSupportForAgentBOs: Not connected");
			return null;
		}

		ConnectorPropsDef[] pTmp = null;
		int len = 0;

		try
		{
			pTmp = connectorController.IgetDeltaSupportForAgentBOs();
		}
		catch (SystemException sysex)
		{
			trace("IDL error processing getAlldeltasupportedProperties: " + sysex.toString());
			CxExceptionObject retExc = CxContext.msgs.generateMsg(9046, 8, "IgetDeltaSupportProperties", "none", sysex.toString());
			retExc.setExceptionStackString(sysex);
			throw new TransportException(retExc);
		}

		if (pTmp == null)
			return null;

		len = pTmp.length;

		CwProperty[] propertys = new CwProperty[len];

		for (int index = 0; index < len; ++index)
		{
			propertys[index] = new CwProperty(1, pTmp[index]);
		}

		return propertys;
	} //getDeltaSupportForAgentBOs

	public ResourceInfo[] getAllResourceInfo() throws TransportException
	{
		if (getConnectedState() == NOTCONNECTED)
		{
			throw new TransportException(CxContext.msgs.generateMsg(9046, 6, "getAllResourceInfo", "none"));
		}

		ResourceInfo[] retVal = null;
		IResource[] resources = null;
		try
		{
			resources = connectorController.IgetAllResourceInfo();
			int max = resources.length;
			retVal = new ResourceInfo[max];
			for (int count = 0; count < max; count++)
			{
				int allocMax = resources[count].allocArray.length;
				ResourceAllocationInfo[] allocArray = new ResourceAllocationInfo[allocMax];
				for (int allocCount = 0; allocCount < allocMax; allocCount++)
				{
					allocArray[allocCount] = new ResourceAllocationInfo(resources[count].allocArray[allocCount].resourceClassName, resources[count].allocArray[allocCount].resourceTag, resources[count].allocArray[allocCount].minAllocValue, resources[count].allocArray[allocCount].maxAllocValue);
				}
				retVal[count] = new ResourceInfo(resources[count].resourceName, resources[count].resourceValue, allocArray);
			}
		}
		catch (ICwServerException e)
		{
			throw new TransportException(CxContext.msgs.generateMsg(9046, 6, "getAllResourceInfo", "none", e.toString()));
		}
		return retVal;
	}

	protected void logMyMsg(String msg, int severity)
	{
		if (owner != null)
		{
			owner.logMsg(msg, severity);
		}
	}

	/**
	 * Blocks until woken up or until 60 seconds have passed.
	 */
	public void maintainAgentConnection()
	{

		synchronized (waitForeverSemaphore)
		{
			try
			{
				waitForeverSemaphore.wait(60000);
			}
			catch (InterruptedException e)
			{
			}
		}
	}

	/**
	 *perform Handshake with application to determine whether there is a privacy agreement in place
	 *@return String - always the string "Succeed"
	 */
	public String privacyHandShake() throws TransportException
	{
		return "Succeed";
	}

	/**
	 * Get all the dynamic configuration
	 * @return the configuration returned by the controller, or null when not connected
	 */
	public String getAllConfiguration() throws TransportException
	{
		if (getConnectedState() == NOTCONNECTED)
		{
			if (AppEndConfig.traceLevel >= 1)
			{
				trace("getAllConfiguration: Not connected");
			}
			return null;
		}

		try
		{
			return (connectorController.IgetAllConfiguration());
		}
		catch (ICwServerException cwsex)
		{
			trace("IDL error processing getAllConfiguration: " + cwsex.toString());
			throw new TransportException(CxContext.msgs.generateMsg(9046, 6, "getAllConfiguration", "none", cwsex.IerrorMessage));
		}
		catch (SystemException sysex)
		{
			trace("IDL error processing getAllConfiguration: " + sysex.toString());
			throw new TransportException(CxContext.msgs.generateMsg(9046, 6, "getAllConfiguration", "none", sysex.toString()));
		}

	} //getAllConfiguration

    static Class engineSessionHelperClass;
    static Class engineHelperClass;
    static Class connAgentHelperClass;


    static Class loadClass(String className)
    {
	try
	{
	    return Class.forName(className);
	}
	catch (java.lang.ClassNotFoundException e)
	{
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }


} //class IDLControllerProxy
