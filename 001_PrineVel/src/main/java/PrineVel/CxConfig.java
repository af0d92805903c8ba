package PrineVel;

import PrineVel.Connectors.ConnUpgradeTemplate;
import PrineVel.Exceptions.CxUpgradeFailureException;
import PrineVel.Exceptions.EncryptionException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Exceptions.XMLException;
import PrineVel.XMLServices.CxConfigXMLDocHandler;
import PrineVel.XMLServices.CxPropertyXMLDocHandler;
import PrineVel.dom.DOMBuilder;
import PrineVel.dom.DOMException;
import PrineVel.dom.Element;
import PrineVel.security.WBIcrypto.SecurityConstants;

import PrideTia.ICwServerException;
import PrideTia.IconfigAttr;

import com.ibm.btools.entity.ConfigFile.ContainerConfig;
import com.ibm.btools.orion.XmlSerializer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.dom.CoreDOMImplementationImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
* <BR> Description: The class represents the Server and the Connectors configuration file.
*
*/

public class CxConfig {
	
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";
	private String fileName = "";
	private static CxConfig theInstance;
	
	public static final String CONFIG_FILE_SUBSYTEM_NAME	= "CONFIGURATION_FILE"; 
	public static final String CONFIG_FILE_ATTR_VERSION		= "Version"; 
	public static final String CONFIG_FILE_DEFAULT_VERSION	= "1.0.0"; 

	public static final String CONFIG_FILE_CURRENT_VERSION = "4.3.0";
	public static final String CONFIG_FILE_FILEKEY_OLD	= "INSTALLID"; 
	public static final String CONFIG_FILE_FILEKEY		= "installID";
	public static String DBInstallID = null;
	public static String NEWLINE = System.getProperty("line.separator");
	public static String INSTALL_ID = null;
	
	private static String copyrightString = "# ValreDor Software, Inc."+NEWLINE+
											"# InterChange Server Configuration File";

	//XML Config File
    private static String CONTAINER_CONFIG = "ContainerConfig"; 
	public static String SERVER_CONFIG = "ServerConfig";
	public static String CONNECTOR_CONFIG = "ConnectorConfig";
	public static String CONFIG_INFO = "ConfigurationInfo";

	public static String CW_HEADER = "header";
	public static String CW_NAME = "name";
	public static String REPOS_NAME = "name";
	public static String CW_VERSION = "version";

    public static String CONNECTORAGENT_SPACE   = "ConnectorAgent ";
    public static String JVM_SPACE   = "JVM ";

	public static String MESSAGING_SECTION = "MESSAGING";
    
	private static final String MESSAGING = MESSAGING_SECTION;
    public static String MESSAGING_TYPE = "MESSAGING_TYPE";  
    public static String QUEUE_MANAGER = "QUEUE_MANAGER";    
    public static String HOST_NAME = "HOST_NAME";
    public static String CLIENT_CHANNEL = "CLIENT_CHANNEL";
    public static String PORT = "PORT";
    
    private static final String PERSISTENT_MONITORING_SERVICE = "PERSISTENT_MONITORING_SERVICE";
    private static final String FLOWCONTROL = "FLOWCONTROL";

	public static String LOGGING_SECTION = "LOGGING";
    
    private static final String LOGGING = LOGGING_SECTION;
    public static String LOG_FILE_NAME = "LOG_FILE";
    private static String LOG_FILE = LOG_FILE_NAME;  
    private static final String MIRROR_LOG = "MIRROR_LOG_TO_STDOUT";  
    public static String DEF_LOG_FILE_NAME = "STDOUT";
    

	public static String TRACING_SECTION = "TRACING";
    
	private static final String TRACING = TRACING_SECTION;
    public static String TRACE_FILE_NAME = "TRACE_FILE";
    private static String TRACE_FILE = TRACE_FILE_NAME;  
    private static final String MIRROR_TRACE = "MIRROR_TRACE_TO_STDOUT"; 
    public static String DEF_TRACE_FILE_NAME = "STDOUT";

    /* The following section adds support for dynamic setting of trace levels */
    private static final String MQSERIES_TRACE_LEVEL = "MQSERIES_TRACE_LEVEL";
    
    private static final String DOMAIN_STATE_SERVICE = "DOMAIN_STATE_SERVICE";
    private static final String DB_CONNECTIVITY = "DB_CONNECTIVITY";
    private static final String EVENT_MANAGEMENT = "EVENT_MANAGEMENT";

	/* The REPOSITORY section is added only in server config files */
    private static final String REPOSITORY = "REPOSITORY";
    public static String SUPPORTED_BOS = "supportedBusinessObjects";
    public static String ASSOCIATED_MAPS = "associatedMaps";
    public static String RESOURCE = "resource";

    public static String DATA_HANDLER = "DATAHANDLERS";
    private static String DATAHANDLERS = DATA_HANDLER;  
    private static final String USER_DB_CONNECTION = "USER_DB_CONNECTION";

    public static String RebootableSection[] = {
    		DB_CONNECTIVITY,
    		"TRANSACTIONS",
    		EVENT_MANAGEMENT,
    		REPOSITORY,
    		"FLOW_MONITORING"};
    		


    private String logSubSystemName = LOGGING;
    private String traceSubSystemName = TRACING;

    private boolean upgrading;
    public boolean newInstallID = false;
    public boolean updateConfigFile = false;
	//Check if reading from server config or Connector Config.
	public boolean mReadingServer = true;
	protected String mConfigFilePath = "";

	private boolean haveVersionNumber = false;
	private String oldConfigFileName;
	
    protected String myName = null;
    protected String myConnName = null;
    protected String logFileName = null;
    protected String traceFileName = null;

    private static CxSecurityConfig mSecurityConfig = null;
	public static CxSecurityConfig mSecurityConfig4bakup = null;
    protected boolean mUsingThruInstaller = false;

    private static String[] configurables = {"PrineVel.Messaging.MsgDriver",
											"PrineVel.PersistentServices.ConnectionCache",
											"PrineVel.WIPServices.WIPHelper",
											"Server.TransactionServices.TransactionContext",
											"Server.RepositoryServices.RepositoryEntity",
											"PrineVel.CxLogging", 
											"PrineVel.Tracing.Trace",
											"Server.MemoryServices.MemoryCheckThread",
											"PrineVel.CorbaServices.CxCorbaConfig",
											"Collaboration.CollaborationManager"
	};

	private static String[] secureConfigurables = {"PrineVel.WIPServices.WIPHelper",
											"Server.TransactionServices.TransactionContext",
											"Server.RepositoryServices.RepositoryEntity",
											"PrineVel.flowmonitor.PersistentFlowEventRecord",
											"Server.SecurityServices.UserRegistry.Database.CwDBSecurityUser"
	};


    private static int deadlockRetryCount;
    private static int deadlockRetryInterval;
    private CxHashMap configDir = new CxHashMap();
    

	/**
	 * construct a new CxConfig object from an XML string.
	 */
	public CxConfig(String souceString, String currentVersion, boolean bStringAsConfig)
		throws CxConfigException, SAXException
	{
		// The string must be XML, because no text-format fallback is tried. The connector property
		// merge always runs afterwards.
		readXMLString(souceString, currentVersion);
		mReadingServer = configDir.containsKey("TRANSACTIONS");
		findAndAddAllProps();
	}

	/*
	 * Creates a new CxConfig object. The constructor takes the path name of the 
	 * configuration file from which the constructor extracts information required
	 * to construct the class. The constructor uses the parent directory of the 
	 * configuration file as a base directory for the connector or the server and 
	 * looks for additional files in these directories.
	 */
	public CxConfig(String cfgName, String currentVersion)
		throws CxConfigException
	{
		// xmlLoaded stays 1 unless the XML parser raises SAXException. Only then is the same file
		// read again as the older bracketed text format.
		int xmlLoaded = 1;
		String path;
		File f = (new File (cfgName));
		path = f.getParent();
		if(path != null)
			mConfigFilePath = path+System.getProperty("file.separator");
		
		/* test if the specified config file name is XML doc */
		try{
		  readXMLConfigFile(cfgName, currentVersion);
		}catch (SAXException e)
		{
		   xmlLoaded = 0;
		}
		if(0 == xmlLoaded)
			readConfigFile(cfgName, currentVersion); // The xml file didn't load so we tried loading the file as an interchange config. file.
			
		// A configuration containing a TRANSACTIONS section is taken to be a server configuration.
		// Its absence marks a connector configuration.
		mReadingServer = configDir.containsKey("TRANSACTIONS");
		// Only connector files read in the text format have their ConnectorAgent and JVM sections
		// merged into std_properties and user_properties here. XML files already carry those
		// sections.
		if( false == mReadingServer  && 0 == xmlLoaded)
		{
			getFileKey(true);
			findAndAddAllProps();
		}
	}
	
	/**
	 * Returns the value of the given attribute the specified subsystem.
	 */
	public String getAttrValue(String subSystemName, String attrName)
		throws CxConfigException
	{
		CxConfigObject cfgObj = null;
		String value = null;
		cfgObj = (CxConfigObject) configDir.get(subSystemName);
		if ( cfgObj == null ) {
			CxExceptionObject excep = CxContext.msgs.generateMsg
				(10, 6, subSystemName);
			throw new CxConfigException(excep);
		}
		value = cfgObj.getAttrValue(attrName);
		return (value);
	}

	/**
	 * Returns the value of the given attribute the specified subsystem.
	 */
	public String getAttrValue(String subSystemName, String attrName, boolean plainOption)
		throws CxConfigException
	{
		CxConfigObject cfgObj = null;
		String value = null;
		cfgObj = (CxConfigObject) configDir.get(subSystemName);
		if ( cfgObj == null ) {
			CxExceptionObject excep = CxContext.msgs.generateMsg
				(10, 8, subSystemName);
			throw new CxConfigException(excep);
		}
		value = cfgObj.getAttrValue(attrName, plainOption);
		return (value);
	}
	
	/**
	 * required by Connector properties service.
	 * @param subSystemName
	 * @param attrName
	 * @return
	 * @throws CxConfigException
	 * @see CxConfigObject#getAttrValueAsCxProperty
	 */
	public CxProperty getAttrValueAsCxProperty(String subSystemName, String attrName)
		throws CxConfigException
	{
		CxConfigObject cfgObj = null;
		CxProperty value = null;
		cfgObj = (CxConfigObject) configDir.get(subSystemName);
		if ( cfgObj == null ) {
			CxExceptionObject excep = CxContext.msgs.generateMsg
				(10, 8, subSystemName);
			throw new CxConfigException(excep);
		}
		value = cfgObj.getAttrValueAsCxProperty(attrName);
		return (value);	
	}

	/**
	 * return true if the given attribute of the subsystem is encrypted
	 * 
	 * @see CxConfigObject#isEncrypted
	 */
	public boolean isEncrypted(String subSystemName, String attrName)
		throws CxConfigException
	{
		CxConfigObject cfgObj = null;
		boolean value = false;
		cfgObj = (CxConfigObject) configDir.get(subSystemName);
		if ( cfgObj == null ) {
			CxExceptionObject excep = CxContext.msgs.generateMsg
				(10, 8, subSystemName);
			throw new CxConfigException(excep);
		}
		value = cfgObj.isEncrypted(attrName);
		return (value);	
	}	
	
	/**
	 * Returns the value of the given attribute the specified subsystem.
	 */
	public String getAttrValueFromUI(String subSystemName, String attrName)
		throws CxConfigException
	{
		CxConfigObject cfgObj = null;
		String value = null;
		cfgObj = (CxConfigObject) configDir.get(subSystemName);
		// When the subsystem is missing it is created with the attribute set to "0". A UI read
		// therefore never fails for an unknown subsystem or attribute.
		if ( cfgObj == null ) {
			try{
				cfgObj = new CxConfigObject(subSystemName);
				configDir.put(subSystemName, cfgObj);
				setAttrValue(subSystemName, attrName, "0");
				cfgObj = (CxConfigObject) configDir.get(subSystemName);
			}catch ( CxConfigException e ){
				CxExceptionObject excep = CxContext.msgs.generateMsg
							(10, 8, subSystemName);
				excep.setExceptionStackString(e);
				throw new CxConfigException(excep);
			}

		}
		// A failed read of the attribute is also answered by storing "0" and reading it back, so
		// the value is always present afterwards.
		try{
			value = cfgObj.getAttrValue(attrName);
		} catch (Exception ex){
			value = "0";
			setAttrValue(subSystemName, attrName, "0");
			cfgObj = (CxConfigObject) configDir.get(subSystemName);
			value = cfgObj.getAttrValue(attrName);	
		}
		return (value);
	}

	protected void addSubsystem(String subSystemName)
		throws CxConfigException
	{
		CxConfigObject cfgObj = null; 
		cfgObj = new CxConfigObject(subSystemName);
			configDir.put(subSystemName, cfgObj); 
	}

	public void removeSubsystem(String subSystemName)
		throws CxConfigException
	{
		configDir.remove(subSystemName); 
	}

	/**
	 * Sets the value of the given attribute of the specified subsystem.
	 */
	public void setAttrValue(String subSystemName, String attrName, String attrValue)
		throws CxConfigException
	{
		setAttrValue(subSystemName, attrName, attrValue, false);
	}

	/**
	 * Sets the value of the given attribute of the specified subsystem and will create subsystem and attribute
	 * if neither exist. 
	 */
	public void setAttrValue(String subSystemName, String attrName, String attrValue,
		boolean updateUIFlag)
		throws CxConfigException
	{
		CxConfigObject cfgObj = null;
		boolean value = false;
		cfgObj = (CxConfigObject) configDir.get(subSystemName);
		if ( cfgObj == null ) {
			// Without updateUIFlag a missing subsystem is an error. With it, the subsystem is
			// created empty and the attribute is then set.
			if( false == updateUIFlag )
			{
				CxExceptionObject excep = CxContext.msgs.generateMsg
					(10, 8, subSystemName);
				throw new CxConfigException(excep);
			}
			//else: create the missing subsystem
			cfgObj = new CxConfigObject(subSystemName);
			configDir.put(subSystemName, cfgObj);
		}
		cfgObj.setAttrNameValue(attrName, attrValue);
	}
	
	/**
	 * Sets the given attribute of the specified subsystem as an encrypted value.
	 */
	 
	public void setEncryptedAttrValue(String subSystemName, String attrName, String attrValue)
		throws CxConfigException
	{
		setEncryptedAttrValue(subSystemName, attrName, attrValue, false);
	}
	 
	/**
	 * Sets the given attribute of the specified subsystem as an encrypted value and will create
	 * the subsystem if requested.
	 */
	 
	public void setEncryptedAttrValue(String subSystemName, String attrName, String attrValue,
		boolean updateUIFlag)
		throws CxConfigException
	{
		CxConfigObject cfgObj = null;
		boolean value = false;
		cfgObj = (CxConfigObject) configDir.get(subSystemName);
		if ( cfgObj == null ) {
			if( false == updateUIFlag )
			{
				CxExceptionObject excep = CxContext.msgs.generateMsg
					(10, 8, subSystemName);
				throw new CxConfigException(excep);
			}
			//else: create the missing subsystem
			cfgObj = new CxConfigObject(subSystemName);
			configDir.put(subSystemName, cfgObj);
		}
		cfgObj.setEncryptAttrNameValue(attrName, attrValue, true);
	}	 
		
	/**
	 * Sets the value of the given attribute of the specified subsystem.
	 */
	public void setAttrValueFromUI(String subSystemName, String attrName, String attrValue)
		throws CxConfigException
	{
		setAttrValueFromUI(subSystemName, attrName, attrValue, false);
	}

	public void setAttrValueFromUI(String subSystemName, String attrName, String attrValue,
		boolean isEncrypted)
		throws CxConfigException
	{
		CxConfigObject cfgObj = null;
		boolean value = false;
		cfgObj = (CxConfigObject) configDir.get(subSystemName);
		if ( cfgObj == null ) { 
			CxExceptionObject excep = CxContext.msgs.generateMsg(10, 8,
				subSystemName);
			throw new CxConfigException(excep);
		}
		// An empty value removes the attribute instead of storing an empty string.
		if(false == attrValue.equals("")){
			if (isEncrypted){
				cfgObj.setEncryptAttrNameValue(attrName, attrValue, isEncrypted);
			}
			else{
				cfgObj.setAttrNameValue(attrName, attrValue);
			}
		}
		else removeAttrValue(subSystemName, attrName);
		
	}

	/**
	 * Removes the value of the given attribute of the specified subsystem.
	 */
	public void removeAttrValue(String subSystemName, String attrName)
		throws CxConfigException
	{
		CxConfigObject cfgObj = null;
		boolean value = false;
		cfgObj = (CxConfigObject) configDir.get(subSystemName);
		if ( cfgObj == null ) {
			CxExceptionObject excep = CxContext.msgs.generateMsg
				(10, 8, subSystemName);
			throw new CxConfigException(excep);
		}
		cfgObj.removeAttrNameValue(attrName);
	}
	
    /**
     * Load optional config values.
     *
     */
    private void loadDefaults() {
    	//check for LOCALIZATION to tell if already defaulted.
    	try {
			getAttrValue("LOCALIZATION", "LOCALE");
		} catch (CxConfigException ce) {
			try {
				// Failure to set the locale is ignored. A configuration without LOCALIZATION still
				// loads.
				setAttrValue("LOCALIZATION", "LOCALE", Locale.getDefault().toString(), true);
			} catch (CxConfigException ce2) {
				//setting failed.
			}
		}
    }
    
	/*
	 * Reads the attributes contained in the file into the buffer specified.
	 * The individual attributes are parsed and stored in the Hashtable
	 * of CxConfigObject class.
	 */
	private void readConfigFile(String cfgName, String currentVersion)
		throws CxConfigException
	{
		String aline = null;
		BufferedReader buffer = null;
		CxConfigObject cfgObj = null;
		boolean sectionFound = false;
		int lineNum = 1;
		FileInputStream inputStream = null;
		boolean firstSection = true;
		String name = null;
		File destConFile = null;

		try {
			String localName = FormatFileName.getLocalFileName(cfgName);
			fileName = localName;
			inputStream = new FileInputStream(localName);
			buffer = new BufferedReader(new InputStreamReader(inputStream, "UTF8"));
			try{
				// A copy is taken before anything is parsed. It becomes the versioned backup if an
				// upgrade is needed and is deleted otherwise.
				destConFile = makeCfgFileCopy(localName);
			}
			catch ( IOException e ) {
				throw new CxConfigException( CxContext.msgs.generateMsg( 94, 6, localName, e.toString() ));
			}

			configDir.put(CW_HEADER, new CxConfigObject(CW_HEADER));
			configDir.put(CONFIG_INFO, new CxConfigObject(CONFIG_INFO));

			try
			{
				while ((aline = buffer.readLine()) != null)
				{
					StringTokenizer st = new StringTokenizer(aline, "[", true);
					if (st.hasMoreTokens())
					{
						String section = st.nextToken();
						// A '[' as the first character starts a new section. Text before the first
						// section, other than comments and blank lines, is rejected below.
						if (section.compareTo("[") == 0)
						{
							section = getToken(st);
							section = getSubsystemName(section);

                                                        // old (1.0.0) files have no CONFIGURATION_FILE section first
                                                        if (firstSection == true)
                                                        {
                                                                firstSection = false;
                                                                if (section.compareTo(CONFIG_FILE_SUBSYTEM_NAME) != 0)
                                                                {
                                                                        cfgObj = new CxConfigObject(CW_HEADER);
                                                                        configDir.put(CW_HEADER, cfgObj);
                                                                        cfgObj.setAttrNameValue(CW_VERSION, CONFIG_FILE_DEFAULT_VERSION);
                                                                        haveVersionNumber = true;
                                                                }
                                                        }

							cfgObj = new CxConfigObject(section);
							configDir.put(section, cfgObj);
	
						}
						else if (aline.startsWith("#")) {
							//comment line do nothing
						}
						else
						{
							// An attribute line that appears before any section header has nowhere
							// to go and is reported with its line number.
							if (null == cfgObj)
							{
								CxVector vector = new CxVector(3);
								vector.addElement("configFileName");
								vector.addElement((new Integer(lineNum)).toString());
								vector.addElement(aline);
								CxExceptionObject excep = CxContext.msgs.generateMsg
									(11, 8, vector);
								throw new CxConfigException(excep);
							}
							/*
							 * Ignore the configuration line if its contains just
							 * whitespaces or if it is commented.
							 */
							StringTokenizer st2 = new StringTokenizer(aline);
							if (st2.hasMoreTokens())
							{
								String attr = st2.nextToken();
								// Only a first token that is exactly "#" is skipped here. A line
								// starting with "#" has already been skipped above.
								if (!attr.equals("#")) {
									setAttributes(aline, cfgObj);
								}
							}
						}
					}
				lineNum++;
				}
			}
			catch (CxConfigException ce){
				/* append the file name */
				CxVector vector = new CxVector(3);
				vector.addElement("configFileName");
				vector.addElement((new Integer(lineNum)).toString());				
				vector.addElement(aline);
				CxExceptionObject excep = CxContext.msgs.generateMsg
												(11, 8,
												 vector);
				excep.setExceptionStackString(ce);												 
				throw new CxConfigException(excep);
			}

			buffer.close();
			
			loadDefaults();
			}

			catch (IOException e)
			{
				CxExceptionObject excep = CxContext.msgs.generateMsg
					(12, 8, cfgName, e.toString());
				excep.setExceptionStackString(e);	
				throw new CxConfigException(excep);
			}

		/* upgrade process for old files */
		if (haveVersionNumber == true)
			upgrading = needUpgrade(currentVersion);
	
		try
		{
			if (upgrading == true)
			{
				// The backup name is the file name followed by '_' and the old version. For
				// "InterchangeSystem.cfg" at 4.1.0 this gives "InterchangeSystem.cfg_4.1.0". Any
				// earlier file with that name is deleted first so the rename can take place.
				oldConfigFileName = fileName+"_" + getAttrValue(CW_HEADER, CW_VERSION);
				oldConfigFileName = FormatFileName.getLocalFileName(oldConfigFileName);
				File oldFile = new File(oldConfigFileName);
				oldFile.delete();
				// renameTo returns false rather than throwing, so the result has to be checked to
				// detect a backup that was not made.
				boolean toStat = destConFile.renameTo (oldFile);
				if ( false == toStat ) throw new CxConfigException( CxContext.msgs.generateMsg( 95, 6, oldConfigFileName));
			}
			else{
				destConFile.delete();
			}
		}
		catch (SecurityException e)
		{
			throw new CxConfigException( CxContext.msgs.generateMsg( 96, 6, e.toString() ) );
		}
		/* if user registry section is not present in config file, get user registry related config information
			from repository section only*/
		CxConfigObject sCfgObj = null;
		// A text file with a REPOSITORY section gets a USER_REGISTRY section filled from it if
		// none is present.
		sCfgObj = (CxConfigObject) configDir.get(REPOSITORY);
		if ( sCfgObj != null ) {
			populateUserRegistryFields();
		}
	}

