package PrineVel;

import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;

import java.util.Enumeration;

public interface CxObjectSpec extends CxNamedEntity
{
    public static final String COPYRIGHT =
    "(C) Copyright Acme Widgets Ltd. 1997, 2003.";
    
    
    /**
     * Gets the indicated attribute (optional methods)
     * @param attrName
     *            The name of the attribute
     * @return The attribute
     * @exception CxObjectNoSuchAttributeException
     *                If no attribute by that name exists in the given
     * object.
     */
    public CxObjectAttr getAttribute(String attrName)
    throws CxObjectNoSuchAttributeException;
    
    
    /**
     * Gets the attribute by index (optional methods)
     * @param atPos
     *            The attribute position
     * @return The attribute
     * @exception CxObjectNoSuchAttributeException
     *                If no attribute exists at that position
     *                in the object.
     */
    public CxObjectAttr getAttribute(int atPos)
    throws CxObjectNoSuchAttributeException;
    
    
    /**
     * Gets the attribute index (optional methods)
     * @param attrName
     *            The name of the attribute whose index is sought
     * @return The attribute position
     * @exception CxObjectNoSuchAttributeException
     *                If no attribute by that name exist in the given
     * object.
     */
    public int getAttributeIndex(String attrName) throws CxObjectNoSuchAttributeException;
    
    
    /**
     * Gets the attribute count
     * @return The attribute count
     */
    public int getAttributeCount();
    
    
    /**
     * Gets the entire list.
     * @return The list of attributes
     */
    public Enumeration getAttributeList();
    
    
    /**
     * Sets the attribute at the position specified. Only use with Set/List
     * (optional methods)
     * @param attr
     *            The attribute to set
     * @param atPos
     *            The position in the list
     * @return The previous attribute at that location
     * @exception CxObjectInvalidAttrException
     *                Thrown when the attribute is incorrect
     */
    public CxObjectAttr setAttribute(CxObjectAttr attr, int atPos) throws CxObjectInvalidAttrException;
    
    
    /**
     * Sets the attribute at the position specified. Only use with Set/List
     * (optional methods)
     * @param name
     *            The name of attribute to set
     * @param type
     *            The name of the type
     * @param atPos
     *            The position in the list
     * @return The previous attribute at that location
     * @exception CxObjectInvalidAttrException
     *                Thrown when the attribute is incorrect
     */
    public CxObjectAttr setAttribute(String name, String type, int atPos) throws CxObjectInvalidAttrException;
    
    
    /**
     * Truncates or expands the attribute list. If expanded, all new elements
     * are null. Only use with Set/List
     * @param count
     *            Number of elements the attribute list should contain after
     * this method call.
     * @return same as count
     */
    public int setAttributeCount(int count);
    
    
    /**
     * Given an array of CxObjectAttr objects sets the attribute list of
     * this object spec
     * @param list
     *            List of CxObjectAttr objects
     * @exception CxObjectInvalidAttrException
     *                Thrown when element of array is not of type
     * CxObjectAttr
     */
    public void setAttributeList(CxObjectAttr[] list) throws CxObjectInvalidAttrException;
    
    
    /**
     * Override equals only on Spec and Version attributes
     * @param theObj
     *            The object to compare
     * @return true if the names and versions match
     */
    public boolean equals(Object theObj);
    
    
    public int hashCode();
    
    
    /**
     * Dump contents to an StringMessage object suitable for persistence or
     * network transmission.
     * 
     * @return A newly created StringMessage formated object representing
     *             this object
     */
    public StringMessage toStringMessage();
    
    
    /**
     * Dump contents to an StringMessage object suitable for persistence or
     * network transmission. The StringMessage will be filled. The
     * StringMessage must not be null.
     */
    public void toStringMessage(StringMessage format);
}
