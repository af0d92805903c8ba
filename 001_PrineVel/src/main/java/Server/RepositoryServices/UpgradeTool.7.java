package Server.RepositoryServices;

import PrineVel.CxVector;
import PrideTia.ICwServerException;
import PrideTia.ICxServerError;
import PrideTia.IReposBusObjReference;
import PrideTia.IReposBusObjSpec;
import PrideTia.IReposBusObjSpecVerb;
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

public class UpgradeTool
{
	/**
	 * Error messages report the line as currentLineNumber - 1.
	 */
	private int currentLineNumber = 1;
	private CxVector businessObjectsAdded = new CxVector();
	/**
	 * Holds specs whose save failed with server error 2152. They are kept here, in the order read,
	 * so they can be saved later instead of aborting the load.
	 */
	private CxVector busobjsSavedToAddAtTheEnd = new CxVector();
	private IReposSession session;
	private boolean converting = false;
	private PrintWriter conversionOutStream;
	private static Console GenericUIConsole = new GenericUIConsole();
	/**
	 * When IGNORE is set it wins over REPLACE: an existing object is skipped without prompting.
	 */
	private static boolean REPLACE = false;
	private static boolean IGNORE = false;
	/**
	 * Cleared when the user answers "c", so every later existing object is replaced without
	 * asking.
	 */
	private static boolean INTERACT = false;
	/**
	 * Holds each existing spec fetched just before it was deleted with its references in replace
	 * mode.
	 */
	private CxVector objectsDeleted = new CxVector();
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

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

}
