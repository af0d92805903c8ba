/*
 * Starts, runs and restarts a connector agent process from its command-line arguments. The
 * constructor renames the main thread and records itself in the static theEnd. init then parses
 * options into cmdlineArgs, seeds default properties in the shared AppEndConfig, overlays the
 * command-line values, loads the config file and opens logging, fetches metadata from the server
 * or the local config, validates the connector type, registers a shutdown hook and starts a thread
 * for run. run builds the business object manager, starts the polling and optional service-port
 * threads, then reads keyboard characters or blocks, and finally exits the process. goodBye shuts
 * down once per agent life, while reinit stops the transport and threads, waits the retry
 * interval, clears the mostly static state and calls init again with the saved arguments, exiting
 * once the retry count is reached.
 */
package JalvoDor;

import PrineVel.BusObjSpecDirectory;
import PrineVel.ConnectorFrameworkVersion;
import PrineVel.Connectors.ConnectorConstants;
import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CwEnvPropsConfig;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxLogging;
import PrineVel.CxMsgFormat;
import PrineVel.CxProperty;
import PrineVel.CxPropertyAccessor;
import PrineVel.CxSecurityConfig;
import PrineVel.Exceptions.BenchMarkInitFailedException;
import PrineVel.Exceptions.BenchmarkRuntimeException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.ClientTransportManager;
import PrineVel.Messaging.MetaDataProxy;
import PrineVel.Messaging.Socket.Protocol.CxAgentProtocol;
import PrineVel.SystemManagement.CxSCManager;
import PrineVel.XMLServices.CxConfigXMLDocHandler;
import PrineVel.security.WBIcrypto.PrivacyService;

import PrideTia.IEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;

import org.omg.CORBA.ORB;
import org.xml.sax.SAXException;

/**
This is the manager class for the Business Object Connector Agent.
This instantiates all the main objects (objects which create and execute threads).

Object theAgentBOM is the instance of AgentBusinessObjectManager.

Object appPolling is an instance of AppPolling to check the application
for messages / events.

The constructor sets the static object theEnd, which gives access to
the agent where there is no reference to the AgentBusinessObjectManager.

*/

public class AppEnd implements Runnable
{

  public static final String  COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n" +
	  "5724-C10, 5724-E30, 5724-I78\n" +
    "(C) Copyright Example Corp 1997, 2004. All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

  /**
   * Taken from the user.home system property in init and used as the base of the default config,
   * log and message paths and of relative -c paths; reinit sets it to null just before init reads
   * it again.
   */
  public            String       homeDir;
  /**
   * Read from the file.separator system property in init and used to join every path this class
   * builds at run time.
   */
  public            String       fileSeparator;
  /**
   * Computed once when the class loads, from user.home and AppEndConstants, so it does not follow
   * later changes to homeDir.
   */
  public final static String       COMMONMESSAGEFILENAME =
      System.getProperty("user.home") + AppEndConstants.FILE_SEPERATOR +
      AppEndConstants.DEFAULT_MSG_FILE_NAME;
  /**
   * Static handle to the current agent, set by the constructor and again by main; getTheEnd,
   * setMetaData's error logging and the shutdown hook reach the agent through it.
   */
  protected static   AppEnd theEnd;

  private   String   iXEndName          = null;

  /**
   * Created at the start of run and cleared by reinit; the no-argument goodBye passes this field
   * on, so it is null until run has built the manager.
   */
  private   AgentBusinessObjectManager    theAgentBOM;
  /**
   * The thread executing run; main joins it so the process lives until run ends, which normally
   * happens through System.exit.
   */
  private   Thread   myThread;
  /**
   * Created in run only for a standalone agent, a master without slaves or a polling slave, and
   * null otherwise; reinit nulls it before interrupting the old thread.
   */
  private   Thread   appPollingThread;
  /**
   * Started only when -z gave a port from 1 to 65536.
   */
  private   Thread   scAgentManagerThread ;

  private  AppPolling     appPolling;

  /**
   * Set only when -c is given, and then replaced by the resolved path from setConfigFileName; null
   * means the default config, which also makes setMetaData take log and trace settings from the
   * server.
   */
  private String configFile;

  private String COMMON_AGENT_MSG_FILE     = null;

  private String defaultLogFile            = null;
  private String logDirectoryPath          = null;

  private IEngine   serverEngine;

  private static ORB                  orb;
  /**
   * Static property store fetched in init; every setter and getter in this class reads and writes
   * agent settings through it.
   */
  private static AppEndConfig appEndConfig;

  /**
   * Sized three longer than the arguments in init; readCmdlineArgs fills the front with the
   * options forwarded to slaves (every handled option except -n, -z, -m, -r and -y), so the
   * remaining slots stay null.
   */
  private static String[]    savedArgsForSlave;
  /**
   * Same length as the arguments; holds the options this agent handled, in order, with null slots
   * left for unhandled ones and for -z.
   */
  private static String[]    savedAppEndArgs;
  /**
   * The full argument array, shared with the caller; readCmdlineArgs rewrites its -y entry in
   * place and reinit rebuilds the restart arguments from it.
   */
  private static String[]    savedArgs;

  private static int         executionMode;
  private static int         parallelProcessDegree;
  private static int         agentRole;

  // Hashtable that stores the params passed from the command line.
  private static Hashtable cmdlineArgs;

  /**
   * Static so that it survives reinit; registerShutdownHook adds a hook only while this is null,
   * giving one hook per process.
   */
  private static Thread shutdownHookThread;
  /**
   * Written by setagentExportStatus; reinit resets it to false before starting again.
   */
  private static boolean agentExported = false;

  /** Set once goodBye has run, so that it runs only once */
  private static volatile boolean alreadyBadeGoodbye = false;
  /**
   * Port from -z; 0 leaves run without a service manager thread.
   */
  private int servicePort = 0;
  private static final String WBIA_MAIN = "wbia_main";
  private static String EndToEndPrivacy ="cw:endtoendprivacy";
  private static String keyStorePath ="cw:keystorefilepath";
  private static String keystorePassword ="cw:keystorepassword";
  private static String isEncrypted ="cw:isencrypted";
  /**
   * Replaced by a new PrivacyService on every init and handed to AppEndConfig.
   */
  private static PrivacyService privacyService  = null;


  /**
   * Renames a thread called main (any case) to wbia_main, which restartSerialAgent checks to
   * decide whether reinit may run on the calling thread. theEnd is set before init because
   * setMetaData's error path reaches the agent through getTheEnd.
   */
  public AppEnd(String[] savedArgs)
  {
    if (Thread.currentThread().getName().equalsIgnoreCase("main"))
    {
      Thread.currentThread().setName(WBIA_MAIN);
    }

    theEnd = this;
    init(savedArgs);
  }

  /**
    This method initializes the passed parameters from command line.
    @param savedArgs is String array of parameters
  */
  private void init(String[] savedArgs)
  {
    // Writes the static field, so the same array object is seen by readCmdlineArgs, which rewrites
    // its -y entry, and later by reinit.
    this.savedArgs = savedArgs;
    // Three slots longer than the argument count; readCmdlineArgs fills only as many slots as
    // there are forwarded options, so the tail stays null.
    savedArgsForSlave = new String[savedArgs.length + 3];
    savedAppEndArgs = new String[savedArgs.length];

    appEndConfig = AppEndConfig.getConfig();

    // read the home directory   ( current dir for the java process )
    homeDir = System.getProperty("user.home");

    fileSeparator = System.getProperty("file.separator");
    // A provisional message catalogue in the home directory, so usage text and parse errors can be
    // formatted before the config and log exist.
    String tempMsgFilePath = homeDir + fileSeparator + AppEndConstants.DEFAULT_MSG_FILE_NAME;
    CxContext.setGlobalMessaging(tempMsgFilePath, "");

    // A fresh table on every init, so options from a previous start do not leak into a restart.
    cmdlineArgs = new Hashtable();
    // The order matters: defaults are laid down first, command-line values then overwrite them,
    // and setGlobals needs ConnectorName and DirPathForLogs from the table to name the log file.
    readCmdlineArgs(savedArgs); // read command line parameters
    setDefaultParms();
    setCmdLineParms();
    setGlobals();

    // The startup message goes both to standard output and to the log that setGlobals has just
    // opened.
    CxContext.log.logStdOut(CxContext.msgs.generateMsg(303, 6).getMsg());
    CxContext.log.logMsg(CxContext.msgs.generateMsg(303, 6));

    // The ORB is configured from the raw arguments, not from the parsed table.
    CxCorbaConfig.setOrb(null, savedArgs);
    // Must follow setGlobals, because it reads the security section that setGlobals loaded from
    // the config file.
    initializePrivacyService();
    // Fetches the connector properties before validateInputs checks them, since PollFrequency,
    // JavaConnector and NativeConnector may come from the server or the config file.
    setMetaData(false);
    validateInputs();
    // Registered once per process, even across restarts, because the hook thread is kept in a
    // static field.
    registerShutdownHook();
    // run does the long-lived work on its own thread; main blocks in join on this thread.
    myThread = new Thread(this);
    myThread.start();
  }