    /*
     * extracts the subsystem name from the text following '['
     */

    private String getSubsystemName(String line) throws CxConfigException
    {
            StringTokenizer st = new StringTokenizer(line, "]", true);
            String subsystemName = getToken(st);
            subsystemName = subsystemName.trim();

            // The section name must be closed by ']' on the same line. Anything other than
            // whitespace after the ']' is rejected, so "[LOGGING] x" fails.
            if (getToken(st).compareTo("]") != 0)
                    throw new CxConfigException();

            if (st.hasMoreTokens() == true)
                    if ((st.nextToken()).trim().length() > 0)
                            throw new CxConfigException();

            return subsystemName;
    }
	
	private void setAttributes(String aline, CxConfigObject cfgObj) throws CxConfigException
	{
                boolean encrypt = false;
                boolean isEncrypted = false;
                StringTokenizer st2 = new StringTokenizer(aline, "=", true);
                String valueName = getToken(st2);
                String separator = getToken(st2);
                int nameLen = (valueName.length())-1;
                // A name ending in '*' marks a value that is already encrypted and is stored as it
                // is. A name ending in '&' marks plain text that must be encrypted now, and it
                // also sets updateConfigFile so the file is written back.
                int isStar = valueName.indexOf("*");
                if (nameLen == isStar)
                {
                    encrypt = true;
                    valueName = valueName.substring(0, nameLen-1);
                }
                else
                {
                    int isAnd = valueName.indexOf("&");
                    if (nameLen == isAnd)
                    {
                        isEncrypted = true;
                        updateConfigFile = true;
                        valueName = valueName.substring(0, nameLen-1);
                    }
                }

                valueName = valueName.trim();
                if (separator.compareTo("=") != 0)
                    throw new CxConfigException();


                // The value is everything after the first '=', trimmed. Further '=' characters
                // stay in the value, so "a=b=c" gives the value "b=c".
                String value = aline.substring(aline.indexOf("=")+1).trim();

                // allows reading of old config files
                if (valueName.equals(CONFIG_FILE_ATTR_VERSION) == true)
                {
                    haveVersionNumber = true;
                    setAttrValue(CW_HEADER, CW_VERSION, value);
                }

                // An empty installID in a text file causes a new key to be generated. If
                // generation fails the process exits, because later encrypted values cannot be
                // read without a key.
                if (valueName.equalsIgnoreCase(CONFIG_FILE_FILEKEY) == true)
                {
                  if( null == value || value.trim().equals(""))
                  {
                      CxEncryptJavaInterface enc = new CxEncryptJavaInterface();
                      try{
                        value = enc.genkey();
                        newInstallID = true;
                    }catch( EncryptionException ee ){
                        if( CxContext.log != null )
				        	CxContext.log.logStdOut(ee.getMessage());
                        // This ends the whole JVM, not just the read. Nothing after this point in
                        // the read runs.
                        System.exit(1);
                    }
                  }
                  setAttrValue(CONFIG_INFO, CONFIG_FILE_FILEKEY, value);
                }

                if (encrypt)
                {
                    cfgObj.setEncryptedAttrNameValue(valueName, value, encrypt);
                }
                else if (isEncrypted)
                {
                    encryptAndSetAttrNameValue(valueName, value, cfgObj);
                }
                else
                    cfgObj.setAttrNameValue(valueName, value);
	}

	private String getToken(StringTokenizer st)
		throws CxConfigException
	{
		// A missing token is reported as a config exception, which the file reader turns into a
		// message with a line number.
		String attrName = null;// catch no more tokens
		if (st.hasMoreTokens() == true) 
			attrName = st.nextToken();
		else
			throw new CxConfigException();
		return (attrName);
	}

	public Enumeration getAttrs(String subSystemName)
		throws CxConfigException
	{
		CxConfigObject cfgObj = null;
		Enumeration enumer = null;
		cfgObj = (CxConfigObject) configDir.get(subSystemName);
		if ( cfgObj == null ) {
			CxExceptionObject excep = CxContext.msgs.generateMsg
				(10, 8, subSystemName);
			throw new CxConfigException(excep);
		}
		enumer = cfgObj.getAttrs();
		return (enumer);
	}

	public int getSizeOfSubSystem(String subSystemName)
	throws CxConfigException
	{
		CxConfigObject cfgObj = null;
		int size = 0;
		cfgObj = (CxConfigObject) configDir.get(subSystemName);
		if ( cfgObj == null ) {
			CxExceptionObject excep = CxContext.msgs.generateMsg
				(10, 8, subSystemName);
			throw new CxConfigException(excep);
		}
		size = cfgObj.getSize();
		return (size);		
	}


	/**
	 * Get the list of subsystems available in the configuration
	 * @return Enumeration of subsystem names.
	 */
	public Enumeration getSubSystems()
	{
		Enumeration enumer = null;
		enumer = configDir.keys();
		return (enumer);
	}
        
	/**
	 * Check if the subsystem name is defined in the config.
	 * @return true if the subsystem is defined.
	 */
	public boolean isSubSystemDefined(String subSystemName)
	{
		return configDir.containsKey(subSystemName);
	}

	/**
	 * encrypt password information in the configuration 
	 * @return none
	 * @exception Exception
	 */
	public void encryptConfigPasswords() throws CxConfigException
	{
		try {
			// Every class named in secureConfigurables is loaded by name and asked to encrypt its
			// attributes. Only failures of the InterchangeExceptions kind are passed on, and all
			// others are dropped.
			for (int i = 0; i < secureConfigurables.length; i++)	{
				EncryptInterface obj = (EncryptInterface)
					(Class.forName(secureConfigurables[i]).newInstance());
				obj.encryptAttribute();
			}
		}
		catch (Exception e) {
			if ( e instanceof InterchangeExceptions )
				throw new CxConfigException(((InterchangeExceptions)e).getExceptionObject() );
		}
	}

	/**
	 * check if the configuration file needs to be upgraded and perform the upgrade
	 * if needed.
	 * @return true if the file was upgraded.
	 * @exception CxConfigException
	 */
	public boolean upgrade(String upgradeVersion) throws CxConfigException
	{
		// check if the file key is in the config file, if missing create one
		try{
		  // getFileKey(true) creates and stores a key when none exists, so the catch below runs
		  // only if that call itself throws. It then stores the same new key under both the old
		  // and new key names.
		  getFileKey(true);
		} catch(Exception e){ // generate a file key and store it in the file.
			CxEncryptJavaInterface enc = new CxEncryptJavaInterface();
		try{
			String fkey = enc.genkey();
			setAttrValue(CONFIG_FILE_SUBSYTEM_NAME, CONFIG_FILE_FILEKEY_OLD, fkey, true);

			setAttrValue(CONFIG_FILE_SUBSYTEM_NAME, CONFIG_FILE_FILEKEY, fkey, true);

			newInstallID = true;
		}catch( EncryptionException ee ){
			CxContext.log.logStdOut(ee.getMessage());
		}catch( CxConfigException ce ){
			CxContext.log.logStdOut(ce.getMessage());
		}
		}

		// check if upgrade is needed
		if (needUpgrade(upgradeVersion) == false) return false;

		// The upgrade message is logged only when not running under the installer.
		if (isInstallerUsing() == false)
		{
			// Upgrading old config file
			CxContext.log.logStdOut(CxContext.msgs.generateMsg(92, 2,
										fileName,
										getAttrValue(CW_HEADER, CW_VERSION),
										upgradeVersion,
										oldConfigFileName).getMsg());
		}

		try
		{
			// upgrade all objects in the configDir
			for (int i = 0; i < configurables.length; i++)
			{

				Configurable obj = (Configurable)
					(Class.forName(configurables[i]).newInstance());
				obj.upgradeConfig(new CxVersion(
									getAttrValue(CW_HEADER, CW_VERSION)),
									new CxVersion(upgradeVersion));
			}

			// A newly generated install ID means existing secrets must be encrypted with it before
			// the file is written.
			if (newInstallID)
			{
				encryptConfigPasswords();
				newInstallID = false;
			}

			// Connector sections held inside an older server file are split out into their own
			// files before the server file is rewritten.
			writeConnectorConfigFiles();	

			writeXMLConfigFileWithDOM(fileName);

			// The rewritten file is read back only for its security settings.
			readSecurityProperties(new CxConfigXMLDocHandler(fileName));
		}
		catch (Exception e) 
		{
			if ( e instanceof InterchangeExceptions )
				throw new CxConfigException
					(((InterchangeExceptions)e).getExceptionObject());
			else 
			{
				CxExceptionObject excep = CxContext.msgs.generateMsg(
							91, 8,
							getAttrValue(CW_HEADER, CW_VERSION),
							upgradeVersion,
							e.toString());
			excep.setExceptionStackString(e);							
			throw new CxConfigException(excep);
			}
		}
		return true;
	}


	/**
	 * check if the configuration file needs to be upgraded.
	 * @return true if the file needs upgrade.
	 * @exception CxConfigException
	 */
	public boolean needUpgrade(String upgradeVersion) throws CxConfigException
	{
		// save encrypted attributes as well as clear text
		if (updateConfigFile == true) return true;

		// compare the version with the version of the current code, if not same return true
		String version = getAttrValue(CW_HEADER, CW_VERSION);
		// A file already at the current version, or at the requested version, never needs
		// upgrading. Only the updateConfigFile flag above can force a rewrite in that case.
		if (version.equals(CONFIG_FILE_CURRENT_VERSION)) return false;

		if (version.equals(upgradeVersion)) return false;
		
		// supported upgrades from old config file versions
		if (((version.equals("1.0.0")) && (upgradeVersion.equals("1.1.0")))
		   || ((version.compareTo("3.1.2") < 0) && (upgradeVersion.compareTo("3.1.1") >= 0))
		   || ((version.compareTo("4.0.1") < 0) && (upgradeVersion.compareTo("4.0.1") >= 0))
		   || ((version.compareTo("4.1.2") < 0) && (upgradeVersion.compareTo("4.1.1") >= 0))
		   || ((version.compareTo("4.2.0") < 0) && (upgradeVersion.compareTo("4.2.0") >= 0))
		   || ((version.compareTo("4.3.0") < 0) && (upgradeVersion.compareTo("4.3.0") >= 0))
		   )
			return true;
	
		// If we get here, then this is an attempt to upgrade the file from an
		// un-supported version, throw an exception
		throw new CxConfigException(CxContext.msgs.generateMsg(
									90, 8,
									fileName,
									getAttrValue(CW_HEADER, CW_VERSION),
									upgradeVersion));
	}

	/**
	 * Backs up the configuration file and rewrites it in XML format.
	 * @return none
	 * @exception CxConfigException
	 */
	public void update() throws CxConfigException
	{
		oldConfigFileName = fileName+"_bak";
		oldConfigFileName = FormatFileName.getLocalFileName(oldConfigFileName);
		CxContext.log.logMsg(CxContext.msgs.generateMsg(
										165, 2, fileName,
										oldConfigFileName));
		try {
			// make cfg file backup and write xml format config file
			File oldFile = new File(oldConfigFileName);
			oldFile.delete();
			
			try{
				makeCfgFileCopy(fileName, oldConfigFileName);
			}
			catch ( IOException e ) {
				throw new CxConfigException( CxContext.msgs.generateMsg( 166, 6, fileName, e.toString()));
			}

			writeXMLConfigFileWithDOM(fileName);

		}
		catch (Exception e){ 
			if ( e instanceof InterchangeExceptions )
				throw new CxConfigException
					(((InterchangeExceptions)e).getExceptionObject());
			else {
				CxExceptionObject excep = CxContext.msgs.generateMsg(
							167, 8,
							getAttrValue(CW_HEADER, CW_VERSION),
							"updating Configuration file",
							e.toString());
			excep.setExceptionStackString(e);								
			throw new CxConfigException(excep);
			}
		}
	}

	/**
	 * Backs up the configuration file and rewrites it if an upgrade is needed.
	 * @return none
	 * @exception CxConfigException
	 */
	public void updateConfigFile(String upgradeVersion) throws CxConfigException
	{

		oldConfigFileName = fileName+".bak";
		oldConfigFileName = FormatFileName.getLocalFileName(oldConfigFileName);
		// The log may not exist yet this early in startup, so it is checked for null here. Later
		// calls to the log in this method do not check.
		if (CxContext.log != null) //note : a null log happens during generateMessages in startup up
			CxContext.log.logMsg(CxContext.msgs.generateMsg(
											165, 2, fileName,
											oldConfigFileName));

		try {
			// needUpgrade can throw for an unsupported version. That exception passes through the
			// wrapper below unchanged, because it is an InterchangeExceptions.
			if (needUpgrade(upgradeVersion) == false) return;

			File oldFile = new File(oldConfigFileName);
			oldFile.delete();
			
			try{
				makeCfgFileCopy(fileName, oldConfigFileName);
			}
			catch ( IOException e ) {
				throw new CxConfigException( CxContext.msgs.generateMsg( 166, 6, fileName, e.toString()));
			}

			writeXMLConfigFileWithDOM(fileName);

		}
		catch (Exception e){ 
			if ( e instanceof InterchangeExceptions )
				throw new CxConfigException
					(((InterchangeExceptions)e).getExceptionObject());
			else {
				CxExceptionObject excep = CxContext.msgs.generateMsg(
							167, 8,
							getAttrValue(CW_HEADER, CW_VERSION),
							"updating Configuration file",
							e.toString());
			excep.setExceptionStackString(e);								
			throw new CxConfigException(excep);
			}
		}
	}

    private File makeCfgFileCopy ( String cfgName ) throws IOException
    {
    	char [] buff = new char[512]; // 512 character buffer
    	int len = 512;
		// The temporary copy is named after the config file plus the current thread name, so two
		// threads reading the same file do not write the same temporary file.
		String tmpName = fileName+Thread.currentThread().getName();
		tmpName = FormatFileName.getLocalFileName(tmpName);
    	InputStreamReader irStrm = new InputStreamReader ( new FileInputStream (cfgName), "UTF8" );

    	File tmpFile = new File(tmpName);
    	OutputStreamWriter orStrm = new OutputStreamWriter( new FileOutputStream(tmpFile), "UTF8");

    	// copy the file
    	while ((len = irStrm.read(buff)) != -1)
    	{
    		orStrm.write(buff, 0, len);
    	}
		orStrm.close();
		irStrm.close();
		return tmpFile;
    }
    private File makeCfgFileCopy ( String cfgName, String cfgName2Copy) throws IOException
    {
    	char [] buff = new char[512]; // 512 character buffer
    	int len = 512;
    	cfgName2Copy = FormatFileName.getLocalFileName(cfgName2Copy);
    	InputStreamReader irStrm = new InputStreamReader ( new FileInputStream (cfgName), "UTF8" );

    	File tmpFile = new File(cfgName2Copy);
    	OutputStreamWriter orStrm = new OutputStreamWriter( new FileOutputStream(tmpFile), "UTF8");

    	// copy the file
    	while ((len = irStrm.read(buff)) != -1)
    	{
    		orStrm.write(buff, 0, len);
    	}
		orStrm.close();
		irStrm.close();
		return tmpFile;
    }
	public void encryptAndSetAttrNameValue(String valueName, String value, CxConfigObject cfgObj)
	{
		CxEncryptJavaInterface enc = null;
		String installKey = null;

		try {
			// an old CONFIGURATION_FILE section becomes the CONFIG_INFO section
			if(configDir.containsKey(CONFIG_FILE_SUBSYTEM_NAME) && false == configDir.containsKey(CONFIG_INFO))
			{
				CxConfigObject cfgObjInfo = (CxConfigObject) configDir.remove(CONFIG_FILE_SUBSYTEM_NAME);
				cfgObjInfo.setName(CONFIG_INFO);
				configDir.put(cfgObjInfo.getName(), cfgObjInfo);
			}
			if(configDir.containsKey(CW_HEADER) != true)
			{
				CxConfigObject cfgObjHdr = new CxConfigObject(CW_HEADER);
				configDir.put(CW_HEADER, cfgObjHdr);
			}

			installKey = getAttrValue(CONFIG_INFO, CONFIG_FILE_FILEKEY);
		} catch(CxConfigException e) {
			installKey = null;
		}

		String temp2 = value;

		// With no install key available, a new one is generated and stored before encrypting, so
		// every later '&' value is encrypted with the same key.
		if( null == installKey)
		{
			try{
				enc = new CxEncryptJavaInterface();
				installKey = enc.genkey();
				setAttrValue(CONFIG_INFO, CONFIG_FILE_FILEKEY, installKey);
				temp2 = enc.encrypt(temp2, installKey);
			}catch( EncryptionException ee ){
				CxContext.log.logMsg(ee.getMessage());
			} catch(CxConfigException e) {
				CxContext.log.logMsg(e.getMessage());
			}
		}
		else
		{
			try {
				enc = new CxEncryptJavaInterface();
				temp2 = enc.encrypt(temp2, installKey);
			}
			catch (EncryptionException e){
				CxContext.log.logMsg(e.getMessage());
			}

		}
		// If encryption fails the error is only logged. The stored value is then the original
		// plain text, still flagged as encrypted.
		cfgObj.setEncryptedAttrNameValue(valueName, temp2, true);
	}

	
    public String getFileName(){
    	return fileName;
    }

