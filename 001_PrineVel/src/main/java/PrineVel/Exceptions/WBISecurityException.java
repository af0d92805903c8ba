package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * A security-related exception was
 * caught internally from the WBI server.
 */
public class WBISecurityException extends InterchangeExceptions {

  /**
   * Either a plain message or a CxExceptionObject can describe the failure.
   */
  public WBISecurityException(String message) {
    super(message);
  }

  public WBISecurityException(CxExceptionObject m_cxObj) {
    super(m_cxObj);
  }

  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";
}
