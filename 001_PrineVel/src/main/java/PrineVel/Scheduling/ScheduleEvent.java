package PrineVel.Scheduling;

import PrineVel.ConvertDataTypes.DateFormat;
import PrineVel.CxContext;
import PrineVel.TimerServices.Recurrence;
import PrineVel.TimerServices.Timer;

import PrideTia.DateDef;

import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Something that happens at scheduled times: an action to take on a
 * component, and the component to call back.
 */
public abstract class ScheduleEvent
{
    protected int action;
    protected SchedulerCallback callback;

    protected ScheduleEvent(int action, SchedulerCallback callback)
    {
        this.action = action;
        this.callback = callback;
    }

    public int getAction()
    {
        return action;
    }

    public SchedulerCallback getCallback()
    {
        return callback;
    }

    /** Returns the next time the event is due, null when it is due no more. */
    public abstract Date getNextOccurrence();

    /** Moves the event to its following occurrence after it has been due. */
    public abstract void advance();

    /**
     * Reads an event from its text in the given format
     * (SchedulerConstants.EVENT_STRING_FORMAT, as Timer.toString writes
     * it); returns null for another format or a text of another kind. A timer
     * text whose values cannot be read ends in SchedulerException.
     */
    public static ScheduleEvent createEvent(String text, int format, SchedulerCallback callback)
        throws SchedulerException
    {
        if (format != SchedulerConstants.EVENT_STRING_FORMAT || text == null)
            return null;
        // A timer text has seven ';'-separated fields: tag, action, initial time, next time,
        // recurrence type, weeks and period, with times in milliseconds since the epoch.
        // StringTokenizer merges adjacent delimiters, so an empty field lowers the count and the
        // text yields null.
        StringTokenizer st = new StringTokenizer(text, ";");
        if (st.countTokens() != 7 || !st.nextToken().equals(Timer.TAG))
            return null;
        try {
            int act = Integer.parseInt(st.nextToken());
            Date initial = new Date(Long.parseLong(st.nextToken()));
            Date next = new Date(Long.parseLong(st.nextToken()));
            int type = Integer.parseInt(st.nextToken());
            int weeks = Integer.parseInt(st.nextToken());
            int period = Integer.parseInt(st.nextToken());
            // A recurrence type of -1 makes a one-time timer; its weeks and period are still
            // parsed but not used.
            Recurrence r = type == -1 ? null : new Recurrence(type, weeks, period);
            return new Timer(initial, next, r, act, callback);
        } catch (NumberFormatException e) {
            throw new SchedulerException(CxContext.msgs.generateMsg("Invalid schedule event " + text, 6));
        }
    }

    /** Converts a date to the form it crosses CORBA in. */
    public static DateDef getDateDef(Date date)
    {
        // Uses the default time zone, as getDate does, so a round trip keeps the time to the
        // second and drops the milliseconds.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return DateFormat.CalendarToDateDef(c);
    }

    /** Converts a date from the form it crosses CORBA in. */
    public static Date getDate(DateDef d)
    {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the milliseconds, which would otherwise come from the current time.
        // DateDef months start at 1 and Calendar months at 0, so month 3 becomes Calendar.MARCH
        // (2).
        c.clear();
        c.set(d.year, d.month - 1, d.day, d.hour, d.minute, d.second);
        return c.getTime();
    }
}
