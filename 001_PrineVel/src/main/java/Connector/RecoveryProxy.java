package Connector;

import PrineVel.Exceptions.TransportException;

/**
 * This interface is explictly implemented by a class that
 * supports Persistent Event Recovery
 **/
public interface RecoveryProxy {

    final public static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    /**
     * Implementations replay persisted events and report transport failures to the caller.
     */
    public void recoverEvents() throws TransportException;

}
