package PrineVel;

/** SHELL */
public class NameFormatHandler
{
}
