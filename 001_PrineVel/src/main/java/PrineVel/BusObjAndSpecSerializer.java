package PrineVel;

/** SHELL */
public class BusObjAndSpecSerializer
{
}
