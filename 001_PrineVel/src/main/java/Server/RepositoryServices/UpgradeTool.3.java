package Server.RepositoryServices;
import PrineVel.Scheduling.ScheduleEvent;
import PrideTia.BenchConfig;
import PrideTia.CollabId;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposBenchmark;
import PrideTia.IReposBusObjSpec;
import PrideTia.IReposBusObjSpecEnum;
import PrideTia.IReposCollTemplateEnum;
import PrideTia.IReposCollabEnum;
import PrideTia.IReposCollaboration;
import PrideTia.IReposCollaborationTemplate;
import PrideTia.IReposConnector;
import PrideTia.IReposConnectorEnum;
import PrideTia.IReposProject;
import PrideTia.IReposRelationshipDefinitionGlobalDefaults;
import PrideTia.IReposSession;
import PrideTia.ITimerEvent;
import PrideTia.NativeMapId;
import PrideTia.NativeMapInstanceAttributes;
import PrideTia.NativeMapWithState;
import PrideTia.RelationshipDefinitionInstanceAttributes;
import PrideTia.ScheduleEntryDef;

import Utilities.UIConsole.Console;
import Utilities.UIConsole.GenericUIConsole;
import Utilities.UIConsole.UIExitException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.StringTokenizer;

public class UpgradeTool {

    /**
     * Current line number (starting at 1) of the file being processed.
     */
    private int currentLineNumber = 1;

    private IReposSession session;
    private Random rand;
    private static boolean genDefaultVals = false;
    
    /**
     * Generic console used by the tool
     */
    private static Console GenericUIConsole = new GenericUIConsole();

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private static boolean m_compress = true;
    private static String repositoryID = null;

    private HashSet m_poolNames = new HashSet();

    private DateFormat m_dateFormat = DateFormat.getDateTimeInstance(DateFormat.FULL,
    		DateFormat.FULL, Locale.US);

    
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
				GenericUIConsole.exitSystem(0);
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

}
