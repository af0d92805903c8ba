/*
 * Converts business objects and command messages between in-memory objects and JMS text, and
 * manages one JMS queue connection and session pool that the whole process shares. The constructor
 * reads its settings from a parameter map, and the first instance built is kept in the static util
 * field. The static methods initQueueConnection, parseConnectionStr and stopQueueConnection trace
 * and log through that instance, so an instance must be constructed before they run. A session
 * pool created on the shared connection lends sessions through getSession and returnSession. Every
 * conversion method branches on the wire format: "CwBO", in any letter case, uses the objects' own
 * serialization, and any other format goes through the StandaloneMessageFormatter.
 */
package PrineVel.Messaging.jms;

import JalvoDor.AppEndConfig;

import Connector.Controller;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxListBuffer;
import PrineVel.DelimBasedStringMessage;
import PrineVel.Exceptions.TransportException;
import PrineVel.Exceptions.UnknownMimeTypeException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.MessageFormatter;
import PrineVel.Messaging.MsgObject;
import PrineVel.Messaging.StandaloneMessageFormatter;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.Messaging.jms.SecurityProxy.JmsMessageProxy;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.security.WBIcrypto.PrivacyService;

import com.ibm.btools.orion.SerializationException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

/** This class is a utility class for the JMS Controller to call for the transport based functionality
 */
public class JMSTransportUtil
{
	 public static final String COPYRIGHT =	"(C) Copyright Sample Vendor 1997, 2004.";

    /**
     * Passed as the source name when an untyped message object is converted to XML; dest holds the
     * broker name and is passed alongside it.
     */
    public String 		 		 src;
    private String 		 		 dest;
    /**
     * Compared case-insensitively with "CwBO", so the default "CwBo" takes the native
     * serialization path.
     */
    private String				 wireFormat;
    private MessageFormatter	 formatter;
    private LoggerTracer		 lt = null;
    private PrivacyService		 privacyService = null;
    private Controller			 mController = null;
    /**
     * trace() writes only at level 3 or above, and handleJMSException prints to standard error
     * only above 3.
     */
    private int 				 traceLevel = 0;
    /**
     * Shared by all instances; initQueueConnection does nothing while this is non-null.
     */
    public static QueueConnection       qc       = null;
    /**
     * Holds the first instance constructed; the static methods log and trace through it.
     */
    private static JMSTransportUtil util=null;
    public static SessionPool 		sessionPool = null;
    /**
     * Set to numConsumeThreads plus 5, so "3" gives 8; if that value is missing or not a number,
     * defaultPoolSize (20) is used.
     */
    public static int 		  		poolSize;
    public static int 		  		defaultPoolSize=20;
    /**
     * The five arguments for the factory method, filled in by parseConnectionStr.
     */
    public static Object[]          connParams=null;
    /**
     * True when the broker name has no colon; this selects a connection without user name and
     * password.
     */
    public static boolean           isLocalBinding=true;
    public int						threadCnt=1;

    /**
     *	This class provides util methods facilitating
     * 	message handlers
     */
    public JMSTransportUtil(HashMap params) throws TransportException {
        src              	= (String)params.get("src");
        dest             	= (String)params.get("brokerName");
        privacyService      = (PrivacyService)params.get("privacyService");
        wireFormat       	= (String)params.get("wireFormat");
        if (wireFormat==null)
        	wireFormat = "CwBo";
        // The formatter is built to support only the configured wire format.
        String supportedFormats[] = new String[1];
        supportedFormats[0] = wireFormat;
        String brokerType = (String)params.get("brokerType");

        formatter = new StandaloneMessageFormatter(supportedFormats,brokerType);

        lt 					= (LoggerTracer)params.get("logTrace");
        String trace        = (String)params.get("traceLevel");
        // A missing value also lands in the catch, because Integer.valueOf(null) throws
        // NumberFormatException, so tracing defaults to level 0.
        try {
        	traceLevel = Integer.valueOf(trace).intValue();
        } catch (java.lang.NumberFormatException nfe){
        	traceLevel = 0;
        }
        
        // Set the number of consume threads
        String threadCntStr = (String)params.get("numConsumeThreads");
        // Same fallback as traceLevel: a missing or non-numeric thread count gives 1.
        try {
        	threadCnt = Integer.valueOf(threadCntStr).intValue();
        } catch (java.lang.NumberFormatException nfe){
        	threadCnt = 1;
        }
        
        // Later instances do not replace the registered one.
        if (util==null)
        {
        	util=this;
        }
    }

