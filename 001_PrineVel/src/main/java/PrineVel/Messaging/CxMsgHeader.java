package PrineVel.Messaging;

import PrineVel.CxVersion;

/**
 * A CxMsgHeader provides meta data about a Message object (UntypedMsgObject 
 * or MsgObject) such as the name of the message object, the type of the message
 * object, its version and its message id.
 */
public class CxMsgHeader 
{
   public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

   /**
    * Values for the type field. MessageMapping.getMsgType returns one of these.
    */
   public static final int MESSAGE_UNTYPED_MESSAGE = 1;
   public static final int MESSAGE_TYPED_BUSOBJ = 2;
   public static final int MESSAGE_TYPED_TRANBUSOBJ = 3;

   /**
    * The name of this message object 
    */
   public String name;
   /**
    * The message object type ( one of 
    * MESSAGE_UNTYPED_MESSAGE, MESSAGE_TYPED_BUSOBJ or MESSAGE_TYPED_TRANBUSOBJ )
    */
   public int type;

   /**
    * The CxVersion description for this message object header
    */
   public CxVersion version;

   /**
    * The MessageID associated with this message header
    */
   public String id;
   
   /**
    * Construct a new CxMsgHeader object.
    */
   public CxMsgHeader(String name, int type, CxVersion version, String messageID )
   {
      // Fields are stored as given. Neither null arguments nor type values outside the three
      // constants are checked.
      this.name = name;
      this.type = type;
      this.version = version;
      this.id = messageID;
   }
}
