package PrideTia;

/**
 * Operations that an IConnAgentApplicationSession servant implements and its stub forwards.
 */
public interface IConnAgentApplicationSessionOperations
{
  /**
   * All three operations may throw ICxServerError, which the skeleton sends back as an exception
   * reply.
   */
  void IsendCommand (String command) throws ICxServerError;
  String IrecvCommandResult (boolean block) throws ICxServerError;
  String IexecuteCommand (String command) throws ICxServerError;
} // interface IConnAgentApplicationSessionOperations
