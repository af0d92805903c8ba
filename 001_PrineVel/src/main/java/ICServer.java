/*
 * Checks whether the MQ queues tied to a server's connectors still hold business objects, polling
 * them on a worker thread until each queue is drained or fails. The constructor binds to the
 * server's engine session over CORBA, logs in and sets the MQ client host, channel and port.
 * connectToInterchange then opens the repository session that getAllQueues uses to build two queue
 * names per connector. Once setRunFlag(true) is called and the runner thread is started, run
 * browses every listed queue through getAllMessages every five seconds and drops a queue when it
 * has no business objects left or hits an MQ error.
 */
import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Messaging.MQSeries.CxMQMapping;

import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IEngine;
import PrideTia.IEngineSession;
import PrideTia.IReposConnector;
import PrideTia.IReposConnectorEnum;
import PrideTia.IReposSession;

import com.ibm.mq.MQC;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.omg.CORBA.SystemException;

public class ICServer implements Runnable 
{
 
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

  private String	serverName;
  private String	userName;
  private String	passWord;
  private String	qManager;
  private String	qHost;
  /**
   * Zero means no port was given, so the MQ environment port is left as it was.
   */
  private int		qPort = 0;
  private Thread	runner;
  /**
   * Keeps run looping; it starts false, so setRunFlag(true) must come before the runner starts or
   * run ends at once, and run clears it itself when the list empties or the thread is interrupted.
   */
  private boolean	runFlag;
  /**
   * Used only to reach the MQ client connection settings, which MQEnvironment holds as static
   * fields, so the assignments in initialize set process-wide defaults for later MQQueueManager
   * connections.
   */
  private static MQEnvironment evt;

  /**
   * Replaced on each getAllMessages call and disconnected before that call returns.
   */
  private MQQueueManager qMgr;
  /**
   * Queue names to poll, filled by getAllQueues and shrunk by run; run stops once it is empty.
   */
  private Vector	allQueues;
  private IReposSession aSession;
  private IEngine anEngine;

  private Properties myProps;

  // Private Constants  

  private static final int NO_MORE_BUSINESS_OBJECTS = 1;
  /**
   * Result codes returned by getAllMessages and switched on in run: no business objects left, an
   * MQ failure, or business objects still queued.
   */
  private static final int MQ_SERIES_ERROR          = 2;
  private static final int MORE_BUSINESS_OBJECTS    = 3;

  ICServer(String aServerName,String passWord,
		   String qManager,String qHost,
		   int qPort)
    {

      this.serverName = aServerName;
      this.passWord = passWord;
      // Both the engine login and the repository session use this fixed user name.
      this.userName = "admin";
      this.qManager = qManager;
      this.qHost = qHost;

      if (qPort != 0)
		this.qPort = qPort;

      allQueues = new Vector(10);
      // The thread is created but not started here; a caller gets it from getRunner and starts it.
      runner = new Thread(this);
      runner.setName("Server Worker");
      runFlag = false;
      // Binding happens in the constructor, so anEngine is already set, or left null after a bind
      // failure, before connectToInterchange runs.
      initialize();

    }


  ICServer(String aServerName,String passWord,
		   String qManager,String qHost)
    {
		this(aServerName,passWord,qManager,qHost,0);
    }

  public Thread getRunner()
  {
    return runner;
  }

  public void setRunFlag(boolean bval)
  {
    runFlag = bval;
  }
  /**
   * Opens the repository session with the fixed user and the given password; it returns false only
   * on a server error or on a null-server exception whose flags are below 12, while flags of 12 or
   * more still count as success and leave aSession unassigned.
   */
  public boolean connectToInterchange()
    {
      boolean ret_val = true;
      
      try
		{
	  		aSession = anEngine.IgetRepositorySession(userName,passWord);
		}
      catch(ICwServerNullException e1)
		{
	  	/* Thats OK */
	  	if (e1.IexceptionFlags < 12)
	    	{
	      		System.out.println("ICwServer Exception "+e1.toString());
	      		ret_val = false;
	    	}
		}
      catch(ICxServerError e2)
		{
	  		System.out.println("ICxServer Error "+e2.toString());
	  		ret_val = false;
		}

      return ret_val;
    }

