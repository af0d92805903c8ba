package Server.RepositoryServices;
import PrineVel.CxVector;
import PrideTia.ICxServerError;
import PrideTia.IReposBusObjSpec;
import PrideTia.IReposBusObjSpecAttr;
import PrideTia.IReposConnector;
import PrideTia.IReposSession;

import Utilities.UIConsole.Console;
import Utilities.UIConsole.GenericUIConsole;
import Utilities.UIConsole.UIExitException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.omg.CORBA.SystemException;

/**
 * Reads connector and business object definitions and applies them to the repository.
 */
public class UpgradeTool
{
	/**
	 * Error messages print currentLineNumber - 1.
	 */
	private int currentLineNumber = 1;		//For error message reporting
    /**
     * Connectors saved to the repository during this run.
     */
    private CxVector objectsAdded = new CxVector();
    
    private IReposSession		session;	//Used to communicate with the repository
	/**
	 * When true, definitions are only echoed as text to conversionOutStream, and no repository
	 * object is created, deleted or saved.
	 */
	private boolean			converting = false;
    private PrintWriter		conversionOutStream;

	/**
	 * A console singleton instance
	 */
    private static Console	GenericUIConsole					= new GenericUIConsole();

	/**
	 * Indicates whether we are told to replace existing objects with what is
	 * in the input file.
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
	 * Objects deleted from the repository while replacing them.
	 */
    private CxVector objectsDeleted = new CxVector();

    /**
     * The platform line separator is used for console messages and conversion output.
     */
    private static final String	LINE_SEPARATOR = System.getProperty("line.separator");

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
}
