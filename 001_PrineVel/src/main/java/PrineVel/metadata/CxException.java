package PrineVel.metadata;

/**
 * Base class that captures all errors associated with the client interface.
 * 
 * 
 */
public class CxException extends Exception
{
  /**
   * Identifies the copyright for this class.
   */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

  /**
   * Integer corresponding to the error code
   */
  int m_errorCode;

  /**
   * Class constructor initializes the class.
   * 
   * @param errorMessage Message describing the exception
   * @param errorCode Integer corresponding to the error code
   */
  public CxException(String errorMessage, int errorCode)
  {
    super(errorMessage);
    m_errorCode = errorCode;
  }

  /**
   * Accessor method returns the exception's error code.
   * 
   * @return Integer corresponding to the error code
   */
  public int getErrorCode()
  {
    return m_errorCode;
  }

  /**
   * Accessor method returns a string representation of this object.
   * 
   * @return String containing the object's string representation
   */
  public String toString()
  {
    String pkg, cls;
    String msg = getClass().getName();

    // The text is built from the package segment just above the class, not the simple class name:
    // for PrineVel.metadata.CompileException it gives "metadata: 42 -- text".
    pkg = msg.substring(0, msg.lastIndexOf('.'));
    // A class in the default package has no '.', so lastIndexOf returns -1 and substring(0, -1)
    // throws StringIndexOutOfBoundsException.
    cls = pkg.substring(pkg.lastIndexOf('.')+1);
    msg = cls+": "+m_errorCode+" -- "+getMessage();
    
    return msg;
  }
}
