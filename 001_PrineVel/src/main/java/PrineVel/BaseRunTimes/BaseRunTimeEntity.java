package PrineVel.BaseRunTimes;

import Collaboration.BaseCollaboration;
import Collaboration.BusObj;
import Collaboration.CollaborationException;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxExecutionContext;
import PrineVel.CxLogging;
import PrineVel.CxMsgFormat;
import PrineVel.QueueLL;
import PrineVel.Tracing.Trace;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Base of the classes that run inside the server for a runtime entity,
 * such as the class of a map.  Its manager keeps a pool of instances and
 * configures each one before use.
 */
public abstract class BaseRunTimeEntity
{
    protected BaseRunTimeManager parent;
    protected Trace trace;

    /** Messages of the entity, read from <user.home>/<type>s/messages/<name>.txt. */
    protected CxMsgFormat msgFormat;

    /** Put before the texts the entity logs. */
    protected String msgPrefix;

    /** The method that runs now, set by the generated executeMethod. */
    protected String runningMethod;

    /*
     * The state of the node flow of a running method, as the generated code of the entity drives
     * it: the steps still to run, the number of live execution paths, the step that runs now, the
     * branch conditions and their target nodes, the exception names and their handler nodes, and
     * the paths that reached each join.
     */
    private static final int branchArraySize = 24;
    /**
     * The branch conditions and exception names of one node must fit in these arrays.
     */
    private static final int expArraySize = 24;

    /**
     * Steps waiting to run. All execution paths of the method share it.
     */
    private final QueueLL contextQueue = new QueueLL();
    /**
     * _codeException lowers this for each step it drops. It resets it to 0 when the method ends
     * with an exception.
     */
    protected int _executionPathCount = 0;
    protected RunTimeContinuationCtx _currCC;
    /**
     * _codeBranch reads only the first arraySize entries, so stale entries past that do not count.
     */
    protected boolean[] _bc = new boolean[branchArraySize];
    protected int[] _bcNext = new int[branchArraySize];
    protected String[] _exp = new String[expArraySize];
    protected int[] _expHdl = new int[expArraySize];
    /** The number of paths that reached each join node so far, by its node id. */
    protected Hashtable joinSemaphores = new Hashtable();

    /**
     * Business object variables of the running method, by name.
     */
    private final Hashtable variables = new Hashtable();
    /** The elements still to run of each running iterator, by the name of its node. */
    private final Hashtable iterators = new Hashtable();
    private boolean exitNow;

    public BaseRunTimeEntity()
    {
    }

    /** Ties a new instance to its manager and reads the messages of the entity. */
    public void configure(BaseRunTimeManager parent, Trace trace, Object repositoryObject)
        throws RunTimeEntityException
    {
        this.parent = parent;
        this.trace = trace;
        // For example, type Map and name Orders give "Map Orders: ".
        msgPrefix = parent.getType() + " " + parent.getName() + ": ";
        // For example, type Map and name Orders read <user.home>/Maps/messages/Orders.txt.
        msgFormat = new CxMsgFormat(System.getProperty("user.home") + File.separator + parent.getType() + "s"
            + File.separator + "messages" + File.separator + parent.getName() + ".txt", "");
    }

    public String getName()
    {
        return parent.getName();
    }

    /** Returns the trace level set for the entity. */
    public int getTraceLevel()
    {
        return parent.getTraceLevel();
    }

    /** Resets the state of an instance that goes back to the pool. */
    public abstract void reInitSpecific();

    /** Runs the named method of the entity. */
    public abstract Object[] executeMethod(String methodName, Object[] parameters,
                                           CxExecutionContext executionContext)
        throws RunTimeEntityException;

    /** Returns the entity's property, or "" when it is not set. */
    public final String getConfigProperty(String configKey)
    {
        try {
            return parent.getProperty(configKey);
        } catch (RunTimeEntityException e) {
            // A property that cannot be read comes back as the empty string, never as an
            // exception.
            return "";
        }
    }

    /** Registers a business object variable of the running method by name. */
    public void _addVariable(String varName, BusObj var)
    {
        // A later variable of the same name replaces the earlier one.
        variables.put(varName, var);
    }

    public void _enqueueCC(RunTimeContinuationCtx cc)
    {
        contextQueue.enqueue(cc);
    }

    /**
     * Takes the next step to run. The steps of an entity all run in the calling thread, so an
     * empty queue while paths are still live cannot fill up again: it gives a step to node 0,
     * which throws its exception.
     * @param label the label of the node that ran last
     */
    public RunTimeContinuationCtx _dequeueCC(String label)
    {
        RunTimeContinuationCtx cc = null;
        try {
            // An interrupt leaves cc null and is handled like an empty queue.
            cc = (RunTimeContinuationCtx) contextQueue.dequeue(false);
        } catch (InterruptedException e) {
        }
        if (cc == null) {
            // A FAIL status with a TransitionException makes node 0 report the missing step. The
            // message names the last node and the running method.
            cc = new RunTimeContinuationCtx(0, 0, 0, 0);
            cc.requestStatus = RunTimeContinuationCtx.FAIL;
            cc.exceptionType = BaseCollaboration.TransitionException;
            cc.exceptionMsg = msgPrefix + "no step is left to run after " + label + " in " + runningMethod;
        }
        return cc;
    }