	 /**
	 * This method takes a JDBC URL for the Weblogic Merant SQL Server Driver
	 * and converts it to a URL for the Merant SQL Server type 4 Driver.
	 * Field names are case-sensitive.
	 * 
	 * The following example shows how to convert a JDBC URL in the
	 * WebLogic format to the Merant Thin SQL Server JDBC URL:
	 * 
	 * <b>WebLogic URL:</b> jdbc:weblogic:mssqlserver4:mydb@dbhost:1433
	 * <BR>mydb is the Database Name
	 * <BR>1433 is the port
	 * <BR>dbhost is the Host server
	 * <p>
	 * <b>Merant SQL Server URL: </b>jdbc:ibm-valredor:sqlserver://dbhost
	 * :1433;DatabaseName=mydb 
	 * 
	 * @param weblogicURL
	 * @return javaURL
	 */
	public static final String convertWeblogicToMerantSQLServerURL(String weblogicURL) throws CxConfigException {

		// The tokens are split on ':' alone. For "jdbc:weblogic:mssqlserver4:mydb@dbhost:1433"
		// that gives five tokens, and any tokens after the fifth are ignored.
		StringTokenizer st = new StringTokenizer(weblogicURL, ":");
		String	jdbc  		= null;
		String	weblogic	= null;
		String	mssqlserver4 = null;
		String	host		= null;
		String	port		= null;
		try
		{
			jdbc 			= st.nextToken();
			weblogic		= st.nextToken();
			mssqlserver4	= st.nextToken();
			host			= st.nextToken();
			port			= st.nextToken();
			
		}
		catch (NoSuchElementException e)
		{
			CxExceptionObject excep = CxContext.msgs.generateMsg(8, 8, "Malformed Weblogic SQL Server Type 4 JDBC URL: " + weblogicURL);
			excep.setExceptionStackString(e);								
			throw new CxConfigException(excep);
		}
		
		if (!("jdbc".equals(jdbc) ) 
			|| !("weblogic".equals(weblogic)) 
			|| !("mssqlserver4".equals(mssqlserver4)) 
			|| (host == null) 
			|| (port == null))
			throw new CxConfigException(CxContext.msgs.generateMsg(8, 8, "Malformed Weblogic SQL Server Type 4 JDBC URL: " + weblogicURL));
		
		String dbName = null;
		// atSign is the index just before '@'. For "mydb@dbhost", indexOf gives 4 and atSign gives
		// 3, so dbName is "mydb" and host is "dbhost".
		int atSign = host.indexOf("@") - 1;		
		if ( atSign > 0 ) {
			dbName = host.substring(0, atSign+1);	
			host = host.substring(atSign+2, host.length());
		}		
		
		// assemble
		StringBuffer buf = new StringBuffer(weblogicURL.length() + 10);		
		buf.append(jdbc);
		buf.append(":");
		buf.append("ibm-valredor:sqlserver://");
		buf.append(host);
		buf.append(":");
		buf.append(port);
		if ( dbName != null) {
			buf.append(";");
			buf.append("DatabaseName=");
			buf.append(dbName);
		}
		return buf.toString();		
	}

	/**
	 * This method takes a JDBC URL for the Weblogic Oracle Driver
	 * and converts it to a URL for the Oracle Thin Driver format.
	 * Field names are case-sensitive.
	 * 
	 * The following example shows how to convert a JDBC URL in the
	 * WebLogic format to the Oracle Thin JDBC URL:
	 * 
	 * <b>WebLogic URL:</b> jdbc:weblogic:oracle:TESTDB
	 * <p>
	 * <b>Oracle URL: </b> jdbc:oracle:thin:@host:port:sid 
	 * 
	 * @param weblogicURL
	 * @return javaURL
	 */
	public static final String convertWeblogicToOracleThinURL(String weblogicURL) throws CxConfigException {

		StringTokenizer st = new StringTokenizer(weblogicURL, ":");
		String	jdbc  		= null;
		String	weblogic	= null;
		String	oracle 		= null;
		String	tnsAlias	= null;
		try
		{
			jdbc 			= st.nextToken();
			weblogic		= st.nextToken();
			oracle			= st.nextToken();
			tnsAlias		= st.nextToken();
		}
		catch (NoSuchElementException e)
		{
			CxExceptionObject excep = CxContext.msgs.generateMsg(
												8, 8,"Malformed Weblogic Oracle Type 2 JDBC URL: " + weblogicURL);
			excep.setExceptionStackString(e);
			throw new CxConfigException(excep);
		}
		
		if (!("jdbc".equals(jdbc)) 
			|| !("weblogic".equals(weblogic)) 
			|| !("oracle".equals(oracle)) 
			|| (tnsAlias == null))
			throw new CxConfigException(CxContext.msgs.generateMsg(8, 8,
										"Malformed Weblogic Oracle Type 2 JDBC URL: " + weblogicURL));
		
		// Get the port, host, and sid information from the SQLNet tnsnames.ora file
		// for the specified database (alias).
		String[] databaseInfo = new String[3];
		// Only the first three entries of the lookup are copied: host, port and SID. A missing
		// host defaults to "localhost" and a missing port defaults to "1521".
		System.arraycopy(CxConfig.getOraTnsInfo(tnsAlias),0, databaseInfo, 0, 3);
		String host = (databaseInfo[0] != null) ? databaseInfo[0] : "localhost";
		String port = (databaseInfo[1] != null) ? databaseInfo[1] : "1521";
		String sid = databaseInfo[2];
		// Lookup failures are thrown before this point. This check returns null to the caller
		// instead of producing a URL with no SID.
		if (sid == null) {
			return null;		
		}

		// assemble
		StringBuffer buf = new StringBuffer(weblogicURL.length() + 30);		
		buf.append(jdbc);
		buf.append(":");
		buf.append("oracle:thin:@");
		buf.append(host);
		buf.append(":");
		buf.append(port);
		buf.append(":");
		buf.append(sid);
		return buf.toString();
	}

	/**
	 * This method takes a JDBC URL for the Oracle Thin Driver
	 * and converts it to a URL for the Merant Oracle Type 4 Driver.
	 * Field names are case-sensitive.
	 *
	 * @param oracleURL
	 * @return javaURL
	 */
	public static final String convertOracleThinToMerantOracleURL(String oracleURL) throws CxConfigException {
		StringTokenizer st = new StringTokenizer(oracleURL, ":");

		String	jdbc  		= null;
		String	oracle 		= null;
		String	thin		= null;
		String	tnsAlias	= null;
		String	host		= null;
		String	sid 		= null;

		// jdbc:oracle:thin:@host:port:sid
		try
		{
			jdbc 			= st.nextToken();
			oracle 			= st.nextToken();
			thin 			= st.nextToken();
			// In the thin format the token after "thin" starts with '@' and holds the host. The
			// next two tokens are taken as port and SID.
			tnsAlias		= st.nextToken();
			host			= st.nextToken();
			sid				= st.nextToken();
		}
		catch (NoSuchElementException e)
		{
			CxExceptionObject excep = CxContext.msgs.generateMsg(
												8, 8,"Malformed Oracle Thin JDBC URL: " + oracleURL);
			excep.setExceptionStackString(e);
			throw new CxConfigException(excep);
		}
		
		if (!("jdbc".equals(jdbc)) 
			|| !("oracle".equals(oracle)) 
			|| !("thin".equals(thin)) 
			|| (tnsAlias == null) ||
				!(tnsAlias.startsWith("@")))
			throw new CxConfigException(CxContext.msgs.generateMsg(8, 8,
										"Malformed Oracle Thin JDBC URL: " + oracleURL));

		//jdbc:ibm-valredor:oracle://host:port;SID=sid
		// reassemble
		StringBuffer buf = new StringBuffer(oracleURL.length() + 30);		
		buf.append(jdbc);
		buf.append(":");
		buf.append("ibm-valredor:oracle://");
		buf.append(tnsAlias.substring(1));
		buf.append(":");
		buf.append(host);
		buf.append(";SID=");
		buf.append(sid);
		return buf.toString();
	}

	/**
	 * This method takes a JDBC URL for the Weblogic Oracle Driver
	 * and converts it to a URL for the Merant Oracle Type 4 Driver.
	 * Field names are case-sensitive.
	 * 
	 * The following example shows how to convert a JDBC URL in the
	 * WebLogic format to the Merant Oracle JDBC URL:
	 * 
	 * <b>WebLogic URL:</b> jdbc:weblogic:oracle:TESTDB
	 * <p>
	 * <b>Merant Oracle URL: </b> jdbc:ibm-valredor:oracle://host:port;SID=sid 
	 * 
	 * @param weblogicURL
	 * @return javaURL
	 */
	public static final String convertWeblogicToMerantOracleURL(String weblogicURL) throws CxConfigException {

		StringTokenizer st = new StringTokenizer(weblogicURL, ":");
		String	jdbc  		= null;
		String	weblogic	= null;
		String	oracle 		= null;
		String	tnsAlias	= null;
		try
		{
			jdbc 			= st.nextToken();
			weblogic		= st.nextToken();
			oracle			= st.nextToken();
			tnsAlias		= st.nextToken();
		}
		catch (NoSuchElementException e)
		{
			CxExceptionObject excep = CxContext.msgs.generateMsg(
												8, 8,"Malformed Weblogic Oracle Type 2 JDBC URL: " + weblogicURL);
			excep.setExceptionStackString(e);
			throw new CxConfigException(excep);
		}
		
		if (!("jdbc".equals(jdbc)) 
			|| !("weblogic".equals(weblogic)) 
			|| !("oracle".equals(oracle)) 
			|| (tnsAlias == null))
			throw new CxConfigException(CxContext.msgs.generateMsg(8, 8,
										"Malformed Weblogic Oracle Type 2 JDBC URL: " + weblogicURL));

		// Get the port, host, and sid information from the SQLNet tnsnames.ora file
		// for the specified database (alias).
		String[] databaseInfo = new String[3];
		System.arraycopy(CxConfig.getOraTnsInfo(tnsAlias),0, databaseInfo, 0, 3);
		String host = (databaseInfo[0] != null) ? databaseInfo[0] : "localhost";
		String port = (databaseInfo[1] != null) ? databaseInfo[1] : "1521";
		String sid = databaseInfo[2];
		if (sid == null) {
			return null;		
		}

		// assemble
		StringBuffer buf = new StringBuffer(weblogicURL.length() + 30);		
		buf.append(jdbc);
		buf.append(":");
		buf.append("ibm-valredor:oracle://");
		buf.append(host);
		buf.append(":");
		buf.append(port);
		buf.append(";SID=");
		buf.append(sid);
		return buf.toString();
	}

	/**
	 * Return the connection information for a particular database alias.
	 *
	 * @param alias  Descriptive name for the connections.
	 * @return       Array of length 3 containing host ID, port number, and sid.
	 * @exception CxConfigException if the connection info is not found.
	 */
	private static final String[] getOraTnsInfo(String alias) throws CxConfigException {

		final String sep = System.getProperty("file.separator");
		final String hostKeys = "HOST";
		final String portKeys = "Port";
		final String[] sidKeys = {"Service_Name","SID"};
		boolean ali_found = false;
		boolean hf = false, pf = false, sf = false;
		String host = null, port = null, sid = null;

		// ORACLE_HOME is read as a Java system property, not an environment variable. The file
		// looked up is ORACLE_HOME/network/admin/tnsnames.ora.
		String orahome = System.getProperty("ORACLE_HOME");
		if (orahome == null) {
			throw new CxConfigException(CxContext.msgs.generateMsg(8, 8,
										"The ORACLE_HOME environment variable is not set."));
		}
		final String tnsFile = orahome+sep+"network"+sep+"admin"+sep+"tnsnames.ora";

		StreamTokenizer st;
		try {
			BufferedReader bRead = new BufferedReader( new InputStreamReader( new FileInputStream(tnsFile)));
			st = new StreamTokenizer(bRead);
			String key = null, value;

			st.commentChar('#');
			// '=' is made an ordinary token so that the token read just before it can be treated
			// as the key of a key/value pair.
			st.ordinaryChar('=');
			// This makes every character from 'A' through '_' a word character, so upper-case
			// letters and the brackets between them can form part of a key.
			st.wordChars('A', '_');
			st.eolIsSignificant(false);
			
			// Scanning stops at end of file or as soon as a SID or Service_Name has been taken.
			// Any host or port keys that come after it in the entry are never read.
			while ( (st.nextToken() != StreamTokenizer.TT_EOF) && !sf) {

				switch (st.ttype) {
					case StreamTokenizer.TT_WORD:
						key = st.sval;
								break;

					case StreamTokenizer.TT_NUMBER:
						st.sval = Double.toString(st.nval);
						key = st.sval;
						break;

					case '=':
						// An alias matches either exactly or as a prefix followed by a dot,
						// ignoring case. So the alias "TESTDB" also matches a key "testdb.world".
						// Host, port and SID keys are only taken after a matching alias has been
						// seen.
						if (key.equalsIgnoreCase(alias) || key.regionMatches(true,0,alias+".",0,alias.length()+1)) {
							ali_found = true;
						}
						else if (!hf && key.equalsIgnoreCase(hostKeys) && ali_found) {
							CxConfig.skipWhiteSpaces(st);
							// A host written as digits comes back as a number token with no string
							// value. It is rebuilt from two numeric tokens joined by a dot.
							if (st.sval == null) {	// This is a number
								StringBuffer buf = new StringBuffer();
								buf.append(Double.toString(st.nval));
								buf.append(".");
								st.nextToken();
								buf.append(Double.toString(st.nval));
								st.sval = buf.toString();
							}
							host = st.sval;
							hf = true;
						}
						else if (!pf && key.equalsIgnoreCase(portKeys) && ali_found) {
							CxConfig.skipWhiteSpaces(st);
							// The port is read as a number token and cut to an int, so the value
							// 1521 becomes the text "1521".
							st.sval = Integer.toString((int)st.nval);
							port = st.sval;
							pf = true;
						}
						else {	// It can only be one of the sid keys at this point.
							if (!sf && (key.equalsIgnoreCase(sidKeys[0]) || key.equalsIgnoreCase(sidKeys[1])) && ali_found) {
								CxConfig.skipWhiteSpaces(st);
								sid = st.sval;
								sf = true;
							}
						}
						break;

					default:
						break;
				}
			}
			bRead.close();
		}
		catch (IOException ioExcep) {
			CxExceptionObject excep = CxContext.msgs.generateMsg(
												8, 8,
												"Error occurred while attempting to read file "+tnsFile);
			excep.setExceptionStackString(ioExcep);
			throw new CxConfigException(excep);
		}

		// Finding no SID is an error even if a host and port were found. Callers therefore never
		// receive a null SID from here.
		if (sid == null) {
			throw new CxConfigException(CxContext.msgs.generateMsg(8, 8,
										"Could not find a valid entry for alias "+alias+" in file "+tnsFile));
		}

		String[] ret = new String[3];
		ret[0] = host;
		ret[1] = port;
		ret[2] = sid;
		return ret;
	}

	/**
	 * Skip over all white spaces.
	 *
	 * @param st  The StreamTokenizer stream to scan through.
	 * @exception  IOException if a read error is encountered.
	 */
	private static final void skipWhiteSpaces(StreamTokenizer st) throws IOException {
		final char space_ch = ' ';
		final char tab_ch = '\t';
		final char crlf_ch = '\n';
		final char cr_ch = '\r';
		int ret = st.nextToken();

		// StreamTokenizer returns the character code itself as the token type for ordinary
		// characters. Any space, tab or line-end code returned that way is skipped until a real
		// token arrives.
		while ((ret == space_ch)
			|| (ret == tab_ch)
			|| (ret == crlf_ch)
			|| (ret == cr_ch)) {
			ret = st.nextToken();
		}
	}
	
	// reads a config file in XML format
	private void readXMLConfigFile(String cfgName, String upgradeVersion)
	throws CxConfigException, SAXException
{
	CxConfigObject cfgObj = null;
	boolean sectionFound = false;
	BufferedReader buffer = null;

	File destConFile = null;
	
	String name = null;

	String localName = FormatFileName.getLocalFileName(cfgName);
	fileName = localName;
	try {
		FileInputStream fiStrm = new FileInputStream(localName);
		buffer = new BufferedReader(new InputStreamReader(fiStrm, "UTF8"));
	}
	catch (IOException e)
	{
		CxExceptionObject excep = CxContext.msgs.generateMsg
			(12, 8, cfgName, e.toString());
		excep.setExceptionStackString(e);
		throw new CxConfigException(excep);
	}

	try{
		destConFile = makeCfgFileCopy(localName);
	}
	catch ( IOException e ) {
		throw new CxConfigException( CxContext.msgs.generateMsg( 94, 6, localName, e.toString()));
	}

	try
	{
		CxConfigXMLDocHandler xmlHandle = new CxConfigXMLDocHandler(fileName);

		// Determine if this is a server or connector configuration file
		Element element = xmlHandle.getConnectorTag();
		if (element == null)
		{
			element = xmlHandle.getServerTag();
			if (element == null)
			{
				CxVector vector = new CxVector(3);
				vector.addElement("configFileName");
				vector.addElement("ServerConfig");
				vector.addElement(mReadingServer==true?
							SERVER_CONFIG:CONNECTOR_CONFIG);
				throw new CxConfigException(
						CxContext.msgs.generateMsg(11, 8, vector));
			}
			else
				mReadingServer = true;
		}
		else
			mReadingServer = false;

		if (element == null)
		{
			CxVector vector = new CxVector(3);
			vector.addElement("configFileName");
			vector.addElement("ServerConfig / ConnectorConfig");
			vector.addElement(mReadingServer==true?
						SERVER_CONFIG:CONNECTOR_CONFIG);
			throw new CxConfigException(
                    CxContext.msgs.generateMsg(11, 8, vector));
		}
		
		// Security settings are read from the same document before the properties. The security
		// object held before this read is kept as the backup the first time this happens.
		readSecurityProperties(xmlHandle);

		List children = xmlHandle.getChildren(element, null);
		if ((null == children) || (children.isEmpty()))
		{
			CxVector vector = new CxVector(3);
			vector.addElement("configFileName");
			vector.addElement("properties");
			vector.addElement("No Properties specified");
			throw new CxConfigException(
                   CxContext.msgs.generateMsg(11, 8, vector));
		}
		

		// CONFIG_INFO must be set up first since it holds the key for the encrypted values
		int lenChildrenList = children.size();
		String childNodeName;
		
		for(int kk=0; kk < lenChildrenList; kk++)
		{
			Element nInfoNode = (Element) children.get(kk);
			childNodeName = nInfoNode.getName();
			if (childNodeName.equalsIgnoreCase(CONFIG_INFO)){
				cfgObj = new CxConfigObject(nInfoNode, this, true);
				if(cfgObj.isEncriptionRequired() )
					updateConfigFile = true;
				configDir.put(cfgObj.getName(), cfgObj);
			}
		}
		for(int kk=0; kk < lenChildrenList; kk++)
		{
			Element nInfoNode = (Element) children.get(kk);
			childNodeName = nInfoNode.getName();
			if (childNodeName.equals("property"))
				addSubSystemToDirectoryWithDOM(xmlHandle, nInfoNode);
			else if ( childNodeName.equals("properties") )
				handleStdAndUserProp(xmlHandle, nInfoNode);
			// Every child except ConfigurationInfo is also stored as its own section. A "property"
			// or "properties" child is therefore handled twice, first by the calls above and then
			// by this generic path.
			if ( childNodeName.equalsIgnoreCase(CONFIG_INFO) == false ){ //CONFIG_INFO previously setup
				cfgObj = new CxConfigObject(nInfoNode, this);
				if(cfgObj.isEncriptionRequired() )
					updateConfigFile = true;
				configDir.put(cfgObj.getName(), cfgObj);
			}
		}
		// An XML file with no CONFIGURATION_FILE section is given one at version 1.0.0.
		if(false == configDir.containsKey(CONFIG_FILE_SUBSYTEM_NAME)){
			cfgObj = new CxConfigObject(CONFIG_FILE_SUBSYTEM_NAME);
			configDir.put(CONFIG_FILE_SUBSYTEM_NAME, cfgObj);
			cfgObj.setAttrNameValue(CONFIG_FILE_ATTR_VERSION, CONFIG_FILE_DEFAULT_VERSION);
			haveVersionNumber = true;
		}
		buffer.close();
		loadDefaults();
	}
	catch ( IOException e )
	{
		CxExceptionObject excep = CxContext.msgs.generateMsg
		(12, 8, cfgName, e.toString());
		excep.setExceptionStackString(e);
		throw new CxConfigException(excep);
	}
	catch (ParserConfigurationException  e)
	{
		CxExceptionObject excep = CxContext.msgs.generateMsg
		(12, 8, cfgName, e.getMessage());
		excep.setExceptionStackString(e);
		throw new CxConfigException(excep);
	}
	String upgV = null;
	try{
		upgV = getAttrValue(CW_HEADER, CW_VERSION);	
	}catch(java.lang.Exception ceE){
		haveVersionNumber = false;
	}
	// The version is taken from the header section. If the header lacks it, no upgrade check runs,
	// so upgrading stays false and the temporary copy is deleted.
	haveVersionNumber = (null != upgV)?true:false;
	if (haveVersionNumber == true)
		upgrading = needUpgrade(upgradeVersion);

	try
	{
		if (upgrading == true)
		{
			oldConfigFileName = fileName+"_" + getAttrValue(CW_HEADER, CW_VERSION);
			oldConfigFileName = FormatFileName.getLocalFileName(oldConfigFileName);
			File oldFile = new File(oldConfigFileName);
			oldFile.delete();
			boolean toStat = destConFile.renameTo (oldFile);
			if ( false == toStat ) throw new CxConfigException( CxContext.msgs.generateMsg( 95, 6, oldConfigFileName));
		}
		else{
			destConFile.delete();
		}
	}
	catch (SecurityException e)
	{
		throw new CxConfigException( CxContext.msgs.generateMsg( 96, 6, e.toString() ) );
	}
	/* populateUserRegistryFields() is called only for server config files */
	if ( mReadingServer ) {
		populateUserRegistryFields();
	}
}	
	

