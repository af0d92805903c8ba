/*
 * Checked exception for master failures, built from an exception object or a message and passed
 * straight to InterchangeExceptions.
 */
package JalvoDor;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

public class AgentMasterException extends InterchangeExceptions {
  public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
  public AgentMasterException(CxExceptionObject eo) {
    super(eo);
  }

  public AgentMasterException(String s) {
    super(s);
  }
}