  /**
    This method reads the parameters from the command line
    and stores them in global object Object cmdlineArgs.
    @param args is String array of parameters
  */
  private void readCmdlineArgs(String[] args)
  {
    String value = null;
    int argsForSlaveCount = 0;
    int appEndArgsCount = 0;

    int i = 0;

    // Each option is a dash, a letter and an attached value with no space, for example -nOrders
    // gives ConnectorName Orders; arguments not starting with a dash are skipped.
    if (args != null)
    {
      for (i = 0; i < args.length; i++)
      {
        if (args[i].charAt(0) == '-')
        {
          switch (args[i].charAt(1))
          {
            // -n alone exits on an empty value; it is kept for this agent but not forwarded to
            // slaves.
            case 'n':
              // connector name
              value = args[i].substring(2);
              if (value == null || value.equals(""))
              {
                usage();
                System.exit( -1);
              }
              cmdlineArgs.put("ConnectorName", value);
              savedAppEndArgs[appEndArgsCount++] = args[i];
              break;

            case 'z':
              // An unparsable port, or one outside 0..65537, is reported on standard output (the
              // log is not set up yet) and treated as 0, which means no service manager thread is
              // started in run.
              try{
                // For example -z5000 gives 5000, while -zabc and -z-1 both end as 0; the port is
                // not copied into either saved argument array.
                servicePort = Integer.parseInt(args[i].substring(2).trim());

                if(servicePort<0 || servicePort>65537){
                  CxContext.log.logStdOut(CxContext.msgs.generateMsg(9200, 2, String.valueOf(servicePort), "0").getMsg());
                  servicePort = 0;
                }
              }
              catch(NumberFormatException e){
                CxContext.log.logStdOut(CxContext.msgs.generateMsg(9200, 2, args[i].substring(2).trim(), "0").getMsg());
                servicePort = 0;
              }
              break;
            // The raw text is stored; setConfigFileName resolves it against the home directory
            // later.
            case 'c':
              // config file name
              value = args[i].substring(2);
              cmdlineArgs.put("ConfigFile", value);
              savedArgsForSlave[argsForSlaveCount++] = args[i];
              savedAppEndArgs[appEndArgsCount++] = args[i];
              break;
            case 'f':
              // poll frequency
              value = args[i].substring(2);
              cmdlineArgs.put("PollFrequency", value);
              savedArgsForSlave[argsForSlaveCount++] = args[i];
              savedAppEndArgs[appEndArgsCount++] = args[i];
              break;
            // Any text after -b is ignored; the flag alone turns background mode on.
            case 'b':
              // background mode
              value = getTrueString();
              cmdlineArgs.put("RunAgentInBackGround", value);
              savedArgsForSlave[argsForSlaveCount++] = args[i];
              savedAppEndArgs[appEndArgsCount++] = args[i];
              break;
            case 'v':
              // version mode
              value = getTrueString();
              cmdlineArgs.put("RunAgentInVersionMode", value);
              savedArgsForSlave[argsForSlaveCount++] = args[i];
              savedAppEndArgs[appEndArgsCount++] = args[i];
              break;
            // Also marks NativeConnector true, so combining -d with -j or -l leaves both connector
            // types set and validateInputs exits.
            case 'd':
              // DLL file name. this will force use of native connector
              value = args[i].substring(2);
              cmdlineArgs.put("DLLFileName", value);
              value = "true";
              cmdlineArgs.put("NativeConnector", value);
              savedArgsForSlave[argsForSlaveCount++] = args[i];
              savedAppEndArgs[appEndArgsCount++] = args[i];
              break;
            case 'j':
              // no params needed. this will force use of java connector
              value = "true";
              cmdlineArgs.put("JavaConnector", value);
              savedArgsForSlave[argsForSlaveCount++] = args[i];
              savedAppEndArgs[appEndArgsCount++] = args[i];
              break;
            // The master name stays with this agent and is not forwarded to slaves.
            case 'm':
              // master name
              value = args[i].substring(2);
              cmdlineArgs.put("MasterName", value);
              savedAppEndArgs[appEndArgsCount++] = args[i];
              break;
            case 's':
              // Interchange name
              value = args[i].substring(2);
              cmdlineArgs.put("InterchangeName", value);
              savedArgsForSlave[argsForSlaveCount++] = args[i];
              savedAppEndArgs[appEndArgsCount++] = args[i];
              break;
            case 'p':
              // repos password
              value = args[i].substring(2);
              cmdlineArgs.put("ReposPassword", value);
              savedArgsForSlave[argsForSlaveCount++] = args[i];
              savedAppEndArgs[appEndArgsCount++] = args[i];
              break;
            // Naming a class file also turns on JavaConnector, as -j does.
            case 'l':
              // class file name
              value = args[i].substring(2);
              cmdlineArgs.put("ClassFileName", value);
              cmdlineArgs.put("JavaConnector", getTrueString());
              savedArgsForSlave[argsForSlaveCount++] = args[i];
              savedAppEndArgs[appEndArgsCount++] = args[i];
              break;
            // An empty -t chooses SINGLE_THREADED, unlike the MULTI_THREADED default used when -t
            // is absent.
            case 't':
              // threading model
              value = args[i].substring(2);
              if (value == null || value.equals(""))
              {
                cmdlineArgs.put("ThreadingModel", "SINGLE_THREADED");
              }
              else
              {
                cmdlineArgs.put("ThreadingModel", value);
              }

              savedArgsForSlave[argsForSlaveCount++] = args[i];
              savedAppEndArgs[appEndArgsCount++] = args[i];

              break;
            // The role is kept for this agent only; setAppEndName reads it to pick the queue
            // names.
            case 'r':
              // agent role
              value = args[i].substring(2);
              cmdlineArgs.put("AgentRole", value);
              savedAppEndArgs[appEndArgsCount++] = args[i];
              break;

            // The value must be an integer or parseInt throws NumberFormatException out of the
            // constructor. -y1 stores 1 and rewrites the shared array entry to -y2; as args is
            // that same array, savedAppEndArgs receives -y2, and a later reinit reuses the
            // advanced number.
            case 'y':
              // restart retry attempt number - used to store the current restart retry attempt
              value = args[i].substring(2);
              cmdlineArgs.put("RestartRetryAttemptNumber",value);
              savedArgs[i] = "-y" + (Integer.parseInt(value) + 1);
              savedAppEndArgs[appEndArgsCount++] = args[i];
              break;
            // Prints the usage text and ends the process before any config is loaded.
            case '?':
              usage();
              System.exit( -1);
              break;

            // For example -xA=1,B=2 is split by setConnParms into properties A and B, written
            // straight into appEndConfig.
            case 'x':
              // connector properties as key=value pairs, comma separated
              value = args[i].substring(2);
              setConnParms( value);
              savedArgsForSlave[argsForSlaveCount++] = args[i];
              savedAppEndArgs[appEndArgsCount++] = args[i];
              break;
            // The directory is relative to the home directory; setGlobals joins them.
            case 'e':
              value = args[i].substring(2);
              cmdlineArgs.put("DirPathForLogs", value);
              savedArgsForSlave[argsForSlaveCount++] = args[i];
              savedAppEndArgs[appEndArgsCount++] = args[i];
              break;

            // Other letters are ignored and recorded in neither saved array.
            default:
              break;
          }
        }
      }
    }
  }

  /**
  * Initialize the crypto service
	*
  */
  private static void initializePrivacyService(){
      // Reads the security config that setGlobals loaded; processPassword runs only when that
      // section exists, while a new PrivacyService is built every time.
      CxSecurityConfig securityConfig = CxContext.config.getSecurityConfig();
      if (securityConfig != null)
        securityConfig.processPassword();
      privacyService = new PrivacyService(true);
      AppEndConfig.setPrivacyService(privacyService);
  }

