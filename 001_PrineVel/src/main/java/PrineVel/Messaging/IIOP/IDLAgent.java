/*
 * Serves the controller's remote calls to a connector agent: each I-method forwards to the wrapped
 * Agent and converts the result or failure into IDL types, mostly ICwServerException or holder
 * values. Business objects arrive as UTF-8 bytes, are decoded into a StringBucket for DoVerbFor,
 * and the possibly changed bucket is encoded back into the same holder along with a status string.
 * Many methods cast the agent to AgentBusinessObjectManager or its config to AppEndConfig. Master
 * and slave queries check the config role first. startExporting registers this servant with the
 * root POA, while helper objects get fresh servants and references per call.
 */
package PrineVel.Messaging.IIOP;

import JalvoDor.ActionFailedException;
import JalvoDor.Agent;
import JalvoDor.AgentBusinessObjectManager;
import JalvoDor.AgentMasterException;
import JalvoDor.AgentRequestDispatcher;
import JalvoDor.AgentSlaveConnection;
import JalvoDor.AgentSlavePool;
import JalvoDor.AppEnd;
import JalvoDor.AppEndConfig;
import JalvoDor.StringBucket;

import Connector.IdlControllerWrapper;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.CxListBuffer;
import PrineVel.CxPointer;
import PrineVel.CxProperty;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.ClientTransportManager;
import PrineVel.Messaging.CwConnectorMonitorInfo;
import PrineVel.Messaging.ServerProxy;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;
import PrineVel.XMLServices.CxPropertyXMLDocHandler;

import PrideTia.AgentSubInfo;
import PrideTia.IConnAgentApplicationSession;
import PrideTia.IConnAgentApplicationSessionHelper;
import PrideTia.IConnAgentPOA;
import PrideTia.IControllerWrapper;
import PrideTia.IControllerWrapperHelper;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.byteArrayHolder;
import PrideTia.listByteArrayHolder;
import PrideTia.perfMonitorInfo;

import GalnoBex.ItIProcessTestDriver;
import GalnoBex.ItIProcessTestDriverHelper;

