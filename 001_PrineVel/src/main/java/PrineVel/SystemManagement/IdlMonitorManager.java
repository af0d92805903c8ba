/*
 * CORBA servant whose operations each read the domain members held by CxContext.domainStateManager
 * or read and write the persistence tables, then answer in CORBA types. One servant is created
 * lazily by getIMonitor and reused for every later call. Every InterchangeExceptions raised below
 * is turned into an ICwServerException carrying only its message, through error. Dates from
 * clients arrive as DateDef and are turned into Timestamp through ScheduleEvent.getDate before
 * reaching the tables. Monitor values of any kind are written as text by the text helper before
 * they are returned.
 */
package PrineVel.SystemManagement;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.PersistentServices.ComponentStateLog;
import PrineVel.PersistentServices.ComponentStateStatsConfig;
import PrineVel.PersistentServices.PersistentMonitorCollaborations;
import PrineVel.PersistentServices.PersistentMonitorConnectors;
import PrineVel.PersistentServices.PersistentMonitorServer;
import PrineVel.Scheduling.ScheduleEvent;

import PrideTia.DateDef;
import PrideTia.ICwServerException;
import PrideTia.IMonitorManager;
import PrideTia.IMonitorManagerHelper;
import PrideTia.IMonitorManagerPOA;
import PrideTia.MonitorValue;
import PrideTia.PersistentMonitors;
import PrideTia.RequiredMonitorNames;
import PrideTia.StateChangeValues;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * CORBA servant of the system monitoring of the server: it reads the
 * monitors of the domain members, sets how often their snapshots are saved
 * and whether their state changes are logged, and reads and deletes the
 * saved statistics and state logs.  Component types are those of the
 * domain members (0 server, 1 collaboration, 2 connector).
 */
public class IdlMonitorManager extends IMonitorManagerPOA
{
    /**
     * Cached reference of the single servant; it is read and written only inside the synchronized
     * getIMonitor.
     */
    private static IMonitorManager iMonitor = null;

    private IdlMonitorManager()
    {
    }

    /** Returns the reference of the one servant, activated on first use. */
    public static synchronized IMonitorManager getIMonitor() throws ServantNotActive, WrongPolicy
    {
        // Because the method is synchronized, two first callers cannot both create a servant and
        // register it with the root POA.
        if (iMonitor == null)
            iMonitor = IMonitorManagerHelper.narrow(
                CxCorbaConfig.getRootPOA().servant_to_reference(new IdlMonitorManager()));
        return iMonitor;
    }

    private static ICwServerException error(InterchangeExceptions e)
    {
        // Only the message text reaches the client; the exception's own object and stack are not
        // passed on.
        return new ICwServerException(e.getMessage(), 0, 0, 0);
    }

