/*
 * Builds a timestamp from the Day, Month, Year, Hour, Min, Sec and Millisec properties and stores
 * it on the ReposProject held as the inherited delegate. setProperty gathers each property's text.
 * close converts each value with parseSafeInt, sets it on a GregorianCalendar and passes the
 * resulting Date to setTimeStamp. The constructor passes no factory, so a Date element has no
 * child handlers.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Server.RepositoryServices.ReposProject;

import JallaLin.XMLBaseProcessor;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class XMLProjectDate extends XMLBaseProcessor
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    private static final String PROPERTY_DAY = "Day";
    private static final String PROPERTY_MONTH = "Month";
    private static final String PROPERTY_YEAR = "Year";
    private static final String PROPERTY_HOUR = "Hour";
    private static final String PROPERTY_MIN = "Min";
    private static final String PROPERTY_SEC = "Sec";
    private static final String PROPERTY_MILLISEC = "Millisec";

    private static final String[] PROPERTY_TAG_NAMES =
    {
        PROPERTY_DAY,
        PROPERTY_MONTH,
        PROPERTY_YEAR,
        PROPERTY_HOUR,
        PROPERTY_MIN,
        PROPERTY_SEC,
        PROPERTY_MILLISEC
    };

    private String m_day;
    private String m_month;
    private String m_year;
    private String m_hour;
    private String m_min;
    private String m_sec;
    private String m_millisec;

    public XMLProjectDate()
    {
        super(null, PROPERTY_TAG_NAMES);
    }

    public void reset()
    {
        m_day =
        m_month =
        m_year =
        m_hour =
        m_min =
        m_sec =
        m_millisec = null;
    }

     public void setProperty(String strPropertyName, String strValue) throws InterchangeExceptions
    {
        if (PROPERTY_DAY.equals(strPropertyName))
            m_day =  XMLBaseProcessor.append(m_day, strValue);
        else if(PROPERTY_MONTH.equals(strPropertyName))
            m_month =  XMLBaseProcessor.append(m_month, strValue);
        else if(PROPERTY_YEAR.equals(strPropertyName))
            m_year =  XMLBaseProcessor.append(m_year, strValue);
        else if(PROPERTY_HOUR.equals(strPropertyName))
            m_hour =  XMLBaseProcessor.append(m_hour, strValue);
        else if(PROPERTY_MIN.equals(strPropertyName))
            m_min =  XMLBaseProcessor.append(m_min, strValue);
        else if(PROPERTY_SEC.equals(strPropertyName))
            m_sec =  XMLBaseProcessor.append(m_sec, strValue);
        else if(PROPERTY_MILLISEC.equals(strPropertyName))
            m_millisec =  XMLBaseProcessor.append(m_millisec, strValue);
    }

    public void close() throws InterchangeExceptions
    {
        // A new GregorianCalendar starts at the current time in the default time zone. Every field
        // set below replaces that part, so the resulting instant depends on the default zone.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.set(Calendar.DAY_OF_MONTH, parseSafeInt(m_day));
        // Calendar.MONTH counts from 0, where 0 is January, and the parsed Month value is applied
        // on that scale as given, so 5 sets June.
        calendar.set(Calendar.MONTH, parseSafeInt(m_month));
        calendar.set(Calendar.YEAR, parseSafeInt(m_year));
        // HOUR_OF_DAY takes the 24-hour value, for example 14 for two in the afternoon.
        calendar.set(Calendar.HOUR_OF_DAY, parseSafeInt(m_hour));
        calendar.set(Calendar.MINUTE, parseSafeInt(m_min));
        calendar.set(Calendar.SECOND, parseSafeInt(m_sec));
        // The calendar is lenient by default, so an out-of-range value rolls over instead of
        // failing: Sec 75 becomes one minute and 15 seconds.
        calendar.set(Calendar.MILLISECOND, parseSafeInt(m_millisec));

        ((ReposProject) super.getDelegate()).setTimeStamp(calendar.getTime());
    }
}
