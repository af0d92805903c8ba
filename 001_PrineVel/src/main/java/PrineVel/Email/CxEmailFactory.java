package PrineVel.Email;

/** SHELL */
public class CxEmailFactory
{
}
