package PrineVel.xbom.bx;

/** SHELL */
public interface BusObjSpecConstants
{
}
