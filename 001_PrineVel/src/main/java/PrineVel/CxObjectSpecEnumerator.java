package PrineVel;

import java.util.Enumeration;

/**
 * CxObjectSpecEnumerator is a convenience class used to enumerate a list of CxObjectSpec
 * implemented as an array.  The array is copied when the enumerator is created.
 */
public class CxObjectSpecEnumerator
    implements Enumeration
{
    public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2003.";

    private CxObjectSpec[] specList;    // list of specs to enumerate
    private int index;          // index of next object to return

    /**
     * Constructor.
     *
     * @param   list    the list of specs to enumerate; a copy is kept
     */
    public CxObjectSpecEnumerator (CxObjectSpec[] list)
    {
	
	try { 
	    // The array is copied, so later changes to the caller's array do not alter what is
	    // enumerated; the specs themselves are shared. A null list throws NullPointerException.
	    specList = list.clone();
	    index = 0;
	} finally { } 
    } // end CxObjectSpecEnumerator constructor

    /**
     * Enumeration elements exist until they have been read.
     *
     * @return  boolean, true if there are elements remaining to be read.
     */
    public boolean hasMoreElements ()
    {
	if (index < specList.length)
	    return true;

	return false;
    } // end hasMoreElements method

    /**
     * Returns the next spec in the list.
     *
     * @return  Object, the spec next in line
     */
    public Object nextElement ()
    {
	// Calling this past the end throws ArrayIndexOutOfBoundsException, so callers must check
	// hasMoreElements first.
	return specList[index++];
    } // end nextElement method

} // end CxObjectSpecEnumerator class
