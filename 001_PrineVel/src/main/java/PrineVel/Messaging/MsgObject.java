package PrineVel.Messaging;

import PrineVel.DelimBasedStringMessage;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.StringMessage;

/**
 * <p>The <b>MsgObject</b> class is a low level messaging class holding
 * a message and its ID.
 */
public class MsgObject
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";
	/**
	 * The message stored as an object.
	 */
	private Object msg = null;

	/**
	 * The message ID.
	 */
	private String magicId = null;

	// Constructor
	public MsgObject(StringMessage sMsg) throws SerializationVersionFormatException
	{
		// The token order is message first and then ID. It must match the order the sender wrote.
		msg = sMsg.nextToken(); // Grab the message
		magicId = sMsg.nextToken(); // Grab the magic ID
	}

  public MsgObject(DelimBasedStringMessage dsm)
  {
    // Forces delimiter character 6 before reading, so the caller's tokenizer is modified as a side
    // effect.
    if( dsm.getDelimiter() != (char)6){ dsm.setDelimiter((char)6);}
    // In this form the message is held as a CxListBuffer rather than a String.
    msg = dsm.nextTokenAsCxListBuffer();
    magicId = dsm.nextToken();
  }

  public MsgObject()
  {
  }

	// Constructor
	public MsgObject(Object message, String ID)
	{
		msg = message;
		magicId = ID;
	}

	/**
	 * Get the message ID.
	 *
	 * @return A string containing the information about the message ID.
	 */
	public String getMagicId()
	{
		return magicId;
	}

	/**
	 * Get the message object itself.
	 */
	public Object getMsg()
	{
		return msg;
	}

	/**
	 * Set the message object itself - a different form.
	 *
	 * @param message the message object.
	 */
	public void setMsg(String message)
	{
		msg = message;
	}

	/**
	 * Set the message object itself.
	 *
	 * @param message the message object.
	 */
	public void setMsg(Object message)
	{
		msg = message;
	}

	/**
	 * Set the message ID.
	 *
	 * @param Id the ID of the message.
	 */
	public void setMagicId(String Id)
	{
		magicId = Id;
	}
}
