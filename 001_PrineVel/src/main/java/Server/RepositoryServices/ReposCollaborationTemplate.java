/*
 * Keeps a collaboration template in step across three forms: its row in the CxReposCollabs table,
 * an XML document stored as a UTF-8 blob, and generated Java source that it compiles with javac.
 * Rows come in through mapFromVector, which reads columns by position in the order of the select
 * statements built in initAccessors, and go out through mapToVector, whose order matches the
 * insert and update statements. New XML content is held in m_templateXML until writeXML stores it,
 * and the flags m_isNewObject, m_xmlWritten, m_preXML and m_xmlCompressed decide whether the blob
 * is inserted or updated and whether the text is zipped. The blob is only written or deleted for
 * templates whose structure version is 2.0.0 or higher. compileJava runs javac on a file under the
 * user home directory and maps each error line back to a marked section of the generated code
 * through handleCompileErrorString, and compile then writes the template back to the repository.
 */
package Server.RepositoryServices;

import PrineVel.Base64;
import PrineVel.CxConstant;
import PrineVel.CxContext;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CompileFailedException;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.CxSqlNull;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.ZipIO;

import Server.metadata.components.Compilable;

import JallaLin.XMLReposEntities.XMLCollabProcessor;

import com.ibm.btools.entity.CWTypeLibrary.mapHeader;
import com.ibm.btools.entity.CollabTemplate.CollabTemplate;
import com.ibm.btools.entity.CollabTemplate.Scenario;
import com.ibm.btools.entity.CollabTemplate.Scenarios;
import com.ibm.btools.entity.CollabTemplate.TemplateDefinition;
import com.ibm.btools.orion.XmlSerializer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Builds on ReposBaseCollaboration, whose inherited fields (properties, scenarios,
 * businessObjects, m_structureVersion, m_inSync) this class fills and writes, and serves
 * Compilable through compile, getCompileMessages and getCompileSucceeded.
 */
public class ReposCollaborationTemplate extends ReposBaseCollaboration implements Compilable
{
	public static final String COPYRIGHT = "(C) Copyright Example Systems 1997, 2004.";

	/**
	 * When true, write inserts a new row and inserts the blob; when false, write goes through
	 * update. It is set by the name constructor, initFromXml, copyObject and populate, and is
	 * cleared only after write(ps) has inserted the row and all child records.
	 */
	private boolean m_isNewObject = false;

	/**
	 * Written into the configuredStatus column by mapToVector on every insert and update, so a
	 * stored template is never recorded with another status by this class.
	 */
	public static final String PASSIVE_COLLAB_STATUS = "PASSIV";

	// Execution server package naming conventions - begin.
	public static final String PACKAGE_NAME = "UserCollaborations";
	/**
	 * Generated classes go into this package, or into this package plus "." plus the template's
	 * packageName when that is not blank; getJavaFileInformation, getJavaDirName and populate all
	 * build names from it.
	 */
	public static final String PACKAGE_PREFIX = PACKAGE_NAME;
	public static final String CT_MESSAGE_PREFIX = "Colaboration template";
	/**
	 * Property group and attribute names looked up through getSafeAttributeValue and
	 * getSafeProperty; ClassName, IsCompensationMissing and LongLivedBusinessProcess are the three
	 * attributes that setGeneratedCodeInfo rewrites.
	 */
	public static final String PROP_PROPERTY_VALUES = "PropertyValues";
	public static final String PROP_SYSTEM_PROPERTIES = "SystemProperties";
	public static final String ATTR_CLASS_NAME = "ClassName";
	public static final String ATTR_COMPENSATION_MISSING = "IsCompensationMissing";
	public static final String ATTR_LLBP = "LongLivedBusinessProcess";

	/**
	 * Prefix of the comment lines that bracket sections of the generated Java;
	 * handleCompileErrorString looks for it followed by " begin" or " end" and reads the section
	 * kind from the begin line.
	 */
	private static final String GENCODEMARKER = "//**+**+** gencode marker:";

	// SQL accessors
	private String updateSyncQuery;

	// Template format data.
	private String m_templateXML;
	/**
	 * True once the current XML is known to be in the blob store, so writeXML returns without
	 * writing; setXMLTemplate clears it and retrieveXML and writeXML set it.
	 */
	private boolean m_xmlWritten = false;
	/**
	 * True after construction by name or import from XML; retrieveXML and writeXML set it to false
	 * once the content is read from or written to the blob.
	 */
	private boolean m_newXMLBlob = true;
	/**
	 * Set by setXMLTemplate when the structure version at that moment is below 2.0.0; for an
	 * existing object writeXML then inserts the blob instead of updating it.
	 */
	private boolean m_preXML = false;

	///////////////////////////////////////////////////
	// compression flag - on or off
	///////////////////////////////////////////////////
	public static final int COMPRESSED_CONTENT = 0x01;
	/**
	 * Client flags stored with the blob; bit COMPRESSED_CONTENT means the text is Base64 of zipped
	 * UTF-8 XML. getXMLTemplate compares the whole value with 0x01 while populate tests only the
	 * bit, so a value of 0x03 counts as compressed in populate but as uncompressed in
	 * getXMLTemplate.
	 */
	private int     m_xmlCompressed;

	private final static String JAVA_FILE_EXTENSION = ".java";
	private final static String CLASS_FILE_EXTENSION = ".class";

	/**
	 * Starts true and is only ever set to false, by compileJava and handleCompileErrorString, so
	 * once a compile fails on this object later compiles keep reporting failure.
	 */
	boolean compileSuceeded = true;

	// Messages collected while compiling.
	Vector errors = new Vector();


	/**
	 * Constructor - Creates an empty ReposCollaborationTemplate object.  This
	 * is equivalent to creating a blank object and then using the set methods
	 * to set the data.
	 */
	public ReposCollaborationTemplate()
	{
		super();
		// Every constructor sets the object type and the SQL accessor strings before anything
		// else, because retrieve, write and delete read those strings.
		this.setReposObjType(2);
		initAccessors();
		initSpecialAccessors();
	}

	/**
	 * Constructor - Creates a ReposCollaborationTemplate object for the named
	 * collaboration template.
	 * @param String - name
	 */
	public ReposCollaborationTemplate(String name)
	{
		super(name);
		this.setReposObjType(2);

		if (this.isTraceEnabled(5))
			this.printTrace("Creating collaboration template " + name);

		// Only this constructor marks the object as new, so writing it inserts; the vector
		// constructor describes an existing row and writing it goes through update.
		m_isNewObject = true;
		this.setNewXMLBlob(true);
		initAccessors();
		initSpecialAccessors();
	}

	/**
	 * Constructor - Creates a ReposCollaborationTemplate object from the
	 * passed vector.
	 * @param CxVector - vector.
	 */
	public ReposCollaborationTemplate(CxVector vector) throws RepositoryException
	{
		super();
		this.setReposObjType(2);
		initAccessors();
		initSpecialAccessors();
		// The row is mapped after the accessors are set, so its values replace the defaults the
		// base constructor left.
		mapFromVector(vector);
	}

	/**
	 * Returns the ComponentName for this ReposCollaborationTemplate
	 * @return String - ComponentName
	 */
	public String getComponentName()
	{
		return this.getEntityName();
	}

	/**
	 * Returns the ComponentType for this ReposCollaborationTemplate
	 * @return String - ComponentType
	 */
	public String getComponentType()
	{
		return "CollaborationTemplate";
	}

	/**
	 * Decodes the text as UTF-8, deserializes it into a CollabTemplate and passes that to
	 * initFromXml. A RepositoryException from that step makes the method return with the object
	 * partly filled; an encoding error is only logged.
	 */
	public void initFromXML(String readXML, boolean attr)
	{
		try
		{
			CollabTemplate ct = new CollabTemplate();
			XmlSerializer xmlS = new XmlSerializer();
			xmlS.deserialize(new ByteArrayInputStream(readXML.getBytes("UTF8")), ct);
			initFromXml(ct);
		}
		catch(RepositoryException e1)
		{
			return;
		}
		catch(UnsupportedEncodingException e2)
		{
			CxContext.log.logMsg(e2.getMessage());
		}
	}

