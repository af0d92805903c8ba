package PrineVel.Email;

/** SHELL */
public class CxBaseEmail
{
}
