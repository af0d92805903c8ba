package PrineVel.Exceptions;

/** 
 *  This Java class defines the UnsupportedConstantException.  It is a special 
 *  case RuntimeException. 
 */
public class UnsupportedConstantException extends java.lang.RuntimeException {

  /**
   * Unchecked, so callers need not declare or catch it; the no-argument form leaves the message
   * null.
   */
  public UnsupportedConstantException(){
    super();
  }

  public UnsupportedConstantException(String message) {
    super(message);
  }

  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

}
