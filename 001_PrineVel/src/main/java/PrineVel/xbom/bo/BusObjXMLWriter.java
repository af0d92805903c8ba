package PrineVel.xbom.bo;

/** SHELL */
public class BusObjXMLWriter
{
}