    public boolean _getExitStatus()
    {
        return exitNow;
    }

    public void _exitNow(boolean bExit)
    {
        exitNow = bExit;
    }

    /** Goes on with the given node on the same execution path. */
    protected void _codeNext(int nextNode, RunTimeContinuationCtx cc)
    {
        // Keeps the path and the parent. The node that just ran goes in as the third argument.
        _enqueueCC(new RunTimeContinuationCtx(cc.executionPathId, nextNode, cc.nextNode, cc.parentNode));
    }

    /**
     * Goes on with the node of the one branch condition that is true; none or more than one true
     * is a TransitionException.
     * @param label the label of the node that branches
     */
    protected void _codeBranch(boolean[] bc, int[] nextNodes, int arraySize, RunTimeContinuationCtx cc, String label)
        throws RunTimeEntityException
    {
        int trueCount = 0;
        int conditionMetIdx = 0;
        // Counts the true conditions and keeps the index of the last one found.
        for (int i = 0; i < arraySize; i++) {
            if (bc[i]) {
                trueCount++;
                conditionMetIdx = i;
            }
        }
        // Message 11200 means more than one condition is true, and 11201 means none is. Without a
        // label, the node number stands in.
        if (trueCount != 1)
            throw new RunTimeEntityException(BaseCollaboration.TransitionException, CxContext.msgs.generateMsg(
                trueCount > 1 ? 11200 : 11201, 6, label == null ? String.valueOf(cc.nextNode) : label));
        // Exactly one condition is true here.
        _codeNext(nextNodes[conditionMetIdx], cc);
    }

    protected void _codeBranch(boolean[] bc, int[] nextNodes, int arraySize, RunTimeContinuationCtx cc)
        throws RunTimeEntityException
    {
        _codeBranch(bc, nextNodes, arraySize, cc, null);
    }

    /** Rethrows the exception that a completed request came back with. */
    protected void _codeReqDone(RunTimeContinuationCtx cc) throws RunTimeEntityException
    {
        // Only a completed request that failed throws. Any other state goes on.
        if (cc.internalState == RunTimeContinuationCtx.REQUEST_COMPLETED && cc.requestStatus == RunTimeContinuationCtx.FAIL)
            throw cc.exceptionObject;
    }

    /** Ends a nested diagram by handing a completed request back to its enclosing node. */
    protected void _codeEndNested(RunTimeContinuationCtx cc, int endNodeId, boolean bOK)
    {
        // The enclosing node runs next with state SUBDIAGRAM_RETURNED, so it treats the step as a
        // return rather than a new start.
        RunTimeContinuationCtx oldCC = new RunTimeContinuationCtx(cc.executionPathId, cc.parentNode, cc.nextNode, endNodeId);
        oldCC.internalState = RunTimeContinuationCtx.SUBDIAGRAM_RETURNED;
        oldCC.requestStatus = bOK ? RunTimeContinuationCtx.SUCCEED : RunTimeContinuationCtx.FAIL;
        _enqueueCC(oldCC);
    }

    /**
     * Hands an exception to the handler node of its name, or else of AnyException. Without one,
     * the other pending steps of the same parent end, and the exception goes to the parent node,
     * or, at the top level, to the caller of the method.
     * @param label the label of the node that failed
     */
    protected void _codeException(Exception excep, String[] exStrings, int[] exBranches, int count,
                                  RunTimeContinuationCtx cc, int defaultParent, String label)
        throws RunTimeEntityException
    {
        RunTimeEntityException re;
        // An entity exception keeps its type. Any other exception becomes a JavaException with its
        // class name, and its text goes into message 11070 (empty when it has none).
        if (excep instanceof RunTimeEntityException)
            re = (RunTimeEntityException) excep;
        else {
            String javaMsg = CxLogging.getExceptionString(excep);
            re = new RunTimeEntityException(BaseCollaboration.JavaException, excep.getClass().getName(),
                CxContext.msgs.generateMsg(11070, 6, javaMsg == null ? "" : javaMsg));
        }
        String type = re.getType();
        int handler = -1;
        // An exact type match always wins and stops the search. AnyException is used only without
        // one, and then its last entry counts.
        for (int i = 0; i < count; i++) {
            if (exStrings[i].equals(type)) {
                handler = exBranches[i];
                break;
            }
            if (exStrings[i].equals(BaseCollaboration.AnyException))
                handler = exBranches[i];
        }
        if (handler != -1) {
            // The handler runs on the same path with the same parent and gets the exception type,
            // text and object.
            RunTimeContinuationCtx newcc = new RunTimeContinuationCtx(cc.executionPathId, handler, cc.nextNode, cc.parentNode);
            newcc.exceptionType = type;
            newcc.exceptionMsg = re.getMessage();
            newcc.exceptionObject = re;
            _enqueueCC(newcc);
            return;
        }

        // The pending steps of the same parent end with the failed one.
        for (int i = contextQueue.size(); i > 0; i--) {
            RunTimeContinuationCtx pending = _dequeueCC(label);
            if (pending.parentNode != cc.parentNode)
                contextQueue.enqueue(pending);
            else
                _executionPathCount--;
        }
        // A parent of -1 marks the top level. Every remaining step is dropped and the exception
        // goes to the caller of executeMethod.
        if (cc.parentNode == -1) {
            for (int i = contextQueue.size(); i > 0; i--)
                _dequeueCC(label);
            _executionPathCount = 0;  // the method ends, so a reused instance starts at 0
            throw re;
        }
        // Otherwise the parent node gets a failed return that carries the exception, with
        // defaultParent as its parent argument.
        RunTimeContinuationCtx exitCC = new RunTimeContinuationCtx(cc.executionPathId, cc.parentNode, cc.nextNode, defaultParent);
        exitCC.internalState = RunTimeContinuationCtx.SUBDIAGRAM_RETURNED;
        exitCC.requestStatus = RunTimeContinuationCtx.FAIL;
        exitCC.exceptionType = type;
        exitCC.exceptionMsg = re.getMessage();
        exitCC.exceptionObject = re;
        _enqueueCC(exitCC);
    }

