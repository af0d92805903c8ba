/*
 * Builds a ReposDLM inside a ReposNativeMapDefinition from one XML element. The Name and Version
 * attributes are captured first, and open creates the DLM from them. Text of the property tags
 * collects in fields during parsing, and close copies whatever was present onto the DLM. Property
 * and DLMMethod children go to their handlers, and this class's getDelegate returns the new DLM
 * rather than the parent definition. reset clears all captured strings so that one instance can be
 * reused.
 */
package JallaLin.XMLReposEntities;

import PrineVel.CxVersion;
import PrineVel.Exceptions.InterchangeExceptions;

import Server.RepositoryServices.ReposDLM;
import Server.RepositoryServices.ReposDLMMethod;
import Server.RepositoryServices.ReposNativeMapDefinition;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

import java.util.Enumeration;

public class XMLDLMInfo extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Acme Vendor 1997, 2003.";

	private static final String [] CHILD_TAG_NAMES = { 
		"Property",
		"DLMMethod"
	};
	private static final String [] HANDLER_CLASS_NAMES = {
		"XMLEntityProperty",
		"XMLDLMMethod"
	};
	private static final XMLProcessorFactory m_processorFactory 
		= new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private static final String ATTRIBUTE_NAME 		= "Name";
	private static final String ATTRIBUTE_VERSION = "Version";

	/**
	 * Each field holds raw text until close. Null means the tag or attribute never appeared, and
	 * close then skips the matching setter, except for the class path, which falls back to a
	 * default.
	 */
	private String 	m_name;
	private String 	m_version;
	private String 	m_desc;
	private String 	m_creationDate;
	private String 	m_lastModified;
	private String 	m_ownerType;
	private String 	m_traceLevel;
	private String 	m_dlmClassPath;
	private String 	m_parentName;
	private String 	m_parentVersion;
	private String 	m_isForzen;

	private static final String PROPERTY_DESC 			= "Desc";
	private static final String PROPERTY_CREATION_DATE = "CreationDate";
	private static final String PROPERTY_LAST_MODIFIED = "LastModified";
	private static final String PROPERTY_OWNER_TYPE 	= "OwnerType";
	private static final String PROPERTY_TRACE_LEVEL 	= "TraceLevel";
	private static final String PROPERTY_DLM_CLASSPATH = "DLMClassPath";
	private static final String PROPERTY_PARENT_NAME 	= "ParentName";
	private static final String PROPERTY_PARENT_VERSION = "ParentVersion";

	private static final String [] PROPERTY_TAG_NAMES = { 
		PROPERTY_DESC,
		PROPERTY_CREATION_DATE, 
		PROPERTY_LAST_MODIFIED, 
		PROPERTY_OWNER_TYPE, 
		PROPERTY_TRACE_LEVEL, 
		PROPERTY_DLM_CLASSPATH, 
		PROPERTY_PARENT_NAME, 
		PROPERTY_PARENT_VERSION 
	};

	/**
	 * IsFrozen is not in PROPERTY_TAG_NAMES; it is handed to the base class as a property
	 * attribute tag name, and its value is still matched in setProperty.
	 */
	private static final String PROPERTY_ATTRIBUTE_IS_FROZEN = "IsFrozen";

	/**
	* List of attribute tag names associated with the property.
	*/
	private static final String [] PROPERTY_ATTRIBUTE_TAG_NAMES = {
		PROPERTY_ATTRIBUTE_IS_FROZEN
	};

	/**
	 * Created in open and used throughout close, so open must run before close. It is cleared only
	 * by removeDelegate, not by reset.
	 */
	private ReposDLM m_reposDLM;

	/**
	 * Class constructor
	 */
	public XMLDLMInfo() {
		super(m_processorFactory, PROPERTY_TAG_NAMES,	PROPERTY_ATTRIBUTE_TAG_NAMES);
	}

	/**
	 * This method is required to reset the state of the object for reuse.
	 *
	 * @param	none
	 * @return	none
	 * @exception	none.
	 */
	public void reset()
	{
		m_name 				= null;
		m_version 			= null;
		m_desc 				= null;
		m_creationDate 		= null;
		m_lastModified 		= null;
		m_ownerType 		= null;
		m_traceLevel 		= null;
		m_dlmClassPath 		= null;
		m_parentName 		= null;
		m_parentVersion 	= null;

		m_isForzen 			= null;
	}

	/**
	 * Callback from the XMLBaseProcessor setting the attribute value.
	 *
	 * @param	attrName XML attribute name.
	 * @param	attrValue XML attribute value.
	 * @return	none.
	 * @exception	none.
	 */
	public void setAttribute(String attrName, String attrValue)
		throws InterchangeExceptions
	{
		if (ATTRIBUTE_NAME.equals(attrName)) {
			m_name = attrValue;
		} else if (ATTRIBUTE_VERSION.equals(attrName)) {
			m_version = attrValue;
		} 
	}

	/**
	 * Callback from the XMLBaseProcessor setting the tag value.
	 *
	 * @param	tag XML tag name.
	 * @param	value XML tag value.
	 * @return	none.
	 * @exception	none.
	 */
	public void setProperty(String tag, String value)
		throws InterchangeExceptions
	{
		if (PROPERTY_DESC.equals(tag)) {
			// Values are combined with the field's current content through append instead of plain
			// assignment, so several callbacks for one tag feed a single field.
			m_desc = append(m_desc, value);
		} else if (PROPERTY_CREATION_DATE.equals(tag)) {
			m_creationDate = append(m_creationDate, value);
		} else if (PROPERTY_LAST_MODIFIED.equals(tag)) {
			m_lastModified = append(m_lastModified, value);
		} else if (PROPERTY_OWNER_TYPE.equals(tag)) {
			m_ownerType = append(m_ownerType, value);
		} else if (PROPERTY_TRACE_LEVEL.equals(tag)) {
			m_traceLevel = append(m_traceLevel, value);
		} else if (PROPERTY_DLM_CLASSPATH.equals(tag)) {
			m_dlmClassPath = append(m_dlmClassPath, value);
		} else if (PROPERTY_PARENT_NAME.equals(tag)) {
			m_parentName = append(m_parentName, value);
		} else if (PROPERTY_PARENT_VERSION.equals(tag)) {
			m_parentVersion = append(m_parentVersion, value);
		} else if (PROPERTY_ATTRIBUTE_IS_FROZEN.equals(tag)) {
			m_isForzen = append(m_isForzen, value);
		}
	}

	/**
	 * Creates the delegate for this element.
	 *
	 * @param	none.
	 * @return	none.
	 * @exception	none.
	 */
	public void open()
		throws InterchangeExceptions
	{
		ReposNativeMapDefinition parent 
			= (ReposNativeMapDefinition)super.getDelegate();

		// Name and Version must already have come through setAttribute; if either attribute was
		// absent, null is passed on.
		m_reposDLM = parent.createDLMInfo(m_name, m_version);
	}

	public void close()
		throws InterchangeExceptions
	{
		if (m_desc != null) {
			m_reposDLM.setDescription(m_desc);
		}
		if (m_creationDate != null) {
			m_reposDLM.setCreationDate(m_creationDate);
		}
		if (m_lastModified != null) {
			m_reposDLM.setLastModified(m_lastModified);
		}
		if (m_ownerType != null) {
			// Owner type and trace level arrive as text and are converted with parseSafeInt before
			// they are stored.
			m_reposDLM.setOwnerType(parseSafeInt(m_ownerType));
		}
		if (m_traceLevel != null) {
			m_reposDLM.setTraceLevel(parseSafeInt(m_traceLevel));
		}
		if (m_dlmClassPath != null) {
			m_reposDLM.setClassPath(m_dlmClassPath);
		} else { // create default class path
			// Without a DLMClassPath tag the class path becomes "NativeMaps", so a class path is
			// set in both cases.
			m_reposDLM.setClassPath("NativeMaps");
		}
		if (m_parentName != null) {
			m_reposDLM.setParentName(m_parentName);
		}
		if (m_parentVersion != null) {
			// Parent version is parsed into a CxVersion, unlike the creation and modification
			// dates, which stay strings.
			m_reposDLM.setParentVersion(new CxVersion(m_parentVersion));
		}
		if (m_isForzen != null) {
			// Only the exact text "Yes" marks the DLM frozen; any other value that is present,
			// such as "yes" or "No", sets false.
			m_reposDLM.setIsFrozen("Yes".equals(m_isForzen));
		}

		// Only the first method enumerated is used. Its entity name becomes the parent
		// definition's DLM method name, so methods A then B give A. With no methods, the parent is
		// left unchanged.
		Enumeration methods = m_reposDLM.getAllDLMMethods();
		if (methods.hasMoreElements()) {
			ReposDLMMethod dlmMethod = (ReposDLMMethod)methods.nextElement();
			if (dlmMethod != null) {
				// super.getDelegate() is needed here because this class's own getDelegate returns
				// the DLM, not the enclosing ReposNativeMapDefinition.
				ReposNativeMapDefinition parent 
					= (ReposNativeMapDefinition)super.getDelegate();
				parent.setDLMMethodName(dlmMethod.getEntityName());
			}
		}
	}

	public Object getDelegate()
	{
		return m_reposDLM;
	}

	public void removeDelegate()
	{
		// Drops the DLM before calling the base removeDelegate.
		m_reposDLM = null;
		super.removeDelegate();
	}
}
