package PrineVel.ConvertDataTypes;

import PrideTia.DateDef;

import java.util.Calendar;

/**
 * Converts dates to the form they cross CORBA in.  A DateDef counts
 * months from 1.
 */
public class DateFormat
{
    /**
     * Calendar counts months from 0, so March (2) becomes 3; fields are read in the calendar's own
     * time zone.
     */
    public static DateDef CalendarToDateDef(Calendar c)
    {
        return new DateDef(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                           c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
    }
}