    public static void initQueueConnection(HashMap params) throws TransportException
    {
    	// A second call keeps the existing connection and ignores the new parameters.
    	if (qc!=null) return;
    	
       String poolSizeStr = (String)params.get("numConsumeThreads");
        try {
        	poolSize = Integer.valueOf(poolSizeStr).intValue()+5;
        } catch (java.lang.NumberFormatException nfe){
        	poolSize = defaultPoolSize;
        }

	    try
	    {
	    	String factoryClassName = (String)params.get("factoryClassName");
	    	
	    	// The factory class is loaded by name and searched for getQueueConnectionFactory
	    	// taking (String, String, String, Integer, String), the same types and order as the
	    	// slots parseConnectionStr fills.
	    	Class classx = Class.forName(factoryClassName);
	    	
	        Method getFacMethod = null;
	    	// lookup  method to create a QueueConnectionFactory
	    	Class parmTypes[] = {Class.forName("java.lang.String"),
	    			             Class.forName("java.lang.String"),
	    			             Class.forName("java.lang.String"),
	    			             Class.forName("java.lang.Integer"),
	    			             Class.forName("java.lang.String")};
	        
  	        getFacMethod = classx.getMethod("getQueueConnectionFactory", parmTypes);

          
  	        String connectionStr = (String)params.get("brokerName");
  	        connParams=new Object[5];
  	        // For a local binding only connParams[0] is set, and the other four slots stay null.
  	        isLocalBinding = parseConnectionStr(connectionStr,connParams);

  	        // Any reflection or factory failure, such as a missing class or method, ends up in the
  	        // catch below and is rethrown as a TransportException.
  	        QueueConnectionFactory qcf = (QueueConnectionFactory)getFacMethod.invoke(classx,connParams);

            if (isLocalBinding)
	           qc = qcf.createQueueConnection();
            else
            {
        	    String username = (String)params.get("userName");
        	    String password = (String)params.get("password");
        	    // Only the user name is checked for blank; an empty password is passed on as is.
        	    if (username==null || "".equals(username.trim()))
        	    {
       	           util.trace("Error in creating client connection - login /password cannot be blank.");
	        	   throw new TransportException(new CxExceptionObject(
	        			   "creat connection",0,0,
						  "Error in creating client connection - login /password cannot be blank."));
        	    }
                // Create client queue connection
                util.log(CxContext.msgs.generateMsg(9055, 2));
	  	        qc = qcf.createQueueConnection(username,password);
            }
	    	// Builds a fresh pool on the new connection, replacing any earlier pool.
	    	refreshSessionPool(qc,poolSize);
	    }
	    catch(Exception e)
        {
	        e.printStackTrace();
            util.trace("Can NOT create JMS connection to queue manager -- "+
            		params.get("brokerName"));
	    	// Closing the half-opened connection and setting qc to null lets a later call try
	    	// again, instead of returning early with a broken connection.
	    	if (qc!=null) {
	        	try {
	        		qc.stop();
	        		qc.close();
	        		qc=null;
	        	} catch (JMSException jex){}
	    	}
	        throw new TransportException(new CxExceptionObject("initQueueConnection",
	                                    0,0,"failed to create connection --"+e));
	    }

    }
    /**
     * Accepts either "qmgr", which is a local binding, or "qmgr:channel:host:port:rest". For
     * example, "QM1:CH2:host1:1415:x" gives [QM1, CH2, host1, 1415, "x"] and returns false.
     */
    public static boolean parseConnectionStr(String cstr,Object[] params) throws TransportException
    {
    	util.trace("The Connection String is "+cstr);
    	if (cstr==null || cstr.trim().length()==0)
        	throw new TransportException(new CxExceptionObject("JMSTransportUtil.parseConnectionStr",
                    0,0,"jms.MessageBrokerName cannot be empty.."));

    	// Whether the string contains any colon decides between local and client binding.
    	int idx =cstr.indexOf(':');
    	if (idx==-1)
    	{
    		params[0]=cstr;
    	    return true;
        }
    	else
    	{
    		int ids = idx;
    		int ide;
    		params[0] = cstr.substring(0,idx);
    		// Default values, kept for any field that is empty or missing.
    		params[1] = "CHANNEL1";
    		params[2] = "localhost";
    		params[3] = new Integer(1414);
    		params[4] = "";
    		try {
        			idx=cstr.indexOf(':',idx+1);
        			if (idx==-1) idx=cstr.length();
        			// An empty field leaves the default, so "QM1::h" keeps CHANNEL1 as the channel
        			// and sets the host to "h".
        			if (idx>ids+1)
        				params[1]=cstr.substring(ids+1,idx);
        			ids = idx;
        			idx=cstr.indexOf(':',idx+1);
        			if (idx==-1) idx=cstr.length();
        			if (idx>ids+1)
        				params[2]=cstr.substring(ids+1,idx);
        			ids = idx;
        			idx=cstr.indexOf(':',idx+1);
        			// Unlike the two fields above, -1 is not replaced by the length here; it falls
        			// to the else branch, which reads the port to the end of the string.
        			if (idx>ids+1)
        			{
        				// A port that is not a number throws NumberFormatException, which this
        				// method does not catch.
        				params[3]=Integer.valueOf(cstr.substring(ids+1,idx));
        				if (cstr.length()>idx)
        	   				params[4]=cstr.substring(idx+1);
        			}
        			else
        				params[3]=Integer.valueOf(cstr.substring(ids+1));
     	    } catch (IndexOutOfBoundsException iex){}
    		return false;
    	}

    }

