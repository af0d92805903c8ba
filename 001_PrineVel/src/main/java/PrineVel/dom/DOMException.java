package PrineVel.dom;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * This is a helper {@link Exception} for DOM operations.
 */
public class DOMException extends InterchangeExceptions {

  public static final String  COPYRIGHT     = "(C) Copyright Acme Software 1997, 2003.";

  /**
   * Create a new instance.
   */
  public DOMException(String msg) {
    // Callers in this package pass the underlying exception's toString or the offending value.
    super(msg);
  }


  /**
   * Create a new instance.
   *
   * @param x the detailed exception object.
   */
  public DOMException(CxExceptionObject x) {
    // Carries a detailed message object instead of plain text.
    super(x);
  }
}
