/*
 * Holds a scheduled event whose first due time is fixed at construction as the initial date plus
 * the wait, then moved on by each advance call through the recurrence. Once the next occurrence is
 * null it stays null.
 */
package PrineVel.TimerServices;

import PrineVel.Scheduling.ScheduleEvent;
import PrineVel.Scheduling.SchedulerCallback;

import java.util.Date;

/**
 * An event due a wait (in milliseconds) after its initial date, and again
 * by its recurrence.
 */
public class TimeOut extends ScheduleEvent
{
    private final Date initialDate;
    private final long wait;
    private final Recurrence recurrence;
    private Date nextOccurrence;

    public TimeOut(Date initialDate, long wait, Recurrence recurrence, int action, SchedulerCallback callback)
    {
        super(action, callback);
        this.initialDate = initialDate;
        this.wait = wait;
        this.recurrence = recurrence;
        // For example, an initial date of 10000 ms and a wait of 500 give a first occurrence at
        // 10500 ms.
        this.nextOccurrence = new Date(initialDate.getTime() + wait);
    }

    public Date getInitialDate()
    {
        return initialDate;
    }

    public long getWait()
    {
        return wait;
    }

    public Recurrence getRecurrence()
    {
        return recurrence;
    }

    public Date getNextOccurrence()
    {
        return nextOccurrence;
    }

    public void advance()
    {
        // With no recurrence, the first advance sets the next occurrence to null, so the event
        // does not come back.
        nextOccurrence = recurrence == null || nextOccurrence == null ? null : recurrence.next(nextOccurrence);
    }

    public String toString()
    {
        return "TimeOut;" + action + ";" + initialDate.getTime() + ";" + wait;
    }
}
