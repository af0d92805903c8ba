package PrineVel.xbom.bo;

/** SHELL */
public class BusObjXMLReader
{
}
