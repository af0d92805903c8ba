package PrineVel.Scheduling;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.TimerServices.Recurrence;

import Server.RepositoryServices.ReposScheduleEntry;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The job scheduler of the server: it stores the schedule entries of the
 * components in the repository and, for each enabled entry of a loaded
 * component, takes the action of its event on the component when the event
 * is due. Once shut down it takes no more requests.
 */
public class PersistentScheduler implements EventManager
{
    /** Timer entries of the schedule entries that are waiting to be due, by id. */
    private final Hashtable pending = new Hashtable();

    /**
     * A daemon thread, so it does not keep the JVM running. The single thread runs all firings in
     * turn, so a slow action delays the ones after it.
     */
    private final Timer timer = new Timer("PersistentScheduler", true);
    /**
     * Read and written only while holding this object's lock.
     */
    private boolean shutDown;

    public PersistentScheduler()
    {
    }

    /**
     * Stores the entry under a new id, which it returns.  An enabled
     * entry is run from then on; the callback, when given, is called
     * instead of the component the entry names.
     */
    public synchronized int createScheduleEntry(ScheduleEntry entry, SchedulerCallback callback)
        throws SchedulerException
    {
        checkRunning();
        ScheduleEntry e = entry;
        // With a callback, a copy is stored whose event is rebuilt from its string form and bound
        // to the callback. The caller's entry is left unchanged, and its id stays as it was.
        if (callback != null)
            e = new ScheduleEntry(0, entry.getScheduleStatus(), entry.getType(), entry.getComponentName(),
                entry.getComponentVersion(), ScheduleEvent.createEvent(entry.getEvent().toString(),
                SchedulerConstants.EVENT_STRING_FORMAT, callback), entry.getUserComments());
        try {
            // The id is one past the highest stored id: a highest stored id of 41 gives 42.
            // Holding the lock keeps creations through this scheduler from choosing the same id.
            e.setID(new ReposScheduleEntry().getMaxID() + 1);
            // The entry is stored before its timer is set, so a failed write leaves nothing
            // running.
            toStored(e).write();
        } catch (RepositoryException re) {
            throw new SchedulerException(re.getExceptionObject());
        }
        if (e.getScheduleStatus() == SchedulerConstants.ENTRY_ENABLED)
            addEntry(e);
        return e.getID();
    }

    private void checkRunning() throws SchedulerException
    {
        if (shutDown)
            throw new SchedulerException(CxContext.msgs.generateMsg("The job scheduler has been shut down", 6));
    }

    /** Reads the stored entry of the same id. */
    private ScheduleEntry find(ScheduleEntry entry) throws SchedulerException
    {
        checkRunning();
        ReposScheduleEntry r;
        try {
            r = new ReposScheduleEntry().getScheduleEntry(entry.getID());
        } catch (RepositoryException e) {
            throw new SchedulerException(e.getExceptionObject());
        }
        if (r == null)
            throw new SchedulerException(CxContext.msgs.generateMsg(1654, 6, String.valueOf(entry.getID())));
        return fromStored(r);
    }

    /** The stored form of an entry; its event is a timer. */
    private static ReposScheduleEntry toStored(ScheduleEntry e)
    {
        // The event must be a TimerServices Timer, or a ClassCastException is thrown.
        PrineVel.TimerServices.Timer t = (PrineVel.TimerServices.Timer) e.getEvent();
        ReposScheduleEntry r = new ReposScheduleEntry();
        r.setID(e.getID());
        r.setType(e.getType());
        r.setComponentName(e.getComponentName());
        r.setComponentVersion(e.getComponentVersion());
        r.setAction(t.getAction());
        r.setStartTime(t.getInitialDate());
        r.setNextOccurrence(t.getNextOccurrence());
        Recurrence rec = t.getRecurrence();
        // fromStored reads a recurrence type of -1 as no recurrence.
        if (rec != null) {
            r.setRecurrenceType(rec.type);
            r.setRecurrenceWeeks(rec.numWeeks);
            r.setRepeatInterval(rec.period);
        }
        r.setScheduleStatus(e.getScheduleStatus() == SchedulerConstants.ENTRY_ENABLED);
        r.setUserComments(e.getUserComments());
        return r;
    }

    private static ScheduleEntry fromStored(ReposScheduleEntry r) throws SchedulerException
    {
        Recurrence rec = r.getRecurrenceType() == -1 ? null
            : new Recurrence(r.getRecurrenceType(), r.getRecurrenceWeeks(), r.getRepeatInterval());
        return new ScheduleEntry(r.getID(),
            r.getScheduleStatus() ? SchedulerConstants.ENTRY_ENABLED : SchedulerConstants.ENTRY_DISABLED,
            r.getType(), r.getComponentName(), r.getComponentVersion(),
            new PrineVel.TimerServices.Timer(r.getStartTime(), r.getNextOccurrence(), rec, r.getAction(), null),
            r.getUserComments());
    }

