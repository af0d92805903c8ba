/*
 * Gives subclasses trace helpers. printTrace writes through the trace instance field under the
 * Security Service name. isTraceEnabled checks the shared static traceObject at a given level, and
 * the version without arguments uses level 1.
 */
package Server.SecurityServices;

import PrineVel.Tracing.Trace;
import PrineVel.Tracing.TraceObject;

public class CwSecurityUtility {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

    public static int traceLevel = 0;

    private static final String SECURITY_TRACE_NAME = "Security Service";
    

    private Trace trace;

    public static TraceObject traceObject;
    
    /**
     * Uses the trace instance field; writes nothing while it is null.
     */
    protected void printTrace(String msg){
       if (trace != null) {
          trace.write(SECURITY_TRACE_NAME, "", ":" + msg);
       }
    }
    
    /**
     * Returns false when traceObject is null and otherwise returns what traceObject reports for
     * that level.
     */
    protected boolean isTraceEnabled(int traceLevel) {
       if((traceObject != null) && traceObject.isEnabled(traceLevel)) {
          return true;
       } else {
          return false;
       }
    }

    protected boolean isTraceEnabled(){
       return isTraceEnabled(1);
    }

}
