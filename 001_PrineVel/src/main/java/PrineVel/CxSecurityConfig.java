/*
 * Reads security settings from a server or adapter configuration document into one string-keyed
 * table, fills in defaults for entries that are missing, and can write encrypted passwords and
 * flags back into the document. The constructor first takes the namespace prefix of the root
 * element and then reads the end-to-end privacy section. For a server it then reads the role-based
 * access and audit sections, plus the directory (LDAP) section when that is the chosen provider;
 * for an adapter it reads the adapter user section instead. Each path handed to the document
 * handler is built from prefix:name segments joined by backslashes. Most accessors only read the
 * table, while the process*Password methods and the setters change the table and, when they
 * encrypt, the document too.
 */
package PrineVel;

import JalvoDor.AppEnd;

import PrineVel.Exceptions.XMLException;
import PrineVel.XMLServices.CxConfigXMLDocHandler;
import PrineVel.security.WBIcrypto.SecurityConstants;

import java.util.Hashtable;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
* This class is used to read the Security configuration information
* from the server or adapter configuration document
*/

public class CxSecurityConfig   
{
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 2004.";
  /**
   * Single store for every value read or defaulted; keys mix literal strings ("pathtokeystore",
   * "password", "isencrypted", "isturnedon", "message") with SecurityConstants keys, and all
   * values are Strings except the "message" entry, which is a Hashtable.
   */
  private Hashtable securityConfig = null;
  private CxConfigXMLDocHandler mdocHandler = null;
  /**
   * Selects the server or adapter document layout, the set of sections read, and the shape of the
   * privacy message table.
   */
  private boolean mServer;
  /**
   * Starts from the SecurityConstants default but is overwritten in the constructor before any
   * path is built.
   */
  private String nameSpacePrefix = SecurityConstants.defaultNameSpacePrefix;
  /**
   * Stays null until processPrivacyConfig sets it; processPassword prepends it to locate the
   * keystore password node.
   */
  private String mSecurityPath = null;
  public CxSecurityConfig(CxConfigXMLDocHandler docHandler, boolean server) throws CxConfigException
  {
      mdocHandler = docHandler;
      mServer = server;
      // Must be set before readSecurityInfo, because every node path concatenates this prefix.
      nameSpacePrefix = docHandler.getNameSpaceOfRootElement();
      securityConfig = new Hashtable();
      readSecurityInfo();
      
    }
    
    /**
     * Order matters: the privacy section sets mSecurityPath, and the RBAC section must run before
     * the provider lookup, because the provider is read back from the table it fills.
     */
    private void readSecurityInfo() throws CxConfigException {
		
		processPrivacyConfig();
		if (mServer) {
			processRBACConfig();
			String provider = (String) securityConfig.get(SecurityConstants.PROVIDER);
			// The directory settings are read only when the provider equals the LDAP constant,
			// ignoring case, so a missing LDAP URL fails construction only in that case.
			if (SecurityConstants.LdapProvider.equalsIgnoreCase(provider)) {
				processLdapConfig();
			}
		}
		else {
			// non-server (adapter)
			processAdapterConfig();
		}
	}
  
    /**
     * Each value is read in its own try block, so a missing node only substitutes that value's
     * default: an empty string for the keystore path and password, and "false" for the encryption
     * and on/off flags.
     */
    private void processPrivacyConfig()
    {
        String keystorePath = null;
        String keystorePassword = null;
		String passwordIsEncrypted = null;
        String isturnedon = null;
        Hashtable privacyMsgs = null;
        
		if (mServer) {
			// Path segments are separated by backslashes, as the document handler expects.
			mSecurityPath =
				nameSpacePrefix + ":" + SecurityConstants.serverConfigChild
					+ "\\"
					+ nameSpacePrefix + ":" + SecurityConstants.securityChild
					+ "\\";
		}
		else {
			// The trailing backslash lets later code append the next prefix:name segment directly,
			// giving for example
			// prefix:adapterConfigChild\prefix:securityChild\prefix:ENDTOENDPRIVACY\prefix:KEYSTOREPASSWORD.
			mSecurityPath =
				nameSpacePrefix + ":" + SecurityConstants.adapterConfigChild
					+ "\\"
					+ nameSpacePrefix + ":" + SecurityConstants.securityChild
					+ "\\";
		}
		
		
        try
        {
            String path = mSecurityPath
                + nameSpacePrefix + ":" + SecurityConstants.ENDTOENDPRIVACY
                + "\\"
                + nameSpacePrefix + ":" + SecurityConstants.KEYSTOREFILEPATH;
            keystorePath = mdocHandler.getValueOfNode(path) ;
        }
        catch(XMLException e)
        {
            keystorePath = "";
        }
        try{
            String path = mSecurityPath
                + nameSpacePrefix + ":" + SecurityConstants.ENDTOENDPRIVACY
                + "\\"
                + nameSpacePrefix + ":" + SecurityConstants.KEYSTOREPASSWORD;            
            keystorePassword = mdocHandler.getValueOfNode(path);
        }
        catch(XMLException e)
        {
            keystorePassword = "";
        }
		try {
			String path =
				mSecurityPath
					+ nameSpacePrefix + ":" + SecurityConstants.ENDTOENDPRIVACY
					+ "\\"
					+ nameSpacePrefix + ":" + SecurityConstants.KEYSTOREPASSWORD;
			// Same node as the password itself; here its isencrypted attribute is read instead of
			// its text.
			passwordIsEncrypted = mdocHandler.getAttrValueForNode(path, "isencrypted");
		}
		catch (XMLException e) {
			passwordIsEncrypted = "false";
		}
        try{
            String path = mSecurityPath
                + nameSpacePrefix + ":" + SecurityConstants.ENDTOENDPRIVACY
                + "\\"
                + nameSpacePrefix + ":" + SecurityConstants.isTurnedOn;
            isturnedon = mdocHandler.getValueOfNode(path);
        }
        catch(XMLException e)
        {
            isturnedon =  "false";
        }
        // Reads the message list from the document rather than from the table.
        privacyMsgs = getPrivacyMsgs();
		securityConfig.put("pathtokeystore", keystorePath);
		// Hashtable rejects null values, so the "message" key is added only when a table was
		// built.
		if (privacyMsgs != null) {
			securityConfig.put("message", privacyMsgs);
		}
		securityConfig.put("isturnedon", isturnedon);
		
		// After a successful decrypt the table holds clear text and "isencrypted" becomes "false",
		// so a later processPassword call would encrypt it and write it back to the document. If
		// the decrypt throws, the error is swallowed and both the password and the "true" flag are
		// kept as read.
		if (passwordIsEncrypted.equalsIgnoreCase("true")) {
			try {
				CxEncryptJavaInterface encJavaInterface = null;
				encJavaInterface = new CxEncryptJavaInterface();
				keystorePassword = encJavaInterface.decrypt(keystorePassword, CxContext.config.getAttrValue(CxConfig.CONFIG_INFO, "installID"));
				passwordIsEncrypted = "false";
			}catch(Exception e ){ ; }
		}
		securityConfig.put("isencrypted", passwordIsEncrypted);
		securityConfig.put("password", keystorePassword);
    }
  
