package JalvoDor;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Thrown by AgentSlaveCoordinator when it cannot gather data from its slaves.
 */
public class AgentSlaveCoordinatorException extends InterchangeExceptions {
  /**
   * Wraps the exception object of a failed slave call.
   */
  public AgentSlaveCoordinatorException(CxExceptionObject eo) {
    super(eo);
  }

  /**
   * Carries the message of the last slave an action failed on.
   */
  public AgentSlaveCoordinatorException(String s) {
    super(s);
  }
}
