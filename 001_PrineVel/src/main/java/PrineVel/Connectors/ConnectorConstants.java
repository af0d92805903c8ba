package PrineVel.Connectors;

/**
 * Codes and standard properties of connectors: the delivery transports,
 * the markers of null and empty values, where a property is read and how
 * a change of it takes effect.
 */
public class ConnectorConstants
{
    /** Stands for a null value in messages and definitions. */
    public static final String CW_NULL_STRING = "CxNull";

    /** Stands for an empty value in messages. */
    public static final String CW_EMPTY_STRING = "CxEmpty";

    /** Transport names by code: 0 MQ, 1 IDL, 4 JMS. */
    private static final String[] TRANSPORTS = { "MQ", "IDL", null, null, "JMS" };

    /** Location bit of properties read from the local configuration of the agent. */
    public static final int LOCATION_LOCAL_CONFIG = 1;

    /** Location bit of properties the agent uses; without it the controller uses them. */
    public static final int LOCATION_APP_END = 2;

    /** Location bit of properties of the Java connector framework. */
    public static final int LOCATION_JIF = 4;

    /**
     * Compared without regard to case by the three update checks at the end of the class.
     */
    public static final String UPDATE_DYNAMIC = "dynamic";
    public static final String UPDATE_COMPONENT_RESTART = "component restart";
    public static final String UPDATE_SYSTEM_RESTART = "system restart";

    /**
     * The standard properties: name, default value and where they are
     * used (A agent, C controller, L local configuration of the agent).
     */
    static final String[][] STANDARD_PROPERTIES = {
        { "AdminInQueue", "", "L" },
        { "AdminOutQueue", "", "L" },
        { "AgentTraceLevel", "0", "A" },
        { "ApplicationName", "", "A" },
        { "CharacterEncoding", "ascii7", "A" },
        { "ConcurrentEventTriggeredFlows", "1", "C" },
        { "ContainerManagedEvents", "", "A" },
        { "ControllerStoreAndForwardMode", "true", "C" },
        { "ControllerTraceLevel", "0", "C" },
        { "DeliveryQueue", "", "L" },
        { "DeliveryTransport", "IDL", "L" },
        { "DuplicateEventElimination", "false", "A" },
        { "FaultQueue", "", "L" },
        { "ListenerConcurrency", "1", "L" },
        { "Locale", "en_US", "A" },
        { "LogAtInterchangeEnd", "false", "A" },
        { "MessageFileName", "InterchangeSystem.txt", "A" },
        { "MonitorQueue", "", "L" },
        { "OADAutoRestartAgent", "false", "C" },
        { "OADMaxNumRetry", "1000", "C" },
        { "OADRetryTimeInterval", "10", "C" },
        { "PollEndTime", "HH:MM", "A" },
        { "PollFrequency", "10000", "A" },
        { "PollQuantity", "1", "A" },
        { "PollStartTime", "HH:MM", "A" },
        { "RepositoryDirectory", "<REMOTE>", "L" },
        { "RequestQueue", "", "L" },
        { "ResponseQueue", "", "L" },
        { "RestartRetryCount", "3", "A" },
        { "RestartRetryInterval", "1", "A" },
        { "SourceQueue", "", "L" },
        { "SynchronousRequestQueue", "", "L" },
        { "SynchronousRequestTimeout", "0", "L" },
        { "SynchronousResponseQueue", "", "L" },
        { "WireFormat", "CwXML", "L" }
    };

    /** Returns the row of the standard property, null for other names. */
    static String[] standardProperty(String name)
    {
        // Exact, case-sensitive name match; a null name matches nothing.
        for (int i = 0; i < STANDARD_PROPERTIES.length; i++)
            if (STANDARD_PROPERTIES[i][0].equals(name))
                return STANDARD_PROPERTIES[i];
        return null;
    }

    public static boolean isStandardProperty(String name)
    {
        return standardProperty(name) != null;
    }

    /** Returns the default value of a standard property, null for other names. */
    public static String getDefaultValue(String name)
    {
        String[] p = standardProperty(name);
        return p == null ? null : p[1];
    }

    public static String getTransportString(int transport)
    {
        // Codes 2 and 3 and any code out of range give UNKNOWN instead of an exception.
        return transport >= 0 && transport < TRANSPORTS.length && TRANSPORTS[transport] != null
            ? TRANSPORTS[transport] : "UNKNOWN";
    }

    /** Returns the code of the transport name; MQ for an unknown name. */
    public static int getTransportCode(String transport)
    {
        for (int i = 0; i < TRANSPORTS.length; i++)
            if (TRANSPORTS[i] != null && TRANSPORTS[i].equalsIgnoreCase(transport))
                return i;
        return 0;
    }

    /**
     * Returns the transport an agent of the delivery transport uses to
     * reach the server for anything but events: MQ agents use IDL.
     */
    public static String getUpdatedTransportString(int transport)
    {
        // For example 0 (MQ) gives IDL, 1 stays IDL and 4 gives JMS.
        return getTransportString(transport == 0 ? 1 : transport);
    }

    public static int coculateLocation(boolean isAppEnd, boolean isBootstrap, boolean isJifProp)
    {
        // Bits combine: agent end and local configuration give 2 | 1 = 3, and a controller
        // property without either gives 0.
        return (isAppEnd ? LOCATION_APP_END : 0) | (isBootstrap ? LOCATION_LOCAL_CONFIG : 0)
            | (isJifProp ? LOCATION_JIF : 0);
    }

    public static boolean isAppEndProp(int location)
    {
        return (location & LOCATION_APP_END) != 0;
    }

    public static boolean isControllerEndProp(int location)
    {
        // Controller end is the absence of the agent bit, so every location is exactly one of the
        // two.
        return (location & LOCATION_APP_END) == 0;
    }

    public static boolean isLocalConfigProp(int location)
    {
        return (location & LOCATION_LOCAL_CONFIG) != 0;
    }

    public static boolean isUpdateableAtRuntime(String updateMethod)
    {
        // A null method matches none of the three checks.
        return UPDATE_DYNAMIC.equalsIgnoreCase(updateMethod);
    }

    public static boolean isComponentRestartable(String updateMethod)
    {
        return UPDATE_COMPONENT_RESTART.equalsIgnoreCase(updateMethod);
    }

    public static boolean isSystemRestartable(String updateMethod)
    {
        return UPDATE_SYSTEM_RESTART.equalsIgnoreCase(updateMethod);
    }
}