	/**
	 * Constructs a ReposCollaborationTemplate object from the passed
	 * CollabTemplate object.
	 * @param CollabTemplate - ct
	 */
	public void initFromXml(CollabTemplate ct) throws RepositoryException
	{
		this.setReposObjType(2);

		// ct.Name must be present; the name is set first because trace output, the parent column
		// and later blob keys all read it.
		this.setEntityName(ct.Name.getValue());

		if (this.isTraceEnabled(5))
			this.printTrace("Creating collaboration template " + ct.Name.getValue());

		m_isNewObject = true;
		initAccessors();
		initSpecialAccessors();

		try
		{
			if (ct.Version != null)
			{
				String versionString = ct.Version.getValue();
				if (versionString != null && versionString.trim().length() != 0)
				{
					this.entityVersion = new CxVersion(versionString);
				}
			}
		}
		catch (CxVersionFormatException e)
		{
			throw new RepositoryException(e.getExceptionObject());
		}

		// A missing or blank format version is taken as 2.0.0, so an imported template takes the
		// XML blob path in write and delete; an explicit value such as "1.0.0" does not.
		if (ct.FormatVersion != null)
		{
			String fmtVersion = ct.FormatVersion.getValue();
			if (fmtVersion == null || fmtVersion.trim().length() == 0)
			{
				// No format version given: assume 2.0.0
				this.setStructureVersion("2.0.0");
			}
			else
			{
				this.setStructureVersion(fmtVersion);
			}
		}
		else
		{
			// No format version given: assume 2.0.0
			this.setStructureVersion("2.0.0");
		}

		// The template is recorded as its own parent: parent gets its name and parentVersion its
		// version.
		this.setParentVersion(this.entityVersion.toString());  // copy version into ParentVersion column;
		this.parent = this.getEntityName(); // copy name into Parent column;

		// Now populate objects from XML
		populateDataFromHeader(ct.Header);
		// The header is applied first and the definition second, so a Desc in the template
		// definition replaces the description taken from the header.
		populateDataFromTemplate(ct.TemplateDefinition);

		try
		{
			// Keep the serialized XML as the template content
			XmlSerializer xSer = new XmlSerializer();
			// The template object is serialized again rather than keeping the text passed in, so
			// the stored blob holds the serializer's form of the same content.
			StringWriter writer = new StringWriter();
			xSer.serialize(ct, writer);
			String xmlDescr =  writer.toString();
			writer.close();
			// Stored uncompressed; because the structure version was set above, m_preXML comes out
			// false for any format version of 2.0.0 or higher, and an IOException here leaves no
			// XML content set.
			this.setXMLTemplate(xmlDescr, false);
			this.setNewXMLBlob(true);
		}
		catch(IOException e)
		{
		}
	}

	/**
	 * Populate the ReposCollaborationTemplate object attributes from a
	 * mapHeader object.
	 * @param mapHeader - header
	 */
	protected void populateDataFromHeader(mapHeader header)
	{
		// A missing header gives empty strings rather than nulls, which keeps mapToVector from
		// writing SQL nulls for these columns.
		if (header == null)
		{
			this.description = "";
			this.creationTime  = "";
			this.lastModified  = "";
			return;
		}

		this.description =  header.Desc != null ?  header.Desc.getValue() : "";
		this.creationTime  =  header.CreateTime != null ? header.CreateTime.getValue() : "";
		this.lastModified  =  header.ModifyTime != null ? header.ModifyTime.getValue() : "" ;
	}

	/**
	 * Populate the ReposCollaborationTemplate object attributes from an
	 * TemplateDefinition object.
	 * @param TemplateDefinition - def
	 */
	protected void populateDataFromTemplate(TemplateDefinition def)
	{
		if (def == null)
		{
			this.packageName = "";
			return;
		}

		// A missing Package gives "", which getJavaFileInformation and getJavaDirName treat as no
		// subpackage under the fixed prefix.
		this.packageName =  def.Package != null ? def.Package.getValue() : "";
		this.setDescription( def.Desc != null ? def.Desc.getValue() : "");
	}

	/**
	 * Adds a ReposScenario for each scenario of a XML Scenarios object.
	 * @param Scenarios - scenarios
	 */
	protected void populateScenarios(Scenarios scenarios) throws RepositoryException
	{
		// A null Scenarios element adds nothing; otherwise each element of its Scenario collection
		// must be a Scenario object.
		if (scenarios == null) return;

		Enumeration scens = scenarios.Scenario.elements();
		while (scens.hasMoreElements())
		{
			Scenario sc = (Scenario) scens.nextElement();
			this.populateOneScenario(sc);
		}
	}

	/**
	 * Populate the ReposScenario object attributes from an Scenario object.
	 * @param Scenario - sc
	 */
	protected void populateOneScenario(Scenario sc) throws RepositoryException
	{
		// Each scenario must carry Name, Desc and Version elements; a missing one fails with a
		// null dereference before addScenario is reached.
		ReposScenario reScen = createEmptyScenario(sc.Name.getValue());

		reScen.setEntityName( sc.Name.getValue() );
		reScen.setDescription( sc.Desc.getValue() );
		reScen.setVersion( sc.Version.getValue() );

		this.addScenario(reScen);
	}

	/**
	 * Generate the XML format of the collaboration template.
	 * @return String - xml
	 */
	public String toXML()
	{
		// Returns the uncompressed XML, loading it from the blob when nothing is cached; if that
		// fails it returns a one-element stub carrying only the template name.
		String xml = "";
		try
		{
			xml = this.getXMLTemplate(false);
		}
		catch (RepositoryException re)
		{
			xml = "<CollabTemplate Name=" + this.getEntityName() + " />";
		}
		return xml;
	}

	/**
	 * Initializes the SQL via the abstract ReposObject.initAccessors call.
	 */
	public final void initAccessors()
	{
		// RETRIEVE and PREDICATE_RETRIEVE are service names passed to PersistentSession.doService,
		// while the *_ACCESSOR strings hold the statements themselves; both selects return the 17
		// columns mapFromVector reads, in the same order.
		this.myTableName = "CxReposCollabs";
		this.RETRIEVE = "CollTemplate Retrieve";
		this.PREDICATE_RETRIEVE = "CollTemplate PredRetrieve";

		this.RETRIEVE_ACCESSOR = "select name, version, description, " +
									"installDate, creationTime, lastModified, " +
									"startExecutionTime, endExecutionTime, recurrenceFactor, " +
									"maxTranLevel, packageName, parent, parentVersion, " +
									"traceLevel, messageRecipient, " +
									"structureVersion, inSync " +
									"from CxReposCollabs where isTemplate = ?";

		this.RETRIEVE_ACCESSOR_WITH_PREDICATE = "select name, version, description, " +
									"installDate, creationTime, lastModified, " +
									"startExecutionTime, endExecutionTime, recurrenceFactor, " +
									"maxTranLevel, packageName, parent, parentVersion, " +
									"traceLevel, messageRecipient, " +
									"structureVersion, inSync " +
									"from CxReposCollabs where isTemplate = ? and name = ?";

		// Takes 20 parameters: 18 set columns followed by isTemplate and name. update reorders
		// mapToVector(true)'s output so its first two values, name and "true", land in these last
		// two slots.
		this.updateQuery = "update CxReposCollabs set version = ?, description = ?, " +
							"configuredStatus = ?, installDate = ?, creationTime = ?, " +
							"lastModified = ?, startExecutionTime = ?, endExecutionTime = ?, " +
							"recurrenceFactor = ?, " +
							"maxTranLevel = ?, packageName = ?, parent = ?, " +
							"parentVersion = ?, fromTemplate = ?, traceLevel = ?, " +
							"messageRecipient = ?,  " +
							"structureVersion = ?, inSync = ? where isTemplate = ? and name = ?";

		// The 21 placeholders receive the 21 values mapToVector(false) builds, in the order it
		// adds them.
		this.writeQuery = "insert into CxReposCollabs values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		this.deleteQuery = "delete from CxReposCollabs where name = ? and isTemplate = ?";
		this.updateSyncQuery = "update CxReposCollabs set inSync = ? where isTemplate = ? and name = ?";
	}

	/**
	 * Collaboration templates register no special accessors.
	 */
	public void registerSpecialAccessors(PersistentSession conn) throws RepositoryException
	{
	}

	/**
	* This method retrieves the blob text for the xml template field
	* through a ReposBlob object.
	* @throws RepositoryException
	* @return String
	*/
	private final String retrieveXML() throws RepositoryException
	{
		return retrieveXML(null);
	}

	/**
	 * Reads the blob keyed by "CollabTemplate" and the entity name, on its own connection when
	 * session is null. It copies the blob's client flags into m_xmlCompressed so getXMLTemplate
	 * and populate know whether the text is zipped, and throws when the blob has no type or no
	 * bytes.
	 */
	private final String retrieveXML(PersistentSession session) throws RepositoryException
	{
		ReposBlob rb = new ReposBlob("CollabTemplate", this.getEntityName());
		if ( session == null )
			rb.retrieveIt();
		else
			rb.retrieve(session);
		if (rb.getDataType() == 0)
		{
			throw new RepositoryException(msg.generateMsg(2243, 6, CT_MESSAGE_PREFIX));
		}
		m_xmlCompressed = rb.getClientFlags();
		byte [] stringBytes = rb.getBlob();
		String xml;
		if (stringBytes != null && stringBytes.length != 0)
		{
			xml = null;
			try
			{
				xml = new String(stringBytes, "UTF8");
			}
			catch (Exception e)
			{
			}

			// The content now matches the store, so a later writeXML writes nothing unless
			// setXMLTemplate has supplied new text.
			setXMLWritten(true);
			setNewXMLBlob(false);
			return xml;
		}
		else
		{
			throw new RepositoryException(CxContext.msgs.generateMsg(70, 6,  this.getEntityName()));
		}
	}

	/**
	 * Retrieves all collaboration templates in the repository.
	 * @return Enumeration - containing ReposCollaborationTemplate objects.
	 */
	public final Enumeration retrieve() throws RepositoryException
	{
		// Runs RETRIEVE with "true" as the isTemplate value and builds one template per row,
		// loading its properties, business object references and scenarios. The objects are
		// collected in a vector before returning, so the enumeration stays usable after the
		// session is released in finally.
		ReposCollaborationTemplate collab = null;
		if (this.isTraceEnabled())
			this.printTrace("Retrieving all collaboration templates...");

		PersistentSession ps = getConnection();
		try
		{
			CxVector params = new CxVector(1);
			params.addElement("true");

			ps.doService(this.RETRIEVE, params);

			CxVector v = new CxVector();
			while (ps.hasMoreElements())
			{
				CxVector vals = (CxVector) ps.nextElement();
				collab = new ReposCollaborationTemplate(vals);
				if (this.isTraceEnabled())
					this.printTrace(collab.getEntityName());
				collab.loadProperties("Collaboration template \""+ collab.getEntityName() + "\"", collab.getEntityName());
				collab.loadBusObjReferences();
				// Scenarios are loaded with the flag set only for templates of structure version
				// 2.0.0 or higher.
				collab.loadScenarios( collab.getStructureVersion().compareTo("2.0.0") >= 0 );
				v.addElement(collab);
			}

			return v.elements();
		}
		catch (RepositoryException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			CxVector fOps = new CxVector(2);
			ps.release();
			fOps.addElement("collaboration templates");
			throw new RepositoryException(msg.generateMsg(2113, 6, fOps));
		}
		finally
		{
			if (ps != null)
			{
				ps.release();
				ps = null;
			}
		}
	}

