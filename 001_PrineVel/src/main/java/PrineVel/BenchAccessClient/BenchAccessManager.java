/*
 * Runs the client side of an access benchmark against a server. A constructor takes the server
 * name, benchmark name, credentials and config file either from command-line switches or as
 * arguments, then init runs a fixed chain: it sets up messaging and logging, logs in to the engine
 * over CORBA, checks the data formats, reads the benchmark properties from the repository, opens a
 * pool of access sessions, creates worker threads and looks up the coordinator. The manager and
 * its workers share this object's monitor and the static counters syncThreadsCount and
 * unsyncCount. The last arrival at a sync or unsync barrier talks to the coordinator and wakes the
 * rest, and sessions are handed out round-robin through getCurrentSession.
 */
package PrineVel.BenchAccessClient;

import PrineVel.BenchMark.BenchCoordinator;
import PrineVel.BenchMark.BenchParticipant;
import PrineVel.BenchMark.BenchmarkUtil;
import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxConfig;
import PrineVel.CxConfigException;
import PrineVel.CxConstant;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.AccessBenchmarkInitFailedException;
import PrineVel.Exceptions.AccessBenchmarkRuntimeException;
import PrineVel.Exceptions.BenchMarkInitFailedException;
import PrineVel.Exceptions.BenchMarkSyncFailedException;
import PrineVel.Exceptions.BenchmarkRuntimeException;
import PrineVel.Exceptions.BenchmarkShutdownException;
import PrineVel.Exceptions.BenchmarkUnsyncFailedException;
import PrineVel.SystemManagement.SystemManagementUtil;

import SydeFen.IAccessEngine;
import SydeFen.IAccessEngineHelper;
import SydeFen.ICxAccessError;
import SydeFen.IInterchangeAccessSession;

import PrideTia.BMBOProperty;
import PrideTia.BMComponent;
import PrideTia.BenchProperty;
import PrideTia.IBenchCoordinator;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IEngine;
import PrideTia.IEngineSession;
import PrideTia.IReposBenchmark;

import Server.RepositoryServices.ReposBenchMark;

import com.valredor.DataHandlers.DataHandler;

import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Hashtable;

import org.omg.CORBA.SystemException;

/**
*
*  BenchAccessManager class that manages the overall process of
*  benchmark execution.
*
*/


public class BenchAccessManager implements BenchParticipant
{
public static final String COPYRIGHT =
    "(C) Copyright Example Corporation 1997, 2004.";


/**
 * Repository benchmark object fetched in setupBenchmarkProperties; it is the source of status,
 * type, global and component properties and the business object list.
 */
protected IReposBenchmark benchConfigObj;
protected String benchmarkName;
protected String serverName;
/**
 * Business object entries read from the repository after all other properties; workers reach them
 * through getBusinessObjectCollabEntries.
 */
protected BMBOProperty[] busObjList;
/**
 * Worker threads keyed by their generated names, such as WorkerThread0; getCurrentSession uses it
 * to reject callers it did not create.
 */
protected Hashtable threadsList;
/**
 * Collected samples, one slot of numSamples values per thread, created on the first collectSamples
 * call and passed to the coordinator on unsync.
 */
protected double[] samplesList;
protected IBenchCoordinator theCoordinator;

protected String fileSeparator, homeDirectory, iorFilename;
/**
 * Suffix appended directly to the server name to form the IOR file name under the user's home
 * directory, for example server ICS1 gives ICS1InterchangeServer.ior.
 */
public static String ICS_IOR_FILENAME = "InterchangeServer.ior";
/**
 * Pool of access sessions filled in setupAccessConnection; its length equals numberOfSessions when
 * this method creates it.
 */
protected IInterchangeAccessSession sessionPool[];
/**
 * Static, so every manager in the JVM shares one session count, which getCurrentSession also uses
 * to wrap its index.
 */
protected static int numberOfSessions;
protected IEngine theEngine;
protected java.lang.Thread managersTimerThread;
protected String userId, passwd;

// Variables for Benchmark configuration properties
protected int globalTraceLevel;
protected int numberOfThreads;
protected int benchTimeInMinutes;
protected int benchMinutesTillSteadyState;
protected int numSamples;
protected int traceLevel;
protected String inputDatafile;
protected String benchmarkType;

// Counters used for synchronization
private static int unsyncCount;
private static int syncThreadsCount;
protected String configFilename;
private BenchAccessConfig clientConfigInfo ;
protected String DEFAULT_CONFIG_FILE = "InterchangeSystem.cfg";
protected String DEFAULT_MSG_FILENAME = CxConstant.GENERIC_CW_MESSAGE_FILE;
/**
 * Next pool index for the round-robin hand-out in getCurrentSession; static and advanced only
 * under this object's monitor.
 */
private static int nSession=0;

public BenchAccessManager(String[] args) throws BenchMarkInitFailedException,BenchmarkRuntimeException {
      // Any throwable raised while parsing, including a switch shorter than two characters, is
      // reported as BenchMarkInitFailedException before any field is set.
      try
      {
          clientConfigInfo = readCommandLineArgs(args);
      }catch(Throwable t)
      {
       throw new BenchMarkInitFailedException(t.toString());
      }
      serverName = clientConfigInfo.getServerName();
      benchmarkName = clientConfigInfo.getBenchmarkName();
      userId= clientConfigInfo.getUserId();
      passwd = clientConfigInfo.getPassword();
      // init needs serverName, benchmarkName and the credentials already in place, because engine
      // login and repository reads use them.
      init(clientConfigInfo.getConfigFilename());

      CxContext.log.logMsg(CxContext.msgs.generateMsg(80212,2,benchmarkName, configFilename));

   }

