package PrineVel;

/**
 * Constants shared by the server: the directories below the user's home
 * where maps and collaboration templates keep their classes and messages,
 * the built-in resource classes and the unknown flow context.
 */
public interface CxConstant
{
    /** Messages of the maps. */
    String DLM_MSGS_DIRECTORY = "DLMs" + java.io.File.separator + "messages";

    /** Classes of the maps. */
    String DLM_CLASS_DIRECTORY = "DLMs" + java.io.File.separator + "classes";

    /** Package folder of the map classes. */
    String DLM_DEFAULT_CLASS_DIRECTORY = DLM_CLASS_DIRECTORY + java.io.File.separator + "NativeMaps";

    /** Messages of the collaboration templates. */
    String COLLAB_T_MSGS_DIRECTORY = "collaborations" + java.io.File.separator + "messages";

    /** Classes of the collaboration templates. */
    String COLLAB_T_CLASS_DIRECTORY = "collaborations" + java.io.File.separator + "classes";

    /** Package folder of the collaboration template classes. */
    String COLLAB_T_DEFAULT_CLASS_DIRECTORY = COLLAB_T_CLASS_DIRECTORY + java.io.File.separator + "UserCollaborations";

    /** Work directory of deployments. */
    String DEPLOY_WORK_DIRECTORY = "repository" + java.io.File.separator + "deploy";

    /** Work directory of exports. */
    String EXPORT_WORK_DIRECTORY = "repository" + java.io.File.separator + "export";

    /** Name of the generic messages file. */
    String GENERIC_CW_MESSAGE_FILE = "InterchangeSystem.txt";

    /**
     * Resource classes every server has: the name at index 0 and the tag
     * at index 1.  Entry 0 stands for connector requests, entry 1 for
     * access requests.
     */
    String[][] internalResourceClasses = {
        { "Connector Requests", FlowExecContext.FLOW_ORIGINATOR_TYPE_CONNECTOR },
        { "Access Requests", FlowExecContext.FLOW_ORIGINATOR_TYPE_ACCESS }
    };

    /** The flow context of threads that run outside any flow. */
    FlowExecContext UNKNOWN_FLOW_CONTEXT = new FlowExecContext();
}
