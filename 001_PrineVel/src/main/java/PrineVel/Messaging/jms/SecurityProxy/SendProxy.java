/*
 * Sends a JmsMessageProxy after running its send-side security work, which fills the body of a
 * secured message. Both send methods log any failure and rethrow it as a JMSException that carries
 * only the text of the original exception.
 */
package PrineVel.Messaging.jms.SecurityProxy;

import PrineVel.CxContext;
import PrineVel.Messaging.jms.JMSTransportUtil;
import PrineVel.security.WBIcrypto.PrivacyService;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.QueueSender;

/**
 * Performs the security work of a JmsMessageProxy and sends its message 
 * through a QueueSender.
 * */

public class SendProxy{
    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2004.";

    private PrivacyService mPrivacyService = null;
    private JMSTransportUtil mTransportUtil = null;
    private String JMSmessageId = null;
    
    public SendProxy(JMSTransportUtil inTransportUtil){
        mTransportUtil = inTransportUtil;
        mPrivacyService = mTransportUtil.getPrivacyService();
    }
    
    /**
     * Null until the five-argument send succeeds; the two-argument send does not update it, so
     * afterwards this still returns the earlier ID.
     */
    public String getMessageID(){
        return JMSmessageId;
    }
    
        
    /**
     * The security work must run before getJmsMessage is sent, because it sets the ObjectMessage
     * body at secured levels.
     */
    public void send(QueueSender qSender,JmsMessageProxy inMessage,
                     int inDeliveryMode,
                     int inPriority,
                     long inTimeToLive) throws JMSException {
        try{
            //do security work if required
            inMessage.doSecurityWorkForSend();
            
            //send the message
            Message jmsMessage = inMessage.getJmsMessage();
            qSender.send(jmsMessage,inDeliveryMode,inPriority,inTimeToLive);
            // Read after sending, because the provider assigns the message ID during send.
            JMSmessageId = jmsMessage.getJMSMessageID();
        } catch(Exception e){
            String excepStr = e.toString();
            CxContext.log.logMsg(CxContext.msgs.generateMsg(84017, 6,excepStr));
            throw new JMSException(excepStr);
        }
    }//send method       

    public void send(QueueSender qSender,JmsMessageProxy inMessage)
        throws JMSException
        {
        try{
            //do security work if required
            inMessage.doSecurityWorkForSend();
            
            //send the message
            qSender.send(inMessage.getJmsMessage());
        } catch(Exception e){
            String excepStr = e.toString();
            CxContext.log.logMsg(CxContext.msgs.generateMsg(84017, 6,excepStr));
            throw new JMSException(excepStr);
        }        
    }


}
