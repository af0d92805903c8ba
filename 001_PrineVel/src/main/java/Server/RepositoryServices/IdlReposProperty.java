package Server.RepositoryServices;

import PrineVel.CorbaServices.IdlCache;
import PrineVel.CxVector;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.InterchangeExceptions;

import PrideTia.ICxServerError;
import PrideTia.IReposAttrEnum;
import PrideTia.IReposAttrEnumHelper;
import PrideTia.IReposAttribute;
import PrideTia.IReposAttributeHelper;
import PrideTia.IReposPropertyPOA;

import Server.OrbObjActivator;
import Server.SecurityServices.CwSessionContext;

import java.util.Enumeration;

import org.omg.CORBA.SystemException;

/**
 * IReposProperty CORBA stub; this is the interface from the CORBA client to Infrastructure.
 * It is really just a wrapper, delegating all the calls to the underlying object.
 *
 */

public class IdlReposProperty extends IReposPropertyPOA {
		
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";

    
    private ReposProperty 		reposProperty;
    private CwSessionContext 	mySessionContext;
    
    /**
     * This constructor leaves the property and session null, so every I-method fails until
     * setReposProperty is called.
     */
    public IdlReposProperty() {
    	super();
    }    
    
    /**
     * Without a session context, the attribute references handed out later are registered for
     * cleanup under a null session.
     */
    public IdlReposProperty (ReposProperty property) {
        reposProperty = property;
    }
    
    public IdlReposProperty (ReposProperty property, CwSessionContext sessContext) {
        reposProperty = property;
        mySessionContext = sessContext;
    }
  
	/**
	 * Add an attribute to the current properties
	 * @param name				Name of the attribute
	 * @param type				Attribute type
	 * @param value				Value of the attribute
	 * @exception ICxServerError on error
	 */
	public final void IaddAttribute(String name , int type, String value ) 
	throws ICxServerError{
		try {
			// A null description is passed, so this behaves like IaddAttrWithDescription with no
			// description.
			reposProperty.addAttribute(name, type,value,null);
		} catch (InterchangeExceptions l_ex) {
			throw new ICxServerError(l_ex.getMessage(), 0);
		}
	}
	/**
	 * Add an attribute with a description to the current properties
	 * @exception ICxServerError on error
	 */
	public final void IaddAttrWithDescription(String name , int type, String value, String description) 
		throws ICxServerError{
		  try {
			  reposProperty.addAttribute(name, type,value,description);
		  } catch (InterchangeExceptions l_ex) {
			  throw new ICxServerError(l_ex.getMessage(), 0);
		  }
	}
    
    /**
	 * Delete an attribute from the properties
	 * @param name				Name of the attribute
	 * @exception ICxServerError on error
	 */
    public final void IdeleteAttribute(String name)
    throws ICxServerError {
        try {
            reposProperty.deleteAttribute(name);
        } catch (InterchangeExceptions l_ex) {
            throw new ICxServerError(l_ex.getMessage(), 0);
        }
    }
	    
	/**
	 * Find an attribute from the properties
	 * @param name				Name of the attribute
     * @return IReposAttribute  Attribute found
	 * @exception ICxServerError on error
	 */
    public final IReposAttribute IfindAttribute(String name)
    throws ICxServerError, org.omg.CORBA.SystemException {
        try {
            // The found attribute is wrapped, activated on the ORB and narrowed to a typed
            // reference before the client gets it.
            ReposAttribute OTAattr = reposProperty.findAttribute(name);
            IdlReposAttribute IDLattr = new IdlReposAttribute(OTAattr);
            org.omg.CORBA.Object o = OrbObjActivator.registerObject(IDLattr);
            IReposAttribute IR_attr = IReposAttributeHelper.narrow(o);
            // Each activated reference is recorded against the session so that the cache can
            // release it later; skipping this step would leave the servant registered.
            IdlCache.addToCleanup(mySessionContext, IR_attr);
            return IR_attr;
        }
        catch (CorbaActiveObjException l_ex) {
            throw new ICxServerError(l_ex.getMessage(), 0);
        }
        catch (InterchangeExceptions l_ex) {
            throw new ICxServerError(l_ex.getMessage(), 0);
        }
    }

    /**
     * Returns all the attributes
     * @return Return all attributes
     */
    public final IReposAttrEnum IgetAllAttributes(boolean bLocalTableOnly)
    throws ICxServerError {
        // Obtain enumeration from Property stub
        IdlReposAttrEnum        IDLenum = null;
        IReposAttrEnum          IR_enum = null;
        CxVector                v = new CxVector();
        Enumeration             loader_attr_e = null;

        // The flag chooses between the local attribute table only and the full set; the call
        // happens outside the try, so its failures are not turned into ICxServerError.
        loader_attr_e = reposProperty.getAttrEnumerator(bLocalTableOnly);
        // Transfer the ReposAttribute hashelements to an idlvector
        try {
            // Every attribute is activated up front, so one call creates N+1 CORBA objects, the N
            // attributes plus the enumeration, all tied to the session.
            while(loader_attr_e.hasMoreElements()) {
                ReposAttribute l_OTAattr = (ReposAttribute) loader_attr_e.nextElement();
                IdlReposAttribute l_IDLattr = new IdlReposAttribute(l_OTAattr);
                org.omg.CORBA.Object l_obj = OrbObjActivator.registerObject(l_IDLattr);
                IReposAttribute l_IRAttr = IReposAttributeHelper.narrow(l_obj);
            	IdlCache.addToCleanup(mySessionContext, l_IRAttr);
                v.addElement(l_IRAttr);
            } // while
            // make the enumeration
            IDLenum = new IdlReposAttrEnum(v.elements());
            org.omg.CORBA.Object l_obj = OrbObjActivator.registerObject(IDLenum);
            IR_enum = IReposAttrEnumHelper.narrow(l_obj);
            IdlCache.addToCleanup(mySessionContext, IR_enum);
        }
        catch (CorbaActiveObjException l_ex) {
            throw new ICxServerError(l_ex.getMessage(), 0);
        }
            
        return IR_enum;
    }

    /**
     * Returns the no of attributes 
     */
    public final int InumAttributes() {
        return reposProperty.getNumAttributes();
    }

    /**
     * Return Name of the underlying property object
     */
    public final String Iname() {
        String propName = reposProperty.getEntityName();
        // A null entity name goes back as an empty string, since a CORBA string result cannot be
        // null.
        if( propName == null)
            return "";
        else
            return propName;
    }
    
    public final ReposProperty getReposProperty() {
    	return this.reposProperty;
    }
    
    public final void setReposProperty(ReposProperty p_reposProperty) {
    	this.reposProperty = p_reposProperty;
    }
}
