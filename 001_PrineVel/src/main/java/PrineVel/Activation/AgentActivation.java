package PrineVel.Activation;

import Connector.BusObjManager;
import Connector.ControllerEndConfig;

import PrineVel.Connectors.ConnectorConstants;
import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Messaging.MQSeries.CxMQSession;

import Server.Engine;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueue;

import java.util.Hashtable;

/**
 * Background task that keeps sending restart messages for one connector agent until the agent
 * connects, auto restart is off, or the retries run out.
 */
public class AgentActivation implements Runnable {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    private String connector = null;

    private static Hashtable<String, AgentActivation> listenerObjects = null;

    private boolean connected = false;

    private BusObjManager theBusObjMgr;

    private ControllerEndConfig connEndConfig = null;

    private static CxMQSession mqSession = null;

    private static final String activationQueue = "AgentActivationQueue/";

    private static final String AGENTRESTARTBYMQSESSION = "AGENTRESTARTBYMQSESSION";

    private static final String ACTIVATIONMESSAGEFORAGENT = "Triggering Mesage for Connector Agent Restart by MQ";

    private static Hashtable<String, MQQueue> activatedQueues = null;

    private MQQueue putQueue;

    private String triggerQueue = null;

    private Engine engine;

    private Hashtable<String, Boolean> activationInProgress = null;

    private boolean activationThreadStarted = false;

    private Object activationSemaphore = new Object();

    /**
     * Creates the activation task for the given connector.
     * 
     * @param connectorName
     *            String :the name of the connector to activate
     */
    public AgentActivation(String connectorName) {
        connector = connectorName;
        // These tables are static, so every new instance replaces them. This drops the queues that
        // earlier instances cached.
        listenerObjects = new Hashtable<String, AgentActivation>();
        activationInProgress = new Hashtable<String, Boolean>();
        activatedQueues = new Hashtable<String, MQQueue>();
    }

    /**
     * Repeatedly triggers the connector agent restart and waits for the agent
     * to connect, up to the configured number of retries.
     */

