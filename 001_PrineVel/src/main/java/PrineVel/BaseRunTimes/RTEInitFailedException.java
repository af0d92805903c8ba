/*
 * InterchangeExceptions subtype with no state of its own; its two constructors pass either a
 * CxExceptionObject or plain error text straight to the parent.
 */
package PrineVel.BaseRunTimes;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

public class RTEInitFailedException extends InterchangeExceptions {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    public RTEInitFailedException(CxExceptionObject cxExceptionObject) {
        super(cxExceptionObject);
    }

    public RTEInitFailedException(String errText) {
        super(errText);
    }
}
