package PrineVel.Messaging;

import PrineVel.Exceptions.MsgDrvException;

/**
 * A MessageMapping is responsible for converting business objects/Untyped messages
 * to or from the messaging implementation specific message object.
 */
public interface MessageMapping 
{
	/**
	 * The mapToMsg overloads map outbound messages and return a messaging specific Object.
	 * getMsgType returns one of the CxMsgHeader type constants, and both inbound methods take a
	 * CxMsgHeader describing the message.
	 */
	public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

   /**
    * Converts the supplied BusinessObject into a messaging specific message
    * @param messageObject the business object message to convert into a messaging specific message
    * @return an Object that represents the message specified by this request
    */
    public Object mapToMsg( BusObjMsgObject messageObject ) throws MsgDrvException;


   /**
    * Converts the supplied Untyped Message into a messaging specific message
    * @param messageObject the Untyped Message to convert into a messaging specific message
    * @return an Object that represents the message specified by this request
    */
    public Object mapToMsg( UntypedMsgObject messageObject ) throws MsgDrvException;

   /**
    * Provided a message object determine the messages type
    * @param message the messaging specific message
    * @return a message type from CxMsgHeader
    */
    public int getMsgType( Object message ) throws MsgDrvException;
	 
   /**
    * Converts the supplied message object into an UntypedMsgObject
    * @param message the message to convert into an Untyped Message
    * @param header the header describing the message
    * @return an UntypedMsgObject that represents the message specified by this request
    */
    public UntypedMsgObject mapToUntypedMsg( Object message, CxMsgHeader header ) throws MsgDrvException;

   /**
    * Converts the supplied message object into a typed message
    * @param message the message to convert into a typed message
    * @param messageDescription the header describing the message
    * @return a MsgObject that represents the message specified by this request
    */
    public MsgObject mapToTypedMsg( Object message, CxMsgHeader messageDescription ) throws MsgDrvException;
}
