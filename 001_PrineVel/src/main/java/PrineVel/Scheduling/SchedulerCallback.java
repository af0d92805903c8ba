package PrineVel.Scheduling;

import java.util.Date;

/**
 * A component that scheduled events act upon.
 */
public interface SchedulerCallback
{
    /** Takes the action of the event, which is due at the time given. */
    public void schedulerCallback(Date time, ScheduleEvent event);
}