  /**
   * Takes the settings directly and skips switch parsing. The new BenchAccessConfig carries no -i,
   * -o, -d, -m or -t values, so format and session-count handling use whatever that class starts
   * with.
   */
  public BenchAccessManager(String serverName, String benchmarkName, String configFilename, String userId, String passwd) throws BenchMarkInitFailedException,BenchmarkRuntimeException
  {
     this.serverName = serverName;
     this.benchmarkName = benchmarkName;
     this.userId = userId;
     this.passwd = passwd;
     this.configFilename = configFilename;
     clientConfigInfo = new BenchAccessConfig();
     init(configFilename);
     printTrace("Created new BenchAccessManager Class  for benchmark " + benchmarkName +
        " using config file : " + this.configFilename);
  }
  /**
   * Method that sets up the BenchAccessManager class by reading the configuration file
   * and the Benchmark properties.
  */
protected void init(String configFile) throws BenchMarkInitFailedException,BenchmarkRuntimeException {
    // The separator and home directory are kept in fields because later setup steps build further
    // paths from them.
    fileSeparator = System.getProperty("file.separator");
    homeDirectory = System.getProperty("user.home");

    // A relative config file name is resolved under the user's home directory. A fully
    // qualified path passed with -c is used as given.
    configFilename = null ;
    if(configFile == null)
    {
      configFilename  = homeDirectory + fileSeparator + DEFAULT_CONFIG_FILE;
    }
    else
    {
      configFilename  = new java.io.File(configFile).isAbsolute() ? configFile : homeDirectory + fileSeparator + configFile;
    }

    // The message file is always read from the user's home directory, whatever config path was
    // given.
    String msgFilename = homeDirectory + fileSeparator + DEFAULT_MSG_FILENAME;
    // Set up CW config and properties
    CxConfig theConfig = null;

    try
    {
        CxContext.setGlobalMessaging(msgFilename, "");
        // The returned config is kept so setupLoggingAndTracing can read and rewrite its LOGGING
        // and TRACING attributes.
        theConfig = CxContext.setGlobalConfig(configFilename, CxContext.getInfrastructureVersion());
        // Logging starts on a file named STDOUT in the home directory; setupLoggingAndTracing
        // replaces it with the configured log file.
        CxContext.setGlobalLogging(homeDirectory + fileSeparator + "STDOUT", false);
        CxContext.setGlobalTracing();
    }
    catch(CxConfigException e)
    {
        throw new AccessBenchmarkInitFailedException(e.getExceptionObject());
    }
    if(userId == null || passwd == null)
    {
      userId = "admin";
      passwd = "admin";
    }
    // Get Logging and tracing file names from config
    setupLoggingAndTracing(theConfig);
    // Log in to the InterchangeServer engine
    setupEngineConnection();
    //Check the mimetype of the format the server should use
    setupServerCallFormats();
    // Configure properties from the repository
    setupBenchmarkProperties();
    // Setup the access sessions
    setupAccessConnection();
    // Spawn Worker threads
    spawnBenchmarkThread();
    // spawn sample collection thread
    spawnSamplingThread();
    // Connect to the benchmark coordinator
    findCoordinator();
}
/**
  * This method makes the BenchAccessManager thread wait for the
  * worker threads to collect their samples
  */
public void runBenchmark() throws BenchmarkRuntimeException,BenchmarkShutdownException, BenchMarkSyncFailedException {
  // The manager counts as one party in the numberOfThreads + 1 barrier, so it blocks here until
  // every worker has also arrived.
  syncWithWorkerThreads();
}
/**
 * A missing or unreadable LogFile attribute falls back to STDOUT. That value is written back into
 * the config, so the later reads at the end of the method find it.
 */
protected void setupLoggingAndTracing(CxConfig theConfig) throws AccessBenchmarkInitFailedException {
    try
    {
         String loggingFilename = null;
         try
         {
            loggingFilename = theConfig.getAttrValue("LOGGING","LogFile");
         }
         catch(Exception ex)
         {
            loggingFilename = null;
         }
        if (loggingFilename == null)
        {
          loggingFilename = "STDOUT";
        }
        theConfig.setAttrValue("LOGGING", "LogFile", loggingFilename);

        String tracingFilename = null;
        try
        {
            tracingFilename = theConfig.getAttrValue("TRACING","TraceFileName");
        }
        catch(Exception ex)
        {
            tracingFilename = null;
        }
        if (tracingFilename == null)
        {
        tracingFilename = homeDirectory + fileSeparator + "AccessBenchmark.log";
        }

        // The log file name is read back from the config rather than from the local variable,
        // which picks up the value written just above.
        CxContext.setGlobalLogging(theConfig.getAttrValue("LOGGING","LogFile"), false);
        // set up the logging file
        CxContext.log.resetLogFile(theConfig.getAttrValue("LOGGING","LogFile"), false);
        CxContext.setGlobalTracing("TRACING");
    }catch(CxConfigException cx)
    {
       throw new AccessBenchmarkInitFailedException(cx.getExceptionObject());
    }

}
protected void setupEngineConnection() throws AccessBenchmarkInitFailedException {
    // The IOR name joins home, separator, server name and the suffix with no separator between the
    // last two, for example home/ICS1InterchangeServer.ior.
    iorFilename = System.getProperty("user.home") + System.getProperty("file.separator") + serverName + ICS_IOR_FILENAME;
    CxCorbaConfig.setOrb(null,(String[]) null);
    if(traceLevel>4)
        printTrace("Orb options : vbroker.orb.enableNullString=true ");

    try {
        // The helper class is loaded once and cached in the static engineSessionHelperClass; a
        // missing class surfaces as NoClassDefFoundError from loadClass.
        Class class1 = (engineSessionHelperClass == null) ? (engineSessionHelperClass = loadClass("PrideTia.IEngineSessionHelper")) : engineSessionHelperClass;
        // Binds to the object named "Session" plus the server name and logs in. The resulting
        // engine is needed later by setupBenchmarkProperties and findCoordinator.
        theEngine = ((IEngineSession) CxCorbaConfig.cxBind("Session" + serverName,class1)).login(userId, passwd);
    } catch (SystemException ex) {
        // A CORBA system failure and a server error are both reported with the same message,
        // carrying the server name, the cause and the benchmark name.
        CxExceptionObject msg = CxContext.msgs.generateMsg(45135,8, serverName, ex.getMessage(), benchmarkName);
        msg.setExceptionStackString(ex);
        throw new AccessBenchmarkInitFailedException(msg);
    } catch (ICxServerError ex) {
        CxExceptionObject msg = CxContext.msgs.generateMsg(45135,8, serverName, ex.getMessage(), benchmarkName);
        msg.setExceptionStackString(ex);
        throw new AccessBenchmarkInitFailedException(msg);
    }
    if(traceLevel>2)
    {
      printTrace( "Connected to Engine : " + serverName);
    }
}
protected void setupAccessConnection() throws AccessBenchmarkInitFailedException {
    LineNumberReader lin;
    // Reads the same IOR file as setupEngineConnection; only its first line is used as the
    // stringified object reference.
    String accessIorfile  = System.getProperty("user.home") +
    System.getProperty("file.separator") + serverName + ICS_IOR_FILENAME;
    if(traceLevel>3)
         printTrace(" Contacting Access Engine : " + accessIorfile);

    org.omg.CORBA.Object aobj = null;
    IAccessEngine accessEngine;

    try {
         lin = new LineNumberReader(new FileReader(accessIorfile));
         aobj = CxCorbaConfig.getOrb().string_to_object(lin.readLine());
         // narrow can yield null, for example when the line is empty or names no object, and the
         // check below turns that into an init failure.
         accessEngine = IAccessEngineHelper.narrow(aobj);
    } catch(IOException ex) {
            CxExceptionObject msg = CxContext.msgs.generateMsg(45139,8,serverName,benchmarkName );
            msg.setExceptionStackString(ex);
             throw new AccessBenchmarkInitFailedException(msg);
    }
    if(accessEngine == null)
    {
         CxExceptionObject msg = CxContext.msgs.generateMsg(45141,8,serverName,benchmarkName );
         throw new AccessBenchmarkInitFailedException(msg);
    }
    if(traceLevel>3)
    {
        printTrace("Connected to Access Engine ");
    }
    // A count of 0 is raised to 1, so the pool always holds at least one session.
    numberOfSessions = clientConfigInfo.getAccessSessionCount();
    if(numberOfSessions == 0)
     numberOfSessions =1;

    if(sessionPool == null)
      sessionPool = new IInterchangeAccessSession[numberOfSessions];
    // Each session is opened with the same credentials. The first failure aborts the whole setup,
    // leaving the sessions opened so far in the pool.
    for(int i=0;i<numberOfSessions;i++)
    {
         try
         {
          IInterchangeAccessSession sess = accessEngine.IgetInterchangeAccessSession(userId,passwd );
          sessionPool[i] =sess;
         }
         catch(ICxAccessError e)
         {
          CxExceptionObject msg = CxContext.msgs.generateMsg(45142,8,serverName,benchmarkName, e.IerrorMessage );
            msg.setExceptionStackString(e);
             throw new AccessBenchmarkInitFailedException(msg);
         }
     }

     if(traceLevel>3)
     {
        printTrace("Created " + numberOfSessions + " access connections ");
     }
}

protected void setupBenchmarkProperties() throws AccessBenchmarkInitFailedException {

     if(traceLevel>3)
     {
        printTrace("Getting repository properties for benchmark : " + benchmarkName);
     }
    try
    {
        // Opens a repository session with the login credentials and fetches the benchmark object
        // that every later read in this method goes through.
        benchConfigObj = theEngine.IgetRepositorySession(userId,passwd).IgetBenchmark();

        /** Check status of benchmark */
        int status = benchConfigObj.IgetStatus(benchmarkName);

        if(traceLevel>4)
        {
           printTrace("Benchmark status : " + status);
        }
        // For status 2 the message is logged and the JVM exits with code 0, so no further setup
        // runs.
        if (status == 2)
        {
           CxExceptionObject excep = CxContext.msgs.generateMsg(45137,8, benchmarkName);
           CxContext.log.logMsg(excep);
           System.exit(0);
        }

        int type = benchConfigObj.IgetType(benchmarkName);
        if(traceLevel>4)
        {
           printTrace("Benchmark Idl type : " + type);
        }
        benchmarkType = BenchmarkUtil.convertIdlBenchmarkTypeToString(type);
        if(traceLevel>4)
        {
           printTrace(" Benchmark Type : " + benchmarkType);
        }

        // Only the two access benchmark types, matched ignoring case, are accepted; a null or any
        // other type fails init with the property name benchmarkType.
        if(benchmarkType ==null || (!benchmarkType.equalsIgnoreCase("AccessResponseTimeBenchMark") && !benchmarkType.equalsIgnoreCase("AccessThroughputBenchMark")))
        {
          CxExceptionObject msg = CxContext.msgs.generateMsg(45138,8, benchmarkName, "benchmarkType");
          throw new AccessBenchmarkInitFailedException(msg);
        }

        BenchProperty[] props = benchConfigObj.IgetGlobalProperty(benchmarkName);
        setGlobalProperties(props);
        // Get all components and their associated properties
        BMComponent[] components =  benchConfigObj.IgetAllComponents(benchmarkName);
        // Only components named BenchAccessClient, matched ignoring case, contribute properties.
        // The argument 4 is passed to the repository as given.
        for(int i=0; i<components.length; i++)
        {
            if(components[i].name.equalsIgnoreCase("BenchAccessClient"))
            {
                BenchProperty componentProps[] = benchConfigObj.IgetComponentProperty(benchmarkName,components[i].name,4);
                extractComponentProperties(components[i].name, componentProps);
            }
        }
        // Get all the Business objects and their associated properties
        busObjList = benchConfigObj.IgetAllBO(benchmarkName);

    } catch (ICxServerError ex) {

        // The three server exception types are handled the same way, each appending the error
        // message and error number to the report.
        CxExceptionObject msg = CxContext.msgs.generateMsg(45136,8, serverName, benchmarkName, ex.IerrorMessage + ex.IerrorNumber);
        msg.setExceptionStackString(ex);
        throw new AccessBenchmarkInitFailedException(msg);
    }
    catch (ICwServerException ex) {

        CxExceptionObject msg = CxContext.msgs.generateMsg(45136,8, serverName, benchmarkName, ex.IerrorMessage + ex.IerrorNumber);
        msg.setExceptionStackString(ex);
        throw new AccessBenchmarkInitFailedException(msg);
    }
    catch (ICwServerNullException ex) {

        CxExceptionObject msg = CxContext.msgs.generateMsg(45136,8, serverName, benchmarkName, ex.IerrorMessage + ex.IerrorNumber);
        msg.setExceptionStackString(ex);
        throw new AccessBenchmarkInitFailedException(msg);
    }

}
/**
 * Recognised names are matched ignoring case and parsed as integers; unknown names are ignored,
 * and a repeated name leaves its last value. For example BenchTimeInMinutes = 30 sets
 * benchTimeInMinutes to 30.
 */
protected void setGlobalProperties(BenchProperty[] props) throws AccessBenchmarkInitFailedException {
   String property = null;
   String value = null;

   if(traceLevel>3)
   {
      printTrace("Setting benchmark global properties ");
   }

   try{
     // A null array or a null property name throws NullPointerException, which is turned into an
     // init failure naming the last property read, or null if none was read.
     for( int i=0; i<props.length; i++)
   {
        property = props[i].propertyName;
        value = props[i].value;
        if(traceLevel>4)
        {
            printTrace(" Property Name : " + props[i].propertyName);
            printTrace("PropertyValue : " + props[i].value);
        }
        // A non-numeric value throws NumberFormatException, which this method does not catch, so
        // it propagates out of init unchecked.
        if(property.equalsIgnoreCase("BenchTimeInMinutes"))
           benchTimeInMinutes = Integer.parseInt(value);
        else if(property.equalsIgnoreCase("BenchMinutesTillSteadyState"))
           benchMinutesTillSteadyState = Integer.parseInt(value);
       else if(property.equalsIgnoreCase("NumSamples"))
            numSamples = Integer.parseInt(value);
       else if(property.equalsIgnoreCase("BenchTraceLevel"))
            traceLevel = Integer.parseInt(value);
    }
    }catch(java.lang.NullPointerException ex)
    {
        CxExceptionObject msg = CxContext.msgs.generateMsg(45138,8, benchmarkName, property );
        msg.setExceptionStackString(ex);
        throw new AccessBenchmarkInitFailedException(msg);
    }
}
/**
 * Only BenchInputFile and NumThreads are read from the component properties, and a repeated name
 * leaves its last value.
 */
protected void extractComponentProperties(String componentName, BenchProperty[] props) throws AccessBenchmarkInitFailedException
{
    if(traceLevel>3)
    {
        printTrace("Extracting component properties for " + componentName);
    }

   for( int i=0; i<props.length; i++)
   {
        String property = props[i].propertyName;
        String value = props[i].value;
        if(traceLevel>4)
        {
           printTrace("Property Name : " + props[i].propertyName);
           printTrace("Property Value : " + props[i].value);
        }
        if(property.equalsIgnoreCase("BenchInputFile"))
            inputDatafile = value;
        else if(property.equalsIgnoreCase("NumThreads"))
        {
            try{
                // A non-numeric or null NumThreads gives 1 thread. If the property is absent,
                // numberOfThreads stays 0, no workers are created and the sync barrier needs only
                // the manager.
                numberOfThreads = Integer.parseInt(value);
            }catch(NumberFormatException ex)
            {
               numberOfThreads = 1;
            }
       }
   }
}
  public static void main(String[] args) {
       // With no arguments the usage text is printed and the JVM exits with code 0 before any
       // setup.
       if(args.length == 0) {
        System.out.println("No benchmark name or InterchangeServer name specified ");
        usage();
        System.exit(0);
        }

        try {
               BenchAccessManager mgr = new BenchAccessManager(args);
               mgr.runBenchmark();
        } catch (BenchMarkInitFailedException ex) {
             CxContext.log.logMsg(ex);
         } catch (BenchmarkRuntimeException ex) {
             CxContext.log.logMsg(ex);
             System.exit(-10);
        } catch (BenchMarkSyncFailedException ex1) {
             CxContext.log.logMsg(ex1);
            System.exit(-20);
       }catch (BenchmarkShutdownException ex1) {
            CxContext.log.logMsg(ex1);
            System.exit(-30);
       }
  }

