package PrideTia;

/**
 * Operations that an IBusObjSpecSession servant implements and its stub forwards.
 */
public interface IBusObjSpecSessionOperations
{
  /**
   * Takes an array of ids and returns an array of strings. Failures come back as
   * ICwServerException.
   */
  String[] IgetSerialisedBusObjSpec (String[] sourceGroupIds) throws PrideTia.ICwServerException;
} // interface IBusObjSpecSessionOperations
