/*
 * Connects the agent's business object manager to an application-specific connector class that is
 * loaded by name when the object is constructed. In version mode the constructor takes the class
 * name from the command line, prints the connector's version and exits. Otherwise it takes the
 * name from configuration and first loads the connector's message file if one is configured.
 * Subscription, verb, polling, init and terminate requests are traced at level 2 or above. They
 * are then forwarded to the subscription handler, a business object or the loaded connector, and
 * failures are logged and turned into int status codes. The last constructed instance and the
 * subscription handler sit in static fields, so the static getters and setSubHandler share them
 * across instances.
 */
package JalvoDor;

import PrineVel.BOHandlerInterface;
import PrineVel.BusObjSpec;
import PrineVel.BusinessObject;
import PrineVel.ConnectorFrameworkVersion;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxMsgFormat;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;
import PrineVel.TransactionBusinessObject;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

public class BusObjJavaInterface implements AppSideOperations{
    public static final String COPYRIGHT = "(C) Copyright Sample Vendor Inc. 1997, 2004.";
    /**
     * Agent-side manager that handles every trace, log call, connection-state check, delivery and
     * synchronous consume made here.
     */
    private AgentBusinessObjectManager theAgentBOM = null;
    /**
     * Connector-specific message file; while null, both generateMsg overloads use CxContext.msgs.
     */
    private CxMsgFormat msgs = null;
    private ConnectorInterface theAppConnector = null;
    /**
     * Static and shared: each construction replaces it, setSubHandler overwrites it, and a
     * successful terminate sets it to null.
     */
    public  static SubscriptionHandler subHandler = null;
    private static BusObjJavaInterface theBOJIF;

    /**
     * Sets subHandler and theBOJIF before loading the connector, so the static getters already
     * return values while the connector class is being created.
     */
    public BusObjJavaInterface(AgentBusinessObjectManager aBOM){
        String connectorClassName = null;
        theAgentBOM = aBOM;
        subHandler = new SubscriptionHandler(this);
        theBOJIF = this;

        String msgFileName = null;

        // Version mode reads the class name from the ClassFileName command-line argument and never
        // loads the message file.
        if(AppEnd.getTheEnd().isConnectorInVersionMode()){
            connectorClassName = AppEnd.getTheEnd().getCmdLineArg("ClassFileName");
        } else {
            msgFileName = JavaConnectorUtil.getConfigProp("MessageFileName");
            if(msgFileName != null) msgs = new CxMsgFormat(msgFileName, "");
            connectorClassName = AppEnd.getTheEnd().getClassFileName(); // Normal launch..
        }

        try{
            // Reflective creation needs an accessible no-argument constructor; a class that loads
            // but does not implement ConnectorInterface fails the cast with ClassCastException.
            Class connectorClass = Class.forName( connectorClassName );
            theAppConnector = (ConnectorInterface)connectorClass.newInstance();
        } catch(ClassNotFoundException e){
                // Every load failure below ends the process with status -1; version mode prints to
                // standard output, and a normal launch logs a severity-6 message.
                if(AppEnd.getTheEnd().isConnectorInVersionMode()){
                   System.out.println("Class " + connectorClassName + " not found!  Exc text: " + e.toString());
                } else {
                    logMsg(CxContext.msgs.generateMsg(17100,6,connectorClassName,e.toString()).getFormattedMsg(),6);
                }
                System.exit(-1);
        } catch(InstantiationException e){
                if(AppEnd.getTheEnd().isConnectorInVersionMode()){
                   System.out.println("Instantiation exception for " + connectorClassName + "!  Exc text: " + e.toString());
                } else {
                    logMsg(CxContext.msgs.generateMsg(17101,6,connectorClassName,e.toString()).getFormattedMsg(),6);
                }
                System.exit(-1);
        } catch(IllegalAccessException e){
            if(AppEnd.getTheEnd().isConnectorInVersionMode()){
                System.out.println("Illegal Access exception for " + connectorClassName + "!  Exc text: " + e.toString());
            } else {
                logMsg(CxContext.msgs.generateMsg(17102,6,connectorClassName,e.toString()).getFormattedMsg(),6);
            }
            System.exit(-1);
        } catch(ClassCastException e){
            if(AppEnd.getTheEnd().isConnectorInVersionMode()){
                System.out.println("Class Cast exception for " + connectorClassName + "!  Does it implement ConnectorInterface? Exc text: " + e.toString());
            } else {
                logMsg(CxContext.msgs.generateMsg(17103,6, connectorClassName,e.toString()).getFormattedMsg(),6);
            }
            System.exit(-1);

        }

        if(AppEndConfig.traceLevel >= 2){
            theAgentBOM.trace("Loaded App Connector: " + connectorClassName);
        }

        // In version mode the constructor never returns normally: it prints the connector's
        // version and exits with status 0.
        if(AppEnd.getTheEnd().isConnectorInVersionMode()){
            System.out.println("The version of the application specific part of the connector is " + theAppConnector.getVersion());
            System.exit(0);
        }
    }
    /**
     * Replaces any existing message file with the one named by MessageFileName, whether or not it
     * was loaded at construction.
     */
    public void setMessagingFile(){
        String msgFileName = JavaConnectorUtil.getConfigProp("MessageFileName");
        msgs = null;
        msgs = new CxMsgFormat(msgFileName, "");
        msgFileName = null;
    }

