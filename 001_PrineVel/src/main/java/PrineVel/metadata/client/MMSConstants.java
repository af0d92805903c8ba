package PrineVel.metadata.client;

/**
 * Metadata deployment and retrieval constants.
 */
public interface MMSConstants {
    /**
     * String values of deployment modes, operations, option flags and progress step names that are
     * exchanged with the metadata server.
     */
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

    // deplyment modes
    /**
    *  
    * Metadata Deployment mode: production.
    * Tell the metadata deployment server whether to deploy to the system  
    * as production process artifacts.  
    */
   public static final String MODE_PRODUCTION = "production";
   
   /**
    * Metadata deployment mode: design.
    * Tell the metadata deployment server whether to deploy to the system  
    * as design objects.
    */
   public static final String MODE_DESIGN = "design";
   
   /**
    *  Metadata deployment/export operation: CREATE.  
    *  Deploy/export artifacts and overwrite existing ones if any. 
    */
   public static final String OP_CREATE = "create";
   
   /**
    * Metadata deployment/export operation: VALIDATE 
    * validate deployment and existing conflict artifacts before deploy artifacts. 
    */
   public static final String OP_VALIDATE = "validate";
   
   /**
    * Optional flag for overwriting resources with same names during deployment.
    */
   public static final String OPT_OVERWRITE = "overwrite";

   /**
    * Optional flag for ignoring resources with same names during deployment.
    */
   public static final String OPT_IGNORE = "ignore";

   /**
    * Optional flag for forcing overwriting resources with same names during deployment.
    */
   public static final String OPT_FORCE = "force";
   
   /**
    * Optional flag for ignoring warnings during project compilation.
    */
   public static final String OPT_IGNORE_COMPILE_WARNINGS = "ignore_compile_warnings";
   
   /**
    * Optional flag specifying a 'containing' package to compile.
    */
   public static final String OPT_COMPILE_PACKAGE = "compile_package";
   
   /**
    * Optional flag: this will compile all objects (Service artifacts, collaborations and
    * business object maps if they exist), ignoring all object instances passed in.  The first object
    * in the object list will be used to determine the package to be compiled
    */
   public static final String OPT_COMPILE_ALL = "compile_all";
   
   /**
    * Optional flag: this will compile all collaborations in a package, ignoring all 
    * object instances passed in.  The first object
    * in the object list will be used to determine the package to be compiled.
    * Collaborations in other packages will be not be compiled unless referenced by
    * compiled artifacts.
    */
   public static final String OPT_COMPILE_ALL_COLLABS = "compile_collabs";
  
   /**
    * Optional flag: this will compile all business object maps in a package, ignoring all 
    * object instances passed in.  The first object
    * in the object list will be used to determine the package to be compiled.
    * Maps in other packages will be not be compiled unless referenced by
    * compiled artifacts.
    */
   public static final String OPT_COMPILE_ALL_MAPS = "compile_maps";
   
   /**
    * Optional flag: deep copy.  all referring objects will be 
    * included when the specified object is exported.
    */
   public static final String OPT_DEEP_COPY = "deep";
   
   /**
    * Optional flag to prevent the deployment of Mercator maps.
    */
   public static final String OPT_IGNORE_MERCATOR_MAPS = "ignore_mercator_maps";
   
   /**
    * Optional flag for validating the deployment.
    */
   public static final String OPT_VALIDATE_DEPLOYMENT = "OPT_VALIDATE_DEPLOYMENT";
   
   /**
    * Optional flag for exporting objects with repository encoding.
    */
   public static final String OPT_REPOS_IN_ENCODING = "OPT_REPOS_IN_ENCODING";
   
   /**
    * Optional argument to disable the WIDS hotdeploy validaiton capability.
    */
   public static final String OPT_SKIP_HOTDEPLOY_VALIDATION = "skip_hd_validation";
   
   /**
    * Optional argument that instructs MMS to always update business objects.
    */
   public static final String OPT_FORCE_BO_UPDATE = "force_bo_update";

   // runtime schema creation optional args
   
   /**
    * Optional arg: specify objects for which corresponding runtime schemas should not be created.
    */
   public static final String OPT_DO_NOT_CREATE_RUNTIME_SCHEMA = "OPT_DO_NOT_CREATE_RUNTIME_SCHEMA";

   /**
    * Deploy all custom schemas, do not create assoicated runtime schema (i.e. overides
    * the default setting, which is to create th runtime schema).
    */
   public static final String OPT_DO_NOT_CREATE_RUNTIME_SCHEMA_FOR_ALL = "*";
   
   /**
    * Deploy progress: Initial deployment processing. 
    */
   public static final String PRGS_INITIALIZE = "Initialize";
   
   /**
    * Deploy progress: Initial deployment processing. 
    */
   public static final String PRGS_INITIALIZE_DESCP = "Initializing.......";
   
   /**
    * Deploy progress: Metadata deployment table of contents processing. 
    */
   public static final String PRGS_PROCESS_CONTENTS_TABLE = "Process Table of Contents";
   
   /**
    * Deploy progress: Metadata deployment table of contents processing. 
    */
   public static final String PRGS_PROCESS_CONTENTS_TABLE_DESCP = "Process Table of contents including referential integrity analysis.";
   
   /**
    * Deploy progress: Metadata deployment validation. 
    */
   public static final String PRGS_VALIDATE_DEPLOYMENT = "ValidateDeployment";
   
   /**
    * Deploy progress: Metadata deployment validation. 
    */
   public static final String PRGS_VALIDATE_DEPLOYMENT_DESCP = "Validate the deployment if required";
   