	/**
	 * Same query and loading steps as retrieve(), but returns the vector itself instead of an
	 * enumeration over it.
	 */
	public final CxVector retrieveAsVector() throws RepositoryException
	{
		ReposCollaborationTemplate collab = null;
		if (this.isTraceEnabled())
		   this.printTrace("Retrieving all collaboration templates...");

		PersistentSession ps = getConnection();
		try
		{
			CxVector params = new CxVector(1);
			params.addElement("true");

			ps.doService(this.RETRIEVE, params);

			CxVector v = new CxVector();
			while (ps.hasMoreElements())
			{
				CxVector vals = (CxVector) ps.nextElement();
				collab = new ReposCollaborationTemplate(vals);
				if (this.isTraceEnabled())
					this.printTrace(collab.getEntityName());
				collab.loadProperties("Collaboration template \""+ collab.getEntityName() + "\"", collab.getEntityName());
				collab.loadBusObjReferences();
				collab.loadScenarios( collab.getStructureVersion().compareTo("2.0.0") >= 0 );
				v.addElement(collab);
			}

			return v;
		}
		catch (RepositoryException re)
		{
			throw re;
		}
		catch (Exception e)
		{
			CxVector fOps = new CxVector(2);
			ps.release();
			fOps.addElement("collaboration templates");
			throw new RepositoryException(msg.generateMsg(2113, 6, fOps));
		}
		finally
		{
			if (ps != null)
			{
				ps.release();
				ps = null;
			}
		}
	}

	/**
	 * Retrieves all collaboration templates in the repository.
	 * @return Enumeration - containing ReposCollaborationTemplate objects.
	 */
	public final Enumeration _retrieve(boolean getSceInf) throws RepositoryException
	{
		// Same as retrieve() except for the scenario flag: getSceInf applies only to templates
		// below 2.0.0, and newer ones always get false. With getSceInf true, a 1.0.0 template gets
		// true and a 2.0.0 template gets false.
		ReposCollaborationTemplate collab = null;
		if (this.isTraceEnabled())
			this.printTrace("Retrieving all collaboration templates...");

		PersistentSession ps = getConnection();
		try
		{
			CxVector params = new CxVector(1);
			params.addElement("true");

			ps.doService(this.RETRIEVE, params);

			CxVector v = new CxVector();
			while (ps.hasMoreElements())
			{
				CxVector vals = (CxVector) ps.nextElement();
				collab = new ReposCollaborationTemplate(vals);
				if (this.isTraceEnabled())
					this.printTrace(collab.getEntityName());
				collab.loadProperties("Collaboration template \""+ collab.getEntityName() + "\"", collab.getEntityName());
				collab.loadBusObjReferences();
				collab.loadScenarios( (collab.getStructureVersion().compareTo("2.0.0") < 0) ? getSceInf : false);
				v.addElement(collab);
			}

			return v.elements();
		}
		catch (RepositoryException re)
		{
			ps.release();
			throw re;
		}
		catch (Exception e)
		{
			CxVector fOps = new CxVector(2);
			ps.release();
			fOps.addElement("collaboration templates");
			throw new RepositoryException(msg.generateMsg(2113, 6, fOps));
		}
		finally
		{
			if (ps != null)
			{
				ps.release();
				ps = null;
			}
		}
	}


	/**
	 * Retrieves the named collaboration template object from the repository and
	 * returns a ReposCollaborationTemplate object.
	 * @return ReposCollaborationTemplate - the retrieved template.
	 */
	public final ReposCollaborationTemplate retrieve(String collabName) throws RepositoryException
	{
		// Opens its own connection, delegates to retrieve(conn, name) and releases the connection
		// in finally; session errors and other exceptions become message 2111 with the name and
		// the cause text appended to fOps.
		ReposCollaborationTemplate collab = null;

		PersistentSession ps = null;

		CxVector fOps = new CxVector(4);
		fOps.addElement("");
		fOps.addElement("collaboration template");
		fOps.addElement(collabName);

		ps = this.getConnection();

		try
		{
			collab = retrieve(ps, collabName);
			return collab;
		}
		catch (RepositoryException re)
		{
			throw re;
		}
		catch (PersistentSessionException pse)
		{
			fOps.addElement(pse.getMessage());
			throw new RepositoryException(msg.generateMsg(2111, 6, fOps));
		}
		catch (Exception e)
		{
			if (e instanceof InterchangeExceptions)
			{
				fOps.addElement(e.getMessage());
			}
			else
			{
				fOps.addElement(e.toString());
			}
			throw new RepositoryException(msg.generateMsg(2111, 6, fOps));
		}
		finally
		{
			if (ps != null)
			{
				ps.release();
				ps = null;
			}
		}
	}

	/**
	 * Retrieves the named collaboration template object from the repository and
	 * returns a ReposCollaborationTemplate object.
	 * @return ReposCollaborationTemplate - the retrieved template.
	 */
	public final ReposCollaborationTemplate retrieve(PersistentSession conn, String collabName) throws RepositoryException, PersistentSessionException
	{
		// Runs PREDICATE_RETRIEVE with isTemplate "true" and the name. Exactly one row must come
		// back: none throws ReposEntityNotFoundException and more than one throws
		// RepositoryException; the returned object then has its properties, references and
		// scenarios loaded on the same connection.
		ReposCollaborationTemplate collab = null;

		CxVector fOps = new CxVector(3);
		fOps.addElement("");
		fOps.addElement("collaboration template");
		fOps.addElement(collabName);

		CxVector params = new CxVector();
		params.addElement("true");
		params.addElement(collabName);

		// This object is renamed to the requested name as a side effect, even though the result is
		// a separate new object.
		this.setEntityName(collabName);

		if (this.isTraceEnabled())
			this.printTrace("Retrieving collaboration template " + collabName);

		//Trap errors here for empty set
		conn.doService(this.PREDICATE_RETRIEVE, params);
		if (!conn.hasMoreElements())
		{
			throw new ReposEntityNotFoundException(msg.generateMsg(2102, 6, fOps));
		}
		CxVector vals = (CxVector) conn.nextElement();
		collab = new ReposCollaborationTemplate(vals);

		if (conn.hasMoreElements())
		{
			throw new RepositoryException(msg.generateMsg(2103, 6, fOps));
		}

		collab.loadProperties(conn, "Collaboration template \""+ collabName + "\"", collabName);

		collab.loadBusObjReferences(conn);
		boolean isNewColTemp = (collab.getStructureVersion().compareTo("2.0.0") >= 0);
		// Scenarios are loaded with the flag true here whatever the structure version, unlike the
		// retrieve-all methods.
		collab.loadScenarios(conn, true);

		return collab;
	}

	/**
	 * Compares two ReposCollaborationTemplate objects for equality.
	 * @param ReposCollaborationTemplate - p_collabTemplate.
	 */
	public boolean equals(ReposCollaborationTemplate p_collabTemplate) throws RepositoryException
	{
		// Takes a ReposCollaborationTemplate parameter, so it overloads Object.equals instead of
		// overriding it; collections that call equals(Object) do not reach this method.
		return equalsTemplateSubscription(p_collabTemplate);
	}

	// SystemProperties, LongLivedBusinessProcess and "true" are the names and values used in the collab template
	public boolean isLLBP() throws RepositoryException
	{
		// Only the text "true" in any letter case counts; a missing attribute or any other value
		// gives false.
		return "true".equalsIgnoreCase( this.getSafeAttributeValue(PROP_SYSTEM_PROPERTIES, ATTR_LLBP) )  ;
	}

	/**
	 * Returns true when the long lived business process settings of the two templates differ.
	 */
	public boolean equalsLLBP(ReposCollaborationTemplate p_collabTemplate) throws RepositoryException
	{
		// Each side is reduced to a boolean first, so "TRUE" on one template and "true" on the
		// other compare as equal and the method returns false.
		return "true".equalsIgnoreCase( this.getSafeAttributeValue(PROP_SYSTEM_PROPERTIES, ATTR_LLBP) )
				!=
				"true".equalsIgnoreCase( p_collabTemplate.getSafeAttributeValue(PROP_SYSTEM_PROPERTIES, ATTR_LLBP) )  ;
	}

	public final void setNewXMLBlob(boolean newBlob)
	{
		m_newXMLBlob = newBlob;
	}

	private final void setXMLWritten(boolean written)
	{
		m_xmlWritten = written;
	}

	private final boolean isXMLWritten()
	{
		return m_xmlWritten;
	}


