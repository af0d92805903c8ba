/*
 * Packs chosen repository components into a temporary jar file and returns it. process() makes two
 * passes over the requested ComponentInfo keys. The first pass gathers dependency Artifacts into a
 * name+type map and writes META-INF/ReposDependency.xml. The second pass either runs exportall or
 * fills a name+type map that createOrderList sorts into a fixed type order; export() then sends
 * each entry to a per-type writer. Every writer goes through writezipentry, which can also copy
 * the entry into a trace directory. Per-component failures collect in the shared ExecutionReport,
 * and assertNoExportErrors turns any result other than the tolerated 2510 into
 * ServiceFailedException.
 */
package Server.metadata.management;

import PrineVel.ConstantDispenser;
import PrineVel.CxConfig;
import PrineVel.CxConstant;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVersion;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.DeployHaltException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Tracing.BaseTrace;
import PrineVel.metadata.client.ConstantMaps;
import PrineVel.metadata.client.ReposAPIConstants;
import PrineVel.metadata.model.Artifact;
import PrineVel.metadata.model.ComponentInfo;
import PrineVel.xbom.BusObjSpecDefinitionNotFoundException;
import PrineVel.xbom.bx.BusObjSpecXMLWriter;
import PrineVel.xbom.model.BusObjSchema;

import Server.Engine;
import Server.RepositoryServices.RelnDefinitionGlobalDefaults;
import Server.RepositoryServices.ReposBenchMark;
import Server.RepositoryServices.ReposBusObjSpecification;
import Server.RepositoryServices.ReposCollaboration;
import Server.RepositoryServices.ReposCollaborationTemplate;
import Server.RepositoryServices.ReposConnector;
import Server.RepositoryServices.ReposDBConnectionPoolManager;
import Server.RepositoryServices.ReposNativeMapDefinition;
import Server.RepositoryServices.ReposRelnDefinition;
import Server.RepositoryServices.ReposScheduleEntry;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSessionContext;
import Server.metadata.MessageFileFilter;
import Server.metadata.Messages;
import Server.metadata.components.Artifacts;
import Server.metadata.components.ComponentInSetInfo;
import Server.metadata.components.ComponentSet;

import com.ibm.btools.entity.ObjectProperties.ObjectProperties;
import com.ibm.btools.entity.RepositoryAPI.RepositorySummary;
import com.ibm.btools.orion.XmlSerializer;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * ComponentExporter contains logic that allows multiple components to be
 * exported in one jar file.
 * 
 */
public class ComponentExporter extends BaseTrace implements ReposAPIConstants, Messages
{
	/** copyright notice. */
	public static final String COPYRIGHT = "(C) Copyright Acme Systems 1997, 2004.";
	/**
	 * Subsystem name handed to BaseTrace in the constructor; trace levels and the trace directory
	 * used by traceEntry hang off it.
	 */
	private static final String TRACE_SUBSYSTEM = "REPOS_EXPORT";

	/**
	 * Maps type names to the integer codes switched on in export() and deepExport(); both switches
	 * depend on the same mapping.
	 */
	private ConstantDispenser mTypeDispenser = ConstantMaps.cwTypeDispenser;
	
	/**
	 * Lowest structure version that hasSupportedStructureVersion accepts for NativeMap and
	 * CollaborationTemplate artifacts.
	 */
	public static final CxVersion SUPPORTED_STRUCTURE_VERSION;

	/**
	 * Shared property collection that ends up in ObjectProperties.xml; exportAllObjectsProperties
	 * fills it with every BO and relationship property, and exportSelObjProperties writes whatever
	 * it holds.
	 */
	private ObjectProperties objProperties = new ObjectProperties();
	
	static
	{
		try
		{
			// The version literal is fixed, so a format exception becomes IllegalStateException
			// and the class fails to load rather than leaving the final field unset.
			SUPPORTED_STRUCTURE_VERSION = new CxVersion("4.2.0");
		}
		catch (CxVersionFormatException exc)
		{
			exc.printStackTrace();
			throw new IllegalStateException();
		}
	}

	/**
	 * Name/type pair produced by createOrderList and consumed by the ordered export loop in
	 * process() and by appendErrorToResponseComp.
	 */
	class ComponentObject
	{
		public String name = null;
		public String type = null;
		ComponentObject(String n, String t)
		{
			name = n;
			type = t;
		}
	}
	
	/**
	 * Each key of componentMap is name+type concatenated and each value is the bare name, so the
	 * type is recovered by cutting the name's length off the key. Matching ignores case, and
	 * unknown types go to listOthers so they are still exported, last.
	 */
	private List createOrderList (HashMap componentMap)
	{
		List orderList = new ArrayList();
		List BOlist = new ArrayList();
		List Colist = new ArrayList();
		List CoTlist = new ArrayList();
		List DBlist = new ArrayList();
		List Clist = new ArrayList();
		List Mlist = new ArrayList();
		List Rlist = new ArrayList();
		List Blist = new ArrayList();
		List Slist = new ArrayList();
		List SRlist = new ArrayList();
		List listOthers = new ArrayList();
		
		String key="";
		String name = "";
		String type = "";
		
		java.util.Set entry = componentMap.keySet();
		Iterator iter = entry.iterator();
		while(iter.hasNext())
		{
			key = (String)iter.next();

			name = (String)componentMap.get(key);
			// Example: key "OrderBusinessObject" with value "Order" gives substring(5), which is
			// "BusinessObject", so the entry lands in BOlist.
			type = key.substring(name.length());
			
			if (type == null || name == null) 
				continue;
			if (type.equalsIgnoreCase("BusinessObject"))
				BOlist.add(new ComponentObject(name,type)); 
			else if (type.equalsIgnoreCase("Collaboration"))
				Colist.add(new ComponentObject(name,type));
			else if (type.equalsIgnoreCase("CollaborationTemplate"))
				CoTlist.add(new ComponentObject(name,type));
			else if (type.equalsIgnoreCase("DBConnection"))
				DBlist.add(new ComponentObject(name,type));
			else if (type.equalsIgnoreCase("Connector"))
				Clist.add(new ComponentObject(name,type));
			else if (type.equalsIgnoreCase("NativeMap"))
				Mlist.add(new ComponentObject(name,type));
			else if (type.equalsIgnoreCase("Relationship"))
				Rlist.add(new ComponentObject(name,type));
			else if (type.equalsIgnoreCase("Benchmark"))
				Blist.add(new ComponentObject(name,type));
			else if (type.equalsIgnoreCase("Schedule"))
				Slist.add(new ComponentObject(name,type));
			else if (type.equalsIgnoreCase("SystemRelationshipDefault"))
				SRlist.add(new ComponentObject(name,type));
			else
				listOthers.add(new ComponentObject(name,type));		
		}
		
		//put them back into the list
		orderList.addAll(BOlist);
		// Buckets are joined in the order business objects, maps, relationships, connectors,
		// templates, collaborations, DB connections, benchmarks, schedules, system defaults,
		// others; within a bucket the order is the HashMap's, which is unspecified.
		orderList.addAll(Mlist);
		orderList.addAll(Rlist);
		orderList.addAll(Clist);
		orderList.addAll(CoTlist);
		orderList.addAll(Colist);
		orderList.addAll(DBlist);
		orderList.addAll(Blist);
		orderList.addAll(Slist);
		orderList.addAll(SRlist);
		orderList.addAll(listOthers);
 		
		return orderList;
		
	}
	
