package PrineVel.Messaging.MQSeries;

import Connector.ActiveState;
import Connector.BusObjManager;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.MonitorException;
import PrineVel.Exceptions.PersistentBusinessObjectException;
import PrineVel.PersistentServices.PersistentBusinessObject;

import Server.Engine;

import com.ibm.mq.MQC;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.util.Enumeration;

/**
 *	The following class is responsible for identifying and returning
 *	MQSeries statistics.
 *      This is a singleton.
 */

public class CxMQStatistics
{

	public final static String COPYRIGHT =
		"(C) Copyright Acme Software 1997, 2003.";

	/**
	 * MQQueueManager reference
	 */
	private MQQueueManager qMngr;
	
	/**
	 * CxMQStatistics reference
	 */
	private static CxMQStatistics statisticsHndl = null;
	
	/** Max attempts to connect to WebSphere MQ while the connection is broken
	 */
	private static final int MAX_CONNECT_TRIES = 10;



	/**
	 * Constructor.
	 */
	private CxMQStatistics() throws MonitorException
	{

		String tmpString = null;	// hold temp Cfg
		int iPortNum = 0;

		String qmName = null;

		try  {

			// These assignments change global MQEnvironment state, which is shared with
			// CxMQSession connections.
			MQEnvironment.hostname = CxContext.config.getAttrValue("MESSAGING", "HOST_NAME");
			MQEnvironment.channel = CxContext.config.getAttrValue("MESSAGING", "CLIENT_CHANNEL");
			qmName = CxContext.config.getAttrValue("MESSAGING", "QUEUE_MANAGER");

		} catch ( CxConfigException cce ) {
			throw new MonitorException(cce.getMessage());
		}

		/*
		 * We only want to change the default port if the cfg file contains
		 * a valid value.
		 */


		try {
			tmpString = CxContext.config.getAttrValue("MESSAGING", "PORT");

			iPortNum = Integer.parseInt(tmpString);

		} catch ( CxConfigException cce) {

			iPortNum = 0;	// no port configured, keep the MQ default port

		} catch (NumberFormatException nfe) {
			CxVector vConfig = new CxVector(4);
		        vConfig.addElement(qmName);
		       	vConfig.addElement(MQEnvironment.channel);
		       	vConfig.addElement(MQEnvironment.hostname);
			vConfig.addElement(tmpString);

		        CxExceptionObject eo = CxContext.msgs.generateMsg(9032, 8, vConfig, nfe.getMessage());
		        eo.setExceptionStackString(nfe);

			throw new MonitorException(eo);
		}



		if( iPortNum != 0) {
			MQEnvironment.port     = iPortNum;
		}

		// Statistics use their own queue manager connection, separate from any CxMQSession.
		connectQManager(qmName);
	}

	private boolean connectQManager(String qName) throws MonitorException
	{
		String portToConnect = "0";
		try {
			// The port is reread here only so error messages can show it; the value itself has no
			// effect on the connection.
			portToConnect = CxContext.config.getAttrValue("MESSAGING", "PORT");
		} catch (CxConfigException ce) {	// Without a valid port
			portToConnect = "0";		// use default value
		}

		return connectQManager (qName, portToConnect);
	}