    /**
     * Reads the server's role-based access settings and audit settings under
     * serverConfigChild\securityChild, giving each missing node its SecurityConstants default,
     * except the two that fall back to null.
     */
    private void processRBACConfig() throws CxConfigException
    {
        String isturnedon = "";
        String provider = "";
        String dfaclctrl = "";
        String dfrootrole = "";
        String adapterUser = "";
        String adapterUserPassword = "";
		String startUser = "";
        String startUserPassword = "";
        String startUserPasswordEncrypted = "";
        String isLoggingTurnedOn = "";
        String auditLogDirLoc = "";
        String auditLogFrequency = "";
        String auditLogFileSize = "";
        String nodePath;
        
        //Security is enable/disablenode path
        try
        {
            nodePath = nameSpacePrefix + ":" + SecurityConstants.serverConfigChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.rbacChild
             + "\\" + nameSpacePrefix + ":" + "isturnedon";
             
             isturnedon = mdocHandler.getValueOfNode(nodePath);        
        }
        catch(XMLException e)
        {
            // The on/off flag is read from a node literally named "isturnedon" under the RBAC
            // child.
            isturnedon = SecurityConstants.defaultFlag;
        }
        
        //RBAC provider config node path
        try
        {
            nodePath = nameSpacePrefix + ":" + SecurityConstants.serverConfigChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.rbacChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.provider;
             
            provider = mdocHandler.getValueOfNode(nodePath);        
        }
        catch(XMLException e)
        {
            provider = SecurityConstants.defaultProvider;
        }
        
        //Default ACL control
        try
        {
            nodePath = nameSpacePrefix + ":" + SecurityConstants.serverConfigChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.rbacChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.dftACLctrl;
             
             dfaclctrl = mdocHandler.getValueOfNode(nodePath);        
        }
        catch(XMLException e)
        {
            // Null marks this value as absent so that it is left out of the table later, and
            // getDfACLCtrl then returns null.
            dfaclctrl = null;
        }
        
    //Default Root role
        try
        {
            nodePath = nameSpacePrefix + ":" + SecurityConstants.serverConfigChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.rbacChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.dftRootRole;
             
             dfrootrole = mdocHandler.getValueOfNode(nodePath);        
        }
        catch(XMLException e)
        {
            dfrootrole = null;
        }
        
    //Server start user id
        try
        {
            nodePath = nameSpacePrefix + ":" + SecurityConstants.serverConfigChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.rbacChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.startUser;
             
             startUser = mdocHandler.getValueOfNode(nodePath);        
        }
        catch(XMLException e)
        {
			startUser = SecurityConstants.defaultUser;
        }
        //Server start password (isencrypted option)
        try
        {
            nodePath = nameSpacePrefix + ":" + SecurityConstants.serverConfigChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.rbacChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.startPassword;             
             // The encrypted flag and the password come from the same startPassword node, as its
             // attribute and its text respectively.
             startUserPasswordEncrypted = mdocHandler.getAttrValueForNode(nodePath, "isencrypted");        
        }
        catch(XMLException e)
        {
			startUserPasswordEncrypted = SecurityConstants.defaultPasswordIsEncrypted;
        }
        //Server start password
        try
        {
            nodePath = nameSpacePrefix + ":" + SecurityConstants.serverConfigChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.rbacChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.startPassword;             
             startUserPassword = mdocHandler.getValueOfNode(nodePath);        
        }
        catch(XMLException e)
        {
			startUserPassword = SecurityConstants.defaultPassword;
        }

        //Server isLoggingTurnedOn
        try
        {
            nodePath = nameSpacePrefix + ":" + SecurityConstants.serverConfigChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.auditChild
             + "\\" + nameSpacePrefix + ":" + "isturnedon";
             isLoggingTurnedOn = mdocHandler.getValueOfNode(nodePath);        
        }
        catch(XMLException e)
        {
            isLoggingTurnedOn = SecurityConstants.defaultLoggingTurnedOn;
        }

        //Server audit log directory/location
        try
        {
            nodePath = nameSpacePrefix + ":" + SecurityConstants.serverConfigChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.auditChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.auditDir;
             auditLogDirLoc = mdocHandler.getValueOfNode(nodePath);        
        }
        catch(XMLException e)
        {
            // Default audit directory built from system properties: with user.home /home/u and
            // separator "/", the result is /home/u/logs/Audit.
            String defDir = System.getProperty("user.home");
            String fileSeperator = System.getProperty("file.separator");
            auditLogDirLoc = defDir+fileSeperator+"logs"+fileSeperator+"Audit";
        }


        //Frequency of audit log file creation
        try
        {
            nodePath = nameSpacePrefix + ":" + SecurityConstants.serverConfigChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.auditChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.freqOfAuditFile;
             auditLogFrequency = mdocHandler.getValueOfNode(nodePath);
		     // The comparison is exact and case-sensitive, so "daily" or an empty value throws
		     // CxConfigException. That exception is not an XMLException, so it escapes the catch
		     // and the constructor fails; only a missing node takes the default.
		     if((auditLogFrequency.equals("DAILY") == false) && 
			    (auditLogFrequency.equals("WEEKLY") == false) &&
				(auditLogFrequency.equals("MONTHLY") == false))
			 {
				 throw new CxConfigException(CxContext.msgs.generateMsg(23, 6));
			 }
        }
        catch(XMLException e)
        {
			auditLogFrequency = SecurityConstants.defaultFequency;
        }

        //Audit log file size
        try
        {
            nodePath = nameSpacePrefix + ":" + SecurityConstants.serverConfigChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.auditChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.auditFileSize;
             auditLogFileSize = mdocHandler.getValueOfNode(nodePath);        
        }
        catch(XMLException e)
        {
            auditLogFileSize = SecurityConstants.defaultAuditFileSize;
        }



            securityConfig.put(SecurityConstants.SECURITYFLAG,isturnedon);
            securityConfig.put(SecurityConstants.PROVIDER,provider);
            // These null checks guard Hashtable.put, which throws on null values; the unguarded
            // puts below rely on the handler or the defaults supplying non-null strings.
            if (startUser != null)
            {
                securityConfig.put(SecurityConstants.START_SERVER_USER,startUser);
            }
            if (startUserPassword != null)
			{
				securityConfig.put(SecurityConstants.START_SERVER_PASSWORD,startUserPassword);
			}
            securityConfig.put(SecurityConstants.START_SERVER_PASSWORD_ISENCRYPTED,startUserPasswordEncrypted);
            securityConfig.put(SecurityConstants.IS_LOGGING_TURNED_ON,isLoggingTurnedOn);
            securityConfig.put(SecurityConstants.AUDIT_DIR_LOC,auditLogDirLoc);
            securityConfig.put(SecurityConstants.AUDIT_LOG_FREQ,auditLogFrequency);
            securityConfig.put(SecurityConstants.AUDIT_FILE_SIZE,auditLogFileSize);
			if(dfaclctrl != null) {
				securityConfig.put(SecurityConstants.DEFAULTACLCTRL,dfaclctrl);
			}
			if(dfrootrole != null) {
				securityConfig.put(SecurityConstants.DEFAULTROOTROLE,dfrootrole);
			}
    }	
    