    public static void stopQueueConnection()
    {
    	try {
        	// The pool is cleaned and qc is closed before the references are dropped.
        	sessionPool.cleanPool();
        	// Resetting the pool and qc lets getSession build a new pool and initQueueConnection
        	// open a new connection.
        	sessionPool=null;
        	if (qc!=null)
        		qc.close();
        	qc = null;
    	} catch (javax.jms.JMSException jms) {
    		util.trace("error occurred when closing the queueconnection");
    	}
    }

    public static void refreshSessionPool(QueueConnection qc, int poolSize) throws JMSException {
    	// The old pool is cleaned before it is replaced.
    	if(sessionPool != null){
    		sessionPool.cleanPool();
    	}
    	sessionPool = new SessionPool(qc, poolSize);
    }

    public static QueueSession getSession() throws JMSException {
    	// Builds the pool on demand after stopQueueConnection, using the current static qc and
    	// poolSize.
    	if (sessionPool==null)
    		refreshSessionPool(qc,poolSize);
    	return sessionPool.getSession();
    }

    public static void returnSession(QueueSession session) throws JMSException{
    	// Hands the session back to the current pool.
    	sessionPool.returnSession(session);
    }

    public String getSecureMsgType(BusObjMsgObject bomo)
    {
    	return bomo.getBOBaseType();
    }

    /**
     * Build the JMS type (mcd URI) for the given business object
     */
    public String getJmsType(BusObjMsgObject bomo)
    {
    	String bo = bomo.getBOName();
    	String jmsT = "";
    	// look up config info from App Console
    	String msgSetId = AppEndConfig.getConfig().getMessageSetId(bo);
    	String format = "?" + "format="+wireFormat;
    	jmsT = "mcd://mrm/"+msgSetId+"/"+bo+format;
    	String domainName = AppEndConfig.getConfig().getConfigProp("RFH2MessageDomain");

    	if (domainName!=null)
   	    	jmsT = "mcd://" + domainName + "/"+ msgSetId+"/"+bo+format;
    	return jmsT;

    }

    public PrivacyService getPrivacyService(){
    	return privacyService;
    }

    /** Set The controller
     */
    public void setController(Controller cntller){
    	mController=cntller;
    }

    /** Retrieve the controller reference
     */
    public Controller getController(){
    	return mController;
    }

    /**
     * Get a string representation of a BO
     */
    public String convertBOToString(BusObjMsgObject msgo)
    {
        String res=null;
        try
        {
	        if (wireFormat.equalsIgnoreCase("CwBO"))
	        {
	        	// In the native format a ReturnStatusDescriptor is attached before serializing, if
	        	// the object has none.
	        	if(msgo.getReturnObj()==null) msgo.setReturnObj(new ReturnStatusDescriptor());
	        	res =msgo.serialize();
	        }
	        else
	        {
	           res= formatter.convertBOtoString(msgo,wireFormat);
	        }
        }
        catch(UnknownMimeTypeException e)
        {
           log(CxContext.msgs.generateMsg(9056, 6, e.toString()));
        }
        // Null when the formatter reports an unknown MIME type; the failure is only logged.
        return res;
     }

