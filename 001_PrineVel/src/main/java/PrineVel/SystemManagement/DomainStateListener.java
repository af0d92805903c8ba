package PrineVel.SystemManagement;

import java.util.LinkedList;

/**
 * A listener registered with the DomainStateManager.  The members whose
 * changes it must hear of wait in its queue until a pool thread hands
 * them to its callback.  Type 1 listeners are remote clients, called
 * through the CORBA callback of their event; others are local, called
 * through callbackHndl.
 */
public class DomainStateListener
{
    /** A local receiver of domain state changes. */
    public interface Callback
    {
        /** The member was added or changed state. */
        void notify(DomainMember member);

        /** The member was removed. */
        void notifyDelete(DomainMember member);
    }

    public String listenerName;
    public int listenerType;
    public Callback callbackHndl;
    public DomainStateListenerEvent event;

    /** The thread now draining the queue, null while none does. */
    public Thread listnrThread;

    /**
     * Only touched inside the synchronized methods of this object.
     */
    private final LinkedList notifications = new LinkedList();

    public DomainStateListener(String listenerName, int listenerType,
                               Callback callbackHndl, DomainStateListenerEvent event)
    {
        this.listenerName = listenerName;
        this.listenerType = listenerType;
        this.callbackHndl = callbackHndl;
        this.event = event;
    }

    public synchronized void queueNotification(DomainMember member)
    {
        // Members are delivered oldest first; the same member may be queued more than once.
        notifications.addLast(member);
    }

    /** Returns the oldest queued member without removing it, null if none. */
    public synchronized DomainMember getNextNotification()
    {
        // Reading and removing are separate calls, so the caller can leave the member queued until
        // it has been delivered.
        return notifications.isEmpty() ? null : (DomainMember) notifications.getFirst();
    }

    /** Removes the oldest queued member. */
    public synchronized void dequeueNotification()
    {
        if (!notifications.isEmpty())
            notifications.removeFirst();
    }
}
