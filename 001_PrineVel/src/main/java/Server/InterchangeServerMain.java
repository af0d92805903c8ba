/*
 * Starts the server process: main parses command-line flags, loads messages, configuration, locale
 * and logging, then settles the server name, where a -s flag beats the config SERVER_NAME and both
 * beat the built-in default. After setting up encryption and the ORB, it asks the naming service
 * whether an engine or session with that name is already bound. Only if neither is does it load
 * the JDBC driver, boot the Engine, export its CORBA servants, write the IOR file and block in the
 * ORB loop. Static fields carry the parsed flags to the getters, and syncObject serializes driver
 * loading across callers.
 */
package Server;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxLogging;
import PrineVel.CxSecurityConfig;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.EngineBootFailure;
import PrineVel.Exceptions.IllegalLocaleException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.InternalException;
import PrineVel.PerformanceServices.PerfMonitorEngine;
import PrineVel.dynamicaspects.tesupport.TESupportLoader;
import PrineVel.security.WBIcrypto.PrivacyService;

import SydeFen.IAccessEngine;
import SydeFen.IAccessEngineHelper;

import PrideTia.IEngine;
import PrideTia.IEngineHelper;
import PrideTia.IEngineSession;
import PrideTia.IEngineSessionHelper;

import Server.AccessInterfaces.AccessEngine;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.IdlEngineSession;

import Utilities.UIConsole.GenericUIConsole;

import com.ibm.it.rome.xslm.Exceptions.ITLMException;
import com.ibm.it.rome.xslm.ITLMApplicationLicense;
import com.ibm.it.rome.xslm.ITLMApplicationToolkit;

import java.io.FileWriter;
import java.io.IOException;
import java.sql.Driver;

import org.omg.CORBA.SystemException;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * Title:        Integrated Connector Architecture - Interchange Server Main<br>
 * Description:  Class to kick off the Interchange Server and the Interchange Access Layer
 *
 * 
 */

public class InterchangeServerMain {
    public static final String COPYRIGHT =
    "\n\nLicensed Materials - Property of ExampleCo\n" +
    "5724-C10, 5724-E30, 5724-I78\n" +
    "(C) Copyright ExampleCo 1997, 2004. All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with ExampleCo.\n\n";
/**
 * FIELDS
 */
    private static String serverName = "ValreDor";
    /**
     * True once -s is given; it makes the flag's name override the config value.
     */
    private static boolean serverArg = false;
    private static String login;
    private static String password;
    /**
     * Raw -u, -p and -s values; main copies tLogin and tPassword into login and password only
     * after the duplicate-server check passes, so getLogin and getPassword return null before
     * that.
     */
    private static String tLogin;
    private static String tPassword;
    private static String tServerName;
    private static String passwdRecoveryOption = null;
    /**
     * Port from -z; stays 0 when the flag is absent or its value is not a number.
     */
    private static int servicePort = 0;
    /**
     * Lock for initJdbcDriver, so the null-check-then-assign on the shared CxContext driver fields
     * runs for one caller at a time.
     */
    private static Object syncObject = new Object();
    /**
     * Set by -i; lets startup go on after an error from Engine.bootInit that is not already an
     * EngineBootFailure.
     */
    private static boolean ignoreErrors = false;
    private static PrivacyService privacyService = null;
    public static final String ICS_MESSAGE_FILE_NAME =
	"messages" + System.getProperty("file.separator") + "InterchangeSystem.txt";
    public static final String RESET_REPOSITORY_CIPHERTEXT = "reset_repository_CipherText";
    public final static String ICS_IOR_FILE_NAME = "InterchangeServer.ior";
    
    /**
     * Set in main after the servants are exported; stays null if getting the toolkit or requesting
     * the license fails.
     */
    public static ITLMApplicationToolkit toolkit = null;
    public static ITLMApplicationLicense license = null;

/**
 * METHODS
 */
    public static native String readPassword();

