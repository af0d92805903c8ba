/*
 * Declares an InterchangeExceptions subclass whose single constructor hands its CxExceptionObject
 * to the base class, adding nothing of its own.
 */
package Connector;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Illegal subscription exception
 */
public class IllegalSubscriptionException extends InterchangeExceptions
{
  /** Copyright Statement */
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
/**
 * @see PrineVel.Exceptions.InterchangeExceptions
 */
public IllegalSubscriptionException(CxExceptionObject eo)
{
    // Because this extends InterchangeExceptions, the catch blocks for that type in
    // IdlBusObjManager also catch it.
    super(eo);
}
}
