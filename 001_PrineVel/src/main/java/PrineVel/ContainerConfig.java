package PrineVel;

/** SHELL */
public class ContainerConfig
{
}
