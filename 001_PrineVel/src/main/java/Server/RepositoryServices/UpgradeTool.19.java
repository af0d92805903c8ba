package Server.RepositoryServices;
import PrineVel.CxVector;

import PrideTia.BMBOProperty;
import PrideTia.BMComponent;
import PrideTia.BenchProperty;
import PrideTia.CollabId;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposCollaborationTemplate;
import PrideTia.IReposNativeMapDefinition;
import PrideTia.IReposSession;
import PrideTia.IStringEnumeration;
import PrideTia.NativeMapId;

import Utilities.UIConsole.Console;
import Utilities.UIConsole.GenericUIConsole;
import Utilities.UIConsole.UIExitException;

import java.io.BufferedReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import org.omg.CORBA.SystemException;

/**
 * Console tool used to upgrade a repository.
 *
 */
public class UpgradeTool
{
    /**
     * Holds the repository objects added in this run; the compile methods take templates and
     * native maps from here in preference to fetching them.
     */
    private CxVector objectsAdded = new CxVector();
    private IReposSession session;
    /**
     * When true, the readers echo definitions to conversionOutStream and return null instead of
     * building repository objects.
     */
    private boolean converting;
    private PrintWriter conversionOutStream;
    private static Console GenericUIConsole = new GenericUIConsole();
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");
	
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