	/**
	 * Create a new config file Document.
	 * 
	 * @return new org.w3c.dom Document
	 */
	protected Document createConfigFileDocument()
	{
		// A new document whose root element is ContainerConfig, with no namespace and no document
		// type.
		return (new CoreDOMImplementationImpl()).createDocument(null, CONTAINER_CONFIG, null);
	}

	/**
	 * append a &lt;ServerConfig&lt; tag to the supplied Document.
	 * 
	 * @param theConfigFileDocument org.w3c.dom Document to append tag to.
	 * @return the element of the newly appended &lt;ServerConfig&lt; tag.
	 */
	protected org.w3c.dom.Element appendServerConfigElement(Document theConfigFileDocument)
	{
		if ( null == theConfigFileDocument)
			return null;
		org.w3c.dom.Element serverConfigElement = theConfigFileDocument.createElement(SERVER_CONFIG);
		theConfigFileDocument.getDocumentElement().appendChild(serverConfigElement); 
		return serverConfigElement;
	}

	/**
	 * This method populates the given node with configuration information.
	 * 
	 * @param theCwConfigNode , the parent node 
	 * @return none
	 */
	protected void getAllConfigInfo(Node theCwConfigNode) throws CxConfigException
	{
		if (( null == theCwConfigNode )||( null == theCwConfigNode.getOwnerDocument()))
			return;

		org.w3c.dom.Element serverConfigElement = theCwConfigNode.getOwnerDocument().createElement(SERVER_CONFIG);
			appendAllServerChildren(serverConfigElement);
		theCwConfigNode.appendChild(serverConfigElement); 
	}



	/**
	 * append a &lt;ConnectorConfig&lt; tag to the supplied Document.
	 * 
	 * @param theConfigFileDocument org.w3c.dom Document to append tag to.
	 * @return the element of the newly appended &lt;ConnectorConfig&lt; tag.
	 */
	protected org.w3c.dom.Element appendConnectorConfigElement(Document theConfigFileDocument)
	{
		if ( null == theConfigFileDocument)
			return null;
		org.w3c.dom.Element connectorConfigElement = theConfigFileDocument.createElement(CONNECTOR_CONFIG);
		theConfigFileDocument.getDocumentElement().appendChild(connectorConfigElement); 
		return connectorConfigElement;
	}


	/**
	 * append all children configurations of a &lt;ServerConfig&lt; Element.
	 * 
	 * @param theServerConfigElement org.w3c.dom element to append the configuration to.
	 * @return none
	 * @exception CxConfigException
	 */
	protected void appendAllServerChildren(org.w3c.dom.Element theServerConfigElement)
		throws CxConfigException
	{
		if ( null == theServerConfigElement )
			return;
		if ( null == theServerConfigElement.getOwnerDocument() )
			return;
		appendConfigFileInfo(theServerConfigElement, myName);
		//Get all attributes. This should include the CxProperty section as well
		Enumeration e1 = configDir.elements();
		while ( e1.hasMoreElements() ) {
			CxConfigObject cfgObj = (CxConfigObject) e1.nextElement();
			// section CONFIGURATION_FILE, CONFIG_INFO, header are handled as special cases above
			if (((cfgObj.getName()).equals(CONFIG_FILE_SUBSYTEM_NAME)) || (cfgObj.getName().equals(CONFIG_INFO))||(cfgObj.getName().equals(CW_HEADER)))
				continue;
			appendConfigObject(theServerConfigElement, cfgObj);
		}
	}

	/**
	 * append all children configurations of a &lt;ConnectorConfig&lt; Element.
	 * 
	 * @param theConnectorConfigElement org.w3c.dom element to append the configuration to.
	 * @return none
	 * @exception CxConfigException
	 */
	protected void appendAllConnectorChildren(org.w3c.dom.Element theConnectorConfigElement)
		throws CxConfigException
	{
		if ( null == theConnectorConfigElement )
			return;
		Document cfgDoc = theConnectorConfigElement.getOwnerDocument();
		if ( null == cfgDoc )
			return;
		appendConfigFileInfo(theConnectorConfigElement, myName);
		//Get all attributes. This should include the CxProperty section as well
		Enumeration e1 = configDir.elements();
		CxConfigObject stdPropCfgObj = null;
		CxConfigObject usrPropCfgObj = null;
		org.w3c.dom.Element connectorPropElement = cfgDoc.createElement("properties");
		org.w3c.dom.Element stdPropElement = cfgDoc.createElement("std_properties");
		org.w3c.dom.Element usrPropElement = cfgDoc.createElement("user_properties");
		boolean boHit = false;
		boolean amHit = false;
		boolean rsHit = false;
		boolean stdSet = false;
		boolean usrSet = false;
		while ( e1.hasMoreElements() ) {
			CxConfigObject cfgObj = (CxConfigObject) e1.nextElement();
			// these sections are handled as special cases
			if (((cfgObj.getName()).equals(CONFIG_FILE_SUBSYTEM_NAME))||
				(cfgObj.getName().equals(CONFIG_INFO))||
				(cfgObj.getName().equals(CW_HEADER))||
				(cfgObj.getName().equals(LOGGING_SECTION))||
				(cfgObj.getName().equals(MESSAGING_SECTION))||
				(cfgObj.getName().equals(DATA_HANDLER))||
				(cfgObj.getName().equals(TRACING_SECTION)))
				continue;
			// std_properties and user_properties are only remembered here. If they are absent,
			// empty elements are added under "properties" below.
			if(cfgObj.getName().equals("std_properties")){
				stdPropCfgObj = cfgObj;
				stdSet = true;
				continue;
			}
			if(cfgObj.getName().equals("user_properties")){
				usrPropCfgObj = cfgObj;
				usrSet = true;
				continue;
			}
			if ((cfgObj.getName()).equals(SUPPORTED_BOS))
			{
				Element tmpEle = new Element(theConnectorConfigElement);
				tmpEle.addNamespaceDeclaration(CxConfigXMLDocHandler.m_c);
				CxConfigSupportedBusObj[]  arrBO =  cfgObj.getAllSupportedBOs();
				for( int i = 0; i < arrBO.length; i++ )
					arrBO[i].appendTo( tmpEle );
				boHit = true;
				continue;
			}
			if ((cfgObj.getName()).equals(ASSOCIATED_MAPS))
			{
				org.w3c.dom.Element mapElt = cfgObj.getPropertyElement(cfgObj.getName());
				theConnectorConfigElement.appendChild(cfgDoc.importNode(mapElt, true));
				amHit = true;
				continue;
			}
			if ((cfgObj.getName()).equals(RESOURCE))
			{
				org.w3c.dom.Element mapElt = cfgObj.getPropertyElement(cfgObj.getName());
				theConnectorConfigElement.appendChild(cfgDoc.importNode(mapElt, true));
				rsHit = true;
				continue;
			}
			if((cfgObj.getName()).equals(CONFIG_FILE_SUBSYTEM_NAME))
				continue;
		}
		// The properties, supported-objects, maps and resource elements are always present in the
		// output, and they are empty when the configuration has none.
		if(stdSet == false)
			connectorPropElement.appendChild(stdPropElement);
		if(usrSet == false)
			connectorPropElement.appendChild(usrPropElement);
		theConnectorConfigElement.appendChild(connectorPropElement);
		if(boHit == false)
		{	org.w3c.dom.Element boElt = cfgDoc.createElement(SUPPORTED_BOS);
			theConnectorConfigElement.appendChild(boElt);
		}
		if(amHit == false)
		{	org.w3c.dom.Element amElt = cfgDoc.createElement(ASSOCIATED_MAPS);
			theConnectorConfigElement.appendChild(amElt);
		}
		if(rsHit == false)
		{	org.w3c.dom.Element rsElt = cfgDoc.createElement(RESOURCE);
			theConnectorConfigElement.appendChild(rsElt);
		}
	}


	/**
	 * append a &lt;ConfigurationInfo&lt; tag to the supplied Element.
	 * 
	 * @param theServerConfigElement org.w3c.dom element to append the tag to.
	 * @return none
	 * @exception CxConfigException
	 */
	protected void appendConfigFileInfo(org.w3c.dom.Element theServerConfigElement, String nm)
		throws CxConfigException
	{
		if ( null == theServerConfigElement)
			return;
		Document cfgDoc = theServerConfigElement.getOwnerDocument();
		if ( null == cfgDoc )
			return;

		CxPropertyXMLDocHandler propHandle = new CxPropertyXMLDocHandler();
		propHandle.setKey(getFileKey(true));

		org.w3c.dom.Element configurationInfoElement = cfgDoc.createElement(CONFIG_INFO);

		// add in the file name
		org.w3c.dom.Element name = cfgDoc.createElement(CW_NAME);
		Text textVal = cfgDoc.createTextNode(fileName);
		name.appendChild(textVal);
		configurationInfoElement.appendChild(name);

		// add in the install id
		org.w3c.dom.Element installID = cfgDoc.createElement(CONFIG_FILE_FILEKEY);
		boolean fnd = true;
		try{
			installID.appendChild(cfgDoc.createTextNode(getAttrValue(CONFIG_INFO, CONFIG_FILE_FILEKEY)));
		}catch(CxConfigException e){
			fnd = false;
		}
		if (fnd == false) {
			try{
				installID.appendChild(cfgDoc.createTextNode(getAttrValue(CONFIG_FILE_SUBSYTEM_NAME, CONFIG_FILE_FILEKEY)));
			}catch (CxConfigException e) {
			}
		}
		configurationInfoElement.appendChild(installID);
		theServerConfigElement.appendChild(configurationInfoElement);

		// add in the header sub-tag info
		org.w3c.dom.Element headerElt = cfgDoc.createElement(CW_HEADER);
		// add REPOSITORY NAME here
		org.w3c.dom.Element reposName = cfgDoc.createElement(REPOS_NAME);
		String repos =null;
		try{
			repos = getAttrValue(CW_HEADER, REPOS_NAME);
		}catch(Exception e) {
		}
		// An explicit name wins. Without one, the header's name is used, and the file name is the
		// fallback.
		if( null == nm ){
			if( null == repos)  
				repos = fileName;
		}else 
				repos = nm;
		textVal = cfgDoc.createTextNode(repos);
		reposName.appendChild(textVal);
		headerElt.appendChild(reposName);
		//add version
		org.w3c.dom.Element version = cfgDoc.createElement(CW_VERSION);
		// The file is always written with the current version, whatever version it was read as.
		textVal = cfgDoc.createTextNode(CONFIG_FILE_CURRENT_VERSION);
		version.appendChild(textVal);
		headerElt.appendChild(version);
		theServerConfigElement.appendChild(headerElt);

	}



	/**
	 * append a subsystem attributes as a &lt;property&lt; Element to a &lt;ServerConfig&lt; Element.
	 * 
	 * @param theServerConfigElement org.w3c.dom element to append the tag to.
	 * @param theConfigObject , the CxConfigObject containing the attributes of the subsystem.
	 * @return none
	 * @exception CxConfigException
	 */
	protected void appendConfigObject(org.w3c.dom.Element theServerConfigElement, 
										CxConfigObject theConfigObject)
		throws CxConfigException
	{
		if ( null == theServerConfigElement)
			return;
		Document cfgDoc = theServerConfigElement.getOwnerDocument();
		if ( null == cfgDoc )
			return;

		if (null == theConfigObject)
			return;
		
		org.w3c.dom.Element propertyElement = appendPropertyTagWithName(theServerConfigElement,
																	theConfigObject.getName());
		org.w3c.dom.Element isEncryptedElement = cfgDoc.createElement("isEncrypted");
		Text value = cfgDoc.createTextNode("false");
		isEncryptedElement.appendChild(value);
		propertyElement.appendChild(isEncryptedElement);
		Enumeration e1 = theConfigObject.getAttrs();
		CxPropertyXMLDocHandler propHandle = new CxPropertyXMLDocHandler();
		propHandle.setKey(getFileKey(true));
		while ( e1.hasMoreElements() ) {
			String attName = (String) e1.nextElement();
			// Data handler attributes are written as full properties, not as name/value pairs.
			if( theConfigObject.getName().equals(DATA_HANDLER)){
				try{
					propHandle.addPropElement(propertyElement, attName, theConfigObject.getCxProperty(attName));
				}catch( XMLException xe){
					if( CxContext.log != null )
						CxContext.log.logStdOut(
							1,
							"Config",
							xe.getLocalizedMessage(),
							8);
				}
				continue;
			}

			try{
				String s = theConfigObject.getAttrValue(attName, true);

				// 5 marks a plain value and 8 an encrypted one. Only the 8 case is turned into the
				// encryption flag on the property.
				int encrypt = 5; // 0x0005
				if ( theConfigObject.isEncrypted(attName))
				{
					encrypt = 8; // 0x0008
				}
				CxProperty prop = new CxProperty(attName, s);
				if(encrypt == 8)
					prop.setEncryptionFlag(true);
				propHandle.addPropElement(propertyElement, attName, prop );
			}catch(XMLException e2){
				if( CxContext.log != null )
					CxContext.log.logStdOut(
						1,
						"Config",
						e2.getLocalizedMessage(),
						8);
			}
		}
		theServerConfigElement.appendChild(propertyElement);

	}


	/**
	 * append a subsystem attributes as a &lt;property&lt; Element to a &lt;ConnectorConfig&lt; Element.
	 * 
	 * @param theServerConfigElement org.w3c.dom element to append the tag to.
	 * @param theConfigObject , the CxConfigObject containing the attributes of the subsystem.
	 * @return none
	 * @exception CxConfigException
	 */
	protected void appendConfigObjectForConnector(CxConfigXMLDocHandler handle, Element theServerConfigElement, 
										CxConfigObject theConfigObject)
		throws CxConfigException
	{
		if (( null == theServerConfigElement ) || ( null == theConfigObject))
			return;


		Element propertyElement = handle.appendElementTagWithName(theServerConfigElement, theConfigObject.getName(), false);
		
		// Only a section literally named "property" gets the isEncrypted child.
		if( theConfigObject.getName().equals("property"))
		{
			Element isEncryptedElement = handle.appendElementTagWithName(propertyElement, "isEncrypted", true);
			isEncryptedElement.setText("false");
		}

		Enumeration e1 = theConfigObject.getAttrs();
		while ( e1.hasMoreElements() ) {
			String attName = (String) e1.nextElement();
			// These three sections hold full properties and are written through addPropElement.
			// Other sections write each attribute as a plain text element.
			if( theConfigObject.getName().equals(DATA_HANDLER) ||
				theConfigObject.getName().equals("std_properties") ||
				theConfigObject.getName().equals("user_properties")){
					handle.addPropElement(propertyElement, attName, theConfigObject.getCxProperty(attName));
					continue;
			}
			else{
				String s = theConfigObject.getAttrValue(attName, true);
				Element attrElement = handle.appendElementTagWithName(propertyElement, attName, true);
				attrElement.setText(s);
			}
		}

	}

	/**
	 * populate a CxConfigObject from a &lt;property&lt; Element.
	 * 
	 * @param theConfigObject , the CxConfigObject to be populated.
	 * @param theProperty , the &lt;property&lt; Element containing the information to used to populate the subsystem attributes.
	 * @return none
	 */
	protected void populateConfigObjectFromPropertyElementWithDOM(CxConfigObject theConfigObject, Element theProperty)
	{
		if ( null == theConfigObject || null == theProperty)
			return;
		
		CxPropertyXMLDocHandler propHandle = new CxPropertyXMLDocHandler();
		propHandle.setKey(getFileKey(true));
		CxProperty cxProp = propHandle.Element2Property(theProperty.getDOMElement(), false);
		theConfigObject.setAttrNameValueFromProperty(cxProp);
	}

	/**
	 * create a &lt;property&lt; Element holding a &lt;name&lt; child.
	 * 
	 * @param theConnectorConfigElement , the Element whose Document creates the new Element.
	 * @param theName , the name of the new &lt;property&lt; Element to be created.
	 * @return the newly created &lt;property&lt; Element
	 */
	protected org.w3c.dom.Element appendPropertyTagWithName(org.w3c.dom.Element theConnectorConfigElement, String theName)
	{
		if ( null == theConnectorConfigElement)
			return null;
		Document cfgDoc = theConnectorConfigElement.getOwnerDocument();
		if ( null == cfgDoc )
			return null;

		org.w3c.dom.Element propertyElement = cfgDoc.createElement("property");
		org.w3c.dom.Element theNameElement = cfgDoc.createElement("name");
		Text textVal = cfgDoc.createTextNode(theName);
		theNameElement.appendChild(textVal);
		propertyElement.appendChild(theNameElement);

		return propertyElement;
	}


	/**
	 * adds a newly created CxConfigObject to the subsystems Hashtable. The CxConfigObject is
	 * populated from the &lt;property&lt; Element and its &lt;property&lt; children.
	 * 
	 * @param handle , the handler of the Document containing the &lt;property&lt; Element.
	 * @param theOldProperty , the &lt;property&lt; Element.
	 * @return none
	 */
	protected void addSubSystemToDirectoryWithDOM(CxConfigXMLDocHandler handle, Element theOldProperty)
	{

		CxPropertyXMLDocHandler propHandle = new CxPropertyXMLDocHandler();
		propHandle.setKey(getFileKey(true));
		CxProperty cxProp = propHandle.Element2Property(theOldProperty.getDOMElement(), false);
		CxConfigObject cfgObj = new CxConfigObject(cxProp, this);
		configDir.put(cfgObj.getName(), cfgObj);
		// Nested property elements are folded into the same section, so each nested property
		// becomes one attribute of it.
		List kids = handle.getChildren(theOldProperty, "property");
		for (int i = 0; i< kids.size(); i++)
		{
			populateConfigObjectFromPropertyElementWithDOM(cfgObj, (Element) kids.get(i));
		}
	}

	

