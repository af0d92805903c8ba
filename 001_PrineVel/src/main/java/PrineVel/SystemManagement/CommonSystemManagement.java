package PrineVel.SystemManagement;

/**
 * Names of the component types and member states known to system
 * management; the codes are the indexes into the arrays.
 */
public class CommonSystemManagement
{
    /** Component type names; type 15 stands for every type. */
    public static final String[] COMPONENT_STRINGS = {
        "Server", "Collaboration", "Connector", "ConnectorController",
        "ConnectorAgent", "Application", "Map", "Relationship",
        "Repository", "FlowMonitor", "Access", "BenchMark",
        "DatabaseConnection", "Security", "PersistentMonitor", "All"
    };

    /** Member state names; state 13 stands for every state. */
    public static final String[] STATUS_STRINGS = {
        "Uninitialized", "Added", "Updated", "Stopping", "Active", "Starting",
        "Inactive", "Deleted", "Paused", "Retrying", "Unavailable", "Unknown",
        "Recovering", "Any"
    };

    /** Names of the actions a component can be asked to take. */
    public static final String[] ACTION_STRINGS = {
        "Start", "Stop", "Pause", "Resume", "Terminate"
    };
}
