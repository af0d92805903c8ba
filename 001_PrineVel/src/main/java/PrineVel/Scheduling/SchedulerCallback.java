package PrineVel.Scheduling;

/** SHELL */
public interface SchedulerCallback
{
}