    public void run() {
        try {
            // These fallbacks apply when no manager can be found. For example, 10 retries at 1
            // minute each give about 10 minutes of attempts.
            int maxNumRetry = 10;
            int retryTimeInterval = 1;
            int retryCount = 0;

            try {
                if (null == theBusObjMgr) {
                    engine = EngineGlobals.getEngine();
                    theBusObjMgr = (BusObjManager) engine.getInterchangeObject(connector);
                }
            } catch (InterchangeExceptions e) {
                // hopefully this means that the Engine is down!
                // and since this is a Thread being kicked off during
                // start of the Connector, the underlying process
                // (Connector) has probably been terminated anyway.
                // but trap all errors
            }

            if (theBusObjMgr != null) {
                connEndConfig = theBusObjMgr
                        .getControllerEndConfig();

                // How many times to attempt connection to the Connector Agent
                // This attribute may not be defined in the Connector Config,
                // so
                // we need to do it this way.
                try {
                    // A missing or non-numeric property falls back to the connector default. Any
                    // other failure keeps the value already set.
                    maxNumRetry = Integer.parseInt(connEndConfig
                            .getProperty("OADMaxNumRetry"));
                } catch (NumberFormatException e) {
                    maxNumRetry = Integer
                            .parseInt(ConnectorConstants
                                    .getDefaultValue("OADMaxNumRetry"));
                } catch (Exception e) {
                }

                // the retry interval in minutes
                try {
                    retryTimeInterval = Integer.parseInt(connEndConfig
                            .getProperty("OADRetryTimeInterval"));
                } catch (NumberFormatException e) {
                    retryTimeInterval = Integer
                            .parseInt(ConnectorConstants
                                    .getDefaultValue("OADRetryTimeInterval"));
                } catch (Exception e) {
                }
            }

            // Keep trying to activate the Connector
            while (retryCount < maxNumRetry) {

                // Making the activation call in the initializing period
                try {
                    if (theBusObjMgr != null) {
                        // No restart message is sent until the manager is known, so a connector
                        // that is not yet registered only waits.
                        activateAgent(connector);
                    }
                } catch (PrineVel.Activation.ActivationException ae) {
                    CxContext.log.logMsg(CxContext.msgs
                            .generateMsg(24103, 6));
                }

                // Then wait for it to attempt to connect to the Engine
                try {
                    if (null == theBusObjMgr) {
                        engine = EngineGlobals.getEngine();
                        // The manager may appear after the thread starts. When it does, the limits
                        // are reloaded from its configuration.
                        theBusObjMgr = (BusObjManager) engine.getInterchangeObject(connector);

                        // it has to be a new Connector
                        connEndConfig = theBusObjMgr
                                .getControllerEndConfig();

                        // How many times to attempt connection to the
                        // Connector Agent
                        // This attribute may not be defined in the
                        // Connector Config, so
                        // we need to do it this way.
                        try {
                            maxNumRetry = Integer
                                    .parseInt(connEndConfig
                                            .getProperty("OADMaxNumRetry"));
                        } catch (NumberFormatException e) {
                            maxNumRetry = Integer.parseInt(ConnectorConstants
                                    .getDefaultValue("OADMaxNumRetry"));
                        }

                        // the retry interval in minutes
                        try {
                            retryTimeInterval = Integer
                                    .parseInt(connEndConfig
                                            .getProperty("OADRetryTimeInterval"));
                        } catch (NumberFormatException e) {
                            retryTimeInterval = Integer.parseInt(ConnectorConstants
                                    .getDefaultValue("OADRetryTimeInterval"));
                        }
                    }

                    // The loop stops when the agent is connected or auto restart is off. Both
                    // count as connected, so the started flag is cleared.
                    if (theBusObjMgr.getConnectedToAgent()
                            || theBusObjMgr.getAutoRestartAgent() == false) {
                        connected = true;
                        break;
                    }

                    if (connEndConfig.getProperty("OADAutoRestartAgent")
                            .equalsIgnoreCase("false")) {
                        break;
                    }
                } catch (InterchangeExceptions e) {
                    // Clearing the manager here makes the next pass look it up again.
                    theBusObjMgr = null;
                }

                if (retryCount > 0) {
                    if (connEndConfig != null && theBusObjMgr != null) {
                        if (connEndConfig.isTraceEnabled()) {
                            theBusObjMgr
                                    .trace("Activation Service: restart connector agent, retry count = "
                                            + retryCount);
                        }
                    }
                }

                try {
                    // retry timeout in minutes
                    for (int i = 0; i < (retryTimeInterval * 6); i++) {
                        Thread.currentThread();
                        Thread.sleep(10000); // 10 seconds
                        if (theBusObjMgr != null && (theBusObjMgr.getConnectedToAgent()
                                || theBusObjMgr.getAutoRestartAgent() == false)) {
                            CxContext.log
                                    .logMsg("theBusObjMgr.getConnectedToAgent() ||!theBusObjMgr.getAutoRestartAgent()"
                                            + " == true");
                            connected = true;
                            break;
                        }
                    }

                } catch (InterruptedException e) {
                    CxContext.log.logMsg(e.getMessage());
                }

                if (connected) {
                    break;
                }

                retryCount++;
            } // while (retryCount < maxNumRetry)

            CxContext.log.logMsg(CxContext.msgs.generateMsg(24104, 2));

            if (connected) {
                OADAgentActivation.setActivationThreadStarted(connector, "false");
            }
        } catch (OutOfMemoryError e) {
        	// After running out of memory, the started flag is cleared before exit so the
        	// connector is not left marked as in progress. The log call is guarded because it may
        	// fail again.
        	OADAgentActivation.setActivationThreadStarted(connector, "false");
        	try {
        		CxContext.log.logMsg(e);
        	} catch (OutOfMemoryError x) {}
        	while (true) {
        		System.exit(-1);
        	}
        } catch (Throwable t) {
            CxContext.log.logMsg(t);
        }
        // This runs on every path except the out-of-memory exit, so a failed activation can later
        // be started again.
        OADAgentActivation.setActivationThreadStarted(connector, "false");
    }

    /**
     * activate a process according to the name using the Agent Restart MQSeries
     * Queue.
     * 
     * @param agentName
     *            String :the name of the agent to activate
     */

    public void activateAgent(String agentName) throws ActivationException {

        // The shared session is created on demand. If creation fails it stays null, and no message
        // is sent.
        CxMQSession tempMQSession = OADAgentActivation.getMQSession();
        if (tempMQSession == null) {
            OADAgentActivation.initialize();
            tempMQSession = OADAgentActivation.getMQSession();
        }

        synchronized (AgentActivation.class) {
            triggerQueue = activationQueue + agentName;

            if (tempMQSession != null) {
                try {
                    // Each agent's queue is published only once. Later calls reuse the cached
                    // queue as the put target before sending.
                    if (!activatedQueues.containsKey(agentName)) {
                        tempMQSession.publish(triggerQueue);
                        putQueue = tempMQSession.getPutQueue();
                        activatedQueues.put(agentName, putQueue);
                    }

                    putQueue = activatedQueues.get(agentName);
                    tempMQSession.setPutQueue(putQueue);

                    tempMQSession.send(ACTIVATIONMESSAGEFORAGENT);

                } catch (MsgDrvException mD) {
                    // Messaging driver failures are passed on as activation errors. MQ exceptions
                    // are dropped quietly.
                    throw new ActivationException(mD.getMessage());
                } catch (MQException mQ) {

                }
            }
        }
    }
}
