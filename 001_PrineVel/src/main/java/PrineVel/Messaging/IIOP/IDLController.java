package PrineVel.Messaging.IIOP;

import JalvoDor.AgentBusinessObjectManager;
import JalvoDor.AgentSlaveController;
import JalvoDor.AppEndConfig;

import Connector.BusObjManager;
import Connector.Controller;
import Connector.ControllerEndConfig;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.BusObjSpecSessionException;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.ClientProxy;
import PrineVel.Messaging.CwConnectorSubInfo;
import PrineVel.Messaging.CwProperty;
import PrineVel.Messaging.DataCommSession;
import PrineVel.Messaging.ServerPacketSyncDrvFormatter;
import PrineVel.Messaging.ServerTransportManager;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.ResourceManagement.ResourceInfo;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;
import PrineVel.Tracing.TraceLevelChecker;
import PrineVel.WIPServices.WIPException;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPObject;
import PrineVel.WIPServices.WIPTran;

import PrideTia.BenchProperty;
import PrideTia.ConnectorPropsDef;
import PrideTia.ConnectorSubInfo;
import PrideTia.IBenchAdmin;
import PrideTia.IConnControllerPOA;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IResource;
import PrideTia.byteArrayHolder;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * CORBA servant implementing the IConnController interface for a controller.
 */
public class IDLController extends IConnControllerPOA
{
    public static final String COPYRIGHT = "(C) Copyright Acme Systems 1997, 2004."; 

    /** namespace URI for schema */
    private String URI_CONTROLLER = "\"http://www.acme.example/2002/ComponentSchemas\""; 

    /**
     * Our controller
     */
    private Controller theController;

    /**
     * Connector Name, cached at startup
     */
    private String connectorName;


    private TraceLevelChecker config;

    /**
     * Constructor
     * @param aController our controller
     */
    public IDLController(Controller aController) throws MsgDrvException
    {
        theController = aController;
        connectorName = theController.getName();
	config = (TraceLevelChecker) theController.getConfig();

	if (config.isTraceEnabled())
	    trace("IDLController constructor");
    }

    /**
     * Creates a bus obj msg
     * @param aBusinessObject
     * @param aWIPKey WIP key
     */
    private BusObjMsgObject getBusObjMsgObject(BusinessObject aBusinessObject, WIPKey 
aWIPKey)
    {
        BusObjMsgObject bo = new BusObjMsgObject(aBusinessObject.toStringMessage().toString(), "SubscriptionDelivery");

        bo.setReturnObj(new ReturnStatusDescriptor());
        bo.setWIPKey(aWIPKey);
        return bo;
    }

    /**
     * recoverEvents() retrieves events from the persistent queue that
     * have neither been delivered nor dropped and delivers them to
     * the controller for processing.
     */
    public void recoverEvents() throws MsgDrvException
    {
        BusinessObject aBusinessObject;
        CxExceptionObject exceptObj;
        PersistentBusObjState persistentEvent;
        CxVector    persistentEvents = new CxVector();

        // Get all of the events that have neither been delivered nor dropped  
        // (DELIVERED=2 and DROPPED=6) and deliver them again.
        //
        WIPTran wipTran = new WIPTran();
        try
        {
            persistentEvents = wipTran.getWIPStates(connectorName);
        }
        catch (WIPException wipe)
        {
            CxVector aVector = new CxVector();
            aVector.addElement(connectorName);
            exceptObj = CxContext.msgs.generateMsg(9036, 8,
              aVector, wipe.getMessage());
            exceptObj.setExceptionStackString(wipe);
            throw new MsgDrvException(exceptObj);
        }

        Enumeration eventsEnum = persistentEvents.elements();
        while (eventsEnum.hasMoreElements())
        {
            persistentEvent = (PersistentBusObjState)eventsEnum.nextElement();
            int boStatus = persistentEvent.getStatus();
            if (boStatus!=2 && boStatus!=6)
            {
                WIPKey aWIPKey = new WIPKey(persistentEvent.getConnectorName(),
                  persistentEvent.getQueueIndex(), (DataCommSession) null);

                try
                {
                    aBusinessObject = wipTran.getBusinessObject(aWIPKey);
                }
                catch (WIPException ed)
                {
                    CxVector aVector = new CxVector();
                    aVector.addElement(connectorName);
                    exceptObj = CxContext.msgs.generateMsg(9036, 8,
                      aVector, ed.getMessage());
                    exceptObj.setExceptionStackString(ed);
                    throw new MsgDrvException(exceptObj);
                }
                BusObjMsgObject bo = getBusObjMsgObject(aBusinessObject, aWIPKey);
                theController.deliverBusObj(bo);
            }
        }
        persistentEvents = null;
        persistentEvent = null;
    }

