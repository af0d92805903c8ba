package Server;

import PrideTia.IBreakPoint;
import PrideTia.IBreakPointEnumerationPOA;
import PrideTia.ICxServerError;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import org.omg.CORBA.SystemException;

/**
 * Implementation of the IBreakpointEnumeration ORB interface. Provides the
 * ORB interface to allow enumeration through elements contained within a
 * regular java Enumeration.
 */
public class IdlBreakPointEnumeration extends IBreakPointEnumerationPOA {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    private Enumeration enum_;

	/**
	 * Constructs a new IdlBreakPointEnumeration with a reference to the
	 * provided enumeration.
	 *
	 * @param enum_ the Enumeration to enumerate through
	 */
    public IdlBreakPointEnumeration(Enumeration enum_) {
        // This keeps a reference to the caller's enumeration, so calls advance it directly.
        this.enum_ = enum_;
    }

	/**
	 * Returns whether there are more elements to be enumerated through
	 *
	 * @return more elements to enumerate through ?
	 */
    public boolean IhasMoreElements() {
        return enum_.hasMoreElements();
    }

	/**
	 * Returns the next element in the underlying Enumeration
	 *
	 * @return the next element
	 * @exception ICxServerError if the operation failed
	 */
    public IBreakPoint InextElement()
        throws ICxServerError, SystemException {


        try {
            // The elements must be IBreakPoint instances, or the cast throws ClassCastException,
            // which is not turned into ICxServerError.
            return (IBreakPoint)enum_.nextElement();
        }

        catch (NoSuchElementException e) {
            // Running past the end is reported to the ORB client as ICxServerError with code 0.
            throw new ICxServerError(e.getMessage(),0);
        }
    }
}