	/**
	 * Updates the collaboration template in the repository.
	 */
	protected final void update(PersistentSession ps) throws RepositoryException
	{
		// The parameter vector is built before anything is written, so a name over 80 characters
		// or a missing version fails before the blob or child records are touched.
		CxVector params = this.mapToVector(true);
		try
		{
			boolean hasXML = ( (getStructureVersion() != null) && (getStructureVersion().compareTo("2.0.0") >= 0) );
			if ( hasXML )
				this.writeXML(ps);
			// Properties, business object references and scenarios are written on every update,
			// and only the row itself depends on dirty.
			writeAllProperties(ps);
			writeBusObjReferences(ps);
			writeScenarios(ps);

			if (!dirty) return;

			// mapToVector(true) starts with name and "true"; moving them to the end matches "where
			// isTemplate = ? and name = ?". For a template named "Orders" the vector ends with
			// "true", "Orders".
			String oldName = (String) params.firstElement();
			params.removeElementAt(0);

			String isTemplate = (String) params.firstElement();
			params.removeElementAt(0);

			params.addElement(isTemplate);
			params.addElement(oldName);

			if (this.isTraceEnabled(3))
				this.printTrace("Updating collaboration template " + this.getEntityName());

			ps.executeImmediate(this.updateQuery, params);

			// No matching row means the template was renamed or removed since it was read; this is
			// reported as message 2114 with the old name.
			if (ps.getUpdateCount() <= 0)
			{
				CxVector fixups = new CxVector(3);
				fixups.addElement("");
				fixups.addElement("collaboration template");
				fixups.addElement(oldName);
				throw new RepositoryException(msg.generateMsg(2114, 6, fixups));
			}
			return;
		}
		catch (InterchangeExceptions ie)
		{
			if ( ie instanceof RepositoryException )
				throw (RepositoryException)ie;
			else
				throw new RepositoryException(ie.getExceptionObject());
		}
	}

	/**
	 * Calls delSerializedFile once for each scenario, with the scenario's name; a template with no
	 * scenario table does nothing.
	 */
	public void deleteClmFiles() throws RepositoryException
	{
		if(scenarios == null)
			return;
		Enumeration e = scenarios.elements();

		while(e.hasMoreElements())
		{
			String name = ((ReposScenario)e.nextElement()).getEntityName();
			delSerializedFile(name);
		}
	}


	/**
	 * Delete the collaboration template from the repository.
	 */
	public final void delete() throws RepositoryException
	{
		// Runs delete(ps) in its own transaction and rolls back on any failure, ignoring errors
		// from the rollback itself. A RepositoryException passes through unchanged and anything
		// else becomes message 2117.
		PersistentSession ps = null;
		try
		{
			ps = getConnection();
			ps.beginWork();
			delete(ps);
			ps.commit();
		}
		catch(Exception e)
		{
			if ( ps.inTransaction() )
			{
				try
				{
					ps.rollback();
				}
				catch (PersistentSessionException pse) {}
			}
			if ( e instanceof RepositoryException )
				throw (RepositoryException)e;
			CxVector fOps = new CxVector(4);
			fOps.addElement("");
			fOps.addElement(CT_MESSAGE_PREFIX);
			fOps.addElement(this.getEntityName());
			if ( e instanceof InterchangeExceptions)
				fOps.addElement(e.getMessage());
			else
				fOps.addElement(e.toString());
			throw new RepositoryException(msg.generateMsg(2117, 6, fOps));
		}
		finally
		{
			if (ps != null)
			{
				ps.release();
				ps = null;
			}
		}
	}

	/**
	 * Delete the collaboration template from the repository, including the generated Java files.
	 * @param PersistentSession - conn
	 */

	public final void delete(PersistentSession conn) throws RepositoryException
	{
		delete(conn, true);
	}

	/**
	 * Only templates at structure version 2.0.0 or higher have their blob deleted. The local Java
	 * files are removed only after both repository deletions return, so a failed repository delete
	 * leaves them in place.
	 */
	public final void delete(PersistentSession conn, boolean deleteJavaFiles) throws RepositoryException
	{
		// only templates in the XML format have a blob to delete
		if ( this.getStructureVersion().compareTo("2.0.0") >= 0 )
		{
			ReposBlob rb = new ReposBlob("CollabTemplate", this.getEntityName());
			rb.delete(conn);
		}

		//Delete the rest of the object
		super.delete(conn);

		if (deleteJavaFiles)
			DeleteJavaFiles();
	}

	// Returns the paths of the generated .java file, .class file and their directory.
	public ArrayList getJavaFileInformation()
	{
		// Builds three paths in this order: the .java file, the .class file and their directory.
		// With user.home "/home/u/", packageName "orders" and name "My Flow", the .java path is
		// "/home/u/collaborations/classes/UserCollaborations/orders/My_Flow.java".
		ArrayList saveValues = new ArrayList();

		try
		{
			String templateHomeDir = System.getProperty("user.home");
			CxStringBuffer strbuf = new CxStringBuffer(templateHomeDir);
			int length = strbuf.length();
			// A trailing separator on the home directory is dropped so the joined path does not
			// contain a doubled separator.
			if (strbuf.charAt(length-1) == File.separatorChar)
			{
				strbuf.deleteCharAt(length-1);
				templateHomeDir = strbuf.toString();
			}
			String collabDir = templateHomeDir + File.separatorChar + "collaborations";
			String collabRoot = collabDir + File.separatorChar + "classes";
			String triggerPkg = this.getPackageName();
			if (triggerPkg == null)
			{
				triggerPkg = "";
			}
			triggerPkg = triggerPkg.trim();
			String classPkg;
			if (triggerPkg.length() > 0)
			{
				classPkg = PACKAGE_PREFIX + "." + triggerPkg;
			}
			else
			{
				classPkg = PACKAGE_PREFIX;
			}
			String fixedClassName = this.getEntityName().trim();
			// Only spaces are replaced; any other character in the name goes into the file name
			// unchanged.
			fixedClassName = fixedClassName.replace(' ', '_');
			String fixedPkg = classPkg.replace('.', File.separatorChar);
			String javaDirName = collabRoot + File.separatorChar + fixedPkg;
			String javaFileName = javaDirName + File.separatorChar + fixedClassName + JAVA_FILE_EXTENSION;
			String classFileName = javaDirName + File.separatorChar + fixedClassName + CLASS_FILE_EXTENSION;

			// The paths are added only after all of them are built, so an exception during
			// building returns an empty list.
			saveValues.add(javaFileName);
			saveValues.add(classFileName);
			saveValues.add(javaDirName);
		}
		catch(Exception e)
		{
		}
		return saveValues;
	}

	/**
	 * Deletes the three paths from getJavaFileInformation in order; File.delete removes a
	 * directory only when it is empty and returns false otherwise, and that result is ignored
	 * here.
	 */
	private void DeleteJavaFiles()
	{
		try
		{
			ArrayList info = getJavaFileInformation();
			String javaFileName;
			File file;
			for (int i = 0; i < info.size(); i++)
			{
				javaFileName = (String) info.get(i);
				try
				{
					file = new File(javaFileName);
					file.delete();
				}
				catch (Exception e)
				{
					CxContext.log.logMsg(e.toString());
				}
				file = null;
			}
		}
		catch (Exception e)
		{
			CxContext.log.logMsg(e.toString());
		}
	}

	/**
	 * Writes the cached XML unless there is none or it is already written. A new object inserts
	 * the blob; an existing object inserts when m_preXML is set and updates otherwise; a null
	 * session makes the blob use its own connection.
	 */
	private final void writeXML(PersistentSession ps) throws RepositoryException
	{
		if (m_templateXML == null || m_templateXML.length() == 0)
			return;  // nothing to write
		if (this.isXMLWritten() == true)
			return;  // already written

		// Create a blob object and add our blob to it.
		ReposBlob rb = new ReposBlob("CollabTemplate", this.getEntityName());
		try
		{
			rb.setBlob(m_templateXML.getBytes("UTF8"));
		}
		catch (Exception e)
		{
		}
		// The compression flags go with the blob, so a reader can tell from getClientFlags whether
		// the text must be decoded and unzipped.
		rb.setClientFlags(m_xmlCompressed);
		if ( ps == null )  {
			if ( !m_isNewObject ) {
				if ( m_preXML ) {
					rb.write();
				}
				else {
					rb.update();
				}
			}
			else {
				rb.write();
			}
		}
		else  {
			if ( !m_isNewObject ) {
				if ( m_preXML )
					rb.write(ps);
				else
					rb.update(ps);
			}
			else {
				rb.write(ps);
			}
		}
		// The cache is dropped after writing, so the next getXMLTemplate or populate reloads the
		// text from the blob through retrieveXML.
		m_templateXML = null;
		m_preXML = false;
		this.setXMLWritten(true);
		this.setNewXMLBlob(false);
		return;
	}

	/**
	 * Writes the collaboration template in the repository.
	 */
	public final void write() throws RepositoryException
	{
		// Wraps write(ps) in its own transaction and rolls back on any failure; a
		// RepositoryException passes through and any other exception becomes message 2118.
		PersistentSession ps = null;

		try
		{
			ps = getConnection();
			ps.beginWork();
			this.write(ps);
			ps.commit();
		}
		catch(Exception e)
		{
			if ( ps.inTransaction() )
			{
				try
				{
					ps.rollback();
				}
				catch (PersistentSessionException pse) {}
			}
			if ( e instanceof RepositoryException )
				throw (RepositoryException)e;
			CxVector fOps = new CxVector(4);
			fOps.addElement("");
			fOps.addElement("collaboration template");
			fOps.addElement(this.getEntityName());
			if ( e instanceof InterchangeExceptions)
				fOps.addElement(e.getMessage());
			else
				fOps.addElement(e.toString());
			throw new RepositoryException(msg.generateMsg(2118, 6, fOps));
		}
		finally
		{
			if (ps != null)
			{
				ps.release();
				ps = null;
			}
		}
	}


