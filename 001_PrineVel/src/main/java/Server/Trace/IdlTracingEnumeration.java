package Server.Trace;

import PrineVel.CxContext;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Tracing.TraceObject;

import PrideTia.IInterchangeTraceInfo;
import PrideTia.IInterchangeTraceInfoHelper;
import PrideTia.ITracingEnumerationPOA;

import Server.OrbObjActivator;

import java.util.Collection;
import java.util.Iterator;

import org.omg.CORBA.SystemException;

/**
 * An implementation of the CORBA interface, ITracingEnumeration
 * The IdlTracingEnumeration interface enumerates the elements
 * in a collection of trace elements. Each returned element is of
 * type IInterchangeTraceInfo.
 * Defined in IInterchangeTraceServer.idl
 *
 * <B>Locks:</B> none
 */
public class IdlTracingEnumeration extends ITracingEnumerationPOA
{
    static final public String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * The iterator over the collection.
     */
    private Iterator localList;

    /**
     * Constructor. Simply stores off an iterator over the collection
     *
     * @param    vect    The collection whose contents are to be returned.
     */
    public IdlTracingEnumeration(Collection vect)
    {
        // The iterator is taken once here; changes to the collection after this point may make
        // later next() calls fail on a fail-fast iterator.
        localList = vect.iterator();
    }

    /**
     * Tests if this enumeration contains more elements.
     *
     * @return    true if and only if this enumeration object contains
     *            at least one more element to provide; false otherwise.
     */
    public boolean IhasMoreElements()
    {
        return localList.hasNext();
    }

    /**
     * Returns the next element of this enumeration if
     * this enumeration object has at least one more element
     * to provide. The element is returned as an instance
     * of IInterchangeTraceInfo.
     *
     * @return    the next element of this enumeration.
     *
     * @exception    RuntimeException    If no more elements exist.
     */
    public IInterchangeTraceInfo InextElement() throws SystemException
    {
        IInterchangeTraceInfo result = null;
        // Past the end, next() throws NoSuchElementException; callers are expected to check
        // IhasMoreElements first. Every element must be a TraceObject or the cast fails.
        TraceObject obj = (TraceObject) localList.next();

        // A new servant is created and registered per element, so walking a list of n elements
        // activates n objects.
        IdlTraceInfo iObj = new IdlTraceInfo(obj);
        try
        {

            result =
                IInterchangeTraceInfoHelper.narrow(
                    OrbObjActivator.registerObject(iObj));
        }
        catch (CorbaActiveObjException e)
        {
            // A failed registration is logged and null is returned for this element instead of
            // throwing.
            CxContext.log.logMsg(e.getMessage());
        }

        return result;
    }
}
