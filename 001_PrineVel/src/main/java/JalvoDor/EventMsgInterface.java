package JalvoDor;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxListBuffer;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.DataCommSession;
import PrineVel.Messaging.DeliveryProxy;
import PrineVel.Messaging.MsgDriver;
import PrineVel.Messaging.ReceiverCallback;
import PrineVel.Messaging.TransactionBusObjMsgObject;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;
import PrineVel.Tracing.Trace;

/**
 * EventMsgInterface.java - WebSphere InterChange Server event message interface
 * <P>
 *
 * Each message interface may be a little different.  The EventMsgInterface class
 * defines the basic behavior expected from a WebSphere InterChange Server connector.
 * Of course, there will always be a need to extend this class to fit the anticpated
 * environment.  This version of the EventMsgInterface class is written to allow a
 * connector to listen and publish events for the WebSphere InterChange Server via
 * the standard message driver.
 * </P>
 *
 * @see		MsgDriver
 * @see		DataCommSession
 * @see		ReceiverCallback
 * @see		DeliveryProxy
 * @see		StringMessage
 */
public class EventMsgInterface implements ReceiverCallback, DeliveryProxy
{
  public static final String      COPYRIGHT    = "(C) Copyright Example Systems 1997, 2004.";

  /**
  The listen queue name read from the configuration
  */
  protected String ListenQ;

  /**
  The send queue name read from the configuration; the agent publishes to it
  */
  protected String SendQ;

  /**
  The class for facilitating the transfer of messages between the agent and the
  Interchange.
  */
  protected DataCommSession dvrSession;

  /**
  The business object manager this MessageInterface was constructed for
  */
  protected Agent        agentBOM;

  /**
  This value is set if published failed
  */
  private boolean initFailed = true;

  /**
  The BusObjSend integer code identifier
  */
  private static final int SENDBUSOBJ = 1;

  /**
  The SendStatus integer code identifier
  */
  private static final int SENDSTATUS = -1;

  /**
  Code to use when the Agent is forced to exit
  */
  private static int FAILURE_EXIT_STATUS = -1;

  /**
   * Indicates whether there's a problem when sending message
   */
  private boolean messageTransportFailed = false;
  
  /**
  Constructor
  */
  protected EventMsgInterface()
  {

  }

  /**
  Constructor

  @param aMgr The Agent object this MessageInterface will run under.
  */
  public EventMsgInterface(Agent aMgr)
  {
    super();
    agentBOM          = aMgr;
  }

  /**
  Start up the message queues for communication with the Interchange.
  By default, this implement only prepares the publisher side of
  the message driver.  Note that this may not be the desired behavior
  for a specific connector implementation.

  @exception PrineVel.Exceptions.MsgDrvException
  */
  public void startQueues()
    throws MsgDrvException
  {
    startPublisher();
  }

  /**
  Creates a session with the Message Driver and starts the Queues.

  @exception  PrineVel.Exceptions.TransportException
  */
  public void createSession()
    throws TransportException
  {
    // Sessions are built only while initFailed is true (its starting value), so a call after a
    // successful start does nothing and a call after a failed start retries from scratch.
    if(initFailed == true)
    {
        try
        {
            initMessaging();
            startQueues();
        }
        catch (MsgDrvException e)
        {
            // Keeps the retry path open: the next createSession will reread the queue names and
            // build a new driver session.
            initFailed = true;
            throw(new TransportException(e.getExceptionObject()));
        }
    }
  }

  /**
  Loads the queue names and prepares the message driver for use.  This
  implementation creates a MsgDriver session.
  */
  protected void initMessaging()
    throws MsgDrvException
  {
    // initialize the queue names from those in the config object
    ListenQ = (AppEndConfig.getConfig()).getConfigProp("ListenQueue");
    SendQ   = (AppEndConfig.getConfig()).getConfigProp("SendQueue");
    dvrSession = (new MsgDriver()).createSession(AppEnd.getTheEnd().getConnectorName());
  }

