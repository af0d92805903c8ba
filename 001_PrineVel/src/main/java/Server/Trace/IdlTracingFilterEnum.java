package Server.Trace;

import PrideTia.ITracingFilterEnumPOA;

import java.util.Enumeration;

/**
 * An implementation of the CORBA interface ITracingFilterEnum.
 * The IdlTracingFilterEnum interface enumerates
 * the elements of a filter enumeration.
 * Defined in the IInterchangeTraceServer.idl
 *
 * <B>Locks:</B> none
 */
public class IdlTracingFilterEnum extends ITracingFilterEnumPOA
{
    static final public String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * The enumeration being wrapped.
     */
    private Enumeration localList;

    /**
     * The constructor: populates the fields.
     *
     * @param vect    The Enumeration to be wrapped.
     */
    public IdlTracingFilterEnum(Enumeration vect)
    {
        // The enumeration is wrapped, not copied, so it is consumed as the client calls
        // InextElement.
        localList = vect;
    }

    /**
     * Tests if this enumeration contains more elements.
     *
     * @return    true if and only if this enumeration object contains
     *            at least one more element to provide; false otherwise.
     */
    public boolean IhasMoreElements()
    {
        return localList.hasMoreElements();
    }

    /**
     * Returns the next element of this enumeration if this enumeration
     * object has at least one more element to provide.
     *
     * @return    the next element of this enumeration.
     */
    public String InextElement()
    {
        // Every element must be a String; nextElement throws NoSuchElementException once the
        // enumeration is exhausted.
        String result = (String) localList.nextElement();

        // A null filter comes back as an empty string because a CORBA string cannot be null.
        if (result == null)
            return "";
        else
            return result;
    }
}
