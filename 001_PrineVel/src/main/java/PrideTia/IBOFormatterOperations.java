package PrideTia;

/**
 * Operations that an IBOFormatter servant implements and its stub forwards.
 */
public interface IBOFormatterOperations
{
  /**
   * Both calls pass one string and return one string, and they report failure only as
   * ICxServerError.
   */
  String Iload (String busObjStr) throws ICxServerError;
  String Isave (String busObjStr) throws ICxServerError;
} // interface IBOFormatterOperations
