package PrineVel.Exceptions;

import Collaboration.CollaborationException;

/**
 * This exception signals an attribute whose type is not supported.
 */
public class UnsupportedAttributeTypeException extends CollaborationException
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

  /**
    * Reason is the reason specific to where the exception is thrown.
	* Key is passed on to the superclass together with the reason.
    */
  public UnsupportedAttributeTypeException(String reason, String key)
  {
    // Same argument order as UnknownAttributeException: reason first, then key, both passed to
    // CollaborationException.
    super(reason, key);
  }
}
