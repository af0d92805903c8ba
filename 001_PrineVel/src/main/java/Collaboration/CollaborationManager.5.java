package Collaboration;

import Connector.BusObjManager;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusObjSubscriber;
import PrineVel.Configurable;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxLogging;
import PrineVel.CxMsgFormat;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentBusObjStateException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.QueueLL;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.SubscriptionItem;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.ThreadingServices.ThreadPool;
import PrineVel.ThreadingServices.ThreadPoolMonitorConstants;
import PrineVel.Tracing.Trace;
import PrineVel.WIPServices.WIPQueue;
import PrineVel.flowmonitor.FlowMonitoredResource;
import FlowControl.FCSStateListener;
import Server.InterchangeObject;
import Server.RepositoryServices.ReposBusinessObjectReference;
import Server.RepositoryServices.ReposCollaboration;
import Server.RepositoryServices.ReposCollaborationTemplate;
import Server.RepositoryServices.ReposVerb;
import com.ibm.wbis.flowmonitor.components.ComponentKey;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

public class CollaborationManager extends InterchangeObject
	implements BusObjConsumer, BusObjSubscriber,
						  BusObjPublisher, EventManagementClientInterface,
								IQClient, SchedulerCallback, Runnable,
							   MonitorConstants, ThreadPoolMonitorConstants,
									   EventSequencingDestination, Configurable,
										FCSStateListener, FlowMonitoredResource,
										ComponentKey


