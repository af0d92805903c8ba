/*
 * Hands out the activation service for a daemon and server pair; only the OAD daemon with the
 * Connector server is accepted, and all such calls share one OADAgentActivation created on first
 * use.
 */
package PrineVel.Activation;

public class ActivationFactory {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    public static final String OAD_DAEMON = "OAD";

    public static final String CONNECTOR = "Connector";

    public static final String ICS_SERVER = "InterChangeServer";

    private static ActivationService activationObj = null;

    public static ActivationService getActivationObj(String daemonName,
            String serverName) throws ActivationException {

        // A null daemonName or serverName throws NullPointerException here, because equals is
        // called on the argument.
        if (daemonName.equals(OAD_DAEMON) && serverName.equals(CONNECTOR)) {
            if (activationObj == null) {
                activationObj = new OADAgentActivation();
            }
            return activationObj;
        }

        throw new ActivationException(
                "ActivationFactory Error: this Activation Daemon "
                        + daemonName + " is not supported ");
    }
}
