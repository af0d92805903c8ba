package PrineVel.SystemManagement;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.Exceptions.IndirectGetMethodException;
import PrineVel.Exceptions.InvalidMonitorTypeException;
import PrineVel.Exceptions.MethodNotImplementedException;
import PrineVel.Exceptions.MonitorNotFoundException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A component known to the DomainStateManager: its name, version, type
 * (see CommonSystemManagement.COMPONENT_STRINGS), state and the monitors
 * it offers.  An indirect-get monitor is read by calling the public method
 * of the member that it names.
 */
public class DomainMember implements Cloneable
{
    private final String name;
    private final String version;
    private final int type;
    private MemberStatus memberStatus;
    /**
     * Monitors are keyed by name; a monitor added under a name already present replaces the old
     * one.
     */
    private Hashtable monitors = new Hashtable();

    /** Seconds between two saved snapshots of the monitors; 0 saves none. */
    private int snapshotFrequency;

    public DomainMember(String name, String version, int type)
    {
        // A new member starts in state 11 ("Unknown" in STATUS_STRINGS) with no cause.
        this(name, version, type, new MemberStatus(11, null));
    }

    public DomainMember(String name, String version, int type, MemberStatus status)
    {
        this.name = name;
        this.version = version;
        this.type = type;
        this.memberStatus = status;
    }

    public String getName()
    {
        return name;
    }

    public String getVersion()
    {
        return version;
    }

    public int getType()
    {
        return type;
    }

    public MemberStatus getMemberStatus()
    {
        return memberStatus;
    }

    public int getStatus()
    {
        return memberStatus.status;
    }

    public CxExceptionObject getCause()
    {
        return memberStatus.cause;
    }

    public Date getTimeStamp()
    {
        return memberStatus.timeStamp;
    }

    public int getSnapshotFrequency()
    {
        return snapshotFrequency;
    }

    public void setSnapshotFrequency(int seconds)
    {
        snapshotFrequency = seconds;
    }

    /** Takes the new state and tells the listeners of the domain. */
    public void update(MemberStatus status)
    {
        // Every update is marked as a state change. Listeners are told only once a domain state
        // manager exists, so updates made before then reach no one.
        status.changeStatus = MemberStatus.STATE_CHANGE;
        memberStatus = status;
        if (CxContext.domainStateManager != null)
            CxContext.domainStateManager.notifyListener(this);
    }

    /**
     * Adds a monitor of the value type (MonitorConstants) with an empty
     * value and returns it; a type that cannot be added by type ends in
     * InvalidMonitorTypeException.
     */
    public Monitor addMonitor(String monitorName, boolean enabled, int valueType)
        throws InvalidMonitorTypeException
    {
        Monitor m;
        // Indirect-get monitors are not created by type here, since they need a method name; use
        // addIndirectGetMonitor. A group or string monitor starts with a null value.
        switch (valueType) {
            case MonitorConstants.MONITOR_VALUE_ITEM:
                m = new GroupMonitor(monitorName, null, enabled);
                break;
            case MonitorConstants.MONITOR_VALUE_STRING:
                m = new StringMonitor(monitorName, null, enabled);
                break;
            case MonitorConstants.MONITOR_VALUE_INT:
                m = new IntMonitor(monitorName, 0, enabled);
                break;
            case MonitorConstants.MONITOR_VALUE_LONG:
                m = new LongMonitor(monitorName, 0L, enabled);
                break;
            default:
                throw new InvalidMonitorTypeException(CxContext.msgs.generateMsg(26015, 6,
                    msgArgs(monitorName, String.valueOf(valueType))));
        }
        return addMonitor(monitorName, m);
    }

    public Monitor addMonitor(String monitorName, int valueType)
        throws InvalidMonitorTypeException
    {
        return addMonitor(monitorName, true, valueType);
    }

    public Monitor addMonitor(String monitorName, Monitor monitor)
    {
        monitors.put(monitorName, monitor);
        return monitor;
    }

    /** Adds a monitor holding a fixed text. */
    public Monitor addStringMonitor(String monitorName, String value)
    {
        return addMonitor(monitorName, new StringMonitor(monitorName, value));
    }