  public void run()
  {

    int iRet;
    int vSize = 0;
    int queueIndex = 0;
    String anElt;

    while (runFlag)
      {
		try
	  {
	    // Poll the queues every 5 seconds
	    Thread.sleep(5000);

	    // queueIndex follows the position of the current element so the matching vector entry can
	    // be removed.
	    queueIndex = 0;
	    vSize = allQueues.size();

	    if (vSize != 0)
	      {
		for (Enumeration queueEnum = allQueues.elements();
		     queueEnum.hasMoreElements();)
		  {
		    anElt = (String) queueEnum.nextElement();
		    iRet = getAllMessages(anElt); 
		    switch (iRet)
		      {
		      case NO_MORE_BUSINESS_OBJECTS :
			{
			  System.out.println("Queue : "+anElt+"\t"+"has been drained");
			  // A drained queue is dropped so later passes no longer browse it.
			  allQueues.removeElementAt(queueIndex);
			  queueIndex++;
			}

			break;

		      case MQ_SERIES_ERROR  :
			{
			  allQueues.removeElementAt(queueIndex);
			  queueIndex++;
			  System.out.println(" Queue : "+anElt+" Encountered MQ Errors ");
			}

			break;
		      default:
			{
			  queueIndex++;

			}
		      }      //end switch
		  }         //end for enum
	      }
	    else
	      {
		// With no queues left the loop ends and the closing message prints.
		runFlag = false;
	      }
	  }
		catch(InterruptedException e)
	  {
	    /* Stop the worker when interrupted */
	    runFlag = false;
	  }


		catch(OutOfMemoryError mem)
	{
	  	// On memory exhaustion the error is logged if possible, a second failure while logging is
	  	// ignored, and the process exits with -1.
	  	try
	    {
	      CxContext.log.logMsg(mem);
	    }
	  	catch(OutOfMemoryError mem1)
	    {
	    }

	  	for(;;)
	    {
	      System.exit(-1);
	    }
	}

		catch(Throwable e)
	  {
	  // Any other failure is logged and polling goes on with the next pass.
	  CxContext.log.logMsg(e);
	  }

      }
    System.out.println(" All Queues Have been drained ");
  }

  /**
   * Adds two queue names per connector from the repository session: with server S1 and connector
   * sap it adds IC/S1/SAP and AP/SAP/S1. It needs aSession from connectToInterchange; on a server
   * error it suspends the runner and returns, keeping the names added so far.
   */
  public void getAllQueues()
    {
      IReposConnectorEnum irce = null;
      IReposConnector rc = null;

      try
		{
	  irce = aSession.IgetAllConnectors();
		}
      catch(ICxServerError e)
		{
	  System.out.println("ICxServer Error "+e.toString());
	  runner.suspend();
	  return;
		}

      // The loop is only reached once the call above has succeeded.
      while(irce.IhasMoreElements())
	{
	  try
	    {
	      rc = irce.InextElement();
	    }
	  catch(ICxServerError e)
	    {
	      System.out.println("ICxServer Error "+e.toString());
	      runner.suspend();
	      return;
	    }

	  String appName = rc.Iname();
	  String icQName = "IC/"+serverName+"/"+appName.toUpperCase();
	  String apQName = "AP/"+appName.toUpperCase()+"/"+serverName;

	  allQueues.addElement(icQName);
	  allQueues.addElement(apQName);
	}

    }

  /**
   * Binds to the engine session named Session plus the server name, logs in, then records the MQ
   * client host, the CHANNEL1 channel and any nonzero port; a CORBA or server failure is only
   * printed, so anEngine stays null and the MQ settings are not applied.
   */
  public void initialize()
    {

      CxCorbaConfig.setOrb(null,null);

      try
	{
	  IEngineSession iener = null;
	  // The helper class is looked up by name once and cached in a static field for later binds.
	  iener = (IEngineSession)
	    CxCorbaConfig.cxBind
	    ("Session"+getServerName(),
	     cachedEngineSessionHelperClass == null ? (cachedEngineSessionHelperClass = classForName("PrideTia.IEngineSessionHelper")) : cachedEngineSessionHelperClass
	     );
	  anEngine = iener.login(userName,passWord);

	  evt.hostname = qHost;
	  evt.channel = "CHANNEL1";

	  if (qPort != 0)
	    {
	      evt.port = qPort;
	    }
	}
      catch(SystemException e)
	{
	  System.out.println("Cannot bind server ");
	}
      catch(ICxServerError e)
	{
	  System.out.println("Cannot bind server ");

	}
    }

  public String getServerName()
    {
      return serverName;
    }
  
