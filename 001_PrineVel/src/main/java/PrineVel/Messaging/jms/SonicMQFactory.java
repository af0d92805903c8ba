/*
 * Builds a QueueConnectionFactory for the given broker URL from the progress.message.jclient
 * client library.
 */
package PrineVel.Messaging.jms;

import javax.jms.QueueConnectionFactory;

public class SonicMQFactory {
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	public static QueueConnectionFactory getQueueConnectionFactory(String url)
		throws Exception {
            QueueConnectionFactory qcf = null;
            qcf = new progress.message.jclient.QueueConnectionFactory(url);
            
            return qcf;
    }
	
}
