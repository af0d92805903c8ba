/*
 * Each instance wraps one JMS message and is built in one of two ways. A send-side instance is
 * built from plain text: it picks a privacy level, has the factory create a TextMessage or
 * ObjectMessage, and doSecurityWorkForSend must then run before the message is sent. A
 * receive-side instance is built from a received message and takes the level from its PrivacyLevel
 * property; doSecurityWorkForReceive must run before getText returns the recovered text. Most
 * other methods delegate to the wrapped message. setText, setJMSType and getJMSType behave
 * differently at secured levels, because there the text and type live in the CxSecureMessage body.
 */
package PrineVel.Messaging.jms.SecurityProxy;

import JalvoDor.AppEnd;

import Connector.BusObjManager;

import PrineVel.CxContext;
import PrineVel.Exceptions.WBISecurityException;
import PrineVel.Messaging.jms.JMSTransportUtil;
import PrineVel.security.WBIcrypto.CxSecureMessage;
import PrineVel.security.WBIcrypto.PrivacyService;

import com.ibm.mq.jms.MQQueue;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueSession;
import javax.jms.TextMessage;

/**
 * This class acts as a proxy to abstract security processing inside the JMS 
 * message layer. Based on the privacy level it signs and/or encrypts the text 
 * into a CxSecureMessage set on an ObjectMessage before sending, and on 
 * receive it decrypts and/or authenticates that message and restores the text 
 * and JMS type.
 */


public class JmsMessageProxy {
    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2004.";

    private JMSTransportUtil jmsTransport = null;
    private Message jmsMessage = null;
    private PrivacyService privacyService = null;
    /**
     * Clear text of the message, set by the send constructor or setText, and replaced by the
     * recovered text once doSecurityWorkForReceive succeeds.
     */
    private String mText = null;
    /**
     * Type held outside the wrapped message: given to the send constructor, or read from the
     * CxSecureMessage on receive; getJMSType prefers it to the message header.
     */
    private String mJmsType = null;
    private QueueSession qSession = null; 
    /**
     * Secure message type, such as Admin or the handshake type; it feeds the privacy level lookup
     * and decides whether a JMS type is set.
     */
    private String mSecureType = null;
    private String mAdapterName = null;
    /**
     * Holds one of the factory's level constants and is always compared with equalsIgnoreCase; it
     * starts as None.
     */
    private String levelofPrivacy = WBIJMSMessageFactory.LEVEL_NONE;
    

    /**
     * Receive-side constructor; a message without the PrivacyLevel property is treated as level
     * None, so its body is read as a TextMessage.
     */
    public JmsMessageProxy(JMSTransportUtil inJmsTransport,
                           Message inJmsMessage,QueueSession inQSession) 
        throws JMSException, WBISecurityException {        
        jmsTransport = inJmsTransport;
        jmsMessage = inJmsMessage;
        levelofPrivacy = jmsMessage.getStringProperty(WBIJMSMessageFactory.WBI_PRIVACY_LEVEL_PROPERTY);
        if (levelofPrivacy == null ){
            levelofPrivacy=WBIJMSMessageFactory.LEVEL_NONE;
        }
        // Must be assigned before setAdapterName, which asks the privacy service whether this is
        // an adapter session.
        privacyService = jmsTransport.getPrivacyService();
        setAdapterName();
        this.qSession = inQSession;
    }

    /**
     * Send-side constructor; the fields are set first because setPrivacyLevel reads the adapter
     * name and secure type, and the resulting level decides which message class the factory
     * creates. For None the text is already in the TextMessage; for secured levels the
     * ObjectMessage body stays empty until doSecurityWorkForSend.
     */
    public JmsMessageProxy(JMSTransportUtil inJmsTransport, QueueSession inQSession,String inText, String inSecureType, String inJmsType) 
        throws JMSException {
        jmsTransport = inJmsTransport;
        this.privacyService = jmsTransport.getPrivacyService();
        this.mJmsType = inJmsType;
        this.mText = inText;
        this.mSecureType = inSecureType;
        this.qSession = inQSession;
        setAdapterName();
        setPrivacyLevel();

        jmsMessage = WBIJMSMessageFactory.getInstance().createMessage(
                                             qSession,
                                             jmsTransport,
                                             levelofPrivacy,
                                             mSecureType, 
                                             inJmsType,
                                             inText);

    }//close JmsMessageProxy
    

