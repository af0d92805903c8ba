package Server.RepositoryServices;

import PrideTia.ICxServerError;
import PrideTia.IReposBusObjSpec;
import PrideTia.IReposBusObjSpecEnumPOA;

import java.util.Enumeration;

/**
 * IdlReposBusObjSpecEnum implements the POA servant class generated
 * by the omg.org IDL compiler.  The IDL compiler generates the POA
 * servant class for each IEnumeration defined within a IDL file under
 * the PrideTia package.
 *
 * IdlReposBusObjSpecEnum works with java.util.Enumeration as the
 * underlying enumeration and implements specific methods that are
 * specified in the IReposBusObjSpecEnum IDL interface.
 *
 */


public class IdlReposBusObjSpecEnum extends IReposBusObjSpecEnumPOA
{

    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";
    /**
     * Walked in place and never copied; a second servant over the same Enumeration would consume
     * the same elements.
     */
    private Enumeration enum_;


    /**
     * Creates the enumeration over the given underlying Enumeration.
     */

    public IdlReposBusObjSpecEnum (Enumeration enum_)
    {
        this.enum_ = enum_;
    }

    /**
     * IhasMoreElements mimics java.util.Enumeration's hasMoreElements() method.
     */

    public final boolean IhasMoreElements ()
    {
        return enum_.hasMoreElements();
    }


    /**
     * InextElement mimics java.util.Enumeration's nextElement() method.
     */

    public final IReposBusObjSpec InextElement ()
        throws ICxServerError
    {
        try {
            // Running past the end or holding a non-IReposBusObjSpec element both surface as
            // ICxServerError with code 0, carrying the original exception text.
            return ((IReposBusObjSpec) enum_.nextElement());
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
