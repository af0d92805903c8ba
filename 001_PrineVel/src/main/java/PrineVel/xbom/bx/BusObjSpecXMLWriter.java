package PrineVel.xbom.bx;

/** SHELL */
public class BusObjSpecXMLWriter
{
}