    /**
     * Privacy is off for the handshake type, and also when the service is not ready (adapter
     * session) or the controller has privacy turned off (server side); the level is then None.
     * Otherwise the service returns the level configured for this adapter name and secure type.
     */
    private void setPrivacyLevel()
    {
        boolean isPrivacyOn = true ;
        
        if(privacyService.isAdapterSession())
        {           
            if(!privacyService.isPrivacyReady() || "SecurityHandShaking".equals(mSecureType))               
                isPrivacyOn = false;
        }
        else{
            if(!((BusObjManager)jmsTransport.getController()).isPrivacyOn() || "SecurityHandShaking".equals(mSecureType))
                isPrivacyOn=false;
        }
        
        if(isPrivacyOn==false)
            levelofPrivacy = WBIJMSMessageFactory.LEVEL_NONE;
        else
            levelofPrivacy = privacyService.getPrivacyLevel(mAdapterName, mSecureType); 
    }

    /**
     * On an adapter session the name is the connector name; otherwise it is the controller's name.
     * setPrivacyLevel uses it as the lookup key, so this must run first.
     */
    private void setAdapterName()
    {        
        if(privacyService.isAdapterSession())
        {           
            mAdapterName= AppEnd.getTheEnd().getConnectorName();
            
        }else{              //server - broker 
            mAdapterName =  jmsTransport.getController().getName();
        }
    }

    /**
     * Throws when the secure message type doesn't match the level of privacy.
     * 
     * @throws WBISecurityException
     */
    private void checkSecurityLevel(String lop, String inSecType) 
        throws WBISecurityException,JMSException
        {
        // Case is ignored, so a secure type of privacy matches a level of Privacy.
        if(!inSecType.equalsIgnoreCase(lop)){
            throw new WBISecurityException(CxContext.msgs.generateMsg(84011,6));
        }
    }

        
    /**
     * Level None returns at once, because its text is already in the TextMessage. Integrity signs
     * the text with this side's alias and keystore password, and Privacy encrypts the text bytes
     * for the receiver. Integrity_Plus_Privacy signs first and passes the signed message to
     * encrypt together with the same bytes. The result becomes the ObjectMessage body, so the
     * wrapped message must be an ObjectMessage at any secured level.
     */
    public void doSecurityWorkForSend() throws JMSException,Exception{
        CxSecureMessage csm = null;
        
        if (this.levelofPrivacy.equalsIgnoreCase(WBIJMSMessageFactory.LEVEL_NONE))
            return;

        if (this.levelofPrivacy.equalsIgnoreCase(WBIJMSMessageFactory.LEVEL_INTEGRITY))
        {
                csm = privacyService.getPrivacyProvider().sign(privacyService.getAlias(),
                                                                   privacyService.getKeyStorePassword().toCharArray(),
                                                                   mText);
        } 
        else if (this.levelofPrivacy.equalsIgnoreCase(WBIJMSMessageFactory.LEVEL_PRIVACY) ||
                 this.levelofPrivacy.equalsIgnoreCase(WBIJMSMessageFactory.LEVEL_INTEGRITY_PLUS_PRIVACY))
        {
            // getBytes uses the default charset, and decrypt on the receiving side rebuilds the
            // String with the default charset too, so both ends must use the same one.
            byte[] text = mText.getBytes();
            // On an adapter session the receiver is the one configured in the privacy service;
            // otherwise it is the controller's own name.
            String receiverName = getReceiverName();
            CxSecureMessage csm1 =null;
            
            if (this.levelofPrivacy.equalsIgnoreCase(WBIJMSMessageFactory.LEVEL_PRIVACY)) 
            {
                csm = privacyService.getPrivacyProvider().encrypt(receiverName, text);
            }
            if (this.levelofPrivacy.equalsIgnoreCase(WBIJMSMessageFactory.LEVEL_INTEGRITY_PLUS_PRIVACY)) 
            {
                csm1 = privacyService.getPrivacyProvider().sign(privacyService.getAlias(),
                                                               privacyService.getKeyStorePassword().toCharArray(),
                                                             mText);
                //encrypt the csm1(message + signature)
                csm = privacyService.getPrivacyProvider().encrypt(csm1,receiverName,text);
            }
       }
        //Admin messages get no JMS type on the enveloped message
        if (!mSecureType.equalsIgnoreCase(WBIJMSMessageFactory.MSG_TYPE_ADMIN))
            csm.setJMSType(mJmsType);
        ((ObjectMessage)jmsMessage).setObject(csm);
    }
    
    
    private String getReceiverName() 
    {
        String receiverName = null;
        if(privacyService.isAdapterSession())
        {
            receiverName = privacyService.getReceiverName();
        }
        else{
            receiverName = jmsTransport.getController().getName();
        }
        return receiverName;
    }