      /**
       * Reads the directory-server connection settings; only the URL is mandatory and the rest
       * fall back to empty strings or defaults.
       */
      private void processLdapConfig() throws CxConfigException{
    	String userDn = null;
		String password = null;
		String host = null;
		String userBaseDN = null;
		String userNameAttr = null; 
		String searchCriteria = null;
		String passwordIsEncrypted = "0";
		String nodePath = null;
		String maxNumEntries = null;
		//ldap Host node path
        try{
            nodePath = nameSpacePrefix + ":" + SecurityConstants.serverConfigChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.ldapChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.ldapUrl;
            host = mdocHandler.getValueOfNode(nodePath);        
        }
        catch(XMLException e){
            // A missing LDAP URL aborts reading with a configuration exception, so a server set to
            // the LDAP provider cannot be constructed without one.
            throw new CxConfigException(CxContext.msgs.generateMsg(81142, 6));
        }
        //ldap User dn node path
        try{
            nodePath = nameSpacePrefix + ":" + SecurityConstants.serverConfigChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.ldapChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.ldapUserDn;
            userDn = mdocHandler.getValueOfNode(nodePath);        
        }
        catch(XMLException e){
			userDn = "";
        }
        
        //ldap User password node path
        try{
            nodePath = nameSpacePrefix + ":" + SecurityConstants.serverConfigChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.ldapChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.ldapUserPassword;
            password = mdocHandler.getValueOfNode(nodePath);        
        }
        catch(XMLException e){
			password = "";
        }
        //ldap User password node path(isencrypted option)
        try{
            nodePath = nameSpacePrefix + ":" + SecurityConstants.serverConfigChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.ldapChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.ldapUserPassword;
             passwordIsEncrypted = mdocHandler.getAttrValueForNode(nodePath,"isencrypted");
        }
        catch(XMLException e){
			passwordIsEncrypted = SecurityConstants.defaultPasswordIsEncrypted;
        }
         //ldap User baseDN node path
        try{
            nodePath = nameSpacePrefix + ":" + SecurityConstants.serverConfigChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.ldapChild
             + "\\" + nameSpacePrefix + ":" + SecurityConstants.ldapUserbaseDN;
            userBaseDN = mdocHandler.getValueOfNode(nodePath);        
        }
        catch(XMLException e){
			userBaseDN = "";
        }
         //ldap User Name attribute node path
        try {
		nodePath = nameSpacePrefix + ":" + 
			SecurityConstants.serverConfigChild 
			+ "\\" + nameSpacePrefix + ":" + 
			SecurityConstants.securityChild
			+ "\\" + nameSpacePrefix + ":" + 
			SecurityConstants.ldapChild
			+ "\\" + nameSpacePrefix + ":" + 
			SecurityConstants.ldapUserNameAttribute;
            userNameAttr = mdocHandler.getValueOfNode(nodePath);        
        } catch(XMLException e){
			// Default naming attribute used when the node is missing.
			userNameAttr = "uid";
        }
        //ldap search criteria node path
        try {
		nodePath = nameSpacePrefix+":"+
			SecurityConstants.serverConfigChild
			+ "\\" + nameSpacePrefix + ":" + 
			SecurityConstants.securityChild
			+ "\\" + nameSpacePrefix + ":" + 
			SecurityConstants.ldapChild
			+ "\\" + nameSpacePrefix + ":" + 
			SecurityConstants.ldapSearchCriteria;
            searchCriteria = mdocHandler.getValueOfNode(nodePath);        
        }
        catch(XMLException e){
			searchCriteria = SecurityConstants.defaultSearchCriteria;
        }
        try{
            nodePath = nameSpacePrefix+":"+
			SecurityConstants.serverConfigChild
			+ "\\" + nameSpacePrefix + ":" + 
			SecurityConstants.securityChild
			+ "\\" + nameSpacePrefix + ":" + 
			SecurityConstants.ldapChild
			+ "\\" + nameSpacePrefix + ":" + 
			SecurityConstants.ldapMaxNumEntriesReturn;
            maxNumEntries = mdocHandler.getValueOfNode(nodePath);
        }
        catch(Exception e){
            maxNumEntries = "0";
        }
        String isSecure = null;
        try{
            nodePath = nameSpacePrefix+":"+
			SecurityConstants.serverConfigChild
			+ "\\" + nameSpacePrefix + ":" + 
			SecurityConstants.securityChild
			+ "\\" + nameSpacePrefix + ":" + 
			SecurityConstants.ldapChild
			+ "\\" + nameSpacePrefix + ":" + 
			SecurityConstants.ldapSSL;
            isSecure = mdocHandler.getValueOfNode(nodePath);
        }
        catch(Exception e){
            isSecure = "false";
        }
            securityConfig.put(SecurityConstants.ldapUrl,host);
            securityConfig.put(SecurityConstants.ldapUserDn,userDn);
            securityConfig.put(SecurityConstants.ldapUserPassword,password);
            securityConfig.put(SecurityConstants.ldapUserPwdEnrypted,passwordIsEncrypted);
            securityConfig.put(SecurityConstants.ldapUserbaseDN,userBaseDN);
            securityConfig.put(SecurityConstants.ldapUserNameAttribute,userNameAttr);
            securityConfig.put(SecurityConstants.ldapSearchCriteria,searchCriteria);
            securityConfig.put(SecurityConstants.ldapMaxNumEntriesReturn,maxNumEntries);
            securityConfig.put(SecurityConstants.ldapSSL,isSecure);
    }
  