  /**
   * Prints the usage text held in message catalogue entry 17004 to standard output; callers exit
   * after it.
   */
  private void usage()
  {
    final String     usageString = CxContext.msgs.getMsg(17004);
      CxContext.log.logStdOut(usageString);
  }
  /**
   * Loads the config file into CxContext.config, reads its security section, then opens logging
   * and tracing. Without -c the default path from the ConfigFile property is loaded and updated
   * for the infrastructure version; with -c the given file is resolved and loaded. LOG_FILE and
   * TRACE_FILE are taken from the file only in the -c case. Config errors exit the process, while
   * I/O and XML parse errors are printed and startup goes on.
   */
  private void setGlobals()
  {

    CxConfigXMLDocHandler cwc = null;
    boolean generateLogFileOnly = false;
    int configMode = 0; // 0->Default 1-> From -c from command line

    CxContext.setSpecDir(new BusObjSpecDirectory());

    try
    {

      // Read from appEndConfig, so this is home/InterchangeSystem.cfg from setDefaultParms unless
      // setCmdLineParms stored a -c path.
      String defaultconfigFile = getConfigFile(); // config file from -c cmd parms  or InterchangeSystem.cfg

      // The raw table is checked, not the property, to tell whether -c was actually given.
      configFile = (String)(cmdlineArgs.get("ConfigFile"));

      if (configFile == null)
      {

         configMode = 0;
        // set CxContext.config from the default config file
        CxContext.setGlobalConfig(defaultconfigFile, CxContext.getInfrastructureVersion());

        if (null != CxContext.config)
        {
          CxContext.config.updateConfigFile(CxContext.getInfrastructureVersion());
        }

        cwc = new CxConfigXMLDocHandler(defaultconfigFile);
      }
      else
      {
        // config file given with -c
        configMode = 1;
        // setConfigFileName replaces configFile with the resolved path, or exits if the file
        // cannot be opened, so the next lines load the resolved file.
        setConfigFileName(configFile);

        CxContext.setGlobalConfig(configFile);
        if (null != CxContext.config)
        {
          CxContext.config.updateConfigFile(CxContext.getInfrastructureVersion());
        }

        cwc = new CxConfigXMLDocHandler(configFile);

      }

      // The security section is read only when a config object was created.
      if (null != CxContext.config)
      {
        // read the privacyProtection section properties
        CxContext.config.readSecurityProperties(cwc);
      }
    }
    catch (CxConfigException e)
    {
      CxContext.log.logStdOut(e.getMessage());
      System.exit( -1);
    }
    catch (IOException e)
    {
      CxContext.log.logStdOut(e.getMessage());
    }
    catch (ParserConfigurationException e)
    {
      CxContext.log.logStdOut(e.getMessage());
    }
    catch (SAXException e)
    {
      CxContext.log.logStdOut(e.getMessage());
    }
    // For example -nOrders with no -e gives the log <home>/logs/Orders.log.
    defaultLogFile = (cmdlineArgs.get("ConnectorName")) + ".log";
    logDirectoryPath = (String) cmdlineArgs.get("DirPathForLogs");
    if (logDirectoryPath == null)
    {
      logDirectoryPath = homeDir + fileSeparator + "logs";
    }
    else
    {
      // For example -eagentlogs gives the directory <home>/agentlogs.
      logDirectoryPath = homeDir + fileSeparator + logDirectoryPath;
    }
    if (configMode == 1) // from the config file given with -c
    {
      try
      {
        // A missing LOG_FILE attribute, or an error reading it, falls back to <ConnectorName>.log
        // in the log directory.
        String tempLogFile = CxContext.config.getAttrValue("LOGGING", "LOG_FILE");
        if (tempLogFile == null) tempLogFile = defaultLogFile;
        CxContext.setGlobalLogging(logDirectoryPath, tempLogFile, generateLogFileOnly);
      }
      catch (CxConfigException e)
      {
        CxContext.setGlobalLogging(logDirectoryPath, defaultLogFile, generateLogFileOnly);
      }

      String traceFilePathFromConfig=null;

      try
      {
        // Tracing is set up before TRACE_FILE is read; a missing value or a read error sends trace
        // output to STDOUT.
        CxContext.setGlobalTracing();
        traceFilePathFromConfig = CxContext.config.getAttrValue("TRACING", "TRACE_FILE");
      }
      catch (CxConfigException e)
      {
    traceFilePathFromConfig="STDOUT";
      }

      if (traceFilePathFromConfig == null) traceFilePathFromConfig = "STDOUT";
      CxContext.trace.resetTraceFile(traceFilePathFromConfig);
    }
    else
    {
      CxContext.setGlobalLogging(logDirectoryPath, defaultLogFile, generateLogFileOnly);
      CxContext.setGlobalTracing();
    }

    try
    {
    // if true -> write or overwrite file.
      if (CxContext.config.updateConfigFile == true)
      {
        CxContext.config.updateConfigFile(CxContext.getInfrastructureVersion());
        CxContext.config.update();
        CxContext.config.updateConfigFile = false;
      }
    }
    catch (CxConfigException e)
    {
      CxContext.log.logStdOut(e.getMessage());
      System.exit( -1);
    }
    //Setup the Environment Variables.
      CwEnvPropsConfig.setEnvProps();
  }
  /**
   * Seeds appEndConfig with every default before setCmdLineParms overwrites them. The queue names
   * are built from the defaults just set, so they read IC/ValreDor/AppConn and AP/AppConn/ValreDor
   * unless setAppEndName rebuilds them for -n.
   */
  private void setDefaultParms()
  {

    appEndConfig.setConfigProp("CharacterEncoding", "ascii7");
    appEndConfig.setConfigProp("LogAtInterchangeEnd", "false");
    appEndConfig.setConfigProp("LOG_FILE", "STDOUT");
    appEndConfig.setConfigProp("TRACE_FILE", "STDOUT");
    appEndConfig.setConfigProp("AgentTraceLevel", "0");
    appEndConfig.setConfigProp("JavaConnector", getFalseString());
    appEndConfig.setConfigProp("NativeConnector", getFalseString());

    appEndConfig.setConfigProp("ThreadingModel", "MULTI_THREADED");
    appEndConfig.setConfigProp("ReposPassword", "null");

    // The default config file is InterchangeSystem.cfg in the home directory, the same name
    // setConfigFileName uses for an empty -c.
    String defaultConfigFile = homeDir + fileSeparator + "InterchangeSystem.cfg";

    appEndConfig.setConfigProp("ConfigFile", defaultConfigFile);

    appEndConfig.setConfigProp("DLLFileName", "AppConn");
    appEndConfig.setConfigProp("ConnectorName", "AppConn");
    String tempMsgFile = homeDir + fileSeparator + AppEndConstants.DEFAULT_MSG_FILE_NAME;
    appEndConfig.setConfigProp("MessageFileName", tempMsgFile);
    appEndConfig.setConfigProp("InterchangeName", "ValreDor");

    appEndConfig.setConfigProp("ClassFileName", "AppConn.class");

    appEndConfig.setConfigProp("ReadKeyboard", String.valueOf(getTrueString()));

    // Queue names have the form IC/<interchange>/<connector> for listening and
    // AP/<connector>/<interchange> for sending, for example IC/ValreDor/AppConn. setAppEndName
    // rebuilds them when -n is given.
    String tempListenQueue = "IC/"+getInterchangeName()+"/"+getConnectorName();
    appEndConfig.setConfigProp("ListenQueue", tempListenQueue);

    String tempSendQueue = "AP/"+getConnectorName()+"/"+getInterchangeName();
    appEndConfig.setConfigProp("SendQueue", tempSendQueue);

    String backGroundFlag = getFalseString();
    appEndConfig.setConfigProp("RunAgentInBackGround", backGroundFlag);

    // set default passPhrase
    AppEndConfig.getConfig().setConfigProp("PassPhrase", "");

    // Records the framework version as the CDKVersion property.
    String cdkVersion = ConnectorFrameworkVersion.getVersion().toString();
    appEndConfig.setConfigProp("CDKVersion", cdkVersion);
    // Every agent starts as Master unless -r changes the role.
    appEndConfig.setConfigProp("AgentRole", "Master");
    appEndConfig.setConfigProp("DontSpawnSlaves", getFalseString());
    appEndConfig.setConfigProp("RestartRetryAttemptNumber", "0");
    appEndConfig.setConfigProp("BrokerType", "ICS");
    appEndConfig.setConfigProp("EnableOidForFlowMonitoring",getFalseString());
  }

