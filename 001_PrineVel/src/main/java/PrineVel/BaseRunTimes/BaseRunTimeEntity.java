package PrineVel.BaseRunTimes;

/** SHELL */
public class BaseRunTimeEntity
{
}