	/** Exports the configured components to a jar file
	 *  @return temporary jar file
	 */
	public File process() throws InterchangeExceptions
	{
		java.util.zip.ZipOutputStream zipfile = null;
		
		ComponentInfo key = null;
		String componentName = "";
		String componentType = "";
		// Both flags are set only by a "*t" entry: exportAll skips the ordered export loop and
		// allObjPropertiesExported stops ObjectProperties.xml from being written a second time.
		boolean exportAll = false;
		boolean allObjPropertiesExported = false;
		
		try {
			// Created in the export work directory below user.home; this same file is returned,
			// after the finally block has closed the zip stream.
			final File temp = createTempExport();
			zipfile = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(temp)));
			
			// Keyed by name+type, so a prerequisite reached from several requested components is
			// stored and written only once.
			HashMap serverSideArtifacts = new HashMap();
			
			ComponentSet cpset = ComponentSet.home.newRepositoryComponentSet();
			Artifacts artifacts = Artifacts.home.createArtifacts(cpset);

			// First pass: build the dependency summary. A failure for one key is recorded against
			// that key and the loop goes on, so every failure is reported together by
			// assertNoExportErrors.
			for (final Iterator iterator = componentKeys.iterator(); iterator.hasNext();)
			{
				key = (ComponentInfo) iterator.next();
				componentType = key.getComponentType();
	
				try
				{
					// generate dependent artifacts
					if(componentType.compareTo("*t") == 0)
					{
						generateAllDependencyArtifacts(artifacts, serverSideArtifacts);
					}
                    else if (componentType.equals("ServerConfig") || 
							 componentType.equals("SystemRelationshipDefault") ||
							 componentType.equals("Schedule") ||
							 componentType.equals("SecurityConfig") ||
							 componentType.equals("RoleMembershipConfig"))
                    {
                    }
					else
					{
						if(getPrerequisiteComponents)
						{
							generateDeepDependencyArtifacts(key.getComponentName(), componentType, cpset, artifacts, serverSideArtifacts);
						}
						else
						{
							generateDependencyArtifact(key.getComponentName(), componentType, cpset, artifacts, serverSideArtifacts);
						}
					}
				}
				catch(Exception e)
				{
					appendErrorToResponse(key, e.getMessage());
				}
			}
			
			// Stops before anything but the empty archive is written if the first pass recorded
			// errors.
			assertNoExportErrors();
			assertExportPreconditions(serverSideArtifacts.values());
			// The dependency summary is always the first entry, written before any component data.
			writeDependencyArtifacts(serverSideArtifacts, zipfile);
			
			ReposBusObjSpecification cw;
			ReposRelnDefinition cwrd;
			
			cw = new ReposBusObjSpecification();
			cwrd = new ReposRelnDefinition();

			
			// Maps name+type to name; a component requested directly and also pulled in as a
			// prerequisite ends up as one entry.
			HashMap componentMap = new HashMap();
			
			// Second pass: decide what to export. "*t" writes everything immediately, while other
			// keys are only queued in componentMap for the ordered loop below.
			for (final Iterator iterator = componentKeys.iterator(); iterator.hasNext();)
			{
				key = (ComponentInfo) iterator.next();
				componentType = key.getComponentType();
	
				try
				{
					if(componentType.compareTo("*t") == 0)
					{
						exportall(zipfile);
						exportAll = true;
						allObjPropertiesExported = true;
					}
					else 
					{	
						if(getPrerequisiteComponents) 
						{
							// deepExport also queues the available prerequisites and can throw
							// DeployHaltException for unknown components; the else branch queues
							// only the component itself.
							deepExport(key.getComponentName(), componentType, cpset, componentMap);
						}
						else
						{
							componentMap.put(key.getComponentName() + componentType, key.getComponentName());
						}
					}// end else	
				}catch(BusObjSpecDefinitionNotFoundException e){
                    CxContext.log.logMsg(e.toString());
				}
				catch(Exception e)
				{
					appendErrorToResponse(key, e.getMessage());
				}
			}
			
			
			String typeError = "";
			
			// When exportall already ran, everything it covers has been written, and queuing the
			// same entries again would repeat zip entry names.
			if(!exportAll){
				List orderList = createOrderList(componentMap);
				
				ComponentObject componentObj = null;
				
				// Each component is exported on its own; a failure is recorded against its
				// ComponentObject and the loop continues with the next one.
				for (final Iterator iterator = orderList.iterator(); iterator.hasNext();)
				{
					componentObj = (ComponentObject) iterator.next();
					try {
						export(componentObj.name, componentObj.type, zipfile);
					} catch(BusObjSpecDefinitionNotFoundException e){
                        CxContext.log.logMsg(e.toString());
					} catch(Exception e) {
						appendErrorToResponseComp(componentObj, e.getMessage());
					}
					if(typeError.equals("BusinessObject")){
						cw.getBOProperties(objProperties, componentName);
					}
					if(typeError.equals("Relationship")){
						cwrd.getRelnProperties(objProperties, componentName);
					}
				}
			}
			

			// Second check, covering the second pass. Missing class files were recorded with code
			// 2510 and do not fail the export; anything else does.
			assertNoExportErrors();

			// Written only when exportall did not already write ObjectProperties.xml and the
			// collection is not empty, so the jar never gets that entry twice.
			if(!allObjPropertiesExported) {
				if(objProperties.object.size() > 0)
					exportSelObjProperties(zipfile);
			}

