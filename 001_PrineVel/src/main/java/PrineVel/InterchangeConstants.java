/*
 * Holds shared constants: two object-type codes and the delimiter used in error message text.
 */
package PrineVel;

public final class InterchangeConstants {
  public static final String COPYRIGHT =
    "(C) Copyright Sample Software Ltd. 1997, 2003.";

  public static final int OBJECT_TYPE_CONNECTOR = 1;
  public static final int OBJECT_TYPE_COLLABORATION = 2;
  public static final String CXERR_MESSAGE_DELIM = "%";

} // InterchangeConstants
