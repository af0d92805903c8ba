package PrineVel;

/**
 * CxAttrNameValueString defines a basic data structure 
 * to hold the name and value of an attribute in a message object.
 * @see StringMessage
 */
public class CxAttrNameValueString
{
  /** The copyright notice. */
  public static final String COPYRIGHT = "(C) Copyright Acme Systems 1997, 2003.";

  /** The name of the attribute. */
  public String keyName;

  /** The value of the attribute. */
  public String keyValue;

  /** Default constructor. */
  public CxAttrNameValueString()
  {
  }

  /**
   * Constructor.
   * Construct using the name and value
   *  @param keyName name part of the attribute
   *  @param keyValue value part of the attribute
   */
  public CxAttrNameValueString( String keyName, String keyValue )
  {
    // Both fields are public and may stay null when the default constructor is used.
    this.keyName = keyName;
    this.keyValue = keyValue;
  }
}
