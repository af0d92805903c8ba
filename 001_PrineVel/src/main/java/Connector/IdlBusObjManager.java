package Connector;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CorbaServices.IdlCache;
import PrineVel.CxContext;
import PrineVel.EventSequencing.IdlInstanceQueueEnumeration;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.NoRuntimeUpdateException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Messaging.ClientProxy;
import PrineVel.Messaging.CwProperty;
import PrineVel.Messaging.ServerTransportManager;
import PrineVel.ResourceManagement.ResourceAllocationInfo;
import PrineVel.ResourceManagement.ResourceInfo;

import PrideTia.ConnectorPropsDef;
import PrideTia.IConnBOStatistics;
import PrideTia.IConnControllerApplicationSession;
import PrideTia.IConnControllerApplicationSessionHelper;
import PrideTia.IConnStatistics;
import PrideTia.IConnStatus;
import PrideTia.IConnectorAgent;
import PrideTia.IConnectorAgentHelper;
import PrideTia.IConnectorPOA;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IInstanceQueueEnumeration;
import PrideTia.IInstanceQueueEnumerationHelper;
import PrideTia.INoRuntimeUpdateException;
import PrideTia.IResource;

import Server.OrbObjActivator;
import Server.SecurityServices.CwSecurable;
import Server.SecurityServices.CwSessionContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * The implementation of BusObjManager IDL interface.<br>
 * Extends <b>IConnectorPOA</b><br>
 * Implements interface <b>CwSecurable</b><br>
 */

public class IdlBusObjManager extends IConnectorPOA implements CwSecurable
{
  /** Copyright Statement */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

/**
 * The corresponding business object manager.
 */

    private BusObjManager theBusObjMgr;
/**
 * The corresponding controller end configuration.
 */
    private ControllerEndConfig config;
/**
 * The authentication credentials.
 */
    private CwSessionContext mySessionContext;

/**
 * Constructor to instantiate implementation of IDL interface.
 * @param mgr BusObjManager, the BusObjManager object of which to instantiate the IdlBusObjManager
 * @param sc SessionContext, the session context
 **/

    public IdlBusObjManager(BusObjManager mgr, CwSessionContext sc)
    {
        // The manager and its configuration are captured once here. setTheBusObjMgr later replaces
        // only the manager, not this config.
        theBusObjMgr = mgr;
        // The manager's config must be a ControllerEndConfig, or construction fails with a
        // ClassCastException.
        config = (ControllerEndConfig) theBusObjMgr.getConfig();
        mySessionContext = sc;
    }

/**
 * Activates the connector, servers will call this activate function
 */

   public void Iactivate()
    {
	theBusObjMgr.activate();
    }

/**
 * Deactivates the connector, servers will call this deactivate function
 */

    public void Ideactivate()
    {
	theBusObjMgr.deactivate();
    }

/**
 * Determines whether connector is ready to be stopped.
 *
 * @see #Ideactivate
 * @return boolean, true if the connector is ready to be stopped
 */

    public boolean IreadyToStop()
    {
		return theBusObjMgr.readyToStop();
    }

/**
 * Refreshes this connector.
 *
 * @exception ICxServerError
 */

    public void IrefreshConnector() throws ICxServerError
    {
	// Only InterchangeExceptions are logged and turned into ICxServerError with code 0. Any other
	// runtime exception from refresh reaches the caller unchanged.
	try
	{
	    theBusObjMgr.refresh();
	}
	catch (InterchangeExceptions ex)
	{
	    CxContext.log.logMsg(ex.getMessage());
	    throw new ICxServerError(ex.getMessage(), 0);
	}
    }

/**
 * Gets an enumeration of the instance queue for this connector.
 *
 * @exception ICwServerNullException
 * @return IInstanceQueueEnumeration, an enumeration of the instance queue for this connector
 */

    public IInstanceQueueEnumeration IgetInstanceQueueEnum() throws ICwServerNullException
    {
	InstanceQueue iq = theBusObjMgr.getInstanceQueue();
	// The enumeration is built from the queues as they stand at this call, and it is registered as
	// a new object on every call.
	IdlInstanceQueueEnumeration idlInstanceQueueEnum = new IdlInstanceQueueEnumeration(iq.enumSDQueues());
	IInstanceQueueEnumeration iInstanceQueueEnum = null;
	try
	{
	    // A failed registration is only logged and leaves the reference null. The null check below
	    // reports it as ICwServerNullException.
	    iInstanceQueueEnum = IInstanceQueueEnumerationHelper.narrow(OrbObjActivator.registerObject(idlInstanceQueueEnum));
	}
	catch(CorbaActiveObjException e)
	{
	    CxContext.log.logMsg(e.getMessage());
	}

	if (iInstanceQueueEnum != null)
	    return iInstanceQueueEnum;
	else
	    throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(), 0, 12, 0);
    }

