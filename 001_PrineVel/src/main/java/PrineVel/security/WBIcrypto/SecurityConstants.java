package PrineVel.security.WBIcrypto;

/**
 * global parameters for privacy and security checking
 */
public class SecurityConstants
{

    public final static String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

    //  Security Levels
    public final static String NONE = "None";
    /**
     * PrivacyService.getLevelforType returns NONE when no table entry matches. getPrivacyLevel
     * returns the literal "None" when there is no table for the destination, and that literal is
     * equal to NONE.
     */
    public final static String INTEGRITY = "Integrity";
    public final static String PRIVACY = "Privacy";
    public final static String INTEGRITY_AND_PRIVACY = "Integrity_Plus_Privacy";

    // config elements
    public final static String MessageType = "MessageType";
    public final static String PrivacyLevel = "PrivacyLevel";

    /**
     * These three names drive the fallback in getLevelforType when a message type has no entry. A
     * missing "BO" or "Admin" goes straight to "All". Any other type tries "BO" first and then
     * "All". If neither is found, the result is NONE.
     */
    public final static String BUSOBJ_MESSAGE_TYPE = "BO";
    public final static String ADMIN_MESSAGE_TYPE = "Admin";
    public final static String ALL_MESSAGES = "All";
    /**
     * Neither of these two types is BO or Admin, so each takes the BO-then-All path. For example,
     * a destination table holding only BO=Privacy resolves "SecurityHandShaking" to "Privacy". A
     * table holding only All=Integrity resolves it to "Integrity".
     */
    public final static String UNKNOWN_MESSAGE_TYPE = "Unknown";
    public final static String HS_MESSAGE_TYPE = "SecurityHandShaking";

    public final static String SECURITY = "security";

    /**
     * These are the unprefixed element names. The prefixed fields below are built by putting "cw:"
     * in front of them, and MESSAGELEVELSECURITY and MESSAGE share the value "message".
     */
    public final static String ENDTOENDPRIVACY ="endtoendprivacy";
    public final static String KEYSTOREFILEPATH = "pathtokeystore";
    public final static String KEYSTOREPASSWORD = "password";
    public final static String MESSAGELEVELSECURITY = "message";
    public final static String isEncrypted = "isencrypted";
    public final static String isTurnedOn = "isturnedon";
    public final static String TYPE = "type";
    public final static String LEVEL = "level";
    public final static String DESTINATION = "destination";
    public final static String MESSAGE="message";
    public final static String securityXml = "cw:security";

    /**
     * Each value is built when the class is initialized. For example, keyStorePath becomes
     * "cw:pathtokeystore" and isturnedOn becomes "cw:isturnedon".
     */
    public static String EndToEndPrivacy = "cw:"+ENDTOENDPRIVACY;
    public static String keyStorePath = "cw:"+KEYSTOREFILEPATH;
    public static String keystorePassword = "cw:"+KEYSTOREPASSWORD;
    public static String isencrypted="cw:"+isEncrypted;
    public static String isturnedOn="cw:"+isTurnedOn;
    public static String message="cw:"+MESSAGE;
    public final static String destination="cw:"+DESTINATION;

    public static String serverConfig="cw:ServerConfig";
    public static String  connectorConfig="cw:ConnectorConfig";

    public static String type = "cw:"+TYPE;
    public static String level = "cw:"+LEVEL;

    public static String DBProvider="REPOS";
    public static String LdapProvider="LDAP";

    public static String serverConfigChild = "ServerConfig";
    public static String securityChild = "security";
    public static String auditChild = "audit";
    public static String rbacChild = "rbac";
    public static String provider = "userRegistry";
    public static String dftACLctrl = "defaultACLControl";
    public static String dftRootRole = "defaultRootRole";
    public static String startUser = "serverStartUser";
    public static String startPassword = "serverStartPassword";
    public static String auditDir = "auditLogDirectory";
    public static String freqOfAuditFile = "auditFileFrequency";
    public static String auditFileSize = "auditFileSize";

    public static String adminDBClass = "Server.SecurityServices.CwAdminServiceDBProvider";
    public static String adminLdapClass = "Server.SecurityServices.CwAdminServiceLdapProvider";

    public static String authClass="Server.SecurityServices.CwAuthServiceProvider";

    public static String ldapChild   = "ldap";
    public static String ldapUrl     = "ldapUrl";
    public static String ldapUserDn  = "ldapUser";
    public static String ldapUserPassword = "ldapUserPassword";
    public static String ldapUserPwdEnrypted = "ldapUserPwdEnrypted";
    public static String ldapUserbaseDN = "ldapUserbaseDN";
    public static String ldapUserNameAttribute = "ldapUserNameAttribute";
    public static String ldapSearchCriteria = "ldapSearchCriteria";
    public static String ldapMaxNumEntriesReturn = "ldapMaxNumEntriesReturn";
    public static String ldapSSL = "ldapSSL";

    public static String defaultSearchCriteria = "(objectclass=inetOrgPerson)";

    public static String FREQ_DAILY = "DAILY" ;
    public static String FREQ_WEEKLY = "WEEKLY" ;
    public static String FREQ_MONTHLY = "MONTHLY" ;

    public static String defaultFlag="false";
    /**
     * defaultProvider takes the value of DBProvider, which is "REPOS". Changing DBProvider
     * therefore also changes the default.
     */
    public static String defaultProvider = DBProvider;

    public static String defaultDfACLCtrlValue = "false";
    public static String defaultRootRoleValue="root";
    public static String defaultUser="";
    public static String defaultPassword="";
    public static String defaultPasswordIsEncrypted="false";

    public static String defaultNameSpacePrefix="cw";

    public static String defaultLoggingTurnedOn="true";
    public static String defaultAuditDirectory="";
    /**
     * defaultFequency takes FREQ_WEEKLY's value, "WEEKLY".
     */
    public static String defaultFequency = FREQ_WEEKLY ;

    public static String defaultAuditFileSize="1";

    public static String SECURITYFLAG = "SecurityFlag";
    public static String PROVIDER = "Provider";
    public static String DEFAULTACLCTRL = "DefaultACLCtrl";
    public static String DEFAULTROOTROLE="DefaultRootRole";
    public static String START_SERVER_USER = "StartServerUser";
    public static String START_SERVER_PASSWORD = "StartServerPassword";
    public static String IS_LOGGING_TURNED_ON = "isLogTurnedOn";
    public static String AUDIT_DIR_LOC = "auditDirName";
    public static String AUDIT_LOG_FREQ = "frequency";
    public static String AUDIT_FILE_SIZE = "curAuditFileSize";
    public static String START_SERVER_PASSWORD_ISENCRYPTED = "StartServerPasswordIsEncypted" ;

    public static String adapterConfigChild = "ConnectorConfig" ;
    public static String adapterUser = "adapterUser" ;
    public static String adapterUserPassword = "adapterUserPassword" ;
    public static String adapterUserPwdEncrypted = "adapterUserPwdEncrypted" ;

    public static String guestUser = "guest";
    public static String guestUserPwd = "guest";

    /**
     * This is the destination key PrivacyService uses outside adapter mode. A destination missing
     * from the privacy table falls back to the "default" table. A message type missing from a
     * destination's table is then looked up in the "default" table before the BO and All
     * fallbacks.
     */
    public static String DEFAULT = "default";
    public static int MAXIMUM_NO_OF_SESSIONS = 20;

    public static String HARDCODED_SERVER_NAME = "SERVER";
    
    
}