    //Get the login name
    public static String getLogin(){
        return login;
    }

    //Get the password
    public static String getPassword(){
        return password;
    }

    //Get the server name
    public static String getServerName(){
        return serverName;
    }

    //Get the port number
    public static int getPortNumber(){
        return servicePort;
    }

    // Initialize the JDBC Driver
    public static final void initJdbcDriver(String dbms) throws InternalException {
	    // A null URL makes the driver type come from the config DRIVER attribute rather than from
	    // a URL prefix.
	    initJdbcDriver(dbms,null);
    }

    // Initialize the appropriate JDBC Driver for the given DBMS and returns the driver type:
    // 0 Oracle thin, 1 vendor, 2 Merant Oracle, 3 Merant SQL Server, 4 DB2 app driver
    public static int initJdbcDriver(String dbms, String url) throws InternalException {
      	synchronized (syncObject ) {
            String driver = null;
	    int driverType = 1;
	    // Without a URL the type comes from the configured driver class name; any class not listed
	    // here, or a config read error, counts as type 1.
	    if(url == null) {
		    try {
			    driver =
			        CxContext.config.getAttrValue( "DB_CONNECTIVITY", "DRIVER" ) ;

			    if ("oracle.jdbc.driver.OracleDriver".equals(driver)) {
				    driverType = 0;
			    } else if ("com.ibm.valredor.jdbc.oracle.OracleDriver".equals(
			            driver)) {
				    driverType = 2;
			    } else if ("com.ibm.valredor.jdbc.sqlserver.SQLServerDriver".equals(driver)) {
				    driverType = 3;
			    } else if ("COM.ibm.db2.jdbc.app.DB2Driver".equals(driver)) {
				    driverType = 4;
			    } else { // The driver is the vendor driver, let the dbms determine the protocol
				    driverType = 1;
			    }
		    } catch ( CxConfigException e ) {
			    // should never get here
			    driverType = 1;
		    }
            } else { // URL is not null, check which driver type was requested
		    if (url.startsWith("jdbc:oracle:thin")) {
			    driverType = 0;
		    } else if (url.startsWith("jdbc:ibm-valredor:oracle")) {
			    driverType = 2;
		    } else if (url.startsWith("jdbc:ibm-valredor:sqlserver")) {
			    driverType = 3;
		    } else if (url.startsWith("jdbc:db2")) {
			    driverType = 4;
		    } else {
			    driverType = 1;
		    }
	    }


            String driverName = null;
            try {
		    // A driver is created only when the dbms name (case-insensitive) and the type agree
		    // and its CxContext slot is still null, so repeated calls reuse the first instance;
		    // for example, dbms "SQLServer" with type 1 loads nothing and just returns 1.
		    if ( dbms.equalsIgnoreCase( "sqlserver" ) ) {
			    if ( (driverType == 3) &&
				    (CxContext.merantSQLDriver == null)) {
				    driverName = "com.ibm.valredor.jdbc.sqlserver.SQLServerDriver";
				    CxContext.merantSQLDriver =
					(Driver)Class.forName(driverName).newInstance();
			    }
		    } else if ( dbms.equalsIgnoreCase( "oracle" ) ) {
			    if ( driverType == 0) {
				    if ( CxContext.oracleThinDriver == null) {
					    driverName = "oracle.jdbc.driver.OracleDriver";
					    CxContext.oracleThinDriver =
						(Driver)Class.forName(driverName).newInstance();
				    }
			    } else if ( driverType == 2) {
				    if ( CxContext.merantOracleDriver == null) {
					    driverName = "com.ibm.valredor.jdbc.oracle.OracleDriver";
					    CxContext.merantOracleDriver =
						(Driver)Class.forName(driverName).newInstance();
				    }
			    }
		    } else if ( dbms.equalsIgnoreCase( "db2" ) ) {
			    if (( driverType == 4)&&
				    ( CxContext.db2Driver == null)) {
				    driverName = "COM.ibm.db2.jdbc.app.DB2Driver";
				    CxContext.db2Driver =
					(Driver)Class.forName(driverName).newInstance();
			    }
		    }
			} catch (Throwable e) {
            throw new InternalException(
                CxContext.msgs.generateMsg(170, 6, driverName, e.toString()));
      	}
            return driverType;
        }
    }

