package PrineVel.metadata.client;

/**
 * Provides access to error message identifiers.
 * 
 * 
 */
public interface ErrorMessages
{
  /**
   * Identifies the copyright for this interface.
   */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";
  public static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";

  /**
   * Empty message used when there are no server-side failures
   */
  public static final String NO_ERR_MESSAGE = "";

  /**
   * Error code corresponding to no server-side failures
   */
  public static final int ERR_NONE = 2812;

  /**
   * Informational message indicating that the server must be rebooted
   */
  public static final int WARN_SERVER_REQUIRES_REBOOT = 
	  2810;

  /**
   * MSG_* codes name report messages rather than failures; their numbers sit in the same 28xx
   * range as the ERR_* codes.
   */
  public static final int MSG_DEPLOY_MISSING_COMPONENTS =
      2822;
  public static final int MSG_DEPLOY_MISSING_COMPONENT =
      2823;
  public static final int MSG_MALFORMED_DOCUMENT =
      2819;
  public static final int MSG_IGNORED_ALL_COMPONENTS =
      2841;

  /**
   * ERR_SERVER further down aliases this value, so the two names mean the same code.
   */
  public static final int ERR_SERVER_FAILURE =
      2813;

  /**
   * Error code corresponding to a missing dependency graph.
   */
  public static final int ERR_MISSING_DEPENDENCY_GRAPH =
      2751;

  /**
   * Error code corresponding to a content-type that the server either did not
   * comprehend or was not able to handle.
   */
  public static final int ERR_UNSUPPORTED_CONTENT_TYPE =
	  2726;

  /**
   * Error code corresponding to a content-encoding that the server either did
   * not comprehend or was not able to handle.
   */
  public static final int ERR_UNSUPPORTED_CONTENT_ENCODING =
	  2814;

  /**
   * Error code corresponding to the design's package when is missing from a
   * request message.
   */
  public static final int ERR_MISSING_DEPLOYMENT_CONTENT =
	  2750;

  /**
   * Error code corresponding to a package file that was unable to be accessed
   * by the server.
   */
  public static final int ERR_DEPLOY_CONTENT_FAILED =
	  2765;

  /**
   * Error code corresponding to I/O trouble while processing a design package
   * on the server side.
   */
  public static final int ERR_IO_EXCEPTION = 
      2769;

  /**
   * Error code corresponding to a content failure that occurred on the server.
   */
  public static final int ERR_UNABLE_TO_DEPLOY = 
	  2758;

  /**
   * Error code corresponding to a repository that contains insufficient
   * content.
   */
  public static final int ERR_INCOMPLETE_REPOSITORY = 
	  2816;

  /**
   * Error code corresponding to deployment content that contains insufficient
   * content.
   */
  public static final int ERR_INCOMPLETE_DEPLOYMENT = 
      2815;

  /**
   * Error code corresponding to a failure that occurred while upgrading
   * metadata files.
   */
  public static final int ERR_UPGRADE_FAILED = 
      2777;

  /**
   * Error code corresponding to a failure that occurred while updating design
   * package files.
   */
  public static final int ERR_UPDATE_CONTENT_FAILED =
	  2768;

  /**
   * Error code corresponding to a malformed metadata service request.
   */
  public static final int ERR_MALFORMED_REQUEST =
	  2789;

  /**
   * Error code corresponding to a missing element in the metadata definition.
   */
  public static final int ERR_MISSING_REQUIRED_CONTENT =
	  2791;

  /**
   * Error code corresponding to a failure caused by unmet requirements
   */
  public static final int ERR_UPGRADE_MISSING_PREREQUISITES =
	  2820;

  /**
   * Error code corresponding to an upgrade into a repository that is not
   * empty.
   */
  public static final int ERR_UPGRADE_REPOSITORY_NOT_EMPTY =
	  2821;

  /**
   * Warning message indicating that the attempt by the client to modify an
   * active design package on the server was denied.
   */
  public static final int ERR_CAN_NOT_OVERWRITE_ACTIVE_COMPONENTS=
	  2811;

