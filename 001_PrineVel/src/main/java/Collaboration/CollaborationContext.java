/*
 * Holds a fixed snapshot of a running collaboration as 26 values: the scenario and its timing, the
 * continuation context and queue, branch and exception tables, the start and previous events,
 * transaction counters, iterator maps and user variables. The constructor stores every value as
 * given, and the getters return the same objects. The snapshot is therefore only as fixed as the
 * arrays and maps the caller stops changing. The class is Serializable, so every object it
 * references must be serializable too, or Java serialization throws NotSerializableException.
 */
package Collaboration;

import PrineVel.DeliveryItem;
import PrineVel.QueueLL;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * Snapshot of the run state of a collaboration at a point of its flow: the scenario, the
 * continuation context, the branch and exception tables, the events, the transaction counters,
 * the iterators and the values of the user's variables. BaseCollaboration takes it and restores
 * from it.
 */
public class CollaborationContext implements Serializable
{
    private final String collaborationName;
    private final String runningScenario;
    private final Date startTime;
    /**
     * These references, like the events and maps below, are serialized along with the snapshot, so
     * their classes must support serialization.
     */
    private final QueueLL contextQueue;
    private final ContinuationContext currCC;
    /**
     * The arrays are kept as given; nothing here checks their lengths against one another.
     */
    private final boolean[] branchConditions;
    private final int[] branches;
    private final String[] exceptions;
    private final int[] exceptionHandlers;
    /**
     * Six plain int counters follow among the fields; the constructor's parameter order is the
     * only thing that keeps them apart.
     */
    private final int scenarioState;
    private final int executionPathCount;
    private final DeliveryItem startEvent;
    private final DeliveryItem prevEvent;
    private final boolean inTransitStateAlreadyPersisted;
    private final String instanceId;
    private final String scenarioInstanceName;
    private final int transLevel;
    private final int sequenceNumber;
    private final boolean inTranStep;
    private final int numOfGoodTranSteps;
    private final int currLoopIndex;
    private final Map innerPorts;
    private final Map attrIterators;
    private final Map childObjIterators;
    private final Map loopIterators;
    private final Map userData;

    /**
     * The arguments are positional and share types: there are six ints, five Maps and several
     * Strings. Passing transLevel and sequenceNumber in swapped order, for example, still compiles
     * but restores wrong values, so callers must match this order exactly.
     */
    public CollaborationContext(String collaborationName,
                                String runningScenario,
                                Date startTime,
                                QueueLL contextQueue,
                                ContinuationContext currCC,
                                boolean[] branchConditions,
                                int[] branches,
                                String[] exceptions,
                                int[] exceptionHandlers,
                                int scenarioState,
                                int executionPathCount,
                                DeliveryItem startEvent,
                                DeliveryItem prevEvent,
                                boolean inTransitStateAlreadyPersisted,
                                String instanceId,
                                String scenarioInstanceName,
                                int transLevel,
                                int sequenceNumber,
                                boolean inTranStep,
                                int numOfGoodTranSteps,
                                int currLoopIndex,
                                Map innerPorts,
                                Map attrIterators,
                                Map childObjIterators,
                                Map loopIterators,
                                Map userData)
    {
        // Each argument is assigned directly, with no defensive copy, and no argument is checked
        // for null.
        this.collaborationName = collaborationName;
        this.runningScenario = runningScenario;
        this.startTime = startTime;
        this.contextQueue = contextQueue;
        this.currCC = currCC;
        // The arrays stay shared with the caller, so a later change to an element by the caller
        // also changes this snapshot.
        this.branchConditions = branchConditions;
        this.branches = branches;
        this.exceptions = exceptions;
        this.exceptionHandlers = exceptionHandlers;
        this.scenarioState = scenarioState;
        this.executionPathCount = executionPathCount;
        this.startEvent = startEvent;
        this.prevEvent = prevEvent;
        this.inTransitStateAlreadyPersisted = inTransitStateAlreadyPersisted;
        this.instanceId = instanceId;
        this.scenarioInstanceName = scenarioInstanceName;
        this.transLevel = transLevel;
        this.sequenceNumber = sequenceNumber;
        this.inTranStep = inTranStep;
        this.numOfGoodTranSteps = numOfGoodTranSteps;
        this.currLoopIndex = currLoopIndex;
        // The maps are also shared; entries the caller adds or removes after construction appear
        // in the snapshot.
        this.innerPorts = innerPorts;
        this.attrIterators = attrIterators;
        this.childObjIterators = childObjIterators;
        this.loopIterators = loopIterators;
        this.userData = userData;
    }

    public String getCollaborationName()
    {
        return collaborationName;
    }

    public String getRunningScenario()
    {
        return runningScenario;
    }

    public Date getStartTime()
    {
        return startTime;
    }

    public QueueLL getContextQueue()
    {
        return contextQueue;
    }

    public ContinuationContext getCurrCC()
    {
        return currCC;
    }

    /**
     * Returns the stored array itself, so writing to it changes the snapshot for every other
     * reader.
     */
    public boolean[] getBranchConditions()
    {
        return branchConditions;
    }

    public int[] getBranches()
    {
        return branches;
    }

    public String[] getExceptions()
    {
        return exceptions;
    }

    public int[] getExceptionHandlers()
    {
        return exceptionHandlers;
    }

    public int getScenarioState()
    {
        return scenarioState;
    }

    public int getExecutionPathCount()
    {
        return executionPathCount;
    }

    public DeliveryItem getStartEvent()
    {
        return startEvent;
    }

    public DeliveryItem getPrevEvent()
    {
        return prevEvent;
    }

    /**
     * Reports whether the in-transit state had already been persisted when the snapshot was taken;
     * the getter uses a get prefix rather than is.
     */
    public boolean getInTransitStateAlreadyPersisted()
    {
        return inTransitStateAlreadyPersisted;
    }

    public String getInstanceId()
    {
        return instanceId;
    }

    public String getScenarioInstanceName()
    {
        return scenarioInstanceName;
    }

    public int getTransLevel()
    {
        return transLevel;
    }

    public int getSequenceNumber()
    {
        return sequenceNumber;
    }

    public boolean getInTranStep()
    {
        return inTranStep;
    }

    public int getNumOfGoodTranSteps()
    {
        return numOfGoodTranSteps;
    }

    public int getCurrLoopIndex()
    {
        return currLoopIndex;
    }

    /**
     * This getter and the map getters that follow return the live map, not a copy, so a restore
     * that modifies it alters this snapshot.
     */
    public Map getInnerPorts()
    {
        return innerPorts;
    }

    public Map getAttrIterators()
    {
        return attrIterators;
    }

    public Map getChildObjIterators()
    {
        return childObjIterators;
    }

    public Map getLoopIterators()
    {
        return loopIterators;
    }

    public Map getUserData()
    {
        // Returns the user's variable values as they were stored, under whatever keys the caller
        // used.
        return userData;
    }
}
