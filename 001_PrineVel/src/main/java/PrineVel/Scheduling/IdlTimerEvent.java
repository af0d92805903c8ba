/*
 * Holds a timer event's data for remote clients and is the servant that IdlPersistentScheduler
 * registers and later reads back. Building it from a Timer maps the recurrence type to its IDL
 * value, and getScheduleEvent maps it back. Setters let a client fill in an empty instance
 * instead.
 */
package PrineVel.Scheduling;

import PrineVel.TimerServices.Timer;

import PrideTia.DateDef;
import PrideTia.ITimerEventOperations;

/**
 * CORBA servant holding the data of a timer event. A recurrence
 * type of -1 means the event does not recur.
 */
public class IdlTimerEvent
	extends IdlScheduleEvent implements ITimerEventOperations, SchedulerConstants
{
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2003.";
		
	private DateDef initialDate = null;
	private DateDef nextOccurrence = null;
	/**
	 * All three recurrence fields are -1 when there is no recurrence; getScheduleEvent checks only
	 * the type.
	 */
	int recurrenceType = -1;
	int recurrenceValue = -1;
	int recurrenceWeeks = -1;

	public IdlTimerEvent()
	{
		super();
		initialDate = new DateDef();
		nextOccurrence = new DateDef();
	}

	/**
	 * The action goes to the superclass constructor, and both dates are converted with
	 * Timer.getDateDef.
	 */
	public IdlTimerEvent(
		Timer timer)
	{
		super(timer.getAction());
		initialDate = Timer.getDateDef(timer.getInitialDate());
		nextOccurrence = Timer.getDateDef(timer.getNextOccurrence());

		// Having no recurrence object is treated the same as type -1. Otherwise the type is
		// mapped: for example, timer type 12 becomes IDL type 1, and a type with no mapping
		// becomes -1, which reads as no recurrence.
		if (timer.getRecurrence() != null
			&& timer.getRecurrence().type != -1)
		{
			this.recurrenceType =
				IdlScheduleEvent.mapTimerRecurTypeToIdlType(
					timer.getRecurrence().type);
			this.recurrenceWeeks = timer.getRecurrence().numWeeks;
			this.recurrenceValue = timer.getRecurrence().period;
		}
		else //No recurrence
		{
			this.recurrenceType = -1;
			this.recurrenceWeeks = -1;
			this.recurrenceValue = -1;
		}
		super.setEventString(timer.toString());
	}

	public void IsetInitialDate(DateDef pDate)
	{
		this.initialDate = pDate;
	}

	public int IgetAction()
	{
		return action;
	}

	/**
	 * The parameter order is type, weeks, value, and the value is what IgetRecurrencePeriod
	 * returns.
	 */
	public void IsetRecurrence(
		int pRecurrenceType,
		int pRecurrenceWeeks,
		int pRecurrenceValue)
	{
		this.recurrenceType = pRecurrenceType;
		this.recurrenceWeeks = pRecurrenceWeeks;
		this.recurrenceValue = pRecurrenceValue;
	}

	public void IsetRecurrenceType(int pType)
	{
		this.recurrenceType = pType;
	}

	public void IsetRecurrencePeriod(int pValue)
	{
		this.recurrenceValue = pValue;
	}

	public void IsetRecurrenceWeeks(int pWeeks)
	{
		this.recurrenceWeeks = pWeeks;
	}

	public void IsetNextOccurrence(DateDef pDate)
	{
		this.nextOccurrence = pDate;
	}

	public DateDef IgetInitialDate()
	{
		return this.initialDate;
	}

	public int IgetRecurrenceType()
	{
		return this.recurrenceType;
	}

	public int IgetRecurrencePeriod()
	{
		return this.recurrenceValue;
	}

	public int IgetRecurrenceWeeks()
	{
		return this.recurrenceWeeks;
	}
	
	public DateDef IgetNextOccurrence()
	{
		return this.nextOccurrence;
	}
}