    /**
     * Returns the handler's status, or -1 when subHandler is null, for example after terminate.
     */
    public int SubscribeTo(String soName, String verb, int cookie){
        int cs = 0;

        if(AppEndConfig.traceLevel >= 2){
            theAgentBOM.trace("Received Subscription Request." );
        }
        if(subHandler!=null) cs = subHandler.subscribeTo(soName, verb, cookie);
        else
        	cs = -1;
        return cs;
    }

    /**
     * Forwards unchanged to the shared handler, with no null check.
     */
    public int updateSubscription(String soName, String verb, int oldCookie, int newCookie){
        int cs = 0;
        if(AppEndConfig.traceLevel >= 2){
            theAgentBOM.trace("Received sbscription update request." );
        }
        cs = subHandler.updateSubscription(soName, verb, oldCookie, newCookie);
        return cs;
    }

    /**
     * Forwards the cancellation, keyed by object name, verb and key, to the shared handler.
     */
    public int CancelSub(String soName, String verb, String key){
        int cs = 0;
        if(AppEndConfig.traceLevel >= 2){
            theAgentBOM.trace("Received Subscription Cancellation.");
        }
        cs = subHandler.cancelSub(soName, verb, key);
        return cs;
    }
// This is the method where IF gets control to process a BO
    public int DoVerbFor(StringBucket sb, String verb, boolean Transactional, ReturnStatusDescriptor status){
    	
     	// Stays -1 unless bo.doVerbFor returns, so an exception while building the object leaves
     	// the result at -1.
     	int rc = -1;

        if(AppEndConfig.traceLevel >= 2){
            theAgentBOM.trace("Calling App Connector doVerbFor Operation.");
        }
        BusinessObject bo  = null;
        try {
            // A transactional request always builds from sb.content; a non-transactional one uses
            // content when it is non-null and falls back to content_list.
            if(Transactional){
               bo = new TransactionBusinessObject(new StringMessage(sb.content, true));
            } else {
            	if(sb.content != null)
            		bo = new BusinessObject(new StringMessage(sb.content, true));	
            	else
            		bo = new BusinessObject(new StringMessage(sb.content_list));	
            }
            rc = bo.doVerbFor(status);
            if(rc == 1 || rc == -5){ // body of XML doc changed or object has an error
                // The result is written back into whichever bucket field supplied the input, so
                // the caller reads the changed object from sb.
                if(sb.content != null){
                    sb.content = bo.toStringMessage().toString();
                }
                else{
                    sb.content_list = bo.toStringMessage().toList();
                }
            }
         } catch (BusObjSpecNameNotFoundException e) {
        	// An unknown spec name is the only failure that returns directly; the other catches
        	// fall through to return rc.
        	logMsg(CxContext.msgs.generateMsg(63, 6, e.getMessage()).getFormattedMsg(), 6);
            return -1;
         } catch (CxObjectInvalidAttrException e) {
        	// If toStringMessage throws after doVerbFor returned 1 or -5, rc keeps that value even
        	// though sb was not updated.
        	logMsg(CxContext.msgs.generateMsg(17020, 6, "unknown", e.getMessage()).getFormattedMsg(), 6);
         } catch (Exception e) {
            logMsg(CxContext.msgs.generateMsg(17104, 6, bo != null ? bo.getName() : "unknown", e.toString()).getFormattedMsg(), 6);
         }
         return rc;
    }

