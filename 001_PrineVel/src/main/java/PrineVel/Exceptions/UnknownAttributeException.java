package PrineVel.Exceptions;

import Collaboration.CollaborationException;

/**
 * This exception signals an attribute that is not known.
 */
public class UnknownAttributeException extends CollaborationException 
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

  /**
    * Reason is the reason specific to where the exception is thrown.
	* Key is passed on to the superclass together with the reason.
    */
  public UnknownAttributeException(String reason, String key)
  {
    // Both arguments go straight to CollaborationException in another package. No state is kept
    // here.
    super(reason, key);
  }
}