{


	// static fields
	private static int activeLLBPCollabCount = 0;

	// state info
	private int collaborationState;

	// Repository info
	private ReposCollaboration reposCollab;
	private String collaborationName = ""; // Name of the collaboration.
	private String msgPrefix = ""; // Prefix for logged messages
	private boolean m_llbp = false;
	private boolean mRequestServerGracefulShutDown;

	// Trace object
	public Trace traceObject;

	// WIP source
	private WIPQueue wipQ;

	// Instance queue info
	private InstanceQueue instanceQueue;

	// Msg Format
	private CxMsgFormat msgFormat;

	// Collaboration class load info
	private CollaborationClassLoader loader;
	private Class collabClass;
	private String userCollabClassName;

	private int TmplGlobalDeclCount = 0;

	private int maxNumThreads;
	private int maxEntityPoolSize = 0;

	// arrays sized after those of the user collaboration class
	protected boolean _bc_init [];
	protected int _bcNext_init [];
	protected String _exp_init [];
	protected int _expHdl_init [];
	private CxVector indoubtTrans;
	private ThreadPool workerGroup; // Threads for processing subscriptions
	// subscriptions
    private CxVector subscriptions;
    // Publisher related info.
	private Hashtable portPublishers = new Hashtable();
	private Vector unDoStateTransitionContainer = new Vector();
	private QueueLL userCollabPool;

	private boolean enableRecyclingOverride = false;
	private boolean DontDoRecycling = false;

	private HashMap subscriptionInfoMap = new HashMap();
	private HashMap reposVerbsCache = new HashMap();

/**
 * On a deactivation failure the undo steps recorded so far are replayed before the exception is
 * rethrown. Other exceptions propagate without any undo.
 */
public final void deactivateWithUndo(boolean safe, boolean isPartOfAdminActivity)
															   throws CollaborationDeactivationFailedException
{
	try
	{
		deactivate(safe, isPartOfAdminActivity);
	}
	catch(CollaborationDeactivationFailedException e)
	{
		undoStateTransition();
		throw e;
	}
}
/**
 * This overload always treats the stop as part of an admin activity, so the configured status is
 * also written to the repository.
 */
public final void deactivateWithUndo(boolean safe)
								 throws CollaborationDeactivationFailedException
{
	deactivateWithUndo(safe, true);
}
/**
 * Runs under the object lock. It records an undo step after each change it makes, and the caller
 * replays them if this throws.
 */
private final synchronized void deactivate(boolean safe, boolean isPartOfAdminActivity)
							throws CollaborationDeactivationFailedException
{
	// Clear out the unDo transitions container before adding anything to it.
	clearUndoSteps();
	// Set when the suspended flag is cleared, so it can be restored on failure.
    boolean suspendFlagRemoved = false;
	// state of the collaboration before the stop.
	int stateBeforeStop;
	// The state is captured before anything changes, so the catch block at the end can put the
	// domain state back to it if deactivation fails at any step.
	if(isActive())
		stateBeforeStop = 4;
	else if(isSuspended())
		stateBeforeStop = 8;
	else
		stateBeforeStop = 1;
	try
	{
		try
        {
			if(isInRecovery() || isInTransactionalRecovery())
			{
		        CxExceptionObject exObj = CxContext.msgs.generateMsg(11147,
						6, "stop", this.getName());
				CxContext.log.logMsg(exObj);
				throw new CollaborationDeactivationFailedException(exObj);
			}
		}
		catch(RepositoryException e)
		{
			CxContext.log.logMsg(e.getMessage());
			CxExceptionObject exObj =  CxContext.msgs.generateMsg(11147,
						6, "stop", this.getName());
			exObj.setExceptionStackString(e);
			CxContext.log.logMsg(exObj);
			throw new CollaborationDeactivationFailedException(exObj);
		}
        // Remove call back.
	    unregisterCallbackForAutoResume();
		if(indoubtTrans.size() > 0) // Indoubt transactions prevent deactivation of the collaboration
			throw new CollaborationDeactivationFailedException(CxContext.msgs.generateMsg(7047, 6, this.getName()));

		if(isLoaded())
		{
			CxExceptionObject succObj = null;
			// Set the domain state to SHUTTING_DOWN
			setDomainState(5,
						   CxContext.msgs.generateMsg(11073, 2));
            // Add the undo transition for the original state
            if(isActive())
            {
                unDoStateTransitionContainer.addElement(new UnDoStateTransition(1));
            }
            else
            {
                unDoStateTransitionContainer.addElement(new UnDoStateTransition(2));
            }
            // Unsubscribe from publisher objects, except during graceful shutdown
            if(!mRequestServerGracefulShutDown)
            	unSubscribeFromPublisher();
	    	unDoStateTransitionContainer.addElement(new
									UnDoStateTransition(4));

			// Delete blocked events
			if (instanceQueue != null)
			{
				// The flag passed here is the negation of safe.
				instanceQueue.deleteEntriesOfCaller(this, !safe);
				if (isCollaborationSystemTraceEnabled(2))
				{
					printTrace("Collaboration " + getName() + " Deactivating: Deleting blocked events in instance queue");
				}
				unDoStateTransitionContainer.addElement(new UnDoStateTransition(13));
			}

			// Pending callbacks are drained only for a safe stop of a collaboration that is not
			// suspended. The loop polls every 100 ms with no timeout, and interrupts are
			// swallowed, so it waits until the count reaches zero.
			if (!isSuspended() && safe)
			{
				// wait until the pending callbacks have been processed
				while (workerGroup.getPendingCallbackCount() > 0)
				{
					try
					{
						Thread.sleep(100);
					}
					catch (InterruptedException e)
					{
					}
				}
			}


	 		// Unregister collaboration as a metric dataprovider.
			this.unregisterMonitors();
            unDoStateTransitionContainer.addElement(new UnDoStateTransition(7));
			// Destroy all the threads
			if (this.maxNumThreads != 0)
			{
				workerGroup.stop(safe);
			}
            //Remove its self object from its parent bobj's subscriptions.
			if (!mRequestServerGracefulShutDown)
            {
                WakeUpParentForStop();
                // This undo step is inserted at the front of the container. The other steps are
                // appended in the order their changes were made.
                unDoStateTransitionContainer.add(0, new UnDoStateTransition(6));
			}
			this.clearLoaded();
			if (isLLBP())
			{
				PersistentBusObjState bs = new PersistentBusObjState();
				int count=0;
				try{
					// For LLBP the success message reports how many events are still owned with
					// that status. If the count lookup fails, succObj stays null and the domain
					// state is set with a null message.
					count = bs.getEventCountForOwnerForStatus(11,this.getName());
					succObj = CxContext.msgs.generateMsg(11149, 2, String.valueOf(count));
				}
				catch(PersistentBusObjStateException e)
				{
					CxContext.log.logMsg(e.getMessage());
				}
			}
			else
			{
				succObj = CxContext.msgs.generateMsg(11017, 2);
			}
            setDomainState(6, succObj);
				unDoStateTransitionContainer.addElement(new UnDoStateTransition(9));

			//Clear the portPublishers Map.
			Enumeration portPubNames = this.portPublishers.keys();
			while(portPubNames.hasMoreElements())
			{
				String portName = (String)portPubNames.nextElement();
				// The shared port publisher map entries for this collaboration are cleared port by
				// port before the local table is emptied, because the keys are read from that
				// table.
				CollaborationPortPublisher.clearMapEntriesForCollab(this.collaborationName, portName);
			}
			this.portPublishers.clear();
			unDoStateTransitionContainer.addElement(new UnDoStateTransition(12));
			if(isSuspended())
	        {
			      // clear the suspended flag; it is set back if deactivation fails
	      	this.collaborationState = this.collaborationState & ~2;
			      suspendFlagRemoved = true;
	        }
			if(isPartOfAdminActivity)
			{
				// The previous configured status is saved in the undo details so it can be written
				// back. A repository failure is only logged, and deactivation continues.
				ReposCollaboration collablookup = new ReposCollaboration();
				try
				{
					ReposCollaboration collOffline = collablookup.retrieve(collaborationName);
					CxVector necessaryDetails = new CxVector(1);
					necessaryDetails.addElement(collOffline.getConfiguredStatus());
					collOffline.setConfiguredStatus("INACTV");
					collOffline.write();
					unDoStateTransitionContainer.addElement(new UnDoStateTransition(15, necessaryDetails));
				}
				catch(RepositoryException e)
				{
					CxContext.log.logMsg(e.getMessage());
				}
			}
			CxContext.log.logMsg(1, this.msgPrefix, succObj);
		}
		else
		{
			// case when the collaboration is not loaded but inactive
			try
			{
				ReposCollaboration pe = new ReposCollaboration();
				ReposCollaboration e = pe.retrieve(this.getName());
				// A collaboration that is not loaded can still fail to stop, based on the state
				// stored in the repository.
				if(e.inState(2))
				{
					CxExceptionObject ex = CxContext.msgs.generateMsg(7046,4,this.getName());
					throw new CollaborationDeactivationFailedException(ex);
				}
			}
			catch(RepositoryException e)
			{
				throw new CollaborationDeactivationFailedException(e.getExceptionObject());
			}
		}
	}
	catch(CollaborationDeactivationFailedException de)
	{
		// The suspended flag is restored only if this call cleared it.
		if(suspendFlagRemoved && !isSuspended())
      {
          // did not stop, so restore the SUSPENDED flag
          collaborationState = collaborationState | 2;
      }
	  setDomainState(stateBeforeStop, de.getExceptionObject());
	  throw de;
	}
}

/**
 * Every instance is configured again, whether it is new or reused from the pool. Checked
 * exceptions other than InterchangeExceptions are wrapped using their toString text.
 */
public final BaseCollaboration getUserCollab() throws InterchangeExceptions
{
    try
    {
		BaseCollaboration bcollab = getUserCollab(collabClass);
		bcollab.configure(this, traceObject, msgFormat);
		return bcollab;
    }
	catch(InterchangeExceptions de1)
	{
		throw de1;
	}
    catch ( Exception e )
    {
        throw new InterchangeExceptions(e.toString());
    }
}
/**
 * Returns 0 for a non-LLBP collaboration, on a lookup failure, or when the count is not positive.
 */
public int getPendingLLBPEvents()
{

	if(isLLBP())
	{
		PersistentBusObjState bs = new PersistentBusObjState();
		int count=0;
		try
		{
			count = bs.getEventCountForOwnerForStatus(11,this.getName());
			if(count > 0)
				return count;
		}
		catch(PersistentBusObjStateException e)
		{
			CxContext.log.logMsg(e.getMessage());
		}
	}
	return 0;
}
/**
 *		 Reloads the collaboration template and the user collaboration class.
 */
public void updateCollaborationObject() throws InterchangeExceptions
{
	if(isInitialized() == false) // nothing to update before initialization
		return;
	try
	{
		setMsgFormat();
		ReposCollaborationTemplate reposColTmpl = new ReposCollaborationTemplate();
		ReposCollaborationTemplate retrievedCollTmpl;
		try
		{
			retrievedCollTmpl = reposColTmpl.retrieve(reposCollab.getFromTemplate());
		}
		catch(RepositoryException retrieveExcp)
		{
			throw retrieveExcp;
		}
		updateTmplGlobalDeclCount(retrievedCollTmpl);
		updateUserCollaboration(retrievedCollTmpl);
		return;
	}
	catch(InterchangeExceptions ce)
	{
		CxContext.log.logMsg(ce.getMessage());
		throw ce;
	}
	catch(Exception e)
	{
		CxContext.log.logMsg(e.getMessage());
		throw new InterchangeExceptions(e.getMessage());
	}
}
/**
 * If the Declaration count attribute cannot be read, the error is logged and the previous count is
 * kept. A non-numeric value throws NumberFormatException, which updateCollaborationObject wraps.
 */
private void updateTmplGlobalDeclCount(ReposCollaborationTemplate collTmpl) throws InterchangeExceptions
{
    String aCount = "";
    try
    {
		aCount = collTmpl.getProperty("Declaration").findAttribute("Count").getAttributeValue();
		TmplGlobalDeclCount = Integer.valueOf(aCount).intValue();
		return;
    }
   catch(InterchangeExceptions ce)
   {
      CxContext.log.logMsg(ce.getMessage());
      return;
   }
}
/**
 * The new class is loaded with a fresh loader while holding the pool lock, so no instance is taken
 * from the pool in the middle of the switch.
 */
private void updateUserCollaboration(ReposCollaborationTemplate collTmpl)
	throws InterchangeExceptions
{
	// Remember the current class so it can be restored if loading fails.
	String tempUserCollabClassName = userCollabClassName;
	Class tempCollabClass = collabClass;
	userCollabClassName = getUserCollabClassName(collTmpl);
	synchronized(userCollabPool)
	{
		try {
			// Create a new loader
			loader = new CollaborationClassLoader();
			// Load the user collaboration class
			collabClass = loader.loadClass(userCollabClassName);
		} catch (Exception e) {
			CxExceptionObject exp = CxContext.msgs.generateMsg(11010, 6, msgPrefix, CxLogging.getExceptionString(e));
			CxContext.log.logMsg(exp);
			// A load failure restores both the previous class and the previous class name.
			collabClass = tempCollabClass;
			userCollabClassName = tempUserCollabClassName;
			throw new InterchangeExceptions(e.getMessage());
		}
		// Verify if the new class can be instantiated successfully
		try {
			// A throwaway instance is created only to check the class and to size the _init arrays
			// to its arrays.
			BaseCollaboration userCollab = (BaseCollaboration) collabClass.newInstance();
			_bc_init = new boolean[userCollab._bc.length];
			_bcNext_init = new int[userCollab._bcNext.length];
			_exp_init = new String[userCollab._exp.length];
			_expHdl_init = new int[userCollab._expHdl.length];
			userCollab = null;
		} catch (Exception e) {
			CxExceptionObject exp = CxContext.msgs.generateMsg(11010, 6,
				  msgPrefix, CxLogging.getExceptionString(e));
			CxContext.log.logMsg(exp);
			collabClass = tempCollabClass;
			throw new InterchangeExceptions(exp);
		}
		m_llbp = collTmpl.isLLBP();
		 if(isInitialized())
	      	if((isLLBP()))
	      		activeLLBPCollabCount++;
		//Clear Collaboration Instance Pool
		userCollabPool.removeAllElements();
	}


}
/**
 * Returns the entries of allVerbs whose entity name matches none of existingVerbs. For example,
 * cached {Create, Update} against repository {Create} returns [Update]. allVerbs must not be null.
 */
private ArrayList getRemoveListForScUpdate(Enumeration existingVerbs, ArrayList allVerbs)
{
	ReposVerb verbToCheck;
	ArrayList outList = new ArrayList();
	boolean exists = false;
	// Copy the enumeration so every verb is checked against all existing verbs
	ArrayList existingList = new ArrayList();
	while(existingVerbs != null && existingVerbs.hasMoreElements())
		existingList.add(existingVerbs.nextElement());
	for(int i=0;i<allVerbs.size();i++)
	{
		verbToCheck = (ReposVerb)allVerbs.get(i);
		exists = false;
		for(int j=0;j<existingList.size();j++)
		{
			ReposVerb existingVerb = (ReposVerb)existingList.get(j);
			if(existingVerb.getEntityName().equals(verbToCheck.getEntityName()))
			{
				exists = true;
				break;
			}
		}
		if(!exists)
			outList.add(verbToCheck);
	}
	return outList;
}
/**
 * Returns false only when the publisher is missing or SubscriberDying throws. In that case the
 * caller keeps the entry. Port subscriptions and publishers that are not a BusObjManager return
 * true without being unsubscribed.
 */
private boolean removeScSubscription(SubscriptionInfo info, String oldScenario, ArrayList responseStrings)
{
	if(info.accessFlag != SubscriptionInfo.ACCESS_PORT)
	{
		BusObjPublisher publisher = null;
		try
		{
			publisher = (BusObjPublisher)getObject(info.publisherName);
		}
		catch(CxEngineObjectNotFound e)
		{
			CxExceptionObject exo = CxContext.msgs.generateMsg(2855,6,info.publisherName,oldScenario,this.getName());
			CxContext.log.logMsg(1,this.msgPrefix,exo);
			// On failure the exception object is added to the response list. On success the
			// message string is added instead.
			responseStrings.add(exo);
			return false;
		}
		if(publisher instanceof BusObjManager)
		{
			BusObjManager manager = (BusObjManager)publisher;
			try
			{
				manager.SubscriberDying(this,info.subscriptionItem);
			}
			catch(InterchangeExceptions e)
			{
				return false;
			}
			subscriptions.remove(info);
			CxExceptionObject exo = CxContext.msgs.generateMsgExObj(2857,2,this.getName(),info.busObjName,info.verb, info.scenarioName, info.publisherName);
			CxContext.log.logMsg(1,this.msgPrefix,exo);

			responseStrings.add(new String(exo.getMsg()));
			return true;
		}
	}
	return true;
}
/**
 * The scenario name changes only while the verb still subscribes to events. A null info is
 * ignored.
 */
public void updateScenario(SubscriptionInfo info, ReposVerb v, ArrayList responseStrings)
{
	if(info != null)
	{
		String oldScenario = info.scenarioName;
		String newScenario = v.getScenarioName();
		if(v.getSubscribesEvents())
		{
			info.scenarioName = v.getScenarioName();
			CxExceptionObject exo = CxContext.msgs.generateMsg(2852, 2, oldScenario, newScenario, this.getName());
			CxContext.log.logMsg(1, this.msgPrefix, exo);
			responseStrings.add(new String(exo.getMsg()));
		}
	}
}
private boolean addNewScSubscription(SubscriptionInfo info, ReposVerb newVerb, ArrayList responseStrings)
{
	try
	{
		info.subscriptionItem.setSubject(info.busObjName, CxVersion.LATESTVERSION, newVerb.getEntityName());
	}
	catch (InterchangeExceptions e)
	{
		CxExceptionObject exObj = CxContext.msgs.generateMsg(2864,6,"None",this.getName());
		CxContext.log.logMsg(1, this.msgPrefix, exObj);
		responseStrings.add(exObj);
		return false;
	}
	BusObjPublisher publisherObject;
	try
	{
		publisherObject = (BusObjPublisher)getObject(info.publisherName);
	}
	catch (CxEngineObjectNotFound e)
	{
		CxExceptionObject exo = CxContext.msgs.generateMsg(2856,6,info.publisherName,"None",this.getName());
		CxContext.log.logMsg(1,this.msgPrefix,exo);
		responseStrings.add(exo);
		return false;
	}
	boolean status = false;
	// Port publishers, and publishers that refuse the item, report success without subscribing and
	// without adding to subscriptions. The caller still caches them.
	if((publisherObject instanceof CollaborationPortPublisher) || (!(publisherObject.canSubscribe(info.subscriptionItem))))
	{
		return true;
	}
	else
	{
		try
		{
			status = publisherObject.Subscribe(info.subscriptionItem);
		}
		catch (InterchangeExceptions e)
		{
			status = false;
		}
		if(status == false) 	// we were not able to subscribe.
		{
			CxExceptionObject exo = CxContext.msgs.generateMsg(2858,6,info.publisherName,info.busObjName,newVerb.getEntityName(),this.getName());
			CxContext.log.logMsg(1, this.msgPrefix, exo);
			responseStrings.add(exo);
			return false; // continue for other businessobjectrefernce
		}
		subscriptions.add(info); // we were able to subscribe.
		CxExceptionObject exo = CxContext.msgs.generateMsgExObj(2859,2,info.publisherName,info.busObjName,newVerb.getEntityName(), this.getName(), newVerb.getScenarioName());
		CxContext.log.logMsg(1, this.msgPrefix, exo);
		responseStrings.add(new String(exo.getMsg()));
		return true;
	}
}

/**
 * Keys are concatenated without a separator. For example, reference "OrderRef" of type "Order"
 * gives "OrderRefOrder", and with verb "Create" the key becomes "OrderRefOrderCreate".
 */
public ArrayList UpdateScenarioSubscription() throws InterchangeExceptions
{
	ReposCollaboration collab = new ReposCollaboration();
	ReposCollaboration collabRepos =collab.retrieve(this.collaborationName);
	Enumeration allRefs = collabRepos.getAllBusinessObjects();
	ReposBusinessObjectReference busobjRef;
	ReposVerb verb;
	ArrayList out = new ArrayList();
	while(allRefs.hasMoreElements())
	{
		busobjRef = (ReposBusinessObjectReference) allRefs.nextElement();
		StringBuffer refQuery = new StringBuffer().append(busobjRef.getEntityName()).append(busobjRef.getBusObjType());
		String bobjRefKey = refQuery.toString();
		Enumeration allVerbs = busobjRef.getAllVerbs();
		boolean status;
		ArrayList existingReposVerbs = (ArrayList)reposVerbsCache.get(bobjRefKey);
		// A second enumeration is requested because allVerbs is consumed by the add loop below.
		// Removals are processed before additions.
		ArrayList verbsToDeleteList = getRemoveListForScUpdate(busobjRef.getAllVerbs(), existingReposVerbs);
		for(int i=0; i<verbsToDeleteList.size(); i++)
		{
		  verb = (ReposVerb) verbsToDeleteList.get(i);
		  StringBuffer verbQuery = new StringBuffer(bobjRefKey).append(verb.getEntityName());
		  String verbQueryKey  = verbQuery.toString();
		  SubscriptionInfo info = (SubscriptionInfo)subscriptionInfoMap.get(verbQueryKey);
		  String oldScenario = info.scenarioName;
		  if(this.removeScSubscription(info, oldScenario, out))
		  {
				subscriptionInfoMap.remove(verbQueryKey);
				existingReposVerbs.remove(verb);
				verb = null;
		  }
		}
		while(allVerbs.hasMoreElements())
		{
			verb = (ReposVerb) allVerbs.nextElement();
			StringBuffer verbQuery = new StringBuffer(bobjRefKey).append(verb.getEntityName());
			String verbQueryKey  = verbQuery.toString();
			SubscriptionInfo info = (SubscriptionInfo)subscriptionInfoMap.get(verbQueryKey);
			// A verb that is already subscribed only has its scenario updated and is not
			// subscribed again.
			if(info != null)
			{
				this.updateScenario(info, verb, out);
				continue;
			}
			if(verb.getSubscribesEvents())
			{
				info = new SubscriptionInfo();
				info.verb = verb.getEntityName();
				info.publisherName = busobjRef.getConnectorName();
				info.busObjName =  busobjRef.getBusObjType();
				info.actualName = busobjRef.getEntityName();
				info.scenarioName = verb.getScenarioName();
				SubscriptionItem item = new SubscriptionItem();
				info.subscriptionItem = item;
				item.setSubscriber(this);
				item.setWIPQ(wipQ);
				status = this.addNewScSubscription(info, verb, out);
				if(!status)
					continue;
			}
			else
			{
				continue;
			}
			// The cache and the info map are updated only after the subscription step reports
			// success.
			existingReposVerbs = (ArrayList)reposVerbsCache.get(bobjRefKey);
			if(existingReposVerbs == null)
				existingReposVerbs = new ArrayList();
			existingReposVerbs.add(verb);
			reposVerbsCache.put(bobjRefKey, existingReposVerbs);
			subscriptionInfoMap.put(verbQueryKey, info);
		}
	}
	return out;
}

/**
 * The parameter shadows the collabClass field.
 */
private final BaseCollaboration getUserCollab(Class collabClass)
											throws Exception
{
    BaseCollaboration userCollaboration = null;

    synchronized(userCollabPool)
    {
	// A new instance is created when the pool is empty, when the template has global declarations
	// and recycling is not overridden, or when recycling is disabled. Otherwise a pooled instance
	// is reused.
	if(userCollabPool.isEmpty() ||
	     ((TmplGlobalDeclCount > 0) && !enableRecyclingOverride) || (DontDoRecycling == true))
	{
		if(isCollaborationSystemTraceEnabled(1))
			printTrace("Creating new " + this.collaborationName + " object instance");
		userCollaboration =  (BaseCollaboration) collabClass.newInstance();
	}
	else
	{
		if(isCollaborationSystemTraceEnabled(1))
			printTrace("Re-using free " + this.collaborationName + " object instance");
		userCollaboration =  (BaseCollaboration)userCollabPool.dequeue(false);
	}
    }
	// Set on both paths, because a pooled instance may predate the last template reload.
	userCollaboration.setLLBP(m_llbp);
    return userCollaboration;
}
private final void recycleUserCollab(BaseCollaboration collab)
{

	synchronized(userCollabPool)
	{
    	// The same conditions as in getUserCollab decide whether an instance may be pooled. The
    	// size check is done before the enqueue.
    	if(userCollabPool.size() > maxEntityPoolSize ||
		  ((TmplGlobalDeclCount != 0) && !enableRecyclingOverride) || (DontDoRecycling == true))
		{
	    	return;
		}
		else
		{
            // reset this userCollab object
            collab.reInitialize();

	    	try
	    	{
				userCollabPool.enqueue(collab);
			}
			catch(Exception e)
			{
				// A failed enqueue is only traced, and the instance is dropped.
				ByteArrayOutputStream buff = new ByteArrayOutputStream();
	   			PrintWriter p = new PrintWriter(buff, true);
		    	e.printStackTrace(p);
		    	String rootCause = buff.toString();
				if(isCollaborationSystemTraceEnabled(1))
					printTrace("Object re-use failed while attempting to enqueue " + collaborationName + " to the pool" + "Reason: " + rootCause);
			}
		}
	}
}
/*
 * Helper method to print a trace entry.
 */
public final void printTrace(String msg )
{
    this.traceObject.write(this.collaborationName, "Collaboration", "", msg);
}
}
