package PrineVel.Tracing;

import PrineVel.CxContext;

import java.io.File;

/**
 * Base of classes that trace under one subsystem name.
 */
public class BaseTrace
{
    private final String traceSubsystem;
    private File traceDirectory;

    protected BaseTrace(String traceSubsystem)
    {
        this.traceSubsystem = traceSubsystem;
    }

    /** Tells whether the subsystem traces at the level. */
    protected boolean isTraceEnabled(int level)
    {
        // Nothing traces before the process has a Trace; the subsystem's TraceObject is made on
        // first use, with its level taken from the configuration.
        return CxContext.trace != null && CxContext.trace.getMyTraceObject(traceSubsystem).isEnabled(level);
    }

    /** Writes the message if the subsystem traces at the level. */
    protected void trace(int level, String msg)
    {
        if (isTraceEnabled(level))
            CxContext.trace.write(traceSubsystem, "", msg);
    }

    /** Writes the message whatever the level. */
    protected void trace(String msg)
    {
        // This form skips the level check but still drops the line when there is no Trace.
        if (CxContext.trace != null)
            CxContext.trace.write(traceSubsystem, "", msg);
    }

    /** Sets the folder where traced content is dumped. */
    protected void configureTraceDirectory(String directory)
    {
        // Only records the path; the folder is made on the first getTraceDirectory.
        traceDirectory = new File(directory);
    }

    /**
     * Returns the folder where traced content is dumped, made if needed;
     * null while none is configured or it cannot be made.
     */
    protected File getTraceDirectory()
    {
        if (traceDirectory == null)
            return null;
        // Makes the folder, parents included, when it is missing; a path that exists as a file, or
        // one that cannot be made, gives null.
        if (!traceDirectory.isDirectory() && !traceDirectory.mkdirs())
            return null;
        return traceDirectory;
    }
}
