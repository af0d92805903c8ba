/*
 * Trace levels 1 to 5; CwTrace builds numbered trace messages at LEVEL1, and callers pass levels
 * to isTraceEnabled.
 */
package PrineVel.common;

public interface TraceNotification
{
  public static final String COPYRIGHT     = "(C) Copyright Acme Software 1997, 2003.";

  public static final int LEVEL1 = 1;
  public static final int LEVEL2 = 2;
  public static final int LEVEL3 = 3;
  public static final int LEVEL4 = 4;
  public static final int LEVEL5 = 5;


}
