package PrineVel.Messaging;

import PrineVel.Messaging.MQSeries.LockRequestor;

/**
 * Listener notified with a LockRequestor for optimized WIP handling.
 */
public interface OWIPListener
{
  /**
   * Receives a LockRequestor for optimized WIP processing.
   */
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";
  public void listenOptimizedWIP(final LockRequestor requestor);
}
