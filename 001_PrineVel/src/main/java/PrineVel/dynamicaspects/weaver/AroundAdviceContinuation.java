package PrineVel.dynamicaspects.weaver;

/** SHELL */
public class AroundAdviceContinuation
{
}
