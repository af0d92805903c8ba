package PrineVel.Scheduling;

/** SHELL */
public class ScheduleEvent
{
}