    /** Adds a monitor read by calling the named method of this member. */
    public Monitor addIndirectGetMonitor(String monitorName, String methodName)
    {
        return addMonitor(monitorName, new IndirectGetMonitor(monitorName, methodName));
    }

    public Monitor getMonitor(String monitorName)
    {
        return (Monitor) monitors.get(monitorName);
    }

    /** Returns the names of the monitors of the member. */
    public Enumeration getMonitorNames()
    {
        // Enumerates a copy, so monitors can be added or removed while a caller walks the names.
        // The copy is shallow, so the Monitor objects are the same ones.
        return ((Hashtable) monitors.clone()).keys();
    }

    public Monitor removeMonitor(String monitorName)
    {
        return (Monitor) monitors.remove(monitorName);
    }

    /**
     * Reads a monitor: an indirect-get monitor gives what its method
     * returns, a group monitor itself, other monitors their value as text.
     */
    public Object getValue(String monitorName)
        throws IndirectGetMethodException, MethodNotImplementedException,
               InvalidMonitorTypeException, MonitorNotFoundException
    {
        Monitor m = getMonitor(monitorName);
        if (m == null)
            throw new MonitorNotFoundException(monitorName);
        switch (m.valueType) {
            case MonitorConstants.MONITOR_VALUE_ITEM:
                // A group monitor comes back as the object itself, not as text. Callers that need
                // text must format it, as IdlMonitorManager.text does.
                return m;
            case MonitorConstants.MONITOR_VALUE_INDIRECT_GET:
                return callGetMethod((IndirectGetMonitor) m);
            case MonitorConstants.MONITOR_VALUE_STRING:
                // Can return null for a string monitor added by type, whose value starts null.
                return ((StringMonitor) m).value;
            case MonitorConstants.MONITOR_VALUE_INT:
                return String.valueOf(((IntMonitor) m).value);
            case MonitorConstants.MONITOR_VALUE_LONG:
                return String.valueOf(((LongMonitor) m).value);
            default:
                throw new InvalidMonitorTypeException(CxContext.msgs.generateMsg(26015, 6,
                    msgArgs(monitorName, String.valueOf(m.valueType))));
        }
    }

    private static CxVector msgArgs(String a, String b)
    {
        CxVector v = new CxVector(2);
        v.addElement(a);
        v.addElement(b);
        return v;
    }

    private Object callGetMethod(IndirectGetMonitor m)
        throws IndirectGetMethodException, MethodNotImplementedException
    {
        try {
            // The method is looked up once and cached in the monitor. getMethod on the runtime
            // class finds public methods only, including those of subclasses. A non-public or
            // missing method ends in MethodNotImplementedException.
            if (m.theMethod == null)
                m.theMethod = getClass().getMethod(m.value, new Class[0]);
            return m.theMethod.invoke(this, new Object[0]);
        } catch (NoSuchMethodException e) {
            throw new MethodNotImplementedException(CxContext.msgs.generateMsg(26010, 6,
                msgArgs(m.value, getName())));
        } catch (IllegalAccessException e) {
            throw new IndirectGetMethodException(CxContext.msgs.generateMsg(26012, 6,
                msgArgs(m.value, e.toString())));
        } catch (InvocationTargetException e) {
            throw new IndirectGetMethodException(CxContext.msgs.generateMsg(26012, 6,
                msgArgs(m.value, e.getTargetException().toString())));
        }
    }

    /** Copies the member with its own copy of the state and of the monitor table. */
    public Object clone()
    {
        try {
            DomainMember dm = (DomainMember) super.clone();
            // The copy gets its own MemberStatus, so later changes to the fields of the original
            // status object do not reach it. Cause and timestamp objects are shared.
            MemberStatus ms = new MemberStatus(memberStatus.status, memberStatus.cause);
            ms.timeStamp = memberStatus.timeStamp;
            ms.delFlag = memberStatus.delFlag;
            ms.changeStatus = memberStatus.changeStatus;
            dm.memberStatus = ms;
            // The table is copied but its Monitor objects are shared, so monitor values still
            // change on both members.
            dm.monitors = (Hashtable) monitors.clone();
            return dm;
        } catch (CloneNotSupportedException e) {
            // Cannot occur, since the class implements Cloneable.
            throw new InternalError(e.toString());
        }
    }
}
