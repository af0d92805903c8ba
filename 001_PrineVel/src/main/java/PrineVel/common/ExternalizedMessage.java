package PrineVel.common;

/**
 * Marker interface for externalized messages.
 */
public interface ExternalizedMessage
{
  /**
   * Declares no methods; implementing it only marks the class.
   */
  public static final String COPYRIGHT     = "(C) Copyright Acme Software 1997, 2003.";
}