    /** 
     * Show an informational message in the default logging
     * @param aMsg the (unformatted) message
     */
    public void IlogMsg(String aMsg)
    {
        theController.logAgentMsg(aMsg);
    }

    /** 
     * Show a message in the default logging
     * @param aMsg the (unformatted) message
     * @param signalSeverity to be used for this message in emitter
     * 
     */
    public void IlogMsgWithSeverity(String aMsg,int signalSeverity)
    {
        theController.logAgentMsgWithSeverity(aMsg,signalSeverity);
    }


    /**
     * Called when the agent side needs to obtain the serialized business
     * object specs.
     *
     * @return the serialized specs of the controller
     *
     * @exception ICwServerNullException is raised if the controller has no specs
     * @exception ICwServerException is raised in the case where an error has
     *    occured accessing the object specifications
     */
    public String[] IgetAllSerializedSpecs()
        throws ICwServerNullException, ICwServerException {

        try {
            if (theController.getAllSerializedSpecs() == null)
                throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
            return theController.getAllSerializedSpecs();
        } catch (BusObjSpecSessionException e) {
            theController.logMsg(CxContext.msgs.generateMsg(
                                     14313,
                                     6,
                                     e.getMessage()));
            throw new ICwServerException(e.getMessage(),
                                         0,
                                         0,
                                         0);
        }
    }

    /**
     * Return all properties of the connector as a single string
     */
    public String IgetAllProperties(String corbaName)
        throws ICwServerException  {

        String configInfo = null;
        if ( theController instanceof BusObjManager ) {
            configInfo = ((ControllerEndConfig)theController.getConfig()).getConfigInfo();
        } else if ( theController instanceof AgentSlaveController ) {
        	configInfo = ((AppEndConfig)theController.getConfig()).getAppConfigInfo();
        } 

        if (configInfo == null)
            throw new ICwServerException(
                 "Failed to get XML string of properties from conntroller",
                 0,
                 0,
                 0);

        return configInfo;
    }

    /**
     * Retrieves every delta enabled attribute for all of the supported
     * business object types.
     * <p></p>
     *
     * This method is called by the Agent to determine delta-enabled
     * support for agent business objects.
     *
     * @return
     * This returns a ConnectorPropsDef array of delta enabled attributes;
     * null names and values are returned as empty strings.
    */  
    public ConnectorPropsDef[] IgetDeltaSupportForAgentBOs()
    {
      CwProperty [] cwPropsArray = null;
      ConnectorPropsDef [] connectPropsDefArray = null;
      String nameStr = null;
      String valueStr = null;
      
      cwPropsArray = theController.getDeltaSupportForAgentBOs();
      int i, cwPropsArrayLength = cwPropsArray.length;
      
      connectPropsDefArray = new ConnectorPropsDef[cwPropsArrayLength];

      for (i=0; i < cwPropsArrayLength; i++)
      {
        nameStr = cwPropsArray[i].name;
        valueStr = cwPropsArray[i].value;
        
        if (nameStr == null)
          nameStr = "";
        
        if (valueStr == null)
          valueStr = "";
        
        connectPropsDefArray[i] = new ConnectorPropsDef(nameStr, valueStr, cwPropsArray[i].type);
      }
        
      return connectPropsDefArray;
    }