	/**
	 * Writes the collaboration template in the repository.
	 * @param PersistentSession - ps
	 */
	public final void write(PersistentSession ps) throws RepositoryException
	{
		// Existing objects go through update; only new objects reach the insert path below.
		if ( !m_isNewObject )
		{
			this.update(ps);
			return;
		}

		CxVector params = this.mapToVector(false);
		try
		{
			if (this.isTraceEnabled(2))
				this.printTrace("Writing collaboration template " + this.getEntityName());

			boolean hasXML = ( (getStructureVersion() != null) && (getStructureVersion().compareTo("2.0.0") >= 0) );
			// The blob is written before the row is inserted, and child records after it; all of
			// this happens inside the caller's session.
			if ( hasXML )
				this.writeXML(ps);

			ps.executeImmediate(this.writeQuery, params);

			writeAllProperties(ps);
			writeBusObjReferences(ps);
			writeScenarios(ps);

			// The object stops counting as new only after the row and all child records are
			// written, so a failure leaves the next write on the insert path.
			m_isNewObject = false;
			if(getIsClone())
				setIsClone(false);
		}
		catch (PersistentSessionException pse)
		{
			CxVector fOps = new CxVector(4);
			fOps.addElement("");
			fOps.addElement("collaboration template");
			fOps.addElement(this.getEntityName());
			fOps.addElement(pse.getMessage());
			throw new RepositoryException(msg.generateMsg(2118, 6, fOps));
		}
	}


	/**
	 * Maps the data from the vector into the ReposCollaborationTemplate object.
	 * @param CxVector - vector
	 */
	private final void mapFromVector(CxVector vector) throws RepositoryException
	{
		// Reads the 17 select columns by position. Each nullable branch must advance index whether
		// or not the value is null, or every later column would be read into the wrong field; a
		// short row throws ArrayIndexOutOfBoundsException, which becomes message 2001.
		int index=0;

		try
		{

			this.setEntityName( (String) vector.elementAt(index++));

			try
			{
				// The version column must parse as a CxVersion; a format error aborts the mapping.
				this.entityVersion = new CxVersion( (String) vector.elementAt(index++));
			}
			catch (CxVersionFormatException e)
			{
				throw new RepositoryException(e.getExceptionObject());
			}

			// be careful...if null returned by adapter then String must be set to "" not null...
			if (vector.elementAt(index) != null)
				this.description = (String) vector.elementAt(index++);
			else
			{
				this.description = "" ;
				index++;
			}

			if (vector.elementAt(index) != null)
				this.installDate = (String) vector.elementAt(index++);
			else
			{
				this.installDate = "" ;
				index++;
			}

			if (vector.elementAt(index) != null)
				this.creationTime  = (String) vector.elementAt(index++);
			else
			{
				this.creationTime  = "" ;
				index++;
			}

			if (vector.elementAt(index) != null)
				this.lastModified  = (String) vector.elementAt(index++);
			else
			{
				this.lastModified  = "" ;
				index++;
			}

			if (vector.elementAt(index) != null)
				this.startExecutionTime  = (String) vector.elementAt(index++);
			else
			{
				this.startExecutionTime  = "" ;
				index++;
			}

			if (vector.elementAt(index) != null)
				this.endExecutionTime  = (String) vector.elementAt(index++);
			else
			{
				this.endExecutionTime  = "" ;
				index++;
			}

			if (vector.elementAt(index) != null)
				this.recurrenceFactor  = (String) vector.elementAt(index++);
			else
			{
				this.recurrenceFactor  = "" ;
				index++;
			}

			// Numeric columns may arrive as BigDecimal or as Integer depending on the result
			// source, so both are accepted; a null maxTranLevel leaves the field as it was.
			if (vector.elementAt(index) != null)
			{
				Object obj7 = vector.elementAt(index++);
				if (obj7 instanceof BigDecimal)
					this.maxTranLevel = ((BigDecimal)obj7).intValue();
				else
					this.maxTranLevel = (Integer)obj7;
			}
			else
				index++;


			if (vector.elementAt(index) != null)
				this.packageName = (String) vector.elementAt(index++);
			else
			{
				this.packageName = "" ;
				index++;
			}


			if (vector.elementAt(index) != null)
				this.parent = (String) vector.elementAt(index++);
			else
			{
				this.parent  = "" ;
				index++;
			}


			if (vector.elementAt(index) != null)
			{
				try
				{
					this.parentVersion  = new CxVersion( (String) vector.elementAt(index++));
				}
				catch (CxVersionFormatException e)
				{
					throw new RepositoryException(e.getExceptionObject());
				}
			}
			else
				index++;

			Object obj8 = vector.elementAt(index++);
			if (obj8 instanceof BigDecimal)
				this.traceLevel = ((BigDecimal)obj8).intValue();
			else
				this.traceLevel = (Integer)obj8;

			if (vector.elementAt(index) != null)
			{
				String msgRecipient = (String) vector.elementAt(index++);
				this.messageRecipient = msgRecipient;
			}
			else
				index++;



			// A row without a structure version is treated as 1.0.0, which keeps it off every XML
			// blob path that requires 2.0.0 or higher.
			if (vector.elementAt(index) != null)
			{
				String structureVersion = (String) vector.elementAt(index++);
				this.setStructureVersion(structureVersion);
			}
			else {
				this.setStructureVersion("1.0.0");
				index++;
			}

			//need to do this or things that test syncDirty will not work because they expect this to be set 0
			if (vector.elementAt(index) != null)
			{
				Object obj9 = vector.elementAt(index++);
				if (obj9 instanceof BigDecimal)
					this.m_inSync = ((BigDecimal)obj9).intValue();
				else
					this.m_inSync = ((Integer)obj9).intValue();
			}
			else
			{
				m_inSync = 0;
				index++;
			}


		}
		catch (ArrayIndexOutOfBoundsException aioobe)
		{
			CxVector fixups = new CxVector(2);
			if (this.getEntityName() == null)
				fixups.addElement("ReposCollaborationTemplate");
			else
				fixups.addElement(this.getEntityName());
			throw new RepositoryException(msg.generateMsg(2001, 8, fixups));
		}
	}

	/**
	 * Maps the data in the ReposCollaborationTemplate object to a vector to be
	 * used for serialization.
	 * @param boolean - forUpdate
	 * @return CxVector
	 */
	private final CxVector mapToVector(boolean forUpdate) throws RepositoryException
	{
		// Builds parameters in statement order: name, "true" for isTemplate, version, description,
		// status, the six time and recurrence fields, maxTranLevel, then (for inserts only)
		// "false", then package, parent, parent version, name again, trace level, recipient,
		// structure version and sync value.
		CxVector vector = new CxVector();

		// Null columns are sent as this CxSqlNull marker instead of a Java null.
		CxSqlNull NULL = new CxSqlNull(5);

		//need to check if exceed 80 characters
		if (this.getEntityName().length() > 80)
		{
			CxVector fixups = new CxVector(4);
			fixups.addElement("");
			fixups.addElement("collaboration template");
			fixups.addElement(this.getEntityName());
			fixups.addElement(new Integer(80));
			throw new RepositoryException(msg.generateMsg(2154, 6, fixups));
		}

		vector.addElement(this.getEntityName());
		vector.addElement("true");

		CxVersion version = this.getEntityVersion();
		if (version == null)
		{
			CxVector fixups = new CxVector(2);
			fixups.addElement("Collaboration templates: ");
			fixups.addElement(CT_MESSAGE_PREFIX);
			fixups.addElement(this.getEntityName());
			throw new RepositoryException(msg.generateMsg(2123, 6, fixups));
		}

		vector.addElement(version.toString());

		// escape quotes in the description only once
		if (description != null && !hasDescBeenEscaped)
		{
			description = this.escapeQuotes(description);
			hasDescBeenEscaped = true;
		}

		vector.addElement((this.description == null)? NULL : this.description);

		vector.addElement(this.PASSIVE_COLLAB_STATUS);

		String install = this.getInstallDate();
		vector.addElement((install == null)? NULL : install);

		String create = this.getCreationTime();
		vector.addElement((create == null)? NULL : create);


		String lastMod = this.getLastModified();
		vector.addElement((lastMod == null)? NULL : lastMod);

		String start = this.getStartExecutionTime();
		vector.addElement((start == null)? NULL : start);

		String stop = this.getEndExecutionTime();
		vector.addElement((stop == null)? NULL : stop);

		String rec = this.getRecurrenceFactor();
		vector.addElement((rec == null)? NULL : rec);

		vector.addElement(new Integer(this.getMaxTranLevel()));

		// The extra literal appears only in the insert vector, which gives it 21 values against
		// the update vector's 20.
		if (forUpdate == false)
			vector.addElement("false");

		String pac = this.getPackageName();
		vector.addElement((pac == null)? NULL : pac);

		String par = this.getParent();
		vector.addElement((par == null)? NULL : par);

		if (this.getParentVersion() == null)
			vector.addElement(NULL);
		else
			vector.addElement(this.getParentVersion().toString());

		// In the update statement this second copy of the name fills the fromTemplate slot.
		vector.addElement(this.getEntityName());

		vector.addElement(new Integer(this.getTraceLevel()));

		String recip = this.getMessageRecipient();
		vector.addElement((recip == null)? NULL : recip);

		// A missing structure version is written as 4.2.0, the lowest version compileJava accepts.
		if (m_structureVersion == null)
		{
			//Assume old version of object needs to be updated.
			vector.addElement("4.2.0");
		}
		else
		{
			vector.addElement(m_structureVersion.toString());
		}

		int inSync = this.getSyncValue();
		vector.addElement(new Integer(inSync));

		return vector;
	}