    /**
     * Reads the adapter's login under adapterConfigChild\securityChild\rbacChild. Missing user or
     * password nodes become null and are left out of the table, while a missing encrypted flag
     * becomes an empty string.
     */
    private void processAdapterConfig() {
        String adapterUser = "";
		String adapterUserPassword = "null";
        String adapterUserPasswordEncrypted = "null";
		String nodePath;
        
        // Adapter user id node path
        try
        {
			nodePath = nameSpacePrefix+":"+SecurityConstants.adapterConfigChild
				+ "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
				+ "\\" + nameSpacePrefix + ":" + SecurityConstants.rbacChild
				+ "\\" + nameSpacePrefix + ":" + SecurityConstants.adapterUser;
			adapterUser = mdocHandler.getValueOfNode(nodePath);        
        }
        catch(Exception e)
        {
            adapterUser = null;
        }
        // Adapter user id password node path
        try
        {
            nodePath = nameSpacePrefix + ":" + SecurityConstants.adapterConfigChild
            + "\\" + nameSpacePrefix + ":" + SecurityConstants.securityChild
            + "\\" + nameSpacePrefix + ":" + SecurityConstants.rbacChild
            + "\\" + nameSpacePrefix + ":" + SecurityConstants.adapterUserPassword;
            adapterUserPassword = mdocHandler.getValueOfNode(nodePath);        
        }
        catch(Exception e)
        {
            adapterUserPassword = null;
        }
        
        // Adapter user password node path(isencrypted option)
        try {
			nodePath =
				nameSpacePrefix
					+ ":"
					+ SecurityConstants.adapterConfigChild
					+ "\\"
					+ nameSpacePrefix
					+ ":"
					+ SecurityConstants.securityChild
					+ "\\"
					+ nameSpacePrefix
					+ ":"
					+ SecurityConstants.rbacChild
					+ "\\"
					+ nameSpacePrefix
					+ ":"
					+ SecurityConstants.adapterUserPassword;
			adapterUserPasswordEncrypted = mdocHandler.getAttrValueForNode(nodePath, "isencrypted");

		}
		catch (Exception e) {
			// An empty flag matches neither "true" nor "false", so processAdapterPassword leaves
			// the password untouched.
			adapterUserPasswordEncrypted = "";
		}
		if (adapterUser != null) {
			securityConfig.put(SecurityConstants.adapterUser, adapterUser);
		}
		if (adapterUserPassword != null) {
			securityConfig.put(SecurityConstants.adapterUserPassword, adapterUserPassword);
		}
		securityConfig.put(SecurityConstants.adapterUserPwdEncrypted, adapterUserPasswordEncrypted);
		// Unlike the server passwords, the adapter password is handled during construction, which
		// can encrypt a clear-text value and write it back into the document.
		processAdapterPassword();
    }

    
     public String getKeystorefile(){      
        // Either the document value or an empty string when the node was missing.
        String keystoreFile = (String)this.securityConfig.get("pathtokeystore");
        return keystoreFile;
    }
    
