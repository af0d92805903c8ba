/*
 * Holds an application's connection status in the inherited status field; it starts at
 * DISCONNECTED (0), and CONNECTED is 1.
 */
package PrineVel.Connectors;

public class AppStatus extends Status {
  
  	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    public static final int CONNECTED = 1;
    public static final int DISCONNECTED = 0;
    
    public AppStatus() {
        status = DISCONNECTED;
    }

} // AppStatus
