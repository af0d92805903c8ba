package PrineVel;

/** SHELL */
public class CxConfigObject
{
}
