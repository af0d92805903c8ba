/*
 * Severity codes 0 to 3; the loggers use them as array indexes, and other values throw
 * IllegalArgumentException.
 */
package PrineVel.common;

public interface Severity
{
  public static final String COPYRIGHT     = "(C) Copyright Acme Software 1997, 2003.";

  public static final int INFO    = 0;
  public static final int WARNING = 1;
  public static final int ERROR   = 2;
  public static final int FATAL   = 3;


}
