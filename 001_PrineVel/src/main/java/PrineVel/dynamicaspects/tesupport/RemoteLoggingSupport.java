/*
 * Single operation for passing a text message on to a client.
 */
package PrineVel.dynamicaspects.tesupport;

public interface RemoteLoggingSupport {

    public static final String COPYRIGHT = "(C) Copyright Example Software Co. 2004.";
	public void logToClient(String message);

}