    // Initialize encryption
    private static void initializePrivacyService() {
	// The security config's password is processed before the PrivacyService is built, and the
	// service is then registered in CxContext for other code to use.
	CxSecurityConfig sc = CxContext.config.getSecurityConfig();
	if (sc != null) {
	    sc.processPassword();
	}
	privacyService = new PrivacyService(false);
	CxContext.setPrivacyService(privacyService);
    }


    private static boolean makeSureNoDuplicateServerRunning() {
	// A successful bind means an engine is already registered under serverName, so message 104 is
	// logged and false is returned; any exception, whatever its cause, is read as no such server
	// and gives true.
	try {
	    IEngine engRef = (IEngine)CxCorbaConfig.cxBind(serverName,
		IEngineHelper.class);
	    engRef = null;
	    CxContext.log.logMsg(CxContext.msgs.generateMsg(
		104, 8, serverName));
	    return false;
	} catch (Exception e) {
	    return true;
	}
    }

    private static boolean makeSureNoDuplicateSecureServerRunning() {
	    // Same test against the session name, "Session" + serverName.
	    try {
		    IEngineSession engineSession = (IEngineSession)
			    CxCorbaConfig.cxBind("Session"+serverName,
				    IEngineSessionHelper.class);
		    engineSession = null;
		    CxContext.log.logMsg(CxContext.msgs.generateMsg(
			    104, 8, serverName));

		    return false;

	    } catch (Exception e) {
	    }

	    return true;
    }

    private static void usage() {
        System.out.println("\nUsage: server [-sSERVER_NAME] [-uUSER_NAME] [-pPASSWORD] [-cCONFIG_FILE_NAME] [-design] [-zPORTNUMBER");
    }