    /**
    * Retrieves contents and attributes of application specific ResourceInfo items.
    *
    * @return The array of IResource objects
    */
    public IResource [] IgetAllResourceInfo() throws ICwServerException
    {
      IResource [] iResArray = null; 
      ResourceInfo [] resInfoArray = null;
  				
  	  try
      {
      	if( theController instanceof BusObjManager ) 
      	{
      		resInfoArray = ((ControllerEndConfig)theController.getConfig()).getAllResourceInfo();	
      	}
      	else 
      	{
        	resInfoArray = ((AppEndConfig)theController.getConfig()).getResourceInfoArray();
      	}
        iResArray = ResourceInfo.getIResourceInfoArray(resInfoArray);
      }
      catch(RepositoryException re) 
      {
        throw new ICwServerException(re.getMessage(), 0, 0, 0);
      }
        
      return iResArray;
    }

    /**
     * Called when the agent side needs to deliver a business object
     * to the controller.
     *
     * @param encodedBO this is a UTF-8 byte string representing the business
     *    object
     * @param cxImpersonation passed to the created BusObjMsgObject
     *
     * @return the delivery status returned by the controller, or -1 if the
     *    business object could not be decoded or delivered
     */
    public  int IdeliverBusObj(byte[] encodedBO, String cxImpersonation)
    {
        BusObjMsgObject bo;
        int status = -1;  // presume the worst
        String encodedBOStr = null;

        try
        {
            // Get the business object
            encodedBOStr = new String(encodedBO, "UTF8");
        }
        catch (UnsupportedEncodingException uee)
        {
            CxContext.log.logMsg(uee.getMessage());
            return -1;
        }

        try
        {
            // Construct a BusObjMsgObject out of the encodedBO and put it in a return
            // envelope
            //
            bo = new BusObjMsgObject(encodedBOStr, cxImpersonation);
            bo.setReturnObj(new ReturnStatusDescriptor());
            storeEventPersistently(bo, bo.getLockObject().getKeyStr().hashCode()); // Store event persistently

            status = theController.deliverBusObj(bo);
        }
        catch (MsgDrvException me)
        {
            if (config.isTraceEnabled())
                trace("Error delivering business object: " + encodedBOStr);

            CxContext.log.logMsg(me.getExceptionObject());
            
            EngineGlobals.getEngine().IshutdownImmediate();
        }

        return status;
    }

    /** Receive an incoming synchronous request business object and deliver it
     * to the controller.
     *
     *  @param verb passed to the controller's consumeSync
     *  @param encodedBOHolder holds the UTF-8 encoded request business object;
     *    receives the response business object
     *  @param encodedResponseBOHolder holds the return status descriptor
     */
    public  void IconsumeSync(String verb, byteArrayHolder encodedBOHolder, StringHolder encodedResponseBOHolder)
    {
        String encodedBOStr = null;

        ReturnStatusDescriptor rsd = null;

        // Get the business object
        try
        {
            encodedBOStr = new String(encodedBOHolder.value, "UTF8");
        }
        catch (UnsupportedEncodingException uee)
        {
            rsd = new ReturnStatusDescriptor();
            rsd.setStatus(-1);
            rsd.setErrorString(uee.toString());
            encodedResponseBOHolder.value = rsd.toStringMessage().toString();
            return;
        }

        try
        {
            StringMessage sm = new StringMessage(encodedBOStr, true);
            BusinessObject bo = new BusinessObject(sm);

            StringMessage returnSM = new StringMessage(encodedResponseBOHolder.value, "\u0004");
            rsd = new ReturnStatusDescriptor(returnSM);

            // Consume the business object synchronously
            DeliveryItem deliveryItem = new DeliveryItem();
            deliveryItem.setStatus(0);
            deliveryItem.setContent(bo);

            theController.consumeSync(verb, deliveryItem, rsd);

            // Return the response business object and the status descriptor
            // through the holders.
            String responseBOStr = deliveryItem.getContent().toStringMessage().toString();
            encodedBOHolder.value = responseBOStr.getBytes("UTF8");

            encodedResponseBOHolder.value = rsd.toStringMessage().toString();
        }
        catch (Exception e)
        {
            if (config.isTraceEnabled())
                trace("Error consuming business object: " + encodedBOStr + ". Exception:" + e.toString());

            rsd = new ReturnStatusDescriptor();
            rsd.setStatus(-1);
            rsd.setErrorString(e.toString());
            encodedResponseBOHolder.value = rsd.toStringMessage().toString();
        }
    }


