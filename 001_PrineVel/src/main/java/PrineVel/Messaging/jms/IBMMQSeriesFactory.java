/*
 * Builds MQ JMS queue connection factories for a named queue manager. The one-argument form only
 * sets the queue manager. The five-argument form also, when a non-blank host is given, sets the
 * host, a transport type and, if supplied, the channel, port and a security exit class; without a
 * host it sets a different transport type.
 */
package PrineVel.Messaging.jms;

import PrineVel.CxContext;

import com.ibm.mq.jms.MQQueueConnectionFactory;

import javax.jms.JMSException;
import javax.jms.QueueConnectionFactory;

public class IBMMQSeriesFactory 
{
    public static final String COPYRIGHT	= "(C) Copyright IBM Corporation 1997, 2003.";

    public static QueueConnectionFactory getQueueConnectionFactory(String qmgr ) throws JMSException 
    {
    	// Get the QueueConnectionFactor via scheme - wmq
        QueueConnectionFactory qcf = new MQQueueConnectionFactory();
        ((MQQueueConnectionFactory)qcf).setQueueManager( qmgr );
        return qcf;
    }
    
    public static QueueConnectionFactory getQueueConnectionFactory(
    	String qmgr, String chnlName, String host, Integer port, String exitName ) throws JMSException 
    {
    	// Get the QueueConnectionFactor via scheme - wmq
        QueueConnectionFactory qcf = new MQQueueConnectionFactory();

        ((MQQueueConnectionFactory)qcf).setQueueManager( qmgr );
        
        // this allows client connection to remote WMQ server:
        if( !(host == null || host.trim().equals("")) ) {
            ((MQQueueConnectionFactory)qcf).setHostName(host);
            ((MQQueueConnectionFactory)qcf).setTransportType(1);
            // A blank channel name leaves the factory's channel at its default value.
            if( !(chnlName.trim().length()==0) )
                ((MQQueueConnectionFactory)qcf).setChannel(chnlName);
			// A null port leaves the factory's default port in place.
			if(!(port == null))
                ((MQQueueConnectionFactory)qcf).setPort(port);
            try{
                // A null or empty exit name means no security exit is configured; the exit's init
                // data is set to an empty string.
                if(!(exitName == null || exitName.equals(""))){
                    CxContext.log.logMsg("Name of MQ_Security_Exit is : "+exitName);
                    // Checks that the exit class can be loaded before it is set; if not, it is
                    // logged and a JMSException is thrown.
                    Class.forName(exitName);
                    ((MQQueueConnectionFactory)qcf).setSecurityExit(exitName);
                    ((MQQueueConnectionFactory)qcf).setSecurityExitInit("");
                }
            }catch(ClassNotFoundException ex){
                // A missing exit class is logged and then reported as a JMSException carrying the
                // ClassNotFoundException as its linked cause.
                CxContext.log.logMsg(CxContext.msgs.generateMsg( 9085,
                                                         6,
                                                         exitName));
                JMSException je = new JMSException("MQ security exit class could not be loaded: " + exitName);
                je.setLinkedException(ex);
                throw je;
            }
        }
        else
            ((MQQueueConnectionFactory)qcf).setTransportType(0);

        // Without a host, none of the channel, port or exit settings are applied, even if values
        // were passed.
        return qcf;
    }
}
