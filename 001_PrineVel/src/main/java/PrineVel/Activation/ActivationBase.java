package PrineVel.Activation;

import PrineVel.CxHashMap;

/**
 * Base for activation daemon access. All three methods have empty bodies, so calling them on this
 * class does nothing and never throws.
 */
public class ActivationBase {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    private Object activationSemaphore = new Object();

    private static final String ACT_PATH_NAME = "vbj";

    protected static final String ACT_ARGS = "act_args";

    protected static final String ACT_ENV = "act_env";

    protected static final String ACT_OBJ_NAME = "object_name";

    /**
     * Activate a process according to the name
     * 
     * @param name
     * 	String :the name of the process to activated
     */
    public void oadActivate(String name) throws ActivationException {
    }

    /**
     * Registers a process with an Activation Daemon
     * 
     * @param sysProps
     *                        HashMap :containing a set of default properties
     */
    public void oadRegister(CxHashMap sysProps) throws ActivationException {
    }

    /**
     * Unregister a process
     * 
     * @param procHandle
     *                        String :a process handle
     */
    public void oadUnregister(String procHandle) throws ActivationException {
    }

}