	/**
	 * Creates a new subtree of the supplied element &lt;messaging&lt; that represents the settings of the supplied config object 
	 * with default values for empty attributes.
	 * 
	 * @param theConnectorConfigElement org.w3c.dom element to append the tag to.
	 * @param theConfigObject , the CxConfigObject containing the attributes of the subsystem.
	 * @return org.w3c.dom.Element representing the &lt;messaging> section with default values for empty attributes
	 */
	public Element createMessagingForConnector(CxConfigXMLDocHandler handlerParam,
										   Element theConnectorConfigElement,
										   CxConfigObject theConfigObject,
											boolean isMQConfigure)
		{
		Element propertyElement;
        Element messagingTypeElement;
        Element hostNameElement;
        Element qmgrElement;
        Element channelElement;
        Element portElement;
        
        String defMessagingType = null;
        String defHostName = null;

        String lboQMGR = null;
        String lboChannel = null;
        String lboPort = null;        
		
		if ( null == theConnectorConfigElement )
			return null;

		propertyElement = handlerParam.appendElementTagWithName(theConnectorConfigElement, MESSAGING_SECTION, false);
		// For a connector with no messaging section and no MQ transport, only the empty MESSAGING
		// element is written.
		if ((false == mReadingServer) && (!isMQConfigure) && (null == theConfigObject) )
			return propertyElement;

        
		messagingTypeElement = handlerParam.appendElementTagWithName(propertyElement, MESSAGING_TYPE, false);		
		hostNameElement = handlerParam.appendElementTagWithName(propertyElement, HOST_NAME, false);		
		qmgrElement = handlerParam.appendElementTagWithName(propertyElement, QUEUE_MANAGER, false);		
		channelElement = handlerParam.appendElementTagWithName(propertyElement, CLIENT_CHANNEL, false);		
		portElement = handlerParam.appendElementTagWithName(propertyElement, PORT, false);		

        defMessagingType = "MQSERIES";
	    try {
	    	// The local host name is the default host. If lookup fails, "localhost" is used.
	    	defHostName = InetAddress.getLocalHost().getHostName();
	    }
	    catch (Exception e) {
	    	defHostName = "localhost";
	    }
	    lboQMGR = "valredor.queue.manager";
	    lboChannel = "CHANNEL1";
	    lboPort = "1414";
  	                       
        // When no messaging section exists, MQ defaults are written into the file and also stored
        // as a new MESSAGING section. This happens only for a connector configured for MQ.
        if( null == theConfigObject ){
        	if (!mReadingServer)
        		if(isMQConfigure) {
	        		messagingTypeElement.setText(defMessagingType);
	        		hostNameElement.setText(defHostName);
	        		qmgrElement.setText(lboQMGR);
	        		channelElement.setText(lboChannel);        		
	        		portElement.setText(lboPort);
        		
	        		CxConfigObject msgObj = new CxConfigObject(MESSAGING_SECTION);
	        		msgObj.setAttrNameValue(MESSAGING_TYPE, defMessagingType);
	        		msgObj.setAttrNameValue(HOST_NAME, defHostName);
	        		msgObj.setAttrNameValue(QUEUE_MANAGER, lboQMGR);
	        		msgObj.setAttrNameValue(CLIENT_CHANNEL, lboChannel);
	        		msgObj.setAttrNameValue(PORT, lboPort);

        		// put the new section into the config hash table
	        	configDir.put(msgObj.getName(), msgObj);
			}
        	return propertyElement;
        }
        else {
	        // Each missing attribute falls back to its own default, so a partial section still
	        // yields all five elements.
	        try { 
	        	messagingTypeElement.setText(theConfigObject.getAttrValue(MESSAGING_TYPE)); 
	        } catch (CxConfigException ce) { 
	        	messagingTypeElement.setText(defMessagingType); 
	        }
	        
	        try { 
	        	hostNameElement.setText(theConfigObject.getAttrValue(HOST_NAME)); 
	        } catch (CxConfigException ce) { 
	        	hostNameElement.setText(defHostName); 
	        }
	        
	        try { 
	        	qmgrElement.setText(theConfigObject.getAttrValue(QUEUE_MANAGER)); 
	        } catch (CxConfigException ce) { 
	        	qmgrElement.setText(lboQMGR); 
	        }
	        
	        try { 
	        	channelElement.setText(theConfigObject.getAttrValue(CLIENT_CHANNEL)); 
			} catch (CxConfigException ce) { 
	        	channelElement.setText(lboChannel); 
			}
			
	        try { 
	        	portElement.setText(theConfigObject.getAttrValue(PORT)); 
			} catch (CxConfigException ce) { 
	        	portElement.setText(lboPort); 
			}
			
		}
		
		return propertyElement;
	}



	/**
	 * Creates a new subtree of the supplied element &lt;datahandlers&lt; that represents the settings of the supplied config object 
	 * 
	 * @param theConnectorConfigElement org.w3c.dom element to append the tag to.
	 * @param theConfigObject , the CxConfigObject containing the attributes of the subsystem.
	 * @return org.w3c.dom.Element representing the &lt;datahandlers> section
	 */
	public Element createDataHandlerForConnector(CxConfigXMLDocHandler handlerParam,
										   Element theConnectorConfigElement,
										   CxConfigObject theConfigObject)
	{
		Element propertyElement;
		
		if ( null == theConnectorConfigElement )
			return null;

		propertyElement = handlerParam.appendElementTagWithName(theConnectorConfigElement, DATAHANDLERS, false);
        
        if( null == theConfigObject )
        	return propertyElement;

		Enumeration e1 = theConfigObject.getAttrs();
		CxPropertyXMLDocHandler propHandle = new CxPropertyXMLDocHandler();
		propHandle.setKey(getFileKey(true));
		while ( e1.hasMoreElements() ) {
			String attName = (String) e1.nextElement();
			try{
				handlerParam.addPropElement( propertyElement,
				attName, theConfigObject.getCxProperty(attName));
			}catch( Exception e3 ){
				continue;
			}
		}

		return propertyElement;
	}

	/**
	 * Creates a new subtree of the supplied element &lt;SupportedBOs&lt; that represents the settings of the supplied config object 
	 * 
	 * @param theConnectorConfigElement org.w3c.dom element to append the tag to.
	 * @param theConfigObject , the CxConfigObject containing the attributes of the subsystem.
	 * @return org.w3c.dom.Element representing the supported business objects section
	 */
	public Element createSupportedBusObjsForConnector(CxConfigXMLDocHandler handlerParam,
										   Element theConnectorConfigElement,
										   CxConfigObject theConfigObject)
	{
		Element assocMapsElement;
		
		if ( null == theConnectorConfigElement )
			return null;

		assocMapsElement = handlerParam.appendElementTagWithName(theConnectorConfigElement, SUPPORTED_BOS, false);
        
        if( null == theConfigObject )
        	return assocMapsElement;

		Enumeration e = theConfigObject.getAttrs();
		CxPropertyXMLDocHandler propHandle = new CxPropertyXMLDocHandler();
		propHandle.setKey(getFileKey(true));
		while ( e.hasMoreElements() ) {
			String attName = (String) e.nextElement();
			try{
				CxConfigSupportedBusObj os = theConfigObject.getSupportedBO(attName);
				os.appendTo( assocMapsElement );
			}catch( Exception e3 ){
				continue;
			}
		}
		return assocMapsElement;
	}	

	/**
	 * Creates a new subtree of the supplied element &lt;SupportedBOs&lt; that represents the settings of the supplied config object 
	 * 
	 * @param theConnectorConfigElement org.w3c.dom element to append the tag to.
	 * @param theConfigObject , the CxConfigObject containing the attributes of the subsystem.
	 * @return org.w3c.dom.Element representing the supported business objects section
	 */
	public Element createSuportedBOForConnector(CxConfigXMLDocHandler handlerParam,
										   Element theConnectorConfigElement,
										   CxConfigObject theConfigObject)
	{
		Element assocMapsElement;
		
		if ( null == theConnectorConfigElement )
			return null;

		assocMapsElement = handlerParam.appendElementTagWithName(theConnectorConfigElement, SUPPORTED_BOS, false);
        
        if( null == theConfigObject )
        	return assocMapsElement;

		Enumeration e = theConfigObject.getAttrs();
		while ( e.hasMoreElements() ) {
			String attName = (String) e.nextElement();
			org.w3c.dom.Element mapElt = theConfigObject.getPropertyElement(attName);
			Element assocMapEle = handlerParam.appendElementTagWithName(assocMapsElement, attName, false);
			assocMapEle.addContent(new  Element(
						 (org.w3c.dom.Element)assocMapEle.getDOMElement().getOwnerDocument().importNode(mapElt, true)));
		}
		return assocMapsElement;
	}	

	/**
	 * Creates a new subtree of the supplied element &lt;ASSOCIATED_MAPS&lt; that represents the settings of the supplied config object 
	 * 
	 * @param theConnectorConfigElement org.w3c.dom element to append the tag to.
	 * @param theConfigObject , the CxConfigObject containing the attributes of the subsystem.
	 * @return org.w3c.dom.Element representing the &lt;ASSOCIATED_MAPS> section
	 */
	public Element createAssocMapsForConnector(CxConfigXMLDocHandler handlerParam,
										   Element theConnectorConfigElement,
										   CxConfigObject theConfigObject)
	{
		Element assocMapsElement;
		
		if ( null == theConnectorConfigElement )
			return null;

		assocMapsElement = handlerParam.appendElementTagWithName(theConnectorConfigElement, ASSOCIATED_MAPS, false);
        
        if( null == theConfigObject )
        	return assocMapsElement;

		Enumeration e = theConfigObject.getAttrs();
		while ( e.hasMoreElements() ) {
			String attName = (String) e.nextElement();
			org.w3c.dom.Element mapElt = theConfigObject.getPropertyElement(attName);
			Element assocMapEle = handlerParam.appendElementTagWithName(assocMapsElement, attName, false);
			assocMapEle.addContent(new  Element(
						 (org.w3c.dom.Element)assocMapEle.getDOMElement().getOwnerDocument().importNode(mapElt, true)));
		}
		return assocMapsElement;
	}	

	/**
	 * Creates a new subtree of the supplied element &lt;RESOURCE&lt; that represents the settings of the supplied config object 
	 * 
	 * @param theConnectorConfigElement org.w3c.dom element to append the tag to.
	 * @param theConfigObject , the CxConfigObject containing the attributes of the subsystem.
	 * @return org.w3c.dom.Element representing the &lt;RESOURCE> section
	 */
	public Element createResourceForConnector(CxConfigXMLDocHandler handlerParam,
										   Element theConnectorConfigElement,
										   CxConfigObject theConfigObject)
	{
		Element resourceElement;
		
		if ( null == theConnectorConfigElement )
			return null;

		resourceElement = handlerParam.appendElementTagWithName(theConnectorConfigElement, RESOURCE, false);
        
        if( null == theConfigObject )
        	return resourceElement;

		Enumeration e = theConfigObject.getAttrs();
		while ( e.hasMoreElements() ) {
			String attName = (String) e.nextElement();
			org.w3c.dom.Element mapElt = theConfigObject.getPropertyElement(attName);
			Element resEle = handlerParam.appendElementTagWithName(resourceElement, attName, false);
			resEle.addContent(new  Element(
						 (org.w3c.dom.Element)resEle.getDOMElement().getOwnerDocument().importNode(mapElt, true)));
		}
		return resourceElement;
	}	
	
	/**
	 * Creates a new subtree of the supplied element &lt;logging&lt; that represents the settings of the supplied config object 
	 * with default values for empty attributes.
	 * 
	 * @param theConnectorConfigElement org.w3c.dom element to append the tag to.
	 * @param theConfigObject , the CxConfigObject containing the attributes of the subsystem.
	 * @return org.w3c.dom.Element representing the &lt;logging> section with default values for empty attributes
	 */
	 
	public Element createLoggingForConnector(CxConfigXMLDocHandler handlerParam,
										   Element theConnectorConfigElement,
										   CxConfigObject theConfigObject)
	{
		Element logFileElement;
		
		if ( null == theConnectorConfigElement )
			return null;

		logFileElement = handlerParam.appendElementTagWithName(theConnectorConfigElement, LOGGING_SECTION, false);
        
        // An absent or empty logging section is written with the single default LOG_FILE of
        // STDOUT.
        if( null == theConfigObject || false == theConfigObject.getAttrs().hasMoreElements()  )
        {
        	handlerParam.appendElementTagWithName(logFileElement, LOG_FILE_NAME, false).setText(DEF_LOG_FILE_NAME);
        	return logFileElement;
        }

		Enumeration e = theConfigObject.getAttrs();
		while ( e.hasMoreElements() ) {
			String attName = (String) e.nextElement();
			try{
				String s = theConfigObject.getAttrValue(attName);
				Element attrElement = handlerParam.appendElementTagWithName(logFileElement, attName, false);
				attrElement.setText(s);
			}catch(CxConfigException ce){
				continue;
			}
		}
		return logFileElement;

	}	
	
	
	/**
	 * Creates a new subtree of the supplied element &lt;tracing&lt; that represents the settings of the supplied config object 
	 * with default values for empty attributes.
	 * 
	 * @param theConnectorConfigElement org.w3c.dom element to append the tag to.
	 * @param theConfigObject , the CxConfigObject containing the attributes of the subsystem.
	 * @return org.w3c.dom.Element representing the &lt;tracing> section with default values for empty attributes
	 */
	 
	public Element createTracingForConnector(CxConfigXMLDocHandler handlerParam,
										   Element theConnectorConfigElement,
										   CxConfigObject theConfigObject)
	{
		Element traceFileElement;
		
		if ( null == theConnectorConfigElement )
			return null;

		traceFileElement = handlerParam.appendElementTagWithName(theConnectorConfigElement, TRACING_SECTION, false);
        
        // An absent or empty tracing section is written with the single default TRACE_FILE of
        // STDOUT.
        if( null == theConfigObject || false == theConfigObject.getAttrs().hasMoreElements()  )
        {
        	handlerParam.appendElementTagWithName(traceFileElement, TRACE_FILE_NAME, false).setText(DEF_TRACE_FILE_NAME);
        	return traceFileElement;
        }

		Enumeration e = theConfigObject.getAttrs();
		while ( e.hasMoreElements() ) {
			String attName = (String) e.nextElement();
			try{
				String s = theConfigObject.getAttrValue(attName);
				Element attrElement = handlerParam.appendElementTagWithName(traceFileElement, attName, false);
				attrElement.setText(s);
			}catch(CxConfigException ce){
				continue;
			}
		}
		return traceFileElement;

	}	
	

	/**
	 * Write separate LIV configuration files for each connector.
	 * Connector name is used as the filename.
	 * 
	 * @return none
	 */
	protected void writeConnectorConfigFiles()
	{
		CxHashMap   newConn = new CxHashMap();  // hashtable to hold new connector cfg objects created from old format config file
		Enumeration e = configDir.keys();
		Vector  tobeRemoved = new Vector();
		while (e.hasMoreElements())
		{
			String  connName = (String) e.nextElement();
                // Sections named "ConnectorAgent <name>" or "JVM <name>" from an older combined
                // file are merged under <name>. For example, "ConnectorAgent SAP" and "JVM SAP"
                // both feed the connector "SAP".
                if (
                    (connName.startsWith(CONNECTORAGENT_SPACE) == true) ||
                    (connName.startsWith(JVM_SPACE) == true)
                    )
                {
			tobeRemoved.add(connName);
			String type = null;
                       	String name = null;

			if (connName.startsWith(CONNECTORAGENT_SPACE))
			{
				type = CONNECTORAGENT_SPACE;
				name = connName.substring(type.length());
			}
			else
			{
				type = JVM_SPACE;
				name = connName.substring(type.length());
			}
			
			CxConfigObject  cfgObject = (CxConfigObject)newConn.get(name);
			if (null == cfgObject)
				cfgObject = new CxConfigObject(name);

			// copy all attributes into the new CxConfigObject
			CxConfigObject oldCfgObject = (CxConfigObject)configDir.get(connName);
			Enumeration objAttrs = oldCfgObject.getAttrs();
			while ( objAttrs.hasMoreElements() ) {
				String attName = (String) objAttrs.nextElement();
				try {
					cfgObject.setAttrNameValue(attName, oldCfgObject.getAttrValue(attName));
				}catch(CxConfigException ce){
					continue;  // null value attr.
				}
				// The merged object is registered only after at least one attribute copies
				// successfully, so an empty section produces no connector file.
				newConn.put(name, cfgObject);
			}
                }
		}

		// remove connector property from old format config file object

		if( mReadingServer )
		{
			for (e = tobeRemoved.elements(); e.hasMoreElements(); )
				configDir.remove(e.nextElement());
		}

		// Now write each object in the newConn to a separate LIV even if old connector's LIV file has the same name
		for (e = newConn.keys(); e.hasMoreElements(); )
		{
			String  key = (String)e.nextElement();
			CxConfigObject  obj = (CxConfigObject)newConn.get(key);
			writeNewConnectorConfigFile(key, obj);
		}
	}

	public void writeNewConnectorConfigFile(String connName,CxConfigObject  object){

            // Connector files are written next to the server file, named <connector>.cfg. An
            // existing file is copied to <name>.cfg.bak and deleted before the new one is written.
            String cfgName = mConfigFilePath + new String(FormatFileName.getLocalFileName(connName+".cfg"));
            try {
            	File connCfgFile = new File(cfgName);
	    		// back up an existing connector file before writing the new one
            	if ( connCfgFile.exists() ) {
					makeCfgFileCopy (cfgName, cfgName + ".bak");
          		  connCfgFile.delete();
            	}
    			CxConfigXMLDocHandler docHandler = new CxConfigXMLDocHandler(false);
    			Element connectorConfigElement = docHandler.getRelaventTag(false);
    		
    			//add repository name as well as version numbers to connector config files
    			appendConfigFileInfoWithDOM(docHandler, connectorConfigElement, connName, true, cfgName);

				// Logging section 
    			Element loggingElement = null;

				loggingElement = createLoggingForConnector (docHandler, 
															connectorConfigElement, 
															(CxConfigObject) configDir.get(LOGGING_SECTION));
    		
				//Messaging information
				Element messagingElement = null;
				boolean isMQConfigure = false;
				String messagingType = null;
				try{
		    		// A DeliveryTransport of "MQ", in any case, makes the messaging section get MQ
		    		// defaults when the server has none.
		    		messagingType =  object.getAttrValue("DeliveryTransport");
		        	if( null != messagingType && "MQ".equalsIgnoreCase(messagingType))
		        		isMQConfigure = true;
				}catch(CxConfigException cfge){
				}
				messagingElement = createMessagingForConnector(
		    								docHandler, connectorConfigElement, 
		    								(CxConfigObject) configDir.get(MESSAGING_SECTION), isMQConfigure);

				// Tracing section
				Element tracingElement = null;
				tracingElement = createTracingForConnector (docHandler, 
															connectorConfigElement, 
															(CxConfigObject) configDir.get(TRACING_SECTION));
    	
    		
    			Element dataHandlerElement = createDataHandlerForConnector(docHandler, connectorConfigElement, (CxConfigObject)configDir.get(DATA_HANDLER));
    			Element supportBusinessObjs = createSuportedBOForConnector(docHandler, connectorConfigElement, (CxConfigObject)configDir.get(SUPPORTED_BOS));
    			Element assoMaps = createAssocMapsForConnector(docHandler, connectorConfigElement, (CxConfigObject)configDir.get(ASSOCIATED_MAPS));
    			Element resource = createResourceForConnector(docHandler, connectorConfigElement, (CxConfigObject)configDir.get(RESOURCE));

    			Element connectorPropElement = docHandler.appendElementTagWithName(connectorConfigElement, "properties", false);
				Element stdPropElement = docHandler.appendElementTagWithName(connectorPropElement, "std_properties", false);
				Element usrPropElement = docHandler.appendElementTagWithName(connectorPropElement, "user_properties", false);
    			
				CxPropertyXMLDocHandler p2e = new CxPropertyXMLDocHandler();
				p2e.setKey(getFileKey(true));
				
				Enumeration attr = object.getAttrs();
				String[] names = new String[object.getSize()];
				String[] values = new String[object.getSize()];
				Integer[] encrypts = new Integer[object.getSize()];
				
				for( int i = 0 ; attr.hasMoreElements(); i++){
					String name = (String)attr.nextElement();
					names[i] = new String(name);
					String sv = null;
					if( object.isEncrypted(name)){
						sv = new String(object.getAttrValue(name, true));
					}else{
						sv = object.getAttrValue(name);
					}
					values[i] = new String(sv);

					// setup CxPropertyObject
					if(name.equalsIgnoreCase(SUPPORTED_BOS))
					{
						CxConfigObject cxObject = (CxConfigObject)configDir.get(SUPPORTED_BOS); 			
						if( cxObject == null){
							cxObject = new CxConfigObject(SUPPORTED_BOS);
							configDir.put(SUPPORTED_BOS,cxObject); 
						}
						cxObject.setSupportedBOs(sv);
					}
					CxProperty cxP = new CxProperty(name, sv);
					cxP.setEncryptionFlag(object.isEncrypted(name));
					encrypts[i] = new Integer(object.isEncrypted(name)?  8 : 0);
				}
				
				// The raw names, values and encryption flags are converted into properties, and
				// each is then filed as standard or user. The flag 8 marks an encrypted value and
				// 0 a plain one.
				CxProperty[] cxEles = ConnUpgradeTemplate.upgradeToCxPropertyObject(connName,names,values,encrypts);
				if (cxEles != null)
				{
					for (int i = 0; i < cxEles.length; i++ )
					{
						if (ConnUpgradeTemplate.isStandardProperty(cxEles[i].getName())) {
							docHandler.addPropElement(stdPropElement, cxEles[i].getName(), cxEles[i]);
						}
						else {
							// everything else is a user property
							docHandler.addPropElement(usrPropElement, cxEles[i].getName(), cxEles[i]);
						}
					}
				}
				
				
    		
    			//write the config to connector's config file
    			docHandler.writeToFile(cfgName);
            	}
            	catch ( Exception e ) {
            		// Any failure while writing one connector file is dropped, so the remaining
            		// connector files are still written.
            		;
            	}
	
        }

