/*
 * Answers one-character socket commands by sending a shutdown request over CORBA to the SNMP agent
 * bound under serverName. A ping gets the ping reply, and any other request gets the
 * invalid-request code.
 */
package PrineVel.Messaging.Socket.Protocol;

import PrineVel.CorbaServices.CxCorbaConfig;

import PrideTia.ISnmpAgent;

import org.omg.CORBA.SystemException;

public class CxSnmpAgentProtocol implements SocketProtocol {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    public static final String SHUTDOWNREQUEST = "s";
    public static final String SHUTDOWNRESPONSE = "s";

    public static final String PINGREQUEST = "p";
    public static final String PINGRESPONSE = "o";

    public static final String FAILURE = "f";
    public static final String REQUESTINVALID = "i";

    public String serverName;

    // constructor
    public CxSnmpAgentProtocol(String serverName) {
        super();
        this.serverName = serverName;
    }

    public String processInput(String request) {
        String result;

        if (request.equals(SHUTDOWNREQUEST)) {
            try {
                // Initialises the ORB with no arguments before binding. A CORBA SystemException
                // from this sequence yields the failure code, and a null binding still reports the
                // shutdown code.
                String argv[] = null;
                CxCorbaConfig.setOrb(null, argv);
                ISnmpAgent snmpAgent = (ISnmpAgent) CxCorbaConfig.cxBind(serverName,
                        iSnmpAgentHelperClass == null ? (iSnmpAgentHelperClass = classForName("PrideTia.ISnmpAgentHelper"))
                                : iSnmpAgentHelperClass);
                if (snmpAgent != null) {
                    snmpAgent.IshutdownImmediate();
                }
                result = SHUTDOWNRESPONSE;
            } catch (SystemException ORBE) {
                result = FAILURE;
            }
        } else if (request.equals(PINGREQUEST)) {
            result = PINGRESPONSE;
        } else {
            result = REQUESTINVALID;
        }
        return result;
    }

    /**
     * The first shutdown request caches the helper class here, so later requests skip the
     * Class.forName lookup.
     */
    static Class iSnmpAgentHelperClass;

    /**
     * A missing class becomes NoClassDefFoundError, which processInput does not catch, so it
     * escapes instead of producing the failure code.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
