package Server.RepositoryServices;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposBusObjRefEnum;
import PrideTia.IReposBusObjSpec;
import PrideTia.IReposBusObjSpecAttr;
import PrideTia.IReposBusObjSpecAttrEnum;
import PrideTia.IReposBusObjSpecVerb;
import PrideTia.IReposCollaboration;
import PrideTia.IReposCollaborationTemplate;
import PrideTia.IReposConnector;
import PrideTia.IReposPropEnum;
import PrideTia.IReposScenarioEnum;
import PrideTia.IReposSession;
import PrideTia.IReposStringEnum;
import PrideTia.IReposVerbEnum;
import PrideTia.IResource;

import Utilities.UIConsole.Console;
import Utilities.UIConsole.GenericUIConsole;
import Utilities.UIConsole.UIExitException;
import java.io.PrintWriter;
import java.util.Random;

public class UpgradeTool {

    private int currentLineNumber = 1;
    private IReposSession session;
    private Random rand;
    
    private static boolean genDefaultVals = false;

    private static Console GenericUIConsole = new GenericUIConsole();

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
    private CxVector busObjProcessed = new CxVector();
    private static boolean m_compress = true;
        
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
}
