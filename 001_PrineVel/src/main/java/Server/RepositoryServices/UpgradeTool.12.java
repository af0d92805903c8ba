package Server.RepositoryServices;
import PrineVel.CxVector;
import PrineVel.Scheduling.ScheduleEvent;
import PrineVel.TimerServices.Recurrence;
import PrideTia.ColumnSpecification;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.IReposSession;
import PrideTia.ITimerEvent;
import PrideTia.RoleBOAttr;
import PrideTia.ScheduleEntryDef;

import Utilities.UIConsole.Console;
import Utilities.UIConsole.GenericUIConsole;
import Utilities.UIConsole.UIExitException;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.omg.CORBA.SystemException;

public class UpgradeTool
{
    private int currentLineNumber = 1;

    private CxVector objectsAdded = new CxVector();
    private IReposSession   session;
    private java.lang.String   inFileVersion = null;
    private java.lang.String   inFileRepositoryID = null;
    /**
     * When true, input is rewritten to conversionOutStream in the 4.2.0 format instead of being
     * applied to the repository.
     */
    private boolean converting = false;

    private PrintWriter      conversionOutStream;

    private static Console GenericUIConsole = new GenericUIConsole();

    /**
     * The platform separator makes converted files use the host's line endings.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Date pattern for files older than 4.2.0; hh is the 12-hour field.
     */
    private SimpleDateFormat m_dateFormat_old_version = new SimpleDateFormat("EEE MMM d hh:mm:ss z yyyy");
    
    /**
     * Date format for files at version 4.2.0 and later.
     */
    private DateFormat m_dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, Locale.US);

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
        String columnName = null;
        String columnDataType = null;
        int    columnLength = -1;
		boolean allDone = false;
        // Defaults apply when a field is absent: the attribute is a key, the column length is -1,
        // and the column name and data type are null.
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

}
