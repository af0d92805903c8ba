/*
 * Holds the data of a time-out event for remote clients: an initial date, a duration, a recurrence
 * and an action. It is filled either from a TimeOut or field by field through setters.
 */
package PrineVel.Scheduling;

import PrineVel.TimerServices.TimeOut;

import PrideTia.DateDef;
import PrideTia.ITimeOutEventOperations;

/**
 * CORBA servant holding the data of a time-out event.
 */
public class IdlTimeOutEvent extends IdlScheduleEvent
	implements ITimeOutEventOperations
{
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2003.";
		
	/**
	 * Unlike IdlTimerEvent, the recurrence fields here start at 0 rather than -1.
	 */
	private DateDef initialDate = null;
	int recurrenceType = 0;
	int recurrenceValue = 0;
	int recurrenceWeeks = 0;
	long timeout = 0;

	public IdlTimeOutEvent()
	{
		super();
		initialDate = new DateDef();
	}

	public IdlTimeOutEvent(
		TimeOut timeOut)
	{
		super();
		// Reads getRecurrence() three times, so a TimeOut with no recurrence throws
		// NullPointerException here. A timer type with no IDL mapping is stored as -1.
		initialDate = TimeOut.getDateDef(timeOut.getInitialDate());
		super.IsetAction(timeOut.getAction());
		recurrenceValue = timeOut.getRecurrence().period;
		recurrenceType =
			IdlScheduleEvent.mapTimerRecurTypeToIdlType(timeOut.getRecurrence().type);
		recurrenceWeeks = timeOut.getRecurrence().numWeeks;
		timeout = timeOut.getWait();
		super.setEventString(timeOut.toString());
	}

	public void IsetInitialDate(DateDef pDate)
	{
		this.initialDate = pDate;
	}

	public void IsetTimeOutDuration(long pTimeout)
	{
		this.timeout = pTimeout;
	}

	/**
	 * The parameter order is type, weeks, value; the value is stored in recurrenceValue, which
	 * IgetRecurrencePeriod returns.
	 */
	public void IsetRecurrence(
		int pRecurrenceType,
		int pRecurrenceWeeks,
		int pRecurrenceValue)
	{
		this.recurrenceType = pRecurrenceType;
		this.recurrenceValue = pRecurrenceValue;
		this.recurrenceWeeks = pRecurrenceWeeks;
	}

	public void IsetRecurrenceType(int pType)
	{
		this.recurrenceType = pType;
	}

	public void IsetRecurrencePeriod(int pPeriod)
	{
		this.recurrenceValue = pPeriod;
	}

	public void IsetRecurrenceWeeks(int pWeeks)
	{
		this.recurrenceWeeks = pWeeks;
	}

	public DateDef IgetInitialDate()
	{
		return this.initialDate;
	}

	public long IgetTimeOutDuration()
	{
		return this.timeout;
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

}
