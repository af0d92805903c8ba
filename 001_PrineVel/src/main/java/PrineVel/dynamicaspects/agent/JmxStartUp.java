package PrineVel.dynamicaspects.agent;

/**
 * The start up class for JMX management of the dynamic aspects
 */
public class JmxStartUp {
    
    public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
    
    /**
     * This method currently does nothing.
     */
    static public void startUp() {
   }
}