    /**
     * For None the text comes from the TextMessage, and mJmsType stays as it was, so getJMSType
     * falls back to the header. For secured levels the body is a CxSecureMessage, and its JMS type
     * replaces mJmsType. Integrity verifies the signature before using the text, while Privacy
     * only decrypts. A JMSException is rethrown with a generated message that includes its text.
     * mText changes only when no exception occurs.
     */
    public void doSecurityWorkForReceive() 
        throws WBISecurityException,JMSException
        {
        String text = null;

        try{
            if (this.levelofPrivacy.equalsIgnoreCase (WBIJMSMessageFactory.LEVEL_NONE))
                text = ((TextMessage)jmsMessage).getText();
            else{
                
                CxSecureMessage csm =(CxSecureMessage)((ObjectMessage)jmsMessage).getObject();
                mJmsType = csm.getJMSType();
                if (this.levelofPrivacy.equalsIgnoreCase(WBIJMSMessageFactory.LEVEL_INTEGRITY)){
                    authenticateMsg(csm);
                    text = csm.getText();
                } 
                else if (this.levelofPrivacy.equalsIgnoreCase(WBIJMSMessageFactory.LEVEL_PRIVACY)){     
                    text = decrypt(csm);
                }
                else if (this.levelofPrivacy.equalsIgnoreCase(WBIJMSMessageFactory.LEVEL_INTEGRITY_PLUS_PRIVACY)){
                    // Decryption must come first, because it stores the clear text in the
                    // CxSecureMessage that authenticateMsg then reads and verifies.
                    text = decrypt(csm);
                    authenticateMsg(csm);
                }   
            }
        } catch(JMSException je){
            String errorMsg  = CxContext.msgs.generateMsg(84012,6,je.toString()).getMsg();
            throw new JMSException(errorMsg);
        } catch(WBISecurityException wse){
            throw wse;
        }
        mText = text;
    }
    
    /**
     * Checks the signature against the bytes of the message text, using the signer named in the
     * message; a false result throws a security exception that names the signer.
     */
    private void authenticateMsg(CxSecureMessage csm) throws WBISecurityException{
        String senderName =csm.getSignerName();
        boolean result = privacyService.getPrivacyProvider().verify(senderName,csm.getText().getBytes(),csm.getSignature());
        if (!result)
        {
            throw new WBISecurityException(CxContext.msgs.generateMsg(84013, 6,senderName));
        }
    }
    
    /**
     * Decrypts with this side's alias and keystore password, then writes the clear text back into
     * the CxSecureMessage so that a following authenticateMsg can verify it.
     */
    private String decrypt(CxSecureMessage csm) throws WBISecurityException{
        String text =null;
        byte[] val =privacyService.getPrivacyProvider().decrypt(csm,privacyService.getAlias(),
                                                     privacyService.getKeyStorePassword().toCharArray());
        text = new String(val);
        csm.setText(text);
        return text;
    }
    
    //delegate operations to the JMSMessage objects
    public int getJMSPriority() throws JMSException {
        return jmsMessage.getJMSPriority();
    }
    
    public int getJMSDeliveryMode() throws JMSException {
        return jmsMessage.getJMSDeliveryMode();
    }
    
    public String getJMSMessageID() throws JMSException {
        return jmsMessage.getJMSMessageID();
    }

    public Message getJmsMessage(){
        return jmsMessage;
    }

    public String getText(){
        return mText;
    }
    
    public void setJMSReplyTo(Queue inQueue) throws JMSException { 
        jmsMessage.setJMSReplyTo(inQueue);
    }

    /**
     * At a secured level inType is dropped: neither the header nor mJmsType changes, so the type
     * that gets sent is the one given to the constructor.
     */
    public void setJMSType(String inType) throws JMSException {
        //secured messages carry the type inside the CxSecureMessage
        if (this.levelofPrivacy.equalsIgnoreCase(WBIJMSMessageFactory.LEVEL_NONE))
            jmsMessage.setJMSType(inType);
    }
    
