package PrineVel.Scheduling;

/** SHELL */
public class Timer
{
}