    /**
     * Use this method to parse a string content and create a BO
     */
    public BusObjMsgObject convertStringToBO(String s)
    {
        BusObjMsgObject res = null;

        try
        {
	        if (wireFormat.equalsIgnoreCase("CwBO"))
	        {
	        	// Returns null when the formatter fails, as convertBOToString does.
	        	res = BusObjMsgObject.convertStringToBO_JMS(s);
	        }
	        else
	        {
	        	res= formatter.convertStringToBO(s,wireFormat,false);
	        }
        }
        catch(UnknownMimeTypeException e)
        {
            log(CxContext.msgs.generateMsg(9056, 6, e.toString()));
     }
        return res;
    }

    public BusObjMsgObject convertCxListToBO(CxListBuffer cx)
    {
       BusObjMsgObject msgo = null;

       try
       {
	        if (wireFormat.equalsIgnoreCase("CwBO"))
	        {
	        	// The native path parses the buffer directly; the formatter path needs it as a
	        	// String.
	        	msgo = BusObjMsgObject.convertStringToBO_JMS(cx);
	        }
	        else
	        {
	          msgo= formatter.convertStringToBO(cx.toString(),wireFormat,false);
	        }
      }
      catch(UnknownMimeTypeException e)
      {
          log(CxContext.msgs.generateMsg(9056, 6, e.toString()).getFormattedMsg());
      }

       return msgo;
    }

    public TextMessage createTextMessage(QueueSession session, String text) throws JMSException{

         TextMessage message = session.createTextMessage();
         message.setText(text);
         return message;
    }

    /**
     * Update the current BomO with the status and message
     * of the latest received message
     *
     * @param msgProxy - the message with the status information
     * @param currntbomo - BOMO to update
     */
    public void updateBomoFromMsg(JmsMessageProxy msgProxy, BusObjMsgObject currntbomo)
    		throws JMSException {
    	if(msgProxy != null)
    	{

            String msgText=msgProxy.getText();
    		BusObjMsgObject bomo=null;

    		//if wire format is CwBO, then, just deal with the
    		//DelimBasedStringMessage
    		//just parse this return and set it into the current BOMO
    		if(wireFormat.equalsIgnoreCase("CwBO"))
    		{
    			// In the native format, status and return descriptor travel inside the message
    			// body and are parsed from it.
    			bomo=new BusObjMsgObject(new DelimBasedStringMessage(msgText));
    			currntbomo.setReturnObj(bomo.getReturnObj());
       		    currntbomo.setStatus(bomo.getStatus());
    		}
    		else
    		{//else deal with the JMS header
	            try{
	                bomo= formatter.convertStringToBO(msgText,wireFormat,false);
	            }catch(UnknownMimeTypeException e){
	                log(CxContext.msgs.generateMsg(9056, 6, e.toString()));
	            }
			    // In other formats, status comes from the Status and Description string
			    // properties; a missing or non-numeric Status becomes -1.
			    String statusText = msgProxy.getStringProperty("Status");
			    String returnDescr = msgProxy.getStringProperty("Description");

				int statInt = -1;
				try
				{
					statInt = Integer.valueOf(statusText).intValue();

				}
				catch(Exception e)
				{
					statInt=-1;
				}

			    currntbomo.setReturnObj(new ReturnStatusDescriptor(statInt,returnDescr));
			    currntbomo.setStatus(statInt);
    	    }
		    // Whichever path ran, the parsed object supplies the payload copied into currntbomo.
		    Object bomomsg=(bomo).getMsg();

    	    // The payload is either a String or a CxListBuffer, and the matching setMsg overload
    	    // is called for it.
    	    if(bomomsg instanceof String)
    	        currntbomo.setMsg((String)bomomsg);
    	    else
    	        currntbomo.setMsg(((CxListBuffer)bomomsg));
    	    bomo = null;

    	}else{
    	     // With no reply message at all, the object is marked failed with status -1.
    	     currntbomo.setReturnObj(new ReturnStatusDescriptor(-1, "The return message is null."));
    	     currntbomo.setStatus(-1);
    	}//end else

    }//end updateBOMOFromMsg