  /**
   * Warning message indicating that the attempt by the client to modify a
   * design package in use on the server was denied.
   */
  public static final int ERR_CAN_NOT_OVERWRITE_COMPONENTS_INUSE_BY_1 =
      2839;

  /**
   * Warning message indicating that the attempt by the client to modify a
   * design package in use on the server was denied.
   */
  public static final int ERR_CAN_NOT_OVERWRITE_COMPONENT_INUSE =
	  2840;

  /**
   * Warning message indicating that the an object property item was not found
   * or the target object is not found in the metadata.
   */
  public static final int ERR_UNSUPPORTED_OBJECT_PROPERTY_3 =
	  2880;
  
  /**
   * Warning message indicating that specified relationship might not exist in
   * the imported dependency graph.
   */
  public static final int ERR_RELATIONSHIP_MISSING =
	  2843;
  
  /**
   * Warning message indicating that specified collaboration is not fully bound
   * in the imported dependency graph.
   */
  public static final int ERR_COLLAB_NOT_FULLY_BOUND = 
	  149;

  /**
   * Warning message indicating that specified Class file is empty in the provided 
   * deployment archive
   */
  public static final int ERR_ZERO_LENGTH_DATA =
	  2845;
  
  /**
   * Warning message indicating that expected Class file is missing in the provided 
   * deployment archive
   */
  public static final int WARN_CLASS_FILE_MISSING_WHEN_DEPLOY =
	  2797;
  
  /**
   * Warning message indicating that there's an inconsistent LLBP map file related content in the provided 
   * deployment archive
   */
  public static final int ERR_INCONSISTENT_LLBP_CONTENT =
	  2846;
  
  /**
   * Warning message indicating that there's an inconsistent template design information in the provided 
   * deployment archive
   */
  public static final int ERR_INCONSISTENT_TEMPLATE =
	  2847;
  
  /**
   * Warning message indicating that there's an inconsistent collaboration design information in the provided 
   * deployment archive
   */
  public static final int ERR_INCONSISTENT_COLLABORATION =
	  2848;
  
  /**
   * Warning message indicating that there's inconsistent information betweeen collaboration design entry 
   * and correspondong collaboration template entry in the provided deployment archive
   */
  public static final int ERR_INCONSISTENT_COLLABORATION_AND_TEMPLATE =
	  2849;
  
  /**
   * Warning message indicating that there's inconsistent information in a zombie dependency
   * in the provided deployment archive
   */
  public static final int ERR_INCONSISTENT_ZOMBY_COLLABORATION =
	  2850;
  
  /**
   * Warning message indicating that database access failure for collaboration object
   * csutom properties in the provided deployment archive
   */
  public static final int ERR_FAILED_TO_UPDATE_COLLABORATIONOBJECT =
	  2851;
  
  /**
   * Informational message indicating that specified subscription in the imported dependency graph
   * has been updated.
   */
  public static final int SUCCESS_UPDATED_SCENARIO_SUBSCRIPTION =
	  2852;
  
  /**
   * Warning message indicating that a scenario subscription could not be
   * updated.
   */
  public static final int ERR_FAILED_TO_UPDATE_SCENARIO_SUBSCRIPTION =
	  2863;
  
  /**
   * Warning message indicating that the publisher for a scenario subscription
   * update was not found.
   */
  public static final int ERR_PUBLISHER_NOT_FOUND_FOR_UPDATE_SCENARIO_SUBSCRIPTION =
	  2855;

  /**
   * Warning message indicating that specified Publisher has not been configured to accept scenario subscription
   * in the imported dependency graph
   */
  public static final int ERR_PUBLISHER_NOT_FOUND_TO_ADD_SCENARIO_SUBSCRIPTION =
	  2856;
  
  /**
   * Warning message indicating that a subscription item for a scenario update
   * could not be created.
   */
  public static final int ERR_CREATING_SUBSCRIPTIONITEM_FOR_SCENARIO_UPDATE =
	  2864;