	/** Connects to the named queue manager, retrying with a short random
	 *  sleep while the connection is reported as broken.
	 */
	private boolean connectQManager(String qName, String portToConnect) throws MonitorException
	{
		boolean notConnected = false;
		int try_connect = 0;

		// Despite its name, notConnected becomes true once the connection succeeds, so this method
		// only ever returns true or throws.
		while ( ! notConnected )
		{
			try{
				qMngr = new MQQueueManager(qName);
				notConnected = true;
			} catch ( MQException e ) {
				if ( e.reasonCode == MQC.MQRC_CONNECTION_BROKEN &&
				     try_connect < MAX_CONNECT_TRIES ) {

					// Random sleep interval -- between 0 and 500 milliseconds
					try_connect++;
	
					try {
						Thread.sleep( (int)(Math.random() * (double)500) );
					} catch ( InterruptedException ie ) {}
				} else {
					CxVector vConfig = new CxVector(4);
	        			vConfig.addElement(qName);
	        			vConfig.addElement(MQEnvironment.channel);
	        			vConfig.addElement(MQEnvironment.hostname);
					vConfig.addElement(portToConnect);
	
					CxExceptionObject eo = CxContext.msgs.generateMsg(9032, 8, vConfig, CxMQSession.getMQException(e));
					eo.setExceptionStackString(e);
	
					throw new MonitorException(eo);
				}
			} catch ( Throwable t ) {
	
				CxVector vConfig = new CxVector(4);
	        		vConfig.addElement(qName);
	        		vConfig.addElement(MQEnvironment.channel);
	        		vConfig.addElement(MQEnvironment.hostname);
				vConfig.addElement(portToConnect);
	
	
				CxExceptionObject eo = CxContext.msgs.generateMsg(9032, 8, vConfig, t.getMessage());
				eo.setExceptionStackString(t);
	
				throw new MonitorException(eo);
			}
		}
		return notConnected;
	}


	public void finalize() throws Throwable {

		try {
			qMngr.disconnect();
		} catch (MQException qme) {}
		finally {
			super.finalize();
		}
		qMngr = null;
	}


	/**
	 * instance access method
	 */
	public static CxMQStatistics getStatisticsHandle() throws MonitorException
	{
		// Initialization is not synchronized, so two threads calling this at the same time could
		// each build an instance and each open a connection.
		if ( statisticsHndl == null ) {
			statisticsHndl = new CxMQStatistics();
		}
		return statisticsHndl;
	}


	/**
	 * @return Enumeration Container of  Q's used by MQBusobjMgrs.
	 *	   Elements are String objects.
	 */
	public Enumeration getAllSubscriptionQueueNames()
	{
		String connectorName;
                String connectorQname;
		CxVector cxv = new CxVector();

		Engine engine = EngineGlobals.getEngine();

		Enumeration enum_connname = engine.getAllConnectors();


		while ( enum_connname.hasMoreElements() )
		{
			try
			{
				connectorName = (String)enum_connname.nextElement();
				BusObjManager conn = engine.getConnector(connectorName);
				connectorQname = conn.getListenQ();

				// Only active connectors whose delivery transport type is 0 are listed. Queues
				// that cannot be opened for inquiry are silently left out.
				if( conn.getBOMState() instanceof ActiveState ) 
				{
					if( conn.getDeliveryTransportType() == 0 )
					{
						String Qname = null;
						Qname = connectorQname.toUpperCase();
						MQQueue q = null;
						try {
							q = qMngr.accessQueue(Qname,MQC.MQOO_INQUIRE,null,null,null);
							if( q !=null ) {
								cxv.addElement(Qname);
								q.close();
							}
						} catch ( MQException mqe) {
							// queue not accessible, leave it out
						}
					}
				}
			}
			catch(CxEngineObjectNotFound ceonfe)
			{
				// connector not found, skip it
			}
		}
		return cxv.elements();
	}

