package PrineVel;

import PrineVel.Exceptions.CxObjectNoSuchAttributeException;

/**
 * An object made of attribute values laid out by a CxObjectSpec.
 */
public interface CxObject extends Cloneable
{
    public CxObjectSpec getSpecFor();

    public String getName();

    public Object getAttrValue(String attrName) throws CxObjectNoSuchAttributeException;

    /**
     * Both lookups throw CxObjectNoSuchAttributeException for a name or index the object does not
     * have.
     */
    public Object getAttrValue(int attrIndex) throws CxObjectNoSuchAttributeException;

    public CxObjectAttr getAttrType(int attrIndex) throws CxObjectNoSuchAttributeException;

    /** Gives each attribute its default value. */
    public void setDefaultAttrValues();

    public void dump(CxStringBuffer dumpBufferInOut);

    /**
     * Returns Object, so callers cast the copy back to their type.
     */
    public Object clone();
}