    /**
     * Puts the current status of the controller into the holder.
     *
     * @param intResultHolder receives the status
     */
    public void IgetStatus(IntHolder intResultHolder)
    {
        intResultHolder.value = theController.getStatus().getStatus();
    }

    /** Method name: trace<br>
     * This routine is the central point for trace calls.
     *
     * @param tracemsg This string is displayed into the trace file
     */
    
    private void trace(String tracemsg)
    {
        theController.trace(tracemsg);
    }

    /**
     * Log a trace event through the agent slave controller.
     */
    public void ItraceInMaster(String srcCls, String mthdNm, String msg)
    {
		((AgentSlaveController)theController).trace(srcCls,mthdNm,msg);
    }

    /**
     * Get the connection state of the master agent business object manager
     */
    public int IgetMasterConnStatus()
    {
		int status = AgentBusinessObjectManager.getTheMgr().getConnState();
		return status;
    }

  	/**
  	 * This method persists an event.
  	 *
  	 * @param indFromCtldBOMsg the business object msg
  	 * @param eventSeqKey the event seq key
  	 */
  	private void storeEventPersistently(BusObjMsgObject indFromCtldBOMsg, int eventSeqKey)
            throws MsgDrvException
  	{
  	    WIPObject aWIPObject = indFromCtldBOMsg;
  
  	    //
  	    // This method only returns if the event was stored successful
  	    //
  	    WIPTran wipTran = new WIPTran();
  	    try
        {
  	        int index = theController.getNextWIPIndex();
            String indFromCtldBOMsgStr = aWIPObject.getWIPObject().toString();
            String specName = BusinessObject.getSpecNameFromBusObjString(indFromCtldBOMsgStr);
            String verb = BusinessObject.getVerbFromBusObjString(indFromCtldBOMsgStr);
            WIPKey aWIPKey = new WIPKey(connectorName, index, (DataCommSession) null, specName, verb);
            aWIPKey.setEventSeqKey(eventSeqKey);
            aWIPObject.setWIPKey(aWIPKey);
        
            wipTran.beginWIPTran();
            wipTran.enqueue(aWIPObject);
            wipTran.save(aWIPObject);
            wipTran.commitWIPTran();
            indFromCtldBOMsgStr = null;
        } catch (WIPException ex) {
            CxExceptionObject exceptObj = CxContext.msgs.generateMsg(9035, 8, ex.getMessage());
            exceptObj.setExceptionStackString(ex);
            throw new MsgDrvException(exceptObj);
        }
  	}

    /**
     *  Returns the collaboration names of the controller.
     */
    public String [] IgetCollabNames(){
        return theController.getCollabNames();
    }

    /**
     * Sets the agent domain state on the controller.
     */
     public void IsetAgentDomainState(int state)
     {
       theController.setAgentDomainState(state) ; 
     }

    /**
     * Sets the application domain state on the controller.
     */
     public void IsetAppDomainState(int state)
     {
       theController.setAppDomainState(state) ; 
     }

    /**
     * (ConnectorSubInfo)
     *
     * gets the collab object subscription info for the
     * controller.
     */
    public ConnectorSubInfo[] IgetAllSubscriptions() {

        CwConnectorSubInfo[] connectorSubInfo = theController.getConnectorSubInfo();
        String bName, vStr;
        ConnectorSubInfo[] connectorSubInfoArray = null;
	  
        int i, length = connectorSubInfo.length;
        connectorSubInfoArray = new ConnectorSubInfo[length];
     
        for (i=0; i<length; i++) {
            bName = connectorSubInfo[i].boName;
            vStr = connectorSubInfo[i].verb;
            
            if(bName == null)
                bName="";
       
            if(vStr == null)
                vStr = "";
                          
            connectorSubInfoArray[i] = new ConnectorSubInfo(bName, vStr, connectorSubInfo[i].perfTraceLevel);
               
        } // for
        return connectorSubInfoArray;
    } // IgetAllSubscriptions
    