  /**
   * Loads the connector's properties, from the server for a connected agent or from the config
   * file for a standalone one. A connected agent picks its transport, connects a metadata proxy,
   * runs a privacy handshake, copies the properties into appEndConfig and disconnects. Any failure
   * is logged and the process exits, so later startup steps can rely on the properties being
   * present.
   */
  public void setMetaData(boolean startAppEndOnError)
  {
    if (!appEndConfig.isStandAlone())
    {
        // get config and meta data from server (ICS)

        MetaDataProxy metaDataProxy = null;
        ClientTransportManager ctm = null;
        int deliveryTransport;
        String transport = null;

        // A slave always uses IDL, whatever DeliveryTransport says.
        if(appEndConfig.isThisASlave()){
          transport = "IDL";
        }
        else if (appEndConfig.getConfigProp("DeliveryTransport") != null &&
                 appEndConfig.getConfigProp("DeliveryTransport").equalsIgnoreCase("JMS")){
          transport = "JMS";
        }
        else{
          transport = "IDL";
        }

        // For example DeliveryTransport jms gives code 4, while a slave or a missing value gives
        // 1.
        deliveryTransport = getDeliveryTransport(transport);

        String updatedTransport = ConnectorConstants.getUpdatedTransportString(deliveryTransport);

        CxContext.trace.write(getConnectorName(), "ConnectorAgent", "      ", "Using protocol " + updatedTransport + " to get the metadata. ");

        // Create a clientTransportManager
        try{

          // The slave flag is passed to the transport manager along with the chosen transport
          // code.
          ctm = new ClientTransportManager(null,deliveryTransport,false,appEndConfig.isThisASlave());
          metaDataProxy = ctm.getMetaDataProxy();
          metaDataProxy.connect();
          String reply = null;
          if (AppEndConfig.traceLevel >= 1)
          {
            CxLogging.logStdOut("Starting Privacy Handshaking with server ...");
          }
          reply = metaDataProxy.privacyHandShake();

          // Only a non-null reply that does not begin with Succeed fails the handshake; it is
          // logged and raised as TransportException, which the catch below turns into an exit.
          if ((reply != null) && (!reply.startsWith("Succeed")))
          {
            CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(
                84011, 6, reply);
            CxContext.log.logMsg(exceptionObject);
            throw new TransportException(exceptionObject);
          }
          else
          {
            if (AppEndConfig.traceLevel >= 1)
            {
              CxLogging.logStdOut("Complete Privacy Handshaking with server successfully.");

            }
          }

          AppEndConfig.getConfig().setupConfig(metaDataProxy);
          if(configFile == null){
            AppEndConfig.getConfig().setupConfigLogAndTraceFromICS(metaDataProxy); // take log and trace settings from ICS when no config file was given
          }

          // The proxy is used only for this setup and is disconnected once the properties are
          // copied.
          metaDataProxy.disconnect();
          metaDataProxy = null;

        }catch(TransportException e){
          // A transport failure is logged under the connector name and ends the process.
          CxContext.log.logMsg(3,
                               getTheEnd().getConnectorName(),
                               8,
                               e.getMessage());
          System.exit(-1);
        }
        catch(Throwable e){
          // Any other error, including runtime errors from the proxy, is logged along with the
          // throwable itself and also ends the process.
          CxContext.log.logMsg(3,
                               getTheEnd().getConnectorName(),
                               8,
                               e.getMessage());
          CxContext.log.logMsg(e);
          System.exit(-1);
        }

    }
    else
    {
      // a standalone agent takes its connector's properties from its config file
      AppEndConfig.getConfig().updateConfigProperties(getConfigFile());
      // Builds the agent's settings from the properties just merged from the config file.
      AppEndConfig.getConfig().setupConfig();
    }
  }
  // JMS maps to 4, anything else to IDL (1)
  private int getDeliveryTransport(String transport) {

      // null, IDL and any unrecognised string all map to 1.
      if(transport == null || transport.equalsIgnoreCase("IDL")) {
          return 1;
      }
      else if (transport.equalsIgnoreCase("JMS")) {
          return 4;
      }
      return 1;
  }



  /*
    Main method that instantiates the AppEnd instance,
    sets the static variable theEnd and waits for the agent's thread.
  */
  public static void main(String[] savedArgs)
  {
    try
    {
      // The constructor already sets theEnd; join then keeps main alive until the run thread
      // finishes.
      theEnd = new AppEnd(savedArgs);
      theEnd.myThread.join();
    }
    catch (InterruptedException e)
    {
    }
    catch (RuntimeException e)
    {
      // Runtime errors from startup, such as a non-numeric -y value, are printed to standard error
      // and main returns.
      System.err.println(e.toString());
      e.printStackTrace();
    }
  }

  /**
    This method closes the log, renames the default log file to the
    log file name from the config file and reopens the log.
    @param configFileLogFileName log file name from the config file
    @param defaultLogFileName defaults log file name
  */
  private void refreshLogging(String configFileLogFileName, String defaultLogFileName)
  {
    // The log is closed before the rename because an open file may not be renamable on some
    // platforms; afterwards logging resumes under the config file's name.
    File _log = new File(configFileLogFileName);
    CxContext.log.closeLogFile();
    File nulllog = new File(defaultLogFileName);
    nulllog.renameTo(_log);
    CxContext.log.resetLogFile(configFileLogFileName);
  }

  private final static String getTrueString()
  {
    return "true";
  }

  private final static String getFalseString()
  {
    return "false";
  }

  /*
  * Applies the arguments read from the command line to appEndConfig.
  */
  private void setCmdLineParms()
  {
    // Hashtable enumeration order is unspecified, so no branch can rely on another key being
    // applied first; setAppEndName reads AgentRole, MasterName and InterchangeName from the raw
    // table for that reason. Keys with no branch, such as RunAgentInVersionMode and
    // DirPathForLogs, stay only in cmdlineArgs.
    Enumeration keys = cmdlineArgs.keys();
    String key;
    String value;

    while (keys.hasMoreElements())
    {
      key = (String)(keys.nextElement());
      value = (String)cmdlineArgs.get(key);

      if (key.equalsIgnoreCase("ConfigFile"))
      {
        setConfigFileName(value);
      }
      else if (key.equalsIgnoreCase("NativeConnector"))
      {
        setDLLFileName(value);
      }
      else if (key.equalsIgnoreCase("RunAgentInBackGround"))
      {
        setBackgroundMode();
      }
      else if (key.equalsIgnoreCase("DLLFileName"))
      {
        setDLLFileName(value);
      }
      else if (key.equalsIgnoreCase("PollFrequency"))
      {
        setPollFrequency(value);
      }
      else if (key.equalsIgnoreCase("JavaConnector"))
      {
        setJavaConnector();
      }
      else if (key.equalsIgnoreCase("ClassFileName"))
      {
        setJavaConnectorClassName(value);
      }
      else if (key.equalsIgnoreCase("ConnectorName"))
      {
        setAppEndName(value);
      }
      else if (key.equalsIgnoreCase("MasterName"))
      {
        setMasterName(value);
      }
      else if (key.equalsIgnoreCase("ReposPassword"))
      {
        setReposPassword(value);
      }
      else if (key.equalsIgnoreCase("InterchangeName"))
      {
        setServerName(value);
      }
      else if (key.equalsIgnoreCase("ThreadingModel"))
      {
        setThreadingModel(value);
      }
      else if (key.equalsIgnoreCase("AgentRole"))
      {
        setAgentRole(value);
      }
      else if (key.equalsIgnoreCase("DontSpawnSlaves"))
      {
        setDontSpawnSlaves();
      }
      else if (key.equalsIgnoreCase("RestartRetryAttemptNumber"))
      {
        setRestartRetryAttemptNumber(value);
      }
    }
  }

