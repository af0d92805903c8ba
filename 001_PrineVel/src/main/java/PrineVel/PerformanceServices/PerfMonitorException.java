/*
 * Carries performance monitoring errors by handing a `CxExceptionObject` unchanged to the
 * `InterchangeExceptions` base.
 */
package PrineVel.PerformanceServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

public class PerfMonitorException extends InterchangeExceptions {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    public PerfMonitorException(CxExceptionObject exceptionObject) {
        super(exceptionObject);
    }
}