			return temp;
		}
		catch(ServiceFailedException e)
		{
			// Rethrown unchanged so that the report error set where it was thrown stays the
			// reported cause; every other exception is reported as 2506 with its message.
			throw e;
		}
		catch (Exception e)
		{
			report.setError(2506, e.getMessage());
			throw new ServiceFailedException();
		}
		finally
		{
			try
			{
				// A close failure is only traced, so it cannot replace the result or exception of
				// the try block.
				zipfile.close();
			}
			catch (Exception e)
			{
				trace(2, e.toString());
			}
		}
	}

	/**
	 * Scans every result in the report. The first result whose error code is not 2510 sets error
	 * 2508 and aborts. Example: results with codes 2510 and 2837 pass the first and throw on the
	 * second.
	 */
	private void assertNoExportErrors()
	{
		Artifact artifact = null;
		for (Iterator iter = report.getResults().iterator(); iter.hasNext();)
		{
			artifact = (Artifact) iter.next();
			if(artifact.getErrorCode() != 2510)
			{
				report.setError(2508);
				throw new ServiceFailedException();
			}
		}
		
	}

	/**
	 * Builds the path "<user.home>/<EXPORT_WORK_DIRECTORY>" and makes a uniquely named
	 * "export_…jar" file there; any IOException, including a missing directory, becomes report
	 * error 2507 plus ServiceFailedException.
	 */
	private File createTempExport()
	{
		File temp = null;
		
		// The export file is placed in the export work directory below the user home.
		String directoryName = new StringBuffer().append(System.getProperty("user.home")).append(File.separator)
		  .append(CxConstant.EXPORT_WORK_DIRECTORY).toString();
		
		try
		{
			temp = File.createTempFile("export_",".jar",new File(directoryName));
		}
		catch (IOException ioe)
		{
			report.setError(2507, ioe.getLocalizedMessage());
			throw new ServiceFailedException();
		}
		
		return temp;
	}

	/**
	 * Adds the component and all of its available prerequisites to the
	 * map of components to export.
	 */
	private void deepExport(String componentName,
			String componentType, ComponentSet cpset, HashMap componentMap) throws Exception
	{
		// The permission check runs before the repository lookup, so a caller without export
		// rights fails before anything is queued.
		securityCheckForExport();
		
		// Look up the component in the repository component set
		ComponentInSetInfo solutionEntry = cpset.lookup(componentName, componentType);
		
		if(solutionEntry != null)
		{
			// Only prerequisites the set reports as available are logged and queued; every name in
			// the log message is followed by ", ".
			Set dependentEntries = solutionEntry.getAllAvailablePrerequisites();
			
			StringBuffer buff = new StringBuffer();
			
			// Build the dependency list			
			for(Iterator iter = dependentEntries.iterator(); iter.hasNext();)
			{
				// Append next component to list
				ComponentInSetInfo depend = (ComponentInSetInfo)iter.next();
				buff.append(depend.getComponentName()).append(", ");
			}
				
			CxContext.log.logMsg(
				CxContext.msgs.generateMsg(
					2800, 2,
					componentName, componentType, buff.toString()));
				
			// Add the component itself to the export data
			componentMap.put(componentName + componentType, componentName);
				
			for(Iterator iter = dependentEntries.iterator(); iter.hasNext();)
			{
				ComponentInSetInfo depend = (ComponentInSetInfo)iter.next();
				
				// Add dependent component to export
				componentMap.put(depend.getComponentName() + depend.getComponentType(), depend.getComponentName());
			}
			
		}
		else
		{
			// Components missing from the set are still queued when their code is one of those
			// that export() sends to the DB connection, benchmark, schedule, system default,
			// server, security or role membership writers; any other code halts with
			// DeployHaltException 2813.
			switch (mTypeDispenser.type2int(componentType))
			{
				// types that are exported even without an entry in the component set
				case 7 :
				case 9 :
				case 10 :
				case 11 :
				case 13 :
				case 24 :
				case 25 :
					
					componentMap.put(componentName + componentType, componentName);
					
					break;
					
				default :
				
					CxExceptionObject msg = CxContext.msgs.generateMsg(
						2808, 
						6, 
						componentName);
									
					throw new DeployHaltException(msg, 2813, null);
			}
		}
	}

	/**
	 * Checks the export preconditions of the given artifacts.
	 * 
	 * @param artifacts The artifacts to check.
	 * @throws Exception If the preconditions are not met.
	 */
	private void assertExportPreconditions(Collection artifacts) throws Exception
	{
		boolean unexportable = false;
		
		for(Iterator iter = artifacts.iterator(); iter.hasNext();)
		{
			iter.next();
		}
		
		if(unexportable)
		{
			report.setError(2508);
			
			throw new ServiceFailedException();
		}
	}
	
	
	/**
	 * Returns <code>true</code> if the given artifact has a supported
	 * structure version.
	 * 
	 * @param artifact The artifact to check.
	 * @return <code>true</code> if the given artifact has a supported
	 * structure version.
	 * @throws CxVersionFormatException If the artifact's structure version cannot
	 * be parsed into a valid <code>CxVersion</code>.
	 */
	private boolean hasSupportedStructureVersion(Artifact artifact) throws CxVersionFormatException
	{
		// Types other than NativeMap and CollaborationTemplate are always reported as supported.
		// For those two, the result is true when SUPPORTED_STRUCTURE_VERSION.compareTo the
		// artifact's parsed version is zero or negative, and an unparsable version string throws
		// CxVersionFormatException.
		boolean supportedVersion = true;
		
		final String componentType = artifact.getType();
		
		if("NativeMap".equals(componentType) || "CollaborationTemplate".equals(componentType))
		{
			final String structureVersion = artifact.getStructureVersion();
			
			supportedVersion = SUPPORTED_STRUCTURE_VERSION.compareTo(new CxVersion(structureVersion)) <= 0;
		}
		
		return supportedVersion;
	}


	private void export(String componentName, String componentType, ZipOutputStream zipfile) throws Exception
	{
		
		// Each case runs its permission check before writing. The three config types (13, 24, 25)
		// check through securityCheckForExportingConfigs, which asks for a different right than
		// the others. Unknown codes are only traced, so they write nothing and report nothing.
		switch (mTypeDispenser.type2int(componentType))
		{
			case 0 : // business object
				securityCheckForExport();
				exportBusinessObject(zipfile, componentName);
				
				break;
			case 1 : // connector
				securityCheckForExport();
				exportConnector(zipfile, componentName);
				
				break;
			case 2 : // map
				securityCheckForExport();
				exportMap(zipfile, componentName);
				
				break;
			case 5 : // relationship
				securityCheckForExport();		
				exportRelationship(zipfile, componentName);
				
				break;
			case 6 : // collaboration
				securityCheckForExport();
				exportCollabObject(zipfile, componentName);
				
				break;
			case 7 : // DB connection
				securityCheckForExport();
				exportDBConnection(zipfile, componentName);
				
				break;
			case 8 : // collaboration template
				securityCheckForExport();
				exportCollabTemplate(zipfile,componentName);
				
				break;
			case 9 : // benchmark
				securityCheckForExport();
				exportBenchmark(zipfile,componentName);
				
				break;
			case 10 : // schedule
				securityCheckForExport();
				// Writes the single Schedule.xml covering all schedules, whatever componentName
				// is.
				exportAllSchedules(zipfile);
				
				break;
			case 11 : // system relationship default
				securityCheckForExport();
				// Likewise writes the one SystemRelationshipDefault.xml, whatever componentName
				// is.
				exportSystemRelnDefault(zipfile);
				
				break;	
            case 13 : // server config
            	securityCheckForExportingConfigs();
                exportServerConfig(zipfile);
                
                break;
			case 24 : // security config
            	securityCheckForExportingConfigs();
                exportSecurityConfig(zipfile);
                
                break;
			case 25 : // role membership config
            	securityCheckForExportingConfigs();
                exportRoleMembershipConfig(zipfile);
                
                break;
			default :
				trace(3, "... ignored");
				break;
		}
	}

	/**
	 * Writes every repository type except the server, security and role membership configs. It
	 * finishes with exportAllObjectsProperties, which writes ObjectProperties.xml; that is why
	 * process() skips the selective properties write after this runs.
	 */
	private void exportall(ZipOutputStream zipfile) throws Exception
	{
		exportAllBusinessObjects(zipfile);
		exportAllMaps(zipfile);
		exportAllConnectors(zipfile);
		exportAllCollabTemplates(zipfile);
		exportAllCollabObjects(zipfile);
		exportAllRelationships(zipfile);
		exportAllSchedules(zipfile);
		exportAllDBConnections(zipfile);
		exportAllBenchmarks(zipfile);
		exportSystemRelnDefault(zipfile);	
		exportAllObjectsProperties(zipfile);
	}

	/**
	 * At trace level 5 the trace directory becomes "<user.home>/repository/trace/export", which
	 * traceEntry uses for mirror copies. The BO schema is read once here, so the exporter cannot
	 * be built if the schema cannot be loaded.
	 */
	public ComponentExporter(Set v, boolean prerequisiteComps, ExecutionReport report, CwSessionContext sessionContext, boolean alsoGetClassFiles) throws Exception
	{
		super(TRACE_SUBSYSTEM);
			
		if(isTraceEnabled(5))
		{
			StringBuffer traceDirectory = new StringBuffer();
			
			traceDirectory.append(System.getProperty("user.home"));
			traceDirectory.append(java.io.File.separator);
			traceDirectory.append("repository");
			traceDirectory.append(java.io.File.separator);
			traceDirectory.append("trace");
			traceDirectory.append(java.io.File.separator);
			traceDirectory.append("export");
			
			configureTraceDirectory(traceDirectory.toString());
		}
		
		componentKeys = v;
		this.getPrerequisiteComponents = prerequisiteComps;
		this.report = report;
		mySessionContext = sessionContext;
		this.alsoGetClassFiles = alsoGetClassFiles;
		
		// The schema and its XML writer are kept for the exporter's lifetime and used by
		// exportBusinessObject.
		bsr = getBusObjSchema();
		bsx = new BusObjSpecXMLWriter(bsr);

	}
	/**
	 * Gets the BusObjSchema for this instance so that the BO definitions can
	 * be found.
	 *
	 * @return - business object schema
	 * @throws Exception if an error occurs
	 */
	private BusObjSchema getBusObjSchema() throws Exception
	{
		ReposBusObjSpecification subscription = new ReposBusObjSpecification();
		return subscription.getBusObjSchema();
	}

	//
	// Collaboration Template
	//
	private void exportCollabTemplate(ZipOutputStream zipfile, String componentName)
	throws Exception
	{
		securityCheckForExport();
		
		ReposCollaborationTemplate cwct = new ReposCollaborationTemplate();
		cwct = cwct.retrieve(componentName);

		// A non-exportable template throws RepositoryException 2504 before any of its entries is
		// written.
		if (!cwct.isExportable())
		  throw new RepositoryException (CxContext.msgs.generateMsg(
		    2504, 6));
		String xmltemplate = cwct.toXML();

		// Entries follow the "<Type>/<name>.<ext>" layout; the source, class and message files are
		// then added under the same CollaborationTemplate folder.
		String fname = "CollaborationTemplate" + "/" + componentName + ".cwt";
		writezipentry(zipfile, fname, xmltemplate.getBytes("UTF8"));

		exportTemplateFiles(zipfile, componentName, cwct.getPackageName());
	}


	private void exportTemplateFiles(ZipOutputStream zipfile,
									 String entityName, String packageName)
	throws Exception
	{
		securityCheckForExport();
		
		byte[] classbits;
		String classfilename;
		String classfiledir;
        //Retrieve the home directory
        String homeDir = System.getProperty("user.home");

        // Source is read from
        // "<user.home>/collaborations/classes/UserCollaborations/<package>/<name>.java"; for
        // example, package "pkg" and name "T" give ".../UserCollaborations/pkg/T.java". A missing
        // source file propagates and fails the component.
        classfiledir = homeDir + File.separator + "collaborations" + 
          File.separator + "classes" + File.separator + "UserCollaborations";
		classfilename = classfiledir + File.separator + packageName + 
		  File.separator + entityName + ".java";
		classbits = readfile( classfilename );
		String jarfilename = "CollaborationTemplate" + "/" + entityName + ".java";
		writezipentry( zipfile, jarfilename, classbits );

		if (alsoGetClassFiles)
		{
			// The class file is looked up directly in classfiledir, without the package folder
			// used for the source.
			classfilename = classfiledir + File.separator + entityName + ".class";
			try
			{
				classbits = readfile( classfilename );
				jarfilename = "CollaborationTemplate" + "/" + entityName + ".class";
				writezipentry( zipfile, jarfilename, classbits );
			}
			catch (FileNotFoundException ex)
			{
				// A missing class file only adds a result with code 2510, which
				// assertNoExportErrors accepts, so the jar is still produced without the class.
				String errorMsg = CxContext.msgs.generateMsg(
					2510,
					6,
					"Collaboration Template Implementation Class File",
					entityName + ".class").getMsg();
				
				Artifact artifact =
					new Artifact(
						entityName + ".class",
						"Collaboration Template Implementation Class File");
				
				artifact.setErrorMessage(errorMsg);
				artifact.setErrorCode(2510);

				report.addResultMessage(artifact);
			}
		}

		// Message files for the template come from the collaboration template message directory
		// below user.home.
		exportMessageFiles(entityName, "CollaborationTemplate", zipfile, new File(
			homeDir, CxConstant.COLLAB_T_MSGS_DIRECTORY));
		
	}
	
	private void exportMessageFiles(String entityName,
									String exportType,
									ZipOutputStream zipfile,
									File dir)
	{
		// File.list returns null when the directory does not exist or cannot be read, and that is
		// turned into IllegalStateException. Failures on individual files are only logged, so one
		// bad file does not stop the others.
		String[] files = dir.list(new MessageFileFilter(entityName));
	
		if(files == null)
		{
			throw new IllegalStateException("Missing message directory: " + dir.getPath());
		}
		
		for(int i=0; i < files.length; i++)
		{			
			final String fileName = files[i];

			final File file = new File(dir, fileName);
			
			try
			{
				final byte[] contents = readfile(file.getAbsolutePath());
				
				final String entry = exportType + "/" + fileName;
	
				writezipentry(zipfile, entry, contents);
			}
			catch(Exception e)
			{
				CxContext.log.logMsg(e.toString());
			}
		}			
	}
	
	/**
	 * All templates are loaded first and every one is checked. If any is not exportable,
	 * RepositoryException 2505 lists their names and nothing from this method is written.
	 */
	private void exportAllCollabTemplates(ZipOutputStream zipfile) throws Exception
	{
		securityCheckForExport();
		
		ReposCollaborationTemplate cwcto = new ReposCollaborationTemplate();
		Enumeration e = cwcto.retrieve();

		ArrayList templatelist = new ArrayList();
		while (e.hasMoreElements())
		{
			cwcto = (ReposCollaborationTemplate) e.nextElement();
			templatelist.add(cwcto);
		}

		// Ensure that all templates are exportable:
		String nonExportableTemplates = new String("");
		for (int i = 0; i < templatelist.size(); i++)
		{
			cwcto = (ReposCollaborationTemplate) templatelist.get(i);

			if(cwcto != null)
			{
				if (!cwcto.isExportable())
				{
					// A ", " separator is added before each non-exportable name found at list
					// index 1 or higher.
					if (i >= 1)
					  nonExportableTemplates = nonExportableTemplates + new String(", ");
					nonExportableTemplates += cwcto.getEntityName();
				}
			}

		}

		if (nonExportableTemplates.trim().length() >= 1)
		  throw new RepositoryException(
		    CxContext.msgs.generateMsg(2505,
		    6, nonExportableTemplates));
		// Now propagate data to zipfile:
		for (int i = 0; i < templatelist.size(); i++)
		{

			cwcto = (ReposCollaborationTemplate) templatelist.get(i);

			String entityname = cwcto.getEntityName();

			// The bulk path takes its XML from getXMLTemplate(false), whereas the single-template
			// path uses toXML.
			String xmltemplate = cwcto.getXMLTemplate(false);

			String fname = "CollaborationTemplate" + "/" + entityname + ".cwt";

			writezipentry(zipfile, fname, xmltemplate.getBytes("UTF8"));

			exportTemplateFiles(zipfile,entityname, cwcto.getPackageName());
		}
	}

	//
	// Collaboration
	//
	private void exportCollabObject(ZipOutputStream zipfile, String componentName) throws Exception
	{
		securityCheckForExport();
		
		ReposCollaboration cwc = new ReposCollaboration();
		cwc = cwc.retrieve(componentName);

		// Written as Collaboration/<name>.xml in UTF-8, like the other XML entries.
		String xmlcollab = cwc.toXml();
		String fname = "Collaboration" + "/" + componentName + ".xml";
			writezipentry(zipfile, fname, xmlcollab.getBytes("UTF8"));

	}

	private void exportAllCollabObjects(ZipOutputStream zipfile) throws Exception
	{
		securityCheckForExport();
		
		ReposCollaboration cwc = new ReposCollaboration();

		Enumeration e = cwc.retrieve();

		while (e.hasMoreElements())
		{
			ReposCollaboration temp = (ReposCollaboration) e.nextElement();
			String entityname = temp.getEntityName();
			String xmlcollab = temp.toXml();

			String fname = "Collaboration" + "/" + entityname + ".xml";
			writezipentry(zipfile, fname, xmlcollab.getBytes("UTF8"));
		}
	}

	//
	// Schedule
	//
	private void exportAllSchedules(ZipOutputStream zipfile) throws Exception
	{	
		securityCheckForExport();
		
		ReposScheduleEntry schedule = null;
		schedule = new ReposScheduleEntry();
		
		// When no schedules exist, no Schedule.xml entry is written at all.
		if(schedule.doSchedulesExist())
		{
			String xml = schedule.toXml();
			writezipentry(zipfile, "Schedule.xml", xml.getBytes("UTF8"));
		}
	}

	//
	// Connector
	//
	private void exportConnector(ZipOutputStream zipfile, String componentName) throws Exception
	{
		securityCheckForExport();
		
		ReposConnector cwn = new ReposConnector();
		cwn = cwn.retrieve(componentName);

		// Connector XML goes to Connector/<name>.xml.
		String xmlconnector = cwn.toXML();
		String fname = "Connector" + "/" + componentName + ".xml";
		writezipentry(zipfile, fname, xmlconnector.getBytes("UTF8"));

	}// exportConnector

	private void exportAllConnectors(ZipOutputStream zipfile) throws Exception
	{

		securityCheckForExport();
		
		ReposConnector cwn = new ReposConnector();

		Enumeration e = cwn.retrieve();

		while (e.hasMoreElements())
		{
			ReposConnector temp = (ReposConnector) e.nextElement();
			String entityname = temp.getEntityName();
			String xmlconnector = temp.toXML();

			String fname = "Connector" + "/" + entityname + ".xml";
			writezipentry(zipfile, fname, xmlconnector.getBytes("UTF8"));
		}
	}

	//
	// Business Object
	//

	private void exportBusinessObject(
		ZipOutputStream zipfile,
		String componentName)
	throws Exception
	{
		
		// No permission check here; export() performs it before calling. The schema is rendered
		// into memory and stored as BusinessObject/<name>.xsd.
		StringWriter stringWriter = new StringWriter();
		bsx.write(componentName, stringWriter, true,true);
		stringWriter.close();
		String schemaString = stringWriter.toString();

		String fname = "BusinessObject" + "/" + componentName + ".xsd";
		writezipentry(zipfile, fname, schemaString.getBytes("UTF8"));

	}// exportBusinessObject


	private void exportAllBusinessObjects(ZipOutputStream zipfile) throws Exception
	{
		securityCheckForExport();
		
		// get all BOs.
		ReposBusObjSpecification cw = new ReposBusObjSpecification();
		// The table maps entity name to schema XML, and each pair becomes one .xsd entry.
		Hashtable hashTable = cw.getAllBusinessObjectSchemas(false);

		Enumeration enumk = hashTable.keys();

		while (enumk.hasMoreElements())
		{
			String entityname = (String) enumk.nextElement();
			String xmlcontent = (String) hashTable.get(entityname);
			String fname = "BusinessObject" + "/" + entityname + ".xsd";
			writezipentry(zipfile, fname, xmlcontent.getBytes("UTF8"));
		}
	}

	//
	//ObjectProperties
	//
	private void exportAllObjectsProperties(ZipOutputStream zipfile) throws Exception
	{
		securityCheckForExport();
		
		// get all BO properties.
		ReposBusObjSpecification cwspec = new ReposBusObjSpecification();
		// Fills the shared objProperties with every BO and relationship property before
		// serialising it, so anything already collected stays in it.
		cwspec.getAllBOsProperties(objProperties);
	
		// get all Relns properties.
		ReposRelnDefinition cwr = new ReposRelnDefinition();
		cwr.getAllRelnsProperties(objProperties);
	
		// write out ObjectProperties
		final XmlSerializer serializer = new XmlSerializer();
		StringWriter out = new StringWriter(2048);
		serializer.serialize(objProperties, out);
		
		String name = "ObjectProperties.xml";
		writezipentry(zipfile, name, out.toString().getBytes("UTF8"));

	}
	
	/**
	 * Serialises whatever objProperties holds under the same entry name that
	 * exportAllObjectsProperties uses; ZipOutputStream rejects a duplicate entry name, so only one
	 * of the two may run per jar.
	 */
	private void exportSelObjProperties(ZipOutputStream zipfile) throws Exception
	{
		securityCheckForExport();
		
		// write out ObjectProperties
		final XmlSerializer serializer = new XmlSerializer();
		StringWriter out = new StringWriter(2048);
		serializer.serialize(objProperties, out);
		
		String name = "ObjectProperties.xml";
		writezipentry(zipfile, name, out.toString().getBytes("UTF8"));
	}
	
	//
	// Maps
	//
	private void exportMap(ZipOutputStream zipfile, String componentName) throws Exception
	{
		securityCheckForExport();
		
		ReposNativeMapDefinition cwm = new ReposNativeMapDefinition();
		cwm = cwm.retrieve(componentName);

		String xmlmap = cwm.toXml();
		String fname = "NativeMap" + "/" + componentName + ".xml";
		writezipentry(zipfile, fname, xmlmap.getBytes("UTF8"));
		// The map definition XML comes first, then its source, class and message files.
		exportMapfiles(zipfile, componentName);

	}// exportMap

	private void exportAllMaps(ZipOutputStream zipfile) throws Exception
	{
		securityCheckForExport();
		
		ReposNativeMapDefinition map = new ReposNativeMapDefinition();

		Enumeration e = map.retrieveAll();

		while (e.hasMoreElements())
		{
			ReposNativeMapDefinition temp = (ReposNativeMapDefinition) e.nextElement();
			String entityname = temp.getEntityName();
			String xmlmap = temp.toXml();
			String fname = "NativeMap" + "/" + entityname + ".xml";
			writezipentry(zipfile, fname, xmlmap.getBytes("UTF8"));
			exportMapfiles(zipfile, entityname);
		}

	}
	private void exportMapfiles(ZipOutputStream zipfile, String componentName) throws Exception
	{
		securityCheckForExport();
		
		byte[] classbits;
		String classfilename;
		String classfiledir;
        //Retrieve the home directory
        String homeDir = System.getProperty("user.home");

		// Map source path is "<user.home>/DLMs/classes/NativeMaps/<name>.java". As with templates,
		// missing source fails the component, while a missing class file only adds a tolerated
		// 2510 result.
		classfiledir = homeDir + File.separator + "DLMs" + 
		  File.separator + "classes" + File.separator + "NativeMaps";
		classfilename = classfiledir + File.separator + componentName + ".java";
		classbits = readfile( classfilename );
		String jarfilename = "NativeMap" + "/" + componentName + ".java";
		writezipentry( zipfile, jarfilename, classbits );

		if (alsoGetClassFiles)
		{
			classfilename = classfiledir + File.separator + componentName + ".class";
			try
			{
				classbits = readfile( classfilename );
				jarfilename = "NativeMap" + "/" + componentName + ".class";
				writezipentry( zipfile, jarfilename, classbits );
			}
			catch (FileNotFoundException ex)
			{
				
				String errorMsg = CxContext.msgs.generateMsg(
					2510,
					6,
					"Map Implementation Class File",
					componentName + ".class").getMsg();
				
				Artifact artifact =
					new Artifact(
						componentName + ".class",
						"Map Implementation Class File");
				
				artifact.setErrorMessage(errorMsg);
				artifact.setErrorCode(2510);
				
				report.addResultMessage(artifact);
			}
		}

		exportMessageFiles(componentName, "NativeMap", zipfile, new File(
			homeDir, CxConstant.DLM_MSGS_DIRECTORY));
		
	}

	//
	// Relationship
	//
	private void exportRelationship(ZipOutputStream zipfile, String componentName) throws Exception
	{
		securityCheckForExport();
		
		ReposRelnDefinition cwrd = new ReposRelnDefinition();
		cwrd = cwrd.retrieve(componentName);

		String xml = cwrd.toXml();

		String fname = "Relationship" + "/" + componentName + ".xml";
		// Relationship XML goes to Relationship/<name>.xml.
		writezipentry(zipfile, fname, xml.getBytes("UTF8"));
	}

	//
	// System Relationship Default
	//
	private void exportSystemRelnDefault(ZipOutputStream zipfile) throws Exception
	{		
		securityCheckForExport();
		
		RelnDefinitionGlobalDefaults systemRelnDefaults = new RelnDefinitionGlobalDefaults(false);

		// The entry is written only when global defaults exist.
		if (systemRelnDefaults.isGlobalDefaultExists())
		{
			String xml = systemRelnDefaults.toXml();
			writezipentry(zipfile, "SystemRelationshipDefault.xml", xml.getBytes("UTF8"));
		}
	}

	//
	// Relnship
	//
	private void exportAllRelationships(ZipOutputStream zipfile) throws Exception
	{
		securityCheckForExport();
		
		ReposRelnDefinition cwr = new ReposRelnDefinition();

		Enumeration e = cwr.retrieve();
		while (e.hasMoreElements())
		{
			cwr = (ReposRelnDefinition) e.nextElement();
			String entityname = cwr.getEntityName();

			// The entity named "System Global Defaults" is left out of the per-relationship
			// entries.
			if(!entityname.equals("System Global Defaults"))
			{
				String xml = cwr.toXml();
				String fname = "Relationship" + "/" + entityname + ".xml";
				writezipentry(zipfile, fname, xml.getBytes("UTF8"));
			}
		}

	}

	//
	// DB Connection
	//
	private void exportDBConnection(ZipOutputStream zipfile, String componentName) throws Exception
	{
		securityCheckForExport();
		
		// The DB connection XML comes from the pool manager singleton, keyed by connection name.
		String xmlDBConnection = ReposDBConnectionPoolManager.getInstance().queryDBConnection(componentName);
		String outfname =
			"DBConnection" + "/" + componentName + ".xml";
		writezipentry(zipfile, outfname, xmlDBConnection.getBytes("UTF8"));
	}

	private void exportAllDBConnections(ZipOutputStream zipfile) throws Exception
	{
		securityCheckForExport();
		
		String xmlDBConnection;
		
		ReposDBConnectionPoolManager rdbcpm = ReposDBConnectionPoolManager.getInstance();
		
		// Every known connection name is queried in turn and written as DBConnection/<name>.xml.
		Collection dbConnectionNames = rdbcpm.findAllDBConnectionNames();
		
		String connectionName = null;
		for (Iterator iter = dbConnectionNames.iterator(); iter.hasNext();) 
		{
			// Get DB Connection Name
			connectionName = (String) iter.next();
			
			// Retrieve DB Connection from Database
			xmlDBConnection = rdbcpm.queryDBConnection(connectionName);
	
			// Write DB Connection to Jar
			String outfname =
				"DBConnection" + "/" + connectionName + ".xml";
			writezipentry(zipfile, outfname, xmlDBConnection.getBytes("UTF8"));
		}
	}

	/**
	 * Every jar entry passes through here. The trace copy is made first; putNextEntry throws
	 * ZipException when the same name is written twice in one stream.
	 */
	private void writezipentry( ZipOutputStream zipfile, String fname, byte[] byteArr )
		throws Exception
	{

		traceEntry( fname, byteArr );
		ZipEntry ze = new ZipEntry( fname );
		zipfile.putNextEntry( ze );
		zipfile.write( byteArr, 0, byteArr.length );
		zipfile.closeEntry();
	}
	
	/**
	 * fnameContainer is of the form, for example:
	 * Schedule/CwSystemSchedule.xml where Schedule is the directory in the output directory.
	 */
	private void traceEntry(String fnameContainer, byte[] contents)
	{
		// Mirrors a jar entry as a plain file, only at trace level 3 or above and only when a
		// trace directory is configured.
		if(!isTraceEnabled(3))
		{
			return;
		}
		
		File traceDirectory = getTraceDirectory();
		
		if(traceDirectory == null)
		{
			return;
		}
		
		// Only the first '/' splits off a subfolder: "Connector/Foo.xml" becomes file Foo.xml in
		// folder Connector. A name starting with '/' (sep 0) is not split.
		int sep = fnameContainer.indexOf('/');
		
		String fname = fnameContainer;
		
		if(sep > 0)
		{
			final String container = fnameContainer.substring(0, sep);
			traceDirectory = new File(traceDirectory, container);
			fname = fnameContainer.substring(sep + 1);
		}
		
		// If the folder cannot be created, including on SecurityException, only the mirror is
		// skipped; the jar entry is still written.
		if(!traceDirectory.exists())
		{
			boolean created = false;
			
			try
			{
				created = traceDirectory.mkdirs();
			}
			catch(SecurityException e)
			{				
				/*NOOP*/
			}
			
			if(!created)
			{
				trace("unable to create trace directory '" + 
				  traceDirectory.getAbsolutePath() + 
				  "'");
				  
				return;
			}
		}
		
		final File file = new File(traceDirectory, fname);
		
		// An existing trace file with the same name is replaced.
		if(file.exists())
		{
			file.delete();
		}
		
		try
		{
			FileOutputStream out = new FileOutputStream(file);
			
			out.write(contents);
			out.flush();
			out.close();
		}
		catch(IOException e)
		{
			// Write failures are only traced and never reach the export.
			trace("unable to write trace file '" + file.getAbsolutePath() + "'");
		}		
	}

	/**
	 * Reads the whole file into a byte array.
	 */
	private byte[] readfile(String fnamewithpath) throws IOException
	{

		// Reads 1024-byte chunks until read returns -1, always closing the stream.
		// FileNotFoundException from the FileInputStream constructor propagates, which is the case
		// callers catch for missing class files.
		byte[] buff = new byte[1024];

		int totalread = 0;
		int read = 0;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		FileInputStream fis = new FileInputStream(fnamewithpath);
		try
		{
			while (0 <= (read = fis.read(buff, 0, buff.length)))
			{

				baos.write(buff, 0, read);
				totalread += read;
			}
		}
		finally
		{
			fis.close();
		}

		return baos.toByteArray();
	}

	/** components to export */
	private final Set componentKeys;
	private final boolean getPrerequisiteComponents;
	/**
	 * Shared result sink: the append methods add errors to it, the class-file lookups add 2510
	 * results, and assertNoExportErrors scans it.
	 */
	private final ExecutionReport report;
	/**
	 * Passed unchanged to checkAccess and may be null.
	 */
	private CwSessionContext mySessionContext = null;
	private final BusObjSchema bsr;
	private final BusObjSpecXMLWriter bsx;
	private final boolean alsoGetClassFiles;

	/**
	 * Code 2837 is not the tolerated 2510, so any error recorded here makes the next
	 * assertNoExportErrors fail the whole export.
	 */
	private void appendErrorToResponse(ComponentInfo key, String msg){
		Artifact artifact = new Artifact(key, false);
		artifact.setErrorCode(2837);
		
		report.addMessage(artifact, 2837, 6, 
				msg);
	}
	
	/**
	 * Same as appendErrorToResponse, for entries from the ordered list, which carry only a name
	 * and type.
	 */
	private void appendErrorToResponseComp(ComponentObject component, String msg){
		Artifact artifact = new Artifact(component.name, component.type);
		artifact.setErrorCode(2837);
		
		report.addMessage(artifact, 2837, 6, 
				msg);
	}

	/**
	 * Writes ServerConfig/ServerConfig.xml only when CxContext.config is set; exceptions while
	 * serialising it are traced at level 5.
	 */
	private void exportServerConfig(ZipOutputStream zipfile) throws Exception {
		String xmlServerConfig = null;
		CxConfig cthecxconfig = null;
		securityCheckForExportingConfigs();
		try {
			cthecxconfig = CxContext.config;
			if (cthecxconfig != null) {
				xmlServerConfig = cthecxconfig.toXml();
			}
		} catch (Exception exc) {
			trace(5, exc.toString());
		}

		String outfname = "ServerConfig" + "/" + "ServerConfig.xml";
		if (cthecxconfig != null) {
				writezipentry(zipfile, outfname, xmlServerConfig.getBytes("UTF8"));
		}
	}

    /**
     * Reads the security configuration and writes it to the zipfile.
	 * 
     * @param zipfile The Jar file to which security data is written.
     * @throws Exception 
     */
    private void exportSecurityConfig(ZipOutputStream zipfile) throws Exception
    {
        securityCheckForExportingConfigs();
        
        // The security configuration XML comes from the admin service and is stored as
        // SecurityConfig/Security.xml.
        String xmlSecurity = CxContext.getAdminService().generateSecurityXML();
       
		String fname = "SecurityConfig/Security.xml";
		writezipentry(zipfile, fname, xmlSecurity.getBytes("UTF8"));
    }

    /**
     * Reads the role-membership configuration and writes it to the zipfile.
     * @param zipfile The Jar file to which roleMembership data is written.
	 * @throws Exception
     */
    private void exportRoleMembershipConfig(ZipOutputStream zipfile) throws Exception
    {
        securityCheckForExportingConfigs();
        
        // The role membership XML comes from the admin service and is stored as
        // RoleMembershipConfig/RoleMembership.xml.
        String xmlRoleMembership = CxContext.getAdminService().generateRoleMembershipXML();
       
		String fname = "RoleMembershipConfig/RoleMembership.xml";
		writezipentry(zipfile, fname, xmlRoleMembership.getBytes("UTF8"));
    }

	private void exportAllBenchmarks(ZipOutputStream zipfile) throws Exception
	{
		securityCheckForExport();
		
		ReposBenchMark cwb = new ReposBenchMark();

		Enumeration benchmarks = cwb.retrieveAll();
		while (benchmarks.hasMoreElements())
		{
			cwb = (ReposBenchMark) benchmarks.nextElement();
			String entityname = cwb.getEntityName();
			String xmlbenchmark;
			try{
				// A serialisation failure is printed and traced, then rethrown, so one bad
				// benchmark aborts the whole bulk export.
				xmlbenchmark = cwb.toXml();
			}catch(Exception exc){
				exc.printStackTrace();
				trace(5, exc.toString());
				throw exc;
			}
			String fname = "Benchmark" + "/" + entityname + ".xml";
			writezipentry(zipfile, fname, xmlbenchmark.getBytes("UTF8"));
		}

	}
	
	private void exportBenchmark(ZipOutputStream zipfile, String componentName) throws Exception
	{
		securityCheckForExport();
		
		ReposBenchMark cwb = new ReposBenchMark();
		cwb = cwb.retrieve(componentName);
		String xmlbenchmark;
		
		try{
			// Same printing, tracing and rethrowing as the bulk path, but for one benchmark.
			xmlbenchmark= cwb.toXml();
		}catch(Exception exc){
			exc.printStackTrace();
			trace(5, exc.toString());
			throw exc;
		}

		String fname = "Benchmark" + "/" + componentName + ".xml";
		writezipentry(zipfile, fname, xmlbenchmark.getBytes("UTF8"));

	}
	
	/**
	 * Uses lookupAvailable, unlike the deep variant's lookup. An unknown component throws
	 * DeployHaltException 2813 carrying message 2808, which process() records against that key.
	 */
	private void generateDependencyArtifact(String componentName,
			String componentType, ComponentSet cpset, Artifacts artifacts, HashMap artifactMap) throws Exception
	{				
		// Look up the component among the available components
		ComponentInSetInfo solutionEntry = cpset.lookupAvailable(componentName, componentType);
		
		if(solutionEntry != null)
		{
			Artifact a = artifacts.getArtifact(solutionEntry);
			
			artifactMap.put(componentName + componentType, a);
		}
		else
		{
			CxExceptionObject msg = CxContext.msgs.generateMsg(
				2808, 
				6, 
				componentName);
							
			throw new DeployHaltException(msg, 2813, null);
		}	
	}

	/**
	 * Adds the component's artifact, then only those of its prerequisites that
	 * getAvailableArtifacts returns; the name+type keys merge prerequisites shared by several
	 * requested components.
	 */
	private void generateDeepDependencyArtifacts(String componentName,
			String componentType, ComponentSet cpset, Artifacts artifacts, HashMap artifactMap) throws Exception
	{
		// Look up the component in the repository component set
		ComponentInSetInfo solutionEntry = cpset.lookup(componentName, componentType);
		
		if(solutionEntry != null)
		{
			Artifact a = artifacts.getArtifact(solutionEntry);
			
			artifactMap.put(componentName + componentType, a);

			Set dependencies = solutionEntry.getAllPrerequisites();

			Artifact depend;
			for (Iterator iter = artifacts.getAvailableArtifacts(dependencies).iterator(); iter.hasNext();) 
			{
				depend = (Artifact) iter.next();
								
				// Add dependent component to export
				artifactMap.put(depend.getComponentName() + depend.getComponentType(), depend);
			}
		}
		else
		{
			CxExceptionObject msg = CxContext.msgs.generateMsg(
				2808, 
				6, 
				componentName);
							
			throw new DeployHaltException(msg, 2813, null);
		}	
	}

	private void generateAllDependencyArtifacts(Artifacts artifacts, HashMap artifactMap) throws Exception
	{			
		// A null or empty set leaves the map unchanged.
		Set allArtifacts = artifacts.getAvailableArtifacts();

		// if artifacts are available, add them to the map
		if(allArtifacts != null && allArtifacts.size() > 0)
		{
			for(Iterator iter = allArtifacts.iterator(); iter.hasNext();)
			{
				Artifact a = (Artifact)iter.next();
				
				artifactMap.put(a.getComponentName() + a.getComponentType(), a);		
			}	
		}

	}

	private void writeDependencyArtifacts(HashMap dependencies, ZipOutputStream zout) throws Exception
	{
		// Gathers the XML form of each artifact in the map into one summary and serialises it as
		// META-INF/ReposDependency.xml; the order follows the HashMap's values.
		RepositorySummary summary = new RepositorySummary();
		
		for(Iterator iter = dependencies.values().iterator(); iter.hasNext();)
		{
			Artifact a = (Artifact)iter.next();
			summary.addArtifact(a.toXmlArtifact());
		}
		
		XmlSerializer s = new XmlSerializer();		
		StringWriter sw = new StringWriter();
		
		s.serialize(summary, sw);
		
		writezipentry(zout, "META-INF/ReposDependency.xml", sw.toString().getBytes("UTF8"));
	}

	/********************************************************
	 * here the security checks start
	 */
	public void securityCheckForExport() throws CwSecurityException {
		// Asks the auth service about this session on the engine's server with arguments 1 and 11.
		// A denial surfaces as CwSecurityException, which the per-component catch blocks in
		// process() record as errors.
		String call = "";

		// * security checks here *
		CwAuthService security = CxContext.getAuthService();
		Engine engine = EngineGlobals.getEngine();
		String serverName = engine.getServerName();

		if (mySessionContext != null) {
			call = mySessionContext.getUserName();
		}
		
		security.checkAccess(mySessionContext, 1,
				serverName, 11);
	}

    /**
     * Same check as securityCheckForExport, but with 12 as the last argument; used for the server,
     * security and role membership config exports.
     */
    public void securityCheckForExportingConfigs()
            throws CwSecurityException {
        String call = "";

        // * security checks here *
        CwAuthService security = CxContext.getAuthService();
        Engine engine = EngineGlobals.getEngine();
        String serverName = engine.getServerName();

        if (mySessionContext != null) {
            call = mySessionContext.getUserName();
        }
        
        security.checkAccess(mySessionContext, 1,
		            serverName, 12);
    }
}