  /**
  Start up the publisher side of the message interface.
  */
  private void startPublisher()
    throws MsgDrvException
  {
    // The SendQ name is logged before publishing, so it is in the log even when publish throws.
    agentBOM.logMsg((CxContext.msgs.generateMsg(17053, 2, SendQ)).getFormattedMsg(), 2);
    try {
        dvrSession.publish(SendQ);
        // Cleared only after publish succeeds; this is the one place that stops later
        // createSession calls from reinitialising.
        initFailed = false;
    }
    catch(MsgDrvException e) {
        initFailed = true;
        throw(e);
    }
  }

  /**
  ReceiverCallback override - gets a valid Business Object from the Interchange
  and calls the gotBusObj.
  */
  public void receiverCallback(BusObjMsgObject msg)
  {
    String theReceivedString = (String) msg.getMsg();
    String theRequestID      = msg.getTag();
    boolean isTransaction = false;
    if (msg instanceof TransactionBusObjMsgObject)
      isTransaction = true;

    // While the agent is in connection state 6, incoming business objects are traced and dropped
    // without going through gotBusObj.
    if(agentBOM.getConnState() == 6)
    {
      int traceLevel = AppEndConfig.traceLevel;
      Trace trace = CxContext.trace;
      if ( traceLevel>= 2)
        agentBOM.trace("Business Object ignored - currently inactive.");
    }
    else
      gotBusObj(theReceivedString, msg.getMagicId(), isTransaction, theRequestID);
  }

  /**
  ReceiverCallback override - ignore anything that isn't a busObj message
  */
  public void receiverCallback(UntypedMsgObject msg)
  {

    // not dealing with this right now...
    String msg2 = (String) msg.getMsg();
    // Untyped messages are never processed here; at trace level 2 or higher only their name is
    // recorded.
    String msgname  = msg.getName();
    int traceLevel = AppEndConfig.traceLevel;
    Trace trace = CxContext.trace;
    if (traceLevel >= 2)
      agentBOM.trace("Untyped Message ignored - " + msgname);

  }

  /**
  Processes a Business Object.  This is what actually calls DoVerbFor
  to pass the Business Object into the agent / connector application.
  This code checks the return code for failure, and posts an acknowledge if
  necessary.

  @param busObjStr The string represention of the Business Object.
  @param returnTag The return tag it came in with, indicating where it comes from.
  */
  private void gotBusObj(String busObjStr, String returnTag, boolean isTransaction, String requestID)
  {
    int         retcode;
    StringBucket sb = new StringBucket(busObjStr);
    ReturnStatusDescriptor rs = new ReturnStatusDescriptor();
    int traceLevel = AppEndConfig.traceLevel;
    Trace trace = CxContext.trace;
    if (traceLevel >= 3)
    {
      agentBOM.trace("Received BusObj from Message Queue.");
    }
    // The state is checked again here; in state 6 a SENDSTATUS ack is posted and the object is
    // logged at severity 8 instead of being processed.
    if(agentBOM.getConnState() == 6)
    {
      postAckWithCookie(Integer.toString(SENDSTATUS), returnTag, null);
      agentBOM.logMsg((CxContext.msgs.generateMsg(17055, 8, busObjStr)).getFormattedMsg(),
                                                  8);
    }
    else
    {
      retcode = agentBOM.DoVerbFor(sb, returnTag, isTransaction, requestID, rs);
      // Statuses other than 1 and -5 are acknowledged with the return code alone; 1 and -5 send
      // the possibly modified business object back with its status.
      if (checkStatus(retcode, 6, "DoVerbFor()") == SENDSTATUS)
      {
        // The descriptor goes with the ack only when it carries a non-empty error string;
        // otherwise the ack is marked as having no error message.
        if ((rs.getErrorString() != null) && (! rs.getErrorString().equals("")))
          postAckWithCookie(Integer.toString(retcode), returnTag, rs);
        else
           postAckWithCookie(Integer.toString(retcode), returnTag, null);
        traceLevel = AppEndConfig.traceLevel;
        trace = CxContext.trace;
        if (traceLevel>= 3)
        {
          agentBOM.trace("Returning Ack to Interchange for BusObj, Status from Connector: " +
                    retcode);
        }
      }
      else
      {
         traceLevel = AppEndConfig.traceLevel;
         trace = CxContext.trace;
         if (traceLevel >= 3)
         {
            agentBOM.trace("Returning BusObj to Interchange for BusObj, Status from Connector: " + retcode);
         }
         rs.setStatus(retcode);
         // sb.content is sent rather than busObjStr, so any change DoVerbFor made to the bucket is
         // what goes back.
         postBusObj(rs, sb.content, returnTag);
      }
      // Status -2 ends the process after the reply is posted and after checkStatus has deactivated
      // the agent.
      if (retcode == -2)
        System.exit(FAILURE_EXIT_STATUS);
    }
  }

