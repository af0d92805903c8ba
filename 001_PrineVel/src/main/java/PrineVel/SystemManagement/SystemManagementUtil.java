package PrineVel.SystemManagement;

/**
 * Turns component, state and action codes into their names and back.
 */
public class SystemManagementUtil
{
    private static String name(String[] names, int code)
    {
        // An out-of-range code, negative or past the end of the table, gives a readable
        // placeholder such as Unknown(7) instead of throwing.
        return code >= 0 && code < names.length ? names[code] : "Unknown(" + code + ")";
    }

    public static String getComponentString(int type)
    {
        return name(CommonSystemManagement.COMPONENT_STRINGS, type);
    }

    public static String getStatusString(int status)
    {
        return name(CommonSystemManagement.STATUS_STRINGS, status);
    }

    public static String getActionString(int action)
    {
        return name(CommonSystemManagement.ACTION_STRINGS, action);
    }

    /** Returns the type code of the component name, -1 for an unknown name. */
    public static int getComponentType(String component)
    {
        // The match ignores case, and a null name matches nothing, so it gives -1.
        for (int i = 0; i < CommonSystemManagement.COMPONENT_STRINGS.length; i++)
            if (CommonSystemManagement.COMPONENT_STRINGS[i].equalsIgnoreCase(component))
                return i;
        return -1;
    }
}