   public static void usage() {
       // Each switch is a dash, one letter and its value with no space, as parsed by
       // readCommandLineArgs.
       System.out.println("Usage : java BenchAccessManager -u<userid> -p<passwd> -c<fullyqualifiedConfigFile> -sInterchangeServername -nBenchmark");
   }
  /** Not Used in BenchAccessManager */
  public boolean checkForBenchProperty() {
       return true;
  }
  /** Not Used in BenchAccessManager */
  public void configureBenchProperties(ReposBenchMark reposBenchObj) throws BenchMarkInitFailedException
  {

  }
    /**
      * This method creates as many worker threads as
      * specified in the numberOfThreads property for the
      * benchmark
      */
   public void spawnBenchmarkThread() throws BenchMarkInitFailedException {
      AccessWorkerThread worker = null;
      String threadName = null;
      if(threadsList == null)
          threadsList = new Hashtable();

      if(traceLevel>3)
      {
          printTrace("Spawning Access benchmark worker threads ");
       }
      // Names run from WorkerThread0 to WorkerThread(n-1). A later call with the same names
      // replaces the earlier entries in threadsList, and the names are the keys getCurrentSession
      // checks.
      for(int i=0; i<numberOfThreads; i++)
      {
           threadName = "WorkerThread" + i;
           worker = new AccessWorkerThread(this,threadName);
           threadsList.put(threadName,worker);
           if(traceLevel>4)
           {
               printTrace("Spawning Access worker Thread : " + threadName);
           }
      }
   }
   /**
     * Method that finds the Idl Interface of the Benchmark Coordinator
     * in the InterchangeServer
     */
  public BenchCoordinator findCoordinator() throws BenchmarkRuntimeException {

        if(traceLevel>3)
        {
            printTrace( " Contacting Idl Object representing the benchmark Coordinator ");
        }
       try
       {
          // Stores the coordinator in theCoordinator, which syncWithCoordinator and unsync call
          // later; a server error becomes a runtime failure.
          theCoordinator = theEngine.IgetBenchCoordinator(benchmarkName);
          return null;
       }catch(ICwServerException ex)
       {
            CxExceptionObject msg = CxContext.msgs.generateMsg(45139,8,benchmarkName,ex.IerrorNumber+ex.IerrorMessage );
            msg.setExceptionStackString(ex);
            throw new AccessBenchmarkRuntimeException(msg);
      }
 }
 /**
  * Method that manages the synchronization of the manager thread
  * with the Benchmark coordinator
  */
 public synchronized void syncWithCoordinator() throws BenchMarkSyncFailedException {

      if(traceLevel>3)
      {
            printTrace("Access manager attempting to sync with benchmark coordinator in Interchange Server ");
      }

    try
    {
       // Response-time benchmarks sync as sample providers, passing true; throughput benchmarks
       // sync as plain participants.
       if(benchmarkType.equalsIgnoreCase("AccessResponseTimeBenchMark"))
          theCoordinator.IsyncWithSampleProviders(true);
       else
          theCoordinator.IsyncWithParticipants();
    }catch(ICwServerException ex)
     {
        // The server's own error number becomes the message id, while CORBA failures use a fixed
        // message carrying the benchmark name.
        CxExceptionObject msg = CxContext.msgs.generateMsg(ex.IerrorNumber,8,ex.IerrorMessage);
        msg.setExceptionStackString(ex);
        throw new BenchMarkSyncFailedException(msg);
     }catch(SystemException ex)
     {
        CxExceptionObject msg = CxContext.msgs.generateMsg(45051,8, benchmarkName,ex.getMessage());
        msg.setExceptionStackString(ex);
        throw new BenchMarkSyncFailedException(msg);
     }

 }
 /** Not used in BenchAccessManager */
 public void spawnSamplingThread() throws BenchMarkInitFailedException {

 }
  /** This method is not used in BenchAccessManager */
 public synchronized int getSample(String threadName) throws BenchmarkRuntimeException {

     if(traceLevel>4)
     {
        printTrace(" In getSample : Returning 0 because there are no samples for Manager thread ");
     }

     return 0;
 }
/**
  * This method is called from the BenchAccessManager thread
  * when all the worker theads have unsynced.
  * It logs the shutdown and exits the JVM.
  */
 public synchronized void benchShut() throws BenchmarkShutdownException{

    // System.exit runs while the caller still holds the monitor, so no code after a benchShut call
    // in this class ever executes.
    CxContext.log.logMsg(CxContext.msgs.generateMsg(80213,2,benchmarkName));
    System.exit(0);

 }
/**
  * Method called from both the coordinator and worker threads.
  * When the coordinator thread calls this method, it does the
  * unsynchronization with the benchmark coordinator, and
  * shuts down the benchmark.
  * When the worker threads call this method, they unsync themselves,
  * and the last worker threads performs the unsync with the
  * benchmark coordinator
 */

