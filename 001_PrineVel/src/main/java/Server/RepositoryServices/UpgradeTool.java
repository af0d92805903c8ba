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
    
	private int currentLineNumber = 1;
    private CxVector objectsAdded=new CxVector();
    private CxVector businessObjectsAdded=new CxVector();
    private CxVector busobjsSavedToAddAtTheEnd=new CxVector();

    private IReposSession session;
    private String inFileVersion=null;
    private String inFileRepositoryID=null;
    private Random rand;

    private boolean converting=false;
    /**
     * Static option flags are shared by all instances and reset by initializeDefaultValues on each
     * construction.
     */
    private static boolean skipMercatorMaps = false;
    private static boolean genDefaultVals = false;
    private static final String MY_VERSION_NUMBER  = "4.2.0";
    private static final String CONVERT_VERSION_NUM1  = "1.0.0";
    private static final String CONVERT_VERSION_NUM2  = "1.0.1";
    private static final String MY_NAME            = "ReposCopy";

    private PrintWriter conversionOutStream;
    private String characterEncoding;

    private static Console GenericUIConsole = new GenericUIConsole();
    
    /* Handling duplicates commands */
    private static boolean REPLACE = false;
    private static boolean IGNORE = false;
	private static boolean INTERACT = false;
	private CxVector objectsDeleted=new CxVector();
    /* End handling duplicates */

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

    //list of relationhips that scheme should not be created for
    private static CxVector relationshipsNotToCreateSchemaFor = new CxVector();

    //busObjProcessed maintains the CxVector of processed busObjName
    private CxVector busObjProcessed = new CxVector();

    //set this flag if missing objects should be ignored
    private static boolean ignoreMissingObjects = false;

 	//holds the complete NativeMap definition, and the project Defintion
    private StringBuffer nativeMapHolder = new StringBuffer();
    private StringBuffer projectHolder = new StringBuffer();

    //globale variable to control deep operation.
    private static boolean m_deep  = false;
    //Whether to compress
    private static boolean m_compress = true;

	// Constants
    private final String NATIVEMAP="NativeMap";
    private final String UNKNOWN="Unknown";
    private final String INBOUNDTOSERVER="InBoundToServer";
    private final String RETURNTOACCESSCALLER="ReturnToAccessCaller";
	private static String repositoryID=null;
    private static final String ACTIVE_STATE	= "Active";
    private static final String IN_ACTIVE_STATE = "InActive";
    private static final String APPLICATION_PASSWORD="ApplicationPassword";
    private HashSet m_poolNames = new HashSet();
    private SimpleDateFormat m_dateFormat_old_version = new SimpleDateFormat("EEE MMM d hh:mm:ss z yyyy");
    private DateFormat m_dateFormat = DateFormat.getDateTimeInstance(0, 0, Locale.US);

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
		                		GenericUIConsole.printMessage(2,LINE_SEPARATOR + "Line " + (currentLineNumber-1) + ": "+" Unable to encrypt Connector Properties (Application Passwords) using Repository ID: "+((EncryptionException)ee).errorMessage);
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
}
