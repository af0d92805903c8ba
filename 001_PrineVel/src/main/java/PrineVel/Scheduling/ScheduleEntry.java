package PrineVel.Scheduling;

import PrineVel.CxContext;

/**
 * A scheduled event of a component: which component (type, name and
 * version), the event, whether the entry is enabled, and comments.
 */
public class ScheduleEntry
{
    /**
     * Only id and scheduleStatus can change after construction, and only through the
     * package-private setters.
     */
    private int id;
    private int scheduleStatus;
    private final int type;
    private final String componentName;
    private final String componentVersion;
    private final ScheduleEvent event;
    private final String userComments;

    /**
     * An entry needs the event that says when it is due; without one it
     * ends in SchedulerException.
     */
    public ScheduleEntry(int id, int scheduleStatus, int type, String componentName,
                         String componentVersion, ScheduleEvent event, String userComments)
        throws SchedulerException
    {
        if (event == null)
            throw new SchedulerException(CxContext.msgs.generateMsg("No event for the schedule entry of " + componentName, 6));
        this.id = id;
        this.scheduleStatus = scheduleStatus;
        this.type = type;
        this.componentName = componentName;
        this.componentVersion = componentVersion;
        this.event = event;
        this.userComments = userComments;
    }

    public int getID()
    {
        return id;
    }

    void setID(int id)
    {
        this.id = id;
    }

    public int getScheduleStatus()
    {
        return scheduleStatus;
    }

    void setScheduleStatus(int status)
    {
        scheduleStatus = status;
    }

    public int getType()
    {
        return type;
    }

    public String getComponentName()
    {
        return componentName;
    }

    public String getComponentVersion()
    {
        return componentVersion;
    }

    public ScheduleEvent getEvent()
    {
        return event;
    }

    public String getUserComments()
    {
        return userComments;
    }

    /** Tells whether the entry belongs to the component; an empty version stands for any. */
    boolean isFor(int componentType, String name, String version)
    {
        // Type and name must always match. Versions are compared only when both are non-empty, so
        // a null or empty version on either side matches any version. For example, an entry of
        // version "2.0" matches a query for "" or "2.0", but not one for "3.0".
        return type == componentType && componentName.equals(name)
            && (version == null || componentVersion == null || version.length() == 0
                || componentVersion.length() == 0 || componentVersion.equals(version));
    }
}
