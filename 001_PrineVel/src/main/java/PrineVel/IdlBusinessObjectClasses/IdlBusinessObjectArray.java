package PrineVel.IdlBusinessObjectClasses;

/** SHELL */
public class IdlBusinessObjectArray
{
}
