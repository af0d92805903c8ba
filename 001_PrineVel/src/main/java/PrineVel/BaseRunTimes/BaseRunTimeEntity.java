package PrineVel.BaseRunTimes;

import PrineVel.CxExecutionContext;
import PrineVel.CxMsgFormat;
import PrineVel.Tracing.Trace;

import java.io.File;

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

    public BaseRunTimeEntity()
    {
    }

    /** Ties a new instance to its manager and reads the messages of the entity. */
    public void configure(BaseRunTimeManager parent, Trace trace, Object repositoryObject)
        throws RunTimeEntityException
    {
        this.parent = parent;
        this.trace = trace;
        msgPrefix = parent.getType() + " " + parent.getName() + ": ";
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
}