 public synchronized void unsync(double[] samples) throws BenchmarkUnsyncFailedException
 {

       // If some threads have not yet checked in, the caller is counted first: throughput goes
       // through unsyncWithWorkerThreads and response time through collectSamples with an empty
       // array. Either may block, or may itself finish the unsync and exit the JVM before the
       // coordinator call below is reached.
       if(benchmarkType.equalsIgnoreCase("AccessThroughputBenchMark"))
      {
          if(unsyncCount<numberOfThreads)
              unsyncWithWorkerThreads();
      }
     else
     {
      if(benchmarkType.equalsIgnoreCase("AccessResponseTimeBenchMark"))
      {
         // manager thread is in the process of unsyncing so must call its own
         // unsync method - with a dummy array
          if(unsyncCount<numberOfThreads)
            collectSamples(new double[0]);
      }

     }
   if(traceLevel>3)
      printTrace("Unsyncing with Benchmark coordinator ");

       try
       {
           // Throughput benchmarks simply unsync; response-time benchmarks hand over samplesList
           // together with the participant name.
           if(benchmarkType.equalsIgnoreCase("AccessThroughputBenchMark"))
               theCoordinator.IunsyncWithParticipants();
           else
               theCoordinator.IunsyncWithSampleProviders(samplesList,getParticipantName());
        }catch(ICwServerException ex)
        {
            CxExceptionObject msg = CxContext.msgs.generateMsg(45145,8, benchmarkName);
            msg.setExceptionStackString(ex);
            throw new BenchmarkUnsyncFailedException(msg);
        }
      catch(SystemException ex)
        {
            CxExceptionObject msg = CxContext.msgs.generateMsg(45053,8, benchmarkName,ex.getMessage());
            msg.setExceptionStackString(ex);
            throw new BenchmarkUnsyncFailedException(msg);
        }

}

/**
 * Copies a thread's samples into the collected sample list; the last
 * thread to arrive unsyncs with the coordinator, then the benchmark shuts down.
*/
public synchronized void collectSamples(double[] samples) throws BenchmarkUnsyncFailedException
{
   // Each call files one thread's samples at offset unsyncCount * numSamples. With numberOfThreads
   // 2 and numSamples 3, samplesList has 6 entries: the first caller fills indices 0 to 2 and the
   // second fills 3 to 5.
   if(traceLevel>3)
    {
       printTrace("Collating samples from worker threads ");
    }
    if(samplesList ==null)
    {
            // The size is fixed on the first call from the values current then, so numberOfThreads
            // and numSamples must be set before any thread reports.
            samplesList = new double[numberOfThreads*numSamples];
    }
    int offset = unsyncCount * numSamples;
    // An array longer than numSamples writes into the next thread's slot, or past the end in the
    // last slot, which raises ArrayIndexOutOfBoundsException. An empty array only advances the
    // count.
    for(int i=0; i<samples.length; i++)
    {
        samplesList[i+offset] = samples[i];
    }
     unsyncCount++;
    if(traceLevel>4)
    {
       printTrace("Number of Threads unsynced : " + unsyncCount );
     }
     // The thread that brings the count to numberOfThreads reports to the coordinator; earlier
     // callers release the monitor in wait until notified.
     if(unsyncCount ==numberOfThreads)
     {
                  unsync(samplesList);
     }
else {
           try{
                 wait();
            }catch(InterruptedException ex)
           {
                throw new BenchmarkUnsyncFailedException();
          }
    }
     // Shutdown Manager thread
    notifyAll(); // for last worker thread
     try
    {
        benchShut();
    }catch(BenchmarkShutdownException ex2)
    {
            CxContext.log.logMsg(ex2);
            System.exit(-1);
   }

}
 public synchronized void unsyncWithWorkerThreads() throws BenchmarkUnsyncFailedException
 {
     if(traceLevel>3)
    {
           printTrace("Worker Threads now unsyncing with Manager ");
    }
    // Each call counts one thread. For example, with numberOfThreads 4, the fourth call unsyncs
    // with the coordinator while the first three wait.
    unsyncCount++;
     if(traceLevel>4)
    {
       printTrace("Number of worker Threads unsynced : " + unsyncCount );
    }
   if(unsyncCount ==numberOfThreads)
   {
        // unsync sees unsyncCount equal to numberOfThreads, so it skips the counting step and goes
        // straight to the coordinator.
        unsync(null);
        notifyAll(); // for manager thread
        // Shutdown Manager thread
        try
       {
        benchShut();
       }catch(BenchmarkShutdownException ex2)
       {
            CxContext.log.logMsg(ex2);
            System.exit(-1);
       }
   }
   else
   {
         try{
                 wait();
            }catch(InterruptedException ex)
           {
          }

    }

}
 /** Not used in BenchAccessManager  */
public void createBOGenerator() throws BenchMarkInitFailedException
{

}

