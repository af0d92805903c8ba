/*
 * Declares a component key that can also be started and stopped, either of which may throw
 * InterchangeExceptions.
 */
package Server.metadata.components;

import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.metadata.model.ComponentKey;

public interface CwRunnable
       extends ComponentKey {

  public static final String COPYRIGHT =
      "(C) Copyright Acme Vendor 1997, 2003.";

  void start()
    throws InterchangeExceptions;

  void stop()
    throws InterchangeExceptions;
}
