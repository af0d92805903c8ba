package PrineVel.Scheduling;

/** SHELL */
public interface SchedulerConstants
{
}
