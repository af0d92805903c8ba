package JalvoDor;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Thrown when an admin action of the connector agent, such as its shutdown, fails.
 */
public class ActionFailedException extends InterchangeExceptions {
  public ActionFailedException(CxExceptionObject eo) {
    super(eo);
  }

  /**
   * For a failure known only by its message, without an exception object.
   */
  public ActionFailedException(String s) {
    super(s);
  }
}