  /**
   * This method verifies that the controller agrees with the agent side about
   * the delivery transport and maintains the connection to the agent.
   * @param transport to be used when communicating with agent
   * @throws ICxServerError in case the two sides not agree about the transport protocol 
   * or their connection is lost (exception message indicate what happened)
   */
  public void ImaintainControllerConnection (int transport) throws ICxServerError
  {
  	ServerTransportManager transportMgr = (ServerTransportManager) theController.getTransportManager(); 
    if (!transportMgr.verifyAgentAndControllerDeliveryTransports(transport))
    {
      if (config.isTraceEnabled())
        theController.trace("ImaintainControllerConnection : The agent has a different delivery transport configured than the controller.");
      // communication should fail 
      ICxServerError err = new ICxServerError( " Incomptaible transport protocols between the agent and the controller. " , -1);
      throw  err; // stop the connectivity here
    }        
  
  	ClientProxy clientProxy = transportMgr.getClientProxy();
  	if (clientProxy instanceof IDLAgentProxy)
  	{
  	  IDLAgentProxy proxy = (IDLAgentProxy) clientProxy ;
  	  proxy.maintainControllerConnection();
  	} 
  	else
  		if (clientProxy instanceof ServerPacketSyncDrvFormatter)
  	  {
  	  	ServerPacketSyncDrvFormatter formatter = (ServerPacketSyncDrvFormatter) clientProxy;
  	    try
        {
          formatter.maintainControllerConnection();
        }
        catch (TransportException te) 
        {
          // Throw a Cx exception
          throw new ICxServerError("The client is no longer alive. Returning back the ORB thread", 0);          
        }
  	  }      
  }
  
/**
 * Blocks the calling thread for up to one minute.
 */
public void IkeepAliveConnection()
{
	synchronized (Thread.currentThread())
    {
      try 
      {
        Thread.currentThread().wait(60000);
      }
      catch (java.lang.InterruptedException ie) {}
    } 
}

/**
 * posts a passphrase to the controller from a bench admin
 * 
 * @param passPhrase - text string
 */
 public void IpostPassPhrase(String passPhrase) throws ICwServerException {

	ControllerEndConfig config = (ControllerEndConfig)theController.getConfig(); 
    config.setConfigPropInMemory("PassPhrase", passPhrase);
  	
  	ClientProxy clientProxy = ((ServerTransportManager)theController.getTransportManager()).getClientProxy();

  	try {
		if (clientProxy instanceof ServerPacketSyncDrvFormatter)
		{
		  	ServerPacketSyncDrvFormatter formatter = (ServerPacketSyncDrvFormatter) clientProxy;
			formatter.exchangePassPhrase();
		}
	} catch (TransportException e) {
		ICwServerException ecies = new ICwServerException( e.toString() , 0,0,0);
		throw  ecies;
	}
	return;
	
}

	/**
	 * Method to return a BenchProperties object to the bench machine
	 * @return BenchProperty[]
	 */
	public BenchProperty[] IgetBenchProperties() throws ICwServerException
	{
		BusObjManager busObjMgr = (BusObjManager)theController;
				
		return( busObjMgr.getBenchProperties() );
	}
	
	/** 
	 * Method to return the IBenchAdmin for Admin Bench support
	 * @return IBenchAdmin
	 */
	public IBenchAdmin IgetBenchAdmin() throws ICwServerException
	{
		BusObjManager busObjMgr = (BusObjManager)theController;
		return( busObjMgr.getBenchAdminProxy() );
	}
    
    public String IgetAllConfiguration() throws ICwServerException {
        // Wrap the configuration after the XML header in a namespaced ContainerConfig element
        String configInfo = null;
        
        if ( theController instanceof BusObjManager ) { 
            configInfo = ((ControllerEndConfig)theController.getConfig()).getAllConfigInfo();
        
            StringBuffer xmlString = new StringBuffer(configInfo);
            int index = configInfo.indexOf('>');
            xmlString.insert( index+1 , "<cw:ContainerConfig xmlns:cw=" + URI_CONTROLLER + ">");
            xmlString.append("</cw:ContainerConfig>");
            configInfo = xmlString.toString();
        } 
            
        if (configInfo == null)
            throw new ICwServerException("Failed to get XML string of properties from controller",0,
             0,
             0);
       
        return configInfo;
    } // IgetAllConfiguration
} // IDLController