    /**
     * Returns -9 unless the connection state is 4, -10 when no subscription matches the spec name
     * and verb, -1 if delivery throws, and otherwise the result of deliverBusObj.
     */
    public int GotObjectFromApp(BusinessObject bo){
        int cs = -1;
        if(AppEndConfig.traceLevel >= 2){
        	theAgentBOM.trace("Received BusObj from App Connector." );
        }

        if(theAgentBOM.getConnState() != 4){
            logMsg(CxContext.msgs.generateMsg(80007, 6, (Vector) null, (String) null).getFormattedMsg(), 6);
            return -9;
        }

        // If we are subscribed, deliver the BusObj, otherwise, suppress it.
        if(subHandler.isSubscribed(bo.getSpecFor().getName(), bo.getVerb())){
            if(AppEndConfig.traceLevel >= 2){
        		theAgentBOM.trace("Posting BusObj to Interchange.");
        	}
            try {
                cs = theAgentBOM.deliverBusObj(bo);
            } catch (Exception e) {
           		e.printStackTrace();
           		logMsg(CxContext.msgs.generateMsg(17106, 6, e.toString(), bo.dump()).getFormattedMsg(), 6);
            }
       } else {
              // The spec name and verb are the two arguments to message 80008.
              Vector<String> v = new Vector<String>(2);
              v.add(bo.getSpecFor().getName());
              v.add(bo.getVerb());
              logMsg(CxContext.msgs.generateMsg(80008, 6, v).getFormattedMsg(), 6);
              return -10;
       }

       return cs;
    }

    public int init(CxVersion verCV){
        int cs = -1;

        // The spec enumeration is taken before the connector initialises and is walked only when
        // init succeeds.
        Enumeration<BusObjSpec> e = CxContext.getSpecDir().getSpecList();

        if(AppEndConfig.traceLevel >= 2){
        	theAgentBOM.trace("Initializing App Connector." );
        }

        theAgentBOM.trace(CxContext.msgs.generateMsg(17016, 1, AppEnd.getTheEnd().getConnectorName(), theAppConnector.getVersion(), ConnectorFrameworkVersion.getVersion().toString(), ConnectorFrameworkVersion.getVersion().toString()).getFormattedMsg());

        // A framework version that differs from verCV stops initialisation with -1 before the
        // connector is called.
        if(!verCV.equals(ConnectorFrameworkVersion.getVersion())){
            logMsg(CxContext.msgs.generateMsg(17017, 4).getFormattedMsg(), 4);
            return -1;
        }

        try{
             cs = theAppConnector.init();
	        // A return of 9999 from the no-argument init asks for the second form, which receives
	        // this interface and the version; its result replaces cs.
	        if(cs == 9999)
	          cs = theAppConnector.init(this, verCV);
            // Only a result of 0 resets the retry counter and attaches verb handlers. A spec whose
            // handler is null, or does not implement BOHandlerInterface, is logged and left
            // without one.
            if(cs == 0){
                // reset retry counter
                AppEnd.getTheEnd().getAppEndConfig().setConfigProp("RestartRetryAttemptNumber", "0");
                // Verify verb handlers.
                while(e.hasMoreElements()){
                    BusObjSpec bos = e.nextElement();
                    BOHandlerBase bh = theAppConnector.getBOHandlerForBO(bos.getName());
                    if(bh == null){
                        logMsg(CxContext.msgs.generateMsg(17107, 6, bos.getName()).getFormattedMsg(), 6);
                    } else if (bh instanceof BOHandlerInterface){
                        bos.setVerbHandler((BOHandlerInterface)bh);
                    } else {
                        logMsg(CxContext.msgs.generateMsg(17108, 6, bos.getName(), bh.getClass().getName()).getFormattedMsg(), 6);
                    }
                }
            }
        } catch(Exception ex){
                // If the exception comes during handler verification, cs has already been set to
                // 0, so init still reports 0.
                logMsg(CxContext.msgs.generateMsg(17109, 6, "BusObjJavaInterface::init", ex.toString()).getFormattedMsg(), 6);
                ex.printStackTrace();
        }

        return cs;
    }