	private boolean reconnect(MQQueue queue, String qName) throws MonitorException {
		int retry = 0;
		int retry_interval = 0;
		int sleep_interval = 0;
		boolean connected = false;

		// Try explicitly closing queue, if it throws an exception
                // the queue is/was in an indeterminate state - no need to retry if it throws exception.
		try {
			queue.close();
		} catch (Exception e) {}

		String qmgr = null;

		try {
			qmgr = CxContext.config.getAttrValue("MESSAGING", "QUEUE_MANAGER");
		} catch (CxConfigException ce) {
			throw new MonitorException(ce.getMessage());
		}

		try {
			retry = Integer.parseInt(CxContext.config.getAttrValue("MESSAGING", "MAX_RETRIES"));
		} catch (Exception e) {
			retry = 3;
		}

		try {
			sleep_interval = Integer.parseInt(CxContext.config.getAttrValue("MESSAGING", "SLEEP"));
		} catch (Exception e) {
			sleep_interval = 60;				// seconds
		}

                // retry_interval is post-incremented, so each attempt is logged as "n of retry"
                // with n running from 1 up to retry.
                while ( ! connected  && retry_interval++ < retry) {
                        CxContext.log.logMsg(CxContext.msgs.generateMsg(9053, 2, Integer.toString(retry_interval), Integer.toString(retry) ) );
                        try {
                                Thread.sleep(sleep_interval*1000 /* seconds --> msec */);
			} catch (InterruptedException e){}
			// connectQManager throws rather than returning false, so a failed attempt ends the
			// whole retry loop with a MonitorException.
			connected = connectQManager(qmgr);

                }
		
		if (connected) {
			try {
				// A probe open to confirm the new connection; the handle it opens is not stored.
				qMngr.accessQueue(qName.toUpperCase(), MQC.MQOO_INQUIRE,null,null,null);
			} catch (Exception e) { // just to check the queue manager actually changed states
				connected = false;
			}
		}
		return connected;
	}

	/**
	 * returns the Maximum Depth of the passed in QName
	 */
	public int getMaxDepth(String qName) throws MonitorException {
		int maxDepth = 0;
		MQQueue queue = null;

		try {
			queue = qMngr.accessQueue(qName.toUpperCase(),MQC.MQOO_INQUIRE,null,null,null);
			maxDepth = queue.getMaximumDepth();
			queue.close();
		} catch (MQException mQe) {
			if ( queue == null || ! reconnect(queue, qName) ) {
				throw new MonitorException(mQe.getMessage());
			}
			try {
				// After a reconnect the queue is opened again on the new connection and the
				// depth is read through the new handle.
				queue = qMngr.accessQueue(qName.toUpperCase(),MQC.MQOO_INQUIRE,null,null,null);
				maxDepth = queue.getMaximumDepth();
				queue.close();
			} catch (MQException e) {
				throw new MonitorException(e.getMessage());
			}
		}
		return maxDepth;
	} // getMaxDepth

	/**
	 * returns the Current Depth of the passed in QName
	 */
	public int getCurrDepth(String qName) throws MonitorException {
		int currDepth = 0;
		MQQueue queue = null;

		try {
			queue = qMngr.accessQueue(qName.toUpperCase(),MQC.MQOO_INQUIRE,null,null,null);
			currDepth = queue.getCurrentDepth();
			queue.close();
		} catch (MQException mQe) {
			if ( queue == null || ! reconnect(queue, qName) ) {
				throw new MonitorException(mQe.getMessage());
			}
			try {
				queue = qMngr.accessQueue(qName.toUpperCase(),MQC.MQOO_INQUIRE,null,null,null);
				currDepth = queue.getCurrentDepth();
				queue.close();
			} catch (MQException e) {
				throw new MonitorException(e.getMessage());
			}
		}
		return currDepth;
	} // getCurrDepth()

	/**
	 * returns the Outstanding Events in WIP.  This will include those
	 * not in queue.
	 */
	public int getNumOfEvents(String qName) throws MonitorException{
		int outEvents = 0;

		int currDepth = getCurrDepth(qName);

		try{
			MQQueue queue = qMngr.accessQueue(qName.toUpperCase(),MQC.MQOO_INQUIRE,null,null,null);

			PersistentBusinessObject pbo = new PersistentBusinessObject("CxWIPObjects");

			// The result can be negative if the queue holds more messages than the CxWIPObjects
			// count reports.
			outEvents = pbo.getCount() - currDepth;

			queue.close();
		} catch (MQException mQe) {
			throw new MonitorException(mQe.getMessage());
		} catch ( PersistentBusinessObjectException e ) {
			throw new MonitorException(e.getMessage());
		}

		return outEvents;
	}
}
