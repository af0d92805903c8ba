/*
 * Contract for starting a named process and for registering or unregistering it with an activation
 * daemon.
 */
package PrineVel.Activation;

public interface ActivationService {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
    public void activate(String name) throws ActivationException;

    public void register() throws ActivationException;

    public void unregister() throws ActivationException;
}