    /**
     * Returns the connector's terminate status, or -1 if it throws.
     */
    public int terminate(){
        int cs = -1;

        if(AppEndConfig.traceLevel >= 2){
        	theAgentBOM.trace("Terminating App Connector.");
        }

        try{
            cs = theAppConnector.terminate();
            // Cleared only when the connector's terminate returns normally, so from then on
            // getSubMgr returns null and SubscribeTo returns -1.
            subHandler = null;
        } catch(Exception e){
           logMsg(CxContext.msgs.generateMsg(17109, 6, "BusObjJavaInterface::terminate", e.toString()).getFormattedMsg(), 6);
        }

        return cs;
    }

    public int poll(){
        int cs = -1;

        if(AppEndConfig.traceLevel >= 2){
        	theAgentBOM.trace("Polling App Connector.");
        }

        try{
            // Returns pollForEvents' status. An Exception is logged and gives -1, while
            // OutOfMemoryError and other Throwables are handled separately below.
            cs = theAppConnector.pollForEvents();
        } catch(Exception e){
            logMsg(CxContext.msgs.generateMsg(17109, 6, "BusObjJavaInterface::poll", e.toString()).getFormattedMsg(), 6);
            return -1;
        } catch (OutOfMemoryError e) {
            // We need to exit here
            try {
                // This trace write could itself run out of memory, which is why the nested catch
                // swallows a second OutOfMemoryError before the process exits.
                CxContext.trace.write( AppEnd.getTheEnd().getConnectorName(),
                                       "ConnectorAgent", "      ",
                                       "Caught java.lang.OutOfMemoryError: exiting...");
            } catch (OutOfMemoryError e1) {
                // do nothing
            }

            // Loop in case stack trace triggers an exception
            while(true) {
                System.exit(-1);
            }
        } catch (Throwable e) {
            // Log as much info as is possible
            CxContext.log.logMsg(e);
            // Any other Throwable, such as a non-memory Error, is logged in full and reported as
            // -1 rather than ending the process.
            return -1;
        }

        return cs;

    }

    // ConnectorAgent Interface Operations //

    public static String getDeltaSupport(String attribName){

         if(AppEndConfig.traceLevel >= 2){
         	CxContext.trace.write(AppEnd.getTheEnd().getConnectorName(), "ConnectorAgent", "      ", "App Connector requests delta support property for: " + attribName);
         }
         return (AppEndConfig.getConfig().getDeltaSupport(attribName));
    }

    // NOP //
    public void suspend(){
    }
    public void resume(){
    }

    /**
     * Both logMsg overloads and trace delegate straight to the agent manager.
     */
    public void logMsg(String msg){
        theAgentBOM.logMsg(msg);
    }

    public void logMsg(String m, int tl){
        theAgentBOM.logMsg(m,tl);
    }

    public void trace(String msg){
        theAgentBOM.trace(msg);
    }

