/*
 * Exposes the engine's persistent job scheduler to remote callers: each remote call turns its
 * ScheduleEntryDef structs into ScheduleEntry objects, forwards them to the scheduler fetched from
 * EngineGlobals, and turns stored entries back into structs. Timer events travel as references to
 * IdlTimerEvent servants: prepareEvent registers a new servant for each outgoing event, and
 * getScheduleEvent finds the servant behind an incoming reference and rebuilds a Timer from it.
 * Every SchedulerException is rethrown as ICwServerException with the same numeric fields (0, 4,
 * 0). Conversions that yield no event raise ICwServerNullException built from message 40.
 */
package PrineVel.Scheduling;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.TimerServices.Recurrence;
import PrineVel.TimerServices.Timer;

import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.IPersistentScheduler;
import PrideTia.IPersistentSchedulerHelper;
import PrideTia.IPersistentSchedulerPOA;
import PrideTia.IScheduleEvent;
import PrideTia.ITimeOutEvent;
import PrideTia.ITimerEvent;
import PrideTia.ITimerEventHelper;
import PrideTia.ITimerEventOperations;
import PrideTia.ITimerEventPOATie;
import PrideTia.ScheduleEntryDef;

import Server.OrbObjActivator;

import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongAdapter;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 CORBA servant that exposes the engine's persistent scheduler. A single
 reference is created on demand by <I>getIPersistentScheduler</I>.
 */