	public final boolean getIsNewObject()
	{
		return m_isNewObject;
	}

	public final void setIsNewObject(boolean newObject)
	{
		m_isNewObject = newObject;
	}

	/**
	 * Checks that references to other objects are valid.
	 */
	public final Enumeration check()
	{
		// Always returns null, so callers must handle a null enumeration.
		Enumeration status = null;
		return status;
	}

	/**
	 * Sets the structure version for this collaboration template.
	 * @param String - version.
	 */
	public void setStructureVersion(String version) throws RepositoryException
	{
		try
		{
			// The text must parse as a CxVersion; a format error is rethrown as
			// RepositoryException.
			m_structureVersion = new CxVersion(version);
		}
		catch (CxVersionFormatException e)
		{
			throw new RepositoryException(e.getExceptionObject());
		}
	}

	/**
	* This routine will set the XML template in the object, compressed or not.
	* @param String template
	* @param boolean compressed
	*/
	public void setXMLTemplate(String template, boolean compressed)
	{
		// m_preXML comes from the structure version at the time of this call, so calling
		// setStructureVersion before or after this method changes whether writeXML inserts or
		// updates the blob.
		m_preXML = ( getStructureVersion().compareTo("2.0.0") < 0 );
		// A null template is stored as "", which writeXML treats as nothing to write.
		m_templateXML = (template != null) ? template : "";
		this.setSyncOut();

		// flag: XML now needs to be written.
		this.setXMLWritten(false);
		// Only the COMPRESSED_CONTENT bit is changed; any other bits from the stored flags are
		// kept.
		if ( compressed )
		{
			m_xmlCompressed |= ReposCollaborationTemplate.COMPRESSED_CONTENT;
		}
		else
		{
			m_xmlCompressed &= ~ReposCollaborationTemplate.COMPRESSED_CONTENT;
		}
		return;

	}

	/**
	* This routine will get the XML template in the object, compressed or uncompressed.
	*/
	public String getXMLTemplate(boolean compressed) throws RepositoryException
	{
		// Uses the cached text, or loads it from the blob, which also refreshes m_xmlCompressed.
		// The four branches cover: zipped wanted and stored, returned as is; zipped wanted but
		// stored plain, zipped then Base64-encoded; plain wanted but stored zipped, decoded then
		// unzipped; plain wanted and stored, returned as is.
		String cached = (m_templateXML != null) ? m_templateXML : retrieveXML();
		if ( compressed && (m_xmlCompressed == ReposCollaborationTemplate.COMPRESSED_CONTENT) )
		{
			if ( cached == null ) return "";
			return cached;  // cached string already zipped
		}
		else if ( compressed && (m_xmlCompressed != ReposCollaborationTemplate.COMPRESSED_CONTENT) )
		{
			if ( cached == null ) return "";
			byte [] tempBytes;
			try
			{
				// If zipping fails, the plain text is returned even though a compressed form was
				// asked for.
				tempBytes = ZipIO.compressData(this.getEntityName(), cached.getBytes("UTF8"));
			}
			catch (IOException e)
			{
				return cached ;   // cannot zip it...return raw contents
			}
			return Base64.encode(tempBytes, true);
		}
		else if ( !compressed && (m_xmlCompressed == ReposCollaborationTemplate.COMPRESSED_CONTENT) )
		{
			byte [] tempBytes = Base64.decode(cached,false);
			byte [] unCompStr;
			try
			{
				unCompStr = ZipIO.unCompress(tempBytes);
				return new String(unCompStr, "UTF8");
			}
			catch (IOException e)
			{
				// If unzipping fails, the stored encoded text is returned even though plain text
				// was asked for.
				return cached ;   // cannot unzip it...return raw contents
			}
		}
		return cached; // already uncompressed
	}

	// Rebuilds the template content from its XML and writes it back in one transaction.
	public final void populate() throws RepositoryException
	{
		PersistentSession ps = null;

		// The current child tables and new-object flag are kept so the finally block can put them
		// back if the transaction does not commit.
		Hashtable tempProps = properties;
		Hashtable tempScens = scenarios;
		Hashtable tempBusOs = businessObjects;
		boolean tempIsNew = m_isNewObject;

		try
		{
			ps = getConnection();
			ps.beginWork();
			// An existing template has its non-blob rows deleted and is marked new, so the write
			// below inserts the rows again instead of updating them; the blob is not deleted here.
			if (!m_isNewObject)
			{
				super.delete(ps);   // delete non-blob content from db
				this.setIsNewObject(true);
			}

			// The structure version is copied and restored after populate(ps), so the rows are
			// written with the version the template had before the XML was parsed.
			CxVersion oldVersion = new CxVersion( m_structureVersion.toString() );

			this.populate(ps);  // rebuilds properties, scenarios and businessObjects from the XML
			m_structureVersion = oldVersion;
			this.write(ps); // write out changes made...this checks for new object & calls correct methods.
			ps.commit();
		}
		catch (Exception e)
		{
			if ( e instanceof RepositoryException )
			{
				throw (RepositoryException)e;
			}
			CxVector fOps = new CxVector(2);
			fOps.addElement( CT_MESSAGE_PREFIX );
			if (e instanceof InterchangeExceptions)
			{
				fOps.addElement(e.getMessage());
			}
			else
			{
				fOps.addElement(e.toString());
			}
			throw new RepositoryException(msg.generateMsg(2244, 8, fOps));
		}
		finally
		{
			try
			{
				// The session is still in a transaction only when commit was not reached, so the
				// kept tables and flag are restored and the object is marked out of sync before
				// the rollback.
				if ( ps != null && ps.inTransaction() )
				{
					// if exception occurred on update...delete, write or rolback...
					//   set non-data storage in object back to what they were and rollback
					m_isNewObject = tempIsNew;
					properties = tempProps;
					scenarios = tempScens;
					businessObjects = tempBusOs;
					this.setSyncOut();

					ps.rollback();
				}
			}
			catch (PersistentSessionException pse) { throw new RepositoryException(msg.generateMsg(2003, 6, pse.getMessage())); }
			finally
			{
				if (ps != null)
				{
					ps.release();
					ps = null;
				}
			}
		}


	}

	// The property and attribute names are used as string constants here.
	public final void populate(PersistentSession conn) throws Exception
	{
		// All properties are rebuilt from the XML, so keep the current flags first.
		String isCompMissing = this.getSafeAttributeValue(PROP_SYSTEM_PROPERTIES, ATTR_COMPENSATION_MISSING) ;
		boolean compMiss = "true".equalsIgnoreCase( isCompMissing );

		String isLLBP = this.getSafeAttributeValue(PROP_SYSTEM_PROPERTIES, ATTR_LLBP) ;
		boolean llbp = "true".equalsIgnoreCase( isLLBP );

		// The tables are cleared so that parsing fills fresh ones; populate() keeps the old ones
		// for rollback.
		businessObjects = null;
		scenarios = null;
		properties = null;

		String xmlString = null;
		if ( m_templateXML != null )
			xmlString = m_templateXML;
		else
			xmlString = retrieveXML(conn);

		// Only the COMPRESSED_CONTENT bit is tested here, so the stream is unzipped whenever that
		// bit is set, whatever other flags are present.
		boolean tempCompression = ((m_xmlCompressed & ReposCollaborationTemplate.COMPRESSED_CONTENT) == ReposCollaborationTemplate.COMPRESSED_CONTENT);
		parseRepositoryDocument(getReposInputStream(xmlString, tempCompression), XMLCollabProcessor.createInstance(this));

		// Set values that are normally set during save to UserCollaborations.<className> .
		String newClassName = this.getSafeAttributeValue(PROP_PROPERTY_VALUES, ATTR_CLASS_NAME);
		// With no stored class name the default is the prefix plus the entity name, for example
		// "UserCollaborations.Order Sync"; spaces are kept here, while file names replace them
		// with underscores.
		if ( newClassName == null || "".equals(newClassName) )
			newClassName = PACKAGE_PREFIX + "." + this.getEntityName();

		// The compensation and long lived flags read before the tables were cleared are put back
		// into the rebuilt properties.
		this.setGeneratedCodeInfo( newClassName, compMiss, llbp);
		this.setSyncPopulated();

		// Obtain the saved serialized message file content from the repository and write to the local message file.
		this.saveMsgFileContent();

	}


	private void setGeneratedCodeInfo(String className, boolean compMiss, boolean llbp)
		throws RepositoryException
	{
		// Each getSafeProperty call receives a group label built from the entity name; the two
		// booleans are stored as the text "true" or "false".
		String systemGroupName = "Collaboration Template \"" + this. getEntityName() + "\"";
		getSafeProperty(PROP_PROPERTY_VALUES, systemGroupName ).setSafeAttributeValue(ATTR_CLASS_NAME, 0, className );
		getSafeProperty(PROP_SYSTEM_PROPERTIES, systemGroupName ).setSafeAttributeValue(ATTR_COMPENSATION_MISSING, 0, compMiss ? "true" : "false" );
		getSafeProperty(PROP_SYSTEM_PROPERTIES, systemGroupName ).setSafeAttributeValue(ATTR_LLBP, 0, llbp ? "true" : "false" );
	}

