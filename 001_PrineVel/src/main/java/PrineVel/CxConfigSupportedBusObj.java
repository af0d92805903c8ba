package PrineVel;

/** SHELL */
public class CxConfigSupportedBusObj
{
}