    /** Writes the entry over its stored row. */
    private static void store(ScheduleEntry e) throws SchedulerException
    {
        try {
            toStored(e).update();
        } catch (RepositoryException re) {
            throw new SchedulerException(re.getExceptionObject());
        }
    }

    /** Deletes the stored row of the entry. */
    private static void unstore(ScheduleEntry e) throws SchedulerException
    {
        ReposScheduleEntry r = new ReposScheduleEntry();
        r.setID(e.getID());
        try {
            r.delete();
        } catch (RepositoryException re) {
            throw new SchedulerException(re.getExceptionObject());
        }
    }

    /**
     * The stored entries: all when the type is -1, else those of the type,
     * or of the type and name when a name is given.
     */
    private static CxVector readStored(int type, String name) throws SchedulerException
    {
        CxVector v = new CxVector();
        try {
            ReposScheduleEntry r = new ReposScheduleEntry();
            Enumeration en = type == -1 ? r.getScheduleEntries()
                : name == null ? r.getScheduleEntries(type) : r.getScheduleEntries(type, name);
            while (en.hasMoreElements())
                v.addElement(fromStored((ReposScheduleEntry) en.nextElement()));
        } catch (RepositoryException e) {
            throw new SchedulerException(e.getExceptionObject());
        }
        return v;
    }

    /** Replaces the entry of the same id. */
    public synchronized void updateScheduleEntry(ScheduleEntry entry) throws SchedulerException
    {
        // find throws when the id is not stored, so an update never creates an entry. The running
        // timer is stopped before the new row is written.
        removeEntry(find(entry));
        // The caller's entry, not the stored one, is written and scheduled.
        store(entry);
        if (entry.getScheduleStatus() == SchedulerConstants.ENTRY_ENABLED)
            addEntry(entry);
    }

    public synchronized void deleteScheduleEntry(ScheduleEntry entry) throws SchedulerException
    {
        ScheduleEntry e = find(entry);
        removeEntry(e);
        unstore(e);
    }

    public synchronized void enableScheduleEntry(ScheduleEntry entry) throws SchedulerException
    {
        ScheduleEntry e = find(entry);
        e.setScheduleStatus(SchedulerConstants.ENTRY_ENABLED);
        store(e);
        addEntry(e);
    }

    public synchronized void disableScheduleEntry(ScheduleEntry entry) throws SchedulerException
    {
        ScheduleEntry e = find(entry);
        e.setScheduleStatus(SchedulerConstants.ENTRY_DISABLED);
        store(e);
        removeEntry(e);
    }

    /** Returns every entry. */
    public synchronized CxVector readPersistentScheduleEntries() throws SchedulerException
    {
        checkRunning();
        return readStored(-1, null);
    }

    /** Returns the entries of the components of a type. */
    public synchronized CxVector readPersistentScheduleEntries(int type) throws SchedulerException
    {
        checkRunning();
        return readStored(type, null);
    }

    /** Returns the entries of one component. */
    public synchronized CxVector readPersistentScheduleEntries(int type, String name, String version) throws SchedulerException
    {
        checkRunning();
        CxVector v = new CxVector();
        CxVector all = readStored(type, name);
        for (int i = 0; i < all.size(); i++) {
            ScheduleEntry e = (ScheduleEntry) all.elementAt(i);
            // readStored has already filtered by type and name; isFor also checks the version.
            if (e.isFor(type, name, version))
                v.addElement(e);
        }
        return v;
    }

    /** Starts running the stored, enabled entries of a component that has been loaded. */
    public synchronized void loadMySchedule(int type, String name, String version) throws SchedulerException
    {
        // Goes through readPersistentScheduleEntries, so it throws after shutdown.
        CxVector v = readPersistentScheduleEntries(type, name, version);
        for (int i = 0; i < v.size(); i++) {
            ScheduleEntry e = (ScheduleEntry) v.elementAt(i);
            if (e.getScheduleStatus() == SchedulerConstants.ENTRY_ENABLED)
                addEntry(e);
        }
    }

