package Model;

/**
 * ModelExceptionObject contains information about an exception. The information
 * contained includes message tag, message number, message type, and the
 * message itself.
 *
 * @see ModelException
 */
public class ModelExceptionObject
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	private String msgTag;
	private int msgNumber;
	private int msgType;
	private String msg;
	private String expl;


  /**
   * Constructor with the message tag, the numerical id, the message type, and the
   * message itself as its parameters.
   *
   */
	public ModelExceptionObject(String msgTag, int msgNumber, int msgType, String msg )
	{
		this.msgTag = msgTag;
		this.msgNumber = msgNumber;
		this.msgType = msgType;
		this.msg = msg;
		// The explanation starts empty rather than null and is kept apart from the message text.
		this.expl = "";
	}

  /**
	* Getter method for the message tag.
	*
	* @return the message tag
	*/
	public String getMsgTag()
	{
		return msgTag;
	}

  /**
   * Getter method for message number.
   * 
   * @return the message number
   */
	public int getMsgNumber()
	{
		return msgNumber;
	}


  /**
	* Getter method for the message itself.
	*
	* @return the message itself
	*/
	public String getMsg()
	{
		return msg;
	}

  /**
	* Getter method for the formatted message of this exception object.
	*
   * @return formatted exception message.
	*/
	public String getFormattedMsg()
	{
	    // Example: type 6, number 13007 and text "x" give "[Type: <prefix>] [MsgID: 13007] [Mesg:
	    // x] ", with the prefix coming from the message catalog.
	    StringBuffer buf = new StringBuffer("[Type: ");
		buf.append(ModelContext.msgs.getMsgPrefix(getMsgType()));
		buf.append("] ");
		buf.append("[MsgID: ");
		buf.append(getMsgNumber());
		buf.append("] ");
		buf.append("[Mesg: ");
		buf.append(getMsg());
		buf.append("] ");
	  return buf.toString();
	}




  /**
	* Setter method for the message itself of this exception object.
	*/
	public void setMsg( String msg)
	{
		this.msg = msg;
	}



  /**
	* Getter method for the message type this exception object.
	*
   * @return this exception's message type.
	*/
	public int getMsgType()
	{
	    return msgType;
	}

    /**
		* Setter method for the explanation of this exception.
		*/
		public void setExpl( String expl)
		{
			this.expl = expl;
		}



	  /**
		* Getter method for the explanation of this exception.
		*
		* @return the explanation of this exception
		*/
		public String getExpl()
		{
			return expl;
		}



}