 public String getParticipantName()
 {
    // For a benchmark named Bench1 this gives "Bench1 BenchAccessClient", the name passed with the
    // samples when unsyncing.
    return benchmarkName + " " + "BenchAccessClient";
 }
  /** Returns the name of the benchmark */
 public synchronized String getBenchmarkName()
 {
    return benchmarkName;
 }
  /** Returns the benchmark type of the benchmark */
 public synchronized String getBenchmarkType()
 {
  return benchmarkType;
 }
  /** Returns the time in minutes for which the benchmark is to execute */
public synchronized int getBenchTimeInMinutes()
 {
   return benchTimeInMinutes;
  }
 /** Returns the time to throughput steady state for the benchmark */
 public synchronized int getBenchTimeTillSteadyState()
 {
   return benchMinutesTillSteadyState;
  }
  /** Returns the number of samples to be collected by the benchmark */
 public synchronized int getNumberOfSamples()
 {
    return numSamples;
  }
  /** This method returns the array of business objects and collaboration names used in this benchmark */
public synchronized BMBOProperty[] getBusinessObjectCollabEntries()
 {
    return busObjList;
  }
   /** Always returns null in BenchAccessManager */
 public synchronized String getBenchInputFilename()
   {
    // Ignores inputDatafile and gives null to every caller.
    return null;
  }