	public void saveGeneratedCodeInfo(String className, boolean compMiss, boolean llbp)
		throws RepositoryException
	{
		// Sets the three attributes, then writes both property groups on one connection; this
		// method begins no transaction, so each group write stands on its own.
		PersistentSession ps = null;
		try
		{
			ps = getConnection();
			setGeneratedCodeInfo( className, compMiss, llbp);
			getProperty(PROP_PROPERTY_VALUES).write(ps);
			getProperty(PROP_SYSTEM_PROPERTIES).write(ps);
		}
		finally
		{
			if (ps != null)
			{
				ps.release();
				ps = null;
			}
		}
	}

	public String getJavaDirName()
	{
		// Adds a separator when user.home does not end with one, then appends
		// CxConstant.COLLAB_T_CLASS_DIRECTORY and the package path, giving the directory
		// compileJava looks in.
		String JavaSourcesDirName = System.getProperty("user.home");
		String temp = new String(JavaSourcesDirName);
		if (temp.charAt(temp.length()-1) != File.separatorChar) {
			JavaSourcesDirName = JavaSourcesDirName + File.separatorChar;
		}

		String collabDir = JavaSourcesDirName + CxConstant.COLLAB_T_CLASS_DIRECTORY;
		String namelibName = this.getPackageName();
		if (namelibName == null)
		{
			namelibName = "";
		}
		String triggerPkg = namelibName.trim();
		String classPkg;
		if (triggerPkg.length() > 0)
		{
			classPkg = PACKAGE_PREFIX + "." + triggerPkg;
		}
		else
		{
			classPkg = PACKAGE_PREFIX;
		}
		String fixedClassName = this.getEntityName().replace(' ', '_');
		String fixedPkg = classPkg.replace('.', File.separatorChar);
		String javaDirName = collabDir + File.separatorChar + fixedPkg;
		return javaDirName;
	}

	protected void addReturnMessage(String errorType, int severity, String errorMessage)
	{
		    // Only severity -2 produces text; any other severity adds a null entry. Every call in
		    // this class passes -2, and messages accumulate across compiles because errors is
		    // never cleared here.
		    String str = null;
		    if(severity == -2){
		        str = errorType + ": " + errorMessage;
		    }
		    errors.addElement(str);
	}

	public Enumeration getCompileMessages()
	{
		return errors.elements();
	}

	public boolean getCompileSucceeded()
	{
		return compileSuceeded;
	}

