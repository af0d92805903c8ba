package PrineVel.Tracing;

import PrineVel.CxContext;

import java.io.File;

/**
 * Base of classes that trace under one subsystem name.
 */
public class BaseTrace
{
    private final String traceSubsystem;

    protected BaseTrace(String traceSubsystem)
    {
        this.traceSubsystem = traceSubsystem;
    }

    /** Tells whether the subsystem traces at the level. */
    protected boolean isTraceEnabled(int level)
    {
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
        if (CxContext.trace != null)
            CxContext.trace.write(traceSubsystem, "", msg);
    }

    /**
     * Returns the folder, beside the trace file and named after the
     * subsystem, where traced content is dumped; null while tracing goes
     * to standard output.
     */
    protected File getTraceDirectory()
    {
        String file = CxContext.trace == null ? null : CxContext.trace.getLogFileName();
        if (file == null || !new File(file).isFile())
            return null;
        File dir = new File(new File(file).getAbsoluteFile().getParentFile(), traceSubsystem);
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }
}