    private static DomainMember member(int type, String name) throws ICwServerException
    {
        try {
            // The lookup takes the name first and the type second, the reverse of this helper's
            // parameters; an unknown member surfaces as ICwServerException.
            return CxContext.domainStateManager.getMember(name, type);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    private static CxVector args(Object a, Object b, Object c)
    {
        CxVector v = new CxVector(3);
        v.addElement(a);
        v.addElement(b);
        // A null third argument is left out, so args(type, name, null) builds a two-element key,
        // while args(type, name, secs) builds a three-element row.
        if (c != null)
            v.addElement(c);
        return v;
    }

    private static Timestamp time(DateDef d)
    {
        // The DateDef fields are read as local calendar time with a one-based month, so month 3
        // becomes March.
        return new Timestamp(ScheduleEvent.getDate(d).getTime());
    }

    /** Writes a monitor value as text; a group monitor as {name=value, ...}. */
    private static String text(Object value)
    {
        // Entries are written in Hashtable enumeration order, not insertion order, and each value
        // goes through text again, so a nested group gives nested braces, as in {a=1, b={c=2}}.
        if (value instanceof GroupMonitor) {
            StringBuffer b = new StringBuffer("{");
            Hashtable group = ((GroupMonitor) value).value;
            for (Enumeration e = group.keys(); e.hasMoreElements(); ) {
                Object k = e.nextElement();
                b.append(k).append('=').append(text(group.get(k)));
                if (e.hasMoreElements())
                    b.append(", ");
            }
            return b.append('}').toString();
        }
        if (value instanceof IntMonitor)
            return String.valueOf(((IntMonitor) value).value);
        if (value instanceof LongMonitor)
            return String.valueOf(((LongMonitor) value).value);
        // The held text passes through text again so that a null string becomes the empty string.
        if (value instanceof StringMonitor)
            return text(((StringMonitor) value).value);
        // Anything else, such as the object an indirect-get method returns, is written with
        // toString.
        return value == null ? "" : value.toString();
    }

    /** Reads the required monitors of every member of the name; missing monitors are left out. */
    public MonitorValue[] IpollMonitors(String name, String hostname, RequiredMonitorNames[] required)
    {
        List values = new ArrayList();
        DomainMember[] members = CxContext.domainStateManager.getAllMembers();
        // Members are matched by name alone, so a server and a connector that share a name both
        // add their values; the result follows member order, then required order, and is empty
        // when no member matches.
        for (int i = 0; i < members.length; i++) {
            if (!members[i].getName().equals(name))
                continue;
            for (int j = 0; j < required.length; j++) {
                try {
                    // A failure reading one monitor skips only that monitor; the others are still
                    // read.
                    values.add(new MonitorValue(required[j].monitorName,
                                                text(members[i].getValue(required[j].monitorName))));
                } catch (InterchangeExceptions e) {
                    // the member has no such monitor
                }
            }
        }
        return (MonitorValue[]) values.toArray(new MonitorValue[values.size()]);
    }

    /** Saves a snapshot of the member's counters every secs seconds; 0 stops it. */
    public boolean IsetPersistenceSchedule(int type, String name, String hostname, int secs)
        throws ICwServerException
    {
        // The lookup comes first, so an unknown member fails before any configuration row is
        // written.
        DomainMember dm = member(type, name);
        try {
            ComponentStateStatsConfig cfg = new ComponentStateStatsConfig();
            // The existence check uses only type and name, so a repeated call updates the one row
            // instead of inserting a duplicate.
            if (cfg.checkRowExists(args(Integer.valueOf(type), name, null)))
                cfg.updateSnapshotFrequency(args(Integer.valueOf(type), name, Integer.valueOf(secs)));
            else
                cfg.insertSnapshotFrequency(args(Integer.valueOf(type), name, Integer.valueOf(secs)));
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
        // The in-memory frequency changes only after the stored row is written, so a database
        // failure leaves the member as it was.
        dm.setSnapshotFrequency(secs);
        PersistentMonitorHandler.manageTaskForDomainMember(dm);
        return true;
    }

    public int IgetPersistenceSchedule(int type, String name, String hostname) throws ICwServerException
    {
        // Read from the member in memory, not from the stored configuration.
        return member(type, name).getSnapshotFrequency();
    }

    /** Sets whether the state changes of the component are logged. */
    public boolean IsetStateMonitoring(int type, String name, String state, String hostname)
        throws ICwServerException
    {
        try {
            ComponentStateStatsConfig cfg = new ComponentStateStatsConfig();
            if (cfg.checkRowExists(args(Integer.valueOf(type), name, null)))
                cfg.updateStateMonitoring(args(Integer.valueOf(type), name, state));
            else
                cfg.insertStateMonitoring(args(Integer.valueOf(type), name, state));
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
        return true;
    }

    public String IgetStateMonitoring(int type, String name, String hostname) throws ICwServerException
    {
        try {
            String s = new ComponentStateStatsConfig().retrieveStateMonitoring(args(Integer.valueOf(type), name, null));
            // A component with no stored setting is reported as the empty string.
            return s == null ? "" : s;
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    /**
     * Starts the counters of the member again from zero: the reset offset
     * of each counting monitor becomes its running total.
     */
    public boolean IresetStatistics(int type, String name, String hostname) throws ICwServerException
    {
        DomainMember dm = member(type, name);
        // getMonitorNames enumerates a copy of the table, so the loop is not disturbed if monitors
        // are added or removed meanwhile.
        for (Enumeration e = dm.getMonitorNames(); e.hasMoreElements(); ) {
            String monitorName = (String) e.nextElement();
            Monitor m = dm.getMonitor(monitorName);
            try {
                // Values that are not whole numbers, such as a group's braces or free text, throw
                // NumberFormatException and are skipped. For an indirect-get monitor reporting 40
                // with an offset of 60, the new offset is 100.
                long value = Long.parseLong(text(dm.getValue(monitorName)).trim());
                // an indirect-get monitor reports its total less the offset already set
                m.setResetOffset(m.valueType == MonitorConstants.MONITOR_VALUE_INDIRECT_GET
                                 ? value + m.getResetOffset() : value);
            } catch (NumberFormatException ex) {
                // not a counter
            } catch (InterchangeExceptions ex) {
                // A lookup failure stops the reset; monitors already handled keep their new
                // offsets.
                throw error(ex);
            }
        }
        return true;
    }

    /** Deletes the saved statistics of every component taken in the period. */
    public boolean IdeleteStatisticsForDuration(DateDef start, DateDef end) throws ICwServerException
    {
        CxVector period = args(time(start), time(end), null);
        try {
            // The same period is applied to all three tables in turn; if one delete fails, the
            // tables already cleared stay cleared.
            new PersistentMonitorServer().deleteForDuration(period);
            new PersistentMonitorCollaborations().deleteForDuration(period);
            new PersistentMonitorConnectors().deleteForDuration(period);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
        return true;
    }

    public boolean IdeleteStateChangeLogForDuration(DateDef start, DateDef end) throws ICwServerException
    {
        try {
            new ComponentStateLog().deleteForDuration(args(time(start), time(end), null));
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
        return true;
    }

    /**
     * Reads the saved statistics of a component taken in the period: the
     * required ones, or all when none is named.
     */
    public PersistentMonitors[] IpollPersistentStatistics(int type, String name, String hostname,
        RequiredMonitorNames[] required, DateDef start, DateDef end) throws ICwServerException
    {
        // The query holds name, start and end but no type; the type only chooses which table is
        // read.
        CxVector query = args(name, time(start), time(end));
        Vector rows;
        try {
            // Type 0 reads the server table, 1 the collaboration table, and any other value the
            // connector table.
            if (type == 0)
                rows = new PersistentMonitorServer().retrieveForDuration(query);
            else if (type == 1)
                rows = new PersistentMonitorCollaborations().retrieveForDuration(query);
            else
                rows = new PersistentMonitorConnectors().retrieveForDuration(query);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
        List result = new ArrayList();
        for (int i = 0; i < rows.size(); i++) {
            Hashtable row = (Hashtable) rows.elementAt(i);
            // Every value taken from a row is reported with that row's own statTimeStamp.
            DateDef when = ScheduleEvent.getDateDef((Date) row.get("statTimeStamp"));
            // With no names required, every column except the timestamp is returned, giving one
            // entry per column for each row.
            if (required.length == 0) {
                for (Enumeration e = row.keys(); e.hasMoreElements(); ) {
                    Object k = e.nextElement();
                    if (!"statTimeStamp".equals(k))
                        result.add(new PersistentMonitors((String) k, text(row.get(k)), when));
                }
            } else {
                // A required name that the row lacks is skipped rather than reported as empty.
                for (int j = 0; j < required.length; j++)
                    if (row.containsKey(required[j].monitorName))
                        result.add(new PersistentMonitors(required[j].monitorName,
                                                          text(row.get(required[j].monitorName)), when));
            }
        }
        return (PersistentMonitors[]) result.toArray(new PersistentMonitors[result.size()]);
    }

    public StateChangeValues[] IgetStateChangeLog(int type, String name, String hostname, DateDef start, DateDef end)
        throws ICwServerException
    {
        // The query is built by hand because it needs four elements and args holds at most three.
        CxVector query = new CxVector(4);
        query.addElement(Integer.valueOf(type));
        query.addElement(name);
        query.addElement(time(start));
        query.addElement(time(end));
        try {
            return new ComponentStateLog().retrieveForDuration(query);
        } catch (InterchangeExceptions e) {
            throw error(e);
        }
    }

    /** Requests in XML form are not served by this server; each one is answered with an error. */
    public String IsysMonProcessXMLRequest(String input) throws ICwServerException
    {
        // The input is never read; every call ends in this exception.
        throw new ICwServerException("System monitoring requests in XML form are not supported", 0, 0, 0);
    }
}