 public synchronized int getTraceLevel()
  {
       return traceLevel;
  }
 /**
  * This is a method that implements a threads synchronization
  * This method is called by all worker threads when they finish collecting data.
  * The last thread to finish executing sync's with the manager thread and
  * starts execution.
  * NOTE : THIS METHOD SHOULD NOT BE CALLED BY THE MANAGER'S TIMER THREAD
 */
public synchronized void syncWithWorkerThreads() throws BenchMarkSyncFailedException
   {

        if(traceLevel>3)
            printTrace("Synchronizing with all threads ");

       // Counts the manager and the workers together. With numberOfThreads 3, the fourth arrival
       // syncs with the coordinator and wakes the three waiting threads.
       syncThreadsCount++;
      if(traceLevel>5)
         printTrace("Number of threads synchronized so far : " + syncThreadsCount);

      if(syncThreadsCount ==(numberOfThreads + 1)) // One more for coordinator
      {
          syncWithCoordinator();
          notifyAll();
      }
     else
     {
         try{
                 wait();
         }catch(InterruptedException ex)
         {
            // An interrupted wait turns into a sync failure carrying the benchmark name and the
            // interrupt message.
            CxExceptionObject msg = CxContext.msgs.generateMsg(45146,8, benchmarkName, ex.getMessage());
            msg.setExceptionStackString(ex);
            throw new BenchMarkSyncFailedException(msg);
          }

    }

}
/**
  * This method simulates a round robin behaviour for the
  * worker threads. Each call to this method, will return a Session stub
  * from a pool of session stubs
*/

public synchronized IInterchangeAccessSession getCurrentSession(String threadName) throws BenchmarkRuntimeException {

     if(traceLevel>3)
      printTrace("Getting access session for thread : " + threadName);

     // Only names registered by spawnBenchmarkThread are accepted; any other name gets a runtime
     // exception and no session.
     AccessWorkerThread wt = (AccessWorkerThread)threadsList.get(threadName);
     if(wt == null)
     {
           CxExceptionObject msg  = CxContext.msgs.generateMsg(45143,8, benchmarkName,threadName);
           throw new BenchmarkRuntimeException(msg);
      }

      // The index wraps before use. With 2 sessions, successive calls return pool entries 0, 1, 0,
      // 1 and so on, whichever thread asks.
      if(nSession > numberOfSessions-1) nSession = 0;
      IInterchangeAccessSession theSession = sessionPool[nSession];
      nSession = nSession + 1;
      return theSession;
}

public synchronized String getUserid() {
    return userId;

}
  public synchronized String getPassword() {
    return passwd;
  }
public synchronized String getInterchangeServerName() {
    return serverName;
  }

