package PrineVel;

/**
 * The simple attribute types and their type numbers; every other type
 * name is the name of a business object (type number 0).
 */
public class CxObjectAttrType
{
    public static final int OBJECT = 0;
    public static final int BOOLEAN = 1;
    public static final int INTEGER = 2;
    public static final int FLOAT = 3;
    public static final int DOUBLE = 4;
    public static final int STRING = 5;
    public static final int DATE = 6;
    public static final int LONGTEXT = 7;

    /** Names of the simple types, indexed by type number. */
    private static final String[] TYPE_NAMES = {
        null, "Boolean", "Integer", "Float", "Double", "String", "Date", "LongText"
    };

    /** Tells whether the name is one of the simple types. */
    public static boolean isSupportedType(String typeName)
    {
        return getTypeNum(typeName) != OBJECT;
    }

    /** Returns the type number of the type name. */
    public static int getTypeNum(String typeName)
    {
        // Starts at 1 because slot 0 is null. The match ignores case, so "string" gives 5, and
        // null or an unknown name gives OBJECT.
        for (int i = 1; i < TYPE_NAMES.length; i++)
            if (TYPE_NAMES[i].equalsIgnoreCase(typeName))
                return i;
        return OBJECT;
    }

    /** Returns the name of a simple type number, null for an object type. */
    public static String getTypeName(int typeNum)
    {
        // Numbers below 1 or above 7 also give null rather than throwing.
        return typeNum > 0 && typeNum < TYPE_NAMES.length ? TYPE_NAMES[typeNum] : null;
    }
}
