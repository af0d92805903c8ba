/*
 * CORBA servant that exposes a CxObjectContainer as an array of business objects. Incoming
 * IBusinessObject references are turned back into their local IdlBusinessObject servants through
 * the root POA, and the BusinessObject inside is what gets stored. Outgoing objects are wrapped in
 * new IdlBusinessObject servants activated on the root POA. Methods that take an index check it
 * with checkIndex before touching the container, and container failures are rethrown as the CORBA
 * exceptions of the interface.
 */
package PrineVel.IdlBusinessObjectClasses;

import PrineVel.BusinessObject;
import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxObjectContainer;
import PrineVel.Exceptions.InterchangeExceptions;

import SydeFen.IBusinessObject;
import SydeFen.IBusinessObjectArray;
import SydeFen.IBusinessObjectArrayHelper;
import SydeFen.IBusinessObjectArrayPOA;
import SydeFen.IBusinessObjectHelper;
import SydeFen.ICxAccessError;
import SydeFen.IInvalidBusinessObjectTypeException;
import SydeFen.IInvalidIndexException;

/**
 * CORBA servant of an array of business objects, the value of a multiple
 * cardinality attribute.  The objects of the array are the contents of
 * IdlBusinessObject servants.
 */
public class IdlBusinessObjectArray extends IBusinessObjectArrayPOA
{
    /**
     * The first constructor stores the given container itself, not a copy, so changes made through
     * this servant show in the caller's container.
     */
    private CxObjectContainer theArray;

    public IdlBusinessObjectArray(CxObjectContainer container)
    {
        theArray = container;
    }

    /** Makes an empty array of the named spec; the content stays null for an unknown spec. */
    public IdlBusinessObjectArray(String specName)
    {
        try {
            theArray = new CxObjectContainer(specName);
        } catch (InterchangeExceptions e) {
            theArray = null;
        }
    }

    public CxObjectContainer getContent()
    {
        return theArray;
    }

    /**
     * Valid indexes run from 0 to count-1; with 3 objects, both -1 and 3 raise
     * IInvalidIndexException with the index as its text.
     */
    private void checkIndex(int index) throws IInvalidIndexException
    {
        if (index < 0 || index >= theArray.getObjectCount())
            throw new IInvalidIndexException(String.valueOf(index));
    }

    /**
     * Resolves only references whose servant is an IdlBusinessObject active in the root POA; any
     * other reference, or any lookup failure, becomes IInvalidBusinessObjectTypeException.
     */
    private static BusinessObject content(IBusinessObject ref) throws IInvalidBusinessObjectTypeException
    {
        try {
            return ((IdlBusinessObject) CxCorbaConfig.getRootPOA().reference_to_servant(ref)).getContent();
        } catch (Exception e) {
            throw new IInvalidBusinessObjectTypeException(e.toString());
        }
    }

    public void IdeleteBusinessObjectAtIndex(int index) throws IInvalidIndexException
    {
        checkIndex(index);
        try {
            theArray.removeObjectAt(index);
        } catch (InterchangeExceptions e) {
            throw new IInvalidIndexException(e.getMessage());
        }
    }

    public void IsetBusinessObjectAtIndex(int index, IBusinessObject businessObject)
        throws IInvalidIndexException, IInvalidBusinessObjectTypeException
    {
        checkIndex(index);
        // An error from the container when storing is reported as a type error, not an index
        // error, since the index was already checked.
        try {
            theArray.setObject(index, content(businessObject));
        } catch (InterchangeExceptions e) {
            throw new IInvalidBusinessObjectTypeException(e.getMessage());
        }
    }

    public int IgetSize()
    {
        return theArray.getObjectCount();
    }

    public IBusinessObjectArray Iduplicate() throws ICxAccessError
    {
        try {
            // The copy wraps the container's clone() result in a new servant, so the returned
            // reference is a separate array servant from this one.
            IdlBusinessObjectArray copy = new IdlBusinessObjectArray((CxObjectContainer) theArray.clone());
            return IBusinessObjectArrayHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(copy));
        } catch (Exception e) {
            throw new ICxAccessError(e.toString());
        }
    }

    /** Adds the business object at the end of the array. */
    public void IsetBusinessObject(IBusinessObject businessObject) throws IInvalidBusinessObjectTypeException
    {
        try {
            theArray.insertObject(content(businessObject));
        } catch (InterchangeExceptions e) {
            throw new IInvalidBusinessObjectTypeException(e.getMessage());
        }
    }

    public IBusinessObject IgetBusinessObjectAtIndex(int index) throws IInvalidIndexException
    {
        checkIndex(index);
        try {
            // A new servant is created and activated on every call, so two calls for the same
            // index give two different references.
            IdlBusinessObject servant = new IdlBusinessObject((BusinessObject) theArray.getObject(index));
            return IBusinessObjectHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(servant));
        } catch (Exception e) {
            throw new IInvalidIndexException(e.toString());
        }
    }

    public void IremoveAllElements()
    {
        theArray.removeAllObjects();
    }
}
