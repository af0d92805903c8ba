package PrineVel.Messaging.jms.SecurityProxy;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.WBISecurityException;
import PrineVel.Messaging.jms.JMSTransportUtil;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;

/**
 * Receives a JMS message and wraps it in a JmsMessageProxy. If the level of 
 * privacy is None, the text is taken from the TextMessage; otherwise the text 
 * and JMS type are restored from the CxSecureMessage in the ObjectMessage, 
 * decrypting and/or authenticating it as needed.
 *
 **/


public class ReceiveProxy {
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2004.";

    private JMSTransportUtil transportUtil = null;
    private QueueReceiver receiver = null;
    private QueueSession qSession = null;
    
    public ReceiveProxy(){  
    }

    public ReceiveProxy(JMSTransportUtil transUtil,QueueReceiver inReceiver, QueueSession inQsession){
        transportUtil = transUtil;
        receiver = inReceiver;
        qSession = inQsession;
    }
    
    /*
     * @param inNum receive timeout, 0 waits without a timeout
     * returns null if no message was received
     * returns the proxy of the received message otherwise
     */
    public JmsMessageProxy receive(long inNum) 
    throws JMSException, WBISecurityException { 
        Message jmsMessage = null;
        JmsMessageProxy  jmsMessageProxy = null;
        try {
            // Both forms block with no timeout when inNum is 0. Otherwise inNum is in
            // milliseconds, so receive(5000) waits up to 5 seconds.
            if (inNum!=0)
            {
                jmsMessage = receiver.receive(inNum);
            }else{
                jmsMessage = receiver.receive(); 
            }
            
            // A null message means the timeout elapsed or the receiver was closed, and the caller
            // gets null instead of a proxy.
            if(jmsMessage == null)
                return jmsMessageProxy;
            
            //initialize the jmsMessageProxy
            jmsMessageProxy = new JmsMessageProxy(transportUtil, jmsMessage,qSession);
            // Security work runs before the proxy is returned, so callers always see decrypted,
            // verified text; a failed check throws instead.
            jmsMessageProxy.doSecurityWorkForReceive();
        }
        catch (WBISecurityException wse) {
            // Security failures are rewrapped with the operation name and the original text. JMS
            // failures pass through unchanged.
            throw new WBISecurityException(new CxExceptionObject("Receiver,receive",0,0,"failed to perform operation on Message" + wse.toString()));
        }
        catch(JMSException je){
            throw je;
        }
    	
    	return jmsMessageProxy; 
      
    } //end method    
    
    
    public JmsMessageProxy receive() 
    throws JMSException, WBISecurityException { 
    	return receive(0);
     }

}
