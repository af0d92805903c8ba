package PrineVel;

import PrineVel.Dtp.DtpDate;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.DtpDateException;
import PrineVel.Exceptions.FlowExecContextException;
import PrineVel.Exceptions.IllegalLocaleException;
import PrineVel.Messaging.MQSeries.CxMQTrace;
import PrineVel.PerformanceServices.CwPerfObjectFactory;
import PrineVel.PerformanceServices.CwPerfObjectPool;
import PrineVel.SystemManagement.DomainStateManager;
import PrineVel.ThreadingServices.ThreadPoolThread;
import PrineVel.Tracing.FlowTrace;
import PrineVel.Tracing.Trace;
import PrineVel.WIPServices.WIPHelper;
import PrineVel.security.WBIcrypto.PrivacyService;
import PrineVel.xbom.model.BusObjSchema;

import Server.SecurityServices.CwAdminService;
import Server.SecurityServices.CwAuthService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Driver;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

/** Maintains global server settings and a table of flow execution
  * contexts, one per thread.
  */

public class CxContext
  {
   public static final String COPYRIGHT    = "(C) Copyright Example Vendor 1997, 2004.";  

   public static CxConfig         config;       // global config file
   public static CxMsgFormat      msgs;         // global messages file
   public static CxMsgFormat      userMapMsgs;	// mapping messages
   public static CxMsgFormat      cwGenericMapMsgs; // cw mapping messages
   public static CxLogging        log;          // global log file
   public static Trace            trace;        // global trace facility
   public static DomainStateManager domainStateManager;

   public static String           userId;       // repository username
   public static String           password;     // repository password
   public static BusObjSpecDirectory theSpecDir;  // user spec directory
   public static WIPHelper        wipKeyCoordinator;

   public static final String INFRASTRUCTURE_VERSION = "4.2.0";

   // locale support
   private static Locale locale = Locale.getDefault();
   private static String localeName = locale.toString();
   private static final String UNSUPPORTED_LOCALE_FORMAT = "Unsupported locale format.";

   /**
    * owner information (collaboration\workflow)
    */
   public static String    ownerType;
   public static String    ownerName;
   
   public static InstanceQueue    globalInstanceQueue;

   // flag to indicate if console stdout and stderr have been set to a log file
   public static boolean consoleFileIsSet = false;

  /** Holds the flow execution contexts for each thread of execution.*/
   public static Map flowContextTable = null;
   public static boolean resetPassword = false;

   public static String DBInstallID = null;

   //Hashtable to store the transport context objects
   public static Hashtable transportCtx = null;

   // flag to indicate if request sequencing is enabled for access requests
   private static boolean sequenceAccessRequestsEnabled;
   
   /** Exposes an API for capturing inter method invocation flow tracing
   information. */
   public static FlowTrace flowTrace = FlowTrace.getFlowTrace();
   
   // JDBC driver instances
   /** Oracle Thin JDBC driver instance.*/
   public static Driver oracleThinDriver;

   /** Merant SQL Server JDBC driver instance.*/
   public static Driver merantSQLDriver;

   /** Merant SPY driver instance.*/
   public static Driver merantSPYDriver;

   /** Merant Oracle driver instance.*/
   public static Driver merantOracleDriver;

   /** DB2 driver instance.*/
   public static Driver db2Driver;
   
   private static CwAdminService secAdmin;
   private static CwAuthService authService;
   private static PrivacyService mprivacyService = null;
     	
   /** Null exec context constant used if no current context can be
   established when querying this class.*/
   public static final FlowExecContext UNKNOWN_FLOW_CONTEXT =
                             CxConstant.UNKNOWN_FLOW_CONTEXT;

   public static Locale contextLocale = Locale.getDefault();
   public static Locale defaultLocale = Locale.getDefault();

   public static String contextEncoding = "ASCII";
   public static String defaultEncoding = "ASCII";

   /** Reads the local config file and initializes the global config file. */
   public static CxConfig setGlobalConfig(
     String configFile, String appName)
     throws CxConfigException
     {
      config = new CxConfig(configFile, appName);

      // Caches the setting once per config load so isEventSequencingEnabled need not reparse the
      // config file.
      cacheSequenceAccessRequestsSetting();
      return config;
     }

    /**
     * Reads the local config file and initializes the global config file.
     * The infrastructure version is passed as the second argument.
     */
    public static CxConfig setGlobalConfig(String configFile)
        throws CxConfigException {
        String appName = getInfrastructureVersion();
        config = new CxConfig(configFile, appName);
        cacheSequenceAccessRequestsSetting();
        return config;

    }

   /** Reads the local messages file and initializes the global messages file.
     */
   public static CxMsgFormat setGlobalMessaging(
     String msgFile, String msgOptions)
     {
      msgs = new CxMsgFormat(msgFile, msgOptions);
      return msgs;
     }
   
   public static void setMapMessaging() {
      String userMapMsgFile = System.getProperty("user.home") + File.separator + 
			CxConstant.DLM_MSGS_DIRECTORY + File.separator + 
			"UserMapMessages.txt";
	  userMapMsgs = new CxMsgFormat(userMapMsgFile,"");
	  
	  String cwMapMsgFile = System.getProperty("user.home") + File.separator + 
			CxConstant.DLM_MSGS_DIRECTORY + File.separator + 
			"CwMapMessages.txt";
	  cwGenericMapMsgs = new CxMsgFormat(cwMapMsgFile,"");
   }

   /** Initializes the global log object.
    * use a detail level default of true
    */
   public static CxLogging setGlobalLogging(
     String logFile)
     {
      return setGlobalLogging(logFile, true);
     }

   public static CxLogging setGlobalLogging(
     String logFile, boolean detail){
     log = new CxLogging(logFile, detail); 
     log.initializeEmailProvider();
     return log;
    }


   public static CxLogging setGlobalLogging(
     String logFile, boolean detail, boolean append) {
     if (!append){
     	return setGlobalLogging(logFile, detail);
     }
     log = new CxLogging(logFile, detail, append);
     log.initializeEmailProvider();
     return log;
    }


   /** Initializes the global log. A relative log file name is placed
    * in logDir; missing directories are created.
    */
   public static CxLogging setGlobalLogging(
     String logDir, String logFile, boolean detail)
     {
      // consider a non-absolute path to be appended to logdir
      if (logFile.equalsIgnoreCase("STDOUT"))
        {
         return CxContext.setGlobalLogging(logFile, detail);
        }

      File logF = new File(logFile);
      if (logF.isAbsolute())
        {
         File logD = logF.getParentFile();
         // mkdir creates only the last directory level, and its result is not checked; a missing
         // parent leaves the directory uncreated.
         if (!logD.isDirectory())
           {
            logD.mkdir();
           }
         return CxContext.setGlobalLogging(logFile, detail);
        }
      else
        {
         String sep = System.getProperty("file.separator");
         File logD = new File(logDir);
         if (!logD.isDirectory())
           {
            logD.mkdir();
           }
         // For example logDir "logs" and logFile "server.log" give "logs/server.log" on systems
         // whose separator is "/".
         String lFile = logDir + sep + logFile;
         return CxContext.setGlobalLogging(lFile, detail);
        }
     }

   /** Initializes the global trace object with the given trace file.
     */
   public static Trace setGlobalTracing(
     String traceFile)
     {
      trace = new Trace(traceFile, true);
      return trace;
     }

   /** Initializes the global trace object. */
   public static Trace setGlobalTracing()
     {
      trace = new Trace(true);

      try {
			// Needs config to be loaded first; a missing attribute just skips MQSeries tracing,
			// while a null config throws NullPointerException.
			if (CxContext.config.getAttrValue("MESSAGING","MESSAGING_TYPE").equalsIgnoreCase("MQSERIES"))
			{
				CxMQTrace.setupMQSeriesTracing();
			}
		  } 
		  catch (CxConfigException e) { //continue
		  }

      return trace;
     }

  public static void initGlobalDomainStateManager()
  {
      domainStateManager = new DomainStateManager();
  }

  public static void initGlobalInstanceQueue(String name)
    {
     globalInstanceQueue = new InstanceQueue(name);
    }

  /** @return InstanceQueue */
  public static InstanceQueue getGlobalInstanceQueue()
    {
     return globalInstanceQueue;
    }
    
    public static void initTransportContext() {
        CxContext.transportCtx = new Hashtable();
    }
    
    public static void addTransportContext(String key , Object appContext)
    {
        // Creates the table on first add; the update, remove and get methods assume that an add or
        // initTransportContext has already run.
        if (transportCtx==null) {
            CxContext.initTransportContext();
            CxContext.transportCtx.put(key,appContext);
        } else {
            CxContext.transportCtx.put(key,appContext);
        }
    }

    public static void updateTransportContext(String key , Object appContext)
   {
       CxContext.transportCtx.remove(key);
       CxContext.transportCtx.put(key,appContext);
   }
    
    public static void removeTransportContext(String key) {
        CxContext.transportCtx.remove(key);
    }
    
    public static Object getTransportContext(String key) {
        // Hashtable rejects null keys, so a null key throws NullPointerException here instead of
        // returning null.
        if (CxContext.transportCtx.containsKey(key)){
            return CxContext.transportCtx.get(key);
        } else {
            return null;
        }
        
    }
    
    public static synchronized void setAdminService(CwAdminService admin)
  {
      secAdmin = admin;
  }
  
  public static CwAdminService getAdminService()
  {
      return secAdmin;
  }
  
  public static synchronized void setAuthService(CwAuthService auth)
  {
	  authService = auth;
  }
  
  public static CwAuthService getAuthService()
  {
	  return authService;

  }

  /**
   * Creates the flow context table; no synchronization
   */
  public static void initFlowContextTable()
    {
      // Must run before setFlowContext or unsetFlowContext, which use the table without a null
      // check; calling it again discards all existing thread entries.
      flowContextTable = Collections.synchronizedMap(new HashMap());

      // Map the current thread to UNKNOWN_FLOW_CONTEXT.
      try {setFlowContext(UNKNOWN_FLOW_CONTEXT);}
      catch(FlowExecContextException eignore){};
    }

 /** Set the PrineVel flow context for the current thread.
  * If storing the context fails, the thread is reset to UNKNOWN_FLOW_CONTEXT
  * and the original error is rethrown.
  */
  public static void setFlowContext(FlowExecContext flowExecCtx)
           throws FlowExecContextException
    {
     Thread key = getFlowContextKey();

     try
       {
        putFlowContext(key, flowExecCtx);
       }
     catch(FlowExecContextException pfex)
       {
        // Unexpected error storing new context; no recovery is attempted
        // except to initialize the key to unknown.
        try
          {
           // Retrying with UNKNOWN_FLOW_CONTEXT only makes sense when the failed value was
           // something else; if storing the unknown context itself failed, a retry would fail the
           // same way.
           if (!isUnknownFlowCtx(flowExecCtx))
             {
              // try overwriting least-harmful immediate problem of corrupt key.
              // If fails again, then cannot do anything more except give up.
              putFlowContext(key, UNKNOWN_FLOW_CONTEXT);
             }
          }
        catch(FlowExecContextException ignored) {}

        // in all cases, report the original problem to the caller.
        throw pfex;
       }

    } // end setFlowContext


 /** Stores the flow context for the given thread, overwriting any existing entry.
  */
  private static void putFlowContext(Thread key, FlowExecContext flowExecCtx)
          throws FlowExecContextException
    {
     try
       {
        // For common case, try immediate overwrite of existing entry
        if (flowContextTable.containsKey(key))
          {
           flowContextTable.put(key, flowExecCtx);
          }
        else // adding a new entry
          {
           // Inserts also hold the table lock explicitly; every map call is itself synchronized
           // on the table.
           synchronized(flowContextTable) { flowContextTable.put(key, flowExecCtx); }
          }
       }
     catch(Throwable ex)
       // catch potential threading problems
       {
        throw new FlowExecContextException(
           msgs.generateMsg(26600, 4, Thread.currentThread().toString(), ex.toString()));
       }
    } // end putFlowContext


  /** Removes the flow context of the current thread.
   * On failure the thread is reset to UNKNOWN_FLOW_CONTEXT.
   * @return the removed context, or null if none was removed.
   */
  public static FlowExecContext unsetFlowContext()
    {
     Thread key = getFlowContextKey();
     FlowExecContext nextCtx = null;
     try
       {
        nextCtx = removeFlowContext(key);
       }
     catch(FlowExecContextException flowExecCtxProblem)
       // Try to set the whole thread to a valid known state
       {
        // Leaves the current thread mapped to UNKNOWN_FLOW_CONTEXT instead of possibly half
        // removed, so later getFlowContext calls still return a usable value.
        try { setFlowContext(UNKNOWN_FLOW_CONTEXT); }
        catch(FlowExecContextException ignore) { }  // but don't allow failure to report error to break anything
        // Only reported if not a ThreadPoolThread.
        boolean valreDorThread = Thread.currentThread() instanceof ThreadPoolThread;
        // A failure is logged only for threads that are not ThreadPoolThread instances.
        if (!valreDorThread)
          {
           log.logMsg(msgs.generateMsg(26602, 4, Thread.currentThread().toString()));
          }
       }

     return nextCtx;
    } // end unsetFlowContext

 /** Removes the context stored for the given key.
  * @return the removed context, or <code>null</code> if none was stored.
  */
  private static FlowExecContext removeFlowContext(Thread key)
          throws FlowExecContextException
    {
     FlowExecContext rtn = null;
     
     try
       {
        // The remove runs only when the key is present, so removing a thread with no entry
        // returns null.
        boolean exists = flowContextTable.containsKey(key);
        if (exists)
          {
           synchronized(flowContextTable)
             {
              rtn = (FlowExecContext)flowContextTable.remove(key);
             }
          }
       }
     catch(Throwable ex)
       // catch potential threading problems
       {
        throw new FlowExecContextException(
           msgs.generateMsg(26601, 4, ex.toString(), key.toString()));
       }

     return rtn;
    } // end removeFlowContext


 /** Returns the flow context of the current thread. */
  public static FlowExecContext getFlowContext()
    {
     return getFlowContext(Thread.currentThread());
    }

 /**
  * @return the Exec Context for the designated thread, or
  * UNKNOWN_FLOW_CONTEXT if none is stored.
  */
  public static FlowExecContext getFlowContext(Thread key)
    {
     FlowExecContext rtn = null;
     if (key != null)
       {
        // getFlowContext_lightweight may return null for a thread with no entry; the check below
        // turns that into UNKNOWN_FLOW_CONTEXT so callers never get null.
        rtn = getFlowContext_lightweight(getFlowContextKey(key));
       }

     if (rtn == null)
       {
        // allows these getter methods to always return a non-null value
        rtn = UNKNOWN_FLOW_CONTEXT;
       }

     return rtn;
    } // end getFlowContext


   /** Lightweight internal lookup of the flow context for a thread.
    * @return UNKNOWN_FLOW_CONTEXT if the table or key is missing,
    * otherwise the stored context, which may be <code>null</code>.
    */
   private static FlowExecContext getFlowContext_lightweight( Thread key)
     {
      // Before initFlowContextTable has run, every lookup answers UNKNOWN_FLOW_CONTEXT instead of
      // throwing NullPointerException.
      boolean uninitializedFlowContextTable = flowContextTable == null;
      if (uninitializedFlowContextTable)
        {
         return UNKNOWN_FLOW_CONTEXT;
        }

      // shouldn't be possible but leave check for paranoia
      if (key == null)
        {
         return UNKNOWN_FLOW_CONTEXT;
        }

      // Normal case: read through the synchronized map
      return (FlowExecContext)flowContextTable.get(key);
     } // end getFlowContext


	 /** Returns a key object that can be used to store a flow
      * context into the flow context table.
	  * returns the current thread.
	  */
	 private static Thread getFlowContextKey()
	   {
		return getFlowContextKey(null);
	   }

	 /** Returns a key object that can be used to store a flow
      * context into the flow context table.
	  * returns the default value, the current thread, if null.
	  */
	 private static Thread getFlowContextKey( Thread key)
	   {
		return (key == null) ? Thread.currentThread() : key;
	   }


	 /** Checks whether the given context is UNKNOWN_FLOW_CONTEXT. */
	 public static boolean isUnknownFlowCtx(FlowExecContext currentCtx)
	   {
		return currentCtx == UNKNOWN_FLOW_CONTEXT;
	   }

  /** start-up root password */
  public static void setUserPassword(String usrName, String usrPwd)
    {
	  setUserPassword(usrName, usrPwd, false);
    }
  public static void setUserPassword(String usrName, String usrPwd, boolean isResetFlag)
  {
     // A null name selects the fixed default account and leaves resetPassword unchanged; a
     // non-null name also sets the reset flag.
     if (null == usrName) // fall back to the default account
       {
        userId = "defaultuser";
        password = "<default-password>";
       }
     else
       {
        userId = usrName;
        password = usrPwd;
        resetPassword = isResetFlag;
       }
  }

  /** setSpecDir */
  public static void setSpecDir(BusObjSpecDirectory specDir)
    {
     theSpecDir = specDir;
    }

  /** getSpecDir */
  public static BusObjSpecDirectory getSpecDir()
    {
     return theSpecDir;
    }
    
  public static BusObjSchema getBusObjSchema(){
	    return theSpecDir.getBusObjSchema();
	}

  /**
   * Synchronized so concurrent callers share one lazily created WIPHelper; after
   * freeWIPKeyCoordinator the next call creates a new one.
   */
  public static synchronized WIPHelper getWIPKeyCoordinator() 
  {
	if (wipKeyCoordinator == null) {
		wipKeyCoordinator = new WIPHelper();
	}
	return wipKeyCoordinator;
  }
  
  public static String getInfrastructureVersion() {
    return INFRASTRUCTURE_VERSION;
 }
  
  public static synchronized void freeWIPKeyCoordinator()
  {
  	wipKeyCoordinator = null;
  }

  /** Set global locale obj. Set the global locale name as an a
 	* outcome. */
  public static void setGlobalLocale(Locale locale) {
	CxContext.locale = locale;
	// Keeps localeName in step with the new Locale; contextLocale is updated too, but
	// setGlobalLocaleName does not change contextLocale.
	localeName = CxContext.locale.toString(); 
	contextLocale = locale;
  }

  /** Returns the global locale obj. */
  public static Locale getGlobalLocale() {
	return locale;
  }

  /** Set global locale name. Set the global locale obj as an a
 	* outcome. */
  public static void setGlobalLocaleName(String locale)
  throws IllegalLocaleException{
	// localeName is replaced before validation, so a rejected name still remains as the global
	// locale name while the Locale object keeps its old value.
	localeName = locale; 
	if (localeName == null) {
	  throw new IllegalLocaleException(msgs.generateMsg(UNSUPPORTED_LOCALE_FORMAT, 
														6));
	}
	else{
	  // tokenize by underscore	
	  Hashtable tobj = new Hashtable();
	  StringTokenizer stk = new StringTokenizer(localeName,"_");
	  // tcnt starts at 1 and ends one past the token count, so "en_US" leaves tcnt at 3 and an
	  // empty string leaves it at 1.
	  int tcnt = 1;
	  while (stk.hasMoreTokens()) {
		tobj.put(String.valueOf(tcnt), stk.nextToken());
		tcnt++;
	  }// end loop	
	  
	  if ( tcnt < 2) {// must have at least one token	
		throw new IllegalLocaleException(msgs.generateMsg(UNSUPPORTED_LOCALE_FORMAT, 
														  6));
	  }// end if
	  else{
		String lang = (String)tobj.get(String.valueOf(1));
		String cntry = (String)tobj.get(String.valueOf(2));
		
		// A language alone, such as "en", has no second token and is rejected; only "lang_country"
		// or "lang_country_variant" are accepted, and tokens after the third are ignored.
		if (lang == null || cntry == null) {
		  throw new IllegalLocaleException(msgs.generateMsg(UNSUPPORTED_LOCALE_FORMAT, 
														    6));
		}
        else if(tobj.containsKey(String.valueOf(3))){
		  String var = (String)tobj.get(String.valueOf(3));
		  if (var == null) {
		    throw new IllegalLocaleException(msgs.generateMsg(UNSUPPORTED_LOCALE_FORMAT, 
														      6));
		  }
		  else {
		    CxContext.locale = new Locale(lang,cntry,var);
		  }// end else	
		}
        else{
		  CxContext.locale = new Locale(lang,cntry);
		}// end else
	  }// end else
	}// end else	
  }
  
  /** Returns the global locale name. */
  public static String getGlobalLocaleName() {
	return localeName;
  }
  
  /** Sets Console Logging.
    * @param outFile the name of the output file
    * @exception CxConfigException thrown if there is a problem setting the console */
  public static void setConsoleLogging(String outFile)
  throws CxConfigException {
	// make sure there is a console name
	String conout = null;
	try{
	  conout = CxContext.config.getAttrValue("LOGGING", "LOG_FILE");
	} catch(CxConfigException ignore){
	  throw new CxConfigException(msgs.generateMsg(179, 6));      
	}

	// Console redirection is refused when LOG_FILE is missing, empty or "STDOUT", because the log
	// already writes to the console in that last case.
	if(conout == null || "".equalsIgnoreCase(conout)){
	  throw new CxConfigException(msgs.generateMsg(179, 6));      
	}//end if

	if ("STDOUT".equalsIgnoreCase(conout)){
	  throw new CxConfigException(msgs.generateMsg(174, 6));      
	}//end if
  
	File  file = new File(outFile);
	if (file.exists()) {
	  File nFile;
	  try {
		DtpDate nowDate    = new DtpDate();
		String  fTimeStamp = nowDate.toString("YMDhms");
  
		String fileName, fileExt;
		// An existing file is renamed before being overwritten, with a timestamp put before the
		// last extension: "out.log" becomes "out" + timestamp + ".log"; a name with no dot gets
		// the timestamp at the end.
		int idx = outFile.lastIndexOf(".");
  
		if (idx >= 0){
		  fileName = outFile.substring(0,idx);
		  fileExt = outFile.substring(idx);
		}// end if
		else{
		  fileName = outFile;
		  fileExt  = "";
		}//end else
	
		nFile = new File(fileName+fTimeStamp+fileExt);
		boolean ok = file.renameTo(nFile);
		if(!ok){
		  throw new CxConfigException(msgs.generateMsg(176, 6, 
													   outFile, (fileName+fTimeStamp+fileExt)));
		}
  
	  } 
	  catch (DtpDateException dx){
		throw new CxConfigException(msgs.generateMsg(175, 6));      
	  }
	}// end if (file exists)
  
	try{
	  FileOutputStream stream = new FileOutputStream( outFile );
	  // Auto-flush makes each println reach the file at once; stdout and stderr share one stream,
	  // so their output interleaves in call order.
	  PrintStream printer = new PrintStream(stream, true); // auto-flush == true
	  System.setOut( printer );
	  System.setErr( printer );
	  consoleFileIsSet = true;
	}
	catch(FileNotFoundException ffx) {
	  throw new CxConfigException(msgs.generateMsg(177, 6, outFile));
	}
	catch(IOException iox){
	  throw new CxConfigException(msgs.generateMsg(177, 6, outFile));
	}
  } // end setConsoleLogging
  
  /** Check to see if the console file is set */
  public static boolean isConsoleFileSet() {
	return consoleFileIsSet;
  }

  // Cache to avoid re-parsing information from config file every time we check
  private static final void cacheSequenceAccessRequestsSetting() {
    String acSeqReq = null;
    try {
      // An unset attribute, or any other failure while reading it, counts as "TRUE"; any value
      // other than TRUE, ignoring case, turns sequencing off.
      acSeqReq = config.getAttrValue(
        "ACCESS",
        "EVENT_SEQUENCING").toUpperCase();
    }
    catch (Throwable t) {
      // not set... use default
      acSeqReq = "TRUE";
    }

    sequenceAccessRequestsEnabled =
      "TRUE".equals(acSeqReq);
  }

  /** checks if request sequencing is enabled for the current flow;
    * access requests are sequenced only if the setting is enabled
    */
  public static final boolean isEventSequencingEnabled() {
    FlowExecContext ctx = CxContext.getFlowContext();
    // Flows that do not originate from "Access" are always sequenced; Access flows are sequenced
    // only when the cached setting is on.
    return (!"Access".equals(ctx.originatorType)
      || sequenceAccessRequestsEnabled);
  }

   public static Collection getFlowContextTable()
   {
	 // Returns a live view of the table's values, not a copy; it changes as threads set or remove
	 // contexts and fails if the table is not initialized.
	 return flowContextTable.values();
   }
   
   public static void initAllJDBCDrivers(){
   
   try{
		// Each driver loads separately, so a missing class is only logged and leaves that field
		// null without stopping the other drivers.
		merantSQLDriver = (Driver)Class.forName(CxDBMSConstants.MERANT_SQLSERVER_DRIVER).newInstance();
   }catch (Throwable t2){
  	   log.logMsg(msgs.generateMsg(188,
  	    						   4,CxDBMSConstants.MERANT_SQLSERVER_DRIVER));
   }
   try{
		db2Driver = (Driver)Class.forName(CxDBMSConstants.DB2_DRIVER).newInstance();
   }catch (Throwable t2){
  	   log.logMsg(msgs.generateMsg(188,
  	    						   4,CxDBMSConstants.DB2_DRIVER));
   }
   try{
		merantOracleDriver = (Driver)Class.forName(CxDBMSConstants.MERANT_ORACLE_DRIVER).newInstance();
   }catch (Throwable t4){
  	   log.logMsg(msgs.generateMsg(188,
  	    						   4,CxDBMSConstants.MERANT_ORACLE_DRIVER));
   }
   
  }
   
  public static CwPerfObjectPool getHandleToMyPool (String id) {
	//get the singleton instance of the factory
	CwPerfObjectFactory factory = CwPerfObjectFactory.getInstance();
	//check if object exists via the factory and get handle to the pool
	CwPerfObjectPool myPool = factory.getHandleToMyObjectPool(id);
	return myPool;
  }
  
  public static void startTimeStamping (PrineVel.FlowExecContext ctx,String ConnName,String customName,boolean isCustom, int levelNeeded){
	//if theres's no flow ctx return
	if (ctx==null) return;
	//check if performance trace is turned on...if not then instantly return
	
	if (ctx.getperfTraceLevel()>=levelNeeded){
		//time stamping is turned on...so do all the regular stuff
		CwPerfObjectPool myPool = getHandleToMyPool(ctx.getObjectEventId());
		if (myPool==null) return;
		//add pending start time stamp
		myPool.prepareObjectForTimeStamp(ctx.objectEventId, ConnName, customName, isCustom);
		return;
	}
	return;
  }
  public static void finishTimeStamping (PrineVel.FlowExecContext ctx,String ConnName,String customName,boolean isCustom, int levelNeeded){
	//if theres's no flow ctx return
	if (ctx==null) return;
	//check if performance trace is turned on...if not then instantly return
	
	if (ctx.getperfTraceLevel()>=levelNeeded){
		//time stamping is turned on...so do all the regular stuff
		CwPerfObjectPool myPool = getHandleToMyPool(ctx.getObjectEventId());
		if (myPool==null) return;
		//add finish time stamp
		myPool.addtimeStampedObject(ctx.objectEventId, ConnName, customName, isCustom);
		return;
	}
	return;
  }

  public static void startTimeStamping (String ConnName,String customName,boolean isCustom, int levelNeeded){
	
	PrineVel.FlowExecContext ctx = getFlowContext();
	String ObjEventInstanceId="",OrigCollabName="";
	
	// With no flow context for this thread, no timestamp is recorded.
	if (ctx==UNKNOWN_FLOW_CONTEXT) return;

	if (ctx.getperfTraceLevel()>=levelNeeded){
		//time stamping is turned on...so get objecteventidformyobjectpool
		ObjEventInstanceId = ctx.getObjectEventId();
		//determine originatorcollabname-if there get it
		//if notthere use originator connector
		OrigCollabName = ctx.getOriginatorCollabName();
		if (ConnName==null){
			if (OrigCollabName==null) ConnName = ctx.getOriginatorConnector();
			else ConnName = OrigCollabName;
		} 
		// Without a collaboration name, the object event id is used as the pool entry name;
		// ConnName defaults to the collaboration name or, failing that, the originator connector.
		if (OrigCollabName==null) OrigCollabName = ObjEventInstanceId;
		
		//get a handle to my object's pool, so that the start timestamp can be added to the timestampedobject object on this pool
		CwPerfObjectPool myPool = getHandleToMyPool(ObjEventInstanceId);
		if (myPool==null) return;
		//add pending start time stamp to timestampedobject object
		myPool.prepareObjectForTimeStamp(OrigCollabName, ConnName, customName, isCustom);
		return;
	}
	return;

  }
  public static void finishTimeStamping (String ConnName,String customName,boolean isCustom, int levelNeeded){
	//if theres's no flow ctx return
	PrineVel.FlowExecContext ctx = getFlowContext();
	String ObjEventInstanceId="",OrigCollabName="";
	
	if (ctx==UNKNOWN_FLOW_CONTEXT) return;
	
	if (ctx.getperfTraceLevel()>=levelNeeded){
		
		//time stamping is turned on...so get objecteventidformyobjectpool
		ObjEventInstanceId = ctx.getObjectEventId();
		//determine originatorcollabname-if there get it
		//if notthere use originator connector
		OrigCollabName = ctx.getOriginatorCollabName();
		if (ConnName==null){
			if (OrigCollabName==null) ConnName = ctx.getOriginatorConnector();
			else ConnName = OrigCollabName;
		} 
		if (OrigCollabName==null) OrigCollabName = ObjEventInstanceId;
		
		//get a handle to my object's pool, so that the finish timestamp can be added to the timestampedobject object on this pool
		CwPerfObjectPool myPool = getHandleToMyPool(ObjEventInstanceId);
		if (myPool==null) return;
		//add finish time stamp to timestampedobject object
		myPool.addtimeStampedObject(OrigCollabName, ConnName, customName, isCustom);
		return;
	}
	return;
  }

  public static void endSession(){
	//get objecteventid from flowexeccontext
	PrineVel.FlowExecContext ctx = getFlowContext();
	// endSession needs no unknown-context check: a level of 0 or below returns at once, and only
	// active sessions mark their pool for deletion.
	if (ctx.perfTraceLevel <=0) return;//perf trace is off..so return immediately.
	//get a handle to my object's pool, so that the delete flag can be set on my pool
	String ObjEventInstanceId = ctx.getObjectEventId();
	CwPerfObjectPool myPool = getHandleToMyPool(ObjEventInstanceId);
	if (myPool==null) return;
	//delete flag can now be set on my pool	
	myPool.setDeleteFlag(true);
	return;
  }

  public static void setDefaultLocale(java.util.Locale theDefLocale){
    defaultLocale = theDefLocale;
  } 

  public static java.util.Locale getDefaultLocale(){
    return defaultLocale;
  } 

  public static void setLocale(java.util.Locale theLocale){
    contextLocale = theLocale;
  } 

  public static java.util.Locale getLocale(){
    return contextLocale;
  } 

  public static void setDefaultEncoding(String theDefEncoding){
    defaultEncoding = theDefEncoding;
  } 

  public static String getDefaultEncoding(){
    return defaultEncoding;
  } 

  public static void setEncoding(String theEncoding){
    contextEncoding = theEncoding;
  } 

  public static String getEncoding(){
    return contextEncoding;
  }
  
  public static PrivacyService getPrivacyService(){
	  return mprivacyService;
  }
  
  public static synchronized void setPrivacyService(PrivacyService privacyService){
	  mprivacyService = privacyService;
  }

} // end CxContext
