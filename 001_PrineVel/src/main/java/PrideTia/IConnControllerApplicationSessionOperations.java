package PrideTia;

/**
 * Operations that an IConnControllerApplicationSession servant implements and its stub forwards.
 */
public interface IConnControllerApplicationSessionOperations
{
  /**
   * All three operations report failure only through the checked ICxServerError.
   */
  void IsendCommand (String cmd) throws PrideTia.ICxServerError;
  String IrecvCommandResult (boolean block) throws PrideTia.ICxServerError;
  String IexecuteCommand (String cmd) throws PrideTia.ICxServerError;
} // interface IConnControllerApplicationSessionOperations
