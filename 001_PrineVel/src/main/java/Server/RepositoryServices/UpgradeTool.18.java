package Server.RepositoryServices;
import PrineVel.CxVector;

import PrideTia.BMBOProperty;
import PrideTia.BMComponent;
import PrideTia.BenchConfig;
import PrideTia.BenchProperty;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposAttribute;
import PrideTia.IReposBenchmark;
import PrideTia.IReposBusObjSpec;
import PrideTia.IReposCollaboration;
import PrideTia.IReposCollaborationTemplate;
import PrideTia.IReposConnector;
import PrideTia.IReposNativeMapDLMInfo;
import PrideTia.IReposNativeMapDefinition;
import PrideTia.IReposProperty;
import PrideTia.IReposRelationshipDefinition;
import PrideTia.IReposSession;

import Utilities.UIConsole.Console;
import Utilities.UIConsole.GenericUIConsole;
import Utilities.UIConsole.UIExitException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.SystemException;

public class UpgradeTool
{
	/** record all relevant data about a backed-up object so, in case of an error, we can undo the changes */
	private CxVector objectsAdded = new CxVector();
	
	private IReposSession session;
	
	/** true to create text property files, false to read them */
	private boolean converting = false;
	
	/** if converting, this is the property file to create */
	private PrintWriter conversionOutStream;	
	
	/** shared console for all user messages */
	private static Console GenericUIConsole = new GenericUIConsole();

	
	/**
	 * Holds objects removed from the repository so that restore can insert them again.
	 */
	private CxVector objectsDeleted = new CxVector();
	/**
	 * The platform line separator is used, so generated files take the line endings of the host
	 * that writes them.
	 */
	private static final String LINE_SEPARATOR;

	static
	{
		LINE_SEPARATOR = System.getProperty("line.separator");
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
	 * Holds a copied relationship definition together with whether it
	 * overwrote an existing one.
	 */
	private class ReposCopyRelationships
	{
		private IReposRelationshipDefinition newRelationship;
		private boolean isOverwritten;
		
		public ReposCopyRelationships(IReposRelationshipDefinition newRelationship, boolean isOverwritten)
		{
			this.newRelationship = newRelationship;
			this.isOverwritten = isOverwritten;
		}
		
		public IReposRelationshipDefinition getIReposRelDef()
		{
			return newRelationship;
		}
		
		public boolean isReposRelDefOverwritten()
		{
			return isOverwritten;
		}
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

	/**
	 * Class to add into objectsAdded so that to track benchmark's creations.
	 */
	private class BenchmarkInfo
	{
		private String name;
		
		public BenchmarkInfo(String name)
		{
			this.name = name;
		}
		
		public String getName()
		{
			return name;
		}
	}
}
