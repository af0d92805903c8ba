package PrineVel.metadata;

/**
 * This class represents transport failures.
 * 
 * 
 */
public class MetadataTransportException extends CxException
{
  /**
   * Identifies the copyright for this class.
   */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

  /**
   * Constructor for the MetadataTransportException object.
   * 
   * @param msg_i Accepts in msg
   * @param errorCode_i Accepts in errorCode
   */
  public MetadataTransportException(String msg_i, int errorCode_i)
  {
    // Same shape as MetadataMessageException; callers tell the two apart only by type.
    super(msg_i, errorCode_i);
  }
}
