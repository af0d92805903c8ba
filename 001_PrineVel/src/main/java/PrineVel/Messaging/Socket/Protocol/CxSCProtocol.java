package PrineVel.Messaging.Socket.Protocol;

import PrineVel.EngineGlobals;

/**
 * SC Server implementation of the SocketProtocol interface. Implements the
 * protocol for responding to SC Client commands
 * 
 * 
 */
public class CxSCProtocol implements SocketProtocol {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    public static final String SHUTDOWNREQUEST = "s";
    public static final String SHUTDOWNRESPONSE = "s";

    public static final String PINGREQUEST = "p";
    public static final String PINGRESPONSE = "o";

    public static final String FAILURE = "f";
    public static final String REQUESTINVALID = "i";

    // constructor
    public CxSCProtocol() {
        super();
    }

    /**
     * Process the incoming request and provide a resultant output
     * 
     * @param request
     *                  The request sent from the client
     * @return String
     *         The result of the requested command: the shutdown response, the
     *         ping response, or the invalid request response
     */

    public String processInput(String request) {
        String result;

        // A null request throws from equals, and any string other than "s" or "p" gets "i".
        if (request.equals(SHUTDOWNREQUEST)) {
            // The engine shutdown runs before the "s" reply is returned. Unlike the agent
            // protocol, nothing is caught here, so "f" is never sent and an exception reaches the
            // caller.
            EngineGlobals.getEngine().IshutdownImmediate();
            result = SHUTDOWNRESPONSE;
        } else if (request.equals(PINGREQUEST)) {
            result = PINGRESPONSE;
        } else {
            result = REQUESTINVALID;
        }

        return result;
    }
}
