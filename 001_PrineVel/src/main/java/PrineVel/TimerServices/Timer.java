package PrineVel.TimerServices;

import PrineVel.Scheduling.ScheduleEvent;
import PrineVel.Scheduling.SchedulerCallback;

import java.util.Date;

/**
 * An event due at a first date and then, with a recurrence, again and
 * again.
 */
public class Timer extends ScheduleEvent
{
    /** First field of the text form of a timer. */
    public static final String TAG = "Timer";

    private final Date initialDate;
    private Date nextOccurrence;
    private final Recurrence recurrence;

    public Timer(Date initialDate, Date nextOccurrence, Recurrence recurrence, int action, SchedulerCallback callback)
    {
        super(action, callback);
        this.initialDate = initialDate;
        // When no next occurrence is given, the first one is the initial date itself.
        this.nextOccurrence = nextOccurrence == null ? initialDate : nextOccurrence;
        this.recurrence = recurrence;
    }

    public Date getInitialDate()
    {
        return initialDate;
    }

    public Date getNextOccurrence()
    {
        return nextOccurrence;
    }

    public Recurrence getRecurrence()
    {
        return recurrence;
    }

    public void advance()
    {
        // Without a recurrence the timer ends after one occurrence, leaving the next occurrence
        // null from then on.
        nextOccurrence = recurrence == null || nextOccurrence == null ? null : recurrence.next(nextOccurrence);
    }

    /** Writes the timer in the form ScheduleEvent.createEvent reads. */
    public String toString()
    {
        // The fields are the tag, the action, the initial millis and the next millis (the initial
        // date once the timer has ended), then type, numWeeks and period; no recurrence is written
        // as -1;0;0.
        return TAG + ";" + action + ";" + initialDate.getTime() + ";"
            + (nextOccurrence == null ? initialDate : nextOccurrence).getTime() + ";"
            + (recurrence == null ? "-1;0;0" : recurrence.type + ";" + recurrence.numWeeks + ";" + recurrence.period);
    }
}
