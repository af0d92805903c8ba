package Server.RepositoryServices;
import PrineVel.CxEncryptJavaInterface;
import PrineVel.CxVector;
import PrineVel.Exceptions.EncryptionException;
import PrineVel.metadata.client.ProcessingInstructions;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposAttrEnum;
import PrideTia.IReposAttribute;
import PrideTia.IReposBusObjReference;
import PrideTia.IReposBusObjSpecVerb;
import PrideTia.IReposPropEnum;
import PrideTia.IReposProperty;
import PrideTia.IReposScenario;
import PrideTia.IReposSession;
import PrideTia.IReposVerbEnum;
import PrideTia.IResource;
import PrideTia.MapsAssociated;

import Utilities.UIConsole.Console;
import Utilities.UIConsole.GenericUIConsole;
import Utilities.UIConsole.UIExitException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.omg.CORBA.SystemException;
import PrineVel.CxStringBuffer;
import PrideTia.ICwServerException;
import PrideTia.IReposBusObjRefEnum;
import PrideTia.IReposBusObjSpec;
import PrideTia.IReposBusObjSpecAttr;
import PrideTia.IReposBusObjSpecAttrEnum;
import PrideTia.IReposCollaboration;
import PrideTia.IReposCollaborationTemplate;
import PrideTia.IReposConnector;
import PrideTia.IReposScenarioEnum;
import PrideTia.IReposStringEnum;
import PrineVel.Scheduling.ScheduleEvent;
import PrideTia.BenchConfig;
import PrideTia.CollabId;
import PrideTia.IReposBenchmark;
import PrideTia.IReposBusObjSpecEnum;
import PrideTia.IReposCollTemplateEnum;
import PrideTia.IReposCollabEnum;
import PrideTia.IReposConnectorEnum;
import PrideTia.IReposProject;
import PrideTia.IReposRelationshipDefinitionGlobalDefaults;
import PrideTia.ITimerEvent;
import PrideTia.NativeMapId;
import PrideTia.NativeMapInstanceAttributes;
import PrideTia.NativeMapWithState;
import PrideTia.RelationshipDefinitionInstanceAttributes;
import PrideTia.ScheduleEntryDef;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import PrineVel.CxVersion;
import PrideTia.IReposNativeMapDefinition;
import PrideTia.NativeMapDLMInfo;
import PrideTia.NativeMapDLMParmInfo;
import PrideTia.RelationshipDefinitionId;
import PrideTia.RelationshipRoleInstanceAttributes;
import PrideTia.RoleBOAttr;
import PrideTia.IReposConnMapping;
import PrideTia.ProjElementId;
import java.util.NoSuchElementException;
import java.util.zip.CRC32;
import PrideTia.IReposResource;
import PrideTia.IResourcePoolAllocation;
import java.util.ArrayList;
import PrineVel.TimerServices.Recurrence;
import PrideTia.ColumnSpecification;
import java.text.ParseException;
import PrineVel.CxConfig;
import PrineVel.CxConfigException;
import PrineVel.common.ExtendedObject;
import PrideTia.BusinessObjectDefinitionId;
import PrideTia.IReposRelationshipDefinition;
import PrideTia.RelationshipRoleStorageSpecification;
import PrideTia.RoleType;
import PrideTia.StoredProcedureSpecification;
import PrideTia.TableSpecification;
import PrideTia.DataSourceDef;
import PrideTia.LoginInfo;
import PrideTia.VersionRelatedInformation;
import PrideTia.IReposNativeMapDLMInfo;
import PrideTia.DlmId;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import PrideTia.BMBOProperty;
import PrideTia.BMComponent;
import PrideTia.BenchProperty;
import java.util.Vector;
import PrideTia.IStringEnumeration;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * Console tool used to upgrade a repository.
 * Writes repository definitions as text sections. Each opens with a bracketed header, holds "Key =
 * value" lines and closes with [End]. Nested sections are indented with tabs.
 * Reads repository definitions as line-based text blocks that end with "[End]". In converting mode
 * each field is echoed to conversionOutStream and the repository is left untouched. Otherwise
 * fields are applied to repository objects through the IDL stubs. Every fatal error calls undo()
 * before exitSystem so that objects already saved are removed again.
 */
public class UpgradeTool
{

	/**
	* public static final string that represents the COPYRIGHT for this file
	*/
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n" + 
                                           "5724-C10, 5724-E30, 5724-I78\n" + 
                                           "(C) Copyright Sample Vendor 1997, 2004. All Rights Reserved.\n" + 
                                           "US Government Users Restricted Rights - Use, duplication or disclosure\n" + 
                                           "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";

    /**
     * Starts at 1 and is advanced after each line read, so it stays one past the last line read.
     * Error messages therefore print currentLineNumber - 1.
     */
    private int currentLineNumber = 1;
    /**
     * Holds the repository objects added in this run; the compile methods take templates and
     * native maps from here in preference to fetching them.
     */
    private CxVector objectsAdded = new CxVector();
    private CxVector businessObjectsAdded=new CxVector();
	/**
	 * Holds specs whose save failed with server error 2152. They are kept here, in the order read,
	 * so they can be saved later instead of aborting the load.
	 */
	private CxVector busobjsSavedToAddAtTheEnd = new CxVector();
    
    private IReposSession		session;	//Used to communicate with the repository
    private String inFileVersion=null;


    /**
     * Key for decrypting type 8 attribute values. While null, those values are kept exactly as
     * read.
     */
    private String inFileRepositoryID = null;
    private Random rand;
    /**
     * This is set on each readFromInput call, and undo() reads it; while converting, nothing is
     * written to the repository, so undo() has nothing to roll back.
     */
    private boolean converting=false;
    /**
     * This is static, so one setting applies to every UpgradeTool in the process; when true,
     * Mercator map sections are skipped with a warning instead of aborting the load.
     */
    private static boolean skipMercatorMaps = false;
    private static boolean genDefaultVals = false;
    private static final String MY_VERSION_NUMBER  = "4.2.0";
    private static final String CONVERT_VERSION_NUM1  = "1.0.0";
    private static final String CONVERT_VERSION_NUM2  = "1.0.1";
    private static final String MY_NAME            = "ReposCopy";
	
	/** if converting, this is the property file to create */
	private PrintWriter conversionOutStream;	
    private String characterEncoding;
    /**
     * The field is named like the class it holds, and Java resolves a bare name to a variable
     * before a type, so every GenericUIConsole.printMessage or exitSystem call in this file goes
     * through this one shared instance.
     */
    private static Console GenericUIConsole = new GenericUIConsole();

  /**
   * These mode flags are static, so they are shared by all instances. Answering "c" at a prompt
   * clears INTERACT for the rest of the run.
   */
  private static boolean REPLACE = false;

	/**
	 * Indicates whether we are told to ignore existing objects.
	 */
    private static boolean IGNORE = false;

	/**
	 * Indicates whether we are told to interact with the user regarding
	 * each existing object when replace is true.
	 */
    private static boolean INTERACT = false;
	/**
	 * Holds each existing spec fetched just before it was deleted with its references in replace
	 * mode.
	 */
	private CxVector objectsDeleted = new CxVector();

    /**
     * This is the platform's separator, so the .convert output uses the line endings of the
     * machine running the tool.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Record-separator control character that stands in for line separators inside descriptions,
     * keeping each value on a single output line.
     */
    private static final String LINE_SEP_PLACEHOLDER = "\u001E";

    // trace level
    private final int traceLevel = 0;

    // constants for mercator integration
    private static final String NULL_STRING = "";
    private static final String MERCATOR_BASE_MAP_NAME = "CxBaseMapInfo";

    // Names of the relationships whose runtime schema is not created;
    // the value "*" means no schema is created for any relationship.
    private static CxVector relationshipsNotToCreateSchemaFor = new CxVector();

    //busObjProcessed maintains the CxVector of processed busObjName
    private CxVector busObjProcessed = new CxVector();

    // If true, relationships are saved even when some of their participants
    // are missing, and the user gets a warning.
    private static boolean ignoreMissingObjects = false;
    /**
     * Reused across calls to the blob-writing printNativeMap.
     */
    private StringBuffer nativeMapHolder = new StringBuffer();
    private StringBuffer projectHolder = new StringBuffer();
  /**
   * This flag is static, so deep mode applies to every instance.
   */
  private static boolean m_deep = false;

    /**
     * Static, so it applies to every instance. It selects compressed or plain XML for native map
     * blobs.
     */
    private static boolean m_compress = true;

	// Constants
    private final String NATIVEMAP="NativeMap";
    private final String UNKNOWN="Unknown";
    private final String INBOUNDTOSERVER="InBoundToServer";
    private final String RETURNTOACCESSCALLER="ReturnToAccessCaller";
    /**
     * Static value passed to every password encryption.
     */
    private static String repositoryID = null;
    private static final String ACTIVE_STATE	= "Active";
    private static final String IN_ACTIVE_STATE = "InActive";
    private static final String APPLICATION_PASSWORD="ApplicationPassword";
    private HashSet m_poolNames = new HashSet();

    /**
     * Date pattern for files older than 4.2.0; hh is the 12-hour field.
     */
    private SimpleDateFormat m_dateFormat_old_version = new SimpleDateFormat("EEE MMM d hh:mm:ss z yyyy");
    
    /**
     * Date format for files at version 4.2.0 and later.
     */
    private DateFormat m_dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, Locale.US);

	//native method that reads a password
	public static native String readPassword();

	/**
	 * These option fields are static, so every construction resets them here; otherwise a second
	 * UpgradeTool in the same JVM would inherit the previous run's options and relationship list.
	 */
	private static void initializeDefaultValues () {
		skipMercatorMaps = false;
		genDefaultVals = false;
		REPLACE = false;
		IGNORE = false;
		INTERACT = false;
		relationshipsNotToCreateSchemaFor = new CxVector();
		ignoreMissingObjects = false;
		m_deep = false;
		m_compress = true;
		repositoryID=null;
	}


    /**
     * Uses a fresh GenericUIConsole for all messages and exits.
     */
    public UpgradeTool(IReposSession ses, ProcessingInstructions pi){
        this(ses , pi, new GenericUIConsole());
    }

    protected UpgradeTool(IReposSession ses, ProcessingInstructions pi, Console gui){
	// Defaults must be reset before the instructions are applied, or the reset would overwrite the
	// options just read.
	initializeDefaultValues();
        session = ses;
        // The console field is static, so the most recently constructed tool's console is used by
        // every instance.
        GenericUIConsole = gui;
        processCmdLineInstructions(pi);
    }

    private void processCmdLineInstructions(ProcessingInstructions pi){

        try {
            // Entries are appended to the static list, which initializeDefaultValues has just
            // replaced, so they do not pile up across instances.
            java.util.List relsToPopulate = pi.doNotCreateRelationshipSchema();
            relationshipsNotToCreateSchemaFor.addAll(relsToPopulate);
        }catch (IllegalArgumentException ex){
            // A malformed -r option is reported as a usage message rather than the original
            // exception text.
            throw new IllegalArgumentException("Usage option -r: [-rrelationshipName1[:relationshipName2]]");
        }
        skipMercatorMaps = pi.shouldIgnoreMercatorMaps();
        UpgradeTool.IGNORE = pi.shouldIgnoreDuplicateComponents();

        String encoding = pi.getReposInEncoding();
        // With no encoding given, the platform default reported by a reader on System.in is used.
        if (encoding == null){
            InputStreamReader reader = new InputStreamReader(System.in);
            encoding = reader.getEncoding();
        }
        characterEncoding = encoding;

        // This is set to true whatever the processing instructions say.
        ignoreMissingObjects = true;
    }

	/**
	 *  Checks if a string is null or blank
	 */
	private boolean isNull(String str) {
		// Whitespace-only strings count as null, so optional fields holding only blanks are left
		// out of the output.
		if (str == null || str.trim().equals("")) {
			return true;
		}
		return false;
	}    

    /**
     * Generates a default error message and exits the system.
     */
    private void genSyntaxError(BufferedReader br) throws UIExitException {
        genSyntaxError(br,"syntax error encountered");
    }

    /**
     * Generates an error message customized with respect to error
     * msg and exits system
     */
    private void genSyntaxError(BufferedReader br, String msg)
                                           throws UIExitException {
        try {
            String errorMsg = LINE_SEPARATOR + "Line " +
                              (currentLineNumber-1) +
                              ": " + msg + LINE_SEPARATOR;
            GenericUIConsole.printMessage(
            	1,
            	errorMsg);
            try {
              br.close();
            } catch (IOException e) {
              GenericUIConsole.printMessage(
              	1,
              	e);
            }


			// When converting, no undo is done and the session is not closed; the tool still
			// exits.
			if(!converting)
			{
	  	            // Undo runs while the session is still open, before Iclose.
	  	            undo();//undo
  	    	        session.Iclose();
			}
	
  	    	    // Exit code -100 marks a syntax error and -101 an ORB failure; a failure to close
  	    	    // the reader is only printed and does not stop the exit.
  	    	    GenericUIConsole.exitSystem(-100,errorMsg);

           } catch (SystemException e) {
            GenericUIConsole.printMessage(
            	2,
            	"ORB exception: " + e.toString());
            GenericUIConsole.exitSystem(-101, "ORB exception: " + e.toString());
        }
    }

    private void printProperty(IReposProperty reposProperty, PrintWriter pw) throws UIExitException {
        // Print properties
        String encryptedString=null;
		String attrDescription=null;

		try {
	        pw.print(LINE_SEPARATOR);
	        pw.print("\t[Property]" + LINE_SEPARATOR);
	        pw.print("\tName = " + reposProperty.Iname() + LINE_SEPARATOR);

	        IReposAttrEnum attrEnum = reposProperty.IgetAllAttributes(true);
	        while(attrEnum.IhasMoreElements()) {
			int attributeType=0;
	            IReposAttribute reposAtt = attrEnum.InextElement();
			attributeType=reposAtt.IattrType();

			// attribute type 8 holds an encrypted value
			if(attributeType == 8)
			{
				encryptedString=reposAtt.Ivalue();
				if(encryptedString != "" )
				{
					try
					{
		    				// The value is encrypted with the repository ID before it is written.
		    				// If encryption throws, only a message is printed and the value read
		    				// from the server is written unchanged.
		    				encryptedString=new CxEncryptJavaInterface().encrypt(encryptedString,repositoryID);
					} catch (NullPointerException npex){
                                                GenericUIConsole.printMessage(2,LINE_SEPARATOR + "Line " + (currentLineNumber-1) + ": "+" Unable to encrypt Connector Properties (Application Passwords). Encrypted Connector Properties are wrong in the server. Please reenter all Connector encrypted properties through CSM before running UpgradeTool out command. The current reposcopy output file may contain wrong encrypted Connector properties.");
		    		} catch (EncryptionException ee) {
		                		GenericUIConsole.printMessage(2,LINE_SEPARATOR + "Line " + (currentLineNumber-1) + ": "+" Unable to encrypt Connector Properties (Application Passwords) using Repository ID: "+ee.errorMessage);
		    		}
				}
			}
			else
			{
			encryptedString=reposAtt.Ivalue();
			}
		// A null attribute value is written as an empty AttrValue.
		if (	encryptedString == null)
			{
			encryptedString=NULL_STRING;
		}

	       pw.print("\tAttrName = " + reposAtt.Iname() +LINE_SEPARATOR);

			// AttrType is written only when nonzero, so type 0 attributes have no AttrType line.
			if(attributeType !=0)
			{
		            pw.print("\tAttrType = " + attributeType +LINE_SEPARATOR);
	            }
			pw.print("\tAttrValue = " + encryptedString +LINE_SEPARATOR);

			attrDescription = reposAtt.Idescription();
			if ( attrDescription != null && attrDescription != "")
			{
			   // Line separators become the single-character placeholder so a multi-line
			   // description stays on one AttrDescription line.
			   attrDescription = replaceSubstring(attrDescription, LINE_SEPARATOR, LINE_SEP_PLACEHOLDER);
			}
	            pw.print("\tAttrDescription = " + attrDescription +LINE_SEPARATOR);
	        }
		pw.print("\t[End]" + LINE_SEPARATOR);
		pw.print(LINE_SEPARATOR);
		} catch(ICxServerError e) {
			GenericUIConsole.printMessage(
				2,
				LINE_SEPARATOR + "Line " + (currentLineNumber-1) + " Server error: " + e.IerrorMessage);
			// Server errors undo the work done so far and exit with -11.
			undo();
			GenericUIConsole.exitSystem(-11,LINE_SEPARATOR + "Line " + (currentLineNumber-1) + " Server error: " + e.IerrorMessage);
		}
    }

    private void printResource(IResource reposResource, PrintWriter pw) {
	int count = reposResource.allocArray.length;
     		pw.print("\t[Resource]" + LINE_SEPARATOR);
     		pw.print("\tName = " + reposResource.resourceName + LINE_SEPARATOR);
     		pw.print("\tValue = " + reposResource.resourceValue + LINE_SEPARATOR);
     		pw.print(LINE_SEPARATOR);
        
     	// One nested ResourcePoolAllocation block is written per allocation; an empty allocation
     	// array gives just the Resource header and End.
     	for (int i = 0; i < count; i++) {
     		pw.print("\t\t[ResourcePoolAllocation]" + LINE_SEPARATOR);
     		pw.print("\t\tResourceClassName = " + reposResource.allocArray[i].resourceClassName + LINE_SEPARATOR);
     		pw.print("\t\tTag = " + reposResource.allocArray[i].resourceTag + LINE_SEPARATOR);
     		pw.print("\t\tMinAlloc = " + reposResource.allocArray[i].minAllocValue + LINE_SEPARATOR);
     		pw.print("\t\tMaxAlloc = " + reposResource.allocArray[i].maxAllocValue + LINE_SEPARATOR);
     		pw.print("\t\t[End]" + LINE_SEPARATOR);
     		pw.print(LINE_SEPARATOR);
     	}
     	pw.print("\t[End]" + LINE_SEPARATOR);
     	pw.print(LINE_SEPARATOR);
    }

    private void printBusObjRefVerb(IReposBusObjSpecVerb reposVerb, PrintWriter pw) {
        // Print verb
        pw.print(LINE_SEPARATOR);
        pw.print("\t\t[Verb]" + LINE_SEPARATOR);   
        pw.print("\t\tName = " + reposVerb.Iname() + LINE_SEPARATOR);

        Boolean bval = new Boolean(reposVerb.IsubscribesEvents());
        pw.print("\t\tSubscribesEvents = " + bval.toString() +LINE_SEPARATOR);

		String scenName=reposVerb.IscenarioName();
		// ScenarioName is written only when the verb has a nonblank scenario name.
		if (!(isNull(scenName))) {
            pw.print("\t\tScenarioName = " + scenName +LINE_SEPARATOR);
		}

        pw.print("\t\t[End]" + LINE_SEPARATOR);        
    }

    private void printBusObjRef(IReposBusObjReference reposBusObjRef, PrintWriter pw) throws UIExitException {
       try {  
        pw.print("\t[BusinessObjectReference]" + LINE_SEPARATOR);

        pw.print("\tName = " + reposBusObjRef.IbusObjName() + LINE_SEPARATOR);
        
        String connectorName=reposBusObjRef.IconnectorName();
    	// ConnectorName, BindingRule and RemotePort are optional and written only when nonblank.
    	if (!(isNull(connectorName))) {
            pw.print("\tConnectorName = " + connectorName +LINE_SEPARATOR);
		}
        
        pw.print("\tBusObjType = " + reposBusObjRef.IbusObjType() + LINE_SEPARATOR);
        pw.print("\tIsRequired = " + reposBusObjRef.IisRequired() + LINE_SEPARATOR);
        pw.print("\tIsConfigured = " + reposBusObjRef.IisConfigured() + LINE_SEPARATOR);
        
        String bindingRule=reposBusObjRef.IbindingRule();
		if (!(isNull(bindingRule))) {
            pw.print("\tBindingRule = " + bindingRule +LINE_SEPARATOR);
		}
        
        String remotePort=reposBusObjRef.IremotePortName();
		if (!(isNull(remotePort))) {
            	    pw.print("\tRemotePort = " + remotePort +LINE_SEPARATOR);
		}  
        
        
        // Verbs are written before properties inside the BusinessObjectReference block.
        IReposVerbEnum verbEnum = reposBusObjRef.IgetAllVerbs();        
        while(verbEnum.IhasMoreElements()) {
            IReposBusObjSpecVerb reposVerb = verbEnum.InextElement();
            printBusObjRefVerb(reposVerb, pw);
        }   
        
      
       
       IReposPropEnum rpe = reposBusObjRef.IgetAllProperties();
       while (rpe.IhasMoreElements()) {
           pw.print(LINE_SEPARATOR);
           printProperty(rpe.InextElement(), pw);
       }
		pw.print("\t[End]" + LINE_SEPARATOR);  
		pw.print(LINE_SEPARATOR);      
       
       } catch (ICwServerNullException ex) {
			GenericUIConsole.printMessage(
				2,
				LINE_SEPARATOR + "Line " + (currentLineNumber-1) + " Server error: "+ex.toString());
			// Both server errors undo and exit with -12.
			undo();
			GenericUIConsole.exitSystem(-12, LINE_SEPARATOR + "Line " + (currentLineNumber-1) + " Server error: "+ex.toString());
	} catch(ICxServerError e) {
			GenericUIConsole.printMessage(
				2,
				LINE_SEPARATOR + "Line " + (currentLineNumber-1) + " Server error: "+e.IerrorMessage);
			undo();
			GenericUIConsole.exitSystem(-12,LINE_SEPARATOR + "Line " + (currentLineNumber-1) + " Server error: "+e.IerrorMessage);
		}
    }

    /*
     * Writes the map info for the LogicalPort to the out put stream
     */
    private void printMapsForBusObjRef(IReposBusObjReference reposBusObjRef, PrintWriter pw) throws UIExitException {
    try{
        MapsAssociated[] mapsArray=reposBusObjRef.IgetMaps();
	// One MapsAssociatedForPort block is written per associated map; an empty array writes
	// nothing.
	for (int i = 0; i < mapsArray.length; i++) {
                MapsAssociated nthMapsAssoc=mapsArray[i];
                pw.print("\t[MapsAssociatedForPort]" + LINE_SEPARATOR);
                pw.print("\tCollaborationName = " + nthMapsAssoc.OwnerName + LINE_SEPARATOR);
		    pw.print("\tPortName = " + nthMapsAssoc.AssociatedOwnerName + LINE_SEPARATOR);
		    pw.print("\tMapName = " + nthMapsAssoc.MapName + LINE_SEPARATOR);
		    String mapType=null;
		    // MapType 2 is written as NativeMap, any other value as Unknown.
		    if(nthMapsAssoc.MapType==2)
			mapType=this.NATIVEMAP;
		    else
			mapType=this.UNKNOWN;
		    pw.print("\tMapType = " + mapType + LINE_SEPARATOR);
		    String directionOfMap=null;
		    // DirectionOfMap 1 is written as InBoundToServer.
		    if(nthMapsAssoc.DirectionOfMap==1)
			directionOfMap=this.INBOUNDTOSERVER;
		    else if(nthMapsAssoc.MapType==2)
			directionOfMap=this.RETURNTOACCESSCALLER;
		    else
			directionOfMap=this.UNKNOWN;
		    pw.print("\tMapDirection = " + directionOfMap + LINE_SEPARATOR);

		    pw.print("\t[End]" + LINE_SEPARATOR);
            pw.print(LINE_SEPARATOR);
	}//end of mapsArray loop
        }catch(ICxServerError e) {
			GenericUIConsole.printMessage(
				2,
				LINE_SEPARATOR + "Line " + (currentLineNumber-1) + " Server error: "+e.IerrorMessage);

			// A server error undoes the work done so far and exits with -13.
			undo();

			GenericUIConsole.exitSystem(-13,LINE_SEPARATOR + "Line " + (currentLineNumber-1) + " Server error: "+e.IerrorMessage);
		}
    }


    /*
     * Prints the scenario info (including repository properties)   
     */
    private void printScenario(IReposScenario scenario, PrintWriter pw)   
         throws SystemException, UIExitException {
    	String errorMsg;
        IReposPropEnum reposPropEnum = null;
        try {
	        pw.print("\t[Scenario]" + LINE_SEPARATOR);
	        pw.print("\tName = " + scenario.Iname() + LINE_SEPARATOR);
	        pw.print("\tVersion = " + scenario.Iversion() + LINE_SEPARATOR);
	        String descriptionValue = scenario.Idescription(); 
			// A null description becomes empty and is then skipped by isNull, so Description
			// appears only when nonblank.
			if(descriptionValue == null )
			{
				descriptionValue=NULL_STRING;
			}
			else
			{
				// Line separators are replaced so the description stays on one output line.
				descriptionValue = replaceSubstring(descriptionValue, LINE_SEPARATOR, LINE_SEP_PLACEHOLDER);
			}
			if (!(isNull(descriptionValue))) {
	            pw.print("\tDescription = " + descriptionValue +LINE_SEPARATOR);
			}	        
	        String contentValue = scenario.Icontent(); 			
			// Content is written as returned by the server, with no placeholder substitution.
			if (!(isNull(contentValue))) {
	            pw.print("\tContent = " + contentValue +LINE_SEPARATOR);
			}
		    // Print properties
		    reposPropEnum = scenario.IgetAllProperties();
		    while (reposPropEnum.IhasMoreElements()) {
                    printProperty(reposPropEnum.InextElement(), pw);
		    }
	        pw.print("\t[End]" + LINE_SEPARATOR);
        } catch (ICwServerNullException ex) {
    		errorMsg = LINE_SEPARATOR + "Line " + (currentLineNumber-1) + " Server error: "+ex.IerrorMessage;
			GenericUIConsole.printMessage(
				2,
				errorMsg);
  
			// Both server errors undo and exit with -15.
			undo();

			GenericUIConsole.exitSystem(-15, errorMsg);
        } catch (ICxServerError ex) {
    		errorMsg = LINE_SEPARATOR + "Line " + (currentLineNumber-1) + " Server error: "+ex.IerrorMessage;
			GenericUIConsole.printMessage(
				2,
				errorMsg);

			undo();

			GenericUIConsole.exitSystem(-15, errorMsg);
        }
    }
        
    private void printConnector(IReposConnector conn, PrintWriter writer) throws UIExitException {
		try {
				writer.print("[Connector]"+LINE_SEPARATOR);
			writer.print("Name = "+conn.Iname() + LINE_SEPARATOR);
			writer.print("Version = "+conn.Iversion() + LINE_SEPARATOR );
			writer.print("ConfiguredStatus = "+conn.IConfiguredStatus() +LINE_SEPARATOR);
			writer.print("MaxTranLevelSupported = "+conn.ImaxTranLevelSupported() +LINE_SEPARATOR);
			IReposStringEnum theEnum = conn.IgetAllSupportedBusObjSpecs();
			boolean found = false;
			// The section header is written only before the first entry, and [End] only when at
			// least one entry exists. An empty enumeration produces no section at all.
			while( theEnum.IhasMoreElements() ){
				writer.print(LINE_SEPARATOR);	
				String name= theEnum.InextElement() ;
                if(found==false){
					writer.print("\t[SupportedBusObjSpecs]"+LINE_SEPARATOR);       	
	                found=true;
                }
                writer.print("\t"+"Name = "+name+ LINE_SEPARATOR);
                String    mappingStatus = null;
                mappingStatus= conn.IisMapped(name)?"true":"false";
				writer.print("\t"+"MappingRequired = "+ mappingStatus+ LINE_SEPARATOR); 			
		   }
		   if(found){
		   	   	writer.print("\t[End]"+LINE_SEPARATOR);
		   }
			writer.print(LINE_SEPARATOR);	   
		   IReposStringEnum theEnum2 = conn.IgetAllBusObjDeltaSupports();
	       boolean found2 = false;
	       while( theEnum2.IhasMoreElements() ){
				writer.print(LINE_SEPARATOR);		       	
		        String name= theEnum2.InextElement() ;
	           if(found2==false){
				writer.print("\t[DeltaSupport]"+LINE_SEPARATOR);				
			       found2 = true; 
		       }
		       writer.print("\t"+"Name = "+name+ LINE_SEPARATOR);
		        String    deltaSupport = null;
		        deltaSupport= conn.IisDeltaSupported(name) ?"true":"false";
			       writer.print("\t"+"DeltaSupport = "+  deltaSupport+ LINE_SEPARATOR); 			
		   }
		   if(found2){
				writer.print("\t[End]"+LINE_SEPARATOR);		
		   }
		   writer.print(LINE_SEPARATOR);
		   //Get the properties array
		   IReposPropEnum propertiesEnum = null;
		   try{
		   		// When a connector has no properties, the null exception is swallowed and
		   		// propertiesEnum stays null, so the loop below is skipped and the connector is
		   		// still written.
		   		propertiesEnum = conn.IgetAllProperties();
		   	}catch(ICwServerNullException snex2) {
		        // ignore this exception
		   	   } 
		   while(propertiesEnum != null && propertiesEnum.IhasMoreElements()){
			   printProperty(propertiesEnum.InextElement(), writer);
		   }
		   //get the resources
           IResource[] reposResources = null;
           try {
               // A failure to fetch resources only prints a message. The connector section is
               // still closed with [End], with no resources listed.
               reposResources = conn.IgetAllResources();
           } catch (ICwServerException exn) {
           		GenericUIConsole.printMessage(2, "Unable to retrieve resources for connector "+conn.Iname() +
           				" from the repository"  + exn.getMessage());

           }
           for(int i = 0; reposResources != null && i < reposResources.length; i++) {
               printResource(reposResources[i], writer);
           }
			writer.print("[End]"+LINE_SEPARATOR);
		} catch(ICxServerError rse) {
			// The reported line is one less than currentLineNumber. undo() runs before exitSystem,
			// so its work happens before the process ends with code -16.
			String error = LINE_SEPARATOR +  "Line "+ (currentLineNumber-1)+" Server error: "+ rse.IerrorMessage ;
	        GenericUIConsole.printMessage(2, error);
			undo();
			GenericUIConsole.exitSystem(-16, error);
		}
    }

    private void printBusObjSpecAttrs(IReposBusObjSpec bos, PrintWriter writer) throws UIExitException{
		try {
		   IReposBusObjSpecAttrEnum bAttrs = bos.IgetAllAttributes();
		   while(bAttrs.IhasMoreElements()){
				writer.print("\t[Attribute]"+LINE_SEPARATOR);
				IReposBusObjSpecAttr attr = bAttrs.InextElement();
				writer.print("\tName = "+ attr.Iname() +LINE_SEPARATOR );
				writer.print("\tType = "+  attr.IattrType() +LINE_SEPARATOR );
				// ContainedObjectVersion and Relationship apply only to non-simple attribute
				// types.
				if(!attr.IisSimpleType()){
				    writer.print("\tContainedObjectVersion = "+  attr.IbusObjRefVersion() +LINE_SEPARATOR);
				    writer.print("\tRelationship = "+  attr.IrelationshipType() +LINE_SEPARATOR );
				}
				String cardinality = attr.Icardinality();
				if( ! isNull(cardinality) ){
				    writer.print("\tCardinality = "+ cardinality +LINE_SEPARATOR);
				}
				writer.print("\tMaxLength = "+  attr.ImaxLength() +LINE_SEPARATOR );
				writer.print("\tIsKey = "+  attr.IisKey() +LINE_SEPARATOR );
				writer.print("\tIsForeignKey = "+  attr.IisForeignKey() +LINE_SEPARATOR);
				writer.print("\tIsRequired = "+  attr.IisRequired() +LINE_SEPARATOR );
				String appInfo = attr.IappSpecificInfo();
				if( ! isNull(appInfo) ){
				    writer.print("\tAppSpecificInfo = "+ appInfo +LINE_SEPARATOR );
				}
				String defVal = attr.IdefaultValue();					
				// A random default is made only when generation is on, the attribute has no
				// default, is not a key and is not ObjectEventId.
				if(genDefaultVals && isNull(defVal) && 
				!attr.IisKey() && !attr.Iname().equals("ObjectEventId"))
				{
	               int maxLen = attr.ImaxLength();
	               CxStringBuffer init = new CxStringBuffer(String.valueOf(rand.nextInt()));
	               int len = init.toString().length();
				   // If the random text is longer than a positive MaxLength, it is cut to
				   // MaxLength-1 characters. For example, -1234567890 (11 characters) with
				   // MaxLength 5 becomes -123. A MaxLength of 0 or less leaves the text uncut.
				   if(maxLen > 0 && len > maxLen)
	                   defVal = init.toString().substring(0, (maxLen-1));
	               else
	                   defVal = init.toString();
				}
				if(! isNull(defVal)){
					writer.print("\tDefaultValue = "+defVal +LINE_SEPARATOR );
				}
				writer.print("\tIsRequiredServerBound = "+  attr.IisRequiredServerBound() +LINE_SEPARATOR );
				String comments = attr.Icomments() ;
				if( !isNull(comments)){
				    writer.print("\tComments = "+  comments +LINE_SEPARATOR );
				}
				writer.print("\t[End]"+LINE_SEPARATOR );
		   }
		} catch(ICxServerError rsex) {
			String error = LINE_SEPARATOR +  "Line "+ (currentLineNumber-1) +" Server error: "+ rsex.IerrorMessage ;
            GenericUIConsole.printMessage(2, error);
            undo();
            GenericUIConsole.exitSystem(-17, error);
		}
	}
	
    private void printBusObjSpec(IReposBusObjSpec busObjSpec, PrintWriter writer) throws UIExitException{
    	String personalSettingWarning = null;
    	try {
	   		// Special business object definitions are skipped entirely, and nothing is written for
	   		// them.
	   		if( session.IisSpecialBusObjSpec( busObjSpec.Iname() )){return;}
	        writer.print("[BusinessObjectDefinition]"+LINE_SEPARATOR);
			writer.print("Name = "+ busObjSpec.Iname() + LINE_SEPARATOR );
			writer.print("Version = "+  busObjSpec.Iversion() + LINE_SEPARATOR);
			String appInfo = busObjSpec.IappSpecificInfo() ;
			if( !isNull(appInfo) ){
			  writer.print("AppSpecificInfo = "+ appInfo + LINE_SEPARATOR );
			}
		    writer.print(LINE_SEPARATOR);//insert new line
		    //Print Attributes
		    printBusObjSpecAttrs(busObjSpec, writer);
		    //Get BOS Properties
		    IReposPropEnum propertiesEnum = busObjSpec.IgetAllProperties();
		    while(propertiesEnum.IhasMoreElements()){
				printProperty(propertiesEnum.InextElement(), writer);			    	
		    }
		    //get spec verbs
		    IReposVerbEnum verbsEnum = busObjSpec.IgetAllSpecVerbs();
		    while(verbsEnum.IhasMoreElements()){
			    writer.print(LINE_SEPARATOR);
				writer.print("\t[Verb]"+LINE_SEPARATOR);
			    IReposBusObjSpecVerb verb = verbsEnum.InextElement();
				writer.print("\tName = "+ verb.Iname() +LINE_SEPARATOR);
				appInfo = verb.IappSpecificInfo() ;
				if( !isNull( appInfo ) ){
					writer.print("\tAppSpecificInfo = "+  appInfo + LINE_SEPARATOR);
				}
				writer.print("\t[End]"+LINE_SEPARATOR);
		    }
			writer.print("[End]"+LINE_SEPARATOR);
		} catch(ICwServerNullException snex1) {
			String error = LINE_SEPARATOR + "Line "+ (currentLineNumber-1) +" Server error: "+ snex1.IerrorMessage;
            GenericUIConsole.printMessage(2, error);
			undo();
			GenericUIConsole.exitSystem(-18, error);
		} catch(ICxServerError rse) {
			String error = LINE_SEPARATOR + "Line "+ (currentLineNumber-1) +" Server error: "+ rse.IerrorMessage;
            GenericUIConsole.printMessage(2, error);
			undo();
			GenericUIConsole.exitSystem(-18, error);
		}
    }
    
	private void printCollaboration(IReposCollaborationTemplate theCollTemplate, PrintWriter writer,boolean isColTemp) throws UIExitException{
		// Only a template whose structure version is exactly "1.0.0" counts as old. A
		// collaboration is never old and always takes the field-by-field branch below.
		boolean isOldStructure = isColTemp && theCollTemplate.IgetStructureVersion().equals("1.0.0")? true : false;     		
		try {
			if( isColTemp ){
		    	writer.print("[CollaborationTemplate]"+LINE_SEPARATOR);	
		    }else {
				writer.print("[Collaboration]"+LINE_SEPARATOR);
			}
		    writer.print("Name = "+  theCollTemplate.Iname() +LINE_SEPARATOR);
		    if(isColTemp == false){
				// When isColTemp is false, the argument must actually be an IReposCollaboration,
				// or this cast throws ClassCastException.
				writer.print("FromTemplate = "+  ((IReposCollaboration)theCollTemplate).IfromTemplate() +LINE_SEPARATOR);
		    }
            writer.print("Version = "+  theCollTemplate.Iversion() +LINE_SEPARATOR );
		    if(isColTemp == false)
				writer.print("ConfiguredStatus = "+  ((IReposCollaboration)theCollTemplate).IConfiguredStatus() +LINE_SEPARATOR);
           
		    if(isColTemp){
			    // The key is written with this exact spelling, so renaming it changes the output
			    // format.
			    writer.print("StrucutureVersion = "+  theCollTemplate.IgetStructureVersion() +LINE_SEPARATOR );
		    }
	    
		    // templates with a newer structure version are written as an XML blob
		    if(isColTemp && !isOldStructure){
				IReposPropEnum propEnum = theCollTemplate.IgetAllProperties();
			    while(propEnum.IhasMoreElements()){
					printProperty(propEnum.InextElement(), writer);
			    }
			    // The Compressed flag written here uses the same m_compress value passed to
			    // IgetXMLTemplate, so the flag always describes the blob that follows.
			    if (m_compress) {
		            writer.print("Compressed = TRUE"+LINE_SEPARATOR);					
			    }else{
		            writer.print("Compressed = FALSE"+LINE_SEPARATOR);
			    }
			    
				String content = theCollTemplate.IgetXMLTemplate(m_compress);
				if(!isNull(content)){
			        // The checksum is computed over exactly the string written between BeginBlob
			        // and EndBlob. If the content is empty, neither the checksum nor the blob is
			        // written, but [End] still is.
			        long checksum = computeCheckSum(content);
		            writer.print("Checksum = "+Long.toString(checksum)+LINE_SEPARATOR);
                    writer.print("[BeginBlob]"+LINE_SEPARATOR);
                    writer.print(content);
                    // The leading separator puts [EndBlob] on a line of its own even when the
                    // content does not end with a newline.
                    writer.print(LINE_SEPARATOR + "[EndBlob]"+LINE_SEPARATOR);
			    }
			    writer.print("[End]"+LINE_SEPARATOR);
		    }else{ //start else for colTemp and for collaboration
			    String oDsc = theCollTemplate.Idescription();
			    String dsc = "";
			    if(oDsc != null){
                    dsc = replaceSubstring(oDsc, LINE_SEPARATOR, "\u001e");
                }
                if(!isNull(dsc)){
                	writer.print("Description = " + dsc + LINE_SEPARATOR);
                }
				String insDate = theCollTemplate.IinstallDate();
				if( !isNull(insDate) ){//installedDate
				    writer.print("InstallDate = "+ insDate + LINE_SEPARATOR );
                }
				String crDate = theCollTemplate.IcreationTime() ;
                if( !isNull(crDate) ){//creationTime
                    writer.print("CreationTime = "+ crDate + LINE_SEPARATOR);
                }
				String lModDate = theCollTemplate.IlastModified() ;
                if( !isNull(lModDate) ){//lastModified
                    writer.print("LastModified = "+ lModDate + LINE_SEPARATOR);
                }
		        String sExDate = theCollTemplate.IstartExecutionTime() ;
                if( !isNull(sExDate) ){//startExTime
                    writer.print("StartExecutionTime = "+  sExDate + LINE_SEPARATOR);
                }
		        String eExDate = theCollTemplate.IendExecutionTime(); 
                if( !isNull(eExDate) ){//endExTime
                    writer.print("EndExecutionTime = "+ eExDate  + LINE_SEPARATOR);
                }
		        String recurr = theCollTemplate.IrecurrenceFactor();
                if( !isNull(recurr) ){//recurrencefactor
                    writer.print("RecurrenceFactor = "+ recurr + LINE_SEPARATOR);
                }
		        int maxTLevel = theCollTemplate.ImaxTranLevel() ;
                writer.print("MaxTranLevel = "+ maxTLevel  + LINE_SEPARATOR);
                if(isColTemp == false){
			        int effTLevel =((IReposCollaboration)theCollTemplate).IgetTranLevel();
                    writer.print("EffectiveTranLevel = "+ effTLevel  + LINE_SEPARATOR);
                }
		        String pack = theCollTemplate.IpackageName();
                if( !isNull(pack) ){//packagename
                    writer.print("PackageName = "+ pack  + LINE_SEPARATOR);
                }
		        String parent = theCollTemplate.Iparent();
                if( !isNull(parent) ){//parent
                    writer.print("ParentName = "+ parent  + LINE_SEPARATOR);
                }

		        String parentV = theCollTemplate.IparentVersion() ;
                if( !isNull(parentV) ){//parentVersion
                    writer.print("ParentVersion = "+ parentV  + LINE_SEPARATOR);
                }
            
			    int trace = theCollTemplate.ItraceLevel();
                writer.print("TraceLevel = "+trace  + LINE_SEPARATOR);
		        String msgRecp = theCollTemplate.ImessageRecipient();
                if( !isNull(msgRecp) ){//msgRecp
                    writer.print("MessageRecipient = "+msgRecp   + LINE_SEPARATOR);
                }
		        writer.print(LINE_SEPARATOR + " ");
		        IReposBusObjRefEnum busobjEnum = theCollTemplate.IgetAllBusObjRefs();
			    while(busobjEnum.IhasMoreElements()){
					printBusObjRef(busobjEnum.InextElement(), writer);
			    }
			    writer.print(LINE_SEPARATOR);
			    //Get the scenarios.
			    IReposScenarioEnum scenarioEnum = theCollTemplate.IgetAllScenarios();
			    while(scenarioEnum.IhasMoreElements()){
					printScenario(scenarioEnum.InextElement(), writer);
				}
		        writer.print(LINE_SEPARATOR);
			    // get the properties
			    IReposPropEnum propEnum = theCollTemplate.IgetAllProperties();
			    while(propEnum.IhasMoreElements()){
					printProperty(propEnum.InextElement(), writer);
			    }
			    // get the maps
			    Object mapEnum = null;
			    // The business object references are enumerated a second time, so maps come after
			    // the scenarios and properties.
			    IReposBusObjRefEnum refEnum2 = theCollTemplate.IgetAllBusObjRefs();
			    while(refEnum2.IhasMoreElements()){
					printMapsForBusObjRef(refEnum2.InextElement(), writer);
			    }
			    writer.print("[End]"+LINE_SEPARATOR);
		    } //end else for colTemp and for collaboration
		} catch (ICxServerError rse) {
			GenericUIConsole.printMessage(2, rse.IerrorMessage);
			GenericUIConsole.exitSystem(-19, rse.IerrorMessage);
		} catch(ICwServerException snex) {
			GenericUIConsole.printMessage(2, snex.IerrorMessage);
			GenericUIConsole.exitSystem(-19, snex.IerrorMessage);
		} catch(ICwServerNullException snex1) {
       		GenericUIConsole.printMessage(2, snex1.IerrorMessage);
       		GenericUIConsole.exitSystem(-106, snex1.IerrorMessage);
       	} // end catch(snex1)
		
	} 


    /**
    * Prints the named business object after the business objects it depends on.
    * b1 is dependent on b2 if b1 has an attribute of type b2
    *
    * @param requestedBusObjName - name of the business object to print
    * @param rep - Representation of the remote repository
    * @param pw - PrintWriter to write information to
    * @param ignoreMissing - if true, a business object that cannot be found is skipped instead of exiting
    */
    private void printAllBusObjects(String requestedBusObjName, IReposSession rep, PrintWriter pw, boolean ignoreMissing) throws UIExitException {
        IReposBusObjSpec busObjSpec = null;
        // The name is recorded before its attributes are walked, so a cycle of business objects
        // referring to each other ends here instead of recursing forever. A name that later fails
        // to load also stays recorded and is not requested again.
        if(busObjProcessed.contains(requestedBusObjName) ) return;
		busObjProcessed.addElement(requestedBusObjName);
        //Get the businessObject
        try {
            busObjSpec = rep.IgetBusObjSpec(requestedBusObjName);
        } catch(ICxServerError rsex) {
            if(ignoreMissing)
			{
            	GenericUIConsole.printMessage(2, "Could not find business object - " + requestedBusObjName + ". ignoring...");
                return;
			}
  			else
			{
            	// When the requested top-level object is missing, the run ends with exit code 11.
            	GenericUIConsole.printMessage(2, "Could not find business object - " + requestedBusObjName + ". Closing...");
				GenericUIConsole.exitSystem(11, "Could not find business object - " + requestedBusObjName + ". Closing...");            	
			} 
        }
        
        String attrType = null;
   
        try {
    	   	IReposBusObjSpecAttrEnum attrEnum = busObjSpec.IgetAllAttributes();
    	   	while(attrEnum.IhasMoreElements()) {
            	IReposBusObjSpecAttr attr = attrEnum.InextElement();
            	attrType = attr.IattrType();
            	// Boolean, Integer, Float, Double and String must match case exactly, while Date
            	// and LongText match in any case. A type equal to the object's own name is skipped
            	// so that a self-reference does not recurse.
            	if(    attrType.equals("Boolean")||
					attrType.equals("Integer")||
					attrType.equals("Float")||
					attrType.equals("Double")||
					attrType.equals("String")||
					attrType.equalsIgnoreCase("Date")||
					attrType.equalsIgnoreCase("LongText")||					
					attrType.equals(requestedBusObjName)) continue;
	      			// Each non-primitive attribute type is printed before the object that uses it.
	      			// Nested lookups always pass ignoreMissing as true, so only the top-level
	      			// object can end the run when it is missing.
	      			printAllBusObjects(attrType, rep,pw, true);
    	   		}
   	   		// This runs after the attribute loop, so the file lists dependencies ahead of the
   	   		// object that needs them.
   	   		printBusObjSpec(busObjSpec, pw);
        } catch(ICxServerError rsex) {
        	GenericUIConsole.printMessage(2, "Encountered error from server: " + rsex.IerrorMessage);
            GenericUIConsole.exitSystem(-20, "Encountered error from server: " + rsex.IerrorMessage);
		}
    }

    
    // Writes a single entity; the name may carry a "type:" prefix
    private void printEntity(String entityName, IReposSession inpServerProxy, PrintWriter dataOut)
            throws UIExitException {
        String entityType = null;
    	String name = null;

    	//Check for prefix in entity name
    	int separatorPos = entityName.indexOf(':');
    	// The name is split at the first colon only. For "Map:a:b" the type is "Map" and the name
    	// is "a:b"; with no colon the type stays null.
    	if (separatorPos != -1) {
    		entityType = entityName.substring(0,separatorPos);
    		name = entityName.substring(separatorPos + 1);
    	} else {
    		name = entityName;
    	}
        /*
		 * Without a type prefix every entity type below is tried in turn.
		 */
    	if ("ConnectionPool".equalsIgnoreCase(entityType)) {
    		// Pool names are only collected here, and the HashSet drops duplicates. writeToOutput
    		// writes them all in one section after every listed entity.
    		this.m_poolNames.add(name);
    		return;
    	}

        /**
		 * Collaboration.
		 */
		if (entityType == null || entityType.equalsIgnoreCase("Collaboration")) {
			// Without a type prefix, the branches are tried in this order and the first match is
			// written. A name used by both a collaboration and a connector comes out as the
			// collaboration.
			try {
				IReposCollaboration colbdefn = inpServerProxy.IgetCollaboration(name);

				if (colbdefn != null) {
					GenericUIConsole.printMessage(2, "Writing out Collaboration Object \"" + name
							+ "\"");
	            	printCollaboration(colbdefn, dataOut, false);
	            	return;
	            }
	        } catch (ICxServerError e) {/* assume it is not a valid Collabobject */
	        }
		}
		
        /**
		 * Collaboration template.
		 */
		if (entityType == null || entityType.equalsIgnoreCase("CollabTemplate")) {
			try {
				CollabId[] idStubs = this.session.IgetAllCollabTemplateNames();
				for (int cnt = 0; cnt < idStubs.length; cnt++) {
					// Template names match ignoring case, while relationship and map names below
					// must match exactly.
					if (idStubs[cnt].name.equalsIgnoreCase(name)) {
						GenericUIConsole.printMessage(2,
								"Writing out Collaboration Template \"" + name + "\"");
						printCollaboration(this.session.IgetCollaborationTemplate(idStubs[cnt].name), dataOut,
								true);
						return;
					}
				}
			} catch (ICwServerNullException ne) {/*
													 * assume it is not a valid
													 * template
													 */
			} catch (ICwServerException ce) {/*
												 * assume it is not a valid
												 * template
												 */
			}
		}
		
        /**
		 * Connector.
		 */
		if (entityType == null || entityType.equalsIgnoreCase("Connector")) {
			try {
				IReposConnector connector = inpServerProxy.IgetConnector(name);

				if (connector != null) {
					GenericUIConsole.printMessage(2, "Writing out Connector \"" + name + "\"");
	            	printConnector(connector, dataOut);
	            	return;
	            }
	        } catch (ICxServerError e) {/* assume it is not a valid connector */
	        }
		}
		
        /**
		 * Business Object.
		 */
		if (entityType == null || entityType.equalsIgnoreCase("BusObj")) {
			try {
				IReposBusObjSpec busobjs = inpServerProxy.IgetBusObjSpec(name);

				if (busobjs != null) {
					GenericUIConsole.printMessage(2,
							"Writing out Business Object \"" + name + "\"");
					printAllBusObjects(name, inpServerProxy, dataOut, false);
					return;
				}
			} catch (ICxServerError e) {/* assume it is not a valid business object */
			}
		}
		
		/**
		 * Relationship definition.
		 */
		if (entityType == null || entityType.equalsIgnoreCase("Relationship")) {
			try {
				RelationshipDefinitionInstanceAttributes[] relDefs = inpServerProxy
						.IgetRelationshipDefinitionDescriptions();
				for (int cnt = 0; cnt < relDefs.length; cnt++) {
					if (relDefs[cnt].name.equals(name)) {
						GenericUIConsole.printMessage(2,
								"Writing out Relationship Defintion \"" + name + "\"");
						printRelationship(relDefs[cnt], dataOut);
		            	return;
		            }
		        }
	        } catch (ICxServerError e) {/* assume it is not a valid relationship */
	        } catch (ICwServerNullException e) {/* assume it is not a valid relationship */
	        }
		}

		/**
		 * Native Map definition. The map ids and the map states are fetched first,
		 * the states are looked up by name through a hashtable, and the structure
		 * version decides how the definition is read.
		 */
		if (entityType == null || entityType.equalsIgnoreCase("Map")) {
			try {
				NativeMapId[] nativeMapIDArray = inpServerProxy.IgetAllNativeMapNames();
				NativeMapWithState[] nativeMapState = inpServerProxy.IgetAllNativeMapsWithState();
				Hashtable lookup = new Hashtable();

				// States are keyed by map name, so a map whose name has no state entry gets null
				// from the lookup below.
				for (int cnt = 0; cnt < nativeMapState.length; cnt++) {
					lookup.put(nativeMapState[cnt].id.name, nativeMapState[cnt]);
				}

				for (int cnt = 0; cnt < nativeMapIDArray.length; cnt++) {
					if (nativeMapIDArray[cnt].name.equals(name)) {
						GenericUIConsole.printMessage(2,
								"Writing out Native Map Definition \"" + name + "\"");
						NativeMapWithState state = (NativeMapWithState) lookup
								.get(nativeMapIDArray[cnt].name);
						// Structure version "1.0.0" is written from the map description. Any other
						// version is written from the full definition fetched by its state id.
						if (state.id.structureVersion.equals("1.0.0")) {
							NativeMapInstanceAttributes nmia = null;
		            		try {
		        				// A missing description is tolerated, and printNativeMap then
		        				// receives null.
		        				nmia = inpServerProxy.IgetNativeMapDescription(nativeMapIDArray[cnt]);
		        			} catch (ICwServerNullException ec) {
		        				// ignore, no description available
		        			}
							printNativeMap(nmia, state, dataOut);
		            		return;
		            	}
		            	try {
		        			printNativeMap(this.session.IgetNativeMapDefinition(state.id), state, dataOut);
							// A failed definition read returns quietly, so the "indeterminate
							// type" message at the end is not printed for this name.
							return;
		        		} catch (ICwServerException e1) {
		        			// the definition could not be read
		        			return;
		        		} catch (ICwServerNullException e1) {
		        			// the definition could not be read
		        			return;
		        		}
		            }
		        }
	        } catch (ICxServerError e) {/* assume it is not a valid map */
	        }
		}

		/**
		 * Project.
		 */
		if (entityType == null || entityType.equalsIgnoreCase("Project")) {
			try {
				IReposProject project = inpServerProxy.IgetProject(name);

				GenericUIConsole.printMessage(2, "Writing out Project Definition \"" + name
						+ "\"");
				// IgetProject's result is passed on unchecked. Only an ICwServerException makes
				// this branch count as no match.
				printProject(inpServerProxy, project, dataOut);
				return;

			} catch (ICwServerException e) {/* do nothing, assume it is not a valid entity */
			}
		}
		// Reached only when no branch found and wrote the entity.
		GenericUIConsole.printMessage(2, "Entity \"" + entityName + "\" is of indeterminate "
	            + "type or does not exists" + LINE_SEPARATOR);
	}
	
    private void printMyInfo( PrintWriter console)	{
    	// The header block is written before any entity, in both list mode and full-dump mode.
    	console.print("[ReposCopy]" + LINE_SEPARATOR);
    	console.print("Version = 4.2.0" + LINE_SEPARATOR);
    	console.print("RepositoryID = " + repositoryID + LINE_SEPARATOR);
    	console.print("[End]" + LINE_SEPARATOR);
    }
    
    protected void writeToOutput(String outfile, boolean fromFile, String list)
	throws UIExitException {
		OutputStream console = null; 
		OutputStreamWriter file = null;
		PrintWriter dataOut;
				
		if(genDefaultVals) {
		    GenericUIConsole.printMessage(2, 
		    "UpgradeTool will generate random default values during output.");
		    // The Random is created only when default-value generation is switched on.
		    rand = new Random();
		}
	    
		try {
			// "STDOUT" in any case writes to the console stream. Any other value is a file path
			// written as UTF-8.
			if(outfile.equalsIgnoreCase("STDOUT")) 
				console = GenericUIConsole.GetOutputStream(); 
			else  
				file = new OutputStreamWriter(new FileOutputStream(outfile), "UTF8");
		} catch (IOException ce) {
            GenericUIConsole.printMessage(2,
                    "Unable to open output file \"" + outfile + "\",  " + "reason: " + ce.toString());
            // Failing to open the output returns without an exit code.
            return;
		} catch (SecurityException se) {
            GenericUIConsole.printMessage(2,                    
                    "Unable to open output file \"" + outfile + "\",  " + "reason: " + se.toString());
            return;
		}
		
		if(console != null)
			dataOut  = new PrintWriter(console);
		else
		 	dataOut = new PrintWriter(file);
		
		try { 
			printMyInfo(dataOut);
			java.util.Date d1 = new java.util.Date();

	        GenericUIConsole.printMessage(2, "Begin reading from repository at: " + m_dateFormat.format(d1));
			
			if (list != null){
				
				if (fromFile){
					try{
						// The list file holds one entity name per line, each with an optional
						// "type:" prefix.
						BufferedReader in = new BufferedReader(new FileReader(list));
						String toout = in.readLine();
						while (toout != null){
							printEntity(toout, session, dataOut);
							toout = in.readLine();
						}
					} catch (FileNotFoundException fnf){
				    	GenericUIConsole.printMessage(2, "Specified file " + list + " was not found");
				    	GenericUIConsole.exitSystem(12, "Specified file " + list + " was not found");
					} catch (IOException e) {
	                    GenericUIConsole.printMessage(2, "Error reading file " + list);
	                    GenericUIConsole.printMessage(2, e.getLocalizedMessage());
				    	GenericUIConsole.exitSystem(13, "Error reading file " + list);
					}
				} else {
					// An inline list separates entity names with '+'. Empty tokens are skipped, so
					// "a++b" yields a and b.
					StringTokenizer st = new StringTokenizer(list, "+", false);
					while(st.hasMoreTokens()){
						String toout = st.nextToken();
						printEntity(new String(toout), session, dataOut);
					}
				}
				// The pool section is written only if at least one ConnectionPool: entry was
				// listed.
				if(!m_poolNames.isEmpty()) {
					printDBConnectionPools(m_poolNames,session,dataOut);
				} 
				// The writer is flushed and closed before exitSystem(0), so the listed entities
				// are on disk when list mode ends.
				dataOut.flush();
				dataOut.close();
				GenericUIConsole.exitSystem(0, "");
			}
	        // Now get the environment specifics
        	IReposBusObjSpecEnum iboEnum = session.IgetAllBusObjSpecs();
			while(iboEnum.IhasMoreElements())  {
                // One dot per entity is printed to System.out as progress.
                System.out.print(".");
                System.out.flush();
                IReposBusObjSpec obj = iboEnum.InextElement();
				printBusObjSpec(obj,dataOut);
			}
			dataOut.print(LINE_SEPARATOR);

			IReposCollTemplateEnum ctEnum = session.IgetCollaborationTemplates(false);
			while(ctEnum.IhasMoreElements())  {
                System.out.print(".");
                System.out.flush();
                IReposCollaborationTemplate collT = ctEnum.InextElement();
                printCollaboration(collT, dataOut, true);
			}
			dataOut.print(LINE_SEPARATOR);

			IReposCollabEnum collEnum = session.IgetAllCollaborations();
			while(collEnum.IhasMoreElements())  {
                System.out.print(".");
                System.out.flush();
                IReposCollaboration coll = collEnum.InextElement();
                printCollaboration(coll, dataOut, false);
			}
			dataOut.print(LINE_SEPARATOR);

			IReposConnectorEnum conEnum = session.IgetAllConnectors();
			while(conEnum.IhasMoreElements())  {
                System.out.print(".");
                System.out.flush();
                IReposConnector con = conEnum.InextElement();
                printConnector(con, dataOut);
			}
			dataOut.print(LINE_SEPARATOR);			
			
			ScheduleEntryDef[] schArray = null;
			
			// Get all schedules
			try {
				schArray = session.IgetJobScheduler().IgetAllSchedules();
			} catch (ICwServerException ce) {
	        	// The message reports currentLineNumber-1, the last line counted. Each failure
	        	// calls undo() before exiting with its own code: -21 and -105 here, -22, -23 and
	        	// -107 below.
	        	String outsec = LINE_SEPARATOR + "Line " + (currentLineNumber-1)
	        	+ " Server error: " + ce.IerrorMessage;
                GenericUIConsole.printMessage(2, outsec);
	        	undo();
	        	GenericUIConsole.exitSystem(-21, outsec);
	        } catch (ICwServerNullException ce) {
	        	String outsec = LINE_SEPARATOR + "Line " + (currentLineNumber-1)
	        	+ " Server error: " + ce.IerrorMessage;
                GenericUIConsole.printMessage(2, outsec);
	        	undo();
	        	GenericUIConsole.exitSystem(-105, outsec);
	        }
			
			for (int b = 0; b<schArray.length; b++) {
                System.out.print(".");
                System.out.flush();
				printScheduleEntries(schArray[b], dataOut);
			}


	        java.util.Date d2 = new java.util.Date();

			dataOut.print(LINE_SEPARATOR);
			
			
			
			/*
			 * Relationship Definitions.
			 */
			RelationshipDefinitionInstanceAttributes[] relDefs = session.IgetRelationshipDefinitionDescriptions();
			
			for (int i = 0; i < relDefs.length; i++){
                System.out.print(".");
                System.out.flush();
				printRelationship(relDefs[i], dataOut);
			}
			dataOut.print(LINE_SEPARATOR);
			
			/*
			 * Relationship Global Defaults
			 */
			IReposRelationshipDefinitionGlobalDefaults relGlobalDefaults = session.IgetExistingRelationshipGlobalDefaults(false);
			// The global defaults section is written only when defaults exist on the server.
			if (relGlobalDefaults.IcheckGlobalDefaultExists()){
				printRelationshipGlobalDefaults(relGlobalDefaults, dataOut);
				dataOut.print(LINE_SEPARATOR);
			}
			
			/*
			 * Native Maps
			 */
			NativeMapId[] nativeMapIDArray = session.IgetAllNativeMapNames();
			NativeMapWithState[] nativeMapState = session.IgetAllNativeMapsWithState();
			Hashtable lookup = new Hashtable();
		
				// fill a hashtable with state info 
				for (int i = 0; i < nativeMapState.length; i++){
					lookup.put(nativeMapState[i].id.name, nativeMapState[i]);
				}
	
				for (int i = 0; i < nativeMapIDArray.length; i++){
                    System.out.print(".");
                    System.out.flush();
				    NativeMapWithState state = (NativeMapWithState) lookup.get(nativeMapIDArray[i].name);
				    if (state.id.structureVersion.equals("1.0.0")) 
				    	printNativeMap( session.IgetNativeMapDescription(nativeMapIDArray[i]), state, dataOut);
				    else 
				        printNativeMap(session.IgetNativeMapDefinition(state.id), state, dataOut);
				} 
			  
			String[] pnArray = session.IgetAllProjectNames();	
			for (int i = 0; i < pnArray.length; i++){
                System.out.print(".");
                System.out.flush();
	
				IReposProject project = session.IgetProject(pnArray[i]);
				printProject(session, project, dataOut);
			}
		
			// Extract connection pool information
			printDBConnectionPools(null, session, dataOut);

			/*
			 * Benchmarks
			 */

			dataOut.print(LINE_SEPARATOR);
			dataOut.print(LINE_SEPARATOR);
			IReposBenchmark bench = session.IgetBenchmark();
			BenchConfig[] benchNames = bench.IgetAllBenchMarks();
			
			for (int i = 0; i < benchNames.length; i++) {
                System.out.print(".");
                System.out.flush();
				printBenchmark(bench ,benchNames[i], dataOut); 
			}
			dataOut.print(LINE_SEPARATOR);
			
			java.util.Date d3 = new java.util.Date();
	        GenericUIConsole.printMessage(2, 
                    LINE_SEPARATOR + LINE_SEPARATOR+"Completed reading from repository at: " + m_dateFormat.format(d3));
			
			dataOut.flush();
		} catch (ICxServerError e) {
        	String outsec = LINE_SEPARATOR + "Line " + (currentLineNumber-1) 
            	+ " Server error: " + e.IerrorMessage;
			GenericUIConsole.printMessage(2, outsec);
        	undo();
        	GenericUIConsole.exitSystem(-22, outsec);
		} catch (ICwServerException e) {
        	String outsec = LINE_SEPARATOR + "Line " + (currentLineNumber-1) 
        		+ " Server error: " + e.IerrorMessage;
			GenericUIConsole.printMessage(2, outsec);
        	undo();
        	GenericUIConsole.exitSystem(-23, outsec);
		} catch (ICwServerNullException e) {
        	String outsec = LINE_SEPARATOR + "Line " + (currentLineNumber-1) 
        		+ " Server error: " + e.IerrorMessage;
			GenericUIConsole.printMessage(2, outsec);
        	undo();
        	GenericUIConsole.exitSystem(-107, outsec);
		}
	}
    
    /**
     * Writes the connection pool section to the output.
     *
     * @param p a set of pool names, or null to query the whole connection cache
     */
	private void printDBConnectionPools(Set p, IReposSession serverProxy, PrintWriter out) 
	{		
		// The section header and the closing [End] are always written. Only the blob in between
		// depends on the server returning a non-null result.
		out.print(LINE_SEPARATOR + "[ConnectionPool]" + LINE_SEPARATOR);
		
		try {
		
			StringBuffer query = new StringBuffer();
		
			query.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			query.append("<RuntimeEntitiesQuery>\n");
		
			// A null set asks for the whole user connection cache. Otherwise one
			// UserConnectionPoolQuery is added per name.
			if (p == null) {
				query.append("<UserConnectionCacheQuery/>\n");
			}else {
				final Iterator iter = p.iterator();
			
				while(iter.hasNext()) {
					query.append("<UserConnectionPoolQuery name=\"");
					// escape the name so it cannot break out of the attribute
					query.append(((String) iter.next()).replace("&", "&amp;").replace("\"", "&quot;")
							.replace("<", "&lt;"));
					query.append("\"/>\n");
				}
			}
			query.append("</RuntimeEntitiesQuery>");
	
			final String conPools = serverProxy.IgetReposCopyRuntimeEntityConfig(query.toString(),m_compress);
			if (!isNull(conPools)) {
				out.print("Compressed = ");
				out.print(m_compress ? "TRUE" : " FALSE"); 
				out.print(LINE_SEPARATOR);
				out.print("Checksum = ");
				// The checksum is computed over the exact string written between [BeginBlob] and
				// [EndBlob].
				out.print(Long.toString(computeCheckSum(conPools)));
				out.print(LINE_SEPARATOR);
				out.print("[BeginBlob]" + LINE_SEPARATOR);
				out.print(conPools);
				out.print("[EndBlob]" + LINE_SEPARATOR);
			}
		} catch (ICwServerException e) {
			// A server failure here is only reported, and the output continues with an empty pool
			// section.
			System.out.println("Unable to retrieve connection cache information from the repository: " + e.getMessage());
		}
		out.print("[End]" + LINE_SEPARATOR);
	}

	
	private void printScheduleEntries (ScheduleEntryDef schEntry, PrintWriter out) {
		// A null entry writes nothing.
		if (schEntry == null)
			return;
		out.print("[ScheduleEntry]" + LINE_SEPARATOR);
		out.print("ID = " + schEntry.id + LINE_SEPARATOR);
		out.print("ComponentType = " + schEntry.componentType + LINE_SEPARATOR);
		out.print("ComponentName = " + schEntry.componentName + LINE_SEPARATOR);
		// ComponentVersion is left out when it is null or only whitespace.
		if (schEntry.componentVersion != null && !schEntry.componentVersion.trim().equals(""))
			out.print("ComponentVersion = " + schEntry.componentVersion+ LINE_SEPARATOR);
		out.print("Status = " + schEntry.status + LINE_SEPARATOR);
		ITimerEvent itime = schEntry.event;
		out.print("Action = " + itime.IgetAction() + LINE_SEPARATOR);
		// Dates use the full US date-time format from m_dateFormat.
		out.print("InitialDate = " + m_dateFormat.format(ScheduleEvent.getDate(itime.IgetInitialDate())) +
				LINE_SEPARATOR);
		out.print("NextOccurrence = " + m_dateFormat.format(ScheduleEvent.getDate(itime.IgetNextOccurrence())) + LINE_SEPARATOR);
		out.print("RecurrenceType = " + itime.IgetRecurrenceType() + LINE_SEPARATOR);
		out.print("RecurrencePeriod = " + itime.IgetRecurrencePeriod() + LINE_SEPARATOR);
		out.print("RecurrenceNumWeeks = " + itime.IgetRecurrenceWeeks() + LINE_SEPARATOR);
		out.print("UserComments = " + schEntry.userComments + LINE_SEPARATOR);
		out.print("[End]" + LINE_SEPARATOR);
	}


    /**
     * Writes one [Role] block per role with nested [Attribute] blocks. Tab depth marks nesting.
     * Optional storage and stored-procedure values are omitted rather than written empty.
     */
    private void printRelationshipRoles(RelationshipDefinitionInstanceAttributes relAttribs, PrintWriter out){
        RelationshipRoleInstanceAttributes roleAttribs[] = relAttribs.roleList;

        for(int i = 0; i < roleAttribs.length; i++){
            RelationshipRoleInstanceAttributes aRole = roleAttribs[i];
            out.print("\t[Role]" + LINE_SEPARATOR);
            out.print("\tName = " + aRole.name + LINE_SEPARATOR);
            out.print("\tCwManagedIds = " + aRole.type.isCwManaged + LINE_SEPARATOR);
            out.print("\tBusinessObject = " + aRole.type.busObjDef.name + LINE_SEPARATOR);
            if (!isNull(aRole.storage.storageTable.owner)) {
                out.print("\tTableOwner = " + aRole.storage.storageTable.owner + LINE_SEPARATOR);
            }
            if (!isNull(aRole.storage.storageTable.name)) {
                out.print("\tTableName = " + aRole.storage.storageTable.name + LINE_SEPARATOR);
            }
            if (!isNull(aRole.storage.relInstIdColumn)) {
                out.print("\tInstanceIDColumn = " + aRole.storage.relInstIdColumn + LINE_SEPARATOR);
            }
            if (!isNull(aRole.storage.statusColumn)) {
                out.print("\tStatusColumn = " + aRole.storage.statusColumn + LINE_SEPARATOR);
            }
            if (!isNull(aRole.sproc.owner)) {
                out.print("\tStoredProcedureOwner = " + aRole.sproc.owner + LINE_SEPARATOR);
            }
            if (!isNull(aRole.sproc.name)) {
                out.print("\tStoredProcedureName = " + aRole.sproc.name + LINE_SEPARATOR);
            }

            RoleBOAttr busObjAttrs[] = aRole.type.busObjAttrs;

            for (int j = 0; j < busObjAttrs.length; j++) {
                RoleBOAttr aBOA = busObjAttrs[j];
                out.print("\t\t[Attribute]" + LINE_SEPARATOR);
                out.print("\t\tName = " + aBOA.attributeName + LINE_SEPARATOR);
                out.print("\t\tIsKey = " + aBOA.isKey + LINE_SEPARATOR);
                if(!isNull(aBOA.columnInfo.name)) {
                    out.print("\t\tColumnName = " + aBOA.columnInfo.name + LINE_SEPARATOR);
                }
                out.print("\t\t[End]" + LINE_SEPARATOR);
            }
            out.print("\t[End]" + LINE_SEPARATOR);
        }
    }


    /**
     * Writes nothing when relAttribs is null. The header keys come first, then a blank line, then
     * the role blocks, then [End].
     */
    private void printRelationship(RelationshipDefinitionInstanceAttributes relAttribs, PrintWriter out) {

         String relState = "Active";
         String relVersion = CxVersion.LATESTVERSION_STRING;
         if(relAttribs == null)
             return;
        out.print("[RelationshipDefinition]" + LINE_SEPARATOR);
        out.print("Name = " + relAttribs.name + LINE_SEPARATOR);
        // Without a version object the relationship is written with
        // CxVersion.LATESTVERSION_STRING.
        if(relAttribs.version != null)
             relVersion = relAttribs.version.version;
        out.print("Version = " + relVersion + LINE_SEPARATOR);
        String relName = relAttribs.name;
        // Null name or version become empty strings only for the id used in the state lookup. The
        // lines already written are unaffected.
        if(relName == null)
            relName = "";
        if(relVersion == null)
            relVersion = "";
        RelationshipDefinitionId relDefId = new RelationshipDefinitionId(relName, relVersion);
        // Codes 6 and 4 map to InActive and Active, and any other code to Unknown. If the server
        // call fails, relState keeps its initial "Active".
        try {
            int stateId = session.IgetRelationshipDefinitionState(relDefId);
            if(stateId == 6)
                relState = "InActive";
            else if(stateId == 4)
                relState = "Active";
            else
                relState = "Unknown";
            if(stateId == 6)
                relState = "InActive";
        } catch (ICxServerError ex){
       }
        out.print("State = " + relState + LINE_SEPARATOR);

        out.print("Identity = " + relAttribs.isIdentity + LINE_SEPARATOR);
        out.print("Static = " + relAttribs.isStatic + LINE_SEPARATOR);
        out.print("Cached = " + relAttribs.isCached + LINE_SEPARATOR);

        // A value is written only when it is not inherited from the global defaults, so inherited
        // settings stay out of the definition.
        if(relAttribs.dataSource != null){
            if (!isNull(relAttribs.dataSource.databaseURL) && relAttribs.dataSource.databaseURLFromDefault == false) {
                out.print("DatabaseURL = " + relAttribs.dataSource.databaseURL+ LINE_SEPARATOR);
            }
            if (relAttribs.dataSource.databaseTypeFromDefault == false) {
                out.print("DatabaseType = " + relAttribs.dataSource.databaseType+ LINE_SEPARATOR);
            }
            if(relAttribs.dataSource.loginInformation != null) {
                if (!isNull(relAttribs.dataSource.loginInformation.loginName) && relAttribs.dataSource.loginInformation.loginNameFromDefault == false) {
                    out.print("LoginName = " + relAttribs.dataSource.loginInformation.loginName+ LINE_SEPARATOR);
                }
                if(!isNull(relAttribs.dataSource.loginInformation.loginPassword) && relAttribs.dataSource.loginInformation.loginPasswordFromDefault == false) {
                    String encryptedPwd = encryptRelationshipPassword(relAttribs.dataSource.loginInformation.loginPassword);
                    out.print("LoginPassword = " + encryptedPwd + LINE_SEPARATOR);
                }
            }
        }

        out.print(LINE_SEPARATOR);
        printRelationshipRoles(relAttribs,out);
        out.print("[End]" + LINE_SEPARATOR);
    }



    /**
     * Unlike per-relationship settings, every default is written unconditionally, with the
     * password encrypted. Server errors propagate to the caller.
     */
    private void printRelationshipGlobalDefaults(IReposRelationshipDefinitionGlobalDefaults gd, PrintWriter out) throws ICxServerError {
        out.print("[RelationshipGlobalSystemDefaults]" + LINE_SEPARATOR);
        out.print("DatabaseURL = " + gd.IgetDbmsURL() + LINE_SEPARATOR);
        out.print("DatabaseType = " + gd.IgetDbmsType() + LINE_SEPARATOR);
        out.print("LoginName = " + gd.IgetDbmsLoginName() + LINE_SEPARATOR);

        String encryptedPwd = encryptRelationshipPassword(gd.IgetDbmsPassword());
        out.print("LoginPassword = " + encryptedPwd + LINE_SEPARATOR);

        out.print("[End]" + LINE_SEPARATOR);

    }

    /**
     * Returns the password as given when it is empty or null, or when encryption fails. Either
     * failure is only reported on the console. The repositoryID field is passed to every
     * encryption.
     */
    private String encryptRelationshipPassword(String conPassword) {

        String encryptedPwd = conPassword;
        if ((encryptedPwd != "") && (!isNull(encryptedPwd))) {
            try {
                encryptedPwd = (new CxEncryptJavaInterface()).encrypt(conPassword, repositoryID);
            } catch (java.lang.NullPointerException ex)
            {
                // The reported line is currentLineNumber minus one.
                GenericUIConsole.printMessage(2,LINE_SEPARATOR+"Line "+(currentLineNumber-1)+": "+" Unable to encrypt Relationship Passwords. Encrypted relationship passwords are wrong in the server." +
                        " Please reenter all Relationship passwords through CSM before running UpgradeTool out command." +
                        " The current reposcopy output file may contain wrong encrypted relationship passwords.");

            } catch (EncryptionException ex) {
                GenericUIConsole.printMessage(2, "Encryption Error Using Repository ID: " + ex.errorMessage);
            }

        }
        return encryptedPwd;
    }

    /**
     * Writes a native map from its instance attributes rather than its XML document. A null
     * nativeState gives state Unknown.
     */
    private void printNativeMap(NativeMapInstanceAttributes nativeMapAttribs, NativeMapWithState nativeState, PrintWriter out) {
        String stateString;

        if( nativeState == null)
            stateString = "Unknown";
        else if(nativeState.state == 6)
                stateString = "InActive";
            else if(nativeState.state == 4)
                    stateString = "Active";
            else
                stateString = "Unknown";


        out.print("[NativeMapDefinition]" + LINE_SEPARATOR);
        out.print("Name = " + nativeMapAttribs.name + LINE_SEPARATOR);
        if(!isNull(nativeMapAttribs.versionInfo.version)) {
            out.print("Version = " + nativeMapAttribs.versionInfo.version+ LINE_SEPARATOR);
        }
        if(nativeState.id.structureVersion!=null)
        {
            // The key is spelled StrucutureVersion, the same as in the other printNativeMap, so
            // both overloads produce the same key.
            out.print("StrucutureVersion = " + nativeState.id.structureVersion+ LINE_SEPARATOR);
        }

        out.print("IsFrozen = " + nativeMapAttribs.versionInfo.isFrozen + LINE_SEPARATOR);
        out.print("State = " + stateString + LINE_SEPARATOR);

        if (!isNull(nativeMapAttribs.dlmInfo.dlm.name)) {
            out.print("DLMName = " + nativeMapAttribs.dlmInfo.dlm.name + LINE_SEPARATOR);
        }
        if (!isNull(nativeMapAttribs.dlmInfo.dlm.version)) {
            out.print("DLMVersion = " + nativeMapAttribs.dlmInfo.dlm.version + LINE_SEPARATOR);
        }
        out.print("DLMIsFrozen = " + nativeMapAttribs.dlmInfo.isFrozen + LINE_SEPARATOR);
        String description = nativeMapAttribs.dlmInfo.description;
        if (description == null) {
            description = "";
        } else {
            // keep a multi-line description on one output line
            description = replaceSubstring(description, LINE_SEPARATOR, "\036");
        }
        if (!isNull(description)) {
            out.print("DLMDescription = " + description + LINE_SEPARATOR);
        }
        out.print("DLMOwnerType = " + nativeMapAttribs.dlmInfo.ownerType + LINE_SEPARATOR);
        if (!isNull(nativeMapAttribs.dlmInfo.creationDate)) {
            out.print("DLMCreationDate = " + nativeMapAttribs.dlmInfo.creationDate + LINE_SEPARATOR);
        }
        if (!isNull(nativeMapAttribs.dlmInfo.lastModified)) {
            out.print("DLMLastModified = " + nativeMapAttribs.dlmInfo.lastModified + LINE_SEPARATOR);
        }
        out.print("DLMTraceLevel = " + nativeMapAttribs.dlmInfo.traceLevel + LINE_SEPARATOR);
        out.print("DLMIsCompiled = " + nativeMapAttribs.dlmInfo.isCompiled + LINE_SEPARATOR);
        if (!isNull(nativeMapAttribs.dlmInfo.classPath)) {
            out.print("DLMClassPath = " + nativeMapAttribs.dlmInfo.classPath + LINE_SEPARATOR);
        }
        if (!isNull(nativeMapAttribs.dlmInfo.methodName)) {
            out.print("MethodName = " + nativeMapAttribs.dlmInfo.methodName + LINE_SEPARATOR);
        }

         NativeMapDLMParmInfo inputParms[] = nativeMapAttribs.dlmInfo.inputParms;

        // Both parameter sections are always written, even when empty, so a definition always has
        // the same section layout.
        out.print("\t[InputParameters]"+LINE_SEPARATOR);
 
        for (int i = 0; i < inputParms.length; i++) {
            printDlmParm(inputParms[i], out);
        }

        out.print("\t[End]"+LINE_SEPARATOR);

        NativeMapDLMParmInfo outputParms[] = nativeMapAttribs.dlmInfo.outputParms;

        out.print("\t[OutputParameters]"+LINE_SEPARATOR);

        for (int i = 0; i < outputParms.length; i++) {
            printDlmParm(outputParms[i], out);
        } 

        out.print("\t[End]"+LINE_SEPARATOR);

        // The INSTANCE_REUSE property block is written only when the whole lookup chain succeeds.
        // Any server exception drops the block silently, and the definition's [End] is still
        // written.
        IReposAttribute IReposAttr = null;
        try {
          IReposAttr = session.IgetNativeMapDefinition(nativeState.id).IgetDLMInterface().IgetProperty("PropertyValues").IfindAttribute("INSTANCE_REUSE");

          out.print("\t[Property]" + LINE_SEPARATOR);
          out.print("\tName = " + "PropertyValues" + LINE_SEPARATOR);
          out.print("\tAttrName = " + "INSTANCE_REUSE" + LINE_SEPARATOR);
          out.print("\tAttrValue = " + IReposAttr.Ivalue() + LINE_SEPARATOR);
          out.print("\tAttrType = " + IReposAttr.IattrType() + LINE_SEPARATOR);
          out.print("\tAttrDescription = " + IReposAttr.Idescription() + LINE_SEPARATOR);
          out.print("\t[End]" + LINE_SEPARATOR);
        }
        catch(ICwServerNullException exp1){}
        catch(ICwServerException exp2){}
        catch(ICxServerError exp3){}
       
        out.print("[End]" + LINE_SEPARATOR);
    }

    /**
     * Writes a native map with its XML document as a checksummed blob. Only this overload writes
     * the Compressed line.
     */
    private void printNativeMap(IReposNativeMapDefinition nativeMapDef, NativeMapWithState nativeState, PrintWriter out) throws ICwServerException {

        // The holder is an instance field shared by every call, so it is cleared first. The whole
        // definition is buffered and printed at the end, so if IgetXMLDoc throws, nothing of this
        // map reaches out.
        nativeMapHolder.setLength(0);
        String stateString =null;
        if( nativeState == null)
            stateString = "Unknown";
        else if(nativeState.state == 6)
                stateString = "InActive";
            else if(nativeState.state == 4)
                    stateString = "Active";
               else
                    stateString = "Unknown";

        nativeMapHolder.append("[NativeMapDefinition]" + LINE_SEPARATOR);
        nativeMapHolder.append("Name = " + nativeMapDef.IgetName() + LINE_SEPARATOR);
        nativeMapHolder.append("Version = " + nativeMapDef.IgetVersion()+ LINE_SEPARATOR);
        nativeMapHolder.append("StrucutureVersion = " + nativeMapDef.IgetStructureVersion()+ LINE_SEPARATOR);
        nativeMapHolder.append("State = " + stateString + LINE_SEPARATOR);

        NativeMapDLMInfo dlmInfo=null;

        // A missing DLM is reported as ICwServerNullException. It leaves dlmInfo null so the DLM
        // lines are skipped. Other server exceptions propagate to the caller.
        try{
         dlmInfo = nativeMapDef.IgetDLMInfo();
        }
        catch(ICwServerNullException exp1){}

        if(dlmInfo!=null)
        {
            if (!isNull(dlmInfo.dlm.name)) {
                nativeMapHolder.append("DLMName = " + dlmInfo.dlm.name + LINE_SEPARATOR);
            }
            if (!isNull(dlmInfo.dlm.version)) {
                nativeMapHolder.append("DLMVersion = " + dlmInfo.dlm.version + LINE_SEPARATOR);
            }

            nativeMapHolder.append("DLMIsFrozen = " + dlmInfo.isFrozen + LINE_SEPARATOR);
            nativeMapHolder.append("DLMOwnerType = " + dlmInfo.ownerType + LINE_SEPARATOR);
            if (!isNull(dlmInfo.creationDate)) {
                nativeMapHolder.append("DLMCreationDate = " + dlmInfo.creationDate + LINE_SEPARATOR);
            }
            if (!isNull(dlmInfo.lastModified)) {
                nativeMapHolder.append("DLMLastModified = " + dlmInfo.lastModified + LINE_SEPARATOR);
            }
            nativeMapHolder.append("DLMTraceLevel = " + dlmInfo.traceLevel + LINE_SEPARATOR);
            nativeMapHolder.append("DLMIsCompiled = " + dlmInfo.isCompiled + LINE_SEPARATOR);
            if (!isNull(dlmInfo.classPath)) {
                nativeMapHolder.append("DLMClassPath = " + dlmInfo.classPath + LINE_SEPARATOR);
            }
            if (!isNull(dlmInfo.methodName)) {
                nativeMapHolder.append("MethodName = " + dlmInfo.methodName + LINE_SEPARATOR);
            }
        }
        
        if(m_compress)
        {
           nativeMapHolder.append("Compressed = TRUE"+LINE_SEPARATOR);
        }
        else
        {
           nativeMapHolder.append("Compressed = FALSE"+LINE_SEPARATOR);
        }
        // The same m_compress value picks the Compressed line and the XML form, so the flag always
        // describes the blob. The checksum is computed over exactly the text written between
        // [BeginBlob] and [EndBlob].
        String doc = nativeMapDef.IgetXMLDoc(m_compress);
        if(!isNull(doc)) {
        nativeMapHolder.append("Checksum = " + Long.toString(computeCheckSum(doc)) + LINE_SEPARATOR);
        nativeMapHolder.append("[BeginBlob]" + LINE_SEPARATOR);
        nativeMapHolder.append(doc);
        // The leading separator puts [EndBlob] on its own line even when the document does not end
        // with a newline.
        nativeMapHolder.append(LINE_SEPARATOR+"[EndBlob]"+LINE_SEPARATOR);
        }
       
        nativeMapHolder.append("[End]" + LINE_SEPARATOR);

        out.print(nativeMapHolder.toString());
    }



    /**
     * IsInput and Position are always written. Name, BODName and BODVersion appear only when
     * present.
     */
    private void printDlmParm(NativeMapDLMParmInfo parmInfo, PrintWriter out) {
        out.print("\t\t[Parameter]" + LINE_SEPARATOR);
        if (!isNull(parmInfo.parmName)) {
            out.print("\t\tName = " + parmInfo.parmName + LINE_SEPARATOR);
        }
        out.print("\t\tIsInput = " + parmInfo.isInput + LINE_SEPARATOR);
        out.print("\t\tPosition = " + parmInfo.position + LINE_SEPARATOR);
        if (!isNull(parmInfo.parmType.name)) {
            out.print("\t\tBODName = " + parmInfo.parmType.name + LINE_SEPARATOR);
        }
        if (!isNull(parmInfo.parmType.version)) {
            out.print("\t\tBODVersion = " + parmInfo.parmType.version + LINE_SEPARATOR);
        }
        out.print("\t\t[End]" + LINE_SEPARATOR);
    }

  //
  // Print a project definition and, in deep mode, all of its elements
  //
  // @param session the repository session
  // @param project the project
  // @param writer the PrintWriter to write to
  //

  private void printProject(IReposSession session,
                            IReposProject project,
                            PrintWriter writer) throws UIExitException
  {
    // The buffer is shared across calls, so it is cleared first. Without this, an earlier
    // project's text would be printed again.
    projectHolder.setLength(0);

    projectHolder.append("[ProjectDefinition]" + LINE_SEPARATOR);

    projectHolder.append("Name = " + project.IgetName() + LINE_SEPARATOR);
    projectHolder.append("StructureVersion = " + project.IgetStructureVersion() + LINE_SEPARATOR);
    String projContent = project.IgetContent();
    if (!isNull(projContent)) {
      // The checksum covers the same content written between [BeginBlob] and [EndBlob]. The blob
      // and checksum appear only when isNull reports that content is present.
      projectHolder.append("Checksum = " + Long.toString(computeCheckSum(projContent)) + LINE_SEPARATOR);
      projectHolder.append("[BeginBlob]" + LINE_SEPARATOR);
      projectHolder.append(projContent);
      projectHolder.append(LINE_SEPARATOR + "[EndBlob]" + LINE_SEPARATOR);
    }
    projectHolder.append("[End]" + LINE_SEPARATOR);
    // The whole definition is built first and then written in a single print.
    writer.print(projectHolder.toString());

    if (!m_deep)
      return;

    // Print all elements of the project, grouped by type
    ProjElementId[] elements = project.IgetElementsInfo();

    CxVector uic = new CxVector();
    CxVector coll = new CxVector();
    CxVector bo = new CxVector();
    CxVector conn = new CxVector();
    CxVector other = new CxVector();

    for (int i=0; i < elements.length; i++) {
      String name = elements[i].name;
      String type = elements[i].type;
      // Types are matched without regard to case. Each entry is stored as "type:name", the form
      // printEntity receives.
      if (type.equalsIgnoreCase("CollabTemplate"))
        uic.addElement(type + ":" + name);
      else if (type.equalsIgnoreCase("Collaboration"))
        coll.addElement(type + ":" + name);
      else if (type.equalsIgnoreCase("BusObj"))
        bo.addElement(type + ":" + name);
      else if (type.equalsIgnoreCase("Connector"))
        conn.addElement(type + ":" + name);
      else
        other.addElement(type + ":" + name);
    }

    // Business objects first, then templates, collaborations, connectors and the rest
    for (int i=0; i < bo.size(); i++)
      printEntity((String) bo.elementAt(i), session, writer);
    for (int i=0; i < uic.size(); i++)
      printEntity((String) uic.elementAt(i), session, writer);
    for (int i=0; i < coll.size(); i++)
      printEntity((String) coll.elementAt(i), session, writer);
    for (int i=0; i < conn.size(); i++)
      printEntity((String) conn.elementAt(i), session, writer);
    for (int i=0; i < other.size(); i++)
      printEntity((String) other.elementAt(i), session, writer);
  }

  //
  // Removes all the white spaces from the nextToken from a string tokenizer
  //
  // @param tokenizer the string tokenizer
  // @return the next token without any white spaces
  //

  private String getTrimmedToken(StringTokenizer tokenizer)
  {
    try {
      String token;
      do {
        // Tokens that are empty after trimming are skipped. When the tokenizer runs out, this
        // returns "" rather than null.
        token = (tokenizer.nextToken()).trim();
      } while (token.equals(""));
      return token;
    }
    catch (NoSuchElementException exception) {}

    return "";
  }

  //
  // Returns all the characters from the next token in a string tokenizer
  //
  // @param tokenizer the string tokenizer
  // @return all the characters up to the end of the line
  // with the leading white space stripped off
  //

  private String getTillEndOfLine(StringTokenizer tokenizer)
  {
    try {
      // Switching the delimiter set to newline returns the rest of the line starting at the '='
      // that ended the field name, so the first character is dropped. For example, "Name = Foo"
      // gives "Name" from getTrimmedToken, then "= Foo" here, which becomes "Foo". A name with
      // nothing after it yields null.
      String line = tokenizer.nextToken("\n").substring(1);
      return (line.trim());
    }
    catch (NoSuchElementException exception) {}

    return null;
  }


  //
  // Computes the check sum of the given string, ignoring white space.
  //
  // @param str the given string
  //
  // @return the check sum
  //
  
  private long computeCheckSum(String str)
  {
    StringBuffer strBuffer = new StringBuffer();
    int strLength = str.length();
    char ch;
    
    // Carriage returns, newlines, tabs and spaces are skipped, so changes in line endings or
    // indentation do not alter the checksum. For example, "a b\r\n" and "ab\n" hash the same.
    for (int ii=0; ii < strLength; ++ii) {
      ch = str.charAt(ii);
      if ((ch != '\r') && (ch != '\n') &&
          (ch != '\t') && (ch != ' '))
        strBuffer.append(ch);
    }
    
    CRC32 crc32 = new CRC32();
    
    // If the bytes cannot be produced in characterEncoding, the exception is swallowed and the CRC
    // keeps its initial value, 0.
    try {
      crc32.update(strBuffer.toString().getBytes(characterEncoding));
    }
    catch (Exception exception) {}

    // The value is an unsigned 32-bit CRC held in a long, so it is never negative.
    return (crc32.getValue());
  }

  //
  // Reads and tokenizes the next line in a file
  // Skips any blank lines
  //
  // @param reader the BufferedReader reader
  // @return the string tokenizer
  //

  private StringTokenizer readLine(BufferedReader reader)
    throws UIExitException
  {
    try {
      String line = reader.readLine();

      if (line == null)
        return (null);

      // The counter is incremented after every read, so it stays one past the line just read; the
      // error messages print currentLineNumber - 1 for that reason.
      ++currentLineNumber;

      StringTokenizer tokenizer = new StringTokenizer(line, " ", false);
      StringTokenizer otherTokenizer = new StringTokenizer(line, "\t\n\r=", false);

      // Both tokenizers must have a token for a line to count as content. A line of only spaces
      // fails the space tokenizer, and a line of only tabs or '=' fails the other, so both kinds
      // are skipped as blank.
      while (!(((otherTokenizer.hasMoreElements()) && (tokenizer.hasMoreElements())))) {
        line = reader.readLine();
        ++currentLineNumber;
        if (line == null)
          return (null);
        tokenizer = new StringTokenizer(line, " ", false);
        otherTokenizer = new StringTokenizer(line, "\t\n\r=", false);
      }

      // The caller gets the tokenizer that splits on tab, CR, LF and '=' but not on space, so
      // field names keep their inner spaces and getTrimmedToken trims them.
      return (otherTokenizer);
    } catch (IOException exception) {
      String msg = "IOException encountered:" + exception.getMessage();
      GenericUIConsole.printMessage(2, msg);
      undo();
      GenericUIConsole.exitSystem(-24, msg);
    }

    return (null);
  }

  //
  // Reads a connector mapping for the given connector and sets its properties
  //
  // @param reader the buffered reader
  // @param connector the connector
  //

  private void readConnectorMapping(BufferedReader reader,
                                    IReposConnector connector)
    throws UIExitException
  {
    IReposConnMapping map = null;

    StringTokenizer tokenizer = null;
    boolean hitEndOfMapping = false;
    String token = null;
    String fieldName = null;
    String value = null;

    try {
      tokenizer = readLine(reader);

      if (tokenizer == null) {
        String msg = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
        GenericUIConsole.printMessage(2, msg);
        undo();
        GenericUIConsole.exitSystem(-25, msg);
      }

      fieldName = getTrimmedToken(tokenizer);

      // The first non-blank line of a mapping must be its name field. The mapping cannot be
      // created until its name is known.
      if (!fieldName.equalsIgnoreCase("name"))
        genSyntaxError(reader, "Connector Mappings must have the name as the first field");

      value = getTillEndOfLine(tokenizer);

      if (value == null)
        genSyntaxError(reader, "Null map name encountered");

      // When converting, the mapping is only echoed to conversionOutStream and map stays null.
      // Every map call below is therefore limited to the non-converting branch.
      if (converting)
        conversionOutStream.print("\tName = " + value + LINE_SEPARATOR);
      else
        map = connector.IcreateEmptyMap(value);

      while (!(hitEndOfMapping)) {
        tokenizer = readLine(reader);

        if (tokenizer == null) {
          String msg = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
          GenericUIConsole.printMessage(2, msg);
          undo();
          GenericUIConsole.exitSystem(-26, msg);
        }

        token = getTrimmedToken(tokenizer);

        if (token.startsWith("[")) {
          // Section headers such as "[Property]" are reduced to their bare name by splitting on
          // brackets and spaces.
          fieldName = (new StringTokenizer(token, "[] ", false)).nextToken();

          if (fieldName.equalsIgnoreCase("Property")) {
            if (converting)
              conversionOutStream.print(LINE_SEPARATOR + "\t[Property]" + LINE_SEPARATOR);
            // When converting, map is null at this point.
            readProperty(reader, map);
          } else if (fieldName.equalsIgnoreCase("End")) {
            if (converting)
              conversionOutStream.print("\t[End]" + LINE_SEPARATOR);
            hitEndOfMapping = true;
          } else {
            genSyntaxError(reader, "Unknown token \"" + fieldName + "\" encountered.");
          }
        } else {
          if (token.equalsIgnoreCase("JavaClassName")) {
            value = getTillEndOfLine(tokenizer);

            if (value != null) {
              if (converting)
                conversionOutStream.print("\tJavaClassName = " + value + LINE_SEPARATOR);
              else
                map.IjavaClassName(value);
            }

          } else if (token.equalsIgnoreCase("JavaClassFileName")) {
            value = getTillEndOfLine(tokenizer);

            if (value != null) {
              if (converting)
                conversionOutStream.print("\tJavaClassFileName = " + value + LINE_SEPARATOR);
              else
                map.IjavaClassFileName(value);
            }

          } else if (token.equalsIgnoreCase("Version")) {
            value = getTillEndOfLine(tokenizer);

            if (value != null) {
              if (converting)
                conversionOutStream.print("\tVersion = " + value + LINE_SEPARATOR);
              else
                map.Iversion(value);
            }
          } else {
            genSyntaxError(reader, "Unknown field name \"" + token + "\" encountered.");
          }
        }
      }

      // The mapping is added to the connector only after its [End] line has been read.
      if (!(converting))
        connector.IaddMapping(map);

    } catch (ICxServerError e) {
      // The reported line is the last one read.
      String msg = LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage;
      GenericUIConsole.printMessage(2, msg);
      undo();
      GenericUIConsole.exitSystem(-27, msg);
    } catch (SystemException corbaError) {
      String msg = "ORB Error: " + corbaError.toString();
      GenericUIConsole.printMessage(2, msg);
      GenericUIConsole.exitSystem(-28, msg);
    }
  }

  //
  // Reads and sets all properties of the DeltaSupport for a connector
  //
  // @param reader the reader
  // @param connector the connector
  //

  private void readDeltaSupport(BufferedReader reader,
                                IReposConnector connector)
    throws UIExitException
  {
    StringTokenizer tokenizer = null;
    boolean hitEndOfDeltaSupport = false;
    String token = null;
    String fieldName = null;
    String suppValue = null;

    while (!(hitEndOfDeltaSupport)) {
      try {
        tokenizer = readLine(reader);

        if (tokenizer == null) {
          String msg = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
          GenericUIConsole.printMessage(2, msg);
          undo();
          GenericUIConsole.exitSystem(-29, msg);
        }

        token = getTrimmedToken(tokenizer);

        if (token.startsWith("[")) {
          fieldName = (new StringTokenizer(token, "[] ", false)).nextToken();

          if (fieldName.equalsIgnoreCase("End")) {
            if (converting)
              conversionOutStream.print("\t[End]" + LINE_SEPARATOR);
            hitEndOfDeltaSupport = true;
          } else {
            genSyntaxError(reader, "Unknown token \"" + fieldName + "\" encountered.");
          }
        } else {
          if (!token.equalsIgnoreCase("name"))
            genSyntaxError(reader, "Delta Support property must start with a name");

          String boRefName = getTillEndOfLine(tokenizer);

          if (boRefName == null)
            genSyntaxError(reader, "Null business object reference name encountered");

          if (converting)
            conversionOutStream.print("\tName = " + boRefName + LINE_SEPARATOR);

          // Each delta support entry spans two lines: a name line followed by a DeltaSupport line.
          tokenizer = readLine(reader);

          if (tokenizer == null) {
            String msg = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
            GenericUIConsole.printMessage(2, msg);
            undo();
            GenericUIConsole.exitSystem(-30, msg);
          }

          token = getTrimmedToken(tokenizer);

          if (!
              (token.equalsIgnoreCase("DeltaSupport")))
            genSyntaxError(reader, "Delta support property must have the delta support defined ");

          suppValue = getTrimmedToken(tokenizer);

          if (suppValue != null) {
            boolean suppFlag = (new Boolean(suppValue)).booleanValue();

            // The converted output holds the negation of the DeltaSupport flag that was read.
            if (converting) {
              if (suppFlag)
                conversionOutStream.print("false" + LINE_SEPARATOR);
              else
                conversionOutStream.print("true" + LINE_SEPARATOR);
            } else
              connector.IaddDeltaSupport(boRefName, suppFlag);
          }
        }
      } catch (ICxServerError e) {
        String msg = LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage;
        GenericUIConsole.printMessage(2, msg);
        undo();
        GenericUIConsole.exitSystem(-31, msg);
      } catch (SystemException corbaError) {
        String msg = "ORB Error: " + corbaError.toString();
        GenericUIConsole.printMessage(2, msg);
        undo();
        GenericUIConsole.exitSystem(-32, msg);
      }
    }
  }

  //
  // Reads and sets all supported business object specifications for a connector
  //
  // @param reader the reader
  // @param connector the connector
  //

  private void readSupportedBusObjSpecs(BufferedReader reader,
                                        IReposConnector connector)
    throws UIExitException
  {
    StringTokenizer tokenizer = null;
    boolean hitEndOfSupSpec = false;
    String token = null;
    String fieldName = null;
    String suppValue = null;

    while (!(hitEndOfSupSpec)) {
      try {
        tokenizer = readLine(reader);

        if (tokenizer == null) {
          String msg = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
          GenericUIConsole.printMessage(2, msg);
          undo();
          GenericUIConsole.exitSystem(-33, msg);
        }

        token = getTrimmedToken(tokenizer);

        if (token.startsWith("[")) {
          fieldName = (new StringTokenizer(token, "[] ", false)).nextToken();

          if (fieldName.equalsIgnoreCase("End")) {
            if (converting)
              conversionOutStream.print("\t[End]" + LINE_SEPARATOR);

            hitEndOfSupSpec = true;
          } else {
            genSyntaxError(reader, "Unknown token \"" + fieldName + "\" encountered.");
          }
        } else {
          if (!token.equalsIgnoreCase("name"))
            genSyntaxError(reader, "Supported business object specs must have the name as the first field");

          String boRefName = getTillEndOfLine(tokenizer);

          if (boRefName == null)
            genSyntaxError(reader, "Null business object reference name encountered");

          if (converting)
            conversionOutStream.print("\tName = " + boRefName + LINE_SEPARATOR);

          // Each spec spans two lines: a name line followed by a MappingRequired or AppEndSupport
          // line.
          tokenizer = readLine(reader);

          if (tokenizer == null) {
            String msg = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;

            GenericUIConsole.printMessage(2, msg);
            undo();
            GenericUIConsole.exitSystem(-34, msg);
          }

          fieldName = getTrimmedToken(tokenizer);

          // AppEndSupport is written out as MappingRequired when converting
          if (fieldName.equalsIgnoreCase("AppEndSupport") && converting) {
            conversionOutStream.print("\tMappingRequired = ");
          } else if (!(fieldName.equalsIgnoreCase("MappingRequired")))
            genSyntaxError(reader, "Supported business object specs must have the MappingRequired field");

          suppValue = getTrimmedToken(tokenizer);

          if (suppValue != null) {
            boolean suppFlag = (new Boolean(suppValue)).booleanValue();

            // The converted MappingRequired value is the negation of the flag that was read. new
            // Boolean gives true only for "true" in any letter case, so any other text is written
            // as "true".
            if (converting) {
              if (suppFlag)
                conversionOutStream.print("false" + LINE_SEPARATOR);
              else
                conversionOutStream.print("true" + LINE_SEPARATOR);
            } else {
              connector.IaddSupportedSpec(boRefName, suppFlag);
            }
          }
        }
      } catch (ICxServerError e) {
        String msg = LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage;
        GenericUIConsole.printMessage(2, msg);
        undo();
        GenericUIConsole.exitSystem(-35, msg);
      } catch (SystemException corbaError) {
        String msg = "ORB Error: " + corbaError.toString();
        GenericUIConsole.printMessage(2, msg);
        undo();
        GenericUIConsole.exitSystem(-36, msg);
      }
    }
  }

    /** 
     * Reads an IReposConnector object from the reader passed and saves it
     * in the Repository.
     * Throws an UIExitException to exit this Application in case of a server error
	 * @param reader
	 * Reader to the input file
     * @exception UIExitException
	 * An exception thrown upon server error or SystemException occurrence
     */
    private void readConnector(BufferedReader reader) throws UIExitException
    {
        Object					val = null;
        Object					resultValue;
        StringTokenizer			fieldTokens;
        String					token;
        IReposConnector			connector = null;
        boolean					skipObject = false;
        boolean					deleted = false;
        IReposConnector			conn = null;

        try 
        {
            fieldTokens = readLine(reader);
            
            if (fieldTokens == null)
            {
				GenericUIConsole.printMessage(2,
									LINE_SEPARATOR+
									"Unexpected end of file encountered"+
									LINE_SEPARATOR);
				undo();
				// Each failure site in this class uses its own exit code, from -37 to -46. undo()
				// is always called before exitSystem.
				GenericUIConsole.exitSystem(-37,
									LINE_SEPARATOR+
									"Unexpected end of file encountered"+
									LINE_SEPARATOR);
            }
            
            token = getTrimmedToken(fieldTokens);
            
			// The name must be the first field of a connector. Every later field is applied to the
			// connector created from it.
			if (!token.equalsIgnoreCase("name"))
            {
                genSyntaxError(reader, "Connectors must have the name as the first field");
            }
            
            val = getTillEndOfLine(fieldTokens);

            if ( val == null)
            {
                genSyntaxError(reader, "Null connector name encountered");
            }
            
			// The name is announced before any repository call, so a server error reported
			// afterwards can be matched to a connector.
			GenericUIConsole.printMessage(2,"Connector \""+(String)val+"\"");

			// There are three modes. Converting writes text only and never touches the repository.
			// With neither IGNORE nor REPLACE the connector is created directly. Otherwise its
			// existence is checked first.
			if (converting)
				conversionOutStream.print("Name = "+(String)val+LINE_SEPARATOR);
			else if (!IGNORE && !REPLACE)
			{
				//Create a new connector
				connector = session.IcreateConnector((String)val);
			}
			else
			{
				// If IgetConnector throws ICxServerError, the connector is taken as absent and is
				// created fresh at the catch below. Nothing is added to objectsDeleted in that
				// case.
				try
				{
					conn = session.IgetConnector((String)val);
					if (IGNORE)
					{
						skipObject = true;
					}
					else
					{
						String  userDecision = "";
						if (INTERACT)
						{
							try
							{
								userDecision = getUserInput("Connector ", (String)val);
							}
							catch (IOException e)
							{}
						}

						// Without INTERACT an existing connector is always replaced. With INTERACT
						// only "y" or "c" replace it. An empty answer, including one left empty by
						// an IOException, skips the object.
						if (!INTERACT || (INTERACT && (userDecision.equalsIgnoreCase("y")||
												userDecision.equalsIgnoreCase("c"))))
						{
							// INTERACT is static, so "c" stops the prompt for every later object
							// in this run, not just for connectors.
							if (userDecision.equalsIgnoreCase("c"))
								//turn off interaction for subsequent objects
								INTERACT = false;                    

							//delete the connector object
							try
							{
								session.IdeleteConnector((String)val);
								// The old object is recorded before the new one is created. If
								// IcreateConnector then fails, the deletion is already listed.
								objectsDeleted.addElement(conn);
								deleted = true;

								//Create a new connector
								connector = session.IcreateConnector((String)val);
							} catch (ICxServerError e)
							{
								// A failed delete skips this connector and the run goes on; it
								// does not exit.
								GenericUIConsole.printMessage(2,	"Unable to delete connector "+(String)val
												+ " from the repository");
								skipObject = true;
							}					
						}
						else
						skipObject = true;
					}
				}
				catch (ICxServerError e)
				{
					// If this create also fails, the outer ICxServerError handler calls undo() and
					// exits.
					connector = session.IcreateConnector((String)val);
				}
			}

            //Read the connector definition values
            if (skipObject)
            {
                try
                {
                    // In a skipped connector the definition lines are handed to skipObject instead
                    // of the field loop below.
                    skipObject(reader);
                }
                catch (IOException e)
                {
                    String	msg = "IOException encountered:"+ e.getMessage();
					GenericUIConsole.printMessage(2, msg);
					undo();
					GenericUIConsole.exitSystem(-38, msg);
                }
				// The skip message is printed only after the whole definition has been passed
				// over.
				GenericUIConsole.printMessage(2, "Connector "+(String)val +" skipped");
            }
            else
            {
                
                boolean done = false;
                while (!done)
                {
                    fieldTokens = readLine(reader);
                    
                    if (fieldTokens == null)
                    {
                        String	msg = LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR;
						GenericUIConsole.printMessage(2, msg);
						undo();
						GenericUIConsole.exitSystem(-39, msg);
                    }
                    
                    token = getTrimmedToken(fieldTokens);
                    
                    // A bracketed token names a section. Splitting on '[', ']' and space turns
                    // "[SupportedBusObjSpecs]" into "SupportedBusObjSpecs". "[End]" closes the
                    // connector, and any other name is a syntax error.
                    if (token.startsWith("["))
                    {
                        fieldTokens = new StringTokenizer(token, "[] ", false);
                        token = fieldTokens.nextToken();
                        if (token.equalsIgnoreCase("SupportedBusObjSpecs"))
                        {
							if (converting)
								conversionOutStream.print(LINE_SEPARATOR+"\t[SupportedBusObjSpecs]"+LINE_SEPARATOR);								
                            readSupportedBusObjSpecs(reader, connector);
                        }
                        else if (token.equalsIgnoreCase("Mapping"))
                        {
							if (converting)
								conversionOutStream.print(LINE_SEPARATOR+"\t[Mapping]"+LINE_SEPARATOR);
                            readConnectorMapping(reader, connector);
                        }
                        else if (token.equalsIgnoreCase("DeltaSupport"))
                        {
							if (converting)
								conversionOutStream.print(LINE_SEPARATOR+"\t[Mapping]"+LINE_SEPARATOR);
                            readDeltaSupport(reader, connector);
                        }
                        else if (token.equalsIgnoreCase("Property"))
                        {
							if (converting)
								conversionOutStream.print(LINE_SEPARATOR+"\t[Property]"+LINE_SEPARATOR);
                            readProperty(reader, connector);
                        }
                        else if (token.equalsIgnoreCase("Resource"))
                        {
							if (converting)
								conversionOutStream.print(LINE_SEPARATOR+"\t[Resource]"+LINE_SEPARATOR);
                            readResource(reader, connector);
                        }
                        else if (token.equalsIgnoreCase("End"))
                        {
							if (converting)
								conversionOutStream.print("[End]"+LINE_SEPARATOR);
                            done = true; // We are done!
                        }
                        else
                        {
                            genSyntaxError(reader, "Unknown token \"" + token + "\" encountered.");
                        }
                    }
                    else
                    {
                        if (token.equalsIgnoreCase("Version"))
                        {
                            val = getTillEndOfLine(fieldTokens);
                            
                            if (val != null)
                            {
								if (converting)
									conversionOutStream.print("Version = "+ (String)val + LINE_SEPARATOR);
								else
									connector.Iversion((String)val);
                            }
                        }
                        else if (token.equalsIgnoreCase("isConfigured") || token.equalsIgnoreCase("ConfiguredStatus"))
                        {
                            val = getTillEndOfLine(fieldTokens);
                            // Only the exact, case-sensitive texts "ACTIVE" and "true" map to
                            // "ACTIVE". Anything else becomes "false", including "Active", "false"
                            // or a missing value (null). Both the field names isConfigured and
                            // ConfiguredStatus are accepted, but conversion output always writes
                            // ConfiguredStatus.
                            if ("ACTIVE".equals((String)val) || "true".equals((String)val)){
                            	resultValue = "ACTIVE";
                            }
                            else 
                            	resultValue = "false";
                            
                            if (converting)
								conversionOutStream.print("ConfiguredStatus = "+ resultValue + LINE_SEPARATOR);
								else
									connector.IConfiguredStatus((String)resultValue);
                            
                        }
                        else if (token.equalsIgnoreCase("ListenQueue"))
                        {
                            val = getTillEndOfLine(fieldTokens);
                            
                            if (val != null)
                            {
								if (converting)
									conversionOutStream.print("ListenQueue = "+ (String)val + LINE_SEPARATOR);
								else
	                            	connector.IlistenQueue((String)val);
                            }
                        }
                        else if (token.equalsIgnoreCase("SendQueue"))
                        {
                            val = getTillEndOfLine(fieldTokens);
                            
                            if (val != null)
                            {
								if (converting)
									conversionOutStream.print("SendQueue = "+ (String)val + LINE_SEPARATOR);
								else
                            		connector.IsendQueue((String)val);
                            }
                        }
                    	else if (token.equalsIgnoreCase("MaxTranLevelSupported"))
                    	{
                        	// A field with no value is ignored silently, and a non-integer is a
                        	// syntax error. In conversion mode the text is copied without any
                        	// integer check.
                        	try
                        	{
								if (converting)
									conversionOutStream.print("MaxTranLevelSupported = "+
														getTrimmedToken(fieldTokens) + LINE_SEPARATOR);
								else
                            		connector.ImaxTranLevelSupported( (new Integer(getTrimmedToken(fieldTokens))).intValue() );
                        	}
                        	catch (NoSuchElementException e)
                        	{
                        	}
                        	catch (NumberFormatException e)
                        	{
                                genSyntaxError(reader, "MaxTranLevelSupported must be a valid integer");
                        	}
                    	}
                        else
                        {
                            genSyntaxError(reader, "Unknown field name \"" + token + "\" encountered.");
                        }
                    }
                }
            }
            
			// The connector is saved only after "[End]" has been read and only when it was not
			// skipped. Every saved connector is recorded in objectsAdded.
			if (!converting && !skipObject)
			{
				session.IsaveConn(connector);
				objectsAdded.addElement(connector);
				if (deleted)
					GenericUIConsole.printMessage(2,"Connector "+(String)val+" is replaced"); 
			}
        }
        catch (ICxServerError e)
        {
			// The reported line is currentLineNumber - 1.
			String	msg = LINE_SEPARATOR+"Line "+(currentLineNumber-1)+" Server error: "+e.IerrorMessage;
			GenericUIConsole.printMessage(2, msg);
			undo();
			GenericUIConsole.exitSystem(-40, msg);
        }
        catch (SystemException e)
        {
			// CORBA SystemException is unchecked, so this catch is needed to route ORB failures
			// through undo() and an exit code.
			String	msg = "ORB Error: "+e.toString();
			GenericUIConsole.printMessage(2, msg);
			undo();
			GenericUIConsole.exitSystem(-41, msg);
        }
    }

    /** 
     * Reads a IReposBusObjSpecAttr object from the reader passed, 
     *   and puts that object into the BusObjSpec
     * passed in parameter above. If there is a Repository error, exit the application.
     * @param reader
     * A file that contains object specs
     * @param busObjSpec
     * BOSpec to which the Attribute must be added
	 *
	 * @param conv
	 * Passed on when the empty attribute is created in the BOSpec
     */
    private void readBusObjSpecAttribute(BufferedReader reader,
                                         IReposBusObjSpec busObjSpec,
										 int conv)
        throws UIExitException
    {
        StringTokenizer 
						fieldTokens;
        String			token;
        Object			val = null;
        boolean			done = false;
        IReposBusObjSpecAttr
						newAttr = null;

        try
        {
            fieldTokens = readLine(reader);
            
            if (fieldTokens == null)
            {
                String	errMsg = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
				GenericUIConsole.printMessage(2, errMsg);
				undo();
				GenericUIConsole.exitSystem(-42, errMsg);
            }
            
            token = getTrimmedToken(fieldTokens);
            
            // When the name is missing or null, genSyntaxError is called and newAttr stays null.
            if (!token.equalsIgnoreCase("Name"))
                genSyntaxError(reader, "The first field of a business object definition must be its name.");
            else
            {
                val = getTillEndOfLine(fieldTokens);
                
                if (val == null)
                    genSyntaxError(reader, "Null \"Name\" field encountered");
                
                if (converting)
					conversionOutStream.print("\tName = "+(String)val+LINE_SEPARATOR);
				else
                	//Create a new Attribute Object; it is added to the Spec once it has been read
                	newAttr = busObjSpec.IcreateEmptyAttribute((String)val, conv);
            }
            
            // Fields are read until "[End]". End of file before that undoes the changes and exits.
            while (!done)
            {
                fieldTokens = readLine(reader);
                
                if (fieldTokens == null)
                {
                    String	errMsg = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
					GenericUIConsole.printMessage(2, errMsg);
					undo();
					GenericUIConsole.exitSystem(-44, errMsg);
                }
                
                token = getTrimmedToken(fieldTokens);
                
                // Unlike the connector loop, bracketed tokens other than "[End]" are ignored here,
                // not rejected.
                if (token.startsWith("["))
                {
                    fieldTokens = new StringTokenizer(token, "[] ", false);
                    token = fieldTokens.nextToken();
                    if (token.equalsIgnoreCase("End"))
                    {
						if (converting)
							conversionOutStream.print("\t[End]"+LINE_SEPARATOR);
                        done  = true;
                    }
                }
                else
                {
                    // The rest of the line is taken as the value before the field name is
                    // dispatched. Every branch treats a null value as "leave unset".
                    val = getTillEndOfLine(fieldTokens);
                    if (token.equalsIgnoreCase("Type"))
                    {
                        if (val != null)
						{
							if (converting)
								conversionOutStream.print("\tType = "+(String)val+LINE_SEPARATOR);
							else
								newAttr.IattrType((String)val);
						}
                    }
                    else if (token.equalsIgnoreCase("IsRequired"))
                    {
                        if (val != null)
                        {
                            // Boolean(String) is true only for "true" in any letter case. Any
                            // other text, such as "yes" or "1", gives false.
                            Boolean val1 = new Boolean((String)val);
							if (converting)
								conversionOutStream.print("\tIsRequired = "+val1.toString()+LINE_SEPARATOR);
							else
                            	newAttr.IisRequired(val1.booleanValue());
                        }
                    }
                    else if (token.equalsIgnoreCase("IsKey"))
                    {
                        if (val != null)
                        {
                            Boolean val1 = new Boolean((String)val);
							if (converting)
								conversionOutStream.print("\tIsKey = "+val1.toString()+LINE_SEPARATOR);
							else
                            	newAttr.IisKey(val1.booleanValue());
                        }
                    }
                    else if (token.equalsIgnoreCase("IsForeignKey"))
                    {
                        if (val != null)
						{
                            Boolean val1 = new Boolean((String)val);
							if (converting)
								conversionOutStream.print("\tIsForeignKey = "+val1.toString()+LINE_SEPARATOR);
							else
                            	newAttr.IisForeignKey(val1.booleanValue());
						}
                    }
                    else if (token.equalsIgnoreCase("AppSpecificInfo"))
                    {
                        if (val != null)
						{
							if (converting)
								conversionOutStream.print("\tAppSpecificInfo = "+(String)val+LINE_SEPARATOR);
							else
							newAttr.IappSpecificInfo((String)val);
						}
                    }
                    else if (token.equalsIgnoreCase("Cardinality"))
                    {
                        if (val != null)
						{
							if (converting)
								conversionOutStream.print("\tCardinality = "+(String)val+LINE_SEPARATOR);
							else
                            newAttr.Icardinality((String)val);
						}
                    }
                    else if (token.equalsIgnoreCase("ContainedObjectVersion"))
                    {
                        if (val != null)
						{
							if (converting)
								conversionOutStream.print("\tContainedObjectVersion = "+(String)val+LINE_SEPARATOR);
							else
	                            newAttr.IbusObjRefVersion((String)val);
						}
                    }
                    else if (token.equalsIgnoreCase("MaxLength"))
                    {
                        if (val != null)
                        {
							// In conversion mode MaxLength is copied without the integer check.
							if (converting)
								conversionOutStream.print("\tMaxLength = "+(String)val+LINE_SEPARATOR);
							else
							{
	                            try
	                            {
	                                newAttr.ImaxLength((new Integer((String)val)).intValue());
	                            }
	                            catch (NumberFormatException e)
	                            {
	                                genSyntaxError(reader, "MaxLength must be a valid integer");
	                            }
							}
                        }
                    }
                    else if (token.equalsIgnoreCase("Relationship"))
                    {
                        if (val != null)
						{
							if (converting)
								conversionOutStream.print("\tRelationship = "+(String)val+LINE_SEPARATOR);
							else
	                            	newAttr.IrelationshipType((String)val);
						}
                    }
                    else if (token.equalsIgnoreCase("DefaultValue"))
                    {
                        if (val != null)
						{
							if (converting)
								conversionOutStream.print("\tDefaultValue = "+(String)val+LINE_SEPARATOR);
							else
	                            newAttr.IdefaultValue((String)val);
						}
                    }
                    else if (token.equalsIgnoreCase("isRequiredServerBound"))
                    {
                        if (val != null)
						{
							// In conversion mode this field is copied as raw text, unlike
							// IsRequired, IsKey and IsForeignKey, which are written as normalized
							// true/false.
							if (converting)
								conversionOutStream.print("\tisRequiredServerBound = "+(String)val+LINE_SEPARATOR);
							else
	                            newAttr.IisRequiredServerBound((new Boolean((String)val)).booleanValue());
						}
                    }
                    else if (token.equalsIgnoreCase("Comments"))
                    {
                        if (val != null)
						{
							if (converting)
								conversionOutStream.print("\tComments = "+(String)val+LINE_SEPARATOR);
							else
                            	newAttr.Icomments((String)val);
						}
                    }
                    else
                    {
                        genSyntaxError(reader, "Unknown field name \"" + token + "\" encountered.");
                    }
                }
            }
            //When converting no attribute was created, so there is nothing to add
			if (!converting)
                busObjSpec.IaddAttribute(newAttr);
        }
        catch (ICxServerError e)
        {
			// The reported line is currentLineNumber - 1, matching the connector reader.
			String	errMsg = LINE_SEPARATOR+"Line "+(currentLineNumber-1)+" Server error: "+e.IerrorMessage;
			GenericUIConsole.printMessage(2, errMsg);
			undo();
			GenericUIConsole.exitSystem(-45, errMsg);
        }
        catch (SystemException e)
        {
			String	errMsg = "ORB Error: "+e.toString();
			GenericUIConsole.printMessage(2, errMsg);
			undo();
			GenericUIConsole.exitSystem(-46, errMsg);
        }
    }

	/*
	 * Reads a verb definition of a business object. The first line must hold
	 * the verb's name. When not converting, the verb is added to busObjSpec,
	 * or to busObjRef when busObjSpec is null and the reference does not
	 * already hold a verb of that name.
	 */
	private void readBusObjSpecVerb( BufferedReader     Reader, 
									IReposBusObjSpec   busObjSpec,
									IReposBusObjReference busObjRef)
		throws UIExitException
	{
		String               name           = null;
		String               value          = null;
		String 				scenarioName	= null;
		String 				appSpecificInfo = null;
		IReposBusObjSpecVerb verb           = null;
		boolean              endOfVerbDef   = false;
		// True when the verb was found on busObjRef. Such a verb already belongs to the reference
		// and must not be added again.
		boolean							foundVerb = false;
		StringTokenizer      lineFields     = null;
		String               field          = null;

		try
		{
			lineFields = readLine(Reader);

			if (lineFields == null)
			{
				String temp = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
				GenericUIConsole.printMessage( 2, temp);
				undo();
				GenericUIConsole.exitSystem(-47, temp);
			}

			if (!getTrimmedToken(lineFields).equalsIgnoreCase("Name"))
			{
				String temp = new String("The first field of a verb must be its name.");
				genSyntaxError(Reader,temp);
			}

			name = getTillEndOfLine(lineFields);
			if (name == null)
			{
				String temp = new String("Null verb name encountered");
				genSyntaxError(Reader,temp);
			}

			// While converting no verb object is created, so verb stays null and fields are only
			// echoed to the output.
			if (converting)
				conversionOutStream.print("\tName = " + name + LINE_SEPARATOR);
			else if (busObjSpec != null)
				verb = busObjSpec.IcreateEmptyVerb(name);
			else
			{
				// Reuse the verb if the referenced object already has it
				try
				{
					verb = busObjRef.IgetVerb(name);
					foundVerb = true;
				}
				catch( ICxServerError notFound )
				{
					verb = busObjRef.IcreateEmptyVerb(name);
				}
			}

			while (endOfVerbDef == false)
			{
				lineFields = readLine(Reader);

				if (lineFields == null)
				{
					String temp = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
					GenericUIConsole.printMessage( 2, temp);
					undo();
					GenericUIConsole.exitSystem(-48, temp);
				}

				field = getTrimmedToken(lineFields);

				// Check the field name and determine what to do with it
				if( field.startsWith("[") )
				{
					// The brackets and spaces are delimiters, so "[End]" yields "End" and the
					// match ignores case. A bare "[]" has no token, so nextToken throws and the
					// error is reported as an unexpected end of file.
					StringTokenizer tk = new StringTokenizer(field,"[] ", false);
					field = tk.nextToken();
					if (field.equalsIgnoreCase("END"))
					{
						if (converting)
							conversionOutStream.print("\t[End]" + LINE_SEPARATOR);
						endOfVerbDef = true;
						continue;
					}
					else	
					{
						String temp = new String("Unknown token \"" + field + 
							"\" encountered.");
						genSyntaxError(Reader,temp);        
					}
				}
				else if (field.equalsIgnoreCase("SubscribesEvents"))
				{
					value = getTillEndOfLine(lineFields);
					if( value != null )
					{
						if (converting)
							conversionOutStream.print("\tSubscribesEvents = " 
									+ (Boolean.valueOf(value)).toString() + LINE_SEPARATOR);
						else
						{
							// Boolean.valueOf gives true only for "true" in any case. Any other
							// text sets the flag to false.
							verb.IsubscribesEvents((Boolean.valueOf(value)).booleanValue());
						}
					}
				}
				else if( field.equalsIgnoreCase("AppSpecificInfo") )
				{
					appSpecificInfo = getTillEndOfLine(lineFields);
					if( appSpecificInfo != null )
					{
						if (converting)
							conversionOutStream.print("\tAppSpecificInfo = " 
									+ appSpecificInfo + LINE_SEPARATOR);
						else
							verb.IappSpecificInfo( appSpecificInfo );
					}
				}
				else if( field.equalsIgnoreCase("ScenarioName") )
				{
					scenarioName = getTillEndOfLine(lineFields);
					if( scenarioName != null )
					{
						verb.IscenarioName( scenarioName );
					}
				}
				else
				{
					String temp = new String("Expected [End] delimiter for verb");
					genSyntaxError(Reader,temp);
					GenericUIConsole.exitSystem(-49, temp );
				}
			}	   
			// A converted verb has only been written out and has nothing to attach.
			if (converting)
				return;

			// Add the verb to the business object Specification

			if (busObjRef != null && !foundVerb)
				busObjRef.IaddVerb( verb );
			else if (busObjSpec != null)
				busObjSpec.IaddVerb( verb );
		}
		catch( ICxServerError e )
		{
			// Every failure path prints its message, calls undo(), then exits with its own
			// negative code, so the exit status identifies where the load stopped.
			String temp = LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage;
			GenericUIConsole.printMessage( 2, temp);
			undo();
			GenericUIConsole.exitSystem(-50, temp);
		}
		catch( SystemException e)
		{
			String temp = "ORB Error: " + e.toString();
			GenericUIConsole.printMessage( 2, temp);
			undo();
			GenericUIConsole.exitSystem(-51, temp);
		}	
		catch( NoSuchElementException e )
		{
			String temp = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
			GenericUIConsole.printMessage( 2, temp);
			undo();
			GenericUIConsole.exitSystem(-52, temp);
		}
	}

	/*
	 * Reads a verb definition while converting and writes it to the
	 * conversion output, adding the given scenario name before its [End].
	 */
	private void readBusObjSpecVerb( BufferedReader     Reader,
									 String scenarioName )
		throws UIExitException
	{
		// This variant only writes; it never touches the repository and has no ScenarioName field
		// of its own.
		String               name           = null;
		String               value          = null;
		String 				 appSpecificInfo = null;
		boolean              endOfVerbDef   = false;
		StringTokenizer      lineFields     = null;
		String               field          = null;

		try
		{
			lineFields = readLine(Reader);

			if (lineFields == null)
			{
				String temp = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
				GenericUIConsole.printMessage( 2, temp);
				undo();
				GenericUIConsole.exitSystem(-53, temp);
			}

			if (!getTrimmedToken(lineFields).equalsIgnoreCase("Name"))
			{
				String temp = new String("The first field of a verb must be its name.");
				genSyntaxError(Reader,temp);
			}

			name = getTillEndOfLine(lineFields);
			if (name == null)
			{
				String temp = new String("Null verb name encountered");
				genSyntaxError(Reader,temp);
			}
			conversionOutStream.print("\tName = " + name + LINE_SEPARATOR);

			while (endOfVerbDef == false)
			{
				lineFields = readLine(Reader);

				if (lineFields == null)
				{
					String temp = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
					GenericUIConsole.printMessage( 2, temp);
					undo();
					GenericUIConsole.exitSystem(-54, temp);
				}

				field = getTrimmedToken(lineFields);

				// Check the field name and determine what to do with it
				if( field.startsWith("[") )
				{
					StringTokenizer tk = new StringTokenizer(field,"[] ", false);
					field = tk.nextToken();
					if (field.equalsIgnoreCase("END"))
					{
						// The scenario name passed in is always written just before [End], whether
						// or not the source had one. A ScenarioName line in the source falls to
						// the final else and is a syntax error.
						conversionOutStream.print("\tScenarioName = "+scenarioName+LINE_SEPARATOR);
						conversionOutStream.print("\t[End]" + LINE_SEPARATOR);
						endOfVerbDef = true;
						continue;
					}
					else	
					{
						String temp = new String("Unknown token \"" + field + 
							"\" encountered.");
						genSyntaxError(Reader,temp);        
					}
				}
				else if (field.equalsIgnoreCase("SubscribesEvents"))
				{
					value = getTillEndOfLine(lineFields);
					if( value != null )
						conversionOutStream.print("\tSubscribesEvents = " 
									+ (Boolean.valueOf(value)).toString() + LINE_SEPARATOR);
					
				}
				else if( field.equalsIgnoreCase("AppSpecificInfo") )
				{
					appSpecificInfo = getTillEndOfLine(lineFields);
					if( appSpecificInfo != null )
						conversionOutStream.print("\tAppSpecificInfo = " 
									+ appSpecificInfo + LINE_SEPARATOR);
				}
				else
				{
					String temp = new String("Expected [End] delimiter for verb");
					genSyntaxError(Reader,temp);
					GenericUIConsole.exitSystem(-55, temp );
				}
			}	   
		}
		catch( SystemException e)
		{
			String temp = "ORB Error: " + e.toString();
			GenericUIConsole.printMessage( 2, temp);
			undo();
			GenericUIConsole.exitSystem(-56, temp);
		}	
		catch( NoSuchElementException e )
		{
			String temp = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
			GenericUIConsole.printMessage( 2, temp);
			undo();
			GenericUIConsole.exitSystem(-57, temp);
		}
	}

	/*  
	 * This method is used to read in a business object specification.
	 * The first line must hold the object's name. An object that already
	 * exists in the repository is skipped or replaced depending on the
	 * IGNORE, REPLACE and INTERACT settings.
	 */
	private void readBusObjSpec( BufferedReader Reader ) 
		throws UIExitException
	{
		String            field          = null;
		String            value          = null;
		String            busObjName     = null;
		IReposBusObjSpec  busObjSpec     = null;
		boolean           eofEncountered = false;
		StringTokenizer   lineFields     = null;
		int               attributeCount = 0;
		boolean						shouldSkip		 = false;
		boolean       deletedAndReplaced = false;
		String            line           = null;

		try
		{
			lineFields = readLine(Reader);

			if (lineFields == null)
			{
				String temp = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
				GenericUIConsole.printMessage( 2, temp);
				undo();
				GenericUIConsole.exitSystem(-58, temp);
			}

			if (!getTrimmedToken(lineFields).equalsIgnoreCase("name"))
			{
				String temp = new String("The first field in a business object definition must be its name");
				genSyntaxError(Reader,temp);
			}

			busObjName = getTillEndOfLine(lineFields);
			if (busObjName == null)
			{
				String temp = new String("Null business object definition name encountered");
				genSyntaxError(Reader,temp);
			}
			GenericUIConsole.printMessage( 2, "Business Object Definition \"" + busObjName + "\"" );
			if( converting )	
				conversionOutStream.print("Name = " + busObjName + LINE_SEPARATOR);
			else if(REPLACE || IGNORE)
			{
				//check if the businessobject is already present.
				try
				{ 
					// This lookup only tests for existence. If the object is missing, the
					// ICxServerError handler below creates a fresh spec.
					IReposBusObjSpec temp1 = session.IgetBusObjSpec(busObjName);
				
					if(IGNORE)
					{
						shouldSkip = true;
					}
					else
					{
						// Stays empty if reading the answer fails. With INTERACT on, an empty
						// answer matches neither "y" nor "c", so the object is skipped.
						String cmd = "";
						if (INTERACT)
						{
							try{
								cmd = getUserInput("Business object",busObjName);
							}catch(IOException e){}
						}
						// "y" replaces this object only. "c" replaces it and also stops prompting
						// for the rest of the run.
						if(!INTERACT || (INTERACT && (cmd.equalsIgnoreCase("y") || cmd.equalsIgnoreCase("c"))) )
						{
							if(cmd.equalsIgnoreCase("c")){
								INTERACT = false;
							}
							//BusinessObject has to be replaced.
							try
							{
								//first delete the definition with refs.
								session.IdeleteBusObjSpecWithRefs(busObjName);
								//keep track of successfully deleted objects.
								objectsDeleted.addElement(temp1);
								deletedAndReplaced = true;
							}
							catch(ICwServerException cwe)
							{
								GenericUIConsole.printMessage(2,"Unable to delete business object " + busObjName + " from the repository");
								// The empty shell below is still created, but it is never saved
								// because shouldSkip stays set.
								shouldSkip = true;
							}
							//after deleting the busobjspec, now
							//create an empty shell and proceed.
							busObjSpec = session.IcreateEmptyBusObjSpec(busObjName);
						}
						else
						{
							//means don't replace.  Skip this objectspec.
							shouldSkip = true;
						}
					}
				}
				catch(ICxServerError cxse)
				{
					busObjSpec = session.IcreateEmptyBusObjSpec(busObjName);
				}
			}
			else
			{
				busObjSpec = session.IcreateEmptyBusObjSpec(busObjName);
			}

			// A skipped object's body still has to be read past, so the next definition starts at
			// the right line.
			if( shouldSkip )
			{
				try
				{
					skipObject(Reader);
				}
				catch(IOException e)
				{
					line = "IOException encountered:" + e.getMessage();
					GenericUIConsole.printMessage(2, line);
					undo();
					GenericUIConsole.exitSystem(-59, line);
				}
				GenericUIConsole.printMessage(2,"Business object definition " + busObjName + " skipped");
			}
			else
			{
				while (eofEncountered == false)
				{
					lineFields = readLine(Reader);

					if (lineFields == null)
					{
						String temp = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
						GenericUIConsole.printMessage( 2, temp);
						undo();
						GenericUIConsole.exitSystem(-60, temp);
					}

					field = getTrimmedToken(lineFields);

					// Check the field name and determine what to do with it
					if( field.startsWith("[") )
					{
						StringTokenizer tk = new StringTokenizer(field,"[] ", false);
						field = tk.nextToken();
						if (field.equalsIgnoreCase("ATTRIBUTE"))
						{
							if( converting )
								conversionOutStream.print(LINE_SEPARATOR + "\t[Attribute]" + LINE_SEPARATOR);
							// Attributes are numbered in the order they appear, starting at 0.
							readBusObjSpecAttribute(Reader, busObjSpec, attributeCount++);
						}
						else if( field.equalsIgnoreCase("VERB") )
						{
							if( converting ) 
								conversionOutStream.print(LINE_SEPARATOR + "\t[Verb]" + LINE_SEPARATOR);
							// The reference is null here, so the verb is added to busObjSpec.
							readBusObjSpecVerb(Reader, busObjSpec, null);
						}
						else if( field.equalsIgnoreCase("PROPERTY") )
						{
							if( converting ) 
								conversionOutStream.print(LINE_SEPARATOR + "\t[Property]" + LINE_SEPARATOR);
							readProperty(Reader, busObjSpec);
						}
						else if (field.equalsIgnoreCase("END"))
						{
							if( converting ) 
								conversionOutStream.print("[End]" + LINE_SEPARATOR);
							eofEncountered = true;
						}
						else
						{
							String temp = new String("Unknown token \"" + field + 
								"\" encountered.");
							genSyntaxError(Reader,temp);
						}
					}
					else if (field.equalsIgnoreCase("VERSION"))
					{
						value = getTillEndOfLine(lineFields);
						if ( value != null)
						{
							if( converting) 
								conversionOutStream.print("Version = " + value + LINE_SEPARATOR);
							else
								busObjSpec.Iversion( value );
						}
					}
					else if (field.equalsIgnoreCase("APPSPECIFICINFO"))
					{
						value = getTillEndOfLine(lineFields);
						if ( value != null)
						{
							busObjSpec.IappSpecificInfo( value );
						}
					}
					else
					{
						String temp = new String("Unknown field name \"" + 
							field + "\" encountered.");
						genSyntaxError(Reader,temp);       
					}
				}
			}

			// Saving happens only when not converting and the object was not skipped.
			if(converting == false)
			if( shouldSkip == false )
			{
				try
				{
					session.IsaveBO(busObjSpec);
					// Records every spec saved during this run.
					businessObjectsAdded.addElement(busObjSpec);
				}
				catch(ICxServerError e)
				{
					// Objects whose child objects are not defined yet are saved at the end
					if(e.IerrorNumber != 2152)
						throw e;
					// Any other server error is rethrown to the outer handler, which undoes the
					// load and exits.
					busobjsSavedToAddAtTheEnd.addElement(busObjSpec);
					GenericUIConsole.printMessage(2, "Load of Business Object " + busObjName + " is pending the definiton of its child objects."); 
				}
				if(deletedAndReplaced)
					GenericUIConsole.printMessage(2,"Business Object " + busObjName + " is replaced");
			}
		}	
		catch( ICxServerError e )
		{
			line = LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage;
			GenericUIConsole.printMessage(2, line);
			undo();
			GenericUIConsole.exitSystem(-61, line);	
		}
		catch( SystemException e )
		{
			line = "ORB error: " + e.toString();
			GenericUIConsole.printMessage(2, line);
			undo();
			GenericUIConsole.exitSystem(-62, line);	
		}
		catch( NoSuchElementException e )
		{
			line = LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR;
			GenericUIConsole.printMessage(2, line);
			undo();
			GenericUIConsole.exitSystem(-63, line);	
		}
	}

    /**
     * readBusObjRef: reads in a business object reference from a buffered
     * reader. Unless skipLookup is true, an existing reference of that name
     * is looked up first; otherwise an empty one is created. It then either
     * outputs the information, or modifies the repository.
     */
    private void readBusObjRef(BufferedReader in, IReposCollaborationTemplate collab,
            boolean skipLookup) throws UIExitException {
        IReposBusObjReference busObjRefIn = null;
        boolean done = false;
        boolean hasBusObjType = false;
        // Stays true unless the lookup runs without throwing.
        boolean isNewRef = true;
        String refNameString, refLockRightsString, busObjTypeName;
        String token, token1;


        try {
            StringTokenizer st;
            st = readLine(in);
            if (st == null) {
                GenericUIConsole.printMessage(2,
                        LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                undo();
                GenericUIConsole.exitSystem(-64,
                        LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
            }
            // The first field must be the name; any other first token is a syntax error.
            token = getTrimmedToken(st);
            if (!token.equalsIgnoreCase("name")) {
                genSyntaxError(in, "Business Object References must have the name as the first field");
            }
            refNameString = getTillEndOfLine(st);
            // A null name is rejected before any repository call.
            if (refNameString == null) {
                genSyntaxError(in, "Null business object reference name encountered");
            }
            if (converting)
                conversionOutStream.print("\tName = " + refNameString + LINE_SEPARATOR);
            try {
                // The lookup runs only when updating the repository and skipLookup is false. An
                // ICxServerError from the lookup is treated as "not found", so the reference is
                // created and later added as new.
                if (!skipLookup && !converting) {
                    busObjRefIn = collab.IgetBusObjRef(refNameString);
                    isNewRef = false;
                }
            }
            catch (ICxServerError theError) {
                isNewRef = true;
            }
            // In converting mode busObjRefIn stays null, so every write to it must sit in a
            // non-converting branch.
            if (busObjRefIn == null) {
                if (!converting) busObjRefIn = collab.IcreateEmptyBusObjRef(refNameString);
            }
            while (!done) {
                // A line can hold several tokens, so a field name and its value may share a line.
                // The next line is read only once the current tokenizer is empty.
                if (!st.hasMoreElements()) {
                    st = readLine(in);
                }
                if (st == null) {
                    GenericUIConsole.printMessage(2,
                            LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                    undo();
                    GenericUIConsole.exitSystem(-65,
                            LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                }
                token = getTrimmedToken(st);
                // Section headers are split on brackets and spaces, so "[Verb]" or "[ End ]" gives
                // the keyword "Verb" or "End". Keywords match case-insensitively.
                if (token.startsWith("[")) {
                    StringTokenizer tempToken =
                            new StringTokenizer(token, "[] ", false);
                    token1 = tempToken.nextToken();
                    if (token1.equalsIgnoreCase("Property")) {
                        if (converting)
                            conversionOutStream.print(LINE_SEPARATOR + "\t[Property]" + LINE_SEPARATOR);
                        // Nested readers consume lines up to their own [End], so this loop resumes
                        // after the whole sub-block.
                        readProperty(in, busObjRefIn);
                    }
                    else if (token1.equalsIgnoreCase("Verb")) {
                        if (converting)
                            conversionOutStream.print(LINE_SEPARATOR + "\t[Verb]" + LINE_SEPARATOR);
                        readBusObjSpecVerb(in, null, busObjRefIn);
                    }
                    else if (token1.equalsIgnoreCase("end")) {
                        if (converting) conversionOutStream.print("\t[End]" + LINE_SEPARATOR);
                        done = true;
                    }
                    else {
                        genSyntaxError(in, "Unknown token \"" + token1 + "\" encountered.");
                    }
                }
                else if (token.equalsIgnoreCase("BusObjType")) {
                    busObjTypeName = getTillEndOfLine(st);
                    if (busObjTypeName != null) {
                        if (converting)
                            conversionOutStream.print("\tBusObjType = " + busObjTypeName + LINE_SEPARATOR);
                        else {
                            hasBusObjType = true;
                            busObjRefIn.IbusObjType(busObjTypeName);
                        }
                    }
                }
                else if (token.equalsIgnoreCase("IsRequired")) {
                    try {
                        // The Boolean string constructor gives true only for "true" in any case;
                        // any other word gives false. A missing value throws
                        // NoSuchElementException, which is caught here so the field is skipped
                        // instead of reaching the outer end-of-file handler.
                        Boolean fieldVal = new Boolean(getTrimmedToken(st));
                        if (converting) {
                            conversionOutStream.print("\tIsRequired = " + fieldVal.toString() + LINE_SEPARATOR);
                        } else busObjRefIn.IisRequired(fieldVal.booleanValue());
                    }
                    catch (NoSuchElementException theError) {
                    }
                }
                else if (token.equalsIgnoreCase("IsConfigured")) {
                    try {
                        Boolean fieldVal = new Boolean(getTrimmedToken(st));
                        if (converting) conversionOutStream.print("\tIsConfigured = " + fieldVal.toString() + LINE_SEPARATOR);
                        else busObjRefIn.IisConfigured(fieldVal.booleanValue());
                    }
                    catch (NoSuchElementException theError) {
                    }
                }
                else if (token.equalsIgnoreCase("connectorName")) {
                    refLockRightsString = getTillEndOfLine(st);
                    if (refLockRightsString != null) {
                        if (converting) conversionOutStream.print("\tConnectorName = " + refLockRightsString + LINE_SEPARATOR);
                        else busObjRefIn.IconnectorName(refLockRightsString);
                    }
                }
                else if (token.equalsIgnoreCase("BindingRule")) {
                    refLockRightsString = getTillEndOfLine(st);
                    if (refLockRightsString != null) {
                        busObjRefIn.IbindingRule(refLockRightsString);
                    }
                }
                else if (token.equalsIgnoreCase("RemotePort")) {
                    refLockRightsString = getTillEndOfLine(st);
                    if (refLockRightsString != null) {
                        busObjRefIn.IremotePortName(refLockRightsString);
                    }
                }
                else {
                    genSyntaxError(in, "Unknown field name \"" + token + "\" encountered.");
                }
            }
            // Validation and commit happen only after [End], so fields may come in any order. A
            // repeated field keeps its last value.
            if (!converting) {
                // BusObjType is required only for new references. An existing reference is changed
                // in place and never added a second time.
                if (isNewRef && !hasBusObjType) {
                    genSyntaxError(in, "All business object references must contain a BusObjType field");
                }
                if (isNewRef) collab.IaddBusObjRef(busObjRefIn);
            }
        }
        catch (ICxServerError theError) {
            GenericUIConsole.printMessage(2,
                    LINE_SEPARATOR + "Line "
                            + (currentLineNumber - 1)
                            + " Server error: "
                            + theError.IerrorMessage);
            undo();
            GenericUIConsole.exitSystem(-66,
                    LINE_SEPARATOR
                            + "Line "
                            + (currentLineNumber - 1)
                            + " Server error: "
                            + theError.IerrorMessage);
        }
        catch (SystemException theError) {
            GenericUIConsole.printMessage(2,
                    "ORB Error: " + theError.toString());
            undo();
            GenericUIConsole.exitSystem(-67,
                    "ORB Error: " + theError.toString());
        }
        catch (NoSuchElementException theError) {
            GenericUIConsole.printMessage(2,
                    LINE_SEPARATOR
                            + "Unexpected end of file encountered"
                            + LINE_SEPARATOR);
            undo();
            GenericUIConsole.exitSystem(-68,
                    LINE_SEPARATOR
                            + "Unexpected end of file encountered"
                            + LINE_SEPARATOR);
        }
    }

    /**
     * Reads one resource block: a "Name" line first, then Value fields and
     * [ResourcePoolAllocation] sub-blocks, then [End]. When not converting, a Value field is
     * required, and the resource is filled and saved.
     */
    private void readResource(BufferedReader in, Object parent)
            throws UIExitException {
        IReposResource resIn = null;
        boolean done = false;
        boolean hasValue = false;
        boolean isNewRes = true;
        String refNameString, connectorName;
        String token, token1;

        try {
            StringTokenizer st;
            st = readLine(in);
            if (st == null) {
                GenericUIConsole.printMessage(2,
                        LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                undo();
                GenericUIConsole.exitSystem(-69,
                        LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
            }
            token = getTrimmedToken(st);
            if (!token.equalsIgnoreCase("Name")) {
                genSyntaxError(in, "Resources must have the name as the first field");
            }
            refNameString = getTillEndOfLine(st);
            // A null name is rejected before the resource is created.
            if (refNameString == null) {
                genSyntaxError(in, "Null resource name encountered");
            }
            if (converting)
                conversionOutStream.print("\tName = " + refNameString + LINE_SEPARATOR);
            done = false;
            String classID = null;
            // For connector "Conn" and resource "Pool" this gives "Conn.Pool.3".
            if (parent instanceof IReposConnector)
                classID = ((IReposConnector) parent).Iname()
                        + "."
                        + refNameString
                        + "."
                        + Integer.toString(3);
            // The cast requires parent to be an IReposConnector, or it throws ClassCastException.
            resIn = ((IReposConnector) parent).IgetEmptyResource(refNameString);
            // Allocations are collected while parsing and handed to the resource as one array once
            // the block ends.
            ArrayList rpaCollection = new ArrayList();
            while (!done) {
                if (!st.hasMoreElements()) {
                    st = readLine(in);
                }
                if (st == null) {
                    GenericUIConsole.printMessage(2,
                            LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                    undo();
                    GenericUIConsole.exitSystem(-70,
                            LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                }
                token = getTrimmedToken(st);
                if (token.startsWith("[")) {
                    StringTokenizer tempToken =
                            new StringTokenizer(token, "[] ", false);
                    token1 = tempToken.nextToken();
                    if (token1.equalsIgnoreCase("ResourcePoolAllocation")) {
                        if (converting) conversionOutStream.print(LINE_SEPARATOR
                                + "\t[ResourcePoolAllocation]"
                                + LINE_SEPARATOR);
                        IResourcePoolAllocation afresh = readResourcePoolAllocation(in, resIn);
                        rpaCollection.add(afresh);
                    }
                    else if (token1.equalsIgnoreCase("End")) {
                        if (converting) conversionOutStream.print("\t[End]" + LINE_SEPARATOR);
                        done = true;
                    }
                    else {
                        genSyntaxError(in, "Unknown token \"" + token1 + "\" encountered.");
                    }
                }
                else if (token.equalsIgnoreCase("Value")) {
                    connectorName = getTillEndOfLine(st);
                    if (connectorName != null) {
                        if (converting) conversionOutStream.print("\tValue = " + connectorName + LINE_SEPARATOR);
                        else {
                            hasValue = true;
                            // Value must parse as a decimal int, for example "10".
                            // Integer.parseInt throws NumberFormatException for other text, and no
                            // catch below handles it.
                            resIn.Ivalue(Integer.parseInt(connectorName));
                        }
                    }
                }
                else {
                    genSyntaxError(in, "Unknown field name \"" + token + "\" encountered.");
                }
            }
            if (!converting) {
                if (isNewRes && !hasValue) {
                    genSyntaxError(in, "All resources must contain a Value field");
                }
                // With no [ResourcePoolAllocation] blocks, size is 0 and an empty array is set.
                int size = rpaCollection.size();
                IResourcePoolAllocation[] rpaArray = new IResourcePoolAllocation[size];
                System.arraycopy(rpaCollection.toArray(), 0, rpaArray, 0, size);
                resIn.IsetResourcePoolAllocation(rpaArray);
                // The resource is saved only in non-converting mode, after its allocations are
                // attached.
                resIn.Isave();
            }
        }
        catch (ICwServerException theError) {
            GenericUIConsole.printMessage(2,
                    LINE_SEPARATOR + "Line "
                            + (currentLineNumber - 1)
                            + " Server error: "
                            + theError.IerrorMessage);
            undo();
            GenericUIConsole.exitSystem(-71,
                    LINE_SEPARATOR
                            + "Line "
                            + (currentLineNumber - 1)
                            + " Server error: "
                            + theError.IerrorMessage);
        }
        catch (SystemException theError) {
            GenericUIConsole.printMessage(2,
                    "ORB Error: " + theError.toString());
            undo();
            GenericUIConsole.exitSystem(-72,
                    "ORB Error: " + theError.toString());
        }
        catch (NoSuchElementException theError) {
            GenericUIConsole.printMessage(2,
                    LINE_SEPARATOR
                            + "Unexpected end of file encountered"
                            + LINE_SEPARATOR);
            undo();
            GenericUIConsole.exitSystem(-73,
                    LINE_SEPARATOR
                            + "Unexpected end of file encountered"
                            + LINE_SEPARATOR);
        }
    }

    /**
     * Reads one allocation block: a "ResourceClassName" line first, then Tag, MinAlloc and
     * MaxAlloc in any order, then [End]. It returns the built allocation, or null in converting
     * mode.
     */
    private IResourcePoolAllocation readResourcePoolAllocation(BufferedReader in,
                                                               IReposResource resource)
            throws UIExitException {
        boolean done = false;
        boolean hasTag = false;
        boolean hasMaxAlloc = false;
        boolean hasMinAlloc = false;
        String refNameString, token, connectorName, token1;
        String tag = null;
        String minAlloc = null, maxAlloc = null;
        try {
            StringTokenizer st;
            st = readLine(in);
            if (st == null) {
                GenericUIConsole.printMessage(2,
                        LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                undo();
                GenericUIConsole.exitSystem(-74,
                        LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
            }
            token = getTrimmedToken(st);
            // The first field must be ResourceClassName; any other first token is a syntax error.
            if (!token.equalsIgnoreCase("ResourceClassName")) {
                genSyntaxError(in, "Resource pool allocation must have the resource class name as the first field");
            }
            refNameString = getTillEndOfLine(st);
            if (refNameString == null) {
                genSyntaxError(in, "Null resource class name encountered");
            }
            if (converting)
                conversionOutStream.print("\tResourceClassName = " + refNameString + LINE_SEPARATOR);
            done = false;
            while (!done) {
                if (!st.hasMoreElements()) {
                    st = readLine(in);
                }
                if (st == null) {
                    GenericUIConsole.printMessage(2,
                            LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                    undo();
                    GenericUIConsole.exitSystem(-75,
                            LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                }
                token = getTrimmedToken(st);
                if (token.startsWith("[")) {
                    StringTokenizer tempToken =
                            new StringTokenizer(token, "[] ", false);
                    token1 = tempToken.nextToken();
                    if (token1.equalsIgnoreCase("End")) {
                        if (converting) conversionOutStream.print("\t[End]" + LINE_SEPARATOR);
                        done = true;
                    }
                    else {
                        genSyntaxError(in, "Unknown token \"" + token1 + "\" encountered.");
                    }
                }
                else if (token.equalsIgnoreCase("Tag")) {
                    connectorName = getTillEndOfLine(st);
                    if (connectorName != null) {
                        if (converting) conversionOutStream.print("\tTag = " + connectorName + LINE_SEPARATOR);
                        else {
                            hasTag = true;
                            tag = connectorName;
                        }
                    }
                }
                else if (token.equalsIgnoreCase("MinAlloc")) {
                    connectorName = getTillEndOfLine(st);
                    if (connectorName != null) {
                        if (converting) conversionOutStream.print("\tMinAlloc = " + connectorName + LINE_SEPARATOR);
                        else {
                            hasMinAlloc = true;
                            minAlloc = connectorName;
                        }
                    }
                }
                else if (token.equalsIgnoreCase("MaxAlloc")) {
                    connectorName = getTillEndOfLine(st);
                    if (connectorName != null) {
                        if (converting) conversionOutStream.print("\tMaxAlloc = " + connectorName + LINE_SEPARATOR);
                        else {
                            hasMaxAlloc = true;
                            maxAlloc = connectorName;
                        }
                    }
                }
                else {
                    genSyntaxError(in, "Unknown field name \"" + token + "\" encountered.");
                }
            }
            // In converting mode nothing was stored, so null is returned. The caller's collection
            // then holds nulls, but it is read only when not converting.
            if (converting) return null;
            // All three fields are required, checked after [End], so their order inside the block
            // is free.
            if (!hasTag || !hasMaxAlloc || !hasMinAlloc) {
                genSyntaxError(in, "All resource allocations must contain a Tag field, a MinAlloc field and a MaxAlloc field");
            }
            // MinAlloc and MaxAlloc are parsed as int, for example "1" and "5". No check relates
            // the two values here.
            return new IResourcePoolAllocation(refNameString,
                    tag,
                    Integer.parseInt(minAlloc),
                    Integer.parseInt(maxAlloc));
        }
        catch (SystemException theError) {
            GenericUIConsole.printMessage(2,
                    "ORB Error: " + theError.toString());
            undo();
            GenericUIConsole.exitSystem(-76,
                    "ORB Error: " + theError.toString());
        }
        catch (NoSuchElementException theError) {
            GenericUIConsole.printMessage(2,
                    LINE_SEPARATOR
                            + "Unexpected end of file encountered"
                            + LINE_SEPARATOR);
            undo();
            GenericUIConsole.exitSystem(-77,
                    LINE_SEPARATOR
                            + "Unexpected end of file encountered"
                            + LINE_SEPARATOR);
        }
        // Reached only after one of the handlers above has run.
        return null;
    }

	/**
	 * Reads one MapsAssociated section in fixed order: CollaborationName, PortName, MapName,
	 * MapType, MapDirection, then [End]; a field out of order is a syntax error.
	 */
	private void readMapRefForBusObj(
	BufferedReader conversionInStream,
	IReposCollaborationTemplate instance)
	throws UIExitException
	{
		MapsAssociated mapRef = null;
		IReposBusObjReference busObjRef = null;
		try
		{
			StringTokenizer st = readLine(conversionInStream);
			if(st == null)
			{
				GenericUIConsole.printMessage(2,(LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
				undo();
				GenericUIConsole.exitSystem(-1,(LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
			}
			String tokenBuffer = getTrimmedToken(st);
			/* Read owner name line*/
			if (!tokenBuffer.equalsIgnoreCase("CollaborationName"))
			{
				// Only the CollaborationName key is checked; its value is never read.
				genSyntaxError(conversionInStream, "MapsAssociated must have the collaboration name as the first field");
			}
			/* Read port name */
			st = readLine(conversionInStream);
			tokenBuffer = getTrimmedToken(st);
			if (!tokenBuffer.equalsIgnoreCase("PortName"))
			{
				genSyntaxError(conversionInStream, "MapsAssociated must have the port name attribute.");
			}
			// The PortName value is both the business object reference looked up on the template
			// and the AssociatedOwnerName.
			String collabName = getTillEndOfLine(st);
			if (collabName == null)
			{
				genSyntaxError(conversionInStream, "Null business object reference name encountered");
			}
			busObjRef = instance.IgetBusObjRef(collabName);
			mapRef = new MapsAssociated();
			mapRef.OwnerName = instance.Iname();
			mapRef.AssociatedOwnerName = collabName;
			mapRef.OwnerType = 1;
			/* Read map name */
			st = readLine(conversionInStream);
			tokenBuffer = getTrimmedToken(st);
			if (!tokenBuffer.equalsIgnoreCase("MapName"))
			{
				genSyntaxError(conversionInStream, "MapsAssociated must have the map name attribute.");
			}
			String mapName = getTillEndOfLine(st);
			if (mapName == null)
			{
				genSyntaxError(conversionInStream, "Null map name encountered");
			}
			mapRef.MapName = mapName;
			/* Read map type */
			st = readLine(conversionInStream);
			tokenBuffer = getTrimmedToken(st);
			if (!tokenBuffer.equalsIgnoreCase("MapType"))
			{
				genSyntaxError(conversionInStream, "MapsAssociated must have the map type attribute.");
			}
			String mapType = getTillEndOfLine(st);
			if (mapType == null)
			{
				genSyntaxError(conversionInStream, "Null map type encountered");
			}
			// Value matching is case-sensitive, unlike the keys; only "NativeMap" gives 2, and any
			// other text gives 0.
			if (mapType.equals("NativeMap"))
			{
				mapRef.MapType = 2;
			}
			else
			{
				mapRef.MapType = 0;
			}
			/* Read map direction */
			st = readLine(conversionInStream);
			tokenBuffer = getTrimmedToken(st);
			if (!tokenBuffer.equalsIgnoreCase("MapDirection"))
			{
				genSyntaxError(conversionInStream, "MapsAssociated must have the map direction attribute.");
			}
			String mapDirection = getTillEndOfLine(st);
			if (mapDirection == null)
			{
				genSyntaxError(conversionInStream, "Null map direction encountered");
			}
			// "InBoundToServer" gives 1 and "ReturnToAccessCaller" gives 2; any other text gives
			// 0.
			if (mapDirection.equals("InBoundToServer"))
			{
				mapRef.DirectionOfMap = 1;
			}
			else if (mapDirection.equals("ReturnToAccessCaller"))
			{
				mapRef.DirectionOfMap = 2;
			}
			else
			{
				mapRef.DirectionOfMap = 0;
			}
			/* Read end of section */
			st = readLine(conversionInStream);
			tokenBuffer = getTrimmedToken(st);
			if (!tokenBuffer.equalsIgnoreCase("[End]"))
			{
				genSyntaxError(conversionInStream, "End missing.");
			}
			// The map is attached and the template saved only after [End] has been read, so a
			// truncated section changes nothing here.
			MapsAssociated[] tempMapsArray = { mapRef };
			busObjRef.IaddMaps(tempMapsArray);
			instance.Isave();
		}
		catch (ICxServerError e)
		{
			GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage));
			undo();
			GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage));
		}
		catch (ICwServerException e)
		{
			GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage));
			undo();
			GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage));
		}
		catch (SystemException sysex)
		{
			GenericUIConsole.printMessage(2, "ORB Error: " + sysex.toString());
			undo();
			GenericUIConsole.exitSystem(-1, "ORB Error: " + sysex.toString());
		}
		catch (NoSuchElementException e)
		{
			GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
			undo();
			GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
		}
	}

	/**
	 * Echoes one business object reference section to conversionOutStream instead of writing it to
	 * the repository; the name must come first, and other fields and subsections may follow in any
	 * order until [End].
	 */
	private void readBusObjRef(
	BufferedReader conversionInStream,
	String repReposNode)
	throws UIExitException
	{
		String tempBufferString = null;
		String tokenBuffer = null;
		StringTokenizer st = null;
		try
		{
			// This exit happens before any line is read and does not call undo().
			if(repReposNode == null)
			{
				GenericUIConsole.printMessage(2, "FATAL ERROR ENCOUNTERED.  UNABLE TO CONVERT FILE");
				GenericUIConsole.exitSystem(-1, "FATAL ERROR ENCOUNTERED.  UNABLE TO CONVERT FILE");
			}
			st = readLine(conversionInStream);
			if(st == null)
			{
				GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
				undo();
				GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
			}
			tokenBuffer = getTrimmedToken(st);
			/* Check if first field is name. */
			if (!tokenBuffer.equalsIgnoreCase("name"))
			{
				genSyntaxError(conversionInStream,"Business Object References must have the name as the first field");
			}
			tempBufferString = getTillEndOfLine(st);
			if (tempBufferString == null)
			{
				genSyntaxError(conversionInStream, "Null business object reference name encountered");
			}
			conversionOutStream.print("\tName = " + tempBufferString + LINE_SEPARATOR);
			boolean propertiesDone = false;
			while (propertiesDone == false)
			{
				// Tokens left on the current line are used before the next line is read, so a
				// field may follow another on the same line.
				if (st.hasMoreElements() == false)
					st = readLine(conversionInStream);
				if(st == null)
				{
					GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
					undo();
					GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
				}
				tokenBuffer = getTrimmedToken(st);
				if (tokenBuffer.startsWith("["))
				{
					// Splitting on "[] " turns "[Property]" into "Property" and "[End]" into
					// "End".
					StringTokenizer tempSt = new StringTokenizer(tokenBuffer, "[] ", false);
					tempBufferString = tempSt.nextToken();
					/* New Property Section */
					if (tempBufferString.equalsIgnoreCase("Property"))
					{
						conversionOutStream.print(LINE_SEPARATOR + "\t[Property]" + LINE_SEPARATOR);
						// Properties here have no scenario, so null is passed.
						readProperty(conversionInStream, null);
						continue;
					}
					/* New Verb Section */
					else if (tempBufferString.equalsIgnoreCase("Verb"))
					{
						conversionOutStream.print(LINE_SEPARATOR + "\t[Verb]" + LINE_SEPARATOR);
						readBusObjSpecVerb(conversionInStream, repReposNode);
						continue;
					}
					/* End Section */
					else if (tempBufferString.equalsIgnoreCase("end"))
					{
						conversionOutStream.print("\t[End]" + LINE_SEPARATOR);
						propertiesDone = true;
						continue;
					}
					else
					{
						genSyntaxError(conversionInStream, "Unknown token \"" + tempBufferString + "\" encountered.");
					}
				}
				/* BusObjType field */
				else if (tokenBuffer.equalsIgnoreCase("BusObjType"))
				{
					tempBufferString = getTillEndOfLine(st);
					if (tempBufferString != null)
					{
						conversionOutStream.print("\tBusObjType = " + tempBufferString + LINE_SEPARATOR);
					}
					continue;
				}
				/* IsRequired field */
				else if (tokenBuffer.equalsIgnoreCase("IsRequired"))
				{
					try
					{
						tempBufferString = getTrimmedToken(st);
						// new Boolean gives true only for "true" in any case; any other word is
						// written as false.
						Boolean isRequiredBool = new Boolean(tempBufferString);
						conversionOutStream.print("\tIsRequired = " + isRequiredBool.toString() + LINE_SEPARATOR);
						continue;
					}
					catch (NoSuchElementException e) // Null field
					{
					}
				}
				/* IsConfigured field */
				else if (tokenBuffer.equalsIgnoreCase("IsConfigured"))
				{
					try
					{
						tempBufferString = getTrimmedToken(st);
						Boolean isConfiguredBool = new Boolean(tempBufferString);
						conversionOutStream.print("\tIsConfigured = " + isConfiguredBool.toString() + LINE_SEPARATOR);
						continue;
					}
					catch (NoSuchElementException e) // Null field
					{
					}
				}
				/* ConnectorName field */
				else if (tokenBuffer.equalsIgnoreCase("connectorName"))
				{
					tempBufferString = getTillEndOfLine(st);
					if (tempBufferString != null)
					{
						conversionOutStream.print("\tConnectorName = " + tempBufferString + LINE_SEPARATOR);
					}
					continue;
				}
				/* Invalid field name */
				else
				{
					genSyntaxError(conversionInStream, "Unknown field name \"" + tokenBuffer + "\" encountered.");
				}
			}
		}
		catch (SystemException sysex)
		{
			GenericUIConsole.printMessage(2, "ORB Error: " + sysex.toString());
			undo();
			GenericUIConsole.exitSystem(-1, "ORB Error: " + sysex.toString());
		}
		catch (NoSuchElementException e)
		{
			GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
			undo();
			GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
		}
	}

	/**
	 * Fills a scenario on the collaboration template from one section; nothing is echoed to
	 * conversionOutStream.
	 */
	private void readScenario(
	BufferedReader conversionInStream,
	IReposCollaborationTemplate reposCollabTemp,
	boolean createScenario)
	throws UIExitException
	{
		IReposScenario scenario = null;
		StringTokenizer st = null;
		String tokenBuffer = null;
		String tempBufferString = null;
		boolean addFlag = true;
		try
		{
			st = readLine(conversionInStream);
			if(st == null)
			{
				GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
				undo();
				GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
			}
			tokenBuffer = getTrimmedToken(st);
			/* Check if first field is name. */
			if (!tokenBuffer.equalsIgnoreCase("name"))
			{
				genSyntaxError(conversionInStream, "Scnearios must have the name as the first field");
			}
			tempBufferString = getTillEndOfLine(st);
			if (tempBufferString == null)
			{
				genSyntaxError(conversionInStream, "Null scenario name encountered");
			}
			try
			{
				// When an existing scenario is reused, it is not added again at the end.
				if (createScenario == false)
				{
					scenario = reposCollabTemp.IgetScenario(tempBufferString);
					addFlag = false;
				}
			}
			catch (ICxServerError e)
			{
				addFlag = true;
			}
			if (scenario == null)
			{
				try
				{
					scenario = reposCollabTemp.IcreateEmptyScenario(tempBufferString);
				}
				catch (ICwServerException e)
				{
					scenario = null;
				}
			}
			boolean propertiesDone = false;
			while (propertiesDone == false)
			{
				if (st.hasMoreElements() == false)
					st = readLine(conversionInStream);
				if(st == null)
				{
					GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
					undo();
					GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
				}
				tokenBuffer = getTrimmedToken(st);
				if (tokenBuffer.startsWith("["))
				{
					StringTokenizer tempSt = new StringTokenizer(tokenBuffer, "[] ", false);
					tempBufferString = tempSt.nextToken();
					/* New Property Section */
					if (tempBufferString.equalsIgnoreCase("Property"))
					{
						readProperty(conversionInStream, scenario);
						continue;
					}
					/* End Section */
					else if (tempBufferString.equalsIgnoreCase("end"))
					{
						propertiesDone = true;
						continue;
					}
					else
					{
						genSyntaxError(conversionInStream, "Unknown token \"" + tempBufferString + "\" encountered.");
					}
				}
				/* Description field */
				else if (tokenBuffer.equalsIgnoreCase("Description"))
				{
					tempBufferString = getTillEndOfLine(st);
					if (tempBufferString != null)
					{
						scenario.Idescription(replaceSubstring(tempBufferString, "\u001e", LINE_SEPARATOR));
					}
					continue;
				}
				/* Version field */
				else if (tokenBuffer.equalsIgnoreCase("Version"))
				{
					tempBufferString = getTillEndOfLine(st);
					if (tempBufferString != null)
					{
						scenario.Iversion(tempBufferString);
					}
					continue;
				}
				/* Content field */
				else if (tokenBuffer.equalsIgnoreCase("Content"))
				{
					tempBufferString = getTillEndOfLine(st);
					if (tempBufferString != null)
					{
						scenario.Icontent(tempBufferString);
					}
					continue;
				}
				/* Invalid field name */
				else
				{
					genSyntaxError(conversionInStream, "Unknown field name \"" + tokenBuffer + "\" encountered.");
				}
			}
			// The scenario is added only after [End] has been reached.
			if (addFlag == true)
			{
				reposCollabTemp.IaddScenario(scenario);
			}
		}
		catch (ICxServerError e)
		{
			GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage));
			undo();
			GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + e.IerrorMessage));
		}
		catch (SystemException sysex)
		{
			GenericUIConsole.printMessage(2, "ORB Error: " + sysex.toString());
			undo();
			GenericUIConsole.exitSystem(-1, "ORB Error: " + sysex.toString());
		}
		catch (NoSuchElementException e)
		{
			GenericUIConsole.printMessage(2, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
			undo();
			GenericUIConsole.exitSystem(-1, (LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR));
		}
	}

    private void readProperty(BufferedReader in,
                              Object parent)
                       throws UIExitException {
        String token;
        Object currentReference = null;
        Object currentObject = null;
        IReposProperty property = null;
        String attrDescription = null;
        int attrType = 0;
        String attrName = null;
        String attrValue = null;
        boolean existingProperty = false;
        try {
            StringTokenizer tokenizer = readLine(in);
            if (tokenizer == null) {
                GenericUIConsole.printMessage(2,
                    LINE_SEPARATOR +
                    "Unexpected end of file encountered" +
                    LINE_SEPARATOR);
                undo();
                GenericUIConsole.exitSystem(-1, LINE_SEPARATOR +
                    "Unexpected end of file encountered" +
                    LINE_SEPARATOR);
            }
            token = getTrimmedToken(tokenizer);
            if (token.equalsIgnoreCase("name") == false) {
                genSyntaxError(in,
                    "Properties must have the property name as the first field");
            }
            String propName = getTillEndOfLine(tokenizer);
            if (propName == null) {
                genSyntaxError(in, "Null property name encountered");
            }
            if (converting == true) {
                conversionOutStream.print("\tName = " + propName +
                    LINE_SEPARATOR);
            }
            else {
                // A server error on lookup means the property does not exist, so an empty one is
                // created. existingProperty decides whether attributes are updated in place and
                // whether the property is attached at the end.
                if (parent instanceof IReposCollaborationTemplate) {
                    try {
                        property =
                            ((IReposCollaborationTemplate) parent).
                            IgetProperty(propName);
                        existingProperty = true;
                    }
                    catch (ICxServerError e) {
                        property =
                            ((IReposCollaborationTemplate) parent).
                            IcreateEmptyProperty(propName);
                    }
                }
                else if (parent instanceof IReposConnector) {
                    try {
                        property = ((IReposConnector) parent).IgetProperty(
                            propName);
                        existingProperty = true;
                    }
                    catch (ICxServerError e) {
                        property = ((IReposConnector) parent).
                            IcreateEmptyProperty(propName);
                    }
                }
                else if (parent instanceof IReposConnMapping) {
                    try {
                        property = ((IReposConnMapping) parent).IgetProperty(
                            propName);
                        existingProperty = true;
                    }
                    catch (ICxServerError e) {
                        property = ((IReposConnMapping) parent).
                            IcreateEmptyProperty(propName);
                    }
                }
                else if (parent instanceof IReposBusObjReference) {
                    try {
                        property =
                            ((IReposBusObjReference) parent).IgetProperty(
                            propName);
                        existingProperty = true;
                    }
                    catch (ICxServerError e) {
                        property =
                            ((IReposBusObjReference) parent).
                            IcreateEmptyProperty(propName);
                    }
                }
                else if (parent instanceof IReposBusObjSpec) {
                    try {
                        property = ((IReposBusObjSpec) parent).IgetProperty(
                            propName);
                        existingProperty = true;
                    }
                    catch (ICxServerError e) {
                        property = ((IReposBusObjSpec) parent).
                            IcreateEmptyProperty(propName);
                    }
                }
                else if (parent instanceof IReposScenario) {
                    try {
                        property = ((IReposScenario) parent).IgetProperty(
                            propName);
                        existingProperty = true;
                    }
                    catch (ICxServerError e) {
                        try {
                            property =
                                ((IReposScenario) parent).IcreateEmptyProperty(propName);
                        }
                        catch (ICwServerException be) {
                            // If creation fails, property is left null.
                            property = null;
                        }
                    }
                }
                else {
                    // Only the six parent types above carry properties. Anything else ends the
                    // program.
                    GenericUIConsole.printMessage(2,
                        "FATAL INTERNAL ERROR");
                    GenericUIConsole.exitSystem(-1, "FATAL INTERNAL ERROR");
                }
            }
            boolean nameSeen = false;
            boolean end = false;
            boolean valueSeen = false;
            boolean descriptionSeen = false;
            boolean endSeen = false;
            while (end == false) {
                tokenizer = readLine(in);
                if (tokenizer == null) {
                    GenericUIConsole.printMessage(2,
                        LINE_SEPARATOR +
                        "Unexpected end of file encountered" +
                        LINE_SEPARATOR);
                    undo();
                    GenericUIConsole.exitSystem(-1, LINE_SEPARATOR +
                        "Unexpected end of file encountered" +
                        LINE_SEPARATOR);
                }
                token = getTrimmedToken(tokenizer);
                if (token.startsWith("[")) {
                    // Brackets and spaces are stripped, so "[ End ]" matches too. Any other
                    // bracketed token fails the checks below and becomes a syntax error.
                    token = new StringTokenizer(token, "[] ", false).nextToken();
                    if (token.equalsIgnoreCase("end") == true) {
                        if (converting == true) {
                            conversionOutStream.print("\t[End]" +
                                LINE_SEPARATOR);
                        }
                        endSeen = true;
                    }
                }
                // An attribute is committed only when the next AttrName or [End] arrives. At that
                // point all of its fields are known.
                if (token.equalsIgnoreCase("AttrName") == true ||
                    endSeen == true) {
                    if (nameSeen == true) {
                        // This branch also catches [End] or a second AttrName after an attribute
                        // that had no AttrValue.
                        if (valueSeen == false) {
                            genSyntaxError(in, "Attribute name encountered twice");
                        }
                        else {
                            // This association is not stored. A warning naming the attribute and
                            // connector is printed instead, and the rest of the property still
                            // loads.
                            if (parent instanceof IReposConnector && propName.equals("AssociatedMaps") && attrValue.equals("MercMap")) {
                                String connectorName = ((IReposConnector) parent).Iname();
                                GenericUIConsole.printMessage(2,
                                    "WARNING: Ignoring association to Mercator Map \"" + attrName + "\" " +
                                    "in Connector \"" + connectorName + "\". Mercator Maps are deprecated; " +
                                    "this association is no longer valid.");
                            }
                            else if (existingProperty == true) {
                                // An existing property is updated in place. If the attribute is
                                // not found, the lookup throws and the attribute is added instead.
                                try {
                                    IReposAttribute currentAttr =
                                        property.IfindAttribute(attrName);
                                    currentAttr.IattrType(attrType);
                                    currentAttr.Ivalue(attrValue);
                                    if (descriptionSeen == true) {
                                        currentAttr.Idescription(
                                            attrDescription);
                                    }
                                    else {
                                        // The description is cleared so an old description does
                                        // not survive when the file gives none.
                                        currentAttr.Idescription("");
                                    }
                                }
                                catch (ICxServerError e) {
                                    if (descriptionSeen == true) {
                                        property.IaddAttrWithDescription(
                                            attrName, attrType, attrValue,
                                            attrDescription);
                                    }
                                    else {
                                        property.IaddAttrWithDescription(
                                            attrName, attrType, attrValue, "");
                                    }
                                }
                            }
                            else {
                                if (descriptionSeen == true) {
                                    property.IaddAttrWithDescription(attrName,
                                        attrType, attrValue, attrDescription);
                                }
                                else {
                                    property.IaddAttrWithDescription(attrName,
                                        attrType, attrValue, "");
                                }
                            }
                            // Per-attribute state is reset so the next attribute defaults to type
                            // 0 and needs its own AttrValue. attrValue itself is left alone
                            // because valueSeen guards it.
                            descriptionSeen = false;
                            valueSeen = false;
                            attrType = 0;
                            if (endSeen == true) {
                                end = true;
                            }
                            else {
                                attrName = getTillEndOfLine(tokenizer);
                                if (attrName == null) {
                                    genSyntaxError(in, "Null attribute name encountered");
                                }
                                nameSeen = true;
                            }
                        }
                    }
                    else {
                        if (endSeen == true) {
                            end = true;
                        }
                        else {
                            attrName = getTillEndOfLine(tokenizer);
                            if (attrName == null) {
                                genSyntaxError(in, "Null attribute name encountered");
                            }
                            nameSeen = true;
                            if (converting == true) {
                                conversionOutStream.print("\tAttrName = " +
                                    attrName + LINE_SEPARATOR);
                            }
                        }
                    }
                }
                else if (token.equalsIgnoreCase("AttrType") == true) {
                    if (nameSeen == false) {
                        genSyntaxError(in,
                            "The first field of a attribute must be its name");
                    }
                    try {
                        // A missing value passes null to Integer. That throws
                        // NumberFormatException and is reported as a syntax error.
                        attrType = (new Integer(getTillEndOfLine(tokenizer))).
                            intValue();
                    }
                    catch (NumberFormatException e) {
                        genSyntaxError(in,
                            "Attribute types must be valid integers.");
                    }
                }
                else if (token.equalsIgnoreCase("AttrValue") == true) {
                    if (nameSeen == false) {
                        genSyntaxError(in,
                            "The first field of a attribute must be its name");
                    }
                    attrValue = getTillEndOfLine(tokenizer);
                    if (attrValue == null) {
                        // A missing value is stored as an empty string, so later string
                        // comparisons never see null.
                        attrValue = "";
                    }
                    valueSeen = true;
                    if (isNull(attrValue) == false) {
                        // type 8 marks an encrypted password attribute
                        if (attrType == 8 &&
                            (inFileRepositoryID != null)) {
                            try {
                                CxEncryptJavaInterface cxPassEncrypt = new
                                    CxEncryptJavaInterface();
                                attrValue = cxPassEncrypt.decrypt(attrValue,
                                    inFileRepositoryID);
                            }
                            catch (NullPointerException npe) {
                                genSyntaxError(in,
                                    " Unable to decrypt Connector property using the RepositoryID. Either RepositoryID or encrypted connector property value is wrong in the repos_copy input file. Please make sure encrypted Connector property value is right through CSM and then repos_copy out from the server and load the repository. if the problem still persist then Please Contact Technical Support for help.");
                            }
                            catch (EncryptionException cee) {
                                genSyntaxError(in,
                                    " Unable to decrypt Connector property using the RepositoryID. Either RepositoryID or encrypted connector property value is wrong in the repos_copy input file. Please make sure encrypted Connector property value is right through CSM and then repos_copy out from the server and load the repository. if the problem still persist then Please Contact Technical Support for help. Server Error: " +
                                    cee.errorMessage);
                            }
                        }
                        else if (attrName.equalsIgnoreCase("ApplicationPassword")) {
                            attrType = 8;
                        }
                    }
                    if (converting == true) {
                        conversionOutStream.print("\tAttrValue = " + attrValue +
                            LINE_SEPARATOR);
                    }
                }
                else if (token.equalsIgnoreCase("AttrDescription") == true) {
                    if (nameSeen == false) {
                        genSyntaxError(in,
                            "The first field of a attribute must be its name");
                    }
                    attrDescription = getTillEndOfLine(tokenizer);
                    if (attrDescription != null && attrDescription != "") {
                        descriptionSeen = true;
                        attrDescription = replaceSubstring(attrDescription,
                            "\u001e", LINE_SEPARATOR);
                    }
                }
                else {
                    // end is still false at this point, so every token not listed above is
                    // rejected.
                    if (end == false) {
                        genSyntaxError(in,
                            "The only valid fields for properties are either \"AttrName\", \"AttrType\", \"AttrDescription\", or \"AttrValue\".  Encountered \"" +
                            token + "\"");
                    }
                }
            }
            // A new property is attached to its parent only after all its attributes are read.
            // Existing properties were already changed in place.
            if (existingProperty == false) {
                if (converting == false) {
                    if (parent instanceof IReposCollaborationTemplate) {
                        ((IReposCollaborationTemplate) parent).IaddProperty(
                            property);
                    }
                    else if (parent instanceof IReposConnector) {
                        ((IReposConnector) parent).IaddProperty(property);
                    }
                    else if (parent instanceof IReposConnMapping) {
                        ((IReposConnMapping) parent).IaddProperty(property);
                    }
                    else if (parent instanceof IReposBusObjReference) {
                        ((IReposBusObjReference) parent).IaddProperty(
                            property);
                    }
                    else if (parent instanceof IReposBusObjSpec) {
                        ((IReposBusObjSpec) parent).IaddProperty(property);
                    }
                    else if (parent instanceof IReposScenario) {
                        ((IReposScenario) parent).IaddProperty(property);
                    }
                }
            }
        }
        catch (ICxServerError e) {
            // Every fatal path calls undo before exitSystem. The line number is one less than the
            // counter: after reading the first line, the counter is 2 and the message says Line 1.
            GenericUIConsole.printMessage(2, LINE_SEPARATOR +
                "Line " + (currentLineNumber - 1) + " Server error: " +
                e.IerrorMessage);
            undo();
            GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Line " +
                (currentLineNumber - 1) + " Server error: " + e.IerrorMessage);
        }
        catch (SystemException e) {
            GenericUIConsole.printMessage(2,
                "ORB Error: " + e.toString());
            undo();
            GenericUIConsole.exitSystem(-1, "ORB Error: " + e.toString());
        }
        catch (NoSuchElementException e) {
            GenericUIConsole.printMessage(2,
                LINE_SEPARATOR +
                "Unexpected end of file encountered" +
                LINE_SEPARATOR);
            undo();
            GenericUIConsole.exitSystem(-1, LINE_SEPARATOR +
                "Unexpected end of file encountered" +
                LINE_SEPARATOR);
        }
    }

    /**
     * Reads template fields up to [End], then checks the blob against its checksum before saving.
     * Unrecognised tokens are ignored here, unlike in readProperty.
     */
    private void readCollaborationTemplate(BufferedReader in,
                                           IReposCollaborationTemplate colTemp)
                                    throws UIExitException {

        boolean done = false;
        String token;
        Object currentObject = null;
        Object currentReference = null;
        String strBlob = null;
        StringBuffer strTemp = new StringBuffer();
        StringTokenizer tokenizer;
        // Without a Checksum line this stays empty and never equals a computed value, so the
        // template is rejected.
        String strChkSum = new String();
        // Defaults to compressed. Values other than TRUE or FALSE leave the current setting
        // unchanged.
        boolean bCompressed = true;

        while (done == false) {
            tokenizer = readLine(in);
            if (tokenizer == null) {
                GenericUIConsole.printMessage(2,
                    LINE_SEPARATOR +
                    "Unexpected end of file encountered" +
                    LINE_SEPARATOR);
                undo();
                GenericUIConsole.exitSystem(-1, LINE_SEPARATOR +
                    "Unexpected end of file encountered" +
                    LINE_SEPARATOR);
            }
            token = getTrimmedToken(tokenizer);
            if (token.equalsIgnoreCase("[End]") == true) {
                done = true;
            }
            else if (token.equalsIgnoreCase("[Property]") == true) {
                readProperty(in, colTemp);
            }
            else if ("Compressed".equalsIgnoreCase(token)) {
                String strCompressed = getTillEndOfLine(tokenizer);

                if ("TRUE".equalsIgnoreCase(strCompressed)) {
                    bCompressed = true;
                }
                else {
                    if ("FALSE".equalsIgnoreCase(strCompressed)) {
                        bCompressed = false;
                    }
                }
            }
            else if (token.equalsIgnoreCase("Checksum") == true) {
                String strValue = getTillEndOfLine(tokenizer);

                if (strValue != null) {
                    strChkSum = strValue;
                }
            }
            else if (token.equalsIgnoreCase("[BeginBlob]") == true) {
                String tmpStr = null;
                while (true) {
                    try {
                        tmpStr = in.readLine();
                    }
                    catch (IOException e) {
                        GenericUIConsole.printMessage(2,
                            "IOException encountered:" + e.getMessage());
                        undo();
                        GenericUIConsole.exitSystem(-1,
                            "IOException encountered:" + e.getMessage());
                    }
                    if (tmpStr == null) {
                        GenericUIConsole.printMessage(2,
                            LINE_SEPARATOR +
                            "Unexpected end of file encountered" +
                            LINE_SEPARATOR);
                        undo();
                        GenericUIConsole.exitSystem(-1, LINE_SEPARATOR +
                            "Unexpected end of file encountered" +
                            LINE_SEPARATOR);
                    }
                    // The blob loop reads the reader directly, so it advances the line counter
                    // itself.
                    currentLineNumber++;
                    tokenizer = new StringTokenizer(tmpStr, "\t\n\r=", false);
                    // Blank lines, or lines made only of delimiters, are part of the blob and must
                    // be kept. Dropping them would change the checksum.
                    if (tokenizer.hasMoreElements() == true) {
                        token = getTrimmedToken(tokenizer);
                        if (token.equalsIgnoreCase("[EndBlob]") == true) {
                            break;
                        }
                        else {
                            // Each line is stored with this platform's line separator, whatever
                            // the file used. The checksum is computed over that text.
                            strTemp.append(tmpStr + LINE_SEPARATOR);
                        }
                    }
                    else {
                        strTemp.append(tmpStr + LINE_SEPARATOR);
                    }
                }
            }
        }

        // Any change to the blob text, including added or removed lines, makes the checksum
        // comparison fail.
        strBlob = strTemp.toString();
        // Finished reading in the blob.  Now check if it is OK

        if (strChkSum.equals(Long.toString(computeCheckSum(strBlob))) == false) {
            GenericUIConsole.printMessage(2,
                LINE_SEPARATOR +
                "The definition for collaboration template " +
                colTemp.Iname() +
                " has been modified. Thus, it will not be loaded.");
            // A rejected template is neither saved nor recorded in objectsAdded. No undo or exit
            // happens, so loading continues.
            return;
        }
        try {
            // The XML is set before the save so the saved template carries the blob. Properties
            // read above are already attached to colTemp.
            colTemp.IsetXMLTemplate(strBlob, bCompressed);
            session.IsaveTemplate(colTemp);
            try {
                // Populate runs only after a successful save. Its failure does not stop the
                // template from being recorded.
                colTemp.Ipopulate();
            }
            catch (ICwServerException e) {
                // a failed populate does not stop the load
            }
            // Recorded only after a successful save.
            objectsAdded.addElement(colTemp);
        }
        catch (ICwServerException e) {
            GenericUIConsole.printMessage(2, LINE_SEPARATOR +
                "Line " + (currentLineNumber - 1) + " Server error: " +
                e.IerrorMessage);
            undo();
            GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Line " +
                (currentLineNumber - 1) + " Server error: " + e.IerrorMessage);
        }
    }

	/**
	 * Reads one object whose header line is the next line of reader. The object is either loaded,
	 * replaced, skipped or converted. Server, ORB and end-of-file errors undo the run's changes
	 * and exit.
	 */
	private void readCollaboration(BufferedReader reader, boolean isTemplate) throws UIExitException {
		StringTokenizer st = null;
		String token = null;
		String collabTemplateName = null;
		String fromTemplateName = null;
		IReposCollaborationTemplate collabTemplate = null;
		String immediateValue = null;
		String packageName = null;
		boolean skipFlag = false;
		boolean replacedFlag = false;
		IReposCollaborationTemplate existedTemplate = null;
		IReposCollaboration existedCollaboration = null;

		try {
			st = readLine(reader);
			if (st == null) {
				GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
				undo();
				GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
			}
			token = getTrimmedToken(st);
			// A null token passes this check, so only a first field with a different name is
			// rejected.
			if ((token != null) && (!token.equalsIgnoreCase("name")))
				genSyntaxError(reader, "The first field of a collaboration or template must be its name.");

			collabTemplateName = getTillEndOfLine(st);

			if (isTemplate) {
				if (collabTemplateName == null)
					genSyntaxError(reader, "Null collaboration template name encountered");
				GenericUIConsole.printMessage(2, "Collaboration Template \"" + collabTemplateName + "\"");
			} else {
				if (collabTemplateName == null)
					genSyntaxError(reader, "Null collaboration name encountered");
				GenericUIConsole.printMessage(2, "Collaboration \"" + collabTemplateName + "\"");
			}

			if (converting) {
				conversionOutStream.print("Name = " + collabTemplateName + LINE_SEPARATOR);
			}

			// Check for a parent template name
			if (!isTemplate) {
				// A collaboration's second line must name its template. A template has no such
				// line.
				st = readLine(reader);
				if (st == null) {
					GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
					undo();
					GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
				}
				token = getTrimmedToken(st);
				if (!token.equalsIgnoreCase("fromtemplate")) {
					genSyntaxError(reader, "The second field of a collaboration must be the name of the template from which to create the collaboration.");
				}
				fromTemplateName = getTrimmedToken(st);
				if (converting) {
					conversionOutStream.print("FromTemplate = " + fromTemplateName + LINE_SEPARATOR);
				}
			}

			// In conversion mode the repository is never touched and collabTemplate stays null.
			// Only the output stream is written.
			if (!converting) {
				// Handle an existing object before creating the template or
				// collaboration
				if (IGNORE || REPLACE) {
					// remove it from the repository
					try {
						if (isTemplate) {
							// check collaboration template
							existedTemplate = session.IgetCollaborationTemplate(collabTemplateName);
						} else {
							existedCollaboration = session.IgetCollaboration(collabTemplateName);
						}

						// IGNORE takes precedence when both IGNORE and REPLACE are set. Skipping
						// only happens when the lookup above found the object; a missing object is
						// always created.
						if (IGNORE)
							skipFlag = true;
						else {
							String input = "";
							if (INTERACT) {
								try {
									if (isTemplate)
										input = getUserInput("Collaboration template ", collabTemplateName);
									else
										input = getUserInput("Collaboration ", collabTemplateName);
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							// Without INTERACT, input stays "" and the replace goes ahead. With
							// INTERACT, only "y" or "c" replaces; any other answer, or an
							// IOException while asking, skips the object. Since INTERACT is
							// static, "c" stops the prompts for every later object in the run.
							if (!INTERACT || (INTERACT && ((input.equalsIgnoreCase("y")) || (input.equalsIgnoreCase("c"))))) {
								if (input.equalsIgnoreCase("c")) // change to
																 // auto ok
									INTERACT = false;
								try {
									if (isTemplate) {
										// delete collaboration template from
										// repository
										session.IdeleteCollaborationTemplateClmOption(collabTemplateName, false);
										objectsDeleted.addElement(existedTemplate);
									} else {
										session.IdeleteCollaboration(collabTemplateName);
										objectsDeleted.addElement(existedCollaboration);
									}
									// replacedFlag is set only after the delete succeeded. It
									// selects the "is replaced" message after the save.
									replacedFlag = true;
									if (isTemplate)
										session.IcreateCollaborationTemplate(collabTemplateName);
									else
										session.IcreateCollaboration(collabTemplateName, fromTemplateName);
								} catch (ICxServerError soe) {
									// If the delete or the re-creation fails, the object is only
									// skipped and the run continues.
									if (isTemplate)
										GenericUIConsole.printMessage(2, "Unable to delete collaboration template " + collabTemplateName + " from the repository");
									else
										GenericUIConsole.printMessage(2, "Unable to delete collaboration " + collabTemplateName + " from the repository");
									skipFlag = true;
								}
							} else {
								skipFlag = true;
							}
						}
					} catch (ICxServerError soe) {
						// Does not exists, no need to delete
					} catch (ICwServerNullException snoe) {
						// Does not exists, no need to delete
					} catch (ICwServerException se) {
						// Error number 2102 is handled like the two lookup exceptions above,
						// meaning the object is absent and nothing is deleted. Any other server
						// exception is rethrown to the outer handler, which undoes and exits.
						if (se.IerrorNumber == 2102) {
							// Does not exist, no need to delete
						} else {
							se.printStackTrace();
							throw se;
						}
					}
				}
				// Now we can create what we want
				if (isTemplate) {
					collabTemplate = session.IcreateCollaborationTemplate(collabTemplateName);
				} else {
					collabTemplate = session.IcreateCollaboration(collabTemplateName, fromTemplateName);
				}
			}

			// Read the fields up to the closing [End]
			if (!skipFlag) {
				boolean foundEndOfBE = false;
				while (!foundEndOfBE) {
					st = readLine(reader);

					if (st == null) {
						GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
						undo();
						GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
					}

					// One empty line is tolerated by reading the next line.
					if (st.hasMoreTokens()) {
						// We're Ok, we have some tokens to look at.
					} else {
						st = readLine(reader);
					}
					if (st == null) {
						GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
						undo();
						GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
					}

					token = getTrimmedToken(st);

					if (token.startsWith("[")) {
						
						// Brackets and spaces are delimiters, so "[End]" yields "End" and
						// "[Property]" yields "Property".
						StringTokenizer strTmp = new StringTokenizer(token, "[] ", false);
						String temp = strTmp.nextToken();

						if (temp.equalsIgnoreCase("BusinessObjectReference")) {
							if (converting) {
								conversionOutStream.print(LINE_SEPARATOR + "\t[BusinessObjectReference]" + LINE_SEPARATOR);
								readBusObjRef(reader, packageName);
							} else {
								readBusObjRef(reader, collabTemplate, isTemplate);
							}
						} else if (temp.equalsIgnoreCase("Property")) {
							if (converting) {
								conversionOutStream.print(LINE_SEPARATOR + "\t[Property]" + LINE_SEPARATOR);
							}
							readProperty(reader, collabTemplate);
						} else if (temp.equalsIgnoreCase("Scenario")) {
							readScenario(reader, collabTemplate, isTemplate);
						} else if (temp.equalsIgnoreCase("MapsAssociatedForPort")) {
							readMapRefForBusObj(reader, collabTemplate);
						} else if (temp.equalsIgnoreCase("End")) {
							foundEndOfBE = true;
						} else {
							genSyntaxError(reader, "Unknown token \"" + temp + "\" encountered.");
						}
					} else if (token.equalsIgnoreCase("JavaClassName") && converting) {
						immediateValue = getTillEndOfLine(st);
						// Splits at the first dot only. For "a.b.c", PackageName "a" is written
						// and packageName becomes "b.c". Without a dot, both take the whole value.
						int idx = immediateValue.indexOf(".");
						if (idx == -1) {
							packageName = immediateValue;
							conversionOutStream.print("PackageName = " + immediateValue + LINE_SEPARATOR);
						} else {
							conversionOutStream.print("PackageName = " + immediateValue.substring(0, idx) + LINE_SEPARATOR);
							packageName = immediateValue.substring(idx + 1, immediateValue.length());
						}
					} else if (token.equalsIgnoreCase("JavaClassFileName")) {
						immediateValue = getTillEndOfLine(st);
					} else if (token.equalsIgnoreCase("version")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {
							if (converting)
								conversionOutStream.print("Version = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.Iversion(immediateValue);
						}
					} else if (token.equalsIgnoreCase("StrucutureVersion")) {
						immediateValue = getTillEndOfLine(st);
						// Any value other than "1.0.0" hands the rest of the object to
						// readCollaborationTemplate and returns. That skips the save and the
						// conversion trailer below.
						collabTemplate.IsetStructureVersion(immediateValue);
						// other structure versions are read by the template reader
						if (!immediateValue.equals("1.0.0")) {
							readCollaborationTemplate(reader, collabTemplate);
							return;
						}
					} else if (token.equalsIgnoreCase("description")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {
							immediateValue = replaceSubstring(immediateValue, "\u001E", LINE_SEPARATOR);

							if (converting)
								conversionOutStream.print("Description = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.Idescription(immediateValue);
						}
					} else if (token.equalsIgnoreCase("installDate")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {

							if (converting)
								conversionOutStream.print("InstallDate = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.IinstallDate(immediateValue);
						}
					} else if (token.equalsIgnoreCase("maxTranLevel")) {
						try {
							immediateValue = getTrimmedToken(st);
							// The value is parsed in both modes, so a non-integer is a syntax
							// error even while converting. A missing value leaves the field unset.
							Integer i = new Integer(immediateValue);
							if (converting)
								conversionOutStream.print("MaxTranLevel = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.ImaxTranLevel(i.intValue());

						} catch (NoSuchElementException nsee) {
						} catch (NumberFormatException nfe) {
							genSyntaxError(reader, "MaxTranLevel must be a valid integer");
						}
					} else if (token.equalsIgnoreCase("EffectiveTranLevel")) {
						try {
							immediateValue = getTrimmedToken(st);
							Integer i = new Integer(immediateValue);

							if (converting)
								conversionOutStream.print("EffectiveTranLevel = " + immediateValue + LINE_SEPARATOR);
							else
								((IReposCollaboration)collabTemplate).IsetEffectiveTranLevel(i);
						} catch (NoSuchElementException nsee) {
						} catch (NumberFormatException nfe) {
							genSyntaxError(reader, "EffectiveTranLevel must be a valid integer");
						}
					} else if (token.equalsIgnoreCase("lastModified")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {

							if (converting)
								conversionOutStream.print("LastModified = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.IlastModified(immediateValue);
						}
					} else if (token.equalsIgnoreCase("creationtime")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {

							if (converting)
								conversionOutStream.print("CreationTime = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.IcreationTime(immediateValue);
						}
					} else if (token.equalsIgnoreCase("startExecutionTime")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {

							if (converting)
								conversionOutStream.print("StartExecutionTime = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.IstartExecutionTime(immediateValue);
						}
					} else if (token.equalsIgnoreCase("endExecutionTime")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {

							if (converting)
								conversionOutStream.print("EndExecutionTime = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.IendExecutionTime(immediateValue);
						}
					} else if (token.equalsIgnoreCase("recurrenceFactor")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {

							if (converting)
								conversionOutStream.print("RecurrenceFactor = " + immediateValue + LINE_SEPARATOR);
							else
								collabTemplate.IrecurrenceFactor(immediateValue);
						}
					} else if (token.equalsIgnoreCase("packageName")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {
							collabTemplate.IpackageName(immediateValue);
						}
					} else if (token.equalsIgnoreCase("ParentName")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {
							collabTemplate.Iparent(immediateValue);
						}
					} else if (token.equalsIgnoreCase("ParentVersion")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {
							collabTemplate.IparentVersion(immediateValue);
						}
					} else if (token.equalsIgnoreCase("TraceLevel")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {
							try {
								collabTemplate.ItraceLevel(new Integer(immediateValue).intValue());
							} catch (NumberFormatException e) {
								genSyntaxError(reader, "Invalid trace level \"" + immediateValue + "\" encountered for collabortion.");
							}
						}
					} else if (token.equalsIgnoreCase("MessageRecipient")) {
						immediateValue = getTillEndOfLine(st);
						if (immediateValue != null) {
							collabTemplate.ImessageRecipient(immediateValue);
						}
					} else if (token.equalsIgnoreCase("isDelegatedTransaction")) {
						// Handle collaboration specific field.
						try {
							if (converting) {
								immediateValue = getTrimmedToken(st);
								conversionOutStream.print("IsDelegatedTransaction = " + immediateValue + LINE_SEPARATOR);
							} else {
								if (collabTemplate instanceof IReposCollaboration) {
									// Boolean(String) is true only for "true", ignoring case. Any
									// other text sets false.
									Boolean b = new Boolean(getTrimmedToken(st));
	
									((IReposCollaboration) collabTemplate).IisDelegatedTransaction(b.booleanValue());
								} else {
									genSyntaxError(reader, token + " is an invalid field for a collaboration template.");
								}
							}
						} catch (NoSuchElementException e) {
						}
					} else if (token.equalsIgnoreCase("isConfigured") || token.equalsIgnoreCase("ConfiguredStatus")) {
						// Handle collaboration specific field.
						{
							immediateValue = getTrimmedToken(st);
							if (collabTemplate instanceof IReposCollaboration) {
								
								// Only "ACTIVE" or "true", compared case-sensitively, give
								// "ACTIVE". Everything else, including a missing value, gives
								// "INACTV". For a template the value is read but not used.
								String isConfig =  "INACTV";
								
								if("ACTIVE".equals(immediateValue) || "true".equals(immediateValue)) {
									isConfig = "ACTIVE";
								}
								
								((IReposCollaboration) collabTemplate).IConfiguredStatus(isConfig);
							}
						}
					} else {
						genSyntaxError(reader, "Unknown field name \"" + token + "\" encountered.");
					} // if-else-if-...
				} // while
			} else {
				// skip to the end of the object
				try {
					// The remaining lines up to the object's closing [End] must be consumed, so
					// the next object starts on the right line.
					skipObject(reader);
				} catch (IOException ioe) {
					GenericUIConsole.printMessage(2, "IOException encountered:" + ioe.getMessage());
					undo();
					GenericUIConsole.exitSystem(-1, "IOException encountered:" + ioe.getMessage());
				}
				if (isTemplate) {
					GenericUIConsole.printMessage(2, "Collaboration template " + collabTemplateName + " skipped");
				} else {
					GenericUIConsole.printMessage(2, "Collaboration " + collabTemplateName + " skipped");
				}
			}
			// Templates are stamped with structure version "1.0.0" before saving. An object is
			// recorded in objectsAdded only after IsaveTemplate returned, so undo covers saved
			// objects only.
			if (!converting && !skipFlag) {
				if (isTemplate)
					collabTemplate.IsetStructureVersion("1.0.0");
				session.IsaveTemplate(collabTemplate);
				objectsAdded.addElement(collabTemplate);
				if (replacedFlag) {
					if (isTemplate)
						GenericUIConsole.printMessage(2, "Collaboration template " + collabTemplateName + " is replaced");
					else
						GenericUIConsole.printMessage(2, "Collaboration " + collabTemplateName + " is replaced");
				}
			} else {
				if (converting) {
					// A converted template gets one generated scenario, named after the class part
					// taken from JavaClassName. It is written before the template's own closing
					// [End].
					if (isTemplate) {
						// the scenario is named after the class name read
						// from JavaClassName
						conversionOutStream.print(LINE_SEPARATOR + "\t[Scenario]" + LINE_SEPARATOR);
						conversionOutStream.print("\tName = " + packageName + LINE_SEPARATOR);
						conversionOutStream.print("\tVersion = 1.0.0" + LINE_SEPARATOR);
						conversionOutStream.print("\t[End]" + LINE_SEPARATOR);
						conversionOutStream.print(LINE_SEPARATOR + "[End]" + LINE_SEPARATOR);
					} else {
						conversionOutStream.print(LINE_SEPARATOR + "[End]" + LINE_SEPARATOR);
					}
				}
			}
		} catch (ICxServerError soe) {
			// Server errors, ORB errors and running out of tokens all end the run the same way:
			// message, undo, then exit with -1.
			GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Line " + (currentLineNumber - 1) + " Server error: " + soe.IerrorMessage);
			undo();
			GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Line " + (currentLineNumber - 1) + " Server error: " + soe.IerrorMessage);
		} catch (ICwServerException se) {
			GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Line " + (currentLineNumber - 1) + " Server error: " + se.IerrorMessage);
			undo();
			GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Line " + (currentLineNumber - 1) + " Server error: " + se.IerrorMessage);
		} catch (SystemException se) {
			GenericUIConsole.printMessage(2, "ORB Error: " + se.toString());
			undo();
			GenericUIConsole.exitSystem(-1, "ORB Error: " + se.toString());
		} catch (NoSuchElementException nsee) {
			GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
			undo();
			GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
		}
	}

	/**
     * Reads the header of a collaboration container and skips its
     * bracketed contents up to the matching [End].
	 *
	 * @param inputStream a schemaStream for reading
	 * @exception UIExitException
     */
	private void readCollabContainer(BufferedReader inputStream) throws UIExitException
    {
		StringTokenizer ST = null;
        String collabName  = null;
		// Starts at 1 because the container header already opened one section; each further "["
		// token other than [end] nests one deeper, and the loop stops when [end] brings the depth
		// back to 0.
		int degree = 1; /* nesting depth of bracketed sections; 0 means done */

    	try {
			ST = readLine( inputStream );
	      	getTrimmedToken( ST );
	      	collabName = getTillEndOfLine(ST);
	        GenericUIConsole.printMessage(2, "Collaboration Container \""+collabName+"\"");

	      	boolean finished = false;
        	while (! finished) {
				// A new line is read only when the current one is used up, so every token on a
				// line is examined, not just the first.
				if (!ST.hasMoreElements()) {
				   	ST = readLine(inputStream);
				}
				String s = getTrimmedToken(ST);
				// Tokens that do not start with "[" are skipped, so the container body is
				// discarded rather than parsed.
				if (s.startsWith("[")) {
				      if (s.equalsIgnoreCase("[end]") ) {
						  degree--;
				          if (degree == 0)
						   	  finished = true;
				      }
				      else
						  degree++;
				}
			}
         } catch(NoSuchElementException e) {
     		GenericUIConsole.printMessage( 2, "Unexpected END of file encountered");
			undo();
			GenericUIConsole.exitSystem(-1, "Unexpected END of file encountered");
         }
    }

	/**
     * Reads the file header section: version and repository ID.
	 * @param inputStream a schemaStream for reading
     */
    private void readMyInfo( BufferedReader inputStream,
			     String fileName,
                 String outFileName) throws UIExitException {
		StringTokenizer ST = null;
		boolean allDone = false;
   		// Reset on every call, so the ID stays null when the header has no RepositoryID line.
   		inFileRepositoryID = null;

	 	while ( !allDone){
			ST = readLine(inputStream);
			if (ST != null) {
				String token = getTrimmedToken(ST);
				if (token.startsWith("[") ) {
				   	// it's [ something ]
					StringTokenizer st2 = new StringTokenizer(token, "[] ", false);
					String token2 = st2.nextToken();
					if ( token2.equalsIgnoreCase("end") ) { 
						// In conversion mode the closing [End] is echoed so that the output header
						// stays well formed.
						if ( converting ) {
							conversionOutStream.print("[End]"+LINE_SEPARATOR);
						}
						allDone = true;
					}	
				} // if (token.startsWith("["))
				else if (token.equalsIgnoreCase("version") ) {
					inFileVersion = getTillEndOfLine( ST );
					/*
					   When converting, refuse to do anything if the input
					   file is in an unknown version
                    */
					if ( converting ) {
						/* Fabricate output version info */
						if (( inFileVersion.compareTo("1.0.0") != 0 ) && ( inFileVersion.compareTo("1.0.1") != 0 ))  {
							GenericUIConsole.printMessage(2, "Can only convert files with version numbers "+"1.0.0"+", "+"1.0.1");
							GenericUIConsole.exitSystem(-1, "Can only convert files with version numbers "+"1.0.0"+", "+"1.0.1");
						}
						GenericUIConsole.printMessage(2, "Converting file "+fileName+" from version "+inFileVersion+" to version "+"4.2.0"+". Resulting file is "+outFileName);
						// The input version line is replaced by a fixed 4.2.0 version line, while
						// the RepositoryID line is read but not echoed.
						conversionOutStream.print("Version = "+"4.2.0"+LINE_SEPARATOR);
					}
				} // if version
				else if ( token.equalsIgnoreCase( "RepositoryID" ) ) {
					inFileRepositoryID = getTillEndOfLine( ST );
				} // if repositoryID
			} /*if (ST != null)*/
			else {
   				/*unexpected end of file encountered*/
		     	GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
				undo();
			    GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
			} /*if (ST==null)*/
		} /* while ( !allDone) */
	}

	/**
     * Reads a schedule entry and, unless converting, adds it to the job scheduler.
     */
    private void readScheduleEntries(BufferedReader inputStream) throws UIExitException
    {
		StringTokenizer ST = null;
        String     initialDate = null;
        String     nextOccurrence = null;
        ITimerEvent  timerEvent = null;
        int recurrenceType = 0;
		int recurrencePeriod = 0;
		int recurrenceWeeks = 0;
		int action = 0;
		boolean userCommentsSet = false;
        ScheduleEntryDef sched = new ScheduleEntryDef();

        try {
      	  //reading for the schedule
            ST = readLine(inputStream);
            if (ST == null)
            {
        		/* unexpected end of file encountered */
                GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
				undo();
                GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
            }
            // The first five fields must come in the fixed order id, componenttype, componentname,
            // componentversion, status; the remaining fields may follow in any order until [end].
            String  fieldName = getTrimmedToken( ST );

	        // should be id
            if (! fieldName.equalsIgnoreCase( "id" ) )
            {
                genSyntaxError(inputStream, "The first field in a schedule must be its ID");
            }

            String s = getTillEndOfLine( ST );
            if (s == null)
                genSyntaxError(inputStream, "Null ID encountered");
            // The ID must be a decimal integer.
            sched.id = new Integer(s);

         	//reading for the component type of the schedule
            ST = readLine(inputStream);
            if (ST == null)
            {
                /* unexpected end of file encountered */
                GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
				undo();
                GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
            }
            fieldName = getTrimmedToken( ST );

            // should be componentType
            if (! fieldName.equalsIgnoreCase("componenttype") )
            {
                genSyntaxError(inputStream, "The second field in a schedule must be the component type");
            }

            s = getTillEndOfLine( ST );
            if (s == null)
                genSyntaxError(inputStream, "Null Component Type encountered");
            sched.componentType = new Integer(s);
            
            //reading for the component name of the schedule
            ST = readLine(inputStream);
            if (ST == null)
            {
                /* unexpected end of file encountered */
                GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
				undo();
                GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
            }
            fieldName = getTrimmedToken( ST );

            // should be componentName
            // the componentName of the component
            if (! fieldName.equalsIgnoreCase( "componentname" ) )
            {
                genSyntaxError(inputStream, "The third field in a schedule must be the component name");
            }

            s = getTillEndOfLine( ST );
            if (s == null)
                genSyntaxError(inputStream, "Null Component Name encountered");
            sched.componentName = s;
            
       	 	//reading for the component version of the schedule
            ST = readLine(inputStream);
            if (ST == null)
            {
                /* unexpected end of file encountered */
                GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
				undo();
                GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
            }
            fieldName = getTrimmedToken( ST );

            // should be componentVersion
            // the componentVersion of the component
            if (! fieldName.equalsIgnoreCase( "componentversion" ) )
            {
                genSyntaxError(inputStream, "The fourth field in a schedule must be the version");
            }

            // Unlike the other fixed fields, the version is not checked for null and may be stored
            // as null.
            s = getTillEndOfLine( ST );
            sched.componentVersion = s;

         	// reading for the status of the schedule
            ST = readLine(inputStream);
            if (ST == null)
            {
                /* unexpected end of file encountered */
                GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
				undo();
                GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
            }
            fieldName = getTrimmedToken( ST );

            // should be status
            if (! fieldName.equalsIgnoreCase( "status" ) )
            {
                genSyntaxError(inputStream, "The fifth field in a schedule must be the status");
            }

            s = getTillEndOfLine( ST );
            if (s == null)
                genSyntaxError(inputStream, "Null status encountered, true or false is expected");
            // The status value must be a decimal integer.
            sched.status = Integer.parseInt(s);
            
            GenericUIConsole.printMessage(2, "Schedule \""+sched.componentName+", ID="+sched.id+"\"");

	      	// A field repeated before [end] overwrites its earlier value, and fields that never
	      	// appear keep their defaults of 0 or null.
	      	boolean finished = false;
        	while( !finished ) {
	        	String name_token;
    			ST = readLine(inputStream);
	        	if( ST == null ) {
					/* unexpected end of file encountered */
				    GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
					undo();
					GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
				}
                name_token = getTrimmedToken( ST );
                if (name_token.equalsIgnoreCase("[end]") )
                {
                	finished = true;
                	//create the recurrence and time event
                	new Recurrence(recurrenceType, recurrenceWeeks, recurrencePeriod);

                	try
                	{	
                    	// A fresh timer event is fetched from the server even when converting, so
                    	// a live session is needed in both modes.
                    	timerEvent = session.IgetJobScheduler().IgetTimerEvent();
                	}
				    catch( ICwServerNullException e ) {
				        GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Line "+(currentLineNumber-1)+" Server error: "+e.IerrorMessage);
						undo();
				        GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Line "+(currentLineNumber-1)+" Server error: "+e.IerrorMessage);
				    }
				    catch( ICwServerException e ) {
				        GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Line "+(currentLineNumber-1)+" Server error: "+e.IerrorMessage);
						undo();
				        GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Line "+(currentLineNumber-1)+" Server error: "+e.IerrorMessage);
				    }
				    
                	// Versions are compared as strings, character by character, so "1.0.0" and
                	// "1.0.1" sort below "4.2.0" and use the old date pattern, while "4.2.0" and
                	// later use the full US format.
                	if ( inFileVersion.compareTo("4.2.0") <0)
                    {
                    	timerEvent.IsetInitialDate(ScheduleEvent.getDateDef(m_dateFormat_old_version.parse(initialDate)));
	                	timerEvent.IsetNextOccurrence(ScheduleEvent.getDateDef(m_dateFormat_old_version.parse(nextOccurrence)));
	                }
					else
					{	
	                	timerEvent.IsetInitialDate(ScheduleEvent.getDateDef(m_dateFormat.parse(initialDate)));
	                	timerEvent.IsetNextOccurrence(ScheduleEvent.getDateDef(m_dateFormat.parse(nextOccurrence)));
	                }
                	timerEvent.IsetRecurrencePeriod(recurrencePeriod);
                	timerEvent.IsetRecurrenceType(recurrenceType);
                	timerEvent.IsetRecurrenceWeeks(recurrenceWeeks);
                	timerEvent.IsetAction(action);

                	sched.event = timerEvent;
                	
                	// usercomments is mandatory, but its absence is only detected at [end], after
                	// every other field and the timer event have been processed.
                	if (!userCommentsSet)
                	{
	                	GenericUIConsole.printMessage(2, LINE_SEPARATOR+ "Missing event in the schedule entry." +LINE_SEPARATOR);
						undo();
	                	GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Missing event in the schedule entry."+LINE_SEPARATOR );
                	}
                }
                else if (name_token.equalsIgnoreCase("action"))
                	action = Integer.parseInt( getTillEndOfLine( ST ) );
	            else if (name_token.equalsIgnoreCase("initialdate"))
                    initialDate = getTillEndOfLine( ST );
                else if (name_token.equalsIgnoreCase("nextoccurrence"))
                    nextOccurrence = getTillEndOfLine( ST );
                else if (name_token.equalsIgnoreCase("recurrencetype"))
                	recurrenceType = Integer.parseInt( getTillEndOfLine( ST ) );
                else if (name_token.equalsIgnoreCase("recurrenceperiod"))
                	recurrencePeriod = Integer.parseInt( getTillEndOfLine( ST ) );
                else if (name_token.equalsIgnoreCase("recurrencenumweeks"))
                	recurrenceWeeks = Integer.parseInt( getTillEndOfLine( ST ) );
                else if (name_token.equalsIgnoreCase("usercomments"))
                {
                    sched.userComments = getTillEndOfLine(ST);
                    userCommentsSet = true;
                }
                else
                {
                	genSyntaxError(inputStream, "Unknown field name \"" + name_token + "\" encountered.");
                }
                    
            } /* while (finished == false ) */
            
            // When converting, schedule entries are neither sent to the server nor written to the
            // output file.
            if(!converting) {
                session.IgetJobScheduler().IaddScheduleEntry(sched);
                // The entry is recorded in objectsAdded only after the server has accepted it.
                objectsAdded.addElement(sched);
            }
            
        } catch( ParseException e ) {
			GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Line "+(currentLineNumber-1)+"ParseException: "+e.toString());
            undo();
            GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Line "+(currentLineNumber-1)+"ParseException: "+e.toString());
        } catch( ICwServerException e ) {
	      	GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Line "+(currentLineNumber-1)+" Server error: "+e.IerrorMessage);
			undo();
            GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Line "+(currentLineNumber-1)+" Server error: "+e.IerrorMessage);
        } catch (SystemException e) {
	        GenericUIConsole.printMessage( 2, "ORB error: "+e.toString());
			undo();
	        GenericUIConsole.exitSystem(-1, "ORB error: "+e.toString());
	    } catch (NoSuchElementException e) {
   				/*unexpected end of file encountered*/
		       	GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
				undo();
			   	GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
		}
	}


	/**
     * Reads a role attribute definition from the file and returns it,
	 * or null when converting.
	*/
	private RoleBOAttr readRoleAttribute( BufferedReader inputStream ) throws UIExitException
    {
		StringTokenizer ST = null;
        String s, attrName=null;
        String columnName = "";
        String columnDataType = "";
        int    columnLength = -1;
		boolean allDone = false;
        // Defaults apply when a field is absent: the attribute is a key, the column length is -1,
        // and the column name and data type are empty.
        boolean    isKey = true;

        try
		{
            ST = readLine(inputStream);
            if (ST == null)
            {
                /* unexpected end of file encountered */
                GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
				undo();
                GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
            }
            String name_token = getTrimmedToken( ST );

            // should be name
            if (! name_token.equalsIgnoreCase("name") )
            {
                genSyntaxError(inputStream, "The first field in a role attribute definition must be its name");
            }
	
            // The name must be the first field; the other fields may follow in any order until
            // [End].
            s = getTillEndOfLine( ST );
            if (s == null)
                genSyntaxError(inputStream, "Null role attribute name encountered");
            if ( converting ) {
				// Converted attribute lines use two tabs of indentation and fixed key casing,
				// whatever casing the input used.
				conversionOutStream.print("\t\tName = "+s+LINE_SEPARATOR);
			}
            attrName = s;

	      	while( !allDone ) {
    		    ST = readLine( inputStream );
        	    if( ST == null ) {
					/* unexpected end of file encountered */
                	GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
					undo();
                	GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
				}
                name_token = getTrimmedToken( ST );
                if (name_token.equalsIgnoreCase("IsKey"))
                {
                    // An IsKey with no value counts as true; any value other than "true" in any
                    // case, such as "yes", counts as false.
                    s = getTillEndOfLine(ST);
                    if (s == null)
                    	isKey = true;
                    else
                    	isKey = Boolean.valueOf(s).booleanValue();
                    if ( converting ) {
						// The normalized boolean is written rather than the original text, so
						// "TRUE" comes out as "true".
						conversionOutStream.print("\t\tIsKey = "+isKey+LINE_SEPARATOR);
					}
                }
                else if (name_token.equalsIgnoreCase("ColumnName"))
                {
                    columnName = getTillEndOfLine(ST);
                    if ( converting ) {
						conversionOutStream.print("\t\tColumnName = "+columnName+LINE_SEPARATOR);
					}
                }
                else if (name_token.equalsIgnoreCase("ColumnDataType"))
                {
                    columnDataType = getTillEndOfLine(ST);
                    if ( converting ) {
						conversionOutStream.print("\t\tColumnDataType = "+columnDataType+LINE_SEPARATOR);
					}
                }
                else if (name_token.equalsIgnoreCase("ColumnLength"))
                {
                    s = getTillEndOfLine(ST);
                    // Integer.parseInt throws NumberFormatException for null as well as for
                    // non-numeric text, so an empty or bad length keeps the previous value, which
                    // is -1 if none was set.
                    try {
					  columnLength = Integer.parseInt(s);
                    }
                    catch (NumberFormatException nfe) {
					   // a non-numeric length leaves the previous value
                    }
                    if ( converting ) {
						// The raw text is echoed, not the parsed number, so the output keeps
						// whatever the input held.
						conversionOutStream.print("\t\tColumnLength = "+s+LINE_SEPARATOR);
					}
                }
                else if (name_token.equalsIgnoreCase("[End]"))
                {
                    allDone = true;
                }
                else
                {
                    genSyntaxError(inputStream, "Invalid token "+name_token+" encountered for role attribute "+attrName);
                }
			}

	    	// Only a non-converting read builds the attribute; a conversion and every error path
	    	// fall through to null.
	    	if ( !converting ) {
                RoleBOAttr r = new RoleBOAttr(attrName,isKey,new ColumnSpecification(columnName,columnDataType, columnLength)); 
                return r;
			}
		} catch (SystemException e) {
	        GenericUIConsole.printMessage( 2, "ORB error: "+e.toString());
			undo();
	        GenericUIConsole.exitSystem(-1, "ORB error: "+e.toString());
	    } catch (NoSuchElementException e) {
   				/*unexpected end of file encountered*/
		       	GenericUIConsole.printMessage(2, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
				undo();
			   	GenericUIConsole.exitSystem(-1, LINE_SEPARATOR+"Unexpected end of file encountered"+LINE_SEPARATOR);
	    }

		return null;
	}

	/**
	 * This internal class contains an IReposRelationshipDefinition plus a boolean
	 * indicating whether or not this IReposRelationshipDefinition overwrote
	 * another.  This object is used by the readRelationship method.
	 */
	private class ReposCopyRelationships {
		private IReposRelationshipDefinition newRelationship;
		private boolean isOverwritten;

		public ReposCopyRelationships(IReposRelationshipDefinition newRelationship, boolean isOverwritten) {
			this.newRelationship = newRelationship;
			this.isOverwritten = isOverwritten;
		}

		public IReposRelationshipDefinition getIReposRelDef() {
			return this.newRelationship;
		}

		public boolean isReposRelDefOverwritten() {
			return this.isOverwritten;
		}

	}

      
       /** 
        * Reads a relationship role from the .rep file.
        * @return RelationshipRoleInstanceAttributes object, or null when converting
        */
    private RelationshipRoleInstanceAttributes readRelationshipRole(BufferedReader reader) throws UIExitException {

        StringTokenizer usableLine = null;
        CxVector attributes = new CxVector();
        String relationshipName = null;
        boolean managedIds = false;

        String businessObjectName = null;
        String tableOwner = "";
        String tableName = "";
        String instanceID = "";
        String status = "";
        String storedProcedureOwner = "";
        String storedProcedureName = "";

        final String BUSINESS_OBJECT = "BusinessObject";
        final String TABLE_OWNER = "TableOwner";
        final String TABLE_NAME = "TableName";
        final String INSTANCE_ID_COLUMN = "InstanceIDColumn";
        final String STATUS_COLUMN = "StatusColumn";
        final String STORED_PROCEDURE_OWNER = "StoredProcedureOwner";
        final String STORED_PROCEDURE_NAME = "StoredProcedureName";
        final String END = "end";

        try {

            // read first line i.e. rleationship name
            usableLine = readLine(reader);
            if (usableLine == null) {
                GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                undo();
                GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
            }

            String token = getTrimmedToken(usableLine);
            if (token.equalsIgnoreCase("name") == false) {
                genSyntaxError(reader, "The first field in a role definition must be its name");
            }

            // A name line with nothing after the field name is a syntax error.
            relationshipName = getTillEndOfLine(usableLine);
            if (relationshipName == null) {
                genSyntaxError(reader, "Null relationship name encountered");
            }
            GenericUIConsole.printMessage(2, "Role \"" + relationshipName + "\"");

            // write the extracted relationship name onto converted output
            if (converting)
                conversionOutStream.print("\tName" + " = " + relationshipName + LINE_SEPARATOR);

            // Read the line that specifies whether or not cw manages the ids
            usableLine = readLine(reader);
            if (usableLine == null) {
                GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                undo();
                GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
            }

            token = getTrimmedToken(usableLine);
            if (token.equalsIgnoreCase("CwManagedIds") == false) {
                genSyntaxError(reader, ("The second field in a role definition must " + "specify whether its ids are managed by the Interchange Server."));
            }
            String boolString = getTillEndOfLine(usableLine);

            // Default the boolean value if if it is null
            if (boolString == null) {
                managedIds = false;
            } else {
                // Boolean.valueOf yields true only for "true" in any case; any other text gives
                // false.
                managedIds = Boolean.valueOf(boolString).booleanValue();
            }
            // A missing value is written out as the text "null".
            if (converting)
                conversionOutStream.print("\tCwManagedIds" + " = " + boolString + LINE_SEPARATOR);

            boolean done = false;

            // Now we read in a group of strings that describe the business object definition of the 
            // end point
            while (done == false) {
                usableLine = readLine(reader);
                if (usableLine == null) {
                    GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                    undo();
                    GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                }
                token = getTrimmedToken(usableLine);

                if (token.equalsIgnoreCase(BUSINESS_OBJECT)) {
                    String toke1 = getTillEndOfLine(usableLine);
                    businessObjectName = toke1;
                    if (converting)
                        conversionOutStream.print("\tBusinessObject" + " = " + toke1 + LINE_SEPARATOR);
                } // if

                else if (token.equalsIgnoreCase(TABLE_OWNER)) {
                    String toke2 = getTillEndOfLine(usableLine);
                    tableOwner = toke2;
                    if (converting)
                        conversionOutStream.print("\tTableOwner" + " = " + toke2 + LINE_SEPARATOR);
                } // if

                else if (token.equalsIgnoreCase(TABLE_NAME)) {
                    String toke3 = getTillEndOfLine(usableLine);
                    tableName = toke3;
                    if (converting)
                        conversionOutStream.print("\tTableName" + " = " + toke3 + LINE_SEPARATOR);
                } // else if

                else if (token.equalsIgnoreCase(INSTANCE_ID_COLUMN)) {
                    String toke4 = getTillEndOfLine(usableLine);
                    instanceID = toke4;
                    if (converting)
                        conversionOutStream.print("\tInstanceIDColumn" + " = " + toke4 + LINE_SEPARATOR);
                } // else if

                else if (token.equalsIgnoreCase(STATUS_COLUMN)) {
                    String toke5 = getTillEndOfLine(usableLine);
                    status = toke5;
                    if (converting)
                        conversionOutStream.print("\tStatusColumn" + " = " + toke5 + LINE_SEPARATOR);
                } // else if

                else if (token.equalsIgnoreCase(STORED_PROCEDURE_OWNER)) {
                    String toke6 = getTillEndOfLine(usableLine);
                    storedProcedureOwner = toke6;
                    if (converting)
                        conversionOutStream.print("\tStoredProcedureOwner" + " = " + toke6 + LINE_SEPARATOR);
                } // else if

                else if (token.equalsIgnoreCase(STORED_PROCEDURE_NAME)) {
                    String toke7 = getTillEndOfLine(usableLine);
                    storedProcedureName = toke7;
                    if (converting)
                        conversionOutStream.print("\tStoredProcedureName" + " = " + toke7 + LINE_SEPARATOR);
                } // else if

                // A section marker: an attribute or the end of the role
                else if (token.startsWith("[")) {
                    // "[", "]" and blank are all delimiters, so "[Attribute]" gives "Attribute"
                    // and "[End]" gives "End". A bare "[]" has no token, and nextToken throws
                    // NoSuchElementException, which is reported as an unexpected end of file.
                    StringTokenizer relationTO1 = new StringTokenizer(token, "[] ", false);
                    String relTO1 = relationTO1.nextToken();
                    if (relTO1.equalsIgnoreCase("Attribute"))
                        attributes.addElement(readRoleAttribute(reader));
                    else {
                        if (relTO1.equalsIgnoreCase(END))
                            done = true;
                        else {
                            genSyntaxError(reader, ("Unknown token \"" + relTO1 + "\" encountered when reading " + "role " + relationshipName));
                        }
                    }
                } else // Unknown field name
                {
                    genSyntaxError(reader, ("Unknown field name \"" + token + "\" encountered when reading " + "role " + relationshipName));
                }
            }

            // In conversion mode every field has already been echoed to the output, so no role
            // object is built.
            if (converting) {
                return null;
            }

            int numRoleBOAttrs = attributes.size();
            RoleBOAttr[] rbattr = null;

            // The "CwSimpleDataType" match ignores case. A role with no BusinessObject line gets
            // an empty name in its definition id.
            boolean simpleBO = false;
            if (businessObjectName != null) {
                if (businessObjectName.equalsIgnoreCase("CwSimpleDataType") == true)
                    simpleBO = true;
            }
            if (businessObjectName == null)
                businessObjectName = "";
            rbattr = new RoleBOAttr[numRoleBOAttrs];
            for (int i = 0; i < numRoleBOAttrs; i++) {
                rbattr[i] = (RoleBOAttr) attributes.elementAt(i);
            }

            // Table, column and stored procedure fields that the file did not give are passed on
            // as empty strings, since the ORB carries no null string.
            return (new RelationshipRoleInstanceAttributes(relationshipName, 
                                               new RoleType(new BusinessObjectDefinitionId(
                                            		   		businessObjectName, ""), 
                                                                        rbattr,
                                                                        managedIds,
                                                                        simpleBO),
                                               new RelationshipRoleStorageSpecification(new TableSpecification(
                                                                                                                               tableOwner, 
                                                                                                                               tableName), 
                                                                                                            instanceID, status),
                                               new StoredProcedureSpecification(storedProcedureOwner,storedProcedureName)));
        }

        catch(org.omg.CORBA.SystemException e)
        {
            GenericUIConsole.printMessage(2,"ORB error: " + e.toString());
            undo();
            GenericUIConsole.exitSystem(-1,"ORB error: " + e.toString());
        }catch (NoSuchElementException e) {
            // The tokenizers throw this when a line has fewer tokens than expected, so a truncated
            // line is reported the same way as a truncated file.
            GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
            undo();
            GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
        }

        // Reached only if exitSystem returns.
        return null;
    }

    /*
    Saves the relationship definitions read from the input file, deciding for each
    whether its runtime schema is created.
    @param vector the vector with the ReposCopyRelationships to save
    */
    private void sendRelationships(CxVector vector) throws UIExitException {

        ReposCopyRelationships rel = null;
        boolean doCreateSchema = true;

        // Every relationship named with the schema option must be in the input
        boolean ignorePromptTillEnd = false;
        boolean missingIds = false;
        // This runs before the loop, so an unknown name in the option causes an exit before any
        // relationship in this call is saved.
        validateRelationshipSchemaOption(vector);
        for (int n = 0;n < vector.size(); n++) {
            rel = (ReposCopyRelationships) vector.elementAt(n);
            IReposRelationshipDefinition IRelDef = rel.getIReposRelDef();
            doCreateSchema = true;
            // in UI mode ask the user; otherwise look at the relationshipsNotToCreateSchemaFor list
            if (GenericUIConsole.isUIEnabled()) {
                // no prompting for if everything has been ignored
                if (ignorePromptTillEnd) {
                    doCreateSchema = false;
                    IRelDef.IsetState(6);
                } // if
                else {
                    String msgStr = "Do you want to create Schema for Relationship '" + IRelDef.IgetName() + "'\n" + "\n" + " [Abort] Do not create schema\n" + " [Retry] Create Schema\n" + " [Ignore] Do not create for all\n";

                    String decision = GenericUIConsole.getUserInput(msgStr);

                    // "y" creates the schema. "n" skips it for this relationship only. "c" skips
                    // it for this and every later relationship without asking again. Skipping also
                    // sets state 6.
                    if (decision.compareToIgnoreCase("y") == 0)
                        doCreateSchema = true;
                    else if (decision.compareToIgnoreCase("n") == 0) {
                        doCreateSchema = false;
                        IRelDef.IsetState(6);
                    } else if (decision.compareToIgnoreCase("c") == 0) {
                        doCreateSchema = false;
                        ignorePromptTillEnd = true;
                        IRelDef.IsetState(6);
                    } else {
                        GenericUIConsole.printMessage(2, "Wrong answer: default to not creating schema");
                        doCreateSchema = true;
                    } // else
                } // else
            } // if
            else {
                // get the flag for creating schema
                doCreateSchema = shouldCreateRuntimeSchema(IRelDef);
            } // else

            // keep the original state; the definition is saved with state 6
            int relDefState = IRelDef.IgetState();
            IRelDef.IsetState(6);

            if (converting)
                conversionOutStream.print(LINE_SEPARATOR + "[RelationshipDefinition]" + LINE_SEPARATOR);

            int existingObjectDeltas;

            try {
                // save the relationship, creating the schema if requested
                existingObjectDeltas = IRelDef.IsaveIgnore(doCreateSchema, ignoreMissingObjects);
                if (ignoreMissingObjects && existingObjectDeltas != 0) {
                    missingIds = true;
                }
                // add it to overall set so we can delete all,
                // in case of errors
                if (existingObjectDeltas <= 1)
                    objectsAdded.addElement(IRelDef);

                // display message if it is replaced
                if (rel.isReposRelDefOverwritten())
                    GenericUIConsole.printMessage(2, "Relationship Definition " + IRelDef.IgetName() + " is replaced");
            } // try

            catch (ICxServerError err) {
                String errMsg = LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + err.IerrorMessage;
                GenericUIConsole.printMessage(1, errMsg);
                undo();
                GenericUIConsole.exitSystem(-1, errMsg);
            } // catch (ICxServerError err)

            // The relationship is started only when its state before the forced 6 was 4 and its
            // schema was created.
            if (relDefState == 4) {
                // start it only if its schema was created
                if (doCreateSchema) {
                    try {
                        IRelDef.Istart();
                    } catch (ICwServerException cse) {
                        GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Failed to activate relationship " + IRelDef.IgetName() + LINE_SEPARATOR);
                    } // catch
                } // if
            } // if
        } // for
        if (ignoreMissingObjects && missingIds == true) {
            GenericUIConsole.printMessage(2,LINE_SEPARATOR + "Some of the participants for " +
                            "relationships were missing.\n" +
                            "For more info, refer to "+ 
                            "Interchange server log file." + 
                            LINE_SEPARATOR);
        }
    } // sendRelationships

    /*
    * Method Desc:
    * To validate the -r option values with the relationship names given in the .rep file
    * Arguments:
    * @param vector the vector that has the reldefs in it
    * Exits if one of the named relationships is not in the vector.
    */
    private void validateRelationshipSchemaOption(CxVector vector) throws UIExitException {
        // unless the option is "*", each name must match a relationship in the .rep file
        if (relationshipsNotToCreateSchemaFor.contains("*")) {
            return;
        }

        ReposCopyRelationships rel = null;

        // The option list is copied so it stays intact for shouldCreateRuntimeSchema. Each name
        // found in the file is removed from the copy, and any left over are unknown.
        // ArrayList.remove compares with String.equals, so matching is case-sensitive.
        List copySchemaRels = new ArrayList(relationshipsNotToCreateSchemaFor);
        IReposRelationshipDefinition IRelDef = null;
        String relName = null;
        for (Iterator iterator = vector.iterator(); iterator.hasNext();) {
            rel = (ReposCopyRelationships) (iterator.next());
            IRelDef = rel.getIReposRelDef();
            relName = IRelDef.IgetName();
            copySchemaRels.remove(relName);
        }

        if (!copySchemaRels.isEmpty()) {
            final String msgPrefix = "The specified relationships do not exist in the input repository: ";
            String missingSchemaRels = ExtendedObject.asCommaSeparatedList(copySchemaRels);
            undo();
            GenericUIConsole.exitSystem(-1, msgPrefix + missingSchemaRels);
        }
    } // validateRelationshipSchemaOption

    /*
    This method returns if the relationship runtime schmea should be created
    @param relDef the relationship to be considered
    return true if the we need to create the schema, false otherwise
    */
    private boolean shouldCreateRuntimeSchema(IReposRelationshipDefinition relDef) {

        boolean result = false;
        // "*" turns off the schema for every relationship but, unlike a named entry, does not set
        // state 6 here.
        if (relationshipsNotToCreateSchemaFor.contains("*"))
            result = false;
        else {
            if (relationshipsNotToCreateSchemaFor.contains(relDef.IgetName())) {
                result = false;
                // mark the state to be inactive
                relDef.IsetState(6);
            } else // not in the list
                result = true;
        } // else
        return result;
    } // shouldCreateRuntimeSchema


     /** 
      * Reads in a relationshipGlobalSystemDefaults in the the input file
      * and saves it in the repository.
      */
    private void readRelationshipGlobalDefaults(BufferedReader reader) throws UIExitException {

        StringTokenizer usableLine = null;
        String token = null;

        String databaseURL = null;
        String databaseType = null;
        String loginName = null;
        String newLoginPassword = null;

        final String DATABASE_URL = "DatabaseURL";
        final String DATABASE_TYPE = "DatabaseType";
        final String LOGIN_NAME = "LoginName";
        final String LOGIN_PASSWORD = "loginpassword";

        try {
            usableLine = readLine(reader);
            if (usableLine == null) {
                GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                undo();
                GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
            }

            token = getTrimmedToken(usableLine);
            // DatabaseURL must be the first line of the section.
            if (token.equalsIgnoreCase(DATABASE_URL) == false)
                genSyntaxError(reader, ("The first field in a relationshipGlobalSystemDefaults must be " + "its DatabasURL"));

            GenericUIConsole.printMessage(2, "RelationshipGlobalSystemDefault \"" + "RelationshipGlobalSystemDefault" + "\"");

            token = getTillEndOfLine(usableLine);
            if (token == null)
                genSyntaxError(reader, "database URL null Encountered");

            // The conversion output gets the URL as read, before upgradeJdbcURL rewrites it.
            if (converting)
                conversionOutStream.print("DatabaseURL" + " = " + token + LINE_SEPARATOR);

            try {
                // A null result keeps the URL as read. A CxConfigException becomes a syntax error.
                String newURL = CxConfig.upgradeJdbcURL(token);
                if (newURL != null) {
                    token = newURL;
                }
            } catch (CxConfigException e) {
                genSyntaxError(reader, e.getExceptionObject().getMsg());
            }
            databaseURL = token;
            // Go through the rest of the lines in the section
            boolean done = false;
            while (done == false) {
                usableLine = readLine(reader);

                if (usableLine == null) {
                    GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                    undo();
                    GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
                }

                token = getTrimmedToken(usableLine);

                if (token.equalsIgnoreCase(DATABASE_TYPE)) {
                    databaseType = getTillEndOfLine(usableLine);
                    if (converting)
                        conversionOutStream.print(DATABASE_TYPE + " = " + databaseType + LINE_SEPARATOR);
                } // if
                else if (token.equalsIgnoreCase(LOGIN_NAME)) {
                    loginName = getTillEndOfLine(usableLine);
                    if (converting)
                        conversionOutStream.print(LOGIN_NAME + " = " + loginName + LINE_SEPARATOR);
                } // else if
                else if (token.equalsIgnoreCase(LOGIN_PASSWORD)) {
                    String loginPassword = getTillEndOfLine(usableLine);
                    newLoginPassword = loginPassword;
                    // Decryption runs only when both the repository id and the password are
                    // present. Otherwise the value is stored exactly as read.
                    if (this.isNull(inFileRepositoryID) == false && this.isNull(newLoginPassword) == false) {
                        try {
                            newLoginPassword = new CxEncryptJavaInterface().decrypt(loginPassword, inFileRepositoryID);
                        } catch (EncryptionException ee) {
                            genSyntaxError(reader, (" Unable to decrypt Relationship password using the RepositoryID. Either RepositoryID or encrypted relationship passwords are wrong in the repos_copy input file. Please try repos_copy out from the server and load the repository and if the problem still persist then Please Contact Technical Support for help. Server error : " + ee.errorMessage));
                        }
                    } // if

                    // The output gets the password after decryption.
                    if (converting)
                        conversionOutStream.print("LoginPassword" + " = " + newLoginPassword + LINE_SEPARATOR);
                } // else
                else if (token.equalsIgnoreCase("[End]")) {
                    done = true;

                    if (converting)
                        conversionOutStream.print("[End]" + LINE_SEPARATOR);
                    // Save the defaults in the repository
                    IReposRelationshipDefinitionGlobalDefaults rep;
                    rep = session.IgetRelationshipDefinitionGlobalDefaults();
                    rep.IsetDbmsURL(databaseURL);
                    // DatabaseType must be present and numeric. Otherwise parseInt throws
                    // NumberFormatException, which none of the catches here handles.
                    rep.IsetDbmsType(Integer.parseInt(databaseType));
                    rep.IsetDbmsLoginName(loginName);
                    rep.IsetDbmsPassword(newLoginPassword);
                    rep.Isave();
                    // Recorded so that undo() can remove the defaults if a later section fails.
                    objectsAdded.add(rep);
                } // else if
                else {
                    genSyntaxError(reader, "Unknown token " + "\"" + token + "\"" + " encountered.");
                }
            }
        } // try

        catch (ICxServerError err) {
            GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + err.IerrorMessage);
            undo();
            GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Line " + (currentLineNumber - 1) + " Server error: " + err.IerrorMessage);
        } // catch (ICxServerError err)

        catch (org.omg.CORBA.SystemException e) {
            GenericUIConsole.printMessage(2, "ORB error: " + e.toString());
            undo();
            GenericUIConsole.exitSystem(-1, "ORB error: " + e.toString());
        }
    } // readRelationshipGlobalDefaults

	private void readRelationship(BufferedReader in, CxVector _import_relationships) throws UIExitException {
		String relationshipName = null;
		String relationshipVersion = null;
		IReposRelationshipDefinition relationship = null;
		String identity = null;
		String databaseURL = "";
		String databaseType = null;
		String loginName = "";
		String loginPassword = "";
		String isStatic = null;
		String cached = null;
		// state codes: 4 = active, 6 = inactive, 11 = unknown
		int state = 4;
		// 0 = import the object, 1 = skip it
		int action = 0;
		boolean isOverwritten = false;

		try {
			// Read the name
			StringTokenizer line = this.readLine(in);
			if (line == null) {
				GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
				this.undo();
				GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
			}
			String token = this.getTrimmedToken(line);
			if (!token.equalsIgnoreCase("name")) {
				this.genSyntaxError(in, "The first field in a relationship definition must be its name");
			}
			relationshipName = this.getTillEndOfLine(line);
			if (relationshipName == null) {
				this.genSyntaxError(in, "Null relationship name encountered");
			}
			GenericUIConsole.printMessage(2, "Relationship \"" + relationshipName + "\"");
			if (converting) {
				conversionOutStream.print("Name = " + relationshipName + LINE_SEPARATOR);
			}

			// Read the version
			line = this.readLine(in);
			if (line == null) {
				GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
				this.undo();
				GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
			}

			token = this.getTrimmedToken(line);
			if (!token.equalsIgnoreCase("version")) {
				this.genSyntaxError(in, "Relationship definition is missing version");
			}
			relationshipVersion = this.getTillEndOfLine(line);
			if (converting) {
				conversionOutStream.print("Version = " + relationshipVersion + LINE_SEPARATOR);
			}

			// Ask the user how they want to handle this.
			if (!converting && (IGNORE || REPLACE)) {
				try {
					if (relationshipName == null) {
						relationshipName = "";
					}
					if (relationshipVersion == null) {
						relationshipVersion = "";
					}
					RelationshipDefinitionId rid = new RelationshipDefinitionId(relationshipName, relationshipVersion);

					IReposRelationshipDefinition resource = session.IgetRelationshipDefinition(rid);
					if (IGNORE) { // -ignore
						action = 1;
					} else { // -replace option
						String exists = "";
						if (INTERACT) {
							try {
								exists = this.getUserInput("Relationship", relationshipName);
							} catch (IOException e) {
							}
						}

						if (!INTERACT || INTERACT && (exists.equalsIgnoreCase("y") || exists.equalsIgnoreCase("c")))// All
																													// Yes
						{
							if (exists.equalsIgnoreCase("c")) // All Yes then no
																// more questions
							{
								INTERACT = false;
							}
							try {
								resource.Istop();
								session.IdeleteRelationshipDefinition(rid);
								this.objectsDeleted.addElement(resource);
								isOverwritten = true; // flag the thing as
														// overwriting something.
							} catch (ICxServerError ex) {
								GenericUIConsole.printMessage(2, "Unable to delete relationship " + relationshipName + " from the repository");
								action = 1;
							} catch (ICwServerException ex) {
								GenericUIConsole.printMessage(2, "Unable to deactivate relationship " + relationshipName + " in order to delete from the repository");
								action = 1;
							}
						} else { // Otherwise no. Don't replace.
							action = 1;
						}
					}
				} catch (ICxServerError ex) { // no relationship of the same
												// name exists yet, so it is
												// created below
				}
			}

			// Skip this object if needed
			if (action == 1) {
				try {
					this.skipObject(in);
				} catch (IOException e) {
					GenericUIConsole.printMessage(2, "IOException encountered:" + e.getMessage());
					this.undo();
					GenericUIConsole.exitSystem(-1, "IOException encountered:" + e.getMessage());
				}
				GenericUIConsole.printMessage(2, "Relationship definition " + relationshipName + " skipped");
			} else {

				// Read all the elements of the relationship from the repos copy
				String fieldName = null;
				boolean endOfObject = false;
				while (!endOfObject) {
					line = this.readLine(in);
					if (line == null) {
						GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
						this.undo();
						GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
					}
					fieldName = this.getTrimmedToken(line);
					if (fieldName.equalsIgnoreCase("state")) {
						String value = this.getTillEndOfLine(line);
						if (value.equalsIgnoreCase("Active")) {
							state = 4;
						} else if (value.equalsIgnoreCase("InActive")) {
							state = 6;
						} else if (value.equalsIgnoreCase("Unknown")) {
							state = 11;
						}

						if (converting) {
							conversionOutStream.print("State = " + value + LINE_SEPARATOR);
						}
					} else if (fieldName.equalsIgnoreCase("identity")) {
						identity = this.getTillEndOfLine(line);
						if (converting) {
							conversionOutStream.print("Identity = " + identity + LINE_SEPARATOR);
						}
					} else if (fieldName.equalsIgnoreCase("static")) {
						isStatic = this.getTillEndOfLine(line);
						if (converting) {
							conversionOutStream.print("Static = " + isStatic + LINE_SEPARATOR);
						}
					} else if (fieldName.equalsIgnoreCase("cached")) {
						cached = this.getTillEndOfLine(line);
						if (converting) {
							conversionOutStream.print("Cached = " + cached + LINE_SEPARATOR);
						}
					} else if (fieldName.equalsIgnoreCase("databaseURL")) {
						databaseURL = this.getTillEndOfLine(line);
						//Translate Weblogic url into JDBC driver specific url
						// no support for other(non-weblogic)databases
						try {
							if (databaseURL.startsWith("jdbc:weblogic:mssqlserver4")) {
								databaseURL = CxConfig.convertWeblogicToMerantSQLServerURL(databaseURL);
							}
							else if (databaseURL.startsWith("jdbc:weblogic:oracle")) {
								databaseURL = CxConfig.convertWeblogicToOracleThinURL(databaseURL);
							}
						} catch (CxConfigException cce) {
							this.genSyntaxError(in,cce.getExceptionObject().getMsg());
						}
						if (converting) {
							conversionOutStream.print("DatabaseURL = " + databaseURL + LINE_SEPARATOR);
						}
					} else if (fieldName.equalsIgnoreCase("DatabaseType")) {
						databaseType = this.getTillEndOfLine(line);
						if (converting) {
							conversionOutStream.print("DatabaseType = " + databaseType + LINE_SEPARATOR);
						}
					} else if (fieldName.equalsIgnoreCase("loginname")) {
						loginName = this.getTillEndOfLine(line);
						if (converting) {
							conversionOutStream.print("LoginName = " + loginName + LINE_SEPARATOR);
						}
					} else if (fieldName.equalsIgnoreCase("loginpassword")) {
						loginPassword = this.getTillEndOfLine(line);
						// Decrypt the password using InterChange RepositoryID and Encryption api 
						if(!this.isNull(this.inFileRepositoryID) && (!this.isNull(loginPassword))){
							try{
								loginPassword = new CxEncryptJavaInterface().decrypt(loginPassword, this.inFileRepositoryID);
							}
							catch(EncryptionException exp){
								genSyntaxError(in,
												" Unable to decrypt Relationship password "
													+ "using the RepositoryID. Either RepositoryID or encrypted relationship " 
													+ "passwords are wrong in the repos_copy input file. Please make sure relationship passwords are right through CSM and then do repos_copy out from the Interchange Server. If the problem still persist then Please Contact Technical Support for help. " +
												"Server error : " + exp.errorMessage);
							}
						}
						
						if (converting) {
							conversionOutStream.print("LoginPassword = " + loginPassword + LINE_SEPARATOR);
						}
					} else if (fieldName.startsWith("[")) {
						StringTokenizer st = new StringTokenizer(fieldName, "[] ", false);
						String token2 = st.nextToken();

						if (token2.equalsIgnoreCase("Role")) {
							if (relationship == null) {
								if (databaseType == null) {
									databaseType = String.valueOf(0);
								}
								if (relationshipVersion == null) {
									relationshipVersion = "";
								}

								VersionRelatedInformation v = new VersionRelatedInformation(relationshipVersion, false);
								DataSourceDef ds = new DataSourceDef(databaseURL, false, new Integer(databaseType).intValue(), false, new LoginInfo(loginName,
										false, loginPassword, false));
								Boolean idtyp = new Boolean(identity);
								Boolean statictyp = new Boolean(isStatic);
								Boolean cachetyp = new Boolean(cached);
								RelationshipRoleInstanceAttributes[] roles = {};
								RelationshipDefinitionInstanceAttributes rdia = new RelationshipDefinitionInstanceAttributes(relationshipName, v, roles, idtyp
										.booleanValue(), statictyp.booleanValue(), cachetyp.booleanValue(), ds);
								relationship = session.IcreateRelationshipDefinition(rdia);
							}
							RelationshipRoleInstanceAttributes roleInstanceAttr = this.readRelationshipRole(in);
							relationship.IaddRole(relationship.IcreateRelationshipRole(roleInstanceAttr));
						} else if (token2.equalsIgnoreCase("end")) {
							endOfObject = true;
							if (converting) {
								conversionOutStream.print("[End]" + LINE_SEPARATOR);
							}
						} else {
							this.genSyntaxError(in, "Unknown token \"" + token2 + "\" encountered.");
						}
					} else {
						this.genSyntaxError(in, "Unknown field name \"" + fieldName + "\" encountered.");
					} // if..else tree
				} // End of while loop

				// attempt to create a new object with the dataSource, but only
				// if something has not already created one
				if (relationship == null) {
					if (databaseType == null) {
						databaseType = String.valueOf(0);
					}
					VersionRelatedInformation v = new VersionRelatedInformation(relationshipVersion, false);
					DataSourceDef ds = new DataSourceDef(databaseURL, false, new Integer(databaseType).intValue(), false, new LoginInfo(loginName, false,
							loginPassword, false));
					Boolean idtyp = new Boolean(identity);
					Boolean statictyp = new Boolean(isStatic);
					Boolean cachetyp = new Boolean(cached);
					RelationshipRoleInstanceAttributes[] roles = {};
					RelationshipDefinitionInstanceAttributes rdia = new RelationshipDefinitionInstanceAttributes(relationshipName, v, roles, idtyp.booleanValue(),
							statictyp.booleanValue(), cachetyp.booleanValue(), ds);
					relationship = session.IcreateRelationshipDefinition(rdia);
				}
				// set the correct state
				relationship.IsetState(state);
			} // if..else tree to skip or not
			// Collect this relationship and its overwritten flag to a collection
			// for later.
			if (!converting && action != 1) {
				_import_relationships.addElement(new ReposCopyRelationships(relationship, isOverwritten));
			}
		} catch (ICxServerError exp) {
			GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Line " + (this.currentLineNumber - 1) + " Server error: " + exp.IerrorMessage);
			this.undo();
			GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Line " + (this.currentLineNumber - 1) + " Server error: " + exp.IerrorMessage);
		} catch (SystemException systemException) {
			GenericUIConsole.printMessage(2, "ORB error: " + systemException.toString());
			this.undo();
			GenericUIConsole.exitSystem(-1, "ORB error: " + systemException.toString());
		} catch (java.util.NoSuchElementException exp) {
			GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
			this.undo();
			GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
		} // try..catch pair
	}

	private String readComponentName(BufferedReader in, String componentType) throws UIExitException {
		String name = null;
		// Read the name
		StringTokenizer line = this.readLine(in);
		if (line == null) {
			GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
			this.undo();
			GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
		}
		String token = this.getTrimmedToken(line);
		if (!token.equalsIgnoreCase("name")) {
			this.genSyntaxError(in, "The first field in a " + componentType + " definition must be its name");
		}

		name = this.getTillEndOfLine(line);
		if (name == null) {
			name = "unknown";
		}

		return name;
	}

	private NativeMapDLMParmInfo readDlmParm(BufferedReader in) throws UIExitException {
		boolean endOfObject = false;
		NativeMapDLMParmInfo dlmParm = new NativeMapDLMParmInfo();
		dlmParm.parmType = new BusinessObjectDefinitionId();
		try {
			while (!endOfObject) {
				StringTokenizer line = this.readLine(in);
				if (line == null) {
					GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
					this.undo();
					GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
				}
				String token = this.getTrimmedToken(line);
				if (token.equalsIgnoreCase("Name")) {
					dlmParm.parmName = this.getTillEndOfLine(line);
				} else if (token.equalsIgnoreCase("IsInput")) {
					String getval = this.getTillEndOfLine(line);
					dlmParm.isInput = new Boolean(getval);
				} else if (token.equalsIgnoreCase("Position")) {
					String getvar = this.getTillEndOfLine(line);
					dlmParm.position = new Integer(getvar);
				} else if (token.equalsIgnoreCase("BODName")) {
					dlmParm.parmType.name = this.getTillEndOfLine(line);
				} else if (token.equalsIgnoreCase("BODVersion")) {
					dlmParm.parmType.version = this.getTillEndOfLine(line);
				} else if (token.equalsIgnoreCase("[End]")) {
					endOfObject = true;
				} else {
					this.genSyntaxError(in, "Unknown attribute " + token + " in Native map ");
				}
			}
		} catch (SystemException systemException) {
			GenericUIConsole.printMessage(2, "ORB error: " + systemException.toString());
			this.undo();
			GenericUIConsole.exitSystem(-1, "ORB error: " + systemException.toString());
			return null;
		} catch (java.util.NoSuchElementException exp) {
			GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
			this.undo();
			GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
			return null;
		} // try..catch pair
		if (converting) {
			return null;
		}

		return dlmParm;

	}
    
    /**
     * Read in a native map definition and save it in the repository session.
     * @param mapName - the name of the native map.
     * @param mapType - the type of the native map.
     * @param structureVersion - the native map definition structure version.
     * @param reader - the upgrade file Reader.
     * @exception UIExitException
     */
    private void readNativeMapDefinition( String mapName, String mapType, 
                                          String structureVersion, BufferedReader reader )
        throws UIExitException
    {	
        boolean notDone = true;
        NativeMapId id = null;
        IReposNativeMapDefinition mapDefinition;
        IReposNativeMapDLMInfo dlmInfo;
        String line = null;
        StringTokenizer tokenizer = null;
        // 4 = active, 6 = inactive, 11 = unknown
        int status = 4;
        StringBuffer buffer = new StringBuffer();
        String checksumStr = new String();
    	    	    	
        //default when the file doesn't state the compression status.
        boolean compressed = true; 
        
        boolean isFrozen = false;
        boolean isCompiled = false;
        String classPath = null;
        String methodName = null;
        
        while ( notDone )
        {
            tokenizer = readLine( reader );
            if ( tokenizer == null )
            {
                GenericUIConsole.printMessage
                    ( 
                      2,
                      LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR
                      );
            
                // undo() is called before exitSystem, so it always runs before the tool exits.
                undo();
					
                GenericUIConsole.exitSystem
                    ( -1,
                      LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR
                      );
            }
            String token = getTrimmedToken( tokenizer );
            		
            // Keywords that match none of these branches are silently ignored. A second
            // [BeginBlob] block appends to the same buffer.
            if ( token.equalsIgnoreCase( "[End]" ) )
            {
                notDone = false;
            }
            else if ( token.equalsIgnoreCase( "State" ) )
            {
                String mapState = getTillEndOfLine( tokenizer ).trim();
                // An unrecognised State value leaves the status unchanged, which by default is 4
                // (active).
                if ( mapState.equalsIgnoreCase( "Active" ) )
                {
                    status = 4;
                }
                else if ( mapState.equalsIgnoreCase( "InActive" ) )
                {
                    status = 6;
                }
                else if (  mapState.equalsIgnoreCase( "Unknown" ) )
                {
                    status = 11;
                }
            }
            else if ( token.equalsIgnoreCase( "DLMName" ) )
            {
                // The DLM name is read and ignored.
                getTillEndOfLine( tokenizer );
            }
            else if ( token.equalsIgnoreCase( "DLMVersion" ) )
            {
            // Same as DLMName
                getTillEndOfLine( tokenizer );
            }
            
            else if ( token.equalsIgnoreCase( "DLMIsFrozen" ) )
            {
                String isDLMFrozen = getTillEndOfLine( tokenizer );
                // Any value other than TRUE, in any case, means false.
                isFrozen = "TRUE".equalsIgnoreCase(isDLMFrozen);
            }
            else if ( token.equalsIgnoreCase( "DLMOwnerType" ) )
            {
             // Same as DLMName
                Integer.parseInt( 
                                  getTillEndOfLine( tokenizer ) );
            }
            else if ( token.equalsIgnoreCase( "DLMTraceLevel" ) )
            {
            // Same as DLMName
                Integer.parseInt( getTillEndOfLine( tokenizer ) );
            }
    
            else if ( token.equalsIgnoreCase( "DLMIsCompiled" ) )
            {
                String isDLMCompiled = getTillEndOfLine( tokenizer );
                isCompiled = "TRUE".equalsIgnoreCase(isDLMCompiled);
            }
            else if ( token.equalsIgnoreCase( "DLMClassPath" ) )
            {
                classPath = 
                    getTillEndOfLine( tokenizer );
            }
            else if ( token.equalsIgnoreCase( "MethodName" ) )
            {
                methodName = 
                    getTillEndOfLine( tokenizer );
            }
            else if ( "Compressed".equalsIgnoreCase( token ) ) 
            {
                String yorn = getTillEndOfLine( tokenizer );
                // A value other than TRUE or FALSE keeps the default of compressed.
                if ( "TRUE".equalsIgnoreCase( yorn ) )
                {
                    compressed = true;
                }
                else if( "FALSE".equalsIgnoreCase( yorn ) )
                {
                    compressed = false;
                }
            }
            else if ( token.equalsIgnoreCase( "Checksum" ) )
            {
                String tmp = getTillEndOfLine( tokenizer );
                if ( tmp != null )
                {	
                    checksumStr = tmp;
                }
            }
            else if ( token.equalsIgnoreCase( "[BeginBlob]" ) )
            {
                while ( true )
                {
                    try
                    {
                        line = reader.readLine();
                        if ( line == null )
                            genSyntaxError
                                (reader,
                                 " unexpected end of file, " 
                                 + " [BeginBlob] is misissing matching [EndBlob]");
                    }
                    catch ( IOException e )
                    {
                        GenericUIConsole.printMessage
                            ( 2,
                              "IOException encountered:" + 
                              e.getMessage() 
                              );
                    
                        undo();
					
                        GenericUIConsole.exitSystem
                            ( -1,
                              "IOException encountered:" + 
                              e.getMessage() 
                              );
                    }
                    // Each blob line is counted so that error messages, which print
                    // currentLineNumber - 1, point near the failing line.
                    currentLineNumber++;
                    // '=' is a delimiter, so a line such as "[EndBlob]=" still ends the blob.
                    tokenizer = new StringTokenizer
                        ( line, 
                          "\t\n\r=",
                          false
                          );
			
                    if ( tokenizer.hasMoreElements() )
                    {
                        token = getTrimmedToken( tokenizer );
                        if ( token.equalsIgnoreCase( "[EndBlob]" ) )
                        {
                            break;
                        }
                        else
                        {
                            // The raw line is appended with no line separator, so the checksum
                            // covers the blob lines joined end to end. Blank lines, or lines made
                            // only of tabs or '=', have no tokens and are dropped entirely.
                            buffer.append( line );
                        }
                    }
                }
            }
        }
        try
        {
            String defXml = buffer.toString();
            // The checksum covers only the lines between [BeginBlob] and [EndBlob], never the
            // markers themselves.
            long actualChecksum = computeCheckSum( defXml );
            
            // Long.toString always yields at least one digit, so a file with no Checksum line
            // leaves checksumStr empty and the map is never saved.
            if ( checksumStr.equals( Long.toString( actualChecksum ) ) )	
            {
                mapDefinition = 
                    session.IcreateEmptyNativeMapDefinition(mapName,mapType);
                mapDefinition.IsetStructureVersion( structureVersion );
                mapDefinition.IsetXMLDoc( defXml, compressed );
                
                if ( !isNull( methodName ) )
                {
                    dlmInfo = mapDefinition.IcreateEmptyDLMInfo(methodName);
                    dlmInfo.IsetIsFrozen( isFrozen );
                    dlmInfo.IsetIsCompiled( isCompiled );
                    dlmInfo.IsetClassPath(classPath);
                }
                else //it's unknown status because of no DLM.
                {
		    // Without a MethodName line no DLM info is created, and the map is forced to unknown
		    // whatever its State line said.
		    status = 11;	
                }
                
                session.IsaveMap(mapDefinition);
    
                //Set the correct state this map should be in.
                //If it's a compiled map, try to load it.
                if ( isCompiled && status == 4 )
                {
                    // In this branch the status is set only when loading fails, and it is then set
                    // to 11. A successful load leaves the status untouched.
                    try 
                    {
                        if ( mapName == null ) mapName = "";
                        if ( mapType == null ) mapType = "";
                        if ( structureVersion == null ) structureVersion = "";
                        id = new NativeMapId(mapName, mapType, structureVersion);
                        mapDefinition.IloadMap( id );
                    }
                    catch(ICxServerError e)
                    {
                        // A load failure is reported but is not fatal: the definition is already
                        // saved and is still added to objectsAdded.
                        mapDefinition.IsetStatus(11);
                        GenericUIConsole.printMessage
                            ( 2,
                              "Fail to load the map " + 
                              mapDefinition.IgetName() + 
                              " due to the error: " + e.IerrorMessage
                              ); 
                    }
                }
                else
                {
                    // A map that is not compiled always ends up unknown, even if its State line
                    // said Active. A compiled map marked InActive keeps status 6.
                    if ( !isCompiled )
                        status = 11;
                    mapDefinition.IsetStatus(status);
                }	   										
                // Only definitions that passed the checksum and were saved are recorded here.
                objectsAdded.addElement( mapDefinition );
            }
            else
            {
                // A checksum mismatch is not fatal: the map is skipped and reading of the file
                // continues.
                GenericUIConsole.printMessage
                    ( 2,
                      LINE_SEPARATOR + "The definition for native map " + mapName
                      + " has been modified. Thus, it will not be loaded." );
            }
        }
        catch ( ICxServerError e )
        {
            GenericUIConsole.printMessage
                ( 2,
                  LINE_SEPARATOR + "Line " + ( currentLineNumber - 1 ) +
                  " Server error: " + e.IerrorMessage 
                  );
			
            undo();
					
            GenericUIConsole.exitSystem
                ( -1,
                  LINE_SEPARATOR + "Line " + ( currentLineNumber - 1 ) +
                  " Server error: " + e.IerrorMessage
                  );
        }
        catch ( ICwServerException e )
        {
            GenericUIConsole.printMessage
                ( 2,
                  LINE_SEPARATOR + "Line " + ( currentLineNumber - 1 ) +
                  " Server error: " + e.IerrorMessage 
                  );
			
            undo();
					
            GenericUIConsole.exitSystem
                ( -1,
                  LINE_SEPARATOR + "Line " + ( currentLineNumber - 1 ) +
                  " Server error: " + e.IerrorMessage
                  );
        }
        catch ( ICwServerNullException e )
        {
            GenericUIConsole.printMessage
                ( 2,
                  LINE_SEPARATOR + "Line " + ( currentLineNumber - 1 ) +
                  " Server error: " + e.IerrorMessage 
                  );
			
            undo();
					
            GenericUIConsole.exitSystem
                ( -1,
                  LINE_SEPARATOR + "Line " + ( currentLineNumber - 1 ) +
                  " Server error: " + e.IerrorMessage
                  );
        }
    }

    /**
     * This class class is used to undo the ConnectionPools info
     * when the undo of the upgrade is necessary
     */
    class ConnectionPoolInfo {
        /**
         * These hold exactly what undo() needs to replay the pool setting as a "delete" call.
         */
        String definition;
        boolean isCompressed;
        public ConnectionPoolInfo(String definition, boolean isCompressed) {
            this.definition = definition;
            this.isCompressed = isCompressed;
        }

        public String getDefinition() {
            return definition;
        }

        public boolean isCompressed() {
            return isCompressed;
        }
    }

  /**
   * Reads one native map definition, from its "name" line through the closing [End], and creates
   * and saves it unless it is skipped. Any server, ORB or end-of-input failure calls undo() and
   * exits with -1.
   */
  private void readNativeMapDefinition(BufferedReader reader)
      throws UIExitException {
    StringTokenizer tokenizer;

    String token = null;
    String nativeMapName = null;
    String nativeMapVersion = null;
    String structureVersion = null;
    NativeMapInstanceAttributes nativeMapAttributes = new NativeMapInstanceAttributes();
    NativeMapDLMInfo dlmInfo = null;
    CxVector dlmInputParmsVector = new CxVector();
    CxVector dlmOutputParmsVector = new CxVector();
    boolean inputParms = false;
    boolean outputParms = false;
    boolean versionFound = false;

    IReposNativeMapDefinition nativeMap = null;

    // 4 = active, 6 = inactive, 11 = unknown
    int state = 4;

    boolean skipObject = false;
    boolean replacedObject = false;
    boolean propertyFound = false;
    String nativeMapPropertyName = null;
    String nativeMapPropertyAttrName = null;
    int nativeMapPropertyAttrType = 0;
    String nativeMapPropertyAttrValue = null;
    String nativeMapPropertyAttrDescription = null;
    // Defaults for every DLM field the file leaves out: empty strings, zeros, false, and no
    // parameters. The branches below write into this same object through
    // nativeMapAttributes.dlmInfo.
    dlmInfo = new NativeMapDLMInfo(new DlmId(), false, "", 0, "", "", 0, false,
        "", "", new NativeMapDLMParmInfo[0], new NativeMapDLMParmInfo[0]);
    nativeMapAttributes.dlmInfo = dlmInfo;

    nativeMapAttributes.versionInfo = new VersionRelatedInformation();

    try {
      tokenizer = readLine(reader);
      if (tokenizer == null) {
        GenericUIConsole.printMessage(2, LINE_SEPARATOR
            + "Unexpected end of file encountered" + LINE_SEPARATOR);
        undo();
        GenericUIConsole.exitSystem(-1, LINE_SEPARATOR
            + "Unexpected end of file encountered" + LINE_SEPARATOR);
      }

      token = getTrimmedToken(tokenizer);
      if (!token.equalsIgnoreCase("name")) {
        genSyntaxError(reader,
            "The first field in a native map definition must be its name");
      }

      //Read the Native Map name
      nativeMapName = getTillEndOfLine(tokenizer);
      if (nativeMapName == null) {
        genSyntaxError(reader, "Null native map name encountered");
      }
      nativeMapAttributes.name = nativeMapName;
      GenericUIConsole.printMessage(2, "Native map \"" + nativeMapName + "\"");

      // Every line between the name and the first Version line is read and ignored. The Version
      // value becomes part of the NativeMapId used for the existence check.
      while (versionFound == false) {
        tokenizer = readLine(reader);
        token = getTrimmedToken(tokenizer);
        if (token.equalsIgnoreCase("Version")) {
          versionFound = true;
          nativeMapVersion = getTillEndOfLine(tokenizer);
          nativeMapAttributes.versionInfo.version = nativeMapVersion;
        }
      }
      // Existence is checked only in IGNORE or REPLACE mode. Any ICwServerException from the
      // lookup is swallowed, and the map is then loaded as a new object. In IGNORE mode, a map is
      // skipped only when the lookup succeeds.
      if (converting == false && (IGNORE || REPLACE)) {
        try {
          if (nativeMapName == null)
            nativeMapName = nativeMapAttributes.name = "";
          if (nativeMapVersion == null)
            nativeMapVersion = "";
          NativeMapId nativeMapId = new NativeMapId(nativeMapName,
              nativeMapVersion, "");
          //Check if the object already exists.  If it does, replace or ignore it
          //depending on the input
          nativeMap = session.IgetNativeMapDefinition(nativeMapId);
          if (IGNORE) {
            skipObject = true;
          }
          else { //Interact/Replace
            String userInput = "";
            if (INTERACT) {
              try {
                userInput = getUserInput("Native map", nativeMapName);
              }
              catch (IOException ioe) {
              }
            }
            // Without INTERACT, an existing map is always replaced. With INTERACT, "y" replaces
            // this map and "c" replaces it and stops prompting. Any other answer skips the map,
            // including the empty answer left when reading input fails.
            if (!INTERACT || (userInput.equalsIgnoreCase("y") || userInput
                .equalsIgnoreCase("c"))) {
              if (userInput.equalsIgnoreCase("c")) {
                INTERACT = false;
              }
              try {
                session.IdeleteNativeMap(nativeMapId);

                objectsDeleted.addElement(nativeMap);
                replacedObject = true;
              }
              catch (ICxServerError cxSE) {
                GenericUIConsole.printMessage(2,
                    "Unable to delete native map " + nativeMapName
                        + " from the repository");
                skipObject = true;
              }
            }
            else {
              skipObject = true;
            }
          }
        }
        catch (ICwServerException cwSE) {
        }
      }
      boolean endReached = false;
      if (!skipObject) {
        //Cycle through the native map defintion file and process the tokens
        while (endReached == false) {
          tokenizer = readLine(reader);

          if (tokenizer == null) {
            GenericUIConsole.printMessage(2, LINE_SEPARATOR
                + "Unexpected end of file encountered" + LINE_SEPARATOR);
            undo();
            GenericUIConsole.exitSystem(-1, LINE_SEPARATOR
                + "Unexpected end of file encountered" + LINE_SEPARATOR);
          }
          token = getTrimmedToken(tokenizer);

          // An [End] first closes an open parameter section. Only an [End] seen outside both
          // sections ends the map. Both flags are set only while neither is set, so at most one is
          // ever true.
          if (token.equalsIgnoreCase("[End]")) {
            //[End] with no specifics implies this was the end of the map definition
            if (inputParms) {
              inputParms = false;
            }
            else if (outputParms) {
              outputParms = false;
            }
            else {
              endReached = true;
            }
          }
          else { //Map DLM attributes
            if (!inputParms && !outputParms) {
              // A later Version line overrides the stored version. The NativeMapId used above
              // keeps the header value.
              if (token.equalsIgnoreCase("Version")) {
                nativeMapAttributes.versionInfo.version = getTillEndOfLine(tokenizer);
              }
              else if (token.equalsIgnoreCase("StrucutureVersion")) {
                structureVersion = getTillEndOfLine(tokenizer);
                if (!structureVersion.equals("1.0.0")) {
                  readNativeMapDefinition(nativeMapName, nativeMapVersion,
                      structureVersion, reader);
                  return;
                }
              }
              else if (token.equalsIgnoreCase("IsFrozen")) {
                String isNativeMapFrozenString = getTillEndOfLine(tokenizer);
                // Boolean(String) is true only for "true" in any case. Every other value,
                // including null, gives false.
                nativeMapAttributes.versionInfo.isFrozen = new Boolean(
                    isNativeMapFrozenString);
              }
              else if (token.equalsIgnoreCase("State")) {
                // An unrecognized state keeps the previous value, which starts as 4.
                String nativeMapState = getTillEndOfLine(tokenizer).trim();
                if (nativeMapState.equalsIgnoreCase("Active")) {
                  state = 4;
                }
                else if (nativeMapState.equalsIgnoreCase("InActive")) {
                  state = 6;
                }
                else if (nativeMapState.equalsIgnoreCase("Unknown")) {
                  state = 11;
                }
              }
              else if (token.equalsIgnoreCase("DLMName")) {
                String dlmName = getTillEndOfLine(tokenizer);
                dlmInfo.dlm.name = dlmName;
              }
              else if (token.equalsIgnoreCase("DLMVersion")) {
                String dlmVersion = getTillEndOfLine(tokenizer);
                dlmInfo.dlm.version = dlmVersion;
              }
              else if (token.equalsIgnoreCase("DLMIsFrozen")) {
                String isDlmFrozenString = getTillEndOfLine(tokenizer);
                dlmInfo.isFrozen = new Boolean(isDlmFrozenString);
              }
              else if (token.equalsIgnoreCase("DLMDescription")) {
                String dlmDescription = getTillEndOfLine(tokenizer);
                if (dlmDescription != null) {
                  dlmDescription = replaceSubstring(dlmDescription, "\u001e",
                      LINE_SEPARATOR);
                  dlmInfo.description = dlmDescription;
                }
              }
              else if (token.equalsIgnoreCase("DLMOwnerType")) {
                String dlmOwnerType = getTillEndOfLine(tokenizer);
                // Must be an integer. A non-numeric value throws NumberFormatException, which is
                // not among the exceptions handled in this method.
                dlmInfo.ownerType = new Integer(dlmOwnerType);
              }
              else if (token.equalsIgnoreCase("DLMCreationDate")) {
                String dlmCreationDate = getTillEndOfLine(tokenizer);
                dlmInfo.creationDate = dlmCreationDate;
              }
              else if (token.equalsIgnoreCase("DLMLastModified")) {
                String dlmLastModified = getTillEndOfLine(tokenizer);
                dlmInfo.lastModified = dlmLastModified;
              }
              else if (token.equalsIgnoreCase("DLMTraceLevel")) {
                String dlmTraceLevel = getTillEndOfLine(tokenizer);
                dlmInfo.traceLevel = new Integer(dlmTraceLevel);
              }
              else if (token.equalsIgnoreCase("DLMIsCompiled")) {
                String isDlmCompiledString = getTillEndOfLine(tokenizer);
                dlmInfo.isCompiled = new Boolean(isDlmCompiledString);

              }
              else if (token.equalsIgnoreCase("DLMClassPath")) {
                String dlmClassPath = getTillEndOfLine(tokenizer);
                dlmInfo.classPath = dlmClassPath;
              }
              else if (token.equalsIgnoreCase("MethodName")) {
                String dlmMethodName = getTillEndOfLine(tokenizer);
                dlmInfo.methodName = dlmMethodName;
              }
              else if (token.equalsIgnoreCase("[InputParameters]")) {
                inputParms = true;
              }
              else if (token.equalsIgnoreCase("[OutputParameters]")) {
                outputParms = true;
              }
              else if (token.equalsIgnoreCase("[Property]")) {
                // Only property PropertyValues with attribute INSTANCE_REUSE is accepted, and
                // anything else undoes and exits. A second [Property] block overwrites the values
                // from the first, so only the last one is applied.
                boolean endOfProperty = false;
                while (endOfProperty == false) {
                  tokenizer = readLine(reader);
                  if (tokenizer == null) {
                    GenericUIConsole.printMessage(1, LINE_SEPARATOR
                        + "Unexpected end of file encountered" + LINE_SEPARATOR);
                    undo();
                    GenericUIConsole.exitSystem(-1, LINE_SEPARATOR
                        + "Unexpected end of file encountered" + LINE_SEPARATOR);
                  }
                  token = getTrimmedToken(tokenizer);

                  if (token.equalsIgnoreCase("[End]")) {
                    endOfProperty = true;
                  }
                  else if (token.equalsIgnoreCase("Name")) {
                    nativeMapPropertyName = getTillEndOfLine(tokenizer);
                    if (!nativeMapPropertyName
                        .equalsIgnoreCase("PropertyValues")) {
                      GenericUIConsole.printMessage(1,
                          "Unsupported native map property "
                              + nativeMapPropertyName + " encountered");
                      undo();
                      GenericUIConsole.exitSystem(-1,
                          "Unsupported native map property "
                              + nativeMapPropertyName + " encountered");
                    }
                  }
                  else if (token.equalsIgnoreCase("AttrName")) {
                    nativeMapPropertyAttrName = getTillEndOfLine(tokenizer);
                    if (!nativeMapPropertyAttrName
                        .equalsIgnoreCase("INSTANCE_REUSE")) {
                      GenericUIConsole.printMessage(1,
                          "Unsupported native map property attribute "
                              + nativeMapPropertyAttrName + " encountered");
                      undo();
                      GenericUIConsole.exitSystem(-1,
                          "Unsupported native map property attribute "
                              + nativeMapPropertyAttrName + " encountered");
                    }
                  }
                  else if (token.equalsIgnoreCase("AttrValue")) {
                    nativeMapPropertyAttrValue = getTillEndOfLine(tokenizer);
                  }
                  else if (token.equalsIgnoreCase("AttrType")) {
                    try {
                      nativeMapPropertyAttrType = new Integer(
                          getTillEndOfLine(tokenizer)).intValue();
                    }
                    catch (java.lang.NumberFormatException nfe) {
                      genSyntaxError(reader,
                          "Attribute types must be valid integers.");
                    }
                  }
                  else if (token.equalsIgnoreCase("AttrDescription")) {
                    nativeMapPropertyAttrDescription = getTillEndOfLine(tokenizer);
                    if (nativeMapPropertyAttrDescription != null
                        && nativeMapPropertyAttrDescription != "") {
                      nativeMapPropertyAttrDescription = replaceSubstring(
                          nativeMapPropertyAttrDescription, "\u001e",
                          LINE_SEPARATOR);
                    }
                    else {
                      nativeMapPropertyAttrDescription = "";
                    }
                  }
                  else {
                    genSyntaxError(reader, "Unknown attribute '" + token
                        + "' in Native map ");
                  }
                }
                propertyFound = true;
              }
              else {
                genSyntaxError(reader, "Unknown attribute '" + token
                    + "' in Native map ");
              }
            }
            else { //Map DLM Input/Output Parameters
              // Inside a parameter section, only [Parameter] is allowed. readDlmParm reads that
              // parameter's body.
              if (token.equalsIgnoreCase("[Parameter]")) {
                if (inputParms) {
                  NativeMapDLMParmInfo parmInfo = readDlmParm(reader);
                  dlmInputParmsVector.addElement(parmInfo);
                }
                else if (outputParms) {
                  NativeMapDLMParmInfo parmInfo = readDlmParm(reader);
                  dlmOutputParmsVector.addElement(parmInfo);
                }
              }
              else {
                genSyntaxError(reader,
                    "Should have seen a parameter.  Encountered illegal attribute  "
                        + token);
              }
            }
          }
        }
      }
      else { //Skip object
        try {
          skipObject(reader);
        }
        catch (IOException ioe) {
          GenericUIConsole.printMessage(2, "IOException encountered:"
              + ioe.getMessage());
          undo();
          GenericUIConsole.exitSystem(-1, "IOException encountered:"
              + ioe.getMessage());
        }
        GenericUIConsole.printMessage(2, "Native map definition "
            + nativeMapAttributes.name + " skipped");
      }

      // A skipped map or a conversion run never reaches the repository. An empty parameter vector
      // yields a zero-length array.
      if (converting == false && skipObject == false) {

        //Input Parms
        int inputParmSize = dlmInputParmsVector.size();
        NativeMapDLMParmInfo[] inputParmsArray = new NativeMapDLMParmInfo[inputParmSize];

        for (int i = 0; i < inputParmSize; i++) {
          inputParmsArray[i] = (NativeMapDLMParmInfo) dlmInputParmsVector
              .elementAt(i);
        }
        nativeMapAttributes.dlmInfo.inputParms = inputParmsArray;

        //Output Parms
        int outputParmSize = dlmOutputParmsVector.size();
        NativeMapDLMParmInfo[] outputParmsArray = new NativeMapDLMParmInfo[outputParmSize];
        for (int i = 0; i < outputParmSize; i++) {
          outputParmsArray[i] = (NativeMapDLMParmInfo) dlmOutputParmsVector
              .elementAt(i);
        }
        nativeMapAttributes.dlmInfo.outputParms = outputParmsArray;

        // The map must exist before its property is set, because the property goes through the
        // created map's DLM interface. Status and structure version are set before the single
        // IsaveMap call.
        nativeMap = session.IcreateNativeMapDefinition(nativeMapAttributes);

        //Set the value for the property
        if (propertyFound) {
          readNativeMapProperty(nativeMapPropertyName,
              nativeMapPropertyAttrName, nativeMapPropertyAttrValue,
              nativeMapPropertyAttrType, nativeMapPropertyAttrDescription,
              nativeMap.IgetDLMInterface());
        }

        nativeMap.IsetStatus(state);

        if (nativeMapAttributes.dlmInfo.isCompiled && state == 4) {
        }
        // Always stamped "1.0.0", the only structure this method parses itself.
        nativeMap.IsetStructureVersion("1.0.0");
        session.IsaveMap(nativeMap);

        // Recorded only after the save succeeds.
        objectsAdded.addElement(nativeMap);

        if (replacedObject) {
          GenericUIConsole.printMessage(2, "Native map "
              + nativeMapAttributes.name + " is replaced");
        }

      }
    }
    catch (ICxServerError cxSE) {
      GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Line "
          + (currentLineNumber - 1) + " Server error: " + cxSE.IerrorMessage);
      undo();
      GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Line "
          + (currentLineNumber - 1) + " Server error: " + cxSE.IerrorMessage);
    }

    catch (ICwServerException cwSE) {
      GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Line "
          + (currentLineNumber - 1) + " Server error: " + cwSE.IerrorMessage);
      undo();
      GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Line "
          + (currentLineNumber - 1) + " Server error: " + cwSE.IerrorMessage);
    }

    catch (ICwServerNullException cwNSE) {
      GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Line "
          + (currentLineNumber - 1) + " Server error: " + cwNSE.IerrorMessage);
      undo();
      GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Line "
          + (currentLineNumber - 1) + " Server error: " + cwNSE.IerrorMessage);
    }

    catch (SystemException se) {
      GenericUIConsole.printMessage(2, "ORB error: " + se.toString());
      undo();
      GenericUIConsole.exitSystem(-1, "ORB error: " + se.toString());
    }
    catch (NoSuchElementException nse) {
      GenericUIConsole.printMessage(2, LINE_SEPARATOR
          + "Unexpected end of file encountered" + LINE_SEPARATOR);
      undo();
      GenericUIConsole.exitSystem(-1, LINE_SEPARATOR
          + "Unexpected end of file encountered" + LINE_SEPARATOR);

    }

  }

  /**
   * Reads the connection pool section up to [End]: an optional Compressed flag, a Checksum line
   * and a blob. Only a blob whose checksum matches is sent to the repository.
   */
  private void readDBConnectionPools(BufferedReader reader)
      throws UIExitException {
    // Compression stays on unless the value is exactly "FALSE", ignoring case.
    boolean isCompressed = true;
    StringTokenizer tokenizer;
    String token;
    boolean endOfConnectionPoolReached = false;
    String checkSumString = null;
    StringBuffer connectionPoolsDefinition = new StringBuffer();

    try {
      tokenizer = readLine(reader);

      while (tokenizer != null && !endOfConnectionPoolReached) {
        token = getTrimmedToken(tokenizer);
        //Process data
        if ("[End]".equalsIgnoreCase(token)) {
          endOfConnectionPoolReached = true;
        }
        else if ("Compressed".equalsIgnoreCase(token)) {
          String boolValue = getTillEndOfLine(tokenizer);
          if ("FALSE".equalsIgnoreCase(boolValue)) {
            isCompressed = false;
          }
        }
        else if ("Checksum".equalsIgnoreCase(token)) {
          checkSumString = getTillEndOfLine(tokenizer);
        }
        else if ("[BeginBlob]".equalsIgnoreCase(token)) {
          boolean endOfConnectionPoolReached2 = false;
          // Blob lines are read straight from the reader instead of through readLine. They are
          // appended with no separator between them, and the checksum is computed over that joined
          // text. A blank blob line makes nextToken throw NoSuchElementException, which is
          // reported as an unexpected end of file.
          String temp = reader.readLine();
          ++currentLineNumber;
          while (temp != null && !endOfConnectionPoolReached2) {
            // Splitting on whitespace and '=' lets "[EndBlob]" be found even with leading blanks
            // or trailing text.
            tokenizer = new StringTokenizer(temp, " \t \n \r = ", false);
            String token2 = tokenizer.nextToken();
            if ("[EndBlob]".equalsIgnoreCase(token2)) {
              endOfConnectionPoolReached2 = true;
            }
            else {
              connectionPoolsDefinition.append(temp);
              temp = reader.readLine();
              ++currentLineNumber;
            }
          }

        }
        if (!endOfConnectionPoolReached)
          tokenizer = readLine(reader);
      }

      // Reached when input runs out before [End], including when a blob never sees [EndBlob].
      if (!endOfConnectionPoolReached) {
        undo();
        GenericUIConsole.exitSystem(-1, LINE_SEPARATOR
            + "Unexpected end of file encountered" + LINE_SEPARATOR);
      }

      String definition = connectionPoolsDefinition.toString();

      String agreeingCheckSum = Long.toString(computeCheckSum(definition));

      // A missing Checksum line leaves checkSumString null, which never matches. The section is
      // then skipped with a message, without exiting or undoing.
      if (!agreeingCheckSum.equals(checkSumString)) {
        GenericUIConsole.printMessage(1, LINE_SEPARATOR
            + "The definition for connection pools "
            + "has been modified. Thus, it will not be loaded.");
        // don't add to objectsAdded
        return;
      }

      // The command name sent to the server depends only on REPLACE.
      String configCommandName = REPLACE ? "update" : "insert_update";

      session.IsetReposCopyRuntimeEntityConfig(configCommandName, definition,
          isCompressed);
      objectsAdded.add(new ConnectionPoolInfo(definition, isCompressed));
    }
    catch (IOException ioe) {
      undo();
      GenericUIConsole.exitSystem(-1, "IOException encountered:"
          + ioe.getMessage());
    }

    catch (ICwServerException cwSE) {
      // Both branches undo and exit. The flags value only chooses between the "Server error" and
      // "Server message" wording.
      if (cwSE.IexceptionFlags > 2) {
        undo();
        GenericUIConsole.exitSystem(-1, "Line " + (currentLineNumber - 1)
            + " Server error: " + cwSE.IerrorMessage);
      }
      else {
        undo();
        GenericUIConsole.exitSystem(-1, "Line " + (currentLineNumber - 1)
            + " Server message: " + cwSE.IerrorMessage);
      }
    }
    catch (SystemException se) {
      undo();

      GenericUIConsole.exitSystem(-1, "ORB error: " + se.toString());
    }
    catch (NoSuchElementException nse) {
      undo();

      GenericUIConsole.exitSystem(-1, LINE_SEPARATOR
          + "Unexpected end of file encountered" + LINE_SEPARATOR);
    }
  }

    /**
     * This class is used to undo the Benchmarks info
     * when the undo of the upgrade is necessary
     */
    private class BenchmarkInfo {
        private String name;
        public BenchmarkInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /** Read business object definitions in the ASCII format and call server
     *  methods to store them in the repository
     *  @param fileName is the name of the ASCII file containing the
     *         business object definitions.
     * @param converting
     */
    public void readFromInput(String fileName, boolean converting) throws UIExitException {
        // A file that cannot be opened is only reported here; the tool does not exit and nothing
        // is loaded.
        InputStream stream=null;
        try{
            stream = new FileInputStream(fileName);
            readFromInput(fileName,stream,converting);
        }catch(IOException eIOExc){
            GenericUIConsole.printMessage(2,
                "Unable to open input file \"" + fileName + "\",  reason: " + eIOExc.toString());
        }
    }


    /** Parse input,calling server API's to store attributes
     *
     *  @param fileName  name of the file containing the input specifications
     */
    public void readFromInput(String fileName,InputStream fileStream, boolean converting) throws UIExitException {
        this.converting = converting;

        BufferedReader reader=null;
        FileOutputStream outfile =null;
        OutputStreamWriter out=null;

        String myoutfilename=null;
        String state="";

        CxVector relationshipDefinitions = new CxVector();

        try {
            if(converting){
                state="output ";
                // For example, input "repos.in" is converted into "repos.in.convert", always
                // written as UTF-8 whatever characterEncoding is.
                myoutfilename=fileName+".convert";
                outfile = new FileOutputStream(myoutfilename);
                out = new OutputStreamWriter(outfile,"UTF8");
                conversionOutStream = new PrintWriter(out);
            }else{
                state="input ";
                GenericUIConsole.printMessage(2, "Reading with character encoding: " + characterEncoding);
                // Loading decodes the input with characterEncoding, so it must be set before this
                // call.
                reader = new BufferedReader(new InputStreamReader(fileStream,characterEncoding));
                GenericUIConsole.printMessage(2, "Begin loading repository from \"" + fileName + "\"");
            }
        } catch (IOException eIOExc) {
            GenericUIConsole.exitSystem(-1, "Unable to open " + state + "file \"" + fileName + "\",  reason: " + eIOExc.toString());
        }

        StringTokenizer st = null;
        // read in the file and write the CML definitions to the repos
        while ((st=readLine(reader)) != null) {
            String sTok = getTrimmedToken(st);          // token from input line

            if ( sTok.startsWith("[") )
            {
                // This strips the brackets and spaces, so "[Connector]" gives "Connector"; section
                // names are then matched case-insensitively.
                sTok = new StringTokenizer(sTok, "[] ", false).nextToken();
                /*
                 * Get the information about this reposCopy file
                 */
                if(sTok.equalsIgnoreCase("ReposCopy")){
                    /*
                     * Get information from the input file
                     */
                    if(this.converting){conversionOutStream.print("[ReposCopy]" + LINE_SEPARATOR);}
                    readMyInfo(reader, fileName, myoutfilename);

                    //  If we couldn't find the version of the input file, we don't want
                    //  to continue.
                    if (inFileVersion == null) {
                        GenericUIConsole.printMessage(2, "The version of the input file is unknown");
                        undo();
                        session.Iclose();
                        GenericUIConsole.exitSystem(-1, "The version of the input file is unknown");
                    }
                }else if(sTok.equalsIgnoreCase("collaboration")){
                    if(this.converting){conversionOutStream.print(LINE_SEPARATOR+"[Collaboration]"+LINE_SEPARATOR);}
                    readCollaboration(reader, false);
                }else if (sTok.equalsIgnoreCase("collaborationcontainer")){
                    // Collaboration container sections are accepted only in conversion mode;
                    // loading one aborts the tool without rolling anything back.
                    if(this.converting==false){
                        GenericUIConsole.printMessage(2, "Fatal error!!!!");
                        GenericUIConsole.exitSystem(-1, "Fatal error!!!!");
                    }
                    readCollabContainer(reader);
                }else if(sTok.equalsIgnoreCase("collaborationtemplate")){
                    if(this.converting){conversionOutStream.print(LINE_SEPARATOR+"[CollaborationTemplate]"+LINE_SEPARATOR);}
                    readCollaboration(reader, true);
                }else if(sTok.equalsIgnoreCase("connector")){
                    if(this.converting){conversionOutStream.print(LINE_SEPARATOR+"[Connector]"+LINE_SEPARATOR);}
                    readConnector(reader);
                }else if(sTok.equalsIgnoreCase("businessobjectdefinition")){
                    if(this.converting){conversionOutStream.print(LINE_SEPARATOR+"[BusinessObjectDefinition]"+LINE_SEPARATOR);}
                    readBusObjSpec(reader);
                }else if(sTok.equalsIgnoreCase("ScheduleEntry")){
                    if(this.converting){conversionOutStream.print(LINE_SEPARATOR+"[ScheduleEntry]"+LINE_SEPARATOR);}

                    readScheduleEntries(reader);
                }else if(sTok.equalsIgnoreCase("relationshipdefinition")){
                    // Relationship definitions are only collected here; they are sent after all
                    // other sections and after the deferred business objects.
                    readRelationship(reader, relationshipDefinitions);
                }else if (sTok.equalsIgnoreCase("RelationshipGlobalSystemDefaults")){
                    readRelationshipGlobalDefaults(reader);
                }
                else if(sTok.equalsIgnoreCase("mercatormapdefinition")){
                    String mapName = readComponentName(reader, "Mercator map");
                    // The CxBaseMapInfo map is always skipped
                    if("CxBaseMapInfo".equals(mapName)) {
                        safeSkipObject(reader);
                    }
                    else if( skipMercatorMaps) {
                        GenericUIConsole.printMessage(2, "WARNING: skipping unsupported Mercator map \"" + mapName + "\"");
                        safeSkipObject(reader);
                    } else {
                        GenericUIConsole.printMessage(1, "UpgradeTool is aborting the load operation. Reason: Found a Mercator map \""
                                + mapName + "\". Mercator maps are deprecated; please remove the map from the input file, or use the -k option "
                                + "to skip existing Mercator Maps and continue loading the Repository." + LINE_SEPARATOR);
                        // Rollback must run before exitSystem, because the repository already
                        // holds everything loaded before this map.
                        undo();
                        GenericUIConsole.exitSystem(-1, "UpgradeTool is aborting the load operation. Reason: Found a Mercator map \""
                                + mapName + "\". Mercator maps are deprecated; please remove the map from the input file, or use the -k option "
                                + "to skip existing Mercator Maps and continue loading the Repository." + LINE_SEPARATOR);
                    }
                }
                else if(sTok.equalsIgnoreCase("nativemapdefinition")){
                    readNativeMapDefinition(reader);
                } else if(sTok.equalsIgnoreCase("ProjectDefinition")) {
                    // ProjectDefinition components are not loaded
                    String name = readComponentName(reader, "Project");
                    GenericUIConsole.printMessage(2, "WARNING: skipping unsupported Project Definition \"" + name + "\".");
                    safeSkipObject(reader);
                } else if (sTok.equalsIgnoreCase("ConnectionPool")) {
                    readDBConnectionPools(reader);
                } else if (sTok.equalsIgnoreCase("benchmark")) {
                    readBenchmark(reader);
                }
                else{
                    genSyntaxError(reader);
                }

            } else
                { genSyntaxError(reader); }
        } // end of while

        //  If there were business objects with children whose saving was
        //  deferred ...
        if (busobjsSavedToAddAtTheEnd.size() > 0)
            GenericUIConsole.printMessage(2, "\nLoading deferred business objects that contained child objects.");
        try {
            // Null entries are skipped. The first server or ORB failure rolls back everything and
            // exits, -61 for a server error and -62 for an ORB error.
            for (int i = 0; i < busobjsSavedToAddAtTheEnd.size(); ++i) {
                IReposBusObjSpec bo =
                    (IReposBusObjSpec)busobjsSavedToAddAtTheEnd.elementAt(i);
                if (bo != null) {
                    GenericUIConsole.printMessage(2, "Business Object Definition \"" + bo.Iname() + "\"");
                    session.IsaveBO(bo);
                }
            }
        }
        catch (ICxServerError e) {
            GenericUIConsole.printMessage(2, " Server error: " + e.IerrorMessage);
            undo();
            GenericUIConsole.exitSystem(-61, " Server error: " + e.IerrorMessage);
        }
        catch (SystemException e) {
            GenericUIConsole.printMessage(2, "ORB error: " + e.toString());
            undo();
            GenericUIConsole.exitSystem(-62, "ORB error: " + e.toString());
        }

        sendRelationships(relationshipDefinitions);

        GenericUIConsole.printMessage(2, LINE_SEPARATOR);

        if(converting){
            GenericUIConsole.printMessage(2, "Conversion complete");
            // The conversion writer is flushed and closed only here, so an early exit can leave
            // the .convert file incomplete.
            conversionOutStream.flush();
            conversionOutStream.close();
        }else{
            GenericUIConsole.printMessage(2, "Repository loaded\n");
        }
    }

    /**
     * If there is an IOException encountered while calling skipObject(),
     * the changes are rolled back and the tool exits.
     * @param reader input file to read.
     * @throws UIExitException
     */
    private void safeSkipObject(BufferedReader reader) throws UIExitException {
        try {
            skipObject(reader);
        } catch (IOException e) {
            GenericUIConsole.printMessage(2, "IOException encountered:" + e.getMessage());
            undo();
            GenericUIConsole.exitSystem(-1, "IOException encountered:" + e.getMessage());
        }
    }

    /**
     * When an error occurs, call this method to cleanup (remove)
     * any repository entities that we were attempting to add.
     */
    private void undo() throws UIExitException {
        // If we're converting the input file, don't add entities to
        // the repository, so there's nothing else to do.
        if (converting)
            return;

        try {
            // Collaboration templates are collected here and deleted
            // after the other entities.
            List templates = new ArrayList();
            Enumeration e = objectsAdded.elements();
            if (e.hasMoreElements()) {
                GenericUIConsole.printMessage(2, "Rolling back repository changes...");
            }
            while (e.hasMoreElements()) {
                Object obj = e.nextElement();
                if (obj instanceof IReposCollaboration) {
                    String colName = ((IReposCollaboration) obj).Iname();
                    GenericUIConsole.printMessage(2, "Rolling back collaboration \"" + colName + "\"");
                    session.IdeleteCollaboration(colName);
                } else if (obj instanceof IReposCollaborationTemplate) {
                    templates.add(obj);
                } else if (obj instanceof IReposConnector) {
                    String connName = ((IReposConnector) obj).Iname();
                    GenericUIConsole.printMessage(2, "Rolling back connector \"" + connName + "\"");
                    session.IdeleteConnector(connName);
                } else if (obj instanceof ScheduleEntryDef) {
                    String scheduleName = ((ScheduleEntryDef) obj).componentName;
                    GenericUIConsole.printMessage(2, "Rolling back schedule \"" + scheduleName + "\"");
                    try {
                        session.IgetJobScheduler().IremoveScheduleEntry((ScheduleEntryDef)obj);
                    } catch (ICwServerException exc) {
                        GenericUIConsole.printMessage(2, "undo: FATAL INTERNAL ERROR");
                        // Returning here stops the rollback, so later entries and all business
                        // objects are not removed and the session stays open.
                        return;
                    }
                } else if (obj instanceof IReposRelationshipDefinition) {
                    String relName = ((IReposRelationshipDefinition)obj).IgetName();
                    String version = ((IReposRelationshipDefinition)obj).IgetVersionInfo().version;
                    GenericUIConsole.printMessage(2, "Rolling back relationship definition \"" + relName + "\"");
                    deleteRelationship(relName,version);
                } else if (obj instanceof IReposRelationshipDefinitionGlobalDefaults) {
                    GenericUIConsole.printMessage(2, "Rolling back system default relationship definition");
                    // The global defaults are always stored under this fixed name and version, so
                    // they are deleted by that identity.
                    deleteRelationship("System Global Defaults", "1.0.0");
                } else if (obj instanceof IReposNativeMapDefinition) {
                    String mapName = ((IReposNativeMapDefinition)obj).IgetName();
                    if(mapName == null) {
                        // The server cannot take null strings, so a missing name or version is
                        // sent as an empty string; the third id field is always empty.
                        mapName = "";
                    }
                    GenericUIConsole.printMessage(2, "Rolling back native map definition \"" + mapName + "\"");
                    String version = ((IReposNativeMapDefinition)obj).IgetVersionInfo().version;
                    if(version == null) {
                        version = "";
                    }
                    session.IdeleteNativeMap(new NativeMapId(mapName, version, ""));
                }else if (obj instanceof ConnectionPoolInfo) {
                    ConnectionPoolInfo connectionPoolInfo = (ConnectionPoolInfo) obj;
                    session.IsetReposCopyRuntimeEntityConfig("delete", connectionPoolInfo.getDefinition(), connectionPoolInfo.isCompressed());
                } else if (obj instanceof BenchmarkInfo) {
                    BenchmarkInfo benchmarkInfo = (BenchmarkInfo) obj;
                    session.IgetBenchmark().Idelete(benchmarkInfo.getName());
                } else {
                    // An entry of a type not handled above ends the rollback at this point, with
                    // the same partial result as a schedule failure.
                    GenericUIConsole.printMessage(2, "undo: FATAL INTERNAL ERROR");
                    return;
                }
            }

            // Now delete templates
            for (Object obj : templates) {
                if (obj instanceof IReposCollaborationTemplate) {
                    String templateName = ((IReposCollaborationTemplate) obj).Iname();
                    GenericUIConsole.printMessage(2, "Rolling back collaboration template \"" + templateName + "\"");
                    session.IdeleteCollaborationTemplate(templateName);
                } else {
                    GenericUIConsole.printMessage(2, "undo: FATAL INTERNAL ERROR");
                    return;
                }
            }
        } catch (ICxServerError e) {
            GenericUIConsole.printMessage(2, "Server error during undo: " + e.IerrorMessage);
            return;
        } catch (ICwServerNullException e) {
            GenericUIConsole.printMessage(2, "Server  error during undo: " + e.IerrorMessage);
            return;
        } catch (ICwServerException e) {
            GenericUIConsole.printMessage(2, "Server  error during undo: " + e.IerrorMessage);
            return;
        } catch (SystemException e) {
            GenericUIConsole.printMessage(2, "ORB error during undo: " +e.toString());
            return;
        }


        try {
            // the deferred business objects are rolled back as well
            businessObjectsAdded.addAll(busobjsSavedToAddAtTheEnd);
            for (Iterator boit = businessObjectsAdded.iterator(); boit.hasNext();) {
                IReposBusObjSpec bo = (IReposBusObjSpec)boit.next();
                String boName = bo.Iname();
                GenericUIConsole.printMessage(2, "Rolling back business object definition \"" + boName + "\"");
                try {
                    session.IdeleteBusObjSpec(boName);
                } catch (ICwServerException e) {
                    //if there are scenarios that use this BO as a triggering event it cannot be deleted.
                    int errorNumber = e.IerrorNumber;
                    // Error 2011 is tolerated so the remaining objects are still rolled back; any
                    // other error leaves this loop and skips restore() and closing the session.
                    if (errorNumber== 2011) {
                        GenericUIConsole.printMessage(2, "Unable to delete business object definition \"" + boName + "\" "
                                + "since there are scenarios which use the object as a triggering event.");
                    } else {
                        throw e;
                    }
                }
            }

            // restore() runs only after every business object deletion has succeeded or been
            // tolerated.
            restore();

            //disconnect from server
            session.Iclose();
        }catch (ICwServerException e) {
            GenericUIConsole.printMessage(2, "Server error during undo: " + e.IerrorMessage);
        }catch (SystemException e) {
            GenericUIConsole.printMessage(2, "ORB error during undo: " + e.toString());

        }
    }
    /**
     * Helper method for undo
     * @param name
     * @param version
     */
    private void deleteRelationship(String name,String version)throws ICxServerError,UIExitException{
        //Need to handle nulls especially for the string because the server cannot handle them.
        if(name == null) {
            name = "";
        }
        if(version == null) {
            version = "";
        }
        RelationshipDefinitionId iID = new RelationshipDefinitionId(name,version);
        IReposRelationshipDefinition rel = session.IgetRelationshipDefinition(iID);
        try{
            // A failure to stop the relationship is only logged, and the definition is still
            // deleted.
            rel.Istop();
        }catch (ICwServerException e) {
            GenericUIConsole.printMessage(2, "Server error during undo: " + e.IerrorMessage);
        }
       session.IdeleteRelationshipDefinition(iID);
    }
    /*
     *Replaces all occurences of one string with another
     */
    public static String replaceSubstring(String str, String oldstr, String newstr){
        int loc;
        int oldlen=oldstr.length();
        // The search restarts from the start of the string after each replacement. For example,
        // "a.b.c" with "." replaced by "/" becomes "a/b.c", then "a/b/c".
        while((loc=str.indexOf(oldstr))>=0){
            if(loc==0){
                str = newstr+str.substring(oldlen);
            }else{
                str = str.substring(0,loc)+newstr+str.substring(loc+oldlen);
            }
        }
        return str;
    }
	
	/**
	 * Reinserts deleted objects in the order they were recorded. Entries of other types are passed
	 * over, and the first server error stops the loop, so any later objects are not restored.
	 */
	private void restore() throws UIExitException
	{
		Enumeration enumeration = objectsDeleted.elements();
		
		try
		{
			while (enumeration.hasMoreElements())
			{
				Object object = enumeration.nextElement();
				
				if (object instanceof IReposBusObjSpec)
				{
					String name = ((IReposBusObjSpec)object).Iname();

					GenericUIConsole.printMessage(2, "Restoring business object definition \"" + name + "\"");			

					((IReposBusObjSpec)object).IsaveInsert(true);
				}
				else if (object instanceof IReposNativeMapDefinition)
				{
					String name = ((IReposNativeMapDefinition)object).IgetName();

					GenericUIConsole.printMessage(2, "Restoring native map definition \"" + name + "\"");
					
					((IReposNativeMapDefinition)object).IsaveInsert(true);
				}
				else if (object instanceof IReposRelationshipDefinition)
				{
					String name = ((IReposRelationshipDefinition)object).IgetName();

					GenericUIConsole.printMessage(2, "Restoring relationship definition \"" + name + "\"");

					((IReposRelationshipDefinition)object).IsaveInsert(true, true, false);
				}
				else if (object instanceof IReposCollaborationTemplate)
				{
					String name = ((IReposCollaborationTemplate)object).Iname();
					
					GenericUIConsole.printMessage(2, "Restoring collaboration template definition \"" + name + "\"");
					
					((IReposCollaborationTemplate)object).IsaveInsert(true);
				}
				else if (object instanceof IReposCollaboration)
				{
					String name = ((IReposCollaboration)object).Iname();
					
					GenericUIConsole.printMessage(2, "Restoring collaboration definition \"" + name + "\"");				
					
					((IReposCollaboration)object).IsaveInsert(true);
				}
				else if (object instanceof IReposConnector)
				{
					String name = ((IReposConnector)object).Iname();
					
					GenericUIConsole.printMessage(2, "Restoring connector definition \"" + name + "\"");				
					((IReposConnector)object).IsaveInsert(true);
				}
			}
		}
		catch (ICwServerException se)
		{
			GenericUIConsole.printMessage(2, "Server error during restore: " + se.getMessage());
			GenericUIConsole.exitSystem(-1, "Server error during restore: " + se.getMessage());
		}
	}
	
	
	
	private String getUserInput(String type, String name) throws IOException
	{
		if (GenericUIConsole.isUIEnabled())
		{
			// The UI path returns Abort, Retry or Ignore while the console path returns y, n or c,
			// so callers must accept both sets. Abort matches skip, Retry replace, and Ignore
			// replace all.
			return (GenericUIConsole.getUserInput(type + " " + name + " already exists in the repository.\nDo you want to replace it?\n" + "\n [Abort] to skip\n [Retry] to override\n [Ignore] to ovveride all\n"));
		}
		else
		{
			System.out.print(type + " " + name + " already exists in the repository. ");
			System.out.print("Do you want to replace it? (Type y - to replace, n - to skip, c - to continue replacing all duplicate objects in non-interactive mode: ");
			// The console path reads one line from standard input and returns null if input has
			// ended.
			BufferedReader br = new BufferedReader(new InputStreamReader(System.in));

			return (br.readLine());
		}
	}

	
	/**
	 * Consumes lines up to and including the closing "[End]", matched case-insensitively. Running
	 * out of input instead triggers undo and exit -1.
	 */
	private void skipObject(BufferedReader reader) throws IOException, UIExitException
	{
		String line = null;
		boolean endFound = false;

		while (!endFound)
		{
			line = reader.readLine();
			if (line == null)
			{
				GenericUIConsole.printMessage(2, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
				undo();
				GenericUIConsole.exitSystem(-1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
			}
			if (line.equalsIgnoreCase("[End]"))
			{
				endFound = true;
			}
		}
		return;
	}


	/**
	 * Read a native map property name and its attributes, and save to the specified MapDLM.
	 * If the property already exists, overwrite it.
	 * Otherwise, create it using the specified attribute info.
	 *
	 * @param propName		name of the native map property to read
	 * @param propAtrName	first or only attribute of the property
	 * @param propAtrValue	value for the property attribute
	 * @param propAtrType	type for the property attribute
	 * @param propAtrDescr	description for the property attribute
	 * @param mapDLM		MapDLMInfo node the property is saved to
	 */
	private void readNativeMapProperty(String propName, String propAtrName, String propAtrValue, int propAtrType, String propAtrDescr, IReposNativeMapDLMInfo mapDLM) throws UIExitException
	{
		IReposProperty prop = null;
		boolean propExisted = false;
		
		try
		{
			try
			{
				// Attempt to get an existing similar MapProperty to overwrite.
				prop = mapDLM.IgetProperty(propName);
				// This is reached only when IgetProperty did not throw, and ICxServerError is
				// taken to mean that no property by this name exists yet.
				propExisted = true;
			}
			catch (ICxServerError ERs)
			{
				// Unable to load existing of the same name, create empty property. 
				prop = mapDLM.IcreateEmptyProperty(propName);
			}

			if (propExisted)
			{
				// Save over old property value(s).
				// Here there is a 1-to-1 property-to-attribute mapping, so
				// ... its simple and we don't do a loop through old attributes and remove them, then add,
				// because can just modify the existing property's attribute to the new value.
				try
				{
					IReposAttribute propAtr = prop.IfindAttribute(propAtrName);
					propAtr.IattrType(propAtrType);
					propAtr.Ivalue(propAtrValue);
					propAtr.Idescription(propAtrDescr);
				}
				catch (ICxServerError ERs)
				{
					// Old value(s) don't exist, so just add the attribute.
					prop.IaddAttrWithDescription(propAtrName, propAtrType, propAtrValue, propAtrDescr);
				}
			}
			else
			{
				// Add a new property with new value(s).
				// First add specific property attribute.
				prop.IaddAttrWithDescription(propAtrName, propAtrType, propAtrValue, propAtrDescr);
			}
			
			// Add the newly created property.
			if (propExisted == false)
			{
				// An existing property is already attached to mapDLM, so only a newly created one
				// is added, to avoid adding it twice.
				mapDLM.IaddProperty(prop);
			}
		}
		catch (ICxServerError ERs)
		{
			GenericUIConsole.printMessage(1, "Server error: " + ERs.IerrorMessage);
			// undo runs before exitSystem so that objects already written in this run are reverted
			// before the process ends.
			undo();
			GenericUIConsole.exitSystem(-1, "Server error: " + ERs.IerrorMessage);
		}
		catch (org.omg.CORBA.SystemException SEx1)
		{
			GenericUIConsole.printMessage(1, "ORB exception: " + SEx1.toString());
			undo();
			GenericUIConsole.exitSystem(-1, "ORB exception: " + SEx1.toString());
		}
		return;
	}
	

	/**
	 * Prints benchmark definitions to a configuration file.
	 * 
	 * @param bench -- benchmark session to read benchmarks from
	 * @param bmConfig -- BenchConfig object that has the benchmark configuration information
	 * @param outWriter -- PrintWriter that defines the file the benchmark components should be written to
	 */
	private void printBenchmark(IReposBenchmark bench, BenchConfig bmConfig, PrintWriter outWriter) throws UIExitException
	{
		// This output uses the layout readBenchmark parses. Name is written first because the
		// reader requires it there, and the section closes with "[End]".
		outWriter.print("[Benchmark]");
		outWriter.print(LINE_SEPARATOR);
    
		outWriter.print("\tName = " + bmConfig.bmname);
		outWriter.print(LINE_SEPARATOR);
		outWriter.print("\tType = " + bmConfig.type);
		outWriter.print(LINE_SEPARATOR);		
		outWriter.print("\tStatus = " + bmConfig.status);
		outWriter.print(LINE_SEPARATOR);
				
		BenchProperty[] gblProperty = null;
		try 
		{
			gblProperty = bench.IgetGlobalProperty(bmConfig.bmname);
		}
		catch (ICwServerNullException e)
		{
		}
	    
		for(int i=0; i<gblProperty.length; i++)
		{
			outWriter.print("\tPropertyName = " + gblProperty[i].propertyName + LINE_SEPARATOR);
			outWriter.print("\tPropertyValue = " + gblProperty[i].value + LINE_SEPARATOR);
		}
		
		BMComponent[] bmComponents = null;
	    
		try
		{
			bmComponents = bench.IgetAllComponents(bmConfig.bmname);
		}
		catch (ICwServerException e1)
		{
			GenericUIConsole.printMessage(1, "Encountered unexpected exception :" + e1.getMessage());
			undo();
			GenericUIConsole.exitSystem(-82, "Encountered unexpected exception :" + e1.getMessage());
		}
		
		for(int i=0; i<bmComponents.length; i++)
		{
			printBenchComponents(bench, bmComponents[i], bmConfig.bmname, outWriter);
		}
	    
		BMBOProperty[] bmboProperties = bench.IgetAllBO(bmConfig.bmname);
	    
		for(int i=0; i<bmboProperties.length; i++)
		{
			outWriter.print("\t[BenchBusinessObject]" + LINE_SEPARATOR);
			outWriter.print("\t\tName = " + bmboProperties[i].busobj + LINE_SEPARATOR);
			outWriter.print("\t\tVerb = " + bmboProperties[i].verb + LINE_SEPARATOR);
			outWriter.print("\t\tSize = " + bmboProperties[i].size + LINE_SEPARATOR);
			
			// CollaborationName and Port are written only when both are set, so one never appears
			// without the other.
			if (bmboProperties[i].collaboration != null && bmboProperties[i].port != null)
			{
				outWriter.print("\t\tCollaborationName = " + bmboProperties[i].collaboration + LINE_SEPARATOR);
				outWriter.print("\t\tPort = " + bmboProperties[i].port + LINE_SEPARATOR);
			}
			
			outWriter.print("\t\tComponentName = " + bmboProperties[i].componentName + LINE_SEPARATOR);
			outWriter.print("\t[END]" + LINE_SEPARATOR);
		}
		outWriter.print("[End]" + LINE_SEPARATOR);    
	}
	
	  
	/**
	 * Prints information of components that built a benchmark.
	 * 
	 * @param bench -- main benchmark sesssion to read from
	 * @param bmComponent -- the benchmark component to write out to a file
	 * @param bmName -- benchmark's name
	 * @param outWriter -- PrintWriter to write out the benchmark properties to
	 */
	private void printBenchComponents(IReposBenchmark bench, BMComponent bmComponent, String bmName, PrintWriter outWriter)
	{
		// Each component is written as a nested section closed by "[End]" inside the benchmark
		// section.
		outWriter.print("\t[BenchComponent]" + LINE_SEPARATOR); 	
		outWriter.print("\t\tName = " + bmComponent.name);
		outWriter.print(LINE_SEPARATOR);
   
		outWriter.print("\t\tType = " + bmComponent.type);
		outWriter.print(LINE_SEPARATOR);
		
		BenchProperty[] bmProperties = null;
     
		try 
		{
			bmProperties = bench.IgetComponentProperty(bmName, bmComponent.name, bmComponent.type);
		}
		catch (ICwServerNullException e)
		{
		}
     
		for(int j=0; j<bmProperties.length; j++)
		{
			outWriter.print("\t\tPropertyName = " + bmProperties[j].propertyName + LINE_SEPARATOR);
			outWriter.print("\t\tPropertyValue = " + bmProperties[j].value + LINE_SEPARATOR);
		}
   		outWriter.print("\t[End]" + LINE_SEPARATOR);
	}

	/**
	 * Reads benchmark definitions from a configuration file.
	 * 
	 * @param reader -- BufferedReader for the file to read the benchmark information from
	 */
	private void readBenchmark(BufferedReader reader) throws UIExitException
	{
		StringTokenizer tokens = null;
		String token = null;
		boolean existing = false;
		String benchName = null;
		String benchType = null;
		int benchStatus = 0;
		int numComp = 0;
		String propertyName = null;
		String propertyValue = null;
		int traceLevel = 0;
		String tmp = null;
		int verbosity = 0;
		Vector properties = new Vector();
		Vector components = new Vector();
		Vector businessObjects = new Vector();
		Hashtable componentsInfo = new Hashtable();
		if (verbosity > 2)
		{
			GenericUIConsole.printMessage(2,"\n Loading benchmark Definitions ... ");
		}
		// Exit codes tell the failures apart: -82 is no name line, -83 is end of file or a bad
		// token in the body, -84 a server error, -104 a server null error, -85 an ORB error, -86
		// too few tokens.
		try
		{
			// Now read the name of the benchmark
			tokens = readLine(reader);
			if (tokens == null)
			{
				GenericUIConsole.printMessage(1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
				undo();
				GenericUIConsole.exitSystem(-82, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
			}

			token = getTrimmedToken(tokens);
			// Name must be the first field, and the reader matches keys case-insensitively.
			if (!token.equalsIgnoreCase("name"))
			{
				genSyntaxError(reader, "The first field in a Benchmark definition must be its name");
			}
			benchName = getTrimmedToken(tokens);
			if (benchName == null)
			{
				genSyntaxError(reader, "Null benchmark name encountered");
			}
			GenericUIConsole.printMessage(2, "Benchmark \"" + benchName + "\"");

			if (converting)
			{
				conversionOutStream.print("[Benchmark]" + LINE_SEPARATOR);
				conversionOutStream.print("\tName = " + benchName + LINE_SEPARATOR);
			}

			/* Now read the rest of the general section */
			boolean endFound = false;
			while (!endFound)
			{
				tokens = readLine(reader);
				if (tokens == null)
				{
					GenericUIConsole.printMessage(1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
					undo();
					GenericUIConsole.exitSystem(-83, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
				}

				token = getTrimmedToken(tokens);
				// A missing or non-numeric value becomes 0, for example "Tracelevel = abc" is
				// stored and converted as "Tracelevel = 0".
				if (token.equalsIgnoreCase("Tracelevel"))
                {
                    tmp = getTrimmedToken(tokens);

                    if (tmp == null)
                    {
                       traceLevel = 0;
                    }
                    else
                    {
                        try
                        {
                          traceLevel = Integer.parseInt(tmp);
                        }
                        catch (java.lang.NumberFormatException NFEx)
                        {
                           traceLevel = 0;
                        }
                    }

                    if (converting)
                    {
                          this.conversionOutStream.print("\tTracelevel = " + traceLevel
                              + LINE_SEPARATOR);
                    }

                    properties.addElement(new BenchProperty("Tracelevel",new Integer(traceLevel).toString()));
                }
				else if (token.equalsIgnoreCase("type"))
				{
					benchType = getTrimmedToken(tokens);
					if (benchType == null)
					{
						genSyntaxError(reader, "Null Benchmark Type Encountered");
					}
					else
					{
						try
						{
							// The type is only checked here to be an integer, and it is kept as a
							// string until line 584 converts it.
							int cmpID = Integer.parseInt(benchType);
						}
						catch (NumberFormatException e)
						{
							genSyntaxError(reader, "Invalid benchmark type specified ");
						}
					}

					if (converting)
					{
						conversionOutStream.print("\tType = " + benchType + LINE_SEPARATOR);
					}
				}
				else if (token.equalsIgnoreCase("status"))
				{
					tmp = getTrimmedToken(tokens);
					try
					{
						// A missing value reaches Integer.parseInt as null and throws
						// NumberFormatException just like "abc", so both fall back to status 1,
						// unlike Tracelevel, which falls back to 0.
						benchStatus = Integer.parseInt(tmp);
					}
					catch (NumberFormatException NFEx)
					{
						benchStatus = 1;
					}

					if (converting)
					{
						conversionOutStream.print("\tStatus = " + benchStatus + LINE_SEPARATOR);
					}					
				}
				  else if (token.equalsIgnoreCase("PropertyName"))
				  {
					  /* in the case of backwards compatibility, you can just use a
					   * PropertyName tag instead of Tracelevel, and you will be fine
					   */
					  
					  propertyName = getTrimmedToken(tokens);
					  if (propertyName == null)
					  {
						 genSyntaxError(reader, " Benchmark PropertyName if present, cannot be null ");
					  }
                }
				  else if (token.equalsIgnoreCase("PropertyValue"))
				  {
					  propertyValue = getTrimmedToken(tokens);
					  // Each PropertyValue is paired with the most recent PropertyName, so in the
					  // file a PropertyName line must come before its PropertyValue line.
					  properties.addElement(new BenchProperty(propertyName, propertyValue));
				  }
				else if (token.equalsIgnoreCase("[BenchComponent]"))
				{
					// bcInfo collects the component's properties and is kept only when a component
					// is returned.
					Vector bcInfo = new Vector();
					BMComponent bc = readBenchComponent(reader, benchName, bcInfo);
					if (bc != null)
					{
						components.addElement(bc);
						// Components are keyed by name and type concatenated, for example name
						// "Src" with type 2 gives "Src2", so two components may share a name if
						// their types differ.
						componentsInfo.put(bc.name + (new Integer(bc.type)).toString(), bcInfo);
					}
				}
				else if (token.equalsIgnoreCase("[BenchBusinessObject]"))
				{
					BMBOProperty boInfo = readBenchBusObj(reader, benchName);

					if (boInfo != null)
                     {
                       businessObjects.addElement(boInfo);
                     }
				}
				else if (token.equalsIgnoreCase("[End]"))
				{
					endFound = true;
				}
				else
				{
					genSyntaxError(reader, "Invalid token " + token + " encountered for Benchmark " + benchName);
					undo();
					GenericUIConsole.exitSystem(-83, "Invalid token " + token + " encountered for Benchmark " + benchName);
				}
			}
			/**
			 * Create the benchmark
			 */

			 if (!converting)
			{
				IReposBenchmark bench = session.IgetBenchmark();
			
				// If the session has no benchmark service, the parsed definition is dropped
				// without an error.
				if(bench != null)
				 {
					 bench.Icreate(benchName);
					 bench.IsetType(benchName,  new Integer(benchType));
					 bench.IsetStatus(benchName,benchStatus);
					 
					 bench.IsetGlobalProperty(benchName, (BenchProperty[]) properties.toArray(new BenchProperty[1]));

					BMComponent[] bmComponents = (BMComponent[]) components.toArray(new BMComponent[1]);
					bench.IaddComponent(benchName, bmComponents);

					for (int i = 0; i < bmComponents.length; ++i)
					{
						String bcName = bmComponents[i].name;
						int bcType = bmComponents[i].type;

						// The lookup key must be built exactly as at line 550, name followed by
						// the decimal type, so that each component gets back the property list
						// read with it.
						bench.IsetComponentProperty(benchName, bcName, bcType, (BenchProperty[]) ((Vector) componentsInfo.get(bcName + String.valueOf(bcType))).toArray(new BenchProperty[1]));
					}

						bench.IsetAllBO(benchName, (BMBOProperty[])businessObjects.toArray(new BMBOProperty[1]));
						bench.Isave(); 
						// This is recorded only after Isave succeeds, so undo after a later
						// failure sees only benchmarks that were actually saved.
						objectsAdded.add(new BenchmarkInfo(benchName));
				 }
				}
			}
		catch (ICwServerException ERs)
		{
			GenericUIConsole.printMessage(1, "Exception encountered  " + ERs.toString());
			undo();

			GenericUIConsole.exitSystem(-84, "Exception encountered  " + ERs.toString());
		}
		catch (ICwServerNullException ERs)	
		{
			GenericUIConsole.printMessage(1, "Exception encountered  " + ERs.toString());
			undo();

			GenericUIConsole.exitSystem(-104, "Exception encountered  " + ERs.toString());
		 }
		catch (org.omg.CORBA.SystemException SEx)
		{
			GenericUIConsole.printMessage(1, "ORB error: " + SEx.toString());
			undo();

			GenericUIConsole.exitSystem(-85, "ORB error: " + SEx.toString());
		}
		catch (NoSuchElementException e)
		{
			GenericUIConsole.printMessage(1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
			undo();
			
			GenericUIConsole.exitSystem(-86, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
		}
		
	}/* End of readBenchmark */
	
    /*
	 * Read a Benchmark component definition from a file
	 */
    private BMComponent readBenchComponent(BufferedReader bufferr, String Head, Vector bchproperty) throws UIExitException
    {
        BMComponent stripProperty = null;
        String compName = null;
        String propertyname = null;
        int type = 0;
        // Strip the name from the Benchmark Component definition header
        StringTokenizer line = null;
        String compnheader = null;
        try
        {
			line = readLine(bufferr);
			if(line == null)
			{
				genSyntaxError(bufferr, "Unexpected End of File encountered while reading Benchmark components");
				GenericUIConsole.exitSystem(-87, "Unexpected End of File encountered while reading Benchmark components");
			}
			compnheader = getTrimmedToken(line);
			// The first line of a component must be "name <component>"; after that, keys may come
			// in any order until [End]. Unrecognised keys are ignored.
			if (!compnheader.equalsIgnoreCase("name"))
			{
				genSyntaxError(bufferr, "Benchmak Component Definition must begin with name of the component");
				GenericUIConsole.exitSystem(-88, "Benchmak Component Definition must begin with name of the component");
			}
			compnheader = getTrimmedToken(line);
			if (compnheader == null)
			{
				genSyntaxError(bufferr, "Benchmark component name cannot be null ");
				GenericUIConsole.exitSystem(-89, "Benchmark component name cannot be null ");
			}
			compName = compnheader;
			if (converting)
			{
				conversionOutStream.print( "\t[BenchComponent]" + LINE_SEPARATOR);
				conversionOutStream.print( "\t\tName = " + compName + LINE_SEPARATOR);
			}
			boolean gotEnd = false;
			String extr = null;
			while (!gotEnd)
			{
				line = readLine(bufferr);
				if (line == null) 
				{
					genSyntaxError(bufferr, "Unexpected End of File encountered reading benchmark component ddefinition ");
					GenericUIConsole.exitSystem(-90, "Unexpected End of File encountered reading benchmark component ddefinition ");
				}
				extr = getTrimmedToken(line);
				if (extr.equalsIgnoreCase ("type"))
				{
					compnheader = getTrimmedToken(line);
					if (compnheader == null)
					{
						// Default component type when none is given
						type = 4;
					}
					else
					{
						try
						{
							type = Integer.parseInt(compnheader);
						}
						catch(NumberFormatException nfe)
						{
							genSyntaxError(bufferr, "Invalid value specified for a benchmark component type " + compName);
							type = 4;
						}
					}
					if (converting)
					{
						conversionOutStream.print( "\t\tType = " + type + LINE_SEPARATOR);
					}
				}
				else if (extr.equalsIgnoreCase ("PropertyName"))
				{
					propertyname = getTrimmedToken(line);
					if (propertyname == null)
					{
						// Should not be a BenchProperty without a name
						genSyntaxError(bufferr, "No property name specified for Benchmark component ");
						GenericUIConsole.exitSystem(-91, "No property name specified for Benchmark component ");
					}
				}
				else if (extr.equalsIgnoreCase ("PropertyValue"))
				{
					// A PropertyValue pairs with the most recent PropertyName. A value with no
					// token is not stored but is still echoed when converting. A value before any
					// name is stored with a null name.
					compnheader = getTrimmedToken(line);
					if (compnheader != null)
						bchproperty.addElement(new BenchProperty(propertyname, compnheader));
					if (converting)
					{
						conversionOutStream.print( "\t\tPropertyName = " + propertyname + LINE_SEPARATOR);
						conversionOutStream.print( "\t\tPropertyValue = " + compnheader + LINE_SEPARATOR);
					}
				}
				else if (extr.equalsIgnoreCase ("[End]"))
				{
					gotEnd = true;
					if (converting)
					{
						conversionOutStream.print( "\t[End]" + LINE_SEPARATOR);
					}
				}
			}
			// Create new BenchMarkComponent with this information only if not converting to file
			if (!converting)
			{
				stripProperty = new BMComponent(type, compName, false);
			}
        }
        catch (SystemException se)
        {
			GenericUIConsole.printMessage(1, "ORB error: " + se.toString());
			undo();
			GenericUIConsole.exitSystem(-91, "ORB error: " + se.toString());
        }
		catch (NoSuchElementException err)
        {
			GenericUIConsole.printMessage(1, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
			undo();
			GenericUIConsole.exitSystem(-92, LINE_SEPARATOR + "Unexpected end of file encountered" + LINE_SEPARATOR);
		}
		return stripProperty;    
    }

	/*
	 * Read a Benchmark business object definition from a file
	 */
	private BMBOProperty readBenchBusObj(BufferedReader bufferr, String Head) throws UIExitException
	{
		BMBOProperty stripProperty = null;
		String compName = null;
		String Bname       = null;
		String verb    = null;
		int size = 0;
		// Strip the name from the Benchmark component header.
		StringTokenizer line = null;
		String boheader = null;
		// Parameters for the call to new BMBOProperty
		String busobjname = null;
		String vrb = null;
		String strsize = null;
		String collanme = null;
		String portname = null;
		String compname = null;
		try
		{
			boolean gotEnd = false;
			String extr = null;
			// Keys may come in any order and a repeated key overwrites the earlier value. Size
			// stays 0 if absent, while collaborationname and port stay null.
			while (!gotEnd)
			{
				line = readLine (bufferr);
				if (line == null)
				{
					genSyntaxError(bufferr, "Unexpected End of File Encountered");
					// undo() runs before each exit in this method, including on syntax errors.
					undo();
					GenericUIConsole.exitSystem(-93, "Unexpected End of File Encountered");
				}
				extr = getTrimmedToken(line);
				if (extr == null)
				{
					genSyntaxError(bufferr, "Benchmark Business Object Definition must begin with business object name ");
					undo();
					GenericUIConsole.exitSystem(-94, "Benchmark Business Object Definition must begin with business object name ");
				}
				if (extr.equalsIgnoreCase("name"))
				{
					boheader = getTrimmedToken(line);
					if (boheader == null)
					{
						genSyntaxError(bufferr, "Benchmark Business Object Name cannot be null ");
						undo();
						GenericUIConsole.exitSystem(-95, "Benchmark Business Object Name cannot be null ");
					}
					Bname = boheader;
					busobjname = Bname;  // Needed for new BMBOProperty
					if (converting)
					{
						// The [BenchBusObj] header is written when the name line is read, so its
						// position in the output follows the name line in the input.
						conversionOutStream.print( "\t[BenchBusObj]" + LINE_SEPARATOR);
						conversionOutStream.print( "\t\tName = " + boheader + LINE_SEPARATOR);
					}
				}
				else if (extr.equalsIgnoreCase ("verb"))
				{
					boheader = getTrimmedToken(line);
					if (boheader == null)
						boheader = "create";
					verb = boheader;
					vrb = verb;  // Needed for new BMBOProperty
					if (converting)
					{
						conversionOutStream.print( "\t\tVerb = " + verb + LINE_SEPARATOR);
					}
				}
				else if (extr.equalsIgnoreCase("size"))
				{
					strsize = getTrimmedToken(line);
					try
					{ 
						size = Integer.parseInt(strsize); 
					}
					catch (NumberFormatException nfe)
					{
						genSyntaxError(bufferr, "Unable to read business object Size for " + Bname);
						undo();
						GenericUIConsole.exitSystem(-96, "Unable to read business object Size for " + Bname);
					}
					if (converting)
					{
						conversionOutStream.print( "\t\tSize = " + size + LINE_SEPARATOR);
					}
				}
				else if (extr.equalsIgnoreCase ("collaborationname"))
				{
					boheader = getTrimmedToken(line);
					collanme = boheader;
					if (converting)
					{
						conversionOutStream.print( "\t\tCollaborationName = " + collanme + LINE_SEPARATOR);
					}
				}
				else if (extr.equalsIgnoreCase("port"))
				{
					boheader = getTrimmedToken(line);
					portname = boheader;
					if (converting)
					{
						conversionOutStream.print( "\t\tPort = " + portname + LINE_SEPARATOR);
					}
				}
				else if (extr.equalsIgnoreCase ("ComponentName"))
				{
					boheader = getTrimmedToken(line);
					compName = boheader;
					if (boheader == null)
					{
						genSyntaxError(bufferr, " Name of component associated with benchmark business object not specified");
						undo();
						GenericUIConsole.exitSystem(-97, " Name of component associated with benchmark business object not specified");
					}
					compname = compName;
					if (converting)
					{
						conversionOutStream.print( "\t\tComponentName = " + compname + LINE_SEPARATOR);
					}
				}
				else if (extr.equalsIgnoreCase ("[End]"))
				{
					gotEnd = true;
					if (converting)
					{
						conversionOutStream.print( "\t[End]" + LINE_SEPARATOR);
					}
				}
			}
			// Create new BenchMarkBusObj with this information only if not converting to file
			if (!converting)
			{
				// Only the component name is required; the other fields may be null.
				stripProperty = new BMBOProperty(collanme, portname, busobjname, vrb, size, compname);
			}
		}
		catch(NoSuchElementException err)
		{
			GenericUIConsole.printMessage(1, err);
			undo();
			GenericUIConsole.exitSystem(-98, err.toString());
		}
		catch (SystemException se)
		{
			GenericUIConsole.printMessage(1, "ORB error: " + se.toString());
			undo();
			GenericUIConsole.exitSystem(-99, "ORB error: " + se.toString());
		}
		return stripProperty;
	}

	public void compileCollaborationTemplates(boolean compileAll, boolean addedToo,String collabNames)
	{
		try {
			TreeMap addedCollabTemplates = new TreeMap();
			if (addedToo)
			{
				Enumeration myEnum = objectsAdded.elements();
				while (myEnum.hasMoreElements()) {
					Object curObject = myEnum.nextElement();
					if (curObject instanceof IReposCollaborationTemplate) {
						IReposCollaborationTemplate collabTemplate =
							(IReposCollaborationTemplate) curObject;
						// Keyed by name in a TreeMap, so if objectsAdded holds two templates with
						// the same name, only the later one is kept.
						addedCollabTemplates.put(collabTemplate.Iname(), collabTemplate);
					}
				}
			}
			Collection namesToCompile =
				getCompileCollabNames(compileAll, addedCollabTemplates.keySet(), collabNames);
	
			if (!namesToCompile.isEmpty()) {
				compileCollabs(namesToCompile, addedCollabTemplates);
				GenericUIConsole.printMessage(2, "\nFinished compiling Collaboration templates\n");
			}
		} catch (ICxServerError e) {
			GenericUIConsole.printMessage(1, e.IerrorMessage);
		} catch (ICwServerException e) {
			GenericUIConsole.printMessage(1, e.IerrorMessage);
		}
	}
	
	public void compileNativeMapDefinitions(
		boolean compileAll,
		boolean addedToo,
		String nativeMapNames)
	{
		try {
			TreeMap addedNativeMaps = new TreeMap();
			if (addedToo) {
				Enumeration myEnum = objectsAdded.elements();
				while (myEnum.hasMoreElements()) {
					Object curObject = myEnum.nextElement();
					if (curObject instanceof IReposNativeMapDefinition) {
						IReposNativeMapDefinition nativeMap =
							(IReposNativeMapDefinition) curObject;
						addedNativeMaps.put(nativeMap.IgetName(), nativeMap);
					}
				}
			}
			Collection namesToCompile =
				getCompileMapNames(compileAll, addedNativeMaps.keySet(), nativeMapNames);
	
			if (!namesToCompile.isEmpty()) {
				compileMaps(namesToCompile, addedNativeMaps);
				GenericUIConsole.printMessage(2, "\nFinished compiling Native Maps\n");
			}
		} catch (ICxServerError e) {
			GenericUIConsole.printMessage(1, e.IerrorMessage);
		} catch (ICwServerException e) {
			GenericUIConsole.printMessage(1, e.IerrorMessage);
		}
	}

	//
	// The following methods implement a CLI for compiling collabs and maps
	// 

	private Collection getCompileCollabNames(
		boolean compileAll,
		Set addedCollabTemplateNames,
		String collabTemplateNames)
		throws ICxServerError, ICwServerException
	{
		TreeMap allCollabTemplates = new TreeMap();

		// The server lookup runs only when something could be compiled. Otherwise the map stays
		// empty and the result is empty, so the caller compiles nothing.
		if (compileAll
			|| !addedCollabTemplateNames.isEmpty()
			|| collabTemplateNames != null)
		{
			CollabId[] collabIds = session.IgetAllCollabTemplateNames();
			for (int i = 0; i < collabIds.length; i++)
			{
				CollabId myCollabId = collabIds[i];
				allCollabTemplates.put(myCollabId.name, myCollabId);
			}
		}
		if (compileAll)
		{
			// The result holds CollabId objects rather than strings, sorted by name because the
			// map is a TreeMap.
			return allCollabTemplates.values();
		}
		else
		{
			String typeName = "Collaboration template";
			return extractCompileNames(typeName, allCollabTemplates, addedCollabTemplateNames, collabTemplateNames);
		}
	}

	private Collection getCompileMapNames(
		boolean compileAll,
		Set addedMapNames,
		String mapNames)
		throws ICxServerError, ICwServerException
	{
		TreeMap allCollabTemplates = new TreeMap();

		if (compileAll
			|| !addedMapNames.isEmpty()
			|| mapNames != null)
		{
			NativeMapId[] mapIds = session.IgetAllNativeMapNames();
			for (int i = 0; i < mapIds.length; i++)
			{
				NativeMapId myMapId = mapIds[i];
				allCollabTemplates.put(myMapId.name, myMapId);
			}
		}
		if (compileAll)
		{
			return allCollabTemplates.values();
		}
		else
		{
			String typeName = "Native map";
			return extractCompileNames(typeName, allCollabTemplates, addedMapNames, mapNames);
		}
	}

	private Collection extractCompileNames(String typeName, Map map, Set addedNames, String names)
	{
		ArrayList namesToCompile = new ArrayList();
			
		// Added names come first, in the sorted order of the TreeMap key set. An added name
		// missing from the server list is dropped without a message.
		for (Iterator i = addedNames.iterator(); i.hasNext();)
		{
			Object o = map.get((String) i.next());
			if (o != null)
				namesToCompile.add(o);
		}

		if (names != null)
		{
			// The names string is split on '+'. Example: names "A+B", added {B}, server has A, B
			// and C, so the result is [B, A].
			StringTokenizer tokenz = new StringTokenizer(names, "+", false);
			while (tokenz.hasMoreTokens())
			{
				String collabName = tokenz.nextToken();
				// Make sure we don't add an added collab twice
				if (!addedNames.contains(collabName))
				{
					Object o = map.get(collabName);
					if (o != null)
					{
						namesToCompile.add(o);
					}
					else
					{
						GenericUIConsole.printMessage(1, typeName + " \"" + collabName + "\" does not exist");
					}
				}
			}
		}
		return namesToCompile;
	}

	private void compileCollabs(Collection namesToCompile, Map addedTemplatesMap) throws ICxServerError,
		ICwServerException
	{				
		GenericUIConsole.printMessage(2, "Compiling a total of " + namesToCompile.size() + " Collaboration template(s)...");
		
		for (Iterator i = namesToCompile.iterator(); i.hasNext();)
		{
			CollabId cId = (CollabId) i.next();
			String name = cId.name;
			// Templates whose structureVersion is "1.0.0" are reported and skipped rather than
			// compiled, and this counts toward the total printed above.
			if("1.0.0".equals(cId.structureVersion))
			{
				GenericUIConsole.printMessage(2, "Skipping compilation of old format Collaboration template \""
				+ name + "\"");
			}
			else
			{
				// Server exceptions are caught per template so that one failure does not stop the
				// remaining compiles; ICxServerError is not caught here and ends the whole loop.
				try
				{
					GenericUIConsole.printMessage(2, "Compiling Collaboration template \"" + name + "\"...");
					
					// An object added in this run is compiled from the instance in objectsAdded;
					// only names not in that map are fetched from the session.
					IReposCollaborationTemplate collarepos = (IReposCollaborationTemplate) addedTemplatesMap.get(name);
					if (collarepos == null)
					{
						collarepos = session.IgetCollaborationTemplate(name);
					}
					IStringEnumeration myEnum = collarepos.Icompile();
					while (myEnum.IhasMoreElements())
					{
						GenericUIConsole.printMessage(2, myEnum.InextElement());
					}
				}
				catch (ICwServerException e)
				{
					GenericUIConsole.printMessage(1, e.IerrorMessage);
				}
				catch (ICwServerNullException e)
				{
					GenericUIConsole.printMessage(1, e.IerrorMessage);
				}
			}
		}
	}

	private void compileMaps(Collection namesToCompile, Map addedMapsMap) throws ICxServerError,
		ICwServerException
	{
		GenericUIConsole.printMessage(2, "Compiling a total of " + namesToCompile.size() + " Native Map(s)...");
		
		for (Iterator i = namesToCompile.iterator(); i.hasNext();)
		{
			NativeMapId mId = (NativeMapId) i.next();
			String name = mId.name;
			if("1.0.0".equals(mId.structureVersion))
			{
				GenericUIConsole.printMessage(2, "Skipping compilation of old format Native Map \"" + name +  "\"");
			}
			else
			{
				try
				{
					GenericUIConsole.printMessage(2, "Compiling Native Map \"" + name + "\"...");
					IReposNativeMapDefinition maprepos =
						(IReposNativeMapDefinition) addedMapsMap.get(name);
					if (maprepos == null)
					{
						// Unlike templates, native maps are fetched with the whole NativeMapId,
						// not just its name.
						maprepos = session.IgetNativeMapDefinition(mId);
					}
					IStringEnumeration myEnum = maprepos.Icompile();
					while (myEnum.IhasMoreElements())
					{
						GenericUIConsole.printMessage(2, myEnum.InextElement());
					}
				}
				catch (ICwServerException e)
				{
					GenericUIConsole.printMessage(1,e.IerrorMessage);
				}
				catch (ICwServerNullException e)
				{
					GenericUIConsole.printMessage(1, e.IerrorMessage);
				}
			}
		}
	}
}