  /*  @param passed   : passed config file name, from the command line
      A relative name is resolved against the home directory and the
      agent exits if the file can not be opened.
      An empty name selects InterchangeSystem.cfg in the home directory.
    */
  private void setConfigFileName(String passed)
  {
    // The trimmed text drives the rest of the method.
    String tempString = passed.trim();


    if ((tempString == null) || (tempString.trim().length() == 0))
    {
      tempString = homeDir + fileSeparator +
      "InterchangeSystem.cfg";
      if (AppEndConfig.traceLevel >= 2)
      {

        CxContext.trace.write(getConnectorName(), "ConnectorAgent", "      ", "Using Config file:"
 + tempString);

      }
    }
    else
    {
      // A path counts as relative unless it starts with / or \ or has a drive colon second; for
      // example conf/a.cfg becomes <home>/conf/a.cfg, while /etc/a.cfg and C:\a.cfg are kept.
      if ((!tempString.startsWith("/")) && (tempString.charAt(1) != ':') && (!tempString.startsWith("\\")))
      {
        tempString = (homeDir +
        (homeDir.endsWith(fileSeparator) ? "" : fileSeparator)) + tempString;
      }

      try
      {
        // The stream is opened only to prove the file exists and can be read; a missing file ends
        // the process before any config is loaded.
        FileInputStream fis = new FileInputStream(tempString);
      }
      catch (FileNotFoundException e)
      {
        CxContext.log.logStdOut(CxContext.msgs.generateMsg(17320, 8, tempString).getMsg());
        System.exit( -1);
      }
    }

    // The origin note " from Command Line." is stored with the value.
    appEndConfig.setConfigProp("ConfigFile", tempString, " from Command Line.");
    // Updates configFile so setGlobals and setMetaData see the resolved path.
    configFile = tempString;
  }

  private void setBackgroundMode()
  {

    appEndConfig.setConfigProp("RunAgentInBackGround", getTrueString(), " from Command Line.");
  }

  private void setDontSpawnSlaves()
  {

    appEndConfig.setConfigProp("DontSpawnSlaves", getTrueString(), " from Command Line.");
  }

  private void setRestartRetryAttemptNumber(String s)
  {

    appEndConfig.setConfigProp("RestartRetryAttemptNumber", s, " from Command Line.");
  }

  /**
   * Stores the DLL name and forces native mode, the same pair readCmdlineArgs puts in the table
   * for -d.
   */
  private void setDLLFileName(String dllName)
  {
    appEndConfig.setConfigProp("DLLFileName", dllName, " from Command Line.");

    // set the agent to native mode
    String ncString = getTrueString();
    appEndConfig.setConfigProp("NativeConnector", ncString, " from Command Line.");
  }

  private void setPollFrequency(String freq)
  {
    // A null frequency leaves any earlier PollFrequency untouched; validateInputs supplies 10000
    // if none exists.
    if (freq != null)
    {
      appEndConfig.setConfigProp("PollFrequency", freq, " from Command Line.");
    }
  }

  private void setJavaConnector()
  {
    appEndConfig.setConfigProp("JavaConnector", getTrueString(), " from Command Line.");
  }

  /**
   * Naming a Java class also switches on JavaConnector.
   */
  private void setJavaConnectorClassName(String classPassed)
  {
    appEndConfig.setConfigProp("JavaConnector", getTrueString(), " from Command Line.");
    appEndConfig.setConfigProp("ClassFileName", classPassed, " from Command Line.");
  }

  /**
   * Stores the connector name and rebuilds both queue names. A polling slave listens and sends on
   * its master's queues, so -nPoller1 -rPollingSlave -mOrders -sHub1 gives IC/Hub1/Orders and
   * AP/Orders/Hub1; any other role uses its own name, giving IC/Hub1/Poller1 and AP/Poller1/Hub1.
   */
  private void setAppEndName(String appEndName)
  {
    appEndConfig.setConfigProp("ConnectorName", appEndName, " from Command Line.");
    // Read from the raw table because -r may not yet have been applied to appEndConfig, given the
    // unspecified key order.
    String agentRole = getCmdLineArg("AgentRole");
    // check for the PollingSlave property
    if (agentRole == null)
    {
     agentRole = "Master";
    }

    String interchangeName = getCmdLineArg("InterchangeName");
    if (interchangeName == null)
    {
     // Without -s this falls back to the property, which holds the default or an -s value already
     // applied.
     interchangeName = getInterchangeName();
    }

    if (agentRole.equals("PollingSlave"))
    {
    String iSideQ = "IC/"+interchangeName+"/"+getCmdLineArg("MasterName");
    appEndConfig.setConfigProp("ListenQueue", iSideQ);
    String aSideQ = "AP/"+getCmdLineArg("MasterName")+"/"+interchangeName;
    appEndConfig.setConfigProp("SendQueue", aSideQ);
    }
    else
    {
    String iSideQ = "IC/"+interchangeName+"/"+appEndName;
    appEndConfig.setConfigProp("ListenQueue", iSideQ);
    String aSideQ = "AP/"+appEndName+"/"+interchangeName;
    appEndConfig.setConfigProp("SendQueue", aSideQ);
    }

    String tempLogFileName = null;

    // Normally STDOUT from setDefaultParms; an empty or missing value is put back to STDOUT.
    tempLogFileName = appEndConfig.getConfigProp("LOG_FILE");

    if (tempLogFileName == null || tempLogFileName.equals(""))
    {
     appEndConfig.setConfigProp("LOG_FILE", "STDOUT");
      if (AppEndConfig.traceLevel >= 2)
      {
        CxContext.trace.write(getConnectorName(), "ConnectorAgent", "      ", "Using Log file:"
 + "STDOUT");
      }
    }
  }

  /**
   * Resolves the message catalogue file. No value gives
   * <home>/connectors/messages/<ConnectorName>.txt, a bare name without a separator is placed in
   * that directory, and a name containing a separator is kept. If the result cannot be opened it
   * falls back to the default message file in the home directory, and the value's recorded origin
   * is kept when the property is rewritten.
   */
  private void setMessageFileName()
  {
    String tempMsgFileName = null;
    String valueFrom = "UNKNOWN";
    CxProperty tempCxProperty = appEndConfig.getOneConfigProp("MessageFileName");
    if (tempCxProperty != null)
    {
      tempMsgFileName = tempCxProperty.getFirstValue();
      CxPropertyAccessor cxP_ = new CxPropertyAccessor(tempCxProperty);
      valueFrom = cxP_.getValueFromWhere();
    }

    if (tempCxProperty == null || tempMsgFileName == null || tempMsgFileName.equals(""))
    {
      tempMsgFileName = homeDir + fileSeparator + "connectors" + fileSeparator + "messages" +
      fileSeparator + appEndConfig.getConfigProp("ConnectorName") + ".txt";

    }
    else
    {
      // For example Orders.txt becomes <home>/connectors/messages/Orders.txt.
      if (tempMsgFileName.indexOf(fileSeparator, 0) == -1)
      {

        tempMsgFileName = homeDir + fileSeparator + "connectors" + fileSeparator + "messages" +
        fileSeparator + tempMsgFileName;
      }
    }
    try
    {
      // Opened only to test that the file exists; a missing file switches to the default
      // catalogue.
      FileInputStream fis = new FileInputStream(tempMsgFileName);
    }
    catch (FileNotFoundException e)
    {
      tempMsgFileName = homeDir + fileSeparator + AppEndConstants.DEFAULT_MSG_FILE_NAME;
    }

    appEndConfig.setConfigProp("MessageFileName", tempMsgFileName, valueFrom);
    if (AppEndConfig.traceLevel >= 2)
    {

      CxContext.trace.write(getConnectorName(), "ConnectorAgent", "      ", "Using Message file:"
 +
                         tempMsgFileName);
    }

  }

  /**
    Stores the repository password given on the command line.
   */
  private void setReposPassword(String reposPwd)
  {
    appEndConfig.setConfigProp("ReposPassword", reposPwd, " from Command Line.");
  }

  /**
    Stores the Interchange server name given on the command line.
   */
  private void setServerName(String serverName)
  {
    appEndConfig.setConfigProp("InterchangeName", serverName, " from Command Line.");
  }

  /* Stores the name of the master agent given on the command line. */

  private void setMasterName(String masterName)
  {

    appEndConfig.setConfigProp("MasterName", masterName, " from Command Line.");
  }

  /**
   * A null or empty model sets SINGLE_THREADED without a command-line origin note; readCmdlineArgs
   * already maps an empty -t to that value.
   */
  private void setThreadingModel(String model)
  {
    if ((model != null) && (!model.equals("")))
    {
       appEndConfig.setConfigProp("ThreadingModel", model, " from Command Line.");
    }
    else
    {
       appEndConfig.setConfigProp("ThreadingModel", "SINGLE_THREADED");
    }
  }

  private void setAgentRole(String agentRole)
  {

    appEndConfig.setConfigProp("AgentRole", agentRole, " from Command Line.");
  }

