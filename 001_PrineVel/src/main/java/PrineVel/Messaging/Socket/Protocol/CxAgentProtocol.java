/*
 * Answers one-character socket commands for an agent. A shutdown request calls the agent's
 * shutDown and echoes the shutdown code, a ping gets the ping reply, and anything else gets the
 * invalid-request code.
 */
package PrineVel.Messaging.Socket.Protocol;

import JalvoDor.Agent;

public class CxAgentProtocol implements SocketProtocol {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    public static final String SHUTDOWNREQUEST = "s";
    public static final String SHUTDOWNRESPONSE = "s";

    public static final String PINGREQUEST = "p";
    public static final String PINGRESPONSE = "o";

    public static final String FAILURE = "f";
    public static final String REQUESTINVALID = "i";

    private Agent agent;

    // constructor
    public CxAgentProtocol(Agent agent) {
        super();
        this.agent = agent;
    }

    public String processInput(String request) {
        String result;

        // An exception thrown by shutDown becomes the failure code instead of reaching the socket
        // caller.
        if (request.equals(SHUTDOWNREQUEST)) {
            try {
                agent.shutDown();
                result = SHUTDOWNRESPONSE;
            } catch (Exception e) {
                result = FAILURE;
            }
        } else if (request.equals(PINGREQUEST)) {
            result = PINGRESPONSE;
        } else {
            result = REQUESTINVALID;
        }
        return result;
    }
}