  protected void printTrace(String msg)
  {
      String traceTopic = "BenchMark";
      // The local traceLevel hides the field, so the written level comes from the component type
      // for BenchMark and not from the benchmark's BenchTraceLevel.
      int traceLevel = SystemManagementUtil.getComponentType("BenchMark");
      CxContext.trace.write(traceLevel,traceTopic,msg);
  }
   private BenchAccessConfig readCommandLineArgs( String[] args) throws Exception
    {
        // Only the second character of each argument picks a setting and the first is not checked.
        // The value is everything after the first two characters, so -nBench1 sets the benchmark
        // name to Bench1.
        BenchAccessConfig accessConfig = new BenchAccessConfig();

        for (int i = 0; i < args.length; i++)
        {

           // Unknown letters are ignored. An argument shorter than two characters throws
           // StringIndexOutOfBoundsException, which the constructor reports as an init failure.
           switch(args[i].charAt(1))
           {
              case 'n':
               // a Benchmark name has been passed on as an argument
               accessConfig.setBenchmarkName(args[i].substring(2));
               break;
              case 's':
                // a server name has been passed on as an argument
               accessConfig.setServerName(args[i].substring(2));
                break;
             case 'c':
                 accessConfig.setConfigFilename(args[i].substring(2));
                break;
             case 'i':
               accessConfig.setInputMimeType(args[i].substring(2));
              break;
              case 'm':
                 // -m takes no value; any text after the letter is ignored.
                 accessConfig.setMultipleCallformat(true);
                 break;
              case 'o':
                accessConfig.setResponseMimetype(args[i].substring(2));
                break;
              case 'b':
                accessConfig.setBoPrefix(args[i].substring(2));
                break;
              case 'd':
                accessConfig.setDatahandlerClassname(args[i].substring(2));
                break;
            case 'u':
                 accessConfig.setUserId(args[i].substring(2));
                 break;
             case 'p':
                 accessConfig.setPassword(args[i].substring(2));
                 break;
             case 't':
                  accessConfig.setAccessSessionCount(args[i].substring(2));
                  break;

          }
         }

       return accessConfig;
    }
 private void setupServerCallFormats() throws BenchMarkInitFailedException
 {
    // Captured before any defaults are applied, so the mime type fallback in the data handler
    // branch uses the raw -i value, which may be null.
    String inputMimetype =   clientConfigInfo.getInputMimetype();
     // Datahandler class validation is tried first. If it fails, the input mime type is tried. If
     // neither is given, the ValreDor BO format is used. Any failed handler creation aborts
     // initialisation.
     if(!clientConfigInfo.getmultipleCallFormat())
     {
         CxContext.log.logMsg(CxContext.msgs.generateMsg(80214,2));
     }

     /* Now check to see if the specified DatahandlerClassName or the inputmimetype
        works */
         if(clientConfigInfo.getDatahandlerClassName() != null)
         {
           try{
              // Loading the class and calling its no-argument constructor only checks that it can
              // be built; the instance is discarded.
              Class class1 = Class.forName(clientConfigInfo.getDatahandlerClassName());
                     class1.newInstance();
                     clientConfigInfo.setInputDatahandlerPolicy("UseDataHandlerClass");
              }catch(Exception ex)
                  {
                   CxContext.log.logMsg(CxContext.msgs.generateMsg(80215,6,
                              clientConfigInfo.getDatahandlerClassName()));

                   CxContext.log.logMsg(CxContext.msgs.generateMsg(80216,6,
                              clientConfigInfo.getInputMimetype()));
                               try{
                                  // The handler is built only to test the mime type; it is not
                                  // kept.
                                  DataHandler dh = DataHandler.createHandler(null,inputMimetype,null,null);
                                  clientConfigInfo.setInputDatahandlerPolicy("UseMimeType");
                               }catch(Exception ex2){
                                     CxContext.log.logMsg(CxContext.msgs.generateMsg(80217,6,
                                                  clientConfigInfo.getInputMimetype()));
                                     CxContext.log.logMsg(CxContext.msgs.generateMsg(80218,6,
                                                   ex2.toString()));
                               throw new BenchMarkInitFailedException(ex2.toString());
                               }
               }
          }
          /* Now check if a mimetype was specified */
         else if(clientConfigInfo.getInputMimetype() != null)
        {

                 CxContext.log.logMsg(CxContext.msgs.generateMsg(80216,2,
                                                 clientConfigInfo.getInputMimetype()));
                                try{
                                       DataHandler dh = DataHandler.createHandler(null,inputMimetype,null,null);
                                        clientConfigInfo.setInputDatahandlerPolicy("UseMimeType");
                                 }catch(Exception ex){

                                CxContext.log.logMsg(CxContext.msgs.generateMsg(80217,6,
                                                 clientConfigInfo.getInputMimetype()));
                                 CxContext.log.logMsg(CxContext.msgs.generateMsg(80218,6,
                                                   ex.toString()));
                                  throw new BenchMarkInitFailedException(ex.toString());

                         }
        }else
        {
           CxContext.log.logFormattedMsg("Benchmark Client : No value specified for mime type or Datahandler class. Using Default Valredor format.");
           clientConfigInfo.setInputDatahandlerPolicy("UseCwFormat");
           // Filled in so the response-format step below sees a non-null input type and does not
           // copy the default format as a response mime type.
           clientConfigInfo.setInputMimeType("ValreDorBoFormat");
        }

   /* For multiple call format without a response mimetype, respond in the input mimetype */
        if((clientConfigInfo.getmultipleCallFormat() == true) && ( clientConfigInfo.getResponseMimetype() ==null))
        {
            // In multiple call format with no response type given, responses use the input mime
            // type unless the input is the ValreDor format.
            if((clientConfigInfo.getInputMimetype() != null) && !(clientConfigInfo.getInputMimetype().equalsIgnoreCase("ValreDorBoFormat")))
            {
                clientConfigInfo.setResponseMimetype(clientConfigInfo.getInputMimetype());
                clientConfigInfo.setResponseDatahandlerPolicy("UseMimeType");
            }
        }

     // Read after the multiple-call step, which may have filled the response type from the input
     // type.
     String responseMimetype = clientConfigInfo.getResponseMimetype();
        // A response mime type is validated by building a handler for it. Without one, responses
        // default to the ValreDor format.
        if(responseMimetype != null)
        {
           try{
             // A handler that cannot be built for the response mime type aborts init; on success
             // the handler itself is not kept.
             DataHandler dh = DataHandler.createHandler(null,responseMimetype,null,null);
             CxContext.log.logMsg(CxContext.msgs.generateMsg(80219,2,responseMimetype));
            }
             catch(Exception ex)
              {
                   CxContext.log.logMsg(CxContext.msgs.generateMsg(80220,6,
                                                     responseMimetype));
                CxContext.log.logMsg(CxContext.msgs.generateMsg(80218,6,
                                                           ex.toString()));
                    throw new BenchMarkInitFailedException(ex.toString());
                                          }

         }else
       {
          // Reached when no -o value was given and nothing was copied from the input type,
          // including the case where the input uses the default format.
          clientConfigInfo.setResponseDatahandlerPolicy("UseCwFormat");
          clientConfigInfo.setResponseMimetype("ValreDorBoFormat");
          CxContext.log.logMsg(CxContext.msgs.generateMsg(80221,2));
      }

 }

 public BenchAccessConfig getAccessConfigObj()
 {
    // Returns the config instance this manager fills during setup, including the data handler
    // policies chosen in setupServerCallFormats.
    return clientConfigInfo;
 }
 // Loads a class by name
 static Class loadClass(String className)
      {
         // ClassNotFoundException becomes NoClassDefFoundError, an unchecked error, so a missing
         // class escapes setupEngineConnection without being declared.
         try
         {
            return Class.forName(className);
         }
         catch (ClassNotFoundException e)
         {
            throw new NoClassDefFoundError(e.getMessage());
         }
      }
      /**
       * Holds the helper class once setupEngineConnection first loads it, and is shared by all
       * instances.
       */
      static Class engineSessionHelperClass;

}