   /**
    * Deploy progress: checking duplicates artifacts. 
    */
   public static final String PRGS_CHECK_DUPLICATES = "CheckDuplicates";
   
   /**
    * Deploy progress: chekcing duplicates artifacts. 
    */
   public static final String PRGS_CHECK_DUPLICATES_DESCP = "Check active or in use or unexpected duplicates";
   
   /**
    * Metadata deployment progress: ValidateCompilableComponents. 
    */
   public static final String PRGS_VALIDATE_COMPILABLE_COMPONENTS = "ValidateCompilableComponents";
   
   /**
    * Metadata deployment progress: ValidateCompilableComponents. 
    */
   public static final String PRGS_VALIDATE_COMPILABLE_COMPONENTS_DESCP = "Ensure necessary .java files are sent to server";
   
   /**
    * Metadata deployment progress: ValidateSchemaInfo. 
    */
   public static final String PRGS_VALIDATE_SCHEMA_INFO = "ValidateSchemaInfo";
   
   /**
    * Metadata deployment progress: ValidateSchemaInfo. 
    */
   public static final String PRGS_VALIDATE_SCHEMA_INFO_DESCP = "Ensure that schema information is valid";
   
   /**
    * Metadata deployment progress: ValidateCollaborationPortsFullyBound. 
    */
   public static final String PRGS_VALIDATE_COLLAB_PORTS_FULLY_BOUND = "ValidateCollaborationPortsFullyBound";
   
   /**
    * Metadata deployment progress: ValidateCollaborationPortsFullyBound. 
    */
   public static final String PRGS_VALIDATE_COLLAB_PORTS_FULLY_BOUND_DESCP = "ensure collaboration ports are fully bound";
   
   /**
    * Metadata deployment progress: CommitOperation. 
    */
   public static final String PRGS_COMMIT_OPERATION = "CommitOperation";
   
   /**
    * Metadata deployment progress: CommitOperation. 
    */
   public static final String PRGS_COMMIT_OPERATION_DESCP = "Commit database operations";
   
   /**
    * Metadata deployment progress: UpdateRuntime. 
    */
   public static final String PRGS_UPDATE_RUNTIME = "UpdateRuntime";
   
   /**
    * Metadata deployment progress: UpdateRuntime. 
    */
   public static final String PRGS_UPDATE_RUNTIME_DESCP = "Update server-side runtime enviroment";
   
   /**
    * Metadata deployment progress: ReleaseResources. 
    */
   public static final String PRGS_RELEASE_RESOURCE = "ReleaseResources";
   
   /**
    * Metadata deployment progress: ReleaseResources. 
    */
   public static final String PRGS_RELEASE_RESOURCE_DESCP = "Release the resources used during deployment";
   
   /**
    * Metadata deployment progress: ReleaseDeployRight. 
    */
   public static final String PRGS_RELEASE_DEPLOY_RIGHT = "ReleaseDeployRight";
   
   /**
    * Metadata deployment progress: ReleaseDeployRight. 
    */
   public static final String PRGS_RELEASE_DEPLOY_RIGHT_DESCP = "Release deployment right";
   
   /**
    * Metadata deployment progress: Success. 
    */
   public static final String PRGS_DEPLOY_SUCCESS = "DeploySuccess";
   
   /**
    * Metadata deployment progress: Artifcat not deployed due to 
    * no overwrite.  
    */
   public static final String PRGS_DEPLOY_SKIP_FOR_NO_OVERWRITE = "DeploySkipForNoOverwrite";
   
   /**
    * Metadata compile progress: Parsing request. 
    */
   public static final String PRGS_PARSE_REQUEST = "ParseRequest";
   
   /**
    * Metadata compile progress: Parsing request.
    */
   public static final String PRGS_PARSE_REQUEST_DESCP = "Parse compilation request";
   
   /**
    * Metadata compile progress: Getting all business object maps
    * so that they can be compiled. 
    */
   public static final String PRGS_GET_ALL_MAPS = "GetAllMaps";
   
   /**
    * Metadata compile progress: Getting all business object maps
    * so that they can be compiled.
    */
   public static final String PRGS_GET_ALL_MAPS_DESCP = "Get all maps from repository";
   
   /**
    * Metadata compile progress: Getting all collaborations templates
    * so that they can be compiled. 
    */
   public static final String PRGS_GET_ALL_COLLABS = "GetAllCollabs";
   
   /**
    * Metadata compile progress: Getting all collaboration templates
    * so that they can be compiled.
    */
   public static final String PRGS_GET_ALL_COLLABS_DESCP = "Get all collaboration templates from repository";
   
   /**
    * Metadata compile progress: Processing the compilation result. 
    */
   public static final String PRGS_PROCESS_RESULT = "ProcessResult";
   
   /**
    * Metadata compile progress: Processing the compilation result.
    */
   public static final String PRGS_PROCESS_RESULT_DESCP = "Process compliation results";
   
   /**
    * Metadata compile progress: Release compile right. 
    */
   public static final String PRGS_RELEASE_COMPILE_RIGHT = "ReleaseCompileRight";
   
   /**
    * Metadata compile progress: Release compile right.
    */
   public static final String PRGS_RELEASE_COMPILE_RIGHT_DESCP = "Release compilation right";
   
   /**
    * Metadata compile progress: compile succeed. 
    */
   public static final String PRGS_COMPILE_SUCCESS = "CompileSuccess";
   
}
