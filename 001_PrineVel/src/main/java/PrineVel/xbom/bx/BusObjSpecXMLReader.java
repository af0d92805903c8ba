package PrineVel.xbom.bx;

/** SHELL */
public class BusObjSpecXMLReader
{
}
