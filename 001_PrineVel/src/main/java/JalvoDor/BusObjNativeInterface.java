/*
 * Bridges the Java connector agent and an application connector that lives in a native library
 * reached through JNI. The constructor loads the native libraries, prints the native version and
 * exits when in version mode, and otherwise loads an optional connector message file. Agent
 * requests such as init, poll, DoVerbFor, subscription changes, suspend, resume and terminate go
 * through thin Java wrappers that trace and then call synchronized native methods, which share
 * this instance's lock so two of them never run at once. The other public methods turn strings
 * into business objects, status descriptors, messages and configuration values, forwarding them to
 * the AgentBusinessObjectManager given at construction, which also receives every trace and log
 * call. init must run before events and specs flow, because it checks the JNI interface version
 * and hands the known specs to the native side.
 */
package JalvoDor;

import PrineVel.BusObjSpec;
import PrineVel.BusinessObject;
import PrineVel.ConnectorFrameworkVersion;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxListBuffer;
import PrineVel.CxMsgFormat;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class BusObjNativeInterface implements AppSideOperations {
	
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

	/**
	 * Connector-level message file; it stays null when no MessageFileName property is configured,
	 * and generateMsg then uses the framework messages.
	 */
	private CxMsgFormat msgs;	
	private int idNum = 0;
	
	private AgentBusinessObjectManager theAgentBOM;

	/**
	 * init compares this with the native n_CJNIVersion, ignoring case; any difference makes init
	 * return -1 before n_init is called.
	 */
	private static String javaJNIInterfaceVersion = "4.1.1.0";
    
    /**
     * Loads the native library that contains the native methods
     * that call the application connector in a dynamic linked library.
     */
    public BusObjNativeInterface( AgentBusinessObjectManager theAgentBOM )
    {
        this.theAgentBOM = theAgentBOM;
		
		String dllFileName = null;	
		// In version mode the library name comes from the DLLFileName command-line argument;
		// otherwise AppEnd supplies it.
		if (AppEnd.getTheEnd().isConnectorInVersionMode())
		{
			dllFileName = AppEnd.getTheEnd().getCmdLineArg("DLLFileName");
		}
		else
		{
			dllFileName = AppEnd.getTheEnd().getDLLFileName();
		}

        // load the native libraries
        try
        {
            // The shared CwConnector library is loaded before the connector-specific one; if
            // either fails to load, the process exits with -1.
            System.loadLibrary( "CwConnector" );
            System.loadLibrary( dllFileName );
        }
        catch ( UnsatisfiedLinkError e )
        {
			// In version mode the failure is printed to standard output; otherwise it is logged
			// with severity 8.
			if (AppEnd.getTheEnd().isConnectorInVersionMode())
			{
				System.out.println("Unable to load " + dllFileName + ". " +e.getMessage());
			}
			else
			{
				logMsg( CxContext.msgs.generateMsg( 17015, 8, dllFileName, e.getMessage() ).getFormattedMsg(), 8 );
			}
			System.exit(-1);
        }
        
        if(AppEndConfig.traceLevel >= 2)
			this.theAgentBOM.trace("Loaded App Connector: " + dllFileName);
     
	  // Version mode stops here: the native version is printed and the process exits with 0, so no
	  // message file is loaded and init never runs.
	  if (AppEnd.getTheEnd().isConnectorInVersionMode())
		{
			System.out.println("The version of the application specific part of the connector is " + n_getVersion());
			System.exit(0);
		}

		String messageFileName = AppEndConfig.getConfig().getConfigProp("MessageFileName");

		// Without the property, msgs stays null and generateMsg falls back to CxContext.msgs.
		if (messageFileName != null)
	    {
			msgs = new CxMsgFormat( messageFileName, "");
	    }
	}
    
	//Add capability of updating of the application connector level messaging file
	public void setMessagingFile()
	{
			// Rereads the property and replaces msgs, so later generateMsg calls resolve numbers
			// against the new file.
			String messageFileName = AppEndConfig.getConfig().getConfigProp("MessageFileName");
			msgs = null;
			msgs = new CxMsgFormat( messageFileName, "");
			
	}

    public String getPerfMonitors()
    {
        // Unlike the other native calls, n_getPerfMonitors is not synchronized, so it does not
        // wait for the instance lock.
        return n_getPerfMonitors();
    }

	protected native String n_getPerfMonitors();

	/**
	 * from java to C++
	 */
	public int SubscribeTo(String name,String version, int lvl)
    {
		if ( AppEndConfig.traceLevel >= 2 )
            this.theAgentBOM.trace("Received Subscription Request.");
        return n_SubscribeTo(name,version,lvl);
    }
    protected synchronized native int n_SubscribeTo(String name,String version, int lvl);

    public boolean isSubscribed(String name,String version)
    {
        if ( AppEndConfig.traceLevel >= 2 )
            this.theAgentBOM.trace("Checking if subscribed to BO=" + name + ", Verb=" + version);
        return n_isSubscribed(name,version);
    }
	private synchronized native boolean n_isSubscribed(String name,String version);
    
	/*
     * --------------------------------------------------------------------------
     * obtain basic version of libs
     */
    private String getCDKVersion()
    {
        return n_CDKVersion();
    }
    private String getCJNIVersion()
    {
        return n_CJNIVersion();
    }
	protected synchronized native String n_CDKVersion();
    protected synchronized native String n_CJNIVersion();
    
   	public int updateSubscription(String name, String version, int lvl, int updateMode)
    {
        if ( AppEndConfig.traceLevel >= 2 )
            this.theAgentBOM.trace("Received Update Subscription Request.");
		return n_UpdateSubscription( name, version, lvl, updateMode );
    }
	protected synchronized native int n_UpdateSubscription(String name, String version, int lvl, int updateMode);
    
    public int CancelSub(String name, String version, String direction)
    {
        if ( AppEndConfig.traceLevel >= 2 )
            this.theAgentBOM.trace("Received Subscription Cancellation.");
        // A null version is replaced by the latest-version string before the native call, so the
        // native side always receives a version.
        if(version == null)
            version = CxVersion.LATESTVERSION.toString();
        return n_CancelSub(name, version, direction);
    }

    /**
	 * from java to C++
	 */
   protected synchronized native int n_CancelSub(String name, String version, String direction);

   /**
	 * from java to C++
	 */
	public int DoVerbFor(StringBucket bucket, String controllingCollaboration, boolean BLIssue_fromCW_syncError, ReturnStatusDescriptor returnBucket)
    {
        
        int result = -1;
        
		if( AppEndConfig.traceLevel >= 2 )
            this.theAgentBOM.trace("Calling App Connector doVerbFor Operation.");
        
        // The native side reads the payload from bucket.content as a String. When the text is held
        // in content_list instead, it is copied into content for the call and moved back
        // afterwards. On return the caller again finds content null and the text, possibly
        // updated, in content_list.
        if ( bucket.content != null )
            result = n_DoVerbFor(bucket,BLIssue_fromCW_syncError,returnBucket);
        
        else
        {
            
            CxListBuffer tmp = bucket.content_list;
            String curContent = tmp.toString();
            bucket.content_list = null;
            bucket.content = curContent;
                                    
            result = n_DoVerbFor(bucket,BLIssue_fromCW_syncError,returnBucket);
                                    
            if ( bucket.content != curContent ) // reference compare: native side replaced the content
            {
                // The original buffer is overwritten in place, so anything holding a reference to
                // it sees the native result. If the native side kept the same String, the buffer
                // is left untouched.
                tmp.setLength(0);
                tmp.append(bucket.content);
            }

            bucket.content = null;
            bucket.content_list = tmp;

            tmp = null;
            curContent = null;
                                    
        }
        
        return result;
    }
	protected synchronized native int n_DoVerbFor(StringBucket bucket,boolean BLIssue_fromCW_syncError,ReturnStatusDescriptor returnBucket);
        

	/**
	 * from C++ to java
	 *
	 * Passes the incoming BO to the AgentBusinessObjectManager for delivery.
	 *
	 *	@param busObject the incoming business object represented as a string.
    */

	public int GotEventFromApp(String busObject)
    {

		int result = -1;
        
        if ( AppEndConfig.traceLevel >= 2 )
            this.theAgentBOM.trace("Received BusObj from App Connector.");
        
        // Any other connection state rejects the event with a severity-6 log entry and a return of
        // -9, before any parsing is done.
        int connstate = this.theAgentBOM.getConnState();
        // 4 is the connected state
        if ( connstate != 4 )
        {
            logMsg( CxContext.msgs.generateMsg( 80007, 6, (Vector)null, (String)null ).getFormattedMsg(), 6 );

			return -9;
        }
        
        if ( AppEndConfig.traceLevel >= 2 )
            this.theAgentBOM.trace( "Posting to Interchange." );
        
        try
        {
            // The string is parsed into a BusinessObject and delivered. result takes
            // deliverBusObj's return value only if every step succeeds.
            StringMessage msg = new StringMessage( busObject, true );
            BusinessObject bo = new BusinessObject( msg );

            result = this.theAgentBOM.deliverBusObj( bo );
        }
        catch ( BusObjSpecNameNotFoundException e )
        {
           // An unknown spec name returns -1 directly. The two catches below only log, then fall
           // through, and still return -1, because result is assigned only as the last step of the
           // try.
           logMsg( CxContext.msgs.generateMsg( 63, 6, e.getMessage() ).getFormattedMsg(), 6 );
		   return -1;
        }
        catch ( CxObjectInvalidAttrException e )
        {
            logMsg( CxContext.msgs.generateMsg( 17020, 6, "unknown", e.getMessage() ).getFormattedMsg(), 6 );
        }
        catch ( SerializationVersionFormatException e )
        {
            logMsg( CxContext.msgs.generateMsg( 17020, 6, "unknown", e.getMessage() ).getFormattedMsg(), 6 );
        }
        
        return result;
    }

   	public int init( CxVersion version )
    {
        String istr_cdk = null;
        String dllFileName = null;
		// The spec enumeration is taken up front but consumed only when n_init returns 0.
		Enumeration e = CxContext.getSpecDir().getSpecList();
        
        if ( AppEndConfig.traceLevel >= 2 )
            this.theAgentBOM.trace("Initializing App Connector.");

        // The JNI interface version is checked first; on a mismatch both versions are logged and
        // n_init is never reached.
        istr_cdk = getCJNIVersion();

        if(javaJNIInterfaceVersion.equalsIgnoreCase(istr_cdk) == false) {
        
			// Major mismatch between java JNI interface and shared library JNI
			// interface

			logMsg( CxContext.msgs.generateMsg( 17200, 6, javaJNIInterfaceVersion, istr_cdk ).getFormattedMsg(), 6 );

			return -1;
                
        }
        
        if ( AppEndConfig.traceLevel >= 2 )
			logMsg( CxContext.msgs.generateMsg( 17201, 2, javaJNIInterfaceVersion, istr_cdk ).getFormattedMsg(), 2);
        
        // istr_cdk is reused to carry the CDK version, which is passed to n_init and reported in
        // the startup log.
        istr_cdk = getCDKVersion();
        dllFileName = AppEnd.getTheEnd().getDLLFileName();
        
        int ret = n_init(istr_cdk,dllFileName);     
        // Only on a return of 0 is each spec serialised to a string and passed to the native side
        // through gotBusObjSpec. Any other value is returned without sending specs.
        if( ret == 0 )
        {
            logMsg( CxContext.msgs.generateMsg( 17016, 2, AppEnd.getTheEnd().getConnectorName(),
                 			n_getVersion(), ConnectorFrameworkVersion.getVersion().toString(), istr_cdk ).getFormattedMsg(), 2 );

            // hand every known spec to the application connector
            while(e.hasMoreElements())
            {
                BusObjSpec bos = (BusObjSpec)e.nextElement();
                String str = bos.toStringMessage().toString();
                gotBusObjSpec(str);
            }
        }
        
        return ret;
    }
	protected synchronized native int n_init(String cdk_v,String dllFileName);
    protected synchronized native String n_getVersion();
    
    public void gotBusObjSpec( String busObject )
    {
		n_gotBusObjSpec(busObject);
    }
    private synchronized native void n_gotBusObjSpec(String speckey);
    

    public int terminate()
	{
		if( AppEndConfig.traceLevel >= 2 )
			this.theAgentBOM.trace("Terminating App Connector.");
		return n_terminate();
    }
    protected synchronized native int n_terminate();

    public int poll()
    {
        if( AppEndConfig.traceLevel >= 2 )
            this.theAgentBOM.trace("Polling App Connector.");
        return n_poll();
    }
	protected synchronized native int n_poll();

    /**
	* Get a specific configuration property of the application connector.
	* On a slave, a request for "ConnectorName" is answered with "MasterName".
	*
	* @param key key to search the configuration file for the application
	*      connector's properties.
	* @return the String value of the property
	*      defined by key.
    */
    public static String getConfigProp( String key )
	{
		AppEndConfig config = AppEndConfig.getConfig();
        if( AppEndConfig.traceLevel >= 2 )
            CxContext.trace.write( AppEnd.getTheEnd().getConnectorName(),"ConnectorAgent","      ","App Connector requests config property: " + key );

        // Example: a slave asking for "ConnectorName" receives the value of "MasterName". Other
        // keys, and any key asked for on a non-slave, are looked up unchanged.
        if (key.equals("ConnectorName") && (config.isThisASlave() == true))
        {
            key = "MasterName";
        }

		return config.getConfigProp( key );
    }

	public String getLocale() 
    {
        return CxContext.getLocale().toString();
    }

	public String getEncoding()
    {
        return CxContext.getEncoding();
    }

	public static String getDeltaSupport(String busObjName)
	{
        if( AppEndConfig.traceLevel >= 2 )
			CxContext.trace.write( AppEnd.getTheEnd().getConnectorName(), "ConnectorAgent", "      ","      ", "App Connector requests delta support property for: " + busObjName );
		// Static, like getConfigProp, so it is answered from the shared configuration without
		// using this instance.
		return AppEndConfig.getConfig().getDeltaSupport(busObjName);
	}

    public void logMsg( String message )
    {
        this.theAgentBOM.logMsg( message );
    }
    
    public void logMsg( String message, int severity )
    {
    	this.theAgentBOM.logMsg( message, severity ); 
    }
    
    public String generateMsg( int msgNumber, int severity, String msgText, int msgType, int vectorSize, String paramList )
    {

		 if ( AppEndConfig.traceLevel >= 2 )
		 {
		    // message type 1 is generic
		    String s = msgType == 1 ? "generic" : "connector-specific";
		    
		    if ( AppEndConfig.traceLevel >= 1 )
		        this.theAgentBOM.trace("App Connector requests message number: " + msgNumber + ". Message type: " + s );
		 }
		 
        CxExceptionObject cxobj  = null;        
        // paramList is split on commas into message arguments. For example, "a,b,c" gives three
        // elements, and "a,,b" gives two because StringTokenizer skips empty tokens. The loop ends
        // when nextToken throws NoSuchElementException.
        StringTokenizer st = new StringTokenizer( paramList, "," );        
        CxVector vector = new CxVector( vectorSize );
        
        try
        {
            while( true )
                vector.addElement( st.nextToken() );
        }
        catch ( NoSuchElementException e )
        {
            // collected them ...
        }
        
        // Source selection: a generic type (1) or a missing connector file uses CxContext.msgs. A
        // connector file named like the common file uses the common file. A number absent from the
        // connector file uses the common file if one exists. Any other case uses the connector
        // file.
        if ( ( msgs != null ) && ( msgType != 1 ) )  
        {
        	if ( AppEnd.COMMONMESSAGEFILENAME.equalsIgnoreCase ( msgs.getMsgFileName() ) )
        	{
        		if ( AgentBusinessObjectManager.commonMsgFile != null )
        			cxobj = AgentBusinessObjectManager.commonMsgFile.generateMsg( msgNumber, severity, vector, msgText  );
			}
			else if ( ( !msgs.msgExists( msgNumber ) ) && (  AgentBusinessObjectManager.commonMsgFile != null ) )
				cxobj = AgentBusinessObjectManager.commonMsgFile.generateMsg( msgNumber, severity, vector, msgText  );
				
			else  
				cxobj = msgs.generateMsg( msgNumber, severity, vector, msgText  );
				
        }
        else
            cxobj = CxContext.msgs.generateMsg( msgNumber, severity, vector, msgText );
            
        
        return cxobj.getFormattedMsg();
        
    }

    public AgentBusinessObjectManager getTheMsgInterface()
    {
        return this.theAgentBOM;
    }
    
    /**
     * Returns null; there is no Java application connector behind the native interface.
     */
    public ConnectorInterface getAppConnector()
    {
        return null;
    }

	public void suspend() {
		n_suspend();
	}
	
	protected synchronized native void n_suspend();

	public void resume() {
		n_resume();
	}
	
	protected synchronized native void n_resume();

      /**
	 * from C++ to java
	 */

	public void consumeSync(String controllingCollaboration, StringBucket bostring, StringBucket stringBucket)
    {
        if ( AppEndConfig.traceLevel >= 2 )
            this.theAgentBOM.trace("Received Consume BusObj from App Connector.  Posting to Interchange.");
        
        try
        {
         
            // Both buckets arrive as strings. One is parsed into a business object and the other
            // into a return status, then both are passed to the agent's consumeSync. Afterwards
            // both are serialised back into the same buckets, which is how the results reach the
            // caller.
            StringMessage msg = new StringMessage( bostring.content, true );
            BusinessObject bo = new BusinessObject( msg );
			StringMessage msgStatus = new StringMessage( stringBucket.content, "\004" );
			ReturnStatusDescriptor decStatus = new ReturnStatusDescriptor(msgStatus);
			
			theAgentBOM.consumeSync(controllingCollaboration, bo, decStatus );
			
			bostring.content = bo.toStringMessage().toString();
			stringBucket.content = decStatus.toStringMessage().toString();	
        }
        catch ( BusObjSpecNameNotFoundException e )
        {
            // On any of the three exceptions the buckets keep their original text and the error is
            // only traced at level 2 or above.
            if ( AppEndConfig.traceLevel >= 2 )
                theAgentBOM.trace("BusObjNativeInterface.consumeSync error:" + e.toString());
        }
        catch ( CxObjectInvalidAttrException e )
        {
            if ( AppEndConfig.traceLevel >= 2 )
               	theAgentBOM.trace("BusObjNativeInterface.consumeSync error:" + e.toString());
        }
        catch ( SerializationVersionFormatException e )
        {
            if ( AppEndConfig.traceLevel >= 2 )
               	theAgentBOM.trace("BusObjNativeInterface.consumeSync error:" + e.toString());
        }
     
	}
	
	

	  public String getCollabNames()
  	{
		String[] collabList = null;
    	StringMessage msg = null;
    
    if ( AppEndConfig.traceLevel >= 2 )
		    	this.theAgentBOM.trace("getCollabNames called" );
		    	
		    	// The names are joined with appendField into one StringMessage. A null list yields
		    	// the string of an empty message.
		    	collabList = theAgentBOM.getCollabNames();
						msg = new StringMessage();
	  	
	  	//Iterate over agreed names and build string message.
	  	if (collabList != null)
	  	{
	  		for (int i = 0; i < collabList.length ; i++)
			  {
			    msg.appendField(collabList[i]);
			  }
	  	}  	
	
	  	return(msg.toString());
	  
	  }
    
    public void setTraceLevel(String propval) {
        if ( AppEndConfig.traceLevel >= 2 )
            this.theAgentBOM.trace("Updating trace level." );
        // Integer.valueOf parses a decimal string and the result is unboxed to int. A non-numeric
        // value throws NumberFormatException before the native call.
        n_setTraceLevel(Integer.valueOf(propval));
    }
    
    private synchronized native void n_setTraceLevel(int propval);
    
    public void TraceWrite(String component, int level, String function, String method, String txt) {
        // Filtering uses the agent's trace level only; component and level are not passed on to
        // the trace call.
        if(AppEndConfig.traceLevel >= level)
            this.theAgentBOM.trace(function, method, txt);
    }

	public boolean isAgentCapableOfPolling() {

		AppEndConfig ConnectorConfig = AppEndConfig.getConfig();

    	// True for a master without slaves or for a polling slave; false for any other
    	// configuration.
    	boolean toReturn = ConnectorConfig.isThisAMasterWithoutSlaves() || ConnectorConfig.isThisAPollingSlave();
    
    	return toReturn;	
	}
  
}