    public String getKeystorePassword(){        
        // Clear text if the constructor's decrypt succeeded or processPassword decrypted it;
        // otherwise the value as stored in the document.
        String keystorePassword = (String)this.securityConfig.get("password");
        return keystorePassword;
    }

    public Hashtable getMessageTable()
    {
        // Keys are destination names or SecurityConstants.DEFAULT for a server, and the connector
        // name for an adapter; each value maps a message type to its level.
        return (Hashtable)this.securityConfig.get("message");
    }
    
    public String getEncrypted(){
        return (String)this.securityConfig.get("isencrypted");
    }
    
    public String getIsSecurityOn(){
        return (String)this.securityConfig.get("isturnedon");
    }

	public String getIsRBACOn(){
		// RBAC on/off flag, distinct from the "isturnedon" privacy flag returned by
		// getIsSecurityOn.
		return (String)this.securityConfig.get(SecurityConstants.SECURITYFLAG);
	}

	public String getProvider(){
		return (String)this.securityConfig.get(SecurityConstants.PROVIDER);
	}

	public String getDfACLCtrl(){
		// Null when the node was missing, because no entry is stored then.
		return (String)this.securityConfig.get(SecurityConstants.DEFAULTACLCTRL);
	}

	public String getDfRootRole(){
		return (String)this.securityConfig.get(SecurityConstants.DEFAULTROOTROLE);
	}

	public String getServerStartUser(){
		return (String)this.securityConfig.get(SecurityConstants.START_SERVER_USER);
	}

	public String getServerStartPassword(){
		return (String)this.securityConfig.get(SecurityConstants.START_SERVER_PASSWORD);
	}

	public String getServerStartPasswordEncrypted(){
		return (String)this.securityConfig.get(SecurityConstants.START_SERVER_PASSWORD_ISENCRYPTED);
	}

	public String getLdapPasswordEncrypted(){
		return (String)this.securityConfig.get(SecurityConstants.ldapUserPwdEnrypted);
	}
   
    /**
     * Returns the same entry as getEncrypted.
     */
    public String getPrivacyPwdEncrypted(){
        return (String)this.securityConfig.get("isencrypted");
    }

	public String getIsAuditTurnedOn(){
		return (String)this.securityConfig.get(SecurityConstants.IS_LOGGING_TURNED_ON);
	}
    
    public String getAuditLogDirectory(){
        return (String)this.securityConfig.get(SecurityConstants.AUDIT_DIR_LOC);    
    }

    public String getAuditLogFrequency(){
        return (String)this.securityConfig.get(SecurityConstants.AUDIT_LOG_FREQ);        
    }

    public String getAuditLogFileSize(){
        return (String)this.securityConfig.get(SecurityConstants.AUDIT_FILE_SIZE);    
    }

    /**
     * Chooses the table layout by mServer; both layouts put All=None into the inner table when the
     * list is null or empty.
     */
    public Hashtable getPrivacyMsgs(){
        Hashtable msgTable = null;
        
        NodeList msgList = mdocHandler.getPrivacyMsgList();
        if (mServer) {
            msgTable = getPrivacyMsgsForICS(msgList);
        } else {
            msgTable = getPrivacyMsgsForAdapter(msgList);
        }
        return msgTable;
    }
    
