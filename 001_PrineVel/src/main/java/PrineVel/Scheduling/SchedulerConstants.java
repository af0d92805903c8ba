package PrineVel.Scheduling;

/**
 * Codes of scheduled actions and of the state of schedule entries.
 */
public interface SchedulerConstants
{
    /**
     * These codes are in the same order as CommonSystemManagement.ACTION_STRINGS, so a code
     * indexes its name; for example, 2 is "Pause".
     */
    public static final int ACTION_START = 0;
    public static final int ACTION_STOP = 1;
    public static final int ACTION_PAUSE = 2;
    public static final int ACTION_RESUME = 3;
    public static final int ACTION_TERMINATE = 4;

    /**
     * Values of the schedule status of a ScheduleEntry.
     */
    public static final int ENTRY_DISABLED = 0;
    public static final int ENTRY_ENABLED = 1;

    /** Format of the text that Timer.toString writes and ScheduleEvent.createEvent reads. */
    public static final int EVENT_STRING_FORMAT = 0;
}
