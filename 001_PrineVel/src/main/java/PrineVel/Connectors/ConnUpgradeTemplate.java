package PrineVel.Connectors;

/** SHELL */
public class ConnUpgradeTemplate
{
}