    private void setStatus(CxVector v, int status) throws SchedulerException
    {
        for (int i = 0; i < v.size(); i++) {
            ScheduleEntry e = (ScheduleEntry) v.elementAt(i);
            e.setScheduleStatus(status);
            store(e);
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
        // Timers stop before the rows are deleted. A firing already under way then finds its task
        // no longer pending and does not reschedule.
        removeAllScheduleEntries();
        CxVector v = readPersistentScheduleEntries();
        for (int i = 0; i < v.size(); i++)
            unstore((ScheduleEntry) v.elementAt(i));
    }

    /** Deletes the entries of one component. */
    public synchronized void deleteScheduleEntries(int type, String name, String version) throws SchedulerException
    {
        CxVector v = readPersistentScheduleEntries(type, name, version);
        for (int i = 0; i < v.size(); i++) {
            ScheduleEntry e = (ScheduleEntry) v.elementAt(i);
            removeEntry(e);
            unstore(e);
        }
    }

    /** Stops running every entry; the entries stay. */
    public synchronized void removeAllScheduleEntries()
    {
        // cancel prevents later runs only. A run that has already started still completes its
        // action, and the pending check in fire then stops it.
        for (Iterator it = pending.values().iterator(); it.hasNext(); )
            ((TimerTask) it.next()).cancel();
        pending.clear();
    }

    /** Runs the entry when its event is next due. */
    public synchronized void addEntry(final ScheduleEntry entry)
    {
        // At most one pending task exists per id; scheduling again replaces it.
        removeEntry(entry);
        final ScheduleEvent event = entry.getEvent();
        Date due = event.getNextOccurrence();
        // An event that is no longer due is not scheduled; its stored row is left as it is.
        if (due == null)
            return;
        TimerTask firing = new TimerTask() {
            public void run()
            {
                fire(entry, this);
            }
        };
        pending.put(Integer.valueOf(entry.getID()), firing);
        // A due date in the past runs at once. After shutDown the timer is cancelled, so schedule
        // throws IllegalStateException.
        timer.schedule(firing, due);
    }

    public synchronized void removeEntry(ScheduleEntry entry)
    {
        TimerTask t = (TimerTask) pending.remove(Integer.valueOf(entry.getID()));
        if (t != null)
            t.cancel();
    }

    /**
     * Takes the action of the due entry, then, while the entry is still
     * stored and enabled and was not changed meanwhile, stores its next
     * occurrence and waits for it.  Occurrences missed while the server was
     * down are taken once, not once each; an entry that is due no more is
     * stored as disabled.
     */
    private void fire(ScheduleEntry entry, TimerTask firing)
    {
        ScheduleEvent event = entry.getEvent();
        // Read before the action, so the callback receives the time the entry was due.
        Date due = event.getNextOccurrence();
        // The action runs outside the lock, so other calls are not blocked while it runs. Its
        // errors are logged and do not stop the rescheduling.
        try {
            SchedulerCallback target = event.getCallback() != null ? event.getCallback()
                : ComponentLookupHelper.getComponent(entry.getType(), entry.getComponentName(), event.getAction());
            target.schedulerCallback(due, event);
        } catch (SchedulerException e) {
            CxContext.log.logMsg(e.getExceptionObject());
        } catch (RuntimeException re) {
            CxContext.log.logMsg(new SchedulerException(
                CxContext.msgs.generateMsg(String.valueOf(re), 6)).getExceptionObject());
        }
        synchronized (this) {
            Integer id = Integer.valueOf(entry.getID());
            // A different or missing task means the entry was removed, replaced or rescheduled
            // while the action ran. That change takes precedence.
            if (pending.get(id) != firing)
                return;
            pending.remove(id);
            try {
                // Re-read so that an entry deleted or disabled meanwhile does not repeat.
                ReposScheduleEntry stored = new ReposScheduleEntry().getScheduleEntry(entry.getID());
                if (stored == null || !stored.getScheduleStatus())
                    return;
                Date now = new Date();
                event.advance();
                // For an hourly entry due at 8 and run at 11:30, advance gives 9, 10, 11 and 12.
                // The first occurrence not before now, 12, is kept.
                while (event.getNextOccurrence() != null && event.getNextOccurrence().before(now))
                    event.advance();
                if (event.getNextOccurrence() == null)
                    entry.setScheduleStatus(SchedulerConstants.ENTRY_DISABLED);
                store(entry);
                addEntry(entry);
            } catch (RepositoryException e) {
                CxContext.log.logMsg(e.getExceptionObject());
            } catch (SchedulerException e) {
                CxContext.log.logMsg(e.getExceptionObject());
            }
        }
    }

    public synchronized void shutDown()
    {
        // Cancelling the timer discards every pending task and ends its thread. Later calls that
        // check the state throw SchedulerException.
        shutDown = true;
        timer.cancel();
    }
}
