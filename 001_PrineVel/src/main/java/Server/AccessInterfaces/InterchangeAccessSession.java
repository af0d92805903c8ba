package Server.AccessInterfaces;

import Collaboration.CollaborationManager;

import PrineVel.BusinessObject;
import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxLogging;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.EngineInterface;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.FailedBeforeExecutingCollaborationException;
import PrineVel.Exceptions.FailedWhileExecutingCollaborationException;
import PrineVel.Exceptions.FailedWhileReturningFromCollaborationException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.IdlBusinessObjectClasses.IdlBusinessObject;
import PrineVel.IdlBusinessObjectClasses.IdlBusinessObjectArray;
import PrineVel.StringMessage;

import SydeFen.IBusinessObject;
import SydeFen.IBusinessObjectArray;
import SydeFen.IBusinessObjectArrayHelper;
import SydeFen.IBusinessObjectHelper;
import SydeFen.ICxAccessError;
import SydeFen.IExecuteCollaborationError;
import SydeFen.IInterchangeAccessSessionPOA;

import Server.InterchangeServerMain;
import Server.OrbObjActivator;
import Server.SecurityServices.CwAdminService;
import Server.SecurityServices.CwLogout;
import Server.SecurityServices.CwSessionContext;

import com.valredor.DataHandlers.DataHandler;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import org.omg.CORBA.SystemException;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.WrongAdapter;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class InterchangeAccessSession extends IInterchangeAccessSessionPOA 
						implements CwLogout {

	/*
	 * This class implements the user session with the Collaboration. It
	 * implements the IDL interfaces of the IInterchangeAccessSession class.
	 */

	public final static String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

	private Locale locale = null;

	private String userName = null;

	private InstanceQueue instanceQueue = null;

	private final int TRACE_LEVEL1 = 1;

	private final int TRACE_LEVEL5 = 5;
	public static String DATAHANDLERS = "DATAHANDLERS";
	public static String TRACINGSUBSYSTEM = "TracingSubSystem";

	private static final String ICREATEBUSINESSOBJECTFROM = "IcreateBusinessObjectFrom ";

	private static final String IEXECUTECOLLABORATION = "IexecuteCollaboration ";

	private static final String IEXECUTECOLLABORATIONEXTFMT = "IexecuteCollaborationExtFmt ";

	CwSessionContext mySessionContext = null;

	public InterchangeAccessSession(String name)
	{
		userName = name;
		instanceQueue = new InstanceQueue(name);
	}

	public void setSessionContext(CwSessionContext sessionContext)
	{
		mySessionContext = sessionContext;
	}

	/*
	 * This method returns an IBusinessObject. This returned IBusinessObject
	 * is generated with the BO name and Verb, which are passed as input.
	 * This method also generates a servant for the BO object
	 */
	public IBusinessObject IcreateBusinessObjectWithVerb(String name,
			String verb) throws ICxAccessError
	{
		IdlBusinessObject servant = null;
		IBusinessObject reference = null;
		servant = new IdlBusinessObject(name, verb);
		if ( (locale != null) && (servant != null))
		{
			servant.getContent().setLocale(locale);
		}
		// register the servant through the OrbObjectActivator, which returns a
		// reference
		try
		{
			reference = IBusinessObjectHelper.narrow(
					OrbObjActivator.registerObject(servant));
		} catch (CorbaActiveObjException e)
		{
			throw new ICxAccessError(e.getMessage());
		}
		return reference;
	}

	/*
	 * This class returns an IBusinessobject. This class create a Servant
	 * IdlBusinessObject from the name of the BO passed as input. And this
	 * method registers the servant with the OrbObjActivator and returns a
	 * reference
	 */
	public IBusinessObject IcreateBusinessObject(String name)
			throws ICxAccessError
	{
		IdlBusinessObject servant = null;
		IBusinessObject reference = null;
		servant = new IdlBusinessObject(name, null);
		if (locale != null && servant != null) servant.getContent().setLocale(locale);
		// register the servant through the OrbObject Activator, which
		// returns a reference
		try
		{
			reference = IBusinessObjectHelper.narrow(
					OrbObjActivator.registerObject(servant));
		} catch (CorbaActiveObjException e)
		{
			throw new ICxAccessError(e.getMessage());
		}
		return reference;
	}

	/*
	 * This class creates the IBusinessObjectArray based on the name of the
	 * array passed as input. This method creates a Servant of type
	 * IdlBusinessObjectArray and registers it with the OrbObjActivator. A
	 * reference to this servant is returned
	 */
	public IBusinessObjectArray IcreateBusinessObjectArray(String name)
			throws ICxAccessError
	{
		IdlBusinessObjectArray servant = null;
		IBusinessObjectArray reference = null;
		servant = new IdlBusinessObjectArray(name);
		if (locale != null && servant != null && servant.getContent() != null)
		{
			Enumeration enumeration = servant.getContent().getObjectList();
			while (enumeration.hasMoreElements())
			{
				BusinessObject bo = (BusinessObject) enumeration.nextElement();
				if (bo != null) bo.setLocale(locale);
			}
		}
		// register the servant through the OrbObjectActivator, which
		// returns a reference
		try
		{
			reference = IBusinessObjectArrayHelper.narrow(
					OrbObjActivator.registerObject(servant));
		} catch (CorbaActiveObjException e)
		{
			throw new ICxAccessError(e.getMessage());
		}
		return reference;
	}

	// create bo from string interface
	/*
	 * This method creates a BO based on the BO data and datahandler properties
	 * passed as input parameters. If there is any exception, the exception is
	 * logged and the exception is thrown to the client
	 */
	public IBusinessObject IcreateBusinessObjectFrom(String data,
                                                         String dataHandlerProperties)
                throws ICxAccessError
    {
		IBusinessObject reference = null;
        try
        {
			BusinessObject bo = null;
			DataHandler dataHandler = null;
            IdlBusinessObject servant = null;
                       
            if (dataHandlerProperties.equalsIgnoreCase("ValreDorBoFormat")) 
			{
				StringMessage stringMessage = null;
				stringMessage = new StringMessage(data, true);
				bo = new BusinessObject(stringMessage);
			}
			else 
			{
				dataHandler = DataHandler.createHandler(null, dataHandlerProperties, null, null);
				
				dataHandler.setOption(TRACINGSUBSYSTEM, DATAHANDLERS);
				if ( locale != null ) dataHandler.setLocale(locale);
				bo = (BusinessObject) dataHandler.getBO(data, null);
			}
			if ( (locale != null) && (bo != null) ) bo.setLocale(locale);
            servant = new IdlBusinessObject(bo);
            POA poa = CxCorbaConfig.getRootPOA();
            reference = IBusinessObjectHelper.narrow(poa.servant_to_reference(servant));
            servant = null;
        } catch (Throwable e) 
		{
			String s = CxLogging.getExceptionString(e);
			String msg = CxContext.msgs.generateMsg
                (30018, 6, userName, ICREATEBUSINESSOBJECTFROM, s).getMsg();
			CxContext.log.logMsg(CxContext.msgs.generateMsg
				(30018, 6, userName, ICREATEBUSINESSOBJECTFROM, s));
			throw new ICxAccessError(msg);
        }
        return reference;
    }

	/*
	 * This method returns an IBusinessObject object. The business object is
	 * passed as a CORBA reference. This method checks the active
	 * collaboration and form the delivery item, which is passed as the input
	 * parameter to the called collaboration. If there is any exception, it is
	 * thrown to the client.
	 */
	public IBusinessObject IexecuteCollaboration(String inBusinessObjectName,
			String methodName, IBusinessObject inBusinessObject)
		throws IExecuteCollaborationError
	{
		EngineInterface engine = null;

		CollaborationManager collaboration = null;
		DeliveryItem item = null;
		BusinessObject myBo = null;
		// check that this session may run the collaboration
		try
		{
			CxContext.getAuthService().checkAccess(mySessionContext, 3, inBusinessObjectName, 8);
		} catch (CwSecurityException e)
		{
			throw new IExecuteCollaborationError(e.getMessage(), 0);
		}
		try{
			// first get the collaboration manager
			try
			{
				engine = EngineGlobals.getEngine();
				collaboration = engine.getCollaboration(inBusinessObjectName);
			} catch (CxEngineObjectNotFound e)
			{
				throw new IExecuteCollaborationError(e.getMessage(), -1);
			}
			item = new DeliveryItem();
			myBo = null;
			try
			{
			    IdlBusinessObject idlBusinessObject = (IdlBusinessObject) CxCorbaConfig.getRootPOA().reference_to_servant(inBusinessObject);
				myBo = idlBusinessObject.getContent();
			} catch (ObjectNotActive e)
			{
				throw new IExecuteCollaborationError(e.getMessage(), -1);
			} catch (WrongAdapter e)
			{
				throw new IExecuteCollaborationError(e.getMessage(), -1);
			} catch (WrongPolicy e)
			{
				throw new IExecuteCollaborationError(e.getMessage(), -1);
			}

			if (locale == null && myBo != null) locale = myBo.getLocale();
			myBo.setObjectEventIds(new Object());
			myBo.updateFlowExecContext(userName, "Access", null);

			if ( myBo.getFlowContext().getTraceLevel() == 2 )
			{
				CxContext.trace.write(myBo.getName(), 0, 
					InterchangeServerMain.getServerName(),
					"Access client sending Business Object " + 
					myBo.getName() + "." + 
					myBo.getVerb() + " (Key(s) " + 
					myBo.getFlowContext().getKey() + ")" + 
					" to the collaboration " + inBusinessObjectName);
			}
			else if ( myBo.getFlowContext().getTraceLevel() >= 3 )
			{
				CxContext.trace.write(myBo.getName(), 0, 
					InterchangeServerMain.getServerName(),
					"Access client sending Business Object " + 
					myBo.getName() + "." + 
					myBo.getVerb() + " (Key(s) " + 
					myBo.getFlowContext().getKey() + ")" + 
					" to the collaboration " + inBusinessObjectName +
					" & Business Object Dump ", myBo.dump());
			}
				
			item.setContent(myBo);
			BusinessObject retObject = null;

			try
			{
				if (CxContext.isEventSequencingEnabled())
				{
					if (collaboration.isActive() == false)
					{
						String cwx_30003 = CxContext.msgs.generateMsg
							(30003, 6, collaboration.getName()).getMsg();

						throw new IExecuteCollaborationError(cwx_30003, -1);

					}

					if (traceEnabled(collaboration, TRACE_LEVEL1)) trace(collaboration, "AccessSession " + userName + ". enqueueOnIQSync: " + "perform sequencing of synchronous event " + item.getBusinessObject().getName() + item.getBusinessObject().getVerb() + item.getBusinessObject().getPrintableKeys());
					item.setEventSequencingDestination(collaboration);

					try
					{
						enqueueOnIQSync(item);
					} catch (InterchangeExceptions ex)
					{
						throw ex;
					}

					if (traceEnabled(collaboration, TRACE_LEVEL1)) trace(collaboration, "AccessSession " + userName + ". EnqueueOnIQSync: " + "performed sequencing of synchronous event " + item.getBusinessObject().getName() + item.getBusinessObject().getVerb() + item.getBusinessObject().getPrintableKeys());
				}
				if (collaboration.isActive() == false)
				{
					unlock(item);

					String cwx_30003 = CxContext.msgs.generateMsg
						(30003, 6, collaboration.getName()).getMsg();

					throw new IExecuteCollaborationError(cwx_30003, -1);

				}
				if (traceEnabled(collaboration, TRACE_LEVEL5)) trace(collaboration, "AccessSession " + userName + " calling collaboration with " + item.getContent().dump());

				retObject = collaboration.executeCollaboration(methodName, item);

				// call unlock to remove item from the instanceQueue
				unlock(item);
				if (traceEnabled(collaboration, TRACE_LEVEL1)) trace(collaboration, "user vame " + userName + ". unlock: " + "remove processed event" + item.getBusinessObject().getName() + item.getBusinessObject().getVerb() + item.getBusinessObject().getPrintableKeys() + " from Instance queue");

			} catch (IExecuteCollaborationError e)
			{
				throw e;
			} catch (InterchangeExceptions e)
			{
				unlock(item);

				if (traceEnabled(collaboration, TRACE_LEVEL1)) trace(collaboration, "user vame " + userName + ". unlock: " + "remove processed event" + item.getBusinessObject().getName() + item.getBusinessObject().getVerb() + item.getBusinessObject().getPrintableKeys() + " from Instance queue");

				if (e instanceof FailedBeforeExecutingCollaborationException)
					throw new IExecuteCollaborationError(e.getMessage(),
							-1);
				else if (e instanceof FailedWhileExecutingCollaborationException)
					throw new IExecuteCollaborationError(e.getMessage(),
							-2);
				else if (e instanceof FailedWhileReturningFromCollaborationException)
					throw new IExecuteCollaborationError(e.getMessage(),
							-3);
				else throw new IExecuteCollaborationError(e.getMessage(), 0);
			} catch (Throwable e)
			{

				CxContext.msgs.generateMsg(30018, 6, userName,
						IEXECUTECOLLABORATION,
						CxLogging.getExceptionString(e));

				unlock(item);
				if (traceEnabled(collaboration, TRACE_LEVEL1)) trace(collaboration, "user vame " + userName + ". unlock: " + "remove processed event" + item.getBusinessObject().getName() + item.getBusinessObject().getVerb() + item.getBusinessObject().getPrintableKeys() + " from Instance queue");
				throw new IExecuteCollaborationError(e.getMessage(), 0);
			}

			if (traceEnabled(collaboration, TRACE_LEVEL5)) trace(collaboration, "AccessSession " + userName + " returning from collaboration with " + retObject.dump());

			if (locale != null && retObject != null) retObject.setLocale(locale);
			IdlBusinessObject servant = new IdlBusinessObject(
					retObject);

			IBusinessObject reference = null;

			try
			{
				reference = IBusinessObjectHelper.narrow(
						OrbObjActivator.registerObject(servant));
			} catch (CorbaActiveObjException e1)
			{
				throw new IExecuteCollaborationError(e1.getMessage(), 0);
			} catch (SystemException e)
			{
				throw new IExecuteCollaborationError(e.getMessage(), 0);
			}

			return reference;
		}finally
		{
			CxContext.unsetFlowContext();
		}

	}

	/*
	 * This method returns a String. String equivalent of the object is passed
	 * as the input parameter for this method. This method checks the active
	 * collaboration and form the delivery item, which is passed as the input
	 * parameter to the called collaboration. If there is any exception, it is
	 * thrown to the client.
	 */
	public String IexecuteCollaborationExtFmt(String inBusinessObjectName,
                                                  String methodName, 
                                                  String inBusinessObjectData,
			                          String dataHandlerProperties, 
                                                  String subscription)
		
	throws IExecuteCollaborationError
	{

		EngineInterface engine = null;
		CollaborationManager collaboration = null;
		DeliveryItem item = null;
		BusinessObject myBo = null;
		DataHandler dataHandler = null;
		StringMessage stringMessage = null;
		
		System.out.println("MK:: InExecuteCollaborationExFmt");

		// check security access
		try
		{
			CxContext.getAuthService().checkAccess(mySessionContext, 3, inBusinessObjectName, 8);
		} catch (CwSecurityException e)
		{
			throw new IExecuteCollaborationError(e.getMessage(), 0); 
		}
		
		// prepare the dataHandler
		try
		{
			if ( dataHandlerProperties.equalsIgnoreCase("ValreDorBoFormat") )
			{
				stringMessage = new StringMessage(inBusinessObjectData, true);
				myBo = new BusinessObject(stringMessage);
			}
			else
			{
				dataHandler = DataHandler.createHandler(null,	// no properties file 
														dataHandlerProperties,
														null, 				// no prop name
														null);				// no app params

				dataHandler.setOption(TRACINGSUBSYSTEM, DATAHANDLERS);
				if ( locale != null ) dataHandler.setLocale(locale);
				myBo = (BusinessObject) dataHandler.getBO(inBusinessObjectData, null);
			
			}
			myBo.setVerb(subscription);
			if (locale == null && myBo != null) locale = myBo.getLocale();
			
		}
		catch (BusObjSpecNameNotFoundException bonfe)
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(63, 6, bonfe.getMessage()).getFormattedMsg());
			throw new IExecuteCollaborationError(bonfe.getMessage(), -1);
		}
		catch (Throwable e)
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(30016, 4, e.toString()).getFormattedMsg());
			throw new IExecuteCollaborationError(e.getMessage(), -1);
		}
		try
		{
			// first get the collaboration manager
			try
			{
				engine = EngineGlobals.getEngine();
				collaboration = engine.getCollaboration(inBusinessObjectName);
			} catch (CxEngineObjectNotFound e)
			{
				throw new IExecuteCollaborationError(e.getMessage(), -1);
			}
			item = new DeliveryItem();

			myBo.setObjectEventIds(new Object());
			myBo.updateFlowExecContext(userName, "Access", null);

			if ( myBo.getFlowContext().getTraceLevel() == 2 )
			{
				CxContext.trace.write(myBo.getName(), 0, 
					InterchangeServerMain.getServerName(),
					"Access client sending Business Object " + 
					myBo.getName() + "." + 
					myBo.getVerb() + " (Key(s) " + 
					myBo.getFlowContext().getKey() + ")" + 
					" to the collaboration " + inBusinessObjectName);
			}
			else if ( myBo.getFlowContext().getTraceLevel() >= 3 )
			{
				CxContext.trace.write(myBo.getName(), 0, 
					InterchangeServerMain.getServerName(),
					"Access client sending Business Object " + 
					myBo.getName() + "." + 
					myBo.getVerb() + " (Key(s) " + 
					myBo.getFlowContext().getKey() + ")" + 
					" to the collaboration " + inBusinessObjectName +
					" & Business Object Dump ", myBo.dump());
			}
				
			item.setContent(myBo);
			BusinessObject retObject = null;

			try
			{
				if (CxContext.isEventSequencingEnabled())
				{
					if (collaboration.isActive() == false)
					{
						String cwx_30003 = CxContext.msgs.generateMsg
							(30003, 6, collaboration.getName()).getMsg();

						throw new IExecuteCollaborationError(cwx_30003, -1);

					}

					
					if (traceEnabled(collaboration, TRACE_LEVEL1))
					{
						trace(collaboration,
								"AccessSession "
										+ userName
										+ ". enqueueOnIQSync: "
										+ "perform sequencing of synchronous event "
										+ item.getBusinessObject().getName()
										+ item.getBusinessObject().getVerb()
										+ item.getBusinessObject()
												.getPrintableKeys());
					}
					item.setEventSequencingDestination(collaboration);

					try
					{
						enqueueOnIQSync(item);
					} catch (InterchangeExceptions ex)
					{
						throw ex;
					}

					if (traceEnabled(collaboration, TRACE_LEVEL1))
					{
						trace(collaboration,
								"AccessSession "
										+ userName
										+ ". EnqueueOnIQSync: "
										+ "performed sequencing of synchronous event "
										+ item.getBusinessObject().getName()
										+ item.getBusinessObject().getVerb()
										+ item.getBusinessObject()
												.getPrintableKeys());
					}
				}
				if (collaboration.isActive() == false)
				{
					unlock(item);

					String cwx_30003 = CxContext.msgs.generateMsg
						(30003, 6, collaboration.getName()).getMsg();

					throw new IExecuteCollaborationError(cwx_30003, -1);

				}
				if (traceEnabled(collaboration, TRACE_LEVEL5))
				{
					trace(collaboration,
							"AccessSession " + userName
									+ " calling collaboration with "
									+ item.getContent().dump());
				}
				retObject = collaboration.executeCollaboration(methodName, item);
				// call unlock to remove item from the instanceQueue
				unlock(item);
				if (traceEnabled(collaboration, TRACE_LEVEL1))
				{
					trace(collaboration, "user vame " + userName
							+ ". unlock: " + "remove processed event"
							+ item.getBusinessObject().getName()
							+ item.getBusinessObject().getVerb()
							+ item.getBusinessObject().getPrintableKeys()
							+ " from Instance queue");
				}
			} catch (IExecuteCollaborationError e)
			{
				throw e;
			} catch (InterchangeExceptions e)
			{
				unlock(item);
				if (traceEnabled(collaboration, TRACE_LEVEL1))
				{
					trace(collaboration, "user vame " + userName
							+ ". unlock: " + "remove processed event"
							+ item.getBusinessObject().getName()
							+ item.getBusinessObject().getVerb()
							+ item.getBusinessObject().getPrintableKeys()
							+ " from Instance queue");
				}
				if (e instanceof FailedBeforeExecutingCollaborationException)
					throw new IExecuteCollaborationError(e.getMessage(),
							-1);
				else if (e instanceof FailedWhileExecutingCollaborationException)
					throw new IExecuteCollaborationError(e.getMessage(),
							-2);
				else if (e instanceof FailedWhileReturningFromCollaborationException)
					throw new IExecuteCollaborationError(e.getMessage(),
							-3);
				else throw new IExecuteCollaborationError(e.getMessage(), 0);
			} catch (Throwable e)
			{

				CxContext.msgs.generateMsg(30018, 6, userName,
						IEXECUTECOLLABORATION,
						CxLogging.getExceptionString(e));

				unlock(item);
				if (traceEnabled(collaboration, TRACE_LEVEL1))
				{
					trace(collaboration, "user vame " + userName
							+ ". unlock: " + "remove processed event"
							+ item.getBusinessObject().getName()
							+ item.getBusinessObject().getVerb()
							+ item.getBusinessObject().getPrintableKeys()
							+ " from Instance queue");
				}
				throw new IExecuteCollaborationError(e.getMessage(), 0);
			}

			if (traceEnabled(collaboration, TRACE_LEVEL5))
			{
				trace(collaboration,
						"AccessSession " + userName
								+ " returning from collaboration with "
								+ retObject.dump());
			}

			if (locale != null && retObject != null) retObject.setLocale(locale);
			String reference = null;
			try
			{
				if (dataHandlerProperties.equalsIgnoreCase("ValreDorBoFormat"))
				{
					reference = retObject.toStringMessage().toString();
				}
				else
				{
					reference = dataHandler.getStringFromBO(retObject, null);
				}
				
			} catch (Exception e1)
			{
				CxContext.log.logMsg(CxContext.msgs.generateMsg(30016, 4, e1.toString()).getFormattedMsg());
				throw new IExecuteCollaborationError(e1.getMessage(), -3);
			}
	
			return reference;
		}finally
		{
			CxContext.unsetFlowContext();
		}

	}

	public void unlock(DeliveryItem workItem)
	{

		if (instanceQueue == null) { return; }

		if (!CxContext.isEventSequencingEnabled()) { return; }

		instanceQueue.finishRequest(workItem);
	}

	private boolean traceEnabled(CollaborationManager collabMgr, int level)
	{
		return collabMgr.traceObject.getMyTraceObject(collabMgr.getName()).isEnabled(level);
	}

	private void trace(CollaborationManager collabMgr, String text)
	{
		collabMgr.printTrace(text);
	}

	private void enqueueOnIQSync(DeliveryItem workItem) throws InterchangeExceptions 
        {
		try
		{
			instanceQueue.sequenceRequest(workItem, true);
			instanceQueue.assignRequest(workItem);
		} catch (InterchangeExceptions msgException)
		{

			CxExceptionObject exObj = CxContext.msgs.generateMsg(26106, 6,
					userName, msgException.getMessage());
			throw new InterchangeExceptions(exObj);
		}
	}

    public void IreleaseBusinessObject(IBusinessObject reference)
    {
		try
		{
			byte[] oid = CxCorbaConfig.getRootPOA().reference_to_id(reference);
			CxCorbaConfig.getRootPOA().deactivate_object(oid);
		} catch (Exception e)
		{
			// do nothing
		}
		return;
	}

	public void IreleaseBusinessObjectArray(IBusinessObjectArray reference)
	{
		// deactivate the object using the object id
		try
		{
			byte[] oid = CxCorbaConfig.getRootPOA().reference_to_id(reference);
			CxCorbaConfig.getRootPOA().deactivate_object(oid);
		} catch (Exception e)
		{
			// do nothing
		}
	}

	public String IgetICSVersion()
	{
		// Get the engine reference and call the getICSVersion method
		String version = null;
		EngineInterface engine = EngineGlobals.getEngine();
		if (engine != null)
		{
			version = engine.getICSVersion();
		}
		return version;
	}

	public final void setLocale (String loc) 
	{
		this.locale = getLocaleFromString(loc);
		return;
	}

	private final	boolean isValidLocString (String loc)
	{
		if (loc == null || loc.length() < 2) return false;
		int l = loc.length();
		int nbr = 0;
		char cc = '\u0000';
		for (int i=0; i<l; i++)
		{
			cc = loc.charAt(i);
			if (('a' <= cc && cc <= 'z') || ('A' <= cc && cc <= 'Z'))
			{
				continue;
			}
			if (cc != '_') return false;
			if (++nbr > 2) return false;
		}	

		if ((nbr == 0 )&& loc.length() != 2) return false;
		return true;
	}

	private final 	Locale getLocaleFromString (String loc)
    {   
		if (!isValidLocString(loc)) return null;
		int nbr = -1;
        String l = "";
        String c = "";
        String v = "";
        int nbr1 = -1;
		try {
		  nbr = loc.indexOf("_");
		  if (nbr == -1)
		  {
			if (loc.length() == 2) return new Locale(loc,c,v);
				return null;
		  }
		  if (nbr == 0 && loc.length() < 3) return null;
		  if (nbr == 0 && loc.length() >= 3)
		  {
			nbr1 = loc.indexOf("_",1);
			if (nbr1 == (nbr + 1)) return null; 
		  	if (nbr1 == -1 && loc.length() == 3) c = loc.substring(l.length()+1,3);
		  	if (nbr1 == (nbr+3) && (loc.length() >= nbr1+1)) {
            	c = loc.substring(l.length()+1,3);
		  		v = loc.substring(nbr1+1);
			}
  		  	return new Locale(l,c,v);
		  }
		  if (nbr != 2 || loc.length() <= 3) return null;
		  l = loc.substring(0,2);
          nbr1 = loc.indexOf("_",nbr+1);
		  if (nbr1 == -1 && loc.length() == 5 || (nbr1 == (nbr + 3))) c = loc.substring(3,5);
		  if (nbr1 > nbr && loc.length() > (nbr1+1)) v = loc.substring(nbr1+1);
      	  return new Locale(l,c,v);
		}catch (Exception e) {
        	return null;
		}
    }
	
	// Security
	public void logout() {
		String userName = null;
		CwAdminService admServ = null;
		try {
			CwSessionContext sessContext = mySessionContext;
			userName = sessContext.getUserName();
			int sessionId = sessContext.getSessionId();
			admServ = CxContext.getAdminService();
		
			if(CxContext.getAuthService().getSecurity()) {
				admServ.deleteUserContext(userName,sessionId);
			}
			admServ.getSecurityCleanUp().startCleanUp(mySessionContext);
		   	Vector msgParms = new Vector(1);
        	msgParms.addElement(userName);
        	admServ.logMsg(userName,
                	CxContext.msgs.generateMsg(81103, 2, msgParms));
		}catch(CwSecurityException e) {
			Vector msgParms = new Vector(2);
			msgParms.addElement(userName);
			msgParms.addElement(e.getMessage());
			CxContext.log.logMsg(CxContext.msgs.generateMsg(81097, 6, msgParms));
		 	admServ.logMsg(userName, CxContext.msgs.generateMsg(81097, 6, msgParms));
		}
	}
}
