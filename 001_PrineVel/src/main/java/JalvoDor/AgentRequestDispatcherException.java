package JalvoDor;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Thrown by AgentRequestDispatcher when a request or a state change cannot be passed on to the slave coordinators.
 */
public class AgentRequestDispatcherException extends InterchangeExceptions {
  /**
   * Keeps the exception object of the wrapped failure.
   */
  public AgentRequestDispatcherException(CxExceptionObject eo) {
    super(eo);
  }

  /**
   * Carries the message of the last coordinator that failed.
   */
  public AgentRequestDispatcherException(String s) {
    super(s);
  }
}
