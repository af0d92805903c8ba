/*
 * Creates the outgoing message for a privacy level. For None it is a TextMessage holding the text,
 * with its JMS type set unless the secure type is Admin. For Integrity, Privacy or
 * Integrity_Plus_Privacy it is an empty ObjectMessage that JmsMessageProxy fills later. Either way
 * the level and secure type are stored as string properties, which the receiving proxy reads to
 * decide how to decode the body.
 */
package PrineVel.Messaging.jms.SecurityProxy;

import PrineVel.Messaging.jms.JMSTransportUtil;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.QueueSession;

/**
 * Factory used on the inbound and outbound side to create the JMS message 
 * that fits the privacy level and message type: a TextMessage when there is 
 * no privacy, an ObjectMessage otherwise.
 *
 **/

public class WBIJMSMessageFactory {
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2004.";

	
	/**
	 * Created on the first getInstance call and shared afterwards.
	 */
	private static WBIJMSMessageFactory mInstance = null;

    protected final static String MSG_TYPE_ADMIN = "Admin";
    /**
     * Level names are compared with equalsIgnoreCase throughout, so a level from configuration or
     * a message property matches regardless of case.
     */
    protected final static String LEVEL_INTEGRITY = "Integrity";
    protected final static String LEVEL_NONE ="None";
    protected final static String LEVEL_PRIVACY = "Privacy";
    protected final static String LEVEL_INTEGRITY_PLUS_PRIVACY = "Integrity_Plus_Privacy";
	/**
	 * Property names under which each created message carries its level and secure type; the
	 * receive side treats a missing level property as None.
	 */
	protected final static String WBI_PRIVACY_LEVEL_PROPERTY = "PrivacyLevel";
	protected final static String WBI_MSG_TYPE_PROPERTY = "MessageType";

    /**
     * Creates the singleton factory instance
     */
    private WBIJMSMessageFactory(){
    }
    
    /**
     * Gets the singleton factory instance
     */
    public static WBIJMSMessageFactory getInstance()
    {
        if(mInstance == null){
            mInstance = new WBIJMSMessageFactory();
        }
        
        return mInstance;
    }
    
    public Message createMessage(QueueSession inSession, JMSTransportUtil inJmsTransport,
    							String inLevelOfPrivacy, String inSecureMessageType,
    							String inJmsType, String inText)
    							throws JMSException
	{
    	Message jmsMessage = null;
		try
        {
            if (inLevelOfPrivacy.equalsIgnoreCase(LEVEL_NONE))
            {
                jmsMessage = inJmsTransport.createTextMessage(inSession, inText);
                if (!inSecureMessageType.equalsIgnoreCase(MSG_TYPE_ADMIN))
                    jmsMessage.setJMSType(inJmsType);
            }
            else if (inLevelOfPrivacy.equalsIgnoreCase(LEVEL_INTEGRITY) || 
                     inLevelOfPrivacy.equalsIgnoreCase(LEVEL_PRIVACY) || 
                     inLevelOfPrivacy.equalsIgnoreCase(LEVEL_INTEGRITY_PLUS_PRIVACY))
            {
                jmsMessage = inSession.createObjectMessage();
            }
            
            // Set after both branches so every created message carries them; the receiver relies
            // on the level to know whether the body is a TextMessage or an ObjectMessage.
            jmsMessage.setStringProperty(WBI_PRIVACY_LEVEL_PROPERTY, inLevelOfPrivacy);
            jmsMessage.setStringProperty(WBI_MSG_TYPE_PROPERTY, inSecureMessageType);
           
            return jmsMessage;
        } catch (JMSException je) {
            throw je;
        }
	}
}