	/**
	 * Returns a property of a subsystem.
	 * 
	 * @param theSubsystemName , the label or subsystem name that identifies the <property> entry.
	 * @param theAttrName , the property name
	 * @return  CxProperty
	 */
	public CxProperty getProperty(String theSubsystemName, String theAttrName)
	{
		CxConfigObject cfgObject = (CxConfigObject)configDir.get(theSubsystemName);  	
		if( null == cfgObject) return null;

		return cfgObject.getCxProperty(theAttrName);
	}




	/**
	 * <BR> This method should be called by the Administration Tool to update the value of the property entry. New
	 * entries will be added to the config hash table
	 * </BR>
	 * @param theSubsystemName , the label or subsytem name that identifies the <property> entry.
	 * @param theNewProperty , a property.
	 * @return none
	 */
	public void setProperty(String theSubsystemName, CxProperty theNewProperty){
		CxConfigObject cfgObject = (CxConfigObject)configDir.get(theSubsystemName);  	
		if( null == cfgObject){
			cfgObject = new CxConfigObject(theSubsystemName);
			configDir.put(theSubsystemName, cfgObject);
		}
		
		cfgObject.setCxProperty(theNewProperty);
	}


	/**
	 * reads the std_properties and user_properties sections of the supplied &lt;properties&lt; Element.
	 * 
	 * @param aDocHelper , the handler of the Document.
	 * @param theConfigElement , the &lt;properties&lt; Element.
	 * @return none
	 */
	protected void handleStdAndUserProp( CxConfigXMLDocHandler aDocHelper, Element  theConfigElement)
	{
		handlePropsSectionTag( aDocHelper, "std_properties", theConfigElement);
		handlePropsSectionTag( aDocHelper, "user_properties", theConfigElement);
				
	}


	/**
	 * reads the properties of the named section of the supplied &lt;properties&lt; Element.
	 * 
	 * @param aDocHelper , the handler of the Document.
	 * @param theTagName , the section name.
	 * @param theConfigElement , the &lt;properties&lt; Element.
	 * @return none
	 */
	protected void handlePropsSectionTag( CxConfigXMLDocHandler aDocHelper, String theTagName, Element  theConfigElement)
	{

		if ( true != theConfigElement.getName().equals("properties"))
			return;
		List children;
		
		CxConfigObject cfgObject = (CxConfigObject)configDir.get(theTagName);  	
		// The section is created on first use, so properties from several "properties" elements
		// add up in one section.
		if( null == cfgObject){ // means that no correspondent values has been set to config obj
			cfgObject = new CxConfigObject(theTagName);
			configDir.put(theTagName,cfgObject);
		}

		children = aDocHelper.getChildren(aDocHelper.getChild(theConfigElement,theTagName), "property");
		CxPropertyXMLDocHandler p2e = new CxPropertyXMLDocHandler();
		p2e.setKey(getFileKey(true));
		if (children != null) {
			for (int i = 0; i < children.size(); i++){
				org.w3c.dom.Element property = ((Element)children.get(i)).getDOMElement();
				cfgObject.setCxProperty(p2e.Element2Property(property, true)) ;
			}			
		}
	}

	
	/**
	 * Returns all properties of a subsystem.
	 * 
	 * @param theSubsystem , the subsystem name.
	 * @return CxProperty[]
	 */
	public CxProperty[] getAllCxProperties(String theSubsystem)
	{
		CxConfigObject cfgObject = (CxConfigObject)configDir.get(theSubsystem);   	
		if ( cfgObject == null ) return null;

		Enumeration e = cfgObject.getAttrs();
		int size = 0;
		// The attributes are counted first so the array can be sized exactly. A second enumeration
		// then fills it in the same order.
		while( e.hasMoreElements() ){ 
			size++;
			e.nextElement();
		}
		CxProperty[] cxPropertyArray = new CxProperty[size];
		e = cfgObject.getAttrs();	
		for( int i = 0; e.hasMoreElements(); i++)
			cxPropertyArray[i] = cfgObject.getCxProperty((String)e.nextElement());
		return  cxPropertyArray;

	}
	
	/**
	 * If Connector Agent and/or JVM is found. Then retrieve values from the subsystem and remove 
	 * and add the values into std_properties and user_properties
	 */
	
	protected void findAndAddAllProps(){
				
		Enumeration enumer = configDir.keys();
		CxConfigObject caObject = null;
		CxConfigObject jvmObject = null;
		String subSystemName = null;
		String cAgentsubSystemName = null;
		String jvmSubSystemName = null;
		
		// If several ConnectorAgent or JVM sections exist, only the last one met in enumeration
		// order is merged, and only that one is removed below.
		while (enumer.hasMoreElements()){
			subSystemName = (String) enumer.nextElement();

			if (subSystemName.startsWith(CONNECTORAGENT_SPACE)){
				cAgentsubSystemName = new String(subSystemName);
				caObject = (CxConfigObject)configDir.get(subSystemName);
			}
			if (subSystemName.startsWith(JVM_SPACE)){
				jvmSubSystemName = new String(subSystemName);
				jvmObject = (CxConfigObject)configDir.get(subSystemName);
			}
		}
			
		// Fresh std_properties and user_properties sections replace any existing ones.
		CxConfigObject stdPropCfgObj = new CxConfigObject("std_properties");
		CxConfigObject usrPropCfgObj = new CxConfigObject("user_properties");
	
		configDir.put(stdPropCfgObj.getName(), stdPropCfgObj);	
		configDir.put(usrPropCfgObj.getName(), usrPropCfgObj);	
			
		// The arrays are sized for both the ConnectorAgent and JVM attributes together. The index
		// i carries on from the first loop into the second.
		int size = 0;
		if( caObject != null)
			size = caObject.getSize();
		if(jvmObject != null)
			size += jvmObject.getSize();
		String[] names = new String[size];
		String[] values = new String[size];			
		Integer[] encrypts = new Integer[size];
		int i=0;
					
		// CA
		if( null != cAgentsubSystemName ){
			configDir.remove(cAgentsubSystemName); 						
			if(null != caObject){
				for( Enumeration e1 = caObject.getAttrs(); e1.hasMoreElements(); i++ ){
					String pname = (String) e1.nextElement();
					String pStringValue = null;
					boolean isEncryption = false;
					names[i] = new String(pname);
					try{
						isEncryption = caObject.isEncrypted(pname);
					}catch(CxConfigException cce){
						isEncryption = false;
					}
					try{
						pStringValue = new String(isEncryption?  caObject.getAttrValue(pname,true): caObject.getAttrValue(pname));
					}catch(CxConfigException e2){
						// An attribute whose value cannot be read is carried on as an empty
						// string, so the arrays have no gaps.
						pStringValue = new String("");
					}
					values[i] =  new String(pStringValue);

					// setup CxPropertyObject
					if(pname.equalsIgnoreCase(SUPPORTED_BOS))
					{
						CxConfigObject cxObject = (CxConfigObject)configDir.get(SUPPORTED_BOS); 			
						if( cxObject == null){
							cxObject = new CxConfigObject(SUPPORTED_BOS);
							configDir.put(SUPPORTED_BOS,cxObject); 
						}
						cxObject.setSupportedBOs(pStringValue);
					}
					CxProperty cxP = new CxProperty(pname, pStringValue);
					cxP.setEncryptionFlag(isEncryption);
					encrypts[i] = new Integer(isEncryption ? 8 : 0);
				}
			}				
		}//JVM
					
		if( null != jvmSubSystemName){
			configDir.remove(jvmSubSystemName);
			if(jvmObject != null){
				for( Enumeration e1 = jvmObject.getAttrs(); e1.hasMoreElements(); i++ ){
					String pname = (String) e1.nextElement();
					String pStringValue = null;
					boolean isEncryption = false;
					names[i] = new String(pname);
					try{
						isEncryption = jvmObject.isEncrypted(pname);
					}catch(CxConfigException cce){
						isEncryption = false;							
					}
					try{
						pStringValue = new String(isEncryption? jvmObject.getAttrValue(pname,true): jvmObject.getAttrValue(pname));
					}catch(CxConfigException e2){
						pStringValue = new String("");
					}
					values[i] =  new String(pStringValue);
					CxProperty cxP = new CxProperty(pname, pStringValue);
					cxP.setEncryptionFlag(isEncryption);
					encrypts[i] = new Integer(isEncryption ? 8 : 0);
				}
			}
		}
		
		// The connector name comes from the ConnectorAgent section when there is one, otherwise
		// from the JVM section, and otherwise it is empty.
		String connectorName = "";			
		if (cAgentsubSystemName != null) {
			connectorName = cAgentsubSystemName.substring(CONNECTORAGENT_SPACE.length());
		}
		else if (jvmSubSystemName != null) {
			connectorName = jvmSubSystemName.substring(JVM_SPACE.length());
		}
		
		CxProperty[] cxEles = ConnUpgradeTemplate.upgradeToCxPropertyObject(connectorName,names,values,encrypts);
		if( false == mReadingServer  )
			myConnName = connectorName;
		if (cxEles != null)
		{
			for (i = 0; i < cxEles.length; i++ )
			{
				if (ConnUpgradeTemplate.isStandardProperty(cxEles[i].getName())) {
					stdPropCfgObj.setCxProperty(cxEles[i]);
				}
				else {
					// everything else is a user property
					usrPropCfgObj.setCxProperty(cxEles[i]);
				}
			}
		}


	}

	public String getFileKey(boolean includeSubSystem)
	{
		String key = null;
		try{
			// Without includeSubSystem, a missing key returns null. With it, a new key is
			// generated and stored, newInstallID is set, and the key is returned. If generation
			// fails, null is still returned.
			key = getAttrValue(CONFIG_INFO, CONFIG_FILE_FILEKEY);
		}catch(CxConfigException ce){
			if( includeSubSystem )
			{
				CxEncryptJavaInterface enc = new CxEncryptJavaInterface();
				try{
					key = enc.genkey();
					setAttrValue(CONFIG_INFO, CONFIG_FILE_FILEKEY, key, true);
					newInstallID = true;
				}catch( EncryptionException ee ){
					if( CxContext.log != null )
						CxContext.log.logStdOut(ee.getMessage());
				}catch( CxConfigException cce ){
					if( CxContext.log != null )
							CxContext.log.logStdOut(cce.getMessage());
				}
			}
		}
		return key;
	}



	/**
	 * Applies an incoming ServerConfig node to the live configuration and returns whether a
	 * restart is needed.
	 */
	boolean setNewConfig(Node theConfigNode)
		throws CxConfigException,ICwServerException
	{

		// Input that is empty or has no ServerConfig child clears the whole configuration and
		// reports that a reboot is needed.
		NodeList list = theConfigNode.getChildNodes();
		if ( null == list ) {
			removeAllConfig();
			return true; // The new config file was empty of anykind of configuration.
		}
		else if ( list.getLength() < 1) {
			removeAllConfig();
			return true; // The new config file was empty of anykind of configuration.
		}
		int size = list.getLength();
		org.w3c.dom.Element serverConfigElmnt = null;
		// First determine that the passed in node is actually a Cw configuration Element
		for (int i = 0; i < size; i++)
		{
			if ( Node.ELEMENT_NODE != list.item(i).getNodeType()) continue;
			if ( list.item(i).getLocalName().equals(SERVER_CONFIG) )
				serverConfigElmnt = (org.w3c.dom.Element) list.item(i);
		}
		if ( null == serverConfigElmnt ) {
			removeAllConfig();
			return true; // The new config file was empty of anykind of configuration.
		}

		//get the old and new keys first since we need to pass them around
		String r1 = getFileKey(false);
		if( null == r1 ) r1 = getFileKey(false);
		String r3 = getFileKey(false);

		CxHashMap  removedSubsystems = new CxHashMap();
		CxHashMap  addedSubsystems = new CxHashMap();
		CxHashMap  changedSubsystems = new CxHashMap();
		
		// Build a map out of new Config from Properties Element.
		CxHashMap newCfgMap = new CxHashMap();
		NodeList kidsO = serverConfigElmnt.getChildNodes();
		int nrKidsO = kidsO.getLength();
		//populate the config. objects
		for( int ii = 0; ii < nrKidsO ; ii++)
		{
			Node nInfoNode = kidsO.item(ii);
			// The incoming sections are read with the current key, so they can be compared with
			// the live ones.
			addConfigObjectWithNewKey(newCfgMap,nInfoNode,r1);
		}
		int newMapSize = configDir.size();
		int oldMapSize = newCfgMap.size();
		
		boolean bSvrRebootNeeded = false;
		Enumeration eOldMap = newCfgMap.keys();
		// Sections that exist only in the incoming configuration are added as they are. Those
		// present on both sides are collected when their contents differ.
		for( ; eOldMap.hasMoreElements(); ){
			//Compare old obj to new obj and set change
			String cMapKey = (String)eOldMap.nextElement();
			CxConfigObject nObj = (CxConfigObject)newCfgMap.get(cMapKey);
			CxConfigObject oObj = (CxConfigObject)configDir.get(cMapKey);
			
			if( oObj == null ){
				// the section does not exist in live system
				addedSubsystems.put( cMapKey, nObj );
				continue;
			}
			//compare
			if( false == nObj.compare(oObj, r1,r3) )
			{
				changedSubsystems.put(cMapKey, nObj);
			}
		}
		Enumeration eCurMap = configDir.keys();
		for( ; eCurMap.hasMoreElements(); ){
			// find the section removed
			String cMapKey = (String)eCurMap.nextElement();
			CxConfigObject nObj = (CxConfigObject)configDir.get(cMapKey);
			CxConfigObject oObj = (CxConfigObject)newCfgMap.get(cMapKey);
			if( oObj == null ){
				// The header and ConfigurationInfo are kept even when the incoming configuration
				// lacks them. Any other live section missing from it is removed.
				if( true == cMapKey.equalsIgnoreCase(CW_HEADER) || 
					true == cMapKey.equalsIgnoreCase(CONFIG_INFO)) 
					continue; // these two sections are always kept
				// have to remove it
				removedSubsystems.put(cMapKey, nObj);
			}
		}
		// A reboot is reported when any added, changed or removed section is one of
		// RebootableSection.
		if( checkSectionsForReboot(addedSubsystems) == true )
			bSvrRebootNeeded = true;
		if( checkSectionsForReboot(changedSubsystems) == true )
			bSvrRebootNeeded = true;
		if( checkSectionsForReboot(removedSubsystems) == true )
			bSvrRebootNeeded = true;
		// Removal, addition and then update are applied only after the reboot check, so the check
		// sees the full set of differences.
		removeSections(removedSubsystems);
		addSections(addedSubsystems);
		updateChangedSectionsFromTool(changedSubsystems);
		return bSvrRebootNeeded;
	

		
	}


	protected void updateChangedSectionsFromTool( CxHashMap  changedSections) 
	throws CxConfigException,ICwServerException
	{

		// translate CxHashMap to Array available to setAttrValueFromCSM()
		Enumeration enumerSections = changedSections.keys();
		String sEection = null;
		while ( enumerSections.hasMoreElements() ) {
			sEection = (String)enumerSections.nextElement();
			CxConfigObject smObj = (CxConfigObject) changedSections.get(sEection);
			if( null == smObj )continue;
			Enumeration enumerAttrs = smObj.getAttrs();
			IconfigAttr[] iAttrStruct = new IconfigAttr[smObj.getSize()];
			String attrValue = null;
			for( int i =0; enumerAttrs.hasMoreElements(); i++ )
			{
				String attrName = (String) enumerAttrs.nextElement();
				attrValue = smObj.getAttrValue(attrName,true);
				boolean isEncrypt = false;
				// Stored values may begin with a marker. "*= " is stripped without changing
				// anything else, while "&= " and "%=" are stripped and the value is flagged as
				// encrypted. Three characters are dropped in every case.
				if( attrValue.startsWith("*= "))
				{
					attrValue = attrValue.substring(3);
				}
				if( attrValue.startsWith("&= ") || attrValue.startsWith("%="))
				{
					attrValue = attrValue.substring(3);
					isEncrypt = true;
				}
				attrValue = (null == attrValue ? "" : attrValue);
				attrName = (null == attrName ? "" : attrName);
				IconfigAttr iAttr =
						new IconfigAttr(smObj.getName(),
										attrName,
										attrValue,
										isEncrypt);
				iAttrStruct[i] = iAttr;
			}
			// The changed values go through setAttrValueFromCSM first so their side effects run,
			// such as log, trace and trace-level updates. The whole section is then replaced with
			// the incoming object.
			setAttrValueFromCSM( iAttrStruct );
			// replace the existing section
			configDir.remove(smObj.getName());
			configDir.put(smObj.getName(), smObj);
		}

	}


	/**
	 * The check passes if any RebootableSection name is a key in the map.
	 */
	protected boolean checkSectionsForReboot(CxHashMap rbtMap)
	{
		for(int ii =0; ii < RebootableSection.length; ii++ )
		{
			
			if( rbtMap.containsKey(RebootableSection[ii]) == true )
			{
				return true;
			}
		}
		return false;
	}

	protected void removeSections(CxHashMap removedSubsystems)
	{
		if( null == removedSubsystems) return;
		// find the section removed
		Enumeration rsKeyEnumeration = removedSubsystems.keys();
		for( ; rsKeyEnumeration.hasMoreElements(); )
		{
			String cMapKey = (String)rsKeyEnumeration.nextElement();
			configDir.remove(cMapKey);
		}
	}
	protected void addSections(CxHashMap addedSubsystems)
	{
		if( null == addedSubsystems) return;
		Enumeration eOldMap = addedSubsystems.keys();
		for( ; eOldMap.hasMoreElements(); )
		{
			String cMapKey = (String)eOldMap.nextElement();
			Object oObj = addedSubsystems.get(cMapKey);
			if( null == oObj ) continue;
			configDir.put( cMapKey, oObj );
		}
	}


	protected void removeAllConfig()
	{
		configDir.clear();
	}


	
	protected void addConfigObjectWithNewKey(CxHashMap aMap, Node aNode,String newKey)
	{
		if( Node.ELEMENT_NODE != aNode.getNodeType() ||
			false == aNode.getLocalName().equals("property"))
		{
			return;
		}
		NodeList nl = aNode.getChildNodes();
		CxConfigObject cfgObj = null;
		for( int i = 0, sz = nl.getLength(); i < sz; i++)
		{
			if( Node.ELEMENT_NODE == nl.item(i).getNodeType() &&
				true == nl.item(i).getLocalName().equals("name"))
			{
				// The section name is the text of the first "name" child. A property element
				// without one is skipped.
				cfgObj = new CxConfigObject(nl.item(i).getFirstChild().getNodeValue());
				break;
			}
		}
		if(null == cfgObj ) return;
		aMap.put(cfgObj.getName(),cfgObj);
		for( int ii = 0, length = nl.getLength(); ii < length; ii++)
		{// get attributes and setup them into CxConfigObject
			CxPropertyXMLDocHandler p2eObj = new CxPropertyXMLDocHandler();
			// A new handler is created for every child node, but all of them use the same key from
			// getFileKey(true).
			p2eObj.setKey(getFileKey(true));
			org.w3c.dom.Element nInfoEle = null;
			if( Node.ELEMENT_NODE == nl.item(ii).getNodeType() &&
				true == nl.item(ii).getLocalName().equals("property"))
			{
				nInfoEle = (org.w3c.dom.Element)nl.item(ii);
				cfgObj.setAttrNameValueFromPropertyWitNewKey (p2eObj.Element2Property(nInfoEle, false), newKey );
			}

		}
		return;
	}


	public void getAllConfigDataAsNode(Node theCwConfigNode) throws CxConfigException
	{
		if( null == theCwConfigNode )
			return;
		Document theDocument = theCwConfigNode.getOwnerDocument();
		if ( null == theDocument ) return;
		// The root element depends on whether this is a server or a connector configuration.
		org.w3c.dom.Element theRootElement = 	mReadingServer	? theDocument.createElement(SERVER_CONFIG)
												:theDocument.createElement(CONNECTOR_CONFIG);
		if( mReadingServer)
		{
			appendAllServerChildren(theRootElement);
		}else{
			appendAllConnectorChildren(theRootElement);
		}
		theCwConfigNode.appendChild(theRootElement); 
	}


	protected void writeXMLConfigFileWithDOM(String aPathFile)
		throws IOException,CxConfigException
	{
		CxConfigXMLDocHandler docHandler = new CxConfigXMLDocHandler(mReadingServer);
		Element connectorConfigElement = docHandler.getRelaventTag(mReadingServer);

		if ( mReadingServer )
		{
			appendAllServerChildrenWithDOM(docHandler, connectorConfigElement);
		}else{
			appendAllConnectorChildrenWithDOM(docHandler, connectorConfigElement);
		}
		docHandler.writeToFile(aPathFile);
	}


