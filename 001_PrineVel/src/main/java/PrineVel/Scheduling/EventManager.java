package PrineVel.Scheduling;

/**
 * The EventManager interface manages a set of schedule entries.
 */
public interface EventManager
{
	/**
	 * Every implementation must accept add and remove of single entries and a shutdown request.
	 */
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2003.";
		
	/**
	 * Signals the EventManager to add this entry.
	 */
	public abstract void addEntry(ScheduleEntry entry);

	/**
	 * Signals the EventManager to remove this entry.
	 */
	public abstract void removeEntry(ScheduleEntry entry);

	/**
	 * Signals the EventManager to halt its processing service.
	 */
	public abstract void shutDown();
}
