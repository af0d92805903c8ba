package Server;

import PrideTia.ICxServerError;
import PrideTia.IStringEnumerationPOA;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import org.omg.CORBA.SystemException;

/**
 * Implementation of the IStringEnumeration ORB interface. Provides the
 * ORB interface to allow enumeration through elements contained within a
 * regular java Enumeration.
 */
public class IdlStringEnumeration extends IStringEnumerationPOA {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    private Enumeration enum_;

	/**
	 * Constructs a new IdlStringEnumeration with a reference to the
	 * provided enumeration.
	 *
	 * @param enum_ the Enumeration to enumerate through
	 */
    public IdlStringEnumeration(Enumeration enum_) {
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
    public String InextElement() throws ICxServerError, SystemException {

        try {
            String elemStr = (String)enum_.nextElement();
            // Null elements are returned as an empty string.
            if(elemStr == null)
                return "";
            return elemStr;
        }

        catch (NoSuchElementException e) {
            // Running past the end is reported to the ORB client as ICxServerError with code 0. A
            // non-String element instead throws ClassCastException.
            throw new ICxServerError(e.getMessage(),0);
        }
    }

};
