package PrineVel.Scheduling;

/** SHELL */
public class ScheduleEntry
{
}