    public void setMsgStatusFromBomo(BusObjMsgObject currntbomo,JmsMessageProxy textMessage ) throws JMSException
    {
    	if(currntbomo!= null)
    	{
    		currntbomo.setMsg(textMessage.getMessageText());
    		// Only non-native formats write status properties; updateBomoFromMsg reads the native
    		// status from the body instead.
    		if(!wireFormat.equalsIgnoreCase("CwBO"))
    		{
	    		ReturnStatusDescriptor ret = currntbomo.getReturnObj();
	    		String status  = new Integer(ret.getStatus()).toString();
	    		String errMsg  =  ret.getErrorString();
	    		// A null error string is sent as an empty Description.
	    		if(errMsg == null)
	    		{
	    			errMsg="";
	    		}
			    textMessage.setStringProperty("Status",status);
			    textMessage.setStringProperty("Description", errMsg);
    		}
    	}
    	else
    	{
    		// With no object, the reply still carries status -1 and an explanation.
    		String errorMsgStr = "The return message is null.";
    		String status = "-1";
			textMessage.setStringProperty("Status",status);
			textMessage.setStringProperty("Description", errorMsgStr );

    	}

    }//end setMsgStatusFromBomo


     /**
     * Use this method to parse a string content and create an UUMO
     */
    public UntypedMsgObject convertStringToUntypedMo(String s)
    {
       UntypedMsgObject uumo = null;
       String contType = "";

       if (wireFormat.equalsIgnoreCase("CwBO"))
       {
    	   uumo = new UntypedMsgObject(new DelimBasedStringMessage(s));
       }
       else
       {
          try{
             // Non-native input is read as XML and converted to a command string, which is used to
             // build the untyped object; on failure the result stays null.
             String cmd =formatter.convertStringtoCwCommand(s,"XML");

             uumo = new  UntypedMsgObject(cmd,"cookie",cmd);
          }catch(UnknownMimeTypeException e){
             log(CxContext.msgs.generateMsg(9057, 6, e.toString()));
          }catch(SerializationException e){
             log(CxContext.msgs.generateMsg(9057, 6,e.toString()));
          }
       }
       return uumo;
    }

   /**
     * Use this method to get the string representation of an UUMO
     */
    public String convertUntypedMoToString(UntypedMsgObject uumo)
    {
       // Returns an empty string, not null, when conversion fails.
       String res="";

       try
       {
	        if (wireFormat.equalsIgnoreCase("CwBO"))
	        {
	        	res =uumo.serialize();
	        }
	        else
	        {
	         res = formatter.convertCwCommandtoString(uumo,"XML",src,dest);
	        }
       }

       catch(UnknownMimeTypeException e)
       {
           log(CxContext.msgs.generateMsg(9056, 6, e.toString()));
       }

       return res;
    }//end convertUntypedMoToString

    /** Validate and open list of Queues
     */
    public void validateQueueList(List queueList) throws JMSException{
    	Iterator qit = queueList.iterator();
    	while (qit.hasNext()){
    	  // Stops at the first queue that fails, since validateQueue rethrows.
    	  validateQueue((String) qit.next());
    	}
    }//end validateQueueList

    /** Validate and open Queue
     */
    public void validateQueue(String queue) throws JMSException{
    	QueueSession session = null;
    	QueueSender sender = null;
    	Queue qq = null;

    	try {

    		//	Create a non-transacted session
    		session = qc.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
    		//	Create the queue and a sender for it
    		qq= session.createQueue(queue);
    		sender = session.createSender(qq);
    		}
    		catch (JMSException jms)
    		{   //log
    			// The queue name is logged and the exception details reported, then the exception
    			// is rethrown so the caller sees the failure; the finally block closes the sender
    			// before its session.
    			log(CxContext.msgs.generateMsg(9060, 6,queue));
    			handleJMSException(jms);
    			throw jms;
    		}
    		finally
    		{
    		//	Close the session and sender
    			if (sender != null)
    			{
    				sender.close();
    				sender = null;
    			}
    			if (session != null)
    			{
    				session.close();
    				session = null;
    			}
    		}
    		// Reached only on success, because a failure rethrows above.
    		if (isTraceEnabled(5))
    		    trace(queue+" -- is validated.");
    }//end validateQueue

    /** Process basic JMSException stuff
    */
    public void handleJMSException(JMSException jms){
    	// With tracing enabled at level 3, the stack trace goes to the tracer; otherwise it goes
    	// to standard error only when traceLevel is above 3.
    	if (isTraceEnabled(3)){
    		// print out the stack trace to the tracer
    		PrintWriter pw  = null;
    		try {
    			StringWriter  sw = new StringWriter();
    			pw = new PrintWriter(sw);
    			jms.printStackTrace(pw);
    			lt.trace(sw.toString());
    		} finally {
    			if (pw != null) {
    				pw.close();
    				pw = null;
    			}
    		}
    	} else if (traceLevel>3) {
    		jms.printStackTrace();
    	}
        
    	log(CxContext.msgs.generateMsg(9061, 6, jms.toString()));
		// The provider's error code is logged only together with a linked exception.
		Exception linkedEx = jms.getLinkedException();
		String errorCode = jms.getErrorCode();
    	if (linkedEx!=null)
    	{
    	    log(CxContext.msgs.generateMsg(9062, 6, errorCode, linkedEx.toString()));
    	}

    }//end handleJMSException

