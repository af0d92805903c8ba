package PrineVel.Scheduling;

import PrineVel.CxContext;
import PrineVel.CxVector;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The job scheduler of the server: it keeps the schedule entries of the
 * components and, for each enabled entry of a loaded component, takes the
 * action of its event on the component when the event is due. Once shut
 * down it takes no more requests.
 */
public class PersistentScheduler implements EventManager
{
    /** Entries by id. */
    private final Map entries = new LinkedHashMap();

    /** Timer entries of the schedule entries that are waiting to be due, by id. */
    private final Hashtable pending = new Hashtable();

    private final Timer timer = new Timer("PersistentScheduler", true);
    private int lastId;
    private boolean shutDown;

    public PersistentScheduler()
    {
    }

    /**
     * Adds the entry and gives it an id, which it returns.  An enabled
     * entry is run from then on; the callback, when given, is called
     * instead of the component the entry names.
     */
    public synchronized int createScheduleEntry(ScheduleEntry entry, SchedulerCallback callback)
        throws SchedulerException
    {
        checkRunning();
        ScheduleEntry e = entry;
        if (callback != null)
            e = new ScheduleEntry(0, entry.getScheduleStatus(), entry.getType(), entry.getComponentName(),
                entry.getComponentVersion(), ScheduleEvent.createEvent(entry.getEvent().toString(),
                SchedulerConstants.EVENT_STRING_FORMAT, callback), entry.getUserComments());
        e.setID(++lastId);
        entries.put(Integer.valueOf(lastId), e);
        if (e.getScheduleStatus() == SchedulerConstants.ENTRY_ENABLED)
            addEntry(e);
        return lastId;
    }

    private void checkRunning() throws SchedulerException
    {
        if (shutDown)
            throw new SchedulerException(CxContext.msgs.generateMsg("The job scheduler has been shut down", 6));
    }

    private ScheduleEntry find(ScheduleEntry entry) throws SchedulerException
    {
        checkRunning();
        ScheduleEntry e = (ScheduleEntry) entries.get(Integer.valueOf(entry.getID()));
        if (e == null)
            throw new SchedulerException(CxContext.msgs.generateMsg(1654, 6, String.valueOf(entry.getID())));
        return e;
    }

    /** Replaces the entry of the same id. */
    public synchronized void updateScheduleEntry(ScheduleEntry entry) throws SchedulerException
    {
        removeEntry(find(entry));
        entries.put(Integer.valueOf(entry.getID()), entry);
        if (entry.getScheduleStatus() == SchedulerConstants.ENTRY_ENABLED)
            addEntry(entry);
    }

    public synchronized void deleteScheduleEntry(ScheduleEntry entry) throws SchedulerException
    {
        removeEntry(find(entry));
        entries.remove(Integer.valueOf(entry.getID()));
    }

    public synchronized void enableScheduleEntry(ScheduleEntry entry) throws SchedulerException
    {
        ScheduleEntry e = find(entry);
        e.setScheduleStatus(SchedulerConstants.ENTRY_ENABLED);
        addEntry(e);
    }

    public synchronized void disableScheduleEntry(ScheduleEntry entry) throws SchedulerException
    {
        ScheduleEntry e = find(entry);
        e.setScheduleStatus(SchedulerConstants.ENTRY_DISABLED);
        removeEntry(e);
    }

    /** Returns every entry. */
    public synchronized CxVector readPersistentScheduleEntries() throws SchedulerException
    {
        checkRunning();
        return new CxVector(entries.values());
    }

    /** Returns the entries of the components of a type. */
    public synchronized CxVector readPersistentScheduleEntries(int type) throws SchedulerException
    {
        checkRunning();
        CxVector v = new CxVector();
        for (Iterator it = entries.values().iterator(); it.hasNext(); ) {
            ScheduleEntry e = (ScheduleEntry) it.next();
            if (e.getType() == type)
                v.addElement(e);
        }
        return v;
    }

    /** Returns the entries of one component. */
    public synchronized CxVector readPersistentScheduleEntries(int type, String name, String version) throws SchedulerException
    {
        checkRunning();
        CxVector v = new CxVector();
        for (Iterator it = entries.values().iterator(); it.hasNext(); ) {
            ScheduleEntry e = (ScheduleEntry) it.next();
            if (e.isFor(type, name, version))
                v.addElement(e);
        }
        return v;
    }

