package PrineVel.BaseRunTimes;

/** SHELL */
public class BaseRunTimeManager
{
}
