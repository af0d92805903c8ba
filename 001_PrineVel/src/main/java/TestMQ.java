import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxLogging;
import PrineVel.Messaging.MQSeries.CxMQTrace;

import com.ibm.mq.MQC;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.IOException;

/**
 * Opens a test connection to MQ: it puts a message on a queue, then gets the same message back by
 * its message id.
 */
public class TestMQ 
{

	  // copyright notice
	  public static final String COPYRIGHT = "\n\n" +
										"Licensed Materials - Property of Northwind Systems\n" +                        "5724-C10, 5724-E30, 5724-I78\n" +                                        "(C) Copyright Northwind Systems 1997, 2003. All Rights Reserved.\n" +                                        "US Government Users Restricted Rights - Use, duplication or disclosure\n" +                                        "restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";
	  
	private static String hostname;
	/**
	 * A port of 0 means the PORT setting is absent, and MQEnvironment's port is then left as it
	 * is.
	 */
	private static int port=0;
	private static String channel;
	private static String qManager;
	private static String qname = "SYSTEM.DEFAULT.LOCAL.QUEUE";
	private MQQueueManager qMgr;



	  // puts a test message on the queue and reads it back
	  public TestMQ() {

    	 try 
    	 {
			// These MQEnvironment fields are process-wide client settings and must be set before
			// the queue manager object is created.
			MQEnvironment.hostname=hostname;
			if (port!=0)
	        	   MQEnvironment.port=port;
			MQEnvironment.channel=channel;

			qMgr=new MQQueueManager(qManager);

			// Set up the options on the queue we wish to open
			// Note: All MQI options are available via the MQC interface
			int openOptions = MQC.MQOO_OUTPUT | MQC.MQOO_INPUT_AS_Q_DEF;

			// Now specify the queue that we wish to open and the open options
	        MQQueue mqQueue=qMgr.accessQueue(qname,openOptions,null,null,null);

	        // build and put message to queue
			MQMessage mqMsg = new MQMessage();
			mqMsg.writeUTF("MQSeries ready for Fabrikam's InterChange Server...");
			MQPutMessageOptions pmo = new MQPutMessageOptions(); // accept the defaults
	        mqQueue.put(mqMsg,pmo);

	        // now get the same message back and display it
			MQMessage getMsg = new MQMessage();
			// Copying the message id makes the get match this message only, not any other message
			// already on the queue.
			getMsg.messageId = mqMsg.messageId;

			MQGetMessageOptions gmo = new MQGetMessageOptions();
			// The third argument is the maximum message length in bytes. The short UTF test string
			// fits within 100.
			mqQueue.get(getMsg,gmo,100);
			String msg=getMsg.readUTF();
			System.out.println ( msg);

			// Close the queue and disconnect from the queue manager
			mqQueue.close();

			qMgr.disconnect();
	    } 
    	catch(MQException mqe) 
    	{
			System.out.println("An MQ error occurred : Completion code " + mqe.completionCode +	" Reason code " + mqe.reasonCode);
			System.exit(-1);
		}
		 catch(IOException ioe)
		 {
			System.out.println("An error occurred while writing to the message buffer: "+ioe);
			System.exit(-1);
		 }
	  }
		  
	  /**
	   * Reads the messaging settings from the configuration and runs the queue test.
	   */
	  public static void main(String[] args) {
        	 String propFilePath = System.getProperty("user.home") + System.getProperty("file.separator") + "InterchangeSystem.cfg";
		String messageFile = System.getProperty("user.home") + System.getProperty("file.separator") + "messages" + System.getProperty("file.separator") + "InterchangeSystem.txt";
		Object agent = null;
	
		try
		{
          	CxContext.setGlobalMessaging( messageFile, "" );
           	// Configuration is read from InterchangeSystem.cfg in the user's home directory; any
           	// failure here exits with status -1.
           	CxContext.setGlobalConfig( propFilePath, CxContext.getInfrastructureVersion() );
        	qManager=CxContext.config.getAttrValue("MESSAGING","QUEUE_MANAGER");
        	hostname=CxContext.config.getAttrValue("MESSAGING","HOST_NAME");
        	channel=CxContext.config.getAttrValue("MESSAGING","CLIENT_CHANNEL");
		}
		catch(CxConfigException e)
		{
		  CxLogging.logStdOut ( e.getMessage() );
		  System.exit( -1 );
		}
		try
		{
	           // A missing PORT attribute falls back to 0. A value that is not a number exits with
	           // status -1.
	           port=Integer.parseInt(CxContext.config.getAttrValue("MESSAGING","PORT"));
		}
		catch(CxConfigException e)
		{port=0;}
		catch(NumberFormatException e)
		{
		  CxLogging.logStdOut ( "MQ port number is not right, port = " + e.getMessage());
		  System.exit( -1 );
		}
		try 
		{
			// Any failure while setting up tracing, including an Error, is ignored so the test
			// still runs.
			CxMQTrace.setupMQSeriesTracing();
		}
		catch(Throwable t)
		{
		}
		// The constructor does all the work; on an MQ or I/O error it exits the process with
		// status -1.
		TestMQ test_mq = new TestMQ();
		System.exit( 0 );
	  }
}
