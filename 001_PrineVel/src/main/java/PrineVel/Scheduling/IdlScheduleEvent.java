package PrineVel.Scheduling;

import PrineVel.CxContext;

import PrideTia.DateDef;
import PrideTia.ICwServerException;
import PrideTia.IScheduleEventPOA;

/**
 * CORBA servant base class for schedule events. It holds the requested
 * action and a string form of the event.
 */
public class IdlScheduleEvent extends IScheduleEventPOA
	implements SchedulerConstants
{
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2003.";
		
	/**
	 * Protected so subclasses such as IdlTimerEvent can return it directly.
	 */
	protected int action;
	private String eventString = "";

	/**
	 * IdlScheduleEvent constructor.
	 */
	public IdlScheduleEvent()
	{
		super();
	}
	
	/**
	 * IdlScheduleEvent constructor.
	 * @param pAction The action that will be taken when the scheduler is to perform. 
	 */
	public IdlScheduleEvent( int pAction)
	{
		action = pAction;
	}

	/**
	 * Returns an empty date definition.
	 * @return DateDef
	 * 
	 */
	public DateDef getDateDef()
	{
		return new DateDef();
	}

	/**
	 * setAction:  Sets the action request associated with this object.
	 * @param act - one of the SchedulerConstants definitions
	 */
	public void IsetAction(int act)
	{
		this.action = act;
	}

	/**
	 * getAction:  Gets the action request associated with this object.
	 * @return int
	 */
	public int IgetAction()
	{
		return action;
		
	}
	
	public String IgetEventString()
	{
		return eventString;
	}
	
	public void setEventString(String pEventString)
	{
		// Null is stored as an empty string so IgetEventString never returns null.
		if (pEventString == null)
			this.eventString = ""; 
		else
			this.eventString = pEventString;
	}
	
	/**
	 * Maps a timer recurrence type to its IDL value; -1 if there is none.
	 */
	public static int mapTimerRecurTypeToIdlType(int timerType)
	{
		// Unlisted timer types, including -1, map to -1, meaning no recurrence.
		int idlRecurType = -1;
		switch (timerType)
		{
			// The first six values are reversed between the two encodings, for example timer 1 is
			// IDL 6 and timer 12 is IDL 1; 20 to 26 are the same in both, and timer 31 is IDL 30.
			case 1 :
				idlRecurType = 6;
				break;
			case 2 :
				idlRecurType = 5;
				break;
			case 3 :
				idlRecurType = 4;
				break;
			case 6 :
				idlRecurType = 3;
				break;
			case 11 :
				idlRecurType = 2;
				break;
			case 12 :
				idlRecurType = 1;
				break;
			case 20 :
				idlRecurType = 20;
				break;
			case 21 :
				idlRecurType = 21;
				break;
			case 22 :
				idlRecurType = 22;
				break;
			case 23 :
				idlRecurType = 23;
				break;
			case 24 :
				idlRecurType = 24;
				break;
			case 25 :
				idlRecurType = 25;
				break;
			case 26 :
				idlRecurType = 26;
				break;
			case 31 :
				idlRecurType = 30;
				break;
			default :
				break;
		}
		return idlRecurType;
	}
	
	/**
	 * Maps an IDL recurrence type to the timer type; unknown values are rejected.
	 */
	public static int mapIdlRecurTypeToTimerType(int idlRecurType)
		throws ICwServerException
	{
		int timerType = -1;
		switch (idlRecurType)
		{
			case 1 :
				timerType = 12;
				break;
			case 2 :
				timerType = 11;
				break;
			case 3 :
				timerType = 6;
				break;
			case 4 :
				timerType = 3;
				break;
			case 5 :
				timerType = 2;
				break;
			case 6 :
				timerType = 1;
				break;
			case 20 :
				timerType = 20;
				break;
			case 21 :
				timerType = 21;
				break;
			case 22 :
				timerType = 22;
				break;
			case 23 :
				timerType = 23;
				break;
			case 24 :
				timerType = 24;
				break;
			case 25 :
				timerType = 25;
				break;
			case 26 :
				timerType = 26;
				break;
			case 30 :
				timerType = 31;
				break;
			
			// Unlike the opposite mapping, no -1 is returned: -1 and every unlisted value throw,
			// so callers must test for -1 before calling.
			default :
				throw new ICwServerException(
					CxContext.msgs
						.generateMsg(
							1654,
							(byte) 0x06,
							new Object[] { new Integer(idlRecurType).toString()})
						.getMsg(),
					0,
					4,
					0);
		}
		return timerType;
	}
		
}
