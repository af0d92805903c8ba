package Server.Trace;

import PrineVel.CxContext;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Tracing.TraceObject;

import PrideTia.IInterchangeTraceInfoPOA;
import PrideTia.ITracingFilterEnum;
import PrideTia.ITracingFilterEnumHelper;

import Server.OrbObjActivator;

/**
 * Implementation of the CORBA interface, IInterchangeTraceInfo
 * Provides access to a single trace element.
 * defined in the IInterchangeTraceServer.idl file.
 * 
 * <B>Locks:</B> NONE
 */
public class IdlTraceInfo extends IInterchangeTraceInfoPOA
{
    static final public String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * The local trace element represented by this IAF implementation.
     */
    TraceObject traceElement;

    /**
     * Default constructor.
     * This constructor is passed the local TraceElement object.
     *
     * @param
     *    obj        The local TraceObject element
     */
    public IdlTraceInfo(TraceObject obj)
    {
        // The wrapper holds a reference to the given TraceObject and never copies it, so every I*
        // call acts on that shared element; a null argument is accepted here and fails only on the
        // first call.
        this.traceElement = obj;
    }

    /**
     * Tells the trace element what type of trace to produce.
     *
     * @param traceType        The type of trace.
     */
    public void IsetTraceFor(int traceType)
    {
        traceElement.setTraceFor(traceType);
    }

    /**
     * Adds the requested filter to this trace element.
     *
     * @param filter    The filter to add.
     */
    public void IsetFilter(String filter)
    {
        traceElement.setFilter(filter);
    }

    /**
     * Removes the requested filter from this trace element.
     *
     * @param filter    The filter to remove.
     */
    public void IremoveFilter(java.lang.String filter)
    {
        traceElement.removeFilter(filter);
    }

    /**
     * Replies with true if this trace element is enabled.
     *
     * @return Returns true if this trace element is enabled.
     */
    public boolean IisEnabled()
    {
        return traceElement.isEnabled();
    }

    /**
     * Replies with the name of the trace element this object represents.
     *
     * @return The name of the trace element this object represents.
     */
    public String IgetName()
    {
        String tmp = traceElement.getName();
        // Null is mapped to an empty string because a CORBA string result cannot carry null.
        if (tmp == null) return "";
        else return tmp;
    }

    /**
     * Replies with the type of the trace element this object represents.
     *
     * @return The type of the trace element this object represents.
     */
    public String IgetType()
    {
        String tmp = traceElement.getType();
        // Same null-to-empty mapping as IgetName, for the same reason.
        if (tmp == null) return "";
        else return tmp;
    }

    /**
     * Replies with the level of the trace element this object represents.
     *
     * @return The level of the trace element this object represents.
     */
    public int IgetLevel()
    {
        return traceElement.getLevel();
    }

    /**
     * Replies with an Enumeration which enumerates all of the filters in this trace element.
     *
     * @return An enumeration of the filters.
     */
    public ITracingFilterEnum IgetAllFilters()
    {
        ITracingFilterEnum result = null;

        try
        {
            // Each call registers a new filter enumeration with the ORB, so repeated calls create
            // one active object per call.
            result =
                ITracingFilterEnumHelper.narrow(
                    OrbObjActivator.registerObject(
                        new IdlTracingFilterEnum(traceElement.getAllFilters())));
        }
        catch (CorbaActiveObjException e)
        {

            // On registration failure the error is only logged and null is returned, so remote
            // callers must handle a null reference.
            CxContext.log.logMsg(e.getMessage());
        }
        return result;
    }

}
