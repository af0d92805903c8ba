package PrineVel.SystemManagement;

/** SHELL */
public class IdlMonitorManager
{
}
