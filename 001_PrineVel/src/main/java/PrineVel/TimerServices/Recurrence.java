package PrineVel.TimerServices;

/** SHELL */
public class Recurrence
{
}
