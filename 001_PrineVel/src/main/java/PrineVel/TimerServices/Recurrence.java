package PrineVel.TimerServices;

import java.util.Calendar;
import java.util.Date;

/**
 * How an event repeats.  The type is a Calendar field (YEAR, MONTH,
 * WEEK_OF_YEAR, DAY_OF_YEAR, HOUR_OF_DAY, MINUTE): the event comes back
 * every period of that unit.  Types 20 to 26 are the days of the week from
 * Sunday: the event comes back on that day every numWeeks weeks.  Type 31
 * is the last day of the month, every period months.
 */
public class Recurrence
{
    public static final int FIRST_WEEKDAY = 20;
    public static final int LAST_WEEKDAY = 26;
    public static final int LAST_DAY_OF_MONTH = 31;

    public int type;
    public int numWeeks;
    public int period;

    public Recurrence(int type, int numWeeks, int period)
    {
        this.type = type;
        this.numWeeks = numWeeks;
        this.period = period;
    }

    /** Returns the occurrence that follows the given one. */
    public Date next(Date after)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(after);
        if (type >= FIRST_WEEKDAY && type <= LAST_WEEKDAY) {
            // Maps types 20 to 26 onto Calendar.SUNDAY to SATURDAY; for example, type 22 gives 22
            // - 20 + 1 = 3, which is Calendar.TUESDAY.
            int day = type - FIRST_WEEKDAY + Calendar.SUNDAY;
            // Days until that weekday, from 0 to 6; adding 7 keeps the remainder from going
            // negative. For example, from a Friday (6) to a Monday (2) gives (2 - 6 + 7) % 7 = 3.
            int ahead = (day - c.get(Calendar.DAY_OF_WEEK) + 7) % 7;
            // On the same weekday it jumps numWeeks weeks, at least one, so the result is always
            // later than the given date.
            c.add(Calendar.DAY_OF_MONTH, ahead == 0 ? 7 * Math.max(1, numWeeks) : ahead);
        } else if (type == LAST_DAY_OF_MONTH) {
            // Steps to the 1st, adds the months, then takes that month's own last day; for
            // example, from 31 January with period 1 this gives 28 or 29 February.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, Math.max(1, period));
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        } else
            c.add(type, Math.max(1, period));
        return c.getTime();
    }
}