	protected void appendConfigFileInfoWithDOM(CxConfigXMLDocHandler docHhandler,
											Element targetElement, 
											String reposName,  
											boolean aConnectorConfigFile, 
											String connCfgName)
		throws CxConfigException
	{
		if ( null == targetElement) return;

		CxPropertyXMLDocHandler propHandle = new CxPropertyXMLDocHandler();
		propHandle.setKey(getFileKey(true));

		Element configurationInfoElement = docHhandler.appendElementTagWithName(
													docHhandler.getRelaventTag(aConnectorConfigFile?
															false
															:mReadingServer), 
													CONFIG_INFO, 
													false);
		
		// add in the file name
		Element name = docHhandler.appendElementTagWithName(configurationInfoElement, CW_NAME, false);			
		String txtFileName = (connCfgName == null) ? fileName : connCfgName;
		name.setText(txtFileName);

		// add in the install id
		Element installID = docHhandler.appendElementTagWithName(configurationInfoElement, CONFIG_FILE_FILEKEY, false);
		boolean fnd = true;
		try{
			installID.setText(getAttrValue(CONFIG_INFO, CONFIG_FILE_FILEKEY));
		}catch(CxConfigException e){
			fnd = false;
		}
		if (fnd == false) {
			try{
				installID.setText(getAttrValue(CONFIG_FILE_SUBSYTEM_NAME, CONFIG_FILE_FILEKEY));
			}catch (CxConfigException e) {
			}
		}

		// add in the header sub-tag info
		 Element headerElt = docHhandler.appendElementTagWithName(
		 									docHhandler.getRelaventTag(aConnectorConfigFile?
		 																false
                                                              			:mReadingServer), 
											CW_HEADER,
											false);
		
		// add REPOSITORY NAME here
		Element repositoryName = docHhandler.appendElementTagWithName(headerElt, REPOS_NAME, false);			
		String repos = null;
		try{
			repos = getAttrValue(CW_HEADER, REPOS_NAME);
		}catch(Exception ee){
		}
		if (reposName == null) {
			if( mReadingServer == false && myConnName != null )
				repos = myConnName;
			if( repos == null)
				repos = fileName;
		}
		else { 
			repos = reposName;
		}
		repositoryName.setText(repos);
		//add the version
		Element versionName = docHhandler.appendElementTagWithName(headerElt, CW_VERSION, false);
		versionName.setText(CONFIG_FILE_CURRENT_VERSION);

	}




	protected void appendConfigSecurityInfoWithDOM(CxConfigXMLDocHandler docHhandler,
											String reposName,  
											boolean aConnectorConfigFile)
		throws CxConfigException
	{
		if (null == mSecurityConfig) return;

		Element security = docHhandler.appendElementTagWithName(docHhandler.getRelaventTag(aConnectorConfigFile?
																						false
                                                           										:mReadingServer),
																SecurityConstants.securityChild, false);

		Element rbac = docHhandler.appendElementTagWithName(security, SecurityConstants.rbacChild, false);
		Element audit = docHhandler.appendElementTagWithName(security, SecurityConstants.auditChild, false);
		Element ldapElt = docHhandler.appendElementTagWithName(security, SecurityConstants.ldapChild, false);
		Element privacyElt = docHhandler.appendElementTagWithName(security, "endtoendprivacy", false);

		Element rbacState = docHhandler.appendElementTagWithName(rbac, "isturnedon", false);
		Element provider =  docHhandler.appendElementTagWithName(rbac, SecurityConstants.provider, false);
		Element dftACL =  null;
		Element adminRole = null;
		// set default attributes
		if (mSecurityConfig4bakup != null) {
				if (mSecurityConfig4bakup.getDfACLCtrl() != null) 
				{
					dftACL = docHhandler.appendElementTagWithName(rbac, SecurityConstants.dftACLctrl, false);
				}
				if (mSecurityConfig4bakup.getDfRootRole() != null) 
				{
					adminRole = docHhandler.appendElementTagWithName(rbac, SecurityConstants.dftRootRole, false);
				}
		}
						
		Element startUser =  docHhandler.appendElementTagWithName(rbac, SecurityConstants.startUser, false);
		Element startPswd =  docHhandler.appendElementTagWithName(rbac, SecurityConstants.startPassword, false);

		Element auditOn = docHhandler.appendElementTagWithName(audit, "isturnedon", false);
		Element auditPath = docHhandler.appendElementTagWithName(audit, SecurityConstants.auditDir, false);
		Element auditInterval = docHhandler.appendElementTagWithName(audit, SecurityConstants.freqOfAuditFile, false);
		Element auditFileSize = docHhandler.appendElementTagWithName(audit, SecurityConstants.auditFileSize, false);

		Element keystorePath = docHhandler.appendElementTagWithName(privacyElt, "pathtokeystore", false);
		Element keystorePswd = docHhandler.appendElementTagWithName(privacyElt, "password", false);

		rbacState.setText(mSecurityConfig.getIsRBACOn());
		provider.setText(mSecurityConfig.getProvider());

		if( dftACL != null )
			dftACL.setText(mSecurityConfig4bakup.getDfACLCtrl()); 	
		if( adminRole !=null )
			adminRole.setText(mSecurityConfig4bakup.getDfRootRole()); 		

		startUser.setText(mSecurityConfig.getServerStartUser());
		String startPswdString = mSecurityConfig.getServerStartPassword();
		String isEncryptedStartString = mSecurityConfig.getServerStartPasswordEncrypted();
		// An empty start password, or one already marked as encrypted, is written as it is. Any
		// other value is encrypted with the install key, and it falls back to plain text if
		// encryption fails.
		if ("".equalsIgnoreCase(startPswdString.trim())||
				isEncryptedStartString.equalsIgnoreCase("true") ) {
			startPswd.setText(startPswdString);
			startPswd.setAttribute("isencrypted", isEncryptedStartString);
		}
		else {
			try {
				String encryptedPswd = (new CxEncryptJavaInterface()).encrypt(startPswdString, CxContext.config.getFileKey(true));
				startPswd.setText(encryptedPswd);
				startPswd.setAttribute("isencrypted", "true");
			}
			catch (Exception e) {
				startPswd.setText(startPswdString);
				startPswd.setAttribute("isencrypted", isEncryptedStartString);
			}
		}

		auditOn.setText(mSecurityConfig.getIsAuditTurnedOn());
		auditPath.setText(mSecurityConfig.getAuditLogDirectory());
		auditInterval.setText(mSecurityConfig.getAuditLogFrequency());
		auditFileSize.setText(mSecurityConfig.getAuditLogFileSize());

		// Add Ldap related params
		String providerName = mSecurityConfig.get(SecurityConstants.PROVIDER);
		// LDAP settings are written only when the provider is the LDAP provider.
		if (SecurityConstants.LdapProvider.equalsIgnoreCase(providerName))
		{
			Element url = docHhandler.appendElementTagWithName(ldapElt, SecurityConstants.ldapUrl, false);
			Element userdn = docHhandler.appendElementTagWithName(ldapElt, SecurityConstants.ldapUserDn, false);
			Element userpswd = docHhandler.appendElementTagWithName(ldapElt, SecurityConstants.ldapUserPassword, false);
			Element userDnbase = docHhandler.appendElementTagWithName(ldapElt, SecurityConstants.ldapUserbaseDN, false);
			Element username = docHhandler.appendElementTagWithName(ldapElt, SecurityConstants.ldapUserNameAttribute, false);
			Element searchCriteria = docHhandler.appendElementTagWithName(ldapElt, SecurityConstants.ldapSearchCriteria, false);
			Element maxNum = docHhandler.appendElementTagWithName(ldapElt, SecurityConstants.ldapMaxNumEntriesReturn, false);
			Element ssl = docHhandler.appendElementTagWithName(ldapElt, SecurityConstants.ldapSSL, false);
			
			url.setText(mSecurityConfig.get(SecurityConstants.ldapUrl));
			userdn.setText(mSecurityConfig.get(SecurityConstants.ldapUserDn));
			userpswd.setText(mSecurityConfig.get(SecurityConstants.ldapUserPassword));
			userpswd.setAttribute("isencrypted", mSecurityConfig.getLdapPasswordEncrypted());
			userDnbase.setText(mSecurityConfig.get(SecurityConstants.ldapUserbaseDN));
			username.setText(mSecurityConfig.get(SecurityConstants.ldapUserNameAttribute));
			searchCriteria.setText(mSecurityConfig.get(SecurityConstants.ldapSearchCriteria));
			maxNum.setText(mSecurityConfig.get(SecurityConstants.ldapMaxNumEntriesReturn));
			ssl.setText(mSecurityConfig.get(SecurityConstants.ldapSSL));										
		}

		keystorePath.setText(mSecurityConfig.getKeystorefile());

		// encrypt the keystore password unless it is empty
		String pswdString = mSecurityConfig.getKeystorePassword();
		String isEncryptedString = mSecurityConfig.getPrivacyPwdEncrypted();
		// An empty keystore password keeps its stored flag. Any other value is encrypted with the
		// install key and marked as encrypted, or left as it is if encryption fails.
		if("".equalsIgnoreCase(pswdString.trim())){
			keystorePswd.setText(pswdString);
			keystorePswd.setAttribute("isencrypted", isEncryptedString);
		}
		else {
			try {
				String encryptedPswd = (new CxEncryptJavaInterface()).encrypt(pswdString, CxContext.config.getFileKey(true));
				keystorePswd.setText(encryptedPswd);
				keystorePswd.setAttribute("isencrypted", "true");
			}
			catch (Exception e) {
				keystorePswd.setText(pswdString);
				keystorePswd.setAttribute("isencrypted", isEncryptedString);
			}
		}

		Hashtable privacyMsgs = mSecurityConfig.getPrivacyMsgs();

		Enumeration enums1 = privacyMsgs.keys();
		while (enums1.hasMoreElements()) {
			String key = (String)enums1.nextElement();

			// Messages under the DEFAULT key get an empty destination. All other keys become the
			// destination of their messages.
			if (key.equalsIgnoreCase(SecurityConstants.DEFAULT)) {
				Hashtable defaultTable = (Hashtable)privacyMsgs.get(key);
				Enumeration enums2 = defaultTable.keys();
				while (enums2.hasMoreElements()) {
					String tag = (String)enums2.nextElement();
					String level = (String)defaultTable.get(tag);

					Element messageElt = docHhandler.appendElementTagWithName(privacyElt, "message", false);
					Element typeElt = docHhandler.appendElementTagWithName(messageElt, "type", false);
					Element levelElt = docHhandler.appendElementTagWithName(messageElt, "level", false);
					Element destinationElt = docHhandler.appendElementTagWithName(messageElt, "destination", false);

					typeElt.setText(tag);
					levelElt.setText(level);
					destinationElt.setText("");
				}
			}
			else {
				Hashtable messageTable = (Hashtable)privacyMsgs.get(key);
				Enumeration enums2 = messageTable.keys();
				while (enums2.hasMoreElements()) {
					String tag = (String)enums2.nextElement();
					String level = (String)messageTable.get(tag);

					Element messageElt = docHhandler.appendElementTagWithName(privacyElt, "message", false);
					Element typeElt = docHhandler.appendElementTagWithName(messageElt, "type", false);
					Element levelElt = docHhandler.appendElementTagWithName(messageElt, "level", false);
					Element destinationElt = docHhandler.appendElementTagWithName(messageElt, "destination", false);

					typeElt.setText(tag);
					levelElt.setText(level);
					destinationElt.setText(key);
				}
			}
		}

	}



	/**
	 * Every section is written with updateMethod "system restart", and its location is marked as
	 * local config only.
	 */
	protected Element getPopulatedPropTag( 	CxConfigXMLDocHandler theXmlConfigHandle,
											Element theRoot,
											String theName,
											boolean isEncrypted)
	{
		Element retT = theXmlConfigHandle.appendPropertyTagWithName(theRoot, theName);
		Element tmpE = theXmlConfigHandle.appendElementTagWithName(retT,"isEncrypted", true);
		tmpE.setText(isEncrypted? "true":"false");
		tmpE = theXmlConfigHandle.appendElementTagWithName(retT,"updateMethod", true);
		tmpE.setText("system restart");
		Element tmpE2 = theXmlConfigHandle.appendElementTagWithName(retT,"location", true);
			tmpE = theXmlConfigHandle.appendElementTagWithName(tmpE2,"reposController", true);
				tmpE.setText("false");
			tmpE = theXmlConfigHandle.appendElementTagWithName(tmpE2,"reposAgent", true);
				tmpE.setText("false");
			tmpE = theXmlConfigHandle.appendElementTagWithName(tmpE2,"localConfig", true);
				tmpE.setText("true");
		
		return retT;
	}

	protected void appendConfigObjectWithDOM(CxConfigXMLDocHandler theXmlConfigHandle,
										Element theRoot,
										CxConfigObject theConfigObject)
		throws CxConfigException
	{

		if ( null == theConfigObject)
			return;

		Element propTag = getPopulatedPropTag(theXmlConfigHandle, theRoot, theConfigObject.getName(),false);
		Enumeration e1 = theConfigObject.getAttrs();
		CxPropertyXMLDocHandler p2eObj =  new CxPropertyXMLDocHandler();
		p2eObj.setKey(getFileKey(true));
		while ( e1.hasMoreElements() ) {
			String attName = (String) e1.nextElement();
			if(theConfigObject.getName().equals(DATA_HANDLER))
			{
				theXmlConfigHandle.addPropElement(propTag, attName,theConfigObject.getCxProperty(attName));
				continue;
			}
			String s = theConfigObject.getAttrValue(attName,true);
			int encrypt = 5; // 0x0005
			if (theConfigObject.isEncrypted(attName))
			{
				encrypt = 8; // 0x0008
			}
			theXmlConfigHandle.addPropElement(propTag, attName, s, encrypt );
		}
	}



	protected void appendAllServerChildrenWithDOM(CxConfigXMLDocHandler docHhandler, Element connectorConfigElement)
		throws CxConfigException
	{
		appendConfigFileInfoWithDOM(docHhandler, connectorConfigElement,myName,false,null);
		appendConfigSecurityInfoWithDOM(docHhandler, myName,false);
		//Get all attributes. This should include the CxProperty section as well
		Enumeration config = configDir.elements();
		while ( config.hasMoreElements() ) {
			CxConfigObject cfgObj = (CxConfigObject) config.nextElement();
			if (
				(cfgObj.getName().equals(CONFIG_FILE_SUBSYTEM_NAME)) 
				||(cfgObj.getName().equals(CONFIG_INFO))
				||(cfgObj.getName().equals(CW_HEADER))
				)
				continue;
			appendConfigObjectWithDOM(docHhandler, connectorConfigElement, cfgObj);
		}
	}



	protected void appendAllConnectorChildrenWithDOM(CxConfigXMLDocHandler docHhandler, Element connectorConfigElement)
		throws CxConfigException
	{
		if ( null == connectorConfigElement )
			return;
		appendConfigFileInfoWithDOM(docHhandler, connectorConfigElement,myName,false,null);
		//Logging information
		Element loggingElement = createLoggingForConnector(docHhandler, connectorConfigElement, (CxConfigObject)configDir.get(LOGGING_SECTION));		

		// add/update MESSAGING section for Java LIV file
		boolean isMQConfigure = false;
		String messagingType=null;
		try {
			messagingType = getAttrValue("std_properties", "DeliveryTransport");
			if (null != messagingType && "MQ".equalsIgnoreCase(messagingType))
				isMQConfigure = true;
		}
		catch ( CxConfigException cfgE) {}

		Element  messagingElement = createMessagingForConnector (	docHhandler, 
														connectorConfigElement, 
														(CxConfigObject) configDir.get(MESSAGING_SECTION), isMQConfigure);

		// add/update TRACING section for Java LIV file
		Element tracingElement = createTracingForConnector (docHhandler, 
															connectorConfigElement, 
															(CxConfigObject) configDir.get(TRACING_SECTION));
    
    	// add DataHandlers
   		Element dataHandlerElement = 
		createDataHandlerForConnector (docHhandler, 
												connectorConfigElement, 
												(CxConfigObject) configDir.get(DATA_HANDLER));

		// add supported business objects
		Element supportedBOsElement = createSupportedBusObjsForConnector(docHhandler, connectorConfigElement, 
																(CxConfigObject)configDir.get(SUPPORTED_BOS));

    	Element connectorPropElement = docHhandler.appendElementTagWithName(connectorConfigElement, "properties", false);
		boolean amHit = false;
		boolean rsHit = false;
		boolean noStd = true;
		boolean noUse = true;

		Enumeration config = configDir.elements();
		// Get all attributes.
		while ( config.hasMoreElements() ) {
			CxConfigObject cfgObj = (CxConfigObject) config.nextElement();
			if( //ignore those sections since they are handled above
				(cfgObj.getName().equals(CONFIG_FILE_SUBSYTEM_NAME)) 
				||(cfgObj.getName().equals(CONFIG_INFO))
				||(cfgObj.getName().equals(CW_HEADER))
				||(cfgObj.getName().equals(LOGGING_SECTION))
				||(cfgObj.getName().equals(MESSAGING_SECTION))
				||(cfgObj.getName().equals(DATA_HANDLER))
				||(cfgObj.getName().equals(TRACING_SECTION))
				||(cfgObj.getName().equals(SUPPORTED_BOS))
			)
				continue;
			if(cfgObj.getName().equals("std_properties")){
				appendConfigObjectForConnector(docHhandler, connectorPropElement, cfgObj);
				noStd = false;
				continue;
			}
			if(cfgObj.getName().equals("user_properties")){
				appendConfigObjectForConnector(docHhandler, connectorPropElement, cfgObj);
				noUse = false;
				continue;
			}
			if ((cfgObj.getName()).equals(ASSOCIATED_MAPS))
			{
				org.w3c.dom.Element mapElt = cfgObj.getPropertyElement(cfgObj.getName());
				Element assocMapEle = docHhandler.appendElementTagWithName(connectorConfigElement, cfgObj.getName(),	false);
				assocMapEle.addContent(new  Element(
							 (org.w3c.dom.Element)assocMapEle.getDOMElement().getOwnerDocument().importNode(mapElt, true)));

				amHit = true;
				continue;
			}
			if ((cfgObj.getName()).equals(RESOURCE))
			{
				org.w3c.dom.Element mapElt = cfgObj.getPropertyElement(cfgObj.getName());
				Element resEle = docHhandler.appendElementTagWithName(connectorConfigElement, cfgObj.getName(),	false);
						resEle.addContent(new  Element(
											 (org.w3c.dom.Element)resEle.getDOMElement().getOwnerDocument().importNode(mapElt, true)));

				rsHit = true;
				continue;
			}
			if((cfgObj.getName()).equals(CONFIG_FILE_SUBSYTEM_NAME))
				continue;
			appendConfigObjectForConnector(docHhandler, connectorConfigElement, cfgObj);
		}
		if(noStd == true)
			docHhandler.appendElementTagWithName(connectorPropElement, "std_properties", false);
		if(noUse == true)
			docHhandler.appendElementTagWithName(connectorPropElement, "user_properties", false);
		if(amHit == false){	
			docHhandler.appendElementTagWithName(connectorConfigElement, ASSOCIATED_MAPS, false);				
		}
		if(rsHit == false){	
			docHhandler.appendElementTagWithName(connectorConfigElement, RESOURCE, false);				
		}

	}

	public CxConfigSupportedBusObj[] getSuppBOs(){

		CxConfigObject cfgObject = (CxConfigObject)configDir.get(SUPPORTED_BOS);  		 		 
		// Never returns null, and an empty array stands for no supported objects.
		return	cfgObject == null ? new CxConfigSupportedBusObj[0] : cfgObject.getAllSupportedBOs();

	} 


