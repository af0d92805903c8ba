/*
 * Exception type for the activation code with no state of its own: one constructor passes a
 * CxExceptionObject, the other plain error text, straight to InterchangeExceptions.
 */
package PrineVel.Activation;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

public class ActivationException extends InterchangeExceptions {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    public ActivationException(CxExceptionObject cxExceptionObject) {
        super(cxExceptionObject);
    }

    public ActivationException(String errText) {
        super(errText);
    }
}