    /** Starts running the enabled entries of a component that has been loaded. */
    public synchronized void loadMySchedule(int type, String name, String version) throws SchedulerException
    {
        CxVector v = readPersistentScheduleEntries(type, name, version);
        for (int i = 0; i < v.size(); i++) {
            ScheduleEntry e = (ScheduleEntry) v.elementAt(i);
            if (e.getScheduleStatus() == SchedulerConstants.ENTRY_ENABLED)
                addEntry(e);
        }
    }

    private void setStatus(CxVector v, int status)
    {
        for (int i = 0; i < v.size(); i++) {
            ScheduleEntry e = (ScheduleEntry) v.elementAt(i);
            e.setScheduleStatus(status);
            if (status == SchedulerConstants.ENTRY_ENABLED)
                addEntry(e);
            else
                removeEntry(e);
        }
    }

    public synchronized void enableScheduleEntries() throws SchedulerException
    {
        setStatus(readPersistentScheduleEntries(), SchedulerConstants.ENTRY_ENABLED);
    }

    public synchronized void enableScheduleEntries(int type, String name, String version) throws SchedulerException
    {
        setStatus(readPersistentScheduleEntries(type, name, version), SchedulerConstants.ENTRY_ENABLED);
    }

    public synchronized void disableScheduleEntries() throws SchedulerException
    {
        setStatus(readPersistentScheduleEntries(), SchedulerConstants.ENTRY_DISABLED);
    }

    public synchronized void disableScheduleEntries(int type, String name, String version) throws SchedulerException
    {
        setStatus(readPersistentScheduleEntries(type, name, version), SchedulerConstants.ENTRY_DISABLED);
    }

    /** Deletes every entry. */
    public synchronized void deleteScheduleEntries() throws SchedulerException
    {
        checkRunning();
        removeAllScheduleEntries();
        entries.clear();
    }

    /** Deletes the entries of one component. */
    public synchronized void deleteScheduleEntries(int type, String name, String version) throws SchedulerException
    {
        CxVector v = readPersistentScheduleEntries(type, name, version);
        for (int i = 0; i < v.size(); i++) {
            ScheduleEntry e = (ScheduleEntry) v.elementAt(i);
            removeEntry(e);
            entries.remove(Integer.valueOf(e.getID()));
        }
    }

    /** Stops running every entry; the entries stay. */
    public synchronized void removeAllScheduleEntries()
    {
        for (Iterator it = pending.values().iterator(); it.hasNext(); )
            ((TimerTask) it.next()).cancel();
        pending.clear();
    }

    /** Runs the entry when its event is next due. */
    public synchronized void addEntry(final ScheduleEntry entry)
    {
        removeEntry(entry);
        final ScheduleEvent event = entry.getEvent();
        Date due = event.getNextOccurrence();
        if (due == null)
            return;
        TimerTask firing = new TimerTask() {
            public void run()
            {
                fire(entry);
            }
        };
        pending.put(Integer.valueOf(entry.getID()), firing);
        timer.schedule(firing, due);
    }

    public synchronized void removeEntry(ScheduleEntry entry)
    {
        TimerTask t = (TimerTask) pending.remove(Integer.valueOf(entry.getID()));
        if (t != null)
            t.cancel();
    }

    /** Takes the action of the due entry, then waits for its next occurrence. */
    private void fire(ScheduleEntry entry)
    {
        ScheduleEvent event = entry.getEvent();
        Date due = event.getNextOccurrence();
        try {
            SchedulerCallback target = event.getCallback() != null ? event.getCallback()
                : ComponentLookupHelper.getComponent(entry.getType(), entry.getComponentName(), event.getAction());
            target.schedulerCallback(due, event);
        } catch (SchedulerException e) {
            CxContext.log.logMsg(e.getExceptionObject());
        }
        synchronized (this) {
            pending.remove(Integer.valueOf(entry.getID()));
            event.advance();
            if (entries.containsKey(Integer.valueOf(entry.getID()))
                && entry.getScheduleStatus() == SchedulerConstants.ENTRY_ENABLED)
                addEntry(entry);
        }
    }

    public synchronized void shutDown()
    {
        shutDown = true;
        timer.cancel();
    }
}
