/*
 * Creates and removes a dynamic MQ queue built from a model queue. defineQ loads the global config
 * from InterchangeSystem.cfg in the user's home directory and reads the MESSAGING host, channel,
 * queue manager and optional port. It writes these into the process-wide MQEnvironment, connects
 * to the queue manager and opens the model queue under the requested name. deleteQ closes that
 * queue and disconnects, so it needs a prior successful defineQ.
 */
package PrineVel.Messaging.MQSeries;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

public class CxDynamicMQQueue
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

	private int qType;
	public static final int DYNAMIC_QUEUE_PERMANENT = 1;
	public static final int DYNAMIC_QUEUE_TEMPORARY = 2;

	/**
	 * These connection settings are static, so every instance shares the values from the latest
	 * defineQ.
	 */
	private static String  hostname;
	private static int	   port = 0;
	private static String  channel;
	private static String  qManager;
	private MQQueueManager qMgr;
	private MQQueue        queue;

	public CxDynamicMQQueue()
	{ }

	public CxDynamicMQQueue(String qName, int qType) throws MQException,CxConfigException
	{
		defineQ(qName, qType);
	}

	public void defineQ(String qName, int qType) throws MQException, CxConfigException
	{
		int openOptions = 32;
		String modelQName = null;
		// For a user.home of /home/app on Unix, this is /home/app/InterchangeSystem.cfg.
		String pathname = System.getProperty("user.home") + System.getProperty("file.separator") + "InterchangeSystem.cfg";
		String portStr = null;

		CxContext.setGlobalConfig(pathname, CxContext.getInfrastructureVersion());

		try
		{		
			qManager = CxContext.config.getAttrValue("MESSAGING","QUEUE_MANAGER");
			hostname = CxContext.config.getAttrValue("MESSAGING","HOST_NAME");
			channel = CxContext.config.getAttrValue("MESSAGING","CLIENT_CHANNEL");
		}
		catch(CxConfigException e)
		{
			CxVector v;
			v = new CxVector(1);
			v.addElement("MQSERIES");
			CxExceptionObject feo = CxContext.msgs.generateMsg(9001, 8, v, e.getMessage() );
			feo.setExceptionStackString(e);
			throw new CxConfigException(feo);
		}

		try
		{
			// A missing PORT leaves port at 0, so MQEnvironment.port keeps its value. A
			// non-numeric value such as "14x4" raises a config error listing the manager, channel,
			// host and port text.
			portStr = CxContext.config.getAttrValue("MESSAGING","PORT");
			port = Integer.parseInt(portStr);
		}
		catch(CxConfigException e)
		{
			// no port configured: keep the MQ client default
			port = 0;
		}
		catch(NumberFormatException e)
		{
			CxVector v;
			v = new CxVector(4);
			v.addElement(qManager);
			v.addElement(channel);
			v.addElement(hostname);
			v.addElement(portStr);
			CxExceptionObject feo = CxContext.msgs.generateMsg(9032, 8, v, e.getMessage() );
			feo.setExceptionStackString(e);
			throw new CxConfigException(feo);
		}
			
		MQEnvironment.hostname = hostname;
		if (port != 0)
			MQEnvironment.port = port;
		MQEnvironment.channel = channel;
		qMgr = new MQQueueManager(qManager);

		this.qType = qType;
		// Type 1 picks IC_MODEL_PERM and type 2 picks IC_MODEL_TEMP.
		switch(this.qType)
		{
			case DYNAMIC_QUEUE_PERMANENT :
				modelQName = "IC_MODEL_PERM";
				break;
			case DYNAMIC_QUEUE_TEMPORARY :
				modelQName = "IC_MODEL_TEMP";
				break;
			default :
				break;
		}

		// The dynamic queue name is upper-cased, so "orders" becomes "ORDERS".
		queue = new MQQueue(qMgr, modelQName, openOptions, null, qName.toUpperCase(), null);
	}

	public void deleteQ(boolean isPermanent) throws MQException
	{
		// The special close option is set only when the queue was defined as permanent and the
		// caller also passes true; otherwise the default close is used.
		if ((qType == DYNAMIC_QUEUE_PERMANENT) && isPermanent)
			queue.closeOptions = 2;

		queue.close();
		qMgr.disconnect();
	}
}