/**
 * Gets the related business object connector agent
 *
 * @exception ICwServerNullException
 * @return IConnectorAgent, the related business object connector agent
 */

    public IConnectorAgent IgetConnectorAgent() throws ICwServerNullException
    {
	try
	{
	    // Each call activates a new IdlConnectorAgent on the root POA with this object's current
	    // session context. Any failure is logged and then reported below.
	    return
		IConnectorAgentHelper.narrow(
		    CxCorbaConfig.getRootPOA().servant_to_reference(
			new IdlConnectorAgent(theBusObjMgr, mySessionContext)));
	}
	catch(Exception e)
	{
	    CxContext.log.logMsg(e.getMessage());
	}
	throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(), 0, 12, 0);
    }

/**
 * Gets the status of this connector.
 *
 * @exception ICwServerNullException
 * @return IConnStatus, the status of this connector.
 */

    public IConnStatus IgetStatus() throws ICwServerNullException
    {
    try
    {
        // Any failure, including a failed cast of the cached component, is logged and reported as
        // ICwServerNullException.
        return (IConnStatus)IdlCache.getIdlComponent(
    	    mySessionContext,
    	    theBusObjMgr.getName(),
    	    13,
    	    theBusObjMgr.getStatus());
    }
    catch(Exception e)
    {
	CxContext.log.logMsg(e.getMessage());
        throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(), 0, 12, 0);
    }
    }

/**
 * Gets statistics for this connector
 *
 * @exception ICwServerNullException
 * @return IConnStatistics, the statistics for this connector
 */

    public IConnStatistics IgetStatistics() throws ICwServerNullException
    {
	try
	{
        // The statistics are read from the manager at call time and go through the same cache as
        // IgetStatus, under a different component number.
        return (IConnStatistics)IdlCache.getIdlComponent(
    	    mySessionContext,
    	    theBusObjMgr.getName(),
    	    14,
    	    theBusObjMgr.getStatistics());
	}
	catch(Exception e)
	{
	    CxContext.log.logMsg(e.getMessage());
        throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(), 0, 12, 0);
	}
    }

/**
 * Gets the business object statistics for the specified business object.
 *
 * @param boName String, name of business object
 * @param boVersion String, version of business object
 * @exception ICwServerNullException
 * @return IConnBOStatistics, the business object statistics for the specified business object
 */

    public IConnBOStatistics IgetBOStatistics(String boName, String boVersion) throws ICwServerNullException
    {
		try
		{
	    	// An unknown name or version, or a failure in the cache, is logged and surfaces as
	    	// ICwServerNullException.
	    	ConnBOStatistics boStats = theBusObjMgr.getBOStatistics(boName, boVersion);
	    	return (IConnBOStatistics)IdlCache.getAndSetIdlComp(
						    	mySessionContext,
						    	theBusObjMgr.getName(),
						    	16, boStats, theBusObjMgr);
		}
		catch(Exception e)
		{
		    CxContext.log.logMsg(e.getMessage());
		    throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(), 0, 12, 0);
		}
    }

/**
 * Updates the connector property value and type.
 *
 * @param propName String, name of property being updated
 * @param propVal String, updated value of property
 * @param valueType int, type of property value being updated
 * @exception INoRuntimeUpdateException
 * @exception ICxServerError
 */

    public void IsetPropertyValueAndType(String propName, String propVal, int valueType) throws INoRuntimeUpdateException, ICxServerError
    {
	// This reads the config from the current manager, not the field cached by the constructor.
	ControllerEndConfig theConfig = (ControllerEndConfig)theBusObjMgr.getConfig();
	try
	{
	    // NoRuntimeUpdateException maps to INoRuntimeUpdateException. Every other exception maps
	    // to ICxServerError with its message.
	    theConfig.updateConfigProperty(propName, propVal, valueType);
	}
	catch (NoRuntimeUpdateException ex)
	{
	    throw new INoRuntimeUpdateException(ex.getMessage(), 0);
	}
	catch (Exception ex)
	{
	    if(!(ex instanceof NoRuntimeUpdateException))
	    {
		throw new ICxServerError(ex.getMessage(), 0);
	    }
	}
    }