    public void setJMSCorrelationID ( java.lang.String inCorID )  throws JMSException { 
        jmsMessage.setJMSCorrelationID(inCorID);
    }
    
    public void setStringProperty(String inName, String inValue) throws JMSException {
        jmsMessage.setStringProperty(inName, inValue);
    };

    public String getStringProperty(String inName) throws JMSException {
        return jmsMessage.getStringProperty(inName);
    };
        
    public Queue getJMSReplyTo() throws JMSException{
        // The cast expects a reply-to destination of the MQ queue class; any other Destination
        // type fails here.
        return (MQQueue)jmsMessage.getJMSReplyTo();
    }

    public boolean getJMSRedelivered() throws JMSException {
        return jmsMessage.getJMSRedelivered();
    }
    
    public void acknowledge() throws JMSException {
        jmsMessage.acknowledge();
    };
    
    /**
     * Returns the type from the constructor or the CxSecureMessage when one is held, and otherwise
     * the header value.
     */
    public String getJMSType() throws JMSException {
        if (mJmsType != null){
            return mJmsType;
        } else {
            return jmsMessage.getJMSType();
        }
    };    
    
    public void clearBody() throws JMSException {
        jmsMessage.clearBody();
    };

    public void clearProperties() throws JMSException {
        jmsMessage.clearProperties();
    };

    /**
     * Copies every property whose name does not start with JMS into a map, clears all properties,
     * and writes the copies back. The clear is what lets a received message's properties be set
     * again. JMS-prefixed properties are removed by the clear and are not restored.
     */
    public void makeMsgPropertiesWritable() throws JMSException{
        HashMap hashMap= new HashMap();
        Enumeration pNames = jmsMessage.getPropertyNames();
        while (pNames.hasMoreElements()) {
                String propertyName = (String)pNames.nextElement();
                if(propertyName.startsWith("JMS"))
                    continue;
                Object propertyValue = jmsMessage.getObjectProperty(propertyName);
                hashMap.put(propertyName,propertyValue);
        }
        
        this.clearProperties();
        Iterator iter = hashMap.entrySet().iterator() ;
        while(iter.hasNext()){
            Map.Entry entry = (Map.Entry)iter.next();
            String key = (String)entry.getKey();
            Object val = entry.getValue();
            jmsMessage.setObjectProperty(key,val);
        }
    }

    /**
     * For None the new text goes into the TextMessage at once; at a secured level only mText
     * changes, and it reaches the wire when doSecurityWorkForSend builds the CxSecureMessage.
     */
    public void setText(String inText) throws JMSException{
        if (this.levelofPrivacy.equalsIgnoreCase(WBIJMSMessageFactory.LEVEL_NONE)){
            TextMessage tm = (TextMessage)jmsMessage;
            tm.setText(inText);
            jmsMessage = tm;
        }
        this.mText = inText;

    }

    public String getMessageText(){
        return mText;
    }

    public void setSecureMessageType(String inSecureType){
        mSecureType = inSecureType;
    }

    public String getSecureMessageType(){
        return mSecureType;
    }
    
    public void setJmsMessage(Message inJmsMessage){
        jmsMessage = inJmsMessage;
    }

    public String toString(){
        return "Privacy Type:"+mSecureType +" , "+"Level of Privacy:"+ levelofPrivacy +" , "+"Message Body:"+mText;
    }
    
    /**
     * Recomputes the level from the current settings and secure type. Only when it differs from
     * the old level (ignoring case) does it replace the wrapped message with a fresh one built
     * from mText and mJmsType. Headers and properties set on the old message are not copied to the
     * new one.
     */
    public void prepareAsymmetricPrivacyForJms()throws JMSException
    {
        String prevLop = levelofPrivacy;
        setPrivacyLevel();
        if(!prevLop.equalsIgnoreCase(levelofPrivacy))
        {
            jmsMessage = WBIJMSMessageFactory.getInstance().createMessage(
                    qSession,
                    jmsTransport,
                    levelofPrivacy,
                    mSecureType, 
                    mJmsType,
                    mText);

        }
    }
    
}//end JMSMessageProxy
