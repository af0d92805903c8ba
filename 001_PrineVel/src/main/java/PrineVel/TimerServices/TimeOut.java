package PrineVel.TimerServices;

/** SHELL */
public class TimeOut
{
}