    private Hashtable getPrivacyMsgsForAdapter(NodeList msgList) {
        Hashtable retVal = new Hashtable();
        Hashtable msgTable = new Hashtable();
        // The outer table has a single key, the connector name, and the inner table is filled in
        // place after being inserted.
        retVal.put(AppEnd.getTheEnd().getConnectorName(), msgTable);
        if(msgList == null || msgList.getLength() == 0)
        {
            msgTable.put("All", "None");
            return retVal;
        }
        
        int msgNodeListLength = msgList.getLength();
        
        for(int i = 0; i < msgNodeListLength; i++)
        {
            Element msgElement = (Element)msgList.item(i);
            String type = mdocHandler.getValFromNode(msgElement, "type");
            String level = mdocHandler.getValFromNode(msgElement, "level");
            
            // Entries lacking either a type or a level are skipped; a repeated type overwrites the
            // earlier level.
            if(type !=  null && level != null)
            {
                msgTable.put(type, level);
            }
            else
            {
                continue;
            }
        }
        return retVal;
    }

    /**
     * Builds a per-destination table. For example, one message of type A and level L with a
     * destination X and an empty destination yields DEFAULT={A=L} and X={A=L}, while a message
     * with no destination tags goes only into DEFAULT.
     */
    private Hashtable getPrivacyMsgsForICS(NodeList msgList)
    {
        Hashtable retVal = new Hashtable();
        Hashtable defaultTypeLevels = new Hashtable();
        retVal.put(SecurityConstants.DEFAULT, defaultTypeLevels);

        if(msgList == null || msgList.getLength() == 0)
        {
            // special case: All, None
            defaultTypeLevels.put("All", "None");
            return retVal;
        }

        int msgNodeListLength = msgList.getLength();

        for(int i = 0; i < msgNodeListLength; i++)
        {
            Element msgElement = (Element)msgList.item(i);
            String type = mdocHandler.getValFromNode(msgElement, "type");
            String level = mdocHandler.getValFromNode(msgElement, "level");

            if( (type == null) || (level == null) ) {
                 // skip entries without type or level
                continue;
            }

            // The tag name is matched with the fixed "cw:" prefix, not with nameSpacePrefix.
            NodeList destinationNodeList =  msgElement.getElementsByTagName("cw:destination");
            int destinationLength = destinationNodeList.getLength();

            if (destinationLength==0) {
                defaultTypeLevels.put(type, level);
            } else {
                for (int n=0; n<destinationLength; n++) {
                    Node destinationNode = ((Element)destinationNodeList.item(n)).getFirstChild();
                    // A destination element with no child node counts as the default destination.
                    if (destinationNode==null) {
                        defaultTypeLevels.put(type, level);
                    } else {
                        // Trimmed so that whitespace around the name does not create a separate
                        // key.
                        String destinationName =
                          destinationNode.getNodeValue().trim();
                        Hashtable typeLevels =
                          (Hashtable)retVal.get(destinationName);
                        // The first mention of a destination creates its inner table; later
                        // messages for that destination add to it.
                        if (typeLevels == null) {
                            typeLevels = new Hashtable();
                            retVal.put(destinationName, typeLevels);
                        }
                        typeLevels.put(type, level);
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * Acts on the privacy keystore password in the table. The constructor does not call it, so the
     * owner must call it after construction and relies on mSecurityPath having been set then. Null
     * or blank passwords are ignored, and any failure is logged, not thrown.
     */
    public void processPassword(){
    
        String isencrypted = (String)this.securityConfig.get("isencrypted");
        String password = (String)this.securityConfig.get("password");
		String isSecurityOn = (String)this.securityConfig.get("isturnedon");
        
        CxEncryptJavaInterface encJavaInterface = null;
        
        encJavaInterface = new CxEncryptJavaInterface(); 
        
        
        // If password is not null then process it
        if( (password != null ) &&  (!"".equalsIgnoreCase(password.trim()))){
            
            try{
                // If isencrypted = false (password is in clear text), encrypt it into the document
                if(isencrypted.equalsIgnoreCase("false")) {
                    
                    // The clear text is encrypted with the file key and stored only in the
                    // document, with its isencrypted attribute set to "true"; the table keeps the
                    // clear text and the "false" flag.
                    password = encJavaInterface.encrypt(password, CxContext.config.getFileKey(true));
                    String path = mSecurityPath+nameSpacePrefix+":"+SecurityConstants.ENDTOENDPRIVACY
                         +"\\"+nameSpacePrefix+":"+SecurityConstants.KEYSTOREPASSWORD;
                    mdocHandler.setNodeValue(path, password);
                    mdocHandler.setAttrValueForNode(path,"isencrypted","true");
                }
                // If isencrypted = true (password is encrypted), decrypt it
                else if(isencrypted.equalsIgnoreCase("true")) {
                        password = encJavaInterface.decrypt(password, 
							CxContext.config.getAttrValue(CxConfig.CONFIG_INFO,
								"installID"));
                        // Replaces the stored ciphertext in the table with clear text; the
                        // document is not changed.
                        this.securityConfig.put("password",password);
                }
            }
            catch(Exception e) {
                CxContext.log.logMsg(CxContext.msgs.generateMsg(84027, 6, e.toString()));
            }
        }
    }
   
 	/**
 	 * Same encrypt-or-decrypt handling as processPassword, applied to the server start password
 	 * node under the RBAC child; it is not called during construction.
 	 */
 	public void processServerStartPassword(){
		 
		 String startServerPwdEncrypted = (String)this.securityConfig.get(SecurityConstants.START_SERVER_PASSWORD_ISENCRYPTED);
		 String startServerPwd = (String)this.securityConfig.get(SecurityConstants.START_SERVER_PASSWORD);
		 
		 CxEncryptJavaInterface encJavaInterface = null;
		 
		 encJavaInterface = new CxEncryptJavaInterface(); 
		 
		 
		 // If password is not null then process it
		 if( (startServerPwd != null ) &&  (!"".equalsIgnoreCase(startServerPwd.trim()))){
		 
			 try{
				 // If isencrypted = false (password is in clear text), encrypt it into the document
				 if(startServerPwdEncrypted.equalsIgnoreCase("false")) {
					 
					 startServerPwd = encJavaInterface.encrypt(startServerPwd, CxContext.config.getFileKey(true));
					 String path = nameSpacePrefix+":"+SecurityConstants.serverConfigChild
						 +"\\"+nameSpacePrefix+":"+SecurityConstants.securityChild
					+"\\"+nameSpacePrefix+":"+SecurityConstants.rbacChild
					+"\\"+nameSpacePrefix+":"+SecurityConstants.startPassword;
					 mdocHandler.setNodeValue(path, startServerPwd);
					 mdocHandler.setAttrValueForNode(path,"isencrypted","true");
				 }
				 // If isencrypted = true (password is encrypted), decrypt it
				 else if(startServerPwdEncrypted.equalsIgnoreCase("true")) {
					 startServerPwd = encJavaInterface.decrypt(startServerPwd, 
						 CxContext.config.getAttrValue(CxConfig.CONFIG_INFO,
							 "installID"));
					 this.securityConfig.put(SecurityConstants.START_SERVER_PASSWORD,startServerPwd);
				 }
			 }
			 catch(Exception e) {
				 CxContext.log.logMsg(CxContext.msgs.generateMsg(84027, 6, e.toString()));
			 }
		 }
	 }

	/**
	 * Same handling for the LDAP bind password. The flag comparison is written constant-first, so
	 * a missing flag matches neither branch instead of throwing.
	 */
	public void processLdapPassword() {
		String nodePath;
		String isencrypted = (String) 
			securityConfig.get(SecurityConstants.ldapUserPwdEnrypted);
		String password = (String) 
			securityConfig.get(SecurityConstants.ldapUserPassword);
		CxEncryptJavaInterface encJavaInterface = null;
		encJavaInterface = new CxEncryptJavaInterface();
		if ((password != null)
			&& (!"".equalsIgnoreCase(password.trim())))
		{
			try {
				// If isencrypted = false (password is in clear text), encrypt it into the document
				if ("false".equalsIgnoreCase(isencrypted)) {
				
					password = encJavaInterface.encrypt(password, 
							CxContext.config.getFileKey(true));

					nodePath = nameSpacePrefix+ ":"+SecurityConstants.serverConfigChild
						+ "\\" + nameSpacePrefix	+ ":" + SecurityConstants.securityChild
						+ "\\" + nameSpacePrefix + ":" + SecurityConstants.ldapChild
						+ "\\" + nameSpacePrefix + ":" + SecurityConstants.ldapUserPassword;

					mdocHandler.setNodeValue(nodePath, password);
					mdocHandler.setAttrValueForNode(nodePath,"isencrypted","true");
				}
				// If isencrypted = true (password is encrypted), decrypt it
				else if ("true".equalsIgnoreCase(isencrypted)) {
					password = encJavaInterface.decrypt(password, CxContext.config.getAttrValue(CxConfig.CONFIG_INFO,"installID"));
					securityConfig.put(SecurityConstants.ldapUserPassword,password);
				}
			}
			catch(Exception e) {
				CxContext.log.logMsg(CxContext.msgs.generateMsg(84027, 6, e.toString()));
			}
		}
	}
   
	/**
	 * Generic lookup; using it for the "message" key throws ClassCastException, because that value
	 * is a Hashtable, so getMessageTable is used for that key.
	 */
	public String get(String key){
		return (String)securityConfig.get(key);
	}

	 /**
	  * Called from processAdapterConfig, so by the time the constructor returns, a clear-text
	  * adapter password has been encrypted into the document, while the table still holds the
	  * clear text.
	  */
	 public void processAdapterPassword(){
		 
		 String isencrypted = (String)this.securityConfig.get(SecurityConstants.adapterUserPwdEncrypted);
		 String password = (String)this.securityConfig.get(SecurityConstants.adapterUserPassword);
		 String nodePath = null;
         
		 CxEncryptJavaInterface encJavaInterface = null;
		 
		 encJavaInterface = new CxEncryptJavaInterface(); 
		 
		 // If password is not null then process it
		 if( (password != null ) &&  (!"".equalsIgnoreCase(password.trim())))
		 {
		 
			 try{
				 // If isencrypted = false (password is in clear text), encrypt it into the document
				 if("false".equalsIgnoreCase(isencrypted))
				 {
					 password = encJavaInterface.encrypt(password, 
						 CxContext.config.getFileKey(true));
					 nodePath = nameSpacePrefix+":"+
						 SecurityConstants.adapterConfigChild
						 +"\\"+nameSpacePrefix+":"+SecurityConstants.securityChild
						 +"\\"+nameSpacePrefix+":"+SecurityConstants.rbacChild
						 +"\\"+nameSpacePrefix+":"+SecurityConstants.adapterUserPassword;
					 mdocHandler.setNodeValue(nodePath, password);
					 mdocHandler.setAttrValueForNode(nodePath,"isencrypted","true");
				 }
				 // If isencrypted = true (password is encrypted), decrypt it
				 else if("true".equalsIgnoreCase(isencrypted))
				 {
					 password = encJavaInterface.decrypt(password, 
						 CxContext.config.getAttrValue(CxConfig.CONFIG_INFO,
							 "installID"));
					 this.securityConfig.put(SecurityConstants.adapterUserPassword,password);
				 }
			 }
			catch(Exception e)
			{
				 CxContext.log.logMsg(CxContext.msgs.generateMsg(84027, 
					6, e.toString()));
			}
		 }
	 }
    
	 public String getSecurityParentNodePath() {
		 // Only the server configuration child, without the security child below it.
		 String nodePath = nameSpacePrefix + ":" + 
			 SecurityConstants.serverConfigChild;
		return nodePath;
	}
   
	public Node getSecurityNodeFromICSCfg() {

		String nodePath = nameSpacePrefix + ":" + 
			SecurityConstants.serverConfigChild + "\\" + nameSpacePrefix + 
			":" + SecurityConstants.securityChild;
		Node retValue = null;
		try {
			// Returns null instead of throwing when the security node cannot be found.
			retValue = mdocHandler.getNodetoUpdate(nodePath);
		} 
        catch(XMLException e){
			retValue = null;
			//Ignore
		}
		return retValue;
	}
   
	/**
	 * Keeps the document and the table in step by writing the same "true" or "false" string to
	 * both.
	 */
	public void setSecurity(boolean turnOnSecurity){

		String nodePath = nameSpacePrefix + ":" + 
			SecurityConstants.serverConfigChild + "\\" + nameSpacePrefix + 
			":" + SecurityConstants.securityChild + "\\" + nameSpacePrefix + 
			":" + SecurityConstants.rbacChild + "\\" + nameSpacePrefix + 
			":" + SecurityConstants.SECURITYFLAG;
		mdocHandler.setNodeValue(nodePath,String.valueOf(turnOnSecurity));
		securityConfig.put(SecurityConstants.SECURITYFLAG, 
			String.valueOf(turnOnSecurity));

	}
   
	/**
	 * Returns true only after the encrypted value and its "true" flag are both written to the
	 * document. It returns false for null or blank input, and also when encryption or writing
	 * throws, after logging the error.
	 */
	public boolean setstartServerPassword(String newstartServerPassword) {
	 
		CxEncryptJavaInterface encJavaInterface = null;
		encJavaInterface = new CxEncryptJavaInterface(); 
		 
		if( (newstartServerPassword != null ) &&  (!"".equalsIgnoreCase(newstartServerPassword.trim()))) {
			try {
				String encryptedPassword = encJavaInterface.encrypt(newstartServerPassword, CxContext.config.getFileKey(true));
				String path = nameSpacePrefix+":"+SecurityConstants.serverConfigChild
					+"\\"+nameSpacePrefix+":"+SecurityConstants.securityChild
					+"\\"+nameSpacePrefix+":"+SecurityConstants.rbacChild
					+"\\"+nameSpacePrefix+":"+SecurityConstants.startPassword;
				mdocHandler.setNodeValue(path, encryptedPassword);
				mdocHandler.setAttrValueForNode(path,"isencrypted","true");
				// the configuration table keeps the clear text password
				securityConfig.put(SecurityConstants.START_SERVER_PASSWORD,newstartServerPassword);
				return true;
			}
	 		catch(Exception e) { 
				CxContext.log.logMsg(CxContext.msgs.generateMsg(84027, 6, e.toString()));
				return false;
			}
		} else
			return false;

	 }
   
	/**
	 * Changes only the table, never the document. For the LDAP provider (ignoring case) it also
	 * stores a placeholder URL and the default encrypted flag so that the LDAP getters find
	 * entries.
	 */
	public void setProvider(String providerName) {

		if (providerName.equalsIgnoreCase(SecurityConstants.LdapProvider)) {
			securityConfig.put(SecurityConstants.PROVIDER,providerName);
			securityConfig.put(SecurityConstants.ldapUrl,"ldap:NULL");
			securityConfig.put(SecurityConstants.ldapUserPwdEnrypted,SecurityConstants.defaultPasswordIsEncrypted);
		} else {
			securityConfig.put(SecurityConstants.PROVIDER,providerName);
		}
	}   

}
