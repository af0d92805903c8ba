package PrineVel.util.concurrent;

/** SHELL */
public class LinkedQueue
{
}