    /**
     * Returns the most recently constructed instance, or null before any construction.
     */
    public static BusObjJavaInterface getBOJavaIF(){
        return theBOJIF;
    }


    public static SubscriptionHandler getSubMgr(){
        return subHandler;
    }
    public static AppEndConfig getConfig(){
        return AppEndConfig.getConfig();
    }

    public String getPerfMonitors(){

        return "not implemented";
    }
    /**
     * Splits Args on commas into the message arguments: "a,b" gives [a, b]. nextToken throws
     * NoSuchElementException after the last token, which ends the loop.
     */
    public String generateMsg(int n, int sev, String msgTxt, int whichObj, int numArgs, String Args){
        StringTokenizer st = new StringTokenizer(Args, ",");
        String s = null;
        CxVector v = new CxVector(numArgs);

        try{
            while((s = st.nextToken()) != null){
                v.addElement(s);
            }
        }catch (NoSuchElementException e){}

        CxExceptionObject e = null;
        // whichObj 1, or no connector file, selects CxContext.msgs. Otherwise a code missing from
        // the connector file goes to the common file when that file exists, and all other codes
        // use the connector file.
        if((msgs != null) && (whichObj != 1)){
        	if(!msgs.msgExists(n) && (AgentBusinessObjectManager.commonMsgFile != null)) {
        		// the connector msg file does not have this expt in it, so go to the common msg file
        		e = AgentBusinessObjectManager.commonMsgFile.generateMsg(n, sev, v, msgTxt);
        	}else{
        		e = msgs.generateMsg(n, sev, v, msgTxt);
        	}	
        	
        }
        else{
            e = CxContext.msgs.generateMsg(n, sev, v, msgTxt);
        }
        return e.getFormattedMsg();
    }

    public String generateMsg(int code, int dest, int id, int obj_id, Vector objList, int trc_limit){
        
    	// Parses AgentTraceLevel as an integer and returns null when it is below trc_limit: a
    	// level of 2 with trc_limit 3 gives null.
    	int agentTraceLevel = Integer.valueOf(JavaConnectorUtil.getConfigProp("AgentTraceLevel")).intValue();
        if(agentTraceLevel < trc_limit) return null;
        CxExceptionObject e = null;
        if((msgs != null) && (id!=1)){
            // When the connector's file is itself the common message file, the message is built
            // from AgentBusinessObjectManager.commonMsgFile.
            if(AppEnd.COMMONMESSAGEFILENAME.equalsIgnoreCase(msgs.getMsgFileName())){
                if(AgentBusinessObjectManager.commonMsgFile != null)
                    e = AgentBusinessObjectManager.commonMsgFile.generateMsg(code, dest, objList, null);
            }else if(!msgs.msgExists(code) && (AgentBusinessObjectManager.commonMsgFile != null)) {
                // the connector msg file does not have this expt in it, so go to the common msg file
                e = AgentBusinessObjectManager.commonMsgFile.generateMsg(code, dest, objList, null);
            }else{
                e = msgs.generateMsg(code, dest, objList, null);
            }
        } else{
            e = CxContext.msgs.generateMsg(code, dest, objList, null);
        }
        return e.getFormattedMsg();
    }

    public CxMsgFormat getMsgs(){
        return msgs;
    }

    public SubscriptionHandler getSubHandler() {
        return subHandler;
    }

    /**
     * Writes the static field, so the new handler is seen by every instance and by getSubMgr.
     */
    public void setSubHandler(SubscriptionHandler subHandler) {
        BusObjJavaInterface.subHandler = subHandler;
    }

	public ConnectorInterface getAppConnector() {
		return theAppConnector;
	}
	/**
	 * Forwards synchronous consumption of the object, with its serial hash and status descriptor,
	 * to the agent manager.
	 */
	public void consumeSync(String serialHash, BusinessObject bo, ReturnStatusDescriptor desc) {
		theAgentBOM.consumeSync(serialHash, bo, desc);
	}
	public String[] getCollabNames() {
		return theAgentBOM.getCollabNames();
	}
}
