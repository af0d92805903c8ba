package Server.RepositoryServices;

import PrideTia.ICxServerError;
import PrideTia.IReposCollabEnumPOA;
import PrideTia.IReposCollaboration;

import java.util.Enumeration;

/**
 * IdlReposCollabEnum implements the POA servant class generated
 * by the omg.org IDL compiler.  The IDL compiler generates the POA servant
 * class for each IEnumeration defined within a IDL file under the
 * PrideTia package.
 *
 * IdlReposCollabEnum works with java.util.Enumeration as the underlying
 * enumeration and implements specific methods that are specified in
 * the IReposCollabEnum IDL interface.
 */

public class IdlReposCollabEnum extends IReposCollabEnumPOA
{
	
    /**
     * COPYRIGHT string.
     */
    
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";
    /**
     * Consumed in place and not copied; whoever holds this Enumeration shares its position.
     */
    private Enumeration enum_;
    
    /**
     * Creates the enumeration over the given underlying Enumeration.
     * @param enum_ - The Underlying Enumeration object.
     */

    public IdlReposCollabEnum (Enumeration enum_) {
        this.enum_ = enum_;
    }


    /**
     * IhasMoreElements mimics java.util.Enumeration's hasMoreElements() method.
     */

    public final boolean IhasMoreElements () {
        return enum_.hasMoreElements();
    }


    /**
     * InextElement mimics java.util.Enumeration's nextElement() method.
     */

    public final IReposCollaboration InextElement ()
        throws ICxServerError 
    {
        try {
            // Running past the end (NoSuchElementException) or a non-IReposCollaboration element
            // is reported as ICxServerError with code 0.
            return ((IReposCollaboration) enum_.nextElement());
        }
        catch (Exception e) { 
            throw new ICxServerError (e.toString(), 0); 
        }
    }



    /**
     * Get the underlying Enumeration for this enumeration object.
     */

    public Enumeration getEnum () { return enum_; }


    /**
     * Set the underlying Enumeration for this enumeration object.
     */

    public void setEnum (Enumeration enum_) { this.enum_ = enum_; }


}
