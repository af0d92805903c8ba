package PrineVel.common;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.SystemManagement.CommonSystemManagement;

import java.util.Arrays;

/**
 *
 *  A {@link Tracer} that writes through the CxContext trace facility.  
 *  Instances of this class are returned from {@link Tracer#home}.
 *
 */
public class CwTrace implements Tracer, TraceNotification
{
  public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2004.";

  /**
   * Indexes CommonSystemManagement.COMPONENT_STRINGS. An out-of-range id fails on each trace or
   * isTraceEnabled call, not at construction.
   */
  private final int systemId;

  static class Factory implements Tracer.Home
  {
    public Tracer getTracer(final int systemComponent) {
      return new CwTrace(systemComponent);
    }
  }

  /**
   * Package-private, so instances come from Tracer.home.
   */
  CwTrace(int systemId) {
    this.systemId = systemId;
  }

  
  /**
   *	Answer true if the specified trace level is enabled and requested.
   */
  public boolean isTraceEnabled(final int traceLevel) {
    final String name = CommonSystemManagement.COMPONENT_STRINGS[systemId];
    return CxContext.trace.getMyTraceObject(name).isEnabled(traceLevel);
  }
  
    
  /**
   *  Writes the message as a TRACE log record.
   */
  public void trace(final String msg) {
    final String sysstr = CommonSystemManagement.COMPONENT_STRINGS[systemId];
    CxContext.trace.write(systemId, sysstr, msg);
  }
  
  
  /**
   *  Writes the message as a TRACE log record.
   */
  public void trace(final int id, final String[] params) {
    final CxVector subs = new CxVector(Arrays.asList(params));
    // Numbered messages are always generated at LEVEL1. Neither trace method checks isTraceEnabled
    // itself.
    final CxExceptionObject e = CxContext.msgs.generateMsg(id, TraceNotification.LEVEL1, subs);
    trace(e.getMsg());
  }  
  
}
