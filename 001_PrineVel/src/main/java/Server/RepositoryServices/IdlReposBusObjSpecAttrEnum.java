package Server.RepositoryServices;

import PrideTia.ICxServerError;
import PrideTia.IReposBusObjSpecAttr;
import PrideTia.IReposBusObjSpecAttrEnumPOA;

import java.util.Enumeration;

/**
 * IdlReposBusObjSpecAttrEnum implements the POA servant class generated
 * by the omg.org IDL compiler.  The IDL compiler generates the POA servant
 * class for each IEnumeration defined within a IDL file under the
 * PrideTia package.
 *
 * IdlReposBusObjSpecAttrEnum works with java.util.Enumeration as the
 * underlying enumeration and implements specific methods that are
 * specified in the IReposBusObjSpecAttrEnum IDL interface.
 */


public class IdlReposBusObjSpecAttrEnum extends IReposBusObjSpecAttrEnumPOA
{
	
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";
    /**
     * The caller owns this Enumeration; it is walked in place and never copied, so sharing it
     * between servants makes them consume the same elements.
     */
    private Enumeration enum_;


    /**
     * Creates the enumeration over the given underlying Enumeration.
     */

    public IdlReposBusObjSpecAttrEnum (Enumeration enum_)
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

    public final IReposBusObjSpecAttr InextElement ()
        throws ICxServerError
    {
        try {
            // Any failure, whether exhaustion (NoSuchElementException) or an element that is not
            // an IReposBusObjSpecAttr (ClassCastException), is reported to the client as
            // ICxServerError with code 0 and the exception text.
            return ((IReposBusObjSpecAttr) enum_.nextElement());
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
