package PrineVel.xbom.model;

import PrineVel.CxObjectAttr;
import PrineVel.CxObjectAttrType;

/**
 * One attribute of a business object definition, at its position in the
 * definition.
 */
public class BusObjSpecAttribute
{
    private final CxObjectAttr attr;
    /**
     * Position as the caller gives it; nothing here checks it against the attribute's index in the
     * definition's list.
     */
    private final int ordinalPosition;

    public BusObjSpecAttribute(CxObjectAttr attr, int ordinalPosition)
    {
        this.attr = attr;
        this.ordinalPosition = ordinalPosition;
    }

    /** Returns the full description of the attribute. */
    public CxObjectAttr getAttr()
    {
        return attr;
    }

    public String getName()
    {
        return attr.getName();
    }

    public int getOrdinalPosition()
    {
        return ordinalPosition;
    }

    /** Returns the type: a simple type name or the name of a business object. */
    public String getTypeDesc()
    {
        return attr.getTypeName();
    }

    /**
     * Delegates to the attribute and keeps the method name as spelled.
     */
    public boolean isMulitpleCardinality()
    {
        return attr.isMultipleCard();
    }

    /** Tells whether the attribute holds business objects. */
    public boolean isBusObj()
    {
        // Any type name that CxObjectAttrType does not accept as a supported simple type counts as
        // the name of a business object. An unrecognised simple type name therefore also reads as
        // a business object.
        return !CxObjectAttrType.isSupportedType(attr.getTypeName());
    }
}