  /**
   Posts a processed business object back to the Interchange.

   @param busObjStr business object string
   @param returnTag cookie
   @param rs ReturnStatusDescriptor
   @return 0 for success
   */
   private int postBusObj(ReturnStatusDescriptor rs, String busObjStr, String returnTag)

   {
      BusObjMsgObject msg  = null;
      int         retcode  = 0;
      int traceLevel = AppEndConfig.traceLevel;
      Trace trace = CxContext.trace;
      if (traceLevel >= 3)
      {
         agentBOM.trace("Posting BusObj to Interchange.");
      }
      try
      {
         msg = new BusObjMsgObject(busObjStr, returnTag);
         // A null or empty error string is replaced with the literal "null" before the descriptor
         // is attached.
         if ((rs.getErrorString() == null) || (rs.getErrorString().equals("")))
           rs.setErrorString("null");
         msg.setReturnObj(rs);
         dvrSession.send(msg);
      }
      catch(MsgDrvException e)
      {
         // A failed send of a reply cannot be reported to the caller, so the agent is terminated
         // and the process exits.
         agentBOM.logMsg(e.getMessage(), 6);
         agentBOM.terminate();
         System.exit(FAILURE_EXIT_STATUS);
      }
      return retcode;
   }

   /**
   Delivers a business object to the Interchange by constructing a
   CxListBuffer and calling postBusObj.

   @param boxIt The business object
   @param deliveryOptions Not used in this version of direct delivery...
   @return 0 for success
   @exception  PrineVel.Exceptions.TransportException
   */
   public int deliverBusObj(BusinessObject boxIt, int deliveryOptions)
      throws TransportException
   {
      int retcode = 0;

      // The object is flattened to a list buffer and always tagged "SubscriptionDelivery";
      // deliveryOptions and rs have no effect.
      CxListBuffer  cl       = boxIt.toStringMessage().toList();
      ReturnStatusDescriptor rs = null;
      retcode = postBusObj(cl, "SubscriptionDelivery");
      return retcode;
   }

   /**
    Constructs and posts a message to the appropriate returntag queue.

    @param aList CxListBuffer containing business object in string format
    @param returnTag The return tag it came in with, indicating where it comes from.
    @return 0 for success
    @exception  PrineVel.Exceptions.TransportException
    */
   private int postBusObj(CxListBuffer aList, String returnTag)
      throws TransportException
   {
      BusObjMsgObject msg  = null;
      int            retcode  = 0;

      int traceLevel = AppEndConfig.traceLevel;
      Trace trace = CxContext.trace;
      if (traceLevel >= 3)
      {
         agentBOM.trace("Posting BusObj to Interchange.");
      }

      try
      {
         // create and initialize output msg
         msg = new BusObjMsgObject(aList, returnTag);
         ReturnStatusDescriptor rs = new ReturnStatusDescriptor();
         rs.setErrorString("null");
         msg.setReturnObj(rs);
         dvrSession.send(msg);

      }
      catch(MsgDrvException e)
      {
         // Unlike the reply path, a failed delivery does not exit: the failure flag is set and the
         // caller gets a TransportException.
         agentBOM.logMsg(e.getMessage(), -1);
         setMessageTransportFailed(true);
         throw(new TransportException((CxContext.msgs.generateMsg(9047, -1,
                     "PostBusObj", e.toString()))));
      }
      return retcode;
   }

