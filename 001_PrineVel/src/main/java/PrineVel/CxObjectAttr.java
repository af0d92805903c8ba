package PrineVel;

import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxVersionFormatException;

/**
 * The description of one attribute of an object spec: its name, its type
 * (a simple type or the name of a business object, see CxObjectAttrType),
 * its cardinality and the properties a business object definition gives
 * it (key, required, default value, maximum length ...).
 */
public class CxObjectAttr
{
    /** Name of the attribute that carries the event id of a business object. */
    public static final String OBJECT_EVENT_ID = "ObjectEventId";

    public static final String SINGLE_CARDINALITY = "1";
    public static final String MULTIPLE_CARDINALITY = "n";

    public String AttribName;
    protected String typeName;
    protected int typeNum;
    /**
     * Always "1" or "n": setProperty maps every other value to "n".
     */
    protected String cardinality = SINGLE_CARDINALITY;
    protected int maxLength;
    protected boolean isKey;
    protected boolean isForeignKey;
    protected boolean isRequired;
    protected String appText = "";
    protected String defaultValue;
    protected String containedObjectVersion;
    protected String relationship;
    protected String comments;

    /**
     * Describes an attribute of the name and type.
     * @exception CxObjectInvalidAttrException if name or type is empty.
     */
    public CxObjectAttr(String name, String type) throws CxObjectInvalidAttrException
    {
        // Blank counts as empty; the message gets the type, then the name, then an empty third
        // parameter.
        if (name == null || name.trim().length() == 0 || type == null || type.trim().length() == 0)
            throw new CxObjectInvalidAttrException(CxContext.msgs.generateMsg(58, 6,
                String.valueOf(type), String.valueOf(name), ""));
        // Name and type are stored trimmed, and the type number follows from the trimmed type.
        AttribName = name.trim();
        typeName = type.trim();
        typeNum = CxObjectAttrType.getTypeNum(typeName);
    }

    public String getName()
    {
        return AttribName;
    }

    public String getTypeName()
    {
        return typeName;
    }

    public int getTypeNum()
    {
        return typeNum;
    }

    /** Tells whether the attribute holds business objects. */
    public boolean isObjectType()
    {
        return typeNum == CxObjectAttrType.OBJECT;
    }

    public String getCardinality()
    {
        return cardinality;
    }

    public boolean hasCardinality(String card)
    {
        // Ignores case, so "N" matches MULTIPLE_CARDINALITY.
        return cardinality.equalsIgnoreCase(card);
    }

    public boolean isMultipleCard()
    {
        // Anything but "1" counts as multiple.
        return !SINGLE_CARDINALITY.equals(cardinality);
    }

    public int getMaxLength()
    {
        return maxLength;
    }

    public boolean isKeyAttr()
    {
        return isKey;
    }

    public boolean isForeignKeyAttr()
    {
        return isForeignKey;
    }

    public boolean isRequiredAttr()
    {
        return isRequired;
    }

    public boolean isObjectEventIdAttr()
    {
        return OBJECT_EVENT_ID.equals(AttribName);
    }

    public String getAppText()
    {
        return appText;
    }

    public String getDefault()
    {
        return defaultValue;
    }

    public String getRelationship()
    {
        return relationship;
    }

    public String getComments()
    {
        return comments;
    }

    /** Returns the version of the contained business object, the latest if none is set. */
    public CxVersion getBOVersion()
    {
        try {
            // A version that does not parse gives latest in all three parts.
            return new CxVersion(containedObjectVersion);
        } catch (CxVersionFormatException e) {
            return new CxVersion(CxVersion.LATEST, CxVersion.LATEST, CxVersion.LATEST);
        }
    }

    /**
     * Tells whether the value may be stored in the attribute: a business
     * object of the attribute type for object attributes, any value other
     * than a business object for simple ones.  Null always may.
     */
    public boolean isType(Object value)
    {
        if (value == null)
            return true;
        if (isObjectType())
            return value instanceof CxObject && typeName.equalsIgnoreCase(((CxObject) value).getName());
        // Simple attributes take neither a business object nor a CxObjectContainer.
        return !(value instanceof CxObject) && !(value instanceof CxObjectContainer);
    }

    /**
     * Sets a property of a business object definition by its name
     * (Cardinality, MaxLength, IsKey, IsForeignKey, IsRequired,
     * AppSpecificInfo, DefaultValue, ContainedObjectVersion, Relationship,
     * Comments; case does not matter).  Other names are ignored.
     */
    protected void setProperty(String property, String value)
    {
        // Lowercased so that names match in any case; a null property throws NullPointerException.
        String p = property.toLowerCase();
        if (p.equals("cardinality"))
            cardinality = value == null || value.equals(SINGLE_CARDINALITY) ? SINGLE_CARDINALITY : MULTIPLE_CARDINALITY;
        else if (p.equals("maxlength"))
            maxLength = value == null || value.length() == 0 ? 0 : Integer.parseInt(value);
        else if (p.equals("iskey"))
            isKey = Boolean.valueOf(value).booleanValue();
        else if (p.equals("isforeignkey"))
            isForeignKey = Boolean.valueOf(value).booleanValue();
        else if (p.equals("isrequired"))
            isRequired = Boolean.valueOf(value).booleanValue();
        else if (p.equals("appspecificinfo"))
            appText = value == null ? "" : value;
        else if (p.equals("defaultvalue"))
            defaultValue = value;
        else if (p.equals("containedobjectversion"))
            containedObjectVersion = value;
        else if (p.equals("relationship"))
            relationship = value;
        else if (p.equals("comments"))
            comments = value;
    }

    /** Names of the properties, in the order properties() gives their values. */
    public static final String[] PROPERTY_NAMES = {
        "Cardinality", "MaxLength", "IsKey", "IsForeignKey", "IsRequired", "AppSpecificInfo",
        "DefaultValue", "ContainedObjectVersion", "Relationship", "Comments"
    };

    /** Returns the values of the properties named in PROPERTY_NAMES. */
    public String[] getPropertyValues()
    {
        // Unset flags give "false" and an unset length "0"; the last four entries may be null.
        return new String[] {
            cardinality, String.valueOf(maxLength), String.valueOf(isKey), String.valueOf(isForeignKey),
            String.valueOf(isRequired), appText, defaultValue, containedObjectVersion, relationship, comments
        };
    }

    public String toString()
    {
        return AttribName + ", " + typeName;
    }
}
