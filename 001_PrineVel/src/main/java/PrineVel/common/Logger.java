/*
 * Declares the logging contract; callers get a Logger from home, whose factory returns a new
 * CwLogger on each call, then log numbered messages.
 */
package PrineVel.common;

/**
 * Logs numbered messages with substitutions.
 */
public interface Logger
{
  public static final String COPYRIGHT     = "(C) Copyright Acme Software 1997, 2003.";


  public interface Home {
    public Logger getLogger(Object logHome);
    public Logger getLogger(Class logHome);
  }

  public static final Home home = new CwLogger.Factory();


  public void log(int msgNumber, int severity, String[] subs);
}
