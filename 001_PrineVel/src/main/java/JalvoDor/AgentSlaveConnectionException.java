package JalvoDor;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Thrown by AgentSlaveConnection when a call to its slave agent fails.
 */
public class AgentSlaveConnectionException extends InterchangeExceptions {
  /**
   * Wraps the exception object of the failed transport call.
   */
  public AgentSlaveConnectionException(CxExceptionObject eo) {
    super(eo);
  }

  /**
   * Carries a generated message, such as when the slave process cannot start.
   */
  public AgentSlaveConnectionException(String s) {
    super(s);
  }
}