  /**
   * Splits the -x text on commas and each piece on =, so A=1,B=x sets A to 1 and B to x. Only the
   * first two tokens of a piece are used, so A=1=2 sets A to 1. StringTokenizer skips empty
   * tokens, so ,, is ignored and A==1 also sets A to 1, while a piece without = throws
   * NoSuchElementException out of the constructor.
   */
  private void setConnParms(String connParmsString)
  {

    StringTokenizer st = new StringTokenizer(connParmsString, ",");

    while (st.hasMoreTokens())
{
      String tokenLine = st.nextToken();
      StringTokenizer st2 = new StringTokenizer(tokenLine, "=");
      String key = st2.nextToken();
      String value = st2.nextToken();
      appEndConfig.setConfigProp(key, value, " from Command Line.");

    }
  }

  /*
    Thread run method that creates theAgentBOM, starts the polling and
    service threads and then reads the keyboard or waits forever.
  */
  public void run()
  {
    try
    {

        // The manager is created and registered with appEndConfig before anything that polls or
        // runs a benchmark uses it.
        theAgentBOM = new AgentBusinessObjectManager( );
        appEndConfig.setManager(theAgentBOM);
        // if this is a stand alone agent or if this is a master agent without
        // slaves, create the AppPolling thread
        if ( (appEndConfig.isThisAMasterWithoutSlaves()) ||
             (appEndConfig.isThisAPollingSlave()) ||
             (appEndConfig.isStandAlone()))
        {
          // create AppPolling
          appPolling = new AppPolling(this, theAgentBOM);
          appPollingThread = new Thread(appPolling);
          appPollingThread.setName("appPolling");
        }

        // start agentBOM work
        if (!appEndConfig.isStandAlone() && theAgentBOM.isBenchmarkConfigured() &&
            appEndConfig.isAMaster())
        {
          try
          {
             // Benchmark failures are logged and startup carries on.
             theAgentBOM.runBenchmark();
          }
          catch (BenchMarkInitFailedException bite)
          {
             CxContext.log.logMsg(bite);
          }
          catch (BenchmarkRuntimeException bre)
          {
             CxContext.log.logMsg(bre);
          }
        }



          // if this is a stand alone agent or a master connector with no
          // slaves then we need to start the appPolling thread
          if ((appEndConfig.isStandAlone()) ||
              (appEndConfig.isThisAMasterWithoutSlaves()) ||
              (appEndConfig.isThisAPollingSlave()))
          {
            // wait until the agent business object manager is ready
            // (connection state 4, application state 1) before
            // starting the polling thread
            while ((theAgentBOM.getConnState() != 4) ||
                   (theAgentBOM.getAppState() != 1))
            {
              try
              {
                // Checks every 300 ms with no timeout, ignoring interrupts, so this blocks until
                // the manager reaches both states.
                Thread.sleep(300);
              }
              catch (InterruptedException ie)
              {}
            }

            // go start polling
            appPollingThread.start();

          }

          // Only ports 1 to 65536 start the service manager thread, which is given that port and
          // an agent protocol built on the manager.
          if(servicePort>0 && servicePort<65537){
			CxAgentProtocol agentProtocol = new CxAgentProtocol(theAgentBOM);
			CxSCManager scAgentManager = new CxSCManager(servicePort, agentProtocol);
			scAgentManagerThread = new Thread(scAgentManager, "scAgentManager");
			scAgentManagerThread.start();
		  }
          if( (appEndConfig.isThisAMasterWithoutSlaves()) ||
              (appEndConfig.isThisASlave()) ||
              (appEndConfig.isStandAlone()) )
          {
            // With delayed initialisation this thread calls mainSingleThreadWait on the native
            // interface, cast to AppCalls, before reaching the keyboard handling.
            if( theAgentBOM.delayInit == true)
            {
              ((AppCalls)theAgentBOM.theNativeInterface).mainSingleThreadWait();
            }
          }




      // If we're in background mode, just wait forever.
      // Otherwise read keyboard for input

      try
      {
        // Any value other than true in any case, including null, means interactive mode.
        if (!getTrueString().equalsIgnoreCase(appEndConfig.getConfigProp("RunAgentInBackGround")))
        {
        theAgentBOM.logMsg(CxContext.msgs.generateMsg(17007, 2).getFormattedMsg(), 2);
        char c;
        do
        {
          // Reads one byte at a time from standard input; every character is forwarded, and q also
          // shuts the agent down.
          int ch = System.in.read();
          if (ch == -1)
          {
            // end of standard input: wait as in background mode
            Object temp2 = new Object();
            // Waits on a private object that no other code can notify, so only an interrupt ends
            // the wait, which then leaves the loop.
            synchronized(temp2){
              try{
                 temp2.wait();
              }catch(InterruptedException ie){
                //Do Nothing
              }
            }
            break;
          }
          c = (char) ch;

           // Routed by the same role test that created appPolling in run; a master with slaves
           // relays the key to its polling slave instead.
           if ((appEndConfig.isStandAlone()) ||
              (appEndConfig.isThisAMasterWithoutSlaves()) ||
              (appEndConfig.isThisAPollingSlave()))
          {
            appPolling.gotKey(appPollingThread, c);
          }
          else if (appEndConfig.isThisAMasterWithSlaves())
          {
            try
            {
              AgentMaster am = theAgentBOM.getAgentMaster();
              am.sendCharToPollingSlave(c);
            }
            catch (AgentMasterException ame)
            {
              theAgentBOM.logMsg(ame.getMessage());
            }
          }
          // q is forwarded first and ends the loop only if goodBye succeeds; a failed shutdown is
          // logged and reading continues.
          if (c == 'q')
          {
            try
            {
            goodBye();
            break;
            }
            catch(ActionFailedException ae)
            {
              theAgentBOM.logMsg(ae.getFormattedMessage(),6 );
            }
          }
        }
        while (true);
        }
        else {
        theAgentBOM.logMsg(CxContext.msgs.generateMsg(17051, 2, appEndConfig.getConfigProp("ConnectorName")).getFormattedMsg(), 2);
          // Background mode blocks this thread the same way, on an object nothing notifies.
          Object temp1 = new Object();
          synchronized(temp1){
            try{
               temp1.wait();
            }catch(InterruptedException ie){
              //Do Nothing
            }
          }
        }
      }
      catch (java.io.IOException ioe)
      {
        // A failure reading standard input is logged, after which the process exits below.
        theAgentBOM.logMsg(ioe.getMessage(), 6);
      }

    // Reached after q, after an interrupted wait or after an I/O error; the process exits with -1
    // in every case.
    System.exit( -1);
    }
    catch (OutOfMemoryError e)
    {
      // Logging may itself run out of memory, so that second error is swallowed and the loop keeps
      // calling exit.
      try
      {
        CxContext.log.logMsg(e);
      }
      catch (OutOfMemoryError oome)
      {
        //Do nothing
      }
      while(true)
      {
        System.exit( -1);
      }
    }
    catch (Throwable e)
    {
      // Any other throwable is logged and the run thread ends without exiting the process.
      CxContext.log.logMsg(e);
    }
  }

  /**
     goodBye
     Shuts down the polling slaves of a master and terminates the
     business object manager. Runs only once.
   */
  public void goodBye() throws ActionFailedException
  {
    // Passes this instance's manager, which is null until run has created it.
    goodBye(theAgentBOM);
  }
  /**
   * Shared by the no-argument form, by reinit with the current manager and by the shutdown hook,
   * so the guard below makes whichever runs first the only one to act.
   */
  public void goodBye(AgentBusinessObjectManager theAgentBOM ) throws ActionFailedException
  {
     // Once-only guard: the flag is set before the null check, so a call with a null manager still
     // consumes the single goodbye, and later calls return immediately until reinit clears the
     // flag for the restarted agent.
     if (alreadyBadeGoodbye) return;
     alreadyBadeGoodbye = true;

    if (theAgentBOM == null) {
      return;
    }


    // Only a master with slaves stops its AgentMaster first, so the slaves go down before the
    // manager; a failure there is rethrown and terminate is not reached.
    if(appEndConfig.isThisAMasterWithSlaves())
    {
        try{
          AgentMaster am = AgentMaster.getAgentMaster();
          if(am != null) {
            am.shutdown();
          }
        } catch (AgentMasterException aae) {
          throw new ActionFailedException(aae.getExceptionObject());
        }
    }
    theAgentBOM.terminate();

  }