import Tests_genericProcessDriver.ProcessTestDriver;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class IDLAgent extends IConnAgentPOA
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";
	/**
	 * Null when the two-argument constructor is used; only trace checks for null, and every other
	 * method dereferences it.
	 */
	private Agent theAgent = null;
	public IDLAgentServer owner;

    IDLAgent(String connectorName, Agent agent, IDLAgentServer ias) {
		owner = ias;
		theAgent = agent;
		// Tracing goes through the agent, so with a null agent nothing is written.
		if (AppEndConfig.traceLevel >= 1) trace("IDLAgent constructor");
    }

	IDLAgent(String connectorName, IDLAgentServer ias) {
		this(connectorName, null, ias);
	}

	public void IinitDone(int sync_state)
	{
		if (AppEndConfig.traceLevel >= 1) trace("IinitDone");
		// The sync state is forwarded unchanged.
		theAgent.initDone(sync_state);
	}


    /** Suspend the Connector Agent */
    public void Isuspend()
    {
		if (AppEndConfig.traceLevel >= 1) trace("Isuspend");
		theAgent.suspend();
    }

	public void testAlive() {
	}

	/** Resume the Connector Agent if suspended (state 8), otherwise activate it */
    public void Iresume()
    {
		if (AppEndConfig.traceLevel >= 1) trace("Iresume");
		// Connection state 8 takes the resume path and any other state activates; Iactivate uses
		// the same rule, so the two calls behave alike.
		if (theAgent.getConnState() == 8) {
			theAgent.resume();
		}
		else {
			theAgent.activate();
		}
	}

	/** Deactivate the Connector Agent */
    public void Ideactivate()
    {
		if (AppEndConfig.traceLevel >= 1) trace("Ideactivate");
		theAgent.deactivate();
    }

    /** ShutDown the Connector Agent */
    public void IshutdownImmediate()
    {
		if (AppEndConfig.traceLevel >= 1) trace("IshutdownImmediate");
		// If shutdown fails, the whole process exits with status -1 after an optional trace,
		// unlike Iterminate, which reports the failure to the caller.
		try {
			theAgent.shutDown();
		}
		catch (ActionFailedException afe) {
			if (AppEndConfig.traceLevel >= 1) trace("IshutdownImmediate - exception " + afe.toString());
			System.exit(-1);
		}
	}

    /** Activate the Connector Agent (resumes it if suspended) */
    public void Iactivate()
    {
		if (AppEndConfig.traceLevel >= 1) trace("Iactivate");
		if (theAgent.getConnState() == 8) {
			theAgent.resume();
		}
		else {
			theAgent.activate();
		}
    }


    /** Does nothing. */
    public void IpostNewSubBOSpec(String busObObdSpec)
    {
    }

   	/** Tells the Agent to post a new subscription */
    public void IpostNewSub(String connectorNameRelatedTo, String appSpecificInfo, int controllerid)
    {
		if (AppEndConfig.traceLevel >= 1) trace("IpostNewSub");
		// The controller id is passed through so the agent can tie the subscription to the
		// requesting controller.
		theAgent.SubscribeTo(connectorNameRelatedTo, appSpecificInfo, controllerid);
    }

	public void IpostUpdateSub(String connectorNameRelatedTo, String appSpecificInfo, int controllerid, int eventPriority) {
		if (AppEndConfig.traceLevel >= 1) trace("IpostUpdateSub " + connectorNameRelatedTo + '.' + appSpecificInfo);
		theAgent.updateSubscription(connectorNameRelatedTo, appSpecificInfo, controllerid, eventPriority);
	}

    /** Cancel an existing subscription */
    public void IcancelSub(String connectorName, String agentObj, String subKey)
    {
		if (AppEndConfig.traceLevel >= 1) trace("IcancelSub");
		theAgent.CancelSub(connectorName, agentObj, subKey);
    }

	/** Post a data message to the Agent and check the status */
    public int IpostBusObj(	byteArrayHolder b_obj, String subID, boolean wait_response,
                        String cookie, StringHolder status  ) {
		if (AppEndConfig.traceLevel >= 1) trace("IpostBusObj");

		// The caller's incoming status string seeds the descriptor; a version-format error logs
		// and returns -1 with both holders untouched.
		StringMessage mess = new StringMessage(status.value);
		ReturnStatusDescriptor rsd = null;
		try {
			rsd = new ReturnStatusDescriptor(mess);
		} catch (SerializationVersionFormatException e) {
			CxContext.log.logMsg(e.getMessage());
			return -1;
		}

		// convert the bytes we got to a string bucket
        StringBucket bob = null;
        try {
			// The request bytes are decoded as UTF-8 text; a decoding failure returns -1 before
			// the agent sees anything.
			bob = new StringBucket(new String(b_obj.value, "UTF8"));
		}
		catch (UnsupportedEncodingException e) {
			CxContext.log.logMsg(e.getMessage());
			return -1;
		}
		// The holder is emptied before DoVerbFor so the request bytes can be collected while the
		// verb runs; it is refilled afterwards from bob.content, which DoVerbFor may have
		// replaced.
		b_obj.value = null;  // hint to the GC

        //call do verb for
        int rc = theAgent.DoVerbFor(bob, subID, wait_response, cookie, rsd);

		// convert the bucket we got back to byte array
		try {
			b_obj.value = bob.content.getBytes("UTF8");
		}
		catch (UnsupportedEncodingException e) {
			CxContext.log.logMsg(e.getMessage());
			return -1;
		}

		// set RSD return code & status
		rsd.setStatus(rc);
		// The verb's return code is stored in the descriptor and serialized back into the status
		// holder, so the caller gets rc twice: as the return value and inside the status string.
		status.value = rsd.toStringMessage().toString();

		// hint to gc
		bob.content = null;
		rsd = null;
		bob = null;

		return rc;


    }

	/**
	 * List variant of IpostBusObj: each array element is a separate UTF-8 chunk, appended in order
	 * to one CxListBuffer, and the reply comes back as a list in the same way.
	 */
	public int InewpostBusObj(	listByteArrayHolder bol_obj, String subID, boolean wait_response,
                        String cookie, StringHolder status  ) {
    	byte[][] bol = null;
		if (AppEndConfig.traceLevel >= 1) trace("InewpostBusObj");
		StringMessage mess = new StringMessage(status.value);
		ReturnStatusDescriptor rsd = null;
		try {
			rsd = new ReturnStatusDescriptor(mess);
		} catch (SerializationVersionFormatException e) {
			CxContext.log.logMsg(e.getMessage());
			return -1;
		}

        // convert the bol we got to a string list buffer
        StringBucket bob = null;
        try {
			bol = bol_obj.value;

			CxListBuffer buffer = new CxListBuffer();
			String s = null;
			for (int i = 0; i < bol.length; i++) {
				s = new String(bol[i], "UTF8");
				// Each chunk is nulled right after decoding to free memory as the loop advances;
				// if decoding fails partway, the caller's array already has leading nulls when -1
				// is returned.
				bol[i] = null; // allow gc to collect this guy
				buffer.append(s);
				s = null;
			}
			bol = null;
			bob = new StringBucket(buffer);
			buffer = null;

		}
		catch (UnsupportedEncodingException e) {
			CxContext.log.logMsg(e.getMessage());
			return -1;
		}
		bol_obj.value = null;  // hint to the GC

        //call do verb for
        int rc = theAgent.DoVerbFor(bob, subID, wait_response, cookie, rsd);

		// convert the bucket we got back to a list of byte arrays
		try {
			// The reply is read from content_list, not content; getByteList places an ArrayList of
			// byte arrays in cp.value.
			CxListBuffer buffer = bob.content_list;
			CxPointer cp = new CxPointer();
 			bob.content = null;
 			bob.content_list = null;
			buffer.getByteList(cp,"UTF8");
			ArrayList array_list = (ArrayList)cp.value;
			cp.value = null;
			byte arr[][] = new byte[array_list.size()][];
			for (int i = 0; i < arr.length; i++) {
				// remove(0) drains the list from the front, so arr keeps the reply order and the
				// list ends empty.
				arr[i] = (byte[])array_list.remove(0);
			}

			bol_obj.value = arr;
			arr = null;
			cp = null;

		}
		catch (UnsupportedEncodingException e) {
			CxContext.log.logMsg(e.getMessage());
			return -1;
		}

		// set RSD return code & status
		rsd.setStatus(rc);
		status.value = rsd.toStringMessage().toString();

		// hint to gc
		bob.content = null;
		bob.content_list = null;
		rsd = null;
		bob = null;

		return rc;


    }

	/** Get the state of the Agent */
    public void IgetStatus(IntHolder a_connStateHolder, IntHolder a_appStateHolder)
    {
		// Both states are filled in a single call, and nothing is traced here.
		a_connStateHolder.value = theAgent.getConnState();
		a_appStateHolder.value = theAgent.getAppState();
    }

	/** Allows the controller to request termination of the Agent. */
    public void Iterminate() throws ICwServerException
    {
		try {
			theAgent.shutDown();
		}
		catch (ActionFailedException afe) {
			// The agent's own message number is kept, while the remaining codes are fixed values.
			throw new ICwServerException(afe.getMessage(), afe.getExceptionObject().getMsgNumber(), 2, 0);
		}
	}

	public IConnAgentApplicationSession IgetApplicationSession() {
		IConnAgentApplicationSession new_app_session = null;

		// create the appSession servant
		IdlConnAgentApplicationSession applicationSession = new IdlConnAgentApplicationSession(theAgent);

		try {
			// Each call makes a new servant and reference; if the POA refuses, the error is logged
			// and null is returned to the caller.
			new_app_session = IConnAgentApplicationSessionHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(applicationSession));
		}
		catch(ServantNotActive ex) {
			CxContext.log.logMsg(ex.getMessage());
		}
		catch(WrongPolicy ex) {
			CxContext.log.logMsg(ex.getMessage());
		}
		return new_app_session;
	}

	/**
	* Update a property in the Connector configuration repository.
	* @param key_name The full path name of the property.
	* @param new_value The new value for the property.
	*/
	public void IupdateConfigProp(String key_name, String new_value) {
		((AppEndConfig)theAgent.getConfig()).updateConfigProp(key_name, new_value);
	}

	/**
	 * A parse failure is only logged, and the property is left as it is.
	 */
	public void IupdateConfigProperty(String key_name, String xmlProperty) {
		CxPropertyXMLDocHandler ph = new CxPropertyXMLDocHandler();
		CxProperty new_value = null;
		try {
			// Any parse error logs and returns early, so updateConfigProp is never reached with a
			// null property.
			new_value = ph.xmlString2Property(xmlProperty);
		}
		catch (Exception e) {
			CxContext.log.logMsg(e.getMessage());
			return;
		}
		((AppEndConfig)theAgent.getConfig()).updateConfigProp(key_name, new_value);
	}

	/**
	* Retrieve a property from the Connector configuration repository.
	* @param key_name The full path name of the property.
	* @return The property's value as a String, or an empty string if it is not set.
	*/
	public String IgetConfigProp(String key_name) {
		String prop_value = ((AppEndConfig)theAgent.getConfig()).getConfigProp(key_name);
		if (prop_value == null) {
			// A missing property is returned as "" because IDL strings cannot carry null.
			return "";
		}
		else {
			return prop_value;
		}
	}

	/**
	* Delete a property in the Connector configuration repository.
	* @param key_name The full path name of the property.
	*/
	public void IdeleteConfigProp(String key_name) {
		((AppEndConfig)theAgent.getConfig()).deleteConfigProp(key_name);
	}

	public void ImaintainAgentConnection() throws ICwServerException {

		// This assumes the agent's transport manager is a ClientTransportManager; a
		// TransportException is passed on with only its message and zeroed codes.
		ClientTransportManager ctm = (ClientTransportManager)theAgent.getTransportManager();
		ServerProxy server = ctm.getServerProxy();
		try {
			server.maintainAgentConnection();
		}
		catch(TransportException ex) {
			throw new ICwServerException(ex.getMessage(), 0, 0, 0);
		}

	}

	public AgentSubInfo[] IgetAllSubscriptions() {
		return ((AgentBusinessObjectManager)theAgent).getAgentSubInfo();
	}

	public int IPoll() {
		return ((AgentBusinessObjectManager)theAgent).poll();
	}

	private void trace (String s) {
		// The only null check on theAgent, so tracing is safe even before an agent exists.
		if (theAgent != null) theAgent.trace(s);
	}

	public IControllerWrapper IgetSlaveController(String connectorName) throws ICwServerNullException {

		// Wraps the named slave's IDL controller in a CORBA controller wrapper reference.

		IControllerWrapper controller = null;
		// The named slave's controller gets a new wrapper servant on each call.
		IDLController idlc = ((AgentBusinessObjectManager)theAgent).getSlaveIDLController(connectorName);

		IdlControllerWrapper servant = new IdlControllerWrapper(idlc);
		try {
			controller = IControllerWrapperHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(servant));
		}
		catch(ServantNotActive ex) {
			CxContext.log.logMsg(ex.getMessage());
		}
		catch(WrongPolicy ex) {
			CxContext.log.logMsg(ex.getMessage());
		}

        // A null reference, meaning a POA error was logged, becomes an ICwServerNullException
        // carrying generated message 40.
        if (controller != null) {
        	return controller;
        }
        else {
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(),
                                  0, 12, 0);
        }
	}


    public void IsendPollKey(char key) {

        AppEnd pAppEnd = AppEnd.getTheEnd();
		// The key goes to the process-wide polling object together with its polling thread.
		pAppEnd.getAppPolling().gotKey(pAppEnd.getAppPollingThread(), key);
    }

    public byte[] IgetSerializedAgentMonitors() throws ICwServerException {

    	byte[] bytes = new byte[0];

    	// A process that is not a master with slaves gets an empty array rather than an error.
    	if  (!((AppEndConfig)theAgent.getConfig()).isThisAMasterWithSlaves() ) {
    		return bytes;
    	}

    	try	{
			bytes = ((AgentBusinessObjectManager)theAgent).getAgentMaster().getSerializedAgentMonitors();
		}
		catch (AgentMasterException ame) {
			throw new ICwServerException(ame.getMessage(), 0, 0, 0);
		}
		return bytes;
    }


    public perfMonitorInfo[] IgetSerializedAgentPerfMonitors() throws ICwServerException {

        perfMonitorInfo infos[] = null;
        CwConnectorMonitorInfo cinfo[] = null;
		try
		{
            cinfo = theAgent.getSerializedAgentPerfMonitors();
		}
		catch (Throwable e)
		{
			throw new ICwServerException(e.toString(), 0, 0, 0);
		}

        infos = new perfMonitorInfo[cinfo.length];
        for(int ii = 0; ii < cinfo.length; ii++) {
            // convert (if needed)
            String cmin = cinfo[ii].agentMonitor;
            // A null monitor string becomes "", so the result has exactly one entry per monitor.
            if (cmin == null) {
                cmin = "";
            }

            infos[ii] = new perfMonitorInfo(cmin);
        }
		return infos;
    }



	public void IupdateResources(byte[] resourceContents) throws ICwServerException {
		AppEndConfig conf = (AppEndConfig)theAgent.getConfig();
		try {
			conf.updateResources(resourceContents);
		}
		catch(Exception e) {
			// Any exception raised while updating resources is reported with its message and zero
			// codes.
			throw new ICwServerException(e.getMessage(), 0, 0, 0);
		}
	}

	public void startExporting() {
		try {
			// Registers this servant with the root POA; a second call only logs
			// ServantAlreadyActive.
			CxCorbaConfig.getRootPOA().activate_object(this);
		}
		catch(WrongPolicy ex) {
			 CxContext.log.logMsg(ex.getMessage());
		}
		catch(ServantAlreadyActive ex) {
			CxContext.log.logMsg(ex.getMessage());
		}
	}


    public ItIProcessTestDriver ItIgetProcessTestDriver() throws SystemException, ICwServerNullException
    {
        ProcessTestDriver servant = new ProcessTestDriver();
		ItIProcessTestDriver driver = null;

		try {
			// Unlike the other factories, POA errors here go to standard error, and the resulting
			// null becomes an ICwServerNullException.
			driver = ItIProcessTestDriverHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(servant));
		}
		catch(ServantNotActive ex) {
			System.err.println(ex.getMessage());
		}
		catch(WrongPolicy ex) {
			System.err.println(ex.getMessage());
		}
		if (driver != null) {
			return driver;
		}
		else {
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(),
                                  0, 12, 0);
		}
    }

	public String IgetAgentSlaveName() throws ICwServerException {
		AppEndConfig conf = (AppEndConfig)theAgent.getConfig();
		// Only a slave answers; a missing ConnectorName is returned as "".
		if (conf.isThisASlave() == true) {
			String name = conf.getConfigProp("ConnectorName");
			return name != null ? name : "";
		}
		else {
			throw new ICwServerException("This connector agent process is not a slave.", 0, 0, 0);
		}
	}

	public String IgetResourceClassName(String slaveConnectorName) throws ICwServerException {
		AppEndConfig conf = (AppEndConfig)theAgent.getConfig();
		if (conf.isThisAMasterWithSlaves() != true) {
			throw new ICwServerException("This connector agent process is not a parallel master.", 0, 0, 0);
		}

		// Checks run in order: not a master, then unknown slave, then a slave with no pool, which
		// is a polling slave; each failure has its own message.
		AgentSlaveConnection slaveConn = ((AgentBusinessObjectManager)theAgent).getAgentMaster().getSlaveConnection(slaveConnectorName);
		if (slaveConn == null) {
			throw new ICwServerException("The specified connector agent slave " + slaveConnectorName +
			" was not found.", 0, 0, 0);
		}

		AgentSlavePool pool = slaveConn.getOwnerPool();
		if (pool == null) {
			throw new ICwServerException("The specified connector agent slave " + slaveConnectorName +
			" is a polling slave and is not associated with a" + " resource class.", 0, 0, 0);
		}

		String cName = pool.getResourceClassName();
		return cName != null ? cName : "";
	}

	public int IgetCurrentRestartRetryNumber(String slaveConnectorName) throws ICwServerNullException, ICwServerException {
		AppEndConfig conf = (AppEndConfig)theAgent.getConfig();
		if (conf.isThisAMasterWithSlaves() != true) {
			throw new ICwServerException("This connector agent process is not a parallel master.", 0, 0, 0);
		}

		AgentSlaveConnection slaveConn = ((AgentBusinessObjectManager)theAgent).getAgentMaster().getSlaveConnection(slaveConnectorName);
		if (slaveConn == null) {
			// Here an unknown slave raises ICwServerNullException, while IgetResourceClassName
			// raises ICwServerException for the same case.
			throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(),
												  0, 12, 0);
		}

		return slaveConn.getCurrentRetryCount();
	}

	public boolean IcheckIfAnySubscriptionsWereObtained() {
		return ((AgentBusinessObjectManager)theAgent).anySubscriptionsObtained();
	}

	/**
	 * Returns true if requests have been received and processed during metadata/subscription synchronization.
	 * Only valid for a parallel master agent; otherwise an exception is thrown.
	 */
	public boolean IcheckIfRequestProcessedDuringMetadataSync() throws ICwServerException {

		AppEndConfig conf = (AppEndConfig)theAgent.getConfig();

		if (conf.isThisAMasterWithSlaves() != true) {
			throw new ICwServerException("This connector agent process is not a parallel master.", 0, 0, 0);
		}

		// Reads the process-wide request dispatcher, not the agent, once the master check passes.
		return AgentRequestDispatcher.getRequestDispatcher().wasRequestEverProcessedDuringMetaDataSync();
	}

}