	/**
	 * Runs javac as a child process and maps its error output back onto sections of the generated
	 * source. The source path uses the entity name with spaces replaced by underscores, as in
	 * getJavaFileInformation.
	 */
	public void compileJava() throws CompileFailedException
	{
		// The source path is the directory from getJavaDirName plus the trimmed entity name with
		// spaces replaced by underscores, so "My Flow" compiles "My_Flow.java".
		String filename = this.getJavaDirName() + File.separatorChar + this.getEntityName().trim().replace(' ', '_');
		String javaFile = filename + JAVA_FILE_EXTENSION;
		String classFile = filename + CLASS_FILE_EXTENSION;

			// Compile Java file.
		Runtime rt = Runtime.getRuntime();
		Process proc = null;
		String javac = "javac";
		String encoding = "UTF8";
		String javaPath = System.getProperty("java.class.path");
		File f = new File(javaFile);
		if(!f.exists())
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(3004, 6, javaFile));
			String errMsg = CxContext.msgs.generateMsg(3004, 6, javaFile).getMsg();
			addReturnMessage("Compilation error ", -2, errMsg);
			throw new CompileFailedException(errMsg);
		}
		// javac runs with this JVM's class path and with UTF8 source encoding.
		String[] progArray = {javac, "-encoding", encoding , "-deprecation", "-classpath", javaPath, javaFile};
		if (this.isTraceEnabled(3))
		{
			StringBuffer strbuf = new StringBuffer(256);
			for (int i = 0; i < progArray.length; i++)
			{
				strbuf.append(progArray[i]);
				strbuf.append(" ");
			}
			String command = strbuf.toString();
			this.printTrace(command);
		}

	    // Templates below structure version 4.2.0 are not compiled: the failure is recorded and
	    // logged but no exception is thrown. A 2.0.0 template is rejected here, since 2.0.0 is
	    // lower than 4.2.0.
	    if(m_structureVersion.compareTo("4.2.0") < 0)
	    {
	        compileSuceeded = false;
	        String erMsg = "The CollaborationTemplate \"" + this.getEntityName() + "\" is in an old format, It cannot be compiled";
	        addReturnMessage("error", -2, "Failed to compile.  " + erMsg);
	        CxContext.log.logMsg(CxContext.msgs.generateMsg(3003, 6, erMsg));
	    }
	    else
	    {
	        try
	        {
			proc = rt.exec(progArray);
	        }
	        catch (IOException ioe)
	        {
			compileSuceeded = false;
			addReturnMessage("Compilation error ", -2, "Fail to create a subprocess to run the Java compiler.  " + ioe.toString());
			CxContext.log.logMsg(CxContext.msgs.generateMsg(3003, 6, "Compile subprocess failed: " + ioe.getMessage()));
			throw new CompileFailedException(ioe.getMessage());
	        }
	        catch (SecurityException se)
	        {
			compileSuceeded = false;
			addReturnMessage("Compilation error ", -2, "Fail to create a subprocess to run the Java compiler.  " + se.toString());
			CxContext.log.logMsg(CxContext.msgs.generateMsg(3003, 6, "Compile subprocess failed: " + se.getMessage()));
			throw new CompileFailedException(se.getMessage());
	        }

	        // get the error response
	        try
	        {
			// The error stream is read to its end before waitFor, so javac can finish writing its
			// diagnostics before the method waits for it to exit.
			InputStreamReader isReader = new InputStreamReader(proc.getErrorStream());
			BufferedReader bReader = new BufferedReader(isReader);
			String line = null;
			// Two diagnostic shapes are recognised: the file path followed by ":line:" and the
			// file path followed by "(line)".
			String ljavaFile = javaFile + ":";
			String ljava2File = javaFile + "(";

			while ((line = bReader.readLine()) != null)
			{
				if(this.isTraceEnabled(3))
					this.printTrace(line);
	
				int temppos = line.indexOf(ljavaFile);
				int temppos2 = line.indexOf(ljava2File);
				String warningMessage = null;
	
				String lineNumberStr = null;
				String errStr = null;
				if (temppos != -1)
				{
					// The line number is taken from just after the path prefix, which assumes the
					// line starts with the path. For "/h/C.java:42: cannot find symbol" the prefix
					// is 10 characters, the next ':' is at 12, so the line number is "42" and the
					// text from index 14 is "cannot find symbol".
					int endIndex = ljavaFile.length();
					int lineNumEnd = line.indexOf(":", endIndex+1);
					// Lines containing "warning" or "deprecated" are recorded as warnings, all
					// others as errors; both kinds still go on to handleCompileErrorString, whose
					// section branches set compileSuceeded to false.
					if((line.indexOf("warning")!= -1) || (line.indexOf("deprecated")!= -1))
					{
						warningMessage = line;
						addReturnMessage("warning", -2, warningMessage);
					}
					else
					{
						addReturnMessage("error", -2, "Failed to compile.  " + line);
					}
					lineNumberStr = line.substring(endIndex, lineNumEnd);
					errStr = line.substring(lineNumEnd+2);
				}
				else
				{
					if (temppos2 != -1)
					{
						int endIndex2 = ljava2File.length();
						// In the parenthesised form the number lies between the path's "(" and the
						// next ")", and the message text starts two characters after that ")".
						int lineNumEnd2 = line.indexOf(")", endIndex2+1);
						lineNumberStr = line.substring(endIndex2, lineNumEnd2);
						errStr = line.substring(lineNumEnd2+2);
					}
				}
				if (lineNumberStr != null)
				{
					this.handleCompileErrorString(javaFile, lineNumberStr, errStr);
				}
			}
			bReader.close();
			isReader.close();
	        }
	        catch (IOException ioe)
	        {
			compileSuceeded = false;
			addReturnMessage("Compilation error ", -2, "Fail to get Java compilation result.");
			CxContext.log.logMsg(CxContext.msgs.generateMsg(3003, 6, "Compile subprocess failed: " + ioe.getMessage()));
			throw new CompileFailedException(ioe.getMessage());
	        }
			// Wait for process to exit.
	        try
	        {
			proc.waitFor();
	        }
	        catch (InterruptedException ie)
	        {
			compileSuceeded = false;
			addReturnMessage("Compilation error ", -2, "The compiling subprocess has been interrupted.");
			CxContext.log.logMsg(CxContext.msgs.generateMsg(3003, 6, "Compile subprocess failed: " + ie.getMessage()));
			throw new CompileFailedException(ie.getMessage());
	        }
	        // After a clean run the .class file must be at least as new as the .java file; an
	        // older class file means javac did not replace it, and message 11078 is recorded.
	        if(compileSuceeded)
	        {
			File clFile = new File(classFile);
			if(clFile == null)
			{
				compileSuceeded = false;
				addReturnMessage("Compilation error ", -2, (CxContext.msgs.generateMsg(11078, 6).getFormattedMsg()));
				return;
			}
	
			File javaF = new File(javaFile);
			if(javaF == null)
			{
				compileSuceeded = false;
				addReturnMessage("Compilation error ", -2, (CxContext.msgs.generateMsg(11079, 6).getFormattedMsg()));
				return;
			}
	
			if (clFile.lastModified() < javaF.lastModified())
			{
				compileSuceeded = false;
				addReturnMessage("Compilation error ", -2, (CxContext.msgs.generateMsg(11078, 6).getFormattedMsg()));
				return;
			}
		}
	    }
	}

	protected void handleCompileErrorString(String javaFile, String lineNumberStr, String errStr)
	{
		String beginMarker = "";
		int javaLineNum = Integer.valueOf(lineNumberStr).intValue();
		int currLineNum = 0;
		int gencodeMark = 0;
		int assumedJavaLineNum = 0;
		String gencodeBeginLine;
		InputStreamReader isReader = null;
		BufferedReader bReader = null;
		Stack beginMarkers = new Stack();
		Stack beginLineNumbers = new Stack();
		try
		{
			File f = new File(javaFile);
			isReader = new InputStreamReader(new FileInputStream(f));
			bReader = new BufferedReader(isReader);
			while ((beginMarker = bReader.readLine()) != null)
			{
				if (++currLineNum >= javaLineNum)
				{
					break;
				}
				gencodeMark = beginMarker.indexOf(GENCODEMARKER + " begin");
				if (gencodeMark > -1)
				{
					beginMarkers.push(beginMarker);
					beginLineNumbers.push(new Integer(currLineNum));
				}
				gencodeMark = beginMarker.indexOf(GENCODEMARKER + " end");
				if (gencodeMark > -1)
				{
					try
					{
						beginMarkers.pop();
						beginLineNumbers.pop();
					}
					catch (EmptyStackException ese)
					{
					}
				}
			}
			bReader.close();
			isReader.close();
		}
		catch (IOException e)
		{
			// If the file cannot be read, no message is added for this diagnostic.
			return;
		}
		try
		{
			// No open section means the error lies outside any marked block, so only a generic
			// message and a hint are recorded and compileSuceeded is left unchanged.
			if(beginMarkers.empty())
			{
				String adMsg = "Error at indeterminate location, " + errStr;
				this.addReturnMessage("Compilation", -2, adMsg);
				adMsg = "Indeterminate location is often due to a missing scope terminator (e.g. \")\" or \"}\" ) in USER "
					+ "code or declaration";
				this.addReturnMessage("\tadditional", -2, adMsg);
				return;
			}
			beginMarker = (String) beginMarkers.pop();
			int beginLineNum = ((Integer) beginLineNumbers.pop()).intValue();
			assumedJavaLineNum = javaLineNum - beginLineNum;
		}
		catch (EmptyStackException ese)
		{
			compileSuceeded = false;
			String adMsg = "Internal error at line " + lineNumberStr + ", " + errStr;
			this.addReturnMessage("Compilation", -2, adMsg);
		}
		StringTokenizer strt;

		gencodeBeginLine = beginMarker.trim();
		// The trimmed begin line is split on spaces and four tokens are skipped; for a line that
		// starts with the marker prefix and " begin", those are the prefix's three words and
		// "begin", and the fifth token is the section kind.
		strt = new StringTokenizer(gencodeBeginLine, " ");
		strt.nextToken();// "//"
		strt.nextToken();// "**+**+**"
		strt.nextToken();// "gencode"
		strt.nextToken();// "marker:"
		String beginTokenStr = strt.nextToken();
		if (beginTokenStr.equals("CODE"))
		{
			// nextToken(".") switches the delimiter to '.', so the node name is the text after the
			// kind up to the first dot, including the leading space.
			String nodeName = strt.nextToken(".");
			compileSuceeded = false;
			String adMsg = "line "	+ assumedJavaLineNum + ", " + errStr;
			this.addReturnMessage("Action Node", -2, nodeName + ":" + assumedJavaLineNum + "; " + adMsg);
		}
		else if (beginTokenStr.equals("USER-IMPORTS"))
		{
			compileSuceeded = false;
			String adMsg = "line " + assumedJavaLineNum + ", " + errStr;
			this.addReturnMessage("User Import", -2, adMsg);
		}
		else if (beginTokenStr.equals("USER-DECLARATION-COLLABORATION"))
		{
			compileSuceeded = false;
			String adMsg = "line " + assumedJavaLineNum + ", " + errStr;
			this.addReturnMessage("Collaboration Declaration", -2, adMsg);
		}
		else if (beginTokenStr.equals("USER-DECLARATION-SCENARIO"))
		{
			compileSuceeded = false;
			// Scenario declaration errors are reported without a line offset within the section.
			this.addReturnMessage("Scenario Declaration", -2, errStr);
		}
		else if (beginTokenStr.equals("SERVICE-PORT"))
		{
			// As with CODE, the port or branch name is the rest of the marker up to the first dot.
			String wsPort = strt.nextToken(".");

			compileSuceeded = false;
			String adMsg = wsPort + "; "+ errStr;
			this.addReturnMessage("Service Node", -2, adMsg);
		}
		else if (beginTokenStr.equals("BRANCH"))
		{
			String wsPort = strt.nextToken(".");

			compileSuceeded = false;
			String adMsg = wsPort + "; " + errStr;
			this.addReturnMessage("Transition Evaluation", -2, adMsg);
		}
		else
		{
			// An unknown section kind is reported with the absolute Java line number, since there
			// is no section to measure from.
			compileSuceeded = false;
			String adMsg = "Internal error near line " + lineNumberStr + ", " + errStr;
			this.addReturnMessage("Compilation", -2, adMsg);
		}
	}

    public final Enumeration compile() throws CompileFailedException
    {
        // A CompileFailedException is only logged here; the method still goes on to mark sync and
        // write.
        try
        {	compileJava();
        }catch(CompileFailedException e){
		CxContext.log.logMsg(CxContext.msgs.generateMsg(3002, 2) );
	}

        // Templates at 2.0.0 or higher are marked as compiled whatever compileSuceeded holds.
        if(this.getStructureVersion().compareTo("2.0.0") >= 0)
	    this.setSyncCompiled();
        try
	{	write();
	}catch(InterchangeExceptions ie){
	}

        return getCompileMessages();
    }

    /**
     * Produces a duplicate of this object under a new name, marked as a new object.
     *
     * @param newName The new name of the template.
     */
    public final ReposCollaborationTemplate copyObject(String newName) throws RepositoryException
    {
	try
	{
		// clone() flags this object as a clone before copying, so the original and the copy both
		// carry the flag; write(ps) clears it on the object it inserts.
		ReposCollaborationTemplate archive = (ReposCollaborationTemplate)( this.clone() );
		archive.setEntityName(newName);
		// The copy is renamed, its embedded objects are moved to the new owner name, and it is
		// marked new, so writing it inserts fresh rows instead of updating the original's.
		archive.changeEmbeddedObjectOwnership(newName);
		archive.setIsNewObject(true);
		return archive;	// on a write after this operation has been successful, this instance should be set as a "newObject"
	}
	catch (Exception e)
	{
	    if ( e instanceof InterchangeExceptions )
		throw new RepositoryException ( ((InterchangeExceptions)e).getExceptionObject() );
	    else
		throw new RepositoryException ( msg.generateMsg(2216, 6, newName, e.toString()));
	}
    }

    public Object clone() throws java.lang.CloneNotSupportedException
    {
	setIsClone(true);
	return super.clone();
    }

    public Set getDirectDependentKeys() throws RepositoryException
    {
	// Finds the collaborations created from this template by name and wraps them as component keys
	// of the ReposCollaboration class, which is loaded once and kept in a static field.
	Enumeration names = (new ReposBaseCollaboration()).getCollabNamesByTemplate(this.getComponentName() );
	Class theClass = ReposCollaborationClass != null ? ReposCollaborationClass : ( ReposCollaborationClass = classForName("Server.RepositoryServices.ReposCollaboration"));
	return createComponentDescriptorKeys(theClass, names);
    }

    public Set getDirectPrerequisiteKeys() throws RepositoryException
    {
	// Adds one key per business object reference, keyed by the business object type; the
	// specification class is looked up once and cached.
	Set set = new HashSet();
	Enumeration busObjs = getAllBusinessObjects();
	for ( ; busObjs.hasMoreElements(); )
	{
	    ReposBusinessObjectReference ref = (ReposBusinessObjectReference)busObjs.nextElement();
	    set.add(new ReposComponentKey(busObjSpecClass != null ? busObjSpecClass : ( busObjSpecClass = classForName("Server.RepositoryServices.ReposBusObjSpecification")), ref.getBusObjType()));
	}
	return set;
    }

    public ComponentDescriptor getAComponentDescriptor(String name) throws RepositoryException
    {
	// Opens and releases its own connection through retrieve(name), and also renames this object
	// to the requested name.
	return retrieve(name);
    }

    public boolean isExportable() { return true; }

    // Loads a class by name for the component key lookups.
    static Class classForName(String name)
    {
	// A missing class is turned into NoClassDefFoundError, an unchecked error, so callers need not
	// declare ClassNotFoundException.
	try { return Class.forName(name); }
	catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
    }

    /**
     * Filled lazily by classForName on first use and shared by all instances.
     */
    static Class ReposCollaborationClass;
    static Class busObjSpecClass;
}