  /**
   * Informational message indicating that a scenario subscription was removed.
   */
  public static final int SUCCESS_REMOVED_SCENARIO_SUBSCRIPTION =
	  2857;
  
  /**
   * Warning message indicating that specified Publisher has not been configured 
   * to accept scenario subscription request
   * in the imported dependency graph
   */
  public static final int ERR_PUBLISHER_UNABLE_TO_SUBSCRIBE =
	  2858;
	 
  /**
   * Warning message indicating that aprobably new subscription is
   * created by default in the imported dependency graph
   */
  public static final int SUCCESS_CREATED_NEW_SCENARIO_SUBSCRIPTION =
	  2859;
  
  /**
   * Warning message indicating that there's inconsistent user property information in 
   * the provided collaboration design obejct
   */
  public static final int ERR_INCONSISTENT_USER_PROPERTIES_IN_COLLAB =
	  2860;

  /**
   * Warning message indicating that there's inconsistent user property information in 
   * the provided collaboration template design obejct
   */
  public static final int ERR_INCONSISTENT_USER_PROPERTIES_IN_TEMPLATE =
	  2861;
  
  /**
   * Informational message indicating that the design archive was imported and
   * deployed.
   */
  public static final int INFO_DEPLOYMENT_COMPLETE = 
	  2862;
  
  /**
   *  ERR_CONN_LOADFAILURE - problem in loading the Connectors.xml, Connectors.xml.bak files
   */
  public static final int ERR_CONN_LOADFAILURE = 2870;
  
  /**
   *  ERR_INTERNAL_ERROR - internal server error
   */
  public static final int ERR_INTERNAL_ERROR = 2871;
  
  /**
   *  ERR_MAP_SRC_BO - bo not available for map. The source has the RELCOPY or RELMOVE event
   */
  public static final int ERR_MAP_SRC_BO = 2872;
  
  /**
   *  ERR_BO_EVENTS_EXIST_DESIGN - BO with event subcribed MAP does not exist in the design package
   */
  public static final int ERR_BO_EVENTS_EXIST_DESIGN = 2873;
  
  /**
   * Informational message indicating that there is no BO with event subcribed MAP in the product
   */
  public static final int ERR_BO_EVENTS_EXIST_PROD = 2874;
  
  /**
   * Informational message indicating that there is an error in the design package producing module
   */
  public static final int ERR_EXPORT_FAILED = 2508;
  
  /**
   * Shares the 25xx export range with ERR_EXPORT_FAILED (2508) and ERR_UNABLE_TO_CREATE_TEMP_FILE
   * (2507); every code here must stay unique, or reports using them cannot be told apart.
   */
  public static final int ERR_EXPORT_FAILED_1 = 
	  2506;  
  /**
   * Error code corresponding to a temporary file that could not be created
   * during export.
   */
  public static final int ERR_UNABLE_TO_CREATE_TEMP_FILE =
	  2507;

  /**
   * Informational message indicating that the provided deployment archive doesn't have mmatching
   * class file information
   */
  public static final int WARN_CLASS_FILE_MISSING_WHEN_EXPORT =
	  2510;
  
  /**
   * Warning message indicating that database access failure in query DBConnection type objects
   * in the metadata repository
   */
  public static final int ERR_UNABLE_TO_UPDATE =
	  2770;

  /**
   * Error code corresponding to a malformed definition.
   */
  public static final int ERR_MALFORMED_DEFINITION =
	  2752;

  /**
   * Error code corresponding to a missing element in a definition.
   */
  public static final int ERR_MISSING_DEPENDENT =
	  2760;

  /**
   * Error code corresponding to a missing element in a definition.
   */
  public static final int ERR_MISSING_PREREQUISITE =
	  2794;

  /**
   * Error code corresponding to ComponentBusy exception.
   */
  public static final int ERR_COMPONENT_ACTIVE =
	  2783;

  /**
   * Error code corresponding to a duplicate component.
   */
  public static final int ERR_DUPLICATE =
	  2107;