    /**
     * pass CxExceptionObject to Log
     */
    public void log(CxExceptionObject cox)
    {
        // Falls back to standard output when no LoggerTracer is set.
        if (lt==null)
          System.out.println(cox.getMsg());
        else
          lt.log(cox);
   }//end log


    /**
     * pass string to Log
     */
    public void log(String str)
    {
        if (lt==null)
          System.out.println(str);
        else
          lt.log(str,6);
    }//end log



    /**
     * pass string to trace when the trace level is at least 3
     */
    public void trace(String str)
    {
    	// Gated by this object's own traceLevel, not by the tracer's isTraceEnabled.
    	if (traceLevel<3) return;
        if (lt==null)
          System.out.println(str);
        else
          lt.trace(str);
    }//end trace

    /**
     * See if tracing is enabled at for the given level
     */
    public boolean isTraceEnabled(int x)
    {
        // Without a tracer, tracing counts as disabled at every level.
        if (lt==null) return false;
        return lt.isTraceEnabled(x);
    }//end isTraceEnabled

    public void updateWSDLinfo(JmsMessageProxy msgProxy,MsgObject msgObj,boolean requesterSide) throws JMSException
    {
    	if (msgObj instanceof BusObjMsgObject)
    	{
    		String bo=((BusObjMsgObject)msgObj).getBOName();
    		String verb=((BusObjMsgObject)msgObj).getBOVerb();

    		// For BO "Customer" with verb "Create" on the requester side this gives binding
    		// "CustomerAgentRequestBinding" and operation "CustomerCreate".
    		if (requesterSide)
    			msgProxy.setStringProperty("WSDLBinding",bo+"AgentRequest"+"Binding");
    		else
    			msgProxy.setStringProperty("WSDLBinding",bo+"AgentDelivery"+"Binding");
    			
            msgProxy.setStringProperty("WSDLOperation", bo+verb);
    	}
    	else
    	{
    		msgProxy.setStringProperty("WSDLBinding","CwConnectorCommandBinding");
    		// Any MsgObject that is not a BusObjMsgObject must be an UntypedMsgObject, or this
    		// cast fails; its payload text becomes the operation name.
    		Object msgObjMsg=((UntypedMsgObject)msgObj).getMsg();
    		String verb=null;
    		if (msgObjMsg instanceof String)
    			verb=(String)msgObjMsg;
    		else
    			verb=((CxListBuffer)msgObjMsg).toString();
    		msgProxy.setStringProperty("WSDLOperation", verb);
     	}
    }
    public void setLoggerTracer(LoggerTracer arg_lt)
    {
    	// Replaces the tracer used by log, trace and isTraceEnabled.
    	lt = arg_lt;
    }
    
    public void makeMsgPropertiesWritable(Message mesg) throws JMSException{
    	
    	// Make properties writable
		HashMap<String, Object> props = new HashMap<String, Object>();
		// Application properties are copied out, the message's properties are cleared, and the
		// copies are set again, which leaves the properties writable.
		Enumeration properties = mesg.getPropertyNames();
		while (properties.hasMoreElements()){
			String propertyName = (String)properties.nextElement();
			// Names starting with "JMS" are not copied, so clearProperties removes them and they
			// are not put back.
			if (propertyName.startsWith("JMS"))
				continue;
			props.put(propertyName, mesg.getObjectProperty(propertyName));
		}
		
		mesg.clearProperties();

		Iterator it = props.entrySet().iterator();
		while (it.hasNext()){
			Map.Entry me = (Map.Entry)it.next();
			mesg.setObjectProperty((String)me.getKey(), me.getValue());
		}                 	    	
    	
    }
    
    public int getTraceLevel() {
		return traceLevel;
	}

	/**
	 * Let the proxy make its message properties writable
	 */
	public void makeMsgPropertiesWritable(JmsMessageProxy proxyMsg) throws JMSException{
		// Delegates to the proxy, which wraps its own message.
		proxyMsg.makeMsgPropertiesWritable();
	}

}
