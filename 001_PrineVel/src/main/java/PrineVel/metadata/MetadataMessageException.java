package PrineVel.metadata;

/**
 * This class represents message-level failures, including failures that occur
 * on the server, or failures that occur during marshalling of the objects
 * required to deliver a message.
 * 
 * 
 */
public class MetadataMessageException extends CxException
{
  /**
   * Identifies the copyright for this class.
   */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

  /**
   * Constructor for the MetadataMessageException object
   * 
   * @param msg_i message
   * @param errorCode_i errorCode
   */
  public MetadataMessageException(String msg_i, int errorCode_i)
  {
    // Adds no state; the subclass type alone separates message-level failures from transport
    // failures.
    super(msg_i, errorCode_i);
  }
}