  /**
   * Browses, without removing, as many messages as the queue held when opened, counting those
   * whose mapped header type is 2 as business objects. It returns MORE_BUSINESS_OBJECTS when that
   * count is above zero, NO_MORE_BUSINESS_OBJECTS when it is zero, and MQ_SERIES_ERROR on any MQ
   * failure, disconnecting the queue manager before each return.
   */
  public int getAllMessages(String qName)
  {

	MQMessage inMsg = null;
    MQQueue  connectorAppQueue = null; 
    MQGetMessageOptions getMsgOpts;
    int iQDepth;
    int iRet = NO_MORE_BUSINESS_OBJECTS;
    int known_msg_cnt = 0;
    int unknown_msg_cnt = 0;
    int msg_cnt = 0;
    CxMQMapping mqMapping;


    try
    {
      // Connects to the named queue manager and opens the queue both for browsing and for inquiry,
      // which getCurrentDepth needs.
      qMgr = new MQQueueManager(qManager);
      connectorAppQueue = qMgr.accessQueue(qName,
						 MQC.MQOO_BROWSE | 
						 MQC.MQOO_INQUIRE,
						 qManager,null,
						 null);

      
    }
    catch(MQException mqe)
    {
        System.out.println("An MQ error occurred : Completion code "
                               + mqe.completionCode + " Reason code "
                               + mqe.reasonCode);
        iRet = MQ_SERIES_ERROR;
        disConnect(qMgr);
        return iRet;
    }

	   getMsgOpts = new MQGetMessageOptions(); 
       try
       {
             // The depth read here bounds the browse loop; messages that arrive later are not
             // counted.
             iQDepth = connectorAppQueue.getCurrentDepth();
       }
       catch(MQException e1)
       {
            System.out.println(" MQ Failure code is : "+e1.completionCode);
            disConnect(qMgr);
            iRet = MQ_SERIES_ERROR;
            return iRet;
        }

        mqMapping = new CxMQMapping();
        // The first get starts at the head of the queue; after it the options switch to
        // browse-next.
        getMsgOpts.options = MQC.MQGMO_BROWSE_FIRST;

        /*
         * Browse all of the messages
         */

        getMsgOpts.matchOptions = MQC.MQMO_NONE;

        while (msg_cnt < iQDepth)
          {
            try
              {

                inMsg = new MQMessage();

                connectorAppQueue.get(inMsg,getMsgOpts);

                // Type 1 messages are tallied but never reported or used; only type 2 decides the
                // result.
                switch(mqMapping.getHeader(inMsg).type)
                  {
                  case 1:
                    unknown_msg_cnt++;
                    break;

                  case 2:
                    known_msg_cnt++;
                    break;

                  default:
                    break;
                  }

                getMsgOpts.options = MQC.MQGMO_BROWSE_NEXT;
                msg_cnt++;
              }
            catch (MQException e2)
              {
                // If the queue shrinks below the recorded depth, for example depth 3 but only two
                // messages left when browsed, the third get lands here and the queue is reported
                // as an MQ error rather than as drained.
                if(e2.reasonCode == MQC.MQRC_NO_MSG_AVAILABLE)
				{
		  		  System.out.println(" No more messages in this Queue ");
		  		  iRet = MQ_SERIES_ERROR;
                  disConnect(qMgr);
                  return iRet;
				}
                else
				{
		  		  System.out.println("An MQ error occurred : Completion code "
                               +  e2.completionCode + " Reason code "+e2.reasonCode);
                  disConnect(qMgr);
                  iRet = MQ_SERIES_ERROR;
                  return iRet;
				}
              }
            catch(MsgDrvException e3)
              {
		/* This is terminal */
		System.out.println(" Message Driver Exception ");
                disConnect(qMgr);
		// A message driver failure stops the whole process with -1.
		System.exit(-1);
              }
          }
        System.out.println("Queue : "+qName+"\t"
                           +" Contains "
                           +known_msg_cnt+" business objects ");
        if (known_msg_cnt == 0)
        {
            disConnect(qMgr);
            iRet = NO_MORE_BUSINESS_OBJECTS;
            return iRet;
        }
    
       iRet = MORE_BUSINESS_OBJECTS;
       disConnect(qMgr);
       return iRet;

  }

  /**
   * Disconnects the given manager, printing instead of throwing any MQ error, so each result-code
   * path in getAllMessages still reaches its return.
   */
  public void disConnect(MQQueueManager aMgr)
  {

	  // No queue manager was created when the connection failed
	  if (aMgr == null)
		  return;

	  try
    {
    	aMgr.disconnect();
    }
		catch(MQException Mqe)
    {
    	System.out.println("An MQSeries error occurred : Completion code "
                         + Mqe.completionCode + " Reason code "
                               + Mqe.reasonCode);
    }

  }



	/**
	 * Loads a class by name, turning a missing class into an unchecked NoClassDefFoundError so the
	 * call can sit inline inside the bind expression.
	 */
	static Class classForName(String cname) {
		try {
			return Class.forName(cname);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	static Class cachedEngineSessionHelperClass;
}