    public static void main(String args[]) {
        String  attrStrLocale;
        String  attrStrServerName;
	boolean designTime = false;
	String  defaultConfigFile  = System.getProperty("user.home") +
	    System.getProperty("file.separator") + "InterchangeSystem.cfg";
	String  configFile = defaultConfigFile;
	String messageFilePath = System.getProperty("user.home") + System.getProperty("file.separator") + ICS_MESSAGE_FILE_NAME;
	String logFilePath = System.getProperty("user.home") + System.getProperty("file.separator") + "InterchangeSystem.log";
	String iorFilePath = System.getProperty("user.home") + System.getProperty("file.separator") + ICS_IOR_FILE_NAME;
	boolean tracingEnabled = false;

	new GenericUIConsole();

        //-design  start engine in design-time environment
        //-test    start engine in testsuite environment

	for (int i = 0; i < args.length; i++) {
	    // Each argument must start with '-' and carry its value right after the option letter; for
	    // example, "-sHub1" sets tServerName to "Hub1". Anything else prints usage and exits with
	    // 1.
	    if (args[i].charAt(0) == '-') {
		switch (args[i].charAt(1)) {
		    case 'c':
			configFile = args[i].substring(2);
			break;
		    case 'd':
			// Only the exact word "-design" sets design time; other words starting with -d are
			// ignored, and -t works the same way with "-test".
			if ("-design".equals(args[i])) {
			    designTime = true;
			}
			break;
		    case 'i':
			ignoreErrors = true;
			break;
		    case 'm':
			passwdRecoveryOption = args[i].substring(2);
			break;
		    case 'p':
			tPassword = args[i].substring(2);
			break;
		    case 's':
			tServerName = args[i].substring(2);
			serverArg = true;
			break;
		    case 't':
			if ("-test".equals(args[i])) {
				tracingEnabled = true;
			}
			break;
		    case 'u':
			tLogin = args[i].substring(2);
			break;
		    case 'v':
			// -v prints the version and ends the process at once, before any config is read.
			System.out.println("\r\n" +
			    InterchangeServerVersion.VERSION_NUMBER);
			System.exit(0);
			break;
		    case 'z':
			try {
			    servicePort = Integer.parseInt(args[i].substring(2).trim());
			} catch (java.lang.NumberFormatException e) {
			    servicePort = 0;
			}
			break;
		    default:
			usage();
			System.exit(1);
		}
	    } else {
		usage();
		System.exit(1);
	    }
	}

	// Messaging is set up before the config is loaded, so config errors can be turned into
	// messages.
	CxContext.setGlobalMessaging(messageFilePath, "");

	try {
	    CxLogging.logStdOut("Using configuration file " + configFile);
	    CxContext.setGlobalConfig(configFile, CxContext.getInfrastructureVersion());
	    CxContext.config.upgrade("4.3.0");
	}catch ( CxConfigException e ) {
	    CxLogging.logStdOut(e.getMessage());
	    // Any config error other than message number 90 ends the process; with 90, startup goes
	    // on.
	    if(e.getExceptionObject().getMsgNumber() != 90) {
		System.exit(-1);
	    }
	}

	try {
		// A locale is required, so a null value exits, while a config read error is ignored and
		// startup continues.
		attrStrLocale = CxContext.config.getAttrValue( "LOCALIZATION", "LOCALE" ) ;

		if (attrStrLocale != null) {
			CxContext.setGlobalLocaleName(attrStrLocale);
                        // Messaging is set again after the locale changes, so later messages use
                        // the new locale.
                        CxContext.setGlobalMessaging(messageFilePath,"");
			CxLogging.logStdOut( "Using Interchange System Locale " +
				CxContext.getGlobalLocaleName());
		}
		else {
			System.out.println(CxContext.msgs.generateMsg(80015, 6));
			System.exit(-1);
		}
	} catch ( IllegalLocaleException e ) {
		System.out.println(e.getMessage());
		System.exit(-1);
	} catch ( CxConfigException e ) {
	}

	CxContext.setMapMessaging();

	CxContext.initGlobalInstanceQueue( "Relationship Services" ) ;
	 
	CxContext.initFlowContextTable();

	try {
		attrStrServerName =
		    CxContext.config.getAttrValue( "INTERCHANGE", "SERVER_NAME" );

    		// Precedence is the -s flag, then config SERVER_NAME, then the built-in default.
    		if ( (attrStrServerName != null) && (serverArg == false) ) {
			serverName = attrStrServerName;
		    }
	} catch (CxConfigException e) {
	}

	if ( serverArg == true) {

		serverName = tServerName;

	}

	CxContext.setGlobalLogging(logFilePath);

	try {
		// On a new install ID the config passwords are encrypted and written back, and the flag is
		// cleared so this runs only on that start.
		if (CxContext.config.newInstallID) {
			CxContext.config.encryptConfigPasswords();
			CxContext.config.updateConfigFile(
				CxContext.getInfrastructureVersion());
			CxContext.config.newInstallID = false;
		}
	} catch ( CxConfigException e ) {
		CxContext.log.logMsg(e.getMessage());
		System.exit(-1);
	}

	if ((password != null) && (login == null)) {
		CxContext.log.logMsg(CxContext.msgs.generateMsg(
			9, 6));
		System.exit(1);
	}

	    CxContext.setGlobalTracing();
	    CxContext.initGlobalDomainStateManager();

	CxContext.log.logMsg( CxContext.msgs.generateMsg( 22,
            2, serverName, InterchangeServerVersion.VERSION_NUMBER));

        CxContext.log.logMsg(InterchangeServerVersion.HOTFIX_VERSION_NUMBER);

	// Set up the WIP configuration
	EngineGlobals.setWIPConfiguration();

	// Initialize encryption
	initializePrivacyService();

	// The ORB must exist before the cxBind calls in the duplicate checks.
	CxCorbaConfig.setOrb(null,args);

	// check for duplicate servers with the same name
	boolean duplicateServerCheck = makeSureNoDuplicateServerRunning() &&
	    makeSureNoDuplicateSecureServerRunning();

	if (!duplicateServerCheck) {
	} else {
		// create the JDBC Driver(s)
		login = tLogin;
		password = tPassword;
		try {
			// get the database name out of the config file
			String dbms;
			try {
			    // A missing DBMS attribute defaults to "sqlServer", which initJdbcDriver matches
			    // case-insensitively.
			    dbms = CxContext.config.getAttrValue(
				"DB_CONNECTIVITY", "DBMS");
			}catch ( CxConfigException e ) {
			    dbms = "sqlServer";
			}

			CxContext.initAllJDBCDrivers();

			try {
				initJdbcDriver(dbms);
			} catch (InternalException e) {
				CxExceptionObject eo = CxContext.msgs.generateMsg(85, 8, e.toString());
				eo.setExceptionStackString(e);
				CxContext.log.logMsg(eo);
				// If the driver cannot be loaded the process exits with -1 before any servant is
				// exported.
				System.exit(-1);
			}

        		try {

			Engine eng = new Engine(serverName, ignoreErrors, designTime, tracingEnabled, servicePort);

			try {
				// An EngineBootFailure from bootInit is rethrown to the outer handler; any other
				// exception is wrapped as one and rethrown unless -i was given, in which case it
				// is only logged.
				eng.bootInit();
			} catch (EngineBootFailure bfe) {
		    		throw bfe;
			} catch (Exception e) {
		    		e.printStackTrace();
		    		CxExceptionObject ceo = CxContext.msgs.generateMsg(108, 8, e.toString());
		    		ceo.setExceptionStackString(e);
		    		EngineBootFailure bfe = new EngineBootFailure(ceo);
		    		if (!ignoreErrors) {
		        		throw bfe;
		    		}
		    		CxContext.log.logMsg(bfe.getMessage());
			}

			IAccessEngine objRef = null;

			//create an instance of the servant
		        AccessEngine accEngServant = new AccessEngine(serverName);

			try {
				// A failure here is logged and startup continues.
				accEngServant.setMetaObject();
			} catch (InterchangeExceptions e) {
				CxContext.log.logMsg(0, serverName, 4, e.getMessage());
			}

			// Export the access engine object to the naming service

			try {
			    // The access servant is exported under "Access" + serverName; on a POA or CORBA
			    // error the message is printed and objRef stays null.
			    CxCorbaConfig.cxExport("Access" + serverName, accEngServant);
			    objRef = IAccessEngineHelper.narrow(
				CxCorbaConfig.getNamedPOA().servant_to_reference(
				    accEngServant));
			}
			catch ( ServantNotActive ex ) {
			    System.err.println( ex.getMessage() );
			}
			catch ( WrongPolicy ex ) {
			    System.err.println( ex.getMessage() );
			}
			catch ( SystemException ex ) {
			    System.err.println( ex.getMessage() );
			}

			try {
				// The IOR file name is the server name joined to ICS_IOR_FILE_NAME in the user's
				// home, for example "Hub1InterchangeServer.ior"; a write error exits with 1.
				String iorFilePathAndName = System.getProperty(
				    "user.home") + System.getProperty(
					    "file.separator") + serverName +
					InterchangeServerMain.ICS_IOR_FILE_NAME;
				FileWriter outputFile = new FileWriter(
				    iorFilePathAndName);
				outputFile.write(CxCorbaConfig.getOrb().object_to_string(objRef));
				outputFile.close();
				CxContext.log.logMsg(CxContext.msgs.generateMsg(
				    30008,
				    2, iorFilePathAndName));
			} catch (IOException e) {
				System.out.println("Exception: "+e);
				System.exit(1);
			}


			IdlEngineSession sessionServant = null;
			IEngineSession sessionObjRef = null;

			//create an instance of the servant
		        sessionServant = new IdlEngineSession(CxContext.getAuthService());
			// Export the engine session object to the naming service
			try {
			    // The session name is checked again right before its export, so the session
			    // servant is exported only if that name is still unbound.
			    if ( makeSureNoDuplicateSecureServerRunning() ) {
				CxCorbaConfig.cxExport( "Session" + serverName, sessionServant);
				sessionObjRef = IEngineSessionHelper.narrow(
				    CxCorbaConfig.getNamedPOA().servant_to_reference(
					sessionServant));
			    }
			}
			catch ( ServantNotActive ex ) {
			    System.err.println( ex.getMessage() );
			}
			catch ( WrongPolicy ex ) {
			    System.err.println( ex.getMessage() );
			}
			catch ( SystemException ex ) {
			    System.err.println( ex.getMessage() );
			}


			//create an instance of the servant
			PerfMonitorEngine perfServant = new PerfMonitorEngine("Perf" + serverName);
			// The performance servant is exported without any duplicate check.
			CxCorbaConfig.cxExport( "Perf" + serverName, perfServant);

			// A final check on the engine name; if it is now bound, the rest of startup, including
			// the ORB loop, is skipped.
			if (makeSureNoDuplicateServerRunning() ) {

				boolean securityActive =
				    CxContext.getAuthService().getSecurity();
				// With security on, the engine itself is not exported under the plain name, which
				// leaves the session object as the way in.
				if(!securityActive) {
					CxCorbaConfig.cxExport(serverName, eng);
				}


		    //Load the TesterEngine Extension
			System.gc();
			if (tracingEnabled) {
				TESupportLoader.loadTESupportIfEnabled();
			}
			try {
				// License setup failures are only printed; startup goes on with toolkit or license
				// left null.
				toolkit = ITLMApplicationToolkit.getInstance("./itlm.trace","./itlm.message",3000);
			} catch (ITLMException ite) {
				ite.printStackTrace();
			}
			if(toolkit!=null)
			{

				try {
					license =  toolkit.requestBasicLicense(InterchangeServerVersion.PUBLISHER_ID,InterchangeServerVersion.PRODUCT_ID,InterchangeServerVersion.VERSION_ID,InterchangeServerVersion.FEATURE_ID,null);
					} catch (ITLMException ite) {
						ite.printStackTrace();
					}
			}
			//-------------------------------------------------------
			CwAuthService as = CxContext.getAuthService();
			String _on = "";
			if (as.getSecurity())
			{
				_on = "on";
			}
			else
			{
				_on = "off";
			}
			CxContext.log.logMsg(CxContext.msgs.generateMsg(
							81134, 2, _on));
			//Checks for flow data
			eng.handleDfACLCtrl();
				// Start waiting for connection requests
                CxContext.log.logMsg(CxContext.msgs.generateMsg(
                		20,
                		2, serverName));

				// Blocks serving requests until the ORB shuts down; control then falls through to
				// System.exit(0).
				CxCorbaConfig.getOrb().run();

			}
		       } catch (EngineBootFailure bfe) {
			       // A boot failure is logged as message 21, and the process still ends with exit
			       // code 0.
			       bfe.printStackTrace();
			       CxExceptionObject ceo = CxContext.msgs.generateMsg(21, 8, bfe.toString());
			       ceo.setExceptionStackString(bfe);
			       CxContext.log.logMsg(ceo);
	        	}
		} catch ( SystemException ex ) {
	                System.err.println( ex ) ;
		}
	}
	System.exit(0);
    }
}