    /**
     * Runs the body of a nested activity once, then goes on with its end node; a body that failed
     * hands its exception to the handlers of the activity.
     */
    protected void _codeActivity(RunTimeContinuationCtx cc, int beginNode, int endNode, int parentNode,
                                 String[] cArray, int[] bArray, int size)
        throws RunTimeEntityException
    {
        // On the first visit the body starts with this node as its parent, and a later visit is
        // the body returning. When beginNode is -1 there is no body, and the node goes on to the
        // end node unless it failed.
        if (cc.internalState == RunTimeContinuationCtx.BEGIN && beginNode != -1)
            _enqueueCC(new RunTimeContinuationCtx(cc.executionPathId, beginNode, cc.nextNode, cc.nextNode));
        else if (cc.requestStatus == RunTimeContinuationCtx.FAIL)
            _codeException(cc.exceptionObject, cArray, bArray, size, cc, parentNode, null);
        else
            _codeNext(endNode, cc);
    }

    /** Runs the body of an iterator once for each child object of the named attribute, and returns it. */
    protected BusObj _codeChildObjIterator(RunTimeContinuationCtx cc, int beginNode, int endNode, int parentNode,
                                           String[] cArray, int[] bArray, int size, String ccName,
                                           BusObj sourceObj, String childObjName)
        throws RunTimeEntityException, CollaborationException
    {
        // Null comes back when the iterator has ended or failed.
        return (BusObj) _codeIterator(cc, beginNode, endNode, parentNode, cArray, bArray, size, ccName, sourceObj, childObjName);
    }

    /** Runs the body of an iterator once for each attribute name of the object, and returns it. */
    protected Object _codeAttrIterator(RunTimeContinuationCtx cc, int beginNode, int endNode, int parentNode,
                                       String[] cArray, int[] bArray, int size, String ccName, BusObj sourceObj)
        throws RunTimeEntityException, CollaborationException
    {
        return _codeIterator(cc, beginNode, endNode, parentNode, cArray, bArray, size, ccName, sourceObj, null);
    }

    /**
     * Starts the iterator at its first step, runs the body for the next element each time the
     * body returns, and goes on with the end node when none is left; a body that failed hands its
     * exception to the handlers of the iterator.
     * @param childObjName the attribute whose child objects to run through, or null for the
     * attribute names
     */
    private Object _codeIterator(RunTimeContinuationCtx cc, int beginNode, int endNode, int parentNode, String[] cArray,
                                 int[] bArray, int size, String ccName, BusObj sourceObj, String childObjName)
        throws RunTimeEntityException, CollaborationException
    {
        // An iterator without a body goes straight to its end node.
        if (beginNode == -1) {
            _codeNext(endNode, cc);
            return null;
        }
        if (cc.internalState == RunTimeContinuationCtx.BEGIN)
            iterators.put(ccName, childObjName == null ? sourceObj._attrNames() : sourceObj._subObjs(childObjName));
        else if (cc.requestStatus == RunTimeContinuationCtx.FAIL) {
            // A failed body drops the enumeration, so a later run starts fresh.
            iterators.remove(ccName);
            _codeException(cc.exceptionObject, cArray, bArray, size, cc, parentNode, null);
            return null;
        }
        Enumeration elements = (Enumeration) iterators.get(ccName);
        // Each return from the body takes the next element, and the body runs again with this
        // iterator node as its parent.
        if (elements.hasMoreElements()) {
            _enqueueCC(new RunTimeContinuationCtx(cc.executionPathId, beginNode, cc.nextNode, cc.nextNode));
            return elements.nextElement();
        }
        // Dropped when done, so the name can be used again.
        iterators.remove(ccName);
        _codeNext(endNode, cc);
        return null;
    }
}