  private String getReposPassword()
  {
    return appEndConfig.getConfigProp("ReposPassword");
  }

  private String getConfigFile()
  {
    return appEndConfig.getConfigProp("ConfigFile");
  }

  /**
   * Checks the merged settings. A missing or invalid PollFrequency becomes 10000 with a warning,
   * key polling without keyboard reading becomes no, and exactly one of JavaConnector and
   * NativeConnector must be true or the process exits.
   */
  private void validateInputs()
  {
    String restOfString = null;

    if ((restOfString = appEndConfig.getConfigProp("PollFrequency")) == null)
    {
      CxContext.log.logMsg(CxContext.msgs.generateMsg(14210, 4, "null", "10000"));
      appEndConfig.setConfigProp("PollFrequency", "10000");
    }
    else
    {
      // if freq is not valid then set it to the default
      if (!AppPolling.isPollFreqValid(restOfString))
      {
        CxContext.log.logMsg(CxContext.msgs.generateMsg(14210, 4, restOfString, "10000"));
        appEndConfig.setConfigProp("PollFrequency", "10000");
      }
      // key is allowed only while ReadKeyboard is not false; otherwise PollFrequency becomes no
      // with a warning.
      if (restOfString.equalsIgnoreCase("key"))
      {
        if (getFalseString().equalsIgnoreCase(appEndConfig.getConfigProp("ReadKeyboard")))
        {
          CxContext.log.logMsg(CxContext.msgs.generateMsg(17013, 4));
          appEndConfig.setConfigProp("PollFrequency", "no");
        }
      }
    }
    // Both flags end up true when -d is combined with -j or -l.
    if (isJavaConnector() && isNativeConnector())
    {
      CxContext.log.logMsg(CxContext.msgs.generateMsg(17011, 8, getDLLFileName(), getClassFileName()));
      System.exit( -1);
    }
    // With neither flag set there is no connector to load, so the process exits.
    if ((!isJavaConnector()) && (!isNativeConnector()))
    {
      CxContext.log.logMsg(CxContext.msgs.generateMsg(17014, 8));
      System.exit( -1);
    }
  }

  public String getInterchangeName()
  {
    return appEndConfig.getConfigProp("InterchangeName");
  }

  public boolean isPollFrequencySet()
  {
    // A missing PollFrequencySet property reads as false.
    return (Boolean.valueOf(appEndConfig.getConfigProp("PollFrequencySet")));
  }

  public String getPollFrequency()
  {
    return appEndConfig.getConfigProp("PollFrequency");
  }

  /**
   * Only the text true in any case counts; null or any other text gives false.
   */
  public boolean isJavaConnector()
  {
    String tempJC = appEndConfig.getConfigProp("JavaConnector");
    if (tempJC != null)
    {
      return ((Boolean.valueOf(tempJC)).booleanValue());
    }
    return(false);
  }

  public String getConnectorName()
  {
    return appEndConfig.getConfigProp("ConnectorName");
  }

  public String getClassFileName()
  {
    return appEndConfig.getConfigProp("ClassFileName");
  }

  /**
    this method returns the name of the native connector dll/so.
  */
  public String getDLLFileName()
  {
    return appEndConfig.getConfigProp("DLLFileName");
  }

  public String getLogFileName()
  {
    return appEndConfig.getConfigProp("LOG_FILE");
  }

  /*
   *This function is used to set the LOG file name
   */
  public void setLogFileName(String fileName, String builtFrom)
  {
    appEndConfig.setConfigProp("LOG_FILE", fileName, builtFrom);
  }

  public void setTraceFileName(String fileName, String builtFrom)
  {
    appEndConfig.setConfigProp("TRACE_FILE", fileName, builtFrom);
  }

  public boolean isNativeConnector()
  {
    String tempNC = appEndConfig.getConfigProp("NativeConnector");
    if (tempNC != null)
    {
      return ((Boolean.valueOf(tempNC)).booleanValue());
    }

    return(false);
  }

  public static AppEnd getTheEnd()
  {
    return theEnd;
  }

  public  AgentBusinessObjectManager getTheAgentBOM()
  {
    return theAgentBOM;
  }

  /**
   * Reads the raw table, set only by -v; setCmdLineParms does not copy this key into appEndConfig.
   */
  public boolean isConnectorInVersionMode()
  {
    boolean returnFlag = false;
    String temp =  (String)cmdlineArgs.get("RunAgentInVersionMode");
    if (temp != null)
    {
      if (temp.equals(getTrueString()))
      {
        returnFlag = true;
      }
    }
    return(returnFlag);
  }

  /**
   * Keys are the table names used in readCmdlineArgs, such as ConnectorName or MasterName; options
   * not given, and -x pairs, return null.
   */
  public String getCmdLineArg(String arg)
  {
    return((String)cmdlineArgs.get(arg));
  }

  /**
   * Returns the shared array itself, trailing null slots included.
   */
  public String[] getSavedArgsForSlave()
  {
    return(savedArgsForSlave);
  }

  public String[] getsavedAppEndArgs()
  {
    return(savedAppEndArgs);
  }

  public AppPolling getAppPolling()
  {
    return (appPolling);
  }

  public Thread getAppPollingThread()
  {
    return (appPollingThread);
  }


  /**
   * Restarts the agent in place through reinit. On wbia_main reinit runs directly; on any other
   * thread a new thread runs it and the caller blocks in join until reinit returns. Any error from
   * reinit is logged and ends the process.
   */
  public void restartSerialAgent()
  {
    // if the function was called from a native app thread then the first invocation of
    // reinit should not run on that native thread so create a new thread
    if (Thread.currentThread().getName().equals("wbia_main"))
    {
      try
      {
        reinit();
      }
      catch (Throwable t)
      {
        CxContext.log.logMsg(t);
        System.exit( -1);
      }
    }
    else
    {
      // The name given here is replaced by setName before the thread starts; for connector Orders
      // at attempt 0 the final name is Restart Thread - Orders- retry #1.
      Thread r = new Thread(this.getConnectorName() + "- retry #" + (Integer.parseInt(appEndConfig.getConfigProp("RestartRetryAttemptNumber")) + 1))
      {
        public void run()
        {

          try
          {
            reinit();
          }
          catch (Throwable t)
          {
            CxContext.log.logMsg(t);
            System.exit( -1);
          }
        }
      };
      // (re-)start the connector in this thread
      // and wait for it to complete before returning

      r.setName("Restart Thread - " + getConnectorName() + "- retry #" + (Integer.parseInt(appEndConfig.getConfigProp("RestartRetryAttemptNumber")) + 1));
      r.start();

      try
      {
        r.join();
      }
      catch (InterruptedException ie)
      {}

    }
  }


