package PrineVel;

import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;

/**
 * CxObjectContainerInterface is interface which supports multiple
 * BusinessObjects.  Collection class which handle BusinessObjects should
 * use this interface rather than CxObjectContainer.  Exception framework require
 * methods to throw the relevant exceptions
 *
 */
public interface CxObjectContainerInterface {
    public static final String COPYRIGHT =
    "(C) Copyright Acme Widgets Ltd. 1997, 2003.";

    /**
     * Insert a BusinessObject to the container.
     * @param businessObject the BusinessObject to insert into the container
     * @throws CxObjectInvalidAttrException
     */
    public void insertBusinessObject(BusinessObjectInterface businessObject)
    throws CxObjectInvalidAttrException;

    /**
     * Return count of set Objects in container
     * @return number of Objects contained in collection
     */
     public int getObjectCount();

    /**
     * Return the BusinessObject occupying the given position
     * @param index the index of the collection
     * @return the BusinessObject occupying that position (or null)
     */
     public BusinessObjectInterface getBusinessObject(int index);

    /**
     * Place the given BusinessObject at the given index position
     * @param index location where the BusinessObject is to be placed
     * @param businessObject the BusinessObject to place at the given position
     * @return the BusinessObject that was originally at the given position
     * @throws CxObjectInvalidAttrException
     */
    public BusinessObjectInterface setBusinessObject(int index,
            BusinessObjectInterface businessObject)
    throws CxObjectInvalidAttrException;

    /**
     * Remove the BusinessObject at the given position
     * @param index the index of the BusinessObject to remove
     * @throws CxObjectNoSuchAttributeException
     */
    public void removeBusinessObjectAt(int index)
    throws CxObjectNoSuchAttributeException;

    /**
     * Remove all BusinessObjects from the container
     */
    public void removeAllObjects();

}
