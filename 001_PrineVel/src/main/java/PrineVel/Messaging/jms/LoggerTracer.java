/*
 * Declares methods for logging strings or CxExceptionObject instances, writing trace text, and
 * asking whether tracing is enabled for an int argument.
 */
package PrineVel.Messaging.jms;

import PrineVel.CxExceptionObject;

/**
 * Logger/Tracer interface
 * 
 */
  
public interface LoggerTracer
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

public void log (String s, int i);
   public void log (CxExceptionObject e);   
   public void trace (String s);
   
   public boolean isTraceEnabled (int i);
}