  /**
   * (Re)Initialize the Agent
   *
   * @exception Exception if there is an initialization error
   */
  final void reinit() throws  Exception
  {

    String[] args = null;
    int RestartRetryInterval = 1;
    long RestartRetryIntervalInMillis = 0;
    int RestartRetryCount = 0;
    AgentBusinessObjectManager abom = AgentBusinessObjectManager.getTheMgr();

    // RestartRetryInterval and RestartRetryCount must be present and numeric; otherwise the
    // exception propagates to restartSerialAgent, which logs it and exits.
    RestartRetryInterval = Integer.valueOf(appEndConfig.getConfigProp("RestartRetryInterval")).intValue();
    // Converts minutes to milliseconds, so 2 gives 120000.
    RestartRetryIntervalInMillis = RestartRetryInterval * 60 * 1000;
    RestartRetryCount = Integer.valueOf(appEndConfig.getConfigProp("RestartRetryCount")).intValue();
    int restartRetryAttemptNumber = Integer.parseInt(appEndConfig.getConfigProp("RestartRetryAttemptNumber"));

    try
    {
      ClientTransportManager ctm = (ClientTransportManager)abom.getTransportManager();
      // On the final attempt a standalone agent reports client domain state 10 to the server
      // before giving up; a transport error there is ignored.
      if (restartRetryAttemptNumber == RestartRetryCount)
      {
        if (appEndConfig.isStandAlone())
        {
            if(ctm != null){
              try{
                ctm.getServerProxy().setClientDomainState(10);
              }catch(TransportException e){
                //Do nothing.
              }
            }
        }
      }
      if (ctm != null)
      {
        // Only a server-connected agent stops accepting connections, while every agent with a
        // transport manager stops its session.
        if (!appEndConfig.isStandAlone())
        {
          ctm.stopAcceptConnections();
        }

        ctm.getServerProxy().stopSession();
      }
      if(appPollingThread != null)
      {
      	// dieNow is set before the interrupt, and the field is cleared first so nothing else keeps
      	// a handle on the dying thread.
      	appPolling.dieNow = true;
        Thread tmpPollThread = appPollingThread;
        appPollingThread = null;
        tmpPollThread.interrupt();
      }
      // The application-calling thread is detached from the native interface before it is
      // interrupted.
      Thread t = ((AppCalls)abom.theNativeInterface).getAppCallingThread();
      if(t != null)
      {
      	((AppCalls)abom.theNativeInterface).setAppCallingThread(null);
      	t.interrupt();
      }
    }
    catch (TransportException e)
    {
      // Transport errors while stopping are logged and the restart continues.
      abom.logMsg(e.getFormattedMessage(), 6);
    }

    // check if we have tried to restart too many times and if we have give up
    if (restartRetryAttemptNumber == RestartRetryCount)
    {

      CxContext.log.logMsg(3, getConnectorName(), CxContext.msgs.generateMsg(17518, 8, Integer.toString(RestartRetryCount),
      getConnectorName()));
      System.exit( -1);
    }
    else
    {
      try
      {
        CxContext.log.logMsg(3, getConnectorName(), CxContext.msgs.generateMsg(17514, 2, Integer.toString(restartRetryAttemptNumber + 1),
        getConnectorName()));

        CxContext.log.logMsg(3, getConnectorName(), CxContext.msgs.generateMsg(17516, 2, Integer.toString(RestartRetryInterval),
        getConnectorName()));

        Thread.currentThread().sleep(RestartRetryIntervalInMillis);
      }
      catch (InterruptedException ie)
      {}

      String[] rargs = null;
      // Only the first restart appends -y1; later restarts reuse savedArgs, whose -y entry
      // readCmdlineArgs has already advanced to the next number.
      if (restartRetryAttemptNumber == 0)
      {
        rargs = new String[1];
        rargs[0] = "-y1";
      }
      else
      {
        rargs = new String[0];
      }

      args = new String[savedArgs.length + rargs.length];

      System.arraycopy(savedArgs, 0, args, 0, savedArgs.length);

      if (restartRetryAttemptNumber == 0)
      {
        System.arraycopy(rargs, 0, args, savedArgs.length, rargs.length);
      }
      try
      {
        // If goodBye already ran in this agent's life, for example after q, the guard makes this
        // call return at once.
        goodBye(abom);
      }
      catch (ActionFailedException ae)
      {
        abom.logMsg(ae.getFormattedMessage(),6 );
      }

    }

    // Clears the per-run state so init and run rebuild it; init recreates homeDir, cmdlineArgs,
    // appEndConfig and the argument arrays from args.
    theAgentBOM        = null;
    appPolling         = null;

    myThread           = null;
    appPollingThread    = null;

    serverEngine       = null;

    orb                = null;

    iXEndName          = null;
    homeDir            = null;
    fileSeparator      = null;

    cmdlineArgs        = null;
    appEndConfig        = null;
    savedArgsForSlave  = null;
    savedArgs          = null;

    // Asks the JVM to collect the old objects before starting again.
    Runtime.getRuntime().gc();

    setagentExportStatus(false);

    // The guard is reset just before init so the restarted agent can be shut down again.
    alreadyBadeGoodbye = false;

    // init runs on this thread and starts a new run thread; the old run thread is not joined here.
    init(args);
  }

  /**
   * Copies LOG_FILE and TRACE_FILE from the loaded config into appEndConfig, tagging the origin
   * with the -c path or with InterchangeSystem.cfg; a read failure is printed and that property
   * keeps its old value.
   */
  private void resetLogAndTraceInfo()
  {
    String builtFrom = " from Config file ";

    if (configFile == null)
    {
      builtFrom += " InterchangeSystem.cfg";
    }
    else
    {
      builtFrom += configFile;
    }

    try
    {
      setLogFileName(CxContext.config.getAttrValue("LOGGING", "LOG_FILE"), builtFrom);
    }
    catch (CxConfigException e)
    {
      CxContext.log.logStdOut(e.getMessage());
    }

    try
    {
      setTraceFileName(CxContext.config.getAttrValue("TRACING", "TRACE_FILE"), builtFrom);
    }
    catch (CxConfigException e)
    {
      CxContext.log.logStdOut(e.getMessage());
    }

  }
  /**
   * Adds one JVM shutdown hook per process; the hook calls goodBye on the current manager through
   * theEnd, so an agent that has already said goodbye does nothing more at exit.
   */
  private void registerShutdownHook()
  {
    // Make sure there is always an agent shutdown hook

    if (shutdownHookThread == null)
    {
      shutdownHookThread = new Thread("Agent shutdown hook thread")
			{
					public void run()
					{

						AgentBusinessObjectManager abom = AgentBusinessObjectManager.getTheMgr();

						try
						{
							AppEnd.theEnd.goodBye(abom);
						}
						catch(ActionFailedException ae)
						{
							abom.logMsg(ae.getFormattedMessage(), 6);
						}
					}
			};

      Runtime.getRuntime().addShutdownHook(shutdownHookThread);

    }
  }

  public static void setagentExportStatus(boolean  exportStatus)
  {
    agentExported = exportStatus;
  }

  public static boolean getagentExportStatus()
  {
    return agentExported;
  }

  /**
  * Figure out and set the JVM locale and the connector agent encoding.
  * connector agent encoding will override JVM locale.
  */
  private void setI18nContext(){

    Locale JVMLocale         = Locale.getDefault();
    InputStreamReader isr = new InputStreamReader(System.in);
    // The encoding of a reader over standard input is the platform default encoding.
    String systemDefaultEncoding = isr.getEncoding();

    CxContext.setDefaultLocale(JVMLocale);
    CxContext.setDefaultEncoding(systemDefaultEncoding);

    String tempConnAgentLocale = appEndConfig.getConfigProp("Locale");
    Locale connAgentLocale = null;
    String tempConnAgentEncoding =  appEndConfig.getConfigProp("CharacterEncoding");

    if (tempConnAgentLocale == null)
    {
      connAgentLocale = JVMLocale;
    }
    else if (tempConnAgentLocale.length() >= 5)
    {
      String tempConnAgentLanguage = tempConnAgentLocale.substring(0, 2);
      String tempConnAgentCountry  = tempConnAgentLocale.substring(3);
      connAgentLocale = new Locale(tempConnAgentLanguage, tempConnAgentCountry);
    }
    else
    {
      connAgentLocale = JVMLocale;
    }

    // If connector agent encoding has not been set then use system default encoding
    if (tempConnAgentEncoding == null)
    {
      tempConnAgentEncoding = systemDefaultEncoding;
        if (AppEndConfig.traceLevel >= 2)
        {

          CxContext.trace.write(getConnectorName(), "ConnectorAgent", "      ", "Using system default encoding" +
                                                                           tempConnAgentEncoding);
        }

    }

    // The context locale and the global locale are both set to the same value.
    CxContext.setLocale(connAgentLocale);
    CxContext.setGlobalLocale(connAgentLocale);
    String tempMsgFilePath = homeDir + fileSeparator + AppEndConstants.DEFAULT_MSG_FILE_NAME;
    CxContext.setGlobalMessaging(tempMsgFilePath, "");

    // The common agent catalogue is read from
    // <home>/connectors/messages/CwConnectorAgentMessages.txt into a static field on the manager
    // class.
    COMMON_AGENT_MSG_FILE = AppEnd.getTheEnd().homeDir +
AppEndConstants.FILE_SEPERATOR + "connectors" +
AppEndConstants.FILE_SEPERATOR + "messages" +
AppEndConstants.FILE_SEPERATOR +
"CwConnectorAgentMessages.txt";
    AgentBusinessObjectManager.commonMsgFile = new CxMsgFormat(COMMON_AGENT_MSG_FILE, "");

    CxContext.setEncoding(tempConnAgentEncoding);
    if (AppEndConfig.traceLevel >= 2)
    {

      CxContext.trace.write(getConnectorName(), "ConnectorAgent", "      ", "Locale is" +
                         connAgentLocale.toString() + "; " + "encoding is" + tempConnAgentEncoding);
    }
  }


  /**
   * Returns the static config shared by this class; it is null while reinit is between clearing
   * state and calling init.
   */
  public AppEndConfig getAppEndConfig() {
    return appEndConfig;
  }

}