/**
 * Updates the connector property with the value type 5.
 *
 * @param propName String, name of property being updated
 * @param propVal String, updated value of property
 * @exception INoRuntimeUpdateException
 * @exception ICxServerError
 * @see #IsetPropertyValueAndType
 */

    public void IsetProperty(String propName, String propVal) throws INoRuntimeUpdateException, ICxServerError
    {
		// The value type is always 5 for this entry point.
		IsetPropertyValueAndType(propName, propVal, 5);
    }

/**
 * Gets the value of a connector property
 *
 * @param propName String, name of property being requested
 * @exception ICxServerError
 * @return String, the value of the property. Returns an empty string if property has not been set.
 */

    public String IgetProperty(String propName) throws ICxServerError
    {
	try
	{
	    String propVal = config.getProperty(propName);
	    // A property that is not set comes back as an empty string, because a CORBA string cannot
	    // be null.
	    return (propVal == null) ? "" : propVal;
	}
	catch (Exception ex)
	{
	    throw new ICxServerError(ex.getMessage(), 0);
	}
    }

/**
 * Removes a property associated by this connector.
 *
 * @param propName String, name of property being requested
 * @exception ICxServerError
 */
	public void IdeleteProperty(String propName)throws ICxServerError
	{
		try
		{
			// Any failure, including an unknown property if deleteProperty rejects it, is reported
			// as ICxServerError.
			config.deleteProperty(propName);
		}
		catch(Exception e)
		{
			throw new ICxServerError(e.getMessage(), 0);
		}
	}

/**
 * Gets the properties associated with this connector.
 * The flag is not used; the properties are always read with
 * <code>getAllProperties(false)</code>.
 *
 * @param restrictedPropertyFlag boolean, not used
 * @exception ICxServerError
 * @see ConnectorPropsDef
 * @return ConnectorPropsDef[], an array of properties
 */

    public ConnectorPropsDef[] IgetAllProperties(boolean restrictedPropertyFlag)
		throws ICxServerError
    {
	CwProperty[] props = null;
	ConnectorPropsDef[] rets = null;

	int i_max = 0;

	try
	{
	    // The argument is ignored, so the full list is always read with false.
	    props = config.getAllProperties(false);
	    i_max = props.length;
	    rets = new ConnectorPropsDef[i_max];
	    for (int i = 0; i < i_max; i++)
	    {
		String propName = props[i].name;
		String propVal = props[i].value;

		// A null name or value becomes an empty string, because these values go into an IDL struct
		// that cannot carry null strings.
		if (propName == null)
		    propName = "";
		if (propVal == null)
		    propVal = "";

		rets[i] = new ConnectorPropsDef(propName, propVal, props[i].type);
	    }
	    return rets;
	}
	catch (Exception ex)
	{
	    // Other exceptions use toString, so the class name is still sent when getMessage() is
	    // null.
	    if (ex instanceof InterchangeExceptions)
		throw new ICxServerError(ex.getMessage(), 0);
	    else
            throw new ICxServerError(ex.toString(), 0);
	}
    }


/**
 * Gets the business object manager
 *
 * @return BusObjManager, the business object manager
 */

    public BusObjManager getTheBusObjMgr()
    {
        return theBusObjMgr;
    }

/**
 * Sets the business object manager
 *
 * @param busObjMgr BusObjManager, the business object manager to be set
 */

    public void setTheBusObjMgr(BusObjManager busObjMgr)
    {
        // The cached config field is not updated here. IgetProperty, IdeleteProperty,
        // IgetAllProperties and IgetAllResources keep reading the configuration taken in the
        // constructor.
        theBusObjMgr = busObjMgr;
    }

