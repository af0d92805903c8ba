package PrineVel.Messaging.Socket.Protocol;

/**
 * This interface must be implemented by all protocols that validate the client
 * and server connectors
 * 
 * 
 */
public interface SocketProtocol {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * Maps one request string from the client to the reply string sent back.
     */
    public String processInput(String request);
}