	public String toXml(){
            
        String sString;
        CxConfigXMLDocHandler theXmlConfigHandle = new CxConfigXMLDocHandler(mReadingServer);
        Element theRoot =   theXmlConfigHandle.getRelaventTag(mReadingServer);
        try{
            // Only a server configuration writes its sections here, and they are written without
            // encryption. A connector gets only the root tag plus any security node.
            if (mReadingServer)
                appendConfigObjectWithDOMWithNoEncrypt(theXmlConfigHandle, theRoot);
            
            // add security node into the target doc if custom encryption
            if (mSecurityConfig.getSecurityNodeFromICSCfg() != null)
            {
                theXmlConfigHandle.setNode(mSecurityConfig.getSecurityParentNodePath(), mSecurityConfig.getSecurityNodeFromICSCfg(), true);
            }
                
            sString = theXmlConfigHandle.writeToString();
            return sString;
        }catch(Exception e){
            CxContext.log.logFormattedMsg(e.getLocalizedMessage());
        }
        return null;
    }
	


    	/**
	 *  Initializes the configuration from a container config, encrypts the passwords
	 *  and rewrites the configuration file.
         * 
	 * @param theXMLContainerConfig a Config XML - representing the container.
	 * @return
	 * @exception RepositoryException
	 */
         public void initFromXml(ContainerConfig theXMLContainerConfig)
            throws RepositoryException
        { 
                if ( theXMLContainerConfig != null)
                {
                    XmlSerializer xmlWriter = new XmlSerializer();
                    StringWriter stringWriter = new StringWriter();
                    xmlWriter.serialize(theXMLContainerConfig, (java.io.Writer) stringWriter);
			initFromXML(stringWriter.toString());
		try
		{
			// The configuration from the container is applied first, and then the passwords are
			// encrypted. Only after that is the file backed up and rewritten.
			encryptConfigPasswords();
			update();
			if (CxContext.log != null)
				CxContext.log.setupStackTracing(true,false);	

		}catch (CxConfigException ce){
			throw new RepositoryException( ce.getExceptionObject());
		}

                }
        }
	public void initFromXML(String theStringToParse)
            throws RepositoryException
	{
              if ( theStringToParse != null)
		{
			BufferedReader inputStream = null;

			try{
				inputStream = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(theStringToParse.getBytes("UTF8")), "UTF8"));
			}
			catch (UnsupportedEncodingException ue)
			{
				CxContext.log.logStdOut("Encoding Exception: "+ue.getMessage());
			}

			try {
	           		    PrineVel.dom.Document doc = DOMBuilder.newInstance().build( inputStream);
		
				// security properties are read before the new config is applied
				readSecurityProperties(new CxConfigXMLDocHandler(doc));

				setNewConfig(doc.getRootElement().getDOMElement());

			}catch (CxConfigException ce){
					throw new RepositoryException( ce.getExceptionObject());
			}
			catch (ICwServerException icwse){
					throw new RepositoryException(
				  		new CxExceptionObject(icwse.IerrorMessage,icwse.IerrorNumber, icwse.Istatus, icwse.toString()));
			 }
			catch (DOMException domE) {
					throw new RepositoryException( domE.getExceptionObject());
			}
			catch (Exception e) {
					// Exceptions of any other kind are only logged. The caller then sees a
					// successful return.
					CxContext.log.logStdOut("Exception: "+e.getMessage());
			}
				
			
		}
	}


	protected void appendConfigObjectWithDOMWithNoEncrypt(CxConfigXMLDocHandler theXmlConfigHandle,
										Element theRoot)
		throws CxConfigException
	{
		appendConfigFileInfoWithDOM(theXmlConfigHandle, theRoot,myName,false,null);
		//Get all attributes. This should include the CxProperty section as well
		Enumeration config = configDir.elements();
		while ( config.hasMoreElements() ) {
			CxConfigObject cfgObj = (CxConfigObject) config.nextElement();
			if (
				(cfgObj.getName().equals(CONFIG_FILE_SUBSYTEM_NAME)) 
				||(cfgObj.getName().equals(CONFIG_INFO))
				||(cfgObj.getName().equals(CW_HEADER))
				)
				continue;
			appendConfigObjectWithDOMWithNoEncrypt(theXmlConfigHandle, theRoot, cfgObj);
		}
	}



	protected void appendConfigObjectWithDOMWithNoEncrypt(CxConfigXMLDocHandler theXmlConfigHandle,
									Element theRoot,
									CxConfigObject theConfigObject)
		throws CxConfigException
	{

		if ( null == theConfigObject)
			return;

		Element propTag = getPopulatedPropTag(theXmlConfigHandle, theRoot, theConfigObject.getName(),false);
		Enumeration e1 = theConfigObject.getAttrs();
		CxPropertyXMLDocHandler p2eObj = new CxPropertyXMLDocHandler();
		p2eObj.setKey(getFileKey(true));
		while ( e1.hasMoreElements() ) {
			String attName = (String) e1.nextElement();
			if(theConfigObject.getName().equals(DATA_HANDLER))
			{
				theXmlConfigHandle.addPropElement( propTag,
				attName, theConfigObject.getCxProperty(attName));
				continue;
			}
			String s = theConfigObject.getAttrValue(attName);
			int encrypt = 5; // 0x0005

			theXmlConfigHandle.addPropElement(propTag, attName, s, encrypt );
		}
	}





        /**
         * set changed attributes to this adapter - called from CSC
         */
       public void setAttrValueFromCSM(IconfigAttr arrayOfIconfig[]) throws ICwServerException
	{
		String attrName = null;
		int sz = arrayOfIconfig.length;
		boolean logMirrorChanged = false;
		boolean mirror = false;

		boolean traceMirrorChanged = false;
		boolean mirrorTrace = false;
		boolean isEncrypted = false;
		
		for( int i = 0; i < sz; i++)
		{
			attrName = arrayOfIconfig[i].attrName;
			isEncrypted = arrayOfIconfig[i].attrType;
			try{
				// Log and trace file names and their mirror flags are only collected in this loop.
				// They are applied once after it, so changing the file and the mirror together
				// resets the log only once.
				if (attrName.equals(LOG_FILE))
				{
					logFileName = arrayOfIconfig[i].attrValue;
				}
				else if (attrName.equals(MIRROR_LOG)){
					mirror = Boolean.valueOf(arrayOfIconfig[i].attrValue).booleanValue();
					logMirrorChanged = true;
				}
				else if (attrName.equals(TRACE_FILE))
				{
					traceFileName = arrayOfIconfig[i].attrValue;
				}
				else if (attrName.equalsIgnoreCase(MIRROR_TRACE)){
					mirrorTrace = Boolean.valueOf(arrayOfIconfig[i].attrValue).booleanValue();
					traceMirrorChanged = true;
				}
				else if (attrName.equals(MQSERIES_TRACE_LEVEL) ||
						 attrName.equals(DOMAIN_STATE_SERVICE)||
					     attrName.equals(DB_CONNECTIVITY)||
						 attrName.equals(EVENT_MANAGEMENT)||	
					     attrName.equals(REPOSITORY)||
						 attrName.equals(DATAHANDLERS)||
						 attrName.equals(USER_DB_CONNECTION)|| 
						 attrName.equals(MESSAGING)||
						 attrName.equals(PERSISTENT_MONITORING_SERVICE)||
						 attrName.equals(FLOWCONTROL)
						){
					// these attributes carry a trace level
					String attrValue = arrayOfIconfig[i].attrValue;
					// An empty value skips the trace-level change but still goes on to clear the
					// stored attribute.
					if (!attrValue.equals(""))
					{
						// A value that is not a number throws NumberFormatException, which the
						// InterchangeExceptions catch below does not handle.
						int traceLevel = Integer.parseInt(attrValue);
						CxContext.trace.setTraceFor(attrName, traceLevel);
					}
					setAttrValueFromUI(arrayOfIconfig[i].subsystemName, attrName, attrValue, isEncrypted);
				}
				else
				{
					setAttrValueFromUI(arrayOfIconfig[i].subsystemName, attrName, arrayOfIconfig[i].attrValue,isEncrypted);
				}
			}catch ( InterchangeExceptions ie) {
				throw new ICwServerException(ie.getMessage(), 0, 0,0); // status , number, message
			}
		}

		if( logMirrorChanged){
			try{
				setAttrValueFromUI(logSubSystemName,MIRROR_LOG,
					String.valueOf(mirror).toUpperCase());

				String _current_log_file = CxContext.config.getAttrValueFromUI(logSubSystemName, LOG_FILE);
                
				// When the mirror flag changed, the log file is reset in both branches, even if
				// the name is null or the same as before.
				if( null != logFileName &&
					logFileName.equalsIgnoreCase(_current_log_file) == false){
					//let's restart the log
					CxContext.log.resetLogFile(logFileName);
				}else{
					CxContext.log.resetLogFile(logFileName);
				}
				setAttrValueFromUI(logSubSystemName, LOG_FILE, logFileName);

			}catch ( InterchangeExceptions ie) {
				throw new ICwServerException(ie.getMessage(), 0, 0,0); // status , number, message
			}
		}else
		{
			// set log file changes setAttrValueFromUI
			if( null != logFileName )
			{
				try {
					// restart the log if the log file changed
					String _current_log_file = CxContext.config.getAttrValueFromUI(logSubSystemName, LOG_FILE);

					// Without a mirror change, the log is reset only when the file name differs,
					// ignoring case.
					if( logFileName.equalsIgnoreCase(_current_log_file) == false){
						//let's restart the log
						CxContext.log.resetLogFile(logFileName);
					}
					setAttrValueFromUI(logSubSystemName, LOG_FILE, logFileName);
				} catch ( InterchangeExceptions ie) {
					throw new ICwServerException(ie.getMessage(), 0, 0,0); // status , number, message
				}
			}
		}

		// Trace changes are applied only if the tracing subsystem exists.
		if( traceMirrorChanged && configDir.containsKey(traceSubSystemName)==true ){
			try{
				setAttrValueFromUI(traceSubSystemName,MIRROR_TRACE,
					String.valueOf(mirrorTrace).toUpperCase());

				setAttrValueFromUI(traceSubSystemName, TRACE_FILE, traceFileName);
				//reset Tracing information
				CxContext.trace.resetTraceFile(traceFileName);

			}catch ( InterchangeExceptions ie) {
				throw new ICwServerException(ie.getMessage(), 0, 0,0); // status , number, message
			}
		}else
		{
			// set trace file changes setAttrValueFromUI
			if( null != traceFileName && configDir.containsKey(traceSubSystemName)==true  )
			{
				try {
					setAttrValueFromUI(traceSubSystemName, TRACE_FILE, traceFileName);
					CxContext.trace.resetTraceFile(traceFileName);
				} catch ( InterchangeExceptions ie) {
					throw new ICwServerException(ie.getMessage(), 0, 0,0); // status , number, message
				}
			}
		}

	}




	/**
         * Upgrade a jdbcURL
	 */
	public static final String upgradeJdbcURL(String jdbcURL) throws CxConfigException
	{
                String newURL = null;
                
                // A null URL, or one with an unrecognised prefix, yields null. upgradeConfig only
                // writes the URL back when the result is not null.
                if (jdbcURL == null)
                {
                    newURL = null;
                }
                else if (jdbcURL.startsWith("jdbc:weblogic:mssqlserver4"))
                {
                    newURL = convertWeblogicToMerantSQLServerURL(jdbcURL);
                }
                else if (jdbcURL.startsWith("jdbc:weblogic:oracle"))
                {
                    newURL = convertWeblogicToMerantOracleURL(jdbcURL);
                }
                else if (jdbcURL.startsWith("jdbc:oracle:thin"))
                {
                    newURL = convertOracleThinToMerantOracleURL(jdbcURL);
                }

                return newURL;
        }
	
	/**
         * Upgrade the database connectivity settings of the config. as needed
	 */
	public final void upgradeConfig(CxVersion from, CxVersion to,String DB_CONN_TAG, String JDBC_DRIVERS_TAG, String JDBC_URL_TAG, String USER_REGISTRY_TAG ) throws CxUpgradeFailureException
	{
		// The 1.0.0 to 1.1.0 step drops the JDBC driver and URL attributes. Versions up to 4.1.1
		// have their JDBC URL converted instead.
		if (CONFIG_FILE_DEFAULT_VERSION.equals(from.toString()) &&
			 "1.1.0".equals(to.toString()))
		{
			try
			{
				removeAttrValue(DB_CONN_TAG, JDBC_DRIVERS_TAG);
				removeAttrValue(DB_CONN_TAG, JDBC_URL_TAG);
			}
			catch (InterchangeExceptions ie)
			{
				throw new CxUpgradeFailureException(
												CxContext.msgs.generateMsg(
								   								91, 6,
								   								from.toString(),
								   								to.toString(),
								   								ie.getMessage()));
			}
		}
		// upgrade the JDBC URL
		else if (from.toString().compareTo("4.1.1") <= 0)
		{
			try
			{
				String newURL=upgradeJdbcURL(getAttrValue(DB_CONN_TAG, JDBC_URL_TAG));
                                if( newURL != null )
                                {
					setAttrValue(DB_CONN_TAG, JDBC_URL_TAG, newURL);
                                }
			}
			catch (CxConfigException ie)
			{
				throw new CxUpgradeFailureException(
												CxContext.msgs.generateMsg(
								   								91, 6,
								   								from.toString(),
								   								to.toString(),
								   								ie.toString()));
			}
		}
		else if (from.toString().compareTo("4.3.0") <= 0)
		{
		}
         }

	public boolean isInstallerUsing()
	{
		return this.mUsingThruInstaller;
	}

	public void setInstallerUse(boolean f)
	{
		mUsingThruInstaller = f;
	}

    public static void setDeadlockRetryCount(int temp)
    {
        deadlockRetryCount = temp;
    }

    public static int getDeadlockRetryCount()
    {
        return deadlockRetryCount;
    }

    public static void setDeadlockRetryInterval(int temp)
    {
        deadlockRetryInterval = temp;
    }

    public static int getDeadlockRetryInterval()
    {
        return deadlockRetryInterval;
    }
	
	
	/**
	*  Read an XML string and store the configuration information in the attrTable
	*  Hashtable for the relevant Attribute objects.
	* 
	* @param xmlString - Xml string data
	* @param upgradeVersion - The version of the string file
	* @exception CxConfigException.
	* @exception SAXException.
	*/

	private void readXMLString(String xmlString, String upgradeVersion)
	throws CxConfigException, SAXException
	{
		CxConfigObject cfgObj = null;
		BufferedReader buffer = null;

		buffer = new BufferedReader(new StringReader(xmlString));

		try
		{
			CxConfigXMLDocHandler xmlHandle = new CxConfigXMLDocHandler(xmlString, true);

			// Determine if server or connector configuration file
			Element element = xmlHandle.getConnectorTag();
			if (element == null)
			{
				element = xmlHandle.getServerTag();
				if (element == null)
				{
					CxVector vector = new CxVector(3);
					vector.addElement("configFileName");
					vector.addElement("ServerConfig");
					vector.addElement(mReadingServer==true?
								SERVER_CONFIG:CONNECTOR_CONFIG);
					throw new CxConfigException(
							CxContext.msgs.generateMsg(11, 8, vector));
				}
				else
					mReadingServer = true;
			}
			else
				mReadingServer = false;

			if (element == null)
			{
				CxVector vector = new CxVector(3);
				vector.addElement("configFileName");
				vector.addElement("ServerConfig / ConnectorConfig");
				vector.addElement(mReadingServer==true?
									SERVER_CONFIG:CONNECTOR_CONFIG);
				throw new CxConfigException(
		                             CxContext.msgs.generateMsg(11, 8, vector));
			}

			List children = xmlHandle.getChildren(element, null);
			if ((null == children) || (children.isEmpty()))
			{
				CxVector vector = new CxVector(3);
				vector.addElement("configFileName");
				vector.addElement("properties");
				vector.addElement("No Properties specified");
				throw new CxConfigException(
		                             CxContext.msgs.generateMsg(11, 8, vector));
			}
		
			// CONFIG_INFO must be set up first since it holds the key for the encrypted values
			int lenChildrenList = children.size();

			for(int kk=0; kk < lenChildrenList; kk++)
			{
				Element nChildNode = (Element) children.get(kk);
				String childNodeName = nChildNode.getName();
				if (childNodeName.equalsIgnoreCase(CONFIG_INFO)){
					cfgObj = new CxConfigObject(nChildNode, this, true);
					if(cfgObj.isEncriptionRequired() )
						updateConfigFile = true;
					configDir.put(cfgObj.getName(), cfgObj);
				}
			}

			for(int kk=0; kk < lenChildrenList; kk++)
			{
				Element nChildNode = (Element) children.get(kk);
				String childNodeName = nChildNode.getName();

				if (childNodeName.equals("property"))
					addSubSystemToDirectoryWithDOM(xmlHandle, nChildNode);
				else if ( childNodeName.equals("properties") )
					handleStdAndUserProp(xmlHandle, nChildNode);
				if ( childNodeName.equalsIgnoreCase(CONFIG_INFO) == false ){ //CONFIG_INFO previously setup
					cfgObj = new CxConfigObject(nChildNode, this);
					if(cfgObj.isEncriptionRequired() )
						updateConfigFile = true;
					configDir.put(cfgObj.getName(), cfgObj);
				}
			}
			if(false == configDir.containsKey(CONFIG_FILE_SUBSYTEM_NAME)){
				cfgObj = new CxConfigObject(CONFIG_FILE_SUBSYTEM_NAME);
				configDir.put(CONFIG_FILE_SUBSYTEM_NAME, cfgObj);
				cfgObj.setAttrNameValue(CONFIG_FILE_ATTR_VERSION, CONFIG_FILE_DEFAULT_VERSION);
				haveVersionNumber = true;
			}
			loadDefaults();
		}
		catch (IOException e)
		{
			CxExceptionObject excep = CxContext.msgs.generateMsg
				(12, 8, "xmlString", e.toString());
			excep.setExceptionStackString(e);	
			throw new CxConfigException(excep);
		}
		catch (ParserConfigurationException  e)
		{
			CxExceptionObject excep = CxContext.msgs.generateMsg
			(12, 8, "xmlString", e.getMessage());
			excep.setExceptionStackString(e);
			throw new CxConfigException(excep);
		}
	
		return ;
	}
	
	
	/**
	*  Factory method that will read the security properties from the ICS XML format
         * file.
         * 
	* @exception CxConfigException.
	*/
	public void readSecurityProperties(CxConfigXMLDocHandler handle) throws CxConfigException
	{
		// The backup security config is set only once, so it keeps the first security object that
		// was replaced. Later reads do not overwrite it.
		if ( mSecurityConfig4bakup == null ) {
			mSecurityConfig4bakup = mSecurityConfig;
		}
		mSecurityConfig = new CxSecurityConfig(handle, mReadingServer);
	}

	private void setSecurityConfig(CxSecurityConfig theSecurityConfig)
	{
		mSecurityConfig = theSecurityConfig;
	}

	public CxSecurityConfig getSecurityConfig()
	{
		return mSecurityConfig;
	}

	/**
	 * Fills the USER_REGISTRY section from the REPOSITORY section if it is missing.
	 */
	private void populateUserRegistryFields() throws CxConfigException
	{
		String userRegistry = "USER_REGISTRY";
		// This runs only when USER_REGISTRY is missing, so a section that already exists is never
		// overwritten. REPOSITORY must then hold USER_NAME, DATA_SOURCE_NAME and PASSWORD, or the
		// lookup throws.
		if ( (CxConfigObject) configDir.get(userRegistry) == null ) {
			setAttrValue(userRegistry, "USER_NAME", getAttrValue(REPOSITORY, "USER_NAME"), true);
			setAttrValue(userRegistry, "DATA_SOURCE_NAME", getAttrValue(REPOSITORY, "DATA_SOURCE_NAME"), true);
			String encryptedPswd = getAttrValue(REPOSITORY, "PASSWORD", true);
			String installKey;
			try {
				installKey = getAttrValue(CONFIG_INFO, CONFIG_FILE_FILEKEY);
			} catch (CxConfigException ce) {
				installKey = "";
			}
			String pswd;
			// With no install key, the stored REPOSITORY password is used as it is and not
			// decrypted.
			if (!installKey.equals("")) {
				try {
					pswd = new CxEncryptJavaInterface().decrypt(encryptedPswd, installKey);
				} catch (EncryptionException ee) {
					CxExceptionObject excep = CxContext.msgs.generateMsg(ee.getMessage(), 8);
					excep.setExceptionStackString(ee);
					throw new CxConfigDecryptionFailureException(excep);
				}
			}
			else {
				pswd = encryptedPswd;
			}
			// The password is first stored as an encrypted value and then set again as plain.
			// Whatever the second call leaves in place is the final state.
			setEncryptedAttrValue(userRegistry, "PASSWORD", pswd, true);
			setAttrValue(userRegistry, "PASSWORD", pswd, true);
		}
	}

}