/**
 * Gets an application session on the business object manager
 *
 * @exception ICwServerNullException
 * @return IConnControllerApplicationSession, an instance of the <b>IDL</b> interface that wraps the real IConnControllerApplicationSession
 */

    public IConnControllerApplicationSession IgetApplicationSession()
	throws ICwServerNullException
    {
	IConnControllerApplicationSession iSess = null;
	IdlConnControllerApplicationSession idlSess = new IdlConnControllerApplicationSession(theBusObjMgr);
        try
        {
            iSess = IConnControllerApplicationSessionHelper.narrow(OrbObjActivator.registerObject(idlSess));
        }
	catch(CorbaActiveObjException e)
	    {
			CxContext.log.logMsg(e.getMessage());
	    }

	if (iSess != null)
	    return iSess;
	else
	    throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(), 0, 12, 0);
    }

    /**
     * Starts the controller after checking access.
     *
     * @exception ICwServerException if access is denied or the start fails
     *
     * @see #IgetApplicationSession
     **/

    public void IStart() throws ICwServerException
    {
		try
		{
		    // The access check comes first. If it is refused, activate is never called. IStop and
		    // IPause differ only in the last argument and the message number.
		    CxContext.getAuthService().checkAccess(
			mySessionContext,
			4,
			theBusObjMgr.getName(),
			4);
		    theBusObjMgr.activate(CxContext.msgs.generateMsg(14306, 2, theBusObjMgr.getName()));
		}
		catch(InterchangeExceptions ex)
		{
		    // The message number and type from the exception object are passed to the client
		    // unchanged.
		    throw new ICwServerException(ex.getMessage(), ex.getExceptionObject().getMsgNumber(), ex.getExceptionObject().getMsgType(), 4);
		}
    }

    /**
     * Stops the controller after checking access.
     *
     * @exception ICwServerException if access is denied or the stop fails
     *
     * @see #IgetApplicationSession
     **/

    public void IStop() throws ICwServerException
    {
		try
		{
		    CxContext.getAuthService().checkAccess(
			mySessionContext,
			4,
			theBusObjMgr.getName(),
			5);
		    theBusObjMgr.deactivate(CxContext.msgs.generateMsg(14307, 2, theBusObjMgr.getName()));
		}
		catch(InterchangeExceptions ex)
		{
		    throw new ICwServerException(ex.getMessage(), ex.getExceptionObject().getMsgNumber(), ex.getExceptionObject().getMsgType(), 4);
		}
    }

    /**
     * Pauses the controller after checking access.
     *
     * @exception ICwServerException if access is denied or the pause fails
     *
     * @see #IgetApplicationSession
     **/

    public void IPause() throws ICwServerException
    {
		try
		{
		    CxContext.getAuthService().checkAccess(
			mySessionContext,
			4,
			theBusObjMgr.getName(),
			6);
		    theBusObjMgr.suspend(CxContext.msgs.generateMsg(14308, 2, theBusObjMgr.getName()));
		}
		catch(InterchangeExceptions ex)
		{
		    throw new ICwServerException(ex.getMessage(), ex.getExceptionObject().getMsgNumber(), ex.getExceptionObject().getMsgType(), 4);
		}
    }

    /**
     * Gets all resources of this connector.
     */
    public IResource[] IgetAllResources() throws ICwServerException
    {
        ResourceInfo[] resourceInfoArray = null;
        try
        {
        	// This reads the cached config field, not the current manager's config.
        	resourceInfoArray = config.getAllResourceInfo();
        	return ResourceInfo.getIResourceInfoArray(resourceInfoArray);
        }
        catch(InterchangeExceptions ex)
        {
        	throw new ICwServerException(ex.getMessage(), ex.getExceptionObject().getMsgNumber(),
        						 ex.getExceptionObject().getMsgType(),
        						 4);
        }
    }

    /** Updates the resources of this connector and, when the client is connected,
        * sends the updated resources to it.
        */

    public void IupdateResources(IResource[] newResourceArray) throws ICwServerException
    {
        ControllerEndConfig theConfig = (ControllerEndConfig)theBusObjMgr.getConfig();
        ResourceInfo[] theArray = null;
        ResourceInfo[] completedArray = null;
        ResourceAllocationInfo[] allocArray = null;
        int newPDValue = 0;
        int oldPDValue = 0;

        try
        {
            // The current resources are read before any change, so the old ParallelProcessDegree
            // can be compared with the new one.
            theArray = theConfig.getAllResourceInfo();
        }
        catch(RepositoryException ex)
        {
            throw new ICwServerException(ex.getMessage(),0,0, 4);
        }

        // A new ResourceInfo array is used to update the ConnectorConfig.
        try
        {
            int lim = newResourceArray.length;
            ResourceInfo[] retResourceInfoArray = new ResourceInfo[lim];

            for (int i = 0; i < lim; i++)
            {
                // Each allocation entry is copied into a ResourceAllocationInfo, so the saved
                // array holds no IDL structures.
                int arrayLength = newResourceArray[i].allocArray.length;
                allocArray = new ResourceAllocationInfo[arrayLength];
                for (int j = 0; j < arrayLength; j++)
                {
                    allocArray[j] = new ResourceAllocationInfo(
                                        newResourceArray[i].allocArray[j].resourceClassName,
                                        newResourceArray[i].allocArray[j].resourceTag,
                                        newResourceArray[i].allocArray[j].minAllocValue,
                                        newResourceArray[i].allocArray[j].maxAllocValue);
                }

                retResourceInfoArray[i] = new ResourceInfo(
                                            newResourceArray[i].resourceName,
                                            newResourceArray[i].resourceValue,
                                            allocArray);

                //If the we are updating the ParallelProcessDegree, store the old value and the new value
                //for verification
                if(theArray[i].resourceName.equalsIgnoreCase("ParallelProcessDegree"))
                {
                    // Old and new entries are paired by index i, not by name. The old value is
                    // only found if it sits at the same position in both arrays.
                    oldPDValue = theArray[i].resourceValue;
                }
                if(newResourceArray[i].resourceName.equalsIgnoreCase("ParallelProcessDegree"))
                {
                    newPDValue = newResourceArray[i].resourceValue;
                }

            }

            //Save the resource list
            theConfig.updateResources(retResourceInfoArray);

            //determine if notification is needed
            ServerTransportManager transportMgr = (ServerTransportManager)theBusObjMgr.getTransportManager();
            // With no transport manager, the new resources are saved and no notification is sent.
            if(transportMgr == null)
            {
                return;
            }
            else
            {
                ClientProxy proxy = transportMgr.getClientProxy();
                    // The client is notified only while its connected state is non-zero.
                    if (proxy.getConnectedState() != 0)
                {
                    // Moving ParallelProcessDegree from 1 to more than 1, or back to 1, is refused
                    // while connected. For example, 1 to 4 throws, but 2 to 3 is sent. The config
                    // was already updated above, so the saved resources stay changed.
                    if ((oldPDValue == 1 && newPDValue > 1) ||
                        (oldPDValue > 1 && newPDValue == 1))
                    {
                        String msgText = CxContext.msgs.generateMsg(17520, 2).getMsg();
                        throw new ICwServerException(msgText,0,1,0);
                    }
                    //transmit the resource update
                    String msgText = null;
                    byte[] marshaledResources = null;
                    ObjectOutputStream out = null;
                    try
                    {
                        // The array is sent with Java serialization. ResourceInfo and its
                        // allocation entries must be Serializable, or writeObject throws an
                        // IOException.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        out = new ObjectOutputStream(baos);
                        out.writeObject(retResourceInfoArray);

                        marshaledResources = baos.toByteArray();
                        out.reset();
                    }
                    catch(IOException ex)
                    {
                        // A serialization failure is reported before anything reaches the proxy.
                        throw new ICwServerException(ex.getMessage(),0,0, 4);
                    }
                    finally
                    {
                        if (out != null)
                        {
                            try
                            {
                                // A failed close is reported the same way as a failed write.
                                out.close();
                            }
                            catch(IOException ex)
                            {
                                throw new ICwServerException(ex.getMessage(),0,0, 4);
                            }
                        }
                    }

                    //Finally notify the client
                    proxy.updateResources(marshaledResources);

                    return;
                }

            }
        }
        catch(InterchangeExceptions ex)
        {
            // Failures from saving the resources or notifying the proxy keep their message number
            // and type.
            throw new ICwServerException(ex.getMessage(), ex.getExceptionObject().getMsgNumber(),
                                         ex.getExceptionObject().getMsgType(),
                                         4);
        }


    }
    /**
     * Sets the session context to the context specified.<br>
     *
     * @param sc
     *            a Security session context.
     * @see #getSessionContext
     **/

    public void setSessionContext(CwSessionContext sc)
    { mySessionContext = sc; }

    /**
     * Gets the security session context.<br>
     *
     * @return a Security session context.
     * @see #setSessionContext
     **/

    public CwSessionContext getSessionContext()
    { return mySessionContext; }
}
