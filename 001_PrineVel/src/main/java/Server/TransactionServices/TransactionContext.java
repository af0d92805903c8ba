package Server.TransactionServices;

import Collaboration.CollaborationManager;
import PrineVel.BusObjConsumer;
import PrineVel.BusinessObject;
import PrineVel.Configurable;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxVersion;
import PrineVel.DeliveryItem;
import PrineVel.EncryptInterface;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxUpgradeFailureException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentBusinessObjectException;
import PrineVel.Exceptions.TransactionServicesException;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.PersistentServices.PersistentSession;
import Server.RepositoryServices.ReposCollaboration;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The transaction of one flow of a collaboration. Each step sends an object to a connector; the
 * object sent, the state before it and the object returned are saved, so that the step can be
 * compensated when the transaction rolls back, also after a restart of the server.
 */
public class TransactionContext implements Runnable, Configurable, EncryptInterface
{
    /** the subsystem of the configuration that holds the transaction database */
    private static final String SUBSYSTEM_NAME = "TRANSACTIONS";

    /** transaction pool of the persistent sessions */
    private static final int TRANSACTION_SESSION_POOL = 1;

    /**
     * The order must follow the busObjType values: type n uses TABLES[n - 1] and Step.objects[n -
     * 1].
     */
    private static final String[] TABLES = {
        PersistentBusinessObject.TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_TABLE,
        PersistentBusinessObject.TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_TABLE,
        PersistentBusinessObject.TRAN_DB_PERSISTENT_COMP_BUSOBJS_TABLE,
        PersistentBusinessObject.TRAN_DB_PERSISTENT_BUSOBJS_TABLE
    };

    /**
     * One step of the transaction: the objects of it, indexed by busObjType - 1.
     */
    private static class Step {
        int sequenceNumber;
        String connectorName;
        /**
         * Slot 0 is the requested object, 1 the state before the step, 2 the object sent, 3 the
         * last type in TABLES.
         */
        PersistentBusinessObject[] objects = new PersistentBusinessObject[4];
    }

    private String name;
    private String collaborationName;
    private TransactionClient client;
    private ReposCollaboration reposCollaboration;
    private CollaborationManager manager;
    private int transLevel;
    private int sequenceNumber;
    private boolean inTranStep;
    private int numOfGoodTranSteps;
    private Vector steps = new Vector();
    /**
     * Kept so that run() treats a failed read as a failed recovery.
     */
    private TransactionServicesException retrieveFailure;

    /**
     * Used by the configuration upgrade, which builds each configurable by its class name.
     */
    public TransactionContext() {
    }

    public TransactionContext(String name, String collaborationName, TransactionClient client, int transLevel,
            int sequenceNumber, boolean inTranStep, int numOfGoodTranSteps) {
        this.name = name;
        this.collaborationName = collaborationName;
        this.client = client;
        this.transLevel = transLevel;
        this.sequenceNumber = sequenceNumber;
        this.inTranStep = inTranStep;
        this.numOfGoodTranSteps = numOfGoodTranSteps;
    }

    /**
     * A transaction left open when the server stopped; its steps are read back from the
     * persistent tables.
     */
    public TransactionContext(String name, ReposCollaboration collaboration, CollaborationManager manager) {
        this.name = name;
        this.collaborationName = collaboration.getEntityName();
        this.reposCollaboration = collaboration;
        this.manager = manager;
        try {
            // The constructor never throws. A failed read is logged and kept in retrieveFailure.
            retrieve();
        } catch (TransactionServicesException e) {
            CxContext.log.logMsg(e.getMessage());
            retrieveFailure = e;
        }
    }

    public static boolean isValidBusObjType(int objType) {
        return objType >= PersistentBusinessObject.BUSOBJ_TYPE_ACTION_OBJECT_STATE
            && objType <= PersistentBusinessObject.BUSOBJ_TYPE_WIP_OBJECT;
    }

