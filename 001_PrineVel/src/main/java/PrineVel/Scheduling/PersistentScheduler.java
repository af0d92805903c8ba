package PrineVel.Scheduling;

/** SHELL */
public class PersistentScheduler
{
}
