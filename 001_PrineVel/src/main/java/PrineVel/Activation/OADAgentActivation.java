package PrineVel.Activation;

import Connector.BusObjManager;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Messaging.MQSeries.CxMQSession;

import Server.Engine;

import com.ibm.mq.MQQueue;

import java.util.Hashtable;

/**
 * Activation service that restarts connector agents over an MQ session. Each connector gets its
 * own activation thread.
 */
public class OADAgentActivation implements ActivationService {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    private Engine engine;

    private static Hashtable<String, String> activationConnectors = null;

    protected static CxMQSession mqSession = null;

    private static boolean m_initialized = false;

    private static final String AGENTRESTARTBYMQSESSION = "AGENTRESTARTBYMQSESSION";

    private static Hashtable<String, MQQueue> activatedQueues = null;

    /**
     * Creates the activation service and initializes the shared MQ session.
     */
    public OADAgentActivation() {
        // This table is static and is replaced on every construction, which drops the in-progress
        // flags of all connectors.
        activationConnectors = new Hashtable<String, String>();
        initialize();
    }

    // Creates the shared MQ session once
    public static synchronized void initialize() {
        try {
            // The session is built once per process. After a failure the flag stays false, so the
            // next call tries again.
            if (!m_initialized) {
                mqSession = new CxMQSession();
                mqSession.createSession(AGENTRESTARTBYMQSESSION);
                m_initialized = true;        
                activatedQueues  = new Hashtable<String, MQQueue>();
            }
        } catch (MsgDrvException mD) {
            mqSession = null;
            CxContext.msgs.generateMsg(9052, 6, mD
                    .toString()).getFormattedMsg();
        }
    }

    /**
     * Starts a thread that activates the named connector agent, unless the
     * agent is already connected, auto restart is off, or an activation is
     * already running.
     * 
     * @param connectorName
     *            String :the name of the connector to activate
     * @see PrineVel.Activation.ActivationService#activate
     */
    public void activate(String connectorName) throws ActivationException {
        String tmp = null;
       	String connectorToActivate = connectorName;

        try {
            engine = EngineGlobals.getEngine();
            BusObjManager theBusObjMgr = (BusObjManager) engine
                    .getInterchangeObject(connectorToActivate);

            if (null == theBusObjMgr) {
                // hopefully this means that the Connector is being
                // started for the first time, so we can go ahead
                // and invoke the activation daemon code.
                tmp = null;
            }
            else {
                theBusObjMgr.getControllerEndConfig();

                // If the agent is already connected, or auto restart is disabled, nothing is
                // started.
                if (theBusObjMgr.getConnectedToAgent()
                        || theBusObjMgr.getAutoRestartAgent() == false) {
                    // well that's it then.
                    return;
                }
            }
        } catch (InterchangeExceptions ie) {
            // hopefully this means that the Connector is being
            // started for the first time, so we can go ahead
            // and invoke the activation daemon code.
            tmp = null;
        }

        tmp = activationConnectors.get(connectorName);

        // Have some known status values for activationConnectors
        String trueStr = new String("true");

        // Only start a Connector if it is not already being
        // reactivated.

        if (tmp != null && tmp.equalsIgnoreCase(trueStr)) {
            return;
        }
        
        AgentActivation listener = new AgentActivation(
        		connectorToActivate);
        Thread bth = new Thread(listener);
        // The flag is set before the thread starts, so a second call cannot launch a duplicate
        // before the thread runs.
        OADAgentActivation.setActivationThreadStarted(connectorToActivate, "true");
        bth.start();
    }

    /**
     * Synchronized because both callers and activation threads update the in-progress table.
     */
    static public synchronized void setActivationThreadStarted(String connectorName,
            String value) {
        activationConnectors.put(connectorName, value);
    }

    static public CxMQSession getMQSession() {
        if (!m_initialized)
            initialize();
        return mqSession;
    }

    /**
     * Registers a process with an Activation Daemon
     * 
     * @see PrineVel.Activation.ActivationService#register
     */
    public void register() throws ActivationException {
    }

    /**
     * Unregister a process
     * 
     * @see PrineVel.Activation.ActivationService#unregister
     */
    public void unregister() throws ActivationException {
    }
}
