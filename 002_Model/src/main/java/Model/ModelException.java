package Model;

/**
 * ModelException contains a detail message of this exception.
 *
 */
public class ModelException extends Exception
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	public String errorMessage;
	private ModelExceptionObject msg;

	/**
	 * Construct with a new ModelExceptionObject.
	 */
	public ModelException( ModelExceptionObject msg )
	{
	    this.msg = msg;
	    // Reads msg at once, so a null message object throws NullPointerException here.
	    this.errorMessage = msg.getMsg();
	} 
	
	/**
	 * Construct with no parameters.
	 */
	public ModelException( ) 
	{
	}
	
	/**
	 * Construct with just a string message.
	 */
	public ModelException(String errorMessage)
	{
	    this.errorMessage = errorMessage;
	    // Wraps plain text with an empty tag and number and type 0, so getMessage returns the same
	    // text.
	    this.msg = new ModelExceptionObject("", 0, 0, errorMessage );
	}

	/**
	 * Get the message. (Overrides super.getMessage())
	 * 
	 * @return the exception message
	 */
	public String getMessage()
	{
	    // The no-argument constructor leaves msg null, so getMessage and getFormattedMessage
	    // return null and never delegate.
	    if ( msg == null)
	        return null;
	    return msg.getMsg();
	}

	/**
	 * Get the message object.
	 * 
	 * @return the exception message object
	 */
	public ModelExceptionObject getExceptionObject()
	{
	    return msg;
	}

	/**
	 * Get the formatted message of the message object.
	 * 
	 * @return the formatted exception message
	 */
	public String getFormattedMessage()
	{
	    if ( msg != null)
	        return msg.getFormattedMsg();
	    else
	        return null;
	}

}
