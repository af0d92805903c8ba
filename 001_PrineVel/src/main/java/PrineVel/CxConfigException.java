/*
 * Configuration error type, caught by CwJVMConfig's lookup fallbacks; both constructors only pass
 * through to InterchangeExceptions.
 */
package PrineVel;

import PrineVel.Exceptions.InterchangeExceptions;

public class CxConfigException extends InterchangeExceptions {

  /** The copyright notice. */
  public static final String COPYRIGHT = "(C) Copyright Acme Systems 1997, 2003.";

  public CxConfigException(CxExceptionObject ceo) {
    super(ceo);
  }

  public CxConfigException() {
    super();
  }

}
