package PrineVel.Tracing;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The trace setting of one traced element (a subsystem, a collaboration,
 * a connector ...): its level and the filters set on it.  A level of 0
 * turns tracing off.
 */
public class TraceObject
{
    private final String name;
    private final String type;
    private int level;
    private final Vector filters = new Vector();

    public TraceObject(String name, String type, int level)
    {
        this.name = name;
        this.type = type;
        this.level = level;
    }

    public String getName()
    {
        return name;
    }

    public String getType()
    {
        return type;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    /** Sets the level of trace to produce. */
    public void setTraceFor(int level)
    {
        setLevel(level);
    }

    /** Tells whether any tracing is on for the element. */
    public boolean isEnabled()
    {
        // The global switch overrides any level, and a level of 0 or below is off.
        return level > 0 && !Trace.globalTraceOff;
    }

    /** Tells whether tracing is on at the given level or above it. */
    public boolean isEnabled(int atLevel)
    {
        // Higher levels include lower ones: an element at level 3 traces messages asked for at
        // levels 1, 2 and 3.
        return isEnabled() && level >= atLevel;
    }

    public void setFilter(String filter)
    {
        // A filter is kept only once, so adding it again changes nothing.
        if (!filters.contains(filter))
            filters.addElement(filter);
    }

    public void removeFilter(String filter)
    {
        filters.removeElement(filter);
    }

    public Enumeration getAllFilters()
    {
        // Enumerates a copy, so filters added or removed meanwhile do not disturb the caller.
        return ((Vector) filters.clone()).elements();
    }
}
