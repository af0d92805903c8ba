package PrineVel;

import java.util.Enumeration;

/**
 * CxObjectValuesEnumerator is a convenience class used to enumerate a list of Object values
 * implemented as an array.  The array is copied when the enumerator is created.
 * Used by CxObjectValsWithSpecBase
 *
 */
public class CxObjectValuesEnumerator
    implements Enumeration
{
    public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2003.";

    private Object[] Values;    // list of values to enumerate
    private int index;          // index of next object to return

    /**
     * Constructor.
     *
     * @param   list    the list of values to enumerate; a copy is kept
     */
    public CxObjectValuesEnumerator (Object[] list)
    {
        try
        {
            // Only the array is copied; the value objects are shared. A null list throws
            // NullPointerException.
            Values = list.clone();
            index  = 0;
        }
        finally
        { }
    } // end CxObjectValuesEnumerator constructor

    /**
     * Enumeration elements exist until they have been read.
     *
     * @return  boolean, true if there are elements remaining to be read.
     */
    public boolean hasMoreElements ()
    {
        if (index < Values.length)
            return true;

        return false;
    } // end hasMoreElements method

    /**
     * Returns the next object in the list.
     *
     * @return  Object, the object value next in line
     */
    public Object nextElement ()
    {
        // Calling this past the end throws ArrayIndexOutOfBoundsException, so check
        // hasMoreElements first.
        return Values[index++];
    } // end nextElement method

} // end CxObjectValuesEnumerator class
