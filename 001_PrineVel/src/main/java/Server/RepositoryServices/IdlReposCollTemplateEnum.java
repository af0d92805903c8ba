package Server.RepositoryServices;

import PrideTia.ICxServerError;
import PrideTia.IReposCollTemplateEnumPOA;
import PrideTia.IReposCollaborationTemplate;

import java.util.Enumeration;

/**
 * IdlReposCollTemplateEnum implements the POA servant class generated
 * by the omg.org IDL compiler.  The IDL compiler generates the POA servant
 * class for each IEnumeration defined within a IDL file under the
 * PrideTia package.
 *
 * IdlReposCollTemplateEnum works with java.util.Enumeration as the underlying
 * enumeration and implements specific methods that are specified in
 * the IReposCollTemplateEnum IDL interface.
 */


public class IdlReposCollTemplateEnum extends IReposCollTemplateEnumPOA
{
	
	
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";
    /**
     * Consumed in place; elements are expected to already be IReposCollaborationTemplate object
     * references.
     */
    private Enumeration enum_;

    /**
     * Creates the enumeration over the given underlying Enumeration.
     * @param enum_ - The Underlying Enumeration object.
     */

    public IdlReposCollTemplateEnum (Enumeration enum_) {
        this.enum_ = enum_;
    }


    /**
     * IhasMoreElements mimics java.util.Enumeration's hasMoreElements() method.
     */

    public final boolean IhasMoreElements () {
        // Throws NullPointerException if the Enumeration passed in was null.
        return enum_.hasMoreElements();
    }


    /**
     * InextElement mimics java.util.Enumeration's nextElement() method.
     */

    public final IReposCollaborationTemplate InextElement ()
        throws ICxServerError
    {
        try {
            // Exhaustion and wrong element types both become ICxServerError with code 0, since
            // only ICxServerError is declared to the client.
            return ((IReposCollaborationTemplate) enum_.nextElement());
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
