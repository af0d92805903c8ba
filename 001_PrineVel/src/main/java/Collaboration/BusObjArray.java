/*
 * Wraps a container of business objects so that collaboration code reads each element as a BusObj
 * and writes straight through to the container. Reads check the index against the container's
 * current count, then wrap the element; getElements and swap are built from elementAt and
 * setElementAt.
 */
package Collaboration;

import PrineVel.BusinessObject;
import PrineVel.CxObjectContainer;
import PrineVel.Exceptions.CxObjectInvalidAttrException;

/**
 * Collaboration view of an attribute that holds several business objects: its elements are seen
 * as BusObj, and changes go straight to the underlying container.
 */
public class BusObjArray
{
    private final CxObjectContainer container;

    public BusObjArray(CxObjectContainer container)
    {
        this.container = container;
    }

    /**
     * Package-private so that BusObj.unwrap can hand the container itself back when an array is
     * stored as an attribute value.
     */
    CxObjectContainer getContainer()
    {
        return container;
    }

    public int size()
    {
        return container.getObjectCount();
    }

    public BusObj elementAt(int index) throws CollaborationException
    {
        // Bounds come from the container's live count, so an index of 3 in an array of 3 is
        // rejected as an ObjectException.
        if (index < 0 || index >= size())
            throw new CollaborationException(BaseCollaboration.ObjectException,
                "No element " + index + " in an array of " + size());
        // Each call makes a new BusObj around the container's own business object, so changes made
        // through it reach the array.
        return new BusObj((BusinessObject)container.getBusinessObject(index));
    }

    public BusObj[] getElements() throws CollaborationException
    {
        BusObj[] elements = new BusObj[size()];
        for (int i = 0; i < elements.length; i++)
            elements[i] = elementAt(i);
        return elements;
    }

    public void setElementAt(int index, BusObj element) throws CollaborationException
    {
        try
        {
            container.setBusinessObject(index, element._getContent());
        }
        catch (CxObjectInvalidAttrException e)
        {
            throw new CollaborationException(BaseCollaboration.AttributeException, e.getExceptionObject());
        }
    }

    /**
     * Exchanges the elements at the two positions.
     */
    public void swap(int i, int j) throws CollaborationException
    {
        // Element i is saved before it is overwritten; with i=0 and j=2, slot 0 takes element 2,
        // then slot 2 takes the saved element.
        BusObj a = elementAt(i);
        setElementAt(i, elementAt(j));
        setElementAt(j, a);
    }
}
