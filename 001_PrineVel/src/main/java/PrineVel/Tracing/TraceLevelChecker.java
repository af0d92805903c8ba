package PrineVel.Tracing;

/**
 * A configuration that knows whether tracing is on for its component.
 */
public interface TraceLevelChecker
{
    /** Tells whether tracing is on. */
    public boolean isTraceEnabled();
}
