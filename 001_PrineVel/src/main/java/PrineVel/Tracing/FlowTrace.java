package PrineVel.Tracing;

import PrineVel.Exceptions.InterchangeExceptions;

import java.util.Hashtable;

/**
 * The flow trace levels set for business object types.  A flow that
 * starts with a business object of a type traced here carries that level.
 */
public class FlowTrace
{
    /**
     * Made when the class loads, so every caller shares the one table.
     */
    private static final FlowTrace flowTrace = new FlowTrace();

    /**
     * Maps a business object name to an Integer level. Hashtable refuses null keys, hence the null
     * checks below.
     */
    private final Hashtable levels = new Hashtable();

    private FlowTrace()
    {
    }

    /** Returns the one flow trace table of the process. */
    public static FlowTrace getFlowTrace()
    {
        return flowTrace;
    }

    /** Returns the flow trace level of the business object type, 0 if none is set. */
    public int getBusObjFlowTraceLevel(String busObjName) throws InterchangeExceptions
    {
        if (busObjName == null)
            throw new InterchangeExceptions("No business object name given for the flow trace level");
        Integer level = (Integer) levels.get(busObjName);
        return level == null ? 0 : level.intValue();
    }

    /** Sets the flow trace level of the business object type; 0 removes it. */
    public void setBusObjFlowTraceLevel(String busObjName, int level) throws InterchangeExceptions
    {
        if (busObjName == null)
            throw new InterchangeExceptions("No business object name given for the flow trace level");
        // Zero or a negative level removes the entry instead of storing it, so the table only ever
        // holds levels above 0.
        if (level <= 0)
            levels.remove(busObjName);
        else
            levels.put(busObjName, Integer.valueOf(level));
    }
}