  /**
   * Compile failures use 3002, apart from the 5001 and 5002 compile warning and error codes below.
   */
  public static final int ERR_COMPILE_FAILED =
	  3002;
	
  /**
   * Near ERR_MISSING_DEPENDENT (2760) and ERR_INCOMPLETE_REPOSITORY (2816), but a distinct code.
   */
  public static final int ERR_COMPONENT_MISSING =
	  2818;
	
  /**
   * Informational, despite sitting among error codes.
   */
  public static final int MSG_FOUND_REPOSITORY_COMPONENT = 
	  2824;
  
  /**
   * Sits next to ERR_RELATIONSHIP_MISSING (2843) but is a separate code.
   */
  public static final int ERR_RELATIONSHIP_NOT_IN_INPUT_PACKAGE =
	  2842;

  /**
   * Different from ERR_COMPONENT_ACTIVE (2783); both report active components but with different
   * codes.
   */
  public static final int ERR_ACTIVE_IN_SERVER =
	  2881;
  
  /**
   * Lies outside every other range in this interface.
   */
  public static final int ERR_SECURITY_VIOLATION = 81019;
  
  /**
   * Error code corresponding to a failure that occurs during marshalling of
   * the response returned by the server.
   */
  public static final int ERR_UNKNOWN_FAILURE = 200;

  /**
   * Error code corresponding to a failure that occurs during marshalling of
   * the message request on the client side.
   */
  public static final int ERR_UNKNOWN_MESSAGE_FAILURE = 201;

  /**
   * Error code corresponding to a failure that occurs during marshalling of
   * the message reply on the client side.
   */
  public static final int ERR_UNKNOWN_TRANSPORT_FAILURE = 202;

  /**
   * Error code corresponding to a failure that occurs while processing the
   * metadata service request on the server side.
   */
  public static final int ERR_SERVER = ERR_SERVER_FAILURE;

  /**
   * Error code corresponding to a failure that occurs during marshalling of
   * the message request during CORBA transmission.
   */
  public static final int ERR_CORBA = 204;

  /**
   * Error code for problems during sendSOAPMessage
   */
  public static final int ERR_MESSAGE_REQUEST_FAILED = 205;

  /**
   * Error code for failures to connect to the database.
   */
  public static final int ERR_DATABASE_CONN_FAILED = 206;

  /**
   * Error code for a malformed package.
   */
  public static final int ERR_MALFORMED_PACKAGE = 207;

  /**
   * Error code for a simultaneous compilation/deployment request
   */
  public static final int ERR_MULTI_COMPILE_DEPLOY =
	  61001;

  /**
   * Error code for a compilation warning
   */
  public static final int ERR_COMPILE_WARNING =
	  5001;

  /**
   * Error code for a compilation error
   */
  public static final int ERR_COMPILE_ERROR =
	  5002;

  /**
   * Error code for a compilation already in progress
   */
  public static final int ERR_MULTI_COMPILE =
	  5003;

  /**
   * Error code for a deployment already in progress
   */
  public static final int ERR_MULTI_DEPLOY =
	  5004;

  /**
   * Error code for a service ID that was not found
   */
  public static final int ERR_SERVICE_ID_NOT_FOUND =
	  5006;

  /**
   * Error code for a failed deployment
   */
  public static final int ERR_DEPLOY_FAILED =
     5007;

  /**
   * Error code for service progress information that was not found
   */
  public static final int ERR_SERVICE_PROGRESS_NOTFOUND = 
	  5051;

  /**
   * Informational message indicating that service requested deploy succeeded
   */
  public static final int MSG_DEPLOY_SUCCESS =
		  5060;

  /**
   * Informational message indicating that service requested compile succeeded
   */
  public static final int MSG_COMPILE_SUCCESS=  
		  5061;
  
  /**
   * In the 50xx service range next to MSG_DEPLOY_SUCCESS and MSG_COMPILE_SUCCESS; the next free
   * code is 5063.
   */
  public static final int MSG_DEPLOY_SKIPPED_FOR_NO_OVERWRITE = 
	  5062; 
}