public class IdlPersistentScheduler extends IPersistentSchedulerPOA
	implements SchedulerConstants
{
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2004.";

	/**
	 * Set once in the constructor and used by every remote operation; all entry storage and state
	 * changes go through this object.
	 */
	private PersistentScheduler persistentScheduler = null;

	/**
	 * Cached remote reference shared by all callers; it stays null until the first
	 * getIPersistentScheduler call.
	 */
	private static IPersistentScheduler iScheduler = null;
	
	/**
	 * Private, so the only servant is the one created in getIPersistentScheduler.
	 */
	private IdlPersistentScheduler()
	{
		persistentScheduler = EngineGlobals.getJobSchedulingManager();
	}
	
	/**
	 * 	Static method to get a CORBA reference to this object.
	 */
	public static IPersistentScheduler getIPersistentScheduler() throws ServantNotActive, WrongPolicy 
	{
		// The first call creates the servant, activates it on the root POA and narrows the result;
		// later calls reuse the cached reference without building another servant.
		if (iScheduler == null)
			iScheduler = IPersistentSchedulerHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(new IdlPersistentScheduler()));
		return iScheduler;
	}
	
	/**
	 * Template definition for a client to fill in: numeric fields are zero, strings are empty, and
	 * the event is a freshly registered timer event.
	 */
	public ScheduleEntryDef IgetScheduleEntryDef()
	{
		ITimerEvent ev;
		try
		{
			ev = IgetTimerEvent();
			// Registration can fail; in that case the stack trace is printed and the caller still
			// gets a default-constructed struct instead of an exception.
			return new ScheduleEntryDef(0, 0, 0, 0, "" , "" , ev, "");
		}
		catch (ICwServerException e)
		{
			e.printStackTrace();
		}
		catch (ICwServerNullException e)
		{
			e.printStackTrace();
		}
	
		return new ScheduleEntryDef();
	}
	
	/**
	 * Parses the string in the given format; only a parse that yields a Timer returns a reference.
	 */
	public IScheduleEvent IgetScheduleEvent(String scheduleEventString, int format) throws ICwServerNullException, ICwServerException
	{	
		ScheduleEvent scheduleEvent;
		try
		{
			scheduleEvent = ScheduleEvent.createEvent(scheduleEventString, format, null);
			if (scheduleEvent instanceof Timer)
			{
				// Any other event type falls through to the null exception below.
				return getITimerEvent((Timer) scheduleEvent);
			}				
		}
		catch (SchedulerException e)
		{
			throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}
		ICwServerNullException ex = new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 
											0, 12, 0);
		throw ex;
	}
	
	/**
	 * Returns the int that createScheduleEntry returns. Unlike the other wrappers, this one also
	 * catches any other Exception, so runtime failures during conversion reach the client as
	 * ICwServerException too.
	 */
	public int IaddScheduleEntry(final ScheduleEntryDef sEntry) throws ICwServerException
	{
		try
		{
			return persistentScheduler.createScheduleEntry(getScheduleEntry(sEntry), null);
		}
		catch (SchedulerException se)
		{
			throw new ICwServerException(se.getMessage(), 0, 4, 0);
		}
		catch (Exception e)
		{
			throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}
	}
	
	/**
	 * The definition passes through getScheduleEntry first, so a bad event reference fails before
	 * the scheduler is called.
	 */
	public void IupdateScheduleEntry(final ScheduleEntryDef sEntryDef) throws ICwServerException, ICwServerNullException
	{	
		try
		{
			persistentScheduler.updateScheduleEntry(getScheduleEntry(sEntryDef));
		}
		catch (SchedulerException e)
		{
			throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}
	}
	
	public void IremoveScheduleEntry(final ScheduleEntryDef sEntry) throws ICwServerException, ICwServerNullException
	{
		try
		{
			persistentScheduler.deleteScheduleEntry(getScheduleEntry(sEntry));
		}
		catch (SchedulerException e)
		{
			throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}
	}
	
	/**
	 * Deletes all entries matching the type, name and version through a single scheduler call.
	 */
	public void removeSchedule(final int componentType, final String componentName, final String componentVersion) throws ICwServerException
	{		
		try
		{
			persistentScheduler.deleteScheduleEntries(componentType, componentName, componentVersion);
		}
		catch (SchedulerException e)
		{
			throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}
	}
	
	public void removeAllSchedules() throws ICwServerException
	{		
		try
		{
			persistentScheduler.deleteScheduleEntries();
		}
		catch (SchedulerException e)
		{
			throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}
	}
	
	/**
	 * The matching entries come back from the scheduler as a vector and are converted to structs
	 * by GetScheduleEntryDefinitions.
	 */
	public ScheduleEntryDef[] IgetSchedule(final int componentType, final String componentName, final String componentVersion) throws ICwServerException, ICwServerNullException
	{	
		try
		{
			return GetScheduleEntryDefinitions(persistentScheduler.readPersistentScheduleEntries(componentType, componentName, componentVersion));
		}
		catch (SchedulerException e)
		{
			throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}
	}
	
	public ScheduleEntryDef[] IgetScheduleForType(final int pType) throws ICwServerException, ICwServerNullException
	{		
		try
		{
			return GetScheduleEntryDefinitions(persistentScheduler.readPersistentScheduleEntries(pType));
		}
		catch (SchedulerException e)
		{
			throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}
	}
	
	public ScheduleEntryDef[] IgetAllSchedules() throws ICwServerException, ICwServerNullException
	{
		try
		{
			return GetScheduleEntryDefinitions(persistentScheduler.readPersistentScheduleEntries());
		}
		catch (SchedulerException e)
		{
			throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}
	}
	
	public void IenableScheduleEntry(final ScheduleEntryDef sEntry) throws ICwServerException, ICwServerNullException
	{	
		try
		{
			persistentScheduler.enableScheduleEntry(getScheduleEntry(sEntry));
		}
		catch (SchedulerException e)
		{
			throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}
	}
	
	public void IenableSchedule(final int componentType, final String componentName, final String componentVersion) throws ICwServerException
	{
		try
		{
			persistentScheduler.enableScheduleEntries(componentType, componentName, componentVersion);
		}
		catch (SchedulerException e)
		{
			throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}
	}
	
	public void IenableAllSchedules() throws ICwServerException
	{	
		try
		{
			persistentScheduler.enableScheduleEntries();
		}
		catch (SchedulerException e)
		{
			throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}
	}
	
	public void IdisableScheduleEntry(final ScheduleEntryDef sEntry) throws ICwServerException, ICwServerNullException
	{	
		try
		{
			persistentScheduler.disableScheduleEntry(getScheduleEntry(sEntry));
		}
		catch (SchedulerException e)
		{
			throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}
		
	}
	
	public void IdisableSchedule(final int componentType, final String componentName, final String componentVersion) throws ICwServerException
	{
		try
		{
			persistentScheduler.disableScheduleEntries(componentType, componentName, componentVersion);
		}
		catch (SchedulerException e)
		{
			throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}
	}
	
	public void IdisableAllSchedules() throws ICwServerException
	{	
		try
		{
			persistentScheduler.disableScheduleEntries();
		}
		catch (SchedulerException e)
		{
			throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}
		
	}
	
	/**
	 * Each call registers a new servant, so two calls yield two distinct references.
	 */
	public ITimerEvent IgetTimerEvent() throws ICwServerException, ICwServerNullException
	{
		return prepareEvent((IdlScheduleEvent)new IdlTimerEvent());
	}

	/**
	 * Because prepareEvent accepts only IdlTimerEvent, this call reaches the branch that throws
	 * ICwServerNullException.
	 */
	public ITimeOutEvent IgetTimeOutEvent() throws ICwServerException, ICwServerNullException
	{		
		return (ITimeOutEvent)prepareEvent((IdlScheduleEvent)new IdlTimeOutEvent());
	}

	/**
	 * Wraps an existing Timer, copying its dates, recurrence and action into the new servant.
	 */
	private ITimerEvent getITimerEvent(Timer t) throws ICwServerException, ICwServerNullException
	{
		return prepareEvent((IdlScheduleEvent)new IdlTimerEvent(t));
	}

	/**
	 * Ties the servant to a POA tie object and registers it with the activator. Registration
	 * failures are logged only, leaving tEvent null so that the null exception is thrown.
	 */
	private ITimerEvent prepareEvent(IdlScheduleEvent idlEvent) throws ICwServerNullException
	{
		ICwServerNullException snEx;
		
		ITimerEvent tEvent = null;
		ITimerEventPOATie tEventTie;
		if (idlEvent instanceof IdlTimerEvent)
		{
			tEventTie = new ITimerEventPOATie((IdlTimerEvent)idlEvent);
			try
			{
				tEvent = ITimerEventHelper.narrow(OrbObjActivator.registerObject(tEventTie));
			}
			catch (CorbaActiveObjException e)
			{
				//Cannot setup active object for event!
				CxContext.log.logMsg(e.getMessage());
			}
			catch (Exception e)
			{
				//Unexpected exception registering event
				CxContext.log.logMsg(e.getMessage());
			}
			if (tEvent != null)
				return tEvent;
			snEx = new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 
							0, 
							12, 0);
			throw snEx;
		}
		else
		{
			// Reached by any event that is not an IdlTimerEvent, such as the IdlTimeOutEvent
			// passed in by IgetTimeOutEvent.
			snEx = new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 
							0, 
									12, 0);
			throw snEx;
		}
	}
	
	/**
	 * Null strings become empty before the entry is built. The event reference is turned back into
	 * a Timer, and that step can throw ICwServerNullException.
	 */
	private ScheduleEntry getScheduleEntry(ScheduleEntryDef sEntryDef) throws ICwServerException, ICwServerNullException 
	{
		String componentName = "";
		String componentVersion = "";
		String userComments = "";
		if (sEntryDef.componentName != null)
			componentName = sEntryDef.componentName;
		if (sEntryDef.componentVersion != null)
			componentVersion = sEntryDef.componentVersion;
		if (sEntryDef.userComments != null)
			userComments = sEntryDef.userComments;
		try
		{
		return new ScheduleEntry(sEntryDef.id, sEntryDef.status, sEntryDef.componentType, componentName, componentVersion, getScheduleEvent(sEntryDef.event), userComments);
		}
		catch (SchedulerException e)
		{
			throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}
	}
	
	/**
	 * Keeps vector order. An empty vector yields a zero-length array.
	 */
	private ScheduleEntryDef[] GetScheduleEntryDefinitions(CxVector vSchedules)
		throws ICwServerException, ICwServerNullException
	{
		ScheduleEntry sE = null;
		String compN = null;
		String compVer = null;
		ScheduleEntryDef[] arrayScheduleEntryDefs = null;
		
		// scheduleEntries is a vector of ScheduleEntry objects.
		// need to transform into an array of ScheduleEntryDefs
		int numberofSchedules = vSchedules.size();
		
		arrayScheduleEntryDefs = new ScheduleEntryDef[numberofSchedules];			
		
		
		for (int i = 0; i < numberofSchedules; i++)
		{
			// get the ScheduleEntry from the vector
			sE = (ScheduleEntry)vSchedules.elementAt(i);
			
			// fill out the ScheduleEntryDefs
			arrayScheduleEntryDefs[i] = new ScheduleEntryDef();
							
			// Nulls are replaced with empty strings so that no struct field sent back is null.
			compN = sE.getComponentName();
			if (compN != null)
			{
				arrayScheduleEntryDefs[i].componentName = compN;
			}
			else
			{
				arrayScheduleEntryDefs[i].componentName = "";
			}
			
			arrayScheduleEntryDefs[i].componentType = sE.getType();
			
			compVer = sE.getComponentVersion();
			if (compVer != null)
			{
				arrayScheduleEntryDefs[i].componentVersion = compVer;
			}
			else
			{	
				arrayScheduleEntryDefs[i].componentVersion = "";
			}
			
			arrayScheduleEntryDefs[i].status = sE.getScheduleStatus();
			arrayScheduleEntryDefs[i].id = sE.getID();
			String entryComments = sE.getUserComments();
			if (entryComments != null)
			{
				arrayScheduleEntryDefs[i].userComments = entryComments;
			}
			else
			{
				arrayScheduleEntryDefs[i].userComments = "";
			}
			// The cast assumes each stored event is a Timer; any other event class throws
			// ClassCastException here. Each entry also registers a new servant.
			arrayScheduleEntryDefs[i].event = getITimerEvent((Timer)sE.getEvent());
			// The action is also copied into the struct's own field, besides the copy held by the
			// event servant.
			arrayScheduleEntryDefs[i].action = sE.getEvent().getAction();
		}
		
		return arrayScheduleEntryDefs;
	}

	/**
	 * Converts a CORBA schedule event reference back into a Timer.
	 */
	private ScheduleEvent getScheduleEvent(IScheduleEvent callbackEvent) 
		throws ICwServerException, ICwServerNullException
	{
	    // Stays null unless a timer servant is found, which selects the null exception at the end.
	    Timer schedEvent = null;
		
		Recurrence recur = null;
		try
		{
			// Cast the IScheduleEvent to ITimerEventOperations In order to call
			// IgetInitialDate()
			if (callbackEvent instanceof ITimerEventOperations)
			{
				// look up the servant behind the reference
				ITimerEventPOATie eventTie = (ITimerEventPOATie)
					CxCorbaConfig.getRootPOA().reference_to_servant(callbackEvent);
				ITimerEventOperations cbEvent = 
					eventTie._delegate();
				// -1 means no recurrence
				if (cbEvent.IgetRecurrenceType() != -1)
				{
					// The IDL type is mapped back to a timer type, for example 1 becomes 12. An
					// unknown type throws ICwServerException, which this method does not catch.
					recur = new Recurrence(
						IdlTimerEvent.mapIdlRecurTypeToTimerType(
							cbEvent.IgetRecurrenceType()),
						cbEvent.IgetRecurrenceWeeks(),
						cbEvent.IgetRecurrencePeriod());
				}
				else
				{
					recur = null;
				}
				// Both dates come from the servant's DateDef fields; the action is copied from the
				// servant as well.
				schedEvent =
					new Timer(
						ScheduleEvent.getDate(cbEvent.IgetInitialDate()),
						ScheduleEvent.getDate(cbEvent.IgetNextOccurrence()),
						recur,
						cbEvent.IgetAction(), null);
			}
		}
		catch (WrongPolicy e)
		{
		}
		catch (WrongAdapter e)
		{
		}
		catch (ObjectNotActive e)
		{
		}
		// POA lookup failures, and references that are not timer events, leave schedEvent null and
		// end in the null exception.
		if (schedEvent != null)
			return schedEvent;
		ICwServerNullException ex =
			new ICwServerNullException(
				CxContext.msgs.generateMsg(40, 2).getMsg(),
				0,
				12,
				0);
		throw ex;
	}

}