    public String getName() {
        return name;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public boolean getIntranStep() {
        return inTranStep;
    }

    public int getCurrentNumOfGoodTranSteps() {
        return numOfGoodTranSteps;
    }

    public int getNumOfTranSteps() {
        return steps.size();
    }

    /**
     * Advances the sequence number and returns it for the step being started.
     */
    public synchronized int getNextSequenceNumber() {
        // Pre-increment: with sequenceNumber 5 this returns 6 and leaves 6 stored.
        return ++sequenceNumber;
    }

    public void startStep() {
        inTranStep = true;
    }

    public void endStep() {
        inTranStep = false;
        numOfGoodTranSteps++;
    }

    /**
     * The state before the step is needed only to undo an update or a delete, and only when the
     * transaction level asks for more than the object sent.
     */
    public boolean compStateFetchNeeded(BusinessObject requestedObject, String replyConnector,
            BusinessObject event, String consumerName) {
        // Levels below 2 never fetch the prior state, and neither does a null requested object.
        if (transLevel < 2 || requestedObject == null)
            return false;
        String verb = requestedObject.getVerb();
        return "Update".equals(verb) || "Delete".equals(verb);
    }

    /**
     * Returns the object to send for the next step. When the step was already saved before a
     * restart, the saved object is sent again, so that the step is repeated unchanged.
     */
    public BusinessObject getTransactionObject(BusinessObject event, String consumerName) {
        // Matches only the step saved under the number getNextSequenceNumber hands out next. The
        // consumer must be that step's connector, and the step needs a sent object in slot 2.
        Step step = findStep(sequenceNumber + 1);
        if (step != null && consumerName.equals(step.connectorName) && step.objects[2] != null)
            return step.objects[2].getBusinessObject();
        return event;
    }

    /**
     * Saves the objects of one step: the object requested, the state before it and the object
     * sent to the consumer.
     */
    public void saveAllObjects(BusinessObject requestedObject, BusinessObject event, BusinessObject priorState,
            String consumerName, String replyConnector, int seqNumber) throws TransactionServicesException {
        if (requestedObject != null)
            saveObject(requestedObject, consumerName, PersistentBusinessObject.BUSOBJ_TYPE_ACTION_OBJECT_STATE, seqNumber);
        if (priorState != null)
            saveObject(priorState, consumerName, PersistentBusinessObject.BUSOBJ_TYPE_COMPENSATION_OBJECT_STATE, seqNumber);
        // The sent object is always saved; the requested object and the prior state only when they
        // are given.
        saveObject(event, consumerName, PersistentBusinessObject.BUSOBJ_TYPE_COMPENSATION_OBJECT, seqNumber);
    }

    /**
     * Saves one object of a step in the table of its type.
     */
    public synchronized void saveObject(BusinessObject bo, String connectorName, int objType, int seqNumber)
            throws TransactionServicesException {
        try {
            // objType must lie in 1..TABLES.length; nothing here checks it. The persistent object
            // is built before the step list is touched, so a failure leaves the steps unchanged.
            PersistentBusinessObject pbo = new PersistentBusinessObject(TABLES[objType - 1], bo, objType,
                    connectorName, collaborationName, name, seqNumber);
            Step step = findStep(seqNumber);
            if (step == null) {
                step = new Step();
                step.sequenceNumber = seqNumber;
                step.connectorName = connectorName;
                // Appended, not inserted in order. Steps stay ascending only while new sequence
                // numbers grow, and compensation always takes the last step.
                steps.addElement(step);
            }
            step.objects[objType - 1] = pbo;
        } catch (PersistentBusinessObjectException e) {
            throw new TransactionServicesException(e.getExceptionObject());
        }
    }

    /**
     * Reads the saved steps of this transaction back from the persistent tables.
     */
    public synchronized void retrieve() throws TransactionServicesException {
        // Cleared first, so a failed read leaves only the steps loaded before the failure.
        steps.removeAllElements();
        try {
            for (int type = 1; type <= TABLES.length; type++) {
                Vector loaded = new Vector();
                new PersistentBusinessObject(TABLES[type - 1]).loadObjectsForScenario(loaded, collaborationName, name, type);
                for (Enumeration e = loaded.elements(); e.hasMoreElements(); ) {
                    PersistentBusinessObject pbo = (PersistentBusinessObject) e.nextElement();
                    Step step = findStep(pbo.getQueueIndex());
                    if (step == null) {
                        step = new Step();
                        step.sequenceNumber = pbo.getQueueIndex();
                        step.connectorName = pbo.getConnectorName();
                        // Kept in ascending order so that lastElement is the highest sequence
                        // number, the first step to compensate.
                        insertInOrder(step);
                    }
                    // The step's connector comes from the first table in which the step appears.
                    step.objects[type - 1] = pbo;
                }
            }
        } catch (PersistentBusinessObjectException e) {
            throw new TransactionServicesException(e.getExceptionObject());
        }
        // Every retrieved step counts as good, and sequenceNumber becomes the highest step. With
        // no rows, sequenceNumber is left unchanged.
        numOfGoodTranSteps = steps.size();
        if (steps.size() > 0)
            sequenceNumber = ((Step) steps.lastElement()).sequenceNumber;
    }

    private void insertInOrder(Step step) {
        int i = 0;
        // Inserts before the first step with an equal or higher number; steps 1, 3 plus a new step
        // 2 give 1, 2, 3.
        while (i < steps.size() && ((Step) steps.elementAt(i)).sequenceNumber < step.sequenceNumber)
            i++;
        steps.insertElementAt(step, i);
    }

    private Step findStep(int seqNumber) {
        for (Enumeration e = steps.elements(); e.hasMoreElements(); ) {
            Step step = (Step) e.nextElement();
            if (step.sequenceNumber == seqNumber)
                return step;
        }
        return null;
    }

    /**
     * The flow ended well: the saved steps are no longer needed.
     */
    public void commitAsyncTran() throws InterchangeExceptions {
        removePersistStatesOfIndoubtTran();
    }

    /**
     * Undoes the transaction: with compensate, every step is compensated from the last one back;
     * then the saved steps are removed.
     */
    public void rollback(boolean compensate) throws InterchangeExceptions {
        if (compensate)
            executeAllCompenSteps();
        removePersistStatesOfIndoubtTran();
    }

    public void executeAllCompenSteps() throws InterchangeExceptions {
        // Ends only when no steps remain. An exception stops it and leaves the failing step and
        // all earlier ones in place.
        while (steps.size() > 0)
            executeTopCompenStep();
    }

    /**
     * Compensates the last step and removes it.
     */
    public synchronized void executeTopCompenStep() throws InterchangeExceptions {
        if (steps.size() == 0)
            return;
        Step step = (Step) steps.lastElement();
        BusinessObject compensation = compensationFor(step);
        if (compensation != null)
            sendCompensation(compensation, step.connectorName);
        // Removed only after the compensation was sent, so a failed send keeps the step.
        pop();
    }

    /**
     * Builds the object that undoes a step: a create is undone by a delete of what was created,
     * an update by an update back to the state before, a delete by a create of the state before.
     */
    private BusinessObject compensationFor(Step step) throws InterchangeExceptions {
        PersistentBusinessObject sent = step.objects[2];
        if (sent == null)
            return null;
        String verb = sent.getBusinessObject().getVerb();
        PersistentBusinessObject source;
        String compVerb;
        if ("Create".equals(verb)) {
            // A create is undone with the requested object if it was saved, otherwise with the
            // object sent.
            source = step.objects[0] != null ? step.objects[0] : sent;
            compVerb = "Delete";
        } else if ("Update".equals(verb)) {
            source = step.objects[1];
            compVerb = "Update";
        } else if ("Delete".equals(verb)) {
            source = step.objects[1];
            compVerb = "Create";
        } else {
            return null;
        }
        // Without a source nothing is sent, but the step is still removed by executeTopCompenStep.
        if (source == null)
            return null;
        BusinessObject bo = source.getBusinessObject();
        bo.setVerb(compVerb);
        return bo;
    }

    private void sendCompensation(BusinessObject bo, String connectorName) throws InterchangeExceptions {
        if (client != null) {
            try {
                client.compensate(bo, connectorName);
            } catch (InterchangeExceptions e) {
                // InterchangeExceptions pass through unchanged; any other exception is wrapped by
                // its text.
                throw e;
            } catch (Exception e) {
                throw new InterchangeExceptions(e.toString());
            }
            return;
        }
        // Without a client, the compensation goes synchronously to the local consumer registered
        // under the connector name.
        BusObjConsumer consumer = (BusObjConsumer) EngineGlobals.getEngine().getInterchangeObject(connectorName);
        DeliveryItem item = new DeliveryItem();
        item.setContent(bo);
        consumer.ConsumeSync(item);
        // A status of -1 or lower fails the compensation, except -5, which is let through. Zero
        // and above pass.
        if (item.getStatus() <= -1 && item.getStatus() != -5)
            throw new TransactionServicesException(CxContext.msgs.generateMsg(11110, 6, bo.getName(),
                    connectorName, bo.getName(), bo.getVerb(), item.getExceptionMsg()));
    }

    /**
     * Removes the last step and its saved objects.
     */
    public synchronized void pop() throws InterchangeExceptions {
        if (steps.size() == 0)
            return;
        Step step = (Step) steps.lastElement();
        // The step's rows are deleted from all four tables before it leaves memory. If a delete
        // throws, the step stays in the list.
        PersistentSession session = EngineGlobals.getPersistentSession(TRANSACTION_SESSION_POOL);
        try {
            for (int i = 0; i < TABLES.length; i++)
                new PersistentBusinessObject(TABLES[i]).deleteObjectsForCompensation(session, collaborationName, name,
                        step.sequenceNumber);
        } finally {
            session.release();
        }
        steps.removeElement(step);
    }

    /**
     * Deletes every saved object of this transaction and its state in the repository.
     */
    public synchronized void removePersistStatesOfIndoubtTran() throws InterchangeExceptions {
        // Clears all four tables, then memory, then the repository state. That state goes through
        // the client if there is one, otherwise through the manager; with neither, only the tables
        // are cleared.
        PersistentSession session = EngineGlobals.getPersistentSession(TRANSACTION_SESSION_POOL);
        try {
            for (int i = 0; i < TABLES.length; i++)
                new PersistentBusinessObject(TABLES[i]).deleteAllCollabsBusObjs(session, name, collaborationName);
        } finally {
            session.release();
        }
        steps.removeAllElements();
        if (client != null) {
            try {
                client.deleteTransactionState(name);
            } catch (InterchangeExceptions e) {
                throw e;
            } catch (Exception e) {
                throw new InterchangeExceptions(e.toString());
            }
        } else if (manager != null) {
            ReposCollaboration.deleteTransactionState(name, manager.getXactStateProperty());
        }
    }

    public TransactionState getTransactionState() {
        TransactionState state = new TransactionState();
        state.collabName = collaborationName;
        state.name = name;
        state.totalSteps = steps.size();
        return state;
    }

    public Enumeration getTransactionSteps() {
        Vector result = new Vector();
        for (Enumeration e = steps.elements(); e.hasMoreElements(); ) {
            Step step = (Step) e.nextElement();
            TransactionStep ts = new TransactionStep();
            ts.collabName = collaborationName;
            ts.name = name;
            ts.sequenceNumber = step.sequenceNumber;
            ts.connectorName = step.connectorName;
            result.addElement(ts);
        }
        return result.elements();
    }

    /**
     * Returns the saved object of the given type (state) for the step with the given sequence
     * number: as saved when persistent is set, otherwise as a business object.
     */
    public Object getBusObj(int busObjKey, int state, boolean persistent) throws TransactionServicesException {
        Step step = findStep(busObjKey);
        // A missing step, an invalid type or an empty slot all raise message 7035.
        if (step == null || !isValidBusObjType(state) || state > TABLES.length || step.objects[state - 1] == null)
            throw new TransactionServicesException(CxContext.msgs.generateMsg(7035, 6, Integer.toString(state)));
        PersistentBusinessObject pbo = step.objects[state - 1];
        return persistent ? (Object) pbo : (Object) pbo.getBusinessObject();
    }

    /**
     * Replaces a saved object of a step, in memory and in its table.
     */
    public void setBusObj(int busObjKey, int state, BusinessObject bo) throws InterchangeExceptions {
        PersistentBusinessObject pbo = (PersistentBusinessObject) getBusObj(busObjKey, state, true);
        // The same object is held in the step, so memory and table both change.
        pbo.update(bo);
    }

    /**
     * Recovery of a transaction left open by a stop of the server: its steps are compensated;
     * when that fails the transaction stays in doubt for an administrator.
     */
    public void run() {
        try {
            // A failed read at construction counts as a failed recovery.
            if (retrieveFailure != null)
                throw retrieveFailure;
            rollback(true);
        } catch (InterchangeExceptions e) {
            CxContext.log.logMsg(e.getMessage());
            try {
                // Needs the manager, which only the recovery constructor sets. The transaction
                // state is changed to 2 and the transaction is added to the manager's in-doubt
                // list.
                ReposCollaboration.modifyTransactionState(name, 2, manager.getXactStateProperty(), collaborationName);
            } catch (InterchangeExceptions e2) {
                CxContext.log.logMsg(e2.getMessage());
            }
            manager.addIndoubtTran(this);
        } finally {
            // Always runs, so the recovery count drops and resumption is tried whatever the
            // outcome.
            manager.decRecoverThreadCount();
            try {
                manager.resumeAfterRecovery();
            } catch (InterchangeExceptions e) {
                CxContext.log.logMsg(e.getMessage());
            }
        }
    }

    /**
     * Upgrades the settings of the transaction database in the configuration.
     */
    public void upgradeConfig(CxVersion fromver, CxVersion tover) throws CxUpgradeFailureException {
        CxContext.config.upgradeConfig(fromver, tover, SUBSYSTEM_NAME, "DATA_SOURCE_NAME", "DBMS_NAME", "NUM_CONNECTIONS");
    }

    /**
     * Stores the password of the transaction database in encrypted form.
     */
    public void encryptAttribute() throws CxUpgradeFailureException {
        try {
            // Reads the plain value and stores it back encrypted. A configuration failure is
            // logged, not thrown.
            CxContext.config.setEncryptedAttrValue(SUBSYSTEM_NAME, "PASSWORD",
                    CxContext.config.getAttrValue(SUBSYSTEM_NAME, "PASSWORD"));
        } catch (CxConfigException e) {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(13204, 6, e.getMessage()));
        }
    }
}