   /**
   Posts an Acknowledge string to the message queue

   @param msg contents of the Ack mesage (i.e. the return code)
   @param returnTag cookie
   @param rs the status descriptor with the error message, or null if none
   */
   private void postAckWithCookie(String msg, String returnTag, ReturnStatusDescriptor rs)
   {
    int traceLevel = AppEndConfig.traceLevel;
    Trace trace = CxContext.trace;
    if (traceLevel >= 3)
    {
      agentBOM.trace("Posting Ack with cookie " + returnTag + " to Interchange.");
    }

    StringMessage result = new StringMessage();
    result.appendField("ACK");
    result.appendField(msg);

    try {
        if (rs == null)
        {
          // The ack body is the ACK fields, then a '\003' separator and a marker saying whether an
          // error message follows.
          UntypedMsgObject temp =  new UntypedMsgObject(result.toString() + '\003' + "ErrorMsgNotPresent",
                                                            returnTag, "ACK");
          dvrSession.send(temp);
        }
        else
        {
          // With a descriptor, a second '\003' separates the marker from the serialised status
          // descriptor.
          UntypedMsgObject temp =  new UntypedMsgObject(result.toString() + '\003' + "ErrorMsgPresent" + '\003' +
                                                        rs.toStringMessage(), returnTag, "ACK");
          dvrSession.send(temp);
        }
    }catch(MsgDrvException e)
       {agentBOM.logMsg(e.getMessage(), 6);
       agentBOM.terminate();
      System.exit(FAILURE_EXIT_STATUS);
    }
   }

   /**
      Check the status code returned from a Business Object receiver / agent.

      @param status The return status.
      @param msgnum The severity to log failures with.
      @param meth The name of the method that returned the status.
      @return SENDBUSOBJ if the business object should be returned, SENDSTATUS otherwise
   */
   protected int checkStatus(int status, int msgnum, String meth)
   {
      // Only 1 and -5 ask for the business object to be returned; every other status, including 0
      // and positive values, maps to SENDSTATUS.
      int send = 0;

      if ((status == SENDBUSOBJ) || (status == -5))
         send = SENDBUSOBJ;
      else
         send = SENDSTATUS;

      // Non-negative statuses are never logged or acted on here.
      if (status < 0)
      {
         switch(status)
         {
            // -1 is a plain failure status and is neither logged nor escalated.
            case SENDSTATUS:
            break;
            case -2:
            {
               agentBOM.deactivate();
               break;
            }
            case -3:
            {
               agentBOM.logMsg((CxContext.msgs.generateMsg(17059, msgnum, meth)).getFormattedMsg(),msgnum);
               break;
            }
            // -5 is logged with a fixed message at the given severity, yet the object is still
            // returned.
            case -5: {
               agentBOM.logMsg((CxContext.msgs.generateMsg(17057, 2)).getFormattedMsg(),
                                                                  msgnum);
               break;
            }
            default:
            {
               agentBOM.logMsg((CxContext.msgs.generateMsg(17060, msgnum, meth,
               Integer.toString(status))).getFormattedMsg(),
               msgnum);
               break;
            }
         }
         // A failing status reported at severity 8 ends the process right away, before the caller
         // can post any reply.
         if (msgnum == 8)
            System.exit(-1);
      }
      return send;
    }

    /**
    Synchronization.
    */
    public void benchSync(Object obj)
    {
    }

    /**
    Synchronization.
    */
    public void benchSync(Object obj, boolean resubmitMsg)
    {
    }

    /**
    Disable message processing
    */
    public void deactivate()
    {
      // deactivate and activate need a session from createSession; dvrSession is null until
      // initMessaging has run.
      dvrSession.suspendMessaging();
    }

    /**
    Message processing
    */
    public void activate()
    {
       dvrSession.resumeMessaging();
    }

    /**
    Not supported; always throws a TransportException.
    */
    public void stopSession()
      throws TransportException
    {
      // Always throws; sessions are never shut down through this method.
      throw (new TransportException((CxExceptionObject) null));
    }
    
	private void setMessageTransportFailed( boolean messageTransportFailed )
	{
		this.messageTransportFailed = messageTransportFailed;
	}

	/**
	 * Set only when a subscription delivery send fails; nothing shown resets it to false.
	 */
	public boolean getMessageTransportFailed()
	{
		return this.messageTransportFailed;
	}

}
